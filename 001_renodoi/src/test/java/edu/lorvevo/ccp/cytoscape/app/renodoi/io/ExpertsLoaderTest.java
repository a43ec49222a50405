package edu.lorvevo.ccp.cytoscape.app.renodoi.io;

import static edu.lorvevo.ccp.cytoscape.app.renodoi.io.DoILoaderTest.row;
import static edu.lorvevo.ccp.cytoscape.app.renodoi.io.DoILoaderTest.view;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.cytoscape.model.CyRow;
import org.cytoscape.view.model.CyNetworkView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests importing edge and node experts into per-expert, coverage, annotation and DoI columns.
 */
public class ExpertsLoaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void importsEdgeExpertsAndSubExpertsIntoColumnsCoverageAndAnnotations() throws Exception {
		File eda = folder.newFile("x.edgeExperts.eda");
		// The first line marks edge 7157 - 672 with both experts. The second gives KEGG the weight
		// 0.25 in its fourth field; Reactome has no weight line and so no weight.
		Files.write(eda.toPath(), "7157 - 672 = KEGG///Reactome\nx,KEGG,y,0.25\n".getBytes());
		File dir = folder.newFolder(ExpertsLoader.EXPERT_DIRECTORY);
		// The first line is a header. The empty value of 1956 gives it no sub-experts.
		Files.write(new File(dir, "kegg.names.noa").toPath(),
				"KEGGNames (class=String)\n7157 = p53 signaling///Apoptosis\n672 = Apoptosis\n1956 = \n".getBytes());
		Files.write(new File(dir, "reactome.names.noa").toPath(), "ReactomeNames\n672 = DNA repair\n".getBytes());
		CyNetworkView main = view("main", "7157 pp 672", "672 pp 1956");
		ExpertsLoader loader = new ExpertsLoader(null);

		assertEquals(new HashSet<String>(Arrays.asList("E*-KEGG", "E*-Reactome")), new HashSet<String>(
				loader.importExperts(eda, dir.getPath(), Collections.singleton(main))));
		assertEquals(Collections.singletonMap("E*-KEGG", 0.25), loader.getExpertWeights());
		// sub-expert counts of nodes and shared sub-experts of edges; the .eda experts mark the edge and its nodes
		String[] names = { "7157", "672", "1956", "7157 (pp) 672", "672 (pp) 1956" };
		// 7157 has two KEGG terms and 672 one. The edge counts only the shared KEGG:Apoptosis.
		// Coverage counts experts, 2 from the .eda line.
		int[] kegg = { 2, 1, 0, 1, 0 }, reactome = { 1, 1, 0, 1, 0 }, coverage = { 2, 2, 0, 2, 0 };
		String[] annotations = { "KEGG:Apoptosis///KEGG:p53 signaling", "KEGG:Apoptosis///Reactome:DNA repair", "",
				"KEGG:Apoptosis", "" };
		for (int i = 0; i < names.length; i++) {
			CyRow row = row(main, names[i]);
			assertEquals(names[i], kegg[i], (int) row.get("E*-KEGG", Integer.class));
			assertEquals(names[i], reactome[i], (int) row.get("E*-Reactome", Integer.class));
			assertEquals(names[i], coverage[i], (int) row.get(ExpertsLoader.EXPERT_COVERAGE_COLUMN, Integer.class));
			assertEquals(names[i], annotations[i], row.get(ExpertsLoader.EXPERT_ANNOT_COLUMN, String.class));
			// Integer division: coverage 2 gives 1 and coverage 0 gives 0.
			assertEquals(coverage[i] / 2, row.get(loader.getDoIExpertCoverageFct(), Double.class), 1e-9);
		}
		assertEquals("DoI*-E* coverage fct (log)", loader.getDoIExpertCoverageFct());
	}

	/** without an edge experts file, a self-loop gets no expert: its values are 0 */
	@Test
	public void selfLoopWithoutEdgeExpertsFileHasNoExpert() throws Exception {
		File dir = folder.newFolder(ExpertsLoader.EXPERT_DIRECTORY);
		Files.write(new File(dir, "kegg.names.noa").toPath(), "KEGGNames\n7157 = Apoptosis\n672 = Apoptosis\n".getBytes());
		// The self-loop 7157 - 7157 next to an ordinary edge whose ends share Apoptosis, giving
		// that edge coverage 1.
		CyNetworkView main = view("main", "7157 pp 7157", "7157 pp 672");
		ExpertsLoader loader = new ExpertsLoader(null);
		loader.importExperts(null, dir.getPath(), Collections.singleton(main));
		CyRow selfLoop = row(main, "7157 (pp) 7157");
		assertEquals(0, (int) selfLoop.get("E*-KEGG", Integer.class));
		assertEquals(0, (int) selfLoop.get(ExpertsLoader.EXPERT_COVERAGE_COLUMN, Integer.class));
		assertEquals(1, (int) row(main, "7157 (pp) 672").get(ExpertsLoader.EXPERT_COVERAGE_COLUMN, Integer.class));
	}
}
