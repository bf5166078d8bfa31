package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.forex.FXDealManagement.FXFinalView;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXInitParams.FXInitParams;
import za.co.quabero.forex.FXTradeModel.FXTradeModel;
import za.co.quabero.forex.ForexCommonGUI.FXFinalData;
import za.co.quabero.forex.ForexNewDeal.FXCtlrInterface;
import za.co.quabero.forex.ForexNewDeal.FXDealPanelInterface;
import za.co.quabero.forex.ForexNewDeal.FXTxnNewTimeout;
import za.co.quabero.forex.ForexNewDeal.ForexNewDealCtlr;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.ForexNewDeal.SBBusyPanel;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.ForwardTrade;
import za.co.quabero.forex.components.trade.QuoteType;
import za.co.quabero.forex.components.trade.SpotTrade;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.FXUtil;
import za.co.quabero.util.MessageBox;

/**
 * Handle the trading aspects of the apply for cover.
 */
public class ICMPaymentsZARTradeCover implements Observer, FXDealPanelInterface, ActionListener {
  //Dialogs and Dialog Panels
  private JDialog fxDialog = null;
  private SBBusyPanel pnlBusy = null;
  private FXTxnNewTimeout pnlTimeout = null;
  private FXFinalView pnlFinal = null;
  
  //Controller Instance
  private FXCtlrInterface fxCtrlIntrface = null;
  
  //Has the FX Trading Classes been initialised?
  private boolean fxTradingInitialised = false;
  
  private Frame parentFrame = null;
  private ICMPaymentsZARCreate zarCreate = null;
  private ICMPaymentsZARPayAway payAway = null;

  public ICMPaymentsZARTradeCover(Frame parentFrame, ICMPaymentsZARCreate zarCreate, ICMPaymentsZARPayAway payAway) {
    this.parentFrame = parentFrame;
    this.payAway = payAway;
    this.zarCreate = zarCreate;
  }
  
  /**
   * Initialise the FX Interface.
   * 
   * @param fxci A FXCtlrInterface to the Controller Class.
   */
  private void initApplyForCover(FXCtlrInterface fxci) {
    fxDialog = new JDialog(parentFrame, "Applying for Cover", true);
    fxDialog.setSize(774, 169);
    fxDialog.setResizable(false);
    // The dialog cannot be closed from the window frame; it is only hidden through the panel
    // buttons handled in actionPerformed.
    fxDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    fxDialog.getContentPane().setLayout(new XYLayout());
    // Centres the dialog on the parent frame, then drops it 170 pixels lower so the payment fields
    // above stay visible.
    fxDialog.setLocation(parentFrame.getX() + (parentFrame.getWidth() / 2) - (fxDialog.getWidth() / 2), parentFrame.getY() + (parentFrame.getHeight() / 2) - (fxDialog.getHeight() / 2) + 170);

    //Dialog initialisation
    pnlBusy = new SBBusyPanel();
    // This class listens to every panel so that actionPerformed can copy a final trade back to the
    // payment and forward the event to the controller.
    pnlBusy.addActionListener(this);
    pnlTimeout = new FXTxnNewTimeout(fxci);
    pnlTimeout.addActionListener(this);
    pnlFinal = new FXFinalView(fxci);
    pnlFinal.addActionListener(this);
  }
  
