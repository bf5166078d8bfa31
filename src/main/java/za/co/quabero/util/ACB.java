/*
 * Validates a batch given as an array of fixed-width text rows against four record layouts that
 * the constructor builds: header, detail, contra and trailer. Validate checks the row count, then
 * the first row as header, each middle row by its two-character type code and the run type, and
 * the last row as trailer, stopping at the first failure. Each record check walks its layout field
 * by field from column 0, cutting the row into slices of the listed lengths and handing each slice
 * to checkValue. Every result is a string, and success is the exact text "No errors found in input
 * value". iNoOfRow is written by Validate and read by checkTrailer, so the private checks rely on
 * Validate running first.
 */
package za.co.quabero.util;

import za.co.quabero.validation.Validation;

/**
 *  Describes the layout of an imported ACB batch (header, detail, contra and
 *  trailer records) and validates imported batches against it.
 */
public class ACB {
    //  Constants Declarations
    public final int NOOFREC  = 4;
    public final int RECLEN   = 180;
    //  Contra Information
    public final String CONTRA1 = "12";
    /**
     * A debit run ('D') accepts contra codes 52 and 62, and a credit run ('C') accepts 12 and 22;
     * checkBatch enforces this.
     */
    public final String CONTRA2 = "22";
    public final String CONTRA3 = "52";
    public final String CONTRA4 = "62";
    //  Debit Order Details
    public final String DEBIT_DTL1 = "50";
    /**
     * Detail codes 50 and 60 are accepted only in a debit run, and 10 and 20 only in a credit run.
     */
    public final String DEBIT_DTL2 = "60";
    //  Collection Details
    public final String CREDIT_DTL1 = "10";
    public final String CREDIT_DTL2 = "20";
                
    /**
     * Layouts are indexed 0 header, 1 detail, 2 contra and 3 trailer; each gives parallel type,
     * length and allowed-value arrays that the check methods read by the same index.
     */
    public ImpRecType[] irt;
    /**
     * Row count of the batch last passed to Validate; checkTrailer reports it as the trailer's row
     * number.
     */
    int iNoOfRow;
    
