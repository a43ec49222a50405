package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.ColorScales;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.DataUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Frame showing a numeric matrix as a coloured grid with optional row and column labels,
 * exportable to PNG or HTML. Values outside [-1, 1] are rescaled onto the diverging colour scale.
 */
public class MatrixViewer extends JFrame implements ActionListener 
{
	private static final long serialVersionUID = 1L;

	
	  // Labels for button
	  private static final String LABEL_EXPORT_PNG  = "Export table as image (.png)";
	  private static final String LABEL_EXPORT_HTML = "Export table as HTML-file";
	  protected static final int DEFAULT_FONT_SIZE = 13;
	  protected static final String DEFAULT_FONT_TYPE = "monospaced";
	  public static final Font DEFAULT_FONT = new Font(DEFAULT_FONT_TYPE, Font.PLAIN, DEFAULT_FONT_SIZE);
	  
	  // Toolbar (contains buttons)
	  public JToolBar toolBar;
	  
	  private JButton tbSavePNG, tbExport;
	  
	  public ImageIcon colorMapIconSmall;
	  protected MatrixPanel drawPanel;
	  protected ScrollPanel scrollPanel;
	  protected JPanel colorMapPanel;

	  protected double[][] matrixValues;
	  protected Vector<String> columnNames, rowNames;
	  protected String[][] matrixEntryStrings;
	  protected Color[][] matrixCellColors;
	  
	  protected Vector<Color> columnHColors, rowHColors;
	  
	  private boolean printCellStrings = true;
	  
	  // set to true when this MatrixViewer is initialized or data changed
	  private boolean dataChanged = false;
	
	public MatrixViewer(String title, double[][] matrixValues_, Vector<String> rowNames_, Vector<String> colNames, boolean printCellStrings_)
	{
		// Everything the MatrixPanel constructor reads (values, names, printCellStrings) must be
		// set before initFrame. The matrix needs at least one row, because the column count is
		// taken from row 0.
		matrixValues = matrixValues_;
		  
		rowNames = rowNames_;
		columnNames = colNames;
		
		printCellStrings = printCellStrings_;
		dataChanged = true;

		String pathSmallIcon = File.separator + "imgs" + File.separator + "Blue-Red-colormap_tiny.png";
		try 
		{
			colorMapIconSmall = new ImageIcon(this.getClass().getResource(pathSmallIcon));
		} catch (Exception e) 
		{
			// Resource names always use '/', so a missed File.separator path is retried with '/'.
			// The last fallback is an empty icon, so colorMapIconSmall is never null after this.
			try {
				pathSmallIcon = "/imgs/Blue-Red-colormap_tiny.png";
				colorMapIconSmall = new ImageIcon(this.getClass().getResource(pathSmallIcon));
			} catch (Exception e2) {
				colorMapIconSmall = new ImageIcon();
				e2.printStackTrace();
			}
		}
		  
		
		initFrame(title);
	}
	
	
	public void setMatrixValues(double[][] matrixValues_)
	{
		matrixValues = matrixValues_;
		// Cached colours, including ones set through setMatrixCellColors, are dropped so they are
		// recomputed against the new min and max.
		matrixCellColors = null;
		drawPanel.numRows = matrixValues.length;
		// Cell width and label sizes are not remeasured here.
		drawPanel.numColumns = matrixValues[0].length;
		drawPanel.min = DataUtils.min(DataUtils.min(matrixValues));
		drawPanel.max = DataUtils.max(DataUtils.max(matrixValues));
		dataChanged = true;
		drawPanel.repaint();
	}
	
	
	public void setColumnNames(Vector<String> newColumnNames)
	{
		columnNames = newColumnNames;
		dataChanged = true;
		drawPanel.repaint();
	}
	

	/**
	 * Entries left null are computed from the values. The array must be at least as large as the
	 * matrix.
	 */
	public void setMatrixCellColors(Color[][] cellColors)
	{
		matrixCellColors = cellColors;
		dataChanged = true;
		drawPanel.repaint();
	}
		  

