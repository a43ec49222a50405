package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.Pair;

public class LayoutBoundingBox {
	/**
	 * The [min,max] values for the node positions in x
	 */
	private Pair<Double> xRange;

	/**
	 * The [min,max] values for the node positions in y
	 */
	private Pair<Double> yRange;

	public LayoutBoundingBox(double xMin, double xMax, double yMin, double yMax) {
		/* --------------------------------------------------
		 * Make sure min and max values are in proper order
		 * -------------------------------------------------- */
		if (xMax < xMin) {
			double v = xMax;
			xMax = xMin;
			xMin = v;
		}
		if (yMax < yMin) {
			double v = yMax;
			yMax = yMin;
			yMin = v;
		}
		this.xRange = new Pair<Double>(xMin, xMax);
		this.yRange = new Pair<Double>(yMin, yMax);
	}

	/**
	 * @return the difference between the max and min x bounds
	 */
	public double getDeltaX() {
		return getMaxX() - getMinX();
	}

	/**
	 * @return the difference between the max and min y bounds
	 */
	public double getDeltaY() {
		return getMaxY() - getMinY();
	}

	/**
	 * @return a pair with the min and max x bounds for this box
	 */
	public Pair<Double> getXRange() {
		return xRange;
	}

	/**
	 * @return a pair with the min and max y bounds for this box
	 */
	public Pair<Double> getYRange() {
		return yRange;
	}

	/**
	 * @return the x center of this box
	 */
	public double getCenterX() {
		return (getMinX() + getMaxX()) / 2;
	}

	/**
	 * @return the min x for this box
	 */
	public double getMinX() {
		return xRange.getFirst();
	}

	/**
	 * @return the max x for this box
	 */
	public double getMaxX() {
		return xRange.getSecond();
	}

	/**
	 * @return the y center of this box
	 */
	public double getCenterY() {
		return (getMinY() + getMaxY()) / 2;
	}

	/**
	 * @return the min y for this box
	 */
	public double getMinY() {
		return yRange.getFirst();
	}

	/**
	 * @return the max y for this box
	 */
	public double getMaxY() {
		return yRange.getSecond();
	}

	/**
	 * @param x
	 * @return the provided x value clamped to the allowed range of x values
	 *         for this box
	 */
	public double putWithinXRange(double x) {
		if (x < getMinX()) {
			x = getMinX();
		}
		else if (x > getMaxX()) {
			x = getMaxX();
		}
		return x;
	}

	/**
	 * @param y
	 * @return the provided y value clamped to the allowed range of y values
	 *         for this box
	 */
	public double putWithinYRange(double y) {
		if (y < getMinY()) {
			y = getMinY();
		}
		else if (y > getMaxY()) {
			y = getMaxY();
		}
		return y;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("x:");
		b.append(xRange.toString());
		b.append(" y:");
		b.append(yRange.toString());
		return b.toString();
	}
}
