// Cytoscape stand-in: the places of the CytoPanels
package org.cytoscape.application.swing;

public enum CytoPanelName {
	WEST("Control Panel"), EAST("Results Panel"), SOUTH("Table Panel"), SOUTH_WEST("Tool Panel");

	private final String title;

	CytoPanelName(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
