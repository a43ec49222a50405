package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.RenodoiPanel;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.util.swing.OpenBrowser;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;

/**
 * Used to find and organize attributes that are shared by both nodes in a clicked
 * on edge.
 * These attributes are organized using id-to-term mapping files, and represented in menu items.
 * When a menu item is activated, it will open an HTTP link to the attribute's representation
 * at the appropriate server (i.e. Gene Ontology, etc.)
 */
public class CommonNodeExpertsLoader {
	
	// MENU_NAME is the name which will be used in the main Common Attributes menu item.
	public static final String MENU_NAME = "RenoDoI - Common Node Experts";
	// All files ending in this suffix will be parsed when searching for node attribute specifications
	public static final String NODE_ATTRIBUTES_FILE_NAME_SUFFIX = "NodeIds.txt";
	public static final String NODE_ATTRIBUTES_FILE_LIST_DELIMITER = ",";
	// The name of the file containing edge evidence.
	public static final String EDGE_EVIDENCE_FILE_NAME = "edgeEvidence.txt";
	// Before specifying a mapping file, this property followed by a colon must appear in the node
	// attributes file.
	public static final String MAPPING_FILE_PROPERTY = "Mapping File:";
	// Used as the data file directory when none is given.
	public static final String COMMONATTRIBUTES_PLUGIN_DIRECTORY_NAME = "CommonAttributes";
	// In order to specify a URL base for constructing HTTP links, all node attributes files
	// must begin with this property on the first line.
	public static final String URLBASE_PROPERTY = "URLBASE:";
	// A URL ending for constructing HTTP links may follow the URL base on the first line,
	// introduced by this property.
	public static final String URLEND_PROPERTY = "URLEND:";
	// PMID property is used in fixed-format files
	public static final String PUBMED_ID_PROPERTY = "PMID:";


	// Directory in which the attribute files are located.
	private String dataFileDirectory = null;
	// Text of the menu items built for the current edge (attribute codes and evidence codes),
	// copied to the system clipboard by the copy to clipboard menu item.
	private String clipboardContents;
	// Used to create PubMed links.
	private static final String PUBMEDlink = "http://www.ncbi.nlm.nih.gov/pubmed/";

	/**
	 * Edge key "A:B" (smaller name first), then assay name, then PubMed ids.
	 */
	private Map<String, Map<String, Set<String>>> evidenceSupportedLinks;
	/**
	 * Expert name, then node name, then attribute code, then PubMed ids.
	 */
	private Map<String, Map<String,Map<String,Set<String>>>> expertNodeAttrMap3;
	private Map<String, Map<String, String>> expertName2TermID2TermNameMap; // one map for each expert with id2name mapping
	
	/**
	 * Keyed by expert name. Entries are written only for experts that were stored in
	 * expertNodeAttrMap3.
	 */
	private Map<String,String> urlBases;
	/**
	 * Keyed by expert name. The value is "" when the file gave no URLEND.
	 */
	private Map<String,String> urlEnds;

	private final CySwingApplication desktopApp;
	private final OpenBrowser openBrowser;
	private final RenodoiPanel doiBrowser;
	

	/**
	 * Constructor.  Loads the attribute and edge evidence files for the network under consideration.
	 * 
	 * @param dataFileDirectory
	 * @param openBrowser
	 * @param doiBrowser The network browser, which is associated with a network
	 * @param desktopApp The desktop application used for dialogs and the clipboard
	 */
	public CommonNodeExpertsLoader(String dataFileDirectory, OpenBrowser openBrowser, RenodoiPanel doiBrowser,
								   final CySwingApplication desktopApp) {
		
		this.dataFileDirectory = dataFileDirectory;
		this.desktopApp = desktopApp;
		this.openBrowser = openBrowser;
		this.doiBrowser = doiBrowser;
		// Called last because loading reads dataFileDirectory, doiBrowser and desktopApp.
		initialize();
	}
	
	/**
	 * Returns true if attributes information has been loaded, false otherwise
	 * @return
	 */
	public boolean initialized() {
		// True if at least one expert or one edge evidence entry was loaded.
		return ((expertNodeAttrMap3.size() != 0) ||
		        (evidenceSupportedLinks.size() != 0));
	}



