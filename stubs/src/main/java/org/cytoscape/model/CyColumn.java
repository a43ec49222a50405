// Cytoscape stand-in: a typed column of a table
package org.cytoscape.model;

import java.util.List;

public interface CyColumn {
	String getName();

	Class<?> getType();

	Class<?> getListElementType();

	boolean isPrimaryKey();

	boolean isImmutable();

	CyTable getTable();

	<T> List<T> getValues(Class<? extends T> type);

	Object getDefaultValue();
}
