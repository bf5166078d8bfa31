/*
 * Declares what the deal views need from the controller: state changes, event posting, the
 * transaction and its indexed trades, and the init data model. FXBankDetails uses only trade 0 and
 * calls setClientAutoDeliv for FORWARD deals.
 */
package za.co.quabero.forex.ForexNewDeal;

import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXTradeModel.FXTradeModelInt;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.Transaction;

public interface FXCtlrInterface
{

	/**
	 * Set the trade model component.
	 * @param trdm
	 */
	void setModel(FXTradeModelInt trdm);
	/**
	 * Set the Init data model component.
	 * @param idm
	 */
	void setInitDataModel(FXInitDataModel idm);
	
	FXInitDataModel getInitDataModel();
	
	void postEvent(Object event);
	
	void changeState(int state);
	
	void cleanupState();
	
	void restart(int initialState);
	
	void interrupted();

	Transaction getTransaction();
	
	void setTransaction(Transaction transaction);
	
	Trade getTrade(int indx);
	
	void setTrade(int indx, Trade trade);
	
	void setClientAutoDeliv(String clientName);
}
