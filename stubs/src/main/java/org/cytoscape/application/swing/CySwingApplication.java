// Cytoscape stand-in: the desktop window of the host
package org.cytoscape.application.swing;

import javax.swing.JFrame;

public interface CySwingApplication {
	JFrame getJFrame();

	CytoPanel getCytoPanel(CytoPanelName compassDirection);

	void addAction(CyAction action);

	void removeAction(CyAction action);
}
