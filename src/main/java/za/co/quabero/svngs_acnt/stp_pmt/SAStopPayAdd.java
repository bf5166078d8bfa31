/*
 * Collects one stop-payment request for a savings account in a Swing panel and sends it to the
 * mainframe as an SBParams message. The account comes only from a lookup dialog. Its number and
 * branch details are also written into the state of the owning SAStopPayments screen. The payment
 * type read from that state picks the field rules, the OK/Print enabling and the message layout;
 * only type 7 is handled. OK confirms the request, builds the message in createParam and sends it
 * through BebSession; on success changeState clears the form. Print shows the current field values
 * in a preview frame.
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

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.dialogs.DlgStopPaymentDisclaimer;
import za.co.quabero.lookups.SBDlgSavingsAccountLookup;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyTextField;

public class SAStopPayAdd extends SBPanel {
  
   // Controls
   SBXYLayout xylThis = new SBXYLayout();

   boolean showMesssageOnce = true; //to prevent message box from showing twice
   /**
    * Account number derived from the lookup row, without the display prefix; this is what goes
    * into the owning screen's state.
    */
   String accountNo = new String();
   /**
    * accountNo with "0000" in front, shown in the read-only account field; createParam strips
    * these four characters again before sending.
    */
   String dispaccountNo = new String();
   /**
    * Owning screen; every switch on payment type reads its state, so this must be set before any
    * handler fires.
    */
   private SAStopPayments CASP = null;
   /**
    * These three lookup values feed only the printout; the owning state receives its own copies
    * straight from the dialog.
    */
   private String accountName = new String();
   private String branchName = new String();
   private String branchNo = new String();
   
   SBGroupBox grbPaymentInfo = new SBGroupBox();
   SBXYLayout xylPaymentInfo = new SBXYLayout();
   SBButton btnPRINT = new SBButton();
   SBButton btnOK = new SBButton();
   SBButton btnHelp = new SBButton();
   SBLabel lblAccountNo = new SBLabel();
   SBButton btnLookup = new SBButton();
   SBLabel lblChqNo = new SBLabel();
   SBTextField txfAccountNo = new SBTextField();
   VerifyTextField txfChqNo = new VerifyTextField();
   SBLabel lblBenef = new SBLabel();
   SBLabel lblDueDate = new SBLabel();
   SBLabel lblAmount = new SBLabel();
   VerifyTextField txfBenef = new VerifyTextField();
   SBEasyDatePicker txfDateDue = new SBEasyDatePicker();
   /**
    * Eight-digit year-first display format for the due date, matching the current-date default
    * (first eight characters) and the 8-wide DUE-DATE field.
    */
   SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
   VerifyAmountField13 txfAmount = new VerifyAmountField13();

   int iFirstChqNo = 0;
   int iFeatureCd = 0;
   String sReleaseRef = "";
  
   //Empty Constructor  
   private SAStopPayAdd(){
      try  {
         jbInit();
      } catch(Exception e)  {
          e.printStackTrace();
      }
   }

   // Constructor taking the owning stop payments screen
   public SAStopPayAdd(SAStopPayments CASP) {
       // this() runs jbInit first, so CASP is still null while listeners are registered; they read
       // it only when an event fires later.
       this();
       this.CASP = CASP; 
   }
   
   void jbInit() throws Exception{
      setForeground(new Color(0, 0, 127));
      setFont(new Font("Helvetica", Font.BOLD,12));
      grbPaymentInfo.setForeground(new Color(0, 0, 127));
      grbPaymentInfo.setLayout(xylPaymentInfo);
      grbPaymentInfo.setFont(new Font("Helvetica", Font.BOLD,12));
      grbPaymentInfo.setLabel("Payment Information");
      btnPRINT.setFont(new Font("Helvetica", Font.BOLD,12));
      btnPRINT.setText("Print");
      btnPRINT.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
            btnPRINT_actionPerformed(e);
         }
      });     
      btnOK.setFont(new Font("Helvetica", Font.BOLD,12));
      btnOK.setText("OK");
      btnOK.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
            btnOK_actionPerformed(e);
         }
      });     
      btnHelp.setFont(new Font("Helvetica", Font.BOLD,12));
      btnHelp.setText("Help");
      btnHelp.addActionListener(new ActionListener(){ 
         public void actionPerformed(ActionEvent e) { 
         btnHelp_actionPerformed(e); 
         } 
      }); 
      
      lblAccountNo.setText("Account No");
      lblChqNo.setText("D/O Reference No.");
      txfAccountNo.setBackground(Color.white);   
      txfAccountNo.setFont(new Font("Helvetica", Font.PLAIN,12));
      txfAccountNo.setColumns(20);
      // Only the lookup fills this field, so a non-empty account field means a lookup succeeded.
      txfAccountNo.setEditable(false);
      try{ 
         // Image path is the session base URL, a pictures folder and the host file separator; a
         // bad URL or read failure is shown as an error and the button stays without an image.
         btnLookup.setImageURL(new URL(Session.getBaseURL() + "pictures" + Session.getHostFileSeparator() +"Selbox.gif" )); 
      }catch(MalformedURLException ex){ 
         SBException.showError(ex);
      }catch(IOException ex){ 
         SBException.showError(ex); 
      }   
      txfChqNo.setFont(new Font("Helvetica", Font.PLAIN,12));
      // Default reference rule: 1 to 8 digits; changeState overrides this for payment type 7.
      txfChqNo.setMinLength(1);
      txfChqNo.setMaxLength(8);
      txfChqNo.setNumeric(true);
      
      txfChqNo.addFocusListener(new FocusAdapter() 
      {
            public void focusLost(FocusEvent e) 
            {
                  txfChqNo_focusLost(e);
            }
            public void focusGained(FocusEvent e) 
            {
                  txfChqNo_focusGained(e);
            }
      });
      txfChqNo.addMouseListener(new MouseAdapter() 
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
      // Each key release re-checks whether OK and Print may be enabled.
      txfChqNo.addKeyListener(new KeyAdapter() 
      {
            public void keyReleased(KeyEvent e) 
            {
                  txfChqNo_keyReleased(e);
            }
      });

      lblBenef.setText("Beneficiary");
      lblDueDate.setText("Due Date");

      lblAmount.setText("Amount");
      txfBenef.setFont(new Font("Helvetica", Font.PLAIN,12));
      txfBenef.setMinLength(1);
      txfBenef.setMaxLength(20);  
      
      txfBenef.addKeyListener(new KeyAdapter() 
      {
            public void keyReleased(KeyEvent e) 
            {
                  txfBenef_keyReleased(e);
            }
      }); 
      txfBenef.addFocusListener(new FocusAdapter(){
         public void focusLost(FocusEvent e) 
         {
               txfBenef_focusLost(e);
         }
      });
      txfDateDue.setColumns(12);
      txfDateDue.setDisplayDateFormat(PATTERN_YEAR_FIRST);
      txfDateDue.addKeyListener(new KeyAdapter() 
      {
            public void keyReleased(KeyEvent e) 
            {
                  txfDateDue_keyReleased(e);
            }
      });
      txfDateDue.addMouseListener(new MouseAdapter() 
      {
            public void mouseEntered(MouseEvent e) 
            {
                  txfDateDue_mouseEntered(e);
            }
            
            public void mouseExited(MouseEvent e) 
            {
                  txfDateDue_mouseExited(e);
            }
      });  
      
      txfDateDue.setFont(new Font("Helvetica", Font.PLAIN,12));
      
      txfAmount.setFont(new java.awt.Font("Helvetica", Font.PLAIN,12));
      // Fifteen characters, the same width the amount is zero-padded to in createParam.
      txfAmount.setMaxLength(15);
      txfAmount.addFocusListener(new FocusAdapter(){
         public void focusLost(FocusEvent e){
            txfAmount_focusLost(e);
         }
      });
      txfAmount.addKeyListener(new KeyAdapter(){
         public void keyReleased(KeyEvent e){
            txfAmount_keyReleased(e);
         }
      });

      
      btnLookup.addActionListener(new ActionListener(){
         public void actionPerformed(ActionEvent e){
            
            btnLookup_actionPerformed(e);
         }
      });
      setLayout(new BorderLayout());
      add(grbPaymentInfo, BorderLayout.CENTER);
      grbPaymentInfo.add(lblAccountNo, new SBXYConstraints(12, 30, 68, 20));
      grbPaymentInfo.add(btnLookup, new SBXYConstraints(257, 30, 21, 20));
      grbPaymentInfo.add(lblChqNo, new SBXYConstraints(12, 68, 106, 20));
      grbPaymentInfo.add(txfAccountNo, new SBXYConstraints(120, 30, 136, 20));
      grbPaymentInfo.add(txfChqNo, new SBXYConstraints(120, 68, 98, 20));
      grbPaymentInfo.add(lblBenef, new SBXYConstraints(12, 157, -1, 20));
      grbPaymentInfo.add(lblDueDate, new SBXYConstraints(12, 188, -1, 20));
      grbPaymentInfo.add(lblAmount, new SBXYConstraints(12, 218, -1, 20));
      grbPaymentInfo.add(txfBenef, new SBXYConstraints(120, 157, 109, 20));
      grbPaymentInfo.add(txfDateDue, new SBXYConstraints(120, 188, 109, 20));
      grbPaymentInfo.add(txfAmount, new SBXYConstraints(120, 218, 109, 20));
      // Print, OK and Help sit in a trailing-aligned row below the group box.
      JPanel j=new JPanel();
      j.setLayout(new FlowLayout(FlowLayout.TRAILING));
      j.add(btnPRINT);
      j.add(btnOK);
      j.add(btnHelp);
      add(j, BorderLayout.SOUTH);
   }
   
   /**
    * Reads the payment type, resets every entry field, then applies type rules. initializeState
    * must run first because it puts the reference back to 8 numeric characters; type 7 then makes
    * it required, up to 20 characters and not numeric. Because the fields were just cleared,
    * enableOK disables OK and Print for type 7, while other types leave the buttons as they were.
    */
   public void changeState(){
      int iPaymentType = CASP.getState().getPaymentType();
      initializeState();
      switch(iPaymentType)
      {
         case 7:
         {
            txfChqNo.setRequired(true);
            txfChqNo.setMaxLength(20);
            txfChqNo.setNumeric(false);
            validate();
            break;
         }
      }
      enableOK();
   }

   /**
    * Restores enabled/editable flags and default reference limits, and makes the beneficiary
    * required.
    */
   void initializeState()
   {
      //Enable all labels and reset the editable fields
     
      lblAccountNo.setEnabled(true);
      txfAccountNo.setEditable(false);
      txfAccountNo.setEnabled(true);
      btnLookup.setEnabled(true);
      txfChqNo.setMaxLength(8);
      txfChqNo.setNumeric(true);
      lblChqNo.setEnabled(true);
      lblBenef.setEnabled(true);
      lblDueDate.setEnabled(true);
      lblAmount.setEnabled(true);
      txfChqNo.setEditable(true);
      txfBenef.setEnabled(true);
      txfBenef.setEditable(true);
      txfBenef.setRequired(true);
      txfDateDue.setEnabled(true);
      txfAmount.setEnabled(true);
      txfAmount.setEditable(true);
      // The account field and accountNo are not cleared, so after a successful add the same
      // account stays selected for the next request.
      txfChqNo.setText("");
      txfBenef.setText("");
      txfDateDue.setText("");
      txfAmount.setText("");
   }
  
   /**
    * The button is disabled while the dialog call runs and re-enabled afterwards. A null dialog or
    * one without data changes nothing.
    */
   void btnLookup_actionPerformed(ActionEvent e){
      btnLookup.setEnabled(false);
      SBDlgSavingsAccountLookup dlg = SBDlgSavingsAccountLookup.invoke(getParentFrame(), "Account Selection","STOPP");
      if (dlg != null && dlg.isDataAvailable())
      {
         // accountNo comes from the row data via SBUtils.formatString; the displayed form adds
         // four zeros, e.g. "123456789" becomes "0000123456789", which fits the 13-digit print
         // mask.
         accountNo = SBUtils.formatString(dlg.getData(),1,9);
         dispaccountNo = ("0000")+ accountNo;
         txfAccountNo.setText( dispaccountNo );
         
         // Called before the name and branch values are stored; those feed only the printout, so
         // the order does not affect the result.
         enableOK();
         accountName = dlg.getDataColumn("Account Name");
         branchName = dlg.getDataColumn("Branch Name");
         branchNo = dlg.getDataColumn("Branch No");
         
         CASP.getState().setAccountNo(accountNo);
         CASP.getState().setAccountName(dlg.getDataColumn("Account Name"));
         CASP.getState().setBranchNo(dlg.getDataColumn("Branch No"));
         CASP.getState().setBranchName(dlg.getDataColumn("Branch Name"));
          
      }
      btnLookup.setEnabled(true);
   }
   
   /**
    * Moves focus off the active field, checks validateFields, asks for confirmation and sends the
    * request.
    */
   void btnOK_actionPerformed(ActionEvent e){
      btnOK.transferFocus();
      // A null result lets the add go ahead; otherwise focus moves to the returned component and
      // nothing is sent.
      Component invalidateField = validateFields();
      if (invalidateField == null)
      {
         if (MessageBox.confirm(this, "Add Stop Payment"))
         {
            // OK and Print stay disabled after a failed add; they return only through changeState
            // after success or through a later key release in an entry field, which calls
            // enableOK.
            btnOK.setEnabled(false);
            btnPRINT.setEnabled(false);
            btnHelp.setEnabled(false);
            try {
            	if (addStopPayment()) changeState();
            } finally {
              Session.showStatusMsg("");
              btnHelp.setEnabled(true);
            }  
         }
      }
      else {
         invalidateField.requestFocus();
      }
   }
   Component validateFields(){
      Component invalidateField = null;
      return invalidateField;
   }
   
   /**
    * Returns false without sending when createParam rejects the state. A result with no error
    * counts as success. An error whose text starts with "ADDED" also counts as success and shows
    * the stop-payment disclaimer dialog; any other error is shown and gives false.
    */
   boolean addStopPayment()
   {
	boolean rc = true;
	SBParams opParams = new SBParams();
    if (!createParam(opParams))
    	return false;

    Session.showStatusMsg("Sending message to mainframe...");
	SBData result = BebSession.getSBOrbClient(opParams).getData(opParams);
	if (result.hasError())  {
        String message = result.getError();
        // When SBException.isAppMsg accepts the message, its first seven characters (the length of
        // "@MF GEN") are dropped before the "ADDED" test.
        if (SBException.isAppMsg(message)) message = message.substring("@MF GEN".length());
        if (message.startsWith("ADDED"))
        {
           DlgStopPaymentDisclaimer.invoke(CASP.getParentFrame());
           rc=true;
        } 
        else
        {
      	   SBException.showError(message);
      	   rc=false;
         }
	}
	Session.showStatusMsg("");
	validate();
	return rc;
   }
   
   /**
    * Fills createParams with the fixed-width message fields. It returns false, after an error box,
    * for any payment type other than 7, and in that case no message is sent.
    */
   boolean createParam(SBParams createParams)
   {
      // An empty due date is replaced with the first eight characters of the current date. The
      // field shows the new value, so the printout and the next check see it too.
      if (!isDateDueNotEmpty())
      {
         String str = SBUtils.getCurrentDate();
         txfDateDue.setText(str.substring(0,8));
      }  
      String sACCno = txfAccountNo.getText();
      // Strips the display prefix: "0000123456789" (13 characters) becomes "123456789". Shorter
      // text is sent as is and is only zero-padded on the left to 9.
      if(sACCno.length() >= 10)
      {
         // drop the four leading display zeros
         sACCno = sACCno.substring(4,sACCno.length());
      }
      createParams.setMessageId("N STOP PAYMENTS ADD");
      // User and operator ids are right-padded with spaces to five characters.
      createParams.addParam("USER", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
      createParams.addParam("OPER", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
      createParams.addParam("ACC-NO", SBUtils.LPAD(sACCno,9,'0'));
      switch(CASP.getState().getPaymentType())
      {
         case 7:
         {
            // Type 7 sends zero cheque numbers and stop-payment type code "04". Beneficiary and
            // reference are space-padded to 20, the due date is zero-padded to 8, and the amount,
            // with its decimal point removed by SBUtils.removeDecimalPoint, is zero-padded to 15.
            iFeatureCd = 4;
            createParams.addParam("CHEQUE-FROM", SBUtils.LPAD("0",8,'0'));
            createParams.addParam("CHEQUE-TO", SBUtils.LPAD("0",8,'0'));
            createParams.addParam("TYPE-OF-STOP-PAYMENT", "04");
            createParams.addParam("BENEFICIARY", SBUtils.RPAD(txfBenef.getText(),20,' '));
            createParams.addParam("REFERENCE", SBUtils.RPAD(txfChqNo.getText(),20,' '));
            createParams.addParam("DUE-DATE", SBUtils.LPAD(txfDateDue.getText(),8,'0'));
            createParams.addParam("AMOUNT", SBUtils.LPAD(SBUtils.removeDecimalPoint(txfAmount.getText()),15,'0'));
            createParams.addParam("BLANK", " ");
            sReleaseRef =  txfChqNo.getText().trim();

            break;
         }
         default:
         {
            MessageBox.error(this, "PANIC : Unknown state - CALL HELPDESK !!!");
            return false;
         }
      }
      return true;
   }
   void btnHelp_actionPerformed( ActionEvent e ) { 
   SBHelp.openHelpURL( "Account_Management" + Session.getHostFileSeparator() + "sa_sp_add.html" ); 
   }
   
   /**
    * An empty field disables OK at once. Otherwise enableOK re-checks every field, but only when
    * OK is currently off; when it is already on, no other field has changed.
    */
   void txfChqNo_keyReleased(KeyEvent e)
   {
      if (txfChqNo.getText().length() == 0) disableOK();
	  else if (!btnOK.isEnabled()) enableOK();
   }
   
   /**
    * Enables OK and Print only when all five fields hold text; any payment type other than 7
    * leaves both buttons unchanged.
    */
   void enableOK(){
	  switch(CASP.getState().getPaymentType())
      {
         case 7:
         {
            
            if (isAccountNoNotEmpty() &&
                isChqNoNotEmpty() && isBenefNotEmpty() && isDateDueNotEmpty() && isAmountNotEmpty())
            {
               btnOK.setEnabled(true);
               btnPRINT.setEnabled(true);
            }
	    	else
            {
               btnOK.setEnabled(false);
               btnPRINT.setEnabled(false);
            }
			break;
         }
      }
  }
   
   void disableOK(){
      btnOK.setEnabled(false);
      btnPRINT.setEnabled(false);
   }

   /**
    * These checks test only length, so text made only of spaces counts as filled.
    */
   boolean isAccountNoNotEmpty(){
      return (txfAccountNo.getText().length() > 0);
   }

   boolean isChqNoNotEmpty(){
      return (txfChqNo.getText().length() > 0);
   }

   boolean isBenefNotEmpty()
  {
      return (txfBenef.getText().length() > 0);
   }
   
   boolean isDateDueNotEmpty()
   {
      return (txfDateDue.getText().length() > 0);
      
   }
   
   boolean isAmountNotEmpty()
   {
      return (txfAmount.getText().length() > 0);
   }
   
   void txfDateDue_focusGained(FocusEvent e)
   {
     if (!isDateDueNotEmpty())
     {
      String strng = SBUtils.getCurrentDate();
      txfDateDue.setText(strng.substring(0,8));
        
     } 
     showMesssageOnce = true;
     Session.showStatusMsg("Click to select date");
   }
   
   void txfDateDue_focusLost(FocusEvent e)
   {
      if (!isDateDueNotEmpty())
      {
         String strng = SBUtils.getCurrentDate();
         txfDateDue.setText(strng.substring(0,8));
        
      }
      else if(!SBUtils.checkDate(txfDateDue.getText()) && showMesssageOnce) 
      {
         showMesssageOnce = false;
         MessageBox.error(this, "Invalid Date Due!!!");
         txfDateDue.requestFocus();
      }
      Session.showStatusMsg("");
   }
    void txfDateDue_mouseEntered(MouseEvent e)
    {
       Session.showStatusMsg("Click to select date");
    }
    
    void txfDateDue_mouseExited(MouseEvent e)
    {
       Session.showStatusMsg("");
    }
    
    /**
     * The beneficiary is upper-cased on leaving the field, so the message and the printout carry
     * the upper-case text.
     */
    void txfBenef_focusLost(FocusEvent e)
    {
       txfBenef.setText(txfBenef.getText().toUpperCase());
    }
    
    /**
     * Type 7 shows where to find the reference; other types clear the status line.
     */
    void txfChqNo_mouseEntered(MouseEvent e)
    {
       switch(CASP.getState().getPaymentType())
       {
          case 7:
          {
             Session.showStatusMsg("The D/O Reference No. can be found on the Statement");
             break;
          }
          default:
          {
             Session.showStatusMsg("");
          }
       }
    }

    void txfChqNo_mouseExited(MouseEvent e)
    {
       Session.showStatusMsg("");
    }
    void txfChqNo_focusLost(FocusEvent e)
    {
       int fromChqNo = -99999;
       // The reference is upper-cased on leaving the field, so it is sent in upper case.
       txfChqNo.setText(txfChqNo.getText().toUpperCase());
        
       Session.showStatusMsg("");
    }
    void txfChqNo_focusGained(FocusEvent e)
   {
      switch(CASP.getState().getPaymentType())
      {
         case 7:
         {
            Session.showStatusMsg("The D/O Reference No. can be found on the Statement");
            break;
         }
         default:
         {
            Session.showStatusMsg("");
         }
      }
   }
   
   void txfBenef_keyReleased(KeyEvent e)
   {
      if (txfBenef.getText().length() == 0) disableOK();
	     else if (!btnOK.isEnabled()) enableOK();
   }
   
   
   void txfDateDue_keyReleased(KeyEvent e)
   {
      if (txfDateDue.getText().length() == 0) disableOK();
          else if (!btnOK.isEnabled()) enableOK();
   }
   
   void txfAmount_keyReleased(KeyEvent e)
   {
      if (txfAmount.getText().length() == 0) disableOK();
	     else if (!btnOK.isEnabled()) enableOK();
   } 

   /**
    * Prints the values now on screen, not what was last sent. The account uses a 13-zero mask to
    * match the prefixed display form. The amount text is parsed as a Double for the money mask, so
    * it is expected to hold a number.
    */
   void btnPRINT_actionPerformed(ActionEvent e)
   {
      SBPrintParams rp = new SBPrintParams();
      
      rp.setOrientation(1);
      rp.setTITLE("SAVINGS ACCOUNT STOP PAYMENT ADD");
      rp.setCaptionDelim(":");
      rp.addBlankLine(1);
      rp.startGroup();
      rp.addParam("Account", SBUtils.displayStringMask(txfAccountNo.getText(),"0000000000000"));
      rp.addParam("", accountName);
      rp.addBlankLine(1);
      rp.addParam("Branch No", SBUtils.displayStringMask(branchNo,"000000"));
      rp.addParam("", branchName);
      rp.addBlankLine(1);
      rp.endGroup();
      rp.addBlankLine(1);
      rp.startGroup();
      switch(CASP.getState().getPaymentType())
      {
         case 7:
         {
            rp.addParam("Payment type", "Debit order");
            rp.addParam("Beneficiary", txfBenef.getText());
            rp.addBlankLine(1);
            rp.addParam("", "");
            rp.addParam("Date", txfDateDue.getText());
            rp.addBlankLine(1);
            rp.addParam("", "");
            rp.addParam("Amount", 
                        SBUtils.displayDecimalMask(
                        new Double(txfAmount.getText()),"#,###,###,###,##0.00"));
            rp.addBlankLine(1);
            rp.endGroup();
            break;
         }
         default:
         {
         }
      }    
      rp.addBlankLine(1);
      rp.setTEXT(" ** END OF REPORT **", 1);

      // printFrame lays the report out as a page array; wrapping it as the only entry of allPages
      // gives pFrame a one-report preview.
      printFrame printFrame = new printFrame(rp, false);
      PrintCanvas [] canvas = (PrintCanvas []) printFrame.getCanvas();
      PrintCanvas [] [] allPages = new PrintCanvas [1][];
      allPages [0] = canvas;
      pFrame pf = new pFrame(allPages);
      pf.setVisible(true);
   }
   
   
   /**
    * Empty text is skipped. A leading "+" is dropped, so "+12.50" becomes "12.50" and is accepted.
    * Zero or negative values such as "0" or "-5" give "Invalid Amount", and text that does not
    * parse gives "Error in Amount"; in both cases focus returns to the field.
    */
   void txfAmount_focusLost(FocusEvent e)
   {
      if (isAmountNotEmpty())
      {
         if (txfAmount.getText().startsWith("+")) txfAmount.setText(txfAmount.getText().substring(1));
         try 
         {
            double amount = new Double(txfAmount.getText().trim()).doubleValue();
            if ((amount < 0.0) || (amount == 0.0))
            {
               MessageBox.error(this, "Invalid Amount !!!");
               txfAmount.requestFocus();
            }
         }catch(NumberFormatException numbExcep)
         {
            System.out.println(numbExcep);
            MessageBox.error(this, "Error in Amount!!!");
            txfAmount.requestFocus();  
         }
      }
   } 
 }
