package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import java.util.Set;

import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

/**
 * Kamada-Kawai layout of the subgraph of the given nodes
 */
public class BioKKLayoutAlgorithm extends AbstractForceLayoutAlgorithm {

	public BioKKLayoutAlgorithm(CyNetworkView networkView, Set<View<CyNode>> nodesToLayOut, boolean supportWeights,
			String weightColumn, LayoutBoundingBox boundingBox) {
		super(networkView, nodesToLayOut, supportWeights, weightColumn, boundingBox);
	}

	@Override
	public Object run() {
		throw new UnsupportedOperationException("not yet");
	}
}
