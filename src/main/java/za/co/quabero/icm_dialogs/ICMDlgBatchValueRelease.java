/*
 * A modal dialog that shows a payment batch's release status and, once the user confirms, sends a
 * release request to a backend through the SB ORB client. doInfo must be called first: it sends a
 * lookup request, keeps the returned operator and user release levels, amounts and flags in
 * fields, fills the read-only fields and shows the dialog. OK opens a disclaimer dialog, and on
 * acceptance doRelease picks a request builder by payment type; that builder reads the stored
 * fields. Results stay in fields that callers read through the getters once the dialog is
 * disposed. Escape, Enter and F1 go through the same action handler as the buttons.
 */
package za.co.quabero.icm_dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.icm_util.Utils;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyAmountField;

public class ICMDlgBatchValueRelease extends JDialog implements KeyListener, SBConstants {

  /**
   * Result code returned by getResult: 0 until a button acts, 1 after a release that doRelease
   * reports as done, 4 after Cancel or an OK that ends without a release, 6 after Help, which
   * leaves the dialog open.
   */
  private int buttonPressed = 0;
  /**
   * These three flags gate the Enter, Escape and F1 shortcuts in keyPressed. None of this class's
   * methods change them, so all three shortcuts stay active.
   */
  private boolean enterOK = true;
  private boolean enterCancel = true;
  private boolean enterHelp = true;

  private JFrame parentFrame = null;
  /**
   * Set by processActionEvent from doRelease's result and reported by isDataAvailable.
   */
  private boolean dataAvailable = false;
  /**
   * Becomes true only in overideDate, and only when the value-date reply carries no error.
   */
  private boolean dateOveride = false;
  /**
   * Chooses the request in doRelease: 1 offshore, 2 rand, 3 transfer, and 0 or any other value the
   * general releaseCall. A value of 3 also selects the transfer message in overideDate.
   */
  private int iPaymentType;

  final static String CANCEL_COMMAND = "Cancel";
  final static String OK_COMMAND = "OK";
  final static String HELP_COMMAND = "Help";

  String strDisclaimerTitle;
  String strDisclaimerMsg;

  /**
   * Sent by overideDate as DEAL-NUMBER and ACCOUNT. No method of this class assigns them.
   */
  String strCFCDeal;
  String strCFCAccount;
  String strOperMandatory;
  String strReleaseRequired;
  String strRelOverride;
  String strUserMandatory;
  /**
   * On entry to doInfo this is the count of releases already made, which is added to the operator
   * level for display. After a release, doRelease overwrites it with that displayed sum, and
   * getRelease returns it.
   */
  String strReleasedSoFar;
  String strNewStatus;
  String strUSDamt;
  String strBenBIC;
  String strOverideDate;
  String strCFCBranch;
  String strRes;
  String strTimeStamp;
  /**
   * Both are captured by doInfo and sent by the release builders, so doInfo has to run before
   * doRelease. The timestamp is passed on unformatted, exactly as it was received.
   */
  String batchNo;
  String timestamp;

  /**
   * Filled in reply order by doInfo and reused as request parameters by releaseCall and
   * releaseRandCall. They stay null until a lookup succeeds.
   */
  protected String operReleaseLevel;
  protected String operReleaseAmount ;
  protected String resNonResIndicator ;
  protected String operMandatoryInd ;
  protected String userReleaseLevel ;
  protected String userMandatoryInd ;
  protected String userReleaseAmount ;
  
  
  JPanel pnlMain = new JPanel();

  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  SBGroupBox grbSelect = new SBGroupBox();
  SBLabel lblReleaseStatus = new SBLabel();
  SBLabel lblOf = new SBLabel();
  SBLabel lblBatchNo = new SBLabel();
  SBLabel lblBatchStatus = new SBLabel();
  SBLabel lblValueDate = new SBLabel();
  SBLabel lblBatchAmount = new SBLabel();
  /**
   * Each request method replaces this with a fresh SBParams, so no parameters carry over from one
   * request to the next.
   */
  SBParams sbp = new SBParams();
  SBTextField txfReleased = new SBTextField();
  SBTextField txfReleaseRequired = new SBTextField();
  SBTextField txfBatchNo = new SBTextField();
  SBTextField txfBatchStatus = new SBTextField();
  SBTextField txfValueDate = new SBTextField();
  VerifyAmountField txfBatchAmount = new VerifyAmountField();

