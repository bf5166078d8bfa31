/*
 * Checks a batch of fixed-width text lines against three field layouts built in the constructor:
 * the first line as header, the lines between as details, and the last line as trailer. Validate
 * runs checkHeader, then checkBatch, which calls checkDTL for each detail row, then checkTrailer,
 * and stops at the first stage that does not return the success literal. Each stage walks its
 * layout left to right and passes each slice to checkValue. Validate stores the row count in
 * iNoOfRow, and checkTrailer reads it for its row numbers.
 */
package za.co.quabero.applications;

import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.ImpRecType;
import za.co.quabero.validation.Validation;

/**
 * Same checks as ACNTVLDTN, but the detail layout is wider.
 */
public class ACNTVRFCN implements SBConstants {
	/**
	 * Indexes into irt: 0 is the header layout, 1 the detail layout, 2 the trailer layout.
	 */
	public final int NOOFREC = 3;
	public final int RECLEN = 250;
	public ImpRecType irt[] = new ImpRecType[NOOFREC];
	/**
	 * Set only by Validate before any stage runs. checkTrailer uses it as the trailer's row
	 * number, so it depends on Validate setting it first.
	 */
	int iNoOfRow;

	public ACNTVRFCN() {
		String str[] = new String[1];

		irt[0] = new ImpRecType();
		// Fields are checked in the order of these calls, and each starts where the previous one
		// ended. Type 0 with a non-empty value list needs an exact match, so columns 1 to 6 must
		// read FHACCV.
		irt[0].setValidate(0, 6, "FHACCV", "INVALID HEADER RECORD TYPE");
		irt[0].setValidate(0, 5, "");
		// Starts at column 12 (6 + 5 + 1). checkValue checks the date and does not compare it with
		// the text CCYYMMDD.
		irt[0].setValidate(2, 8, "CCYYMMDD");
		irt[0].setValidate(0, 101, "");

		// Detail fields: 2 + 5 + 24 + 6 + 1 + 13 + 199 = 250 characters, matching RECLEN. Header
		// and trailer stay at 120.
		irt[1] = new ImpRecType();
		// Columns 1 to 2 of every detail row must be exactly AV. The empty message lets checkDTL
		// build the mismatch text itself.
		irt[1].setValidate(0, 2, "AV", "");
		irt[1].setValidate(0, 5, "");
		irt[1].setValidate(0, 24, "", "");
		// Numeric field at columns 32 to 37, since 2 + 5 + 24 = 31 characters come before it.
		irt[1].setValidate(1, 6, "");
		irt[1].setValidate(0, 1, "", "");
		// Numeric amount-style field at columns 39 to 51, after the 38 characters of the first
		// five fields.
		irt[1].setValidate(1, 13, "");
		irt[1].setValidate(0, 199, "", "");

		irt[2] = new ImpRecType();
		irt[2].setValidate(0, 2, "AT", "INVALID TRAILER RECORD TYPE");
		irt[2].setValidate(0, 7, "");
		irt[2].setValidate(0, 111, "");
	}

	/**
	 * Header, middle rows, then last row as trailer. The first failing stage decides the result.
	 */
	public String Validate(String sStr[]) {
		String sError = "No errors found in input value";

		iNoOfRow = sStr.length;

		// Short input stops the run with this message before the checks below.
		if (iNoOfRow < 3) {
			String sMessage = "Minimum no of Row is missing ";
			return sMessage;
		}

		sError = checkHeader(sStr[0]);

		if (sError.equals("No errors found in input value")) {
			sError = checkBatch(sStr);
		}

		if (sError.equals("No errors found in input value")) {
			sError = checkTrailer(sStr[sStr.length - 1]);
		}

		return sError;
	}

