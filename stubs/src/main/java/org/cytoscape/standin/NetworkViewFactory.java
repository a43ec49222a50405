// Cytoscape stand-in: makes network views
package org.cytoscape.standin;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewFactory;

public class NetworkViewFactory implements CyNetworkViewFactory {
	public CyNetworkView createNetworkView(CyNetwork network) {
		return new NetworkView(network);
	}
}
