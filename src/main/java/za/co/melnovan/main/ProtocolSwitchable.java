/*
 * Lifecycle and control calls for an applet-style component that can also run standalone with
 * arguments.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;

import javax.swing.JApplet;

public interface ProtocolSwitchable
{
	public void start();
	public void init();
	public void btnExit_actionPerformed(ActionEvent e);
	public void requestFocus();
	public JApplet getApplet();
	public void setStandalone(boolean standalone);
	public void setArgs(String[] args);
}
