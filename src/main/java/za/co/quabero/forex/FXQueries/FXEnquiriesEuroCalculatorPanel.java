/*
 * Provides a Swing panel that converts amounts between eleven legacy currencies and the euro at
 * fixed rates. jbInit builds two group boxes: a read-only table of currency codes beside their
 * rates, and a calculator with a currency combo box, a legacy amount field, a euro amount field,
 * and Calculate and Clear buttons. Choosing a currency runs chcLegacyCurrency_itemStateChanged,
 * which stores the code and its rate in selectedLegacyCurrency and selectedLegacyRate, clears both
 * amounts and sets their decimal places. Calculate reads that shared state. The user fills exactly
 * one amount field and the panel writes the converted value into the other, dividing by the rate
 * from legacy to euro and multiplying by it from euro to legacy.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.validation.control.VerifyCurrencyField;

/**
 * Title:        FXEnquiriesEuroCalculatorPanel
 * Description:  Euro Calculator screen.
 */
public class FXEnquiriesEuroCalculatorPanel
    extends SBPanel
{
    /**
     * Absolute-position layouts: xYLayout1 for the panel itself, xYLayout2 for the locking-rate
     * box and xYLayout3 for the calculator box.
     */
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    SBGroupBox grbLockingRates = new SBGroupBox();
    SBGroupBox grbCalculator = new SBGroupBox();
    SBButton btnCalculate = new SBButton();
    SBButton btnClear = new SBButton();
    /**
     * Lists the eleven legacy codes added in jbInit. Its selection decides the rate and the number
     * of decimal places used by the calculation.
     */
    SBComboBox chcLegacyCurrency = new SBComboBox();
    /**
     * Whichever of txcLegacy and txcEuro is empty when Calculate is pressed receives the result,
     * so this pair serves as both the input and the output of the calculator.
     */
    VerifyCurrencyField txcLegacy = new VerifyCurrencyField();
    VerifyCurrencyField txcEuro = new VerifyCurrencyField();
    /**
     * The text fields from here down to txtRatePte are display-only headings, codes and rate
     * cells. jbInit disables them so they cannot be edited, and gives them a disabled text colour
     * so their text stays readable.
     */
    SBTextField txtEuro = new SBTextField();
    SBTextField txtLegacy = new SBTextField();
    SBTextField txtRate = new SBTextField();
    SBTextField txtCurrency = new SBTextField();
    SBTextField txtAmount = new SBTextField();
    SBTextField txtAts = new SBTextField();
    SBTextField txtBef = new SBTextField();
    SBTextField txtEsp = new SBTextField();
    SBTextField txtDem = new SBTextField();
    SBTextField txtFim = new SBTextField();
    SBTextField txtFrf = new SBTextField();
    SBTextField txtGrd = new SBTextField();
    SBTextField txtIep = new SBTextField();
    SBTextField txtItl = new SBTextField();
    SBTextField txtNlg = new SBTextField();
    SBTextField txtPte = new SBTextField();
    SBTextField txtRateAts = new SBTextField();
    SBTextField txtRateBef = new SBTextField();
    SBTextField txtRateEsp = new SBTextField();
    SBTextField txtRateDem = new SBTextField();
    SBTextField txtRateGrd = new SBTextField();
    SBTextField txtRateIep = new SBTextField();
    SBTextField txtRateFrf = new SBTextField();
    SBTextField txtRateFim = new SBTextField();
    SBTextField txtRateItl = new SBTextField();
    SBTextField txtRateNlg = new SBTextField();
    SBTextField txtRatePte = new SBTextField();
    /**
     * Set only by chcLegacyCurrency_itemStateChanged and read by btnCalculate_actionPerformed. The
     * rate is in legacy units per euro, because the calculation takes euro = legacy / rate.
     */
    private String selectedLegacyCurrency;
    private double selectedLegacyRate;
    /**
     * In these masks '0' forces a digit, '#' adds one only when needed, and there is no grouping
     * separator. So DECIMAL_MASK_2 turns 1234.5 into "1234.50" and 0.5 into "0.50", while
     * DECIMAL_MASK_0 prints whole numbers only.
     */
    private String DECIMAL_MASK_2 = "###########0.00";
    private String DECIMAL_MASK_0 = "###########0";
    /** Set the output screen format */
    private DecimalFormat formatAmount = null;

    /**
     * Builds the whole screen through jbInit. Any exception there is only printed, leaving the
     * panel with whatever components were added before the failure.
     */
    public FXEnquiriesEuroCalculatorPanel()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    Border border1;

    /**
     * Configures every component, places each at absolute coordinates and fills the currency list.
     * The listeners are attached before the list is filled.
     */
    private void jbInit()
        throws Exception
    {
        border1 = BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(134, 134, 134),new Color(93, 93, 93));
        // The panel's layout area is fixed at 784 by 530 pixels.
        xYLayout1.setHeight(530);
        xYLayout1.setWidth(784);
        this.setLayout(xYLayout1);
        grbLockingRates.setBackground(Color.lightGray);
        grbLockingRates.setLabel("Locking Rates");
        grbLockingRates.setLayout(xYLayout2);
        grbLockingRates.setEnabled(false);
        grbCalculator.setBackground(Color.lightGray);
        grbCalculator.setLabel("Calculator");
        grbCalculator.setLayout(xYLayout3);
        grbCalculator.setEnabled(false);
        btnCalculate.setBackground(Color.lightGray);
        btnCalculate.setText("Calculate");
        // The button and combo listeners only forward to the handler methods further down, which
        // hold all of the screen's behaviour.
        btnCalculate.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnCalculate_actionPerformed(e);
            }
        });
        btnClear.setBackground(Color.lightGray);
        btnClear.setText("Clear");
        btnClear.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnClear_actionPerformed(e);
            }
        });
        chcLegacyCurrency.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent ie)
            {
                chcLegacyCurrency_itemStateChanged(ie);
            }
        });
        // Column headings are disabled text fields rather than labels. With no border and a light
        // grey background, they blend into the group box.
        txtRate.setBackground(Color.lightGray);
        txtRate.setDisabledTextColor(new Color(0, 0, 127));
        txtRate.setBorder(null);
        txtRate.setText("Rate");
        txtRate.setEnabled(false);
        txtCurrency.setBackground(Color.lightGray);
        txtCurrency.setDisabledTextColor(new Color(0, 0, 127));
        txtCurrency.setBorder(null);
        txtCurrency.setText("Currency");
        txtCurrency.setEnabled(false);
        txtAmount.setBackground(Color.lightGray);
        txtAmount.setDisabledTextColor(new Color(0, 0, 127));
        txtAmount.setBorder(null);
        txtAmount.setText("Amount");
        txtAmount.setEnabled(false);
        txtEuro.setBackground(Color.lightGray);
        txtEuro.setDisabledTextColor(new Color(0, 0, 127));
        txtEuro.setBorder(BorderFactory.createLoweredBevelBorder());
        txtEuro.setHorizontalAlignment(SwingConstants.LEFT);
        txtEuro.setText("EUR");
        txtEuro.setEnabled(false);
        txtLegacy.setBackground(Color.lightGray);
        txtLegacy.setDisabledTextColor(new Color(0, 0, 127));
        txtLegacy.setBorder(null);
        txtLegacy.setText("Legacy");
        txtLegacy.setEnabled(false);
        txtAts.setText("ATS");
        txtAts.setEnabled(false);
        txtAts.setHorizontalAlignment(SwingConstants.CENTER);
        txtAts.setBorder(BorderFactory.createLoweredBevelBorder());
        txtAts.setBackground(Color.lightGray);
        txtAts.setDisabledTextColor(new Color(0, 0, 127));
        txtBef.setBackground(Color.lightGray);
        txtBef.setDisabledTextColor(new Color(0, 0, 127));
        txtBef.setBorder(null);
        txtBef.setHorizontalAlignment(SwingConstants.CENTER);
        txtBef.setText("BEF");
        txtBef.setEnabled(false);
        txtBef.setBorder(BorderFactory.createLoweredBevelBorder());
        txtBef.setHorizontalAlignment(SwingConstants.CENTER);
        txtEsp.setText("ESP");
        txtEsp.setEnabled(false);
        txtEsp.setHorizontalAlignment(SwingConstants.CENTER);
        txtEsp.setBorder(BorderFactory.createLoweredBevelBorder());
        txtEsp.setBackground(Color.lightGray);
        txtEsp.setDisabledTextColor(new Color(0, 0, 127));
        txtDem.setBackground(Color.lightGray);
        txtDem.setDisabledTextColor(new Color(0, 0, 127));
        txtDem.setBorder(BorderFactory.createLoweredBevelBorder());
        txtDem.setHorizontalAlignment(SwingConstants.CENTER);
        txtDem.setText("DEM");
        txtDem.setEnabled(false);
        txtFrf.setText("FRF");
        txtFrf.setEnabled(false);
        txtFrf.setHorizontalAlignment(SwingConstants.CENTER);
        txtFrf.setBorder(BorderFactory.createLoweredBevelBorder());
        txtFrf.setBackground(Color.lightGray);
        txtFrf.setDisabledTextColor(new Color(0, 0, 127));
        txtIep.setBackground(Color.lightGray);
        txtIep.setDisabledTextColor(new Color(0, 0, 127));
        txtIep.setBorder(BorderFactory.createLoweredBevelBorder());
        txtIep.setHorizontalAlignment(SwingConstants.CENTER);
        txtIep.setText("IEP");
        txtIep.setEnabled(false);
        txtGrd.setText("GRD");
        txtGrd.setEnabled(false);
        txtGrd.setHorizontalAlignment(SwingConstants.CENTER);
        txtGrd.setBorder(BorderFactory.createLoweredBevelBorder());
        txtGrd.setBackground(Color.lightGray);
        txtGrd.setDisabledTextColor(new Color(0, 0, 127));
        txtFim.setBackground(Color.lightGray);
        txtFim.setDisabledTextColor(new Color(0, 0, 127));
        txtFim.setBorder(BorderFactory.createLoweredBevelBorder());
        txtFim.setHorizontalAlignment(SwingConstants.CENTER);
        txtFim.setText("FIM");
        txtFim.setEnabled(false);
        txtItl.setBackground(Color.lightGray);
        txtItl.setDisabledTextColor(new Color(0, 0, 127));
        txtItl.setBorder(BorderFactory.createLoweredBevelBorder());
        txtItl.setHorizontalAlignment(SwingConstants.CENTER);
        txtItl.setText("ITL");
        txtItl.setEnabled(false);
        txtPte.setText("PTE");
        txtPte.setEnabled(false);
        txtPte.setHorizontalAlignment(SwingConstants.CENTER);
        txtPte.setBorder(BorderFactory.createLoweredBevelBorder());
        txtPte.setBackground(Color.lightGray);
        txtPte.setDisabledTextColor(new Color(0, 0, 127));
        txtNlg.setBackground(Color.lightGray);
        txtNlg.setDisabledTextColor(new Color(0, 0, 127));
        txtNlg.setBorder(BorderFactory.createLoweredBevelBorder());
        txtNlg.setHorizontalAlignment(SwingConstants.CENTER);
        txtNlg.setText("NLG");
        txtNlg.setEnabled(false);
        txtRate.setText("Rate");
        txtRate.setEnabled(false);
        txtRate.setBorder(null);
        txtRate.setBackground(Color.lightGray);
        txtRate.setDisabledTextColor(new Color(0, 0, 127));
        txtRateAts.setBackground(Color.lightGray);
        txtRateAts.setDisabledTextColor(new Color(0, 0, 127));
        txtRateAts.setBorder(BorderFactory.createLoweredBevelBorder());
        txtRateAts.setHorizontalAlignment(SwingConstants.CENTER);
        // The displayed rates are plain text and the calculation never reads them. The values it
        // uses are the constants in chcLegacyCurrency_itemStateChanged, so a changed rate must be
        // edited in both places.
        txtRateAts.setText("13.7603");
        txtRateAts.setEnabled(false);
        txtRateBef.setText("40.3399");
        txtRateBef.setEnabled(false);
        txtRateBef.setHorizontalAlignment(SwingConstants.CENTER);
        txtRateBef.setBorder(BorderFactory.createLoweredBevelBorder());
        txtRateBef.setBackground(Color.lightGray);
        txtRateBef.setDisabledTextColor(new Color(0, 0, 127));
        txtRateEsp.setBackground(Color.lightGray);
        txtRateEsp.setDisabledTextColor(new Color(0, 0, 127));
        txtRateEsp.setBorder(BorderFactory.createLoweredBevelBorder());
        txtRateEsp.setHorizontalAlignment(SwingConstants.CENTER);
        txtRateEsp.setText("166.386");
        txtRateEsp.setEnabled(false);
        txtRateDem.setText("1.95583");
        txtRateDem.setEnabled(false);
        txtRateDem.setHorizontalAlignment(SwingConstants.CENTER);
        txtRateDem.setBorder(BorderFactory.createLoweredBevelBorder());
        txtRateDem.setBackground(Color.lightGray);
        txtRateDem.setDisabledTextColor(new Color(0, 0, 127));
        txtRateGrd.setBackground(Color.lightGray);
        txtRateGrd.setDisabledTextColor(new Color(0, 0, 127));
        txtRateGrd.setBorder(BorderFactory.createLoweredBevelBorder());
        txtRateGrd.setHorizontalAlignment(SwingConstants.CENTER);
        txtRateGrd.setText("340.75");
        txtRateGrd.setEnabled(false);
        txtRateIep.setText(".787564");
        txtRateIep.setEnabled(false);
        txtRateIep.setHorizontalAlignment(SwingConstants.CENTER);
        txtRateIep.setBorder(BorderFactory.createLoweredBevelBorder());
        txtRateIep.setBackground(Color.lightGray);
        txtRateIep.setDisabledTextColor(new Color(0, 0, 127));
        txtRateFrf.setBackground(Color.lightGray);
        txtRateFrf.setDisabledTextColor(new Color(0, 0, 127));
        txtRateFrf.setBorder(BorderFactory.createLoweredBevelBorder());
        txtRateFrf.setHorizontalAlignment(SwingConstants.CENTER);
        txtRateFrf.setText("6.55957");
        txtRateFrf.setEnabled(false);
        txtRateFim.setText("5.94573");
        txtRateFim.setEnabled(false);
        txtRateFim.setHorizontalAlignment(SwingConstants.CENTER);
        txtRateFim.setBorder(BorderFactory.createLoweredBevelBorder());
        txtRateFim.setBackground(Color.lightGray);
        txtRateFim.setDisabledTextColor(new Color(0, 0, 127));
        txtRateItl.setText("1936.27");
        txtRateItl.setEnabled(false);
        txtRateItl.setHorizontalAlignment(SwingConstants.CENTER);
        txtRateItl.setBorder(BorderFactory.createLoweredBevelBorder());
        txtRateItl.setBackground(Color.lightGray);
        txtRateItl.setDisabledTextColor(new Color(0, 0, 127));
        txtRatePte.setBackground(Color.lightGray);
        txtRatePte.setDisabledTextColor(new Color(0, 0, 127));
        txtRatePte.setBorder(BorderFactory.createLoweredBevelBorder());
        txtRatePte.setHorizontalAlignment(SwingConstants.CENTER);
        txtRatePte.setText("200.482");
        txtRatePte.setEnabled(false);
        txtRateNlg.setText("2.20371");
        txtRateNlg.setEnabled(false);
        txtRateNlg.setHorizontalAlignment(SwingConstants.CENTER);
        txtRateNlg.setBorder(BorderFactory.createLoweredBevelBorder());
        txtRateNlg.setBackground(Color.lightGray);
        txtRateNlg.setDisabledTextColor(new Color(0, 0, 127));
        txcLegacy.setBorder(BorderFactory.createLoweredBevelBorder());
        txcEuro.setBorder(BorderFactory.createLoweredBevelBorder());

        // XYConstraints take x, y, width and height in pixels. The calculator box sits to the
        // right of the locking-rate box, and both are 402 pixels tall.
        this.add(grbCalculator, new XYConstraints(329, 20, 341, 402));
        grbCalculator.add(txcLegacy, new XYConstraints(124, 74, 165, 25));
        grbCalculator.add(txtCurrency, new XYConstraints(45, 40, 60, 20));
        grbCalculator.add(chcLegacyCurrency, new XYConstraints(35, 74, 75, 25));
        grbCalculator.add(txtEuro, new XYConstraints(35, 114, 75, 25));
        grbCalculator.add(txcEuro, new XYConstraints(124, 114, 165, 25));
        grbCalculator.add(btnCalculate, new XYConstraints(55, 194, 100, 25));
        grbCalculator.add(btnClear, new XYConstraints(170, 194, 100, 25));
        grbCalculator.add(txtAmount, new XYConstraints(137, 40,54,-1));
        this.add(grbLockingRates, new XYConstraints(64, 20, 240, 402));
        // Codes in the left column and rates in the right column share y positions stepped 30
        // pixels apart from 34, so each code lines up with its rate.
        grbLockingRates.add(txtAts, new XYConstraints(14, 34, 75, 25));
        grbLockingRates.add(txtBef, new XYConstraints(14, 64, 75, 25));
        grbLockingRates.add(txtDem, new XYConstraints(14, 94, 75, 25));
        grbLockingRates.add(txtEsp, new XYConstraints(14, 124, 75, 25));
        grbLockingRates.add(txtFim, new XYConstraints(14, 154, 75, 25));
        grbLockingRates.add(txtFrf, new XYConstraints(14, 184, 75, 25));
        grbLockingRates.add(txtGrd, new XYConstraints(14, 214, 75, 25));
        grbLockingRates.add(txtIep, new XYConstraints(14, 244, 75, 25));
        grbLockingRates.add(txtItl, new XYConstraints(14, 274, 75, 25));
        grbLockingRates.add(txtNlg, new XYConstraints(14, 304, 75, 25));
        grbLockingRates.add(txtPte, new XYConstraints(14, 334, 75, 25));
        grbLockingRates.add(txtRateAts, new XYConstraints(114, 34, 100, 25));
        grbLockingRates.add(txtRateBef, new XYConstraints(114, 64, 100, 25));
        grbLockingRates.add(txtRateDem, new XYConstraints(114, 94, 100, 25));
        grbLockingRates.add(txtRateEsp, new XYConstraints(114, 124, 100, 25));
        grbLockingRates.add(txtRateFim, new XYConstraints(114, 154, 100, 25));
        grbLockingRates.add(txtRateFrf, new XYConstraints(114, 184, 100, 25));
        grbLockingRates.add(txtRateGrd, new XYConstraints(114, 214, 100, 25));
        grbLockingRates.add(txtRateIep, new XYConstraints(114, 244, 100, 25));
        grbLockingRates.add(txtRateItl, new XYConstraints(114, 274, 100, 25));
        grbLockingRates.add(txtRateNlg, new XYConstraints(114, 304, 100, 25));
        grbLockingRates.add(txtRatePte, new XYConstraints(114, 334, 100, 25));
        grbLockingRates.add(txtLegacy, new XYConstraints(29, 9,49,-1));
        grbLockingRates.add(txtRate, new XYConstraints(146, 9,33,20));
        chcLegacyCurrency.setBorder(BorderFactory.createLoweredBevelBorder());
        chcLegacyCurrency.setBackground(Color.white);
        // Items are added after the item listener is registered, so any selection event raised
        // while filling the list reaches chcLegacyCurrency_itemStateChanged. These strings must
        // match the codes tested there and in btnCalculate_actionPerformed.
        chcLegacyCurrency.addItem("ATS");
        chcLegacyCurrency.addItem("BEF");
        chcLegacyCurrency.addItem("DEM");
        chcLegacyCurrency.addItem("ESP");
        chcLegacyCurrency.addItem("FIM");
        chcLegacyCurrency.addItem("FRF");
        chcLegacyCurrency.addItem("GRD");
        chcLegacyCurrency.addItem("IEP");
        chcLegacyCurrency.addItem("ITL");
        chcLegacyCurrency.addItem("NLG");
        chcLegacyCurrency.addItem("PTE");
        // Both amount fields start empty, which btnCalculate_actionPerformed treats as no input.
        txcLegacy.setText("");
        txcLegacy.setAllowComma(true);
        txcEuro.setText("");
        txcEuro.setAllowComma(true);
    }

    //--------------------------------------------------------------------------
    // Action Listeners /Listener
    //--------------------------------------------------------------------------
    void btnCalculate_actionPerformed(ActionEvent e)
    {
        // The direction of conversion comes from which field is empty, so exactly one field may
        // hold an amount. With both filled, the user is told to enter only one and nothing is
        // computed. The test trims the text, so a field holding only blanks counts as empty.
        if(!txcLegacy.getText().trim().equals("") && !txcEuro.getText().trim().equals(""))
        {
            txcLegacy.requestFocus();
            FXQueriesUtils.showMessage("Enter either Legacy or Euro amount only.");
            return;
        }

        // With neither field filled there is nothing to convert. Focus moves to the legacy field
        // before the message is shown.
        if(txcLegacy.getText().trim().equals("") && txcEuro.getText().trim().equals(""))
        {
            txcLegacy.requestFocus();
            FXQueriesUtils.showMessage("Enter either Legacy or Euro amount.");
            return;
        }

        // new BigDecimal(double) keeps the exact binary value of the rate, so 1.95583, for
        // example, is carried as a long binary expansion rather than that exact decimal. The shown
        // result is fixed only by the rounding and formatting below.
        BigDecimal rate = new BigDecimal(selectedLegacyRate);

        // The euro field is empty, so the legacy amount is converted to euro.
        if(txcEuro.getText().trim().equals(""))
        {
            // Double.parseDouble ignores surrounding whitespace but throws NumberFormatException
            // on any other text it cannot read, and nothing in this method catches it.
            BigDecimal legacy = new BigDecimal(Double.parseDouble(txcLegacy.getText()));
            BigDecimal euro;

            // ESP, ITL and PTE are converted with no decimals. These are the same three codes for
            // which the listener sets zero decimal points, so the two lists must change together.
            if(selectedLegacyCurrency.equals("ESP")||selectedLegacyCurrency.equals("ITL")||selectedLegacyCurrency.equals("PTE"))
            {
                formatAmount = new DecimalFormat(DECIMAL_MASK_0);
                // Example: 10000 ITL / 1936.27 = 5.1645..., which rounds half-up at scale 0 to 5
                // euro.
                euro = legacy.divide(rate,0,BigDecimal.ROUND_HALF_UP);
            }
            else
            {
                formatAmount = new DecimalFormat(DECIMAL_MASK_2);
                // Example: 100 DEM / 1.95583 = 51.129..., which rounds half-up to two places to
                // 51.13 euro.
                euro = legacy.divide(rate,2,BigDecimal.ROUND_HALF_UP);
            }
            // The value is already rounded, so the mask only pads it. For example, 51.10 becomes
            // the double 51.1 and is printed as "51.10".
            txcEuro.setText(formatAmount.format(euro.doubleValue()));
        }
        else
        {
            // Here the euro field holds the amount and the legacy field receives the result. The
            // mask is chosen first, using the same three-currency rule.
            if(selectedLegacyCurrency.equals("ESP")||selectedLegacyCurrency.equals("ITL")||selectedLegacyCurrency.equals("PTE"))
            {
                formatAmount = new DecimalFormat(DECIMAL_MASK_0);
            }
            else
            {
                formatAmount = new DecimalFormat(DECIMAL_MASK_2);
            }
            BigDecimal euro = new BigDecimal(Double.parseDouble(txcEuro.getText()));
            // The product is not rounded here. Rounding happens only when DecimalFormat formats
            // it, using its default HALF_EVEN mode. Example: 5 euro x 1936.27 = 9681.35 ITL,
            // printed as "9681"; 10 euro x 1.95583 = 19.5583 DEM, printed as "19.56".
            BigDecimal legacy = euro.multiply(rate);
            txcLegacy.setText(formatAmount.format(legacy.doubleValue()));
        }
    }

    /**
     * Empties both amount fields and selects the first currency, ATS. Any item event this
     * selection raises runs the listener, which clears the fields again and resets the rate and
     * decimals.
     */
    void btnClear_actionPerformed(ActionEvent e)
    {
        clearFields();
        chcLegacyCurrency.setSelectedIndex(0);
    }

    /**
     * Shared by the Clear button and the currency listener. It resets only the two amount fields,
     * not the selection or the stored rate.
     */
    void clearFields()
    {
        txcLegacy.setText("");
        txcEuro.setText("");
    }

    /**
     * Runs on every item event from the combo box without checking the event's state change. It
     * reads the current selection and only overwrites state, so several calls for one change leave
     * the same result.
     */
    void chcLegacyCurrency_itemStateChanged(ItemEvent ie)
    {
        // Stores the code as a String, which btnCalculate_actionPerformed later compares against
        // ESP, ITL and PTE.
        selectedLegacyCurrency =(String)chcLegacyCurrency.getSelectedItem();
        // Clears any amounts entered for the previous currency so they are not converted at the
        // new rate.
        clearFields();
        // Two decimal points is the default, set again on every change so that leaving ESP, ITL or
        // PTE does not keep zero decimals. The branches for those three codes override it.
        txcLegacy.setDecimalPoints(2);
        txcEuro.setDecimalPoints(2);
        if(selectedLegacyCurrency.equals("ATS"))
        {
            // Each rate here matches the text shown in the locking-rate table. Only these
            // constants feed the calculation.
            selectedLegacyRate = 13.7603;
        }
        else if(selectedLegacyCurrency.equals("BEF"))
        {
            selectedLegacyRate = 40.3399;
        }
        else if(selectedLegacyCurrency.equals("DEM"))
        {
            selectedLegacyRate = 1.95583;
        }
        else if(selectedLegacyCurrency.equals("ESP"))
        {
            selectedLegacyRate = 166.386;
            // For a whole-unit currency, both fields take no decimals, matching the DECIMAL_MASK_0
            // output in btnCalculate_actionPerformed.
            txcLegacy.setDecimalPoints(0);
            txcEuro.setDecimalPoints(0);
        }
        else if(selectedLegacyCurrency.equals("FIM"))
        {
            selectedLegacyRate = 5.94573;
        }
        else if(selectedLegacyCurrency.equals("FRF"))
        {
            selectedLegacyRate = 6.55957;
        }
        else if(selectedLegacyCurrency.equals("IEP"))
        {
            // With a rate below 1, a legacy amount gives more euro than its face value. For
            // example, 100 IEP / 0.787564 = 126.97 euro after rounding to two places.
            selectedLegacyRate = .787564;
        }
        else if(selectedLegacyCurrency.equals("ITL"))
        {
            selectedLegacyRate = 1936.27;
            // Same zero-decimal setting as ESP, because ITL is in the whole-number list in
            // btnCalculate_actionPerformed.
            txcLegacy.setDecimalPoints(0);
            txcEuro.setDecimalPoints(0);
        }
       else if(selectedLegacyCurrency.equals("GRD"))
        {
            selectedLegacyRate = 340.75;
        }
        else if(selectedLegacyCurrency.equals("NLG"))
        {
            selectedLegacyRate = 2.20371;
        }
        else if(selectedLegacyCurrency.equals("PTE"))
        {
            selectedLegacyRate = 200.482;
            // PTE completes the three whole-unit currencies. A code missing from this chain would
            // leave the previous rate in place, with two decimals.
            txcLegacy.setDecimalPoints(0);
            txcEuro.setDecimalPoints(0);
        }
    }
}
