// Cytoscape stand-in: an edge between two nodes
package org.cytoscape.model;

public interface CyEdge extends CyIdentifiable {
	enum Type { UNDIRECTED, DIRECTED, INCOMING, OUTGOING, ANY }

	CyNode getSource();

	CyNode getTarget();

	boolean isDirected();
}
