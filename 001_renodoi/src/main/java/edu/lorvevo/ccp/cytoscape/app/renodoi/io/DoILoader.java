package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.DataUtils;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.BidirectionalHashMap;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.Pair;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.util.swing.FileChooserFilter;
import org.cytoscape.view.model.CyNetworkView;

/**
 * This class provides functionalities to load a geneID2Symbol file and/or DoI-file.
 * The first line of the geneID2Symbol file is skipped as header; every further line
 * that does not consist of exactly two columns is skipped as well.
 *
 */
public class DoILoader
{
	public enum DoiSourceType{
		NODE,
		EDGE
	};

	public enum DoiValueCombType {
		MIN,
		AVG,
		MAX,
		SUM,
		AND,
		OR
	};

	private BidirectionalHashMap<String, String> geneId2StringMapping = null;
	public static final String INTERACTION_SYMBOL = " - ";
	public static final String GENE_SYMBOL_COLUMN = "GeneSymbol";

	public DoILoader(File geneId2SymbolFile, CyNetworkView mainNetworkView){
		this.geneId2StringMapping = new BidirectionalHashMap<String, String>();
		// With a file, the mapping comes from it and is also written into the GeneSymbol column.
		// Without a file, it is read back from that column if present.
		if(geneId2SymbolFile != null)
			this.extractGeneId2SymbolMapping(geneId2SymbolFile, mainNetworkView);
		else
			this.extractGeneId2SymbolMapping(mainNetworkView);
	}

	public static DoiSourceType haveUserSelectDoiSourceType(CySwingApplication desktopApp, File doiFile){
		String doiFctName = doiFile.getName();
		// The extension is cut only when a dot follows the first character: "scores.csv" gives
		// "scores", but ".csv" stays whole.
		if(doiFctName.lastIndexOf('.') > 0)
			doiFctName = doiFctName.substring(0, doiFctName.lastIndexOf('.'));

		Object[] options = {"Nodes", "Edges"};
		int choice = JOptionPane.showOptionDialog(desktopApp.getJFrame(),
				"Does the chosen DoI function:\n" +
						"     " + doiFctName + "\n" +
						"describe the interesting of nodes or edges?",
		    "Choose source of DoI values",
		    JOptionPane.YES_NO_CANCEL_OPTION,
		    JOptionPane.QUESTION_MESSAGE,
		    null,
		    options,
		    options[1]);

		// Only the first button ("Nodes") selects NODE. "Edges", closing the dialog or any other
		// result gives EDGE, which is also the preselected button.
		DoiSourceType doiSource = DoiSourceType.EDGE;
		if(choice == 0)
			doiSource = DoiSourceType.NODE;

		return doiSource;
	}

	public static File haveUserSelectGeneId2SymbolFile(CySwingApplication desktopApp, FileUtilImpl fileUtil, String sessionPath) {
		List<FileChooserFilter> filters = getDoIFileFilters();
		File gene2SymbolFile = fileUtil.getFile(desktopApp.getJFrame(), "Select '*.geneID2Symbol.csv'-file...", FileUtilImpl.LOAD, sessionPath, null, filters);
		return gene2SymbolFile;
	}

	/**
	 * Retrieves the DoI file that is selected by the user and returns it as a single
	 * element array
	 *
	 * @return single element array that contains the user selected DoI file
	 * (the element is null if no file was selected)
	 */
	public static File[] haveUserSelectDoIfiles(CySwingApplication desktopApp, FileUtilImpl fileUtil, String sessionPath){
		List<FileChooserFilter> filters = getDoIFileFilters();
		File selectedFile = fileUtil.getFile(desktopApp.getJFrame(), "Select DoI-file...", FileUtilImpl.LOAD, sessionPath, null, filters);
		// The array always has one element. Null is returned instead of an array when nothing was
		// chosen.
		File[] selectedFiles = {selectedFile};

        if(selectedFile != null && selectedFiles.length > 0)
        	return selectedFiles;
        return null;
	}

