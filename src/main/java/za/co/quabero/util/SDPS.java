/*
 * Validates a fixed-width import file held as an array of text rows: one header row, one or more
 * detail rows and a trailer row. Each row is checked against one of three field layouts built at
 * construction. Each layout is an ImpRecType listing field types, widths, allowed values and
 * messages in column order. setRules fills all three layouts, and setRulesHeader fills the header
 * alone so that Validate can rebuild it. Validate runs the header, detail and trailer checks in
 * that order and stops at the first failure; each check walks its row field by field through
 * checkValue. Success is always the exact text "No errors found in input value", and any other
 * returned string is an error message.
 */
package za.co.quabero.util;

import za.co.quabero.validation.Validation;

public class SDPS  {

	/**
	 * Sizes irt (index 0 header, 1 detail, 2 trailer) and is also the minimum row count Validate
	 * accepts.
	 */
	private final int NOOFREC = 3;
	/**
	 * Sum of the detail field widths, 1+4+6+7+19+1+1+11+20+10+15+1+1+64 = 161; checkDetail rejects
	 * shorter detail rows and never reads characters past this width.
	 */
	private final int RECLEN  = 161;
	private ImpRecType[] irt  =  new ImpRecType[NOOFREC];
	/**
	 * Row count of the array last passed to Validate; checkTrailer reports the trailer under this
	 * row number.
	 */
	int                  iNoOfRow;
			
	/**
	 * 'D' makes the header sign field demand "-"; 'C' and any other character demand "+".
	 */
	private char debOrCred;
	/**
	 * When true, the detail payment-type field accepts any character, and at least one detail row
	 * must start with '3'.
	 */
	private boolean bCheque=false;

	public SDPS (char debOrCred )   {
		this.debOrCred = debOrCred;
		setRules();
	}
	/**
	 * A cheque file is always validated as a credit file.
	 */
	public SDPS (boolean bCheque )   {
		this.bCheque = bCheque;
		this.debOrCred = 'C';
		setRules();
	}

