// Cytoscape stand-in: a node of a root network
package org.cytoscape.standin;

import org.cytoscape.model.CyNode;

public class Node extends Identified implements CyNode {
	@Override
	public String toString() {
		return "Node " + getSUID();
	}
}
