package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

/**
 * Title:        SequenceResetStatus
 * Description:  This panel lets you Modify, Audit, Verify, Release and Cancel file sequence
 *               reset requests and view their history.
 */
public class SequenceResetStatus extends SBPanel {

  /**
   * Nothing in this class reads or changes this flag.
   */
  private boolean bSelectionChanged = true;
  /**
   * Nothing in this class reads or changes this flag.
   */
  private boolean bRefresh = false;

  /**
   * Holds the Modify dialog only while a Modify request is handled; AuditRequest() tests it for null to decide
   * where the new sequence number comes from.
   */
  private DlgSequenceResetSubmit ResetSubmit;
  private DlgSelfServiceDates HistoryDates;

  SBXYLayoutG xYLayout1 = new SBXYLayoutG();
  SBAccessButton btnModify = new SBAccessButton();
  SBAccessButton btnAudit = new SBAccessButton();
  SBAccessButton btnVerify = new SBAccessButton();
  SBAccessButton btnRelease = new SBAccessButton();
  SBAccessButton btnCancel = new SBAccessButton();
  SBButton btnHistory = new SBButton();

  //Grid Columns
  Column colService = new Column();
  Column colACBCode = new Column();
  Column colServiceName = new Column();
  Column colCurrSeqNo = new Column();
  Column colNewSeqNo = new Column();
  Column colReqStatus = new Column();  //Request status description
  Column colReqStatusCode = new Column(); //Request Status code
  Column colReqDate = new Column();
  Column colAuditOper = new Column();
  Column colAuditOperName = new Column();

  /**
   * Seeded with a single space so that length() < 2 in AuditRequest() means no audit operator is
   * known yet.
   */
  String selAuditOper = " ";
  String selAuditOperName = " ";

  String selService = " ";
  String selServiceName = " ";
  String selACBCode = " ";
  String selActionCode = " ";  //action code sent to the host: CP, AD, VE, RE or DE (see maintainSequenceReset())
  String selCurrSeqNo = " ";
  String selNewSeqNo = " ";
  String selOperID = " ";
  String selOperName = " ";
  String selReqStatus = " ";
  String selReqDate = " ";
  String selFromDate = " ";       //History
  String selToDate = " ";

  String sCustMsg = " ";
  String sNextStep = " ";
  /**
   * Checked case-insensitively: "X" shows the error and stops, "Y" asks the operator to confirm
   * the next step, anything else only shows the message.
   */
  String sNextAccess = " ";     //host - X, Y or N

  // possible results returned by maintainSequenceReset
  static final int NO_DATA = 1;
  static final int STATUS_ERROR = -1;
  static final int SUCCESSFUL = 0;

  SBTableDataSet tdsSequenceReset = new SBTableDataSet();

  SBDisplayGrid grcSequenceReset = new SBDisplayGrid();

  SBLabel lblHeader = new SBLabel();
  SBButton btnSequenceResetSearch = new SBButton();
  SBButton btnSequenceResetHelp = new SBButton();
  SBXYLayoutG xYLayout2 = new SBXYLayoutG();

  /**
   * Nothing in this class uses this vector.
   */
  Vector vSelectedRows = new Vector();

