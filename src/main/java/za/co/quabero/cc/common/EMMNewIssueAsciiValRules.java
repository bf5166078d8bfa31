/*
 * Validates one uploaded row of instrument data, given as matching arrays of values and column
 * names, and collects a readable message for every field that fails. validate pads a short row
 * with empty strings and passes it to asciiValidate, which walks nineteen fields in a fixed order,
 * checking each through AsciiValidationRule. Values read earlier in the row choose the rules for
 * later fields: transaction type, market type, instrument type and coupon frequency decide whether
 * a field is required, restricted to a list or checked loosely. The outcome is kept in instance
 * state (ZBOOL and vErrorMsg), so getErrorMsg reports the row most recently passed to validate.
 */
package za.co.quabero.cc.common;

import java.util.Vector;

import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.common.util.AsciiValidationRule;

public class EMMNewIssueAsciiValRules {
	
	StringBuffer sb=new StringBuffer();
	/**
	 * Replaced with a new Vector on every validate call and null until the first one, so
	 * asciiValidate and getErrorMsg depend on validate having run.
	 */
	Vector vErrorMsg;
	/**
	 * Taken from the system clock when the object is built and later passed to Integer.parseInt,
	 * so it must be an all-digit string in the same form as the row's dates.
	 */
	String currentDate =CComUtils.MillisToDate(System.currentTimeMillis());
	
	/**
	 * Overall verdict for the row: reset to true in validate and set to false by any failed field
	 * check, never set back to true inside asciiValidate.
	 */
	boolean ZBOOL = true;
	boolean displayed = false;

	public EMMNewIssueAsciiValRules() {		
			
	}
	
