/*
 * Shows modal MessageBoxDlg dialogs for plain messages, information, errors and confirmations,
 * either centred on the screen or at given coordinates. Each call finds an owner Frame by walking
 * up from the given component, falling back to one lazily created Frame kept for reuse. Because
 * the dialog is modal, show blocks until the user closes it, so the result is read right after.
 * The error overloads first strip some tagged prefixes from the text, and only the typed message
 * overload keeps its dialog for a later getResult.
 */
package za.co.quabero.util;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;

/**
 * Presents a message to the user.
 * The user clicks on the button to get rid of the dialog
 */

public class MessageBox {

	/**
	 * Replaced on each typed message call; getResult reads it, so that call must come first, as it
	 * starts null.
	 */
	static private MessageBoxDlg msgBox;
	
	static public void message(Component parentComp, String caption, String message) {
		MessageBoxDlg dlg = new MessageBoxDlg
			(findParentFrame(parentComp), caption, message, MessageBoxDlg.TYPE_OK);
			// This size is the screen's; centring subtracts the packed dialog size and halves, so
			// a 1024x768 screen and a 300x100 dialog place it at (362, 334).
			Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frmSize = dlg.getSize();
		dlg.setLocation
			((dlgSize.width - frmSize.width) / 2, (dlgSize.height - frmSize.height) / 2);
		dlg.show();
	}

	static public void message(Component parentComp, String caption, String message, int left, int top) {
		MessageBoxDlg dlg = new MessageBoxDlg
			(findParentFrame(parentComp), caption, message, MessageBoxDlg.TYPE_OK);
		dlg.setLocation(left, top);
		dlg.show();
	}
	/**
	 * The caller picks the dialog type, so any of the four button sets can appear, and the dialog
	 * outlives the call in msgBox.
	 */
	static public void message(Component parentComp, String caption, String message, int type) {
		msgBox = new MessageBoxDlg
			(findParentFrame(parentComp), caption, message, type);
			msgBox.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frmSize = msgBox.getSize();
		msgBox.setLocation
			((dlgSize.width - frmSize.width) / 2, (dlgSize.height - frmSize.height) / 2);
		msgBox.show();
	}

	/**
	 * Returns the code the typed dialog recorded: 1 for OK or Continue, 2 for Yes, 3 for No, 4 for
	 * Cancel, 0 when nothing was recorded.
	 */
	public static int getResult() {
		return msgBox.getResult();
	}
	static public void information(Component parentComp, String message) {
		message(parentComp, "Information", message);
	}

	static public void information(Component parentComp, String message, int left, int top) {
		message(parentComp, "Information", message, left, top);
	}
	
	static public void error(Component parentComp, String message) {
		// Strips "@ORA" prefixes and every ß. "@ORA_VAL-" is removed before "@ORA_VAL", so no
		// stray "-" is left. Only this overload strips "@MF GEN".
		if (message.startsWith("@ORA")) {
			message = message.replaceAll("@ORA SYS","").
							replaceAll("@ORA VAL","").
							replaceAll("@ORA_VAL-","").
							replaceAll("@ORA_VAL","").
							replaceAll("ß","");
		} else if (message.startsWith("@MF")) 
			message = message.replaceAll("@MF GEN","");
		message(parentComp, "Error", message);
	}

	static public void error(Component parentComp, String message, int left, int top) {
		if (message.startsWith("@ORA")) {
			message = message.replaceAll("@ORA SYS","").
							replaceAll("@ORA VAL","").
							replaceAll("@ORA_VAL-","").
							replaceAll("@ORA_VAL","").
							replaceAll("ß","");
		}
		message(parentComp, "error", message, left,top);
	}
	static public void error(Component parentComp, String message, int type) {
		if (message.startsWith("@ORA")) {
			message = message.replaceAll("@ORA SYS","").
							replaceAll("@ORA VAL","").
							replaceAll("@ORA_VAL-","").
							replaceAll("@ORA_VAL","").
							replaceAll("ß","");
		}
		message(parentComp, "Error", message, type);
	}

	/**
	 * True only when the dialog recorded 1, which OK and the Enter key set; Cancel and Escape
	 * record 4, and a close that records nothing leaves 0, all giving false.
	 */
	static public boolean confirm(Component parentComp, String message) {
		MessageBoxDlg dlg = new MessageBoxDlg
			(findParentFrame(parentComp), "Confirm", message, "Press <OK> to confirm, <Cancel> to quit", MessageBoxDlg.TYPE_OK_CANCEL);
		Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frmSize = dlg.getSize();
		dlg.setLocation
			((dlgSize.width - frmSize.width) / 2, (dlgSize.height - frmSize.height) / 2);
		dlg.show();
		return (dlg.getResult() == MessageBoxDlg.TYPE_OK);
	}
    /**
     * Placed at the given coordinates instead of centred; the result test is the same as the
     * centred form.
     */
    static public boolean confirm(Component parentComp, String message, int left,int top) {
		MessageBoxDlg dlg = new MessageBoxDlg(findParentFrame(parentComp), "Confirmation",message,"Press OK to confirm, Cancel to quit",MessageBoxDlg.TYPE_OK_CANCEL);
		dlg.setLocation(left,top);
		dlg.show();
		return (dlg.getResult() == MessageBoxDlg.TYPE_OK);
	}

	/**
	 * Compares against TYPE_YES_NO because its value 2 equals the code the Yes button records; No
	 * gives 3, and Enter records 1, so it also answers false here.
	 */
	public static boolean confirmYN(Component parentComp,String message) {
		MessageBoxDlg dlg = new MessageBoxDlg
			(findParentFrame(parentComp), "Confirm", message, "Press <Yes> to confirm, <No> to quit", MessageBoxDlg.TYPE_YES_NO);
		Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frmSize = dlg.getSize();
		dlg.setLocation
			((dlgSize.width - frmSize.width) / 2, (dlgSize.height - frmSize.height) / 2);
		dlg.show();
		return (dlg.getResult() == MessageBoxDlg.TYPE_YES_NO);
	}
	
	/**
	 * The caption comes from the caller and no instruction row is shown.
	 */
	public static boolean confirmYN(Component parentComp, String caption, String message) {
		
		MessageBoxDlg dlg = new MessageBoxDlg
			(findParentFrame(parentComp), caption, message, MessageBoxDlg.TYPE_YES_NO);
		Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frmSize = dlg.getSize();
		dlg.setLocation
			((dlgSize.width - frmSize.width) / 2, (dlgSize.height - frmSize.height) / 2);
		dlg.show();
		return (dlg.getResult() == MessageBoxDlg.TYPE_YES_NO);
	}
	/**
	 * Walks up the parents to the nearest Frame; with no Frame above it, a shared unshown Frame
	 * becomes the owner.
	 */
	private static Frame findParentFrame(Component component) {
		if (component == null)
			return sharedOwnerFrame();
		// Stops at the first Frame ancestor; reaching the top without one leaves component null.
		while(component != null && !(component instanceof Frame)) {
			component = component.getParent();
		}
		return (component == null ? sharedOwnerFrame() : (Frame)component);
	}

	static private Frame sharedOwner;

	/**
	 * Created on first need and reused, so repeated ownerless dialogs share one Frame that is
	 * never shown here.
	 */
	private static Frame sharedOwnerFrame() {
		if (sharedOwner == null)
			sharedOwner = new Frame();
		return sharedOwner;
	}

}
