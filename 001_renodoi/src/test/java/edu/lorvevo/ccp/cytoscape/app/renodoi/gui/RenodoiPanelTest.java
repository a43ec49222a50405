package edu.lorvevo.ccp.cytoscape.app.renodoi.gui;

import static org.junit.Assert.assertEquals;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog.ExpertsRankingDialog;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog.SelectSortingColumnsDialog;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap.HeatMapViewer;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.DoILoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.ExperimentalDataLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.ExpertsLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.DataUtils;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.cytoscape.application.swing.CyAction;
import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.application.swing.CytoPanel;
import org.cytoscape.application.swing.CytoPanelName;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.subnetwork.CySubNetwork;
import org.cytoscape.standin.ApplicationManager;
import org.cytoscape.standin.NetworkFactory;
import org.cytoscape.standin.NetworkManager;
import org.cytoscape.standin.NetworkViewFactory;
import org.cytoscape.standin.NetworkViewManager;
import org.cytoscape.standin.RootNetworkManager;
import org.cytoscape.standin.TableFactory;
import org.cytoscape.standin.TableManager;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RenodoiPanelTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final NetworkViewManager viewManager = new NetworkViewManager();
	private final ApplicationManager applicationManager = new ApplicationManager();
	private CyNetwork network;
	private CyNetworkView mainView;

	/**
	 * The desktop returns no frame, so dialogs get no owner, and registering actions does nothing.
	 */
	private final CySwingApplication desktop = new CySwingApplication() {
		public JFrame getJFrame() {
			return null;
		}

		public CytoPanel getCytoPanel(CytoPanelName name) {
			return null;
		}

		public void addAction(CyAction action) {
		}

		public void removeAction(CyAction action) {
		}
	};

	/** main network G1..G5 with edges G1-G2, G2-G3, G1-G3, G3-G4, G4-G5; the symbol of Gi is Si */
	@Before
	public void setUp() throws IOException {
		network = new NetworkFactory().createNetwork();
		network.getRow(network).set(CyNetwork.NAME, "net");
		CyNode[] nodes = new CyNode[5];
		for (int i = 0; i < 5; i++) {
			nodes[i] = network.addNode();
			network.getRow(nodes[i]).set(CyNetwork.NAME, "G" + (i + 1));
		}
		int[][] edges = { { 0, 1 }, { 1, 2 }, { 0, 2 }, { 2, 3 }, { 3, 4 } };
		for (int[] edge : edges)
			network.addEdge(nodes[edge[0]], nodes[edge[1]], false);
		mainView = new NetworkViewFactory().createNetworkView(network);
		viewManager.addNetworkView(mainView);
		applicationManager.setCurrentNetworkView(mainView);
		// The panel reads this gene-to-symbol file; setSelectedGenes relies on the mapping G2 to
		// S2.
		write("x.geneID2Symbol.csv", "geneId,symbol\nG1,S1\nG2,S2\nG3,S3\nG4,S4\nG5,S5\n");
	}

	@After
	public void disposeWindows() {
		for (Window window : Window.getWindows())
			window.dispose();
	}

	private File write(String name, String text) throws IOException {
		File file = new File(folder.getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	private RenodoiPanel panel() {
		return new RenodoiPanel(applicationManager, desktop, null, new File(folder.getRoot(), "x.geneID2Symbol.csv"),
				folder.getRoot() + File.separator, viewManager, new NetworkFactory(), new NetworkManager(), new NetworkViewFactory(),
				new RootNetworkManager(), null, null, new TableManager(), new TableFactory(), null, null);
	}

	/** @return a panel with the expert E*-KEGG chosen: G1 in p1 and p2, G2 in p1, G3 in p2, G4 and G5 in p3 */
	private RenodoiPanel panelWithKEGG() throws IOException {
		// Each line maps a gene to its pathways separated by "///". The experts directory is the
		// file's parent and is passed on with a trailing separator.
		File common = write(ExpertsLoader.EXPERT_DIRECTORY + "/KEGG.names.noa", "KEGGNames\nG1 = p1///p2\nG2 = p1\nG3 = p2\nG4 = p3\nG5 = p3\n")
				.getParentFile();
		RenodoiPanel panel = panel();
		panel.loadExperts(null, common.getPath() + File.separator);
		panel.expertsList.setSelectedValue("E*-KEGG", false);
		return panel;
	}

	private static String name(CyNetwork network, CyNode node) {
		return network.getRow(node).get(CyNetwork.NAME, String.class);
	}

	/** @return the visible nodes and edges of the view */
	private static String visible(CyNetworkView view) {
		TreeSet<String> visible = new TreeSet<String>();
		for (View<CyNode> nodeView : view.getNodeViews())
			if (nodeView.getVisualProperty(BasicVisualLexicon.NODE_VISIBLE))
				visible.add(name(view.getModel(), nodeView.getModel()));
		for (View<CyEdge> edgeView : view.getEdgeViews())
			if (edgeView.getVisualProperty(BasicVisualLexicon.EDGE_VISIBLE))
				visible.add(name(view.getModel(), edgeView.getModel().getSource()) + "-" + name(view.getModel(), edgeView.getModel().getTarget()));
		return visible.toString();
	}

	@Test
	public void thresholdHidesNodesAndEdgesSparesLockedViewAndIsRestored() throws IOException {
		// This subnetwork has all of the main network's edges and its own view. It is locked
		// below, so the threshold must leave it untouched.
		CySubNetwork copy = new RootNetworkManager().getRootNetwork(network).addSubNetwork();
		copy.getRow(copy).set(CyNetwork.NAME, "Experts-based subnetwork(9)");
		for (CyEdge edge : network.getEdgeList())
			copy.addEdge(edge);
		CyNetworkView lockedView = new NetworkViewFactory().createNetworkView(copy);
		viewManager.addNetworkView(lockedView);
		// node values are the maximum of their edges': G1 .9, G2 .9, G3 .8, G4 .8, G5 0
		File doiFile = write("doi.csv", "gene1,gene2,value\nG1,G2,0.9\nG2,G3,0.3\nG1,G3,0.4\nG3,G4,0.8\n");
		RenodoiPanel panel = panel();
		panel.addDoIFunction(new File[] { doiFile }, true, DoILoader.DoiSourceType.EDGE);
		panel.updateNetworkViewLockStatus(lockedView);
		// With a threshold of 0.5 the nodes G1 to G4 (.9, .9, .8, .8) and the edges G1-G2 (.9) and
		// G3-G4 (.8) stay visible. G5, G2-G3 (.3), G1-G3 (.4) and G4-G5 are hidden.
		panel.adjustDoIThreshold("DoI*-doi", 0.5);

		String all = "[G1, G1-G2, G1-G3, G2, G2-G3, G3, G3-G4, G4, G4-G5, G5]";
		String shown = "[G1, G1-G2, G2, G3, G3-G4, G4]";
		assertEquals(shown, visible(mainView));
		assertEquals(all, visible(lockedView));

		// After saving, everything is shown again by hand. A new panel's initAppState must then
		// restore the hiding from the saved state alone.
		panel.saveAppState();
		for (View<CyNode> nodeView : mainView.getNodeViews())
			nodeView.setVisualProperty(BasicVisualLexicon.NODE_VISIBLE, true);
		for (View<CyEdge> edgeView : mainView.getEdgeViews())
			edgeView.setVisualProperty(BasicVisualLexicon.EDGE_VISIBLE, true);
		panel().initAppState();
		assertEquals(shown, visible(mainView));
		assertEquals(all, visible(lockedView));
	}

	@Test
	public void setSelectedGenesSelectsByNameOrSymbolOnly() {
		// G5 starts out selected and must end up deselected. "s2" matches symbol S2 regardless of
		// case, and "G3" matches by name.
		network.getRow(network.getNodeList().get(4)).set(CyNetwork.SELECTED, true);
		panel().setSelectedGenes(new ArrayList<String>(Arrays.asList("s2", "G3")));
		TreeSet<String> selected = new TreeSet<String>();
		for (CyNode node : network.getNodeList())
			if (network.getRow(node).get(CyNetwork.SELECTED, Boolean.class))
				selected.add(name(network, node));
		assertEquals("[G2, G3]", selected.toString());
	}

	@Test
	public void expertsBasedSubnetworkOfTwoSubExpertSets() throws IOException {
		RenodoiPanel panel = panelWithKEGG();
		// p1 holds G1 and G2, and p2 holds G1 and G3, so the subnetwork covers G1, G2 and G3.
		panel.createExpertsIntersectionNetwork("E*-KEGG", Arrays.asList("p1", "p2"));
		panel.createAndLayoutDetailedSubnetwork();

		CyNetwork intersection = viewNamed("Experts intersection network(1)").getModel();
		assertEquals("KEGG:p1///KEGG:p2", intersection.getRow(intersection).get(ExpertsLoader.EXPERTS_COMB_DESCR_COLUMN, String.class));
		CyNetworkView view = viewNamed("Experts-based subnetwork(1)");
		CyNetwork subnetwork = view.getModel();
		TreeMap<String, String> annotations = new TreeMap<String, String>();
		for (CyNode node : subnetwork.getNodeList())
			annotations.put(name(subnetwork, node), subnetwork.getRow(node).get(ExpertsLoader.EXPERT_ANNOT_COLUMN, String.class));
		// Label nodes are named with their index and the expert-qualified pathway, and they list
		// their member genes.
		assertEquals("[0:KEGG:p1, 1:KEGG:p2, G1, G2, G3]", annotations.keySet().toString());
		assertEquals("G1///G2", annotations.get("0:KEGG:p1"));
		assertEquals("G1///G3", annotations.get("1:KEGG:p2"));
		// G3-G4 is absent because G4 is in neither pathway.
		assertEquals("[0:KEGG:p1, 1:KEGG:p2, G1, G1-G2, G1-G3, G2, G2-G3, G3]", visible(view));
	}

	@Test
	public void comparedSubnetworksGetOneNetworkLabelNodeEach() throws IOException {
		RenodoiPanel panel = panelWithKEGG();
		panel.createExpertsIntersectionNetwork("E*-KEGG", Arrays.asList("p1", "p2"));
		panel.createAndLayoutDetailedSubnetwork();
		// p2 and p3 cover G1, G3, G4 and G5. This becomes subnetwork (2).
		panel.createExpertsIntersectionNetwork("E*-KEGG", Arrays.asList("p2", "p3"));
		panel.createAndLayoutDetailedSubnetwork();
		HashSet<CyNetworkView> views = new HashSet<CyNetworkView>(Arrays.asList(viewNamed("Experts-based subnetwork(1)"),
				viewNamed("Experts-based subnetwork(2)")));
		panel.compareExpertBasedSubnetworks(views, new ArrayList<String>(Arrays.asList("Experts-based subnetwork(1)", "Experts-based subnetwork(2)")),
				"Experts-based subnetwork(1)");

		CyNetwork superSubnetwork = viewNamed("Super Experts-based subnetwork(2)+(1)").getModel();
		TreeMap<String, String> labels = new TreeMap<String, String>();
		for (CyNode node : superSubnetwork.getNodeList())
			if (name(superSubnetwork, node).startsWith(ExpertsLoader.DEFAULT_NETWORK_LABEL_NAME))
				labels.merge(name(superSubnetwork, node), superSubnetwork.getRow(node).get(ExpertsLoader.EXPERT_ANNOT_COLUMN, String.class),
						(a, b) -> a + " + " + b);
		// merge joins repeated names with " + ", so exactly one label node per compared subnetwork
		// leaves one plain gene list for each name.
		assertEquals("{&& N(1)=G1///G2///G3, && N(2)=G1///G3///G4///G5}", labels.toString());
	}

	@Test
	public void expertBasedDoIFunctionOfExpertsLeftUnrankedIsZero() throws IOException {
		RenodoiPanel panel = panelWithKEGG();
		Vector<String> experts = new Vector<String>(Arrays.asList("E*-KEGG"));
		ExpertsRankingDialog dialog = new ExpertsRankingDialog(panel, desktop, experts, new Vector<String>(experts));
		dialog.setVisible(true);
		((JOptionPane) dialog.getContentPane()).setValue("Compute expert-based DoI-Function");
		// The "-1" suffix names the first expert-based DoI function. No expert was ranked, so
		// every node must get 0.
		String doiFct = DoILoader.getDoIFunctionIdentifier(ExpertsLoader.EXPERT_COMBINATION_COLUMN) + "-1";
		for (CyNode node : network.getNodeList())
			assertEquals(0.0, network.getRow(node).get(doiFct, Double.class), 0);
	}

	/**
	 * The timeout ends the test if the dialog never shows, rather than letting the polling loop
	 * spin forever.
	 */
	@Test(timeout = 20000)
	public void heatMapSortedByAColumnWhoseNameHoldsASpace() throws Exception {
		CyTable table = new TableFactory().createTable(ExperimentalDataLoader.TABLE_TITLE_PREFIX + "data.csv",
				ExperimentalDataLoader.IDENTIFIER_COLUMN, String.class, true, true);
		table.createColumn("cell line", String.class, false);
		table.createColumn("G1.expr", Double.class, false);
		for (String sample : new String[] { "s1", "s2" }) {
			CyRow row = table.getRow(sample);
			row.set("cell line", sample.equals("s1") ? "U2OS" : "HCT116");
			row.set("G1.expr", 1.0);
		}
		SelectSortingColumnsDialog dialog = new SelectSortingColumnsDialog(panel(), null, new String[] { "identifier", "cell line" }, table,
				ExperimentalDataLoader.IDENTIFIER_COLUMN);
		// The dialog is shown on the event thread, so the test thread stays free to poll until it
		// is showing.
		SwingUtilities.invokeLater(() -> dialog.setVisible(true));
		while (!dialog.isShowing())
			Thread.sleep(20);
		// The padded " cell line " must be trimmed to the column name "cell line" for the heat map
		// to sort on it.
		SwingUtilities.invokeAndWait(() -> {
			JOptionPane optionPane = (JOptionPane) dialog.getContentPane();
			((JTextField) ((Object[]) optionPane.getMessage())[1]).setText(" cell line ");
			optionPane.setValue("Enter");
		});
		ArrayList<String> sortingColumns = new ArrayList<String>();
		// The heat map is found among the open windows, since the dialog opens it itself.
		for (Window window : Window.getWindows())
			if (window instanceof HeatMapViewer && window.isShowing())
				sortingColumns.addAll(HeatMapViewer.getSortingColumnsList(((HeatMapViewer) window).getHeatmapDescription()));
		assertEquals(Arrays.asList("cell line"), sortingColumns);
	}

	private CyNetworkView viewNamed(String name) {
		return DataUtils.getNetworkViewByName(viewManager.getNetworkViewSet(), name);
	}
}
