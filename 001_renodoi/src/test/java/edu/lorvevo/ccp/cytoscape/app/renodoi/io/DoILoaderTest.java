package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Set;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.standin.NetworkFactory;
import org.cytoscape.standin.NetworkViewFactory;
import org.cytoscape.view.model.CyNetworkView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests DoILoader's gene mapping and its node-based and edge-based DoI import against a
 * three-node, two-edge network.
 */
public class DoILoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** a view of a new network of that name; each line is "A pp B" (an edge) or "A" (a lone node) */
	public static CyNetworkView view(String name, String... lines) {
		CyNetwork network = new NetworkFactory().createNetwork();
		network.getRow(network).set(CyNetwork.NAME, name);
		// Each line is split on " pp ", so a line without it gives one name and so one node
		// without edges.
		for (String line : lines) {
			String[] names = line.split(" pp ");
			CyNode[] nodes = new CyNode[names.length];
			for (int i = 0; i < names.length; i++) {
				// An existing node of the same name is reused, so "672" in both lines becomes one
				// node shared by two edges.
				for (CyNode node : network.getNodeList())
					if (names[i].equals(network.getRow(node).get(CyNetwork.NAME, String.class)))
						nodes[i] = node;
				if (nodes[i] == null)
					network.getRow(nodes[i] = network.addNode()).set(CyNetwork.NAME, names[i]);
			}
			// Only two-name lines add an edge, named "A (pp) B", the name that row() looks up.
			if (nodes.length == 2)
				network.getRow(network.addEdge(nodes[0], nodes[1], false)).set(CyNetwork.NAME, names[0] + " (pp) " + names[1]);
		}
		return new NetworkViewFactory().createNetworkView(network);
	}

	public static CyRow row(CyNetworkView view, String name) {
		CyNetwork network = view.getModel();
		// Nodes are searched before edges, so a node takes precedence over an edge of the same
		// name.
		for (CyNode node : network.getNodeList())
			if (name.equals(network.getRow(node).get(CyNetwork.NAME, String.class)))
				return network.getRow(node);
		for (CyEdge edge : network.getEdgeList())
			if (name.equals(network.getRow(edge).get(CyNetwork.NAME, String.class)))
				return network.getRow(edge);
		// A name with no node or edge fails the test, with that name as the message.
		throw new AssertionError(name);
	}

	private File file(String name, String content) throws IOException {
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), content.getBytes());
		return file;
	}

	/** the main view (7157 - 672 - 1956) after an intersection network's view, which must stay without DoI values */
	private Set<CyNetworkView> importDoI(String doiContent, DoILoader.DoiSourceType type) throws IOException {
		CyNetworkView main = view("main", "7157 pp 672", "672 pp 1956");
		Set<CyNetworkView> views = new LinkedHashSet<CyNetworkView>();
		views.add(view(ExpertsLoader.DEFAULT_EXPERTS_INTERSECTION_NETWORK_NAME + "(1)", "0:KEGG:Apoptosis"));
		views.add(main);
		// The "1956" line has no symbol, so 1956 gets no mapping; the symbol tp53 is stored
		// upper-cased as TP53.
		DoILoader loader = new DoILoader(file("x.geneID2Symbol.csv", "geneId,symbol\n7157,tp53\n672,brca1\n1956\n"), main);
		assertEquals("TP53", main.getModel().getRow(main.getModel().getNodeList().get(0)).get(DoILoader.GENE_SYMBOL_COLUMN, String.class));
		assertNull(loader.getGeneId2StringMapping().get("1956"));
		assertTrue(loader.importDoIvalues(file("doi.csv", doiContent), "DoI*-test", views, type));
		// The LinkedHashSet keeps insertion order, so the first view is the intersection network.
		assertNull(views.iterator().next().getModel().getDefaultNodeTable().getColumn("DoI*-test"));
		return views;
	}

	@Test
	public void nodeBasedImportMapsSymbolsSkipsBadLinesAndGivesEdgesTheMinimum() throws IOException {
		// The blank line, "high", the unknown 9999 and the "1956" line without a value are
		// skipped, leaving 1956 at 0. An edge takes the lower of its ends: min(0.8, 0.5) = 0.5 and
		// min(0.5, 0) = 0.
		Set<CyNetworkView> views = importDoI("gene,value\ntp53,0.8\n\n672,0.5\n1956,high\n9999,0.3\n1956\n", DoILoader.DoiSourceType.NODE);
		// Index 1 is the main view because of the set's insertion order.
		CyNetworkView main = views.toArray(new CyNetworkView[0])[1];
		assertEquals(0.8, row(main, "7157").get("DoI*-test", Double.class), 0);
		assertEquals(0.5, row(main, "672").get("DoI*-test", Double.class), 0);
		assertEquals(0.0, row(main, "1956").get("DoI*-test", Double.class), 0);
		assertEquals(0.5, row(main, "7157 (pp) 672").get("DoI*-test", Double.class), 0);
		assertEquals(0.0, row(main, "672 (pp) 1956").get("DoI*-test", Double.class), 0);
	}

	@Test
	public void edgeBasedImportMapsSymbolsSkipsBadLinesAndGivesNodesTheMaximum() throws IOException {
		// "672,TP53" finds the edge 7157 - 672 by symbol and in either order. "bad", the unknown
		// 9999 and the line without a value are skipped. A node takes the highest value of its
		// edges, so 672 gets max(0.9, 0) = 0.9.
		Set<CyNetworkView> views = importDoI("gene1,gene2,value\n672,TP53,0.9\n\n672,1956,bad\n1956,9999,0.3\n1956,672\n", DoILoader.DoiSourceType.EDGE);
		CyNetworkView main = views.toArray(new CyNetworkView[0])[1];
		assertEquals(0.9, row(main, "7157 (pp) 672").get("DoI*-test", Double.class), 0);
		assertEquals(0.0, row(main, "672 (pp) 1956").get("DoI*-test", Double.class), 0);
		assertEquals(0.9, row(main, "7157").get("DoI*-test", Double.class), 0);
		assertEquals(0.9, row(main, "672").get("DoI*-test", Double.class), 0);
		assertEquals(0.0, row(main, "1956").get("DoI*-test", Double.class), 0);
	}
}