	/**
	 * opens a open-file dialog which can contain a single DoI file
	 *
	 * @return single element array that contains the selected DoI file, or null if no file was selected
	 */
	public static File[] haveUserSelectDoIfile(CySwingApplication desktopApp, FileUtilImpl fileUtil, String sessionPath){
		List<FileChooserFilter> filters = getDoIFileFilters();
		File selectedFile = fileUtil.getFile(desktopApp.getJFrame(), "Select DoI-file(s)...", FileUtilImpl.LOAD, sessionPath, null, filters);

        if(selectedFile == null)
        	return null;

		File [] selectedFiles = {selectedFile};
        return selectedFiles;
	}

	public static List<FileChooserFilter> getDoIFileFilters(){
		List<FileChooserFilter> filters = new ArrayList<FileChooserFilter>();
		// A single filter accepts all three extensions. Every file is still parsed as
		// comma-separated text.
		filters.add(new FileChooserFilter("comma separated file", new String[] { "txt", "csv", "xls" }));
		return filters;
	}

	public static String getDoIFunctionIdentifier(String expert){
		// For example, expert "A" gives "DoI*-A".
		return "DoI*-" + expert;
	}

	public static double combineDoiValues(ArrayList<Double> doiValues, DoiValueCombType doiComb){
		return combineDoiValues(doiValues, doiComb, true);
	}

	public static double combineDoiValues(ArrayList<Double> doiValues, DoiValueCombType doiComb, boolean includeZero){
		if(doiValues == null || doiValues.size() == 0)
			return 0;

		double combValue = 0;
		// Sorts the caller's list in place, so its order changes after this call. Null or empty
		// input yields 0. Only MIN, MAX and AVG produce a value here; the other types fall through
		// to 0.
		Collections.sort(doiValues);
		if(doiComb == DoiValueCombType.MIN){
			for(int i = 0; i < doiValues.size(); i++){
				// With includeZero false, zero and negative values are skipped. For [3, -1, 2],
				// MIN gives -1 with includeZero and 2 without. If no value is positive and
				// includeZero is false, the loop ends and 0 is returned.
				if(doiValues.get(i) > 0 || includeZero)
					return doiValues.get(i);
			}
		} else if(doiComb == DoiValueCombType.MAX){
			return doiValues.get(doiValues.size()-1);
		} else if(doiComb == DoiValueCombType.AVG){
			// AVG averages absolute values, so the sign is ignored: [3, -1, 2] gives (3+1+2)/3 =
			// 2, while MAX gives 3.
			for(int i = 0; i < doiValues.size(); i++)
					combValue += Math.abs(doiValues.get(i));
			combValue = combValue / doiValues.size();
		}
		return combValue;
	}

    public void updateGeneId2StringMapping(File geneId2SymbolFile, CyNetworkView mainNetworkView){
    	this.extractGeneId2SymbolMapping(geneId2SymbolFile, mainNetworkView);
    }

    public BidirectionalHashMap<String, String> getGeneId2StringMapping(){
    	return this.geneId2StringMapping;
    }

    /**
     * opens, reads and imports the DoI values as a DoI function by adding new columns to the network node/edge attribute tables.
     * If doiSourceType == EDGE then the DoI function is from edge to nodes. If doiSourceType == NODE then the DoI function
     * is from node to edge.
     */
    public boolean importDoIvalues(File doiFile, String doiFctName, Set<CyNetworkView> curNetworkViews, DoiSourceType doiSourceType){
    	// Any value other than EDGE, including null, takes the node-based path.
    	if(doiSourceType == DoiSourceType.EDGE)
    		return importEdgeBasedDoIvalues(doiFile, doiFctName, curNetworkViews);
    	else // doiSourceType == DoiSourceType.NODE
    		return importNodeBasedDoIvalues(doiFile, doiFctName, curNetworkViews);
    }