  /**
   * Holds the reply of the most recent release request that was built.
   */
  SBData oracleResult;

  public ICMDlgBatchValueRelease() {
  }

  /**
   * Sizes the dialog to 416 by 320 and centres it on screen. For example, a 1920 by 1080 screen
   * places it at (752, 380). Any exception while the layout is built is only printed, so the
   * dialog is still constructed.
   */
  public ICMDlgBatchValueRelease(JFrame parentFrame,
                            String title, boolean modal, String strDisclaimerTitle, String strDisclaimerMsg, int iPaymentType) {
    super(parentFrame, title, modal);
    this.setSize(new Dimension(416, 320));
    getContentPane().setLayout(new BorderLayout());
    this.parentFrame = parentFrame;
    this.iPaymentType = iPaymentType;
    this.strDisclaimerTitle = strDisclaimerTitle;
    this.strDisclaimerMsg = strDisclaimerMsg;
    try {
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension labelSize = this.getSize();
      setLocation( (screenSize.width - labelSize.width) / 2,
                  (screenSize.height - labelSize.height) / 2);
      // This has to run after jbInit and after the panel is added, so the recursion reaches every
      // child component. Components added later get no key listener.
      this.listenForKeys(this);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Both the panel and the group box use a null layout, so each child is placed only by its
   * setBounds rectangle. Without those rectangles the children would not show.
   */
  private void jbInit() throws Exception {

    pnlMain.addComponentListener(new ComponentAdapter() {
      public void componentShown(ComponentEvent e) {
        pnlMain_componentShown(e);
      }
    });
    pnlMain.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        pnlMain_focusGained(e);
      }
    });

