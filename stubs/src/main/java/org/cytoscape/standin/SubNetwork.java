// Cytoscape stand-in: a subnetwork, holding some of its root network's nodes and edges; their names are shared
package org.cytoscape.standin;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyIdentifiable;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.subnetwork.CyRootNetwork;
import org.cytoscape.model.subnetwork.CySubNetwork;

public class SubNetwork extends Network implements CySubNetwork {
	private final RootNetwork root;

	public SubNetwork(RootNetwork root) {
		this.root = root;
		// Names set in this subnetwork are copied into the root's tables; in Cytoscape, name is
		// local to each network and only shared name reaches the root.
		table(CyNode.class, DEFAULT_ATTRS).shared = root.table(CyNode.class, DEFAULT_ATTRS);
		table(CyEdge.class, DEFAULT_ATTRS).shared = root.table(CyEdge.class, DEFAULT_ATTRS);
	}

	public CyRootNetwork getRootNetwork() {
		return root;
	}

	public CyNode addNode() {
		CyNode node = root.addNode();
		put(node);
		return node;
	}

	public CyEdge addEdge(CyNode source, CyNode target, boolean isDirected) {
		requireNodes(source, target);
		CyEdge edge = root.addEdge(source, target, isDirected);
		put(edge);
		return edge;
	}

	public boolean addNode(CyNode node) {
		if (!root.containsNode(node))
			throw new IllegalArgumentException("the node is not in the root network");
		if (containsNode(node))
			return false;
		put(node);
		copyName(node);
		return true;
	}

	public boolean addEdge(CyEdge edge) {
		if (!root.containsEdge(edge))
			throw new IllegalArgumentException("the edge is not in the root network");
		if (containsEdge(edge))
			return false;
		addNode(edge.getSource());
		addNode(edge.getTarget());
		put(edge);
		copyName(edge);
		return true;
	}

	private void copyName(CyIdentifiable entry) {
		String name = root.getRow(entry).get(NAME, String.class);
		if (name != null)
			getRow(entry).set(NAME, name);
	}
}
