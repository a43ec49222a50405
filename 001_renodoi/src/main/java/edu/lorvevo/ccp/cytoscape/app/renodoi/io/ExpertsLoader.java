package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.RenodoiPanel;
import edu.lorvevo.ccp.cytoscape.app.renodoi.layout.AbstractForceLayoutAlgorithm;
import edu.lorvevo.ccp.cytoscape.app.renodoi.layout.BioFRLayoutAlgorithm;
import edu.lorvevo.ccp.cytoscape.app.renodoi.layout.BioKKLayoutAlgorithm;
import edu.lorvevo.ccp.cytoscape.app.renodoi.layout.ForceDirectedLayoutAlgorithm;
import edu.lorvevo.ccp.cytoscape.app.renodoi.layout.LayoutBoundingBox;
import edu.lorvevo.ccp.cytoscape.app.renodoi.layout.LayoutPartition;
import edu.lorvevo.ccp.cytoscape.app.renodoi.layout.RandomLayout;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.ColorScales;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.DataUtils;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.NetworkConstructor;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.comparators.ArrayListValueComparator;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.comparators.MapValueComparator;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.comparators.MapValueListSizeComparator;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.conncomp.CCInfo;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.conncomp.ConnComponentAnalyzer;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.Pair;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.group.CyGroupManager;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.CyTableUtil;
import org.cytoscape.model.subnetwork.CyRootNetworkManager;
import org.cytoscape.model.subnetwork.CySubNetwork;
import org.cytoscape.util.swing.FileChooserFilter;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewFactory;
import org.cytoscape.view.model.CyNetworkViewManager;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;
import org.cytoscape.view.vizmap.VisualMappingManager;

/**
 * 
 * Class for loading experts and their weights.
 * Also supports generation and layout of experts-intersection and experts-based subnetworks.
 * 
 */
public class ExpertsLoader {

	public static final double DEFAULT_EXPERT_RANKING_WEIGHT = 0.2;
	public static final String NODE_ATTRIBUTES_FILE_LIST_DELIMITER = ",";
	/** delimiter when importing multiple subexperts */
	public static final String ATTRIBUTE_FILE_LIST_DELIMITER = "///";
	public static final String EXPERT_SUBEXPERT_DELIMITER = ":";

	protected static final String URLBASE_PROPERTY = "URLBASE:";

	/** interaction between gene names. */
	public static final String INTERACTION_SYMBOL = " - ";

	public static final String ATTRIBUTE_PRIMER = " = ";

	public static final String NODE_ATTRIBUTES_FILE_NAME_SUFFIX = ".NodeIds.txt";
	public static final String NODE_ANNOTATION_FILE_NAME_SUFFIX = ".names.noa";

	public static final String EXPERT_COVERAGE_COLUMN = "Experts coverage";

	public static final String EXPERT_DIRECTORY = "commonattributes-plugin-files";

	public static final String SIZE = "size";
	public static final String WEIGHT_CUBRT_COLUMN = "Exp-Inters.Nw.Layout-Weights";
	public static final String WEIGHT_SCALE_FACTOR_COLUMN = "Layout-Weights scale factors";
	public static final String EXPERT_ANNOT_COLUMN = "Experts annotation";

	public static final String EXPERTS_GROUPS_OVERLAP_COLUMN = "Overlap of expert-groups";
	public static final String BETWEEN_EXPERTS_GROUPS_EDGE_COLUMN = "Edge-cnt between elements of expert-groups";

	public static final String EXPERTS_COMB_DESCR_COLUMN = "Expert combination";
	public static final String REFERENCE_NETWORK_NAME_COLUMN = "Reference network";

	public static final String EXPERT_COMBINATION_COLUMN = "E*-based knowl. fct";
	public static final String DEFAULT_SUPER_NETWORK_NAME_PREFIX = "Super ";
	public static final String DEFAULT_EXPERTS_INTERSECTION_NETWORK_NAME = "Experts intersection network";
	public static final String DEFAULT_EXPERTS_BASED_SUBNETWORK_NAME = "Experts-based subnetwork"; 
	public static final String DEFAULT_NETWORK_LABEL_NAME = "&& N";

	private static final String EXPERT_COVERAGE_DOI_FCT = "E* coverage fct (log)";

	public static final Vector<String> interestingKeggPathwaysV = new Vector<String>();
	public static final Vector<String> interestingReactomePathwaysV = new Vector<String>();
	public static final Vector<String> interestingGADdiseasesV = new Vector<String>();


	/**
	 * Weight per E*- expert name, read from the edge experts file.
	 */
	private HashMap<String, Double> expertRanking;
	/**
	 * Keyed by edge name in both directions, source - target and target - source.
	 */
	private HashMap<String, Vector<String>> expertsMap;
	
	private CyNetwork expertIntersectionNetwork;
	
	/**
	 * Group or label name to its node. It is shared by both name-based addNode calls, so a name
	 * gets at most one node.
	 */
	private HashMap<String, CyNode> groupNodes;
	/**
	 * Member group name to the name of the aggregate that absorbed it.
	 */
	private HashMap<String, String> aggrGroupDescrs;
	/**
	 * Edge SUID to summed member count. It is set together with groupNodes and cleared together
	 * with it.
	 */
	private HashMap<Long, Integer> edgeWeights;
	/**
	 * Sorted expert set names; an expert's index here is its ID in group names.
	 */
	private ArrayList<String> origExpertSetsNames;
	/**
	 * Group name to the IDs of its member nodes.
	 */
	private HashMap<String, ArrayList<String>> expertSubsets2nodeMapping;
	/**
	 * Node ID to the names of the expert sets containing it.
	 */
	private HashMap<String, ArrayList<String>> node2expertsMapping;

	private ArrayList<String> availDoIExpertCombFcts;

	private String availDoIExpertCoverageFct;

	/**
	 * Expert name to node name to that node's subexperts.
	 */
	protected Map<String, Map<String, Vector<String>>> expertNodeAttrMap;


	public ExpertsLoader(Set<String> availDoIExpertCombFctsSet) {
		// A null set leaves an empty list, so later size checks never see null.
		setAvailDoIExpertCombFcts(availDoIExpertCombFctsSet);
	}


	public static String getCommonAttributesDirectory(String sessionPath) {
		// sessionPath is joined without a separator, so it must already end with one; /data/s/
		// gives /data/s/commonattributes-plugin-files/.
		String expertsPath = sessionPath+EXPERT_DIRECTORY+File.separator;
		return expertsPath;
	}

	public static boolean doesCommonAttributesDirectoryExist(String sessionPath) {
		String expertsPath = getCommonAttributesDirectory(sessionPath);
		File file = new File(expertsPath);
		return file.exists();
	}

	public static String haveUserSelectCommonAttributesDirectory(
			CySwingApplication desktopApp, FileUtilImpl fileUtil, String sessionPath) {
		String commonAttrDir = fileUtil.getDirectory(desktopApp.getJFrame(), "Select common attribute file directory...", sessionPath, null);
		return commonAttrDir;
	}

	public static File haveUserSelectEdgeExpertsFile(
			CySwingApplication desktopApp, FileUtilImpl fileUtil, String sessionPath) {
	    List<FileChooserFilter> filters = getExpertFileFilters();
		File file = fileUtil.getFile(desktopApp.getJFrame(), "Select *.edgeExperts.eda-file...", FileUtilImpl.LOAD, sessionPath, null, filters);
		return file;
	}

	public static File haveUserSelectGeneOntologyFile(
			CySwingApplication desktopApp, FileUtilImpl fileUtil, String sessionPath) {
	    List<FileChooserFilter> filters = getGeneOntologyFileFilters();
		File file = fileUtil.getFile(desktopApp.getJFrame(), "Select gene ontology file...", FileUtilImpl.LOAD, sessionPath, null, filters);
		return file;
	}

	public static File haveUserSelectGOId2TermMappingFile(
			CySwingApplication desktopApp, FileUtilImpl fileUtil, String sessionPath) {
	    List<FileChooserFilter> filters = getGOId2TermMappingFileFilters();
		File file = fileUtil.getFile(desktopApp.getJFrame(), "Select GOID to GOTerm mapping file...", FileUtilImpl.LOAD, sessionPath, null, filters);
		return file;
	}

	public static List<FileChooserFilter> getGOId2TermMappingFileFilters() {
		List<FileChooserFilter> filters = new ArrayList<FileChooserFilter>();
		filters.add(new FileChooserFilter("GO (*.Id2TermMappings.txt)", new String[]{"Id2TermMappings.txt"}));
		return filters;
	}


	public static List<FileChooserFilter> getGeneOntologyFileFilters() {
		List<FileChooserFilter> filters = new ArrayList<FileChooserFilter>();
		filters.add(new FileChooserFilter("gene ontology file (*.obo)", new String[]{"obo"}));
		return filters;
	}


	public static List<FileChooserFilter> getExpertFileFilters() {
		List<FileChooserFilter> filters = new ArrayList<FileChooserFilter>();
		filters.add(new FileChooserFilter("extended edge attributes file (*.eda)", new String[]{"txt", "eda"}));
		return filters;
	}


	/**
	 * This is the inverse of getExpertIdentifier: E*-Path gives Path, and a name without the
	 * prefix is returned as it is.
	 */
	public static String getOriginalExpertName(String expertID) {
		if(expertID.startsWith("E*-")) {
			return expertID.substring("E*-".length());
		}
		return expertID;
	}


	/**
	 * 
	 * Retrieves files with suffix from a given directory.
	 * 
	 * @param desktopApp
	 * @param dataFileDirectoryPath string
	 * @param suffix
	 * @return
	 */
	public static Vector<File> getFileWithSuffix(CySwingApplication desktopApp, String dataFileDirectoryPath, String suffix) {
		return getFileWithSuffix(desktopApp, new File(dataFileDirectoryPath), suffix);
	}

	/**
	 * 
	 * Retrieves files with suffix from a given directory.
	 * 
	 * @param desktopApp
	 * @param dataFileDirectory
	 */
	public static Vector<File> getFileWithSuffix(CySwingApplication desktopApp, File dataFileDirectory, String suffix) {

		if((dataFileDirectory != null) && (dataFileDirectory.exists())){
			System.err.println("Searching for *."+suffix+" files in directory: "+dataFileDirectory);

			File[] files = dataFileDirectory.listFiles();

			Vector<File> matchingFiles = new Vector<File>();
			// exists() also holds for a plain file, whose listFiles() is null, so that case shows
			// the dialog and returns an empty vector. A missing or null directory returns null
			// instead.
			if((files == null) || (files.length==0)) {
				JOptionPane.showMessageDialog(desktopApp.getJFrame(), "Searching for expert file (*."+suffix+") for the DoIBrowser app in: "+dataFileDirectory
						+" Cannot find any files in that directory. Please make sure this directory exists, and the attribute files are located inside.");
			} else {
				for (File file : files) {
					String fn = file.getAbsolutePath();
					// Matching uses the end of the absolute path, so the suffix need not start
					// with a dot.
					if(fn.endsWith(suffix)) {
						matchingFiles.add(file);
					}
				}
			}
			return matchingFiles;
		}
		return null;
	}


