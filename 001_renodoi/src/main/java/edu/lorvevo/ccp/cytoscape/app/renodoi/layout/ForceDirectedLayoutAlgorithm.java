/*
 * Lays out a network view one connected component at a time. Components are taken largest first.
 * Each component of more than one node is laid out by BioFRLayoutAlgorithm, measured with
 * getBounds, and shifted through LayoutPartition so that the components stand in a row with their
 * top edges at y = 0. Single-node components are gathered and placed by GridLayoutAlgorithm in
 * rows below the tallest component. Everything is then shifted so the whole box is centred on the
 * origin, and the returned size adds a SPACING margin on each side.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;

/**
 * Lays out each connected component and sets them side by side
 */
public class ForceDirectedLayoutAlgorithm extends AbstractForceLayoutAlgorithm {
	/**
	 * Gap between neighbouring components, between the component row and the single-node rows, and
	 * between grid cells; it is also the margin added on each side of the returned size.
	 */
	private static final double SPACING = 40d;

	/**
	 * Each set holds the node views of one component; run copies this list before sorting, so the
	 * caller's order is left as it was.
	 */
	private final ArrayList<Set<View<CyNode>>> components;

	public ForceDirectedLayoutAlgorithm(CyNetworkView networkView, ArrayList<Set<View<CyNode>>> components,
			boolean supportWeights, String weightColumn, LayoutBoundingBox boundingBox) {
		// The superclass gets an empty node set because the nodes to lay out come from components.
		super(networkView, new HashSet<View<CyNode>>(), supportWeights, weightColumn, boundingBox);
		this.components = components;
	}

	/**
	 * Lays out the components of more than one node, largest first, from left
	 * to right, the single nodes in rows below them; centres the whole layout
	 * at the origin.
	 * 
	 * @return the width and height of the whole layout
	 */
	@Override
	public Pair<Double> run() {
		ArrayList<Set<View<CyNode>>> sorted = new ArrayList<Set<View<CyNode>>>(components);
		// Sorts by descending size; subtracting two set sizes cannot overflow because both are
		// non-negative.
		sorted.sort((a, b) -> b.size() - a.size());
		// The LinkedHashSet keeps single nodes in sorted-component order, which becomes their grid
		// order.
		Set<View<CyNode>> singleNodes = new LinkedHashSet<View<CyNode>>();
		double currX = 0, height = 0;
		for (Set<View<CyNode>> component : sorted) {
			if (component.size() == 1) {
				singleNodes.addAll(component);
				continue;
			}
			// Each component is laid out alone, so its box is measured only after this layout has
			// moved its nodes.
			new BioFRLayoutAlgorithm(networkView, component, supportWeights, weightColumn, boundingBox, false).run();
			double[] bounds = getBounds(component);
			// Moves the left edge to currX and the top edge to 0; for example, bounds (-30, -10,
			// 70, 50) with currX 0 shift by (30, 10) to give a box of (0, 0, 100, 60), and currX
			// becomes 140.
			new LayoutPartition(networkView, component, null).shift(currX - bounds[0], -bounds[1]);
			currX += bounds[2] - bounds[0] + SPACING;
			height = Math.max(height, bounds[3] - bounds[1]);
		}
		// Drops the gap added after the last component; with no multi-node components currX is 0,
		// and max keeps the width at 0.
		double width = Math.max(0, currX - SPACING);
		if (!singleNodes.isEmpty()) {
			new GridLayoutAlgorithm(networkView, networkView.getModel(), singleNodes, SPACING, SPACING).doHorizontalLayout();
			double[] bounds = getBounds(singleNodes);
			// Single nodes start one SPACING below the tallest component, or at y = 0 when there
			// is no multi-node component.
			double top = height > 0 ? height + SPACING : 0;
			new LayoutPartition(networkView, singleNodes, null).shift(-bounds[0], top - bounds[1]);
			width = Math.max(width, bounds[2] - bounds[0]);
			height = top + bounds[3] - bounds[1];
		}
		// Gathers all nodes, single nodes included, from the unsorted list so that one shift moves
		// the whole layout.
		Set<View<CyNode>> all = new HashSet<View<CyNode>>();
		for (Set<View<CyNode>> component : components) {
			all.addAll(component);
		}
		// Turns the box from [0, width] x [0, height] into one centred on (0, 0).
		new LayoutPartition(networkView, all, null).shift(-width / 2, -height / 2);
		networkView.updateView();
		// For example, a width of 240 and a height of 60 return (320, 140).
		return new Pair<Double>(width + 2 * SPACING, height + 2 * SPACING);
	}

	/**
	 * @return minX, minY, maxX, maxY of the box around the node views' shapes
	 */
	private static double[] getBounds(Set<View<CyNode>> nodeViews) {
		// An empty set leaves these infinities in the result.
		double[] b = { Double.POSITIVE_INFINITY, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY,
				Double.NEGATIVE_INFINITY };
		for (View<CyNode> nodeView : nodeViews) {
			double x = nodeView.getVisualProperty(BasicVisualLexicon.NODE_X_LOCATION);
			double y = nodeView.getVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION);
			// The locations are node centres, so half the width and height reach the shape's
			// edges.
			double w = nodeView.getVisualProperty(BasicVisualLexicon.NODE_WIDTH) / 2;
			double h = nodeView.getVisualProperty(BasicVisualLexicon.NODE_HEIGHT) / 2;
			b[0] = Math.min(b[0], x - w);
			b[1] = Math.min(b[1], y - h);
			b[2] = Math.max(b[2], x + w);
			b[3] = Math.max(b[3], y + h);
		}
		return b;
	}
}
