/*
 * Checks an imported account-validation batch of fixed-width lines against three record layouts: a
 * header, any number of detail rows and a trailer. The constructor builds the layouts in irt.
 * Validate then runs checkHeader on the first line, checkBatch on every middle line and
 * checkTrailer on the last, and each stage runs only when the one before it passed. Each checker
 * cuts a line into consecutive fields by the layout lengths and passes every slice to checkValue.
 * checkValue returns the literal "No errors found in input value" on success, "Some Error" for a
 * value outside the allowed list, or a format message.
 */
package za.co.quabero.applications;

import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.ImpRecType;
import za.co.quabero.validation.Validation;

public class ACNTVLDTN implements SBConstants {
	/**
	 * Index 0 holds the header layout, 1 the detail layout and 2 the trailer layout, and the
	 * checkers address them by these fixed indexes.
	 */
	public final  int NOOFREC = 3;
	public final  int RECLEN = 120;
	public  ImpRecType irt []= new ImpRecType [NOOFREC];
	/**
	 * Validate sets this and checkTrailer reads it as the trailer's 1-based row number, so
	 * checkTrailer must run only after Validate has stored the row count.
	 */
	int iNoOfRow;
	
	public  ACNTVLDTN(){
		String str[] = new String[1];
	
		irt[0] = new ImpRecType();
		// The second arguments of each layout add up to RECLEN: 6 + 5 + 8 + 101 = 120 here, 2 + 5
		// + 23 + 6 + 1 + 13 + 70 = 120 for the detail and 2 + 7 + 111 = 120 for the trailer.
		irt[0].setValidate(0,6,"FHACCV","INVALID HEADER RECORD TYPE");
		irt[0].setValidate(0,5,"");
		// Type 2 sends this field to Validation.checkDate in checkValue.
		irt[0].setValidate(2,8,"CCYYMMDD");			
		irt[0].setValidate(0, 101,"");
		
		irt[1] = new ImpRecType();
		irt[1].setValidate(0, 2,"AV","");
		irt[1].setValidate(0, 5, "");
		irt[1].setValidate(0,23,"","");
		// Type 1 fields go through Validation.checkNumeric in checkValue, while type 0 fields
		// accept any content unless a non-empty allowed value is listed.
		irt[1].setValidate(1, 6, "");
		irt[1].setValidate(0, 1, "", "");
		irt[1].setValidate(1,13,"");
		irt[1].setValidate(0,70,"", "");
		
		irt[2] = new ImpRecType();
		irt[2].setValidate(0, 2,"AT","INVALID TRAILER RECORD TYPE");
		irt[2].setValidate(0, 7,"");
		irt[2].setValidate(0,111,""); 
	}
		
	public String Validate(String sStr[]){
		String sError = "No errors found in input value";

		iNoOfRow  = sStr.length;
				
		
		// A batch needs a header, at least one detail row and a trailer, so fewer rows stop the
		// run here.
		if (iNoOfRow < 3) {
			String sMessage ="Minimum no of Row is missing ";
			return sMessage;
		}
		
		// The stages run in order, and each later one is skipped once sError differs from the
		// success text, so only the first error found in the batch is returned.
		sError = checkHeader(sStr[0]);
		
		if (sError.equals("No errors found in input value" )) {
			sError = checkBatch(sStr);
		}
		
		if (sError.equals("No errors found in input value" )) {			
			sError = checkTrailer(sStr[sStr.length-1]);
		}
		
		return sError;
	}
	
