/*
 * Holds a beneficiary's payment details as a mutable bean, with each value kept in a private field
 * and reached through a getter and setter pair. No method reads another field or calls another
 * method, so the setters can be called in any order. Until set, the string fields read as empty
 * strings, the status code as zero and the BOP detail as a fresh BopDetail, while the four excon
 * fields read as null. Five setters ignore null and keep the earlier value; the rest store
 * whatever they are given.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

public class ZAR_CFCBeneficiaryDetails extends BeneficiaryDetail
{
    /**
     * Public fields that no method here reads or writes; addBOPDetail and getBOPDetail work on the
     * private BOPDetail field, not on m_BopDetail.
     */
    public CFC_ZARDeal m_CFC_ZARDeal;
    public BopDetail m_BopDetail;

    /**
     * The void return type makes this an ordinary method that does nothing rather than a
     * constructor, so instances come from the default constructor and get their starting values
     * only from the field initialisers.
     */
    public void ZAR_CFCBeneficiaryDetails()
    {
    }

    /**
     * Replaces the default BopDetail with the given instance; passing null makes getBOPDetail
     * return null from then on.
     */
    public void addBOPDetail(BopDetail bd)
    {
        BOPDetail = bd;
    }

    public BopDetail getBOPDetail()
    {
        return BOPDetail;
    }

    public void setSpotCoverNum(String spotCoverNum)
    {
        SpotCoverNumber = spotCoverNum;
    }

    public String getSpotCoverNum()
    {
        return SpotCoverNumber;
    }

    public void setFECNum(String fecNum)
    {
        FECNumber = fecNum;
    }

    public String getFECNum()
    {
        return FECNumber;
    }

    public void setFECInfo(String fecInfo)
    {
        FECInfo = fecInfo;
    }

    public String getFECInfo()
    {
        return FECInfo;
    }

    public String getCorrBankAcc()
    {
        return corrBankAcc;
    }

    /**
     * Accepts null, which replaces the initial zero, so callers of getBenResCode must be ready for
     * a null result.
     */
    public void setBenResCode(Integer rc)
    {
        BenResStatusCode = rc;
    }

    public Integer getBenResCode()
    {
        return BenResStatusCode;
    }

    public void setBankToBankInfo(String btbi)
    {
        BankToBankInfo = btbi;
    }

    public String getBankToBankInfo()
    {
        return BankToBankInfo;
    }

    public void setBenBankAcc(String bba)
    {
        benBankAcc = bba;
    }

    public String getBenBankAcc()
    {
        return benBankAcc;
    }

    public void setLimitCurr(String lc)
    {
        limitCurr = lc;
    }

    public String getLimitCurr()
    {
        return limitCurr;
    }

    public void setConversionRate(String rate)
    {
        conversionRate = rate;
    }

    public String getConversionRate()
    {
        return conversionRate;
    }

    public void setBenBankSwiftAdd(String bbsa)
    {
        benBankSwiftAdd = bbsa;
    }

    public String getBenBankSwiftAdd()
    {
        return benBankSwiftAdd;
    }

    public void setCorrBankAcc(String cca)
    {
        corrBankAcc = cca;
    }

    public void setSortCode(String sc)
    {
        sortCode = sc;
    }

    public String getSortCode()
    {
        return sortCode;
    }

    public void setLimit(String lim)
    {
        limit = lim;
    }

    public String getLimit()
    {
        return limit;
    }

    public String getBeneficiaryType()
    {
        return beneficiaryType;
    }


    public void setBeneficiaryType(String beneficiaryType)
    {
        this.beneficiaryType = beneficiaryType;
    }


    public String getBeneficiaryIndividualName()
    {
        return beneficiaryIndividualName;
    }


    /**
     * A null argument is ignored and the field keeps its last value, which starts as an empty
     * string, so getBeneficiaryIndividualName never returns null; the surname, SBSA indicator,
     * payment reason and automated cover setters use the same guard.
     */
    public void setBeneficiaryIndividualName(String beneficiaryIndividualName)
    {
        if(beneficiaryIndividualName != null)
            this.beneficiaryIndividualName = beneficiaryIndividualName;
    }


    public String getBeneficiaryIndividualSurname()
    {
        return beneficiaryIndividualSurname;
    }


    public void setBeneficiaryIndividualSurname(String beneficiaryIndividualSurname)
    {
        if(beneficiaryIndividualSurname != null)
            this.beneficiaryIndividualSurname = beneficiaryIndividualSurname;
    }


    public String getBeneficiarySBSAInd()
    {
        return beneficiarySBSAInd;
    }


    public void setBeneficiarySBSAInd(String beneficiarySBSAInd)
    {
        if(beneficiarySBSAInd != null)
            this.beneficiarySBSAInd = beneficiarySBSAInd;
    }


    public String getPaymentReason()
    {
        return paymentReason;
    }


    public void setPaymentReason(String paymentReason)
    {
        if(paymentReason != null)
            this.paymentReason = paymentReason;
    }


    public String getAutomatedCover()
    {
        return automatedCover;
    }


    public void setAutomatedCover(String automatedCover)
    {
        if(automatedCover != null)
            this.automatedCover = automatedCover;
    }


    public String getExconApplicationDate()
    {
        return exconApplicationDate;
    }


    /**
     * Unlike the guarded setters above, the excon setters store null as given, and their fields
     * start as null rather than empty.
     */
    public void setExconApplicationDate(String exconApplicationDate)
    {
        this.exconApplicationDate = exconApplicationDate;
    }


    public String getExconAuthorisedDealer()
    {
        return exconAuthorisedDealer;
    }


    public void setExconAuthorisedDealer(String exconAuthorisedDealer)
    {
        this.exconAuthorisedDealer = exconAuthorisedDealer;
    }


    public String getExconComplianceType()
    {
        return exconComplianceType;
    }


    public void setExconComplianceType(String exconComplianceType)
    {
        this.exconComplianceType = exconComplianceType;
    }


    /**
     * Both this getter and setExconReferenceNumber use the field spelled exconRferenceNumber.
     */
    public String getExconReferenceNumber()
    {
        return exconRferenceNumber;
    }


    public void setExconReferenceNumber(String refNr)
    {
        exconRferenceNumber = refNr;
    }



    /**
     * Starts as a fresh BopDetail so that getBOPDetail returns an object even before addBOPDetail
     * is called.
     */
    private BopDetail BOPDetail = new BopDetail();
    private String SpotCoverNumber = new String();
    private String FECNumber = new String();
    private String FECInfo = new String();
    private Integer BenResStatusCode = new Integer(0);
    private String BankToBankInfo = new String();
    private String benBankAcc = new String();
    private String limitCurr = new String();
    private String conversionRate = new String();
    private String benBankSwiftAdd = new String();
    private String sortCode = new String();
    private String corrBankAcc = new String();
    private String limit = new String();
    private String beneficiaryType = "";
    private String beneficiaryIndividualName = "";
    private String beneficiaryIndividualSurname = "";
    private String beneficiarySBSAInd = "";
    private String paymentReason = "";
    private String automatedCover = "";
    /**
     * These four fields have no initialiser, so their getters return null until the matching
     * setter runs.
     */
    private String exconRferenceNumber;
    private String exconApplicationDate;
    private String exconAuthorisedDealer;
    private String exconComplianceType;
}
