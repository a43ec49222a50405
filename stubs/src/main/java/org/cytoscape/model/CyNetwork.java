// Cytoscape stand-in: a network of nodes and edges with its tables
package org.cytoscape.model;

import java.util.Collection;
import java.util.List;

public interface CyNetwork extends CyIdentifiable {
	String NAME = "name";
	String SELECTED = "selected";
	String LOCAL_ATTRS = "LOCAL_ATTRS";
	String DEFAULT_ATTRS = "USER";
	String HIDDEN_ATTRS = "HIDDEN";

	CyNode addNode();

	CyEdge addEdge(CyNode source, CyNode target, boolean isDirected);

	int getNodeCount();

	int getEdgeCount();

	List<CyNode> getNodeList();

	List<CyEdge> getEdgeList();

	boolean containsNode(CyNode node);

	boolean containsEdge(CyEdge edge);

	boolean containsEdge(CyNode from, CyNode to);

	CyNode getNode(long suid);

	CyEdge getEdge(long suid);

	List<CyNode> getNeighborList(CyNode node, CyEdge.Type edgeType);

	List<CyEdge> getAdjacentEdgeList(CyNode node, CyEdge.Type edgeType);

	List<CyEdge> getConnectingEdgeList(CyNode source, CyNode target, CyEdge.Type edgeType);

	boolean removeNodes(Collection<CyNode> nodes);

	boolean removeEdges(Collection<CyEdge> edges);

	CyTable getDefaultNetworkTable();

	CyTable getDefaultNodeTable();

	CyTable getDefaultEdgeTable();

	CyTable getTable(Class<? extends CyIdentifiable> type, String namespace);

	CyRow getRow(CyIdentifiable entry);

	CyRow getRow(CyIdentifiable entry, String tableName);
}