	/**
	 * Loads the node attribute files and the edge evidence file from the data file directory.
	 */
	private void initialize() {
		System.out.println("CommonNodeExpertsLoader:initialize:: Init CommonEdgeExperts");

		// Must exist before loadNodeAttributes, which stores each expert's mapping in it.
		expertName2TermID2TermNameMap = new HashMap<String, Map<String, String>>();
		
		if (dataFileDirectory == null) {
			// The default is a directory directly under the filesystem root.
			dataFileDirectory = File.separator + CommonNodeExpertsLoader.COMMONATTRIBUTES_PLUGIN_DIRECTORY_NAME;
		}

		loadNodeAttributes(dataFileDirectory);
		loadEdgeAttributes();
	}
	

	// Builds the edge menu: shared node attributes per expert, evidence-supported links,
	// and a copy to clipboard item.
	public JMenu addLinks2(CyNetworkView netView, View<CyEdge> edgeView) {

		boolean addedAMenuItem = false;
		// Reset on every call, because make2LevelMenuItem and makeMenuItem append to this shared
		// field while the menu is built.
		clipboardContents = new String();
		
		JMenu myMenu = new JMenu(MENU_NAME);

		// Get a list of node attributes shared for curNet-End1 and -End2.  As we go through the 
		// expert files, Add menu item if any shared attributes.
		CyNetwork curNet = netView.getModel();
		CyEdge curEdge = edgeView.getModel();
		CyNode srcNode = curEdge.getSource();
		CyNode destNode = curEdge.getTarget();
		String endNode1 = curNet.getRow(srcNode).get("name", String.class);
		String endNode2 = curNet.getRow(destNode).get("name", String.class);
		// The caller receives null, not an empty menu, when either end node has no name.
		if (endNode1 == null || endNode2 == null) return null;
		if (endNode1.compareTo(endNode2) > 0) {
			// reverse node1 and node2 to get the correct ordering
			String tmpstr = endNode2;
			endNode2 = endNode1;
			endNode1 = tmpstr;
		}

		// clipboardContents Part 1:  "NODE1 - NODE2"
		clipboardContents = clipboardContents.concat(endNode1 + " - " + endNode2 + "\n\n");
		
			Iterator<Entry<String, Map<String, Map<String, Set<String>>>>> it = expertNodeAttrMap3.entrySet().iterator();
			while (it.hasNext()) {
				Entry<String,Map<String,Map<String,Set<String>>>> level1 = it.next();
				String expertName = level1.getKey();
				Map<String, Map<String, Set<String>>> nodeAttrMap = level1.getValue();
				if (nodeAttrMap.containsKey(endNode1) && nodeAttrMap.containsKey(endNode2)) {
					// Copied into a new set so that retainAll does not shrink the key set view of
					// the loaded map, which would delete that node's attributes for later clicks.
					Set<String> sharedAttrs = new HashSet<String>();
					sharedAttrs.addAll(nodeAttrMap.get(endNode1).keySet());
					sharedAttrs.retainAll(nodeAttrMap.get(endNode2).keySet());
					// AttrID->EvidenceID map to display in submenu2:
					if (!sharedAttrs.isEmpty()) {
						Map<String,Set<String>> attrPMIDsMap = new HashMap<String,Set<String>>();
						Iterator<String> it2 = sharedAttrs.iterator();
						while (it2.hasNext()) {
							String anAttr = it2.next();
							// Evidence for a shared attribute is the union of both nodes' PMIDs.
							// The copy keeps node1's loaded set from being changed by addAll.
							Set<String> pmids = new HashSet<String>(nodeAttrMap.get(endNode1).get(anAttr));
							pmids.addAll(nodeAttrMap.get(endNode2).get(anAttr));
							attrPMIDsMap.put(anAttr, pmids);
						}
						JMenuItem newMenuItem = make2LevelMenuItem(expertName, attrPMIDsMap);
						if (newMenuItem != null) {
							myMenu.add(newMenuItem);
							addedAMenuItem = true;
						}
					}
				}
			}

			// The flag is cleared so the second separator is added only if evidence items follow.
			if (addedAMenuItem) { myMenu.add(new JSeparator()); addedAMenuItem = false; }
		// Since it is a pair of nodes that identify an edge, THERE CAN ONLY BE ONE edge-evidence submenu entry per click 
		{
			String edgeKey = endNode1+":"+endNode2; 
			if (evidenceSupportedLinks.containsKey(edgeKey)) {
				Map<String,Set<String>> expertIdMap = evidenceSupportedLinks.get(edgeKey);
				Iterator<Entry<String, Set<String>>> iterator = expertIdMap.entrySet().iterator();
				while (iterator.hasNext()) {
					Entry<String, Set<String>> expertIds = iterator.next();
					System.out.println("CommonNodeExpertsLoader:addLinks2:: evidenceSupportedLinks makeMenuItem:" + expertIds
							 + ":end");

					JMenuItem newMenuItem = makeMenuItem(expertIds.getKey(), expertIds.getValue());
					if (newMenuItem != null) {
						myMenu.add(newMenuItem);
						addedAMenuItem = true;
					}
				}
			}
			if (addedAMenuItem) { myMenu.add(new JSeparator()); }
		}

		// Part 5:  add "Copy to Clipboard" menu item.
		System.out.println("CommonNodeExpertsLoader:addLinks2:: clipboardContents:"+clipboardContents + ":end");
		// The copy item is added even when no other item was added.
		JMenuItem clipboardCopyMenuItem = new JMenuItem( new AbstractAction("Copy to Clipboard") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				SwingUtilities.invokeLater(new Runnable() { public void run() {
					//copy the clipboardContents String to StringSelection Object and place in attributesPanelClipboard
					Toolkit tk = desktopApp.getJFrame().getToolkit();
					Clipboard cb = tk.getSystemClipboard();
					// The field is read when the item is activated, not when the menu is built, so
					// the copy holds the text of the most recently built menu.
					StringSelection ss = new StringSelection(CommonNodeExpertsLoader.this.clipboardContents);
					cb.setContents(ss, ss);
				} }); }});
		myMenu.add(clipboardCopyMenuItem);

		return myMenu;
	}

	
	/**
	 * Builds a submenu with one entry per attribute code, each holding a link to the term
	 * and links to its PubMed evidence.
	 * @param subMenuName
	 * @param codeMap
	 * @return
	 */
	private JMenuItem make2LevelMenuItem(String subMenuName, Map<String,Set<String>> codeMap) {
		// Returning null tells addLinks2 to add nothing for this expert.
		if (codeMap.isEmpty()) return null;

		Map<String,String> id2termMap = expertName2TermID2TermNameMap.get(subMenuName);
		String urlBase = urlBases.get(subMenuName);
		String urlEnd = urlEnds.get(subMenuName);
		String term, url;
		
		JMenu m = new JMenu(subMenuName);

		// clipboardContents Part 2a:  "substr-xxx:\n"
		clipboardContents = clipboardContents.concat(subMenuName + ":" + "\n");
		
		for (String code : codeMap.keySet()) {
			// For experts whose name starts with "CO-LIT", the codes are PubMed ids, so they are
			// shown with the PMID: prefix instead of being looked up.
			if (subMenuName.startsWith("CO-LIT")) {
				term = PUBMED_ID_PROPERTY+code;
			} else if (id2termMap != null) {
				term = id2termMap.get(code);
			} else {
				term = code; // no mapping file: the code is the term
			}
			// The link is base, then code, then end. For example, base "B", code "C" and no URLEND
			// give "BC", because urlEnd was stored as "".
			url = urlBase + code + urlEnd;

			// clipboardContents Part 2b:  "xyz\n"
			clipboardContents = clipboardContents.concat(term + "\n");

			//Create submenu 1
			final String fterm = term, furl = url;
			// This is a submenu typed as an item. It holds the term link first, then one PubMed
			// link per evidence id.
			JMenuItem m2 = new JMenu(fterm); 

			// Create menu item for submenu 2 -- link to concept/term
			JMenuItem newMenuItem = new JMenuItem( new AbstractAction(fterm) {
					private static final long serialVersionUID = 2L;
					
					public void actionPerformed(ActionEvent e) {
						SwingUtilities.invokeLater(new Runnable() { public void run() {
							System.out.println("CommonNodeExpertsLoader:make2LevelMenuItem:: Opening link for " + fterm + ":" + furl);
							openBrowser.openURL(furl);
						} }); }
					});
			m2.add(newMenuItem);

			// For each evidence id, create a menu item in the submenu for url to evidence and add item to submenu.
			for (String evidence : codeMap.get(code)) {
				String fevi = "PMID: "+evidence, feviUrl = PUBMEDlink+evidence;
				// clipboardContents Part 2c:  "xxx\n"
				clipboardContents = clipboardContents.concat("" + evidence + "\n");
				newMenuItem = new JMenuItem ( new AbstractAction(fevi) {
							private static final long serialVersionUID = 3L;
							
							public void actionPerformed(ActionEvent e) {
								SwingUtilities.invokeLater(new Runnable() { public void run() {
									System.out.println("CommonNodeExpertsLoader:make2LevelMenuItem:: Opening link for " + fterm + ":" + feviUrl);
									openBrowser.openURL(feviUrl);
								} }); }
							});
				
				m2.add(newMenuItem);
			}
			
			m.add(m2);
		}
		// clipboardContents Part 2d:  "\n"
		clipboardContents = clipboardContents.concat("\n");

		return m;
	}
	
	/**
	 * Handles cases where only a list of evidence codes is provided for a link between two nodes.
	 *
	 * @param subMenuName
	 * @param codeSet
	 * @return*/
	 
	private JMenuItem makeMenuItem(String subMenuName, Set<String> codeSet) {
		// Returning null tells addLinks2 to add nothing for this assay.
		if (codeSet.isEmpty()) return null;

		String term, url;
		JMenu m = new JMenu(subMenuName);

		// clipboardContents Part 2a:  "substr-xxx:\n"
		clipboardContents = clipboardContents.concat(subMenuName + ":" + "\n");
		
		for (String code : codeSet) {
			term = PUBMED_ID_PROPERTY + code;
			url = PUBMEDlink + code;

			// clipboardContents Part 2b:  "xyz\n"
			clipboardContents = clipboardContents.concat(term + "\n");

			//Create submenu 1
			final String fterm = term, furl = url;
			JMenuItem newMenuItem = new JMenuItem( new AbstractAction(fterm) {
					private static final long serialVersionUID = 1L;
					
					public void actionPerformed(ActionEvent e) {
						SwingUtilities.invokeLater(new Runnable() { public void run() {
							System.out.println("CommonNodeExpertsLoader:makeMenuItem:: Opening link for " + fterm + ":" + furl);
							openBrowser.openURL(furl);
						} }); }
					});
			m.add(newMenuItem);
		}
		// clipboardContents Part 2d:  "\n"
		clipboardContents = clipboardContents.concat("\n");

		return m;
	}
	
	/**
	 * Loads all of the node attribute files within a directory into the CommonNodeExperts system.
	 * 
	 * @param nodeAttrFilesFolder
	 */
	private void loadNodeAttributes(String nodeAttrFilesFolder) {
		expertNodeAttrMap3 = new HashMap<String, Map<String,Map<String,Set<String>>>>();
		
		urlBases = new HashMap<String,String>();
		urlEnds = new HashMap<String,String>();
		ArrayList<String> allNodesOfNetwork = doiBrowser.getAllNodesOfNetwork();
		Set<String> nodeIdsFilenames = getNodeIdsFilenames();

		if (nodeIdsFilenames.size() > 0) {
			for (String nodeFile : nodeIdsFilenames) {
				System.out.println("CommonNodeExpertsLoader:loadNodeAttributes:: Loading node attributes: " + nodeFile);
				loadAttributes(nodeFile, nodeAttrFilesFolder, allNodesOfNetwork);
			}
		} else { //No node attributes files found.
			try {
				JOptionPane.showMessageDialog(this.desktopApp.getJFrame(), "WARNING -- No attribute (.nodeIDs.txt) files detected in directory: " + dataFileDirectory + " Please ensure this is the attribute file directory you would like to use.");
			} catch(java.lang.NoClassDefFoundError ncdfe) {
				System.err.println("Searching for attribute (nodeIDs.txt) files for the CommonAttributes plugin in: " + dataFileDirectory
						+ " Cannot find any files in that directory. Please make sure this directory" +
				" exists, and the attribute files are located inside.");	
				}	
		}
		
	}
	
	/**
	 * Returns the names of the files in the data file directory that end in the node attributes suffix.
	 * @return
	 */
	private Set<String> getNodeIdsFilenames() {
		System.out.println("Searching for nodeIDs.txt files in directory: " + dataFileDirectory);
		File myDir = new File(dataFileDirectory);
		// File.list returns null when the path is missing or not a directory. The caller then also
		// warns about the empty set, so such a path gives two warnings.
		String[] allFileNames = myDir.list();
		Set<String> myFilenames = new HashSet<String>();
		if ((allFileNames != null) && (allFileNames.length > 0)){
			for (String aFilename : allFileNames) {
				// The suffix match is case sensitive.
				if (aFilename.endsWith(NODE_ATTRIBUTES_FILE_NAME_SUFFIX)) {
					myFilenames.add(aFilename);
				}
			}
		} else {
			try {
				JOptionPane.showMessageDialog(this.desktopApp.getJFrame(), "Searching for attribute (nodeIDs.txt) files for the CommonAttributes "
						+ "plugin in: " + dataFileDirectory
						+ " Cannot find any files in that directory. Please make sure this directory" +
				" exists, and the attribute files are located inside.");
			} catch(java.lang.NoClassDefFoundError ncdfe) {
				System.err.println("Searching for attribute (nodeIDs.txt) files for the CommonAttributes "
						+ "plugin in: " + dataFileDirectory
						+ " Cannot find any files in that directory. Please make sure this directory" +
				" exists, and the attribute files are located inside.");
			}
		}
		return myFilenames;
	}

	/**
	 * Loads the evidence codes for links between nodes from the edge evidence file.
	 */
	private void loadEdgeAttributes() {

		evidenceSupportedLinks = new HashMap<String, Map<String, Set<String>>>();
		loadEvidenceSupportedLinks(EDGE_EVIDENCE_FILE_NAME);
	}
	
	/**
	 * Reads lines of the form "node1(assay)node2 = PMID:id" and groups the PMIDs by edge and assay.
	 * @param filename
	 */
	private void loadEvidenceSupportedLinks(String filename) {
		BufferedReader br = null; String currentLine = null;
		try {
			br = new BufferedReader(new FileReader(dataFileDirectory+File.separator+filename));

			while (((currentLine = br.readLine()) != null)) {
				// Worked example: "A(two hybrid)B = PMID: 123" splits into "A(two hybrid)B" and
				// "123". The first ")" then ends the assay, giving node2 "B", and the first "("
				// gives node1 "A" and assay "two hybrid". Lines missing any of the three
				// separators are skipped.
				String[] currentLineArray = currentLine.split("\\s*= PMID:\\s*",2);
							// Note that this split will not handle '(' in node names.
				if (currentLineArray.length < 2) continue; // no evidence on this line
				String pmid = currentLineArray[1];
				currentLineArray = currentLineArray[0].split("\\)", 2);
				if (currentLineArray.length < 2) continue;
				String node2 = currentLineArray[1];
				currentLineArray = currentLineArray[0].split("\\(", 2);
				if (currentLineArray.length < 2) continue;
				String assay = currentLineArray[1];
				String node1 = currentLineArray[0];
				// Depending on the order of the node names, create the edgeKey in different orders
				// (always alphabetical.)
				String edgeKey;
				// The edge key always has the smaller name first, so "B(x)A" and "A(x)B" both give
				// "A:B", matching the lookup in addLinks2. Equal names give the same key on either
				// branch.
				if (node1.compareTo(node2) < 0) edgeKey = node1+":"+node2;
				else edgeKey = node2+":"+node1;
				// Evidence is grouped as edge key, then assay, then PMIDs. A PMID repeated for the
				// same edge and assay is kept once because the set ignores duplicates.
				if (evidenceSupportedLinks.containsKey(edgeKey)) {
					if ((evidenceSupportedLinks.get(edgeKey)).containsKey(assay)) {
						((evidenceSupportedLinks.get(edgeKey)).get(assay)).add(pmid);
					} else {
						Set<String> assayIDSet = new HashSet<String>();
						assayIDSet.add(pmid);
						((evidenceSupportedLinks.get(edgeKey))).put(assay, assayIDSet);
					}
				}
				else {
					Map<String, Set<String>> edgeMap = new HashMap<String,Set<String>>();
					Set<String> assayIDSet = new HashSet<String>();
					assayIDSet.add(pmid);
					edgeMap.put(assay, assayIDSet);
					evidenceSupportedLinks.put(edgeKey, edgeMap);
				}
			}

		} catch (java.io.FileNotFoundException fnfe) {
			try {
				// A missing evidence file leaves evidenceSupportedLinks empty, so no evidence
				// submenus appear.
				JOptionPane.showMessageDialog(desktopApp.getJFrame(), "WARNING -- No edge attribute (edgeEvidence.txt) file found in directory: " + dataFileDirectory + ". Edge attributes cannot be loaded.");
			} catch(java.lang.NoClassDefFoundError ncdfe) { //This can happen when we run on the command line
				System.err.println("A FileNotFoundException has been caught while running CommonAttributes outside of the Cytoscape environment.");
				fnfe.printStackTrace();
				}
		} catch(java.io.IOException ioe) {
			ioe.printStackTrace();
		} finally {
			if (br != null) {
				try { br.close();
				} catch(java.io.IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Reads one node attributes file: the expert name and URL parts, the optional mapping file,
	 * and the attributes with their PubMed evidence for each node of the network.
	 * @param filename
	 * @param dataFileDirectory
	 * @param allNodesOfNetwork
	 */
	private void loadAttributes(String filename, String dataFileDirectory, ArrayList<String> allNodesOfNetwork) {
		BufferedReader br = null; String currentLine = null;
		Map<String,Map<String,Set<String>>> nodeAttrEviMap;
		try {
			nodeAttrEviMap = new HashMap<String,Map<String,Set<String>>>();
			String expertName = null;

			br = new BufferedReader(new FileReader(dataFileDirectory+File.separator+filename));
			// First line in the file should be the URLBase line.
			String expertLine = br.readLine();
			// The first line has the form "name URLBASE: base URLEND: end". For example, "GO
			// URLBASE: B URLEND: E" gives the expert "GO", the base "B" and the end "E". If the
			// first line has no URLBASE:, nothing in the file is loaded.
			String[] lineArray = expertLine.split("\\s*"+URLBASE_PROPERTY+"\\s*",2);
			if (lineArray.length == 2) {
				expertName = lineArray[0];
				String[] urlArray = lineArray[1].split("\\s*"+URLEND_PROPERTY+"\\s*",2);
				String urlBase = urlArray[0];
				String urlEnd = null;
				if (urlArray.length > 1) {
					urlEnd = urlArray[1];
				}
				if (urlEnd == null) urlEnd = "";

				// Second line is usually the mapping file, but sometimes it is not.
				String mappingFileLine = br.readLine();
				Map<String, String> termID2NameMap;
				if (mappingFileLine.startsWith(MAPPING_FILE_PROPERTY)) {
					String mappingFileName = mappingFileLine.substring(MAPPING_FILE_PROPERTY.length()).trim();
					termID2NameMap = loadTermMap(mappingFileName);
					expertName2TermID2TermNameMap.put(expertName, termID2NameMap);
					currentLine = br.readLine();
				}
				else {
					System.err.println("Error while parsing node attributes file: " + filename + ". Expected " + 
							MAPPING_FILE_PROPERTY + " on line: " + mappingFileLine);
					// Without a mapping line, the expert gets no entry in
					// expertName2TermID2TermNameMap, so its menu shows the raw codes as terms.
					currentLine = mappingFileLine; // parsed as an attribute line below
				}


				while (currentLine != null) {
					String[] currentLineArray = currentLine.split("\\s*=\\s*",2);
					String currentNodeName = currentLineArray[0];
					// Lines for nodes not in the network, and lines with no "=", are ignored.
					// Attributes of nodes added after loading are therefore never loaded.
					if (allNodesOfNetwork.contains(currentNodeName) && currentLineArray.length != 1)  { //Only consider nodes that are actually in the network and skip no-attr lines
						if (currentLineArray.length > 2) {
							System.out.println("CommonNodeExpertsLoader:loadAttributes:: This may be an error: currentLineArray.size() > 2: "
									+ "\n" + currentLine + "\nFile:" + dataFileDirectory + File.separator + filename);
						}
						Map<String,Set<String>> attrEviMap = new HashMap<String,Set<String>>();
						// The text after the first "=" is a comma-separated list of attributes,
						// and spaces around the commas are dropped.
						String[] attrArray = currentLineArray[1].trim().split("\\s*,\\s*");
						for (String attr : attrArray) {
							if (attr.length() > 0) {//skip blank attrs, if there is one at the end of input file
								// For example, the attribute "A1 PMID: 11 PMID:12" gives the code
								// "A1" and the evidence {11, 12}. An attribute with no PMID gets
								// an empty set.
								String[] evidences = attr.trim().split("\\s*"+PUBMED_ID_PROPERTY+"\\s*");	
								String attrCode = evidences[0];
								Set<String> evidenceSet = new HashSet<String>();
								for (int evi = 1; evi < evidences.length; evi++) {
									evidenceSet.add(evidences[evi]);
								}
								// If a node appears on several lines, its attributes and evidence
								// are merged into the map from its first line. attrEviMap is only
								// used for a node seen for the first time.
								if (nodeAttrEviMap.containsKey(currentNodeName)) {
									if ((nodeAttrEviMap.get(currentNodeName)).containsKey(attrCode)) {
										(nodeAttrEviMap.get(currentNodeName)).get(attrCode).addAll(evidenceSet);
									} else {
										(nodeAttrEviMap.get(currentNodeName)).put(attrCode, evidenceSet);
									}
								} else {
									if (attrEviMap.containsKey(attrCode)) {
										attrEviMap.get(attrCode).addAll(evidenceSet);
									} else {
										attrEviMap.put(attrCode, evidenceSet);
									}
									nodeAttrEviMap.put(currentNodeName, attrEviMap);
								}
							} else {
								System.out.println("CommonNodeExpertsLoader:loadAttributes:: skipping blank attr");
							}
						}
					}
					currentLine = br.readLine();
				}			
				// A first line that starts with URLBASE: gives an empty expert name, and the
				// file's data is then dropped.
				if (expertName != null && expertName.length() > 0) {
					// If two files share an expert name, the file read later replaces the earlier
					// one. The file order comes from a HashSet and is unspecified.
					expertNodeAttrMap3.put(expertName,nodeAttrEviMap);
					urlBases.put(expertName, urlBase);
					urlEnds.put(expertName, urlEnd);
				}
			}
			
		} catch (java.io.FileNotFoundException fnfe) {
			try {
				JOptionPane.showMessageDialog(desktopApp.getJFrame(), "FileNotFound: " + fnfe.getMessage());
				} catch(java.lang.NoClassDefFoundError ncdfe) {
					System.err.println("A FileNotFoundException has been caught while running CommonAttributes outside of the Cytoscape environment.");
					fnfe.printStackTrace();
					}
		} catch(java.io.IOException ioe) {
			ioe.printStackTrace();
		} finally {
			if (br != null) {
				try { br.close();
				} catch(java.io.IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
	}

	
	
	// Reads a whitespace-separated id-to-term mapping file from the data file directory.
	private Map<String, String> loadTermMap(String termFile) {
		BufferedReader br = null; String currentLine = null;
		Map<String, String> id2termMap = new HashMap<String, String>();
		try {
			File f = new File(dataFileDirectory+File.separator+termFile);
			// A missing mapping file yields an empty map, which is still stored for the expert.
			if (f.exists()) {
				br = new BufferedReader(new FileReader(f));

				while (((currentLine = br.readLine()) != null)) {
					// The id ends at the first run of whitespace, and the rest of the line is the
					// term name, spaces included. "T1 cell growth" maps "T1" to "cell growth".
					// Lines without whitespace are skipped.
					String[] currentLineArray = currentLine.split("\\s+",2);
					String termID = currentLineArray[0];
					if (currentLineArray.length == 1) continue;
					if (currentLineArray.length > 2) {
						System.out.println("CommonNodeExpertsLoader:loadTermMap:: This may be an error: currentLineArray.size() > 2: "
								+ "\n" + currentLine + "\nFile:" + f.getAbsolutePath());
					}
					String termName = currentLineArray[1];
					id2termMap.put(termID, termName);
				}
			}
			else {
				System.err.println("Error while parsing node attributes file. Mapping file: " + f.getAbsolutePath() + " does not exist.");
			}

		} catch (java.io.FileNotFoundException fnfe) {
			fnfe.printStackTrace();
			try {
				JOptionPane.showMessageDialog(desktopApp.getJFrame(), "FileNotFound: " + fnfe.getMessage());
				} catch(java.lang.NoClassDefFoundError ncdfe) {
					System.err.println("A FileNotFoundException has been caught while running CommonAttributes outside of the Cytoscape environment.");
					fnfe.printStackTrace();
					}
		} catch(java.io.IOException ioe) {
			ioe.printStackTrace();
		} finally {
			if (br != null) {
				try { br.close();
				} catch(java.io.IOException ioe) {
					ioe.printStackTrace();
				}
			}
		}
		return id2termMap;
	}




}
