// Cytoscape stand-in: a visual property with its default value
package org.cytoscape.view.model;

import org.cytoscape.model.CyIdentifiable;

public interface VisualProperty<T> {
	T getDefault();

	String getIdString();

	String getDisplayName();

	Class<? extends CyIdentifiable> getTargetDataType();
}
