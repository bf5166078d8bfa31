/*
 * Keeps a software clock in separate day, month, year, hour, minute and second fields, seeded
 * either from the machine time in a fixed UTC+2 zone or from a date string. After run starts a
 * Timer with this object as the callback, each tick advances the fields by one second with
 * calendar rollover and writes a text form into a static string shared by all instances, read
 * through getDateTime. getDateTimeMF builds a ß-delimited string whose first fifteen characters
 * use the layout the String constructor parses.
 */
package za.co.quabero.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class JavaClock extends Thread implements Timed{

	//Instance Variables
	int                     dd			= 0;
	/**
	 * Month is kept as 0..11, matching the JAN..DEC constants, Calendar.MONTH and the sMonth
	 * index.
	 */
	int                     mm			= 0;
	int                     yy			= 0;
	int                     hh			= 0;
	int                     mi			= 0;
	int                     ss			= 0;
	/**
	 * Shared by all instances, so it holds the text of whichever clock ticked last; it stays null
	 * until the first tick.
	 */
	static String                sMFDate;
	static final int        JAN = 0;
	static final int        FEB = 1;
	static final int        MAR = 2;
	static final int        APR = 3;
	static final int        MAY = 4;
	static final int        JUN = 5;
	static final int        JUL = 6;
	static final int        AUG = 7;
	static final int        SEP = 8;
	static final int        OCT = 9;
	static final int        NOV = 10;
	static final int        DEC = 11;
	SimpleTimeZone          eet;
	Calendar                calendar;
	Date                    trialTime;
	String[]                ids;
	Timer					tm;

	String[]                sMonth = { "January",
		"February",
		"March",
		"April",
		"May",
		"June",
		"July",
		"August",
		"September",
		"October",
		"November",
	"December"};

	public JavaClock () {
		getPCDateTime ();
	}

	/**
	 * Expects yyyyMMdd at positions 0-7, one skipped character at 8, then HHmmss at 9-14; a string
	 * shorter than 15 characters makes substring throw.
	 */
	public JavaClock (String sMFDate) {
		String sDate = sMFDate;

		yy	= Integer.parseInt(sDate.substring(0,4));
		mm	= Integer.parseInt(sDate.substring(4,6)) - 1; // Set to 0..11
		dd	= Integer.parseInt(sDate.substring(6,8));
		hh	= Integer.parseInt(sDate.substring(9,11));
		mi	= Integer.parseInt(sDate.substring(11,13));
		ss	= Integer.parseInt(sDate.substring(13,15));
	}

	public void run() {
		// This object is the Timed callback; tm is only assigned here, so stopTimer depends on run
		// having executed first.
		tm = new Timer(this,1000);
		tm.start();
	}


	// Called by the timer every second
	public void tick (Timer timer) {

		String sTemp;

		ss++;
		if (ss == 60) {
			ss = 0;
			mi++;
			if (mi == 60) {
				mi = 0;
				hh++;
				if (hh == 24) {
					hh = 0;
					dd++;
					// A day overflows after 29 days in a leap-year February and 28 otherwise,
					// after 30 in the four 30-day months and after 31 elsewhere; only December's
					// overflow moves the year. Example: day 28 of February in a non-leap year
					// ticking past 23:59:59 gives dd 29, which resets to 1 with mm moved to March.
					switch(mm) {
						case FEB:
							if (isLeapYear(yy)) {                                        // Check if it's a leapyear
								if (dd == 30) {
									dd = 1;
									mm++;
								}
							} else {
								if (dd == 29) {
									dd = 1;
									mm++;
								}
							}
							break;
						case APR:
						case JUN:
						case SEP:
						case NOV:
							if (dd == 31) {
								dd = 1;
								mm++;
							}
							break;
						default:
							if (dd == 32) {
								dd = 1;
								if (mm == DEC) {
									yy++;
									mm = 0;
								} else {
									mm++;
								}
							}
							break;
					}
				}
			}
		}
		// Unpadded, with the month shifted to 1..12; hour 9, minute 7 and second 3 appear as "9 7
		// 3".
		sTemp = String.valueOf(dd) + " " +
			String.valueOf(mm+1)+ " " +
			String.valueOf(yy) + "   " +
			String.valueOf(hh) + " " +
			String.valueOf(mi) + " " +
			String.valueOf(ss);
		sMFDate = sTemp;
	}

	public static String getDateTime() { return sMFDate; }

	public String getDateTimeMF () {
		String sRight = SBUtils.RPAD(sMonth[mm] + " " + String.valueOf(yy),35,' ');
		String sdd = ((dd < 10) ? ("0" + String.valueOf(dd)) : String.valueOf(dd));
		String smm = ((mm+1 < 10) ? ("0" + String.valueOf(mm+1)) : String.valueOf(mm+1));
		String shh = ((hh < 10) ? ("0" + String.valueOf(hh)) : String.valueOf(hh));
		String smi = ((mi < 10) ? ("0" + String.valueOf(mi)) : String.valueOf(mi));
		String sss = ((ss < 10) ? ("0" + String.valueOf(ss)) : String.valueOf(ss));
		// Year, two-digit month and day, ß, two-digit hour, minute and second, a literal 0, ß, the
		// padded month name and year, ß; with a four-digit year the separator lands at index 8 as
		// the String constructor expects.
		String sDate = String.valueOf(yy) + smm + sdd + "ß" + shh + smi + sss + "0" + "ß" + sRight + "ß";
		return sDate;
	}

	void getPCDateTime () {
		// The first ID with a +2 hour raw offset only names the zone; the SimpleTimeZone itself is
		// a fixed +2 hours with no daylight rules, and the program exits when no such ID exists.
		ids = TimeZone.getAvailableIDs(2*60*60*1000);
		if (ids.length == 0) System.exit(0);
		eet = new SimpleTimeZone(2*60*60*1000, ids[0]);
		calendar = new GregorianCalendar(eet);
		trialTime = new Date();
		calendar.setTime(trialTime);
		yy = calendar.get(Calendar.YEAR);
		mm = calendar.get(Calendar.MONTH);
		dd = calendar.get(Calendar.DATE);
		dd = calendar.get(Calendar.DATE);
		hh = calendar.get(Calendar.HOUR_OF_DAY);
		mi = calendar.get(Calendar.MINUTE);
		ss = calendar.get(Calendar.SECOND);
	}

	public void stopTimer() {
		try { tm.stop();}
		catch (SecurityException se) { }
	}

	public boolean isLeapYear(int year) {
		boolean bIsLeapYear;

		try {
			// Divisible by 400, or by 4 but not by 100: 2000 and 1996 are leap years, 1900 is not.
			if ( year % 400 == 0 || ((year % 4 == 0) && (year % 100 != 0)) )
				bIsLeapYear = true;
			else
				bIsLeapYear = false;
		} catch (Exception sbe) { bIsLeapYear = false; }
		return bIsLeapYear;
	}
}
