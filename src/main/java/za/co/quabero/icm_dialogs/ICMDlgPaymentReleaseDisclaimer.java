/*
 * Shows a read-only disclaimer text above an Accept, Cancel and Help button bar and records which
 * choice was made. Button bar events and the Enter, Escape and F1 keys both go through
 * processActionEvent, which sets result to 1, 4 or 6; Accept and Cancel also dispose the dialog.
 * The constructor lays out the panel, places the dialog slightly north-west of centre and then
 * attaches itself as key listener to every component so keys work wherever focus is. Callers open
 * it with display and read getResult after a modal show returns.
 */
package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.constants.SBConstants;

/**
 * Used to confirm a selected payment release
 */
public class ICMDlgPaymentReleaseDisclaimer extends JDialog implements SBConstants, KeyListener {
  
    /**
     * These three flags gate the Enter, Escape and F1 shortcuts in keyPressed; this class sets
     * them to true and never changes them.
     */
    private boolean enterAccept = true;

    private boolean enterCancel = true;

    private boolean enterHelp = true;

    private int result = 0;

    static final String CANCEL_COMMAND = "Cancel";
    
    static final String ACCEPT_COMMAND = "Accept";
    
    static final String HELP_COMMAND = "Help";

    String strDisclaimer;
    
    JPanel pnlMain = new JPanel();

    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

    FlowLayout flowLayout1 = new FlowLayout();

    private JFrame parentFrame = null;

    JTextArea txtDisclaimer = new JTextArea();

    XYLayout xYLayout1 = new XYLayout();

    XYLayout xYLayout2 = new XYLayout();

    /**
     * ICMDlgPaymentReleaseDisclaimer constructor
     * @param parent
     * @param title
     * @param strDisclaimerText
     * @param modal
     */
    public ICMDlgPaymentReleaseDisclaimer(JFrame parent, String title, String strDisclaimerText, boolean modal) {
        super(parent, title, modal);
        parentFrame = parent;
        strDisclaimer = strDisclaimerText;
        // Any exception during setup is printed and swallowed, so the constructor still returns a
        // dialog.
        try {
            jbInit();
            getContentPane().setLayout(new BorderLayout());
            getContentPane().add(pnlMain, BorderLayout.CENTER);

            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            this.pack();
            // This is read after pack() is called, so the size reflects the final layout.
            Dimension frameSize = pnlMain.getSize();
            // center
            int centredX = (screenSize.width - frameSize.width) / 2;
            // For example, a 516 by 363 panel on a 1280 by 1024 screen centres at 382, 330 and
            // after the shift is placed at 342, 290.
            int centredY = (screenSize.height - frameSize.height) / 2;
            // if possible, shift north-west
            if (centredX > 40)
                centredX -= 40;
            if (centredY > 40)
                centredY -= 40;
            setLocation(centredX, centredY);

            // Runs after the components are added and packed, so every component present at this
            // point gets the key listener; components added later do not.
            listenForKeys(this);
            this.pack();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception { 
        // The XY layout size matches the text area and button bar bounds set below.
        xYLayout1.setHeight(363);
        xYLayout1.setWidth(516);
        pnlMain.setLayout(xYLayout1);
        pnlMain.addComponentListener(new ICMDlgPaymentReleaseDisclaimer_pnlMain_componentAdapter(this));
        pnlMain.addFocusListener(new ICMDlgPaymentReleaseDisclaimer_pnlMain_focusAdapter(this));
        dlgButtonBar.setLabels(new String[]{ACCEPT_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
        dlgButtonBar.setLayout(flowLayout1);
        dlgButtonBar.addActionListener(new ICMDlgPaymentReleaseDisclaimer_dlgButtonBar_actionAdapter(this)); 
        txtDisclaimer.setLineWrap(true);
        txtDisclaimer.setWrapStyleWord(true);
        txtDisclaimer.setBorder(BorderFactory.createLoweredBevelBorder());
        // Disabled and not editable, so the text can be read but not changed.
        txtDisclaimer.setEnabled(false);
        txtDisclaimer.setFont(new Font("Helvetica", Font.BOLD, 13));
        txtDisclaimer.setText(strDisclaimer);
        txtDisclaimer.setEditable(false);
        txtDisclaimer.setSelectedTextColor(new Color(0, 0, 127));
        pnlMain.add(txtDisclaimer, new XYConstraints(6, 10, 504, 310));
        pnlMain.add(dlgButtonBar, new XYConstraints(6, 320, 504, 50));
    }
    
    /**
     * Display the Dialog
     */
    public void display() { 
        show();
    }

    /**
     * Returns an indication of the button selected
     * @return the status
     */
    public int getResult(){ 
        return result;
    }
 
    /**
     * Process ButtonBar Events
     */
    protected void processActionEvent(ActionEvent e){ 
    	// Three independent checks rather than else-if; only one can match a given command, since
    	// the three command strings differ.
    	if( e.getActionCommand().equalsIgnoreCase(ACCEPT_COMMAND)) {
    	    result = 1;
    	    this.dispose();
    	}
    	if( e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
    	    result = 4;
    	    this.dispose();
    	}
    	if( e.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
    	    // Help records 6 but does not dispose, so the dialog stays open.
    	    result = 6;
        }
    }

    /**
     * Listen for ENTER, ESC and F1 keystrokes recursively down all containers
     */
    protected void listenForKeys(Component c) {
        // Removing before adding prevents a duplicate registration if a component is visited
        // twice.
        c.removeKeyListener(this);
        c.addKeyListener(this);
        if (c instanceof Container) {
            Container cn = (Container) c;
            int nCount = cn.getComponentCount();
            for (int i = 0; i < nCount; i++) {
                listenForKeys(cn.getComponent(i));
            }
        }
    }

    /**
     * keyPressed event
     */
    @Override
	public void keyPressed(KeyEvent e) { 
        // Check Escape for Cancel
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && enterCancel && (e.getModifiers() & (Event.CTRL_MASK | Event.SHIFT_MASK | Event.ALT_MASK)) == 0) {
            // Escape with any of Ctrl, Shift or Alt held is ignored.
            processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
        }
        else
            // Check Enter for Accept; in a TextArea Ctrl+Enter is required
            if (e.getKeyCode() == KeyEvent.VK_ENTER && enterAccept && (e.getModifiers() & (Event.SHIFT_MASK | Event.ALT_MASK)) == 0) {
                // Ctrl+Enter counts only when the source is a java.awt.TextArea and plain Enter
                // only otherwise; JTextArea is not a java.awt.TextArea, so plain Enter in the
                // disclaimer text accepts.
                if (((e.getModifiers() & Event.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea))
                    processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, ACCEPT_COMMAND));
            }
            else
                // Check F1 for Help
                if (e.getKeyCode() == KeyEvent.VK_F1 && enterHelp && (e.getModifiers() & (Event.CTRL_MASK | Event.SHIFT_MASK | Event.ALT_MASK)) == 0) {
                    processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
                }
    }

    @Override
	public void keyTyped(KeyEvent e) { 
    }

    @Override
	public void keyReleased(KeyEvent e) { 
    }

    void pnlMain_componentShown(ComponentEvent e) {
    }

    void pnlMain_focusGained(FocusEvent e) {
    }

}
