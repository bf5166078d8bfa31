/*
 * A text control for entering money amounts: key filtering, document listening and focus handling
 * keep the text to digits and one decimal point, with at most a set number of decimal places and a
 * maximum length. Through setText, the value is shown with a comma every three integer digits.
 * getText strips those commas, so every length and position check in the class measures only
 * digits and the point. commaLength carries the point's index between keyPressed, the document
 * callbacks and setText, and is -1 when the text has no point. validInput gives callers a nonzero
 * code when a required, enabled field fails its pattern or minimum length.
 */
package za.co.quabero.validation.control;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.Validatable;
import za.co.quabero.validation.Validation;

/*** A control that verifies amount expressed as a String. The amount is expressed as
 *   a decimal number with a given number of decimal places and a maximum length
 *   of the whole amount.
 **/
public class VerifyAmountFieldControl extends SBFieldControl implements KeyListener, Validatable, DocumentListener, MouseListener
{
	/**
	 * Index of the decimal point within the comma-free text, or -1 when none is known; keyPressed
	 * moves it as characters are typed or deleted around it, while setText and checkChange read it
	 * back from the actual text. For "1,234.50" it is 4.
	 */
	private int commaLength = -1;
	/**
	 * Zero, the default, switches off the minimum check in validInput.
	 */
	private int minLength = 0;
	/**
	 * Zero means no maximum, and every method tests for that before comparing; the limit counts
	 * comma-free characters, point and decimals included.
	 */
	private int maxLength = 0;
	/**
	 * Only when true does keyPressed filter keys and track commaLength; keyTyped filters
	 * regardless.
	 */
	private boolean numeric = false;
	/**
	 * checkChange runs its saved-text checks only while this is true; keyPressed clears it on
	 * every key.
	 */
	private boolean doneInsert = false;
	private String saveText = null;
	/**
	 * Snapshot taken on Shift+Insert together with saveText; checkChange puts it back when an
	 * inserted value breaks the decimal or length rules.
	 */
	private String oldText = new String("");
	private String currentText = null;
	private boolean required = true;
	/**
	 * keyPressed clears it on every key, and checkChange clears it again after handling the edit
	 * it guards.
	 */
	private boolean mouse = false;
	private String regExp = new String("");
	/**
	 * Fixed number of places after the point: setText pads up to it and refuses more, and zero
	 * makes keyTyped refuse the point key.
	 */
	private int decimalPlaces = 2;
	/**
	 * Any positive value makes setText insert separators; grouping is always by three digits
	 * whatever the value.
	 */
	protected int insertCommas = 3;

	/*** Constructor. Registers the key, document and focus listeners.
	 **/
	public VerifyAmountFieldControl()
	{
		super();
		// The control listens to its own keys and its own document, so both key filters and
		// checkChange see every edit.
		addKeyListener(this);
		getDocument().addDocumentListener(this);
		// Losing focus pushes the text back through setText, so an amount typed by hand is padded
		// and grouped once the user leaves the field.
		addFocusListener(
			new FocusAdapter()
			{
				public void focusLost(FocusEvent e)
				{
					VerifyAmountField_focusLost(e);
				}
			});
	}

	/** 
	 * Sets the minimum length of text contained in the control.
	 * @param minLength Sets the minimum permitted length of the data contained in a field control.
	 **/
	public void setMinLength(int minLength)
	{
		this.minLength = minLength;
	}

	/*** 
	 * Returns the minimum allowed length of text in the control.
	 * @return int  The minimum length in the field control.
	 */
	public int getMinLength()
	{
		return minLength;
	}

	/*** 
	 * Sets the maximum length of text contained in the control.
	 * @param maxLength The maximum allowed length of the data contained in a field control.
	 */
	public void setMaxLength(int maxLength)
	{
		this.maxLength = maxLength;
	}

	/*** 
	 * Returns the maximum allowed length of text in the control.
	 * @return int A Character count signifying the maximum length of an entry.
	 */
	public int getMaxLength()
	{
		return maxLength;
	}

	/*** 
	 * Sets whether only numeric data is allowed in the control.
	 * @param numeric Boolean value indicating if only numbers are allowed in the field control.
	 */
	public void setNumeric(boolean numeric)
	{
		this.numeric = numeric;
	}
	
