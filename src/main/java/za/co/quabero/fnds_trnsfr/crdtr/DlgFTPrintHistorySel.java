/*
 * Shows a dialog in which the user picks one of three creditor print layouts and reports that pick
 * back to the caller. Clicks on the button bar go to processActionEvent, as do Escape, Enter and
 * F1 key presses caught on each component that exists when the dialog is built. processActionEvent
 * records the choice, a result code and a data-available flag, and then closes the dialog. A
 * caller opens the dialog and, after it is disposed, reads isDataAvailable, getResult and
 * getNewChoice.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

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

public class DlgFTPrintHistorySel extends JDialog implements KeyListener
{
	private boolean         dataAvailable = false;
	/**
	 * Code of the last button handled: 0 until any action, then 1 for OK, 4 for Cancel and 6 for
	 * Help.
	 */
	private int             result        = 0;
	/**
	 * These three key flags are private and never reassigned in this class, so Enter, Escape and
	 * F1 stay enabled for the dialog's lifetime.
	 */
	private boolean         enterOK       = true;
	private boolean         escapeCancel  = true;
	private boolean         f1Help        = true;
	/**
	 * Layout picked, as one of the CHOICE_ constants; set by the constructor and overwritten only
	 * when OK is handled.
	 */
	private int             choice;
	private String          title;

    /**
     * These values match the numbers that processActionEvent stores in choice.
     */
    public static final int CHOICE_SINGLE = 0;
    public static final int CHOICE_MULTIPLE = 1;
    public static final int CHOICE_ALL = 2;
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
    SBLabel lblSelection = new SBLabel();
    SBGroupBox grbSelect = new SBGroupBox();
    SBButtonGroup chgSelect = new SBButtonGroup();
    SBRadioButton chbListSingle = new SBRadioButton();
    SBRadioButton chbListMultiple = new SBRadioButton();
    SBRadioButton chbListAll = new SBRadioButton();

    /**
     * The choice argument is stored and preselects the matching radio button, so reopening shows
     * the prior choice.
     */
    public DlgFTPrintHistorySel(JFrame frame, String title, boolean modal, int choice)
    {
        super(frame, title, modal);
        try {
            this.choice = choice;
            this.title = title;
            setResizable(false);
            jbInit();
            // jbInit has already selected the single button, so CHOICE_SINGLE or any unknown value
            // leaves that default in place.
            if(choice == CHOICE_MULTIPLE)
                chbListMultiple.setSelected(true);
            else
            if(choice == CHOICE_ALL)
                chbListAll.setSelected(true);
            // These texts replace the ones set in jbInit, adding trailing spaces.
            lblSelection.setText("Print Selection  ");
            chbListSingle.setText("Print single creditor per page  ");
            chbListMultiple.setText("Print multiple creditors per page  ");
            chbListAll.setText("Print maximum creditors per page  ");
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            pack();
            Dimension screen_size = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension d = getSize();
            // The dialog is packed first, so this centres the real window size.
            setLocation((screen_size.width - d.width) / 2, (screen_size.height - d.height) / 2);
            // Called after jbInit and pack, so every component built so far receives the key
            // listener.
            listenForKeys(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the dialog with the single-creditor layout as the default choice, without the
     * trailing-space labels that the four-argument constructor applies.
     */
    public DlgFTPrintHistorySel(JFrame frame, String s, boolean modal)
    {
        super(frame, s, modal);
        try {
            choice = 0;
            title = s;
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            pack();
            Dimension screen_size = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension d = getSize();
            setLocation((screen_size.width - d.width) / 2, (screen_size.height - d.height) / 2);
            listenForKeys(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a title label and a group box of three radio buttons, placed at fixed
     * SBXYConstraints, above an OK/Cancel/Help bar whose clicks go through the adapter to
     * processActionEvent.
     */
    private void jbInit()
        throws Exception
    {
        setResizable(false);
        pnlMain.setSize(new Dimension(600, 400));
        dlgButtonBar.setLabels(new String[] {
            "OK", "Cancel", "Help"
        });
        lblSelection.setHorizontalAlignment(0);
        lblSelection.setForeground(new Color(0, 0, 127));
        lblSelection.setFont(new Font("Helvetica", 1, 14));
        lblSelection.setText("Print Selection");
        grbSelect.setLayout(xYLayout2);
        chbListSingle.setSelected(true);
        grbSelect.add(chbListSingle, new SBXYConstraints(10, 10, 233, -1));
        grbSelect.add(chbListMultiple, new SBXYConstraints(10, 70, 233, -1));
        grbSelect.add(chbListAll, new SBXYConstraints(10, 130, 233, -1));
        dlgButtonBar.addActionListener(new DlgFTPrintHistorySel_dlgButtonBar_actionAdapter(this));
        pnlHolder.setLayout(xYLayout1);
        pnlDialog.setLayout(borderLayout2);
        pnlMain.setLayout(borderLayout1);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        pnlHolder.add(grbSelect, new SBXYConstraints(41, 62, 333, 188));
        pnlHolder.add(lblSelection, new SBXYConstraints(89, 24, 155, -1));
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        chgSelect.add(chbListMultiple);
        chbListMultiple.setText("Print multiple creditors per page");
        chgSelect.add(chbListSingle);
        chbListSingle.setText("Print single creditor per page");
        chgSelect.add(chbListAll);
        chbListAll.setText("Print maximum creditors per page");
        dlgButtonBar.setBackground(Color.white);
        chbListMultiple.setBackground(Color.white);
        grbSelect.setBackground(Color.white);
        chbListSingle.setBackground(Color.white);
        chbListAll.setBackground(Color.white);
        pnlMain.setBackground(Color.white);
        pnlDialog.setBackground(Color.white);
        pnlHolder.setBackground(Color.white);
    }

    /**
     * True only after OK; Cancel sets it back to false, and Help leaves it unchanged.
     */
    public boolean isDataAvailable()
    {
        return dataAvailable;
    }

    public int getResult()
    {
        return result;
    }

    /**
     * Returns the constructor's choice unless OK was pressed, so after Cancel the caller gets its
     * original value back.
     */
    public int getNewChoice()
    {
        return choice;
    }

    protected void setDataAvailable(boolean b)
    {
        dataAvailable = b;
    }

    void processActionEvent(ActionEvent actionevent)
    {
        // The three command checks are separate ifs, but each command string matches only one of
        // them, so at most one branch runs per event.
        if(actionevent.getActionCommand().equalsIgnoreCase("OK")) {
            // Tested in the order single, then multiple; if neither is selected, the choice falls
            // through to 2 (CHOICE_ALL).
            if(chbListSingle.isSelected())
                choice = 0;
            else
            if(chbListMultiple.isSelected())
                choice = 1;
            else
                choice = 2;
            dataAvailable = true;
            result = 1;
            // dispose closes the window, so a caller waiting on a modal dialog resumes and can
            // read the getters.
            dispose();
        }
        if(actionevent.getActionCommand().equalsIgnoreCase("Cancel")) {
            result = 4;
            dataAvailable = false;
            dispose();
        }
        // Help leaves the dialog open and changes neither dataAvailable nor choice.
        if(actionevent.getActionCommand().equalsIgnoreCase("Help")) {
            result = 6;
            SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cred_details_auth_change.html");
        }
    }

    /**
     * Walks the component tree recursively and attaches this dialog as the key listener of each
     * component; removing it first stops a component from being registered twice when it is
     * visited again.
     */
    protected void listenForKeys(Component component)
    {
        component.removeKeyListener(this);
        component.addKeyListener(this);
        if(component instanceof Container) {
            Container container = (Container)component;
            int i = container.getComponentCount();
            for(int j = 0; j < i; j++)
                listenForKeys(container.getComponent(j));

        }
    }

    /**
     * Maps key presses to button commands: Escape to Cancel, Enter to OK and F1 (key 112) to Help,
     * each gated by its flag and a modifier mask.
     */
    public void keyPressed(KeyEvent keyevent)
    {
        // Key 27 is VK_ESCAPE; mask 0xb covers Shift, Ctrl and Alt, so Escape cancels only when
        // none of these is held.
        if(keyevent.getKeyCode() == 27 && escapeCancel && (keyevent.getModifiers() & 0xb) == 0) {
            // 1001 is ActionEvent.ACTION_PERFORMED, so the key press is replayed as the matching
            // button command.
            processActionEvent(new ActionEvent(keyevent.getSource(), 1001, "Cancel"));
        } else
        if(keyevent.getKeyCode() == 10 && enterOK && (keyevent.getModifiers() & 9) == 0) {
            // Ctrl must be held exactly when the source is a TextArea: in a TextArea, Ctrl+Enter
            // confirms, elsewhere plain Enter does, and Ctrl+Enter outside a TextArea does
            // nothing.
            if(((keyevent.getModifiers() & 2) != 0) == (keyevent.getSource() instanceof TextArea))
                processActionEvent(new ActionEvent(keyevent.getSource(), 1001, "OK"));
        } else
        if(keyevent.getKeyCode() == 112 && f1Help && (keyevent.getModifiers() & 0xb) == 0)
            processActionEvent(new ActionEvent(keyevent.getSource(), 1001, "Help"));
    }

    /**
     * Only key presses act; releases and typed characters are ignored.
     */
    public void keyReleased(KeyEvent keyevent)
    {
    }

    public void keyTyped(KeyEvent keyevent)
    {
    }

}
