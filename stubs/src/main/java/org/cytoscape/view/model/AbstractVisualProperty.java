// Cytoscape stand-in: the base of visual properties
package org.cytoscape.view.model;

import org.cytoscape.model.CyIdentifiable;

public abstract class AbstractVisualProperty<T> implements VisualProperty<T> {
	private final T defaultValue;
	private final String id;
	private final String displayName;
	private final Class<? extends CyIdentifiable> targetDataType;

	/**
	 * Takes no value range, unlike Cytoscape's AbstractVisualProperty constructor.
	 */
	public AbstractVisualProperty(T defaultValue, String id, String displayName,
			Class<? extends CyIdentifiable> targetDataType) {
		this.defaultValue = defaultValue;
		this.id = id;
		this.displayName = displayName;
		this.targetDataType = targetDataType;
	}

	public T getDefault() {
		return defaultValue;
	}

	public String getIdString() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Class<? extends CyIdentifiable> getTargetDataType() {
		return targetDataType;
	}

	@Override
	public String toString() {
		return displayName;
	}
}
