/*
 * Holds the values of a batch trailer record: a record type, three counts and three amount totals.
 * The accessors store and return values as given, with nothing here computing, adding up or
 * checking the totals and counts against each other. Counts start at zero and amounts at a zero
 * BigDecimal.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.io.Serializable;
import java.math.BigDecimal;

public class MBOP_BatchTrailer
        implements Serializable
{
    private static final long serialVersionUID           = -4852930645983053082L;
    private String            recordType                 = new String("");

    /**
     * The counts are plain ints with no range check, so negative values are kept as set.
     */
    private int               numberOfBOPTransactions    = 0;
    private int               numberOfContraRecords      = 0;
    private int               numberofRecords            = 0;
    /**
     * new BigDecimal(0.0) yields zero with scale 0, so equals matches BigDecimal.ZERO but not new
     * BigDecimal("0.00"), because equals also compares scale; compareTo treats all three as equal.
     */
    private BigDecimal        beneficiaryAmountTotal     = new BigDecimal(0.0);
    private BigDecimal        bopAmountTotal             = new BigDecimal(0.0);
    private BigDecimal        netAmount                  = new BigDecimal(0.0);

    public BigDecimal getBeneficiaryAmountTotal()
    {
        return beneficiaryAmountTotal;
    }

    public void setBeneficiaryAmountTotal(BigDecimal beneficiaryAmountTotal)
    {
        this.beneficiaryAmountTotal = beneficiaryAmountTotal;
    }

    public BigDecimal getBopAmountTotal()
    {
        return bopAmountTotal;
    }

    public void setBopAmountTotal(BigDecimal bopAmountTotal)
    {
        this.bopAmountTotal = bopAmountTotal;
    }

    public BigDecimal getNetAmount()
    {
        return netAmount;
    }

    public void setNetAmount(BigDecimal netAmount)
    {
        this.netAmount = netAmount;
    }

    public int getNumberOfBOPTransactions()
    {
        return numberOfBOPTransactions;
    }

    public void setNumberOfBOPTransactions(int numberOfBOPTransactions)
    {
        this.numberOfBOPTransactions = numberOfBOPTransactions;
    }

    public int getNumberOfContraRecords()
    {
        return numberOfContraRecords;
    }

    public void setNumberOfContraRecords(int numberOfContraRecords)
    {
        this.numberOfContraRecords = numberOfContraRecords;
    }

    public int getNumberofRecords()
    {
        return numberofRecords;
    }

    public void setNumberofRecords(int numberofRecords)
    {
        this.numberofRecords = numberofRecords;
    }


    public String getRecordType()
    {
        return recordType;
    }

    public void setRecordType(String recordType)
    {
        this.recordType = recordType;
    }

}
