package edu.lorvevo.ccp.cytoscape.app.renodoi.gui;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog.ConfirmExpertsIntersNWDialog;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog.ConfirmSuperExpertsIntersNWDialog;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog.DoIThresholdSliderDialog;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog.EnterGeneListDialog;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog.ExpertsRankingDialog;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog.SelectSortingColumnsDialog;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog.SelectSubExpertsSubnetworksDialog;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap.HeatMapViewer;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.DoILoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.ExperimentalDataLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.ExpertsLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.FileUtilImpl;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.ColorScales;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.DataUtils;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.NetworkConstructor;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.clustering.HierarchicalClusterer;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.application.swing.CytoPanelComponent;
import org.cytoscape.application.swing.CytoPanelName;
import org.cytoscape.group.CyGroupManager;
import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.CyTableFactory;
import org.cytoscape.model.CyTableManager;
import org.cytoscape.model.CyTableUtil;
import org.cytoscape.model.events.RowsSetEvent;
import org.cytoscape.model.subnetwork.CyRootNetworkManager;
import org.cytoscape.model.subnetwork.CySubNetwork;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewFactory;
import org.cytoscape.view.model.CyNetworkViewManager;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.annotations.AnnotationFactory;
import org.cytoscape.view.presentation.annotations.AnnotationManager;
import org.cytoscape.view.presentation.annotations.ShapeAnnotation;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;
import org.cytoscape.view.presentation.property.NodeShapeVisualProperty;
import org.cytoscape.view.presentation.property.values.NodeShape;
import org.cytoscape.view.vizmap.VisualMappingManager;

/**
 * The RenoDoI panel in the west CytoPanel, which the dialogs, loaders and heat maps call back
 */
public class RenodoiPanel extends JPanel implements CytoPanelComponent {
	private static final long serialVersionUID = 1L;

	public static final Color DEFAULT_SEL_EDGE_COLOR = Color.RED;
	public static final NodeShape DEFAULT_NODE_SHAPE = NodeShapeVisualProperty.ROUND_RECTANGLE;

	private static final String DOI_PREFIX = "DoI*-";
	private static final String EXPERT_PREFIX = "E*-";
	// keys of the app state properties, each followed by a running index
	private static final String DOI_FCT_KEY = "doiFunction.";
	private static final String THRESHOLD_KEY = "doiThreshold.";
	private static final String EXPERT_KEY = "expert.";
	private static final String LOCKED_VIEW_KEY = "lockedView.";
	private static final String HEAT_MAP_KEY = "heatMap.";

	private final CyApplicationManager applicationManager;
	private final CySwingApplication desktopApp;
	private final FileUtilImpl fileUtil;
	private final CyNetworkViewManager viewManager;
	private final CyNetworkFactory networkFactory;
	private final CyNetworkManager networkManager;
	private final CyNetworkViewFactory networkViewFactory;
	private final CyRootNetworkManager rootNetworkManager;
	private final CyGroupManager groupMgr;
	private final VisualMappingManager visualMappingManager;
	private final CyTableManager tableManager;

	private final DoILoader doiLoader;
	private final ExpertsLoader expertsLoader;
	private String sessionPath;
	private String commonAttrsFolder;

	/**
	 * Keeps insertion order. Re-setting a threshold keeps its place, so the list display and the
	 * saved state follow the order in which thresholds were first set.
	 */
	private final LinkedHashMap<String, Double> doiThresholds = new LinkedHashMap<String, Double>();
	private final Vector<String> selectedExperts = new Vector<String>();
	private final HashSet<CyNetworkView> lockedViews = new HashSet<CyNetworkView>();
	private final LinkedHashMap<HeatMapViewer, CyTable> heatMaps = new LinkedHashMap<HeatMapViewer, CyTable>();
	private int heatMapCount = 0;
	/**
	 * -1 means that no heat map is driving the network selection. Heat map IDs start at 1.
	 */
	private long selectingHeatMapID = -1;

	// sub-experts of the chosen expert, and the sets of the experts intersection network waiting for its subnetwork
	private Map<String, ArrayList<String>> subExpertSets;
	private Map<String, ArrayList<String>> chosenExpertSets;
	private String intersectionNetworkName;
	private int intersectionNetworkID;

	private boolean updatingUI = false;
	private final JComboBox<String> doiCB = new JComboBox<String>();
	private final DefaultListModel<String> doiFctListModel = new DefaultListModel<String>();
	private final DefaultListModel<String> expertsModel = new DefaultListModel<String>();
	final JList<String> expertsList = new JList<String>(expertsModel);
	private final DefaultListModel<String> subExpertsModel = new DefaultListModel<String>();
	private final JList<String> subExpertsList = new JList<String>(subExpertsModel);
	private final JComboBox<String> colorCB = new JComboBox<String>();
	private final JButton heatMapB = new JButton("Heat map...");
	private final JCheckBox lockCB = new JCheckBox("Current view locked");

	public RenodoiPanel(CyApplicationManager applicationManager, CySwingApplication desktopApp, FileUtilImpl fileUtil,
			File geneId2SymbolFile, String sessionPath, CyNetworkViewManager viewManager, CyNetworkFactory networkFactory,
			CyNetworkManager networkManager, CyNetworkViewFactory networkViewFactory, CyRootNetworkManager rootNetworkManager,
			CyGroupManager groupMgr, VisualMappingManager visualMappingManager, CyTableManager tableManager,
			CyTableFactory tableFactory, AnnotationManager annotationManager, AnnotationFactory<ShapeAnnotation> annotationFactoryShape) {
		this.applicationManager = applicationManager;
		this.desktopApp = desktopApp;
		this.fileUtil = fileUtil;
		this.viewManager = viewManager;
		this.networkFactory = networkFactory;
		this.networkManager = networkManager;
		this.networkViewFactory = networkViewFactory;
		this.rootNetworkManager = rootNetworkManager;
		this.groupMgr = groupMgr;
		this.visualMappingManager = visualMappingManager;
		this.tableManager = tableManager;

		// The main view is dereferenced here, so the panel needs a main network view when it is
		// built.
		CyNetworkView mainNetworkView = getMainNetworkView();
		doiLoader = new DoILoader(geneId2SymbolFile, mainNetworkView);
		Set<String> expertCombFcts = new HashSet<String>();
		// Collects the expert-combination DoI columns already in the main network, so the experts
		// loader knows them.
		String expertCombPrefix = DoILoader.getDoIFunctionIdentifier(ExpertsLoader.EXPERT_COMBINATION_COLUMN);
		for (CyColumn column : DataUtils.getAttributes(mainNetworkView.getModel(), expertCombPrefix))
			expertCombFcts.add(column.getName());
		expertsLoader = new ExpertsLoader(expertCombFcts);
		setSessionPath(sessionPath);
		initComponents();
		updateHeatMapB();
		initNetworkViewLockStatus();
	}

