// Cytoscape stand-in: the basic visual properties of networks, nodes and edges with their defaults
package org.cytoscape.view.presentation.property;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyIdentifiable;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.AbstractVisualProperty;
import org.cytoscape.view.model.VisualProperty;
import org.cytoscape.view.presentation.property.values.NodeShape;

/**
 * Holds network, node and edge visual properties as static constants, each built by the private
 * helper from a default value, an identifier, a display name and the model type it applies to.
 */
public class BasicVisualLexicon {
	public static final VisualProperty<Double> NETWORK_WIDTH = vp(550.0, "NETWORK_WIDTH", "Network Width", CyNetwork.class);
	public static final VisualProperty<Double> NETWORK_HEIGHT = vp(400.0, "NETWORK_HEIGHT", "Network Height", CyNetwork.class);
	public static final VisualProperty<Double> NETWORK_CENTER_X_LOCATION = vp(0.0, "NETWORK_CENTER_X_LOCATION", "Network Center X Location", CyNetwork.class);
	public static final VisualProperty<Double> NETWORK_CENTER_Y_LOCATION = vp(0.0, "NETWORK_CENTER_Y_LOCATION", "Network Center Y Location", CyNetwork.class);
	public static final VisualProperty<Double> NETWORK_SCALE_FACTOR = vp(1.0, "NETWORK_SCALE_FACTOR", "Network Scale Factor", CyNetwork.class);
	public static final VisualProperty<Paint> NETWORK_BACKGROUND_PAINT = vp((Paint) Color.WHITE, "NETWORK_BACKGROUND_PAINT", "Network Background Paint", CyNetwork.class);

	public static final VisualProperty<Double> NODE_X_LOCATION = vp(0.0, "NODE_X_LOCATION", "Node X Location", CyNode.class);
	public static final VisualProperty<Double> NODE_Y_LOCATION = vp(0.0, "NODE_Y_LOCATION", "Node Y Location", CyNode.class);
	public static final VisualProperty<Double> NODE_WIDTH = vp(60.0, "NODE_WIDTH", "Node Width", CyNode.class);
	public static final VisualProperty<Double> NODE_HEIGHT = vp(40.0, "NODE_HEIGHT", "Node Height", CyNode.class);
	public static final VisualProperty<Paint> NODE_FILL_COLOR = vp((Paint) new Color(0x787878), "NODE_FILL_COLOR", "Node Fill Color", CyNode.class);
	public static final VisualProperty<Paint> NODE_SELECTED_PAINT = vp((Paint) Color.YELLOW, "NODE_SELECTED_PAINT", "Node Selected Paint", CyNode.class);
	public static final VisualProperty<Paint> NODE_BORDER_PAINT = vp((Paint) Color.DARK_GRAY, "NODE_BORDER_PAINT", "Node Border Paint", CyNode.class);
	public static final VisualProperty<NodeShape> NODE_SHAPE = new NodeShapeVisualProperty(NodeShapeVisualProperty.ELLIPSE, "NODE_SHAPE", "Node Shape", CyNode.class);
	public static final VisualProperty<Integer> NODE_TRANSPARENCY = vp(255, "NODE_TRANSPARENCY", "Node Transparency", CyNode.class);
	public static final VisualProperty<String> NODE_LABEL = vp("", "NODE_LABEL", "Node Label", CyNode.class);
	public static final VisualProperty<Paint> NODE_LABEL_COLOR = vp((Paint) Color.BLACK, "NODE_LABEL_COLOR", "Node Label Color", CyNode.class);
	public static final VisualProperty<Font> NODE_LABEL_FONT_FACE = vp(new Font("SansSerif", Font.PLAIN, 12), "NODE_LABEL_FONT_FACE", "Node Label Font Face", CyNode.class);
	public static final VisualProperty<Integer> NODE_LABEL_FONT_SIZE = vp(12, "NODE_LABEL_FONT_SIZE", "Node Label Font Size", CyNode.class);
	public static final VisualProperty<String> NODE_TOOLTIP = vp("", "NODE_TOOLTIP", "Node Tooltip", CyNode.class);
	public static final VisualProperty<Boolean> NODE_VISIBLE = vp(true, "NODE_VISIBLE", "Node Visible", CyNode.class);
	public static final VisualProperty<Boolean> NODE_SELECTED = vp(false, "NODE_SELECTED", "Node Selected", CyNode.class);

	public static final VisualProperty<Double> EDGE_WIDTH = vp(2.0, "EDGE_WIDTH", "Edge Width", CyEdge.class);
	public static final VisualProperty<Paint> EDGE_UNSELECTED_PAINT = vp((Paint) new Color(0x404040), "EDGE_UNSELECTED_PAINT", "Edge Unselected Paint", CyEdge.class);
	public static final VisualProperty<Paint> EDGE_SELECTED_PAINT = vp((Paint) Color.RED, "EDGE_SELECTED_PAINT", "Edge Selected Paint", CyEdge.class);
	public static final VisualProperty<Integer> EDGE_TRANSPARENCY = vp(255, "EDGE_TRANSPARENCY", "Edge Transparency", CyEdge.class);
	public static final VisualProperty<String> EDGE_LABEL = vp("", "EDGE_LABEL", "Edge Label", CyEdge.class);
	public static final VisualProperty<String> EDGE_TOOLTIP = vp("", "EDGE_TOOLTIP", "Edge Tooltip", CyEdge.class);
	public static final VisualProperty<Boolean> EDGE_VISIBLE = vp(true, "EDGE_VISIBLE", "Edge Visible", CyEdge.class);
	public static final VisualProperty<Boolean> EDGE_SELECTED = vp(false, "EDGE_SELECTED", "Edge Selected", CyEdge.class);

	private static <T> VisualProperty<T> vp(T defaultValue, String id, String displayName,
			Class<? extends CyIdentifiable> targetDataType) {
		// Each constant becomes an anonymous subclass given no range of allowed values, whereas
		// Cytoscape builds these properties from typed property classes whose constructors also
		// take such a range.
		return new AbstractVisualProperty<T>(defaultValue, id, displayName, targetDataType) {
		};
	}
}
