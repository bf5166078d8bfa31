/*
 * Defines the contract a trade model offers: it runs a transaction through a process step chosen
 * by one of the PROC_ codes, holds the current transaction and its indexed trades, reports a
 * status message and trade type, and can clear itself or refresh from its agent.
 */
package za.co.quabero.forex.FXTradeModel;

import za.co.quabero.forex.FXDealManagement.FXTradeData;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.Transaction;

public interface FXTradeModelInt {
 
   final static String TRADE = "TRADE";
   final static String CONTRACT = "CONTRACT";
 
   //process codes 
   final static int PROC_QUOTE = 1;
   final static int PROC_ACCEPT = 2;
   final static int PROC_REJECT = 4;
   final static int PROC_EXPIRED = 8;
   final static int PROC_CANCEL = 16;
   final static int PROC_INDICATION = 64;
   
   long fedsProcessTxn(int process, FXTradeData tradeData);
   
   void clear();
   
   String getStatusMessage();

   Transaction getTransaction();

   void setTransaction(Transaction aTxn);
   
   Trade getTrade(int index);

   void setTrade(int index, Trade aTrade);

   void refreshFromAgent();
   
   String getTradeType();

}
