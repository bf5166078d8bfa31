/*
 * Swing screen base for capturing and processing an own-account transfer between a ZAR account and
 * a foreign currency (CFC) account. It is bound to an XFundDeal and driven by an XFundDealControl
 * given through setController. Account lookups go through the controller, and the results come
 * back through setFromAccountDetails and setToAccountDetails. populateDeal copies the screen
 * fields, BOP detail, IBC branch and compliance panel into the deal, while dataChanged copies
 * amounts, deal number, status and rate back out. The two currency combos, the account list
 * buttons and bypassListener are kept in step so a pair is never ZAR to ZAR or CFC to CFC. setDeal
 * must run before any method that reads the deal.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_bop_data.BopDecisionTable;
import za.co.quabero.icm_dialogs.ComplianceDetailsGroupBox;
import za.co.quabero.icm_dialogs.ICMDlgBOPDetails;
import za.co.quabero.icm_dialogs.ICMDlgTextArea;
import za.co.quabero.icm_fnds_trnsfr.business.ExconAccountSelect;
import za.co.quabero.icm_fnds_trnsfr.business.ExconCompliance;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDeal;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDealAccDetails;
import za.co.quabero.icm_gen_models.IBCBranchModel;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_util.CurrencyList;
import za.co.quabero.icm_util.SBDate;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.SwiftTextAreaControl;
import za.co.quabero.validation.control.SwiftTextField;
import za.co.quabero.validation.control.VerifyAmountFieldControl;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Subclasses supply the OK and BOP category actions; this class only reads, shows and discards
 * dlgBOPDetails and never creates one.
 */
public abstract class XFundDealView extends XFundView
{
	/**
	 * Single-character class handed to txtCoverNo.setRegExp in jbInit, together with the
	 * eight-character limit on the cover number.
	 */
	private static final String ALPHA_NUMERIC_REGEXP = "[a-zA-Z0-9]";
	/**
	 * Set only through setController, which casts, so a controller of any other type throws
	 * ClassCastException there; the account list, create, audit, verify, release, authorise change
	 * and back actions all go through it.
	 */
	protected XFundDealControl viewCntrl;
	/**
	 * Null until assigned and set back to null by resetBOP; validateInput takes a separate branch
	 * when it is null, while showBOPDlg and setToAmount need it to be non-null.
	 */
	protected ICMDlgBOPDetails dlgBOPDetails;
	private SBLabel lblHeading = new SBLabel();
	private SBPanel pnlCreate = new SBPanel();
	protected VerifyDateField txtValueDate = new VerifyDateField();
	protected SBTextField txtStatus = new SBTextField();
	private SBLabel lblDealNo = new SBLabel();
	private SBLabel lblCaptureDate = new SBLabel();
	private SBGroupBox pnlTxDetails= new SBGroupBox("Transfer details");
	private SBLabel lblStatus = new SBLabel();
	protected SBTextField txtErrorDesc = new SBTextField();
	private SBLabel lblValueDate = new SBLabel();
	private SBLabel lblErrorDesc = new SBLabel();
	private SBLabel lblStatRef = new SBLabel();
	protected SBTextField txtDealNo = new SBTextField();
	protected SBTextField txtCaptureDate = new SBTextField();
	protected SwiftTextField txtStatRef = new SwiftTextField();
	private SBGroupBox pnlFrDetails = new SBGroupBox("From details");
	private SBGroupBox pnlToDetails = new SBGroupBox("To details");
	private SBGroupBox pnlCoverDetails = new SBGroupBox("Cover details");
	protected ComplianceDetailsGroupBox pnlComplianceDetails = new ComplianceDetailsGroupBox();
	private SBLabel lblFrAccNo = new SBLabel();
	protected SBTextField txtFrAccNo = new SBTextField();
	private SBLabel lblFrCurrencyAmt = new SBLabel();
	protected VerifyAmountFieldControl txtFrCurrencyAmt = new VerifyAmountFieldControl();
	private SBButton btnFrZAR = new SBButton();
	private SBLabel lblFrCurrency = new SBLabel();
	protected SBComboBox cbxFrCurrency = new SBComboBox();
	private SBLabel lblFrBranch = new SBLabel();
	protected SBTextField txtFrBranch = new SBTextField();
	private SBButton btnFrCFC = new SBButton();
	private SBLabel lblToAccNo = new SBLabel();
	protected SBTextField txtToAccNo = new SBTextField();
	private SBLabel lblToCurrencyAmt = new SBLabel();
	protected VerifyAmountFieldControl txtToCurrencyAmt = new VerifyAmountFieldControl();
	private SBButton btnToZAR = new SBButton();
	private SBLabel lblToCurrency = new SBLabel();
	protected SBComboBox cbxToCurrency = new SBComboBox();
	private SBLabel lblToBranch = new SBLabel();
	protected SBTextField txtToBranch = new SBTextField();
	private SBButton btnToCFC = new SBButton();
	private SBLabel lblCoverNo = new SBLabel();
	protected SBButton btnExchangeRateInfo = new SBButton();
	protected VerifyTextField txtCoverNo = new VerifyTextField();
	private SBLabel lblConvRate = new SBLabel();
	protected SBTextField txtConvRate = new SBTextField();
	protected SwiftTextAreaControl txtExchange = new SwiftTextAreaControl();
	/**
	 * Supplied by setDeal; dataChanged, populateDeal, setButtonState, getDealInd, help and the
	 * account buttons all dereference it, so it must be set before the screen is used.
	 */
	protected XFundDeal deal;
	protected SBButton btnBOPCat = new SBButton();
	protected SBComboBox cbxIBC = new SBComboBox();
	private SBLabel lblIBC = new SBLabel();
	/**
	 * Shared instance that maps between the descriptions shown in cbxIBC and the branch codes
	 * stored on the deal.
	 */
	protected IBCBranchModel ibcBranchModel = IBCBranchModel.getInstance();
	/**
	 * Passed to the BOP dialog in showBOPDlg and gates setToAmount; btnModify and btnAuthChange
	 * switch it on.
	 */
	protected boolean captureMode = false;
	private String staticHeading = "CFC/ZAR Own Transfers - ";
	private String heading = new String();
	/**
	 * Decimal places of the selected to currency, refreshed only in showBOPDlg and read by
	 * setToAmount, so setToAmount uses whatever the last dialog run found; it starts at zero.
	 */
	private int noOfDecimals = 0;
	protected String functionType;
	/**
	 * Resident status of the chosen from account, taken from element 3 of the from details; starts
	 * as a single space and is written into bopDetail as the applicant indicator whenever either
	 * side's details arrive.
	 */
	protected String fromResidStatus = " ";
	/**
	 * Resident status of the chosen to account, taken from element 3 of the to details; starts as
	 * a single space and is written into bopDetail as the beneficiary indicator.
	 */
	protected String toResidStatus = " ";
	protected String fromAccountType = null;
	protected String toAccountType = null;
	/**
	 * Inputs to the decision table lookup in getBOPRequired, alongside the account types that
	 * method derives from the deal direction.
	 */
	protected String fromResStatus = null;
	protected String toResStatus = null;
	/**
	 * Created in the constructor, given resident indicators and country codes, replaced by the
	 * first entry from the BOP dialog in showBOPDlg, and attached to the deal by populateDeal.
	 */
	protected MBOP_BopDetail bopDetail= null;
	/**
	 * True after a successful from-ZAR account pick and false after a from-CFC pick; setToAmount
	 * uses it to decide which amount field receives the BOP total.
	 */
	private boolean isZar2CfcTrans = false;
	/**
	 * Raised by resetToDetails and resetFrDetails around their programmatic combo resets so both
	 * item listeners return at once instead of prompting or resetting again.
	 */
	protected boolean bypassListener = false;
 
