// Cytoscape stand-in: a visual style
package org.cytoscape.view.vizmap;

import org.cytoscape.view.model.CyNetworkView;

public interface VisualStyle {
	String getTitle();

	void apply(CyNetworkView networkView);
}
