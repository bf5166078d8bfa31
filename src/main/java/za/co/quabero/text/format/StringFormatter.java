/*
 * Mask-driven formatter that limits each position of the text to one class of character. setMask
 * turns the mask into an array of Mask objects, one per position, and isValidChar looks up the
 * rule for a position, so text longer than the mask is rejected. The parent's editValue applies
 * this to every keystroke. stringToValue and valueToString apply it to whole strings, throwing a
 * ParseException at the first bad position. Masks read the formatter's valid and invalid character
 * lists at the time of each check.
 */
package za.co.quabero.text.format;

import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JFormattedTextField;

public class StringFormatter extends CustomFormatter 
{
private static final char DIGIT_KEY = '#';
private static final char LITERAL_KEY = '\'';
private static final char UPPERCASE_KEY = 'U';
private static final char LOWERCASE_KEY = 'L';
private static final char ALPHA_NUMERIC_KEY = 'A';
private static final char CHARACTER_KEY = '?';
private static final char ANYTHING_KEY = '*';
private static final char HEX_KEY = 'H';
/**
 * Transient, so after deserialization it is null and every character is accepted until setMask
 * runs again.
 */
private transient Mask[] masks;

public StringFormatter()
{
}

public StringFormatter(String mask) throws ParseException
{
	super(mask);
}

public void setMask(String mask) throws ParseException
{
	super.setMask(mask);
    this.validateMask();
}

public int getMaxLength()
{
    return (masks != null) ? masks.length : 0;
}

/**
 * Example: mask "##-U" yields digit, digit, literal '-', upper-case, for a maximum length of 4.
 * "'#A" yields literal '#' then alphanumeric. A quote escapes the next character, and a quote at
 * the very end is dropped.
 */
protected void validateMask() 
{
    String mask = this.getMask();
    ArrayList fixedMasks = new ArrayList();
    if (mask != null) 
    {
        int maxLength = mask.length();
        for (int counter = 0; counter < maxLength; counter++) 
        {
            char maskChar = mask.charAt(counter);
            switch (maskChar) 
            {
            case HEX_KEY:
                fixedMasks.add(new HexMask());
                break;
            case DIGIT_KEY:
                fixedMasks.add(new DigitMask());
                break;
            case UPPERCASE_KEY:
                fixedMasks.add(new UpperCaseMask());
                break;
            case LOWERCASE_KEY:
                fixedMasks.add(new LowerCaseMask());
                break;
            case CHARACTER_KEY:
                fixedMasks.add(new CharMask());
                break;
            case ALPHA_NUMERIC_KEY:
                fixedMasks.add(new AlphaNumericMask());
                break;
            case ANYTHING_KEY:
                fixedMasks.add(new Mask());
                break;
            case LITERAL_KEY:
                if (++counter < maxLength) 
                {
                    char fixedChar = mask.charAt(counter);
                    fixedMasks.add(new LiteralMask(fixedChar));
                }
                break;
            default: 
                fixedMasks.add(new LiteralMask(maskChar));
                break;
            }
        }
    }
    // A null or empty mask leaves masks null, which lifts all position and length limits.
    if (fixedMasks.size() == 0) 
    {
        this.masks = null;
    } else {
        this.masks = new Mask[fixedMasks.size()];
        fixedMasks.toArray(this.masks);
    }
}

public boolean isValidChar(char c, int pos) 
{
    if (this.masks == null)
        return true;
    
    // Positions past the mask's end are invalid, so input is capped at the mask length. The
    // parent's check accepts everything.
    if (pos < this.masks.length)
        return this.masks[pos].isValidCharacter(c) && super.isValidChar(c, pos);
    else
        return false;
}

/**
 * Returns true or throws, with the error offset set to the first failing index: with mask "##-U",
 * "12/x" throws at offset 2.
 */
protected boolean isValidValue(String svalue) throws java.text.ParseException
{
    if (svalue != null) 
    {
        char[] vTest = svalue.toCharArray();
        for (int i = 0; i < vTest.length; i++) 
        {
            if (!isValidChar(vTest[i], i)) 
            {
                throw new ParseException("The value is not valid", i);
            }
        }
    }
    return true;
}

/**
 * A null value gives null rather than the parent's empty string.
 */
public String valueToString(Object obj) throws ParseException
{
    if (obj == null)
        return null;
    
    if (isValidValue(obj.toString()))
        return obj.toString();
    else
        return super.valueToString(obj);
}

public Object stringToValue(String svalue) throws java.text.ParseException 
{
    if (isValidValue(svalue))
        return svalue;
    else
        return super.stringToValue(svalue);
}

private class AlphaNumericMask extends Mask 
{