	    /**
	     * Builds the shared BOP detail before jbInit; the full layout is built separately by
	     * initScreen.
	     */
	    public XFundDealView( UserInformation userInfo, boolean isCaptureMode )
	    {
		    super( userInfo );
			bopDetail = new MBOP_BopDetail();
		    captureMode = isCaptureMode;
		    jbInit();
	    }
	    protected void setHeading( String heading )
	    {
	        // Concatenates onto the fixed prefix, so the label always reads that prefix followed
	        // by the function text, e.g. Modify from btnModify.
	        this.heading = staticHeading.concat( heading );
	        lblHeading.setText( this.heading );
	    }

		public void setController( Controller QueryCon )
		{
		    viewCntrl = ( XFundDealControl ) QueryCon;
		}

		/**
		 * Reverse of populateDeal for the values the deal can change: amounts, deal number, status
		 * and conversion rate; account numbers and currencies are not refreshed. Ends by
		 * recomputing the buttons from the deal status.
		 */
		public void dataChanged()
		{
		    // from
		    XFundDealAccDetails frAcc = deal.getFromAccDetails();
		    txtFrCurrencyAmt.setText( frAcc.getAmount() );

		    // to
		    XFundDealAccDetails toAcc = deal.getToAccDetails();
		    txtToCurrencyAmt.setText( toAcc.getAmount() );

		    // deal status/deal number
		    txtDealNo.setText( deal.getDealNumber().toString() );
		    txtStatus.setText( deal.getStatusDesc() );
		    txtConvRate.setText( deal.getConversionRate() );
		    
		    // buttons
		    setButtonState();
		}

		/**
		 * Both combos start with an empty entry and ZAR before the supplied items; the listeners
		 * treat the empty entry as a request to clear that side and ZAR as the local leg, and any
		 * other entry as a CFC currency.
		 */
		public void loadCurrency( Vector items )
		{
		    cbxFrCurrency.addItem( "" );
		    cbxFrCurrency.addItem( "ZAR" );
		    cbxFrCurrency.addItem( items );
		    cbxToCurrency.addItem( "" );
		    cbxToCurrency.addItem( "ZAR" );
		    cbxToCurrency.addItem( items );
		}

		/**
		 * Runs from the constructor before initScreen, which repeats the white background pass
		 * after it has built the layout.
		 */
		private void jbInit()
		{
		    setBackground( Color.WHITE );
		    SbUiUtil.setAllComponentsToWhiteBg( this );
		    txtCoverNo.setMaxLength( 8 );
		    txtCoverNo.setRegExp( ALPHA_NUMERIC_REGEXP );
		}
		/**
		 * loads the IBC branches
		 */

		
		private void loadIBC()
		{
			// Adds the model's descriptions; populateDeal later maps the selected description back
			// to a code through the same model.
			cbxIBC.addItem( ibcBranchModel.getDescriptions() );
		}

		/**
		 * True when the deal runs from ZAR to CFC, as set by the from-ZAR and to-CFC buttons;
		 * false for CFC to ZAR.
		 */
		public boolean getDealInd()
		{
			return deal.getZARDealInd();
		}

		/**
		 * Locks every compliance field, then opens only the type selector and loads it with the
		 * chosen account's types and authorised dealer; choosing EXCON_APPROVAL afterwards opens
		 * the rest through pnlComplianceDetails_itemStateChanged.
		 */
		protected void setExconUIState( ExconAccountSelect accSelect )
		{
			pnlComplianceDetails.enableAllFields( false );
			pnlComplianceDetails.enableComplianceType( true );
			pnlComplianceDetails.setComplianceTypes( accSelect.getComplianceTypes() );
			pnlComplianceDetails.setAuthDealer( accSelect.getAuthorisedDealer() );
		}
	
	/**
	 * populate
	 * the enumeration is pattern matched to the attributes
	 * @param accountDetails
	 */
	public void setFromAccountDetails( Vector accountDetails )
	{
		// Every element read in positions 0 to 3 is cast to String, so any other type there throws
		// ClassCastException.
		Enumeration elements = accountDetails.elements();
		int i = 0;
		while( elements.hasMoreElements() )
		{
			// Elements are matched by position: 0 account number, 1 branch, 2 currency, 3 resident
			// status. Elements past index 3 are consumed and ignored. A shorter vector leaves
			// the remaining fields unchanged.
			switch( i )
			{
				case 0 :
					txtFrAccNo.setText( ( String ) elements.nextElement() );
					break;
				case 1 :
					txtFrBranch.setText( ( String ) elements.nextElement() );
					break;
				case 2 :
					cbxFrCurrency.setSelectedItem( ( String ) elements.nextElement() );
					break;
			    // Writes both indicators so bopDetail holds the current pair; toResidStatus is
			    // still the single-space default if no to account has been loaded yet.
			    case 3 : fromResidStatus=(String)elements.nextElement();
						if (null == bopDetail)
			    			bopDetail= new MBOP_BopDetail();
						bopDetail.setApplicantResidentInd(fromResidStatus);
						bopDetail.setBOPBenRes(toResidStatus);
						break;
				default :
					elements.nextElement();
					break;
			}
			i++;
		}
	}

	/**
	 * populate
	 * the enumeration is pattern matched to the attributes
	 * @param accountDetails
	 */
	public void setToAccountDetails( Vector accountDetails )
	{
		// Same positional mapping as setFromAccountDetails: 0 account, 1 branch, 2 currency, 3
		// resident status, anything further consumed and ignored.
		Enumeration elements = accountDetails.elements();
		int i = 0;
		while( elements.hasMoreElements() )
		{
			switch( i )
			{
				case 0 :
					txtToAccNo.setText( ( String ) elements.nextElement() );
					break;
				case 1 :
					txtToBranch.setText( ( String ) elements.nextElement() );
					break;
				case 2 :
					cbxToCurrency.setSelectedItem( ( String ) elements.nextElement() );
					break;
				case 3 :

					// Resident status
		            toResidStatus = ( String ) elements.nextElement();

		            // Set the decision Table Inputs.
			    	bopDetail.setBOPBenRes(toResidStatus);
			    	bopDetail.setApplicantResidentInd(fromResidStatus);
				    break;
				default :
					elements.nextElement();
					break;
			}
			i++;
		}

		// The OK button becomes available once this runs, even when the vector was empty.
		btnOK.setEnabled( true );
	}

		public void setZARAccountName( String name )
		{
		    // Routes the name to the ZAR side: the from account when the indicator says from ZAR,
		    // otherwise the to account.
		    if( deal.getZARDealInd() ) deal.getFromAccDetails().setAccountName( name );
		    else deal.getToAccDetails().setAccountName( name );
		}

