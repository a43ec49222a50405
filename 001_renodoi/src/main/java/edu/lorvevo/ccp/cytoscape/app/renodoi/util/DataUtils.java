/*
 * Static, stateless helpers that read names, labels and numbers from Cytoscape networks and sort
 * node views by naming rules set by ExpertsLoader constants. Sub-expert label nodes are those
 * whose names contain the expert/sub-expert delimiter, and network label nodes are those whose
 * names start with the network label name. Generated networks are recognised by name prefixes,
 * sometimes after the super-network prefix is stripped. Names come from the NAME column, and
 * labels and gene keys prefer the GeneSymbol column. Other helpers cover histograms, minima and
 * maxima, label wrapping against a pixel width, number formatting and an overwrite confirmation
 * dialog.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.util;

import edu.lorvevo.ccp.cytoscape.app.renodoi.io.DoILoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.ExpertsLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.Pair;

import java.awt.Component;
import java.awt.FontMetrics;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.swing.JOptionPane;

import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyIdentifiable;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

/**
 * Helpers over networks, views, columns and values; they implement RenoDoI's naming rules
 */
public class DataUtils {
	/** the label width in pixels beyond which a label wraps */
	private static final int MAX_LABEL_WIDTH = 185;

	/**
	 * A missing name never counts as a network label.
	 */
	private static boolean isNetworkNodeLabel(String name) {
		return name != null && name.startsWith(ExpertsLoader.DEFAULT_NETWORK_LABEL_NAME);
	}

	/**
	 * @return the first view whose network is no generated network
	 */
	public static CyNetworkView getMainNetworkView(Set<CyNetworkView> networkViews) {
		// Follows the set's iteration order, so which view counts as first depends on the set
		// passed in; a view without a name is taken as the main one.
		for (CyNetworkView networkView : networkViews) {
			String name = getNetworkViewName(networkView);
			if (name == null)
				return networkView;
			// Strips the super-network prefix so that a super network of an intersection network
			// or subnetwork is skipped too.
			if (name.startsWith(ExpertsLoader.DEFAULT_SUPER_NETWORK_NAME_PREFIX))
				name = name.substring(ExpertsLoader.DEFAULT_SUPER_NETWORK_NAME_PREFIX.length());
			if (!name.startsWith(ExpertsLoader.DEFAULT_EXPERTS_INTERSECTION_NETWORK_NAME)
					&& !name.startsWith(ExpertsLoader.DEFAULT_EXPERTS_BASED_SUBNETWORK_NAME))
				return networkView;
		}
		// Returned when the set is empty or every view belongs to a generated network.
		return null;
	}

	/**
	 * @return the node columns whose names start with prefix
	 */
	public static Collection<CyColumn> getAttributes(CyNetwork network, String prefix) {
		// The match is case-sensitive and only looks at node table columns.
		ArrayList<CyColumn> columns = new ArrayList<CyColumn>();
		for (CyColumn column : network.getDefaultNodeTable().getColumns())
			if (column.getName().startsWith(prefix))
				columns.add(column);
		return columns;
	}

	public static boolean isExpertsIntersectionNetworkView(CyNetworkView networkView, boolean includeSuperNetworks) {
		String name = getNetworkViewName(networkView);
		if (name == null)
			return false;
		// When includeSuperNetworks is false the prefix stays in place, so super networks do not
		// match.
		if (includeSuperNetworks && name.startsWith(ExpertsLoader.DEFAULT_SUPER_NETWORK_NAME_PREFIX))
			name = name.substring(ExpertsLoader.DEFAULT_SUPER_NETWORK_NAME_PREFIX.length());
		return name.startsWith(ExpertsLoader.DEFAULT_EXPERTS_INTERSECTION_NETWORK_NAME);
	}

	public static String getNetworkViewName(CyNetworkView networkView) {
		CyNetwork network = networkView.getModel();
		// The network's own row holds its name.
		return network.getRow(network).get(CyNetwork.NAME, String.class);
	}

	/**
	 * @return the network name from its first '('
	 */
	public static String getNetworkIDString(CyNetworkView networkView) {
		String name = getNetworkViewName(networkView);
		// For example, "Net (3)" gives "(3)", and a name without '(' gives "".
		int i = name.indexOf('(');
		return i < 0 ? "" : name.substring(i);
	}

	public static CyNetworkView getNetworkViewByName(Set<CyNetworkView> networkViews, String name) {
		// Null views are skipped, and a null name matches nothing.
		for (CyNetworkView networkView : networkViews)
			if (networkView != null && name != null && name.equals(getNetworkViewName(networkView)))
				return networkView;
		return null;
	}

	public static String getNetworkNodeLabel(CyNetworkView networkView) {
		// The built name starts with the label name, so isNetworkNodeLabel recognises it.
		return ExpertsLoader.DEFAULT_NETWORK_LABEL_NAME + getNetworkIDString(networkView);
	}

