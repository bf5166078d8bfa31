/*
 * Shows a dialog with two radio buttons for choosing between a selected code and all codes. The
 * constructor taking a choice stores it before jbInit, so the initial selection follows it:
 * CHOICE_SELECTED ticks Selected Code, while CHOICE_ALL or any other value ticks All Codes. On OK,
 * processActionEvent copies the ticked button back into choice, sets result to 1 and dataAvailable
 * to true, and disposes; Cancel sets result 4 and disposes, and Help sets 6 and opens a help page.
 * keyPressed routes Escape, Enter and F1 to the same handler, and callers read getNewChoice,
 * getResult and isDataAvailable once the dialog has closed.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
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
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

public class DlgFTOwnVerify extends JDialog implements KeyListener {
    /**
     * dataAvailable becomes true only on OK and false on Cancel; Help leaves it untouched.
     */
    private boolean dataAvailable = false;
    /**
     * result stays 0 until a command arrives, then becomes 1 for OK, 4 for Cancel or 6 for Help.
     */
    private int result = 0;
    /**
     * These flags decide in keyPressed whether Escape, Enter and F1 produce commands; all start
     * true.
     */
    private boolean enterOK = true;
    private boolean escapeCancel = true;
    private boolean f1Help = true;
    /**
     * Holds the requested selection on entry and the user's selection after OK; Cancel and Help
     * leave it as it was.
     */
    private int choice;

    public static final int CHOICE_ALL = 0;
    public static final int CHOICE_SELECTED = 1;

    /**
     * Compared ignoring case, so "Cancel" here matches the lower-case literal processActionEvent
     * tests for.
     */
    static final String CANCEL_COMMAND = "Cancel";
    static final String OK_COMMAND = "OK";
    static final String HELP_COMMAND = "Help";

    //Window Widgets Section Start

    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    SBXYLayout xYLayout1 = new SBXYLayout();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    SBLabel lblVerify = new SBLabel();

    SBGroupBox grbSelect = new SBGroupBox();
    SBButtonGroup chgSelect = new SBButtonGroup();
    SBRadioButton chbSelectedCodes = new SBRadioButton();
    SBRadioButton chbAllCodes = new SBRadioButton();

    //Window Widgets Section End

    //~~~constructor~~~~Start

    public DlgFTOwnVerify(JFrame frame, String title, boolean modal, int choice) {
        super(frame, title, modal);
        try {
            // Assigned before jbInit because jbInit's switch reads it to tick the starting radio
            // button.
            this.choice = choice;
            jbInit();
            this.getContentPane().add(pnlMain, BorderLayout.CENTER);

            // jbInit sets pnlMain to 516 by 300, so on a 1280 by 1024 screen the dialog is placed
            // at (382, 362); pack runs afterwards and keeps that location.
            Dimension dlgSize = this.pnlMain.getSize();
            Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();

            this.setLocation( (sSize.width - dlgSize.width) / 2, (sSize.height -
                    dlgSize.height) / 2);

            // Must follow jbInit so every radio button and the button bar already exist when
            // listeners are attached.
            listenForKeys(this);
            this.pack();

        }

        catch (Exception ex) {
            // A failure while building is only printed; the caller still receives the dialog
            // object.
            ex.printStackTrace();
        }
    }

    public DlgFTOwnVerify(JFrame frame, String title, boolean modal) {
        // choice is not assigned in this constructor, so it keeps its default 0, which equals
        // CHOICE_ALL, and All Codes starts ticked.
        super(frame, title, modal);
        try {
            jbInit();
            this.getContentPane().add(pnlMain, BorderLayout.CENTER);

            Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dlgSize = this.pnlMain.getSize();

            this.setLocation( (sSize.width - dlgSize.width) / 2, (sSize.height -
                    dlgSize.height) / 2);

            listenForKeys(this);
            this.pack();
        }

        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //~~~~~~~constructor~~~~End

//******************************************************************************
//******************************************************************************
    private void jbInit() throws Exception {
        this.setResizable(false);
        // The constructor reads this size to centre the dialog, since pack has not yet run at that
        // point.
        pnlMain.setSize(new Dimension(516, 300));

        dlgButtonBar.setLabels(new String[] {"OK", "Cancel", "Help"});

        lblVerify.setHorizontalAlignment(SwingConstants.CENTER);
        lblVerify.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
        lblVerify.setText("Verify");

        grbSelect.setLayout(xYLayout2);

        dlgButtonBar.addActionListener(new DlgFTOwnVerify_dlgButtonBar_actionAdapter(this));
        pnlHolder.setLayout(xYLayout1);
        pnlDialog.setLayout(borderLayout2);
        pnlMain.setLayout(borderLayout1);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);

        pnlHolder.add(lblVerify, new SBXYConstraints(75, 24, 155, -1));
        pnlHolder.add(grbSelect, new SBXYConstraints(41, 62, 230, 132));

        grbSelect.add(chbSelectedCodes, new SBXYConstraints(10, 10, -1, -1));
        grbSelect.add(chbAllCodes, new SBXYConstraints(10, 70, -1, -1));

        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);

        // Both buttons join chgSelect; the switch below still sets both states explicitly so the
        // starting pair is always one ticked, one clear.
        chgSelect.add(chbSelectedCodes);
        chbSelectedCodes.setText("Selected Code");
        chgSelect.add(chbAllCodes);
        chbAllCodes.setText("All Codes");
        // Values other than the two constants go to the default case and behave like CHOICE_ALL;
        // for example, a choice of 5 starts with All Codes ticked.
        switch (choice) {
            case CHOICE_ALL:
                this.chbAllCodes.setSelected(true);
                this.chbSelectedCodes.setSelected(false);
                break;
            case CHOICE_SELECTED:
                this.chbSelectedCodes.setSelected(true);
                this.chbAllCodes.setSelected(false);
                break;
            default:
                this.chbAllCodes.setSelected(true);
                this.chbSelectedCodes.setSelected(false);
                break;
        }

        pnlDialog.setBackground(Color.white);
        grbSelect.setBackground(Color.white);
        this.getContentPane().setBackground(Color.white);

        pnlMain.setBackground(Color.white);
        pnlHolder.setBackground(Color.white);
        chbSelectedCodes.setBackground(Color.white);
        chbAllCodes.setBackground(Color.white);

        dlgButtonBar.setBackground(Color.white);
    }