		/**
		 * Meant to follow a passing validateInput, which checks the value date through validInput
		 * before this parses it.
		 */
		protected void populateDeal()
		{
		    // populate the deal from the screen fields
		    XFundDealAccDetails frAcc = deal.getFromAccDetails();
		    XFundDealAccDetails toAcc = deal.getToAccDetails();

		    frAcc.setAccountNo( txtFrAccNo.getText() );
		    frAcc.setBranchNo( txtFrBranch.getText() );
		    frAcc.setCurrency( ( String ) cbxFrCurrency.getSelectedItem() );
		    frAcc.setAmount( txtFrCurrencyAmt.getText() );

		    toAcc.setAccountNo( txtToAccNo.getText() );
		    toAcc.setBranchNo( txtToBranch.getText() );
		    toAcc.setCurrency( ( String ) cbxToCurrency.getSelectedItem() );
		    toAcc.setAmount( txtToCurrencyAmt.getText() );

		    deal.setFromAccDetails( frAcc );
		    deal.setToAccDetails( toAcc );
			// Reads the date as YYYYMMDD: characters 0 to 3 are the year, 4 to 5 the month and 6
			// to 7 the day; text shorter than eight characters throws
			// StringIndexOutOfBoundsException and non-digits throw NumberFormatException.
			String _temp=txtValueDate.getText();
			int _year=Integer.valueOf(_temp.substring(0,4)).intValue();
			int _month=Integer.valueOf(_temp.substring(4,6)).intValue();
			int _day=Integer.valueOf(_temp.substring(6,8)).intValue();
			SBDate _sbDt=new SBDate(_year,_month,_day);
		    deal.setValueDate( _sbDt.getDate());
		    deal.setStatementRef( txtStatRef.getText() );
		    deal.setCoverNo( txtCoverNo.getText() );
		    deal.setFECFreeFormat( txtExchange.getText() );
		    /*
		     * the applicant and beneficiary country codes are hardcoded
		     * for these own account transfers.
		     */
			String Debtor="";
			String Creditor="";
			String applicantCountry="ZA";
			String BenCountry="ZA";
			bopDetail.setApplicantCountryCode(applicantCountry);
			bopDetail.setBOPBenCountryCode(BenCountry);
			
			// When getCode gives null for the selection, a single space is stored instead, so the
			// deal never holds a null branch.
			String ibc=ibcBranchModel.getCode( ( String ) cbxIBC.getSelectedItem() );
							
		    if(ibc==null)
		    {
				ibc = new String(" ");
			} // if
	
			deal.setIbcBranch(ibc);
		
			//Exchange Control Details
		    ExconCompliance exconDetail = new ExconCompliance();
	
			// A fresh compliance object is built each time from the panel values and replaces
			// whatever the deal held.
			exconDetail.setApplicationDate( pnlComplianceDetails.getExconDate() );
			exconDetail.setAuthorisedDealer( pnlComplianceDetails.getAuthDealer() );
			exconDetail.setComplianceType(pnlComplianceDetails.getComplianceType());
			exconDetail.setReferenceNumber( pnlComplianceDetails.getExconReferenceNumber() );
			deal.setExconCompliance( exconDetail );

			
			
		    //BOP details
		    deal.setBopDetail( bopDetail );
			
		}

		/**
		 * Checks in a fixed order and stops at the first failure: value date, from account, to
		 * account, BOP, then the compliance panel; each failure shows one message and moves focus
		 * to the control that can fix it.
		 */
		protected boolean validateInput()
		{
		    boolean valid = validValueDate( txtValueDate.getText() );

		    if( valid )
		    {
		        if( txtFrAccNo.getText().equals( "" ) )
		        {
		            displayException( "FROM account details are required" );
		            valid = false;
		            btnFrZAR.requestFocus();
		        }
		        else
		            if( txtToAccNo.getText().equals( "" ) )
		            {
		                displayException( "TO account details are required" );
		                valid = false;
		                // Focus goes to the to-side list that completes the pair: the CFC list
		                // when the from currency is ZAR, the ZAR list otherwise.
		                if( ( ( String ) cbxFrCurrency.getSelectedItem() ).equals( "ZAR" ) )
		                    btnToCFC.requestFocus();
		                else
		                    btnToZAR.requestFocus();
		            }
		            else
		                if( dlgBOPDetails != null )
		                {
		                    // Because && binds tighter than ||, this fails when the dialog reports
		                    // BOP incomplete, or when both amounts are empty, 0 or 0.00; e.g. a
		                    // completed dialog with to amount 0 and from amount 250.00 passes,
		                    // while 0 and 0.00 fails.
		                    if( !dlgBOPDetails.BOPCompleted() 
		                		|| ( txtToCurrencyAmt.getText().equals( "" ) || txtToCurrencyAmt.getText().equals( "0" ) || txtToCurrencyAmt.getText().equals( "0.00" ) )
		                        && ( txtFrCurrencyAmt.getText().equals( "" ) || txtFrCurrencyAmt.getText().equals( "0" ) || txtFrCurrencyAmt.getText().equals( "0.00" ) )
				                )
		                    {
		                        displayMessage( "Please enter BOP details." );
		                        valid = false;
		                        btnBOPCat.requestFocus();
		                    }
		                }
		                else
		                    // dlgBOPDetails is NULL
		                    // check if the amount has been entered
		                    if( dlgBOPDetails == null &&
		                        ( txtToCurrencyAmt.getText().equals( "" ) || txtToCurrencyAmt.getText().equals( "0" ) || txtToCurrencyAmt.getText().equals( "0.00" ) )
		                        && ( txtFrCurrencyAmt.getText().equals( "" ) || txtFrCurrencyAmt.getText().equals( "0" ) || txtFrCurrencyAmt.getText().equals( "0.00" ) ) )
		                        {
		                            // Without a dialog only the amounts are checked: both blank or
		                            // zero is treated as no BOP captured.
		                            displayException( "BOP information must be entered" );
		                            valid = false;
		                            btnBOPCat.requestFocus();
		                        }

						// Compliance validation runs only when every earlier check passed, so the
						// user sees one message at a time.
						if( valid ) valid = pnlComplianceDetails.validateFields();
		    }
		    return valid;
		}

		public XFundDeal getDeal()
		{
		    return deal;
		}

