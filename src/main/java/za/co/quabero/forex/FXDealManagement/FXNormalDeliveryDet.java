/*
 * Swing panel for the normal-delivery details of an FX deal: amount and currency, payment value
 * date, instrument, country of domicile and settlement bank. For USD deals it also offers a
 * spot-deal Yes/No choice and a USD settlement bank, and for OFFER deals it shows LC/FBC flags.
 * refreshPanel fills the controls from the controller's trade data and first trade, validatePanel
 * checks the entries, and updateController writes them into the NormalDelivery transaction held by
 * the controller. usdZarLeg, set in refreshPanel, and strLCFBC, set by the checkbox handlers,
 * carry state into updateController, so refreshPanel must run first. Spot-deal radio actions are
 * passed on to listeners registered through addActionListener.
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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.NormalDelivery;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.util.FXUtil;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.control.VerifyCurrencyField;

/**
 * Methods that use ctlr need the panel built with the two-argument constructor; the no-argument
 * one leaves ctlr and strTransType null.
 */
public class FXNormalDeliveryDet extends FXDealType
{
    /**
     * Reference to the mediator
     */
    protected FXCtlrMgrInterface ctlr;


    /**
     * Chain of listeners built with AWTEventMulticaster; it stays null until the first
     * addActionListener call, which is why fireActionEvent checks for null.
     */
    private ActionListener actionListener = null;
    protected String strTransType = null;
    /**
     * Holds "L" when LC is ticked, "F" when FBC is ticked, or " " after either box is cleared; it
     * stays null until one of the boxes changes state, and it is passed unchanged to setLCFBC.
     */
    protected String strLCFBC;

    XYLayout xYLSurrenderDetails = new XYLayout();
    SBLabel  lblAmount = new SBLabel();
    SBLabel  lblPaymentValueDate = new SBLabel();

    SBButtonGroup	btgSpotDeal = new SBButtonGroup();
    VerifyCurrencyField	txcAmount = new VerifyCurrencyField();
    SBRadioButton 	chbYes = new SBRadioButton();
    SBRadioButton 	chbNo = new SBRadioButton();
    SBComboBox 		chcAmount = new SBComboBox();
    SBLabel lblInstrument = new SBLabel();
    SBLabel lblSettlementBank = new SBLabel();
    SBLabel 		lblUSDSettlementBank = new SBLabel();

    SBComboBox 		chcInstrument = new SBComboBox();
    SBComboBox 		chcUSDSettlementBank = new SBComboBox();
    SBComboBox 		chcPaymentValueDate = new SBComboBox();
    SBComboBox 		chcSettlementBank = new SBComboBox();
    SBLabel 		lblUsdZarLeg = new SBLabel();

    /**
     * Set to true by refreshPanel only for USD deals, and passed to getConversionType when the
     * transaction is updated.
     */
    boolean usdZarLeg;
    SBLabel lblCountry = new SBLabel();
    SBComboBox chcCountry = new SBComboBox();

    SBCheckBox chbLC = new SBCheckBox();
    SBCheckBox chbFBC = new SBCheckBox();

    //Construct the panel
    public FXNormalDeliveryDet()
    {
	try
	{
	    jbInit();
	}
	catch(Exception e)
	{
	    // Any failure in jbInit is only printed, so the panel may be left partly built.
	    e.printStackTrace();
	}
    }

    //Construct the panel
    public FXNormalDeliveryDet(String strTransType,FXCtlrMgrInterface ctlr)
    {
	this.strTransType= strTransType;
	this.ctlr = ctlr ;
	try
	{
	    jbInit();
	}
	catch(Exception e)
	{
	    e.printStackTrace();
	}
	// Set after jbInit, so no listener fired during construction sees any other value.
	usdZarLeg = false;
    }