  // number of operations selected
  int numberOfOpersSelected;

//===========================================================================================
  public SequenceResetStatus() {

    try
    {
      // A failure while building the panel is only printed, so the panel can still appear half
      // built.
      jbInit();
    }

    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

//===========================================================================================
  public void jbInit() throws Exception {

    // populate the panel with all the panels
    setLayout(new BorderLayout());

    btnSequenceResetHelp.setText("Help");
    btnSequenceResetHelp.addActionListener(
      new za.co.melnovan.main.SequenceResetStatus_btnSequenceResetHelp_actionAdapter(this)
    );

    btnModify.setText("Reset File Sequence Number");
    btnModify.addActionListener(
      new za.co.melnovan.main.SequenceResetStatus_btnModify_actionAdapter(this)
    );
    btnModify.setAccessToken(new AccessToken("ADMNSELFHSEQADD"));

    btnAudit.setText("Audit");
    btnAudit.addActionListener(
      new za.co.melnovan.main.SequenceResetStatus_btnAudit_actionAdapter(this)
    );
    btnAudit.setAccessToken(new AccessToken("ADMNSELFHSEQAUD"));

    btnVerify.setText("Verify");
    btnVerify.addActionListener(
      new za.co.melnovan.main.SequenceResetStatus_btnVerify_actionAdapter(this)
    );
    btnVerify.setAccessToken(new AccessToken("ADMNSELFHSEQVER"));

    btnRelease.setText("Release");
    btnRelease.addActionListener(
      new za.co.melnovan.main.SequenceResetStatus_btnRelease_actionAdapter(this)
    );
    btnRelease.setAccessToken(new AccessToken("ADMNSELFHSEQREL"));

    btnCancel.setText("Cancel Request");
    btnCancel.addActionListener(
      new za.co.melnovan.main.SequenceResetStatus_btnCancel_actionAdapter(this)
    );
    btnCancel.setAccessToken(new AccessToken("ADMNSELFHSEQDEL"));

    btnHistory.setText("History");
    btnHistory.addActionListener(
      new za.co.melnovan.main.SequenceResetStatus_btnHistory_actionAdapter(this)
    );

    //Grid
    grcSequenceReset.invalidate();
    // The grid takes its rows from this data set, so the row indexes read in getSelectedRow() are
    // data set row indexes.
    grcSequenceReset.setDataSet(tdsSequenceReset);
    grcSequenceReset.setFont(new Font("Helvetica", 0, 12));
    // Single selection lets getSelectedRow() read only the first selected location.
    grcSequenceReset.setMultiSelect(false);
    grcSequenceReset.setSelectRow(true);
    grcSequenceReset.setReadOnly(true);
    grcSequenceReset.setShowPopup(true);
    grcSequenceReset.addSelectionListener(
      new za.co.melnovan.main.SequenceResetStatus_grcSequenceReset_selectionAdapter(this) );
    grcSequenceReset.setColumnHeaderHeight(20);
    grcSequenceReset.validate();
    // The popup is turned on earlier and then off here, so in the end the grid has no popup.
    grcSequenceReset.setShowPopup(false);
    grcSequenceReset.setSortOnHeaderClick(true);

  //Columns that display on the Grid
  colService.setDataType(com.borland.dx.dataset.Variant.STRING);
  colService.setColumnName("Service ID");
  colService.setCaption("Service ID");
  colService.setWidth(8);
  colService.setAlignment(1);
  colService.setRequired(true);
  // Hidden columns still hold the values getSelectedRow() reads by column name, so renaming any
  // column name breaks that lookup.
  colService.setVisible(0);   //not visible

  colServiceName.setDataType(com.borland.dx.dataset.Variant.STRING);
  colServiceName.setColumnName("Service Name");
  colServiceName.setCaption("Service");
  colServiceName.setWidth(30);
  colServiceName.setAlignment(1);
  colServiceName.setRequired(true);

  colACBCode.setDataType(com.borland.dx.dataset.Variant.STRING);
  colACBCode.setColumnName("ACB Code");
  colACBCode.setCaption("Code");
  colACBCode.setWidth(10);
  colACBCode.setAlignment(1);
  colACBCode.setRequired(true);

  colCurrSeqNo.setDataType(com.borland.dx.dataset.Variant.STRING);
  colCurrSeqNo.setColumnName("Current Seq No");
  colCurrSeqNo.setCaption("Current Seq No");
  colCurrSeqNo.setWidth(20);
  colCurrSeqNo.setAlignment(1);
  colCurrSeqNo.setRequired(true);

  colNewSeqNo.setDataType(com.borland.dx.dataset.Variant.STRING);
  colNewSeqNo.setColumnName("New Seq No");
  colNewSeqNo.setCaption("New Seq No");
  colNewSeqNo.setWidth(20);
  colNewSeqNo.setAlignment(1);
  colNewSeqNo.setRequired(true);

  colReqStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
  colReqStatus.setColumnName("Request Status");
  colReqStatus.setCaption("Reset Request Status");
  colReqStatus.setWidth(20);
  colReqStatus.setAlignment(1);
  colReqStatus.setRequired(true);

  //Request status code. CP -> MODIFY, AD -> AUDIT .... etc.
  //NOT VISIBLE
  colReqStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
  colReqStatusCode.setColumnName("Request Status Code");
  colReqStatusCode.setCaption("Request Status Code");
  colReqStatusCode.setWidth(5);
  colReqStatusCode.setAlignment(1);
  colReqStatusCode.setRequired(true);
  // Holds the code (CP, AD, VE, RE) that enableButtons() tests to decide which buttons are
  // allowed.
  colReqStatusCode.setVisible(0);

  colReqDate.setDataType(com.borland.dx.dataset.Variant.STRING);
  colReqDate.setColumnName("Request Date");
  colReqDate.setCaption("Request Date");
  colReqDate.setWidth(10);
  colReqDate.setAlignment(1);
  colReqDate.setRequired(true);
  colReqDate.setVisible(0);

  colAuditOper.setDataType(com.borland.dx.dataset.Variant.STRING);
  colAuditOper.setColumnName("Audit Oper");
  colAuditOper.setCaption("Audit Oper");
  colAuditOper.setWidth(10);
  colAuditOper.setAlignment(1);
  colAuditOper.setRequired(true);
  colAuditOper.setVisible(0);

  colAuditOperName.setDataType(com.borland.dx.dataset.Variant.STRING);
  colAuditOperName.setColumnName("Audit Oper Name");
  colAuditOperName.setCaption("Audit Oper Name");
  colAuditOperName.setWidth(10);
  colAuditOperName.setAlignment(1);
  colAuditOperName.setRequired(true);
  colAuditOperName.setVisible(0);

  //Columns on the Grid
  tdsSequenceReset.setColumns(new Column[] {
    colService,
    colServiceName,
    colACBCode,
    colCurrSeqNo,
    colNewSeqNo,
    colReqStatus,
    colReqStatusCode,
    colReqDate,
    colAuditOper,
    colAuditOperName
  });


  lblHeader.setHorizontalAlignment(SwingConstants.LEFT);
  lblHeader.setFont(new Font("Helvetica", 1, 14));
  lblHeader.setText("Reset Sequence Numbers");

  btnSequenceResetSearch.setText("Search");
  btnSequenceResetSearch.addActionListener (
     new za.co.melnovan.main.SequenceResetStatus_btnSequenceResetSearch_actionAdapter(this)
  );

   // populate the grid
   getSequenceResetDetails();
   disableButtons();

   //Add the Header panel
   JPanel pnlHeader = new JPanel();
   pnlHeader.add(lblHeader);
   add(pnlHeader, BorderLayout.NORTH);

   //Add the Center Panel
   add(grcSequenceReset, BorderLayout.CENTER);

   //Add the Button Panel
   JPanel pnlButton = new JPanel();
   pnlButton.setBackground(Color.WHITE);

   //set the button panel
   pnlButton.setLayout(new BoxLayout(pnlButton, BoxLayout.LINE_AXIS));

   pnlButton.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 2));  // top , left, bottom, right
   pnlButton.add(Box.createHorizontalGlue());

