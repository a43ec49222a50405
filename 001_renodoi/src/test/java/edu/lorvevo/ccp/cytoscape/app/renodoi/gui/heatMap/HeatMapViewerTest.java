package edu.lorvevo.ccp.cytoscape.app.renodoi.gui.heatMap;

import static org.junit.Assert.assertEquals;

import edu.lorvevo.ccp.cytoscape.app.renodoi.io.ExperimentalDataLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.ColorScales;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.clustering.HierarchicalClusterer;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.standin.TableFactory;
import org.junit.Test;

public class HeatMapViewerTest {

	private final Vector<String> sortingColumns = new Vector<String>(Arrays.asList("treatment"));
	private CyTable table;
	private HierarchicalClusterer clusterer;

	/** clusters lfc of genes A and B in s1 (mock) and s2 (nutlin), as RenodoiPanel does for a heat map on its first measure */
	private void cluster(double[]... values) {
		table = new TableFactory().createTable(ExperimentalDataLoader.TABLE_TITLE_PREFIX + "data.csv",
				ExperimentalDataLoader.IDENTIFIER_COLUMN, String.class, true, true);
		table.createColumn("treatment", String.class, false);
		for (String column : new String[] { "A.lfc", "B.lfc", "A.abund", "B.abund" })
			table.createColumn(column, Double.class, false);
		for (int i = 0; i < 2; i++) {
			CyRow row = table.getRow("s" + (i + 1));
			row.set("treatment", i == 0 ? "mock" : "nutlin");
			row.set("A.lfc", values[i][0]);
			row.set("B.lfc", values[i][1]);
			row.set("A.abund", values[i][2]);
			row.set("B.abund", values[i][3]);
		}
		List<String> genes = Arrays.asList("A", "B");
		ExperimentalDataLoader loader = new ExperimentalDataLoader();
		double[][] matrix = loader.readHeatMapValuesFromTable(table, genes, "lfc", sortingColumns, ExperimentalDataLoader.IDENTIFIER_COLUMN);
		clusterer = new HierarchicalClusterer(matrix, loader.getTree(), loader.getRowNames(), loader.getColumnNames());
		clusterer.clusterMatrix();
	}

	private static JComboBox<?> measureBox(HeatMapViewer viewer) {
		for (Component component : viewer.toolBar.getComponents())
			if (component instanceof JComboBox)
				return (JComboBox<?>) component;
		return null;
	}

	@Test
	public void switchedMeasureIsColouredOnItsOwnRange() {
		// The abund values are 0, 19, 9 and 4, so their range is [0, 19] and each cell's colour
		// fraction is its value / 19.
		cluster(new double[] { -2.8, 3.0, 0, 19 }, new double[] { 1.0, -1.0, 9, 4 });
		HeatMapViewer viewer = new HeatMapViewer("", clusterer.getSortedMatrixValues(), new Vector<String>(Arrays.asList(clusterer.getSortedRowNames())),
				new Vector<String>(Arrays.asList(clusterer.getSortedColumnNames())), null, 1, new Vector<String>(Arrays.asList("lfc", "abund")),
				clusterer.getSortedRowTree(), sortingColumns, table, ExperimentalDataLoader.IDENTIFIER_COLUMN);
		try {
			// Switching the measure must re-read the values and recolour them on the new measure's
			// own range.
			measureBox(viewer).setSelectedItem("abund");
			// on [0, 19]: 19 is full red, 9 half red (on the lfc range both would be full red)
			for (int i = 0; i < 2; i++)
				for (int j = 0; j < 2; j++)
					assertEquals(ColorScales.getColor4DivergingScale(4, (float) (viewer.matrixValues[i][j] / 19)), viewer.matrixCellColors[i][j]);
		} finally {
			viewer.dispose();
		}
	}

	/** a heat map restored on its second measure, whose values are all below -1 */
	@Test
	public void restoredHeatMapShowsItsMeasureAndNegativeValuesInBlue() {
		// The lfc values -3, -2, -1 and -2 are all negative, so the scale runs from -3 (full blue,
		// -1) up to -1 (white, 0).
		cluster(new double[] { -3.0, -2.0, 0, 19 }, new double[] { -1.0, -2.0, 9, 4 });
		HeatMapViewer viewer = new HeatMapViewer("", clusterer.getSortedMatrixValues(), new Vector<String>(Arrays.asList(clusterer.getSortedRowNames())),
				new Vector<String>(Arrays.asList(clusterer.getSortedColumnNames())), null, 1, new Vector<String>(Arrays.asList("abund", "lfc")),
				null, new ArrayList<String>(), clusterer.getSortedRowTree(), sortingColumns, table, "lfc", ExperimentalDataLoader.IDENTIFIER_COLUMN);
		try {
			viewer.drawPanel.updateScreenBuffer();
			assertEquals("lfc", measureBox(viewer).getSelectedItem());
			// s1 (-3, -2) and s2 (-1, -2): the lowest value is full blue, the highest white
			assertEquals(ColorScales.getColor4DivergingScale(4, -1f), viewer.matrixCellColors[0][0]);
			assertEquals(ColorScales.getColor4DivergingScale(4, 0f), viewer.matrixCellColors[1][0]);

			// a click on a heat map of no RenoDoI panel only clears the selection
			viewer.selectedColumnNames.add("A");
			((HeatMapViewer.HeatMapMatrixPanel) viewer.drawPanel).mouseReleased(new MouseEvent(viewer.drawPanel, MouseEvent.MOUSE_RELEASED,
					0, 0, 1, 1, 1, false));
			assertEquals(0, viewer.selectedColumnNames.size());
		} finally {
			viewer.dispose();
		}
	}
}
