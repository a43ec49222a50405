package edu.lorvevo.ccp.cytoscape.app.renodoi.gui;

import edu.lorvevo.ccp.cytoscape.app.renodoi.CyActivator;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.CommonNodeExpertsLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.DoILoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.ExperimentalDataLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.ExpertsLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.FileUtilImpl;
import edu.lorvevo.ccp.cytoscape.app.renodoi.io.NodeExpertsLoader;
import edu.lorvevo.ccp.cytoscape.app.renodoi.util.DataUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.AbstractCyAction;
import org.cytoscape.application.swing.CyEdgeViewContextMenuFactory;
import org.cytoscape.application.swing.CyNodeViewContextMenuFactory;
import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.application.swing.CytoPanel;
import org.cytoscape.application.swing.CytoPanelComponent;
import org.cytoscape.application.swing.CytoPanelName;
import org.cytoscape.application.swing.CytoPanelState;
import org.cytoscape.group.CyGroupManager;
import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkFactory;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.CyTableFactory;
import org.cytoscape.model.CyTableManager;
import org.cytoscape.model.events.RowsSetEvent;
import org.cytoscape.model.events.RowsSetListener;
import org.cytoscape.model.subnetwork.CyRootNetworkManager;
import org.cytoscape.service.util.CyServiceRegistrar;
import org.cytoscape.session.events.SessionAboutToBeSavedEvent;
import org.cytoscape.session.events.SessionAboutToBeSavedListener;
import org.cytoscape.session.events.SessionLoadedEvent;
import org.cytoscape.session.events.SessionLoadedListener;
import org.cytoscape.task.NetworkViewTaskFactory;
import org.cytoscape.task.NodeViewTaskFactory;
import org.cytoscape.util.swing.OpenBrowser;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.CyNetworkViewFactory;
import org.cytoscape.view.model.CyNetworkViewManager;
import org.cytoscape.view.presentation.annotations.AnnotationFactory;
import org.cytoscape.view.presentation.annotations.AnnotationManager;
import org.cytoscape.view.presentation.annotations.ShapeAnnotation;
import org.cytoscape.view.vizmap.VisualMappingManager;

/**
 * Shows the RenoDoI panel and lets the user load the DoI files.
*/
public class LaunchRenoDoI extends AbstractCyAction implements SessionLoadedListener, SessionAboutToBeSavedListener, RowsSetListener
{
	private static final long serialVersionUID = 1L;

	public static final String APP_PROPS_FILE_EXTENSION = ".props";

    public static final String APP_NAME = "RenoDoI";

    /* Turn debug output on/off */
    public static final boolean debug = true;
    public static boolean debugPerf = false;


	// objects passed from outside
    private final CytoPanel cytoPanelWest;
    private final CyApplicationManager applicationManager;
	private final CySwingApplication desktopApp;
	private final CyServiceRegistrar serviceRegistrar;

	private final CyNetworkViewManager viewManager;
	private final CyNetworkFactory networkFactory;
	private final CyNetworkManager networkManager;
	private final CyNetworkViewFactory networkViewFactory;
	private final CyRootNetworkManager rootNetworkManager;
	private final CyGroupManager groupMgr;
	private final VisualMappingManager visualMappingManager;
	private final CyTableManager tableManager;
	private final CyTableFactory tableFactory;

	private final OpenBrowser openBrowser;
	
	private final AnnotationManager annotationManager;
	private final AnnotationFactory<ShapeAnnotation> annotationFactoryShape;

    private final FileUtilImpl fileUtil;

	// objects managed by this class
    private String version;

    private String sessionName;
    private String sessionPath;

	private RenodoiPanel renoDoI;
    
    /**
     * Null until actionPerformed or a session event sets it. Once set it always ends with the file
     * separator.
     */
    public String getSessionPath()
    {
        return sessionPath;
    }

	// Context Menu Factory objects
    private CyNodeViewContextMenuFactory cyNodeVCMF;
    private boolean cyNodeVCMFRegistered = false;
    private CyEdgeViewContextMenuFactory cyEdgeVCMF;
    private boolean cyEdgeVCMFRegistered = false;

	// Menu Factories
    private final CyActivator.NetworkViewLockingTaskFactory myNetworkViewTaskFactory;
    private final CyActivator.NodeAggrInViewTaskFactory myNodeAggrInViewTaskFactory;
    private final CyActivator.NodeAggrTaskFactory myNodeAggrTaskFactory;
    private final CyActivator.LayoutNodesTaskFactory myNodesLayoutTaskFactory;
    private final CyActivator.NetworkComparisonTaskFactory myNetworkComparisonTaskFactory;
    
