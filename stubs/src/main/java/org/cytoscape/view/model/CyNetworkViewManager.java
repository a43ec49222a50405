// Cytoscape stand-in: the registry of the network views the host shows
package org.cytoscape.view.model;

import java.util.Collection;
import java.util.Set;

import org.cytoscape.model.CyNetwork;

public interface CyNetworkViewManager {
	void addNetworkView(CyNetworkView view);

	void destroyNetworkView(CyNetworkView view);

	Set<CyNetworkView> getNetworkViewSet();

	Collection<CyNetworkView> getNetworkViews(CyNetwork network);

	boolean viewExists(CyNetwork network);
}
