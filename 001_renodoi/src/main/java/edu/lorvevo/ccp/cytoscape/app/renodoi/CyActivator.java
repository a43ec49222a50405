/*
 * Sets up the app when its bundle starts. start() gathers the host services into one LaunchRenoDoI
 * and registers it as an action and as session and row listeners. It also adds a menu action for
 * loading experimental data and a listener that refreshes the app when the current view changes.
 * The nested task factories wrap calls to that same LaunchRenoDoI, kept in a static field, in
 * single-step tasks, so their tasks work only after start() has stored it.
 */
package edu.lorvevo.ccp.cytoscape.app.renodoi;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.LaunchRenoDoI;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.ExpertsLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.FileUtilImpl;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.DataUtils;

import java.awt.event.ActionEvent;
import java.util.HashSet;
import java.util.Properties;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.events.SetCurrentNetworkViewEvent;
import org.cytoscape.application.events.SetCurrentNetworkViewListener;
import org.cytoscape.application.swing.AbstractCyAction;
import org.cytoscape.application.swing.CyAction;
import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.group.CyGroupManager;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyTableFactory;
import org.cytoscape.model.CyTableManager;
import org.cytoscape.model.events.RowsSetListener;
import org.cytoscape.model.subnetwork.CyRootNetworkManager;
import org.cytoscape.service.util.AbstractCyActivator;
import org.cytoscape.service.util.CyServiceRegistrar;
import org.cytoscape.session.events.SessionAboutToBeSavedListener;
import org.cytoscape.session.events.SessionLoadedListener;
import org.cytoscape.task.NetworkViewTaskFactory;
import org.cytoscape.task.NodeViewTaskFactory;
import org.cytoscape.util.swing.OpenBrowser;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewFactory;
import org.cytoscape.view.model.CyNetworkViewManager;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.annotations.AnnotationFactory;
import org.cytoscape.view.presentation.annotations.AnnotationManager;
import org.cytoscape.view.presentation.annotations.ShapeAnnotation;
import org.cytoscape.view.vizmap.VisualMappingManager;
import org.cytoscape.work.AbstractTask;
import org.cytoscape.work.TaskIterator;
import org.cytoscape.work.TaskMonitor;
import org.osgi.framework.BundleContext;

/**
 * Starts RenoDoI: gets the host services and registers the app's action, listeners and menus
 */
public class CyActivator extends AbstractCyActivator {

	/**
	 * Each set places an entry with the given title under the Apps.RenoDoI menu; the sets are
	 * built when the class loads, before start() runs.
	 */
	public static final Properties myNetworkViewLockingTaskFactoryProps = menuProps("Lock/unlock network view");
	public static final Properties myNetworkViewAggrTaskFactoryProps = menuProps("Aggregate selected nodes");
	public static final Properties myNetworkViewLayoutTaskFactoryProps = menuProps("Layout selected nodes");
	public static final Properties myNetworkComparisonTaskFactoryProps = menuProps("Compare experts-based subnetworks");

	/** the app's action, made by start(); the menu entries' tasks call it */
	private static LaunchRenoDoI launchRenoDoI;

	/**
	 * Builds a fresh Properties on each call, so changing one entry's set leaves the others
	 * untouched.
	 */
	private static Properties menuProps(String title) {
		Properties props = new Properties();
		props.setProperty("preferredMenu", "Apps.RenoDoI");
		props.setProperty("title", title);
		return props;
	}

	/**
	 * Wraps the runnable in a one-task iterator; the task ignores its monitor, and an unchecked
	 * exception from the runnable propagates out of run().
	 */
	private static TaskIterator task(final Runnable runnable) {
		return new TaskIterator(new AbstractTask() {
			public void run(TaskMonitor taskMonitor) {
				runnable.run();
			}
		});
	}

