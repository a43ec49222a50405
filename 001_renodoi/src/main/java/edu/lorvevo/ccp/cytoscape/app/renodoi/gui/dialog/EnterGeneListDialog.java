package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.RenodoiPanel;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class EnterGeneListDialog extends JDialog implements ActionListener, PropertyChangeListener {

	/**
	 * Default ID for serialization
	 */
	private static final long serialVersionUID = 1L;

	// Textfield the user is supposed to enter some text in
	private JTextField textField;

	// Pane referring to this dialog
	private JOptionPane optionPane;

	// Title of button
	private String btnString1 = "Enter";
	// Title of button
	private String btnString2 = "Cancel";

	// Reference to Renodoi browser (Required for callback)
	private final RenodoiPanel doiBrowserPanel;

	/**
	 * Construktor of the dialog. Basically, here, the user is allowed to enter the comma-separated list of gene symbols. 
	 * 
	 * @param doiBrowserPanel	reference to main program entity
	 * @param aFrame		Frame displaying this window
	 */
	public EnterGeneListDialog(final RenodoiPanel doiBrowserPanel, Frame aFrame) {
		super(aFrame,true);
		this.doiBrowserPanel = doiBrowserPanel;

		setTitle("Select genes of interest");
		textField = new JTextField(10);

		//Create an array of the text and components to be displayed.
		String msgString1 = "Please enter a comma-separated list of gene symbols";
		String msgString2 = "you want to select to create a subnetwork";
		Object[] array = {msgString1, msgString2, textField};

		//Create an array specifying the number of dialog buttons
		//and theirtext.
		Object[] options = {btnString1, btnString2};

		//Create the JOptionPane.
		optionPane = new JOptionPane(array,
				JOptionPane.QUESTION_MESSAGE,
				JOptionPane.YES_NO_OPTION,
				null,
				options,
				options[0]);

		//Make this dialog display it.
		setContentPane(optionPane);

		//Handle window closing correctly.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				/*
                             	 * Instead of directly closing the window, we're going to change the JOptionPane's value property
                             	 */
				optionPane.setValue(new Integer(    
						JOptionPane.CLOSED_OPTION));
			}
		});

		//Ensure the text field always gets the first focus.
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent ce) {
				textField.requestFocusInWindow();
			}
		});

		//Register an event handler that puts the text into the option pane.
		textField.addActionListener(this);

		//Register an event handler that reacts to option pane state changes.
		optionPane.addPropertyChangeListener(this);
	}

	/**
	 * Pressing enter in the text field acts like pressing the "Enter" button
	 * 
	 * @param e 	observed event
	 */
	public void actionPerformed(ActionEvent e) {
		optionPane.setValue(btnString1);
	}

	/**
	 * Changes on optionPane's property values are triggered here
	 */
	public void propertyChange(PropertyChangeEvent e) {
		String prop = e.getPropertyName();

		if (isVisible() && (e.getSource() == optionPane)
				&& ("value".equals(prop) || "inputValue".equals(prop))) {
			Object value = optionPane.getValue(); //retrieve value

			if (value == JOptionPane.UNINITIALIZED_VALUE) {
				//ignore reset
				return;
			}

			//Reset the JOptionPane's value.
			//If you don't do this, then if the user
			//presses the same button next time, no
			//property change event will be fired.
			optionPane.setValue(
					JOptionPane.UNINITIALIZED_VALUE);

			if (btnString1.equals(value)) {
				String typedText = textField.getText(); //retrieve input

				// Remove all spaces
				typedText = typedText.replaceAll(" ", "");
				String[] elements = typedText.split(",");
				ArrayList<String> geneList = new ArrayList<String>(Arrays.asList(elements));
				doiBrowserPanel.setSelectedGenes(geneList);

				clearAndHide();
			} else { 
				clearAndHide();
			}
		}
	}

	/** 
	 * This method clears the text field and hides the dialog
	 */
	public void clearAndHide() {
		textField.setText(null);
		setVisible(false);
	}
}
