/*
 * Checks one delimited trade record of 32 columns, read in header order, and collects a message
 * for every rule that fails instead of stopping at the first. validate pads short rows with empty
 * strings, resets the pass flag and hands the row to asciiValidate, which walks the columns with a
 * running index. Format checks go to AsciiValidationRule, and its latest error text is appended
 * for each failure. Date columns are also compared against currentDate and the trade date, and
 * getErrorMsg returns the collected messages after a run.
 */
package za.co.quabero.cc.common;

import java.util.Vector;

import za.co.quabero.common.util.AsciiValidationRule;

public class ElectronicMoneyMarketAsciiValRules {
	StringBuffer sb = new StringBuffer();

	/**
	 * Messages from the latest run. The Vector is created only in validate, so asciiValidate and
	 * getErrorMsg need validate to have run first.
	 */
	Vector vErrorMsg;

	/**
	 * Reference date for the date rules; the second constructor lets a caller set it instead of
	 * taking today's value.
	 */
	String currentDate = CComUtils.MillisToDate(System.currentTimeMillis());

	/**
	 * Overall pass flag. The rules only ever set it to false, so it must be reset to true before
	 * each run, which validate does.
	 */
	boolean ZBOOL = true;

	boolean displayed = false;

	public ElectronicMoneyMarketAsciiValRules() {

	}

	public ElectronicMoneyMarketAsciiValRules(String p_currentDate) {

		currentDate = p_currentDate;

	}

	/**
	 * Returns true only if every rule in asciiValidate passes. It works on a copy of theFields, so
	 * the UNKNOWN replacement in column 12 never reaches the caller's array.
	 */
	public boolean validate(String[] theFields, String[] theHeaders) {
		vErrorMsg = new Vector(20);
		String[] X = new String[theFields.length];
		System.arraycopy(theFields, 0, X, 0, theFields.length);
		// Example: 32 headers and 30 fields give a 32-entry array whose last two entries are empty
		// strings. Fields beyond the header count are kept but never read.
		if ((theHeaders.length - theFields.length) > 0) {
			// Missing trailing columns are treated as empty optional fields
			X = new String[theHeaders.length];
			for (int i = 0; i < X.length; i++)
				X[i] = "";
			System.arraycopy(theFields, 0, X, 0, theFields.length);
			String sError = "Total no of columns wrong. Expected "
				+ String.valueOf(theHeaders.length) + " " + " found "
				+ String.valueOf(theFields.length) + ".<br>"
				+ " Assuming it to be optional fields....";
		}

		ZBOOL = true;
		ZBOOL = asciiValidate(X, theHeaders);

		return ZBOOL;
	}

	/**
	 * Both X and theHeaders need at least 32 entries, since indexes 0 to 31 are read;
	 * theHeaders[i] labels the message for X[i]. Each failing check adds its own message, so one
	 * column can produce two.
	 */
	public boolean asciiValidate(String[] X, String[] theHeaders) {

		String sFieldName = "";
		int iIdx = 0;

		// The first four columns advance iIdx with a post-increment inside the call. From column 6
		// on, the index moves with a pre-increment when the header is read, because column 5 reads
		// X[iIdx] several times before moving on.
		sFieldName = theHeaders[iIdx];
		// 1
		if (!AsciiValidationRule.check(X[iIdx++], 2, 12, 0, true, true)) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}