	/**
	 * The column in a message is the 1-based start of the failing field. Input shorter than the
	 * layout gives an error message for that column.
	 */
	private String checkHeader(String strCheck) {
		Integer[] iTypes;
		Integer[] iLen;
		String[][] strValues;
		String sError = "No errors found in input value";
		int iStart = 0;

		iTypes = irt[0].getTypes();
		iLen = irt[0].getLengths();
		strValues = irt[0].getValues();
		char[] strArray = strCheck.toCharArray();

		for (int iCol = 0; iCol < iTypes.length; iCol++) {

			// Example: a 15-character header passes the 6- and 5-wide fields, which leaves iStart
			// at 11. Then 11 + 8 > 15, so the result is "Row 1 Col 12: Record is shorter than
			// expected".
			if (iStart + iLen[iCol].intValue() > strArray.length) {
				sError = "Row " + String.valueOf(1) + " Col " + String.valueOf(iStart + 1) + ": Record is shorter than expected";
				break;
			}
			sError = checkValue((String.valueOf(strArray, iStart, iLen[iCol].intValue())), strValues[iCol], iTypes[iCol]);
			// Reference comparison against the interned literal that checkValue returns.
			if (sError == "No errors found in input value") {
				iStart += iLen[iCol].intValue();
			} else {
				if (sError.equals("Some Error")) {
					// Example: if the header does not start with FHACCV, the text is "Mismatch in
					// input data : Row 1 Col 1", a line break, then Valid value/s "FHACCV".
					sError = "Mismatch in input data : Row " + String.valueOf(1) + " Col " + String.valueOf(iStart + 1) + "\n";
					sError = sError + "Valid value/s \"";
					for (int a = 0; a < strValues[iCol].length; a++) {
						if (a != 0) {
							sError = sError + " or ";
						}
						sError = sError + strValues[iCol][a];
					}
					sError = sError + "\"";
				} else
					sError = "Row " + String.valueOf(1) + " Col " + String.valueOf(iStart + 1) + ": " + sError;
				break;
			}
		}
		return sError;
	}

	private String checkBatch(String sStr[]) {
		String sErr = "No errors found in input value";

		// Only rows between the header and the last row are checked as details.
		for (int a = 1; a < sStr.length - 1; a++) {
			sErr = checkDTL(sStr[a].toCharArray(), a); // Send to Detail stage
			if (sErr != "No errors found in input value") {
				break;
			}
		}
		return sErr;
	}

	/**
	 * Row numbers in messages are 1-based, so iRow+1.
	 */
	private String checkDTL(char[] strArray, int iRow) {
		Integer[] iTypes;
		Integer[] iLen;
		String[][] strValues;
		String[] sMessages;
		String sError = "No errors found in input value";
		int iStart = 0;

		iTypes = irt[1].getTypes();
		iLen = irt[1].getLengths();
		strValues = irt[1].getValues();
		sMessages = irt[1].getMessages();

		for (int iCol = 0; iCol < iTypes.length; iCol++) {
			// Only a line that is too short fails. Characters past the last field, here past 250,
			// are never looked at.
			if (iStart + iLen[iCol].intValue() > strArray.length) {
				sError = "Row " + String.valueOf(iRow + 1) + " Col " + String.valueOf(iStart + 1) + ": Record is shorter than expected";
				break;
			}
			sError = checkValue((String.valueOf(strArray, iStart, iLen[iCol].intValue())), strValues[iCol], iTypes[iCol]);

			if (sError == "No errors found in input value") {
				iStart += iLen[iCol].intValue();
			} else {
				if (sError.equals("Some Error")) {
					if (sMessages[iCol] != "") {
						sError = sMessages[iCol];
					} else {
						sError = "Mismatch in input data : Row " + String.valueOf(iRow + 1) + " Col " + String.valueOf(iStart + 1);

						sError = sError + "Valid value(s): ";
						for (int a = 0; a < strValues[iCol].length; a++) {
							if (a != 0) {
								sError = sError + " or ";
							}
							// Each allowed value is preceded by a space, and values after the
							// first are also joined by " or ".
							sError = sError + " " + strValues[iCol][a];
						}
					}
				} else {
					// Example: letters in the 6-wide numeric field on input index 2 give "Row 3
					// Col 32: Numeric value was expected".
					sError = "Row " + String.valueOf(iRow + 1) + " Col " + String.valueOf(iStart + 1) + ": " + sError;
				}
				break;
			}
		}
		return sError;
	}