	/**
	 * Lets a caller fix the reference date that issue dates are compared against instead of using
	 * the construction-time clock; the value must parse as an integer.
	 */
	public EMMNewIssueAsciiValRules(String cdate) {
		this.currentDate = cdate;
	}
	
		
	/**
	 * Returns the Vector's toString form, a bracketed, comma-separated list of "[field] : message"
	 * entries, and throws NullPointerException if validate has not run yet.
	 */
	public String getErrorMsg(){
		return vErrorMsg.toString();
	}	
	
	
	/**
	 * Works on a copy so the caller's array is never changed. The row needs at least nineteen
	 * entries after padding, and values must not be longer than names, because asciiValidate
	 * indexes names by every value position.
	 */
	public boolean validate(String[] values,String[] names){
		
		vErrorMsg = new Vector(20);
		
			String[] values2=new String[values.length];
			System.arraycopy(values, 0, values2, 0,values.length);
			// missing trailing columns are treated as empty optional fields
			if(names.length - values.length > 0 ){
				// Example: with 19 names and 17 values, values2 holds the 17 values followed by
				// two empty strings, so trailing fields are checked as blank.
				values2=new String[names.length];
				for(int i=0;i<values2.length;i++){
					values2[i]="";
				}
				System.arraycopy(values, 0, values2, 0,values.length);
				String columnMsg = "Total no of columns wrong. Expected "+names.length+"  found "+values.length+".<br>" +
						" Assuming it to be optional fields....";
			}
			ZBOOL = true;		

			// asciiValidate returns ZBOOL itself, so this assignment only restates the value it
			// already set.
			ZBOOL=asciiValidate(values2,names);
			
			return ZBOOL;
	}

	
	/**
	 * Field positions are fixed: i advances by one before each field, so names and values must
	 * list the columns in exactly this order.
	 */
	public boolean asciiValidate(String[] values,String[] names){
		
		int errorCount = 0;
		int i = 0;
		
		String temp = "";
		for(int k=0; k<values.length; k++){
				System.out.print(names[k] +"=>"+ values[k] );
				}
		
		/****
		 * 1. InstrumentNo
		 */
		String fname = names[i];
		
		if(!AsciiValidationRule.checkFieldValue(values[i])){
			ZBOOL = false;
			// Each failure appends the column name and the message AsciiValidationRule holds from
			// the call that just failed, so two failed checks on one field give two entries.
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}
		
		
		if(! AsciiValidationRule.check(values[i],2,16,0,false,true)){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}
		
		/****
		 * 2. TRANSACTION TYPE 
		 */
		i++;
		fname = names[i];//TRANSACTION_TYPE
		String transType = values[i];
		// A transaction type outside these four is reported, and later fields then treat the row
		// as not a new issue, because each branch only tests for NEWISSUE.
		if(! AsciiValidationRule.checkValues(new String[] {TransactionType.NEWISSUE.toString(), TransactionType.TOPUP.toString(), TransactionType.REDUCTION.toString(), TransactionType.DEISSUE.toString() },transType)){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}
		
		/****
		 * 3. CUSIP 
		 */
		i++;
		fname = names[i];//CUSIP		
		boolean result = false;
		result = AsciiValidationRule.check(values[i],2,12,0,true,true);
			if(!result){
				ZBOOL = false;
				vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
			}
			
		/****
		 * 4. ISIN
		 */
		i++;
		String isin = values[i];		
		fname = names[i]; //ISIN
		// The ISIN is mandatory for top-up, reduction and de-issue rows; for any other type it is
		// checked only when non-blank.
		if(TransactionType.TOPUP.toString().equals(transType) || TransactionType.REDUCTION.toString().equals(transType) || TransactionType.DEISSUE.toString().equals(transType) ){
			result = AsciiValidationRule.check(isin,2,12,0,false,true);
		}
		else{
			result = true;
			if(!values[i].trim().equals("")){
				result = AsciiValidationRule.check(isin,2,12,0,false,true);
			}
		}
		if(!result){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}
		
		/****
		 * 5. ISSUER DESCRIPTION
		 */
		i++;
		String issusDesc = values[i];		
		fname = names[i]; //ISSUER_DESCRIPTION
		// The issuer description is mandatory only for new issues; for other types a blank value
		// passes.
		if(TransactionType.NEWISSUE.toString().equals(transType)){
			result = AsciiValidationRule.check(issusDesc,2,140,0,false,true);
		}
		else{
			result = true;
			if(!values[i].trim().equals("")){
				result = AsciiValidationRule.check(issusDesc,2,140,0,false,true);
			}
		}
		if(!result){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}

		/****
		 * 6. ISSUE DATE
		 */
		i++;
		String issuedate = values[i];		
		fname = names[i]; //ISSUE_DATE
		if(TransactionType.NEWISSUE.toString().equals(transType)){
			result = AsciiValidationRule.isValidDate(values[i],3);
			if(!result){
				ZBOOL = false;
				vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
			}
			if(result) {
				// Both dates are compared as whole numbers after isValidDate succeeds, so a date
				// equal to currentDate passes and a numerically smaller one fails.
				if(Integer.parseInt(values[i]) < Integer.parseInt(currentDate)) {
					ZBOOL = false;
					result = false;
					vErrorMsg.add("[" + fname + "] : "+ "Issue date < currentDate");	
				}
			}
		}
		else{
			// A blank issue date on a non-new-issue row skips every check, leaving result at its
			// value from the issuer description.
			if(!values[i].trim().equals("")){
				result = AsciiValidationRule.isValidDate(values[i],3);
				if(!result){
					ZBOOL = false;
					vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
				}
				if(result) {
					if(Integer.parseInt(values[i]) < Integer.parseInt(currentDate)) {
						ZBOOL = false;
						result = false;
						vErrorMsg.add("[" + fname + "] : "+ "Issue date < currentDate");	
					}
				}				
			}
		}
		
		// True only for a non-blank issue date that passed its checks; it gates the maturity
		// comparison so parseInt never runs on an issue date that failed.
		boolean isIssDateOk = result && !issuedate.trim().equals("");
		
		/****
		 * 7. MATURITY DATE 
		 */
		i++; 
		//MATURITY_DATE
		fname = names[i];
		
		
		if(TransactionType.NEWISSUE.toString().equals(transType)){
			boolean matdate =AsciiValidationRule.isValidDate(values[i],3);
			
			if(!matdate){
				ZBOOL = false;
				vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
			}
			if(matdate && isIssDateOk){
				// Maturity must be strictly later than the issue date, so equal values are
				// rejected as well as earlier ones.
				if(Integer.parseInt(values[i]) <= Integer.parseInt(issuedate)){
					ZBOOL = false;
					result = false;
					boolean b=true;
					vErrorMsg.add("[" + fname + "] : "+ "Maturity date > Current date");	
			}
		}
		}
		else{
			if(!values[i].trim().equals("")){
				boolean matdate =AsciiValidationRule.isValidDate(values[i],3);
				
				if(!matdate){
					ZBOOL = false;
					vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
				}
				if(matdate && isIssDateOk){
					if(Integer.parseInt(values[i]) <= Integer.parseInt(issuedate)){
						ZBOOL = false;
						result = false;
						vErrorMsg.add("[" + fname + "] : "+ "Settlement date > Issue date");	
				}
			}
			
		}
		}
		
		
		
		/****
		 * 8. NOMINAL 
		 */
		i++;//NOMINAL
		boolean nominal = false;
		fname = names[i];
		// Nominal is required for every transaction type: a blank value leaves nominal false
		// without calling the rule.
		if(!values[i].trim().equals("")){
			nominal = AsciiValidationRule.check(values[i],0,9,4,false,true);
			}
		if(!nominal){
			ZBOOL = false;
			// A blank value gets the fixed "is required." text, because no rule call ran whose
			// message could be reported.
			vErrorMsg.add("[" + fname + "] : " + (values[i].trim().equals("") ? "is required." : AsciiValidationRule.getErrorMsg()));
		}
		
		/****
		 * 9. MARKET_TYPE 
		 */
		i++; // MARKET_TYPE			
		String market_type = values[i];
		// accepted when the market type is not checked
		boolean market = true;
		fname = names[i];
		
		if(TransactionType.NEWISSUE.toString().equals(transType)){
	
			// New issues must name one of the four market types; other rows accept a blank or any
			// of the same four.
			market = AsciiValidationRule.checkValues(new String[] { GenericCategory.OPT1.toString(), GenericCategory.OPT2.toString(), GenericCategory.OPT3.toString(), GenericCategory.OPT4.toString()},values[i]);	
					
		}
		else{
			if(!values[i].trim().equals("")){
				market = AsciiValidationRule.checkValues(new String[] { GenericCategory.OPT1.toString(), GenericCategory.OPT2.toString(), GenericCategory.OPT3.toString(), GenericCategory.OPT4.toString()},values[i]);	
			}
		}
		
		if(! market){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}

		
		/****
		 * 10. INSTRUMENT_TYPE 
		 */
		i++; 
		//INSTRUMENT_TYPE
		fname = names[i];
		String instr_type = values[i];
		boolean instrument = false;
		
		// For new issues the allowed instrument types depend on the market type; if that matched
		// none of the four, instrument stays false and this field is reported too.
		if(TransactionType.NEWISSUE.toString().equals(transType)){
			if(GenericCategory.OPT1.toString().equals(market_type)){
				instrument = AsciiValidationRule.checkValues(new String[] { InstrumentType.BAXX.toString(),InstrumentType.BLXX.toString(),InstrumentType.CPBX.toString(),InstrumentType.PNXX.toString(),InstrumentType.TBXX.toString(),InstrumentType.NOTX.toString(),InstrumentType.ZBXX.toString()},values[i]);
			}else if(GenericCategory.OPT2.toString().equals(market_type)){
				instrument = AsciiValidationRule.checkValues(new String[] { InstrumentType.PNXX.toString(), InstrumentType.NOTX.toString(), InstrumentType.BBXX.toString(), InstrumentType.DEBX.toString(), InstrumentType.NCDX.toString() },values[i]);
			}
			else if(GenericCategory.OPT3.toString().equals(market_type)){
				instrument = AsciiValidationRule.checkValues(new String[] { InstrumentType.NOTX.toString(), InstrumentType.NCDX.toString(), InstrumentType.LNCD.toString(), InstrumentType.CLNX.toString(), InstrumentType.FRNX.toString() },values[i]);
			}
			else if(GenericCategory.OPT4.toString().equals(market_type)){
				instrument = AsciiValidationRule.checkValues(new String[] { InstrumentType.NCDX.toString(), InstrumentType.CBXX.toString()},values[i]);				
			}			
		}
		else{
			// Non-new-issue rows all use the same argument set here as the other inapplicable
			// fields further down.
			instrument = AsciiValidationRule.check(values[i],2,0,0,true,true);
		}			
		
		if(!instrument){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());				
		}
		
		
		/****
		 * 11. CATEGORY 
		 */
		i++; 
		fname = names[i];
		boolean category = false;
		// The call with arguments 0, 15, 2 applies only to new issues in markets OPT2 to OPT4;
		// every other row uses the loose check.
		if(TransactionType.NEWISSUE.toString().equals(transType) && (GenericCategory.OPT2.toString().equals(market_type) || GenericCategory.OPT3.toString().equals(market_type) || GenericCategory.OPT4.toString().equals(market_type))){
				category = AsciiValidationRule.check(values[i],0,15,2,false,true);
		}
		else{
			category = AsciiValidationRule.check(values[i],2,0,0,true,true);
		}
		if(!category){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}
		
		
		/****		
		 * 12. COUPON_FREQUENCY,  	 
		 **/
		i++;
		fname = names[i];
		String cfrqnc =values[i];
		boolean cfrq = false;
		
