// Cytoscape stand-in: a file chooser filter by file extensions
package org.cytoscape.util.swing;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FileChooserFilter extends FileFilter {
	private final String description;
	private final String[] extensions;

	public FileChooserFilter(String description, String extension) {
		this(description, new String[] { extension });
	}

	public FileChooserFilter(String description, String[] extensions) {
		this.description = description;
		this.extensions = extensions;
	}

	public String[] getExtensions() {
		return extensions;
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory())
			return true;
		String name = file.getName().toLowerCase();
		for (String extension : extensions)
			if (name.endsWith("." + extension.toLowerCase()))
				return true;
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