		/**
		 * XYConstraints take absolute x, y, width and height inside each group box, with -1
		 * keeping the preferred size; the five boxes are stacked vertically, each centred in its
		 * own FlowLayout panel, and the action buttons sit right-aligned at the bottom.
		 */
		public void initScreen()
		{
		    lblHeading.setFont( new Font( "Helvetica", Font.BOLD, 14 ) );
		    lblHeading.setForeground( new Color( 0, 0, 127 ) );
		    this.setToolTipText( "" );
		    // labels
		    lblDealNo.setText( "Deal Number" );
		    lblCaptureDate.setText( "Capture Date" );
		    lblStatus.setText( "Status" );
		    lblValueDate.setText( "Value Date" );
		    lblErrorDesc.setText( "Error Description" );
		    lblStatRef.setText( "Statement Reference" );
		    // Statement reference is capped at 34 characters and exchange text at 150; both amount
		    // fields take up to 16 characters and start disabled, since setToAmount fills them
		    // from the BOP total.
		    txtStatRef.setMaxLength( 34 );
		    lblFrAccNo.setText( "Account Number" );
		    lblFrCurrencyAmt.setText( "Currency Amount" );
			txtFrCurrencyAmt.setHorizontalAlignment( SwingConstants.LEFT );
		    txtFrCurrencyAmt.setMaxLength( 16 );
		    txtFrCurrencyAmt.setEnabled( false );
		    btnFrZAR.setText( "ZAR Account List" );
		    lblFrCurrency.setText( "Currency Account" );
		    lblFrBranch.setText( "Branch" );
		    btnFrCFC.setText( "CFC Account List" );
		    lblToAccNo.setText( "Account Number" );
		    lblToCurrencyAmt.setText( "Currency Amount" );
		    txtToCurrencyAmt.setHorizontalAlignment( SwingConstants.LEFT );
		    txtToCurrencyAmt.setMaxLength( 16 );
		    txtToCurrencyAmt.setEnabled( false );
		    btnToZAR.setText( "ZAR Account List" );
		    lblToCurrency.setText( "Currency Account" );
		    lblToBranch.setText( "Branch" );
		    btnToCFC.setText( "CFC Account List" );
		    lblCoverNo.setText( "Cover Number" );
		    btnExchangeRateInfo.setText( "Exchange Rate Information" );
		    txtExchange.setMaxLength( 150 );
		    lblConvRate.setText( "Conversion Rate" );
		    btnBOPCat.setText( "ZAR BOP Category" );
		    lblIBC.setText( "IBC Branch");
		    // panels
		    pnlTxDetails.setLayout( new XYLayout() );
		    pnlTxDetails.add( lblDealNo, new XYConstraints( 5, 10, -1, -1 ) );
		    pnlTxDetails.add( txtDealNo, new XYConstraints( 100, 8, 150, 20 ) );
		    pnlTxDetails.add( lblStatRef, new XYConstraints( 270, 10, -1, -1 ) );
		    pnlTxDetails.add( txtStatRef, new XYConstraints( 410, 8, 580, 20 ) );
		    pnlTxDetails.add( lblCaptureDate, new XYConstraints( 5, 35, -1, -1 ) );
		    pnlTxDetails.add( txtCaptureDate, new XYConstraints( 100, 33, 150, 20 ) );
		    pnlTxDetails.add( lblStatus, new XYConstraints( 270, 35, -1, -1 ) );
		    pnlTxDetails.add( txtStatus, new XYConstraints( 410, 33, 580, 20 ) );
		    pnlTxDetails.add( lblValueDate, new XYConstraints( 5, 60, -1, -1 ) );
		    pnlTxDetails.add( txtValueDate, new XYConstraints( 100, 58, 150, 20 ) );
		    pnlTxDetails.add( lblErrorDesc, new XYConstraints( 270, 60, -1, -1 ) );
		    pnlTxDetails.add( txtErrorDesc, new XYConstraints( 410, 58, 580, 20 ) );
		    pnlTxDetails.setPreferredSize( new Dimension( 1000, 110 ) );
		    pnlFrDetails.setLayout( new XYLayout() );
			pnlFrDetails.add( lblFrAccNo, new XYConstraints( 5, 10, -1, -1 ) );
		    pnlFrDetails.add( txtFrAccNo, new XYConstraints( 140, 8, 200, 20 ) );
		    pnlFrDetails.add( lblFrCurrencyAmt, new XYConstraints( 375, 10, -1, -1 ) );
		    pnlFrDetails.add( txtFrCurrencyAmt, new XYConstraints( 500, 8, 200, 20 ) );
		    pnlFrDetails.add( btnFrZAR, new XYConstraints( 725, 8, 250, 20 ) );
		    pnlFrDetails.add( lblFrCurrency, new XYConstraints( 5, 35, -1, -1 ) );
		    pnlFrDetails.add( cbxFrCurrency, new XYConstraints( 140, 33, 200, 20 ) );
		    pnlFrDetails.add( lblFrBranch, new XYConstraints( 375, 35, -1, -1 ) );
		    pnlFrDetails.add( txtFrBranch, new XYConstraints( 500, 33, 200, 20 ) );
		    pnlFrDetails.add( btnFrCFC, new XYConstraints( 725, 33, 250, 20 ) );
		    pnlFrDetails.setPreferredSize( new Dimension( 1000, 90 ) );
		    pnlToDetails.setLayout( new XYLayout() );
			pnlToDetails.add( lblToAccNo, new XYConstraints( 5, 10, -1, -1 ) );
		    pnlToDetails.add( txtToAccNo, new XYConstraints( 140, 8, 200, 20 ) );
		    pnlToDetails.add( lblToCurrencyAmt, new XYConstraints( 375, 10, -1, -1 ) );
		    pnlToDetails.add( txtToCurrencyAmt, new XYConstraints( 500, 8, 200, 20 ) );
		    pnlToDetails.add( btnToZAR, new XYConstraints( 725, 8, 250, 20 ) );
		    pnlToDetails.add( lblToCurrency, new XYConstraints( 5, 35, -1, -1 ) );
		    pnlToDetails.add( cbxToCurrency, new XYConstraints( 140, 33, 200, 20 ) );
		    pnlToDetails.add( lblToBranch, new XYConstraints( 375, 35, -1, -1 ) );
		    pnlToDetails.add( txtToBranch, new XYConstraints( 500, 33, 200, 20 ) );
		    pnlToDetails.add( btnToCFC, new XYConstraints( 725, 33, 250, 20 ) );
		    pnlToDetails.setPreferredSize( new Dimension( 1000, 85 ) );
		    pnlCoverDetails.setLayout( new XYLayout() );
		    pnlCoverDetails.add( lblCoverNo, new XYConstraints( 5, 10, -1, -1 ) );    
		    pnlCoverDetails.add( txtCoverNo, new XYConstraints( 140, 8, 200, 20 ) );
		    pnlCoverDetails.add( btnExchangeRateInfo, new XYConstraints( 460, 8, 250, -1 ) );
		    pnlCoverDetails.add( btnBOPCat, new XYConstraints( 730, 8, 250, 20 ) );
		    pnlCoverDetails.add( lblConvRate, new XYConstraints( 5, 35, -1, -1 ) );
		    pnlCoverDetails.add( txtConvRate, new XYConstraints( 140, 33, 200, 20 ) );
		    pnlCoverDetails.add( lblIBC, new XYConstraints( 375, 35, -1, -1 ) );
		    pnlCoverDetails.add( cbxIBC, new XYConstraints( 460, 33, 250, 20 ) );
		    pnlCoverDetails.setPreferredSize( new Dimension( 1000, 95 ) );
		    // details container panel
		    pnlCreate.setLayout( new BoxLayout( pnlCreate, BoxLayout.Y_AXIS ) );
		    // JPanels to add components
		    JPanel panel1 = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
		    JPanel panel2 = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
		    JPanel panel3 = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
		    JPanel panel4 = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
		    JPanel panel5 = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
		    panel1.add( pnlTxDetails );
		    panel2.add( pnlFrDetails );
		    panel3.add( pnlToDetails );
		    panel4.add( pnlCoverDetails );
		    panel5.add( pnlComplianceDetails );
		    // Add panels to container
		    pnlCreate.add( panel1 );
		    pnlCreate.add( panel2 );
		    pnlCreate.add( panel3);
		    pnlCreate.add( panel4);
		    pnlCreate.add( panel5);
		    btnCreate.setText( "New" );
		    JPanel pnlIntWrapper = new JPanel();
			pnlIntWrapper.setLayout( new FlowLayout( FlowLayout.TRAILING ) );
		    // buttons
		   	btnAuthChange.setPreferredSize(  new Dimension( 150, 20 ) );
		   	pnlIntWrapper.add(btnAuthChange);
		    pnlIntWrapper.add( btnOK );    
		    pnlIntWrapper.add( btnAudit );
		    pnlIntWrapper.add( btnVerify );
		    pnlIntWrapper.add( btnRelease );
		    pnlIntWrapper.add( btnModify );
		    pnlIntWrapper.add( btnCreate );
		    pnlIntWrapper.add( btnBack );
		    pnlIntWrapper.add(btnHelp);
		    setDefaultFields();
		    addActionListeners();
			setButtonAllowedStates();
			setContextHelp();
		    // main parent panel
		    JPanel pnlScreen = new JPanel();
		    pnlScreen.setLayout( new BoxLayout( pnlScreen, BoxLayout.Y_AXIS ) );
		    JPanel panel7 = new JPanel();
		    panel7.add( lblHeading );
		    pnlScreen.add( panel7 );
		    pnlScreen.add( pnlCreate );
		    setLayout( new BorderLayout() );
		    add( pnlScreen, BorderLayout.NORTH );
		    add( pnlIntWrapper, BorderLayout.PAGE_END );
		    // Repeats the white background pass now that the wrapper panels created above exist.
		    SbUiUtil.setAllComponentsToWhiteBg( this );
		}
		/**
		 * Asks the controller for the CFC currency list, fills the capture date only when
		 * SBOracleDates reports valid dates (otherwise the field is left as it was), then loads
		 * the IBC branches.
		 */
		public void populateAdhocData()
		{
		    viewCntrl.getCFCCurrencyList();
		    // capture date
		    SBOracleDates dates = new SBOracleDates();

		    if( SBOracleDates.datesValid() == true )
		        txtCaptureDate.setText( SBOracleDates.getSystemsDate() );

		    //load IBC list values
		    loadIBC();
		}

