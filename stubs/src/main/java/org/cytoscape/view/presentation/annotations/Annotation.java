// Cytoscape stand-in: an annotation drawn on a network view
package org.cytoscape.view.presentation.annotations;

import org.cytoscape.view.model.CyNetworkView;

public interface Annotation {
	String FOREGROUND = "foreground";
	String BACKGROUND = "background";

	CyNetworkView getNetworkView();

	void setCanvas(String canvas);

	void removeAnnotation();
}