	/**
	 * 
	 * From edge expert file, extracts all experts and their corresponding nodes
	 * of the underlying data network that is limited to nodesIDs (could be a sub-network of the data network)
	 * 
	 * @param expertFile
	 * @param nodeIDsOfNetwork e.g. only nodes of a subnetwork
	 * @return
	 */
	public static Map<String, ArrayList<String>> getSortedExpertSubsets(File expertFile, Vector<String> nodeIDsOfNetwork) {
		Map<String, ArrayList<String>> expert2NodeMapping = new HashMap<String, ArrayList<String>>();
		try (BufferedReader bufRdr = new BufferedReader(new FileReader(expertFile))) {
			String line;
			while ((line = bufRdr.readLine()) != null) {

				if(!line.contains(ATTRIBUTE_PRIMER)) {
					continue;
				}
				String[] components = line.split(ATTRIBUTE_PRIMER);
				String nodeID = components[0]; 
				// A null node list keeps every node; otherwise lines for other nodes are skipped
				// before their experts are read.
				if(nodeIDsOfNetwork != null && !nodeIDsOfNetwork.contains(nodeID)) {
					continue;
				}
				if(components.length < 2) {
					continue; // node without experts
				}
				// A node is added to each expert named on its line, and a repeated line adds it
				// again.
				String[] attrsList = components[1].split(ATTRIBUTE_FILE_LIST_DELIMITER);
				for(String attr: attrsList) {					
					if(!expert2NodeMapping.containsKey(attr)) {
						expert2NodeMapping.put(attr, new ArrayList<String>());
					}
					if(nodeIDsOfNetwork==null || nodeIDsOfNetwork.contains(nodeID)) {
						expert2NodeMapping.get(attr).add(nodeID); 
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {				
			e.printStackTrace();
		}	
		// No expert at all gives null rather than an empty map.
		if(expert2NodeMapping.size()==0) {
			return null;
		}
		// The returned map is ordered by the comparator over each expert's node list, not by name.
		Map<String, ArrayList<String>> sortedMap = new TreeMap<String, ArrayList<String>>(new ArrayListValueComparator(expert2NodeMapping));
		sortedMap.putAll(expert2NodeMapping);
		System.out.println("Sorted expert subsets of "+expertFile.toString()+": "+sortedMap.keySet());
		return sortedMap;

	}


	/**
	 * 
	 * Calculates the node intersection of the given experts-based subnetworks and 
	 * creates super-networks, based on copies of the largest subnetwork and its
	 * intersection network, that additionally contain the missing group nodes.
	 * 
	 * @param networkComparisonViews
	 * @param curNetworkViews
	 * @param rootNetworkManager
	 * @param groupMgr
	 * @param networkManager
	 * @param visualMappingManager
	 * @param viewManager
	 * @param networkViewFactory
	 * @param networkFactory
	 * @param doIBrowserPanel 
	 * 
	 * @return super experts-based subnetwork
	 */
	public CyNetworkView compareExpertBasedSubnetworks(
			HashSet<CyNetworkView> networkComparisonViews,
			Set<CyNetworkView> curNetworkViews,
			CyRootNetworkManager rootNetworkManager,
			CyGroupManager groupMgr, CyNetworkManager networkManager,
			VisualMappingManager visualMappingManager, 
			CyNetworkViewManager viewManager, 
			CyNetworkViewFactory networkViewFactory, 
			CyNetworkFactory networkFactory,
			RenodoiPanel doIBrowserPanel) {

		CyNetworkView mainNetworkView = doIBrowserPanel.getMainNetworkView();
		CyNetwork mainNetwork = mainNetworkView.getModel();

		ArrayList<String> nodeIntersOfSubnetworks = null;
		HashMap<CyNetworkView, Integer> networkComparisonViewsMap = new HashMap<CyNetworkView, Integer>();
		System.out.println("----- compareExpertBasedSubnetworks");

		CyNetworkView largestNetworkView = null;
		for(CyNetworkView networkView: networkComparisonViews) {

			CyNetwork network = networkView.getModel();
			ArrayList<View<CyNode>> nodeViews = new ArrayList<View<CyNode>> (networkView.getNodeViews());
			ArrayList<String> nodesOfSubnetwork = new ArrayList<String>();
			int nodeCount = 0;
			for(View<CyNode> nodeView: nodeViews) {
				CyNode node = nodeView.getModel();
				String name = network.getRow(node).get(CyNetwork.NAME, String.class);
				// Sub-expert label nodes are left out of both the node count and the intersection.
				if(DataUtils.isSubExpertLabel(name)) {
					continue;
				}
				nodesOfSubnetwork.add(name);
				nodeCount++;
			}
			if(nodeIntersOfSubnetworks == null) {
				nodeIntersOfSubnetworks = new ArrayList<String>(nodesOfSubnetwork);
			} else {
				nodeIntersOfSubnetworks.retainAll(nodesOfSubnetwork);
			}
			System.out.println(nodeIntersOfSubnetworks.size()+" nodes in intersection");

			networkComparisonViewsMap.put(networkView, nodeCount);
		}
		@SuppressWarnings("rawtypes")
		MapValueComparator mvc = new MapValueComparator(networkComparisonViewsMap);
		// Views are ordered by their non-label node count through the comparator. The first view
		// in that order serves as the largest view and as the base of both copies.
		TreeMap<CyNetworkView, Integer> networkComparisonViewsMapSorted = new TreeMap<CyNetworkView, Integer>(mvc);
		networkComparisonViewsMapSorted.putAll(networkComparisonViewsMap);


		String superNetworkNameEnding = "";
		String idOfLargestNetworkView = null;
		for(Map.Entry<CyNetworkView, Integer> entry: networkComparisonViewsMapSorted.entrySet()) {


			if(largestNetworkView==null) {
				largestNetworkView = entry.getKey();
			}
			CyNetworkView networkView = entry.getKey();

			String idS = DataUtils.getNetworkIDString(networkView);
			if(superNetworkNameEnding.length()>0) {
				superNetworkNameEnding += "+";
			}
			// Both super network names end with the ID strings of all views joined by + in sorted
			// order; IDs 3, 1, 2 in that order give 3+1+2.
			superNetworkNameEnding += idS;
			if(idOfLargestNetworkView==null) {
				idOfLargestNetworkView = idS;
			}
		}

		// The reference intersection network is found by name, so it must carry exactly this
		// default name followed by the ID string of the largest view.
		String largestIntersNetworkName = DEFAULT_EXPERTS_INTERSECTION_NETWORK_NAME+idOfLargestNetworkView;
		CyNetworkView largestIntersNetworkView = DataUtils.getNetworkViewByName(curNetworkViews, largestIntersNetworkName);

		String largestExpertsBasedSubnetworkName =  DataUtils.getNetworkViewName(largestNetworkView);

		//copy largest intersection network example for super network 
		String superIntersNetworkName = DEFAULT_SUPER_NETWORK_NAME_PREFIX+DEFAULT_EXPERTS_INTERSECTION_NETWORK_NAME+superNetworkNameEnding;
		CyNetworkView superIntersNetworkView = NetworkConstructor.createNetworkCopy(largestIntersNetworkView, rootNetworkManager, groupMgr, networkManager, visualMappingManager, viewManager, networkViewFactory, networkFactory, superIntersNetworkName);
		CyNetwork superIntersNetwork = superIntersNetworkView.getModel();
		
		shiftLayoutToMidpoint(superIntersNetworkView);		
		// Sub-expert labels already in the largest intersection view are never added again. Labels
		// taken from other views join this list, so each label is added at most once.
		ArrayList<String> superSubNetworkExperts = DataUtils.getSubExpertLabelNodes(largestIntersNetworkView);

		//copy largest subnetwork example for super subnetwork
		String superSubNetworkName = DEFAULT_SUPER_NETWORK_NAME_PREFIX+DEFAULT_EXPERTS_BASED_SUBNETWORK_NAME+superNetworkNameEnding;
		CyNetworkView superSubNetworkView = NetworkConstructor.createNetworkCopy(largestNetworkView, rootNetworkManager, groupMgr, networkManager, visualMappingManager, viewManager, networkViewFactory, networkFactory, superSubNetworkName);
		CyNetwork superSubNetwork = superSubNetworkView.getModel();
		CyTable superSubNWNodeTable = superSubNetwork.getDefaultNodeTable();

		// groupNodes is replaced here, so names registered by generateExpertsIntersectionNetwork
		// are dropped. addNode(network, name) refuses names already in this map, which keeps each
		// label or group name to one node.
		groupNodes = new HashMap<String, CyNode>();
		Set<CyNode> addedNodes = new HashSet<CyNode>();
		Set<View<CyNode>> nodesToLayout = new HashSet<View<CyNode>>();
		ArrayList<String> addedExperts = new ArrayList<String>();
		String lastIDS = null;
		for(CyNetworkView networkView: networkComparisonViewsMapSorted.keySet()) { 

			lastIDS = DataUtils.getNetworkIDString(networkView); 

			String networkNodeLabelName = DataUtils.getNetworkNodeLabel(networkView);
			CyNode networkNodeLabelNode =addNode(superSubNetwork, networkNodeLabelName);
			CyRow networkNodeLabelNodeRow = superSubNetwork.getRow(networkNodeLabelNode);
			ArrayList<String> allAllNoneLabelNodes = DataUtils.getAllNoneLabelNodeNames(networkView);
			String nodesDescr = DataUtils.getStringFromArrayList(allAllNoneLabelNodes);
			networkNodeLabelNodeRow.set(EXPERT_ANNOT_COLUMN, nodesDescr);


			// The largest view is the base of both copies, so it only gets its network label node;
			// its groups need no merging.
			if(lastIDS.equals(idOfLargestNetworkView)) {
				continue;
			}

			CyNetwork network = networkView.getModel();
			for(View<CyNode> labelNodeView: networkView.getNodeViews()) {
				String labelName = DataUtils.getNodeName(network, labelNodeView.getModel());

				if(!DataUtils.isSubExpertLabel(labelName)) {
					continue;
				}				
				if(superSubNetworkExperts.contains(labelName)) {   
					continue;
				}
				superSubNetworkExperts.add(labelName);
				addedExperts.add(labelName);
				addNode(network, superSubNetwork, labelNodeView.getModel());
				ArrayList<String> allocatedNodes = DataUtils.getAllocatedNodes(network, labelNodeView.getModel());
				ArrayList<String> missingAllocatedNodes = new ArrayList<String>(allocatedNodes);
				Map<View<CyNode>, ArrayList<String>> existingAllocatedNodes = new HashMap<View<CyNode>, ArrayList<String>>();

				// Allocated nodes already in the super subnetwork are assigned to the first
				// intersection node that lists them. The rest count as missing and need a new
				// group node.
				for(String allocatedNodeName: allocatedNodes) {
					Collection<CyRow> matchingRowsSubs = superSubNWNodeTable.getMatchingRows(CyNetwork.NAME, allocatedNodeName);
					if((matchingRowsSubs==null) || (matchingRowsSubs.size()==0)) {

						continue;    
					}
					missingAllocatedNodes.remove(allocatedNodeName);

					// assign the node to the first intersection node containing it
					for(View<CyNode> intersNodeView: superIntersNetworkView.getNodeViews()) {
						ArrayList<String> allocatedNodes2 = DataUtils.getAllocatedNodes(superIntersNetwork, intersNodeView.getModel());
						if(allocatedNodes2.contains(allocatedNodeName)) {
							if(!existingAllocatedNodes.containsKey(intersNodeView)) {
								existingAllocatedNodes.put(intersNodeView, new ArrayList<String>());
							}
							existingAllocatedNodes.get(intersNodeView).add(allocatedNodeName);
							break;
						}
					}    
				}

				// If every allocated node is already present, the label adds no group node and no
				// edges.
				if(missingAllocatedNodes.size()==0) {
					continue;
				}
				System.out.println();
				System.out.println(labelName+": "+missingAllocatedNodes.toString());
				
				CyNode newNode = addNode(superIntersNetwork, labelName);
				CyRow nodeRow = superIntersNetwork.getRow(newNode);

				// The view is refreshed before the node view of the just-added node is fetched.
				// The node starts at the origin and is positioned by the sublayout at the end.
				superIntersNetworkView.updateView();
				View<CyNode> newNodeView = superIntersNetworkView.getNodeView(newNode);
				newNodeView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, 0d);
				newNodeView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, 0d);
				nodesToLayout.add(newNodeView);

				int size = missingAllocatedNodes.size();
				nodeRow.set(SIZE, size);
				String nodesListS = DataUtils.getStringFromArrayList(missingAllocatedNodes);
				nodeRow.set(EXPERT_ANNOT_COLUMN, nodesListS);
				MapValueListSizeComparator mvc2 = new MapValueListSizeComparator(existingAllocatedNodes);
				TreeMap<View<CyNode>, ArrayList<String>> existingAllocatedNodesSorted = new TreeMap<View<CyNode>, ArrayList<String>>(mvc2);
				existingAllocatedNodesSorted.putAll(existingAllocatedNodes);
				double lastSize = Double.NEGATIVE_INFINITY;

				int largestSize = -1;
				Map<CyEdge, Integer> edgeWeightFactorsMap = new HashMap<CyEdge, Integer>();
				for(Map.Entry<View<CyNode>, ArrayList<String>> entry: existingAllocatedNodesSorted.entrySet()) {
					View<CyNode> intersNodeView = entry.getKey();
					ArrayList<String> list = entry.getValue();
					int sizeOverlap = list.size();
					System.out.println(DataUtils.getNodeLabel(superIntersNetwork, intersNodeView.getModel())+" #"+sizeOverlap+" "+list.toString());

					int numBetweenEdges = getNumberOfEdgeBetween(missingAllocatedNodes, list, mainNetworkView);
					
					if(largestSize<0) { // first node in list
						largestSize = sizeOverlap;
					}

					// An existing group gets an edge only while its overlap is at least half of
					// the last overlap that got one. lastSize starts at negative infinity, so the
					// first group always connects. Overlaps 10, 6, 4, 2 all connect (6 ≥ 5, 4 ≥ 3,
					// 2 ≥ 2). Overlaps 10, 4, 3 connect only the first, because lastSize stays 10
					// after a rejection.
					if((lastSize<0) || (sizeOverlap >= 0.5*lastSize)) {
						CyEdge newEdge = addEdge(newNode, intersNodeView.getModel(), superIntersNetwork);						
						System.out.println(DataUtils.getEdgeName(superIntersNetwork, newEdge)+"  &&"+sizeOverlap +"   #betweenEdges= "+numBetweenEdges);

						// largestSize is the overlap of the first entry in the sorted order. When
						// it is 1, overlap sizes cannot tell the edges apart, so the count of
						// visible main-network edges between the missing nodes and the overlap
						// nodes is used instead.
						if(largestSize==1) { // try to estimate edge strength by intra-group edge count
							edgeWeightFactorsMap.put(newEdge, numBetweenEdges);
						} else { // use intersection set size as reference for edge strength
							edgeWeightFactorsMap.put(newEdge, sizeOverlap);
						}
						lastSize = sizeOverlap;
					}
				}

				if(edgeWeightFactorsMap.size()>1) { // if only one edge, no need to adjust size since it will not influence anything
					CyTable edgeTable = superIntersNetwork.getDefaultEdgeTable();

					if(edgeTable.getColumn(WEIGHT_SCALE_FACTOR_COLUMN)==null) {
						edgeTable.createColumn(WEIGHT_SCALE_FACTOR_COLUMN, Double.class, false);
					}

					@SuppressWarnings("rawtypes")
					MapValueComparator mvc3 = new MapValueComparator(edgeWeightFactorsMap);
					TreeMap<CyEdge, Integer> edgeWeightFactorsMapSorted = new TreeMap<CyEdge, Integer>(mvc3);
					edgeWeightFactorsMapSorted.putAll(edgeWeightFactorsMap);
					// The first entry in the comparator's order is taken as the reference factor,
					// and every scale below is relative to it.
					int largestEdgeWeightFactor = edgeWeightFactorsMapSorted.firstEntry().getValue();

					for(Map.Entry<CyEdge, Integer> entry: edgeWeightFactorsMapSorted.entrySet()) {
						CyEdge edge = entry.getKey();
						double edgeWeightFactor = entry.getValue().intValue();
						if(edgeWeightFactor > 0) { // keep non-positive values untouched
							// The division is done in double because edgeWeightFactor is a double.
							// With factors 4 and 2 and a reference factor of 4, the scales become
							// 1.5 and 1.0. A factor of 0 stays 0 and later turns that edge's
							// layout weight into 0.
							edgeWeightFactor = 0.5+edgeWeightFactor/largestEdgeWeightFactor;
						}						

						CyRow edgeRow = edgeTable.getRow(edge.getSUID());
						edgeRow.set(WEIGHT_SCALE_FACTOR_COLUMN, edgeWeightFactor);  
						System.out.println(DataUtils.getEdgeName(superIntersNetwork, edge)+"  factor="+edgeWeightFactor);
					}
				}

				// Only missing nodes are copied from the compared network. addedNodes remembers
				// them, so the edge pass below copies only edges that touch them.
				for(CyNode node: network.getNodeList()) {
					String nodeName = DataUtils.getNodeName(network, node);
					if(missingAllocatedNodes.contains(nodeName)) {
						addNode(network, superSubNetwork, node);
						addedNodes.add(node);
					}
				}
			}

			// This pass runs once per compared view. It copies a main-network edge only when both
			// ends are in the super subnetwork, the edge is visible in the main view, and at least
			// one end was added from a compared view.
			for(CyEdge edge: mainNetwork.getEdgeList()) {
				CyNode node1 = edge.getSource();
				CyNode node2 = edge.getTarget();
				if(!(superSubNetwork.containsNode(node1) && superSubNetwork.containsNode(node2))
						|| (superSubNetwork.getRow(node1) == null || (superSubNetwork.getRow(node2) == null)) 	) {
					continue;
				}				
				View<CyEdge> edgeView = mainNetworkView.getEdgeView(edge);
				if(!edgeView.getVisualProperty(BasicVisualLexicon.EDGE_VISIBLE)) {
					continue;
				}
				String name1 = DataUtils.getNodeName(superSubNetwork, node1);
				String name2 = DataUtils.getNodeName(superSubNetwork, node2);

				String label1 = DataUtils.getNodeLabel(superSubNetwork, node1);
				String label2 = DataUtils.getNodeLabel(superSubNetwork, node2);

				if(((!addedNodes.contains(node1))&&(!addedNodes.contains(node2)))  							
						|| (superSubNWNodeTable.getMatchingRows(CyNetwork.NAME, name1).size()<=0) || (superSubNWNodeTable.getMatchingRows(CyNetwork.NAME, name2).size()<=0)) {
					continue;
				}

				System.out.println("edge "+label1+INTERACTION_SYMBOL+label2);
				
				addEdge(mainNetwork, superSubNetwork, edge);
			}

		}

		//calculate edge weights for super network
		calculateEdgeWeights(superIntersNetwork);

		// set expert name to superIntersNetwork
		CyTable superIntersNetworkTable = superIntersNetwork.getTable(CyNetwork.class, CyNetwork.LOCAL_ATTRS);
		// The local network table holds one row for the network itself, so its first row is that
		// network's row. Added experts are appended with ///.
		CyRow superIntersNetworkRow = superIntersNetworkTable.getAllRows().iterator().next();
		String expertsDescr = superIntersNetworkRow.get(EXPERTS_COMB_DESCR_COLUMN, String.class);
		for(String expert: addedExperts) {
			if(expertsDescr.length()>0) {
				expertsDescr += ATTRIBUTE_FILE_LIST_DELIMITER;
			}
			expertsDescr+= expert;
		}
		superIntersNetworkRow.set(EXPERTS_COMB_DESCR_COLUMN, expertsDescr);
		// The reference name stored here is read back by updateLayoutOfDetailedSuperNetwork to
		// tell existing groups from new ones.
		if(superIntersNetworkTable.getColumn(REFERENCE_NETWORK_NAME_COLUMN)==null) {
			superIntersNetworkTable.createColumn(REFERENCE_NETWORK_NAME_COLUMN, String.class, false);
		}
		superIntersNetworkRow.set(REFERENCE_NETWORK_NAME_COLUMN, largestIntersNetworkName);

		// set reference network name to superSubNetwork
		CyTable superSubNetworkTable = superSubNetwork.getTable(CyNetwork.class, CyNetwork.LOCAL_ATTRS);
		CyRow superSubNetworkRow = superSubNetworkTable.getAllRows().iterator().next();
		if(superSubNetworkTable.getColumn(REFERENCE_NETWORK_NAME_COLUMN)==null) {
			superSubNetworkTable.createColumn(REFERENCE_NETWORK_NAME_COLUMN, String.class, false);
		}

		superSubNetworkRow.set(REFERENCE_NETWORK_NAME_COLUMN, largestExpertsBasedSubnetworkName);

		CyTable nodeTable = superIntersNetwork.getDefaultNodeTable();		
		// Every node is restyled because the maximum SIZE, which normalises the colours, may have
		// changed with the new group nodes.
		for(View<CyNode> nodeView: superIntersNetworkView.getNodeViews()) {
			initGroupNodeView(nodeView, nodeTable, doIBrowserPanel, superIntersNetwork);
		}
		for(View<CyEdge> edgeView: superIntersNetworkView.getEdgeViews()) {
			edgeView.setLockedValue(BasicVisualLexicon.EDGE_SELECTED_PAINT, RenodoiPanel.DEFAULT_SEL_EDGE_COLOR);
		}

		superIntersNetworkView.updateView();
		// Only new group nodes are laid out. doSublayout first recentres the whole view and then
		// resets these nodes to the origin before the force layout.
		if(nodesToLayout.size()>0) {
			doSublayout(superIntersNetworkView, nodesToLayout);
		}		
		superIntersNetworkView.fitContent();

		return superSubNetworkView;
	}


	/**
	 * Counts visible main-view edges with one end named in each list, in either direction; an edge
	 * matching both ways still counts once.
	 */
	private int getNumberOfEdgeBetween(ArrayList<String> nodesList1, ArrayList<String> nodesList2, CyNetworkView mainNetworkView) {
		CyNetwork mainNetwork = mainNetworkView.getModel();
		int cnt=0;

		System.out.println(nodesList1.toString());
		System.out.println(nodesList2.toString());

		for(CyEdge edge: mainNetwork.getEdgeList()) {
			View<CyEdge> edgeView = mainNetworkView.getEdgeView(edge);
			if(!edgeView.getVisualProperty(BasicVisualLexicon.EDGE_VISIBLE)) {
				continue;
			}
			CyNode node1 = edge.getSource();
			CyNode node2 = edge.getTarget();
			String name1 = DataUtils.getNodeName(mainNetwork, node1);
			String name2 = DataUtils.getNodeName(mainNetwork, node2);
			if((nodesList1.contains(name1) && nodesList2.contains(name2)) 
					|| (nodesList1.contains(name2) && nodesList2.contains(name1))) {
				cnt++;
				System.out.println(DataUtils.getEdgeName(mainNetwork, edge));
			}
		}

		return cnt;
	}


	/**
	 * Places visible nodes close to the groups defined in the super-experts-intersection network
	 * 
	 * @param superIntersNetworkView super experts-intersection network
	 * @param superSubNetworkView super experts-based subnetwork
	 * @param curNetworkViews
	 * @param fontMetrics 
	 * 
	 */
	public void updateLayoutOfDetailedSuperNetwork(
			CyNetworkView superIntersNetworkView, 
			CyNetworkView superSubNetworkView,
			Set<CyNetworkView> curNetworkViews, 
			FontMetrics fontMetrics) {
		CyNetwork superIntersNetwork = superIntersNetworkView.getModel();
		CyNetwork superSubNetwork = superSubNetworkView.getModel();

		CyTable superIntersNetworkTable = superIntersNetwork.getDefaultNetworkTable();
		CyRow superIntersNetworkRow = superIntersNetworkTable.getAllRows().iterator().next();
		String refIntersNetworkName = superIntersNetworkRow.get(REFERENCE_NETWORK_NAME_COLUMN, String.class);
		CyNetworkView refIntersNetworkView = DataUtils.getNetworkViewByName(curNetworkViews, refIntersNetworkName);

		CyTable refIntersNetworkNodeTable = refIntersNetworkView.getModel().getDefaultNodeTable();
		CyTable superSubNetworkNodeTable = superSubNetwork.getDefaultNodeTable();
		
		for(View<CyNode> intersNodeView: superIntersNetworkView.getNodeViews()) {
			CyNode intersNode = intersNodeView.getModel();
			String intersNodeName = DataUtils.getNodeName(superIntersNetwork, intersNode);
			double x  = intersNodeView.getVisualProperty(BasicVisualLexicon.NODE_X_LOCATION);
			double y  = intersNodeView.getVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION);

			ArrayList<String> allocatedNodes = DataUtils.getAllocatedNodes(superIntersNetwork, intersNode);
			Set<View<CyNode>> nodesSet = DataUtils.getAllocatedNodeViews(allocatedNodes, superSubNetworkView);
			
			Collection<CyRow> matchingRowsSubs = refIntersNetworkNodeTable.getMatchingRows(CyNetwork.NAME, intersNodeName);
			if(matchingRowsSubs.size()>0) { // group node already exists in the reference intersection network 

				// shift the group so that its average position is at the group node position
				LayoutPartition groupPartition = new LayoutPartition(superSubNetworkView, nodesSet, null);
				double averageX = groupPartition.getAverageLocation().getX();
				double averageY = groupPartition.getAverageLocation().getY();
				double deltaX = x - averageX;
				double deltaY = y - averageY;
				groupPartition.shift(deltaX, deltaY);

				continue; 
			}
				
			// A new group has no earlier layout, so all its members start at the group node
			// position. A KK layout then spreads them within a square of side maxDim centred on
			// it.
			for(View<CyNode> matchingNodeView: nodesSet) {
				matchingNodeView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, x);
				matchingNodeView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, y);
			}
			if(allocatedNodes.size()==1) { // don't try to perform a layout since it doesn't make sense
				continue;
			}

			// do a force directed layout for each experts based group
			double maxDim = AbstractForceLayoutAlgorithm.getMaxDimension(nodesSet.size());
			// For x = 100 and maxDim = 200, the box spans 0 to 200 on the x axis.
			LayoutBoundingBox boundingBox = new LayoutBoundingBox(x-maxDim/2d, x+maxDim/2d, y-maxDim/2d, y+maxDim/2d);			
			BioKKLayoutAlgorithm forceLayoutAlg = new BioKKLayoutAlgorithm(superSubNetworkView, nodesSet, false, null, boundingBox);
			forceLayoutAlg.run();
		}
		superSubNetworkView.updateView();


