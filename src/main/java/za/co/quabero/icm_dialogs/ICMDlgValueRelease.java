/*
 * Shows a payment deal's release progress in a dialog and, when OK is pressed, releases the deal
 * through the middle tier. A caller builds it with a payment type (0 to 4) and then calls one of
 * the doInfo methods. doInfo fetches the operator's release values, fills the read-only fields and
 * shows the dialog. Pressing OK or Enter first shows a disclaimer; if it is accepted, doRelease
 * sends a type-specific request built from the values doInfo stored, and evaluateError handles
 * soft errors such as a missed currency cut-off, which can lead to overideDate. After the dialog
 * closes, the caller reads getResult, isDataAvailable, getRelease, getStatus, getDate,
 * isDateOveride and getTimeStamp.
 */
package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;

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
import za.co.quabero.wrappers.execute_object.concat_data.LoadChangeInformation;

/**
 * Implements KeyListener itself, so that Escape, Enter and F1 pressed in any child component
 * become Cancel, OK and Help through keyPressed.
 */
public class ICMDlgValueRelease extends JDialog implements SBConstants, KeyListener {

  /**
   * Result code read by getResult: 0 until a button is handled, 1 when a release succeeded, 4 on
   * Cancel or on an OK that did not release, and 6 after Help.
   */
  private int buttonPressed = 0;
  /**
   * These three flags gate the hotkeys in keyPressed; they start true and nothing in this class
   * changes them.
   */
  private boolean enterOK = true;
  private boolean enterCancel = true;
  private boolean enterHelp = true;
  /**
   * Set by processActionEvent to doRelease's result, so it is true only after an accepted
   * disclaimer and a release that doRelease reported as handled.
   */
  private boolean dataAvailable = false;
  /**
   * Becomes true only when overideDate gets a reply without an error; nothing resets it, so it
   * stays true for the rest of this instance's life.
   */
  private boolean dateOveride = false;
  /**
   * Selects the request family. 1 uses the offshore messages in doInfo and doRelease, 3 uses the
   * transfer value-date message in overideDate, and 4 uses the XFund release and timestamp
   * read-back. doRelease sends nothing for values outside 0 to 4.
   */
  private int iPaymentType;

  static final String CANCEL_COMMAND = "Cancel";
  static final String OK_COMMAND = "OK";
  static final String HELP_COMMAND = "Help";

  /**
   * State shared across calls. doInfo stores the deal, account and override flag along with the
   * operator values returned by the server, and the release*Call methods later format these into
   * their requests, so doInfo must complete before doRelease. strMICR is filled only by the
   * thirteen-argument doInfo.
   */
  String eoObject, strDisclaimerTitle, strDisclaimerMsg, strCFCDeal, strCFCAccount, strOperRelease,
         strOperMandatory, strReleaseRequired, strRelOverride, strUserMandatory, strReleasedSoFar,
         strNewStatus, strBenBIC, strOverideDate, strCFCBranch, strRes, strMICR, strFatingInd, strTimeStamp;
  JPanel pnlMain = new JPanel();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  SBGroupBox grbSelect = new SBGroupBox();
  SBLabel lblReleaseStatus = new SBLabel();
  SBLabel lblOf = new SBLabel();
  SBLabel lblDealNo = new SBLabel();
  SBLabel lblPaymentStatus = new SBLabel();
  SBLabel lblValueDate = new SBLabel();
  SBLabel lblFinanceAmount = new SBLabel();
  SBLabel lblFinanceCurrency = new SBLabel();
  /**
   * Request parameter object; each method that talks to the server replaces it with a fresh
   * instance before adding parameters, so no earlier parameter carries into the next request.
   */
  SBParams sbp = new SBParams();
  SBTextField txfReleased = new SBTextField();
  SBTextField txfReleaseRequired = new SBTextField();
  SBTextField txfDealNo = new SBTextField();
  SBTextField txfPaymentStatus = new SBTextField();
  SBTextField txfValueDate = new SBTextField();
  SBTextField txfFinanceCurrency = new SBTextField();
  VerifyAmountField txfFinanceAmount = new VerifyAmountField();
  /**
   * Holds the reply of the last release*Call; the doInfo methods use a local of the same name, so
   * their replies never land here.
   */
  SBData   oracleResult;

  FlowLayout flowLayout1 = new FlowLayout();
  private JFrame parentFrame = null;
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();

  /**
   * Constructor of dialog. Sets up dialog window.
   *
   * @param parent JFrame
   * @param title String
   * @param modal boolean
   */
  public ICMDlgValueRelease(JFrame parent, String title, boolean modal, String strDT, String strDM, int testPayType) {

    // The payment type and the disclaimer texts are stored for later use by doInfo, doRelease and
    // processActionEvent.
    super(parent, title, modal);
    parentFrame = parent;
    iPaymentType = testPayType;
    strDisclaimerTitle = strDT;
    strDisclaimerMsg = strDM;

    try {
      // jbInit fixes pnlMain at 416 by 320 before any layout pass, and the centring below uses
      // that size: on a 1024 by 768 screen the dialog is placed at (304, 224).
      jbInit();
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(pnlMain, BorderLayout.CENTER);
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension dlgSize = pnlMain.getSize();
      this.setLocation( (screenSize.width - dlgSize.width) / 2, (screenSize.height - dlgSize.height) / 2);
      // set ENTER key's behaviour (OK,CANCEL, etc.)
      listenForKeys(this);
      // Keys are registered before pack so that every component added by jbInit is covered; pack
      // then sizes the window from the layout after the location has already been chosen.
      pack();
    } catch (Exception e) {
      // Any failure while building the UI is only printed, and construction still completes.
      e.printStackTrace();
    }
  }