	/*** 
	 * Returns <code>true</code> if only numeric data is allowed in the control.
	 * @return boolean <code>true</code> if numeric only; <code>false</code> otherwise.
	 **/
	public boolean isNumeric()
	{
		return numeric;
	}

	/**
	 * Returns 0 when the field is not required or is disabled. Otherwise the regular expression,
	 * if set, is checked first and its nonzero code returned as is; then comma-free text shorter
	 * than the minimum gives 1. With minLength 4, "1,2" reads as "12" and fails.
	 */
	public int validInput()
	{
		int errCode = 0;
		if ((isRequired()) && (isEnabled()))
		{
			if ((regExp != null) && (regExp.length() > 0))
			{
				errCode = Validation.matchesRegularExpression(getText(), regExp);
				if (errCode != 0)
					return errCode;
			}
			if ((getMinLength() > 0) && (getText().length() < getMinLength()))
			{
				errCode = 1;
				return errCode;
			}
		}
		return errCode;
	}

	public void mouseClicked(MouseEvent e)
	{
		e.consume();
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
		e.consume();
	}

	public void mouseReleased(MouseEvent e)
	{
		e.consume();
	}

	/**
	 * Runs for every typed character, whatever numeric says. A consumed event discards the
	 * character, and consuming it twice changes nothing, so a key survives only if every test
	 * below lets it through.
	 */
	public void keyTyped(KeyEvent event)
	{
		char keyChar = event.getKeyChar();

		// A full field with no selection accepts nothing, since there is nothing to overwrite.
		if ((getMaxLength() != 0) && (getText().length() == maxLength) && (getSelectionEnd() == getSelectionStart()))
			event.consume();

		switch(keyChar)
		{
	 		case '0':
			case '1':
			case '2':
			case '3':		
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
			case '.':
				break;
			default:
				event.consume();
				break;
		}
		int selStart = getSelectionStart();
		int selEnd = getSelectionEnd();
		// The position checks are skipped when the selection starts at 0 and reaches the
		// comma-free length, so a whole-text selection can be replaced by any digit or point.
		if ((selStart != 0) || (selEnd < getText().length()))
		{
			int decPoint = getText().indexOf(".");
			if (decPoint == -1)
			{
				if (event.getKeyChar() != '.')
				{
					// Room is kept for the new digit, the point and all decimals: with maxLength
					// 10 and two places, a seventh integer digit passes (6+2+2=10) but an eighth
					// does not (7+2+2=11).
					if ((getMaxLength() != 0) && (getText().length() + getDecimalPlaces() + 2) > getMaxLength())
						event.consume();
				}
				else if (getDecimalPlaces() == 0)
				{
					event.consume();
				}
			}
			else
			{
				// check for existing decimal point
				if (event.getKeyChar() == '.')
				{
					event.consume();
				}
				else
				{
					// With a decimal point at index decPoint, the text after it may hold at most
					// getDecimalPlaces() characters; a keystroke before the point is not limited.
					if ((getCaretPosition() > super.getText().indexOf('.')) && (getText().length() - decPoint > getDecimalPlaces()))
						event.consume();
				}
			}
		}
	}

