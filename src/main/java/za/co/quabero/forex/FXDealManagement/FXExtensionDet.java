/*
 * A Swing panel for extending a forex deal. It lays out inputs for the amount and its currency,
 * the extended value date, the deal type, the optional date, the cash flow date and the cash flow
 * currency. refreshPanel fills these from the controller's trade, trade data and init data model,
 * and validatePanel checks them. updateController then writes them into the controller's Extension
 * transaction. The usdZarLeg flag is set by refreshPanel and read by updateController, so the
 * panel should be refreshed before it updates the transaction.
 */
package za.co.quabero.forex.FXDealManagement;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.trade.Extension;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.util.FXUtil;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;

public class FXExtensionDet extends FXDealType {

    /**
     * Supplies the transaction, trades, trade data and init data model; it stays null after the
     * no-argument constructor, so every method that reads it needs the two-argument constructor.
     */
    protected FXCtlrMgrInterface ctlr;
    /**
     * Passed through to ForexUtils.setConversionType when the cash flow radios are restored in
     * refreshPanel.
     */
    protected String strTransType;

    XYLayout xYLSurrenderDetails = new XYLayout();
    SBLabel lblAmount = new SBLabel();
    SBLabel lblExtendedValueDate = new SBLabel();
    SBButtonGroup btgCashFlow = new SBButtonGroup();
    VerifyCurrencyField txcAmount = new VerifyCurrencyField();
    SBRadioButton chbCashFlowZAR = new SBRadioButton();
    SBRadioButton chbCashFlowUSD = new SBRadioButton();
    SBComboBox chcAmount = new SBComboBox();
    VerifyDateField txcExtendedValueDate = new VerifyDateField();
    SBLabel lblDealType = new SBLabel();
    SBLabel lblOptionalDate = new SBLabel();
    SBLabel lblCashFlowDate = new SBLabel();
    SBComboBox chcDealType = new SBComboBox();
    SBComboBox chcCashFlowDate = new SBComboBox();
    VerifyDateField txcOptionalDate = new VerifyDateField();
    /**
     * True only when refreshPanel found a USD spot leg; it decides whether the conversion type is
     * built from the cash flow radios.
     */
    boolean usdZarLeg;

