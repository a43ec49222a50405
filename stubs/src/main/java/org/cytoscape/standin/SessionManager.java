// Cytoscape stand-in: the current session; saving writes a session file listing the app files, opening reads it back
package org.cytoscape.standin;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cytoscape.session.CySession;
import org.cytoscape.session.CySessionManager;
import org.cytoscape.session.events.SessionAboutToBeSavedEvent;
import org.cytoscape.session.events.SessionLoadedEvent;

/**
 * The stand-in keeps no network data in its session file; the file lists, per app, the app files: those
 * added to the SessionAboutToBeSavedEvent and those listeners wrote into the session folder meanwhile.
 */
public class SessionManager implements CySessionManager {
	/** the app name under which the files written into the session folder are listed */
	public static final String SESSION_FOLDER_FILES = "session folder";

	private CySession session = new CySession.Builder().build();
	private String fileName;

	public CySession getCurrentSession() {
		return session;
	}

	public String getCurrentSessionFileName() {
		return fileName;
	}

	public void setCurrentSession(CySession session, String fileName) {
		this.session = session;
		this.fileName = fileName;
	}

	public void save(File file) throws IOException {
		file = file.getAbsoluteFile();
		File[] folder = file.getParentFile().listFiles();
		Map<File, String> before = new HashMap<File, String>();
		for (File f : folder)
			before.put(f, f.lastModified() + " " + f.length());
		fileName = file.getPath();
		SessionAboutToBeSavedEvent event = new SessionAboutToBeSavedEvent(this);
		Events.fire(event);
		Map<String, List<File>> appFiles = new LinkedHashMap<String, List<File>>(event.getAppFileListMap());
		List<File> written = new ArrayList<File>();
		for (File f : file.getParentFile().listFiles())
			if (f.isFile() && !f.equals(file) && !(f.lastModified() + " " + f.length()).equals(before.get(f)))
				written.add(f);
		if (!written.isEmpty())
			appFiles.put(SESSION_FOLDER_FILES, written);
		PrintWriter out = new PrintWriter(file);
		out.println("# Cytoscape stand-in session: <app>=<app file>");
		for (Map.Entry<String, List<File>> entry : appFiles.entrySet())
			for (File f : entry.getValue())
				out.println(entry.getKey() + "=" + f.getAbsolutePath());
		out.close();
		session = new CySession.Builder().appFileListMap(appFiles).build();
		System.out.println("Session saved: " + fileName);
	}

	public void open(File file) throws IOException {
		Map<String, List<File>> appFiles = new LinkedHashMap<String, List<File>>();
		for (String line : Files.readAllLines(file.toPath())) {
			int i = line.indexOf('=');
			if (!line.startsWith("#") && i > 0)
				appFiles.computeIfAbsent(line.substring(0, i), k -> new ArrayList<File>()).add(new File(line.substring(i + 1)));
		}
		setCurrentSession(new CySession.Builder().appFileListMap(appFiles).build(), file.getAbsolutePath());
		System.out.println("Session opened: " + fileName);
		Events.fire(new SessionLoadedEvent(this, session, fileName));
	}
}
