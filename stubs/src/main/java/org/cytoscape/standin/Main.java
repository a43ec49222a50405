// Cytoscape stand-in: starts the host (Felix, the host services, the desktop), loads a SIF network and starts an app's activator
package org.cytoscape.standin;

import static org.cytoscape.view.presentation.property.BasicVisualLexicon.NODE_X_LOCATION;
import static org.cytoscape.view.presentation.property.BasicVisualLexicon.NODE_Y_LOCATION;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.apache.felix.framework.FrameworkFactory;
import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.group.CyGroupManager;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyTableFactory;
import org.cytoscape.model.CyTableManager;
import org.cytoscape.model.subnetwork.CyRootNetworkManager;
import org.cytoscape.service.util.CyServiceRegistrar;
import org.cytoscape.session.CySessionManager;
import org.cytoscape.util.swing.OpenBrowser;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewFactory;
import org.cytoscape.view.model.CyNetworkViewManager;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.annotations.AnnotationFactory;
import org.cytoscape.view.presentation.annotations.AnnotationManager;
import org.cytoscape.view.vizmap.VisualMappingManager;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/** java org.cytoscape.standin.Main &lt;activator class&gt; &lt;network.sif&gt; */
public final class Main {
	private Main() {
	}

	public static void main(final String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: java org.cytoscape.standin.Main <activator class> <network.sif>");
			System.exit(1);
		}
		// bc is the framework's own context, and the app's activator is started with it below.
		// OSGi would give each started bundle its own context.
		final BundleContext bc = startFramework();
		SwingUtilities.invokeAndWait(() -> {
			try {
				ServiceRegistrar services = startHost(bc);
				services.getService(CySwingApplication.class).getJFrame().setVisible(true);
				loadSif(new File(args[1]), services);
				((BundleActivator) Class.forName(args[0]).getDeclaredConstructor().newInstance()).start(bc);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** starts Felix with its storage in a temporary folder */
	public static BundleContext startFramework() throws Exception {
		Map<String, String> config = new HashMap<String, String>();
		config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("standin-felix").toString());
		config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
		Framework framework = new FrameworkFactory().newFramework(config);
		framework.start();
		return framework.getBundleContext();
	}

	/** registers every host service (the desktop not yet shown) and routes the host's events to listener services */
	public static ServiceRegistrar startHost(BundleContext bc) {
		ServiceRegistrar services = new ServiceRegistrar(bc);
		Events.addSink(services::fire);
		ApplicationManager applicationManager = new ApplicationManager();
		NetworkViewManager viewManager = new NetworkViewManager();
		SessionManager sessionManager = new SessionManager();
		Annotations annotations = new Annotations();
		services.registerService(services, CyServiceRegistrar.class, null);
		services.registerService(applicationManager, CyApplicationManager.class, null);
		services.registerService(viewManager, CyNetworkViewManager.class, null);
		services.registerService(sessionManager, CySessionManager.class, null);
		services.registerService(new Desktop(bc, applicationManager, viewManager, sessionManager), CySwingApplication.class, null);
		services.registerService(new NetworkFactory(), CyNetworkFactory.class, null);
		services.registerService(new NetworkManager(), CyNetworkManager.class, null);
		services.registerService(new RootNetworkManager(), CyRootNetworkManager.class, null);
		services.registerService(new NetworkViewFactory(), CyNetworkViewFactory.class, null);
		services.registerService(new TableFactory(), CyTableFactory.class, null);
		services.registerService(new TableManager(), CyTableManager.class, null);
		services.registerService(new VisualStyles(), VisualMappingManager.class, null);
		services.registerService(new GroupManager(), CyGroupManager.class, null);
		services.registerService(annotations, AnnotationManager.class, null);
		services.registerService(annotations, AnnotationFactory.class, null);
		services.registerService(new Browser(), OpenBrowser.class, null);
		return services;
	}

	/**
	 * Reads "A pp B [C ...]" lines (tab- or else space-separated) or a lone node name; the network is named after
	 * the file, edges "A (pp) B"; its new view is laid out by a spring embedding; the view becomes current.
	 */
	public static CyNetworkView loadSif(File file, CyServiceRegistrar services) throws IOException {
		CyNetwork network = services.getService(CyNetworkFactory.class).createNetwork();
		network.getRow(network).set(CyNetwork.NAME, file.getName());
		Map<String, CyNode> nodes = new HashMap<String, CyNode>();
		for (String line : Files.readAllLines(file.toPath())) {
			String[] tokens = line.trim().split(line.contains("\t") ? "\t" : "\\s+");
			if (tokens[0].isEmpty())
				continue;
			CyNode source = node(network, nodes, tokens[0].trim());
			// Only the edge name carries pp here. Cytoscape's SIF import also stores pp in the
			// edge's interaction column.
			for (int i = 2; i < tokens.length; i++)
				network.getRow(network.addEdge(source, node(network, nodes, tokens[i].trim()), false)).set(CyNetwork.NAME,
						tokens[0].trim() + " (" + tokens[1].trim() + ") " + tokens[i].trim());
		}
		services.getService(CyNetworkManager.class).addNetwork(network);
		CyNetworkView view = services.getService(CyNetworkViewFactory.class).createNetworkView(network);
		List<CyNode> nodeList = network.getNodeList();
		int n = nodeList.size();
		double[][] p = new double[n][2];
		Map<CyNode, Integer> index = new HashMap<CyNode, Integer>();
		for (int i = 0; i < n; i++) {
			index.put(nodeList.get(i), i);
			p[i][0] = n * 15 * Math.cos(2 * Math.PI * i / n);
			p[i][1] = n * 15 * Math.sin(2 * Math.PI * i / n);
		}
		// spring embedding (Fruchterman-Reingold) from a circle
		double k = 90;
		for (int step = 0; step < 300; step++) {
			double[][] d = new double[n][2];
			for (int i = 0; i < n; i++)
				for (int j = i + 1; j < n; j++)
					push(p, d, i, j, k * k);
			for (CyEdge edge : network.getEdgeList())
				push(p, d, index.get(edge.getSource()), index.get(edge.getTarget()), -1 / k);
			double t = 40.0 * (300 - step) / 300;
			for (int i = 0; i < n; i++) {
				double length = Math.max(Math.hypot(d[i][0], d[i][1]), 1e-9);
				p[i][0] += d[i][0] / length * Math.min(length, t);
				p[i][1] += d[i][1] / length * Math.min(length, t);
			}
		}
		for (int i = 0; i < n; i++) {
			View<CyNode> nodeView = view.getNodeView(nodeList.get(i));
			nodeView.setVisualProperty(NODE_X_LOCATION, p[i][0]);
			nodeView.setVisualProperty(NODE_Y_LOCATION, p[i][1]);
		}
		services.getService(CyNetworkViewManager.class).addNetworkView(view);
		services.getService(CyApplicationManager.class).setCurrentNetworkView(view);
		System.out.println("Loaded " + file + ": " + network.getNodeCount() + " nodes, " + network.getEdgeCount() + " edges");
		return view;
	}

	/** moves nodes i and j apart by force / distance (repulsion, force > 0) or together by distance^2 * -force (attraction) */
	private static void push(double[][] p, double[][] d, int i, int j, double force) {
		double dx = p[i][0] - p[j][0], dy = p[i][1] - p[j][1], distance = Math.max(Math.hypot(dx, dy), 0.01);
		double f = (force > 0 ? force / distance : force * distance * distance) / distance;
		d[i][0] += dx * f;
		d[i][1] += dy * f;
		d[j][0] -= dx * f;
		d[j][1] -= dy * f;
	}

	private static CyNode node(CyNetwork network, Map<String, CyNode> nodes, String name) {
		CyNode node = nodes.get(name);
		if (node == null) {
			nodes.put(name, node = network.addNode());
			network.getRow(node).set(CyNetwork.NAME, name);
		}
		return node;
	}
}
