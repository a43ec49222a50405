/*
 * Builds the right-click menu entry for an edge view by asking a CommonNodeExpertsLoader for a
 * JMenu covering that edge in its network view. When no loader was supplied or the loader returns
 * null, a disabled, hidden placeholder menu is used instead, so a CyMenuItem is still returned.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.gui;

import edu.lorvevo.ccp.cytoscape.app.renodoi.io.CommonNodeExpertsLoader;

import javax.swing.JMenu;

import org.cytoscape.application.swing.CyEdgeViewContextMenuFactory;
import org.cytoscape.application.swing.CyMenuItem;
import org.cytoscape.model.CyEdge;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

/**
 * ContextMenuFactory for edges. This class creates the list of experts for the
 * source AND target nodes.
 * 
 */
public class CommonNodeExpertsContextMenuFactory implements
		CyEdgeViewContextMenuFactory {
	private final CommonNodeExpertsLoader expertsLoader;

	public CommonNodeExpertsContextMenuFactory(CommonNodeExpertsLoader expertsLoader) {
		this.expertsLoader = expertsLoader;		
	}

	public CyMenuItem createMenuItem(CyNetworkView netView, View<CyEdge> edgeView) {

		JMenu jMenu = null;
		
		if (expertsLoader != null) {
			jMenu = expertsLoader.addLinks2(netView, edgeView);
		}
		// Covers both a missing loader and a null result, so the wrapped menu is never null.
		if (expertsLoader == null || jMenu == null) {
			jMenu = new JMenu("RenoDoI - Common Node Experts");
			jMenu.setEnabled(false);
			jMenu.setVisible(false);
		}

		// The float is the menu gravity that Cytoscape uses to order context menu entries.
		CyMenuItem newMenu = new CyMenuItem(jMenu, 1.0f);

		return newMenu;
	}

}