	private void initComponents() {
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		JPanel doiP = section("DoI functions");
		doiP.add(row(doiCB));
		doiP.add(row(button("Add DoI function...", e -> addDoIFunction()), button("Threshold...", e -> showThresholdDialog())));
		doiP.add(scroll(new JList<String>(doiFctListModel)));
		add(doiP);
		add(row(button("Select genes...", e -> showDialog(new EnterGeneListDialog(this, desktopApp.getJFrame())))));

		JPanel expertsP = section("Experts");
		expertsList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		expertsList.addListSelectionListener(e -> {
			// Waits until the selection settles before reloading the sub-experts.
			if (!e.getValueIsAdjusting())
				updateSubExperts();
		});
		expertsP.add(scroll(expertsList));
		expertsP.add(row(button("Load experts...", e -> loadExperts()),
				button("Rank experts...", e -> showDialog(new ExpertsRankingDialog(this, desktopApp, getListValues(expertsModel), selectedExperts)))));
		expertsP.add(row(new JLabel("Sub-experts of the chosen expert:")));
		expertsP.add(scroll(subExpertsList));
		expertsP.add(row(button("Experts-based subnetwork...",
				e -> createExpertsIntersectionNetwork(expertsList.getSelectedValue(), subExpertsList.getSelectedValuesList()))));
		add(expertsP);

		JPanel colorP = section("Color nodes by");
		colorCB.addActionListener(e -> {
			// Skips the events fired by updateColorMappingCB while it rebuilds the items.
			if (!updatingUI)
				initVisualNetworkAttributes();
		});
		colorP.add(row(colorCB));
		add(colorP);
		heatMapB.addActionListener(e -> showSortingColumnsDialog());
		lockCB.addActionListener(e -> updateNetworkViewLockStatus(applicationManager.getCurrentNetworkView()));
		add(row(heatMapB, lockCB));
	}

	private static JPanel section(String title) {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setBorder(BorderFactory.createTitledBorder(title));
		return panel;
	}

	private static JPanel row(JComponent... components) {
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (JComponent component : components)
			panel.add(component);
		return panel;
	}

	private static JScrollPane scroll(JList<String> list) {
		list.setVisibleRowCount(5);
		return new JScrollPane(list);
	}

	private static JButton button(String text, ActionListener listener) {
		JButton button = new JButton(text);
		button.addActionListener(listener);
		return button;
	}

	private void showDialog(Window dialog) {
		dialog.pack();
		dialog.setLocationRelativeTo(desktopApp.getJFrame());
		dialog.setVisible(true);
	}

	private static Vector<String> getListValues(DefaultListModel<String> model) {
		return new Vector<String>(Collections.list(model.elements()));
	}

	public Component getComponent() {
		return this;
	}

	public CytoPanelName getCytoPanelName() {
		return CytoPanelName.WEST;
	}

	public String getTitle() {
		return "RenoDoI";
	}

	public Icon getIcon() {
		return null;
	}

	public CyNetworkView getMainNetworkView() {
		return DataUtils.getMainNetworkView(viewManager.getNetworkViewSet());
	}

	public ArrayList<String> getAllNodesOfNetwork() {
		CyNetwork network = getMainNetworkView().getModel();
		ArrayList<String> names = new ArrayList<String>();
		for (CyNode node : network.getNodeList())
			names.add(DataUtils.getNodeName(network, node));
		return names;
	}

	public void setSessionPath(String sessionPath) {
		this.sessionPath = sessionPath;
		// commonAttrsFolder changes only when the session has that directory. Otherwise the
		// previous folder is kept.
		if (sessionPath != null && ExpertsLoader.doesCommonAttributesDirectoryExist(sessionPath))
			commonAttrsFolder = ExpertsLoader.getCommonAttributesDirectory(sessionPath);
	}

	private void addDoIFunction() {
		File[] doiFiles = DoILoader.haveUserSelectDoIfile(desktopApp, fileUtil, sessionPath);
		if (doiFiles == null)
			return;
		// The source type chosen for the first file applies to all selected files.
		addDoIFunction(doiFiles, true, DoILoader.haveUserSelectDoiSourceType(desktopApp, doiFiles[0]));
		initVisualNetworkAttributes();
	}

	public void addDoIFunction(File[] doiFiles, boolean selectNew, DoILoader.DoiSourceType doiSourceType) {
		String lastFct = null;
		for (File doiFile : doiFiles) {
			String name = doiFile.getName();
			// Strips only an extension whose dot is not the first character. For example,
			// "a.b.txt" gives "a.b", and ".x" stays ".x".
			if (name.lastIndexOf('.') > 0)
				name = name.substring(0, name.lastIndexOf('.'));
			name = DoILoader.getDoIFunctionIdentifier(name);
			if (doiLoader.importDoIvalues(doiFile, name, viewManager.getNetworkViewSet(), doiSourceType))
				lastFct = name;
		}
		updateDoIFunction(DataUtils.getAttributes(getMainNetworkView().getModel(), DOI_PREFIX));
		// Selects the last function that imported successfully.
		if (selectNew && lastFct != null)
			doiCB.setSelectedItem(lastFct);
	}

