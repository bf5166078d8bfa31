/*
 * Lets the user pick a day of the month and a month from two combo boxes, with the day combo
 * first. Choosing a month fires an action listener that resizes the day list to that month's
 * length in the current year. The static helpers build similar standalone combos for callers with
 * their own layout.
 */
package za.co.quabero.SBComponents.sbeasydate;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBComboBox;

public class SBEasyDayInMonthPicker extends JPanel {

  /**
   * For the Gregorian calendar this array has thirteen entries, the last an empty string, which is
   * why month combos remove the empty item.
   */
  private static final String[] months = new DateFormatSymbols().getMonths();
  private Vector days = new Vector();

  private SBComboBox comboMonths = new SBComboBox(months);
  private SBComboBox comboDays = new SBComboBox();

  public SBEasyDayInMonthPicker() {
    super();

    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 0));

    addListeners();
    addComponents();
    populateDays(comboMonths.getSelectedIndex());
  }

  private void addComponents() {
    comboMonths.removeItem("");

    this.add(comboDays);
    this.add(comboMonths);
  }

  private void addListeners() {
    comboMonths.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
        comboMonths_actoinPerformed(e);
      }
    });
  }

  private void comboMonths_actoinPerformed(ActionEvent e) {
    populateDays(comboMonths.getSelectedIndex());
  }

  private void populateDays(int index) {
    int daysThisMonth = 0;
    GregorianCalendar cal = new GregorianCalendar();

    // Day 1 is set before the month so a date such as the 31st cannot roll into the next month.
    // For index 1 (February) the maximum is then 28, or 29 in a leap year.
    cal.set(Calendar.DAY_OF_MONTH, 1);
    cal.set(Calendar.MONTH, index);

    daysThisMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

    //only update if its necessary
    if (comboDays.getItemCount() != daysThisMonth) {
      // The day list is rebuilt only when its length changes, and the old index is restored. If
      // that index no longer exists, e.g. index 30 after moving to a 30-day month, the exception
      // from setSelectedIndex is ignored.
      int storeCurrentIndex = comboDays.getSelectedIndex();
      comboDays.removeAllItems();
      days.removeAll(days);

      for (int i = 0; i < daysThisMonth; i++) {
        days.add(i, String.valueOf(i + 1));
      }

      comboDays.addItem(days);

      try {
        if (storeCurrentIndex != -1) {
          comboDays.setSelectedIndex(storeCurrentIndex);
        }
      } catch (IllegalArgumentException iae) {
      }
    }
  }

  public String getSelectedMonthName() {
    return (String) comboMonths.getSelectedItem();
  }

  /**
   * Turns the selected day label, e.g. "15", back into the int 15.
   */
  public int getSelectedDay() {
    return Integer.valueOf((String) comboDays.getSelectedItem()).intValue();
  }

  public void setSelectedDay(int day) {
    comboDays.setSelectedItem(String.valueOf(day));
  }

  public int getSelectedMonthIndex() {
    return comboMonths.getSelectedIndex();
  }

  @Override
  public void setEnabled(boolean sel) {
    comboMonths.setEnabled(sel);
    comboDays.setEnabled(sel);
  }

  public void setSelectedMonth(String month) {
    comboMonths.setSelectedItem(month);
  }

  public void setSelectedMonth(int month) {
    comboMonths.setSelectedIndex(month);
  }

  /**
   * Get months combo-box without an empty first row
   * @return SBComboBox of months
   */
  public static SBComboBox getComboMonths() {
    SBComboBox comboMonths = new SBComboBox(months);

    comboMonths.removeItem("");

    return comboMonths;
  }

  public static SBComboBox getComboDays(int daysThisMonth) {
    Vector days = new Vector();

    for (int i = 0; i < daysThisMonth; i++) {
      days.add(i, String.valueOf(i + 1));
    }

    return new SBComboBox(days);
  }

  @Override
  public void setVisible(boolean isVisible) {
    super.setVisible(isVisible);
    comboMonths.setVisible(isVisible);
    comboDays.setVisible(isVisible);
  }
}
