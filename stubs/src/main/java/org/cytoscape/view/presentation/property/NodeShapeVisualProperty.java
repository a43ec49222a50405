// Cytoscape stand-in: the node shape property and its shapes
package org.cytoscape.view.presentation.property;

import org.cytoscape.model.CyIdentifiable;
import org.cytoscape.view.model.AbstractVisualProperty;
import org.cytoscape.view.presentation.property.values.NodeShape;

public class NodeShapeVisualProperty extends AbstractVisualProperty<NodeShape> {
	public static final NodeShape RECTANGLE = shape("Rectangle", "RECTANGLE");
	public static final NodeShape ELLIPSE = shape("Ellipse", "ELLIPSE");
	public static final NodeShape ROUND_RECTANGLE = shape("Round Rectangle", "ROUND_RECTANGLE");
	public static final NodeShape TRIANGLE = shape("Triangle", "TRIANGLE");
	public static final NodeShape DIAMOND = shape("Diamond", "DIAMOND");
	public static final NodeShape HEXAGON = shape("Hexagon", "HEXAGON");
	public static final NodeShape OCTAGON = shape("Octagon", "OCTAGON");
	public static final NodeShape PARALLELOGRAM = shape("Parallelogram", "PARALLELOGRAM");
	public static final NodeShape V = shape("V", "V");

	public NodeShapeVisualProperty(NodeShape defaultValue, String id, String displayName,
			Class<? extends CyIdentifiable> targetDataType) {
		super(defaultValue, id, displayName, targetDataType);
	}

	private static NodeShape shape(final String displayName, final String serializableString) {
		return new NodeShape() {
			public String getDisplayName() {
				return displayName;
			}

			public String getSerializableString() {
				return serializableString;
			}

			@Override
			public String toString() {
				return displayName;
			}
		};
	}
}
