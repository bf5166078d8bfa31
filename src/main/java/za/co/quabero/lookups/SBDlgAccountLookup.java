/*
 * Shows a modal account picker. The constructor builds a grid of branch and account columns and
 * queues run() on the Swing event thread, which requests the account list for the given facility
 * through BebSession and loads it into the grid's table dataset. The buttons and the Enter, Escape
 * and F1 keys all go through processActionEvent, which records a result code and disposes the
 * dialog for OK and Cancel. A static invoke blocks in show() until the dialog closes, and the
 * caller then reads getResult() and getData() for the chosen row's account number. OK stays
 * disabled until rows have been displayed.
 */
package za.co.quabero.lookups;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WaitObject;

public class SBDlgAccountLookup extends JDialog implements KeyListener, Runnable {

    /**
     * Lets Enter trigger OK. It starts true, but jbInit turns it off through setOkEnabled(false)
     * until displayData has loaded rows.
     */
    private boolean enterOK = true;

  /**
   * Escape maps to Cancel only while this is true, and it starts false.
   */
  private boolean escapeCancel = false;

  private boolean f1Help = true;

  private boolean dataAvailable = false;

  /**
   * Outcome read through getResult: 0 until a button acts, 1 after OK, 4 after Cancel and
   * BN_SEARCH after Search.
   */
  private int result = 0;

  private boolean opened = false;

  /**
   * Owner frame whose size sets the grid's preferred size and column widths, so jbInit needs it to
   * be non-null.
   */
  private JFrame parentFrame = null;
  /**
   * Sent to the enquiry as the FUNCTION parameter.
   */
  private String facility;

  private WaitObject lock = new WaitObject();

  // Button Labels
  static final String CANCEL_COMMAND = "Cancel";
  /**
   * Action commands built by keyPressed; processActionEvent compares them ignoring case.
   */
  static final String OK_COMMAND = "OK";
  static final String HELP_COMMAND = "Help";

  // Button IDs
  public static final int BN_FIND = 0x401;
  public static final int BN_SEARCH = 0x402;

  SBPanel pnlMain = new SBPanel();
  BorderLayout bloPnlMain = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout bloPnlDialog = new BorderLayout();
  BorderLayout bloPnlHolder = new BorderLayout();
  SBGridControl grcAccountTable = new SBGridControl();
  /**
   * Backing dataset for the grid; getDataColumn reads its current row.
   */
  SBTableDataSet tdsAccountRows = new SBTableDataSet();
  SBStatusBar stbStatus = new SBStatusBar();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  com.borland.dx.dataset.Column colAccountNo = new Column();
  com.borland.dx.dataset.Column colAccountName = new Column();
  com.borland.dx.dataset.Column colBranchNo = new Column();
  com.borland.dx.dataset.Column colBranchName = new Column();
  com.borland.dx.dataset.Column colVATRgstnNo = new Column();

