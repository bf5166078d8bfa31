package za.co.quabero.util;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import za.co.quabero.screens.SBPanel;

/**
 * A wrapper for JOptionPane that provides a similar interface to
 * MessageBox. That is, if your current code uses MessageBox and
 * you want to switch to JOptionPane it should be straight-forward.
 * The only difference is that you have to supply this class
 * with a reference to the frame that contains the message box.
 * 
 * @see		MessageBox
 */

public class JMessageBox extends JOptionPane {
	
	public static void message(JFrame frame, String title, String message) {
		JOptionPane.showMessageDialog
		(frame,message,title,JOptionPane.PLAIN_MESSAGE);
	}
	
	public static void information(JFrame frame, String message) {
		JOptionPane.showMessageDialog
		(frame,message,"Information",JOptionPane.INFORMATION_MESSAGE);
	}
	
	public static void error(JFrame frame, String message) {
		JOptionPane.showMessageDialog
		(frame,message,"Error",JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Uses the panel's parent frame so the dialog is owned by and centred on it.
	 */
	public static void error(SBPanel frame, String message) {
		JOptionPane.showMessageDialog
		(frame.getParentFrame(),
		message,"Error",JOptionPane.ERROR_MESSAGE);
	}
	
	
	public static void error(JComponent component, String message) {
		JFrame frame = findParentFrame(component);
		try {
			error(frame,message);
		} finally {
			frame.dispose();
		}
	}
	
	/**
	 * Returns a JOptionPane option value such as YES_OPTION or NO_OPTION.
	 */
	public static int confirm(JFrame frame, String message) {
		int result = JOptionPane.showConfirmDialog
		(frame,message,"Confirm",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE);
		return result;
	}
	
	/**
	 * Always returns a new, unshown frame, whatever component is passed.
	 */
	private static JFrame findParentFrame(JComponent component) {
		return new JFrame();
	}
	
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		System.out.println(JMessageBox.confirm(frame, "message"));
	}
}
