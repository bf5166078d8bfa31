/*
 * Swing panel for entering a new forex deal of the kind named by the transaction-type string
 * (spot, forward or swap), built from sub-panels that a factory and constructors make for that
 * type, all sharing one controller. Submit validates each sub-panel and a few cross-field rules,
 * pushes the entries into the controller, rewraps the trades as typed spot or forward trades and
 * posts the click to the controller. The controller then drives initPanel and deInitPanel with
 * state numbers 1 to 4 (logged as new, dealer, timed and final), which swap busy, timeout and
 * final views in and out over the form. The transactionInProgress flag is raised on submit and
 * cleared only when state 1 or 4 is entered.
 */
package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.FXDealManagement.FXFinalView;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.ExecType;
import za.co.quabero.forex.components.trade.ForwardTrade;
import za.co.quabero.forex.components.trade.SpotTrade;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.TransactionType;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.FXUtil;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.control.VerifyTextField;

public class FXNewDeal extends SBPanel implements FXDealPanelInterface {
	
	private static final long serialVersionUID = 1L;
	
	protected String strTransType;
    
    /**
     * For "SPOT" the deal-type panel is disabled and the buy/sell direction is applied as well as
     * the pair; every other type only receives the pair and isClientBuys is ignored. The
     * comparison is case-sensitive, so only exactly "SPOT" takes the first branch.
     */
    public void setSelectedCurrencyInfo(String baseCurrency, String quoteCurrency, boolean isClientBuys)
    {
    	if(strTransType.equals("SPOT"))
    	{
    		grbDealType.enablePanel(false);
    		grbDealChoice.setSelectedCurrencyPair(baseCurrency,quoteCurrency);
    		grbDealChoice.setIsClientBuys(isClientBuys);
 
    	}
    	else
    	{
    		grbDealChoice.setSelectedCurrencyPair(baseCurrency,quoteCurrency);
    	}
    }
    