   pnlButton.add(btnModify);
   btnModify.setMaximumSize(new Dimension(200, 20));  // xWidth, yHeight
   btnModify.setPreferredSize(new Dimension(200, 20)); // xWidth,yHeight

   pnlButton.add(Box.createRigidArea(new Dimension(10, 0)));
   pnlButton.add(btnAudit);
   pnlButton.add(Box.createRigidArea(new Dimension(10, 0)));

   pnlButton.add(btnVerify);
   pnlButton.add(Box.createRigidArea(new Dimension(10, 0)));

   pnlButton.add(btnRelease);
   pnlButton.add(Box.createRigidArea(new Dimension(10, 0)));

   pnlButton.add(btnCancel);
   pnlButton.add(Box.createRigidArea(new Dimension(10, 0)));

   pnlButton.add(btnHistory);
   // Only the Modify and Cancel buttons get a fixed size; the others keep their own size.
   btnCancel.setMaximumSize(new Dimension(130, 20));  // xWidth, yHeight
   btnCancel.setPreferredSize(new Dimension(130, 20)); // xWidth,yHeight

   pnlButton.add(Box.createRigidArea(new Dimension(10, 0)));
   pnlButton.add(btnSequenceResetHelp);

   add(pnlButton, BorderLayout.PAGE_END);

