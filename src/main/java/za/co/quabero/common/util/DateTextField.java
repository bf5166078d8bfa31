package za.co.quabero.common.util;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
* A specialized text field that only accepts numeric input up to a given size.
*/

public class DateTextField extends JTextField {

	protected int mask = 0;

	protected int size = 0;

	/**
	 * aDigitalMask is stored but never read here. columns also sets the maximum text length.
	 */
	public DateTextField(int columns, int aDigitalMask) {

		super(columns);

		setDocument(new DateDocument());

		mask = aDigitalMask;

		size = columns;

	}

	class DateDocument extends PlainDocument {



		public void insertString(int offset, String str, AttributeSet a)

		throws BadLocationException {



			if (isInsertAllowed(offset, str))

				super.insertString(offset, str, a);

		}



		/**
		 * Accepts an insert only when the document is below size before the insert and the
		 * resulting text parses as an int. A paste may therefore push the text past size, and a
		 * leading '-' or '+' on its own is rejected.
		 */
		protected boolean isInsertAllowed(int aOffset, String aString)

		throws BadLocationException {



			boolean insertAllowed = false;

			int docLength = getLength();



			// Is the document still below the maximum size.

			if (docLength < size) {



				// Accept the insert only if the resulting text is a number.

				String oldString = getText(0, docLength);

				String newString = oldString.substring(0, aOffset) + aString + oldString.substring(aOffset);



				try {

					int newNumber = Integer.parseInt(newString);

					insertAllowed = true;

				} catch (NumberFormatException nfe) {

					insertAllowed = false;

				}

			}

			return insertAllowed;

		}



	}

}