		sFieldName = theHeaders[iIdx];
		// 2
		if (!AsciiValidationRule.checkValues(new String[] { "B", "S" },
				X[iIdx++])) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}

		sFieldName = theHeaders[iIdx];
		// 3
		if (!AsciiValidationRule.checkFieldValue(X[iIdx])) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}
		if (!AsciiValidationRule.check(X[iIdx++], 2, 16, 0, false, true)) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}

		sFieldName = theHeaders[iIdx];
		// 4
		if (!AsciiValidationRule.checkValues(new String[] { "STRAZAJJ",
				"ZYANZAJ0" }, X[iIdx++])) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}

		sFieldName = theHeaders[iIdx];
		// 5
		String tradeDate = X[iIdx];
		int trdDate = 1;
		boolean bTraDateValid = false;

		bTraDateValid = AsciiValidationRule.isValidDate(tradeDate, 3);
		if (!bTraDateValid) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}
		if (bTraDateValid) {
			// Dates are compared as plain integers, which matches time order only when currentDate
			// and the column share the same year-first digit layout. A trade date after
			// currentDate fails and clears bTraDateValid, so the later checks against the trade
			// date are skipped.
			if (Integer.parseInt(X[iIdx]) > Integer.parseInt(currentDate)) {
				ZBOOL = false;
				bTraDateValid = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ "Trade date > currentDate");
			}
		}

		bTraDateValid = bTraDateValid;

		sFieldName = theHeaders[++iIdx];
		// 6
		boolean bSetDateValid = false;
		bSetDateValid = AsciiValidationRule.isValidDate(X[iIdx], 3);
		if (!bSetDateValid) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}
		if (bSetDateValid) {
			// A settlement date must be no earlier than currentDate and no earlier than the trade
			// date; the second comparison runs only when both dates have already passed.
			if (Integer.parseInt(X[iIdx]) < Integer.parseInt(currentDate)) {
				ZBOOL = false;
				bSetDateValid = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ "Settlement date < currentDate");
			}
			if (bSetDateValid && bTraDateValid) {
				if (Integer.parseInt(X[iIdx]) < Integer.parseInt(tradeDate)) {
					ZBOOL = false;
					trdDate = 0;
					vErrorMsg.add("[" + sFieldName + "] : "
							+ "Settlement date < tradeDate");
				}
			}
		}

		sFieldName = theHeaders[++iIdx];
		// 7
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 0, 15, 2, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 8
		if (!AsciiValidationRule.check(X[iIdx], 2, 6, 0, false, true)) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}

		sFieldName = theHeaders[++iIdx];
		// 9
		if (!AsciiValidationRule.check(X[iIdx], 0, 18, 4, false, true)) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}

		sFieldName = theHeaders[++iIdx];
		// 10
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 0, 17, 2, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 11
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 0, 17, 2, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 12
		String delAgt = X[iIdx];
		// UNKNOWN in any case is swapped for a single space before the check, while delAgt keeps
		// the raw text for column 14.
		if ("UNKNOWN".equalsIgnoreCase(delAgt)) {
			X[iIdx] = " ";
		}

		if (!AsciiValidationRule.check(X[iIdx], 2, 12, 0, false, true)) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}

		sFieldName = theHeaders[++iIdx];
		// 13
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 2, 4, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 14
		if (!AsciiValidationRule.check(X[iIdx], 2, 20, 0, false,
				delAgt.equals("") || "UNKNOWN".equalsIgnoreCase(delAgt))) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ ((delAgt.equals("")) ? "Delivery Agent is null, hence description reqd. "
							: ("UNKNOWN".equalsIgnoreCase(delAgt)) ? "Delivery Agent is UNKNOWN, hence description reqd. "
							: "") + AsciiValidationRule.getErrorMsg());
		}

		sFieldName = theHeaders[++iIdx];
		// 15
		String buyBrk = X[iIdx];
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 2, 12, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 16
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 2, 4, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 17
		if (!AsciiValidationRule.check(X[iIdx], 2, 20, 0, false, buyBrk
				.toUpperCase().equals("UNKNOWN"))) {
			ZBOOL = false;
			vErrorMsg
					.add("["
							+ sFieldName
							+ "] : "
							+ ((buyBrk.toUpperCase().equals("UNKNOWN")) ? "Buyer is UNKNOWN, hence description reqd. "
									: "") + AsciiValidationRule.getErrorMsg());
		}

		sFieldName = theHeaders[++iIdx];
		// 18
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 2, 35, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 19
		String selBrk = X[iIdx];
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 2, 12, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 20
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 2, 4, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 21
		if (!AsciiValidationRule.check(X[iIdx], 2, 20, 0, false, selBrk
				.toUpperCase().equals("UNKNOWN"))) {
			ZBOOL = false;
			vErrorMsg
					.add("["
							+ sFieldName
							+ "] : "
							+ ((selBrk.toUpperCase().equals("UNKNOWN")) ? "Seller is UNKNOWN, hence description reqd. "
									: "") + AsciiValidationRule.getErrorMsg());
		}

		sFieldName = theHeaders[++iIdx];
		// 22
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 2, 35, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 23
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 0, 8, 6, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 24
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 0, 15, 2, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 25
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 2, 12, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 26
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 2, 12, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 27
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 2, 12, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 28
		boolean bFixDateValid = AsciiValidationRule.isValidDate(X[iIdx], 3);
		if (!bFixDateValid) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}
		if (bFixDateValid) {
			if (Integer.parseInt(X[iIdx]) < Integer.parseInt(currentDate)) {
				ZBOOL = false;
				bFixDateValid = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ "Settlement date < currentDate");
			}
			if (bFixDateValid && bTraDateValid) {
				if (Integer.parseInt(X[iIdx]) < Integer.parseInt(tradeDate)) {
					ZBOOL = false;
					trdDate = 0;
					vErrorMsg.add("[" + sFieldName + "] : "
							+ "Settlement date < tradeDate");
				}
			}
		}

		sFieldName = theHeaders[++iIdx];
		// 29
		boolean bClearDateValid = AsciiValidationRule.isValidDate(X[iIdx], 3);
		if (!bClearDateValid) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}
		if (bClearDateValid) {
			if (Integer.parseInt(X[iIdx]) < Integer.parseInt(currentDate)) {
				ZBOOL = false;
				bClearDateValid = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ "Settlement date < currentDate");
			}
			if (bClearDateValid && bTraDateValid) {
				if (Integer.parseInt(X[iIdx]) < Integer.parseInt(tradeDate)) {
					ZBOOL = false;
					trdDate = 0;
					vErrorMsg.add("[" + sFieldName + "] : "
							+ "Settlement date < tradeDate");
				}
			}
		}

		sFieldName = theHeaders[++iIdx];
		// 30
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 0, 15, 2, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 31
		if (!AsciiValidationRule.checkFieldValue(X[iIdx])) {
			ZBOOL = false;
			vErrorMsg.add("[" + sFieldName + "] : "
					+ AsciiValidationRule.getErrorMsg());
		}
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 2, 35, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		sFieldName = theHeaders[++iIdx];
		// 32
		if (!(X[iIdx].trim().equals("") || X[iIdx] == null))
			if (!AsciiValidationRule.check(X[iIdx], 2, 12, 0, false, false)) {
				ZBOOL = false;
				vErrorMsg.add("[" + sFieldName + "] : "
						+ AsciiValidationRule.getErrorMsg());
			}

		// False if any check above failed, or if ZBOOL was already false on entry.
		return ZBOOL;
	}

	/**
	 * Renders the collected messages with Vector.toString, e.g. two messages become "[[A] : x, [B]
	 * : y]".
	 */
	public String getErrorMsg() {

		return vErrorMsg.toString();
	}

}
