// Cytoscape stand-in: a sequence of tasks
package org.cytoscape.work;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TaskIterator {
	private final List<Task> tasks;
	private int index = 0;

	public TaskIterator(Task... tasks) {
		this.tasks = new ArrayList<Task>(Arrays.asList(tasks));
	}

	public void append(Task task) {
		tasks.add(task);
	}

	public int getNumTasks() {
		return tasks.size();
	}

	public boolean hasNext() {
		return index < tasks.size();
	}

	public Task next() {
		return tasks.get(index++);
	}
}
