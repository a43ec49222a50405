// Cytoscape stand-in: the registry of the network views the host shows
package org.cytoscape.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewManager;

public class NetworkViewManager implements CyNetworkViewManager {
	private final Set<CyNetworkView> views = new LinkedHashSet<CyNetworkView>();

	public void addNetworkView(CyNetworkView view) {
		// Fires no NetworkViewAddedEvent here, and removal fires no destruction event, unlike
		// Cytoscape.
		views.add(view);
	}

	public void destroyNetworkView(CyNetworkView view) {
		views.remove(view);
	}

	public Set<CyNetworkView> getNetworkViewSet() {
		return new LinkedHashSet<CyNetworkView>(views);
	}

	public Collection<CyNetworkView> getNetworkViews(CyNetwork network) {
		List<CyNetworkView> networkViews = new ArrayList<CyNetworkView>();
		for (CyNetworkView view : views)
			if (view.getModel() == network)
				networkViews.add(view);
		return networkViews;
	}

	public boolean viewExists(CyNetwork network) {
		return !getNetworkViews(network).isEmpty();
	}
}
