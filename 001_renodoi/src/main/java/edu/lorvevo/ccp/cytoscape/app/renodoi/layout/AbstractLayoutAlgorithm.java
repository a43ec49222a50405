package edu.lorvevo.ccp.cytoscape.app.renodoi.layout;

import org.cytoscape.view.model.CyNetworkView;

/**
 * Base of the layout algorithms: the network view they work on
 */
public abstract class AbstractLayoutAlgorithm {
	protected final CyNetworkView networkView;

	public AbstractLayoutAlgorithm(CyNetworkView networkView) {
		this.networkView = networkView;
	}
}