		// Unlike its neighbours, this list check depends only on the market type, so it also
		// applies to top-up, reduction and de-issue rows in OPT2 to OPT4.
		if(GenericCategory.OPT2.toString().equals(market_type) || GenericCategory.OPT3.toString().equals(market_type) || GenericCategory.OPT4.toString().equals(market_type)){
			cfrq = AsciiValidationRule.checkValues(new String[] { CouponFrequency.DAYC.toString(), CouponFrequency.ANNU.toString(), CouponFrequency.MNTH.toString(), CouponFrequency.QUTR.toString(), CouponFrequency.SEMI.toString(), CouponFrequency.TERM.toString()},values[i]);	
		}
		else{
			cfrq = AsciiValidationRule.check(values[i],2,0,0,true,true);
		}
		if(!cfrq){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}
	
		/*****
		 * 13. ISSUE_DATE_INDICATOR 
		 */
		i++; 		
		fname = names[i];
		boolean isdI = false;
		// An issue date indicator is required only for new issues in OPT2 to OPT4 whose coupon
		// frequency is annual, quarterly or semi-annual.
		if(TransactionType.NEWISSUE.toString().equals(transType) && (GenericCategory.OPT2.toString().equals(market_type) || GenericCategory.OPT3.toString().equals(market_type) || GenericCategory.OPT4.toString().equals(market_type)) && (CouponFrequency.ANNU.toString().equals(cfrqnc) ||  CouponFrequency.QUTR.toString().equals(cfrqnc) || CouponFrequency.SEMI.toString().equals(cfrqnc))){
			isdI = AsciiValidationRule.checkValues(new String[] {IssueDateIndicator.CLDT.toString(), IssueDateIndicator.ISDT.toString() },values[i]);
		}
		else{
			isdI = AsciiValidationRule.check(values[i],2,0,0,true,true);
		}
		if(!isdI){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}
				