  /**
   * Initializes and adds components to dialog.
   *
   * @throws Exception
   */
  private void jbInit() throws Exception {

    // This explicit size is what the constructor reads to centre the dialog, since no layout has
    // run yet at that point.
    pnlMain.setSize(new Dimension(416, 320));
    pnlMain.addComponentListener(new ICMDlgValueRelease_pnlMain_componentAdapter(this));
    pnlMain.addFocusListener(new ICMDlgValueRelease_pnlMain_focusAdapter(this));
    // keyPressed fires these same strings as action commands, and processActionEvent matches
    // commands against them ignoring case.
    dlgButtonBar.setLabels(new String[]
                           {OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
    dlgButtonBar.setLayout(flowLayout1);
    lblReleaseStatus.setText("Release status");
    lblOf.setText("of");
    lblDealNo.setText("Deal No.");
    lblPaymentStatus.setText("Payment status");
    lblValueDate.setText("Value date");
    lblFinanceCurrency.setText("Currency");
    lblFinanceAmount.setText("Amount");
    // Every data field is disabled, so the dialog is display-only and the user's only inputs are
    // the buttons and the hotkeys.
    txfReleased.setEnabled(false);
    txfReleased.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfReleased.setAlignmentY(1.0F);
    txfReleaseRequired.setEnabled(false);
    txfReleaseRequired.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfReleaseRequired.setAlignmentY(1.0F);
    txfDealNo.setEnabled(false);
    txfDealNo.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfDealNo.setAlignmentY(1.0F);
    txfPaymentStatus.setEnabled(false);
    txfPaymentStatus.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfValueDate.setEnabled(false);
    txfValueDate.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfFinanceCurrency.setEnabled(false);
    txfFinanceCurrency.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfFinanceAmount.setEnabled(false);
    txfFinanceAmount.setAlignmentX(1.0F);
    txfFinanceAmount.setFont(new java.awt.Font("Helvetica", 0, 12));
    // The amount is displayed with two decimals; doInfo puts the caller's amount text here
    // unchanged, while the request gets a copy with the decimal point removed.
    txfFinanceAmount.setDecimalPlaces(2);
    grbSelect.setLayout(xYLayout2);
    grbSelect.setLabel("");
    // Positions are absolute: rows sit 30 pixels apart from y 14 to y 164, with labels at x 16 and
    // values at x 117, and the released and required counts sit side by side around the "of"
    // label.
    grbSelect.add(lblReleaseStatus, new XYConstraints(16, 14, -1, 20));
    grbSelect.add(lblOf, new XYConstraints(150, 14, -1, 20));
    grbSelect.add(lblDealNo, new XYConstraints(16, 44, 89, 20));
    grbSelect.add(txfReleased, new XYConstraints(117, 14, 26, -1));
    grbSelect.add(txfReleaseRequired, new XYConstraints(176, 14, 26, -1));
    grbSelect.add(lblFinanceAmount, new XYConstraints(16, 164, 93, 20));
    grbSelect.add(lblFinanceCurrency, new XYConstraints(16, 134, 100, 20));
    grbSelect.add(lblValueDate, new XYConstraints(16, 104, 87, 20));
    grbSelect.add(txfValueDate, new XYConstraints(117, 104, 73, -1));
    grbSelect.add(lblPaymentStatus, new XYConstraints(16, 74, 92, 20));
    grbSelect.add(txfPaymentStatus, new XYConstraints(117, 74, 250, -1));
    grbSelect.add(txfDealNo, new XYConstraints(117, 44, 89, -1));
    grbSelect.add(txfFinanceCurrency, new XYConstraints(117, 134, 155, -1));
    grbSelect.add(txfFinanceAmount, new XYConstraints(117, 164, 140, -1));
    dlgButtonBar.addActionListener(new ICMDlgValueRelease_dlgButtonBar_actionAdapter(this));
    pnlMain.setLayout(xYLayout1);
    // The group box ends at y 245 and the button bar starts at y 256, so the two do not overlap
    // inside the 320-pixel panel.
    pnlMain.add(grbSelect, new XYConstraints(2, 22, 404, 223));
    pnlMain.add(dlgButtonBar, new XYConstraints(5, 256, 396, 41));
  }

  /**
   * Populate dialog with data.
   */
  public void doInfo(String strDeal, String ReleasedSoFar, String status, String date,
                  String strAccount, String finAmt, String strCur, String relOverride,
                  String strBenName, String strBenAcct, String ZARSwiftRT) {

    // These values are kept for the release calls; relOverride is later sent as the
    // RELEASE-OVERRIDE flag.
    strCFCDeal = strDeal;
    strReleasedSoFar = ReleasedSoFar;
    strCFCAccount = strAccount;
    strRelOverride = relOverride;
    // strip decimal point
    String finAmtNoDecimal = SBUtils.removeDecimalPoint(finAmt);

    sbp = new SBParams();
    try {

      // get data
      if (iPaymentType == 1) {
        // Both branches send the same parameters and differ only in the message id; BRANCH is
        // always "0000" in this overload.
        sbp.setMessageId("N ICM RELEASE OFFSHORE");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("AMOUNT", SBUtils.formatString(finAmtNoDecimal.trim(), 1, 15));
        sbp.addParam("CURRENCY", SBUtils.formatString(strCur.trim(), 0, 3));
        sbp.addParam("BENEFICIARY", SBUtils.formatString(strBenName.trim(), 0, 16));
        sbp.addParam("BENEFICIARY_ACCOUNT", SBUtils.formatString(strBenAcct.trim(), 0, 35));
        sbp.addParam("SWIFT", SBUtils.formatString(ZARSwiftRT.trim(), 0, 11));
        sbp.addParam("BRANCH", SBUtils.formatString("0000", 1, 4));
      } else {
        sbp.setMessageId("N ICM RELEASE PAYMENT");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("AMOUNT", SBUtils.formatString(finAmtNoDecimal.trim(), 1, 15));
        sbp.addParam("CURRENCY", SBUtils.formatString(strCur.trim(), 0, 3));
        sbp.addParam("BENEFICIARY", SBUtils.formatString(strBenName.trim(), 0, 16));
        sbp.addParam("BENEFICIARY_ACCOUNT", SBUtils.formatString(strBenAcct.trim(), 0, 35));
        sbp.addParam("SWIFT", SBUtils.formatString(ZARSwiftRT.trim(), 0, 11));
        sbp.addParam("BRANCH", SBUtils.formatString("0000", 1, 4));
      }
      // The request is synchronous. If the reply carries an error, the message is shown and the
      // dialog is never displayed, so the caller sees getResult return 0.
      SBData oracleResult = IcmSession.getSBOrbClient().getData(sbp);
      if (oracleResult.hasError()) {
        String errorMessage = oracleResult.getError();
        // A mainframe prefix is cut before display: "@MF GEN Deal locked" is shown as " Deal
        // locked", including the leading space.
        if (errorMessage.startsWith("@MF GEN")) {
          errorMessage = errorMessage.substring("@MF GEN".length());
        }
        SBException.showError(errorMessage);
      } else {
        // The reply is read by position: operator release level, operator mandatory flag, required
        // release count, user mandatory flag, then beneficiary bank code. A missing or non-numeric
        // value throws, the catch below reports it, and the dialog is not shown.
        try {
          // get data values
          strOperRelease = oracleResult.nextField();
          strOperMandatory = oracleResult.nextField();
          strReleaseRequired = oracleResult.nextField();
          strUserMandatory = oracleResult.nextField();
          strBenBIC = oracleResult.nextField();

          // plug in data
          int release = Integer.valueOf(strOperRelease).intValue();
          // The displayed count is the operator level plus the releases already done: a level of
          // "1" with "2" released so far shows 3 beside the required count.
          int releasedSoFar = Integer.valueOf(strReleasedSoFar).intValue();
          txfReleased.setText(String.valueOf(release + releasedSoFar));
          txfReleaseRequired.setText(strReleaseRequired);
          txfDealNo.setText(strDeal);
          txfPaymentStatus.setText(status);
          txfValueDate.setText(date);
          txfFinanceCurrency.setText(strCur);
          txfFinanceAmount.setText(finAmt);
          // show makes the dialog visible; for a dialog built as modal it returns only after
          // dispose, so the whole OK, Cancel or Help interaction happens inside this call.
          show();

        } catch (Exception ld) {
          SBException.showError(ld);
        }
      }
    } finally {
      // Runs on every path, including after a modal dialog has closed, so the caller's wait
      // message is always cleared.
      Session.showStatusMsg(" "); // clear wait message.
    }
  }

  /**
   * Stores the timestamp and indicator that only releaseXFundCall sends, then delegates with
   * strPaymentType as the override flag and empty strings for beneficiary name, SWIFT code and
   * branch.
   */
  public void doInfoXFund(String strDeal, String ReleasedSoFar, String strStatus, String strDate,
                  String strAccount, String strAmt, String strCur, String strPaymentType,
                  String strBenAcct, String FatingInd, String strTimestamp, UserInformation usr) {

    strTimeStamp = strTimestamp;
    strFatingInd = FatingInd;
    doInfo(strDeal, ReleasedSoFar, strStatus, strDate, strAccount, strAmt, strCur, strPaymentType, "", strBenAcct, "", "", usr);
  }

  /**
   * Follows the same flow as the eleven-argument form, but sends the caller's branch and reads two
   * more reply fields. releaseCall sends strMICR as its BRANCH, so payment type 0 depends on this
   * overload.
   */
  public void doInfo(String strDeal, String strReleaseSoFarList, String strStatus, String strDate,
                  String strAccount, String strAmt, String strCur, String strPaymentType,
                  String strBenName, String strBenAcct, String ZARSwiftRT, String Branch, UserInformation usr) {

    strCFCDeal = strDeal;
    strReleasedSoFar = strReleaseSoFarList;
    strCFCAccount = strAccount;
    strRelOverride = strPaymentType;
    // strip decimal point
    String strAmtNoDecimal = SBUtils.removeDecimalPoint(strAmt);

    // Branch is trimmed in both request branches below, so it must not be null; doInfoXFund passes
    // "".
    strCFCBranch = Branch;
    sbp = new SBParams();
    try {
      // get data
      if (iPaymentType == 1) {
        sbp.setMessageId("N ICM RELEASE OFFSHORE");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser().trim(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID().trim(), 0, 5));
        sbp.addParam("AMOUNT", SBUtils.formatString(strAmtNoDecimal.trim(), 1, 15));
        sbp.addParam("CURRENCY", SBUtils.formatString(strCur.trim(), 0, 3));
        sbp.addParam("BENEFICIARY", SBUtils.formatString(strBenName.trim(), 0, 16));
        sbp.addParam("BENEFICIARY_CURRENCY", SBUtils.formatString(strBenAcct.trim(), 0, 35));
        sbp.addParam("SWIFT", SBUtils.formatString(ZARSwiftRT.trim(), 0, 11));
        sbp.addParam("BRANCH", SBUtils.formatString(strCFCBranch.trim(), 1, 4));
      } else {
        sbp.setMessageId("N ICM RELEASE PAYMENT");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser().trim(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID().trim(), 0, 5));
        sbp.addParam("AMOUNT", SBUtils.formatString(strAmtNoDecimal.trim(), 1, 15));
        sbp.addParam("CURRENCY", SBUtils.formatString(strCur.trim(), 0, 3));
        sbp.addParam("BENEFICIARY", SBUtils.formatString(strBenName.trim(), 0, 16));
        sbp.addParam("BENEFICIARY_ACCOUNT", SBUtils.formatString(strBenAcct.trim(), 0, 35));
        sbp.addParam("SWIFT", SBUtils.formatString(ZARSwiftRT.trim(), 0, 11));
        sbp.addParam("BRANCH", SBUtils.formatString(strCFCBranch.trim(), 1, 4));
      }
      SBData oracleResult = IcmSession.getSBOrbClient().getData(sbp);

      if (oracleResult.hasError()) {
        String errorMessage = oracleResult.getError();
        if (errorMessage.startsWith("@MF GEN")) {
          errorMessage = errorMessage.substring("@MF GEN".length());
        }
        SBException.showError(errorMessage);
      } else {
        try {
          // get data values
          strOperRelease = oracleResult.nextField();
          strOperMandatory = oracleResult.nextField();
          strReleaseRequired = oracleResult.nextField();
          strUserMandatory = oracleResult.nextField();
          strBenBIC = oracleResult.nextField();
          // Two more positional fields follow the five that the other overload reads; strMICR
          // later feeds the BRANCH parameter of releaseCall.
          strRes = oracleResult.nextField();
          strMICR = oracleResult.nextField();

          // plug in data
          int release = Integer.valueOf(strOperRelease).intValue();
          // The same sum as the other overload: the operator level plus the releases so far, both
          // parsed as integers.
          int ReleasedSoFar = Integer.valueOf(strReleasedSoFar).intValue();
          txfReleased.setText(String.valueOf(release + ReleasedSoFar));
          txfReleaseRequired.setText(strReleaseRequired);
          txfDealNo.setText(strCFCDeal);
          txfPaymentStatus.setText(strStatus);
          txfValueDate.setText(strDate);
          txfFinanceCurrency.setText(strCur);
          txfFinanceAmount.setText(strAmt);
          show();

        } catch (Exception ld) {
          SBException.showError(ld);
        }
      }
    } finally {
      Session.showStatusMsg(" "); // clear wait message.
    }
  }

