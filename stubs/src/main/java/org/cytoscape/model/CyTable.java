// Cytoscape stand-in: a table of rows with typed columns
package org.cytoscape.model;

import java.util.Collection;
import java.util.List;

public interface CyTable extends CyIdentifiable {
	String getTitle();

	void setTitle(String title);

	CyColumn getPrimaryKey();

	CyColumn getColumn(String columnName);

	Collection<CyColumn> getColumns();

	<T> void createColumn(String columnName, Class<? extends T> type, boolean isImmutable);

	<T> void createColumn(String columnName, Class<? extends T> type, boolean isImmutable, T defaultValue);

	<T> void createListColumn(String columnName, Class<T> listElementType, boolean isImmutable);

	void deleteColumn(String columnName);

	CyRow getRow(Object primaryKey);

	boolean rowExists(Object primaryKey);

	List<CyRow> getAllRows();

	Collection<CyRow> getMatchingRows(String columnName, Object value);

	int getRowCount();

	boolean deleteRows(Collection<?> primaryKeys);
}
