// Cytoscape stand-in: the registry of the networks the host shows
package org.cytoscape.standin;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkManager;

public class NetworkManager implements CyNetworkManager {
	private final Map<Long, CyNetwork> networks = new LinkedHashMap<Long, CyNetwork>();

	public void addNetwork(CyNetwork network) {
		// Fires no NetworkAddedEvent here, unlike Cytoscape's network manager.
		networks.put(network.getSUID(), network);
	}

	public void destroyNetwork(CyNetwork network) {
		networks.remove(network.getSUID());
	}

	public Set<CyNetwork> getNetworkSet() {
		return new LinkedHashSet<CyNetwork>(networks.values());
	}

	public CyNetwork getNetwork(long suid) {
		return networks.get(suid);
	}

	public boolean networkExists(long suid) {
		return networks.containsKey(suid);
	}
}
