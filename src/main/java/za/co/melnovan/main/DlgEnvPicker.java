/*
 * Shows a modal dialog that lists the given environment names and returns the single one the user
 * confirms. The constructor builds the list from the array, installs itself as key listener on
 * every component and packs; invoke then centres, shows and blocks until the dialog is disposed.
 * The OK button, through its adapter class, and the Enter, Escape and F1 keys all end in
 * processActionEvent, which ignores the command and accepts only exactly one selected entry.
 * Closing the window instead leaves selection null.
 */
package za.co.melnovan.main;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.util.MessageBox;

public class DlgEnvPicker extends JDialog implements KeyListener, WindowListener {
    static final String CANCEL_COMMAND = "Cancel";
    static final String OK_COMMAND = "OK";
    static final String HELP_COMMAND = "Help";

    /**
     * Stays null until processActionEvent accepts exactly one entry; invoke returns it, so a
     * window closed without confirming yields null.
     */
    public String selection = null;

    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout bloPnlMain = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();

    /**
     * These three flags are never changed in the class, so Enter, Escape and F1 handling are
     * always enabled.
     */
    private boolean enterOK = true;
    private boolean escapeCancel = true;
    private boolean f1Help = true;
    JFrame parentFrame;
    String[] env;

    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout bloPnldDialog = new BorderLayout();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    JList listEnv;
    JLabel lblPickOne = new JLabel();
    VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();

    public DlgEnvPicker(JFrame parent, String title, String[] env) {
        super(parent, title, true);
        try {
            // env must be assigned before jbInit, because jbInit builds the JList from it.
            this.env = env;
            jbInit();
            parentFrame = parent;
            addWindowListener(this);
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            // Runs after jbInit so the recursive walk reaches every child already added.
            listenForKeys(this);
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String invoke() {
        Dimension dlgSize = getSize();
        Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
        // The dialog is modal, so show() blocks until processActionEvent or windowClosing disposes
        // it.
        show();
        System.out.println("DlgEnvPicker: \"" + selection + "\"" + " was selected");
        return (selection);
    }


    private void jbInit() throws Exception {
        // pack() in the constructor later replaces this size with the preferred size of the
        // contents.
        setSize(150, 250);
        dlgButtonBar.setAlignment(1);
        // Only an OK button is created; there is no Cancel or Help button.
        String[] labels = {OK_COMMAND};
        dlgButtonBar.setLabels(labels);
        listEnv = new JList(env);
        lblPickOne.setText("Pick one:");
        dlgButtonBar.addActionListener(new DlgEnvPicker_dlgButtonBar_actionAdapter(this));
        pnlHolder.setLayout(verticalFlowLayout1);
        pnlDialog.setLayout(bloPnldDialog);
        pnlMain.setLayout(bloPnlMain);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        pnlHolder.add(lblPickOne, null);
        pnlHolder.add(listEnv, null);
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    }

    /**
     * With the JList's default selection mode the user can pick several entries; zero or two or
     * more selections show an error and keep the dialog open.
     */
    protected void processActionEvent(ActionEvent e) {
        Object[] selections = listEnv.getSelectedValues();
        if (selections.length != 1) {
            MessageBox.error(this, "You must select a single environment");
        } else {
            selection = (String) selections[0];
            dispose();
        }
    }

    /**
     * Removing before adding keeps a second call from registering the listener twice; components
     * added after this walk get no key listener.
     */
    protected void listenForKeys(Component component) {
        component.removeKeyListener(this);
        component.addKeyListener(this);
        if (component instanceof Container) {
            Container container = (Container) component;
            for (int i = 0, len = container.getComponentCount(); i < len; i++) {
                listenForKeys(container.getComponent(i));
            }
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel) {
            if ((e.getModifiers() & (ActionEvent.SHIFT_MASK | ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK)) == 0) {
                processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
            }
        } else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK) {
            if ((e.getModifiers() & (ActionEvent.SHIFT_MASK | ActionEvent.ALT_MASK)) == 0) {
                // Ctrl must be held exactly when the source is an AWT TextArea: plain Enter acts
                // in the list, while Ctrl+Enter in the list does nothing.
                if (((e.getModifiers() & ActionEvent.CTRL_MASK) != 0) == e.getSource() instanceof TextArea) {
                    processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
                }
            }
        } else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help) {
            if ((e.getModifiers() & (ActionEvent.SHIFT_MASK | ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK)) == 0) {
                processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
            }
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void windowOpened(WindowEvent e) {
    }

    /**
     * Disposes without setting selection, so invoke returns null.
     */
    public void windowClosing(WindowEvent e) {
        removeWindowListener(this);
        dispose();
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    public static void main(String[] args) {
        // Exits immediately without opening the dialog.
        System.exit(0);
    }


}
