// Cytoscape stand-in: makes networks
package org.cytoscape.model;

public interface CyNetworkFactory {
	CyNetwork createNetwork();
}
