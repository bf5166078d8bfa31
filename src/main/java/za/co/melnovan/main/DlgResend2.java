/*
 * Builds a dialog that lists rows with a sequence number, action date and batch reference, and
 * lets the user pick one to submit. The constructor starts a loader thread that sends a
 * parameterised request through the session's ORB client, then blocks on a shared WaitObject until
 * the constructor has laid out the components. The rows are then loaded into the table data set on
 * the event thread, and Submit is enabled. Button clicks, Enter and F1 all go through
 * processActionEvent, which sets result and dataAvailable before disposing. Callers then read
 * getResult and getParm1 to getParm9; only getParm2 carries data, the selected row's batch
 * reference.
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
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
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
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WaitObject;

public class DlgResend2 extends JDialog implements SBConstants, KeyListener, Runnable 
{

  /**
   * Starts true, but jbInit's setSubmitEnabled(false) clears it. Enter therefore does nothing
   * until displayData enables Submit after the rows load.
   */
  private boolean enterSUBMIT = true;
  private boolean escapeCancel = false;
  private boolean f1Help = true;
  /**
   * Set true by a successful getDataColumn read, by Submit and by displayData, and cleared by
   * Cancel. Writes go through a synchronized setter because the loader thread and the event thread
   * both reach it.
   */
  private boolean dataAvailable = false;
  /**
   * Stays 0 until an action happens. Submit sets 1, Cancel sets 4 and search sets BN_SEARCH.
   * Closing the window leaves it unchanged.
   */
  private int result = 0;
  private boolean opened = false;
  private Frame parentFrame = null;
  private String sFacility;
  private String sService;
  private String sServiceName;
  private String sFile;
  private String sFileName;
  private String sBatchRef;
  private String sMsgID;
  /**
   * Shared by the constructor, which calls doNotify after layout, and by the loader thread, which
   * calls doWait before handing rows to the grid.
   */
  private  WaitObject lock = new WaitObject();
  
  final static String CANCEL_COMMAND = "Cancel";
  final static String SUBMIT_COMMAND = "SUBMIT";
  final static String HELP_COMMAND = "Help";
  
  public final static int BN_FIND=1025;
  /**
   * Stored in result by btnSearch_actionPerformed; the dialog stays open in that case.
   */
  public final static int BN_SEARCH =1026;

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
  Column colSeqNo = new Column();
  Column colDate = new Column();
  Column colBatchRef = new Column();
  SBLabel lblServiceName = new SBLabel();
  TextField txfServiceName = new TextField();
  SBLabel lblFileName = new SBLabel();
  TextField txfFileName = new TextField();
  SBLabel lblSelectMsg = new SBLabel();


  /**
   * The fields are assigned before the thread starts because the loader reads sService and sFile
   * straight away. jbInit copies sServiceName and sFileName into the read-only text fields.
   */
  public DlgResend2(JFrame parentFrame, String title, boolean modal, String service, String serviceName, String file, String fileName, String facility) 
  {
    super(parentFrame, title, modal);
    this.parentFrame = parentFrame;
    sFacility = facility;
    sService = service;
    sFileName = fileName;
    sServiceName = serviceName;
    sFile = file;
    // The loading runs on its own thread. It blocks on the lock until the doNotify below, so the
    // grid is never filled before jbInit and pack finish.
    new Thread(this).start();
    try 
    {
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);
      listenForKeys(this);
      pack();
      lock.doNotify();
    }
    catch (Exception exception) 
    {
      exception.printStackTrace();
    }
  }


  private void jbInit() throws Exception
  {
    this.setResizable(false);
    pnlMain.setSize(new Dimension(516, 450));
    pnlMain.addComponentListener(new DlgResend2_pnlMain_componentAdapter(this));
    SBXYLayoutPnlHolder.setWidth(480);
    SBXYLayoutPnlHolder.setHeight(300);
    grcCodeTable.setDataSet(tdsCodeRows);
    grcCodeTable.setEditInPlace(false);
    grcCodeTable.setPreferredSize(new Dimension(405, 250));
    grcCodeTable.setSelectRow(true);
    grcCodeTable.setAutoEdit(false);
    grcCodeTable.setAutoAppend(false);
    grcCodeTable.setAutoInsert(false);
    grcCodeTable.setRowHeaderVisible(false);
    grcCodeTable.setColumnCaptions(new String[] 
    {"Sequence No", "'Action Date", "Batch Reference"});
    colSeqNo.setColumnName("Sequence No");
    colSeqNo.setDataType(Variant.STRING);
    colSeqNo.setWidth(12);
    colDate.setColumnName("Action Date");
    colDate.setDataType(Variant.STRING);
    colDate.setWidth(12);
    colBatchRef.setColumnName("Batch Reference");
    colBatchRef.setDataType(Variant.STRING);
    colBatchRef.setWidth(15);
    lblServiceName.setText("Service");
    lblFileName.setText("File");
    lblSelectMsg.setText("Select File to be resent");
    txfServiceName.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfServiceName.setBackground(Color.lightGray);
    txfServiceName.setEditable(false);
    txfFileName.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfFileName.setBackground(Color.lightGray);
    txfFileName.setEditable(false);
    txfServiceName.setText(sServiceName);
    txfFileName.setText(sFileName);
    SBDialogButtonBar buttonBar = dlgButtonBar;
    SBDialogButtonBar buttonBar1 = dlgButtonBar;
    dlgButtonBar.setAlignmentX(0.5F);
    dlgButtonBar.setLabels(new String[] {"Submit", "Cancel"});
    dlgButtonBar.addActionListener(new DlgResend2_dlgButtonBar_actionAdapter(this));
    // Submit and Enter stay off until displayData succeeds, so the user cannot submit an empty
    // grid.
    setSubmitEnabled(false);
    pnlHolder.setLayout(SBXYLayoutPnlHolder);
    pnlDialog.setLayout(bloPnlDialog);
    pnlMain.setLayout(bloPnlMain);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(lblServiceName, new SBXYConstraintsG(26, 15, -1, -1));
    pnlHolder.add(lblFileName, new SBXYConstraintsG(26, 40, -1, -1));
    pnlHolder.add(lblSelectMsg, new SBXYConstraintsG(26, 75, -1, -1));
    pnlHolder.add(txfServiceName, new SBXYConstraintsG(170, 15, 200, 20));
    pnlHolder.add(txfFileName, new SBXYConstraintsG(170, 40, 200, 20));
    pnlHolder.add(grcCodeTable, new SBXYConstraintsG(26, 94, 292, 200));
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    pnlMain.add(stbStatus, BorderLayout.SOUTH);
    // These column names are what getDataColumn looks up by name. getParm2 works only while "Batch
    // Reference" matches exactly.
    tdsCodeRows.setColumns(new Column[] {colSeqNo, colDate, colBatchRef});
    stbStatus.setForeground(new Color(0,0,127));
    // Closing the window disposes the dialog without touching result, so a caller sees 0 if no
    // button was pressed.
    addWindowListener(new DlgResend2_windowAdapter(this));
  }


  public boolean isDataAvailable() {
    return dataAvailable;
  }

  protected synchronized void setDataAvailable(boolean dataAvailable) {
    this.dataAvailable = dataAvailable;
  }

  /**
   * Parameters 1 and 3 to 9 are fixed single-space strings whatever is selected.
   */
  public String getParm1() {
    return " ";
  }

  /**
   * Returns the batch reference of the row the data set is currently positioned on.
   */
  public String getParm2() {
    return getDataColumn("Batch Reference");
  }

  public String getParm3() {
    return " ";
  }

  public String getParm4() {
    return " ";
  }

  public String getParm5() {
    return " ";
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
   * Reads the named column of the current row into a Variant and returns its string form. An
   * unknown name (index -1) or a DataSetException is only logged to stderr, and the string of the
   * untouched Variant is returned. Only a successful read sets dataAvailable.
   */
  public String getDataColumn(String sColumn) {
    Variant v = new Variant();
    try {
      int colNum = tdsCodeRows.indexOfColumn(sColumn);
      if (colNum == -1) 
      {
        System.err.println("Column " + sColumn + " not found");
      } 
      else 
      {
        tdsCodeRows.getVariant(colNum, tdsCodeRows.getRow(), v);
        setDataAvailable(true);
      }
    }
    catch (DataSetException e) {
      System.err.println(e);
    }
    return v.toString();
  }

  void btnSUBMIT_actionPerformed(ActionEvent e) 
  {
    // A caller checks for 1 here, then reads getParm2 after the dialog is disposed.
    result = 1;
    setDataAvailable(true);
    dispose();
  }

  void btnCancel_actionPerformed(ActionEvent e) 
  {
    // Clearing dataAvailable marks the selection as unusable for callers.
    result = 4;
    setDataAvailable(false);
    dispose();
  }

  void btnHelp_actionPerformed(ActionEvent e) 
  {
    // The path is built with the host's file separator so it resolves on the session's platform.
    String helpfile = "self_service_help" + Session.getHostFileSeparator()
			+ "self_resend2.html";
    SBHelp.openHelpURL(helpfile);
  }

  void btnSearch_actionPerformed(ActionEvent e)
  {
    // The search dialog works over the same grid, and this dialog stays open.
    SBSearchGrid searchGrid = new SBSearchGrid(parentFrame, grcCodeTable);
    searchGrid.setVisible(true);
    result = BN_SEARCH;
  }

  public int getResult()
  {
    return result;
  }

  /**
   * Commands are matched case-insensitively. An unrecognised command is ignored and changes no
   * state.
   */
  void processActionEvent(ActionEvent e)
  {
    if (e.getActionCommand().equalsIgnoreCase(SUBMIT_COMMAND))
      btnSUBMIT_actionPerformed(e);
    else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
      btnCancel_actionPerformed(e);
    else if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
      btnHelp_actionPerformed(e);
    else if(e.getActionCommand().equalsIgnoreCase("search"))
      btnSearch_actionPerformed(e);
  }

  protected synchronized void setSBData(SBData data, boolean autoAppend) throws DataSetException{
    tdsCodeRows.setSBData(data, autoAppend);
  }


  /**
   * Walks the whole component tree so key presses anywhere in the dialog reach keyPressed.
   * Removing before adding keeps repeat calls from registering the listener twice. Components
   * added after the constructor's single call are not covered.
   */
  protected void listenForKeys(Component c)
  {
    c.removeKeyListener(this);
    c.addKeyListener(this);
    if (c instanceof Container) {
      Container pnlCont = (Container)c;
      int no = pnlCont.getComponentCount();
      for (int ctr = 0; ctr < no; ctr++)
        listenForKeys(pnlCont.getComponent(ctr));

    }
  }


  public void keyTyped(KeyEvent e)
  {
  }

  /**
   * Each shortcut is ignored when Shift, Ctrl or Alt is held, except that Enter allows Ctrl.
   * Escape acts only while escapeCancel is set, and F1 only while f1Help is set. For example,
   * plain Enter in a TextField gives false == false, so it submits.
   */
  public void keyPressed(KeyEvent e)
  {
    if(e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0)
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    else if(e.getKeyCode() == KeyEvent.VK_ENTER && enterSUBMIT && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)
    {
      // in a text area only Ctrl+Enter submits; elsewhere plain Enter does
      if(((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea))
        processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, SUBMIT_COMMAND));
    } else 
    if(e.getKeyCode() == KeyEvent.VK_F1 && f1Help && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0)
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
  }

  public void keyReleased(KeyEvent e)
  {
  }

  void pnlMain_componentShown(ComponentEvent e) 
  {

  }

  /**
   * The Submit button is found by its lowercase key "submit". The same flag gates Enter in
   * keyPressed, so the button and the key always agree.
   */
  public void setSubmitEnabled(boolean enabled) 
  {
    dlgButtonBar.setButtonEnabled(SUBMIT_COMMAND.toLowerCase (), enabled);
    enterSUBMIT = enabled;
  }

 private synchronized void showStatus(String msg) 
 {
    stbStatus.setText(msg);
  }

 /**
  * Runs on the loader thread. The message id joins a fixed prefix with sService and sFile, each
  * passed through formatString with 0 and 4. The parameters carry the user and operator id, the
  * file code, an all-zero restart batch reference and an EOF flag of "N". The status text is
  * cleared in the finally block even when the request throws, and any exception propagates out of
  * run.
  */
 private SBData getMFData()
 {
		showStatus("Loading data...");
		sMsgID = "N SELFSERV GET RESEND "+SBUtils.formatString(sService,0,4)+SBUtils.formatString(sFile,0,4);


		SBParams sbParams = new SBParams();

		SBData data = null;
		try
		{
			
			sbParams.setMessageId(sMsgID);
			sbParams.addParam("ADMIN-USER",SBUtils.formatString(SBUser.getUser(),0,5));
			sbParams.addParam("ADMIN-OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
			sbParams.addParam("USER",SBUtils.formatString(SBUser.getUser(),0,5));
			sbParams.addParam("OPTION-C",SBUtils.formatString(sFile,0,5));
			sbParams.addParam("RESTART-BATCH-REF","0000000000");
			sbParams.addParam("EOF",SBUtils.formatString("N",0,1));

			data = Session.getSBOrbClient(sbParams).getData(sbParams);
		}
		finally{
			showStatus("");
		}
		return data;

  }

	/**
	 * Called on the event thread through invokeLater. Rows are added with autoAppend true. If a
	 * DataSetException occurs, the error is shown and Submit stays disabled, because
	 * setSubmitEnabled is never reached.
	 */
	private synchronized void displayData(SBData data) 
	{
		try
		{
			setSBData(data,true);
			setDataAvailable(true);
			setSubmitEnabled(true);
		}catch(DataSetException dse)
		{
			SBException.showError(dse); 
		}
	}

  /**
   * Runs on the thread started by the constructor. The request is made before the wait, so loading
   * overlaps with building the dialog.
   */
  public void run()
  {
 
  	final SBData data = getMFData();
    
	// On an error reply the thread skips the wait and only reports the error on the event thread.
	// The grid stays empty and Submit stays disabled.
	if (!data.hasError())
	{
		// wait until the dialog has been built before filling the grid
		lock.doWait();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				displayData(data);
			}
		});
	}
	else
	  SwingUtilities.invokeLater(new Runnable() {
		  public void run() {
			  SBException.showError(data.getError());
		  }
	  });
 }
  /**
   * Disposes without setting result or dataAvailable, so they keep whatever values they already
   * had.
   */
  void windowClosing(WindowEvent e)
 {
 	dispose();
 }

}
