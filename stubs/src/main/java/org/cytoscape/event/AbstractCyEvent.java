// Cytoscape stand-in: an event with its source
package org.cytoscape.event;

public abstract class AbstractCyEvent<S> implements CyEvent<S> {
	private final S source;
	private final Class<?> listenerClass;

	/**
	 * Cytoscape throws NullPointerException for a null source or listener class. This stub stores
	 * either.
	 */
	public AbstractCyEvent(S source, Class<?> listenerClass) {
		this.source = source;
		this.listenerClass = listenerClass;
	}

	public S getSource() {
		return source;
	}

	public Class<?> getListenerClass() {
		return listenerClass;
	}
}
