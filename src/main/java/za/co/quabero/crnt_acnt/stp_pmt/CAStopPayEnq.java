/*
 * Builds a Swing panel that collects the criteria for a stop-payment enquiry on a current account
 * and sends them to the mainframe. jbInit creates the fields and routes their key, focus, mouse
 * and button events into the handler methods below. Every handler that reads the payment type or
 * action state gets it from the owning CAStopPayments, through CASP.getState(). That shared state
 * also receives the chosen account details and the returned SBData. changeState resets the form
 * for the current payment type, the lookup fills the account, and key releases toggle which
 * criteria may be edited. OK then validates the dates, builds padded parameters and, on success,
 * asks the parent to show its display card.
 */
package za.co.quabero.crnt_acnt.stp_pmt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.lookups.SBDlgAccountLookup;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * This panel lets a user query stop payments on current account.
 */
public class CAStopPayEnq extends SBPanel 
{
  
    /**
     *  Default class constructor
     */
    private CAStopPayEnq()
    {
        // An exception from jbInit is only printed, so construction still completes with a partly
        // built panel.
        try
        {
            jbInit();
        }catch(Exception e)
        {
	    e.printStackTrace();
        }
    }

    /**
     *  Used constructor for creating this panel.
     */
    public CAStopPayEnq( CAStopPayments CASP )
    {
        // this() runs jbInit before CASP is assigned. That works because the listeners only reach
        // CASP when events fire later; the private constructor alone would leave CASP null for
        // them.
        this();
	this.CASP = CASP;
    }
	
