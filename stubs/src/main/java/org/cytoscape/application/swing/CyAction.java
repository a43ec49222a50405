// Cytoscape stand-in: an action the host puts into its menus
package org.cytoscape.application.swing;

import javax.swing.Action;

public interface CyAction extends Action {
	String getName();

	String getPreferredMenu();

	float getMenuGravity();
}
