package edu.lorvevo.ccp.cytoscape.app.renodoi.util.conncomp;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;

/**
 * Finds the connected components of a network
 */
public class ConnComponentAnalyzer {
	private final CyNetwork network;

	public ConnComponentAnalyzer(CyNetwork network) {
		this.network = network;
	}

	public ArrayList<CCInfo> findComponents() {
		throw new UnsupportedOperationException("not yet");
	}

	public ArrayList<CCInfo> sortComponents(List<CCInfo> components, boolean ascending) {
		throw new UnsupportedOperationException("not yet");
	}

	public Set<CyNode> getNodesOf(CCInfo component) {
		throw new UnsupportedOperationException("not yet");
	}
}
