// Cytoscape stand-in: the nodes, edges and tables of a network (root or subnetwork)
package org.cytoscape.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyIdentifiable;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;

public abstract class Network extends Identified implements CyNetwork {
	private final Map<Long, CyNode> nodes = new LinkedHashMap<Long, CyNode>();
	private final Map<Long, CyEdge> edges = new LinkedHashMap<Long, CyEdge>();
	private final Map<String, Table> tables = new HashMap<String, Table>();

	protected Network() {
		for (Class<? extends CyIdentifiable> type : List.of(CyNode.class, CyEdge.class, CyNetwork.class)) {
			Table table = table(type, DEFAULT_ATTRS);
			// Only the name and selected columns are created here, while Cytoscape's default
			// tables also hold shared name columns and, for edges, interaction columns.
			table.createColumn(NAME, String.class, false);
			table.createColumn(SELECTED, Boolean.class, false, false);
		}
		getRow(this);
	}

	Table table(Class<?> type, String namespace) {
		String kind = CyNode.class.isAssignableFrom(type) ? "node" : CyEdge.class.isAssignableFrom(type) ? "edge" : "network";
		// LOCAL_ATTRS gives the same table as DEFAULT_ATTRS, and any other namespace gets a new
		// empty table on demand; in Cytoscape the local table is separate from the default one,
		// and an unknown namespace gives null.
		String key = kind + " " + (LOCAL_ATTRS.equals(namespace) ? DEFAULT_ATTRS : namespace);
		Table table = tables.get(key);
		if (table == null) {
			table = new Table(key, SUID, Long.class, false, true);
			tables.put(key, table);
		}
		return table;
	}

	protected void put(CyNode node) {
		nodes.put(node.getSUID(), node);
		getRow(node);
	}

	protected void put(CyEdge edge) {
		edges.put(edge.getSUID(), edge);
		getRow(edge);
	}

	protected void requireNodes(CyNode source, CyNode target) {
		if (!containsNode(source) || !containsNode(target))
			throw new IllegalArgumentException("the edge's nodes are not in this network");
	}

	public int getNodeCount() {
		return nodes.size();
	}

	public int getEdgeCount() {
		return edges.size();
	}

	public List<CyNode> getNodeList() {
		return new ArrayList<CyNode>(nodes.values());
	}

	public List<CyEdge> getEdgeList() {
		return new ArrayList<CyEdge>(edges.values());
	}

	public boolean containsNode(CyNode node) {
		return node != null && nodes.get(node.getSUID()) == node;
	}

	public boolean containsEdge(CyEdge edge) {
		return edge != null && edges.get(edge.getSUID()) == edge;
	}

	public boolean containsEdge(CyNode from, CyNode to) {
		return !getConnectingEdgeList(from, to, CyEdge.Type.ANY).isEmpty();
	}

	public CyNode getNode(long suid) {
		return nodes.get(suid);
	}

	public CyEdge getEdge(long suid) {
		return edges.get(suid);
	}

	public List<CyNode> getNeighborList(CyNode node, CyEdge.Type edgeType) {
		List<CyNode> neighbors = new ArrayList<CyNode>();
		for (CyEdge edge : getAdjacentEdgeList(node, edgeType))
			neighbors.add(edge.getSource() == node ? edge.getTarget() : edge.getSource());
		return neighbors;
	}

	public List<CyEdge> getAdjacentEdgeList(CyNode node, CyEdge.Type edgeType) {
		List<CyEdge> adjacent = new ArrayList<CyEdge>();
		for (CyEdge edge : edges.values())
			if ((edge.getSource() == node || edge.getTarget() == node) && matches(edge, node, edgeType))
				adjacent.add(edge);
		return adjacent;
	}

	public List<CyEdge> getConnectingEdgeList(CyNode source, CyNode target, CyEdge.Type edgeType) {
		List<CyEdge> connecting = new ArrayList<CyEdge>();
		for (CyEdge edge : getAdjacentEdgeList(source, edgeType))
			if ((edge.getSource() == source ? edge.getTarget() : edge.getSource()) == target)
				connecting.add(edge);
		return connecting;
	}

	private static boolean matches(CyEdge edge, CyNode node, CyEdge.Type edgeType) {
		switch (edgeType) {
		case UNDIRECTED:
			return !edge.isDirected();
		case DIRECTED:
			return edge.isDirected();
		case INCOMING:
			return edge.isDirected() && edge.getTarget() == node;
		case OUTGOING:
			return edge.isDirected() && edge.getSource() == node;
		default:
			return true;
		}
	}

	public boolean removeNodes(Collection<CyNode> toRemove) {
		// Fires no AboutToRemoveNodesEvent or RemovedNodesEvent, unlike Cytoscape.
		boolean removed = false;
		for (CyNode node : new ArrayList<CyNode>(toRemove))
			if (containsNode(node)) {
				removeEdges(getAdjacentEdgeList(node, CyEdge.Type.ANY));
				nodes.remove(node.getSUID());
				deleteRows("node", node);
				removed = true;
			}
		return removed;
	}

	public boolean removeEdges(Collection<CyEdge> toRemove) {
		boolean removed = false;
		for (CyEdge edge : new ArrayList<CyEdge>(toRemove))
			if (containsEdge(edge)) {
				edges.remove(edge.getSUID());
				deleteRows("edge", edge);
				removed = true;
			}
		return removed;
	}

	private void deleteRows(String kind, CyIdentifiable entry) {
		for (Map.Entry<String, Table> table : tables.entrySet())
			if (table.getKey().startsWith(kind))
				table.getValue().deleteRows(Collections.singleton(entry.getSUID()));
	}

	public CyTable getDefaultNetworkTable() {
		return table(CyNetwork.class, DEFAULT_ATTRS);
	}

	public CyTable getDefaultNodeTable() {
		return table(CyNode.class, DEFAULT_ATTRS);
	}

	public CyTable getDefaultEdgeTable() {
		return table(CyEdge.class, DEFAULT_ATTRS);
	}

	public CyTable getTable(Class<? extends CyIdentifiable> type, String namespace) {
		return table(type, namespace);
	}

	public CyRow getRow(CyIdentifiable entry) {
		return getRow(entry, DEFAULT_ATTRS);
	}

	public CyRow getRow(CyIdentifiable entry, String namespace) {
		return table(entry.getClass(), namespace).getRow(entry.getSUID());
	}

	@Override
	public String toString() {
		String name = getRow(this).get(NAME, String.class);
		return name != null ? name : getClass().getSimpleName() + " " + getSUID();
	}
}
