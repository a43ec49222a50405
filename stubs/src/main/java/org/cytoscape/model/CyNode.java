// Cytoscape stand-in: a node
package org.cytoscape.model;

public interface CyNode extends CyIdentifiable {
}
