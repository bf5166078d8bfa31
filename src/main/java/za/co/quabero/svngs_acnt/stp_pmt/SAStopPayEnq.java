/*
 * Collects the search criteria for a stop-payment enquiry on a savings account and sends it as a
 * request. The criteria are an account picked through a lookup dialog, plus either a D/O reference
 * or a beneficiary, date range and amount. Key handlers call enableDisableFields, which locks the
 * reference or the other criteria so that only one kind of search is entered. On OK,
 * validateFields checks the dates, then queryStopPayment fills SBParams through createParam and
 * sends them. The reply is stored in the owner's shared state before the owner is asked to show
 * its display card. The owner's state supplies the payment type and action state, so the panel
 * must be built with the SAStopPayments owner, and changeState should run before use.
 */
package za.co.quabero.svngs_acnt.stp_pmt;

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

import javax.swing.JPanel;
import javax.swing.JTextField;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.lookups.SBDlgSavingsAccountLookup;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyTextField;

public class SAStopPayEnq extends SBPanel
{
//---------------------------------------------------------
//-------- local base variables
//---------------------------------------------------------
  SBXYLayout xylThis = new SBXYLayout();
  /**
   * Account number as returned by the lookup, without the display prefix; it is also copied into
   * the owner's state.
   */
  String accountNo  = new String();
  /**
   * The account number as shown in txfAccountNo, which is accountNo with "0000" in front;
   * createParam strips that prefix again before sending.
   */
  String dispaccountNo  = new String();
  /**
   * Owner whose getState() supplies the payment type and action state, and receives the account
   * details and reply data; methods that read it would fail while it is null.
   */
  private SAStopPayments CASP = null;

  private int iReleaseLevel;

//---------------------------------------------------------
//-------- local GUI components
//---------------------------------------------------------
  SBGroupBox    grbPaymentInfo  = new SBGroupBox();
  SBXYLayout    xylPaymentInfo  = new SBXYLayout();
  SBButton      btnOK           = new SBButton();
  SBButton      btnHelp         = new SBButton();
  SBLabel       lblAccountNo    = new SBLabel();
  SBLabel       lblChqNo        = new SBLabel();

  /**
   * Read-only, so the only way to fill it is the lookup button; whether it holds any text decides
   * whether OK is enabled.
   */
  JTextField    txfAccountNo    = new JTextField();

  SBButton      btnLookup       = new SBButton();

  /**
   * Holds the D/O reference; its limits set here are replaced per payment type by initializeState
   * and changeState.
   */
  VerifyTextField     txfChqNo        = new VerifyTextField();
  SBLabel       lblBenef        = new SBLabel();
  SBLabel       lblFmDate       = new SBLabel();
  SBLabel       lblAmount       = new SBLabel();

  VerifyTextField     txfBenef        = new VerifyTextField();
  SBEasyDatePicker  txfFmDate = new SBEasyDatePicker();
  SBEasyDatePicker  txfToDate = new SBEasyDatePicker();

  /**
   * Both date pickers display in this format, which lets validateFields compare them as plain
   * integers.
   */
  SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
  /**
   * Its 15-character limit matches the width the amount is padded to in createParam.
   */
  VerifyAmountField13 txfAmount       = new VerifyAmountField13();

