package za.co.quabero.cc.common;

import java.util.Vector;

import za.co.quabero.common.util.AsciiValidationRule;

/**
 * Contains the validation rules for a row of ascii input. The row values are
 * checked column by column in a fixed order, and every failure is collected
 * as an error message against the corresponding column name.
 */
public class MMAsciiValRules {
	StringBuffer	sb	= new StringBuffer();
	Vector			vErrorMsg;
	String			currentDate	= CComUtils.MillisToDate(System.currentTimeMillis());
	boolean			ZBOOL		= true;
	boolean			displayed	= false;

	public MMAsciiValRules() {
	}

	public MMAsciiValRules(String currentDate) {
		this.currentDate = currentDate;
	}

	/**
	 * Validates ascii data. Accepts string array (ordered) for the row data and
	 * the corresponding column names for the row data
	 */
	public boolean validate(String[] values, String[] fieldNames) {
		// check the size of the array and if the array is smaller, copy this
		// data to another array and assume the rest of them are default...
		vErrorMsg	= new Vector(20);
		// The row is copied before padding, so the caller's array is left unchanged when the row
		// is short; the counterparty step below writes into this copy.
		String[] v	= new String[values.length];
		System.arraycopy(values, 0, v, 0, values.length);
		// A short row is padded with empty strings up to the number of column names, so every
		// later index is in range. A row longer than the names list is not trimmed, and the extra
		// values are ignored.
		if ((fieldNames.length - values.length) > 0) { // pad the array
			v = new String[fieldNames.length];
			for (int i = 0; i < v.length; i++)
				v[i] = "";
			System.arraycopy(values, 0, v, 0, values.length);
			// This message is built but not stored, so a short row adds nothing to the collected
			// errors.
			new StringBuilder().append("Total no of columns wrong. Expected ").append(String.valueOf(fieldNames.length)).append("  found ").append(String.valueOf(values.length)).append(".<br>")
					.append("Assuming it to be optional fields....").toString();
		}
		// The result is reset for every row, because the checks below only ever set it to false.
		ZBOOL		= true;
		ZBOOL		= asciiValidate(v, fieldNames);
		return ZBOOL;
	}

