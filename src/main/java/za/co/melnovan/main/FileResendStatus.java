/*
 * Shows the host-to-host files available for resend in a read-only grid and sends a resend request
 * for the selected row. The constructor loads the grid from the server and leaves Submit disabled.
 * Selecting a row copies its columns into the sel* fields and enables Submit. Submit re-reads the
 * selection, and processResend uses the row's Dialog value to choose an options dialog. After the
 * user confirms, maintainFileResend sends the service, file and nine option parameters, then
 * reloads the grid. History asks for a date range and hands it, together with this panel, to
 * FileResendHistory.
 */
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
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

public class FileResendStatus extends SBPanel {
  private boolean bSelectionChanged = true;
  private boolean bRefresh = false;
  /**
   * Each dialog field holds the latest instance of its dialog; processResend creates a new one on
   * every Submit, so entries made in one request do not carry over to the next.
   */
  private DlgResend1 Resend1;
  private DlgResend2 Resend2;
  private DlgResend3 Resend3;
  private DlgResend4 Resend4;
  private DlgResend5 Resend5;
  private DlgResend6 Resend6;
  private DlgResend7 Resend7;
  private DlgResend1A Resend1A;
  private DlgResend1B Resend1B;
  static final int SPECDATE = 1;
  static final int SPECSTMT = 2;
  static final int ALL = 0;
  static final int CANCEL = -1;
  private DlgSelfServiceDates HistoryDates;

  SBXYLayoutG xYLayout1 = new SBXYLayoutG();
  SBAccessButton btnSubmit = new SBAccessButton();
  SBButton btnHistory = new SBButton();
  Column colService = new Column();
  Column colServiceName = new Column();
  Column colFile = new Column();
  Column colFileName = new Column();
  Column colProc = new Column();
  Column colDialog = new Column();
  Column colReqDate = new Column();
  /**
   * Copies of the selected row's columns, filled by getSelectedRow and sent as request parameters;
   * they start as a single space and keep the last row's values until another row is read.
   */
  String selService = " ";
  String selServiceName = " ";
  String selFile = " ";
  String selFileName = " ";
  String selReqDate = " ";
  String selProc = " ";
  /**
   * Last chosen history range, passed back into DlgSelfServiceDates as its starting values and
   * replaced only when that dialog reports data.
   */
  String selFromDate = " ";
  String selToDate = " ";
  /**
   * Value of the hidden Dialog column; processResend switches on it, where 1 to 7 open a specific
   * dialog and any other value, including the initial 0, sends the request with blank extra
   * parameters.
   */
  int iSelDialog = 0;
  /**
   * Sent as OPTION-PARM1 to OPTION-PARM9; parm1 is always the selected row's procedure and parm2
   * to parm9 come from whichever dialog the user confirmed.
   */
  String selOptParm1 = " ";
  String selOptParm2 = " ";
  String selOptParm3 = " ";
  String selOptParm4 = " ";
  String selOptParm5 = " ";
  String selOptParm6 = " ";
  String selOptParm7 = " ";
  String selOptParm8 = " ";
  String selOptParm9 = " ";


  String sCustMsg = " ";

  /**
   * Status codes for maintainFileResend, which returns only SUCCESSFUL or STATUS_ERROR.
   */
  static final int NO_DATA = 1;
  static final int STATUS_ERROR = -1;
  static final int SUCCESSFUL = 0;

  SBTableDataSet tdsFileResend = new SBTableDataSet();
  SBDisplayGrid grcFileResend = new SBDisplayGrid();
  SBLabel lblHeader = new SBLabel();
  SBButton btnFileResendSearch = new SBButton();

  SBButton btnFileResendHelp = new SBButton();
  SBXYLayoutG xYLayout2 = new SBXYLayoutG();
  Vector vSelectedRows;
  int numberOfOpersSelected;


