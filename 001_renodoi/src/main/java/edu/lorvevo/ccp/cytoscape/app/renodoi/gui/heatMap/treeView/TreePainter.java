package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap.treeView;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.tree.Node;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.List;

/**
 * Draws a dendrogram layout as elbow lines and the leaves' labels: the labels
 * right-aligned at the right edge of the given size, each at its leaf's y;
 * the tree's x scaled to the width left of the widest label (root at 0).
 */
public class TreePainter {

	/** space between a leaf's line and its label */
	private static final int LABEL_GAP = 4;

	private Layout layout;

	public void setLayoutForPainting(Layout layout) {
		this.layout = layout;
	}

	public void paint(Graphics2D g2d, Dimension size) {
		if (layout == null || layout.getRoot() == null)
			return;
		FontMetrics fm = g2d.getFontMetrics();
		List<Node> leaves = layout.getRoot().getLeaves(null);
		int labelWidth = 0;
		for (Node leaf : leaves)
			labelWidth = Math.max(labelWidth, fm.stringWidth(leaf.getLabel()));
		double minX = layout.getMinX();
		double scaleX = minX < 0 ? Math.max(0, size.width - labelWidth - LABEL_GAP) / -minX : 0;
		g2d.setColor(Color.black);
		paint(g2d, layout.getRoot(), minX, scaleX);
		for (Node leaf : leaves) {
			Point2D.Double p = layout.getPosition(leaf);
			if (p != null)
				g2d.drawString(leaf.getLabel(), size.width - fm.stringWidth(leaf.getLabel()),
						(float) (p.y + (fm.getAscent() - fm.getDescent()) / 2d));
		}
	}

	private void paint(Graphics2D g2d, Node node, double minX, double scaleX) {
		Point2D.Double p = layout.getPosition(node);
		if (p == null)
			return;
		double x = (p.x - minX) * scaleX;
		for (Node child : node.getChildren()) {
			Point2D.Double c = layout.getPosition(child);
			if (c == null)
				continue;
			g2d.draw(new Line2D.Double(x, p.y, x, c.y));
			g2d.draw(new Line2D.Double(x, c.y, (c.x - minX) * scaleX, c.y));
			paint(g2d, child, minX, scaleX);
		}
	}
}
