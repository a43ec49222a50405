// Cytoscape stand-in: a node shape
package org.cytoscape.view.presentation.property.values;

public interface NodeShape {
	String getDisplayName();

	String getSerializableString();
}