	/**
	 * The widths passed in each layout must add up in column order, because the check methods
	 * slice each row by accumulating widths from column 0.
	 */
	void setRules() {
		
		String sTmp    = "";
		String[] sTmpStrArr = new String[2];
		String[] sTmpStrArr1 = new String[3];
		String[] sTmpStrArr2 = new String[4];

	
		// Starts with the 6-character DDMMYY date and a 10-character filler. Validate may swap
		// these for the 8+8 variant; both span 16 columns, so every later field keeps its
		// position.
		setRulesHeader(6, "DDMMYY", 10);

		//second record
		irt[1] = new ImpRecType();

		sTmpStrArr[0] = new String("2");
		sTmpStrArr[1] = new String("3");

		// A detail row must start with "2" or "3"; checkDetail reads this same first character to
		// detect cheque transactions.
		irt[1].setValidate(ValType.NUM , 1 ,sTmpStrArr)      ;
		irt[1].setValidate(ValType.ALPH, 4 ,"")              ;
		irt[1].setValidate(ValType.NUM , 6 ,"")              ;
		irt[1].setValidate(ValType.ALPH, 7 ,"")              ;
		irt[1].setValidate(ValType.NUM , 19,"")              ;

		sTmpStrArr[0] = new String(" ");
		sTmpStrArr[1] = new String("0");
		irt[1].setValidate(ValType.ALPH, 1 ,sTmpStrArr)          ;
		
		// In cheque mode this field takes any character; otherwise it must be 0, 1, 2, 3, 4, 6 or
		// a blank.
		if (bCheque)
			irt[1].setValidate(ValType.ALPH, 1 ,"")          ;
		else
			{
				String[] sTmpStrArr4 = new String[7];
				sTmpStrArr4[0] = new String("0");
				sTmpStrArr4[1] = new String("1");
				sTmpStrArr4[2] = new String("2");
				sTmpStrArr4[3] = new String("3");
				sTmpStrArr4[4] = new String("4");
				sTmpStrArr4[5] = new String("6");
				sTmpStrArr4[6] = new String(" ");
				irt[1].setValidate(ValType.ALPH, 1 ,sTmpStrArr4)          ;
			}
		irt[1].setValidate(ValType.NUM , 11,"")              ;
		irt[1].setValidate(ValType.ALPH, 20,"")              ;
		// A single blank as the allowed value means this 10-character field must be all spaces:
		// ImpRecType pads an alphanumeric value to the field length, so " " is stored as ten blanks.
		irt[1].setValidate(ValType.ALPH, 10," ")             ;
		irt[1].setValidate(ValType.ALPH, 15,"")              ;

		sTmpStrArr1[0] = new String("Y");
		sTmpStrArr1[1] = new String("N");
		sTmpStrArr1[2] = new String(" ");
		irt[1].setValidate(ValType.ALPH, 1 ,sTmpStrArr1)     ;

		sTmp = "Pay Alert indicator must be 'E(Email)' or 'F(Fax)' or 'S(SMS)' ";

		sTmpStrArr2[0] = new String(" ");
		sTmpStrArr2[1] = new String("E");
		sTmpStrArr2[2] = new String("F");
		sTmpStrArr2[3] = new String("S");
		// The four-argument form attaches a message, but in this class only checkTrailer reads
		// messages; header and detail mismatches build their own text.
		irt[1].setValidate(ValType.ALPH, 1 , sTmpStrArr2 ,sTmp   );
		irt[1].setValidate(ValType.ALPH, 64,"");



		//Third Record
		irt[2] = new ImpRecType();

		sTmp = "No trailer record";
		// A mismatch in either the leading "2" or the "T" identifier reports "No trailer record"
		// rather than a column mismatch.
		irt[2].setValidate(ValType.NUM, 1  , "2",  sTmp    );
		irt[2].setValidate(ValType.ALPH, 4 , "",   ""             );
		irt[2].setValidate(ValType.ALPH, 1 , "T",  sTmp           );
		irt[2].setValidate(ValType.ALPH, 30, " ",  ""             );
		irt[2].setValidate(ValType.NUM , 13,"",    ""             );
		irt[2].setValidate(ValType.ALPH, 14, "",   ""             );
		irt[2].setValidate(ValType.ALPH, 7, "",    ""             );
		irt[2].setValidate(ValType.ALPH, 1, "",    ""             );
		irt[2].setValidate(ValType.ALPH, 12, "",   ""             );
		irt[2].setValidate(ValType.ALPH, 12, " ",  ""             );

	}
	/**
	 * _iLen is the date width, sDTFrmt its format and _iVal10 the blank filler width. The fields
	 * before the sign take 1+4+40+date+1+filler+15 columns, so with date plus filler equal to 16
	 * the sign starts at column 78, which checkHeader relies on.
	 */
	void setRulesHeader(int _iLen, String sDTFrmt, int _iVal10)  {
		
		String[] sTmpStrArr50 = new String[2];
		String[] sTmpStrArr51 = new String[1];
	
		irt[0] = new ImpRecType();

		// Date length/format and the following filler length vary per header layout

		irt[0].setValidate(ValType.ALPH, 1  , "*");
		irt[0].setValidate(ValType.ALPH, 4  , "");
		irt[0].setValidate(ValType.ALPH, 40 , "");
		irt[0].setValidate(ValType.DATE, _iLen , sDTFrmt);  
		sTmpStrArr50[0] = new String("Y");
		sTmpStrArr50[1] = new String("N");;
		irt[0].setValidate(ValType.ALPH,1,sTmpStrArr50);
		irt[0].setValidate(ValType.ALPH, _iVal10, " ");

		irt[0].setValidate(ValType.ALPH, 15,"");
			
		// Chooses the single allowed sign for this file direction.
		switch (debOrCred)  {
			case  'C' :
				sTmpStrArr51[0]  = new String("+");
				break;
			case  'D' :
				sTmpStrArr51[0]  = new String("-");
				break;
			default:
				sTmpStrArr51[0]  = new String("+");
				break;
		} 
		// The sign field at column 78; checkHeader turns a mismatch here into a debit or credit
		// refusal.
		irt[0].setValidate(ValType.ALPH, 1,sTmpStrArr51) ;
			
		irt[0].setValidate(ValType.NUM, 2,"");
			
		// The digits "0" to "3" become the allowed values of the following 1-character numeric
		// field.
		String[] sTmpStrArr52  = new String[4];
		for (int j=0; j<sTmpStrArr52.length; j++)
			sTmpStrArr52[j]   = String.valueOf(j);
			
		irt[0].setValidate(ValType.NUM, 1,sTmpStrArr52);
			
		irt[0].setValidate(ValType.ALPH, 9, " ");
		irt[0].setValidate(ValType.NUM, 2,"");
			
		sTmpStrArr50[0] = new String("TEST");
		sTmpStrArr50[1] = new String("LIVE");
		// Matched without regard to case by checkValue, so "live" passes.
		irt[0].setValidate(ValType.ALPH, 4,sTmpStrArr50);
	}
	/**
	 * Expects the header first, the trailer last and the detail rows between them, and returns the
	 * first error found.
	 */
	public String Validate(String[] sVal)  {
		String retVal = "No errors found in input value";		

		iNoOfRow = sVal.length;

		// For example, a 2-row array returns "Minimum no of Row is missing " and no row is read.
		if  (iNoOfRow < NOOFREC)
			retVal =  "Minimum no of Row is missing ";

		//If the RetVal is Still No Error Found - check for header
		if  (retVal.equals("No errors found in input value"))
			retVal = checkHeader(sVal[0]);
		// The retry runs after any header failure, but only with at least three rows, so a short
		// or empty array never reaches sVal[0]. Its message replaces the first one, and irt[0]
		// keeps the 8-character date layout for later calls on this instance.
		if  (!retVal.equals("No errors found in input value") && iNoOfRow >= NOOFREC)
		{
			setRulesHeader(8, "DDMMYYCC", 8);
			retVal = checkHeader(sVal[0]);
		}
			
		if  (retVal.equals("No errors found in input value"))
			retVal = checkDetail(sVal);
			
		if  (retVal.equals("No errors found in input value"))
			retVal = checkTrailer(sVal[iNoOfRow-1]);

		return  retVal;							
	}

