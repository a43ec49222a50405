package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.RenodoiPanel;

import javax.swing.JMenu;

import org.cytoscape.model.CyNode;
import org.cytoscape.util.swing.OpenBrowser;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

/**
 * Reads the node experts of the common attributes folder and makes a node's experts menu
 */
public class NodeExpertsLoader extends ExpertsLoader {

	public NodeExpertsLoader(String commonAttrsFolder, OpenBrowser openBrowser, RenodoiPanel renodoiPanel) {
		super(null);
	}

	public boolean initialized() {
		throw new UnsupportedOperationException("not yet");
	}

	/**
	 * @return the menu of the node's experts, null when it has none
	 */
	public JMenu addLinks2(CyNetworkView netView, View<CyNode> nodeView) {
		throw new UnsupportedOperationException("not yet");
	}
}