	/**
	 * The controller and every sub-panel must exist before jbInit runs, because jbInit lays them
	 * out and adds listeners to them; each sub-panel gets the same controller so they all read and
	 * write one deal. If jbInit throws, the trace is printed and the panel is left partly built.
	 */
	public FXNewDeal(String transType) {
        strTransType = transType;
        initDataModel = new FXInitDataModel();
        ctlr = new ForexNewDealCtlr(this);
        // The data model is attached to the controller before any sub-panel is built, so it is
        // already in place for them.
        ctlr.setInitDataModel(initDataModel);
        bvpTitle = new FXTxnNewTitlePanel(strTransType);
        grbDealChoice = FXDealFactory.createDealChoice(strTransType, ctlr);
        grbDealType = FXDealFactory.createDealType(strTransType, ctlr); 
        grbBankDetails = new FXBankDetails(strTransType, ctlr);
        grbTradeOption = new FXTradeOption(strTransType, ctlr);
        pnlTimeout = new FXTxnNewTimeout(ctlr);
        pnlFinal = new FXFinalView(ctlr);
        
        try {
           
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
		
	/**
	 * Field initializers run before the constructor body, so these components already exist when
	 * jbInit uses them.
	 */
	XYLayout xYLNewTxn = new XYLayout();
	
	// control panels
	SBBusyPanel pnlBusy = new SBBusyPanel();
	
	/**
	 * Created in the constructor rather than here because it needs the controller.
	 */
	FXTxnNewTimeout pnlTimeout;
	
	FXFinalView pnlFinal;
    
    SBGroupBox grbDetail = new SBGroupBox();
    XYLayout xYLDetail = new XYLayout();

    private FXCtlrInterface ctlr = null;
	private FXInitDataModel initDataModel = null;
	
	private FXDealChoice grbDealChoice;
	private FXTxnNewTitlePanel bvpTitle;
	private FXDealType grbDealType;
	private FXBankDetails grbBankDetails;
	private FXTradeOption grbTradeOption;

	
	SBPanel bvpButtons = new SBPanel();
    SBPanel bvpClientReference = new SBPanel();
    SBLabel lblClientReference = new SBLabel();
    VerifyTextField txfClientReference = new VerifyTextField();
	SBAccessButton btnSubmit = new SBAccessButton();
	SBButton btnDefer = new SBButton();
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    /**
     * True from a passing submit until initPanel enters state 1 or 4; read through
     * isTransactionInProgress.
     */
    private boolean	transactionInProgress = false;
	
	/**
	 * Builds a BorderLayout with the title, deal sub-panels and client reference stacked
	 * vertically at the top and the button row at the bottom.
	 */
	private void jbInit() throws Exception {
        grbDetail.setLayout(xYLDetail);
        // control panels
        pnlBusy.setVisible(false);
		pnlBusy.setLabel("Processing in Progress");
		pnlBusy.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                pnlBusy_actionPerformed(e);
            }
                
        });
		pnlTimeout.setVisible(false);
		pnlFinal.setVisible(false);
        pnlTimeout.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                pnlTimeout_actionPerformed(e);
            }
                
        });
        pnlFinal.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                pnlFinal_actionPerformed(e);
            }
                
        });
        // The access token depends on the transaction type, so it must be set after strTransType
        // is assigned in the constructor.
        ForexUtils.setAccessTokenOnSubmit(btnSubmit, strTransType);
        btnSubmit.setActionCommand("btnSubmit");
        btnSubmit.setText("Submit");    
        btnSubmit.setDefaultCapable(false);
        btnSubmit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnSubmit_actionPerformed(e);
            }
                
        });
        
       
        btnDefer.setActionCommand("btnDefer");
        btnDefer.setVisible(false);
        btnDefer.setText("Defer");
        grbDetail.setLabel("");
        bvpButtons.setLayout(xYLayout1);
        bvpButtons.setMaximumSize(new Dimension(496, 32));
        bvpClientReference.setLayout(xYLayout2);
        bvpClientReference.setMaximumSize(new Dimension(764, 27));
        lblClientReference.setText("Client Reference");

        this.setLayout(new BorderLayout());
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        JPanel titlePanel = new JPanel();
        //title panel
        titlePanel.add(bvpTitle);
        
        //add client reference
        bvpClientReference.add(lblClientReference, new XYConstraints(30, 3, -1, -1));
        // Allows only letters, digits, dots and spaces in the client reference, including an empty
        // value.
        txfClientReference.setRegExp("[0-9a-zA-Z. ]*");
        bvpClientReference.add(txfClientReference, new XYConstraints(140, 3, 612, 20));

        //grb panel
        JPanel grbPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        //xy layout to place 4 components in 2X2 fashion.
        JPanel grbPanelWithXYLayout = new JPanel(new XYLayout());
        // The four deal sub-panels form a 2x2 grid: choice and type in the upper row at y 40,
        // trade option and bank details in the lower row at y 315.
        grbPanelWithXYLayout.add(grbDealChoice, new XYConstraints(20, 40, 367, 270));
        grbPanelWithXYLayout.add(grbDealType, new XYConstraints(397, 40, 367, 270));
        grbPanelWithXYLayout.add(grbTradeOption, new XYConstraints(20, 315, 367, 80));
        grbPanelWithXYLayout.add(grbBankDetails, new XYConstraints(397, 315, 367, 80));
        // The timeout and final panels share one rectangle that covers the lower row, so initPanel
        // hides trade option, bank details and client reference before showing either of them.
        grbPanelWithXYLayout.add(pnlTimeout, new XYConstraints(10, 310, 764, 139));
        grbPanelWithXYLayout.add(pnlFinal, new XYConstraints(10, 310, 764, 139));
        grbPanel.add(grbPanelWithXYLayout);
        //add title and grb sub panel
        mainPanel.add(titlePanel);
        mainPanel.add(grbPanel);
        //add client reference panel
        mainPanel.add(bvpClientReference, new XYConstraints(0, 410, 784, 27));
        
        //button panel
        JPanel buttonLeftAlignPanel = new JPanel(); //used for right align
        
        
        JPanel buttonRightAlignPanel = new JPanel(); //empty filler for the centre
       
        JPanel buttonPanel = new JPanel();
      
        buttonLeftAlignPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.setLayout(new XYLayout());
       
        // Submit and the hidden Defer button sit side by side at the right end of the button row.
        bvpButtons.add(btnSubmit, new XYConstraints(684, 1, 90, 20));
        bvpButtons.add(btnDefer, new XYConstraints(584, 1, 90, 20));
       
        buttonPanel.add(bvpButtons, new XYConstraints(0, 443, 784, 31));        
        // The busy panel has the same bounds as the button row; deInitPanel for state 1 hides the
        // buttons so the two are not seen together.
        buttonPanel.add(pnlBusy, new XYConstraints(0, 443, 784, 31));
        buttonLeftAlignPanel.add(buttonPanel);
               
        
        this.add(mainPanel, BorderLayout.PAGE_START);
        this.add(buttonRightAlignPanel, BorderLayout.CENTER);
        this.add(buttonLeftAlignPanel, BorderLayout.PAGE_END);
        
        // Runs after every component has been added so the recursion reaches all of them;
        // listeners are added afterwards because they do not affect colouring.
        setAllComponentsToWhiteBg(this);
        
        //deal choice listener
        grbDealChoice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                grbDealChoice_actionPerformed(e);
            }
        });
        
        grbDealChoice.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                grbDealChoice_itemStateChanged(e);
            }
        });
     } 
	
	/**
	 * Copies each sub-panel's entries into the controller's deal; btnSubmit calls this only after
	 * validatePanel passes.
	 */
	public void updateController() {
		grbDealChoice.updateController();
		grbBankDetails.updateController();
		grbTradeOption.updateController();
		grbDealType.updateController();
        clientReferenceUpdateController();
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure, so the user sees one problem at a
	 * time, starting with the deal choice panel.
	 */
	public boolean validatePanel() {
		
		if (!grbDealChoice.validatePanel()){
			return false;
		}
		
		if (!grbDealType.validatePanel()){
			return false;
		}
		
		if (!grbBankDetails.validatePanel()){
			return false;
		}
		
		if (!grbTradeOption.validatePanel()){
			return false;
		}
        
        //check for ZAR based auto delivery for Forwards
		if (strTransType.equalsIgnoreCase("FORWARD") && 
				(grbDealType.getClientAutoDeliv() != null)) {
			// Example: a forward with auto delivery "Y" where the client buys USD and sells EUR
			// shows the message and fails; buying USD against ZAR passes.
			String cltBuy = grbDealChoice.chcClientBuys.getSelectedItem().toString();
			String cltSell = grbDealChoice.chcClientSells.getSelectedItem().toString();
			if (grbDealType.getClientAutoDeliv().equals("Y")) 
				if (!(cltBuy.equals("ZAR") || (cltSell.equals("ZAR")))) {
	                    MessageBox.information(this,"Auto Delivery is currently available only for ZAR based deals.");
	                    return false;
				}
		}
        
        //for TC check denomination for client buys
        if (grbDealType.isInstrumentTCForClientBuy()) {
			if(!ForexUtils.validateInstrumentCurrency(grbDealChoice.getSelectedCurrency(), ctlr.getInitDataModel())) 
				return false;
			if(!ForexUtils.isCorrectDenominationForTC(grbDealChoice.getAmount(),
					ctlr.getInitDataModel().getDenomination("TC", grbDealChoice.getSelectedCurrency()))) 
				return false;
		}
        
       //validate system availability
        if(!ForexUtils.validateSystemAvailable(ctlr.getInitDataModel())){
			return false;
		}
        //validate trading desk
        if(!ForexUtils.validateTradingDesk(ctlr.getInitDataModel())){
			return false;
		}
        //validate  client reference
		if(!ForexUtils.validateTextFieldWithSpecialChar(txfClientReference, lblClientReference.getText(), this)){
			return false;
		}
		return true;
	}
    
    /**
     * Recurses depth first through every nested container; only JPanel and SBGroupBox instances
     * are turned white, so other components keep their own backgrounds.
     */
    private void setAllComponentsToWhiteBg(Container c) {
        Component[] comps = c.getComponents();
        for (Component comp : comps) {
            if (comp instanceof Container) {
                setAllComponentsToWhiteBg((Container)comp);
            }  
            if (comp instanceof JPanel || comp instanceof SBGroupBox)
                comp.setBackground(Color.WHITE);
			
        }//for
    }
	
	/**
	 * Panels are enabled and made visible before the sub-panels reload their data, so each refresh
	 * runs on an active panel.
	 */
	public void refreshPanel() {
		//enable first, then refresh the data:
		enablePanels(true);
        setPanelsVisible(true);
        
		grbDealChoice.refreshPanel();
		grbDealType.refreshPanel();
		grbBankDetails.refreshPanel();
		grbTradeOption.refreshPanel();
        clientReferenceRefreshPanel();
		
	}

    /**
     * Only a nonblank reference is written, trimmed; a blank field leaves whatever reference trade
     * 0 already holds.
     */
    void clientReferenceUpdateController() {
        if (txfClientReference.getText().trim().length() != 0) {
            ctlr.getTrade(0).setClientReference(txfClientReference.getText().trim());
        }
    }
    
    /**
     * A null reference is shown as an empty field.
     */
    void clientReferenceRefreshPanel() {
        if (ctlr.getTrade(0).getClientReference() == null) 
            txfClientReference.setText("");
        else
            txfClientReference.setText(ctlr.getTrade(0).getClientReference());
    }
    
    void clientReferenceEnable(boolean flag) {
        bvpClientReference.enableComponents(flag, bvpClientReference);
    }

	public void setButton(boolean state) {
	}

	/**
	 * An offer selects the client-buys option and a bid selects client-sells; setSelected is only
	 * called when that option is not already selected.
	 */
	public void setBidOfferSelection(boolean isOffer) {
		if(isOffer){
			if(!grbDealChoice.chbClientBuys.isSelected()){
				grbDealChoice.chbClientBuys.setSelected(true);
			}
		}
		else{
			if(!grbDealChoice.chbClientSells.isSelected()){
				grbDealChoice.chbClientSells.setSelected(true);
			}
		}
		
	}

	/**
	 * The button is disabled before validation and re-enabled only on failure; on success
	 * enablePanels(false) keeps it disabled.
	 */
	void btnSubmit_actionPerformed(ActionEvent e) {
        btnSubmit.setEnabled(false);
		if (!validatePanel())
       {
			btnSubmit.setEnabled(true);
			return;
		}
		// Entries must reach the controller before setUpTrade, which copies trade 0 as entered.
		updateController();
		enablePanels(false);
		setUpTrade();
		System.out.println("transactionInProgress = true");
		// Raised before the event is posted, so it is already true while the controller handles
		// the submit.
		transactionInProgress = true;
		
		ClientAgentManager.log("Id = "+ ctlr.getTransaction().getTransactionId()+ " FXNewDeal.btnSubmit_actionPerformed just before sending an event to the controler");
		
		ctlr.postEvent(e);
	}
	
	public FXCtlrInterface getController() {
		return ctlr;
	}
	
	
	/*
	 * Copies operator limit, dealing desk, run date and auto delivery onto the transaction and 
	 * replaces the trades with their spot/forward typed versions.
	 */
	private void setUpTrade() {
		// Read before the replacements below, so it is the trade as filled in by updateController.
		Trade trade = ctlr.getTrade(0);
		
		/*
		 * Adding 'Operator Limit', 'Dealing Desk', 'Operator Limit Currency' and 'Run Date' to the transaction object 
		 * from the init data model
		 */
		ctlr.getTransaction().setOperatorLimit(ctlr.getInitDataModel().getOperatorLimit());
		ctlr.getTransaction().setDealingDesk(ctlr.getInitDataModel().getDesk());
		// The limit currency is always ZAR, whatever currencies the deal uses.
		ctlr.getTransaction().setOperatorLimitCurrency("ZAR");
		// The run date text from the init data is trimmed before parsing.
		ctlr.getTransaction().setRunDate(FXUtil.dateFromString(ctlr.getInitDataModel().getRunDate().trim()));		
		
		// Auto delivery is stored for every transaction type, and may be null when the deal-type
		// panel has no value.
		ctlr.getTransaction().setAutoDelivery(grbDealType.getClientAutoDeliv());	
		
		// SPOT and FORWARD replace only trade 0; SWAP replaces both legs, choosing spot or forward
		// by each leg's own exec type and marking it as a swap. Any other type leaves the trades
		// unchanged.
		if (strTransType.equalsIgnoreCase("SPOT")) {
			SpotTrade trd = new SpotTrade(trade);
			ctlr.setTrade(0, trd);
		} else if (strTransType.equalsIgnoreCase("FORWARD")) {
			ForwardTrade trd = new ForwardTrade(trade);
			ctlr.setTrade(0, trd);
		} else if (strTransType.equalsIgnoreCase("SWAP")) {
			if (trade.getExecType().equals(ExecType.SPOT)) {
				SpotTrade trd = new SpotTrade(trade);
				trd.setTransactionType(TransactionType.SWAP);
				ctlr.setTrade(0, trd);
			} else {
				ForwardTrade trd = new ForwardTrade(trade);
				trd.setTransactionType(TransactionType.SWAP);
				ctlr.setTrade(0, trd);
			}
			// The second leg is read from the controller at index 1, so a swap needs two trades
			// there.
			Trade trd2 = ctlr.getTrade(1);
			if (trd2.getExecType().equals(ExecType.SPOT)) {
				SpotTrade trd = new SpotTrade(trd2);
				trd.setTransactionType(TransactionType.SWAP);
				ctlr.setTrade(1, trd);
			} else {
				ForwardTrade trd = new ForwardTrade(trd2);
				trd.setTransactionType(TransactionType.SWAP);
				ctlr.setTrade(1, trd);
			}
		}
	}

	void pnlBusy_actionPerformed(ActionEvent e) {
        ctlr.postEvent(e);
	}

	/**
	 * Before forwarding the click, the matching side is selected in the deal choice panel.
	 * Example: accepting the bid on a spot or forward selects client-buys, while on a swap it
	 * selects client-sells; accepting the offer does the opposite.
	 */
	void pnlTimeout_actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals("btnAcceptBid")) {
			if(strTransType.equalsIgnoreCase("SWAP")){
				setBidOfferSelection(false);
			}
			else{
				setBidOfferSelection(true);
			}
		}
		else if (e.getActionCommand().equals("btnAcceptOffer")) {
			if(strTransType.equalsIgnoreCase("SWAP")){
				setBidOfferSelection(true);
			}
			else{
				setBidOfferSelection(false);
			}
		}
        // Posted for every command, including ones not matched above.
        ctlr.postEvent(e);
        
	}
    
    void pnlFinal_actionPerformed(ActionEvent e) {
    	System.out.println("Final Action performed");
        ctlr.postEvent(e);
    }

    /**
     * Choosing two-way forces a quoted trade, locks pre-accepted and quoted choice and disables
     * the instrument; otherwise, when either one-way option is selected, those controls are
     * restored.
     */
    void grbDealChoice_actionPerformed(ActionEvent e) {
        if (e.getSource().equals(grbDealChoice.chbTwoWay)) {
            // Unselecting two-way does nothing here; the controls change again only when a one-way
            // option fires an event.
            if (grbDealChoice.chbTwoWay.isSelected()) {
                grbTradeOption.setQuoted(true);
                grbTradeOption.enablePreAcceptedQuoted(false);
                grbDealType.enableInstrument(false);
                grbDealType.enableSettlBank(true);
                grbDealType.enableDealType(false,true);
                
            }
        }
        else if (grbDealChoice.chbClientBuys.isSelected() || grbDealChoice.chbClientSells.isSelected()) {
            grbTradeOption.enablePreAcceptedQuoted(true);
            grbDealType.enableDealType(true,false);
            grbDealType.enableInstrument(true);
            grbDealType.enableSettlBank(true);
        }
     }

    /**
     * A change of currency in either list re-evaluates the pre-accepted and quoted option and
     * stops the deal-type refresh.
     */
    void grbDealChoice_itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(grbDealChoice.chcClientBuys) || e.getSource().equals(grbDealChoice.chcClientSells)) {
            grbDealType.disableRefresh();
            grbTradeOption.enablePreAcceptedQuoted();
        }
     }
	
	/**
	 * disablechcAmount and enableIBT run after the general enable or disable, so those controls
	 * get their own state whatever the value is.
	 */
	private void enablePanels(boolean value) {
		// enable/disable different panels
		grbDealType.enablePanel(value);
		grbDealChoice.enableComponents(value, grbDealChoice);
		grbDealChoice.disablechcAmount();
		grbTradeOption.enableComponents(value, grbTradeOption);
		grbBankDetails.enableComponents(value, grbBankDetails);
		grbBankDetails.enableIBT();		
        clientReferenceEnable(value);
		btnSubmit.setEnabled(value);
		
	}
	
	/**
	 * Each component is toggled only when its visibility differs from the value requested.
	 */
	public void setPanelsVisible(boolean value) {
        if (grbTradeOption.isVisible() != value) grbTradeOption.setVisible(value);
        if (grbBankDetails.isVisible() != value) grbBankDetails.setVisible(value);
        if (bvpClientReference.isVisible() != value) bvpClientReference.setVisible(value);
    }
    
	@Override
	public void deInitPanel(int state) {
		if (state == 1) {
			ClientAgentManager.log("Id = "+ ctlr.getTransaction().getTransactionId()+ " FXNewDeal.deInitPanel for STATE_NEW");
			//button panel
            bvpButtons.nextFocus();
            // Hiding the button row leaves its rectangle to the busy panel that shares those
            // bounds.
            bvpButtons.setVisible(false);
			this.doLayout();
            pnlBusy.setLabel("Processing in Progress");
		}
		else if (state == 2) {
			ClientAgentManager.log("Id = "+ ctlr.getTransaction().getTransactionId()+ " FXNewDeal.deInitPanel for STATE_DEALER");
			pnlBusy.nextFocus();
			pnlBusy.reset();
			this.doLayout();
        }
		else if (state == 3) {
			ClientAgentManager.log("Id = "+ ctlr.getTransaction().getTransactionId()+ " FXNewDeal.deInitPanel for STATE_TIMED");
			// The timer is stopped before reset, so the quote countdown ends when the timed state
			// is left.
			pnlTimeout.stopTimer();
			pnlTimeout.nextFocus();
			pnlTimeout.reset();
			setPanelsVisible(true);
            this.doLayout();
            // After a timed quote is left the busy panel shows "Awaiting New Quote" in place of
            // the default label.
            pnlBusy.setLabel("Awaiting New Quote");
		}
		else if (state == 4) {
			ClientAgentManager.log("Id = "+ ctlr.getTransaction().getTransactionId()+ " FXNewDeal.deInitPanel for STATE_FINAL");
			pnlFinal.nextFocus();
			setPanelsVisible(true);
            this.doLayout();            
		}
       
        this.revalidate();
        this.repaint();
	}

	@Override
	public void initPanel(int state) {
        ForexUtils.forceRefresh();
		if (state == 1) {
			ClientAgentManager.log("Id = "+ ctlr.getTransaction().getTransactionId()+ " FXNewDeal.initPanel for STATE_NEW");
			//button panel
            bvpButtons.setVisible(true);
			this.doLayout();
            pnlBusy.setLabel("Processing in Progress");
			// State 1 reloads the form from the controller and clears transactionInProgress so a
			// new deal can be entered.
			refreshPanel();
			grbDealChoice.requestFocus();
			System.out.println("transactionInProgress = false");
			transactionInProgress = false;
		}
		else if (state == 2) {
			ClientAgentManager.log("Id = "+ ctlr.getTransaction().getTransactionId()+ " FXNewDeal.initPanel for STATE_DEALER");
			setPanelsVisible(true);
			pnlBusy.start();
			this.doLayout();
        }
		else if (state == 3) {
			ClientAgentManager.log("Id = "+ ctlr.getTransaction().getTransactionId()+ " FXNewDeal.initPanel for STATE_TIMED");
			// Only trade 0 is used to decide whether the timeout panel shows two-way choices, also
			// for swaps.
			Trade trd = ctlr.getTrade(0);
			// The lower row and client reference are hidden so the timeout panel can show in their
			// place.
			setPanelsVisible(false);
			pnlTimeout.setAllButtons(true);
			pnlTimeout.start();
			this.doLayout();
			
			if(trd.getDealType().equals(DealType.TWOWAY)){
				pnlTimeout.setTwoWay(true);
			} else {
				pnlTimeout.setTwoWay(false);
			}
            pnlTimeout.updateTxn();
		}
		else if (state == 4) {
			ClientAgentManager.log("Id = "+ ctlr.getTransaction().getTransactionId()+ " FXNewDeal.initPanel for STATE_FINAL");
			// The final view takes the same area as the timeout panel, so the lower row is hidden
			// first.
			setPanelsVisible(false);
			pnlFinal.start();
			pnlFinal.updateView();
			this.doLayout();
			System.out.println("transactionInProgress = false");
			transactionInProgress = false;
           
		}
       
        ForexUtils.forceRefresh();
	}	
	
	@Override
	public SBPanel getView() {
		return this;
	}
    
    public void showView() {
    	// The controller is asked to restart with 1.
    	ctlr.restart(1);
    }

	public boolean isTransactionInProgress() {
		return transactionInProgress;
	}

	public SBBusyPanel getPnlBusy() {
		return pnlBusy;
	}	
	
	public void setClientAutoDeliv(String clientAutoDeliv){
		grbDealType.setClientAutoDeliv(clientAutoDeliv);
	}	
	
	/**
	 * Does nothing when neither the busy panel nor the timeout panel is visible.
	 */
	public void cancelDeal() {
		// If the busy panel is showing, simulate a pnlBusy "Cancel Deal" button click.
		// Else if post quote/timed, simulate a pnlTimeout "Reject" button click.
		if (pnlBusy.isVisible())
			pnlBusy_actionPerformed(new ActionEvent (pnlBusy.btnCancelDeal, ActionEvent.ACTION_PERFORMED ,"btnCancelDeal"));
		else if (pnlTimeout.isVisible())
			pnlTimeout.btnReject_actionPerformed(new ActionEvent (pnlTimeout.btnReject, ActionEvent.ACTION_PERFORMED ,"btnReject"));
			
	}	
}
