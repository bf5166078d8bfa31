/*
 * Controller for the deal-management contract view, reusing ForexNewDealCtlr and adding a settable
 * trade data holder.
 */
package za.co.quabero.forex.FXDealManagement;

import za.co.quabero.forex.ForexNewDeal.FXDealPanelInterface;
import za.co.quabero.forex.ForexNewDeal.ForexNewDealCtlr;

public class FXDealMgrContractCtlr extends ForexNewDealCtlr implements FXCtlrMgrInterface
{
/**
 * Null until setTradeData is called, and the view reads it in refreshPanel and setUpTrade.
 */
private FXTradeData tradeData=null;
    public FXDealMgrContractCtlr(FXDealPanelInterface objInterface)
    {
		super(objInterface);
    }

	public void setTradeData(FXTradeData tradeData)
	{
		this.tradeData=tradeData;
	}

	public FXTradeData getTradeData()
	{
		return tradeData;
	}
}
