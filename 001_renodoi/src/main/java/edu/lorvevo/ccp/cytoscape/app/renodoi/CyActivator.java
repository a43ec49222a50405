package edu.lorvevo.ccp.cytoscape.app.renodoi;

import java.util.Properties;

import org.cytoscape.model.CyNode;
import org.cytoscape.service.util.AbstractCyActivator;
import org.cytoscape.task.NetworkViewTaskFactory;
import org.cytoscape.task.NodeViewTaskFactory;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.work.TaskIterator;
import org.osgi.framework.BundleContext;

/**
 * Starts RenoDoI: gets the host services and registers the app's action, listeners and menus
 */
public class CyActivator extends AbstractCyActivator {

	public static final Properties myNetworkViewLockingTaskFactoryProps = menuProps("Lock/unlock network view");
	public static final Properties myNetworkViewAggrTaskFactoryProps = menuProps("Aggregate selected nodes");
	public static final Properties myNetworkViewLayoutTaskFactoryProps = menuProps("Layout selected nodes");
	public static final Properties myNetworkComparisonTaskFactoryProps = menuProps("Compare experts-based subnetworks");

	private static Properties menuProps(String title) {
		Properties props = new Properties();
		props.setProperty("preferredMenu", "Apps.RenoDoI");
		props.setProperty("title", title);
		return props;
	}

	@Override
	public void start(BundleContext bc) {
		throw new UnsupportedOperationException("not yet");
	}

	/** Menu entry that locks or unlocks the view */
	public static class NetworkViewLockingTaskFactory implements NetworkViewTaskFactory {
		public TaskIterator createTaskIterator(CyNetworkView networkView) {
			throw new UnsupportedOperationException("not yet");
		}

		public boolean isReady(CyNetworkView networkView) {
			return true;
		}
	}

	/** Menu entry that aggregates the selected nodes of the view */
	public static class NodeAggrInViewTaskFactory implements NetworkViewTaskFactory {
		public TaskIterator createTaskIterator(CyNetworkView networkView) {
			throw new UnsupportedOperationException("not yet");
		}

		public boolean isReady(CyNetworkView networkView) {
			return true;
		}
	}

	/** Menu entry that aggregates the selected nodes of the view */
	public static class NodeAggrTaskFactory implements NodeViewTaskFactory {
		public TaskIterator createTaskIterator(View<CyNode> nodeView, CyNetworkView networkView) {
			throw new UnsupportedOperationException("not yet");
		}

		public boolean isReady(View<CyNode> nodeView, CyNetworkView networkView) {
			return true;
		}
	}

	/** Menu entry that lays out the selected nodes of the view */
	public static class LayoutNodesTaskFactory implements NodeViewTaskFactory {
		public TaskIterator createTaskIterator(View<CyNode> nodeView, CyNetworkView networkView) {
			throw new UnsupportedOperationException("not yet");
		}

		public boolean isReady(View<CyNode> nodeView, CyNetworkView networkView) {
			return true;
		}
	}

	/** Menu entry that compares experts-based subnetworks */
	public static class NetworkComparisonTaskFactory implements NetworkViewTaskFactory {
		public TaskIterator createTaskIterator(CyNetworkView networkView) {
			throw new UnsupportedOperationException("not yet");
		}

		public boolean isReady(CyNetworkView networkView) {
			return true;
		}
	}
}
