/*
 * Builds the selection screen for offshore payments, where the user either starts a new payment or
 * searches existing ones. The Create and View radio buttons enable or clear the criteria fields,
 * and OK then either hands control to the owner's create screen or runs getSelectedPayments. That
 * method copies the fields into the str* fields, validates them, and sends either a single-deal
 * request (buildParmsSingle) or a multi-payment query (buildParmsMultiple) through the ORB client.
 * Query results go into the owner's tdsPayments model, and a background DataLoader thread may be
 * started on the same query. The status combo's listener keeps strStatus holding the code for the
 * chosen description.
 */
package za.co.quabero.icm_fnds_trnsfr.offshore_payments;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_util.DataLoader;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.ICMStatus;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

public class ICMPaymentsOffshoreSelection extends SBPanel  {
     /**
      * Parent screen that supplies the currency table and the tdsPayments model, and that displays
      * the create and details screens this panel opens.
      */
     private ICMPaymentsOffshore owner;
     
     // layout variables
     XYLayout mainXYLayout   = new XYLayout(800,474);
     FlowLayout	flowLayout1       = new FlowLayout();
     XYLayout xYLayout1        = new XYLayout();
     SBPanel pnlTop            = new SBPanel();
     JPanel topPanel      	   = new JPanel();
     JPanel paymentPanel       = new JPanel();
     
     /**
      * The loader and its thread are kept across searches so that a new multi-payment query can
      * stop the loader started by the previous one.
      */
     private Thread dataLoaderThread;
     private DataLoader dataLoader;
     /**
      * Passed through unchanged to every owner display call.
      */
     int			functionType;
     /**
      * Snapshot of the criteria taken by getSelectedPayments and read by buildParmsMultiple, both
      * for the first request and for the DataLoader's parameter table.
      */
     String strValueDate;
	 String strDealNo;
	 String strAmount; 
	 String strStatusCode;
	 String strCurrency;
	 /**
	  * Status code kept current by chcStatus_itemStateChanged; getSelectedPayments copies it into
	  * strStatusCode.
	  */
	 String strStatus = " ";
	 
	/**
	 * The Create choice is gated by an access token set in jbInit; if that leaves it disabled,
	 * View is selected instead.
	 */
	SBAccessRadioButton chbCreate = new SBAccessRadioButton ("Create Payment",true);
	SBRadioButton chbView = new SBRadioButton ("View Payment", false);

	ButtonGroup btngInitial = new ButtonGroup();
	
	// layout components        
	SBLabel lblFunctionType = new SBLabel();
	SBButton btnHelp        = new SBButton("Help"); 
	SBButton btnOK          = new SBButton("OK");
	SBGroupBox grbSelectionC = new SBGroupBox ("Selection Criteria");

	SBLabel lblOr 			= new SBLabel();
	SBLabel lblAndOr1 		= new SBLabel();
	SBLabel lblAndOr2 		= new SBLabel();
	SBLabel lblAndOr3 		= new SBLabel();	
	SBLabel lblValueDate 	= new SBLabel();
	SBLabel lblDealNo 		= new SBLabel();
	SBLabel lblStatus 		= new SBLabel();
	SBLabel lblAmount 		= new SBLabel();
	SBLabel lblCurrency     = new SBLabel();

    VerifyDateField txtValueDate  = new VerifyDateField();
	VerifyTextField txtDealNo = new VerifyTextField();
	VerifyAmountField txtAmount = new VerifyAmountField();
	SBComboBox chcStatus = new SBComboBox();
	SBComboBox chcCurrency = new SBComboBox();	
	
	Column colCurrency = new Column();
	SBConstantsAccess sbConstantsAccess = new SBConstantsAccess();
	/**
	 * True while loadStatus fills the status combo, so item events fired during filling skip the
	 * description-to-code lookup.
	 */
	boolean loadingStatus = true;

