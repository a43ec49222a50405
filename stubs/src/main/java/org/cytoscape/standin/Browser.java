// Cytoscape stand-in: opens URLs: prints them and opens them where the desktop can
package org.cytoscape.standin;

import java.net.URI;

import org.cytoscape.util.swing.OpenBrowser;

public class Browser implements OpenBrowser {
	public boolean openURL(String url) {
		System.out.println("OpenBrowser: " + url);
		try {
			if (java.awt.Desktop.isDesktopSupported() && java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE))
				java.awt.Desktop.getDesktop().browse(new URI(url));
			return true;
		} catch (Exception e) {
			System.err.println("OpenBrowser: cannot open " + url + ": " + e);
			return false;
		}
	}
}
