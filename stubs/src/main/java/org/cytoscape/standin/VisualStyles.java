// Cytoscape stand-in: the host's visual styles: one default style whose values are the visual property defaults
package org.cytoscape.standin;

import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.vizmap.VisualMappingManager;
import org.cytoscape.view.vizmap.VisualStyle;

public class VisualStyles implements VisualMappingManager, VisualStyle {
	public VisualStyle getVisualStyle(CyNetworkView networkView) {
		return this;
	}

	public VisualStyle getCurrentVisualStyle() {
		return this;
	}

	public String getTitle() {
		return "default";
	}

	public void apply(CyNetworkView networkView) {
	}
}
