// Cytoscape stand-in: an edge of a root network
package org.cytoscape.standin;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNode;

public class Edge extends Identified implements CyEdge {
	private final CyNode source;
	private final CyNode target;
	private final boolean directed;

	public Edge(CyNode source, CyNode target, boolean directed) {
		this.source = source;
		this.target = target;
		this.directed = directed;
	}

	public CyNode getSource() {
		return source;
	}

	public CyNode getTarget() {
		return target;
	}

	public boolean isDirected() {
		return directed;
	}

	@Override
	public String toString() {
		return "Edge " + getSUID() + " (" + source.getSUID() + (directed ? "->" : "-") + target.getSUID() + ")";
	}
}
