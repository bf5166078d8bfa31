package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One batch of deals together with its header, trailer and control values.
 */
public class MBOP_Batch   
        implements Serializable
{
    private static final long   serialVersionUID        = -6701796247625448097L;
    /**
     * Temporarily holds the Message ID which is SourceSystem. The batch is
     * associated with this source systems, deals. The control group, calls this
     * source system ID a "message ID" (one ID pertaining to the batch of deals
     * passed over in this batch)
     */
    private String              messageId                    = new String("");
    /**
     * Deals collection for this batch. It should be noted, the Batches are
     * build using multiple cycles from the source systems...
     */
    private List                deals                        = new ArrayList();
    /**
     * The mbop assigned batch number.
     */
    private String              batchNumber                  = new String();
    /**
     * States whether this batch is a cfc batch that we are
     * processing.
     */
    private boolean             cfcBatch                     = false;
    /**
     * States whether this batch is a beneficiary batch; or is it a payment
     * batch, used to distinguish the type of control info we are expecting.
     */
    private boolean             beneficiaryBatch             = false;
    /**
     * States if this is a batch we have (retrieved and refreshed all the
     * control information on)
     */
    private boolean             retrieve                     = false;
    /**
     * Finance amount of the batch.
     */
    private BigDecimal          financeAmount                = new BigDecimal("0.0");
    /**
     * The Payment Status of the batch
     */
    private String              paymentStatus                = new String("");
    /**
     * The MBOP currency. Use this to calc total of deals.
     */
    private String              financeCurrency              = new String("");
    /**
     * The MBOP Batch Header object.
     */
    private MBOP_BatchHeader    header                       = null;
    /**
     * The MBOP Batch Trailer object.
     */
    private MBOP_BatchTrailer trailer                      = null;

    public String getBatchNumber()
    {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber)
    {
        this.batchNumber = batchNumber;
    }


    public List getDeals()
    {
        return deals;
    }

    public void setDeals(List deals)
    {
        this.deals = deals;
    }

    public BigDecimal getFinanceAmount()
    {
        return financeAmount;
    }

    public void setFinanceAmount(BigDecimal financeAmount)
    {
        this.financeAmount = financeAmount;
    }

    public String getFinanceCurrency()
    {
        return financeCurrency;
    }

    public void setFinanceCurrency(String financeCurrency)
    {
        this.financeCurrency = financeCurrency;
    }

    public String getPaymentStatus()
    {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus)
    {
        this.paymentStatus = paymentStatus;
    }

    public boolean isRetrieve()
    {
        return retrieve;
    }

    public void setRetrieve(boolean retrieve)
    {
        this.retrieve = retrieve;
    }

  
    public MBOP_BatchHeader getHeader()
    {
        return header;
    }

    public void setHeader(MBOP_BatchHeader header)
    {
        this.header = header;
    }

    public MBOP_BatchTrailer getTrailer()
    {
        return trailer;
    }

    public void setTrailer(MBOP_BatchTrailer trailer)
    {
        this.trailer = trailer;
    }

    public boolean isCfcBatch()
    {
        return cfcBatch;
    }

    public void setCfcBatch(boolean cfcBatch)
    {
        this.cfcBatch = cfcBatch;
    }

    public String getMessageId()
    {
        return messageId;
    }

    public void setMessageId(String messageId)
    {
        this.messageId = messageId;
    }

    public boolean isBeneficiaryBatch()
    {
        return beneficiaryBatch;
    }

    public void setBeneficiaryBatch(boolean beneficiaryBatch)
    {
        this.beneficiaryBatch = beneficiaryBatch;
    }
    
    /**
     * This is simply the opposite of beneficiaryBatch, so every batch counts as either a payment
     * batch or a beneficiary batch, never both or neither.
     */
    public boolean isPaymentBatch()
    {
        return (!beneficiaryBatch);
    }
}
