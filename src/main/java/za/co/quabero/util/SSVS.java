/*
 * Validates a fixed-width file held as rows: an "SB" header, then detail ("SD") and contra ("SC")
 * rows in any mix, then an "ST" trailer. The constructor builds four ImpRecType layouts (header,
 * detail, contra, trailer) giving each field's type, width, allowed values and message in column
 * order. The debit or credit letters in these layouts are chosen by debOrCred. Validate checks the
 * header, the middle rows and the trailer in that order and returns the first error; checkBatch
 * routes each middle row to checkDTL with the detail or contra layout. Every check walks its row
 * field by field through checkValue, and success is the exact text "No errors found in input
 * value".
 */
package za.co.quabero.util;

import za.co.quabero.constants.SBConstants;
import za.co.quabero.validation.Validation;

public class SSVS implements SBConstants {

	/**
	 * Sizes irt (0 header, 1 detail, 2 contra, 3 trailer) and is the minimum row count when the
	 * count check is on.
	 */
	public final int NOOFREC = 4;
	/**
	 * Equals the sum of the detail widths, 2+3+10+1+6+13+30+16+15+30+1+16+1+64 = 208.
	 */
	public final int RECLEN  = 208;
	/**
	 * Code that opens a contra row; checkBatch compares the first two characters of each middle
	 * row with it.
	 */
	public final String CONTRA  = "SC";
	public ImpRecType[] irt = new ImpRecType[NOOFREC];
	/**
	 * Row count of the array last passed to Validate; checkTrailer reports the trailer under this
	 * row number.
	 */
	int      iNoOfRow;		
	char     debOrCred;

