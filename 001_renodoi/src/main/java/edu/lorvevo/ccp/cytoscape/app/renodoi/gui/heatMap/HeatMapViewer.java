package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.RenodoiPanel;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap.treeView.Layout;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap.treeView.LeftRightDendrogram;
import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap.treeView.TreePainter;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.ExperimentalDataLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.clustering.HierarchicalClusterer;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.BidirectionalHashMap;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.tree.Node;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

import org.cytoscape.model.CyTable;

/**
 * Heat map window class. Implements a viewer for heat maps inheriting from
 * MatrixViewer.
 */
public class HeatMapViewer extends MatrixViewer implements WindowListener {


	private static final long serialVersionUID = 1L;

	public final long heatMapID; // identifier of this heat map
	
	private String heatMapAttr;

	private static final String ROWS_PRIMER = "Attrs:";
	private static final String COLUMNS_PRIMER = "Genes:";
	private static final String POS_PRIMER = "Pos:";
	private static final String SEL_PRIMER = "Sel:";
	private static final String LISTS_DELIMITER = ";";
	private static final String ATTR_PRIMER = "Attr:";
	private static final String SORTING_COLUMNS_PRIMER = "SortingColumns:";
	private static final String ROW_LABEL_COLUMN_PRIMER = "RowLabelColumn:";
	private static final String TABLE_TITLE_PRIMER = "Table:";
	
	private final RenodoiPanel doiBrowser; // reference to browser panel which has to be
												// updated on selection

	protected Vector<String> rowNames; // rownames of data matrix

	private final Vector<String> sortingColumns;
	
	/** data table title */
	private final String dataTableTitle;
	
	/** data table */
	private final CyTable exprDataTable;

	private final Vector<String> doubleAttrs;
	
	private final String labelColumn;
	
	protected ArrayList<String> selectedColumnNames; // Gene names of the
														// currently selected
														// columns

	private Vector<String> geneNames = null;

	private Node root; // rootNode of tree

	private BidirectionalHashMap<Node, Double> leafmap; // map to keep leaf order

	private JComboBox<String> attrCB;


	/**
	 * Constructor of heat map viewer
	 * 
	 * @param heatMapTitle
	 *            title of the Matrix Viewer
	 * @param matrixValues
	 *            matrix values(2D array of doubles)
	 * @param rowNames
	 *            names of rows (Vector of Strings)
	 * @param columnNames
	 *            names of columns (Vector of Strings)
	 */
	public HeatMapViewer(String heatMapTitle, double[][] matrixValues, Vector<String> rowNames,
			Vector<String> columnNames, RenodoiPanel doiBrowserPanel, int id,
			Vector<String> doubleAttrs, Node root, Vector<String> groups, CyTable exprDataTable,
			String labelColumn) {
		
		// Row names are not passed up. This class keeps them in its own rowNames field, which the
		// tree layout uses.
		super("", matrixValues, null, columnNames, false);

		this.doiBrowser = doiBrowserPanel;

		selectedColumnNames = new ArrayList<String>();

		heatMapID = id;
		this.doubleAttrs = doubleAttrs;
		// doubleAttrs must hold at least one entry. The first one is shown initially.
		this.heatMapAttr = doubleAttrs.get(0);
	
		this.root = root;

		this.rowNames = rowNames;
		
		this.sortingColumns = groups;
		
		this.dataTableTitle = exprDataTable.getTitle();
		
		this.exprDataTable = exprDataTable;
		
		this.labelColumn = labelColumn;

		// Sorting columns are drawn as columns too, but only the remaining gene columns can be
		// selected or stored as genes.
		this.geneNames = new Vector<String>(this.columnNames);
		this.geneNames.removeAll(groups);

		setVisible(true);

		// The toolbar is built before updateHeatMapViewer replaces the draw panel and fixes the
		// window size.
		updateFrame();

		updateHeatMapViewer();

	}

