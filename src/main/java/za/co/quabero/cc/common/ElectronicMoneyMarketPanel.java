/*
 * Builds the capture panel for electronic money market instructions by reshaping the trade, amount
 * and settlement field maps inherited from EquitiesBondsPanel. Each get*Components override starts
 * from the parent's map and swaps, drops or adds CCComponent entries, often reusing the removed
 * entry's order for its replacement. A New ISIN Request combo goes first in the trade section. Its
 * listener enables or disables and clears groups of fields in the three sub-panels. validatePanel
 * applies its own required-field and date checks only when that combo reads "Yes"; otherwise it
 * defers to the parent.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.validation.control.SwiftTextField;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField_v2;

/**
 * Electronic money market variant of the equities and bonds panel; it keeps the parent's
 * sub-panels (pnlTradeDetails, pnlAmounts, pnlSettlementDet) and changes only which fields they
 * hold and how they react.
 */
@SuppressWarnings("all")
public class ElectronicMoneyMarketPanel extends EquitiesBondsPanel {

    public ElectronicMoneyMarketPanel() {
        // The listener can only be attached after super() has run, and the combo is found by the
        // NEW_ISIN_REQUEST_ISSUE key, which only this class's getTradeDetailsComponents adds.
        super();
        ((JSBComboBox) (Object) pnlTradeDetails.getComponent(CComModel.NEW_ISIN_REQUEST_ISSUE)).addItemListener(new NewsIssueComboBoxListener());
    }