	 /**
	  * Walks the header field by field. iStart moves past a field only when it passes, so the
	  * column in a message is the 1-based start of the failing field. A line shorter than the
	  * layout is reported as an error.
	  */
	 private String checkHeader(String strCheck){
	 	Integer [] iTypes;
	 	Integer [] iLen ;
	 	String [][] strValues;
		String sError = "No errors found in input value";
		int iStart =0;

		iTypes = irt[0].getTypes();
		iLen = irt[0].getLengths();
		strValues = irt[0].getValues();
		char [] strArray = strCheck.toCharArray();

		for(int iCol = 0; iCol < iTypes.length; iCol++){
	    	
			if (iStart + iLen[iCol].intValue() > strArray.length) {
				sError = "Row " + String.valueOf(1) + " Col " + String.valueOf(iStart+1) + ": Record is shorter than expected";
				break;
			}
	    	sError = checkValue((String.valueOf(strArray, iStart, iLen[iCol].intValue())),strValues[iCol],iTypes[iCol]);
			// checkValue returns the success string literal itself, and Java interns equal
			// literals, so this identity test matches on success. For example, a bad date in the
			// header's third field leaves iStart at 6 + 5 = 11 and yields "Row 1 Col 12: Date is
			// in an incorrect format."
			if (sError ==  "No errors found in input value") {
				iStart += iLen[iCol].intValue();
			}else{ 
				// "Some Error" means the slice failed the allowed-value match, so the message
				// lists every value in strValues for that field, joined by " or ".
				if (sError.equals("Some Error")){
					sError = "Mismatch in input data : Row " + String.valueOf(1) + " Col " + String.valueOf(iStart+1) + "\n";
					sError = sError + "Valid value/s \"";
					for (int a =0; a< strValues[iCol].length; a++){
						if (a != 0){
							sError = sError + " or ";
						}
						sError = sError + strValues[iCol][a];
					}
					sError = sError + "\"" ;
				}
				else sError = "Row " + String.valueOf(1) + " Col " + String.valueOf(iStart+1) + ": " + sError;
				break;
			}
	    }
		return sError;
	}
	
	private String checkBatch(String sStr[]) {
		String sErr = "No errors found in input value";

		// Skips index 0 and the last index, which belong to the header and trailer, and stops at
		// the first detail row that fails.
		for (int a = 1; a < sStr.length - 1; a++) {
			sErr = checkDTL(sStr[a].toCharArray(), a); // Send to Detail stage
			if (sErr != "No errors found in input value") {
				break;
			}
		}
		return sErr;
	}
	
	private String checkDTL(char[] strArray, int iRow){
	 	Integer [] iTypes;
	 	Integer [] iLen ;
	 	String [][] strValues;
	 	String [] sMessages;
		String sError = "No errors found in input value";
		int iStart =0;

		iTypes = irt[1].getTypes();
		iLen = irt[1].getLengths();
		strValues = irt[1].getValues();
		sMessages = irt[1].getMessages();
		
		for(int iCol = 0; iCol < iTypes.length; iCol++){
			if (iStart + iLen[iCol].intValue() > strArray.length) {
				// iRow is the 0-based array index, so adding 1 gives the row number as counted in
				// the file, including the header.
				sError = "Row " + String.valueOf(iRow+1) + " Col " + String.valueOf(iStart+1) + ": Record is shorter than expected";
				break;
			}
			sError = checkValue((String.valueOf(strArray, iStart, iLen[iCol].intValue())), strValues[iCol], iTypes[iCol]);
	    	
			if (sError ==  "No errors found in input value") {
				iStart += iLen[iCol].intValue();
			}else{
				if (sError.equals("Some Error")){
					// When the layout holds a field-specific message, it replaces the generated
					// text and carries no row or column.
					if (sMessages[iCol] != "") {
						sError = sMessages[iCol];
					} else 
					{
						sError = "Mismatch in input data : Row " + String.valueOf(iRow+1) + " Col " + String.valueOf(iStart+1) + "\n";
					
						sError = sError + "Valid value(s): ";
						for (int a =0; a< strValues[iCol].length ; a++){
							if (a != 0){
								sError = sError + " or ";
							}
							sError = sError + " " + strValues[iCol][a];
						}
					}
				} else {
					sError = "Row " + String.valueOf(iRow+1) + " Col " + String.valueOf(iStart+1) + ": " + sError;
				}
				break;
			}
		}
		return sError;
	}
	