    /**
     * opens, reads and imports the DoI function as DoI values by adding new columns to the network node/edge attribute tables.
     * The DoI function is from edge to nodes. If no values could be read, nothing will happen.
     */
    private boolean importEdgeBasedDoIvalues(File doiFile, String doiFctName, Set<CyNetworkView> curNetworkViews){
    	// Values are matched against the network returned by getMainNetworkView only. The
    	// resulting maps are then written by name into every other view's network.
    	CyNetworkView mainNetworkView = DataUtils.getMainNetworkView(curNetworkViews);

		HashMap<String, Double> edgeDoiValues = this.importEdgeDoIvalues(doiFile, mainNetworkView.getModel());

		// Returns false and changes no table when nothing could be read or no line matched the
		// network.
		if(edgeDoiValues == null || edgeDoiValues.size() == 0)
			return false;

		// This function wasn't the input, so we need to create the mapping from edges to nodes
		HashMap<String, Double> nodeDoiValues = this.computeNodeDoIvalues(mainNetworkView.getModel(), edgeDoiValues);

		// Now the tables can be completed...
		for(CyNetworkView networkView : curNetworkViews){
			// Views for which isExpertsIntersectionNetworkView returns true are left without this
			// column.
			if(networkView != null && !DataUtils.isExpertsIntersectionNetworkView(networkView, true)){
				this.addDoIvaluesToCyTables(doiFctName, networkView.getModel(), nodeDoiValues, edgeDoiValues);
			}
		}

		return true;
    }

    /**
     * opens, reads and imports the DoI function as DoI values by adding new columns to the network node/edge attribute tables.
     * The DoI function is from node to edges. If no values could be read, nothing will happen.
     */
    private boolean importNodeBasedDoIvalues(File doiFile, String doiFctName, Set<CyNetworkView> curNetworkViews){
    	CyNetworkView mainNetworkView = DataUtils.getMainNetworkView(curNetworkViews);

		 HashMap<String, Double> nodeDoiValues = this.importNodeDoIvalues(doiFile, mainNetworkView.getModel());

			if(nodeDoiValues == null || nodeDoiValues.size() == 0)
				return false;

			// This function wasn't the input, so we need to create the mapping from nodes to edges
			HashMap<String, Double> edgeDoiValues = this.computeEdgeDoIvalues(mainNetworkView.getModel(), nodeDoiValues);

			// Now the tables can be completed...
			for(CyNetworkView networkView : curNetworkViews){
				if(networkView != null && !DataUtils.isExpertsIntersectionNetworkView(networkView, true)){
					this.addDoIvaluesToCyTables(doiFctName, networkView.getModel(), nodeDoiValues, edgeDoiValues);
				}
			}

			return true;
    }