    //Component initialization
    private void jbInit() throws Exception
    {
	lblAmount.setText("Amount");
	setLabel("Normal Delivery Details");
	// When the amount field gets focus, setNoDecimals is called with false, while a currency
	// change calls it with true.
	txcAmount.addFocusListener(new java.awt.event.FocusAdapter()
	    {
	    public void focusGained(FocusEvent e)
		{
		    txcAmount_focusGained(e);
		}
	    });
	// XYLayout places every control at absolute coordinates within a 367 by 230 area.
	xYLSurrenderDetails.setHeight(230);
	xYLSurrenderDetails.setWidth(367);
	setLayout(xYLSurrenderDetails);
	lblPaymentValueDate.setText("Payment Value Date");
	chbYes.setText("Yes");
	chbYes.setActionCommand("SpotDealYes");
	chbYes.addActionListener(new java.awt.event.ActionListener()
	    {
		public void actionPerformed(ActionEvent e)
		{
		    chbYes_actionPerformed(e);
		}
	});
	chbNo.setText("No");
	chbNo.setActionCommand("SpotDealNo");
	chbNo.addActionListener(new java.awt.event.ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		chbNo_actionPerformed(e);
	    }
	});

	chcAmount.addItemListener(new java.awt.event.ItemListener()
	{
	    public void itemStateChanged(ItemEvent e)
	    {
		chcAmount_itemStateChanged(e);
	    }
	});
	chcInstrument.addItemListener(new java.awt.event.ItemListener()
	{
	    public void itemStateChanged(ItemEvent e)
	    {
		chcInstrument_itemStateChanged(e);
	    }
	});
	lblCountry.setText("Country of Domicile");
	chcCountry.addItemListener(new java.awt.event.ItemListener()
	{
	    public void itemStateChanged(ItemEvent e)
	    {
		chcCountry_itemStateChanged(e);
	    }
	});

	chbLC.setText("LC");
	chbLC.addItemListener(new java.awt.event.ItemListener()
	{
	    public void itemStateChanged(ItemEvent e)
	    {
		chbLC_itemStateChanged(e);
	    }
	});
	chbFBC.setText("FBC");
	chbFBC.addItemListener(new java.awt.event.ItemListener()
	{
	    public void itemStateChanged(ItemEvent e)
	    {
		chbFBC_itemStateChanged(e);
	    }
	});
        chcAmount.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
               chcAmount_actionPerformed(e);
           }
        });
        chcAmount.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                chcAmount_actionPerformed(e);
            }
        });
	// Grouping the radios makes Yes and No mutually exclusive; Yes starts selected, so spot is the
	// default answer.
	btgSpotDeal.add(chbYes);
	btgSpotDeal.add(chbNo);
	chbYes.setSelected(true);
	lblInstrument.setText("Instrument");
	lblSettlementBank.setText("Settlement Bank");
	lblUSDSettlementBank.setText("USD Settlement Bank");
	lblUsdZarLeg.setText("Spot deal for USD/ZAR leg?");

	txcAmount.setAllowComma(true);

	// XYConstraints take x, y, width and height; a width or height of -1 keeps the control's
	// preferred size.
	add(chcSettlementBank,          new XYConstraints(155, 135, 165, 20));
	add(chcCountry,          new XYConstraints(155, 108, 165, 20));
	add(chcInstrument,        new XYConstraints(155, 82, 165, 20));
	add(chcPaymentValueDate, new XYConstraints(155, 55, 120, 20));
	add(lblPaymentValueDate, new XYConstraints(17, 57, 129, -1));
	add(txcAmount,   new XYConstraints(155, 27, 120, 20));
	add(lblAmount, new XYConstraints(17, 29, -1, -1));
	add(chcAmount,         new XYConstraints(90, 27, 54, 20));

	add(lblCountry,          new XYConstraints(17, 109, -1, -1));
	add(lblSettlementBank,          new XYConstraints(17, 136, -1, -1));
	add(lblInstrument,          new XYConstraints(17, 84, -1, -1));

	add(chbFBC,	 new XYConstraints(232,	0, -1, -1));
	add(chbLC,  new XYConstraints(183, 0, -1, -1));

	add(chbYes,        new XYConstraints(229, 154, -1, -1));
	add(chbNo,      new XYConstraints(284, 154, -1, -1));

	add(chcUSDSettlementBank,	 new XYConstraints(155, 179, 165, 20));
	add(lblUSDSettlementBank,          new XYConstraints(17, 181, -1, -1));
	add(lblUsdZarLeg,          new XYConstraints(17, 158, -1, -1));

	//non standard background colors
        chbLC.setBackground(Color.white);
	chbFBC.setBackground(Color.white);


        chbYes.setBackground(Color.white);
	chbNo.setBackground(Color.white);

	this.setAllComponentsToWhiteBg(this);
    }

	/**
	 * Expects validatePanel to have passed, because it reads the selected items of the amount,
	 * value date and settlement bank combos and parses the amount text directly.
	 */
	public void updateController()
	{

    	// Update the FXTransaction object with the data...
			NormalDelivery transaction = (NormalDelivery)ctlr.getTransaction();
			// The currency is built from the selected code and its decimal count; for example,
			// with "USD" selected it calls makeCurrency("USD", getNoDecimals("USD")).
			transaction.setAmount(new Money(Double.valueOf(txcAmount.getText()).doubleValue(),ForexUtils.makeCurrency(chcAmount.getSelectedItem().toString(),ctlr.getInitDataModel().getNoDecimals(chcAmount.getSelectedItem().toString()))));

                        transaction.setConversionType(ForexUtils.getConversionType(usdZarLeg,chbYes,chbNo));
			// The date text is trimmed before FXUtil parses it.
			transaction.setValueDate(FXUtil.dateFromString(chcPaymentValueDate.getSelectedItem().toString().trim()));
                        transaction.setShortExecTypeModifier(ForexUtils.getNDExecTypeModifier(chcPaymentValueDate.getSelectedItem().toString(),ctlr.getTradeData()));

		   	// With no instrument selected, the product code of the first list entry is used
		   	// instead.
		   	if (chcInstrument.getSelectedIndex() != -1)
		     	  transaction.setInstrument(ctlr.getInitDataModel().getProductCode(chcInstrument.getSelectedItem().toString()));
		       	else
		    	  transaction.setInstrument((ctlr.getInitDataModel().getProductCode(chcInstrument.getItemAt(0).toString())));

		    	transaction.setSettlementAccount(ctlr.getInitDataModel().getAccountCode(chcSettlementBank.getSelectedItem().toString()));
		    	// The USD account is written only when the combo is shown and has a selection;
		    	// otherwise the transaction keeps its earlier value.
		    	if (chcUSDSettlementBank.isVisible() && chcUSDSettlementBank.getSelectedIndex() != -1)
		       		transaction.setUSDSettlementAccount(ctlr.getInitDataModel().getAccountCode(chcUSDSettlementBank.getSelectedItem().toString()));


		       	transaction.setLCFBC(strLCFBC);

    }

    /**
     * Refreshes in a fixed order: instrument, country and bank lists, then amount, then value
     * dates, then the spot leg, then visibility of the USD and LC/FBC controls, and finally the
     * restored selections.
     */
    public void refreshPanel()
    {

	Trade trade = ctlr.getTrade(0);
	FXTradeData tradeData = ctlr.getTradeData();
	// The instrument, country and both settlement bank lists are filled for the deal's major
	// currency.
	ForexUtils.retrieveProductSettlBank(chcInstrument,
	                             chcCountry,
				     chcSettlementBank,ctlr.getInitDataModel(),
				     tradeData.get(FXTradeDataConstants.MAJORCURRENCY),chcUSDSettlementBank);

	ForexUtils.populateChcAmount(tradeData,chcAmount,ctlr.getInitDataModel(),true);
        ForexUtils.setCurrencyAmount(trade,txcAmount,chcAmount);

	// The value dates must be loaded before refreshSpotLeg, which receives chcPaymentValueDate.
	refreshValueDate();
	ForexUtils.refreshSpotLeg(chcInstrument,chcCountry,chcSettlementBank,chcPaymentValueDate,trade,ctlr.getInitDataModel(),true);
	// A single country offers no choice, so the combo is disabled.
	if (chcCountry.getItemCount()==1)
	     ForexUtils.enableControl(chcCountry, false);


    	// If the trade has no value date yet, the last date added by refreshValueDate is selected.
    	if (trade.getValueDate() == null)
    	{
	   chcPaymentValueDate.setSelectedIndex(chcPaymentValueDate.getItemCount()-1);
    	}

	// For USD deals the USD bank is enabled only when No is selected; enableUSDSettlementBank also
	// clears that combo's selection.
	if (ForexUtils.isUSDCurrDeal(tradeData))
	{
	   usdZarLeg = true;
	   enableSpotDeal(true);
	   ForexUtils.setConversionType(ctlr.getTransaction(),chbYes,chbNo,strTransType);
	   if (chbNo.isSelected())
	      enableUSDSettlementBank(true);
	   else
	   if (chbYes.isSelected())
	      enableUSDSettlementBank(false);
	}
	else
	{
	   // For other deals listeners first receive a "SpotDealNo" action with this panel as source,
	   // and then the spot-deal controls are hidden.
	   fireActionEvent(new java.awt.event.ActionEvent(this,0,"SpotDealNo"));
	   usdZarLeg = false;
	   enableSpotDeal(false);
	}

    	// The saved USD account is restored after enableUSDSettlementBank has cleared the
    	// selection; a null account leaves the combo empty.
    	String usdSettlementAccount = ((NormalDelivery)ctlr.getTransaction()).getUSDSettlementAccount();
    	if (usdSettlementAccount == null)
        {
           chcUSDSettlementBank.setSelectedIndex(-1);
    	}
    	else
    	   if (chcUSDSettlementBank.getItemCount() > 0)
               chcUSDSettlementBank.setSelectedItem(ctlr.getInitDataModel().getAccountDesc(usdSettlementAccount));

	    try
	    {
	    	// LC/FBC boxes are shown only for OFFER deals. Any failure parsing the deal type is
	    	// printed, and the boxes keep their previous visibility.
	    	if (DealType.fromString(tradeData.get(FXTradeDataConstants.DEALTYPE).trim())==DealType.OFFER)
	    	   enableLCFBC(true);
	    	else
	    	   enableLCFBC(false);
	    }
	    catch(Exception ex)
	    {
	    	ex.printStackTrace();
	    }
    	// If this changes a box's state, the checkbox handlers run, which updates strLCFBC and
    	// resets the instrument.
    	ForexUtils.setLCFBC(trade,chbLC,chbFBC);

    }
    /**
     * Shows or hides the spot-deal question, its radios and the USD settlement bank with its label
     * as one group, calling setVisible only on controls whose state differs.
     */
    private void enableSpotDeal(boolean visible)
    {
	if (chbYes.isVisible() != visible)
	   chbYes.setVisible(visible);

	if (chbNo.isVisible() != visible)
	   chbNo.setVisible(visible);

	if (lblUsdZarLeg.isVisible() != visible)
            lblUsdZarLeg.setVisible(visible);

        if (chcUSDSettlementBank.isVisible() != visible)
 	   chcUSDSettlementBank.setVisible(visible);

	if (lblUSDSettlementBank.isVisible() != visible)
	    lblUSDSettlementBank.setVisible(visible);
    }

    /**
     * Shows or hides both LC and FBC boxes together, skipping those already in the wanted state.
     */
    private void enableLCFBC(boolean visible)
    {
	if (chbLC.isVisible() != visible)
	   chbLC.setVisible(visible);

	if (chbFBC.isVisible() != visible)
	   chbFBC.setVisible(visible);
    }

    /**
     * Enables or disables the USD bank combo and always clears its selection, so the user has to
     * choose again after each switch.
     */
    private void enableUSDSettlementBank(boolean enabled)
    {
        if (chcUSDSettlementBank.isEnabled() != enabled)
   	   ForexUtils.enableControl(chcUSDSettlementBank, enabled);

   	chcUSDSettlementBank.setSelectedIndex(-1);
    }

    public void retrievePanel()
    {
    }

    /**
     * Runs its checks in order and returns false at the first failure, showing or focusing the
     * offending control; it returns true only when every check passes.
     */
    public boolean validatePanel()
    {
	int k=0;

        // Validate amount
	if (!ForexUtils.validateAmount(txcAmount, ctlr.getInitDataModel().getMinAmount(getSelectedCurrency())))
	    return false;

	boolean amountExceeds = false;
	// Legacy currencies are checked against the legacy available balance; other currencies, or no
	// selection, are checked against the normal available balance.
	if (chcAmount.getSelectedIndex() != -1)
	{
	   if (ctlr.getInitDataModel().isLegacyCurrency(chcAmount.getSelectedItem().toString()))
	   {
	      if (ForexUtils.isAmountGreaterThenAvailable(txcAmount.getText(), ctlr.getTradeData().getLegacyAvailableBalance()))
	         amountExceeds = true;
	   }
	   else
           {
              if (ForexUtils.isAmountGreaterThenAvailable(txcAmount.getText(), ctlr.getTradeData().getAvailableBalance()))
                 amountExceeds = true;
	   }
        }
        else
        {
           if (ForexUtils.isAmountGreaterThenAvailable(txcAmount.getText(), ctlr.getTradeData().getAvailableBalance()))
               amountExceeds = true;
	}

	if (amountExceeds)
	{
           // Focus is moved to the amount before the error box, so it is ready for correction once
           // the box closes.
           txcAmount.requestFocus();
           MessageBox.error(this,"The amount you entered exceeds the available balance");
           return false;
        }

	if (!ForexUtils.isItemSelected(chcPaymentValueDate, "Please select value date"))
          return false;


	if (!ForexUtils.validateInstrumentSettlBank(chcInstrument, chcSettlementBank,chcCountry))
	     return false;

	// A USD bank is required only while it is visible and enabled, that is for a USD deal with No
	// selected.
	if (chcUSDSettlementBank.isVisible() && chcUSDSettlementBank.isEnabled())
	    if (!ForexUtils.isItemSelected(chcUSDSettlementBank, "Please Select Settlement Bank"))
	       return false;

	// When the instrument counts as TC for a client buy, the amount must fit the TC denomination
	// of the selected currency.
	if (ForexUtils.isInstrumentTCForClientBuy(chcInstrument, ctlr.getInitDataModel()))
  	    if (!ForexUtils.isCorrectDenominationForTC(ForexUtils.getAmount(txcAmount),
	        ctlr.getInitDataModel().getDenomination("TC",getSelectedCurrency())))
                return false;

	return true;
    }

    /**
     * Returns three spaces, not null, when no currency is selected, so callers can pass the result
     * straight to lookups.
     */
    public String getSelectedCurrency()
    {
       if (chcAmount.getSelectedIndex() != -1)
	  return chcAmount.getSelectedItem().toString();
       else
          return "   ";
    }

    /**
     * Clears the date combo, adds the three normal-delivery dates from the trade data in order,
     * then passes the combo to disableCombo.
     */
    private void refreshValueDate()
    {
	ForexUtils.removeItems(chcPaymentValueDate);

	ForexUtils.addTradeDataItem(FXTradeDataConstants.NORMALDELDATE1,    ctlr.getTradeData(), chcPaymentValueDate);
	ForexUtils.addTradeDataItem(FXTradeDataConstants.NORMALDELDATE2,    ctlr.getTradeData(), chcPaymentValueDate);
	ForexUtils.addTradeDataItem(FXTradeDataConstants.NORMALDELDATE3,    ctlr.getTradeData(), chcPaymentValueDate);

	ForexUtils.disableCombo(chcPaymentValueDate);
    }

    /**
     * Ticking LC clears FBC first; if FBC was ticked, its handler runs and sets " ", so "L" must
     * be assigned afterwards to win. Resetting the instrument to index 0 also runs the instrument
     * handler.
     */
    void chbLC_itemStateChanged(ItemEvent e)
    {
	if (chbLC.isSelected() )
        {
      	   chbFBC.setSelected(false);
      	   strLCFBC="L";
	   chcInstrument.setSelectedIndex(0);
        }
        else
	   strLCFBC=" ";
    }

    /**
     * Mirror of the LC handler: FBC is cleared first, so the "F" assigned afterwards is kept.
     */
    void chbFBC_itemStateChanged(ItemEvent e)
    {
        if (chbFBC.isSelected() )
        {
	   chbLC.setSelected(false);
      	   strLCFBC="F";
	   chcInstrument.setSelectedIndex(0);
        }
        else
      	   strLCFBC=" ";
    }

    /**
     * Enables the USD bank and forwards the event, whose action command is "SpotDealNo", to the
     * registered listeners.
     */
    void chbNo_actionPerformed(ActionEvent e)
    {
      enableUSDSettlementBank(true);
      fireActionEvent(e);
    }

    /**
     * Disables and clears the USD bank, then forwards the "SpotDealYes" event.
     */
    void chbYes_actionPerformed(ActionEvent e)
    {
      enableUSDSettlementBank(false);
      fireActionEvent(e);
    }

    /**
     * Ignores deselection events, which have no selected index, and adjusts the amount field's
     * decimals for the newly selected currency.
     */
    void chcAmount_itemStateChanged(ItemEvent e)
    {
        if (chcAmount.getSelectedIndex() != -1)
        {
      	   ctlr.getInitDataModel().isPairAllow(ctlr.getTradeData().get(FXTradeDataConstants.OTHERCURRENCY),chcAmount.getSelectedItem().toString());
           ForexUtils.setNoDecimals(true,txcAmount,chcAmount,ctlr.getInitDataModel());
        }
    }

    void txcAmount_focusGained(FocusEvent e)
    {
      ForexUtils.setNoDecimals(false,txcAmount,chcAmount,ctlr.getInitDataModel());
    }

    /**
     * A new instrument reloads the settlement bank choices through ForexUtils.
     */
    void chcInstrument_itemStateChanged(ItemEvent e)
    {
      ForexUtils.setSettlementBankForSelectedProduct(chcInstrument, chcSettlementBank,chcCountry,ctlr.getInitDataModel());
    }

    /**
     * A new country reloads the settlement banks for that country and the deal's major currency.
     */
    void chcCountry_itemStateChanged(ItemEvent e)
    {
        ForexUtils.setSettlementBankForCountry(chcCountry, chcSettlementBank,ctlr.getInitDataModel(),ctlr.getTradeData().get(FXTradeDataConstants.MAJORCURRENCY),chcInstrument);
    }

    void chcAmount_actionPerformed(ActionEvent e)
    {

    }

    /**
     * Synchronized so that concurrent registrations do not lose a listener from the multicaster
     * chain.
     */
    public synchronized void addActionListener(ActionListener l)
    {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    /**
     * Listeners are called at once on the caller's thread, in the order the multicaster holds
     * them.
     */
    protected void fireActionEvent(ActionEvent event)
    {
        if (actionListener != null)
	    actionListener.actionPerformed(event);
    }


     /**
      * Recurses into every child container before recolouring, so nested panels and group boxes at
      * any depth become white; other component types keep their own background.
      */
     private void setAllComponentsToWhiteBg(Container container)
    {
    	Component[] components = container.getComponents();
    	for (Component component : components)
    	{
    	    if (component instanceof Container)
    	    {
    		setAllComponentsToWhiteBg((Container) component);
    	    }


    	    if (component instanceof JPanel) component.setBackground(Color.WHITE);
    	    if (component instanceof SBGroupBox) component.setBackground(Color.WHITE);
    	}
    }
}
