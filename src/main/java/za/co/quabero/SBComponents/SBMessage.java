/*
 * Each constructor that takes a frame shows a blocking plain message dialog at once, so creating
 * the object is how a message is shown. The frame-only form uses the library's default title and
 * type, and the no-argument form shows nothing.
 */
package za.co.quabero.SBComponents;

import java.awt.Frame;

import javax.swing.JOptionPane;

public class SBMessage extends JOptionPane
{
	public SBMessage(Frame parent, String title, String message)
	{
	   JOptionPane.showMessageDialog(parent,
	                                message,
	                                title,
	                                JOptionPane.PLAIN_MESSAGE);
	}

	public SBMessage(Frame parent, String title)
	{
	   JOptionPane.showMessageDialog(parent,
	                                "",
	                                title,
	                                JOptionPane.PLAIN_MESSAGE);
	}

	public SBMessage(Frame parent)
	{
	   JOptionPane.showMessageDialog(parent,
	                                "");
	}

    public SBMessage()
    {
    }

}