    // whether the app's services are registered
    protected static boolean isRegistered = false;

	public LaunchRenoDoI(CyApplicationManager cyApplicationManager,
                         String menuTitle, 
                         CySwingApplication cytoscapeDesktopService,
                         CyServiceRegistrar cyServiceRegistrar,
                         FileUtilImpl fileUtil, 
                         CyNetworkViewManager cyViewManager, 
                         CyNetworkFactory cyNetworkFactory,
                         CyNetworkManager cyNetworkManager, 
                         CyNetworkViewFactory cyNetworkViewFactory,
                         CyRootNetworkManager cyRootNetworkManager,
                         CyGroupManager cyGroupMgr,
                         VisualMappingManager cyVisualMappingManager,
                         AnnotationManager cyAnnotManager,
                         AnnotationFactory<ShapeAnnotation> cyAnnotFactoryShape,
                         final CyActivator.NetworkViewLockingTaskFactory myNetworkViewTaskFactory,
                         final CyActivator.NodeAggrInViewTaskFactory myNodeAggrInViewTaskFactory,
                         final CyActivator.NodeAggrTaskFactory myNodeAggrTaskFactory,
                         final CyActivator.LayoutNodesTaskFactory myNodeLayoutTaskFactory,
                         final CyActivator.NetworkComparisonTaskFactory myNetworkComparisonTaskFactory,
                         CyTableManager cyTableManager,
                         CyTableFactory cyTableFactory,
                         OpenBrowser openBrowser)
	{
		super(menuTitle, cyApplicationManager, null, null);
		setPreferredMenu("Apps");

		applicationManager = cyApplicationManager;
		desktopApp = cytoscapeDesktopService;
		serviceRegistrar = cyServiceRegistrar;

		this.fileUtil = fileUtil;

		viewManager = cyViewManager;
		networkFactory = cyNetworkFactory;
		networkManager = cyNetworkManager;
		networkViewFactory = cyNetworkViewFactory;
		rootNetworkManager = cyRootNetworkManager;
		groupMgr = cyGroupMgr;
		visualMappingManager = cyVisualMappingManager;
		tableManager = cyTableManager;
		tableFactory = cyTableFactory;
		this.openBrowser = openBrowser;
		
		annotationManager = cyAnnotManager;
		annotationFactoryShape = cyAnnotFactoryShape;	
		
		// add menu factories
		this.myNetworkViewTaskFactory = myNetworkViewTaskFactory;
		this.myNodeAggrInViewTaskFactory = myNodeAggrInViewTaskFactory;
		this.myNodeAggrTaskFactory = myNodeAggrTaskFactory;
		this.myNodesLayoutTaskFactory = myNodeLayoutTaskFactory;
		this.myNetworkComparisonTaskFactory = myNetworkComparisonTaskFactory;
		
		// The west panel is looked up once and reused to dock and select the app panel.
		cytoPanelWest = desktopApp.getCytoPanel(CytoPanelName.WEST);
	}

    /**
     * Undoes what actionPerformed registers: the panel, the five menu task factories and, if
     * present, the two context menus. It does nothing unless registration has happened. The panel
     * reference is kept, but every forwarding method also checks isRegistered, so a reset panel
     * gets no more calls.
     */
    public void resetRenoDoI()
    {
        if (!isRegistered) 
            return;
        
        // remove App components
        serviceRegistrar.unregisterService(renoDoI, CytoPanelComponent.class);
        serviceRegistrar.unregisterService(myNetworkViewTaskFactory, NetworkViewTaskFactory.class);
        serviceRegistrar.unregisterService(myNodeAggrInViewTaskFactory, NetworkViewTaskFactory.class);
        serviceRegistrar.unregisterService(myNodeAggrTaskFactory, NodeViewTaskFactory.class);
        serviceRegistrar.unregisterService(myNodesLayoutTaskFactory, NodeViewTaskFactory.class);
        serviceRegistrar.unregisterService(myNetworkComparisonTaskFactory, NetworkViewTaskFactory.class);
        
        isRegistered = false;
        
        // The context menu factories are registered only when the common attribute files loaded,
        // so these flags decide whether there is anything to unregister. Clearing them lets a
        // later registration start clean.
        if (cyNodeVCMFRegistered)
            serviceRegistrar.unregisterService(cyNodeVCMF, CyNodeViewContextMenuFactory.class);
        cyNodeVCMFRegistered = false;
        
        if (cyEdgeVCMFRegistered)
            serviceRegistrar.unregisterService(cyEdgeVCMF, CyEdgeViewContextMenuFactory.class);
        cyEdgeVCMFRegistered = false;
    }