  SBLabel lblTo         = new SBLabel();

//--------------------------------------------------------------
  private SAStopPayEnq()
  {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

//--------------------------------------------------------------
  public SAStopPayEnq( SAStopPayments CASP )
  {
    // Builds the components first; CASP is only read later by event handlers, so setting it after
    // jbInit is enough.
    this();
    this.CASP = CASP;
  }

//--------------------------------------------------------------
  void jbInit() throws Exception
  {
    // Builds every component, wires each listener to its handler method below, and lays out the
    // form; it does not touch CASP.
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new Font("Helvetica", 1, 12));
    grbPaymentInfo.setForeground(new Color(0, 0, 127));
    grbPaymentInfo.setLayout(xylPaymentInfo);
    grbPaymentInfo.setFont(new Font("Helvetica", 1, 12));
    grbPaymentInfo.setLabel("Payment Information");
    btnOK.setFont(new Font("Helvetica", 1, 12));
    btnOK.setText("OK");
    btnOK.addMouseListener(new java.awt.event.MouseAdapter()
        {
          public void mouseEntered(MouseEvent e)
          {
            btnOK_mouseEntered(e);
          }
        });
    btnOK.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            btnOK_actionPerformed(e);
          }
        });
    btnHelp.setFont(new Font("Helvetica", 1, 12));
    btnHelp.setText("Help");
    btnHelp.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            btnHelp_actionPerformed(e);
          }
        });
    lblAccountNo.setText("Account No");
    try
    {
      // The icon URL is built from the session's base URL; a bad URL or read error is shown to the
      // user but does not stop the rest of the form from being built.
      btnLookup.setImageURL( new URL(Session.getBaseURL() + "pictures" +
                                     Session.getHostFileSeparator() + "Selbox.gif"));
    }
    catch (MalformedURLException e)
    {
      SBException.showError(e);
    }
    catch (IOException e)
    {
      SBException.showError(e);
    }

    lblChqNo.setText("D/O Reference No.");

    txfAccountNo.setBackground(Color.white);
    txfAccountNo.setFont(new Font("Helvetica", 0, 12));
    txfAccountNo.setColumns(20);
    // Typing is blocked here; btnLookup_actionPerformed is the only code in this panel that sets
    // its text.
    txfAccountNo.setEditable(false);
    txfAccountNo.setForeground(txfChqNo.getForeground());

    txfChqNo.setFont(new Font("Helvetica", 0, 12));
    // Starts as 1 to 8 digits; for payment type 7, changeState widens it to 20 characters of any
    // kind.
    txfChqNo.setMinLength(1);
    txfChqNo.setMaxLength(8);
    txfChqNo.setNumeric(true);
    txfChqNo.addMouseListener(new java.awt.event.MouseAdapter()
        {
          public void mouseEntered(MouseEvent e)
          {
            txfChqNo_mouseEntered(e);
          }
          public void mouseExited(MouseEvent e)
          {
            txfChqNo_mouseExited(e);
          }
        });
    txfChqNo.addFocusListener(new java.awt.event.FocusAdapter()
        {
          public void focusGained(FocusEvent evt)
          {
            txfChqNo_focusGained(evt);
          }
          public void focusLost(FocusEvent exit)
          {
            txfChqNo_focusLost(exit);
          }
        });

    txfChqNo.addKeyListener(new java.awt.event.KeyAdapter()
        {
          public void keyReleased(KeyEvent e)
          {
            txfChqNo_keyReleased(e);
          }
        });
    lblBenef.setText("Beneficiary");
    lblFmDate.setText("Date - From");
    lblAmount.setText("Amount");
    txfBenef.setFont(new Font("Helvetica", 0, 12));
    txfBenef.setMinLength(1);
    txfBenef.setMaxLength(20);

    txfBenef.addKeyListener(new java.awt.event.KeyAdapter()
        {
          public void keyReleased(KeyEvent e)
          {
            txfBenef_keyReleased(e);
          }
        });
    txfBenef.addFocusListener(new java.awt.event.FocusAdapter()
        {
          public void focusLost(FocusEvent exit)
          {
            txfBenef_focusLost(exit);
          }
        });

    // Dates are shown as yyyyMMdd, the same text createParam sends and validateFields parses.
    txfFmDate.setColumns(12);
    txfFmDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

    txfFmDate.addKeyListener(new java.awt.event.KeyAdapter()
        {
          public void keyReleased(KeyEvent e)
          {
            txfFmDate_keyReleased(e);
          }
        });
    txfFmDate.addMouseListener(new java.awt.event.MouseAdapter()
        {
          public void mouseEntered(MouseEvent e)
          {
            txfFmDate_mouseEntered(e);
          }
          public void mouseExited(MouseEvent e)
          {
            txfFmDate_mouseExited(e);
          }
        });

    txfFmDate.setFont(new Font("Helvetica", 0, 12));
    txfFmDate.setColumns(12);

    txfAmount.setFont(new Font("Helvetica", 0, 12));
    // Limits typed length; the value's format is checked later in txfAmount_focusLost.
    txfAmount.setMaxLength(15);
    txfAmount.addFocusListener(new java.awt.event.FocusAdapter()
        {
          public void focusLost(FocusEvent exit)
          {
            txfAmount_focusLost(exit);
          }
        });

    txfAmount.addKeyListener(new java.awt.event.KeyAdapter()
        {
          public void keyReleased(KeyEvent e)
          {
            txfAmount_keyReleased(e);
          }
        });

    lblTo.setText("To");
    txfToDate.setFont(new Font("Helvetica", 0, 12));
    txfToDate.setColumns(12);
    txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

    txfToDate.addKeyListener(new java.awt.event.KeyAdapter()
        {
          public void keyReleased(KeyEvent e)
          {
            txfToDate_keyReleased(e);
          }
        });
    txfToDate.addMouseListener(new java.awt.event.MouseAdapter()
        {
          public void mouseEntered(MouseEvent e)
          {
            txfToDate_mouseEntered(e);
          }
          public void mouseExited(MouseEvent e)
          {
            txfToDate_mouseExited(e);
          }
        });

    btnLookup.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            btnLookup_actionPerformed(e);
          }
        });
    // The group box takes the centre with fixed XY positions, and the OK and Help buttons sit in a
    // right-aligned strip along the bottom.
    this.setLayout(new BorderLayout());
    grbPaymentInfo.add(lblAccountNo,  new SBXYConstraints(12, 30, 68, 20));
    grbPaymentInfo.add(btnLookup,       new SBXYConstraints(257, 30, 21, 20));
    grbPaymentInfo.add(lblChqNo,  new SBXYConstraints(12, 68, 106, 20));

    grbPaymentInfo.add(txfAccountNo,  new SBXYConstraints(120, 30, 136, 20));
    grbPaymentInfo.add(txfChqNo,  new SBXYConstraints(120, 68, 98, 20));
    grbPaymentInfo.add(lblBenef,  new SBXYConstraints(12, 157, -1, 20));
    grbPaymentInfo.add(lblFmDate,  new SBXYConstraints(12, 188, -1, 20));
    grbPaymentInfo.add(lblAmount,  new SBXYConstraints(12, 218, -1, 20));

    grbPaymentInfo.add(txfBenef,  new SBXYConstraints(120, 157, 109, 20));
    grbPaymentInfo.add(txfFmDate,  new SBXYConstraints(120, 188, 109, 20));
    grbPaymentInfo.add(lblTo,  new SBXYConstraints(238, 188, 22, 20));
    grbPaymentInfo.add(txfToDate,  new SBXYConstraints(261, 188, 98, 20));
    grbPaymentInfo.add(txfAmount,  new SBXYConstraints(120, 218, 109, 20));

    JPanel pnlDown = new JPanel();
    // TRAILING keeps OK and Help against the right edge whatever the panel width.
    pnlDown.setLayout(new FlowLayout(FlowLayout.TRAILING));
    pnlDown.add(btnOK);
    pnlDown.add(btnHelp);

    this.add(grbPaymentInfo, BorderLayout.CENTER);
    this.add(pnlDown, BorderLayout.SOUTH);
  }