    /**
     * getTradeDetailsComponents
     *
     * @return HashMap
     */
    public HashMap getTradeDetailsComponents() {
        // Every later get on PLACE_OF_TRADE, UST_PAYABLE and EXCUM_IND expects the parent map to
        // hold that key; a missing one makes getOrder run on null and throw NullPointerException.
        HashMap trade = super.getTradeDetailsComponents();
        trade.remove(CComModel.PLACE_OF_SETTLEMENT);
        Vector settlementLocation = new Vector(1);
        settlementLocation.clear();
        // The place-of-settlement combo is limited to a single choice, the STRAZAJJ description.
        settlementLocation.add(PlaceOfSettlement.STRAZAJJ.getDescription());
        trade.put(CComModel.PLACE_OF_SETTLEMENT,
                  new CCComponent("Place of Settlement", 115, CComModel.PLACE_OF_SETTLEMENT, settlementLocation, -1, true, 210, 0, new JSBComboBox(), 4, true));

        // Instrument Type takes over the removed Place of Trade slot by reusing its order; e.g. if
        // Place of Trade had order 6, Instrument Type gets 6, then 7 after the shift below.
        int pos = ( (CCComponent) trade.get(CComModel.PLACE_OF_TRADE)).getOrder();
        trade.remove(CComModel.PLACE_OF_TRADE);
        // Instrument type input is capped at 15 characters.
        SwiftTextField inst = new SwiftTextField();
        inst.setMaxLength(15);
        trade.put(CComModel.INSTRUMENT_TYPE,
                  new CCComponent("Instrument Type", 130, CComModel.INSTRUMENT_TYPE, new Vector(), 0, true, 120, 0, inst, pos, false));

        // Maturity Date replaces UST Payable in the same order slot, and Issue Date then replaces
        // the Ex/Cum indicator the same way.
        pos = ( (CCComponent) trade.get(CComModel.UST_PAYABLE)).getOrder();
        trade.remove(CComModel.UST_PAYABLE);
        trade.put(CComModel.MATURITY_DATE,
                  new CCComponent("Maturity Date", 130, CComModel.MATURITY_DATE, new Vector(), 0, true, 100, 0, new VerifyDateField(), pos, false));

        pos = ( (CCComponent) trade.get(CComModel.EXCUM_IND)).getOrder();
        trade.remove(CComModel.EXCUM_IND);
        trade.put(CComModel.ISSUE_DATE,
                  new CCComponent("Issue Date", 130, CComModel.ISSUE_DATE, new Vector(), 0, true, 100, 0, new VerifyDateField(), pos, false));

        // The parent's transaction type entry is dropped and a Buy or Sell combo is added under a
        // different key, listing Sell before Buy, at fixed order 2 (3 after the shift).
        trade.remove(CComModel.TRANSACTION_TYPE);
        Vector buySell = new Vector(4);
        buySell.clear();
        buySell.add(TransactionType.SELL.getDescription());
        buySell.add(TransactionType.BUY.getDescription());
        trade.put(CComModel.BUY_OR_SELL,
                  new CCComponent("Buy or Sell", 115, CComModel.BUY_OR_SELL, buySell, -1, true, 110, 0, new JSBComboBox(), 2, true));

        // Instruction Type and Additional Information are put without a prior remove, so if the
        // parent already holds these keys, HashMap.put replaces those entries.
        Vector instruction = new Vector(2);
        instruction.add(InstructionType.SETTLEMENT_ONLY.getDescription());
        instruction.add(InstructionType.SETTLEMENT_REPORTING.getDescription());
        trade.put(CComModel.INSTRUCTION_TYPE,
                  new CCComponent("Instruction Type", 130, CComModel.INSTRUCTION_TYPE, instruction, -1, true, 210, 0, new JSBComboBox(), 13, true));
        trade.put(CComModel.ADDITIONAL_INFORMATION,
                  new CCComponent("Additional Information", 130, CComModel.ADDITIONAL_INFORMATION, new Vector(), 0, true, 130, 0, new VerifyTextField_v2(
                      NO_SPECIAL_CHARS, 100), 14, false));
        
        // The ISIN field replaces the instrument code entry at fixed order 9, which the shift
        // below turns into 10.
        SwiftTextField isin = new SwiftTextField();
        isin.setMaxLength(100);
        trade.remove(CComModel.INSTRUMENT_CODE);
        trade.put(CComModel.ISIN_NO,
                  new CCComponent("ISIN", 130, CComModel.ISIN_NO, new Vector(), 0, true, 130, 0, isin, 9, false));

        // Six EMM transaction types replace the parent's EB transaction type combo at order 10.
        Vector emmTransType = new Vector();
        emmTransType.add(EMMTransactionType.TRADE_SETTLEMENT.getDescription());
        emmTransType.add(EMMTransactionType.ACCOUNT_TRANSFER.getDescription());
        emmTransType.add(EMMTransactionType.PORTFOLIO_MOVE.getDescription());
        emmTransType.add(EMMTransactionType.TOP_UP.getDescription());
        emmTransType.add(EMMTransactionType.STOCK_REDUCTION.getDescription());
        emmTransType.add(EMMTransactionType.DE_ISSUE.getDescription());
        trade.remove(CComModel.EB_TRANSACTION_TYPE);
        trade.put(CComModel.EMM_TRANSACTION_TYPE,
                  new CCComponent("Transaction Type", 115, CComModel.EMM_TRANSACTION_TYPE, emmTransType, -1, true, 210, 0, new JSBComboBox(), 10, true));

        // Shift every component down one place to make room for the New ISIN Request field
        for (Iterator iterator = trade.values().iterator(); iterator.hasNext(); ) {
            // Every order goes up by one, including fixed ones set above; e.g. Place of Settlement
            // goes from 4 to 5 and Additional Information from 14 to 15.
            CCComponent component = (CCComponent) iterator.next();
            component.setOrder(component.getOrder()+1);
        }
       
        // Set up lookup field for New Isin Request
        Vector newIssue = new Vector();
        newIssue.add("Yes");
        newIssue.add("No");
        // Added after the shift loop, so its order 1 is not incremented and it sorts ahead of the
        // shifted fields.
        trade.put(CComModel.NEW_ISIN_REQUEST_ISSUE,
                  new CCComponent("New ISIN Request", 115, CComModel.NEW_ISIN_REQUEST_ISSUE, newIssue, -1, true, 130, 0, new JSBComboBox(),1,true));
        return trade;
    }

