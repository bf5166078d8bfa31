/*
 * Modal dialog that collects a From and a To date in CCYYMMDD form and, once both pass validation,
 * opens a history report. During construction it asks the mainframe for the current system date.
 * It fills the From field from that date with an offset of -30 and the To field with the date
 * itself, then lays out the fields. A Select press goes through processActionEvent into
 * validateFromDate and then validateToDate, which share the hasError field and compare against
 * systemsDate. Only when both pass is a HistoryReport or SSUserOperatorHistoryReport created and
 * the dialog disposed; invokingModule starts empty, so the user operator report is chosen unless
 * setInvokingModule has set "ROLE".
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.BevelBorder;

import za.co.melnovan.main.selfserv.role.audits.HistoryReport;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * As per input params are validated and a report is generated
 */

public class DlgHistoryReportParams extends JDialog implements KeyListener {
	
	private static final long serialVersionUID = 564181150167823814L;
	private static final String TITLE = "History : Date Range Specification ";
	private SBLabel rangeLabel = new SBLabel("History of 30 days is available");
	private static final String MESSAGE = "Please supply a date range (CCYYMMDD)";
	private OperatorDetails operatorDetails;
	private boolean dataAvailable = false;
	/**
	 * Code of the last button handled: 1 after a Select that passed validation, 4 after Cancel, 6
	 * after Help.
	 */
	private int result = 0;		
	private boolean enterSELECT = true;
	private boolean escapeCancel = true;	
	private boolean f1Help = true; 
	SBLabel lblFromDate = new SBLabel();
	SBLabel lblToDate = new SBLabel();
	SBLabel lblDateMsg1 = new SBLabel();
	SBLabel lblDateMsg2 = new SBLabel();
	SBLabel lblDateMsg3 = new SBLabel();
	SBLabel lblDateMsg4 = new SBLabel();
	private String invokingModule = "";
	private String roleId = "";
	Object roleObject;	
	VerifyTextField txfFromDate = new VerifyTextField();
	VerifyTextField txfToDate = new VerifyTextField();		
	static final String CANCEL_COMMAND = "Cancel"; 
	static final String HELP_COMMAND = "Help";
	static final String SELECT_COMMAND = "Select";
	private JFrame frame;
	/**
	 * Shared flag, overwritten by the getCurrentDate result and again by each validation step, so
	 * it reflects only the most recent check.
	 */
	boolean hasError;
	SBBevelPanel pnlMain = new SBBevelPanel();
	BorderLayout borderLayoutPnlMain = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout borderLayoutPnlDialog = new BorderLayout();
	SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
	SBStatusBar statusBar = new SBStatusBar();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	/**
	 * Filled by getCurrentDate from the first field of the mainframe reply; it stays null when
	 * that lookup fails. Every future-date and 30-day check compares against it.
	 */
	String systemsDate;
	String systemsTime;
	String sFromDate;
	String sToDate;
	String errorMess;

