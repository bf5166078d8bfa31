/*
 * Static helpers for a Swing client: date parsing and reformatting through shared SimpleDateFormat
 * fields, calendar arithmetic, splitting delimited lines into grid rows, zero-padding amounts,
 * building fixed-length input masks with matching regex checks, white-background dialogs over the
 * session's main frame, and signed interest formatting. The format fields are public static
 * instances, so every caller shares the same objects.
 */
package za.co.quabero.tpfa.client.util;

import java.awt.Color;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.text.MaskFormatter;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextArea;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBUtils;

public class TpfaUtils {
	public static SimpleDateFormat PATTERN_LONG_DISPLAY = new SimpleDateFormat("dd MMMMMM yyyy");
	public static SimpleDateFormat PATTERN_DAY_FIRST = new SimpleDateFormat("ddMMyyyy");
	public static SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
	/**
	 * "HH" is the 0 to 23 hour field, so the pattern needs no AM/PM marker.
	 */
	static public SimpleDateFormat PATTERN_DATE_TIME = new SimpleDateFormat("yyyyMMddHH:mm:ss");
	/**
	 * Seven integer digits and no fraction digits, so 525.0 formats as "0000525", and any fraction
	 * is rounded away.
	 */
	public static DecimalFormat PATTERN_INTEREST_RATE = new DecimalFormat("0000000");
	
	/**
	 * Parses with fromFormat and prints with toFormat. Text that does not match fromFormat throws
	 * ParseException to the caller.
	 */
	public static String formatDate(String date, SimpleDateFormat fromFormat, SimpleDateFormat toFormat) throws ParseException{
			return toFormat.format(fromFormat.parse(date));
	}
	
	public static Date getDate(String date, SimpleDateFormat format) throws ParseException{
		return format.parse(date);
	}
		
	/**
	 * parameter is a Calendar field constant such as Calendar.DAY_OF_MONTH. A negative value moves
	 * backwards, and overflow carries into higher fields.
	 */
	public static Date add(Date date, int parameter, int value) throws Exception {
	    GregorianCalendar cal=new GregorianCalendar();
	    cal.setTimeInMillis(date.getTime());
	    cal.add(parameter, value);
	    return cal.getTime();
	}
	
