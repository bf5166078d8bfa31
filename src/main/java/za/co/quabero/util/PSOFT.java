package za.co.quabero.util;

import za.co.quabero.validation.Validation;

/** PSOFT Import Format */

public class PSOFT {

	/** No of Row Records */
	public final int 		NOOFREC	= 3 ;
	/** The Length for each Row of the Import File */
	public final int 		RECLEN	= 180 ;

	/** Record Identifier for the Header Record */
	public final String 	REC1	= "1" ;
	/** Record Identifier for the Detail Record */
	public final String 	REC5	= "5" ;
	/** Record Identifier for the Trailer Record */
	public final String 	REC9	= "9" ;

	/** Number of Rows in the Import under Validation */
	int iNoOfRow ;

	/**
	 * Slots 0, 1 and 2 hold the header, detail and trailer layouts.
	 */
	public ImpRecType[] irt = new ImpRecType[NOOFREC] ;


	/** PSOFT Constructor
	 */
	public PSOFT () {

		// hdrs is never used.
		String[] hdrs = new String[3] ;

		// HEADER RECORD
		irt[0] = new ImpRecType() ;

		// The header starts with the single-digit identifier "1". Its fields total 1+4+8+18+2+10+1
		// = 44 characters.
		irt[0].setValidate(Constants.ITNUMER, 1, "1") ;
		irt[0].setValidate(Constants.ITALPHA, 4, "") ;
		irt[0].setValidate(Constants.ITDATE, 8, "YYYYMMDD") ;
		irt[0].setValidate(Constants.ITALPHA, 18, "") ;
		// This field must equal "SB" exactly; checkValue also tests it against the value as a
		// pattern.
		irt[0].setValidate(Constants.ITALPHA, 2, "SB") ;
		irt[0].setValidate(Constants.ITALPHA, 10, "") ;
		irt[0].setValidate(Constants.ITNUMER, 1, "") ;

		// DATA RECORD
		irt[1] = new ImpRecType() ;

		// Each detail row is 84 characters: identifier "5", 82 free characters, then "A".
		irt[1].setValidate(Constants.ITNUMER, 1, "5") ;
		irt[1].setValidate(Constants.ITALPHA, 82, "") ;
		irt[1].setValidate(Constants.ITALPHA, 1, "A") ;

		// TRAILER RECORD
		irt[2] = new ImpRecType() ;
		// The trailer layout holds only the identifier, and no caller uses it.
		irt[2].setValidate(Constants.ITNUMER, 1, "9") ;

	}


	/** The Main Method of this Import

		@param record The Row Array for this Import
		@param NCType The Validation Type for this Import. (C) or (D)

		@return String When Validation Successful =
		"No errors found in input value" else error message relating to Validation error.
	 */
	public String Validate (String record[], char NCType) {
		// Success is reported by returning exactly this text.
		String ReturnMsg = "No errors found in input value" ;
		iNoOfRow = record.length ;

		// A file with fewer than NOOFREC rows is rejected before the header is read.
		if (iNoOfRow < NOOFREC) {
			return "Minimum no of Row is missing " ;
		}

		// The first row is always treated as the header.
		ReturnMsg = checkHeader(record[0]);

		// The detail rows are only checked once the header has passed.
		if(ReturnMsg.equals("No errors found in input value")){
			ReturnMsg = checkBatch(record, NCType) ;
		}

	   return ReturnMsg ;
	}

	private String checkHeader (String RowData) {
		String printable = "No errors found in input value" ;
		String itemRow = ("") ;
		char itemRecordRow[] ;
		int startPos = 0 ;

		Integer[] iType = irt[0].getTypes();
		Integer[] iLenth = irt[0].getLengths();
		String[][] iValue = irt[0].getValues();
		itemRecordRow = RowData.toCharArray();

		for (int i=0 ; i<iType.length ; i++) {

			if (startPos + iLenth[i].intValue() > itemRecordRow.length) {
				printable = "Row is too short" ;
			} else {
				itemRow = String.valueOf(itemRecordRow, startPos, iLenth[i].intValue());
				printable = checkValue ( itemRow, iValue[i], iType[i] ) ;
			}

			if ( printable == "No errors found in input value" ) {

				startPos = startPos + iLenth[i].intValue();
			}
			else {
				printable = "Mismatch in input data : Row " + String.valueOf(1) + " Col "
							+ String.valueOf(startPos+1) + "\n" ;

				printable = printable + "Valid value/s " ;
				for (int j=0 ; j<iValue[i].length ; j++ ) {
					if (j!=0) printable = printable + " or " ;
					printable = printable + iValue[i][j] ;
				}

				break;
			}
		}
		return printable;
	}

	/**
	 * Every row except the first and the last is checked as a detail row; the last row is left
	 * unchecked. With fewer than three rows the loop does not run, and the result is success.
	 */
	private String checkBatch ( String record[], char NCType ) {
		String printable = "No errors found in input value" ;
		int     iNoOfRow = record.length ;

		// Check each record between the first and the last record
		for (int iCount = 1 ; iCount < iNoOfRow-1; iCount++) {

			char[] chWrd = record[iCount].toCharArray() ;
			// The record type is enforced by the first detail field.

			printable = checkDTL(chWrd, "DETAIL", iCount) ;

			if (printable != "No errors found in input value") {
				break ;
			}
		}
		return printable;
	}

