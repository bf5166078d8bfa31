/*
 * Converts between yyyyMMdd date strings and epoch milliseconds in the default time zone, and
 * gives a date's day of the week.
 */
package za.co.quabero.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateMillis
{
  public static String MillisToDate(long lMill)
  {
    GregorianCalendar gdate = new GregorianCalendar();
    gdate.setTime(new Date(lMill));
    String sYear = Integer.toString(gdate.get(Calendar.YEAR));
    // Calendar months start at 0, hence the + 1 here and the - 1 when parsing.
    String sMonth = Integer.toString(gdate.get(Calendar.MONTH) + 1);
    String sDay = Integer.toString(gdate.get(Calendar.DATE));
    sYear += SBUtils.LPAD(sMonth, 2, '0');
    sYear += SBUtils.LPAD(sDay, 2, '0');
    return sYear;
  }

  public static long DateToMillis(String sDate)
  {
    int iYear = Integer.valueOf(sDate.substring(0, 4)).intValue();
    int iMonth = Integer.valueOf(sDate.substring(4, 6)).intValue() - 1;
    int iDay = Integer.valueOf(sDate.substring(6, 8)).intValue();
    // The result is midnight local time on that day.
    GregorianCalendar gdate = new GregorianCalendar (iYear, iMonth, iDay);
    return gdate.getTime().getTime();
  }

  public static int getDayOfWeek(String sDate)
  {
    int iYear = Integer.valueOf(sDate.substring(0, 4)).intValue();
    int iMonth = Integer.valueOf(sDate.substring(4, 6)).intValue() - 1;
    int iDay = Integer.valueOf(sDate.substring(6, 8)).intValue();
    GregorianCalendar gdate = new GregorianCalendar (iYear, iMonth, iDay);
    // Date.getDay returns 0 for Sunday through 6 for Saturday; "20011229" in main is a Saturday,
    // so it prints 6.
    return gdate.getTime().getDay();
  }

  public static void main(String[] args)
  {
    System.out.println("Day of week is " + getDayOfWeek("20011229"));
  }

}
