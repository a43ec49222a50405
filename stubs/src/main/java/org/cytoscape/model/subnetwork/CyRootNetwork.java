// Cytoscape stand-in: the root network whose subnetworks share its nodes and edges
package org.cytoscape.model.subnetwork;

import java.util.List;

import org.cytoscape.model.CyNetwork;

public interface CyRootNetwork extends CyNetwork {
	CySubNetwork addSubNetwork();

	List<CySubNetwork> getSubNetworkList();

	CySubNetwork getBaseNetwork();
}