		/****
		 * 14. COUPON_PAYMENT_DAY 
		 */
		i++; 		
		fname = names[i];
		temp = "";
		// This condition adds monthly to the frequency set used for the issue date indicator.
		if(TransactionType.NEWISSUE.toString().equals(transType) && (GenericCategory.OPT2.toString().equals(market_type) || GenericCategory.OPT3.toString().equals(market_type) || GenericCategory.OPT4.toString().equals(market_type)) && (CouponFrequency.ANNU.toString().equals(cfrqnc) ||  CouponFrequency.MNTH.toString().equals(cfrqnc) || CouponFrequency.QUTR.toString().equals(cfrqnc) || CouponFrequency.SEMI.toString().equals(cfrqnc))){
			
			// The payment day must be numeric and within 1 to 31, and is parsed only after isNumber
			// passes.
			if(AsciiValidationRule.isNumber(values[i])){
				// Example: "15" passes, while "0" or "32" is numeric but out of range and gives
				// the range message.
				if(Integer.parseInt(values[i]) < 1 || Integer.parseInt(values[i]) > 31){
					ZBOOL = false;
					// The message uses the CComModel constant rather than fname, so it shows that
					// label whatever the column header says.
					vErrorMsg.add("[" + CComModel.COUPON_PAYMENT_DAY + "] : " + "is not is not in 01 - 31 range.");
				}
			}
			else{
				ZBOOL = false;
				vErrorMsg.add("[" + CComModel.COUPON_PAYMENT_DAY + "] : " + "is not a number.");
			}
		}else{
			if(! AsciiValidationRule.check(values[i], 2, 0, 0, true , true )){
				ZBOOL = false;
				vErrorMsg.add("[" + CComModel.COUPON_PAYMENT_DAY + "] : " + AsciiValidationRule.getErrorMsg());
			}
		}
		
		
		
