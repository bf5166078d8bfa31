/*
 * Shows a quote for a new forex transaction with a countdown timer and accept, reject and
 * indication buttons, and reports the user's choice to its own listeners. A caller sets two-way
 * mode with setTwoWay and then calls updateTxn. updateTxn reads the transaction type from an
 * enclosing FXNewDeal, fills the rate fields from the controller's trade 0 through ForexUtils, and
 * restarts the timer with the rate's lease period. Each button handler and the timer's event take
 * the same path: if the panel is still visible, closeDown stops the timer and hides the panel, and
 * then the event is passed on unchanged. Accepting a bid or offer first writes the chosen deal
 * type and rate back onto the controller's trades.
 */
package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.TransactionType;
import za.co.quabero.screens.SBPanel;

public class FXTxnNewTimeout extends SBPanel {
  /**
   * Chain of registered listeners built by AWTEventMulticaster; it stays null until the first
   * addActionListener, which is why fireActionEvent checks for null.
   */
  private ActionListener actionListener = null;
  XYLayout xylThis = new XYLayout();
  SBGroupBox grbDetails = new SBGroupBox();
  XYLayout xYLayout2 = new XYLayout();
  SBLabel lblQuote = new SBLabel();
  SBTextField txfQuote = new SBTextField();
  SBLabel lblRate = new SBLabel();
  SBLabel lblAllInRate = new SBLabel();
  SBLabel lblPoints = new SBLabel();
  SBTextField txfRate = new SBTextField();
  SBTextField txfAllInRate = new SBTextField();
  SBTextField txfPoints = new SBTextField();
  /**
   * Set by setTransactionComponents on each updateTxn; the update methods compare it against
   * "FORWARD" and "SWAP", so it must be set before they run.
   */
  private String strTxnType = "";

  FXTimerPanel pnlTimer = new FXTimerPanel();

  SBButton btnReject = new SBButton();
  SBButton btnAccept = new SBButton();
  SBButton btnAcceptBid = new SBButton();
  SBButton btnIndication = new SBButton();
  /**
   * Kept as fields so that setLabelText can swap the X positions of the bid and offer buttons in
   * place; both buttons sit at y 108, with bid starting at x 40 and offer at x 180.
   */
  XYConstraints xyConstBid;
  XYConstraints xyConstOffer;
  private FXCtlrInterface ctlr = null;
  /**
   * Set only through setTwoWay; updateTxn uses it to choose between the two-way and single-quote
   * fill paths.
   */
  private boolean isTwoWay;
  SBButton btnAcceptOffer = new SBButton();

  /**
   * Builds the widgets before storing the controller, so jbInit must not use ctlr; a failure in
   * jbInit is only printed, and the partly built panel is still returned.
   */
  public FXTxnNewTimeout(FXCtlrInterface a_ctlr) {
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    ctlr = a_ctlr;
  }