	/**
	 * A row too short for the next field gives "Invalid record length."; characters after the last
	 * field are not checked.
	 */
	private String checkHeader(String sRow) {

		String   retVal = "No errors found in input value";
		int      iCol   = 0;
			
		Integer[]    iValTyp= irt[0].getTypes()  ;
		Integer[] iDSCRCols = irt[0].getLengths();
		String[][]    sValid= irt[0].getValues() ;
		char[] cRow  = sRow.toCharArray();

		//I rows,So loop through and check for errors
		for (int i=0; i<iValTyp.length; i++)   {
			//First check for Header
			if  (iCol + iDSCRCols[i].intValue() > cRow.length)  {
				retVal = "Invalid record length.";
				break;
			}
			retVal = checkValue(String.valueOf(cRow,iCol,iDSCRCols[i].intValue()) , sValid[i],iValTyp[i] ); 
			// Identity comparison holds because checkValue returns the same interned literal on
			// success; the cursor then moves past the field.
			if  (retVal == "No errors found in input value") 
				iCol = iCol + iDSCRCols[i].intValue();
			else			{
				// "Some Error" means the type check passed but the value is not an allowed one;
				// any other text is a type error and gets a row and column prefix.
				if  (retVal.equals("Some Error"))                {
					retVal = "Mismatch in input data : Row "  + String.valueOf(1)+
							 " Col " + String.valueOf(iCol+1) + '\n';
					retVal = retVal + "Valid value/s: ";

					for (int j=0; j<sValid[i].length; j++) 				{
						if  (j!=0)
							retVal = retVal + " or ";
						retVal = retVal + sValid[i][j];
					}
							
					// In either header layout, only the sign field starts at column 78. For
					// example, a credit file with "-" there yields "Debits not allowed in
					// Payments".
					if  (iCol + 1 == 78)   // Only for Credit / Debit Field
					{
						if  (sValid[i][0].equals("+"))
							retVal = "Debits not allowed in Payments";
						else
							retVal = "Credits not allowed in Collections";
					}
				}
				else 
					retVal = "Row " + String.valueOf(1)+ " Col " + String.valueOf(iCol+1) 
							  + ": " + retVal;
				break;
			}
		}
		return retVal;
	}

	/**
	 * Checks each row between the first and the last, stopping at the first failing row; message
	 * row numbers are 1-based.
	 */
	private String checkDetail(String[] sRow) {
		String   retVal = "No errors found in input value";
		int      iCol   = 0;
		boolean  bPayTypeMissing = true;
			
		Integer[]    iValTyp= irt[1].getTypes()  ;
		Integer[] iDSCRCols = irt[1].getLengths();
		String[][]    sValid= irt[1].getValues() ;
        char[]        cRow;

		// With exactly three rows, only index 1 is a detail row.
		for (int j=1; j<sRow.length-1; j++)  {
			iCol  = 0;
			cRow  =  sRow[j].toCharArray();

			// Fields are sliced without a per-field bound check, because a row at least 161 long
			// covers every field width.
			if  (cRow.length>=RECLEN)   {

				for (int i=0; i<iValTyp.length; i++)  {
					retVal = checkValue(String.valueOf(cRow, iCol,iDSCRCols[i].intValue()), sValid[i],iValTyp[i]);
					if  (retVal == "No errors found in input value")
						iCol = iCol + iDSCRCols[i].intValue();
					else {
						if (retVal.equals("Some Error"))  {
							retVal = "Mismatch in input data : Row "  + String.valueOf(j+1)+ 
									" Col " +  String.valueOf(iCol+1)  + '\n';
							retVal = retVal + "Valid value/s \" ";

							for (int k=0; k<sValid[i].length; k++)  {
								if  (k!=0)
									retVal = retVal + " or ";
								retVal = retVal + sValid[i][k];
							}
								retVal = retVal + "\"";
						}
						else {
							retVal = "Row " + String.valueOf(j+1)  +  " Col " + String.valueOf(iCol+1) + ": " + retVal;
						}
						break;
					}
				}
					
					
				// This runs even when the row failed a field check, because it follows the field
				// loop.
				if (bCheque && cRow[0] == '3')
					bPayTypeMissing = false;
			}  // End of record length check

			else
				retVal = "Invalid record length.";
				
				
			if  (retVal != "No errors found in input value")
			    break;
		}		// End checking for row 
			
		// When no row began with '3', this replaces any earlier result, including an error found
		// in the loop.
		if(bCheque && bPayTypeMissing)
			retVal = "Invalid payment type for all transactions";
		return retVal;	
	}

