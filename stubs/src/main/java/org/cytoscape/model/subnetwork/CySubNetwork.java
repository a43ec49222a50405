// Cytoscape stand-in: a network of a root network
package org.cytoscape.model.subnetwork;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;

public interface CySubNetwork extends CyNetwork {
	CyRootNetwork getRootNetwork();

	boolean addNode(CyNode node);

	boolean addEdge(CyEdge edge);
}