//******************************************************************************
    public boolean isDataAvailable() {
        return dataAvailable;
    }

    public int getNewChoice() {
        return choice;
    }

    public int getResult() {
        return result;
    }

    protected void setDataAvailable(boolean b) {
        dataAvailable = b;
    }

    /**
     * An else-if chain, so exactly one branch runs for a known command and nothing happens for any
     * other.
     */
    protected void processActionEvent(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
            // Only Selected Code is tested; whenever it is not ticked the stored choice becomes
            // CHOICE_ALL.
            if (this.chbSelectedCodes.isSelected())
                this.choice = CHOICE_SELECTED;
            else
                this.choice = CHOICE_ALL;

            dataAvailable = true;
            result = 1;
            dispose();
        } else if (e.getActionCommand().equalsIgnoreCase("cancel")) {
            result = 4;
            dataAvailable = false;
            dispose();
        } else if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
            // Help does not dispose, so the dialog stays open and a later OK or Cancel overwrites
            // result.
            result = 6;
            SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
                               "ot_verify.html");
        }

    }

    /**
     * Walks the component tree depth first; removing before adding keeps any component from
     * holding this listener twice.
     */
    protected void listenForKeys(Component componentToListenOn) {
        componentToListenOn.removeKeyListener(this);
        componentToListenOn.addKeyListener(this);

        if ( (componentToListenOn instanceof Container)) {
            Container sContainer = (Container) componentToListenOn;
            int count = sContainer.getComponentCount();
            for (int i = 0; i < count; i++)
                listenForKeys(sContainer.getComponent(i));
        }
    }

    public void keyTyped(KeyEvent e) {

    }

    public void keyPressed(KeyEvent e) {
        // Escape cancels only with no Shift, Ctrl or Alt held.
        if ( (e.getKeyCode() == KeyEvent.VK_ESCAPE) && (escapeCancel == true) &&
            ( (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK |
                                   KeyEvent.ALT_MASK)) == 0)) {
            processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
        } else if ( (e.getKeyCode() == KeyEvent.VK_ENTER) && (enterOK == true) &&
                   ( (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)) {
            // OK fires when Ctrl being held matches the source being an AWT TextArea: plain Enter
            // in an ordinary field confirms, but inside a TextArea only Ctrl+Enter does.
            if ( ( (e.getModifiers() & KeyEvent.CTRL_MASK) != 0) ==
                (e.getSource() instanceof TextArea)) {
                processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
            }
        } else if ( (e.getKeyCode() == KeyEvent.VK_F1) && (f1Help == true) &&
                   ( (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK |
                                          KeyEvent.ALT_MASK)) == 0)) {
            processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
        }
    }

    public void keyReleased(KeyEvent e) {}

}
