package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap.treeView;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.tree.Node;

import java.awt.geom.Point2D;
import java.util.HashMap;
import java.util.Map;

/**
 * Positions of the nodes of a tree: x in tree levels, y in pixels.
 */
public class Layout {

	private final Node root;

	private final Map<Node, Point2D.Double> positions = new HashMap<Node, Point2D.Double>();

	public Layout(Node root) {
		this.root = root;
	}

	public Node getRoot() {
		return root;
	}

	public void setPosition(Node node, double x, double y) {
		positions.put(node, new Point2D.Double(x, y));
	}

	/** @return the position of node, null if it has none */
	public Point2D.Double getPosition(Node node) {
		return positions.get(node);
	}

	public double getMinX() {
		double min = 0;
		for (Point2D.Double p : positions.values())
			min = Math.min(min, p.x);
		return min;
	}
}
