/*
 * Shows a two-dimensional array of entries in a scrollable Swing table and can write the same
 * entries to an HTML file. In that file, optional row and column labels become header cells and,
 * when asked, each cell gets its background colour and a grey font colour chosen for that
 * background.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.ColorScales;

import java.awt.Color;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Window holding a table of entries with cell colours and row/column labels;
 * exports it as an HTML table.
 */
public class TableViewer<T> extends JFrame {

	private static final long serialVersionUID = 1L;

	private final T[][] entries;
	private final Color[][] cellColors;
	private final String[] rowNames, columnNames;
	private final boolean colorCells;

	public TableViewer(String title, T[][] entries, Color[][] cellColors, boolean colorCells) {
		this(title, entries, cellColors, null, null, colorCells);
	}

	/**
	 * @param colorCells
	 *            whether the HTML export colours the cells
	 */
	public TableViewer(String title, T[][] entries, Color[][] cellColors, String[] rowNames,
			String[] columnNames, boolean colorCells) {
		// A null title becomes empty, so the export always has a string to escape from getTitle().
		super(title == null ? "" : title);
		this.entries = entries;
		this.cellColors = cellColors;
		this.rowNames = rowNames;
		this.columnNames = columnNames;
		this.colorCells = colorCells;
		// Without column names the header is an array of nulls as wide as the first row, which
		// DefaultTableModel shows as A, B, C and so on; an empty entries array gives no columns.
		Object[] header = columnNames != null ? columnNames : new Object[entries.length > 0 ? entries[0].length : 0];
		add(new JScrollPane(new JTable(new DefaultTableModel(entries, header))));
		pack();
	}

	/** Writes the table to an HTML file, each cell with its colour. */
	public void exportHTMLtable(String fileName) {
		try (PrintWriter out = new PrintWriter(new FileWriter(fileName))) {
			out.println("<html><head><title>" + escape(getTitle()) + "</title></head><body>");
			out.println("<table border=\"1\" cellspacing=\"0\">");
			if (columnNames != null) {
				// An empty corner cell keeps each column label above its data when every row
				// starts with its own label.
				out.print("<tr>" + (rowNames != null ? "<th></th>" : ""));
				for (String c : columnNames)
					out.print("<th>" + escape(c) + "</th>");
				out.println("</tr>");
			}
			for (int i = 0; i < entries.length; i++) {
				out.print("<tr>" + (rowNames != null ? "<th>" + escape(rowNames[i]) + "</th>" : ""));
				for (int j = 0; j < entries[i].length; j++) {
					// A cell is styled only when colouring is on and its colour is non-null;
					// String.valueOf writes a null entry as "null".
					Color c = cellColors != null ? cellColors[i][j] : null;
					String style = "";
					if (colorCells && c != null)
						style = " style=\"background-color:" + hex(c) + ";color:"
								+ hex(ColorScales.getSuitableFontGrayColorForBackground(c, 70)) + "\"";
					out.print("<td" + style + ">" + escape(String.valueOf(entries[i][j])) + "</td>");
				}
				out.println("</tr>");
			}
			out.println("</table></body></html>");
			System.out.println("File " + fileName + " saved.");
		} catch (IOException e) {
			System.err.println("Error while trying to write to HTML file " + fileName);
		}
	}

	/**
	 * Alpha is dropped: Color(255, 128, 0) gives "#ff8000".
	 */
	private static String hex(Color c) {
		return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
	}

	/**
	 * Ampersands are replaced first so the entities made for < and > are not escaped again; "a<b"
	 * becomes "a&lt;b".
	 */
	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
