// Cytoscape stand-in: makes networks, each the first subnetwork of a new root network
package org.cytoscape.standin;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkFactory;

public class NetworkFactory implements CyNetworkFactory {
	public CyNetwork createNetwork() {
		return new RootNetwork().addSubNetwork();
	}
}
