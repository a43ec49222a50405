// Cytoscape stand-in: makes tables
package org.cytoscape.model;

public interface CyTableFactory {
	CyTable createTable(String title, String primaryKey, Class<?> primaryKeyType, boolean pub, boolean isMutable);
}
