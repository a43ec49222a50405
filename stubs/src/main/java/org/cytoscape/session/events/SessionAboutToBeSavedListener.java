// Cytoscape stand-in: listens to SessionAboutToBeSavedEvent
package org.cytoscape.session.events;

import org.cytoscape.event.CyListener;

public interface SessionAboutToBeSavedListener extends CyListener {
	void handleEvent(SessionAboutToBeSavedEvent e);
}