	public void loadExperimentalData(CyTable mainNetworkNodeTable) 
	{
        String sessionPath = this.getSessionPath();
        
        // 1. get experimental data File from the user.
        File file = ExperimentalDataLoader.haveUserSelectExperimentalDataFile(desktopApp, fileUtil, sessionPath);
        
        // 2. Import into a Cytoscape data table
        boolean success = ExperimentalDataLoader.importExperimentalDataToCytable(file, mainNetworkNodeTable, tableFactory, tableManager, desktopApp);

        // 3. update the "Heat map" button - make it active
        if (success)
        {
            updateRenoDoIHeatMapButton();
        }
	}
	
	/**
	 * Called after experimental data has been imported, so the panel's heat map button reflects
	 * the new table.
	 */
	public void updateRenoDoIHeatMapButton()
	{
	    if (isRegistered && (renoDoI != null)) 
	    {
	        renoDoI.updateHeatMapB();
	    }
	}
	
	/**
	 * Refreshes the panel from the main view's columns. When the network has neither DoI nor
	 * expert columns, the app unregisters itself instead.
	 */
	public void updateRenoDoI()
	{
	    if (isRegistered && (renoDoI != null)) 
	    {
	        CyNetworkView curNetworkView = DataUtils.getMainNetworkView(viewManager.getNetworkViewSet());
	        
	        if (curNetworkView == null)
	        {
	            return;
	        }

	        Collection<CyColumn> doiFcts = DataUtils.getAttributes(curNetworkView.getModel(), "DoI*-");
	        int numDoiFcts = doiFcts.size(); 
            Collection<CyColumn> experts = DataUtils.getAttributes(curNetworkView.getModel(), "E*-");
            int numExperts = experts.size(); 

            if (numDoiFcts + numExperts == 0)
            {
                resetRenoDoI();
                return;
            }
	        
            renoDoI.updateUIcomp(doiFcts, experts);
            renoDoI.updateColorMappingCB();
	    }
	}
	
	public void initNetworkViewLockStatus()
	{
	    if (isRegistered && (renoDoI != null)) 
            renoDoI.initNetworkViewLockStatus();
	}

    public void updateNetworkViewLockStatus(CyNetworkView view)
    {
        if (isRegistered && (renoDoI != null)) 
            renoDoI.updateNetworkViewLockStatus(view);
    }
    
    public void aggregateSelectedNodes(CyNetworkView view)
    {
        // Aggregation is forwarded only for views that DataUtils recognizes as experts
        // intersection views. Other views are silently ignored.
        if (isRegistered && (renoDoI != null) && DataUtils.isExpertsIntersectionNetworkView(view, false))
            renoDoI.aggregateSelectedNodes(view);
    }

    public void initNetworkComparisonProcess(CyNetworkView networkView, HashSet<CyNetworkView> expertsBasedSubnetworkViews)
    {
        if (isRegistered && (renoDoI != null)) 
            renoDoI.initNetworkComparisonProcess(networkView, expertsBasedSubnetworkViews);
    }
    