  /**
   * Applies for an FX cover for the payment. When this is done from a
   * payment we're paying away: buying fx, selling rand. The currency pair
   * is built from init currencies 8 and 9.
   */
  void applyForCover(QuoteType qt) {
    //Columns 4 and 5 hold the spot and forward cover numbers
    String spot = payAway.getColumnData(0, 4);
    String forward = payAway.getColumnData(0, 5);
    // A spot cover (column 4) or a forward cover (column 5) already on the first row will be
    // replaced, so the user must confirm first; the spot number is shown when both are present.
    if ((spot != null && spot.trim().length() > 0) || (forward != null && forward.trim().length() > 0)) {
      int resp = JOptionPane.showOptionDialog(parentFrame, "The existing cover ( " + ((spot != null && spot.trim().length() > 0) ? spot : forward)
          + " ) is about\n" + "to be owerwritten. Please ensure it gets\n" + "Surrendered or Managed?", "Existing Cover to be Actioned", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, null, null);
      // Only an explicit Cancel stops here; closing the option dialog returns CLOSED_OPTION and
      // carries on.
      if(resp == JOptionPane.CANCEL_OPTION) return;
    }
    
    // The FOREX connection and init parameters load once per instance; on failure the flag stays
    // false, so the next call tries again.
    if(!fxTradingInitialised) {
      try {
        FXSession.setSBOrbClient(ClientConnectionFactory.getInstance().getConnection("FOREX"));
        FXInitParams.createRefreshInstance().loadObjects();
        FXInitParams.getInstance().retrieve();
        fxTradingInitialised = true;
      }
      catch (Exception ex) {
        ex.printStackTrace();
        MessageBox.error(Session.getMainFrame(), "Unable to initialise FX Trading");
        return;
      }
    }

    if (zarCreate.validScreenFields()) {
      //Grab the date and determine what type of deal we're dealing with
      String date = zarCreate.txfValueDate.getText();
      String executionType = null;
      FXInitDataModel initModel = null;

      //Initialises the Controller. We need to get a handle on the
      //Initialisation Data Model so we can continue.
      fxCtrlIntrface = new ForexNewDealCtlr(this);
      fxCtrlIntrface.setInitDataModel(new FXInitDataModel());

      initModel = fxCtrlIntrface.getInitDataModel();

      String curr1 = zarCreate.txfCurrency.getText();
      String curr2 = payAway.txfCurrCode.getText();
      Vector validSpotDates = initModel.getSpotDates(curr1, curr2, date);
      // A null list means the currency pair has no spot dates, which is treated as the pair not
      // being tradeable.
      if (validSpotDates == null) {
        JOptionPane.showOptionDialog(parentFrame, "Trading is not enabled for " + curr1 + "/" + curr2, "Invalid Currency pair", JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, null, null, null);
        return;
      }

      // A spot date is tested first; otherwise the date must fall between the fourth spot date and
      // the one-year forward date to be a forward.
      if (ForexUtils.isSpotDate(date, validSpotDates)) {
        //Check User has access
        if (!UserProfileManager.testAccess("NEWDSPOTSPOT    ")) {
          JOptionPane.showOptionDialog(parentFrame, "Sorry, you are not authorised to\napply for a Spot cover.", "Access Denied", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, null, null);
          return;
        }
        executionType = "SPOT";
        initModel.isPairAllowSpot(curr1, curr2);
      }
      else if (ForexUtils.isForwardDate(date, fxCtrlIntrface.getInitDataModel().getOneSpotDate(4).toString(),
          fxCtrlIntrface.getInitDataModel().getFwdOneYearDate())) {
        //Check User has access
        if (!UserProfileManager.testAccess("NEWDFORWFORW    ")) {
          JOptionPane.showOptionDialog(parentFrame, "Sorry, you are not authorised to\napply for a Forward cover.", "Access Denied", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, null, null);
          return;
        }
        executionType = "FORWARD";
        initModel.isPairAllow(curr1, curr2);
      }

      // Neither spot nor forward matched, so the value date lies outside the tradeable range.
      if (executionType == null) {
        JOptionPane.showOptionDialog(parentFrame, "The date extends too far info the\n" + "future.", "Invalid Value Date", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE,
            null, null, null);
        return;
      }
      FXTradeModel model = new FXTradeModel(executionType, "TRADE", false);

      // set up the model as an observer, and then execute it:
      model.addObserver(this);
      fxCtrlIntrface.setModel(model);

      // This check only runs after the controller has been given its model, so a rejection here
      // leaves that model in place until the next call replaces it.
      if (!curr1.equals("USD") && !curr1.equals("ZAR") && !curr2.equals("USD") && !curr2.equals("ZAR")) {
        JOptionPane.showOptionDialog(parentFrame, "One or both Currencies are invalid.\n" + "Please ensure they are different and at\n"
            + "least one is either USD or ZAR.", "Invalid Currency", JOptionPane.YES_NO_OPTION,
            JOptionPane.ERROR_MESSAGE, null, null, null);
        return;
      }
      //Column 3 holds the amount
      String amt = payAway.getColumnData(-1, 3);
      if (amt == null || amt.trim().length() == 0) {
        JOptionPane.showOptionDialog(parentFrame, "Please enter a valid amount via the BOP Screen", "Invalid Amount", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null,
            null, null);
        return;
      }
      DealType bidAsk = DealType.BID;
      String value = payAway.getColumnData(0, 17);
      String settlementAccount = initModel.getAccountCode(value);
      if (settlementAccount == null) {
        // With no account mapped for column 17, the first settlement bank listed for the payment
        // currency is used instead.
        settlementAccount = initModel.getAccountCode(initModel.getSettlementBanks(curr2).elementAt(0).toString());
      }
      initModel.getCurrency(8);
      setUpTrade(fxCtrlIntrface, executionType, curr2, amt, bidAsk, zarCreate.txcBranch.getText(), zarCreate.txcAccount.getText(), "TELEGRAPHIC TRANSFER", date,
          settlementAccount, "AUTOMATED APPLY FOR COVER", qt);
      // The panels are built from the same controller before restarting it, because the controller
      // drives them through initPanel and deInitPanel.
      initApplyForCover(fxCtrlIntrface);
      fxCtrlIntrface.restart(1);
      // The submit is posted straight away, so the deal goes in without the user pressing a submit
      // button.
      fxCtrlIntrface.postEvent(new java.awt.event.ActionEvent(this, 0, "btnSubmit"));
    }
  }

