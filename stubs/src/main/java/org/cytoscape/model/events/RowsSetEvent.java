// Cytoscape stand-in: fired when values of rows of a table are set
package org.cytoscape.model.events;

import java.util.ArrayList;
import java.util.Collection;

import org.cytoscape.event.AbstractCyPayloadEvent;
import org.cytoscape.model.CyTable;

public final class RowsSetEvent extends AbstractCyPayloadEvent<CyTable, RowSetRecord> {
	public RowsSetEvent(CyTable source, Collection<RowSetRecord> rows) {
		super(source, RowsSetListener.class, rows);
	}

	public Collection<RowSetRecord> getColumnRecords(String columnName) {
		Collection<RowSetRecord> records = new ArrayList<RowSetRecord>();
		for (RowSetRecord record : getPayloadCollection())
			if (record.getColumn().equals(columnName))
				records.add(record);
		return records;
	}

	public boolean containsColumn(String columnName) {
		return !getColumnRecords(columnName).isEmpty();
	}
}
