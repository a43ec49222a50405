// Cytoscape stand-in: listens to SetCurrentNetworkViewEvent
package org.cytoscape.application.events;

import org.cytoscape.event.CyListener;

public interface SetCurrentNetworkViewListener extends CyListener {
	void handleEvent(SetCurrentNetworkViewEvent e);
}
