package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.dialog;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.RenodoiPanel;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.DataUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.view.model.CyNetworkView;

/***********************************************************************
 * Class description:
 * =================
 *
 *
 * Implements a dialog to select experts-based subnetworks for comparison
 *
 ***********************************************************************/
public class SelectSubExpertsSubnetworksDialog extends JDialog implements ActionListener, PropertyChangeListener{

	/** the renodoi panel */
	private final RenodoiPanel doiBrowserPanel;
	
	/** user interface elements */
	private JOptionPane optionPane;
	private String btnString1 = "Compare subnetworks";
	private String btnString2 = "Cancel";
	
	/* list with all experts-based subnetworks*/
	private final HashSet<CyNetworkView> expertsBasedSubnetworkViews;
	
	/* list of selected subnetworks for comparison*/
	private HashSet<String> networksToCompare = new HashSet<String>();
	
	/* name of the currently selected networkView*/
	private final String selectedNetworkName;
	
	/** SUID */
	private static final long serialVersionUID = 1L;
	
	/** default dialog size */
	private final static int DEFAULT_DIALOG_WIDTH = 350;
	private final static int DEFAULT_DIALOG_HEIGHT = 150;

	/*****************************************************************************
	 *
	 *   Public constructors and methods
	 *
	 *****************************************************************************/
	
	
	/**
	 * Creates and sets up the dialog allowing the user to select experts-based subnetworks
	 * for comparison
	 *
	 * @param doiBrowserPanel
	 * @param desktopApp
	 * @param currentNetworkView
	 * @param selectedNetworkName 
	 * @param expertsBasedSubnetworkViews 
	 */
	public SelectSubExpertsSubnetworksDialog(RenodoiPanel doiBrowserPanel, CySwingApplication desktopApp,
			final CyNetworkView currentNetworkView, final String selectedNetworkName, HashSet<CyNetworkView> expertsBasedSubnetworkViews){
		
		super(desktopApp.getJFrame());
		
		/* initialize fields */
		setTitle ("Select experts-based subnetworks");
		this.doiBrowserPanel = doiBrowserPanel;
		this.selectedNetworkName = selectedNetworkName;
		this.expertsBasedSubnetworkViews = expertsBasedSubnetworkViews;
		
		/* create instruction panel */
		JPanel introP = new JPanel();
		introP.setLayout(new BoxLayout(introP, BoxLayout.PAGE_AXIS));
		introP.add(new JLabel("<html>Please select all expert-based subnetworks<br>" +
							   "you want to compare with the sub-network:<br>"+ selectedNetworkName +"<br>" +
							   "</html>"));
		
		/* create checkbox panel for the subnetworks */
		JPanel mainP = new JPanel();
		mainP.setLayout(new BoxLayout(mainP, BoxLayout.PAGE_AXIS));
		
		String viewName;
		JCheckBox cb;
		
		/*create new checkboxes for each subnetwork */
		for (CyNetworkView view : this.expertsBasedSubnetworkViews){
			/* get network name */
			viewName = DataUtils.getNetworkViewName(view);
			
			/* check if the name corresponds to the currently selected network */
			if (viewName.equals(selectedNetworkName)){
				continue;
			}
			
			/* create the checkbox */
			cb = new JCheckBox(viewName);
			cb.setActionCommand(viewName);
			cb.addActionListener(this);
			mainP.add(cb);
		}
		
		/* create the optionPane */
		Object[] array = {introP, mainP};
		Object[] options = {btnString1, btnString2};
		
		optionPane = new JOptionPane (array, JOptionPane.PLAIN_MESSAGE, JOptionPane.YES_NO_OPTION, null, options, options[0]);
		
		optionPane.setMinimumSize(new Dimension(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HEIGHT));
		optionPane.setPreferredSize(new Dimension(DEFAULT_DIALOG_WIDTH, DEFAULT_DIALOG_HEIGHT));
		
		setContentPane(optionPane);

        /* handle closing of the dialog */
        setDefaultCloseOperation (DISPOSE_ON_CLOSE);
        addWindowListener (new WindowAdapter() {
        	public void windowClosing (WindowEvent we) {
                    optionPane.setValue (new Integer (JOptionPane.CLOSED_OPTION));
                }
        });
        
        /* add change listener */
        optionPane.addPropertyChangeListener (this);
        
	} /* constructor */
	
	
	/*****************************************************************************
	 *
	 *   Methods from interface PropertyChangeListener
	 *
	 *****************************************************************************/
	
	
/**
 * Handle the button click
 */
@Override
public void propertyChange(PropertyChangeEvent evt) {
    String prop = evt.getPropertyName();

    if (this.isVisible()
	    	 && (evt.getSource() == optionPane)
	         && (JOptionPane.VALUE_PROPERTY.equals(prop) || JOptionPane.INPUT_VALUE_PROPERTY.equals(prop))) {

        Object value = optionPane.getValue();

        if (value == JOptionPane.UNINITIALIZED_VALUE) {
    		return;
        }

        /* reset the JOptionPane's value */
        optionPane.setValue (JOptionPane.UNINITIALIZED_VALUE);

        /* If we got here we have to decide what to do with the input */
        
    	/* if button 1 is clicked */
    	if (value.equals(btnString1)) {
    		/* check if minimum one subnetwork was selected*/
    		if (networksToCompare.size() > 0){
    			/* add currently selected network to the networksToCompare list */
    			networksToCompare.add(selectedNetworkName);
    			/* generate intersection network based on the current selection */
	    		doiBrowserPanel.compareExpertBasedSubnetworks(expertsBasedSubnetworkViews, new ArrayList<String>(networksToCompare), selectedNetworkName);
	    		/* close the window */
	        	this.setVisible(false);
    		}
    		else { // show warning dialog
    			JOptionPane.showMessageDialog (this,"You have to select at least one network you want to compare\n or press cancel to cancel the network comparison.\n");
    		}
    	}
    	else {
    		/* close the window */
        	this.setVisible(false);
    	}
       }
   }

	
	
	/*****************************************************************************
	 *
	 *   Methods from interface ActionListener
	 *
	 *****************************************************************************/
	
	
/**
 * Toggle the selection of a subnetwork when its checkbox is clicked
 */
@Override
public void actionPerformed(ActionEvent evt) {
	/* get source */
	Object source = evt.getSource();
	
	if ((source instanceof JCheckBox)){
		String subnetworkName = evt.getActionCommand();
		
		if (networksToCompare.contains(subnetworkName)){
			networksToCompare.remove(subnetworkName);
		}
		else {
			networksToCompare.add(subnetworkName);
		}
	}
}

	
} /* class SelectSubExpertsSubnetworksDialog */
