package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import za.co.quabero.validation.Validation;

/**
 *   Description: Extended text pane.
 *
 *   Allows to set maximum length that can 
 *   entered into text pane.
 *
 */

public class SBTextPane extends JTextPane implements DocumentListener, KeyListener 
{


	private int maxLength;
	private boolean flag;
	private boolean limited;

	private String regExpression;

	/**
	 *   Public class contructors.
	 */

	public SBTextPane() 
	{
		maxLength = 0;
		JScrollPane scrPane = new JScrollPane();	
		setFont(new Font("Arial",Font.BOLD,12));
		setForeground(new Color(0,0,127));
		this.add(scrPane);
		addKeyListener(this);
		this.getDocument().addDocumentListener(this);
	}

	/**
	 *   Sets the maximum no of characters allowed in text area.
	 *
	 *   @param max the maximum length
	 */

	public void setMaxLength(int max) 
	{
		// Stored one less than asked: setMaxLength(10) stores 9, and getMaxLength returns 9.
		max--;
		maxLength = max;
		limited = true;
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
	 *   Implemented methods for the DocumentListener.
	 */

	public void changedUpdate(DocumentEvent e) 
	{
		checkChange(e);
	}

	public void insertUpdate(DocumentEvent e) 
	{
		checkChange(e);
	}

	public void removeUpdate(DocumentEvent e) 
	{
		checkChange(e);
	}

	private void checkChange(DocumentEvent e) 
	{
	}


	/**
	 *   Implemented methods for the KeyListener.
	 */

	public void keyPressed(KeyEvent e) 
	{
		// Until setMaxLength is called, all key checks are off.
		if( !limited ) return;
		switch( e.getKeyCode() ) 
		{
		case KeyEvent.VK_TAB :
			return;
		case KeyEvent.VK_BACK_SPACE :
		case KeyEvent.VK_DELETE     :
			// Marks a deletion so the next keyTyped skips the length and character checks once.
			flag = true;
			return;
		default             :
			break;
		}
		// Text longer than the stored value blocks the key; with setMaxLength(10) the limit is
		// passed at 10 characters.
		if( this.getText().length() > maxLength )  
		{
			e.consume();
		}
	}   

	public void keyReleased(KeyEvent e) 
	{
		if( !limited ) return;
		switch( e.getKeyCode() ) 
		{
		case KeyEvent.VK_TAB :
		case KeyEvent.VK_BACK_SPACE :
		case KeyEvent.VK_DELETE     :
			return;
		default             :
			break;
		}
		if( this.getText().length() > maxLength )  
		{
			e.consume();
		}
	}   

	public void keyTyped(KeyEvent e) 
	{
		if( !limited ) return;
		// keyTyped events carry no key code, so these cases never match; deletion is handled by
		// the flag.
		switch( e.getKeyCode() ) 
		{
		case KeyEvent.VK_TAB :
		case KeyEvent.VK_BACK_SPACE :
		case KeyEvent.VK_DELETE     :
			return;
		default             :
			break;
		}
		
		if( this.getText().length() > maxLength && !flag )  
		{
			e.consume();
		}
		if( !flag && regExpression != null && regExpression.length() > 0 ) 
		{
			char car[] = new char[1];
			car[0] = e.getKeyChar();
			// Each typed character is tested alone, so the expression should match a single
			// character.
			if( Validation.matchesRegularExpression(new String(car), regExpression) != 0) 
			{
				e.consume();
			}
		}
		// Cleared after every typed key so the exemption covers one event only.
		flag = false;
	}   

	public void append(String str) 
	{
		// Goes through setText, so the key length checks do not apply.
		setText(getText()+str);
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

}
