// Cytoscape stand-in: the current network and view of the host
package org.cytoscape.application;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.view.model.CyNetworkView;

public interface CyApplicationManager {
	CyNetwork getCurrentNetwork();

	void setCurrentNetwork(CyNetwork network);

	CyNetworkView getCurrentNetworkView();

	void setCurrentNetworkView(CyNetworkView view);
}
