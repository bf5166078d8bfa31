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
import java.awt.event.InputEvent;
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
import za.co.quabero.exceptions.MainframeConnectionException;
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

/**
 * Modal dialog that lets the user pick a user code and a From/To date range for a resend.
 * getResult() gives 1 after a valid Submit, 4 after Cancel and BN_SEARCH after a search;
 * getParm2..getParm4 then hold the chosen values.
 */
public class DlgResend4 extends JDialog implements SBConstants, KeyListener, Runnable {

	private boolean enterSUBMIT = true;
	private boolean escapeCancel = false;
	private boolean f1Help = true;
	private boolean dataAvailable = false;
	boolean hasError = false;
	private int result = 0;
	private boolean opened = false;
	private Frame parentFrame = null;

	private String sFacility;
	private String sService;
	private String sServiceName;
	private String sFile;
	private String sFileName;
	private String sUserCode;
	private String sFromDate;
	private String sToDate;

	private String sMsgID;
	private WaitObject lock = new WaitObject();

	static final String CANCEL_COMMAND = "Cancel";
	static final String SUBMIT_COMMAND = "SUBMIT";
	static final String HELP_COMMAND = "Help";

	/**
	 * Find button event id
	 */
	public static final int BN_FIND = 1025;

	/**
	 * Search button event id
	 */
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
	Column colUserCode = new Column();

	SBLabel lblServiceName = new SBLabel();
	TextField txfServiceName = new TextField();
	SBLabel lblFileName = new SBLabel();
	TextField txfFileName = new TextField();
	SBLabel lblSelectMsg = new SBLabel();
	SBLabel lblDatesMsg = new SBLabel();
	SBLabel lblFromDate = new SBLabel();
	SBLabel lblToDate = new SBLabel();
	VerifyTextField txfFromDate = new VerifyTextField();
	VerifyTextField txfToDate = new VerifyTextField();

	String systemsDate;
	String systemsTime;

