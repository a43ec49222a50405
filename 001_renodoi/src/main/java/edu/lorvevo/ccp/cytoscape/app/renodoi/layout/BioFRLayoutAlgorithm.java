package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import java.util.Set;

import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

/**
 * Fruchterman-Reingold layout of the given nodes; the other visible nodes stay put
 */
public class BioFRLayoutAlgorithm extends AbstractForceLayoutAlgorithm {
	private final boolean randomize;

	public BioFRLayoutAlgorithm(CyNetworkView networkView, Set<View<CyNode>> nodesToLayOut, boolean supportWeights,
			String weightColumn, LayoutBoundingBox boundingBox, boolean randomize) {
		super(networkView, nodesToLayOut, supportWeights, weightColumn, boundingBox);
		this.randomize = randomize;
	}

	@Override
	public Object run() {
		throw new UnsupportedOperationException("not yet");
	}
}
