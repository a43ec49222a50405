package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import java.awt.Component;
import java.io.File;
import java.util.Collection;

import org.cytoscape.util.swing.FileChooserFilter;

/**
 * Lets the user choose files and folders, remembering the folder last chosen
 */
public class FileUtilImpl {
	public static final int LOAD = 0;
	public static final int SAVE = 1;

	/**
	 * @return the chosen file, null when cancelled
	 */
	public File getFile(Component parent, String title, int loadSaveCustom, String startDir, String customApproveText,
			Collection<FileChooserFilter> filters) {
		throw new UnsupportedOperationException("not yet");
	}

	/**
	 * @return the chosen folder, null when cancelled
	 */
	public String getDirectory(Component parent, String title, String startDir, String customApproveText) {
		throw new UnsupportedOperationException("not yet");
	}

	/**
	 * @return the folder last chosen, at first the working directory
	 */
	public String getCurrentPath() {
		throw new UnsupportedOperationException("not yet");
	}
}
