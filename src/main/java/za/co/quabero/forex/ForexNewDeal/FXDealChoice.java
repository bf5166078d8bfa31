package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.control.TransparentImage;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.QuoteType;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.control.VerifyCurrencyField;

/**
 * This GroupBox contains the choice of Currency Pairs, Deal type and Amount Input for a customized Forex deal
 *
 */
public class FXDealChoice extends SBGroupBox implements FXDealInterface {
    protected FXCtlrInterface ctlr;
    protected String strTransType;
    XYLayout xYLDealChoice = new XYLayout();
    XYLayout xYLayout1 = new XYLayout();
    SBPanel bvpInvalidCurr = new SBPanel();
    SBLabel lblCurrencyPair = new SBLabel();
    SBLabel lblCurrencySlash = new SBLabel();
    SBLabel lblAmount = new SBLabel();
    SBLabel lblInvalid = new SBLabel();
    SBLabel lblCurrency = new SBLabel();
    VerifyCurrencyField txcAmount = new VerifyCurrencyField();
    SBComboBox chcClientSells = new SBComboBox();
    SBComboBox chcAmount = new SBComboBox();
    SBComboBox chcClientBuys = new SBComboBox();
    SBButtonGroup chgDealChoice = new SBButtonGroup();
    SBRadioButton chbClientSells = new SBRadioButton();
    SBRadioButton chbClientBuys = new SBRadioButton();
    SBRadioButton chbTwoWay = new SBRadioButton();
    TransparentImage timInvalidCurr = new TransparentImage();
    private ActionListener actionListener = null;
    private ItemListener itemListener =  null;
    boolean boolInstantiated;
    String keepCurrency = new String();

    //Construct the bean
    public FXDealChoice() {
    	try {
    		jbInit();
    	} catch(Exception exception) {
    		exception.printStackTrace();
    	} // catch()
    } // FXDealChoice()

    /**
     * Calls retrievePanel before jbInit, because jbInit calls setLabelText, which reads
     * strTransType, and both need ctlr and strTransType already set. The no-argument constructor
     * leaves strTransType null, so jbInit throws there at setLabelText; the exception is only
     * printed and the rest of the layout is skipped.
     */
    public FXDealChoice(String param, FXCtlrInterface ctrl) {
    	// Stays false until the first refreshPanel completes, so refreshValueDate does not report
    	// an invalid pair while the combo boxes are being filled during construction.
    	boolInstantiated = false;
    	strTransType     = param;
    	ctlr             = ctrl;
    	try {
    		retrievePanel();
    		jbInit();
    	} catch(Exception exception) {
    		exception.printStackTrace();
    	} // catch()
    } // FXDealChoice()

