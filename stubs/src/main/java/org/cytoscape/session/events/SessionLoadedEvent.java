// Cytoscape stand-in: fired after a session has been loaded
package org.cytoscape.session.events;

import org.cytoscape.event.AbstractCyEvent;
import org.cytoscape.session.CySession;
import org.cytoscape.session.CySessionManager;

public final class SessionLoadedEvent extends AbstractCyEvent<CySessionManager> {
	private final CySession session;
	private final String fileName;

	public SessionLoadedEvent(CySessionManager source, CySession session, String fileName) {
		super(source, SessionLoadedListener.class);
		this.session = session;
		this.fileName = fileName;
	}

	public CySession getLoadedSession() {
		return session;
	}

	public String getLoadedFileName() {
		return fileName;
	}
}