    /**
     * Imports the DoI function as DoI values into a HashMap of node names as keys.
     */
    private HashMap<String, Double> importNodeDoIvalues(File doiFile, CyNetwork network){
    	CyTable nodeTable = network.getDefaultNodeTable();
        List<String> primaryNodeKeys = nodeTable.getColumn(CyNetwork.NAME).getValues(String.class);
        Collections.sort(primaryNodeKeys);

        try(BufferedReader bufRdr = new BufferedReader(new FileReader(doiFile))){
        	// The first line is a header and is never stored as data. A file with only a header
        	// yields an empty map, which the caller treats as failure.
        	String line = bufRdr.readLine();
        	if(line == null)
        		return null; // empty file
            String tokenizer = ",";
        	String[] lineContent = line.split(tokenizer);
        	if(lineContent.length < 2)
        		System.err.println("Node-based DoI-file doesn't have enough columns; order of expected columns is: gene, doiValue");

        	HashMap<String, Double> nodeDoiValues = new HashMap<String, Double>();
        	double value;
        	String node;

        	/**
        	 * This loop iterates through all remaining lines of the file.
        	 */
        	while ((line = bufRdr.readLine()) != null) {
        		lineContent = line.split(tokenizer);
        		if(lineContent.length < 2){
        			System.out.println("DoILoader:importNodeDoIvalues:: line: " + line + " skipped as it has no value.");
        			continue;
        		}

        		// Upper-cased but not trimmed, so it matches only upper-case node names with no
        		// surrounding spaces, unless the gene-id mapping translates it.
        		node = lineContent[0].toUpperCase();

        		// Try to assign the value to the node
        		try{
        			value = Double.valueOf(lineContent[1].trim());
        		} catch(NumberFormatException e){
        			System.out.println("DoILoader:importNodeDoIvalues:: line: " + line + " skipped as " + lineContent[1] + " is not of type double.");
        			continue;
        		}

        		// Check, if node is contained in network
        		if(!primaryNodeKeys.contains(node) && this.geneId2StringMapping.contains(node))
        			node = this.geneId2StringMapping.get(node);

        		if(!primaryNodeKeys.contains(node)){
        			System.out.println("DoILoader:importNodeDoIvalues:: line: " + line + " skipped as " + node + " not contained in network.");
        			continue;
        		}

        		// A later line for the same node overwrites the earlier value.
        		nodeDoiValues.put(node, value);
          	}

        	return nodeDoiValues;
        } catch (FileNotFoundException e) {
			System.err.println("Didn't manage to read DoI-file: " + doiFile);
			e.printStackTrace();
		} catch (IOException e) {
			System.err.println("Didn't manage to read DoI-file: " + doiFile);
			e.printStackTrace();
		}
		return null;
    }

    /**
     * Imports the DoI function as DoI values into a HashMap of edge names as keys.
     */
    private HashMap<String, Double> importEdgeDoIvalues(File doiFile, CyNetwork network){
    	CyTable nodeTable = network.getDefaultNodeTable();
        List<String> primaryNodeKeys = nodeTable.getColumn(CyNetwork.NAME).getValues(String.class);
        Collections.sort(primaryNodeKeys);

        HashMap<String, Double> edgeDoiValues = null;
        try(BufferedReader bufRdr = new BufferedReader(new FileReader(doiFile))){
        	// The first line is treated as a header and never stored as data. The column-count
        	// check on it only prints a warning; reading continues either way.
        	String line = bufRdr.readLine();
        	if(line == null)
        		return null; // empty file
        	String tokenizer = ",";
        	String[] lineContent = line.split(tokenizer);
        	if(lineContent.length < 3)
        		System.err.println("Edge-based DoI-file doesn't have enough columns; order of expected columns is: gene1, gene2, doiValue");

        	edgeDoiValues = new HashMap<String, Double>();
        	double value;
       		String source, target;

        	/**
        	 * This loop iterates through all interactions.
        	 */
        	while ((line = bufRdr.readLine()) != null) {
        		// String.split drops trailing empty fields, so "A,B," gives two fields and is
        		// skipped as having no value.
        		lineContent = line.split(tokenizer);
        		if(lineContent.length < 3){
        			System.out.println("DoILoader:importEdgeDoIvalues::line: " + line + " skipped as it has no value.");
        			continue;
        		}

        		// Names are upper-cased but not trimmed; only the value column is trimmed. A name
        		// therefore matches only a network name that is already upper case with no
        		// surrounding spaces, unless the gene-id mapping translates it.
        		source = lineContent[0].toUpperCase();
        		target = lineContent[1].toUpperCase();

        		// Try to assign the value to the edge
        		try{
        			value = Double.valueOf(lineContent[2].trim());
        		} catch(NumberFormatException e){
        			System.out.println("DoILoader:importEdgeDoIvalues::line: line: " + line + " skipped as " + lineContent[2] + " is not of type double.");
        			continue;
        		}

        		// Check, if nodes are contained in network
        		if(!primaryNodeKeys.contains(source) && this.geneId2StringMapping.contains(source))
        			source = this.geneId2StringMapping.get(source);

        		if(!primaryNodeKeys.contains(target) && this.geneId2StringMapping.contains(target))
        			target = this.geneId2StringMapping.get(target);

           		if(!primaryNodeKeys.contains(source)){
        			System.out.println("DoILoader:importEdgeDoIvalues::line: " + line + " skipped as " + source + " not contained in network.");
        			continue;
        		}
           		if(!primaryNodeKeys.contains(target)){
        			System.out.println("DoILoader:importEdgeDoIvalues::line: " + line + " skipped as " + target + " not contained in network.");
        			continue;
        		}

        		// The value is stored under both "A - B" and "B - A". A later line for the same
        		// pair, in either order, overwrites the earlier value.
        		String key = source + INTERACTION_SYMBOL + target;
    			edgeDoiValues.put(key, value);
    			key = target + INTERACTION_SYMBOL + source;
    			edgeDoiValues.put(key, value);
          	}

        } catch (FileNotFoundException e) {
			System.err.println("Didn't manage to read DoI-file: " + doiFile);
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			System.err.println("Didn't manage to read DoI-file: " + doiFile);
			e.printStackTrace();
			return null;
		}

        Vector<Double> values = new Vector<Double>(edgeDoiValues.values());
    	Collections.sort(values);

        return edgeDoiValues;
    }

