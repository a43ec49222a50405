// Cytoscape stand-in: the base of tasks
package org.cytoscape.work;

public abstract class AbstractTask implements Task {
	protected volatile boolean cancelled = false;

	public void cancel() {
		cancelled = true;
	}
}