  /**
   * Lays out the quote group box, the timer and one row of five buttons, and wires each button and
   * the timer to its handler. Each button's action command equals its field name, and the original
   * event is forwarded, so a listener can tell which button fired. The rate, points and all-in
   * labels and fields are configured here, but addDisplayComponents is what places the rate and
   * points ones into the group box.
   */
  private void jbInit() throws Exception {
    xylThis.setWidth(764);
    xylThis.setHeight(139);
    this.setLayout(xylThis);
    grbDetails.setLayout(xYLayout2);
    btnReject.setLabel("Reject");
    btnReject.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnReject_actionPerformed(e);
      }
    });
    btnAccept.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnAccept_actionPerformed(e);
      }
    });
    btnAccept.setLabel("Accept");
    btnAcceptBid.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnAcceptBid_actionPerformed(e);
      }
    });
    btnAcceptBid.setLabel("Accept Bid");
    grbDetails.setLabel("Quote Details");
    lblQuote.setText("Quote ");
    txfQuote.setEditable(false);
    btnAcceptOffer.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnAcceptOffer_actionPerformed(e);
      }
    });
    btnAcceptOffer.setLabel("Accept Offer");
    btnIndication.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnIndication_actionPerformed(e);
      }
    });
    btnIndication.setLabel("Indication Only");
    this.add(grbDetails, new XYConstraints(10, 0, 744, 105));
    pnlTimer.addActionListener(
        new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        pnlTimer_actionPerformed(e);
      }
    });
    btnReject.setActionCommand("btnReject");
    btnAccept.setActionCommand("btnAccept");
    btnAcceptOffer.setActionCommand("btnAcceptOffer");
    btnAcceptBid.setActionCommand("btnAcceptBid");
    btnIndication.setActionCommand("btnIndication");
    grbDetails.add(lblQuote, new XYConstraints(10, 10, -1, -1));
    grbDetails.add(txfQuote, new XYConstraints(120, 10, 150, 20));
    grbDetails.add(pnlTimer, new XYConstraints(0, 35, 730, 30));
    xyConstBid = new XYConstraints(40, 108, 120, 20);
    this.add(btnAcceptBid, xyConstBid);
    xyConstOffer = new XYConstraints(180, 108, 120, 20);
    this.add(btnAcceptOffer, xyConstOffer);
    this.add(btnReject, new XYConstraints(320, 108, 120, 20));
    this.add(btnIndication, new XYConstraints(460, 108, 120, 20));
    this.add(btnAccept, new XYConstraints(600, 108, 120, 20));
    lblAllInRate.setText("All In Rate");
    lblRate.setText("Rate");
    lblPoints.setText("Fwd Points");
    txfAllInRate.setEditable(false);
    txfRate.setEditable(false);
    txfPoints.setEditable(false);
    setAllComponentsToWhiteBg(this);
  }
  /**
   * Walks the component tree depth first, recursing into every Container child before checking it,
   * and sets a white background only on JPanel and SBGroupBox instances.
   */
  private void setAllComponentsToWhiteBg(Container container) {
    for (Component component : container.getComponents()) {
        if (component instanceof Container) {
            setAllComponentsToWhiteBg((Container)component);
        }
        if (component instanceof JPanel || component instanceof SBGroupBox) { 
            component.setBackground(Color.WHITE);
        }
    }
}
  /**
   * Shows the panel on its own in a frame that exits the JVM when closed; the panel is built with
   * no controller.
   */
  public final static void main(String args[])
  {
    FXTxnNewTimeout newPane = new FXTxnNewTimeout(null);
    JFrame newFrame = new JFrame();

    newFrame.getContentPane().add(newPane);

    newFrame.addWindowListener(new WindowAdapter()
    		{public void windowClosing(WindowEvent windowEvent) {System.exit(0);}}
    );

    newFrame.pack();
    newFrame.show();
  }
  /**
   * Order matters here: setTransactionComponents sets strTxnType, which updateTwoWay,
   * updateTwoWaySwop and updateQuoted all read. The timer is restarted last, so the countdown
   * begins only after the fields are filled.
   */
  public void updateTxn() {
    setQuoteLabel();
    setTransactionComponents();
    if(isTwoWay) {
        if (!strTxnType.equals("SWAP")) {    // swop two way tick
            updateTwoWay();
        } else {
            updateTwoWaySwop();
        }
    }
    else updateQuoted();
    long leasePeriod = getLeasePeriod();
    pnlTimer.restart(leasePeriod);
  }
  /**
   * A panel that is not inside an FXNewDeal is treated as SPOT and keeps the single-field layout
   * from jbInit. For FORWARD or SWAP (case ignored), the quote field and timer are taken out and
   * re-added one row lower beside the rate and points fields. This runs on every update.
   */
  private void setTransactionComponents() {
    if (this.getParent() instanceof FXNewDeal) {
      strTxnType = ((FXNewDeal) this.getParent()).strTransType;
    } else {
      strTxnType = "SPOT";
    }

    System.out.println(this.getClass() +
                  ".setTransactionComponents->this.ctlr.getTrade(FXTradeModel.TRADE_GEN).getTransactionType()" + strTxnType);
    if (strTxnType.equalsIgnoreCase("FORWARD") || strTxnType.equalsIgnoreCase("SWAP"))
    {
      removeExistingComponents();
      addDisplayComponents();
    }
  }
  /**
   * Builds a three-column row of rate, points and quote, and moves the timer from y 35 to y 50 to
   * make room.
   */
  private void addDisplayComponents() {
    grbDetails.add(lblRate, new XYConstraints(170, 5, -1, -1));
    grbDetails.add(lblPoints, new XYConstraints(330, 5, -1, -1));
    grbDetails.add(lblAllInRate, new XYConstraints(490, 5, -1, -1));
    grbDetails.add(lblQuote, new XYConstraints(10, 25, -1, -1));
    grbDetails.add(txfRate, new XYConstraints(120, 25, 150, 20));
    grbDetails.add(txfPoints, new XYConstraints(280, 25, 150, 20));
    grbDetails.add(txfQuote, new XYConstraints(440, 25, 150, 20));
    grbDetails.add(pnlTimer, new XYConstraints(0, 50, 730, 30));
  }
  private void removeExistingComponents() {
    grbDetails.remove(txfQuote);
    grbDetails.remove(lblQuote);
    grbDetails.remove(pnlTimer);
  }
  /**
   * Lease period of trade 0's current quote: two-way deals and swaps read it from the bid side of
   * the spread rate, and all other deals read it from the single exchange rate.
   */
  private long getLeasePeriod() {
    long leasePeriodDefault = 0;
    Trade trade = ctlr.getTrade( 0 ) ;
    long leasePeriod;
    if (trade.getDealType().equals(DealType.TWOWAY)
        || trade.getTransactionType().equals(TransactionType.SWAP)) {
      leasePeriod = trade.getSpreadRate().getBidRate().getLeasePeriod();
    }
    else {
      leasePeriod = trade.getExchangeRate().getLeasePeriod();
    }
    return leasePeriod;
  }
  /**
   * Builds the two-way quote with the lower leg rate first and decides whether the bid and offer
   * buttons must trade places. Example: short 1.25 and long 1.30 give "1.25 / 1.30", and with bid
   * at x 40 and offer at x 180 nothing moves. If the short leg were 1.35 instead, the quote would
   * be "1.30 / 1.35", and swapped becomes true because bid still sits left of offer.
   */
  private void updateTwoWay() {
    Trade trade = ctlr.getTrade(0);
    String quote = new String();
    boolean swapped = false;
    String shortRate = getRate(ForexUtils.SHORTLEGRATE);
    String longRate = getRate(ForexUtils.LONGLEGRATE);
    // Rates are compared as numbers; a string that Double.valueOf cannot parse throws
    // NumberFormatException. Equal rates take the else branch.
    if (Double.valueOf(shortRate).doubleValue() <
        Double.valueOf(longRate).doubleValue()) {
      if (xyConstBid.getX() > xyConstOffer.getX())
        swapped = true;
      quote = shortRate + " / " + longRate;
    }
    else {
      if (xyConstBid.getX() < xyConstOffer.getX())
        swapped = true;
      quote = longRate + " / " + shortRate;
    }
    txfQuote.setText(quote);

    setLabelText(trade.getCurrencyPair().getMajorCurrency().toString().trim(),
                 shortRate, longRate, swapped);
    // Only forwards fill the points and spot rate fields; for other types those fields keep
    // whatever they showed before.
    if (strTxnType.equals("FORWARD")) {
      txfPoints.setText(getPoints(ForexUtils.SHORTLEGRATE));
      txfRate.setText(getSpotRate(ForexUtils.SHORTLEGRATE));
    }
  }
  /**
   * Uses the same ordering and button-swap decision as updateTwoWay, but fills different fields.
   * The ordered two-way quote goes into the points field. The quote field gets the swap all-in
   * rate and the rate field the swap base rate, both from ForexUtils.
   */
  private void updateTwoWaySwop() {
    Trade trade = ctlr.getTrade(0);
    String quote = new String();
    boolean swapped = false;
    String shortRate = getRate(ForexUtils.SHORTLEGRATE);
    String longRate = getRate(ForexUtils.LONGLEGRATE);
    if (Double.valueOf(shortRate).doubleValue() <
        Double.valueOf(longRate).doubleValue()) {
      if (xyConstBid.getX() > xyConstOffer.getX())
        swapped = true;
      quote = shortRate + " / " + longRate;
    }
    else {
      if (xyConstBid.getX() < xyConstOffer.getX())
        swapped = true;
      quote = longRate + " / " + shortRate;
    }
    // The cast requires the controller's transaction to be a SwapTransaction whenever strTxnType
    // is SWAP; otherwise a ClassCastException is thrown.
    txfQuote.setText(ForexUtils.getSwapAllInRate( (SwapTransaction) ctlr.getTransaction(), ctlr.getTransaction().getTrade().getDealType()));
    txfPoints.setText(quote);
    txfRate.setText(ForexUtils.getSwapBaseRate( (SwapTransaction) ctlr.getTransaction(), ctlr.getTransaction().getTrade().getDealType()));
    setLabelText(trade.getCurrencyPair().getMajorCurrency().toString().trim(),
                 shortRate, longRate, swapped);
  }
  /**
   * Fills a one-sided quote from the short leg. For SWAP, when the transaction really is a
   * SwapTransaction, rate shows the short leg's exchange rate, quote shows the long leg's, and
   * points shows getRate's swap rate.
   */
  private void updateQuoted() {
    txfQuote.setText(getRate(ForexUtils.SHORTLEGRATE));
    if (strTxnType.equals("FORWARD")) {
      txfPoints.setText(getPoints(ForexUtils.SHORTLEGRATE));
      txfRate.setText(getSpotRate(ForexUtils.SHORTLEGRATE));
    }
    if (strTxnType.equals("SWAP") && ctlr.getTransaction() instanceof SwapTransaction) {
      SwapTransaction txn = (SwapTransaction) ctlr.getTransaction();
      txfRate.setText(txn.getShortLeg().getExchangeRate().getRateString());
      txfQuote.setText(txn.getLongLeg().getExchangeRate().getRateString());
      txfPoints.setText(getRate(ForexUtils.SHORTLEGRATE));
    }
  }
  /**
   * Enables or disables all five buttons together, including the ones currently hidden by
   * setTwoWay.
   */
  public void setAllButtons(boolean a_enable) {
    btnReject.setEnabled(a_enable);
    btnAccept.setEnabled(a_enable);
    btnAcceptBid.setEnabled(a_enable);
    btnAcceptOffer.setEnabled(a_enable);
    btnIndication.setEnabled(a_enable);
  }
  /**
   * Stops the countdown and disables the buttons, but neither hides the panel nor notifies
   * listeners.
   */
  public void stopTimer() {
    pnlTimer.stop();
    setAllButtons(false);
  }
  /**
   * Two-way mode shows the Accept Bid and Accept Offer pair and hides the single Accept button;
   * one-way mode does the reverse. Call this before updateTxn, which reads isTwoWay.
   */
  public void setTwoWay(boolean twoWay) {
    isTwoWay = twoWay;
    btnAccept.setVisible(!twoWay);
    btnAcceptBid.setVisible(twoWay);
    btnAcceptOffer.setVisible(twoWay);
  }
  /**
   * Writes client-side wording onto the bid and offer buttons and, when a_swapped ends up true,
   * exchanges their X positions. For a swap, the bid button shows a_offerRate and the offer button
   * shows a_bidRate, and a_swapped is inverted before the check.
   */
  private void setLabelText(String a_currency, String a_bidRate, String a_offerRate,
                            boolean a_swapped) {
    ctlr.getTrade(0);
    if (ctlr.getTransaction() instanceof SwapTransaction) {
      btnAcceptOffer.setText("Client sells and buys " + a_currency + " @ " + a_bidRate);
      btnAcceptBid.setText("Client buys and sells " + a_currency + " @ " + a_offerRate);
      a_swapped = !a_swapped;
    }
    else {
      btnAcceptBid.setText("Client buys " + a_currency + " @ " + a_bidRate);
      btnAcceptOffer.setText("Client sells " + a_currency + " @ " + a_offerRate);
    }
    if (a_swapped) {
        int tempBidX = xyConstBid.getX();
        int tempOfferX = xyConstOffer.getX();
        xyConstBid.setX(tempOfferX);
        xyConstOffer.setX(tempBidX);
        // The constraint objects were changed in place, so laying out again is what moves the
        // buttons on screen.
        this.doLayout();
    }

  }
  /**
   * Every handler follows this pattern. Because closeDown hides the panel before the event is
   * forwarded, a later click or timer event finds the panel invisible and reaches no listener.
   */
  void btnAccept_actionPerformed(ActionEvent e) {
    ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                           " FXTxnNewTimeout.btnAccept_actionPerformed before check for visible");
    if (isVisible()) {
      ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                             " FXTxnNewTimeout.btnAccept_actionPerformed closing down the panel");
      closeDown();
      fireActionEvent(e);
    }
    ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                           " FXTxnNewTimeout.btnAccept_actionPerformed finished");
  }
  void btnAcceptOffer_actionPerformed(ActionEvent e) {
    ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                           " FXTxnNewTimeout.btnAcceptOffer_actionPerformed before check for visible");
    if(isVisible()) {
        // For a non-swap, trade 0 becomes OFFER at its offer rate; for a swap the argument order
        // is reversed, and setUpTradeDealType applies it per leg.
        if(ctlr.getTransaction() instanceof SwapTransaction) setUpTradeDealType(DealType.OFFER,DealType.BID);
        else setUpTradeDealType(DealType.BID,DealType.OFFER);
        ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                               " FXTxnNewTimeout.btnAcceptOffer_actionPerformed closing down the panel");
        closeDown();
        fireActionEvent(e);
    }
    ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                           " FXTxnNewTimeout.btnAcceptOffer_actionPerformed finished");
  }
  void btnAcceptBid_actionPerformed(ActionEvent e) {
    ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                           " FXTxnNewTimeout.btnAcceptBid_actionPerformed before check for visible");
    if (isVisible()) {
      // Mirror of the offer handler: a non-swap trade 0 becomes BID at its bid rate.
      if(ctlr.getTransaction() instanceof SwapTransaction) setUpTradeDealType(DealType.BID,DealType.OFFER);
      else setUpTradeDealType(DealType.OFFER,DealType.BID);
      ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                             " FXTxnNewTimeout.btnAcceptBid_actionPerformed closing down the panel");
      closeDown();
      fireActionEvent(e);
    }
    ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                           " FXTxnNewTimeout.btnAcceptBid_actionPerformed finished");
  }
  void btnIndication_actionPerformed(ActionEvent e) {
    ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                           " FXTxnNewTimeout.btnIndication_actionPerformed before check for visible");
    if (isVisible()) {
      ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                             " FXTxnNewTimeout.btnIndication_actionPerformed closing down the panel");
      closeDown();
      fireActionEvent(e);
    }
    ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                           " FXTxnNewTimeout.btnIndication_actionPerformed finished");
  }
  /**
   * Sets trade 0's deal type to second and its exchange rate to the bid side of its spread when
   * second is BID, and to the offer side otherwise. For a swap, trade 0's deal type is then
   * overwritten with first while its rate stays as chosen from second. The long-leg trade 1 gets
   * deal type second and a rate chosen from first. Example: (OFFER, BID) on a swap leaves trade 0
   * as OFFER at its bid rate and trade 1 as BID at its offer rate.
   */
  void setUpTradeDealType(DealType first,DealType second) {
      Trade trade = ctlr.getTrade(0);
      trade.setDealType(second);
      if (second.equals(DealType.BID))
          trade.setExchangeRate(trade.getSpreadRate().
                                getBidRate());
      else
          trade.setExchangeRate(trade.getSpreadRate().
                                getOfferRate());
      if (ctlr.getTransaction() instanceof SwapTransaction) {
          Trade longLegTrade = ctlr.getTrade(1);
          trade.setDealType(first);
          longLegTrade.setDealType(second);
          if (first.equals(DealType.BID))
          	longLegTrade.setExchangeRate(longLegTrade.getSpreadRate().
                                           getBidRate());
          else
          	longLegTrade.setExchangeRate(longLegTrade.getSpreadRate().
                                           getOfferRate());
      }
  }
  void btnReject_actionPerformed(ActionEvent e) {
    ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                           " FXTxnNewTimeout.btnReject_actionPerformed before check for visible");
    if (isVisible()) {
      ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                             " FXTxnNewTimeout.btnReject_actionPerformed closing down the panel");
      closeDown();
      fireActionEvent(e);
    }
    ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                           " FXTxnNewTimeout.btnReject_actionPerformed finished");
  }
  /**
   * Handled like a button press: if the panel is still showing, it is closed and the timer's own
   * event is forwarded to this panel's listeners.
   */
  void pnlTimer_actionPerformed(ActionEvent e) {
    ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                           " FXTxnNewTimeout.pnlTimer_actionPerformed before check for visible");
    if (isVisible()) {
      ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                             " FXTxnNewTimeout.pnlTimer_actionPerformed closing down the panel");
      closeDown();
      fireActionEvent(e);
    }
    ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() +
                           " FXTxnNewTimeout.pnlTimer_actionPerformed finished");
  }
  /**
   * Synchronized so that concurrent add and remove calls do not lose a listener from the
   * multicaster chain.
   */
  public synchronized void addActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }
  public synchronized void removeActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.remove(actionListener, l);
  }
  /**
   * Forwards the received event itself to every registered listener, and does nothing when none
   * are registered.
   */
  protected void fireActionEvent(ActionEvent e) {
    if (actionListener != null) {
      actionListener.actionPerformed(e);
    }
  }
  /**
   * For swaps, the quote label reads Swap Price and the column labels become Total, Rate and Swap
   * Points. For other types only the quote label is reset, so column labels left by an earlier
   * swap update stay as they were.
   */
  private void setQuoteLabel() {
    if (!(ctlr.getTransaction() instanceof SwapTransaction)) {
      lblQuote.setText("Quote");
    }
    else {
      lblQuote.setText("Swap Price");
      lblAllInRate.setText("Total");
      lblRate.setText("Rate");
      lblPoints.setText("Swap Points");
    }
  }
  /**
   * Returns the rate string for leg a_leg, a ForexUtils leg constant such as SHORTLEGRATE. Spot
   * and forward trades use trade 0 alone, while swaps also pass trade 0's deal type and the whole
   * SwapTransaction.
   */
  public String getRate(int a_leg) {
    String rate = new String();
    String swapAllinRate = new String();
    Trade trade = ctlr.getTrade(0);
    if (!(ctlr.getTransaction() instanceof SwapTransaction)) {
      rate = ForexUtils.getSpotFwdRate(a_leg, trade);
    }
    else {
      SwapTransaction trans = (SwapTransaction) ctlr.getTransaction();
      swapAllinRate = ForexUtils.getSwapRate(a_leg, trade.getDealType(), trans);
      rate = swapAllinRate;
    }
    return rate;
  }
  /**
   * Same dispatch as getRate, but for forward or swap points.
   */
  public String getPoints(int a_leg) {
    String calc = new String();
    Trade trade = ctlr.getTrade(0);
    if (!(ctlr.getTransaction() instanceof SwapTransaction)) {
      calc = ForexUtils.getTradePoints(a_leg, trade);
    }
    else {
      SwapTransaction trans = (SwapTransaction) ctlr.getTransaction();
      calc = ForexUtils.getSwapPoints(a_leg, trade.getDealType(), trans);
    }
    return calc;
  }
  /**
   * For non-swaps this is trade 0's forward base rate; for swaps it returns the same swap rate
   * that getRate gives.
   */
  public String getSpotRate(int a_leg) {
      String baseRate = new String();
      Trade trade = this.ctlr.getTrade(0);
      if (!(this.ctlr.getTransaction() instanceof SwapTransaction)) {
          baseRate = ForexUtils.getFwdBaseRate(a_leg, trade);
      }
      else {
          SwapTransaction trans = (SwapTransaction) this.ctlr.getTransaction();
          String swapRate = ForexUtils.getSwapRate(a_leg, trade.getDealType(), trans);
          baseRate = swapRate;
      }
      return baseRate;
  }
  /**
   * Stops the timer and hides the panel; being hidden is what makes every handler ignore later
   * events.
   */
  private void closeDown() {
    pnlTimer.stop();
    this.setVisible(false);
  }
  /**
   * Hides the panel and stops the timer without notifying any listener.
   */
  public void reset() {
    closeDown();
  }
  /**
   * Only makes the panel visible; the timer is started by updateTxn, not here.
   */
  public void start() {
    this.setVisible(true);
  }
}
