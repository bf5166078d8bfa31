/*
 * Static checks on entered text share three static objects: a strict yyyyMMdd formatter for
 * isValidDate, and a Perl5 compiler and matcher for the two pattern methods, both created on first
 * use. Most checks come as overloads taking a String or a text field (AWT TextField, Swing
 * JTextField or SBTextField). The field versions read getText() and then either delegate to the
 * String version or repeat its logic. Integer codes from the is... and pattern methods feed
 * getErrMsg, while checkLength and checkNumeric open a dialog on a new Frame for each failure they
 * report.
 */
package za.co.quabero.validation;

import com.oroinc.text.regex.MalformedPatternException;
import com.oroinc.text.regex.Pattern;
import com.oroinc.text.regex.PatternCompiler;
import com.oroinc.text.regex.PatternMatcher;
import com.oroinc.text.regex.Perl5Compiler;
import com.oroinc.text.regex.Perl5Matcher;

import java.awt.Frame;
import java.awt.TextField;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JTextField;

import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.constants.SBConstants;

/**
 * The <code>Validation</code> utility class provides a set of methods
 * that can be used to validate user entered input.
 * <p>
 * Input is validated against max and min length, data types, regular expressions etc.
 * </p><p>
 * The <code>check...</code> methods return a boolean and show a message on failure.
 * The <code>is...</code> and regular expression methods return an integer code that
 * represents valid or invalid input; <code>getErrMsg</code> gives a description of the code.
 * </p>
 *
 */
public final class Validation implements SBConstants {
	
		/**
		 * Leniency is switched off in the static block below, so an impossible day such as 31 in a
		 * 30-day month fails to parse instead of rolling into the next month.
		 */
		private static SimpleDateFormat sdf = new SimpleDateFormat ("yyyyMMdd",Locale.UK);
		static {sdf.setLenient (false);}
		private final static String [] okLabel = {"OK"};
		/**
		 * Both fields stay null until getCompiler or getMatcher first runs; after that the same
		 * instances serve every pattern call.
		 */
		private static  PatternCompiler compiler = null;
		private static PatternMatcher matcher = null;
		
		/**
		 * Over-length is tested first, so a too-long string gets only that dialog; an empty string
		 * fails only when required is true. s must not be null, because its length is read at
		 * once.
		 */
		public static boolean checkLength(String s,int length,boolean required)
		{boolean ok = true;
		 if (s.length() > length)
		 {
			 new SBMessage(new Frame(),"Validation Error","Input text exceeds maximum length").show();
		  ok = false;
		 }else if ((s.length() ==0) & required)
		 {
			 new SBMessage(new Frame(),"Validation Error","Input text may not be null").show(); 
		  ok = false;
		 }
		 return ok;
		}
		/**
		 * Shows the messages only when showError is set.
		 */
		public static boolean checkLength(String s,int length,boolean required,boolean showError)
		{boolean ok = true;
		 if (s.length() > length)
		 {
		  if (showError) new SBMessage(new Frame(),"Validation Error","Input text exceeds maximum length").show(); 
		  ok = false;
		 }else if ((s.length() ==0) & required)
		 {
			 if (showError) new SBMessage(new Frame(),"Validation Error","Input text may not be null").show(); 
		  ok = false;
		 }
		 return ok;
		}
		public static boolean checkLength(TextField t,int length,boolean required)
		{boolean ok = true;
		 String s = t.getText();
		 if (s.length() > length)
		 {
			 new SBMessage(new Frame(),"Validation Error","Input text exceeds maximum length").show();
		  ok = false;
		 }else if ((s.length() ==0) & required)
		 {
			 new SBMessage(new Frame(),"Validation Error","Input text may not be null").show();
		  ok = false;
		 }
		 return ok;
		}
		public static boolean checkLength(SBTextField t,int length,boolean required)
		{boolean ok = true;
		 String s = t.getText();
		 if (s.length() > length)
		 {
			 new SBMessage(new Frame(),"Validation Error","Input text exceeds maximum length").show(); 
		  ok = false;
		 }else if ((s.length() ==0) & required)
		 {
			 new SBMessage(new Frame(),"Validation Error","Input text may not be null").show(); 
		  ok = false;
		 }
		 return ok;
		}
		/**
		 * The result depends only on isValidNumeric: code 0 (all digits after trimming) passes, so
		 * "12a4" fails and an empty string passes. No dialog is shown.
		 */
		public static boolean checkDate(String s,int format,boolean required)
		{boolean ok;
		 int i = 0;
		 switch (isValidNumeric(s))
		 {
		  case 0 : 
		  {
		   ok = true;
		   break;
		  }
		  default :
		  {
		   ok = false;
		   break;
		  }
		 }
		 return ok;
		}
		public static boolean checkDate(TextField t,int format,boolean required)
		{
		 return checkDate(t.getText(),format,required);
		}
		public static boolean checkDate(SBTextField t,int format,boolean required)
		{
		 return checkDate(t.getText(),format,required);
		}
		/**
		 * Parses with its own formatter, which keeps the default lenient parsing unlike the shared
		 * strict one, then compares the result with the current instant: an earlier date gives
		 * 777, otherwise 0. getErrMsg has no case for 777, so that code maps to the default text.
		 */
		public static int dateNotInPast(String text)
		{	SimpleDateFormat formatter = new SimpleDateFormat();
  			formatter.applyPattern("yyyyMMdd");
  			Date today = new Date(System.currentTimeMillis());
  			Date date;
  			int result = 0;
  			try{      	
	   			date = formatter.parse(text); 
	   			Calendar cal1 = Calendar.getInstance();
	   			Calendar cal2 = Calendar.getInstance();
	   			cal1.setTime(date);
	   			cal2.setTime(today);
	   			if (cal1.before(cal2)) result = 777; else result = 0;
  			}
  			catch(ParseException parseEx)
  			{
   				parseEx.printStackTrace();
  			}
  			return result;
		}
		
