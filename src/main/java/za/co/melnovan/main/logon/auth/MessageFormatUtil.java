/*
 * Wraps text longer than 50 characters into HTML paragraphs for Swing display, breaking after the
 * last space inside each 50-character window. Once more than 150 characters have been emitted, the
 * text is cut off with an ellipsis.
 */
package za.co.melnovan.main.logon.auth;

public class MessageFormatUtil {
	
	public static String messageFormat(String pStr) {
		
		int textWidth = 50;
		
		int i = pStr.length();
		if (i <= textWidth) {
			return pStr;
		}
		int total = 0;
		String newStr = "<html>";
		
		while (total < i) {
			int charLength = pStr.length();
			
			if (charLength == 0)
				break;
			
			int pos = charLength;
			if (charLength > textWidth) {
				// The break falls one past the last space, so the space ends the line. A window
				// with no space gives a position of 0, and the text is then cut hard at 50
				// characters.
				pos = pStr.substring(0, textWidth).lastIndexOf(" ") + 1;
			}
			if (pos == 0) {
				pos = textWidth;
			}
			newStr += "<p align='left'>" + pStr.substring(0, pos) + "</p>";
			pStr = pStr.substring(pos, pStr.length());
			total += pos;
			if (total > 150) {
				// Dropping seven characters removes the closing "</p>" and the last three
				// characters of text, which "..." then replaces.
				newStr = newStr.substring(0, newStr.length() - 7).concat("...</p>");
				break;
			}
		}
		return newStr + "</html>";
	}

}
