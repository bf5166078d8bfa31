package za.co.quabero.tpfa.client.valueobject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.transform.stream.StreamSource;

import za.co.quabero.client.connection.DataTransferObject;

/**
 * Carries the fields used to build a guarantee PDF. The numbered fields 1 to 4 belong together by
 * index, so interestType1, linkedPrime1, effectiveDate1, plusMinus1, interestValue1,
 * interestClause1 and the interestCalculated pair 1 describe one interest line.
 */
public class GetTpfaPDFDownloadVO extends DataTransferObject {
	
	private String gteeID;
	private byte[] gteePDFByteArray;
	private StreamSource xmlStream;
	private StreamSource xlsStream;
	
	// Static Value Object attributes	
	private String styleSheetVersion;
	
	private String bank;
	private String accountName;
	private String accountNumber;
	private String branchCode;
	private String sellerName;

	private String tpfaAccountNumber;
	private String purchaserName;
	private String mNumber;
	private String issueDate;
	private String guaranteeReference;
	private String beneficiaryReference;
	
	private String expectedPayoutDate;
	
	private String interestType1;
	private String linkedPrime1;
	private String interestType2;
	private String linkedPrime2;
	private String interestType3;
	private String linkedPrime3;
	private String interestType4;
	private String linkedPrime4;

	private String effectiveDate1;
	private String effectiveDate2;
	private String effectiveDate3;
	private String effectiveDate4;
	
	private String plusMinus1;
	private String plusMinus2;
	private String plusMinus3;
	private String plusMinus4;

	private String interestValue1;
	private String interestValue2;
	private String interestValue3;
	private String interestValue4;
	
	private String interestClause1;
	private String interestClause2;
	private String interestClause3;
	private String interestClause4;
	
	
	private String interestCalculatedWord1;
	private String interestCalculatedWord2;
	private String interestCalculatedWord3;
	private String interestCalculatedWord4;
	
	private String interestCalculatedFig1;
	private String interestCalculatedFig2;
	private String interestCalculatedFig3;
	private String interestCalculatedFig4;
	
	private String maxAmmountWord;
	private String maxAmmountFig;
	
	private String effectiveDatePlus;
	
	private String amountPayableWord;
	private String amountPayableFig;
	private String propertyDescription;
	
	private String clause1;
	private String clause2;
	private String clause3;
	private String clause4;
	private String clause5;
	private String clause6;
	private String clause7;
	private String beneficiaryName;
	
	private String beneficiaryAccountNumber;
	private String beneficiaryAddress;
	
	private String guaranteeType;
	
	/**
	 * Starts as an empty list, so getParagraphs returns non-null unless setParagraphs is given
	 * null.
	 */
	private List paragraphs = new ArrayList();	
	private String hiddenToken;
	
	
	/**
	 * Does nothing: no field is set from dataMap.
	 */
	public void setDataFromMap(Map dataMap){
		
	}

	/**
	 * Always returns null, so callers must not iterate over the result.
	 */
	public Map getDataMap(){
		return null;
	}

	/**
	 * @return the gteePDFByteArray
	 */
	public byte[] getGteePDFByteArray() {
		// Returns the stored array itself, so changes made by the caller show up in this object.
		return gteePDFByteArray;
	}

	/**
	 * @param gteePDFByteArray the gteePDFByteArray to set
	 */
	public void setGteePDFByteArray(byte[] gteePDFByteArray) {
		// Stores the given array reference without copying it.
		this.gteePDFByteArray = gteePDFByteArray;
	}
	
	/**
	 * @return the gteeID
	 */
	public String getGteeID() {
		return gteeID;
	}

	/**
	 * @param gteeID the gteeID to set
	 */
	public void setGteeID(String gteeID) {
		this.gteeID = gteeID;
	}

	/**
	 * @return the xlsStream
	 */
	public StreamSource getXlsStream() {
		return xlsStream;
	}