    /**
     * Creates the object that contains the format and length of acceptable
     * record types in the Imported Information
     * 
     */
    public ACB(){
        // Shared by the detail and contra record descriptions
        String values[] = new String[4];
        
        irt = new ImpRecType[NOOFREC];
 
        //  Batch Header Record Description
        irt[0] = new ImpRecType();
        // Header fields sum to 2+4+6+6+6+6+6+4+10 = 50 characters, and the first two characters
        // must read 04.
        irt[0].setValidate(ImpRecType.NUMBER, 2, "04"); 
        irt[0].setValidate(ImpRecType.NUMBER, 4,"");     
        irt[0].setValidate(ImpRecType.DATETIME,6,ImpRecType.DATETIMEFORMAT);
        irt[0].setValidate(ImpRecType.DATETIME,6,ImpRecType.DATETIMEFORMAT);
        irt[0].setValidate(ImpRecType.DATETIME,6,ImpRecType.DATETIMEFORMAT);
        irt[0].setValidate(ImpRecType.DATETIME,6,ImpRecType.DATETIMEFORMAT);
        irt[0].setValidate(ImpRecType.NUMBER, 6,"");     
        irt[0].setValidate(ImpRecType.NUMBER, 4,"");     
        // NULL fields pass checkValue unconditionally, so filler content is never examined.
        irt[0].setValidate(ImpRecType.NULL,    10,"");  //Filler
        
        //  Collection Record Description
        irt[1] = new ImpRecType();
        values[0] = new String(CREDIT_DTL1);
        values[1] = new String(CREDIT_DTL2);
        values[2] = new String(DEBIT_DTL1);
        values[3] = new String(DEBIT_DTL2);
        // The first detail field must be one of the four detail codes; every other field has an
        // empty allowed value and is checked by type only.
        irt[1].setValidate(ImpRecType.NUMBER, 2, values); 
        irt[1].setValidate(ImpRecType.NUMBER, 6,"");     
        irt[1].setValidate(ImpRecType.NUMBER, 11,"");    
        irt[1].setValidate(ImpRecType.NUMBER, 4,"");     
        irt[1].setValidate(ImpRecType.NUMBER, 6,"");     
        irt[1].setValidate(ImpRecType.NUMBER, 6,"");     
        irt[1].setValidate(ImpRecType.NUMBER, 11,"");    
        irt[1].setValidate(ImpRecType.NUMBER, 1,"");     
        irt[1].setValidate(ImpRecType.NUMBER, 11,"");    
        irt[1].setValidate(ImpRecType.DATETIME, 6,"");   
        irt[1].setValidate(ImpRecType.NUMBER, 2,"");     
        irt[1].setValidate(ImpRecType.NUMBER, 1,"");     
        irt[1].setValidate(ImpRecType.NULL,  3,"");   //Filler
        irt[1].setValidate(ImpRecType.NULL, 30,"");   //Filler
        irt[1].setValidate(ImpRecType.NULL, 30,"");   //Filler
        irt[1].setValidate(ImpRecType.NULL, 20,"");
        irt[1].setValidate(ImpRecType.NULL, 16,"");
        // The detail layout ends at character 168, and anything after that is not read.
        irt[1].setValidate(ImpRecType.NUMBER, 2,"");

        //  Contra Record Description
        irt[2] = new ImpRecType();
        values[0]= new String(CONTRA1);
        values[1]= new String(CONTRA2);
        values[2]= new String(CONTRA3);
        values[3]= new String(CONTRA4);
        // The first contra field must be one of the four contra codes; the contra layout covers
        // 130 characters.
        irt[2].setValidate(ImpRecType.NUMBER, 2, values); 
        irt[2].setValidate(ImpRecType.NUMBER, 6,"");     
        irt[2].setValidate(ImpRecType.NUMBER, 11,"");    
        irt[2].setValidate(ImpRecType.NUMBER, 4,"");     
        irt[2].setValidate(ImpRecType.NUMBER, 6,"");     
        irt[2].setValidate(ImpRecType.NUMBER, 6,"");     
        irt[2].setValidate(ImpRecType.NUMBER, 11,"");    
        irt[2].setValidate(ImpRecType.NUMBER, 1,"");     
        irt[2].setValidate(ImpRecType.NUMBER, 11,"");    
        irt[2].setValidate(ImpRecType.DATETIME, 6,ImpRecType.DATETIMEFORMAT);   
        irt[2].setValidate(ImpRecType.NUMBER, 2,"");
        irt[2].setValidate(ImpRecType.NULL,  4,"");   //Filler
        irt[2].setValidate(ImpRecType.NULL, 30,"");   //Filler
        irt[2].setValidate(ImpRecType.NULL, 30,"");   //Filler

        //  Batch Trailer Record Description
        irt[3] = new ImpRecType();
        // The trailer's first field has an empty allowed value, so any numeric pair passes; the
        // layout totals 2+4+7*6+3*12 = 84 characters.
        irt[3].setValidate(ImpRecType.NUMBER, 2, ""); 
        irt[3].setValidate(ImpRecType.NUMBER, 4,"");
        irt[3].setValidate(ImpRecType.NUMBER, 6,"");
        irt[3].setValidate(ImpRecType.NUMBER, 6,"");
        irt[3].setValidate(ImpRecType.NUMBER, 6,"");
        irt[3].setValidate(ImpRecType.NUMBER, 6,"");
        
        irt[3].setValidate(ImpRecType.NUMBER, 6,"");
        irt[3].setValidate(ImpRecType.NUMBER, 6,"");
        irt[3].setValidate(ImpRecType.NUMBER, 6,"");
        irt[3].setValidate(ImpRecType.NUMBER,12,"");
        irt[3].setValidate(ImpRecType.NUMBER,12,"");
        irt[3].setValidate(ImpRecType.NUMBER,12,"");
    }
    
    /** 
	 * This method Validates the Values and Layout of the Import
     * Batch and returns the result  
     */
    public String Validate(String rec[],  char runType)
    {
        // Each later step runs only while the result still equals this text, so the first failing
        // record decides the returned message.
        String RETVALUE = "No errors found in input value";         //Default ret value
        // The row count is saved in iNoOfRow before this check is made, and checkTrailer later
        // reads it.
        String RETERROR = "Minimum no of Row is missing ";
        
        //Checks the Number of Rows
        iNoOfRow = rec.length;
        // With fewer rows than NOOFREC the minimum-row message is returned and validation
        // stops.
        if(iNoOfRow < NOOFREC)
            return RETERROR;
                        
        //Checks Record Header
        RETVALUE = checkHeader(rec[0]);
                
        //Checks the Bulk of the Batch
        if(RETVALUE.equals("No errors found in input value"))
            RETVALUE = checkBatch(rec, runType);
        
        //Checks the Trailer
        if(RETVALUE.equals("No errors found in input value"))
            RETVALUE = checkTrailer(rec[iNoOfRow - 1]);
        
        // With four rows, row 1 is the header, rows 2 and 3 go through checkBatch and row 4 is the
        // trailer.
        return RETVALUE;
    }    