    private HashMap<String, Double> computeEdgeDoIvalues(CyNetwork network, HashMap<String, Double> nodeDoiValues){
    	HashMap<String, Double> edgeDoiValues = new HashMap<String, Double>();
    	// We need to create the mapping from nodes to edges
    	CyTable edgeTable = network.getDefaultEdgeTable();
        List<CyRow> edgeTableRows = edgeTable.getAllRows();

    	for(CyRow edgeRow : edgeTableRows){
    		Pair<String> nodeNames = DataUtils.getNodesNamesOfEdge(network, edgeRow);
    		String source = nodeNames.getFirst();
    		String target = nodeNames.getSecond();

    		// Compute DoI values for edge
    		ArrayList<Double> doiValues = new ArrayList<Double>();
    		// An endpoint without a node value counts as 0.0. Combined with MIN, which includes
    		// zero, a missing endpoint caps the edge at 0: 0.7 with a missing endpoint gives 0.0,
    		// but -0.3 with a missing endpoint gives -0.3.
    		if(nodeDoiValues.containsKey(source))
    			doiValues.add(nodeDoiValues.get(source));
    		else
    			doiValues.add(0.0);
    		if(nodeDoiValues.containsKey(target))
    			doiValues.add(nodeDoiValues.get(target));
    		else
    			doiValues.add(0.0);
    		double value = combineDoiValues(doiValues, DoiValueCombType.MIN);

		    // Both orientations are stored, so later lookups succeed whichever way round an edge's
		    // nodes are reported.
		    String key = source + INTERACTION_SYMBOL + target;
    		edgeDoiValues.put(key, value);
    		key = target + INTERACTION_SYMBOL + source;
    		edgeDoiValues.put(key, value);
    	}

		return edgeDoiValues;
    }