	/**
	 * 'D' builds the collection rules; any other character builds the payment rules.
	 */
	public SSVS (char debOrCred, boolean boolTmp )   {
		this.debOrCred = debOrCred;

		String[] sTmp = new String[1] ;
		String[] sTmpStr = new String[3];
		String[] sTmpStr1 = new String[4];

		irt[0] = new ImpRecType(); 
		// Header layout: "SB", an 8-digit date, then widths 30, 87 and 16, for 143 columns in all.
		irt[0].setValidate(ValType.ALPH, 2  , "SB");
		irt[0].setValidate(ValType.DATE, 8  , "CCYYMMDD");
		irt[0].setValidate(ValType.ALPH, 30 , "");
		irt[0].setValidate(ValType.ALPH, 87 , "");
		irt[0].setValidate(ValType.ALPH, 16 , "");

		//Detail Record
		irt[1] = new ImpRecType();

		irt[1].setValidate(ValType.ALPH, 2 , "SD" , "");  
		irt[1].setValidate(ValType.NUM, 3  , "" , "");  
		irt[1].setValidate(ValType.NUM, 10 , "" , "");  

		String sTmpStrErrMsg = null;
		
		//This is for the Collections file
		if  (debOrCred == 'D')   {
			sTmpStrErrMsg = "Credits not allowed in Collections";
			sTmp[0]       = "D";
		}
			//This is for the Payments File
			else   {
				sTmpStrErrMsg = "Debits not allowed in Payments";
				sTmp[0]       = "C"; 
			}
			irt[1].setValidate(ValType.ALPH, 1 ,sTmp  ,sTmpStrErrMsg)      ;

		irt[1].setValidate(ValType.NUM, 6  , ""  ,"");
		irt[1].setValidate(ValType.NUM, 13 , ""  ,"");
		irt[1].setValidate(ValType.ALPH, 30, ""  ,"");
		irt[1].setValidate(ValType.ALPH, 16, ""  ,"");
		irt[1].setValidate(ValType.NUM , 15,""   ,"");
		irt[1].setValidate(ValType.ALPH, 30,""   ,"");


		sTmpStr[0]= new String(" ");
		sTmpStr[1]= new String("N");
		sTmpStr[2]= new String("Y");

		// RTGS flag: blank, "N" or "Y", with its own message on mismatch.
		irt[1].setValidate(ValType.ALPH, 1 , sTmpStr ,"RTGS indicator must be 'Y' or 'N' ");
		irt[1].setValidate(ValType.ALPH, 16, "" , "");

		sTmpStrErrMsg = "Pay Alert indicator must be 'E(Email)' or 'F(Fax)' or 'S(SMS)' ";

		sTmpStr1[0] = new String(" ");
		sTmpStr1[1] = new String("E");
		sTmpStr1[2] = new String("F");
		sTmpStr1[3] = new String("S");

		irt[1].setValidate(ValType.ALPH, 1 , sTmpStr1 , sTmpStrErrMsg);
		irt[1].setValidate(ValType.ALPH, 64,"" , "");

		//Third Record
		irt[2] = new ImpRecType();
		irt[2].setValidate(ValType.ALPH, 2, CONTRA, "");  
		irt[2].setValidate(ValType.NUM, 3, "" , "");  
		irt[2].setValidate(ValType.ALPH, 30, "" , "");  

		sTmpStrErrMsg = null;
		// The contra direction field, at column 36 (after 2+3+30), is given the letter opposite to
		// the detail one.
		if  (debOrCred == 'D')   {
			sTmp[0]       = "C"; 
			sTmpStrErrMsg = "Credits not allowed in Collections";
		}
		else    {
			sTmp[0]    = "D";
			sTmpStrErrMsg = "Debits not allowed in Payments";
		}

		irt[2].setValidate(ValType.ALPH, 1, sTmp  , sTmpStrErrMsg);
		irt[2].setValidate(ValType.NUM, 6, ""              , "");
		irt[2].setValidate(ValType.NUM, 13, ""             , "");
		irt[2].setValidate(ValType.ALPH,30, ""             , "");
		irt[2].setValidate(ValType.ALPH,30,""              , "");
		irt[2].setValidate(ValType.ALPH, 1, ""             , "");
		irt[2].setValidate(ValType.ALPH, 12,""             , "");
		irt[2].setValidate(ValType.ALPH, 14,""             , ""); 

		irt[3] = new ImpRecType();
		// A row not starting with "ST" reports "No trailer record"; the trailer spans 143 columns.
		irt[3].setValidate(ValType.ALPH, 2 , "ST"          , "No trailer record");
		irt[3].setValidate(ValType.NUM , 7 , ""            , "");
		irt[3].setValidate(ValType.NUM , 7 , ""            , "");
		irt[3].setValidate(ValType.NUM , 3 , ""            , "");
		irt[3].setValidate(ValType.NUM ,15 ,""             , "");
		irt[3].setValidate(ValType.NUM ,15 , ""            , "");
		irt[3].setValidate(ValType.ALPH,78,""              , "");
		irt[3].setValidate(ValType.ALPH,16,""              , ""); 

	}

	/**
	 * bValCon skips the row count check. Even then an empty array is rejected, and a one-row
	 * array validates the same row as both header and trailer. sError is not used.
	 */
	public String Validate(String[] sVal, boolean bValCon, String[] sError )   {

		String retVal = "No errors found in input value";
		iNoOfRow      = sVal.length;
			
		// The else branch catches an empty array when the row count check is skipped.
		if  (iNoOfRow < NOOFREC && !bValCon)
			retVal =  "Minimum no of Row is missing ";
		else if  (iNoOfRow < 1)
			retVal =  "Minimum no of Row is missing ";

		// Each stage runs only if all earlier stages passed.
		if  (retVal.equals("No errors found in input value"))  
			retVal = checkHeader(sVal[0]);
			
		if  (retVal.equals("No errors found in input value"))  
			retVal = checkBatch(sVal);
			
		if  (retVal.equals("No errors found in input value"))  
				retVal = checkTrailer(sVal[iNoOfRow-1]);

		return  retVal;							
	}

