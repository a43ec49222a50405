// Cytoscape stand-in: fired before a session file is written; apps add their files
package org.cytoscape.session.events;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cytoscape.event.AbstractCyEvent;
import org.cytoscape.session.CySessionManager;

public final class SessionAboutToBeSavedEvent extends AbstractCyEvent<CySessionManager> {
	private final Map<String, List<File>> appFileListMap = new HashMap<String, List<File>>();

	public SessionAboutToBeSavedEvent(CySessionManager source) {
		super(source, SessionAboutToBeSavedListener.class);
	}

	public void addAppFiles(String appName, List<File> appFiles) throws Exception {
		if (appName == null || appFiles == null)
			throw new IllegalArgumentException("app name and file list must not be null");
		appFileListMap.put(appName, new ArrayList<File>(appFiles));
	}

	public Map<String, List<File>> getAppFileListMap() {
		return appFileListMap;
	}
}
