/*
 * Deal controller contract extended with access to the trade data that the detail panels display.
 */
package za.co.quabero.forex.FXDealManagement;

import za.co.quabero.forex.ForexNewDeal.FXCtlrInterface;

public interface FXCtlrMgrInterface extends FXCtlrInterface{

   public void  setTradeData(FXTradeData tradeData);

   public FXTradeData getTradeData();
}
