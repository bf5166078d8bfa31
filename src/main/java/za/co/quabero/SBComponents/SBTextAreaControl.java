package za.co.quabero.SBComponents;

import com.borland.dbswing.JdbTextArea;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.text.Document;

import za.co.quabero.session.Session;
import za.co.quabero.validation.Validation;

/**
 *  Extends the JDbTextArea control so that the entered text can be
 *  checked against a regular expression.
 *
 */

public class SBTextAreaControl extends JdbTextArea 
{

	/**
	 * Background restored when editing or enabling again.
	 */
	private Color storeColor;
	private Color notEditColor;
	private String helpText;
	private String regExpression;

	/**
	 *   Public class contructor.
	 */

	public SBTextAreaControl() 
	{
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		helpText       = "";
		setForeground(new Color(0,0,127));
		setFont(new Font("Arial",Font.BOLD,12));
	}

	/**
	 *   Public class contructors.
	 */

	public SBTextAreaControl(Document doc) 
	{
		super(doc);
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		helpText       = "";
		setForeground(new Color(0,0,127));
		setFont(new Font("Arial",Font.BOLD,12));
	}

	public SBTextAreaControl(Document doc,String text,int rows,int cols) 
	{
		super(doc,text,rows,cols);
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		helpText       = "";
		setForeground(new Color(0,0,127));
		setFont(new Font("Arial",Font.BOLD,12));
	}

	public SBTextAreaControl(int rows, int cols) 
	{
		super(rows, cols);
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		helpText       = "";
		setForeground(new Color(0,0,127));
		setFont(new Font("Arial",Font.BOLD,12));
	}

	public SBTextAreaControl(String text, int rows, int cols) 
	{
		super(text,rows,cols);
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		helpText       = "";
		setForeground(new Color(0,0,127));
		setFont(new Font("Arial",Font.BOLD,12));
	}

	/**
	 *   Used to display help text in status bar based on mouse pointer 
	 *   and focus movement
	 *
	 *   @param helpTxt help text to be displayed
	 */

	public void setContextHelp(String helpTxt) 
	{

		helpText = helpTxt;

		addFocusListener(new FocusAdapter() 
		{
			public void focusGained(FocusEvent e) 
			{
				if( isEnabled() ) 
				{
					Session.showStatusMsg(helpText);
				}
			}

			public void focusLost(FocusEvent e) 
			{
				Session.showStatusMsg("");
			}
		});

		addMouseListener( new MouseAdapter() 
		{

			public void mouseEntered(MouseEvent e) 
			{
				if( isEnabled() ) 
				{
					Session.showStatusMsg(helpText);
				}
			}

			public void mouseExited(MouseEvent e) 
			{
				Session.showStatusMsg("");
			}

		});

	}

	/**
	 *   Overriden to set background color when editing is enabled.
	 *
	 *   @param edit true to enable editting false otherwise
	 */

	public void setEditable(boolean edit) 
	{

		super.setEditable(edit);
		// Calls super.setBackground directly, so this colour is not stored as the editable colour.
		super.setBackground( edit?storeColor:notEditColor );

	}

	/**
	 *   Overriden to change background color when 
	 *   disabled/enabled.
	 *
	 *   @param enable true if enabling false otherwise
	 */

	public void setEnabled(boolean enable) 
	{
		// Colour is saved before super.setEnabled so isEnabled still reports the old state.
		if( enable ) 
		{
			setBackground(storeColor);
		} else 
		{
			if( isEnabled() ) 
			{
				storeColor = getBackground();
			}
			setBackground(Color.lightGray);
		}
		super.setEnabled(enable);
	}

	/**
	 *   Sets the valid characters which can be entered into
	 *   the field.
	 *
	 *   @param regExp regular expression
	 */

	public void setValidCharacters(String regExp) 
	{
		regExpression = regExp;
	}

	/**
	 *   Determines that characters entered are valid or not.
	 *
	 *   @return 0 if the text matches the regular expression (or none is set),
	 *           the validation result otherwise
	 */

	public int validInput() 
	{
		int ret = 0;
		if( regExpression != null && regExpression.length() > 0 ) 
		{
			// Non-zero return codes come from Validation and are passed on unchanged.
			ret = Validation.matchesRegularExpression(getText(), regExpression);
		}
		return(ret);
	}

	/**
	 *   Called when a key is pressed in this component. When focus
	 *   management is enabled, tab is swallowed and enter is passed
	 *   on as a space.
	 *
	 *   @param e key event object
	 */

	protected void processComponentKeyEvent( KeyEvent e ) 
	{

		// Without focus management, all component key events are dropped.
		if(this.isManagingFocus()) 
		{ 
			// only if the component is managing the focus
			if (e.getKeyCode() != KeyEvent.VK_TAB && e.getKeyCode() != KeyEvent.VK_ENTER ) 
			super.processComponentKeyEvent(e);
			if(e.getKeyCode() == KeyEvent.VK_ENTER ) 
			{
				// Enter arrives as a space so it cannot break the line.
				e.setKeyCode(KeyEvent.VK_SPACE);
				super.processComponentKeyEvent(e);
			}
		}

	}

}