	public static ArrayList<View<CyNode>> getNetworkNodeLabelViews(CyNetworkView networkView) {
		ArrayList<View<CyNode>> views = new ArrayList<View<CyNode>>();
		for (View<CyNode> nodeView : networkView.getNodeViews())
			if (isNetworkNodeLabel(getNodeName(networkView.getModel(), nodeView.getModel())))
				views.add(nodeView);
		return views;
	}

	public static String getSubExpertLabel(String expert, String subExpert) {
		return ExpertsLoader.getOriginalExpertName(expert) + ExpertsLoader.EXPERT_SUBEXPERT_DELIMITER + subExpert;
	}

	public static boolean isSubExpertLabel(String name) {
		// Any name containing the delimiter counts, wherever the delimiter appears.
		return name != null && name.contains(ExpertsLoader.EXPERT_SUBEXPERT_DELIMITER);
	}

	public static boolean isSubExpertLabelNodeView(CyNetwork network, View<CyNode> nodeView) {
		return isSubExpertLabel(getNodeName(network, nodeView.getModel()));
	}

	public static ArrayList<String> getSubExpertLabelNodes(CyNetworkView networkView) {
		ArrayList<String> names = new ArrayList<String>();
		for (View<CyNode> nodeView : getSubExpertLabelNodeViews(networkView))
			names.add(getNodeName(networkView.getModel(), nodeView.getModel()));
		return names;
	}

	public static ArrayList<View<CyNode>> getSubExpertLabelNodeViews(CyNetworkView networkView) {
		ArrayList<View<CyNode>> views = new ArrayList<View<CyNode>>();
		for (View<CyNode> nodeView : networkView.getNodeViews())
			if (isSubExpertLabelNodeView(networkView.getModel(), nodeView))
				views.add(nodeView);
		return views;
	}

	public static ArrayList<String> getAllNoneLabelNodeNames(CyNetworkView networkView) {
		ArrayList<String> names = new ArrayList<String>();
		for (View<CyNode> nodeView : networkView.getNodeViews()) {
			String name = getNodeName(networkView.getModel(), nodeView.getModel());
			// Nodes with no name pass both checks and are added as null entries.
			if (!isSubExpertLabel(name) && !isNetworkNodeLabel(name))
				names.add(name);
		}
		return names;
	}

	/**
	 * @return the node names of the node's 'Experts annotation'
	 */
	public static ArrayList<String> getAllocatedNodes(CyNetwork network, CyNode node) {
		String annotation = network.getRow(node).get(ExpertsLoader.EXPERT_ANNOT_COLUMN, String.class);
		ArrayList<String> nodeNames = new ArrayList<String>();
		// A null or empty annotation gives an empty list; String.split treats the delimiter as a
		// regular expression.
		if (annotation != null && annotation.length() > 0)
			nodeNames.addAll(Arrays.asList(annotation.split(ExpertsLoader.ATTRIBUTE_FILE_LIST_DELIMITER)));
		return nodeNames;
	}

	public static Set<View<CyNode>> getAllocatedNodeViews(ArrayList<String> nodeNames, CyNetworkView networkView) {
		Set<View<CyNode>> views = new HashSet<View<CyNode>>();
		// Matches names exactly, so every node view sharing a listed name is included.
		for (View<CyNode> nodeView : networkView.getNodeViews())
			if (nodeNames.contains(getNodeName(networkView.getModel(), nodeView.getModel())))
				views.add(nodeView);
		return views;
	}

	/**
	 * @return the elements joined with '///'
	 */
	public static String getStringFromArrayList(ArrayList<String> list) {
		return String.join(ExpertsLoader.ATTRIBUTE_FILE_LIST_DELIMITER, list);
	}

	public static String getHtmlDescriptionFromArrayList(ArrayList<String> list) {
		return "<html>" + String.join("<br>", list) + "</html>";
	}

	public static String getNodeName(CyNetwork network, CyNode node) {
		return network.getRow(node).get(CyNetwork.NAME, String.class);
	}

	/** @return the node names and GeneSymbols (upper case) of the node rows */
	public static Set<String> getGeneKeys(Collection<CyRow> nodeRows) {
		Set<String> keys = new HashSet<String>();
		// Both the name and the GeneSymbol are added in upper case; a column missing from the
		// table or a null value is skipped.
		for (CyRow row : nodeRows)
			for (String column : new String[] { CyNetwork.NAME, DoILoader.GENE_SYMBOL_COLUMN })
				if (row.getTable().getColumn(column) != null && row.get(column, String.class) != null)
					keys.add(row.get(column, String.class).toUpperCase());
		return keys;
	}

