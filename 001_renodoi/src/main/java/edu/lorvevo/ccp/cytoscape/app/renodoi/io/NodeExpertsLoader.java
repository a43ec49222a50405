/*
 * Reads, for each expert, which codes belong to which node of the current network, together with
 * the link base and end and an optional code-to-term mapping. For a clicked node it builds a menu
 * of that node's experts and codes, whose items open links in a browser. The constructor loads
 * every node ids file in the folder, and addLinks2 only reads the four maps filled there, all
 * keyed by expert name.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.RenodoiPanel;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.util.swing.OpenBrowser;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

/**
 * Reads the node experts of the common attributes folder and makes a node's experts menu
 */
public class NodeExpertsLoader extends ExpertsLoader {

	public static final String MENU_NAME = "RenoDoI - Node Experts";

	private final OpenBrowser openBrowser;
	private final Map<String, String> urlBases = new HashMap<String, String>();
	private final Map<String, String> urlEnds = new HashMap<String, String>();
	private final Map<String, Map<String, String>> expertName2TermID2TermNameMap = new HashMap<String, Map<String, String>>();

	/**
	 * Reads the folder's node ids files (expert -> node -> term codes) for the nodes of the panel's network.
	 */
	public NodeExpertsLoader(String commonAttrsFolder, OpenBrowser openBrowser, RenodoiPanel renodoiPanel) {
		// The inherited node attribute map is replaced by an empty one, so only files read here
		// fill it.
		super(null);
		this.openBrowser = openBrowser;
		expertNodeAttrMap = new HashMap<String, Map<String, Vector<String>>>();
		ArrayList<String> allNodesOfNetwork = renodoiPanel.getAllNodesOfNetwork();
		for (String nodeFile : getNodeIdsFilenames(commonAttrsFolder, NODE_ATTRIBUTES_FILE_NAME_SUFFIX)) {
			System.out.println("NodeExpertsLoader: loading node attributes: " + nodeFile);
			// A file whose first line lacks the url base part is reported and skipped, so
			// initialized() can still be false after the constructor.
			loadNodeIds(new File(commonAttrsFolder, nodeFile), allNodesOfNetwork);
		}
	}

	public boolean initialized() {
		return !expertNodeAttrMap.isEmpty();
	}

	/**
	 * @return the menu of the node's experts, null when it has none
	 */
	public JMenu addLinks2(CyNetworkView netView, View<CyNode> nodeView) {
		String nodeName = netView.getModel().getRow(nodeView.getModel()).get(CyNetwork.NAME, String.class);
		JMenu menu = new JMenu(MENU_NAME);
		// Experts are visited in sorted name order, so their submenus appear alphabetically; an
		// expert with no codes for the node gets no submenu.
		for (String expert : new TreeSet<String>(expertNodeAttrMap.keySet())) {
			Vector<String> codes = expertNodeAttrMap.get(expert).get(nodeName);
			if (codes == null || codes.isEmpty()) {
				continue;
			}
			JMenu expertMenu = new JMenu(expert);
			for (String code : codes) {
				String term = expertName2TermID2TermNameMap.get(expert).get(code);
				// The link is base + code + end: with base "u/" and end ".x", code C opens
				// "u/C.x". An item is labelled with its code when the mapping has no term for it.
				final String url = urlBases.get(expert) + code + urlEnds.get(expert);
				expertMenu.add(new JMenuItem(new AbstractAction(term != null ? term : code) {
					private static final long serialVersionUID = 1L;

					public void actionPerformed(ActionEvent e) {
						openBrowser.openURL(url);
					}
				}));
			}
			menu.add(expertMenu);
		}
		return menu.getMenuComponentCount() > 0 ? menu : null;
	}

	/**
	 * Reads "<Expert> URLBASE: <url> [URLEND: <end>]", "Mapping File: <file>" and "GENE = CODE PMID:1, CODE2" lines.
	 */
	private void loadNodeIds(File file, ArrayList<String> allNodesOfNetwork) {
		try {
			BufferedReader br = new BufferedReader(new FileReader(file));
			String line = br.readLine();
			// An empty file gives an empty array, which falls to the error branch. Otherwise the
			// split keeps at most two parts: the text before the url base marker is the expert
			// name and the rest is the url part.
			String[] lineArray = line == null ? new String[0] : line.split("\\s*" + URLBASE_PROPERTY + "\\s*", 2);
			if (lineArray.length == 2 && lineArray[0].trim().length() > 0) {
				String expertName = lineArray[0].trim();
				// The url part is split again at the url end marker; without that marker the end
				// is empty.
				String[] urlArray = lineArray[1].trim().split("\\s*" + CommonNodeExpertsLoader.URLEND_PROPERTY + "\\s*", 2);
				Map<String, String> id2termMap = new HashMap<String, String>();
				Map<String, Vector<String>> nodeAttrMap = new HashMap<String, Vector<String>>();
				while ((line = br.readLine()) != null) {
					// A mapping line names a term file relative to this file's folder; a later
					// mapping line replaces the earlier map rather than adding to it.
					if (line.startsWith(CommonNodeExpertsLoader.MAPPING_FILE_PROPERTY)) {
						String mappingFile = line.substring(CommonNodeExpertsLoader.MAPPING_FILE_PROPERTY.length()).trim();
						id2termMap = loadTermMap(new File(file.getParentFile(), mappingFile));
						continue;
					}
					String[] nodeAttrs = line.split("\\s*=\\s*", 2);
					// Lines without '=' and nodes not in the network are ignored; a node listed
					// twice keeps the codes from its last line.
					if (nodeAttrs.length == 2 && allNodesOfNetwork.contains(nodeAttrs[0].trim())) {
						Vector<String> codes = new Vector<String>();
						// Blank items between delimiters are skipped.
						for (String attr : nodeAttrs[1].split(NODE_ATTRIBUTES_FILE_LIST_DELIMITER)) {
							if (attr.trim().length() > 0) {
								codes.add(attr.trim().split("\\s+")[0]); // the code, without its PMIDs
							}
						}
						nodeAttrMap.put(nodeAttrs[0].trim(), codes);
					}
				}
				// Stored under the expert name, so a second file for the same expert replaces the
				// first one's maps.
				expertNodeAttrMap.put(expertName, nodeAttrMap);
				urlBases.put(expertName, urlArray[0]);
				urlEnds.put(expertName, urlArray.length > 1 ? urlArray[1] : "");
				expertName2TermID2TermNameMap.put(expertName, id2termMap);
			} else {
				System.err.println("NodeExpertsLoader: no '<expert> " + URLBASE_PROPERTY + " <url>' line in " + file);
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Reads lines "ID term name" */
	private static Map<String, String> loadTermMap(File termFile) {
		Map<String, String> id2termMap = new HashMap<String, String>();
		try {
			BufferedReader br = new BufferedReader(new FileReader(termFile));
			String line;
			while ((line = br.readLine()) != null) {
				// Splits at the first run of whitespace: "X1 cell cycle" maps X1 to "cell cycle".
				// A one-word line is skipped, and a read error keeps the entries read so far.
				String[] idTerm = line.trim().split("\\s+", 2);
				if (idTerm.length == 2) {
					id2termMap.put(idTerm[0], idTerm[1]);
				}
			}
			br.close();
		} catch (IOException e) {
			System.err.println("NodeExpertsLoader: cannot read mapping file " + termFile);
		}
		return id2termMap;
	}
}
