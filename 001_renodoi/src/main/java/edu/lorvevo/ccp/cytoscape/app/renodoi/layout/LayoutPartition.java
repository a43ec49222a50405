/*
 * Reads and writes the NODE_X_LOCATION and NODE_Y_LOCATION visual properties of a group of node
 * views: their average, extremes and a shift by an offset. getGlobalCenterLocation and shiftAll
 * work on every node view of the network view instead of the held group. The measurements use node
 * centres, not shape edges. Shifts are written straight onto the views, and redrawing is left to
 * the caller's updateView, as ForceDirectedLayoutAlgorithm does after its shifts.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import java.awt.geom.Point2D;
import java.util.Collection;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;

/**
 * A set of node views of a network view, to be measured and moved together
 */
public class LayoutPartition {
	private final CyNetworkView networkView;
	/**
	 * Kept by reference, so later changes to the caller's collection show up in later calls.
	 */
	private final Collection<View<CyNode>> nodeViews;

	public LayoutPartition(CyNetworkView networkView, Collection<View<CyNode>> nodeViews, Collection<View<CyEdge>> edgeViews) {
		this.networkView = networkView;
		this.nodeViews = nodeViews;
	}

	private static double x(View<CyNode> nodeView) {
		return nodeView.getVisualProperty(BasicVisualLexicon.NODE_X_LOCATION);
	}

	private static double y(View<CyNode> nodeView) {
		return nodeView.getVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION);
	}

	public Point2D getAverageLocation() {
		double sumX = 0, sumY = 0;
		for (View<CyNode> nodeView : nodeViews) {
			sumX += x(nodeView);
			sumY += y(nodeView);
		}
		// With no node views n stays 1 and the sums stay 0, so the result is (0, 0) and there is
		// no division by zero.
		int n = Math.max(1, nodeViews.size());
		return new Point2D.Double(sumX / n, sumY / n);
	}

	public double getMaxX() {
		// Returns negative infinity when there are no node views.
		double maxX = Double.NEGATIVE_INFINITY;
		for (View<CyNode> nodeView : nodeViews) {
			maxX = Math.max(maxX, x(nodeView));
		}
		return maxX;
	}

	public double getMinY() {
		// Returns positive infinity when there are no node views.
		double minY = Double.POSITIVE_INFINITY;
		for (View<CyNode> nodeView : nodeViews) {
			minY = Math.min(minY, y(nodeView));
		}
		return minY;
	}

	public void shift(double deltaX, double deltaY) {
		shift(nodeViews, deltaX, deltaY);
	}

	/**
	 * Each node's current location is read and the offset added, so repeated shifts add up; shift
	 * and shiftAll both use this loop.
	 */
	private static void shift(Collection<View<CyNode>> nodeViews, double deltaX, double deltaY) {
		for (View<CyNode> nodeView : nodeViews) {
			nodeView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, x(nodeView) + deltaX);
			nodeView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, y(nodeView) + deltaY);
		}
	}

	/**
	 * @return the centre of the box around all nodes of the network view
	 */
	public Point2D getGlobalCenterLocation() {
		double minX = Double.POSITIVE_INFINITY, maxX = Double.NEGATIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY;
		for (View<CyNode> nodeView : networkView.getNodeViews()) {
			minX = Math.min(minX, x(nodeView));
			maxX = Math.max(maxX, x(nodeView));
			minY = Math.min(minY, y(nodeView));
			maxY = Math.max(maxY, y(nodeView));
		}
		// Holds only when the view has no node views, because minX is still infinite; the origin
		// is returned then.
		if (minX > maxX) {
			return new Point2D.Double(0, 0);
		}
		// For example, x values from -10 to 30 and y values from 0 to 20 give a centre of (10,
		// 10).
		return new Point2D.Double((minX + maxX) / 2, (minY + maxY) / 2);
	}

	/**
	 * Moves every node of the network view, not just this group.
	 */
	public void shiftAll(double deltaX, double deltaY) {
		shift(networkView.getNodeViews(), deltaX, deltaY);
	}
}
