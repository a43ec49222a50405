// Cytoscape stand-in: opens URLs
package org.cytoscape.util.swing;

public interface OpenBrowser {
	boolean openURL(String url);
}