  /**
   * Populate the controller's trade from the payment details.
   */
  private void setUpTrade(FXCtlrInterface ui, 
                          String tradeType, 
                          String curr2, 
                          String amt, 
                          DealType bidAsk, 
                          String ibt, 
                          String clientAccount, 
                          String nature, 
                          String date, 
                          String settlementAccount, 
                          String clientName, 
                          QuoteType qt) {
    Trade trade = ui.getTrade(0);
    FXInitDataModel initModel = ui.getInitDataModel();
    
    // The pair always comes from init currencies 8 and 9, whatever currencies are on the screen,
    // while the balance below is in the payment currency.
    trade.setCurrencyPair(ForexUtils.makeCurrencyPair(initModel.getCurrency(8)
        , initModel.getNoDecimals(initModel.getCurrency(8)), initModel.getCurrency(9)
        , initModel.getNoDecimals(initModel.getCurrency(9))));
    // Double.valueOf throws NumberFormatException on a non-numeric amount; only an empty or null
    // amount is checked before this call.
    trade.setBalance(new Money(Double.valueOf(amt), ForexUtils.makeCurrency(curr2, initModel.getNoDecimals(curr2))));
    trade.setDealType(bidAsk);
    trade.setClientIBT(ibt);
    trade.setClientAccount(clientAccount);
    trade.setQuoteType(qt);
    
    ui.getTransaction().setOperatorLimit(ui.getInitDataModel().getOperatorLimit());
    ui.getTransaction().setDealingDesk(ui.getInitDataModel().getDesk());
    // Operator limits are set in ZAR, so approvals are always checked against a rand amount.
    ui.getTransaction().setOperatorLimitCurrency("ZAR"); //All approvals for this need to be done in ZAR.
    ui.getTransaction().setRunDate(FXUtil.dateFromString(ui.getInitDataModel().getRunDate().trim()));
    if (tradeType.equals("SPOT")) {
      trade.setInstrument(initModel.getProductCode(nature));
      trade.setValueDate(FXUtil.dateFromString(date));
      trade.setSettlementAccount(settlementAccount);
      trade.setExecTypeModifier(ForexUtils.getSpotExecTypeModifier(date, initModel.getSpotDates()));
      // The trade is wrapped in a SpotTrade or ForwardTrade and stored back in slot 0 of the
      // controller.
      ui.setTrade(0, new SpotTrade(trade));
    }
    else {
      trade.setValueDate(FXUtil.dateFromString(date));
      trade.setOptionalDate(null);
      trade.setExecTypeModifier(ForexUtils.getForwardExecTypeModifier("Fixed"));
      trade.setSettlementAccount(ForexUtils.getSettlmentAccountForForward(ui.getInitDataModel()));
      ui.setTrade(0, new ForwardTrade(trade));
    }
    // This reference is set on the original trade object after the wrapper has been stored.
    trade.setClientReference(clientName);
  }

  /**
   * Return the view being controlled by this class.
   * 
   * @return A SBPanel associated with this Dialog.
   */
  public SBPanel getView() {
    return zarCreate;
  }

