/*
 * Lets the user choose between verifying selected codes or all codes. The choice given to the
 * constructor picks which radio button starts selected. On OK the selected button is turned back
 * into CHOICE_SELECTED or CHOICE_ALL, which the caller reads with getNewChoice after the dialog
 * closes. Button clicks arrive through the adapter and key presses through keyPressed, and both
 * end in processActionEvent. When the dialog opens with CHOICE_MAINT_CRED, "All Codes" is
 * disabled, so OK can only return CHOICE_SELECTED.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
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

/**
 * This is a dialog to get the parameters for verification.
*/
public class DlgFTCredVerify
		extends JDialog
		implements KeyListener {
    /**
     * True only after OK; Cancel sets it to false.
     */
    private boolean dataAvailable = false;
    /**
     * OK leaves 1, Cancel leaves 4, and Help leaves 6.
     */
    private int result = 0;
    private boolean enterOK = true, escapeCancel = true,f1Help = true;
    /**
     * Starts as the constructor's choice, is replaced only on OK, and keeps its starting value
     * after Cancel.
     */
    private int choice;

    public static final int CHOICE_ALL      = 0;
    public static final int CHOICE_SELECTED =1;
    /**
     * Used only to preselect the dialog; processActionEvent never returns it.
     */
    public static final  int CHOICE_MAINT_CRED =2;

    // Strings to identify actions
    static final String CANCEL_COMMAND = "Cancel";
    static final String OK_COMMAND = "OK";
    static final String HELP_COMMAND = "Help";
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
    /**
     * The button group makes the two radio buttons mutually exclusive.
     */
    SBButtonGroup chgSelect = new SBButtonGroup();
    SBRadioButton chbSelectedCodes = new SBRadioButton();
    SBRadioButton chbAllCodes = new SBRadioButton();

    /**
     * This method creates new DlgFTCredVerify dialog
     * with the given initial choice.
     * @param passFrame JFrame
     * @param title String
     * @param modal boolean
     * @param state int initial choice
     */
    public DlgFTCredVerify(JFrame passFrame, String title, boolean modal, int state) {
        super(passFrame, title, modal);
        try {
            // choice must be set before jbInit, because jbInit's switch reads it.
            this.choice = state;
            setResizable(false);
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            //Centres on screen
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension size = pnlMain.getSize();
            // This runs before pack, so it uses the 600x400 size set in jbInit; on a 1920x1080
            // screen the location is (660, 340).
            this.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
            listenForKeys(this);
            pack();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }//constructor

     /**
      * This method creates new DlgFTCredVerify dialog
      * This is the default constructor:
      * @param passFrame JFrame
      * @param title String
      * @param modal boolean
      */
    public DlgFTCredVerify(JFrame passFrame, String title, boolean modal) {
        super(passFrame, title, modal);
        try {
            // Same as the other constructor with CHOICE_ALL; jbInit still makes the dialog
            // non-resizable.
            choice = CHOICE_ALL;
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            //Centres on screen
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension size = pnlMain.getSize();
            this.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
            listenForKeys(this);
            pack();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }//constructor


    /**
     * The GUI is initialized.
     * @exception Exception
     */
    private void jbInit() throws Exception {
        setResizable(false);
        pnlMain.setSize(new Dimension(600, 400));
        dlgButtonBar.setLabels(new String[] {
                               OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
        lblVerify.setHorizontalAlignment(SwingConstants.CENTER);
        lblVerify.setFont(new Font("Helvetica", 1, 14));
        lblVerify.setText("Verify");
        grbSelect.setLayout(xYLayout2);
        dlgButtonBar.addActionListener(new DlgFTCredVerify_dlgButtonBar_actionAdapter(this));
        pnlHolder.setLayout(xYLayout1);
        pnlDialog.setLayout(borderLayout2);
        pnlMain.setLayout(borderLayout1);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        pnlHolder.add(lblVerify, new SBXYConstraints(89, 8, 155, -1));
        pnlHolder.add(grbSelect, new SBXYConstraints(10, 30, 288, 132));
        // Selected Codes sits above All Codes, at y 10 and y 70 in the group box.
        grbSelect.add(chbSelectedCodes, new SBXYConstraints(10, 10, -1, -1));
        grbSelect.add(chbAllCodes, new SBXYConstraints(10, 70, -1, -1));
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        chgSelect.add(chbSelectedCodes);
        chbSelectedCodes.setText("Selected Codes");
        chgSelect.add(chbAllCodes);
        chbAllCodes.setText("All Codes");

        // The cases 0, 1 and 2 match CHOICE_ALL, CHOICE_SELECTED and CHOICE_MAINT_CRED; any other
        // value behaves like CHOICE_ALL.
        switch (choice) {
            case 0:
                chbAllCodes.setSelected(true);
                chbAllCodes.setEnabled(true);
                chbSelectedCodes.setEnabled(true);
                chbAllCodes.requestFocus();
                break;
            case 1:
                chbSelectedCodes.setSelected(true);
                chbSelectedCodes.setEnabled(true);
                chbAllCodes.setEnabled(true);
                chbSelectedCodes.requestFocus();
                break;
            case 2:
                chbSelectedCodes.setSelected(true);
                chbSelectedCodes.setEnabled(true);
                // Disabling All Codes leaves Selected Codes as the only choice the user can keep.
                chbAllCodes.setEnabled(false);
                chbSelectedCodes.requestFocus();
                break;
            default:
                chbAllCodes.setEnabled(true);
                chbAllCodes.setSelected(true);
                chbSelectedCodes.setEnabled(true);
                chbAllCodes.requestFocus();
                break;
        }
        dlgButtonBar.setBackground(Color.white);
        chbAllCodes.setBackground(Color.white);
        chbSelectedCodes.setBackground(Color.white);

        grbSelect.setBackground(Color.white);
        pnlMain.setBackground(Color.white);
        pnlDialog.setBackground(Color.white);
        pnlHolder.setBackground(Color.white);

    }

    /**
     * This method is returning the data availability of the dialog.
     * @return boolean
     */
    public boolean isDataAvailable() {
        return dataAvailable;
    }

    /**
     * This method is returning the result of this dialog.
     * @return int
     */
    public int getResult() {
        return result;
    }

    /**
     * This method is returning the result of the new choice.
     * @return int
         */
    public int getNewChoice() {
        return choice;
    }

    /**
     * This method is setting the data availability.
     * @param availability boolean
         */
    protected void setDataAvailable(boolean availability) {
        dataAvailable = availability;
    }

    /**
     * The action event is processed.
     * @param event ActionEvent
         */
    protected void processActionEvent(ActionEvent event) {

        // The choice is read from the selected button, not from the starting value, so
        // CHOICE_MAINT_CRED comes back as CHOICE_SELECTED.
        if (event.getActionCommand().equalsIgnoreCase("OK")) {
            if (chbSelectedCodes.isSelected()) {
                choice = CHOICE_SELECTED;
            } else {
                choice = CHOICE_ALL;
            }
            dataAvailable = true;
            result = 1;

            dispose();
        }

        // These are separate checks rather than else branches, but the three commands differ, so
        // at most one matches.
        if (event.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
            result = 4;
            dataAvailable = false;
            dispose();
        }

        if (event.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
            result = 6;
            // Help leaves the dialog open and does not change the choice.
            SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cred_details_verify.html");
        }

    }

    /**
     * This method walks over all sub components, and registers the root
     * component as a KeyListener to avoid lost keys.
     * @param component
     */
    protected void listenForKeys(Component component) {
        // Removing the listener before adding it stops it from being registered twice, and the
        // recursion reaches every nested child.
        component.removeKeyListener(this);
        component.addKeyListener(this);
        if (component instanceof Container) {
            Container container = (Container) component;
            int max = container.getComponentCount();
            for (int counter = 0; counter < max; counter ++)
                listenForKeys(container.getComponent(counter));
        }
    }

    /**
     * This is called when a key is pressed.
     * @param e KeyEvent
     */
    public void keyPressed(KeyEvent e) {
        // Escape cancels only when Alt, Shift and Ctrl are all up.
        if ( (e.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel
            && ( (e.getModifiers() & (Event.ALT_MASK + Event.SHIFT_MASK + Event.CTRL_MASK)) == 0))
            processActionEvent(new ActionEvent(e.getSource(),
            ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
        else if ( (e.getKeyCode() == KeyEvent.VK_ENTER) && enterOK
                 && ( (e.getModifiers() &
                       (Event.ALT_MASK + Event.SHIFT_MASK)) == 0)) {
            // Enter sends OK when Ctrl is held in an AWT TextArea, or when Ctrl is not held
            // anywhere else.
            if ( ( (e.getModifiers() & Event.CTRL_MASK) != 0) ==
                (e.getSource() instanceof TextArea))
                processActionEvent(new ActionEvent(e.getSource(),
                    ActionEvent.ACTION_PERFORMED, OK_COMMAND));
        }
        else if ( (e.getKeyCode() == KeyEvent.VK_F1) && f1Help
                 && ( (e.getModifiers() &
                       (Event.ALT_MASK + Event.SHIFT_MASK + Event.CTRL_MASK)) ==
                     0))
            processActionEvent(new ActionEvent(e.getSource(),
                ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
    }

    /**
     * Required by KeyListener; only key presses are handled.
     */
    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }
}//class
