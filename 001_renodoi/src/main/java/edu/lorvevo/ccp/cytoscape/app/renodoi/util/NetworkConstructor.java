package edu.lorvevo.ccp.cytoscape.app.renodoi.util;

import org.cytoscape.group.CyGroupManager;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.subnetwork.CyRootNetworkManager;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewFactory;
import org.cytoscape.view.model.CyNetworkViewManager;
import org.cytoscape.view.vizmap.VisualMappingManager;

/**
 * Copies networks and rows
 */
public class NetworkConstructor {

	/**
	 * @return the view of a new subnetwork of the same root holding the original's nodes and edges
	 */
	public static CyNetworkView createNetworkCopy(CyNetworkView networkView, CyRootNetworkManager rootNetworkManager,
			CyGroupManager groupMgr, CyNetworkManager networkManager, VisualMappingManager visualMappingManager,
			CyNetworkViewManager viewManager, CyNetworkViewFactory networkViewFactory, CyNetworkFactory networkFactory,
			String networkName) {
		throw new UnsupportedOperationException("not yet");
	}

	/**
	 * Copies every value of a row into another, creating missing columns
	 */
	public static void cloneRow(CyRow from, CyRow to) {
		throw new UnsupportedOperationException("not yet");
	}
}
