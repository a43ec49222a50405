// Cytoscape stand-in: the desktop window: File and Apps menus, the CytoPanels and the current network view drawn plainly
package org.cytoscape.standin;

import static org.cytoscape.view.presentation.property.BasicVisualLexicon.*;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.events.SetCurrentNetworkViewEvent;
import org.cytoscape.application.swing.CyAction;
import org.cytoscape.application.swing.CyEdgeViewContextMenuFactory;
import org.cytoscape.application.swing.CyMenuItem;
import org.cytoscape.application.swing.CyNodeViewContextMenuFactory;
import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.application.swing.CytoPanel;
import org.cytoscape.application.swing.CytoPanelComponent;
import org.cytoscape.application.swing.CytoPanelName;
import org.cytoscape.application.swing.CytoPanelState;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyIdentifiable;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.task.NetworkViewTaskFactory;
import org.cytoscape.task.NodeViewTaskFactory;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewManager;
import org.cytoscape.view.model.View;
import org.cytoscape.work.TaskIterator;
import org.cytoscape.work.TaskMonitor;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceListener;
import org.osgi.framework.ServiceReference;

/**
 * Tracks the registered CyActions (menu entries by their preferred menu, e.g. "Apps.RenoDoI") and
 * CytoPanelComponents (tabs of their CytoPanel). Shows the current network view; a view added to the
 * view manager becomes current. Click selects a node or edge (shift adds), dragging moves the selected
 * nodes, right-click opens the registered context menus and task factory entries.
 */
public class Desktop implements CySwingApplication, ServiceListener {
	/**
	 * Prints titles and status messages to standard output and drops progress, where Cytoscape's
	 * task manager shows them in a progress dialog.
	 */
	private static final TaskMonitor MONITOR = new TaskMonitor() {
		public void setTitle(String title) {
			System.out.println("Task: " + title);
		}

		public void setProgress(double progress) {
		}

		public void setStatusMessage(String statusMessage) {
			System.out.println("Task: " + statusMessage);
		}
	};
	private static final FileNameExtensionFilter SESSION_FILES = new FileNameExtensionFilter("Session (*.cys)", "cys");

	private final BundleContext bc;
	private final CyApplicationManager applicationManager;
	private final CyNetworkViewManager viewManager;
	private final SessionManager sessionManager;
	private final JFrame frame = new JFrame("Cytoscape stand-in");
	private final Map<CytoPanelName, SidePanel> panels = new EnumMap<CytoPanelName, SidePanel>(CytoPanelName.class);
	private final Map<CyAction, JMenuItem> actionItems = new IdentityHashMap<CyAction, JMenuItem>();
	private final JComboBox<CyNetworkView> viewChooser = new JComboBox<CyNetworkView>();
	private final ViewPanel viewPanel = new ViewPanel();
	private Set<CyNetworkView> knownViews = new LinkedHashSet<CyNetworkView>();
	private CyNetworkView shown;

