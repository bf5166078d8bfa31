/*
 * Builds and checks the entry form for money market settlement instructions as two keyed field
 * panels, one for instruction details and one for trade details, whose field layouts come from the
 * two getter methods. A listener on the instruction type combo turns trade fields on or off for
 * each type. getData merges both panels' values into one map, validatePanel reads the same maps to
 * check required fields and date rules, and clear and populatePanel pass through to both panels.
 * The allocation panel is created only while the trade fields are built, so code that uses it
 * depends on that having run first.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.ClientInstructionModel;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.validation.control.SwiftTextField;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField_v2;

/**
 * Money market form that reads its field definitions from the overridden getters. It checks
 * entries against the rules of the selected instruction type.
 */
public class SettlementMoneyMarketPanel extends BaseMoneyMarketPanel {
    /**
     * Assigned only in getTradeDetailsComponents, and a new instance on each call, so it stays
     * null until the trade fields have been built.
     */
    private CCAllocationDetailsPanel allocationsDetails;

    public SettlementMoneyMarketPanel() {
        try {
            // Any exception from building the layout is printed and construction goes on, so the
            // lookup of the instruction type combo below then runs against whatever panels exist.
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Switch the settlement / reporting specific trade fields on or off by instruction type
        JSBComboBox instType = (JSBComboBox) pnlInstructionDetails.getComponent(CComModel.INSTRUCTION_TYPE);
        // Every item event of the combo runs this listener, so switching types resets the trade
        // fields each time. Quantity and settlement amount are enabled in both branches.
        instType.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent e) {
                // For settlement only, the counterparty custodian is required and both trader BP
                // IDs are turned off. Disabling the BP IDs also blanks their text, as
                // enableComponent does.
                if (e.getItem() == InstructionType.SETTLEMENT_ONLY.getDescription()) {
                    JComponent quantity = ((JComponent)pnlTradeDetails.getComponent(CComModel.QUANTITY));
                    enableComponent(quantity, true);
                    JComponent settlementAmount = ((JComponent)pnlTradeDetails.getComponent(CComModel.SETTLEMENT_AMOUNT));
                    enableComponent(settlementAmount, true);
                    JComponent cCustodian = ((JComponent)pnlTradeDetails.getComponent(CComModel.COUNTER_PARTY_CUSTODIAN));
                    enableComponent(cCustodian, true);
                    JComponent buyBPID = ((JComponent)pnlTradeDetails.getComponent(CComModel.BUYING_TRADER_BP_ID));
                    enableComponent(buyBPID, false);
                    JComponent sellBPID = ((JComponent)pnlTradeDetails.getComponent(CComModel.SELLING_TRADER_BP_ID));
                    enableComponent(sellBPID, false);
                } else {
                    JComponent quantity = ((JComponent)pnlTradeDetails.getComponent(CComModel.QUANTITY));
                    enableComponent(quantity, true);
                    JComponent settlementAmount = ((JComponent)pnlTradeDetails.getComponent(CComModel.SETTLEMENT_AMOUNT));
                    enableComponent(settlementAmount, true);
                    JComponent cCustodian = ((JComponent)pnlTradeDetails.getComponent(CComModel.COUNTER_PARTY_CUSTODIAN));
                    enableComponent(cCustodian, false);
                    JComponent buyBPID = ((JComponent)pnlTradeDetails.getComponent(CComModel.BUYING_TRADER_BP_ID));
                    enableComponent(buyBPID, true);
                    JComponent sellBPID = ((JComponent)pnlTradeDetails.getComponent(CComModel.SELLING_TRADER_BP_ID));
                    enableComponent(sellBPID, true);
                }
            }
        });

    }

    // Replaces the base instruction detail fields with the money market ones
    public HashMap getInstructionDetailsComponents() {
        HashMap hsmp = super.getInstructionDetailsComponents();
        // The base map is emptied, so the instruction panel shows only the six entries added below
        // and none of the inherited ones.
        hsmp.clear();
        hsmp.put(CComModel.SENDERS_REFERENCE, new CCComponent("Sender's Reference", 115, CComModel.SENDERS_REFERENCE, new Vector(), 0, true, 140, 0, new VerifyTextField_v2(NO_SPECIAL_CHARS,16), 1, true));
        //AdditionalFields
        Vector insTypeOptions = new Vector(4);
        insTypeOptions.clear();
        insTypeOptions.add(InstructionType.REPORTING_ONLY.getDescription());
        insTypeOptions.add(InstructionType.SETTLEMENT_ONLY.getDescription());
        insTypeOptions.add(InstructionType.SETTLEMENT_REPORTING.getDescription());
        // The three option strings are the same descriptions that the listener and validatePanel
        // compare against, so the listener and the validation rules depend on them matching.
        hsmp.put(CComModel.INSTRUCTION_TYPE, new CCComponent("Instruction Type", 115, CComModel.INSTRUCTION_TYPE, insTypeOptions, -1, true, 140, 0, new JSBComboBox(), 2, true));
        Vector transactionTypeOptions = new Vector();
        transactionTypeOptions.add(EMMTransactionType.TRADE_SETTLEMENT.getDescription());
        transactionTypeOptions.add(EMMTransactionType.ACCOUNT_TRANSFER.getDescription());
        transactionTypeOptions.add(EMMTransactionType.PORTFOLIO_MOVE.getDescription());
        hsmp.put(CComModel.EMM_TRANSACTION_TYPE, new CCComponent("Transaction Type", 115, CComModel.EMM_TRANSACTION_TYPE, transactionTypeOptions, -1, true, 160, 0, new JSBComboBox(), 3, true));
        SwiftTextField isinNo = new SwiftTextField();
        // The ISIN entry is forced to upper case and capped at 12 characters.
        isinNo.setUpperCase(true);
        isinNo.setMaxLength(12);
        hsmp.put(CComModel.ISIN_NO, new CCComponent("ISIN", 130, CComModel.ISIN_NO, new Vector(), 0, true, 130, 0, isinNo, 4, false));
        hsmp.put(CComModel.ADDITIONAL_INFORMATION, new CCComponent("Additional Information", 130, CComModel.ADDITIONAL_INFORMATION, new Vector(), 0, true, 130, 0, new VerifyTextField_v2(NO_SPECIAL_CHARS, 40), 5, false));

        //ClientDetails
        CCAccountNo acctNo = new CCAccountNo();
        // Only one account can be picked, and validatePanel reads that account back as a single
        // string.
        acctNo.setMultipleSelection(false);
        hsmp.put(CComModel.ACCOUNT_NUMBER, new CCComponent("Account Number", 115, CComModel.ACCOUNT_NUMBER, new Vector(), 0, true, 130, 0, acctNo, 6, true));
        return hsmp;
    }

    public HashMap getTradeDetailsComponents() {
        // Unlike the instruction details, the inherited trade entries are kept. A base entry is
        // replaced only where a key below is the same.
        HashMap trade = super.getTradeDetailsComponents();

        // Sell is listed before Buy. The field's value is read back as the description string.
        Vector buyOrSellOptions = new Vector(4);
        buyOrSellOptions.clear();
        buyOrSellOptions.add(TransactionType.SELL.getDescription());
        buyOrSellOptions.add(TransactionType.BUY.getDescription());
        trade.put(CComModel.BUY_OR_SELL, new CCComponent("Buy or Sell", 115, CComModel.BUY_OR_SELL, buyOrSellOptions, -1, true, 110, 0, new JSBComboBox(), 1, false));
        trade.put(CComModel.TRADE_DATE, new CCComponent("Trade Date", 110, CComModel.TRADE_DATE, new Vector(), -1, true, 110, 0, new VerifyDateField(), 2, false));
        trade.put(CComModel.NEXT_RESET_DATE, new CCComponent("Next Reset Date", 110, CComModel.NEXT_RESET_DATE, new Vector(), -1, true, 110, 0, new VerifyDateField(), 3, false));
        trade.put(CComModel.NEXT_PAYMENT_DATE, new CCComponent("Next Payment Date", 110, CComModel.NEXT_PAYMENT_DATE, new Vector(), -1, true, 110, 0, new VerifyDateField(), 4, false));
        // Each amount field follows the same pattern: it starts blank, allows at most 18
        // characters and takes 2 decimal places.
        VerifyCurrencyField quantity = new VerifyCurrencyField();
        quantity.setText("");
        quantity.setMaxLength(18);
        quantity.setDecimalPoints(2);
        trade.put(CComModel.QUANTITY, new CCComponent("Quantity", 115, CComModel.QUANTITY, new Vector(), 0, true, 140, 0, quantity, 5, false));
        VerifyCurrencyField yield = new VerifyCurrencyField();
        yield.setText("");
        // Trade rate allows 10 characters with 6 decimal places, finer than the 2 used by the
        // amount fields.
        yield.setMaxLength(10);
        yield.setDecimalPoints(6);
        trade.put(CComModel.YIELD, new CCComponent("Trade Rate", 115, CComModel.YIELD, new Vector(), 0, true, 140, 0, yield, 7, false));
        trade.put(CComModel.BUYING_TRADER_BP_ID, new CCComponent("Buying Trader BP ID", 115, CComModel.BUYING_TRADER_BP_ID, new Vector(), 0, true, 140, 0, new SBTextField(true,8), 11, false));
        trade.put(CComModel.SELLING_TRADER_BP_ID, new CCComponent("Selling Trader BP ID", 115, CComModel.SELLING_TRADER_BP_ID, new Vector(), 0, true, 140, 0, new SBTextField(true,8), 10, false));


        CCBicAdr counterpartyCustodian = new CCBicAdr(6,35, "Counterparty Custodian");

        trade.put(CComModel.COUNTER_PARTY_CUSTODIAN, new CCComponent("Counterparty Custodian", 150, CComModel.COUNTER_PARTY_CUSTODIAN, new Vector(), 0, true, 450, 0, counterpartyCustodian, 9, false));
        // The allocation panel is created here but not put in the map, so it does not appear among
        // the trade fields. clear and populateAllocationDetails reach it through the field.
        allocationsDetails = new CCAllocationDetailsPanel();

        // Only one place of settlement can be chosen, and validatePanel still demands that it be
        // selected.
        Vector placeOfSettlementOptions = new Vector(1);
        placeOfSettlementOptions.add(PlaceOfSettlement.STRAZAJJ.getDescription());
        trade.put(CComModel.PLACE_OF_SETTLEMENT, new CCComponent("Place of Settlement", 130, CComModel.PLACE_OF_SETTLEMENT, placeOfSettlementOptions, -1, true, 200, 0, new JSBComboBox(), 12, false));
        trade.put(CComModel.SETTLEMENT_DATE, new CCComponent("Settlement Date", 115, CComModel.SETTLEMENT_DATE, new Vector(), 0, true, 100, 0, new VerifyDateField(), 13, false));
        trade.put(CComModel.MATURITY_DATE, new CCComponent("Maturity Date", 115, CComModel.MATURITY_DATE, new Vector(), 0, true, 100, 0, new VerifyDateField(), 14, false));
        VerifyCurrencyField settlementAmount = new VerifyCurrencyField();
        settlementAmount.setText("");
        settlementAmount.setMaxLength(18);
        settlementAmount.setDecimalPoints(2);
        trade.put(CComModel.SETTLEMENT_AMOUNT, new CCComponent("Settlement Amount", 115, CComModel.SETTLEMENT_AMOUNT, new Vector(), 0, true, 140, 0, settlementAmount, 6, false));
        VerifyCurrencyField dealPrice = new VerifyCurrencyField();
        dealPrice.setText("");
        dealPrice.setMaxLength(18);
        dealPrice.setDecimalPoints(2);
        trade.put(CComModel.DEAL_PRICE, new CCComponent("Deal Price", 115, CComModel.DEAL_PRICE, new Vector(), 0, true, 140, 0, dealPrice, 8, false));
        VerifyCurrencyField maturityAmount = new VerifyCurrencyField();
        maturityAmount.setText("");
        maturityAmount.setMaxLength(18);
        maturityAmount.setDecimalPoints(2);
        trade.put(CComModel.MATURITY_AMOUNT, new CCComponent("Maturity Amount", 115, CComModel.MATURITY_AMOUNT, new Vector(), 0, true, 140, 0, maturityAmount, 15, false));
        VerifyCurrencyField currentInstrumentRate = new VerifyCurrencyField();
        currentInstrumentRate.setText("");
        // This rate allows 17 characters with 7 decimal places.
        currentInstrumentRate.setMaxLength(17);
        currentInstrumentRate.setDecimalPoints(7);
        trade.put(CComModel.CURRENT_INSTRUMENT_RATE, new CCComponent("Current Instrument Rate", 140, CComModel.CURRENT_INSTRUMENT_RATE, new Vector(), 0, true, 140, 0, currentInstrumentRate, 16, false));
        VerifyCurrencyField accruedInterest = new VerifyCurrencyField();
        accruedInterest.setText("");
        accruedInterest.setMaxLength(18);
        accruedInterest.setDecimalPoints(2);
        // This is the only entry built with an extra trailing text argument.
        trade.put(CComModel.ACCRUED_INTEREST, new CCComponent("Accrued Interest", 115, CComModel.ACCRUED_INTEREST, new Vector(), 0, true, 140, 0, accruedInterest, 17, false, "ACRU - Accrued Interest"));
        VerifyCurrencyField allInPrice = new VerifyCurrencyField();
        allInPrice.setText("");
        allInPrice.setMaxLength(18);
        allInPrice.setDecimalPoints(2);
        trade.put(CComModel.ALL_IN_PRICE, new CCComponent("* All In Price", 115, CComModel.ALL_IN_PRICE, new Vector(), 0, true, 140, 0, allInPrice, 18, false));

        return trade;
    }

    public Object getData(){
        // Returns a new map, so callers do not change either panel's own data by editing the
        // result.
        HashMap hsmp = new HashMap();
        hsmp.putAll((HashMap)pnlInstructionDetails.getData());
        // Trade details are merged after instruction details, so on a duplicate key the trade
        // value wins.
        hsmp.putAll((HashMap)pnlTradeDetails.getData());
        return hsmp;
    }

    // Each element of the given vector is one allocation row
    public void populateAllocationDetails(Vector allocations) {
        // Old rows are removed first, so a null argument leaves the allocation panel empty. This
        // call needs getTradeDetailsComponents to have run, or the field is still null.
        allocationsDetails.clear();
        if (allocations != null) {
            // Walks a copy of the vector, so the caller's vector can change during the loop
            // without disturbing it.
            Enumeration enumeration = ((Vector)allocations.clone()).elements();
            while (enumeration.hasMoreElements()) {
                // Each element must itself be a Vector, one row of values, or the cast throws.
                Vector allocation = (Vector)enumeration.nextElement();
                allocationsDetails.addDetails(allocation);
            }
        }
    }

    public JScrollPane getSelectedAccounts() {
        // The scroll pane is 400 pixels wide and sized from the panel's current height. Its set
        // size is that height plus 10, while the preferred and maximum sizes use the height alone.
        JPanel panel = new AccountPanel("acNo.getText()", "acName");
        JScrollPane jsp = new JScrollPane(panel);
        jsp.setSize(400, panel.getHeight() + 10);
        jsp.setMaximumSize(new Dimension(400, panel.getHeight()));
        jsp.setPreferredSize(new Dimension(400, panel.getHeight()));
        return jsp;
    }

    public static void main(String[] args) {
        // Shows the form alone in a frame for manual checking.
        SettlementMoneyMarketPanel test = new SettlementMoneyMarketPanel();
        JFrame frame = new JFrame("Test");
        frame.getContentPane().add(test, BorderLayout.CENTER);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * A true flag enables the field. Disabling a text field clears its text. Enabling a combo sets
     * its selection to -1, meaning nothing is selected. A CCBicAdr is cleared before being
     * switched off. Component types other than these three are left as they are.
     */
    public void enableComponent(JComponent component, boolean bNotEnabled) {
        if (component instanceof JTextField) {
            ((JTextField)component).setEnabled(bNotEnabled);
            if(!bNotEnabled) {
                ((JTextField)component).setText("");
            }
        } else if (component instanceof JComboBox) {
            ((JComboBox)component).setEnabled(bNotEnabled);
            if(bNotEnabled){
                ((JComboBox)component).setSelectedIndex(-1);
            }
        } else if (component instanceof CCBicAdr) {
            // For a CCBicAdr, true calls disableEnableCParty, while false clears it and then calls
            // enableCParty(false).
            if(bNotEnabled) {
                ((CCBicAdr)component).disableEnableCParty();
            } else {
                ((CCBicAdr)component).clear();
                ((CCBicAdr)component).enableCParty(bNotEnabled);
            }
        }
    }

    /**
     * Shows at most one warning per call, since each later check runs only while bStatus is still
     * true. Returns true only if every required field and date rule passes.
     */
    public boolean validatePanel(CComModel model) {
        boolean bStatus = true;
        HashMap insDetails = (HashMap)pnlInstructionDetails.getData();
        HashMap tradeDetails = (HashMap)pnlTradeDetails.getData();

        // Today comes from parsing the current date string, so every comparison below is against
        // that parsed date.
        Date today = CComUtils.dateFromString(CComUtils.getCurrentDate());

        String senRef = (String)insDetails.get(CComModel.SENDERS_REFERENCE);
        String transactionType = (String)insDetails.get(CComModel.EMM_TRANSACTION_TYPE);
        String isinNo = (String)insDetails.get(CComModel.ISIN_NO);
        String acctNo = (String)insDetails.get(CComModel.ACCOUNT_NUMBER);
        String instructionType = (String)insDetails.get(CComModel.INSTRUCTION_TYPE);
        String buyOrSell = (String)tradeDetails.get(CComModel.BUY_OR_SELL);
        String tradeDate = (String)tradeDetails.get(CComModel.TRADE_DATE);
        String resetDate = (String)tradeDetails.get(CComModel.NEXT_RESET_DATE);
        String nextPayDate = (String)tradeDetails.get(CComModel.NEXT_PAYMENT_DATE);
        String matDate = (String)tradeDetails.get(CComModel.MATURITY_DATE);
        String setDate = (String)tradeDetails.get(CComModel.SETTLEMENT_DATE);
        String placeSett = (String)tradeDetails.get(CComModel.PLACE_OF_SETTLEMENT);

        // Required fields are checked in a fixed order, and the first blank one ends the chain.
        // For example, a missing sender's reference hides a missing ISIN until the next call.
        if (senRef == null || senRef.trim().length() == 0) {
            JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.SENDERS_REFERENCE + ": Value required.");
            bStatus = false;
        } else if (transactionType == null || transactionType.trim().length() == 0) {
            JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.TRANSACTION_TYPE + ": Value required.");
            bStatus = false;
        } else if (isinNo == null || isinNo.trim().length() == 0) {
            JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.ISIN_NO + ": Value required.");
            bStatus = false;
        } else if (acctNo == null || acctNo.trim().length() == 0) {
            JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.ACCOUNT_NUMBER + ": Value required.");
            bStatus = false;
        } else if (instructionType == null || instructionType.trim().length() == 0) {
            JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.INSTRUCTION_TYPE + ": Value required.");
            bStatus = false;
        } else if (buyOrSell == null || buyOrSell.trim().length() == 0) {
            JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.BUY_OR_SELL + ": Value required.");
            bStatus = false;
        } else if (tradeDate == null || tradeDate.trim().length() == 0) {
            JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.TRADE_DATE + ": Value required.");
            bStatus = false;
        } else if (setDate == null || setDate.trim().length() == 0) {
            JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.SETTLEMENT_DATE + ": Value required.");
            bStatus = false;
        } else if (placeSett == null || placeSett.trim().length() == 0) {
            JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.PLACE_OF_SETTLEMENT + ": Value required.");
            bStatus = false;
        }
        // Date rules run only after all required fields are present, so tradeDate and setDate are
        // already non-blank here.
        if (bStatus) {
            if (tradeDate != null && setDate != null) {
                Date transpiredTranDate = CComUtils.dateFromString(tradeDate);
                Date transpiredSetDate = CComUtils.dateFromString(setDate);
                // A trade date after today fails, and settlement is then not checked. A trade date
                // of today or earlier moves on to the settlement date, which must not be before
                // today.
                if (transpiredTranDate.compareTo(today) > 0) {
                    JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.TRADE_DATE + ": must be equal to current date or in the past");
                    bStatus = false;
                } else if (transpiredSetDate.compareTo(today) < 0) {
                    JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.SETTLEMENT_DATE + ": must be equal to current date or future dated");
                    bStatus = false;
                }
            }
            // An optional date is checked only when it is non-blank. The next reset date fails
            // when it is before today.
            if (resetDate != null && resetDate.trim().length() > 0) {
                if (bStatus && resetDate.trim().length() > 0) {
                    Date transpiredResetDate = CComUtils.dateFromString(resetDate);
                    if (resetDate.trim().length() > 0) {
                        if (transpiredResetDate.compareTo(today) < 0) {
                            JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.NEXT_RESET_DATE + ":  must be equal to current date or future dated");
                            bStatus = false;
                        }
                    }
                }
            }
            if (nextPayDate != null && nextPayDate.trim().length() > 0){
                if (bStatus) {
                    Date transpiredNextPayDate = CComUtils.dateFromString(nextPayDate);
                    if (transpiredNextPayDate.compareTo(today) < 0) {
                        JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.NEXT_PAYMENT_DATE + ": must be equal to current date or future dated");
                        bStatus = false;
                    }
                }
            }
            if (matDate != null && matDate.trim().length() > 0){
                if (bStatus){
                    Date transpiredMatDate = CComUtils.dateFromString(matDate);
                    // The maturity date uses <= against today, so a maturity date equal to today
                    // fails as well as a past one.
                    if (transpiredMatDate.compareTo(today) <= 0){
                        JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.MATURITY_DATE + ": must be equal to current date or future dated");
                        bStatus = false;
                    }
                }
            }
        }

        // Any exception in the type-specific checks, such as a value of an unexpected type failing
        // a cast, is printed and makes the result false.
        try {
            if (bStatus) {
                // Settlement and reporting requires both trader BP IDs, checked buying first, so
                // only one is reported at a time.
                if (InstructionType.SETTLEMENT_REPORTING.getDescription().equals(instructionType)) {
                    String buyBPID = (String)tradeDetails.get(CComModel.BUYING_TRADER_BP_ID);
                    String sellBPID = (String)tradeDetails.get(CComModel.SELLING_TRADER_BP_ID);
                    if (buyBPID == null || buyBPID.trim().length() == 0) {
                        JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.BUYING_TRADER_BP_ID + ": Value required.");
                        bStatus = false;
                    } else if (sellBPID == null || sellBPID.trim().length() == 0) {
                        JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.SELLING_TRADER_BP_ID + ": Value required.");
                        bStatus = false;
                    }
                }
                // Settlement only requires quantity, settlement amount and counterparty custodian,
                // checked in that order.
                if (InstructionType.SETTLEMENT_ONLY.getDescription().equals(instructionType)) {
                    String quantity = (String)tradeDetails.get(CComModel.QUANTITY);
                    String settleAmount = (String)tradeDetails.get(CComModel.SETTLEMENT_AMOUNT);
                    Vector cParty = (Vector)tradeDetails.get(CComModel.COUNTER_PARTY_CUSTODIAN);
                    // The custodian value is a Vector, and its first element is used only when the
                    // vector holds more than one element. A one-element vector counts as missing.
                    String counterparty = cParty != null && cParty.size() > 1 ? (String)cParty.get(0) : null;
                    if (quantity == null || quantity.trim().length() == 0) {
                        JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.QUANTITY + ": Value required.");
                        bStatus = false;
                    } else if (settleAmount == null || settleAmount.trim().length() == 0) {
                        JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.SETTLEMENT_AMOUNT + ": Value required.");
                        bStatus = false;
                    } else if (counterparty == null || counterparty.trim().length() == 0) {
                        JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.COUNTER_PARTY_CUSTODIAN + ": Value required.");
                        bStatus = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed check also gives false, so callers cannot tell an exception apart from
            // invalid input.
            bStatus = false;
        }

        return bStatus;
    }

    public void clear(){
        pnlInstructionDetails.clear();
        pnlTradeDetails.clear();
        // The null check covers the case where the trade fields were never built.
        if (allocationsDetails != null) {
            allocationsDetails.clear();
        }
    }

    public void populatePanel(Vector selectedMessage, ClientInstructionModel model){
        // Both panels are filled from the same message and model, and each picks out its own
        // fields.
        pnlInstructionDetails.populatePanel(selectedMessage, model);
        pnlTradeDetails.populatePanel(selectedMessage, model);
    }
}
