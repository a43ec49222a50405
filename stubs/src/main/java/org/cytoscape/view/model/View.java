// Cytoscape stand-in: the view of a model object, holding its visual property values
package org.cytoscape.view.model;

import org.cytoscape.model.CyIdentifiable;

public interface View<S> extends CyIdentifiable {
	S getModel();

	<T, V extends T> void setVisualProperty(VisualProperty<? extends T> vp, V value);

	<T> T getVisualProperty(VisualProperty<T> vp);

	boolean isSet(VisualProperty<?> vp);

	<T, V extends T> void setLockedValue(VisualProperty<? extends T> vp, V value);

	boolean isValueLocked(VisualProperty<?> vp);

	void clearValueLock(VisualProperty<?> vp);
}
