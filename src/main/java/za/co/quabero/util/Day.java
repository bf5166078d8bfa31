/*
 * Holds a calendar date as year, month counted from 1 and day of month, and converts it to and
 * from a serial day number. The constructor that takes values checks them by converting to a day
 * number and back and comparing. The weekday is taken from the same day number.
 */
package za.co.quabero.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

// simple date arithmetic...sufficient for now
public class Day
{
	private int day, month, year;
	
	public Day()
	{
		GregorianCalendar now = new GregorianCalendar();
		year = now.get(Calendar.YEAR);
		// Calendar.MONTH counts January as 0, so one is added to keep months 1 to 12.
		month = now.get(Calendar.MONTH) + 1;
		day = now.get(Calendar.DAY_OF_MONTH);
	}
	
	public Day(int year, int month, int day)
	{
		this.year = year;
		this.month = month;
		this.day = day;
		// A date that does not exist does not survive the round trip. For example, 2001-02-29
		// comes back as 2001-03-01, so the constructor throws.
		if(!isValid()) throw new IllegalArgumentException();
	}
	
	public int weekday()
	{
		int w = (toJulian() + 1) % 7;	
		return w;
	}
		
	private boolean isValid()
	{
		// The no-argument constructor only supplies a scratch object. Its fields for today are
		// overwritten by fromJulian.
		Day test = new Day();
		test.fromJulian(toJulian());
		return (test.day == day) && (test.month == month) && (test.year == year);
	}

	private int toJulian()
	{
		// Negative years move up by one, because the year sequence has no zero. fromJulian undoes
		// this with its year <= 0 step.
		int y = year + (year < 0 ? 1 : 0);
		int m = month;
		// January and February are counted as months 14 and 15 of the previous year, and later
		// months shift up by one. This keeps the 30.6001 month term increasing through the year.
		if(month > 2) m++;
		else { y--; m += 13; }
		int julian = (int) (Math.floor(365.25 * y) + Math.floor(30.6001 * m) + 
				day + 1720995);
		// Dates whose key 31*(month+12*year)+day reaches the threshold get the century correction
		// 2 - g + g/4 added.
		if(31 * (month + 12 * year) + day >= 588829)
		{
			int g = (int) (0.01 * y);
			julian += 2 - g + (int) (0.25 * g);
		}
		return julian;
	}
	
	private void fromJulian(int julian)
	{
		int j = julian;

		// The matching threshold on the day number applies the inverse century correction.
		if (j >= 2299161)
		{
			int jalpha =
				(int) (((float) (j - 1867216) - 0.25) / 36524.25);
			j += 1 + jalpha - (int) (0.25 * jalpha);
		}

		j += 1524;
		int jd =
			(int) (6680.0 + ((float) (j - 2439870) - 122.1) / 365.25);
		int jm =
			(int) (365 * jd + 0.25 * jd);

		int je = (int) ((j - jm) / 30.6001);
		day = (j - jm) - (int) (30.6001 * je);
		month = je - 1;
		if(month > 12) month -= 12;
		
		year = jd - 4715;

		if(month > 2) year--;
		if(year <= 0) year--;
	}

	public static void main(String[] args)
	{		
		int i = new za.co.quabero.util.Day(2000, 2, 27).weekday();
		i = 0;
	}
}