  /**
   * run() is queued with invokeLater before the layout is built. It executes on the event dispatch
   * thread after the current event, which for a modal show() means while the dialog is open. An
   * exception from jbInit is only printed, and pnlMain is then never added.
   */
  public SBDlgAccountLookup(JFrame parentFrame, String title, boolean modal, String facility) {
    super(parentFrame, title, modal);
    this.parentFrame = parentFrame;
    this.facility = facility;
    SwingUtilities.invokeLater(this);
    try {
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);
      // Registers key handling on every component that exists once jbInit has run.
      listenForKeys(this);
      pack();
    }
    catch(Exception exception) {
      exception.printStackTrace();
    }
  }

  /**
   * Centres the dialog on the screen: a 1280x1024 screen and a 600x400 dialog give (340, 312).
   * Because the dialog is modal, show() blocks, so the returned dialog has already closed and can
   * be queried.
   */
  public static SBDlgAccountLookup invoke(JFrame parentFrame, String title, String facility) {
      SBDlgAccountLookup dlg = new SBDlgAccountLookup(parentFrame, title, true, facility);
      Dimension scrollSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension fieldSize = dlg.getSize();
      dlg.setLocation( (scrollSize.width - fieldSize.width) / 2,
                      (scrollSize.height-fieldSize.height) / 2);
      dlg.show();
      return dlg;
   }

  /**
   * Same as the centred variant, but places the dialog at the given screen position.
   */
  public static SBDlgAccountLookup invoke(JFrame parentFrame, String title, int x, int y, String facility) {
      SBDlgAccountLookup dlg = new SBDlgAccountLookup(parentFrame, title, true, facility);
      dlg.setLocation(x, y);
      dlg.show();
      return dlg;
  }

  private void jbInit() throws Exception {
    setResizable(false);
    pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    grcAccountTable.setDataSet(tdsAccountRows);
    grcAccountTable.setEditInPlace(false);
    grcAccountTable.setPreferredSize(new Dimension((parentFrame.getSize().width - 100),
        (parentFrame.getSize().height - 200)));
    grcAccountTable.setSelectRow(true);
    grcAccountTable.setAutoEdit(false);
    grcAccountTable.setAutoAppend(false);
    grcAccountTable.setAutoInsert(false);
    grcAccountTable.setColumnCaptions(new String [] {"Branch No", "Branch Name", "Account No", "Account Name"});
    // colWidth is the parent height less 200, and each column gets a share of it divided by 4.5.
    // With a parent 800 high, colWidth is 600, so the number columns get round(0.15*600/4.5)=20
    // and the name columns round(0.4*600/4.5)=53.
    int colWidth = (parentFrame.getSize().height-200);
    int width = (int) Math.round(0.15*colWidth / 4.5);
    colAccountNo.setColumnName("Account No");
    colAccountNo.setDataType(Variant.LONG);
    colAccountNo.setDisplayMask("0000000000000");
    colAccountNo.setWidth(width);
    width = (int) Math.round(0.4*colWidth / 4.5);
    colAccountName.setColumnName("Account Name");
    colAccountName.setDataType(Variant.STRING);
    colAccountName.setWidth(width);
    width = (int) Math.round(0.15*colWidth / 4.5);
    colBranchNo.setColumnName("Branch No");
    colBranchNo.setDataType(Variant.INT);
    colBranchNo.setDisplayMask("000000");
    colBranchNo.setWidth(width);
    width = (int) Math.round(0.4*colWidth / 4.5);
    colBranchName.setCaption("Branch Name");
    colBranchName.setColumnName("Branch Name");
    colBranchName.setDataType(Variant.STRING);
    colBranchName.setWidth(width);
    colVATRgstnNo.setColumnName("VAT Rgstn No");
    colVATRgstnNo.setCaption("VAT Rgstn No");
    colVATRgstnNo.setDataType(Variant.STRING);
    colVATRgstnNo.setWidth(15);
    // The VAT column is hidden in the grid but stays in the dataset, so getDataColumn can still
    // read it.
    colVATRgstnNo.setHidden(true);
    dlgButtonBar.setLabels(new String[] {"Search", "OK", "Cancel", "Help"});
    dlgButtonBar.addActionListener(new SBDlgAccountLookup_dlgButtonBar_actionAdapter(this));
    setOkEnabled(false);
    pnlHolder.setLayout(bloPnlHolder);
    pnlDialog.setLayout(bloPnlDialog);
    pnlMain.setLayout(bloPnlMain);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(grcAccountTable, BorderLayout.CENTER);
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    pnlMain.add(stbStatus, BorderLayout.SOUTH);
    // Columns follow the same order as the captions given to the grid, with the hidden VAT column
    // last.
    tdsAccountRows.setColumns(new com.borland.dx.dataset.Column[] {colBranchNo, colBranchName,
       colAccountNo, colAccountName, colVATRgstnNo});
    stbStatus.setForeground(new Color(0,0,127));
    pnlHolder.setBackground(Color.white);
    dlgButtonBar.setBackground(Color.white);
    stbStatus.setBackground(Color.white);
    addWindowListener(new SBDlgAccountLookup_windowAdapter(this));
  }

  /**
   * Synchronized on the dialog, like setSBData, showStatus and displayData.
   */
  protected synchronized void setDataAvailable(boolean available) {
    this.dataAvailable = available;
  }

  public boolean isDataAvailable() {
    return dataAvailable;
  }

  public String getData() {
    return getDataColumn("Account No");
  }

  /**
   * Reads the named column from the dataset's current row as a string. An unknown name or a
   * DataSetException is only printed, and value is then never filled. A successful read sets
   * dataAvailable to true, even after Cancel has cleared it.
   */
  public String getDataColumn(String columnName) {
    String columnData = null;
    Variant value = new Variant();
    try {
      int columnNo = tdsAccountRows.indexOfColumn(columnName);
      if (columnNo == -1) {
        System.err.println("Column " + columnName + " not found");
      }
      else {
        tdsAccountRows.getVariant(columnNo, tdsAccountRows.getRow(), value);
        setDataAvailable(true);
      }
    }
    catch(DataSetException e) {
      System.err.println(e);
    }
    columnData = value.toString();
    return columnData;
  }

  void btnOK_actionPerformed(ActionEvent e) {
    result = 1;
    setDataAvailable(true);
    dispose();
  }

  void btnCancel_actionPerformed(ActionEvent e) {
    result = 4;
    setDataAvailable(false);
    dispose();
  }

  void btnHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "accsel.html");
  }

  /**
   * The dialog stays open. result stays BN_SEARCH until OK or Cancel overwrites it.
   */
  void btnSearch_actionPerformed(ActionEvent e) {
    new SBSearchGrid(parentFrame, grcAccountTable).setVisible(true);
    result = BN_SEARCH;
  }

  public int getResult(){
    return result;
  }

  /**
   * Button bar labels and key-generated commands both match here because case is ignored; any
   * other command is dropped.
   */
  void processActionEvent( ActionEvent e ) {
     String cmd = e.getActionCommand();
     if (cmd.equalsIgnoreCase("ok"))
       btnOK_actionPerformed(e);
     else if (cmd.equalsIgnoreCase("cancel"))
       btnCancel_actionPerformed(e);
     else if (cmd.equalsIgnoreCase("help"))
       btnHelp_actionPerformed(e);
     else if (cmd.equalsIgnoreCase("search"))
       btnSearch_actionPerformed(e);
  }


  protected synchronized void setSBData(za.co.quabero.orb.SBData vsData, boolean valid) throws DataSetException {
    tdsAccountRows.setSBData(vsData, valid);
  }

  /**
   * Adds key listener to the component and all of its contained components
   * @param comp Component to which to add listener to
   */
  protected void listenForKeys(Component comp) {
    // Removing first stops a repeated call from registering this listener twice on the same
    // component.
    comp.removeKeyListener(this);
    comp.addKeyListener(this);
    if (comp instanceof Container) {
      Container container = (Container)comp;
      int components = container.getComponentCount();
      for (int i = 0; i < components; i++)
        listenForKeys(container.getComponent(i));
    }
  }

  /**
   * Handles the keyPressed method of KeyListener to listen for all special
   * keys and call the corresponding action listener.
   * @param e KeyEvent which represents the key pressed.
   */
  public void keyPressed(KeyEvent e) {
    // Escape and F1 act only with no Ctrl, Shift or Alt held. Enter needs no Shift or Alt, and
    // Ctrl must be held exactly when the source is an AWT TextArea. So plain Enter on the grid
    // fires OK and Ctrl+Enter there does nothing, while in a TextArea only Ctrl+Enter fires OK.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (e.getModifiers()&(KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK|KeyEvent.ALT_MASK)) == 0)
      processActionEvent(new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,CANCEL_COMMAND));
    else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (e.getModifiers()&(KeyEvent.SHIFT_MASK|KeyEvent.ALT_MASK)) == 0 && (((e.getModifiers()&KeyEvent.CTRL_MASK)!=0)==(e.getSource() instanceof TextArea)))
      processActionEvent(new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,OK_COMMAND));
    else if (e.getKeyCode() == KeyEvent.VK_F1 && this.f1Help && (e.getModifiers()&(KeyEvent.CTRL_MASK|KeyEvent.SHIFT_MASK|KeyEvent.ALT_MASK)) == 0)
      processActionEvent(new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,HELP_COMMAND));
  }

  public void keyTyped(KeyEvent keyevent) { }
  public void keyReleased(KeyEvent keyevent) { }

  /**
   * Sets whether pressing enter key calls the OK button. Provided for
   * convenience.
   * @param flag Whether the enter key should call the OK button.
   */
  public void setOkEnabled(boolean flag) {
    // Keeps the OK button and the Enter shortcut in step.
    dlgButtonBar.setButtonEnabled("ok", flag);
    enterOK = flag;
  }

   private synchronized void showStatus(String txt) {
     stbStatus.setText(txt);
   }

  /**
   * Builds the N ACCOUNT LIST ENQ request, formatting each value with SBUtils.formatString to the
   * sizes shown, and sends it through the client that BebSession returns. Called from run(), it
   * executes on the event dispatch thread.
   */
  private SBData getMFData() {
    showStatus("Loading data...");
    za.co.quabero.orb.SBParams vsParams = new za.co.quabero.orb.SBParams();
    za.co.quabero.orb.SBData mfData = null;
    try {
      vsParams.setMessageId("N ACCOUNT LIST ENQ");
      vsParams.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
      vsParams.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(), 0, 5));
      vsParams.addParam("ORIGIN", "BACC");
      vsParams.addParam("ACCOUNT", SBUtils.formatString("0", 9, 17));
      vsParams.addParam("FUNCTION", SBUtils.formatString(facility, 0, 4));
      vsParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
      mfData = BebSession.getSBOrbClient(vsParams).getData(vsParams);
    }
    finally {
      // Clears the status text even when the request throws.
      showStatus("");
    }
    return mfData;
  }

  /**
   * If setSBData throws, the error is shown and OK stays disabled.
   */
  private synchronized void displayData(SBData mfData) {
    try {
      setSBData(mfData, true);
      setDataAvailable(true);
      setOkEnabled(true);
    }
    catch(DataSetException e) {
      SBException.showError(e);
    }
  }

  /**
   * Runs once, queued by the constructor. An error reply is shown and leaves OK disabled.
   */
  public void run() {
    SBData mfData = getMFData();
    if (!mfData.hasError()) {
      displayData(mfData);
    }
    else {
      SBException.showError(mfData.getError());
    }
  }

  /**
   * Disposes without touching result or dataAvailable, so the caller sees whatever the last button
   * set.
   */
  void windowClosing(WindowEvent e) {
    dispose();
  }

}
