/*
 * Offers a choice between two batch overnight-processing options as a pair of grouped radio
 * buttons, with SSVS selected when the dialog is built. Each button's item listener writes a
 * one-letter code, O or S, into a hidden text field, and getOvernightInd reads that field back
 * after the dialog closes. The button bar and the Enter and Escape keys all go to
 * processActionEvent, which sets result to 1 for OK or 4 for Cancel and disposes the dialog.
 * Callers then read getResult and getOvernightInd.
 */
package za.co.quabero.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Implements KeyListener itself so that listenForKeys can register this one object on every
 * component in the dialog.
 */
public class DlgFTOvernightProcessing extends JDialog implements KeyListener {
    private boolean dataAvailable = false;
    /**
     * Outcome code read by getResult: 0 until a button is handled, 1 after OK, 4 after Cancel.
     */
    private int result = 0;
    /**
     * These two flags gate the Enter and Escape shortcuts in keyPressed; both start true and
     * nothing in this class changes them.
     */
    private boolean enterOK = true;
    private boolean escapeCancel = true;

    /**
     * Holds the chosen code: the radio handlers and setOvernightInd write it, and getOvernightInd
     * reads it.
     */
    VerifyTextField txfOvernightInd = new VerifyTextField();
    SBLabel lblMsg1 = new SBLabel();
    SBLabel lblMsg2 = new SBLabel();
    SBLabel lblMsg3 = new SBLabel();
    SBLabel lblMsg4 = new SBLabel();
    SBLabel lblMsg5 = new SBLabel();
    SBLabel lblMsg6 = new SBLabel();
    static final String CANCEL_COMMAND = "Cancel";
    boolean hasError;
    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout borderLayoutPnlMain = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout borderLayoutPnlDialog = new BorderLayout();
    SBXYLayout xyLayoutPnlHolder = new SBXYLayout();
    SBStatusBar statusBar = new SBStatusBar();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    String errorMess;
    String sOvernightInd;
    String sBatchOvernightInd;
    SBButtonGroup cbgOvernight = new SBButtonGroup();
    SBRadioButton chbOned = new SBRadioButton();
    SBRadioButton chbSsvs = new SBRadioButton();