	public void actionPerformed(ActionEvent evt)
	{
	    // check current network view
        final CyNetworkView mainNetworkView = DataUtils.getMainNetworkView(viewManager.getNetworkViewSet());

        if (mainNetworkView == null)
        {
            JOptionPane.showMessageDialog(desktopApp.getJFrame(), "Can't load RenoDoI app: No current view.\nLoad a network and try again.");
            return;            
        }

        // Get session path
        if (sessionPath == null)
        {
            sessionPath = fileUtil.getCurrentPath();
            if (sessionPath == null)
            {
                JOptionPane.showMessageDialog(desktopApp.getJFrame(), "You need to save your network as session first!");
                return;
	        }
            // The separator is appended once here, so later code can append a file name directly
            // to sessionPath.
            sessionPath += File.separator;

        }
        
        // register the panel and the services if not done yet
        if (!isRegistered)
        {
			File geneId2SymbolFile = null;
			Collection<CyColumn> doiAttrs = null;
			Collection<CyColumn> experts = null;
			CyNetwork curNetwork = mainNetworkView.getModel();
			
	         doiAttrs = DataUtils.getAttributes(curNetwork, "DoI*-");
	         experts = DataUtils.getAttributes(curNetwork, "E*-");
				
            File[] doiFiles = null;
            
            // Files are requested only when the network has neither DoI nor expert columns.
            // Otherwise the existing columns are reused and the user is not prompted.
            if (((doiAttrs == null) || (doiAttrs.size() == 0)) && ((experts == null) || (experts.size() == 0)))
            {
                // 0. init geneID2Symbol map
                String geneId2SymbolFileSuffix = "geneID2Symbol.csv";
                Vector<File> geneId2SymbolFiles = ExpertsLoader.getFileWithSuffix(desktopApp, sessionPath, geneId2SymbolFileSuffix);
                // The mapping file is picked automatically only when exactly one file in the
                // session directory has this suffix. Zero or several matches fall back to asking
                // the user.
                if ((geneId2SymbolFiles != null) && (geneId2SymbolFiles.size() == 1))
                    geneId2SymbolFile = geneId2SymbolFiles.get(0);
                else
                    geneId2SymbolFile = DoILoader.haveUserSelectGeneId2SymbolFile(desktopApp, fileUtil, sessionPath);
                
                // 1. get DoI File from the user.                    
                doiFiles = DoILoader.haveUserSelectDoIfiles(desktopApp, fileUtil, sessionPath);
            }
            // Registration is abandoned when there is nothing to show: no DoI columns, no DoI
            // files chosen and no expert columns. isRegistered stays false, so the next action
            // starts over.
            if (((doiAttrs == null) || (doiAttrs.size() == 0)) && (doiFiles == null) && ((experts == null) || (experts.size() == 0)))                
                return;

	        System.out.println();
	        System.out.println("---------------------------------------------------------");
	        System.out.println(APP_NAME + " " + this.getVersion() + " started");
	        System.out.println("---------------------------------------------------------");
	        System.out.println();
	        
	        // A new panel is built on every registration, so after a reset the panel reflects the
	        // current session path and mapping file.
	        renoDoI = new RenodoiPanel(applicationManager, desktopApp, fileUtil, geneId2SymbolFile, sessionPath, viewManager,
                            networkFactory, networkManager, networkViewFactory, rootNetworkManager, groupMgr, visualMappingManager, 
                            tableManager, tableFactory, annotationManager, annotationFactoryShape);
            
            // register RenodoiPanel as CytoPanel dynamic service
            serviceRegistrar.registerService(renoDoI, CytoPanelComponent.class, new Properties());

            // register MENU services
            serviceRegistrar.registerService(myNetworkViewTaskFactory, NetworkViewTaskFactory.class, CyActivator.myNetworkViewLockingTaskFactoryProps);
            serviceRegistrar.registerService(myNodeAggrInViewTaskFactory, NetworkViewTaskFactory.class, CyActivator.myNetworkViewAggrTaskFactoryProps);
            serviceRegistrar.registerService(myNodeAggrTaskFactory, NodeViewTaskFactory.class, CyActivator.myNetworkViewAggrTaskFactoryProps);
            serviceRegistrar.registerService(myNodesLayoutTaskFactory, NodeViewTaskFactory.class, CyActivator.myNetworkViewLayoutTaskFactoryProps);
            serviceRegistrar.registerService(myNetworkComparisonTaskFactory, NetworkViewTaskFactory.class, CyActivator.myNetworkComparisonTaskFactoryProps);
	        
	        // update doi attrs (in the JComboBox) to the new DoI names.
            if ((doiAttrs != null) && (doiAttrs.size() > 0))
                renoDoI.updateDoIFunction(doiAttrs);
            else if (doiFiles != null)
            {
                // The source type is asked once, using only the first selected file, and then
                // applies to all selected files.
                DoILoader.DoiSourceType doiSource = DoILoader.haveUserSelectDoiSourceType(desktopApp, doiFiles[0]);
                renoDoI.addDoIFunction(doiFiles, true, doiSource);                
                renoDoI.initVisualNetworkAttributes();
            }
            
            if (experts != null)
                renoDoI.updateExperts(experts);
            
            // restore the app state
            renoDoI.initAppState();
            
            // set up the expert context menus if the common attributes directory exists
            String commonAttrsFilesPathS = ExpertsLoader.getCommonAttributesDirectory(sessionPath);
            File commonAttrsFilesPath = new File(commonAttrsFilesPathS);
            // Context menus need the common attributes directory. Both loaders must initialize
            // before either menu is registered, so the node and edge menus are present together or
            // not at all.
            if ((commonAttrsFilesPath != null) && commonAttrsFilesPath.exists() && commonAttrsFilesPath.isDirectory())
            {
                NodeExpertsLoader nodeAttr = new NodeExpertsLoader(commonAttrsFilesPathS, openBrowser, renoDoI);
                CommonNodeExpertsLoader edgeAttr;
                edgeAttr = new CommonNodeExpertsLoader(commonAttrsFilesPathS, openBrowser, renoDoI, desktopApp);
                
                if (nodeAttr.initialized() && edgeAttr.initialized())
                {
                    cyNodeVCMF = new NodeExpertsContextMenuFactory(nodeAttr);
                    serviceRegistrar.registerService(cyNodeVCMF, CyNodeViewContextMenuFactory.class, new Properties());
                    cyNodeVCMFRegistered = true;
                    cyEdgeVCMF = new CommonNodeExpertsContextMenuFactory(edgeAttr);
                    serviceRegistrar.registerService(cyEdgeVCMF, CyEdgeViewContextMenuFactory.class, new Properties());
                    cyEdgeVCMFRegistered = true;
                }
                else
                    JOptionPane.showMessageDialog(desktopApp.getJFrame(), "Node attributes feature of " + APP_NAME + " app could not be initialized. \nSome functionality will not be available." +
                    		"\nPlease check the attribute files in the directory: \n" + commonAttrsFilesPathS);
            }
            
            // Set last so that an early return above leaves the app unregistered and retryable.
            isRegistered = true;
        }

       // show the panel (if hidden)
        if (cytoPanelWest.getState() == CytoPanelState.HIDE)
        {
        	cytoPanelWest.setState(CytoPanelState.DOCK);
        }

        int index = cytoPanelWest.indexOfComponent(renoDoI);
        // If the panel is not (yet) among the west panel's components, selection is skipped
        // instead of using index -1.
        if (index == -1) { return; }
        cytoPanelWest.setSelectedIndex(index);
    }
    