	/**
	 * Constructor
	 * @param frame 
	 */
	public DlgHistoryReportParams(JFrame frame) {
		// Modal, so showing the dialog blocks the caller until dispose is called.
		super(frame, true);
		this.frame = frame;
		setTitle(TITLE);
		setResizable(false);
		try {
			jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);
			// centre on screen
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			int width = SBXYLayoutPnlHolder.getWidth();
			// The 40 and 25 allow for the button bar and status bar below the holder panel. For
			// example, on a 1920x1080 screen: width 480, height 160+40+25=225, x=(1920-480)/2=720,
			// y=(1080-225)/2=427 after integer division.
			int height = SBXYLayoutPnlHolder.getHeight() + 40 + 25;
			setLocation((d.width - width) / 2, ((d.height - height) / 2));
			// Runs after jbInit so that the fields and button bar added there are reached by the
			// recursive key-listener registration.
			listenForKeys(this);	
			pack();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * initialization method
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		this.setResizable(false);

		// getCurrentDate returns true when the date lookup failed, so the mainframe error box below
		// is shown in that case.
		hasError = getCurrentDate();
		
		if(hasError) {
			hasError = true;
			MessageBox.error(this, "Mainframe error - cannot get current date for comparison");
		}
		
	    // The fixed sizes here and on the holder layout are what the constructor reads when it
	    // centres the dialog.
	    pnlMain.setSize(new Dimension(516, 300));
		pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));	
		SBXYLayoutPnlHolder.setWidth(480);
		SBXYLayoutPnlHolder.setHeight(160);
		
		lblDateMsg1.setText(" ");
		lblDateMsg2.setText(" ");
		lblDateMsg3.setText(" ");

		// A From date counts as missing when it is null, a single space or blank. It is defaulted
		// only when the system date is known, by passing systemsDate with an offset of -30 to
		// SBUtils.calcNewDate.
		if (systemsDate != null && (sFromDate == null || sFromDate.equalsIgnoreCase(" ") || sFromDate.trim().equals("")))
			sFromDate = SBUtils.calcNewDate(systemsDate,-30);
		// Both a null and a blank To date fall back to the system date, which is itself null if
		// the mainframe lookup failed.
		if (sToDate == null)
			sToDate = systemsDate;
		if (sToDate != null && sToDate.trim().equals(""))
			sToDate = systemsDate;
		// processActionEvent compares the action command with these words, ignoring case.
		dlgButtonBar.setLabels(new String[] {"Select","Cancel"});
		
		dlgButtonBar.setBackground(this.getBackground());
		lblFromDate.setText("From:");
		lblToDate.setText("To:");
		lblDateMsg1.setText("30 days history is available");
		lblDateMsg2.setText("Select date range in CCYYMMDD format");
		lblDateMsg4.setText(" ");
		txfFromDate.setForeground(new Color(0, 0, 127));
	    txfFromDate.setFont(new Font("Helvetica",Font.PLAIN, 12));
		// Eight characters is exactly one CCYYMMDD value.
		txfFromDate.setMaxLength(8);
	    // The focus adapter calls back into txfFromDate_focusGained, which puts the From hint in
	    // the status bar.
	    txfFromDate.addFocusListener(new DlgHistoryReportParams_txfFromDate_focusAdapter(this));
	    txfFromDate.setText(sFromDate);
	    txfToDate.setForeground(new Color(0, 0, 127));
	    txfToDate.setFont(new Font("Helvetica",Font.PLAIN, 12));
		txfToDate.setMaxLength(8);
	    txfToDate.addFocusListener(new DlgHistoryReportParams_txfToDate_focusAdapter(this));        
	    txfToDate.setText(sToDate);
		// Every button press on the bar reaches processActionEvent through this adapter.
		dlgButtonBar.addActionListener(new DlgHistoryReportParams_dlgButtonBar_actionAdapter(this));
		pnlHolder.setLayout(SBXYLayoutPnlHolder);
		pnlDialog.setLayout(borderLayoutPnlDialog);
		pnlMain.setLayout(borderLayoutPnlMain);
		// Layout
		pnlMain.add(pnlDialog, BorderLayout.CENTER);
		pnlDialog.add(pnlHolder, BorderLayout.CENTER);
		// Detail panel
		pnlHolder.add(lblDateMsg1, new SBXYConstraintsG(15, 10, 400, -1));
		pnlHolder.add(lblDateMsg2, new SBXYConstraintsG(15, 25, 400, -1));
		pnlHolder.add(lblFromDate, new SBXYConstraintsG(23, 82, -1, -1));
		pnlHolder.add(txfFromDate, new SBXYConstraintsG(120, 82, 68, 20));
		pnlHolder.add(lblToDate, new SBXYConstraintsG(230, 82, -1, -1));
		pnlHolder.add(txfToDate, new SBXYConstraintsG(313, 82, 68, 20));
		pnlHolder.add(lblDateMsg4, new SBXYConstraintsG(120, 140, 336, -1));
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		pnlMain.add(statusBar, BorderLayout.SOUTH);
		pnlMain.setBackground(Color.white);
		pnlDialog.setBackground(Color.white);
		pnlHolder.setBackground(Color.white);
		dlgButtonBar.setBackground(Color.white);
	}

	/**
	 * Cancel and Select are tested separately, without else, but a command can match only one of
	 * them. Help is the else branch of the Select test.
	 */
	protected void  processActionEvent(ActionEvent theEvent) {
		String fromDate = "";
		String toDate = "";
		if  (theEvent.getActionCommand().equalsIgnoreCase("cancel")) {
			setDataAvailable(false);
			result = 4;
			dispose();
		}
		if  (theEvent.getActionCommand().equalsIgnoreCase("SELECT")) {
			fromDate = txfFromDate.getText();
			// The To date is checked only after the From date passes, so at most one error box
			// appears per press. validateToDate needs a valid From date for its ordering
			// comparison.
			boolean hasMsg = validateFromDate(fromDate);
			if (!hasMsg) {
				toDate = txfToDate.getText();
				hasMsg = validateToDate(toDate,fromDate);
			}
			// The report is launched and the dialog closed only when both dates passed validation.
			if (!hasMsg){
				setDataAvailable(true);
				result = 1;
				// The role path parses both strings with yyyyMMdd. If parsing or report creation
				// throws, an error box is shown, but the dialog is still disposed with result 1.
				if (invokingModule.equalsIgnoreCase("ROLE")) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					try {
						Date from = sdf.parse(fromDate);
						Date to = sdf.parse(toDate);
						// create instance for the pop-up explore history page
						new HistoryReport(from, to, roleId, roleObject);
					} catch (Exception ex) {
						MessageBox.error(this, "Invalid date selection.");
					}
				}else
					new SSUserOperatorHistoryReport(frame, fromDate, toDate, "H", "S");
				dispose();
			}
		}
		else if  (theEvent.getActionCommand().equalsIgnoreCase("Help")) {
			result = 6;
			SBHelp.openHelpURL("self_dates_select.html");
		}
	}

	/**
	 * Cancel here disposes without changing result or dataAvailable. Ok only runs the two
	 * validations, which may show an error box; no report is opened.
	 */
	public void buttonPressed(ActionEvent theEvent) {
		String cmd = theEvent.getActionCommand();
		String fromDate = "";
		String toDate = "";
		if (cmd.equalsIgnoreCase(CANCEL_COMMAND))
			dispose();
		else if (cmd.equalsIgnoreCase("Ok")) 	{
			fromDate = txfFromDate.getText();
			boolean hasMsg = validateFromDate(fromDate);
			if (!hasMsg)
				hasMsg = validateToDate(txfToDate.getText(),fromDate);
		} 
	}

	/**
	 * The listener is removed before it is added, so calling this again on the same tree does not
	 * register it twice. Children are then visited recursively, which reaches nested panels.
	 */
	protected void listenForKeys(Component c) {
		// register on this component and all its subcomponents
		c.removeKeyListener(this);
		c.addKeyListener(this);

		if (c instanceof Container) {
			Container cc = (Container)c;
			int max = cc.getComponentCount();
			for(int i = 0; i < max; ++i)
				listenForKeys(cc.getComponent(i));
		}
	}

	public void focusLost(FocusEvent e) {
			// Upper-casing leaves digits unchanged; it affects only letters typed into the From
			// field.
			txfFromDate.setText(txfFromDate.getText().toUpperCase());
	}

	/**
	 * Returns true when a check failed and its message was shown, so true means invalid. The
	 * format and length check runs first, so the later Long.valueOf calls receive text that passed
	 * SBUtils.checkDate and has at least 8 characters.
	 */
	public boolean validateFromDate(String fromDate) {
		hasError = false;	
		hasError = !SBUtils.checkDate(fromDate) || fromDate.toString().trim().length() < 8;
		if (hasError) {
			MessageBox.error(this,"From date format must be CCYYMMDD");
			txfFromDate.requestFocus();
			return true;					
		}
		hasError = checkCurrentFuture(fromDate);
		if (hasError) {
			MessageBox.error(this,"From date cannot be future dated");
			txfFromDate.requestFocus();
			return true;
		} 
		// Any value below 20000000 is rejected with the 30-day message before the window check
		// against the system date runs.
		if (Long.valueOf(fromDate) < 20000000) {
			MessageBox.error(this,"From date cannot be more than 30 days in the past");
			txfFromDate.requestFocus();
			hasError = true;
			return true;
		}
		// A true result from the 30-day window check is treated as the date lying outside the
		// allowed history.
		hasError = checkGreater1Mth(fromDate);
		if (hasError) {
			MessageBox.error(this,"From date cannot be more than 30 days in the past");
			txfFromDate.requestFocus();
			return true;
		} 
		return false;
	}
	
	/**
	 * Uses the same order of checks as validateFromDate, then adds an ordering check. fromDate is
	 * expected to have passed validateFromDate already, since it is parsed here without checking.
	 */
	public boolean validateToDate(String toDate, String fromDate ) {
		hasError = false;
		hasError = !SBUtils.checkDate(toDate) || toDate.toString().trim().length() < 8;
		if (hasError) {
			MessageBox.error(this,"To date format must be CCYYMMDD");
			txfToDate.requestFocus();
			return true;					
		}		
		hasError = checkCurrentFuture(toDate);
		if (hasError) {
			MessageBox.error(this,"To date cannot be future dated");
			txfToDate.requestFocus();
			return true;
		} 
		// The To date is parsed once and reused for the range floor and the ordering comparison.
		long toDateNo = Long.valueOf(toDate);
		if (toDateNo < 20000000) {
			MessageBox.error(this,"To date cannot be more than 30 days in the past");
			txfToDate.requestFocus();
			hasError = true;
			return true;
		}
		hasError = checkGreater1Mth(toDate);
		if (hasError) {
			MessageBox.error(this,"To date cannot be more than 30 days in the past");
			txfToDate.requestFocus();
			return true;
		} 
		// CCYYMMDD numbers sort in calendar order, so comparing them as longs shows whether From
		// falls on a later day than To. Equal dates are allowed.
		if (Long.valueOf(fromDate) > toDateNo) {
			MessageBox.error(this,"To date cannot be before From date");
			txfToDate.requestFocus();
			return true;
		}
		return false;
	}

	/**
	 * A date is future only when its number is strictly greater than systemsDate, so today's date
	 * passes.
	 */
	boolean checkCurrentFuture(String dateIn) {
		long dateL = Long.valueOf(dateIn).longValue();
		long systemsDateL = Long.valueOf(systemsDate).longValue();
		boolean retValue = false;
		if (dateL > systemsDateL)
			retValue = true;
		return retValue;
	}	
	
	boolean checkGreater1Mth(String dateIn) {
		boolean retValue = false;
		try {
			// If the mainframe connection fails, the error is shown and false is returned, so the
			// date passes this check.
			retValue = SBUtils.checkDateWithinSystemDays(systemsDate, dateIn, 30);
		} catch (MainframeConnectionException e) {
			SBException.showError(e);
		}
		return retValue;
	}

	/**
	 * Returns true on failure, which the constructor path uses to show the mainframe error box. On
	 * success it stores the system date and time.
	 */
	boolean getCurrentDate() {
		SBParams params = null;
		SBData data;	
		boolean retValue = false;		

		try {
			params = new SBParams();
			params.setMessageId("N GET DATE TIME");
			// User code and operator id are each passed through SBUtils.formatString with 0 and 5
			// before being sent.
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0, 5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0, 5));
			data = Session.getSBOrbClient(params).getData(params);
			if (!data.hasError()) {
				// The reply is read in order: the date first, then the time.
				systemsDate = data.nextField(); 
				systemsTime = data.nextField(); 
			} 
			else {
				// check for an error being returned
				if (data.hasError())
					MessageBox.error(this,data.getError());
				else // no error so we must have no data
					MessageBox.error(this,"No Data Available");
				retValue = true;
			}
			// data not needed
			data = null;
		}
		catch (Exception e) {
			SBException.showError(e);
			// Any exception, including a failure to reach the session client, counts as a failed
			// lookup and leaves systemsDate null.
			retValue = true;
		} 
		
		return retValue;
	}
	
	/**
	 * True only after a Select whose dates passed validation; Cancel sets it to false.
	 */
	public boolean isDataAvailable() {
		return dataAvailable;
	}	
	
	protected void setDataAvailable(boolean newDataAvaialble) {
		dataAvailable = newDataAvaialble;
	}
	
	/**
	 * The dialog registers itself for key events, but all three handlers do nothing.
	 */
	public void keyReleased(KeyEvent e) {	}	
	public void keyTyped(KeyEvent e) { }
	public void keyPressed(KeyEvent e) { }

	void pnlMain_componentShown(ComponentEvent e) {
		txfFromDate.requestFocus();
	}

	void txfFromDate_focusGained(FocusEvent e) {
		statusBar.setText("Enter From Date in CCYYMMDD format");
	}
	
	void txfToDate_focusGained(FocusEvent e) {
		statusBar.setText("Enter To Date in CCYYMMDD format");
	}
	
	/**
	 * A module of "ROLE", matched ignoring case, makes Select open HistoryReport with this roleId
	 * and role object. Any other value opens the user operator report.
	 */
	public void setInvokingModule(String module, String roleId, Object passedRoleObject) {
		invokingModule = module;
		this.roleId = roleId;
		roleObject = passedRoleObject;
	}
}
