/*
 * Places the chosen nodes so that their drawn distances match their graph distances within the
 * subgraph they form; other nodes are ignored. It computes all-pairs shortest paths and scales
 * them to the box, or to a size derived from the node count. It then moves one node at a time by
 * Newton-Raphson steps on the spring energy and finally writes all positions back.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;

/**
 * Kamada-Kawai layout of the subgraph of the given nodes
 */
public class BioKKLayoutAlgorithm extends AbstractForceLayoutAlgorithm {
	private static final int MAX_SWEEPS = 200;

	public BioKKLayoutAlgorithm(CyNetworkView networkView, Set<View<CyNode>> nodesToLayOut, boolean supportWeights,
			String weightColumn, LayoutBoundingBox boundingBox) {
		super(networkView, nodesToLayOut, supportWeights, weightColumn, boundingBox);
	}

	@Override
	public Object run() {
		List<View<CyNode>> views = new ArrayList<View<CyNode>>(nodesToLayOut);
		int n = views.size();
		// With fewer than two nodes there are no distances to match.
		if (n < 2) {
			return null;
		}
		HashMap<CyNode, Integer> index = new HashMap<CyNode, Integer>();
		for (int i = 0; i < n; i++) {
			index.put(views.get(i).getModel(), i);
		}

		// shortest path lengths in the subgraph, an edge being 1/weight long
		double[][] dist = new double[n][n];
		for (double[] row : dist) {
			Arrays.fill(row, Double.POSITIVE_INFINITY);
		}
		for (int i = 0; i < n; i++) {
			dist[i][i] = 0;
		}
		for (CyEdge edge : networkView.getModel().getEdgeList()) {
			Integer s = index.get(edge.getSource()), t = index.get(edge.getTarget());
			if (s != null && t != null && s != t) {
				// A heavier edge is shorter, and of parallel edges the shortest one is kept.
				dist[s][t] = dist[t][s] = Math.min(dist[s][t], 1d / getWeight(edge));
			}
		}
		// Floyd-Warshall over all n nodes, with cost cubic in n.
		for (int k = 0; k < n; k++) {
			for (int i = 0; i < n; i++) {
				for (int j = 0; j < n; j++) {
					dist[i][j] = Math.min(dist[i][j], dist[i][k] + dist[k][j]);
				}
			}
		}
		double maxDist = 1;
		for (double[] row : dist) {
			for (double d : row) {
				if (d < Double.POSITIVE_INFINITY) {
					maxDist = Math.max(maxDist, d);
				}
			}
		}
		for (double[] row : dist) { // unconnected pairs: a bit further than the furthest connected ones
			for (int j = 0; j < n; j++) {
				if (row[j] == Double.POSITIVE_INFINITY) {
					row[j] = maxDist + 1;
				}
			}
		}
		// Example: a path a-b-c of weight-1 edges plus a lone d gives maxDist 2; d's distances
		// become 3, and then maxDist becomes 3, so every distance fits within it.
		maxDist += 1;

		double side = boundingBox == null ? getMaxDimension(n)
				: Math.min(boundingBox.getDeltaX(), boundingBox.getDeltaY());
		// Pixels per unit of graph distance: with no box and n = 4 the side is 200, so with
		// maxDist 3 a unit is about 66.7 long.
		double length = side / maxDist;
		double[] x = new double[n], y = new double[n];
		double cx = 0, cy = 0;
		for (int i = 0; i < n; i++) {
			x[i] = views.get(i).getVisualProperty(BasicVisualLexicon.NODE_X_LOCATION);
			y[i] = views.get(i).getVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION);
			cx += x[i] / n;
			cy += y[i] / n;
		}
		// A box sets the centre; otherwise the centre is the mean of the current positions.
		if (boundingBox != null) {
			cx = boundingBox.getCenterX();
			cy = boundingBox.getCenterY();
		}
		if (hasCoincidingNodes(x, y)) { // start from a circle
			for (int i = 0; i < n; i++) {
				x[i] = cx + side / 3 * Math.cos(2 * Math.PI * i / n);
				y[i] = cy + side / 3 * Math.sin(2 * Math.PI * i / n);
			}
		}

		// Newton-Raphson steps on one node at a time until no node feels a force
		for (int sweep = 0; sweep < MAX_SWEEPS; sweep++) {
			double maxDelta = 0;
			for (int m = 0; m < n; m++) {
				double ex = 0, ey = 0, exx = 0, exy = 0, eyy = 0;
				for (int i = 0; i < n; i++) {
					if (i == m) {
						continue;
					}
					double dx = x[m] - x[i], dy = y[m] - y[i];
					// The floor on d keeps the terms finite for nodes on one spot; each spring is
					// weakened by the square of its graph distance.
					double d = Math.max(1e-3, Math.sqrt(dx * dx + dy * dy));
					double spring = 1d / (dist[m][i] * dist[m][i]);
					double l = length * dist[m][i];
					ex += spring * (dx - l * dx / d);
					ey += spring * (dy - l * dy / d);
					exx += spring * (1 - l * dy * dy / (d * d * d));
					exy += spring * l * dx * dy / (d * d * d);
					eyy += spring * (1 - l * dx * dx / (d * d * d));
				}
				// The gradient's size is taken before this node moves, so the stop test uses the
				// forces each node felt at its turn.
				maxDelta = Math.max(maxDelta, Math.sqrt(ex * ex + ey * ey));
				double det = exx * eyy - exy * exy;
				// Solves the 2×2 Newton system for the node's step; with a singular Hessian the
				// node stays put for this sweep.
				if (det != 0) {
					x[m] += (exy * ey - eyy * ex) / det;
					y[m] += (exy * ex - exx * ey) / det;
				}
				if (boundingBox != null) {
					x[m] = boundingBox.putWithinXRange(x[m]);
					y[m] = boundingBox.putWithinYRange(y[m]);
				}
			}
			// Stops once no node's force exceeded one percent of the unit length; otherwise it
			// stops after MAX_SWEEPS.
			if (maxDelta < 0.01 * length) {
				break;
			}
		}
		for (int i = 0; i < n; i++) {
			setLocation(views.get(i), x[i], y[i]);
		}
		return null;
	}

	private static boolean hasCoincidingNodes(double[] x, double[] y) {
		for (int i = 0; i < x.length; i++) {
			for (int j = i + 1; j < x.length; j++) {
				if (Math.abs(x[i] - x[j]) < 1e-3 && Math.abs(y[i] - y[j]) < 1e-3) {
					return true;
				}
			}
		}
		return false;
	}
}
