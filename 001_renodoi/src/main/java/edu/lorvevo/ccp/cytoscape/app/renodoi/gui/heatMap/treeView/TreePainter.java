package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap.treeView;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.tree.Node;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Draws a dendrogram layout as elbow lines: x scaled to the width of the
 * given size (root at 0, leaves at its right), y as laid out.
 */
public class TreePainter {

	private Layout layout;

	public void setLayoutForPainting(Layout layout) {
		this.layout = layout;
	}

	public void paint(Graphics2D g2d, Dimension size) {
		if (layout == null || layout.getRoot() == null)
			return;
		double minX = layout.getMinX();
		double scaleX = minX < 0 ? size.width / -minX : 0;
		g2d.setColor(Color.black);
		paint(g2d, layout.getRoot(), minX, scaleX);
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