   // set the background of all the panels to white
   SbUiUtil.setAllComponentsToWhiteBg(this);

  }// end jbInit
//===========================================================================================
// Get the File Sequence Number Reset details from the Mainframe.
// Returns true if an error was reported.
//===========================================================================================
  boolean getSequenceResetDetails() {

    boolean bErrorCaught = false;

    SBParams sbParams = new SBParams();
    Session.showStatusMsg(" Processing request...");

    sbParams.setMessageId("N SELFSERV RETRIEVE HTH RESET REQUESTS");

    // Values are cut or padded to the fixed field widths the host message expects, here 5
    // characters.
    sbParams.addParam("ADMIN-USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbParams.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbParams.addParam("USER",  SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbParams.addParam("START-SERVICE", "        ");   //blank (not used)
    sbParams.addParam("EOF", SBUtils.formatString("N", 0, 1));

    SBData sbData = Session.getSBOrbClient(sbParams).getData(sbParams);    //Send request to server

    if (sbData.hasError()) {
        bErrorCaught = true;
        // This inner test is always true here, so the "No HTH Sequence Reset details available"
        // box is never shown.
        if (sbData.hasError()) {
              SBException.showError(sbData.getError());
        } else {
            MessageBox.error (this, "No HTH Sequence Reset details available");
        }

    } else {

         try {
           tdsSequenceReset.open();
           // The true flag is passed to setSBData along with the host reply.
           tdsSequenceReset.setSBData(sbData, true);

         } catch (DataSetException e) {
               SBException.showError(e);
         }

        // The status message is cleared only on success; after an error it stays on screen.
        Session.showStatusMsg("");
    }
    return bErrorCaught;
  }//getSequenceResetDetails

//===========================================================================================
//Opens the search dialog for the grid
//===========================================================================================
  void btnSequenceResetSearch_actionPerformed(ActionEvent e) {
    JFrame jfrmParent = getParentFrame();
    SBSearchGrid sbGridSearch = new SBSearchGrid(jfrmParent, grcSequenceReset);
    sbGridSearch.setVisible(true);
  }// end btnSequenceResetSearch_actionPerformed

//===========================================================================================
//Opens the help page
//===========================================================================================
  void btnSequenceResetHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("self_service_help/Hth_fnsr_main.html");
  }

//===========================================================================================
//Called when the Modify button is clicked
//===========================================================================================
 void btnModify_actionPerformed(ActionEvent e) {

 try {
     // getSelectedRow() reads index 0 of the grid selection, so a row must be selected before this
     // runs.
     getSelectedRow();
     processReset();
     // A result of 1 is taken as the operator confirming the dialog; any other value sends nothing
     // to the host.
     if (ResetSubmit.getResult() == 1) {
       selActionCode = "CP";
       selNewSeqNo = ResetSubmit.getNewSeq();
       maintainSequenceReset();
     }//(ResetSubmit.getResult() == 1)
 }//try
 finally {
   ResetSubmit = null;
 }//finally

 }//btnModify_actionPerformed

//===========================================================================================
//Shows the modal dialog for entering the new file sequence number
//===========================================================================================
  void processReset() {

    JFrame jfrmParent = getParentFrame();
    // The dialog is modal, so setVisible() below returns only once it is closed, and its result
    // can be read straight after.
    ResetSubmit = new DlgSequenceResetSubmit(jfrmParent, "File Sequence Number Reset", true,
                                              selServiceName, SBUtils.formatString(selACBCode, 0, 4),
                                              selCurrSeqNo,  selNewSeqNo);
    Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frmSize = ResetSubmit.getSize();
    // centre the dialog on the screen
    ResetSubmit.setLocation((dlgSize.width - frmSize.width) / 2, (dlgSize.height - frmSize.height) / 2);

    ResetSubmit.setVisible(true);
  }//processReset

