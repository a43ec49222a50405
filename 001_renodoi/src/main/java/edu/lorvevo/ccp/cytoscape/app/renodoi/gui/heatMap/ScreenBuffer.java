package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Offscreen image of a panel's size, to draw the panel once and copy it on
 * every repaint.
 */
public class ScreenBuffer {

	private final JComponent panel;

	private BufferedImage image;

	private Graphics2D graphics;

	public ScreenBuffer(JComponent panel) {
		this.panel = panel;
		clear();
	}

	/** Starts a new, transparent image of the panel's current size. */
	public void clear() {
		int width = Math.max(1, panel.getWidth() > 0 ? panel.getWidth() : panel.getPreferredSize().width);
		int height = Math.max(1, panel.getHeight() > 0 ? panel.getHeight() : panel.getPreferredSize().height);
		if (graphics != null)
			graphics.dispose();
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		graphics = image.createGraphics();
	}

	/** @return the graphics drawing into the image since the last clear() */
	public Graphics2D getGraphics() {
		return graphics;
	}

	public BufferedImage getImage() {
		return image;
	}
}