    // processActionEvent compares action commands case-insensitively against these same words.
    dlgButtonBar.setLabels(new String[] {"OK", "Cancel", "Help"});
      // flowLayout1 is declared near the end of the class, but field initialisers run before the
      // constructor body, so it is already set here.
      dlgButtonBar.setLayout(flowLayout1);
      lblReleaseStatus.setText("Release status");
      lblOf.setText("of");
      lblBatchNo.setText("Batch No.");
      lblBatchStatus.setText("Batch status");
      lblValueDate.setText("Value date");
      lblBatchAmount.setText("Amount");
      // Every text field is disabled, which makes the dialog display-only; the user can only
      // choose OK, Cancel or Help.
      txfReleased.setEnabled(false);
      txfReleased.setFont(new Font("Helvetica", 0, 12));
      txfReleased.setAlignmentY( (float) 1.0);
      txfReleaseRequired.setEnabled(false);
      txfReleaseRequired.setFont(new Font("Helvetica", 0, 12));
      txfReleaseRequired.setAlignmentY( (float) 1.0);
      txfBatchNo.setEnabled(false);
      txfBatchNo.setFont(new Font("Helvetica", 0, 12));
      txfBatchNo.setAlignmentY( (float) 1.0);
      txfBatchStatus.setEnabled(false);
      txfBatchStatus.setFont(new Font("Helvetica", 0, 12));
      txfValueDate.setEnabled(false);
      txfValueDate.setFont(new Font("Helvetica", 0, 12));
      txfBatchAmount.setEnabled(false);
      txfBatchAmount.setAlignmentX( (float) 1.0);
      txfBatchAmount.setFont(new Font("Helvetica", 0, 12));
      // The batch amount is displayed with two decimal places.
      txfBatchAmount.setDecimalPlaces(2);
      grbSelect.setLayout(null);
      grbSelect.setLabel("");
      lblReleaseStatus.setBounds(new Rectangle(14, 14, 90, 20));
      grbSelect.add(lblReleaseStatus, null);
      lblOf.setBounds(new Rectangle(150, 14, 90, 20));
      grbSelect.add(lblOf, null);
      lblBatchNo.setBounds(new Rectangle(16, 44, 89, 20));
      grbSelect.add(lblBatchNo, null);
      txfReleased.setBounds(new Rectangle(117, 14, 26, 20));
      grbSelect.add(txfReleased, null);
      txfReleaseRequired.setBounds(new Rectangle(176, 14, 26, 20));
      grbSelect.add(txfReleaseRequired, null);
      lblBatchAmount.setBounds(new Rectangle(16, 134, 93, 20));
      grbSelect.add(lblBatchAmount, null);
      lblValueDate.setBounds(new Rectangle(16, 104, 87, 20));
      grbSelect.add(lblValueDate, null);
      txfValueDate.setBounds(new Rectangle(117, 104, 73, 20));
      grbSelect.add(txfValueDate, null);
      lblBatchStatus.setBounds(new Rectangle(16, 74, 92, 20));
      grbSelect.add(lblBatchStatus, null);
      txfBatchStatus.setBounds(new Rectangle(117, 74, 250, 20));
      grbSelect.add(txfBatchStatus, null);
      txfBatchNo.setBounds(new Rectangle(117, 44, 89, 20));
      grbSelect.add(txfBatchNo, null);
      txfBatchAmount.setBounds(new Rectangle(117, 134, 140, 20));
      grbSelect.add(txfBatchAmount, null);
      // Button clicks and the keyboard shortcuts all end up in processActionEvent.
      dlgButtonBar.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          processActionEvent(e);
        }
      });
      pnlMain.setLayout(null);
      grbSelect.setBounds(new Rectangle(2, 22, 404, 193));
      pnlMain.add(grbSelect, null);
      dlgButtonBar.setBounds(new Rectangle(5, 226, 396, 41));
      pnlMain.add(dlgButtonBar, null);
    }

  /**
   * Sends a lookup request with the user, the operator and the batch amount after
   * SBUtils.removeDecimalPoint. It then reads seven reply fields in a fixed order, so the server's
   * field order must match. If the dialog was built modal, show blocks until it is disposed. On an
   * error reply, or if parsing fails, the dialog is never shown.
   */
  public void doInfo(String batchNo,String strReleasedSoFar, String status,String valueDate,String amount,String timestamp) {

    this.batchNo = batchNo;
    String batchAmount = amount;
    String releaseAmount = SBUtils.removeDecimalPoint(amount);
    this.timestamp = timestamp;
    this.strReleasedSoFar = strReleasedSoFar;

    sbp = new SBParams();
    try {
        sbp.setMessageId("N ICM RELEASE BATCH");
    
        sbp.addParam("USER-C",
        SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID",
        SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("ReleaseAmount",SBUtils.formatString(releaseAmount,1,15));

        SBData data = IcmSession.getSBOrbClient().getData(sbp);
        if(data.hasError()){
            String error = data.getError();
            // Removes a leading "@MF GEN" marker before the error is shown. For example, "@MF GEN
            // Batch locked" becomes " Batch locked", keeping its leading space.
            if (error.startsWith("@MF GEN")) {
               error = error.substring("@MF GEN".length());
            }
            SBException.showError(error);
        }else{
            try{
              operReleaseLevel=data.nextField();
              operMandatoryInd=data.nextField();
              operReleaseAmount=data.nextField();
              userReleaseLevel=data.nextField();
              userMandatoryInd=data.nextField();
              userReleaseAmount=data.nextField();
              resNonResIndicator=data.nextField();
              // Both values must be integer strings, otherwise the inner catch shows the exception
              // and the dialog is not shown. For example, operator level "1", released so far "0"
              // and user level "2" display as "1 of 2".
              int intValue = Integer.valueOf(this.operReleaseLevel).intValue();
              int intValue1 = Integer.valueOf(this.strReleasedSoFar).intValue();
              txfReleased.setText(String.valueOf(intValue+intValue1));
              txfReleaseRequired.setText(this.userReleaseLevel);
              txfBatchNo.setText(batchNo);
              txfBatchStatus.setText(status);
              txfValueDate.setText(valueDate);
              txfBatchAmount.setText(batchAmount);
              this.show();
            }catch(Exception e){e.printStackTrace(); SBException.showError(e);}
        }
    }finally {
      // Clears the status bar whether the lookup succeeded, failed or threw.
      Session.showStatusMsg(" ");
     }
}

  /**
   * Returns true when the release reply has no error, or when evaluateError accepts one of its
   * handled error codes. On success the reply fields are read strictly in order: four skipped,
   * then the USD amount, the new status and the timestamp.
   */
  public boolean doRelease() {
    SBData data;

    if (iPaymentType == 0) {
      data = releaseCall();
    }
    else if (iPaymentType == 3) {
      data = releaseTransferCall();
    }
    else if (iPaymentType == 1) {
      data = releaseOffshoreCall();
    }
    else if (iPaymentType == 2) {
      data = releaseRandCall();
    }
    else {
      data = releaseCall();
    }
    if (data.hasError()) {
      return evaluateError(data.getError());
    }else {

      // the first four result fields are skipped
      data.nextField();
      data.nextField();
      data.nextField();
      data.nextField();
      strUSDamt = data.nextField();
      strNewStatus = data.nextField();
      // Takes the sum that doInfo displayed, so getRelease afterwards reports the released count
      // including the operator's level.
      strReleasedSoFar = txfReleased.getText();
      strTimeStamp = data.nextField();
      // Only type 1 replies carry an extra message field. It is shown unless its length is exactly
      // one character.
      if (iPaymentType == 1) {
        String strMsg = data.nextField();
        if (strMsg.length()!= 1) {
          MessageBox.information(this, strMsg);
        }
      }
      return true;
    }
  }

 /**
 * Sends the batch release request. Telephone number, fax number and email address are
 * formatted to the required length. When no surname is set and the contact name is longer
 * than 16 characters, the contact name is split at 16 characters into name and surname.
 */
public SBData releaseCall() {
   // extract user details
   String emptyName = "";
   String emptySurname = "";
   String contactName;
   String contactSurname;
   // The first test uses untrimmed lengths, so a surname made only of spaces counts as present and
   // is sent as it is. When the surname is blank and the name is 16 characters or fewer, the
   // contact name is sent in both fields.
   if (UserInformation.getContactName().length()>0 && UserInformation.getContactSurname().length()>0) {
     contactName = UserInformation.getContactName();
     contactSurname = UserInformation.getContactSurname();
   }
   else {
     if (UserInformation.getContactName().length()>16 && UserInformation.getContactSurname().trim().length()==0) {
       contactName = (UserInformation.getContactName().substring(0,16));
       contactSurname = UserInformation.getContactName().substring(16);
     }
     else {
       contactName = (UserInformation.getContactName());
       contactSurname = UserInformation.getContactName();
     }
 }

   // Each value is padded or cut to the fixed width the backend expects. LIMIT-AMOUNT and
   // OPS-LIMIT carry the user and operator amounts that doInfo stored.
   sbp = new SBParams();
   oracleResult = new SBData();
   sbp.setMessageId("O ICM RELEASE BATCH PAYMENT");
   sbp.addParam("USER-C",
                SBUtils.formatString(SBUser.getUser(), 0, 5));
   sbp.addParam("OPER-ID",
                SBUtils.formatString(SBUser.getOperID(), 0, 5));
   sbp.addParam("LIMIT-AMOUNT",
           SBUtils.formatString(userReleaseAmount, 1, 15));
   sbp.addParam("BATCH-NUMBER",
              SBUtils.formatString(batchNo, 0, 6));
   sbp.addParam("OPER-LEVEL",
            SBUtils.formatString(operReleaseLevel, 0, 1));
   sbp.addParam("OPER-MANDATORY",
            SBUtils.formatString(operMandatoryInd, 0, 1));
   sbp.addParam("USER-MANDATORY",
            SBUtils.formatString(userMandatoryInd, 0, 1));
   sbp.addParam("ALLOWED-RELEASE",
            SBUtils.formatString(userReleaseLevel, 0, 1));
   sbp.addParam("RELEASE-OVERRIDE",
        SBUtils.formatString(UserInformation.getReleaseLevelOverride(), 0, 1));
   sbp.addParam("USER-CONTACT-NAME",
        SBUtils.formatString(contactName, 0, 50));
   sbp.addParam("USER-REG-NUMBER",
        SBUtils.formatString(UserInformation.getRegistrationNum(), 1, 9));
   sbp.addParam("USER-NAME",
        SBUtils.formatString(UserInformation.getUserName(), 0, 30));
   sbp.addParam("USER-ADDRESS-1",
        SBUtils.formatString(UserInformation.getUserAddress1(), 0, 30));
   sbp.addParam("USER-ADDRESS-2",
        SBUtils.formatString(UserInformation.getUserAddress2(), 0, 30));
   sbp.addParam("USER-ADDRESS-3",
        SBUtils.formatString(UserInformation.getUserAddress3(), 0, 30));
   sbp.addParam("USER-ADDRESS-4",
        SBUtils.formatString(UserInformation.getUserAddress4(), 0, 30));
   sbp.addParam("TAX-NUMBER",
        SBUtils.formatString(UserInformation.getTaxNum(), 0, 15));
   sbp.addParam("VAT-NUMBER",
        SBUtils.formatString(UserInformation.getVatNum(), 0, 15));
   sbp.addParam("USER-CONTACT-SURNAME",
        SBUtils.formatString(contactSurname, 0, 35));
   sbp.addParam("USER-TEL-NUMBER",
        Utils.formatToRequiredLength(UserInformation.getContactTelephoneNumber(), 0, 15)); 
   sbp.addParam("USER-FAX-NUMBER",
        Utils.formatToRequiredLength(UserInformation.getContactFaxNumber(), 0, 15));
   sbp.addParam("USER-EMAIL-ADDRESS",
        Utils.formatToRequiredLength(UserInformation.getContactEmailAddress(), 0, 120)); 
   sbp.addParam("TIMESTAMP",
            timestamp);
   sbp.addParam("OPS-LIMIT",SBUtils.formatString(this.operReleaseAmount, 1, 15));         

   // A blocking call; its reply is stored in oracleResult and returned to doRelease.
   oracleResult = IcmSession.getSBOrbClient().getData(sbp);
   return oracleResult;
 }


 public SBData releaseOffshoreCall() {
   sbp = new SBParams();
   oracleResult = new SBData();
   return oracleResult;
 }

 public SBData releaseTransferCall() {
   sbp = new SBParams();
   oracleResult = new SBData();
  return oracleResult;
 }

 /**
  * Builds the same parameters as releaseCall, in the same order, and differs only in its message
  * id.
  */
 public SBData releaseRandCall() {

   String emptyName = "";
   String emptySurname = "";
   String contactName;
   String contactSurname;
   // Uses the same contact name and surname split as releaseCall, including the 16-character cut
   // when no surname is set.
   if (UserInformation.getContactName().length()>0 && UserInformation.getContactSurname().length()>0) {
     contactName = UserInformation.getContactName();
     contactSurname = UserInformation.getContactSurname();
   }
   else {
     if (UserInformation.getContactName().length()>16 && UserInformation.getContactSurname().trim().length()==0) {
       contactName = (UserInformation.getContactName().substring(0,16));
       contactSurname = UserInformation.getContactName().substring(16);
     }
     else {
       contactName = (UserInformation.getContactName());
       contactSurname = UserInformation.getContactName();
     }
 }


   sbp = new SBParams();
   oracleResult = new SBData();
   sbp.setMessageId("O ICM ZAR RELEASE BATCH PAYMENT");
   sbp.addParam("USER-C",
                SBUtils.formatString(SBUser.getUser(), 0, 5));
   sbp.addParam("OPER-ID",
                SBUtils.formatString(SBUser.getOperID(), 0, 5));
   sbp.addParam("LIMIT-AMOUNT",
           SBUtils.formatString(userReleaseAmount, 1, 15));
           sbp.addParam("BATCH-NUMBER",
              SBUtils.formatString(batchNo, 0, 6));
   sbp.addParam("OPER-LEVEL",
            SBUtils.formatString(operReleaseLevel, 0, 1));
   sbp.addParam("OPER-MANDATORY",
            SBUtils.formatString(operMandatoryInd, 0, 1));
   sbp.addParam("USER-MANDATORY",
            SBUtils.formatString(userMandatoryInd, 0, 1));
   sbp.addParam("ALLOWED-RELEASE",
            SBUtils.formatString(userReleaseLevel, 0, 1));
   sbp.addParam("RELEASE-OVERRIDE",
        SBUtils.formatString(UserInformation.getReleaseLevelOverride(), 0, 1));
   sbp.addParam("USER-CONTACT-NAME",
        SBUtils.formatString(contactName, 0, 50));
   sbp.addParam("USER-REG-NUMBER",
        SBUtils.formatString(UserInformation.getRegistrationNum(), 1, 9));
   sbp.addParam("USER-NAME",
        SBUtils.formatString(UserInformation.getUserName(), 0, 30));
   sbp.addParam("USER-ADDRESS-1",
        SBUtils.formatString(UserInformation.getUserAddress1(), 0, 30));
   sbp.addParam("USER-ADDRESS-2",
        SBUtils.formatString(UserInformation.getUserAddress2(), 0, 30));
   sbp.addParam("USER-ADDRESS-3",
        SBUtils.formatString(UserInformation.getUserAddress3(), 0, 30));
   sbp.addParam("USER-ADDRESS-4",
        SBUtils.formatString(UserInformation.getUserAddress4(), 0, 30));
   sbp.addParam("TAX-NUMBER",
        SBUtils.formatString(UserInformation.getTaxNum(), 0, 15));
   sbp.addParam("VAT-NUMBER",
        SBUtils.formatString(UserInformation.getVatNum(), 0, 15));
    sbp.addParam("USER-CONTACT-SURNAME",
        SBUtils.formatString(contactSurname, 0, 35));
   sbp.addParam("USER-TEL-NUMBER",
        Utils.formatToRequiredLength(UserInformation.getContactTelephoneNumber(), 0, 15));
   sbp.addParam("USER-FAX-NUMBER",
        Utils.formatToRequiredLength(UserInformation.getContactFaxNumber(), 0, 15));
   sbp.addParam("USER-EMAIL-ADDRESS",
        Utils.formatToRequiredLength(UserInformation.getContactEmailAddress(), 0, 120));
    sbp.addParam("TIMESTAMP",
           timestamp);
   sbp.addParam("OPS-LIMIT",SBUtils.formatString(this.operReleaseAmount, 1, 15));
   oracleResult = IcmSession.getSBOrbClient().getData(sbp);
   return oracleResult;
 }


 /**
  * Sends the deal and account and asks the backend to accept the next valid value date. Type 3
  * uses the transfer variant. On success it stores the new date and status for getDate and
  * getStatus; on an error it shows the error and leaves dateOveride unchanged.
  */
 public void overideDate() {
   sbp = new SBParams();
   if (iPaymentType == 3) {
     sbp.setMessageId("O ICM XFER ACCEPT NEW VALUE DATE");
     }
     else {
     sbp.setMessageId("O ICM ACCEPT NEW VALUE DATE");
   }
   sbp.addParam("USER-C",
                SBUtils.formatString(SBUser.getUser(), 0, 5));
   sbp.addParam("OPER-ID",
                SBUtils.formatString(SBUser.getOperID(), 0, 5));
   sbp.addParam("ACCOUNT",
            SBUtils.formatString(strCFCAccount, 0, 9));
   sbp.addParam("DEAL-NUMBER",
            SBUtils.formatString(strCFCDeal, 0, 6));

   SBData data = IcmSession.getSBOrbClient().getData(sbp);

   if (data.hasError()) {
     SBException.showError(data.getError());
   }
   else {
     strOverideDate = data.nextField();
     strNewStatus = data.nextField();
     dateOveride = true;
   }

 }

  public boolean isDataAvailable() {
    return dataAvailable;
  }

  /**
   * The getters below are meant to be read after the dialog is disposed and report whatever the
   * last release or date override left in the fields.
   */
  public int getResult() {
    return buttonPressed;
  }

  public String getRelease() {
    return strReleasedSoFar;
  }

  public String getTimeStamp() {
    return strTimeStamp;
  }


  public String getUSDamt() {
    return strUSDamt;
  }

  public String getStatus() {
    return strNewStatus;
  }

  public String getDate() {
    return strOverideDate;
  }

  public boolean isDateOveride() {
    return dateOveride;
  }

  /**
   * OK always disposes the dialog, whether or not a release happens. buttonPressed is set to 4
   * before the outcome is known, so a declined disclaimer or a failed release still reports 4. The
   * literal "cancel" matches CANCEL_COMMAND because the comparison ignores case.
   */
  protected void processActionEvent(ActionEvent e) {
    if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND) ) {
      ICMDlgPaymentReleaseDisclaimer releaseDisclaimer = new ICMDlgPaymentReleaseDisclaimer(parentFrame,strDisclaimerTitle, strDisclaimerMsg, true);
      releaseDisclaimer.display();
      buttonPressed = 4;
      // A disclaimer result of 1 means it was accepted. For codes 00505, 00478 and 00479,
      // evaluateError makes doRelease return true, so those cases also end with buttonPressed 1
      // and dataAvailable true.
      if (releaseDisclaimer.getResult()==1) {
        dataAvailable = doRelease();
      if (dataAvailable) {
        buttonPressed = 1; // OK
      }
      }
      else {
        dataAvailable = false;
      }
      dispose();
    }
    if(e.getActionCommand().equalsIgnoreCase("cancel")) {
      buttonPressed = 4;
      dataAvailable = false;
      dispose();
    }
    if(e.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
      buttonPressed = 6;
      SBHelp.openHelpURL("payments_release.html", "icmhelp");
    }

  }

  /**
   * The listener is removed before it is added, so visiting the same component twice leaves only
   * one registration. The method recurses depth-first through every nested container.
   */
  protected void listenForKeys(Component comp) {
    comp.removeKeyListener(this);
    comp.addKeyListener(this);
    if (comp instanceof Container) {
      Container cont = (Container) comp;
      int compCount = cont.getComponentCount();
      for (int i = 0; i < compCount; i++) {
        listenForKeys(cont.getComponent(i));
      }
    }
  }

  /**
   * Escape with no modifier acts as Cancel, and F1 with no modifier acts as Help. Enter acts as OK
   * only without Shift or Alt, and Ctrl must be held exactly when the source is an AWT TextArea.
   * So plain Enter submits from any other field, and Ctrl+Enter submits from a TextArea.
   */
  public void keyPressed(KeyEvent e) {
    if ( (e.getKeyCode() == KeyEvent.VK_ESCAPE) && enterCancel &&
        ( (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK |
                               KeyEvent.ALT_MASK)) == 0)) {
      processActionEvent(new ActionEvent(e.getSource(),
                                         ActionEvent.ACTION_PERFORMED,
                                         CANCEL_COMMAND));
    }
    else if ( (e.getKeyCode() == KeyEvent.VK_ENTER) && enterOK &&
             ( (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0) &&
             (( (e.getModifiers() & KeyEvent.CTRL_MASK) != 0) ==
              (e.getSource() instanceof TextArea))) {
      processActionEvent(new ActionEvent(e.getSource(),
                                         ActionEvent.ACTION_PERFORMED,
                                         OK_COMMAND));
    }
    else if ( (e.getKeyCode() == KeyEvent.VK_F1) && enterHelp &&
              ( (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK |
                                     KeyEvent.ALT_MASK)) == 0)) {
      processActionEvent(new ActionEvent(e.getSource(),
                                         ActionEvent.ACTION_PERFORMED,
                                         HELP_COMMAND));
    }
  }


  /**
   * Empty because KeyListener requires this method and only keyPressed does any work.
   */
  public void keyTyped(KeyEvent e) {

  }

  public void keyReleased(KeyEvent e) {
  }

  FlowLayout flowLayout1 = new FlowLayout();

  void pnlMain_componentShown(ComponentEvent e) {

  }

  void pnlMain_focusGained(FocusEvent e) {

  }

  /**
   * Returns false for an empty string. Otherwise the first five characters are the error code, so
   * an error shorter than five characters makes substring throw.
   */
  public boolean evaluateError(String error) {
    boolean withoutError = false;

    if (!error.equals("")) {
      String errorNumber = error.substring(0, 5);
      withoutError = true;
      if (errorNumber.equals("00505")) {
        // Characters 5 and 6 hold the new status. The result stays true whether or not the user
        // accepts the new date, and overideDate's outcome does not change it.
        strNewStatus = error.substring(5, 7);
        if (MessageBox.confirmYN(this,
                                 "Your deal has failed the currency cut-off time. Will you accept the next valid business date?")) {
          overideDate();
        }
      }
      else if (errorNumber.equals("00478") || errorNumber.equals("00479")) {
        // For example, "00478AB Limit exceeded" sets the status to "AB" and shows "Limit
        // exceeded", because character 7 is skipped.
        strNewStatus = error.substring(5, 7);
        SBException.showError(error.substring(8));
      }
      else {
        // Any other code is shown in full, and the method returns false, so doRelease reports
        // failure.
        SBException.showError(error);
        withoutError = false;
      }
    }
    return withoutError;
  }

}
