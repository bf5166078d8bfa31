/*
 * Shows a dialog for resetting an expected sequence number: read-only service, code and
 * current-sequence fields, plus one editable six-character new-sequence field. The constructor
 * stores its string arguments, builds the layout in jbInit, centres the window, attaches itself as
 * key listener to every component and packs. Button clicks and the Escape, Enter and F1 keys all
 * go through processActionEvent. That method records a result code in result and closes the dialog
 * on Cancel or on a Submit whose value passes validateNewSeq. Submit and the Enter shortcut stay
 * disabled until the new-sequence field first gains focus.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyTextField;

public class DlgSequenceResetSubmit extends JDialog implements KeyListener {
    /**
     * Set false on Cancel and read by callers through isDataAvailable.
     */
    private boolean dataAvailable = false;
    /**
     * Outcome code for the caller: 0 until an action runs, 1 after a Submit that passed
     * validation, 4 after Cancel, and 6 after Help, which leaves the dialog open.
     */
    private int result = 0;
    /**
     * Gates the Enter shortcut; jbInit turns it off through setSubmitEnabled(false), and the
     * new-sequence focus handler turns it back on.
     */
    private boolean enterSUBMIT = true;
    /**
     * This flag and f1Help are private and never reassigned here, so the Escape and F1 shortcuts
     * are always active.
     */
    private boolean escapeCancel = true;
    private boolean f1Help = true;

    SBLabel lblServiceName = new SBLabel();
    SBLabel lblACBCode = new SBLabel();
    SBLabel lblCurrSeq = new SBLabel();
    SBLabel lblNewSeq = new SBLabel();

    TextField txfServiceName = new TextField();
    TextField txfACBCode = new TextField();
    TextField txfCurrSeq = new TextField();
    /**
     * The only editable field; its text is what Submit validates and what getNewSeq returns.
     */
    VerifyTextField txfNewSeq = new VerifyTextField();


    static final String CANCEL_COMMAND = "Cancel";
    static final String HELP_COMMAND = "Help";
    static final String SUBMIT_COMMAND = "Submit";
    /**
     * Result of the last validateNewSeq call; true means the entered value was rejected.
     */
    boolean hasError;




    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout borderLayoutPnlMain = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout borderLayoutPnlDialog = new BorderLayout();
    /**
     * Absolute-position layout whose 480 by 160 size, set in jbInit, is also used by the
     * constructor to estimate the window size when centring.
     */
    SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
    SBStatusBar statusBar = new SBStatusBar();

    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

    /**
     * Constructor arguments are kept as fields because jbInit reads them to fill the text fields,
     * so they must be assigned before jbInit runs.
     */
    String  sServiceName;
    String  sACBCode;
    String  sCurrSeq;
    String  sNewSeq;
    String errorMess;

    /**
     * Expects sACBCode, sCurrSeq and sNewSeq to be non-null, with both sequence strings at least
     * eight characters long. Otherwise jbInit throws, the catch below only prints the trace, and
     * adding the content pane, key wiring and packing are all skipped.
     */
    public DlgSequenceResetSubmit(JFrame frame, String title, boolean modal,String sServiceName,String sACBCode,String sCurrSeq,String sNewSeq) {

        super(frame, title, modal);
        this.sServiceName=sServiceName;
        this.sACBCode=sACBCode;
        this.sCurrSeq=sCurrSeq;
        this.sNewSeq=sNewSeq;
        try {

            jbInit();
            this.getContentPane().add(pnlMain, BorderLayout.CENTER);
            Dimension wndSize = Toolkit.getDefaultToolkit().getScreenSize();
            int dlgWidth =  SBXYLayoutPnlHolder.getWidth();
            // The height estimate is the 160-pixel holder plus a fixed 65 pixels; on a 1920 by
            // 1080 screen this gives x = (1920 - 480) / 2 = 720 and y = (1080 - 225) / 2 = 427
            // with integer division.
            int dlgHeight = SBXYLayoutPnlHolder.getHeight() + (40+25);
            this.setLocation((wndSize.width - dlgWidth)  / 2, (wndSize.height - dlgHeight) / 2);
            // Runs after jbInit so every child component already exists and gets this dialog as
            // key listener; components added later would not be covered.
            listenForKeys(this);
             // Packing resizes the window after its location was set, so the top-left corner comes
             // from the estimate above rather than the final size.
             pack();

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds and wires all components, reading the s-prefixed fields, so it must run after the
     * constructor assigns them.
     */
    private void jbInit() throws Exception {
        this.setResizable(false);
        pnlMain.setSize(new Dimension(516,300));
        pnlMain.addComponentListener(new DlgSequenceResetSubmit_pnlMain_componentAdapter(this));

        pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        SBXYLayoutPnlHolder.setWidth(480);
        SBXYLayoutPnlHolder.setHeight(160);

        dlgButtonBar.setLabels(new String[]{"Submit", "Cancel"});

        lblServiceName.setText("Service");
        lblACBCode.setText("BEFT/NAEDO Code");
        lblNewSeq.setText("Set the Sequence Number to");
        lblCurrSeq.setText("Current Sequence Number Expected");

        txfServiceName.setForeground(new Color(0, 0, 127));
        txfServiceName.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfServiceName.setEditable(false);
        txfServiceName.setText(sServiceName);

        txfACBCode.setForeground(new Color(0, 0, 127));
        txfACBCode.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfACBCode.setEditable(false);
        txfACBCode.setText(sACBCode);


        txfCurrSeq.setForeground(new Color(0, 0, 127));
        txfCurrSeq.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfCurrSeq.setEditable(false);
        // Shows only characters 2 to 7 of the passed string, e.g. "XX001234YY" becomes "001234"; a
        // string shorter than eight characters makes substring throw.
        txfCurrSeq.setText(sCurrSeq.substring(2,8));

        txfNewSeq.setForeground(new Color(0, 0, 127));
        txfNewSeq.setFont(new java.awt.Font("Helvetica", 0, 12));
        // Limits the field to six characters, matching the 999999 ceiling checked in
        // validateNewSeq.
        txfNewSeq.setMaxLength(6);
        txfNewSeq.addFocusListener(new DlgSequenceResetSubmit_txfNewSeq_focusAdapter(this));
        // Pre-fills the editable field with the same six-character slice, taken from sNewSeq.
        txfNewSeq.setText(sNewSeq.substring(2,8));


        // Starts with both Submit and Enter disabled; txfNewSeq_focusGained re-enables them once
        // the user reaches the new-sequence field.
        setSubmitEnabled(false);

        dlgButtonBar.addActionListener(new DlgSequenceResetSubmit_dlgButtonBar_actionAdapter(this));

        pnlHolder.setLayout(SBXYLayoutPnlHolder);
        pnlDialog.setLayout(borderLayoutPnlDialog);
        pnlMain.setLayout(borderLayoutPnlMain);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        // Labels sit at x = 15 and fields at x = 240, in rows 30 pixels apart (y = 12, 42, 72,
        // 102).
        pnlHolder.add(lblServiceName, new SBXYConstraintsG(15, 12, -1, -1));
        pnlHolder.add(txfServiceName, new SBXYConstraintsG(240, 12, 200, 20));

        // The code row is added only when sACBCode is not exactly four spaces. Otherwise its label
        // and field are left out and a gap remains at y = 42, though setACBCode and getACBCode
        // still work on the hidden field.
        if (!sACBCode.equalsIgnoreCase("    ")){
            pnlHolder.add(lblACBCode, new SBXYConstraintsG(15, 42, -1, -1));
            pnlHolder.add(txfACBCode, new SBXYConstraintsG(240, 42, 68, 20));
        }

        pnlHolder.add(lblCurrSeq, new SBXYConstraintsG(15, 72, -1, -1));
        pnlHolder.add(txfCurrSeq, new SBXYConstraintsG(240, 72, 50, 20));

        pnlHolder.add(lblNewSeq, new SBXYConstraintsG(15, 102, -1, -1));
        pnlHolder.add(txfNewSeq, new SBXYConstraintsG(240, 102, 50, 20));

        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        pnlMain.add(statusBar, BorderLayout.SOUTH);

    }

    public boolean isDataAvailable() {
        return dataAvailable;
    }

    public int getResult() {
        return result;
    }

    protected void setDataAvailable(boolean dataAvailable) {
        this.dataAvailable = dataAvailable;
    }
    /**
     * Like the other setters below, a null argument is ignored and the field keeps its current
     * text.
     */
    public void setServiceName(String serviceName) {
        if (serviceName != null){
            txfServiceName.setText(serviceName);
        }
    }
    public void setACBCode(String acbCode) {
           if (acbCode != null){
               txfACBCode.setText(acbCode);
           }
    }
    public void setCurrSeq(String currSeq){
        if (currSeq != null){
            txfCurrSeq.setText(currSeq);
        }

    }
    public void setNewSeq(String newSeq){
        if (newSeq != null){
            txfNewSeq.setText(newSeq);
        }


    }
    public String getServiceNamee() {
        return txfServiceName.getText();
    }
    public String getACBCode() {
        return txfACBCode.getText();
    }

    /**
     * Returns the displayed text, so this is the six-character slice rather than the full string
     * passed to the constructor.
     */
    public String getCurrSeq() {
        return txfCurrSeq.getText();
    }
    public String getNewSeq() {
        return txfNewSeq.getText();

    }


    /**
     * Shared handler for button clicks and keyboard shortcuts, matching the command text
     * case-insensitively. Cancel sets result 4 and disposes; Submit with a rejected value shows an
     * error but leaves result unchanged and the dialog open.
     */
    protected void processActionEvent(ActionEvent e) {

        if ((e.getActionCommand().equalsIgnoreCase("cancel"))) {
            setDataAvailable(false);
            result = 4;
            this.dispose();
        }
        if (e.getActionCommand().equalsIgnoreCase("submit")) {
            // validateNewSeq returns true on an error, so the negation closes the dialog with
            // result 1 only when the value passed.
            if (!validateNewSeq(txfNewSeq.getText())){
                result = 1;
                this.dispose();
            }
        }
        else {
            // Help records result 6 and opens the help page but does not close the dialog.
            if ((e.getActionCommand().equalsIgnoreCase("Help"))) {
                result = 6;
                SBHelp.openHelpURL("self_reset_select.html");
            }
        }
    }
    /**
     * Listener for all key events on all components.
     * @param c Component
     */
    protected void listenForKeys(Component c) {
        // Removing first stops a repeat call on the same component from registering this listener
        // twice.
        c.removeKeyListener(this);
        c.addKeyListener(this);

        // Recurses depth-first through every container so keys pressed in any nested field reach
        // keyPressed.
        if (c instanceof Container) {
            Container cc = (Container)c;
            int maxA = cc.getComponentCount();
            for (int a = 0; a < maxA; a++) {
                listenForKeys(cc.getComponent(a));
            }
        }
    }

    /**
     * keyPressed event.
     * @param e KeyEvent
     */
    public void keyPressed(KeyEvent e) {
        // ESCAPE - Cancel all changes and exit (Close)
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel &&
                (e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0) {
            processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
        }
        // ENTER - Submit and exit (Close); inside a TextArea Ctrl+ENTER is required
        else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterSUBMIT &&
                (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0) {

            // Ctrl must be held exactly when the source is a TextArea. Plain Enter in a TextField
            // compares false with false and submits, while Ctrl+Enter there compares true with
            // false and is ignored.
            if ((((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) ==
                 (e.getSource() instanceof TextArea))) {
                // Takes the same path as the Submit button, including validation.
                processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, SUBMIT_COMMAND));
            }
        }
        // F1 - Help for this window
        else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help &&
                (e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0) {
            processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
        }
    }

    /**
     * Ignore KeyTyped event.
     * @param e KeyEvent
     */
    public void keyTyped(KeyEvent e) {

    }

    /**
     * Ignore KeyReleased event.
     * @param e KeyEvent
     */
    public void keyReleased(KeyEvent e) {

    }

    /**
     * Returns true when the sequence number is not valid.
     */
    public boolean validateNewSeq(String newSeq){
       // Reset on every call so an earlier rejection does not carry over.
       hasError = false;
         // Any checkNumeric result other than 1 counts as a failure, and the range check below is
         // then skipped.
         if  ((SBUtils.checkNumeric(newSeq) != 1)) {
             hasError= true;
             MessageBox.error(this, "Sequence number must be numeric and greater than zero");
             // Returns focus to the field so the user can correct the value at once.
             txfNewSeq.requestFocus();
         }
         else
           if     ((Long.valueOf(newSeq).longValue() > 999999)) {
             hasError= true;
             MessageBox.error(this, "Sequence number cannot be greater than 999999");
             txfNewSeq.requestFocus();
           }
         return hasError;
    }

    /**
     * Enabled/Disabled enterSUBMIT flag and Submit button.
     * @param state boolean
     */
    public void setSubmitEnabled(boolean state) {
        // Keeps the Submit button and the Enter shortcut in step; passing false disables both ways
        // of submitting.
        dlgButtonBar.setButtonEnabled("submit", state);
        this.enterSUBMIT = state;
    }

    void pnlMain_componentShown(ComponentEvent e) {
        // Initial focus goes to the read-only service field, so Submit stays disabled until the
        // user moves to the new-sequence field.
        txfServiceName.requestFocus();
    }

    void txfNewSeq_focusGained(FocusEvent e) {
        // This class never disables Submit again after this point, so once enabled it stays
        // enabled even when focus leaves the field.
        statusBar.setText("Enter Required Sequence Number");
        setSubmitEnabled(true);
}
}