  //Constructor
  public ICMPaymentsOffshoreSelection(ICMPaymentsOffshore owner, int functionType) {

    // Any exception during set-up is only printed, so the panel may be left partly built.
    try {
      this.owner = owner;
      this.functionType = functionType;
      // owner must be assigned before jbInit, because loadCurrency reads the currency table from
      // it.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  // Component initialization
  public void jbInit() throws Exception{
//Layout Manager
	setLayout(new BorderLayout());
//Object Code
	lblFunctionType.setText("Offshore Payments - Selection");
	// loadCurrency replaces the chcCurrency field with a new combo, so it has to run before
	// addToGroupBox, setContextHelp and selectionCriteria use that field.
	loadCurrency();
    // Five rows: deal number and value date, then amount, status, currency, and an empty filler
    // row.
    grbSelectionC.setLayout(new GridLayout(5,1));
    lblFunctionType.setFont(new Font("Arial", Font.BOLD, 14));
    lblValueDate.setText("Value Date");
    lblStatus.setText("Payment Status");
    lblCurrency.setText("Finance Currency");
    lblAmount.setText("Finance Amount");
    lblDealNo.setText("Tran Number            ");
    lblOr.setFont(new Font("Arial", Font.PLAIN, 12));
    lblOr.setText("            or");
    lblAndOr1.setFont(new Font("Arial", Font.PLAIN, 12));
    lblAndOr1.setText("and/or");
    lblAndOr2.setFont(new Font("Arial", Font.PLAIN, 12));
    lblAndOr2.setText("and/or");
    lblAndOr3.setFont(new Font("Arial", Font.PLAIN, 12));
    lblAndOr3.setText("and/or");
    // Limits the deal number to six numeric characters, the same width checked by
    // Validation.checkNumeric and sent as DEAL-NUMBER.
    txtDealNo.setNumeric(true);
	txtDealNo.setMaxLength(6);
	txtAmount.setMaxLength(20);
	txtAmount.setRegExp("0-9.");
	txtAmount.setHorizontalAlignment(SwingConstants.RIGHT); 
	btnOK.setEnabled(true);
	btnHelp.setEnabled(true);
	colCurrency.setCaption("colCurrencyCode");
	colCurrency.setColumnName("Currency");
	colCurrency.setDataType(com.borland.dx.dataset.Variant.STRING);
	colCurrency.setEditable(false);        
	
	btngInitial.add(chbCreate);
	btngInitial.add(chbView);
	
	addToGroupBox();
	
	btnOK.addActionListener(new ActionListener() { 
		public void actionPerformed(ActionEvent e) { 
			btnOK_actionPerformed(e);
		}
	});

	// Only the SELECTED change of each radio button is acted on, so the deselect event of the
	// other button in the group is ignored.
	chbCreate.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent evt) {
			chbCreate_itemStateChanged(evt);
		}
	});

