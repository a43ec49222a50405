// Cytoscape stand-in: the base of model and view objects, numbered by one session-wide SUID counter
package org.cytoscape.standin;

import java.util.concurrent.atomic.AtomicLong;

import org.cytoscape.model.CyIdentifiable;

public abstract class Identified implements CyIdentifiable {
	private static final AtomicLong NEXT_SUID = new AtomicLong();
	private final Long suid = NEXT_SUID.incrementAndGet();

	public Long getSUID() {
		return suid;
	}
}
