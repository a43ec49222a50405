// Cytoscape stand-in: the registry of global tables
package org.cytoscape.model;

import java.util.Set;

public interface CyTableManager {
	void addTable(CyTable table);

	void deleteTable(long suid);

	CyTable getTable(long suid);

	Set<CyTable> getAllTables(boolean includePrivate);
}
