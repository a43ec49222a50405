// Cytoscape stand-in: listens to SessionLoadedEvent
package org.cytoscape.session.events;

import org.cytoscape.event.CyListener;

public interface SessionLoadedListener extends CyListener {
	void handleEvent(SessionLoadedEvent e);
}
