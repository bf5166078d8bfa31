package za.co.melnovan.fileImport;

import java.io.Serializable;

public class V3DLTransaction implements Serializable,Comparable {
	
	private static final long serialVersionUID = 3515181445152741798L;
	
	/**
	 * This delimiter is never read in the code shown.
	 */
	private static String delimiter = "ß";
	private String field_Identifier = "";
	private String file_Date = "";
	private String cATS_ID = "";
	private String unique_File_ID = "";
	private String credit_Or_Debit_Indicator = "";
	private String originating_Country_Code = "";
	private String same_Day_Value_Indicator = "";
	private String file_Version = "";
	private String sequence_Number = "";
	private String transaction_Type = "";
	private String destination_Sort_Code = "";
	private String destination_Account_Number = "";
	private String destination_Account_Type = "";
	private String entry_Class = "";
	private String originating_Sort_Code = "";
	private String originating_Account_Number = "";
	private String originating_Account_Type = "";
	private String reference = "";
	private String exchange_Rate = "";
	private String originating_Currency_Code = "";
	private String debit_Amount = "";
	private String transaction_Value_Date = "";
	private String additional_Narrative = "";
	private String creditor_Debtor_Name = "";
	private String creditor_Debtor_Address_1 = "";
	private String creditor_Debtor_Address_2 = "";
	private String creditor_Debtor_Address_3 = "";
	private String creditor_Debtor_Address_4 = "";
	private String creditor_Debtor_Telephone_Number = "";
	private String creditor_Debtor_Unique_ID = "";
	private String client_Creditor_Debtor_ID = "";
	private String creditor_Debtor_email_address = "";
	private String destination_Country_Indicator = "";
	private String pOL_Indicator = "";
	private String rTGS_Indicator = "";
	private String destination_BIC = "";
	private String originating_BIC = "";
	private String credit_Amount = "";
	private String credit_Currency_Code = "";
	private String forex_Deal_Reference = "";
	private String regulatory_Reporting_1 = "";
	private String regulatory_Reporting_2 = "";
	private String regulatory_Reporting_3 = "";
	private String credit_Charges_Bearer = "";
	private String debit_Charges_Bearer = "";
	private String charges_Account_number = "";
	private String charges_Sort_Code = "";
	private String charges_Currency_Code = "";
	private String charges_BIC = "";
	private String destination_NIB = "";
	private String originating_NIB = "";
	private String destination_IBAN = "";
	private String originating_IBAN = "";
	private String rTC_IND = "";
	private String cDI_NO = "";
	private String Service_Type = "";
	private String dated_Service = "";
	private String client_specified_File_ID = "";
	private String client_specified_Messeag_ID_Batch = "";
	private String client_specified_Instruction_ID = "";
	private String client_specified_Transaction_ID = "";
	private String client_specified_ACB_code = "";
	private String cheque_Number = "";
	private String user_Defined_Field_1 = "";
	private String user_Defined_Field_2 = "";
	private String user_Defined_Field_3 = "";
	private String user_Defined_Field_4 = "";
	private String user_Defined_Field_5 = "";
	private String user_Defined_Field_6 = "";
	private String user_Defined_Field_7 = "";
	private String user_Defined_Field_8 = "";
	private String user_Defined_Field_9 = "";
	private String user_Defined_Field_10 = "";
	private String remitance_Information_1 = "";
	private String remitance_Information_2 = "";
	private String remitance_Information_3 = "";
	private String remitance_Information_4 = "";
	private String remitance_Information_5 = "";
	/**
	 * This field is not filled by the fixed-width parser. It has to be set through its setter, and
	 * it takes part in both header comparisons.
	 */
	private String transaction_Designation="";

	
	public String getTransaction_Designation() {
		return transaction_Designation;
	}

	public void setTransaction_Designation(String s) {
		this.transaction_Designation = s;
	}

	/**
	 * V3DLTransaction
	 * 
	 * Creates a new V3DLTransaction object
	 */
	public V3DLTransaction(){
		
	}

	/**
	 * getCharges_Account_number
	 * 
	 * Gets the charges account number field
	 * @return String
	 */
	public String getCharges_Account_number() {
		return charges_Account_number;
	}

	/**
	 * setCharges_Account_number
	 * 
	 * Sets the charges account number field
	 * @param s String
	 */
	public void setCharges_Account_number(String s) {
		this.charges_Account_number = s;
	}

	/**
	 * getCharges_Sort_Code
	 * 
	 * Gets the charges sort code field
	 * @return String
	 */
	public String getCharges_Sort_Code() {
		return charges_Sort_Code;
	}

	/**
	 * setCharges_Sort_Code
	 * 
	 * Sets the charges sort code field
	 * @param s String
	 */
	public void setCharges_Sort_Code(String s) {
		this.charges_Sort_Code = s;
	}

	/**
	 * getCharges_Currency_Code
	 * 
	 * Gets the charges currency code
	 * @return String
	 */
	public String getCharges_Currency_Code() {
		return charges_Currency_Code;
	}

	/**
	 * setCharges_Currency_Code
	 * 
	 * Sets the charges currency code
	 * @param s String
	 */
	public void setCharges_Currency_Code(String s) {
		this.charges_Currency_Code = s;
	}

	/**
	 * getCharges_BIC
	 * 
	 * Gets the charges BIC
	 * @return String
	 */
	public String getCharges_BIC() {
		return charges_BIC;
	}

