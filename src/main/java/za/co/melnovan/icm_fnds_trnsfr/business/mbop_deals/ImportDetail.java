/*
 * Holds one import detail of a deal: a sequence number, an amount and several reference strings.
 * The parsing constructor splits a comma-separated line into four tokens and stores them through
 * the setters, turning the sequence number into a string. The copy constructor copies every field
 * from another instance. The customs client number, IVS call reference number and MRN status
 * description are filled only through their setters. Fields start as empty strings and a zero
 * amount, so getters on a fresh instance return non-null values.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.StringTokenizer;

public class ImportDetail implements Serializable {

	private static final long serialVersionUID = 5768656304887249036L;

	/**Sequence number*/
	private String sequenceNumber=new String();
	
    /**amount*/
	private BigDecimal amount=new BigDecimal("0");

	/**customs client number*/
	private String customsClientNumber=new String();

	/**IVS Call reference number*/
	private String IVSCallReferenceNumber=new String();

	/**transport document number*/
	private String transportDocumentNumber=new String();

	/**MRN status code*/
	private String mrnStatusCode=new String();

	/**MRN status description*/
	private String mrnStatusDescription=new String();
	
	/**Import Control Number*/
	private String importControlNo=new String();


	public ImportDetail(){
		
	}
	
	/**
	 * Copies the references field by field; strings and BigDecimal are immutable and the setters
	 * replace references, so a later change to either instance does not show in the other.
	 */
	public ImportDetail(ImportDetail importDetail){
		this.sequenceNumber = importDetail.sequenceNumber;
		this.amount = importDetail.amount;
		this.customsClientNumber = importDetail.customsClientNumber;;
		this.IVSCallReferenceNumber = importDetail.IVSCallReferenceNumber;
		this.transportDocumentNumber = importDetail.transportDocumentNumber;
		this.mrnStatusCode = importDetail.mrnStatusCode;
		this.mrnStatusDescription = importDetail.mrnStatusDescription;
		this.importControlNo = importDetail.importControlNo;
	}

	/**
	 * Instantiates a new ImportDetail object.
	 * 
	 * @param line
	 *            comma separated amount, import control number, transport
	 *            document number and MRN status code
	 * @param seqNum
	 *            the sequence number of this import detail
	 * @throws Exception 
	 */
	public ImportDetail(String line, int seqNum) throws Exception
	{
		// StringTokenizer drops empty fields, so "100.50,,TD1,A" yields only three tokens and the
		// fourth nextToken throws NoSuchElementException; tokens after the fourth are ignored.
		StringTokenizer st = new StringTokenizer(line, ",");

		// Token order is fixed: amount, import control number, transport document number, then MRN
		// status code.
		String amt = st.nextToken();
		String importControl = st.nextToken();
		String transportDocNum = st.nextToken();
		String mrnStatus = st.nextToken();
		
		//PASS ATTRIBUTES TO THIS CLASS.
			this.setSequenceNumber(seqNum+"");
			// Only the amount is trimmed, so " 100.50" parses to 100.50 while the other tokens
			// keep any surrounding spaces; text such as "12a" makes the BigDecimal constructor
			// throw NumberFormatException.
			this.setAmount(new BigDecimal(amt.trim()));
			this.setImportControlNumber(importControl);
			this.setTransportDocumentNumber(transportDocNum);
			this.setMrnStatusCode(mrnStatus);
	}

	/**
	 * The setter name differs from its field importControlNo; the parsing constructor stores the
	 * second token through this pair.
	 */
	public void setImportControlNumber(String controlNumber){
		this.importControlNo = controlNumber;
	}
	
	public String getImportControlNumber(){
		return this.importControlNo;
	}

	public String getSequenceNumber() {
		return sequenceNumber;
	}
	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}
	
	public String getCustomsClientNumber() {
		return customsClientNumber;
	}
	public void setCustomsClientNumber(String customsClientNumber) {
		this.customsClientNumber = customsClientNumber;
	}
	
	public String getIVSCallReferenceNumber() {
		return IVSCallReferenceNumber;
	}
	public void setIVSCallReferenceNumber(String callReferenceNumber) {
		IVSCallReferenceNumber = callReferenceNumber;
	}

	public String getMrnStatusDescription() {
		return mrnStatusDescription;
	}
	public void setMrnStatusDescription(String mrnStatusDescription) {
		this.mrnStatusDescription = mrnStatusDescription;
	}

	public String getTransportDocumentNumber() {
		return transportDocumentNumber;
	}
	public void setTransportDocumentNumber(String transportDocumentNumber) {
		this.transportDocumentNumber = transportDocumentNumber;
	}

	public String getMrnStatusCode() {
		return mrnStatusCode;
	}
	public void setMrnStatusCode(String mrnStatusCode) {
		this.mrnStatusCode = mrnStatusCode;
	}
	
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}	
}
