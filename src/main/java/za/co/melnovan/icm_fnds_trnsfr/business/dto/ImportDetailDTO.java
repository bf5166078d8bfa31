/*
 * Holds one import detail record as serializable strings. It is filled either through the setters
 * after the empty constructor or by copying all seven values from an ImportDetail, with the amount
 * turned into text.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.io.Serializable;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ImportDetail;

public class ImportDetailDTO implements Serializable {
   
    /**
     * Fixed version id for Java serialization; keep it unchanged while serialized instances must
     * stay readable.
     */
    private static final long serialVersionUID = -5349505581305546024L;

    public ImportDetailDTO(){}
    
    public ImportDetailDTO(ImportDetail importDetail){
        this.sequenceNumber = importDetail.getSequenceNumber();
        // The amount is the only value converted here, through its toString. The source must have
        // a non-null amount, or this line throws NullPointerException and no DTO is built.
        this.amount = importDetail.getAmount().toString();
        this.importControlNumber = importDetail.getImportControlNumber();
        this.transportDocumentNumber = importDetail.getTransportDocumentNumber();
        this.ivsCallReferenceNumber = importDetail.getIVSCallReferenceNumber();
        this.mrnStatusCode = importDetail.getMrnStatusCode();
        this.mrnStatusDescription = importDetail.getMrnStatusDescription();
    }
    
    /**
     * Every field starts as an empty string. Java runs these initialisers before the constructor
     * body even though they are declared after it, so values copied from an ImportDetail replace
     * them, including any null the source returns.
     */
    private String sequenceNumber = ""; 
    private String amount = "";
    private String importControlNumber = "";
    private String transportDocumentNumber = "";
    private String ivsCallReferenceNumber = "";
    private String mrnStatusCode = "";
    private String mrnStatusDescription = "";

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public String getIvsCallReferenceNumber() {
        return ivsCallReferenceNumber;
    }

    public void setIvsCallReferenceNumber(String ivsCallReferenceNumber) {
        this.ivsCallReferenceNumber = ivsCallReferenceNumber;
    }

    /**
     * Returns the amount as text, not as a number, so callers that need arithmetic must parse it
     * themselves.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMrnStatusCode() {
        return mrnStatusCode;
    }

    public void setMrnStatusCode(String mrnStatusCode) {
        this.mrnStatusCode = mrnStatusCode;
    }

    public String getTransportDocumentNumber() {
        return transportDocumentNumber;
    }

    public void setTransportDocumentNumber(String transportDocumentNumber) {
        this.transportDocumentNumber = transportDocumentNumber;
    }

    public String getMrnStatusDescription() {
        return mrnStatusDescription;
    }

    public void setMrnStatusDescription(String mrnStatusDescription) {
        this.mrnStatusDescription = mrnStatusDescription;
    }

    public String getImportControlNumber() {
        return importControlNumber;
    }

    public void setImportControlNumber(String importControlNumber) {
        this.importControlNumber = importControlNumber;
    }
}
