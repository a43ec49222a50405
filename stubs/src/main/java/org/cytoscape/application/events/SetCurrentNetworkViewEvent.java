// Cytoscape stand-in: fired when the current network view changes
package org.cytoscape.application.events;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.event.AbstractCyEvent;
import org.cytoscape.view.model.CyNetworkView;

public final class SetCurrentNetworkViewEvent extends AbstractCyEvent<CyApplicationManager> {
	private final CyNetworkView view;

	public SetCurrentNetworkViewEvent(CyApplicationManager source, CyNetworkView view) {
		super(source, SetCurrentNetworkViewListener.class);
		this.view = view;
	}

	public CyNetworkView getNetworkView() {
		return view;
	}
}
