package edu.lorvevo.ccp.cytoscape.app.renodoi.util.clustering;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.tree.Node;

import org.junit.Test;

/**
 * Tests clustering rows within each group of the tree, and columns over all rows.
 */
public class HierarchicalClustererTest {

	private static Node group(String label, String... rows) {
		Node group = new Node(label);
		for (String row : rows) {
			group.addChild(new Node(row));
		}
		return group;
	}

	@Test
	public void clustersRowsInsideEachGroupAndGeneColumnsOverAllRows() {
		Node tree = new Node("");
		tree.addChild(group("g1", "r1", "r2", "r3"));
		tree.addChild(group("g2", "r4", "r5"));
		// In g1, r1 {0,4,0} and r3 {1,4,1} are closest, so they pair first. Columns GA and GC are
		// equal in every row, so they pair first.
		double[][] values = { { 0, 4, 0 }, { 10, 0, 10 }, { 1, 4, 1 }, { 5, 0, 5 }, { 6, 0, 6 } };
		HierarchicalClusterer clusterer = new HierarchicalClusterer(values, tree,
				new String[] { "r1", "r2", "r3", "r4", "r5" }, new String[] { "GA", "GB", "GC" });
		clusterer.clusterMatrix();

		// Rows move only within their group; g2 keeps r4, r5.
		assertArrayEquals(new String[] { "r1", "r3", "r2", "r4", "r5" }, clusterer.getSortedRowNames());
		assertArrayEquals(new String[] { "GA", "GC", "GB" }, clusterer.getSortedColumnNames());
		// Sorted row 1 is r3 with columns GA, GC, GB: 1, 1, 4.
		assertArrayEquals(new double[] { 1, 1, 4 }, clusterer.getSortedMatrixValues()[1], 0);
		assertEquals("[g1[[r1, r3], r2], g2[r4, r5]]", clusterer.getSortedRowTree().toString());
	}
}
