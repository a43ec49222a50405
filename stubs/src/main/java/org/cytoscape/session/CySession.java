// Cytoscape stand-in: a loaded or saved session
package org.cytoscape.session;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CySession {
	private final Map<String, List<File>> appFileListMap;

	private CySession(Builder builder) {
		appFileListMap = builder.appFileListMap;
	}

	public Map<String, List<File>> getAppFileListMap() {
		return appFileListMap;
	}

	public static class Builder {
		private Map<String, List<File>> appFileListMap = new HashMap<String, List<File>>();

		public Builder appFileListMap(Map<String, List<File>> map) {
			appFileListMap = map;
			return this;
		}

		public CySession build() {
			return new CySession(this);
		}
	}
}
