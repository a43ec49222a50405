package edu.lorvevo.ccp.cytoscape.app.renodoi.util.conncomp;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;

/**
 * Finds the connected components of a network
 */
public class ConnComponentAnalyzer {
	private final CyNetwork network;
	/** the nodes of each component, by its index */
	private final Map<Integer, Set<CyNode>> componentNodes = new HashMap<Integer, Set<CyNode>>();

	public ConnComponentAnalyzer(CyNetwork network) {
		this.network = network;
	}

	/**
	 * @return one CCInfo per connected component, in the order of the network's node list
	 */
	public ArrayList<CCInfo> findComponents() {
		componentNodes.clear();
		ArrayList<CCInfo> components = new ArrayList<CCInfo>();
		Set<CyNode> visited = new LinkedHashSet<CyNode>();
		for (CyNode start : network.getNodeList()) {
			if (visited.contains(start))
				continue;
			Set<CyNode> nodes = new LinkedHashSet<CyNode>();
			Deque<CyNode> queue = new ArrayDeque<CyNode>();
			queue.add(start);
			visited.add(start);
			while (!queue.isEmpty()) {
				CyNode node = queue.poll();
				nodes.add(node);
				for (CyNode neighbour : network.getNeighborList(node, CyEdge.Type.ANY))
					if (visited.add(neighbour))
						queue.add(neighbour);
			}
			componentNodes.put(components.size(), nodes);
			components.add(new CCInfo(components.size(), nodes.size()));
		}
		return components;
	}

	/**
	 * @return the components sorted by size, ascending or descending
	 */
	public ArrayList<CCInfo> sortComponents(List<CCInfo> components, boolean ascending) {
		ArrayList<CCInfo> sorted = new ArrayList<CCInfo>(components);
		Comparator<CCInfo> bySize = Comparator.comparingInt(CCInfo::getCCSize);
		sorted.sort(ascending ? bySize : bySize.reversed());
		return sorted;
	}

	/**
	 * @return the nodes of a component found by the last findComponents()
	 */
	public Set<CyNode> getNodesOf(CCInfo component) {
		return componentNodes.get(component.getCCIndex());
	}
}
