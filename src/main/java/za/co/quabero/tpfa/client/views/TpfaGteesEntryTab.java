package za.co.quabero.tpfa.client.views;

import java.awt.CardLayout;
import java.awt.Component;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.controller.TpfaGteeController;
import za.co.quabero.tpfa.client.controller.TpfaGteesListController;
import za.co.quabero.tpfa.client.models.TpfaGteesModel;

/**
 * This class is the entry tab panel for guarantees.
 * <p/>
 * A <code>CardLayout</code> is used to layer the following panes:
 * <ul>
 * <li><b>List View</b>
 * <li><b>Draft View</b>
 * <li><b>Request View</b>
 * <li><b>Maintain View</b>
 * </ul>
 *
 */
public class TpfaGteesEntryTab extends SBPanel {
    /**
     * This is the cardLayout
     */
    private CardLayout cardLayout = new CardLayout();
    /**
     * This is the name that will be shown in the panel
     */
    private String panelName = new String();
    
    /**
     * This is the guarantee type
     */
    private String gteeType = new String();
    
    /**
     * This stores a reference to the visible panel
     */
    private SBPanel visiblePanel = null;
    /**
     * This is the list view reference
     */
    protected TpfaGteesListView listView;
    /**
     * This is the model reference
     */
    protected TpfaGteesModel model;
    /**
     * This is the list controller reference
     */
    protected TpfaGteesListController listController;
    /**
     * This is a reference to the create view
     */
    protected TpfaGteesCreateView createView;
    /**
     * This is a reference to the create view
     */
    protected TpfaGteeTypeListView perfCreateView;
    /**
     * A reference to the guarantee controller.
     */
    protected TpfaGteeController controller;
    
    /**
     * This is a reference to the maintain view
     */
    protected TpfaGteesModifyView maintainView;
    
    /**
     * This is a reference to the maintain view
     */
    protected TpfaPerfmGteesModifyView perfMaintainView;
    /**
     * This is a reference to the request view
     */
    protected TpfaGteesRequestView requestView;
    
    /**
     * This is a reference to the request view
     */
    protected TpfaPerfmGteesRequestView requestPerfmView;
    
    private Log log = LogFactory.getInstance().getLogger(TpfaGteesEntryTab.class.getName());