  /**
   * ----------------------------------------------------------------------------<br>
   * METHOD    : release<br>
   * PURPOSE   : call the release deal on the middle tier and update the release fields<br>
   * ----------------------------------------------------------------------------
   */
  public boolean doRelease() {
  // Based on the value of iPaymentType we select the payment type to release

  int errCount = 0 ;
  // true on success and for the soft errors that evaluateError accepts; false only for errors that
  // evaluateError rejects.
  boolean return_value = false;
  SBData releaseResult = new SBData();

  // call middle tier to process release
   switch (iPaymentType) {
    // Each payment type maps to one request builder. Types 0, 1, 2 and 3 go through the
    // execute-object path, and type 4 calls getData directly.
    case 0:
      releaseResult = releaseCall();
      break;

    case 1:
      releaseResult = releaseOffshoreCall();
      break;

    case 2:
      releaseResult = releaseRandCall();
      break;

    case 3:
      releaseResult = releaseTransferCall();
      break;

    case 4:
      releaseResult = releaseXFundCall();
      break;

      default:
      break;
  }

  // evaluate result of response i.e. error,successful release or soft error requiring overide date.
  if (releaseResult.hasError()) {
    // evaluateError shows the message, may ask about and run overideDate, and its boolean becomes
    // this method's result.
    return_value = evaluateError(releaseResult.getError());

    } else {
      // The reply's released-so-far replaces the value doInfo stored, so after a release
      // getRelease returns the server's figure.
      strReleasedSoFar = releaseResult.nextField(); // 9(08)V9(07)	Released so far
      strNewStatus = releaseResult.nextField();    // x(02)     New Status
      return_value = true;
      // For the offshore payments, a message is shown when the returned field is not a single character
    if (iPaymentType == 1) {
       String strWrongRate = releaseResult.nextField();
       if (strWrongRate.length() != 1) {
        MessageBox.information(this,strWrongRate);
       }
    }
    // For Xfunds we need to get the timestamp to re-stamp ICM
    if (iPaymentType == 4) {
       // The new timestamp replaces the one passed to doInfoXFund, so the caller can read it
       // through getTimeStamp for the next XFund request.
       strTimeStamp = releaseResult.nextField();
    }
    }
   return return_value ;
  }