		private void setDefaultFields()
		{
			// fields
		    txtDealNo.setEnabled( false );
		    // These fields are never typed into; they are filled from account lookups or from the
		    // deal.
		    txtCaptureDate.setEnabled( false);
		    txtStatus.setEnabled( false );
		    txtErrorDesc.setEnabled( false );
			txtFrAccNo.setEnabled( false);	    	
		    txtFrBranch.setEnabled( false );
		    txtToAccNo.setEnabled( false);	    	
		    txtToBranch.setEnabled( false );
		    txtConvRate.setEnabled( false );

		    //mandatory fields
		    txtValueDate.setRequired( true );
			
			//fields in exchange control
			pnlComplianceDetails.enableAllFields( false );
		}
	
		/**
		 * Switches the to side's list buttons and currency combo together, without the ZAR/CFC
		 * pairing rules of enableBtnAccounts.
		 */
		protected void enableToDetails( boolean enable )
		{
            btnToZAR.setEnabled( enable );
            btnToCFC.setEnabled( enable );
            cbxToCurrency.setEnabled( enable );
		}

	/**
	 * enable the fields to display
	 * @param enable - true enable false disable
	 */
	public void enableFields( boolean enable )
	{
	    // Plain enables come first so enableCovers and enableBtnAccounts below can narrow them: a
	    // filled cover number or exchange text disables the other, and each chosen currency leaves
	    // only its matching list button on.
	    txtStatRef.setEnabled( enable );
		txtValueDate.setEnabled( enable );
		cbxFrCurrency.setEnabled( enable );
		cbxToCurrency.setEnabled( enable );
		txtCoverNo.setEnabled( enable );
	    txtExchange.setEnabled( enable );
	    cbxIBC.setEnabled( enable );

		// enable cover details
		enableCovers();

		// enable the account buttons
		enableBtnAccounts();
		// When enabling, the compliance panel opens only if a type is already chosen, and its
		// detail fields only for EXCON_APPROVAL; when disabling, every compliance field is locked.
		if ( enable )
		{
			if ( pnlComplianceDetails.getComplianceType() != null && pnlComplianceDetails.getComplianceType().length() > 0 )
		    {
				pnlComplianceDetails.enableComplianceType( true );
		        if ( pnlComplianceDetails.getComplianceType().equals("EXCON_APPROVAL") )  pnlComplianceDetails.enableAllFields( true );
		    }		
		}
		else pnlComplianceDetails.enableAllFields( enable ); 
	}

    /**
     * When both hold text, the first check disables the exchange field, so the second sees it
     * disabled and leaves the cover number enabled; a single space counts as empty.
     */
    private void enableCovers()
    {
        // cover number and exchange information are mutually exclusive
        if( txtCoverNo.isEnabled() && !txtCoverNo.getText().equals( " " ) && !txtCoverNo.getText().equals( "" ) )
            txtExchange.setEnabled( false );

        if( txtExchange.isEnabled() && !txtExchange.getText().equals( " " ) && !txtExchange.getText().equals( "" ) )
            txtCoverNo.setEnabled( false );
    }

    private void enableBtnAccounts()
    {
	    // Each side maps its combo to list buttons: empty enables both, ZAR only the ZAR list, any
	    // other currency only the CFC list; a disabled combo disables both buttons.
	    if( cbxFrCurrency.isEnabled() )
	    {
			if( cbxFrCurrency.getSelectedItem().equals( "" ) )
	        {
				btnFrZAR.setEnabled( true );
	            btnFrCFC.setEnabled( true );
	        }
	        else
	            if( cbxFrCurrency.getSelectedItem().equals( "ZAR" ) ) 
	            {
	                btnFrZAR.setEnabled( true );
	                btnFrCFC.setEnabled( false );
	            }
	            else if( !cbxFrCurrency.getSelectedItem().equals( "ZAR" ) ) 
	            {
	                btnFrZAR.setEnabled( false );
	                btnFrCFC.setEnabled( true );
	            }
	    }
	    else
	    {
	        btnFrZAR.setEnabled( false );
	        btnFrCFC.setEnabled( false );
	    }

	    if( cbxToCurrency.isEnabled() )
	    {
	        if( cbxToCurrency.getSelectedItem().equals( "" ) )
	        {
	            btnToZAR.setEnabled( true );
	            btnToCFC.setEnabled( true );
	        }
	        else
    	        if( cbxToCurrency.getSelectedItem().equals( "ZAR" ) ) 
    	        {
    	            btnToZAR.setEnabled( true );
    	            btnToCFC.setEnabled( false );
    	        }
    	        else if( !cbxToCurrency.getSelectedItem().equals( "ZAR" ) )
    	        {
    	            btnToZAR.setEnabled( false );
    	            btnToCFC.setEnabled( true );
    	        }
	    }
	    else
	    {
	        btnToZAR.setEnabled( false );
	        btnToCFC.setEnabled( false );
	    }
    }

		private boolean validValueDate( String date )
		{
		    boolean valid = true;

		    // Empty text gets its own message; otherwise the field's validInput code is zero for
		    // good input and any other code is turned into text by Validation.getErrMsg. Focus
		    // returns to the field on failure.
		    if( txtValueDate.getText().equals( "" ) )
		    {
		        displayException( "Value Date is required" );
		        txtValueDate.requestFocus();
		        valid = false;
		    }
		    else
		    {
		        int messageNo = txtValueDate.validInput();

		        if( messageNo != 0 )
		        {
		            displayException( Validation.getErrMsg( messageNo ) );
		            txtValueDate.requestFocus();
		            valid = false;
		        }
		    }

		    return valid;
		}

		public boolean coverValid()
		{
		    // Warns only when both the cover number and the exchange text are blank or a single
		    // space; a message box result of 4 sends the user back to enter a cover number and
		    // returns false, any other result accepts the transfer without one.
		    if( ( txtCoverNo.getText().equals( "" ) || txtCoverNo.getText().equals( " " ) ) &&
		        ( txtExchange.getText().equals( "" ) || txtExchange.getText().equals( " " ) ) )
		    {
		        MessageBox.error( this, "No cover inserted for selected transfer, cover will be created for you", 0 );

		        if( MessageBox.getResult() == 4 )
		        {
		            MessageBox.message( this, "Information", "Please insert cover number" );
		            txtCoverNo.requestFocus();
		            return false;
				}
	        }

		    return true;
		}

		public String getSelectedFromCurrency()
		{
		    // Returns the raw selection, which is the empty string when no currency is chosen.
		    return ( String ) cbxFrCurrency.getSelectedItem();
		}

		public String getSelectedToCurrency()
		{
		    return ( String ) cbxToCurrency.getSelectedItem();
		}

		public UserInformation getUserInfo()
		{
		    return userInfo;
		}

		protected void setDeal( XFundDeal deal )
		{
		    this.deal = deal;
		}

		protected void setCaptureMode( boolean mode )
		{
		    captureMode = mode;
		}

		protected void setButtonState()
		{
		    // The superclass sets the enables from the deal status; Create and Release then share
		    // one slot, so whichever applies is shown and the other hidden.
		    setButtonState( deal.getStatusCode() );

		    if( btnRelease.isEnabled() )
		    {
		        // only show create button when release is not available
		        btnCreate.setVisible( false );
		        btnRelease.setVisible( true );
		    }
		    else
		    {
		        btnCreate.setVisible( true );
		        btnRelease.setVisible( false );
		    }
		}

