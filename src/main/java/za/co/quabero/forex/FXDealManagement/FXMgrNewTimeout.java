/*
 * Shows a manager a read-only summary of a pending FX transaction's quote alongside a countdown,
 * and reports the manager's Accept, Reject or Indication Only choice, or the countdown's expiry,
 * to registered listeners. The controller given at construction is the only data source: updateTxn
 * pulls the transaction and its trades from it, fills the inner FXQuote with formatted strings,
 * copies them into the fields and restarts the timer with the rate's lease period, and start then
 * shows the panel. The first of the four events to arrive while the panel is visible stops the
 * timer, hides the panel and forwards that same event through the multicaster, so later events are
 * dropped until the panel is shown again. Surrender, Extension, EarlyDelivery and NormalDelivery
 * transactions each take their own branch when labels, amounts and signs are chosen.
 */
package za.co.quabero.forex.FXDealManagement;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.forex.ForexNewDeal.FXTimerPanel;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.trade.DebitCreditType;
import za.co.quabero.forex.components.trade.EarlyDelivery;
import za.co.quabero.forex.components.trade.Extension;
import za.co.quabero.forex.components.trade.NormalDelivery;
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.TransactionType;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.FXUtil;

/**
 * Screen to allow the manager to review the FX quote
 */
public class FXMgrNewTimeout extends SBPanel {

    /**
     * Head of the AWTEventMulticaster chain built by addActionListener; it is null while nobody is
     * registered, which fireActionEvent checks before dispatching.
     */
    private ActionListener actionListener = null;

    /**
     * Formatted display values for the current transaction. They are cleared and refilled on each
     * updateTxn, and a null field hides its matching control.
     */
    private FXQuote quote;

    XYLayout xylThis = new XYLayout();
    SBGroupBox grbDetails = new SBGroupBox();
    XYLayout xYLayout2 = new XYLayout();
    SBLabel lblQuoteCashFlowDate = new SBLabel();
    SBTextField txfQuoteCashFlow = new SBTextField();

    FXTimerPanel pnlTimer = new FXTimerPanel();

    SBButton btnReject = new SBButton();
    SBButton btnAccept = new SBButton();
    SBButton btnIndication = new SBButton();
    /**
     * Groups thousands with commas and prints between two and six decimals, so 1234.5 becomes
     * 1,234.50 and 0.1234567 becomes 0.123457.
     */
    private DecimalFormat formatAmount = new DecimalFormat("###,###,###,##0.00####");

    /**
     * Supplies the transaction and its trades by index. It is assigned only after jbInit returns,
     * so nothing in the layout code can rely on it.
     */
    private FXCtlrMgrInterface ctlr = null;

    SBLabel lblValueDate = new SBLabel();
    SBTextField txfQuoteValueDate = new SBTextField();
    SBGroupBox grbProfitLoss = new SBGroupBox();
    SBLabel lblAmount = new SBLabel();
    XYLayout xYLayout1 = new XYLayout();
    SBLabel lblRate = new SBLabel();
    SBTextField txfAmount1 = new SBTextField();
    SBTextField txfAmount2 = new SBTextField();
    SBTextField txfRate = new SBTextField();