	public Desktop(BundleContext bc, CyApplicationManager applicationManager, CyNetworkViewManager viewManager,
			SessionManager sessionManager) {
		this.bc = bc;
		this.applicationManager = applicationManager;
		this.viewManager = viewManager;
		this.sessionManager = sessionManager;
		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu("File");
		fileMenu.add(new JMenuItem("Open session...")).addActionListener(e -> session(false));
		fileMenu.add(new JMenuItem("Save session as...")).addActionListener(e -> session(true));
		menuBar.add(fileMenu);
		menuBar.add(new JMenu("Apps"));
		frame.setJMenuBar(menuBar);
		for (CytoPanelName name : CytoPanelName.values())
			panels.put(name, new SidePanel(name));
		frame.add(panels.get(CytoPanelName.WEST), BorderLayout.WEST);
		frame.add(panels.get(CytoPanelName.EAST), BorderLayout.EAST);
		frame.add(panels.get(CytoPanelName.SOUTH), BorderLayout.SOUTH);
		JPanel center = new JPanel(new BorderLayout());
		center.add(viewChooser, BorderLayout.NORTH);
		center.add(viewPanel, BorderLayout.CENTER);
		frame.add(center, BorderLayout.CENTER);
		frame.setSize(1280, 860);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		viewChooser.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				String name = value == null ? "" : ((CyNetworkView) value).getModel().getRow(((CyNetworkView) value).getModel())
						.get(CyNetwork.NAME, String.class);
				return super.getListCellRendererComponent(list, "Network: " + name, index, isSelected, cellHasFocus);
			}
		});
		viewChooser.addActionListener(e -> {
			if (viewChooser.getSelectedItem() != null && viewChooser.getSelectedItem() != shown)
				applicationManager.setCurrentNetworkView((CyNetworkView) viewChooser.getSelectedItem());
		});
		try {
			bc.addServiceListener(this, "(|(" + Constants.OBJECTCLASS + "=" + CyAction.class.getName() + ")("
					+ Constants.OBJECTCLASS + "=" + CytoPanelComponent.class.getName() + "))");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// The shown view follows the current one by polling every 300 ms, so update fires
		// SetCurrentNetworkViewEvent up to that late, where Cytoscape's application manager fires
		// it from setCurrentNetworkView itself.
		new Timer(300, e -> update()).start();
	}

	public JFrame getJFrame() {
		return frame;
	}

	public CytoPanel getCytoPanel(CytoPanelName compassDirection) {
		return panels.get(compassDirection);
	}

	/**
	 * Items go at the end of their menu in registration order, ignoring menu gravity and toolbar
	 * placement, which Cytoscape uses to order menu items and add toolbar buttons.
	 */
	public void addAction(CyAction action) {
		JMenuItem item = new JMenuItem(action);
		menu(frame.getJMenuBar(), action.getPreferredMenu() == null ? "Apps" : action.getPreferredMenu()).add(item);
		actionItems.put(action, item);
	}

	public void removeAction(CyAction action) {
		JMenuItem item = actionItems.remove(action);
		if (item != null && item.getParent() != null)
			item.getParent().remove(item);
	}

	public void serviceChanged(ServiceEvent event) {
		ServiceReference<?> reference = event.getServiceReference();
		Object service = bc.getService(reference);
		boolean registered = event.getType() == ServiceEvent.REGISTERED;
		if (Arrays.asList((String[]) reference.getProperty(Constants.OBJECTCLASS)).contains(CyAction.class.getName())) {
			if (registered)
				addAction((CyAction) service);
			else if (event.getType() == ServiceEvent.UNREGISTERING)
				removeAction((CyAction) service);
		} else {
			CytoPanelComponent component = (CytoPanelComponent) service;
			SidePanel panel = panels.get(component.getCytoPanelName());
			if (registered)
				panel.addTab(component.getTitle(), component.getIcon(), component.getComponent());
			else if (event.getType() == ServiceEvent.UNREGISTERING)
				panel.remove(component.getComponent());
			panel.setState(panel.state);
		}
	}

	/** @return the popup menu of the menu path (names separated by '.') below the menu bar or popup menu */
	private static Container menu(Container parent, String path) {
		for (String name : path.split("\\.")) {
			JMenu menu = null;
			for (Component component : parent.getComponents())
				if (component instanceof JMenu && name.equals(((JMenu) component).getText()))
					menu = (JMenu) component;
			if (menu == null)
				parent.add(menu = new JMenu(name));
			parent = menu.getPopupMenu();
		}
		return parent;
	}

	/** shows the current view: the one set in the application manager, else a newly added view */
	private void update() {
		Set<CyNetworkView> views = viewManager.getNetworkViewSet();
		CyNetworkView current = applicationManager.getCurrentNetworkView();
		if (current == shown)
			for (CyNetworkView view : views)
				if (!knownViews.contains(view))
					current = view;
		if (current != null && !views.contains(current))
			current = views.isEmpty() ? null : views.iterator().next();
		if (!views.equals(knownViews)) {
			knownViews = views;
			viewChooser.removeAllItems();
			for (CyNetworkView view : views)
				viewChooser.addItem(view);
			viewChooser.setSelectedItem(shown);
		}
		if (current != shown) {
			shown = current;
			if (current != null && applicationManager.getCurrentNetworkView() != current)
				applicationManager.setCurrentNetworkView(current);
			viewChooser.setSelectedItem(current);
			fit();
			Events.fire(new SetCurrentNetworkViewEvent(applicationManager, current));
		}
		viewPanel.repaint();
	}

	private void fit() {
		if (shown == null)
			return;
		shown.setVisualProperty(NETWORK_WIDTH, (double) Math.max(viewPanel.getWidth(), 100));
		shown.setVisualProperty(NETWORK_HEIGHT, (double) Math.max(viewPanel.getHeight(), 100));
		shown.fitContent();
	}

	private void session(boolean save) {
		String current = sessionManager.getCurrentSessionFileName();
		JFileChooser chooser = new JFileChooser(current == null ? System.getProperty("user.dir") : new File(current).getParent());
		chooser.setFileFilter(SESSION_FILES);
		if ((save ? chooser.showSaveDialog(frame) : chooser.showOpenDialog(frame)) != JFileChooser.APPROVE_OPTION)
			return;
		File file = chooser.getSelectedFile();
		try {
			if (!save)
				sessionManager.open(file);
			else
				sessionManager.save(file.getName().endsWith(".cys") ? file : new File(file.getPath() + ".cys"));
		} catch (IOException e) {
			JOptionPane.showMessageDialog(frame, "Cannot " + (save ? "save" : "open") + " the session: " + e);
		}
	}

	/**
	 * Runs the tasks one after another on the calling Swing thread with no tunable dialog,
	 * stopping at the first failure; Cytoscape's task manager asks for tunables and runs tasks on
	 * a background thread.
	 */
	private void run(TaskIterator tasks) {
		try {
			while (tasks.hasNext())
				tasks.next().run(MONITOR);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(frame, "The task failed: " + e);
		}
		viewPanel.repaint();
	}

	/** a CytoPanel: its components are tabs; shown while it has tabs and is not hidden */
	private class SidePanel extends JTabbedPane implements CytoPanel {
		private static final long serialVersionUID = 1L;
		private final CytoPanelName name;
		private CytoPanelState state = CytoPanelState.DOCK;

		SidePanel(CytoPanelName name) {
			this.name = name;
			setVisible(false);
		}

		public CytoPanelName getCytoPanelName() {
			return name;
		}

		public Component getThisComponent() {
			return this;
		}

		public int getCytoPanelComponentCount() {
			return getTabCount();
		}

		public CytoPanelState getState() {
			return state;
		}

		/**
		 * FLOAT and UNDOCK are handled like DOCK, so the panel stays in the frame; Cytoscape shows
		 * such a panel in a window of its own.
		 */
		public void setState(CytoPanelState state) {
			this.state = state;
			setVisible(state != CytoPanelState.HIDE && getTabCount() > 0);
			frame.getContentPane().revalidate();
		}
	}

	/** draws the shown view at its center and scale factor */
	private class ViewPanel extends JPanel {
		private static final long serialVersionUID = 1L;

		ViewPanel() {
			setToolTipText("");
			MouseAdapter mouse = new MouseAdapter() {
				private Point2D dragFrom;

				public void mousePressed(MouseEvent e) {
					dragFrom = null;
					if (e.isPopupTrigger())
						popup(e);
					else if (SwingUtilities.isLeftMouseButton(e) && select(e))
						dragFrom = modelPoint(e);
				}

				public void mouseReleased(MouseEvent e) {
					if (e.isPopupTrigger())
						popup(e);
				}

				/** moves the selected nodes */
				public void mouseDragged(MouseEvent e) {
					if (dragFrom == null || shown == null)
						return;
					Point2D to = modelPoint(e);
					for (View<CyNode> view : shown.getNodeViews())
						if (isSelected(view.getModel())) {
							view.setVisualProperty(NODE_X_LOCATION, view.getVisualProperty(NODE_X_LOCATION) + to.getX() - dragFrom.getX());
							view.setVisualProperty(NODE_Y_LOCATION, view.getVisualProperty(NODE_Y_LOCATION) + to.getY() - dragFrom.getY());
						}
					dragFrom = to;
					repaint();
				}
			};
			addMouseListener(mouse);
			addMouseMotionListener(mouse);
			addComponentListener(new ComponentAdapter() {
				public void componentResized(ComponentEvent e) {
					fit();
				}
			});
		}

		private AffineTransform transform() {
			// The 0.9 factor draws the network smaller than NETWORK_SCALE_FACTOR alone would,
			// unlike Cytoscape, whose renderer zooms by the factor itself.
			double scale = 0.9 * shown.getVisualProperty(NETWORK_SCALE_FACTOR);
			AffineTransform transform = AffineTransform.getTranslateInstance(getWidth() / 2.0, getHeight() / 2.0);
			transform.scale(scale, scale);
			transform.translate(-shown.getVisualProperty(NETWORK_CENTER_X_LOCATION), -shown.getVisualProperty(NETWORK_CENTER_Y_LOCATION));
			return transform;
		}

		private Point2D modelPoint(MouseEvent e) {
			try {
				return transform().inverseTransform(e.getPoint(), null);
			} catch (NoninvertibleTransformException ex) {
				return e.getPoint();
			}
		}

		/**
		 * Only RECTANGLE and ROUND_RECTANGLE keep their shape; every other node shape, such as a
		 * triangle or diamond, is drawn and hit-tested as an ellipse, unlike Cytoscape.
		 */
		private Shape shape(View<CyNode> view) {
			double w = view.getVisualProperty(NODE_WIDTH), h = view.getVisualProperty(NODE_HEIGHT);
			double x = view.getVisualProperty(NODE_X_LOCATION) - w / 2, y = view.getVisualProperty(NODE_Y_LOCATION) - h / 2;
			String shape = view.getVisualProperty(NODE_SHAPE).getSerializableString();
			if (shape.equals("RECTANGLE"))
				return new Rectangle2D.Double(x, y, w, h);
			if (shape.equals("ROUND_RECTANGLE"))
				return new RoundRectangle2D.Double(x, y, w, h, w / 3, h / 3);
			return new Ellipse2D.Double(x, y, w, h);
		}

		private Line2D line(View<CyEdge> view) {
			View<CyNode> source = shown.getNodeView(view.getModel().getSource());
			View<CyNode> target = shown.getNodeView(view.getModel().getTarget());
			if (source == null || target == null || !view.getVisualProperty(EDGE_VISIBLE)
					|| !source.getVisualProperty(NODE_VISIBLE) || !target.getVisualProperty(NODE_VISIBLE))
				return null;
			return new Line2D.Double(source.getVisualProperty(NODE_X_LOCATION), source.getVisualProperty(NODE_Y_LOCATION),
					target.getVisualProperty(NODE_X_LOCATION), target.getVisualProperty(NODE_Y_LOCATION));
		}

		/** @return the topmost visible node view or else the edge view at the point, null if none */
		private View<?> viewAt(Point2D point) {
			View<?> hit = null;
			for (View<CyNode> view : shown.getNodeViews())
				if (view.getVisualProperty(NODE_VISIBLE) && shape(view).contains(point))
					hit = view;
			if (hit == null)
				for (View<CyEdge> view : shown.getEdgeViews()) {
					Line2D line = line(view);
					if (line != null && line.ptSegDist(point) <= 4 / transform().getScaleX() + view.getVisualProperty(EDGE_WIDTH))
						hit = view;
				}
			return hit;
		}

		private boolean isSelected(CyIdentifiable element) {
			return Boolean.TRUE.equals(shown.getModel().getRow(element).get(CyNetwork.SELECTED, Boolean.class));
		}

		private Paint paint(Paint paint, int transparency) {
			if (!(paint instanceof Color))
				return paint;
			Color color = (Color) paint;
			return new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.max(0, Math.min(255, transparency)));
		}

		/** @return whether a node was hit */
		private boolean select(MouseEvent e) {
			if (shown == null)
				return false;
			View<?> hit = viewAt(modelPoint(e));
			CyNetwork network = shown.getModel();
			if (!e.isShiftDown()) {
				for (CyIdentifiable element : network.getNodeList())
					if (isSelected(element) && (hit == null || element != hit.getModel()))
						network.getRow(element).set(CyNetwork.SELECTED, false);
				for (CyIdentifiable element : network.getEdgeList())
					if (isSelected(element) && (hit == null || element != hit.getModel()))
						network.getRow(element).set(CyNetwork.SELECTED, false);
			}
			if (hit != null) {
				CyIdentifiable element = (CyIdentifiable) hit.getModel();
				network.getRow(element).set(CyNetwork.SELECTED, !(e.isShiftDown() && isSelected(element)));
			}
			repaint();
			return hit != null && hit.getModel() instanceof CyNode;
		}

		@SuppressWarnings("unchecked")
		private void popup(MouseEvent e) {
			if (shown == null)
				return;
			final CyNetworkView view = shown;
			final View<?> hit = viewAt(modelPoint(e));
			JPopupMenu menu = new JPopupMenu();
			if (hit != null && hit.getModel() instanceof CyNode) {
				for (Object factory : ServiceRegistrar.getServices(bc, CyNodeViewContextMenuFactory.class).keySet())
					add(menu, ((CyNodeViewContextMenuFactory) factory).createMenuItem(view, (View<CyNode>) hit));
				for (Map.Entry<Object, ServiceReference<?>> entry : ServiceRegistrar.getServices(bc, NodeViewTaskFactory.class).entrySet()) {
					final NodeViewTaskFactory factory = (NodeViewTaskFactory) entry.getKey();
					if (factory.isReady((View<CyNode>) hit, view))
						add(menu, entry.getValue(), () -> factory.createTaskIterator((View<CyNode>) hit, view));
				}
			} else if (hit != null) {
				for (Object factory : ServiceRegistrar.getServices(bc, CyEdgeViewContextMenuFactory.class).keySet())
					add(menu, ((CyEdgeViewContextMenuFactory) factory).createMenuItem(view, (View<CyEdge>) hit));
			} else {
				for (Map.Entry<Object, ServiceReference<?>> entry : ServiceRegistrar.getServices(bc, NetworkViewTaskFactory.class).entrySet()) {
					final NetworkViewTaskFactory factory = (NetworkViewTaskFactory) entry.getKey();
					if (factory.isReady(view))
						add(menu, entry.getValue(), () -> factory.createTaskIterator(view));
				}
			}
			if (menu.getComponentCount() > 0)
				menu.show(this, e.getX(), e.getY());
		}

		private void add(JPopupMenu menu, CyMenuItem item) {
			if (item != null && item.getMenuItem() != null)
				menu.add(item.getMenuItem());
		}

		/**
		 * The title and preferredMenu service properties set the entry and its submenu;
		 * menuGravity is ignored, whereas Cytoscape uses it to order entries.
		 */
		private void add(JPopupMenu menu, ServiceReference<?> reference, final Supplier<TaskIterator> tasks) {
			String preferredMenu = (String) reference.getProperty("preferredMenu");
			JMenuItem item = new JMenuItem((String) reference.getProperty("title"));
			item.addActionListener(e -> run(tasks.get()));
			(preferredMenu == null ? menu : menu(menu, preferredMenu)).add(item);
		}

		@Override
		public String getToolTipText(MouseEvent e) {
			View<?> hit = shown == null ? null : viewAt(modelPoint(e));
			String tooltip = hit == null ? null : hit.getVisualProperty(hit.getModel() instanceof CyNode ? NODE_TOOLTIP : EDGE_TOOLTIP);
			return tooltip == null || tooltip.isEmpty() ? null : tooltip;
		}

		/**
		 * Edges are plain lines without arrows, labels or line types, node borders are one unit
		 * wide whatever NODE_BORDER_WIDTH says, labels are always centred and annotations are not
		 * drawn, all of which Cytoscape renders.
		 */
		@Override
		protected void paintComponent(Graphics graphics) {
			super.paintComponent(graphics);
			if (shown == null)
				return;
			Graphics2D g = (Graphics2D) graphics.create();
			g.setPaint(shown.getVisualProperty(NETWORK_BACKGROUND_PAINT));
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.transform(transform());
			for (View<CyEdge> view : shown.getEdgeViews()) {
				Line2D line = line(view);
				if (line == null)
					continue;
				g.setPaint(paint(view.getVisualProperty(isSelected(view.getModel()) ? EDGE_SELECTED_PAINT : EDGE_UNSELECTED_PAINT),
						view.getVisualProperty(EDGE_TRANSPARENCY)));
				g.setStroke(new BasicStroke(view.getVisualProperty(EDGE_WIDTH).floatValue()));
				g.draw(line);
			}
			g.setStroke(new BasicStroke(1));
			for (View<CyNode> view : shown.getNodeViews()) {
				if (!view.getVisualProperty(NODE_VISIBLE))
					continue;
				Shape shape = shape(view);
				int transparency = view.getVisualProperty(NODE_TRANSPARENCY);
				g.setPaint(paint(view.getVisualProperty(isSelected(view.getModel()) ? NODE_SELECTED_PAINT : NODE_FILL_COLOR), transparency));
				g.fill(shape);
				g.setPaint(paint(view.getVisualProperty(NODE_BORDER_PAINT), transparency));
				g.draw(shape);
				String label = view.getVisualProperty(NODE_LABEL);
				// An empty NODE_LABEL falls back to the node's name, whereas Cytoscape then draws
				// no label.
				if (label == null || label.isEmpty()) {
					CyRow row = shown.getModel().getRow(view.getModel());
					label = row.get(CyNetwork.NAME, String.class);
				}
				if (label == null)
					continue;
				Font font = view.getVisualProperty(NODE_LABEL_FONT_FACE);
				g.setFont(font.deriveFont(view.getVisualProperty(NODE_LABEL_FONT_SIZE).floatValue()));
				g.setPaint(view.getVisualProperty(NODE_LABEL_COLOR));
				FontMetrics metrics = g.getFontMetrics();
				String[] lines = label.split("\n");
				double y = view.getVisualProperty(NODE_Y_LOCATION) - metrics.getHeight() * lines.length / 2.0 + metrics.getAscent();
				for (String text : lines) {
					g.drawString(text, (float) (view.getVisualProperty(NODE_X_LOCATION) - metrics.stringWidth(text) / 2.0), (float) y);
					y += metrics.getHeight();
				}
			}
			g.dispose();
		}
	}
}
