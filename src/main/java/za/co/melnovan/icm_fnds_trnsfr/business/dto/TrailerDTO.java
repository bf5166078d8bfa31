/*
 * Carries a batch trailer's totals as a serializable object: three record counts kept as ints and
 * three amount totals kept as their toString text. The values are either copied from an
 * MBOP_BatchTrailer or set one by one after the empty constructor.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.io.Serializable;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BatchTrailer;

public class TrailerDTO implements Serializable {
    
    /**
     * Fixed version id for Java serialization; keep it stable while earlier serialized trailers
     * must deserialize.
     */
    private static final long serialVersionUID = 19364228313894148L;
    
    public TrailerDTO(){}
    
    public TrailerDTO(MBOP_BatchTrailer mbopBatchTrailer){
        this.recordType = mbopBatchTrailer.getRecordType();
        this.numberOfBOPTransactions = mbopBatchTrailer.getNumberOfBOPTransactions();
        this.numberOfContraRecords = mbopBatchTrailer.getNumberOfContraRecords();
        this.numberofRecords = mbopBatchTrailer.getNumberofRecords();
        // Each of the three totals is converted with toString, so the source trailer must return
        // non-null values for all three. Otherwise construction stops with a NullPointerException.
        // The text keeps whatever format that toString produces.
        this.beneficiaryAmountTotal = mbopBatchTrailer.getBeneficiaryAmountTotal().toString();
        this.bopAmountTotal = mbopBatchTrailer.getBopAmountTotal().toString();
        this.netAmount = mbopBatchTrailer.getNetAmount().toString();
    }
    
    /**
     * Defaults are empty text for the strings and zero for the counts. These initialisers run
     * before the constructor body, so copied values replace them.
     */
    private String recordType = "";
    private int numberOfBOPTransactions = 0; 
    private int numberOfContraRecords = 0;
    private int numberofRecords = 0;
    /**
     * Amounts are stored as text, so summing or comparing them needs parsing, and the setters
     * accept any string without checking its format.
     */
    private String beneficiaryAmountTotal = "";
    private String bopAmountTotal = "";
    private String netAmount = "";

    public String getBeneficiaryAmountTotal() {
        return beneficiaryAmountTotal;
    }

    public void setBeneficiaryAmountTotal(String beneficiaryAmountTotal) {
        this.beneficiaryAmountTotal = beneficiaryAmountTotal;
    }

    public String getBopAmountTotal() {
        return bopAmountTotal;
    }

    public void setBopAmountTotal(String bopAmountTotal) {
        this.bopAmountTotal = bopAmountTotal;
    }

    public String getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(String netAmount) {
        this.netAmount = netAmount;
    }

    public int getNumberOfBOPTransactions() {
        return numberOfBOPTransactions;
    }

    public void setNumberOfBOPTransactions(int numberOfBOPTransactions) {
        this.numberOfBOPTransactions = numberOfBOPTransactions;
    }

    public int getNumberOfContraRecords() {
        return numberOfContraRecords;
    }

    public void setNumberOfContraRecords(int numberOfContraRecords) {
        this.numberOfContraRecords = numberOfContraRecords;
    }

    public int getNumberofRecords() {
        return numberofRecords;
    }

    public void setNumberofRecords(int numberofRecords) {
        this.numberofRecords = numberofRecords;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }
    
}
