/*
 * A modal dialog that collects a From and To date for a resend request, checks them against the
 * mainframe's current date and reports the outcome through getResult and the getParm methods. The
 * constructor starts a background thread, builds the layout in jbInit, then releases that thread
 * through the shared lock. The thread then enables Submit on the event thread. Submit validates
 * the From date first and stores it, because validateToDate compares the To date against that
 * stored value. Both validators write the shared hasError flag, and checkCurrentFuture reads it
 * back.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.DataSetException;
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
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.WaitObject;
import za.co.quabero.validation.control.VerifyTextField;

public class DlgResend6
    extends JDialog implements SBConstants, KeyListener, Runnable {

    /**
     * Mirrors the Submit button's enabled state via setSubmitEnabled, so Enter can only submit
     * while the button itself is enabled.
     */
    private boolean enterSUBMIT = true;
    /**
     * Escape triggers Cancel only while this is true.
     */
    private boolean escapeCancel = false;
    private boolean f1Help = true;
    private boolean dataAvailable = false;

    /**
     * 0 until a button is used, 1 after a successful Submit, 4 after Cancel; closing the window
     * leaves it unchanged.
     */
    private int result = 0;
    private boolean opened = false;

    private Frame parentFrame = null;
    /**
     * Shared by jbInit, both validators and checkCurrentFuture; true means the last check failed.
     */
    private boolean hasError = false;

    private String sFacility;
    private String sService;
    private String sServiceName;
    private String sFile;
    private String sFileName;
    private String sUserCode;
    private String sFromDate;
    private String sToDate;
    private String sMsgID;

    String systemsDate;
    String systemsTime;

    /**
     * Lets the constructor hold back the run thread until the dialog is fully built.
     */
    private WaitObject lock = new WaitObject();

    static final String CANCEL_COMMAND = "Cancel";
    static final String SUBMIT_COMMAND = "SUBMIT";
    static final String HELP_COMMAND = "Help";

    public static final int

    BN_FIND = 1025;
    public static final int BN_SEARCH = 1026;

    SBPanel pnlMain = new SBPanel();
    BorderLayout bloPnlMain = new BorderLayout();

    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout bloPnlDialog = new BorderLayout();
    BorderLayout bloPnlHolder = new BorderLayout();
    SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
    StatusBar stbStatus = new StatusBar();

    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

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

    public DlgResend6(JFrame parentFrame,
                      String title,
                      boolean modal,
                      String sService,
                      String sServiceName,
                      String sFile,
                      String sFileName,
                      String sFacility) {
        super(parentFrame, title, modal);

        this.parentFrame = parentFrame;

        this.sFacility = sFacility;
        this.sService = sService;
        this.sFileName = sFileName;
        this.sServiceName = sServiceName;
        this.sFile = sFile;
        // run() starts on its own thread before the layout exists. It blocks in lock.doWait()
        // until the constructor calls doNotify(), so displayData never runs against an unbuilt
        // dialog.
        new Thread(this).start();
        // If jbInit throws, doNotify is skipped, so the run thread keeps waiting and Submit stays
        // disabled.
        try {
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            // Called after jbInit and the content pane add so that every child already exists;
            // components added later get no key listener.
            listenForKeys(this);
            pack();
            lock.doNotify();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {

        // getCurrentDate returns true on failure; systemsDate then stays null and both default
        // dates are left empty.
        hasError = getCurrentDate();
        if (hasError) {
            hasError = true;
            MessageBox.error(this,
                             "Mainframe error - cannot get current date for comparison");
        }

        setResizable(false);

        // With a system date D, the fields start at D minus 30 days and D minus 1 day, the oldest
        // and newest dates the validators accept.
        String fromDate = hasError ? "" : SBUtils.calcNewDate(systemsDate, -30); // default from date = system date minus 30 days
        String toDate = hasError ? "" : SBUtils.calcNewDate(systemsDate, -1); // default toDate = system date minus 1 day

        pnlMain.setSize(new Dimension(516, 450));
        pnlMain.addComponentListener(new DlgResend6_pnlMain_componentAdapter(this));
        SBXYLayoutPnlHolder.setWidth(480);
        SBXYLayoutPnlHolder.setHeight(200);
        lblServiceName.setText("Service");
        lblFileName.setText("File");
        lblSelectMsg.setText(" ");
        lblDatesMsg.setText("Unpaid extract dates (CCYYMMDD)");

        txfServiceName.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfServiceName.setBackground(Color.lightGray);
        txfServiceName.setEditable(false);

        txfFileName.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfFileName.setBackground(Color.lightGray);
        txfFileName.setEditable(false);

        txfServiceName.setText(sServiceName);
        txfFileName.setText(sFileName);

        lblFromDate.setText("From");
        lblToDate.setText("To  ");
        txfFromDate.setText(fromDate);
        txfToDate.setText(toDate);

        dlgButtonBar.setAlignmentX(dlgButtonBar.CENTER_ALIGNMENT);
        dlgButtonBar.setLabels(new String[] {"Submit", "Cancel"});
        dlgButtonBar.addActionListener(new DlgResend6_dlgButtonBar_actionAdapter(this));
        // Starts disabled; displayData re-enables it once the run thread has been released.
        setSubmitEnabled(false);

        pnlHolder.setLayout(SBXYLayoutPnlHolder);
        pnlDialog.setLayout(bloPnlDialog);
        pnlMain.setLayout(bloPnlMain);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        pnlHolder.add(lblServiceName, new SBXYConstraintsG(26, 15, -1, -1));
        pnlHolder.add(lblFileName, new SBXYConstraintsG(26, 40, -1, -1));
        pnlHolder.add(lblSelectMsg, new SBXYConstraintsG(26, 70, -1, -1));
        pnlHolder.add(txfServiceName, new SBXYConstraintsG(158, 15, 200, 20));
        pnlHolder.add(txfFileName, new SBXYConstraintsG(158, 40, 200, 20));
        pnlHolder.add(lblDatesMsg, new SBXYConstraintsG(26, 110, -1, -1));
        pnlHolder.add(lblFromDate, new SBXYConstraintsG(86, 130, -1, -1));
        pnlHolder.add(txfFromDate, new SBXYConstraintsG(158, 130, 70, 20));
        pnlHolder.add(lblToDate, new SBXYConstraintsG(86, 160, -1, -1));
        pnlHolder.add(txfToDate, new SBXYConstraintsG(158, 160, 70, 20));

        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        pnlMain.add(stbStatus, BorderLayout.SOUTH);
        stbStatus.setForeground(new Color(0, 0, 127));
        this.addWindowListener(new DlgResend6_windowAdapter(this));
    }

    public boolean isDataAvailable() {
        return dataAvailable;
    }

    /**
     * Synchronized because displayData and the button handlers both set this flag.
     */
    protected synchronized void setDataAvailable(boolean dataAvailable) {
        this.dataAvailable = dataAvailable;
    }

    /**
     * Only positions 2 and 3 carry values; every other position returns a single space.
     */
    public String getParm1() {
        return " ";
    }

    public String getParm2() {
        // Reads the field as it stands now, not the sFromDate value captured at Submit.
        return txfFromDate.getText();
    }

    public String getParm3() {
        return txfToDate.getText();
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

    void btnSUBMIT_actionPerformed(ActionEvent e) {
        // Guards the date comparisons, which all parse systemsDate, when the mainframe date could
        // not be read.
        if (systemsDate == null) {
            MessageBox.error(this,
                             "Mainframe error - cannot get current date for comparison");
            return;
        }
        // The From date must pass and be stored in sFromDate first, because validateToDate checks
        // the To date against sFromDate.
        hasError = validateFromDate(txfFromDate.getText());
        if (!hasError) {
            sFromDate = txfFromDate.getText();
            hasError = validateToDate(txfToDate.getText());
            if (!hasError) {
                sToDate = txfToDate.getText();
                // The dialog is disposed only when both dates pass; on any failure it stays open
                // with focus on the bad field.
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

    void btnHelp_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("self_service_help" +
                           Session.getHostFileSeparator() +
                           "self_resend6.html");
    }

    public int getResult() {
        return result;
    }

    /* ============================================================ */
    // BUSINESS METHODS SECTION

	// returns true if the current date could not be read from the mainframe
	boolean getCurrentDate() {
	    // Sends a GET DATE TIME request with the user and operator IDs and returns true if the
	    // reply has an error or the call throws.
	    boolean failed = false;
	    try {
	        SBParams pars = new SBParams();
	        pars.setMessageId("N " + "GET DATE TIME");
	        pars.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
	        pars.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	        SBData data = Session.getSBOrbClient(pars).getData(pars);
	
	        if (!data.hasError()) {
	            // The reply's first field is the date and the second is the time, so these reads
	            // must stay in this order.
	            systemsDate = data.nextField();
	            systemsTime = data.nextField();
	        }
	        else {
	            if (data.hasError())
	                MessageBox.error(this, data.getError());
	            else
	                MessageBox.error(this, "No Data Available");
	            failed = true;
	        }
	    }
	    catch (Exception e) {
	    	SBException.showError(e);
	        failed = true;
	    }
	    return failed;
	}

    boolean checkCurrentFuture(String crntDate) {
    	// Compares CCYYMMDD strings as numbers, which keeps calendar order. The method returns the
    	// shared hasError, so it reports false only if the caller cleared that flag beforehand.
    	if (Long.valueOf(crntDate).longValue() > Long.valueOf(systemsDate).longValue()) {
    		hasError = true;
    	}
    	return hasError;
    }
 
    // check if the selected date is more than 30 days before the system date
    boolean checkGreater1Mth(String chkDate) {
        boolean lw1Month = false;
        try {
        	// A true result is treated as an error by both validators; a connection failure also
        	// yields true, so the date is rejected.
        	lw1Month = SBUtils.checkDateWithinSystemDays(systemsDate, chkDate,30);
        }
        catch (MainframeConnectionException e) {
        	SBException.showError(e);
        	lw1Month = true;
        }
        
        return lw1Month;
    }
  
    public boolean validateFromDate(String chkDate) {
    	// Checks run in a fixed order (format, not future, numeric floor, 30-day window), and the
    	// first failure shows its message, focuses the field and stops.
    	hasError = false;
    	// check date format is CCYYMMDD
    	hasError = !SBUtils.checkDateCCYYMMDD(chkDate);
        if (hasError) {
            MessageBox.error(this, "Selected From date format must be CCYYMMDD");
            txfFromDate.requestFocus();
        }
        else { // date format is OK 
            hasError = checkCurrentFuture(chkDate);
            if (hasError) {
            	MessageBox.error(this, "Selected From date cannot be future dated");
            	txfFromDate.requestFocus();
            }
            else {
            	// A value numerically below 20000000 is rejected with the same message as the
            	// 30-day check, before SBUtils is consulted.
            	if (Long.valueOf(chkDate).longValue() < 20000000l) {
	            	MessageBox.error(this, "Selected From date cannot be more than 30 days in the past");
	            	txfFromDate.requestFocus();
	            	hasError = true;
                }
            	else {
                    hasError = checkGreater1Mth(chkDate);
                    if (hasError) {
                    	MessageBox.error(this, "Selected From date cannot be more than 30 days in the past");
                    	txfFromDate.requestFocus();
                    }
            	}
            }
        }
        return hasError;
    }

    public boolean validateToDate(String chkDate) {
    	// Applies the same checks as validateFromDate and adds a last one requiring the To date
    	// not to be before sFromDate.
    	hasError = false;
    	// check date format is CCYYMMDD
    	hasError = !SBUtils.checkDateCCYYMMDD(chkDate);
        if (hasError) {
            MessageBox.error(this, "Selected To date format must be CCYYMMDD");
            txfToDate.requestFocus();
        }
        else { // date format is OK 
            hasError = checkCurrentFuture(chkDate);
            if (hasError) {
            	MessageBox.error(this, "Selected To date cannot be future dated");
            	txfToDate.requestFocus();
            }
            else {
            	if (Long.valueOf(chkDate).longValue() < 20000000l) {
	            	MessageBox.error(this, "Selected To date cannot be more than 30 days in the past");
	            	txfToDate.requestFocus();
	            	hasError = true;
                }
            	else {
                    hasError = checkGreater1Mth(chkDate);
                    if (hasError) {
                    	MessageBox.error(this, "Selected To date cannot be more than 30 days in the past");
	            		txfToDate.requestFocus();
                    }
                    else {
	                    // Relies on sFromDate having been set by btnSUBMIT_actionPerformed just
	                    // before this call.
	                    hasError = !SBUtils.checkDateNotInPast(chkDate,sFromDate);
	                    if (hasError) {
	    	            	MessageBox.error(this, "To date cannot be before From date");
	    	            	txfToDate.requestFocus();
	                    }
            		}
            	}
            }
        }
        return hasError;
    }

    /* ============================================================ */
    // EVENT PROCESSING SECTION

    void processActionEvent(ActionEvent event) {
        // Commands are matched without regard to case, so the keyboard's SUBMIT command and a
        // lower-case submit both reach the same handler.
        if (event.getActionCommand().equalsIgnoreCase("submit")) {
                btnSUBMIT_actionPerformed(event);
        } else if (event.getActionCommand().equalsIgnoreCase("cancel")) {
            btnCancel_actionPerformed(event);
        } else if (event.getActionCommand().equalsIgnoreCase("help")) {
            btnHelp_actionPerformed(event);
        }
    }

    protected void listenForKeys(Component component) {
        // Removing before adding means a repeat call on the same component leaves exactly one
        // registration of this listener.
        component.removeKeyListener(this); // avoid multiple listeners

        component.addKeyListener(this);

        if (component instanceof Container) {

            Container container = (Container) component;
            int componentCount = container.getComponentCount();

            for (int i = 0; i < componentCount; i++) {

                // Recurses into every nested container so that key presses in any field reach
                // keyPressed.
                listenForKeys(container.getComponent(i));
            }
        }
    }

    public void keyPressed(KeyEvent event) {
        // Escape, Enter and F1 act only with no Shift or Alt held; Escape and F1 also refuse Ctrl.
        if (event.getKeyCode() == event.VK_ESCAPE &&
            escapeCancel) {
            if ((event.getModifiers() &
                 (event.SHIFT_MASK | event.CTRL_MASK | event.ALT_MASK)) ==
                0) {
                processActionEvent(new ActionEvent(event.getSource(),
                        ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
            }
        } else if (event.getKeyCode() == event.VK_ENTER &&
                   enterSUBMIT) {
            if ((event.getModifiers() &
                 (event.SHIFT_MASK | event.ALT_MASK)) ==
                0) {
                // Note: This assumes that the only component which uses the Control key as an accelerator is the TextArea ...
                if ((event.getModifiers() & event.CTRL_MASK) != 0 ==
                    event.getSource() instanceof TextArea) {
                    processActionEvent(new ActionEvent(event.getSource(),
                            ActionEvent.ACTION_PERFORMED, SUBMIT_COMMAND));
                }
            }
        } else if (event.getKeyCode() == event.VK_F1 &&
                   f1Help) {
            if ((event.getModifiers() &
                                 (event.SHIFT_MASK | event.CTRL_MASK |
                                  event.ALT_MASK)) == 0) {
                processActionEvent(new ActionEvent(event.getSource(),
                        ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
            }
        }
    }

    public void keyTyped(KeyEvent event) {
    }

    public void keyReleased(KeyEvent event) {
    }

    void pnlMain_componentShown(ComponentEvent e) {
    }

    public void setSubmitEnabled(boolean enabled) {
        // Keeps the button and the Enter shortcut in step.
        dlgButtonBar.setButtonEnabled("submit", enabled);
        enterSUBMIT = enabled;
    }

    private synchronized void showStatus(String message) {
        stbStatus.setText(message);
    }

    /**
     * Clears the status bar and returns null; run passes this result on to displayData unchanged.
     */
    private SBData getMFData() {
        showStatus(" ");
        return null;
    }

    /**
     * Runs on the event thread via invokeLater and marks data available and enables Submit; the
     * data argument is not read.
     */
    private synchronized void displayData(SBData data) {
        try {
            setDataAvailable(true);
            setSubmitEnabled(true);
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
    }

    /**
     * Runs on its own thread. doWait holds it until the constructor finishes building the
     * dialog; the data is then shown on the event thread.
     */
    public void run() {
        final SBData data = getMFData();
        lock.doWait();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                displayData(data);
            }
        });
    }

    /**
     * Disposes without touching result, so a caller sees 0 unless a button was used first.
     */
    void windowClosing(WindowEvent e) {
        dispose();
    }

}