	/**
	 * Runs only when numeric is set, before the character reaches the document, so getText and the
	 * caret still show the text as it was; it keeps commaLength in step with the coming edit and
	 * consumes keys that would break the point or length rules.
	 */
	public void keyPressed(KeyEvent event)
	{
		doneInsert = false;
		mouse = false;
		if (isNumeric())
		{
			// Arrow, function and other action keys pass untouched and leave commaLength alone;
			// Insert alone goes on, so Shift+Insert can take its snapshot.
			if (event.isActionKey())
			{
				if (event.getKeyCode()==KeyEvent.VK_INSERT)
				//let <shift><insert> through for pasting
				;
				else return;//other action keys are ignored
			}

			switch(event.getKeyCode())
			{
				//Delete digits from text filed
				case KeyEvent.VK_DELETE:
				case KeyEvent.VK_BACK_SPACE:
					
					writeLN();
					int selStart = getSelectionStart();
					int selEnd = getSelectionEnd();
					int currCursor=getCaretPosition();
					int textSize =getText().length();
	
					//the area is Decimal part selected 
					if (selEnd - selStart != 0)
					{
					  // The point index is taken from the text left once the selection is removed,
					  // so it is cleared only when the point itself is selected.
					  String rest = super.getText().substring(0, selStart) + super.getText().substring(selEnd);
					  commaLength = rest.replace(",", "").indexOf('.');
					}
					else if ( commaLength != -1) 
					{
					  // Delete removes the character after the caret: at the point's own index it
					  // removes the point, and before it the point moves one place left. For
					  // "123.45" with the caret at 1, the point ends at 2.
					  if ((event.getKeyCode() == KeyEvent.VK_DELETE) )
					  {
						
						if (currCursor==commaLength)
						   commaLength = -1;
						else if (currCursor<=commaLength)
						   commaLength--;
					  }
					 else
					  {
						// Backspace removes the character before the caret, so the point goes when
						// the caret sits just after it; a caret at or before the point shifts it
						// left, except at 0 where nothing is deleted. For "123.45", Backspace at 4
						// gives -1 and at 2 gives 2.
						if (commaLength+1==currCursor)
						   commaLength = -1;
						else if (currCursor<=commaLength && currCursor!=0)
						   commaLength--;
					  }
	
					}
					
					break;
						
				case KeyEvent.VK_TAB:
					break;
				case KeyEvent.VK_INSERT:
					// The modifiers must be exactly Shift; both snapshots hold the comma-free text
					// from before the paste.
					if (event.getModifiers()==InputEvent.SHIFT_MASK)
					{
						saveText = new String(getText());
						oldText = new String(getText());
					}
					break;
					
				default:
					
			// Every other key is judged by its character: a point or digit may pass, anything else
			// is consumed.
			switch(event.getKeyChar())
				{
					case '.':
						{
							writeLN();
							int tl = getText().length();
							int caretPos = getCaretPosition();
							// A point typed in the middle must leave at most decimalPlaces
							// characters after it: in "12345" with two places, caret 3 passes
							// (5-3=2) and caret 2 does not (5-2=3).
							if (caretPos != tl)
							{
								if (commaLength != -1)
								{
									event.consume();
									break;
								}
								else if (tl - caretPos > getDecimalPlaces())
								{
									event.consume();
									break;
								}
								else
								{
									// commaLength is set before checkLength so the tentative
									// position can be dropped again if the field is already full.
									commaLength = caretPos;
									if (checkLength())
									{
										commaLength = -1;
										event.consume();
										break;
									}
									else if (tl - commaLength > getDecimalPlaces())
									{
										commaLength = -1;
										event.consume();
										break;
									}
								}
							}
							else
							{
								// At the end of the text a point is accepted only when none exists
								// yet and the field still has room.
								if (commaLength == -1)
								{
									commaLength = caretPos;
									if (checkLength())
									{
										commaLength = -1;
										event.consume();
										break;
									}
								}
								else
								{
									event.consume();
									break;
								}
							}
						}
						break;

					// Insert the character.
					case '0':
					case '1':
					case '2':
					case '3':		
					case '4':
					case '5':
					case '6':
					case '7':
					case '8':
					case '9':
						{
							writeLN();
							int tl = getText().length();
							int caretPos = getCaretPosition();
							// A digit typed at or before the point pushes it one place right, so
							// commaLength is raised first and lowered again if the full field
							// refuses the digit.
							if (caretPos <= commaLength && commaLength != -1)
							{
								commaLength++;
								if (checkLength())
								{
									if (commaLength != -1)
										commaLength--;
									event.consume();
									break;
								}
							}
							else if (checkLength())
							{
								event.consume();
								break;
							}
							// A digit after the point is refused once the decimals are complete:
							// "12.34" with two places gives 5-2=3 and fails, "12.3" gives 2 and
							// passes. A digit before the point passes because commaLength was
							// already raised: caret 0 in "12.34" gives 5-3=2.
							if (commaLength != -1)
							{
								if (tl - commaLength > getDecimalPlaces())
								{
									event.consume();
									break;
								}
							}
							break;
						}
					default:				
						event.consume();
						break;
				}
				break;
				
			}
				
			
		}
	}

	/**
	 * True when a maximum is set and the comma-free text has reached it exactly, so one more
	 * character would go over.
	 */
	boolean checkLength()
	{		
		boolean retBool = false;

		int len = getText().length();

		if ((getMaxLength() != 0) && (len == maxLength))
		{
			retBool = true;
		}		

		return retBool;
	}

	/**
	 * True when a maximum is set and the comma-free text already exceeds it; it reads the field's
	 * current text, not a value being passed in.
	 */
	boolean checkValueLength()
	{		
		boolean retBool = false;

		int len = getText().length();

		if ((getMaxLength() != 0) && (len > maxLength))
		{
			retBool = true;
		}		

		return retBool;
	}