		// move experts labels to the defined positions
		Set<View<CyNode>> allNodes = new HashSet<View<CyNode>>();
		for(View<CyNode> nodeView: superSubNetworkView.getNodeViews()) {
			if(nodeView.getVisualProperty(BasicVisualLexicon.NODE_VISIBLE) 
					&& !DataUtils.isSubExpertLabelNodeView(superSubNetwork, nodeView)) {
				allNodes.add(nodeView);
			}			
		}
		LayoutPartition partition = new LayoutPartition(superSubNetworkView, allNodes, null);
		// Legend labels start 140 units right of the rightmost visible data node, level with the
		// topmost one. Label nodes are excluded, so their current spots do not shift the legend.
		double maxX = partition.getMaxX() + 140d;
		double minY = partition.getMinY();

		ArrayList<View<CyNode>> expertsLegendViews = DataUtils.getSubExpertLabelNodeViews(superSubNetworkView);
		ArrayList<View<CyNode>> networkNodeLabelViews = DataUtils.getNetworkNodeLabelViews(superSubNetworkView);
		expertsLegendViews.addAll(networkNodeLabelViews);

		setExpertsLabelPositions(new ArrayList<View<CyNode>> (expertsLegendViews), superSubNetworkNodeTable, maxX, minY, fontMetrics);  
		
