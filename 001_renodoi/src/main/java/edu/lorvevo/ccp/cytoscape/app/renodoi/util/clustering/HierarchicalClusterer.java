package edu.lorvevo.ccp.cytoscape.app.renodoi.util.clustering;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.tree.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Average-linkage hierarchical clustering (Euclidean distance) of a heat map
 * matrix, one column per gene. The row tree has below its root one level of
 * group nodes per sorting column and the rows, labelled with their names, as
 * leaves. The rows are clustered inside each innermost group, the gene columns
 * over all rows.
 */
public class HierarchicalClusterer {

	private final double[][] values;
	private final Node tree;
	private final String[] rowNames;
	private final String[] columnNames;

	private double[][] sortedValues;
	private String[] sortedRowNames;
	private String[] sortedColumnNames;
	private Node sortedTree;

	public HierarchicalClusterer(double[][] values, Node tree, String[] rowNames, String[] columnNames) {
		this.values = values;
		this.tree = tree;
		this.rowNames = rowNames;
		this.columnNames = columnNames;
	}

	public void clusterMatrix() {
		int numColumns = columnNames.length;

		// gene columns in the leaf order of their clustering
		List<double[]> geneColumns = new ArrayList<double[]>();
		for (int j = 0; j < numColumns; j++) {
			double[] column = new double[values.length];
			for (int i = 0; i < values.length; i++)
				column[i] = values[i][j];
			geneColumns.add(column);
		}
		List<Integer> columnOrder = new ArrayList<Integer>();
		for (Node leaf : cluster(geneColumns).getLeaves(null))
			columnOrder.add(Integer.parseInt(leaf.getLabel()));

		List<Integer> rowOrder = new ArrayList<Integer>();
		sortedTree = copyAndCluster(tree, new boolean[rowNames.length], rowOrder);

		sortedValues = new double[rowOrder.size()][numColumns];
		sortedRowNames = new String[rowOrder.size()];
		sortedColumnNames = new String[numColumns];
		for (int i = 0; i < rowOrder.size(); i++) {
			sortedRowNames[i] = rowNames[rowOrder.get(i)];
			for (int j = 0; j < numColumns; j++)
				sortedValues[i][j] = values[rowOrder.get(i)][columnOrder.get(j)];
		}
		for (int j = 0; j < numColumns; j++)
			sortedColumnNames[j] = columnNames[columnOrder.get(j)];
	}

	/**
	 * Copies node; below an innermost group the copy gets the cluster tree of
	 * the group's rows. Appends the rows in their new order to rowOrder.
	 */
	private Node copyAndCluster(Node node, boolean[] used, List<Integer> rowOrder) {
		Node copy = new Node(node.getLabel());
		if (node.isLeaf() || !node.getChildren().get(0).isLeaf()) {
			if (node.isLeaf())
				rowOrder.add(rowOf(node.getLabel(), used));
			for (Node child : node.getChildren())
				copy.addChild(copyAndCluster(child, used, rowOrder));
			return copy;
		}
		List<Integer> rows = new ArrayList<Integer>();
		List<double[]> vectors = new ArrayList<double[]>();
		for (Node leaf : node.getChildren()) {
			int row = rowOf(leaf.getLabel(), used);
			rows.add(row);
			vectors.add(values[row]);
		}
		Node clusterRoot = cluster(vectors);
		for (Node leaf : clusterRoot.getLeaves(null)) {
			int row = rows.get(Integer.parseInt(leaf.getLabel()));
			rowOrder.add(row);
			leaf.setLabel(rowNames[row]);
		}
		for (Node child : clusterRoot.isLeaf() ? List.of(clusterRoot) : clusterRoot.getChildren())
			copy.addChild(child);
		return copy;
	}

	/** index of the first row with this name not used yet */
	private int rowOf(String name, boolean[] used) {
		for (int i = 0; i < rowNames.length; i++)
			if (!used[i] && rowNames[i].equals(name)) {
				used[i] = true;
				return i;
			}
		throw new IllegalArgumentException("HierarchicalClusterer: no row named " + name);
	}

	/**
	 * Average-linkage clustering; the leaves are labelled with the vectors'
	 * indices, the cluster holding the lower index first.
	 */
	private static Node cluster(List<double[]> vectors) {
		int n = vectors.size();
		List<Node> clusters = new ArrayList<Node>();
		List<Integer> ids = new ArrayList<Integer>(); // rows of d
		List<Integer> sizes = new ArrayList<Integer>();
		double[][] d = new double[n][n];
		for (int i = 0; i < n; i++) {
			clusters.add(new Node(String.valueOf(i)));
			ids.add(i);
			sizes.add(1);
			for (int j = 0; j < i; j++)
				d[i][j] = d[j][i] = distance(vectors.get(i), vectors.get(j));
		}
		if (n == 0)
			return new Node("");
		while (clusters.size() > 1) {
			int a = 0, b = 1;
			for (int x = 0; x < ids.size(); x++)
				for (int y = x + 1; y < ids.size(); y++)
					if (d[ids.get(x)][ids.get(y)] < d[ids.get(a)][ids.get(b)]) {
						a = x;
						b = y;
					}
			int ia = ids.get(a), ib = ids.get(b), sa = sizes.get(a), sb = sizes.get(b);
			for (int c : ids)
				d[ia][c] = d[c][ia] = (sa * d[ia][c] + sb * d[ib][c]) / (sa + sb);
			Node merged = new Node("");
			merged.addChild(clusters.get(a));
			merged.addChild(clusters.get(b));
			clusters.set(a, merged);
			sizes.set(a, sa + sb);
			clusters.remove(b);
			sizes.remove(b);
			ids.remove(b);
		}
		return clusters.get(0);
	}

	/** Euclidean distance over the entries that are numbers in both vectors */
	private static double distance(double[] x, double[] y) {
		double sum = 0;
		for (int k = 0; k < x.length; k++)
			if (!Double.isNaN(x[k]) && !Double.isNaN(y[k]))
				sum += (x[k] - y[k]) * (x[k] - y[k]);
		return Math.sqrt(sum);
	}

	public double[][] getSortedMatrixValues() {
		return sortedValues;
	}

	public String[] getSortedRowNames() {
		return sortedRowNames;
	}

	public String[] getSortedColumnNames() {
		return sortedColumnNames;
	}

	public Node getSortedRowTree() {
		return sortedTree;
	}
}
