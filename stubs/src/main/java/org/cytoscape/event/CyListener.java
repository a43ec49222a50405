// Cytoscape stand-in: the marker of event listeners
package org.cytoscape.event;

public interface CyListener {
}
