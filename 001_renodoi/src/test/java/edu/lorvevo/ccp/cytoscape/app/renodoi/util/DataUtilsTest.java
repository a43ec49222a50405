package edu.lorvevo.ccp.cytoscape.app.renodoi.util;

import static edu.lorvevo.ccp.cytoscape.app.renodoi.io.DoILoaderTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.lorvevo.ccp.cytoscape.app.renodoi.io.ExpertsLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.junit.Test;

/**
 * Tests how DataUtils recognises generated networks, label nodes and the genes of group nodes.
 */
public class DataUtilsTest {

	@Test
	public void namingRulesOfGeneratedNetworksGroupsAndLabels() {
		CyNetworkView inters = view("Experts intersection network(2)", "0:KEGG:Apoptosis pp [0, 1]");
		// "&& N(2)" is the network's label node, "0:KEGG:Apoptosis" a sub-expert label node.
		CyNetworkView sub = view("Experts-based subnetwork(2)", "7157 pp 672", "0:KEGG:Apoptosis", "&& N(2)");
		CyNetworkView superInters = view("Super Experts intersection network(2)+(3)", "[0, 1]");
		CyNetworkView superSub = view("Super Experts-based subnetwork(2)+(3)", "7157");
		CyNetworkView main = view("main.sif", "7157 pp 672");
		Set<CyNetworkView> views = new LinkedHashSet<CyNetworkView>(Arrays.asList(inters, sub, superInters, superSub, main));

		// main.sif matches none of the generated-network names, so it is the main view.
		assertSame(main, DataUtils.getMainNetworkView(views));
		assertSame(sub, DataUtils.getNetworkViewByName(views, "Experts-based subnetwork(2)"));
		assertTrue(DataUtils.isExpertsIntersectionNetworkView(inters, false));
		assertFalse(DataUtils.isExpertsIntersectionNetworkView(superInters, false));
		// The flag also admits "Super" intersection networks; a subnetwork fails either way.
		assertTrue(DataUtils.isExpertsIntersectionNetworkView(superInters, true));
		assertFalse(DataUtils.isExpertsIntersectionNetworkView(sub, true));
		assertEquals("(2)", DataUtils.getNetworkIDString(sub));
		assertEquals("(2)+(3)", DataUtils.getNetworkIDString(superSub));
		assertEquals("&& N(2)", DataUtils.getNetworkNodeLabel(sub));

		assertEquals("KEGG:Apoptosis", DataUtils.getSubExpertLabel(ExpertsLoader.getExpertIdentifier("KEGG"), "Apoptosis"));
		assertEquals(Arrays.asList("0:KEGG:Apoptosis"), DataUtils.getSubExpertLabelNodes(inters));
		assertEquals(Arrays.asList("0:KEGG:Apoptosis"), DataUtils.getSubExpertLabelNodes(sub));
		// Label and sub-expert nodes are left out, so only the two genes remain.
		assertEquals(Arrays.asList("7157", "672"), DataUtils.getAllNoneLabelNodeNames(sub));
		assertEquals(1, DataUtils.getNetworkNodeLabelViews(sub).size());

		CyNetwork network = inters.getModel();
		CyNode group = network.getNodeList().get(1);
		network.getDefaultNodeTable().createColumn(ExpertsLoader.EXPERT_ANNOT_COLUMN, String.class, false);
		String annotation = DataUtils.getStringFromArrayList(new ArrayList<String>(Arrays.asList("7157", "672")));
		network.getRow(group).set(ExpertsLoader.EXPERT_ANNOT_COLUMN, annotation);
		assertEquals("7157///672", annotation);
		assertEquals(Arrays.asList("7157", "672"), DataUtils.getAllocatedNodes(network, group));
		// Both allocated names exist as nodes in main.
		assertEquals(2, DataUtils.getAllocatedNodeViews(DataUtils.getAllocatedNodes(network, group), main).size());
		// An edge name "A - B" splits into its two node names.
		assertEquals("[7157, 672]", DataUtils.getNodesNamesOfEdge("7157 - 672").toString());
	}
}