		public static boolean dateNotInFuture(String tv)
		{
			boolean result = false;
			return result;
		}
		
		/**
		 * checkLength runs first with its own dialogs, and only text that passes it is scanned.
		 * The scan stops at the first non-digit, so at most one 'not numeric' dialog appears.
		 * Unlike isValidNumeric, nothing is trimmed, so "12 " fails here; signs and points fail
		 * too.
		 */
		public static boolean checkNumeric(String s,int length,boolean required)
		{boolean ok = true;
		 ok = checkLength(s,length,required);
		 if (ok)
		 { 
		  int i = 0;
		  while ((i<s.length()) && ok)
		  {
		   if ((s.charAt(i)>'9') | (s.charAt(i)<'0'))
		   {ok = false; new SBMessage(new Frame(),"Validation Error","Input text not numeric").show();}
		   i += 1;
		  } 
		 }
		 return ok;
		}
		/**
		 * Same sequence as above, but showErrors gates both the length dialogs and the digit
		 * dialog.
		 */
		public static boolean checkNumeric(String s,int length,boolean required,boolean showErrors)
		{boolean ok = true;
		 ok = checkLength(s,length,required,showErrors);
		 if (ok)
		 { 
		  int i = 0;
		  while ((i<s.length()) && ok)
		  {
		   if ((s.charAt(i)>'9') | (s.charAt(i)<'0'))
		   {
		   	ok = false; 
		   	
		   	if (showErrors) 
		    	new SBMessage(new Frame(),"Validation Error","Input text not numeric").show();
		   }
		   i += 1;
		  } 
		 }
		 return ok;
		}
		public static boolean checkNumeric(TextField t,int length,boolean required)
		{boolean ok = true;
		 String s = t.getText();
		 ok = checkLength(s,length,required);
		 if (ok)
		 { 
		  int i = 0;
		  while ((i<s.length()) && ok)
		  {
		   if ((s.charAt(i)>'9') | (s.charAt(i)<'0'))
		   {ok = false; new SBMessage(new Frame(),"Validation Error","Input text not numeric").show();}
		   i += 1;
		  } 
		 }
		 return ok;
		}
		public static boolean checkNumeric(SBTextField t,int length,boolean required)
		{boolean ok = true;
		 String s = t.getText();
		 ok = checkLength(s,length,required);
		 if (ok)
		 { 
		  int i = 0;
		  while ((i<s.length()) && ok)
		  {
		   if ((s.charAt(i)>'9') | (s.charAt(i)<'0'))
		   {ok = false; new SBMessage(new Frame(),"Validation Error","Input text not numeric").show();}
		   i += 1;
		  } 
		 }
		 return ok;
		}
		public static boolean checkAmount(String s,int length,boolean required)
		{boolean ok = true;
		 return ok;
		}
		public static boolean checkAmount(TextField t,int length,boolean required)
		{boolean ok = true;
		 String s = t.getText();
		 return ok;
		}
		public static boolean checkAmount(SBTextField t,int length,boolean required)
		{boolean ok = true;
		 String s = t.getText();
		 return ok;
		}
		/**
		 * Returns 0 only when the trimmed text has exactly 8 characters, isValidNumeric finds only
		 * digits, and the strict formatter parses it; anything else gives 6. The catch takes every
		 * exception, so a null argument, which fails at trim, also yields 6 instead of throwing.
		 */
		public static int isValidDate(String c) {
   			int result = 6;
   			try
   			{ 
    			if (c.trim().length()!= 8 || isValidNumeric(c) != 0)	
   				{ result = 6;}else 
   				{ Date dt = sdf.parse (c);
     				if(dt ==null)result = 6;
     					else result = 0;
   				}		}
   				catch (Exception e)
   				{}
   				return result; 
		}
		public static int isValidDate(TextField t)
		{
			int validDate = 6;
			validDate = isValidDate(t.getText());
			return validDate;
		}
		public static int isValidDate(JTextField t)
		{
			int validDate = 6;
			validDate = isValidDate(t.getText());
			return validDate;
		}
		/**
		 * Trims, then returns 2 at the first character that is not an ASCII digit and 0 otherwise;
		 * empty or all-blank text has nothing to reject and gives 0. c must not be null.
		 */
		public static int isValidNumeric (String c)
		{			
			int result = 0;
			char [] charArray = c.trim().toCharArray();
			for(int i =0;i < charArray.length; i++)
				switch (charArray[i]) 
				{ case '0' :break;
				  case '1' :break;
				  case '2' :break;
				  case '3' :break;
				  case '4' :break;
				  case '5' :break;
				  case '6' :break;
				  case '7' :break;
				  case '8' :break;
				  case '9' :break;
				  default : return 2;
				 }
			return result;
		}
		public static int isValidNumeric(TextField t)
		{	
			return isValidNumeric(t.getText());
		}
		public static int isValidNumeric(JTextField t)
		{	
			return isValidNumeric(t.getText());
		}
		/**
		 * Trims, then accepts digits, '.' and a sign only at index 0. A sign anywhere else returns
		 * 10 at once, and any other character returns 9 at once; after the scan, more than one '.'
		 * gives 9. So "-12.5" gives 0, "1-2" gives 10 and "1.2.3" gives 9. The number of digits
		 * after the point is not limited.
		 */
		public static int isValidDecimal (String c)
		{			
			int result = 0;
			char [] charArray = c.trim().toCharArray();
			int onceOnly = 0;
			int oncetwoOnly = 0;
			int onceonlyPoint = 0;
			for(int i =0;i < charArray.length; i++)
				switch (charArray[i]) 
				{ case '0' :break;
				  case '1' :break;
				  case '2' :break;
				  case '3' :break;
				  case '4' :break;
				  case '5' :break;
				  case '6' :break;
				  case '7' :break;
				  case '8' :break;
				  case '9' :break;
				  case '.' :onceonlyPoint ++; break;
				  case '+' :onceOnly++; if(i != 0) {return 10;}
				            break;
				  case '-' :oncetwoOnly++;if(i != 0) {return 10;}
				            break;
				  default : return 9;
				 }
			if(onceOnly > 1)result = 9;
			if(oncetwoOnly > 1)result = 9;
			if(onceonlyPoint > 1)result = 9;
			return result;
		}
		public static int isValidDecimal(TextField t)
		{	
			return isValidDecimal(t.getText());
		}
		public static int isValidDecimal(SBTextField t)
		{	
			return isValidDecimal(t.getText());
		}
		/**
		 * Null or zero-length gives 8, else 0. There is no trimming, so a string of blanks counts
		 * as filled.
		 */
		public static int isEmpty (String c)
		{
			if((c !=null) && (0 != c.length()))return 0;
			return 8;
		}
		public static int isEmpty(TextField t)
		{	
			return isEmpty(t.getText());
		}
		public static int isEmpty(SBTextField t)
		{	
			return isEmpty(t.getText());	
		}
		/**
		 * Compiles pat on every call; a pattern that does not compile returns 11.
		 * Perl5Matcher.matches needs the whole of test to match, so "[0-9]*" against "12a" gives
		 * 12. containsRegularExpression accepts the same input, because part of the text matches.
		 */
		public static int matchesRegularExpression(String test, String pat)
		{
			Pattern pattern = null;
			 try
			 {
			  pattern = getCompiler().compile(pat);
			 }
			 catch (MalformedPatternException mpe)
			 {
			  return 11;
			 }
			 boolean found=getMatcher().matches(test,pattern);
			 if (found) return 0; 
			 else return 12;
		}
		/**
		 * Any matching part of test passes; no match gives 13.
		 */
		public static int containsRegularExpression(String test, String pat)
		{
			Pattern pattern = null;
			 try
			 {
			  pattern = getCompiler().compile(pat);
			 }
			 catch (MalformedPatternException mpe)
			 {
			  return 11;
			 }
			 boolean found=getMatcher().contains(test,pattern);
			 if (found) return 0; 
			 else return 13;
		}
		/**
		 * Codes with their own text line up with the methods above: 2 numeric, 6 date, 8 empty, 9
		 * and 10 decimal, 11 to 13 pattern, 14 alpha. VerifyAlphaField also passes 1 for length
		 * problems. Codes with no case fall to the default text.
		 */
		public static String getErrMsg(int errorCode)
		{
			String errorString;
			switch(errorCode)
			{
				case 0 : errorString = "No errors found in input value";break;
				case 1 : errorString = "Enter all relevant information";break;
				case 2 : errorString = "Numeric value was expected";break;
				case 3 : errorString = "Enter a valid date.";break;
				case 4 : errorString = "Enter a valid date.";break;
				case 5 : errorString = "Enter a valid date.";break;
				case 6 : errorString = "Date is in an incorrect format.";break;
				case 7 : errorString = "Enter a valid date.";break;
				case 8 : errorString = "Unexpected empty input field";break;
				case 9 : errorString = "Unexpected characters found in decimal value";break;
				case 10 : errorString = "A sign was found in an unexpected position";break;
				case 11 : errorString = "The regular expression does not compile";break;
				case 12 : errorString = "Enter valid data";break;
				case 13 : errorString = "Enter valid data";break;
				case 14 : errorString = "Alphabetic value expected";break;
				case 15 : errorString = "Input value is invalid";break;
				default : errorString = "The input value is invalid";break;
			} 
			return errorString;
		}
		private static PatternMatcher getMatcher()
     {
      if (matcher == null) matcher = new Perl5Matcher();
      return matcher;
     }
	 	private static PatternCompiler getCompiler()
     {
      if (compiler == null) compiler = new Perl5Compiler();
      return compiler;
     }
     
     /**
      * Trims, then accepts only ASCII letters and the space. The first other character returns 14,
      * so digits, hyphens and accented letters fail; "ab-c" gives 14, and empty text gives 0.
      */
     public static int isValidAlpha(String c)
     {
     	int result = 0;
     	char ch;
     	char [] val = c.trim().toCharArray(); 
     	for(int i=0;i<val.length;i++)
     	{
     		ch = val[i];
     		if((ch >= 'A' && ch <= 'Z') || ch == ' ' || (ch >= 'a'&& ch <= 'z'))
     			continue;
     		else
     			return 14;
     	}
     	return result;
     }
    public static int isValidAlpha(TextField t)
		{	
			return isValidAlpha(t.getText());
		}
		public static int isValidAlpha(SBTextField t)
		{	
			return isValidAlpha(t.getText());	
		}
}
