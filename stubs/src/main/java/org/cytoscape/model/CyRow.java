// Cytoscape stand-in: a row of a table
package org.cytoscape.model;

import java.util.List;
import java.util.Map;

public interface CyRow {
	<T> T get(String columnName, Class<? extends T> type);

	<T> T get(String columnName, Class<? extends T> type, T defaultValue);

	<T> List<T> getList(String columnName, Class<T> listElementType);

	<T> void set(String columnName, T value);

	boolean isSet(String columnName);

	Map<String, Object> getAllValues();

	Object getRaw(String columnName);

	CyTable getTable();
}
