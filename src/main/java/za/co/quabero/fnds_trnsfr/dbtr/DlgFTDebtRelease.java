/*
 * Shows a debtor's release details and lets the user release the debtor with OK. A caller builds
 * the dialog, then calls firstCall, which stores the debtor code and runs doInfo. doInfo asks the
 * back-end service for release information, fills the read-only fields and, unless an error was
 * reported, centres and shows the dialog. OK sends the release request and keeps the returned
 * status in credstat, which firstCall then returns. The debtor code, status, owner frame and other
 * values are static, so every instance shares them. Escape, Enter and F1 work the same as the
 * Cancel, OK and Help buttons.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBCheckboxGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Debtor Release Screen.
 */
public class DlgFTDebtRelease
              extends JDialog
              implements SBConstants, KeyListener
{

  /** Indication of data available. */
  private boolean dataAvailable = false;
  /** The exit result. */
  private int result = 0;
  /** Flag indicating whether to close using ENTER. */
  private boolean enterOK = true;
  /** Flag indicating whether to close using ESCAPE. */
  private boolean escapeCancel = true;
  /** Flag indicating whether to show help using F1. */
  private boolean f1Help = true;

  private static boolean isReleaseErr = false;

  /**
   * Static, so one value is shared by every instance. The constructor clears most of these, but
   * debCode keeps its value until setCredCode and credstat keeps its value until firstCall or a
   * button action.
   */
  private static String statusCode = "";
  private static String debCode    = "";
  private static String override   = "";
  private static String passDate   = "";
  private static String changeDate = "";
  private static String updateDate = "";
  private static String doMsgRtn   = "";
  private static String dateMsg1   = "";
  private static String dateMsg2   = "";
  private static String whichCycle = "";
  /**
   * Status text returned by the release request. firstCall clears it, the OK branch fills it from
   * the first reply field, and Cancel clears it.
   */
  private static String credstat = "";
	/**
	 * Owner frame saved by the constructor and used as the parent of every message box this dialog
	 * opens.
	 */
	private static Frame passFrame = null;

  /** The status indicating that no data is available. */
  final static int NO_DATA = 1;
  /** The status indicating error has occurred. */
  final static int STATUS_ERROR = -1;
  /** The status indicating success. */
  final static int SUCCESSFUL = 0;

  /** Action command: CANCEL. */
  static final String CANCEL_COMMAND = "Cancel";
  /** Action command: OK. */
  static final String OK_COMMAND = "OK";
  /** Action command: HELP. */
  static final String HELP_COMMAND = "Help";
  SBBevelPanel pnlMain = new SBBevelPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBXYLayout xYLayout2 = new SBXYLayout();
  StatusBar statusBar1 = new StatusBar();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  SBLabel lblVerify = new SBLabel();
  SBGroupBox grbSelect = new SBGroupBox();
  SBCheckboxGroup chgSelect = new SBCheckboxGroup();
  SBLabel sBLabelControl1 = new SBLabel();
  SBLabel sBLabelControl2 = new SBLabel();
  SBLabel sBLabelControl3 = new SBLabel();
  SBLabel sBLabelControl4 = new SBLabel();
  SBLabel sBLabelControl5 = new SBLabel();
  SBLabel sBLabelControl6 = new SBLabel();
  SBLabel sBLabelControl7 = new SBLabel();
  /**
   * doInfo and the OK branch each replace this with a new SBParams before building their message,
   * so each request starts on a fresh object.
   */
  SBParams sbp = new SBParams();
  /**
   * Filled only by doInfo, except that txfRefrenceNo gets the stored debtor code rather than a
   * reply field. The positions set in jbInit decide which label each field sits beside.
   */
  SBFieldControl txfReleaseCur = new SBFieldControl();
  SBFieldControl txfReleaseReqd = new SBFieldControl();
  SBFieldControl txfRefrenceNo = new SBFieldControl();
  SBFieldControl txfBatchDesc = new SBFieldControl();
  SBFieldControl txfBatchStatus = new SBFieldControl();
  SBFieldControl txfActionDate = new SBFieldControl();
  SBFieldControl txfBatchValue = new SBFieldControl();

  /**
  * Constructor method.
  * @param pFrame the calling Frame
  * @param pTitle the dialog title
  * @param pModal <i>true</i> for a modal dialog, <i>false</i> for a modeless dialog
  */

  public DlgFTDebtRelease(Frame pFrame, String pTitle, boolean pModal) {
    super(pFrame, pTitle, pModal);
    try {
    	// Resets the shared static state left by any earlier dialog before this one is built.
    	isReleaseErr = false;
      statusCode = "";
      override   = "";
      passDate   = "";
      changeDate = "";
      updateDate = "";
      doMsgRtn   = "";
      dateMsg1   = "";
      dateMsg2   = "";
      whichCycle = "";
     passFrame  = pFrame;
      jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);
      // Must follow jbInit and the content-pane add, because the recursive walk only reaches
      // components already in the tree. A component added later gets no key listener.
      listenForKeys(this);
      pack();
      dlgButtonBar.requestFocus(OK_COMMAND);
    }
    catch (Exception ex) {
      // A failure while building is only printed and the constructor still returns, so the caller
      // may get a partly built dialog.
      ex.printStackTrace();
    }
  }

  /**
  * Build the dialog.
  */
  public void jbInit() throws Exception {
    this.setResizable(false);
    // doInfo later reads pnlMain's size to centre the dialog on screen.
    pnlMain.setSize(new Dimension(516, 300));
    pnlMain.setLayout(borderLayout1);
    pnlHolder.setLayout(xYLayout1);
    grbSelect.setLayout(xYLayout2);
    pnlDialog.setLayout(borderLayout2);

    // The labels are the same strings that processActionEvent compares against, so each button
    // press maps to one of its branches.
    dlgButtonBar.setLabels(new String[] {
              OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
    dlgButtonBar.addActionListener(new DlgFTDebtRelease_dlgButtonBar_actionAdapter(this));
    lblVerify.setAlignmentX(1.0F);
    lblVerify.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblVerify.setText("Release");
    sBLabelControl1.setText("Release status");
    sBLabelControl2.setText("of");
    sBLabelControl3.setText("Debtor Code");
    sBLabelControl4.setText("Debtor Description");
    sBLabelControl5.setText("Branch No");
    sBLabelControl6.setText("Account No");
    sBLabelControl7.setText("Item Limit");

    txfReleaseCur.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfReleaseCur.setEditable(false);
    txfReleaseCur.setBackground(Color.lightGray);
    txfReleaseReqd.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfReleaseReqd.setEditable(false);
    txfReleaseReqd.setBackground(Color.lightGray);
    txfRefrenceNo.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfRefrenceNo.setEditable(false);
    txfRefrenceNo.setBackground(Color.lightGray);
    txfBatchDesc.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfBatchDesc.setEditable(false);
    txfBatchDesc.setBackground(Color.lightGray);
    txfBatchStatus.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfBatchStatus.setEditable(false);
    txfBatchStatus.setBackground(Color.lightGray);
    txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfActionDate.setEditable(false);
    txfActionDate.setBackground(Color.lightGray);
    txfBatchValue.setAlignment(4);
    txfBatchValue.setBackground(Color.lightGray);
    txfBatchValue.setEnabled(false);
    txfBatchValue.setFont(new Font("Helvetica", Font.PLAIN, 12));

    // Labels and fields are paired by y coordinate at 1, 28, 55, 84, 113 and 141, with fields
    // starting at x 155. The first row therefore reads "Release status", txfReleaseCur, "of",
    // txfReleaseReqd.
    grbSelect.add(sBLabelControl1, new XYConstraints(55, 1, -1, -1));
    grbSelect.add(sBLabelControl2, new XYConstraints(194, 1, 19, -1));
    grbSelect.add(sBLabelControl3, new XYConstraints(67, 28, -1, -1));
    grbSelect.add(sBLabelControl4, new XYConstraints(32, 55, -1, -1));
    grbSelect.add(sBLabelControl5, new XYConstraints(80, 84, -1, -1));
    grbSelect.add(sBLabelControl6, new XYConstraints(76, 113, -1, -1));
    grbSelect.add(sBLabelControl7, new XYConstraints(84, 141, -1, -1));
    grbSelect.add(txfReleaseCur, new XYConstraints(155, 1, 33, -1));
    grbSelect.add(txfReleaseReqd, new XYConstraints(215, 1, 33, -1));
    grbSelect.add(txfRefrenceNo, new XYConstraints(155, 28, 100, -1));
    grbSelect.add(txfBatchDesc, new XYConstraints(155, 55, 208, -1));
    grbSelect.add(txfBatchStatus, new XYConstraints(155, 84, 60, -1));
    grbSelect.add(txfActionDate, new XYConstraints(155, 113, 110, -1));
    grbSelect.add(txfBatchValue, new XYConstraints(155, 141, 110, -1));

    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(lblVerify, new XYConstraints(115, 10, 155, -1));
    pnlHolder.add(grbSelect, new XYConstraints(3, 34, 390, 200));
    // The status bar sits under pnlDialog, so the button bar appears above it.
    pnlMain.add(statusBar1, BorderLayout.SOUTH);
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);

    dlgButtonBar.setBackground(Color.white);
    grbSelect.setBackground(Color.white);
    pnlMain.setBackground(Color.white);
    pnlDialog.setBackground(Color.white);
    pnlHolder.setBackground(Color.white);
  }

  /**
   * doInfo calls setVisible(true), which for a modal dialog blocks until the dialog is disposed.
   * The value returned is then what the OK branch read from the release reply. It is empty after
   * Cancel, and empty when doInfo reported an error and never showed the dialog.
   */
  public String firstCall(String credCode){
  	credstat = "";
  	setCredCode(credCode);
  	whichCycle = "first";

  	doInfo();
  	return credstat;
  }

/**
	* Fetch the release information and show the dialog unless an error was reported.
	*/
	public void doInfo() {
		SBData data;
		String msgLabel;
    boolean showScr = false;
    sbp = new SBParams();

		try {
		  sbp.setMessageId("N DEBTOR RELEASE INFORMATION");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("DEB-CODE", SBUtils.formatString(debCode, 0, 16));

      data = BebSession.getSBOrbClient(sbp).getData(sbp);
      // Set only after a reply arrives, so if getData throws, showScr stays false and the finally
      // block does not open the dialog.
      showScr = true;

			if(data.hasError()){
        MessageBox.error(passFrame, data.getError());
      	showScr = false;
			}
			else {
				try{
					// Reply fields are read strictly in this order: required status, current
					// status, the field shown beside "Branch No", then those beside "Account No"
					// and "Item Limit", the description, a message text and a Y flag. Reading them
					// in another order would shift every value into the wrong field.
					String tmpStr = data.nextField();
          txfReleaseReqd.setText(tmpStr);
				 	tmpStr = data.nextField();
          txfReleaseCur.setText(tmpStr);
				 	tmpStr = debCode;
          txfRefrenceNo.setText(tmpStr);
				 	tmpStr = data.nextField();
          txfBatchStatus.setText(tmpStr);
				 	tmpStr = data.nextField();
          txfActionDate.setText(tmpStr.trim());
				 	tmpStr = data.nextField();
          txfBatchValue.setText(tmpStr);
				 	tmpStr = data.nextField();
          txfBatchDesc.setText(tmpStr);

				  msgLabel = data.nextField();
			    tmpStr = data.nextField();
					// A flag of "Y" means the service refused the request. Its message text is
					// shown as an error and the dialog is not opened. Any other value, including
					// an empty one, lets it open.
					if(tmpStr.equals("Y")){
						MessageBox.error(passFrame, msgLabel);
			      showScr = false;
					}
				}catch(Exception e){
			 		// Any exception while reading or filling fields is reported, but showScr stays
			 		// true, so the dialog still opens with the fields that were set before the
			 		// failure.
			 		SBException.showError(e);
				}// End If
			} // End If

		}
		finally{
			 // Runs even when the request throws, so the status message is always cleared; the
			 // dialog is then shown only when the request returned and no error was reported.
			 Session.showStatusMsg(" ");
			 if(showScr) {
  		   Dimension scrnSize = Toolkit.getDefaultToolkit().getScreenSize();
  		   Dimension dlgSize = pnlMain.getSize();
		     dlgButtonBar.requestFocus(OK_COMMAND);
  		   // Centres on the screen. For example, a 1280×1024 screen and a 516×300 panel give a
  		   // location of (382, 362).
  		   setLocation( (scrnSize.width - dlgSize.width) / 2, (scrnSize.height - dlgSize.height) / 2);
	       setVisible(true);
    		 dlgButtonBar.requestFocus(OK_COMMAND);
			 }
		}
	} // End doInfo()

  /**
   * True once OK or Cancel has closed the dialog. Help leaves it unchanged.
   */
  public boolean isDataAvailable() {
    return dataAvailable;
  }
  /**
  * Get the exit result.
  * @return the exit result code
  */
  public int getResult() {
    // 0 until a button acts, then 1 for OK, 4 for Cancel and 6 for Help.
    return result;
  }
  public String getRetCode() {
    return debCode;
  }
  public void setStatCode( String stat ) {
    statusCode = stat;
  }
  /***************************************************************************
	* get debCode
	* @return the debtor code
	****************************************************************************/
  public String getDebCode(){
		return debCode;
	}
	/***************************************************************************
	* Set the Debtor Code
	* @param debCode string.
	*
	****************************************************************************/
	public void setCredCode( String debCode ){
		// Writes the shared static field, so the code applies to every instance. The class prefix
		// is needed because the parameter hides the field.
		DlgFTDebtRelease.debCode = debCode;
	}

  /**
  * Set the data availability indicator.
  * @param pAvailable <i>true</i> for data available, <i>false</i> for no data available
  */
  protected void setDataAvailable(boolean pAvailable) {
    dataAvailable = pAvailable;
  }
  /**
  * Process action events.
  * @param pE the event
  */
  protected void processActionEvent(ActionEvent pE) {
    // Sends the release request for the stored debtor code. On success it keeps the first reply
    // field as credstat and shows the second as an information message. On an error reply it shows
    // the error, and credstat keeps its earlier value.
    if (pE.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
    	sbp = new SBParams();
    	try{
		  	sbp.setMessageId("N RELEASE DEBTOR CODE");
      	sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),  0, 5));
      	sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      	sbp.addParam("DEB-CODE", SBUtils.formatString(debCode, 0, 16));

      	SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
	    	if(data.hasError()) {
          MessageBox.error(passFrame, data.getError());
      	}
      	else {
					credstat = data.nextField();
					String okStr = data.nextField();
      		MessageBox.information(passFrame, okStr);
      	} // End If
      }
      finally{
      	// If getData throws, the exception leaves this method once the status message is cleared.
      	// The dialog then stays open and result does not change.
      	Session.showStatusMsg(" ");
      }
      // Runs after both a successful and an error reply, so OK always reports result 1 and closes
      // the dialog.
      dataAvailable = true;
      result = 1;
      dispose();
    }
    else if (pE.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
      credstat = "";
      // Cancel also marks data as available. Callers tell the two buttons apart through getResult.
      dataAvailable = true;
      result = 4;
      dispose();
    }
    else if (pE.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
    	// Help leaves the dialog open, and only result changes.
    	SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "ben_all_release.html");
    	result = 6;
    }
  }
  /**
  * Force key listeners onto all components.
  * @param pComp the component to test
  */
  protected void listenForKeys(Component pComp) {
    // Removing the listener first keeps a repeated call from registering this dialog twice on the
    // same component.
    pComp.removeKeyListener(this);
    pComp.addKeyListener(this);
    if (pComp instanceof Container) {
      Container cont = (Container) pComp;
      int count = cont.getComponentCount();
      for (int ii = 0; ii < count; ++ii)
        listenForKeys(cont.getComponent(ii));
    }
  }
  /**
  * Process key pressed events.
  * @param pE the event
  */
  public void keyPressed(KeyEvent pE) {
    // Escape with no Shift, Ctrl or Alt cancels, and F1 with no modifiers opens help. Enter is
    // refused only when Ctrl or Alt is held.
    if (pE.getKeyCode() == pE.VK_ESCAPE && escapeCancel &&
      (pE.getModifiers() & (pE.SHIFT_MASK | pE.CTRL_MASK | pE.ALT_MASK)) == 0)
      processActionEvent(new ActionEvent(pE.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    else if (pE.getKeyCode() == pE.VK_ENTER && enterOK &&
      (pE.getModifiers() & (pE.CTRL_MASK | pE.ALT_MASK)) == 0) {
      // Shift must be held exactly when the source is an AWT TextArea. Plain Enter in an ordinary
      // field presses OK, a TextArea needs Shift+Enter, and Shift+Enter elsewhere does nothing.
      if (((pE.getModifiers() & pE.SHIFT_MASK) != 0) == (pE.getSource() instanceof TextArea))
        processActionEvent(new ActionEvent(pE.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
    }
    else if (pE.getKeyCode() == pE.VK_F1 && f1Help &&
            (pE.getModifiers() & (pE.SHIFT_MASK | pE.CTRL_MASK | pE.ALT_MASK)) == 0)
      processActionEvent(new ActionEvent(pE.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
  }
  /**
  * Process key typed events.
  * @param pE the event
  */
  public void keyTyped(KeyEvent pE) {}
  /**
  * Process key released events.
  * @param pE the event
  */
  public void keyReleased(KeyEvent pE) {}
}
