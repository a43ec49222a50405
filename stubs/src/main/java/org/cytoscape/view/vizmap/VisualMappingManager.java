// Cytoscape stand-in: the visual styles of network views
package org.cytoscape.view.vizmap;

import org.cytoscape.view.model.CyNetworkView;

public interface VisualMappingManager {
	VisualStyle getVisualStyle(CyNetworkView networkView);

	VisualStyle getCurrentVisualStyle();
}
