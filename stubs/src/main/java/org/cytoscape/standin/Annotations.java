// Cytoscape stand-in: the host's annotations of network views and the factory of shape annotations
package org.cytoscape.standin;

import java.awt.Paint;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.presentation.annotations.Annotation;
import org.cytoscape.view.presentation.annotations.AnnotationFactory;
import org.cytoscape.view.presentation.annotations.AnnotationManager;
import org.cytoscape.view.presentation.annotations.ShapeAnnotation;

public class Annotations implements AnnotationManager, AnnotationFactory<ShapeAnnotation> {
	private final List<Annotation> annotations = new ArrayList<Annotation>();

	public void addAnnotation(Annotation annotation) {
		annotations.add(annotation);
	}

	public void removeAnnotation(Annotation annotation) {
		annotations.remove(annotation);
	}

	public List<Annotation> getAnnotations(CyNetworkView networkView) {
		List<Annotation> list = new ArrayList<Annotation>();
		for (Annotation annotation : annotations)
			if (annotation.getNetworkView() == networkView)
				list.add(annotation);
		return list;
	}

	/**
	 * Ignores type and argMap, and the returned annotation's setters store nothing, so shape,
	 * size, colours and canvas are lost; in Cytoscape they set how the annotation is drawn.
	 */
	public ShapeAnnotation createAnnotation(Class<? extends ShapeAnnotation> type, final CyNetworkView view,
			Map<String, String> argMap) {
		return new ShapeAnnotation() {
			public CyNetworkView getNetworkView() {
				return view;
			}

			public void setCanvas(String canvas) {
			}

			public void removeAnnotation() {
				Annotations.this.removeAnnotation(this);
			}

			public void setShapeType(String type) {
			}

			public void setSize(double width, double height) {
			}

			public void setFillColor(Paint fill) {
			}

			public void setBorderColor(Paint border) {
			}

			public void setBorderWidth(double width) {
			}
		};
	}
}
