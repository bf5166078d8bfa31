/*
 * Carries the category details of one BOP entry in a deal: amount, category code, authorised
 * dealer data, SARB and STRATE references, location country, reversal values, an optional third
 * party and a list of import details. Most members are plain accessors with no validation, and
 * string fields start empty so unset values read as "" rather than null. Two members add logic:
 * the date-as-string getter formats the internal authorisation date, and a paired setter and
 * getter keep the authorised dealer internal authorisation number and the SARB authorisation
 * application number as alternatives, with one resolved value read back.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * BOPCatInfo record, which stores category information for the Deal. We store
 * misc info, in the subject, location country code and if cannot categorise
 * fields.
 */
public class MBOP_BOPCatInfo
        implements Serializable
{

    private static final long   serialVersionUID                           = 4828737862164854574L;

    /**
     * Starts empty; an empty value here means no reason was recorded.
     */
    private String              cannotCategoriseReasonInfo                 = new String();

    /**
     * Records the Amount of this individual BOPCatInfo component.
     */
    private BigDecimal          amount                                     = new BigDecimal("0");

    /**
     * Authorised Dealer Code with which BOP is registered.
     */
    private String              authDealerCode                             = new String();
    /**
     * Records the Authorised Dealer Description.
     */
    private String              authDealerDescription                      = new String();

    /**
     * BOP Category code.
     */
    private String              BOPCategory                                = new String();

    /**
     * Authorised Dealer internal authorisation Date.
     */
    private Date                authDealerInternalAuthNumberDate           = null;

    /**
     * Authorised Dealer internal authorisation Number.
     */
    private String              authDealerInternalAuthNumber               = new String();
    
    /**
     * sarbAuthApplicationNumber
     */
    private String              sarbAuthApplicationNumber          	   = new String();
    
    /**
     * STRATE reference number
     */
    private String strateReferenceNumber = new String();
    
    /**
     * SARB Authorisation Reference Number
     */
    private String              sarbAuthReferenceNumber            		   = new String();


    /**
     * Contains the description of the location country. description will be
     * derived from code
     */
    private String              locationCountryDescription                 = new String();

    /**
     * Contains the Code relating to the Location Country description code will
     * be derived from description.
     */
    private String              locationCountryCode                        = new String();

    /**
     * The subject application type in the bop...
     */
    private String              subject                                    = new String();
    
    /**
     * Free text kept apart from subject; it has no role in any logic here.
     */
    private String              description                                    = new String();

    /**
     * The creation date of the bop...
     */
    private String              creationDate                               = new String();
    
    /**
     * Contains a T or F. We must always send the value over as
     * T or F in the "MB" Line. the values in the MBOP Batch Is 1 or 0 .
     */
    private String              moneyTransferAgentIndicator                = new String();
    
    /**
     * Stored as text, starting empty, with no check on its content.
     */
    private String 				letterOfUnderTaking = new String();

    
    /**
     * The reversal values are kept as strings starting at "", unlike amount, which is a
     * BigDecimal; nothing here parses or checks them.
     */
    private String 					reverseBopCode = "";
    private String 					reverseAmount = "";
    private String 					reverseTransactionReferenceNumber = "";
    private String 					reverseSequenceNumber = "";
    
    /**
     * Starts as "" and is passed through unchanged by its accessors.
     */
    private String 				adlaInd = "";
    
    
    /**
     * Stays null until set, so callers of getThirdParty must handle null.
     */
    private ThirdPartyEntity thirdParty = null;
    
    /**
     * A raw List, so element types are not checked here; the getter hands out this same list, so
     * callers that add to it change this object directly, and the setter replaces the reference.
     */
    private List					importDetailList = new ArrayList();


    public String getAuthDealerDescription()
    {
        return authDealerDescription;
    }

    public void setAuthDealerDescription(String authDealerDescription)
    {
        this.authDealerDescription = authDealerDescription;
    }

    public BigDecimal getAmount()
    {
        return amount;
    }

    public void setAmount(BigDecimal amount)
    {
        this.amount = amount;
    }

    public String getAuthDealerCode()
    {
        return authDealerCode;
    }

    public void setAuthDealerCode(String authDealerCode)
    {
        this.authDealerCode = authDealerCode;
    }

    public String getBOPCategory()
    {
        return BOPCategory;
    }

    public void setBOPCategory(String bopCategory)
    {
        BOPCategory = bopCategory;
    }

    public Date getAuthDealerInternalAuthNumberDate()
    {
        return authDealerInternalAuthNumberDate;
    }

    public void setAuthDealerInternalAuthNumberDate(Date authDealerInternalAuthNumberDate)
    {
        this.authDealerInternalAuthNumberDate = authDealerInternalAuthNumberDate;
    }

    /**
     * @return Returns the description.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * @param description
     *            The description to set.
     */
    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getCannotCategoriseReasonInfo()
    {
        return cannotCategoriseReasonInfo;
    }

    public void setCannotCategoriseReasonInfo(String cannotCategoriseReasonInfo)
    {
        this.cannotCategoriseReasonInfo = cannotCategoriseReasonInfo;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String subject)
    {
        this.subject = subject;
    }

    public String getLocationCountryCode()
    {
        return locationCountryCode;
    }

    public void setLocationCountryCode(String locationCountryCode)
    {
        this.locationCountryCode = locationCountryCode;
    }

    public String getLocationCountryDescription()
    {
        return locationCountryDescription;
    }

    public void setLocationCountryDescription(String locationCountryDescription)
    {
        this.locationCountryDescription = locationCountryDescription;
    }

    /**
     * A new formatter is built on each call, so no formatter state is shared between callers; the
     * pattern gives eight digits, year then zero-padded month and day, and a null date gives "".
     */
    public String getAuthDealerInternalAuthNumberDateAsString()
    {
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyyMMdd");
        if (null != authDealerInternalAuthNumberDate)
            return sdf.format(authDealerInternalAuthNumberDate);
        else
            return "";
    }

    public String getStrateReferenceNumber()
    {
        return strateReferenceNumber;
    }

    public void setStrateReferenceNumber(String strateReferenceNumber)
    {
        this.strateReferenceNumber = strateReferenceNumber;
    }

    public String getMoneyTransferAgentIndicator()
    {
        return moneyTransferAgentIndicator;
    }

    public void setMoneyTransferAgentIndicator(String moneyTransferAgentIndicator)
    {
        this.moneyTransferAgentIndicator = moneyTransferAgentIndicator;
    }

    public String getLetterOfUnderTaking() {
		return letterOfUnderTaking;
	}

	public void setLetterOfUnderTaking(String letterOfUnderTaking) {
		this.letterOfUnderTaking = letterOfUnderTaking;
	}

	public String getReverseBopCode() {
		return reverseBopCode;
	}

	public void setReverseBopCode(String reverseBopCode) {
		this.reverseBopCode = reverseBopCode;
	}

	public String getReverseAmount() {
		return reverseAmount;
	}

	public void setReverseAmount(String reverseAmount) {
		this.reverseAmount = reverseAmount;
	}

	public String getReverseTransactionReferenceNumber() {
		return reverseTransactionReferenceNumber;
	}

	public void setReverseTransactionReferenceNumber(
			String reverseTransactionReferenceNumber) {
		this.reverseTransactionReferenceNumber = reverseTransactionReferenceNumber;
	}

	public String getReverseSequenceNumber() {
		return reverseSequenceNumber;
	}

	public void setReverseSequenceNumber(String reverseSequenceNumber) {
		this.reverseSequenceNumber = reverseSequenceNumber;
	}

	public String getSarbAuthReferenceNumber() {
		return sarbAuthReferenceNumber;
	}

	public void setSarbAuthReferenceNumber(String sarbAuthReferenceNumber) {
		this.sarbAuthReferenceNumber = sarbAuthReferenceNumber;
	}

	public List getImportDetailList() {
		return importDetailList;
	}

	public void setImportDetailList(List importDetailList) {
		this.importDetailList = importDetailList;
	}

	public ThirdPartyEntity getThirdParty() {
		return thirdParty;
	}

	public void setThirdParty(ThirdPartyEntity thirdParty) {
		this.thirdParty = thirdParty;
	}
	
	public void setCreationDate(String creationDate)
    {
        this.creationDate = creationDate;
    }
    
    public String getCreationDate()
    {
        return this.creationDate;
    }
    
    public String getAuthDealerInternalAuthNumber()
	{
		return authDealerInternalAuthNumber;
	}

	public void setAuthDealerInternalAuthNumber(String authDealerInternalAuthNumber)
	{
		this.authDealerInternalAuthNumber = authDealerInternalAuthNumber;
	}

	public String getSarbAuthApplicationNumber() {
		return sarbAuthApplicationNumber;
	}

	public void setSarbAuthApplicationNumber(String sarbAuthApplicationNumber) {
		this.sarbAuthApplicationNumber = sarbAuthApplicationNumber;
	}
	
	/**
	 * Keeps the two numbers as alternatives: with true the value goes to the internal
	 * authorisation number and the SARB application number is cleared to "", with false the
	 * reverse, so after this call at most one of them is non-empty.
	 */
	public void setAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber(String authDealAutInternalAuthNumber, boolean authDealBool) {
		if(authDealBool) {
			this.authDealerInternalAuthNumber = authDealAutInternalAuthNumber;
			this.sarbAuthApplicationNumber = "";
		}else{
			this.sarbAuthApplicationNumber = authDealAutInternalAuthNumber;
			this.authDealerInternalAuthNumber = "";
		}
	}

	/**
	 * Resolves which number to report. The null checks come first so trim is never called on null.
	 * A blank value counts as absent: sarb "APP1" with internal "  " returns "APP1". When both are
	 * non-blank, the internal number wins. The value is returned untrimmed.
	 */
	public String getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber() {
		String authorisationNo = null;
		
		// Both null gives "", and exactly one null gives the other, even if that other is blank.
		if(null == sarbAuthApplicationNumber && null == authDealerInternalAuthNumber){
			authorisationNo = "";
		}else if(null == sarbAuthApplicationNumber && null != authDealerInternalAuthNumber){
			authorisationNo = authDealerInternalAuthNumber;
		}else if(null != sarbAuthApplicationNumber && null == authDealerInternalAuthNumber){
			authorisationNo = sarbAuthApplicationNumber;
		}else if(sarbAuthApplicationNumber.trim().length() == 0 && authDealerInternalAuthNumber.trim().length() == 0){
			authorisationNo = "";
		}else if(sarbAuthApplicationNumber.trim().length() == 0 && authDealerInternalAuthNumber.trim().length() > 0){
			authorisationNo = authDealerInternalAuthNumber;
		}else if(sarbAuthApplicationNumber.trim().length() > 0 && authDealerInternalAuthNumber.trim().length() == 0){
			authorisationNo = sarbAuthApplicationNumber;
		}else{
			// Reached only when both numbers are non-null and non-blank; the authorised dealer
			// internal number takes precedence, the same preference the paired setter gives when
			// its flag is true.
			authorisationNo = authDealerInternalAuthNumber;
		}
		return authorisationNo;
	}
	
	public String getAdlaInd() {
		return adlaInd;
	}

	public void setAdlaInd(String adlaInd) {
		this.adlaInd = adlaInd;
	}

	
}
