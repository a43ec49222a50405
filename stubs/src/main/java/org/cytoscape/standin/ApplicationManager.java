// Cytoscape stand-in: holds the host's current network and network view
package org.cytoscape.standin;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.view.model.CyNetworkView;

public class ApplicationManager implements CyApplicationManager {
	private CyNetwork network;
	private CyNetworkView view;

	public CyNetwork getCurrentNetwork() {
		return network;
	}

	/**
	 * Fires no SetCurrentNetworkEvent, unlike Cytoscape; setCurrentNetworkView below fires no
	 * event either.
	 */
	public void setCurrentNetwork(CyNetwork network) {
		this.network = network;
		if (view != null && view.getModel() != network)
			view = null;
	}

	public CyNetworkView getCurrentNetworkView() {
		return view;
	}

	public void setCurrentNetworkView(CyNetworkView view) {
		this.view = view;
		if (view != null)
			network = view.getModel();
	}
}
