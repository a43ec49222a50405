// Cytoscape stand-in: a side panel of the desktop holding CytoPanelComponents as tabs
package org.cytoscape.application.swing;

import java.awt.Component;

public interface CytoPanel {
	CytoPanelName getCytoPanelName();

	Component getThisComponent();

	int getCytoPanelComponentCount();

	Component getComponentAt(int index);

	int indexOfComponent(Component component);

	int getSelectedIndex();

	void setSelectedIndex(int index);

	Component getSelectedComponent();

	CytoPanelState getState();

	void setState(CytoPanelState state);
}
