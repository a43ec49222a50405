// Cytoscape stand-in: a table of rows by primary key with typed columns; setting a row's `selected` fires RowsSetEvent
package org.cytoscape.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.events.RowSetRecord;
import org.cytoscape.model.events.RowsSetEvent;

public class Table extends Identified implements CyTable {
	private final Map<String, Column> columns = new LinkedHashMap<String, Column>();
	private final Map<Object, Row> rows = new LinkedHashMap<Object, Row>();
	private final Column primaryKey;
	private final boolean pub;
	private String title;
	/** the root network's table that receives the `name` values set here */
	Table shared;

	/**
	 * isMutable is ignored here, so every table accepts column changes, unlike Cytoscape.
	 */
	public Table(String title, String primaryKey, Class<?> primaryKeyType, boolean pub, boolean isMutable) {
		this.title = title;
		this.pub = pub;
		this.primaryKey = add(new Column(primaryKey, primaryKeyType, null, true, null));
	}

	public boolean isPublic() {
		return pub;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public CyColumn getPrimaryKey() {
		return primaryKey;
	}

	public CyColumn getColumn(String columnName) {
		return columns.get(columnName);
	}

	public Collection<CyColumn> getColumns() {
		return new ArrayList<CyColumn>(columns.values());
	}

	public <T> void createColumn(String columnName, Class<? extends T> type, boolean isImmutable) {
		add(new Column(columnName, type, null, isImmutable, null));
	}

	public <T> void createColumn(String columnName, Class<? extends T> type, boolean isImmutable, T defaultValue) {
		add(new Column(columnName, type, null, isImmutable, defaultValue));
	}

	public <T> void createListColumn(String columnName, Class<T> listElementType, boolean isImmutable) {
		add(new Column(columnName, List.class, listElementType, isImmutable, null));
	}

	private Column add(Column column) {
		// Names are compared case-sensitively here, while Cytoscape treats column names
		// case-insensitively.
		if (columns.containsKey(column.name))
			throw new IllegalArgumentException("column '" + column.name + "' already exists in table " + title);
		columns.put(column.name, column);
		return column;
	}

	public void deleteColumn(String columnName) {
		// Immutable columns are deleted and the primary key is silently kept, whereas Cytoscape
		// throws IllegalArgumentException for immutable columns.
		if (columns.get(columnName) != primaryKey && columns.remove(columnName) != null)
			for (Row row : rows.values())
				row.values.remove(columnName);
	}

	public CyRow getRow(Object primaryKey) {
		if (!this.primaryKey.type.isInstance(primaryKey))
			throw new IllegalArgumentException("the key " + primaryKey + " is no " + this.primaryKey.type.getSimpleName());
		Row row = rows.get(primaryKey);
		if (row == null) {
			row = new Row(primaryKey);
			rows.put(primaryKey, row);
		}
		return row;
	}

	public boolean rowExists(Object primaryKey) {
		return rows.containsKey(primaryKey);
	}

	public List<CyRow> getAllRows() {
		return new ArrayList<CyRow>(rows.values());
	}

	public Collection<CyRow> getMatchingRows(String columnName, Object value) {
		List<CyRow> matching = new ArrayList<CyRow>();
		for (Row row : rows.values())
			if (Objects.equals(row.get(columnName, Object.class), value))
				matching.add(row);
		return matching;
	}

	public int getRowCount() {
		return rows.size();
	}

	public boolean deleteRows(Collection<?> primaryKeys) {
		boolean deleted = false;
		for (Object key : primaryKeys)
			deleted |= rows.remove(key) != null;
		return deleted;
	}

	@Override
	public String toString() {
		return title;
	}

	public class Column implements CyColumn {
		private final String name;
		private final Class<?> type;
		private final Class<?> listElementType;
		private final boolean immutable;
		private final Object defaultValue;

		Column(String name, Class<?> type, Class<?> listElementType, boolean immutable, Object defaultValue) {
			this.name = name;
			this.type = type;
			this.listElementType = listElementType;
			this.immutable = immutable;
			this.defaultValue = defaultValue;
		}

		public String getName() {
			return name;
		}

		public Class<?> getType() {
			return type;
		}

		public Class<?> getListElementType() {
			return listElementType;
		}

		public boolean isPrimaryKey() {
			return this == primaryKey;
		}

		public boolean isImmutable() {
			return immutable;
		}

		public CyTable getTable() {
			return Table.this;
		}

		public <T> List<T> getValues(Class<? extends T> type) {
			List<T> values = new ArrayList<T>();
			for (Row row : rows.values())
				values.add(row.<T>get(name, type));
			return values;
		}

		public Object getDefaultValue() {
			return defaultValue;
		}
	}

	public class Row implements CyRow {
		private final Map<String, Object> values = new HashMap<String, Object>();

		Row(Object key) {
			values.put(primaryKey.name, key);
		}

		@SuppressWarnings("unchecked")
		public <T> T get(String columnName, Class<? extends T> type) {
			Column column = columns.get(columnName);
			if (column == null)
				return null;
			if (!type.isAssignableFrom(column.type))
				throw new IllegalArgumentException("column '" + columnName + "' holds " + column.type.getSimpleName()
						+ ", not " + type.getSimpleName());
			return (T) (values.containsKey(columnName) ? values.get(columnName) : column.defaultValue);
		}

		public <T> T get(String columnName, Class<? extends T> type, T defaultValue) {
			T value = get(columnName, type);
			return value != null ? value : defaultValue;
		}

		@SuppressWarnings("unchecked")
		public <T> List<T> getList(String columnName, Class<T> listElementType) {
			// listElementType is ignored, so no element type is checked, unlike Cytoscape.
			return get(columnName, List.class);
		}

		public <T> void set(String columnName, T value) {
			Column column = columns.get(columnName);
			if (column == null)
				throw new IllegalArgumentException("column '" + columnName + "' does not exist in table " + title);
			if (column == primaryKey || value != null && !column.type.isInstance(value))
				throw new IllegalArgumentException("cannot set " + value + " in column '" + columnName + "' of "
						+ column.type.getSimpleName());
			Object old = get(columnName, Object.class);
			if (value == null)
				values.remove(columnName);
			else
				values.put(columnName, value);
			if (shared != null && columnName.equals(CyNetwork.NAME))
				shared.getRow(values.get(primaryKey.name)).set(columnName, value);
			// Only changes to selected fire a RowsSetEvent here, one per set call, whereas
			// Cytoscape reports sets of every column.
			if (columnName.equals(CyNetwork.SELECTED) && !Objects.equals(old, get(columnName, Object.class)))
				Events.fire(new RowsSetEvent(Table.this,
						Collections.singletonList(new RowSetRecord(this, columnName, value, value))));
		}

		public boolean isSet(String columnName) {
			return values.containsKey(columnName);
		}

		public Map<String, Object> getAllValues() {
			Map<String, Object> all = new LinkedHashMap<String, Object>();
			for (String columnName : columns.keySet())
				all.put(columnName, get(columnName, Object.class));
			return all;
		}

		public Object getRaw(String columnName) {
			return values.get(columnName);
		}

		public CyTable getTable() {
			return Table.this;
		}

		@Override
		public String toString() {
			return getAllValues().toString();
		}
	}
}