	private String checkTrailer(String strCheck){
		String sError = "No errors found in input value";
	 	Integer [] iTypes;
	 	Integer [] iLen ;
	 	String [][] strValues;
	 	String [] sMessages;
		System.out.println("Trailer = " + strCheck);
		int iStart =0;
		
		iTypes = irt[2].getTypes();
		iLen = irt[2].getLengths();
		strValues = irt[2].getValues();
		sMessages = irt[2].getMessages();
		char [] strArray = strCheck.toCharArray();
		System.out.println("length = " + iTypes.length);
		
		for(int iCol = 0; iCol < iTypes.length; iCol++){
			System.out.println("col = " + iCol);
			
			if (iStart + iLen[iCol].intValue() > strArray.length) {
				// iNoOfRow equals the array length, which is the 1-based number of the last row.
				sError = "Row " + String.valueOf(iNoOfRow) + " Col " + String.valueOf(iStart+1) + ": Record is shorter than expected";
				break;
			}
	    	String sTemp = (String.valueOf(strArray, iStart, iLen[iCol].intValue()));
	    	System.out.println("sTemp = " + sTemp);
	    	System.out.println("strValues = " + strValues[iCol]);
	    	sError = checkValue(sTemp,strValues[iCol],iTypes[iCol]);
	    	System.out.println("msg = " + sError);

			if (sError ==  "No errors found in input value") {
				iStart += iLen[iCol].intValue();
			}else{
				if (sError.equals("Some Error")){
					System.out.println("sMessage = " + sMessages[iCol]);
					if (sMessages[iCol] != "") {
						sError = sMessages[iCol];
					} else 
					{
						sError = "Mismatch in input data : Row " + String.valueOf(iNoOfRow) + " Col " + String.valueOf(iStart+1) + "\n";
						sError = sError + "Valid value/s \"";
						System.out.println("str Val lentgh = "+strValues[iCol].length);
						for (int a =0; a< strValues[iCol].length; a++){
							if (a != 0){
								sError = sError + " or ";
							}
							System.out.println("here 1");
							sError = sError + strValues[iCol][a];
							System.out.println("here2 "); 
						}
						sError = sError + "\"" ;
					}
				}
				else sError = "Row " + String.valueOf(iNoOfRow) + " Col " + String.valueOf(iStart+1) + ": " + sError;
				break;
			}
	    }
		return sError;
	}
    
    /**
     * Type 0 is accepted as it is, type 1 must be numeric and type 2 must be a date; any other
     * type leaves bValid false and yields "Some Error". A valid value then passes if the first
     * allowed value is empty. Otherwise a non-date field must equal one of strValues, while a date
     * passes without the list check. For example, "AX" in a type-0 field whose only allowed value
     * is "AV" is valid but matches nothing, so "Some Error" comes back.
     */
    private String checkValue(String strToCheck, String strValues[], int iType){
    	int iVal = strValues.length;
    	// Only the later checks replace this failure text with the success text.
    	String strError = "Some Error";
    	boolean bValid = false;
    	   
    	switch(iType){
			case 0 : bValid = true;
					 break;
			case 1 : bValid = Validation.checkNumeric(strToCheck,strToCheck.length(),false, true );
					 if (!bValid){ strError = "Numeric value was expected"; }
					 break;
			case 2 : bValid = Validation.checkDate(strToCheck,8,true);
				 	 if (!bValid){ strError = "Date is in an incorrect format.";}
				     break;
				 
			} 
		if (bValid) {
	 		if ( strValues[0].equals("") ) { strError = "No errors found in input value"; }
	 		else {
	 			if (iType != 2){
 					for (int a=0; a < iVal; a++) {
 						if (strToCheck.equals(strValues[a])) { strError = "No errors found in input value"; }
	 				}
	 			}
	 			else strError = "No errors found in input value";
	 		} 
	 	}
	 	return strError;
    }
}