    /**
     * getAmountComponents
     *
     * @return HashMap
     */
    public HashMap getAmountComponents() {
        // As with the trade map, BROKER_COMMISION and SEC_TAX must be present in the parent map,
        // or getOrder throws NullPointerException.
        HashMap amt = super.getAmountComponents();
        VerifyCurrencyField maturityAmount = new VerifyCurrencyField();
        // The field starts blank rather than with a default amount.
        maturityAmount.setText("");
        int pos = ( (CCComponent) amt.get(CComModel.BROKER_COMMISION)).getOrder();
        amt.remove(CComModel.BROKER_COMMISION);
        // Maturity Amount takes the removed broker commission's order slot.
        amt.put(CComModel.MATURITY_AMOUNT,
                new CCComponent("Maturity Amount", 115, CComModel.MATURITY_AMOUNT, new Vector(), 0, true, 80, 0, maturityAmount, pos, false));

        VerifyCurrencyField issueRate = new VerifyCurrencyField();
        // The issue rate accepts six decimal places, and it takes the removed securities tax
        // entry's order slot.
        issueRate.setDecimalPoints(6);
        issueRate.setText("");
        pos = ( (CCComponent) amt.get(CComModel.SEC_TAX)).getOrder();
        amt.remove(CComModel.SEC_TAX);
        amt.put(CComModel.ISSUE_RATE,
                new CCComponent("Issue Rate", 115, CComModel.ISSUE_RATE, new Vector(), 0, true, 80, 0, issueRate, pos, false));

        // The remaining fee and levy fields are dropped from the amount section; HashMap.remove on
        // a key that is absent does nothing.
        amt.remove(CComModel.VAT_AMT);
        amt.remove(CComModel.STRATE_FEE);
        amt.remove(CComModel.INSIDER_LEVEY);
        amt.remove(CComModel.BESA_CHARGE);

        return amt;
    }

    /**
     * getSettlementComponents
     *
     * @return HashMap
     */
    public HashMap getSettlementComponents() {
        // The same fee and tax keys are removed from the settlement map, so none of these charges
        // appear in this panel.
        HashMap settlement = super.getSettlementComponents();
        settlement.remove(CComModel.BROKER_COMMISION);
        settlement.remove(CComModel.SEC_TAX);
        settlement.remove(CComModel.VAT_AMT);
        settlement.remove(CComModel.STRATE_FEE);
        settlement.remove(CComModel.INSIDER_LEVEY);
        settlement.remove(CComModel.BESA_CHARGE);
        return settlement;
    }

