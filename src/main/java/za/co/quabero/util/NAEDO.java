package za.co.quabero.util;

import za.co.quabero.validation.Validation;

// NAEDO - National Automated Electronic Debit Order Import Format

public class NAEDO
{

	/** No of Row Records for NAEDO */
	public final int 		NOOFREC	= 5 ;
	/** The Length for each Row of the Import File */
	public final int 		RECLEN	= 180 ;
	public final String 		DEBIT_DTL1	= "55" ;
	public final String 		DEBIT_DTL2	= "90" ;

	/** Number of Rows in the Import under Validation */
	int iNoOfRow ;

	/**
	 * Slot 0 holds the header layout, 1 the detail layout and 3 the trailer layout; slots 2 and 4
	 * are left null by the constructor.
	 */
	public ImpRecType[] irt = new ImpRecType[NOOFREC] ;


	/** NAEDO Constructor
	 */
	public NAEDO () {

		// Each allowed header value is ten characters, space-padded to match the ten-character
		// field it is checked against.
		String[] hdrs = new String[] {"NADREQ    ", "NADRCL    "} ;

		// HEADER RECORD
		irt[0] = new ImpRecType() ;

		// Header fields in order, read left to right from column 1: 2+4+6*4+6+4+10 = 50
		// characters, so a header row must be at least this long.
		irt[0].setValidate(Constants.ITNUMER, 2, "04") ;
		irt[0].setValidate(Constants.ITALPHA, 4, "") ;
		irt[0].setValidate(Constants.ITDATE, 6, "YYMMDD") ;
		irt[0].setValidate(Constants.ITDATE, 6, "YYMMDD") ;
		irt[0].setValidate(Constants.ITDATE, 6, "YYMMDD") ;
		irt[0].setValidate(Constants.ITDATE, 6, "YYMMDD") ;
		irt[0].setValidate(Constants.ITNUMER, 6, "") ;
		irt[0].setValidate(Constants.ITALPHA, 4, "") ;
		irt[0].setValidate(Constants.ITALPHA, 10, hdrs) ;

		// DATA 1 RECORD
		irt[1] = new ImpRecType() ;

		// Only these two codes pass the first detail field, which must equal one of them exactly.
		String[] RecordType = new String[] {DEBIT_DTL1, DEBIT_DTL2} ;

		// Detail fields are consumed in this order, so adding, removing or resizing one shifts
		// every later column and changes the column numbers reported in errors.
		irt[1].setValidate(Constants.ITNUMER, 2, RecordType) ;
		irt[1].setValidate(Constants.ITNUMER, 6, "") ;  //Account Holder id Number
		irt[1].setValidate(Constants.ITNUMER, 11, "") ; //account nbr
		irt[1].setValidate(Constants.ITALPHA, 4, "") ;  //A/C Branch
		irt[1].setValidate(Constants.ITNUMER, 6, "") ;  //South African Cheque
		irt[1].setValidate(Constants.ITNUMER, 6, "") ;  //User ref no
		irt[1].setValidate(Constants.ITNUMER, 11, "") ; //user code
		irt[1].setValidate(Constants.ITNUMER, 1, "") ;  //priv use indicator
		irt[1].setValidate(Constants.ITNUMER, 11, "") ; //amount
		// No pattern is given here, so checkValue accepts any value that passes the date check.
		irt[1].setValidate(Constants.ITDATE, 6, "") ;   //assume action date
		irt[1].setValidate(Constants.ITNUMER, 2, "") ;  //batch calsification
		irt[1].setValidate(Constants.ITNUMER, 1, "") ;  //entry class code
		irt[1].setValidate(Constants.ITALPHA, 3, "") ;  //spare
		irt[1].setValidate(Constants.ITALPHA, 10, "");  //digitally signed undertaking
		irt[1].setValidate(Constants.ITALPHA, 14, "" ); //acc holder contact nbr
		irt[1].setValidate(Constants.ITDATE, 6, "YYMMDD") ;   //assume action date
		irt[1].setValidate(Constants.ITALPHA, 30, "") ; //recipient desc
		irt[1].setValidate(Constants.ITALPHA, 20, "") ;  //account id
		irt[1].setValidate(Constants.ITALPHA, 16, "");  //acc holder name
		// The detail layout spans 168 characters in total, which is within RECLEN.
		irt[1].setValidate(Constants.ITNUMER, 2, ""); //extract mth and year


		// TRAILER RECORD
		irt[3] = new ImpRecType() ;

		// The trailer fields total 2+4+6*7+12*3 = 84 characters; every one only has to pass its
		// type check, since no value list is given.
		irt[3].setValidate(Constants.ITNUMER, 2, "") ;
		irt[3].setValidate(Constants.ITALPHA, 4, "") ;
		irt[3].setValidate(Constants.ITNUMER, 6, "") ;
		irt[3].setValidate(Constants.ITNUMER, 6, "") ;
		irt[3].setValidate(Constants.ITNUMER, 6, "") ;
		irt[3].setValidate(Constants.ITNUMER, 6, "") ;
		irt[3].setValidate(Constants.ITNUMER, 6, "") ;
		irt[3].setValidate(Constants.ITNUMER, 6, "") ;
		irt[3].setValidate(Constants.ITNUMER, 6, "") ;
		irt[3].setValidate(Constants.ITNUMER, 12, "") ;
		irt[3].setValidate(Constants.ITNUMER, 12, "") ;
		irt[3].setValidate(Constants.ITNUMER, 12, "") ;
	}