	public boolean isValidCharacter(char character) 
	{
	    return Character.isLetterOrDigit(character) && super.isValidCharacter(character);
	}
}    

private class CharMask extends Mask 
{
	public boolean isValidCharacter(char character) 
	{
	    return Character.isLetter(character) && super.isValidCharacter(character);
	}
}    

private class DigitMask extends Mask 
{
	public boolean isValidCharacter(char character) 
	{
	    return Character.isDigit(character) && super.isValidCharacter(character);
	}
}    

private class HexMask extends Mask 
{
	public boolean isValidCharacter(char character) 
	{
	    if ( (character == '0') || (character == '1') || (character == '2') 
	            || (character == '3') || (character == '4') || (character == '5')
	            || (character == '6') || (character == '7') || (character == '8') 
	            || (character == '9') || (character == 'a') || (character == 'A')
	            || (character == 'b') || (character == 'B') || (character == 'c')
	            || (character == 'C') || (character == 'd') || (character == 'D')
	            || (character == 'e') || (character == 'E') || (character == 'f')
	            || (character == 'F'))
	        return super.isValidCharacter(character);
	
	    return false;
	}
	
	/**
	 * Hex letters are upper-cased before the valid and invalid lists are checked.
	 */
	public char getChar(char character) 
	{
	    if (Character.isDigit(character))
	    	return character;
	    else
	        return Character.toUpperCase(character);
	}
}    

private class LiteralMask extends Mask 
{
private char fixedChar;

	public LiteralMask(char fixedChar) 
	{
	    this.fixedChar = fixedChar;
	}
	
	/**
	 * A literal position accepts only its fixed character, because isValidCharacter compares
	 * getChar's result with the input.
	 */
	public boolean isLiteral() 
	{
	    return true;
	}
	
	public char getChar(char character) 
	{
	    return this.fixedChar;
	}
}    

private class LowerCaseMask extends Mask 
{
	public boolean isValidCharacter(char character) 
	{
	    return Character.isLetter(character) && super.isValidCharacter(character);
	}
	
	public char getChar(char character) 
	{
	    return Character.toLowerCase(character);
	}
}    

private class Mask 
{
	public boolean isLiteral() 
	{
	    return false;
	}
	
	public boolean isValidCharacter(char character) 
	{
	    // For other masks the lists see the converted character, such as the upper-case form for
	    // U. With validCharacters "ABC", a U position accepts 'b', and editValue still inserts the
	    // typed 'b'.
	    if (isLiteral()) 
	    	return (this.getChar(character) == character);
	
	    character = this.getChar(character);
	    String validCharacters = StringFormatter.this.getValidCharacters();
	    if (validCharacters != null && validCharacters.indexOf(character) == -1)
	        return false;
	    String invalidCharacters = StringFormatter.this.getInvalidCharacters();
	    if (invalidCharacters != null && invalidCharacters.indexOf(character) != -1)
	        return false;
	
	    return true;
	}
	
	public char getChar(char character) 
	{
	    return character;
	}
}    

private class UpperCaseMask extends Mask 
{
	public boolean isValidCharacter(char character) 
	{
	    return Character.isLetter(character) && super.isValidCharacter(character);
	}
	
	public char getChar(char character) 
	{
	    return Character.toUpperCase(character);
	}
}    

public void install(JFormattedTextField ftf) 
{
    super.install(ftf);

    if (ftf != null) 
    {
        Object value = ftf.getValue();
        try {
            // Round-trips the current value through the mask. A value that does not fit marks the
            // edit invalid instead of failing installation.
            this.stringToValue(this.valueToString(value));
        } catch (ParseException ex) {
            this.setEditValid(false);
        }
    }
}

}
