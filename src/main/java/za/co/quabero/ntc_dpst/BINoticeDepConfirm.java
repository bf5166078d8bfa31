/*
 * Asks the user to confirm giving notice and records the answer in result: 1 for OK, 4 for Cancel,
 * 0 if neither was chosen. Clicks on the OK/Cancel bar come in through a separate adapter. Key
 * presses come from this dialog's KeyListener, which is hooked onto every component after the
 * layout is built. Both routes meet in processActionEvent, which stores the code and disposes the
 * dialog, so getResult is meaningful only once the dialog has closed.
 */
package za.co.quabero.ntc_dpst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;

public class BINoticeDepConfirm extends JDialog implements KeyListener {
	/**
	 * False at start; only setDataAvailable changes it in this class.
	 */
	private boolean dataAvailable = false;
	/**
	 * Stays 0 until OK sets 1 or Cancel sets 4, in each case right before dispose.
	 */
	private int result = 0;
	/** The enter key does the OK if true **/
	private boolean enterOK = true;
	/** The escape key does the Cancel if true **/
	private boolean escapeCancel = true;
	/** The F1 key sends the Help command if true **/
	private boolean f1Help = true;
	/** Action command for Cancel **/
	static final String CANCEL_COMMAND = "Cancel";
	/** Action command for OK **/
	static final String OK_COMMAND = "OK";
	/** Action command for Help **/
	static final String HELP_COMMAND = "Help";
  SBBevelPanel pnlMain = new SBBevelPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  SBLabel lblMsg1 = new SBLabel();
  SBLabel lblMsg2 = new SBLabel();
  SBLabel SBLabel1 = new SBLabel();

  public BINoticeDepConfirm(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    try  {
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);
  		// Must follow jbInit and the add, because the listener walk only covers components that
  		// already exist in the tree.
  		listenForKeys(this);
      pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    pnlMain.setSize(new Dimension(516, 300));
    dlgButtonBar.setLabels(new String[] {"OK", "Cancel"});
    // Clicks on either button are routed through this adapter to processActionEvent.
    dlgButtonBar.addActionListener(new BINoticeDepConfirm_dlgButtonBar_actionAdapter(this));
    pnlHolder.setLayout(xYLayout1);
    lblMsg1.setText("Give Notice?");
    lblMsg2.setText("Press OK to Give Notice, or");
    SBLabel1.setText("Cancel to quit");
    pnlDialog.setLayout(borderLayout2);
    pnlMain.setLayout(borderLayout1);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    // The first line sits at (25, 14); the other two share x 27 and step down 19 units (33, 52).
    pnlHolder.add(lblMsg1, new SBXYConstraints(25, 14, -1, -1));
    pnlHolder.add(lblMsg2, new SBXYConstraints(27, 33, -1, -1));
    pnlHolder.add(SBLabel1, new SBXYConstraints(27, 52, -1, -1));
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    pnlMain.setBackground(Color.white);
    pnlHolder.setBackground(Color.white);
    dlgButtonBar.setBackground(Color.white);
    pnlDialog.setBackground(Color.white);
  }
	
	public boolean isDataAvailable() {
		return dataAvailable;
	}

	public int getResult() {
  	return result;
  }
  
	protected void setDataAvailable(boolean dataAvailable) {
		this.dataAvailable = dataAvailable;
	}
	
	/**
	 * Comparison ignores case. Help, or any unknown command, matches neither branch, so the dialog
	 * stays open with result unchanged.
	 */
	protected void processActionEvent(ActionEvent e) {
		if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
			result = 1;
			dispose();
		}
		else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
			result = 4;
			dispose();
		}
	}
	/** Add this Key Listener to all subcomponents **/
	protected void listenForKeys(Component comp) {
		// Removing first stops the same component from holding this listener twice, which would
		// double-fire each key.
		comp.removeKeyListener(this);
		comp.addKeyListener(this);
		// Recursion covers nested panels, so a key pressed on any child reaches keyPressed.
		if (comp instanceof Container) {
			Container cont = (Container)comp;
			int compCount = cont.getComponentCount();
			for (int i = 0; i < compCount; i++)
				listenForKeys(cont.getComponent(i));
		}
	}

	public void keyPressed(KeyEvent e) {
		// Escape maps to Cancel only when no Shift, Ctrl or Alt modifier is down.
		if ((e.getKeyCode() == e.VK_ESCAPE) && escapeCancel && 
			((e.getModifiers() & (e.SHIFT_MASK | e.CTRL_MASK | e.ALT_MASK)) == 0))
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
		else if ((e.getKeyCode() == e.VK_ENTER) && enterOK && 
			((e.getModifiers() & (e.SHIFT_MASK | e.ALT_MASK)) == 0)) {
			// Reads as (Ctrl held) == (source is a TextArea): plain Enter outside a TextArea, or
			// Ctrl+Enter inside one, gives OK; the other two combinations do nothing.
			if ((e.getModifiers() & e.CTRL_MASK) != 0 == e.getSource() instanceof TextArea)
				processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
		}
		else if ((e.getKeyCode() == e.VK_F1) && f1Help && 
			((e.getModifiers() & (e.SHIFT_MASK | e.CTRL_MASK | e.ALT_MASK)) == 0))
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}
}