	/**
	 * Checks the row on an element by element basis, including the
	 * dependencies between some of the columns
	 */
	public boolean asciiValidate(String[] values, String[] fieldNames) {
		// Columns are read by position; index must advance exactly once per column, or every later
		// label and value shifts by one.
		int i		= 0;
		int index	= 0;
		// ======Account Number=====
		String label	= fieldNames[index];
		if (!AsciiValidationRule.check(values[index++], 2, 12, 0, true, true)) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
		}
		// ======Order Type=====
		// Order Type can only be B or S
		label = fieldNames[index];
		if (!AsciiValidationRule.checkValues(new String[] { "B", "S" }, values[index++])) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
		}
		// ======Stock Code=====
		label = fieldNames[index];
		if (!AsciiValidationRule.check(values[index++], 2, 15, 0, false, true)) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
		}
		// ======Order Number=====
		label = fieldNames[index];
		// An empty order number is allowed and is only checked when present, so index is advanced
		// after the block instead of inside the check call.
		if (!values[index].trim().equals("")) {
			if (!AsciiValidationRule.check(values[index], 0, 17, 2, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
			}
		}

		// ======Nominal Value=====
		index++;
		label = fieldNames[index];
		if (!AsciiValidationRule.check(values[index], 0, 17, 2, false, true)) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
		}
		// ======Total Done=====
		index++;
		label = fieldNames[index];
		if (!AsciiValidationRule.check(values[index], 0, 17, 2, false, true)) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
		}
		// ======Average Price=====
		index++;
		label = fieldNames[index];
		if (!values[index].trim().equals("")) {
			if (!AsciiValidationRule.check(values[index], 0, 17, 6, false, false)) {

				ZBOOL = false;
				vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
			}
		}
		// ======Actual Date=====
		index++;
		label = fieldNames[index];
		if (!values[index].trim().equals("")) {
			if (!AsciiValidationRule.isValidDate(values[index], 3)) {
				ZBOOL = false;
				vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
			}
		}

		// ======Trade Date=====
		index++;
		label = fieldNames[index];
		boolean goodDate = AsciiValidationRule.isValidDate(values[index], 3);
		if (!goodDate) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
		}
		// Dates are compared as integers, so yyyyMMdd ordering holds: 20040102 > 20040101. The
		// parse only runs after the date has already passed isValidDate.
		if (goodDate && (Integer.parseInt(values[index]) > Integer.parseInt(currentDate))) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + "Trade date > currentDate(" + currentDate + ")");
		}
		// ======Settlement Date=====
		index++;
		label	= fieldNames[index];
		// = Check settlement date is NOT before current date
		boolean boolSDate = AsciiValidationRule.isValidDate(values[index], 3);
		if (!boolSDate) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
		}
		// A settlement date equal to currentDate passes; only dates strictly before it are
		// rejected.
		if (boolSDate && (Integer.parseInt(values[index]) < Integer.parseInt(currentDate))) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + "Settlement date < " + "currentDate(" + currentDate + ")");
		}
		// ======Maturity Date=====
		index++;
		label				= fieldNames[index];
		// = Check maturity date is NOT before current date
		boolean boolMDate	= AsciiValidationRule.isValidDate(values[index], 3);
		if (!boolMDate) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
		}
		if (boolMDate && (Integer.parseInt(values[index]) < Integer.parseInt(currentDate))) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + "Maturity date < currentDate(" + currentDate + ")");
		}
		// ======Seller Lot Number=====
		index++;
		label = fieldNames[index];

		if (!AsciiValidationRule.checkFieldValue(values[index])) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
		}

		if (!AsciiValidationRule.check(values[index], 2, 16, 0, false, true)) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
		}

		// ======Counterparty=====
		index++;
		label					= fieldNames[index];
		// "UNKNOWN" is replaced by a blank value
		String counterParty		= values[index].trim();
		boolean unknownCounterParty	= "UNKNOWN".equalsIgnoreCase(counterParty);
		if (unknownCounterParty) {
			values[index] = " ";
			counterParty = "";
		}
		if (!counterParty.equals("")) {
			if (!AsciiValidationRule.check(counterParty, 2, 12, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
			}
		}
		// ======Counter Party Reference Code=====
		index++;
		label = fieldNames[index];
		if (!values[index].trim().equals("")) {

			if (!AsciiValidationRule.check(values[index], 2, 4, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
			}
		}
		// ======Counter Party Description=====
		index++;
		label = fieldNames[index];
		// The description becomes mandatory only when the counterparty is empty.
		if (!AsciiValidationRule.check(values[index], 2, 20, 0, false, counterParty.equals(""))) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + (counterParty.equals("") ? "Counter Party is null, hence decription reqd. " : "") + AsciiValidationRule.getErrorMsg());
		}
		// ======Issuer=====
		index++;
		label = fieldNames[index];
		String issuer = values[index].trim();
		if (!AsciiValidationRule.check(issuer, 2, 12, 0, false, true)) {
			ZBOOL = false;
			vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
		}
		// ======Issuer Reference Code=====
		index++;
		label = fieldNames[index];
		if (!values[index].trim().equals("")) {

			if (!AsciiValidationRule.check(values[index], 2, 4, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
			}
		}
		// ======Issuer Description=====
		index++;
		label = fieldNames[index];
		// Unlike the counterparty description, this one is skipped entirely when an issuer is
		// present.
		if (issuer.equals("")) {
			if (!AsciiValidationRule.check(values[index], 2, 20, 0, false, issuer.equals(""))) {
				ZBOOL = false;
				vErrorMsg.add("[" + label + "] : " + (issuer.equals("") ? "Issuer is null, hence Description reqd. " : "") + AsciiValidationRule.getErrorMsg());
			}
		}
		// ======Description=====
		index++;
		label = fieldNames[index];
		if (!values[index].trim().equals("")) {
			if (!AsciiValidationRule.checkFieldValue(values[index])) {
				ZBOOL = false;
				vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
			}
			if (!AsciiValidationRule.check(values[index], 2, 100, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + label + "] : " + AsciiValidationRule.getErrorMsg());
			}
		}
		return ZBOOL;
	}

	/**
	 * Returns the collected error messages
	 */
	public String getErrorMsg() {
		// This prints the Vector's contents in list form, for example "[[a] : msg, [b] : msg]". It
		// throws if no validate call has run yet.
		return vErrorMsg.toString();
	}
}
