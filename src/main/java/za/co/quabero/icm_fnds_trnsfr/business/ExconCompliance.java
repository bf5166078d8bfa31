/*
 * Holds the exchange-control compliance details captured for a deal: reference number, application
 * date, authorised dealer and compliance type. Each getter returns an empty string in place of
 * null, so callers can use the values without null checks. Setters store whatever they are given,
 * null included.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import java.io.Serializable;

public class ExconCompliance implements Serializable 
{
	private String referenceNumber;
	private String applicationDate;
	private String authorisedDealer;
	private String complianceType;

	
	public String getApplicationDate()
	{
		return applicationDate != null ? applicationDate : "";
	}
	public void setApplicationDate(String applicationDate)
	{
		this.applicationDate = applicationDate;
	}
	public String getAuthorisedDealer()
	{
		return authorisedDealer != null ? authorisedDealer : "";
	}
	public void setAuthorisedDealer(String authorisedDealer)
	{
		this.authorisedDealer = authorisedDealer;
	}

	public String getComplianceType()
	{
		return complianceType != null ? complianceType: "";
	}
	public void setComplianceType(String complianceType)
	{
		this.complianceType = complianceType;
	}
	public String getReferenceNumber()
	{
		return referenceNumber != null ? referenceNumber : "";
	}
	public void setReferenceNumber(String referenceNumber)
	{
		this.referenceNumber = referenceNumber;
	}
}