	void writeLN()
	{
	   int position=getCaretPosition();
	   int textLength=getText().length();
	}

	public void keyReleased(KeyEvent event)
	{
	}

	/**
	 * Takes a comma-free amount. If it is too long or its parts are not numeric, an error is shown
	 * and the field is left unchanged; otherwise the value is padded to decimalPlaces, grouped and
	 * stored.
	 */
	public void setText(String text)
	{
		// text must not be null; an empty string clears the field and forgets the point.
		if (text.length() == 0)
		{
			super.setText(text);
			commaLength = -1;
			return;
		}

		// The limit applies to the value as given, before padding and grouping add characters.
		if (getMaxLength() > 0)
		{
			if (text.length() > getMaxLength())
			{
				MessageBox.error(this, Validation.getErrMsg(1));		
				return;
			}				
		}

		int len = text.length();
		String insertStr = null;
		String intPart = "";
		String decPart = "";
		int decPoint = text.indexOf(".");
		if (decPoint != -1)
		{
			intPart = text.substring(0, decPoint);
			decPart = text.substring(decPoint + 1, len);
			// Extra decimals are refused, not rounded.
			if (decPart.length() > getDecimalPlaces())
			{
				MessageBox.error(this, Validation.getErrMsg(1));		
				return;
			}
			else if (Validation.isValidNumeric(intPart) != 0)
			{
				MessageBox.error(this, Validation.getErrMsg(1));		
				return;
			}
			else if (Validation.isValidNumeric(decPart) != 0)
			{
				MessageBox.error(this, Validation.getErrMsg(1));		
				return;
			}
    		else if (checkValueLength())
			{
				MessageBox.error(this, Validation.getErrMsg(1));		
				return;
			}
			else
			{
				insertStr = insertDecimalPoint(text);
				if (insertCommas > 0)
					insertStr = insertCommas(insertStr);

				super.setText(insertStr);
				// decPoint indexes the argument, which matches the stored comma-free text because
				// padding only appends.
				this.commaLength = decPoint;
			}
		}
		else
		{
			if (checkValueLength())
			{
				MessageBox.error(this, Validation.getErrMsg(1));		
				return;
			}
			insertStr = insertDecimalPoint(text);
			// The index is taken before grouping, so it stays a comma-free position: with two
			// places "1234567" becomes "1234567.00" with the point at 7, shown as "1,234,567.00".
			// With no decimal places it is -1.
			this.commaLength = insertStr.indexOf(".");
			if (insertCommas > 0)
				insertStr = insertCommas(insertStr);

			super.setText(insertStr);
		}
	}

	public void changedUpdate(DocumentEvent e)
	{
		checkChange(e);
	}

	/**
	 * Groups the digits before the first point into threes from the right and appends the point
	 * and decimals unchanged.
	 */
	protected String insertCommas(String theText)
	{
		String decPart = "";
		String intPart = "";
		if (theText.indexOf('.') != -1)
		{
			decPart = theText.substring(theText.indexOf('.'));
			intPart = theText.substring(0, theText.indexOf("."));
		}
		else
		{
			intPart = theText;
		}

		// Size is the digit count plus one comma per group beyond the first: 7 digits need
		// (7-1)/3=2 commas, 9 chars in all. An empty integer part gives (0-1)/3=0 in integer
		// division, so ".50" comes back as is.
		char[] newText = new char[(intPart.length() - 1) / 3  + intPart.length()];

    	int ix = newText.length - 1;
		for ( int i = intPart.length() - 1; i >= 0; i--)
		{
			newText[ix] = intPart.charAt(i);
			int thisLen = intPart.length() - i;
			// thisLen counts digits copied so far; after every third one, unless it was the
			// leftmost, a comma goes in before it.
			if ((thisLen % 3) == 0)
				if (thisLen != intPart.length())
				{
					ix--;
					newText[ix] = ',';
				}
			ix--;
		}
		String retText = new String(newText);

		retText = retText + decPart;

		return retText;
	}

