package za.co.quabero.icm_bop_data;

/**
 * Result codes of the validation of ICN numbers in INV or MRN format.
 */
public class ICNValidationResult {

	/**
	 * Fixed result codes: 1xxx for the INV format and 2xxx for MRN, where x000 means valid and
	 * higher codes name the failure. Callers should compare against these constants by identity,
	 * since the constructors are private.
	 */
	private String value="";

	/* Should not instantiate on this way! */
	private ICNValidationResult (){
	}//end constructor

	/* Should not instantiate on this way! */
	private ICNValidationResult (String value){
		/* Copy the result code in its value variable*/
		this.value = value;
	}//end constructor
	

	//## INV number has been validated **
	//INDICATE POSSITIVE RESULTS
    public static final ICNValidationResult INV_NUMBER_VALID = new ICNValidationResult("1000");
	//INDICATE NEGETIVE RESULTS
	public static final ICNValidationResult INV_NUMBER_INVALID_SHORTER_THAN_MINIMUM_ALLOWED = new ICNValidationResult("1001");
    public static final ICNValidationResult INV_NUMBER_INVALID_MUST_START_WITH_INV = new ICNValidationResult("1002");

    //## MRN number has been validated **
    //INDICATE POSSITIVE RESULTS
    public static final ICNValidationResult MRN_NUMBER_VALID = new ICNValidationResult("2000");
    //INDICATE NEGETIVE RESULTS
    public static final ICNValidationResult MRN_NUMBER_INVALID_LONGER_THAN_MAXIMUM_ALLOWED = new ICNValidationResult("2001");
	public static final ICNValidationResult MRN_NUMBER_INVALID_SHORTER_THAN_MINIMUM_ALLOWED = new ICNValidationResult("2002");
    public static final ICNValidationResult MRN_NUMBER_INVALID_CUSTOMS_OFFICE_CODE_IS_NUMERIC = new ICNValidationResult("2003");
    public static final ICNValidationResult MRN_NUMBER_INVALID_CUSTOMS_OFFICE_CODE_UNKNOWN = new ICNValidationResult("2004");
    public static final ICNValidationResult MRN_NUMBER_INVALID_DATE_IS_NON_NUMERIC = new ICNValidationResult("2005");
    public static final ICNValidationResult MRN_NUMBER_INVALID_DATE_FORMAT_IS_NOT_CCYYMMDD = new ICNValidationResult("2006");
    public static final ICNValidationResult MRN_NUMBER_INVALID_DATE_IS_IN_FUTURE = new ICNValidationResult("2007");
    public static final ICNValidationResult MRN_NUMBER_INVALID_PART_AFTER_DATE_IS_NOT_NUMERIC = new ICNValidationResult("2008");

	/**
	* @return the value
	*/
	public String toString(){
		return value;
	}//end toString

	/**
	* @return the value
	*/
	public String getName(){
		return toString();
	}//end getName

}//end class
