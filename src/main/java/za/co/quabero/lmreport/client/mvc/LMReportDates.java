/*
 * Static helpers for date selection: they fill shared Vectors with month names and day numbers,
 * give days per month with February's leap-year case, and parse or reformat date strings through
 * caller-supplied SimpleDateFormat patterns.
 */
package za.co.quabero.lmreport.client.mvc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class LMReportDates {
	
	public static Vector Months = new Vector(12);
	public static Vector Days = new Vector(31);
	
	public static final String[] strMonths = {
		"January", "February", "March", "April", "May", "June", 
		"July", "August", "September", "October", "November", "December"
	};
	public static final int numberDays[] = {
		31,28,31,30,31,30,31,31,30,31,30,31
	};
	
	public static SimpleDateFormat PATTERN_LONG_DISPLAY = new SimpleDateFormat("yyyyMMdd");
	
	
	/**
	 * Appends the twelve names to the shared Months vector and returns that same vector.
	 */
	public static Vector setUpMonths(){
		for (int i=0; i<12; i++){
			Months.add(strMonths[i]);
		}
		return Months;
	}
	
	/**
	 * Appends day labels to the shared Days vector, e.g. monthNo 1 with isLeapYear gives "1" to
	 * "29"; monthNo is zero-based and must lie in 0..11.
	 */
	public static Vector setUpDays(int monthNo, boolean isLeapYear){
		int nDays = daysInMonth(monthNo, isLeapYear);
		for (int i=1; i <= nDays; i++){
			Days.add(Integer.toString(i));
		}
		return Days;
	}
	
	/** The number of days in the zero-based month: numberDays, with 29 for February of a leap year. */
	public static int daysInMonth(int monthNo, boolean isLeapYear){
		return monthNo == 1 && isLeapYear ? 29 : numberDays[monthNo];
	}

	public static boolean setUpLeap(int year){
		boolean isLeap = false;
		int iYear = year;
		GregorianCalendar calendar = new GregorianCalendar();
		if (calendar.isLeapYear(iYear)){
			isLeap = true;
		}
		return isLeap;
	}
	
	/**
	 * Parses with formatIn and renders with formatOut; a ParseException propagates when date does
	 * not match formatIn.
	 */
	public static String formatDate(String date, SimpleDateFormat formatIn, SimpleDateFormat formatOut) throws ParseException{
		Date invalidDate = formatIn.parse(date);
		return formatOut.format(invalidDate);
	}
	
	public static Date getDate (String date, SimpleDateFormat formatIn) throws ParseException{
		return formatIn.parse(date);
	}
	
	

}
