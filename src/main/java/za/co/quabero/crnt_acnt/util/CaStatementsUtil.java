package za.co.quabero.crnt_acnt.util;

import java.util.Calendar;

/**
 * <b>CaStatementsUtil</b><br>
 *
 * Month arithmetic for the month-end statements: months are entered as YYYYMM, dates are sent as
 * YYYYMMDD numbers.
 */
public class CaStatementsUtil
{
	/**
	 * Checks an entered statement month against the server date (YYYYMM...).
	 *
	 * @return 0 valid, 1 not in YYYYMM form, 2 not within the last <code>months</code> months
	 *         (the history window), 3 the current month or later (not yet available)
	 */
	public static int validateStatementMonth(String month, String serverDate, int months)
	{
		if (month == null || !month.trim().matches("\\d{4}(0[1-9]|1[0-2])"))
			return 1;
		int age = toMonths(trimToSize(serverDate, 6)) - toMonths(month.trim());
		if (age < 1)
			return 3;
		if (age >= months)
			return 2;
		return 0;
	}

	public static String trimToSize(String value, int size)
	{
		return value.length() > size ? value.substring(0, size) : value;
	}

	/**
	 * @return the month (YYYYMM) that lies <code>count</code> months before the given one
	 */
	public static String substractMonths(String month, int count)
	{
		int m = toMonths(month) - count;
		return String.valueOf((m / 12) * 100 + m % 12 + 1);
	}

	/**
	 * @return the first day of the month (YYYYMM) as a YYYYMMDD number
	 */
	public static Long getDate(String month)
	{
		return Long.valueOf(month + "01");
	}

	/**
	 * @return the last day of the month (YYYYMM) as a YYYYMMDD number
	 */
	public static Long getLastDayOfMonthDate(String month)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Integer.parseInt(month.substring(0, 4)), Integer.parseInt(month.substring(4, 6)) - 1, 1);
		return Long.valueOf(month + calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	private static int toMonths(String month)
	{
		return Integer.parseInt(month.substring(0, 4)) * 12 + Integer.parseInt(month.substring(4, 6)) - 1;
	}
}
