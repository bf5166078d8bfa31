/*
 * Builds a modal, non-resizable dialog that shows a message wrapped into label rows, an optional
 * instruction row and a button bar whose labels depend on a type code. The constructor splits the
 * text into the fields vector before jbInit lays those labels out, then sets the button labels,
 * attaches a key listener to every component and packs. Button presses reach processActionEvent
 * through the adapter class, and Enter or Escape become OK or Cancel events; each path records a
 * numeric result and disposes the dialog, and callers read it through getResult after show
 * returns.
 */
package za.co.quabero.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;

/**
 * A generic dialog.
 */

public class MessageBoxDlg extends JDialog implements KeyListener {

	/**
	 * Stays 0 until a button or key closes the dialog; processActionEvent sets the codes.
	 */
	private int       result            = 0;
	/**
	 * Both flags start true and gate the Enter and Escape handling in keyPressed.
	 */
	private boolean   enterOK           = true;
	private boolean   escapeCancel      = true;

	/**
	 * Label rows in display order, filled by setMessageText before jbInit reads its size.
	 */
	private Vector    fields            = new Vector();

	static final String CANCEL_COMMAND  = "Cancel";
	static final String OK_COMMAND      = "OK";
	static final String HELP_COMMAND    = "Help";

	/**
	 * Maximum characters in one label row.
	 */
	static final int SEGMENT_SIZE = 80;

	/**
	 * TYPE_OK and TYPE_YES_NO equal the result codes of OK (1) and Yes (2), which is what
	 * MessageBox compares getResult against.
	 */
	public static final int TYPE_OK_CANCEL          = 0;
	public static final int TYPE_OK                 = 1;
	public static final int TYPE_YES_NO             = 2;
	public static final int TYPE_CONTINUE_CANCEL    = 3;

	SBBevelPanel pnlMain = new SBBevelPanel();
	BorderLayout bloPnlMain = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout bloPnlDialog = new BorderLayout();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

	public MessageBoxDlg(Frame parentFrame, String caption, String message, int type) {
		this(parentFrame, caption, message, "", type);
	}
	
	public MessageBoxDlg(Frame parentFrame, String caption, String message, String instructions, int type) {

		// true makes the dialog modal, so show blocks the caller until dispose.
		super(parentFrame, caption, true);
		setResizable(false);

		try {

			// Must run before jbInit, which sizes the grid from fields.
			setMessageText(message,instructions);

			jbInit();

			switch (type) {
				case TYPE_OK_CANCEL  :
					dlgButtonBar.setLabels(new String[] {"OK","Cancel"});
					break;
				case TYPE_YES_NO  :
					dlgButtonBar.setLabels(new String[] {"Yes","No"});
					break;
				case TYPE_CONTINUE_CANCEL  :
					dlgButtonBar.setLabels(new String[] {"Continue","Cancel"});
					break;
				// Any other code, TYPE_OK included, gets a single OK button.
				default :
					dlgButtonBar.setLabels(new String[] {"OK"});
			}

			getContentPane().add(pnlMain, BorderLayout.CENTER);
			
			pnlDialog.setBackground(Color.white);
			super.setBackground(Color.white);
			pnlMain.setBackground(Color.white);
			pnlHolder.setBackground(Color.white);
			dlgButtonBar.setBackground(Color.white);
			// Runs after the panels are added, so the recursion reaches every child, buttons
			// included.
			listenForKeys(this);
			pack();
			dlgButtonBar.requestFocus();
		} 
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {

		dlgButtonBar.addActionListener(new MessageBoxDlg_dlgButtonBar_actionAdapter(this));
		pnlDialog.setLayout(bloPnlDialog);
		pnlMain.setLayout(bloPnlMain);
		pnlMain.add(pnlDialog, BorderLayout.CENTER);

		int rows = fields.size();
		// One grid row per label, so the row count equals fields.size().
		pnlHolder.setLayout(new GridLayout(rows, 1));
		Enumeration enumeration = fields.elements();
		while (enumeration.hasMoreElements())
			pnlHolder.add((Label)enumeration.nextElement());
			
		getContentPane().setBackground(Color.white);

		pnlDialog.add(pnlHolder, BorderLayout.CENTER);
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);

	}

	// Splits the message into lines of at most SEGMENT_SIZE characters, breaking at whitespace
	void setMessageText(String string, String addition) {

		String message = string;

		// Example: in a 100-character message whose last whitespace among the first 81 characters
		// is at index 75, the first row takes 75 characters and the rest resumes at index 76,
		// dropping that space; with no whitespace at indices 1 to 80 the row is cut hard at 80 and
		// nothing is dropped.
		while (message.length() > SEGMENT_SIZE) {

			int index = SEGMENT_SIZE;
			// charAt(80) is in range because this loop only runs while the length exceeds 80.
			while (index >= 0 && !Character.isWhitespace(message.charAt(index)))
				index--;

			String lnMessage = (index <= 0 ? message.substring(0,SEGMENT_SIZE) : message.substring(0,index));
			fields.addElement(new Label(lnMessage));
			message = (index <= 0 ? message.substring(SEGMENT_SIZE) : message.substring(index + 1));
		}

		fields.addElement(new Label(message));
		// The instruction text becomes the last row unless empty, as it is from the four-argument
		// constructor.
		if (!addition.equals("")) {
			fields.addElement(new Label(addition));
		}
	}

	public int getResult() {
		return result;
	}

	protected void processActionEvent(ActionEvent event) {

		// Commands match case-insensitively: OK and Continue record 1, Yes 2, No 3, Cancel 4,
		// anything else 0; every branch disposes the dialog.
		if (event.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
			result = 1;
			dispose();
		} else if (event.getActionCommand().equalsIgnoreCase("yes")) {
			result = 2;
			dispose();
		} else if (event.getActionCommand().equalsIgnoreCase("Continue")) {
			result = 1;
			dispose();
		} else if (event.getActionCommand().equalsIgnoreCase("no")) {
			result = 3;
			dispose();
		} else if (event.getActionCommand().equalsIgnoreCase("cancel")) {
			result = 4;
			dispose();
		}
		else {
			result = 0;
			dispose();
		}
	}
	
	protected void listenForKeys(Component component) {
		
		// Removing first keeps a component from getting this listener twice if it is visited
		// again.
		component.removeKeyListener(this);
		component.addKeyListener(this);
		if (component instanceof Container) {
			Container container = (Container)component;
			int componentCount = container.getComponentCount();
			for (int iLoop = 0; iLoop < componentCount; iLoop++) {
				listenForKeys(container.getComponent(iLoop));
			}
		}
	}

	public void keyPressed(KeyEvent keyEvent) {
		
		// Escape becomes a Cancel command (result 4) and Enter an OK command (result 1), whatever
		// labels the buttons carry.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel) {
			processActionEvent(new ActionEvent(keyEvent.getSource(), ActionEvent.ACTION_PERFORMED, "Cancel"));
		}
		else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && enterOK) {
			processActionEvent(new ActionEvent(keyEvent.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
		}
	}

	public void keyTyped(KeyEvent keyEvent) {
	
	}

	public void keyReleased(KeyEvent keyEvent) {
	
	}

}
