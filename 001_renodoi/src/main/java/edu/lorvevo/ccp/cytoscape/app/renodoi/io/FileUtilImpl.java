/*
 * Wraps JFileChooser to pick a file to load or save, or a folder. Each dialog starts in the given
 * folder or else in the last folder picked. Every approved choice updates that folder, which
 * starts as the working directory.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import java.awt.Component;
import java.io.File;
import java.util.Collection;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import org.cytoscape.util.swing.FileChooserFilter;

/**
 * Lets the user choose files and folders, remembering the folder last chosen
 */
public class FileUtilImpl {
	/**
	 * Modes for getFile; any other value opens a dialog whose approve button shows the custom
	 * text.
	 */
	public static final int LOAD = 0;
	public static final int SAVE = 1;

	private String currentPath = System.getProperty("user.dir");

	/**
	 * @return the chosen file, null when cancelled
	 */
	public File getFile(Component parent, String title, int loadSaveCustom, String startDir, String customApproveText,
			Collection<FileChooserFilter> filters) {
		JFileChooser chooser = createChooser(title, startDir);
		if (filters != null && !filters.isEmpty()) {
			// With filters given, the accept-all filter is dropped, so only files that some filter
			// accepts are listed.
			chooser.setAcceptAllFileFilterUsed(false);
			for (final FileChooserFilter filter : filters) {
				String extensions = "";
				// Builds the extension list for the description: extensions csv and txt give
				// "*.csv, *.txt", and a description "Table" becomes "Table (*.csv, *.txt)" unless
				// it already contains "*.".
				for (String extension : filter.getExtensions())
					extensions += (extensions.length() > 0 ? ", *." : "*.") + extension;
				final String description = filter.getDescription().contains("*.") ? filter.getDescription()
						: filter.getDescription() + " (" + extensions + ")";
				chooser.addChoosableFileFilter(new FileFilter() {
					public boolean accept(File file) {
						return filter.accept(file);
					}

					public String getDescription() {
						return description;
					}
				});
			}
		}
		int ret = loadSaveCustom == LOAD ? chooser.showOpenDialog(parent)
				: loadSaveCustom == SAVE ? chooser.showSaveDialog(parent) : chooser.showDialog(parent, customApproveText);
		if (ret != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null)
			return null;
		File file = chooser.getSelectedFile();
		// Remembers the chosen file's folder, not the file itself, as the start of the next
		// dialog.
		currentPath = file.getAbsoluteFile().getParent();
		return file;
	}

	/**
	 * @return the chosen folder, null when cancelled
	 */
	public String getDirectory(Component parent, String title, String startDir, String customApproveText) {
		JFileChooser chooser = createChooser(title, startDir);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showDialog(parent, customApproveText) != JFileChooser.APPROVE_OPTION
				|| chooser.getSelectedFile() == null)
			return null;
		// For folders, the chosen folder itself becomes the start of the next dialog.
		currentPath = chooser.getSelectedFile().getAbsolutePath();
		return currentPath;
	}

	/**
	 * @return the folder last chosen, at first the working directory
	 */
	public String getCurrentPath() {
		return currentPath;
	}

	private JFileChooser createChooser(String title, String startDir) {
		JFileChooser chooser = new JFileChooser(startDir != null ? startDir : currentPath);
		chooser.setDialogTitle(title);
		return chooser;
	}
}