	/**
	 * setCharges_BIC
	 * 
	 * Sets the charges BIC
	 * @param s String
	 */
	public void setCharges_BIC(String s) {
		this.charges_BIC = s;
	}

	/**
	 * getAdditional_Narrative
	 * 
	 * Gets the additional narrative field
	 * @return String
	 */
	public String getAdditional_Narrative() {
		return additional_Narrative;
	}

	/**
	 * setAdditional_Narrative
	 * 
	 * Sets the additional narrative field
	 * @param s String
	 */
	public void setAdditional_Narrative(String s) {
		this.additional_Narrative = s;
	}

	/**
	 * getCATS_ID
	 * 
	 * Gets the cats id
	 * @return String
	 */
	public String getCATS_ID() {
		return cATS_ID;
	}

	/**
	 * setCATS_ID
	 * 
	 * Sets the cats id
	 * @param s String
	 */
	public void setCATS_ID(String s) {
		this.cATS_ID = s;
	}

	/**
	 * getCDI_NO
	 * 
	 * Gets the cdi number field
	 * @return String
	 */
	public String getCDI_NO() {
		return cDI_NO;
	}

	/**
	 * setCDI_NO
	 * 
	 * Sets the cdi number field
	 * @param s String
	 */
	public void setCDI_NO(String s) {
		this.cDI_NO = s;
	}

	/**
	 * getCheque_Number
	 * 
	 * Gets the cheque number 
	 * @return String
	 */
	public String getCheque_Number() {
		return cheque_Number;
	}

	/**
	 * setCheque_Number
	 * 
	 * Sets the cheque number
	 * @param s String
	 */
	public void setCheque_Number(String s) {
		this.cheque_Number = s;
	}

	/**
	 * getClient_Creditor_Debtor_ID
	 * 
	 * @return String
	 */
	public String getClient_Creditor_Debtor_ID() {
		return client_Creditor_Debtor_ID;
	}

	/**
	 * setClient_Creditor_Debtor_ID
	 * 
	 * @param s String
	 */
	public void setClient_Creditor_Debtor_ID(String s) {
		this.client_Creditor_Debtor_ID = s;
	}

	/**
	 * getClient_specified_ACB_code
	 * 
	 * @return String
	 */
	public String getClient_specified_ACB_code() {
		return client_specified_ACB_code;
	}

	/**
	 * setClient_specified_ACB_code
	 * 
	 * @param s String
	 */
	public void setClient_specified_ACB_code(String s) {
		this.client_specified_ACB_code = s;
	}

	/**
	 * getClient_specified_File_ID
	 * 
	 * @return String
	 */
	public String getClient_specified_File_ID() {
		return client_specified_File_ID;
	}

	/**
	 * setClient_specified_File_ID
	 * 
	 * @param s String
	 */
	public void setClient_specified_File_ID(String s) {
		this.client_specified_File_ID = s;
	}

	/**
	 * getClient_specified_Instruction_ID
	 * 
	 * @return String
	 */
	public String getClient_specified_Instruction_ID() {
		return client_specified_Instruction_ID;
	}

	/**
	 * setClient_specified_Instruction_ID
	 * 
	 * @param s String
	 */
	public void setClient_specified_Instruction_ID(String s) {
		this.client_specified_Instruction_ID = s;
	}

	/**
	 * getClient_specified_Messeag_ID_Batch
	 * 
	 * @return String
	 */
	public String getClient_specified_Messeag_ID_Batch() {
		return client_specified_Messeag_ID_Batch;
	}

	/**
	 * setClient_specified_Messeag_ID_Batch
	 * 
	 * @param s String
	 */
	public void setClient_specified_Messeag_ID_Batch(String s) {
		this.client_specified_Messeag_ID_Batch = s;
	}

	/**
	 * getClient_specified_Transaction_ID
	 * 
	 * @return String
	 */
	public String getClient_specified_Transaction_ID() {
		return client_specified_Transaction_ID;
	}

	/**
	 * setClient_specified_Transaction_ID
	 * 
	 * @param s String
	 */
	public void setClient_specified_Transaction_ID(String s) {
		this.client_specified_Transaction_ID = s;
	}

	/**
	 * getCredit_Amount
	 * 
	 * @return String
	 */
	public String getCredit_Amount() {
		return credit_Amount;
	}

	/**
	 * setCredit_Amount
	 * 
	 * @param s String
	 */
	public void setCredit_Amount(String s) {
		this.credit_Amount = s;
	}

	/**
	 * getCredit_Charges_Bearer
	 * 
	 * @return String
	 */
	public String getCredit_Charges_Bearer() {
		return credit_Charges_Bearer;
	}

	/**
	 * setCredit_Charges_Bearer
	 * 
	 * @param s String
	 */
	public void setCredit_Charges_Bearer(String s) {
		this.credit_Charges_Bearer = s;
	}

	/**
	 * getCredit_Currency_Code
	 * 
	 * @return String
	 */
	public String getCredit_Currency_Code() {
		return credit_Currency_Code;
	}

	/**
	 * setCredit_Currency_Code
	 * 
	 * @param s String
	 */
	public void setCredit_Currency_Code(String s) {
		this.credit_Currency_Code = s;
	}

	/**
	 * getCredit_Or_Debit_Indicator
	 * 
	 * @return String
	 */
	public String getCredit_Or_Debit_Indicator() {
		return credit_Or_Debit_Indicator;
	}

