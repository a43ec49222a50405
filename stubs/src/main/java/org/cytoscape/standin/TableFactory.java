// Cytoscape stand-in: makes tables holding only their primary key column
package org.cytoscape.standin;

import org.cytoscape.model.CyTable;
import org.cytoscape.model.CyTableFactory;

public class TableFactory implements CyTableFactory {
	public CyTable createTable(String title, String primaryKey, Class<?> primaryKeyType, boolean pub, boolean isMutable) {
		return new Table(title, primaryKey, primaryKeyType, pub, isMutable);
	}
}