	public void updateDoIFunction(Collection<CyColumn> doiColumns) {
		Object selected = doiCB.getSelectedItem();
		doiCB.removeAllItems();
		for (CyColumn column : doiColumns)
			doiCB.addItem(column.getName());
		// If the previous item is gone, the combo box keeps the first added item.
		if (selected != null)
			doiCB.setSelectedItem(selected);
		updateColorMappingCB();
	}

	public void updateExperts(Collection<CyColumn> expertColumns) {
		Vector<String> experts = new Vector<String>();
		for (CyColumn column : expertColumns)
			experts.add(column.getName());
		if (experts.equals(getListValues(expertsModel)))
			return; // keeps the chosen expert and sub-experts
		String selected = expertsList.getSelectedValue();
		expertsModel.clear();
		for (String expert : experts)
			expertsModel.addElement(expert);
		expertsList.setSelectedValue(selected, false);
		updateColorMappingCB();
	}

	public void updateUIcomp(Collection<CyColumn> doiColumns, Collection<CyColumn> expertColumns) {
		updateDoIFunction(doiColumns);
		updateExperts(expertColumns);
	}

	public void updateColorMappingCB() {
		Object selected = colorCB.getSelectedItem();
		// Rebuilding fires the combo box's action events. The flag stops them from recolouring
		// every view.
		updatingUI = true;
		colorCB.removeAllItems();
		// The colour options are the DoI functions first, then the experts.
		for (int i = 0; i < doiCB.getItemCount(); i++)
			colorCB.addItem(doiCB.getItemAt(i));
		for (String expert : getListValues(expertsModel))
			colorCB.addItem(expert);
		if (selected != null)
			colorCB.setSelectedItem(selected);
		updatingUI = false;
	}

	/**
	 * Labels the nodes of every view but the intersection networks by GeneSymbol (else name) and colours
	 * them by the "Color nodes by" column
	 */
	public void initVisualNetworkAttributes() {
		String colorColumn = (String) colorCB.getSelectedItem();
		for (CyNetworkView view : viewManager.getNetworkViewSet()) {
			if (DataUtils.isExpertsIntersectionNetworkView(view, true))
				continue;
			CyNetwork network = view.getModel();
			CyTable nodeTable = network.getDefaultNodeTable();
			boolean hasColors = colorColumn != null && nodeTable.getColumn(colorColumn) != null;
			double max = 1d; // DoI values lie in [0,1], expert counts are scaled by their maximum
			// Non-numeric values are ignored. max never drops below 1, so DoI values in [0,1] are
			// used unscaled. For expert counts with a maximum of 4, a count of 2 maps to 0.5.
			for (CyRow row : hasColors ? nodeTable.getAllRows() : new ArrayList<CyRow>())
				if (row.getRaw(colorColumn) instanceof Number)
					max = Math.max(max, ((Number) row.getRaw(colorColumn)).doubleValue());
			for (View<CyNode> nodeView : view.getNodeViews()) {
				CyRow row = network.getRow(nodeView.getModel());
				nodeView.setLockedValue(BasicVisualLexicon.NODE_LABEL, DataUtils.getNodeLabel(network, nodeView.getModel()));
				Object value = hasColors ? row.getRaw(colorColumn) : null;
				if (value instanceof Number)
					nodeView.setLockedValue(BasicVisualLexicon.NODE_FILL_COLOR,
							ColorScales.getColor4SequentialScale(11, (float) (((Number) value).doubleValue() / max)));
			}
			view.updateView();
		}
	}

	private void showThresholdDialog() {
		String doiFctName = (String) doiCB.getSelectedItem();
		if (doiFctName != null)
			showDialog(new DoIThresholdSliderDialog(this, doiFctName, doiThresholds.getOrDefault(doiFctName, 0d)));
	}

	public void adjustDoIThreshold(String doiFctName, double threshold) {
		doiThresholds.put(doiFctName, threshold);
		updateDoIFctList();
	}

	public void updateDoIFctList() {
		doiFctListModel.clear();
		for (Map.Entry<String, Double> entry : doiThresholds.entrySet())
			doiFctListModel.addElement(entry.getKey() + " >= " + DataUtils.getPrintableDouble(entry.getValue()));
		applyDoIThresholds();
	}

	/**
	 * In every unlocked view holding the applied DoI columns, shows the nodes whose values reach each
	 * threshold and the edges whose values do and whose nodes are shown; legend nodes stay shown
	 */
	private void applyDoIThresholds() {
		for (CyNetworkView view : viewManager.getNetworkViewSet()) {
			CyNetwork network = view.getModel();
			// A view missing any applied DoI column, in either its node or its edge table, is left
			// exactly as it is, with no visibility reset. With no thresholds set, hasColumns is
			// true and every node and edge is shown.
			if (lockedViews.contains(view) || !hasColumns(network.getDefaultNodeTable(), doiThresholds.keySet())
					|| !hasColumns(network.getDefaultEdgeTable(), doiThresholds.keySet()))
				continue;
			HashSet<CyNode> visibleNodes = new HashSet<CyNode>();
			for (View<CyNode> nodeView : view.getNodeViews()) {
				CyNode node = nodeView.getModel();
				String name = DataUtils.getNodeName(network, node);
				// Nodes with no name, sub-expert legend nodes and network label nodes carry no DoI
				// values. They stay visible so the legends of generated networks survive
				// filtering.
				boolean visible = reachesThresholds(network.getRow(node)) || name == null || DataUtils.isSubExpertLabel(name)
						|| name.startsWith(ExpertsLoader.DEFAULT_NETWORK_LABEL_NAME);
				nodeView.setVisualProperty(BasicVisualLexicon.NODE_VISIBLE, visible);
				if (visible)
					visibleNodes.add(node);
			}
			for (View<CyEdge> edgeView : view.getEdgeViews()) {
				CyEdge edge = edgeView.getModel();
				// An edge is shown only when both of its end nodes are shown and its own DoI
				// values reach the thresholds.
				edgeView.setVisualProperty(BasicVisualLexicon.EDGE_VISIBLE, visibleNodes.contains(edge.getSource())
						&& visibleNodes.contains(edge.getTarget()) && reachesThresholds(network.getRow(edge)));
			}
			view.updateView();
		}
	}

