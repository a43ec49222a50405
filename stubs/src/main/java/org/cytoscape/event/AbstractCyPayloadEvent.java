// Cytoscape stand-in: an event carrying a collection of payloads
package org.cytoscape.event;

import java.util.Collection;
import java.util.Collections;

public abstract class AbstractCyPayloadEvent<S, P> extends AbstractCyEvent<S> {
	private final Collection<P> payload;

	public AbstractCyPayloadEvent(S source, Class<?> listenerClass, Collection<P> payload) {
		super(source, listenerClass);
		this.payload = Collections.unmodifiableCollection(payload);
	}

	public Collection<P> getPayloadCollection() {
		return payload;
	}
}
