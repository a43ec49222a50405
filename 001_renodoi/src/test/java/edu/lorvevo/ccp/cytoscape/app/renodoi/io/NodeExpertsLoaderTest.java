package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import static edu.lorvevo.ccp.cytoscape.app.renodoi.io.DoILoaderTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.CommonNodeExpertsContextMenuFactory;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.NodeExpertsContextMenuFactory;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.RenodoiPanel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.standin.ApplicationManager;
import org.cytoscape.standin.NetworkFactory;
import org.cytoscape.standin.NetworkViewFactory;
import org.cytoscape.standin.NetworkViewManager;
import org.cytoscape.standin.TableManager;
import org.cytoscape.view.model.CyNetworkView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the context menus that list node experts' terms, links, PMIDs and edge evidence.
 */
public class NodeExpertsLoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private void write(String name, String content) throws Exception {
		Files.write(new File(folder.getRoot(), name).toPath(), content.getBytes());
	}

	@Test
	public void menuHoldsTheNodesTermsOfEachExpert() throws Exception {
		write("KEGG.NodeIds.txt", "KEGG URLBASE: http://kegg/?id= URLEND: &o=1\nMapping File: kegg.txt\n"
				+ "TP53 = hsa04115 PMID:1 PMID:2, hsa04110\nBRCA1 = hsa03440\n");
		write("kegg.txt", "hsa04115 p53 signaling pathway\nhsa04110 Cell cycle\n");
		write("GO.NodeIds.txt", "GO URLBASE: http://go/\nMapping File: go.txt\nTP53 = GO:0006915 PMID:3\n");
		write("go.txt", "GO:0006915 apoptotic process\n");
		CyNetwork network = new NetworkFactory().createNetwork();
		List<CyNode> nodes = new ArrayList<CyNode>();
		for (String name : new String[] { "TP53", "BRCA1", "MYC" }) {
			nodes.add(network.addNode());
			network.getRow(nodes.get(nodes.size() - 1)).set(CyNetwork.NAME, name);
		}
		CyNetworkView view = new NetworkViewFactory().createNetworkView(network);
		List<String> opened = new ArrayList<String>();
		// The URL opener only records URLs, so the test opens no browser.
		NodeExpertsLoader loader = new NodeExpertsLoader(folder.getRoot().getPath(), url -> opened.add(url), panel(view));
		assertTrue(loader.initialized());

		NodeExpertsContextMenuFactory factory = new NodeExpertsContextMenuFactory(loader);
		JMenu menu = (JMenu) factory.createMenuItem(view, view.getNodeView(nodes.get(0))).getMenuItem();
		assertEquals("RenoDoI - Node Experts", menu.getText());
		assertEquals(2, menu.getItemCount());
		// Experts are listed by name, GO before KEGG.
		JMenu go = (JMenu) menu.getItem(0), kegg = (JMenu) menu.getItem(1);
		assertEquals("GO", go.getText());
		assertEquals("apoptotic process", go.getItem(0).getText());
		assertEquals("KEGG", kegg.getText());
		assertEquals(Arrays.asList("p53 signaling pathway", "Cell cycle"),
				Arrays.asList(kegg.getItem(0).getText(), kegg.getItem(1).getText()));
		kegg.getItem(1).doClick();
		go.getItem(0).doClick();
		// A link is URL start + code + URL end; GO has no URL end, so its link ends with the code.
		assertEquals(Arrays.asList("http://kegg/?id=hsa04110&o=1", "http://go/GO:0006915"), opened);

		// MYC has no terms: the factory hides the menu
		assertFalse(factory.createMenuItem(view, view.getNodeView(nodes.get(2))).getMenuItem().isVisible());
	}

	/** an expert without mapping file, whose attributes start on the second line; evidence after a blank line */
	@Test
	public void edgeMenuOfExpertWithoutMappingFileAndEvidenceAfterBlankLine() throws Exception {
		write("Mine.NodeIds.txt", "Mine URLBASE: http://mine/?id=\nTP53 = M1 PMID:5\nMDM2 = M1 PMID:6\nCDKN1A = M1\n");
		// "MDM2(two hybrid)TP53" names the edge's two nodes and, in brackets, the evidence method.
		write("edgeEvidence.txt", "\nMDM2(two hybrid)TP53 = PMID:7\n");
		CyNetworkView view = view("main", "TP53 pp MDM2", "MDM2 pp CDKN1A");
		List<String> opened = new ArrayList<String>();
		CommonNodeExpertsContextMenuFactory factory = new CommonNodeExpertsContextMenuFactory(new CommonNodeExpertsLoader(
				folder.getRoot().getPath(), url -> opened.add(url), panel(view), null));
		List<CyEdge> edges = view.getModel().getEdgeList();

		JMenu menu = (JMenu) factory.createMenuItem(view, view.getEdgeView(edges.get(0))).getMenuItem();
		JMenu term = (JMenu) ((JMenu) menu.getItem(0)).getItem(0);
		assertEquals("Mine", menu.getItem(0).getText());
		assertEquals("M1", term.getText()); // the code, as there is no mapping file
		// The PMIDs of both edge ends are gathered under the term they share.
		assertEquals(3, term.getItemCount()); // the term's link and the PMIDs 5 and 6
		assertEquals("two hybrid", menu.getItem(2).getText());
		assertEquals("PMID:7", ((JMenu) menu.getItem(2)).getItem(0).getText());

		menu = (JMenu) factory.createMenuItem(view, view.getEdgeView(edges.get(1))).getMenuItem();
		((JMenu) ((JMenu) menu.getItem(0)).getItem(0)).getItem(0).doClick();
		// Waits until events the click queued on the event thread have run, so the URL is recorded
		// before the check.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals(Arrays.asList("http://mine/?id=M1"), opened);
	}

	private static RenodoiPanel panel(CyNetworkView view) {
		NetworkViewManager viewManager = new NetworkViewManager();
		viewManager.addNetworkView(view);
		return new RenodoiPanel(new ApplicationManager(), null, null, null, null, viewManager, null, null, null, null, null, null,
				new TableManager(), null, null, null);
	}
}