	public void handleEvent(SessionLoadedEvent evt)
	{
        // read sessionName && path, only for sessions with app files attached
	    if (( evt.getLoadedSession().getAppFileListMap() != null ) && (evt.getLoadedSession().getAppFileListMap().size() != 0))
	    {
            String sessionFileName = evt.getLoadedFileName();
            File file = new File(sessionFileName);
            sessionName = file.getName();
            sessionName = sessionName.substring(0, sessionName.lastIndexOf("."));
            sessionPath = file.getParent() + File.separator;
            System.out.println("handleEvent(SessionLoadedEvent evt): Session loaded: " + sessionName + " in " + sessionPath);
            
            // A loaded session replaces the app's state, so the current panel and menus are
            // removed. The user then relaunches the app for the new session.
            if (renoDoI != null && isRegistered)
            {
                // remove the panel component.
                resetRenoDoI();
            }
	    }
	}
	
	public void handleEvent(SessionAboutToBeSavedEvent evt)
	{
	    // Saving is a no-op for the app unless its panel is registered.
	    if (isRegistered && (renoDoI != null))
        {
            // update session paths    
    		String sessionFileName = evt.getSource().getCurrentSessionFileName();
    		System.out.println("handleEvent(SessionAboutToBeSavedEvent evt): " + sessionFileName);
            // The path is updated before saveAppState, so the state is written next to the file
            // the session is being saved to.
            if (sessionFileName != null)
            {
                File file = new File(sessionFileName);
                sessionName = file.getName();
                sessionName = sessionName.substring(0, sessionName.lastIndexOf("."));
                sessionPath = file.getParent() + File.separator;
                renoDoI.setSessionPath(this.sessionPath);
            }
    		
    		renoDoI.saveAppState();
        }
	}
	
	public void handleEvent(RowsSetEvent evt)
	{
	    // Selection changes are forwarded only while the panel is registered.
	    if (isRegistered && (renoDoI != null))
	        renoDoI.updateSelection(evt);
	}

	/**
	 * Returns null when no session path is known or when the properties file does not exist. For
	 * example, path "/data/work/" and name "net" look for "/data/work/RenoDoI-net.props".
	 */
	public static File getPropertyFile(String sessionPath, String sessionName)
	{
        if (sessionPath == null)
            return null;

        String propFN = getPropFilename(sessionName) + APP_PROPS_FILE_EXTENSION;
        File propFile = new File(sessionPath, propFN);
        if (propFile.exists())
        {
            return propFile;
        }
        return null;
	}
	
	public static String getPropFilename(String sessionName)
	{
	    // A null session name gives just the app name, e.g. "RenoDoI". With a name it gives
	    // "RenoDoI-net".
	    String propFN = APP_NAME;
        if (sessionName != null)
            propFN += "-" + sessionName;
        return propFN;
	}

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

}
