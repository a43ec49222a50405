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
import org.cytoscape.view.model.CyNetworkView;

public class ConfirmSuperExpertsIntersNWDialog extends JDialog implements PropertyChangeListener {

	/**
	 * Default ID for serialization
	 */
	private static final long serialVersionUID = 1L;

	// Title of button
	private String btnString1 = "Adjust layout of super-subnetwork";
	
	// Pane referring to this dialog
	private JOptionPane optionPane;

	// Reference to Renodoi browser (Required for callback)
	private final RenodoiPanel doiBrowserPanel;

	// Network view of super-intersection network
	private CyNetworkView superSubNetworkView;

	// Network name of super-intersection network
	private String superIntersNetworkName;

	/**
	 * Construktor of the dialog. Basically, here, the user is allowed to adjust the new super-intersection network. 
	 * As soon as the user closes this window / presses the button, the detailed subnetwork will be layouted with the provided layout. 
	 * 
	 * @param doiBrowserPanel	reference to main program entity
	 * @param desktopApp		reference to Cytoscape
	 * @param superIntersNetworkName	name of the super-intersection network
	 * @param superSubNetworkView		view of network to retrieve locations of nodes in the extended network (i.e. detailed subnetwork)
	 */
	public ConfirmSuperExpertsIntersNWDialog(
			final RenodoiPanel doiBrowserPanel, 
			final CySwingApplication desktopApp, 
			String superIntersNetworkName,
			CyNetworkView superSubNetworkView) 
	{
		super(desktopApp.getJFrame());

		setTitle("Confirm layout of experts interscetion network");
		this.doiBrowserPanel = doiBrowserPanel;
		this.superSubNetworkView = superSubNetworkView;
		this.superIntersNetworkName = superIntersNetworkName;
		
		JPanel mainP = new JPanel();
		mainP.setLayout(new BoxLayout(mainP,BoxLayout.PAGE_AXIS));
		mainP.add(new JLabel("<html>" 
				+ "You may now adjust the layout of the new super-'experts intersection network'<br>" 
				+ superIntersNetworkName + ".<br>"
				+ "As soon as you close this window, the layout of the detailed subnetwork adjusted.<br>"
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
				doiBrowserPanel.updateLayoutOfDetailedSuperNetwork(superIntersNetworkName, superSubNetworkView);
				this.setVisible(false);
				return;
			} 
		}
	}
}
