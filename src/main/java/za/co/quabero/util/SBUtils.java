package za.co.quabero.util;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.validation.Validation;

/**
 * This class contains methods that are utilities for the framework components.
 * 
 * Services provided include:
 * <ul>
 * <li>Mathematical calculations</li>
 * <li>Date calculations</li>
 * <li>Transformation of objects</li>
 * </ul>
 */
public class SBUtils {
	/**
	 * Shared pattern for the value date sent to the holiday lookup, e.g. 2024-03-01, with dashes,
	 * unlike the yyyymmdd strings used elsewhere in this class.
	 */
	public static final DateFormat DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Pad a string to a given length, with spaces on the right (direction 0) or
	 * zeros on the left (any other direction).
	 * 
	 * @param inStr     The string to pad.
	 * @param direction The direction the string should be padded in.
	 * @param length    The length the string should be padded to.
	 * @return The padded string (or original string if padding is not possible).
	 */
	public static String formatString(String inStr, int direction, int length) {
		int pad_length = inStr.length();
		// A string already longer than length is returned unchanged and never cut. An equal length
		// gives an empty pad.
		if (length < pad_length)
			return inStr;
		char padding[] = new char[length - pad_length];
		char pad;

		// Direction 0 appends spaces on the right, e.g. "AB" to 3 gives "AB ". Any other value
		// prepends zeros on the left, e.g. "7" to 3 gives "007".
		if (direction == 0)
			pad = ' ';
		else
			pad = '0';

		for (int i = 0; i < (length - pad_length); i++)
			padding[i] = pad;

		if (direction == 0)
			return (inStr + new String(padding));
		else
			return (new String(padding) + inStr);
	}

	public static String LPAD(String data, int length, char pad) {
		String result = "";

		int dataLength = data.length();
		if (dataLength >= length)
			result = data;
		else {
			// Each round adds the whole pad string, so a multi-character pad makes the result
			// longer than length.
			int iterations = length - dataLength;
			for (int i = 0; i < iterations; i++)
				data = pad + data;
			result = data;
		}
		return result;
	}

	public static String LPAD(String data, int length, String pad) {
		String result = "";

		int dataLength = data.length();
		if (dataLength >= length)
			result = data;
		else {
			int iterations = length - dataLength;
			for (int i = 0; i < iterations; i++)
				data = pad + data;
			result = data;
		}
		return result;
	}

	public static String RPAD(String data, int length, char pad) {
		String result = "";

		int dataLength = data.length();
		if (dataLength >= length)
			result = data;
		else {
			int iterations = length - dataLength;
			for (int i = 0; i < iterations; i++)
				data = data + pad;
			result = data;
		}
		return result;
	}

	public static String RPAD(String data, int length, String pad) {
		String result = "";

		int dataLength = data.length();
		if (dataLength >= length)
			result = data;
		else {
			int iterations = length - dataLength;
			for (int i = 0; i < iterations; i++)
				data = data + pad;
			result = data;
		}
		return result;
	}

	public static String LTRIM(String data, char trim) {
		int startIndex = 0;
		int stopIndex = 0;
		char[] chars = data.toCharArray();
		int dataLength = data.length();
		// Strips only leading copies of trim: "000120" gives "120", and a string made only of trim
		// characters gives "".
		for (int i = 0; i < dataLength; i++) {
			if (chars[i] == trim) {
				startIndex = i + 1;
			} else {
				break;
			}
		}
		stopIndex = dataLength;
		if (startIndex <= 0 && stopIndex >= data.length()) {

		} else {
			data = data.substring(startIndex, stopIndex);
		}
		return data;
	}