    /**
     * This method checks the Header Record of import Batch
     */
    private String checkHeader(String rec)
    {
        String RETVALUE = "No errors found in input value"; 
        String temp ="";
        int position = 0;
 
        Integer[] type = irt[0].getTypes();
        Integer[] len = irt[0].getLengths();
        String[][] value = irt[0].getValues();
        
        // A header shorter than its 50-character layout makes String.valueOf throw
        // IndexOutOfBoundsException rather than return a message; checkDTL, by contrast, tests the
        // length first.
        char[] crec = rec.toCharArray();        
        for(int i = 0; i < type.length; i++){
            temp = String.valueOf(crec,position, len[i].intValue() );
            RETVALUE = checkValue(temp, value[i],type[i]);
            
            // position advances only past fields that passed, so on failure it still points at the
            // start of the failing field.
            if(RETVALUE == "No errors found in input value")
                position += len[i].intValue();
            else    {
                // This replaces checkValue's own message, and the column is position+1; for
                // example, a failure in the third field gives 2+4 = 6 and Col 7.
                RETVALUE = "Mismatch in input data : Row " + String.valueOf(1)+
                            " Col " + String.valueOf(position+1)+"\n";
                //Lists valid values for error message
                RETVALUE += "Valid value/s ";
                // Allowed values are appended after the "Valid value/s " prefix, joined with " or
                // ".
                for (int j=0;j<value[i].length;j++){
                    if (j != 0){
                        RETVALUE += " or ";                        
                    }
                    RETVALUE += value[i][j];
                }                 
                break;
            }           
        }
        return RETVALUE;
    }
    
    /**
     * This method cycles through the load image and checks for validity
     * of the record types within the load file
     * 
     */
    private String checkBatch(String rec[], char runType){
        String RETVALUE = "No errors found in input value";         //Default ret value

        // Skips index 0 and the last index, which Validate hands to checkHeader and checkTrailer.
        for (int i=1; i<rec.length-1; i++){
            // Checks for the Type of Row
            char[] crec = new char[RECLEN];
            crec = rec[i].toCharArray();
            // A row under two characters cannot carry a type code and is reported as failing at
            // column 1.
            if (crec.length < 2) {
                RETVALUE = "Mismatch in input data : Row " + String.valueOf(i+1) + " Col 1";
                break;
            }
            String type = new String(crec,0,2);
            
            // Rows whose code is none of the eight known codes, and known codes under a run type
            // other than 'D' or 'C', leave the result unchanged and so pass.
            if ( type.equals(CONTRA1) || type.equals(CONTRA2) ||
                 type.equals(CONTRA3) || type.equals(CONTRA4) || 
                 type.equals(CREDIT_DTL1) || type.equals(CREDIT_DTL2) || 
                 ( type.equals(DEBIT_DTL1) || type.equals(DEBIT_DTL2)) ){
                
                if ( type.equals(CONTRA1) || type.equals(CONTRA2) ||
                     type.equals(CONTRA3) || type.equals(CONTRA4) ) {
                // Check that the Contra record is relevant to
                // the type of batch that is being imported
                if (runType == 'D'){
                    if ( type.equals(CONTRA3) || type.equals(CONTRA4) )
                        RETVALUE = checkDTL(crec,"CONTRA",i);
                    else
                        RETVALUE = "Credits cannot be imported in " +
                                   "a debit run";
               }
                else
                    if(runType == 'C'){
                        if ( type.equals(CONTRA1) || type.equals(CONTRA2) ) 
                            RETVALUE = checkDTL(crec,"CONTRA",i);
                        else
                            RETVALUE = "Collections may not be imported " +
                                    "in All Payments";
                    }
                }
                else{
                    if (runType == 'D'){
                        if ( type.equals(DEBIT_DTL1) || 
                             type.equals(DEBIT_DTL2) )
                            RETVALUE = checkDTL(crec,"DETAIL",i);
                        else
                            RETVALUE = "Payments may not be imported " +
                                        "in Collections";
                    }
                    else
                        if(runType == 'C'){
                            if ( type.equals(CREDIT_DTL1) || 
                                 type.equals(CREDIT_DTL2) )
                                RETVALUE = checkDTL(crec,"DETAIL",i);
                            else
                                RETVALUE = "Collections may not be imported " +
                                        "in All Payments";
                        }
                }
            }
            
            // Each pass starts from success, because the loop leaves at the first failure and the
            // result never carries over between rows.
            if (RETVALUE != "No errors found in input value")
                break;
        }
        return RETVALUE;
    }
    