//--------------------------------------------------------------
  public void changeState()
  {
    // The payment type is read from the owner's shared state before anything is reset.
    int paymentType = CASP.getState().getPaymentType();

    // Resetting first means each payment type only has to set what differs from the defaults.
    initializeState();

    switch( paymentType )
      {
      // Type 7 is the only type this panel supports: the reference becomes required free text of
      // up to 20 characters, and the amount opens for input.
      case 7:
        txfChqNo.setRequired(true);
        txfChqNo.setMaxLength(20);
        txfChqNo.setNumeric(false);
        txfAmount.setEditable(true);
        txfAmount.setEnabled(true);
        break;

      default:
        // Any other type leaves the fields as initializeState reset them and only reports the
        // problem.
        MessageBox.error(this, "PANIC : Unknown state - CALL HELPDESK !!!" );
      }
    this.validate();
  }

//--------------------------------------------------------------
  void initializeState()
  {
    // Clears all criteria and restores the default field rules, but leaves the account number text
    // in place, so an account already chosen survives a state change.
    txfAccountNo.setEditable(false);

    lblChqNo.setEnabled(true);
    lblBenef.setEnabled(true);
    lblFmDate.setEnabled(true);
    lblTo.setEnabled(true);
    lblAmount.setEnabled(true);

    txfChqNo.setEditable(true);
    txfChqNo.setMaxLength(8);
    txfChqNo.setNumeric(true);

    txfBenef.setEditable(true);
    txfBenef.setRequired(true);

    txfFmDate.setEnabled(true);
    txfToDate.setEnabled(true);
    // The amount stays closed unless changeState opens it for the current payment type.
    txfAmount.setEditable(false);
    txfAmount.setEnabled(false);

    txfChqNo.setText("");
    txfBenef.setText("");
    txfFmDate.setText("");
    txfToDate.setText("");
    txfAmount.setText("");

    // OK depends only on whether an account has been chosen; the other criteria are optional.
    if( isAccountNoNotEmpty() )
      btnOK.setEnabled(true);
    else
      btnOK.setEnabled(false);
  }

