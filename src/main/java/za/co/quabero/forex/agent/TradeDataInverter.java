/*
 * Flips a transaction received from the bank to the opposite side. Bid and offer deal types,
 * spread rates and equivalents are swapped, and debit/credit indicators on surrenders, extensions
 * and early deliveries are inverted. Objects are changed in place, the same instance is returned,
 * and conversion deals are inverted recursively. Exceptions from inverting an indicator or a
 * conversion deal are printed and swallowed, so the remaining fields are still processed.
 */
package za.co.quabero.forex.agent;

import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.rates.ExchangeRate;
import za.co.quabero.forex.components.rates.SpreadRate;
import za.co.quabero.forex.components.trade.DealType;
import za.co.quabero.forex.components.trade.DebitCreditType;
import za.co.quabero.forex.components.trade.DerivedSwapTransaction;
import za.co.quabero.forex.components.trade.EarlyDelivery;
import za.co.quabero.forex.components.trade.Extension;
import za.co.quabero.forex.components.trade.SimpleTransaction;
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.Transaction;
import za.co.quabero.forex.fitsassert.Assert;

public class TradeDataInverter {

  public TradeDataInverter() {
    super();
  }

  /**
   * Dispatches on the runtime type, checking SimpleTransaction first; any other class fails the
   * assertion, and null is returned unless that call throws.
   */
  public static Transaction invert(Transaction tr){

    Transaction temp = null;
    if( (tr instanceof SimpleTransaction)){
      temp = invert((SimpleTransaction)tr);
    }else if(tr instanceof SwapTransaction){
      temp = invert((SwapTransaction)tr);
    }else{
      Assert.fitsAssert(false, "Assertion failure: TradeDataInverter.invert() received unknown class "+tr.getClass().toString());
    }

    return temp;
  }

  public static Transaction invert(SimpleTransaction tr){
    tr.setTrade(invert(tr.getTrade()));
    if(tr instanceof Surrender){
	    Surrender temp = (Surrender) tr;
        if ( temp.getProfitLossIndicator() != null)
        {                    
          try
          {
            temp.setProfitLossIndicator(DebitCreditType.invert(temp.getProfitLossIndicator())); 
          } catch (Exception ex){
            ex.printStackTrace();
          }
        }                      
        if ( temp.isConversionRequired())
        {
          try
          {
            invert(temp.getConversionDeal()); 
          } catch (Exception ex){
            ex.printStackTrace();
          }
        }                      
    }

    return tr;
  }

  /**
   * A null trade is returned as null, and deal types other than BID and OFFER keep their value.
   * For example, a BID trade becomes OFFER and its bid equivalent takes the old offer equivalent.
   */
  private static Trade invert(Trade trade){

    if(trade!=null){
      DealType dt = trade.getDealType();
      if(dt.equals(DealType.BID)){
	trade.setDealType(DealType.OFFER);
      }else if(dt.equals(DealType.OFFER)){
	trade.setDealType(DealType.BID);
      }
      if(trade.getSpreadRate()!=null){
	SpreadRate sr = trade.getSpreadRate();
	ExchangeRate bidRate = sr.getBidRate();
	ExchangeRate offerRate = sr.getOfferRate();
	// The two rates are passed in the opposite order to how they were read, and setExchangeRate
	// runs after the deal type flip so it receives the new type.
	trade.setSpreadRate(new SpreadRate(offerRate, bidRate));
	trade.setExchangeRate(trade.getDealType());
      }
      // switch bid and offer equivalents
      Money tempm = trade.getBidEquivalent();
      trade.setBidEquivalent(trade.getOfferEquivalent());
      trade.setOfferEquivalent(tempm);
    }
    return trade;
  }

  /**
   * Both legs are flipped. An Extension or EarlyDelivery also has its non-null cash flow indicator
   * inverted, and any derived swap that needs conversion has its conversion deal inverted in
   * place, with the return value ignored.
   */
  public static Transaction invert(SwapTransaction tr){
    
    tr.setShortLeg((Trade)invert(tr.getShortLeg()));
    tr.setLongLeg((Trade)invert(tr.getLongLeg()));	
	if(tr instanceof DerivedSwapTransaction) {
	    if((tr instanceof Extension)) {
	      Extension temp = (Extension) tr;
          if ( temp.getCashFlowIndicator() != null)
          {                    
            try {
            	temp.setCashFlowIndicator(DebitCreditType.invert(temp.getCashFlowIndicator())); 
            }catch(Exception e){
            	e.printStackTrace();            	
            }
          }                
	    }
	    if((tr instanceof EarlyDelivery)) {
	      EarlyDelivery temp = (EarlyDelivery) tr;
          if ( temp.getCashFlowIndicator() != null)
          {                    
            try {
            	temp.setCashFlowIndicator(DebitCreditType.invert(temp.getCashFlowIndicator())); 
            }catch(Exception e){
            	e.printStackTrace();            	
            }
          }                
	    }
        if ( ((DerivedSwapTransaction)tr).isConversionRequired())
        {
          try {
          	invert(((DerivedSwapTransaction)tr).getConversionDeal()); 
          }catch(Exception e){
          	e.printStackTrace();            	
          }
        }	    
    }
    return tr;
  }

}
