/*
 * Builds the deal-management screen for one transaction type string and moves it through numbered
 * states. The constructor creates one controller bound to this view and hands that same controller
 * to every sub-panel, so all of them read and write one shared transaction, trade data and init
 * data model. Submit validates the sub-panels, copies their input into the controller, stamps
 * run-time settings on the transaction and posts the event to the controller. initPanel and
 * deInitPanel take states 1 to 5, logged as new, dealer, timed, final and filter, and switch which
 * panels show and whether input is enabled. View events go out to registered listeners through one
 * multicaster.
 */
package za.co.quabero.forex.FXDealManagement;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXViewMgr.FXViewEvent;
import za.co.quabero.forex.FXViewMgr.FXViewListener;
import za.co.quabero.forex.FXViewMgr.FXViewMulticaster;
import za.co.quabero.forex.FXViewMgr.FXViewNotifier;
import za.co.quabero.forex.ForexNewDeal.FXDealPanelInterface;
import za.co.quabero.forex.ForexNewDeal.FXTxnNewTitlePanel;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.ForexNewDeal.SBBusyPanel;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.forex.components.trade.DerivedSwapTransaction;
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.FXUtil;

/**
 * <p>Title: FXDealMgrContract</p>
 * <p>Description: UI for Deal Management</p>
 */
