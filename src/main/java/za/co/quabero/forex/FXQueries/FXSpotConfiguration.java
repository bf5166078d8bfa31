package za.co.quabero.forex.FXQueries;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

/**
 * This panel is used to capture currency pairs for use with spot quotes.
 */

class FXSpotConfiguration extends SBPanel implements ItemListener
{
    private static final String INVALID_CURRENCY_PAIR = "Invalid Currency Pair";

    //Instance variables
    private SBLabel lblPosition = new SBLabel();
    private SBCheckBox chxDisplay = null;
    private SBComboBox cbxCurrency1 = null;
    private SBComboBox cbxCurrency2 = null;
    private FXInitDataModel initModel = null;
    private Log log = LogFactory.getInstance().getLogger(FXSpotConfiguration.class.getName());

    /**
     * Creates the panel for one currency pair.
     * @param position Position number of the currency pair.
     * @param currencies Vector of available currencies
     * @param model Model used to check whether a pair is allowed
     */
    public FXSpotConfiguration(String position,
                                Vector currencies, FXInitDataModel model)
    {
        initModel = model;

        try
        {
            lblPosition.setText(position);
            lblPosition.setHorizontalAlignment(SwingConstants.CENTER);
            jbInit();
            // The leading "" entry is index 0. The listener resets a rejected choice back to it.
            cbxCurrency1.addItem("");
            cbxCurrency1.addItem(currencies);
            cbxCurrency2.addItem("");
            cbxCurrency2.addItem(currencies);
        }
        catch (Exception exc)
        {
            exc.printStackTrace();
        }
    }

    /**
     * The order matters. Widgets must exist before they are laid out and before listeners are
     * attached.
     */
    private void jbInit()
    {
        initWidgets();
        setLayout(new GridLayout(1, 4));
        addWidgets();
        addListeners();
    }

    private void addListeners()
    {
        cbxCurrency1.addItemListener(this);
        cbxCurrency2.addItemListener(this);
    }

    private void addWidgets()
    {
        // Add the position of the currency pair
        add(lblPosition);

        // Add the checkbox with the horizontal alignment set to center.
        add(chxDisplay);
        chxDisplay.setHorizontalAlignment(SwingConstants.CENTER);

        /// Add the two currency comboboxes
        add(cbxCurrency1);
        add(cbxCurrency2);
    }

    private void initWidgets()
    {
        chxDisplay = new SBCheckBox();

        // Initialize the check box.
        chxDisplay.setSelected(true);
        chxDisplay.setBackground(Color.white);

        // Initialize the two commboxes.
        cbxCurrency1 = new SBComboBox();
        cbxCurrency2 = new SBComboBox();
    }

    public void setValues(FXIndicativeRatesCcyPairVO data)
    {
        chxDisplay.setSelected(data.isVisible());
        cbxCurrency1.setSelectedItem(data.getCurrencyOne());
        cbxCurrency2.setSelectedItem(data.getCurrencyTwo());
        log.debug(data.isVisible() + " " + data.getCurrencyOne() + " " 
            + data.getCurrencyTwo() + " " + data.getPosition());
    }

    public void clear()
    {
        chxDisplay.setSelected(true);
        cbxCurrency1.setSelectedItem("");
        cbxCurrency2.setSelectedItem("");
    }

    // Methods for retrieving values from the widgets
    public String getCurrencyOne()
    {
        return ((String)cbxCurrency1.getSelectedItem());
    }

    public String getCurrencyTwo()
    {
        return ((String)cbxCurrency2.getSelectedItem());
    }

    public boolean getVisible()
    {
        return chxDisplay.isSelected();
    }

    /*
     * Implementation of the ItemListener interface that is used to deal with
     * choices that mae sense and don't make sense.
     * @param event Item Event that causd the action to be called.
     */
    public void itemStateChanged(ItemEvent event)
    {
        // If this is not a selection being made, just ignore it.
        if(event.getStateChange() != ItemEvent.SELECTED)
        {
            return;
        }

        // If either of the comboboxes is not set then just allow the selection
        if( ((String)cbxCurrency1.getSelectedItem()).equals("") ||
            ((String)cbxCurrency2.getSelectedItem()).equals(""))
        {
            return;
        }

        // If the user is trying to select the same currency twice then frown
        // at them until they select a different one
        if(((String)cbxCurrency1.getSelectedItem()).equals((String)cbxCurrency2.getSelectedItem()))
        {
            MessageBox.error(this, "The same currency may not be selected twice");
            ((SBComboBox)event.getSource()).setSelectedIndex(0);
            return;
        }

        // Make sure that either the USDollar or the ZAR has been selected
        if( !(contains("USD") || contains("ZAR")) )
        {
            MessageBox.error(this,
                INVALID_CURRENCY_PAIR + ". The pair must contain either USD or ZAR");
            ((SBComboBox)event.getSource()).setSelectedIndex(0);
            return;
        }

        // Check that the pair is allowed, unless one side is XAU
        if(!initModel.isPairAllow((String)cbxCurrency1.getSelectedItem(),
            (String)cbxCurrency2.getSelectedItem()) &&
            !((String)cbxCurrency1.getSelectedItem()).equals("XAU") &&
            !((String)cbxCurrency2.getSelectedItem()).equals("XAU"))
        {
            // If the pair is not allowed then advise the user and clear the
            // combobox off
            ((SBComboBox)event.getSource()).setSelectedIndex(0);
            MessageBox.error(this, INVALID_CURRENCY_PAIR);
        }
    }

    private boolean contains(String desc)
    {
        if (desc.equals((String) cbxCurrency1.getSelectedItem())
                || desc.equals((String) cbxCurrency2.getSelectedItem()))
        {
            return true;
        }
        return false;
    }
}