	private static boolean hasColumns(CyTable table, Collection<String> columns) {
		for (String column : columns)
			if (table.getColumn(column) == null)
				return false;
		return true;
	}

	private boolean reachesThresholds(CyRow row) {
		for (Map.Entry<String, Double> entry : doiThresholds.entrySet()) {
			Double value = row.get(entry.getKey(), Double.class);
			// A row with no value in a thresholded column passes, and a value equal to the
			// threshold passes. For example, with threshold 0.5 a value of 0.5 is shown and 0.49
			// is hidden.
			if (value != null && value < entry.getValue())
				return false;
		}
		return true;
	}

	/**
	 * Selects the main network's nodes whose name or GeneSymbol is in the list, and only those
	 */
	public void setSelectedGenes(ArrayList<String> geneList) {
		CyNetwork network = getMainNetworkView().getModel();
		HashSet<String> genes = new HashSet<String>();
		for (String gene : geneList)
			genes.add(gene.toUpperCase());
		for (CyNode node : network.getNodeList()) {
			CyRow row = network.getRow(node);
			boolean selected = !Collections.disjoint(genes, DataUtils.getGeneKeys(Collections.singletonList(row)));
			// SELECTED is written only when it actually changes, which keeps selection events down
			// to real changes. An empty list deselects every node.
			if (!Boolean.valueOf(selected).equals(row.get(CyNetwork.SELECTED, Boolean.class)))
				row.set(CyNetwork.SELECTED, selected);
		}
		getMainNetworkView().updateView();
	}

	/** @return the names and GeneSymbols (upper case) of the nodes */
	private static Set<String> getGeneKeys(CyNetwork network, Collection<CyNode> nodes) {
		ArrayList<CyRow> rows = new ArrayList<CyRow>();
		for (CyNode node : nodes)
			rows.add(network.getRow(node));
		return DataUtils.getGeneKeys(rows);
	}

	private void loadExperts() {
		File edgeExpertsFile = ExpertsLoader.haveUserSelectEdgeExpertsFile(desktopApp, fileUtil, sessionPath);
		String folder = ExpertsLoader.doesCommonAttributesDirectoryExist(sessionPath) ? ExpertsLoader.getCommonAttributesDirectory(sessionPath)
				: ExpertsLoader.haveUserSelectCommonAttributesDirectory(desktopApp, fileUtil, sessionPath);
		if (folder != null)
			loadExperts(edgeExpertsFile, folder);
	}

	void loadExperts(File edgeExpertsFile, String folder) {
		commonAttrsFolder = folder;
		expertsLoader.importExperts(edgeExpertsFile, folder, viewManager.getNetworkViewSet());
		CyNetwork network = getMainNetworkView().getModel();
		updateUIcomp(DataUtils.getAttributes(network, DOI_PREFIX), DataUtils.getAttributes(network, EXPERT_PREFIX));
		doiCB.setSelectedItem(expertsLoader.getDoIExpertCoverageFct());
	}