    /**
     * validatePanel
     *
     * @param model CComModel
     * @return boolean
     */
    public boolean validatePanel(CComModel model) {
        // Reads the current values from the three sub-panels; the trade and amount maps are read
        // as strings, while the delivering agent comes back as a Vector.
        HashMap trade = (HashMap) pnlTradeDetails.getData();
        HashMap amt = (HashMap) pnlAmounts.getData();
        HashMap settlement = (HashMap) pnlSettlementDet.getData();
        String str = (String)trade.get(CComModel.NEW_ISIN_REQUEST_ISSUE);

        try {
            // Only a "Yes" New ISIN Request gets the checks below; "No", blank or any other value
            // goes to the parent's validation.
            if ("Yes".equals(str)) {
                boolean valid = true;
                String buySell = (String) trade.get(CComModel.BUY_OR_SELL);
                String senderRef = (String) trade.get(CComModel.SENDERS_REFERENCE);
                String accNo = (String) trade.get(CComModel.ACCOUNT_NUMBER);
                String placeSett = (String) trade.get(CComModel.PLACE_OF_SETTLEMENT);
                String maturityAmt = (String) amt.get(CComModel.MATURITY_AMOUNT);
                String instType = (String) trade.get(CComModel.INSTRUMENT_TYPE);
                String issueRate = (String) amt.get(CComModel.ISSUE_RATE);
                String qua = (String) amt.get(CComModel.QUANTITY);
                String obj = (String) trade.get(CComModel.MATURITY_DATE);
                String obj2 = (String) trade.get(CComModel.ISSUE_DATE);
                String obj4 = (String) trade.get(CComModel.TRADE_DATE);
                String obj5 = (String) trade.get(CComModel.SETTLEMENT_DATE);
                String emmTransType = (String) trade.get(CComModel.EMM_TRANSACTION_TYPE);
                Vector dwAgentValues = (Vector) settlement.get(CComModel.DELIVERING_AGENT);
                // Only the first element of the delivering agent vector is checked; an empty
                // vector makes get(0) throw, which the outer catch turns into false.
                String dwAgent = (dwAgentValues == null) ? "" : (String) dwAgentValues.get(0);
                String addInfo = (String) trade.get(CComModel.ADDITIONAL_INFORMATION);

                Date issueDate = null;
                Date maturityDate = null;
                Date tradeDate = null;
                Date settlementDate = null;
                Date currentDate = CComUtils.dateFromString(CComUtils.getCurrentDate());

                // A date that fails to parse is left null, which skips its date-range check below,
                // though the required check still sees the raw text.
                if ( (obj != null) && (obj.trim().length() > 0)) {
                    try {
                        maturityDate = CComUtils.dateFromString(obj);
                    }
                    catch (Exception e) {

                    }
                }

                if ( (obj2 != null) && (obj2.trim().length() > 0)) {
                    try {
                        issueDate = CComUtils.dateFromString(obj2);
                    }
                    catch (Exception e) {

                    }
                }

                if ( (obj4 != null) && (obj4.trim().length() > 0)) {
                    try {
                        tradeDate = CComUtils.dateFromString(obj4);
                    }
                    catch (Exception e) {

                    }
                }

                if ( (obj5 != null) && (obj5.trim().length() > 0)) {
                    try {
                        settlementDate = CComUtils.dateFromString(obj5);
                    }
                    catch (Exception e) {

                    }
                }

                // Required fields are checked in a fixed order, and only the first missing one is
                // reported before returning false.
                if ( (accNo == null) || (accNo.trim().length() == 0)) {
                    JMessageBox.error(Session.getMainFrame(), CComModel.ACCOUNT_NUMBER + ": Value required.");
                    return false;
                }
                else if ( (buySell == null) || (buySell.trim().length() == 0)) {
                    JMessageBox.error(Session.getMainFrame(), CComModel.BUY_OR_SELL + ": Value required.");
                    return false;
                }
                else if ( (senderRef == null) || (senderRef.trim().length() == 0)) {
                    JMessageBox.error(Session.getMainFrame(), CComModel.SENDERS_REFERENCE + ": Value required.");
                    return false;
                }
                else if ( (placeSett == null) || (placeSett.trim().length() == 0)) {
                    JMessageBox.error(Session.getMainFrame(), CComModel.PLACE_OF_SETTLEMENT + ": Value required.");
                    return false;
                }
                else if ( (qua == null) || (qua.trim().length() == 0)) {
                    JMessageBox.error(Session.getMainFrame(), CComModel.QUANTITY + ": Value required.");
                    return false;
                }
                else if ( (obj == null) || (obj.trim().length() == 0)) {
                    JMessageBox.error(Session.getMainFrame(), CComModel.MATURITY_DATE + ": Value required.");
                    return false;
                }
                else if ( (maturityAmt == null) || (maturityAmt.trim().length() == 0)) {
                    JMessageBox.error(Session.getMainFrame(), CComModel.MATURITY_AMOUNT + ": Value required.");
                    return false;
                }
                else if ( (obj2 == null) || (obj2.trim().length() == 0)) {
                    JMessageBox.error(Session.getMainFrame(), CComModel.ISSUE_DATE + ": Value required.");
                    return false;
                }
                else if ( (obj5 == null) || (obj5.trim().length() == 0)) {
                    JMessageBox.error(Session.getMainFrame(), CComModel.SETTLEMENT_DATE + ": Value required.");
                    return false;
                }
                else if ( (obj4 == null) || (obj4.trim().length() == 0)) {
                    JMessageBox.error(Session.getMainFrame(), CComModel.TRADE_DATE + ": Value required.");
                    return false;
                }
                else if ( (emmTransType == null) || (emmTransType.trim().length() == 0)) {
                    JMessageBox.error(Session.getMainFrame(), CComModel.TRANSACTION_TYPE + ": Value required.");
                    return false;
                }
                // Maturity, issue and settlement dates may not be before the current date, while
                // the trade date may not be after it; e.g. a maturity date one day before today
                // gives compareTo below 0 and fails.
                if ( (maturityDate != null) && (maturityDate.compareTo(currentDate) < 0)) {
                    JMessageBox.message(Session.getMainFrame(), "Warning", (CComModel.MATURITY_DATE + " must be equal to current date or future dated"));
                    return false;
                }
                else if ( (issueDate != null) && (issueDate.compareTo(currentDate) < 0)) {
                    JMessageBox.message(Session.getMainFrame(), "Warning", (CComModel.ISSUE_DATE + " must be equal to current date or future dated"));
                    return false;
                }
                else if ( (settlementDate != null) && (settlementDate.compareTo(currentDate) < 0)) {
                    JMessageBox.message(Session.getMainFrame(), "Warning", (CComModel.SETTLEMENT_DATE + " must be equal to current date or future dated"));
                    return false;
                }
                else if ( (tradeDate != null) && (tradeDate.compareTo(currentDate) > 0)) {
                    JMessageBox.message(Session.getMainFrame(), "Warning", (CComModel.SETTLEMENT_DATE + " must be equal to current date or less than " + CComModel.SETTLEMENT_DATE));
                    return false;
                }
                else if ( (dwAgent == null) || (dwAgent.trim().length() == 0)) {
                    JMessageBox.error(Session.getMainFrame(), CComModel.DELIVERING_AGENT + ": Value required.");
                    return false;
                }
                // valid is never changed, so reaching here always returns true.
                return valid;
            }
            else {
                try {
                    // Exceptions from the parent's validation are printed and reported as a failed
                    // validation instead of propagating to the caller.
                    return super.validatePanel(model);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return false;
                }

            }
        }
        catch (Exception ex) {
            // Any runtime failure in the "Yes" path, such as a value of the wrong type in a data
            // map, is printed and also counted as invalid.
            ex.printStackTrace();
            return false;

        }
    }