    /**
     * Any exception from building the layout is printed and swallowed, so the caller may get a
     * dialog that is only partly built.
     */
    public DlgFTOvernightProcessing(JFrame frame, String title, boolean modal, String sBatchOvernightInd, String sOvernightInd) {
        super(frame, title, modal);
        this.sBatchOvernightInd = sBatchOvernightInd;

        try {
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            // center dialog on screen
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // Centres on the layout's fixed 480x250 size plus 65 pixels of height, because the
            // position is set before pack; on a 1024x768 screen the 480x315 box lands at (272,
            // 226).
            int thisWidth  = xyLayoutPnlHolder.getWidth();
            int thisHeight = xyLayoutPnlHolder.getHeight() + 40 + 25;
            setLocation((screenSize.width - thisWidth) / 2, (screenSize.height - thisHeight) / 2);
            // Must come after pnlMain is added to the content pane, since listenForKeys only
            // reaches the components present when it is called.
            listenForKeys(this);
            pack();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setResizable(false);

        if (hasError) {
            hasError = true;
            MessageBox.error(this, "Mainframe error - cannot get current date for comparison");
        }

        // Main Panel

        pnlMain.setSize(new Dimension(516, 350));
        pnlMain.addComponentListener(new DlgFTOvernightProcessing_pnlMain_componentAdapter(this));


        // Input Panel === pnlHolder

        xyLayoutPnlHolder.setWidth(480);
        xyLayoutPnlHolder.setHeight(250);
        lblMsg1.setFont(new Font("Dialog", 1, 14));
        lblMsg1.setText("      Batch Overnight Processing Option (ONED)");
        lblMsg2.setText("The batch will be processed during the evening");
        lblMsg3.setText("of the action date with sight the following");
        lblMsg4.setText("business day after action date.");
        lblMsg5.setText("The batch will be processed during the action");
        lblMsg6.setText("date with sight the same day.");


        // Non-visible Components

        txfOvernightInd.setVisible(false);
        txfOvernightInd.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfOvernightInd.setEditable(true);


        // Q Panel === dlgButtonBar

        dlgButtonBar.setLabels(new String[] {
            "OK", "Cancel"
        });


        // Listeners

        cbgOvernight.add(chbOned);
        chbOned.setText("ONED");
        cbgOvernight.add(chbSsvs);
        // Neither handler checks whether the event is a selection or a deselection, so when the
        // group moves the selection, the field ends up with the letter from whichever button's
        // event fires last.
        chbSsvs.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                chbSsvs_itemStateChanged(e);
            }
        });
        chbOned.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                chbOned_itemStateChanged(e);
            }
        });
        dlgButtonBar.addActionListener(new DlgFTOvernightProcessing_dlgButtonBar_actionAdapter(this));

        pnlHolder.setLayout(xyLayoutPnlHolder);
        pnlDialog.setLayout(borderLayoutPnlDialog);
        pnlMain.setLayout(borderLayoutPnlMain);

        // Build Windows

        pnlMain.add(pnlDialog, BorderLayout.CENTER);

        pnlDialog.add(pnlHolder, BorderLayout.NORTH);

            // Each radio button sits at the same y as the first line of its description: ONED at
            // 78 beside lblMsg2, and SSVS at 141 beside lblMsg5.
            pnlHolder.add(lblMsg1, new SBXYConstraints(68, 34, 353, -1));
            pnlHolder.add(lblMsg2, new SBXYConstraints(90, 78, 386, -1));
            pnlHolder.add(lblMsg3, new SBXYConstraints(90, 97, 364, -1));
            pnlHolder.add(lblMsg4, new SBXYConstraints(90, 115, 327, -1));
            pnlHolder.add(lblMsg5, new SBXYConstraints(90, 141, 343, -1));
            pnlHolder.add(lblMsg6, new SBXYConstraints(90, 162, 315, -1));
            pnlHolder.add(chbOned, new SBXYConstraints(30, 78, 68, -1));
            pnlHolder.add(chbSsvs, new SBXYConstraints(30, 141, 80, -1));

        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);

        pnlMain.add(statusBar, BorderLayout.SOUTH);
        // Runs after the item listeners are attached, so any item event this selection fires goes
        // through chbSsvs_itemStateChanged and sets the field to S.
        chbSsvs.setSelected(true);
        chbSsvs.setText("SSVS");
        dlgButtonBar.setBackground(Color.white);
        chbSsvs.setBackground(Color.white);
        chbOned.setBackground(Color.white);
        pnlDialog.setBackground(Color.white);
        pnlHolder.setBackground(Color.white);

    }



    public boolean isDataAvailable() {
        return dataAvailable;
    }



    public int getResult() {
        return result;
    }

    protected void setDataAvailable(boolean b) {
        dataAvailable = b;
    }

    public void setOvernightInd(String OvernightInd) {
        txfOvernightInd.setText(OvernightInd);
    }

    public String getOvernightInd() {
        return txfOvernightInd.getText();
    }

    /**
     * Compares commands case-insensitively, so both the button bar's labels and the synthetic
     * events from keyPressed match; any other command leaves result and the dialog unchanged.
     */
    protected void processActionEvent(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
            setDataAvailable(false);
            // Cancel clears dataAvailable and records 4, while OK records 1 without touching
            // dataAvailable.
            result = 4;
            dispose();
        }

        if (e.getActionCommand().equalsIgnoreCase("OK")) {
            txfOvernightInd.getText();
            result = 1;
            dispose();
        }

    }

    /**
     * Removing before adding keeps a component from getting this listener twice if the walk is
     * repeated. The recursion reaches every descendant present at call time, and components added
     * later get no listener.
     */
    protected void listenForKeys(Component comp) {
        comp.removeKeyListener(this);
        comp.addKeyListener(this);
        if (comp instanceof Container) {
            Container container = (Container)comp;
            int nChildren = container.getComponentCount();
            for (int i = 0; i < nChildren; i++)
                listenForKeys(container.getComponent(i));
        }
    }

    public void keyPressed(KeyEvent e) {
        // Escape cancels only when no Shift, Ctrl or Alt key is held.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0) {
            processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
        }
        else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0) {
            // Enter with no Shift or Alt sends OK only when Ctrl being held matches the source
            // being an AWT TextArea. Plain Enter works in ordinary components, while a TextArea
            // needs Ctrl+Enter, so a plain Enter there is left to the text area.
            if (((e.getModifiers() & InputEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea)) {
                processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
            }
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    /**
     * Called through the component adapter when pnlMain is shown, moving focus to the indicator
     * field.
     */
    void pnlMain_componentShown(ComponentEvent e) {
        txfOvernightInd.requestFocus();
    }

    /**
     * Called through the focus adapter class for this dialog; it puts a date-format hint in the
     * status bar.
     */
    void txfActionDate_focusGained(FocusEvent e) {
        statusBar.setText("Enter date in format YYYYMMDD");
    }

    /**
     * Sets O whatever the event's state change is; see the note where the listeners are attached.
     */
    void chbOned_itemStateChanged(ItemEvent e) {
        txfOvernightInd.setText("O");
    }

    void chbSsvs_itemStateChanged(ItemEvent e) {
        txfOvernightInd.setText("S");
    }
}
