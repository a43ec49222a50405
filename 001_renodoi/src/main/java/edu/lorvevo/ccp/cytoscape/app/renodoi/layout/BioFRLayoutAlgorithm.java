/*
 * Moves the chosen nodes by Fruchterman-Reingold forces. Every visible node joined to a chosen
 * node by an edge stays fixed but still pushes and pulls on it. Positions are copied into arrays
 * and moved for a fixed number of rounds with a cooling step limit. Only the chosen nodes' views
 * are written back at the end.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;

/**
 * Fruchterman-Reingold layout of the given nodes; the other visible nodes stay
 * put, those with an edge to a moving node repel and pull it along that edge
 */
public class BioFRLayoutAlgorithm extends AbstractForceLayoutAlgorithm {
	private static final int ITERATIONS = 300;

	private final boolean randomize;

	public BioFRLayoutAlgorithm(CyNetworkView networkView, Set<View<CyNode>> nodesToLayOut, boolean supportWeights,
			String weightColumn, LayoutBoundingBox boundingBox, boolean randomize) {
		super(networkView, nodesToLayOut, supportWeights, weightColumn, boundingBox);
		this.randomize = randomize;
	}

	@Override
	public Object run() {
		List<View<CyNode>> views = new ArrayList<View<CyNode>>(nodesToLayOut);
		int m = views.size(); // moving nodes first, then the fixed neighbours
		if (m == 0) {
			return null;
		}
		HashMap<CyNode, Integer> index = new HashMap<CyNode, Integer>();
		for (int i = 0; i < m; i++) {
			index.put(views.get(i).getModel(), i);
		}
		List<int[]> edges = new ArrayList<int[]>();
		List<Double> weights = new ArrayList<Double>();
		for (CyEdge edge : networkView.getModel().getEdgeList()) {
			CyNode source = edge.getSource(), target = edge.getTarget();
			// Self-loops and edges with no moving end are skipped. A neighbour joins the arrays
			// only if it has a visible view, and an edge counts only when both its ends are in the
			// arrays.
			if (source == target || (!index.containsKey(source) && !index.containsKey(target))) {
				continue;
			}
			for (CyNode node : new CyNode[] { source, target }) {
				View<CyNode> nodeView = networkView.getNodeView(node);
				if (!index.containsKey(node) && nodeView != null
						&& nodeView.getVisualProperty(BasicVisualLexicon.NODE_VISIBLE)) {
					index.put(node, views.size());
					views.add(nodeView);
				}
			}
			if (index.containsKey(source) && index.containsKey(target)) {
				edges.add(new int[] { index.get(source), index.get(target) });
				weights.add(getWeight(edge));
			}
		}

		int n = views.size();
		double[] x = new double[n], y = new double[n];
		for (int i = 0; i < n; i++) {
			x[i] = views.get(i).getVisualProperty(BasicVisualLexicon.NODE_X_LOCATION);
			y[i] = views.get(i).getVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION);
		}
		double width = boundingBox == null ? getMaxDimension(m) : boundingBox.getDeltaX();
		double height = boundingBox == null ? getMaxDimension(m) : boundingBox.getDeltaY();
		// Ideal edge length, taken from the area per moving node: with no box and m = 4, width and
		// height are 200, so k = 100.
		double k = Math.max(1d, Math.sqrt(width * height / m));
		// Seeded with the moving-node count, so equal inputs give the same layout.
		Random random = new Random(m);
		if (randomize) {
			double cx = boundingBox == null ? 0 : boundingBox.getCenterX();
			double cy = boundingBox == null ? 0 : boundingBox.getCenterY();
			for (int i = 0; i < m; i++) {
				x[i] = cx + (random.nextDouble() - 0.5) * width;
				y[i] = cy + (random.nextDouble() - 0.5) * height;
			}
		}

		double temperature = Math.max(width, height) / 10d;
		for (int iter = 0; iter < ITERATIONS; iter++) {
			double[] dispX = new double[n], dispY = new double[n];
			for (int i = 0; i < m; i++) {
				// Pairs start from moving nodes only, so pairs of two fixed nodes are skipped;
				// fixed nodes still collect displacements but are never moved.
				for (int j = i + 1; j < n; j++) {
					double dx = x[i] - x[j], dy = y[i] - y[j];
					double d = Math.sqrt(dx * dx + dy * dy);
					if (d < 0.01) { // nodes on one spot: push apart in a random direction
						double phi = random.nextDouble() * 2 * Math.PI;
						dx = 0.01 * Math.cos(phi);
						dy = 0.01 * Math.sin(phi);
						d = 0.01;
					}
					// Repulsion has size k²/d along the pair's direction; the attraction below has
					// size d²/k, scaled by the edge weight.
					double f = k * k / d / d;
					dispX[i] += dx * f;
					dispY[i] += dy * f;
					dispX[j] -= dx * f;
					dispY[j] -= dy * f;
				}
			}
			for (int e = 0; e < edges.size(); e++) {
				int s = edges.get(e)[0], t = edges.get(e)[1];
				double dx = x[s] - x[t], dy = y[s] - y[t];
				double f = Math.sqrt(dx * dx + dy * dy) / k * weights.get(e);
				dispX[s] -= dx * f;
				dispY[s] -= dy * f;
				dispX[t] += dx * f;
				dispY[t] += dy * f;
			}
			// The step limit falls linearly from a tenth of the larger side: for a 200 side it is
			// 20 in the first round and 10 halfway through.
			double t = temperature * (1d - (double) iter / ITERATIONS);
			for (int i = 0; i < m; i++) {
				double len = Math.sqrt(dispX[i] * dispX[i] + dispY[i] * dispY[i]);
				if (len > 0) {
					// Each moving node shifts along its displacement by no more than t.
					x[i] += dispX[i] / len * Math.min(len, t);
					y[i] += dispY[i] / len * Math.min(len, t);
				}
				if (boundingBox != null) {
					x[i] = boundingBox.putWithinXRange(x[i]);
					y[i] = boundingBox.putWithinYRange(y[i]);
				}
			}
		}
		for (int i = 0; i < m; i++) {
			setLocation(views.get(i), x[i], y[i]);
		}
		return null;
	}
}