    public static void main(String[] args) {
        // Standalone harness that shows the panel in a frame for manual viewing.
        ElectronicMoneyMarketPanel ep = new ElectronicMoneyMarketPanel();
        HashMap fields = new HashMap();
        // The panel is wrapped as the single component of a CCCapturePanel under the
        // ELECTRONIC_MONEY_MARKETS key.
        CCComponent fxBlotter = new CCComponent(null, 0, CComModel.ELECTRONIC_MONEY_MARKETS, new Vector(),
                                                0, true, 630, 0, ep, 1, true);
        fields.put(CComModel.ELECTRONIC_MONEY_MARKETS, fxBlotter);
        CCCapturePanel pa = new CCCapturePanel(fields, 45, new Dimension(600, 800));
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(pa, BorderLayout.NORTH);
        // Each button spec string holds a label and a description separated by a colon.
        panel.add((new ButtonPanel(new String[] {"Set All:Set Options for all records in the grid", "Add:Partial Election", "Update:Update Grid", "Delete:Delete From Grid"})), BorderLayout.SOUTH);
        JScrollPane sp = new JScrollPane();
        // The empty border keeps the scroll pane from drawing its own frame around the content.
        sp.setBorder(BorderFactory.createEmptyBorder());
        sp.getViewport().add(panel, null);

        JFrame frame = new JFrame("Test");
        frame.getContentPane().add(sp, BorderLayout.CENTER);
        frame.pack();
        frame.setVisible(true);

    }

    /**
     * Inner class, so its methods reach the outer panel's pnlTradeDetails, pnlAmounts and
     * pnlSettlementDet directly.
     */
    public class NewsIssueComboBoxListener implements ItemListener {
    protected NewsIssueComboBoxListener() {
    }

    public void itemStateChanged(ItemEvent evt) {
        // JComboBox also fires DESELECTED for the old item; reacting only to SELECTED keeps each
        // change to one pass.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // Choosing "No" enables the normal trade fields; "Yes" disables and clears them, and
            // Additional Information gets the opposite state, so it is editable only for a new
            // ISIN request.
            boolean enable = "No".equals(evt.getItem());
            enableSettlementDetails(enable);
            enableAmountComponents(enable);
            enableTradeDetailsComponents(enable);
        }
    }