	private String checkTrailer(String strCheck) {
		String sError = "No errors found in input value";
		Integer[] iTypes;
		Integer[] iLen;
		String[][] strValues;
		String[] sMessages;
		// The println calls in this method write to standard output only. They do not change the
		// returned text.
		System.out.println("Trailer = " + strCheck);
		int iStart = 0;

		iTypes = irt[2].getTypes();
		iLen = irt[2].getLengths();
		strValues = irt[2].getValues();
		sMessages = irt[2].getMessages();
		char[] strArray = strCheck.toCharArray();
		System.out.println("length = " + iTypes.length);

		for (int iCol = 0; iCol < iTypes.length; iCol++) {
			System.out.println("col = " + iCol);

			if (iStart + iLen[iCol].intValue() > strArray.length) {
				// Reports the last row's number, for example Row 5 for a 5-line batch.
				sError = "Row " + String.valueOf(iNoOfRow) + " Col " + String.valueOf(iStart + 1) + ": Record is shorter than expected";
				break;
			}
			String sTemp = (String.valueOf(strArray, iStart, iLen[iCol].intValue()));
			System.out.println("sTemp = " + sTemp);
			System.out.println("strValues = " + strValues[iCol]);
			sError = checkValue(sTemp, strValues[iCol], iTypes[iCol]);
			System.out.println("msg = " + sError);

			if (sError == "No errors found in input value") {
				iStart += iLen[iCol].intValue();
			} else {
				if (sError.equals("Some Error")) {
					System.out.println("sMessage = " + sMessages[iCol]);
					if (sMessages[iCol] != "") {
						sError = sMessages[iCol];
					} else {
						// The trailer's row number is the total row count.
						sError = "Mismatch in input data : Row " + String.valueOf(iNoOfRow) + " Col " + String.valueOf(iStart + 1) + "\n";
						sError = sError + "Valid value/s \"";
						System.out.println("str Val lentgh = " + strValues[iCol].length);
						for (int a = 0; a < strValues[iCol].length; a++) {
							if (a != 0) {
								sError = sError + " or ";
							}
							System.out.println("here 1");
							sError = sError + strValues[iCol][a];
							System.out.println("here2 ");
						}
						sError = sError + "\"";
					}
				} else
					sError = "Row " + String.valueOf(iNoOfRow) + " Col " + String.valueOf(iStart + 1) + ": " + sError;
				break;
			}
		}
		return sError;
	}

	/**
	 * Unknown types fall through with bValid false and return "Some Error". An empty first allowed
	 * value means no value list.
	 */
	private String checkValue(String strToCheck, String strValues[], int iType) {
		int iVal = strValues.length;
		String strError = "Some Error";
		boolean bValid = false;

		// The switch only decides whether the text is of the right kind. The value list is checked
		// afterwards, and only when bValid is true.
		switch (iType) {
		case 0:
			bValid = true;
			break;
		case 1:
			// The check covers the whole slice, so its length is the field width from the layout.
			bValid = Validation.checkNumeric(strToCheck, strToCheck.length(), false, true);
			if (!bValid) {
				strError = "Numeric value was expected";
			}
			break;
		case 2:
			bValid = Validation.checkDate(strToCheck, 8, true);
			if (!bValid) {
				strError = "Date is in an incorrect format.";
			}
			break;

		}
		if (bValid) {
			// Reads element 0, so every field needs at least one configured value, even if it is
			// an empty one.
			if (strValues[0].equals("")) {
				strError = "No errors found in input value";
			} else {
				// A date field's configured value is a format label, so it is not matched against
				// the input.
				if (iType != 2) {
					// The loop does not stop at a match. A later or repeated value cannot undo a
					// success, so the result is the same.
					for (int a = 0; a < iVal; a++) {
						if (strToCheck.equals(strValues[a])) {
							strError = "No errors found in input value";
						}
					}
				} else
					strError = "No errors found in input value";
			}
		}
		// "Some Error" here means an unknown type, or a type check that passed with no matching
		// value. The callers turn it into a mismatch or custom message.
		return strError;
	}
}