  /**
   * Builds the type 0 request, including the user's registration, address, tax and contact
   * details.
   */
  public SBData releaseCall()  {

    // format contact name and contact surname from profiler data.
    String strContactName = "";
    String strContactSurname = "";
    // If both parts are present, they are sent as they are. Otherwise a name longer than 16
    // characters with an empty surname is split at 16, so a 20-character name gives its first 16
    // characters as name and its last 4 as surname. In every other case the contact name is sent
    // as both name and surname.
    if (UserInformation.getContactName().length() > 0 && UserInformation.getContactSurname().length() > 0) {
      strContactName = UserInformation.getContactName();
      strContactSurname = UserInformation.getContactSurname();
    } else { //Depending on how many spaces you have in contact name and contact surname
      if (UserInformation.getContactName().length() > 16 && UserInformation.getContactSurname().trim().length() == 0) {
        strContactName = UserInformation.getContactName().substring(0, 16);
        strContactSurname = UserInformation.getContactName().substring(16);
      } else {
        strContactName = UserInformation.getContactName();
        strContactSurname = UserInformation.getContactName();
      }
    }

    // create params to send as byte array
    sbp = new SBParams();
    oracleResult = new SBData();
    sbp.setMessageId("O ICM RELEASE PAYMENT");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("ACCOUNT", SBUtils.formatString(strCFCAccount, 0, 9));
    sbp.addParam("DEAL-NUMBER", SBUtils.formatString(strCFCDeal, 0, 6));
    // The one-character level and flag values echo what doInfo stored from its own reply and from
    // the caller's override argument.
    sbp.addParam("OPER-LEVEL", SBUtils.formatString(strOperRelease, 0, 1));
    sbp.addParam("OPER-MANDATORY", SBUtils.formatString(strOperMandatory, 0, 1));
    sbp.addParam("USER-MANDATORY", SBUtils.formatString(strUserMandatory, 0, 1));
    sbp.addParam("ALLOWED-RELEASE", SBUtils.formatString(strReleaseRequired, 0, 1));
    sbp.addParam("RELEASE-OVERRIDE", SBUtils.formatString(strRelOverride, 0, 1));
    // strBenBIC is sent without width formatting, exactly as read from the doInfo reply.
    sbp.addParam("REC_CORR_BANK_ACC", strBenBIC);
    sbp.addParam("USER-CONTACT-NAME", SBUtils.formatString(strContactName,0,50));
    // BRANCH here is strMICR at width 8, which only the thirteen-argument doInfo fills; the other
    // release calls send a width-4 branch.
    sbp.addParam("BRANCH", SBUtils.formatString(strMICR, 1, 8));
    // user information
    sbp.addParam("USER-REG-NUMBER", SBUtils.formatString(UserInformation.getRegistrationNum(), 1, 9));
    sbp.addParam("USER-NAME", SBUtils.formatString(UserInformation.getUserName(), 0, 30));
    sbp.addParam("USER-ADDRESS-1", SBUtils.formatString(UserInformation.getUserAddress1(), 0, 30));
    sbp.addParam("USER-ADDRESS-2", SBUtils.formatString(UserInformation.getUserAddress2(), 0, 30));
    sbp.addParam("USER-ADDRESS-3", SBUtils.formatString(UserInformation.getUserAddress3(), 0, 30));
    sbp.addParam("USER-ADDRESS-4", SBUtils.formatString(UserInformation.getUserAddress4(), 0, 30));
    sbp.addParam("TAX-NUMBER", SBUtils.formatString(UserInformation.getTaxNum(), 0, 15));
    sbp.addParam("VAT-NUMBER", SBUtils.formatString(UserInformation.getVatNum(), 0, 15));
    // user contact specifics
    sbp.addParam("USER-CONTACT-SURNAME", SBUtils.formatString(strContactSurname,0,35));
    // The contact telephone, fax and email use Utils.formatToRequiredLength rather than
    // SBUtils.formatString.
    sbp.addParam("USER-TEL-NUMBER", Utils.formatToRequiredLength(UserInformation.getContactTelephoneNumber(), 0, 15));
    sbp.addParam("USER-FAX-NUMBER", Utils.formatToRequiredLength(UserInformation.getContactFaxNumber(), 0, 15));
    sbp.addParam("USER-EMAIL-ADDRESS", Utils.formatToRequiredLength(UserInformation.getContactEmailAddress(),0, 120));

    eoObject = "ICMLoadCFCStatusObject" ;

    try {
      // The parameters are wrapped with the deal number and a change status taken from the
      // displayed payment status, then run as the named execute object. Any exception is shown,
      // and the empty SBData created above is returned.
      LoadChangeInformation lci = setupLoadChangeInformation(strCFCDeal, sbp);
      oracleResult = callMiddleTier(eoObject,lci);
    }
    catch (Exception ck) {
      SBException.showError(ck);
    }
  return oracleResult;
  }