    /**
     * Toggles the price, yield, interest and settlement amount fields; YIELD is passed twice,
     * which is harmless because enableComponent is idempotent.
     */
    public void enableAmountComponents(boolean enable) {
        enableComponent(pnlAmounts.getComponent(CComModel.SETTLEMENT_AMOUNT),
                        enable);
        enableComponent(pnlAmounts.getComponent(CComModel.ACCRUED_INTEREST),
                        enable);
        enableComponent(pnlAmounts.getComponent(CComModel.YIELD),
                        enable);


        enableComponent(pnlAmounts.getComponent(CComModel.YIELD),
                        enable);

        enableComponent(pnlAmounts.getComponent(CComModel.ALL_IN_PRICE),
                        enable);
    }

    /**
     * Toggles the buyer and seller fields and their accounts in the settlement section.
     */
    public void enableSettlementDetails(boolean enable) {
        enableComponent(pnlSettlementDet.getComponent(CComModel.BUYER),
                        enable);
        enableComponent(pnlSettlementDet.getComponent(CComModel.BUYER_ACCOUNT),
                        enable);
        enableComponent(pnlSettlementDet.getComponent(CComModel.SELLER),
                        enable);
        enableComponent(pnlSettlementDet.getComponent(CComModel.SELLER_ACCOUNT),
                        enable);
    }

    /**
     * Toggles the trade fields that an existing instrument would use; Additional Information is
     * inverted, so it ends up enabled exactly when the others are disabled.
     */
    public void enableTradeDetailsComponents(boolean enable) {
        enableComponent(pnlTradeDetails.getComponent(CComModel.DEAL_PRICE),
                        enable);

        enableComponent(pnlTradeDetails.getComponent(CComModel.INSTRUMENT_CODE),
                        enable);
        enableComponent(pnlTradeDetails.getComponent(CComModel.ISIN_NO),
                        enable);

        enableComponent(pnlTradeDetails.getComponent(CComModel.ISIN_NO),
                        enable);

        enableComponent(pnlTradeDetails.getComponent(CComModel.INSTRUCTION_TYPE),
                        enable);

        enableComponent(pnlTradeDetails.getComponent(
                CComModel.ADDITIONAL_INFORMATION),
                        !enable);

    }

    /**
     * Dispatches on the component's runtime type, and disabling also clears the value; a null or
     * unknown component matches no branch and nothing happens.
     */
    public void enableComponent(JComponent component, boolean enable) {
        if (component instanceof JTextField) {
            ( (JTextField) component).setEnabled(enable);
            // Clearing on disable keeps a value entered before a "Yes" switch from lingering in
            // the data that validatePanel later reads.
            if (!enable) {
                ( (JTextField) component).setText("");
            }
        }

        else if (component instanceof JComboBox) {
            // Selection is cleared with index -1 before disabling, so the combo shows and reports
            // no choice.
            if (!enable) {
                ( (JComboBox) component).setSelectedIndex( -1);
            }
            ( (JComboBox) component).setEnabled(enable);
        }

        else if (component instanceof CCAccountNo) {
            // Account and fund-name fields are cleared first, then their enabled state is set.
            if (!enable) {
                ( (CCAccountNo) component).setText("");
            }
            ( (CCAccountNo) component).setEnabled(enable);
        }

        else if (component instanceof TSListFundNames) {
            if (!enable) {
                ( (TSListFundNames) component).setText("");
            }
            ( (TSListFundNames) component).setEnabled(enable);
        }

        else if (component instanceof CCBicAdr) {
            // CCBicAdr uses its own methods: enabling calls disableEnableCParty, while disabling
            // clears it and calls enableCParty(false).
            if (enable) {
                ( (CCBicAdr) component).disableEnableCParty();
            }
            else {
                ( (CCBicAdr) component).clear();
                ( (CCBicAdr) component).enableCParty(enable);
            }
        }
        else if ((Object) component instanceof SBCheckBox) {
            ( (SBCheckBox) (Object) component).setEnabled(enable);
        }
        else if (component instanceof DateSelection) {
            // Date selectors are cleared when disabled, so a stale date cannot reach validation.
            if (!enable) {
                ( (DateSelection) component).clear();
            }
            ( (DateSelection) component).setEnabled(enable);
        }
    }

    }
}
