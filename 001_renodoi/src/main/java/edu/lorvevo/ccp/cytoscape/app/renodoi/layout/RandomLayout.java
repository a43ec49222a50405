package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import java.awt.geom.Point2D;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;

/**
 * Arranges nodes in a completely random configuration
 * 
 */
public class RandomLayout {

	/**
	 * Computes random positions for the specified nodes within the width and
	 * height of the network view. The nodes themselves are not moved.
	 * 
	 * @param curNetView
	 *            the current network view
	 * @param nodesToLayOut
	 *            the node views being laid out
	 * @return a new map from each node view to its random layout position
	 */
	public static HashMap<View<CyNode>, Point2D> computeLayout(CyNetworkView curNetView,
			Collection<View<CyNode>> nodesToLayOut) {

		HashMap<View<CyNode>, Point2D> layoutPositions = new HashMap<View<CyNode>, Point2D>();

		for (View<CyNode> nodeView : nodesToLayOut) {
			double x = nodeView.getVisualProperty(BasicVisualLexicon.NODE_X_LOCATION);
			double y = nodeView.getVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION);
			layoutPositions.put(nodeView, new Point2D.Double(x, y));
		}

		double height = curNetView.getVisualProperty(BasicVisualLexicon.NETWORK_HEIGHT);
		double width = curNetView.getVisualProperty(BasicVisualLexicon.NETWORK_WIDTH);

		Random randomGenerator = new Random();

		for (View<CyNode> nodeView : nodesToLayOut) {

			double x = randomGenerator.nextInt((int) width) - width / 2;
			double y = randomGenerator.nextInt((int) height) - height / 2;
			layoutPositions.put(nodeView, new Point2D.Double(x, y));
		}

		return layoutPositions;
	}

	/**
	 * Moves every node to a random location within the provided bounding box
	 * 
	 * @param networkView
	 *            the network to perform the layout on
	 * @param boundingBox
	 *            the bounding box within which nodes will be randomly arranged
	 */
	public static void doLayout(CyNetworkView networkView, LayoutBoundingBox boundingBox) {
		Set<View<CyNode>> allNodeViews = new HashSet<>(networkView.getNodeViews());
		doLayout(networkView, allNodeViews, boundingBox);
	}

	/**
	 * Moves every specified node to a random location within the provided
	 * bounding box
	 * 
	 * @param networkView
	 *            the network to perform the layout on
	 * @param nodesToLayOut
	 *            the set of nodes to be laid out
	 * @param boundingBox
	 *            the bounding box within which nodes will be randomly arranged
	 */
	public static void doLayout(CyNetworkView networkView, Set<View<CyNode>> nodesToLayOut, LayoutBoundingBox boundingBox) {

		double deltaX = boundingBox.getDeltaX();
		double deltaY = boundingBox.getDeltaY();
		double xMin = boundingBox.getMinX();
		double yMin = boundingBox.getMinY();

		Random randomGenerator = new Random();

		for (View<CyNode> nodeView : nodesToLayOut) {

			double x = xMin + randomGenerator.nextDouble() * deltaX;
			double y = yMin + randomGenerator.nextDouble() * deltaY;

			nodeView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, x);
			nodeView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, y);
		}
		networkView.updateView();
	}

}