//===========================================================================================
//Called when the Audit button is clicked
//===========================================================================================
 void btnAudit_actionPerformed(ActionEvent e) {
  AuditRequest();
 }//btnAudit_actionPerformed

//===========================================================================================
//Opens the audit screen for the current request
//===========================================================================================
 void AuditRequest() {

 try {

     // no audit operator known yet: use the current operator and date
     if (selAuditOper.length() < 2) {
        if (ResetSubmit == null) {
          // With no Modify dialog opened yet, the new sequence number is read again from the
          // selected row.
          getSelectedRow();
        } else {
          selNewSeqNo = ResetSubmit.getNewSeq();
        }
        selReqDate = SBSystemDateTime.getSystemsDate();
        selAuditOper = SBUser.getOperID();
     }
     // The audit screen gets this panel and calls back processResult() when it is done.
     new SequenceResetAudit(selService, selServiceName, SBUtils.formatString(selACBCode, 0, 4),
                            selCurrSeqNo, selNewSeqNo, selReqDate, selAuditOper, selAuditOperName, this);

 } catch (Exception exc) {
       SBException.showError(exc);
 }//try catch
 }//AuditRequest

//===========================================================================================
//Called when the Verify button is clicked
//===========================================================================================
  void btnVerify_actionPerformed(ActionEvent e) {
    VerifyRequest();
  }

//===========================================================================================
//Sends the verify action to the host
//===========================================================================================
 void VerifyRequest() {
   try {
        // Verify and Release send the values already held for the selected row and do not read the
        // grid again.
        selActionCode = "VE";
        maintainSequenceReset();
   }

   finally {
   }
 }//VerifyRequest

//===========================================================================================
//Called when the Release button is clicked
//===========================================================================================
 void btnRelease_actionPerformed(ActionEvent e) {
    ReleaseRequest();
 }//btnRelease_actionPerformed

//===========================================================================================
//Sends the release action to the host
//===========================================================================================
 void ReleaseRequest() {

 try {
  	    selActionCode = "RE";
	    maintainSequenceReset();

 } finally {
 }//try finally
 }//ReleaseRequest

//===========================================================================================
//Cancel button action
//===========================================================================================
  void btnCancel_actionPerformed(ActionEvent e) {

   try {
    getSelectedRow();
    selActionCode = "DE";
    sCustMsg = "Are you sure you want to cancel this reset request?";

    // The request is sent only if the operator answers Yes.
    if (MessageBox.confirmYN(this, sCustMsg)) {
       maintainSequenceReset();
    }
  }
  finally
  {

  }
  }//btnCancel_actionPerformed

//===========================================================================================
// History of what was done.
//===========================================================================================
  void btnHistory_actionPerformed(ActionEvent e) {

    JFrame jfrmParent = getParentFrame();
    HistoryDates = new DlgSelfServiceDates(jfrmParent, "Sequence Reset History Dates Selection", true,
                                              selFromDate, selToDate);
    Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frmSize = HistoryDates.getSize();
    // centre the dialog on the screen
    HistoryDates.setLocation((dlgSize.width - frmSize.width) / 2, (dlgSize.height - frmSize.height) / 2);

    HistoryDates.setVisible(true);

    // HistoryDates is never null at this point; only isDataAvailable() decides.
    if ((HistoryDates != null) && (HistoryDates.isDataAvailable())) {
      selFromDate = HistoryDates.getFromDate();
      selToDate = HistoryDates.getToDate();
      try
      {
        // A row must be selected, because getSelectedRow() reads index 0 of the selection.
        getSelectedRow();

        new SequenceResetHistory(selFromDate, selToDate, this);

      } catch (Exception exc) {
        SBException.showError(exc);
      }
    }

  }//btnHistory_actionPerformed