	/**
	 * setCredit_Or_Debit_Indicator
	 * 
	 * @param s String
	 */
	public void setCredit_Or_Debit_Indicator(String s) {
		this.credit_Or_Debit_Indicator = s;
	}

	/**
	 * getCreditor_Debtor_Address_1
	 * 
	 * @return String
	 */
	public String getCreditor_Debtor_Address_1() {
		return creditor_Debtor_Address_1;
	}

	/**
	 * setCreditor_Debtor_Address_1
	 * 
	 * @param s String
	 */
	public void setCreditor_Debtor_Address_1(String s) {
		this.creditor_Debtor_Address_1 = s;
	}

	/**
	 * getCreditor_Debtor_Address_2
	 * 
	 * @return String
	 */
	public String getCreditor_Debtor_Address_2() {
		return creditor_Debtor_Address_2;
	}

	/**
	 * setCreditor_Debtor_Address_2
	 * 
	 * @param s String
	 */
	public void setCreditor_Debtor_Address_2(String s) {
		this.creditor_Debtor_Address_2 = s;
	}

	/**
	 * getCreditor_Debtor_Address_3
	 * 
	 * @return String
	 */
	public String getCreditor_Debtor_Address_3() {
		return creditor_Debtor_Address_3;
	}

	/**
	 * setCreditor_Debtor_Address_3
	 * 
	 * @param s String
	 */
	public void setCreditor_Debtor_Address_3(String s) {
		this.creditor_Debtor_Address_3 = s;
	}

	/**
	 * getCreditor_Debtor_Address_4
	 * 
	 * @return String
	 */
	public String getCreditor_Debtor_Address_4() {
		return creditor_Debtor_Address_4;
	}

	/**
	 * setCreditor_Debtor_Address_4
	 * 
	 * @param s String
	 */
	public void setCreditor_Debtor_Address_4(String s) {
		this.creditor_Debtor_Address_4 = s;
	}

	/**
	 * getCreditor_Debtor_email_address
	 * 
	 * @return String
	 */
	public String getCreditor_Debtor_email_address() {
		return creditor_Debtor_email_address;
	}

	/**
	 * setCreditor_Debtor_email_address
	 * 
	 * @param s String
	 */
	public void setCreditor_Debtor_email_address(String s) {
		this.creditor_Debtor_email_address = s;
	}

	/**
	 * getCreditor_Debtor_Name
	 * 
	 * @return String
	 */
	public String getCreditor_Debtor_Name() {
		return creditor_Debtor_Name;
	}

	/**
	 * setCreditor_Debtor_Name
	 * 
	 * @param s String
	 */
	public void setCreditor_Debtor_Name(String s) {
		this.creditor_Debtor_Name = s;
	}

	/**
	 * getCreditor_Debtor_Telephone_Number
	 * 
	 * @return String
	 */
	public String getCreditor_Debtor_Telephone_Number() {
		return creditor_Debtor_Telephone_Number;
	}

	/**
	 * setCreditor_Debtor_Telephone_Number
	 * 
	 * @param s String
	 */
	public void setCreditor_Debtor_Telephone_Number(String s) {
		this.creditor_Debtor_Telephone_Number = s;
	}

	/**
	 * getCreditor_Debtor_Unique_ID
	 * 
	 * @return String
	 */
	public String getCreditor_Debtor_Unique_ID() {
		return creditor_Debtor_Unique_ID;
	}

	/**
	 * setCreditor_Debtor_Unique_ID
	 * 
	 * @param s String
	 */
	public void setCreditor_Debtor_Unique_ID(String s) {
		this.creditor_Debtor_Unique_ID = s;
	}

	/**
	 * getOriginating_Currency_Code
	 * 
	 * @return String
	 */
	public String getOriginating_Currency_Code() {
		return originating_Currency_Code;
	}

	/**
	 * setOriginating_Currency_Code
	 * 
	 * @param s String
	 */
	public void setOriginating_Currency_Code(String s) {
		this.originating_Currency_Code = s;
	}

	/**
	 * getDated_Service
	 * 
	 * @return String
	 */
	public String getDated_Service() {
		return dated_Service;
	}

	/**
	 * setDated_Service
	 * 
	 * @param s String
	 */
	public void setDated_Service(String s) {
		this.dated_Service = s;
	}

	/**
	 * getDebit_Amount
	 * 
	 * @return String
	 */
	public String getDebit_Amount() {
		return debit_Amount;
	}

	/**
	 * setDebit_Amount
	 * 
	 * @param s String
	 */
	public void setDebit_Amount(String s) {
		this.debit_Amount = s;
	}

	/**
	 * getDebit_Charges_Bearer
	 * 
	 * @return String
	 */
	public String getDebit_Charges_Bearer() {
		return debit_Charges_Bearer;
	}

	/**
	 * setDebit_Charges_Bearer
	 * 
	 * @param s String
	 */
	public void setDebit_Charges_Bearer(String s) {
		this.debit_Charges_Bearer = s;
	}

	/**
	 * getDestination_Account_Number
	 * 
	 * @return String
	 */
	public String getDestination_Account_Number() {
		return destination_Account_Number;
	}

	/**
	 * setDestination_Account_Number
	 * 
	 * @param s String
	 */
	public void setDestination_Account_Number(String s) {
		this.destination_Account_Number = s;
	}

	/**
	 * getDestination_Account_Type
	 * 
	 * @return String
	 */
	public String getDestination_Account_Type() {
		return destination_Account_Type;
	}