		//15. COUPON_PAYMENT_CYCLE
		i++; 
		fname = names[i];
		result = false;
		// A payment cycle is checked with 0, 3, 0 only when a new issue in OPT2 to OPT4 has
		// frequency DAYC.
		if(TransactionType.NEWISSUE.toString().equals(transType) && (GenericCategory.OPT2.toString().equals(market_type) || GenericCategory.OPT3.toString().equals(market_type) || GenericCategory.OPT4.toString().equals(market_type)) && (CouponFrequency.DAYC.toString().equals(cfrqnc))){
			result = AsciiValidationRule.check(values[i],0,3,0,false,true);
		}
		else{
			result = AsciiValidationRule.check(values[i],2,0,0,true,true);
		}
		if(!result){
			ZBOOL = false;
			vErrorMsg.add("[" + CComModel.COUPON_PAYMENT_CYCLE + "] : " + AsciiValidationRule.getErrorMsg());	
		}
		
		
		/****
		 * 16. COUPON_RATE_INDICATOR 
		 */
		i++; 
		fname = names[i];
		result = false;
		if(TransactionType.NEWISSUE.toString().equals(transType)){
			// Every new issue uses the argument set 2, 15, 0 here, whatever its market type.
			result = AsciiValidationRule.check(values[i],2,15,0,false,true);
		}
		else{
			result = AsciiValidationRule.check(values[i],2,0,0,true,true);
		}
		if(!result){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}
		
		
		//17. COUPON_RATE_TYPE
		i++; 
		fname = names[i];
		// other market types are not checked against a coupon rate type list
		result = true;
		if(TransactionType.NEWISSUE.toString().equals(transType)){
			// OPT2 new issues allow only the fixed rate type, while OPT3 and OPT4 allow the three
			// variable types.
			if(GenericCategory.OPT2.toString().equals(market_type)){
				result = AsciiValidationRule.checkValues(new String[] { CouponRateType.FIXD.toString()},values[i]);
			}
			else if(GenericCategory.OPT3.toString().equals(market_type) || GenericCategory.OPT4.toString().equals(market_type)){
				result = AsciiValidationRule.checkValues(new String[] { CouponRateType.VLIN.toString(), CouponRateType.VLDY.toString(),CouponRateType.VNDY.toString()},values[i]);
			}
		}
		else{
			result = AsciiValidationRule.check(values[i],2,0,0,true,true);
		}
		if(!result){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}
		
		
		// This content check runs on the rate type for every row, in addition to the branch check
		// above.
		if(!AsciiValidationRule.checkFieldValue(values[i])){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}
		
		//18. COUPON_INDEXATION_TYPE
		i++; 
		fname = names[i];
		result = false;
		// Indexation type uses 0, 1, 0 only for new issues in OPT2 to OPT4.
		if(TransactionType.NEWISSUE.toString().equals(transType) && (GenericCategory.OPT2.toString().equals(market_type) || GenericCategory.OPT3.toString().equals(market_type) || GenericCategory.OPT4.toString().equals(market_type))){
				result = AsciiValidationRule.check(values[i],0,1,0,true,true);
		}
		else{
			result = AsciiValidationRule.check(values[i],2,0,0,true,true);
		}
		if(!result){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}
		
		
		//19. COUPON_BASIS
		i++;
		fname = names[i];
		result = false;
		// Coupon basis depends on the instrument type read at field 10: BAXX rows use the 2, 8, 0
		// argument set, all others the loose one.
		if(InstrumentType.BAXX.toString().equals(instr_type)){				
				result = AsciiValidationRule.check(values[i],2,8,0,true,true);
				}
		else{
			result = AsciiValidationRule.check(values[i],2,0,0,true,true);
		}
		
		if(!result){
			ZBOOL = false;
			vErrorMsg.add("[" + fname + "] : " + AsciiValidationRule.getErrorMsg());	
		}
		
		// result here belongs only to the coupon basis field; the row's overall verdict is ZBOOL,
		// which is what is returned.
		System.out.println("##TM: validate=>"+result+" errors => "+vErrorMsg);
		return ZBOOL;
	}

}
