package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.DataUtils;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.tree.Node;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.CyTableFactory;
import org.cytoscape.model.CyTableManager;
import org.cytoscape.util.swing.FileChooserFilter;

/**
 * Loads experimental data into a CyTable and reads the heat map values back from it
 */
public class ExperimentalDataLoader {

	public static final String TABLE_TITLE_PREFIX = "RenoDoI experimental data: ";
	public static final String IDENTIFIER_COLUMN = "identifier";
	/** separates gene and measure in a measure column's name: <GENE>.<measure> */
	public static final String MEASURE_DELIMITER = ".";

	private String[] rowNames;
	private String[] columnNames;
	private Node tree;

	public static File haveUserSelectExperimentalDataFile(CySwingApplication desktopApp, FileUtilImpl fileUtil, String sessionPath) {
		List<FileChooserFilter> filters = new ArrayList<FileChooserFilter>();
		filters.add(new FileChooserFilter("experimental data file (*.csv, *.txt)", new String[] { "csv", "txt" }));
		return fileUtil.getFile(desktopApp.getJFrame(), "Select experimental data file...", FileUtilImpl.LOAD, sessionPath, null, filters);
	}

	/**
	 * Reads the experimental data file into a new table (key identifier) and registers it.
	 * 
	 * @return false (after telling the user) when the file is missing or unreadable or no measure column's gene is in the network
	 */
	public static boolean importExperimentalDataToCytable(File file, CyTable mainNetworkNodeTable, CyTableFactory tableFactory,
			CyTableManager tableManager, CySwingApplication desktopApp) {
		if (file == null) {
			JOptionPane.showMessageDialog(desktopApp.getJFrame(), "No experimental data file was chosen.");
			return false;
		}
		List<String[]> lines = new ArrayList<String[]>();
		try (BufferedReader bufRdr = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = bufRdr.readLine()) != null) {
				if (line.trim().length() > 0) {
					// The -1 limit keeps trailing empty fields, so "s1,2.5,," gives four values
					// rather than two and each value stays under its header column.
					lines.add(line.split(",", -1));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			lines.clear(); // unreadable: nothing is imported
		}
		// At least a header and one data row are needed. Blank lines were never added, and an
		// unreadable file was cleared to zero lines.
		if (lines.size() < 2) {
			JOptionPane.showMessageDialog(desktopApp.getJFrame(), "The experimental data file " + file + " could not be read.");
			return false;
		}
		// the network's genes: node names and gene symbols
		Set<String> networkGenes = DataUtils.getGeneKeys(mainNetworkNodeTable.getAllRows());
		String[] header = lines.get(0);
		Class<?>[] types = new Class<?>[header.length];
		boolean networkGeneFound = false;
		// Column 0 holds the row identifier and becomes the table's key, so it gets no column type
		// of its own.
		for (int j = 1; j < header.length; j++) {
			header[j] = header[j].trim();
			int delimIdx = header[j].indexOf(MEASURE_DELIMITER);
			types[j] = Double.class;
			// Only a name with a delimiter after at least one character counts as a measure
			// column. Such a column is always Double, and its values are not checked here.
			if (delimIdx > 0) {
				// The gene part is upper-cased to match the network genes, so "tp53.lfc" is
				// checked as "TP53".
				networkGeneFound |= networkGenes.contains(header[j].substring(0, delimIdx).toUpperCase());
				continue;
			}
			for (String[] values : lines.subList(1, lines.size())) {
				// A single non-blank, non-numeric value in any row turns the whole column into
				// text. Blank cells never do.
				if (j < values.length && values[j].trim().length() > 0 && parseDouble(values[j]) == null) {
					types[j] = String.class; // an annotation column with text
				}
			}
		}
		if (!networkGeneFound) {
			JOptionPane.showMessageDialog(desktopApp.getJFrame(), "None of the measure columns (<gene>" + MEASURE_DELIMITER
					+ "<measure>) of " + file.getName() + " refers to a gene of the network.");
			return false;
		}
		CyTable table = tableFactory.createTable(TABLE_TITLE_PREFIX + file.getName(), IDENTIFIER_COLUMN, String.class, true, true);
		for (int j = 1; j < header.length; j++) {
			table.createColumn(header[j], types[j], false);
		}
		for (String[] values : lines.subList(1, lines.size())) {
			// A repeated identifier reuses the same row, so the later line's values overwrite the
			// earlier ones.
			CyRow row = table.getRow(values[0].trim());
			// A short line sets only the columns it has, and fields beyond the header are dropped.
			for (int j = 1; j < Math.min(header.length, values.length); j++) {
				// In a Double column a blank or unparsable value parses to null, and that cell is
				// left unset.
				Object value = types[j] == Double.class ? parseDouble(values[j]) : values[j].trim();
				if (value != null) {
					row.set(header[j], value);
				}
			}
		}
		tableManager.addTable(table);
		System.out.println("ExperimentalDataLoader: imported " + (lines.size() - 1) + " rows of " + file);
		return true;
	}