	/**
	 * setDestination_Account_Type
	 * 
	 * @param s String
	 */
	public void setDestination_Account_Type(String s) {
		this.destination_Account_Type = s;
	}

	/**
	 * getDestination_BIC
	 * 
	 * @return String
	 */
	public String getDestination_BIC() {
		return destination_BIC;
	}

	/**
	 * setDestination_BIC
	 * 
	 * @param s String
	 */
	public void setDestination_BIC(String s) {
		this.destination_BIC = s;
	}

	/**
	 * getDestination_Country_Indicator
	 * 
	 * @return String
	 */
	public String getDestination_Country_Indicator() {
		return destination_Country_Indicator;
	}

	/**
	 * setDestination_Country_Indicator
	 * 
	 * @param s String
	 */
	public void setDestination_Country_Indicator(String s) {
		this.destination_Country_Indicator = s;
	}

	/**
	 * getDestination_IBAN
	 * 
	 * @return String
	 */
	public String getDestination_IBAN() {
		return destination_IBAN;
	}

	/**
	 * setDestination_IBAN
	 * 
	 * @param s String
	 */
	public void setDestination_IBAN(String s) {
		this.destination_IBAN = s;
	}

	/**
	 * getDestination_NIB
	 * 
	 * @return String
	 */
	public String getDestination_NIB() {
		return destination_NIB;
	}

	/**
	 * setDestination_NIB
	 * 
	 * @param s String
	 */
	public void setDestination_NIB(String s) {
		this.destination_NIB = s;
	}

	/**
	 * getDestination_Sort_Code
	 * 
	 * @return String
	 */
	public String getDestination_Sort_Code() {
		return destination_Sort_Code;
	}

	/**
	 * setDestination_Sort_Code
	 * 
	 * @param s String
	 */
	public void setDestination_Sort_Code(String s) {
		this.destination_Sort_Code = s;
	}

	/**
	 * getEntry_Class
	 * 
	 * @return String
	 */
	public String getEntry_Class() {
		return entry_Class;
	}

	/**
	 * setEntry_Class
	 * 
	 * @param s String
	 */
	public void setEntry_Class(String s) {
		this.entry_Class = s;
	}

	/**
	 * getExchange_Rate
	 * 
	 * @return String
	 */
	public String getExchange_Rate() {
		return exchange_Rate;
	}

	/**
	 * setExchange_Rate
	 * 
	 * @param s String
	 */
	public void setExchange_Rate(String s) {
		this.exchange_Rate = s;
	}

	/**
	 * getField_Identifier
	 * 
	 * @return String
	 */
	public String getField_Identifier() {
		return field_Identifier;
	}

	/**
	 * setField_Identifier
	 * 
	 * @param s String
	 */
	public void setField_Identifier(String s) {
		this.field_Identifier = s;
	}

	/**
	 * getFile_Date
	 * 
	 * @return String
	 */
	public String getFile_Date() {
		return file_Date;
	}

	/**
	 * setFile_Date
	 * 
	 * @param s String
	 */
	public void setFile_Date(String s) {
		this.file_Date = s;
	}

	/**
	 * getFile_Version
	 * 
	 * @return String
	 */
	public String getFile_Version() {
		return file_Version;
	}

	/**
	 * setFile_Version
	 * 
	 * @param s String
	 */
	public void setFile_Version(String s) {
		this.file_Version = s;
	}

	/**
	 * getForex_Deal_Reference
	 * 
	 * @return String
	 */
	public String getForex_Deal_Reference() {
		return forex_Deal_Reference;
	}

	/**
	 * setForex_Deal_Reference
	 * 
	 * @param s String
	 */
	public void setForex_Deal_Reference(String s) {
		this.forex_Deal_Reference = s;
	}

	/**
	 * getOriginating_Account_Number
	 * 
	 * @return String
	 */
	public String getOriginating_Account_Number() {
		return originating_Account_Number;
	}

	/**
	 * setOriginating_Account_Number
	 * 
	 * @param s String
	 */
	public void setOriginating_Account_Number(String s) {
		this.originating_Account_Number = s;
	}

	/**
	 * getOriginating_Account_Type
	 * 
	 * @return String
	 */
	public String getOriginating_Account_Type() {
		return originating_Account_Type;
	}

	/**
	 * setOriginating_Account_Type
	 * 
	 * @param s String
	 */
	public void setOriginating_Account_Type(String s) {
		this.originating_Account_Type = s;
	}

	/**
	 * getOriginating_BIC
	 * 
	 * @return String
	 */
	public String getOriginating_BIC() {
		return originating_BIC;
	}

	/**
	 * setOriginating_BIC
	 * 
	 * @param s String
	 */
	public void setOriginating_BIC(String s) {
		this.originating_BIC = s;
	}

	/**
	 * getOriginating_Country_Code
	 * 
	 * @return String
	 */
	public String getOriginating_Country_Code() {
		return originating_Country_Code;
	}

	/**
	 * setOriginating_Country_Code
	 * 
	 * @param s String
	 */
	public void setOriginating_Country_Code(String s) {
		this.originating_Country_Code = s;
	}

	/**
	 * getOriginating_IBAN
	 * 
	 * @return String
	 */
	public String getOriginating_IBAN() {
		return originating_IBAN;
	}

	/**
	 * setOriginating_IBAN
	 * 
	 * @param s String
	 */
	public void setOriginating_IBAN(String s) {
		this.originating_IBAN = s;
	}

	/**
	 * getOriginating_NIB
	 * 
	 * @return String
	 */
	public String getOriginating_NIB() {
		return originating_NIB;
	}