	// Constructor
	//
	public DlgResend4(JFrame parentFrame, String Title, boolean modal, String Service, String ServiceName, String File, String FileName, String Facility) {
		super(parentFrame, Title, modal);
		this.parentFrame = parentFrame;
		sFacility = Facility;
		sService = Service;
		sFileName = FileName; // use filename to describe screen
		sServiceName = ServiceName;
		sFile = File;

		// The loader runs on its own thread, so the mainframe call does not hold up the event
		// thread. Its doWait on lock is matched by the doNotify below once the controls exist.
		new Thread(this).start(); // load the user codes

		try {
			jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);
			this.listenForKeys(this); // key handling: ENTER (CTRL + ENTER in text areas) for SUBMIT, F1 for help
			pack();
			// Releases run() to fill the grid; it must come after jbInit, because displayData
			// writes into tdsCodeRows and the button bar.
			lock.doNotify();
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	// GUI setup
	//
	private void jbInit() throws Exception {

		// getCurrentDate returns true when the lookup failed and systemsDate is still null; the
		// date fields are then left blank and Submit stays disabled.
		hasError = getCurrentDate(); // gets current date & time from the mainframe for the date checks

		if (hasError) {
			hasError = true;
			MessageBox.error(this, "Mainframe error - cannot get current date for comparison");
		}

		// Default range runs from 30 days before the system date to the day before it, e.g. system
		// date 20240315 gives From 20240214 and To 20240314.
		String sDate = hasError ? "" : SBUtils.calcNewDate(systemsDate, -30);
		String sNewDate = hasError ? "" : SBUtils.calcNewDate(systemsDate, -1);

		setResizable(false);

		pnlMain.setSize(new Dimension(516, 450));
		pnlMain.addComponentListener(new DlgResend4_pnlMain_componentAdapter(this));
		SBXYLayoutPnlHolder.setWidth(480);
		SBXYLayoutPnlHolder.setHeight(320);
		grcCodeTable.setDataSet(tdsCodeRows);
		grcCodeTable.setEditInPlace(false);
		grcCodeTable.setPreferredSize(new Dimension(405, 250));
		grcCodeTable.setSelectRow(true);
		grcCodeTable.setAutoEdit(false);
		grcCodeTable.setAutoAppend(false);
		grcCodeTable.setAutoInsert(false);
		grcCodeTable.setRowHeaderVisible(false);
		grcCodeTable.setColumnCaptions(new String[] { "User Code" });

		colUserCode.setColumnName("User Code");
		colUserCode.setDataType(Variant.STRING);
		colUserCode.setWidth(8);

		lblServiceName.setText("Service");
		lblFileName.setText("File");
		lblSelectMsg.setText("Select a User Code");

		// The file code chooses the label text only; validation is the same for both kinds.
		if (sFile.equalsIgnoreCase("RCRS")) {
			lblDatesMsg.setText("Response extract dates (CCYYMMDD)");
		} // end if
		else {
			lblDatesMsg.setText("Unpaid extract dates (CCYYMMDD)");
		} // end else

		// service name + file name are read only
		//
		txfServiceName.setFont(new Font("Helvetica", 0, 12));
		txfServiceName.setBackground(Color.lightGray);
		txfServiceName.setEditable(false);
		txfFileName.setFont(new Font("Helvetica", 0, 12));
		txfFileName.setBackground(Color.lightGray);
		txfFileName.setEditable(false);
		txfServiceName.setText(this.sServiceName);
		txfFileName.setText(this.sFileName);
		lblFromDate.setText("From");
		lblToDate.setText("To  ");
		txfFromDate.setText(sDate);
		txfToDate.setText(sNewDate);

		// Set the alignment of the button bar to center and set its properties
		//
		dlgButtonBar.setAlignmentX(dlgButtonBar.CENTER_ALIGNMENT);
		dlgButtonBar.setLabels(new String[] { "Submit", "Cancel" });
		dlgButtonBar.addActionListener(new DlgResend4_dlgButtonBar_actionAdapter(this));

		// disable SUBMIT btn by default
		//
		setSubmitEnabled(false);

		pnlHolder.setLayout(SBXYLayoutPnlHolder);
		pnlDialog.setLayout(bloPnlDialog);
		pnlMain.setLayout(bloPnlMain);
		pnlMain.add(pnlDialog, BorderLayout.CENTER);
		pnlDialog.add(pnlHolder, BorderLayout.CENTER);

		// GRC Labels
		pnlHolder.add(lblServiceName, new SBXYConstraintsG(26, 15, -1, -1));
		pnlHolder.add(lblFileName, new SBXYConstraintsG(26, 40, -1, -1));

		// Holder Labels
		pnlHolder.add(lblSelectMsg, new SBXYConstraintsG(26, 70, -1, -1));

		// Service n File
		pnlHolder.add(txfServiceName, new SBXYConstraintsG(180, 15, 200, 20));
		pnlHolder.add(txfFileName, new SBXYConstraintsG(180, 40, 200, 20));

		pnlHolder.add(grcCodeTable, new SBXYConstraintsG(180, 70, 88, 170));
		pnlHolder.add(lblDatesMsg, new SBXYConstraintsG(26, 250, -1, -1));
		pnlHolder.add(lblFromDate, new SBXYConstraintsG(26, 270, -1, -1));
		pnlHolder.add(txfFromDate, new SBXYConstraintsG(180, 270, 70, 20));
		pnlHolder.add(lblToDate, new SBXYConstraintsG(26, 290, -1, -1));
		pnlHolder.add(txfToDate, new SBXYConstraintsG(180, 290, 70, 20));

		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		pnlMain.add(stbStatus, BorderLayout.SOUTH);

		// The dataset holds one string column, "User Code", which getParm2 reads by name.
		tdsCodeRows.setColumns(new Column[] { colUserCode });

		stbStatus.setForeground(new Color(0, 0, 127));

		addWindowListener(new DlgResend4_windowAdapter(this));

	}

	// ======================================================================================================================================//
	public boolean isDataAvailable() {
		return dataAvailable;
	}

	/*
	 * ========================================================================================================================
	 * ===========
	 */
	protected synchronized void setDataAvailable(boolean dataAvailable) {
		this.dataAvailable = dataAvailable;
	}

	// ===========================================================================================================================
	/*
	 * these 9 methods return the values entered in the DlgResend4
	 */
	public String getParm1() {

		// Parameters 1 and 5 to 9 are not used by this screen and always return a single space.
		String sCode = " ";

		return sCode;
	}

	public String getParm2() { // user code
		return getDataColumn("User Code");

	}

	public String getParm3() { // fromDate

		return txfFromDate.getText();
	}

	public String getParm4() { // toDate

		return txfToDate.getText();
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

	// =============================================================================================================================

	public String getDataColumn(String ColumnName) {

		Variant v = new Variant();
		try {

			int index = tdsCodeRows.indexOfColumn(ColumnName);

			if (index == -1)
				System.err.println("Column " + ColumnName + " not found");
			else {
				tdsCodeRows.getVariant(index, tdsCodeRows.getRow(), v);
				setDataAvailable(true);
			} // end else
		} // end try
		catch (DataSetException se) {
			SBException.showError(se);
			setDataAvailable(false);
		} // end catch

		return v.toString();

	} // end getDataColumn

	// SUBMIT btn method ========================================================================================================================

	void btnSUBMIT_actionPerformed(ActionEvent e) {
		// The From date is validated and stored first, because validateToDate compares against
		// sFromDate.
		hasError = validateFromDate(txfFromDate.getText());

		if (!hasError) {
			sFromDate = txfFromDate.getText(); // Date validated for accuracy and 30 days bracket
			hasError = validateToDate(txfToDate.getText());

			if (!hasError) {
				sToDate = txfToDate.getText(); // Date validated for accuracy and 30 days bracket
				// Result 1 means submitted; only a fully valid pair of dates reaches here.
				result = 1;
				setDataAvailable(true);
				dispose();

			} // end if

		} // end if

	} // end BtnSUBMIT_ActionPerformed
		// -------------------------------------------------------------------------------------------------------------------------//

	//
	// Cancel BTN Method
	//

	void btnCancel_actionPerformed(ActionEvent e) {
		// Result 4 means cancelled.
		result = 4;
		setDataAvailable(false);
		dispose();
	} // end BtnCancel_ActionPerformed

	// -------------------------------------------------------------------------------------------------------------------------
	//
	// Help BTN Method
	//

	void btnHelp_actionPerformed(ActionEvent e) {

		SBHelp.openHelpURL("self_service_help" + Session.getHostFileSeparator() + "self_resend4.html");

	} // end BtnHelp_ActionPerformed

	// -------------------------------------------------------------------------------------------------------------------------
	//
	// SEARCH BTN Method
	//

	void btnSearch_actionPerformed(ActionEvent e) {

		new SBSearchGrid(parentFrame, grcCodeTable).setVisible(true);

		result = BN_SEARCH;

	} // END Search Btn

	public int getResult() {
		return result;

	}

	// Date methods
	//

	boolean getCurrentDate() {

		boolean Error = false;

		try {

			SBParams sbMainParms = new SBParams();

			sbMainParms.setMessageId("N GET DATE TIME");
			sbMainParms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbMainParms.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

			SBData sbData = Session.getSBOrbClient(sbMainParms).getData(sbMainParms);

			if (!sbData.hasError()) {
				systemsDate = sbData.nextField();
				systemsTime = sbData.nextField();
			}
			else if (sbData.hasError())
				MessageBox.error(this, sbData.getError());
			else
				MessageBox.error(this, "No Data Available");
		} catch (Exception e) {
			SBException.showError(e);
		}
		Error = (systemsDate == null);
		return Error;
	}

	boolean checkCurrentFuture(String selectedDate) {
		// Checks if date field input is greater than the current system date
		// dates must be in CCYYMMDD FORMAT i.e
		// selected date is future date no (+ve).
		// Dates must be converted to LONG first for 64 bit evaluation

		if (Long.valueOf(selectedDate).longValue() > Long.valueOf(systemsDate).longValue()) // check System date with
																							// future date verifier
		{
			hasError = true;
		}
		return hasError;
	}

	// the check is against 30 days prior

	boolean checkGreater1Mth(String selectedDate) {
		boolean hasError = false;

		try {
			// The check is delegated to SBUtils with a 30-day window counted from the mainframe
			// date; a connection failure is shown and counts as no error.
			hasError = SBUtils.checkDateWithinSystemDays(systemsDate, selectedDate, 30);
		} catch (MainframeConnectionException e) {
			SBException.showError(e);
		}

		return hasError;
	}

	// Validate date Method
	// ---- check in following order: format, not in the future, not more than 30 days in the past

	public boolean validateFromDate(String newDate)
	{
		hasError = false;
		boolean Error = false;

		Error = !SBUtils.checkDateCCYYMMDD(newDate);

		if (Error) // check date format
		{
			MessageBox.error(this, "Selected From date format must be CCYYMMDD");
			txfFromDate.requestFocus();
			hasError = true;
		}

		else {

			hasError = checkCurrentFuture(newDate); // check date is not in the future

			if (hasError) {
				MessageBox.error(this, "Selected From date cannot be future dated");
				txfFromDate.requestFocus();

			}
			else if (Long.valueOf(newDate).longValue() < 20000000L) {
				MessageBox.error(this, "Selected From date cannot be more than 30 days in the past");
				txfFromDate.requestFocus();
				hasError = true;
			}
			else {
				hasError = checkGreater1Mth(newDate); // check current date against user input

				if (hasError) {
					MessageBox.error(this, "Selected From date cannot be more than 30 days in the past");
					txfFromDate.requestFocus();

				}
			}
		} // end if
		return hasError; // method is false unless otherwise set
	} // end of from date

	//
	// ---- check in following order: format, not in the future, not more than 30 days in the past,
	// ---- not before the From date

	public boolean validateToDate(String newDate)
	{
		hasError = false;
		boolean Error = false;

		Error = !SBUtils.checkDateCCYYMMDD(newDate);

		if (Error) // check date format
		{
			MessageBox.error(this, "Selected To date format must be CCYYMMDD");
			txfToDate.requestFocus();
			hasError = true;
		}

		else {

			hasError = checkCurrentFuture(newDate); // check date is not in the future

			if (hasError) {

				MessageBox.error(this, "Selected To date cannot be future dated");
				txfToDate.requestFocus();

			}
			else if (Long.valueOf(newDate).longValue() < 20000000L) {
				MessageBox.error(this, "Selected To date cannot be more than 30 days in the past");
				txfToDate.requestFocus();
				hasError = true;
			}
			else {
				hasError = checkGreater1Mth(newDate); // check current date against user input

				if (hasError) {

					MessageBox.error(this, "Selected To date cannot be more than 30 days in the past");
					txfToDate.requestFocus();

				}
				else {

					// Runs only after every other To check passes, so sFromDate holds the
					// validated From date.
					hasError = !SBUtils.checkDateNotInPast(newDate, this.sFromDate);

					if (hasError) {

						MessageBox.error(this, "To date cannot be before From date");
						txfToDate.requestFocus();
					}

				}

			}
		} // end if

		return hasError; // method is false unless otherwise set
	} // end of to date

	// END of Date methods =======================================================================================================================//

	void processActionEvent(ActionEvent evt) {

		if (evt.getActionCommand().equalsIgnoreCase("submit")) // SUBMIT btn action
		{
			btnSUBMIT_actionPerformed(evt);
		} // End submit ActionCommand
		else if (evt.getActionCommand().equalsIgnoreCase("cancel")) // Cancel btn action
		{
			btnCancel_actionPerformed(evt);
		}
		else if (evt.getActionCommand().equalsIgnoreCase("help")) // Help btn Action
		{
			btnHelp_actionPerformed(evt);
		}

		else if (evt.getActionCommand().equalsIgnoreCase("search")) // Search btn Action
		{
			btnSearch_actionPerformed(evt);
		}

	} // end of processActionEvent

	// END of ActionCommands =======================================================================================================================//
	//
	//

	protected synchronized void setSBData(SBData sbData, boolean append) throws DataSetException {
		tdsCodeRows.setSBData(sbData, append);
	} // end method

	// ************************************* KEYLISTENER INTERFACE *************************************
	// the component that has the focus must have the KeyListener, so every component gets it
	protected void listenForKeys(Component c) {

		c.removeKeyListener(this);
		c.addKeyListener(this);

		if (c instanceof Container) {
			Container container = (Container) c;
			int componentCount = container.getComponentCount();
			for (int ii = 0; ii < componentCount; ii++) {
				Component component = container.getComponent(ii);
				listenForKeys(component);
			} // end for
		} // end if
	} // end listenForKeys

	public void keyPressed(KeyEvent evt) {

		// escapeCancel is false and is never set, so Escape does nothing in this dialog.
		if ((evt.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel) {
			
			if ((evt.getModifiers() & (InputEvent.SHIFT_MASK |
										InputEvent.CTRL_MASK |
										InputEvent.ALT_MASK)) == 0) {
				
				processActionEvent( new ActionEvent(evt.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
			} // end if
		} // end if
		else if ((evt.getKeyCode() == KeyEvent.VK_ENTER) && enterSUBMIT) {
			
			if ((evt.getModifiers() & (InputEvent.SHIFT_MASK |
										InputEvent.ALT_MASK)) == 0) {
				
				// ENTER submits without CTRL from normal fields and only with CTRL from a
				// TextArea, so a plain ENTER there still inserts a new line.
				if (((((evt.getModifiers() & InputEvent.CTRL_MASK) != 0) == (evt.getSource() instanceof TextArea))))
					processActionEvent(new ActionEvent(evt.getSource(), ActionEvent.ACTION_PERFORMED, SUBMIT_COMMAND));
			} // if
		} // end else if
		else if ((evt.getKeyCode() == KeyEvent.VK_F1) && f1Help) {
			
			if ((evt.getModifiers() & (InputEvent.SHIFT_MASK |
										InputEvent.CTRL_MASK |
										InputEvent.ALT_MASK)) == 0) {
				
				processActionEvent(new ActionEvent(evt.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
			} // if
		} // end else if
	} // end keyPressed

	public void keyTyped(KeyEvent evt) {
	} // end keyTyped

	public void keyReleased(KeyEvent evt) {
	} // end keyReleased

	// ************************************* END OF KEYLISTENER INTERFACE
	// *************************************

	void pnlMain_componentShown(ComponentEvent e) {

	}

	// enables / disables the SUBMIT btn and ENTER for SUBMIT
	//
	public void setSubmitEnabled(boolean b) {

		// Also drives enterSUBMIT, so the ENTER key follows the button's enabled state.
		dlgButtonBar.setButtonEnabled("submit", b);

		enterSUBMIT = b;
	}
	// end setSubmitEnabled

	// Data loading methods

	private synchronized void showStatus(String status) {
		stbStatus.setText(status);
	}

	/**
	 * Asks the mainframe for the ACB user codes of this user and service, with fixed-width fields;
	 * the status text is cleared even if the call throws.
	 */
	private SBData getMFData() {

		showStatus("Loading data...");

		sMsgID = "N SELFSERV GET RESEND ACB CODES";

		SBParams sbParms = new SBParams();

		SBData sbData = null;

		try {

			sbParms.setMessageId(sMsgID);

			sbParms.addParam("ADMIN-USER", SBUtils.formatString(SBUser.getUser(), 0, 5));// 5
			sbParms.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));// 5
			sbParms.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));// 5
			sbParms.addParam("SERVICE-ID", SBUtils.formatString(this.sService, 0, 4));// 4
			sbParms.addParam("RESTART-ACB", "    ");
			sbParms.addParam("EOF", SBUtils.formatString("N", 0, 1));// 1

			sbData = Session.getSBOrbClient(sbParms).getData(sbParms);

		} finally {
			showStatus("");
		}

		return sbData;
	}

	private synchronized void displayData(SBData sbData) {

		try {
			setSBData(sbData, true);
			setDataAvailable(true);
			setSubmitEnabled(systemsDate != null);
		} catch (DataSetException e) {
			SBException.showError(e);
		}
	}

	public void run() {

		final SBData sbData = getMFData();

		// On success it waits until the constructor has built the controls before filling them on
		// the event thread. A null sbData would throw here.
		if (!sbData.hasError()) {
			lock.doWait();
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					displayData(sbData);
				}
			});
		}
		else {
			SBException.showError(sbData.getError());
		}
	}

	void windowClosing(WindowEvent e) {
		dispose();
	}

} // end of class
