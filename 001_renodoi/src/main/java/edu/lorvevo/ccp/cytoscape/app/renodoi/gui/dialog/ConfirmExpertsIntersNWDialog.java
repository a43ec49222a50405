package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.RenodoiPanel;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.cytoscape.application.swing.CySwingApplication;

public class ConfirmExpertsIntersNWDialog extends JDialog implements PropertyChangeListener {

	/**
	 * Default ID for serialization
	 */
	private static final long serialVersionUID = 1L;

	// Title of button
	private String btnString1 = "Confirm layout";
	
	// Pane referring to this dialog
	private JOptionPane optionPane;

	// Reference to Renodoi browser (Required for callback)
	private final RenodoiPanel doiBrowserPanel;

	/**
	 * Construktor of the dialog. Basically, here, the user is allowed to adjust the new intersection network. 
	 * As soon as the user closes this window / presses the button, the detailed subnetwork will be created. 
	 * 
	 * @param doiBrowserPanel	reference to main program entity
	 * @param desktopApp		reference to Cytoscape
	 * @param networkName		label of the new network to display it in the frame
	 */
	public ConfirmExpertsIntersNWDialog(
			final RenodoiPanel doiBrowserPanel, 
			final CySwingApplication desktopApp,
			String networkName) 
	{
		super(desktopApp.getJFrame());

		setTitle("Confirm layout of experts intersection network");
		this.doiBrowserPanel = doiBrowserPanel;
		
		JPanel mainP = new JPanel();
		mainP.setLayout(new BoxLayout(mainP,BoxLayout.PAGE_AXIS));
		mainP.add(new JLabel("<html>" 
				+ "You may now adjust the layout of the new experts intersection network<br>" + networkName + ".<br>"
				+ "Once you have confirmed the layout, the detailed subnetwork will be created and laid out.<br>"
				+ "</html>"));
		
		Object[] array = {mainP};
		Object[] options = {btnString1};
		optionPane = new JOptionPane(array,
				JOptionPane.INFORMATION_MESSAGE,
				JOptionPane.YES_NO_OPTION,
				null,
				options,
				options[0]);
		optionPane.setMinimumSize(new Dimension(350,200));
		
		setContentPane(optionPane);

		//Handle window closing correctly.
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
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
		if (isVisible() && (evt.getSource() == optionPane)) {
			Object value = optionPane.getValue();

			if (value == JOptionPane.UNINITIALIZED_VALUE) {
				//ignore reset
				return;
			}

			//Reset the JOptionPane's value.
			//If you don't do this, then if the user
			//presses the same button next time, no
			//property change event will be fired.
			optionPane.setValue(JOptionPane.UNINITIALIZED_VALUE);

			if (value.equals(JOptionPane.CLOSED_OPTION) 
					|| value.equals(JOptionPane.YES_OPTION) 
					|| value.equals(btnString1)) 
			{
				// Call callback to inform about close
				doiBrowserPanel.createAndLayoutDetailedSubnetwork();
				this.setVisible(false);
				return;
			} 
		}
	}
}