    void jbInit() throws Exception
    {
        this.setForeground(new Color(0,0,127));														 
        this.setFont(new Font("Helvetica", 1, 12)); 
	this.setBorder(BorderFactory.createEtchedBorder());
											  
	grbPaymentInfo.setForeground(new Color(0,0,127));
        grbPaymentInfo.setLayout(xylPaymentInfo);		
	grbPaymentInfo.setFont(new Font("Helvetica", 1, 12));
        grbPaymentInfo.setLabel("Payment Information");

	lblAccountNo.setText("Account No");
	
	try
        {
	    // The image path is the session base URL, then "pictures", the host file separator and the
	    // image name. A bad URL or I/O failure shows an error, but the button is still added to
	    // the layout below.
	    btnLookup.setImageURL(new URL(Session.getBaseURL() + "pictures" 
					  + Session.getHostFileSeparator() 
					  + "Selbox.gif"));
        } catch(MalformedURLException e)
        {
	    SBException.showError(e);
        } catch(IOException e)
        {
            SBException.showError(e);
        }

        lblChqNo.setText("Cheque no - From");
	
	txfAccountNo.setFont(new Font("Helvetica", 0, 12));
	txfAccountNo.setColumns(20);
        // The account number is never typed; only btnLookup_actionPerformed fills it, and
        // isAccountNoNotEmpty on this field decides whether OK is enabled.
        txfAccountNo.setEditable(false);
        txfAccountNo.setBackground(Color.white);
	
        txfChqNo.setFont(new Font("Helvetica", 0, 12));
	// The cheque number takes 1 to 8 characters with no decimals. changeState raises the limit to
	// 20 for type 7 and initializeState puts it back to 8.
	txfChqNo.setMinLength(1);
	txfChqNo.setMaxLength(8);
	txfChqNo.setDecimalPoints(0);
	txfChqNo.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                txfChqNo_mouseEntered(e);
            }
            public void mouseExited(MouseEvent e) {
                txfChqNo_mouseExited(e);
	    }
        });
	txfChqNo.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                txfChqNo_focusGained(e);
	    }
	    public void focusLost(FocusEvent e) {
                txfChqNo_focusLost(e);
	    }
        });
	txfChqNo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                txfChqNo_keyReleased(e);
	    }
        });
							      
        lblBenef.setText("Beneficiary");
        lblFmDate.setText("Date - From");
        lblAmount.setText("Amount");

        txfBenef.setFont(new Font("Helvetica", 0, 12));
	txfBenef.setMinLength(1);
	txfBenef.setMaxLength(20);
	txfBenef.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                txfBenef_keyReleased(e);
	    }
        });
	txfBenef.addFocusListener(new FocusAdapter() {
	    public void focusLost(FocusEvent e) {
                txfBenef_focusLost(e);
	    }
            
        });
         
        txfFmDate.setColumns(12);
	txfFmDate.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                txfFmDate_keyReleased(e);
	    }
        });
	txfFmDate.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                txfFmDate_mouseEntered(e);
            }
            public void mouseExited(MouseEvent e) {
                txfFmDate_mouseExited(e);
	    }
        });
        txfFmDate.setFont(new Font("Helvetica", 0, 12));
	txfFmDate.setColumns(12);
	txfFmDate.setEnabled(true);
	// Both pickers display yyyyMMdd, the form validateFields compares as integers and createParam
	// pads to 8 characters.
	txfFmDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

        txfAmount.setFont(new Font("Helvetica", 0, 12));
	// Fifteen characters matches the width of the AMOUNT parameter that createParam builds from
	// this field.
	txfAmount.setMaxLength(15);
	txfAmount.addFocusListener(new FocusAdapter() {
	    public void focusLost(FocusEvent e) {
                txfAmount_focusLost(e);
	    }
        });
	txfAmount.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                txfAmount_keyReleased(e);
	    }
        });

        lblTo.setText("To");

        txfToDate.setFont(new Font("Helvetica", 0, 12));
	txfToDate.setColumns(12);
	txfToDate.setEnabled(true);
	txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
	txfToDate.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                txfToDate_keyReleased(e);
	    }
        });
	txfToDate.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
	        txfToDate_mouseEntered(e);
	    }
            public void mouseExited(MouseEvent e) {
                txfToDate_mouseExited(e);
	    }
        });

        btnLookup.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
                btnLookup_actionPerformed(e);
	    }
        });
											     
	btnOK.setFont(new Font("Helvetica", 1, 12));
        btnOK.setText("OK");
	btnOK.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
	        btnOK_mouseEntered(e);
            }
        });
	btnOK.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
                btnOK_actionPerformed(e);
	    }
        });
								  
	btnHelp.setFont(new Font("Helvetica", 1, 12));
        btnHelp.setText("Help");
        btnHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
	        btnHelp_actionPerformed(e);
	    }
        });

        // The panel uses BorderLayout: the group box fills the centre and the button row sits at
        // the bottom.
        this.setLayout(new BorderLayout());

        // Components are placed by absolute x, y, width and height inside the group box's
        // SBXYLayout.
        grbPaymentInfo.add(lblAccountNo,     new SBXYConstraints(12, 30, 68, 20));
	grbPaymentInfo.add(btnLookup,        new SBXYConstraints(257, 30, 21, 20));
        grbPaymentInfo.add(lblChqNo,         new SBXYConstraints(12, 68, 104, 20));
        grbPaymentInfo.add(txfAccountNo,     new SBXYConstraints(120, 30, 136, 20));
	grbPaymentInfo.add(txfChqNo,         new SBXYConstraints(120, 68, 98, 20));
	grbPaymentInfo.add(lblBenef,         new SBXYConstraints(12, 157, -1, 20));
        grbPaymentInfo.add(lblFmDate,        new SBXYConstraints(12, 188, -1, 20));
        grbPaymentInfo.add(lblAmount,        new SBXYConstraints(12, 218, -1, 20));
        grbPaymentInfo.add(txfBenef,         new SBXYConstraints(120, 157, 109, 20));	
	grbPaymentInfo.add(txfFmDate,        new SBXYConstraints(120, 188, 109, 20));
        grbPaymentInfo.add(lblTo,            new SBXYConstraints(238, 188, 22, 20));
        grbPaymentInfo.add(txfToDate,        new SBXYConstraints(261, 188, 98, 20));
	grbPaymentInfo.add(txfAmount,        new SBXYConstraints(120, 218, 109, 20));

	JPanel buttonPanel = new JPanel();
        // TRAILING alignment keeps OK and Help at the trailing edge of the bottom row.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.add(btnOK);
        buttonPanel.add(btnHelp);

	
	add(grbPaymentInfo, BorderLayout.CENTER);
	add(buttonPanel, BorderLayout.SOUTH);

    }
	    
    /**
     *  Change states in this panel
     */
    public void changeState() 
    {
        // changeState reads the payment type, resets every field and then adjusts the form for
        // that type. Types 5 and 6 lock the beneficiary; type 7 relabels the number as a D/O
        // reference, makes it required up to 20 characters and enables the amount. Type 8 locks
        // both cheque number and beneficiary, and any other value keeps the reset defaults.
        int iState = CASP.getState().getPaymentType();
	// The reset must run before the switch, or settings from the previous type would carry over,
	// such as the 20-character limit or a locked beneficiary.
	initializeState();        

        switch(iState) 
        {
            case 4:
		lblChqNo.setText("Cheque Number");
		txfAmount.setEditable(true); 
		txfAmount.setEnabled(true); 
                break;

            case 5:
            case 6:
                lblChqNo.setText("Cheque Number");
		txfBenef.setEditable(false);
                lblBenef.setEnabled(false);
		lblAmount.setEnabled(false);
                break;

            case 7:
                lblChqNo.setText("D/O Reference No");
		txfChqNo.setRequired(true);
		txfChqNo.setMaxLength(20);
		txfAmount.setEditable(true); 
		txfAmount.setEnabled(true); 
                break;

            case 8:
                lblChqNo.setText("Cheque Number");
		lblChqNo.setEnabled(false);
                txfChqNo.setEditable(false);
		lblBenef.setEnabled(false);
		lblAmount.setEnabled(false);
		txfBenef.setEditable(false);
                break;

            default:
		break;
        }    
    }

    void initializeState() 
    {
	txfAccountNo.setEditable(false); 
	txfAccountNo.setBackground(Color.white);
	lblChqNo.setEnabled(true);
        lblBenef.setEnabled(true);
        lblFmDate.setEnabled(true);
        lblTo.setEnabled(true);
        lblAmount.setEnabled(true);

	txfChqNo.setEditable(true);
	txfChqNo.setMaxLength(8);
	txfBenef.setEditable(true);
	txfBenef.setRequired(true);
	// The date fields are made non-editable as text here; enableDisableFields later toggles only
	// their enabled flag.
	txfFmDate.setEditable(false);
	txfToDate.setEditable(false); 
	txfAmount.setEditable(false); 
	txfAmount.setEnabled(false);
     
	// All criteria are cleared but the account number is kept, so an already chosen account leaves
	// OK enabled after a type change.
	txfChqNo.setText("");
	txfBenef.setText("");
	txfFmDate.setText("");
	txfToDate.setText("");
	txfAmount.setText("");

	if (isAccountNoNotEmpty()) 
	    btnOK.setEnabled(true);
        else
	    btnOK.setEnabled(false);
    }

    void btnLookup_actionPerformed(ActionEvent e) 
    {
        // The button is disabled while the dialog is open and re-enabled afterwards, whether the
        // dialog returns null, no data or a selection.
        btnLookup.setEnabled(false);
	SBDlgAccountLookup dlgLookup = SBDlgAccountLookup.invoke(getParentFrame(),
							  "Account Selection",
							  "STOPP");
	if (dlgLookup != null) 
            if (dlgLookup.isDataAvailable()) 
	    {
                // The field shows the account with "0000" in front, which createParam strips
                // again. For example, account 123456789 is displayed as 0000123456789, 13
                // characters, and substring(4) gives back the 9 digits.
                accountNo = SBUtils.formatString(dlgLookup.getData(), 1, 9);
		dispaccountNo = "0000" + accountNo;
		txfAccountNo.setText(dispaccountNo);		
		// This runs before the shared state is updated; it only needs the payment type and the now
		// non-empty account field, so OK becomes enabled.
		enableDisableFields();	
		CASP.getState().setAccountNo(accountNo);
		CASP.getState().setAccountName(
			                         dlgLookup.getDataColumn("Account Name"));
		CASP.getState().setBranchNo(
			                         dlgLookup.getDataColumn("Branch No"));
		CASP.getState().setBranchName(
			                         dlgLookup.getDataColumn("Branch Name"));
            }
        btnLookup.setEnabled(true);
    }

    /**
     * OK fills an empty To date, validates the date order, and then sends the enquiry for the
     * current action state. On success it switches the parent to its display card; on a validation
     * failure it focuses the offending field.
     */
    void btnOK_actionPerformed(ActionEvent e) 
    {
        // With only a From date, To is given the same value, so DATE-FROM and DATE-TO are sent
        // equal.
        if (isFmDateNotEmpty() && !isToDateNotEmpty())
            txfToDate.setText(txfFmDate.getText());
        
	Component retField = validateFields();	
        if(retField == null) 
        {
            // OK is re-enabled here only on the "No Data returned" path; otherwise the next key
            // release or a changeState call re-evaluates it.
            btnOK.setEnabled(false);
            btnHelp.setEnabled(false);
            try
            {        	  
	        if (queryStopPayment(CASP.getState().getActionState()))
                    CASP.showDispCard();
            } finally
            {
	        // The finally block clears the status line and restores Help even if the query throws.
	        Session.showStatusMsg("");
	        btnHelp.setEnabled(true);        	
            }
        } else 
            retField.requestFocus();
    }

    /**
     * validateFields returns the component to focus when input is rejected, or null when it
     * passes. The only check is that From is not later than To; with eight digits each, numeric
     * order matches date order.
     */
    Component validateFields() 
    {
	Component retField = null;

        if (isFmDateNotEmpty() && isToDateNotEmpty()) 
	{
	    if (Integer.parseInt(txfFmDate.getText()) > 
		Integer.parseInt(txfToDate.getText())) 
	    {
	        MessageBox.error(this, "From Date greater than To Date !!!");		               
		retField = txfFmDate;
	    }
	}
	
	return retField;
    }

    /**
     * queryStopPayment builds the message for the given action state, sends it with getData on the
     * calling thread and stores a non-empty reply in the shared state. It returns true only in
     * that case; every failure path has already shown a message.
     */
    boolean queryStopPayment(int state) 
    {
	boolean retVal;

	SBParams params = new SBParams();
        // Only action state 1, the pending stop-payment list, is handled; any other state shows an
        // error and nothing is sent.
        switch(state) 
        {
            case 1:  
		params.setMessageId("N STOP PAYMENT LIST PENDING");
		// createParam returns false for an unknown payment type, which also stops the message from
		// being sent.
		retVal = createParam(params);  	
		break;

            default:
		MessageBox.error(this, "PANIC : Unknown state - CALL HELPDESK !!!");
		retVal = false;
		break;           
        }

        if (retVal) 
        {
	    Session.showStatusMsg("Sending message to mainframe...");
            SBData sbData = BebSession.getSBOrbClient(params).getData(params);            
	    if (!sbData.hasError()) 
	    {
                // Success needs both no error flag and a non-null, non-empty data buffer; only
                // then is the reply handed to the parent's state for display.
                if ((sbData.getDataBuffer() != null) && !(sbData.getDataBuffer().equals(""))) 
		{
                    CASP.getState().setSBData(sbData);
		    retVal = true;
	        } else 
		{
		    MessageBox.error(this, "No Data returned");
		    btnOK.setEnabled(true);
		    retVal = false;
		}  
	    } else 
	    {
		String errMsg = sbData.getError();
 		if (SBException.isAppMsg(errMsg)) 
 		{
 		    // For application messages, as many leading characters as "@MF GEN" has (seven) are
 		    // dropped before the error is shown.
 		    errMsg = errMsg.substring("@MF GEN".length());
 		}
 		SBException.showError(errMsg);   
 		retVal = false;
	    }
        }

        // The status line is cleared and the layout revalidated on every path, including when
        // nothing was sent.
        Session.showStatusMsg("");
        validate();
	return retVal;	
    }

    /**
     * createParam fills the fields of the request message from the panel. It returns false, after
     * showing an error, for a payment type outside 4 to 8.
     */
    boolean createParam(SBParams params) 
    {
	// strip the "0000" display prefix from the account number
	String accNo;
	accNo = txfAccountNo.getText();
	// A displayed account such as 0000123456789 is 13 characters long, so the guard passes and the
	// first four characters are removed. Shorter text is sent as it is.
	if (accNo.length() >= 10)
	    accNo = accNo.substring(4, accNo.length());

	// USER and OPER are right-padded with spaces to 5 characters, and ACC-NO is left-padded with
	// zeros to 9.
	params.addParam("USER", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
        params.addParam("OPER", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
        params.addParam("ACC-NO", SBUtils.LPAD(accNo, 9, '0'));

        // The stop-payment type code decides how the number field is sent: types 4 to 6 send it as
        // CHEQUE-FROM, and type 7 sends it as REFERENCE. CHEQUE-TO is zero-filled for every type,
        // and a cheque number of 123 becomes 00000123.
        switch(CASP.getState().getPaymentType()) 
        {
            case 4:
		params.addParam("CHEQUE-FROM", SBUtils.LPAD(txfChqNo.getText(), 8, '0'));
		params.addParam("CHEQUE-TO", SBUtils.LPAD("0", 8, '0'));
		// Type 4 sends code 01, types 5 and 6 both send 02, type 7 sends 04 and type 8 sends a
		// blank two-character code.
		params.addParam("TYPE-OF-STOP-PAYMENT", "01");
		params.addParam("BENEFICIARY", SBUtils.RPAD(txfBenef.getText(), 20, ' '));
		params.addParam("REFERENCE", SBUtils.RPAD(" ", 20, ' '));
                break;

            case 5:
		params.addParam("CHEQUE-FROM", SBUtils.LPAD(txfChqNo.getText(), 8, '0'));
		params.addParam("CHEQUE-TO", SBUtils.LPAD("0", 8, '0'));
		params.addParam("TYPE-OF-STOP-PAYMENT", "02");
		params.addParam("BENEFICIARY", SBUtils.RPAD(txfBenef.getText(), 20, ' '));
		params.addParam("REFERENCE", SBUtils.RPAD(" ", 20, ' '));
                break;

            case 6:
		params.addParam("CHEQUE-FROM", SBUtils.LPAD(txfChqNo.getText(), 8, '0'));
		params.addParam("CHEQUE-TO", SBUtils.LPAD("0", 8, '0'));
		params.addParam("TYPE-OF-STOP-PAYMENT", "02");
		params.addParam("BENEFICIARY", SBUtils.RPAD(txfBenef.getText(), 20, ' '));
		params.addParam("REFERENCE", SBUtils.RPAD(" ", 20, ' '));
                break;

            case 7:
		params.addParam("CHEQUE-FROM", SBUtils.LPAD("0", 8, '0'));
		params.addParam("CHEQUE-TO", SBUtils.LPAD("0", 8, '0'));
		params.addParam("TYPE-OF-STOP-PAYMENT", "04");
		params.addParam("BENEFICIARY", SBUtils.RPAD(txfBenef.getText(), 20, ' '));
		params.addParam("REFERENCE", SBUtils.RPAD(txfChqNo.getText(), 20, ' '));  
                break;

            case 8:  
		params.addParam("CHEQUE-FROM", SBUtils.LPAD("0", 8, '0'));
		params.addParam("CHEQUE-TO", SBUtils.LPAD("0", 8, '0'));
		params.addParam("TYPE-OF-STOP-PAYMENT", SBUtils.LPAD(" ", 2, ' '));
		params.addParam("BENEFICIARY", SBUtils.RPAD(txfBenef.getText(), 20, ' '));
		params.addParam("REFERENCE", SBUtils.RPAD(" ", 20, ' '));  
                break;

            default:
		MessageBox.error(this, "PANIC : Unknown state - CALL HELPDESK !!!.");
		return false;		       
        }

        // Both dates are left-padded with '0' to 8 characters. The amount text goes through
        // removeDecimalPoint and is then left-padded with '0' to 15 characters.
        params.addParam("DATE-FROM", SBUtils.LPAD(txfFmDate.getText(), 8, '0'));
        params.addParam("DATE-TO", SBUtils.LPAD(txfToDate.getText(), 8, '0'));
        params.addParam("AMOUNT", SBUtils.LPAD(SBUtils.removeDecimalPoint(txfAmount.getText()), 15, '0'));
        
        return true;    
    }

    void btnHelp_actionPerformed(ActionEvent e) 
    {
        // The help page is found under Account_Management, joined with the host file separator.
        SBHelp.openHelpURL("Account_Management" 
			   + Session.getHostFileSeparator() 
			   + "ca_sp_enq.html");
    }

    void txfChqNo_keyReleased(KeyEvent e) 
    {
	enableDisableFields();
    }

    void txfBenef_keyReleased(KeyEvent e) 
    {
	enableDisableFields();
    }

    void txfFmDate_keyReleased(KeyEvent e) 
    {
        // Clearing the From date also clears To, so a To date cannot remain without a From date.
        if (!isFmDateNotEmpty())
            txfToDate.setText("");

        enableDisableFields();
    }

    void txfToDate_keyReleased(KeyEvent e) 
    {
	enableDisableFields();
    }

    void txfAmount_keyReleased(KeyEvent e) 
    {
	enableDisableFields();
    }

    /**
     * enableDisableFields keeps the search criteria mutually exclusive for each payment type. For
     * 4 and 7, a cheque or reference number locks the beneficiary, dates and amount; any of those
     * locks the number; when both are empty, all reopen. It ends by enabling OK exactly when an
     * account is selected, overriding any earlier change to OK.
     */
    void enableDisableFields() 
    {
        switch(CASP.getState().getPaymentType()) 
        {
            case 4:
            case 7:
                if (isChqNoNotEmpty()) 
                {
                    txfChqNo.setEditable(true);
		    txfBenef.setEditable(false); 
		    txfFmDate.setEnabled(false);
		    txfToDate.setEnabled(false);
		    txfAmount.setEditable(false); 
		    lblBenef.setEnabled(false);
		    lblFmDate.setEnabled(false);
		    lblTo.setEnabled(false);
		    lblAmount.setEnabled(false);
        
		} else if (isAdditionalInfo()) 
		{
                    txfChqNo.setEditable(false);
		    txfBenef.setEditable(true); 
		    txfFmDate.setEnabled(true);
		    txfToDate.setEnabled(true);
		    txfAmount.setEditable(true);         
		    lblChqNo.setEnabled(false);
		    lblBenef.setEnabled(true);
		    lblFmDate.setEnabled(true);
		    lblTo.setEnabled(true);
		    lblAmount.setEnabled(true);
        
		} else if (!isChqNoNotEmpty() && !isAdditionalInfo()) 
		{
                    txfChqNo.setEditable(true);
		    txfBenef.setEditable(true); 
		    txfFmDate.setEnabled(true);
		    txfToDate.setEnabled(true);
		    txfAmount.setEditable(true);         
		    lblChqNo.setEnabled(true);
		    lblBenef.setEnabled(true);
		    lblFmDate.setEnabled(true);
		    lblTo.setEnabled(true);
		    lblAmount.setEnabled(true);
		}
                break;

            case 5:
            case 6:
	    	// Types 5 and 6 never use the beneficiary or amount labels, so these stay disabled
	    	// whatever else is entered.
	    	lblAmount.setEnabled(false);
                lblBenef.setEnabled(false);

                if (isChqNoNotEmpty()) 
                {
		    lblChqNo.setEnabled(true);
		    txfChqNo.setEditable(true);
		    txfFmDate.setEnabled(false);
                    txfToDate.setEnabled(false);
		    lblFmDate.setEnabled(false);
		    lblTo.setEnabled(false);
        
		}
                // The From date is tested after the cheque number, so when both are present the
                // date branch wins and locks the cheque field. Its break skips the reopen block
                // below.
                if (isFmDateNotEmpty()) 
                {
		    lblChqNo.setEnabled(false);
		    txfChqNo.setEditable(false);
		    txfFmDate.setEnabled(true);
		    txfToDate.setEnabled(true); 
		    break;
		}
                // For these types isAdditionalInfo needs both dates, so with no cheque number and
                // at most one date everything is reopened.
                if (!isChqNoNotEmpty() && !isAdditionalInfo()) 
		{
                    txfChqNo.setEditable(true);
		    txfFmDate.setEnabled(true);
                    txfToDate.setEnabled(true);
		    lblChqNo.setEnabled(true);
                    lblFmDate.setEnabled(true);
		    lblTo.setEnabled(true);
        
		}
                break;

	    case 8:
                if (isAccountNoNotEmpty()) 
                    btnOK.setEnabled(true);
                else
                    btnOK.setEnabled(false);
                break;

            default:
		MessageBox.error(this, "PANIC : Unknown state - CALL HELPDESK !!!");  
		break;           
	}
 
        // Because this runs last, a handler that disabled OK for bad input is overridden by the
        // next key release while an account is selected.
        if (isAccountNoNotEmpty()) 
            btnOK.setEnabled(true);
        else
            btnOK.setEnabled(false);
     }

    boolean isAccountNoNotEmpty() 
    {
        return (txfAccountNo.getText().length() > 0); 
    }

    boolean isChqNoNotEmpty() 
    {
        return (txfChqNo.getText().length() > 0); 
    }
	
    boolean isBenefNotEmpty() 
    {
        return (txfBenef.getText().length() > 0); 
    }

    boolean isFmDateNotEmpty() 
    {
        return (txfFmDate.getText().length() > 0); 
    }

    boolean isToDateNotEmpty() 
    {
        return (txfToDate.getText().length() > 0); 
    }

    boolean isAmountNotEmpty() 
    {
        return (txfAmount.getText().length() > 0); 
    }

    /**
     * isAdditionalInfo decides whether criteria other than the number are present. For types 4 and
     * 7, any one of beneficiary, amount, From or To counts; for 5, 6 and 8 both dates must be
     * filled. Other types show an error and return false.
     */
    boolean isAdditionalInfo() 
    {
        boolean retVal = false;

        switch(CASP.getState().getPaymentType()) 
        {
            case 4:
            case 7:
                if (isBenefNotEmpty() || isAmountNotEmpty() || 
                    isFmDateNotEmpty() || isToDateNotEmpty()) 
                    retVal = true;

                break;

            case 5:
            case 6:
            case 8:
        if (isFmDateNotEmpty() && isToDateNotEmpty()) 
          retVal = true;

                break;

            default:
		MessageBox.error(this, "PANIC : Unknown state - CALL HELPDESK !!!");  
		break;           
        }    
        return retVal;
    }
 
    void txfFmDate_focusGained(FocusEvent e) {
	Session.showStatusMsg("Click to select date");
    }

    /**
     * isTemporary() is true for transient focus losses such as switching windows, so validation
     * runs only on a real move to another component. An invalid date keeps focus, disables OK and
     * sets zError; a valid one overwrites To with From.
     */
    void txfFmDate_focusLost(FocusEvent e) 
    {
	zError = false;

        if (isFmDateNotEmpty()) 
	{
            if (!e.isTemporary()) 
	    {
		if (!SBUtils.checkDate(txfFmDate.getText())) 
		{
		    System.out.println("fm  date  -  focusLost");
		    MessageBox.error(this, "Invalid From Date!!!");
		    btnOK.setEnabled(false);
		    txfFmDate.requestFocus();
		    zError = true;

	        } else
		{
		    System.out.println("fm  date  -  focusLost set");
		    txfToDate.setText(txfFmDate.getText());
		}
	    }
        }
	Session.showStatusMsg("");
    }

    void txfFmDate_mouseEntered(MouseEvent e) {
         Session.showStatusMsg("Click to select date");
    }

     void txfFmDate_mouseExited(MouseEvent e) {
         Session.showStatusMsg("");
     }

     void txfToDate_focusGained(FocusEvent e) {
           Session.showStatusMsg("Click to select date");
     }

   void txfToDate_focusLost(FocusEvent e) 
 { 
     zError = false;

      // An empty To date takes the From value, and an invalid one keeps focus with an error.
      // Afterwards an empty From takes the To value, so leaving To fills in whichever date is
      // missing.
      if (!e.isTemporary()) {
        if (!isToDateNotEmpty()) {
		   System.out.println("to  date 1  -  focusLost");
           txfToDate.setText(txfFmDate.getText());
	}
        else if (!SBUtils.checkDate(txfToDate.getText())) {
                 MessageBox.error(this, "Invalid To Date!!!");
		 btnOK.setEnabled(false);
		 txfToDate.requestFocus();
	         zError = true;
        }
         if (!isFmDateNotEmpty())
            txfFmDate.setText(txfToDate.getText());
	 
	 Session.showStatusMsg(""); 
     }
   }

     void txfToDate_mouseEntered(MouseEvent e) {
         Session.showStatusMsg("Enter date in format YYYYMMDD");
     }

     void txfToDate_mouseExited(MouseEvent e) {
         Session.showStatusMsg("");
     }

     void txfBenef_focusLost(FocusEvent e) {
         // The beneficiary is upper-cased when the field loses focus.
         txfBenef.setText(txfBenef.getText().toUpperCase());
     }

     void txfChqNo_focusGained(FocusEvent e) {
         // The reference hint appears only for type 7, where this field holds a D/O reference
         // instead of a cheque number.
         if (CASP.getState().getPaymentType() == 7)
             Session.showStatusMsg("The D/O Reference No. can be found on the Statement");
	 else
	     Session.showStatusMsg("");
     }

     void txfChqNo_mouseEntered(MouseEvent e) {
         if (CASP.getState().getPaymentType() == 7)
             Session.showStatusMsg("The D/O Reference No. can be found on the Statement");
	 else
	     Session.showStatusMsg("");
     }

     void txfChqNo_mouseExited(MouseEvent e) {
         Session.showStatusMsg("");
     }

 void txfChqNo_focusLost(FocusEvent e) {
    zError = false;
	// This starting value is kept when checkInteger rejects the text, so it falls to the default
	// "Invalid Cheque No" branch. The case labels treat 0 as zero, 1 as accepted and -1 as
	// negative.
	int retVal = -99999;

	// The text is upper-cased before the type check, so type 7 references keep their letters in
	// upper case and skip the numeric checks.
	txfChqNo.setText(txfChqNo.getText().toUpperCase());
	if (CASP.getState().getPaymentType() != 7) {
	   if (isChqNoNotEmpty()) {
	      if (SBUtils.checkInteger(txfChqNo.getText().trim()))
	         retVal = SBUtils.checkNumeric(txfChqNo.getText().trim());

	      switch (retVal) {
	         // Each rejection clears the field, keeps focus on it, disables OK and sets zError.
	         case 0: MessageBox.error(this, "Cheque No cannot be zero !!!");
		             txfChqNo.setText("");
		             txfChqNo.requestFocus();
		             btnOK.setEnabled(false);
	                 zError = true;
		             break;

	         case 1: break;

		 case -1:    MessageBox.error(this, "Negative Cheque No !!!");
		             txfChqNo.setText("");
		             txfChqNo.requestFocus();
		             btnOK.setEnabled(false);
		             zError = true;
		             break; 

	         default: MessageBox.error(this, "Invalid Cheque No !!!");
		              txfChqNo.setText("");
		              txfChqNo.requestFocus();
		              btnOK.setEnabled(false);
		              zError = true;     
        		      break;
	      }
	   }
	}   
         Session.showStatusMsg("");
     }

     void txfAmount_focusLost(FocusEvent e) 
 { 
     zError = false;
     SBUtils obj = null;

   if(isAmountNotEmpty()) {

	// A leading plus sign is removed before the format check, so "+12.50" is stored as "12.50".
	if(txfAmount.getText().startsWith("+"))
            txfAmount.setText(txfAmount.getText().substring(1));

	try {                                 // validate amt format
	// The amount is parsed only to check its format and the value is discarded. On failure the
	// text is left in place, unlike the cheque number, while focus stays and OK is disabled.
	Double amt = new Double(txfAmount.getText().trim());
	double d = amt.doubleValue();   } 
	catch (NumberFormatException nfe) { 
		System.out.println(nfe);
		MessageBox.error(this, "Error in Amount!!!");
                txfAmount.requestFocus();
                zError = true;
                btnOK.setEnabled(false);
	}
	
   }
}
     void btnOK_mouseEntered(MouseEvent e) {
         // Hovering over OK takes focus, which fires focusLost on the field being edited, so that
         // field's check runs before the click.
         btnOK.requestFocus();
     }

	private int iReleaseLevel;
        SBXYLayout xylThis = new SBXYLayout();
	/**
	 * accountNo holds the account without the "0000" prefix and is also stored in the shared
	 * state; dispaccountNo holds the prefixed form shown in the field.
	 */
	String accountNo = new String();
	String dispaccountNo = new String();
        private CAStopPayments CASP = null;
        
    SBGroupBox grbPaymentInfo = new SBGroupBox();
    SBXYLayout xylPaymentInfo = new SBXYLayout();
    SBLabel lblAccountNo = new SBLabel();
    SBLabel lblChqNo = new SBLabel();
    SBTextField txfAccountNo = new SBTextField();
    SBButton btnLookup = new SBButton();
    /**
     * The cheque field is a currency field set to 0 decimal places.
     */
    VerifyCurrencyField txfChqNo = new VerifyCurrencyField();
    SBLabel lblBenef = new SBLabel();
    SBLabel lblFmDate = new SBLabel();
    SBLabel lblAmount = new SBLabel();
    VerifyTextField txfBenef = new VerifyTextField();
     SBEasyDatePicker txfFmDate = new SBEasyDatePicker();
    SBEasyDatePicker txfToDate = new SBEasyDatePicker();
    /**
     * This yyyyMMdd pattern is shared by both date pickers.
     */
    SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
     VerifyAmountField13 txfAmount = new VerifyAmountField13();
    SBLabel lblTo = new SBLabel();
    SBButton btnOK = new SBButton();
    SBButton btnHelp = new SBButton();
	/**
	 * zError is cleared at the start of each validating focus handler and set when that handler
	 * rejects its field.
	 */
	boolean zError;
}