    private HashMap<String, Double> computeNodeDoIvalues(CyNetwork network, HashMap<String, Double> edgeDoiValues){
    	HashMap<String, ArrayList<Double>> nodeDoiValuesList = new HashMap<String, ArrayList<Double>>();
    	// We need to create the mapping from edges to nodes
    	CyTable edgeTable = network.getDefaultEdgeTable();
        List<CyRow> edgeTableRows = edgeTable.getAllRows();

		CyTable nodeTable = network.getDefaultNodeTable();
        List<CyRow> nodeTableRows = nodeTable.getAllRows();

		for(CyRow edgeRow : edgeTableRows){
    		Pair<String> nodeNames = DataUtils.getNodesNamesOfEdge(network, edgeRow);
    		String source = nodeNames.getFirst();
    		String target = nodeNames.getSecond();

    		// Look up the DoI value of the edge
    		String edgeName = source + INTERACTION_SYMBOL + target;
    		double value;
    		// Only the source-to-target key is looked up. This finds every imported edge because
    		// importEdgeDoIvalues stores both orientations.
    		if(edgeDoiValues.containsKey(edgeName))
				value = Math.abs(edgeDoiValues.get(edgeName).doubleValue());
			else
				value = 0;

    		// Only edges with a nonzero value count toward a node, and their signs are dropped.
    		// Incident edges valued 0.4 and -0.9 give the node MAX(0.4, 0.9) = 0.9.
    		if(value > 0){
	    		if(!nodeDoiValuesList.containsKey(source))
	    			nodeDoiValuesList.put(source, new ArrayList<Double>());
	    		nodeDoiValuesList.get(source).add(value);

	    		if(!nodeDoiValuesList.containsKey(target))
	    			nodeDoiValuesList.put(target, new ArrayList<Double>());
	    		nodeDoiValuesList.get(target).add(value);
    		}
    	}

		// Compose values to hard assignments
    	HashMap<String, Double> nodeDoiValues = new HashMap<String, Double>();
    	// Every row of the node table gets an entry. Nodes touched by no nonzero edge get 0, so
    	// the result covers the whole network.
    	for(CyRow nodeRow : nodeTableRows){
    		String nodeName = nodeRow.get(CyNetwork.NAME, String.class);
    		double value = 0;
    		if(nodeDoiValuesList.containsKey(nodeName)){
	    		ArrayList<Double> doiValues = nodeDoiValuesList.get(nodeName);
	    		value = DoILoader.combineDoiValues(doiValues, DoiValueCombType.MAX);
    		} else
    			value = value + 0;

    		nodeDoiValues.put(nodeName, value);
    	}

		return nodeDoiValues;
    }

   /**
    * adds the specified DoI function to the corresponding node and edge tables by creating new columns.
    */
    private void addDoIvaluesToCyTables(String doiFctName, CyNetwork network, HashMap<String, Double> nodeDoiValues, HashMap<String, Double> edgeDoiValues){
        CyTable edgeTable = network.getDefaultEdgeTable();
        CyTable nodeTable = network.getDefaultNodeTable();
        List<CyRow> nodeTableRows = nodeTable.getAllRows();
        List<CyRow> edgeTableRows = edgeTable.getAllRows();

        // Check whether specific DoI function column is contained in the node table != null
        if(nodeTable.getColumn(doiFctName) == null)
        	nodeTable.createColumn(doiFctName, Double.class, false, 0.0);

        double value;
        for(CyRow nodeRow : nodeTableRows){
           	String nodeName = nodeRow.get(CyNetwork.NAME, String.class);
           	// Nodes of this network that are absent from the map get 0, so networks other than the
           	// main one still get a full column.
           	if(!nodeDoiValues.containsKey(nodeName)){
           		System.out.println("DoILoader:addDoIvaluesToCyTables:: warning: " + nodeName + "(" + this.geneId2StringMapping.get(nodeName) + ") was not contained in DoI function.");
           		value = 0;
           	} else
           		value = nodeDoiValues.get(nodeName);
           	nodeRow.set(doiFctName, value);
        }

        // Check whether specific DoI function column is contained in the edge table != null
       	if(edgeTable.getColumn(doiFctName) == null)
            	edgeTable.createColumn(doiFctName, Double.class, false, 0.0);
       	for(CyRow edgeRow : edgeTableRows){
       		Pair<String> nodeNames = DataUtils.getNodesNamesOfEdge(network, edgeRow);
       		String source = nodeNames.getFirst();
       		String target = nodeNames.getSecond();

       		String edgeName = source + INTERACTION_SYMBOL + target;
       		// Only source-to-target is looked up; both maps store both orientations. Edges with no
       		// entry get 0.0.
       		if(edgeDoiValues.containsKey(edgeName))
           		edgeRow.set(doiFctName, edgeDoiValues.get(edgeName));
       		else
           		edgeRow.set(doiFctName, 0.0);
       	}
    }

