/*
 * Shows a creditor's release information fetched from the host and, when OK is pressed, asks the
 * host to release that creditor code. A caller builds the dialog and then calls firstCall, which
 * stores the code and runs doInfo. doInfo sends an information request, copies the reply into
 * read-only fields and shows the dialog if no error was reported. Button clicks arrive through the
 * adapter class and Escape, Enter or F1 arrive through keyPressed; both end in processActionEvent,
 * which stores the release status in credstat. The code, credstat and the parent frame are static,
 * so every instance shares them.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBCheckboxGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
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
 * Dialog to get information for the Funds Transfer Release.
*/
public class DlgFTCredRelease extends JDialog implements SBConstants, KeyListener {
    /**
     * Set to true by both OK and Cancel, so it tells a caller the dialog was closed by a button or
     * key rather than showing that a release succeeded.
     */
    private boolean dataAvailable = false;
    /**
     * OK leaves NO_DATA (1), Cancel leaves NO_DATA + 3 (4), and Help leaves NO_DATA + 5 (6).
     */
    private int result = 0;
    /**
     * Gate the Escape, Enter and F1 shortcuts handled in keyPressed.
     */
    private boolean enterOK = true, escapeCancel = true,f1Help = true;
    /**
     * These values are static, so they outlive any one dialog; the constructor resets most of
     * them, and credCode is sent in both host requests.
     */
    private static String statusCode="",credCode="",override= "",passDate="", changeDate="",
            updateDate = "",doMsgRtn= "",dateMsg1= "",dateMsg2= "",whichCycle="";
    private static boolean isReleaseErr;
    /**
     * Holds the first field of the release reply; firstCall and Cancel clear it, so an empty value
     * means no release status was received.
     */
    private static String credstat = "";
    /**
     * The owner frame for every error and information box; it is set by each constructor call.
     */
    private static Frame passFrame;

    // Enums
    static final int NO_DATA                    = 1;
    static final int STATUS_ERROR               = -1;
    static final int SUCCESSFUL                 = 0;

    // Strings to identify actions
    static final String CANCEL_COMMAND          = "Cancel";
    static final String OK_COMMAND              = "OK";
    static final String HELP_COMMAND            = "Help";
    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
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
     * Replaced by a fresh instance before each host request, so parameters from an earlier request
     * are never resent.
     */
    SBParams sbp = new SBParams();

    /**
     * Display-only fields that doInfo fills from the information reply.
     */
    SBTextField txfReleaseCur = new SBTextField();
    SBTextField txfReleaseReqd = new SBTextField();
    SBTextField txfRefrenceNo = new SBTextField();
    SBTextField txfBatchDesc = new SBTextField();
    SBTextField txfBatchStatus = new SBTextField();
    SBTextField txfActionDate = new SBTextField();
    /**
     * Right-aligned and greyed, unlike the text fields above it.
     */
    SBFieldControl txfBatchValue = new SBFieldControl();

    /** Creates a new release dialog where the parent is a frame. */
    public DlgFTCredRelease(Frame passFrame, String title, boolean modal) {
        // The static state is reset first because an earlier dialog may have left values in it.
        super(passFrame, title, modal);
        try {
            setResizable(false);
            isReleaseErr = false;
            statusCode = "";
            override = "";
            passDate = "";
            changeDate = "";
            updateDate = "";
            doMsgRtn = "";
            dateMsg1 = "";
            dateMsg2 = "";
            whichCycle = "";
            DlgFTCredRelease.passFrame = passFrame;
            // jbInit must run before pnlMain is added and before listenForKeys, so every child
            // exists when the key listener is attached.
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            listenForKeys(this);
            pack();
            // pack lays out the components before focus is placed on the OK button.
            dlgButtonBar.requestFocus("OK");
        }
        catch (Exception e) {
            // A failure while building is only printed, so the caller still receives a dialog that
            // may be incomplete.
            e.printStackTrace();
        }
    }