	/**
	 * The unchecked cast turns the raw AnnotationFactory service into the shape-annotation factory
	 * that LaunchRenoDoI takes; the view manager is fetched once because LaunchRenoDoI and the
	 * comparison factory both need it.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void start(BundleContext bc) {
		final CyNetworkViewManager viewManager = getService(bc, CyNetworkViewManager.class);
		final LaunchRenoDoI launch = new LaunchRenoDoI(getService(bc, CyApplicationManager.class), LaunchRenoDoI.APP_NAME,
				getService(bc, CySwingApplication.class), getService(bc, CyServiceRegistrar.class), new FileUtilImpl(),
				viewManager, getService(bc, CyNetworkFactory.class), getService(bc, CyNetworkManager.class),
				getService(bc, CyNetworkViewFactory.class), getService(bc, CyRootNetworkManager.class),
				getService(bc, CyGroupManager.class), getService(bc, VisualMappingManager.class),
				getService(bc, AnnotationManager.class), (AnnotationFactory<ShapeAnnotation>) getService(bc, AnnotationFactory.class),
				new NetworkViewLockingTaskFactory(), new NodeAggrInViewTaskFactory(), new NodeAggrTaskFactory(),
				new LayoutNodesTaskFactory(), new NetworkComparisonTaskFactory(viewManager),
				getService(bc, CyTableManager.class), getService(bc, CyTableFactory.class), getService(bc, OpenBrowser.class));
		// Takes the Implementation-Version from the package's manifest entry, which is null when
		// the manifest has none.
		launch.setVersion(getClass().getPackage().getImplementationVersion());
		// Stored here because the factories' tasks read this static field rather than holding the
		// instance.
		launchRenoDoI = launch;

		// One empty property set serves every registration below; the same object becomes the
		// app's action and the listener for session loads, session saves and row changes.
		Properties props = new Properties();
		registerService(bc, launch, CyAction.class, props);
		registerService(bc, launch, SessionLoadedListener.class, props);
		registerService(bc, launch, SessionAboutToBeSavedListener.class, props);
		registerService(bc, launch, RowsSetListener.class, props);

		AbstractCyAction loadDataAction = new AbstractCyAction("Load experimental data…") {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				// Uses the main view that DataUtils picks from all views; with no such view the
				// action does nothing, and otherwise the data go into that view's default node
				// table.
				CyNetworkView mainNetworkView = DataUtils.getMainNetworkView(viewManager.getNetworkViewSet());
				if (mainNetworkView != null)
					launch.loadExperimentalData(mainNetworkView.getModel().getDefaultNodeTable());
			}
		};
		loadDataAction.setPreferredMenu("Apps.RenoDoI");
		registerService(bc, loadDataAction, CyAction.class, props);

		registerService(bc, new SetCurrentNetworkViewListener() {
			public void handleEvent(SetCurrentNetworkViewEvent e) {
				// The app is updated for the new view first, and only then is the lock status set
				// up for it.
				launch.updateRenoDoI();
				launch.initNetworkViewLockStatus();
			}
		}, SetCurrentNetworkViewListener.class, props);
	}

	/** Menu entry that locks or unlocks the view */
	public static class NetworkViewLockingTaskFactory implements NetworkViewTaskFactory {
		/**
		 * Sets the lock through LaunchRenoDoI for the view the menu was opened on; isReady accepts
		 * any view.
		 */
		public TaskIterator createTaskIterator(final CyNetworkView networkView) {
			return task(() -> launchRenoDoI.updateNetworkViewLockStatus(networkView));
		}

		public boolean isReady(CyNetworkView networkView) {
			return true;
		}
	}

	/** Menu entry that aggregates the selected nodes of the view */
	public static class NodeAggrInViewTaskFactory implements NetworkViewTaskFactory {
		public TaskIterator createTaskIterator(final CyNetworkView networkView) {
			return task(() -> launchRenoDoI.aggregateSelectedNodes(networkView));
		}

		public boolean isReady(CyNetworkView networkView) {
			return true;
		}
	}

	/** Menu entry that aggregates the selected nodes of the view */
	public static class NodeAggrTaskFactory implements NodeViewTaskFactory {
		/**
		 * The clicked node's view plays no part: the whole view's selection is aggregated, as with
		 * the network-view entry.
		 */
		public TaskIterator createTaskIterator(View<CyNode> nodeView, final CyNetworkView networkView) {
			return task(() -> launchRenoDoI.aggregateSelectedNodes(networkView));
		}

		public boolean isReady(View<CyNode> nodeView, CyNetworkView networkView) {
			return true;
		}
	}

	/** Menu entry that lays out the selected nodes of the view */
	public static class LayoutNodesTaskFactory implements NodeViewTaskFactory {
		/**
		 * Lays out the view's selected nodes through ExpertsLoader; here too the clicked node
		 * plays no part.
		 */
		public TaskIterator createTaskIterator(View<CyNode> nodeView, final CyNetworkView networkView) {
			return task(() -> ExpertsLoader.doSublayout(networkView));
		}

		public boolean isReady(View<CyNode> nodeView, CyNetworkView networkView) {
			return true;
		}
	}

	/** Menu entry that compares experts-based subnetworks */
	public static class NetworkComparisonTaskFactory implements NetworkViewTaskFactory {
		/**
		 * The manager whose views are scanned, at the time the task runs, for subnetworks to
		 * compare.
		 */
		private final CyNetworkViewManager viewManager;

		public NetworkComparisonTaskFactory(CyNetworkViewManager viewManager) {
			this.viewManager = viewManager;
		}

		public TaskIterator createTaskIterator(final CyNetworkView networkView) {
			// Collects every current view whose name starts with the default experts-based
			// subnetwork name, so any longer name with that prefix also matches. Views without a
			// name are skipped, and the set holds each view once. The set may be empty; it is
			// passed on together with the view the menu was opened on.
			return task(() -> {
				HashSet<CyNetworkView> subnetworkViews = new HashSet<CyNetworkView>();
				for (CyNetworkView view : viewManager.getNetworkViewSet()) {
					String name = DataUtils.getNetworkViewName(view);
					if (name != null && name.startsWith(ExpertsLoader.DEFAULT_EXPERTS_BASED_SUBNETWORK_NAME))
						subnetworkViews.add(view);
				}
				launchRenoDoI.initNetworkComparisonProcess(networkView, subnetworkViews);
			});
		}

		public boolean isReady(CyNetworkView networkView) {
			return true;
		}
	}
}
