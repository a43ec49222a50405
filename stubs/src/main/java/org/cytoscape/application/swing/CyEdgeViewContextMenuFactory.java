// Cytoscape stand-in: makes the context menu item of an edge view
package org.cytoscape.application.swing;

import org.cytoscape.model.CyEdge;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

public interface CyEdgeViewContextMenuFactory {
	CyMenuItem createMenuItem(CyNetworkView netView, View<CyEdge> edgeView);
}
