// Cytoscape stand-in: a root network, owning the nodes and edges its subnetworks share
package org.cytoscape.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.subnetwork.CyRootNetwork;
import org.cytoscape.model.subnetwork.CySubNetwork;

public class RootNetwork extends Network implements CyRootNetwork {
	private final List<CySubNetwork> subNetworks = new ArrayList<CySubNetwork>();

	public CyNode addNode() {
		CyNode node = new Node();
		put(node);
		return node;
	}

	public CyEdge addEdge(CyNode source, CyNode target, boolean isDirected) {
		requireNodes(source, target);
		CyEdge edge = new Edge(source, target, isDirected);
		put(edge);
		return edge;
	}

	public CySubNetwork addSubNetwork() {
		CySubNetwork subNetwork = new SubNetwork(this);
		subNetworks.add(subNetwork);
		return subNetwork;
	}

	public List<CySubNetwork> getSubNetworkList() {
		return new ArrayList<CySubNetwork>(subNetworks);
	}

	public CySubNetwork getBaseNetwork() {
		// Gives null until addSubNetwork is first called, whereas Cytoscape's root network has its
		// base network from the start.
		return subNetworks.isEmpty() ? null : subNetworks.get(0);
	}

	@Override
	public boolean removeNodes(Collection<CyNode> nodes) {
		for (CySubNetwork subNetwork : subNetworks)
			subNetwork.removeNodes(nodes);
		return super.removeNodes(nodes);
	}

	@Override
	public boolean removeEdges(Collection<CyEdge> edges) {
		for (CySubNetwork subNetwork : subNetworks)
			subNetwork.removeEdges(edges);
		return super.removeEdges(edges);
	}
}
