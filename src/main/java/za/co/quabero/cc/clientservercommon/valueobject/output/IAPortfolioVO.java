package za.co.quabero.cc.clientservercommon.valueobject.output;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is the IA Portfolio value. 
 *
 */
public class IAPortfolioVO implements Serializable, Comparable
{
	private ArrayList iaReportVOArray;
	private String portfolioCode;
	private String portfolioName;

	/**
	 * Constructor
	 */
	public IAPortfolioVO()
	{

	}

	public void setIAReportVOArray(ArrayList iaReportVOA)
	{
		iaReportVOArray = iaReportVOA;
	}

	public ArrayList getIAReportVOArray()
	{
		return iaReportVOArray;
	}

	/**
	 * @return the portfolioCode
	 */
	public String getPortfolioCode() {
		return portfolioCode;
	}

	/**
	 * @param portfolioCode the portfolioCode to set
	 */
	public void setPortfolioCode(String portfolioCode) {
		this.portfolioCode = portfolioCode;
	}


	/**
	 * @return the portfolioName
	 */
	public String getPortfolioName() {
		return portfolioName;
	}


	/**
	 * @param portfolioName the portfolioName to set
	 */
	public void setPortfolioName(String portfolioName) {
		this.portfolioName = portfolioName;
	}
	
	public String toString()
	{
		// May be null when no name is set.
		return getPortfolioName();
	}
	
	public int compareTo(Object arg0)
	{
		// Throws ClassCastException for any object that is not an IAPortfolioVO.
		IAPortfolioVO i2 = (IAPortfolioVO) arg0; 

		// A null portfolio name on either side throws NullPointerException here.
		int size1 = getPortfolioName().length();
		int size2 = i2.getPortfolioName().length();
		int smallest = Math.min(size1, size2);
		char[] c1 = getPortfolioName().toCharArray();
		char[] c2 = i2.getPortfolioName().toCharArray();
		// Names sharing the whole shorter prefix are ordered by length
		int ret = size1 - size2;
		for (int i = 0; i < smallest; i++) {
			char index1 = c1[i];
			char index2 = c2[i];

			if (index1 == index2)
				continue;
			else {
				// The raw char difference is returned, so "Ann" against "Bob" gives 'A' - 'B' =
				// -1.
				ret = index1 - index2;
				break;
			}
		}
		return ret;

	}

}
