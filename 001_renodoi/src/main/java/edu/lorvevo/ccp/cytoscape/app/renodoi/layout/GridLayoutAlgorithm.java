/*
 * Places a set of node views on a grid whose origin is the centre of the network view, then
 * refreshes the view. The horizontal layout fills rows left to right, wrapping at the view width,
 * and returns the resulting width and height. The vertical layout fills columns top to bottom.
 * Both layouts read the view's current width and height, and the horizontal one also reads each
 * node's "size" row value.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.Pair;

import java.util.Set;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;

/**
 * Arranges the provided nodes in a grid within the network view
 * 
 */
public class GridLayoutAlgorithm extends AbstractLayoutAlgorithm {
	private final CyNetwork expertIntersectionNetwork;

	private final Set<View<CyNode>> nodesToLayOut;

	private final double nodeVerticalSpacing;

	/**
	 * Not final because doHorizontalLayout resets it to 10, and a later doVerticalLayout then uses
	 * 10 as its column step.
	 */
	private double nodeHorizontalSpacing;

	public GridLayoutAlgorithm(CyNetworkView networkView, CyNetwork expertIntersectionNetwork,
			Set<View<CyNode>> nodesToLayOut, double nodeVerticalSeparation, double nodeHorizontalSeparation) {
		super(networkView);
		this.expertIntersectionNetwork = expertIntersectionNetwork;
		this.nodesToLayOut = nodesToLayOut;
		this.nodeVerticalSpacing = nodeVerticalSeparation;
		this.nodeHorizontalSpacing = nodeHorizontalSeparation;
	}

	/**
	 * Arranges the nodes in rows from left to right, starting a new row when
	 * the network width is reached. Row height grows with the largest "size"
	 * value in the row.
	 * 
	 * @return the width and height of the resulting layout
	 */
	public final Pair<Double> doHorizontalLayout() {
		double height = networkView.getVisualProperty(BasicVisualLexicon.NETWORK_HEIGHT);
		double width = networkView.getVisualProperty(BasicVisualLexicon.NETWORK_WIDTH);

		double borderSpaceX = 10;
		double borderSpaceY = 10;

		// X runs from -width/2 + 10 to width/2 - 10; for example, a width of 400 gives -190 to
		// 190.
		final double initialX = borderSpaceX - (width / 2);
		final double initialY = borderSpaceY - (height / 2) + (nodeVerticalSpacing / 2);

		final double maxX = -borderSpaceX + (width / 2);

		nodeHorizontalSpacing = borderSpaceX;

		double currX = initialX;
		double currY = initialY;

		int maxSize = 0;
		for (View<CyNode> nView : nodesToLayOut) {

			final double nodeWidth = nView.getVisualProperty(BasicVisualLexicon.NODE_WIDTH);
			final int size = expertIntersectionNetwork.getRow(nView.getModel()).get("size", Integer.class);

			// Wrapping is checked before maxSize takes in this node's size, so the gap below a row
			// depends only on the nodes that stayed in it.
			if (currX + nodeWidth > maxX) {
				currX = initialX;
				// A row whose largest size is 2 advances Y by 1.6 × nodeVerticalSpacing; a row of
				// size 0 advances by exactly the spacing.
				double factor = 1 + 0.3 * maxSize;
				currY += factor * nodeVerticalSpacing;
				maxSize = 0;
			}

			// Moving by half the width before and after placing the node puts the node's centre at
			// X, so its left edge starts where the previous gap ended.
			currX += nodeWidth / 2;

			nView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, currX);
			nView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, currY);

			currX += nodeWidth / 2;
			currX += borderSpaceX;

			if (size > maxSize) {
				maxSize = size;
			}
		}

		networkView.updateView();

		// The last row has not been closed by the loop, so its height is added here.
		double factor = 1 + 0.3 * maxSize;
		currY += factor * nodeVerticalSpacing;

		double yS = -(height / 2);
		double yE = currY + borderSpaceY;
		// The height is measured from the view's top edge to just below the last row.
		double layoutHeight = Math.abs(yE - yS);
		return new Pair<>(width, layoutHeight);
	}

	/**
	 * Arranges the nodes in columns from top to bottom, starting a new column
	 * when the network height is filled
	 */
	public final void doVerticalLayout() {

		double height = networkView.getVisualProperty(BasicVisualLexicon.NETWORK_HEIGHT);
		double width = networkView.getVisualProperty(BasicVisualLexicon.NETWORK_WIDTH);

		// For example, a height of 420 and a spacing of 40 give 10 nodes per column. If the result
		// is 0, count never equals it, so every node goes into one column.
		final int numNodesPerColumn = (int) Math.floor((height - 20) / nodeVerticalSpacing);

		double borderSpaceX = 10;
		double borderSpaceY = 10;

		final double initialX = borderSpaceX - (width / 2) + (nodeHorizontalSpacing / 2);
		final double initialY = borderSpaceY - (height / 2) + (nodeVerticalSpacing / 2);

		double currX = initialX;
		double currY = initialY;

		int count = 0;
		for (View<CyNode> nView : nodesToLayOut) {

			nView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, currX);
			nView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, currY);

			count++;
			// A full column restarts at the top, one nodeHorizontalSpacing to the right.
			if (count == numNodesPerColumn) {
				count = 0;
				currY = initialY;
				currX += nodeHorizontalSpacing;
			}
			else {
				currY += nodeVerticalSpacing;
			}
		}

		networkView.updateView();
	}

}