  /**
   * The offshore request carries no user details, and it always sets IGNORE-CUTOFF-INDICATOR to
   * "Y".
   */
  public SBData releaseOffshoreCall() {
    sbp = new SBParams();
    oracleResult = new SBData();
    sbp.setMessageId("O ICM OFFSHORE RELEASE PAYMENT");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("ACCOUNT", SBUtils.formatString(strCFCAccount, 0, 9));
    sbp.addParam("DEAL-NUMBER", SBUtils.formatString(strCFCDeal, 0, 6));
    sbp.addParam("OPER-LEVEL", SBUtils.formatString(strOperRelease, 0, 1));
    sbp.addParam("OPER-MANDATORY", SBUtils.formatString(strOperMandatory, 0, 1));
    sbp.addParam("USER-MANDATORY", SBUtils.formatString(strUserMandatory, 0, 1));
    sbp.addParam("ALLOWED-RELEASE", SBUtils.formatString(strReleaseRequired, 0, 1));
    sbp.addParam("RELEASE-OVERRIDE", SBUtils.formatString(strRelOverride, 0, 1));
    sbp.addParam("IGNORE-CUTOFF-INDICATOR", SBUtils.formatString("Y", 0, 1));
    eoObject = "ICMLoadOffShoreStatusObject" ;

    try {
      LoadChangeInformation lci = setupLoadChangeInformation(strCFCDeal, sbp);
      oracleResult = callMiddleTier(eoObject,lci);
    }
    catch (Exception ck) {
      SBException.showError(ck);
    }
    return oracleResult;
  }