//--------------------------------------------------------------
  void btnLookup_actionPerformed(ActionEvent e)
  {
	// Opens the savings account lookup and, when a row is chosen, shows its number and copies the
	// account and branch details into the owner's state.
	SBDlgSavingsAccountLookup accLookup = null;

    // Disabled while the dialog is open so a second click cannot open another lookup; it is
    // re-enabled whether or not a row was chosen.
    btnLookup.setEnabled(false);
    accLookup = SBDlgSavingsAccountLookup.invoke(this.getParentFrame(), "Account Selection", "STOPP");
    if( accLookup != null && accLookup.isDataAvailable() )
        	   		{
        		      // Cancelling, or closing the dialog without data, skips this block and
        		      // leaves the previous account unchanged.
        		      accountNo = SBUtils.formatString(accLookup.getData(), 1, 9);

          		      // For example, an account "123456789" is shown as "0000123456789";
          		      // createParam removes the four leading zeros again.
          		      dispaccountNo = "0000"+accountNo;
          		      txfAccountNo.setText(dispaccountNo);

          		      // Called after the account text is set, so the OK button at its end is
          		      // enabled.
          		      enableDisableFields();
					  // The name and branch columns are read from the same row the user picked.
					  CASP.getState().setAccountNo(accountNo);
					  CASP.getState().setAccountName(accLookup.getDataColumn("Account Name"));
					  CASP.getState().setBranchNo(accLookup.getDataColumn("Branch No"));
					  CASP.getState().setBranchName(accLookup.getDataColumn("Branch Name"));
				}
     btnLookup.setEnabled(true);
  }

//--------------------------------------------------------------
  void btnOK_actionPerformed(ActionEvent e)
  {
    Component comp;

    // A From date without a To date becomes a single-day range, for example 20240115 to 20240115.
    if (isFmDateNotEmpty() && !isToDateNotEmpty()) {
       txfToDate.setText(txfFmDate.getText());
    } 

    // A non-null result is the field to put the cursor in; the error message has already been
    // shown by then.
    if ((comp=validateFields()) == null) {

      // Both buttons are disabled while the request runs; Help is always re-enabled afterwards,
      // but OK is re-enabled only on the "No Data returned" path or by later typing.
      btnOK.setEnabled(false);
      btnHelp.setEnabled(false);
      try
      {
        // Only a successful reply, already stored in the owner's state, switches to the display
        // card.
        if ( queryStopPayment( CASP.getState().getActionState() ) ) {
          CASP.showDispCard();
        }
      }
      finally
      {
        // Clears the "Sending message" status even if the request throws.
        Session.showStatusMsg("");
        btnHelp.setEnabled(true);
      }
    } else comp.requestFocus();
  }