//===========================================================================================
//Send the selected action for the sequence reset request to the Mainframe.
//===========================================================================================
  int maintainSequenceReset() {

    // Stays 0 (SUCCESSFUL) unless the host error frame says "X".
    int sbResult = 0;
    SBData sbData;
    boolean bSendMsg = false;

    // Shows the wait cursor on the Modify button while the request runs; the finally block puts it
    // back.
    SBWaitCursor waitcur = new SBWaitCursor(btnModify);

    try
    {
        SBParams sbParams = new SBParams();

        sbParams.setMessageId("N SELFSERV HTH RESET MAINTANCE");

        sbParams.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("USER-C",  SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("ACTION-CODE", SBUtils.formatString(selActionCode, 0, 2));
        sbParams.addParam("SERVICE-ID", SBUtils.formatString(selService, 0, 4));
        sbParams.addParam("ACB CODE", SBUtils.formatString(selACBCode, 0, 4));
        // Uses format code 1, unlike the other fields, and a width of 8.
        sbParams.addParam("NEW-SEQ-NO", SBUtils.formatString(selNewSeqNo, 1, 8));

        sbData = Session.getSBOrbClient(sbParams).getData(sbParams);

        // The host reports its outcome through the error channel; the text is shown to the
        // operator and the later fields steer the next step.
        if (sbData.hasError()) {
              sCustMsg  = sbData.getError();
              // The "@MF GEN" prefix is cut off so that only the message text is shown.
              if (sCustMsg.startsWith("@MF GEN")) {
                    sCustMsg = sCustMsg.substring("@MF GEN".length());
              }

              // The error frame is read in order: access flag, next step, then for AUD the audit
              // operator, operator name and request date.
              sNextAccess = sbData.nextField();   //Returned value of the field in the message frame
              //If no more access then just show the message and Exit
              if (sNextAccess.equalsIgnoreCase("X") ) {
                  SBException.showError(sCustMsg);
                  sbResult = STATUS_ERROR; //error
              } else {

                  //Checks operator access. "Y" -> confirm and call the next host step, else just inform
                  sbResult = 0;
                  sNextStep = sbData.nextField();   //Next host method if user access Y or final message N

                  if (sNextAccess.equalsIgnoreCase("Y")) {
                       bSendMsg = MessageBox.confirmYN(this, sCustMsg);

                       if (bSendMsg) {
                            // A confirmed next step runs again through this method, so one action
                            // can chain AUD, then VER, then REL.
                            if (sNextStep.equalsIgnoreCase("AUD")) {
                                selAuditOper = sbData.nextField();
                                selAuditOperName = sbData.nextField();
                                selReqDate = sbData.nextField();
                                AuditRequest();
                            }
                            if (sNextStep.equalsIgnoreCase("VER")) {
                              VerifyRequest();
                            }
                            if (sNextStep.equalsIgnoreCase("REL")) {
                                ReleaseRequest();
                            }
                       } else {
                           // "NON" marks that the operator declined; the grid is then reloaded
                           // below.
                           bSendMsg = false;
                           sNextStep = "NON";
                       }
                   }//true
                   else{   //false
                        MessageBox.information(this, sCustMsg);
                   }
               }
         }

      } finally {

           waitcur.reset();

      }//finally
      // The grid is reloaded unless a chained step was confirmed, because that step reloads the
      // grid itself when it ends.
      if (!bSendMsg) {
          getSequenceResetDetails();
      }
      return sbResult;
  }// End of maintainSequenceReset

//===========================================================================================
/** This method handles the results returned from one of the
  * File Sequence Number dialog options. The object is used to identify who is calling it.
  * @params source the object that triggered the processing
  * @params btnPressed the button that was pressed
  */
//===========================================================================================
  public void processResult(Object source, Object btnPressed) {

    // only handle results from a source whose class name contains "printFrame"
    String sSOurce = source.getClass().getName();
    // Only results from a class whose name contains "printFrame" are handled; results from any
    // other source are ignored.
    if  (sSOurce.indexOf("printFrame") > -1) {
       // btnPressed must be an Integer, or the cast throws. 0 sends the audit action, and any
       // other value does nothing.
       switch (((Integer)btnPressed).intValue()) {
         case 0:
           selActionCode = "AD";
           // On success the grid is loaded twice: once inside maintainSequenceReset() and once
           // here.
           if (maintainSequenceReset() == 0) {
              getSequenceResetDetails();
           }//if
         break;

         default:
         break;
       }//switch
     }// if
  }//processResult

//===========================================================================================
//  Grid selection callback
//===========================================================================================
  void grcSequenceReset_selectionChanged(MatrixSelectionEvent e) {

    //Ask the event for the changed locations
    MatrixLocation[] locations = e.getSelection().getAll();
    handleSelectionChanged(grcSequenceReset, tdsSequenceReset, locations);
  }


  //===========================================================================================
  /** Reads the selected row while the grid is suspended */

  void handleSelectionChanged(GridControl matrix, TableDataSet tds, MatrixLocation[] mls) {
  ((SBDisplayGrid)matrix).suspendGrid(true);
  try {
      if (!(grcSequenceReset.getSelectedRows().isEmpty()))
       getSelectedRow();

  } finally {
    ((SBDisplayGrid)matrix).suspendGrid(false);
  }
  }//void handleSelectionChanged()


//===========================================================================================
// Returns the selected row as a DataRow.
//===========================================================================================
  private DataRow getSelectedRow() {
  // read the values of the selected row
    DataRow drSelectedRow = null;

   // An empty selection throws ArrayIndexOutOfBoundsException here, and that is not caught.
   MatrixLocation[] mls = grcSequenceReset.getSelection().getAll();
   int iRow = mls[0].row;
    try {
          // Column names must match the names set in jbInit() exactly.
          drSelectedRow = new DataRow(tdsSequenceReset);
          tdsSequenceReset.getDataRow(iRow,drSelectedRow);

       selService = drSelectedRow.getString("Service ID");
       selServiceName= drSelectedRow.getString("Service Name");
       selACBCode = drSelectedRow.getString("ACB Code");
       selCurrSeqNo = drSelectedRow.getString("Current Seq No");
       selNewSeqNo = drSelectedRow.getString("New Seq No");
       selReqStatus = drSelectedRow.getString("Request Status Code");
       selReqDate = drSelectedRow.getString("Request Date");
       selAuditOper = drSelectedRow.getString("Audit Oper");
       selAuditOperName = drSelectedRow.getString("Audit Oper Name");


       // Button states follow the status code just read.
       enableButtons();

   } catch (DataSetException e) {
          SBException.showError(e);
      }// try catch

   return drSelectedRow;

  }

//===========================================================================================
// Disables all the request action buttons
//===========================================================================================
  private void disableButtons(){

    btnModify.setEnabled(false);
    btnAudit.setEnabled(false);
    btnVerify.setEnabled(false);
    btnRelease.setEnabled(false);
    btnCancel.setEnabled(false);

  }

//===========================================================================================
// Enables the buttons that fit the status of the selected request
//===========================================================================================

 private void enableButtons() {

    // Starts with every button off, so only the rules below decide which ones come on.
    disableButtons();

    //If new request the audit operation must be allowed.
    if (selReqStatus.equalsIgnoreCase("CP") ) {
    btnAudit.setEnabled(true);
    }

    //If the record has been audited, the Verify option is enabled
    if (selReqStatus.equalsIgnoreCase("AD") ) {
        btnVerify.setEnabled(true);
    }

    //If the record has been verified the release operation must be enabled.
    if (selReqStatus.equalsIgnoreCase("VE") ) {
        btnRelease.setEnabled(true);
    }

    //Enable the Cancel if the option is some place between starting and release
    if (selReqStatus.equalsIgnoreCase("CP") || selReqStatus.equalsIgnoreCase("AD") ||
                                              selReqStatus.equalsIgnoreCase("VE")) {
         btnCancel.setEnabled(true);
    }

    //Allow modification unless the request is audited, verified or released.
    if (!selReqStatus.equalsIgnoreCase("RE") && !selReqStatus.equalsIgnoreCase("AD") && !selReqStatus.equalsIgnoreCase("VE")  ) {
       btnModify.setEnabled(true);
    }
    //Note that History option is always enabled.

  }

  //===========================================================================================
  /** Reads the selected row when the selection range changes */

  void grcSequenceResetStatus_selectionRangeChanged(MatrixSelectionEvent e) {

    // Runs getSelectedRow() without the empty-selection check that handleSelectionChanged() makes.
    getSelectedRow();

  }//grcSequenceResetStatus_selectionRangeChanged

}//class