	chbView.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent evt) {
			chbView_itemStateChanged(evt);
		}
	});

	// This listener is registered before loadStatus runs, which is why loadingStatus is still true
	// at this point and is cleared only after filling.
	chcStatus.addItemListener(new ItemListener() {
		public void itemStateChanged(ItemEvent evt) {
			chcStatus_itemStateChanged(evt);
		}
	});
	
	btnHelp.addActionListener(new ActionListener() { 
		public void actionPerformed(ActionEvent e) { 
			btnHelp_actionPerformed(e);
		}
	});
    
	setContextHelp();            					
    loadStatus();
	loadingStatus = false;
	// The token is applied after the criteria are disabled, and the enabled state it leaves
	// decides which radio button starts selected; selecting it fires the listeners above.
	chbCreate.setAccessToken(new AccessToken("IFUNIPAYOFFSADD"));

	grbSelectionC.setEnabled(false);
	txtDealNo.setEnabled(false);
	lblDealNo.setEnabled(false);
	selectionCriteria(false);
	
	if(chbCreate.isEnabled()){
		chbCreate.setSelected(true);
	} else {
		chbView.setSelected(true);
	}
	
   	grbSelectionC.setPreferredSize(new Dimension(830, 300));
   	
   	topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
	JPanel panelTemp = new JPanel();
	panelTemp.add(lblFunctionType);
	topPanel.add(panelTemp);
	topPanel.add(Box.createVerticalStrut(30));
	// Places the radio buttons between the title and the lower strut; addToMain also adds the OK
	// and Help bar to the bottom of this panel.
	addToMain();
	topPanel.add(Box.createVerticalStrut(10));
	JPanel panelTemp2 = new JPanel();
	panelTemp2.add(grbSelectionC);
	add(topPanel, BorderLayout.PAGE_START);
	add(panelTemp2, BorderLayout.CENTER);
	
	// Runs last so that every panel and group box added above is reached.
	setAllComponentsToWhiteBg(this);
  }
  
  /**
   * Recurses into each child container before colouring it, so nested panels at any depth get a
   * white background; only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances are
   * recoloured.
   */
  private void setAllComponentsToWhiteBg(Container c) {
        for (Component comp : c.getComponents())
        {
        	if(comp instanceof Container){
        		setAllComponentsToWhiteBg((Container) comp);
        	}
        	if (comp instanceof JPanel || 
                comp instanceof SBGroupBox || comp instanceof SBRadioButton ||  comp instanceof SBCheckBox){
				comp.setBackground(Color.WHITE);
			}
        }
  }
  
	/**
	 * Stacks Create above View with a 35-pixel gap and right-aligns OK and Help at the bottom edge
	 * of this panel.
	 */
	protected void addToMain() {
		JPanel panelTemp1 = new JPanel();	
		panelTemp1.setLayout(new BoxLayout(panelTemp1, BoxLayout.Y_AXIS));
		Dimension size = new Dimension(200, 20);
		chbCreate.setPreferredSize(size);
		panelTemp1.add(chbCreate);
		panelTemp1.add(Box.createVerticalStrut(35));
		panelTemp1.add(chbView);
		JPanel panelTemp2 = new JPanel(); 
		panelTemp2.add(panelTemp1);
		topPanel.add(panelTemp2);

		JPanel panelTemp3 = new JPanel();
		panelTemp3.setLayout(new FlowLayout(FlowLayout.TRAILING));
		panelTemp3.add(btnOK);
		panelTemp3.add(btnHelp);
		add(panelTemp3, BorderLayout.PAGE_END);	
	}
	
	 /**
	  * Fills grbSelectionC row by row; rows two to four start with an empty panel in the left
	  * cell, so amount, status and currency line up under the value date in the right column.
	  */
	 protected void addToGroupBox() {
         JPanel panelTemp4 = new JPanel(new GridLayout(1, 2));
         JPanel panelTemp5 = new JPanel(new FlowLayout());
         JPanel panel = new JPanel(new GridLayout(1, 1));
         JPanel panelTemp6 = new JPanel(new BorderLayout());

         // Deal number, with its "or" label, is the left half of the first row because it replaces
         // all the other criteria.
         panelTemp6.add(lblDealNo, BorderLayout.WEST);
         txtDealNo.setPreferredSize(new Dimension(200, 18));
         panelTemp6.add(txtDealNo, BorderLayout.CENTER);
         panelTemp6.add(lblOr, BorderLayout.EAST);
       
         panel.add(panelTemp6);
        
         panelTemp5.add(panel);
         panelTemp4.add(panelTemp5);
        
         JPanel panelTemp7 = new JPanel(new FlowLayout());
         JPanel panelTemp8 = new JPanel(new GridLayout(2, 2));

         panelTemp8.add(lblValueDate);
         txtValueDate.setPreferredSize(new Dimension(200, 18));
         panelTemp8.add(txtValueDate);
         panelTemp8.add(lblAndOr1);
         panelTemp7.add(panelTemp8);
         panelTemp4.add(panelTemp7);

         grbSelectionC.add(panelTemp4);
        
         JPanel panelTemp9 = new JPanel(new GridLayout(1, 2));
 		 panelTemp9.add(new JPanel(new FlowLayout()));
         JPanel panelTemp10 = new JPanel(new FlowLayout());
         JPanel panelTemp11 = new JPanel(new GridLayout(2, 2));

         panelTemp11.add(lblAmount);
         txtAmount.setPreferredSize(new Dimension(200, 18));
         panelTemp11.add(txtAmount);
         panelTemp11.add(lblAndOr2);
         panelTemp10.add(panelTemp11);
         panelTemp9.add(panelTemp10);
         grbSelectionC.add(panelTemp9);
        
         JPanel panelTemp12 = new JPanel(new GridLayout(1, 2));
		 panelTemp12.add(new JPanel(new FlowLayout()));
         JPanel panelTemp13 = new JPanel(new FlowLayout());
         JPanel panelTemp14 = new JPanel(new GridLayout(2, 2));

         panelTemp14.add(lblStatus);
         chcStatus.setPreferredSize(new Dimension(200, 18));
         panelTemp14.add(chcStatus);
         panelTemp14.add(lblAndOr3);
         panelTemp13.add(panelTemp14);
         panelTemp12.add(panelTemp13);
         grbSelectionC.add(panelTemp12);
        
         JPanel panelTemp15 = new JPanel(new GridLayout(1, 2));
		 panelTemp15.add(new JPanel(new FlowLayout()));
         JPanel panelTemp16 = new JPanel(new FlowLayout());
         JPanel panelTemp17 = new JPanel(new GridLayout(1, 2));

         panelTemp17.add(lblCurrency);
         chcCurrency.setPreferredSize(new Dimension(200, 18));
         panelTemp17.add(chcCurrency);
         panelTemp16.add(panelTemp17);
         panelTemp15.add(panelTemp16);
         grbSelectionC.add(panelTemp15);
         
         JPanel panelTemp18 = new JPanel(new GridLayout(1, 2));
 		 panelTemp18.add(new JPanel(new FlowLayout()));
 		 panelTemp18.add(new JPanel(new FlowLayout()));
 		 grbSelectionC.add(panelTemp18);
	}
  
  
    // Layout control listeners
	
    void chbView_itemStateChanged(ItemEvent e) {
		// Opens every criterion, including the deal number that selectionCriteria does not handle.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			grbSelectionC.setEnabled(true);
			selectionCriteria(true);
			txtDealNo.setEnabled(true);
			lblDealNo.setEnabled(true);
		}
    }

    /**
     * Clears and disables the criteria, including the deal number, so a switch back to View starts
     * from empty fields.
     */
    void chbCreate_itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			grbSelectionC.setEnabled(false);
			selectionCriteria(false);
			txtDealNo.setEnabled(false);
			txtDealNo.setText("");
			lblDealNo.setEnabled(false);
		}
    }

    /**
     * Create opens the create screen without a payment; View runs the search.
     */
    void btnOK_actionPerformed(ActionEvent e) {
		if (chbCreate.isSelected()) {
			try {
				owner.displayICMPaymentsOffshoreCreate(functionType, this);
			} catch (MainframeConnectionException ce) {
				SBException.showError(ce);
			}
		} else {
			getSelectedPayments();
		}   
    }
    
	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("offs_payments_select.html", "icmhelp");
	}
	
	/**
	 * The wait cursor set at the start is always restored in the finally block, even when a fetch
	 * throws.
	 */
	void getSelectedPayments(){
	try {
		SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// strStatusCode comes from strStatus, the code set by the status combo listener, and not
		// from the combo text.
		strStatusCode = strStatus;
		strValueDate = txtValueDate.getText();
		strAmount = txtAmount.getText();
		strDealNo = txtDealNo.getText();
		strCurrency = (String) chcCurrency.getSelectedItem();
	
		boolean proceed = true;
	
		// With a deal number present, the other fields and their snapshots are blanked, so only
		// the deal is fetched and the screen shows no conflicting criteria.
		if (!(strDealNo.equals(""))) {
			// a deal number overrides all other selection criteria
			txtValueDate.setText("");
			txtAmount.setText("");
			chcCurrency.setSelectedItem("");
			chcStatus.setSelectedItem(" ");
			strStatusCode = "";
			strValueDate = "";
			strAmount = "";
			strCurrency = "";
			// The fetch runs only if the deal number is numeric and fits the six-digit limit; the
			// fetched data opens the create screen with mode 2.
			if (Validation.checkNumeric(strDealNo, 6, true)) {
				try {
					SBData sbSingleData = buildParmsSingle(strDealNo);
					owner.displayICMPaymentsOffshoreCreate(functionType, this, 2, sbSingleData);
				} catch (SinglePaymentFetchException sp) {
					SBException.showError(sp.getMessage());
				} catch (Exception e) {
					SBException.showError(e.toString());
				}
			}
		} else {
			// A prompt is shown only when all four criteria are empty; the user's answer becomes
			// proceed.
			if (strValueDate.equals("") && strAmount.equals("") && strStatus.equals("") &&
			    strCurrency.equals("")) {
				proceed = MessageBox.confirm(this,
				                             "You have not entered selection criteria, all deals will be returned and this may result in slow responses.");
			} else {
				if (!strAmount.equals("")) {
					// isValidDecimal returns 0 for a good amount; any other value stops the
					// search.
					if (Validation.isValidDecimal(strAmount) != 0) {
						SBException.showError("Enter a valid amount");
						proceed = false;
					}
				}
	
				// The date is checked only if the amount passed, so at most one error message is
				// shown per press of OK.
				if (proceed && !strValueDate.equals("")) {
					// A non-zero return is an error index that getErrMsg turns into the message
					// text.
					int lastInd = Validation.isValidDate(txtValueDate);
					if (lastInd != 0) {
						SBException.showError(Validation.getErrMsg(lastInd));
						proceed = false;
					}
				}
			}
			if (proceed) {
				// The details screen opens only when the query returned without an error.
				if (buildParmsMultiple()) {
					owner.displayICMPaymentsOffshoreDetails(functionType, this);
				}
			}
		}
	} finally {
		SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
}
	
	// Fetches a single payment by deal number
	public SBData buildParmsSingle(String aKey)throws SinglePaymentFetchException {
        // Sends the user, the operator id and the deal number through SBUtils.formatString with
        // lengths 5 and 6; a reply that reports an error is turned into a
        // SinglePaymentFetchException carrying the server text, so callers can show it.
        String errorMessage = "";
		SBParams data = new SBParams();
		data.setMessageId("O ICM GET SINGLE OFFSHORE PAYMENT");

		data.addParam("USER-C", SBUser.getUser());
		data.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
		data.addParam("DEAL-NUMBER", SBUtils.formatString(aKey, 0, 6)); 

		SBData sbData = IcmSession.getSBOrbClient().getData(data);
		if (sbData.hasError()) {
			errorMessage = sbData.getError();
			throw new SinglePaymentFetchException(errorMessage);
		} else {
			return sbData;
		}

	}

	/**
	 * Sends the criteria snapshot with KEY "0", loads the reply into owner.tdsPayments and returns
	 * true, or shows the error and returns false so no details screen opens.
	 */
	private boolean buildParmsMultiple(){
		
		boolean success = false;
	
		SBParams sbParams = new SBParams();
		sbParams.setMessageId("O ICM GET MULTIPLE OFFSHORE PAYMENTS");	
		
		sbParams.addParam("USER-C", SBUser.getUser());
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
		sbParams.addParam("VALUE-DATE", SBUtils.formatString(strValueDate,0,8));
		sbParams.addParam("FINANCE-AMOUNT", SBUtils.formatString(strAmount,0,22));	
		sbParams.addParam("STATUS", SBUtils.formatString(strStatusCode,0,2));	
		sbParams.addParam("FINANCE-CURRENCY", SBUtils.formatString(strCurrency,0,3));
		sbParams.addParam("KEY", SBUtils.formatString("0",0,6));	
							
		SBData sbData = IcmSession.getSBOrbClient().getData(sbParams);
		
		if (sbData.hasError()) {
			SBException.showError(sbData.getError());
		} else {
			// The first field of the reply is a flag read before the rows; the rest is split into
			// rows of getColumnInfo().length values each.
			String moreRecords = sbData.nextField();
//	setModelData
			owner.tdsPayments.setModelData(sbData.getVectorOfValues(owner.tdsPayments.getColumnInfo().length, false));
			int lastVisibleRowIndex = 0;

			// Any running loader is stopped. On "N" a new one is started for the same query.
			if (dataLoader != null) {
				// The previous loader is stopped even when no new one is started, so rows from an
				// older query are not added later.
				dataLoader.stopLoad();
			}
			if (moreRecords.equals("N")) {
				// Moving to the last row makes getString(procId) below read column 1 of the last
				// fetched row, which the loader gets as lastWord.
				owner.tdsPayments.setSelectedRow(owner.tdsPayments.getRowCount() - 1);
				int procId = 1;
				// Same message and fields as the first request; the message id sits in the first
				// entry with an empty value.
				String[][] parameters = {        
										{"O ICM GET MULTIPLE OFFSHORE PAYMENTS", ""},        
										{"USER-C", SBUser.getUser()},
										{"OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5)},
										{"VALUE-DATE", SBUtils.formatString(strValueDate,0,8)},
										{"FINANCE-AMOUNT", SBUtils.formatString(strAmount,0,22)},
										{"STATUS", SBUtils.formatString(strStatusCode,0,2)},
										{"FINANCE-CURRENCY", SBUtils.formatString(strCurrency,0,3)},
										{"KEY", SBUtils.formatString("0",0,6)}
				};
				String lastWord = owner.tdsPayments.getString(procId);
				dataLoader = new DataLoader(owner.tdsPayments, lastWord, procId, parameters);
				dataLoaderThread = new Thread(dataLoader);
				dataLoaderThread.start();

			}
			success = true;
		}
		return success;
	}
	
	/**
	 * The leading " " entry means no status filter; chcStatus_itemStateChanged treats it and ""
	 * alike.
	 */
	private void loadStatus() {
        chcStatus.addItem(" ");
        Vector statVec = sbConstantsAccess.getStatusDescsFor(ICMStatus.OFFS_PAYMENT_TYPE);
        for (int i=0; i<statVec.size(); i++) {
            String statusDesc = (String)statVec.elementAt(i);
            chcStatus.addItem(statusDesc); 
        }
    }
    
    /**
     * An empty entry is put at index 0 of the vector from the owner and selected, so the currency
     * starts with no filter; on any exception the stack trace is printed and the combo built with
     * the field stays in place.
     */
    private void loadCurrency() {
        try {
			Vector currTable = owner.getCurrencyTable();
            currTable.insertElementAt("", 0);
            chcCurrency = new SBComboBox(currTable);
			chcCurrency.setSelectedItem("");
						
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * strStatus is reset first, so the blank entry, or any event while loadingStatus is true,
     * leaves no status code.
     */
    void chcStatus_itemStateChanged(ItemEvent e) {
        strStatus = "";

        if (!loadingStatus) {
            String sStat = (String) chcStatus.getSelectedItem();

            if (!sStat.equals("") && !sStat.equals(" ")) {
                // Maps the selected description back to its code, such as the one sent as STATUS
                // in the multi-payment query.
                strStatus = sbConstantsAccess.getStatusCode(sStat);
            }
        }
    }
	
	
	/**
	 * Disabling also clears the values, so a criterion entered under View is not kept after
	 * switching to Create; the deal number is handled by the radio listeners instead.
	 */
	void selectionCriteria(boolean selected){
		if(!selected){
			txtValueDate.setText("");
	   		txtAmount.setText("");
	   		// An exception while resetting the combos is printed and the enabling below still
	   		// runs.
	   		try{
	   			chcCurrency.setSelectedItem("");
	   			chcStatus.setSelectedItem(" ");
	   		} catch (Exception ex){
	   			ex.printStackTrace();
	   		}
		}
		txtValueDate.setEnabled(selected);
		chcStatus.setEnabled(selected);
		chcCurrency.setEnabled(selected);		
		txtAmount.setEnabled(selected);
		lblValueDate.setEnabled(selected);
		lblStatus.setEnabled(selected);
		lblAmount.setEnabled(selected);
   		grbSelectionC.setEnabled(selected);
   		lblCurrency.setEnabled(selected);
   		lblOr.setEnabled(selected);
   		lblAndOr1.setEnabled(selected);
   		lblAndOr2.setEnabled(selected);
		lblAndOr3.setEnabled(selected);
	}
    
    /**
     * Sets the help text shown for each criterion field.
     */
    private void setContextHelp() {
		chcStatus.setContextHelp("Select payments according to payment status");
		chcCurrency.setContextHelp("Select payments according to finance currency");
		txtDealNo.setContextHelp("Select a specific deal");	    				
		txtAmount.setContextHelp("Select payments according to finance amount");	
		txtValueDate.setContextHelp("Select payments according to value date");
	}
	  
}
