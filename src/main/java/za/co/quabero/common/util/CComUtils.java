/*
 * Converts between CCYYMMDD strings, Date and epoch millis using GregorianCalendar in the default
 * time zone. On top of that it compares dates, splits a date range into per-month intervals and
 * builds relative dates. It also opens a help topic while showing a wait cursor.
 */
package za.co.quabero.common.util;

import java.awt.Component;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class CComUtils {

    public static int compareDates(String date1,String date2) {
        // 2 is returned when either string is blank; otherwise the sign of Date.compareTo orders
        // the two dates.
        int retVal = 2;
        if ((date1.trim().length() > 0) && (date2.trim().length() > 0)) {
            retVal = dateFromString(date1.trim()).compareTo(dateFromString(date2.trim()));
        }
        return retVal;
    }

    /*format of date is for now CCYYMMDD*/
    public static Date dateFromString(String date) {
        Date result = new Date();
        // The initial current time is replaced by midnight of the parsed date.
        result.setTime(DateToMillis(date.trim()));
        return result;
    }

    public static String stringFromDate(Date date) {
        return MillisToDate(date.getTime());
    }

    public static String MillisToDate(long millis) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(new Date(millis));
        String resultDate = Integer.toString(gc.get(GregorianCalendar.YEAR));
        // Calendar months are 0-based, hence +1. The year is not padded, so years below 1000 yield
        // fewer than eight characters.
        resultDate = resultDate + 
                       SBUtils.LPAD(Integer.toString(gc.get(GregorianCalendar.MONTH) + 1), 2, '0');
        resultDate = resultDate + 
                       SBUtils.LPAD(Integer.toString(gc.get(GregorianCalendar.DATE)), 2, '0');
        return resultDate;
    }
    
    public static long DateToMillis(String strDate) {
        // Reads only the first eight characters and builds local midnight. The calendar is
        // lenient, so "20020230" becomes 2 March 2002. Shorter or non-numeric text throws.
        int year = Integer.valueOf(strDate.substring(0, 4)).intValue();
        int month = Integer.valueOf(strDate.substring(4, 6)).intValue() - 1;
        int day = Integer.valueOf(strDate.substring(6, 8)).intValue();
        GregorianCalendar gc = new GregorianCalendar(year, month, day);
        return gc.getTime().getTime();
    }
    
    public static long AbsoluteDateToMillis(String strDate) {
        int year = Integer.valueOf(strDate.substring(0, 4)).intValue();
        int month = Integer.valueOf(strDate.substring(4, 6)).intValue() - 1;
        int day = Integer.valueOf(strDate.substring(6, 8)).intValue();
        // Fixed positions skip characters 8, 11 and 14, as in "20020202 12:30:45", so at least 17
        // characters are needed.
        int hrs = Integer.valueOf(strDate.substring(9, 11)).intValue();
        int mins = Integer.valueOf(strDate.substring(12, 14)).intValue();
        int sec = Integer.valueOf(strDate.substring(15, 17)).intValue();
        DebugPrint.println("hh " + hrs + " mm " + mins + " ss " + sec);
        GregorianCalendar gc = new GregorianCalendar(year, month, day, hrs, mins, sec);
        return gc.getTime().getTime();
    }


    public static Vector getMonthlyIntervals(String strStartDate,String strEndDate) {
        // each chunk holds a start date and an end date within one month
        Vector result = new Vector();
        GregorianCalendar gcStart = new GregorianCalendar();
        gcStart.setTime(dateFromString(strStartDate));
        GregorianCalendar gcEnd = new GregorianCalendar();
        gcEnd.setTime(dateFromString(strEndDate));
        GregorianCalendar gcLast;
        while (gcStart.before(gcEnd)) {
            Vector chunk = new Vector(2);
                chunk.add(MillisToDate(gcStart.getTime().getTime()));
            // The last day of gcStart's month, found with getActualMaximum.
            gcLast = (GregorianCalendar) (new GregorianCalendar(gcStart.get(GregorianCalendar.YEAR),
                                                                gcStart.get(GregorianCalendar.MONTH),
                                                                gcStart.getActualMaximum(GregorianCalendar.DATE))).clone();
            // The final chunk is clipped at the end date.
            if (gcLast.before(gcEnd)) {
                chunk.add(MillisToDate(gcLast.getTime().getTime()));
            } else {
                chunk.add(MillisToDate(gcEnd.getTime().getTime()));
            }
            result.add(chunk);
            // The next chunk starts on the first day of the following month. Example: 20020115 to
            // 20020310 gives [20020115,20020131], [20020201,20020228] and [20020301,20020310].
            gcLast.add(GregorianCalendar.DATE, 1);
            gcStart = gcLast;
        }
        // Covers a start equal to the end, and an end that falls on the first of a month, as in
        // 20020115 to 20020201, which yields a final [20020201,20020201]. A start after the end
        // yields an empty Vector.
        if (gcStart.equals(gcEnd)) {
            Vector chunk = new Vector(2);
                chunk.add(MillisToDate(gcStart.getTime().getTime()));
                chunk.add(MillisToDate(gcEnd.getTime().getTime()));
            result.add(chunk);
        }
        return result;
    }
    
    public static String getYesterday()
    {
        GregorianCalendar gcNow = new GregorianCalendar();
        // add() carries across month and year, so on 1 January this gives the previous 31
        // December.
        gcNow.add(GregorianCalendar.DAY_OF_YEAR,-1);
        return MillisToDate(gcNow.getTime().getTime());
    }
    public static String getFarFutureDate()
    {
        GregorianCalendar gcNow = new GregorianCalendar();
        gcNow.add(GregorianCalendar.YEAR,100);
        return MillisToDate(gcNow.getTime().getTime());
    }        
    public static String getCurrentDate(){
        return MillisToDate(new GregorianCalendar().getTime().getTime());
    }
    public static String getYearMonthDate(int year,int month){
        // The month is 0-based, and the result is that month's last day: (2002, 1) gives
        // "20020228".
        GregorianCalendar gc = new GregorianCalendar(year,month,1);
        gc.set(GregorianCalendar.DATE,gc.getActualMaximum(GregorianCalendar.DATE));
        return MillisToDate(gc.getTime().getTime());
    }
    
    public static String stripTime(String dateTime){
        // Keeps the CCYYMMDD prefix of a longer date-time string; shorter strings are returned
        // unchanged.
        if(dateTime.length() > 8) dateTime = dateTime.substring(0,8);
        return dateTime;
    }
    
    public static void getHelp(Component aParent,String topic) { 
        SBWaitCursor wc = new SBWaitCursor(aParent);
        try {
            SBHelp.openHelpURL(topic, "ccom_help");
        } finally {
            wc.reset();
        }    
    }
    
    public static void main(String[] args) {
        // Prints "20020202".
        System.out.println(stripTime("20020202121212"));
    }
}