	private void initFrame(String title)
	  {
	    this.setTitle(title);

	    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    this.setLocation(0,0);
	    
	    // Initialise toolbar
	    toolBar = new JToolBar();
	    toolBar.setVisible(true);
	    tbSavePNG = new JButton("PNG");
	    tbExport = new JButton("HTML");
	    tbSavePNG.setFocusPainted(false);
	    tbSavePNG.setToolTipText(LABEL_EXPORT_PNG);
	    tbSavePNG.addActionListener(this);
	    tbExport.setFocusPainted(false);
	    tbExport.setToolTipText(LABEL_EXPORT_HTML);
	    tbExport.addActionListener(this);

	    if (colorMapIconSmall != null)
	    {
	    	colorMapPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    	colorMapPanel.add(new JLabel("-1"));
	    	colorMapPanel.add(new JLabel(colorMapIconSmall));
	    	colorMapPanel.add(new JLabel("+1"));
	    }
	    
	    this.add(toolBar, BorderLayout.NORTH);
	
	    scrollPanel = new ScrollPanel();
	    scrollPanel.setOpaque(true);
	    this.add(scrollPanel, BorderLayout.CENTER);
	
	    // Reads drawPanel, so it must run after the ScrollPanel has created it.
	    Dimension preferredSize = getPreferredWindowSize();
	    this.setPreferredSize(preferredSize);
	    this.setMaximumSize(preferredSize);
	    this.pack(); 
	    this.setVisible(true);
	  }
	
	public void addToolBarComponents()
	{
	    toolBar.add(tbSavePNG);

	    toolBar.add(colorMapPanel);
	  }
	
	  protected Dimension getPreferredWindowSize() 
	  {
			// E.g. a 215 x 175 panel gives a preferred window of 238 x 243.
			int xDim = (drawPanel.dimX + 5) + 18;
			int yDim = (drawPanel.dimY + 50) + 18;
			return new Dimension(xDim,yDim);
	  }
	  

	  public class ScrollPanel extends JPanel
	  {
	    private static final long serialVersionUID = 1L;
	    JScrollPane scroller;
	
	    public ScrollPanel()
	    {
	      super(new BorderLayout());

	      // Constructing the ScrollPanel is what creates the outer drawPanel.
	      drawPanel = new MatrixPanel();
	      drawPanel.setBackground(Color.white);

	      initScrollPanel();
	    }
	    
	    private void initScrollPanel() 
	    {
	        int xDim = drawPanel.dimX + 5;
	        int yDim = drawPanel.dimY + 5;
	        // The viewport is capped at the screen size minus a margin, and larger matrices
	        // scroll.
	        int maxWidth = Toolkit.getDefaultToolkit().getScreenSize().width - 20;
	        int maxHeight = Toolkit.getDefaultToolkit().getScreenSize().height - 110;
	        
	        if (xDim > maxWidth)
	        	xDim = maxWidth;
	        if(yDim > maxHeight)
	        	yDim = maxHeight;
	        
	        scroller = new JScrollPane(drawPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	        scroller.setPreferredSize(new Dimension(xDim, yDim));
	        scroller.setMaximumSize(new Dimension(xDim, yDim));

	        this.add(scroller, BorderLayout.CENTER);
	    }
	    
	    public void refreshScrollPanel()
	    {
	    	// The old scroll pane is removed first so only one sits in the centre. drawPanel is
	    	// reused.
	    	this.remove(scroller);
	    	initScrollPanel();
	    }
	  }
	  
	  
	  /**
	   * Draws the heat map into a ScreenBuffer and copies that buffer to the screen. Cell width,
	   * header height and row-label width are measured once in the constructor.
	   */
	  public class MatrixPanel extends JPanel
	  {
	    private static final long serialVersionUID = 1L;
	
	    protected FontMetrics fmLabel;
	
	    // Cell size
	    public static final int pixelHeight = 15;
	    protected int pixelWidth = 15;
	    protected int firstRowHeight = 25;
	    protected int firstColumnWidth = 25;
	
	    protected final int border = 20;
	    protected final int yBorderThres = 0;
	    private int numRows = 0;
	    private int numColumns = 0;
	
	    protected final int textYHeight = 13;
	    
	    protected int dimX, dimY;
	    
