// Cytoscape stand-in: the states of a CytoPanel
package org.cytoscape.application.swing;

public enum CytoPanelState {
	HIDE, FLOAT, DOCK
}
