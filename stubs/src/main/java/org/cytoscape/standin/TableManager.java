// Cytoscape stand-in: the registry of global tables
package org.cytoscape.standin;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.cytoscape.model.CyTable;
import org.cytoscape.model.CyTableManager;

public class TableManager implements CyTableManager {
	private final Map<Long, CyTable> tables = new LinkedHashMap<Long, CyTable>();

	public void addTable(CyTable table) {
		// Fires no TableAddedEvent here, unlike Cytoscape's table manager.
		tables.put(table.getSUID(), table);
	}

	public void deleteTable(long suid) {
		tables.remove(suid);
	}

	public CyTable getTable(long suid) {
		return tables.get(suid);
	}

	public Set<CyTable> getAllTables(boolean includePrivate) {
		Set<CyTable> all = new LinkedHashSet<CyTable>();
		for (CyTable table : tables.values())
			if (includePrivate || !(table instanceof Table) || ((Table) table).isPublic())
				all.add(table);
		return all;
	}
}