	/**
	 * Walks the last row like checkHeader, but uses the per-field message when a value mismatches.
	 */
	private String checkTrailer(String sRow) {
		String retVal = "No errors found in input value";
		int    iCol    = 0;
			
		Integer[]    iValTyp = irt[2].getTypes()    ;
		Integer[] iDSCRCols  = irt[2].getLengths()  ;
		String[][]    sValid = irt[2].getValues()   ;
		String[]   sErrMesg  = irt[2].getMessages() ;
        char[] cRow          = sRow.toCharArray()   ;

		//I rows,So loop through and check for errors
		for (int i=0; i<iValTyp.length; i++)  {
			//check trailer record!
			if  (iCol + iDSCRCols[i].intValue() > cRow.length)  {
				retVal = "Invalid record length.";
				break;
			}
			retVal = checkValue(String.valueOf(cRow,iCol,iDSCRCols[i].intValue()), sValid[i],iValTyp[i]); 
			if  (retVal == "No errors found in input value") 
				iCol = iCol + iDSCRCols[i].intValue();
			else {
				if  (retVal.equals("Some Error"))  {
					// For example, a trailer starting with "3" yields just "No trailer record".
					if  (sErrMesg[i] != "")
						retVal = sErrMesg[i];
					else    {
						retVal = "Mismatch in input data : Row "  + String.valueOf(iNoOfRow) + 
								  " Col " +  String.valueOf(iCol+1) + '\n';
						retVal = retVal + "Valid value/s \" ";
							
							for (int j=0; j<sValid[i].length; j++) {
								if  (j!=0)
									retVal = retVal + " or ";
								retVal = retVal + sValid[i][j];
							}
								retVal = retVal + "\"";
						}
				}
				else 
						retVal = "Row " + String.valueOf(iNoOfRow) + " Col " + String.valueOf(iCol+1) 
								 + ": " + retVal;
				break;
			}
		}
		return retVal;
	}

	/**
	 * Checks the type first, then the allowed values. It returns the success text, a type error
	 * message, or "Some Error" for the caller to expand.
	 */
	private String checkValue( String sVal, String[]  sValid, int iValTyp)  {
		
		String retVal      = "Some Error";
		boolean  bVal      = false;
		int      iStrCount = sValid.length;
			
		//Check if the Value is of a Valid Type
		switch  (iValTyp)       {
			// Any characters pass as alphanumeric; only the allowed-value list restricts them.
			case  ValType.ALPH:
				bVal = true;
				break;
			case  ValType.NUM:
				bVal = Validation.checkNumeric(sVal, sVal.length(), false, false);
				if  (!bVal)
					retVal = "Numeric value was expected";
				break;
			case  ValType.DATE:
				// The second argument is the number of allowed values. The stored format text is
				// never compared with the value.
				bVal = Validation.checkDate(sVal, iStrCount, true);
				if  (!bVal)
					retVal = "Date is in an incorrect format.";
				break;
		}
				
		if  (bVal)  {
			// An empty first allowed value accepts anything that passed the type check. An unknown
			// type code leaves bVal false, so "Some Error" is returned.
			if  (sValid[0].equals(""))
				retVal = "No errors found in input value";
			else if (iValTyp != ValType.DATE) {
				for (int k=0; k<iStrCount ; k++) {
					if  (sVal.equalsIgnoreCase(sValid[k]))
						retVal = "No errors found in input value";
				}
			}
			else 
				retVal = "No errors found in input value";
		}
		return retVal;	
	}  //end of checkValue
}
