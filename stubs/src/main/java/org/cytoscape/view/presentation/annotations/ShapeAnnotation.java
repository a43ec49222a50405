// Cytoscape stand-in: a shape annotation
package org.cytoscape.view.presentation.annotations;

import java.awt.Paint;

public interface ShapeAnnotation extends Annotation {
	void setShapeType(String type);

	void setSize(double width, double height);

	void setFillColor(Paint fill);

	void setBorderColor(Paint border);

	void setBorderWidth(double width);
}
