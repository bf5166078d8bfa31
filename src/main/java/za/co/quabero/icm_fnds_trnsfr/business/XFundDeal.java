/*
 * Holds one cross-funding deal: statement and cover references, conversion and exchange-rate text,
 * FEC free-format text, ZAR transaction and deal references, a timestamp, from and to account
 * details, BOP detail and exchange-control compliance data. The constructor gives every string an
 * empty value and creates fresh account and compliance objects, so a new deal returns no null from
 * those getters; only bopDetail starts null. Every setter stores its argument as given, so null
 * can be put back.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;

/**
 * @stereotype entity
 */
public class XFundDeal extends Deal 
{
   
   private String statementRef;
   private String coverNo;
   private String conversionRate;
   private String exchangeRateInfo;
   private String fecFreeFormat;
   private String zarTranRef;
   private boolean zarDealInd;
   /**
    * Each side owns its own XFundDealAccDetails, and the getters return the live object, so
    * changes made through them alter this deal.
    */
   private XFundDealAccDetails fromAcc,toAcc;
   private String zarDealNo;
   private String timeStamp;
   private MBOP_BopDetail bopDetail;
   private ExconCompliance excon;
   /**
    * Defaults to false and is kept apart from the excon data, which exists even when this flag is
    * false.
    */
   private boolean exconComplianceRequires;
   
   public XFundDeal()
   {
   	super();
   	statementRef = new String();
   	coverNo = new String();
   	conversionRate = new String();
   	exchangeRateInfo = new String();
    fecFreeFormat = new String();
    zarTranRef = new String();
    zarDealInd = false;
    fromAcc = new XFundDealAccDetails();
    toAcc = new XFundDealAccDetails();
    zarDealNo = new String();
    timeStamp = new String();
    // Created up front so getExconCompliance returns an object even if compliance never applies;
    // that object's getters then yield empty strings.
    excon = new ExconCompliance();
   }  
   
   /**
	* Getter/Setter methods for XFund Deal Attributes.
	* 
	*/
   public void setZARDealInd(boolean zarInd)
   {
   		zarDealInd = zarInd;
   }
   public boolean getZARDealInd()
   {
   		return zarDealInd;
   }
   
   public void setFECFreeFormat(String freeFormat)
   {
   		fecFreeFormat = freeFormat;
   }
   public String getFECFreeFormat()
   {
   		return fecFreeFormat;
   }
   
   public void setStatementRef(String stRef)
   {
   		statementRef = stRef;
   }
   public String getStatementRef()
   {
   		return statementRef;
   }
   
   public void setCoverNo(String coverno)
   {
   		coverNo = coverno;
   }
   public String getCoverNo()
   {
   		return coverNo;
   }
   
   public void setConversionRate(String convRate)
   {
   		conversionRate = convRate;
   }
   public String getConversionRate()
   {
   		return conversionRate;
   }
   
   public void setFromAccDetails(XFundDealAccDetails details)
   {
   		fromAcc = details;
   }
   public XFundDealAccDetails getFromAccDetails()
   {
   		return fromAcc;
   }
   
   public void setToAccDetails(XFundDealAccDetails details)
   {
   		toAcc = details;
   }
   public XFundDealAccDetails getToAccDetails()
   {
   		return toAcc;
   }
   
   public void setZARTranRef(String zarRef)
   {
   		zarTranRef = zarRef;
   }
   public String getZARTranRef()
   {
   		return zarTranRef;
   }
   
   public void setZARDealNo(String zarDealRef)
   {
   		zarDealNo = zarDealRef;
   }
   public String getZARDealNo()
   {
   		return zarDealNo;
   }
   
   public void setTimeStamp(String stamp)
   {
   		timeStamp = stamp;
   }
   public String getTimeStamp()
   {
   		return timeStamp;
   }

  /**
   * No default is set, so getBopDetail returns null until this is called.
   */
  public void setBopDetail(MBOP_BopDetail bopDetail) {
    this.bopDetail = bopDetail;
  }

  public MBOP_BopDetail getBopDetail() {
    return bopDetail;
  }
  
  public void setExconCompliance(ExconCompliance excon) {
  	this.excon = excon;
  }
  
  public ExconCompliance getExconCompliance()
  {
  	return excon;
  }

	public boolean isExconComplianceRequires()
	{
		return exconComplianceRequires;
	}
	public void setExconComplianceRequires(boolean b)
	{
		exconComplianceRequires = b;
	}
   
}
