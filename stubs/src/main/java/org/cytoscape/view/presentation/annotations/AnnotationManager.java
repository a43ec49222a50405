// Cytoscape stand-in: the annotations of network views
package org.cytoscape.view.presentation.annotations;

import java.util.List;

import org.cytoscape.view.model.CyNetworkView;

public interface AnnotationManager {
	void addAnnotation(Annotation annotation);

	void removeAnnotation(Annotation annotation);

	List<Annotation> getAnnotations(CyNetworkView networkView);
}
