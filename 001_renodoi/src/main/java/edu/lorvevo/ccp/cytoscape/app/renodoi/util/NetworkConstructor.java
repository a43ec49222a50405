/*
 * Copies a network into a new subnetwork of the same root network. The copy holds the same node
 * and edge objects, and their row values, plus the network row, are copied into it by cloneRow.
 * The copy is renamed and registered, and a new view gets each node's location and visibility from
 * the source view before it is registered and redrawn. cloneRow creates any missing target column
 * before writing, so the copy can receive columns the source has.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.util;

import java.util.List;

import org.cytoscape.group.CyGroupManager;
import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.subnetwork.CyRootNetworkManager;
import org.cytoscape.model.subnetwork.CySubNetwork;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewFactory;
import org.cytoscape.view.model.CyNetworkViewManager;
import org.cytoscape.view.model.View;
import org.cytoscape.view.model.VisualProperty;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;
import org.cytoscape.view.vizmap.VisualMappingManager;

/**
 * Copies networks and rows
 */
public class NetworkConstructor {
	/**
	 * Only position and visibility are copied; the new view's other visual properties are not
	 * taken from the source view.
	 */
	private static final VisualProperty<?>[] NODE_PROPERTIES = { BasicVisualLexicon.NODE_X_LOCATION,
			BasicVisualLexicon.NODE_Y_LOCATION, BasicVisualLexicon.NODE_VISIBLE };

	/**
	 * @return the view of a new subnetwork of the same root holding the original's nodes and edges
	 */
	public static CyNetworkView createNetworkCopy(CyNetworkView networkView, CyRootNetworkManager rootNetworkManager,
			CyGroupManager groupMgr, CyNetworkManager networkManager, VisualMappingManager visualMappingManager,
			CyNetworkViewManager viewManager, CyNetworkViewFactory networkViewFactory, CyNetworkFactory networkFactory,
			String networkName) {
		CyNetwork network = networkView.getModel();
		// A subnetwork of the same root can hold the original node and edge objects, so only rows
		// need copying.
		CySubNetwork copy = rootNetworkManager.getRootNetwork(network).addSubNetwork();
		for (CyNode node : network.getNodeList()) {
			copy.addNode(node);
			cloneRow(network.getRow(node), copy.getRow(node));
		}
		for (CyEdge edge : network.getEdgeList()) {
			// Nodes are added first so that each edge's endpoints are already in the copy.
			copy.addEdge(edge);
			cloneRow(network.getRow(edge), copy.getRow(edge));
		}
		// The network row is cloned before the name is set, otherwise the cloned NAME would
		// overwrite networkName.
		cloneRow(network.getRow(network), copy.getRow(copy));
		copy.getRow(copy).set(CyNetwork.NAME, networkName);
		networkManager.addNetwork(copy);
		CyNetworkView copyView = networkViewFactory.createNetworkView(copy);
		for (View<CyNode> nodeView : networkView.getNodeViews()) {
			// The copy shares the CyNode objects, so the source node gives the matching view in
			// the copy.
			View<CyNode> copyNodeView = copyView.getNodeView(nodeView.getModel());
			for (VisualProperty<?> vp : NODE_PROPERTIES)
				copyNodeView.setVisualProperty(vp, nodeView.getVisualProperty(vp));
		}
		viewManager.addNetworkView(copyView);
		copyView.updateView();
		return copyView;
	}

	/**
	 * Copies every value of a row into another, creating missing columns
	 */
	public static void cloneRow(CyRow from, CyRow to) {
		CyTable table = to.getTable();
		for (CyColumn column : from.getTable().getColumns()) {
			String name = column.getName();
			// The primary key is skipped so the target row keeps its own key.
			if (column.isPrimaryKey())
				continue;
			if (table.getColumn(name) == null) {
				// List columns need their element type to be created.
				if (column.getType() == List.class)
					table.createListColumn(name, column.getListElementType(), false);
				else
					table.createColumn(name, column.getType(), false);
			}
			// getRaw copies the stored value as is, nulls included.
			to.set(name, from.getRaw(name));
		}
	}
}