	/**
	 * rowno is the 0-based index in record and is reported 1-based.
	 */
	private String checkDTL (char[] RowData, String DetailType, int rowno) {
		String printable = "No errors found in input value" ;
		String itemRow = ("") ;
		int startPos = 0 ;
		Integer[] iType ;
		Integer[] iLenth ;
		String[][] iValue ;

			if (DetailType.equals("DETAIL")) {
				iType = irt[1].getTypes();
				iLenth = irt[1].getLengths();
				iValue = irt[1].getValues();
			} else {
				iType = irt[2].getTypes();
				iLenth = irt[2].getLengths();
				iValue = irt[2].getValues();
			}

		for (int i=0 ; i<iType.length ; i++) {
			if (startPos + iLenth[i].intValue() > RowData.length) {
				printable = "Row is too short" ;
			} else {
				itemRow = String.valueOf(RowData, startPos, iLenth[i].intValue());
				printable = checkValue ( itemRow, iValue[i], iType[i] ) ;
			}

			if ( printable == "No errors found in input value" ) {
				startPos = startPos + iLenth[i].intValue();
			}
			else {
				printable = "Mismatch in input data : Row " + String.valueOf(rowno+1) + " Col "
							+ String.valueOf(startPos+1) + "\n" ;

				printable = printable + "Valid value/s \"" ;
				for (int j=0 ; j<iValue[i].length ; j++ ) {
					if (j!=0) printable = printable + " or " ;
					printable = printable + iValue[i][j] ;
				}
				printable = printable + "\"" ;
				break;
			}
		}
		return printable;
	}

	/**
	 * Not called anywhere in this class.
	 */
	private String checkTrailer  (String RowData) {
		String printable = "No errors found in input value" ;
		String itemRow = ("") ;
		int startPos = 0 ;

		Integer[] iType = irt[3].getTypes();
		Integer[] iLenth = irt[3].getLengths();
		String[][] iValue = irt[3].getValues();
		char itemRecordRow[] = RowData.toCharArray();

		for (int i=0 ; i<iType.length ; i++) {

			itemRow = String.valueOf(itemRecordRow, startPos, iLenth[i].intValue());
			printable = checkValue ( itemRow, iValue[i], iType[i] ) ;

			if ( printable == "No errors found in input value" ) {

				startPos = startPos + iLenth[i].intValue();
			}
			else {
				// Reports the total row count as the row number, because the trailer is expected
				// to be the last row.
				printable = "Mismatch in input data : Row " + String.valueOf(iNoOfRow) + " Col "
							+ String.valueOf(startPos+1) + "\n" ;

				printable = printable + "Valid value/s " ;
				for (int j=0 ; j<iValue[i].length ; j++ ) {
					if (j!=0) printable = printable + " or " ;
					printable = printable + iValue[i][j] ;
				}
				break;
			}
		}
		return printable;
	}

	private String checkValue (String RowData, String ItemValue[], int itemType) {
		int     iCntValue   = ItemValue.length ;
		String  printable   = "Some Error" ;
		boolean itemCheck   = false ;
		// Starts at 1 so that an empty pattern skips the pattern test.
		int filter = 1;

		switch (itemType) {
			case Constants.ITALPHA:
				// The first allowed value doubles as a pattern for the pattern test; a result of 0
				// counts as passing.
				if(!ItemValue[0].equals(""))
					filter = Validation.containsRegularExpression(RowData, ItemValue[0]);
				// When a value list is given, the field must still equal one of the values later
				// on.
				if(ItemValue[0].equals("") || filter == 0)
					 itemCheck = true ;
				else
					itemCheck = false ;

				if (itemCheck == false) printable = "Alphabetic value expected" ;
				break ;

			case Constants.ITNUMER:
				itemCheck = Validation.checkNumeric(RowData, RowData.length(), false, false) ;
				if (itemCheck == false) printable = "Numeric value was expected" ;
				break ;

			case Constants.ITDATE:
				itemCheck = Validation.checkDate(RowData, 8, true) ;
				if (itemCheck == false) printable = "Date is in an incorrect format." ;
				break ;
		}

		if (itemCheck == true) {
			if (ItemValue[0].equals("")) {
				printable = "No errors found in input value" ;
			}
			else {
 				// Date patterns are not compared with the field, so any value that passes
 				// checkDate is accepted.
 				if (itemType != Constants.ITDATE) {
  					for (int i=0 ; i<iCntValue ; i++ ) {
						if (RowData.equals(ItemValue[i])) {
							printable = "No errors found in input value" ;
						}
					}
				} else {
					// Assume all dates are correct
					printable = "No errors found in input value" ;
				}
			 }
		}
	   return printable;
	}
}
