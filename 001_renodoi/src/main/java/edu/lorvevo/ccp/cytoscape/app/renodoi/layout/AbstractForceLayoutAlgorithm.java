package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import java.util.Collection;

import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

/**
 * What the force directed layouts share: the nodes to move, edge weights from
 * a Double edge column when weights are supported, an optional bounding box
 */
public abstract class AbstractForceLayoutAlgorithm extends AbstractLayoutAlgorithm {
	protected final Collection<View<CyNode>> nodesToLayOut;
	protected final boolean supportWeights;
	protected final String weightColumn;
	protected final LayoutBoundingBox boundingBox;

	public AbstractForceLayoutAlgorithm(CyNetworkView networkView, Collection<View<CyNode>> nodesToLayOut,
			boolean supportWeights, String weightColumn, LayoutBoundingBox boundingBox) {
		super(networkView);
		this.nodesToLayOut = nodesToLayOut;
		this.supportWeights = supportWeights;
		this.weightColumn = weightColumn;
		this.boundingBox = boundingBox;
	}

	public abstract Object run();

	/**
	 * @return the side length of the square a layout of numNodes nodes needs
	 */
	public static double getMaxDimension(int numNodes) {
		return 100d * Math.sqrt(numNodes);
	}
}
