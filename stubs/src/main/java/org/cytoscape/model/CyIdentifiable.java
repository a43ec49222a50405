// Cytoscape stand-in: an object with a session-unique id (SUID)
package org.cytoscape.model;

public interface CyIdentifiable {
	String SUID = "SUID";

	Long getSUID();
}
