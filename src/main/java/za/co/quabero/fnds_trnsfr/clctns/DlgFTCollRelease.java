/*
 * Shows a read-only summary of one batch fetched from the mainframe and releases it for one of
 * four batch kinds (SSVS, DATE, BEFT, NAED), retrying through an action-date dialog when the
 * mainframe rejects the date. A caller constructs the dialog and then calls firstCall, which
 * stores the batch code, reference and status code in static fields and calls doInfo to load the
 * details. For a single batch doInfo shows the dialog and OK runs validateAndProcess. For several
 * batches it runs validateAndProcess at once and skips most message boxes. A successful release
 * reloads the details in a "second" cycle, where OK just closes the dialog.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.DlgModActionDate;
import za.co.quabero.beb.BebSession;
import za.co.quabero.dialogs.DlgFTOvernightProcessing;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.DateMillis;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * The dialog is also its own KeyListener: listenForKeys attaches it to every component so that
 * Escape, Enter and F1 map to dialog commands.
 */
public class DlgFTCollRelease
    extends JDialog
    implements KeyListener {

  /**
   * Set true by validateAndProcess after a first-cycle OK. Set false on cancel, on a declined
   * duplicate warning and on a second-cycle OK. Callers read it through isDataAvailable.
   */
  private boolean dataAvailable = false;
  /**
   * 1 after a first-cycle OK and 4 after cancel or a second-cycle OK; left unchanged when the
   * dialog closes because the duplicate warning was declined.
   */
  private int result = 0;

  /**
   * These three switches gate the keyboard shortcuts in keyPressed; nothing in this class changes
   * them from true.
   */
  private boolean enterOK = true;
  private boolean escapeCancel = true;
  private boolean f1Help = true;
  /**
   * Set from the last field of the SSVS info reply. It drives the duplicate warning in doInfo and
   * is sent as the DUPLICATE flag in SSVSRelease.
   */
  private boolean checkDuplicate = false;

  /**
   * Static, like most of the release state below, so every instance shares one copy and the
   * constructor clears the release fields for each new dialog. The static checkMsg relies on these
   * values.
   */
  private static JFrame passFrame;
  /**
   * Set by each release call and by getValidDate; the validation methods read it right after a
   * call to decide whether to retry or report.
   */
  private static boolean isReleaseErr;
  private static String statusCode = "";
  private static String reference = "";
  private static String batch = "";
  /**
   * One-character flags sent to the mainframe as OVERIDE and DO-MSG-RTN; each validation method
   * sets them before its first release call and changes them before retries.
   */
  private static String override = "";
  /**
   * Filled from the three fields that follow a rejected SSVS, BEFT or NAEDO release.
   * SSVSValidation treats eight spaces, one space and one space as carrying no date information,
   * and treats updateDate "Y" as the cue to retry with override.
   */
  private static String passDate = "";
  private static String changeDate = "";
  private static String updateDate = "";
  private static String doMsgRtn = "";
  /**
   * Prompts returned by every dated release call. A non-blank dateMsg1 asks the user to confirm an
   * override; a non-blank dateMsg2 leads to the valid-date lookup.
   */
  private static String dateMsg1 = "";
  private static String dateMsg2 = "";
  /**
   * Holds "first" until a release succeeds and calls doInfo again, then "second";
   * validateAndProcess branches on it.
   */
  private static String whichCycle = "";
  /**
   * Text of the action date field at the start of SSVSValidation, parsed there as an integer.
   */
  private static String actionDate = "";
  private static String overnightInd = "";
  private static String sOvernightInd = "";
  /**
   * True when the rejection text contains DATE or TIME after its first character; see the release
   * methods.
   */
  private static boolean dateErr = false;
  /**
   * Date suggested by getValidDate and passed to DlgModActionDate as its new date.
   */
  private static String newDate = "";
  /**
   * Sub-system code sent by getValidDate. Each validation method sets it before that call, so it
   * keeps the last value used.
   */
  private static String subSystem = "SSVS";
  private String relDate = "";

  /**
   * Set true only by SSVSRelease in multi-batch mode, when the mainframe reports a full or partial
   * release; in this class only setSuccRelease can set it back.
   */
  public boolean relSuccessful = false;
  /**
   * True when the batch is processed without showing the dialog; most message boxes are skipped in
   * that mode.
   */
  public boolean multiBtch = false;
  /**
   * Action date from the info reply; checkMsg uses it to word success messages for future-dated
   * batches.
   */
  private static String strActionDate = "";

  static final String CANCEL_COMMAND = "Cancel";
  static final String OK_COMMAND = "OK";
  static final String HELP_COMMAND = "Help";

  /**
   * Message ids for the info request, one per batch kind; firstCall picks one from the batch code.
   */
  static final String MSG_INFO_SSVS =
      "N RELEASE BATCH INFORMATION FOR SSVS ACOUNTS";
  static final String MSG_INFO_DATED =
      "N RELEASE BATCH INFORMATION FOR DATED BATCHES";
  static final String MSG_INFO_BEFT =
      "N RELEASE BATCH INFORMATION FOR BEFT BATCHES";
  static final String MSG_INFO_NAEDO =
      "N RELEASE BATCH INFORMATION FOR NAEDO BATCHES";

  SBBevelPanel pnlMain = new SBBevelPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBXYLayout xYLayout2 = new SBXYLayout();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  SBLabel lblVerify = new SBLabel();
  SBGroupBox grbSelect = new SBGroupBox();
  SBLabel sBLabel1 = new SBLabel();
  SBLabel sBLabel2 = new SBLabel();
  SBLabel sBLabel3 = new SBLabel();
  SBLabel sBLabel4 = new SBLabel();
  SBLabel sBLabel5 = new SBLabel();
  SBLabel sBLabel6 = new SBLabel();
  SBLabel sBLabel7 = new SBLabel();
  /**
   * Replaced with a fresh instance before every mainframe request, so parameters never carry over
   * between calls.
   */
  SBParams sbp = new SBParams();
  SBFieldControl txfReleaseCur = new SBFieldControl();
  SBFieldControl txfReleaseReqd = new SBFieldControl();
  SBFieldControl txfRefrenceNo = new SBFieldControl();
  SBFieldControl txfBatchDesc = new SBFieldControl();
  SBFieldControl txfBatchStatus = new SBFieldControl();
  SBFieldControl txfActionDate = new SBFieldControl();
  SBFieldControl txfBatchValue = new SBFieldControl();
  /**
   * This field and txfBatchOvernightInd are never added to the layout. They only hold values from
   * the SSVS info reply, and SSVSValidation reads the batch indicator back from
   * txfBatchOvernightInd.
   */
  SBFieldControl txfOvernightInd = new SBFieldControl();
  SBFieldControl txfBatchOvernightInd = new SBFieldControl();

  /**
   * Builds the dialog and clears the static release state left over from any earlier instance. An
   * exception during layout is printed, and the dialog is still returned, possibly incomplete.
   */
  public DlgFTCollRelease(JFrame passFrame, String title, boolean modal) {
    super(passFrame, title, modal);
    try {

      isReleaseErr = false;
      statusCode = "";
      reference = "";
      batch = "";
      override = "";
      passDate = "";
      changeDate = "";
      overnightInd = "";
      updateDate = "";
      doMsgRtn = "";
      dateMsg1 = "";
      dateMsg2 = "";
      whichCycle = "";
      // Assigns the static field, so checkMsg and the dialogs opened from here use this frame as
      // their parent.
      this.passFrame = passFrame;
      strActionDate = "";

      setResizable(false);
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);
      // Runs after jbInit has added every component, because listenForKeys only reaches components
      // that exist at the time of the call.
      listenForKeys(this);

      pack();

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Lays out the read-only batch summary with absolute coordinates: a title label and a group box
   * of label and field rows, with the button bar below.
   */
  private void jbInit() throws Exception {

    setResizable(false);
    // doInfo uses this panel's size to centre the dialog on screen.
    pnlMain.setSize(new Dimension(516, 300));
    pnlMain.addComponentListener(new DlgFTCollRelease_pnlMain_componentAdapter(
        this));
    pnlMain.addFocusListener(new DlgFTCollRelease_pnlMain_focusAdapter(this));
    // processActionEvent acts only on the OK and Cancel commands, so the Help button has no effect
    // there.
    dlgButtonBar.setLabels(new String[] {
                           "OK",
                           "Cancel",
                           HELP_COMMAND});
    lblVerify.setHorizontalAlignment(SwingConstants.CENTER);
    lblVerify.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblVerify.setText("Release");
    sBLabel1.setText("Release status");
    sBLabel2.setText("of");
    sBLabel3.setText("Batch reference number");
    sBLabel4.setText("Batch description");
    sBLabel5.setText("Batch status");
    sBLabel6.setText("Action date");
    sBLabel7.setText("Batch value");
    txfReleaseCur.setFont(new Font("Helvetica", Font.PLAIN, 12));
    // The fields are disabled so they can't be edited, and a dark blue disabled colour keeps their
    // text readable.
    txfReleaseCur.setEnabled(false);
    txfReleaseCur.setDisabledTextColor(new Color(0, 0, 127));
    txfReleaseReqd.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfReleaseReqd.setEnabled(false);
    txfReleaseReqd.setDisabledTextColor(new Color(0, 0, 127));
    txfRefrenceNo.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfRefrenceNo.setEnabled(false);
    txfRefrenceNo.setDisabledTextColor(new Color(0, 0, 127));
    // Unlike the other fields, the description stays enabled but not editable, so its text can
    // still be selected and scrolled.
    txfBatchDesc.setEditable(false);
    txfBatchDesc.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfBatchDesc.setDisabledTextColor(new Color(0, 0, 127));
    txfBatchStatus.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfBatchStatus.setEnabled(false);
    txfBatchStatus.setDisabledTextColor(new Color(0, 0, 127));
    txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfActionDate.setEnabled(false);
    txfActionDate.setDisabledTextColor(new Color(0, 0, 127));
    txfBatchValue.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfBatchValue.setEnabled(false);
    txfBatchValue.setDisabledTextColor(new Color(0, 0, 127));
    txfBatchValue.addActionListener(new DlgFTCollRelease_txfBatchValue_actionAdapter(
        this));
    txfOvernightInd.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfOvernightInd.setEditable(false);
    grbSelect.setLayout(xYLayout2);
    dlgButtonBar.addActionListener(new DlgFTCollRelease_dlgButtonBar_actionAdapter(
        this));
    pnlHolder.setLayout(xYLayout1);
    pnlDialog.setLayout(borderLayout2);
    pnlMain.setLayout(borderLayout1);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(lblVerify, new SBXYConstraints(115, 10, 155, -1));
    pnlHolder.add(grbSelect, new SBXYConstraints(12, 34, 358, 200));
    grbSelect.add(sBLabel1, new SBXYConstraints(55, 1, -1, -1));
    grbSelect.add(sBLabel2, new SBXYConstraints(189, 1, -1, -1));
    grbSelect.add(sBLabel3, new SBXYConstraints(1, 28, -1, -1));
    grbSelect.add(sBLabel4, new SBXYConstraints(40, 55, -1, -1));
    grbSelect.add(sBLabel5, new SBXYConstraints(68, 84, -1, -1));
    grbSelect.add(sBLabel6, new SBXYConstraints(76, 113, -1, -1));
    grbSelect.add(sBLabel7, new SBXYConstraints(74, 141, -1, -1));
    grbSelect.add(txfReleaseCur, new SBXYConstraints(153, 1, -1, -1));
    grbSelect.add(txfReleaseReqd, new SBXYConstraints(215, 1, -1, -1));
    grbSelect.add(txfRefrenceNo, new SBXYConstraints(153, 28, 89, -1));
    grbSelect.add(txfBatchDesc, new SBXYConstraints(153, 55, 173, -1));
    grbSelect.add(txfBatchStatus, new SBXYConstraints(153, 84, 174, -1));
    grbSelect.add(txfActionDate, new SBXYConstraints(153, 113, 73, -1));
    grbSelect.add(txfBatchValue, new SBXYConstraints(153, 141, 96, -1));
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    pnlHolder.setBackground(Color.white);
    pnlDialog.setBackground(Color.white);
    dlgButtonBar.setBackground(Color.white);
    grbSelect.setBackground(Color.white);

  }

  /**
   * Single-batch entry point; the returned error flag is discarded.
   */
  public void firstCall(String batch, String reference, String statCode) {
    firstCall(false, batch, reference, statCode);
  }

  /**
   * Must be called after construction and before the dialog is used. It stores the batch code,
   * reference and status code in the static fields that every release method reads, and starts the
   * first cycle. Unknown batch codes fall back to the SSVS info message. It returns doInfo's error
   * flag; for a single batch on a modal dialog it returns only after the dialog closes.
   */
  public boolean firstCall(boolean multiBtch, String batch,
                           String reference, String statCode) {
    setStatCode(statCode);
    setReference(reference);
    setBatch(batch);
    whichCycle = "first";
    String messageId = MSG_INFO_SSVS;
    if (batch.equals("SSVS")) {
      messageId = MSG_INFO_SSVS;
    }
    else if (batch.equals("DATE")) {
      messageId = MSG_INFO_DATED;
    }
    else if (batch.equals("BEFT")) {
      messageId = MSG_INFO_BEFT;
    }
    else if (batch.equals("NAED")) {
      messageId = MSG_INFO_NAEDO;
    }
    return doInfo(multiBtch, messageId, reference);
  }

  /**
   * Used by the release methods to reload the details after a successful release. It always passes
   * single-batch mode, so the dialog is shown again.
   */
  public void doInfo(String messageId, String reference) {
    doInfo(false, messageId, reference);
  }

  /**
   * Fetches the batch details and then either shows the dialog (single batch) or goes straight to
   * validateAndProcess (multi-batch). The finally block holds the display and processing steps, so
   * they run on every path that has valid details and was not declined.
   */
  public boolean doInfo(boolean multiBtch, String messageId,
                        String reference) {
    String batchDesc;
    String batchStatus;
    String batchValue;
    String releaseReqd;
    String releaseCur;
    String batchOvernightInd;
    String overnightIndValue;
    boolean error = false;

    // The cursor is saved here and restored in the finally block, so a failed request doesn't
    // leave the wait cursor showing.
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    sbp = new SBParams();
    // Stored on the instance because the validation and release methods read it to decide whether
    // to show message boxes.
    this.multiBtch = multiBtch;
    try {
      sbp.setMessageId(messageId);
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("INTERNAL-REF",
                   SBUtils.formatString(reference, 1, 10));
      SBData _rxData;

      // Blocking request to the mainframe through the session's client; the reply's fields are
      // then read in order with nextField.
      _rxData = BebSession.getSBOrbClient(sbp).getData(sbp);
      if (_rxData.hasError()) {
        error = true;
        // The return still passes through the finally block, which skips validateAndProcess
        // after a failed info call. The caller sees true.
        if (multiBtch) {
          return true;
        }
        // In single-batch mode the error is reported here, and the finally block then keeps the
        // dialog hidden because error is set.
        MessageBox.error(passFrame, _rxData.getError());
      }
      else {
        try {
          txfRefrenceNo.setText(reference);
          // Reply fields arrive in a fixed order: description, status, action date, value, release
          // required and release current. The reads must follow the layout of the info message.
          batchDesc = _rxData.nextField();
          txfBatchDesc.setText(batchDesc);
          txfBatchDesc.setCaretPosition(0);
          batchStatus = _rxData.nextField();
          txfBatchStatus.setText(batchStatus);
          // Also kept in the static strActionDate, because the static checkMsg can't read instance
          // fields.
          strActionDate = _rxData.nextField();
          txfActionDate.setText(strActionDate);
          batchValue = _rxData.nextField();
          txfBatchValue.setText(batchValue);
          releaseReqd = _rxData.nextField();
          txfReleaseReqd.setText(releaseReqd);
          releaseCur = _rxData.nextField();
          txfReleaseCur.setText(releaseCur);
          // Only the SSVS reply carries more fields. Two are skipped, then come the batch
          // overnight indicator, the overnight value and a Y/N duplicate flag.
          if (batch.equals("SSVS")) {
            _rxData.nextField();
            _rxData.nextField();
            batchOvernightInd = _rxData.nextField();
            txfBatchOvernightInd.setText(batchOvernightInd);
            overnightIndValue = _rxData.nextField();
            txfOvernightInd.setText(overnightIndValue);
            checkDuplicate = _rxData.nextField().equals("Y");
          }
        }
        catch (Exception e) {
          // A short or malformed reply is reported here. Fields already set keep their values, and
          // since error stays false the dialog may still be shown.
          SBException.showError(e);
        }
      }
    }
    finally {
      // Clears the status bar whether or not the request succeeded.
      Session.showStatusMsg(" ");
      setCursor(cursor);
      // The duplicate warning is shown only for single-batch use. If the user declines, the dialog
      // is disposed and not shown again.
      boolean declined = false;
      if (checkDuplicate) {
        if (!multiBtch &&
            !MessageBox.confirm(this, "A Batch for the same value has been released for the specified action date.")) {
          declined = true;
          dataAvailable = false;
          dispose();
        }
      }
      if (!multiBtch && !declined && !error) {
        // Centres the dialog using pnlMain's size. On a modal dialog, setVisible blocks until OK
        // or Cancel disposes it.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = pnlMain.getSize();
        setLocation( (screenSize.width - size.width) / 2,
                    (screenSize.height - size.height) / 2);
        setVisible(true);

      }
      else if (multiBtch && !error) {
        // Multi-batch mode skips the dialog and validates at once, so the whole release runs
        // inside this call.
        validateAndProcess();
      }
    }
    // True means the info request failed; callers get false even when the user declined the
    // duplicate warning.
    return error;
  }

  /**
   * In the first cycle, runs the release flow for the stored batch code and then closes with
   * result 1 and dataAvailable true, whatever the release outcome was. Codes other than the four
   * known ones run no release but still close this way. A successful release reloads and shows the
   * dialog from inside the release call, so this method runs its second-cycle branch before the
   * first-cycle call finishes and sets result 1.
   */
  private void validateAndProcess() {
    if (whichCycle.equals("first")) {
      if (batch.equals("SSVS")) {
        SSVSValidation();
      }
      else if (batch.equals("DATE")) {
        datedValidation();
      }
      else {
        if (batch.equals("BEFT")) {
          beftValidation();
        }
        if (batch.equals("NAED")) {
          naedoValidation();
        }
      }
      dataAvailable = true;
      result = 1;
      dispose();
    }
    else if (whichCycle.equals("second")) {
      result = 4;
      dataAvailable = false;
      dispose();
    }

  }

  /**
   * validate naedo items before release
   */
  private void naedoValidation() {
    // Makes one NAEDO release attempt with override blank and message return on. On a date
    // rejection it fetches a valid action date, lets the user change the date in DlgModActionDate,
    // and retries once if that dialog confirms. Any other rejection is shown as an error.
    String releaseMsg;
    override = " ";
    doMsgRtn = "Y";
    releaseMsg = naedoRelease();
    String releaseInfo;
    if (isReleaseErr) {
      if (dateErr) {
        subSystem = "NAED";
        // If no valid date can be fetched, getValidDate has already reported it in single-batch
        // mode; the flag is cleared and the flow stops.
        getValidDate();
        if (isReleaseErr) {
          isReleaseErr = false;
          return;
        }
        DlgModActionDate dlgChangeDate = new
            DlgModActionDate(passFrame,
                             "Modify Action Date",
                             true);
        dlgChangeDate.setNewDate(newDate);
        // The current date comes from the info field, so it reflects the last doInfo reply.
        dlgChangeDate.setDate(txfActionDate.getText());
        dlgChangeDate.setSubSystem(subSystem);
        dlgChangeDate.setReference(reference);
        dlgChangeDate.setVisible(true);
        if (dlgChangeDate != null &&
            dlgChangeDate.isDataAvailable() &&
            dlgChangeDate.getResult() == 1) {
          // The retry is made only when DlgModActionDate reports data and result 1; a second
          // failure is shown as information rather than as an error.
          releaseInfo = naedoRelease();
          if (isReleaseErr) {
            MessageBox.information(passFrame, releaseInfo);
          }
        }
      }
      else {
        MessageBox.error(passFrame,
                         releaseMsg);
      }
    }
  }

  /**
   * validate beft items before release
   */
  public void beftValidation() {
    // Same flow as naedoValidation, with the BEFT release message and sub-system code.
    String releaseMsg;
    override = " ";
    doMsgRtn = "Y";
    releaseMsg = beftRelease();
    String releaseInfo;
    if (isReleaseErr) {
      if (dateErr) {
        subSystem = "BEFT";
        getValidDate();
        if (isReleaseErr) {
          isReleaseErr = false;
          return;
        }
        DlgModActionDate dlgChangeDate = new
            DlgModActionDate(passFrame,
                             "Modify Action Date",
                             true);
        dlgChangeDate.setNewDate(newDate);
        dlgChangeDate.setDate(txfActionDate.getText());
        dlgChangeDate.setSubSystem(subSystem);
        dlgChangeDate.setReference(reference);
        dlgChangeDate.setVisible(true);
        if (dlgChangeDate != null &&
            dlgChangeDate.isDataAvailable() &&
            dlgChangeDate.getResult() == 1) {
          releaseInfo = beftRelease();
          if (isReleaseErr) {
            MessageBox.information(passFrame, releaseInfo);
          }
        }
      }
      else {
        MessageBox.error(passFrame,
                         releaseMsg);
      }
    }
  }

  /**
   * Sends the BEFT header release and returns the message text, or a single space when there is
   * none. Success arrives in one of two ways: a clean reply, which reloads the details through
   * doInfo in the second cycle, or an application error whose text starts with one of the two
   * success phrases. Any other application message marks a release error and reads the date fields
   * that follow it. Non-application errors are shown and leave isReleaseErr false.
   */
  public String beftRelease() {
    // Both flags are cleared first so the caller reads only this attempt's outcome.
    isReleaseErr = false;
    String message = " ";
    dateErr = false;

    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    reference = getReference();
    sbp = new SBParams();
    try {
      sbp.setMessageId("N BATCH HEADER RELEASE FOR BEFT");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("INTERNAL-REF",
                   SBUtils.formatString(reference, 1, 10));
      sbp.addParam("DATE-MSG", SBUtils.formatString("", 0, 500));
      sbp.addParam("DO-MSG-RTN", SBUtils.formatString(doMsgRtn, 0, 1));
      sbp.addParam("OVERIDE", SBUtils.formatString(override, 0, 1));
      SBUser.getUserType();

      SBData _rxData;

      _rxData = BebSession.getSBOrbClient(sbp).getData(sbp);
      if (!_rxData.hasError()) {
        whichCycle = "second";
        doInfo(MSG_INFO_BEFT, reference);
      }
      else {
        message = _rxData.getError();
        if (SBException.isAppMsg(message)) {
          // The prefix is cut by the length of "@MF GEN"; the rest of the text is what gets
          // compared and returned.
          message = message.substring("@MF GEN".length());
          if (message.startsWith("Batch released successfully") ||
              message.startsWith("Batch partially released successfully")) {
            MessageBox.information(passFrame, message);
          }
          else {
            isReleaseErr = true;
            // These three fields follow a rejection message in the reply; only SSVSValidation
            // reads them back.
            passDate = _rxData.nextField();
            changeDate = _rxData.nextField();
            updateDate = _rxData.nextField();
            String upperMsg = message.toUpperCase();
            // indexOf greater than 0 ignores a match at the very start. For example, "INVALID
            // ACTION DATE" finds DATE at 15 and sets dateErr, while "DATE INVALID" finds it at 0
            // and does not.
            if (upperMsg.indexOf("DATE") > 0 || upperMsg.indexOf("TIME") > 0) {
              dateErr = true;
            }
          }
        }
        else {
          SBException.showError(message);
        }
      }
    }
    catch (Throwable tx) {
      // Any exception or error from the request becomes a release error whose text is the
      // throwable's string form.
      isReleaseErr = true;
      message = tx.toString();
    }
    finally {
      Session.showStatusMsg(" ");
      setCursor(cursor);
    }
    return message;
  }

  /**
   * release naedo batch..
   */
  private String naedoRelease() {
    // Same request and reply handling as beftRelease, with the NAEDO message id and MSG_INFO_NAEDO
    // for the reload.
    isReleaseErr = false;
    String message = " ";
    dateErr = false;

    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    reference = getReference();
    sbp = new SBParams();
    try {
      sbp.setMessageId("N BATCH HEADER RELEASE FOR NAEDO");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("INTERNAL-REF",
                   SBUtils.formatString(reference, 1, 10));
      sbp.addParam("DATE-MSG", SBUtils.formatString("", 0, 500));
      sbp.addParam("DO-MSG-RTN", SBUtils.formatString(doMsgRtn, 0, 1));
      sbp.addParam("OVERIDE", SBUtils.formatString(override, 0, 1));
      SBUser.getUserType();

      SBData _rxData;

      _rxData = BebSession.getSBOrbClient(sbp).getData(sbp);
      if (!_rxData.hasError()) {
        whichCycle = "second";
        doInfo(MSG_INFO_NAEDO, reference);
      }
      else {
        message = _rxData.getError();
        if (SBException.isAppMsg(message)) {
          message = message.substring("@MF GEN".length());
          if (message.startsWith("Batch released successfully") ||
              message.startsWith("Batch partially released successfully")) {
            MessageBox.information(passFrame, message);
          }
          else {
            isReleaseErr = true;
            passDate = _rxData.nextField();
            changeDate = _rxData.nextField();
            updateDate = _rxData.nextField();
            String upperMsg = message.toUpperCase();
            if (upperMsg.indexOf("DATE") > 0 || upperMsg.indexOf("TIME") > 0) {
              dateErr = true;
            }
          }
        }
        else {
          SBException.showError(message);
        }
      }
    }
    catch (Throwable tx) {
      isReleaseErr = true;
      message = tx.toString();
    }
    finally {
      Session.showStatusMsg(" ");
      setCursor(cursor);
    }
    return message;
  }

  /**
   * validate dated batches before release
   */
  public void datedValidation() {
    // Makes a first dated release attempt with override blank and message return on, then handles
    // the two prompts the reply may carry. If the user confirms dateMsg1, the release is repeated
    // with override Y and message return off. dateMsg2 leads to the valid-date lookup and
    // DlgModActionDate, then a retry with both flags N whose result is not reported. checkMsg
    // reports the message when neither prompt is present or when the first attempt succeeded.
    String releaseMsg;
    override = " ";
    doMsgRtn = "Y";
    releaseMsg = datedRelease();
    if (isReleaseErr) {
      if (!dateMsg1.trim().equals("")) {
        if (MessageBox.confirm(passFrame, dateMsg1)) {
          override = "Y";
          doMsgRtn = "N";
          releaseMsg = datedRelease();
          if (isReleaseErr) {
            checkMsg(releaseMsg);
          }
        }
      }
      // Checked after any retry in the block above, because every datedRelease call replaces both
      // prompts.
      if (!dateMsg2.trim().equals("")) {
        subSystem = "DATE";
        getValidDate();
        if (isReleaseErr) {
          isReleaseErr = false;
          return;
        }
        DlgModActionDate dlgChangeDate = new
            DlgModActionDate(passFrame,
                             "Modify Action Date",
                             true);
        dlgChangeDate.setNewDate(newDate);
        dlgChangeDate.setDate(txfActionDate.getText());
        dlgChangeDate.setSubSystem(subSystem);
        dlgChangeDate.setReference(reference);
        dlgChangeDate.setVisible(true);
        if (dlgChangeDate != null &&
            dlgChangeDate.isDataAvailable() &&
            dlgChangeDate.getResult() == 1) {
          doMsgRtn = "N";
          override = "N";
          releaseMsg = datedRelease();
        }
      }
      // The rejection text goes to checkMsg only when the reply carried no prompt at all.
      if (dateMsg2.trim().equals("") && dateMsg1.trim().equals("")) {
        checkMsg(releaseMsg);
      }
    }
    else {
      // Reached when the first attempt succeeded; checkMsg then receives the single space that
      // datedRelease returns.
      checkMsg(releaseMsg);
    }
  }

  /**
   * Static reporter for release messages. It reads the static passFrame, batch and strActionDate,
   * so it uses the values most recently stored by any instance. Application messages lose their
   * prefix. A success phrase is shown as it is when the action date is not in the future; for a
   * future date only SSVS and DATE batches get a message. Other application messages are shown as
   * errors, with one known text replaced by a longer one.
   */
  public static void checkMsg(String releaseMsg) {
    if (SBException.isAppMsg(releaseMsg)) {
      String msg = releaseMsg.
          substring("@MF GEN".length());
      if (msg.startsWith("Batch released successfully") ||
          msg.startsWith("Batch partially released successfully")) {
        try {
          // checkDateNotInFuture can throw a mainframe connection exception, which is caught
          // below.
          if (SBUtils.checkDateNotInFuture(strActionDate)) {
            MessageBox.information(passFrame, msg);
          }
          else if (msg.startsWith("Batch released successfully")) {
            if (batch.equals("SSVS")) {
              MessageBox.information(passFrame,
                                     "Batch released successfully for future date " +
                                     strActionDate +
                                     ", please check run status on action date.");
            }
            else if (batch.equals("DATE")) {
              MessageBox.information(passFrame,
                                     "Batch released successfully");
            }
          }
          else if (msg.startsWith("Batch partially released successfully")) {
            if (batch.equals("SSVS")) {
              MessageBox.information(passFrame,
                                     "Batch partially released successfully for future date " +
                                     strActionDate +
                                     ", please check run status on action date.");
            }
            else if (batch.equals("DATE")) {
              MessageBox.information(passFrame,
                                     "Batch partially released successfully");
            }
          }
          else {
            if (msg.trim().equals("Account not FICA Compliant")) {
              MessageBox.information(passFrame,
                                     "Account not FICA Compliant. Please contact the FICA Call Centre on 0860000000.");
            }
          }
        }
        catch (MainframeConnectionException ex) {
          SBException.showError(ex);
        }
      }
      else {
        // This one message is replaced by an expanded text with a contact line before it is shown.
        if (msg.trim().equals("Account not FICA Compliant")) {
          msg =
              "Account not FICA Compliant. Please contact the FICA Call Centre on 0860000000.";
        }
        SBException.showError(msg);
      }
    }
    else {
      SBException.showError(releaseMsg);
    }
  }

  /**
   * Sends the dated release and always reads five reply fields, keeping the first two as dateMsg1
   * and dateMsg2, before it checks for an error. Unlike the BEFT and NAEDO versions it never
   * reloads the details or shows a message. Success returns a single space; an error returns the
   * raw error text with isReleaseErr set. All reporting is left to datedValidation and checkMsg.
   */
  public String datedRelease() {
    isReleaseErr = false;
    String message = " ";
    dateErr = false;

    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    reference = getReference();
    sbp = new SBParams();

    try {
      sbp.setMessageId("N BATCH HEADER RELEASE FOR DATED");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("INTERNAL-REF",
                   SBUtils.formatString(reference, 1, 10));
      sbp.addParam("DO-MSG-RTN", SBUtils.formatString(doMsgRtn, 0, 1));
      sbp.addParam("OVERIDE", SBUtils.formatString(override, 0, 1));
      SBData _rxData;

      _rxData = BebSession.getSBOrbClient(sbp).getData(sbp);
      dateMsg1 = _rxData.nextField();
      dateMsg2 = _rxData.nextField();
      _rxData.nextField();
      _rxData.nextField();
      _rxData.nextField();
      if (_rxData.hasError()) {
        message = _rxData.getError();
        isReleaseErr = true;
        String upperMsg = message.toUpperCase();
        // Same DATE/TIME test as in the other release methods; a match at position 0 doesn't
        // count.
        if (upperMsg.indexOf("DATE") > 0 || upperMsg.indexOf("TIME") > 0) {
          dateErr = true;
        }
      }
      else {
        message = " ";
      }

    }
    catch (Throwable tx) {
      isReleaseErr = true;
      message = tx.toString();
    }
    finally {
      Session.showStatusMsg(" ");
      setCursor(cursor);
    }
    return message;
  }

  /**
   * Releases an SSVS batch, first asking for the overnight processing choice when needed. Unless
   * the overnight dialog is cancelled, it releases with override N and sorts the outcome. A
   * rejection with blank date fields and no date error is simply reported. A date error goes
   * through the valid-date lookup, DlgModActionDate and a retry with override Y. An update-date
   * flag of Y triggers a further retry with override Y.
   */
  public void SSVSValidation() {
    String releaseMsg;
    override = "N";
    subSystem = "SSVS";
    // The overnight processing dialog is only shown when the batch
    // Overnight Processing Ind is 'Y' and the action date is in the future.
    int i = 68;
    int actionDateInt;
    int currentDateInt;
    String batchOvernightInd = txfBatchOvernightInd.getText();
    // Both strings are parsed as integers, so parseInt throws NumberFormatException if the action
    // date field holds anything but digits. The larger-is-later comparison relies on both strings
    // using the same digit layout.
    String currentDate = DateMillis.MillisToDate(System.currentTimeMillis());

    actionDate = txfActionDate.getText();
    actionDateInt = Integer.parseInt(actionDate);
    currentDateInt = Integer.parseInt(currentDate);

    // The dialog is always created and given the batch indicator, but it is shown only for a "Y"
    // batch whose action date is after today. When it isn't shown, the result check below and
    // getOvernightInd depend on the dialog's initial values.
    DlgFTOvernightProcessing dlgOvernightProcessing = new
        DlgFTOvernightProcessing(passFrame,
                                 "Overnight Processing Ind",
                                 true,
                                 batchOvernightInd,
                                 sOvernightInd);
    if (batchOvernightInd.equals("Y")) {
      if (actionDateInt > currentDateInt) {
        dlgOvernightProcessing.setVisible(true);
      }
    }

    // A result of 4 skips the release entirely.
    if (dlgOvernightProcessing.getResult() != 4) {
      overnightInd = dlgOvernightProcessing.getOvernightInd();

      releaseMsg = SSVSRelease();
      String releaseInfo;
      if (isReleaseErr) {
        // These are exactly the values that the catch block in SSVSRelease sets, so an exception
        // during release also lands here and is shown as a plain error in single-batch mode.
        if (passDate.equals("        ") && changeDate.equals(" ") &&
            updateDate.equals(" ") &&
            !dateErr) {
          if (releaseMsg.trim().equals("Account not FICA Compliant")) {
            releaseMsg =
                "Account not FICA Compliant. Please contact the FICA Call Centre on 0860000000.";
          }
          if (!multiBtch) {
            MessageBox.error(passFrame,
                             releaseMsg);
          }
        }
        else {
          if (dateErr) {
            subSystem = "SSVS";
            getValidDate();
            if (isReleaseErr) {
              isReleaseErr = false;
              return;
            }
            DlgModActionDate dlgChangeDate = new
                DlgModActionDate(passFrame,
                                 "Modify Action Date",
                                 true);
            dlgChangeDate.setNewDate(newDate);
            dlgChangeDate.setDate(actionDate);
            dlgChangeDate.setSubSystem(subSystem);
            dlgChangeDate.setReference(reference);
            dlgChangeDate.setVisible(true);
            if (dlgChangeDate != null &&
                dlgChangeDate.isDataAvailable() &&
                dlgChangeDate.getResult() == 1) {
              // The retry after a date change is sent with override Y, unlike the first attempt.
              override = "Y";
              releaseInfo = SSVSRelease();
              if (isReleaseErr) {
                MessageBox.information(passFrame, releaseInfo);
              }
            }
          }
          // The update-date retry runs unless a retry in the date-error branch above succeeded.
          if (updateDate.equals("Y") && isReleaseErr) {
            override = "Y";
            releaseInfo = SSVSRelease();
            if (isReleaseErr && !multiBtch) {
              MessageBox.information(passFrame, releaseInfo);
            }
          }
        }
      }

    }

  }

  /**
   * Sends the SSVS header release using the static status code, reference and batch, plus the
   * overnight and duplicate choices gathered earlier. Reply handling matches beftRelease, with
   * these differences: success messages are shown only in single-batch mode, and multi-batch sets
   * relSuccessful instead. Future-dated successes name the action date. Non-application errors
   * appear as information in single-batch mode. An exception also blanks the three date fields.
   */
  public String SSVSRelease() {
    isReleaseErr = false;
    String message = " ";
    dateErr = false;
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    // The getters return these same static fields, so the assignments leave the values unchanged.
    statusCode = getStatCode();
    reference = getReference();
    batch = getBatch();

    sbp = new SBParams();

    try {
      sbp.setMessageId("N BATCH HEADER RELEASE");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("INTERNAL-REF",
                   SBUtils.formatString(reference, 1, 10));
      sbp.addParam("BATCH-STATUS",
                   SBUtils.formatString(" ", 0, 30));
      sbp.addParam("SUB-SYSTEM",
                   SBUtils.formatString("SSVS", 0, 4));
      sbp.addParam("TYPE", SBUtils.formatString(" ", 0, 5));
      sbp.addParam("STATUS-C", SBUtils.formatString(statusCode, 0, 2));
      sbp.addParam("OVERIDE", SBUtils.formatString(override, 0, 1));
      sbp.addParam("ESCAPE", SBUtils.formatString("", 0, 1));
      sbp.addParam("OVERNIGHTIND", SBUtils.formatString(overnightInd, 0, 1));
      // Sends "Y" whenever the info reply flagged a duplicate, whether or not the user saw the
      // warning.
      sbp.addParam("DUPLICATE", SBUtils.formatString(checkDuplicate?"Y":"N", 0, 1));

      SBData _rxData;

      _rxData = BebSession.getSBOrbClient(sbp).getData(sbp);
      if (!_rxData.hasError()) {
        whichCycle = "second";
        doInfo(MSG_INFO_SSVS, reference);

      }
      else {

        message = _rxData.getError();
        if (SBException.isAppMsg(message)) {
          message = message.substring("@MF GEN".length());
          if (message.startsWith("Batch released successfully") ||
              message.startsWith("Batch partially released successfully")) {
            try {
              // Compares against the action date shown in the field, which doInfo filled from the
              // same reply as strActionDate.
              if (SBUtils.checkDateNotInFuture(txfActionDate.getText())) {
                if (!multiBtch) {
                  MessageBox.information(passFrame, message);
                }
                else {
                  relSuccessful = true;
                }
              }
              else if (message.startsWith("Batch released successfully")) {
                if (!multiBtch) {
                  MessageBox.information(
                      passFrame,
                      "Batch released successfully for future date " +
                      txfActionDate.getText() +
                      ", please check run status on " +
                      "action date.");
                }
                else {
                  relSuccessful = true;
                }
              }
              else if (message.startsWith(
                  "Batch partially released successfully")) {
                if (!multiBtch) {
                  MessageBox.information(
                      passFrame,
                      "Batch partially released successfully for future date " +
                      txfActionDate.getText() + ", please check run status on " +
                      "action date.");
                }
                else {
                  relSuccessful = true;
                }
              }
            }
            catch (MainframeConnectionException ex) {
              SBException.showError(ex);
            }
          }
          else {
            isReleaseErr = true;
            passDate = _rxData.nextField();
            changeDate = _rxData.nextField();
            updateDate = _rxData.nextField();
            String upperMsg = message.toUpperCase();
            if (upperMsg.indexOf("DATE") > 0 || upperMsg.indexOf("TIME") > 0) {
              dateErr = true;
            }
          }
        }
        else {
          // isReleaseErr stays false on this path, so SSVSValidation does no further handling.
          if (!multiBtch) {
            MessageBox.information(passFrame, message);
          }
        }
      }
    }
    catch (Throwable tx) {
      isReleaseErr = true;
      message = tx.toString();
      // Eight spaces and two single spaces match the no-date-information test in SSVSValidation.
      passDate = "        ";
      changeDate = " ";
      updateDate = " ";
    }
    finally {
      Session.showStatusMsg(" ");
      setCursor(cursor);
    }
    return message;
  }

  /**
   * Asks the mainframe for a valid action date for the current sub-system and reference. On
   * success newDate holds the suggestion and isReleaseErr is cleared. On failure isReleaseErr is
   * set and, in single-batch mode, the error is shown. Callers check isReleaseErr straight after
   * this call and stop if it is set. There is no catch block, so an exception from the request
   * reaches the caller.
   */
  public void getValidDate() {
    String status = " ";
    sbp = new SBParams();

    try {
      sbp.setMessageId("N GET VALID ACTION DATE");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("SUB-SYSTEM",
                   SBUtils.formatString(subSystem, 0, 4));
      sbp.addParam("BATCH-REFERENCE",
                   SBUtils.formatString(reference, 1, 10));

      SBData _rxData;

      _rxData = BebSession.getSBOrbClient(sbp).getData(sbp);
      if (!_rxData.hasError()) {
        newDate = _rxData.nextField();
        isReleaseErr = false;
      }
      else {
        if (!multiBtch) {
          String errorMsg = _rxData.getError();
          // The prefix is removed only from application messages.
          if (SBException.isAppMsg(errorMsg)) {
            errorMsg = errorMsg.substring("@MF GEN".length());
          }
          MessageBox.error(passFrame, errorMsg);
        }
        isReleaseErr = true;
      }
    }
    finally {
      Session.showStatusMsg(" ");
    }
  }

  /**
     * Returns <code>true</code> if the release was confirmed.
     */
  public boolean isDataAvailable() {
    return dataAvailable;
  }

  /**
     * Returns the result of the dialog: 1 after OK, 4 after cancel.
     */
  public int getResult() {
    return result;
  }

  public String getStatCode() {
    return statusCode;
  }

  /**
   * These setters and getters act on static fields, so a value set through one instance is seen by
   * all of them.
   */
  public void setStatCode(String statusCode) {
    this.statusCode = statusCode;
  }

  public String getReference() {
    return reference;
  }

  public void setReference(String reference) {
    this.reference = reference;
  }

  public String getBatch() {
    return batch;
  }

  public void setBatch(String batch) {
    this.batch = batch;
  }

  /**
   * Lets subclasses set the flag that isDataAvailable returns.
   */
  protected void setDataAvailable(boolean b) {
    dataAvailable = b;

  }

  /**
   * Handles both button and keyboard commands. OK runs validateAndProcess. Cancel closes with
   * result 4 and dataAvailable false. Help and any other command are ignored.
   */
  protected void processActionEvent(ActionEvent e) {
    String command = e.getActionCommand();
    reference = getReference();
    batch = getBatch();

    if (command.equalsIgnoreCase(OK_COMMAND)) {
      validateAndProcess();
    }
    else if (command.equalsIgnoreCase(CANCEL_COMMAND)) {
      result = 4;
      dataAvailable = false;
      dispose();

    }
  }

  /**
   * Walks the component tree depth first. Removing the listener before adding it keeps a component
   * from getting it twice if this method is called again.
   */
  protected void listenForKeys(Component c) {
    c.removeKeyListener(this);
    c.addKeyListener(this);
    if (c instanceof Container) {
      Container cc = (Container) c;
      for (int i = 0; i < cc.getComponentCount(); i++)
        listenForKeys(cc.getComponent(i));
    }
  }

  /**
   * Escape and F1 count only with no Shift, Ctrl or Alt held. F1 sends the Help command, which
   * processActionEvent ignores.
   */
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel &&
        (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK |
                             KeyEvent.ALT_MASK)) == 0) {
      processActionEvent(new ActionEvent(e.getSource(),
                                         ActionEvent.ACTION_PERFORMED,
                                         CANCEL_COMMAND));

    }
    else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK &&
             (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0) {
      // Ctrl must be held exactly when the source is an AWT TextArea. In other components plain
      // Enter triggers OK and Ctrl+Enter does not; in a TextArea plain Enter is left to the area
      // and Ctrl+Enter triggers OK.
      if (((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) ==
          (e.getSource() instanceof TextArea)) {
        processActionEvent(new ActionEvent(e.getSource(),
                                           ActionEvent.ACTION_PERFORMED,
                                           OK_COMMAND));
      }
    }
    else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help &&
             (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK |
                                  KeyEvent.ALT_MASK)) == 0) {
      processActionEvent(new ActionEvent(e.getSource(),
                                         ActionEvent.ACTION_PERFORMED,
                                         HELP_COMMAND));
    }
  }

  public void keyTyped(KeyEvent e) {}

  public void keyReleased(KeyEvent e) {}

  /**
   * These handlers are empty; the adapter classes below call them.
   */
  void pnlMain_componentShown(ComponentEvent e) {

  }

  void txfBatchDesc_actionPerformed(ActionEvent e) {

  }

  void txfBatchValue_actionPerformed(ActionEvent e) {

  }

  void pnlMain_focusGained(FocusEvent e) {
  }

  public void setSuccRelease(boolean flag) {
    relSuccessful = flag;
  }

  /**
   * relSuccessful is also public, so callers can read it directly as well.
   */
  public boolean getSuccRelease() {
    return relSuccessful;
  }

  public void setRelDate(String strReleaseDate) {
    relDate = strReleaseDate;
  }

}

