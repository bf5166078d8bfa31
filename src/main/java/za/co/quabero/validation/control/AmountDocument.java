package za.co.quabero.validation.control;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for formatting data.
 *
 */
class AmountDocument extends PlainDocument { 
	protected Toolkit toolkit;
	protected int decimalPlaces = 0;
	protected boolean allowNegative = false;
	protected boolean isNegative = false;
	protected int maxLength = -1;

	public AmountDocument() {
		toolkit = Toolkit.getDefaultToolkit();	
	}

	/**
	 * Sets the decimal places that are allowed.
	 */
	 
	 public void setDecimalPlaces(int decimalPlaces) {
		this.decimalPlaces = decimalPlaces;
	 }
	 public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	 }
	 public int getMaxLength(){
	 	return maxLength;
	 }
	 
	 /**
		* Gets the decimal places.
		*/	 
	public int getDecimalPlaces() {
		return decimalPlaces;	
	}
	
	/**
		* Sets a flag to allow negative amounts.
		*/
	public void setAllowNegative(boolean allowNegative) {
		this.allowNegative = allowNegative;	
	}

	/**
		* Gets the negative flag.
		*/	
	public boolean getAllowNegative() {
		return allowNegative;	
	}

	/**
		* Inserts text at the specified offset.
		*/
	public void insertString(int offset, String str, AttributeSet attr) 
			throws BadLocationException {
	
		// Build a valid string.
		char[] source = str.toCharArray();
		char[] result = new char[source.length];
		int j = 0;

		if (notToLong(source.length, offset, str)) {
			for (int i = 0; i < result.length; i++) {
				if (isValidCharacter(source[i], offset + j)) {
					// Valid character, insert it. 	
					super.insertString(offset + j, String.valueOf(source[i]), attr);
					result[j++] = source[i];	
				} else {
					// Invalid character, beep.
					toolkit.beep();
				}
			}
		}

		// The validated characters have been inserted one by one.
	}
	
	/**
	 * Checks if the data to be entered is valid.
	 */
	protected boolean isValidCharacter(char c, int offset) 
			throws BadLocationException {
		boolean result = false;
		
		if (Character.isDigit(c)) {
				
			// Digits after the point are limited by their offset and by how many already follow it; with two places and a point at
			// 3, offsets 4 and 5 are accepted, 6 is not.
			String currentInput = this.getText(0, this.getLength());

			// Check that the number of digits after the period are correct.
			int point = currentInput.indexOf('.');

			if (point != -1 && offset > point) {
				// Decimal point has been inserted.
				int cnt = offset - point;

				if (cnt <= decimalPlaces
						&& currentInput.length() - point - 1 < decimalPlaces) {
					result = true;	
				}
			}	else {
				result = true;
			}
		} else if (c == '.'){
			// Only allow this character if a decimal point has not been added.
			if (!hasDecimalPoint() && decimalPlaces > 0) {
				result = true;	
			}
		} else if (c == '-') {
			// Only allow negative sign at start and if allowed.
			if (allowNegative && getText(0, getLength()).indexOf('-') == -1
					 && offset == 0) {
				result = true;
			}
		}
		return result;	
	}
	
	/**
	 * Check that the maximum length of the string has not been exceeded.
	 */
	protected boolean notToLong(int arraylen, int offset, String str) 
			throws BadLocationException {

		boolean result = false;
			
		if (maxLength == -1) {
			return true;
		}

		int integerPlaces = maxLength - decimalPlaces;
		int decimalPlaces = this.decimalPlaces;

		if (this.hasDecimalPoint()) {
			// Check where we are to determine which part to add to.
			if (offset <= indexOfDecimalPoint()) {
				if (indexOfDecimalPoint() + arraylen <= integerPlaces) {
					result = true;	
				}
			} else {
				if ((getLength() - (indexOfDecimalPoint() +
					 1)) + arraylen <= decimalPlaces) {
					result = true;	
				}
			}
		} else {	// If no decimal point exists.
			if (str.indexOf('.') != -1) {
				// We're attempting to add the decmial point.			
				if (!hasDecimalPoint()) {
					// A point may be typed only where no more than decimalPlaces digits would
					// follow it.
					if (offset <= (maxLength - decimalPlaces + 1)) {
						if ((getLength() - offset) <= decimalPlaces) {
							result = true;	
						}
					}
				}
			} else { // Going to add digits in front of the decimal point.	
				if (getLength() + arraylen <= integerPlaces) {
					result = true;
				}	
			}
		}
		return result;
	}


	/**
		* Gets the offset of the decimal point.
		*/
	protected int indexOfDecimalPoint() throws BadLocationException {
		return getText(0, getLength()).indexOf('.');	
	}
	
	/**
		* Tests if the content of the document contains the decimal point.
		*/
	protected boolean hasDecimalPoint() throws BadLocationException {
		boolean result = false;
		
		if (indexOfDecimalPoint() != -1) {
			result = true;
		}
		return result;
	}

}