	    private double min, max;
	    
	    private ScreenBuffer screenBuffer;
	    
	    protected boolean paintFctEnabled = true;
	    
	    protected boolean rotateColumnLabels = false;
	
	    public MatrixPanel()
	    {
	      this.setBackground(Color.white);
	
	      fmLabel = this.getFontMetrics(MatrixViewer.DEFAULT_FONT);
	
	      numRows = matrixValues.length;
	      numColumns = matrixValues[0].length;
	      
	      min = DataUtils.min(DataUtils.min(matrixValues));
	      max = DataUtils.max(DataUtils.max(matrixValues));
	      
	      // Determine pixelWidth of numerical string
	      int textXWidth = 0;
	      int tW = 0;
	      // Cells are widened to fit the widest of a sample value and the printed min and max. The
	      // font is monospaced, so width follows character count.
	      if(printCellStrings)
	      {
		      String dValS = DataUtils.getPrintableDouble(-0.888);
		      tW = fmLabel.stringWidth(dValS) + 1;
		      if (textXWidth < tW) textXWidth = tW;
		
		      dValS = DataUtils.getPrintableDouble(min);
		      tW = fmLabel.stringWidth(dValS) + 1;
		      if (textXWidth < tW) textXWidth = tW;
		
		      dValS = DataUtils.getPrintableDouble(max);
		      tW = fmLabel.stringWidth(dValS) + 1;
		      if (textXWidth < tW) textXWidth = tW;
	      }
	
	      // Determine maximum pixelWidth of labels (if required, rotate)
	      // Determine pixelHeight of labels (applies when labels are rotated)
	      firstRowHeight = pixelHeight;
	      if (pixelWidth < textXWidth) pixelWidth = textXWidth;
	
	      /*************************************************************/
	      if (columnNames  != null)
	      {
	        int textWidth = 0;
	        for (String s: columnNames)
	        {
	          tW = fmLabel.stringWidth(s) + 1;
	          if (textWidth < tW) textWidth = tW;
	        }
	
	        // If any column name is wider than a cell, names are drawn rotated and the header
	        // grows to the longest name plus 2.
	        if (pixelWidth < textWidth)
	        {
	          rotateColumnLabels = true;
	          firstRowHeight = textWidth + 2;
	        }
	      }
	
	      /**************************************************************/
	      if (rowNames != null)
	      {
	          for (String s: rowNames)
	          {
	            tW = fmLabel.stringWidth(s) + 1;
	            // The row-label column is at least 25 pixels wide, or 0 without row names.
	            if (firstColumnWidth < tW) firstColumnWidth = tW;
	          }
	      }
	      else firstColumnWidth = 0;
	      
	      /**************************************************************/
	      dimX = getXDim();
	      dimY = getYDim();
	
	    }
	    
	    public void revalidateSize()
	    {
	      this.setSize(dimX, dimY);
	      this.setPreferredSize(new Dimension(dimX, dimY));
	      revalidate();
	    }
	
	    private int getXDim()
	    {
	      // E.g. 10 columns of 15 px, border 20 and row labels 25 wide give 150 + 40 + 25 = 215.
	      return (pixelWidth * numColumns) + (border*2) + firstColumnWidth;
	    }
	
	    private int getYDim()
	    {
	      // E.g. 8 rows and an unrotated header of 15 give 120 + 40 + 0 + 15 = 175.
	      return (pixelHeight * numRows + (border*2) + yBorderThres) + firstRowHeight;
	    }
	    
	    protected int getMatrixHeight()
	    {
	      return pixelHeight * numRows;
	    }
	    
	    protected int getYUpperBorder()
	    {
	      return border + firstRowHeight;
	    }
	
	    @Override
	    protected void paintComponent(Graphics g)
	    {
	      Graphics2D g2d = (Graphics2D) g;
	      drawMatrix(g2d);
	    } 
	    
	    public void drawMatrix(Graphics2D g2d)
	    {
	    	g2d.setBackground(Color.white);
	    	
	        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); // Anti-aliasing
	        
