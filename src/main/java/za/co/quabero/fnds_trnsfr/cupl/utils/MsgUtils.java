package za.co.quabero.fnds_trnsfr.cupl.utils;

import java.awt.Container;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBUtils;

public class MsgUtils {
	private MsgUtils() {
	}
	
	/**
	 * Get SBParams with User Login Name and Operation Id already set
	 * @return SBParams
	 */
	public static SBParams getParams() {
		SBParams params = new SBParams();
		// Every message carries the user and operator ids, each formatted to 5 characters.
		params.addParam("USER-C", getUserId());
		params.addParam("OPER-ID", getOperId());
		return params;
	}
	
	/**
	 * Get the parent frame of the specified panel.
	 * @param panel, the panel that we wish to find the parent frame for.
	 * @return JFrame
	 */
	public static JFrame getParentFrame(JPanel panel) {
		Container parent = panel.getParent();
		// Walks up the containment hierarchy and returns null when the panel sits in no JFrame.
		while(parent != null) {
			if(parent instanceof JFrame) {
				return (JFrame)parent;
			}
			parent = parent.getParent();
		}
		return null;
	}
	
	/**
	 * Removes all the comma delimeters from the inputted number String.
	 * @param inputNumStr
	 * @return
	 */
	public static String formatNumber(String inputNumStr){
		int index = inputNumStr.indexOf(',');
		while(index > -1){
			// The text on either side of each comma is trimmed, so "1, 234" becomes "1234".
			inputNumStr = (inputNumStr.substring(0, index)).trim() + 
						   (inputNumStr.substring(index + 1)).trim();
			index = inputNumStr.indexOf(',');			 
		}
		return inputNumStr;
	}

	/**
	 * <p>Return boolean value indicating whether the amounts 
	 * can be divided without a remainder.</p>
	 * 
	 * @param totalAmount
	 * @param noteValue
	 * @return boolean
	 */
	public static boolean isNomersAreDivisible(String totalAmount,String noteValue){
		
		long holeNumber ,remNumber;		
		NumberFormat nf = NumberFormat.getNumberInstance();
		
		// The total is formatted with the default locale's number format and its commas are
		// stripped before it is split into whole and hundredths parts.
		holeNumber = MsgUtils.getNumberFromString(MsgUtils.convertToString(nf.format(Double.parseDouble(totalAmount))),MsgUtils.HOLE_NUMB);
		remNumber = MsgUtils.getNumberFromString(MsgUtils.convertToString(nf.format(Double.parseDouble(totalAmount))),MsgUtils.REMINING_NUMBER);
		double noteVal = Double.parseDouble(noteValue);
		boolean isHoleNumb = MsgUtils.isHoleNumber(noteVal);
		long noteHoleNumber = 0;
		// Both amounts are compared in cents, whole part scaled by 100 plus the hundredths;
		// for example a total of 12 and a note of 0.50 give 1200 % 50 == 0.
		holeNumber = holeNumber * 100 + remNumber;
		noteHoleNumber = (long)noteVal * 100 + (isHoleNumb?0:MsgUtils.getNumberFromString(noteValue,MsgUtils.REMINING_NUMBER));		
		// A note value of 0 yields a zero divisor, and the long remainder then throws
		// ArithmeticException.
		return (holeNumber%noteHoleNumber == 0);
	}
	
	/**
	 * Get current user ID
	 * @return
	 */
	public static String getUserId() {
		return SBUtils.formatString(SBUser.getUser(), 0,5);
	}
	
	/**
	 * Get current operator ID
	 * @return String
	 */
	public static String getOperId() {
		return SBUtils.formatString(SBUser.getOperID(), 0,5);
	}	
	
