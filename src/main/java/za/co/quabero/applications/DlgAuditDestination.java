/*
 * Shows a dialog where the user picks an audit destination and confirms with OK, Cancel or Help,
 * from the button bar or the keyboard. The constructors store their arguments, build the panels
 * and radio buttons in jbInit, centre the dialog and attach keyPressed to every nested component.
 * Button clicks (through the adapter) and key presses both end in processActionEvent, which sets
 * result and closes the dialog on OK or Cancel. Radio button listeners keep selection as a
 * one-letter code, and callers read getResult and getSelection once the dialog has closed.
 */
package za.co.quabero.applications;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.SBHelp;

public class DlgAuditDestination extends JDialog implements SBConstants, KeyListener {
    /**
     * Set by processActionEvent: 1 for OK, 4 for Cancel, 6 for Help; stays 0 if the window is
     * closed before any button or key is used.
     */
    protected int result = 0;
    private boolean enterOK = true;
    private boolean escapeCancel = true;
    private boolean f1Help = true;
    /**
     * Starts as "O" to match chbOnline being preselected, because that setSelected call runs
     * before any item listener is attached.
     */
    protected String selection = "O";

    private JFrame ParentFrame;
    private int choice;
    private String title;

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
    SBGroupBox grbSelect = new SBGroupBox();
    SBButtonGroup chgSelect = new SBButtonGroup();
    SBRadioButton chbConsolidatedOnline = new SBRadioButton();
    SBRadioButton chbHost = new SBRadioButton();
    SBRadioButton chbOnline = new SBRadioButton();
    /**
     * Only the four-argument constructor sets this, and it does so before jbInit runs, so an
     * overriding jbInit sees the value.
     */
    protected boolean enableHostOption = false;

    public DlgAuditDestination(JFrame parent, String title, boolean modal) {
        super(parent, title, modal);
        try {
            ParentFrame = parent;
            this.title = title;
            jbInit();

            //add panel
            getContentPane().add(pnlMain, BorderLayout.CENTER);

            // Centres using the 290x160 size jbInit gave pnlMain, not the packed size; a 1024x768
            // screen gives x = (1024-290)/2 = 367 and y = (768-160)/2 = 304.
            Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension DialogSize = pnlMain.getSize();
            setLocation((ScreenSize.width - DialogSize.width)/2, (ScreenSize.height - DialogSize.height)/2);
            // Runs after pnlMain is added so the walk reaches every nested control; pack then
            // sizes the window to its contents.
            listenForKeys(this);
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public DlgAuditDestination(JFrame parent, String title, boolean modal, boolean enableHostOption) {
        super(parent, title, modal);
        try {
            ParentFrame = parent;
            this.title = title;
            this.enableHostOption = enableHostOption;
            jbInit();

            //add panel
            getContentPane().add(pnlMain, BorderLayout.CENTER);

            Dimension ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension DialogSize = pnlMain.getSize();
            setLocation((ScreenSize.width - DialogSize.width)/2, (ScreenSize.height - DialogSize.height)/2);
            listenForKeys(this);
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Overridable and called from the constructors, so a subclass version replaces all of this
     * setup; pnlDialog holds the radio group panel at the top and the button bar at the bottom.
     */
    protected void jbInit() throws Exception {
        this.setResizable(false);
        pnlMain.setSize(new Dimension(290, 160));

        //set button text
        dlgButtonBar.setLabels(new String[]{OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
        dlgButtonBar.addActionListener(new DlgAuditDestination_dlgButtonBar_actionAdapter(this));

        pnlHolder.setLayout(xYLayout1);
        pnlDialog.setLayout(borderLayout2);
        pnlMain.setLayout(borderLayout1);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.NORTH);
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        pnlHolder.add(grbSelect, new XYConstraints(10, 12, 290, 130));
        grbSelect.setLayout(new SBXYLayout());
        grbSelect.add(chbOnline, new XYConstraints(10, 20, 240, -1));
        grbSelect.add(chbHost, new XYConstraints(10, 60, 240, -1));

        addWindowListener(new MyListenerAudDest(this));

        //add select radio buttons to button group
        chgSelect.add(chbOnline);
        //select ONLINE
        chbOnline.setSelected(true);
        chbOnline.setText("Print Online Audit Report");
        // The handlers ignore the event's state, so selection takes the code of whichever button
        // last reported a change.
        chbOnline.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                chbOnline_itemStateChanged(ie);
            }
        });

        chgSelect.add(chbHost);
        chbHost.setText("Submit a HTH Audit Transmission");
        chbHost.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent ie) {
                chbHost_itemStateChanged(ie);
            }
        });
        dlgButtonBar.setBackground(Color.white);
        pnlDialog.setBackground(Color.white);
        grbSelect.setBackground(Color.white);
        pnlHolder.setBackground(Color.white);
        chbOnline.setBackground(Color.white);
        chbHost.setBackground(Color.white);
    }

    public int getResult() {
        return result;
    }

    public String getSelection() {
        return selection;
    }

    //process action from dialogbutton bar
    public void processActionEvent(ActionEvent ae) {
        // Commands match ignoring case; Help leaves the dialog open, so result can still change to
        // 1 or 4 afterwards.
        if (ae.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
            result = 1;
            dispose();
        }
        else if (ae.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
            result = 4;
            dispose();
        }
        else if (ae.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
            result = 6;
            SBHelp.openHelpURL("Funds_Transfer");
        }
    }

    protected void listenForKeys(Component comp) {
        // Removing first keeps a component from getting this listener twice if the walk reaches it
        // again.
        comp.removeKeyListener(this);
        comp.addKeyListener(this);
        if (comp instanceof Container) {
            Container cont = (Container) comp;
            int NumComponents = cont.getComponentCount();
            // Every Swing component is a Container, so the walk visits all descendants and stops
            // at those with no children.
            for (int i=0; i < NumComponents; i++)
                listenForKeys(cont.getComponent(i));
        }
    }

    public void keyPressed(KeyEvent ke) {
        if ((ke.getKeyCode() == KeyEvent.VK_ESCAPE) &&
                    escapeCancel &&
                    ((ke.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0)
        ) {
            processActionEvent(new ActionEvent(ke.getSource(), ActionEvent.ACTION_PERFORMED,
                    CANCEL_COMMAND));
        }
        else if ((ke.getKeyCode() == KeyEvent.VK_ENTER) &&
                    enterOK &&
                    ((ke.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0) &&
                    (((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (ke.getSource() instanceof TextArea)))
        {
            // Enter confirms without Shift or Alt, but Ctrl must be held exactly when the key
            // comes from an AWT TextArea: plain Enter elsewhere, Ctrl+Enter inside one.
            processActionEvent(new ActionEvent(ke.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
        }
        else if (ke.getKeyCode() == KeyEvent.VK_F1 && f1Help &&
                ((ke.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0))
        {
            processActionEvent(new ActionEvent(ke.getSource(), ActionEvent.ACTION_PERFORMED,
                    HELP_COMMAND));
        }

    }

    public void keyTyped(KeyEvent ke){}
    public void keyReleased(KeyEvent ke){}


    void chbHost_itemStateChanged(ItemEvent ie) {
        selection = "H";
    }

    void chbOnline_itemStateChanged(ItemEvent ie) {
        selection = "O";
    }

    /**
     * Leaves result as it is, so closing from the frame reads as 0 unless a button or key set it
     * earlier.
     */
    void handleWindow(WindowEvent evt) {
        // disposes only when the window is closing
        if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
            dispose();
        }
    }
}