		protected void addActionListeners()
		{
		    // The superclass listeners are attached first, then this screen adds its OK, account
		    // list, BOP, currency, exchange, cover and compliance handlers.
		    super.addActionListeners();
		    btnOK.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnOK_actionPerformed( ae ); }} );
		    btnFrCFC.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnFrCFC_actionPerformed( ae ); }} );
		    btnToCFC.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnToCFC_actionPerformed( ae ); }} );
		    btnFrZAR.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnFrZAR_actionPerformed( ae ); }} );
		    btnToZAR.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnToZAR_actionPerformed( ae ); }} );
			btnBOPCat.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent ae ){
					btnBOPCat_actionPerformed(ae);
				}});
				
		    cbxFrCurrency.addItemListener( new ItemListener(){ public void itemStateChanged( ItemEvent ie ){ cbxFrCurrency_itemStateChanged( ie ); }} );
		    cbxToCurrency.addItemListener( new ItemListener(){ public void itemStateChanged( ItemEvent ie ){ cbxToCurrency_itemStateChanged( ie ); }} );
		    btnExchangeRateInfo.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnExchange_actionPerformed( ae ); }} );
		    txtCoverNo.addFocusListener( new FocusAdapter(){ public void focusLost( FocusEvent fe ){ txtCoverNo_focusLost( fe ); }} );
			pnlComplianceDetails.addComplianceTypeItemListener( new ItemListener(){ public void itemStateChanged( ItemEvent ie ){ pnlComplianceDetails_itemStateChanged( ie ); }} );
		}
		

/**
 * Show the Help page.
 * 
 * @param ae Action event
 */
