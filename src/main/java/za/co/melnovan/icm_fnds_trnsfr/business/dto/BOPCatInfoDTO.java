/*
 * Holds one BOP category entry as mostly string fields plus two dates, a third-party object and a
 * list of import details, filled either field by field through setters or in one step from an
 * MBOP_BOPCatInfo. The copying constructor turns the amount and category into text with toString,
 * sends four reference numbers through their setters and assigns the rest directly. Two getters
 * derive values from the stored fields: one formats the internal auth date as text, the other
 * chooses between the internal auth number and the SARB application number. Fields are plain
 * mutable state with no checks, so null can enter through any setter or through the copying
 * constructor.
 */
package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BOPCatInfo;

/**
 * Serializable carrier for one BOP category entry; the default constructor sets text fields to ""
 * while dates and thirdPartyDTO stay null.
 */
public class BOPCatInfoDTO implements Serializable
{
  /**
   * Fixed so that serialized instances stay readable after compatible changes to the class;
   * changing it breaks reading of forms written earlier.
   */
  private static final long serialVersionUID = -6687935797165852849L;
  
  private String subject;
  private String description;
  private String amount;
  private String authDealerCode;
  private String authDealerDescription;
  private String authDealerInternalAuthNumber;
  private String sarbAuthApplicationNumber;
  private String BOPCategory;
  private String reasonInfo;
  private String locationCountryDescription;
  private String locationCountryCode;
  private String strateReferenceNumber;
  private String sarbAuthReferenceNumber;
  private Date authDealerInternalAuthNumberDate;
  /**
   * Neither constructor leaves this null, but setImportDetailDTOList stores whatever it is given,
   * including null.
   */
  private List importDetailDTOs;
  /**
   * Only setThirdPartyDTO fills this; both constructors leave it null.
   */
  private ThirdPartyDTO thirdPartyDTO;
  private String moneyTransferAgentIndicator;
  private String letterOfUnderTaking;
  private String reverseBopCode;
  private String reverseAmount;
  private String reverseTransactionReferenceNumber;
  private String reverseSequenceNumber;
  /**
   * Only setCreationDate fills this; neither constructor sets a value.
   */
  private Date creationDate;

  public BOPCatInfoDTO()
  {
	  this.reasonInfo = "";
	  this.amount = "";
	  this.authDealerCode = "";
	  this.authDealerDescription = "";
	  this.BOPCategory = "";
	  this.locationCountryDescription = "";
	  this.locationCountryCode = "";
	  this.subject = "";
	  this.description = "";
	  // A raw list, so any element type can be added.
	  this.importDetailDTOs = new ArrayList();
	  // Dates and the third-party object start null rather than empty, so callers must check them
	  // before use.
	  this.thirdPartyDTO = null;
	  this.authDealerInternalAuthNumber = "";
	  this.sarbAuthApplicationNumber = "";
	  this.authDealerInternalAuthNumberDate = null;
	  this.strateReferenceNumber = "";
	  this.sarbAuthReferenceNumber = "";
	  this.creationDate = null;
	  this.moneyTransferAgentIndicator = "";
	  this.letterOfUnderTaking = "";
	  this.reverseBopCode = "";
	  this.reverseAmount = "";
	  this.reverseTransactionReferenceNumber = "";
	  this.reverseSequenceNumber = "";
  }

