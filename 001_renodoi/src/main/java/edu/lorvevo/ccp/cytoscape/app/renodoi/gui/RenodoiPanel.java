package edu.lorvevo.ccp.cytoscape.app.renodoi.gui;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap.HeatMapViewer;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.DoILoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.FileUtilImpl;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.application.swing.CytoPanelComponent;
import org.cytoscape.application.swing.CytoPanelName;
import org.cytoscape.group.CyGroupManager;
import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.CyTableFactory;
import org.cytoscape.model.CyTableManager;
import org.cytoscape.model.events.RowsSetEvent;
import org.cytoscape.model.subnetwork.CyRootNetworkManager;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewFactory;
import org.cytoscape.view.model.CyNetworkViewManager;
import org.cytoscape.view.presentation.annotations.AnnotationFactory;
import org.cytoscape.view.presentation.annotations.AnnotationManager;
import org.cytoscape.view.presentation.annotations.ShapeAnnotation;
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

	public RenodoiPanel(CyApplicationManager applicationManager, CySwingApplication desktopApp, FileUtilImpl fileUtil,
			File geneId2SymbolFile, String sessionPath, CyNetworkViewManager viewManager, CyNetworkFactory networkFactory,
			CyNetworkManager networkManager, CyNetworkViewFactory networkViewFactory, CyRootNetworkManager rootNetworkManager,
			CyGroupManager groupMgr, VisualMappingManager visualMappingManager, CyTableManager tableManager,
			CyTableFactory tableFactory, AnnotationManager annotationManager, AnnotationFactory<ShapeAnnotation> annotationFactoryShape) {
		throw new UnsupportedOperationException("not yet");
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
		throw new UnsupportedOperationException("not yet");
	}

	public ArrayList<String> getAllNodesOfNetwork() {
		throw new UnsupportedOperationException("not yet");
	}

	public void setSessionPath(String sessionPath) {
		throw new UnsupportedOperationException("not yet");
	}

	public void addDoIFunction(File[] doiFiles, boolean selectNew, DoILoader.DoiSourceType doiSourceType) {
		throw new UnsupportedOperationException("not yet");
	}

	public void updateDoIFunction(Collection<CyColumn> doiColumns) {
		throw new UnsupportedOperationException("not yet");
	}

	public void updateExperts(Collection<CyColumn> expertColumns) {
		throw new UnsupportedOperationException("not yet");
	}

	public void updateUIcomp(Collection<CyColumn> doiColumns, Collection<CyColumn> expertColumns) {
		throw new UnsupportedOperationException("not yet");
	}

	public void updateColorMappingCB() {
		throw new UnsupportedOperationException("not yet");
	}

	public void initVisualNetworkAttributes() {
		throw new UnsupportedOperationException("not yet");
	}

	public void adjustDoIThreshold(String doiFctName, double threshold) {
		throw new UnsupportedOperationException("not yet");
	}

	public void updateDoIFctList() {
		throw new UnsupportedOperationException("not yet");
	}

	public void setSelectedGenes(ArrayList<String> geneList) {
		throw new UnsupportedOperationException("not yet");
	}

	public void addExpertBasedDoIFct(Vector<String> selectedExperts, HashMap<String, Double> expertRanking) {
		throw new UnsupportedOperationException("not yet");
	}

	public void createAndLayoutDetailedSubnetwork() {
		throw new UnsupportedOperationException("not yet");
	}

	public void aggregateSelectedNodes(CyNetworkView view) {
		throw new UnsupportedOperationException("not yet");
	}

	public void initNetworkComparisonProcess(CyNetworkView networkView, HashSet<CyNetworkView> expertsBasedSubnetworkViews) {
		throw new UnsupportedOperationException("not yet");
	}

	public void compareExpertBasedSubnetworks(HashSet<CyNetworkView> expertsBasedSubnetworkViews, ArrayList<String> networksToCompare, String selectedNetworkName) {
		throw new UnsupportedOperationException("not yet");
	}

	public void updateLayoutOfDetailedSuperNetwork(String superIntersNetworkName, CyNetworkView superSubNetworkView) {
		throw new UnsupportedOperationException("not yet");
	}

	public void createHeatmap(String labelColumn, Vector<String> sortingColumns, CyTable exprDataTable) {
		throw new UnsupportedOperationException("not yet");
	}

	public void selectNodes(ArrayList<String> nodeNames, long heatMapID) {
		throw new UnsupportedOperationException("not yet");
	}

	public void updateSelection(RowsSetEvent evt) {
		throw new UnsupportedOperationException("not yet");
	}

	public void removeHeatMap(HeatMapViewer heatMapViewer) {
		throw new UnsupportedOperationException("not yet");
	}

	public void updateHeatMapB() {
		throw new UnsupportedOperationException("not yet");
	}

	public void initNetworkViewLockStatus() {
		throw new UnsupportedOperationException("not yet");
	}

	public void updateNetworkViewLockStatus(CyNetworkView view) {
		throw new UnsupportedOperationException("not yet");
	}

	public void saveAppState() {
		throw new UnsupportedOperationException("not yet");
	}

	public void initAppState() {
		throw new UnsupportedOperationException("not yet");
	}
}
