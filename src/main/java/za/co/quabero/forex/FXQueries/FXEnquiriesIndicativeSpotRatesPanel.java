package za.co.quabero.forex.FXQueries;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.mvc.Controller;
import za.co.quabero.forex.FXQueries.controller.FXIndSpotRatesController;
import za.co.quabero.forex.FXQueries.model.FXIndRatesModel;
import za.co.quabero.forex.FXQueries.view.FXIndRatesView;
import za.co.quabero.forex.ForexNewDeal.FXTxnNewMgr;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SbUiUtil;

/**
 * Displays screen with indicative spot rates. Manages implementation of labels and buttons that appear on screen and is notified when
 * a new price arrives from the server.
 */
public class FXEnquiriesIndicativeSpotRatesPanel
		extends SBPanel implements ActionListener, ComponentListener, WindowStateListener, FXIndRatesView {
	
		/** Frequency at which server will be polled for prices */
		private static int REFRESH_INTERVAL = 105000;
		/** Label that keeps user informed about time when prices were last refreshed */
		private static final String LAST_UPDATED = "Last Updated: ";
		/** Format for date and time placed on Last Updated label */
		private static final String dateFormat = "dd MMMMM yyyy, HH:mm";
	
		/** Layout of the main panel */
		private BorderLayout lytMain = new BorderLayout(5, 5);
		private GridLayout lytWarningLabels = new GridLayout(1, 2);
		private GridLayout lytFooter = new GridLayout(2, 1);
		/** Layout that is used by panel that forms main content of UI and that contain pricing */
		private GridLayout lytRatesPanels = new GridLayout(3, 3, 5, 5);
	
		/** Panel on which currency pair configuration panels are placed */
		private SBPanel pnlRates = new SBPanel();
		/** Panel on which the Setup button appears */
		private SBPanel pnlButtons = new SBPanel();
		/** Panel on which header label appears */
		private SBPanel pnlHeadings = new SBPanel();
		/** Panel on which warning labels and buttons appear. To be used to place panel at bottom part of main panel */
		private SBPanel pnlFooter = new SBPanel();
		/** Panel on which last updated and warning labels will appear */
		private SBPanel pnlWarningLabels = new SBPanel();
	
		/** Label that appears in header panel. Text is included */
		private SBLabel lblHeading = new SBLabel("Foreign Exchange - Indication Rates - Spot");
		/** Label on which last updated text and time when prices changed for last time. Text added at runtime */
		private SBLabel lblCurrentDate = new SBLabel(LAST_UPDATED);
		/** Label with appears on footer of rates panel and that contains disclaimer information for user */
		private SBLabel lblWarning = new SBLabel("Please note that these rates are for indicative purposes only and should not be used for trading purposes");
	
		/** Pop-up link button that displays pop-up window. Label is included. Click event handler is registered on button */
		private SBButton btnSetup = new SBButton("Setup");
	
		/** Model instance that will be used for building up data held by screen */
		private FXIndRatesModel indSpotRatesModel = null;
		/** Object that will poll the server and refresh screen if any new prices arrives from server */
		private FXIndSpotRatesController indSpotRatesCtlr = null;
		/** Instance of main frame. Used to open new spot panels and to listen for the window closing */
		private MainFrame parent = null;
		/** Listener registered on the main frame that stops polling when the frame is closed */
		private WindowAdapter frameCloseListener = null;
	
		/** List that holds currency pairs that have been configured by user */
		private ArrayList currencyPairsConfigList = new ArrayList();
	
		/** Event logger */
		private Log log = LogFactory.getInstance().getLogger(FXEnquiriesIndicativeSpotRatesPanel.class.getName());
	
		/**
		 * Construct this object. Sets up a reference to the MainFrame
		 * @param pMainFrame Instance of main application frame. Used to open new spot panels
		 */
		public FXEnquiriesIndicativeSpotRatesPanel(MainFrame pMainFrame) {
			// The window listener created below is registered on the main frame only while this panel
			// is in the component hierarchy, so a panel that is removed or never added is not kept.
			super();
			parent = pMainFrame;
	
			try {
				// Closing the main frame stops polling; the null check covers a jbInit that failed
				// before creating the controller.
				frameCloseListener = new WindowAdapter() {
	
					public void windowClosing(WindowEvent pEvent) {
						if (indSpotRatesCtlr != null) {
							log.debug("Window being closed");
							indSpotRatesCtlr.stopTimer();
						}
					}
				};
	
				// jbInit runs before the component listener is registered, so componentShown and
				// componentHidden never see a null controller once construction succeeds.
				jbInit();
				setLastUpdated();
	
				addComponentListener(this);
			}
			catch(Exception e) {
				// If jbInit failed after the controller was created, its timer is stopped here so
				// no polling outlives the failed screen.
				if (indSpotRatesCtlr != null) {
					indSpotRatesCtlr.stopTimer();
				}
				MessageBox.error(FXEnquiriesIndicativeSpotRatesPanel.this, "Indication Rates are not available. Please try again later");
				e.printStackTrace();
			}
		}
	
		public void addNotify() {
			super.addNotify();
			parent.addWindowListener(frameCloseListener);
		}

		public void removeNotify() {
			super.removeNotify();
			parent.removeWindowListener(frameCloseListener);
		}

		/**
		 * Set the label that keeps the user of the current date and time given the default date and time formats.
		 */
		private void setLastUpdated() {
			SimpleDateFormat newFormat = new SimpleDateFormat(dateFormat);
			Date updateTime = new Date(System.currentTimeMillis());
			// Example: with dateFormat "dd MMMMM yyyy, HH:mm" the label reads "Last Updated: 05
			// March 2024, 14:07" in the default locale.
			lblCurrentDate.setText(LAST_UPDATED + newFormat.format(updateTime));
		}
	
		/**
		 * Initiate UI components. Starts off by setting up the borders, layouts and then proceeds to inflate rate configurations and actions
		 * that should happen during runtime
		 */
		private void jbInit() {
			// Order matters: layouts must be set before widgets are added, the rates panels must
			// exist before listeners are attached to them, and the controller is built last from
			// the pairs those panels hold.
			createBorders();
			setPanelLayouts();
			addWidgetsToPanels();
			addRatesComponents();
			addPanelsToMainPanel();
			createButtonListeners();
			createCurrencyListeners();
			// This call also reads REFRESH_INTERVAL, which addRatesComponents has just replaced
			// with the model's refresh rate.
			getAndDisplayRatesValues();
			SbUiUtil.setAllComponentsToWhiteBg(this);
		}
	
		/**
		 * Iterates through components on panel that display rates and for each component adds an action listener to it so that
		 * component can inform the frame if user clicks on button and requests. Buttons belong to UI component and UI component events
		 * are intercepted in the new spot frame of rates that appear
		 */
		private void createCurrencyListeners() {
			for(int i = 0;i < pnlRates.getComponentCount();i++) {
				if (pnlRates.getComponent(i) instanceof CurrencyIndicationRatePanel) {
					((CurrencyIndicationRatePanel)pnlRates.getComponent(i)).addActionListener(FXEnquiriesIndicativeSpotRatesPanel.this);
				}
			}
		}
	
		/**
		 * Iterates through panel containing rates panel and collects key information required for polling the server for prices
		 * and creates an instance of the FXIndSpotRatesController. The controller will then use this information to retrieve
		 * prices from the server.
		 */
		private void getAndDisplayRatesValues() {
			ArrayList ccyPairsflatList =
					getCurrencyPairsForRatesDisplay(new ArrayList());
			
			// Any previous controller's timer is stopped before it is replaced, otherwise the old
			// one would keep polling with no reference left to stop it.
			if (indSpotRatesCtlr != null) {
				indSpotRatesCtlr.stopTimer();
			}
				indSpotRatesCtlr =
					new FXIndSpotRatesController(indSpotRatesModel, this, REFRESH_INTERVAL, ccyPairsflatList);
	
		}
	
		/**
		 * Used to accumulate all currency pairs held by interface
		 * @return Flattened list of all rates components on screen
		 */
		private ArrayList getCurrencyPairsForRatesDisplay(ArrayList pCurrencyPairs) {
			// The given list is filled in place and returned; panels without a currency pair, the
			// hidden fillers, are skipped.
			ArrayList accum = pCurrencyPairs;
			for(int i = 0;i < pnlRates.getComponentCount();i++) {
				if (pnlRates.getComponent(i) instanceof CurrencyIndicationRatePanel &&
				((CurrencyIndicationRatePanel)pnlRates.getComponent(i)).getCurrencyPair() != null) {
					accum.add(((CurrencyIndicationRatePanel)pnlRates.getComponent(i)).getCurrencyPair());
				}
			}
			return accum;
		}
	
		/**
		 * Adds currency pair configuration panels instances on panel that displays all rates on screen. For simplicitys sake
		 * three currency configuration panels are placed on one row of panel
		 */
		private void addRatesComponents() {
			// The grid always ends up with nine entries: visible pairs first in list order, then
			// hidden fillers for every slot that had no visible pair.
			boolean isVisible = false;
			CurrencyIndicationRatePanel currencyPair;
			if (indSpotRatesModel == null) {
				indSpotRatesModel = new FXIndRatesModel();
			}
			// The static interval is overwritten from the model, so every instance of this panel
			// shares the last value read.
			REFRESH_INTERVAL = indSpotRatesModel.getRefreshRate();
	
			SBData spotRatesConfigFor = indSpotRatesModel.getSpotRatesConfigFor(SBUser.getOperID());
			currencyPairsConfigList = indSpotRatesModel.getCurrencyPairListFrom(spotRatesConfigFor);
	
			Iterator ccyPairIt = currencyPairsConfigList.iterator();
			FXIndicativeRatesCcyPairVO tmpCcyPair = null;
			int invisibleCounter = 0;
	
			if (ccyPairIt.hasNext()) {
				tmpCcyPair = (FXIndicativeRatesCcyPairVO)ccyPairIt.next();
			}
	
			// Only the first nine configured pairs are considered, whether visible or not; further
			// pairs in the list are ignored.
			for(int i = 0;i < 9;i++) {
	
	
				if (tmpCcyPair != null && tmpCcyPair.isVisible()) {
					isVisible = true;
					pnlRates.add(new CurrencyIndicationRatePanel(isVisible, tmpCcyPair, this));
				}
				else {
					// A slot whose pair is hidden or missing is counted here rather than filled,
					// so hidden panels collect at the end of the grid.
					invisibleCounter++;
				}
	
				if (ccyPairIt.hasNext()) {
					tmpCcyPair = (FXIndicativeRatesCcyPairVO)ccyPairIt.next();
				}
				else {
					tmpCcyPair = null;
				}
			}
			//adding hidden rates panels for the slots without a visible currency pair
			for(int i = 0;i < invisibleCounter;i++) {
				currencyPair = new CurrencyIndicationRatePanel(false, null, this);
				pnlRates.add(currencyPair);
			}
		}
	
		/**
		 * Constructs all panels that provide in details with indicative prices to user after the setup pop-up has been dismissed
		 */
		private void reInitialiseRatesPanel() {
			// A new model is created so the configuration saved in the setup pop-up is read again
			// rather than served from the old model.
			pnlRates.removeAll();
			pnlRates.setLayout(lytRatesPanels);
			indSpotRatesModel = new FXIndRatesModel();
			addRatesComponents(); //Update the rates panel based on the updated data model
			createCurrencyListeners();
			pnlRates.revalidate();
			pnlRates.repaint();
		}
	
		private void updateCurrencyListPanels() {
	
		}
	
		/**
		 * Registers action listeners on buttons placed on interface
		 */
		private void createButtonListeners() {
			btnSetup.addActionListener(this);
		}
	
		/**
		 * Configures the layouts that will be used to display UI details
		 */
		private void setPanelLayouts() {
			((FlowLayout)pnlHeadings.getLayout()).setAlignment(FlowLayout.CENTER);
			((FlowLayout)pnlButtons.getLayout()).setAlignment(FlowLayout.RIGHT);
			pnlRates.setLayout(lytRatesPanels);
			pnlWarningLabels.setLayout(new GridLayout(2, 1));
			pnlFooter.setLayout(new BorderLayout());
			this.setLayout(lytMain);
		}
	
		/**
		 * Pushes all buttons and labels added to the interface to their respective panels
		 */
		private void addWidgetsToPanels() {
			pnlHeadings.add(lblHeading);
			pnlButtons.add(btnSetup);
			pnlWarningLabels.add(lblCurrentDate);
			pnlWarningLabels.add(lblWarning);
			pnlFooter.add(pnlWarningLabels, BorderLayout.WEST);
			pnlFooter.add(pnlButtons, BorderLayout.EAST);
		}
	
		/**
		 * Adds all panels that make up application to the main panel
		 */
		private void addPanelsToMainPanel() {
			add(pnlHeadings, java.awt.BorderLayout.NORTH);
			add(pnlRates, java.awt.BorderLayout.CENTER);
			add(pnlFooter, java.awt.BorderLayout.SOUTH);
		}
	
		/**
		 * Configures border panel that displays currency configuration panels
		 */
		private void createBorders() {
			pnlRates.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED), "Spot Indication"));
			TitledBorder tbTmp = (TitledBorder)pnlRates.getBorder();
			tbTmp.setTitleFont(lblHeading.getFont());
			tbTmp.setTitleColor(lblHeading.getForeground());
		}
	
		/**
		 * Handles the Setup button and the buy and sell clicks on the currency panels, opening a new spot panel for the
		 * clicked currency pair.
		 */
		public void actionPerformed(ActionEvent pEvent) {
	
			// The Setup button is handled first; every other event source is assumed to be a
			// CurrencyIndicationRatePanel and is cast without a check.
			if (pEvent.getSource().equals(btnSetup)) {
				doSpotConfiguration();
				return;
			}
			log.debug(this.getClass() + ".actionPerformed->pEvent class=" + pEvent.getClass());
	
			SBPanel screen = null;
	
			CurrencyIndicationRatePanel clickedPanel = (CurrencyIndicationRatePanel)pEvent.getSource();
	
			// "clientSellsSpot" passes false and "clientBuysSpot" passes true to
			// setCurrencyFromIndicationRates; any other command is ignored.
			if (pEvent.getActionCommand().equals("clientSellsSpot")) {
				FXTxnNewMgr newSpotPanel = new FXTxnNewMgr("SPOT");
				parent.addSBPanel(newSpotPanel, "New Spot");
				newSpotPanel.setCurrencyFromIndicationRates(clickedPanel.getCurrencyPair().getCurrencyOne(),
				clickedPanel.getCurrencyPair().getCurrencyTwo(), false);
			}
			else if (pEvent.getActionCommand().equals("clientBuysSpot")) {
				FXTxnNewMgr newSpotPanel = new FXTxnNewMgr("SPOT");
				parent.addSBPanel(newSpotPanel, "New Spot");
				newSpotPanel.setCurrencyFromIndicationRates(clickedPanel.getCurrencyPair().getCurrencyOne(),
				clickedPanel.getCurrencyPair().getCurrencyTwo(), true);
			}
		}
	
		/**
		 * Method will pop up a new window, from which user can configure the currencies that will appear on main screen
		 */
		private void doSpotConfiguration() {
			FXEnquiries_SetupSpotView spotPopUp =
					new FXEnquiries_SetupSpotView(Session.getMainFrame());
			try {
				// Polling is paused while the modal pop-up is open; the finally block restarts it
				// whether or not OK was pressed or an exception was thrown.
				indSpotRatesCtlr.stopTimer(); //stop polling while the pop-up is open
				spotPopUp.show();
				if (spotPopUp.isOKPressed()) { //if ok was pressed, recreate data objects and refresh page
					reInitialiseRatesPanel(); //Update the page if any changes have been made
					// This stops the current controller and creates a new one for the new pairs,
					// which is the controller the finally block then starts.
					getAndDisplayRatesValues();
				}
			}
			finally {
				indSpotRatesCtlr.startTimer();
			}
		}
	
		/**
		 * Method invoked by controller when a new batch of data has arrived from server. Each component is iterated through
		 * and the currency pair name is checked. If the currency pair matches the one contained in the list then the relevant
		 * data is transferred to the currency panel.
		 * @param pCurrencyPairList - list of rates returned by rates from server
		 */
		public void dataChanged(ArrayList pCurrencyPairList) {
			Component[] ratesComponent = pnlRates.getComponents();
			ArrayList processedList = new ArrayList();
			ArrayList flattenedList = pCurrencyPairList;
			FXIndicativeRatesCcyPairVO tmpCurrencyPair;
			//transferring rates values for display
			for(int vocer = 0;vocer < flattenedList.size();vocer++) {
				tmpCurrencyPair = (FXIndicativeRatesCcyPairVO)flattenedList.get(vocer);
				// Pairs are matched on currency one and currency two concatenated, so a pair
				// already applied to a panel is skipped if it appears again in the batch.
				if (!processedList.contains(tmpCurrencyPair.getCurrencyOne() + tmpCurrencyPair.getCurrencyTwo())) {
	
					for(int counter = 0;counter < ratesComponent.length;counter++) {
						processedList.add(tmpCurrencyPair);
						if (ratesComponent[counter] instanceof CurrencyIndicationRatePanel &&
						((CurrencyIndicationRatePanel)ratesComponent[counter]).getCurrencyPair() != null &&
						((CurrencyIndicationRatePanel)ratesComponent[counter]).getCurrencyPair().getCurrencyOne().
						equals(tmpCurrencyPair.getCurrencyOne()) &&
						((CurrencyIndicationRatePanel)ratesComponent[counter]).getCurrencyPair().getCurrencyTwo().
						equals(tmpCurrencyPair.getCurrencyTwo())) {
							((CurrencyIndicationRatePanel)ratesComponent[counter]).setCurrencyPair(tmpCurrencyPair);
							processedList.add(tmpCurrencyPair.getCurrencyOne() +
							tmpCurrencyPair.getCurrencyTwo());
							processedList.remove(tmpCurrencyPair);
						}
					}
				}
				// The timestamp is refreshed once per entry in the batch, so an empty batch leaves
				// the label unchanged.
				setLastUpdated();
			}
		}
	
		/**
		 * Not used
		 */
		public void dataChanged() {
		}
	
		/**
		 * Not used
		 */
		public void setController(Controller pController) {
		}
	
		/**
		 * Invoked when component has been hidden. Informs timer associated with component that it must be stopped so that we
		 * don't needlessly hit the server when data is not in use. Note that component will be hidden, but not disposed
		 */
		public void componentHidden(ComponentEvent pEvent) {
			log.debug(">>>>>>>>>>>>>>>> TAB HIDDEN");
			// Hiding the tab pauses polling; the panel is not disposed, so componentShown restarts
			// the same controller.
			indSpotRatesCtlr.stopTimer();
		}
	
		public void componentMoved(ComponentEvent e) {
		}
	
		public void componentResized(ComponentEvent e) {
		}
	
		/**
		 * Invoked when a component is shown. Called when a UI component is selected as active
		 */
		public void componentShown(ComponentEvent pEvent) {
			log.debug(">>>>>>>>>>>>>>>> TAB ACTIVE");
			indSpotRatesCtlr.startTimer();
		}
	
		/**
		 * Monitors the application's main window state and stops the timer when the new state is 202
		 */
		public void windowStateChanged(WindowEvent pEvent) {
			if (pEvent.getNewState() == 202) {
				log.debug(">>>>>>>>>>>>>>>> Stopping the timer");
				indSpotRatesCtlr.stopTimer();
			}
		}
		public void dataRetrievalError(Exception ex) {
					// Polling stops after the first retrieval error and is not restarted here.
					indSpotRatesCtlr.stopTimer();
					MessageBox.error(FXEnquiriesIndicativeSpotRatesPanel.this, "Indicative Rates are not available. Please restart the application");
		}
}
