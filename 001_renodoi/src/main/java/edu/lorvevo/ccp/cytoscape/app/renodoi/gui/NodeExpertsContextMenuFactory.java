/*
 * Supplies the context menu entry for a node view by asking NodeExpertsLoader.addLinks2 for a menu
 * built from that network view and node. When there is no loader or no menu, it falls back to a
 * disabled, invisible placeholder.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.gui;

import edu.lorvevo.ccp.cytoscape.app.renodoi.io.NodeExpertsLoader;

import javax.swing.JMenu;

import org.cytoscape.application.swing.CyMenuItem;
import org.cytoscape.application.swing.CyNodeViewContextMenuFactory;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

/**
 * ContextMenuFactory implementation. This class creates the list of experts for the source Node.
 * 
 */
public class NodeExpertsContextMenuFactory implements CyNodeViewContextMenuFactory 
{
    private final NodeExpertsLoader expertsLoader;
    		
	public NodeExpertsContextMenuFactory(NodeExpertsLoader eLoader) 
	{
	    expertsLoader = eLoader;
	}

	public CyMenuItem createMenuItem(CyNetworkView netView, View<CyNode> nodeView)
	{
		JMenu jMenu = null;
		if (expertsLoader != null)	
			jMenu = expertsLoader.addLinks2(netView, nodeView);
		// Both the null-loader and null-menu cases land here, so CyMenuItem always wraps a
		// non-null menu.
		if (expertsLoader == null || jMenu == null)
		{
			jMenu = new JMenu("RenoDoI - Node Experts");
			jMenu.setEnabled(false);
			jMenu.setVisible(false);
		}
		
		CyMenuItem newMenu = new CyMenuItem(jMenu, 1.0f);
		
		return newMenu;
	}

}