	/**
     * Constructor for TpfaGteesEntryTab
     */
    public TpfaGteesEntryTab(String panelName) {
        try {
            this.panelName = panelName;
            model = new TpfaGteesModel();
            initialise();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This method creates the layout for
     * the panel
     */
    private void initialise() {
        setLayout(cardLayout);
        // The panel name chooses which list view becomes the first card; any other name leaves the
        // layout empty.
        if(panelName.equals("TPFA Guarantee")) {
        	model = new TpfaGteesModel();
            listView = new TpfaGteesListView("TPFA Guarantee");
            listView.setName("TPFA Guarantee");
            listController = new TpfaGteesListController(this);
            listView.setController(listController);
            // Runs before the list view is added, so cardLayout.show finds no card of that name
            // yet and the first card added is shown.
            showPanel("TPFA Guarantee",gteeType);
            listView.initialise();
            listView.updateUI();
            add("TPFA Guarantee",listView);
        } else if(panelName.equals("Internal Guarantee Summary")) {
        	listView = new TpfaGteesInternalSummaryView();
        	listView.setName("Internal Guarantee Summary");
            listController = new TpfaGteesListController(this);
            listView.setController(listController);
            ((TpfaGteesInternalSummaryView)listView).loadAgentList();
            showPanel("Internal Guarantee Summary",gteeType);
            listView.initialise();
            listView.updateUI();
            add("Internal Guarantee Summary",listView);
        } else if(panelName.equals("Guarantee Summary Report")) {
        	listView = new TpfaGteesSummaryReportView("Guarantee Summary Report");
        	listView.setName("Guarantee Summary Report");
            listController = new TpfaGteesListController(this);
            listView.setController(listController);
            showPanel("Guarantee Summary Report",gteeType);
            listView.initialise();
            listView.updateUI();
            add("Guarantee Summary Report",listView);
        } 
    }
    
    
    /**
     * This method displays the panel with the corresponding name.
     * @param name
     * @param gteeType
     */
    public void showPanel(String name,String gteeType) {
    	// The draft, issue and maintain views must be built by the matching initialise method
    	// first; otherwise the add call below receives null.
    	if(name.equalsIgnoreCase(TpfaConstants.DRAFT_GTEE)) {
        	add(name, perfCreateView);
            perfCreateView.updateUI();
            visiblePanel = perfCreateView;
        } else if(name.equalsIgnoreCase("TPFA Guarantee")) {
        	listView.updateUI();
        	visiblePanel = listView;
        } else if(name.equalsIgnoreCase("Issue Guarantee")) {
        	// Only "Property Guarantee" uses the property views; every other type goes to the
        	// performance views.
        	if(gteeType.equalsIgnoreCase("Property Guarantee")) {
        		add(name, requestView);
                requestView.updateUI();
                visiblePanel = requestView;	
        	} else {
        		add(name, requestPerfmView);
                requestPerfmView.updateUI();
                visiblePanel = requestPerfmView;
        	}
        } else if(name.equalsIgnoreCase(TpfaConstants.MAINTAIN)) {
        	if(gteeType.equalsIgnoreCase("Property Guarantee")) {
        		add(name, maintainView);
    	        maintainView.updateUI();
    	        visiblePanel = maintainView;
        	} else {
        		add(name, perfMaintainView);
    	        perfMaintainView.updateUI();
    	        visiblePanel = perfMaintainView;
        	}
        }
       
        // An unknown name leaves the current card in place.
        cardLayout.show(this, name);
    }

    /**
     * This method displays the panel with the corresponding name.
     * @param comp
     */
    public void showPanel(SBPanel comp) {
        // Check if the panel is already on the card layout
        boolean panelExists = false;
        String name = comp.getName();
        Component[] comps = this.getComponents();
        for (int i = 0; i < comps.length; i++) {
            // Every child needs a name set, or this comparison throws; the result is not used for
            // anything, and the card is shown regardless.
            if (comps[i].getName().equals(name)) {
                panelExists = true;
                break;
            }
        }
        cardLayout.show(this, name);
    }

    /**
     * This method initialises the list view.
     */
    public void initialiseListScreen() {
        listView.initialise();
    }

    /**
     * This method creates a new model and
     * draft view with its controller.
     */
    public void initialiseDraftScreen(String gteeType) {
    	// A fresh model and controller on each call, so data from an earlier draft is not carried
    	// over.
    	model = new TpfaGteesModel();
    	perfCreateView = new TpfaGteeTypeListView(model,gteeType);
    	perfCreateView.setName(TpfaConstants.DRAFT_GTEE);
        controller = new TpfaGteeController(this, model);
        perfCreateView.setController(controller);
        perfCreateView.initialiseDynamicData();
    }
    
    /**
     * This method creates a new model and
     * request view with its controller.
     */
    public void initialiseRequestScreen(String customerNo,String accountNo,String currency,String amount,String gteeType) {
        model = new TpfaGteesModel();
        if(gteeType.equalsIgnoreCase("Property Guarantee")) {
        	requestView = new TpfaGteesRequestView(model,customerNo,accountNo,currency,amount);
        	// Both request views share the card name "Issue Guarantee", matching the name
        	// showPanel checks for.
        	requestView.setName("Issue Guarantee");
            controller = new TpfaGteeController(this, model);
            requestView.setController(controller);
            requestView.initialise();
        } else {
        	requestPerfmView = new TpfaPerfmGteesRequestView(model,customerNo,accountNo,currency,amount,gteeType);
        	requestPerfmView.setName("Issue Guarantee");
            controller = new TpfaGteeController(this, model);
            requestPerfmView.setController(controller);
            requestPerfmView.initialise();
        }       
    }
    
    /**
     * This method creates a new model and
     * maintain view with its controller.
     */
    public void initialiseMaintainScreen(String guaranteeId,String version,String gteeType) {
        model = new TpfaGteesModel();
        if(gteeType.equalsIgnoreCase("Property Guarantee")) {
        	maintainView = new TpfaGteesModifyView(model,guaranteeId,version);
        	// Both maintain views use TpfaConstants.MAINTAIN as their card name, so the card is
        	// found whichever view was built.
        	maintainView.setName(TpfaConstants.MAINTAIN);       
            controller = new TpfaGteeController(this, model);
            maintainView.setController(controller);
            maintainView.initialise();
        } else {
        	model = new TpfaGteesModel();
        	perfMaintainView = new TpfaPerfmGteesModifyView(model,guaranteeId,version,gteeType);
        	perfMaintainView.setName(TpfaConstants.MAINTAIN);       
            controller = new TpfaGteeController(this, model);
            perfMaintainView.setController(controller);
            perfMaintainView.initialise();
        }
           
    }

    /**
     * This method removes the specified panel
     * from the card layout manager instance.
     * @param comp
     */
    public void removePanel(SBPanel comp) {
        // Removing the child also removes its card, so previous() no longer reaches it.
        remove(comp);
    }

    /**
     * This method is used to show
     * the previous card
     */
    public void previous() {
        cardLayout.previous(this);
    }

    /**
     * This method cancels the tab.
     */
    public void cancel() {
        ((MainFrame)getParentFrame()).removeSBPanel(panelName);
    }

    /**
     * Method close.
     */
    public void close() {
        Session.showStatusMsg("");
    }

    /**
     * This method returns a reference
     * to the create view
     */
    public TpfaGteesView getCreateView() {
        return createView;
    }
    
    /**
     * This method returns a reference
     * to the create view
     */
    public TpfaGteeTypeListView getPerfCreateView() {
        return perfCreateView;
    }
    
    /**
     * This method returns a reference
     * to the maintain view
     */
    public TpfaGteesView getModifyView() {
        return maintainView;
    }
    
    /**
     * This method returns a reference
     * to the maintain view
     */
    public TpfaPerfmGteesModifyView getPerfModifyView() {
        return perfMaintainView;
    }
}