  /**
   * The transfer request sends only the common identity and flag fields; for type 3, overideDate
   * uses the matching transfer message.
   */
  public SBData releaseTransferCall() {
    sbp = new SBParams();
    oracleResult = new SBData();
    sbp.setMessageId("O ICM RELEASE TRANSFER");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("ACCOUNT", SBUtils.formatString(strCFCAccount, 0, 9));
    sbp.addParam("DEAL-NUMBER", SBUtils.formatString(strCFCDeal, 0, 6));
    sbp.addParam("OPER-LEVEL", SBUtils.formatString(strOperRelease, 0, 1));
    sbp.addParam("OPER-MANDATORY", SBUtils.formatString(strOperMandatory, 0, 1));
    sbp.addParam("USER-MANDATORY", SBUtils.formatString(strUserMandatory, 0, 1));
    sbp.addParam("ALLOWED-RELEASE", SBUtils.formatString(strReleaseRequired, 0, 1));
    sbp.addParam("RELEASE-OVERRIDE", SBUtils.formatString(strRelOverride, 0, 1));
    eoObject = "ICMLoadXFERStatusObject" ;
    try {
      LoadChangeInformation lci = setupLoadChangeInformation(strCFCDeal, sbp);
      oracleResult = callMiddleTier(eoObject,lci);
    }
    catch (Exception ck) {
      SBException.showError(ck);
    }
    return oracleResult;
  }

  public SBData releaseXFundCall() {


    int MAX_XFUND_CONTACT_NAME_LENGTH = 17;
    // format contact name and contact surname from profiler data.


    String strContactName = UserInformation.getContactName().trim() + " " + UserInformation.getContactSurname().trim();
    if (strContactName.length() > MAX_XFUND_CONTACT_NAME_LENGTH) {
       strContactName = strContactName.substring(0,MAX_XFUND_CONTACT_NAME_LENGTH);
    } 
    

    sbp = new SBParams();
    oracleResult = new SBData();
    sbp.setMessageId("O ICM XFUND RELEASE");
    // Identity, deal and flag values go without width formatting. There is no try block here, so
    // an exception from getData propagates to doRelease and on to processActionEvent.
    sbp.addParam("USER-C", SBUser.getUser());
    sbp.addParam("OPER-ID", SBUser.getOperID());
    sbp.addParam("DEAL-NUMBER", strCFCDeal);
    sbp.addParam("OPER-LEVEL", strOperRelease);
    sbp.addParam("OPER-MANDATORY", strOperMandatory);
    sbp.addParam("USER-MANDATORY", strUserMandatory);
    sbp.addParam("ALLOWED-RELEASE", strReleaseRequired);
    sbp.addParam("RELEASE-OVERRIDE", strRelOverride);
    sbp.addParam("FATING-IND", strFatingInd);
    sbp.addParam("TIMESTAMP", strTimeStamp);
    sbp.addParam("USER-CONTACT-NAME", SBUtils.formatString(strContactName,0,MAX_XFUND_CONTACT_NAME_LENGTH));
    // The contact type is the constant "TE", paired with the telephone number at width 10.
    sbp.addParam("USER-CONTACT-TYPE",  SBUtils.formatString("TE", 0 ,2));
    sbp.addParam("USER-CONTACT-NUMBER", SBUtils.formatString(UserInformation.getContactTelephoneNumber(), 0, 10));
    sbp.addParam("BRANCH", SBUtils.formatString(strCFCBranch, 1, 4));
    // user information
    sbp.addParam("USER-REG-NUMBER", SBUtils.formatString(UserInformation.getRegistrationNum(), 1, 9));
    sbp.addParam("USER-NAME", SBUtils.formatString(UserInformation.getUserName(), 0, 30));
    sbp.addParam("USER-ADDRESS-1", SBUtils.formatString(UserInformation.getUserAddress1(), 0, 30));
    sbp.addParam("USER-ADDRESS-2", SBUtils.formatString(UserInformation.getUserAddress2(), 0, 30));
    sbp.addParam("USER-ADDRESS-3", SBUtils.formatString(UserInformation.getUserAddress3(), 0, 30));
    sbp.addParam("USER-ADDRESS-4", SBUtils.formatString(UserInformation.getUserAddress4(), 0, 30));
    sbp.addParam("TAX-NUMBER", SBUtils.formatString(UserInformation.getTaxNum(), 0, 15));
    sbp.addParam("VAT-NUMBER", SBUtils.formatString(UserInformation.getVatNum(), 0, 15));

    // This call uses plain getData, without the change-information wrapper used by the other
    // release calls.
    oracleResult = IcmSession.getSBOrbClient().getData(sbp);
    return oracleResult;
  }

