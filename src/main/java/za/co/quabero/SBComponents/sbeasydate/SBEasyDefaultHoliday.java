/*
 * Holds one holiday's date, name and description as an SBEasyHolidayable, and builds a fixed list
 * of twelve such holidays. The list is computed from one shared calendar. Each step reads that
 * calendar's own year before setting the month and day, so the year stays the one it held when the
 * class loaded.
 */
package za.co.quabero.SBComponents.sbeasydate;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class SBEasyDefaultHoliday implements SBEasyHolidayable {
  private Date date;
  private String name;
  private String description;

  /**
   * Every call to getAllHolidays shares this calendar. Calendar.set(year, month, day) leaves the
   * hour, minute, second and millisecond alone, so each holiday date carries the time of day at
   * which the class was loaded.
   */
  private static GregorianCalendar cal = new GregorianCalendar();

  /**
   * Constructor of default holiday
   * @param date of holiday
   * @param name of holiday
   * @param description of holiday
   */
  public SBEasyDefaultHoliday(Date date, String name, String description) {
    this.date = date;
    this.name = name;
    this.description = description;
  }

  public Date getDate() {
    return date;
  }

  public String getName() {
    return name;
  }

  public String getDescription() {
    return this.description;
  }

  public static SBEasyHolidayable[] getAllHolidays() {
    // Each call makes a new array and new holiday objects, ordered from January to December, so
    // callers may change them without affecting later calls.
    SBEasyHolidayable[] holidays = new SBEasyHolidayable[12];
    // Month constants are zero-based, so Calendar.MARCH is 2, while the day argument is the plain
    // day of the month, e.g. 21.
    cal.set(cal.get(GregorianCalendar.YEAR), Calendar.JANUARY, 1);
    holidays[0] = new SBEasyDefaultHoliday(cal.getTime(), "New Year's Day", "First day of a new year");
    cal.set(cal.get(GregorianCalendar.YEAR), Calendar.MARCH, 21);
    holidays[1] = new SBEasyDefaultHoliday(cal.getTime(), "Human Right's Day", "Human Right's Day");
    cal.set(cal.get(GregorianCalendar.YEAR), Calendar.APRIL, 18);
    holidays[2] = new SBEasyDefaultHoliday(cal.getTime(), "Good Friday", "Good Friday");
    cal.set(cal.get(GregorianCalendar.YEAR), Calendar.APRIL, 21);
    holidays[3] = new SBEasyDefaultHoliday(cal.getTime(), "Family Day", "Family Day");
    cal.set(cal.get(GregorianCalendar.YEAR), Calendar.APRIL, 27);
    holidays[4] = new SBEasyDefaultHoliday(cal.getTime(), "Freedom Day", "Freedom Day");
    cal.set(cal.get(GregorianCalendar.YEAR), Calendar.MAY, 1);
    holidays[5] = new SBEasyDefaultHoliday(cal.getTime(), "Workers Day", "Workers Day");
    cal.set(cal.get(GregorianCalendar.YEAR), Calendar.JUNE, 16);
    holidays[6] = new SBEasyDefaultHoliday(cal.getTime(), "Youth Day", "Youth Day");
    cal.set(cal.get(GregorianCalendar.YEAR), Calendar.AUGUST, 9);
    holidays[7] = new SBEasyDefaultHoliday(cal.getTime(), "National Women's Day", "National Women's Day");
    cal.set(cal.get(GregorianCalendar.YEAR), Calendar.SEPTEMBER, 24);
    holidays[8] = new SBEasyDefaultHoliday(cal.getTime(), "Heritage Day", "Heritage Day");
    cal.set(cal.get(GregorianCalendar.YEAR), Calendar.DECEMBER, 16);
    holidays[9] = new SBEasyDefaultHoliday(cal.getTime(), "Day of Reconciliation", "Day of Reconciliation");
    cal.set(cal.get(GregorianCalendar.YEAR), Calendar.DECEMBER, 25);
    holidays[10] = new SBEasyDefaultHoliday(cal.getTime(), "Christmas Day", "Christmas Day");
    cal.set(cal.get(GregorianCalendar.YEAR), Calendar.DECEMBER, 26);
    holidays[11] = new SBEasyDefaultHoliday(cal.getTime(), "Day of Goodwill", "Day of Goodwill");
    return holidays;
  }
}