public void btnHelp_actionPerformed(ActionEvent ae)
{
	// Opens the create help page only while the deal number is zero; for any other deal number the
	// button does nothing.
	if (getDeal().getDealNumber().intValue() == 0)
	{
        SBHelp.openHelpURL("cfc_zar_transfers_create.html", "icmhelp");
	} 

}

	/**
	 * Subclasses supply the action wired to btnBOPCat in addActionListeners.
	 */
	public abstract void btnBOPCat_actionPerformed( ActionEvent ae );

	public void pnlComplianceDetails_itemStateChanged( ItemEvent ie )
	{
		String selected = pnlComplianceDetails.getComplianceType();
		
		// EXCON_APPROVAL opens the reference number, date and authorised dealer; any other type,
		// or none, locks them and calls resetOtherFields.
		if ( selected != null && selected.equals("EXCON_APPROVAL") )
		{
			pnlComplianceDetails.enableExconReferenceNumber( true );
			pnlComplianceDetails.enableExconDate( true );
			pnlComplianceDetails.enableAuthDealer( true );
		}
		else
		{
			pnlComplianceDetails.enableExconReferenceNumber( false );
			pnlComplianceDetails.enableExconDate( false );
			pnlComplianceDetails.enableAuthDealer( false );
		
			pnlComplianceDetails.resetOtherFields();
		}
	}

	protected void showBOPDlg()
	{
	    // Needs dlgBOPDetails set. If the decimal lookup for the to currency fails, the message is
	    // shown, noOfDecimals keeps its previous value and the dialog still opens. After show
	    // returns only the first BOP entry is kept, here and on the deal; an empty or null list
	    // leaves the earlier detail in place.
	    dlgBOPDetails.setCaptureMode( captureMode );

	    try
	    {
	        noOfDecimals = CurrencyList.getInstance().getNoOfDecimals( (String)cbxToCurrency.getSelectedItem() );
	        dlgBOPDetails.setPayAwayCurrency( noOfDecimals );
	    }
	    catch( MainframeConnectionException mce )
	    {
	        displayException( mce.getMessage() );
	    }

	    dlgBOPDetails.show();
	    ArrayList bopList= dlgBOPDetails.getBopDetailList();
	    if( null!= bopList && bopList.size() >0  )
	    {
	    	bopDetail = (MBOP_BopDetail)bopList.get(0);
	    	deal.setBopDetail((MBOP_BopDetail)bopList.get(0));
	    }

	}

	protected void setToAmount()
	{
	    // In capture mode the BOP total goes to the CFC side: the to amount for ZAR to CFC, the
	    // from amount for CFC to ZAR; the other amount becomes 0 and the rate is cleared. With
	    // zero decimals the total is truncated, e.g. 1500.75 shows as 1500.
	    if( captureMode == true )
	    {
	        BigDecimal totalAmount = dlgBOPDetails.getTotalAmount();

	        if( isZar2CfcTrans )
	        {
	            txtToCurrencyAmt.setDecimalPlaces( noOfDecimals );

	            if ( noOfDecimals==0 )
	                txtToCurrencyAmt.setText( totalAmount.toBigInteger().toString() );
	            else
	                txtToCurrencyAmt.setText(totalAmount.toString());

	            txtFrCurrencyAmt.setText( "0" );
	            txtConvRate.setText( "" );
	        }
	        else
	        {
	            txtFrCurrencyAmt.setDecimalPlaces( noOfDecimals );

	            if ( noOfDecimals==0 )
	                txtFrCurrencyAmt.setText( totalAmount.toBigInteger().toString() );
	            else
	                txtFrCurrencyAmt.setText( totalAmount.toString() );

	            txtToCurrencyAmt.setText( "0" );
	            txtConvRate.setText( "" );
	        }
	    }
	}

	/**
	 * Subclasses supply the action wired to btnOK in addActionListeners.
	 */
	public abstract void btnOK_actionPerformed( ActionEvent ae );

		public void btnModify_actionPerformed( ActionEvent ae )
		{
		    // Switches to capture mode, re-enables the editable fields, swaps Modify for OK and
		    // relabels the heading, then applies the superclass button state for status code RS.
		    captureMode = true;
		    functionType = "Modify";
		    enableFields( captureMode );
  		    btnModify.setEnabled( false );
  		    btnModify.setVisible( false );
  		    btnOK.setVisible( true);
  		    btnOK.setEnabled( true );
		    setHeading( functionType );

		    super.setButtonState( "RS" );
		}

		public void btnCreate_actionPerformed( ActionEvent ae )
		{
	        // Controller errors are shown in a message box instead of being thrown on; audit,
	        // verify, release and authorise change follow the same pattern.
	        try
	        {
			    viewCntrl.newDeal();
	        }
	        catch( MainframeConnectionException mce )
	        {
	            displayException( mce.getMessage() );
	        }
		}

		public void btnAudit_actionPerformed( ActionEvent ae )
		{
		    try
		    {
			    viewCntrl.auditDeal();
		    }
	        catch( MainframeConnectionException mce )
	        {
	            displayException( mce.getMessage() );
	        }
	        catch( Exception e )
	        {
	            displayException( e.getMessage() );
	        }
		}

		public void btnVerify_actionPerformed( ActionEvent ae )
		{
		    try
		    {
			    viewCntrl.verifyDeal();
			    // The success message appears only when verifyDeal returns without throwing.
			    displayMessage( "Deal verified successfully." );
		    }
	        catch( MainframeConnectionException mce )
	        {
	            displayException( mce.getMessage() );
	        }
	        catch( Exception e )
	        {
	            displayException( e.getMessage() );
	        }
		}

		public void btnRelease_actionPerformed( ActionEvent ae )
		{
		    try
		    {
                // A false result is reported as a cancelled release; after a true result the
                // buttons are recomputed and the status code picks the message: RL reports a full
                // release, any other code a partial one.
                if( viewCntrl.releaseDeal() )
                {
                    // re-enable buttons
                    setButtonState();
                    if( deal.getStatusCode().equals( "RL" ) )
				        displayMessage( "Deal released successfully." );
				    else
				        displayMessage( "Deal partially released." );
                }
                else
				    displayMessage( "Deal release cancelled." );
		    }
	        catch( MainframeConnectionException mce )
	        {
	            displayException( mce.getMessage() );
	        }
	        catch( Exception e )
	        {
	            displayException( e.getMessage() );
	        }
		}
			public void btnAuthChange_actionPerformed( ActionEvent ae )
			{
			    try
			    {
				    // Fields become editable only after the controller call succeeds; on an
				    // exception the screen stays as it was and the error is shown.
				    viewCntrl.authChangeDeal();
				    captureMode = true;
				   	enableFields( captureMode );
				   	btnOK.setVisible( true );
					btnModify.setVisible( false );
	                                      
				    displayMessage( "Authorise Change completed successfully." );
				    
			    }
			    catch( MainframeConnectionException mce )
			    {
			        displayException( mce.getMessage() );
			    }
			    catch( Exception e )
			    {
			        displayException( e.getMessage() );
			    }
			}


	public void txtCoverNo_focusLost( FocusEvent fe )
	{
	    // Mirrors enableCovers on leaving the cover number: a blank or single-space cover
	    // re-enables the exchange text, anything else disables it; a disabled cover field changes
	    // nothing.
	    if( txtCoverNo.isEnabled() )
	    {
	        if( txtCoverNo.getText().equals( " " ) || txtCoverNo.getText().equals( "" ) )
	            txtExchange.setEnabled( true );
            else 
                txtExchange.setEnabled( false );
	    }
	}

		public void btnBack_actionPerformed( ActionEvent ae )
		{
		    // Hands the flow back to the controller; nothing on the screen is copied into the deal
		    // first.
		    viewCntrl.cancelFlow();
		}

	public void btnToCFC_actionPerformed( ActionEvent ae )
	{
	    // Each account list button discards the BOP dialog first and sets the direction indicator
	    // before the controller opens its list: true for to-CFC and from-ZAR, false for from-CFC
	    // and to-ZAR.
	    resetBOP();
	    deal.setZARDealInd( true );
		viewCntrl.displayToCFCAccountList();
	}

	public void btnFrCFC_actionPerformed( ActionEvent ae )
	{
	    resetBOP();
	    deal.setZARDealInd( false );

	    // Only when the controller reports a selection is the pairing fixed: from CFC needs a to
	    // ZAR account, so only the to-ZAR list stays open, the to amount is locked and
	    // isZar2CfcTrans is cleared for setToAmount.
	    if( viewCntrl.displayFromCFCAccountList() )
	    {
	        btnToZAR.setEnabled( true );
	        btnFrZAR.setEnabled( false );    
	        btnToCFC.setEnabled( false );    
	        cbxToCurrency.setEnabled( true );
	        txtToCurrencyAmt.setEnabled( false );

	        isZar2CfcTrans = false;
	    }
	}

	public void btnFrZAR_actionPerformed( ActionEvent ae )
	{
	    resetBOP();
	    deal.setZARDealInd( true );

	    // Mirror of the from-CFC case: after a selection only the to-CFC list stays open, the from
	    // amount is locked and isZar2CfcTrans is set so setToAmount fills the to amount.
	    if( viewCntrl.displayFromZARAccountList() )
	    {
	        btnToCFC.setEnabled( true );
			btnFrCFC.setEnabled( false );    
	        btnToZAR.setEnabled( false );    
	        cbxToCurrency.setEnabled( true );
	        txtFrCurrencyAmt.setEnabled( false );

	        isZar2CfcTrans = true;
	    }
	}

	public void btnToZAR_actionPerformed( ActionEvent ae )
	{
	    resetBOP();
	    deal.setZARDealInd( false );
	    viewCntrl.displayToZARAccountList();
	}

	public void cbxFrCurrency_itemStateChanged( ItemEvent ie )
	{
	    // prevent unwanted listeners
	    if( bypassListener )
	    {
	        return;
	    }

	    // Acts only while the combo is enabled. An empty choice clears the from side; ZAR or a CFC
	    // currency is checked against the to combo, and a clash asks whether to drop the to
	    // details or undo the from choice. E.g. from set to USD while to holds EUR prompts; from
	    // USD with to ZAR only switches buttons.
	    if( cbxFrCurrency.isEnabled() )
	    {
	        // if empty string selected - reset required
	        if( cbxFrCurrency.getSelectedItem().equals( "" ) )
	        {
	            resetFrDetails();
	            btnFrZAR.setEnabled( true );
	            btnFrCFC.setEnabled( true );
	        }
	        else
	        {
	            if( cbxFrCurrency.getSelectedItem().equals( "ZAR" ) )
	            {
	                // we cannot have from ZAR to ZAR - check the to account - need to delete to details
	                if( cbxToCurrency.getSelectedItem().equals( "ZAR" ) )
	                {
	                    // prompt user - if they accept then delete the from & to details
	                    if( MessageBox.confirmYN( this, "You cannot pay from ZAR & to ZAR, therefore the 'To details' will be deleted.  Enter yes to continue, or no to cancel." ) )
	                    {
	                        // reset to fields
	                        resetToDetails();
	                        // resetToDetails already discarded the BOP dialog; the from account
	                        // fields are cleared as well, while the from combo keeps the new ZAR
	                        // choice.
	                        resetFrAccDetails();

	                        // reset buttons
	                        btnFrCFC.setEnabled( false );
	                        btnFrZAR.setEnabled( true );
	                        btnFrZAR.requestFocus();
	                    }
	                    else
	                    {
	                        // reset from details
	                        resetFrDetails();
	                        // Undo path: resetFrDetails blanks the combo without running this
	                        // listener again.
	                        cbxFrCurrency.requestFocus();
	                    }
	                }
	                else
	                {
		                // enable/disable the correct account list buttons
	                    btnFrZAR.setEnabled( true );
	                    btnFrCFC.setEnabled( false );
	                    btnToZAR.setEnabled( false );
	                    btnToCFC.setEnabled( true );
	                }
	            }

	            // Runs after the ZAR block, but a ZAR selection fails this test, so each selection
	            // is handled by one branch only.
	            if( !cbxFrCurrency.getSelectedItem().equals( "ZAR" ) )
	            {
	                if( !cbxFrCurrency.getSelectedItem().equals( "" ) )
	                {
	                    // we cannot have from CFC to CFC - check to account - need to delete to details
	                    if( !cbxToCurrency.getSelectedItem().equals( "ZAR" ) &&
	                        !cbxToCurrency.getSelectedItem().equals( "" ) )
	                    {
	                        // prompt user - if they accept then delete the from & to details
	                        if( MessageBox.confirmYN( this, "You cannot pay from CFC & to CFC, therefore the 'To details' will be deleted." ) )
	                        {
	                            // reset to fields
	                            resetToDetails();
	                            resetFrAccDetails();

	                            // reset buttons
	                            btnFrZAR.setEnabled( false );
	                            btnFrCFC.setEnabled( true );
	                            btnFrCFC.requestFocus();
	                        }
	                        else
	                        {
	                            // reset from details
	                            resetFrDetails();
	                            cbxFrCurrency.requestFocus();
	                        }
	                    }
	                    else
	                    {
			                // enable/disable the correct account list buttons
	                        btnFrZAR.setEnabled( false );
	                        btnFrCFC.setEnabled( true );
	                        btnToZAR.setEnabled( true );
	                        btnToCFC.setEnabled( false );
	                    }
	                }
	            }
	        }
	    }
	}

	public void cbxToCurrency_itemStateChanged( ItemEvent ie )
	{
		// prevent unwanted listeners
		if( bypassListener )
	    {
			return;
	    }

		// Same rules as the from listener with the sides swapped: a confirmed clash keeps the new
		// to currency and drops the from details, a refused one blanks the to combo.
		if( cbxToCurrency.isEnabled() )
		{
	        // if empty string selected - reset required
	        if( cbxToCurrency.getSelectedItem().equals( "" ) )
	        {
	            resetToDetails();
	            btnToZAR.setEnabled( true );
	            btnToCFC.setEnabled( true );
	        }
	        else if( cbxToCurrency.getSelectedItem().equals( "ZAR" ) )
	            {
	                // we cannot have from ZAR to ZAR - check to account - need to delete from details
	                if( cbxFrCurrency.getSelectedItem().equals( "ZAR" ) )
	                {
	                    // prompt user - if they accept then delete the from and to details
	                    if( MessageBox.confirmYN( this, "You cannot pay from ZAR & to ZAR, therefore the 'From details' will be deleted." ) )
	                    {
	                        // reset from fields
	                        resetFrDetails();
	                        resetToAccDetails();

	                        // reset buttons
	                        btnToCFC.setEnabled( false );
	                        btnToZAR.setEnabled( true );
	                        btnToZAR.requestFocus();
	                    }
	                    else
	                    {
	                        // reset to details
	                        resetToDetails();
	                        cbxToCurrency.requestFocus();
	                    }
	                }
	                else
	                {
	                    // enable/disable the correct account list buttons
	                    btnFrZAR.setEnabled( false );
	                    btnFrCFC.setEnabled( true );
	                    btnToZAR.setEnabled( true);
	                    btnToCFC.setEnabled( false );
	                }
	            }

	        // A ZAR or empty choice fails these two tests, so only CFC currencies reach the
	        // CFC-to-CFC check.
	        if( !cbxToCurrency.getSelectedItem().equals( "ZAR" ) )
	        {
	            if( !cbxToCurrency.getSelectedItem().equals( "" ) )
	            {
	                //Cannot have from CFC to CFC - need to delete from details since from CFC already exists
	                if( !cbxFrCurrency.getSelectedItem().equals( "ZAR" ) &&
	                    !cbxFrCurrency.getSelectedItem().equals( "" ) )
	                {
	                    // prompt user - if they accept then delete the from and to details
	                    if( MessageBox.confirmYN( this, "You cannot pay from CFC & to CFC, therefore the 'From details' will be deleted." ) )
	                    {
	                        // reset all fields
	                        resetFrDetails();
	                        resetToAccDetails();

	                        // reset buttons
	                        btnToZAR.setEnabled( false );
	                        btnToCFC.setEnabled( true );
	                        btnToCFC.requestFocus();
	                    }
	                    else
	                    {
	                        // reset to details
	                        resetToDetails();
	                        cbxToCurrency.requestFocus();
	                    }
	                }
	                else
	                {
		                // enable/disable the correct account list buttons
	                    btnFrZAR.setEnabled( true );
	                    btnFrCFC.setEnabled( false );
	                    btnToZAR.setEnabled( false );
	                    btnToCFC.setEnabled( true );
	                }
	            }
	        }
		}
    }

		private void resetToDetails()
		{
		    // bypassListener is raised only around the programmatic selection so
		    // cbxToCurrency_itemStateChanged returns at once, and lowered before the account
		    // fields are cleared.
		    bypassListener = true;
		    cbxToCurrency.setSelectedItem( "" );
		    bypassListener = false;
		    resetToAccDetails();
		}


		private void resetToAccDetails()
		{
		    // Clears the to account, sets its amount to 0 and also discards the BOP dialog, which
		    // resetFrAccDetails does not do.
		    txtToAccNo.setText( "" );
		    txtToCurrencyAmt.setText( "0" );
		    txtToBranch.setText( "" );

		    resetBOP();
		}

		private void resetFrDetails()
		{
		    // Same guard as resetToDetails, here around the from combo so
		    // cbxFrCurrency_itemStateChanged returns at once.
		    bypassListener = true;
		    cbxFrCurrency.setSelectedItem( "" );
		    bypassListener = false;
		    resetFrAccDetails();
		} // resetFrDetails


		private void resetFrAccDetails()
		{
		    txtFrAccNo.setText( "" );
		    txtFrCurrencyAmt.setText( "0" );
		    txtFrBranch.setText( "" );
		} // resetFrAccDetails

	public void btnExchange_actionPerformed( ActionEvent ae )
	{
	    // The dialog edits txtExchange directly; a return of 1 while the field is enabled
	    // re-applies the cover rule, locking the cover number when exchange text is present and
	    // freeing it when blank.
	    int enteredText = ICMDlgTextArea.invoke( getParentFrame(), "Exchange Information", true, txtExchange );

		if( txtExchange.isEnabled() && enteredText == 1 )
		{
		    if( !txtExchange.getText().equals( " " ) && !txtExchange.getText().equals( "" ) )
		        txtCoverNo.setEnabled( false );
		    else
		        txtCoverNo.setEnabled( true );
		}
	}

		public void displayException( String message )
		{
		    // Error and information dialogs are both parented to this panel.
		    MessageBox.error( this, message );
		} // displayException

		public void displayMessage( String message )
		{
		    MessageBox.information( this, message );
		} // displayMessage

		private void setContextHelp()
		{
		    // text fields
		    txtStatRef.setContextHelp( "This description will appear on your statement" );
		    // The value date hint matches the YYYYMMDD parsing in populateDeal.
		    txtValueDate.setContextHelp( "Enter date in format YYYYMMDD" );

		    // buttons
		    btnFrZAR.setContextHelp( "Select the account from which you want to pay" );
		    btnFrCFC.setContextHelp( "Select the account from which you want to pay" );
		    cbxFrCurrency.setContextHelp( "Enter the required currency code" );
		    btnToCFC.setContextHelp( "Select the account which you want to pay" );
		    btnToZAR.setContextHelp( "Select the account which you want to pay" );
		    cbxToCurrency.setContextHelp( "Enter the required currency code" );
		    txtCoverNo.setContextHelp( "Enter the eight digit reference number" );
		    btnExchangeRateInfo.setContextHelp( "Exchange Rate as negotiated with the bank" );
		    
		    btnBOPCat.setContextHelp( "BOP information to be entered" );
		    cbxIBC.setContextHelp( "The International Banking Centre to which SARB documentation will be delivered." );
		}
		public String getBOPRequired()
		{
			// look up whether BOP is required in the decision table
    			BopDecisionTable pdo = new BopDecisionTable();
			    // Derives account types from the direction, from ZAR meaning ZAR to CFC and
			    // otherwise CFC to ZAR, then asks the decision table; with no matching row it
			    // answers Y, otherwise the table's own value. The parameters are also printed to
			    // standard output.
			    if (deal.getZARDealInd())
				    {
					fromAccountType="ZAR";
					toAccountType="CFC";
					}
				else
				{
					
					fromAccountType="CFC";
					toAccountType="ZAR";
				}
	
			System.out.println("DECISION PARAMETERS="+fromAccountType+fromResStatus+" "+toAccountType+" "+toResStatus);
			if (pdo.decisionMatchedforXFund(fromAccountType,fromResStatus,toAccountType, toResStatus)==false)
			{
			    	return "Y";
			}
			else
			{
			    	return pdo.getDecision().getBOPRequired();
			}

		}
	/**
	 * Discards the BOP dialog so that new details can be loaded if required
	 */
	public void resetBOP()
	{
		// After this validateInput falls back to the amount check, and showBOPDlg and setToAmount
		// need dlgBOPDetails assigned again before use.
		dlgBOPDetails = null;
		if ( dlgBOPDetails != null )
			dlgBOPDetails.clearFields();
	}
}
