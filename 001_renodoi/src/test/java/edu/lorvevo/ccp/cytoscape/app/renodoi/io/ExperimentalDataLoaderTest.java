package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import edu.lorvevo.ccp.cytoscape.app.renodoi.util.clustering.HierarchicalClusterer;

import java.awt.Window;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.Timer;

import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyTable;
import org.cytoscape.standin.NetworkFactory;
import org.cytoscape.standin.TableFactory;
import org.cytoscape.standin.TableManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests importing a CSV of experimental data into a table and reading it back as heat map values.
 */
public class ExperimentalDataLoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final TableManager tableManager = new TableManager();

	/** network 7157 (GeneSymbol tp53) and BRCA1 */
	private CyTable nodeTable() {
		CyNetwork network = new NetworkFactory().createNetwork();
		network.getDefaultNodeTable().createColumn(DoILoader.GENE_SYMBOL_COLUMN, String.class, false);
		network.getRow(network.addNode()).set(CyNetwork.NAME, "7157");
		network.getRow(network.getNodeList().get(0)).set(DoILoader.GENE_SYMBOL_COLUMN, "tp53");
		network.getRow(network.addNode()).set(CyNetwork.NAME, "BRCA1");
		return network.getDefaultNodeTable();
	}

	private boolean importFile(String content, CySwingApplication desktopApp) throws Exception {
		File file = folder.newFile("data.csv");
		Files.write(file.toPath(), content.getBytes());
		return ExperimentalDataLoader.importExperimentalDataToCytable(file, nodeTable(), new TableFactory(), tableManager, desktopApp);
	}

	@Test
	public void importsAndReadsHeatMapGroupedByTwoSortingColumns() throws Exception {
		// treatment is the only non-numeric column, so it alone becomes a String column. XYZ.expr
		// names no network gene.
		assertTrue(importFile("identifier,treatment,time,TP53.expr,BRCA1.expr,XYZ.expr\n" + "s1,drug,2,1.5,2.0,9\n"
				+ "s2,control,1,0.5,,9\n" + "s3,drug,1,3.0,1.0,9\n" + "s4,control,3,0.7,0.1,9\n", null));
		// JUnit makes a new instance per test, so this manager holds only the table just imported.
		CyTable table = tableManager.getAllTables(true).iterator().next();
		assertEquals("RenoDoI experimental data: data.csv", table.getTitle());
		assertEquals(String.class, table.getColumn("treatment").getType());
		assertEquals(Double.class, table.getColumn("time").getType());
		assertEquals(Double.class, table.getColumn("TP53.expr").getType());

		ExperimentalDataLoader loader = new ExperimentalDataLoader();
		double[][] values = loader.readHeatMapValuesFromTable(table, Arrays.asList("TP53", "BRCA1"), "expr",
				new Vector<String>(Arrays.asList("treatment", "time")), "identifier");
		// rows ordered by treatment, then time; a column per gene only; a missing measure is 0
		double[][] expected = { { 0.5, 0 }, { 0.7, 0.1 }, { 3.0, 1.0 }, { 1.5, 2.0 } };
		for (int i = 0; i < expected.length; i++)
			assertArrayEquals(expected[i], values[i], 1e-9);
		assertArrayEquals(new String[] { "s2", "s4", "s3", "s1" }, loader.getRowNames());
		assertArrayEquals(new String[] { "TP53", "BRCA1" }, loader.getColumnNames());
		// Groups are nested treatment, then time; the leaves are identifiers.
		assertEquals("[control[1.0[s2], 3.0[s4]], drug[1.0[s3], 2.0[s1]]]", loader.getTree().toString());

		// as the heat map uses it: the clusterer keeps the groups and every column stays a gene column
		HierarchicalClusterer clusterer = new HierarchicalClusterer(values, loader.getTree(), loader.getRowNames(),
				loader.getColumnNames());
		clusterer.clusterMatrix();
		assertArrayEquals(loader.getRowNames(), clusterer.getSortedRowNames());
		assertArrayEquals(new String[] { "TP53", "BRCA1" }, clusterer.getSortedColumnNames());
	}

	/** only measure columns (<gene>.<measure>) count, so the annotation column named 7157 doesn't */
	@Test(timeout = 20000)
	public void refusesFileWithoutNetworkGene() throws Exception {
		final int[] dialogs = { 0 };
		// Every 50 ms on the event thread, showing dialogs are counted and disposed, so a modal
		// message cannot block the test.
		Timer closer = new Timer(50, e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					dialogs[0]++;
					w.dispose();
				}
		});
		closer.start();
		try {
			// The desktop app is a proxy that returns null from every method; it serves only as
			// the dialog owner.
			assertFalse(importFile("identifier,7157,XYZ.expr\ns1,a,1.0\n", (CySwingApplication) Proxy.newProxyInstance(
					getClass().getClassLoader(), new Class<?>[] { CySwingApplication.class }, (proxy, method, args) -> null)));
		} finally {
			// The timer is stopped in finally, so it does not outlive a failed assertion.
			closer.stop();
		}
		// Exactly one dialog, and no table registered for the refused file.
		assertEquals(1, dialogs[0]);
		assertTrue(tableManager.getAllTables(true).isEmpty());
	}
}