	/**
	 * Each element must be a String, or a ClassCastException is thrown. delim is a regular
	 * expression, so "|" must be escaped, and split drops trailing empty fields: "a,b,," gives the
	 * row [a, b]. Returns a Vector of row Vectors in input order.
	 */
	public static Vector createGridData(Vector beneficiaryData, String delim){
		
		Vector linesData = new Vector();
		String[] lineData = new Vector<String>().toArray(new String[]{});
		Vector oneRowData;
		
		for (int i = 0; i < beneficiaryData.size(); i++){
			lineData = ((String)beneficiaryData.get(i)).split(delim);
			oneRowData = new Vector();
			for (int j = 0; j < lineData.length; j++)
				oneRowData.addElement(lineData[j]);
			linesData.add(oneRowData);
		} 
		return linesData;
	}
	/**
	 * Empty input becomes padding alone; otherwise the decimal point is removed before
	 * left-padding with "0". Null input throws NullPointerException at equals.
	 */
	public static String paddDecimalAmount(String decimal, int size){
		String text = "";
		if (decimal.equals("")){
			text = SBUtils.LPAD(decimal, size, "0");

		}else{
			text = SBUtils.LPAD(SBUtils.removeDecimalPoint(decimal), size, "0");
		}
		return text;
	}
	/**
	 * Same steps as paddDecimalAmount.
	 */
	public static String paddPercent(String decimal, int size){
		String text = "";
		if (decimal.equals("")){
			text = SBUtils.LPAD(decimal, size, "0");

		}else{
			text = SBUtils.LPAD(SBUtils.removeDecimalPoint(decimal), size, "0");
		}
		return text;
	}
	/**
	 * Each '*' placeholder accepts any character, so setValidCharacters alone decides what may be
	 * typed. Returns null if the mask cannot be built.
	 */
	public static MaskFormatter createSpecialCharsFormatter(int size){
		String pattern = "";
	    MaskFormatter mask = null;
		try {
			for(int x=0;x<size;x++){
				pattern = pattern.concat("*");
			}
			mask = new MaskFormatter(pattern);
		    mask.setValidCharacters(" 0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-.'@&,()?*");		
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	    return mask;
	}
	public static MaskFormatter createAlphaNumericFormatter(int size){
		String pattern = "";
	    MaskFormatter mask = null;
		try {
			for(int x=0;x<size;x++){
				pattern = pattern.concat("*");
			}
			mask = new MaskFormatter(pattern);
		    mask.setValidCharacters(" 0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ");		
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	    return mask;
	}
	/**
	 * The later setBackground call leaves the text area white. The UIManager.put calls change
	 * global defaults, which affect option panes and panels created afterwards as well.
	 */
	public static void showMessageDialog(String message, String title){
		SBTextArea text = new SBTextArea();
		text.setText(message);
		text.setBackground(new SBLabel().getBackground());
		text.setEditable(false);
		text.setBackground(Color.WHITE);
		UIManager.put("OptionPane.background",new ColorUIResource(255, 255, 255));
		UIManager.put("Panel.background",new ColorUIResource(255, 255, 255));
		JOptionPane.showMessageDialog(Session.getMainFrame(), text, title, JOptionPane.PLAIN_MESSAGE);
	}
	
	/**
	 * Returns JOptionPane.YES_OPTION, NO_OPTION or CLOSED_OPTION.
	 */
	public static int showOptionsDialog(String message, String title){
		SBTextArea text = new SBTextArea();
		text.setText(message);
		text.setBackground(new SBLabel().getBackground());
		text.setEditable(false);
		text.setBackground(Color.WHITE);
		UIManager ui = new UIManager();
		UIManager.put("OptionPane.background",new ColorUIResource(255, 255, 255));
		UIManager.put("Panel.background",new ColorUIResource(255, 255, 255));
		return JOptionPane.showConfirmDialog(Session.getMainFrame(), text, title, JOptionPane.YES_NO_OPTION);
	}
	
	/**
	 * Normalises to two decimals. "150" becomes "150.00", and "150.5" (tail ".5", length 2)
	 * becomes "150.50". Tails of any other length, such as "150." or "150.123", are returned
	 * unchanged.
	 */
	public static String addDecimal(String input){
		
		if ((input == null) || (input.trim().equals("")))
			 return "";
		
		int index = input.indexOf('.');
		System.out.println("%%%%%%%%%%index"+index);
		if (index == -1){
			input = input + ".00";
		}else{
			String substr = input.substring(index);
			System.out.println("%%%%%%%%%%"+substr);
			if ((substr.length() != 3) && (substr.length() == 2)){
				input = input + "0";
			}
		}
		System.out.println("amount"+input);

		return input;
	}
	
	/**
	 * Returns true when at least one disallowed character is present, so true means the input
	 * fails the check.
	 */
	public static boolean validateSpecialChars(String specialChars){
		Pattern pattern = Pattern.compile("[^A-Za-z0-9\\.\\@_\\-'&,()?* ]+");
		
		Matcher matcher = pattern.matcher(specialChars);
		
		return matcher.find();
	}
	/**
	 * Same convention: true means a character other than a letter, digit or space was found.
	 */
	public static boolean validateAlphaNumericChars(String alphaNumeric){
		Pattern pattern = Pattern.compile("[^A-Za-z0-9 ]");
		
		Matcher matcher = pattern.matcher(alphaNumeric);
		
		return matcher.find();
	}
	/**
	 * Spaces are replaced with '0' before parsing. If the point-free text is "525", the result is
	 * "+0000525". Zero also gets "+", and negatives get DecimalFormat's "-" only. On a parse
	 * failure the stack trace is printed and "" is returned.
	 */
	public static String formatInterestPercentage(String interestPercentage){
		String valueInString = "";
		try{
	    	Double value = Double.valueOf(SBUtils.removeDecimalPoint(interestPercentage).replace(' ', '0').trim());

	    	valueInString = PATTERN_INTEREST_RATE.format(value.doubleValue());
	    	
			if (value.compareTo(new Double(0.00)) >= 0){
				valueInString = "+" + valueInString;
			}
    	}catch (Exception e) {
    		e.printStackTrace();
    	}
		return valueInString;
	}	
}
