/*
 * Turns a transaction type string into a new deal, deal choice or deal type panel. Only SPOT,
 * FORWARD and SWAP, compared ignoring case, produce an object; any other string yields null, and a
 * null string throws at the first equalsIgnoreCase call.
 */
package za.co.quabero.forex.ForexNewDeal;

public class FXDealFactory {

  public static final String TXN_SPOT = "SPOT";
  public static final String TXN_FORWARD = "FORWARD";
  public static final String TXN_SWAP = "SWAP";

  /**
   * Passes the matching constant, not the caller's string, so "spot" builds a deal typed "SPOT".
   */
  public static FXNewDeal create(String transType) {
    if (transType.equalsIgnoreCase(FXDealFactory.TXN_SPOT)) {
      return new FXNewDeal(TXN_SPOT);
    }
    else if (transType.equalsIgnoreCase(FXDealFactory.TXN_FORWARD)) {
      return new FXNewDeal(TXN_FORWARD);
    }
    else if (transType.equalsIgnoreCase(FXDealFactory.TXN_SWAP)) {
      return new FXNewDeal(TXN_SWAP);
    }
    else {
      return null;
    }
  }
  /**
   * Unlike create, passes transType as given, so its original casing reaches FXDealChoice.
   */
  public static FXDealChoice createDealChoice(String transType, FXCtlrInterface fxci) {
    if (transType.equalsIgnoreCase(FXDealFactory.TXN_SPOT)) {
      return new FXDealChoice(transType, fxci);
    }
    else if (transType.equalsIgnoreCase(FXDealFactory.TXN_FORWARD)) {
      return new FXDealChoice(transType, fxci);
    }
    else if (transType.equalsIgnoreCase(FXDealFactory.TXN_SWAP)) {
      return new FXDealChoice(transType, fxci);
    }
    else {
      return null;
    }
  }
  /**
   * Also forwards transType unchanged; FXDealType re-tests it ignoring case.
   */
  public static FXDealType createDealType(String transType, FXCtlrInterface fxci){
    if (transType.equalsIgnoreCase(FXDealFactory.TXN_SPOT)) {
      return new FXDealType(transType, fxci);
    }
    else if (transType.equalsIgnoreCase(FXDealFactory.TXN_FORWARD)) {
      return new FXDealType(transType, fxci);
    }
    else if (transType.equalsIgnoreCase(FXDealFactory.TXN_SWAP)) {
      return new FXDealType(transType, fxci);
    }
    else {
      return null;
    }
  }
}