/**
 * Forwards the batch value field's action events to the dialog's empty handler.
 */
class DlgFTCollRelease_txfBatchValue_actionAdapter
    implements java.awt.event.ActionListener {
  DlgFTCollRelease adaptee;

  DlgFTCollRelease_txfBatchValue_actionAdapter(DlgFTCollRelease adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.txfBatchValue_actionPerformed(e);
  }
}

/**
 * Forwards only focus gains to the dialog; focus loss is ignored.
 */
class DlgFTCollRelease_pnlMain_focusAdapter
    implements java.awt.event.FocusListener {
  DlgFTCollRelease adaptee;

  DlgFTCollRelease_pnlMain_focusAdapter(DlgFTCollRelease adaptee) {
    this.adaptee = adaptee;
  }

  public void focusLost(FocusEvent e) {
  }

  public void focusGained(FocusEvent e) {
    adaptee.pnlMain_focusGained(e);
  }
}

/**
 * Routes button bar clicks into processActionEvent, the same path the keyboard shortcuts use.
 */
class DlgFTCollRelease_dlgButtonBar_actionAdapter
    implements java.awt.event.ActionListener {
  DlgFTCollRelease adaptee;

  DlgFTCollRelease_dlgButtonBar_actionAdapter(DlgFTCollRelease adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}

/**
 * Passes panel-shown events to the dialog's empty handler.
 */
class DlgFTCollRelease_pnlMain_componentAdapter
    extends java.awt.event.ComponentAdapter {
  DlgFTCollRelease adaptee;

  DlgFTCollRelease_pnlMain_componentAdapter(DlgFTCollRelease adaptee) {
    this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e) {
    adaptee.pnlMain_componentShown(e);
  }
}