    /**
    * builds the geneId2GeneSymbol mapping from the GeneSymbol column of the node table, if that column exists.
    */
   private void extractGeneId2SymbolMapping(CyNetworkView mainNetworkView) {
        CyTable nodeTable = mainNetworkView.getModel().getDefaultNodeTable();
        // Without a GeneSymbol column, the mapping set up by the constructor stays empty.
        if(nodeTable.getColumn(GENE_SYMBOL_COLUMN) == null)
        	return;

       // Keys are node names exactly as stored in the network, not upper-cased.
       this.geneId2StringMapping = new BidirectionalHashMap<String, String>();
       List<CyRow> nodeTableRows = nodeTable.getAllRows();
       for(CyRow nodeRow : nodeTableRows){
    	   String nodeName = nodeRow.get(CyNetwork.NAME, String.class);
    	   String geneSymbol = nodeRow.get(GENE_SYMBOL_COLUMN, String.class);
    	   geneId2StringMapping.put(nodeName, geneSymbol);
       }

       System.out.println("DoILoader:extractGeneId2SymbolMapping:: " + this.geneId2StringMapping.toString());
   }

   /**
   * reads and imports the data content of the geneId2GeneSymbol file.
   */
  private void extractGeneId2SymbolMapping(File geneId2SymbolFile, CyNetworkView mainNetworkView) {
      // The old mapping is discarded first. After a read error, it holds only the lines read
      // before the failure.
      this.geneId2StringMapping = new BidirectionalHashMap<String, String>();
      BufferedReader bufRdr;
      try {
          bufRdr  = new BufferedReader(new FileReader(geneId2SymbolFile));
          // The first line is skipped as a header. cnt counts data lines, so cnt 1 is the line
          // after the header.
          String line = bufRdr.readLine();
          String tokenizer = ",";
          String[] lineContent;
          int cnt = 0;
          while ((line = bufRdr.readLine()) != null) {
              ++cnt;
              lineContent = line.split(tokenizer);
              // "A,B," also counts as two columns, because split drops trailing empty fields.
              if(lineContent.length != 2)
              	System.err.println("line " + cnt + " was skipped sa the number of entries is not equal to 2! line:" + line);
              else
              	geneId2StringMapping.put(lineContent[0].toUpperCase(), lineContent[1].toUpperCase());
          }
          bufRdr.close();
      } catch (FileNotFoundException e) {
          System.err.println("Didn't manage to read geneId2Symbol-file: " + geneId2SymbolFile);
          e.printStackTrace();
      } catch (IOException e) {
          System.err.println("Didn't manage to read geneId2Symbol-file: " + geneId2SymbolFile);
          e.printStackTrace();
      }

       // geneID2Symbol file is imported, so we add the mapping to the node attributes
       CyTable nodeTable = mainNetworkView.getModel().getDefaultNodeTable();
       // The column is created and filled even if reading the file failed.
       if(nodeTable.getColumn(GENE_SYMBOL_COLUMN) == null)
       	nodeTable.createColumn(GENE_SYMBOL_COLUMN, String.class, false);

       List<CyRow> nodeTableRows = nodeTable.getAllRows();
       for(CyRow nodeRow : nodeTableRows){
    	   String nodeName = nodeRow.get(CyNetwork.NAME, String.class);
    	   // Rows whose name is not a mapping key keep their current GeneSymbol value.
    	   if(geneId2StringMapping.containsKey(nodeName)){
        	   nodeRow.set(GENE_SYMBOL_COLUMN, geneId2StringMapping.get(nodeName));
    	   }
       }

       System.out.println("DoILoader:extractGeneId2SymbolMapping:: " + this.geneId2StringMapping.toString());
   }


}