	        int xDim = getXDim();
	        int yDim = getYDim();
	        boolean sizeChanged = false;
	        // Sizes are recomputed on every paint because setMatrixValues changes the row and
	        // column counts without touching dimX and dimY. A change resizes the panel so the
	        // scroll pane follows.
	        if (xDim != this.dimX ||
	            yDim != this.dimY)
	        {
	        	sizeChanged = true;
	        	this.dimX = xDim;
	        	this.dimY = yDim;
	
	        	this.setSize(dimX, dimY);  
	        	this.setPreferredSize(new Dimension(dimX, dimY));
	        	this.revalidate();
	        }
	        
	        g2d.setColor(Color.white);	      
	        g2d.fillRect(0, 0, 2500, 2500);
	        
	        // A stale buffer is rebuilt and another repaint is requested instead of drawing now.
	        // This pass leaves only the white fill, and the next one shows the image.
	        if (screenBuffer == null || sizeChanged || dataChanged)
	      	{
	        	updateScreenBuffer();
	        	dataChanged = false;
	        	repaint();
	      	}
	    	else
	    	{
	    		g2d.drawImage(screenBuffer.getImage(), 0, 0, this);		
	    	}

	    }
	    
	    public void updateScreenBuffer()
	    {
	    	if (screenBuffer == null) screenBuffer = new ScreenBuffer(this);
	    
	    	screenBuffer.clear();
	    	Graphics2D g2d = screenBuffer.getGraphics();

		    g2d.setColor(Color.white);
		    g2d.fillRect(0,0,getWidth() + 10, getHeight() + 10);
		    g2d.setFont(MatrixViewer.DEFAULT_FONT);		    

		      // Draw squares
		      drawSquares(g2d);

		      // Draw row-labels
		      if (rowNames != null) drawRowLabels(g2d);

		      // Draw colum-labels
		      if (columnNames != null) drawColLabels(g2d);

	    }
	    
	    private void drawColLabels(Graphics2D g2d)
	    {
	      g2d.setColor(Color.black);		  
	      int dX, dY;
	      dX = this.getWidth() / 2;
	      dY = this.getHeight() / 2;
	      
	      // Rotate text -90 degrees
	      if (rotateColumnLabels)
	      {
	          AffineTransform aTransform = new AffineTransform();

	   	      // For rotated labels the graphics are moved to the panel centre (dX, dY) and turned
	   	      // -90 degrees, so a drawing point (u, v) lands on screen at x = dX + v, y = dY - u.
	   	      // The -dX and dY terms below cancel that offset.
	   	      aTransform.setToTranslation(dX, dY);          
	          g2d.transform(aTransform);
	          
	          aTransform.setToRotation(-Math.PI/2);
	          g2d.transform(aTransform);
	      }
	      
	      int y = border + textYHeight - 2;
	      
	      // columnNames and columnHColors need an entry for every matrix column, or get throws.
	      for (int colI=0; colI < matrixValues[0].length; colI++)
	      {
	        g2d.setColor(Color.black);
	        int x = border + firstColumnWidth + colI*pixelWidth;
	
	        String l;
	        if (columnNames != null) l = columnNames.get(colI);
	        else                   l = "p" + colI;
	
	        if(rotateColumnLabels)
	        {
	            if (columnHColors != null)
	            {
	                g2d.setColor(columnHColors.get(colI));
	                // On screen this covers x to x + pixelWidth and border - 2 to border +
	                // firstRowHeight - 2, which is the header cell of this column.
	                g2d.fillRect(dY - firstRowHeight- border+2, -dX + x + textYHeight -pixelHeight +2, firstRowHeight, pixelWidth);

	                g2d.setColor(ColorScales.getSuitableFontGrayColorForBackground(g2d.getColor(), 70));
	            }

	          // On screen the baseline sits at x + textYHeight and the text starts at y =
	          // firstRowHeight + border - 3, reading upward. With firstRowHeight 60 it starts at
	          // 77, just above the matrix top at 80.
	          g2d.drawString(l, dY - firstRowHeight - border + 3, -dX + x + textYHeight);
	        }
	        else
	        {
	            if (columnHColors != null)
	            {
	                g2d.setColor(columnHColors.get(colI));
	                g2d.fillRect(x, y - pixelHeight, pixelWidth, firstRowHeight);
	  
	                g2d.setColor(ColorScales.getSuitableFontGrayColorForBackground(g2d.getColor(), 70));
	            }
	
	          g2d.drawString(l, x + 1 , y - 1);
	        }
	      }
	    }
	
