/*
 * Serializable bean holding one category entry, with a reason, amount, control and reference
 * numbers, location, subject, description, transport document and status fields. Instances are
 * collected by BopDetail.addBopCatInfo. Every field starts non-null: strings empty, amount and
 * category zero, call reference -1. Setters store exactly what they receive, including null, with
 * no validation.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import java.io.Serializable;
import java.math.BigDecimal;

public class BOPCatInfo implements Serializable {
	
	private String ReasonInfo = new String();
	/**
	 * Built from the string "0", so the default has scale 0; a setter can replace it with any
	 * scale or sign, or with null.
	 */
	private BigDecimal Amount = new BigDecimal("0");
	private String ExchangeCtlRefNo = new String();
	private String AuthDealerCode = new String();
	/**
	 * Boxed Integer rather than int, so setBOPCategory can store null and callers unboxing the
	 * getter's result must allow for that.
	 */
	private Integer BOPCategory = new Integer(0);
	private String creationDate = new String();
	private String importControlNum = new String(); 
	private String exportControlNum = new String(); 
	private String locationCountry = new String(); 
	private String subject = new String(); 
	private String description = new String(); 
	private String transportDocumentNumber = new String(); 	
	private String mrnStatusDescription = new String();
	private String mrnStatusCode = new String();
	/**
	 * Primitive long starting at -1 rather than Java's default 0; unlike every other field it can
	 * never be null.
	 */
	private long lIVSCallReferenceNumber = -1;

	public void setReasonInfo(String sReasonInfo){ ReasonInfo = sReasonInfo;} 
	public String getReasonInfo(){ return ReasonInfo;} 
	public void setAmount(BigDecimal lAmount){ Amount = lAmount;}
	public BigDecimal getAmount(){ return Amount;}  
	public void setExchangeCtlRefNo(String sExchangeCtlRefNo){ ExchangeCtlRefNo = sExchangeCtlRefNo;}
	public String getExchangeCtlRefNo(){ return ExchangeCtlRefNo;}
	public void setAuthDealerCode(String sAuthDealerCode){ AuthDealerCode = sAuthDealerCode;}
	public String getAuthDealerCode(){ return AuthDealerCode;}
	public void setBOPCategory(Integer lBOPCategory){ BOPCategory = lBOPCategory;}
	public Integer getBOPCategory(){ return BOPCategory;}
	public void setCreationDate(String cd){ creationDate = cd;}
	public String getCreationDate(){return creationDate;}
	public void setImportControlNum(String sImportControlNum){ importControlNum = sImportControlNum;}	
	public String getImportControlNum(){return importControlNum;}
	public void setExportControlNum(String sExportControlNum){ exportControlNum = sExportControlNum;}
	public String getExportControlNum(){ return exportControlNum;}
	public void setLocationCountry(String sLocationCountry){ locationCountry = sLocationCountry;}
	public String getLocationCountry(){return locationCountry;}
	public void setSubject(String s){ subject = s;}
	public String getSubject(){ return subject;}
	public void setDescription(String s){ description = s;}
	public String getDescription(){return description;} 
	public void setTransportDocumentNumber(String sTransportDocumentNumber){ transportDocumentNumber = sTransportDocumentNumber;}
	
    /**
     * The parameter shares the field's name, so the this. qualifier is what makes the assignment
     * reach the field.
     */
    public void setIVSCallReferenceNumber(long lIVSCallReferenceNumber){ this.lIVSCallReferenceNumber = lIVSCallReferenceNumber;}
    public long getIVSCallReferenceNumber(){ return lIVSCallReferenceNumber;}
	public String getTransportDocumentNumber(){return transportDocumentNumber;}
	/**
	 * The accessors spell MRN in capitals while the fields are lower case, so callers must use
	 * these exact method names.
	 */
	public void setMRNStatusCode(String sMRNStatusCode){mrnStatusCode = sMRNStatusCode;}
	public String getMRNStatusCode(){return mrnStatusCode;}
	public void setMRNStatusDescription(String sMRNStatusDescription){mrnStatusDescription = sMRNStatusDescription;}
	public String getMRNStatusDescription(){return mrnStatusDescription;}
	
}
