package za.co.quabero.SBComponents;

import com.borland.jbcl.control.TextControl;

import java.awt.Color;
import java.awt.Font;

/**
 *  Extends the "TextControl" control with the standard font
 *  and foreground color.
 *
 */

public class SBTextControl extends TextControl 
{


	/**
	 *   Public class contructors.
	 */

	public SBTextControl() 
	{
		// Gives TextControl the same bold Arial font and dark blue text as the other fields.
		setFont(new Font("Arial",Font.BOLD,12));
		setForeground(new Color(0,0,127));
	}

}