	/**
	 * @param xlsStream the xlsStream to set
	 */
	public void setXlsStream(StreamSource xlsStream) {
		this.xlsStream = xlsStream;
	}

	/**
	 * @return the xmlStream
	 */
	public StreamSource getXmlStream() {
		return xmlStream;
	}

	/**
	 * @param xmlStream the xmlStream to set
	 */
	public void setXmlStream(StreamSource xmlStream) {
		this.xmlStream = xmlStream;
	}

	/**
	 * @return the hiddenToken
	 */
	public String getHiddenToken() {
		return hiddenToken;
	}

	/**
	 * @param hiddenToken the hiddenToken to set
	 */
	public void setHiddenToken(String hiddenToken) {
		this.hiddenToken = hiddenToken;
	}
	/**
	 * @return Returns the accountName.
	 */
	public String getAccountName() {
		return accountName;
	}
	/**
	 * @param accountName The accountName to set.
	 */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	/**
	 * @return Returns the accountNumber.
	 */
	public String getAccountNumber() {
		return accountNumber;
	}
	/**
	 * @param accountNumber The accountNumber to set.
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	/**
	 * @return Returns the amountPayableFig.
	 */
	public String getAmountPayableFig() {
		return amountPayableFig;
	}
	/**
	 * @param amountPayableFig The amountPayableFig to set.
	 */
	public void setAmountPayableFig(String amountPayableFig) {
		this.amountPayableFig = amountPayableFig;
	}
	/**
	 * @return Returns the amountPayableWord.
	 */
	public String getAmountPayableWord() {
		return amountPayableWord;
	}
	/**
	 * @param amountPayableWord The amountPayableWord to set.
	 */
	public void setAmountPayableWord(String amountPayableWord) {
		this.amountPayableWord = amountPayableWord;
	}
	/**
	 * @return Returns the bank.
	 */
	public String getBank() {
		return bank;
	}
	/**
	 * @param bank The bank to set.
	 */
	public void setBank(String bank) {
		this.bank = bank;
	}
	/**
	 * @return Returns the branchCode.
	 */
	public String getBranchCode() {
		return branchCode;
	}
	/**
	 * @param branchCode The branchCode to set.
	 */
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
	/**
	 * @return Returns the effectiveDatePlus.
	 */
	public String getEffectiveDatePlus() {
		return effectiveDatePlus;
	}
	/**
	 * @param effectiveDatePlus The effectiveDatePlus to set.
	 */
	public void setEffectiveDatePlus(String effectiveDatePlus) {
		this.effectiveDatePlus = effectiveDatePlus;
	}
	/**
	 * @return Returns the maxAmmountFig.
	 */
	public String getMaxAmmountFig() {
		return maxAmmountFig;
	}
	/**
	 * @param maxAmmountFig The maxAmmountFig to set.
	 */
	public void setMaxAmmountFig(String maxAmmountFig) {
		this.maxAmmountFig = maxAmmountFig;
	}
	/**
	 * @return Returns the maxAmmountWord.
	 */
	public String getMaxAmmountWord() {
		return maxAmmountWord;
	}
	/**
	 * @param maxAmmountWord The maxAmmountWord to set.
	 */
	public void setMaxAmmountWord(String maxAmmountWord) {
		this.maxAmmountWord = maxAmmountWord;
	}
	/**
	 * @return Returns the mNumber.
	 */
	public String getMNumber	() {
		return mNumber;
	}
	/**
	 * @param number The mNumber to set.
	 */
	public void setMNumber(String number) {
		// The parameter is named number, but it sets mNumber.
		mNumber = number;
	}
	/**
	 * @return Returns the propertyDescription.
	 */
	public String getPropertyDescription() {
		return propertyDescription;
	}
	/**
	 * @param propertyDescription The propertyDescription to set.
	 */
	public void setPropertyDescription(String propertyDescription) {
		this.propertyDescription = propertyDescription;
	}
	/**
	 * @return Returns the purchaserName.
	 */
	public String getPurchaserName() {
		return purchaserName;
	}
	/**
	 * @param purchaserName The purchaserName to set.
	 */
	public void setPurchaserName(String purchaserName) {
		this.purchaserName = purchaserName;
	}
	/**
	 * @return Returns the sellerName.
	 */
	public String getSellerName() {
		return sellerName;
	}
	/**
	 * @param sellerName The sellerName to set.
	 */
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}
	/**
	 * @return Returns the guaranteeReference.
	 */
	public String getGuaranteeReference() {
		return guaranteeReference;
	}
	/**
	 * @param guaranteeReference The guaranteeReference to set.
	 */
	public void setGuaranteeReference(String guaranteeReference) {
		this.guaranteeReference = guaranteeReference;
	}
	/**
	 * @return Returns the beneficiaryReference.
	 */
	public String getBeneficiaryReference() {
		return beneficiaryReference;
	}
	/**
	 * @param beneficiaryReference The beneficiaryReference to set.
	 */
	public void setBeneficiaryReference(String beneficiaryReference) {
		this.beneficiaryReference = beneficiaryReference;
	}
	/**
	 * @return Returns the tpfaAccountNumber.
	 */
	public String getTpfaAccountNumber() {
		return tpfaAccountNumber;
	}
	/**
	 * @param tpfaAccountNumber The tpfaAccountNumber to set.
	 */
	public void setTpfaAccountNumber(String tpfaAccountNumber) {
		this.tpfaAccountNumber = tpfaAccountNumber;
	}

	/**
	 * @return the clause1
	 */
	public String getClause1() {
		return clause1;
	}

	/**
	 * @param clause1 the clause1 to set
	 */
	public void setClause1(String clause1) {
		this.clause1 = clause1;
	}

	/**
	 * @return the clause2
	 */
	public String getClause2() {
		return clause2;
	}

	/**
	 * @param clause2 the clause2 to set
	 */
	public void setClause2(String clause2) {
		this.clause2 = clause2;
	}

	/**
	 * @return the clause3
	 */
	public String getClause3() {
		return clause3;
	}

	/**
	 * @param clause3 the clause3 to set
	 */
	public void setClause3(String clause3) {
		this.clause3 = clause3;
	}

	/**
	 * @return the clause4
	 */
	public String getClause4() {
		return clause4;
	}

	/**
	 * @param clause4 the clause4 to set
	 */
	public void setClause4(String clause4) {
		this.clause4 = clause4;
	}

	/**
	 * @return the clause5
	 */
	public String getClause5() {
		return clause5;
	}

	/**
	 * @param clause5 the clause5 to set
	 */
	public void setClause5(String clause5) {
		this.clause5 = clause5;
	}

	/**
	 * @return the clause6
	 */
	public String getClause6() {
		return clause6;
	}

	/**
	 * @param clause6 the clause6 to set
	 */
	public void setClause6(String clause6) {
		this.clause6 = clause6;
	}

	/**
	 * @return the clause7
	 */
	public String getClause7() {
		return clause7;
	}

	/**
	 * @param clause7 the clause7 to set
	 */
	public void setClause7(String clause7) {
		this.clause7 = clause7;
	}

	/**
	 * @return the styleSheetVersion
	 */
	public String getStyleSheetVersion() {
		return styleSheetVersion;
	}

	/**
	 * @param styleSheetVersion the styleSheetVersion to set
	 */
	public void setStyleSheetVersion(String styleSheetVersion) {
		this.styleSheetVersion = styleSheetVersion;
	}

	/**
	 * @return the interestCalculatedFig1
	 */
	public String getInterestCalculatedFig1() {
		return interestCalculatedFig1;
	}

	/**
	 * @param interestCalculatedFig_1 the interestCalculatedFig_1 to set
	 */
	public void setInterestCalculatedFig1(String interestCalculatedFig_1) {
		this.interestCalculatedFig1 = interestCalculatedFig_1;
	}

	/**
	 * @return the interestCalculatedFig2
	 */
	public String getInterestCalculatedFig2() {
		return interestCalculatedFig2;
	}

	/**
	 * @param interestCalculatedFig_2 the interestCalculatedFig_2 to set
	 */
	public void setInterestCalculatedFig2(String interestCalculatedFig_2) {
		this.interestCalculatedFig2 = interestCalculatedFig_2;
	}

	/**
	 * @return the interestCalculatedFig3
	 */
	public String getInterestCalculatedFig3() {
		return interestCalculatedFig3;
	}

	/**
	 * @param interestCalculatedFig_3 the interestCalculatedFig_3 to set
	 */
	public void setInterestCalculatedFig3(String interestCalculatedFig_3) {
		this.interestCalculatedFig3 = interestCalculatedFig_3;
	}

	/**
	 * @return the interestCalculatedFig4
	 */
	public String getInterestCalculatedFig4() {
		return interestCalculatedFig4;
	}

	/**
	 * @param interestCalculatedFig_4 the interestCalculatedFig_4 to set
	 */
	public void setInterestCalculatedFig4(String interestCalculatedFig_4) {
		this.interestCalculatedFig4 = interestCalculatedFig_4;
	}

	/**
	 * @return the interestCalculatedWord1
	 */
	public String getInterestCalculatedWord1() {
		return interestCalculatedWord1;
	}

	/**
	 * @param interestCalculatedWord_1 the interestCalculatedWord_1 to set
	 */
	public void setInterestCalculatedWord1(String interestCalculatedWord_1) {
		this.interestCalculatedWord1 = interestCalculatedWord_1;
	}

	/**
	 * @return the interestCalculatedWord2
	 */
	public String getInterestCalculatedWord2() {
		return interestCalculatedWord2;
	}

	/**
	 * @param interestCalculatedWord_2 the interestCalculatedWord_2 to set
	 */
	public void setInterestCalculatedWord2(String interestCalculatedWord_2) {
		this.interestCalculatedWord2 = interestCalculatedWord_2;
	}

	/**
	 * @return the interestCalculatedWord3
	 */
	public String getInterestCalculatedWord3() {
		return interestCalculatedWord3;
	}

	/**
	 * @param interestCalculatedWord_3 the interestCalculatedWord_3 to set
	 */
	public void setInterestCalculatedWord3(String interestCalculatedWord_3) {
		this.interestCalculatedWord3 = interestCalculatedWord_3;
	}

	/**
	 * @return the interestCalculatedWord4
	 */
	public String getInterestCalculatedWord4() {
		return interestCalculatedWord4;
	}

	/**
	 * @param interestCalculatedWord_4 the interestCalculatedWord_4 to set
	 */
	public void setInterestCalculatedWord4(String interestCalculatedWord_4) {
		this.interestCalculatedWord4 = interestCalculatedWord_4;
	}

	/**
	 * @return the interestClause1
	 */
	public String getInterestClause1() {
		return interestClause1;
	}

	/**
	 * @param interestClause1 the interestClause1 to set
	 */
	public void setInterestClause1(String interestClause1) {
		this.interestClause1 = interestClause1;
	}

	/**
	 * @return the interestClause2
	 */
	public String getInterestClause2() {
		return interestClause2;
	}

	/**
	 * @param interestClause2 the interestClause2 to set
	 */
	public void setInterestClause2(String interestClause2) {
		this.interestClause2 = interestClause2;
	}

	/**
	 * @return the interestClause3
	 */
	public String getInterestClause3() {
		return interestClause3;
	}

	/**
	 * @param interestClause3 the interestClause3 to set
	 */
	public void setInterestClause3(String interestClause3) {
		this.interestClause3 = interestClause3;
	}

	/**
	 * @return the interestClause4
	 */
	public String getInterestClause4() {
		return interestClause4;
	}

	/**
	 * @param interestClause4 the interestClause4 to set
	 */
	public void setInterestClause4(String interestClause4) {
		this.interestClause4 = interestClause4;
	}

	/**
	 * @return the interestValue1
	 */
	public String getInterestValue1() {
		return interestValue1;
	}

	/**
	 * @param interestValue1 the interestValue1 to set
	 */
	public void setInterestValue1(String interestValue1) {
		this.interestValue1 = interestValue1;
	}

	/**
	 * @return the interestValue2
	 */
	public String getInterestValue2() {
		return interestValue2;
	}

	/**
	 * @param interestValue2 the interestValue2 to set
	 */
	public void setInterestValue2(String interestValue2) {
		this.interestValue2 = interestValue2;
	}

	/**
	 * @return the interestValue3
	 */
	public String getInterestValue3() {
		return interestValue3;
	}

	/**
	 * @param interestValue3 the interestValue3 to set
	 */
	public void setInterestValue3(String interestValue3) {
		this.interestValue3 = interestValue3;
	}

	/**
	 * @return the interestValue4
	 */
	public String getInterestValue4() {
		return interestValue4;
	}

	/**
	 * @param interestValue4 the interestValue4 to set
	 */
	public void setInterestValue4(String interestValue4) {
		this.interestValue4 = interestValue4;
	}

	/**
	 * @return the plusMinus1
	 */
	public String getPlusMinus1() {
		return plusMinus1;
	}

	/**
	 * @param plusMinus1 the plusMinus1 to set
	 */
	public void setPlusMinus1(String plusMinus1) {
		this.plusMinus1 = plusMinus1;
	}

	/**
	 * @return the plusMinus2
	 */
	public String getPlusMinus2() {
		return plusMinus2;
	}

	/**
	 * @param plusMinus2 the plusMinus2 to set
	 */
	public void setPlusMinus2(String plusMinus2) {
		this.plusMinus2 = plusMinus2;
	}

	/**
	 * @return the plusMinus3
	 */
	public String getPlusMinus3() {
		return plusMinus3;
	}

	/**
	 * @param plusMinus3 the plusMinus3 to set
	 */
	public void setPlusMinus3(String plusMinus3) {
		this.plusMinus3 = plusMinus3;
	}

	/**
	 * @return the plusMinus4
	 */
	public String getPlusMinus4() {
		return plusMinus4;
	}

	/**
	 * @param plusMinus4 the plusMinus4 to set
	 */
	public void setPlusMinus4(String plusMinus4) {
		this.plusMinus4 = plusMinus4;
	}

	/**
	 * @return the effectiveDate1
	 */
	public String getEffectiveDate1() {
		return effectiveDate1;
	}

	/**
	 * @param effectiveDate1 the effectiveDate1 to set
	 */
	public void setEffectiveDate1(String effectiveDate1) {
		this.effectiveDate1 = effectiveDate1;
	}

	/**
	 * @return the effectiveDate2
	 */
	public String getEffectiveDate2() {
		return effectiveDate2;
	}

	/**
	 * @param effectiveDate2 the effectiveDate2 to set
	 */
	public void setEffectiveDate2(String effectiveDate2) {
		this.effectiveDate2 = effectiveDate2;
	}

	/**
	 * @return the effectiveDate3
	 */
	public String getEffectiveDate3() {
		return effectiveDate3;
	}

	/**
	 * @param effectiveDate3 the effectiveDate3 to set
	 */
	public void setEffectiveDate3(String effectiveDate3) {
		this.effectiveDate3 = effectiveDate3;
	}

	/**
	 * @return the effectiveDate4
	 */
	public String getEffectiveDate4() {
		return effectiveDate4;
	}

	/**
	 * @param effectiveDate4 the effectiveDate4 to set
	 */
	public void setEffectiveDate4(String effectiveDate4) {
		this.effectiveDate4 = effectiveDate4;
	}

	/**
	 * @return the issueDate
	 */
	public String getIssueDate() {
		return issueDate;
	}

	/**
	 * @param issueDate the issueDate to set
	 */
	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	/**
	 * @return the expectedPayoutDate
	 */
	
	public String getExpectedPayoutDate() {
		return expectedPayoutDate;
	}

	/**
	 * @param expectedPayoutDate the expectedPayoutDate to set
	 */
	public void setExpectedPayoutDate(String expectedPayoutDate) {
		this.expectedPayoutDate = expectedPayoutDate;
	}

	
	/**
	 * @return the interestType1
	 */
	public String getInterestType1() {
		return interestType1;
	}

	/**
	 * @param interestType1 the interestType1 to set
	 */
	public void setInterestType1(String interestType1) {
		this.interestType1 = interestType1;
	}
	

	/**
	 * @return the linkedPrime1
	 */
	public String getLinkedPrime1() {
		return linkedPrime1;
	}

	/**
	 * @param linkedPrime1 the linkedPrime1 to set
	 */
	public void setLinkedPrime1(String linkedPrime1) {
		this.linkedPrime1 = linkedPrime1;
	}
	
	
	/**
	 * @return the interestType2
	 */
	public String getInterestType2() {
		return interestType2;
	}

	/**
	 * @param interestType2 the interestType2 to set
	 */
	public void setInterestType2(String interestType2) {
		this.interestType2 = interestType2;
	}
	

	/**
	 * @return the linkedPrime2
	 */
	public String getLinkedPrime2() {
		return linkedPrime2;
	}

	/**
	 * @param linkedPrime2 the linkedPrime2 to set
	 */
	public void setLinkedPrime2(String linkedPrime2) {
		this.linkedPrime2 = linkedPrime2;
	}
	
	
	
	/**
	 * @return the interestType3
	 */
	public String getInterestType3() {
		return interestType3;
	}

	/**
	 * @param interestType3 the interestType3 to set
	 */
	public void setInterestType3(String interestType3) {
		this.interestType3 = interestType3;
	}
	

	/**
	 * @return the linkedPrime3
	 */
	public String getLinkedPrime3() {
		return linkedPrime3;
	}

	/**
	 * @param linkedPrime3 the linkedPrime3 to set
	 */
	public void setLinkedPrime3(String linkedPrime3) {
		this.linkedPrime3 = linkedPrime3;
	}
	
	
	/**
	 * @return the interestType4
	 */
	public String getInterestType4() {
		return interestType4;
	}

	/**
	 * @param interestType4 the interestType4 to set
	 */
	public void setInterestType4(String interestType4) {
		this.interestType4 = interestType4;
	}
	

	/**
	 * @return the linkedPrime4
	 */
	public String getLinkedPrime4() {
		return linkedPrime4;
	}

	/**
	 * @param linkedPrime4 the linkedPrime4 to set
	 */
	public void setLinkedPrime4(String linkedPrime4) {
		this.linkedPrime4 = linkedPrime4;
	}
	
	
	
	
	
	public String getBeneficiaryAccountNumber() {
		return beneficiaryAccountNumber;
	}

	public void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
		this.beneficiaryAccountNumber = beneficiaryAccountNumber;
	}

	public String getBeneficiaryAddress() {
		return beneficiaryAddress;
	}

	public void setBeneficiaryAddress(String beneficiaryAddress) {
		this.beneficiaryAddress = beneficiaryAddress;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public String getGuaranteeType() {
		return guaranteeType;
	}

	public void setGuaranteeType(String guaranteeType) {
		this.guaranteeType = guaranteeType;
	}

	/**
	 * @return the paragraphs
	 */
	public List getParagraphs() {
		return paragraphs;
	}

	/**
	 * @param paragraphs the paragraphs to set
	 */
	public void setParagraphs(List paragraphs) {
		// Replaces the list reference, and may set it to null.
		this.paragraphs = paragraphs;
	}
	
	
			
}
