// Cytoscape stand-in: makes the context menu item of a node view
package org.cytoscape.application.swing;

import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

public interface CyNodeViewContextMenuFactory {
	CyMenuItem createMenuItem(CyNetworkView netView, View<CyNode> nodeView);
}
