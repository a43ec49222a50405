// Cytoscape stand-in: the current session and its file
package org.cytoscape.session;

public interface CySessionManager {
	CySession getCurrentSession();

	String getCurrentSessionFileName();

	void setCurrentSession(CySession session, String fileName);
}