	public static String getNodeLabel(CyNetwork network, CyNode node) {
		CyRow row = network.getRow(node);
		// Falls back to the name when the GeneSymbol column is missing or its value is null.
		String symbol = row.getTable().getColumn(DoILoader.GENE_SYMBOL_COLUMN) == null ? null
				: row.get(DoILoader.GENE_SYMBOL_COLUMN, String.class);
		return symbol != null ? symbol : row.get(CyNetwork.NAME, String.class);
	}

	public static String getEdgeName(CyNetwork network, CyEdge edge) {
		return network.getRow(edge).get(CyNetwork.NAME, String.class);
	}

	public static Pair<String> getNodesNamesOfEdge(CyNetwork network, CyRow edgeRow) {
		// Looks up the edge by the SUID stored in its row.
		CyEdge edge = network.getEdge(edgeRow.get(CyIdentifiable.SUID, Long.class));
		return new Pair<String>(getNodeName(network, edge.getSource()), getNodeName(network, edge.getTarget()));
	}

	public static Pair<String> getNodesNamesOfEdge(String edgeName) {
		// The split uses a regular expression and expects at least two parts; both names are
		// trimmed.
		String[] names = edgeName.split(ExpertsLoader.INTERACTION_SYMBOL);
		return new Pair<String>(names[0].trim(), names[1].trim());
	}

	public static int getNumberOfLinesForLabel(String label, FontMetrics fontMetrics) {
		// Greedy word wrap: words are added to the current line until it would grow wider than
		// MAX_LABEL_WIDTH, and then a new line starts with that word.
		int lines = 1;
		String line = "";
		for (String word : label.split(" ")) {
			String longer = line.length() == 0 ? word : line + " " + word;
			// A line's first word is never wrapped, so one word wider than the limit still takes a
			// single line; for example, if "a b" measures 150 px and "a b c" measures 200 px, the
			// result is 2.
			if (line.length() > 0 && fontMetrics.stringWidth(longer) > MAX_LABEL_WIDTH) {
				lines++;
				longer = word;
			}
			line = longer;
		}
		return lines;
	}

	public static double[] getDoubleArrayOfColumn(CyColumn column) {
		ArrayList<Double> values = new ArrayList<Double>();
		// Null cells are dropped, so the array can be shorter than the column.
		for (Double value : column.getValues(Double.class))
			if (value != null)
				values.add(value);
		double[] array = new double[values.size()];
		for (int i = 0; i < array.length; i++)
			array[i] = values.get(i);
		return array;
	}

	public static double[] getHistogramBounds(double[] values, double min, double max, int numBins) {
		double[] bounds = new double[numBins + 1];
		for (int i = 0; i <= numBins; i++)
			bounds[i] = min + (max - min) * i / numBins;
		return bounds;
	}

	public static Integer[] getHistogram(double[] values, double[] bounds) {
		Integer[] histogram = new Integer[bounds.length - 1];
		Arrays.fill(histogram, 0);
		for (double value : values)
			for (int i = histogram.length - 1; i >= 0; i--)
				if (value >= bounds[i] && (value < bounds[i + 1] || (i == histogram.length - 1 && value == bounds[i + 1]))) {
					histogram[i]++;
					break;
				}
		return histogram;
	}

	/**
	 * @return the minimum of each row
	 */
	public static double[] min(double[][] values) {
		double[] mins = new double[values.length];
		for (int i = 0; i < values.length; i++)
			mins[i] = min(values[i]);
		return mins;
	}

	public static double min(double[] values) {
		// An empty array gives positive infinity; a NaN entry makes the result NaN, because
		// Math.min returns NaN.
		double min = Double.POSITIVE_INFINITY;
		for (double value : values)
			min = Math.min(min, value);
		return min;
	}

	/**
	 * @return the maximum of each row
	 */
	public static double[] max(double[][] values) {
		double[] maxs = new double[values.length];
		for (int i = 0; i < values.length; i++)
			maxs[i] = max(values[i]);
		return maxs;
	}

	public static double max(double[] values) {
		// An empty array gives negative infinity; a NaN entry makes the result NaN.
		double max = Double.NEGATIVE_INFINITY;
		for (double value : values)
			max = Math.max(max, value);
		return max;
	}

	public static String getPrintableDouble(double value) {
		// The US locale always uses '.' as the decimal point; for example, 3.14159 gives "3.14".
		return String.format(Locale.US, "%.2f", value);
	}

	/**
	 * @return true when the file does not exist or the user agrees to overwrite it
	 */
	public static boolean confirmOverwrite(Component parent, File file) {
		// The dialog shows only when the file exists; closing it without choosing counts as no.
		return !file.exists() || JOptionPane.showConfirmDialog(parent, "The file " + file.getName()
				+ " already exists. Overwrite it?", "Overwrite file?", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
