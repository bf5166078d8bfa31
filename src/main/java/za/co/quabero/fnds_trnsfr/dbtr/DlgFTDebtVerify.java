/*
 * Dialog that asks whether verification covers all codes or only the selected ones, and hands the
 * pick back to its caller. The constructor stores the starting choice, builds the layout in
 * jbInit, centres the panel, attaches key handling to every component, then packs. Button clicks
 * reach processActionEvent through the button bar adapter. Escape, Enter and F1 reach the same
 * method through keyPressed as synthetic action events. Once the dialog is disposed, the caller
 * reads getResult, isDataAvailable and getNewChoice, which hold whatever the last OK or Cancel
 * left behind.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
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
 * Title: DlgFTDebtVerify
 * Description: Dialog for choosing whether all or only the selected codes are verified
 */



public class DlgFTDebtVerify extends JDialog implements KeyListener
{
    /**
     * Set true only by OK and reset to false by Cancel; a dialog closed any other way leaves it at
     * its initial false.
     */
    private boolean dataAvailable = false;
    /**
     * 0 until a button acts, 1 after OK and 4 after Cancel; Help leaves it unchanged.
     */
    private int result = 0;
    /**
     * These three flags are only set here and stay true, so Enter, Escape and F1 are live for the
     * whole life of the dialog.
     */
    private boolean enterOK = true;
    private boolean escapeCancel = true;
    private boolean f1Help = true;
    /**
     * Starting selection from the constructor. After OK it is rewritten to CHOICE_SELECTED or
     * CHOICE_ALL, so a CHOICE_MAINT_CRED input comes back from getNewChoice as CHOICE_SELECTED.
     */
    private int choice;

    /**
     * Values accepted as the choice argument; CHOICE_MAINT_CRED locks the dialog to selected
     * codes.
     */
    public static final int CHOICE_ALL = 0;
    public static final int CHOICE_SELECTED = 1;
    public static final int CHOICE_MAINT_CRED = 2;


    /**
     * The button bar labels and the synthetic key events share these strings, so a button and its
     * key take the same path through processActionEvent.
     */
    static final String CANCEL_COMMAND = "Cancel";
    static final String OK_COMMAND = "OK";
    static final String HELP_COMMAND = "Help";

    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout border1 = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout border2 = new BorderLayout();
    SBXYLayout layout1 = new SBXYLayout();
    SBXYLayout layout2 = new SBXYLayout();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    SBLabel lblVerify = new SBLabel();
    SBGroupBox grbSelect = new SBGroupBox();
    SBButtonGroup chgSelect = new SBButtonGroup();
    SBRadioButton chbSelectedCodes = new SBRadioButton();
    SBRadioButton chbAllCodes = new SBRadioButton();

    /**
     * public Constructor ....
     * @param frame Frame
     * @param title String
     * @param modal boolean
     * @param choice int
     */

    public DlgFTDebtVerify(Frame frame, String title, boolean modal, int choice)
    {
        super(frame, title, modal);
        try
        {
            // Must be stored before jbInit, whose switch reads it to pick the initial radio
            // button.
            this.choice = choice;
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            //position dialog on center of screen
            Dimension screenSize =Toolkit.getDefaultToolkit().getScreenSize();
            // Centring uses the 600x400 size preset in jbInit rather than the packed size; on a
            // 1920x1080 screen the top-left corner lands at (660, 340).
            Dimension size = pnlMain.getSize();
            setLocation(((screenSize.width - size.width)/2), ((screenSize.height -size.height)/2));   
            // Runs after jbInit so every child already exists; a component added later would not
            // get the key listener.
            listenForKeys(this);
            pack();
        }
        catch (Exception ex)
        {
            // A setup failure is only printed, so the caller still receives a dialog and sees no
            // exception.
            ex.printStackTrace();
        }
    }


