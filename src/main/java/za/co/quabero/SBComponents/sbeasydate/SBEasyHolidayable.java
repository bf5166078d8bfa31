/*
 * Gives one holiday's date, short name and longer description.
 */
package za.co.quabero.SBComponents.sbeasydate;

import java.util.Date;

public interface SBEasyHolidayable {
  public Date getDate();
  public String getName();
  public String getDescription();
}
