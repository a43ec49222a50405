// Cytoscape stand-in: the view of a network, with a view for each of its nodes and edges
package org.cytoscape.standin;

import static org.cytoscape.view.presentation.property.BasicVisualLexicon.*;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

public class NetworkView extends ElementView<CyNetwork> implements CyNetworkView {
	private final Map<CyNode, View<CyNode>> nodeViews = new HashMap<CyNode, View<CyNode>>();
	private final Map<CyEdge, View<CyEdge>> edgeViews = new HashMap<CyEdge, View<CyEdge>>();

	public NetworkView(CyNetwork network) {
		super(network);
	}

	public View<CyNode> getNodeView(CyNode node) {
		if (!getModel().containsNode(node))
			return null;
		View<CyNode> view = nodeViews.get(node);
		if (view == null)
			nodeViews.put(node, view = new ElementView<CyNode>(node));
		return view;
	}

	public View<CyEdge> getEdgeView(CyEdge edge) {
		if (!getModel().containsEdge(edge))
			return null;
		View<CyEdge> view = edgeViews.get(edge);
		if (view == null)
			edgeViews.put(edge, view = new ElementView<CyEdge>(edge));
		return view;
	}

	public Collection<View<CyNode>> getNodeViews() {
		List<View<CyNode>> views = new ArrayList<View<CyNode>>();
		for (CyNode node : getModel().getNodeList())
			views.add(getNodeView(node));
		return views;
	}

	public Collection<View<CyEdge>> getEdgeViews() {
		List<View<CyEdge>> views = new ArrayList<View<CyEdge>>();
		for (CyEdge edge : getModel().getEdgeList())
			views.add(getEdgeView(edge));
		return views;
	}

	/**
	 * Does nothing here, whereas Cytoscape's view applies pending visual property changes to its
	 * renderer.
	 */
	public void updateView() {
	}

	/** centres the view on its visible nodes and scales it so that they fit its width and height */
	public void fitContent() {
		double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (View<CyNode> view : getNodeViews())
			if (view.getVisualProperty(NODE_VISIBLE)) {
				double x = view.getVisualProperty(NODE_X_LOCATION), w = view.getVisualProperty(NODE_WIDTH) / 2;
				double y = view.getVisualProperty(NODE_Y_LOCATION), h = view.getVisualProperty(NODE_HEIGHT) / 2;
				minX = Math.min(minX, x - w);
				maxX = Math.max(maxX, x + w);
				minY = Math.min(minY, y - h);
				maxY = Math.max(maxY, y + h);
			}
		if (minX > maxX)
			return;
		setVisualProperty(NETWORK_CENTER_X_LOCATION, (minX + maxX) / 2);
		setVisualProperty(NETWORK_CENTER_Y_LOCATION, (minY + maxY) / 2);
		// The scale is computed here directly from NETWORK_WIDTH and NETWORK_HEIGHT, while
		// Cytoscape leaves fitting to the renderer.
		setVisualProperty(NETWORK_SCALE_FACTOR, Math.min(getVisualProperty(NETWORK_WIDTH) / (maxX - minX),
				getVisualProperty(NETWORK_HEIGHT) / (maxY - minY)));
	}
}