  /**
   * Builds the type 2 request. It uses the same contact splitting and user details as releaseCall,
   * but BRANCH is the caller's branch at width 4 rather than strMICR.
   */
  public SBData releaseRandCall()  {

    // format contact name and contact surname from profiler data.
    String strContactName = "";
    String strContactSurname = "";
    if (UserInformation.getContactName().length() > 0 && UserInformation.getContactSurname().length() > 0) {
      strContactName = UserInformation.getContactName();
      strContactSurname = UserInformation.getContactSurname();
    } else { //Depending on how many spaces you have in contact name and contact surname
      if (UserInformation.getContactName().length() > 16 && UserInformation.getContactSurname().trim().length() == 0) {
        strContactName = UserInformation.getContactName().substring(0, 16);
        strContactSurname = UserInformation.getContactName().substring(16);
      } else {
        strContactName = UserInformation.getContactName();
        strContactSurname = UserInformation.getContactName();
      }
    }

    // create params to send as byte array
    sbp = new SBParams();
    oracleResult = new SBData();

    sbp.setMessageId("O ICM ZAR RELEASE PAYMENT");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("ACCOUNT", SBUtils.formatString(strCFCAccount, 0, 9));
    sbp.addParam("DEAL-NUMBER", SBUtils.formatString(strCFCDeal, 0, 6));
    sbp.addParam("OPER-LEVEL", SBUtils.formatString(strOperRelease, 0, 1));
    sbp.addParam("OPER-MANDATORY", SBUtils.formatString(strOperMandatory, 0, 1));
    sbp.addParam("USER-MANDATORY", SBUtils.formatString(strUserMandatory, 0, 1));
    sbp.addParam("ALLOWED-RELEASE", SBUtils.formatString(strReleaseRequired, 0, 1));
    sbp.addParam("RELEASE-OVERRIDE", SBUtils.formatString(strRelOverride, 0, 1));
    sbp.addParam("REC_CORR_BANK_ACC", strBenBIC);
    sbp.addParam("USER-CONTACT-NAME", SBUtils.formatString(strContactName,0,50));
    sbp.addParam("BRANCH", SBUtils.formatString(strCFCBranch, 1, 4));
    sbp.addParam("USER-REG-NUMBER", SBUtils.formatString(UserInformation.getRegistrationNum(), 1, 9));
    sbp.addParam("USER-NAME", SBUtils.formatString(UserInformation.getUserName(), 0, 30));
    sbp.addParam("USER-ADDRESS-1", SBUtils.formatString(UserInformation.getUserAddress1(), 0, 30));
    sbp.addParam("USER-ADDRESS-2", SBUtils.formatString(UserInformation.getUserAddress2(), 0, 30));
    sbp.addParam("USER-ADDRESS-3", SBUtils.formatString(UserInformation.getUserAddress3(), 0, 30));
    sbp.addParam("USER-ADDRESS-4", SBUtils.formatString(UserInformation.getUserAddress4(), 0, 30));
    sbp.addParam("TAX-NUMBER", SBUtils.formatString(UserInformation.getTaxNum(), 0, 15));
    sbp.addParam("VAT-NUMBER", SBUtils.formatString(UserInformation.getVatNum(), 0, 15));
    // user contact specifics
    sbp.addParam("USER-CONTACT-SURNAME", SBUtils.formatString(strContactSurname,0,35));
    sbp.addParam("USER-TEL-NUMBER", Utils.formatToRequiredLength(UserInformation.getContactTelephoneNumber(), 0, 15));
    sbp.addParam("USER-FAX-NUMBER", Utils.formatToRequiredLength(UserInformation.getContactFaxNumber(), 0, 15));
    sbp.addParam("USER-EMAIL-ADDRESS", Utils.formatToRequiredLength(UserInformation.getContactEmailAddress(),0, 120));

    eoObject = "ICMLoadZARStatusObject" ;

    try {
      LoadChangeInformation lci = setupLoadChangeInformation(strCFCDeal, sbp);
      oracleResult = callMiddleTier(eoObject,lci);
    }
    catch (Exception ck) {
      SBException.showError(ck);
    }
  return oracleResult;
  }


  /**
   * evaluateError calls this only after the user agrees to move to the next business date; payment
   * type 3 uses the transfer variant of the message.
   */
  public void overideDate() {
  // accept the next valid business date for the deal

  sbp = new SBParams();
  if (iPaymentType == 3) {
    sbp.setMessageId("O ICM XFER ACCEPT NEW VALUE DATE");
  } else {
    sbp.setMessageId("O ICM ACCEPT NEW VALUE DATE");
  }
  sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
  sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
  sbp.addParam("ACCOUNT", SBUtils.formatString(strCFCAccount, 0, 9));
  sbp.addParam("DEAL-NUMBER", SBUtils.formatString(strCFCDeal, 0, 6));

  // On success the reply gives the new value date and then the new status, and dateOveride tells
  // the caller to read them through getDate and getStatus. On error only the message is shown, and
  // no field changes.
  SBData res = IcmSession.getSBOrbClient().getData(sbp);

  if (res.hasError()) {
    SBException.showError(res.getError());
  } else {
    strOverideDate = res.nextField();
    strNewStatus = res.nextField();
    dateOveride = true;
  }

  }

  /**
   * Returns if any data was populated by the user
   *
   * @return boolean
   */
  public boolean isDataAvailable() {
    // Stays false until processActionEvent records a release that doRelease reported as handled.
    return dataAvailable;
  }

  /**
   * Get user result
   *
   * @return int
   */
  public int getResult() {
    return buttonPressed;
  }

  /**
   * Get Released So Far value.
   *
   * @return String
   */
  public String getRelease() {
      // Returns the value passed to doInfo until doRelease reads the server's figure.
      return strReleasedSoFar;
  }

  /**
   * Get Timestamp value.
   *
   * @return String
   */
  public String getTimeStamp() {
      return strTimeStamp;
  }

  /**
   * Get new status
   *
   * @return String
   */
  public String getStatus() {
      return strNewStatus;
  }

  /**
   * Get the overridden value date.
   *
   * @return String
   */
  public String getDate() {
      return strOverideDate;
  }

  /**
   * true once overideDate has stored a new value date.
   */
  public boolean isDateOveride() {
      return dateOveride;
  }