	/** The Main Method of this Import

		@param record The Row Array for this Import
		@param NCType The Validation Type for this Import. (C) or (D)

		@return String When Validation Successful =
		"No errors found in input value" else error message relating to Validation error.
	 */
	public String Validate (String record[], char NCType) {
		// Success is reported by returning exactly this text; callers and the check methods
		// compare against it.
		String ReturnMsg = "No errors found in input value" ;
		iNoOfRow = record.length ;

		// A file with fewer than NOOFREC rows is rejected before the batch checks run.
		if (iNoOfRow < NOOFREC) {
			return "Minimum no of Row is missing " ;
		}

		ReturnMsg = this.checkBatch(record, NCType) ;

	   return ReturnMsg ;
	}

	/**
	 * Checks the header against the layout in slot 0. Errors always report row 1, whatever the
	 * row's real position, and the column where the failing field starts.
	 */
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

			// Throws StringIndexOutOfBoundsException if the row is shorter than the fields read so
			// far plus this field.
			itemRow = String.valueOf(itemRecordRow, startPos, iLenth[i].intValue());
			printable = checkValue ( itemRow, iValue[i], iType[i] ) ;

			if ( printable == "No errors found in input value" ) {

				// startPos only advances on success, so on failure it still marks the failing
				// field's first column.
				startPos = startPos + iLenth[i].intValue();
			}
			else {
				// Columns are reported 1-based: a failure in the third header field (startPos 6)
				// is reported as Col 7.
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
	 * Walks every row in order and stops at the first error. Rows 04 and 92 get a field check; 55
	 * and 90 are checked only for NCType 'D'; 02 and 94 pass on their code alone.
	 */
	private String checkBatch ( String record[], char NCType ) {
		String printable = "No errors found in input value" ;
		int     iNoOfRow = record.length ;

		// Check each record
		for (int iCount = 0 ; iCount < iNoOfRow; iCount++) {

			// Every row must be at least two characters long, or reading the record type throws.
			char[] chWrd = record[iCount].toCharArray() ;
			String recType = new String (chWrd, 0, 2) ;

			/* To check the Record Identification Type
				Options are
					02
					04 (NAEDO Header)
					55 & 90 (NAEDO - Detail Records)
					92 (NAEDO - Trailer)
					94
					*/

			if (!(recType.equals("02") || recType.equals("04") || recType.equals("55") || recType.equals("90")
					|| recType.equals("92") || recType.equals("94"))) {
				// Any other two-character code ends validation at once.
				printable = "Invalid Record Type" ;
				break ;
			}

			// Validate Header
			if(recType.equals("04")) {
				printable = this.checkHeader(record[iCount]) ;
			}

			// Validate Trailer
			if(recType.equals("92")) {
				printable = this.checkTrailer(record[iCount], iCount) ;
			}

			boolean ckType = false ;
			if(recType.equals("55") || recType.equals("90"))
				ckType = true ;

			// Validate Detail Records
			if(ckType && NCType == 'D' /*For Collections */) {
				String DetailType ;
				// The else branch cannot be reached, because ckType already limits recType to 55
				// or 90.
				if (recType.equals("55") || recType.equals("90")) DetailType = "DETAIL" ;
				else DetailType = "PAYMENTS NOT ALLOWED" ;

				if	(DetailType.equals("DETAIL")) {
					printable = this.checkDTL(chWrd, DetailType, iCount) ;
				}else{
				    printable = "Payments may not be imported in Collections";
				}
			}

			// A failure from the header, trailer or detail check stops the loop, so later rows are
			// not examined.
			if (printable != "No errors found in input value") {
				break ;
			}
		}
		return printable;
	}

	/**
	 * Checks one detail row against slot 1 for "DETAIL", otherwise slot 2. rowno is 0-based and is
	 * reported 1-based.
	 */
	private String checkDTL (char[] RowData, String DetailType, int rowno) {
		String printable = "No errors found in input value" ;
		String itemRow = ("") ;
		int startPos = 0 ;
		Integer[] iType ;
		Integer[] iLenth ;
		String[][] iValue ;

			// Callers in this class always pass "DETAIL".
			if	(DetailType.equals("DETAIL")) {
				iType = irt[1].getTypes();
				iLenth = irt[1].getLengths();
				iValue = irt[1].getValues();
			} else {
				iType = irt[2].getTypes();
				iLenth = irt[2].getLengths();
				iValue = irt[2].getValues();
			}

		for (int i=0 ; i<iType.length ; i++) {
			itemRow = String.valueOf(RowData, startPos, iLenth[i].intValue());
			printable = this.checkValue ( itemRow, iValue[i], iType[i] ) ;

			if ( printable == "No errors found in input value" ) {
				startPos = startPos + iLenth[i].intValue();
			}
			else { // Error Message if any data validation Fails
				// The valid values are printed in quotes; an empty pattern prints as "".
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
	 * Checks the trailer against slot 3, reporting the row's own 1-based position.
	 */
	private String checkTrailer  (String RowData, int rowno) {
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
				printable = "Mismatch in input data : Row " + String.valueOf(rowno+1) + " Col "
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
	 * Returns the success text only if the field passes its type check and, when a value list is
	 * given, equals one of the values. An empty first value means any value is accepted.
	 */
	private String checkValue (String RowData, String ItemValue[], int itemType) {
		int     iCntValue   = ItemValue.length ;
		String  printable   = "Some Error" ;
		boolean itemCheck   = false ;

		switch (itemType) {
			// Alphanumeric fields always pass the type check; only the value list can reject them.
			case Constants.ITALPHA:
				itemCheck = true ;
				break ;

			case Constants.ITNUMER:
				itemCheck = Validation.checkNumeric(RowData, RowData.length(), false, false) ;
				if (itemCheck == false) printable = "Numeric value was expected" ;
				break ;

			case Constants.ITDATE:
				// The fixed 8 is passed whatever the field width, including the six-character
				// YYMMDD fields.
				itemCheck = Validation.checkDate(RowData, 8, true) ;
				if (itemCheck == false) printable = "Date is in an incorrect format." ;
				break ;
		}

		if (itemCheck == true) {
			// The list must have at least one element, because its first entry is read here.
			if (ItemValue[0].equals("")) {
				printable = "No errors found in input value" ;
			}
			else {
 				// For dates the list holds a format pattern, not allowed values, so the value is
 				// not matched against it.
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