	/**
	 * setOriginating_NIB
	 * 
	 * @param s String
	 */
	public void setOriginating_NIB(String s) {
		this.originating_NIB = s;
	}

	/**
	 * getOriginating_Sort_Code
	 * 
	 * @return String
	 */
	public String getOriginating_Sort_Code() {
		return originating_Sort_Code;
	}

	/**
	 * setOriginating_Sort_Code
	 * 
	 * @param s String
	 */
	public void setOriginating_Sort_Code(String s) {
		this.originating_Sort_Code = s;
	}

	/**
	 * getPOL_Indicator
	 * 
	 * @return String
	 */
	public String getPOL_Indicator() {
		return pOL_Indicator;
	}

	/**
	 * setPOL_Indicator
	 * 
	 * @param s String
	 */
	public void setPOL_Indicator(String s) {
		this.pOL_Indicator = s;
	}

	/**
	 * getReference
	 * 
	 * @return String
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * setReference
	 * 
	 * @param s String
	 */
	public void setReference(String s) {
		this.reference = s;
	}

	/**
	 * getRegulatory_Reporting_1
	 * 
	 * @return String
	 */
	public String getRegulatory_Reporting_1() {
		return regulatory_Reporting_1;
	}

	/**
	 * setRegulatory_Reporting_1
	 * 
	 * @param s String
	 */
	public void setRegulatory_Reporting_1(String s) {
		this.regulatory_Reporting_1 = s;
	}

	/**
	 * getRegulatory_Reporting_2
	 * 
	 * @return String
	 */
	public String getRegulatory_Reporting_2() {
		return regulatory_Reporting_2;
	}

	/**
	 * setRegulatory_Reporting_2
	 * 
	 * @param s String
	 */
	public void setRegulatory_Reporting_2(String s) {
		this.regulatory_Reporting_2 = s;
	}

	/**
	 * getRegulatory_Reporting_3
	 * 
	 * @return String
	 */
	public String getRegulatory_Reporting_3() {
		return regulatory_Reporting_3;
	}

	/**
	 * setRegulatory_Reporting_3
	 * 
	 * @param s String
	 */
	public void setRegulatory_Reporting_3(String s) {
		this.regulatory_Reporting_3 = s;
	}

	/**
	 * getRemitance_Information_1
	 * 
	 * @return String
	 */
	public String getRemitance_Information_1() {
		return remitance_Information_1;
	}

	/**
	 * setRemitance_Information_1
	 * 
	 * @param s String
	 */
	public void setRemitance_Information_1(String s) {
		this.remitance_Information_1 = s;
	}

	/**
	 * getRemitance_Information_2
	 * 
	 * @return String
	 */
	public String getRemitance_Information_2() {
		return remitance_Information_2;
	}

	/**
	 * setRemitance_Information_2
	 * 
	 * @param s String
	 */
	public void setRemitance_Information_2(String s) {
		this.remitance_Information_2 = s;
	}

	/**
	 * getRemitance_Information_3
	 * 
	 * @return String
	 */
	public String getRemitance_Information_3() {
		return remitance_Information_3;
	}

	/**
	 * setRemitance_Information_3
	 * 
	 * @param s String
	 */
	public void setRemitance_Information_3(String s) {
		this.remitance_Information_3 = s;
	}

	/**
	 * getRemitance_Information_4
	 * 
	 * @return String
	 */
	public String getRemitance_Information_4() {
		return remitance_Information_4;
	}

	/**
	 * setRemitance_Information_4
	 * 
	 * @param s String
	 */
	public void setRemitance_Information_4(String s) {
		this.remitance_Information_4 = s;
	}

	/**
	 * getRemitance_Information_5
	 * 
	 * @return String
	 */
	public String getRemitance_Information_5() {
		return remitance_Information_5;
	}

	/**
	 * setRemitance_Information_5
	 * 
	 * @param s String
	 */
	public void setRemitance_Information_5(String s) {
		this.remitance_Information_5 = s;
	}

	/**
	 * getRTC_IND
	 * 
	 * @return String
	 */
	public String getRTC_IND() {
		return rTC_IND;
	}

	/**
	 * setRTC_IND
	 * 
	 * @param s String
	 */
	public void setRTC_IND(String s) {
		this.rTC_IND = s;
	}

	/**
	 * getRTGS_Indicator
	 * 
	 * @return String
	 */
	public String getRTGS_Indicator() {
		return rTGS_Indicator;
	}

	/**
	 * setRTGS_Indicator
	 * 
	 * @param s String
	 */
	public void setRTGS_Indicator(String s) {
		this.rTGS_Indicator = s;
	}

	/**
	 * getSame_Day_Value_Indicator
	 * 
	 * @return String
	 */
	public String getSame_Day_Value_Indicator() {
		return same_Day_Value_Indicator;
	}

	/**
	 * setSame_Day_Value_Indicator
	 * 
	 * @param s String
	 */
	public void setSame_Day_Value_Indicator(String s) {
		this.same_Day_Value_Indicator = s;
	}

	/**
	 * getSequence_Number
	 * 
	 * @return String
	 */
	public String getSequence_Number() {
		return sequence_Number;
	}

	/**
	 * setSequence_Number
	 * 
	 * @param s String
	 */
	public void setSequence_Number(String s) {
		this.sequence_Number = s;
	}

	/**
	 * getService_Type
	 * 
	 * @return String
	 */
	public String getService_Type() {
		return Service_Type;
	}