  /**
   * mbop.getAmount() and getBOPCategory() must not be null, since toString is called on them;
   * other values are copied as given and can stay null.
   */
  public BOPCatInfoDTO(MBOP_BOPCatInfo mbop)
  {
    // Import details are not copied from mbop; the list starts empty.
    this.importDetailDTOs = new ArrayList();
    // Unlike the default constructor, the text fields copied from mbop can be null, because they
    // are taken without any defaulting to "".
    this.reasonInfo = mbop.getCannotCategoriseReasonInfo();
    // The stored text is whatever toString gives for the type getAmount returns, so its formatting
    // comes from that type.
    this.amount = mbop.getAmount().toString();

    // These four numbers go through their setters, so any logic put in those setters also runs on
    // construction, unlike the direct assignments around them.
    setAuthDealerInternalAuthNumber(mbop.getAuthDealerInternalAuthNumber());
    // Stores the same Date reference, so later changes to that Date object are seen here too.
    this.authDealerInternalAuthNumberDate = mbop.getAuthDealerInternalAuthNumberDate();
    setSarbAuthApplicationNumber(mbop.getSarbAuthApplicationNumber());
    setSarbAuthReferenceNumber(mbop.getSarbAuthReferenceNumber());


    setStrateReferenceNumber(mbop.getStrateReferenceNumber());
    this.authDealerCode = mbop.getAuthDealerCode();
    this.authDealerDescription = mbop.getAuthDealerDescription();
    // Like the amount, the category is kept as the toString form of whatever getBOPCategory
    // returns.
    this.BOPCategory = mbop.getBOPCategory().toString();
    this.locationCountryDescription = mbop.getLocationCountryDescription();
    this.locationCountryCode = mbop.getLocationCountryCode();
    this.subject = mbop.getSubject();
    this.description = mbop.getDescription();
    // The agent indicator, undertaking letter and four reverse fields are copied as given and may
    // be null.
    this.moneyTransferAgentIndicator=mbop.getMoneyTransferAgentIndicator();
    this.letterOfUnderTaking=mbop.getLetterOfUnderTaking();
    this.reverseBopCode=mbop.getReverseBopCode();
    this.reverseAmount=mbop.getReverseAmount();
    this.reverseTransactionReferenceNumber=mbop.getReverseTransactionReferenceNumber();
    this.reverseSequenceNumber=mbop.getReverseSequenceNumber();
  }

  public String getAuthDealerDescription() {
    return this.authDealerDescription;
  }
  
  public void setAuthDealerDescription(String description)
  {
    this.authDealerDescription = description;
  }
  
  /**
   * Returns the same value as serialVersionUID above, so the two must change together.
   */
  public static long getSerialVersionUID()
  {
    return -6687935797165852849L;
  }
  
  public String getAmount()
  {
    return this.amount;
  }
  
  public void setAmount(String amount)
  {
    this.amount = amount;
  }
  
  public String getAuthDealerCode()
  {
    return this.authDealerCode;
  }
  
  public void setAuthDealerCode(String authDealerCode)
  {
    this.authDealerCode = authDealerCode;
  }
  
  public String getBOPCategory()
  {
    return this.BOPCategory;
  }
  
  public void setBOPCategory(String category)
  {
    this.BOPCategory = category;
  }
  
  public Date getAuthDealerInternalAuthNumberDate()
  {
    return this.authDealerInternalAuthNumberDate;
  }
  
  public void setAuthDealerInternalAuthNumberDate(Date internalAuthDate)
  {
    this.authDealerInternalAuthNumberDate = internalAuthDate;
  }
  
  public String getDescription()
  {
    return this.description;
  }
  
  public void setDescription(String description)
  {
    this.description = description;
  }
  
  public String getLocationCountryDescription()
  {
    return this.locationCountryDescription;
  }
  
  public void setLocationCountryDescription(String locationCountryDescription)
  {
    this.locationCountryDescription = locationCountryDescription;
  }
  
  public String getReasonInfo()
  {
    return this.reasonInfo;
  }
  
  public void setReasonInfo(String reasonInfo)
  {
    this.reasonInfo = reasonInfo;
  }
  
  public String getSubject()
  {
    return this.subject;
  }
  
  public void setSubject(String subject)
  {
    this.subject = subject;
  }
  
  public String getLocationCountryCode()
  {
    return this.locationCountryCode;
  }
  
  public void setLocationCountryCode(String locationCountryCode)
  {
    this.locationCountryCode = locationCountryCode;
  }
  
  /**
   * Formats with the JVM default time zone, so the same Date can give a different day on hosts in
   * different zones.
   */
  public String getAuthDealerInternalAuthNumberDateAsString()
  {
    // A new formatter per call, since SimpleDateFormat is not thread safe to share.
    SimpleDateFormat sdf = new SimpleDateFormat();
    // Dates come out as eight digits, for example 20240131.
    sdf.applyPattern("yyyyMMdd");
    
    if (null != this.authDealerInternalAuthNumberDate) {
      return sdf.format(this.authDealerInternalAuthNumberDate);
    }
    // A null date gives "" rather than null.
    return "";
  }


  public List getImportDetailDTOList()
  {
    // Returns the live list, so changes by the caller alter this object.
    return this.importDetailDTOs;
  }
  
  /**
   * After a null is passed here, getImportDetailDTOList returns null instead of a list.
   */
  public void setImportDetailDTOList(List importDetailDTOList)
  {
    this.importDetailDTOs = importDetailDTOList;
  }
  
