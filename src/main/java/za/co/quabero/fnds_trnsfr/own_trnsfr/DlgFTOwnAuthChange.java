/*
 * Dialog that lets the user apply an authorised change either to the selected codes or to all
 * codes. The caller passes the starting choice, shows the dialog, and after it closes reads
 * getResult, isDataAvailable and getNewChoice. Button clicks reach processActionEvent through the
 * button bar adapter. keyPressed turns Escape, Enter and F1 into the same Cancel, OK and Help
 * commands, so both paths share one set of outcomes: OK gives result 1, Cancel 4 and Help 6.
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
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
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

public class DlgFTOwnAuthChange extends JDialog implements KeyListener {

    /**
     * Set true only by OK or setDataAvailable; Cancel resets it to false and Help leaves it as it
     * was.
     */
    private boolean dataAvailable = false;
    /**
     * Outcome code for the caller: 0 until a button is handled, then 1 for OK, 4 for Cancel and 6
     * for Help.
     */
    private int result = 0;
    /**
     * These three flags gate the Enter, Escape and F1 shortcuts in keyPressed; they start true and
     * nothing in this class changes them.
     */
    private boolean enterOK = true;
    private boolean escapeCancel = true;
    private boolean f1Help = true;
    /**
     * Holds the caller's starting choice until OK overwrites it with the radio state.
     */
    private int choice;

    /**
     * Values for choice; any other value passed to the constructor shows All Codes selected.
     */
    public static final int CHOICE_ALL      = 0;
    public static final int CHOICE_SELECTED = 1;

    //  Specific button command strings
    static final String CANCEL_COMMAND = "Cancel";
    /**
     * Shared by the button bar labels and the synthetic events built in keyPressed;
     * processActionEvent matches them ignoring case.
     */
    static final String OK_COMMAND     = "OK";
    static final String HELP_COMMAND   = "Help";

    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    SBXYLayout xYLayout1 = new SBXYLayout();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    SBLabel lblAuthChange = new SBLabel();
    SBGroupBox grbSelect = new SBGroupBox();
    SBButtonGroup chgSelect = new SBButtonGroup();
    SBRadioButton chbSelectedCodes = new SBRadioButton();
    SBRadioButton chbAllCodes = new SBRadioButton();

    public DlgFTOwnAuthChange(JFrame frame, String title, boolean modal, int choice) {
        super(frame, title, modal);
        try {
            // Assigned before jbInit because the switch in jbInit picks the selected radio button
            // from it.
            this.choice = choice;
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // This is the 516x300 size set in jbInit, not the packed size, because pack runs
            // later; on a 1920x1080 screen the top-left corner lands at (702, 390).
            Dimension frameSize = pnlMain.getSize();
            this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
            // Runs after jbInit so every child added there gets the key listener; components added
            // afterwards would not.
            listenForKeys(this);
            pack();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setResizable(false);
        pnlMain.setSize(new Dimension(516, 300));
        dlgButtonBar.setLabels(new String[] {OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
        lblAuthChange.setHorizontalAlignment(SwingConstants.CENTER);
        lblAuthChange.setFont(new Font("Helvetica", 1, 14));
        lblAuthChange.setText("Authorise Change");
        grbSelect.setLayout(xYLayout2);
        dlgButtonBar.addActionListener(new DlgFTOwnAuthChange_dlgButtonBar_actionAdapter(this));
        pnlDialog.setBorder(BorderFactory.createRaisedBevelBorder());
        pnlHolder.setLayout(xYLayout1);
        pnlDialog.setLayout(borderLayout2);
        pnlMain.setLayout(borderLayout1);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        pnlHolder.add(lblAuthChange, new SBXYConstraints(75, 24, 155, -1));
        pnlHolder.add(grbSelect, new SBXYConstraints(41, 60, 230, 125));
        grbSelect.add(chbSelectedCodes, new SBXYConstraints(10, 10, -1, -1));
        grbSelect.add(chbAllCodes, new SBXYConstraints(10, 80, -1, -1));
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        chgSelect.add(chbSelectedCodes);
        chbSelectedCodes.setText("Selected Codes");
        chgSelect.add(chbAllCodes);
        chbAllCodes.setText("All Codes");

        // Explicitly deselecting the other button keeps the two radio buttons consistent with the
        // chosen constant.
        switch(choice) {
            case CHOICE_ALL:
                chbAllCodes.setSelected(true);
                chbSelectedCodes.setSelected(false);
                break;
            case CHOICE_SELECTED:
                chbSelectedCodes.setSelected(true);
                chbAllCodes.setSelected(false);
                break;
            default:
                chbAllCodes.setSelected(true);
                chbSelectedCodes.setSelected(false);
                break;
        }

        //
        // Make all the backgrounds white
        //
        dlgButtonBar.setBackground(Color.white);
        chbAllCodes.setBackground(Color.white);
        chbSelectedCodes.setBackground(Color.white);
        pnlDialog.setBackground(Color.white);
        grbSelect.setBackground(Color.white);
        pnlHolder.setBackground(Color.white);
        this.getContentPane().setBackground(Color.white);
        pnlMain.setBackground(Color.white);
    }

    /**
     *  @return boolean
     */
    public boolean isDataAvailable() {
        return dataAvailable;
    }

    /**
     *  @return int
     */
    public int getResult() {
        return result;
    }

    /**
     *  @param dataAvailable boolean
     */
    protected void setDataAvailable(boolean dataAvailable) {
        this.dataAvailable = dataAvailable;
    }

    /**
     *  @return int
     */
    public int getNewChoice() {
        return choice;
    }

    /**
     *  Process action events from the push buttons
     *  @param event ActionEvent
     */
    protected void processActionEvent(ActionEvent  event) {

        if (event.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
            // Translates the radio state back into a choice constant; anything other than Selected
            // Codes counts as all.
            if(chbSelectedCodes.isSelected()) {
                choice = CHOICE_SELECTED;
            }
            else {
                choice = CHOICE_ALL;
            }
            dataAvailable = true;
            result = 1;
            dispose();
        }

        // These are separate ifs, but the three commands differ, so at most one branch runs per
        // event.
        if (event.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
            result = 4;
            dataAvailable = false;
            dispose();
        }

        // Help keeps the dialog open and leaves dataAvailable untouched; only result changes, to
        // 6.
        if (event.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
            result = 6;
            SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "ot_auth_change.html");
        }
    }


    /**
     *  Add listener recursively to all components
     *  @param component Component
     */
    protected void listenForKeys(Component component) {
        // Removing first keeps a component from receiving this listener twice if the method runs
        // on it again.
        component.removeKeyListener(this);
        component.addKeyListener(this);

        // Recursion walks nested panels so that keys pressed in any child reach keyPressed.
        if (component instanceof Container) {
            Container container = (Container) component;
            int componentCount = container.getComponentCount();
            for (int i = 0; i < componentCount; i++)
                listenForKeys((Component)container.getComponent(i));
        }
    }

    /**
     *  Handle key pressed events
     *  @param event KeyEvent
     */
    public void keyPressed(KeyEvent  event) {
        // Holding Ctrl, Shift or Alt with Escape or F1 disables those shortcuts.
        int keyMod = InputEvent.CTRL_MASK |
                     InputEvent.SHIFT_MASK |
                     InputEvent.ALT_MASK;

        if (event.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (event.getModifiers() & keyMod) == 0)
            processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
        else
            if (event.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (event.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0) {
                // Ctrl must be held exactly when the source is an AWT TextArea. There, plain Enter
                // is left for typing and Ctrl+Enter confirms; elsewhere, plain Enter confirms and
                // Ctrl+Enter is ignored.
                if(((event.getModifiers() & InputEvent.CTRL_MASK) != 0) == (event.getSource() instanceof TextArea))
                    processActionEvent(new ActionEvent (event.getSource(),
                                                        ActionEvent.ACTION_PERFORMED,
                                                        OK_COMMAND));
            }
            else
                if (event.getKeyCode() == KeyEvent.VK_F1 && f1Help && (event.getModifiers() & keyMod) == 0)
                    processActionEvent(new ActionEvent (event.getSource(),
                                                        ActionEvent.ACTION_PERFORMED,
                                                        HELP_COMMAND));
    }

    /**
     *  Handle key typed events
     *  @param event KeyEvent
     */
    public void keyTyped(KeyEvent event) {
    }

    /**
     *  Handle key released events
     *  @param event KeyEvent
     */
    public void keyReleased(KeyEvent  event) {
    }

}