    /**
     * This method checks the details record of import Batch
     */
    private String checkDTL(char[] rec,String type,int row){
        String RETVALUE = "No errors found in input value";
        String temp ="";
        Integer[] typ;
        Integer[] len;
        String[][] value;
        int position = 0;

        // Any type text other than DETAIL selects the contra layout.
        if(type.equals("DETAIL")){
            typ = irt[1].getTypes();
            len = irt[1].getLengths();
            value = irt[1].getValues();
        }
        else{
            typ = irt[2].getTypes();
            len = irt[2].getLengths();
            value = irt[2].getValues();
        }
        
        for(int i = 0; i < typ.length; i++){
            // For a 60-character detail row the fields reach character 58, and the next
            // 6-character field gives 58+6 = 64 > 60, so the error names Col 59; this text is then
            // overwritten by the mismatch message below.
            if (position + len[i].intValue() > rec.length)
                RETVALUE = "Record is shorter than expected";
            else {
                temp = String.valueOf(rec,position, len[i].intValue() );
                RETVALUE = checkValue(temp, value[i],typ[i]);
            }
            
            if(RETVALUE == "No errors found in input value")
                position += len[i].intValue();
            else    {
                // row is the zero-based array index, hence row+1.
                RETVALUE = "Mismatch in input data : Row " + String.valueOf(row+1)+
                            " Col " + String.valueOf(position+1)+"\n";
                // Unlike the header and trailer messages, the detail list is wrapped in double
                // quotes.
                RETVALUE += "Valid value/s \"";
                //Lists valid values for error message
                for (int j=0;j<value[i].length;j++){
                    if (j != 0){
                        RETVALUE += " or ";
                    }
                    RETVALUE += value[i][j];
                }                
                RETVALUE += "\"";
                break;
            }
        }
        return RETVALUE;
    }
    
    /**
     * This method checks the Trailer Record of import Batch
     */
    private String checkTrailer(String rec)
    {
        String RETVALUE = "No errors found in input value";
        String temp ="";
        int position = 0;
 
        Integer[] type = irt[3].getTypes();
        Integer[] len = irt[3].getLengths();
        String[][] value = irt[3].getValues();
        
        char[] crec = rec.toCharArray();        
        for(int i = 0; i < type.length; i++){
            // A trailer row shorter than 84 characters throws here, as in checkHeader.
            temp = String.valueOf(crec,position, len[i].intValue() );
            RETVALUE = checkValue(temp, value[i],type[i]);

            if(RETVALUE == "No errors found in input value")
                position += len[i].intValue();
            else    {
                // iNoOfRow equals rec.length, the one-based number of the last row, which is why
                // Validate must set it first.
                RETVALUE = "Mismatch in input data : Row " + String.valueOf(iNoOfRow)+
                            " Col " + String.valueOf(position+1)+"\n";
                //Lists valid values for error message
                RETVALUE += "Valid value/s ";
                for (int j=0;j<value[i].length;j++){
                    if (j != 0){
                        RETVALUE += " or ";                        
                    }
                    RETVALUE += value[i][j];
                }                 
                break;
            }           
        }
        return RETVALUE;
    }

    /**
     * This method checks value to ensure compatability with specification
     * of Import Batch Type and returns the result  
     * 
     */
    private String checkValue(String value, String values[], int type)
    {
        int iLimit = values.length;
        String RETVALUE = "Some Error";
        boolean ok = false;
        
        // Only the type check sets ok; an unknown type leaves ok false and the result "Some
        // Error".
        switch(type){
            case ImpRecType.NULL:
                ok = true;
                break;
            case ImpRecType.NUMBER:
                ok = Validation.checkNumeric(value,value.length(),false, false);
                if (ok==false)
                    RETVALUE = "Numeric value was expected";
                break;
            case ImpRecType.DATETIME:
                ok = Validation.checkDate(value,8,true);
                if (ok== false)
                    RETVALUE = "Date is in an incorrect format.";
                break;
            default:
                break;
        
        }
        // Specific messages such as "Numeric value was expected" are replaced by the mismatch text
        // in every caller.
        if (ok){
            // An empty first allowed value means no restriction beyond the type check.
            if (values[0].equals("")){	
                RETVALUE="No errors found in input value";
            }else{
	            // Date fields skip the allowed-value comparison, so the format string stored with
	            // them is never matched against the slice.
	            if(type != ImpRecType.DATETIME){
	                for (int j=0;j<iLimit;j++){
	                    // For example, slice "50" against {10, 20, 50, 60} matches at j = 2 and
	                    // succeeds, while "30" matches nothing and keeps "Some Error".
	                    if(value.equals(values[j])){
	                    	RETVALUE="No errors found in input value";
	                    }
	                }	                
	            }else{
                    RETVALUE="No errors found in input value";
	            }
            }
        }    	
        return RETVALUE;
    }
}
