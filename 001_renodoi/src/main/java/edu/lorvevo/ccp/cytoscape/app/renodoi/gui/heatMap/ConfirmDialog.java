package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap;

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

/****************************************************************************
 * Class description:
 * =================
 *
 *
 * Implements a dialog that lets the user adjust the layout of the experts
 * intersection network before the detailed subnetwork is created
 *
 ***************************************************************************/
public class ConfirmDialog extends JDialog implements PropertyChangeListener{

	/** the renodoi panel */
	private final RenodoiPanel doiBrowserPanel;
	
	/** user interface elements */
	private JOptionPane optionPane;
	private String btnString1 = "Extract subnetwork";
	
	/** SUID */
	private static final long serialVersionUID = 1L;
	

	/***********************************************************************
	 *
	 *   Public constructors and methods
	 *
	 **********************************************************************/
	
	
	/**
	 * Creates and sets up the dialog asking the user to confirm the layout
	 * of the experts intersection network
	 *
	 * @param doiBrowserPanel
	 * @param desktopApp
	 * @param networkName experts intersection network name
	 */
	public ConfirmDialog (RenodoiPanel doiBrowserPanel, CySwingApplication desktopApp, String networkName){
		super(desktopApp.getJFrame());
		
		setTitle ("Confirm layout of experts interscetion network");
	
		/* initialize fields */
		this.doiBrowserPanel = doiBrowserPanel;
		
		/* create panel */
		JPanel mainP = new JPanel();
		mainP.setLayout(new BoxLayout(mainP, BoxLayout.PAGE_AXIS));
		mainP.add(new JLabel("<html>You may now adjust the layout of the new experts intersection network<br>"+
		networkName+".<br>" +
		"As soon as you close this window, the detailed subnetwork will be created.<br>"+
		"</html>"));
		
		/* create the optionPane */ 
		Object[] array = {mainP};
		Object[] options = {btnString1};
		optionPane = new JOptionPane (array, JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_NO_OPTION, null, options, options[0]);
		optionPane.setMinimumSize(new Dimension(350, 200));
				
		setContentPane(optionPane);

        /* ensure that the corresponding action is performed when the dialog is closed */
        setDefaultCloseOperation (DISPOSE_ON_CLOSE);
        addWindowListener (new WindowAdapter() {
        	public void windowClosing (WindowEvent we) {
                    optionPane.setValue (new Integer (JOptionPane.CLOSED_OPTION));
                }
        });
        
        /* add change listener */
        optionPane.addPropertyChangeListener (this);
        	
	} /* constructor */
	
	
	/***********************************************************************
	 *
	 *   Methods from interface PropertyChangeListener
	 *
	 **********************************************************************/

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
	    if (this.isVisible()
		    	 && (evt.getSource() == optionPane)) {

	        Object value = optionPane.getValue();

	        if (value == JOptionPane.UNINITIALIZED_VALUE) {
        		return;
	        }

	        /* reset the JOptionPane's value */
	        optionPane.setValue (JOptionPane.UNINITIALIZED_VALUE);
	        
        	/* if the window was closed / the confirmation button clicked */
        	if (value.equals(JOptionPane.CLOSED_OPTION) || value.equals(JOptionPane.OK_OPTION)  || value.equals(btnString1)) {
        		/* generate the detailed subnetwork */
	    		doiBrowserPanel.createAndLayoutDetailedSubnetwork();
	    		
	    		/* close the window */
	        	this.setVisible(false);
        	}
	       }
	   }

} /* class ConfirmDialog */
