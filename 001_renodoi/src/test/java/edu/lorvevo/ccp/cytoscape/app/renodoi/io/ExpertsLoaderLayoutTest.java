package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.RenodoiPanel;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.DataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.standin.ApplicationManager;
import org.cytoscape.standin.NetworkFactory;
import org.cytoscape.standin.NetworkManager;
import org.cytoscape.standin.NetworkViewFactory;
import org.cytoscape.standin.NetworkViewManager;
import org.cytoscape.standin.TableManager;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;
import org.junit.Test;

/**
 * Tests the intersection network built from sub-expert gene sets and the layout of selected nodes.
 */
public class ExpertsLoaderLayoutTest {

	private static double x(View<CyNode> v) {
		return v.getVisualProperty(BasicVisualLexicon.NODE_X_LOCATION);
	}

	private static double y(View<CyNode> v) {
		return v.getVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION);
	}

	private static String name(CyNetwork network, CyNode node) {
		return network.getRow(node).get(CyNetwork.NAME, String.class);
	}

	@Test
	public void intersectionNetworkHasGroupNodesSubsetEdgesAndFitsItsView() {
		// G3 is in two sets; GO:apoptosis shares no gene with the others.
		Map<String, ArrayList<String>> sets = new HashMap<String, ArrayList<String>>();
		sets.put("KEGG:glycolysis", new ArrayList<String>(Arrays.asList("G1", "G2", "G3")));
		sets.put("KEGG:tca", new ArrayList<String>(Arrays.asList("G3", "G4")));
		sets.put("GO:apoptosis", new ArrayList<String>(Arrays.asList("G5")));
		NetworkViewManager viewManager = new NetworkViewManager();
		RenodoiPanel panel = panel(viewManager);
		// The 3 becomes the network's id, shown as "(3)" in its name.
		String name = new ExpertsLoader(new HashSet<String>()).generateExpertsIntersectionNetwork(sets, 3,
				new NetworkFactory(), new NetworkManager(), viewManager, new NetworkViewFactory(), panel);
		assertEquals("Experts intersection network(3)", name);

		CyNetworkView view = DataUtils.getNetworkViewByName(viewManager.getNetworkViewSet(), name);
		CyNetwork network = view.getModel();
		Map<String, String> annotations = new HashMap<String, String>();
		for (CyNode node : network.getNodeList()) {
			annotations.put(name(network, node), network.getRow(node).get(ExpertsLoader.EXPERT_ANNOT_COLUMN, String.class));
		}
		// Set nodes are prefixed by their index in sorted key order; the node shared by sets 1 and
		// 2 is named "[1, 2]".
		assertEquals(new TreeSet<String>(Arrays.asList("0:GO:apoptosis", "1:KEGG:glycolysis", "2:KEGG:tca", "[1, 2]")),
				annotations.keySet());
		// G3 moves out of the glycolysis node into "[1, 2]"; annotations join genes with "///".
		assertEquals(new TreeSet<String>(Arrays.asList("G1", "G2")),
				new TreeSet<String>(Arrays.asList(annotations.get("1:KEGG:glycolysis").split("///"))));
		assertEquals("G3", annotations.get("[1, 2]"));

		Set<String> edges = new TreeSet<String>();
		for (CyEdge edge : network.getEdgeList()) {
			edges.add(name(network, edge.getSource()) + " > " + name(network, edge.getTarget()));
		}
		// Edges run from each set to the intersection it feeds; GO:apoptosis, with no overlap,
		// gets none.
		assertEquals(new TreeSet<String>(Arrays.asList("1:KEGG:glycolysis > [1, 2]", "2:KEGG:tca > [1, 2]")), edges);

		double width = view.getVisualProperty(BasicVisualLexicon.NETWORK_WIDTH);
		double height = view.getVisualProperty(BasicVisualLexicon.NETWORK_HEIGHT);
		Set<String> positions = new HashSet<String>();
		for (View<CyNode> nodeView : view.getNodeViews()) {
			// Every node lies within half the network's width and height of the origin, so the
			// view fits all of them.
			assertTrue(Math.abs(x(nodeView)) <= width / 2 && Math.abs(y(nodeView)) <= height / 2);
			positions.add(Math.round(x(nodeView)) + "," + Math.round(y(nodeView)));
		}
		// Four distinct rounded positions: no two nodes share a spot.
		assertEquals(4, positions.size());
	}

	@Test
	public void sublayoutMovesOnlyTheSelectedNodes() {
		CyNetwork network = new NetworkFactory().createNetwork();
		CyNode[] nodes = new CyNode[4];
		for (int i = 0; i < 4; i++) {
			nodes[i] = network.addNode();
		}
		for (int i = 0; i < 3; i++) {
			network.addEdge(nodes[i], nodes[i + 1], false);
		}
		CyNetworkView view = new NetworkViewFactory().createNetworkView(network);
		// Only nodes 2 and 3 are selected below; nodes 0 and 1 must keep these coordinates.
		double[][] xy = { { -100, 0 }, { 100, 0 }, { -50, 50 }, { 50, -50 } };
		for (int i = 0; i < 4; i++) {
			view.getNodeView(nodes[i]).setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, xy[i][0]);
			view.getNodeView(nodes[i]).setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, xy[i][1]);
		}
		network.getRow(nodes[2]).set(CyNetwork.SELECTED, true);
		network.getRow(nodes[3]).set(CyNetwork.SELECTED, true);

		ExpertsLoader.doSublayout(view);

		for (int i = 0; i < 2; i++) {
			assertEquals(xy[i][0], x(view.getNodeView(nodes[i])), 1e-9);
			assertEquals(xy[i][1], y(view.getNodeView(nodes[i])), 1e-9);
		}
		View<CyNode> c = view.getNodeView(nodes[2]), d = view.getNodeView(nodes[3]);
		assertFalse(x(c) == 0 && y(c) == 0);
		// The moved nodes end up away from the origin and more than 10 apart.
		assertTrue(Math.hypot(x(c) - x(d), y(c) - y(d)) > 10);
	}

	/** the panel over a view manager that already shows a main network */
	private static RenodoiPanel panel(NetworkViewManager viewManager) {
		CyNetwork main = new NetworkFactory().createNetwork();
		main.getRow(main).set(CyNetwork.NAME, "main");
		// The panel is given a view manager that already holds a main network's view.
		viewManager.addNetworkView(new NetworkViewFactory().createNetworkView(main));
		return new RenodoiPanel(new ApplicationManager(), null, null, null, null, viewManager, null, null, null, null, null,
				null, new TableManager(), null, null, null);
	}
}