    //Component initialization
    private void jbInit() throws Exception {
        setLabel("Deal Choice");
        xYLDealChoice.setHeight(270);
        xYLDealChoice.setWidth(367);
        setLayout(xYLDealChoice);
        lblCurrencyPair.setText("Currency Pair");
        setLabelText("   ");
        chbTwoWay.setText("Two Way Price");
        chgDealChoice.add(chbClientSells);
        chgDealChoice.add(chbClientBuys);
        chgDealChoice.add(chbTwoWay);
        lblAmount.setText("Amount");
        lblCurrencySlash.setFont(new Font("Helvetica", Font.PLAIN, 24));
        lblCurrencySlash.setText(" / ");
        xYLayout1.setHeight(50);
        xYLayout1.setWidth(150);
        bvpInvalidCurr.setLayout(xYLayout1);
        timInvalidCurr.setImageName("");
        bvpInvalidCurr.setVisible(false);
        lblInvalid.setText("Invalid ");
        lblCurrency.setText("Currency Pair");
        timInvalidCurr.setDrawEdge(false);
        // The image path is built from the session base URL, then "pictures", then the host file
        // separator. A malformed result makes the URL constructor throw, which ends jbInit before
        // any of the components below are added.
        URL theURL = new URL(Session.getBaseURL() + "pictures" + Session.getHostFileSeparator() + "crossBuy.gif");
                Image theImage = Toolkit.getDefaultToolkit().getImage(theURL);
                // A missing image only prints a message; the invalid-pair panel is still laid out
                // with its labels.
                try {
                        timInvalidCurr.setImage(theImage);
                } catch (IOException ioe) {
                        System.out.println("Couldn't find image file");
                }
        bvpInvalidCurr.add(lblInvalid, new XYConstraints(32, 3, 53, 17));
        bvpInvalidCurr.add(lblCurrency, new XYConstraints(32, 23, 86, 16));
        bvpInvalidCurr.add(timInvalidCurr, new XYConstraints(4, 5, 20, 20));
        add(lblCurrencyPair, new XYConstraints(10, 10, -1, -1));
        add(chcClientBuys, new XYConstraints(10, 36, 60, 20));
        add(chcClientSells, new XYConstraints(100, 36, 60, 20));
        add(chbClientSells, new XYConstraints(10, 90, -1, -1));
        add(chbClientBuys, new XYConstraints(10, 116, -1, -1));
        txcAmount.setAllowComma(true);
        add(chbTwoWay, new XYConstraints(10, 142, -1, -1));
        add(chcAmount, new XYConstraints(70, 200, 60, 20));
        add(txcAmount, new XYConstraints(140, 200, 125, 20));
        add(lblAmount, new XYConstraints(10, 200, -1, -1));
        add(lblCurrencySlash, new XYConstraints(71, 30, -1, -1));
        add(bvpInvalidCurr, new XYConstraints(190, 30, 150, 50));
		chbTwoWay.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent event) {
				chbTwoWay_actionPerformed(event);
			} // actionPerformed()
		} // chbTwoWay
		);

		txcAmount.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent event) {
				txcAmount_focusGained(event);
			} // focusGained()
		} // txcAmount.addFocusListener()
		);

		chcClientSells.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent event) {
				chcClientSells_focusGained(event);
			} // focusGained()
		} // chcClientSells.addFocusListener()
		);

		chcClientSells.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				chcClientSells_itemStateChanged(event);
			} // itemStateChanged()
		} // chcClientSells.addItemListener()
		);

		chcAmount.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				chcAmount_itemStateChanged(event);
			} // itemStateChanged()
		} // chcAmount.addItemListener()
		);

		chcClientBuys.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent event) {
				chcClientBuys_focusGained(event);
			} // focusGained()
		} // chcClientBuys.addFocusListener()
		);

		chcClientBuys.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				chcClientBuys_itemStateChanged(event);
			} // itemStateChanged()
		} // chcClientBuys.addItemListener()
		);

		chbClientSells.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent event) {
				chbClientSells_actionPerformed(event);
			} // actionPerformed()
		} // chbClientSells.addActionListener()
		);

		chbClientBuys.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent event) {
				chbClientBuys_actionPerformed(event);
			} // actionPerformed()
		} // chbClientBuys.addActionListener()
		);

	    chbTwoWay.setBackground(Color.white);
	    chbClientSells.setBackground(Color.white);
		chbClientBuys.setBackground(Color.white);
		setAllComponentsToWhiteBg(this);
    } // jbInit() 
    
    /**
     * Recurses into every nested container before testing the component itself, so children get
     * painted white even when their parent is not one of the listed types.
     */
    private void setAllComponentsToWhiteBg(Container container) {
		Component[] components = container.getComponents();
		for (Component component : components) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container)component);
			} // if ...
			
			if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBComboBox || component instanceof SBCheckBox ) {				
				component.setBackground(Color.WHITE);				
			} // if ...				
		} // for ...
    	
    } // setAllComponentsToWhiteBg ()

    /**
     *  This method is to set the labels of Radio-buttons containing the Deal Choices
     *  as per their transaction Type
     *
     * @param String strLabel : Text appended to the Deal Choice labels
     */
    private void setLabelText(String strLabel) {
        if(strTransType.equalsIgnoreCase("SWAP")) {
            chbClientSells.setText("Client buys and sells " + strLabel);
            chbClientBuys.setText("Client sells and buys " + strLabel);
        } // if(strTransType.equalsIgnoreCase("SWAP"))        
        else {
            chbClientSells.setText("Client sells " + strLabel);
            chbClientBuys.setText("Client buys " + strLabel);            
        } // else ...        
    } // setLabelText()

    /**
     *  This method adds a Currency in the Currency Amount combo-box and ensure that no duplicate value exists
     *
     * @param String keepCurrency : Current selected item in the combo-box
     * @param String addCurrency : New CurrencyPair value added in the combo-box
     */
    protected void updateCurrencyAmountList(String keepCurrency, String addCurrency) {
        switch (chcAmount.getItemCount()) {
            // Empty list: adds only the other side's currency, and only if it is non-blank.
            case 0 :
                if(addCurrency.trim().length() != 0)
                    chcAmount.addItem(addCurrency);
                break;
            // One entry: it is removed only if it is the selected one and equals the remembered
            // previous value. The other side's currency is then added unless it equals the current
            // selection, which avoids a duplicate.
            case 1 :
                if(this.keepCurrency.equals(chcAmount.getSelectedItem()))
                    chcAmount.removeItemAt(chcAmount.getSelectedIndex());
                if (addCurrency.trim().length() != 0 && !addCurrency.equals(chcAmount.getSelectedItem())) {
                    chcAmount.addItem(addCurrency);
                } // if ...                
                break;
            // Two entries: selects the remembered previous currency and removes it. If it is not
            // in the list, setSelectedItem leaves the selection as it was, so the item at that
            // index is the one removed.
            case 2 :
                chcAmount.setSelectedItem(this.keepCurrency);
                chcAmount.removeItemAt(chcAmount.getSelectedIndex());
                break;
        } // switch()        
        // After the switch, the new value of the combo that changed is appended, and the field
        // takes that value as the new previous currency. Blank values are skipped. For example,
        // with [USD, EUR] and the buy side changed from USD to GBP, USD is removed and GBP
        // appended, giving [EUR, GBP].
        if(keepCurrency.trim().length() != 0) {
            chcAmount.addItem(keepCurrency);
            this.keepCurrency = keepCurrency;
        } // if(keepCurrency.trim().length() != 0)        
        // Clears the selection so the user has to choose the amount currency again after every
        // pair change.
        chcAmount.setSelectedIndex(-1);
    } // updateCurrencyAmountList()

    /**
     * This method updates the list of Currencies in the Amount Combo-box with CurrencyPair value
     * as per where cursor is currently pointing at CurrencyPair
     *
     * @param boolean isChange : value of current combo-box at ClientBuy or ClientSell
     */
    protected void updateCurrencyAmountList(boolean isChange) {
        if(isChange)
            updateCurrencyAmountList(chcClientBuys.getSelectedItem().toString(),chcClientSells.getSelectedItem().toString());
        else
            updateCurrencyAmountList(chcClientSells.getSelectedItem().toString(),chcClientBuys.getSelectedItem().toString());
    } // updateCurrencyAmountList()

    /**
     * This method updates the amount choices combo-box when Client Buys destination combo box changes in status
     * @param e : Item Event
     */
    protected void chcClientBuys_itemStateChanged(ItemEvent e) {
        onItemChanged(true);
        fireItemStateChanged(e);
    } // chcClientBuys_itemStateChanged()

    /**
     * This method updates the amount choices combo-box when Client Sells destination combo box changes in status
     * @param e : Item Event
     */
    protected void chcClientSells_itemStateChanged(ItemEvent e) {
        onItemChanged(false);
        fireItemStateChanged(e);
    } // chcClientSells_itemStateChanged()
    
	/**
	 * Every change to either currency first marks the pair as not allowed in the data model; it is
	 * set back to allowed only when refreshValueDate accepts the pair. Either currency blank
	 * leaves the deal choice disabled with the status line cleared. Buy equal to sell shows the
	 * invalid-pair image and the status message.
	 */
	void onItemChanged(boolean ctll) {
		ctlr.getInitDataModel().setPairAllow(false);
		if (!isSellBuyEmpty()) {
			if (!BySameAsSell()) {
				updateCurrencyAmountList(ctll);
				// A rejected pair restores the blank radio labels. A valid pair appends currency 8
				// from the data model to the radio labels and, for FORWARD and SWAP, selects it as
				// the amount currency.
				if (!refreshValueDate()) {
					setLabelText("   ");
					setImageVisible(true);
					setEnabledDealChoice(false);
				} // if ...
				else {
					ctlr.getInitDataModel().setPairAllow(true);
					// Passes currency 8 to setLabelText as the text appended to the deal choice
					// labels.
					setLabelText(ctlr.getInitDataModel().getCurrency(8));
					selectMajor();
                    //Enables DealChoice
					setEnabledDealChoice(true);
				} // else ...
			} // if ...
			else {
				updateCurrencyAmountList(ctll);
				setImageVisible(true);
				Session.showStatusMsg("Invalid currency pair.");
                //Disables DealChoice
				setEnabledDealChoice(false);				
			} // else ...
		} // if ...
		else {
			setLabelText("   ");
            // Clears the status message when the Buy or Sell selection is empty
            Session.showStatusMsg("");
            //Disables DealChoice
			setEnabledDealChoice(false);
		} // else ...
	} // onItemChanged()
	
    private void setEnabledDealChoice(boolean isEnabled) {
        if(chbClientSells.isEnabled() != isEnabled)
            chbClientSells.setEnabled(isEnabled);
        if(chbClientBuys.isEnabled() != isEnabled)
            chbClientBuys.setEnabled(isEnabled);
        if(chbTwoWay.isEnabled() != isEnabled)
			chbTwoWay.setEnabled(isEnabled);
        if(txcAmount.isEnabled() != isEnabled)
            txcAmount.setEnabled(isEnabled);
        // The amount currency combo is switched only for SPOT; for FORWARD and SWAP it stays
        // disabled, as set by disablechcAmount. This test is case-sensitive, unlike the
        // equalsIgnoreCase tests used elsewhere.
        if(chcAmount.isEnabled() != isEnabled && strTransType.equals("SPOT"))
            chcAmount.setEnabled(isEnabled);
	} // setEnabledDealChoice()
    
    private void selectMajor() {
        if(strTransType.equalsIgnoreCase("FORWARD") || strTransType.equalsIgnoreCase("SWAP"))
            chcAmount.setSelectedItem(ctlr.getInitDataModel().getCurrency(8));
	} // selectMajor()

	/**
	 * Records the buy value as the previous currency before the user changes it;
	 * updateCurrencyAmountList depends on this to remove the old entry.
	 */
	void chcClientBuys_focusGained(FocusEvent e) {
		if (chcClientBuys.getSelectedIndex() != -1)
			keepCurrency = chcClientBuys.getSelectedItem().toString();
	} // chcClientBuys_focusGained()

	void chcClientSells_focusGained(FocusEvent e) {
		if (chcClientSells.getSelectedIndex() != -1)
			keepCurrency = chcClientSells.getSelectedItem().toString();
	} // chcClientSells_focusGained()

	void txcAmount_focusGained(FocusEvent e) {
		ForexUtils.setNoDecimals(false, txcAmount, chcAmount, ctlr.getInitDataModel());
	} // txcAmount_focusGained()

	void chcAmount_itemStateChanged(ItemEvent e) {
		ForexUtils.setNoDecimals(true, txcAmount, chcAmount, ctlr.getInitDataModel());
	} // chcAmount_itemStateChanged()

    /**
     * For SWAP the labels are inverted (this button reads "Client buys and sells"), so the
     * bid/offer code is the opposite of a plain deal: "B" for SWAP, "O" otherwise.
     * chbClientBuys_actionPerformed mirrors this.
     */
    void chbClientSells_actionPerformed(ActionEvent e) {
        if(strTransType.equals("SWAP"))
            ctlr.getInitDataModel().setBidOffer("B");
        else
            ctlr.getInitDataModel().setBidOffer("O");
        fireActionEvent(e);
	} // chbClientSells_actionPerformed()
    
	void chbClientBuys_actionPerformed(ActionEvent e) {
		if (strTransType.equals("SWAP"))
			ctlr.getInitDataModel().setBidOffer("O");
		else
			ctlr.getInitDataModel().setBidOffer("B");            
        fireActionEvent(e);
	} // chbClientBuys_actionPerformed()
    
	void chbTwoWay_actionPerformed(ActionEvent e) {
		ctlr.getInitDataModel().setBidOffer("T");
        fireActionEvent(e);
	} // chbTwoWay_actionPerformed()
    
    /**
     * This method updates the controller's Trade object Panels info as per the entries in this panel
     * Tasks implemented in this method
     *   1. Create a  CurrencyPair object from the currencies held in the data model
     *   2. Sets CurrencyPair object in the Trade object
     *   3. Creates a Money object from currency and its amount from the panel fields
     *   4. Sets the Money object in the Trade object
     *   5. In the current object set the status of quoteType and dealType
     *
     */
    
    public void updateController() {
		// Reads currencies 8 and 9 from the data model, not from the combos, to build the pair.
		// The amount text must parse as a double and chcAmount must have a selection, otherwise
		// this throws; validatePanel is expected to have passed first.
		Trade tc = ctlr.getTrade(0);        
		tc.setCurrencyPair(ForexUtils.makeCurrencyPair(ctlr.getInitDataModel().getCurrency(8), 
		ctlr.getInitDataModel().getNoDecimals(ctlr.getInitDataModel().getCurrency(8)), ctlr.getInitDataModel().getCurrency(9),
                ctlr.getInitDataModel().getNoDecimals(ctlr.getInitDataModel().getCurrency(9))));                        
		tc.setBalance(new Money(Double.valueOf(txcAmount.getText()).doubleValue(), 
		ForexUtils.makeCurrency(chcAmount.getSelectedItem().toString(), 
        ctlr.getInitDataModel().getNoDecimals(chcAmount.getSelectedItem().toString()))));                
		// Only two-way sets a quote type; the buy and sell choices set only the deal type. With no
		// radio selected, the deal type is left unchanged.
		if (chbTwoWay.isSelected()) {
			tc.setDealType(DealType.TWOWAY);
			tc.setQuoteType(QuoteType.TWOWAY);
		} // if (chbTwoWay.isSelected() ...
		else if (chbClientBuys.isSelected()) {
			tc.setDealType(DealType.BID);
		} // else if (chbClientBuys.isSelected() ...
		else if (chbClientSells.isSelected()) {
			tc.setDealType(DealType.OFFER);
		} // else if (chbClientSells.isSelected() ...
    } // updateController()

    /**
     * This method updates the panel information from the current status of the Trade object Panels
     */
	public void refreshPanel() {
		Trade tc = ctlr.getTrade(0);
		// Two-way visibility follows the data model's two-way flag each time the panel is
		// refreshed.
		if (ctlr.getInitDataModel().getTwoWay())
			setTwoWayVisible(true);
		else
			setTwoWayVisible(false);
        
		setCurrencyPair();
        
		// The quote type being null decides whether a radio is selected, but the selection itself
		// follows the deal type.
		if (tc.getQuoteType() == null)
			setSelectQuoteType(false);
		else
			setSelectQuoteType(tc.getDealType());
        
		ForexUtils.setCurrencyAmount(tc, txcAmount, chcAmount);
		disablechcAmount();

		if (!isSellBuyEmpty())
			refreshValueDate();
		// Marks the panel as set up, so later pair changes are validated and reported.
		if (!boolInstantiated)
			boolInstantiated = true;
    } // refreshPanel()
    
    /**
     * This method updates the Panel's CurrencyPair info from the current CurrencyPair info in the Trade object Panel
     */
	private void setCurrencyPair() {
		Trade tc = ctlr.getTrade(0);

		// A trade with no pair clears both combos and the amount list. If the combos already hold
		// the trade's two currencies in either order, they are left untouched.
		if (tc.getCurrencyPair() == null) {
			chcClientBuys.setSelectedIndex(-1);
			chcClientSells.setSelectedIndex(-1);
			ForexUtils.removeItems(chcAmount);
		} // if (tc.getCurrencyPair() == null) {
		else if (!isCurrencyPairInTrade()) {
			chcClientBuys.setSelectedItem(tc.getCurrencyPair().getPrimaryCurrency().toString());
			chcClientSells.setSelectedItem(tc.getCurrencyPair().getSecondaryCurrency().toString());                
            
			ForexUtils.removeItems(chcAmount);                
			chcAmount.addItem(tc.getCurrencyPair().getPrimaryCurrency().toString());
			chcAmount.addItem(tc.getCurrencyPair().getSecondaryCurrency().toString());                
		} // else if (!isCurrencyPairInTrade()) {
    } // setCurrencyPair()

	/**
	 * True when each currency of the trade pair appears on one side or the other; a swapped order
	 * still counts as a match. Both combos need a selection, otherwise toString throws on null.
	 */
	private boolean isCurrencyPairInTrade() {
		Trade tc = ctlr.getTrade(0);                
		String tcPrimaryCur, tcSecondaryCur;
		tcPrimaryCur = tc.getCurrencyPair().getPrimaryCurrency().toString();
		tcSecondaryCur = tc.getCurrencyPair().getSecondaryCurrency().toString();
		if (!(chcClientBuys.getSelectedItem().toString().equals(tcPrimaryCur) || 
		chcClientSells.getSelectedItem().toString().equals(tcPrimaryCur)) || 
		!(chcClientBuys.getSelectedItem().toString().equals(tcSecondaryCur) ||               
            chcClientSells.getSelectedItem().toString().equals(tcSecondaryCur))) {
			return false;    
		} // if ...
		return true;
	} // isCurrencyPairInTrade()
    
    /**
     * This method set the status of QuoteType Radio-buttons
     *
     * @param boolean wantToSet : Whether button need to be set or left without being set
     */
	private void setSelectQuoteType(boolean wantToSet) {
		if (!wantToSet)
			chgDealChoice.setSelected(null, true);
	} // setSelectQuoteType()

    /**
     * This method sets the and activates the Deal Choice Radio-button provided in
     * the object parameter as per the transaction type
     *
     * @param DealType link : The deal type set in the Trade object Panels
     */        
    private void setSelectQuoteType(DealType link) {
        setSelectQuoteType(false);
        if (link.equals(DealType.TWOWAY)) {
            chbTwoWay.setSelected(true);
            chbTwoWay_actionPerformed(new ActionEvent(chbTwoWay,ActionEvent.ACTION_PERFORMED,"Two Way"));
        } // if(link.equals(DealType.TWOWAY)) {            
        else if(link.equals(DealType.BID)) {
            if(strTransType.equalsIgnoreCase("SWAP")) {
                chbClientSells.setSelected(true);
                chbClientSells_actionPerformed(new ActionEvent(chbClientSells,ActionEvent.ACTION_PERFORMED,"Client Sells"));
            } // if(strTransType.equalsIgnoreCase("SWAP")) {                        
            else {
                chbClientBuys.setSelected(true);                            
                chbClientBuys_actionPerformed(new ActionEvent(chbClientBuys,ActionEvent.ACTION_PERFORMED,"Client Buys"));
            } // else ...
        } // else if(link.equals(DealType.BID)) {
        else if(link.equals(DealType.OFFER)) {
            if(strTransType.equalsIgnoreCase("SWAP")) {
                chbClientBuys.setSelected(true);                            
                chbClientBuys_actionPerformed(new ActionEvent(chbClientBuys,ActionEvent.ACTION_PERFORMED,"Client Buys"));
            } // if(strTransType.equalsIgnoreCase("SWAP")) {                        
            else {
                chbClientSells.setSelected(true);
                chbClientSells_actionPerformed(new ActionEvent(chbClientSells,ActionEvent.ACTION_PERFORMED,"Client Sells"));
            } // else ...
        } // else if(link.equals(DealType.OFFER)) {
    } // setSelectQuoteType()

    /**
     * This method sets the Two way Radio-button's Visibility as per the boolean status provided in the parameter
     *
     * @param boolean check : whether Visibility status is turned of or not
     */
    private void setTwoWayVisible(boolean check) {
        if(chbTwoWay.isVisible() != check)
            chbTwoWay.setVisible(check);
    } // setTwoWayVisible()

    /**
     * This method retrieves the lists of available currencies as per the specific transaction type
     * and adds them to the Client Buys and Client Sells combo-boxes
     */
    public void retrievePanel() {
        Vector vectClientBuys = new Vector();
        Vector vectClientSells = new Vector();
        if(strTransType.equalsIgnoreCase("SPOT")) {
            vectClientBuys = ctlr.getInitDataModel().getCurrencyList(1);
            vectClientSells = ctlr.getInitDataModel().getCurrencyList(1);
        }  else if(strTransType.equalsIgnoreCase("FORWARD")) {
            vectClientBuys = ctlr.getInitDataModel().getCurrencyList(2);
            vectClientSells = ctlr.getInitDataModel().getCurrencyList(2);
        } else if(strTransType.equalsIgnoreCase("SWAP")) {
            vectClientBuys = ctlr.getInitDataModel().getCurrencyList(3);
            vectClientSells = ctlr.getInitDataModel().getCurrencyList(3);
        } // if(strTransType.equalsIgnoreCase("SPOT")) { ... }
        chcClientBuys.addItem(vectClientBuys);
        chcClientSells.addItem(vectClientSells);
    } // retrievePanel()

    /**
     * Order of checks: the required selections, then pair validity, then the deal choice, then the
     * amount against the minimum for the amount currency. Only the last check can return true. The
     * pair is looked up before the index check, so valueRequired must pass first to avoid a null
     * selection.
     */
    public boolean validatePanel() {
        boolean toReturn = false;
        if(valueRequired())
            return toReturn;
        boolean blnNull = false;
        if(strTransType.equals("SPOT")) {
            blnNull = ctlr.getInitDataModel().isPairAllowSpot(chcClientBuys.getSelectedItem().toString(), chcClientSells.getSelectedItem().toString());
        } // if(strTransType.equals("SPOT")) {            
        else {
            blnNull = ctlr.getInitDataModel().isPairAllow(chcClientBuys.getSelectedItem().toString(), chcClientSells.getSelectedItem().toString());        
        } // else ...

        if(chcClientBuys.getSelectedIndex() == -1 || chcClientSells.getSelectedIndex() == -1 ||
           !blnNull) {
			chcClientBuys.requestFocus();
			MessageBox.error(this,"Invalid Currency pair. Please, re-enter.");
        } else if(!chbClientBuys.isSelected() && !chbClientSells.isSelected() && !chbTwoWay.isSelected()) {
            chbClientSells.requestFocus();
            MessageBox.error(this,"Please select Deal Choice.");
        } else if(ForexUtils.validateAmount(txcAmount, ctlr.getInitDataModel().getMinAmount(chcAmount.getSelectedItem().toString())))
            toReturn = true;
        return toReturn;
    } // validatePanel()

    /**
     * This method checks whether all the defining Combo-boxes are free of empty selections or not
     *
     * @return boolean status false if selection are non-empty else true
     */
    public boolean valueRequired() {
        // Checks in the order amount currency, sell, buy, and stops at the first that fails. The
        // result is true when a value is missing.
        boolean toReturn = false;
        toReturn = !ForexUtils.isItemSelected(chcAmount,"Please select currency");
        if(!toReturn)
            toReturn = !ForexUtils.isItemSelected(chcClientSells,"Please select currency");
        if(!toReturn)
            toReturn = !ForexUtils.isItemSelected(chcClientBuys,"Please select currency");
        return toReturn;
    } // valueRequired()

    /**
     * This method checks that current Currency-Pair in ClientBuys and ClientSells combo boxes is of valid type or not
     * and as per result shows the invalid currency pair status message or clears it
     */
	public boolean refreshValueDate() {
		boolean toReturn = false;
		if (!boolInstantiated) {
			setImageVisible(false);
			Session.showStatusMsg("");
		} // if ...
		else {
			boolean blnPair = false;
			if (strTransType.equals("SPOT")) {
				blnPair = ctlr.getInitDataModel().isPairAllowSpot(chcClientBuys.
						getSelectedItem().toString(), chcClientSells.
						getSelectedItem().toString());
			} // if(strTransType.equals("SPOT")) {            
			else {
				blnPair = ctlr.getInitDataModel().isPairAllow(chcClientBuys.
						getSelectedItem().toString(), chcClientSells.
						getSelectedItem().toString());
			} // else ...

			if (blnPair) {
				Session.showStatusMsg("");
				setImageVisible(false);
				toReturn = true;
			} // if ...
			else {
				Session.showStatusMsg("Invalid currency pair.");
			} // else ...
		} // else ...
		return toReturn;
	} // refreshValueDate()

    /**
     * This method checks if the Combo-boxes are empty or not displaying any choices
     *
     * @return boolean status true of Combo-boxes are empty else false.
     */
    protected boolean isSellBuyEmpty() {
        // Both an unselected index and a blank item count as empty.
        if(chcClientBuys.getSelectedIndex() == -1 || chcClientSells.getSelectedIndex() == -1)
            return true;
        else if(chcClientBuys.getSelectedItem().toString().trim().length() == 0 ||
                chcClientSells.getSelectedItem().toString().trim().length() == 0)
            return true;
        return false;
    } // isSellBuyEmpty()

    /**
     * This method set current values in source and destination currency combos with the values
     * of ClientBuy and ClientSell Strings provided in the parameter
     *
     * @param String clientBuy : selected Client Buy Choices
     * @param String clientSell : selected Client Sell Choices
     */
    public void setSelectedCurrencyPair(String clientBuy, String clientSell) {
        chcClientBuys.setSelectedItem(clientBuy);
        chcClientSells.setSelectedItem(clientSell);
    } // setSelectedCurrencyPair()

    /**
     * This method sets the Deal Choice Radio-button to be selected as per Deal Type provided in the parameter
     *
     * @param boolean param : boolean as per which selection of Deal choice is decided
     */
    public void setIsClientBuys(boolean param) {
        if(param)
            setSelectQuoteType(DealType.BID);
        else
            setSelectQuoteType(DealType.OFFER);
    } // setIsClientBuys()

    /**
     * This method checks whether the current selected Client Buy Combo-box valueis same as the Currency Amount value
     *
     * @return boolean status dependent on condition satisfaction
     */
    public boolean isClientBuy() {
        // The buy combo must have a selection, because equals is called on it.
        if(chcClientBuys.getSelectedItem().equals(chcAmount.getSelectedItem()))
            return true;
        return false;
    } // isClientBuy()

    /**
     * This method checks whether applicant current selection of Client Buys and Client Sells are same or not
     * ( given both combo-boxes are non-empty )
     *
     * @return boolean status of the above check
     */
    protected boolean BySameAsSell() {
        if(!isSellBuyEmpty() && chcClientBuys.getSelectedItem().equals(chcClientSells.getSelectedItem()))
            return true;
        return false;
    } // BySameAsSell()

    /**
     * This method activates or deactivates the visibility of the image of CurrencyPair Cross
     *
     * @param boolean status whether image go to be made visible or not
     */
     protected void setImageVisible(boolean status) {
        // Acts only on a real change of visibility. A repaint is needed only when hiding, so the
        // space the panel used is cleared.
        if(bvpInvalidCurr.isVisible() != status) {
            bvpInvalidCurr.setVisible(status);
            doLayout();
            bvpInvalidCurr.doLayout();
            if(!status)
                repaint();
        } // if(bvpInvalidCurr.isVisible() != status) {            
    } // setImageVisible()

    /**
     * This method disables the Currency Amount Combo-box for FORWARD and SWAP transactions
     */

    public void disablechcAmount() {
        if(strTransType.equalsIgnoreCase("FORWARD") || strTransType.equalsIgnoreCase("SWAP"))
            chcAmount.setEnabled(false);
    } // disablechcAmount()

    /**
     * Event handling
     */
    public synchronized void addItemListener(ItemListener l) {
    	itemListener = AWTEventMulticaster.add(itemListener, l);
    } // addItemListener()

    public synchronized void removeItemListener(ItemListener l) {
    	itemListener = AWTEventMulticaster.remove(itemListener, l);
    } // removeItemListener()

    /**
     * Forwards the combos' item events unchanged to listeners registered on this panel.
     */
    protected void fireItemStateChanged(ItemEvent e) {
    	if (itemListener != null)
    		itemListener.itemStateChanged(e);
    } // fireItemStateChanged()

	public synchronized void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	} // addActionListener()

	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	} // removeActionListener()

	protected void fireActionEvent(ActionEvent e) {
		if (actionListener != null)
			actionListener.actionPerformed(e);
	} // fireActionEvent()

    /*
     * Returns the entered amount
     */
    public double getAmount() {
        return ForexUtils.getAmount(txcAmount);
    } // getAmount()

    public String getSelectedCurrency() {
        // Returns three spaces when no amount currency is selected, never null.
        String strValue = "   ";
        if(chcAmount.getSelectedIndex() != -1)
            strValue = chcAmount.getSelectedItem().toString();
        return strValue;
    } // getSelectedCurrency()
} // class FXDealChoice
