package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

/**
 * Lays out each connected component and sets them side by side
 */
public class ForceDirectedLayoutAlgorithm extends AbstractForceLayoutAlgorithm {
	private final ArrayList<Set<View<CyNode>>> components;

	public ForceDirectedLayoutAlgorithm(CyNetworkView networkView, ArrayList<Set<View<CyNode>>> components,
			boolean supportWeights, String weightColumn, LayoutBoundingBox boundingBox) {
		super(networkView, new HashSet<View<CyNode>>(), supportWeights, weightColumn, boundingBox);
		this.components = components;
	}

	/**
	 * @return the width and height of the whole layout
	 */
	@Override
	public Pair<Double> run() {
		throw new UnsupportedOperationException("not yet");
	}
}
