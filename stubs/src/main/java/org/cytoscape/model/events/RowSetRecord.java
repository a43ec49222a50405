// Cytoscape stand-in: one value set in a row
package org.cytoscape.model.events;

import org.cytoscape.model.CyRow;

public final class RowSetRecord {
	private final CyRow row;
	private final String columnName;
	private final Object value;
	private final Object rawValue;

	public RowSetRecord(CyRow row, String columnName, Object value, Object rawValue) {
		this.row = row;
		this.columnName = columnName;
		this.value = value;
		this.rawValue = rawValue;
	}

	public CyRow getRow() {
		return row;
	}

	public String getColumn() {
		return columnName;
	}

	public Object getValue() {
		return value;
	}

	public Object getRawValue() {
		return rawValue;
	}
}
