package za.co.quabero.icm_util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * This Nucleus1 Util class is responsible for handling date
 * format conversions.
 */
public class SBDate {
  /**
   * All conversions read and write dates in the Johannesburg time zone.
   */
  private Date date = new Date();
  /** Local Server Time is always South Africa */
  public static final String LocalServerTimeZone = "Africa/Johannesburg";
  /**
   * Constructor that takes a year, month and day as parameters and converts it
   * into a Nucleus1 date object.
   *
   * @param year The year of the required dtae.
   * @param month The month of the required dtae.
   * @param day The day of the required dtae.
   */
  public SBDate(int year, int month, int day) {
    // Callers pass a month from 1 to 12, while GregorianCalendar counts months from 0.
    month --;
    // The fields are fixed in the default zone before the zone is switched, so midnight is taken
    // in the JVM's default zone.
    GregorianCalendar cal = new GregorianCalendar(year,  month,  day);
    cal.setTimeZone(TimeZone.getTimeZone(LocalServerTimeZone));
    date = cal.getTime();
  }
  /**
   * Constructor that takes a Java Date as parameter and converts it into
   * a Nucleus1 date object.
   *
   * @param d java Date
   */
  public SBDate(Date d) {
    date = d;
  }
  /**
   * Constructor that takes a Java GC as parameter and converts it into
   * a Nucleus1 date object.
   *
   * @param gc java util GregorianCalendar
   */
  public SBDate(GregorianCalendar gc) {
    // Modifies the caller's calendar by changing its time zone.
    gc.setTimeZone(TimeZone.getTimeZone(LocalServerTimeZone));
    date = gc.getTime();
  }
  /* Test harness */
  public static void main(String[] args) {
    SBDate date = new SBDate(2000,11,30);
    System.out.println("date String is ["+date.getDateString()+"]");
    SBDate date2 = new SBDate(date.getDate());
    System.out.println("date String is ["+date2.getDateString()+"]");
  }
  /**
   * Takes a Date and formats it into a CCYYMMDD date String.
   */
  public String getDateString(){
    // Produces CCYYMMDD, for example 2000-11-30 as "20001130"; a year below 1000 gives fewer than
    // eight characters.
    String dateString = new String();
    GregorianCalendar c = new GregorianCalendar();
    c.setTimeZone(TimeZone.getTimeZone(LocalServerTimeZone));
    c.setTime(date);
    String yearString = Integer.toString(c.get(Calendar.YEAR));
    // Month string needs to be offset by 1
    dateString = yearString + convertToTwoCharString(c.get(Calendar.MONTH) + 1);
    dateString = dateString + convertToTwoCharString(c.get(Calendar.DAY_OF_MONTH));
    return dateString;
  }
  /**
   * Returns the Date indicated by instance variable
   *
   * @return Date
   */
  public Date getDate() {
    return date;
  }
  
  /**
   * Returns the Date as a gregorian calendar.
   * @return gregorian calendar
   */
  public GregorianCalendar getGregorianCalendar() {
  	// Uses the default time zone, unlike the string conversions.
  	GregorianCalendar calendar = new GregorianCalendar();
  	calendar.setTime(date);
  	
  	return calendar;
  }
  
  /**
   * Takes a java date and formats it into a CCYYMMDD date String.
   *
   * @param thisDate java Date Object
   * @return String CCYYMMDD Formatted
   */
  public static String getDateString(Date thisDate){
    String dateString;
    GregorianCalendar c = new GregorianCalendar();
    c.setTimeZone(TimeZone.getTimeZone(LocalServerTimeZone));
    c.setTime(thisDate);
    String yearString = Integer.toString(c.get(Calendar.YEAR));
    // Month string needs to be offset by 1
    dateString = yearString + convertToTwoCharString(c.get(Calendar.MONTH) + 1);
    dateString = dateString + convertToTwoCharString(c.get(Calendar.DAY_OF_MONTH));
    return dateString;
  }
  /**
   * Left-pads single digits with a zero, so 5 becomes "05".
   */
  private static String convertToTwoCharString(int i){
    String s = Integer.toString(i);
    if(s.length() < 2) s = "0" + s;
    return s ;
  }
}