	/**
	 * A row too short for the next field gives "Row 1 Col n: Record is shorter than expected";
	 * extra characters are not checked. Custom messages are not read here.
	 */
	private String checkHeader(String sRow) {
		String   retVal = "No errors found in input value";
		int      iCol   = 0;

		Integer[]    iValTyp= irt[0].getTypes();
		Integer[] iDSCRCols = irt[0].getLengths();
		String[][]    sValid= irt[0].getValues();
		char[] cRow  = sRow.toCharArray();

		//I rows,So loop through and check for errors
		for (int i=0; i < iValTyp.length; i++)   {
			//First check for Header
			if  (iCol + iDSCRCols[i].intValue() > cRow.length)   {
				retVal = "Row " + String.valueOf(1)+  " Col " + String.valueOf(iCol+1) + ": Record is shorter than expected";
				break;
			}
			retVal = checkValue(String.valueOf(cRow,iCol,iDSCRCols[i].intValue()) , sValid[i],iValTyp[i] ); 
			// Identity comparison holds because checkValue returns the same interned literal on
			// success.
			if  (retVal == "No errors found in input value") 
				iCol = iCol + iDSCRCols[i].intValue();
			else		   {
				if  (retVal.equals("Some Error"))   {
					retVal = "Mismatch in input data : Row "  + String.valueOf(1)+  " Col " + String.valueOf(iCol+1) + "\n";
					retVal = retVal + "Valid value/s \"";

					for (int j=0; j<sValid[i].length; j++) {
						if  (j!=0)
							retVal = retVal + " or ";
						retVal = retVal + sValid[i][j];
					}
					retVal = retVal + "\"";	
				}
				else 
					retVal = "Row " + String.valueOf(1)+  " Col " + String.valueOf(iCol+1) + ": " + retVal;
				break;
			}
		}
		return retVal;
	}

	/**
	 * Checks each row between the first and the last and stops at the first failure; with fewer
	 * than three rows the loop does nothing and success is returned.
	 */
	private String checkBatch(String[] sRow) { 

		String retVal = "No errors found in input value";
		// Each middle row is sent to the contra or detail layout based on its first two
		// characters. A row with fewer than two characters goes to the detail layout.
		for (int i= 1; (i < sRow.length-1) ;i++)  {
				char[] cRow  = sRow[i].toCharArray();

				String sRecTyp = new String(cRow,0,Math.min(2, cRow.length));

				// A stray "SB" or "ST" row in the middle takes the detail layout and fails on its
				// "SD" field.
				if  (sRecTyp.equals(CONTRA))
					retVal = checkDTL(cRow, "CONTRA" , i);
				else
					retVal = checkDTL(cRow, "DETAIL" , i);

				if  (retVal != "No errors found in input value")
					break;
		}
		return retVal;
	}

	/**
	 * sDTL "DETAIL" selects layout 1 and any other text selects layout 2; iCnt is the 0-based row
	 * index, shown plus one in messages.
	 */
	private String checkDTL(char[] cRow, String sDTL, int iCnt) {

		String retVal = "No errors found in input value";
		int    iCol   = 0;
			
		Integer[]    iValTyp = null;
		Integer[] iDSCRCols = null;
		String[][]    sValid = null;
		String[]   sErrMesg = null;

		if  (sDTL.equals("DETAIL"))
		{
			 iValTyp = irt[1].getTypes()    ;
			 iDSCRCols  = irt[1].getLengths()  ;
			 sValid = irt[1].getValues()   ;
			 sErrMesg  = irt[1].getMessages() ;
		  }
		else  {
			 iValTyp = irt[2].getTypes()    ;
			 iDSCRCols  = irt[2].getLengths()  ;
			 sValid = irt[2].getValues()   ;
			 sErrMesg  = irt[2].getMessages() ;
		  }

		//I rows,So loop through and check for errors
		for (int i=0; i<iValTyp.length; i++)   {
			//Check for Detail Records
			if  (iCol + iDSCRCols[i].intValue() > cRow.length)   {
				retVal = "Row " + String.valueOf(iCnt+1)+  " Col " + String.valueOf(iCol+1) + ": Record is shorter than expected";
				break;
			}
			retVal = checkValue(String.valueOf(cRow,iCol,iDSCRCols[i].intValue()) , sValid[i],iValTyp[i] ); 
			if  (retVal == "No errors found in input value") 
				iCol = iCol + iDSCRCols[i].intValue();
			else {
				if  (retVal.equals("Some Error"))   { 
					// An attached message takes precedence over the generic mismatch text.
					if  ((sErrMesg[i] != "") )
						retVal = sErrMesg[i];
					else {
						// This text has no separator after the column, and each value is preceded
						// by a space; for example, "Mismatch in input data : Row 3 Col 1Valid
						// value(s):  SD".
						retVal = "Mismatch in input data : Row "  + String.valueOf(iCnt+1)+ 
								" Col " + String.valueOf(iCol+1);
						retVal = retVal + "Valid value(s): ";

						for (int j=0; j < sValid[i].length; j++) {
							if  (j!=0)
								retVal = retVal + " or ";
							retVal = retVal + " " + sValid[i][j];
						}
					}
				}
				else
					retVal = "Row " + String.valueOf(iCnt+1)+  " Col " + String.valueOf(iCol+1) + ": " + retVal;
				break;
			}
		}
		return retVal;
	}

