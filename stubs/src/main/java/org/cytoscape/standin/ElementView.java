// Cytoscape stand-in: the view of a node, edge or network; a locked value wins over a set value, which wins over the default
package org.cytoscape.standin;

import java.util.HashMap;
import java.util.Map;

import org.cytoscape.view.model.View;
import org.cytoscape.view.model.VisualProperty;

public class ElementView<S> extends Identified implements View<S> {
	private final S model;
	private final Map<VisualProperty<?>, Object> values = new HashMap<VisualProperty<?>, Object>();
	private final Map<VisualProperty<?>, Object> locked = new HashMap<VisualProperty<?>, Object>();

	public ElementView(S model) {
		this.model = model;
	}

	public S getModel() {
		return model;
	}

	public <T, V extends T> void setVisualProperty(VisualProperty<? extends T> vp, V value) {
		if (value == null)
			values.remove(vp);
		else
			values.put(vp, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T getVisualProperty(VisualProperty<T> vp) {
		if (locked.containsKey(vp))
			return (T) locked.get(vp);
		return values.containsKey(vp) ? (T) values.get(vp) : vp.getDefault();
	}

	public boolean isSet(VisualProperty<?> vp) {
		return values.containsKey(vp) || locked.containsKey(vp);
	}

	public <T, V extends T> void setLockedValue(VisualProperty<? extends T> vp, V value) {
		locked.put(vp, value);
	}

	public boolean isValueLocked(VisualProperty<?> vp) {
		return locked.containsKey(vp);
	}

	public void clearValueLock(VisualProperty<?> vp) {
		locked.remove(vp);
	}
}