  /**
   * Used by various forex panels to init themselves.
   * 
   * @param panelType An Integer representing what type of panel is being displayed
   */
  public void initPanel(int panelType) {
    // Type 1 only changes the label; the busy panel appears on screen for type 2.
    if (panelType == 1) {
      pnlBusy.setLabel("Applying for a cover");
    } else if (panelType == 2) {
      pnlBusy.setLabel("Processing in Progress");
      pnlBusy.start();
      showDialog(pnlBusy);
    } else if (panelType == 3) {
      pnlTimeout.setAllButtons(true);
      pnlTimeout.setTwoWay(false);
      pnlTimeout.start();
      pnlTimeout.updateTxn();
      showDialog(pnlTimeout);
    } else if (panelType == 4) {
      pnlFinal.start();
      pnlFinal.updateView();
      showDialog(pnlFinal);
    }
  }

  /**
   * Used by various forex panels to de-init themselves.
   * 
   * @param panelType An Integer representing what type of panel is being displayed
   */
  public void deInitPanel(int panelType) {
    if (panelType == 1) {
      pnlBusy.setLabel("Processing in Progress");
    } else if (panelType == 2) {
      pnlBusy.reset();
      hideDialog();
    } else if (panelType == 3) {
      pnlTimeout.stopTimer();
      pnlTimeout.reset();
      hideDialog();
    } else if (panelType == 4) {
      hideDialog();
    }
  }

  /**
   * Process Events as generated by the JDialog attached to this class.
   * 
   * @param e An ActionEvent which caused this method to be called.
   */
  public void actionPerformed(ActionEvent e) {
    // Only the final view's OK button writes the trade back to the payment; every other action
    // just hides the dialog and goes to the controller.
    if(e.getActionCommand().equals("finalViewOKButton")) {
      //We Have a final trade we need to set up as a cover with the payment.
      Vector quote = pnlFinal.getFinalDetails().getShortLeg();
      String tradeNo = quote.elementAt(FXFinalData.TRADE_NO).toString();
      // A forward trade fills column 5 and the forward field and clears the spot ones; any other
      // trade type is treated as spot and does the reverse.
      if(quote.elementAt(FXFinalData.TRADE_TYPE).equals("FORWARD")) {
        payAway.setColumnData(5, tradeNo);
        payAway.setColumnData(4,"");
        payAway.txfForwardCover.setEnabled(true);
        payAway.txfForwardCover.setText(tradeNo);
        // Firing focusLost by hand runs the same checks as when a user types the cover number into
        // the field.
        payAway.txfForwardCover_focusLost(new FocusEvent(payAway.txfForwardCover, FocusEvent.FOCUS_LOST));
        payAway.txfSpotCover.setEnabled(false);
        payAway.txfSpotCover.setText("");
        payAway.checkGetRateButton();
      } else {
        payAway.setColumnData(4, tradeNo);
        payAway.setColumnData(5,"");
        payAway.txfSpotCover.setEnabled(true);
        payAway.txfSpotCover.setText(tradeNo);
        payAway.txfSpotCover_focusLost(new FocusEvent(payAway.txfSpotCover, FocusEvent.FOCUS_LOST));
        payAway.txfForwardCover.setEnabled(false);
        payAway.txfForwardCover.setText("");
        payAway.checkGetRateButton();
      }
      //Set the trade rate.
      payAway.txfConvRate.setEnabled(false);
      payAway.txfConvRate.setText(quote.elementAt(FXFinalData.TRADE_RATE).toString());
    }
    fxDialog.hide();
    //Post the event to the Controller
    fxCtrlIntrface.postEvent(e);
  }

  /**
   * Display the JDialog with the passed in component.
   */
  private void showDialog(JPanel pnl) {
    fxDialog.getContentPane().removeAll();
    if(pnl == pnlBusy)
      fxDialog.getContentPane().add(pnl, new XYConstraints(-175, 55, 1500, 100));
    else
      fxDialog.getContentPane().add(pnl, new XYConstraints(0, 0, 1500, 139));
    fxDialog.invalidate();
    if (!fxDialog.isShowing()) {
      // The dialog is modal, so show() blocks until it is hidden; a separate thread is used so the
      // caller is not held up.
      Thread t = new Thread() {
        public void run() {
          fxDialog.show();
        }
      };
      t.start();
    }
  }

  /**
   * Hide the JDialog.
   */
  private void hideDialog() {
    fxDialog.hide();
  }

  /**
   * Called by the Model. Comes to this class automatically and needs to
   * be passed onto the ForexNewDealCtlr class.
   * 
   * @param o An Observable pointing to the Model.
   * @param arg The object describing the action occuring on the Model.
   */
  public void update(Observable o, Object arg) {
    // Every change to the model is passed on to the controller as an event.
    fxCtrlIntrface.postEvent(arg);
  }
}
