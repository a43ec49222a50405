package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap;

import static org.junit.Assert.assertEquals;

import edu.lorvevo.ccp.cytoscape.app.renodoi.io.ExperimentalDataLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.ColorScales;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.clustering.HierarchicalClusterer;

import java.awt.Component;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.standin.TableFactory;
import org.junit.Test;

public class HeatMapViewerTest {

	@Test
	public void switchedMeasureIsColouredOnItsOwnRange() {
		CyTable table = new TableFactory().createTable(ExperimentalDataLoader.TABLE_TITLE_PREFIX + "data.csv",
				ExperimentalDataLoader.IDENTIFIER_COLUMN, String.class, true, true);
		table.createColumn("treatment", String.class, false);
		for (String column : new String[] { "A.lfc", "B.lfc", "A.abund", "B.abund" })
			table.createColumn(column, Double.class, false);
		Object[][] rows = { { "s1", "mock", -2.8, 3.0, 0d, 19d }, { "s2", "nutlin", 1.0, -1.0, 9d, 4d } };
		for (Object[] values : rows) {
			CyRow row = table.getRow(values[0]);
			row.set("treatment", values[1]);
			row.set("A.lfc", values[2]);
			row.set("B.lfc", values[3]);
			row.set("A.abund", values[4]);
			row.set("B.abund", values[5]);
		}
		// as RenodoiPanel opens a heat map on the first measure
		List<String> genes = Arrays.asList("A", "B");
		Vector<String> sortingColumns = new Vector<String>(Arrays.asList("treatment"));
		ExperimentalDataLoader loader = new ExperimentalDataLoader();
		double[][] values = loader.readHeatMapValuesFromTable(table, genes, "lfc", sortingColumns, ExperimentalDataLoader.IDENTIFIER_COLUMN);
		HierarchicalClusterer clusterer = new HierarchicalClusterer(values, loader.getTree(), loader.getRowNames(), loader.getColumnNames());
		clusterer.clusterMatrix();
		HeatMapViewer viewer = new HeatMapViewer("", clusterer.getSortedMatrixValues(), new Vector<String>(Arrays.asList(clusterer.getSortedRowNames())),
				new Vector<String>(Arrays.asList(clusterer.getSortedColumnNames())), null, 1, new Vector<String>(Arrays.asList("lfc", "abund")),
				clusterer.getSortedRowTree(), sortingColumns, table, ExperimentalDataLoader.IDENTIFIER_COLUMN);
		try {
			for (Component component : viewer.toolBar.getComponents())
				if (component instanceof JComboBox)
					((JComboBox<?>) component).setSelectedItem("abund");
			// on [0, 19]: 19 is full red, 9 half red (on the lfc range both would be full red)
			for (int i = 0; i < 2; i++)
				for (int j = 0; j < 2; j++)
					assertEquals(ColorScales.getColor4DivergingScale(4, (float) (viewer.matrixValues[i][j] / 19)), viewer.matrixCellColors[i][j]);
		} finally {
			viewer.setVisible(false); // not disposed: a closed heat map tells its RenoDoI panel, which this test has not
		}
	}
}