  /**
   * Builds the whole screen, including the first server load; an exception from jbInit is only
   * printed, so the panel can come back partly built.
   */
  public FileResendStatus() {
    vSelectedRows = new Vector();

    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Order matters here: the grid is bound to tdsFileResend and its columns are defined before
   * getFileResendDetails fills it, and Submit is disabled only after that load, before the panels
   * are laid out.
   */
  public void jbInit() throws Exception {

    this.setLayout(new BorderLayout());

    btnFileResendHelp.setText("Help");
    btnFileResendHelp.addActionListener(new
        FileResendStatus_btnFileResendHelp_actionAdapter(this));
    btnSubmit.setText("Submit");
    btnSubmit.addActionListener(new FileResendStatus_btnSubmit_actionAdapter(this));
    btnSubmit.setAccessToken(new AccessToken("ADMNSELFHSENADD"));

    btnHistory.setText("History");
    btnHistory.addActionListener(new FileResendStatus_btnHistory_actionAdapter(this));

    grcFileResend.invalidate();

    grcFileResend.setDataSet(tdsFileResend);
    grcFileResend.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grcFileResend.setMultiSelect(false);
    grcFileResend.setSelectRow(true);
    grcFileResend.setReadOnly(true);
    grcFileResend.setShowPopup(true);
    grcFileResend.addSelectionListener(new
        FileResendStatus_grcFileResend_selectionAdapter(this));
    grcFileResend.setColumnHeaderHeight(20);
    grcFileResend.validate();

    // Overrides the earlier setShowPopup(true), so the grid ends with its popup off, while header
    // clicks sort the rows.
    grcFileResend.setShowPopup(false);
    grcFileResend.setSortOnHeaderClick(true);

    // The text columns all use type code 16, and colDialog uses a different code because
    // getSelectedRow reads it with getInt, not getString.
    colService.setDataType(16);
    colService.setColumnName("Service ID");
    colService.setCaption("Service ID");
    colService.setWidth(4);
    colService.setAlignment(1);
    colService.setRequired(true);
    colService.setVisible(0);

    colServiceName.setDataType(16);
    colServiceName.setColumnName("Service");
    colServiceName.setCaption("Service");
    colServiceName.setWidth(35);
    colServiceName.setAlignment(1);
    colServiceName.setRequired(true);

    colFile.setDataType(16);
    colFile.setColumnName("File");
    colFile.setCaption("File");
    colFile.setWidth(4);
    colFile.setAlignment(1);
    colFile.setRequired(true);
    colFile.setVisible(0);

    colFileName.setDataType(16);
    colFileName.setColumnName("File Name");
    colFileName.setCaption("File Available for Resend");
    colFileName.setWidth(32);
    colFileName.setAlignment(1);
    colFileName.setRequired(true);

    colProc.setDataType(16);
    colProc.setColumnName("Procedure");
    colProc.setCaption("Procedure");
    colProc.setWidth(8);
    colProc.setAlignment(1);
    colProc.setRequired(true);
    colProc.setVisible(0);

    colReqDate.setDataType(16);
    colReqDate.setColumnName("Request Date");
    colReqDate.setCaption("Date and Time of Last Request");
    colReqDate.setWidth(10);
    colReqDate.setAlignment(1);
    colReqDate.setRequired(true);
    colReqDate.setVisible(1);

    colDialog.setDataType(4);
    colDialog.setColumnName("Dialog");
    colDialog.setCaption("Dialog");
    colDialog.setWidth(2);
    colDialog.setAlignment(1);
    colDialog.setRequired(true);
    colDialog.setVisible(0);

    // getSelectedRow looks these columns up by column name ("Service ID", "Service", "File", "File
    // Name", "Procedure", "Request Date", "Dialog"), so renaming one here needs the same change
    // there.
    tdsFileResend.setColumns(new Column[] {
                             colService, colServiceName, colFile, colFileName,
                             colProc, colReqDate, colDialog});
    lblHeader.setHorizontalAlignment(2);
    lblHeader.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblHeader.setText("File Resend Request");

    btnFileResendSearch.setText("Search");
    btnFileResendSearch.addActionListener(new
                                          FileResendStatus_btnFileResendSearch_actionAdapter(this));

    // The constructor therefore waits on this server call; Submit stays disabled until a row is
    // read.
    getFileResendDetails();
    disableButtons();

    // Setup the layout
    JPanel panel = new JPanel();
    panel.add(lblHeader);
    this.add(panel, java.awt.BorderLayout.NORTH);
    this.add(grcFileResend, java.awt.BorderLayout.CENTER);

    JPanel panel1 = new JPanel();
    panel1.setBackground(Color.WHITE);
    // Axis 2 is BoxLayout.LINE_AXIS, so the buttons run along a line, and the leading glue pushes
    // them to the right edge.
    panel1.setLayout(new BoxLayout(panel1, 2));
    panel1.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    panel1.add(Box.createHorizontalGlue());
    panel1.add(btnSubmit);
    panel1.add(Box.createRigidArea(new Dimension(10, 0)));
    panel1.add(btnHistory);
    panel1.add(Box.createRigidArea(new Dimension(10, 0)));
    panel1.add(btnFileResendHelp);

    this.add(panel1, java.awt.BorderLayout.PAGE_END);
    SbUiUtil.setAllComponentsToWhiteBg(this);
  }

  /**
   * Call orb to get details to build grid
   */
  boolean getFileResendDetails() {
    // Makes one server request identified by the message id below, with the user and operator ids,
    // a blank START-SERVICE and an EOF flag of "N". On success it opens tdsFileResend and loads
    // the reply into it. It returns true only when the reply carries an error.
    SBParams params = new SBParams();
    boolean bError = false;
    Session.showStatusMsg(" Processing request...");
    params.setMessageId("N SELFSERV RETRIEVE HTH FILES");
    params.addParam("ADMIN-USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
    params.addParam("ADMIN-OPER-ID",
                    SBUtils.formatString(SBUser.getOperID(), 0, 5));
    params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
    params.addParam("START-SERVICE", "        ");
    params.addParam("EOF", SBUtils.formatString("N", 0, 1));
    SBData myData = Session.getSBOrbClient(params).getData(params);
    // A DataSetException while loading is shown to the user, but the method still returns false,
    // because only a server error sets bError.
    if (!myData.hasError()) {
      try {
        tdsFileResend.open();
        tdsFileResend.setSBData(myData, true);
      }
      catch (DataSetException dse) {
        SBException.showError(dse);
      }
      Session.showStatusMsg("");
    }
    else {
      if (myData.hasError()){
       SBException.showError(myData.getError());
      }
      else {
         MessageBox.error(this, "No HTH Files available");
      }
      bError = true;
    }
    return bError;
  }

  void btnFileResendSearch_actionPerformed(ActionEvent evt) {
    JFrame RefParentFrame = this.getParentFrame();
    // The search dialog works directly on grcFileResend, so any row it selects goes through the
    // same selection handlers as a click.
    SBSearchGrid search = new SBSearchGrid(RefParentFrame, this.grcFileResend);
    search.setVisible(true);
  }

  void btnFileResendHelp_actionPerformed(ActionEvent evt) {
    SBHelp.openHelpURL("self_service_help/Hth_frr_main.html");
  }

  void btnSubmit_actionPerformed(ActionEvent evt) {
    // Re-reads the current selection into the sel* fields and iSelDialog before dispatch, so
    // processResend always works on the row now selected; with nothing selected Submit does
    // nothing.
    if (getSelectedRow() == null) {
      return;
    }
    processResend();
  }

  void processResend() {
    // Opens the options dialog chosen by iSelDialog as a modal dialog, so each setVisible(true)
    // returns only after the user closes it. A request is sent only if that dialog's getResult()
    // is 1, apart from the default case, which sends at once. parm1 is always selProc, and parm2
    // to parm9 are copied from the dialog before maintainFileResend builds the request.
    JFrame RefParentFrame = this.getParentFrame();
    switch (iSelDialog) {
      case 1:
        Resend1 = new DlgResend1(RefParentFrame, "HTH File Resend", true);
        // Centres the dialog on screen: for a 1920x1080 screen and a 400x300 dialog, the location
        // is ((1920-400)/2, (1080-300)/2) = (760, 390).
        Dimension d1 = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension s1 = Resend1.getSize();
        Resend1.setLocation( (d1.width - s1.width) / 2,
                            (d1.height - s1.height) / 2);
        Resend1.setVisible(true);
        // Dialog code 1 works in two steps: DlgResend1 has to report data, and its return code
        // then picks the second dialog.
        if (Resend1.isDataAvailable()) {
          int iReturnCode = Resend1.getReturnCode();
          // A return code of 0 opens DlgResend1A. Codes 1 and 2 open DlgResend1B, which receives
          // the code. Any other code sends nothing.
          if (iReturnCode == 0) {
            Resend1A = new DlgResend1A(RefParentFrame, "HTH File Resend", true,
                                       selService, selServiceName,  selFile,  selFileName, "Resend"
                                       );
            Dimension dA = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension sA = Resend1A.getSize();
            Resend1A.setLocation( (dA.width - sA.width) / 2,
                                 (dA.height - sA.height) / 2);
            Resend1A.setVisible(true);
            // A result of 1 means the user confirmed; any other result ends this Submit without a
            // request.
            if (Resend1A.getResult() == 1) {
              selOptParm1 = selProc;
              selOptParm2 = Resend1A.getParm2();
              selOptParm3 = Resend1A.getParm3();
              selOptParm4 = Resend1A.getParm4();
              selOptParm5 = Resend1A.getParm5();
              selOptParm6 = Resend1A.getParm6();
              selOptParm7 = Resend1A.getParm7();
              selOptParm8 = Resend1A.getParm8();
              selOptParm9 = Resend1A.getParm9();

              maintainFileResend();
            }
          }
          if (iReturnCode == 1 || iReturnCode == 2) {
            Resend1B = new DlgResend1B(RefParentFrame, "HTH File Resend", true,
                                       selService, selServiceName,  selFile,  selFileName, iReturnCode, "Resend"
                                       );
            Dimension dB = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension sB = Resend1B.getSize();
            Resend1B.setLocation( (dB.width - sB.width) / 2,
                                 (dB.height - sB.height) / 2);
            Resend1B.setVisible(true);
            if (Resend1B.getResult() == 1) {
              selOptParm1 = selProc;
              selOptParm2 = Resend1B.getParm2();
              selOptParm3 = Resend1B.getParm3();
              selOptParm4 = Resend1B.getParm4();
              selOptParm5 = Resend1B.getParm5();
              selOptParm6 = Resend1B.getParm6();
              selOptParm7 = Resend1B.getParm7();
              selOptParm8 = Resend1B.getParm8();
              selOptParm9 = Resend1B.getParm9();

              maintainFileResend();
            }
          }
        }
        break;
      case 2:
        // Codes 2, 3, 5, 6 and 7 follow the same pattern: open the dialog with the selected
        // service and file, centre it, and send the request only when getResult() is 1.
        Resend2 = new DlgResend2(RefParentFrame, "HTH File Resend", true, selService, selServiceName,   selFile,  selFileName, "Resend");
        Dimension d2 = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension s2 = Resend2.getSize();
        Resend2.setLocation( (d2.width - s2.width) / 2,
                            (d2.height - s2.height) / 2);
        Resend2.setVisible(true);
        if (Resend2.getResult() == 1) {
              selOptParm1 = selProc;
              selOptParm2 = Resend2.getParm2();
              selOptParm3 = Resend2.getParm3();
              selOptParm4 = Resend2.getParm4();
              selOptParm5 = Resend2.getParm5();
              selOptParm6 = Resend2.getParm6();
              selOptParm7 = Resend2.getParm7();
              selOptParm8 = Resend2.getParm8();
              selOptParm9 = Resend2.getParm9();

              maintainFileResend();
        }
        break;
      case 3:
        Resend3 = new DlgResend3(RefParentFrame, "HTH File Resend", true, selService, selServiceName,   selFile,  selFileName, "Resend");
        Dimension d3 = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension s3 = Resend3.getSize();
       Resend3.setLocation( (d3.width - s3.width) / 2,
                            (d3.height - s3.height) / 2);
       Resend3.setVisible(true);
       if (Resend3.getResult() == 1) {
              selOptParm1 = selProc;
              selOptParm2 = Resend3.getParm2();
              selOptParm3 = Resend3.getParm3();
              selOptParm4 = Resend3.getParm4();
              selOptParm5 = Resend3.getParm5();
              selOptParm6 = Resend3.getParm6();
              selOptParm7 = Resend3.getParm7();
              selOptParm8 = Resend3.getParm8();
              selOptParm9 = Resend3.getParm9();

              maintainFileResend();
       }
       break;
      case 4:
       Resend4 = new DlgResend4(RefParentFrame, "HTH File Resend", true, selService, selServiceName,   selFile,  selFileName, "Resend");
       Dimension d4 = Toolkit.getDefaultToolkit().getScreenSize();
       Dimension s4 = Resend4.getSize();
       Resend4.setLocation( (d4.width - s4.width) / 2,
                            (d4.height - s4.height) / 2);
       Resend4.setVisible(true);
       if (Resend4.getResult() == 1) {
              selOptParm1 = selProc;
              selOptParm2 = Resend4.getParm2();
              selOptParm3 = Resend4.getParm3();
              selOptParm4 = Resend4.getParm4();
              selOptParm5 = Resend4.getParm5();
              selOptParm6 = Resend4.getParm6();
              selOptParm7 = Resend4.getParm7();
              selOptParm8 = Resend4.getParm8();
              selOptParm9 = Resend4.getParm9();

              // Code 4 also needs isDataAvailable() before sending, so a confirmed dialog that
              // reports no data sends nothing, even though the sel options fields have already
              // been overwritten.
              if (Resend4.isDataAvailable())
                maintainFileResend();
       }
       break;
     case 5:
       Resend5 = new DlgResend5(RefParentFrame, "HTH File Resend", true, selService, selServiceName,   selFile,  selFileName, "Resend");
       Dimension d5 = Toolkit.getDefaultToolkit().getScreenSize();
       Dimension s5 = Resend5.getSize();
       Resend5.setLocation( (d5.width - s5.width) / 2,
                            (d5.height - s5.height) / 2);
       Resend5.setVisible(true);
       if (Resend5.getResult() == 1) {
              selOptParm1 = selProc;
              selOptParm2 = Resend5.getParm2();
              selOptParm3 = Resend5.getParm3();
              selOptParm4 = Resend5.getParm4();
              selOptParm5 = Resend5.getParm5();
              selOptParm6 = Resend5.getParm6();
              selOptParm7 = Resend5.getParm7();
              selOptParm8 = Resend5.getParm8();
              selOptParm9 = Resend5.getParm9();

              maintainFileResend();
       }
       break;
    case 6:
       Resend6 = new DlgResend6(RefParentFrame, "HTH File Resend", true, selService, selServiceName,   selFile,  selFileName, "Resend");
       Dimension d6 = Toolkit.getDefaultToolkit().getScreenSize();
       Dimension s6 = Resend6.getSize();
       Resend6.setLocation( (d6.width - s6.width) / 2,
                            (d6.height - s6.height) / 2);
       Resend6.setVisible(true);
       if (Resend6.getResult() == 1) {
              selOptParm1 = selProc;
              selOptParm2 = Resend6.getParm2();
              selOptParm3 = Resend6.getParm3();
              selOptParm4 = Resend6.getParm4();
              selOptParm5 = Resend6.getParm5();
              selOptParm6 = Resend6.getParm6();
              selOptParm7 = Resend6.getParm7();
              selOptParm8 = Resend6.getParm8();
              selOptParm9 = Resend6.getParm9();

              maintainFileResend();
       }
       break;
    case 7:
       Resend7 = new DlgResend7(RefParentFrame, "HTH File Resend", true, selService, selServiceName,   selFile,  selFileName, "Resend");
       Dimension d7 = Toolkit.getDefaultToolkit().getScreenSize();
       Dimension s7 = Resend7.getSize();
       Resend7.setLocation( (d7.width - s7.width) / 2,
                            (d7.height - s7.height) / 2);
       Resend7.setVisible(true);
       if (Resend7.getResult() == 1) {
              selOptParm1 = selProc;
              selOptParm2 = Resend7.getParm2();
              selOptParm3 = Resend7.getParm3();
              selOptParm4 = Resend7.getParm4();
              selOptParm5 = Resend7.getParm5();
              selOptParm6 = Resend7.getParm6();
              selOptParm7 = Resend7.getParm7();
              selOptParm8 = Resend7.getParm8();
              selOptParm9 = Resend7.getParm9();

              maintainFileResend();
       }
       break;
    default:
             // Without a known dialog code the request goes straight out, with the procedure as
             // parm1 and single spaces in parm2 to parm9.
             selOptParm1 = selProc;
             selOptParm2 = " ";
             selOptParm3 = " ";
             selOptParm4 = " ";
             selOptParm5 = " ";
             selOptParm6 = " ";
             selOptParm7 = " ";
             selOptParm8 = " ";
             selOptParm9 = " ";

             maintainFileResend();
             break;
    }
  }


  void btnHistory_actionPerformed(ActionEvent evt) {
    JFrame RefParentFrame = this.getParentFrame();
    // The date dialog starts from the last range chosen; both values start as a single space the
    // first time.
    HistoryDates = new DlgSelfServiceDates(RefParentFrame, "File Resend History Dates Selection", true, selFromDate, selToDate
                                                   );
    Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension ss = HistoryDates.getSize();
    HistoryDates.setLocation( (ds.width - ss.width) / 2,
                         (ds.height - ss.height) / 2);
    HistoryDates.setVisible(true);

    if  (HistoryDates != null) {

      if (HistoryDates.isDataAvailable()) {

        selFromDate = HistoryDates.getFromDate();
        selToDate  =  HistoryDates.getToDate();

        try {
          // Refreshes the sel* fields from the current selection before FileResendHistory gets
          // this panel. The return value is not checked, so the history also opens with no row
          // selected, using the fields from the last row read.
          getSelectedRow();
          new FileResendHistory(selFromDate, selToDate, this
          );
        }
        catch (Exception ex) {
          SBException.showError(ex);
        }
      }
    }
  }

  /**
   * Call orb to process the request
   */
  int maintainFileResend() {
    // Sends one resend request with the user and operator ids, the selected service and file, and
    // nine option parameters, each passed through formatString with a width. On an error reply it
    // stores and shows the message and returns STATUS_ERROR. Otherwise it confirms the submission
    // and returns SUCCESSFUL.
    int iReturnStatus = SUCCESSFUL;
    // Sets the wait cursor on the Submit button; the finally block resets it even if building or
    // sending the request throws.
    SBWaitCursor waitCursor = new SBWaitCursor(this.btnSubmit);
    try {
      SBParams params = new SBParams();
      params.setMessageId("N SELFSERV HTH RESEND FILE");

      params.addParam("ADMIN-USER-C",
                      SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("ADMIN-OPER-ID",
                      SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));

      // Service and file ids use width 4, the user fields width 5, and each option parameter width
      // 30.
      params.addParam("SERVICE-ID", SBUtils.formatString(selService, 0, 4));
      params.addParam("FILE-ID", SBUtils.formatString(selFile, 0, 4));
      params.addParam("OPTION-PARM1",
                      SBUtils.formatString(selOptParm1, 0, 30));

      params.addParam("OPTION-PARM2",
                      SBUtils.formatString(selOptParm2, 0, 30));

      params.addParam("OPTION-PARM3",
                      SBUtils.formatString(selOptParm3, 0, 30));

      params.addParam("OPTION-PARM4",
                      SBUtils.formatString(selOptParm4, 0, 30));

      params.addParam("OPTION-PARM5",
                      SBUtils.formatString(selOptParm5, 0, 30));

      params.addParam("OPTION-PARM6",
                      SBUtils.formatString(selOptParm6, 0, 30));

      params.addParam("OPTION-PARM7",
                      SBUtils.formatString(selOptParm7, 0, 30));

      params.addParam("OPTION-PARM8",
                      SBUtils.formatString(selOptParm8, 0, 30));

      params.addParam("OPTION-PARM9",
                      SBUtils.formatString(selOptParm9, 0, 30));

      SBData myData = Session.getSBOrbClient(params).getData(params);
      if (myData.hasError()) {
        sCustMsg = myData.getError();
        // Removes only a leading prefix: an error of "@MF GENFile not found" is shown as "File not
        // found".
        if (sCustMsg.startsWith("@MF GEN")) {
          sCustMsg = sCustMsg.substring("@MF GEN".length());
        }
        iReturnStatus = STATUS_ERROR;
        SBException.showError(sCustMsg);
      }
      else {
        MessageBox.information(this,"The resend request has been submitted");
      }
    } finally {
        waitCursor.reset();
    }
    // Reloads the grid after both an error reply and a success; an exception escaping the try
    // block skips the reload.
    getFileResendDetails();
    return iReturnStatus;     //successful or error
  }

  /**
   * Handle selection changed
   */
  void grcFileResend_selectionChanged(MatrixSelectionEvent e) {
   // Passes the grid, its dataset and the selected locations on to the shared handler.
   MatrixLocation[] rows = e.getSelection().getAll();
      handleSelectionChanged(grcFileResend, tdsFileResend, rows);

  }

  /**
   * Generic function to handle selection changed
   */
  void handleSelectionChanged(GridControl grc, TableDataSet tds,
                              MatrixLocation rows[]) {
        ((SBDisplayGrid) grc).suspendGrid(true);
        // Grid repainting is suspended while the row is read; the finally block resumes it even if
        // reading throws.
        try {
          // The row is read only when a row is selected, so clearing the selection leaves the sel*
          // fields and Submit's state unchanged.
          if (!grcFileResend.getSelectedRows().isEmpty()) {
            getSelectedRow();
          }
        }
        finally {
          ((SBDisplayGrid) grc).suspendGrid(false);
        }
  }

  /**
   * Get the content of the row for the selected row
   */
  private DataRow getSelectedRow() {
    // Copies the first selected row into the sel* fields and enables Submit. Returns null if no
    // row is selected or the data row could not be created.
    DataRow dtrSelectedRow = null;
    // Multi-select is off, so at most one row is selected and rows[0] is that row.
    MatrixLocation[] rows = grcFileResend.getSelection().getAll();
    if (rows.length == 0) {
      return dtrSelectedRow;
    }
    int row = rows[0].row;
    try {
      dtrSelectedRow = new DataRow(tdsFileResend);
      tdsFileResend.getDataRow(row, dtrSelectedRow);
      selService = dtrSelectedRow.getString("Service ID");
      selServiceName = dtrSelectedRow.getString("Service");
      selFile = dtrSelectedRow.getString("File");
      selFileName = dtrSelectedRow.getString("File Name");
      selProc = dtrSelectedRow.getString("Procedure");
      selReqDate = dtrSelectedRow.getString("Request Date");
      // The Dialog value read here decides which dialog processResend opens on the next Submit.
      iSelDialog = dtrSelectedRow.getInt("Dialog");
      // Submit is enabled only after every column has been read; if one read throws, the error is
      // shown and this call does not enable Submit.
      enableButtons();
    }
    catch (DataSetException ex) {
      SBException.showError(ex);
    }
    return dtrSelectedRow;
  }

  /**
   * Disable the buttons
   */
 private void disableButtons() {
   // Called from jbInit so that Submit starts disabled.
   btnSubmit.setEnabled(false);
 }

 /**
  * Enable the buttons appropriately
  */
 private void enableButtons() {
   // Resets first and then enables, so Submit ends up enabled whatever its state was before.
   disableButtons();
   btnSubmit.setEnabled(true);
 }

 /**
  * A change in the selection range re-reads the selected row, in the same way as a selection
  * change.
  */
 void grcFileResendStatus_selectionRangeChanged(MatrixSelectionEvent e) {
   getSelectedRow();
 }

}