    /**
     * Initialise all Components
     * @throws Exception
     */
    private void jbInit() throws Exception
    {
        setResizable(false);
        
         // This size feeds the centring maths in the constructor, which runs before pack.
         pnlMain.setSize(new Dimension(600, 400));
       dlgButtonBar.setLabels(new String[]{OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
       lblVerify.setHorizontalAlignment(SwingConstants.CENTER);
       lblVerify.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
       lblVerify.setText("Verify");
       grbSelect.setLayout(layout2);
       // The adapter forwards each button click unchanged to processActionEvent.
       dlgButtonBar.addActionListener(new DlgFTDebtVerify_dlgButtonBar_actionAdapter(this));
       pnlHolder.setLayout(layout1);
       pnlDialog.setLayout(border2);
       pnlMain.setLayout(border1);
       pnlMain.add(pnlDialog, BorderLayout.CENTER);
       pnlDialog.add(pnlHolder, BorderLayout.CENTER);
       pnlHolder.add(lblVerify, new SBXYConstraints(77, 24, 155, -1));
       pnlHolder.add(grbSelect, new SBXYConstraints(41, 62, 231, 132));
       grbSelect.add(chbSelectedCodes, new SBXYConstraints(10, 10, -1, -1));
       grbSelect.add(chbAllCodes, new  SBXYConstraints(10, 70, -1, -1));
       pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);

       // One group makes the two buttons mutually exclusive, which is what lets OK treat "Selected
       // Codes not ticked" as All.
       chgSelect.add(chbSelectedCodes);
       chbSelectedCodes.setText("Selected Codes");
       chgSelect.add(chbAllCodes);
       chbAllCodes.setText("All Codes");

       // Any value outside the three constants falls to default and behaves like CHOICE_ALL.
       switch (choice)
       {
           case CHOICE_ALL:
               chbAllCodes.setSelected(true);
               chbAllCodes.setEnabled(true);
               chbSelectedCodes.setEnabled(true);
               chbAllCodes.requestFocus();
               break;
           case CHOICE_SELECTED:
               chbSelectedCodes.setSelected(true);   
               chbSelectedCodes.setEnabled(true);
               chbAllCodes.setEnabled(true);
               chbSelectedCodes.requestFocus();
               break;
           // All Codes is disabled here, so the user can only confirm selected codes.
           case CHOICE_MAINT_CRED:
                chbSelectedCodes.setSelected(true);   
                chbSelectedCodes.setEnabled(true);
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
     * Method to indicate if we have any data
     * @return boolean
     */

    public boolean isDataAvailable()
    {
        return dataAvailable;
    }


    /**
     * Method ...to return our result
     * @return int
     */

    public int getResult()
    {
        return result;
    }


    public int getNewChoice()
    { 
        return choice;
    }

    protected void setDataAvailable(boolean rdAvail)
    {
        dataAvailable = rdAvail;
    }

   
    /**
     * Commands are matched case-insensitively, so the literal "cancel" matches CANCEL_COMMAND. OK
     * and Cancel dispose the dialog, while Help keeps it open.
     */
    protected void processActionEvent(ActionEvent e)
    {
        if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND))
        { 
                  
            // Any state other than Selected Codes being ticked maps to CHOICE_ALL.
            if (chbSelectedCodes.isSelected())
              choice = CHOICE_SELECTED;
            else
              choice = CHOICE_ALL;
            
            dataAvailable = true;
            result = 1;
            
        dispose();
        }
        
        else if (e.getActionCommand().equalsIgnoreCase("cancel"))
        {
            result = 4;
            dataAvailable = false;
            dispose();
        }
        
        else if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
        {
            // Only opens the help page; result and dataAvailable are untouched and the dialog
            // stays open.
            SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_debt_details_verify.html");
        }
    }

    protected void listenForKeys(Component comp)
    {
        // Removing first means a repeated call never registers the dialog twice on the same
        // component.
        comp.removeKeyListener(this);
        comp.addKeyListener(this);

        // Recursing through the container tree lets keys typed into any nested component reach
        // keyPressed.
        if (comp instanceof Container)
        {
            Container cont = (Container) comp;
            int count = cont.getComponentCount();
            for (int i = 0; i < count; i++)
            {
                listenForKeys(cont.getComponent(i));
            }

        }
    }

    // Escape cancels, Enter confirms and F1 opens the help page
    public void keyPressed(KeyEvent e)
    {
        // Escape with Ctrl, Shift or Alt held is ignored.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel)
        {
            if ((e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK |
                                    KeyEvent.ALT_MASK)) == 0)
                processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
        }

        else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK)
        {
            // Enter is ignored with Shift or Alt held, and Ctrl must be held exactly when the
            // source is an AWT TextArea. For example, a plain Enter from a non-TextArea source
            // confirms, while Ctrl+Enter from the same source does nothing.
            if ((e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)
                if (((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea))
                    processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
        }

        else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help)
        {
            // F1 opens help only when no modifier is held.
            if ((e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK |  KeyEvent.ALT_MASK)) == 0)
                processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
        }
    }

    /**
     * Empty bodies satisfy KeyListener; only key presses are acted on.
     */
    public void keyTyped(KeyEvent e)
    {
    }

    public void keyReleased(KeyEvent e)
    {
    }
}