	/**
	 * setService_Type
	 * 
	 * @param s String
	 */
	public void setService_Type(String s) {
		this.Service_Type = s;
	}

	/**
	 * getTransaction_Type
	 * 
	 * @return String
	 */
	public String getTransaction_Type() {
		return transaction_Type;
	}

	/**
	 * setTransaction_Type
	 * 
	 * @param s String
	 */
	public void setTransaction_Type(String s) {
		this.transaction_Type = s;
	}

	/**
	 * getTransaction_Value_Date
	 * 
	 * @return String
	 */
	public String getTransaction_Value_Date() {
		return transaction_Value_Date;
	}

	/**
	 * setTransaction_Value_Date
	 * 
	 * @param s String
	 */
	public void setTransaction_Value_Date(String s) {
		this.transaction_Value_Date = s;
	}

	/**
	 * getUnique_File_ID
	 * 
	 * @return String
	 */
	public String getUnique_File_ID() {
		return unique_File_ID;
	}

	/**
	 * setUnique_File_ID
	 * 
	 * @param s String
	 */
	public void setUnique_File_ID(String s) {
		this.unique_File_ID = s;
	}

	/**
	 * getUser_Defined_Field_1
	 * 
	 * @return String
	 */
	public String getUser_Defined_Field_1() {
		return user_Defined_Field_1;
	}

	/**
	 * setUser_Defined_Field_1
	 * 
	 * @param s String
	 */
	public void setUser_Defined_Field_1(String s) {
		this.user_Defined_Field_1 = s;
	}
	
	/**
	 * getUser_Defined_Field_10
	 * 
	 * @return String
	 */
	public String getUser_Defined_Field_10() {
		return user_Defined_Field_10;
	}

	/**
	 * setUser_Defined_Field_10
	 * 
	 * @param s String
	 */
	public void setUser_Defined_Field_10(String s) {
		this.user_Defined_Field_10 = s;
	}

	/**
	 * getUser_Defined_Field_2
	 * 
	 * @return String
	 */
	public String getUser_Defined_Field_2() {
		return user_Defined_Field_2;
	}

	/**
	 * setUser_Defined_Field_2
	 * 
	 * @param s String
	 */
	public void setUser_Defined_Field_2(String s) {
		this.user_Defined_Field_2 = s;
	}

	/**
	 * getUser_Defined_Field_3
	 * 
	 * @return String
	 */
	public String getUser_Defined_Field_3() {
		return user_Defined_Field_3;
	}

	/**
	 * setUser_Defined_Field_3
	 * 
	 * @param s String
	 */
	public void setUser_Defined_Field_3(String s) {
		this.user_Defined_Field_3 = s;
	}

	/**
	 * getUser_Defined_Field_4
	 * 
	 * @return String
	 */
	public String getUser_Defined_Field_4() {
		return user_Defined_Field_4;
	}

	/**
	 * setUser_Defined_Field_4
	 * 
	 * @param s String
	 */
	public void setUser_Defined_Field_4(String s) {
		this.user_Defined_Field_4 = s;
	}

	/**
	 * getUser_Defined_Field_5
	 * 
	 * @return String
	 */
	public String getUser_Defined_Field_5() {
		return user_Defined_Field_5;
	}

	/**
	 * setUser_Defined_Field_5
	 * 
	 * @param s String
	 */
	public void setUser_Defined_Field_5(String s) {
		this.user_Defined_Field_5 = s;
	}

	/**
	 * getUser_Defined_Field_6
	 * 
	 * @return String
	 */
	public String getUser_Defined_Field_6() {
		return user_Defined_Field_6;
	}

	/**
	 * setUser_Defined_Field_6
	 * 
	 * @param s String
	 */
	public void setUser_Defined_Field_6(String s) {
		this.user_Defined_Field_6 = s;
	}

	/**
	 * getUser_Defined_Field_7
	 * 
	 * @return String
	 */
	public String getUser_Defined_Field_7() {
		return user_Defined_Field_7;
	}

	/**
	 * setUser_Defined_Field_7
	 * 
	 * @param s String
	 */
	public void setUser_Defined_Field_7(String s) {
		this.user_Defined_Field_7 = s;
	}

	/**
	 * getUser_Defined_Field_8
	 * 
	 * @return String
	 */
	public String getUser_Defined_Field_8() {
		return user_Defined_Field_8;
	}

	/**
	 * setUser_Defined_Field_8
	 * 
	 * @param s String
	 */
	public void setUser_Defined_Field_8(String s) {
		this.user_Defined_Field_8 = s;
	}

	/**
	 * getUser_Defined_Field_9
	 * 
	 * @return String
	 */
	public String getUser_Defined_Field_9() {
		return user_Defined_Field_9;
	}

	/**
	 * setUser_Defined_Field_9
	 * 
	 * @param s String
	 */
	public void setUser_Defined_Field_9(String s) {
		this.user_Defined_Field_9 = s;
	}

