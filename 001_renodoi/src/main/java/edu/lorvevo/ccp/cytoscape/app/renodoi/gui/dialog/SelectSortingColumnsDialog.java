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
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.cytoscape.model.CyTable;

/***********************************************************************
 * Class description:
 * =================
 *
 *
 * Implements a dialog to ask the user for sorting columns
 *
 ***********************************************************************/
public class SelectSortingColumnsDialog extends JDialog implements ActionListener, PropertyChangeListener {

	/** the renodoi panel */
	private final RenodoiPanel doiBrowserPanel;
	
	/** user interface elements */
	private JOptionPane optionPane;
	/**
	 * These labels double as the values that propertyChange tests against.
	 */
	private String btnString1 = "Enter";
	private String btnString2 = "Cancel";
	private JTextField textField;
	
	/** list of available columns */
	private final Vector<String> availColumnsList;
	
	/** the expression data table */
	private final CyTable exprDataTable;
	
	/** name of the label column */
	private final String labelColumn;
	
	/** SUID */
	private static final long serialVersionUID = 1L;
	
	
	/*****************************************************************************
	 *
	 *   Public constructors and methods
	 *
	 *****************************************************************************/
	
	
	/**
	 * Creates and sets up the dialog to ask the user for sorting columns
	 * 
	 * @param aFrame - the parent frame
	 */
	public SelectSortingColumnsDialog (RenodoiPanel doiBrowserPanel, Frame aFrame, String[] columnArray, CyTable exprTable, String labelColumn) {
		
		// The dialog is modal, so showing it blocks the caller until clearAndHide hides it.
		super(aFrame, true);
		
		/* initialize fields */
		this.doiBrowserPanel = doiBrowserPanel;
		availColumnsList = new Vector<String> (Arrays.asList(columnArray));
		exprDataTable = exprTable;
		this.labelColumn = labelColumn;
		setTitle ("Select columns for sorting");

		/* collect the selectable columns (all but the identifier column) */
		Vector<String> columnList = new Vector<String>();
		for (String element : availColumnsList) {
			// "identifier" is never offered here, and the input check rejects it as well.
			if (!element.equals("identifier")) {
				columnList.add(element);
			}
		}

		/* Create an array of the text and components to be displayed. */
		String msgString1 = "Please enter a comma-separated list of columns\n" +
							"if you want to cluster the sample members of the heatmap\n" +
							"with respect to particular column values. \n"+
                            "The order of columns from the set: \n"+ columnList.toString() +"\n"+
                            "determines the hierarchical cluster structure.";
		
		textField = new JTextField(10);
		Object[] array = {msgString1, textField};
		
	    /* create the option pane */
		Object[] options = {btnString1, btnString2};
		// The options are plain strings, so the pane's value is the label clicked, which
		// propertyChange compares with equals.
		optionPane = new JOptionPane (array, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION, null, options, options[0]);
		setContentPane(optionPane);

        /* ensure that dialog doesn't just vanish when closed */
        setDefaultCloseOperation (DO_NOTHING_ON_CLOSE);
        addWindowListener (new WindowAdapter() {
        	public void windowClosing (WindowEvent we) {
                    // Closing the window goes through the same property-change path as a button;
                    // CLOSED_OPTION is not the Enter label, so it only clears and hides.
                    optionPane.setValue (new Integer (JOptionPane.CLOSED_OPTION));
                }
        });

        /* ensure that focus is requested when dialog becomes visible */
        addComponentListener (new ComponentAdapter() {
        	public void componentShown(ComponentEvent ce) {
        		textField.requestFocusInWindow();
        	}
        });

        /* add listeners */
        textField.addActionListener (this);
        optionPane.addPropertyChangeListener (this);
        
	} /* SelectSortingColumnsDialog() */
	
	
	/*****************************************************************************
	 *
	 *   Methods from interface ActionListener
	 *
	 *****************************************************************************/
	
	
	/**
	 * Pressing enter in the text field acts like clicking the enter button
	 */
	@Override
	public void actionPerformed (ActionEvent e) {
		// Setting the Enter label as the value routes Enter through the same handling as a click.
		optionPane.setValue (btnString1);
	} /* actionPerformed() */
	

	/*****************************************************************************
	 *
	 *   Methods from interface PropertyChangeListener
	 *
	 *****************************************************************************/
	
	
	/**
	 * Handle the button click
	 */
	@Override
	public void propertyChange(PropertyChangeEvent e) {
	    String prop = e.getPropertyName();

	    if ( this.isVisible()
	    	 && (e.getSource() == optionPane)
	         && (JOptionPane.VALUE_PROPERTY.equals(prop)
	         || JOptionPane.INPUT_VALUE_PROPERTY.equals(prop))) {
	    	
	        Object value = optionPane.getValue();

	        // Resetting the value below fires another property change; this guard ignores that
	        // echo. The reset also lets the same button count again on the next click, since the
	        // pane only fires on a change of value.
	        if (value == JOptionPane.UNINITIALIZED_VALUE) {
        		return;
	        }

	        /* reset the JOptionPane's value */
	        optionPane.setValue (JOptionPane.UNINITIALIZED_VALUE);

	        /* If we got here we have to decide what to do with the input */
	        
        	/* if button 1 is clicked */
        	if (btnString1.equals(value)) {
        		String typedText = textField.getText();
        		// Trimming first keeps outer spaces out of the first and last names; the split
        		// pattern takes care of spaces around commas.
        		typedText = typedText.trim();
        		
        		/* get the 'column' items */
        		String[] elements = typedText.split("\\s*,\\s*");
        		
        		Vector<String> columnList = new Vector<String>();
        		
        		/* for each textfield entry */
        		for (String element: elements) {
        			/* if the item is available */
        			if (availColumnsList.contains(element) && !element.equals("identifier")) {
        				columnList.add(element);
        			} else {
        				
        				// Empty items, such as one from a leading comma, are dropped without a
        				// message.
        				if (element.length() > 0) {
	        				/* show dialog */
	        				JOptionPane.showMessageDialog (this,
	        						"The column '" +element +"' was removed from the list,\n " +
	        						"as it is not part of the available columns:\n" +
	        						availColumnsList.toString());
        				}
        			}
        		} /* for */
        		
        		/* check if any entries in the text list were invalid */
        		if (columnList.size() != elements.length && elements[0].length() != 0) {
        			/* show new list in the text field and return */
        			typedText = columnList.toString();
        			// Vector's toString gives "[a, b]"; without the brackets the text "a, b"
        			// splits back into the same names when Enter is pressed again.
        			typedText = typedText.replace("[", "");
        			typedText = typedText.replace("]", "");
        			textField.setText(typedText);
        			// Keeps the dialog open with the cleaned list, so the user confirms before any
        			// heatmap is built. When the first item is empty this check is skipped, so
        			// blank input builds a heatmap with no sorting columns.
        			return;
        		}
        		        		
        		/* create the clustered heatmap */
        		doiBrowserPanel.createHeatmap (labelColumn, columnList, exprDataTable);

        		/* clear and hide dialog */
        		clearAndHide();
        	} else {
	        	clearAndHide();
        	}	        	
		}
	} /* propertyChange() */
	  

	/*****************************************************************************
	 *
	 *   Public methods
	 *
	 *****************************************************************************/
	
	
	/**
	 * Clear the text field and hide the dialog
	 */
	public void clearAndHide() {
		// Clearing here means a later showing starts with an empty field.
		textField.setText(null);
		setVisible (false);
	} /* clearAndHide() */
	
	
} /* class SelectSortingColumnsDialog */
