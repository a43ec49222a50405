// Cytoscape stand-in: an event, fired by the host to listeners registered as services
package org.cytoscape.event;

public interface CyEvent<S> {
	S getSource();

	Class<?> getListenerClass();
}
