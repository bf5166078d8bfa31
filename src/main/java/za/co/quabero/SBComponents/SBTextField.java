package za.co.quabero.SBComponents;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import za.co.quabero.session.Session;

/**
 *   Description: Extended text field.
 *
 *   Allows to set maximum length that can 
 *   entered into text field.
 *
 *   Allow text to automatically to converted to upper case before
 *   displayed on the text field.
 *
 */

public class SBTextField extends JTextField 
{

	private Color storeColor;
	private Color notEditColor;
	private boolean toUpper;
	private int maxLength;
	private String helpText;


	/**
	 *   Public class contructors.
	 */

	public SBTextField() 
	{
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		toUpper        = false;
		maxLength      = 0;
		helpText       = "";
		setFont(new Font("Arial",Font.BOLD,12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
	}

	public SBTextField(Document doc,String text,int size) 
	{
		super(doc,text,size);
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		toUpper        = false;
		maxLength      = 0;
		helpText       = "";
		setFont(new Font("Arial",Font.BOLD,12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
	}

	public SBTextField(int cols) 
	{
		super(cols);
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		toUpper        = false;
		maxLength      = 0;
		helpText       = "";
		setFont(new Font("Arial",Font.BOLD,12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
	}

	public SBTextField(String text) 
	{
		super(text);
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		toUpper        = false;
		maxLength      = 0;
		helpText       = "";
		setFont(new Font("Arial",Font.BOLD,12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
	}

	public SBTextField(String text, int cols) 
	{
		super(text,cols);
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		toUpper        = false;
		maxLength      = 0;
		helpText       = "";
		setFont(new Font("Arial",Font.BOLD,12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
	}

	/**
	 *   Public class contructors (with auto convert to upper case feature).
	 *
	 *   @param isUpperCase indentify text area as being uppercase
	 */

	public SBTextField(boolean isUpperCase) 
	{
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		toUpper        = isUpperCase;
		maxLength      = 0;
		helpText       = "";
		setFont(new Font("Arial",Font.BOLD,12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
	}

	public SBTextField(boolean isUpperCase, int maxLen) 
	{
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		toUpper        = isUpperCase;
		// Reset first, then set through setMaxLength so the limit is applied in one place.
		maxLength      = 0;
		helpText       = "";
		// A maxLen of 0 leaves input unlimited.
		setMaxLength(maxLen);
		setFont(new Font("Arial",Font.BOLD,12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
	}

	/**
	 *   Public class contructor with a fixed preferred and maximum size.
	 *
	 *   @param width text field width
	 *   @param height text field height
	 */

	public SBTextField(int width, int height) 
	{
		storeColor     = Color.white;
		notEditColor   = Color.lightGray;
		toUpper        = false;
		maxLength      = 0;
		helpText       = "";
		setFont(new Font("Arial",Font.BOLD,12));
		setForeground(new Color(0,0,127));
		setDisabledTextColor(new Color(0,0,127));
		// Fixing both preferred and maximum size keeps layouts from stretching the field.
		setPreferredSize(new Dimension(width,height));
		setMaximumSize(new Dimension(width,height));
	}


	/**
	 *   Protected class for updating document and enforcing 
	 *   maximum length and text case.
	 */

	protected Document createDefaultModel() 
	{
		// Every constructor goes through this model, so maxLength and toUpper limits apply to
		// setText as well as typing.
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

			// Null inserts are ignored, not rejected with an exception.
			if (str == null) return;

			if( maxLength != 0 ) 
			{
				if ((getLength() >= maxLength)) 
				{
					return;
				}

				// Paste that would go past maxLength is refused whole, never clipped.
				if( (getLength() + str.length()) > maxLength ) 
				{
					return;
				}
			}

			// Only the inserted part is uppercased; existing text is not touched.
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
	 *   Sets the maximum no of characters allowed in text field.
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
	 *   Test the text field.
	 *
	 *   @param argv not used
	 */

	public static void main(String argv[]) 
	{

		// Demo field allows up to 5 characters, converted to upper case.
		SBTextField tfTEST = new SBTextField(true,5);
		Button but1 = new Button("Button");

		JPanel pnlBACK = new JPanel();
		pnlBACK.setBorder(BorderFactory.createEmptyBorder(30,60,30,60));
		pnlBACK.setLayout(new GridLayout(0,1) );
		pnlBACK.add(tfTEST);
		pnlBACK.add(but1);

		JFrame frmTEST = new JFrame("Test");
		frmTEST.getContentPane().add(pnlBACK,BorderLayout.CENTER);
		frmTEST.pack();
		frmTEST.setVisible(true);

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
			// Only save the background if the field was enabled and editable before this call,
			// so neither grey is ever stored.
			if( wasEnabled && isEditable() ) 
			{
				storeColor = getBackground();
			}
			setBackground(Color.lightGray);
		}

	}

	/**
	 *   Overriden to change background color when 
	 *   item is editable/noneditable.
	 *
	 *   @param enable true if item editable false otherwise
	 */

	public void setEditable(boolean enable) 
	{
		super.setEditable(enable);
		// Bypasses setBackground, so the non-editable grey is never saved as storeColor.
		super.setBackground( enable?storeColor:notEditColor );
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

		// Repeated calls stack listeners; all show the latest helpText.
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

}