	/**
	 * isValidString
	 * @return boolean
	 */
	public boolean isValidString(){
		// Always returns false whatever the field values are.
		return false;
	}

	
	/**
	 * retrieveV3Transaction
	 * 
	 * Parses a fixed-width transaction line into a V3DLTransaction
	 * @param line
	 * @return V3DLTransaction
	 */
	public static V3DLTransaction retrieveV3Transaction(String line){
		// Parses by fixed column offsets, so the line must be at least 1818 characters long or
		// substring throws StringIndexOutOfBoundsException. A null line throws
		// NullPointerException. Every field before the last has a fixed width, and the offsets
		// must stay contiguous: each range starts where the previous one ended, so changing one
		// width means shifting every later offset.
		V3DLTransaction v3DLTransaction = new V3DLTransaction();
		// Substrings are stored as they are, with no trimming, so padding spaces stay in every
		// field and count in the comparisons below.
		v3DLTransaction.setField_Identifier(line.substring(0, 2));
		v3DLTransaction.setFile_Date(line.substring(2, 10));
		v3DLTransaction.setCATS_ID(line.substring(10, 15));
		v3DLTransaction.setUnique_File_ID(line.substring(15, 21));
		v3DLTransaction.setCredit_Or_Debit_Indicator(line.substring(21, 22));
		v3DLTransaction.setOriginating_Country_Code(line.substring(22, 24));
		v3DLTransaction.setSame_Day_Value_Indicator(line.substring(24, 25));
		v3DLTransaction.setFile_Version(line.substring(25, 30));
		v3DLTransaction.setSequence_Number(line.substring(30, 35));
		v3DLTransaction.setTransaction_Type(line.substring(35, 38));
		// The sort code takes 10 characters (38 to 48) and the account number takes 20 (48 to 68).
		v3DLTransaction.setDestination_Sort_Code(line.substring(38, 48));
		v3DLTransaction.setDestination_Account_Number(line.substring(48, 68));
		v3DLTransaction.setDestination_Account_Type(line.substring(68, 70));
		v3DLTransaction.setEntry_Class(line.substring(70, 72));
		v3DLTransaction.setOriginating_Sort_Code(line.substring(72, 82));
		v3DLTransaction.setOriginating_Account_Number(line.substring(82, 102));
		v3DLTransaction.setOriginating_Account_Type(line.substring(102, 104));
		// The reference takes 35 characters, columns 104 to 139, the same width as most free-text
		// fields in this layout.
		v3DLTransaction.setReference(line.substring(104, 139));
		v3DLTransaction.setExchange_Rate(line.substring(139, 154));
		v3DLTransaction.setOriginating_Currency_Code(line.substring(154, 157));
		// The amount stays a 20-character string (157 to 177). Nothing here parses it as a number.
		v3DLTransaction.setDebit_Amount(line.substring(157, 177));
		v3DLTransaction.setTransaction_Value_Date(line.substring(177, 185));
		v3DLTransaction.setAdditional_Narrative(line.substring(185, 220));
		v3DLTransaction.setCreditor_Debtor_Name(line.substring(220, 255));
		v3DLTransaction.setCreditor_Debtor_Address_1(line.substring(255, 290));
		v3DLTransaction.setCreditor_Debtor_Address_2(line.substring(290, 325));
		v3DLTransaction.setCreditor_Debtor_Address_3(line.substring(325, 360));
		v3DLTransaction.setCreditor_Debtor_Address_4(line.substring(360, 395));
		v3DLTransaction.setCreditor_Debtor_Telephone_Number(line.substring(395, 425));
		v3DLTransaction.setCreditor_Debtor_Unique_ID(line.substring(425, 460));
		v3DLTransaction.setClient_Creditor_Debtor_ID(line.substring(460, 495));
		v3DLTransaction.setCreditor_Debtor_email_address(line.substring(495, 525));
		v3DLTransaction.setDestination_Country_Indicator(line.substring(525, 527));
		v3DLTransaction.setPOL_Indicator(line.substring(527, 528));
		v3DLTransaction.setRTGS_Indicator(line.substring(528, 529));
		v3DLTransaction.setDestination_BIC(line.substring(529, 540));
		v3DLTransaction.setOriginating_BIC(line.substring(540, 551));
		v3DLTransaction.setCredit_Amount(line.substring(551, 571));
		v3DLTransaction.setCredit_Currency_Code(line.substring(571, 574));
		v3DLTransaction.setForex_Deal_Reference(line.substring(574, 590));
		v3DLTransaction.setRegulatory_Reporting_1(line.substring(590, 625));
		v3DLTransaction.setRegulatory_Reporting_2(line.substring(625, 660));
		v3DLTransaction.setRegulatory_Reporting_3(line.substring(660, 695));
		v3DLTransaction.setCredit_Charges_Bearer(line.substring(695, 730));
		v3DLTransaction.setDebit_Charges_Bearer(line.substring(730, 765));
		// The charges account number is 21 characters wide (765 to 786), one more than the
		// originating and destination account numbers.
		v3DLTransaction.setCharges_Account_number(line.substring(765, 786));
		v3DLTransaction.setCharges_Sort_Code(line.substring(786, 796));
		v3DLTransaction.setCharges_Currency_Code(line.substring(796, 799));
		v3DLTransaction.setCharges_BIC(line.substring(799, 810));
		// Each NIB field is 21 characters wide and each IBAN field is 35.
		v3DLTransaction.setDestination_NIB(line.substring(810, 831));
		v3DLTransaction.setOriginating_NIB(line.substring(831, 852));
		v3DLTransaction.setDestination_IBAN(line.substring(852, 887));
		v3DLTransaction.setOriginating_IBAN(line.substring(887, 922));
		v3DLTransaction.setRTC_IND(line.substring(922, 923));
		v3DLTransaction.setCDI_NO(line.substring(923, 958));
		v3DLTransaction.setService_Type(line.substring(958, 968));
		v3DLTransaction.setDated_Service(line.substring(968, 1003));
		v3DLTransaction.setClient_specified_File_ID(line.substring(1003, 1038));
		v3DLTransaction.setClient_specified_Messeag_ID_Batch(line.substring(1038, 1073));
		v3DLTransaction.setClient_specified_Instruction_ID(line.substring(1073, 1108));
		v3DLTransaction.setClient_specified_Transaction_ID(line.substring(1108, 1143));
		v3DLTransaction.setClient_specified_ACB_code(line.substring(1143, 1153));
		v3DLTransaction.setCheque_Number(line.substring(1153, 1188));
		v3DLTransaction.setUser_Defined_Field_1(line.substring(1188, 1223));
		v3DLTransaction.setUser_Defined_Field_2(line.substring(1223, 1258));
		v3DLTransaction.setUser_Defined_Field_3(line.substring(1258, 1293));
		v3DLTransaction.setUser_Defined_Field_4(line.substring(1293, 1328));
		v3DLTransaction.setUser_Defined_Field_5(line.substring(1328, 1363));
		v3DLTransaction.setUser_Defined_Field_6(line.substring(1363, 1398));
		v3DLTransaction.setUser_Defined_Field_7(line.substring(1398, 1433));
		v3DLTransaction.setUser_Defined_Field_8(line.substring(1433, 1468));
		v3DLTransaction.setUser_Defined_Field_9(line.substring(1468, 1503));
		v3DLTransaction.setUser_Defined_Field_10(line.substring(1503, 1538));
		// Each remittance field is 70 characters wide, double the 35 used by the user-defined
		// fields. For example, the first covers columns 1538 to 1608.
		v3DLTransaction.setRemitance_Information_1(line.substring(1538, 1608));
		v3DLTransaction.setRemitance_Information_2(line.substring(1608, 1678));
		v3DLTransaction.setRemitance_Information_3(line.substring(1678, 1748));
		v3DLTransaction.setRemitance_Information_4(line.substring(1748, 1818));
		// The last field takes everything from column 1818 to the end of the line, so it has no
		// fixed width. A line of exactly 1818 characters gives an empty string here rather than an
		// error.
		v3DLTransaction.setRemitance_Information_5(line.substring(1818));
		return v3DLTransaction;
		
	}

