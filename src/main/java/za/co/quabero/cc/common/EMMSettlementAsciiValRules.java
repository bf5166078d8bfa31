/*
 * Checks one settlement instruction row field by field at fixed column positions, and records a
 * message for each rule that fails. validate pads a short row with blanks up to the header length
 * and passes that copy to asciiValidate. asciiValidate walks 24 columns in order and reads the
 * instruction type early, because several later fields become mandatory or optional by it.
 * validateAllocation checks a three-column allocation line and adds its quantity and amount to
 * running totals that asciiValidate zeroes. All three methods share the ZBOOL result flag and the
 * vErrorMsg list, so validate must run before the others and before getErrorMsg.
 */
package za.co.quabero.cc.common;

import java.util.Vector;

import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.common.util.AsciiValidationRule;

public class EMMSettlementAsciiValRules{

	private double bulkSettlementAmount = 0;
	/**
	 * Running sum of allocation settlement amounts: asciiValidate sets it to zero and each passing
	 * validateAllocation call adds its parsed amount.
	 */
	private double totalSettlementAmount;
	private double bulkQty = 0;
	/**
	 * Running sum of allocation quantities, zeroed by asciiValidate and added to by each passing
	 * validateAllocation call.
	 */
	private double totalQty;
	StringBuffer sb = new StringBuffer();
	/**
	 * A new list is made by each validate call, so it is null until then; getErrorMsg and the adds
	 * in the other methods need validate to have run first. Each failed rule appends one "[field]
	 * : reason" string.
	 */
	Vector vErrorMsg;
	/**
	 * Dates are compared as integers, so currentDate must be an all-digit yyyymmdd string; the
	 * no-argument constructor leaves today's date in place.
	 */
	String currentDate = CComUtils.MillisToDate(System.currentTimeMillis());

	/**
	 * Shared pass/fail result. The checks only ever set it to false, including those in
	 * validateAllocation, so it stays false until validate resets it for the next row.
	 */
	boolean ZBOOL = true;
	boolean displayed = false;

	public EMMSettlementAsciiValRules(){
	}

