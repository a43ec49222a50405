// Cytoscape stand-in: reports the progress of a task
package org.cytoscape.work;

public interface TaskMonitor {
	void setTitle(String title);

	void setProgress(double progress);

	void setStatusMessage(String statusMessage);
}