//--------------------------------------------------------------
  Component validateFields() {
	// Checks the date range only when both dates are filled in; an empty date on either side
	// passes.
	int iFromDate = 0, iToDate = 0;
    Component errorComponent = null;

  	if( isFmDateNotEmpty() && isToDateNotEmpty()) {
     	// Both dates are compared as yyyyMMdd integers, so numeric order matches calendar order,
     	// e.g. 20240131 < 20240201. Text that is not a number is reported as an invalid date.
     	Component dateField = txfFmDate;
     	try {
     	  iFromDate = Integer.parseInt(txfFmDate.getText());
     	  // dateField moves to the To date only after the From date has parsed, so a parse failure
     	  // returns the field that caused it.
     	  dateField = txfToDate;
     	  iToDate = Integer.parseInt(txfToDate.getText());
     	} catch (NumberFormatException nfe) {
     	  MessageBox.error(this, "Invalid Date!!!");
     	  return dateField;
     	}

     	// For example, 20240301 to 20240215 is rejected and the cursor returns to the From date.
     	if (iFromDate > iToDate) {
             MessageBox.error(this, "From Date greater than To Date !!!");
             errorComponent = txfFmDate;
        }
    }
    // Null means every check passed.
    return(errorComponent);
  }

//--------------------------------------------------------------
  boolean queryStopPayment(int actionState)
  {
    // The flag is true while the request may go ahead and on success; each failure path sets it to
    // false.
    boolean error = true;
    SBParams params = new SBParams();

    switch( actionState )
    {
      // Action state 1 is the only one handled; it asks for the list of pending stop payments.
      case 1:
        params.setMessageId( "N STOP PAYMENT LIST PENDING" );
        // createParam returns false for an unsupported payment type, which stops the send below.
        error = createParam( params );
        break;

      default:
        MessageBox.error(this, "PANIC : Unknown state - CALL HELPDESK !!!" );
        // An unknown action state sends nothing and reports failure to the caller.
        error = false;
    }

    if (error)
    {
      // The status text stays up during the call and is cleared after it, and again by the
      // caller's finally block.
      Session.showStatusMsg("Sending message to mainframe...");
      SBData data = BebSession.getSBOrbClient( params ).getData( params );
      if ( !data.hasError() )
      {
        // An empty reply counts as failure, but OK is re-enabled so the user can change the
        // criteria and retry.
        if (data.getDataBuffer().equals("") || data.getDataBuffer() == null)
        {
          MessageBox.error(this, "No Data returned" );
          btnOK.setEnabled(true);
          error = false;
        }
        else
        {
          // The owner reads the reply from its state when it shows the display card.
          CASP.getState().setSBData( data );
          error = true;
        }
      }
      else
      {
        String errorMessage = data.getError();
        // Application messages lose their first seven characters, the length of "@MF GEN", so only
        // the message text is shown.
        if (SBException.isAppMsg(errorMessage) )
            errorMessage = errorMessage.substring( "@MF GEN".length() );
        SBException.showError( errorMessage );
        error = false;
      }
    }
    // Runs on every path, including when nothing was sent.
    Session.showStatusMsg("");
    this.validate();
    return error;
  }