    public FXMgrNewTimeout(FXCtlrMgrInterface ctlrIn) {
        try {
            // Layout failures are printed and then ignored, so construction still completes and
            // ctlr and quote are set either way.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ctlr = ctlrIn;
        quote = new FXQuote();
    }

    /**
     * Builds the fixed 764 by 199 layout: a details group holding the quote fields, the timer and
     * the nested cashflow group, with the three buttons in a row beneath it.
     */
    private void jbInit() throws Exception {
        xylThis.setWidth(764);
        xylThis.setHeight(199);
        this.setLayout(xylThis);
        grbDetails.setLayout(xYLayout2);
        // The timer's own event is routed into the same close-and-forward path as the buttons, and
        // that is how expiry reaches listeners.
        pnlTimer.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                pnlTimer_actionPerformed(e);
            }
        });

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
        btnIndication.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnIndication_actionPerformed(e);
            }
        });
        btnIndication.setLabel("Indication Only");
        grbDetails.setLabel("Quote Details");
        lblQuoteCashFlowDate.setText("Quote ");
        txfQuoteCashFlow.setEditable(false);

        txfQuoteCashFlow.setEnabled(false);
        lblValueDate.setText("20001111");
        txfQuoteValueDate.setEditable(false);

        txfQuoteValueDate.setEnabled(false);
        grbProfitLoss.setLabel("CASHFLOW");
        grbProfitLoss.setLayout(xYLayout1);
        lblAmount.setText("Amount");
        lblRate.setText("Rate");
        txfAmount1.setEnabled(false);
        txfAmount2.setEnabled(false);
        txfRate.setEnabled(false);
        add(grbDetails, new XYConstraints(10, 0, 744, 160));
        // These commands travel inside the forwarded event, so listeners can tell Reject, Accept
        // and Indication Only apart through getActionCommand.
        btnReject.setActionCommand("btnReject");
        btnAccept.setActionCommand("btnAccept");
        btnIndication.setActionCommand("btnIndication");
        grbDetails.add(pnlTimer, new XYConstraints(0, 95, 730, 30));
        grbDetails.add(txfQuoteCashFlow, new XYConstraints(120, 22, 90, 20));
        grbDetails.add(lblQuoteCashFlowDate, new XYConstraints(10, 24, -1, -1));
        grbDetails.add(lblValueDate, new XYConstraints(10, 54, -1, -1));
        grbDetails.add(txfQuoteValueDate, new XYConstraints(120, 52, 90, 20));
        grbDetails.add(grbProfitLoss, new XYConstraints(246, 0, 476, 88));
        grbProfitLoss.add(lblRate, new XYConstraints(274, 2, -1, -1));
        grbProfitLoss.add(txfRate, new XYConstraints(321, 0, 90, 20));
        grbProfitLoss.add(txfAmount1, new XYConstraints(88, 0, 150, 20));
        grbProfitLoss.add(lblAmount, new XYConstraints(25, 3, -1, -1));
        grbProfitLoss.add(txfAmount2, new XYConstraints(88, 30, 150, 20));
        add(btnAccept, new XYConstraints(674, 168, 90, 20));
        add(btnReject, new XYConstraints(474, 168, 90, 20));
        add(btnIndication, new XYConstraints(574, 168, 90, 20));

        // Runs after every child has been added, because it only recolours components that exist
        // at the moment it is called.
        setAllComponentsToWhiteBg(this);

    }

    /**
     * Walks the tree depth first, recursing into every Container, and whitens only JPanel and
     * SBGroupBox instances; all other components keep their own background.
     */
    private void setAllComponentsToWhiteBg(Container container) {
        Component[] components = container.getComponents();
        for (Component component : components) {
            if (component instanceof Container) setAllComponentsToWhiteBg((Container) component);
            if (component instanceof JPanel || component instanceof SBGroupBox)
                component.setBackground(Color.WHITE);
        }
    }

    /**
     * Must be called from ctlr, before start is called. Will present the
     * dealer with quotation and trade details for the transaction
     */
    public void updateTxn() {
        // Clearing first matters because each quote setter runs only on some branches; without it,
        // values from the previous transaction would stay on screen.
        quote.reset();
        updateQuoted();
        dispalyQuoteDetails();
        // The timer is restarted only after the fields are filled, and it counts down the lease
        // period of the quoted rate.
        long leasePeriod= getLeasePeriod();
        pnlTimer.restart(leasePeriod);
    }

    /**
     * Surrender transactions read the lease from the first trade's exchange rate; every other
     * transaction reads it from the bid side of the first trade's spread rate.
     */
    private long getLeasePeriod() {
        long leasePeriod = 0;
        Trade trade = ctlr.getTrade(0);
        if(ctlr.getTransaction() instanceof Surrender ){
            leasePeriod= trade.getExchangeRate().getLeasePeriod();
        }else {
            leasePeriod= trade.getSpreadRate().getBidRate().getLeasePeriod();
        }
        return leasePeriod;
    }

    /**
     * Get quotation rates and labels
     */
    private void updateQuoted() {
        Trade trade2;
        // The short-leg rate is fetched for every transaction type, so the top quote field is
        // always filled.
        quote.setSecondDateQuote(getRate(ForexUtils.SHORTLEGRATE));
        Trade trade = ctlr.getTrade(0);
        // A surrender has one date, so its row label is the fixed text Quote and the value-date
        // row stays null and hidden. Other types label the top row with trade 0's value date and
        // fill the second row from trade 1's value date and the long-leg rate.
        if (ctlr.getTransaction() instanceof Surrender) {
            quote.setSecondDate("Quote");
        } else {
            trade2 = ctlr.getTrade(1);
            quote.setSecondDate(FXUtil.stringFromDate(trade.getValueDate()));
            quote.setValueDate(FXUtil.stringFromDate(trade2.getValueDate()));
            quote.setValueDateQuote(getRate(ForexUtils.LONGLEGRATE));
        }
        updateConversionType();
    }

    /**
     * Get the conversion details for this transaction
     */
    private void updateConversionType() {
        ctlr.getTrade(0);
        setConversionLabel();
        setConversionAmountRate();
    }

    /**
     * Set the conversion label up
     */
    private void setConversionLabel() {
        ctlr.getTrade(0);
        // Only the label decides whether the cashflow group is shown, so a NormalDelivery that
        // needs no conversion leaves it null and the whole group is hidden.
        if (ctlr.getTransaction() instanceof Surrender) {
            quote.setLabel("CashFlow");
        } else if (ctlr.getTransaction() instanceof Extension) {
            quote.setLabel("CashFlow");
        } else if (ctlr.getTransaction() instanceof EarlyDelivery) {
            quote.setLabel("CashFlow");
        } else if (ctlr.getTransaction() instanceof NormalDelivery) {
            if (((NormalDelivery) ctlr.getTransaction()).isConversionRequired()) {
                quote.setLabel("Spot USD/ZAR deal");
            }
        }
    }

    /**
     * Set the amount and exchange rates for conversion
     */
    private void setConversionAmountRate() {
        ctlr.getTrade(0);
        Trade trade2;
        Money balance;
        Money eqvalent;
        // Each type has two paths. With conversion, both amounts and the rate come from the
        // conversion trade (index 1 for Surrender, index 2 for the others). Without conversion,
        // only the single profit/loss or cashflow amount goes to the first amount field, and the
        // rate stays hidden.
        if (ctlr.getTransaction() instanceof Surrender) {
            if (((Surrender) ctlr.getTransaction()).isConversionRequired()) {
                trade2 = ctlr.getTrade(1);
                balance = new Money(trade2.getBalance());
                eqvalent = new Money(trade2.getEquivalent());
                // A DEBIT indicator negates both amounts, so a balance of 1500 is displayed as the
                // currency mnemonic followed by -1,500.00.
                if (((Surrender) ctlr.getTransaction()).getProfitLossIndicator().equals(DebitCreditType.DEBIT)) {
                    balance.setValue(-1 * balance.getValue());
                    eqvalent.setValue(-1 * eqvalent.getValue());
                }
                quote.setEquvalent(eqvalent);
                quote.setBalance(balance);
                quote.setRate(trade2.getExchangeRate().getRateString());
            } else {
                // If reading or formatting the amount throws, the exception is ignored and the
                // equivalent stays null, so the amount field is hidden.
                try {
                    balance = new Money(((Surrender) ctlr.getTransaction()).getProfitLossAmount());
                    if (((Surrender) ctlr.getTransaction()).getProfitLossIndicator().equals(DebitCreditType.DEBIT)) {
                        balance.setValue(-1 * balance.getValue());
                    }
                    quote.setEquvalent(balance);
                } catch (Exception e) {

                }
            }
        } else if (ctlr.getTransaction() instanceof Extension) {
            // Extension and EarlyDelivery read the cashflow indicator and amount, where Surrender
            // reads the profit/loss ones.
            if (((Extension) ctlr.getTransaction()).isConversionRequired()) {
                trade2 = ctlr.getTrade(2);
                balance = new Money(trade2.getBalance());
                eqvalent = new Money(trade2.getEquivalent());
                if (((Extension) ctlr.getTransaction()).getCashFlowIndicator().equals(DebitCreditType.DEBIT)) {
                    balance.setValue(-1 * balance.getValue());
                    eqvalent.setValue(-1 * eqvalent.getValue());
                }
                quote.setEquvalent(eqvalent);
                quote.setBalance(balance);
                quote.setRate(trade2.getExchangeRate().getRateString());
            } else {
                try {
                    balance = new Money(((Extension) ctlr.getTransaction()).getCashFlowAmount());
                    if (((Extension) ctlr.getTransaction()).getCashFlowIndicator().equals(DebitCreditType.DEBIT)) {
                        balance.setValue(-1 * balance.getValue());
                    }
                    quote.setEquvalent(balance);
                } catch (Exception e) {

                }
            }
        } else if (ctlr.getTransaction() instanceof EarlyDelivery) {
            if (((EarlyDelivery) ctlr.getTransaction()).isConversionRequired()) {
                trade2 = ctlr.getTrade(2);
                balance = new Money(trade2.getBalance());
                eqvalent = new Money(trade2.getEquivalent());
                if (((EarlyDelivery) ctlr.getTransaction()).getCashFlowIndicator().equals(DebitCreditType.DEBIT)) {
                    balance.setValue(-1 * balance.getValue());
                    eqvalent.setValue(-1 * eqvalent.getValue());
                }
                quote.setEquvalent(eqvalent);
                quote.setBalance(balance);
                quote.setRate(trade2.getExchangeRate().getRateString());
            } else {
                try {
                    balance = new Money(((EarlyDelivery) ctlr.getTransaction()).getCashFlowAmount());
                    if (((EarlyDelivery) ctlr.getTransaction()).getCashFlowIndicator().equals(DebitCreditType.DEBIT)) {
                        balance.setValue(-1 * balance.getValue());
                    }
                    quote.setEquvalent(balance);
                } catch (Exception e) {

                }
            }
        } else if (ctlr.getTransaction() instanceof NormalDelivery) {
            // Normal delivery shows trade 2's amounts exactly as held, with no sign change for a
            // debit.
            if (((NormalDelivery) ctlr.getTransaction()).isConversionRequired()) {
                trade2 = ctlr.getTrade(2);
                quote.setEquvalent(trade2.getEquivalent());
                quote.setBalance(trade2.getBalance());
                quote.setRate(trade2.getExchangeRate().getRateString());
            }
        }
    }

    /**
     * Controls the conversion detail panel visibility
     */
    void setVisibleConversionGroup(boolean in) {
        // The group and every control inside it are toggled together, so no field is left showing
        // inside a hidden group.
        grbProfitLoss.setVisible(in);
        lblAmount.setVisible(in);
        txfAmount1.setVisible(in);
        txfAmount2.setVisible(in);
        lblRate.setVisible(in);
        txfRate.setVisible(in);
    }

    /**
     * Displays the quote details
     */
    void dispalyQuoteDetails() {
        // Each control is shown only when its quote value is non-null, so fields the current
        // transaction type left unset disappear rather than showing stale text.
        if (quote.getSecondDateQuote() != null) {
            txfQuoteCashFlow.setVisible(true);
            txfQuoteCashFlow.setText(quote.getSecondDateQuote());
        } else {
            txfQuoteCashFlow.setVisible(false);
        }
        if (quote.getSecondDate() != null) {
            lblQuoteCashFlowDate.setVisible(true);
            lblQuoteCashFlowDate.setText(quote.getSecondDate());
        } else {
            lblQuoteCashFlowDate.setVisible(false);
        }
        if (quote.getValueDate() != null) {
            lblValueDate.setVisible(true);
            lblValueDate.setText(quote.getValueDate());
        } else {
            lblValueDate.setVisible(false);
        }
        if (quote.getValueDateQuote() != null) {
            txfQuoteValueDate.setVisible(true);
            txfQuoteValueDate.setText(quote.getValueDateQuote());
        } else {
            txfQuoteValueDate.setVisible(false);
        }
        // Normal delivery always hides the value-date row, overriding the null checks just above.
        if (ctlr.getTransaction() instanceof NormalDelivery) {
            lblValueDate.setVisible(false);
            txfQuoteValueDate.setVisible(false);
        }
        // The amount and rate fields below sit inside grbProfitLoss, so even when they are set
        // visible they appear only while this group is shown.
        if (quote.getLabel() != null) {
            setVisibleConversionGroup(true);
            grbProfitLoss.setLabel(quote.getLabel());
        } else {
            setVisibleConversionGroup(false);
        }
        if (quote.getBalance() != null) {
            txfAmount2.setVisible(true);
            txfAmount2.setText(quote.getBalance());
        } else {
            txfAmount2.setVisible(false);
        }
        if (quote.getEquvalent() != null) {
            txfAmount1.setVisible(true);
            txfAmount1.setText(quote.getEquvalent());
        } else {
            txfAmount1.setVisible(false);
        }
        if (quote.getRate() != null) {
            lblRate.setVisible(true);
            txfRate.setVisible(true);
            txfRate.setText(quote.getRate());
        } else {
            lblRate.setVisible(false);
            txfRate.setVisible(false);
        }
    }

    /**
     * Set/reset all button states
     */
    void setAllButtons(boolean flag) {
        // Enables or disables the three decision buttons together; the timer panel is not
        // affected.
        btnReject.setEnabled(flag);
        btnAccept.setEnabled(flag);
        btnIndication.setEnabled(flag);
    }

    /**
     * Stop the timer and disable all buttons
     */
    void stopTimer() {
        // Freezes the decision without hiding the panel, unlike closeDown, which also hides it.
        pnlTimer.stop();
        setAllButtons(false);
    }

    /**
     * Event handler for Accept button
     */
    void btnAccept_actionPerformed(ActionEvent e) {
        ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXMgrNewTimeout.btnAccept_actionPerformed before check for visible");
        // The visibility check lets only the first button press or timeout close the panel and
        // notify listeners; once the panel is hidden, later clicks or a late timeout are logged
        // but not forwarded.
        if (this.isVisible()) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXMgrNewTimeout.btnAccept_actionPerformed closing down the panel");
            closeDown();
            fireActionEvent(e);
        }
        ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXMgrNewTimeout.btnAccept_actionPerformed finished");
    }

    /**
     * Event handler for Reject button
     */
    void btnReject_actionPerformed(ActionEvent e) {
        ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXMgrNewTimeout.btnReject_actionPerformed before check for visible");
        // Same guard as Accept, so a reject after a timeout or another decision is only logged.
        if (this.isVisible()) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXMgrNewTimeout.btnReject_actionPerformed closing down the panel");
            closeDown();
            fireActionEvent(e);
        }
        ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXMgrNewTimeout.btnReject_actionPerformed finished");
    }

    /**
     * Event handler for Indication only button
     */
    void btnIndication_actionPerformed(ActionEvent e) {
        ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXMgrNewTimeout.btnIndication_actionPerformed before check for visible");
        // Same guard again, so an indication request is forwarded only while the review is still
        // open.
        if (this.isVisible()) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXMgrNewTimeout.btnIndication_actionPerformed closing down the panel");
            closeDown();
            fireActionEvent(e);
        }
        ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXMgrNewTimeout.btnIndication_actionPerformed finished");
    }

    /**
     * Event handler for the timer panel
     */
    void pnlTimer_actionPerformed(ActionEvent e) {
        ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXMgrNewTimeout.pnlTimer_actionPerformed before check for visible");
        // A timeout takes the same path as the buttons, so listeners receive the timer panel's
        // event rather than a button's, and can tell them apart by its source or command.
        if (this.isVisible()) {
            ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXMgrNewTimeout.pnlTimer_actionPerformed closing down the panel");
            closeDown();
            fireActionEvent(e);
        }
        ClientAgentManager.log("Id = " + ctlr.getTransaction().getTransactionId() + " FXMgrNewTimeout.pnlTimer_actionPerformed finished");
    }

    /**
     * Gets Rate
     */
    public String getRate(int legId) {
        // For a surrender trade, the rate for the requested leg comes from ForexUtils. Any other
        // transaction is cast to SwapTransaction and reads the short or long leg's exchange rate,
        // where any legId other than SHORTLEGRATE selects the long leg.
        String rate = new String();

        Trade trade = ctlr.getTrade(0);

        if (trade.getTransactionType().equals(TransactionType.SURRENDER)) {
            rate = ForexUtils.getSpotFwdRate(legId, trade);

        } else {
            SwapTransaction txn = (SwapTransaction) ctlr.getTransaction();
            if (legId == ForexUtils.SHORTLEGRATE) {
                rate = txn.getShortLeg().getExchangeRate().getRateString();
            } else {
                rate = txn.getLongLeg().getExchangeRate().getRateString();
            }
        }
        return rate;
    }

    /**
     * Allows a ctlr to register to receive action events generated by this
     * component.
     *
     * @param l a reference to the ActionListener object.
     */
    public synchronized void addActionListener(ActionListener l) {
        // The multicaster returns a new chain, so the field is reassigned; synchronized stops a
        // concurrent add and remove from losing a listener.
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    /**
     * Allows a ctlr to un-register to receive action events generated by this
     * component.
     *
     * @param l a reference to the ActionListener object.
     */
    synchronized public void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    /**
     * Passes the specified ActionEvent to this component's ActionListener.
     *
     * @param e the ActionEvent.
     */
    protected void fireActionEvent(ActionEvent e) {
        if (actionListener != null) {
            // The original event is forwarded unchanged, keeping its source and action command for
            // the listener.
            actionListener.actionPerformed(e);
        }
    }

    /**
     * Stop the timer and hide the panel
     */
    private void closeDown() {
        pnlTimer.stop();
        // Hiding here is what makes later events fail the isVisible check in every handler.
        this.setVisible(false);
    }

    /**
     * Reset the panel
     */
    public void reset() {
        // Ends the current review without notifying any listener, unlike the button and timer
        // handlers.
        closeDown();
    }

    /**
     * Show the panel
     */
    public void start() {
        // Showing the panel re-arms the isVisible guard, so the next button or timer event is
        // forwarded again.
        this.setVisible(true);
    }

    /**
     * Holds display strings only. The Money setters format each value as the currency mnemonic, a
     * space and formatAmount's output, for example a value of 2500.75 becomes the mnemonic
     * followed by 2,500.75.
     */
    private class FXQuote {
        private String equvalent;
        private String balance;
        private String rate;
        private String label;
        private String valueDate;
        private String secondDate;
        private String valueDateQuote;
        private String secondDateQuote;

        public FXQuote() {
            reset();
        }

        /**
         * Nulls every field, which dispalyQuoteDetails reads as a signal to hide the matching
         * control.
         */
        public void reset() {
            equvalent = null;
            balance = null;
            rate = null;
            label = null;
            valueDate = null;
            secondDate = null;
            valueDateQuote = null;
            secondDateQuote = null;

        }

        /**
         * Uses the enclosing panel's formatAmount, so equivalent and balance share one number
         * style.
         */
        public void setEquvalent(Money in) {
            String rate = new String();
            rate = in.getCurrency().getMnemonic()
                    + " " + formatAmount.format(in.getValue());
            equvalent = new String(rate);
        }

        public void setBalance(Money in) {
            String rate = new String();
            rate = in.getCurrency().getMnemonic()
                    + " " + formatAmount.format(in.getValue());
            balance = new String(rate);
        }

        /**
         * new String of a null argument throws NullPointerException, so callers must pass non-null
         * text to these setters.
         */
        public void setRate(String in) {
            rate = new String(in);
        }

        public void setLabel(String in) {
            label = new String(in);
        }

        public void setValueDate(String in) {
            valueDate = new String(in);
        }

        public void setSecondDate(String in) {
            secondDate = new String(in);
        }

        public void setValueDateQuote(String in) {
            valueDateQuote = new String(in);
        }

        public void setSecondDateQuote(String in) {
            secondDateQuote = new String(in);
        }

        public String getLabel() {
            return label;
        }

        public String getEquvalent() {
            return equvalent;
        }

        public String getBalance() {
            return balance;
        }

        public String getRate() {
            return rate;
        }

        public String getValueDate() {
            return valueDate;
        }

        public String getSecondDate() {
            return secondDate;
        }

        public String getValueDateQuote() {
            return valueDateQuote;
        }

        public String getSecondDateQuote() {
            return secondDateQuote;
        }
    }

}
