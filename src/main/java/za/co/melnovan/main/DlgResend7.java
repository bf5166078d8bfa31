/*
 * Shows a dialog that loads country and account rows from a back end on a background thread, lists
 * them in a grid, and collects a range of statement numbers. The constructor starts the loader
 * thread before it builds the widgets. The loader fetches the data, waits on a shared lock until
 * the constructor signals that the screen is built, and then hands the rows to the Swing event
 * thread. Submit validates both numbers, stores them and closes the dialog, while Cancel closes it
 * with result 4. Callers then read getResult and the getParm methods, where parms 2 and 3 come
 * from the selected grid row.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WaitObject;
import za.co.quabero.validation.control.VerifyTextField;

public class DlgResend7
    extends JDialog
    implements SBConstants,
    KeyListener,
    Runnable {
  /**
   * Enter triggers Submit only while this is true; setSubmitEnabled keeps it in step with the
   * Submit button, so it is false from jbInit until displayData runs.
   */
  private boolean enterSUBMIT = true;
  /**
   * Escape maps to Cancel in keyPressed only while this is true.
   */
  private boolean escapeCancel = false;
  private boolean f1Help = true;
  /**
   * Set true once rows are loaded, on a successful submit and whenever getDataColumn reads a
   * value; set false on cancel.
   */
  private boolean dataAvailable = false;
  /**
   * Holds 0 until a handler decides: 1 after a valid submit, 4 after cancel, BN_SEARCH after a
   * search.
   */
  private int result = 0;
  private boolean opened = false;
  private Frame parentFrame = null;
  private boolean hasError = false;
  private String sFacility;
  private String sService ;
  private String sServiceName;
  private String sFile;
  private String sFileName;
  private String sAccNo;
  private String sCountryCode;
  private String sFromStmt;
  private String sToStmt;
  private String sMsgID;
  /**
   * Shared between the constructor, which calls doNotify, and run, which calls doWait, to order
   * loading against screen building.
   */
  private WaitObject lock = new WaitObject();
  final static String CANCEL_COMMAND = "Cancel";
  final static String SUBMIT_COMMAND = "SUBMIT";
  final static String HELP_COMMAND = "Help";
  public static final int BN_FIND = 1025;
  public static final int BN_SEARCH = 1026;

  SBPanel pnlMain = new SBPanel();
  BorderLayout bloPnlMain = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout bloPnlDialog = new BorderLayout();
  BorderLayout bloPnlHolder = new BorderLayout();
  SBGridControl grcCodeTable = new SBGridControl();
  SBTableDataSet tdsCodeRows = new SBTableDataSet();
  StatusBar stbStatus = new StatusBar();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
  /**
   * These column names must match the names getDataColumn is called with ("Country" and "Account
   * Number"), or lookups report "not found".
   */
  Column colCntryCode = new Column();
  Column colAccNo = new Column();
  SBLabel lblServiceName = new SBLabel();
  TextField txfServiceName = new TextField();
  SBLabel lblFileName = new SBLabel();
  TextField txfFileName = new TextField();
  SBLabel lblSelectMsg = new SBLabel();
  SBLabel lblDatesMsg = new SBLabel();
  SBLabel lblFromStmt = new SBLabel();
  SBLabel lblToStmt = new SBLabel();
  VerifyTextField txfFromStmt = new VerifyTextField();
  VerifyTextField txfToStmt = new VerifyTextField();

  /**
   * parentFrame is kept so the search grid opened by btnSearch_actionPerformed has an owner frame.
   */
  public DlgResend7(JFrame parentFrame, String title,
                    boolean modal, String sService,
                    String sServiceName, String sFile,
                    String sFileName, String sFacility) {
    super(parentFrame, title, modal);
    this.parentFrame = parentFrame;
    this.sFacility = sFacility;
    this.sService = sService;
    this.sFileName = sFileName;
    this.sServiceName = sServiceName;
    this.sFile = sFile;
    // run() loads on its own thread, and its display step then waits on lock until doNotify
    // below, so rows are never put into a grid that is not yet built.
    new Thread(this).start();
    try {
      jbInit();
      getContentPane().add( pnlMain, BorderLayout.CENTER );
      // Runs after jbInit so that every child widget already exists and gets the key listener;
      // widgets added later would not.
      listenForKeys(this);
      pack();
      // Let the data loader display its data now that the screen is built
      lock.doNotify();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the fixed XY layout: labels at x 26, fields at x 158, and the grid between the file row
   * and the statement fields.
   */
  private void jbInit() throws Exception {
    this.setResizable(false);
    pnlMain.setSize(new Dimension(516, 450));
    pnlMain.addComponentListener(new DlgResend7_pnlMain_componentAdapter(this));
    SBXYLayoutPnlHolder.setWidth(480);
    SBXYLayoutPnlHolder.setHeight(350);
    grcCodeTable.setDataSet(tdsCodeRows);
    grcCodeTable.setEditInPlace(false);
    grcCodeTable.setPreferredSize(new Dimension(405, 250));
    grcCodeTable.setSelectRow(true);
    grcCodeTable.setAutoEdit(false);
    grcCodeTable.setAutoAppend(false);
    grcCodeTable.setAutoInsert(false);
    grcCodeTable.setRowHeaderVisible(false);
    grcCodeTable.setColumnCaptions(new String[] {
                                   "Country", "'Account Number"});
    colCntryCode.setColumnName("Country");
    colCntryCode.setDataType(com.borland.dx.dataset.Variant.STRING);
    colCntryCode.setWidth(20);
    colAccNo.setColumnName("Account Number");
    colAccNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colAccNo.setWidth(20);
    lblServiceName.setText("Service");
    lblFileName.setText("File");
    lblSelectMsg.setText("Select an Account Number");
    lblDatesMsg.setText("Extract");
    txfServiceName.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfServiceName.setBackground(java.awt.Color.lightGray);
    txfServiceName.setEditable(false);
    txfFileName.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfFileName.setBackground(java.awt.Color.lightGray);
    txfFileName.setEditable(false);
    txfServiceName.setText(sServiceName);
    txfFileName.setText(sFileName);
    lblFromStmt.setText("From Statement No");
    lblToStmt.setText("To Statement No");
    dlgButtonBar.setAlignmentX(0.5F);
    dlgButtonBar.setLabels(new String[] {"Submit", "Cancel"});
    dlgButtonBar.addActionListener(new DlgResend7_dlgButtonBar_actionAdapter(this));
    // Submit and the Enter hot key stay off until displayData has put rows into the grid.
    this.setSubmitEnabled(false);
    pnlHolder.setLayout(SBXYLayoutPnlHolder);
    pnlDialog.setLayout(bloPnlDialog);
    pnlMain.setLayout(bloPnlMain);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(lblServiceName, new SBXYConstraintsG(26, 15, -1, -1));
    pnlHolder.add(lblFileName, new SBXYConstraintsG(26, 40, -1, -1));
    pnlHolder.add(lblSelectMsg, new SBXYConstraintsG(26, 65, -1, -1));
    pnlHolder.add(txfServiceName, new SBXYConstraintsG(158, 15, 200, 20));
    pnlHolder.add(txfFileName, new SBXYConstraintsG(158, 40, 200, 20));
    pnlHolder.add(grcCodeTable, new SBXYConstraintsG(26, 90, 298, 200));
    pnlHolder.add(lblFromStmt, new SBXYConstraintsG(26, 300, -1, -1));
    pnlHolder.add(txfFromStmt, new SBXYConstraintsG(158, 300, 50, 20));
    pnlHolder.add(lblToStmt, new SBXYConstraintsG(26, 325, -1, -1));
    pnlHolder.add(txfToStmt, new SBXYConstraintsG(158, 325, 50, 20));
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    pnlMain.add(stbStatus, BorderLayout.SOUTH);
    // The data set needs its columns before setSBData fills rows into it.
    tdsCodeRows.setColumns(new Column[] {colCntryCode, colAccNo});
    stbStatus.setForeground(new Color(0, 0, 127));
    addWindowListener(new DlgResend7_windowAdapter(this));
  }

  /**
   * isDataAvailable
   *
   * @return boolean
   */
  public boolean isDataAvailable() {
    return dataAvailable;
  }

  /**
   * setDataAvailable
   *
   * @param dataAvailable boolean
   */
  protected synchronized void setDataAvailable(boolean dataAvailable) {
    this.dataAvailable = dataAvailable;
  }

  public String getParm1() {
    return " ";
  }

  public String getParm2() {
    // Takes the first two characters of the selected row's Country value; substring throws if that
    // value is shorter than two characters.
    return getDataColumn("Country").substring(0, 2);

  }

  public String getParm3() {
    return getDataColumn("Account Number");
  }

  public String getParm4() {
    return txfFromStmt.getText();
  }

  public String getParm5() {
    return txfToStmt.getText();
  }

  public String getParm6() {
    return " ";
  }

  public String getParm7() {
    return " ";
  }

  public String getParm8() {
    return " ";
  }

  public String getParm9() {
    return " ";
  }

  /**
   * Finds the column index by name, reads the value at the grid's current row into a Variant and
   * returns its string form. On an unknown column or a DataSetException it prints to stderr and
   * returns the string of the unfilled Variant.
   */
  public String getDataColumn(String columnName) {
    Variant v2 = new Variant();
    int indexOfColumn = 0;
    try {
      indexOfColumn = tdsCodeRows.indexOfColumn(columnName);
      if (indexOfColumn == -1) {
        System.err.println("Column " + columnName + " not found");
      }
      else {
        tdsCodeRows.getVariant(indexOfColumn, tdsCodeRows.getRow(), v2);
        setDataAvailable(true);
      }
    }
    catch (DataSetException e2) {
      System.err.println(e2);
    }
    return v2.toString();
  }
  /**
   * The validators return true on error, hence the negations. sFromStmt must be stored before
   * validateToStmt runs, because that method compares against it.
   */
  void btnSUBMIT_actionPerformed(ActionEvent e) {
    if (!validateFromStmt(txfFromStmt.getText())) {
      sFromStmt = txfFromStmt.getText();
      if (!validateToStmt(txfToStmt.getText())) {
        sToStmt = txfToStmt.getText();
        result = 1;
        setDataAvailable(true);
        dispose();
      }
    }
  }

  void btnCancel_actionPerformed(ActionEvent e) {
    result = 4;
    setDataAvailable(false);
    dispose();
  }

  /**
   Display help
  */

  void btnHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("self_service_help" + Session.getHostFileSeparator() +
                       "self_resend7.html");
  }

  /**
   * Opens a search over the same grid control; the dialog stays open and only result changes.
   */
  void btnSearch_actionPerformed(ActionEvent e) {
    new SBSearchGrid(parentFrame, grcCodeTable).setVisible(true);
    result = BN_SEARCH;
  }

  public int getResult() {
    return result;
  }

  /**
   * validate from statement number
   */

  public boolean validateFromStmt(String asFromStmtNo) {
    hasError = false;
    if (SBUtils.checkNumeric(asFromStmtNo)!=1) {
      MessageBox.error(this,
                       "From Statement Number must be numeric");
      txfFromStmt.requestFocus();
      hasError = true;
    }
    else if (!SBUtils.checkInteger(asFromStmtNo)) {
      MessageBox.error(this,
                       "From Statement Number must not have decimals");
      txfFromStmt.requestFocus();

      hasError = true;
    }
    else if (Long.parseLong(asFromStmtNo) > 99999L) {
      MessageBox.error(this,
                       "From Statement Number must be less than 99999");
      txfFromStmt.requestFocus();
      hasError = true;
    }
    return hasError;
  }

  /**
   *  To statement number validation
   *  Checks the to statement number is not less than the from statement number
   */


  public boolean validateToStmt(String asToStmtNo) {
    hasError = false;
    if (SBUtils.checkNumeric(asToStmtNo) != 1) {
      MessageBox.error(this,
                       "To Statement Number must be numeric");
      txfToStmt.requestFocus();
      hasError = true;
    }
    else if (!SBUtils.checkInteger(asToStmtNo)) {
      MessageBox.error(this,
                       "To Statement Number must not have decimals");
      txfToStmt.requestFocus();
      hasError = true;
    }
    else if (Long.parseLong(asToStmtNo) > 99999L) {
      MessageBox.error(this,
                       "To Statement Number must be less than 99999");
      txfToStmt.requestFocus();
      hasError = true;
    }
    else {
      // Reaching this branch means the To value has parsed cleanly; sFromStmt is the From text
      // that btnSUBMIT_actionPerformed stored just before.
      hasError = Long.parseLong(sFromStmt) > Long.parseLong(asToStmtNo);
      if (hasError) {
        MessageBox.error(this,
                         "To Statement Number cannot be less than From Statement Number");
        txfToStmt.requestFocus();
      }
    }
    return hasError;
  }

  /*
                  Key handling functionality
   */

  /**
   * processActionEvent
   *
   * @param e ActionEvent
   */
  void processActionEvent(ActionEvent e) {
    if ( e.getActionCommand().equalsIgnoreCase("submit") ) {
      btnSUBMIT_actionPerformed(e);
    }
    else if ( e.getActionCommand().equalsIgnoreCase("cancel") ) {
      btnCancel_actionPerformed(e);
    }
    else if ( e.getActionCommand().equalsIgnoreCase("help") ) {
      btnHelp_actionPerformed(e);
    }
    else if( e.getActionCommand().equalsIgnoreCase("search") ){
      btnSearch_actionPerformed(e);
    }
  }

  /**
   * setSBData
   * @param data SBData
   * @param allRows boolean
   */
  protected synchronized void setSBData(SBData data, boolean allRows) throws
      DataSetException {
    tdsCodeRows.setSBData(data, allRows);
  }

  /**
   * Registers this dialog as key listener on the component and all its children
   * @param component Component
   */
  protected void listenForKeys(Component component) {
    component.removeKeyListener(this);
    component.addKeyListener(this);
    if (component instanceof Container) {
      Container container = (Container) component;
      int componentCount = container.getComponentCount();
      for (int i = 0; i < componentCount; i++) {
        listenForKeys(container.getComponent(i));
      }
    }
  }

  /**
   * Handles hot keys
   */
  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel &&
        (e.getModifiers() & (e.SHIFT_MASK | e.CTRL_MASK | e.ALT_MASK)) == 0) {
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_FIRST, CANCEL_COMMAND));
    }
    else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterSUBMIT &&
             (e.getModifiers() & (e.SHIFT_MASK | e.ALT_MASK)) == 0) {
      // In a TextArea only Ctrl+Enter submits, leaving plain Enter to the text. Elsewhere only
      // plain Enter submits. Example: a TextField with no Ctrl gives false == false, so it
      // submits.
      if ( ( (e.getModifiers() & e.CTRL_MASK) != 0) ==
          (e.getSource() instanceof java.awt.TextArea)) {
        processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_FIRST, SUBMIT_COMMAND));
      }
    }
    else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help &&
             (e.getModifiers() & (e.SHIFT_MASK | e.CTRL_MASK | e.ALT_MASK)) == 0) {
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_FIRST, HELP_COMMAND));
    }
  }

  public void keyTyped(KeyEvent e) {}

  public void keyReleased(KeyEvent e) {}

  void pnlMain_componentShown(ComponentEvent e) {}

  /**
   * The Submit button, found by the name "submit", and the Enter hot key are switched together.
   */
  public void setSubmitEnabled(boolean modalStateEval) {
    this.dlgButtonBar.setButtonEnabled( "submit", modalStateEval);
    enterSUBMIT = modalStateEval;
  }

  private synchronized void showStatus(String message) {
    stbStatus.setText(message);
  }

  /**
   * Runs on the loader thread and blocks on the back-end call. The status text is shown during the
   * call and cleared in finally, even if the call throws.
   */
  private SBData getMFData() {
    showStatus("Loading data...");
    sMsgID = "N SELFSERV GET ATG ACCOUNTS";
    SBParams sbp = new SBParams();
    SBData sbd = null;
    try {
      sbp.setMessageId(sMsgID);
      // The user and operator values are formatted through SBUtils.formatString with arguments 0
      // and 5 before they are sent.
      sbp.addParam("ADMIN-USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("ADMIN-OPER-ID",
                   SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("RESTART-CNTRY", "  ");
      sbp.addParam("RESTART-ACC", "00000000000000000000");
      sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
      sbd = Session.getSBOrbClient(sbp).getData(sbp);
    }
    finally {
      showStatus("");
    }
    return sbd;
  }

  /**
   * Called on the event thread through invokeLater; it loads all rows and then enables Submit. A
   * DataSetException leaves Submit disabled.
   */
  private synchronized void displayData(SBData sbData) {
    try {
      setSBData(sbData, true);
      setDataAvailable(true);
      setSubmitEnabled(true);
    }
    catch (DataSetException ex) {
      SBException.showError(ex);
    }
  }

  /**
   * The fetch runs off the event thread. Only a successful result waits on the lock, so that rows
   * go into a grid that is already built. An error is shown without waiting for the constructor.
   */
  public void run() {
    final SBData sbData = getMFData();
    if (!sbData.hasError()) {
      // Blocks until the constructor calls doNotify after pack.
      lock.doWait();
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          displayData(sbData);
        }
      });
    }
    else {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          SBException.showError(sbData.getError());
        }
      });
    }
  }

  /**
   * Disposes without touching result, so a caller that reads getResult sees the last value set,
   * which is 0 if no button was used.
   */
  void windowClosing(WindowEvent e) {
    this.dispose();
  }
}