	/**
	 * Pads the decimals with zeros up to decimalPlaces and never removes any: "5" gives "5.00",
	 * "5.1" gives "5.10", and with zero places "5" is unchanged.
	 */
	protected String insertDecimalPoint(String theText)
	{
		String retText = theText;

		int len = theText.length();
		int decPoint = theText.indexOf(".");
		if (decPoint == -1)
		{
			if (getDecimalPlaces() != 0)
			{
				retText = retText + '.';
				for (int decPart=0; decPart < getDecimalPlaces(); decPart++)
					retText = retText + '0';
			}
		}
		else
		{
			String decPart = theText.substring(decPoint + 1, len);
			int decLen = decPart.length();
			for (int ix = decLen; ix < getDecimalPlaces(); ix++)
				retText = retText + '0';
		}

		return retText;
	}

	private void checkChange(DocumentEvent event)
	{
		String textStr = new String(getText());
		int currPos = textStr.length() - 1;

		// The last character is read from the comma-free text, so this expects the field to hold
		// at least one character.
		char lastChar = textStr.charAt(currPos);
		switch(lastChar)
		{
			case '.':
			case '0':
			case '1':
			case '2':
			case '3':		
			case '4':
			case '5':
			case '6':
			case '7':
			case '8':
			case '9':
				break;
			default:
				textStr = new String(getText());
				String tempList = textStr.substring(0, textStr.length() - 1);
				break;
		}

		// A too-long value is replaced by saveText; one with too many decimals, a second point or
		// too many characters is replaced by oldText; otherwise the point index is recorded.
		if ((doneInsert) && (getMaxLength() > 0))
		{
			// Check inserted text against the saved text and the limits
			if (getText().length() > getMaxLength())
			{
				if (saveText != null)
				{
					MessageBox.error(this, Validation.getErrMsg(1));	
					setText(saveText);
					requestFocus();
					return;
				}
			}
			if (saveText != null)
			{
				textStr = new String(getText());
				int len = textStr.length();
				int decPoint = textStr.indexOf(".");
				if (decPoint != -1)
				{
    				String intPart = textStr.substring(0, decPoint);
    				String decPart = textStr.substring(decPoint + 1, len);
    				if (decPart.length() > getDecimalPlaces())
					{
						MessageBox.error(this, Validation.getErrMsg(1));
						setText(oldText);
					}
    				else if (decPart.indexOf(".") != -1)
					{
						MessageBox.error(this, Validation.getErrMsg(1));	
						setText(oldText);
					}
					else
					{
	    				if (checkValueLength())
		    			{
							MessageBox.error(this, Validation.getErrMsg(1));
							setText(oldText);
						}
						else
							commaLength = decPoint;
					}
				}
			}
		}		

		currentText = new String(getText());
		int oldLen = oldText.length();
		int newLen = currentText.length();
		// The edit is judged by how far the comma-free length grew past oldText.
		if (mouse)
		{
			mouse = false;
			if (newLen > oldLen)
			{
				// Growth by one character is treated as typing and gets the decimal and length
				// checks, restoring oldText on failure.
				if ((newLen - oldLen) == 1)
				{
					// Typed in a character
					textStr = new String(getText());
					int len = textStr.length();
					int decPoint = textStr.indexOf(".");
					if (decPoint != -1)
					{
    					String intPart = textStr.substring(0, decPoint);
	    				String decPart = textStr.substring(decPoint + 1, len);
		    			if (decPart.length() > getDecimalPlaces())
						{
							MessageBox.error(this, Validation.getErrMsg(1));
							setText(oldText);
						}
    					else
						{
		    				if (checkValueLength())
			    			{
								MessageBox.error(this, Validation.getErrMsg(1));
								setText(oldText);
							}
							else
								commaLength = decPoint;
						}
					}
					else
					{
	    				if (checkValueLength())
		    			{
							MessageBox.error(this, Validation.getErrMsg(1));
							setText(oldText);
						}
					}
				}
				else
				{
					int selStart = getSelectionStart();
					int selEnd = getSelectionEnd();
					int currCursor=getCaretPosition();

					// For a larger insertion, the characters beyond the old length are checked
					// first: a point among them is refused if one was already recorded, as are too
					// many decimals after it; then the whole text is checked as for one character.
					textStr = currentText.substring(oldLen);
					int len = textStr.length();
					int decPoint = textStr.indexOf(".");
					if (decPoint != -1)
					{
						if (commaLength != -1)
						{
							MessageBox.error(this, Validation.getErrMsg(1));
							setText(oldText);
							return;
						}
    					String intPart = textStr.substring(0, decPoint);
	    				String decPart = textStr.substring(decPoint + 1, len);
		    			if (decPart.length() > getDecimalPlaces())
						{
							MessageBox.error(this, Validation.getErrMsg(1));
							setText(oldText);
							return;
						}
					}
					textStr = new String(getText());
					len = textStr.length();
					decPoint = textStr.indexOf(".");
					if (decPoint != -1)
					{
    					String intPart = textStr.substring(0, decPoint);
	    				String decPart = textStr.substring(decPoint + 1, len);
		    			if (decPart.length() > getDecimalPlaces())
						{
							MessageBox.error(this, Validation.getErrMsg(1));
							setText(oldText);
						}
    					else
						{
		    				if (checkValueLength())
			    			{
								MessageBox.error(this, Validation.getErrMsg(1));
								setText(oldText);
							}
							else
								commaLength = decPoint;
						}
					}
					else
					{
	    				if (checkValueLength())
		    			{
							MessageBox.error(this, Validation.getErrMsg(1));
							setText(oldText);
						}
					}
				}
			}
			else
			{
				// When the text did not grow, the point index is simply read back from it.
				int decPoint = currentText.indexOf(".");
				if (decPoint != -1)
				{
					commaLength = decPoint;
				}
				else
					commaLength = -1;
			}
		}

		// An empty field never has a point.
		if (newLen == 0)
			commaLength = -1;
	}