	/**
	 * Remove the '.' and keep exactly 2 decimal digits.
	 * 
	 * @param data input data to be altered.
	 * 
	 * @return returns the altered string containing no '.' and 2 decimal digits
	 */
	public static String removeDecimalPoint(String data) {
		String ret_val;

		if (data != null) {
			// Only the first '.' is treated as the decimal point.
			int ind = data.indexOf(".");
			int len = data.length();

			if (ind != -1) {
				String temp1 = data.substring(0, ind);
				// Decimals are truncated, not rounded, to two digits: "12.345" gives "1234",
				// "12.5" gives "1250", and "12" gives "1200". A null input is returned as null.
				String temp2 = data.substring(ind + 1, len);

				// fill to 2 decimal places if decimals are < 2
				if (temp2.length() < 2) {
					for (int i = temp2.length(); i < 2; i++) {
						temp2 = temp2 + "0";
					}
				}

				// trim to 2 decimal places if decimals > 2
				if (temp2.length() > 2) {
					temp2 = temp2.substring(0, 2);
				}
				data = temp1.concat(temp2);
				ret_val = data;
			} else {
				data = data + "00";
				ret_val = data;
			}
		} else
			ret_val = data;

		return ret_val;
	}

	/**
	 * Remove the '.' and keep exactly the given number of decimal digits.
	 * 
	 * @param data         input data to be altered.
	 * @param num_of_digit number of digits to keep
	 * 
	 * @return returns the altered string containing no '.' and num_of_digit
	 *         decimal digits
	 */
	public static String removeDecimalPoint(String data, int num_of_digit) {
		String ret_val;

		if (data != null) {
			int ind = data.indexOf(".");
			int len = data.length();

			if (ind != -1) {
				String temp1 = data.substring(0, ind);
				String temp2 = data.substring(ind + 1, len);

				// fill to num_of_digit decimal places
				if (temp2.length() < num_of_digit) {
					for (int i = temp2.length(); i < num_of_digit; i++) {
						temp2 = temp2 + "0";
					}
				}

				// trim to num_of_digit decimal places
				if (temp2.length() > num_of_digit) {
					// The decimals are truncated to num_of_digit digits, so "1.239" with 2 gives
					// "123". With num_of_digit 0, the decimals are dropped.
					temp2 = temp2.substring(0, num_of_digit);
				}
				data = temp1.concat(temp2);
				ret_val = data;

			} else {
				// Input without a '.' gets num_of_digit zeros appended, e.g. "5" with 3 gives
				// "5000".
				for (int i = 0; i < num_of_digit; i++) {
					data = data + "0";
				}
				ret_val = data;
			}
		} else
			ret_val = data;

		return ret_val;
	}

