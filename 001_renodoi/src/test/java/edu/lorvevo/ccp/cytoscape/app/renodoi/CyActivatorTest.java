package edu.lorvevo.ccp.cytoscape.app.renodoi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import edu.lorvevo.ccp.cytoscape.app.renodoi.gui.LaunchRenoDoI;

import java.util.Set;

import javax.swing.JMenu;

import org.cytoscape.application.events.SetCurrentNetworkViewListener;
import org.cytoscape.application.swing.CyAction;
import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.model.events.RowsSetListener;
import org.cytoscape.session.events.SessionAboutToBeSavedListener;
import org.cytoscape.session.events.SessionLoadedListener;
import org.cytoscape.standin.Main;
import org.cytoscape.standin.ServiceRegistrar;
import org.cytoscape.task.NodeViewTaskFactory;
import org.junit.Test;
import org.osgi.framework.BundleContext;

public class CyActivatorTest {
	private static Set<Object> services(BundleContext bc, Class<?> serviceClass) {
		return ServiceRegistrar.getServices(bc, serviceClass).keySet();
	}

	@Test
	public void startRegistersTheRenoDoIActionAndItsListeners() throws Exception {
		BundleContext bc = Main.startFramework();
		ServiceRegistrar host = Main.startHost(bc);
		new CyActivator().start(bc);

		LaunchRenoDoI launch = null;
		for (Object action : services(bc, CyAction.class))
			if (action instanceof LaunchRenoDoI)
				launch = (LaunchRenoDoI) action;
		assertNotNull(launch);
		// There are exactly two actions: the launch action and the load-data action.
		assertEquals(2, services(bc, CyAction.class).size());
		assertTrue(services(bc, SessionLoadedListener.class).contains(launch));
		assertTrue(services(bc, SessionAboutToBeSavedListener.class).contains(launch));
		assertTrue(services(bc, RowsSetListener.class).contains(launch));
		// Only the count is checked, because this listener is registered as a separate object
		// rather than the launch action.
		assertEquals(1, services(bc, SetCurrentNetworkViewListener.class).size());
		// the menu entries of the network view come only when RenoDoI is launched
		assertTrue(services(bc, NodeViewTaskFactory.class).isEmpty());

		// the desktop shows the actions: Apps > RenoDoI and Apps > RenoDoI > Load experimental data…
		JMenu apps = host.getService(CySwingApplication.class).getJFrame().getJMenuBar().getMenu(1);
		// The first item under Apps is the launch action. The second is a submenu, which is why it
		// is cast to JMenu.
		assertEquals(LaunchRenoDoI.APP_NAME, apps.getItem(0).getText());
		assertEquals("Load experimental data…", ((JMenu) apps.getItem(1)).getItem(0).getText());
	}
}