public class FXDealMgrContract
    extends SBPanel
    implements FXViewNotifier, FXDealPanelInterface {
    /**
     * Passed unchanged to the title panel, every sub-panel and the submit button's access setup;
     * it also picks which deal-type panel is built.
     */
    protected String strTransType;
    /**
     * True from a submit that passes validation until initPanel runs state 1 or 4; read through
     * isTransactionInProgress.
     */
    private boolean transactionInProgress = false;


    XYLayout xYLNewTxn = new XYLayout();

    SBGroupBox grbDetail = new SBGroupBox();
    XYLayout xYLDetail = new XYLayout();

    /**
     * Forwards view events to the listeners registered through addListener.
     */
    protected FXViewMulticaster sender = new FXViewMulticaster();
    /**
     * Built in the constructor with this view and then passed to every sub-panel, so they all act
     * on the same transaction and trade data.
     */
    private FXCtlrMgrInterface ctlr = null;
    private FXInitDataModel initDataModel = null;


//GUI Components
    private FXTxnNewTitlePanel bvpTitle;
    /**
     * The timeout and final panels use the same bounds and start hidden; initPanel shows one of
     * them while hiding the lower input panels they overlap.
     */
    FXMgrNewTimeout pnlTimeout;
    FXFinalView pnlFinal;

    private FXContractDetails grbContractDetails;
    private FXDealType grbDealType;
    private FXBankDetails grbBankDetails;
    private FXTradeOption grbTradeOption;
    SBBusyPanel pnlBusy = new SBBusyPanel();

    SBPanel bvpButtons = new SBPanel();
    SBAccessButton btnSubmit = new SBAccessButton();
    SBButton btnDefer = new SBButton();
    XYLayout xYLayout1 = new XYLayout();
    SBButton btnCancel = new SBButton();
    XYLayout xYLayout2 = new XYLayout();
    SBPanel bvpClientReference = new SBPanel();
    SBLabel lblClientReference = new SBLabel();
    SBTextField txfClientReference = new SBTextField();

    /**
     * Define and Instantiate the various elements of the View
     * @param TxnType Type of transaction e.g. Extension
     */
    public FXDealMgrContract(String TxnType) {
        strTransType = TxnType;


        initDataModel = new FXInitDataModel();
        ctlr = new FXDealMgrContractCtlr(this);
        // The same model is read back later through ctlr.getInitDataModel() for validation and
        // trade setup.
        ctlr.setInitDataModel(initDataModel);

        bvpTitle = new FXTxnNewTitlePanel(strTransType);
        grbContractDetails = new FXContractDetails(strTransType, ctlr);
        // Null for a type outside the four factory names; adding it in jbInit then throws, and the
        // catch below only prints the exception.
        grbDealType = FXDealTypeFactory.create(strTransType, ctlr);

        grbBankDetails = new FXBankDetails(strTransType, ctlr);
        grbTradeOption = new FXTradeOption(strTransType, ctlr);
        pnlTimeout = new FXMgrNewTimeout(ctlr);
        pnlFinal = new FXFinalView(ctlr);


        // Any exception while assembling the layout is printed and swallowed, so the constructor
        // still returns, possibly with a half-built panel.
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assemble all the GUI elements and register listeners for the GUI components
     * @throws Exception on exception
     */

    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        grbDetail.setLayout(xYLDetail);

        pnlBusy.setVisible(false);
        pnlBusy.setLabel("Processing in Progress");
        pnlBusy.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pnlBusy_actionPerformed(e);
                }
            });

        pnlTimeout.setVisible(false);
        pnlFinal.setVisible(false);


        pnlTimeout.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pnlTimeout_actionPerformed(e);
                }
            });

        pnlFinal.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pnlFinal_actionPerformed(e);
                }
            });

        // Only the normal-delivery deal panel gets a listener, so only it can switch the trade
        // option between quoted and pre-accepted.
        if (grbDealType instanceof FXNormalDeliveryDet) {
            ( (FXNormalDeliveryDet) grbDealType).addActionListener(new
                ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    grbDealType_actionPerformed(e);
                }
            });
        }

        ForexUtils.setAccessTokenOnSubmit(btnSubmit, strTransType);
        btnSubmit.setActionCommand("btnSubmit");
        btnSubmit.setText("Submit");
        btnSubmit.setDefaultCapable(false);
        btnSubmit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnSubmit_actionPerformed(e);
            }
        });

        btnDefer.setActionCommand("btnDefer");
        btnDefer.setVisible(false);
        btnDefer.setText("Defer");
        grbDetail.setLabel("");
        btnCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCancel_actionPerformed(e);
            }
        });
        btnCancel.setDefaultCapable(false);
        btnCancel.setActionCommand("btnCancel");
        btnCancel.setText("Cancel");
        bvpClientReference.setLayout(xYLayout2);
        bvpClientReference.setMaximumSize(new Dimension(764, 27));
        lblClientReference.setText("Client Reference");

        //top
        JPanel top = new JPanel(new FlowLayout());
        top.add(bvpTitle);

        /*center*/
        JPanel center = new JPanel(xYLNewTxn);
        /*centerCenter*/
        JPanel centerCenter = new JPanel(new FlowLayout());
        // XYConstraints are x, y, width, height: two 367-wide columns at x 20 and x 397 leave a
        // 10-pixel gap and end at 764, with the detail boxes in rows at y 40 and y 315.
        center.add(grbContractDetails, new XYConstraints(20,40,367,230));

        center.add(grbDealType, new XYConstraints(397,40,367,230));
        center.add(grbTradeOption, new XYConstraints(20,315,367,80));
        center.add(grbBankDetails, new XYConstraints(397,315,367,80));
        center.add(bvpClientReference, new XYConstraints(0,410,784,27));
        bvpClientReference.add(lblClientReference, new XYConstraints(30,3,-1,-1));
        bvpClientReference.add(txfClientReference, new XYConstraints(140,3,612,20));
        //center
        center.add(pnlBusy, new XYConstraints(0,443,784,31));
        //center
        center.add(pnlTimeout, new XYConstraints(10,275,764,199));
        // Both overlays cover x 10 to 774 and y 275 to 474, over the trade option and bank details
        // row (y 315 to 395) and the client reference row (y 410 to 437), which is why states 3
        // and 4 call setPanelsVisible(false).
        center.add(pnlFinal, new XYConstraints(10,275,764,199));

        centerCenter.add(center);

        /*bottom*/
        JPanel bottom = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        bvpButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));

        bvpButtons.add(btnCancel);
        bvpButtons.add(btnDefer);
        bvpButtons.add(btnSubmit);
        bottom.add(bvpButtons);



        this.add(top, BorderLayout.NORTH);
        this.add(centerCenter, BorderLayout.CENTER);
        this.add(bottom, BorderLayout.PAGE_END);

        // Runs last so that every component added above is reached.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Recurses into each child container before colouring it, so nested panels and group boxes at
     * any depth get a white background; other component types keep theirs.
     */
    private void setAllComponentsToWhiteBg(Container container){
       Component[] components = container.getComponents();
       for (Component c : components) {
           if(c instanceof Container){setAllComponentsToWhiteBg((Container) c);}
           if(c instanceof JPanel || c instanceof SBGroupBox)
           {c.setBackground(Color.white);}
       }

    }

   /**
    * Get the user input and update the controller
    * @see FXDealMgrContractCtlr
    */
   public void updateController(){
      // Contract details and bank details contribute nothing here; only the trade option, the deal
      // type and the client reference are copied into the controller.
      grbTradeOption.updateController();
      grbDealType.updateController();
      clientReferenceUpdateController();
   }


   /**
     * Validate the data on the panel
     * @return true if valid, false if not valid
     */
    public boolean validatePanel() {
        // Checks stop at the first failure: deal type, then trade option, then system
        // availability, then trading desk.
        if (!grbDealType.validatePanel()) {
            return false;
        }
        
        if(!grbTradeOption.validatePanel()){return false;}
        
        // The system and desk checks use the shared init data model and run only after the user's
        // own fields pass.
        if(!ForexUtils.validateSystemAvailable(ctlr.getInitDataModel())){return false;}
        if(!ForexUtils.validateTradingDesk(ctlr.getInitDataModel())){
            return false;
        }

        return true;
    }

   /**
    * Get the data from the controller and refresh the displayed data
    */
   public void refreshPanel(){
      ctlr.getInitDataModel().isPairAllow(ctlr.getTradeData().get(FXTradeDataConstants.OTHERCURRENCY),
                                     ctlr.getTradeData().get(FXTradeDataConstants.MAJORCURRENCY));
      // Re-enables and reshows the input panels that submit or states 3 and 4 may have disabled or
      // hidden, then reloads each group from the controller.
      enablePanels(true);
      setPanelsVisible(true);
      grbContractDetails.refreshPanel();
      grbBankDetails.refreshPanel();
      grbDealType.refreshPanel();
      grbTradeOption.refreshPanel();
      clientReferenceRefreshPanel();
   }

    void clientReferenceUpdateController(){
       // Blank or whitespace-only text leaves the transaction's existing reference untouched; any
       // other text is stored trimmed.
       if(txfClientReference.getText().trim().length() != 0){
          // The transaction must be a Surrender or a DerivedSwapTransaction; any other type fails
          // the cast.
          if(ctlr.getTransaction() instanceof Surrender)
             ((Surrender)ctlr.getTransaction()).setClientReference(txfClientReference.getText().trim());
          else
             ((DerivedSwapTransaction)ctlr.getTransaction()).setClientReference(txfClientReference.getText().trim());
       }
    }
    void clientReferenceRefreshPanel(){
       // A null reference on the first trade clears the field; otherwise the text is read from the
       // transaction, cast the same way as in clientReferenceUpdateController.
       if(ctlr.getTrade(0).getClientReference() == null)
          txfClientReference.setText("");
       else{
          if(ctlr.getTransaction() instanceof Surrender)
             txfClientReference.setText(((Surrender)ctlr.getTransaction()).getClientReference());
          else
             txfClientReference.setText(((DerivedSwapTransaction)ctlr.getTransaction()).getClientReference());
       }
    }
    void clientReferenceEnable(boolean enable){
       bvpClientReference.enableComponents(enable, bvpClientReference);
    }
    public void setButton(boolean enable){

    }


    /**
     * Handles the event firing when the Submit button is pressed
     * @param e ActionEvent
     */
    void btnSubmit_actionPerformed(ActionEvent e) {
       // Both buttons are disabled before validation so a second click cannot start another
       // submit; they come back only if validation fails.
       btnSubmit.setEnabled(false);
       btnCancel.setEnabled(false);
       if (!validatePanel()) {
          btnSubmit.setEnabled(true);
          btnCancel.setEnabled(true);
          return;
       }
       // Input is copied into the controller and the run-time settings are added before the event
       // is posted, so the controller receives a complete transaction.
       updateController();
       setUpTrade();
       System.out.println("transactionInProgress = true");
       // Set before postEvent, so isTransactionInProgress already reports true while the
       // controller handles the submit.
       transactionInProgress = true;

       // Locks buttons and input while processing; refreshPanel in initPanel state 1 unlocks them
       // again.
       enablePanels(false);
       ctlr.postEvent(e);
    }

    public FXCtlrMgrInterface getController(){
       return ctlr;
    }

    /**
     * Set run date, operator limit, operator currency, dealing desk and other currency precision
     */
    private void setUpTrade() {
       // The run date string from the init data is trimmed before parsing; the operator limit
       // currency is always set to ZAR, whatever the trade's currencies.
       ctlr.getTransaction().setRunDate(FXUtil.dateFromString(ctlr.getInitDataModel().getRunDate().trim()));
       ctlr.getTradeData().setOtherCurrScale(getOtherCurrencyScale());
         ctlr.getTransaction().setOperatorLimit(ctlr.getInitDataModel().getOperatorLimit());
       ctlr.getTransaction().setDealingDesk(ctlr.getInitDataModel().getDesk());
       ctlr.getTransaction().setOperatorLimitCurrency("ZAR");
    }

    /**
     * Get the other currency's precision from the init data model
     */
    private String getOtherCurrencyScale() {
      int otherCurrScale = 0;
      // Looks up the decimal count for the trade's other currency and returns it as text, for
      // example 2 decimals gives "2".
      otherCurrScale = ctlr.getInitDataModel().getNoDecimals(ctlr.getTradeData().get(FXTradeDataConstants.OTHERCURRENCY));
      return (new Integer(otherCurrScale)).toString();
    }

    /**
     * Handles the event firing when the Busy button is pressed
     * @param e ActionEvent
     */
    void pnlBusy_actionPerformed(ActionEvent e) {
        // Busy, timeout and final panel actions are not handled here; each is passed straight to
        // the controller.
        ctlr.postEvent(e);
    }

    /**
     * Handles the event firing when the Timeout button is pressed
     * @param e ActionEvent
     */
    void pnlTimeout_actionPerformed(ActionEvent e) {
        ctlr.postEvent(e);
    }

    /**
     * Handles the event firing when the Button on the Final screen is pressed
     * @param e ActionEvent
     */
    void pnlFinal_actionPerformed(ActionEvent e) {
        ctlr.postEvent(e);
    }

    /**
     * Enable or disable the buttons and the input panels
     * @param state State to be set to
     */
   private void enablePanels(boolean state){
      btnSubmit.setEnabled(state);
      btnCancel.setEnabled(state);

      // Contract and bank details only have their labels toggled, while deal type, client
      // reference and trade option have all their components toggled.
      ForexUtils.enableLabels(state, grbContractDetails);
      ForexUtils.enableLabels(state, grbBankDetails);

      grbDealType.enableComponents(state, grbDealType);
      clientReferenceEnable(state);
      grbTradeOption.enableComponents(state, grbTradeOption);
    }

    /**
     * Set the visibility of fields etc...
     * @param state State to be set to
     */
    public void setPanelsVisible(boolean state) {
        // setVisible is called only when the state differs; contract details and deal type are
        // never hidden here.
        if(grbTradeOption.isVisible() != state)
            grbTradeOption.setVisible(state);
        if(grbBankDetails.isVisible()!=state)
            grbBankDetails.setVisible(state);
        if(bvpClientReference.isVisible()!=state)
            bvpClientReference.setVisible(state);
    }

   /**
    * De-Initialialise the UI
    * @param intState State to DeInitialise
    */
    public void deInitPanel(int intState) {
        // Undoes the matching initPanel state; values other than 1 to 5 do nothing, and every
        // branch reads the transaction id, so the controller must hold a transaction.
        if (intState == 1) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel for STATE_NEW");
            // Focus leaves the button bar before it is hidden; initPanel state 1 shows it again.
            bvpButtons.nextFocus();
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel after nextFocus for STATE_NEW");
            bvpButtons.setVisible(false);
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel after set visiblefor STATE_NEW");
            doLayout();
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel after doLayout for STATE_NEW");
            pnlBusy.setLabel("Processing in Progress");
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel finished for STATE_NEW");

        } else if (intState == 2) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel for STATE_DEALER");
            pnlBusy.nextFocus();
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel after nextFocus for STATE_NEW");
            pnlBusy.reset();
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel  after pnlBusy.reset for STATE_NEW");
            doLayout();
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel after doLayout for STATE_NEW");
        } else if (intState == 3) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel for STATE_TIMED");
            // The timer is stopped before reset; the panels hidden by initPanel state 3 are
            // restored, and the busy label becomes "Awaiting New Quote" for its next display.
            pnlTimeout.stopTimer();
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel after stopTimer for STATE_NEW");

            pnlTimeout.nextFocus();
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel after nextFocus for STATE_NEW");

            pnlTimeout.reset();
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel after pnlTimeout.reset for STATE_NEW");

            setPanelsVisible(true);
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel after setPanelsVisible for STATE_NEW");
            doLayout();
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel after doLayout for STATE_NEW");
            pnlBusy.setLabel("Awaiting New Quote");
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel finished for STATE_NEW");

        } else if (intState == 4) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel for STATE_FINAL");
            // Focus moves on and the panels hidden in state 4 are shown again.
            this.nextFocus();

            setPanelsVisible(true);
            doLayout();
        } else if (intState == 5) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.deInitPanel for STATE_FILTER");
        }

    }


    public void start() {
        setVisible(true);
    }

    /**
     * Hides the panel
     */
    private synchronized void closeDown() {
        // Hides the whole panel; reset uses only this and leaves the fields and state untouched.
        setVisible(false);
    }

    public void reset() {
        closeDown();
    }

    /**
     * Initialisation of the panel
     * @param intState State to initialise
     */
    public void initPanel(int intState) {
        if (intState == 1) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.initPanel for STATE_NEW");
            // Shows the button bar hidden by deInitPanel state 1 and resets the busy label, then
            // refreshPanel reloads and re-enables the input before the in-progress flag is
            // cleared.
            bvpButtons.setVisible(true);
            doLayout();

            pnlBusy.setLabel("Processing in Progress");
            refreshPanel();
            System.out.println("transactionInProgress = false");
            transactionInProgress = false;
        } else if (intState == 2) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.initPanel for STATE_DEALER");
            setPanelsVisible(true);
            // The input panels stay visible but disabled from submit while the busy panel runs.
            pnlBusy.start();
            doLayout();
        } else if (intState == 3) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.initPanel for STATE_TIMED");
            // Hides the panels the timeout overlay covers, enables its buttons and starts it;
            // updateTxn runs after the layout pass.
            setPanelsVisible(false);
            pnlTimeout.setAllButtons(true);
            pnlTimeout.start();
            doLayout();
            pnlTimeout.updateTxn();
        } else if (intState == 4) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.initPanel for STATE_FINAL");
            // Hides the overlapped panels and fills the final view, then clears the in-progress
            // flag, ending the transaction.
            setPanelsVisible(false);

            pnlFinal.start();
            pnlFinal.updateView();

            doLayout();
            System.out.println("transactionInProgress = false");
            transactionInProgress = false;

        } else if (intState == 5) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXDealMgrContract.initPanel for STATE_FILTER");
            // Sends view event id 1 naming the filter panel to every registered listener instead
            // of changing this panel.
            postViewEvent(new FXViewEvent(this, 1, "bvpDealManagementFilterPanel", null));
        }
    }

    /**
     * Gets this view
     * @return This panel
     */
    public SBPanel getView() {
        return this;
    }

    public void showView() {
        // Restarts the controller with 1, the value initPanel and deInitPanel log as STATE_NEW.
        ctlr.restart(1);
    }

    public void addListener(FXViewListener listener) {
        sender.addListener(listener);
    }

    public void removeListener(FXViewListener listener) {
        sender.removeListener(listener);
    }

    public void postViewEvent(FXViewEvent event) {
        sender.postViewEvent(event);
    }

    /**
     * Handles the event firing when the Cancel button is pressed
     * @param e ActionEvent
     */
    void btnCancel_actionPerformed(ActionEvent e) {
        ctlr.postEvent(e);
    }

    /**
     * Lets callers check whether a submitted transaction is still being processed.
     */
    public boolean isTransactionInProgress() {
        return transactionInProgress;
    }

    /**
     * Is the deal spot?
     * @param e ActionEvent
     */
    void grbDealType_actionPerformed(ActionEvent e) {
        // A "SpotDealYes" command selects quoted, clears pre-accepted and lets the user change
        // both; any other command forces pre-accepted and locks both choices.
        if (e.getActionCommand().equals("SpotDealYes")) {
            grbTradeOption.setQuoted(true);
            grbTradeOption.setPreAccepted(false);
            grbTradeOption.enablePreAcceptedQuoted(true);
        }
        else {
            grbTradeOption.setQuoted(false);
            grbTradeOption.setPreAccepted(true);
            grbTradeOption.enablePreAcceptedQuoted(false);
        }
    }
}
