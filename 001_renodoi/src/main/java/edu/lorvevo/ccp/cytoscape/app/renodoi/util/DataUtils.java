package edu.lorvevo.ccp.cytoscape.app.renodoi.util;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.Pair;

import java.awt.Component;
import java.awt.FontMetrics;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

/**
 * Helpers over networks, views, columns and values; they implement RenoDoI's naming rules
 */
public class DataUtils {

	/**
	 * @return the first view whose network is no generated network
	 */
	public static CyNetworkView getMainNetworkView(Set<CyNetworkView> networkViews) {
		throw new UnsupportedOperationException("not yet");
	}

	/**
	 * @return the node columns whose names start with prefix
	 */
	public static Collection<CyColumn> getAttributes(CyNetwork network, String prefix) {
		throw new UnsupportedOperationException("not yet");
	}

	public static boolean isExpertsIntersectionNetworkView(CyNetworkView networkView, boolean includeSuperNetworks) {
		throw new UnsupportedOperationException("not yet");
	}

	public static String getNetworkViewName(CyNetworkView networkView) {
		throw new UnsupportedOperationException("not yet");
	}

	/**
	 * @return the network name from its first '('
	 */
	public static String getNetworkIDString(CyNetworkView networkView) {
		throw new UnsupportedOperationException("not yet");
	}

	public static CyNetworkView getNetworkViewByName(Set<CyNetworkView> networkViews, String name) {
		throw new UnsupportedOperationException("not yet");
	}

	public static String getNetworkNodeLabel(CyNetworkView networkView) {
		throw new UnsupportedOperationException("not yet");
	}

	public static ArrayList<View<CyNode>> getNetworkNodeLabelViews(CyNetworkView networkView) {
		throw new UnsupportedOperationException("not yet");
	}

	public static String getSubExpertLabel(String expert, String subExpert) {
		throw new UnsupportedOperationException("not yet");
	}

	public static boolean isSubExpertLabel(String name) {
		throw new UnsupportedOperationException("not yet");
	}

	public static boolean isSubExpertLabelNodeView(CyNetwork network, View<CyNode> nodeView) {
		throw new UnsupportedOperationException("not yet");
	}

	public static ArrayList<String> getSubExpertLabelNodes(CyNetworkView networkView) {
		throw new UnsupportedOperationException("not yet");
	}

	public static ArrayList<View<CyNode>> getSubExpertLabelNodeViews(CyNetworkView networkView) {
		throw new UnsupportedOperationException("not yet");
	}

	public static ArrayList<String> getAllNoneLabelNodeNames(CyNetworkView networkView) {
		throw new UnsupportedOperationException("not yet");
	}

	/**
	 * @return the node names of the node's 'Experts annotation'
	 */
	public static ArrayList<String> getAllocatedNodes(CyNetwork network, CyNode node) {
		throw new UnsupportedOperationException("not yet");
	}

	public static Set<View<CyNode>> getAllocatedNodeViews(ArrayList<String> nodeNames, CyNetworkView networkView) {
		throw new UnsupportedOperationException("not yet");
	}

	/**
	 * @return the elements joined with '///'
	 */
	public static String getStringFromArrayList(ArrayList<String> list) {
		throw new UnsupportedOperationException("not yet");
	}

	public static String getHtmlDescriptionFromArrayList(ArrayList<String> list) {
		throw new UnsupportedOperationException("not yet");
	}

	public static String getNodeName(CyNetwork network, CyNode node) {
		throw new UnsupportedOperationException("not yet");
	}

	public static String getNodeLabel(CyNetwork network, CyNode node) {
		throw new UnsupportedOperationException("not yet");
	}

	public static String getEdgeName(CyNetwork network, CyEdge edge) {
		throw new UnsupportedOperationException("not yet");
	}

	public static Pair<String> getNodesNamesOfEdge(CyNetwork network, CyRow edgeRow) {
		throw new UnsupportedOperationException("not yet");
	}

	public static Pair<String> getNodesNamesOfEdge(String edgeName) {
		throw new UnsupportedOperationException("not yet");
	}

	public static int getNumberOfLinesForLabel(String label, FontMetrics fontMetrics) {
		throw new UnsupportedOperationException("not yet");
	}

	public static double[] getDoubleArrayOfColumn(CyColumn column) {
		throw new UnsupportedOperationException("not yet");
	}

	public static double[] getHistogramBounds(double[] values, double min, double max, int numBins) {
		throw new UnsupportedOperationException("not yet");
	}

	public static Integer[] getHistogram(double[] values, double[] bounds) {
		throw new UnsupportedOperationException("not yet");
	}

	/**
	 * @return the minimum of each row
	 */
	public static double[] min(double[][] values) {
		throw new UnsupportedOperationException("not yet");
	}

	public static double min(double[] values) {
		throw new UnsupportedOperationException("not yet");
	}

	/**
	 * @return the maximum of each row
	 */
	public static double[] max(double[][] values) {
		throw new UnsupportedOperationException("not yet");
	}

	public static double max(double[] values) {
		throw new UnsupportedOperationException("not yet");
	}

	public static String getPrintableDouble(double value) {
		throw new UnsupportedOperationException("not yet");
	}

	/**
	 * @return true when the file does not exist or the user agrees to overwrite it
	 */
	public static boolean confirmOverwrite(Component parent, File file) {
		throw new UnsupportedOperationException("not yet");
	}
}