	/**
	 * This method can tell you if a date is not later than the current systems
	 * date plus the number of days specified.
	 *
	 * @param date         Date formatted yyyymmdd
	 * @param days_to_chck Number of days after today which we are checking the date
	 *
	 * @return boolean true or false
	 *
	 */
	public static boolean checkDateWithinDays(String date, int days_to_chck)
			throws MainframeConnectionException {
		boolean valid = true;
		String current_date = SBSystemDateTime.getSystemsDate();

		// Only check when the systems date is numeric.
		if (Validation.isValidNumeric(current_date) == 0) {

			// set current year, month(ranges from (0-11)) & day of the systems date
			int year = Integer.parseInt(current_date.substring(0, 4));
			// GregorianCalendar months are zero-based, so "03" becomes 2. The calendar is lenient,
			// so an out-of-range day such as "20240230" rolls into the next month instead of
			// failing.
			int month = Integer.parseInt(current_date.substring(4, 6)) - 1;
			int day = Integer.parseInt(current_date.substring(6, 8));
			GregorianCalendar d1 = new GregorianCalendar(year, month, day);

			// set the other date's year, month(ranges from (0-11)) & day
			year = Integer.parseInt(date.substring(0, 4));
			month = Integer.parseInt(date.substring(4, 6)) - 1;
			day = Integer.parseInt(date.substring(6, 8));
			GregorianCalendar d2 = new GregorianCalendar(year, month, day);

			// The limit itself is included: a date equal to today plus the given number of days
			// returns true.
			d1.add(Calendar.DAY_OF_MONTH, days_to_chck);

			// true unless the date is after the extended systems date
			if (!(d2.after(d1))) {
				valid = true;
			} else {
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * This method can tell you if a date is not later than the current systems
	 * date plus the number of months specified.
	 *
	 * @param date         Date formatted yyyymmdd
	 * @param months_check Number of months after today which we are checking the
	 *                     date
	 *
	 * @return boolean true or false
	 */
	public static boolean checkDateWithinMonths(String date, int months_check)
			throws MainframeConnectionException {
		boolean valid = true;
		String current_date = SBSystemDateTime.getSystemsDate();

		// Only check when the systems date is numeric.
		if (Validation.isValidNumeric(current_date) == 0) {

			// set current year, month(ranges from (0-11)) & day of the systems date
			int year = Integer.parseInt(current_date.substring(0, 4));
			int month = Integer.parseInt(current_date.substring(4, 6)) - 1;
			int day = Integer.parseInt(current_date.substring(6, 8));
			GregorianCalendar d1 = new GregorianCalendar(year, month, day);

			// set the other date's year, month(ranges from (0-11)) & day
			year = Integer.parseInt(date.substring(0, 4));
			month = Integer.parseInt(date.substring(4, 6)) - 1;
			day = Integer.parseInt(date.substring(6, 8));
			GregorianCalendar d2 = new GregorianCalendar(year, month, day);

			// Calendar.MONTH addition clamps the day, so 31 January plus one month is the last day
			// of February.
			d1.add(Calendar.MONTH, months_check);

			// true unless the date is after the extended systems date
			if (!(d2.after(d1))) {
				valid = true;
			} else {
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * This method can tell you if a date is after the business date obtained for
	 * the given date attribute and number of days.
	 *
	 * @param date         Date formatted yyyymmdd
	 * @param dateattr     Date attribute passed to the business date lookup
	 * @param days_to_chck Number of days passed to the business date lookup
	 *
	 * @return boolean true or false
	 */
	public static boolean checkDateWithinSystemDays(String date, String dateattr, int days_to_chck)
			throws MainframeConnectionException {
		boolean valid = false;

		long curr_date = 0;
		// Get the business date.
		String currentBusDate = SBSystemDateTime.getBusinessDate(dateattr, days_to_chck);
		// Both dates are compared as numbers, which orders yyyymmdd strings correctly. The result
		// is true only when the date is strictly after the business date, so equal dates give
		// false.
		curr_date = Long.parseLong(currentBusDate);

		long chk_date = 0;
		chk_date = Long.parseLong(date);

		if (chk_date > curr_date) {
			valid = true;
		} else {
			valid = false;
		}
		return valid;
	}

	/**
	 * This method can tell you if a date is in the past.
	 *
	 * @param date Date formatted yyyymmdd
	 * @return boolean true = not in the past, false = in the past
	 */
	public static boolean checkDateNotInPast(String date)
			throws MainframeConnectionException {
		boolean valid = true;
		String current_date = SBSystemDateTime.getSystemsDate();

		// Only check when the systems date is numeric.
		if (Validation.isValidNumeric(current_date) == 0) {

			// set current year, month(ranges from (0-11)) & day of the systems date
			int year = Integer.parseInt(current_date.substring(0, 4));
			int month = Integer.parseInt(current_date.substring(4, 6)) - 1;
			int day = Integer.parseInt(current_date.substring(6, 8));

			GregorianCalendar d1 = new GregorianCalendar(year, month, day);

			// set the other date's year, month(ranges from (0-11)) & day
			String check_date = date;
			year = Integer.parseInt(check_date.substring(0, 4));
			month = Integer.parseInt(check_date.substring(4, 6)) - 1;
			day = Integer.parseInt(check_date.substring(6, 8));
			GregorianCalendar d2 = new GregorianCalendar(year, month, day);

			// true unless the check_date is before the current date
			if (!(d2.before(d1))) {
				valid = true;
			} else {
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * This method can tell you if a date is in the past.
	 *
	 * @param date   Date formatted yyyymmdd
	 * @param source Date formatted yyyymmdd
	 * @return boolean true = not in the past, false = in the past
	 */
	public static boolean checkDateNotInPast(String date, String source) {
		boolean valid = true;
		String current_date = source;

		// Only check when the source date is numeric.
		if (Validation.isValidNumeric(current_date) == 0) {

			// set year, month(ranges from (0-11)) & day of the source date
			int year = Integer.parseInt(current_date.substring(0, 4));
			int month = Integer.parseInt(current_date.substring(4, 6)) - 1;
			int day = Integer.parseInt(current_date.substring(6, 8));

			GregorianCalendar d1 = new GregorianCalendar(year, month, day);

			// set the other date's year, month(ranges from (0-11)) & day
			String check_date = date;
			year = Integer.parseInt(check_date.substring(0, 4));
			month = Integer.parseInt(check_date.substring(4, 6)) - 1;
			day = Integer.parseInt(check_date.substring(6, 8));
			GregorianCalendar d2 = new GregorianCalendar(year, month, day);

			// true unless the check_date is before the source date
			if (!(d2.before(d1))) {
				valid = true;
			} else {
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * This method can tell you if a date is in the future.
	 *
	 * @param date Date formatted yyyymmdd
	 * @return boolean true = not in the future, false = in the future
	 */
	public static boolean checkDateNotInFuture(String date)
			throws MainframeConnectionException {
		boolean valid = true;
		String current_date = SBSystemDateTime.getSystemsDate();

		// Only check when the systems date is numeric.
		if (Validation.isValidNumeric(current_date) == 0) {

			// set current year, month(ranges from (0-11)) & day of the systems date
			int year = Integer.parseInt(current_date.substring(0, 4));
			int month = Integer.parseInt(current_date.substring(4, 6)) - 1;
			int day = Integer.parseInt(current_date.substring(6, 8));
			GregorianCalendar d1 = new GregorianCalendar(year, month, day);

			// set the other date's year, month(ranges from (0-11)) & day
			String check_date = date;
			year = Integer.parseInt(check_date.substring(0, 4));
			month = Integer.parseInt(check_date.substring(4, 6)) - 1;
			day = Integer.parseInt(check_date.substring(6, 8));
			GregorianCalendar d2 = new GregorianCalendar(year, month, day);

			// true unless the check_date is after the current date
			if (!(d2.after(d1))) {
				valid = true;
			} else {
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * This method can tell you if a date is in the future.
	 *
	 * @param date   Date formatted yyyymmdd
	 * @param source Date formatted yyyymmdd
	 * @return boolean true = not in the future, false = in the future
	 */
	public static boolean checkDateNotInFuture(String date, String source) {
		boolean valid = true;
		String current_date = source;

		// Only check when the source date is numeric.
		if (Validation.isValidNumeric(current_date) == 0) {

			// set year, month(ranges from (0-11)) & day of the source date
			int year = Integer.parseInt(current_date.substring(0, 4));
			int month = Integer.parseInt(current_date.substring(4, 6)) - 1;
			int day = Integer.parseInt(current_date.substring(6, 8));
			GregorianCalendar d1 = new GregorianCalendar(year, month, day);

			// set the other date's year, month(ranges from (0-11)) & day
			String check_date = date;
			year = Integer.parseInt(check_date.substring(0, 4));
			month = Integer.parseInt(check_date.substring(4, 6)) - 1;
			day = Integer.parseInt(check_date.substring(6, 8));
			GregorianCalendar d2 = new GregorianCalendar(year, month, day);

			// true unless the check_date is after the source date
			if (!(d2.after(d1))) {
				valid = true;
			} else {
				valid = false;
			}
		}
		return valid;
	}

	/**
	 * This method can compare two dates.
	 *
	 * @param date1 First date formatted yyyymmdd
	 * @param date2 Second date formatted yyyymmdd
	 * @return int 0 = dates are equal, 1 = first date after second, -1 = first date
	 *         before second, 2 = invalid date format
	 */
	public static int compareDates(String date1, String date2) {
		int valid = 0;

		boolean valid_date1 = false;
		boolean valid_date2 = false;
		if (Validation.isValidNumeric(date1) == 0)
			valid_date1 = true;
		if (Validation.isValidNumeric(date2) == 0)
			valid_date2 = true;
		// A non-numeric date on either side returns 2 and skips the comparison.
		if (valid_date1 && valid_date2) {
			// set year, month(ranges from (0-11)) & day of the first date
			int year1 = Integer.parseInt(date1.substring(0, 4));
			int month1 = Integer.parseInt(date1.substring(4, 6)) - 1;
			int day1 = Integer.parseInt(date1.substring(6, 8));
			GregorianCalendar d1 = new GregorianCalendar(year1, month1, day1);

			// set year, month(ranges from (0-11)) & day of the second date
			int year2 = Integer.parseInt(date2.substring(0, 4));
			int month2 = Integer.parseInt(date2.substring(4, 6)) - 1;
			int day2 = Integer.parseInt(date2.substring(6, 8));
			GregorianCalendar d2 = new GregorianCalendar(year2, month2, day2);

			if (d1.before(d2)) {
				valid = -1;
			}
			if (d1.after(d2)) {
				valid = 1;
			}
			// The checks run in order and later ones overwrite earlier ones; for same-day dates
			// built the same way, only equals matches and the result stays 0.
			if (d1.equals(d2)) {
				valid = 0;
			}

		} else {
			valid = 2; // date invalid error
		}
		return valid;
	}

	/**
	 * This method can tell you whether a bank is open on a given date.
	 *
	 * @param date_to_check Date formatted yyyymmdd
	 * @param osd_date_attr Date attribute passed to the business date lookup
	 * @return boolean true = bank is open, false = bank is closed
	 */
	public static boolean isBusinessDay(String date_to_check, int osd_date_attr)
			throws MainframeConnectionException {
		boolean isBusinessDay = false;

		// The date counts as a business day only when the lookup returns exactly the same string.
		String bus_date = SBSystemDateTime.getBusinessDate(date_to_check, osd_date_attr);
		try {
			// A null business date from the lookup lands in the catch and counts as a closed day.
			if (bus_date.equals(date_to_check))
				isBusinessDay = true;
		} catch (NullPointerException e) {
			isBusinessDay = false;
		}

		return isBusinessDay;
	}

	/**
	 * Places the characters of a string into the '0' positions of a mask,
	 * left-filling with zeros. Returns the string unchanged if it is longer than
	 * the number of '0' positions.
	 *
	 * @param sterling The string to mask
	 * @param mask     The mask
	 * @return The masked string
	 */
	public static String displayStringMask(String sterling, String mask) {
		int clen = 0;
		int scount = 0;
		int hcount = 0;
		String retValue = "";
		String holder = "";

		int slen = sterling.length();
		int mlen = mask.length();

		char[] mchar = mask.toCharArray();
		char[] schar = sterling.toCharArray();

		// A '0' in the mask marks a slot for an input character; every other mask character is
		// copied through literally.
		for (int i = 0; i < mlen; i++) {
			if (mchar[i] == '0') {
				scount++;
			} else {
				hcount++;
			}
		}

		// Input longer than the number of slots is returned unmasked. Otherwise it is left-filled
		// with zeros, so "123" into "00-00" gives "01-23".
		if (slen <= scount) {
			int sfill = scount - slen;

			for (int i = 0; i < sfill; i++) {
				holder = holder + "0";
			}
			for (int i = 0; i < slen; i++) {
				holder = holder + schar[i];
			}

			clen = 0;
			char[] hchar = holder.toCharArray();

			for (int i = 0; i < mlen; i++) {
				if (mchar[i] == '0') {
					retValue = retValue + hchar[clen];
					clen++;
				} else {
					retValue = retValue + mchar[i];
				}
			}

		} else {
			retValue = sterling;
		}

		return retValue;
	}

	/**
	 * Formats a Double to the specified mask.
	 *
	 * @param inDecimal The value to format
	 * @param mask      The DecimalFormat pattern
	 * @return The String containing the formated decimal value.
	 */
	public static String displayDecimalMask(Double inDecimal, String mask) {
		// example of expected mask - "R##,###,##0.00;(R##,###,##0.00)"
		DecimalFormat formatter = new DecimalFormat(mask, new DecimalFormatSymbols(Locale.US));
		return formatter.format(inDecimal);
	}

	public static String displayDateMask(String date, String mask) {
		return displayStringMask(date, mask);
	}

	/**
	 * Get the current date from the system.
	 *
	 * @return The current date, with the hour shifted by two.
	 */
	public static String getCurrentDate() {
		GregorianCalendar d1 = new GregorianCalendar();
		d1.add(Calendar.HOUR_OF_DAY, 2);

		String yyyy = String.valueOf(d1.get(Calendar.YEAR));
		String mm = String.valueOf(d1.get(Calendar.MONTH) + 1);
		String dd = String.valueOf(d1.get(Calendar.DAY_OF_MONTH));

		// The calendar is moved two hours ahead before reading it, so 23 gives "01" on the next day.
		String HH = String.valueOf(d1.get(Calendar.HOUR_OF_DAY));
		String mn = String.valueOf(d1.get(Calendar.MINUTE));
		String ss = String.valueOf(d1.get(Calendar.SECOND));

		mm = LPAD(mm, 2, '0');
		dd = LPAD(dd, 2, '0');

		HH = LPAD(HH, 2, '0');
		mn = LPAD(mn, 2, '0');
		ss = LPAD(ss, 2, '0');

		// Two spaces separate the date and time, e.g. "20240105  14:07:09"; minutes and seconds
		// are zero-padded to two digits.
		return yyyy + mm + dd + "  " + HH + ":" + mn + ":" + ss;
	}

	/**
	 * Function to unmask masked decimals. The characters '0', '.', '-' and '+'
	 * are always kept; any other character is removed if it occurs in remove.
	 *
	 * @param masked_num The masked number
	 * @param remove     The characters to remove
	 * @return The unmasked string
	 * @throws NullPointerException when the masked number is null
	 */
	public static String unMask(String masked_num, String remove)
			throws NullPointerException {
		// Input is trimmed first, so surrounding spaces are dropped even when a space is not
		// listed in remove.
		char num[] = masked_num.trim().toCharArray();
		char unmask[] = new char[num.length];
		int i = 0;
		int j = 0;

		for (i = 0; i < num.length; i++) {
			switch (num[i]) {
				// These four characters are kept even when they appear in remove.
				case '0':
				case '.':
				case '-':
				case '+':
					unmask[j++] = num[i];
					break;

				default:
					if (remove.indexOf(num[i]) == -1) {
						unmask[j++] = num[i];
					}
					break;
			}
		}

		// Unused slots at the end of unmask hold '\0', which trim() strips because it removes
		// every char up to ' '. For example, "R1,200.00" with remove "R," gives "1200.00".
		return new String(unmask).trim();
	}

	/**
	 * @param data_obj
	 * @param trim whether to trim each string
	 * @return
	 * @prog A method for getting data from the SBData object into a vector of
	 *       strings.
	 */
	public static Vector getData(SBData data_obj, boolean trim) {
		Vector return_vector = new Vector();
		int c = 0;
		// Stops at the first element that is not a String, or at a null element when trim is set,
		// and returns only the strings collected so far.
		for (Enumeration x = data_obj.elements(); x.hasMoreElements();) {
			String tempString;
			try {
				if (trim)
					tempString = ((String) x.nextElement()).trim();
				else
					tempString = (String) x.nextElement();
				return_vector.addElement(tempString);
			} catch (Exception e) {
				return return_vector;
			}
		}
		return return_vector;
	}

	/**
	 * Function to check if value is numeric.
	 *
	 * @param value The value to check
	 * @return 0 when zero, -1 when less than zero, -2 when not numeric, +1 else.
	 */
	public static int checkNumeric(String value) {
		int return_code = 0;

		try {
			// Parsing follows Double's rules, so input such as "1e3" or " 5 " counts as numeric.
			double num = new Double(value).doubleValue();
			if (num == 0)
				return_code = 0;
			else if (num < 0)
				return_code = -1;
			else
				return_code = 1;
		} catch (NumberFormatException e) {
			return_code = -2;
		}

		return return_code;
	}

	// Checkers for Integers

	/**
	 * This Method checks to see if string contains an Integer value
	 * can be either positive or negative
	 *
	 * @param ccc String to compare
	 * @return (boolean) value - true when integer, false when not
	 */
	public static boolean checkInteger(String ccc) {
		boolean value = true;
		try {
			// Values outside the int range fail to parse and give false.
			Integer i1 = new Integer(ccc);
		} catch (NumberFormatException e) {
			value = false;
		}
		return value;
	}

	/**
	 * Check a date formatted "yyyy"+"mm"+"dd".
	 *
	 * @param date yyyyMMdd
	 * @return true when the date is valid
	 */
	public static boolean checkDate(String date) {
		int year = 0;
		int month = 0;
		int day = 0;
		boolean check_ok = true;

		try {
			year = Integer.parseInt(date.substring(0, 4));
			// The month goes to Day as read, 1 to 12, without the minus one used for
			// GregorianCalendar. substring(6) takes everything after the month, so extra
			// characters become part of the day.
			month = Integer.parseInt(date.substring(4, 6));
			day = Integer.parseInt(date.substring(6));
			try {
				Day d = new Day(year, month, day);
			} catch (IllegalArgumentException e) {
				check_ok = false;
			}
		} catch (Exception e) {
			System.out.println(e);
			check_ok = false;
		}

		return check_ok;
	}

	/**
	 * Check a date formatted "yyyy"+"mm"+"dd"; values below 10000000 are
	 * rejected.
	 *
	 * @param date yyyyMMdd
	 * @return true when the date is valid
	 */
	public static boolean checkDateCCYYMMDD(String date) {
		int year = 0;
		int month = 0;
		int day = 0;
		boolean check_ok = true;

		try {
			year = Integer.parseInt(date.substring(0, 4));
			month = Integer.parseInt(date.substring(4, 6));
			day = Integer.parseInt(date.substring(6));
			try {
				Day d = new Day(year, month, day);
			} catch (IllegalArgumentException e) {
				check_ok = false;
			}
		} catch (Exception e) {
			System.out.println(e);
			check_ok = false;
		}
		// Please note: this logic says that anything below 10000000 is invalid
		// so 00000000 is also invalid
		if (check_ok) {
			// Applied only after a successful parse, so any value below 10000000, including
			// 00000000, is rejected.
			if (Long.valueOf(date).longValue() < 10000000)
				check_ok = false;
		}

		return check_ok;
	}

	/**
	 * This method calculate new date.
	 *
	 * @param current_date Date formatted yyyymmdd
	 * @param add_days     Number of days to add
	 * @return String Calculated date by adding days to current date.
	 * @throws MainframeConnectionException
	 */
	public static String calcNewDate(String current_date, int add_days)
			throws MainframeConnectionException {
		String calculated_date = current_date;

		// A non-numeric date is returned unchanged with no days added.
		if (Validation.isValidNumeric(calculated_date) == 0) {

			// set current year, month(ranges from (0-11)) & day of the
			// date passed to the function
			int year = Integer.parseInt(current_date.substring(0, 4));
			int month = Integer.parseInt(current_date.substring(4, 6)) - 1;
			int day = Integer.parseInt(current_date.substring(6, 8));
			GregorianCalendar d1 = new GregorianCalendar(year, month, day);
			// Adding days rolls over months and years, so "20240130" plus 2 gives "20240201". A
			// negative value moves the date backwards.
			d1.add(Calendar.DAY_OF_MONTH, add_days);

			String yyyy = String.valueOf(d1.get(Calendar.YEAR));
			String mm = String.valueOf(d1.get(Calendar.MONTH) + 1);
			String dd = String.valueOf(d1.get(Calendar.DAY_OF_MONTH));

			mm = LPAD(mm, 2, '0');
			dd = LPAD(dd, 2, '0');

			// Month and day are zero-padded; the year is written as returned, without padding.
			calculated_date = yyyy + mm + dd;
		}
		return calculated_date;
	}

	/**
	 * Method for inserting commas in numbers greater than 3 digits long
	 *
	 * @param the_number the string containing the number
	 *
	 * @return a string with the number comma seperated
	 */
	public static String insertCommas(String the_number) {
		String temp2 = "";
		String the_decimal = "";
		char result[];

		if (the_number.indexOf('.') != -1) {
			// The decimal part keeps its '.' and is appended unchanged after the commas, e.g.
			// "1234.5" gives "1,234.5".
			the_decimal = the_number.substring(the_number.indexOf('.'));
			// get the characters after the decimal point
			temp2 = the_number.substring(0, the_number.indexOf("."));
			// get the characters before the decimal point
		} else {
			temp2 = the_number;
		}

		// One comma per full group of three digits before the first digit: "1234567" has 7 + 6/3 =
		// 9 slots and becomes "1,234,567", while "123456" has 7 slots and becomes "123,456".
		int pos = (int) (temp2.length() - 1) / 3 + temp2.length();
		result = new char[pos];

		int rpos = 0;
		pos = result.length - 1;
		// start at the last position of the new string, which holds
		// the original digits plus one comma per full 3 digit group

		for (int i = temp2.length() - 1; i >= 0; i--) {
			result[pos] = temp2.charAt(i);
			// Counting from the right, a comma follows every third digit unless that digit is the
			// leftmost one, so no leading comma is written.
			if (((temp2.length() - i) % 3 == 0) && ((temp2.length() - i) != temp2.length())) {
				pos--;
				result[pos] = ',';
			}
			pos--;
		}
		String new_String = new String(result);
		new_String = new_String + the_decimal;
		return new_String;
	}

	/**
	 * This method returns the given object.
	 *
	 * @param o The object
	 * @return The object
	 */
	public static Object nvl(Object o) {
		Object retval = null;

		retval = o;

		if ((retval instanceof String) && (retval == null)) {
			retval = new String("");
		}

		return retval;
	}

	public static boolean isWeekend(Date date) {
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int dayOfWeek = calendar.get(GregorianCalendar.DAY_OF_WEEK);
		if (dayOfWeek == GregorianCalendar.SATURDAY || dayOfWeek == GregorianCalendar.SUNDAY)
			return true;
		else
			return false;
	}

	public static boolean isFxBusinessDay(Date valueDate, String majorCurrency, String minorCurrency) {
		boolean isBusinessDay = true;
		SBParams params = new SBParams();
		params.setMessageId("O FXEnquiries_getHoliday");
		params.addParam("VALUE_DATE", DATE_FORMATTER.format(valueDate));
		// Currency codes are right-padded with spaces to 3 characters; longer codes are sent
		// unchanged.
		params.addParam("MAJOR_CURRENCY",formatString(majorCurrency, 0, 3));
		params.addParam("MINOR_CURRENCY",formatString(minorCurrency, 0, 3));
		SBData result = Session.getSBOrbClient().getData(params);
		// Any non-blank element in the holiday result makes the day a non-business day; blank or
		// null elements are ignored.
		if (!result.hasError()) {
			Enumeration enumeration = result.elements();
			while (enumeration.hasMoreElements()) {
				String holidayName = (String) enumeration.nextElement();
				if (holidayName != null && !holidayName.trim().isEmpty()) {
					isBusinessDay = false;
				}
			}
		} else {
			// A lookup error counts as a non-business day, and the error is also shown through
			// SBException.
			isBusinessDay = false;
			SBException.showError(result.getError());	
		}
		return isBusinessDay;
	}

	public static void main(String[] args) {
		long startTime = System.currentTimeMillis();

		String str = "123456789.00";
		String newstr = insertCommas(str);
		System.out.println("String it give is: " + newstr);
		System.out.println(newstr);

	}
}
