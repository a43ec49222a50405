package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import java.util.Collection;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;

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

	/**
	 * @return the edge's value in the weight column, 1 when weights are not
	 *         supported or the value is missing
	 */
	protected double getWeight(CyEdge edge) {
		if (!supportWeights || weightColumn == null
				|| networkView.getModel().getDefaultEdgeTable().getColumn(weightColumn) == null) {
			return 1d;
		}
		Double w = networkView.getModel().getRow(edge).get(weightColumn, Double.class);
		return (w == null || w <= 0) ? 1d : w;
	}

	/**
	 * Moves the node view to (x, y), kept inside the bounding box if there is one
	 */
	protected void setLocation(View<CyNode> nodeView, double x, double y) {
		if (boundingBox != null) {
			x = boundingBox.putWithinXRange(x);
			y = boundingBox.putWithinYRange(y);
		}
		nodeView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, x);
		nodeView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, y);
	}
}
