package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;

import javax.swing.JTextArea;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import za.co.quabero.session.Session;

/**
 *   Description: Extended text area.
 *
 *   Allows to set maximum length that can 
 *   entered into text area.
 *
 */

public class SBTextArea extends JTextArea implements  KeyListener 
{

	/**
	 * Background restored on re-enable; white until the area is first disabled while enabled.
	 */
	private Color storeColor = Color.white;
	private boolean toUpper  = false;
	/**
	 * Zero means no length limit in the document model.
	 */
	private int maxLength    = 0;
	private String helpText  = "";

	/**
	 *   Public class contructors.
	 */

	public SBTextArea() 
	{
		setFont(new Font("Arial",Font.BOLD, 12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
		// Only the first two constructors register the key listener, so the rows-by-columns key
		// limit applies only to them.
		addKeyListener(this);
	}

	public SBTextArea(Document doc) 
	{
		super(doc);
		setFont(new Font("Arial",Font.BOLD, 12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
		addKeyListener(this);
	}

	public SBTextArea(Document doc,String text,int rows,int cols) 
	{
		super(doc,text,rows,cols);
		setFont(new Font("Arial",Font.BOLD, 12));
		setForeground(new Color(0,0,127));
		// Without the key listener, only maxLength in the document limits input here.
		setDisabledTextColor(new Color(0,0,127));
	}

	public SBTextArea(int rows, int cols) 
	{
		super(rows, cols);
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
		setFont(new Font("Arial",Font.BOLD, 12));
	}

	public SBTextArea(String text, int rows, int cols) 
	{
		super(text,rows,cols);
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
		setFont(new Font("Arial",Font.BOLD, 12));
	}

	/**
	 *   Public class contructors (with auto convert to upper case feature).
	 *
	 *   @param isUpperCase indentify text area as being uppercase
	 */

	public SBTextArea(boolean isUpperCase) 
	{
		toUpper = isUpperCase;
		setFont(new Font("Arial",Font.BOLD, 12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
	}

	public SBTextArea(int rows,int cols,boolean isUpperCase) 
	{
		super(rows, cols);
		toUpper = isUpperCase;
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
		setFont(new Font("Arial",Font.BOLD, 12));
	}

	public SBTextArea(String text, int rows, int cols, boolean isUpperCase) 
	{
		super(text,rows,cols);
		toUpper = isUpperCase;
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
		setFont(new Font("Arial",Font.BOLD, 12));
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

		// Each call adds another pair of listeners; helpText is read when an event fires, so the
		// latest text is shown.
		addFocusListener(new FocusAdapter() 
		{
			public void focusGained(FocusEvent e) 
			{
				if( isEnabled() ) 
				{
					// Help text appears only while enabled, but leaving always clears the status
					// bar.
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
	 *   Overriden to change background color when 
	 *   disabled/enabled.
	 *
	 *   @param enable true if enabling false otherwise
	 */

	public void setEnabled(boolean enable) 
	{

		boolean wasEnabled = isEnabled();
		super.setEnabled(enable);

		if( enable ) 
		{
			setBackground(storeColor);
		} else 
		{
			// Saved only when the area was enabled before this call.
			if( wasEnabled ) 
			{
				storeColor = getBackground();
			}
			setBackground(Color.lightGray);
		}

	}

	/**********************************/
	/* Methods for implementing KeyListeners  */
	/**********************************/

	public void keyPressed(KeyEvent e) 
	{
		commonKeyPressed(e);
	}   

	public void keyReleased(KeyEvent e) 
	{
		commonKeyPressed(e);
	}   

	public void keyTyped(KeyEvent e) 
	{
		commonKeyPressed(e);
	}   

	/**
	 *   Performed key events, used to implement maximum text length.
	 *
	 *   @param e key event object
	 */

	public void commonKeyPressed(KeyEvent e) 
	{

		// Key limit is rows times columns, separate from maxLength; 3 rows by 40 columns allows
		// 120 characters.
		int maxLen = getRows()*getColumns();
		if( maxLen == 0) return;

		// A document already at the limit blocks keys.
		if( getDocument().getLength() >= maxLen )  
		{
			switch( e.getKeyCode() ) 
			{
			// Tab, backspace and delete stay usable so the user can shrink the text or leave the
			// field.
			case KeyEvent.VK_TAB :
			case KeyEvent.VK_BACK_SPACE :
			case KeyEvent.VK_DELETE     :
				return;
			default             :
				e.consume();
			}
		}

	}   


	/**
	 *   Sets flag to automatically convert entered text to 
	 *   upper case
	 *
	 *   @param isUpperCase to convert to upper case
	 */

	public void setUpperCase(boolean isUpperCase) 
	{
		toUpper = isUpperCase; 
	}


	/**
	 *   Returns flag used to identify whether to allow only
	 *   text in upper case.
	 *
	 *   @return true if only upper case allowed false otherwise
	 */

	public boolean isUpperCase() 
	{
		return(toUpper);
	}


	/**
	 *   Sets the maximum no of characters allowed in text area.
	 *
	 *   @param max the maximum length
	 */

	public void setMaxLength(int max) 
	{
		maxLength = max;
	}


	/**
	 *   Returns the maximum length of the text
	 *
	 *   @return maximum allowed length
	 */

	public int getMaxLength() 
	{
		return(maxLength);
	}


	/**
	 *   Protected class for updating document and enforcing 
	 *   maximum length and text case.
	 */

	protected Document createDefaultModel() 
	{
		// Called by the JTextArea constructor before field initialisers run; TextDocument reads
		// maxLength and toUpper later at insert time.
		return new TextDocument();
	}


	class TextDocument extends PlainDocument 
	{

		public TextDocument() 
		{ 
			super(); 
		}


		public void insertString(int offs, String str, AttributeSet a) 
		throws BadLocationException 
		{

			// An insert that does not fit is dropped whole rather than truncated.
			if (str == null) return;

			if( maxLength != 0 ) 
			{
				if ((getLength() >= maxLength)) 
				{
					return;
				}

				// With maxLength 5 and 3 characters present, a 3-character paste is refused
				// outright.
				if( (getLength() + str.length()) > maxLength ) 
				{
					return;
				}
			}

			// Conversion happens at insert, so text set before toUpper was switched on keeps its
			// case.
			super.insertString(offs, (toUpper?(str.toUpperCase()):str), a);

		}

	}


	/**
	 *   Converts entered text to upper case for event.
	 *
	 *   @param e text event.
	 */

	public void textValueChanged(TextEvent e) 
	{
		// setText re-inserts through TextDocument, which applies the case conversion and the
		// length check.
		setText((toUpper?(getText().toUpperCase()):getText()) );
	}


	/**
	 *   Converts entered text to upper case for event.
	 *
	 *   @param e text event.
	 */

	public void this_inputMethodTextChanged(InputMethodEvent e) 
	{
		setText((toUpper?(getText().toUpperCase()):getText()) );
	}


}
