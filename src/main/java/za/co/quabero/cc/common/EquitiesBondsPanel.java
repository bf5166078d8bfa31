/*
 * Builds a Swing form for capturing equity and bond trade instructions from three CCCapturePanel
 * sections: trade details, amounts and settlement parties. Each section is fed a map of
 * CCComponent descriptors keyed by CComModel field names. The constructor builds the three maps
 * and sections first, then lays them out and attaches the Place of Trade listener, because both of
 * those steps look the sections up. getData merges the section values. validatePanel runs the
 * section checks in order and then a buyer/seller rule for off-market trades. clear, populatePanel
 * and setOptionalFields pass straight through to the sections.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.JSBGroupBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.ClientInstructionModel;
import za.co.quabero.cc.framework_ccom.CCMain;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField_v2;

public class EquitiesBondsPanel extends AbstractPanel {
    private static final String EMPTY_STR = "";
    /**
     * Upper limit for buyer and seller account text. It is passed to the account fields and the
     * CCBicAdr party fields, and it is checked again with the same number in
     * isInvalidBuyerSellerAccount.
     */
    private static final int MAX_ACCOUNT_LENGTH = 35;

    public static final String BONDS_ON_MARKET = "Bonds - On Market";
    public static final String BONDS_OFF_MARKET = "Bonds - Off Market";
    public static final String EQUITY_ON_MARKET = "Equity - On Market";
    public static final String EQUITY_OFF_MARKET = "Equity - Off Market";
    /**
     * The list order is the order shown in the Place of Trade combo box. Only the two on-market
     * entries let isSellerBuyerConditionMet skip its buyer/seller checks, and only
     * BONDS_OFF_MARKET locks UST Payable.
     */
    public static final List<String> PLACES_OF_TRADE = Arrays.asList(BONDS_ON_MARKET, BONDS_OFF_MARKET, EQUITY_ON_MARKET, EQUITY_OFF_MARKET);

    /**
     * Accepts only ASCII letters and digits, including the empty string. It is paired with a
     * length of 16 for Sender's Reference and 35 for the account fields.
     */
    protected String NO_SPECIAL_CHARS = "[0-9A-Za-z]*";
    JSBGroupBox tradeDetails = new JSBGroupBox("Trade Details");
    JSBGroupBox amounts = new JSBGroupBox("Amounts");
    JSBGroupBox settlementPartiesDet = new JSBGroupBox("Settlement Parties Detail");
    BorderLayout borderLayout1 = new BorderLayout();
    CCCapturePanel pnlTradeDetails;
    CCCapturePanel pnlAmounts;
    CCCapturePanel pnlSettlementDet;
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout3 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    Color investmnetAdminColor = Color.green;

    public EquitiesBondsPanel() {
        try {
            // The sections must exist before jbInit adds them and before addListeners fetches the
            // Place of Trade combo from pnlTradeDetails. Any exception is only printed, so the
            // panel can be left partly built.
            pnlTradeDetails = new CCCapturePanel(getTradeDetailsComponents(), 16, new Dimension(250,370));
            pnlAmounts = new CCCapturePanel(getAmountComponents(), 16, new Dimension(250,370));
            pnlSettlementDet = new CCCapturePanel(getSettlementComponents(), 5, new Dimension(500,150));
            jbInit();
            addListeners();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trade details fill the centre, amounts sit to the east and settlement parties run along the
     * south. Each group box holds its capture panel under its own BorderLayout.
     */
    protected void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        tradeDetails.setLayout(borderLayout2);
        this.setSize(new Dimension(625, 740));
        amounts.setLayout(borderLayout3);
        settlementPartiesDet.setLayout(borderLayout4);
        this.add(tradeDetails, BorderLayout.CENTER);
        tradeDetails.add(pnlTradeDetails, BorderLayout.NORTH);
        this.add(amounts, BorderLayout.EAST);
        amounts.add(pnlAmounts, BorderLayout.NORTH);
        this.add(settlementPartiesDet, BorderLayout.SOUTH);
        settlementPartiesDet.add(pnlSettlementDet, BorderLayout.CENTER);
    }

    /**
     * Shows the panel alone in a frame so the layout can be viewed without the rest of the
     * application.
     */
    public static void main(String[] args) {
        EquitiesBondsPanel pnl = new EquitiesBondsPanel();
        JFrame frame = new JFrame("Test");
        frame.getContentPane().add(pnl, BorderLayout.CENTER);
        frame.pack();
        frame.setVisible(true);
    }

    /**
     * Each entry is keyed by the same CComModel constant that is passed into its CCComponent. The
     * sections can then be looked up by that key later, as getComponent(CComModel.PLACE_OF_TRADE)
     * does.
     */
    public HashMap getTradeDetailsComponents() {
        HashMap components = new HashMap();

        CCAccountNo accNo = new CCAccountNo();
        // Restricts the account picker to one account per instruction.
        accNo.setMultipleSelection(false);

        components.put(CComModel.ACCOUNT_NUMBER,
                new CCComponent("Account Number", 115, CComModel.ACCOUNT_NUMBER, new Vector(), 0, true, 130, 0, accNo, 1, true));

        Vector v = new Vector(4);
        v.clear();

        // SELL is added before BUY, so Sell is the first item in the Buy or Sell combo.
        // isSellerBuyerConditionMet later matches these exact descriptions.
        v.add(TransactionType.SELL.getDescription());
        v.add(TransactionType.BUY.getDescription());

        components.put(CComModel.TRANSACTION_TYPE,
                new CCComponent("Buy or Sell", 115, CComModel.TRANSACTION_TYPE, v, -1, true, 110, 0, new JSBComboBox(), 2, true));

        components.put(CComModel.SENDERS_REFERENCE,
                new CCComponent("Sender's Reference", 115, CComModel.SENDERS_REFERENCE, new Vector(), 0, true, 140, 0, new VerifyTextField_v2(NO_SPECIAL_CHARS, 16), 3, true));
        v.clear();

        // Place of Settlement choices come from PlaceOfSettlement.getAll with the "ALL_POC" key
        // and the production-mode flag. They are copied into a new Vector, which is then reused
        // for later lists.
        Vector settlements = new Vector(PlaceOfSettlement.getAll("ALL_POC", CCMain.isProductionMode()));
        components.put(CComModel.PLACE_OF_SETTLEMENT,
                new CCComponent("Place of Settlement", 115, CComModel.PLACE_OF_SETTLEMENT, settlements, -1, true, 210, 0, new JSBComboBox(), 4, true));

        components.put(CComModel.PLACE_OF_TRADE,
                new CCComponent("Place of Trade", 115, CComModel.PLACE_OF_TRADE, new Vector(PLACES_OF_TRADE), -1, true, 130, 0, new JSBComboBox(), 5, true));

        components.put(CComModel.TRADE_DATE,
                new CCComponent("Trade Date", 110, CComModel.TRADE_DATE, new Vector(), -1, true, 110, 0, new VerifyDateField(), 6, true));

        components.put(CComModel.SETTLEMENT_DATE,
                new CCComponent("Settlement Date", 115, CComModel.SETTLEMENT_DATE, new Vector(), 0, true, 100, 0, new VerifyDateField(), 7, true));

        // Deal price takes two decimal places and starts blank rather than showing a zero.
        VerifyCurrencyField dealPriceField = new VerifyCurrencyField();
        dealPriceField.setDecimalPoints(2);
        dealPriceField.setText(EMPTY_STR);
        components.put(CComModel.DEAL_PRICE,
                new CCComponent("Deal Price", 115, CComModel.DEAL_PRICE, new Vector(), 0, true, 100, 0, dealPriceField, 8, false));

        components.put(CComModel.INSTRUMENT_CODE,
                new CCComponent("Instrument Code", 115, CComModel.INSTRUMENT_CODE, new Vector(), 0, true, 130, 0, new SBTextField(true), 9, true));

        // The settlements vector (a copy of the cached list) is cleared and refilled for each later
        // combo box, so any component that keeps a reference to it rather than copying its items
        // would see only the final contents ("CUM"/"EX").
        settlements.clear();
        settlements.addAll(EBTransactionType.getEquitiesList());
        components.put(CComModel.EB_TRANSACTION_TYPE,
                new CCComponent("Transaction Type", 115, CComModel.EB_TRANSACTION_TYPE, settlements, -1, true, 255, 0, new JSBComboBox(), 10, true));


        settlements.clear();
        settlements.add("Yes");
        settlements.add("No");
        // Yes is the first entry and No the second. freezeUstCb relies on this order when it
        // selects index 1.
        components.put(CComModel.UST_PAYABLE,
                new CCComponent("UST Payable", 115, CComModel.UST_PAYABLE, settlements, 1, true, 110, 0, new JSBComboBox(), 11, true));

        settlements.clear();
        settlements.add("CUM");
        settlements.add("EX");
        final JSBComboBox cb = new JSBComboBox();
        components.put(CComModel.EXCUM_IND,
                new CCComponent("* Ex\\Cum Trade", 115, CComModel.EXCUM_IND, settlements, -1, true, 110, 0,cb, 12, false));
        return components;
    }

    /**
     * Create CCComponents for the Amounts Details Panel.
     * @return the components keyed by model field name
     */
    public HashMap getAmountComponents() {
        HashMap components = new HashMap();
        // Quantity uses the field's default decimal settings, unlike the optional amounts below,
        // which set their own.
        VerifyCurrencyField quantityFld = new VerifyCurrencyField();
        quantityFld.setText("");
        components.put(CComModel.QUANTITY,
                new CCComponent("Quantity", 115, CComModel.QUANTITY, new Vector(), 0, true, 80, 0, quantityFld, 1, true));

        VerifyCurrencyField settlementAmount = new VerifyCurrencyField();
        settlementAmount.setText(EMPTY_STR);
        components.put(CComModel.SETTLEMENT_AMOUNT,
                new CCComponent("Settlement Amount", 115, CComModel.SETTLEMENT_AMOUNT, new Vector(), 0, true, 80, 0, settlementAmount, 2, false, "SETT - Settlement Amount"));

        VerifyCurrencyField accruedInterest = new VerifyCurrencyField();
        accruedInterest.setText(EMPTY_STR);
        components.put(CComModel.ACCRUED_INTEREST,
                new CCComponent("Accrued Interest", 115, CComModel.ACCRUED_INTEREST, new Vector(), 0, true, 80, 0, accruedInterest, 3, false, "ACRU - Accrued Interest"));

        VerifyCurrencyField broker = new VerifyCurrencyField();
        broker.setText(EMPTY_STR);
        components.put(CComModel.BROKER_COMMISION,
                new CCComponent("Brokers Commision", 115, CComModel.BROKER_COMMISION, new Vector(), 0, true, 80, 0, broker, 4, false, "LOCO - Local Broker's Commission"));

// OPTIONAL FIELDS

        VerifyCurrencyField yield = new VerifyCurrencyField();
        yield.setText(EMPTY_STR);
        yield.setMaxLength(15);
        yield.setDecimalPoints(6);
        components.put(CComModel.YIELD,
                new CCComponent("* Yield", 115, CComModel.YIELD, new Vector(), 0, true, 80, 0, yield, 5, false));

        VerifyCurrencyField allInPrice = new VerifyCurrencyField();
        allInPrice.setText(EMPTY_STR);
        allInPrice.setMaxLength(15);
        allInPrice.setDecimalPoints(2);
        components.put(CComModel.ALL_IN_PRICE,
                new CCComponent("* All In Price", 115, CComModel.ALL_IN_PRICE, new Vector(), 0, true, 80, 0, allInPrice, 6, false));

        VerifyCurrencyField ust = new VerifyCurrencyField();
        ust.setText(EMPTY_STR);
        ust.setMaxLength(15);
        ust.setDecimalPoints(2);
        components.put(CComModel.SEC_TAX,
                new CCComponent("* UST", 115, CComModel.SEC_TAX, new Vector(), 0, true, 80, 0, ust, 7, false));

        VerifyCurrencyField vat = new VerifyCurrencyField();
        vat.setMaxLength(15);
        vat.setDecimalPoints(2);
        vat.setText(EMPTY_STR);
        components.put(CComModel.VAT_AMT,
                new CCComponent("* VAT", 115, CComModel.VAT_AMT, new Vector(), 0, true, 80, 0, vat, 8, false));

        VerifyCurrencyField strateFee = new VerifyCurrencyField();
        strateFee.setMaxLength(15);
        strateFee.setDecimalPoints(2);
        strateFee.setText(EMPTY_STR);
        components.put(CComModel.STRATE_FEE,
                new CCComponent("* Strate Fee", 115, CComModel.STRATE_FEE, new Vector(), 0, true, 80, 0, strateFee, 9, false));

        VerifyCurrencyField insideLevey = new VerifyCurrencyField();
        insideLevey.setMaxLength(15);
        insideLevey.setDecimalPoints(2);
        insideLevey.setText(EMPTY_STR);
        components.put(CComModel.INSIDER_LEVEY,
                new CCComponent("* Insider Trading Levy", 125, CComModel.INSIDER_LEVEY, new Vector(), 0, true, 80, 0, insideLevey, 10, false));

        VerifyCurrencyField besaCharge = new VerifyCurrencyField();
        besaCharge.setMaxLength(15);
        besaCharge.setDecimalPoints(2);
        besaCharge.setText(EMPTY_STR);
        components.put(CComModel.BESA_CHARGE,
                new CCComponent("* BESA Charge", 115, CComModel.BESA_CHARGE, new Vector(), 0, true, 80, 0, besaCharge, 11, false));

        return components;
    }

    /**
     * Create CCComponents for the Settlement Panel.
     * @return the components keyed by model field name
     */
    public HashMap getSettlementComponents() {
        HashMap components = new HashMap();

        // All three party fields (agent, buyer, seller) are CCBicAdr components.
        // isSellerBuyerConditionMet casts BUYER and SELLER to CCBicAdr, so that type must stay.
        components.put(CComModel.DELIVERING_AGENT,
            new CCComponent("Receiving/Delivering Agent", 150, CComModel.DELIVERING_AGENT, new Vector(), 0, true, 450, 0, new CCBicAdr(6, MAX_ACCOUNT_LENGTH, "Receiving/Delivering Agent"), 1, true));

        components.put(CComModel.BUYER,
            new CCComponent("Buyer", 150, CComModel.BUYER, new Vector(), 0, true, 450, 0, new CCBicAdr(6, MAX_ACCOUNT_LENGTH, "Buyer"), 2, false));

        // Account fields share the letters-and-digits pattern and the 35-character limit that the
        // off-market validation also enforces.
        components.put(CComModel.BUYER_ACCOUNT,
            new CCComponent("Buyer's Account", 120, CComModel.BUYER_ACCOUNT, new Vector(), 0, true, 150, 0, new VerifyTextField_v2(NO_SPECIAL_CHARS,MAX_ACCOUNT_LENGTH), 3, false));

        components.put(CComModel.SELLER,
            new CCComponent("Seller", 150, CComModel.SELLER, new Vector(), 0, true, 450, 0, new CCBicAdr(6, MAX_ACCOUNT_LENGTH, "Seller"), 4, false));

        components.put(CComModel.SELLER_ACCOUNT,
            new CCComponent("Seller's Account", 120, CComModel.SELLER_ACCOUNT, new Vector(), 0, true, 150, 0, new VerifyTextField_v2(NO_SPECIAL_CHARS,MAX_ACCOUNT_LENGTH), 5, false));

        return components;
    }

    /**
     * The argument is ignored, because getMainComponent always returns this panel itself.
     */
    @Override
    public void setMainComponent(Component arg0) {

    }

    @Override
    public Component getMainComponent() {
        return this;
    }

    @Override
    public String[] getButtonNames() {
        return null;
    }

    /**
     * Get the values from each panel and return them in a Hashmap.
     */
    @Override
    public Object getData() {
        // Section maps are merged in order: trade details, then amounts, then settlement. If two
        // sections returned the same key, the later section's value would replace the earlier one.
        HashMap hm = new HashMap();

        hm.putAll((HashMap)pnlTradeDetails.getData());
        hm.putAll((HashMap)pnlAmounts.getData());
        hm.putAll((HashMap)pnlSettlementDet.getData());

        return hm;
    }

    /**
     * Validate the captured data
     */
    public boolean validatePanel(CComModel comMdl) {
        // The else-if chain stops at the first section that fails, so only that section's warnings
        // appear. The buyer/seller rule runs only when all three sections pass.
        boolean vlaid = true;

        if (!pnlTradeDetails.validatePanel(comMdl)) {
            vlaid = false;
        }
        else if (!pnlAmounts.validatePanel(comMdl)) {
            vlaid = false;
        }
        else if (!pnlSettlementDet.validatePanel(comMdl)) {
            vlaid = false;
        }
        else if(!isSellerBuyerConditionMet()){
			vlaid=false;
        }
        return vlaid;
    }

	/**
	 * Reads a field's current value as text. A null component gives "", a text field gives its
	 * text, a combo box gives its selected item's string and a CCBicAdr gives its text. Any other
	 * component type also gives "".
	 */
	private String getCapturedValueForComponent(final JComponent component) {
		String value = EMPTY_STR;
		if(component==null){
			return value;
		}
		if (component instanceof JTextField) {
			value = ((JTextField) component).getText();
		} else if (component instanceof JComboBox) {
			value = ((JComboBox) component).getSelectedItem().toString();
		} else if (component instanceof CCBicAdr) {
			value = ((CCBicAdr) component).getText();
		}
		return value;
	}

	private boolean isSellerBuyerConditionMet() {
		// The Place of Trade match ignores case, so for example "equity - on market" still skips
		// the party checks.
		String placeOfTrade = getCapturedValueForComponent(pnlTradeDetails.getComponent(CComModel.PLACE_OF_TRADE));
		if (BONDS_ON_MARKET.equalsIgnoreCase(placeOfTrade)||
				EQUITY_ON_MARKET.equalsIgnoreCase(placeOfTrade)) {
			return true;
		}
		// Off-market trades, and any Place of Trade value not in the on-market pair, fall through
		// to the party checks. A Buy requires the seller side and a Sell the buyer side; any other
		// transaction type passes.
		boolean valid = true;
		String transactionType = getCapturedValueForComponent(pnlTradeDetails.getComponent(CComModel.TRANSACTION_TYPE));
		if (TransactionType.BUY.getDescription().equals(transactionType)) {
			// check if seller and seller account are captured
			String sellerAccount = getCapturedValueForComponent(pnlSettlementDet.getComponent(CComModel.SELLER_ACCOUNT));
			// This cast depends on SELLER being built as a CCBicAdr in getSettlementComponents.
			CCBicAdr sellerParty = (CCBicAdr)pnlSettlementDet.getComponent(CComModel.SELLER);
			String seller = getCapturedValueForComponent(sellerParty);
			if (isEmptyString(seller)) {
				valid = false;
				JMessageBox.message(Session.getMainFrame(), "Warning",
						CComModel.SELLER + ": Value required.");
			} else if ("UNKNOWN".equalsIgnoreCase(seller)&&isEmptyString(sellerParty.txfCPARTYName.getText())){
				valid = false;
				JMessageBox.message(Session.getMainFrame(), "Warning",
						CComModel.SELLER + ": Please enter Description.");
			} else if (isEmptyString(sellerAccount)) {
				valid = false;
				JMessageBox.message(Session.getMainFrame(), "Warning",
						CComModel.SELLER_ACCOUNT + ": Value required.");
			} else if (isInvalidBuyerSellerAccount(sellerAccount)){
				valid = false;
				JMessageBox.message(Session.getMainFrame(), "Warning",
						CComModel.SELLER_ACCOUNT + ": Value must be no more than "+MAX_ACCOUNT_LENGTH+" characters long.");
			}
		} else if (TransactionType.SELL.getDescription().equals(transactionType)) {
			// check if buyer party and account are captured
			String buyerAccount = getCapturedValueForComponent(pnlSettlementDet.getComponent(CComModel.BUYER_ACCOUNT));
			CCBicAdr buyerParty = (CCBicAdr)pnlSettlementDet.getComponent(CComModel.BUYER);
			String buyer = getCapturedValueForComponent(buyerParty);
			if (isEmptyString(buyer)) {
				valid = false;
				JMessageBox.message(Session.getMainFrame(), "Warning",
						CComModel.BUYER + ": Value required.");
			} else if ("UNKNOWN".equalsIgnoreCase(buyer)&&isEmptyString(buyerParty.txfCPARTYName.getText())){
				valid = false;
				JMessageBox.message(Session.getMainFrame(), "Warning",
						CComModel.BUYER + ": Please enter Description.");
			} else if (isEmptyString(buyerAccount)) {
				valid = false;
				JMessageBox.message(Session.getMainFrame(), "Warning",
						CComModel.BUYER_ACCOUNT + ": Value required.");
			} else if (isInvalidBuyerSellerAccount(buyerAccount)){
				valid = false;
				JMessageBox.message(Session.getMainFrame(), "Warning",
						CComModel.BUYER_ACCOUNT + ": Value must be no more than "+MAX_ACCOUNT_LENGTH+" characters long.");
			}
		}
		return valid;
	}

	/**
	 * Null, empty and whitespace-only strings all count as empty; for example, "   " is empty.
	 */
	private boolean isEmptyString(final String stringVaue) {
		return stringVaue==null || stringVaue.trim().isEmpty();
	}

	/**
	 * Null fails as well as any string longer than MAX_ACCOUNT_LENGTH.
	 */
	private boolean isInvalidBuyerSellerAccount(final String stringVaue) {
		return stringVaue==null || stringVaue.length()>MAX_ACCOUNT_LENGTH;
	}

    public void clear() {
        pnlTradeDetails.clear();
        pnlAmounts.clear();
        pnlSettlementDet.clear();
    }

    /**
     * Marks the trade detail and amount fields as optional.
     */
    public void setOptionalFields() {
        // Only the trade detail and amount sections are switched; the settlement parties section
        // keeps its settings.
        pnlTradeDetails.setEBOptionalFields();
        pnlAmounts.setEBOptionalFields();
    }

    /**
     * Populate the panel with data depending on the model
     * @param capturePanel
     * @param model
     */
    public void populatePanel(Vector capturePanel, ClientInstructionModel model) {
        // The model must not be null, because its class name is read for this log line before any
        // section is filled.
        DebugPrint.println("##TM: model instanceof " + model.getClass().getName());

        pnlTradeDetails.populatePanel(capturePanel, model);
        pnlAmounts.populatePanel(capturePanel, model);
        pnlSettlementDet.populatePanel(capturePanel, model);
    }

    /**
     * The cast relies on Place of Trade having been built as a JSBComboBox. Swing item listeners
     * fire for both deselection and selection, so the handler can run twice per change.
     */
    private void addListeners() {
        JSBComboBox pot = (JSBComboBox) pnlTradeDetails.getComponent(CComModel.PLACE_OF_TRADE);
        pot.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                itemStateChanged_actionPerformed(e);
            }
        });
    }

    /**
     * The handler reads the combo's current selection rather than the event's item, so both the
     * deselect and select events act on the new choice. Switching away from Bonds - Off Market
     * re-enables UST Payable but leaves the "No" it forced selected.
     */
    private void itemStateChanged_actionPerformed(ItemEvent e) {
        JSBComboBox cb = (JSBComboBox) e.getSource();
        freezeUstCb(false);
        if (cb.getSelectedItem() != null) {
            if (cb.getSelectedItem().equals(BONDS_ON_MARKET)) {
                freezeUstCb(false);
            } else if (cb.getSelectedItem().equals(BONDS_OFF_MARKET)) {
                freezeUstCb(true);
            } else {
                freezeUstCb(false);
            }
        }
    }

    /**
     * Freezing first selects index 1 and then disables the combo, so the locked value is "No" in
     * the list built for UST Payable. Unfreezing only re-enables it and leaves the current
     * selection as it is.
     */
    private void freezeUstCb(boolean freeze) {
        JSBComboBox ustPayable = (JSBComboBox) pnlTradeDetails.getComponent(CComModel.UST_PAYABLE);
        if (freeze) {
            ustPayable.setSelectedIndex(1);
            ustPayable.setEnabled(!freeze);
        } else {
            ustPayable.setEnabled(!freeze);
        }
    }
}
