package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import java.awt.geom.Point2D;
import java.util.Collection;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

/**
 * A set of node views of a network view, to be measured and moved together
 */
public class LayoutPartition {
	private final CyNetworkView networkView;
	private final Collection<View<CyNode>> nodeViews;
	private final Collection<View<CyEdge>> edgeViews;

	public LayoutPartition(CyNetworkView networkView, Collection<View<CyNode>> nodeViews, Collection<View<CyEdge>> edgeViews) {
		this.networkView = networkView;
		this.nodeViews = nodeViews;
		this.edgeViews = edgeViews;
	}

	public Point2D getAverageLocation() {
		throw new UnsupportedOperationException("not yet");
	}

	public double getMaxX() {
		throw new UnsupportedOperationException("not yet");
	}

	public double getMinY() {
		throw new UnsupportedOperationException("not yet");
	}

	public void shift(double deltaX, double deltaY) {
		throw new UnsupportedOperationException("not yet");
	}

	/**
	 * @return the centre of the box around all nodes of the network view
	 */
	public Point2D getGlobalCenterLocation() {
		throw new UnsupportedOperationException("not yet");
	}

	public void shiftAll(double deltaX, double deltaY) {
		throw new UnsupportedOperationException("not yet");
	}
}
