/*
 * Single-line field for letters and spaces that checks input at three points. keyPressed rejects
 * other keys, rewrites lower-case key chars when upperCase is set, and blocks typing past
 * maxLength; keyTyped repeats the letter and length tests. After a Shift+Insert paste, the
 * document listener revalidates the text and restores the earlier text on failure. validInput
 * reports pattern and minimum-length failures as Validation codes.
 */
package za.co.quabero.validation.control;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.Validatable;
import za.co.quabero.validation.Validation;

public class VerifyAlphaField extends SBTextField	implements KeyListener, Validatable,MouseListener,DocumentListener {
    private boolean required = true;
    private boolean upperCase = true;
    private int minLength = 0;
    /**
     * 0 means no limit: every length check first tests for a non-zero maxLength.
     */
    private int maxLength = 0;
    /**
     * Set only by a Shift+Insert key press and cleared by the next key or mouse press;
     * changedUpdate acts only while it is true.
     */
    private boolean doneInsert=false;
    private String saveText=null;
    /**
     * Empty by default, which makes validInput skip the pattern test.
     */
    private String regExp = new String("");

 	public VerifyAlphaField() {
		addKeyListener(this);
		getDocument().addDocumentListener(this);
		addMouseListener(this);
	}

	public void setMinLength(int length)
	{
		this.minLength=length;
	}
	public int getMinLength()
	{
		return minLength;
	}
	public void setMaxLength(int length)
	{
		this.maxLength=length;
	}
	
	public int getMaxLength()
	{
		return maxLength;
	}
    /**
     * A pattern failure returns its code (11 or 12) before length is checked. Text shorter than
     * minLength returns 1, so minLength 3 and "AB" gives 1. A field that is not required, or is
     * disabled, always gives 0.
     */
    public int validInput() {
		int validInput;
        if (isRequired() && isEnabled() ) {
        	if(regExp != null && regExp.length() > 0)
        	{
            	validInput = Validation.matchesRegularExpression(getText(), regExp);
                if(validInput != 0)
                	return validInput;
            }
            if(getMinLength() > 0 && getText().length() < getMinLength())
            	return 1;
            return 0;
        }
        else
        	return 0;
	}

 	public void keyTyped(KeyEvent e) {
		// The typed event inserts the character, so the letter and length checks of keyPressed are
		// applied to it as well.
		char c = e.getKeyChar();
		// Control characters such as backspace always pass. A non-empty selection lifts the
		// full-length block, because the typed character replaces it.
		if (!Character.isISOControl(c) && ((Validation.isValidAlpha(String.valueOf(c)) != 0)
		      || ((getMaxLength() != 0) && (getText().length() == maxLength) && (getSelectionEnd() == getSelectionStart()))))
		{ e.consume(); }
	}

	public void mouseClicked(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mousePressed(MouseEvent e)
	{
		doneInsert=false;
	}	
		
	public void keyPressed(KeyEvent e) {
		doneInsert=false;
		if (!(e.isActionKey()) || (e.getKeyCode() == 155))
		{
			switch (e.getKeyCode())
			{	case KeyEvent.VK_BACK_SPACE:
				case KeyEvent.VK_TAB:
				case KeyEvent.VK_DELETE: { return; }
				case KeyEvent.VK_INSERT:
				{ 
					// The modifiers must equal SHIFT_MASK exactly, so Ctrl+Shift+Insert does not
					// arm the paste check.
					if (e.getModifiers() == InputEvent.SHIFT_MASK)
					{
						this.doneInsert=true;
						this.saveText=new String(this.getText());
					}	
					return; 				
				}
				default:
				{
					if (((e.getKeyChar() < 'A') || (e.getKeyChar() > 'Z')) && (e.getKeyChar()!=' ')
					      && ((e.getKeyChar() < 'a') || (e.getKeyChar() > 'z')))
					{ e.consume(); }
					else
					{ // upper conversion code          
					    if ((e.getKeyChar() >= 'a') && (e.getKeyChar() <= 'z'))
                        {
                        	if (isUpperCase())
                        		(e).setKeyChar(Character.toUpperCase(e.getKeyChar()));
                        }
                        // length code
						if (getMaxLength() != 0)
						{ if ((getText().length() == maxLength) && (getSelectionEnd() == getSelectionStart()))
						  	{e.consume(); }                           
						}
					}
					return;
				} 
			}
		}	
	}
	
	public void keyReleased(KeyEvent e) {}

	/**
	 * Over-long text shows message 1 and changes nothing; a non-letter shows message 14 and also
	 * changes nothing. Otherwise the text is stored, upper-cased when upperCase is set.
	 */
	public void setText(String text)
    {
    	int validInput;
		if ((getMaxLength() >0) && (text.length()> getMaxLength()))
        { MessageBox.error(this,Validation.getErrMsg(1));}
		else
		{	
			validInput = Validation.isValidAlpha(text);
			if(validInput != 0)
				MessageBox.error(this,Validation.getErrMsg(validInput));
			else 
			{	
	        	if (isUpperCase()) 
		  			super.setText(text.toUpperCase());
				else 
		  			super.setText(text);        
			}
		}	
	}

	public void insertUpdate(DocumentEvent e) {
		// A plain document reports a paste here. Deferred: the document cannot be changed back
		// inside its own notification.
		SwingUtilities.invokeLater(() -> changedUpdate(e));
	}

	public void removeUpdate(DocumentEvent e) {}

	/**
	 * Acts only after a Shift+Insert paste and only when maxLength is set. A non-letter restores
	 * saveText with message 14, and text over maxLength restores it with message 1; the restore
	 * goes through this class's setText, so saveText is checked again. Otherwise doneInsert is
	 * cleared before the upper-cased text is written, so the document events that write causes
	 * find it false and stop.
	 */
	public void changedUpdate(DocumentEvent e) {
		int validInput;
		if (doneInsert  && (this.getMaxLength() > 0))
		{
			validInput = Validation.isValidAlpha(this);
			if(validInput != 0)
			{
				MessageBox.error(this,Validation.getErrMsg(validInput));
				setText(this.saveText);
				this.requestFocus();
				return;
			}
			
			if ((getText().length() > getMaxLength()) && (this.saveText!=null))
			{
				MessageBox.error(this, Validation.getErrMsg(1));
				this.setText(this.saveText);
				this.requestFocus();
			}
			else
			{
				String copyText =new String(this.getText());
				if (isUpperCase())
				{
					this.doneInsert=false;
					super.setText(copyText.toUpperCase());
				}	
			}	
		}

	}
	
	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	public boolean isUpperCase() {
		return super.isUpperCase();
	}
	
	public void setUpperCase(boolean upperCase) {
		super.setUpperCase(upperCase);
	}


	public String getRegExp() {
		return regExp;
	}


	public void setRegExp(String regExp) {
		this.regExp = regExp;
	}
}