    /**
     * The GUI initialized.
     * @exception Exception
    */
    public void jbInit() throws Exception {
        // Places the components with fixed XY coordinates; every value field starts at x 155, so
        // the values line up in one column beside their labels.
        setResizable(false);
        pnlMain.setSize(new Dimension(516, 300));
        pnlMain.setLayout(borderLayout1);
        pnlHolder.setLayout(xYLayout1);
        grbSelect.setLayout(xYLayout2);
        pnlDialog.setLayout(borderLayout2);
        // The label strings become the action commands that processActionEvent matches.
        dlgButtonBar.setLabels(new String[] {OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
        dlgButtonBar.addActionListener(new DlgFTCredRelease_dlgButtonBar_actionAdapter(this));
        lblVerify.setFont(new Font("Helvetica", 1, 14));
        lblVerify.setText("Release");
        sBLabelControl1.setText("Release status");
        sBLabelControl2.setText("of");
        sBLabelControl3.setText("Creditor Code");
        sBLabelControl4.setText("Creditor Description");
        sBLabelControl5.setText("Branch No");
        sBLabelControl6.setText("Account No");
        sBLabelControl7.setText("Item Limit");
        txfReleaseCur.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfReleaseCur.setEditable(false);
        // Each text field is made both non-editable and disabled, so the dialog only displays
        // data.
        txfReleaseCur.setEnabled(false);
        txfReleaseReqd.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfReleaseReqd.setEditable(false);
        txfReleaseReqd.setEnabled(false);
        txfRefrenceNo.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfRefrenceNo.setEditable(false);
        txfRefrenceNo.setEnabled(false);
        txfBatchDesc.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfBatchDesc.setEditable(false);
        txfBatchDesc.setEnabled(false);
        txfBatchStatus.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfBatchStatus.setEditable(false);
        txfBatchStatus.setEnabled(false);
        txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfActionDate.setEditable(false);
        txfActionDate.setEnabled(false);
        txfBatchValue.setAlignment(SwingConstants.RIGHT);
        txfBatchValue.setBackground(Color.lightGray);
        txfBatchValue.setEnabled(false);
        txfBatchValue.setFont(new Font("Helvetica", Font.PLAIN, 12));
        grbSelect.add(sBLabelControl1, new XYConstraints(55, 1, -1, -1));
        // The "of" label sits between the current status at x 155 and the required status at x
        // 215, which forms the row "Release status [current] of [required]".
        grbSelect.add(sBLabelControl2, new XYConstraints(194, 1, 19, -1));
        grbSelect.add(sBLabelControl3, new XYConstraints(60, 28, -1, -1));
        grbSelect.add(sBLabelControl4, new XYConstraints(28, 55, -1, -1));
        grbSelect.add(sBLabelControl5, new XYConstraints(80, 84, -1, -1));
        grbSelect.add(sBLabelControl6, new XYConstraints(76, 113, -1, -1));
        grbSelect.add(sBLabelControl7, new XYConstraints(84, 141, -1, -1));
        grbSelect.add(txfReleaseCur, new XYConstraints(155, 1, 33, -1));
        grbSelect.add(txfReleaseReqd, new XYConstraints(215, 1, 33, -1));
        grbSelect.add(txfRefrenceNo, new XYConstraints(155, 28, 100, -1));
        grbSelect.add(txfBatchDesc, new XYConstraints(155, 55, 208, -1));
        // The fields pair with labels by row: y 84 holds the third reply field, y 113 the action
        // date, and y 141 the batch value.
        grbSelect.add(txfBatchStatus, new XYConstraints(155, 84, 60, -1));
        grbSelect.add(txfActionDate, new XYConstraints(155, 113, 110, -1));
        grbSelect.add(txfBatchValue, new XYConstraints(155, 141, 110, -1));
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        pnlHolder.add(lblVerify, new XYConstraints(155, 10, 185, -1));
        pnlHolder.add(grbSelect, new XYConstraints(3, 34, 390, 200));
        // The status bar is placed below the whole dialog, and the button bar below the field area
        // only.
        pnlMain.add(statusBar1, BorderLayout.SOUTH);
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        dlgButtonBar.setBackground(Color.white);
        grbSelect.setBackground(Color.white);
        pnlMain.setBackground(Color.white);
        pnlDialog.setBackground(Color.white);
        pnlHolder.setBackground(Color.white);
    }

    /**
     * This method is calling the info.
     * @return String the creditor status returned by the release
    */
    public String firstCall(String credCode) {
        // Clears the result first, so a cancelled or failed release returns an empty string.
        credstat = "";
        setCredCode(credCode);
        whichCycle = "first";
        // When the dialog is modal, setVisible inside doInfo blocks until dispose, so the status
        // read on the next line is the one set by the OK handler.
        doInfo();
        return credstat;
    }

    /**
     * This method requests the release information and shows the dialog.
    */
    public void doInfo() {
        // failed starts as true, so the dialog stays hidden unless a reply is actually received.
        boolean failed = true;
        sbp = new SBParams();
        try {
            sbp.setMessageId("N CREDITOR RELEASE INFORMATION");
            // The user, operator and creditor code are each passed through SBUtils.formatString
            // with widths 5, 5 and 16.
            sbp.addParam("USER-C",  SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("CRED-CODE", SBUtils.formatString(credCode, 0, 16));
            // A blocking call to the host; the same three parameters are sent again on OK.
            SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
            failed = false;
            if (data.hasError()) {
                MessageBox.error(passFrame, data.getError());
                failed = true;
            }
            else {
                try {
                    // The reply fields are read in a fixed order: required status, current status,
                    // batch status, action date, batch value, description, error message, then the
                    // error flag.
                    String releaseReqd = data.nextField();
                    txfReleaseReqd.setText(releaseReqd);
                    String releaseCur = data.nextField();
                    txfReleaseCur.setText(releaseCur);
                    txfRefrenceNo.setText(credCode);
                    String batchStatus = data.nextField();
                    txfBatchStatus.setText(batchStatus);
                    String actionDate = data.nextField();
                    txfActionDate.setText(actionDate.trim());
                    String batchValue = data.nextField();
                    txfBatchValue.setText(batchValue);
                    String batchDesc = data.nextField();
                    txfBatchDesc.setText(batchDesc);
                    String errorMsg = data.nextField();
                    String errorOccured = data.nextField();
                    // Only "Y" counts as an error; any other flag, including a blank one, lets the
                    // dialog be shown with the filled fields.
                    if ( errorOccured.equals( "Y" ) ) {
                    	MessageBox.error( passFrame, errorMsg );
                    	failed = true;
                    }
                }
                catch(Exception e) {
                    // A read failure, such as a reply with too few fields, is shown but failed
                    // stays false, so the dialog still opens with whatever fields were already
                    // filled.
                    SBException.showError(e);
                }
            }
        }
        finally {
            Session.showStatusMsg(" ");
            // The dialog is shown only when there was no host error. An unchecked exception thrown
            // before the reply arrives keeps it hidden.
            if (!failed) {
                //Centres on screen
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                // Centres the dialog using pnlMain's size; for example, a 1920x1080 screen and a
                // 516x300 panel give a location of (702, 390).
                Dimension size = pnlMain.getSize();
                dlgButtonBar.requestFocus("OK");
                this.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
                this.setVisible(true);
                dlgButtonBar.requestFocus("OK");
            }
        }
    }

    /**
     * This method returns the data availability.
     * @return boolean false if no data is returned
    */
    public boolean isDataAvailable() {
      return dataAvailable; }

    /**
     * This method returns result of this dialog.
     * @return int result
    */
    public int getResult() {
      return result; }

    /**
     * This method returns the creditor code.
     * @return String
    */
    public String getRetCode() {
      return credCode; }

    /**
     * This method sets status Code.
     * @param statusCode String
    */
    public void setStatCode( String statusCode ) {
        DlgFTCredRelease.statusCode = statusCode;
    }


    /**
     * @return String
     */
    public String getCredCode() {
        return credCode;
    }

    /**
     * This method sets the credCode.
     * @param credCode String
     */
    public void setCredCode(String credCode) { DlgFTCredRelease.credCode = credCode; }

    /**
     * This method sets the data availability.
     * @param availability boolean
    */
    protected void setDataAvailable(boolean availability) {
      dataAvailable = availability; }

    /**
     * The action event is processed.
     * @param event ActionEvent
    */
    protected void processActionEvent(ActionEvent event) {
        // OK sends the release request with the same parameters. A good reply supplies the status
        // and then a message, and the message is shown. After a host error the dialog still closes
        // with result NO_DATA. If getData throws, the exception escapes after the status line is
        // cleared, and dispose is skipped.
        if (event.getActionCommand().equalsIgnoreCase("OK")) {
            /* Request the release from the host */
            sbp = new SBParams();
            try {
                sbp.setMessageId("N RELEASE CREDITOR CODE");
                sbp.addParam("USER-C",  SBUtils.formatString(SBUser.getUser(), 0, 5));
                sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
                sbp.addParam("CRED-CODE", SBUtils.formatString(credCode, 0, 16));
                SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
                if (data.hasError())
                    MessageBox.error(passFrame, data.getError());
                else {
                    credstat = data.nextField();
                    String message = data.nextField();
                    MessageBox.information(passFrame, message);
                }
            }
            finally { Session.showStatusMsg(" "); }
            // These are set whether or not the host reported an error.
            dataAvailable = true;
            result = NO_DATA;
            dispose();
        }
        else if (event.getActionCommand().equalsIgnoreCase("cancel")) {
            dataAvailable = true;
            // Cancel clears any earlier status, so firstCall returns an empty string.
            credstat = "";
            result = NO_DATA + 3;
            dispose();
        }
        else if (event.getActionCommand().equalsIgnoreCase("help")) {
            // The help page path uses the host's file separator; the dialog stays open.
            SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "ben_all_release.html");
            result = NO_DATA + 5;
        }
    }

    /**
     * This method walks over all sub components, and registers the root
     * component as a KeyListener to avoid lost keys.
     * @param component Component
     */
    protected void listenForKeys(Component component) {
        // Removing the listener before adding it keeps repeated calls from registering it twice.
        // The recursion then covers every nested child, so keys typed in any component reach
        // keyPressed.
        component.removeKeyListener(this);
        component.addKeyListener(this);
        if (component instanceof Container) {
            Container container = (Container)component;
            int max = container.getComponentCount();
            for (int counter = 0;  counter < max;  counter ++)
                listenForKeys(container.getComponent(counter));
        }
    }

    /**
     * This method is called when a key is pressed.
     * @param e KeyEvent
     */
    public void keyPressed(KeyEvent e) {
        // Escape cancels only when Alt, Shift and Ctrl are all up.
        if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel && ((e.getModifiers() & (Event.ALT_MASK + Event.SHIFT_MASK + Event.CTRL_MASK)) == 0))
            processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
        else if ((e.getKeyCode() == KeyEvent.VK_ENTER) && enterOK && ((e.getModifiers() & (Event.ALT_MASK + Event.SHIFT_MASK)) == 0)) {
            // Ctrl is required inside an AWT TextArea and forbidden elsewhere; plain Enter in a
            // text field sends OK, plain Enter in a TextArea does nothing here, and Ctrl+Enter in
            // a TextArea sends OK.
            if (((e.getModifiers() & Event.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea))
                processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
        }
        else if ((e.getKeyCode() == KeyEvent.VK_F1) && f1Help && ((e.getModifiers() & (Event.ALT_MASK + Event.SHIFT_MASK + Event.CTRL_MASK)) == 0))
            processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
    }
    /**
     * These are required by KeyListener; only key presses are acted on.
     */
    public void keyTyped(KeyEvent e) {}
    public void keyReleased(KeyEvent e) {}
}
