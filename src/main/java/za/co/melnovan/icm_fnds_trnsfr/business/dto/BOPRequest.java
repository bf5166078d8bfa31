package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.io.Serializable;

/**
 * Serializable request holding a BOP count, a deal number and a CFC flag.
 */
public class BOPRequest implements Serializable
{
	/**
	 * Changing this value breaks reading objects serialized with the current one.
	 */
	private static final long serialVersionUID = 1L;

	private int bopCount;
	
	private String dealNumber;
	
	private boolean cfcDeal;

	/**
	 * Default constructor
	 */
	public BOPRequest()
	{
		
	}
	
	/**
	 * Constructor that sets instance variables with the passed in parameters
	 * @param bopCount The bop count
	 * @param dealNumber The deal number
	 * @param cfcDeal Whether it is a CFC deal
	 */
	public BOPRequest(int bopCount, String dealNumber, boolean cfcDeal)
	{
		// Values are stored as given, with no checks on count or deal number.
		this.bopCount = bopCount;
		this.dealNumber = dealNumber;
		this.cfcDeal = cfcDeal;
	}

	/**
	 * Zero when built with the default constructor.
	 */
	public int getBopCount()
	{
    return this.bopCount;
	}

	public void setBopCount(int bopCount)
	{
    this.bopCount = bopCount;
	}

	public String getDealNumber()
	{
    return this.dealNumber;
	}

	public void setDealNumber(String dealNumber)
	{
    this.dealNumber = dealNumber;
	}

	public boolean isCfcDeal()
	{
    return this.cfcDeal;
	}

	public void setCfcDeal(boolean cfcDeal)
	{
    this.cfcDeal = cfcDeal;
	}
}