	/**
	 * Constructor of heat map viewer
	 * 
	 * @param heatMapTitle
	 *            title of the Matrix Viewer
	 * @param matrixValues
	 *            matrix values(2D array of doubles)
	 * @param rowNames
	 *            names of rows (Vector of Strings)
	 * @param columnNames
	 *            names of columns (Vector of Strings)
	 */
	public HeatMapViewer(String heatMapTitle, double[][] matrixValues, Vector<String> rowNames,
			Vector<String> columnNames, RenodoiPanel doiBrowserPanel, int id,
			Vector<String> doubleAttrs, Point windowPos,
			ArrayList<String> selectedColumnNames, Node root,
			Vector<String> groups, CyTable exprData, String heatMapAttr, String labelColumn) {
		super("", matrixValues, null, columnNames, false);
	
		this.doiBrowser = doiBrowserPanel;

		this.selectedColumnNames = selectedColumnNames;

		heatMapID = id;
		this.doubleAttrs = doubleAttrs;
		
		// heatMapAttr must be one of doubleAttrs. Otherwise indexOf gives -1 and get(-1) throws.
		int idx = doubleAttrs.indexOf(heatMapAttr);
		this.heatMapAttr = doubleAttrs.get(idx);

		this.root = root;

		this.rowNames = rowNames;

		this.sortingColumns = groups;
		
		this.dataTableTitle = exprData.getTitle();
		
		this.exprDataTable = exprData;
		
		this.labelColumn = labelColumn;

		this.geneNames = new Vector<String>(this.columnNames);
		this.geneNames.removeAll(groups);

		setVisible(true);

		updateFrame();

		updateHeatMapViewer();

		if (windowPos != null) {
			Toolkit toolkit = Toolkit.getDefaultToolkit();
			Dimension scrnsize = toolkit.getScreenSize();
			// The saved position is applied only when its top-left corner lies at least 10 pixels
			// inside the screen. Otherwise the default location stays.
			if (windowPos.getX() < scrnsize.getWidth() - 10
					&& windowPos.getY() < scrnsize.height - 10) // keep init
																// location if
																// out of screen
				setLocation(windowPos);
		}

	}

	/**
	 * Composes the window title from the data table title
	 */
	private String getHeatmapTitle() {
		return "Heat map: " + this.dataTableTitle;
	}