//--------------------------------------------------------------
  boolean createParam( SBParams params )
  {
    // Builds the request fields from the form: user, operator and account number first, then the
    // criteria for the current payment type.
    String accNo = txfAccountNo.getText();
    // strip the "0000" display prefix
    if( accNo.length() >= 10 )
    accNo = accNo.substring( 4, accNo.length() );

    // Each value is passed through SBUtils.RPAD or LPAD with a fixed width and fill character: 5
    // with spaces for user and operator.
    params.addParam("USER",      SBUtils.RPAD( SBUser.getUser(),5,' '));
    params.addParam("OPER",      SBUtils.RPAD( SBUser.getOperID(), 5, ' '));
    // The stripped account number goes through LPAD to a width of 9 with '0'.
    params.addParam("ACC-NO",    SBUtils.LPAD( accNo, 9, '0'));

    switch( CASP.getState().getPaymentType() )
    {
      case 7:
        // A reference-based stop sends both cheque range fields as "0" padded to 8 with '0'; the
        // search values go in the fields below.
        params.addParam("CHEQUE-FROM", SBUtils.LPAD("0",8,'0'));
        params.addParam("CHEQUE-TO"  , SBUtils.LPAD("0",8,'0'));
        params.addParam("TYPE-OF-STOP-PAYMENT", "04" );
        // Beneficiary and reference use RPAD to 20 with spaces; the reference can be up to 20
        // characters for this type.
        params.addParam("BENEFICIARY", SBUtils.RPAD(txfBenef.getText(),20,' '));
        params.addParam("REFERENCE"  , SBUtils.RPAD(txfChqNo.getText(),20,' '));
        params.addParam("DATE-FROM",   SBUtils.LPAD(txfFmDate.getText(),8,'0'));
        params.addParam("DATE-TO",   SBUtils.LPAD(txfToDate.getText(),8,'0'));
        // The decimal point is removed from the amount before it goes through LPAD to 15 with '0'.
        params.addParam("AMOUNT",      SBUtils.LPAD(SBUtils.removeDecimalPoint(txfAmount.getText()),15,'0') );
        break;

      default:
        MessageBox.error( this, "PANIC : Unknown state - CALL HELPDESK !!!." );
        // Returning false tells queryStopPayment not to send anything.
        return false;
    }
    return true;
  }

//--------------------------------------------------------------
  void btnHelp_actionPerformed(ActionEvent e)
  {
    // The help page path is joined with the host's file separator, like the lookup icon path.
    SBHelp.openHelpURL("Account_Management" +
                       Session.getHostFileSeparator() +
                       "sa_sp_enq.html");
  }

//--------------------------------------------------------------
  void txfChqNo_keyReleased(KeyEvent e)
  {
	// Every key release in a criteria field re-runs enableDisableFields, so which fields are open
	// follows what has been typed.
	enableDisableFields();
  }

//--------------------------------------------------------------
  void txfBenef_keyReleased(KeyEvent e)
  {
    enableDisableFields();
  }

//--------------------------------------------------------------
  void txfFmDate_keyReleased(KeyEvent e)
  {
     // Clearing the From date also clears the To date, so no To date is left without a From date.
     if (!isFmDateNotEmpty()) {
        txfToDate.setText("");
     }
     enableDisableFields();
  }

//--------------------------------------------------------------
  void txfToDate_keyReleased(KeyEvent e)
  {
    enableDisableFields();
  }

//--------------------------------------------------------------
  void txfAmount_keyReleased(KeyEvent e)
  {
    enableDisableFields();
  }

