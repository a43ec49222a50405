// Cytoscape stand-in: the registry of the networks the host shows
package org.cytoscape.model;

import java.util.Set;

public interface CyNetworkManager {
	void addNetwork(CyNetwork network);

	void destroyNetwork(CyNetwork network);

	Set<CyNetwork> getNetworkSet();

	CyNetwork getNetwork(long suid);

	boolean networkExists(long suid);
}
