package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.RenodoiPanel;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.cytoscape.application.swing.CySwingApplication;

/**
 * Lets the user tick experts and give each a rank. "Compute" divides the ranks by the sum of the
 * ticked positive ranks and hands the result to the panel.
 */
public class ExpertsRankingDialog extends JDialog implements ActionListener, PropertyChangeListener {

	/**
	 * Default ID for serialization
	 */
	private static final long serialVersionUID = 1L;

	// Title of button
	private String btnString1 = "Compute expert-based DoI-Function";
	// Title of button 2
	private String btnString2 = "Close";

	// Pane referring to this dialog
	private JOptionPane optionPane;

	// Reference to Renodoi browser (Required for callback)
	private final RenodoiPanel doiBrowserPanel;

	// HashMap containing respective ranking (%) for experts
	private HashMap<String, Double> doiExpertRanking;

	// Vector containing the names of all experts the user selected
	private Vector<String> selectedExperts = new Vector<String>();

	// HashMap containing references to Textfields that allow for input of rank values for respective experts
	private HashMap<String, JFormattedTextField> doiExpertRankingTFs;

	// Vector containing names of all experts that can be ranked
	private final Vector<String> doiExpertNames;
	
	// Format value of ranks
	private NumberFormat percentFormat;

	/**
	 * Construktor of the dialog. Basically, here, the user is allowed to enter the ranks of experts 
	 * that are considered to calculate DoI functions. 
	 * 
	 * Besides adding ranks, the user is allowed to select all experts for which the function should 
	 * be applied. 
	 * 
	 * @param doiBrowserPanel			reference to main program entity
	 * @param desktopApp				reference to Cytoscape
	 * @param doiExpertNames			list of names of all experts that can be ranked
	 * @param selectedExperts			names of the experts that are already selected
	 */
	public ExpertsRankingDialog(final RenodoiPanel doiBrowserPanel, 
			final CySwingApplication desktopApp, 
			final Vector<String> doiExpertNames,
			Vector<String> selectedExperts) 
	{
		// Cytoscape's main frame owns the dialog.
		super(desktopApp.getJFrame());

		setTitle("Rank experts");

		// Format of the rank text fields (at least three fraction digits)
		percentFormat = NumberFormat.getNumberInstance();
		percentFormat.setMinimumFractionDigits(3);

		this.doiExpertNames = doiExpertNames;
		this.doiBrowserPanel = doiBrowserPanel;
		// The caller's Vector is kept, not copied. Ticking and unticking change it in place, and
		// the same Vector goes to addExpertBasedDoIFct.
		this.selectedExperts = selectedExperts;

		JPanel mainP = new JPanel();
		mainP.setLayout(new BoxLayout(mainP,BoxLayout.PAGE_AXIS));
		FlowLayout flowLayoutLeft = new FlowLayout(FlowLayout.LEFT);
		JPanel linePanel = new JPanel(flowLayoutLeft);
		linePanel.add(new JLabel("<html>Please select and rank all experts that you want <br>"
				+ "to integrate into your DoI function.<br>"
				+ "The ranks (%) should represent your trust in this expert.<br>"
				+ "</html>"));
		mainP.add(linePanel);

		// Initialize expert ranking hashmap and respective text fields
		doiExpertRanking = new HashMap<String, Double>();
		doiExpertRankingTFs = new HashMap<String, JFormattedTextField>();

		// Add respective lines with text field and checkbox for all experts
		for (String expertName: this.doiExpertNames) {

			// Every expert starts at rank 0, including those already ticked.
			doiExpertRanking.put(expertName, 0.0d);

			// Textfield to enter the ranking of this expert
			JFormattedTextField rankField = new JFormattedTextField(percentFormat);
			rankField.setValue(new Double(0.0d));
			// The field name is the key propertyChange uses to find the expert.
			rankField.setName(expertName);
			rankField.setColumns(10);
			// "value" changes only when an edit is committed, not on each keystroke, so the map
			// sees a rank after Enter or focus loss.
			rankField.addPropertyChangeListener("value", this);
			doiExpertRankingTFs.put(expertName, rankField);

			// Checkbox to select this expert
			JCheckBox checkbox = new JCheckBox(expertName);
			checkbox.setActionCommand(expertName);
			checkbox.addActionListener(this);
			if (selectedExperts.contains(expertName)) {
				checkbox.setSelected(true);
			}
			else {
				checkbox.setSelected(false);
			}

			linePanel = new JPanel(flowLayoutLeft);
			linePanel.add(rankField);
			linePanel.add(checkbox);
			mainP.add(linePanel);
		}

		// Add scroll pane to the optionPane
		JScrollPane mainScrollP = new JScrollPane(mainP);
		mainScrollP.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		mainScrollP.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		mainScrollP.setPreferredSize(new Dimension(350, 500));

		//Create an array containing all elements that should be contained in the window
		Object[] array = {mainScrollP};
		Object[] options = {btnString1,btnString2};
		optionPane = new JOptionPane(array,
				JOptionPane.PLAIN_MESSAGE,
				JOptionPane.YES_NO_OPTION,
				null,
				options,
				options[0]);
		optionPane.setMinimumSize(new Dimension(360,510));

		setContentPane(optionPane);

		//Handle window closing correctly.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// Window close is routed through the pane's value, so it ends in the same propertyChange
		// handling as the buttons.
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
	 * Help function to reset the rank to 0 in case the checkbox belonging to an expert is unchecked
	 */
	private void resetTextField(String expertName) {
		JFormattedTextField rankField = doiExpertRankingTFs.get(expertName);
		rankField.setValue(new Double(0.0d));
		doiExpertRanking.put(expertName, 0.0d);
	}

	/**
	 * Help function to divide ranks by the sum of the selected experts' positive ranks, i.e. update expert's ranks 
	 * to correspond to the percentage of a whole. 
	 * 
	 * After normalizing, a new Map that contains the name of all ranked experts with the percentage of represented 
	 * rank is provided and sent to the main program entity
	 */
	private void updateExpertsRanking() {

		double sum = 0.0d;
		Vector<Double> ranks = new Vector<Double>();
		for (Map.Entry<String, Double> entry: doiExpertRanking.entrySet()) {
			if (selectedExperts.contains(entry.getKey())) {
				ranks.add(entry.getValue());
			}
		}
		Collections.sort(ranks);
		// Sorted ascending, so popping from the end sums the positive ranks and stops at the first
		// one that is 0 or negative, e.g. ticked ranks 0, 2 and 3 give a sum of 5.
		while (ranks.size() > 0 && ranks.lastElement() > 0.0d) {
			sum += ranks.lastElement();
			ranks.removeElementAt(ranks.size() - 1);
		}

		// Normalize every single element
		HashMap<String, Double> normalizedRanking = new HashMap<String, Double>();
		// Every expert is divided, ticked or not, e.g. 2 / 5 = 0.4. When no ticked rank is
		// positive, the sum stays 0 and the ranks pass unchanged.
		for (Map.Entry<String, Double> entry: doiExpertRanking.entrySet()) {
			String expertName = entry.getKey();
			double rank = entry.getValue().doubleValue();

			if (sum > 0.0d) {
				rank /= sum;
			}
			normalizedRanking.put(expertName, rank);
		}

		// Invoke respective callback to notify main program entity of update of selected experts
		doiBrowserPanel.addExpertBasedDoIFct(selectedExperts, normalizedRanking);
	}

	/**
	 * Listener to new clicks on checkboxes. Updates the list of selected experts / unselect expert again.
	 */
	public void actionPerformed(ActionEvent evt) {
		// Get the event source
		if (evt.getSource() instanceof JCheckBox) {
			// Retrieve name of expert directly from action command (name of expert)
			String expertName = evt.getActionCommand();
			JCheckBox checkbox = (JCheckBox) evt.getSource();

			// Unticking sets the rank back to 0 in both the field and the map, so a later tick
			// starts from 0.
			if (!checkbox.isSelected()) {
				// Reset text field
				resetTextField(expertName);
				// Remove expert from selected experts
				selectedExperts.remove(expertName);
			} else {
				selectedExperts.add(expertName);
			}
		}
	}

	/**
	 * Changes on textfield specifying rank and on the optionPane are triggered here
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Get the event source
		if (evt.getSource() instanceof JFormattedTextField) {
			JFormattedTextField tf = (JFormattedTextField) evt.getSource();
			String expertName = tf.getName();

			// NumberFormat parses to a Long or a Double, hence the Number cast.
			double rank = ((Number)tf.getValue()).doubleValue();
			doiExpertRanking.put(expertName, rank);
		} else {

			// Get name of property that was changed
			String prop = evt.getPropertyName();

			if (isVisible() && (evt.getSource() == optionPane)
					&& ("value".equals(prop) || "inputValue".equals(prop))) {
				Object value = optionPane.getValue();

				// The reset below fires another value event; this return keeps it from triggering
				// a second computation.
				if (value == JOptionPane.UNINITIALIZED_VALUE) {
					//ignore reset
					return;
				}

				//Reset the JOptionPane's value.
				//If you don't do this, then if the user
				//presses the same button next time, no
				//property change event will be fired.
				optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);

				// The pane's value is the clicked button's string. "Close" and the CLOSED_OPTION
				// from the window listener only hide the dialog.
				if (btnString1.equals(value)) {
					// User selected experts to compute an expert-based DoI fct
					updateExpertsRanking();

				} 

				// User either computed the DoI fct or closed the dialog
				this.setVisible(false);

			}
		}
	}
}
