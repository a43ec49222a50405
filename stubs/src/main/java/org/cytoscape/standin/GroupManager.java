// Cytoscape stand-in: the host's node group manager (the app only passes it on)
package org.cytoscape.standin;

import org.cytoscape.group.CyGroupManager;

public class GroupManager implements CyGroupManager {
}
