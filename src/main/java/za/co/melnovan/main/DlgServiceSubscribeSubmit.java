/*
 * Shows a read-only summary of a service, with its name, a description pane and a note pane, and
 * asks the user to confirm with Submit or Cancel. The constructor stores the three strings, builds
 * the layout in jbInit, centres the window, attaches itself as key listener to every component and
 * packs. Button clicks and the Escape, Enter and F1 keys all go through processActionEvent. That
 * method stores a result code for the caller and closes the dialog on Submit or Cancel. Submit
 * performs no checks and is available from the moment the dialog opens.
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
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBTextPane;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.util.SBHelp;

public class DlgServiceSubscribeSubmit extends JDialog implements KeyListener {
    /**
     * Set false on Cancel and read by callers through isDataAvailable.
     */
    private boolean dataAvailable = false;
    /**
     * Outcome code for the caller: 0 until an action runs, 1 after Submit, 4 after Cancel, and 6
     * after Help, which leaves the dialog open.
     */
    private int result = 0;
    /**
     * This flag, escapeCancel and f1Help are private and never reassigned here, so the Enter,
     * Escape and F1 shortcuts are active from the moment the dialog opens.
     */
    private boolean enterSubmit = true;
    private boolean escapeCancel = true;
    private boolean f1Help = true;
    SBLabel lblServiceName = new SBLabel();
    SBLabel lblServiceDesc = new SBLabel();
    TextField txfServiceName = new TextField();
    SBTextPane txfServiceDesc = new SBTextPane();
    SBTextPane txfServiceNote = new SBTextPane();

    static final String CANCEL_COMMAND = "Cancel";
    static final String HELP_COMMAND = "Help";
    static final String Submit_COMMAND = "Submit";
    boolean hasError;


    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout borderLayoutPnlMain = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout borderLayoutPnlDialog = new BorderLayout();
    SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
    SBStatusBar statusBar = new SBStatusBar();

    SBXYLayoutG xylDescDtls = new SBXYLayoutG();
    SBGroupBox grbDescDtls = new SBGroupBox();
    SBGroupBox grbNoteDtls = new SBGroupBox();

    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    /**
     * Constructor arguments are kept for jbInit, which copies them into the text components, so
     * they must be set before jbInit runs.
     */
    String sServiceName;
    String sServiceDesc;
    String sServiceNote;
    String errorMess;

    /**
     * A failure inside jbInit is only printed by the catch below, and the rest of the setup,
     * including adding the content pane and packing, is then skipped.
     */
    public DlgServiceSubscribeSubmit(JFrame frame, String title, boolean modal,String sServiceName,String sServiceDesc,String sServiceNote) {
        super(frame, title, modal);
        this.sServiceName=sServiceName;
        this.sServiceDesc=sServiceDesc;
        this.sServiceNote=sServiceNote;
        try {

            jbInit();
            this.getContentPane().add(pnlMain, BorderLayout.CENTER);
            Dimension wndSize = Toolkit.getDefaultToolkit().getScreenSize();
            int dlgWidth =  SBXYLayoutPnlHolder.getWidth();
            // The height estimate is the 360-pixel holder plus a fixed 65 pixels. On a 1920 by
            // 1080 screen the top-left lands at ((1920 - 480) / 2, (1080 - 425) / 2) = (720, 327)
            // with integer division; pack then changes the size but not this position.
            int dlgHeight = SBXYLayoutPnlHolder.getHeight() + (40+25);
            this.setLocation((wndSize.width - dlgWidth)  / 2, (wndSize.height - dlgHeight) / 2);
            // Runs after jbInit so all child components exist and get this dialog as key listener.
            listenForKeys(this);
            pack();

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds and wires all components from the stored strings; all three text components are made
     * read-only, so the dialog only displays data.
     */
    private void jbInit() throws Exception {
        this.setResizable(false);
        pnlMain.setSize(new Dimension(516,300));
        pnlMain.addComponentListener(new DlgServiceSubscribeSubmit_pnlMain_componentAdapter(this));

        pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

        SBXYLayoutPnlHolder.setWidth(480);
        SBXYLayoutPnlHolder.setHeight(360);

        dlgButtonBar.setLabels(new String[]{"Submit", "Cancel"});

        lblServiceName.setText("Service");

        grbDescDtls.setLayout(xylDescDtls);
        grbDescDtls.setLabel("Description");

        grbNoteDtls.setLayout(xylDescDtls);
        grbNoteDtls.setLabel("Note");

        txfServiceName.setForeground(new Color(0, 0, 127));
        txfServiceName.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfServiceName.addFocusListener(new DlgServiceSubscribeSubmit_txfServiceName_focusAdapter(this));
        txfServiceName.setText(sServiceName);
        txfServiceName.setEditable(false);

        txfServiceDesc.setForeground(new Color(0, 0, 127));
        txfServiceDesc.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfServiceDesc.setEditable(false);
        // This focus adapter ends in txfServiceName_focusGained, whose body is empty, so focusing
        // the description does nothing.
        txfServiceDesc.addFocusListener(new DlgServiceSubscribeSubmit_txfServiceDesc_focusAdapter(this));
        txfServiceDesc.setText(sServiceDesc);

        txfServiceNote.setForeground(new Color(0, 0, 127));
        txfServiceNote.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfServiceNote.setText(sServiceNote);
        txfServiceNote.setEditable(false);

        dlgButtonBar.addActionListener(new DlgServiceSubscribeSubmit_dlgButtonBar_actionAdapter(this));

        pnlHolder.setLayout(SBXYLayoutPnlHolder);
        pnlDialog.setLayout(borderLayoutPnlDialog);
        pnlMain.setLayout(borderLayoutPnlMain);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        // The name row sits at the top. The description group spans y = 60 to 245, and the note
        // group directly below spans y = 245 to 350, all inside the 360-pixel-high holder.
        pnlHolder.add(lblServiceName, new SBXYConstraintsG(23, 20, -1, -1));
        pnlHolder.add(txfServiceName, new SBXYConstraintsG(120, 20, 250, 20));

       grbDescDtls.add(txfServiceDesc, new SBXYConstraintsG(5, 5, 370, 150));
       pnlHolder.add(grbDescDtls, new SBXYConstraintsG(20, 60, 400, 185));


        grbNoteDtls.add(txfServiceNote, new SBXYConstraintsG(5, 5, 380, 70));
        pnlHolder.add(grbNoteDtls, new SBXYConstraintsG(20, 245, 400, 105));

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
     * Null arguments are ignored by both setters, leaving the current text; the note has no
     * setter.
     */
    public void setServiceName(String serviceName) {
        if (serviceName != null){
            txfServiceName.setText(serviceName);
        }
    }
    public void setServiceDesc(String serviceDesc) {
           if (serviceDesc != null){
               txfServiceDesc.setText(serviceDesc);
           }
    }

    public String getFromDatServiceNamee() {
        return txfServiceName.getText();
    }

    public String getServiceDesc() {
        return txfServiceDesc.getText();
    }


    /**
     * Matches command text case-insensitively. Submit closes with result 1 without any validation,
     * Cancel closes with result 4, and Help sets result 6, opens a help page and keeps the dialog
     * open.
     */
    protected void processActionEvent(ActionEvent e) {

        if ((e.getActionCommand().equalsIgnoreCase("cancel"))) {
            setDataAvailable(false);
            result = 4;
            this.dispose();
        }
        // The else below runs for every command other than Submit, including Cancel after it has
        // already disposed the dialog, but only "Help" matches there.
        if (e.getActionCommand().equalsIgnoreCase("Submit")       ) {
            result = 1;
            this.dispose();
        }
        else {
            if ((e.getActionCommand().equalsIgnoreCase("Help"))) {
                result = 6;
                SBHelp.openHelpURL("self_dates_select.html");
            }
        }
    }
    /**
     * Listener for all key events on all components.
     * @param c Component
     */
    protected void listenForKeys(Component c) {
        // Removing before adding stops a repeat call from registering this listener twice on the
        // same component.
        c.removeKeyListener(this);
        c.addKeyListener(this);

        // Recurses through nested containers so keys pressed in any child reach keyPressed.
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
        else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterSubmit &&
                (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0) {

            // Ctrl must be held exactly when the source is a TextArea; Ctrl+Enter in the name
            // TextField compares true with false and is ignored.
            if ((((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) ==
                 (e.getSource() instanceof TextArea))) {
                processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, Submit_COMMAND));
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


    void pnlMain_componentShown(ComponentEvent e) {
        // Initial focus goes to the read-only service-name field when the main panel is shown.
        txfServiceName.requestFocus();
    }

    /**
     * Called by the description pane's focus adapter; the body is empty, so that focus change has
     * no effect.
     */
    void txfServiceName_focusGained(FocusEvent e) {
       }
    void txfServiceDesc_focusGained(FocusEvent e) {
        }
}
