package edu.lorvevo.ccp.cytoscape.app.renodoi.util;

import java.awt.Color;

/**
 * Colour scales with a given number of classes (colour steps).
 */
public class ColorScales {

	private static final Color SEQUENTIAL_MAX = new Color(8, 69, 148);
	private static final Color DIVERGING_MIN = new Color(33, 102, 172);
	private static final Color DIVERGING_MAX = new Color(178, 24, 43);

	/**
	 * @param classes
	 *            number of colours of the scale, white included
	 * @param value
	 *            in [0,1]: 0 white, 1 the saturated colour
	 */
	public static Color getColor4SequentialScale(int classes, float value) {
		return mix(SEQUENTIAL_MAX, quantize(value, Math.max(1, classes - 1)));
	}

	/**
	 * @param classes
	 *            number of colours on each side of white
	 * @param value
	 *            in [-1,1]: -1 blue, 0 white, 1 red
	 */
	public static Color getColor4DivergingScale(int classes, float value) {
		double t = quantize(Math.abs(value), Math.max(1, classes));
		return mix(value < 0 ? DIVERGING_MIN : DIVERGING_MAX, t);
	}

	/**
	 * @return a gray whose brightness differs from the background's by at least
	 *         minDifference: dark on light backgrounds, light on dark ones
	 */
	public static Color getSuitableFontGrayColorForBackground(Color background, int minDifference) {
		int l = (int) Math.round(0.299 * background.getRed() + 0.587 * background.getGreen()
				+ 0.114 * background.getBlue());
		int gray = l >= 128 ? Math.min(l - minDifference, 64) : Math.max(l + minDifference, 192);
		gray = Math.max(0, Math.min(255, gray));
		return new Color(gray, gray, gray);
	}

	/** value clamped to [0,1] and rounded to steps of 1/steps */
	private static double quantize(double value, int steps) {
		if (Double.isNaN(value))
			return 0;
		return Math.round(Math.max(0, Math.min(1, value)) * steps) / (double) steps;
	}

	/** white mixed with t of color */
	private static Color mix(Color color, double t) {
		return new Color((int) Math.round(255 + t * (color.getRed() - 255)),
				(int) Math.round(255 + t * (color.getGreen() - 255)),
				(int) Math.round(255 + t * (color.getBlue() - 255)));
	}
}