	/**
	 * Display information message
	 * @param msg
	 * */
	public static void displayInfoMessage(String msg) {
		SBLabel infoMessage = new SBLabel(msg);
		JOptionPane.showMessageDialog(Session.getMainFrame(),infoMessage, "Info",
				JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Display error message
	 * @param msg
	 */
	public static void displayErrorMessage(String msg) {
		// Drops the "@MF GEN" prefix so the user sees only the message that follows it.
		msg = msg.startsWith("@MF GEN")?msg.substring("@MF GEN".length()):msg;
		SBLabel errorMessage = new SBLabel(msg);
		JOptionPane.showMessageDialog(Session.getMainFrame(), errorMessage, 
				"Error", JOptionPane.ERROR_MESSAGE);
	}
	
	
	/**
	 * Display input box for getting confirmation
	 * @param msg
	 * @return
	 */
	public static int displayInputBox(String msg) {
		SBLabel messageBox = new SBLabel(msg);
		return JOptionPane.showConfirmDialog(Session.getMainFrame(), messageBox,
					"Confirm", JOptionPane.YES_NO_OPTION);
	}
	
	/**
	 * Format amount to the specified decimal places.
	 * @param amt
	 * @param numOfDecimals
	 * @return
	 */
	public static String formatAmount(String amt, int numOfDecimals) {
		String temp = amt.trim();
		if(temp.length() == 0) {
			temp = "0";
		}
		
		if(temp.startsWith(".")) {
			temp = "0" + temp;
		}
	
		int decimalAt = temp.indexOf('.');
		if(decimalAt == -1) {
			temp = temp + ".";
			for(int i = 0;i<numOfDecimals; i++) {
				temp = temp + "0";
			}	
			return temp;
		}else {
			// Surplus decimals are cut off, not rounded: "1.239" with 2 decimals gives "1.23"; "5"
			// gives "5.00".
			if(decimalAt + numOfDecimals + 1 < temp.length()) {				
				return temp.substring(0,decimalAt+numOfDecimals+1);
			}else if(decimalAt + numOfDecimals + 1 > temp.length()) {
				int needed = (decimalAt + numOfDecimals + 1) - temp.length();
				for(int i=0; i < needed; i++) {
					temp = temp + "0";
				}
				return temp;
			}	
			return temp;
		}

	}

	/**
	 * <p>Removes any value following decimal point to 
	 * convert the input to the largest whole number.</p>
	 * @param amt
	 * @return
	 */
	public static String convertToWholeNumber(String amt){
		String converted = amt;
		int decimalPos = converted.indexOf(".");
		
		if(decimalPos > -1){
			converted = converted.substring(0,decimalPos);
		}
		return converted;
	}
	
	/**
	 * <p>Converts the given string into whole string by removing all
	 * the commas in the string.</p>
	 * 
	 * @param inputString
	 * @return
	 */
	public static String convertToString(String inputString){
		StringBuffer tempBuffer = new StringBuffer();
		
		for( int i = 0; i < inputString.length(); i++){
			if(inputString.charAt(i) != ','){
				tempBuffer.append(inputString.charAt(i));
			}
		}
		return tempBuffer.toString();
	}
	
	/**
	 * <p>Formats a string according to the padding specified should
	 * the length of the string be less than the specified length.
	 * @param inputStr, string to format
	 * @param spos , 1 to left pad with zeros, otherwise right pad with blanks
	 * @param len , length to pad
	 * @return
	 */
	public static String formatString(String inputStr,int spos,int len) {
		int noOfBlanks;
		String temp = "";
		String padStr;
		// Input longer than len is truncated without upper-casing; only padded results are
		// upper-cased.
		if(inputStr.length() > len) {
			return inputStr.substring(0,len);
		}
		noOfBlanks = len - inputStr.length();
		padStr = spos == 1?"0":" ";
		// The loop body is empty; the padding is built in the update clause.
		for(int i=0; i<noOfBlanks;i++,temp = temp + padStr);
		if(spos == 1) {
			temp = temp + inputStr;
		}else {
			temp = inputStr + temp;
		}
		return temp.toUpperCase();
	}
	
	/**
	 * Boolean value indicating hole number.
	 * @param number
	 * @return true if no hundredths component in the number.
	 */
	public static boolean isHoleNumber(double number){
		return (getNumberFromString(Double.toString(number),MsgUtils.REMINING_NUMBER) == 0);		
	}
	
	
	public static final int HOLE_NUMB = 1;
	public static final int REMINING_NUMBER = 2;
	
	/**
	 * Extracts the whole part or the decimal part (as hundredths) of a number string.
	 * @param numberStr
	 * @param getMode HOLE_NUMB or REMINING_NUMBER
	 * @return
	 */
	public static long getNumberFromString(String numberStr,int getMode) {
		long holeNumber = 0;
		String numStr = "0";
		switch(getMode) {
			case HOLE_NUMB : {
				numStr =(numberStr.trim().indexOf('.') > -1)?
						numberStr.substring(0,numberStr.indexOf('.')):numberStr;
				break;
			}
			case REMINING_NUMBER : {
				numStr = (numberStr.trim().indexOf('.')>-1)?
						numberStr.substring(numberStr.indexOf('.')+1):"0";
				// A single digit is read as tenths, so ".5" yields 50 hundredths; more than two
				// digits are parsed as given, so ".125" yields 125.
				if((numStr.trim().length()==1)&&(Long.parseLong(numStr) != 0)){
					numStr = numStr + "0";
				}
				break;
			}
			default : break;
		}		
		// An empty part, such as the whole part of ".5", counts as 0.
		numStr = (numStr.trim().length() == 0)?"0":numStr;
		holeNumber = Long.parseLong(numStr);
		return holeNumber;
	}
	
	/**
	 * Hole number portion of the total amount
	 * @return long
	 */
	public static long getHoleNumber(String amount){
		NumberFormat tempFormat = NumberFormat.getNumberInstance();
		String amt = convertToString(tempFormat.format(Double.parseDouble(amount)));
		return getNumberFromString(amt,MsgUtils.HOLE_NUMB);
	}
	
	/**
	 * Fractional part of the amount, to two decimals.
	 * @return float
	 */
	public static float getReminingNumber(String amount){
		// The amount is cut to 2 decimals first, so the result is between 0 and 0.99.
		float reminingAmt = getNumberFromString(formatAmount(amount,2),MsgUtils.REMINING_NUMBER);
		return reminingAmt / 100;
	}
	
	/**
	 * Calculates the sum of two numbers and returns a string representation
	 * of the the result.
	 * @param amount1
	 * @param amount2
	 * @return
	 */
	public static String sumOfLongNumbers(String amount1, String amount2){
		String total = "0";
		NumberFormat tempFormat = NumberFormat.getNumberInstance();
		long holeNumber = getHoleNumber(amount1);
		float holeNumber2 = MsgUtils.getReminingNumber(amount1)*100;
		float reminingNum = MsgUtils.getReminingNumber(amount2)*100;		
		long holeNumber1 = MsgUtils.getHoleNumber(amount2);
		// Cents from both amounts are added: 1.75 + 2.50 gives 175 + 50 = 225 cents.
		long remaining = (long)(reminingNum + holeNumber2);
		holeNumber1 += holeNumber;
		String remStr = Long.toString(holeNumber);
		if(remaining > 100){		
			
			// Above 100 cents the leading digit is carried into the whole part, and the rest
			// becomes the decimals: 225 gives 3 + 1 = 4 and ".25".
			holeNumber1 += Long.parseLong(Long.toString(remaining).substring(0,1));
			remStr = Long.toString(remaining);
			
			remStr = remStr.substring(1);
			total = Long.toString(holeNumber1) + "." + remStr;
		}else if(remaining == 100){
			holeNumber1++;
			total = Long.toString(holeNumber1);
		}else{						
			remStr = Integer.toString((int)remaining);
			// Cents below 10 are zero-padded, so 5 cents prints as ".05".
			remStr = (remStr.length() < 2)?("0" + remStr):remStr;
			total = Long.toString(holeNumber1) + "." + remStr;
		}			
		return total;
	}
	
	/**
	 * Checks if the given dividend is divisible by the given divisor
	 * without a remainder.
	 * @param dividend
	 * @param divisor
	 * @return
	 */
	public static boolean isDivisible(double dividend,double divisor){
		double result = dividend/divisor;
		// Exact floating-point comparison; quotients that are not exactly whole in binary report
		// false.
		return ((result - (long)(result)) == 0);
		
		
		
	}
	
}
