package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.RenodoiPanel;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.DataUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyNetwork;

/**
 * Lets the user pick a threshold in [0, 1] for one DoI column. The text field and the slider are
 * kept in step, and every slider change is passed on to the panel.
 */
public class DoIThresholdSliderDialog extends JDialog implements PropertyChangeListener, ChangeListener {

	/**
	 * Default ID for serialization
	 */
	private static final long serialVersionUID = 1L;

	// Pane referring to this dialog
	private JOptionPane optionPane;

	// Button name
	private String btnString = "Done";

	// text field to display threshold value of slider / to allow entry
	private JFormattedTextField currentThresholdValueField;

	// Interaction object
	private JSlider doiThresholdJS;

	// Reference to Renodoi browser (Required for callback)
	private final RenodoiPanel doiBrowserPanel;
	
	// Name of DoI function referring to this dialog
	private final String doiFctName;

	/**
	 * Constructs a dialog that allows modification of a given DoI function's threshold. 
	 * 
	 * @param doiBrowserPanel		reference to main program entity
	 * @param doiFctName			name of DoI function that is supposed to be treated
	 * @param currentThreshold		current threshold for respective DoI function
	 */
	public DoIThresholdSliderDialog(final RenodoiPanel doiBrowserPanel, String doiFctName, double currentThreshold) 
	{
		this.doiBrowserPanel = doiBrowserPanel;
		this.doiFctName = doiFctName;
		
		// Width of the slider and the corresponding histogram
		int sliderWidth = 200;
		// Height of the histogram
		int histogramHeight = 40;
		
		// Retrieve reference to column object of the DoIFct
		CyColumn column = doiBrowserPanel.getMainNetworkView().getModel()
				.getDefaultNodeTable().getColumn(doiFctName);
		// Retrieve the respective DoI functions' values
		double[] values = DataUtils.getDoubleArrayOfColumn(column);
		// Min and Max are known a priori for DoI-Fcts by definition
		double[] bounds = DataUtils.getHistogramBounds(values, 0.0d, 1.0d, histogramHeight);
		// Get frequencies of DoI fct's values (For display in histogram)
		Integer[] histogram = DataUtils.getHistogram(values, bounds);

		// Initialize the slider with its default range and value
		doiThresholdJS = new JSlider();
		doiThresholdJS.setPreferredSize(new Dimension(sliderWidth, 22));
		doiThresholdJS.setMaximumSize(new Dimension(sliderWidth, 22));

		// Add self as listener
		doiThresholdJS.addChangeListener(this);
		
		// Set the corresponding text field (in which the respective threshold value can be entered by users)
		NumberFormat myNumberFormat = NumberFormat.getNumberInstance();
		myNumberFormat.setMinimumFractionDigits(2);
		currentThresholdValueField = new JFormattedTextField(myNumberFormat);
		currentThresholdValueField.setValue(new Double(currentThreshold));
		// Registered after the initial value is set, so building the dialog neither moves the
		// slider nor calls back into the panel.
		currentThresholdValueField.addPropertyChangeListener(this);
		Dimension dim = new Dimension(60,20);
		currentThresholdValueField.setMinimumSize(dim);
		currentThresholdValueField.setPreferredSize(dim);

		JPanel mainP = new JPanel();
		mainP.setLayout(new BoxLayout(mainP,BoxLayout.PAGE_AXIS));
		FlowLayout flowLayoutLeft = new FlowLayout(FlowLayout.LEFT);
		JPanel linePanel = new JPanel(flowLayoutLeft);
		
		// Display some information to avoid confusions
		linePanel.add(new JLabel("<html>Please select a threshold you want to apply <br>" 
				+ "for the selected continuous DoI function.<br>"
				+ "</html>"));
		mainP.add(linePanel);
		
		// Create and add threshold value component
		linePanel = new JPanel(flowLayoutLeft);
		linePanel.add(new JLabel(doiFctName + " >="));
		linePanel.add(currentThresholdValueField);
		mainP.add(linePanel);
		
		// Create and add histogram AND slider (where slider is drawn on top of histogram)
		HistogramPanel histogramPanel = new HistogramPanel(sliderWidth - 10, histogramHeight, histogram);
		histogramPanel.setLayout(new BoxLayout(histogramPanel,BoxLayout.PAGE_AXIS));
		histogramPanel.setPreferredSize(new Dimension(sliderWidth + 10, histogramHeight + 10));
		histogramPanel.setMaximumSize(new Dimension(sliderWidth + 10, histogramHeight + 10));
		// Two empty transparent rows come before the slider row, so the slider sits in the third
		// row over the bars.
		linePanel = new JPanel(flowLayoutLeft);
		linePanel.setOpaque(false);
		histogramPanel.add(linePanel);
		linePanel = new JPanel(flowLayoutLeft);
		linePanel.setOpaque(false);
		histogramPanel.add(linePanel);
		linePanel = new JPanel(flowLayoutLeft);
		// A non-opaque slider and row let the bars painted by HistogramPanel show through.
		doiThresholdJS.setOpaque(false);
		linePanel.add(doiThresholdJS);
		linePanel.setOpaque(false);
		histogramPanel.add(linePanel);
		mainP.add(histogramPanel);
		mainP.repaint();
		
		// Create OptionPane and set contentPane
		Object[] array = {mainP};
		Object[] options = {btnString};
		optionPane = new JOptionPane(array,
				JOptionPane.PLAIN_MESSAGE,
				JOptionPane.YES_NO_OPTION,
				null,
				options,
				options[0]);

		setContentPane(optionPane);

		//Handle window closing correctly.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Closing the window becomes a CLOSED_OPTION value, so it takes the same path as "Done":
		// the list is updated and the dialog hidden.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				/*
                             	 * Instead of directly closing the window, we're going to change the JOptionPane's value property
                             	 */
				optionPane.setValue(new Integer(    
						JOptionPane.CLOSED_OPTION));
			}
		});

		//Register an event handler that reacts to option pane state changes.
		optionPane.addPropertyChangeListener(this);
	}

	/**
	 * Changes in property state have effect on algorithm progress
	 * 
	 * @param evt 	observed event
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		
		// The field listener is registered for every property, not only "value", so any property
		// change on the field re-syncs the slider from its committed value.
		if (evt.getSource() instanceof JFormattedTextField) {
			
			try {
				// Retrieve the current value of this field
				double value = ((Number) currentThresholdValueField.getValue()).doubleValue();
				
				// In case, the values does not match into bounds
				if (value < 0.0d) {
					// Clamp to the DoI range, e.g. 1.7 becomes 1.0 and puts the slider at its
					// maximum.
					value = 0.0d;
					currentThresholdValueField.setText(Double.toString(value));
				} else if (value > 1.0d) {
					value = 1.0d;
					currentThresholdValueField.setText(Double.toString(value));
				}
				// The slider keeps JSlider's default range 0..100, so 0.374 maps to 37. The
				// resulting stateChanged rewrites the field as 0.37, and the echo back here sets
				// 37 again, which fires no further change.
				doiThresholdJS.setValue((int) Math.round(value * doiThresholdJS.getMaximum()));
			} 
			catch(NumberFormatException e) {
				// Only NumberFormatException is handled; the text is reported on standard output
				// and the slider stays where it was.
				String currString = currentThresholdValueField.getText();
				System.out.println(currString + " could not be transformed to a number");
			}
			
		} else {
		
			String prop = evt.getPropertyName();

			if (isVisible() && (evt.getSource() == optionPane)
					&& ("value".equals(prop) || "inputValue".equals(prop))) {
				Object value = optionPane.getValue();

				// The reset below fires another value event that lands here; returning keeps the
				// callback from running twice.
				if (value == JOptionPane.UNINITIALIZED_VALUE) {
					//ignore reset
					return;
				}

				//Reset the JOptionPane's value.
				//If you don't do this, then if the user
				//presses the same button next time, no
				//property change event will be fired.
				optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);

				// Call callback to update list of DoI fcts to apply to the currently selected network
				doiBrowserPanel.updateDoIFctList();

				// Always hide this dialog, as soon as the user pressed "Done" or closed the window
				this.setVisible(false);
				return;
			}
		}
	}

	/**
	 * Listens to change in slider's value
	 */
	public void stateChanged(ChangeEvent evt) {
		if (evt.getSource() instanceof JSlider) {
			// Integer position over maximum, e.g. 37 / 100 = 0.37. This also runs on every step
			// while the knob is dragged, so the panel is updated continuously.
			double threshold = ((double) doiThresholdJS.getValue()) / doiThresholdJS.getMaximum();
			currentThresholdValueField.setValue(new Double(threshold));
			// Adjust threshold of this DoI fct
			doiBrowserPanel.adjustDoIThreshold(doiFctName, threshold);
		}
	}

	/**
	 * Histogram to be drawn on canvas (bars and x axis)
	 */
	private static class HistogramPanel extends JPanel {

		/**
		 * Default ID for serialization
		 */
		private static final long serialVersionUID = 1L;

		// Maximum width provided for histogram
		private final double maxWidth;

		// Maximum height provided for histogram
		private final double maxHeight;

		// Width of a single bar
		private final double barWidth;

		// Vector of integers to be drawn as a histogram
		private final Integer[] histogram;

		// Maximum of the histogram to scale size to drawable extent
		private final int max;

		/**
		 * Constructor for histogram
		 * 
		 * @param maxWidth		size of drawable extent
		 * @param maxHeight		height of drawable extent
		 * @param histogram		values to be drawn within maxWidth and maxHeight
		 */
		public HistogramPanel(double maxWidth, double maxHeight, Integer[] histogram) {
			this.maxWidth = maxWidth;
			this.maxHeight = maxHeight;
			// E.g. 190 px over 20 bins gives 9.5 px per bar.
			this.barWidth = this.maxWidth / histogram.length;
			this.histogram = histogram;

			// Retrieve maximum
			Vector<Integer> histogramV = new Vector<Integer>(Arrays.asList(histogram));
			// Sorting a copy finds the largest count while the bar order in histogram stays as
			// given; an empty histogram makes lastElement throw NoSuchElementException.
			Collections.sort(histogramV);
			max = histogramV.lastElement();
		}

		/**
		 * Draw the x axis and the bars of the histogram
		 * 
		 * @param g		Graphics object that should be drawn
		 */
		@Override
		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			Graphics2D g2d = (Graphics2D) g;
			
			// Artificially add some additional space on left and right panel side
			// Set the horizontal threshold for the beginning of bars
			int horThres = 10;
			// Set the vertical threshold for the height of bars
			int vertThres = -8;
			
			g2d.setColor(Color.darkGray);
			double x = horThres;
			// The baseline sits 8 px above the drawable height, e.g. 40 - 8 = 32.
			double y = vertThres + maxHeight;
			// Draw bar chart's x axis next to the bars
			g2d.drawLine((int) x, (int) y, (int) (x + (barWidth * histogram.length)), (int) y);
			for (int i = 0; i < histogram.length; i++) {
				// The largest bin reaches the full maxHeight. If every bin is 0, 0.0 / 0 is NaN,
				// which round turns into 0, so only the axis is drawn.
				double histValue = ((double) histogram[i]) / max;
				int height = round(histValue * maxHeight);
				// round never yields less than barWidth, so with the one-pixel left shift
				// neighbouring bars touch or overlap without gaps.
				g2d.fillRect(round(x) - 1, round(y - height), round(barWidth), height);
				x += barWidth;
			}
		}

		/**
		 * Returns the rounded value of a given double after shifting it by 0.5
		 */
		private int round(double value) {
			// Equals floor(value) + 1 for any value: round(4.0) = 5 and round(4.7) = 5.
			return (int) Math.round(value + 0.5d);
		}
	}
}
