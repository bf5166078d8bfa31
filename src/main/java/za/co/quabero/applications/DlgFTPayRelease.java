/*
 * Shows one payment batch's details, fetched by an info request, and on OK releases the batch
 * through one of four request paths, chosen by the batch name SSVS, DATE, SDPS or BEFT. A caller
 * invokes firstCall, which stores the status code, reference and batch name in static fields,
 * marks the cycle as "first" and calls doInfo. doInfo fills the read-only fields and shows the
 * dialog modally, or in multi-batch mode goes straight to validateAndProcess. The validation
 * methods send the release request and, when the reply reports a date or time problem, fetch a
 * valid date, offer it in DlgModActionDate and resend. A release with no error reply calls doInfo
 * again with the cycle set to "second", so OK on that refreshed view only closes it. Most working
 * state is static, so every instance shares it.
 */
package za.co.quabero.applications;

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
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.dialogs.DlgFTOvernightProcessing;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.DateMillis;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.MessageBoxDlg;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Registers itself as key listener on every child component, so Escape, Enter and F1 act like the
 * Cancel, OK and Help buttons.
 */
public class DlgFTPayRelease
	extends JDialog implements KeyListener
{

	/**
	 * Set true only by a first-cycle OK in validateAndProcess; cancel, a second-cycle OK and a
	 * declined duplicate warning set it false.
	 */
	private boolean dataAvailable = false;
	/**
	 * Holds 1 after a first-cycle OK, 4 after cancel or a second-cycle OK, 6 after Help, and 0
	 * until one of these happens.
	 */
	private int result = 0;
	/**
	 * These three key switches start true and are only read in keyPressed.
	 */
	private boolean enterOK = true;
	private boolean escapeCancel = true;
	private boolean f1Help = true;
	/**
	 * Set true when the user declines the RTGS warning, which skips all further reply handling in
	 * SSVSRelease and SDPSRelease.
	 */
	private static boolean isRTGSReleaseErr;
	/**
	 * Cleared at the start of each release method and set on a failed release or a failed
	 * valid-date lookup; the validation methods read it after each call to choose the next step.
	 */
	private static boolean isReleaseErr;
	/**
	 * Being static, these values are shared by every instance of the dialog; the constructor
	 * resets most of them before a new batch is loaded.
	 */
	private static String statusCode = "";
	private static String reference = "";
	private static String batch = "";
	private static String actionDate = "";
	/**
	 * Indicator returned by the overnight processing dialog and sent as OVERNIGHTIND by
	 * SSVSRelease.
	 */
	private static String overnightInd = "";
	private static String sOvernightInd = "";
	/**
	 * Sent as OVERIDE: "N" on a first SSVS or SDPS attempt, "Y" on an SSVS resend after a date
	 * change or update flag, and " " for BEFT.
	 */
	private static String override = "";
	/**
	 * passDate, changeDate and updateDate hold the three fields read from a failed release reply;
	 * SSVS and SDPS only show a plain error when all three are blank.
	 */
	private static String passDate = "";
	private static String changeDate = "";
	private static String updateDate = "";
	/**
	 * Sent as DO-MSG-RTN by beftRelease and SDPSRelease; only beftValidation sets it to "Y",
	 * otherwise it keeps the constructor's empty value.
	 */
	private static String doMsgRtn = "";
	/**
	 * First two reply fields of a dated release; a non-blank first one asks about writing cheques,
	 * a non-blank second one asks for a date change.
	 */
	private static String dateMsg1 = "";
	private static String dateMsg2 = "";
	/**
	 * "first" after firstCall and "second" after a release with no error reply; validateAndProcess
	 * uses it to decide whether OK releases or only closes.
	 */
	private static String whichCycle = "";
	/**
	 * Set when an upper-cased release error contains DATE or TIME after its first character.
	 */
	private static boolean dateErr = false;
	/**
	 * Date returned by getValidDate and offered to DlgModActionDate as the new action date.
	 */
	private static String newDate = "";
	/**
	 * Sent as SUB-SYSTEM by getValidDate, so each validation path sets it before calling that
	 * method.
	 */
	private static String subSystem = "SSVS";
	/**
	 * Set on every doInfo call; when true, message boxes are suppressed and a success is recorded
	 * in relSuccessful instead.
	 */
	private static boolean multiBtch = false;
	private String relDate= "";
	/**
	 * Set true only in multi-batch mode, after a release reply that reports full or partial
	 * success; callers read it through getSuccRelease.
	 */
	public boolean relSuccessful = false;
	/**
	 * Owner frame for message boxes and child dialogs; the most recently constructed dialog
	 * replaces it for all instances.
	 */
	private static JFrame passFrame;
	/**
	 * Texts kept by datedRelease for datedValidation, which shows sDatedWriteCheques in its
	 * confirmation.
	 */
	private String sDatedWriteCheques = "";
	private String sDatedChangeDate = "";
	/**
	 * Read from the SSVS info reply ("Y" means a matching batch was already released for the
	 * action date) and sent as DUPLICATE by SSVSRelease.
	 */
	private boolean checkDuplicate = false;

	static final int NO_DATA = 1;
	/**
	 * STATUS_ERROR, SUCCESSFUL, WRITE_CHEQUES and CHANGE_DATE are the values datedRelease returns.
	 */
	static final int STATUS_ERROR = -1;
	static final int SUCCESSFUL = 0;
    static final int WRITE_CHEQUES = 2;
    static final int CHANGE_DATE = 3;
	/**
	 * processActionEvent compares commands ignoring case, so these match the lower-case literals
	 * it also uses.
	 */
	static final String CANCEL_COMMAND = "Cancel";
  	static final String OK_COMMAND = "OK";
  	static final String HELP_COMMAND = "Help";

  	/**
  	 * Info request ids; firstCall picks one by batch name, and each release method reuses its own
  	 * id to refresh the view after a release with no error reply.
  	 */
  	static final String MSG_INFO_SSVS = "N RELEASE BATCH INFORMATION FOR SSVS ACOUNTS";
  	static final String MSG_INFO_DATED = "N RELEASE BATCH INFORMATION FOR DATED BATCHES";
  	static final String MSG_INFO_SDPS = "N RELEASE BATCH INFORMATION FOR SDPS BATCHES";
  	static final String MSG_INFO_BEFT = "N RELEASE BATCH INFORMATION FOR BEFT BATCHES";

	SBBevelPanel pnlMain = new SBBevelPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlMainO = new SBBevelPanel();
	BorderLayout borderLayout0 = new BorderLayout();
	SBBevelPanel pnlDialog0 = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	SBBevelPanel pnlHolderO = new SBBevelPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	SBXYLayout SBXYLayout1 = new SBXYLayout();
	SBXYLayout SBXYLayout2 = new SBXYLayout();
	SBXYLayout SBXYLayout3 = new SBXYLayout();
	SBStatusBar statusBarO = new SBStatusBar();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	SBLabel lblVerify = new SBLabel();
	SBGroupBox grbSelect = new SBGroupBox();
	SBGroupBox grbOverNight = new SBGroupBox();
	SBLabel lblOvernight = new SBLabel();
	SBLabel sBLabel1 = new SBLabel();
	SBLabel sBLabel2 = new SBLabel();
	SBLabel sBLabel3 = new SBLabel();
	SBLabel sBLabel4 = new SBLabel();
	SBLabel sBLabel5 = new SBLabel();
	SBLabel sBLabel6 = new SBLabel();
	SBLabel sBLabel7 = new SBLabel();
	/**
	 * Replaced with a fresh SBParams before every request, so parameters never carry over between
	 * calls.
	 */
	SBParams sbp = new SBParams();

	/**
	 * All of these display reply fields; txfActionDate's text is also read back as the action
	 * date, and txfBatchOvernightInd is filled and read but never placed in grbSelect.
	 */
	SBFieldControl txfReleaseCur = new SBFieldControl();
	SBFieldControl txfReleaseReqd = new SBFieldControl();
	SBFieldControl txfRefrenceNo = new SBFieldControl();
	SBFieldControl txfBatchDesc = new SBFieldControl();
	SBFieldControl txfBatchStatus = new SBFieldControl();
	SBFieldControl txfActionDate = new SBFieldControl();
	SBFieldControl txfBatchValue = new SBFieldControl();
	SBFieldControl txfOvernightInd = new SBFieldControl();
	SBFieldControl txfBatchOvernightInd = new SBFieldControl();
	/**Construct the dialog*/
  	public DlgFTPayRelease(JFrame passFrame, String title, boolean modal)
  	{
  		super(passFrame, title, modal);

    	try
    	{
    		// Static fields keep values from an earlier dialog, so they are cleared here;
    		// isRTGSReleaseErr, actionDate, dateErr, newDate, subSystem and multiBtch are not
    		// reset.
    		this.isReleaseErr = false;
    		this.statusCode = "";
    		this.reference = "";
    		this.batch = "";
    		this.overnightInd = "";
    		this.override = "";
    	  	this.passDate = "";
    		this.changeDate = "";
    		this.updateDate = "";
    		this.doMsgRtn = "";
    		this.dateMsg1 = "";
    		this.dateMsg2 = "";
    		this.whichCycle = "";

    		// Replaces the shared static owner frame used by every instance.
    		this.passFrame = passFrame;
    	  	jbInit();

      		this.getContentPane().add(pnlMain, BorderLayout.CENTER);

      		// Runs after jbInit and the content pane add, so every child built there gets the key
      		// listener; pack then sizes the dialog to its layout.
      		listenForKeys(this);
      		pack();
      		dlgButtonBar.requestFocus(OK_COMMAND);
    	}
    	catch(Exception ex)
    	{
      		// A failure during setup is only printed, and the caller still receives the dialog.
      		ex.printStackTrace();
    	}
  	}

  	/**Component initialization.*/
  	public void jbInit() throws Exception
  	{
  		this.setResizable(false);

  		pnlMain.setSize(new Dimension(516, 300));
  		pnlMain.setLayout(borderLayout1);

  		pnlHolder.setLayout(SBXYLayout1);
  		grbSelect.setLayout(SBXYLayout2);
  		grbOverNight.setLayout(SBXYLayout3);

  		pnlDialog.setLayout(borderLayout2);

  		// Dark blue used as the text colour of the disabled display fields, so their values stay
  		// readable.
  		Color color = new Color(0x00, 0x00, 0x7F);

  		dlgButtonBar.setLabels(new String[]
  		{ OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND }
  		);
  		dlgButtonBar.addActionListener(new DlgFTPayRelease_dlgButtonBar_actionAdapter(this));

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
		txfReleaseCur.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txfReleaseCur.setEnabled(false);
		txfReleaseCur.setDisabledTextColor(color);
		txfReleaseReqd.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txfReleaseReqd.setEnabled(false);
		txfReleaseReqd.setDisabledTextColor(color);
		txfRefrenceNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txfRefrenceNo.setEnabled(false);
		txfRefrenceNo.setDisabledTextColor(color);
		txfBatchDesc.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txfBatchDesc.setEnabled(false);
		txfBatchDesc.setDisabledTextColor(color);
		txfBatchStatus.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txfBatchStatus.setEnabled(false);
		txfBatchStatus.setDisabledTextColor(color);
		txfActionDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txfActionDate.setEnabled(false);
		txfActionDate.setDisabledTextColor(color);
		txfBatchValue.setAlignment(SwingConstants.RIGHT);
		txfBatchValue.setBackground(Color.lightGray);
		txfBatchValue.setEnabled(false);
		txfBatchValue.setDisabledTextColor(color);
		txfBatchValue.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txfOvernightInd.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txfOvernightInd.setEditable(false);

		grbSelect.add(sBLabel1,  new SBXYConstraints(55, 1, -1, -1));
		grbSelect.add(sBLabel2,  new SBXYConstraints(194, 1, 19, -1));
		grbSelect.add(sBLabel3,  new SBXYConstraints(1, 28, -1, -1));
		grbSelect.add(sBLabel4,  new SBXYConstraints(40, 55, -1, -1));
		grbSelect.add(sBLabel5,  new SBXYConstraints(68, 84, -1, -1));
		grbSelect.add(sBLabel6,  new SBXYConstraints(76, 113, -1, -1));
		grbSelect.add(sBLabel7,  new SBXYConstraints(74, 141, -1, -1));

		grbSelect.add(txfReleaseCur,  new SBXYConstraints(155, 1, 33, -1));
		grbSelect.add(txfReleaseReqd,  new SBXYConstraints(215, 1, 33, -1));
		grbSelect.add(txfRefrenceNo,  new SBXYConstraints(155, 28, 94, -1));
		grbSelect.add(txfBatchDesc,  new SBXYConstraints(155, 55, 208, -1));
		grbSelect.add(txfBatchStatus, new SBXYConstraints(155, 84, 174, -1));
		grbSelect.add(txfActionDate,  new SBXYConstraints(155, 113, 73, -1));
		grbSelect.add(txfBatchValue,  new SBXYConstraints(155, 141, 96, -1));

  		pnlMain.add(pnlDialog, BorderLayout.CENTER);
  		pnlDialog.add(pnlHolder, BorderLayout.CENTER);

  		pnlHolder.add(lblVerify, new SBXYConstraints(115, 10, 155, -1));
  		pnlHolder.add(grbSelect, new SBXYConstraints(3, 34, 390, 200));

  		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);

  		dlgButtonBar.setBackground(Color.white);
  		grbOverNight.setBackground(Color.white);
  		pnlDialog.setBackground(Color.white);
  		grbSelect.setBackground(Color.white);
  		pnlHolder.setBackground(Color.white);

	}

	/**
	 * Single-batch entry point that discards doInfo's error flag.
	 */
	public void firstCall(String batchName, String ref, String statCode)
	{
		firstCall(false, batchName, ref, statCode);
	}

	/**
	 * Returns true when the info request reported an error. A batch name matching none of the four
	 * keeps the SSVS info id, and OK then closes the dialog with result 1 without releasing
	 * anything.
	 */
	public boolean firstCall(boolean multi, String batchName, String ref, String statCode)
	{

		setStatCode(statCode);
		setReference(ref);
		this.setBatch(batchName);
		whichCycle = "first";

		String info = MSG_INFO_SSVS;

		if (batchName.equals("SSVS"))
		{
			info = MSG_INFO_SSVS;
		}
		else if (batchName.equals("DATE"))
		{
			info = MSG_INFO_DATED;
		}
		else if (batchName.equals("SDPS"))
		{
			info = MSG_INFO_SDPS;
		}
		else if (batchName.equals("BEFT"))
		{
			info = MSG_INFO_BEFT;
		}
		return doInfo(multi, info, ref);
	}

	/**
	 * Single-batch form that discards the error flag.
	 */
	public void doInfo(String messageId, String ref)
	{
		doInfo(false, messageId, ref);
	}


	/**
	 * Loads the batch details into the fields and, unless multiBtch is true, shows the dialog
	 * modally. When multiBtch is true nothing is shown and, unless the info request reported an
	 * error, validateAndProcess runs straight away.
	 * Returns true if the info request reported an error. This also sets the static multiBtch, so
	 * later release calls follow whatever the most recent doInfo call passed.
	 */
	public boolean doInfo(boolean multiBtch, String messageId, String ref)
	{
		sbp = new SBParams();
		boolean errorFound = false;
		boolean declined = false;
		// Writes the static field, so later release calls in any instance follow this mode.
		this.multiBtch = multiBtch;

		try
		{
			sbp.setMessageId(messageId);
			// Each parameter is padded or cut by formatString to the width given as its last
			// argument: 5 for user and operator, 10 for the reference.
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID",  SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("INTERNAL-REF", SBUtils.formatString(ref, 1, 10));


			SBData data =
				(BebSession.getSBOrbClient(sbp)).getData(sbp);

			if (data.hasError())
			{
				errorFound = true;

				// In multi-batch mode an error returns at once, and no message box appears. The
				// finally block still runs first, but skips validateAndProcess for a batch whose
				// info failed.
				if (multiBtch == true)
				{
					return true;
				}

				MessageBox.error(passFrame, data.getError());


			}

			else
			{
				try
				{

					// Reply fields are consumed in a fixed order: description, status, action
					// date, value, required and current release counts; reordering these calls
					// shifts every value.
					txfRefrenceNo.setText(ref);

					String in = data.nextField();
            		txfBatchDesc.setText(in);

            		in = data.nextField();
            		txfBatchStatus.setText(in);

            		in = data.nextField();
            		txfActionDate.setText(in);

            		in = data.nextField();
            		txfBatchValue.setText(in.trim());

					in = data.nextField();
				  	txfReleaseReqd.setText(in);

				  	in = data.nextField();
				  	txfReleaseCur.setText(in);

				  	// SSVS and SDPS replies carry two more fields, which are read but not
				  	// displayed; only SSVS has three further fields, the overnight indicators and
				  	// the duplicate flag.
				  	if (batch.equals("SSVS") || batch.equals("SDPS"))
				  	{
				  		in = data.nextField();

            			in = data.nextField();


            			if (batch.equals("SSVS"))
            			{
            				in = data.nextField();
            				txfBatchOvernightInd.setText(in);

				  			in = data.nextField();
				  			txfOvernightInd.setText(in);

				  			// Only an SSVS reply updates checkDuplicate, so for other batch types
				  			// it keeps the value from the last SSVS info call on this instance.
				  			checkDuplicate = (data.nextField().equals("Y"));

            			}
            		}
            	}
            	catch(Exception ex)
            	{
            		// A parse failure is reported, yet the finally block still shows the dialog
            		// with whatever fields were filled.
            		SBException.showError(ex);
            	}

            }
        }

        finally
        {
			// Runs on every path, including the early return in multi-batch mode.
			Session.showStatusMsg(" ");

			// checkDuplicate keeps its value from any earlier call. If the user declines, the
			// dialog is disposed and is not shown again.
			if (checkDuplicate)
			{
				if (!multiBtch)
				{
					if (!MessageBox.confirm(this, "A Batch for the same value has been released for the specified action date."))
					{
						declined = true;
						dataAvailable = false;
						this.dispose();
					}
				}
			}

			if(!multiBtch && !declined)
			{
				// Centres the dialog using pnlMain's size rather than the packed dialog size.
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				Dimension size = pnlMain.getSize();
				dlgButtonBar.requestFocus(OK_COMMAND);
				setLocation((screenSize.width - size.width)/2, (screenSize.height - size.height)/2);

        	// When the dialog was built modal this blocks until it is disposed by a button or key
        	// action.
        	setVisible(true);
        	dlgButtonBar.requestFocus(OK_COMMAND);
			}
			else if (multiBtch && !errorFound)
			{
				// Multi-batch mode never shows the dialog and releases at once, since
				// validateAndProcess reads whichCycle to decide.
				validateAndProcess();
			}
        }

        return errorFound;
	}

	/**
	 * First asks the host with DO-MSG-RTN "Y" and override blank. Example: a reply whose first
	 * field is non-blank returns WRITE_CHEQUES; if the user confirms, the release is resent with
	 * override "Y", otherwise the flow goes to the date change.
	 */
	public void datedValidation()
	{
		int  releaseResult = datedRelease("Y", " ");

		if(releaseResult == WRITE_CHEQUES)
		{
			if(MessageBox.confirm(passFrame, sDatedWriteCheques))
			{
				// The resend can itself return CHANGE_DATE, which the check below then handles.
				releaseResult = datedRelease("N","Y");
			}
			else
			{
				releaseResult = CHANGE_DATE;
			}
		}

		if(releaseResult == CHANGE_DATE)
		{
			subSystem = "DATE";
			// A failed lookup sets isReleaseErr and, in single mode, has already shown the error,
			// so the flag is cleared and the flow stops.
			getValidDate();
			if(isReleaseErr)
			{
				isReleaseErr = false;
				return;
			}
	    	// Offers newDate against the displayed action date; only an accepted change (data
	    	// available and result 1) leads to the final resend.
	    	DlgModActionDate dlgAction =
	      		new DlgModActionDate(passFrame, "Modify Action Date", true);
	    	dlgAction.setNewDate(newDate);
	    	dlgAction.setDate(txfActionDate.getText());
	    	dlgAction.setSubSystem(subSystem);
	    	dlgAction.setReference(reference);
			dlgAction.setVisible(true);
	    	if (dlgAction != null && dlgAction.isDataAvailable() &&
	        	dlgAction.getResult() == 1)
	    	{
	      		// The result of this last attempt is not checked; datedRelease shows any messages
	      		// itself.
	      		datedRelease("N","N"); //overide = no, Reply - no
	    	}
	    }
	}


	/**
	 * Sends the dated release and returns WRITE_CHEQUES, CHANGE_DATE, SUCCESSFUL or STATUS_ERROR.
	 * If either of the first two reply fields is non-blank, that decides the result before any
	 * error check, and sDatedWriteCheques and sDatedChangeDate store the texts the caller shows.
	 * Any Throwable is shown as an error, and the method then returns STATUS_ERROR.
	 */
	public int datedRelease(String doMsgRtnValue, String overrideValue)
	{
		// Starts as SUCCESSFUL, so a reply with no decisive field and no error counts as a
		// success.
		int datedResult = SUCCESSFUL;
		isReleaseErr = false;
		String message = " ";
		String appError = " ";
		dateErr = false;
		Cursor cursor = getCursor();
		// Wait cursor for the duration of the request; the finally block restores the previous
		// cursor.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		reference = getReference();

		sbp = new SBParams();

		try
		{

			sbp.setMessageId("N BATCH HEADER RELEASE FOR DATED");
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		  	sbp.addParam("OPER-ID",  SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("INTERNAL-REF", SBUtils.formatString(reference, 1, 10));
			sbp.addParam("DO-MSG-RTN", SBUtils.formatString(doMsgRtnValue, 0, 1));
			sbp.addParam("OVERIDE", SBUtils.formatString(overrideValue, 0, 1));


			SBData data =
		       (BebSession.getSBOrbClient(sbp)).getData(sbp);

		    appError = data.getError();
		    // A reply without an error carries no error text.
		    if (appError == null) appError = "";

		    // The FICA text is only matched when getError starts with the 7-character "@MF GEN"
		    // prefix. A shorter or blank error text is left as it is.
		    if (appError.startsWith("@MF GEN") && appError.substring("@MF GEN".length()).trim().equals("Account not FICA Compliant"))
		    {
		    	appError = "Account not FICA Compliant. Please contact the FICA Call Centre on 0860000000.";
		    }

		  	//DATE Message check
			String checkMessage = appError.toUpperCase();
			// A match must start after the first character; "INVALID DATE" gives index 8 and sets
			// dateErr, while text beginning with "DATE" does not.
			int checkResult = checkMessage.indexOf("DATE");
			if (checkResult > 0)
			dateErr = true;

			checkResult = checkMessage.indexOf("TIME");
			if (checkResult > 0)
			dateErr = true;
			// Five fields are read; only the first two are kept.
			dateMsg1 = data.nextField();
			dateMsg2 = data.nextField();
			String temp = data.nextField();
			temp = data.nextField();
			temp = data.nextField();


			// These fields are checked before hasError, so a non-blank one decides the result even
			// when the reply also carries an error.
			if (!dateMsg1.trim().equals(""))
			{
				datedResult = WRITE_CHEQUES;
				sDatedWriteCheques = dateMsg1.trim();
				sDatedChangeDate = dateMsg2.trim();
			}
			else if (!dateMsg2.trim().equals(""))
			{
				datedResult = CHANGE_DATE;
				sDatedWriteCheques = "";
				sDatedChangeDate = dateMsg2.trim();
			}
			else if (data.hasError())
			{
				appError = data.getError();

		  		datedResult = STATUS_ERROR;
		  		// Texts that isAppMsg accepts are treated as host messages: the result becomes
		  		// SUCCESSFUL and the message after the first seven characters is shown; any other
		  		// error text is shown and STATUS_ERROR is returned.
		  		boolean appMsg = SBException.isAppMsg(appError);

				if (appMsg)
				{
					datedResult = SUCCESSFUL;
					// Drops as many leading characters as "@MF GEN" has, seven, before matching
					// the message text.
					message = appError.substring("@MF GEN".length());

	    			if (message.startsWith("Batch released successfully"))
					{
						MessageBox.information(passFrame, "Batch released successfully");
					}

					else if (message.startsWith("Batch partially released successfully"))
					{
						MessageBox.information(passFrame, "Batch partially released successfully");
					}
					else
					{
						if (message.trim().equals("Account not FICA Compliant"))
						{
							message = "Account not FICA Compliant. Please contact the FICA Call Centre on 0860000000.";
						}
						SBException.showError(message);
					}
				}
				else
				{
					SBException.showError(appError);
				}
			}
			else
			{
				datedResult = SUCCESSFUL;
			}

		}
		catch(Throwable t)
		{
			datedResult = STATUS_ERROR;
			SBException.showError(t.toString());
		}
		finally
		{
			Session.showStatusMsg(" ");
			setCursor(cursor);
		}
		return datedResult;
	}

	/**
	 * Shows the overnight-processing dialog when needed, releases, and then handles the error
	 * cases: a plain error, a date problem resolved through a new action date, or an update flag
	 * that forces an override resend.
	 */
	private void SSVSValidation()
	{
		int code = 67;
		override = "N";
		String sOvernight = txfBatchOvernightInd.getText();
		String sDate = DateMillis.MillisToDate(System.currentTimeMillis());
		actionDate = txfActionDate.getText();
		// Both dates are compared as integers; a non-numeric action date throws
		// NumberFormatException out of this method.
		int iActionDate = (Integer.parseInt(actionDate));
		int iSysDate = (Integer.parseInt(sDate));

		// The dialog is always built but only shown when the batch's overnight indicator is "Y"
		// and the action date is later than today; a result of 4 abandons the release.
		DlgFTOvernightProcessing overnight = new DlgFTOvernightProcessing(passFrame,
		    "Overnight Processing Ind", true, sOvernight, sOvernightInd);

		if((sOvernight.equals("Y")) && (iActionDate > iSysDate))
	    {
	    	overnight.setVisible(true);
	    }

	    if (overnight.getResult() != 4)
	    {
	    	overnightInd = overnight.getOvernightInd();
	    	String message = SSVSRelease();

			// A release without an error has already shown its own message, so nothing remains to
			// do.
			if (!isReleaseErr)
			{
				return;
			}

			// With no date fields and no date wording in the error, only the error text is shown.
			if (passDate.trim().length() == 0 &&
		      	changeDate.trim().length() == 0 &&
				updateDate.trim().length() == 0 && dateErr == false)
			{
				MessageBox.error(passFrame, message);
			}

			else
			{

				if (dateErr == true)
				{
					subSystem = "SSVS";
					getValidDate();
					if(isReleaseErr)
					{
						isReleaseErr = false;
						return;
					}
			      	DlgModActionDate dlgAction =
			      		new DlgModActionDate(passFrame, "Modify Action Date", true);
			      	dlgAction.setNewDate(newDate);
			      	dlgAction.setDate(actionDate);
			      	dlgAction.setSubSystem(subSystem);
			      	dlgAction.setReference(reference);
			    	dlgAction.setVisible(true);

					if (dlgAction != null && dlgAction.isDataAvailable() &&
			        	dlgAction.getResult() == 1)
			    	{

						// The user accepted a new action date, so the release is resent with
						// override "Y".
						override = "Y";

						message = SSVSRelease();

						if (isReleaseErr && !multiBtch)
						{
							MessageBox.information(passFrame, message);
						}
			    	}
				}

				// An update flag of "Y" in the reply triggers a second override resend, unless a
				// resend in the date dialog branch above succeeded.
				if (updateDate.equals("Y") && isReleaseErr)
				{
					override = "Y";

					message = SSVSRelease();

					if (isReleaseErr && !multiBtch)
					{
						MessageBox.information(passFrame, message);
					}
				}
			}
		}
	}

	public void beftValidation()
	{
		// BEFT releases are sent with a blank override and DO-MSG-RTN "Y".
		override = " ";
		doMsgRtn = "Y";

		String message = beftRelease();

		// beftRelease sets isReleaseErr only for a host message that is not a success, or for a
		// thrown error.
		if (isReleaseErr)
		{
			if (dateErr == true)
		    {
		    	subSystem = "BEFT";
		    	getValidDate();
		    	if(isReleaseErr)
				{
					isReleaseErr = false;
					return;
				}
		      	DlgModActionDate dlgAction =
		      		new DlgModActionDate(passFrame, "Modify Action Date", true);
		      	dlgAction.setNewDate(newDate);
		      	dlgAction.setDate(txfActionDate.getText());
		      	dlgAction.setSubSystem(subSystem);
		      	dlgAction.setReference(reference);
		    	dlgAction.setVisible(true);

				if (dlgAction != null && dlgAction.isDataAvailable() &&
		        	dlgAction.getResult() == 1)
		    	{
			    	// The resend keeps the blank override and DO-MSG-RTN "Y"; only a remaining
			    	// error is shown.
			    	message = beftRelease();
			    	if (isReleaseErr)
			    	{
			    		MessageBox.information(passFrame,message);
			    	}
		    	}
		    }
		    else
		    {
		    	// Errors without date or time wording, including exception texts, are shown as
		    	// they are.
		    	MessageBox.error(passFrame, message);
			}
		}
	}

	/**
	 * Returns " " on success or after showing a non-host error, or the text after the first seven
	 * characters for a host message, or the exception text when the request throws.
	 */
	public String beftRelease ()
	{
		isReleaseErr = false;
		String beftMsg = " ";
		dateErr = false;

		Cursor cursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		reference = getReference();

		sbp = new SBParams();

		try
		{

			sbp.setMessageId("N BATCH HEADER RELEASE FOR BEFT");
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID",  SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("INTERNAL-REF", SBUtils.formatString(reference, 1, 10));
			// DATE-MSG is sent as 500 characters built from an empty string.
			sbp.addParam("DATE-MSG", SBUtils.formatString("", 0, 500));
			sbp.addParam("DO-MSG-RTN", SBUtils.formatString(doMsgRtn, 0, 1));
			sbp.addParam("OVERIDE", SBUtils.formatString(override, 0, 1));

			SBUser.getUserType();

			SBData data =
		       (BebSession.getSBOrbClient(sbp)).getData(sbp);

			if (!data.hasError())
			{
				whichCycle = "second";
				// Reloads the batch details in the second cycle; in single mode this shows the
				// dialog again, where OK only closes it.
				doInfo(multiBtch, MSG_INFO_BEFT, reference);
			}

			else
			{
				beftMsg = data.getError();
				boolean appMsg = SBException.isAppMsg(beftMsg);

				if (appMsg)
				{
		 		beftMsg = beftMsg.substring("@MF GEN".length());
				if (beftMsg.startsWith("Batch released successfully") ||
		        	beftMsg.startsWith("Batch partially released successfully"))
				{
			  		MessageBox.information(passFrame, beftMsg);
				}
				else
				{
					// The reply fields for a failed release are read in this order before the date
					// check.
					isReleaseErr = true;
					String in = data.nextField();
		    		passDate = in;
		    		in = data.nextField();
					changeDate = in;
		    		in = data.nextField();
		    		updateDate = in;

		    		//DATE Message check
					String checkMessage = beftMsg.toUpperCase();
					int checkResult = checkMessage.indexOf("DATE");
					if (checkResult > 0)
					dateErr = true;

					checkResult = checkMessage.indexOf("TIME");
					if (checkResult > 0)
					dateErr = true;

			  	}
			  }

			  else
			  {
			  	// A non-host error is shown here and isReleaseErr stays false, so beftValidation
			  	// does nothing more.
			  	SBException.showError(beftMsg);
			  }
			}
		}

		catch(Throwable t)
		{
			// The exception text is returned, and beftValidation shows it when there is no date
			// wording.
			isReleaseErr = true;
			beftMsg = t.toString();
		}

		finally
		{
			Session.showStatusMsg(" ");
			setCursor(cursor);
		}

		return beftMsg;
	}

	/**
	 * Sends the SSVS release with RTGS-W "N". A host reply of RTGSWARNING asks the user, and on
	 * acceptance sends the same request again with RTGS-W "Y" and uses that second reply for the
	 * checks that follow.
	 */
	public String SSVSRelease()
	{
		isRTGSReleaseErr = false;
		isReleaseErr = false;
		dateErr = false;
		String message = " ";

		Cursor cursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		statusCode = getStatCode();
		reference = getReference();
		batch = getBatch();

		sbp = new SBParams();

		try
		{
			sbp.setMessageId("N BATCH HEADER RELEASE");
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID",  SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("INTERNAL-REF", SBUtils.formatString(reference, 1, 10));
			sbp.addParam("BATCH-STATUS", SBUtils.formatString(" ", 0, 30));
			sbp.addParam("SUB-SYSTEM", SBUtils.formatString("SSVS", 0, 4));
			sbp.addParam("TYPE", SBUtils.formatString(" ", 0, 5));
			sbp.addParam("STATUS-C", SBUtils.formatString(statusCode, 0, 2));
			sbp.addParam("OVERIDE", SBUtils.formatString(override, 0, 1));
			sbp.addParam("ESCAPE", SBUtils.formatString("", 0, 1));
			sbp.addParam("OVERNIGHTIND", SBUtils.formatString(overnightInd, 0, 1));
			// Tells the host whether the user went ahead despite the duplicate warning from the
			// info reply.
			sbp.addParam("DUPLICATE", SBUtils.formatString(checkDuplicate?"Y":"N", 0, 1));

			sbp.addParam("RTGS-W", SBUtils.formatString("N", 0, 1));

			SBData data =
		       (BebSession.getSBOrbClient(sbp)).getData(sbp);

			if (!data.hasError())
			{
				whichCycle = "second";
				doInfo(multiBtch, MSG_INFO_SSVS, reference);
			}

			else
			{
				message = data.getError();
				boolean appMsg = SBException.isAppMsg(message);

				if (appMsg)
				{
		 			message = message.substring("@MF GEN".length());

		 			if(message.trim().equals("RTGSWARNING"))
		 			{
		 				if (confirmRTGS())
		 				{
		 					// Resend the release with the RTGS warning accepted
		 					sbp = new SBParams();
		 					sbp.setMessageId("N BATCH HEADER RELEASE");
		 					sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
							sbp.addParam("OPER-ID",  SBUtils.formatString(SBUser.getOperID(), 0, 5));
							sbp.addParam("INTERNAL-REF", SBUtils.formatString(reference, 1, 10));
							sbp.addParam("BATCH-STATUS", SBUtils.formatString(" ", 0, 30));
							sbp.addParam("SUB-SYSTEM", SBUtils.formatString("SSVS", 0, 4));
							sbp.addParam("TYPE", SBUtils.formatString(" ", 0, 5));
							sbp.addParam("STATUS-C", SBUtils.formatString(statusCode, 0, 2));
							sbp.addParam("OVERIDE", SBUtils.formatString(override, 0, 1));
							sbp.addParam("ESCAPE", SBUtils.formatString("", 0, 1));
							sbp.addParam("OVERNIGHTIND", SBUtils.formatString(overnightInd, 0, 1));
							sbp.addParam("DUPLICATE", SBUtils.formatString(checkDuplicate?"Y":"N", 0, 1));

							sbp.addParam("RTGS-W", SBUtils.formatString("Y", 0, 1));

							data =
							(BebSession.getSBOrbClient(sbp)).getData(sbp);

							// From here on, message and data come from the RTGS resend's reply.
							message = data.getError();

							boolean rtgsAppMsg = SBException.isAppMsg(message);
							if (rtgsAppMsg)
							{
			 					message = message.substring("@MF GEN".length());
							}
							isRTGSReleaseErr = false;
						}
						else
						{
							System.out.println("BOOYAS");
							// A declined warning leaves isReleaseErr false, so SSVSValidation
							// returns without showing anything.
							isRTGSReleaseErr = true;
							isReleaseErr = false;
						}
		 			}

					if (!isRTGSReleaseErr)
					{
						if (message.trim().equals("Account not FICA Compliant"))
						{
							message = "Account not FICA Compliant. Please contact the FICA Call Centre on 0860000000.";
						}

		 				// Success texts go either to a message box in single mode or to
		 				// relSuccessful in multi-batch mode.
		 				if (message.startsWith("Batch released successfully") ||
		        			message.startsWith("Batch partially released successfully"))
						{

		  					try
		  					{

		  						// When this returns true, the three trailing reply fields are
		  						// read; otherwise the success message is reworded to mention the
		  						// displayed future action date.
		  						if (SBUtils.checkDateNotInFuture(txfActionDate.getText()))
		  						{
									String in = data.nextField();
		    						passDate = in;
		    						in = data.nextField();
									changeDate = in;
		    						in = data.nextField();
		    						updateDate = in;

		    						// An update flag of "R" on a success appends the RTGS cutoff
		    						// notice to the host message.
		    						if (updateDate.equals("R"))
		    						{

		    							if (!multiBtch)
		    							{
											MessageBox.information(passFrame,
												message + "RTGS transactions have missed cutoff and will "
												+ "not be processed. Please resubmit on next available "
			      								+ "business day. All other transactions will be processed.");
		      							}
		      							else
		      							{
		      								relSuccessful = true;
		      							}
		      						}

		      						else
		      						{
		      							if (!multiBtch)
		      							{
											MessageBox.information(passFrame, message);
		      							}
		      							else
		      							{
		      								relSuccessful = true;
		      							}
		      						}
		  						}

		  						else
		  						{
		  							if (message.startsWith("Batch released successfully"))
									{
										if (!multiBtch)
										{
											MessageBox.information(passFrame,
											 "Batch released successfully for future date " +
			          						txfActionDate.getText() + ", please check run status on action date.");

			      						}

			      						else
			      						{
			      							relSuccessful = true;
			      						}
									}
									else if (message.startsWith("Batch partially released successfully"))
									{
										if (!multiBtch)
										{
											MessageBox.information(passFrame,
												"Batch partially released successfully for future date " +
			          							txfActionDate.getText() + ", please check run status on action date.");

			      						}
			      						else
			      						{
			      							relSuccessful = true;
			      						}
		  							}

									else
									{
										// An unrecognised host message on the future-date path is
										// shown in single mode, and isReleaseErr stays false.
										if (!multiBtch)
											MessageBox.information(passFrame, message);
									}
	  							}
	  						}

	  						catch(MainframeConnectionException ex)
						  		{
									SBException.showError(ex);
						  		}

		  				}

		  				else
		  				{
		  					// Any other host message is a failed release; its three trailing
		  					// fields and the date check steer SSVSValidation.
		  					isReleaseErr = true;
							String in = data.nextField();
		    				passDate = in;
		    				in = data.nextField();
							changeDate = in;
		    				in = data.nextField();
		    				updateDate = in;
		    				//DATE Message check
							String checkMessage = message.toUpperCase();
							int checkResult = checkMessage.indexOf("DATE");
							if (checkResult > 0)
							dateErr = true;

							checkResult = checkMessage.indexOf("TIME");
							if (checkResult > 0)
							dateErr = true;
		  				}
		 			}
		  		}
		  		else
		  		{
		  			// A non-host error is shown here and isReleaseErr stays false.
		  			SBException.showError(message);
		  		}
			}

		}

		catch(Throwable t)
		{
			isReleaseErr = true;
			message = t.toString();
		}

		finally
		{
			Session.showStatusMsg(" ");
			setCursor(cursor);
		}

		return message;
	}

	public void SDPSValidation()
	{
		// Fetches the valid action date first; in single mode, a date that differs from the
		// displayed one is offered for change before the release is sent.
		dateErr = false;
		override = "N";
		subSystem = "SDPS";
		int code = 67;
		actionDate = txfActionDate.getText();
		getValidDate();

		if(isReleaseErr)
		{
			isReleaseErr = false;
			return;
		}

		if(!multiBtch)
		{
			if (!newDate.equalsIgnoreCase(actionDate))
			{
				subSystem = "SDPS";

				DlgModActionDate dlgAction =
		     		new DlgModActionDate(passFrame, "Modify Action Date", true);
		    	dlgAction.setNewDate(newDate);
		    	dlgAction.setDate(actionDate);
		    	dlgAction.setSubSystem(subSystem);
				dlgAction.setReference(getReference());
		    	dlgAction.setVisible(true);
		    	// Only a result of 4 abandons the release; any other result goes ahead and sends
		    	// the release.
		    	if (dlgAction != null && dlgAction.getResult() == 4)
		    	{
					return;
				}
			}
		}

		String message = SDPSRelease();

		// A failed release is shown only in single mode and only when all three date fields are
		// blank.
		if (isReleaseErr)
		if (!multiBtch)
		if (passDate.trim().equals("") && changeDate.trim().equals("") && updateDate.trim().equals(""))
		MessageBox.error(passFrame, message);
	}

	/**
	 * Follows SSVSRelease: RTGS-W "N", then a resend with "Y" if the user accepts the RTGS
	 * warning; on success it reloads the SDPS info as the second cycle.
	 */
	public String SDPSRelease()
	{
		isRTGSReleaseErr = false;
		isReleaseErr = false;
		String message = " ";

		statusCode = getStatCode();
		reference = getReference();
		batch = getBatch();

		sbp = new SBParams();

		try
		{
			sbp.setMessageId("N BATCH HEADER RELEASE FOR SDPS");
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID",  SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("INTERNAL-REF", SBUtils.formatString(reference, 1, 10));
			sbp.addParam("DATE-MSG", SBUtils.formatString("", 0, 500));
			sbp.addParam("DO-MSG-RTN", SBUtils.formatString(doMsgRtn, 0, 1));
			sbp.addParam("OVERIDE", SBUtils.formatString(override, 0, 1));

		  	sbp.addParam("RTGS-W", SBUtils.formatString("N", 0, 1));

			SBData data =
		       (BebSession.getSBOrbClient(sbp)).getData(sbp);

			if (!data.hasError())
			{
				whichCycle = "second";
				doInfo(multiBtch, MSG_INFO_SDPS, reference);
			}
			else
			{
				message = data.getError();
				boolean appMsg = SBException.isAppMsg(message);
				if (appMsg)
				{
		 			message = message.substring("@MF GEN".length());

		 			if(message.trim().equals("RTGSWARNING"))
		 			{
		 				if (confirmRTGS())
		 				{
		 					// Resend the release with the RTGS warning accepted
		 					sbp = new SBParams();
		 					sbp.setMessageId("N BATCH HEADER RELEASE FOR SDPS");
		 					sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
							sbp.addParam("OPER-ID",  SBUtils.formatString(SBUser.getOperID(), 0, 5));
							sbp.addParam("INTERNAL-REF", SBUtils.formatString(reference, 1, 10));
							sbp.addParam("DATE-MSG", SBUtils.formatString("", 0, 500));
							sbp.addParam("DO-MSG-RTN", SBUtils.formatString(doMsgRtn, 0, 1));
							sbp.addParam("OVERIDE", SBUtils.formatString(override, 0, 1));
		 					sbp.addParam("RTGS-W", SBUtils.formatString("Y", 0, 1));

							// With RTGS accepted, the release request is sent once more and its
							// reply is used.
							data =
							(BebSession.getSBOrbClient(sbp)).getData(sbp);

							message = data.getError();

							boolean rtgsAppMsg = SBException.isAppMsg(message);
							if (rtgsAppMsg)
							{
			 					message = message.substring("@MF GEN".length());
							}
							isRTGSReleaseErr = false;
						}
						else
						{
							isRTGSReleaseErr = true;
							isReleaseErr = false;
						}
		 			}
		 			if (!isRTGSReleaseErr)
		 			{
						if (message.trim().equals("Account not FICA Compliant"))
						{
							message = "Account not FICA Compliant. Please contact the FICA Call Centre on 0860000000.";
						}

						if (message.startsWith("Batch released successfully") ||
		        			message.startsWith("Batch partially released successfully"))
						{
							if (!multiBtch)
							{
								MessageBox.information(passFrame, message);
      						}
      						else
      						{
      							relSuccessful = true;
      						}
						}
						else
						{
							isReleaseErr = true;
							String in = data.nextField();
		    				passDate = in;
		    				in = data.nextField();
							changeDate = in;
		    				in = data.nextField();
		    				updateDate = in;

		    				//DATE Message check
							String checkMessage = message;
							int checkResult = checkMessage.indexOf("DATE");
							if (checkResult > 0)
							dateErr = true;

							checkResult = checkMessage.indexOf("TIME");
							if (checkResult > 0)
							dateErr = true;
						}
					}
				}
				else
				{
					SBException.showError(message);
				}
			}

		}

		catch (Throwable t)
		{
			isReleaseErr = true;
			message = t.toString();
		}

		finally
		{
			Session.showStatusMsg(" ");
		}

		return message;
	}


	/**
	 * Asks the host for a valid action date for the current subSystem and the static reference. On
	 * success it stores newDate and clears isReleaseErr; on error it sets isReleaseErr and, in
	 * single mode, shows the text after its first seven characters. Exceptions are not caught here
	 * and reach the caller.
	 */
	public void getValidDate()
	{
		String message = " ";

		sbp = new SBParams();

		try
		{
			sbp.setMessageId("N GET VALID ACTION DATE");
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-C",  SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("SUB-SYSTEM", SBUtils.formatString(subSystem, 0, 4));
			sbp.addParam("BATCH-REFERENCE", SBUtils.formatString(reference, 1, 10));

			SBData data =
		       (BebSession.getSBOrbClient(sbp)).getData(sbp);

			if (!data.hasError())
			{
				newDate = data.nextField();
				isReleaseErr = false;
			}

			else
			{
				if (!multiBtch)
				{
					message = data.getError();
					message = message.substring("@MF GEN".length());
					MessageBox.error(passFrame, message);
				}

				isReleaseErr = true;
			}

		}

		finally
		{
			Session.showStatusMsg(" ");
		}

	}

	/**
* Returns an indication if the data that was sought was available.
* @return <code>true</code> if dialog data is available
* @see #getResult
*/
  	public boolean isDataAvailable()
  	{
    	return dataAvailable;
  	}

/**
* Returns the code of the action with which the user exited the dialog.
*/
	public int getResult()
	{
		return result;
	}


	public String getStatCode()
	{
		return statusCode;
	}

	/**
	 * Writes the static field shared by all instances; the same holds for setReference and
	 * setBatch.
	 */
	public void setStatCode(String statCode)
	{
		statusCode = statCode;
		return;
	}

	public String getReference()
	{
		return reference;
	}

	public void setReference(String ref)
	{
		reference = ref;
		return;
	}

	public void setRelDate(String relDate)
	{
		this.relDate = relDate;
		return;
	}

	public String getBatch()
	{
		return batch;
	}

	public void setBatch(String bat)
	{
		batch = bat;
		return;
	}

	protected void setDataAvailable(boolean available)
	{
		dataAvailable = available;
	}
  	/**
  	 * Refreshes the working reference and batch from the stored values, then runs OK, closes on
  	 * Cancel with result 4, or opens the help page on Help, which leaves the dialog open.
  	 */
  	void processActionEvent(ActionEvent e)
  	{
  		String command = e.getActionCommand();
  		reference = getReference();
  		batch = getBatch();

    	if (command.equalsIgnoreCase(OK_COMMAND))
    	{
      		validateAndProcess();
    	}

    	else if (command.equalsIgnoreCase("cancel"))
    	{
    		result = 4;
      		dataAvailable = false;
    		this.dispose();
    	}

    	else if (command.equalsIgnoreCase("help"))
    	{
      		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_release.html");
      		// Help sets result 6 but keeps the dialog and dataAvailable unchanged.
      		result = 6;
    	}

  	}

  	public void setSuccRelease(boolean succSuccessful)
	{
		this.relSuccessful = succSuccessful;
		return;
	}

	public boolean getSuccRelease()
	{
		return relSuccessful;
	}

   	/**
   	 * In the first cycle it runs the validation for the batch type and then closes with result 1
   	 * and data available, whatever the release outcome; relSuccessful and the messages shown
   	 * report the outcome. In the second cycle it only closes with result 4.
   	 */
   	private void validateAndProcess()
   	{
   		if (whichCycle.equals("first"))
   		{
   			if (batch.equals("SSVS"))
   			{
   				SSVSValidation();
   			}
   			else if (batch.equals("DATE"))
   			{
   				datedValidation();
   			}
   			else if (batch.equals("SDPS"))
   			{
   				SDPSValidation();
   			}
   			else if (batch.equals("BEFT"))
   			{
   				beftValidation();
   			}

   			// A validation path that returns early still reaches this point, so the first cycle
   			// always ends with result 1.
   			dataAvailable = true;
   			result = 1;

			this.dispose();
		}

		else if (whichCycle.equals("second"))
		{
    		result = 4;
      		dataAvailable = false;
    		this.dispose();
		}
   	}


  /********************
   * added for Key events
   *******************/
  /**
   * Reusable method for attaching listeners.
   */
  protected void listenForKeys(Component c)
  {
    // Removing first keeps a component from receiving each key event twice when this runs again
    // over the same tree.
    c.removeKeyListener(this);
    c.addKeyListener(this);
    if (c instanceof Container)
    {
      Container container = (Container) c;
      int max = container.getComponentCount();
      for (int i = 0; i < max; i++)
      {
        listenForKeys(container.getComponent(i));
      }
    }
  }


  /**************************************************************************/
  @Override
  public void keyPressed(KeyEvent e)
  {
    // Escape cancels only when no Shift, Ctrl or Alt is held.
    if (e.getKeyCode() == e.VK_ESCAPE &&
        escapeCancel &&
        (e.getModifiers() & (e.SHIFT_MASK | e.CTRL_MASK | e.ALT_MASK)) == 0)
    {
      processActionEvent(new ActionEvent(e.getSource(),
                                         ActionEvent.ACTION_PERFORMED,
                                         CANCEL_COMMAND));
    }
    else  if (e.getKeyCode() == e.VK_ENTER &&
              enterOK &&
              (e.getModifiers() & (e.SHIFT_MASK | e.ALT_MASK)) == 0)
    {
      /** <pre>
       * :.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.
       * :.: Enter              : Depress(default)    :.:
       * :.: ctrl+Enter         : <none>              :.:
       * :.: shift+Enter        : <none>              :.:
       * :.: TextArea Enter     : <none>              :.:
       * :.: TextArea ctrl+Enter: Depress(default)    :.:
       * :.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.:.
       * </pre>
       */
      if( ((e.getModifiers() & e.CTRL_MASK) != 0)  == (e.getSource() instanceof TextArea))
      {
        processActionEvent( new ActionEvent(e.getSource(),
                                            ActionEvent.ACTION_PERFORMED,
                                            OK_COMMAND));
      }
    }
    else  if (e.getKeyCode() == e.VK_F1 &&
              f1Help &&
              (e.getModifiers() & (e.SHIFT_MASK | e.CTRL_MASK | e.ALT_MASK)) == 0)
    {
      processActionEvent( new ActionEvent(e.getSource(),
                                          ActionEvent.ACTION_PERFORMED,
                                          HELP_COMMAND));
    }
  }

  @Override
  public void keyTyped(KeyEvent e)
  {
  }

  @Override
  public void keyReleased(KeyEvent e)
  {
  }



  /**
   * Shows the RTGS cutoff warning centred on the screen and returns true only when the box's
   * result is 1, the accept choice.
   */
  public boolean confirmRTGS()
  {

  	MessageBoxDlg confirm = new MessageBoxDlg(
  	    passFrame,
  	    "Warning",
  	    "Due to the compulsory banking regulatory cut off times, RTGS "
  		+ "transactions in this batch may not be processed for value today. However, "
  		+ "should you proceed with processing, these RTGS transactions may be held "
  		+ "for processing the next business day.",
  		"Click <OK> to accept the above terms and conditions or <Cancel> to cancel processing",
  		0);

	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension size = confirm.getSize();
		confirm.setLocation((screenSize.width - size.width) / 2,
				(screenSize.height - size.height) / 2);

  	confirm.show();

  	return confirm.getResult() == 1;
  }
}