//--------------------------------------------------------------
  void enableDisableFields()
  {
    // For type 7 the reference and the other criteria lock each other out: a reference closes the
    // other fields, and any other criterion closes the reference.
    switch( CASP.getState().getPaymentType() ) {

      case 7:

        // A reference takes priority; it is checked before the other criteria.
        if(  isChqNoNotEmpty())
        {
          txfChqNo.setEditable(true);
          txfBenef.setEditable(false);
          txfFmDate.setEnabled(false);
          txfToDate.setEnabled(false);
          txfAmount.setEnabled(false);

          lblBenef.setEnabled(false);
          lblFmDate.setEnabled(false);
          lblTo.setEnabled(false);
          lblAmount.setEnabled(false);
        }
        else if( isAdditionalInfo())
        {
          // The reference field can no longer be edited, so the other criteria must be cleared
          // before a reference can be typed.
          txfChqNo.setEditable(false);
          txfBenef.setEditable(true);
          txfFmDate.setEnabled(true);
          txfToDate.setEnabled(true);
          txfAmount.setEditable(true);
          txfAmount.setEnabled(true);

          lblChqNo.setEnabled(false);
          lblBenef.setEnabled(true);
          lblFmDate.setEnabled(true);
          lblTo.setEnabled(true);
          lblAmount.setEnabled(true);
        }
        else if (!isChqNoNotEmpty() && !isAdditionalInfo())
        {
          // Reached when neither a reference nor any other criterion is entered; all fields are
          // open again.
          txfChqNo.setEditable(true);
          txfBenef.setEditable(true);
          txfFmDate.setEnabled(true);
          txfToDate.setEnabled(true);
          txfAmount.setEditable(true);
          txfAmount.setEnabled(true);

          lblChqNo.setEnabled(true);
          lblBenef.setEnabled(true);
          lblFmDate.setEnabled(true);
          lblTo.setEnabled(true);
          lblAmount.setEnabled(true);
        }
        break;

      default:
        MessageBox.error( this, "PANIC : Unknown state - CALL HELPDESK !!!" );
        break;
    }

    // OK depends only on the account being chosen, whichever branch ran above.
    if ( this.isAccountNoNotEmpty() )
      btnOK.setEnabled(true);
    else
      btnOK.setEnabled(false);
  }

//--------------------------------------------------------------
  boolean isAccountNoNotEmpty()
  {
    // Any text counts, including a single space; the other emptiness checks below work the same
    // way.
    if (txfAccountNo.getText().length() > 0 )
      return true;
    else
      return false;
  }

//--------------------------------------------------------------
  boolean isChqNoNotEmpty()
  {
    if (txfChqNo.getText().length() > 0 )
      return true;
    else
      return false;
  }

//--------------------------------------------------------------
  boolean isBenefNotEmpty()
  {
    if (txfBenef.getText().length() > 0 )
      return true;
    else
      return false;
  }

//--------------------------------------------------------------
  boolean isFmDateNotEmpty()
  {
    if (txfFmDate.getText().length() > 0 )
      return true;
    else
      return false;
  }

//--------------------------------------------------------------
  boolean isToDateNotEmpty()
  {
    if (txfToDate.getText().length() > 0 )
      return true;
    else
      return false;
  }

//--------------------------------------------------------------
  boolean isAmountNotEmpty()
  {
    if (txfAmount.getText().length() > 0 )
      return true;
    else
      return false;
  }

