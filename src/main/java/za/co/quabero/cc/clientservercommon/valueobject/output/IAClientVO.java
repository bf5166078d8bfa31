package za.co.quabero.cc.clientservercommon.valueobject.output;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This is the IA client value: the client's name and its portfolios (IAPortfolioVO).
 *
 */
public class IAClientVO implements Serializable
{
	private String clientName;
	private ArrayList iaPortfolioVOArray;

	public String getClientName()
	{
		return clientName;
	}

	public void setClientName(String clientName)
	{
		this.clientName = clientName;
	}

	public ArrayList getIAPortfolioVOArray()
	{
		return iaPortfolioVOArray;
	}

	public void setIAPortfolioVOArray(ArrayList iaPortfolioVOA)
	{
		iaPortfolioVOArray = iaPortfolioVOA;
	}
}