	private static Double parseDouble(String value) {
		try {
			return Double.valueOf(value.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * @return a row per table row, ordered by the sorting columns' values (a number as is, a text by its
	 *         index among the column's sorted values), and a column per gene (the row's <gene>.<measure>,
	 *         0 where missing)
	 */
	public double[][] readHeatMapValuesFromTable(CyTable table, List<String> genes, String measure,
			Vector<String> sortingColumns, String labelColumn) {
		// table columns by upper-case name, as genes are matched upper-case
		Map<String, String> columnsUC = new HashMap<String, String>();
		for (CyColumn column : table.getColumns()) {
			columnsUC.put(column.getName().toUpperCase(), column.getName());
		}
		int numSort = sortingColumns.size();
		List<List<String>> textValues = new ArrayList<List<String>>();
		for (int k = 0; k < numSort; k++) {
			CyColumn column = table.getColumn(sortingColumns.get(k));
			// A text column is ranked by each value's index among its distinct values in lexical
			// order, so "HCT116" (0) sorts before "U2OS" (1).
			if (column.getType() == String.class) {
				TreeSet<String> values = new TreeSet<String>();
				for (Object value : column.getValues(String.class)) {
					values.add(String.valueOf(value));
				}
				textValues.add(new ArrayList<String>(values));
			} else {
				textValues.add(null);
			}
		}
		List<double[]> sortKeys = new ArrayList<double[]>();
		List<double[]> matrix = new ArrayList<double[]>();
		List<CyRow> rows = table.getAllRows();
		List<Integer> order = new ArrayList<Integer>();
		for (CyRow row : rows) {
			double[] keys = new double[numSort];
			for (int k = 0; k < numSort; k++) {
				Object value = row.getRaw(sortingColumns.get(k));
				if (textValues.get(k) != null) {
					// Both the ranking list and this lookup go through String.valueOf, so the same
					// value always finds the same index.
					keys[k] = textValues.get(k).indexOf(String.valueOf(value));
				} else {
					// A missing number becomes NaN, which Double.compare places after every
					// number.
					keys[k] = value == null ? Double.NaN : ((Number) value).doubleValue();
				}
			}
			double[] values = new double[genes.size()];
			for (int g = 0; g < genes.size(); g++) {
				// The measure column is matched case-insensitively. A missing column or an unset
				// cell shows as 0.
				String column = columnsUC.get((genes.get(g) + MEASURE_DELIMITER + measure).toUpperCase());
				Double value = column == null ? null : row.get(column, Double.class);
				values[g] = value == null ? 0 : value;
			}
			// Indices are sorted instead of rows, which keeps sortKeys, matrix and rows aligned by
			// position.
			order.add(matrix.size());
			sortKeys.add(keys);
			matrix.add(values);
		}
		// Collections.sort is stable, so rows that are equal on every sorting column keep the
		// table's order.
		Collections.sort(order, (a, b) -> {
			for (int k = 0; k < numSort; k++) {
				int cmp = Double.compare(sortKeys.get(a)[k], sortKeys.get(b)[k]);
				if (cmp != 0) {
					return cmp;
				}
			}
			return 0;
		});

		double[][] heatMapValues = new double[order.size()][];
		rowNames = new String[order.size()];
		tree = new Node("");
		for (int i = 0; i < order.size(); i++) {
			CyRow row = rows.get(order.get(i));
			heatMapValues[i] = matrix.get(order.get(i));
			rowNames[i] = String.valueOf(row.getRaw(labelColumn));
			// group node per sorting column value, in turn; consecutive rows with the same value share it
			Node parent = tree;
			for (String sortingColumn : sortingColumns) {
				String label = String.valueOf(row.getRaw(sortingColumn));
				List<Node> children = parent.getChildren();
				// Rows are already sorted, so equal values are consecutive and a new group node is
				// needed only when the label differs from the last child.
				if (children.isEmpty() || !children.get(children.size() - 1).getLabel().equals(label)) {
					parent.addChild(new Node(label));
				}
				parent = children.get(children.size() - 1);
			}
			parent.addChild(new Node(rowNames[i]));
		}
		// Columns stay in the order the genes were given and are not sorted.
		columnNames = genes.toArray(new String[genes.size()]);
		return heatMapValues;
	}

	/**
	 * @return the rows grouped by the sorting columns' values in turn, leaves labelled with the row names (not clustered)
	 */
	public Node getTree() {
		return tree;
	}

	public String[] getRowNames() {
		return rowNames;
	}

	public String[] getColumnNames() {
		return columnNames;
	}
}