//--------------------------------------------------------------
  boolean isAdditionalInfo()
  {
    // True when any of beneficiary, amount, From date or To date has text; for other payment types
    // it reports an error and returns false.
    boolean flag = false;

    switch( CASP.getState().getPaymentType() ) {

      case 7:
        // The reference is not included, so this check can be combined with isChqNoNotEmpty to
        // tell the two kinds of search apart.
        if (isBenefNotEmpty() ||
            isAmountNotEmpty() ||
            isFmDateNotEmpty() ||
            isToDateNotEmpty() )
        {
          flag = true;
        }
        else flag = false;
        break;

      default:
        // No criteria count as entered for an unknown payment type.
        MessageBox.error( this, "PANIC : Unknown state - CALL HELPDESK !!!" );
        break;
    }
    return flag;
  }

  void txfFmDate_focusGained(FocusEvent evt) {

	Session.showStatusMsg("Enter date in format YYYYMMDD");

  }

  void txfFmDate_focusLost(FocusEvent exit) {

	if( isFmDateNotEmpty()) {

	    if (!SBUtils.checkDate(txfFmDate.getText()))
    	{
	      	MessageBox.error(this, "Invalid From Date!!!");
	        txfFmDate.requestFocus();
    	    btnOK.setEnabled(false);
	    } 
		else {
		    txfToDate.setText(txfFmDate.getText());
		}
	}
	Session.showStatusMsg("");
  }

  /**
   * The date fields only show a hint in the status bar while the mouse is over them, and clear it
   * on exit.
   */
  void txfFmDate_mouseEntered(MouseEvent e) {
    Session.showStatusMsg("Click to select date");
  }

  void txfFmDate_mouseExited(MouseEvent e) {
    Session.showStatusMsg("");
  }

  void txfToDate_focusGained(FocusEvent evt) {
    Session.showStatusMsg("Click to select date");
  }

  void txfToDate_focusLost(FocusEvent exit) {

    if (!exit.isTemporary()) {

 		if (!isToDateNotEmpty()) {
    		txfToDate.setText(txfFmDate.getText());
  		} else {
	      if (!SBUtils.checkDate(txfToDate.getText())) {
	        MessageBox.error(this, "Invalid To Date!!!");
	        txfToDate.requestFocus();
    	    btnOK.setEnabled(false);
	      } 
		}
		if (!isFmDateNotEmpty()) {
   			txfFmDate.setText(txfToDate.getText());
		}

		Session.showStatusMsg("");
	}

  }

  void txfToDate_mouseEntered(MouseEvent e) {
    Session.showStatusMsg("Click to select date");
  }

  void txfToDate_mouseExited(MouseEvent e) {
    Session.showStatusMsg("");
  }

  void txfBenef_focusLost(FocusEvent exit)
  {
    // The beneficiary is stored in upper case before it is padded and sent.
    txfBenef.setText(txfBenef.getText().toUpperCase());
  }

  void txfChqNo_focusGained(FocusEvent evt)
  {
    // The hint about where to find the reference is shown only for payment type 7; any other type
    // clears the status line.
    if ( CASP.getState().getPaymentType() == 7 ) {
      Session.showStatusMsg("The D/O Reference No. can be found on the Statement");
    } else {
      Session.showStatusMsg("");
    }
  }

  void txfChqNo_mouseEntered(MouseEvent e)
  {
    if ( CASP.getState().getPaymentType() == 7 ) {
      Session.showStatusMsg("The D/O Reference No. can be found on the Statement");
    } else {
      Session.showStatusMsg("");
    }
  }

  void txfChqNo_mouseExited(MouseEvent e)
  {
    Session.showStatusMsg("");
  }

  void txfChqNo_focusLost(FocusEvent exit)
  {
	int iChqNo;
	iChqNo = -999999;

    // The reference is converted to upper case when the field loses focus, like the beneficiary.
    txfChqNo.setText(txfChqNo.getText().toUpperCase());
    Session.showStatusMsg("");
  }

//--------------------------------------------------------------
  void txfAmount_focusLost(FocusEvent exit)
  {

    // An empty amount is allowed and skips the check.
    if( isAmountNotEmpty()) {

	    	// Only one leading "+" is removed, so "+12.50" becomes "12.50" before it is parsed.
	    	if (txfAmount.getText().startsWith("+")) {
               txfAmount.setText(txfAmount.getText().substring(1));
            }

			try {
        	    // The parsed value is thrown away; the parse only checks that the text is a
        	    // number.
        	    new Double(txfAmount.getText().trim()).doubleValue();

	      	} catch( NumberFormatException e ) {
			  System.out.println(e);
	      	  MessageBox.error(this, "Error in Amount!!!");
	      	  txfAmount.requestFocus();
    	  	  // After a bad amount the cursor returns to the field and OK stays off until
    	  	  // enableDisableFields runs again.
    	  	  btnOK.setEnabled(false);
	      	}
    }
  }

  void btnOK_mouseEntered(MouseEvent e) {
    // Moving the mouse over OK takes focus from the field being edited, so its focus-lost checks,
    // such as the amount check, run before the click.
    btnOK.requestFocus();
  }
}