	/** @return the common attributes folder's *.names.noa file whose first line names the expert */
	private File getExpertFile(String expert) {
		// Without a common attributes folder no file is searched, and null is returned.
		Vector<File> files = commonAttrsFolder == null ? null
				: ExpertsLoader.getFileWithSuffix(desktopApp, commonAttrsFolder, ExpertsLoader.NODE_ANNOTATION_FILE_NAME_SUFFIX);
		for (File file : files == null ? new Vector<File>() : files) {
			try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
				String line = reader.readLine();
				// Only the text before "Names" on the first line is compared, after trimming and
				// conversion with getExpertIdentifier.
				if (line != null && ExpertsLoader.getExpertIdentifier(line.split("Names")[0].trim()).equals(expert))
					return file;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Lists the chosen expert's sub-experts of the main network's selected nodes, else of its visible ones
	 */
	private void updateSubExperts() {
		subExpertsModel.clear();
		String expert = expertsList.getSelectedValue();
		File expertFile = expert == null ? null : getExpertFile(expert);
		// Cleared before any early return, so createExpertsIntersectionNetwork never uses the sets
		// of a previously chosen expert.
		subExpertSets = null;
		if (expertFile == null)
			return;
		CyNetworkView mainNetworkView = getMainNetworkView();
		CyNetwork network = mainNetworkView.getModel();
		Vector<String> nodeIDs = new Vector<String>();
		// Sub-experts are computed for the selected nodes. Without a selection, the visible nodes
		// are used.
		for (CyNode node : CyTableUtil.getNodesInState(network, CyNetwork.SELECTED, true))
			nodeIDs.add(DataUtils.getNodeName(network, node));
		if (nodeIDs.isEmpty())
			for (View<CyNode> nodeView : mainNetworkView.getNodeViews())
				if (nodeView.getVisualProperty(BasicVisualLexicon.NODE_VISIBLE))
					nodeIDs.add(DataUtils.getNodeName(network, nodeView.getModel()));
		subExpertSets = ExpertsLoader.getSortedExpertSubsets(expertFile, nodeIDs);
		if (subExpertSets != null)
			for (String subExpert : subExpertSets.keySet())
				subExpertsModel.addElement(subExpert);
	}

	public void addExpertBasedDoIFct(Vector<String> selectedExperts, HashMap<String, Double> expertRanking) {
		if (selectedExperts.isEmpty())
			return;
		// The ranking dialog is given this panel's own selectedExperts vector. When that same
		// vector comes back, clearing it would also empty the argument before addAll, and the
		// chosen experts would be lost.
		if (selectedExperts != this.selectedExperts) {
			this.selectedExperts.clear();
			this.selectedExperts.addAll(selectedExperts);
		}
		CyNetworkView mainNetworkView = getMainNetworkView();
		// The first call names the combined function. The other views then get a column under that
		// same name.
		String doiFctName = expertsLoader.addCombinedExpertRankingToCyTables(mainNetworkView, expertRanking, selectedExperts);
		for (CyNetworkView view : viewManager.getNetworkViewSet()) {
			CyNetwork network = view.getModel();
			// The main view is already done. Intersection views, and views lacking any selected
			// expert column, are skipped.
			if (view == mainNetworkView || DataUtils.isExpertsIntersectionNetworkView(view, true)
					|| !hasColumns(network.getDefaultNodeTable(), selectedExperts))
				continue;
			for (CyNode node : network.getNodeList()) // the legend nodes of generated networks have no expert values
				for (String expert : selectedExperts)
					if (network.getRow(node).get(expert, Integer.class) == null)
						network.getRow(node).set(expert, 0);
			expertsLoader.addCombinedExpertRankingToCyTables(view, expertRanking, selectedExperts, doiFctName);
		}
		updateDoIFunction(DataUtils.getAttributes(mainNetworkView.getModel(), DOI_PREFIX));
		doiCB.setSelectedItem(doiFctName);
	}

	/**
	 * Generates the experts intersection network of the expert's chosen sub-experts and lets the user adjust it
	 */
	void createExpertsIntersectionNetwork(String expert, List<String> subExperts) {
		// Sub-experts must be listed for a chosen expert and at least one of them picked.
		if (expert == null || subExperts.isEmpty() || subExpertSets == null) {
			JOptionPane.showMessageDialog(desktopApp.getJFrame(), "Choose an expert and at least one of its sub-experts first.");
			return;
		}
		chosenExpertSets = new HashMap<String, ArrayList<String>>();
		for (String subExpert : subExperts)
			chosenExpertSets.put(DataUtils.getSubExpertLabel(expert, subExpert), subExpertSets.get(subExpert));
		Set<CyNetworkView> views = viewManager.getNetworkViewSet();
		// Takes the smallest free ID from 1 upward. For example, with "(1)" and "(3)" taken it
		// picks 2.
		intersectionNetworkID = 1;
		while (DataUtils.getNetworkViewByName(views, ExpertsLoader.DEFAULT_EXPERTS_INTERSECTION_NETWORK_NAME + "(" + intersectionNetworkID + ")") != null)
			intersectionNetworkID++;
		intersectionNetworkName = expertsLoader.generateExpertsIntersectionNetwork(chosenExpertSets, intersectionNetworkID, networkFactory,
				networkManager, viewManager, networkViewFactory, this);
		CyNetworkView intersectionView = DataUtils.getNetworkViewByName(viewManager.getNetworkViewSet(), intersectionNetworkName);
		CyNetwork intersectionNetwork = intersectionView.getModel();
		CyTable networkTable = intersectionNetwork.getDefaultNetworkTable();
		// The column is created once and reused by later intersection networks.
		if (networkTable.getColumn(ExpertsLoader.EXPERTS_COMB_DESCR_COLUMN) == null)
			networkTable.createColumn(ExpertsLoader.EXPERTS_COMB_DESCR_COLUMN, String.class, false);
		// The TreeMap sorts the sub-expert labels, so the description does not depend on HashMap
		// order. createAndLayoutDetailedSubnetwork sorts the same way.
		ArrayList<String> keys = new ArrayList<String>(new TreeMap<String, ArrayList<String>>(chosenExpertSets).keySet());
		intersectionNetwork.getRow(intersectionNetwork).set(ExpertsLoader.EXPERTS_COMB_DESCR_COLUMN, DataUtils.getStringFromArrayList(keys));
		applicationManager.setCurrentNetworkView(intersectionView);
		showDialog(new ConfirmExpertsIntersNWDialog(this, desktopApp, intersectionNetworkName));
	}

	/**
	 * Builds the experts-based subnetwork of the chosen sub-expert sets in the main network's root: their nodes,
	 * the main view's visible edges among them and a legend node per sub-expert
	 */
	public void createAndLayoutDetailedSubnetwork() {
		// chosenExpertSets is set by createExpertsIntersectionNetwork and cleared once the
		// subnetwork is built. A second call therefore does nothing.
		if (chosenExpertSets == null)
			return;
		CyNetworkView mainNetworkView = getMainNetworkView();
		CyNetwork mainNetwork = mainNetworkView.getModel();
		CySubNetwork subnetwork = rootNetworkManager.getRootNetwork(mainNetwork).addSubNetwork();
		// Reuses the ID of the intersection network, so the subnetwork's name pairs it with that
		// network.
		String idString = "(" + intersectionNetworkID + ")";
		subnetwork.getRow(subnetwork).set(CyNetwork.NAME, ExpertsLoader.DEFAULT_EXPERTS_BASED_SUBNETWORK_NAME + idString);
		TreeSet<String> names = new TreeSet<String>();
		for (ArrayList<String> nodeNames : chosenExpertSets.values())
			names.addAll(nodeNames);
		for (CyNode node : mainNetwork.getNodeList())
			if (names.contains(DataUtils.getNodeName(mainNetwork, node))) {
				subnetwork.addNode(node);
				NetworkConstructor.cloneRow(mainNetwork.getRow(node), subnetwork.getRow(node));
				// Nodes are shared with the root network and their rows are cloned, so selection
				// is cleared to keep the new subnetwork from starting with the main network's
				// selection.
				subnetwork.getRow(node).set(CyNetwork.SELECTED, false);
			}
		for (CyEdge edge : mainNetwork.getEdgeList())
			if (subnetwork.containsNode(edge.getSource()) && subnetwork.containsNode(edge.getTarget())
					&& mainNetworkView.getEdgeView(edge).getVisualProperty(BasicVisualLexicon.EDGE_VISIBLE)) {
				subnetwork.addEdge(edge);
				NetworkConstructor.cloneRow(mainNetwork.getRow(edge), subnetwork.getRow(edge));
				subnetwork.getRow(edge).set(CyNetwork.SELECTED, false);
			}
		CyTable nodeTable = subnetwork.getDefaultNodeTable();
		if (nodeTable.getColumn(ExpertsLoader.EXPERT_ANNOT_COLUMN) == null)
			nodeTable.createColumn(ExpertsLoader.EXPERT_ANNOT_COLUMN, String.class, false);
		// Legend nodes are named "<index><delimiter><label>" in sorted label order, so index i
		// matches position i of the network's description.
		ArrayList<String> keys = new ArrayList<String>(new TreeMap<String, ArrayList<String>>(chosenExpertSets).keySet());
		for (int i = 0; i < keys.size(); i++)
			addLegendNode(subnetwork, i + ExpertsLoader.EXPERT_SUBEXPERT_DELIMITER + keys.get(i), chosenExpertSets.get(keys.get(i)));

		networkManager.addNetwork(subnetwork);
		Collection<CyNetworkView> views = viewManager.getNetworkViews(subnetwork);
		// Reuses a view that already exists for the subnetwork, otherwise creates and registers
		// one, so the subnetwork never gets two views.
		CyNetworkView subnetworkView = views.isEmpty() ? networkViewFactory.createNetworkView(subnetwork) : views.iterator().next();
		if (views.isEmpty())
			viewManager.addNetworkView(subnetworkView);
		// Must come after the view is registered, because initVisualNetworkAttributes only walks
		// the views known to the view manager.
		initSubnetworkView(subnetworkView);
		CyNetworkView intersectionView = DataUtils.getNetworkViewByName(viewManager.getNetworkViewSet(), intersectionNetworkName);
		expertsLoader.layoutDetailedSubnetwork(intersectionView, subnetworkView, getLabelFontMetrics());
		chosenExpertSets = null;
		applicationManager.setCurrentNetworkView(subnetworkView);
	}

	/** Adds a legend node whose 'Experts annotation' lists the nodes */
	private static void addLegendNode(CyNetwork network, String name, ArrayList<String> nodeNames) {
		CyRow row = network.getRow(network.addNode());
		row.set(CyNetwork.NAME, name);
		row.set(ExpertsLoader.EXPERT_ANNOT_COLUMN, DataUtils.getStringFromArrayList(nodeNames));
	}

	/** Labels and colours the nodes of all views and draws the subnetwork's legend nodes as boxes */
	private void initSubnetworkView(CyNetworkView subnetworkView) {
		initVisualNetworkAttributes();
		ArrayList<View<CyNode>> legendViews = DataUtils.getSubExpertLabelNodeViews(subnetworkView);
		legendViews.addAll(DataUtils.getNetworkNodeLabelViews(subnetworkView));
		for (View<CyNode> nodeView : legendViews) {
			String name = DataUtils.getNodeName(subnetworkView.getModel(), nodeView.getModel());
			nodeView.setLockedValue(BasicVisualLexicon.NODE_SHAPE, DEFAULT_NODE_SHAPE);
			nodeView.setLockedValue(BasicVisualLexicon.NODE_FILL_COLOR, Color.WHITE);
			// The width fits the label plus 15 px of padding. For example, a 60 px wide name gives
			// a 75 px wide box.
			nodeView.setLockedValue(BasicVisualLexicon.NODE_WIDTH, getLabelFontMetrics().stringWidth(name) + 15d);
			nodeView.setLockedValue(BasicVisualLexicon.NODE_HEIGHT, 21d);
		}
	}

	private FontMetrics getLabelFontMetrics() {
		return getFontMetrics(BasicVisualLexicon.NODE_LABEL_FONT_FACE.getDefault());
	}

	public void aggregateSelectedNodes(CyNetworkView view) {
		expertsLoader.aggregateSelectedNodes(view, this);
	}

	public void initNetworkComparisonProcess(CyNetworkView networkView, HashSet<CyNetworkView> expertsBasedSubnetworkViews) {
		showDialog(new SelectSubExpertsSubnetworksDialog(this, desktopApp, networkView, DataUtils.getNetworkViewName(networkView),
				expertsBasedSubnetworkViews));
	}

	public void compareExpertBasedSubnetworks(HashSet<CyNetworkView> expertsBasedSubnetworkViews, ArrayList<String> networksToCompare, String selectedNetworkName) {
		HashSet<CyNetworkView> comparisonViews = new HashSet<CyNetworkView>();
		for (CyNetworkView view : expertsBasedSubnetworkViews)
			if (networksToCompare.contains(DataUtils.getNetworkViewName(view)))
				comparisonViews.add(view);
		CyNetworkView superSubNetworkView = expertsLoader.compareExpertBasedSubnetworks(comparisonViews, viewManager.getNetworkViewSet(),
				rootNetworkManager, groupMgr, networkManager, visualMappingManager, viewManager, networkViewFactory, networkFactory, this);
		initSubnetworkView(superSubNetworkView);
		// The super intersection network's name is the subnetwork's name with the subnetwork part
		// replaced by the intersection network part.
		String superIntersNetworkName = DataUtils.getNetworkViewName(superSubNetworkView).replace(
				ExpertsLoader.DEFAULT_EXPERTS_BASED_SUBNETWORK_NAME, ExpertsLoader.DEFAULT_EXPERTS_INTERSECTION_NETWORK_NAME);
		applicationManager.setCurrentNetworkView(DataUtils.getNetworkViewByName(viewManager.getNetworkViewSet(), superIntersNetworkName));
		showDialog(new ConfirmSuperExpertsIntersNWDialog(this, desktopApp, superIntersNetworkName, superSubNetworkView));
	}

	public void updateLayoutOfDetailedSuperNetwork(String superIntersNetworkName, CyNetworkView superSubNetworkView) {
		Set<CyNetworkView> views = viewManager.getNetworkViewSet();
		expertsLoader.updateLayoutOfDetailedSuperNetwork(DataUtils.getNetworkViewByName(views, superIntersNetworkName), superSubNetworkView,
				views, getLabelFontMetrics());
		applicationManager.setCurrentNetworkView(superSubNetworkView);
	}

	/** @return the newest experimental-data table, null if there is none */
	private CyTable getExperimentalDataTable() {
		CyTable table = null;
		// The table with the highest SUID is taken as the newest.
		for (CyTable t : tableManager.getAllTables(true))
			if (t.getTitle() != null && t.getTitle().startsWith(ExperimentalDataLoader.TABLE_TITLE_PREFIX) && (table == null || t.getSUID() > table.getSUID()))
				table = t;
		return table;
	}

	/** @return the gene of a '<GENE>.<measure>' column whose gene is among the keys, else null */
	private static String getGene(String columnName, Set<String> geneKeys) {
		int dot = columnName.indexOf(ExperimentalDataLoader.MEASURE_DELIMITER);
		// The delimiter must follow at least one character. The gene part is matched ignoring case
		// but returned with its original case. For example, a column whose part before the
		// delimiter is "Abc" matches the key "ABC" and yields "Abc".
		return (dot > 0 && geneKeys.contains(columnName.substring(0, dot).toUpperCase())) ? columnName.substring(0, dot) : null;
	}

	/** @return the table's measures of the main network's genes */
	private Vector<String> getMeasures(CyTable table) {
		CyNetwork network = getMainNetworkView().getModel();
		Set<String> geneKeys = getGeneKeys(network, network.getNodeList());
		Vector<String> measures = new Vector<String>();
		for (CyColumn column : table.getColumns()) {
			// The measure is the text after the first delimiter. Columns without one are dropped
			// by the getGene test.
			String measure = column.getName().substring(column.getName().indexOf(ExperimentalDataLoader.MEASURE_DELIMITER) + 1);
			if (getGene(column.getName(), geneKeys) != null && !measures.contains(measure))
				measures.add(measure);
		}
		return measures;
	}

	private void showSortingColumnsDialog() {
		CyTable table = getExperimentalDataTable();
		if (table == null)
			return;
		CyNetwork network = getMainNetworkView().getModel();
		Set<String> geneKeys = getGeneKeys(network, network.getNodeList());
		ArrayList<String> columns = new ArrayList<String>();
		// Every column that is not a gene measure column is offered for sorting.
		for (CyColumn column : table.getColumns())
			if (getGene(column.getName(), geneKeys) == null)
				columns.add(column.getName());
		showDialog(new SelectSortingColumnsDialog(this, desktopApp.getJFrame(), columns.toArray(new String[0]), table, ExperimentalDataLoader.IDENTIFIER_COLUMN));
	}

	public void createHeatmap(String labelColumn, Vector<String> sortingColumns, CyTable exprDataTable) {
		CyNetworkView mainNetworkView = getMainNetworkView();
		CyNetwork network = mainNetworkView.getModel();
		// Genes of the selected nodes are used first. If none of them has measures in the table,
		// the genes of the visible nodes are used.
		ArrayList<String> genes = getGenes(exprDataTable, getGeneKeys(network, CyTableUtil.getNodesInState(network, CyNetwork.SELECTED, true)));
		if (genes.isEmpty()) {
			ArrayList<CyNode> visibleNodes = new ArrayList<CyNode>();
			for (View<CyNode> nodeView : mainNetworkView.getNodeViews())
				if (nodeView.getVisualProperty(BasicVisualLexicon.NODE_VISIBLE))
					visibleNodes.add(nodeView.getModel());
			genes = getGenes(exprDataTable, getGeneKeys(network, visibleNodes));
		}
		Vector<String> measures = getMeasures(exprDataTable);
		if (genes.isEmpty() || measures.isEmpty()) {
			JOptionPane.showMessageDialog(desktopApp.getJFrame(), "No gene of the network has measures in " + exprDataTable.getTitle());
			return;
		}
		// The heat map opens on the first measure found.
		openHeatMap(exprDataTable, genes, measures, measures.get(0), sortingColumns, labelColumn, null, null);
	}

	private static ArrayList<String> getGenes(CyTable table, Set<String> geneKeys) {
		ArrayList<String> genes = new ArrayList<String>();
		for (CyColumn column : table.getColumns()) {
			String gene = getGene(column.getName(), geneKeys);
			if (gene != null && !genes.contains(gene))
				genes.add(gene);
		}
		return genes;
	}

	private void openHeatMap(CyTable table, List<String> genes, Vector<String> measures, String measure, Vector<String> sortingColumns,
			String labelColumn, Point position, ArrayList<String> selectedGenes) {
		ExperimentalDataLoader loader = new ExperimentalDataLoader();
		double[][] values = loader.readHeatMapValuesFromTable(table, genes, measure, sortingColumns, labelColumn);
		HierarchicalClusterer clusterer = new HierarchicalClusterer(values, loader.getTree(), loader.getRowNames(), loader.getColumnNames());
		clusterer.clusterMatrix();
		Vector<String> rowNames = new Vector<String>(Arrays.asList(clusterer.getSortedRowNames()));
		Vector<String> columnNames = new Vector<String>(Arrays.asList(clusterer.getSortedColumnNames()));
		String title = "Heat map: " + table.getTitle();
		// heatMapCount is incremented before use, so the first heat map gets ID 1 and no ID
		// collides with the -1 marker.
		heatMaps.put(position == null
				? new HeatMapViewer(title, clusterer.getSortedMatrixValues(), rowNames, columnNames, this, ++heatMapCount, measures,
						clusterer.getSortedRowTree(), sortingColumns, table, labelColumn)
				: new HeatMapViewer(title, clusterer.getSortedMatrixValues(), rowNames, columnNames, this, ++heatMapCount, measures, position,
						selectedGenes, clusterer.getSortedRowTree(), sortingColumns, table, measure, labelColumn), table);
	}

	/**
	 * While setSelectedGenes runs, selectingHeatMapID holds the calling heat map's ID.
	 * updateSelection therefore skips that heat map, which already shows the selection. The
	 * finally block resets the ID to -1 even on failure, so later events reach every heat map. The
	 * skip only covers events handled while setSelectedGenes is still running.
	 */
	public void selectNodes(ArrayList<String> nodeNames, long heatMapID) {
		selectingHeatMapID = heatMapID;
		try {
			setSelectedGenes(new ArrayList<String>(nodeNames));
		} finally {
			selectingHeatMapID = -1;
		}
	}

	public void updateSelection(RowsSetEvent evt) {
		CyNetworkView mainNetworkView = getMainNetworkView();
		// Only changes to SELECTED in the main network's node table matter, and only while a heat
		// map is open.
		if (heatMaps.isEmpty() || mainNetworkView == null || !evt.containsColumn(CyNetwork.SELECTED)
				|| evt.getSource() != mainNetworkView.getModel().getDefaultNodeTable())
			return;
		CyNetwork network = mainNetworkView.getModel();
		Set<String> geneKeys = getGeneKeys(network, CyTableUtil.getNodesInState(network, CyNetwork.SELECTED, true));
		for (Map.Entry<HeatMapViewer, CyTable> heatMap : heatMaps.entrySet()) {
			if (heatMap.getKey().heatMapID == selectingHeatMapID)
				continue;
			// Each heat map's selection is rebuilt from the genes of the selected nodes that its
			// table has.
			heatMap.getKey().deselectAll();
			for (String gene : getGenes(heatMap.getValue(), geneKeys))
				heatMap.getKey().selectColumn(gene);
		}
	}

	public void removeHeatMap(HeatMapViewer heatMapViewer) {
		heatMaps.remove(heatMapViewer);
	}

	public void updateHeatMapB() {
		heatMapB.setEnabled(getExperimentalDataTable() != null);
	}

	public void initNetworkViewLockStatus() {
		CyNetworkView view = applicationManager.getCurrentNetworkView();
		// Without a current view the lock checkbox is disabled and unticked.
		lockCB.setEnabled(view != null);
		lockCB.setSelected(lockedViews.contains(view));
	}

	/**
	 * Locks or unlocks the view; an unlocked view shows the current thresholds again
	 */
	public void updateNetworkViewLockStatus(CyNetworkView view) {
		// A toggle. Remove returns false when the view was not locked, so the view is then locked.
		// A view that was just unlocked, or a null view, gets the current thresholds re-applied,
		// because thresholds changed while it was locked were skipped for it.
		if (view != null && !lockedViews.remove(view))
			lockedViews.add(view);
		else
			applyDoIThresholds();
		initNetworkViewLockStatus();
	}

	/**
	 * Values are stored under key0, key1 and so on. getList stops at the first missing index, so a
	 * gap ends the list.
	 */
	private static void putList(Properties props, String key, Collection<String> values) {
		int i = 0;
		for (String value : values)
			props.setProperty(key + (i++), value);
	}

	private static ArrayList<String> getList(Properties props, String key) {
		ArrayList<String> values = new ArrayList<String>();
		for (int i = 0; props.getProperty(key + i) != null; i++)
			values.add(props.getProperty(key + i));
		return values;
	}

	/**
	 * Writes the applied DoI functions and thresholds, the chosen experts, the locked views and the open
	 * heat maps into the session folder
	 */
	public void saveAppState() {
		// Without a session folder nothing is saved.
		if (sessionPath == null)
			return;
		Properties props = new Properties();
		// Names and thresholds come from the same LinkedHashMap, so index i of each list belongs
		// together. initAppState pairs them back by index.
		putList(props, DOI_FCT_KEY, doiThresholds.keySet());
		ArrayList<String> values = new ArrayList<String>();
		for (Double threshold : doiThresholds.values())
			values.add(threshold.toString());
		putList(props, THRESHOLD_KEY, values);
		putList(props, EXPERT_KEY, selectedExperts);
		values.clear();
		for (CyNetworkView view : lockedViews)
			if (viewManager.getNetworkViewSet().contains(view))
				values.add(DataUtils.getNetworkViewName(view));
		putList(props, LOCKED_VIEW_KEY, values);
		values.clear();
		for (HeatMapViewer heatMap : heatMaps.keySet())
			values.add(heatMap.getHeatmapDescription());
		putList(props, HEAT_MAP_KEY, values);
		File file = new File(sessionPath, LaunchRenoDoI.getPropFilename(null) + LaunchRenoDoI.APP_PROPS_FILE_EXTENSION);
		try (FileOutputStream out = new FileOutputStream(file)) {
			props.store(out, LaunchRenoDoI.APP_NAME + " app state");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restores the state saveAppState wrote into the session folder, if there is one
	 */
	public void initAppState() {
		File file = LaunchRenoDoI.getPropertyFile(sessionPath, null);
		if (file != null) {
			Properties props = new Properties();
			// If reading fails, restoring goes on with whatever was loaded, possibly nothing.
			try (FileInputStream in = new FileInputStream(file)) {
				props.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
			CyTable nodeTable = getMainNetworkView().getModel().getDefaultNodeTable();
			ArrayList<String> doiFctNames = getList(props, DOI_FCT_KEY);
			ArrayList<String> thresholds = getList(props, THRESHOLD_KEY);
			for (int i = 0; i < doiFctNames.size() && i < thresholds.size(); i++)
				if (nodeTable.getColumn(doiFctNames.get(i)) != null)
					doiThresholds.put(doiFctNames.get(i), Double.valueOf(thresholds.get(i)));
			selectedExperts.clear();
			selectedExperts.addAll(getList(props, EXPERT_KEY));
			for (String name : getList(props, LOCKED_VIEW_KEY)) {
				CyNetworkView view = DataUtils.getNetworkViewByName(viewManager.getNetworkViewSet(), name);
				if (view != null)
					lockedViews.add(view);
			}
			// Each saved heat map is reopened from the first table with the same title that still
			// has its measure. Without such a table it is skipped.
			for (String descr : getList(props, HEAT_MAP_KEY))
				for (CyTable table : tableManager.getAllTables(true))
					if (table.getTitle() != null && table.getTitle().equals(HeatMapViewer.getDataTableTitle(descr))
							&& getMeasures(table).contains(HeatMapViewer.getHeatMapAttr(descr))) {
						openHeatMap(table, HeatMapViewer.getGeneList(descr), getMeasures(table), HeatMapViewer.getHeatMapAttr(descr),
								new Vector<String>(HeatMapViewer.getSortingColumnsList(descr)), HeatMapViewer.getRowLabelColumn(descr),
								HeatMapViewer.getPosition(descr), HeatMapViewer.getSelGeneList(descr));
						break;
					}
		}
		// Runs even without a saved state, so the views always reflect the current thresholds.
		updateDoIFctList();
		initNetworkViewLockStatus();
	}
}
