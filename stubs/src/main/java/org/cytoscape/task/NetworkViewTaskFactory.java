// Cytoscape stand-in: makes the tasks of a network view menu entry
package org.cytoscape.task;

import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.work.TaskIterator;

public interface NetworkViewTaskFactory {
	TaskIterator createTaskIterator(CyNetworkView networkView);

	boolean isReady(CyNetworkView networkView);
}