  /**
   * Process action events (buttons)
   *
   * @param e ActionEvent
   */
  protected void processActionEvent(ActionEvent e) {
    //
    // process user response
    //
    if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {

      // call disclaimer
      ICMDlgPaymentReleaseDisclaimer disclaimer = new ICMDlgPaymentReleaseDisclaimer(parentFrame,strDisclaimerTitle,strDisclaimerMsg, true);
      // call window
      disclaimer.display();
      //
      // process user response
      //
      buttonPressed = 4;
      // buttonPressed was already set to 4, so a declined disclaimer or a failed release leaves 4,
      // and only a successful release raises it to 1.
      if (disclaimer.getResult() == 1) { // process valid release call i.e. user has accepted disclaimer.
        dataAvailable = doRelease();
        if (dataAvailable) {
          buttonPressed = 1;
          }
      } else {
          dataAvailable = false ;
        }
      // The dialog closes after OK whatever the outcome, which lets a modal show() in doInfo
      // return.
      dispose();
    }
    //
    // return to calling window if cancel was requested.
    //
    if (e.getActionCommand().equalsIgnoreCase("cancel")) {
      // The command is compared with the literal "cancel" ignoring case, which matches the
      // CANCEL_COMMAND sent by the Escape key.
      buttonPressed = 4;
      dataAvailable = false;
      dispose();
    }
    //
    // call help system if button pressed
    //
    if (e.getActionCommand().equalsIgnoreCase("Help")) {
      // Help leaves the dialog open and records 6; the next button handled overwrites that value.
      buttonPressed = 6;
      // call help page
      SBHelp.openHelpURL("payments_release.html", "icmhelp");
    }
  }


  /**
   * Lets the key listener listen to this component and its children.
   *
   * @param comp AWT Component (Frame,Panel etc)
   */
  protected void listenForKeys(Component comp) {
    // Removing before adding keeps a single registration when a component is visited again; only
    // components present at call time are covered, so children added later get no listener.
    comp.removeKeyListener(this);
    comp.addKeyListener(this);
    if (comp instanceof Container) {
      Container cont = (Container) comp;
      int count = cont.getComponentCount();
      for (int n = 0; n < count; n++) {
        listenForKeys(cont.getComponent(n));
      }
    }
  }

  //------------------- KeyListener Interface Implementations ---------------------------

  /**
   * key events listener that implements standard dialog
   * hotkey behaviour
   *
   * @param e KeyEvent
   */
  public void keyPressed(KeyEvent e) {

    // If ESC pressed in the dialog then we call the
    // Cancel button via Fake ActionEvent.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE && enterCancel && ( (e.getModifiers() & (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0)) {
      // Escape acts as Cancel only when no Ctrl, Shift or Alt is held.
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    }
    // If ENTER pressed (with CTRL when the source is a text area),
    // call the OK button via fake ActionEvent.
    else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK && ( (e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0)) {
      // OK fires when "Ctrl held" equals "source is a TextArea". Plain Enter in a text field gives
      // false == false and fires; Ctrl+Enter there gives true == false and does nothing; a
      // TextArea needs Ctrl+Enter.
      if ( ( (e.getModifiers() & InputEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea)) {
        processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
      }
    }
    // If F1 pressed then we call the Help button via fake ActionEvent
    else if (e.getKeyCode() == KeyEvent.VK_F1 && enterHelp && ( (e.getModifiers() & (InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0)) {
      // F1 with no modifiers opens the help page through processActionEvent.
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
    }
  }

  public void keyReleased(KeyEvent e) {
    // do nothing
  }

  public void keyTyped(KeyEvent e) {
    //do nothing
  }

  void pnlMain_componentShown(ComponentEvent e) {

  }

  void pnlMain_focusGained(FocusEvent e) {

  }

  /**
   * evaluateError
   *
   * @param errorMessage String
   * @return boolean
   */
  public boolean evaluateError(String errorMessage) {

    // retrieve first five characters
    String errorCode = errorMessage.substring(0,5);
    // Defaults to true, so code 00505 and codes 00478 or 00479 count as handled and only other
    // codes return false. A message shorter than five characters makes the substring above throw.
    boolean return_value = true ;

    if (errorCode.equals("00505")) {
      // Characters 5 and 6 carry the new status, so "00505LO..." sets status "LO". The result
      // stays true whether or not the user accepts the new date.
      strNewStatus = errorMessage.substring(5,7);
      if (MessageBox.confirmYN(this,"Your deal has failed the currency cut-off time. Will you accept the next valid business date?")) {
        overideDate();
      }
    } else if (errorCode.equals("00478") || errorCode.equals("00479")){
        strNewStatus = errorMessage.substring(5,7);
        // Text from index 8 onward is shown, which skips the code, the two status characters and
        // one separator: "00478PR Limit" shows "Limit".
        SBException.showError(errorMessage.substring(8));
      } else {
        SBException.showError(errorMessage);
        return_value = false;
      }
  return return_value;

  }

  /**
   * A payment status of "Verified" maps to change status LO and any status starting with "Part"
   * maps to PR; other statuses set no change status. The text comes from txfPaymentStatus, which
   * doInfo fills.
   */
  private LoadChangeInformation setupLoadChangeInformation(String DealNo, SBParams sbpParms) throws Exception {
    SBParams params = sbpParms;
    LoadChangeInformation change = new LoadChangeInformation();
    change.setDealNo(DealNo);

    if (txfPaymentStatus.getText().equals("Verified")) {
      change.setChangeStatus("LO");
    } else if (txfPaymentStatus.getText().startsWith("Part")) {
        change.setChangeStatus("PR");
      }

    change.setSBP(params);

    return change;
  }

  /**
   * Runs the change information as the named execute object on the session's ORB client and casts
   * the reply to SBData; a reply of any other type throws ClassCastException.
   */
  private SBData callMiddleTier(String eoObjectName, LoadChangeInformation lci) throws Exception,
      IOException, ClassNotFoundException {

    return (SBData) IcmSession.getSBOrbClient().processExecuteObject(lci, eoObjectName);
  }

}
