/*
 * Shows a modal dialog with the build number and a single OK button. invoke creates it, centres it
 * on screen and shows it. The constructor lays out the panels, fills in the build number, attaches
 * the dialog as key listener to every component, and packs. Enter, Escape, F1, the button bar and
 * the window close box all end by disposing the dialog.
 */
package za.co.quabero.beb;

import com.borland.jbcl.control.TextControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.build.Version;

public class DlgAbout extends Dialog implements KeyListener, WindowListener {

    static final String CANCEL_COMMAND = "Cancel";
    static final String OK_COMMAND = "OK";
    static final String HELP_COMMAND = "Help";
    SBBevelPanel pnlMain = new SBBevelPanel();
    BorderLayout bloPnlMain = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    /**
     * These flags enable Enter, Escape and F1 in keyPressed. Nothing here changes them, so all
     * three keys stay active.
     */
    private boolean enterOK = true;
    private boolean escapeCancel = true;
    private boolean f1Help = true;
    TextControl txtVersionInfo = new TextControl();
    XYLayout xloPnlHolder = new XYLayout();
    Frame parentFrame;
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout bloPnldDialog = new BorderLayout();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

 /**
  * Constructor for DlgAbout.
  * @param parentFrame
  * @param title
  */
 public DlgAbout(Frame parentFrame, String title) {
  // Modal, so show() in invoke blocks until the dialog is disposed.
  super((Frame) parentFrame, title, true);
  try {
   jbInit();
   this.parentFrame = parentFrame;
   addWindowListener(this);
   // Added before listenForKeys and pack below, so the key listener reaches every child and pack
   // sizes the whole tree.
   add(pnlMain, BorderLayout.CENTER);
   // Built Number
   txtVersionInfo.setText("Build nr. " + Version.getBuildNumber());

   // Key listening
   listenForKeys(this);
   // Pack
   pack();
  } catch (Exception e) {
   e.printStackTrace();
  }
 }

 public static void invoke(Frame parentFrame,String title) {

  DlgAbout dialog = new DlgAbout(parentFrame,title);
  // Center the dialog on the screen
  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  // Example: a 1024x768 screen and a 300x125 dialog give a top-left corner of (362, 321).
  Dimension corner = dialog.getSize();
  dialog.setLocation(
      (screenSize.width - corner.width) / 2,
      (screenSize.height - corner.height) / 2);
  dialog.show();
 }

	private void jbInit() throws Exception {

		dlgButtonBar.setAlignment(FlowLayout.CENTER);
	  dlgButtonBar.setLabels(new String[] {
	   OK_COMMAND});

		txtVersionInfo.setAlignment(34);
		txtVersionInfo.setFont(new java.awt.Font("Dialog", 1, 14));

		xloPnlHolder.setWidth(300);
		xloPnlHolder.setHeight(75);

		dlgButtonBar.addActionListener(new DlgAbout_dlgButtonBar_actionAdapter(this));
		pnlHolder.setLayout(xloPnlHolder);
		pnlDialog.setLayout(bloPnldDialog);
		pnlMain.setLayout(bloPnlMain);
		pnlMain.add(pnlDialog, BorderLayout.CENTER);

    pnlDialog.add(pnlHolder, BorderLayout.CENTER);

   // Places the text at x 75 inside the 300-wide holder, so the 150-wide control sits centred
   // horizontally.
   pnlHolder.add(txtVersionInfo, new XYConstraints(75,40, 150, 20));
	 pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
	}

 // Any dialog action closes the dialog
 protected void processActionEvent(ActionEvent e) {

    // The command is ignored: OK, Cancel and Help all just close the dialog.
    dispose();
}

 /**
  * Registers this dialog as key listener on the component and, recursively, on all its
  * descendants. It removes the listener first, so a repeat call leaves one registration per
  * component.
  */
 protected void listenForKeys(Component aParent)
 {
  // remove the keyListener first
  aParent.removeKeyListener(this);
  aParent.addKeyListener(this);
  //process all my children's components for EscapeKey listener
  if (aParent instanceof Container) {
   Container aContainer = (Container) aParent;
   int aLimit = aContainer.getComponentCount();
   for (int index = 0; index < aLimit; index++)
    listenForKeys(aContainer.getComponent(index));
  }
 }
 //KeyListener interface methods

 public void keyReleased(KeyEvent ke) {
 }

 public void keyTyped(KeyEvent ke) {
 }

 public void keyPressed(KeyEvent ke) {
  // Escape acts only with no Alt, Shift or Ctrl held.
  if (ke.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (ke.getModifiers() & (KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK))== 0)
   processActionEvent(new ActionEvent(ke.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
  else if (ke.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (ke.getModifiers() & (KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK))== 0) { // in a TextArea only Ctrl+Enter confirms
   // Confirms when the Ctrl state matches whether the source is a TextArea. Plain Enter works
   // elsewhere and Ctrl+Enter inside a TextArea; any other combination does nothing.
   if ((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0 == ke.getSource() instanceof TextArea)
    processActionEvent(new ActionEvent(ke.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
  } else if (ke.getKeyCode() == KeyEvent.VK_F1 && f1Help && (ke.getModifiers() & (KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK))== 0)
   processActionEvent(new ActionEvent(ke.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
 }

 //WindowListener interface methods

 public void windowOpened(WindowEvent e) {
 }

 public void windowClosing(WindowEvent e) {
    // The window close box removes the listener and disposes, with the same end result as the
    // button.
    this.removeWindowListener(this);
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
 
  public static void main(String[] args){
  	// For a standalone run, invoke blocks on the modal dialog, so exit runs only after it is
  	// closed.
  	DlgAbout.invoke(new Frame(),"About Business Electronic Banking");
  	System.exit(0);
  	
  	
  }
}
