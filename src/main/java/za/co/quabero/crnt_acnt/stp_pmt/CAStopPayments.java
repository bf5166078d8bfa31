/*
 * Builds the stop-payments screen: a heading, an Action box with Add and Enquiry radio buttons, a
 * west card panel that swaps between the general payment-type panel pt and the cheque-book panel
 * ptC, and a central card panel holding the Add, Enquiry and Display work panels. The work panels
 * are created on first use and registered by name with cardLayout1. The Display panel is dropped
 * whenever Add or Enquiry is chosen and is rebuilt on the next display. Switching records the
 * action, payment type, current payment panel and work panel in the shared StopPaymentState SPS,
 * which also enables controls and fires state changes to its listeners.
 */
package za.co.quabero.crnt_acnt.stp_pmt;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

public class CAStopPayments extends SBPanel
{
    /**
     * Each flag turns false once its work panel has been created and added to the central card
     * panel, so showAddCard and showEnquiryCard build each panel only once.
     */
    private boolean initAdd = true, initEnq = true;
    /**
     * Returned by getReleaseLevel; no shown code changes it from 0.
     */
    private int iReleaseLevel = 0;
    SBXYLayout xYLayout1 = new SBXYLayout();

	SBPanel pnlBase = new SBPanel();
    SBBevelPanel bvpStopPayCards = new SBBevelPanel();
    CardLayout cardLayout1 = new CardLayout();
   
    CAStopPayAdd bvpAdd = new CAStopPayAdd(this);
    /**
     * The enquiry panel stays null until showEnquiryCard first runs. The display panel is null
     * whenever an Add or Enquiry choice has removed it, which makes showDispCard build a fresh
     * one.
     */
    CAStopPayEnq bvpEnq;
    CAStopPayDisp bvpDisp;
   
    
    String strAccountNo = new String();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBLabel lblHD = new SBLabel();
    SBGroupBox grpAction = new SBGroupBox();
    GridLayout gridLayout1 = new GridLayout();
    SBButtonGroup cbxGrpAction = new SBButtonGroup();
    public SBRadioButton rbnAdd = new SBRadioButton();
    public SBRadioButton rbnEnq = new SBRadioButton();
    

    // Southwest panel & its layout
    SBPanel pnlPaymentCard = new SBPanel();
    CardLayout cLayout =  new CardLayout();
    PaymentType pt = new PaymentType(this);
    PTChqBook ptC = new PTChqBook(this);

    
    // Shared State Change Monitor
    StopPaymentState SPS = new StopPaymentState(this);
    