	public boolean isRequired()
	{
		return required;
	}

	public void setRequired(boolean required)
	{
		this.required = required;
	}

	public String getRegExp()
	{
		return regExp;
	}

	public void setRegExp(String regExp)
	{
		this.regExp = regExp;
	}

	public void removeUpdate(DocumentEvent e)
	{
	}

	public void insertUpdate(DocumentEvent e)
	{
		checkChange(e);
	}

	public void setDecimalPlaces(int decimalPlaces)
	{
		this.decimalPlaces = decimalPlaces;
	}

	public int getDecimalPlaces()
	{
		return decimalPlaces;
	}

	/**
	 * getText has already removed the commas, so setText gets plain digits and a point to check
	 * and regroup: "1,234.5" becomes "1234.50" and is shown as "1,234.50".
	 */
	void VerifyAmountField_focusLost(FocusEvent e)
	{
		String textStr = new String(getText());

		// Without this guard an empty field would become ".00"; instead setText just clears
		// commaLength.
		if (!textStr.equals(""))
			textStr = insertDecimalPoint(textStr);
		setText(textStr);
	}

	/*** 
	 * Returns the text contained in this textfield, without the thousands separators.
	 * @return text
	 */
	public String getText()
	{
		// Removes every comma, one per pass from the left, so every other method sees only digits
		// and the point; "1,234,567.00" takes two passes.
		String theText = super.getText();
		while (theText.indexOf(',') != -1)
		{
			theText = theText.substring(0, theText.indexOf(',')) + theText.substring(theText.indexOf(',') + 1);
		}
		return theText;
	}

	public void setInsertCommas(int insertCommas)
	{
		this.insertCommas = insertCommas;
	}

	private String	errorMessage;

	private boolean	pasting;

	/**
	 * Triggers validation when pasting
	 */
	public void paste()
	{
		// pasting is true only while the inherited paste runs.
		pasting = true;
		super.paste();
		pasting = false;
	}

	/**
	 * Makes sure that text entered by typing is correct.
	 */
	public void replaceSelection(String theText)
	{
		// Text that fails the amount pattern is never inserted; the error message is shown instead,
		// or a beep when no message is set.
		if (verifyContent(theText))
		{
			super.replaceSelection(theText);
		}
		else
		{
			handleInvalid(theText);
		}
	}

	/**
	 * Returns <code>true</code> if the text matches the digits and decimal point pattern.
	 */
	private boolean verifyContent(String s)
	{
		boolean retBool = false;
		int errCode = Validation.matchesRegularExpression(s, "[0-9.]+");
		if (errCode == 0)
			retBool = true;

		return retBool;
	}

	/**
	 * Shows the error message if one is set, otherwise beeps.
	 */
	protected void handleInvalid(String s)
	{
		// A null parent makes the dialog use the default frame.
		if (errorMessage != null)
		{
			JOptionPane.showMessageDialog(null, errorMessage, "Amount Error", JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			getToolkit().beep();
		}
	}
}
