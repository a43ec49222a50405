// Cytoscape stand-in: hands the model's and the host's events to the sinks the host adds
package org.cytoscape.standin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class Events {
	private static final List<Consumer<Object>> SINKS = new CopyOnWriteArrayList<Consumer<Object>>();

	private Events() {
	}

	public static void addSink(Consumer<Object> sink) {
		SINKS.add(sink);
	}

	public static void fire(Object event) {
		for (Consumer<Object> sink : SINKS)
			sink.accept(event);
	}
}