	    /*******************************************************************************************/
	    private void drawRowLabels(Graphics2D g2d)
	    {
	      int x = border + (0*pixelWidth)-2;
	      for (int rowI=0; rowI < matrixValues.length; rowI++)
	      {
	        g2d.setColor(Color.black);
	        int y;
	        // y is the baseline at row top + 15, so the fill from y - pixelHeight covers the row
	        // exactly. rowNames and rowHColors need an entry per row.
	        y = border + firstRowHeight + yBorderThres + rowI*pixelHeight + textYHeight + 2;
	
	        if (rowHColors != null)
	        {
	            g2d.setColor(rowHColors.get(rowI));
	            g2d.fillRect(x, y-pixelHeight, firstColumnWidth, pixelHeight);

	            g2d.setColor(ColorScales.getSuitableFontGrayColorForBackground(g2d.getColor(), 70));
	        }
	
	        String l;
	        if (rowNames != null) l = rowNames.get(rowI);
	        else                  l = "p" + rowI;
	
	        g2d.drawString(l, x + 1 , y - 2);
	      }
	    }
	
	    /*******************************************************************************************/
	    
	    protected Color getColor4Cell(double dVal, double min, double max, double absMax)
	    {
	    	// Scale values outside [-1, 1] into the range of the color scale
	    	if (min < -1 || max > 1)
	    	{
				  // Worked values. With min -5 and max -2, -5 maps to -1 and -2 to 0. With min -4
				  // and max 2 (absMax 4), -4 maps to -1, 0 stays 0 and 2 maps to 0.5, so zero
				  // stays at the centre. With min 2 and max 10, 2 maps to 0 and 10 to 1.
				  if (min < 0)
				  {
					 if (max < 0) dVal = (dVal - max)/(max - min);
					 else         dVal = dVal/absMax;   // -1;    0;    +1
				  }
				  else dVal = (dVal - min)/(max - min);
	    	}
			// When min and max both lie in [-1, 1] the raw value is used, matching the -1 and +1
			// legend.
			return ColorScales.getColor4DivergingScale(4, (float) dVal);
	    }
	    
	    /*******************************************************************************************/
	    /*****Draw the squares.
	     * 
	    /*******************************************************************************************/
	    private void drawSquares(Graphics2D g2d)
	    {
	        // absMax is the larger magnitude of min and max, e.g. min -4 and max 2 give 4.
	        double absMax = Math.abs(max);
	      
	        if (min < 0 && Math.abs(min) > max) absMax = Math.abs(min);
	
	      // Rebuilt on every buffer update. The HTML export reads these strings, so it has data
	      // only after the panel has been painted once.
	      matrixEntryStrings = new String[matrixValues.length][matrixValues[0].length];

	      if(matrixCellColors == null)
	    	  matrixCellColors = new Color[matrixValues.length][matrixValues[0].length];

	      for (int rowI=0; rowI < matrixValues.length; rowI++)
	      {
	        int y = border + firstRowHeight + yBorderThres + rowI*pixelHeight;

		    for (int colI=0; colI < matrixValues[0].length; colI++)
		    {		      
			      int x = border + firstColumnWidth + colI*pixelWidth;
	
			      double dVal = matrixValues[rowI][colI];
	
			      Color col;

			      // Colours set through setMatrixCellColors or computed on an earlier pass are
			      // kept. Only null entries are computed, and they are then cached until
			      // setMatrixValues clears the array.
			      if(matrixCellColors[rowI][colI] == null)
			      {
			    	  col = getColor4Cell(dVal, min, max, absMax);
			    	  matrixCellColors[rowI][colI] = col;
			      }
			      else
			    	  col = matrixCellColors[rowI][colI];
			      g2d.setColor(col);
			      g2d.fillRect(x, y, pixelWidth, pixelHeight);
			      g2d.setColor(Color.black);
			      g2d.drawRect(x, y, pixelWidth, pixelHeight);
			      
			      String dValS = DataUtils.getPrintableDouble(dVal);
			      if (printCellStrings)
			      {
				      g2d.setColor(ColorScales.getSuitableFontGrayColorForBackground(col, 70));
				      g2d.drawString(dValS, x + 1, y + textYHeight);
			      }
			      matrixEntryStrings[rowI][colI] = dValS;
		    }
	    }
	
	      // Draw rectangle around matrix
	      g2d.drawRect(border + firstColumnWidth, border + firstRowHeight + yBorderThres, matrixValues[0].length*pixelWidth, matrixValues.length*pixelHeight);
	    }
	  }
	  