	/**
	 * Replaces today's date as the reference for every date rule in asciiValidate.
	 */
	public EMMSettlementAsciiValRules(String date){
		currentDate = date;
	}

/**
 * Returns true when every rule passes for the row. vals is copied, so the custodian rewrite in
 * asciiValidate never reaches the caller's array. When the header is longer, the copy is padded
 * with empty strings: a row of 22 values against 24 headers gets blanks at indices 22 and 23, so
 * those columns are checked as blank instead of being read past the row's end. A row at least as
 * long as the header is passed through unpadded, and the header must still hold at least 24
 * entries or asciiValidate indexes past it.
 */
public boolean validate(String[] vals, String[] hRow)
{
	vErrorMsg = new Vector(20);
	String[] temp = new String[vals.length];
	System.arraycopy(vals, 0, temp, 0, vals.length);
	if ((hRow.length - vals.length)>0)
	{
		temp = new String[hRow.length];
		for (int i=0; i<temp.length; i++){
			temp[i] = "";
		}
		System.arraycopy(vals, 0, temp, 0, vals.length);
		String msg = "Total no of columns wrong. Expected "+String.valueOf(hRow.length)+"  found "+String.valueOf(vals.length)+".<br> Assuming it to be optional fields....";
	}

	// The reset is needed because asciiValidate only ever sets ZBOOL to false; without it, a
	// failure on an earlier row would make every later row fail.
	ZBOOL = true;
	ZBOOL = asciiValidate(temp, hRow);
	return ZBOOL;
}

public String getErrorMsg()
{
	// Renders the list in Vector's toString form: all messages inside one pair of brackets,
	// separated by a comma and a space.
	return vErrorMsg.toString();
}

/**
	* perform ascii validations for a single entry
	 *@param curVal is the line of input values to be validated
	 *@param headerRow is the set of headers for the on-screen input
	 *@return boolean, either true or false
	*/
public boolean asciiValidate(String[] curVal, String[] headerRow)
{
	int count = 0;
	int cursor = 0;
	// The totals are zeroed here so that the validateAllocation calls for this instruction sum
	// from nothing; allocations must therefore be checked after asciiValidate.
	totalQty = 0;
	totalSettlementAmount = 0;

	String column = "";
	for (int i=0;i<curVal.length && i<headerRow.length;i++)
	{
		// Prints each header=>value pair to standard output with no separator between pairs,
		// stopping at the shorter of the two arrays.
		System.out.print(headerRow[i]+"=>"+curVal[i]);
	}
	// Sender's reference
	column = headerRow[cursor];
	// Both checks always run, so one bad reference can add two messages.
	if (!AsciiValidationRule.checkFieldValue(curVal[cursor]))
	{
		ZBOOL = false;
		vErrorMsg.add("["+ CComModel.SENDERS_REFERENCE +"] : "+AsciiValidationRule.getErrorMsg());
	}
	if (!AsciiValidationRule.check(curVal[cursor], 2, 16,0,false,true))
	{
		ZBOOL = false;
		vErrorMsg.add("["+ CComModel.SENDERS_REFERENCE +"] : "+AsciiValidationRule.getErrorMsg());
	}
	// Instruction Type
	cursor++;
	column = headerRow[cursor];
	// The instruction type is kept because the rules for the account, quantity, settlement amount,
	// both trader IDs and the custodian below depend on it.
	String checksettlementFlag = curVal[cursor];
	if (!AsciiValidationRule.checkValues( new String[] {"R","S","SR"},curVal[cursor]))
	{
		ZBOOL = false;
		vErrorMsg.add("["+CComModel.INSTRUCTION_TYPE+"] : "+ AsciiValidationRule.getErrorMsg());
	}
	// Transaction type
	cursor++;
	column = headerRow[cursor];
	// Only three of EMMTransactionType's eight codes are accepted here.
	if (!AsciiValidationRule.checkValues( new String[] {EMMTransactionType.ACCOUNT_TRANSFER.getCode(), EMMTransactionType.PORTFOLIO_MOVE.getCode(), EMMTransactionType.TRADE_SETTLEMENT.getCode()},curVal[cursor]))
	{
		ZBOOL = false;
		vErrorMsg.add("["+CComModel.TRANSACTION_TYPE+"] : "+ AsciiValidationRule.getErrorMsg());
	}
	// ISIN
	cursor++;
	column = headerRow[cursor];
	boolean blnOpt1 = true;
	blnOpt1 = AsciiValidationRule.check(curVal[cursor], 2, 12,0,false,true);
	if (!blnOpt1)
	{
		ZBOOL = false;
		vErrorMsg.add("["+CComModel.ISIN_NO+"] : "+ AsciiValidationRule.getErrorMsg());
	}
	// Additional Information
	cursor++;
	column = headerRow[cursor];
	// A blank or whitespace-only value skips both checks; otherwise both run and may add two
	// messages.
	if (!curVal[cursor].trim().equals(""))
	{
		if (!AsciiValidationRule.checkFieldValue(curVal[cursor]))
		{
			ZBOOL = false;
			vErrorMsg.add("["+ CComModel.ADDITIONAL_INFORMATION +"] : "+AsciiValidationRule.getErrorMsg());
		}
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 2, 100,0,false,true);
		if (!blnOpt1)
		{
			ZBOOL = false;
			vErrorMsg.add("["+CComModel.ADDITIONAL_INFORMATION+"] : "+ AsciiValidationRule.getErrorMsg());
		}
	}
	// Account Number
	cursor++;
	// A blank account is accepted when the type is not settlement only.
	blnOpt1 = true;
	// Settlement-only rows run check even when the account is blank.
	if(checksettlementFlag.equals(InstructionType.SETTLEMENT_ONLY.toString())) {
		column = headerRow[cursor];
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 2, 12,0,true,true);
	} else if (!curVal[cursor].trim().equals("")){
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 2, 12,0,true,false);
	}
	if (!blnOpt1)
	{
		ZBOOL = false;
		vErrorMsg.add("["+CComModel.ACCOUNT_NUMBER+"] : "+ AsciiValidationRule.getErrorMsg());
	}
	// Buy or Sell
	cursor++;
	column = headerRow[cursor];
	if (!AsciiValidationRule.checkValues( new String[] {"B","S"},curVal[cursor]))
	{
		ZBOOL = false;
		vErrorMsg.add("["+CComModel.BUY_OR_SELL+"] : "+ AsciiValidationRule.getErrorMsg());
	}
	// TradeDate
	cursor++;
	column = headerRow[cursor];
	// The trade date may equal currentDate but not be later; the numeric comparison only runs once
	// isValidDate has passed.
	boolean validTradeDate = AsciiValidationRule.isValidDate(curVal[cursor], 3);
	if (!validTradeDate)
	{
		ZBOOL = false;
		vErrorMsg.add("["+CComModel.TRADE_DATE+"] : "+ AsciiValidationRule.getErrorMsg());
	}
	if (validTradeDate)
	{
		if (Integer.parseInt(curVal[cursor]) > Integer.parseInt(currentDate))
		{
			ZBOOL = false;
			validTradeDate = false;
			vErrorMsg.add("["+CComModel.TRADE_DATE+"] : "+"Trade date > currentDate");
		}
	}
	boolean blnTradeDate = validTradeDate;
	// NextResetDate
	cursor++;
	column = headerRow[cursor];
	if (!curVal[cursor].trim().equals(""))
	{
		// A blank value skips this field; a filled date may equal currentDate but not be earlier.
		boolean validResetDate = AsciiValidationRule.isValidDate(curVal[cursor], 3);
		if (!validResetDate)
		{
			ZBOOL = false;
			vErrorMsg.add("["+CComModel.NEXT_RESET_DATE+"] : "+ AsciiValidationRule.getErrorMsg());
		}
		if (validResetDate)
		{
			//next reset cannot be < than curdate
			if (Integer.parseInt(curVal[cursor]) < Integer.parseInt(currentDate))
			{
				ZBOOL = false;
				count = 0;
				vErrorMsg.add("["+CComModel.NEXT_RESET_DATE+"] : "+"Next Reset Date < currentDate");
			}
		}
	}
	// NextPaymentDate
	cursor++;
	column = headerRow[cursor];
	if (!curVal[cursor].trim().equals(""))
	{
		// The rule is the same as for the next reset date: blank skips, and a date equal to or
		// after currentDate passes.
		boolean validPaymentDate = AsciiValidationRule.isValidDate(curVal[cursor], 3);
		if (!validPaymentDate)
		{
			ZBOOL = false;
			vErrorMsg.add("["+CComModel.NEXT_PAYMENT_DATE+"] : "+ AsciiValidationRule.getErrorMsg());
		}
		if (validPaymentDate)
		{
			//next payment cannot be < than curdate
			if (Integer.parseInt(curVal[cursor]) < Integer.parseInt(currentDate))
			{
				ZBOOL = false;
				count = 0;
				vErrorMsg.add("["+CComModel.NEXT_PAYMENT_DATE+"] : "+"Next Payment Date < currentDate");
			}
		}
	}
	// SettlementDate
	cursor++;
	column = headerRow[cursor];
	// The settlement date is always required and may not be before currentDate; a date equal to it
	// passes.
	boolean blnDate = AsciiValidationRule.isValidDate(curVal[cursor], 3);
	if (!blnDate)
	{
		ZBOOL = false;
		vErrorMsg.add("["+CComModel.SETTLEMENT_DATE+"] : "+ AsciiValidationRule.getErrorMsg());
	}
	if (blnDate)
	{
		//system date <= SETTLEMENT date
		if (Integer.parseInt(curVal[cursor]) < Integer.parseInt(currentDate))
		{
			ZBOOL = false;
			blnDate = false;
			vErrorMsg.add("["+CComModel.SETTLEMENT_DATE+"] : "+"Settlement date < currentDate");
		}
	}
	// MaturityDate
	cursor++;
	column = headerRow[cursor];
	if (!curVal[cursor].trim().equals(""))
	{
		// blnDate is reused from the settlement date.
		blnDate = AsciiValidationRule.isValidDate(curVal[cursor], 3);
		if (!blnDate)
		{
			ZBOOL = false;
			vErrorMsg.add("["+CComModel.MATURITY_DATE+"] : "+ AsciiValidationRule.getErrorMsg());
		}
		if (blnDate)
		{
			//maturity date must be after curdate
			if (Integer.parseInt(curVal[cursor]) <= Integer.parseInt(currentDate))
			{
				ZBOOL = false;
				blnDate = false;
				vErrorMsg.add("["+CComModel.MATURITY_DATE+"] : "+"Maturity date < currentDate");
			}
		}
	}
	// Quantity
	cursor++;
	column = headerRow[cursor];
	// For settlement only, quantity is mandatory and a blank value fails. Otherwise a blank is
	// accepted.
	blnDate = true;
	if ((checksettlementFlag.equals(InstructionType.SETTLEMENT_ONLY.toString()))) {
		if (!curVal[cursor].trim().equals("")){
			blnDate = AsciiValidationRule.check(curVal[cursor], 0, 15,2,false,true);
		}else{
			blnDate = false;
		}
	} else if (!curVal[cursor].trim().equals("")){
		blnDate = AsciiValidationRule.check(curVal[cursor], 0, 15,2,false,false);
	}

	if (!blnDate)
	{
		ZBOOL = false;
		vErrorMsg.add("["+CComModel.QUANTITY+"] : "+ AsciiValidationRule.getErrorMsg());
	}
	// Settlement Amount
	cursor++;
	column = headerRow[cursor];
	blnOpt1 = true;
	// Settlement-only rows call check even on a blank amount; other types skip a blank amount.
	if ((checksettlementFlag.equals(InstructionType.SETTLEMENT_ONLY.toString()))){
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 0, 15,2,false,true);
	}
	else if(!curVal[cursor].trim().equals("")){
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 0, 15,2,false,false);
	}
	if (!blnOpt1)
	{
		ZBOOL = false;
		vErrorMsg.add("["+CComModel.SETTLEMENT_AMOUNT+"] : "+ AsciiValidationRule.getErrorMsg());
	}
	// FACE VALUE
	cursor++;
	column = headerRow[cursor];
	blnOpt1 = true;
	// This field and the next five are optional for every instruction type: a blank value leaves
	// blnOpt1 true and skips the check.
	if (!curVal[cursor].trim().equals(""))
	{
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 0, 15,2,false,false);
		if (!blnOpt1)
		{
			ZBOOL = false;
			vErrorMsg.add("["+CComModel.MATURITY_AMOUNT+"] : "+ AsciiValidationRule.getErrorMsg());
		}
	}
	// Instrument Rate
	cursor++;
	column = headerRow[cursor];
	blnOpt1 = true;
	if (!curVal[cursor].trim().equals(""))
	{
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 0, 9,7,false,false);
		if (!blnOpt1)
		{
			ZBOOL = false;
			vErrorMsg.add("["+CComModel.CURRENT_INSTRUMENT_RATE+"] : "+ AsciiValidationRule.getErrorMsg());
		}
	}
	// Accrued Interest
	cursor++;
	column = headerRow[cursor];
	blnOpt1 = true;
	if (!curVal[cursor].trim().equals(""))
	{
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 0, 17,2,false,false);
		if (!blnOpt1)
		{
			ZBOOL = false;
			vErrorMsg.add("["+CComModel.ACCRUED_INTEREST+"] : "+ AsciiValidationRule.getErrorMsg());
		}
	}
	// Trade Rate
	cursor++;
	column = headerRow[cursor];
	blnOpt1 = true;
	if (!curVal[cursor].trim().equals(""))
	{
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 0, 8,6,false,false);
		if (!blnOpt1)
		{
			ZBOOL = false;
			vErrorMsg.add("[Trade Rate] : "+ AsciiValidationRule.getErrorMsg());
		}
	}
	// All in Price
	cursor++;
	column = headerRow[cursor];
	blnOpt1 = true;
	if (!curVal[cursor].trim().equals(""))
	{
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 0, 15,2,false,false);
		if (!blnOpt1)
		{
			ZBOOL = false;
			vErrorMsg.add("["+CComModel.ALL_IN_PRICE+"] : "+ AsciiValidationRule.getErrorMsg());
		}
	}
	// DEAL PRICE
	cursor++;
	column = headerRow[cursor];
	blnOpt1 = true;
	if (!curVal[cursor].trim().equals(""))
	{
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 0, 15,2,false,false);
		if (!blnOpt1)
		{
			ZBOOL = false;
			vErrorMsg.add("["+CComModel.DEAL_PRICE+"] : "+ AsciiValidationRule.getErrorMsg());
		}
	}
	//Buying Trader BP ID
	cursor++;
	column = headerRow[cursor];
	blnOpt1 = true;
	// For REPORTING_ONLY and SETTLEMENT_REPORTING rows, check always runs on the ID, blank
	// included; for other types a blank ID skips the check.
	if(!(checksettlementFlag.equals(InstructionType.REPORTING_ONLY.toString())||checksettlementFlag.equals(InstructionType.SETTLEMENT_REPORTING.toString()))){
		if(!curVal[cursor].trim().equals("")) {
			blnOpt1 = AsciiValidationRule.check(curVal[cursor], 2, 8,0,false,false);
		}
	} else {
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 2, 8,0,false,true);
	}
	if(!blnOpt1){
		ZBOOL = false;
		vErrorMsg.add("["+CComModel.BUYING_TRADER_BP_ID+"] : "+ AsciiValidationRule.getErrorMsg());
	}
	//Selling Trader BP ID
	cursor++;
	column = headerRow[cursor];
	blnOpt1 = true;
	// The type rule is the same as for the buying trader ID.
	if(!(checksettlementFlag.equals(InstructionType.REPORTING_ONLY.toString())||checksettlementFlag.equals(InstructionType.SETTLEMENT_REPORTING.toString()))){
		if(!curVal[cursor].trim().equals("")) {
			blnOpt1 = AsciiValidationRule.check(curVal[cursor], 2, 8,0,false,false);
		}
	} else {
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 2, 8,0,false,true);
	}
	if(! blnOpt1){
		ZBOOL = false;
		vErrorMsg.add("["+CComModel.SELLING_TRADER_BP_ID+"] : "+ AsciiValidationRule.getErrorMsg());
	}
	//Counterparty Custodian BP ID
	cursor++;
	column = headerRow[cursor];
	// UNKNOWN in any case becomes a single space in the row array. On a non-settlement row it then
	// counts as blank and skips the check, while on a settlement-only row the space is still
	// passed to check. This writes into curVal, which is validate's copy when called through
	// validate but the caller's own array on a direct call.
	if("UNKNOWN".equalsIgnoreCase(curVal[cursor])) {
		curVal[cursor] = " ";
	}
	// A blank custodian is accepted on a non-settlement row.
	blnOpt1 = true;
	if (checksettlementFlag.equals(InstructionType.SETTLEMENT_ONLY.toString())){
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 2, 12,0,false,true);
	}
	else if (!curVal[cursor].trim().equals("")){
		blnOpt1 = AsciiValidationRule.check(curVal[cursor], 2, 12,0,false,false);
	}
	if (!blnOpt1)
	{
		ZBOOL = false;
		vErrorMsg.add("["+CComModel.COUNTER_PARTY_CUSTODIAN+"] : "+ AsciiValidationRule.getErrorMsg());
	}
	// Place of Settlement
	cursor++;
	column = headerRow[cursor];
	blnOpt1 = true;
	// Required for every instruction type; the value must be one of the two listed codes, as
	// decided by checkValues.
	blnOpt1 = AsciiValidationRule.checkValues(new String[] {"STRAZAJJ", "ZYANZAJ0"},curVal[cursor]);
	if (!blnOpt1)
	{
		ZBOOL = false;
		vErrorMsg.add("[Place of Settlement] : "+ AsciiValidationRule.getErrorMsg());
	}

	cursor++;

	System.out.println("##TM - EMMSettlementAsciiValRules values size => " + curVal.length);

	// True only if no rule has failed since ZBOOL was last reset; the messages for every failure
	// stay in vErrorMsg.
	return ZBOOL;
}

