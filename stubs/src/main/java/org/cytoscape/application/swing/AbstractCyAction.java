// Cytoscape stand-in: the base of menu actions
package org.cytoscape.application.swing;

import javax.swing.AbstractAction;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.view.model.CyNetworkViewManager;

public abstract class AbstractCyAction extends AbstractAction implements CyAction {
	private static final long serialVersionUID = 1L;

	protected String preferredMenu = null;
	protected float menuGravity = 1.0f;

	public AbstractCyAction(String name) {
		super(name);
	}

	/**
	 * Ignores all but name, unlike Cytoscape, where enableFor sets when the action is enabled.
	 */
	public AbstractCyAction(String name, CyApplicationManager applicationManager, String enableFor,
			CyNetworkViewManager networkViewManager) {
		super(name);
	}

	public String getName() {
		return (String) getValue(NAME);
	}

	public void setPreferredMenu(String menu) {
		preferredMenu = menu;
	}

	public String getPreferredMenu() {
		return preferredMenu;
	}

	public void setMenuGravity(float gravity) {
		menuGravity = gravity;
	}

	public float getMenuGravity() {
		return menuGravity;
	}
}