	/**
	 * compareTo
	 * 
	 * Returns 0 when both batch and sub-batch header details match, otherwise orders by batch key
	 * and then by sub-batch key
	 */
	@Override
	public int compareTo(Object arg0) {
		// The argument is cast without a check, so passing anything but a V3DLTransaction throws
		// ClassCastException and passing null throws NullPointerException.
		V3DLTransaction otherTrans = (V3DLTransaction)arg0;
		// The result is 0 only when both the batch key and the sub-batch key match. Otherwise the
		// batch keys are compared as strings, then the sub-batch keys, giving a consistent order.
		int result = batchKey(this).compareTo(batchKey(otherTrans));
		return (result != 0) ? result : subBatchKey(this).compareTo(subBatchKey(otherTrans));
	}
	
	private static String batchKey(V3DLTransaction t){
		return t.getCATS_ID() + t.getTransaction_Type() + t.getOriginating_Country_Code() +
		t.getService_Type() + t.getSame_Day_Value_Indicator() + t.getCredit_Or_Debit_Indicator() +
		t.getTransaction_Value_Date() + t.getOriginating_Currency_Code() + t.getTransaction_Designation();
	}
	
	private static String subBatchKey(V3DLTransaction t){
		return t.getDestination_Country_Indicator() + t.getReference() + t.getOriginating_Account_Number() +
		t.getOriginating_Currency_Code() + t.getOriginating_NIB() + t.getOriginating_IBAN() +
		t.getCredit_Currency_Code() + t.getTransaction_Designation();
	}
	
	/**
	 * Returns 0 when this transaction and the other share the same batch key, otherwise -1. The
	 * key joins CATS ID, transaction type, originating country code, service type, same-day
	 * indicator, credit/debit indicator, value date, originating currency and transaction
	 * designation.
	 */
	public int compareBatchHeaderDetails(V3DLTransaction otherTrans){
		// Transaction designation is never set by retrieveV3Transaction, so it stays empty unless
		// a caller sets it. It takes part in both the batch key and the sub-batch key.
		// The fields are joined with no separator, so in principle two different field splits
		// could produce the same string. For fields parsed from fixed-width lines every value has
		// a fixed length, so the match is exact. Values set by hand with other lengths lose that
		// guarantee. The class's delimiter constant is not used here.
		// The comparison is case-sensitive and includes padding. A null field becomes the text
		// "null" through string concatenation, so it matches only another null or a literal
		// "null".
		if (batchKey(this).equals(batchKey(otherTrans))){
			return 0;
		} else {
			return -1;
		}
		
	}
	
	/**
	 * Returns 0 when the sub-batch key matches, otherwise -1. The key joins destination country
	 * indicator, reference, originating account number, originating currency, originating NIB,
	 * originating IBAN, credit currency and transaction designation.
	 */
	public int compareSubBatchHeaderDetails(V3DLTransaction otherTrans){
		// Originating currency and transaction designation appear in both this key and the batch
		// key, so compareTo checks them twice. This is harmless to the result.
		// Equal only when every listed field matches character for character, including trailing
		// spaces from the fixed-width layout.
		if (subBatchKey(this).equals(subBatchKey(otherTrans))){
			return 0;
		} else {
			return -1;
		}
	}

}