  public String getStrateReferenceNumber()
  {
    return this.strateReferenceNumber;
  }
  
  public void setStrateReferenceNumber(String strateReferenceNumber) {
    this.strateReferenceNumber = strateReferenceNumber;
  }
  
  public String getMoneyTransferAgentIndicator()
  {
    return this.moneyTransferAgentIndicator;
  }
  
  public void setMoneyTransferAgentIndicator(String moneyTransferAgentIndicator) {
    this.moneyTransferAgentIndicator = moneyTransferAgentIndicator;
  }
 
  public String getLetterOfUnderTaking()
  {
    return this.letterOfUnderTaking;
  }
  
  public void setLetterOfUnderTaking(String letterOfUnderTaking) {
    this.letterOfUnderTaking = letterOfUnderTaking;
  }
  
  public String getReverseBopCode()
  {
    return this.reverseBopCode;
  }
  
  public void setReverseBopCode(String reverseBopCode) {
    this.reverseBopCode = reverseBopCode;
  }
 
  public String getReverseAmount()
  {
    return this.reverseAmount;
  }
  
  public void setReverseAmount(String reverseAmount) {
    this.reverseAmount = reverseAmount;
  }
  
  
  
  public String getReverseTransactionReferenceNumber()
{
	return reverseTransactionReferenceNumber;
}

public void setReverseTransactionReferenceNumber(
		String reverseTransactionReferenceNumber) {
	this.reverseTransactionReferenceNumber = reverseTransactionReferenceNumber;
}

public String getReverseSequenceNumber()
{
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
	/**
	 * Returns null unless setThirdPartyDTO has been called with an object.
	 */
	public ThirdPartyDTO getThirdPartyDTO()
	{
	 return this.thirdPartyDTO;
	}
	public void setThirdPartyDTO(ThirdPartyDTO dto)
	{
	 this.thirdPartyDTO = dto;
	}
	/**
	 * Returns null unless setCreationDate has been called.
	 */
	public Date getCreationDate() {
		return creationDate;
	}
	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}
	public String getAuthDealerInternalAuthNumber() {
		return authDealerInternalAuthNumber;
	}
	/**
	 * Also called by the copying constructor, which ties this setter to construction from mbop.
	 */
	public void setAuthDealerInternalAuthNumber(String authDealerInternalAuthNumber) {
		this.authDealerInternalAuthNumber = authDealerInternalAuthNumber;
	}
	public String getSarbAuthApplicationNumber() {
		return sarbAuthApplicationNumber;
	}
	public void setSarbAuthApplicationNumber(String sarbAuthApplicationNumber) {
		this.sarbAuthApplicationNumber = sarbAuthApplicationNumber;
	}

	/**
	 * Picks whichever of the two numbers is present, with blank treated like null only in the last
	 * checks.
	 */
	public String getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber() {
		// Traced cases: sarb " " with internal null gives " "; sarb " " with internal "B2" gives
		// "B2"; sarb "A1" with internal " " gives "A1"; sarb "A1" with internal "B2" gives "B2";
		// both " " gives "". Only a value that is non-null and blank is ever returned blank, and
		// only when the other value is null.
		String str = null;
		// Both null gives "", one null gives the other as is, even when that one is blank.
		if (null == sarbAuthApplicationNumber && null == authDealerInternalAuthNumber)
			str = "";
		else if (null == sarbAuthApplicationNumber && null != authDealerInternalAuthNumber)
			str = authDealerInternalAuthNumber;
		else if (null != sarbAuthApplicationNumber && null == authDealerInternalAuthNumber)
			str = sarbAuthApplicationNumber;
		else	
			if ((sarbAuthApplicationNumber.trim().length()==0) && (authDealerInternalAuthNumber.trim().length()==0))
				str = "";
			else
				if ((sarbAuthApplicationNumber.trim().length()==0) && (authDealerInternalAuthNumber.trim().length()>0))
					str = authDealerInternalAuthNumber;
				else
					if ((sarbAuthApplicationNumber.trim().length()>0) && (authDealerInternalAuthNumber.trim().length()==0))
						str = sarbAuthApplicationNumber;
					else
						str = authDealerInternalAuthNumber;
		
		// When both are non-blank, the internal auth number is returned.
		return str;
	}

}