	  /********** Listen to buttons of toolbar ***********/
	  @Override
	  public void actionPerformed(ActionEvent evt) 
	  {
	    if (evt.getSource() == tbSavePNG)
	    {
	    	handleSaveToPng();
	    }
	    if (evt.getSource() == tbExport)
	    {
	      handleSaveToHtml();
	    }
	  }
	  
	  /**************************************************************************/
	  
	  private void handleSaveToHtml()
	  {
	    JFileChooser fileChooser = new JFileChooser();
	    FileFilter filter = new FileNameExtensionFilter("HTML file", "html");
	    fileChooser.setFileFilter(filter);
	    int ret = fileChooser.showSaveDialog(this);
	    if (ret == JFileChooser.APPROVE_OPTION)
	    {
	      File chosenFile = fileChooser.getSelectedFile();
	      
	      String filename = chosenFile.getPath();
	      // A name already ending in "html", with or without the dot, is kept unchanged.
	      if (!filename.endsWith("html")) filename = filename + ".html";
	      if ( DataUtils.confirmOverwrite(this, new File(filename))==false )
	    	  		return;
	
	      TableViewer<String> tv;
	      if (rowNames != null && columnNames != null)
	      {
	    	  String[] rowA = rowNames.toArray(new String[rowNames.size()]);
	    	  String[] columnA = columnNames.toArray(new String[columnNames.size()]);

	        // Exports the strings and colours cached by the last buffer update.
	        tv = new TableViewer<String>(null, matrixEntryStrings, matrixCellColors, rowA, columnA, true);
	      }
	      else tv = new TableViewer<String>(null, matrixEntryStrings, matrixCellColors, true);
	
	      tv.exportHTMLtable(filename);
	      tv.setVisible(false);
	    }
	  }
	  

	  private void handleSaveToPng()
	  {
		  JFileChooser jfc = new JFileChooser();
		  jfc.setDialogTitle("Save to png");
		  jfc.setDialogType(JFileChooser.SAVE_DIALOG);
		  int ret = jfc.showSaveDialog(this);
		  if (ret == JFileChooser.APPROVE_OPTION)
		  {
			  File chosenFile = jfc.getSelectedFile();
			  
				  String fn = chosenFile.getAbsolutePath();
				  // The extension is appended before the overwrite check, so the check asks about
				  // the file that is actually written.
				  if (!fn.endsWith(".png")) fn = fn + ".png";
				  chosenFile = new File(fn);
			  if ( DataUtils.confirmOverwrite(this, chosenFile)==false )
				  return;
				  
				  
			  // Image size follows the computed panel size, not the visible viewport, so
			  // scrolled-off parts are included.
			  BufferedImage bufferedImage = new BufferedImage(drawPanel.dimX, drawPanel.dimY, BufferedImage.TYPE_INT_RGB);
			  Graphics2D g2d = bufferedImage.createGraphics();

			  drawPanel.paintComponent(g2d);
			  try
			  {
				ImageIO.write(bufferedImage,"png", chosenFile);
		        System.out.println("File " + chosenFile.getPath() + " saved.");
			  }
			  catch (IOException e)
			  {
			        System.err.println("Error while trying to write to PNG file " + chosenFile.getPath());
			        JOptionPane.showMessageDialog(this, "Error while trying to write to PNG file " + chosenFile.getPath());
			  }
		  }
	  }
}