/**
	* validate each allocation within single instruction
	*@param values is the line of input values to be validated
	*@param columnNames is the set of headers for the on-screen input
	*@param checksettlementFlag is the instruction type of the entry
	*@return boolean, either true or false
	*/
protected boolean validateAllocation(String[] values, String[] columnNames, String checksettlementFlag)
{
	// values holds the reference, quantity and amount at indices 0 to 2. cursor runs one ahead, so
	// each value is read at cursor-1, and its header is read at that same index before cursor is
	// bumped.
	int cursor = 1;
	String column = "";
	boolean asciiOK = true;
	// allocationOK reports this line only, whereas ZBOOL also turns false and stays false for the
	// whole instruction.
	boolean allocationOK = true;
	// Sender's reference
	column = columnNames[cursor-1];
	if (checksettlementFlag.equals(InstructionType.REPORTING_ONLY.toString()) || checksettlementFlag.equals(InstructionType.SETTLEMENT_REPORTING.toString())){
		asciiOK = AsciiValidationRule.check(values[cursor-1], 2, 16,0,false,true);
	}else {
		asciiOK = AsciiValidationRule.check(values[cursor-1], 2, 0,0,true,true);
	}
	if (!asciiOK)
	{
		ZBOOL = false;
		allocationOK = false;
		vErrorMsg.add("[" + column + "] : "+AsciiValidationRule.getErrorMsg());
	}
	// allocation Quantity
	column = columnNames[cursor];
	cursor++;
	// Under the two reporting types, quantity and amount must be non-blank, and a blank fails
	// without calling check; other types pass the value straight to check.
	if (checksettlementFlag.equals(InstructionType.REPORTING_ONLY.toString()) || checksettlementFlag.equals(InstructionType.SETTLEMENT_REPORTING.toString())){
		if(values[cursor-1]!=null && values[cursor-1].trim().length()>0) {
			asciiOK = AsciiValidationRule.check(values[cursor-1], 0, 12,0,false,true);
		}
		else {
			asciiOK = false;
		}
	} else {
		asciiOK = AsciiValidationRule.check(values[cursor-1], 2, 0,0,true,true);
	}
	if (!asciiOK)
	{
		ZBOOL = false;
		allocationOK = false;
		vErrorMsg.add("[" + column + "] : "+AsciiValidationRule.getErrorMsg());
	}
	else{
		// Only values that passed and are non-blank are summed. Example: after asciiValidate
		// zeroes the total, allocations with quantities 100 and 250.5 leave totalQty at 350.5.
		if(values[cursor-1]!=null && values[cursor-1].trim().length()>0) {
			double tempAmt = Double.parseDouble(values[cursor-1]);
			totalQty = totalQty + tempAmt;
		}
	}
	// allocation SettlementAmount
	column = columnNames[cursor];
	cursor++;
	if (checksettlementFlag.equals(InstructionType.REPORTING_ONLY.toString()) || checksettlementFlag.equals(InstructionType.SETTLEMENT_REPORTING.toString())){
		if(values[cursor-1]!=null && values[cursor-1].trim().length()>0) {
			asciiOK = AsciiValidationRule.check(values[cursor-1], 0, 15,2,false,true);
		} else {
			asciiOK = false;
		}
	} else {
		asciiOK = AsciiValidationRule.check(values[cursor-1], 2, 0,0,true,true);
	}
	if (!asciiOK)
	{
		ZBOOL = false;
		allocationOK = false;
		vErrorMsg.add("[" + column + "] : "+AsciiValidationRule.getErrorMsg());
	}
	else{
		// Summed the same way as the quantity, into totalSettlementAmount.
		if(values[cursor-1]!=null && values[cursor-1].trim().length()>0) {
			double tempAmt = Double.parseDouble(values[cursor-1]);
			totalSettlementAmount = totalSettlementAmount + tempAmt ;
		}
	}
	// Returns the result for this allocation alone; failed fields are reported under the caller's
	// column names rather than CComModel labels.
	return allocationOK;
}
}