		superSubNetworkView.fitContent();
		superSubNetworkView.updateView();
	}


	/**
	 * Aggregation of all selected nodes.
	 * 
	 * @param networkView
	 */

	public CyNetworkView aggregateSelectedNodes(CyNetworkView networkView, RenodoiPanel doIBrowserPanel) {

		// groupNodes and edgeWeights exist only between generateExpertsIntersectionNetwork and
		// layoutDetailedSubnetwork, which clears them. Outside that window nothing is aggregated
		// and null is returned.
		if((groupNodes==null) || (edgeWeights==null)) {
			return null;
		}

		CyNetwork network = networkView.getModel();
		CyTable nodeTable = network.getDefaultNodeTable();
		Set<View<CyNode>> nodesToLayout = new HashSet<View<CyNode>>();

		//search for selected nodes to aggregate
		List<CyNode> nodes = CyTableUtil.getNodesInState(network, CyNetwork.SELECTED, true);

		ArrayList<CyRow> nodeRows = new ArrayList<CyRow>();
		ArrayList<String> nodeNames = new ArrayList<String>();

		String aggrExpertsAnnot = "";
		int aggrSize=0;
		String aggrName ="";
		for(CyNode node: nodes) {

			CyRow nodeRow = nodeTable.getRow(node.getSUID());
			String name = nodeRow.get(CyNetwork.NAME, String.class);

			if(aggrName.length()>0) {
				aggrName+="+";
			}
			// The aggregate name joins the selected names with +, in the order of the selection
			// list; 0:A and [0, 1] give 0:A+[0, 1].
			aggrName+=name;

			nodeNames.add(name);
			nodeRows.add(nodeRow);

			String expAnnot = nodeRow.get(EXPERT_ANNOT_COLUMN, String.class);			
			if(aggrExpertsAnnot.length()>0) {
				aggrExpertsAnnot += ATTRIBUTE_FILE_LIST_DELIMITER;
			}
			aggrExpertsAnnot+=expAnnot;

			// SIZE must be set on every selected node, since it is unboxed.
			int size = nodeRow.get(SIZE, Integer.class);
			aggrSize+=size;
		}

		//create new node with appropriate name, size and experts annotation
		CyNode aggrNode = addNode(network, aggrName);

		CyRow aggrNodeRow = nodeTable.getRow(aggrNode.getSUID());
		aggrNodeRow.set(SIZE, aggrSize);
		aggrNodeRow.set(EXPERT_ANNOT_COLUMN, aggrExpertsAnnot);
		if(aggrGroupDescrs==null) {
			aggrGroupDescrs = new HashMap<String, String>();
		}
		// Each member name now maps to the aggregate node and to the aggregate name. This lets
		// layoutDetailedSubnetwork send the nodes of a merged group to the aggregate's position.
		for(String nodeName: nodeNames) {
			groupNodes.put(nodeName, aggrNode);			
			aggrGroupDescrs.put(nodeName, aggrName);
		}
		
		CyTable edgeTable = network.getDefaultEdgeTable();
		
		//get all edges to aggregate
		ArrayList<View<CyEdge>> edgeViews = new ArrayList<View<CyEdge>>(networkView.getEdgeViews());
		Vector<String> connectedNodes = new Vector<String>();
		List<CyEdge> edges = new ArrayList<CyEdge>();
		for(View<CyEdge> edgeView: edgeViews) {
			CyEdge edge = edgeView.getModel();
			CyRow edgeRow = edgeTable.getRow(edge.getSUID());
			String edgeName = edgeRow.get(CyNetwork.NAME, String.class);
			// Endpoints are read back from the edge name, which addEdge builds as source - target.
			// Group names must therefore not contain " - ".
			String[] nodesA = edgeName.split(INTERACTION_SYMBOL);
			String node1 = nodesA[0];
			String node2 = nodesA[1];			
			// Edges inside the selection or wholly outside it are left as they are; only boundary
			// edges are replaced.
			if(((nodeNames.contains(node1)) && (nodeNames.contains(node2))) 
					|| (!(nodeNames.contains(node1)) && (!nodeNames.contains(node2)))) {
				continue;
			}
			CyEdge edge2 = null;
			if(nodeNames.contains(node1)) {
				// Only one new edge is made per outside neighbour, even if several selected nodes
				// link to it. The new edge always runs from the aggregate to the neighbour,
				// whatever the old direction. Its edgeWeights entry is aggregate SIZE plus
				// neighbour SIZE, for example 7 + 3 = 10.
				if(connectedNodes.contains(node2)) { 
					continue;
				}

				// addEdge(String, String) writes to expertIntersectionNetwork, while the aggregate
				// node was added to network. networkView must therefore show that same network.
				edge2 = addEdge(aggrName, node2);
				connectedNodes.add(node2);

				ArrayList<CyRow> matchingRows = new ArrayList<CyRow> (nodeTable.getMatchingRows(CyNetwork.NAME, node2));
				CyRow node2Row = matchingRows.get(0);
				int sum = aggrSize + node2Row.get(SIZE, Integer.class);
				edgeWeights.put(edge2.getSUID(), sum);	

				View<CyNode> nodeView = networkView.getNodeView(edge2.getTarget());
				nodesToLayout.add(nodeView);
			} else if(nodeNames.contains(node2)) {
				if(connectedNodes.contains(node1)) {
					continue;
				}

				edge2 = addEdge(aggrName, node1);
				connectedNodes.add(node1);

				ArrayList<CyRow> matchingRows = new ArrayList<CyRow> (nodeTable.getMatchingRows(CyNetwork.NAME, node1));
				CyRow node1Row = matchingRows.get(0);
				int sum = aggrSize + node1Row.get(SIZE, Integer.class);
				edgeWeights.put(edge2.getSUID(), sum);	

				View<CyNode> nodeView = networkView.getNodeView(edge2.getTarget());
				nodesToLayout.add(nodeView);
			}
			edges.add(edge);
		}
		
		// initialize edgeWeights for all global edges
		calculateEdgeWeights(networkView);
		double xAver = 0;
		double yAver = 0;
		for(CyNode node: nodes) {
			View<CyNode> nodeView = networkView.getNodeView(node);
			double x  = nodeView.getVisualProperty(BasicVisualLexicon.NODE_X_LOCATION);
			double y  = nodeView.getVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION);
			xAver+=x;
			yAver+=y;
		}
		// The aggregate is placed at the mean position of the selected nodes; an empty selection
		// gives 0/0, which is NaN.
		xAver/= nodes.size();
		yAver/= nodes.size();
		System.out.println("node "+aggrName+" positioned at "+xAver+","+yAver);
		networkView.updateView();
		
		View<CyNode> aggrNodeView = networkView.getNodeView(aggrNode);
		nodesToLayout.add(aggrNodeView);
		aggrNodeView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, xAver);
		aggrNodeView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, yAver);
		initGroupNodeView(aggrNodeView, nodeTable, doIBrowserPanel, expertIntersectionNetwork);

		// The originals are removed only after their positions were averaged and their edges
		// replaced, since both steps read them.
		network.removeNodes(nodes);
		network.removeEdges(edges);
		networkView.updateView();

		if(nodesToLayout.size()>0) {
			doSublayout(networkView, nodesToLayout);
		}
		return networkView;		
	}


	/**
	 * shift network up or down, left or right to midpoint of view
	 * 
	 * @param networkView
	 */
	public static void shiftLayoutToMidpoint(CyNetworkView networkView) {
		shiftLayoutToMidpoint(networkView, networkView.getNodeViews());
	}

	
	/**
	 * shift network up or down, left or right to midpoint of view
	 * so that center of given nodes is at center of network view
	 * 
	 * @param networkView
	 * @param nodeViews
	 */
	public static void shiftLayoutToMidpoint(CyNetworkView networkView, Collection<View<CyNode>> nodeViews) {
		// Moves the layout so that the centre reported by the partition for the given nodes lands
		// on the origin.
		LayoutPartition partition = new LayoutPartition(networkView, nodeViews, null);
		double averageX = partition.getGlobalCenterLocation().getX();
		double averageY = partition.getGlobalCenterLocation().getY();
		double deltaX = 0 - averageX;
		double deltaY = 0 - averageY;
		partition.shiftAll(deltaX, deltaY);
		System.out.println("shiftLayoutToMidpoint from: "+averageX+","+averageY+" delta: "+deltaX+", "+deltaY);
		networkView.updateView();
	}

	public static void doSublayout(CyNetworkView networkView) {
		CyNetwork network = networkView.getModel();
		List<CyNode> selectedNodes = CyTableUtil.getNodesInState(network, CyNetwork.SELECTED, true);
		Set<View<CyNode>> nodesToLayout = new HashSet<View<CyNode>>();		
		for(CyNode node: selectedNodes) {			
			View<CyNode> nodeView = networkView.getNodeView(node);
			nodesToLayout.add(nodeView);
		}

		doSublayout(networkView, nodesToLayout);
	}


	/**
	 * Centers the network view at its midpoint and afterwards performs 
	 * a force directed sublayout on the set of given nodes. 
	 * 
	 * @param networkView
	 * @param nodesToLayout 
	 */
	public static void doSublayout(CyNetworkView networkView, Set<View<CyNode>> nodesToLayout) {		
		// Recentring first puts the reset position 0,0 in the middle of the existing layout, so
		// the new nodes start from its centre.
		shiftLayoutToMidpoint(networkView);		

		// move all nodes to set to be layouted to 0,0
		for(View<CyNode> nodeView: nodesToLayout) {			
			nodeView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, 0d);
			nodeView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, 0d);
		}
		networkView.updateView();
		
		// do force directed layout for force directed positioning of new nodes = nodesToLayout
		String attr = WEIGHT_CUBRT_COLUMN;
		boolean supportWeights = true;
		CyTable edgeTable = networkView.getModel().getDefaultEdgeTable();
		if(edgeTable.getColumn(attr)==null) {
			supportWeights = false;
			attr = null;
		}		
		supportWeights = false; // edge weights are not considered
		BioFRLayoutAlgorithm layoutAlg = new BioFRLayoutAlgorithm(networkView, nodesToLayout, supportWeights, attr, null, false);
		layoutAlg.run();
		networkView.updateView();
	}



	/**
	 * Update all values of the combined E* ranking function for all edges and nodes.
	 * 
	 * @param doiExpertCombCol the name of the combined E* ranking function to update
	 * @param expertRanking the weight for each expert
	 * @param selectedExperts the current experts to consider
	 * @param curNetworkView 
	 */
	private static void updateCombinedExpertRankingInCyTables(
			CyNetworkView curNetworkView,
			String doiExpertCombCol,
			HashMap<String, Double> expertRanking,  
			Vector<String> selectedExperts) {

		// Missing weights are written into the caller's map itself, so the default 0.2 stays in
		// that map after this call.
		for(String expert: selectedExperts) {
			//if there is no ranking for an expert, we equip him with default E*-intersection weight
			if(!expertRanking.containsKey(expert)) {
				expertRanking.put(expert, DEFAULT_EXPERT_RANKING_WEIGHT);
			}			
		}

		CyNetwork curNet = curNetworkView.getModel();
		Collection<View<CyEdge>> edgeViews = curNetworkView.getEdgeViews();
		for(View<CyEdge> edgeView: edgeViews) {

			CyEdge edge = edgeView.getModel();
			CyRow edgeRow = curNet.getRow(edge);

			// The combined value is 1 minus the product of (1 - weight) over the experts present
			// on the row. With weights 0.2 and 0.5 both present, it is 1 - 0.8 * 0.5 = 0.6. With
			// no expert present it stays 0.
			double value = 1d; // init for "inverse multiplication"	
			for(String expertID: selectedExperts) {

				// The cell is unboxed, so every selected expert column must hold a value on every
				// edge and node of the view; a null cell throws.
				int expertCoverage = edgeRow.get(expertID, Integer.class);
				boolean hasExpert = (expertCoverage>0);
				if(hasExpert) { 	
					value*=(1d-expertRanking.get(expertID)); // invert expertRanking (inverse) multiplication	
				}						
			}			 
			value = 1d - value;

			edgeRow.set(doiExpertCombCol, value);
		}

		Collection<View<CyNode>> nodeViews = curNetworkView.getNodeViews();
		for(View<CyNode> nodeView: nodeViews) {

			CyNode node = nodeView.getModel();
			CyRow nodeRow = curNet.getRow(node);

			double value = 1d;// init for "inverse multiplication"	

			for(String expertID: selectedExperts) {

				int expertCoverage = nodeRow.get(expertID, Integer.class);

				boolean hasExpert = (expertCoverage>0);
				if(hasExpert) { 	
					value*=(1d-expertRanking.get(expertID)); // invert expertRanking (inverse) multiplication
				}						
			}

			value = 1d - value;
			nodeRow.set(doiExpertCombCol, value);
		}
	}


	public String getNextDoIExpertCombFctName() {
		if(availDoIExpertCombFcts == null){
			availDoIExpertCombFcts = new ArrayList<String>();
		}
		// Names are numbered by how many functions are already known: with two known, the next
		// ends in -3. This call registers nothing.
		return (DoILoader.getDoIFunctionIdentifier(EXPERT_COMBINATION_COLUMN)+"-"+(availDoIExpertCombFcts.size()+1));
	}


	private String getDoIExpertCoverageFctName() {
		return (DoILoader.getDoIFunctionIdentifier(EXPERT_COVERAGE_DOI_FCT));
	}

	
	public void setAvailDoIExpertCombFcts(Set<String> availDoIExpertCombFctsSet) {
		if(availDoIExpertCombFctsSet != null){
			availDoIExpertCombFcts = new ArrayList<String>(availDoIExpertCombFctsSet);
		} else{
			availDoIExpertCombFcts = new ArrayList<String>();
		}
	}


	public HashMap<String, ArrayList<String>> getExpertSubsets2nodeMapping() {
		return expertSubsets2nodeMapping;
	}


	public HashMap<String, ArrayList<String>> getNode2ExpertSubsetMapping() {
		return node2expertsMapping;
	}


	public String addCombinedExpertRankingToCyTables(
			CyNetworkView networkView, 
			HashMap<String, Double> doiExpertRanking,
			Vector<String> selectedExperts) {
		// The name is registered before its columns exist, so getLastInsertedDoIExpertCombFctName
		// returns it from now on. The four-argument overload registers nothing.
		String doiExpertCombCol = getNextDoIExpertCombFctName();
		availDoIExpertCombFcts.add(doiExpertCombCol);
		return addCombinedExpertRankingToCyTables(networkView, doiExpertRanking, selectedExperts, doiExpertCombCol);
	}


	public String addCombinedExpertRankingToCyTables(
			CyNetworkView networkView, 
			HashMap<String, Double> doiExpertRanking,
			Vector<String> selectedExperts,
			String doiExpertCombCol) {

		addExpertToCyTables(networkView, doiExpertCombCol, Double.class);
		updateCombinedExpertRankingInCyTables(networkView, doiExpertCombCol, doiExpertRanking, selectedExperts);

		return doiExpertCombCol;
	}


	public HashMap<String, Double> getExpertWeights() {
		return expertRanking;
	}


	public String getLastInsertedDoIExpertCombFctName() {
		// Returns null when no combination function has been registered.
		if( (availDoIExpertCombFcts == null) || (availDoIExpertCombFcts.size()==0)){
			return null;
		} 
		return availDoIExpertCombFcts.get((availDoIExpertCombFcts.size()-1));		
	}


	public String getDoIExpertCoverageFct() {
		return availDoIExpertCoverageFct;
	}


	/**
	 * Places the nodes of each experts-based group in a circle around the
	 * position of their group node in the intersection network and
	 * afterwards performs a force directed layout per group.
	 * 
	 * @param intersectionNetworkView
	 * @param detailedNetworkView
	 * @param fontMetrics 
	 */
	public void layoutDetailedSubnetwork(
			CyNetworkView intersectionNetworkView,
			CyNetworkView detailedNetworkView, 
			FontMetrics fontMetrics) {

		if((detailedNetworkView == null) || (intersectionNetworkView == null)) {
			return;
		}
		CyNetwork detailedNetwork = detailedNetworkView.getModel();
		CyTable nodeTable = detailedNetwork.getDefaultNodeTable();
		HashMap<String, Set<View<CyNode>>> expertSubsets2nodeViewMapping = new HashMap<String, Set<View<CyNode>>>();

		TreeMap<String, View<CyNode>> expertsLegendViewsMap = new TreeMap<String, View<CyNode>>();

		for(View<CyNode> nView: detailedNetworkView.getNodeViews()) {

			CyRow nodeRow = nodeTable.getRow(nView.getModel().getSUID());
			String nodeName = nodeRow.get(CyNetwork.NAME, String.class);

			String groupDescr = null;
			if(node2expertsMapping.containsKey(nodeName)) {
				groupDescr = getGroupDescr(node2expertsMapping.get(nodeName));

				// Nodes of a group that was merged by aggregateSelectedNodes are sent to the
				// aggregate's name and node.
				if((aggrGroupDescrs!=null) && (aggrGroupDescrs.containsKey(groupDescr))) {
					groupDescr = aggrGroupDescrs.get(groupDescr);					
				}
				if(!expertSubsets2nodeViewMapping.containsKey(groupDescr)) {
					expertSubsets2nodeViewMapping.put(groupDescr, new HashSet<View<CyNode>>());
				}
				expertSubsets2nodeViewMapping.get(groupDescr).add(nView);

				// groupNodes must hold this group or aggregate name; a missing entry leaves no
				// node view to read.
				CyNode groupNode = groupNodes.get(groupDescr);
				View<CyNode> groupNodeView = intersectionNetworkView.getNodeView(groupNode);
				double x  = groupNodeView.getVisualProperty(BasicVisualLexicon.NODE_X_LOCATION);
				double y  = groupNodeView.getVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION);

				// the position of the group node may be NaN
				if(Double.isNaN(x)) {
					x=0;
				}
				if(Double.isNaN(y)) {
					y=0;
				}

				nView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, x);
				nView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, y);

			} else {
				// Nodes with no expert mapping are treated as legend nodes. The TreeMap places
				// them later in name order.
				nView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, 0d);
				nView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, 0d);
				expertsLegendViewsMap.put(nodeName, nView);
				continue;
			}		
		}
				

		boolean doForceDirLayout = true;

		double maxX = Double.NEGATIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY;

		for(String groupDescr:expertSubsets2nodeViewMapping.keySet()) {

			Set<View<CyNode>> nodesSet = expertSubsets2nodeViewMapping.get(groupDescr);
			CyNode groupNode = groupNodes.get(groupDescr);
			View<CyNode> groupNodeView = intersectionNetworkView.getNodeView(groupNode);

			double x  = groupNodeView.getVisualProperty(BasicVisualLexicon.NODE_X_LOCATION);
			double y  = groupNodeView.getVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION);

			double maxDim = AbstractForceLayoutAlgorithm.getMaxDimension(nodesSet.size());
			// radius is a quarter of maxDim, and offsetx + radius equals x, so members sit on a
			// circle of that radius centred on the group node. A maxDim of 200 gives radius 50.
			// Four members land at 0, 90, 180 and 270 degrees, in the iteration order of the set.
			double radius = 0.5*maxDim/2.0;

			if(nodesSet.size()>1) {
				double offsetx = (x-radius);
				double offsety = (y-radius);
				double phidelta = (2*Math.PI)/nodesSet.size();
				double phi = 0;
				for(View<CyNode> nView: nodesSet) {					
					double newX = offsetx+radius+radius*Math.cos(phi);
					double newY = offsety+radius+radius*Math.sin(phi);
					nView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, newX);
					nView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, newY);
					phi+=phidelta;
				}
			}

			detailedNetworkView.updateView();
			// doForceDirLayout is always true here, so every group, single-member ones included,
			// gets the KK pass inside its maxDim square.
			if(doForceDirLayout) {
				LayoutBoundingBox boundingBox = new LayoutBoundingBox(x-maxDim/2.0, x+maxDim/2.0, y-maxDim/2.0, y+maxDim/2.0);			
				BioKKLayoutAlgorithm forceLayoutAlg = new BioKKLayoutAlgorithm(detailedNetworkView, nodesSet, false, null, boundingBox);
				forceLayoutAlg.run();
			} 

			// Legend anchors follow the group positions pushed out by 1.2 radius, to the right for
			// maxX and upward for minY.
			x+=(1.2*radius);
			y-=(1.2*radius);
			if(x>maxX) {
				maxX = x;
			}
			if(y<minY) {
				minY = y;
			}
		}

		maxX+=140d;
		setExpertsLabelPositions(new ArrayList<View<CyNode>>(expertsLegendViewsMap.values()), nodeTable, maxX, minY, fontMetrics);  

		detailedNetworkView.updateView();
		detailedNetworkView.fitContent();
		// Clearing these ends the state set up by generateExpertsIntersectionNetwork;
		// aggregateSelectedNodes returns null until a new network is generated.
		groupNodes = null;
		edgeWeights = null;
		aggrGroupDescrs = null;
	}


	
	private void setExpertsLabelPositions(
			ArrayList<View<CyNode>> expertsLegendViews,
			CyTable nodeTable, 
			double maxX, 
			double minY, 
			FontMetrics fontMetrics) {
		
		for(View<CyNode> nView: expertsLegendViews) {

			CyRow nodeRow = nodeTable.getRow(nView.getModel().getSUID());
			String nodeName = nodeRow.get(CyNetwork.NAME, String.class);

			int numLines = DataUtils.getNumberOfLinesForLabel(nodeName, fontMetrics);
			double factor = (numLines-1.0)/2.0;

			double newX = maxX;
			double newY = minY;	
			// Each label's centre sits (numLines - 1) / 2 lines below the running minY, at 15
			// units a line.
			newY +=(factor*15.0);
			nView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, newX);
			nView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, newY);

			// The next label starts numLines + 1 lines further down. A three-line label at minY 0
			// gets y 15 and the next starts at 60; a one-line label takes 30.
			minY += ((numLines+1) * 15.0);
		}	
	}


	/**
	 * generates new intersections network containing all experts combinations
	 * 
	 * @param selectedExpertSets
	 * @param idNewNetwork 
	 * @param networkFactory
	 * @param networkManager
	 * @param viewManager
	 * @param networkViewFactory
	 * @param doIBrowserPanel 
	 * @return name of the new network
	 */
	public String generateExpertsIntersectionNetwork(Map<String, ArrayList<String>> selectedExpertSets, int idNewNetwork, 
			CyNetworkFactory networkFactory, CyNetworkManager networkManager,CyNetworkViewManager viewManager, CyNetworkViewFactory networkViewFactory, RenodoiPanel doIBrowserPanel) {


		// All group state is rebuilt here. groupNodes and aggrGroupDescrs start empty, so earlier
		// aggregations are discarded.
		node2expertsMapping = getNode2ExpertsMapping(selectedExpertSets);
		expertIntersectionNetwork = networkFactory.createNetwork();
		String networkName = DEFAULT_EXPERTS_INTERSECTION_NETWORK_NAME+"("+idNewNetwork+")";
		expertIntersectionNetwork.getRow(expertIntersectionNetwork).set(CyNetwork.NAME, networkName);
		groupNodes = new HashMap<String, CyNode>();
		aggrGroupDescrs = new HashMap<String, String>();
		expertSubsets2nodeMapping = new HashMap<String, ArrayList<String>>();
		Vector<String> emptyExpertSets = new Vector<String>();

		// Expert names are sorted so that each expert's index, and every group name built from it,
		// is stable. With experts B, A, C the IDs are A=0, B=1, C=2. A node only in B forms group
		// 1:B, and a node in A and C forms [0, 2]. Each single-expert name starts out as empty and
		// is dropped once a node belongs to that expert alone.
		origExpertSetsNames = new ArrayList<String>(selectedExpertSets.keySet());
		Collections.sort(origExpertSetsNames);

		for(int i=0; i<origExpertSetsNames.size(); i++) {	
			String expertName = origExpertSetsNames.get(i);
			String nameWithID = getSingleExpertName(expertName, i);
			emptyExpertSets.add(nameWithID);
		}

		//create node of experts intersection network
		for(String nodeID:  node2expertsMapping.keySet()) {
			String groupDescr  = getGroupDescr(node2expertsMapping.get(nodeID));
			if(groupDescr==null) {
				System.out.println("No experts assigned to node:"+nodeID+" "+node2expertsMapping.get(nodeID).toString());
			} else {
				// A node whose group already exists only joins that group's member list.
				if(groupNodes.containsKey(groupDescr)) { 
					expertSubsets2nodeMapping.get(groupDescr).add(nodeID);
					if(emptyExpertSets.contains(groupDescr)) {							
						emptyExpertSets.remove(groupDescr);
					}
					continue;
				}
				addNode(groupDescr);			
				if(!expertSubsets2nodeMapping.containsKey(groupDescr)) {
					expertSubsets2nodeMapping.put(groupDescr, new ArrayList<String>());
				}
				expertSubsets2nodeMapping.get(groupDescr).add(nodeID);	
				if(emptyExpertSets.contains(groupDescr)) {							
					emptyExpertSets.remove(groupDescr);
				}
			}
		}

		//collect empty experts for linking nodes which have sub expert-intersection nodes via empty expert
		Vector<String> emptySubExperts = new Vector<String>();
		// getGroupIDs turns a single-expert name such as 1:B into the ID 1, so this list holds the
		// IDs of experts without a group node of their own.
		for(String emptyExpert: emptyExpertSets) {
			emptySubExperts.addAll(getGroupIDs(emptyExpert));
		}

		edgeWeights = new HashMap<Long, Integer>();
		Vector<String> groupNames = new Vector<String>(groupNodes.keySet());
		Collections.sort(groupNames);		
		// Pairs are visited once each, with i < j over the sorted group names.
		for(int i=0; i<(groupNames.size()-1); i++) {		
			String groupDescr1 = groupNames.get(i);
			Vector<String> groupIDs1 = getGroupIDs(groupDescr1);
			for(int j=i+1; j<groupNames.size(); j++) {
				String groupDescr2 = groupNames.get(j);
				Vector<String> groupIDs2 = getGroupIDs(groupDescr2);

				CyEdge edge = null;
				if(groupIDs1.containsAll(groupIDs2) || groupIDs2.containsAll(groupIDs1)) { // real subset relationship
					// The group with fewer expert IDs always becomes the edge source and the
					// larger group its target. For example, 1:B and [0, 1] give the edge 1:B - [0,
					// 1]. Two groups holding the same IDs get no edge.
					if(groupIDs1.size() < groupIDs2.size()) { 					
						edge = addEdge(groupDescr1, groupDescr2); // edge directed towards smaller element

					} else if(groupIDs1.size() > groupIDs2.size()) {		
						edge = addEdge(groupDescr2, groupDescr1); // edge directed towards smaller element

					} else { // same groupIDs but differently sorted
						System.out.println("really subset: "+groupIDs1.toString()+" "+groupIDs2.toString()+"?");
						continue;
					}

				} else { // if not real subset, e.g. {0,1,2,3} and {2,1,5,6}
					// look if 2 or 1 (empty expert) is included in both groups
					boolean found=false;
					// Groups that are not nested are linked only when both contain the ID of an
					// expert that has no group node of its own. With expert 1 empty, [0, 1] and
					// [1, 2] are linked, while [0, 1] and [2, 3] are not.
					for(String emptyExpert: emptySubExperts) {
						if(groupIDs1.contains(emptyExpert) && groupIDs2.contains(emptyExpert)) {
							found=true;
							break;
						}
					}
					if(found) {
						edge = addEdge(groupDescr1, groupDescr2);
					}
				}
				if(edge != null) {
					// edgeWeights stores the summed member counts of both groups, for example 3 +
					// 5 = 8.
					int sum = expertSubsets2nodeMapping.get(groupDescr1).size()+expertSubsets2nodeMapping.get(groupDescr2).size();
					edgeWeights.put(edge.getSUID(), sum);
				}
			}			
		}

		CyTable nodeTable = expertIntersectionNetwork.getDefaultNodeTable();
		if(nodeTable.getColumn(SIZE)==null) {
			nodeTable.createColumn(SIZE, Integer.class, false);
		}
		if(nodeTable.getColumn(EXPERT_ANNOT_COLUMN)==null) {
			nodeTable.createColumn(EXPERT_ANNOT_COLUMN, String.class, false);
		}

		// Every row here belongs to a group node created above, so its name is always a key of
		// expertSubsets2nodeMapping.
		List<CyRow> nodeTableRows = nodeTable.getAllRows();
		for(CyRow nodeRow: nodeTableRows) {
			String nodeName = nodeRow.get(CyNetwork.NAME, String.class);
			int size = expertSubsets2nodeMapping.get(nodeName).size();
			nodeRow.set(SIZE, size);
			String nodesListS = DataUtils.getStringFromArrayList(expertSubsets2nodeMapping.get(nodeName));
			nodeRow.set(EXPERT_ANNOT_COLUMN, nodesListS);
		}

		// calculateEdgeWeights reads SIZE, so it runs only after that column is filled.
		calculateEdgeWeights(expertIntersectionNetwork);

		networkManager.addNetwork(expertIntersectionNetwork);
		Collection<CyNetworkView> views = viewManager.getNetworkViews(expertIntersectionNetwork);
		CyNetworkView myView = null;
		// An existing view of the new network is reused; otherwise one is created and registered.
		if (views.size() != 0) {
			myView = views.iterator().next();
		}
		if (myView == null) {
			myView = networkViewFactory.createNetworkView(expertIntersectionNetwork);		
			viewManager.addNetworkView(myView);					
		}

		for(View<CyNode> nodeView: myView.getNodeViews()) {
			initGroupNodeView(nodeView, nodeTable, doIBrowserPanel, expertIntersectionNetwork);
		}

		for(View<CyEdge> edgeView: myView.getEdgeViews()) {
			edgeView.setLockedValue(BasicVisualLexicon.EDGE_SELECTED_PAINT, RenodoiPanel.DEFAULT_SEL_EDGE_COLOR);
		}

		// set view width and height 
		int numNodes = node2expertsMapping.keySet().size();
		double incr = 100d; // TODO: currently constant value
		// The start size grows with the square root of the number of data nodes, not group nodes.
		// 25 nodes give 500, so a 650 by 500 view. 100 nodes give 1000, capped to 1200 by 800.
		double max_dimensions = incr*Math.sqrt(numNodes);
		double viewWidth  = 1.3* max_dimensions;
		double viewHeight = 1.0* max_dimensions;

		if(viewWidth > 1200d) { // currently constant, use monitor resolution for more flexibility ??
			viewWidth=1200d;
		}
		if(viewHeight > 800d){
			viewHeight=800d;
		}

		myView.setVisualProperty(BasicVisualLexicon.NETWORK_WIDTH, viewWidth);
		myView.setVisualProperty(BasicVisualLexicon.NETWORK_HEIGHT, viewHeight);

		myView.updateView();

		// Nodes first get random positions in a box of the start size centred on the origin. The
		// force layout then refines each connected component.
		LayoutBoundingBox boundingBox = new LayoutBoundingBox(-viewWidth/2d, viewWidth/2d, -viewHeight/2d, viewHeight/2d);			
		RandomLayout.doLayout(myView, boundingBox);


		// do force directed layout for each disconnected comp separately
		ArrayList<Set<View<CyNode>>> disconnNodeViewSets = getDisconnectedComponents(myView);

		ForceDirectedLayoutAlgorithm forceLayoutAlg = new ForceDirectedLayoutAlgorithm(myView, disconnNodeViewSets, true, WEIGHT_CUBRT_COLUMN, null);
		Pair<Double> neededSize = forceLayoutAlg.run(); 

		double neededWidth = neededSize.getFirst();
		double neededHeight = neededSize.getSecond();

		// When the force layout needs more room, the view takes the needed size. It is scaled down
		// uniformly only if the height exceeds 800: needing 1500 by 1000 gives a factor of 0.8 and
		// a 1200 by 800 view. A needed size 1500 wide and 600 high is kept unscaled.
		if((neededHeight > viewHeight) || (neededWidth > viewWidth)) { // resize network

			double scaleFactorDimension=1d;	
			if(neededHeight > 800d){
				scaleFactorDimension=(800d/neededHeight); // keep proportionality
			}

			viewHeight = scaleFactorDimension * neededHeight;
			viewWidth  = scaleFactorDimension * neededWidth;
			myView.setVisualProperty(BasicVisualLexicon.NETWORK_WIDTH, viewWidth);
			myView.setVisualProperty(BasicVisualLexicon.NETWORK_HEIGHT, viewHeight);
			myView.updateView();
		} 
		myView.fitContent();

		return networkName;
	}


	private ArrayList<Set<View<CyNode>>> getDisconnectedComponents(CyNetworkView networkView) {
		ConnComponentAnalyzer connCompAnal = new ConnComponentAnalyzer(networkView.getModel());
		ArrayList<CCInfo> disconnComp = connCompAnal.sortComponents(connCompAnal.findComponents(), false);
		ArrayList<Set<View<CyNode>>> disconnNodeViewSets = new ArrayList<Set<View<CyNode>>>();
		
		System.out.print("disconnected components: ");
		for(CCInfo component: disconnComp) {
			Set<CyNode> nodeSet = connCompAnal.getNodesOf(component);
			Set<View<CyNode>> nodeViewSet = new HashSet<View<CyNode>>();
			for(CyNode node: nodeSet) {
				nodeViewSet.add(networkView.getNodeView(node));
			}
			disconnNodeViewSets.add(nodeViewSet);
			System.out.print(nodeSet.size()+", ");
		}
		System.out.print("\n");
		return disconnNodeViewSets;
	}


	private void initGroupNodeView(
			View<CyNode> nodeView, 
			CyTable nodeTable, 
			RenodoiPanel doIBrowserPanel, 
			CyNetwork expertIntersectionNetwork) {

		// The maximum is taken over the whole SIZE column of nodeTable. The column must exist, be
		// non-empty and hold no null, since sorting and lastElement need that.
		Vector<Integer> sizeFromAll = new Vector<Integer>(nodeTable.getColumn(SIZE).getValues(Integer.class));
		Collections.sort(sizeFromAll);

		int maxSize = sizeFromAll.lastElement();

		Font font = nodeView.getVisualProperty(BasicVisualLexicon.NODE_LABEL_FONT_FACE);
		FontMetrics fontMetrics = doIBrowserPanel.getFontMetrics(font);

		nodeView.setLockedValue(BasicVisualLexicon.NODE_SHAPE, RenodoiPanel.DEFAULT_NODE_SHAPE);

		// This node's own SIZE comes from the network argument, so nodeTable and that network must
		// describe the same nodes.
		int size = expertIntersectionNetwork.getRow(nodeView.getModel()).get(SIZE, Integer.class);
		// A size of 7 with a maximum of 14 gives 0.5 on the 11-step scale.
		float normSize = ((float)size)/((float)maxSize);

		Color color = ColorScales.getColor4SequentialScale(11, normSize);
		nodeView.setLockedValue(BasicVisualLexicon.NODE_FILL_COLOR, color);
		if(normSize==0) { // for completely white fill color make sure the outline is still visible
			nodeView.setLockedValue(BasicVisualLexicon.NODE_TRANSPARENCY, 100);
		} 
		nodeView.setLockedValue(BasicVisualLexicon.NODE_SELECTED_PAINT, color); // same as NODE_FILL_COLOR

		CyNode node = nodeView.getModel();
		CyRow nodeRow = expertIntersectionNetwork.getRow(node);
		String nodeName = nodeRow.get(CyNetwork.NAME, String.class);
		// For example, [0, 2] 14 for group [0, 2] with 14 members.
		String nodeLabel = nodeName+" "+size;
		nodeView.setLockedValue(BasicVisualLexicon.NODE_LABEL, nodeLabel);

		// gray label color that is readable on the fill color
		Color labelColor = ColorScales.getSuitableFontGrayColorForBackground(color, 30);
		nodeView.setLockedValue(BasicVisualLexicon.NODE_LABEL_COLOR, labelColor);

		int numLines = DataUtils.getNumberOfLinesForLabel(nodeName, fontMetrics);
		// A one-line label gets its text width plus 15; more lines get a width of 200. The height
		// is 15 per line plus 6, so two lines give 36.
		double width = fontMetrics.stringWidth(nodeName)+15;
		double height = numLines*15.0+6;
		if(numLines>1) {
			width = 200d;
		} else if(width<15) {
			width = 15;
		}
		nodeView.setLockedValue(BasicVisualLexicon.NODE_WIDTH, width);
		nodeView.setLockedValue(BasicVisualLexicon.NODE_HEIGHT, height);
	}


	private void calculateEdgeWeights(CyNetworkView networkView) {
		final CyNetwork network = networkView.getModel();
		calculateEdgeWeights(network);
	}

	private void calculateEdgeWeights(final CyNetwork network) {
		CyTable edgeTable = network.getDefaultEdgeTable();

		if(edgeTable.getColumn(WEIGHT_CUBRT_COLUMN)==null) {
			edgeTable.createColumn(WEIGHT_CUBRT_COLUMN, Double.class, false);
		}

		for(CyEdge edge: network.getEdgeList()) {
			CyRow edgeRow = network.getRow(edge);
			CyNode node1 = edge.getSource();
			CyNode node2 = edge.getTarget();
			CyRow node1Row = network.getRow(node1);
			CyRow node2Row = network.getRow(node2);
			int size1 = node1Row.get(SIZE, Integer.class);
			int size2 = node2Row.get(SIZE, Integer.class);
			int sum = size1+size2;
			// The layout weight is the cube root of scale / (SIZE1 + SIZE2). Sizes 3 and 5 give
			// cbrt(1/8) = 0.5, and a scale factor of 1.5 gives cbrt(0.1875) ≈ 0.57. Both SIZE
			// cells are unboxed and must be set.
			double normWeight = 1.0/((double) sum);

			if( (edgeTable.getColumn(WEIGHT_SCALE_FACTOR_COLUMN) != null) // check to avoid exception
					&& (edgeRow.get(WEIGHT_SCALE_FACTOR_COLUMN, Double.class) != null)) {
				double scaleFactor = edgeRow.get(WEIGHT_SCALE_FACTOR_COLUMN, Double.class);
				normWeight *= scaleFactor;			
			}
			edgeRow.set(WEIGHT_CUBRT_COLUMN, Math.pow(normWeight, 1/3d));
		}

	}

	private CyNode addNode(String nodeName) {
		return addNode(expertIntersectionNetwork, nodeName);
	}

	private CyNode addNode(CyNetwork network, String nodeName) {
		// groupNodes keeps names unique across networks. A name already registered returns null
		// and adds no node, and addEdge adds nothing for a null node.
		if(groupNodes.keySet().contains(nodeName)) {
			return null;
		}
		CyNode node = network.addNode();
		network.getDefaultNodeTable().getRow(node.getSUID()).set(CyNetwork.NAME, nodeName);
		groupNodes.put(nodeName, node);
		return node;
	}
	
	private void addNode(CyNetwork parentNetwork, CyNetwork network, CyNode node) {
		// network must be a subnetwork under the same root as parentNetwork, since it receives the
		// existing node itself. Selection is cleared after cloning, so the copies do not appear
		// selected.
		CySubNetwork subnetwork = (CySubNetwork) network;
		subnetwork.addNode(node);
		NetworkConstructor.cloneRow(parentNetwork.getRow(node), subnetwork.getRow(node));
		subnetwork.getRow(node).set(CyNetwork.SELECTED, false);
	}
	
	private void addEdge(CyNetwork parentNetwork, CyNetwork network, CyEdge edge) {
		CySubNetwork subnetwork = (CySubNetwork) network;
		subnetwork.addEdge(edge);
		NetworkConstructor.cloneRow(parentNetwork.getRow(edge), subnetwork.getRow(edge));
		subnetwork.getRow(edge).set(CyNetwork.SELECTED, false);
	}

	private CyEdge addEdge(String nodeName1, String nodeName2) {
		return addEdge(nodeName1, nodeName2, expertIntersectionNetwork);
	}

	private CyEdge addEdge(String nodeName1, String nodeName2, CyNetwork network) {
		CyNode node1 = groupNodes.get(nodeName1);
		CyNode node2 = groupNodes.get(nodeName2);

		return addEdge(node1, node2, network);		
	}

	private CyEdge addEdge(CyNode node1, CyNode node2, CyNetwork network) {

		if((node1  == null) || (node2 == null)) {
			return null; 
		}

		String nodeName1 = DataUtils.getNodeName(network, node1);
		String nodeName2 = DataUtils.getNodeName(network, node2);

		// The edge is directed and named source - target from the names in network;
		// aggregateSelectedNodes parses this form back.
		CyEdge edge = network.addEdge(node1, node2, true);
		CyRow edgeRow = network.getDefaultEdgeTable().getRow(edge.getSUID());
		String edgeName = nodeName1+INTERACTION_SYMBOL+nodeName2;
		edgeRow.set(CyNetwork.NAME, edgeName);
		return edge;
	}

	private String getGroupDescr(ArrayList<String> expertList) {
		String groupDescr=null;
		// Several experts give their sorted ID list, such as [0, 2]; one expert gives i:name, such
		// as 1:B; no expert gives null.
		if(expertList.size()>1) {
			ArrayList<Integer> expertIDList = getExpertsByIDList(expertList);
			groupDescr = expertIDList.toString();
		} else if(expertList.size()==1) {
			groupDescr = getSingleExpertName(expertList.get(0));
		}
		return groupDescr;
	}

	private String getGroupID(String groupDescr) {
		// 1:B yields 1, and [0, 2] yields 0, 2.
		if(isSinglePathwayName(groupDescr)) {
			return groupDescr.substring(0, groupDescr.indexOf(EXPERT_SUBEXPERT_DELIMITER));
		}
		return groupDescr.substring(groupDescr.indexOf("[")+1,groupDescr.indexOf("]") );
	}


	private Vector<String> getGroupIDs(String groupDescr) {
		groupDescr = getGroupID(groupDescr);
		// Spaces are removed before splitting, so [0, 2] becomes the IDs 0 and 2.
		groupDescr = groupDescr.replaceAll(" ", "");
		String[] groupIdsA = groupDescr.split(",");
		Vector<String> groupIds = new Vector<String>(Arrays.asList(groupIdsA));
		return groupIds;
	}

	private boolean isSinglePathwayName(String groupDescr) {
		// Only single-expert names contain the delimiter, since multi-expert names are plain ID
		// lists.
		if(groupDescr.contains(EXPERT_SUBEXPERT_DELIMITER)) {
			return true;
		}
		return false;
	}


	private String getSingleExpertName(String expertName) {
		// An expert name not among the sorted set names yields null.
		if(origExpertSetsNames.contains(expertName)) {
			return getSingleExpertName(expertName, origExpertSetsNames.indexOf(expertName));
		}
		return null;
	}

	private String getSingleExpertName(String expertName, int i) {
		return i+EXPERT_SUBEXPERT_DELIMITER+expertName;
	}

	private ArrayList<Integer> getExpertsByIDList(ArrayList<String> expertList) {
		ArrayList<Integer> expertIDList = new ArrayList<Integer>();
		for(String expert: expertList) {
			expertIDList.add(origExpertSetsNames.indexOf(expert));
		}
		// Sorting makes the description independent of the order in which a node's experts were
		// collected, so the same set always names the same group.
		Collections.sort(expertIDList);
		return expertIDList;
	}


	private static HashMap<String, ArrayList<String>> getNode2ExpertsMapping(Map<String, ArrayList<String>> selectedExpertSets) {
		HashMap<String, ArrayList<String>> node2expertsMapping = new HashMap<String, ArrayList<String>>();
		for(Map.Entry<String, ArrayList<String>> entry: selectedExpertSets.entrySet()) {
			for(String nodeID:entry.getValue()) {
				if(!node2expertsMapping.containsKey(nodeID)) {
					node2expertsMapping.put(nodeID, new ArrayList<String>());
				}
				// A node listed twice under one expert appears twice in its list.
				node2expertsMapping.get(nodeID).add(entry.getKey());			
			}
		}
		return node2expertsMapping;
	}



	/**
	 * Import experts of current network and assign them to edges and nodes.
	 * Additionally, subexperts of current experts are imported from predefined directory.
	 * 
	 * @param edgeExpertFile
	 * @param commonAttrsFolder
	 * @param curNetworkViews
	 * 
	 * @return list of all imported global experts 
	 */
	public Vector<String> importExperts(File edgeExpertFile, String commonAttrsFolder, Set<CyNetworkView> curNetworkViews) {

		if(edgeExpertFile != null) {
			// The edge experts file is read first, because the binary columns below look up the
			// expertsMap it fills.
			importExperts(edgeExpertFile, curNetworkViews, false); // import expert with assigned experts.eda-file
		}

		Vector<String> expertSubList = importExperts(commonAttrsFolder, curNetworkViews); // import subexperts from attribute files
		String doiExpertCoverageCol = getDoIExpertCoverageFctName();

		// update expert columns for current network
		for(CyNetworkView networkView: curNetworkViews) {			
			if((networkView == null) || (DataUtils.isExpertsIntersectionNetworkView(networkView, true))) {				
				continue;   
			}			
			addExpertsAnnotToNetworkTable(networkView);
			if(edgeExpertFile != null) {
				// Binary values are written only when an edge file was given, and only for expert
				// names that also come from the attribute files.
				addBinaryExpertsToNetworkTable(networkView, expertSubList);
			}			
			// This runs after the binary pass and keeps its positive values wherever the attribute
			// files give 0.
			addNumericalExpertsToNetworkTable(networkView, expertSubList);
			// Coverage is computed last, since it counts the expert values written above.
			createExpertsCoverageColumns(networkView, expertSubList, doiExpertCoverageCol);			
		}
		availDoIExpertCoverageFct = doiExpertCoverageCol;
		return expertSubList;
	}



	private void createExpertsCoverageColumns(CyNetworkView networkView, Vector<String> expertList, String doiExpertCoverageCol) {

		addExpertToCyTables(networkView, EXPERT_COVERAGE_COLUMN, Integer.class);
		addExpertToCyTables(networkView, doiExpertCoverageCol, Double.class);
		CyNetwork network = networkView.getModel();

		// Coverage is normalised as (ln c + 1) / (ln n + 1) for c covering experts out of n. With
		// n = 8 the divisor is about 3.08: c = 1 gives 0.32, c = 2 gives 0.55, c = 8 gives 1, and
		// c = 0 gives 0. With an empty expert list the divisor is negative infinity.
		double maxCoverage = expertList.size();
		maxCoverage = Math.log(maxCoverage)+1;

		Collection<View<CyNode>> nodeViews = networkView.getNodeViews();

		for(View<CyNode> nodeView: nodeViews) {
			CyNode node = nodeView.getModel();
			CyRow nodeRow = network.getRow(node);
			int coverage=0;
			for(String expert: expertList) {
				int value = nodeRow.get(expert, Integer.class);
				if(value>0) {
					coverage++;
				}
			}
			double coverageD = 0;
			if(coverage>0) {
				coverageD = Math.log(coverage)+1;
			}

			double normCov= coverageD/maxCoverage;
			nodeRow.set(doiExpertCoverageCol, normCov);
			nodeRow.set(EXPERT_COVERAGE_COLUMN, coverage);
		}

		Collection<View<CyEdge>> edgeViews = networkView.getEdgeViews();

		for(View<CyEdge> edgeView: edgeViews) {
			CyEdge edge = edgeView.getModel();
			CyRow edgeRow = network.getRow(edge);
			int coverage=0;
			for(String expert: expertList) {
				int value = edgeRow.get(expert, Integer.class);
				if(value>0) {
					coverage++;
				}
			}
			double coverageD=0;
			if(coverage>0) {
				coverageD = Math.log(coverage)+1;
			}
			double normCov= coverageD/maxCoverage;
			edgeRow.set(doiExpertCoverageCol, normCov);
			edgeRow.set(EXPERT_COVERAGE_COLUMN, coverage);
		}
	}



	private void addBinaryExpertsToNetworkTable(CyNetworkView networkView, Vector<String> expertList) { 

		for(String expert: expertList) {
			addExpertToCyTables(networkView, expert, Integer.class);
		}

		CyNetwork network = networkView.getModel();
		Collection<View<CyEdge>> edgeViews = networkView.getEdgeViews();

		for(View<CyEdge> edgeView: edgeViews) {
			CyEdge edge = edgeView.getModel();
			CyRow edgeRow = network.getRow(edge);

			CyNode node1 = edge.getSource();
			CyNode node2 = edge.getTarget();
			CyRow node1Row = network.getRow(node1);
			CyRow node2Row = network.getRow(node2);

			String node1Name = node1Row.get(CyNetwork.NAME, String.class);
			String node2Name = node2Row.get(CyNetwork.NAME, String.class); 

			String edgeName = node1Name+INTERACTION_SYMBOL+node2Name;

			for(String expert: expertList) {
				int value=0; // no expert exists
				// expertsMap holds both directions of every edge, so the lookup by source - target
				// matches however the file wrote the pair.
				if(expertsMap.containsKey(edgeName) && expertsMap.get(edgeName).contains(expert)) {
					value=1; // some expert exists			
				}
				setBinaryIntExpertValue(expert, edgeRow, node1Row, node2Row, value);
			}
		}

		Collection<View<CyNode>> nodeViews = networkView.getNodeViews();
		for(View<CyNode> nodeView: nodeViews) {
			CyNode node = nodeView.getModel();
			CyRow nodeRow = network.getRow(node);

			// Nodes without any edge still get 0, so later unboxing finds a value.
			for(String expert: expertList) {
				if(nodeRow.get(expert, Integer.class)==null) {
					nodeRow.set(expert, 0);		
				}
			}
		}
	}

	private void addExpertsAnnotToNetworkTable(CyNetworkView networkView) { 

		CyNetwork network = networkView.getModel();		
		CyTable nodeTable = network.getDefaultNodeTable();
		if(nodeTable.getColumn(EXPERT_ANNOT_COLUMN)==null) {
			nodeTable.createColumn(EXPERT_ANNOT_COLUMN, String.class, false);
		}
		CyTable edgeTable = network.getDefaultEdgeTable();
		if(edgeTable.getColumn(EXPERT_ANNOT_COLUMN)==null) {
			edgeTable.createColumn(EXPERT_ANNOT_COLUMN, String.class, false);
		}

		HashMap<String, ArrayList<String>> nodeAnnotations = new HashMap<String, ArrayList<String>>(); 
		System.out.println(expertNodeAttrMap.keySet().toString());

		Collection<View<CyNode>> nodeViews = networkView.getNodeViews();
		for(View<CyNode> nodeView: nodeViews) {
			CyNode node = nodeView.getModel();
			CyRow nodeRow = network.getRow(node);

			String nodeName = nodeRow.get(CyNetwork.NAME, String.class);
			ArrayList<String> annotations = new ArrayList<String>();
			// A node's annotation is the sorted set of distinct sub-expert labels over all
			// experts.
			for(String expert: expertNodeAttrMap.keySet()) {
				if(expertNodeAttrMap.get(expert).containsKey(nodeName)) {
					Vector<String> subexperts =  expertNodeAttrMap.get(expert).get(nodeName);
					for(String subexpert: subexperts) {
						String annot = DataUtils.getSubExpertLabel(expert, subexpert);
						if(!annotations.contains(annot)) {
							annotations.add(annot);
						}
					}					
				}
			}
			Collections.sort(annotations);
			String annotationDescr = DataUtils.getStringFromArrayList(annotations);
			nodeRow.set(EXPERT_ANNOT_COLUMN, annotationDescr);	

			String htmlAnnot = DataUtils.getHtmlDescriptionFromArrayList(annotations);
			// add tooltip to node
			nodeView.setVisualProperty(BasicVisualLexicon.NODE_TOOLTIP, htmlAnnot); // TODO: try tooltip manager ?
			nodeView.setLockedValue(BasicVisualLexicon.NODE_TOOLTIP, htmlAnnot); // locked so that it will never be overruled by some other apps

			if(annotations.size()==0) {
				nodeName = nodeName+"";
				for(String expert: expertNodeAttrMap.keySet()) {
					expertNodeAttrMap.get(expert).containsKey(nodeName);
				}
			}
			nodeAnnotations.put(nodeName, annotations);			
		}

		Collection<View<CyEdge>> edgeViews = networkView.getEdgeViews();


		for(View<CyEdge> edgeView: edgeViews) {
			CyEdge edge = edgeView.getModel();
			CyRow edgeRow = network.getRow(edge);

			CyNode node1 = edge.getSource();
			CyNode node2 = edge.getTarget();
			// Self-loops are skipped, so their annotation and tooltip stay unset.
			if(node1.equals(node2)) {
				continue;
			}
			CyRow node1Row = network.getRow(node1);
			CyRow node2Row = network.getRow(node2);

			String node1Name = node1Row.get(CyNetwork.NAME, String.class);
			String node2Name = node2Row.get(CyNetwork.NAME, String.class); 

			ArrayList<String> annotations = new ArrayList<String>();
			// When both ends are known, an edge gets the shared labels: {a, b} and {b, c} give
			// {b}. When only one end is known, it gets that end's labels.
			if(nodeAnnotations.containsKey(node1Name)) {
				annotations.addAll(nodeAnnotations.get(node1Name));
				if(nodeAnnotations.containsKey(node2Name)) {	
					annotations.retainAll(nodeAnnotations.get(node2Name));
				}
			} else if(nodeAnnotations.containsKey(node2Name)) {
				annotations.addAll(nodeAnnotations.get(node2Name));
			} 

			Collections.sort(annotations);
			String annotationDescr = DataUtils.getStringFromArrayList(annotations);
			edgeRow.set(EXPERT_ANNOT_COLUMN, annotationDescr);	

			String htmlAnnot = DataUtils.getHtmlDescriptionFromArrayList(annotations);
			// add tooltip to edge
			edgeView.setVisualProperty(BasicVisualLexicon.EDGE_TOOLTIP, htmlAnnot); // TODO: try tooltip manager ?
			edgeView.setLockedValue(BasicVisualLexicon.EDGE_TOOLTIP, htmlAnnot); // locked so that it will never be overruled by some other apps
		}
	}


	private void addNumericalExpertsToNetworkTable(CyNetworkView networkView, Vector<String> expertList) { 

		for(String expert: expertList) {
			addExpertToCyTables(networkView, expert, Integer.class);
		}

		CyNetwork network = networkView.getModel();
		Collection<View<CyNode>> nodeViews = networkView.getNodeViews();

		for(View<CyNode> nodeView: nodeViews) {
			CyNode node = nodeView.getModel();
			CyRow nodeRow = network.getRow(node);

			String nodeName = nodeRow.get(CyNetwork.NAME, String.class);

			for(String expert: expertList) {
				int value=0; // no expert exists // 0 means pathway could have been imported but was not included
				// expertNodeAttrMap must hold every expert in expertList; importExperts passes
				// exactly its keys.
				if(expertNodeAttrMap.get(expert).containsKey(nodeName)) {
					value=expertNodeAttrMap.get(expert).get(nodeName).size(); // some expert exists
				}
				// set attribute value for cur. node
				if((value>0) || (nodeRow.get(expert, Integer.class) == null)) { // set value if at least one expert exists or if no value has been set so far
					nodeRow.set(expert, value);		
				}
			}
		}

		Collection<View<CyEdge>> edgeViews = networkView.getEdgeViews();

		for(View<CyEdge> edgeView: edgeViews) {
			CyEdge edge = edgeView.getModel();
			CyRow edgeRow = network.getRow(edge);

			CyNode node1 = edge.getSource();
			CyNode node2 = edge.getTarget();
			if(node1.equals(node2)) {
				for(String expert: expertList) {
					if(edgeRow.get(expert, Integer.class) == null) {
						edgeRow.set(expert, 0); // a self-loop shares no expert
					}
				}
				continue;
			}
			CyRow node1Row = network.getRow(node1);
			CyRow node2Row = network.getRow(node2);

			String node1Name = node1Row.get(CyNetwork.NAME, String.class);
			String node2Name = node2Row.get(CyNetwork.NAME, String.class); 

			for(String expert: expertList) {
				Vector<String> node1V = new Vector<String>(); 
				Vector<String> node2V = new Vector<String>();
				if(expertNodeAttrMap.get(expert).containsKey(node1Name)) {
					// copy so that the stored subexperts are not modified by retainAll
					node1V = new Vector<String>(expertNodeAttrMap.get(expert).get(node1Name));
				} 
				if(expertNodeAttrMap.get(expert).containsKey(node2Name)) {
					node2V = expertNodeAttrMap.get(expert).get(node2Name);
				} 

				// The value is the number of shared subexperts; {x, y} and {y, z} give 1.
				node1V.retainAll(node2V);				
				int value = node1V.size();
				if((value>0) || (edgeRow.get(expert, Integer.class) == null)) { // set value if at least one expert exists or if no value has been set so far
					edgeRow.set(expert, value);
				}			
			}
		}
	}


	private Vector<String> importExperts(String commonAttrsFolder, Set<CyNetworkView> curNetworkViews) { 

		boolean success = loadNodeAttributes(commonAttrsFolder);
		if(!success) {
			return new Vector<String>();
		}
		// The experts are the names taken from the files, already carrying the E*- prefix.
		Vector<String> importedExperts = new Vector<String>(expertNodeAttrMap.keySet());		
		return importedExperts;		
	}

	private void loadAttributes(String filename, String dataFileDirectory) { 
		BufferedReader br = null;
		String expertName = null;
		String currentLine = null;


		try {
			Map<String, Vector<String>> nodeAttMap = new HashMap<String, Vector<String>>();

			br = new BufferedReader(new FileReader(dataFileDirectory+File.separator+filename));

			// First line has the expert name.
			String expertLine = br.readLine();
			if(expertLine == null) {
				return; // empty file: no expert
			}
			// The expert name is the text of the first line before the first Names, with E*-
			// added; PathNames becomes E*-Path.
			String[] lineArray = expertLine.split("Names");
			expertName = lineArray[0];
			expertName = getExpertIdentifier(expertName);

			while ((currentLine = br.readLine()) != null) {
				String[] currentLineArray = currentLine.split(ATTRIBUTE_PRIMER);
				String currentNodeName = currentLineArray[0];

				// A node with no value, or with a value of at most one character, is kept with
				// zero subexperts.
				if(currentLineArray.length==1) {
					nodeAttMap.put(currentNodeName, new Vector<String>()); // node has no subexperts
					continue;
				}
				if(currentLineArray.length>2) {
					System.out.println("This may be an error: currentLineArray.size() > 2: \n"+currentLine+"\nFile:"+dataFileDirectory+File.separator+filename);
				}

				if(currentLineArray[1].length()>1) {

					// The value is trimmed and split on /// with any surrounding spaces, so x ///
					// y gives x and y.
					String[] attrArray = currentLineArray[1].trim().split("\\s*"+ATTRIBUTE_FILE_LIST_DELIMITER+"\\s*");
					Vector<String> subExperts = new Vector<String>(Arrays.asList(attrArray));

					nodeAttMap.put(currentNodeName, subExperts);			
				} else {
					nodeAttMap.put(currentNodeName, new Vector<String>()); 
				}
			}

			// Add all expert names and associated nodes to the node's map.
			if((expertName != null) && (expertName.length()>0)) {
				// A later file with the same expert name replaces the earlier node map.
				expertNodeAttrMap.put(expertName, nodeAttMap);
			}

		} catch (java.io.FileNotFoundException e) {
			try {
				System.out.println("FileNotFound: "+ e.getMessage());
			} catch (java.lang.NoClassDefFoundError ncdfe) {
				System.err.println("A FileNotFoundException has been caught while running DoIBrowser outside of the Cytoscape environment.");
				e.printStackTrace();
			}	
		} catch (IOException e) {				
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Collects the names of all files in the data file directory that end with the given suffix.
	 * 
	 * 
	 */
	public static Set<String> getNodeIdsFilenames(String dataFileDirectory, String nodeFileNameSuffix) { 
		System.out.println("Searching for nodeIDs.txt files in directory: "+ dataFileDirectory);
		File myDir = new File(dataFileDirectory);
		// Only bare file names are returned, and the caller joins them with the directory. A
		// missing or empty directory gives an empty set.
		String[] allFileNames = myDir.list();

		Set<String> myFilenames = new HashSet<String>();
		if( (allFileNames==null) || (allFileNames.length==0)) {
			try {		
				System.out.println("Searching for attribute (nodeIDs.txt) files for the CommonAttributes plugin in: "+ dataFileDirectory
						+ " Cannot find any files in that directory. Please make sure this directory exists, "
						+ "and the attribute files are located inside.");
			} catch (java.lang.NoClassDefFoundError ncdfe) {
				System.err.println("Searching for attribute (nodeIDs.txt) files for the CommonAttributes plugin in: "+ dataFileDirectory
						+" Cannot find any files in that directory. Please make sure this directory exists, and the attribute files are located inside.");
			}		
		} else {
			for (String aFilename : allFileNames) {
				if(aFilename.endsWith(nodeFileNameSuffix)) {
					myFilenames.add(aFilename);
				}
			}
		}
		return myFilenames;
	}


	/**
	 * Loads file with (sub)expert names and nodes associated with them.
	 * Returns true if at least one experts file could be found.
	 * 
	 * @param commonAttrsFolder
	 * @return
	 */
	public boolean loadNodeAttributes(String commonAttrsFolder) { 

		// Each call starts from an empty map, so experts from earlier loads are dropped.
		expertNodeAttrMap = new HashMap<String, Map<String, Vector<String>>>();

		// Only files ending in .names.noa are loaded. The result is true once any file matches,
		// even if none of them parses.
		Set<String> nodeIdsFilenames = getNodeIdsFilenames(commonAttrsFolder, NODE_ANNOTATION_FILE_NAME_SUFFIX);
		if(nodeIdsFilenames.size()>0) {
			for(String nodeFile:nodeIdsFilenames) {
				System.out.println("Loading node attributes: "+nodeFile);
				loadAttributes(nodeFile, commonAttrsFolder);
			}
		} else {
			try{
				System.out.println("WARNING -- No attribute (.nodeIDs.txt) files detected in directory: "+ commonAttrsFolder +" Please ensure this is the attribute file directory you "
						+ "would like to use.");			
			} catch (java.lang.NoClassDefFoundError ncdfe){
				System.err.println("Searching for attribute (nodeIDs.txt) files for the CommonAttributes plugin in: "+ commonAttrsFolder
						+ " Cannot find any files in that directory. Please make sure this directory exists, and the attribute files are located inside.");
			}
			return false;
		} 
		return true;
	}



	/**
	 * Loads experts of edges and expert weights from the given edgeExpertFile.
	 *
	 * @param edgeExpertFile
	 * @param curNetworkViews
	 * @param addDataToTable
	 * @return list of all experts found in the file
	 */
	private Vector<String> importExperts(File edgeExpertFile, Set<CyNetworkView> curNetworkViews, boolean addDataToTable) {

		// A missing file returns null and leaves the previous expertRanking and expertsMap in
		// place.
		if((edgeExpertFile == null) || !edgeExpertFile.exists()) {
			return null;
		}
		expertRanking = new HashMap<String, Double>();
		expertsMap = new HashMap<String, Vector<String>>();
		Vector<String> globalExpertList = new Vector<String>();


		try (BufferedReader bufRdr = new BufferedReader(new FileReader(edgeExpertFile))) {
			String line;
			while ((line = bufRdr.readLine()) != null) {

				// Lines without the = separator are treated as weight lines.
				if(!line.contains(ATTRIBUTE_PRIMER)) {
					extractExpertWeight(line);
					continue;
				}
				String[] components = line.split(ATTRIBUTE_PRIMER);
				if(components.length < 2) {
					continue; // edge without experts
				}

				String edgeName = components[0];
				String[] expertsList = components[1].split(ATTRIBUTE_FILE_LIST_DELIMITER);

				Pair<String> nodeNames = DataUtils.getNodesNamesOfEdge(edgeName); 
				String node1 = nodeNames.getFirst();
				String node2 = nodeNames.getSecond();

				// edges
				Vector<String> expertsListV = new Vector<String>();
				for(String expert: expertsList) {
					expertsListV.add(getExpertIdentifier(expert));
				}
				// register the experts for both edge directions
				expertsMap.put(node1 + INTERACTION_SYMBOL + node2, expertsListV);
				expertsMap.put(node2 + INTERACTION_SYMBOL + node1, expertsListV);

				// nodes
				for(String expert: expertsListV) {	
					// The list keeps experts in first-seen order without duplicates.
					if(!globalExpertList.contains(expert)) {
						globalExpertList.add(expert);
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {				
			e.printStackTrace();
		}	
		System.out.println(expertRanking.toString());
		return globalExpertList;
	}



	private void extractExpertWeight(String line) {
		String[] components = line.split(",");
		line = line+"";
		String expert;
		double weight;

		// Only lines with exactly four comma-separated fields count; field 1 is the expert and
		// field 3 the weight. A line a,Name,b,0.123456 stores 0.1235 under E*-Name.
		if(components.length != 4) {
			return; 
		}
		try { 	

			expert = components[1];
			weight = Double.valueOf(components[3]);		
			// Rounding keeps four decimals: 0.123456 becomes 0.1235. A weight that fails to parse
			// is printed and skipped.
			weight = Math.round(10000d*weight)/10000d; // round to 4 decimals
			expertRanking.put(getExpertIdentifier(expert), weight);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Every expert column and key carries this prefix; getOriginalExpertName strips it again.
	 */
	public static String getExpertIdentifier(String expert) {
		return "E*-"+expert;
	}


	private void addExpertToCyTables(CyNetworkView curNetworkView, String expert, Class<? extends Object> classT) {
		addColumnToEdgeTable(curNetworkView, expert, classT);
		addColumnToNodeTable(curNetworkView, expert, classT);
	}

	private void addColumnToNodeTable(CyNetworkView curNetworkView, String column, Class<? extends Object> classT) {		
		CyTable nodeTable = curNetworkView.getModel().getDefaultNodeTable();

		// An existing column is kept even if its type differs from classT.
		if(nodeTable.getColumn(column) == null){
			nodeTable.createColumn(column, classT, false);
		}
	}

	private void addColumnToEdgeTable(CyNetworkView curNetworkView, String column, Class<? extends Object> classT) {
		CyTable edgeTable = curNetworkView.getModel().getDefaultEdgeTable();
		if(edgeTable.getColumn(column) == null){
			edgeTable.createColumn(column, classT, false);
		}
	}

	private void setBinaryIntExpertValue(String expertName, CyRow curEdgeRow,  CyRow node1Row, CyRow node2Row, int value) {
		curEdgeRow.set(expertName, value);
		//TODO: Figure this out to support CumulativeExpertWeight.  	
		if(node1Row.get(expertName, Integer.class) == null || node1Row.get(expertName, Integer.class) == 0){
			node1Row.set(expertName, value);
		}
		if(node2Row.get(expertName, Integer.class) == null || node2Row.get(expertName, Integer.class) == 0){
			node2Row.set(expertName, value);
		}
	}

}