    /**
     * Builds the layout only; exceptions from jbInit are printed, not rethrown, so a partly built
     * panel can still be returned.
     */
    public FXExtensionDet() {
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * retrievePanel runs before jbInit, and any exception from either is printed and swallowed.
     */
    public FXExtensionDet(String strTransType, FXCtlrMgrInterface ctlr) {
        this.strTransType = strTransType;
        this.ctlr = ctlr;
        try {
            retrievePanel();
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        usdZarLeg = false;
    }

    /**
     * Places every control at fixed coordinates in a 367 by 230 XY layout and wires listeners that
     * forward to the handler methods below.
     */
    private void jbInit() throws Exception {
        lblAmount.setText("Amount");
        setLabel("Extension Details");
        xYLSurrenderDetails.setHeight(230);
        xYLSurrenderDetails.setWidth(367);
        this.setLayout(xYLSurrenderDetails);
        lblExtendedValueDate.setText("Extended Value Date");
        chbCashFlowZAR.setText("CashFlow in ZAR");
        chbCashFlowUSD.setText("CashFlow in USD");
        // Adding both radios to one group makes them mutually exclusive, and ZAR starts selected.
        btgCashFlow.add(chbCashFlowZAR);
        btgCashFlow.add(chbCashFlowUSD);
        chbCashFlowZAR.setSelected(true);
        lblDealType.setText("Deal Type");
        // These display strings are what translateExecTypeModifier returns and what
        // updateController passes to getForwardExecTypeModifier, so renaming one means renaming
        // the other.
        chcDealType.addItem("Fully Optional");
        chcDealType.addItem("Partially Optional");
        chcDealType.addItem("Fixed");
        lblOptionalDate.setText("Optional Date");
        lblCashFlowDate.setText("CashFlow Date");
        txcAmount.setAllowComma(true);

        add(lblExtendedValueDate, new XYConstraints(15, 42, 129, -1));
        add(chcAmount, new XYConstraints(90, 7, 54, 20));
        add(txcAmount, new XYConstraints(155, 7, 120, 20));
        add(txcExtendedValueDate, new XYConstraints(155, 40, 120, 20));
        add(chbCashFlowUSD, new XYConstraints(155, 170, -1, -1));
        add(lblDealType, new XYConstraints(15, 74, -1, -1));
        add(lblOptionalDate, new XYConstraints(15, 106, -1, -1));
        add(lblCashFlowDate, new XYConstraints(15, 138, -1, -1));
        add(chcDealType, new XYConstraints(155, 72, 165, 20));
        add(chcCashFlowDate, new XYConstraints(155, 137, 120, 20));
        add(txcOptionalDate, new XYConstraints(155, 105, 120, 20));
        add(lblAmount, new XYConstraints(15, 10, -1, -1));
        add(chbCashFlowZAR, new XYConstraints(15, 170, -1, -1));
        txcAmount.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent event) {
                txcAmount_focusGained(event);
            }
        });
        txcExtendedValueDate.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent event) {
                txcExtendedValueDate_focusLost(event);
            }
        });

        txcOptionalDate.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent event) {
                txcOptionalDate_focusLost(event);
            }
        });

        chcDealType.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent event) {
                chcDealType_itemStateChanged(event);
            }
        });
        chcAmount.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent event) {
                chcAmount_itemStateChanged(event);
            }
        });
        chbCashFlowUSD.setBackground(Color.white);
        chbCashFlowZAR.setBackground(Color.white);
        // Runs after every add call so the recursive walk reaches all nested containers.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Depth-first: nested containers are recolored before the check on the component itself, and
     * only JPanel or SBGroupBox instances change, which is why the radios are set white explicitly
     * above.
     */
    private void setAllComponentsToWhiteBg(Container container){

        for(Component comp: container.getComponents()){
            if (comp instanceof Container){
                setAllComponentsToWhiteBg((Container)comp);
            }
            if(comp instanceof JPanel || comp instanceof SBGroupBox)
                comp.setBackground(Color.WHITE);
        }
    }

    public void updateController() {

        Extension transaction = (Extension) ctlr.getTransaction();
        // The amount text must parse as a double or Double.valueOf throws NumberFormatException.
        // The currency and its decimal count both come from the selected chcAmount item, so a
        // currency must be selected.
        transaction.setAmount(new Money(Double.valueOf(txcAmount.getText()).doubleValue(),
                ForexUtils.makeCurrency(chcAmount.getSelectedItem().toString(),
                ctlr.getInitDataModel().getNoDecimals(chcAmount.getSelectedItem().toString()))));
        transaction.setValueDate(FXUtil.dateFromString(txcExtendedValueDate.getText()));

        // The short modifier depends on the chosen cash flow date and the trade data, and the long
        // modifier depends on the deal type text.
        transaction.setShortExecTypeModifier(ForexUtils.getSurrExExecTypeModifier(
                chcCashFlowDate.getSelectedItem().toString(),ctlr.getTradeData()));
        transaction.setLongExecTypeModifier(ForexUtils.getForwardExecTypeModifier(chcDealType.getSelectedItem().
                toString().trim()));

        // A blank optional date leaves whatever optional date the transaction already holds.
        if (txcOptionalDate.getText().trim().length() != 0)
            transaction.setOptionalDate(FXUtil.dateFromString(txcOptionalDate.getText().trim()));
        transaction.setCashFlowDate(FXUtil.dateFromString(chcCashFlowDate.getSelectedItem().toString()));
        // Uses usdZarLeg from the last refreshPanel, so the radios only matter for a USD spot leg.
        transaction.setConversionType(ForexUtils.getConversionType(usdZarLeg, chbCashFlowZAR, chbCashFlowUSD));

    }

    /**
     * Reads trade 1 for the amount, value date and option date, and trade 0 to select the cash
     * flow date. The currency combo is filled before setCurrencyAmount reads it, and the cash flow
     * items are rebuilt before setValueDate picks one of them.
     */
    public void refreshPanel() {
        // retrieve trade information
        Trade trade = ctlr.getTrade(1);
        FXTradeData tradeData = ctlr.getTradeData();

        // populate amount
        ForexUtils.populateChcAmount(tradeData, chcAmount, ctlr.getInitDataModel(), false);

        ForexUtils.setCurrencyAmount(trade, txcAmount, chcAmount);
        ForexUtils.setValueDate(trade, txcExtendedValueDate);
        refreshCashFlowDate();
        ForexUtils.setValueDate(ctlr.getTrade(0), chcCashFlowDate,
            ForexUtils.motherContractPastDue(ctlr.getTradeData(),
                                             ctlr.getInitDataModel()));

        // For a USD spot leg the cash flow radios are shown and restored from the current
        // transaction; otherwise they are hidden.
        if (ForexUtils.isUSDCurrSpot(tradeData)) {
            usdZarLeg = true;
            enableCashFlow(true);
            ForexUtils.setConversionType(ctlr.getTransaction(), chbCashFlowZAR, chbCashFlowUSD, strTransType);
        }
        else {
            usdZarLeg = false;
            enableCashFlow(false);
        }

        ForexUtils.setOptionDate(trade, txcOptionalDate, chcDealType, ctlr.getInitDataModel());

        // ExecTypeModifier  is null.
        //verifying Whether ExecTypeModifier field has value or not
        //if does not have any values we are taking it from the Original deal i.e. from trade data.

        if (trade.getExecTypeModifier() == null) {
           chcDealType.setSelectedItem(translateExecTypeModifier(ctlr.getTradeData().get( FXTradeDataConstants.EXECTYPEMODIFIER).trim()));
        }
        else{
             chcDealType.setSelectedItem(ForexUtils.getDealType(trade.getExecTypeModifier()));
        }

    }

    /**
     * Maps "OR", "PO" and "FO" to the three deal type entries; any other code yields a single
     * space.
     */
    private String translateExecTypeModifier( String strExecTypeModifier )
    {
      System.out.println( "translateExecTypeModifier = " + strExecTypeModifier );
      if( strExecTypeModifier.equals("OR") )
        return "Fixed";
      else
        if( strExecTypeModifier.equals("PO") )
          return "Partially Optional";
        else
          if( strExecTypeModifier.equals("FO") )
            return "Fully Optional";
          else
            return " ";
    }

    /**
     * Changes visibility, not the enabled state, and only calls setVisible when the current
     * visibility differs.
     */
    private void enableCashFlow( boolean blnEnable ) {
        if (chbCashFlowUSD.isVisible() != blnEnable)
            chbCashFlowUSD.setVisible(blnEnable);
        if (chbCashFlowZAR.isVisible() != blnEnable)
            chbCashFlowZAR.setVisible(blnEnable);
    }

    /**
     * Called by the two-argument constructor before jbInit; it has no body here.
     */
    public void retrievePanel() {
    }

    /**
     * Checks run in order and the first failure returns false. This panel shows its own message
     * only for the balance check and the optional date check.
     */
    public boolean validatePanel() {
        // validate amount
        if (!ForexUtils.validateAmount(txcAmount,ctlr.getInitDataModel().getMinAmount(chcAmount.getSelectedItem().toString())))
            return false;

        if (ForexUtils.isAmountGreaterThenAvailable(txcAmount.getText(), ctlr.getTradeData().getAvailableBalance())) {
            txcAmount.requestFocus();
            MessageBox.error(this, "The amount you entered exceeds the available balance");
            return false;
        }

        // validate ExtValueDate
        if (!ForexUtils.validateForward(txcExtendedValueDate, txcOptionalDate, chcDealType, ctlr.getInitDataModel()))
            return false;
        // validate value date
        if (!ForexUtils.isItemSelected(chcCashFlowDate, "Please select value date"))
            return false;

        // validate optional date
        if (txcOptionalDate.isEnabled() && !ForexUtils.isValidOptionDate(
            txcExtendedValueDate.getText(), txcOptionalDate.getText(), chcCashFlowDate.getSelectedItem().toString())) {
            txcOptionalDate.requestFocus();
            MessageBox.error(this, "Invalid optional date.");
            return false;
        }

        // check valid extended value date
        if( ForexUtils.isValidDate(txcExtendedValueDate.getText()) && !ForexUtils.isExtensionForwardDate(txcExtendedValueDate.getText(),
                  ctlr.getInitDataModel().getOneSpotDate(4),
                  ctlr.getInitDataModel().getFwdOneYearDate(),
                  ctlr.getTradeData().get(FXTradeDataConstants.VALUEDATE) ) )
            return false;

        // A parsable optional date fails when isDateInPast holds against spot date 7, matching
        // txcOptionalDate_focusLost.
        if( ForexUtils.isValidDate(txcOptionalDate.getText()) && ForexUtils.isDateInPast(
            txcOptionalDate.getText(), ctlr.getInitDataModel().getOneSpotDate(7)) )
            return false;

        return true;
    }

    /**
     * Rebuilds the cash flow choices from the trade data, comparing only the first eight
     * characters of today's date and the original value date. For example, if the value date
     * compares as earlier than today (-1), only SURREXDATE1 is offered; otherwise SURREXDATE2 and
     * SURREXDATE3 follow it. The combo is then disabled.
     */
    private void refreshCashFlowDate() {

        ForexUtils.removeItems(chcCashFlowDate);
        ForexUtils.addTradeDataItem(FXTradeDataConstants.SURREXDATE1, ctlr.getTradeData(), chcCashFlowDate);
        String strCurrentDate = SBUtils.getCurrentDate().substring(0, 8);
        String strValueDate = ctlr.getTradeData().get(FXTradeDataConstants.VALUEDATE).substring(0, 8);
        int dateCheck = SBUtils.compareDates(strValueDate,strCurrentDate);
        System.out.println("########Current date ="+strCurrentDate+"value date ="+strValueDate+"dateCheck="+dateCheck);

        if(dateCheck != -1){  // -1 check for dates prior to current date
        ForexUtils.addTradeDataItem(FXTradeDataConstants.SURREXDATE2, ctlr.getTradeData(), chcCashFlowDate);
        ForexUtils.addTradeDataItem(FXTradeDataConstants.SURREXDATE3, ctlr.getTradeData(), chcCashFlowDate);
        }
        ForexUtils.disableCombo(chcCashFlowDate);
    }


    /**
     * Each deal type change lets ForexUtils enable or disable the optional date for the newly
     * selected type.
     */
    void chcDealType_itemStateChanged( ItemEvent e ) {
         ForexUtils.enableOptionDate(txcOptionalDate, chcDealType, ctlr.getInitDataModel(), true );
    }

    /**
     * The index is -1 while the combo has no selection, for example while it is being repopulated,
     * so the handler skips that state.
     */
    void chcAmount_itemStateChanged( ItemEvent e ) {
        // validate if the second currency is not already selected
        if( chcAmount.getSelectedIndex() != -1 ) {
            ctlr.getInitDataModel().isPairAllow( ctlr.getTradeData().get( FXTradeDataConstants.OTHERCURRENCY ),
                                                        chcAmount.getSelectedItem().toString() );

            ForexUtils.setNoDecimals(true, txcAmount, chcAmount, ctlr.getInitDataModel());
        }
    }

    /**
     * Calls setNoDecimals with false, the counterpart of the true call made when the currency
     * changes.
     */
    void txcAmount_focusGained(FocusEvent e) {
        ForexUtils.setNoDecimals(false, txcAmount, chcAmount, ctlr.getInitDataModel());
    }

    /**
     * Temporary focus losses are ignored. If the one-year forward date compares before the
     * original value date, the user is sent back with the dealing room message and the range check
     * is skipped. Otherwise the date must pass isExtensionForwardDate, and the error quotes the
     * later of spot date 4 and the original value date as the lower bound and the one-year date as
     * the upper bound.
     */
    void txcExtendedValueDate_focusLost(FocusEvent e) {
        if(!e.isTemporary() && ForexUtils.isValidDate(txcExtendedValueDate.getText())){
            if( ForexUtils.compareDates(ctlr.getInitDataModel().getFwdOneYearDate(),
                ctlr.getTradeData().get(FXTradeDataConstants.VALUEDATE)) < 0) {
                ForexUtils.focusBack(txcExtendedValueDate, " Please call the dealing room for deals exceeding a year.");
                return;
            }

            if( !ForexUtils.isExtensionForwardDate(txcExtendedValueDate.getText(),
                      ctlr.getInitDataModel().getOneSpotDate(4),
                      ctlr.getInitDataModel().getFwdOneYearDate(),
                      ctlr.getTradeData().get(FXTradeDataConstants.VALUEDATE)) )
                ForexUtils.focusBack(txcExtendedValueDate,
                "Invalid value date, must be after " + ForexUtils.getMaxDate(
                ctlr.getInitDataModel().getOneSpotDate(4),
                ctlr.getTradeData().get(FXTradeDataConstants.VALUEDATE)) +
                " and before or on " + ctlr.getInitDataModel().getFwdOneYearDate() +
                " Please call the dealing room for deals exceeding a year.");
        }
    }

    /**
     * Ignores temporary focus loss and unparsable text, and returns focus only when the date fails
     * the spot date 7 check.
     */
    void txcOptionalDate_focusLost(FocusEvent e) {
        if(!e.isTemporary() && ForexUtils.isValidDate(txcOptionalDate.getText()) && ForexUtils.isDateInPast(
                txcOptionalDate.getText(), ctlr.getInitDataModel().getOneSpotDate(7) ))
            ForexUtils.focusBack(txcOptionalDate,"Invalid optional date.");
    }
}