    /**
		Default constructor
	 */
	private CAStopPayments()
	{
		super();
		try
		{
		 	// Setup failures are printed and swallowed, so the constructor still returns a panel
		 	// built only as far as jbInit got.
		 	jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

    
	public CAStopPayments(JFrame frm)
	{
		this();
		// parentFrame is inherited from SBPanel and is set only after jbInit has already run
		// through the private constructor.
		parentFrame		= frm;
	}

	/**
		Initialize components & define events for the same
	 */
	public void jbInit() throws Exception 
	{
		setBorder(BorderFactory.createEtchedBorder());

	   	// Shared State Changer
    	SPS.setPaymentPanel(pt);	  	   
    	pnlBase.setForeground(new Color(0, 0, 127));
		pnlBase.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        bvpStopPayCards.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
        lblHD.setFont(new java.awt.Font("Helvetica", Font.BOLD, 16));
        lblHD.setText("      Stop Payments - Add      ");
		grpAction.setLabel("Action");
        gridLayout1.setRows(2);
		// Add is selected before its listener is attached, so this initial selection runs no Add
		// handler.
		rbnAdd.setSelected(true);
		rbnAdd.setLabel("Add");
		rbnAdd.requestFocus();
		rbnAdd.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				rbnAdd_itemStateChanged(e);
			}
		});
		rbnEnq.setLabel("Enquiry");
		rbnEnq.addItemListener(new java.awt.event.ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				rbnEnq_itemStateChanged(e);
			}
		});

		// Layout and panel containment tree
		this.setLayout(new BorderLayout());
		pnlBase.setLayout(new BorderLayout());
		pnlPaymentCard.setLayout(cLayout);		// card layout for the payments choice
		// pt is added first, so it is the card shown initially and the one previous() returns to
		// from ptC.
		pnlPaymentCard.add("pt",pt);		// card layout for the payments choice
		pnlPaymentCard.add("ptC",ptC);		// card layout for the payments choice
		cLayout.addLayoutComponent(pt, "pt");
		cLayout.addLayoutComponent(ptC, "ptC");

		// Top Panel - containing Heading
		JPanel pnlHD = new JPanel();
		pnlHD.setLayout(new BoxLayout(pnlHD, BoxLayout.Y_AXIS));
		
		JPanel pnlHolderHD = new JPanel();
		pnlHolderHD.add(lblHD);
		pnlHD.add(pnlHolderHD);

		
		// West Panel & its Layout - containing all others
		JPanel pnlSW = new JPanel();
		pnlSW.setLayout(new BoxLayout(pnlSW, BoxLayout.Y_AXIS));
		pnlSW.add(grpAction);
   		grpAction.setLayout(xYLayout2);   		
   		grpAction.add(rbnAdd,   	new SBXYConstraints(7, 1, -1, -1));
   		grpAction.add(rbnEnq,    new SBXYConstraints(7, 45, -1, -1));      
   		pnlSW.add(pnlPaymentCard);
		
		// Center Panel
		JPanel pnlCentral = new JPanel();
		pnlCentral.setLayout(new BoxLayout(pnlCentral, BoxLayout.X_AXIS));
		
		
		pnlCentral.add(bvpStopPayCards);

		// Grouping makes Add and Enquiry exclusive, so picking one deselects the other. Each item
		// listener therefore also sees deselection events, which the handlers filter with
		// isSelected.
		cbxGrpAction.add(rbnEnq);
		cbxGrpAction.add(rbnAdd);

		bvpStopPayCards.setLayout(cardLayout1);

		pnlBase.add(pnlHD,		BorderLayout.PAGE_START);
		pnlBase.add(pnlSW,		BorderLayout.WEST);
		pnlBase.add(pnlCentral,	BorderLayout.CENTER);
		

		// Finally, assemble all panels in the base panel
		this.add(pnlBase);
		
		
		// Start in Add mode: select Add, show the pt card, align pt's radio buttons with the
		// payment type already held in SPS, then build and show the Add work panel.
		rbnAdd.setSelected(true);
		cLayout.show(pnlPaymentCard, "pt");
		synchronizeItems();

  		
		showAddCard();
		// This runs last so that every panel built above, including the newly created Add panel,
		// gets the white background.
		setAllComponentsToWhiteBg(this);
	}

	
	/**
	 * Recurses depth-first into each nested container and paints panels, group boxes, radio
	 * buttons and check boxes white. The container passed in is not itself recoloured, and other
	 * component kinds keep their background.
	 */
	private void setAllComponentsToWhiteBg(Container cont) {
        Component[] components = cont.getComponents();
        for (Component component : components) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component);
            }
            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) {    
            	component.setBackground(Color.WHITE);
            }
        }
	}

	/**
		Card layout showing method for Enquiry
	 */

	void showEnquiryCard(){
		// The enquiry panel is built and registered under "bvpEnq" only on the first call; later
		// calls reuse it.
		if(initEnq){
		    bvpEnq = new CAStopPayEnq(this);
		    bvpStopPayCards.add(bvpEnq,"bvpEnq");
   			initEnq=false;
		}
		
        // Shared State Changer: Handle the MAINS - Enquiry
		SPS.setWorkPanel(bvpEnq);

		bvpEnq.changeState();
        cardLayout1.show(bvpStopPayCards,"bvpEnq");
	    if (SPS.getPaymentPanel() instanceof PaymentType)	{
	        // Shared State Changer: On The Power Panel - enable all except Multiple single Cheques
	    	SPS.enable(((PaymentType) SPS.getPaymentPanel()).getGroupBoxPT());
	    	// If Multiple Cheques was chosen, the selection moves to Single Cheque before that
	    	// option is disabled, so Enquiry never keeps a disabled choice selected.
	    	if (pt.getMultiSingleChq().isSelected()) pt.getSingleChq().setSelected(true);
	    	pt.getMultiSingleChq().setEnabled(false);
	    }
	}
	

	/**
		Card layout showing method for Add
	 */
	void showAddCard(){
		if(initAdd) {
		    bvpAdd = new CAStopPayAdd(this);
		    bvpStopPayCards.add(bvpAdd,"bvpAdd");
   			initAdd=false;
		}		
		
        // Shared State Changer: Handle the MAINS
  		SPS.setWorkPanel(bvpAdd);

  		// Eliminating the "All" payment type in Add
	    if (SPS.getPaymentType() == SPS.ALL) {
	    	// Both SPS and the pt radio button move to single cheque. For example, coming from an
	    	// Enquiry for All, Add starts on Single Cheque.
	    	SPS.setPaymentType(SPS.SINGLE_CHQ_STATE);
	    	pt.getSingleChq().setSelected(true);
	    }

	    bvpAdd.changeState();
  		cardLayout1.show(bvpStopPayCards,"bvpAdd");
	    if (SPS.getPaymentPanel() instanceof PaymentType)	{
	        // Shared State Changer: On The Power Panel
	    	SPS.enable(((PaymentType) SPS.getPaymentPanel()).getGroupBoxPT());	        
	    	// All is disabled after the group box is passed to SPS.enable, which leaves All
	    	// unavailable in Add.
	    	pt.getAll().setEnabled(false);
	    }
	}

	/**
		Card layout showing method for Display
	 */

	void showDispCard(){
		// A fresh display panel is built whenever bvpDisp is null, which the Add and Enquiry
		// handlers arrange by removing and nulling it.
		if(bvpDisp == null) {
			bvpDisp = new CAStopPayDisp(this);
			bvpStopPayCards.add(bvpDisp,"bvpDisp");
	    }
		// On error the method returns before the work panel, card or payment-type controls change.
		// The failed panel stays in the card panel and in bvpDisp, so the next call reuses it
		// rather than building a new one.
		if(bvpDisp.isError()){
			return;
		}	
        // Shared State Changer: Handle the MAINS
		SPS.setWorkPanel(bvpDisp);
		bvpDisp.changeState();
        cardLayout1.show(bvpStopPayCards,"bvpDisp");
	    if (SPS.getPaymentPanel() instanceof PaymentType)	{
	        // Shared State Changer: On The Power Panel
	    	SPS.disable(((PaymentType) SPS.getPaymentPanel()).getGroupBoxPT());
	    }
	}

	
	
	/**
		Return Release Level
	 */
	public int getReleaseLevel()
	{
		return iReleaseLevel;
	}

	
	/**
	 *  Export State Manager Object
	 */
	public StopPaymentState getState()
	{
		return SPS;
	}


	/**
		Radio button : Add - Action Listener
	 */
	void rbnAdd_itemStateChanged(ItemEvent e)
	{
		// The listener fires on both selection and deselection; only selection is handled.
		if(rbnAdd.isSelected() == true) {	
			// Dropping the display panel means the next showDispCard builds a new one.
			if (bvpDisp != null) bvpStopPayCards.remove(bvpDisp);
			bvpDisp = null;
        	// Shared State Changer & Syncronizor
			setHeading("      Stop Payments - Add      ");
			pt.getAll().setEnabled(false);
            // showAddCard runs only when the action actually changes, so reselecting Add while
            // already in Add does not redo the card setup.
            if (SPS.getActionState() != SPS.ACTION_ADD) {
            	SPS.setActionState(SPS.ACTION_ADD);
            	showAddCard();
			}
			// If the cheque-book card is showing, this flips back to pt first, because the cast on
			// the next line needs SPS to hold a PaymentType.
			if (!(SPS.getPaymentPanel() instanceof PaymentType)) showPT();
			((PaymentType) SPS.getPaymentPanel()).getSingleChq().setSelected(true);
	   	}
	}

	/**
		Radio button : Enquiry - Action Listener
	 */
	void rbnEnq_itemStateChanged(ItemEvent e)
	{
		if(rbnEnq.isSelected() == true) showEnquiry();
	}

    /**
     * Unlike Add, Enquiry is set up again on every call, even when already in Enquiry. All is
     * enabled because only Enquiry offers it.
     */
    public void showEnquiry(){
			if (bvpDisp != null) bvpStopPayCards.remove(bvpDisp);
			bvpDisp = null;
        	// Shared State Changer & Syncronizor
        	setHeading("Stop Payments - Enquiry");
        	pt.getAll().setEnabled(true);
       		SPS.setActionState(SPS.ACTION_ENQ);		
			if (!(SPS.getPaymentPanel() instanceof PaymentType)) showPT();
			showEnquiryCard();
			// The white background is repeated here because the enquiry panel may have just been
			// created.
			setAllComponentsToWhiteBg(this);
    }
		
	
    public void setHeading(String head) {
		lblHD.setText(head);
    }

	public String getHeading() {
		return lblHD.getText();
    }

    
    public void showPT()
    {
        // This assumes ptC is the visible card, because with two cards previous() from pt would
        // wrap round to ptC. The radio buttons are resynchronised before SPS is pointed back at
        // pt.
        cLayout.previous(pnlPaymentCard);
        synchronizeItems();
        SPS.setPaymentPanel(pt);
    }

    
    public void showPTC()
    {
    	// Leaves any multiple-cheque view in the Add panel before switching to the cheque-book
    	// card.
    	if(bvpAdd.selectedMultipleCheques) bvpAdd.hideMultipleChequeView();
		pnlPaymentCard.setVisible(false);
    	// next() from pt flips to ptC, and making ptC visible triggers its componentShown reset of
    	// selections.
    	cLayout.next(pnlPaymentCard);
   		pnlPaymentCard.setVisible(true);
     	// All is offered on the cheque-book card only outside Add, matching the rule on pt.
     	if (SPS.getActionState() == SPS.ACTION_ADD) ptC.getAll().setEnabled(false);
		else ptC.getAll().setEnabled(true);
        SPS.setPaymentPanel(ptC);
    }

 
    // Force central Panel State Synchronizor
    void synchronizeItems()
    {
    	// Moves the radio buttons to match the shared payment type. ALL selects "All" only
    	// outside Add, where that option does not exist.
    	switch (SPS.getPaymentType()) {
    		// Each known type selects its own radio button in pt, for example CHQ_RANGE_STATE
    		// selects Range of Cheques. An unlisted value falls to default and leaves the
    		// selection as it was.
    		case StopPaymentState.SINGLE_CHQ_STATE       : pt.getSingleChq().setSelected(true);
    													  break;															
    		case StopPaymentState.CHQ_RANGE_STATE    : pt.getRangeChq().setSelected(true);
    													  break;
    		case StopPaymentState.CHQ_BOOK_STATE : pt.getChqBook().setSelected(true);
    													  break;
    		case StopPaymentState.DEBIT_ORDER_STATE      : pt.getDO().setSelected(true);
      													  break;
    		case StopPaymentState.ALL              : if (SPS.getActionState() != SPS.ACTION_ADD)
    																			pt.getAll().setSelected(true);
													      break;
    		case StopPaymentState.MULTIPLE_SINGLE_CHQ_STATE : pt.getMultiSingleChq().setSelected(true);
													      break;
    		default :
    	}
    	switch (SPS.getActionState()) {
    		case StopPaymentState.ACTION_ADD            :
    		break;
    		case StopPaymentState.ACTION_ENQ        :
    		break;
    		case StopPaymentState.ACTION_DISPLAY_DETAIL :
    		break;
    		case StopPaymentState.ACTION_RELEASE        :
    		break;
    		default :
    	}
        // Shared State Changer
        SPS.enableAll();
        // Listeners are notified only after the radio selection and enableAll, so they observe the
        // synchronised state.
        SPS.fireStateChanged();
    }

}
