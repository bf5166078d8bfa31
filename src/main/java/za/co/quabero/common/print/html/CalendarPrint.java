/*
 * Prints a one-page month calendar for the given GregorianCalendar, wrapping the title in centred,
 * large, bold HTML. createHTML puts a weekday header row and a six-by-seven grid of day numbers
 * between the shared header and footer. Previous and Next are overridden to move the calendar by
 * one month, rebuild the title and reload the page through setUpData rather than step through a
 * page list.
 */
package za.co.quabero.common.print.html;

import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

public class CalendarPrint extends AbstractPrint {

	private GregorianCalendar calendar;

	public CalendarPrint(String reportTitle, int orientation, GregorianCalendar calendar){
		super("<p align='center'><font size='6'><b><font face='Geneva, Arial, Helvetica, san-serif'>" + reportTitle + "</font></b></font></p>", orientation);
		this.calendar = calendar;

		try {
			// Loads the page after the base constructor has built the frame; the modal constructor
			// relies on run calling setUpData instead.
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	public CalendarPrint(String reportTitle, int orientation, GregorianCalendar calendar, boolean isPrintModal) {
		super("<p align='center'><font size='6'><b><font face='Geneva, Arial, Helvetica, san-serif'>" + reportTitle + "</font></b></font></p>", orientation, isPrintModal);
		this.calendar = calendar;
	}

	private void jbInit() throws Exception{
		setUpData();
	}

	public Vector buildHTML() {

		Vector pages = new Vector();
		pages.add(createHTML());

		return pages;

	}

	public String createHTML(){

		String result = "";
		result += "\n<html>";
		result += "\n<body>";

		//add heading
		result += "\n" + buildHeader();

		result += "\n<div align='center'>";

		result += "\n<table width='86%' border='0' cellspacing='0' cellpadding='0'>";
		result += "\n<tr>";
		result += "\n<td width='14%'>";
		result += "\n<div align='center'>Sunday</div>";
		result += "\n</td>";
		result += "\n<td width='14%'> ";
		result += "\n<div align='center'>Monday</div>";
		result += "\n</td>";
		result += "\n<td width='14%'> ";
		result += "\n<div align='center'>Tuesday</div>";
		result += "\n</td>";
		result += "\n<td width='14%'> ";
		result += "\n<div align='center'>Wednesday</div>";
		result += "\n</td>";
		result += "\n<td width='14%'> ";
		result += "\n<div align='center'>Thursday</div>";
		result += "\n</td>";
		result += "\n<td width='14%'> ";
		result += "\n<div align='center'>Friday</div>";
		result += "\n</td>";
		result += "\n<td width='14%'> ";
		result += "\n<div align='center'>Saturday</div>";
		result += "\n</td>";
		result += "\n</tr>";
		result += "\n</table>";

		// Moves the caller's calendar to the first of the month, so DAY_OF_WEEK gives the weekday
		// the month starts on, from 1 for Sunday to 7 for Saturday.
		calendar.set(calendar.DAY_OF_MONTH, 1);

		int start = calendar.get(calendar.DAY_OF_WEEK);
		int endDay = calendar.getActualMaximum(calendar.DAY_OF_MONTH);
		int count = 0;

		result += "\n<table width='86%' border='1' cellspacing='0' cellpadding='0' height='80%'>";

		for (int i=0; i<6; i++) {

			result += "\n<tr>";
			for (int j=0; j<7; j++) {

				// In the first row numbering starts at the column matching start. For a month
				// beginning on a Wednesday (start 4), columns 0 to 2 stay blank and column 3 gets
				// 1; every cell in later rows counts on.
				if (j+1 >= start || i > 0) {
					count++;
				}
				result += "\n<td>";
				result += "\n<div align='center'><font size='5'>";

				String value = "";

				// Cells past the month's last day stay blank; the 42 cells cover 31 days even when
				// the 1st falls on a Saturday (6 blanks + 31 = 37).
				if (count != 0 && count <= endDay) {
					value = String.valueOf(count);
				}
				result += "\n" + value;
				result += "\n<br>";
				result += "\n<br>";
				result += "\n</font></div>";
				result += "\n</td>";
			}

			result += "\n</tr>";

		}
		result += "\n</table>";
		result += "\n</div>";
		result += "\n" + buildFooter();
		result += "\n</body>";
		result += "\n</html>";

		return result;
	}

	protected void btnPrevious_actionPerformed(ActionEvent e) {
		// roll changes only the month, so stepping back from January lands on December of the same
		// year, and the YEAR roll corrects that: January of year Y becomes December of Y, then
		// December of Y-1.
		calendar.roll(calendar.MONTH, false);
		if (calendar.get(calendar.MONTH) == 11) {
			calendar.roll(calendar.YEAR, false);
		}
		setReportTitle();
		setUpData();
	}

	protected void btnNext_actionPerformed(ActionEvent e) {

		calendar.roll(calendar.MONTH, true);
		// Same correction going forward: December rolls to January of the same year, then the year
		// goes up by one.
		if (calendar.get(calendar.MONTH) == 0) {
			calendar.roll(calendar.YEAR, true);
		}
		setReportTitle();
		setUpData();
	}

	private void setReportTitle() {

		// Full month name and four-digit year, put into the same title markup the constructors
		// use.
		SimpleDateFormat formatter = new SimpleDateFormat("MMMMMM yyyy");
		Date date = calendar.getTime();
		String title = formatter.format(date);
		reportTitle = "<p align='center'><font size='6'><b><font face='Geneva, Arial, Helvetica, san-serif'>" + title + "</font></b></font></p>";

	}


}