	private void updateFrame() {

		String[] elements;
		elements = new String[doubleAttrs.size()];
		for (int i = 0; i < doubleAttrs.size(); i++) {
			String attr = doubleAttrs.get(i);
			elements[i] = attr;
		}
		attrCB = new JComboBox<String>(elements);
		// The selection is set before the listener is added, so setting the initial item does not
		// trigger a reload.
		attrCB.setSelectedItem(heatMapAttr);
		attrCB.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				String selItem = (String) attrCB.getSelectedItem();
				// Reloads only when a different attribute is picked.
				if (!selItem.equals(heatMapAttr)) {
					heatMapAttr = selItem;
					updateData();
				}
			}
		});
		this.toolBar.add(attrCB);
		addToolBarComponents();
		repaint();
	}

	/**
	 * Called on change of selected attribute (heatMapAttr)
	 */
	public void updateData() {

		List<String> geneList = new ArrayList<String>(this.geneNames);
		ExperimentalDataLoader expDataL = new ExperimentalDataLoader();
		double[][] heatMapValues = expDataL.readHeatMapValuesFromTable(
				this.exprDataTable, geneList, this.heatMapAttr, this.sortingColumns, this.labelColumn);
		Node tree = expDataL.getTree(); // not clustered
		String[] rowNames = expDataL.getRowNames();
		String[] columnNames = expDataL.getColumnNames();

		// cluster elements
		HierarchicalClusterer clusterer = new HierarchicalClusterer(heatMapValues, tree, rowNames,
				columnNames);
		clusterer.clusterMatrix();

		// Clustering reorders rows and columns, so the matrix, names and row tree must all come
		// from the clusterer to stay aligned.
		heatMapValues = clusterer.getSortedMatrixValues();
		rowNames = clusterer.getSortedRowNames();
		columnNames = clusterer.getSortedColumnNames();
		tree = clusterer.getSortedRowTree();

		Vector<String> columnNamesV = new Vector<String>(Arrays.asList(columnNames));
		Vector<String> rowNamesV = new Vector<String>(Arrays.asList(rowNames));

		this.setMatrixValues(heatMapValues);
		this.setColumnNames(columnNamesV);

		this.rowNames = rowNamesV;
		this.root = tree;

		// Column order changed, so any previous selection is dropped.
		this.selectedColumnNames.clear();

		// The buffer is rebuilt before repainting so the new values are shown.
		drawPanel.updateScreenBuffer();
		drawPanel.repaint();
		this.repaint();
	}

	/**
	 * Updates heat map viewer - can be used for updates of subtitles, etc.
	 */
	private void updateHeatMapViewer() {
		updateHeatMapPanel();
		addWindowListener(this); // to catch events

		// Min, preferred and max are all set to the same size, which fixes the window size.
		Dimension extendedDim = super.getPreferredWindowSize();

		super.setMinimumSize(extendedDim);
		super.setPreferredSize(extendedDim);
		super.setMaximumSize(extendedDim);
		super.validate();
		super.repaint();

		this.setPreferredSize(extendedDim);
		this.setMaximumSize(extendedDim);
		this.validate();
		this.repaint();

		super.setTitle(getHeatmapTitle());
	}

	/**
	 * Updates heat map panel - can be used to refresh the window.
	 */
	private void updateHeatMapPanel() {
		// The old panel stops painting before it is replaced.
		drawPanel.paintFctEnabled = false;
		drawPanel = new HeatMapMatrixPanel();
		drawPanel.paintFctEnabled = false;

		scrollPanel.refreshScrollPanel();
		repaint();
	}

	/**
	 * Adds another column to the current selection of Heat Map columns.
	 * 
	 * @param col
	 *            Number of column to highlight
	 */
	public void addSelectedColumn(int col) {
		if (this.selectedColumnNames == null)
			selectedColumnNames = new ArrayList<String>();
		selectedColumnNames.add(this.columnNames.elementAt(col));
	}

	/** Clears all highlighting of columns. */
	public void deselectAll() {
		if (selectedColumnNames != null)
			selectedColumnNames.clear();
		this.repaint();
		this.drawPanel.repaint();
	}

	/**
	 * Highlights column with a certain Gene name.
	 */
	public void selectColumn(String columnName) {
		if (this.geneNames.contains(columnName))
			selectedColumnNames.add(columnName);
		this.repaint();
		this.drawPanel.repaint();
	}

	/**
	 * Each entry is a primer followed by a value, joined by ";". Lists use their toString form
	 * "[a, b]", which getList unpacks. Readers look entries up by primer, so their order does not
	 * matter. getLocationOnScreen requires the window to be showing on screen.
	 */
	public String getHeatmapDescription() {
		String description = "";

		// add attributes
		description += ROWS_PRIMER; // primer
		description += this.doubleAttrs.toString(); // list of attributes
		description += LISTS_DELIMITER;

		// add genes
		description += COLUMNS_PRIMER; // primer
		description += this.geneNames.toString(); // list of genes
		description += LISTS_DELIMITER;

		// add position
		description += POS_PRIMER; // position
		description += this.getLocationOnScreen().toString();
		description += LISTS_DELIMITER;

		// add selected columns in heat map
		description += SEL_PRIMER; // primer
		description += this.selectedColumnNames.toString(); // list of
															// current
															// (selected)
															// Genes
		description += LISTS_DELIMITER;

		// add attr to represent in heatmap
		description += ATTR_PRIMER;
		description += this.heatMapAttr;
		
		description += LISTS_DELIMITER;

		// add sorting columns
		description += SORTING_COLUMNS_PRIMER;
		description += this.sortingColumns.toString();
		
		description += LISTS_DELIMITER;

		// add row label column
		description += ROW_LABEL_COLUMN_PRIMER;
		description += this.labelColumn;
		
		description += LISTS_DELIMITER;
		// data table title
		description += TABLE_TITLE_PRIMER;
		description += this.dataTableTitle;
		
		return description;
	}

	/**
	 * Given a heatMap description, returns the list of attributes represented
	 * 
	 * @return List of attributes
	 */
	public static ArrayList<String> getAttributeList(String descr) {
		return getList(descr, ROWS_PRIMER);
	}

	/**
	 * Given a heatMap description, returns the list of genes represented
	 * 
	 * @return List of genes
	 */
	public static ArrayList<String> getGeneList(String descr) {
		return getList(descr, COLUMNS_PRIMER);
	}

	/**
	 * Given a heatMap description, returns the list of selected genes
	 * 
	 * @return List of genes
	 */
	public static ArrayList<String> getSelGeneList(String descr) {
		return getList(descr, SEL_PRIMER);
	}

	/**
	 * Given a heatMap description, returns the list of sorting columns
	 * 
	 * @return List of sorting columns
	 */
	public static ArrayList<String> getSortingColumnsList(String descr) {
		return getList(descr, SORTING_COLUMNS_PRIMER);
	}

	/**
	 * Given a heatMap description, returns the attribute represented in the
	 * heat map
	 * 
	 * @return Represented attribute
	 */
	public static String getHeatMapAttr(String descr) {
		ArrayList<String> attr = getList(descr, ATTR_PRIMER);
		if (attr.size() > 0)
			return attr.get(0);
		return null;
	}

	/**
	 * Given a heatMap description, returns the column used for row labels
	 * 
	 * @return Row label column
	 */
	public static String getRowLabelColumn(String descr) {
		ArrayList<String> column = getList(descr, ROW_LABEL_COLUMN_PRIMER);
		if (column.size() > 0)
			return column.get(0);
		return null;
	}

	/**
	 * Given a heatMap description, returns data table title
	 * 
	 * @return Data table title
	 */
	public static String getDataTableTitle(String descr) {
		ArrayList<String> title = getList(descr, TABLE_TITLE_PRIMER);
		if (title.size() > 0)
			return title.get(0);
		return null;
	}
	
	
	/**
	 * Given a heatMap description, returns the position on screen of the heat
	 * map
	 * 
	 * @return Position
	 */
	public static Point getPosition(String descr) {
		// Point.toString has the form "java.awt.Point[x=12,y=34]", so getList returns ["x=12",
		// "y=34"] and the text after "=" is parsed. A "Pos:" entry with two parts is required.
		// Non-numeric values fall back to (0, 0).
		ArrayList<String> elements = getList(descr, POS_PRIMER);
		String xPos = elements.get(0);
		String yPos = elements.get(1);
		xPos = xPos.substring(xPos.indexOf("=") + 1);
		yPos = yPos.substring(yPos.indexOf("=") + 1);
		try {
			int x = Integer.valueOf(xPos);
			int y = Integer.valueOf(yPos);
			return new Point(x, y);
		} catch (Exception e) {
			return new Point(0, 0);
		}
	}

	/**
	 * Parses text produced by getHeatmapDescription. Entries are split on ";", so a value
	 * containing ";" cannot be read back. The first entry starting with the prefix wins. "Attr:"
	 * does not match "Attrs:" because the fifth character differs. A bracketed list such as "[a,
	 * b]" becomes ["a", "b"]. A plain value keeps everything after the first ":" but is still
	 * split on ",". An empty value gives an empty list, as does a missing prefix.
	 */
	private static ArrayList<String> getList(String descr, String prefix) {
		ArrayList<String> list = new ArrayList<String>();
		String[] elements = descr.split(LISTS_DELIMITER);
		for (String element : elements) {
			if (element.startsWith(prefix)) {
				if (element.contains("[")) {
					element = element.substring(element.indexOf("[") + 1,
							element.indexOf("]"));
					element = element.replaceAll(", ", ",");
				} else
					element = element.substring(element.indexOf(":") + 1);
				if (element.length() > 0) {
					String[] listElements = element.split(",");
					list = new ArrayList<String>(Arrays.asList(listElements));
				} else
					list = new ArrayList<String>();
				break;
			}
		}
		return list;
	}

	/**
	 * Panel showing actual list of genes in rows/ columns and also showing the
	 * tree associated to the rows.
	 * 
	 */
	public class HeatMapMatrixPanel extends MatrixViewer.MatrixPanel implements
			MouseListener, MouseMotionListener {

		private static final long serialVersionUID = 1L;

		protected Font fontH = new Font(DEFAULT_FONT_TYPE, Font.BOLD, DEFAULT_FONT_SIZE);

		protected Point mousePressedPos;

		public Point mousePos;

		protected boolean mouseIn;

		/** Fixed width of tree */
		public static final int treeWidth = 100;

		private int treeHeight;

		private int treeYPosThreshold;

		protected TreePainter painter; // painter for tree

		public HeatMapMatrixPanel() {
			super();
			// Extra width for the dendrogram. firstColumnWidth is set to the same width so the
			// matrix starts right of the tree.
			this.dimX += treeWidth;
			revalidateSize();
			firstColumnWidth = treeWidth;

			this.treeHeight = getMatrixHeight();
			// Vertical offset of the first row. It is taken once at construction and used by
			// initLeafMap.
			this.treeYPosThreshold = getYUpperBorder();

			mousePos = new Point();
			mousePressedPos = new Point();
			mouseIn = false;
			addMouseListener(this);
			addMouseMotionListener(this);
		}

		/**
		 * Initializes leaf map - has to be done on every resizing
		 */
		private void initLeafMap() {

			HeatMapViewer.this.leafmap = new BidirectionalHashMap<Node, Double>();
			// Each leaf gets the y centre of its row. Example: pixelHeight 10, row index 3, offset
			// 40 gives 30 + 5 + 40 = 75. The half height uses integer division, so 11 gives 5. A
			// leaf label not found in rowNames gets index -1.
			int leaveSize = pixelHeight;
			int idx = 0;

			for (Node n : root.getLeaves(null)) {
				int sortedNodesIdx;
				if (rowNames != null) {
					String name = n.getLabel();
					sortedNodesIdx = rowNames.indexOf(name);
				} else
					sortedNodesIdx = idx;
				Double coord = (double) (sortedNodesIdx * leaveSize)
						+ (leaveSize / 2) + treeYPosThreshold;
				leafmap.put(n, coord);
				idx++;
			}
		}

		/**
		 * Method that paints components on the panel
		 */
		@Override
		public void paintComponent(Graphics g) {
			paintFctEnabled = false;
			Graphics2D g2d = (Graphics2D) g;
			drawMatrix(g2d);
			if (selectedColumnNames != null)
				highlightSelectedColumns(g2d);
			// pixelHeight may change with resizing, so leaf positions are recomputed on every
			// paint.
			initLeafMap(); // needed for correct display of tree (because of
							// resizings)
			painter = new TreePainter();
			Layout layout = null;
			LeftRightDendrogram lrd = new LeftRightDendrogram();
			layout = lrd.doLayout(root, leafmap.getLeft());
			painter.setLayoutForPainting(layout);
			// draw dendogram
			AffineTransform at = new AffineTransform();
			// Shifts the tree 10 pixels right. The transform stays on g2d for the rest of this
			// paint.
			at.setToTranslation(10, 0);
			g2d.transform(at);
			treeHeight = getMatrixHeight();

			painter.paint(g2d, new Dimension(treeWidth, treeHeight));
		}

		/**
		 * Draws rectangles for selected columns
		 * 
		 * @param g2d
		 *            graphics object
		 */
		private void highlightSelectedColumns(Graphics2D g2d) {
			int numSelectedColumns = selectedColumnNames.size();
			while (numSelectedColumns > 0) {
				// A name that is not among the column names gives index -1.
				int j = columnNames
						.indexOf(selectedColumnNames.get(numSelectedColumns - 1));
				highlightSelectedColumn(g2d, j);
				numSelectedColumns--;
			}
		}

		/**
		 * Draws a rectangle for a selected column
		 * 
		 * @param g2d
		 *            graphics object
		 * @param i
		 *            column number of current selected column
		 */
		private void highlightSelectedColumn(Graphics2D g2d, int i) {
			g2d.setStroke(new BasicStroke(2));
			int yS = border + firstRowHeight;
			int yE = yS + pixelHeight * matrixValues.length;
			int x = border + firstColumnWidth + i * pixelWidth;
			g2d.setColor(Color.black);
			g2d.drawRect(x + 1, yS + 1, pixelWidth - 2, yE - yS - 2);
			g2d.setFont(fontH);
			int dX = getWidth() / 2;
			int dY = getHeight() / 2;
			AffineTransform at = new AffineTransform();
			// Rotates around the panel centre so column labels read vertically. The transforms are
			// undone below in reverse order.
			if (rotateColumnLabels) {
				at.setToTranslation(dX, dY);
				g2d.transform(at);
				at.setToRotation(-Math.PI / 2.0);
				g2d.transform(at);
			}
			String l = "";
			yS = 31;
			x = border + firstColumnWidth + i * pixelWidth;
			if (columnNames != null)
				l = columnNames.get(i);
			else
				l = "p" + i;

			if (columnHColors != null) {
				g2d.setColor(columnHColors.get(i));
			} else {
				g2d.setColor(Color.white);
			}

			if (rotateColumnLabels) { // labels are rotated
				// In the rotated frame the x and y roles swap, so dY places the label box along
				// the header and x - dX places it along the columns.
				g2d.fillRect(dY - firstRowHeight - border, -dX + (x) - 2 + 13 - 13,
						firstRowHeight, pixelWidth);
				g2d.setColor(Color.black);
				g2d.drawString(l, dY - firstRowHeight - border + 3, -dX + (x)
						+ textYHeight);
			} else {
				g2d.fillRect(x, yS - pixelHeight, pixelWidth - 2, firstRowHeight - 2);
				g2d.setColor(Color.black);
				g2d.drawString(l, x + 1, yS - 1);
			}

			g2d.setStroke(new BasicStroke(1));
			if (rotateColumnLabels) {
				at.setToRotation(Math.PI / 2.0);
				g2d.transform(at);
				at.setToTranslation(-dX, -dY);
				g2d.transform(at);
			}

		}

		/** Method for mapping on screen coordinates to columns */
		private int screen2ColumnID(Point point) {
			// Integer division maps each pixelWidth-wide band to one column. Example: border 5,
			// firstColumnWidth 100, pixelWidth 20 and x = 147 give (147 - 105) / 20 = 2. Java
			// division truncates toward zero, so points up to pixelWidth - 1 pixels left of the
			// matrix also give 0.
			int idCol = (point.x - (border + firstColumnWidth)) / pixelWidth;
			return idCol;
		}

		@Override
		public void mouseClicked(MouseEvent evt) {

		}

		@Override
		public void mouseEntered(MouseEvent evt) {
			mouseIn = true;
		}

		@Override
		public void mouseExited(MouseEvent evt) {
			mouseIn = false;
		}

		@Override
		public void mousePressed(MouseEvent evt) {
			this.mousePressedPos = evt.getPoint();
		}

		@Override
		public void mouseReleased(MouseEvent evt) {
			// A null mousePos means the last move was outside the matrix. Releasing there clears
			// the selection and passes the empty list to the browser.
			if (doiBrowser == null || !mouseIn || mousePos == null) {

				selectedColumnNames.clear();
				if (doiBrowser != null)
					doiBrowser.selectNodes(selectedColumnNames, heatMapID);
				repaint();
			} else {

				// The column is taken from the press position, not the release position.
				int cID = screen2ColumnID(this.mousePressedPos);

				if (columnNames != null
						&& geneNames.contains(columnNames
								.get(cID))) { // check that drawn element is
												// relevant
					if (selectedColumnNames != null && !evt.isShiftDown()
							&& !evt.isControlDown()) {
						selectedColumnNames.clear();
					}
					addSelectedColumn(cID);
					doiBrowser.selectNodes(selectedColumnNames, heatMapID);
					repaint();
				} else { // release means deselection of all elements
					selectedColumnNames.clear();
					doiBrowser.selectNodes(selectedColumnNames, heatMapID);
					repaint();
				}

			}

		}

		@Override
		public void mouseDragged(MouseEvent evt) {

		}

		@Override
		public void mouseMoved(MouseEvent evt) {
			if (mouseIn) {
				mousePos = evt.getPoint();

				// mousePos is kept only while the pointer is inside the matrix area, including the
				// header rows. Otherwise it is set to null.
				if (mousePos.x >= border + firstColumnWidth
						&& mousePos.x <= border + firstColumnWidth + pixelWidth
								* matrixValues[0].length) {
					if (mousePos.y >= border
							&& mousePos.y <= border + firstRowHeight + yBorderThres + pixelHeight
									* matrixValues.length) {

					} else {
						mousePos = null;
					}
				} else {
					mousePos = null;
				}
			} else {
				mousePos = null;
			}
		}

	}

	// Window listener - for handling removal of heat map
	@Override
	public void windowOpened(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
		// Unregisters this heat map from the browser once the window is closed.
		if (doiBrowser != null)
			doiBrowser.removeHeatMap(this);
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

}
