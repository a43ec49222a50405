// Cytoscape stand-in: the manager of node groups
package org.cytoscape.group;

public interface CyGroupManager {
}
