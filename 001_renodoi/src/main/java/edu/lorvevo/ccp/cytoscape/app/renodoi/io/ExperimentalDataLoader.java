package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.dataObjects.tree.Node;

import java.io.File;
import java.util.List;
import java.util.Vector;

import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.CyTableFactory;
import org.cytoscape.model.CyTableManager;

/**
 * Loads experimental data into a CyTable and reads the heat map values back from it
 */
public class ExperimentalDataLoader {

	public static File haveUserSelectExperimentalDataFile(CySwingApplication desktopApp, FileUtilImpl fileUtil, String sessionPath) {
		throw new UnsupportedOperationException("not yet");
	}

	public static boolean importExperimentalDataToCytable(File file, CyTable mainNetworkNodeTable, CyTableFactory tableFactory,
			CyTableManager tableManager, CySwingApplication desktopApp) {
		throw new UnsupportedOperationException("not yet");
	}

	public double[][] readHeatMapValuesFromTable(CyTable table, List<String> genes, String measure,
			Vector<String> sortingColumns, String labelColumn) {
		throw new UnsupportedOperationException("not yet");
	}

	public Node getTree() {
		throw new UnsupportedOperationException("not yet");
	}

	public String[] getRowNames() {
		throw new UnsupportedOperationException("not yet");
	}

	public String[] getColumnNames() {
		throw new UnsupportedOperationException("not yet");
	}
}