	/**
	 * Walks the last row with the trailer layout, reporting it as row iNoOfRow.
	 */
	private String checkTrailer(String sRow) {
		String retVal = "No errors found in input value";
		int    iCol   = 0;

		Integer[]    iValTyp= irt[3].getTypes();
		Integer[] iDSCRCols = irt[3].getLengths();
		String[][]    sValid= irt[3].getValues();
		String[]   sErrMesg = irt[3].getMessages();
		char[] cRow  = sRow.toCharArray();

		//I rows,So loop through and check for errors
		for (int i=0; i<iValTyp.length; i++)  {
			//check trailer record
			if  (iCol + iDSCRCols[i].intValue() > cRow.length)   {
				retVal = "Row " + String.valueOf(iNoOfRow)+  " Col " + String.valueOf(iCol+1) + ": Record is shorter than expected";
				break;
			}
			retVal = checkValue(String.valueOf(cRow, iCol, iDSCRCols[i].intValue()), sValid[i], iValTyp[i]); 
			if  (retVal == "No errors found in input value") 
				iCol = iCol + iDSCRCols[i].intValue();
			else  {
				if  (retVal.equals("Some Error"))                {
					if  (sErrMesg[i] != "")
						retVal = sErrMesg[i];
					else   {
						retVal = "Mismatch in input data : Row "  + String.valueOf(iNoOfRow)+ 
								" Col " + String.valueOf(iCol+1) + "\n";
						retVal = retVal + "Valid value/s \"";

						for (int j=0; j<sValid[i].length; j++)  {
							if  (j!=0)
								retVal = retVal + " or ";
							retVal = retVal + sValid[i][j];
						}
						retVal = retVal + "\"";	
					}
				}
				else 
					retVal = "Row " + String.valueOf(iNoOfRow)+  " Col " + String.valueOf(iCol+1) + ": " + retVal;
				break;
			}
		}
		return retVal;
	}

	/**
	 * Works like the type-then-values check, but the date width is fixed and the value match is
	 * case-sensitive.
	 */
	private String checkValue( String sVal, String[]  sValid, int iValTyp)   {
		
		String retVal      = "Some Error";
		boolean  bVal      = false;
		int      iStrCount = sValid.length;

		//Check if the Value is of a Valid Type
		switch  (iValTyp)    {
			case  ValType.ALPH:
				bVal = true;
				break;
			case  ValType.NUM:
				bVal = Validation.checkNumeric(sVal, sVal.length(), false, false);
				if  (!bVal)
					retVal = "Numeric value was expected";
				break;
			case  ValType.DATE:
				// The second argument is fixed at 8, the width of the CCYYMMDD field; the format
				// text is never compared.
				bVal = Validation.checkDate(sVal, 8,true);
				if  (!bVal)
					retVal = "Date is in an incorrect format.";
				break;
		}

		if  (bVal) {
			// An empty first allowed value accepts anything that passed the type check; an unknown
			// type code returns "Some Error".
			if  (sValid[0].equals(""))
				retVal = "No errors found in input value";
			else if (iValTyp != ValType.DATE) {
				for (int k=0; k<iStrCount ; k++) {
					// Case-sensitive, so "sd" does not match "SD".
					if  (sVal.equals(sValid[k]))
						retVal = "No errors found in input value";
				}
			}
			else 
				retVal = "No errors found in input value";
		}
		return retVal;	
	}  //end of checkValue
}
