// Cytoscape stand-in: gives the root network of a network
package org.cytoscape.standin;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.subnetwork.CyRootNetwork;
import org.cytoscape.model.subnetwork.CyRootNetworkManager;
import org.cytoscape.model.subnetwork.CySubNetwork;

public class RootNetworkManager implements CyRootNetworkManager {
	public CyRootNetwork getRootNetwork(CyNetwork network) {
		return network instanceof CySubNetwork ? ((CySubNetwork) network).getRootNetwork() : (CyRootNetwork) network;
	}
}
