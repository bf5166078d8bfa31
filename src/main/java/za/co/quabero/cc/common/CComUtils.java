package za.co.quabero.cc.common;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import za.co.quabero.util.SBUtils;

public class CComUtils {

	/**
	 * return    0 if dateFrom = dateTo
	 * return   -1 if dateFrom is less than dateTo
	 * return    1 if dateFrom greater than dateTo
	 * return    2 if dateFrom or dateTo is empty
	 */
	public static int compareDates(String dateFrom, String dateTo) {
		// Returns 2 when either date is blank. Otherwise it compares the parsed dates, so both
		// must be yyyyMMdd or parsing fails.
		if (dateFrom.trim().length() > 0 && dateTo.trim().length() > 0) {
			return dateFromString(dateFrom.trim()).compareTo(dateFromString(dateTo.trim()));
		} else return 2;
	}

	public static Date dateFromString(String date) {
		Date d = new Date();
		d.setTime(DateToMillis(date.trim()));

		return d;
	}

	public static String stringFromDate(Date date) {
		return MillisToDate(date.getTime());
	}

	/**
	 * return date in the format "yyyyMMdd"
	 */
	public static String MillisToDate(long millis) {

		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(new Date(millis));
		// Month and day are left-padded to two digits. Example: 5 March 2004 gives 20040305.
		String date = Integer.toString(gc.get(Calendar.YEAR)) + SBUtils.LPAD(Integer.toString(gc.get(Calendar.MONTH) + 1), 2, '0'); //month counts from zero     
		return   date + SBUtils.LPAD(Integer.toString(gc.get(Calendar.DATE)), 2, '0');

	}
	
	/**
	 * Expects at least 8 characters in yyyyMMdd form. Midnight local time is used, so dates built
	 * this way compare equal when the day matches.
	 */
	public static long DateToMillis(String date) {
		return new GregorianCalendar(
									Integer.valueOf(date.substring(0, 4)).intValue(),
									Integer.valueOf(date.substring(4, 6)).intValue() - 1, //subtract 1 as Month start from 0
									Integer.valueOf(date.substring(6, 8)).intValue()
									)
									
									.getTime().getTime();
	}

	public static Vector getMonthlyIntervals(String from, String to) {

		Vector result = new Vector();
		/**
		  * split the period from startDate to endDate into intervals within the same month, example
		  * 1998/12/20 to 1999/01/15 would result in 1998/12/20 - 1998/12/31 and 1999/01/01 - 1999/01/15
		*/

		//calculate intervals

		GregorianCalendar gcFrom = new GregorianCalendar();
		gcFrom.setTime(dateFromString(from));

		GregorianCalendar gcTo = new GregorianCalendar();
		gcTo.setTime(dateFromString(to));

		GregorianCalendar gcTemp;
		String start;
		String end;
		Vector vInterval;

		// Each pass emits from..min(end of month, to), then moves to the first day of the next
		// month.
		while(gcFrom.before(gcTo)) {

			vInterval = new Vector(2);
			//add start date 
			start = MillisToDate(gcFrom.getTime().getTime());
			vInterval.add(start);

			// Taken at midnight, like the parsed dates, so the before() comparison with gcTo is
			// day-accurate.
			gcTemp = (GregorianCalendar) new GregorianCalendar(gcFrom.get(Calendar.YEAR), gcFrom.get(Calendar.MONTH), gcFrom.getActualMaximum(Calendar.DATE)).clone();

			// add end date
			if (gcTemp.before(gcTo)){
				//get end date = last day of the month
				end = MillisToDate(gcTemp.getTime().getTime());
				vInterval.add(end);

			} else {
			// end date is = to date
				end = MillisToDate(gcTo.getTime().getTime());
				vInterval.add(end);
			}
			result.add(vInterval);

			//prepare for addding of new interval
			gcTemp.add(Calendar.DATE, 1);
			gcFrom = gcTemp;
		}

		// Covers from == to, and the case where the loop lands exactly on to. Example:
		// 19990131..19990201 ends with the one-day interval 19990201..19990201. If from is after
		// to, the result is empty.
		if (gcFrom.equals(gcTo)){
			vInterval = new Vector(2);
			vInterval.add(MillisToDate(gcFrom.getTime().getTime()));
			vInterval.add(MillisToDate(gcTo.getTime().getTime()));
			result.add(vInterval);
		}
		return result;

	}

	/**
	  * Returns yesterdays date in the format "yyyyMMdd"
	  *
	  */
	public static String getYesterday() {

		//prepare started date
		GregorianCalendar gc = new GregorianCalendar();
		// Day-of-year arithmetic rolls over year ends. On 1 January it gives 31 December of the
		// year before.
		gc.add(Calendar.DAY_OF_YEAR, -1);

		return MillisToDate(gc.getTime().getTime());

	}

	/**
	  * Returns the last day of the given month in the format "yyyyMMdd"
	  * @param aYear the year
	  * @param aMonth the month, counted from zero
	  *
	  */
	public static String getYearMonthDate(int aYear, int aMonth) {
			// getActualMaximum respects leap years. Example: (2004, 1) gives 20040229.
			GregorianCalendar gc = new GregorianCalendar(aYear,aMonth,1); 
			gc.set(Calendar.DATE, gc.getActualMaximum(Calendar.DATE));
				
			return MillisToDate(gc.getTime().getTime());
		}
	
}
