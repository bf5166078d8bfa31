/*
 * Lets the user pick an account, choose a statement row from a grid and enter an end date for
 * resending a file. Construction fetches the mainframe date and the account list, then loads
 * statements for the first account; choosing another account reloads the grid. Selecting a grid
 * row copies its statement number and start date into fields. Submit checks the end date against
 * the mainframe date, an age limit that depends on the file code and the row's start date; if it
 * passes, the dialog records result 1 and disposes. Callers read the outcome through getResult and
 * the getParm accessors, while Enter, Escape and F1 reach the same commands as the buttons through
 * a key listener on every component.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBDisplayGrid;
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

public class DlgResend1B extends JDialog implements SBConstants, KeyListener, Runnable {
    /**
     * Flags that gate the shortcuts in keyPressed: Enter submits, Escape cancels and F1 opens
     * help. enterSUBMIT follows setSubmitEnabled, so Enter is off until statements load.
     * escapeCancel starts false, so Escape does nothing unless it is set.
     */
    private boolean enterSUBMIT = true;
    private boolean escapeCancel = false;
    private boolean f1Help = true;
    /**
     * Set true after rows load, after a column value is read or after a submit succeeds; set false
     * on cancel.
     */
    private boolean dataAvailable = false;
    /**
     * Stays false until jbInit finishes, so item events fired while the account list is being
     * filled are ignored.
     */
    private boolean dialogReady = false;
    /**
     * Outcome read by getResult: 0 until a button acts, 1 after a valid submit, 4 after cancel and
     * 1026 after search.
     */
    private int result = 0;
    private boolean opened = false;
    private JFrame parentFrame = null;
    /**
     * Shared by the validators and checkCurrentFuture. Each validate method clears it first
     * because checkCurrentFuture only ever sets it.
     */
    private boolean hasError = false;
    private String sFacility;
    private String sService;
    private String sServiceName;
    private String sFile;
    private String sFileName;
    private String sAccNo;
    /**
     * Account whose statements are currently loaded; it is compared with the selection so a reload
     * is skipped when the account has not changed.
     */
    private String sStrAccNo;
    private String sStmntNo;
    private int iStmntType;
    private String sMsgID;
    private String sFromDate;
    private String sToDate;
    /**
     * Mainframe date as a CCYYMMDD string. It is null until getCurrentDate succeeds, and every
     * date check compares against it.
     */
    String systemsDate;
    String systemsTime;
    private WaitObject lock = new WaitObject();
    static final String CANCEL_COMMAND = "Cancel";
    static final String SUBMIT_COMMAND = "SUBMIT";
    static final String HELP_COMMAND = "Help";
    public static final int BN_FIND = 1025;
    public static final int BN_SEARCH = 1026;

    /**
     * Stores the file and service details before jbInit, which needs sFile and the names to build
     * its requests and fields. Exceptions from jbInit, including mainframe errors while listing
     * accounts, are only printed, so the dialog can still be shown partly built. listenForKeys
     * runs after the panel is added so that every child gets the key listener; pack then sizes the
     * dialog and the lock is notified.
     */
    public DlgResend1B(JFrame parentFrame, String title, boolean modal, String sService, String sServiceName, String sFile, String sFileName, int iStmntType, String sFacility) {
        super(parentFrame, title, modal);
        this.parentFrame = parentFrame;
        this.sFacility = sFacility;
        this.sService = sService;
        this.sFileName = sFileName;
        this.sServiceName = sServiceName;
        this.sFile = sFile;
        this.iStmntType = iStmntType;
        SwingUtilities.invokeLater(new Thread(this));

        try {
            this.jbInit();
            this.getContentPane().add(this.pnlMain, "Center");
            this.listenForKeys(this);
            this.pack();
            this.lock.doNotify();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    SBPanel pnlMain = new SBPanel();
    BorderLayout bloPnlMain = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout bloPnlDialog = new BorderLayout();
    BorderLayout bloPnlHolder = new BorderLayout();
    SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
    /**
     * Grid over tdsCodeRows. Multi-select is on, but the selection handlers read only the
     * dataset's current row.
     */
    SBDisplayGrid grcCodeTable = new SBDisplayGrid();
    SBTableDataSet tdsCodeRows = new SBTableDataSet();
    SBComboBox chcAccNo = new SBComboBox();
    StatusBar stbStatus = new StatusBar();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    Column colStartDate = new Column();
    Column colStmntNo = new Column();
    SBLabel lblServiceName = new SBLabel();
    TextField txfServiceName = new TextField();
    SBLabel lblFileName = new SBLabel();
    TextField txfFileName = new TextField();
    SBLabel lblSelectMsg = new SBLabel();
    SBLabel lblFromDate = new SBLabel();
    SBLabel lblToDate = new SBLabel();
    VerifyTextField txfFromDate = new VerifyTextField();
    VerifyTextField txfToDate = new VerifyTextField();

    public boolean isDataAvailable() {
        return this.dataAvailable;
    }

    protected synchronized void setDataAvailable(boolean dataAvailable) {
        this.dataAvailable = dataAvailable;
    }

    /**
     * Builds the layout and loads data in this order: the mainframe date (a failure is shown but
     * setup continues), then the account list, then the grid and end-date field, and finally the
     * statements for the first account. Submit starts disabled and is enabled only once statements
     * are displayed.
     */
    private void jbInit() throws Exception {
        // getCurrentDate() returns true when the date lookup fails.
        this.hasError = this.getCurrentDate();
        if (this.hasError) {
            this.hasError = true;
            MessageBox.error(this, "Mainframe error - cannot get current date for comparison");
        }

        this.setResizable(false);
        this.pnlMain.setSize(new Dimension(516, 450));
        this.pnlMain.addComponentListener(new DlgResend1B_pnlMain_componentAdapter(this));
        this.SBXYLayoutPnlHolder.setWidth(480);
        this.SBXYLayoutPnlHolder.setHeight(380);
        this.chcAccNo.addItemListener(new DlgResend1B_chcAccNo_itemAdapter(this));
        this.chcAccNo.setEnabled(true);
        this.grcCodeTable.invalidate();
        this.grcCodeTable.setDataSet(this.tdsCodeRows);
        this.grcCodeTable.setEditInPlace(false);
        this.grcCodeTable.setPreferredSize(new Dimension(405, 250));
        this.grcCodeTable.setSelectRow(true);
        this.grcCodeTable.setAutoEdit(false);
        this.grcCodeTable.setAutoAppend(false);
        this.grcCodeTable.setAutoInsert(false);
        this.grcCodeTable.setRowHeaderVisible(false);
        this.grcCodeTable.setMultiSelect(true);
        this.grcCodeTable.setColumnCaptions(new String[]{"Start Date", "'Statement No"});
        this.grcCodeTable.addSelectionListener(new MatrixSelectionAdapter() {
            public void selectionItemChanged(MatrixSelectionEvent event) {
                DlgResend1B.this.grcCodeTable_selectionItemChanged(event);
            }

            public void selectionRangeChanged(MatrixSelectionEvent event) {
                DlgResend1B.this.grcCodeTable_selectionRangeChanged(event);
            }
        });
        this.grcCodeTable.validate();
        this.colStartDate.setColumnName("Start Date");
        this.colStartDate.setDataType(16);
        this.colStartDate.setWidth(12);
        this.colStmntNo.setColumnName("Statement No");
        this.colStmntNo.setDataType(16);
        this.colStmntNo.setWidth(15);
        this.lblServiceName.setText("Service");
        this.lblFileName.setText("File");
        this.lblFileName.setText("Selected File to be resent");
        this.lblSelectMsg.setText("Account Number");
        this.lblFromDate.setText("Start Date");
        this.lblToDate.setText("Statement End Date ");
        this.txfServiceName.setFont(new Font("Helvetica", 0, 12));
        this.txfServiceName.setBackground(Color.lightGray);
        this.txfServiceName.setEditable(false);
        this.txfFileName.setFont(new Font("Helvetica", 0, 12));
        this.txfFileName.setBackground(Color.lightGray);
        this.txfFileName.setEditable(false);
        this.txfServiceName.setText(this.sServiceName);
        this.txfFileName.setText(this.sFileName);
        SBDialogButtonBar buttonBar = this.dlgButtonBar;
        SBDialogButtonBar buttonBar1 = this.dlgButtonBar;
        buttonBar.setAlignmentX(0.5F);
        this.dlgButtonBar.setLabels(new String[]{"Submit", "Cancel"});
        this.dlgButtonBar.addActionListener(new DlgResend1B_dlgButtonBar_actionAdapter(this));
        this.setSubmitEnabled(false);
        this.pnlHolder.setLayout(this.SBXYLayoutPnlHolder);
        this.pnlDialog.setLayout(this.bloPnlDialog);
        this.pnlMain.setLayout(this.bloPnlMain);
        this.pnlMain.add(this.pnlDialog, "Center");
        this.pnlDialog.add(this.pnlHolder, "Center");
        this.pnlHolder.add(this.lblServiceName, new SBXYConstraintsG(26, 15, -1, -1));
        this.pnlHolder.add(this.lblFileName, new SBXYConstraintsG(26, 40, -1, -1));
        this.pnlHolder.add(this.lblSelectMsg, new SBXYConstraintsG(26, 70, -1, -1));
        this.pnlHolder.add(this.txfServiceName, new SBXYConstraintsG(200, 15, 200, 20));
        this.pnlHolder.add(this.txfFileName, new SBXYConstraintsG(200, 40, 200, 20));
        this.pnlHolder.add(this.chcAccNo, new XYConstraints(158, 70, 100, 20));

        try {
            System.out.println("File Type " + this.sFile);
            // Asks the mainframe for the accounts of this file's origin and adds each returned
            // element, trimmed, to the combo. With no accounts the combo is disabled and no
            // statements load; on an error reply the combo stays empty. The status message is
            // cleared in finally even if the call throws.
            this.sMsgID = "N SELFSERV GET BACC ACCOUNTS";
            SBParams params = new SBParams();
            Session.showStatusMsg("Processing request for...");
            params.setMessageId(this.sMsgID);
            params.addParam("ADMIN-USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("ORIGIN-ID", SBUtils.formatString(this.sFile, 0, 4));
            params.addParam("START-ACC", "00000000000000000000");
            params.addParam("EOF", SBUtils.formatString("N", 0, 1));
            SBData data = Session.getSBOrbClient(params).getData(params);
            if (!data.hasError()) {
                Enumeration accounts = data.elements();

                while (accounts.hasMoreElements()) {
                    String account = ((String) accounts.nextElement()).trim();
                    this.chcAccNo.addItem(account);
                }

                if (this.chcAccNo.getItemCount() == 0) {
                    this.chcAccNo.setEnabled(false);
                } else {
                    this.chcAccNo.setSelectedIndex(0);
                }
            }
        } finally {
            Session.showStatusMsg("");
        }

        this.pnlHolder.add(this.grcCodeTable, new SBXYConstraintsG(26, 100, 200, 200));
        this.pnlHolder.add(this.lblToDate, new SBXYConstraintsG(26, 350, -1, -1));
        this.pnlHolder.add(this.txfToDate, new SBXYConstraintsG(158, 350, 60, 20));
        this.pnlDialog.add(this.dlgButtonBar, "South");
        this.pnlMain.add(this.stbStatus, "South");
        this.tdsCodeRows.setColumns(new Column[]{this.colStartDate, this.colStmntNo});
        this.stbStatus.setForeground(new Color(0, 0, 127));
        this.addWindowListener(new DlgResend1B_windowAdapter(this));
        // Set only now so that the item events raised by addItem and setSelectedIndex above did
        // not start a load; the explicit call below loads statements for the first account.
        this.dialogReady = true;
        if (this.chcAccNo.getItemCount() > 0) {
            this.chcAccNo_itemStateChanged(null);
        }
    }

    protected synchronized void setSBData(SBData data, boolean flag) throws DataSetException {
        this.tdsCodeRows.setSBData(data, flag);
    }

    /**
     * Parameters for the caller's resend request: 1, 7, 8 and 9 are a single space, while 3 to 6
     * hold the selected account, statement number, start date and validated end date.
     */
    public String getParm1() {
        return " ";
    }

    /**
     * Maps the statement type: 1 gives "2", 2 gives "3" and any other value gives "1".
     */
    public String getParm2() {
        String stmntType = "1";
        switch (this.iStmntType) {
            case 1:
                stmntType = "2";
                break;
            case 2:
                stmntType = "3";
        }

        return stmntType;
    }

    public String getParm3() {
        return this.sAccNo;
    }

    public String getParm4() {
        return this.sStmntNo;
    }

    public String getParm5() {
        return this.sFromDate;
    }

    public String getParm6() {
        return this.sToDate;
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
     * Reads the named column of tdsCodeRows at its current row into a Variant and returns the
     * Variant's string form. An unknown column or a DataSetException is only logged, and the
     * untouched Variant's string form is returned. dataAvailable is set only on a successful read.
     */
    public String getDataColumn(String columnName) {
        Variant variant = new Variant();

        try {
            int columnIndex = this.tdsCodeRows.indexOfColumn(columnName);
            if (columnIndex == -1) {
                System.err.println("Column " + columnName + " not found");
            } else {
                this.tdsCodeRows.getVariant(columnIndex, this.tdsCodeRows.getRow(), variant);
                this.setDataAvailable(true);
            }
        } catch (DataSetException e) {
            System.err.println(e);
        }

        return variant.toString();
    }

    /**
     * If the date was never loaded it is fetched again, and a second failure ends the submit after
     * its error message. A valid end date is stored, the result becomes 1 and the dialog closes.
     * An invalid one leaves the dialog open with focus on the end-date field.
     */
    void btnSUBMIT_actionPerformed(ActionEvent event) {
        if (this.systemsDate == null && this.getCurrentDate()) {
            return;
        }

        this.hasError = this.validateToDate(this.txfToDate.getText());
        if (!this.hasError) {
            this.sToDate = this.txfToDate.getText();
            this.result = 1;
            this.setDataAvailable(true);
            this.dispose();
        }

    }

    /**
     * Records result 4 and marks data unavailable before closing, so the caller can tell a cancel
     * from a submit.
     */
    void btnCancel_actionPerformed(ActionEvent event) {
        this.result = 4;
        this.setDataAvailable(false);
        this.dispose();
    }

    void btnHelp_actionPerformed(ActionEvent event) {
        SBHelp.openHelpURL("self_service_help" + Session.getHostFileSeparator() + "self_resend1b.html");
    }

    /**
     * Opens a search window over the grid and records result 1026, the BN_SEARCH value, without
     * closing the dialog.
     */
    void btnSearch_actionPerformed(ActionEvent event) {
        SBSearchGrid searchGrid = new SBSearchGrid(this.parentFrame, this.grcCodeTable);
        searchGrid.setVisible(true);
        this.result = 1026;
    }

    public int getResult() {
        return this.result;
    }

    /**
     * Loads systemsDate and systemsTime from the mainframe. On an error reply or an exception
     * those fields stay null and the method returns true.
     */
    boolean getCurrentDate() {
        boolean failed = false;

        try {
            SBParams params = new SBParams();
            params.setMessageId("N GET DATE TIME");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            SBData data = Session.getSBOrbClient(params).getData(params);
            if (!data.hasError()) {
                // The reply's first two fields are read in order: the date, then the time.
                this.systemsDate = data.nextField();
                this.systemsTime = data.nextField();
            } else if (data.hasError()) {
                failed = true;
                MessageBox.error(this, data.getError());
            } else {
                MessageBox.error(this, "No Data Available");
            }
        } catch (Exception e) {
            SBException.showError(e);
            failed = true;
        }

        return failed;
    }

    /**
     * Compares the two dates as numbers, so a CCYYMMDD value later than systemsDate is larger and
     * sets hasError. It never clears hasError, so a false result depends on the caller having
     * reset it. Both strings must be numeric, because Long.valueOf throws NumberFormatException
     * otherwise; the validators call it only after the format check.
     */
    boolean checkCurrentFuture(String date) {
        if (Long.valueOf(date) > Long.valueOf(this.systemsDate)) {
            this.hasError = true;
        }

        return this.hasError;
    }

    /**
     * Returns the SBUtils result for a 30-day window around systemsDate. A connection failure is
     * shown and then reported as out of range.
     */
    boolean checkGreater1Mth(String date) {
        boolean outOfRange = false;

        try {
            outOfRange = SBUtils.checkDateWithinSystemDays(this.systemsDate, date, 30);
        } catch (MainframeConnectionException e) {
            SBException.showError(e);
            outOfRange = true;
        }

        return outOfRange;
    }

    /**
     * Runs its checks in order and stops at the first failure: CCYYMMDD format, not after
     * systemsDate, then the 30-day window. Each failure shows a message and moves focus to
     * txfFromDate; the method returns true on failure.
     */
    public boolean validateFromDate(String date) {
        this.hasError = false;
        this.hasError = !SBUtils.checkDateCCYYMMDD(date);
        if (this.hasError) {
            MessageBox.error(this, "Selected From date format must be CCYYMMDD");
            this.txfFromDate.requestFocus();
        } else {
            this.hasError = this.checkCurrentFuture(date);
            if (this.hasError) {
                MessageBox.error(this, "Selected From date cannot be future dated");
                this.txfFromDate.requestFocus();
            } else {
                this.hasError = this.checkGreater1Mth(date);
                if (this.hasError) {
                    MessageBox.error(this, "Selected From date cannot be more than 30 days in the past");
                    this.txfFromDate.requestFocus();
                }
            }
        }

        return this.hasError;
    }

    /**
     * Same chain as validateFromDate, applied to the end date, with two differences. The age limit
     * is 12 months for the STDM file code and 30 days for any other. A final check requires the
     * end date not to fall before sFromDate. Returns true when any check fails.
     */
    public boolean validateToDate(String date) {
        this.hasError = false;
        this.hasError = !SBUtils.checkDateCCYYMMDD(date);
        if (this.hasError) {
            MessageBox.error(this, "Selected End date format must be CCYYMMDD");
            this.txfToDate.requestFocus();
        } else {
            this.hasError = this.checkCurrentFuture(date);
            if (this.hasError) {
                MessageBox.error(this, "Selected End date cannot be future dated");
                this.txfToDate.requestFocus();
            } else {
                String message = " ";

                try {
                    // The message is chosen alongside its check, so the text shown matches the
                    // limit that was applied.
                    if (this.sFile.equalsIgnoreCase("STDM")) {
                        this.hasError = SBUtils.checkDateWithinMonths(date, -12);
                        message = "Selected End date cannot be more than 1 year in the past";
                    } else {
                        this.hasError = this.checkGreater1Mth(date);
                        message = "Selected End date cannot be more than 30 days in the past";
                    }
                } catch (MainframeConnectionException e) {
                    SBException.showError(e);
                    this.hasError = true;
                }

                if (this.hasError) {
                    MessageBox.error(this, message);
                    this.txfToDate.requestFocus();
                } else {
                    // sFromDate is the Start Date of the selected grid row. It is null until a row
                    // is selected and is reset to null whenever the account changes.
                    this.hasError = !SBUtils.checkDateNotInPast(date, this.sFromDate);
                    if (this.hasError) {
                        MessageBox.error(this, "End date cannot be before From date");
                        this.txfToDate.requestFocus();
                    }
                }
            }
        }

        return this.hasError;
    }

    /**
     * Dispatches on the action command, ignoring case, so the button labels and the key-generated
     * commands reach the same handlers; any other command is ignored.
     */
    void processActionEvent(ActionEvent event) {
        if (event.getActionCommand().equalsIgnoreCase("submit")) {
            this.btnSUBMIT_actionPerformed(event);
        } else if (event.getActionCommand().equalsIgnoreCase("cancel")) {
            this.btnCancel_actionPerformed(event);
        } else if (event.getActionCommand().equalsIgnoreCase("help")) {
            this.btnHelp_actionPerformed(event);
        } else if (event.getActionCommand().equalsIgnoreCase("search")) {
            this.btnSearch_actionPerformed(event);
        }

    }

    /**
     * Registers this dialog as key listener on the component and, recursively, on all its
     * descendants. Removing it first stops a repeat call from adding it twice. Components added
     * after the call are not covered.
     */
    protected void listenForKeys(Component component) {
        component.removeKeyListener(this);
        component.addKeyListener(this);
        if (component instanceof Container) {
            Container container = (Container) component;
            int componentCount = container.getComponentCount();

            for (int i = 0; i < componentCount; ++i) {
                this.listenForKeys(container.getComponent(i));
            }
        }

    }

    /**
     * Key codes 27, 10 and 112 are Escape, Enter and F1. The mask 11 tests the Shift, Ctrl and Alt
     * bits and the mask 9 tests Shift and Alt, so only unmodified keys fire, except that Ctrl is
     * allowed through for Enter. Each key becomes an ACTION_PERFORMED (1001) event passed to
     * processActionEvent.
     */
    public void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == 27 && this.escapeCancel && (event.getModifiers() & 11) == 0) {
            this.processActionEvent(new ActionEvent(event.getSource(), 1001, "Cancel"));
        } else if (event.getKeyCode() == 10 && this.enterSUBMIT && (event.getModifiers() & 9) == 0) {
            // In a TextArea only Ctrl+Enter submits; elsewhere only a plain Enter does
            if ((0 == (event.getModifiers() & 2)) == !(event.getSource() instanceof TextArea)) {
                this.processActionEvent(new ActionEvent(event.getSource(), 1001, "SUBMIT"));
            }
        } else if (event.getKeyCode() == 112 && this.f1Help && (event.getModifiers() & 11) == 0) {
            this.processActionEvent(new ActionEvent(event.getSource(), 1001, "Help"));
        }

    }

    public void keyTyped(KeyEvent event) {
    }

    public void keyReleased(KeyEvent event) {
    }

    void pnlMain_componentShown(ComponentEvent event) {
    }

    /**
     * Keeps the Submit button and the Enter shortcut in step, so Enter cannot submit while the
     * button is disabled.
     */
    public void setSubmitEnabled(boolean enabled) {
        this.dlgButtonBar.setButtonEnabled("submit", enabled);
        this.enterSUBMIT = enabled;
    }

    private synchronized void showStatus(String message) {
        this.stbStatus.setText(message);
    }

    /**
     * Requests the statements for sAccNo, with a message ID built from the file code. The status
     * bar shows a loading message that is cleared in finally; an exception from the call passes to
     * the caller.
     */
    private SBData getMFData() {
        this.showStatus("Loading data...");
        this.sMsgID = "N SELFSERV GET " + this.sFile + " STATEMENTS";
        SBParams params = new SBParams();
        SBData data = null;

        try {
            params.setMessageId(this.sMsgID);
            params.addParam("ADMIN-USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("ACC-NO", SBUtils.formatString(this.sAccNo, 1, 17));
            params.addParam("RESTART-DATE", "         ");
            params.addParam("RESTART-STMT", "000");
            params.addParam("EOF", SBUtils.formatString("N", 0, 1));
            data = Session.getSBOrbClient(params).getData(params);
        } finally {
            this.showStatus("");
        }

        return data;
    }

    /**
     * Loads the reply into the grid's dataset, then enables submitting. A DataSetException is
     * shown and leaves Submit as it was.
     */
    private synchronized void displayData(SBData data) {
        try {
            this.setSBData(data, true);
            this.setDataAvailable(true);
            this.setSubmitEnabled(true);
        } catch (DataSetException e) {
            SBException.showError(e);
        }

    }

    public void run() {
    }

    /**
     * Disposes without setting result, so getResult keeps its last value, which is 0 if no button
     * acted.
     */
    void windowClosing(WindowEvent event) {
        this.dispose();
    }

    /**
     * Ignored until jbInit finishes. On a change of account it forgets the previous statement
     * selection, fetches the new account's statements and shows them. On an error reply it empties
     * the grid and disables Submit, so no statement from the old account can be submitted.
     */
    void chcAccNo_itemStateChanged(ItemEvent event) {
        if (this.dialogReady) {
            this.sAccNo = (String) this.chcAccNo.getSelectedItem();
            if (this.sAccNo != this.sStrAccNo) {
                this.sStrAccNo = (String) this.chcAccNo.getSelectedItem();
                this.sStmntNo = null;
                this.sFromDate = null;
                SBData data = this.getMFData();
                if (!data.hasError()) {
                    this.displayData(data);
                } else {
                    this.tdsCodeRows.deleteAllRows();
                    this.setSubmitEnabled(false);
                }

                SBException.showError(data.getError());
            }
        }

    }

    /**
     * Both selection handlers copy the current row's statement number and start date into the
     * fields used by getParm4, getParm5 and validateToDate.
     */
    void grcCodeTable_selectionItemChanged(MatrixSelectionEvent event) {
        System.out.println("selection changed");
        this.sStmntNo = this.getDataColumn("Statement No");
        this.sFromDate = this.getDataColumn("Start Date");
    }

    void grcCodeTable_selectionRangeChanged(MatrixSelectionEvent event) {
        System.out.println("selection range changed");
        this.sStmntNo = this.getDataColumn("Statement No");
        this.sFromDate = this.getDataColumn("Start Date");
    }

    void grcCodeTable_actionPerformed(ActionEvent event) {
        System.out.println("action perform selection changed");
    }
}
