package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap.treeView;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.tree.Node;

import java.util.Map;

/**
 * Dendrogram layout growing from left (root) to right (leaves).
 */
public class LeftRightDendrogram {

	/**
	 * Leaves at x = 0 and their given y; an inner node one level left of its
	 * leftmost child, at the mean y of its children.
	 */
	public Layout doLayout(Node root, Map<Node, Double> leafY) {
		Layout layout = new Layout(root);
		place(root, leafY, layout);
		return layout;
	}

	private void place(Node node, Map<Node, Double> leafY, Layout layout) {
		if (node.isLeaf()) {
			Double y = leafY.get(node);
			if (y != null)
				layout.setPosition(node, 0, y);
			return;
		}
		double minX = 0, sumY = 0;
		int count = 0;
		for (Node child : node.getChildren()) {
			place(child, leafY, layout);
			if (layout.getPosition(child) != null) {
				minX = Math.min(minX, layout.getPosition(child).x);
				sumY += layout.getPosition(child).y;
				count++;
			}
		}
		if (count > 0)
			layout.setPosition(node, minX - 1, sumY / count);
	}
}
