/*
 * Holds one trade's details as a fixed list of strings, addressed by the slot numbers in
 * FXTradeDataConstants. loadTradeData queries the mid tier for a trade. copyToTradeData copies the
 * returned elements into slots by position, then derives the currency, other-currency and
 * plain-amount slots. isMaintenenceAvailable reads a flag slot to decide whether the requested
 * operation is allowed. Every slot starts as an empty string, so unfilled slots read as blank
 * rather than null.
 */
package za.co.quabero.forex.FXDealManagement;

import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesUtils;
import za.co.quabero.orb.SBData;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class FXTradeData {
  /**
   * The capacity of 50 fixes the slot count: initTradeData fills exactly that many slots, and
   * setting index 50 or above throws.
   */
  private Vector tradeData = new Vector(50);

  public FXTradeData(SBData mtData, String accountNo, String ibtNr) {
    initTradeData();
    copyToTradeData(mtData, accountNo, ibtNr);
  }

  public FXTradeData() {
    initTradeData();
  }

  /**
   * Adds one empty string per slot so that get and set can address any index below the capacity.
   */
  private void initTradeData()
  {
    for(int i=0;i<tradeData.capacity();i++)
    {
      tradeData.addElement(new String(""));
    }
  }

  /**
   * key is a FXTradeDataConstants index. A slot that was never filled returns "".
   */
  public String get(int key) {
    return (String)tradeData.elementAt(key);
  }

  private void set(String data, int key) {
    System.out.println("trade data *"+data+"* at "+key);
      tradeData.setElementAt(new String(data),key);
  }

  /**
   * Mid-tier elements fill slots 0, 1, 2 and onward in the order given, and a non-String element
   * ends the copy at that point. The derived slots are computed after the copy because they read
   * it. LEGACYCURRENCY is set before setOtherCurrency, which compares against it. The account and
   * IBT numbers are written last, so they overwrite whatever the copy put in those slots.
   */
  public void copyToTradeData(SBData mtData, String accountNo, String ibtNr) {
    Enumeration enumeration = mtData.elements();
    int i=0;
    while (enumeration.hasMoreElements()) {

      String nextElement;
      try {
        nextElement = (String)enumeration.nextElement();
      }
      catch (Exception ex) {
        System.err.println(ex);
        break;
      }
      set(nextElement,i);
      i++;
    }
    setCurrency(FXTradeDataConstants.AVAILABLEBALANCE,
                FXTradeDataConstants.MAJORCURRENCY);
    setCurrency(FXTradeDataConstants.LEGACYBALANCE,
                FXTradeDataConstants.LEGACYCURRENCY);
    setOtherCurrency();

    setAmount(FXTradeDataConstants.AVAILABLEBALANCE,
              FXTradeDataConstants.AVAILABLEAMOUNT);
    set(accountNo, FXTradeDataConstants.ACCOUNTNO);
    set(ibtNr, FXTradeDataConstants.IBTNO);

  }

  /**
   * Returns the slot's first three characters as a currency code, or three spaces when the slot is
   * blank. A non-blank value shorter than three characters makes substring throw.
   */
  private String getCurrency(int key){
    if  (((String)tradeData.elementAt(key)).toString().trim().length() == 0)  return "   ";
    return tradeData.elementAt(key).toString().substring(0,3);
  }

  private void setCurrency(int fromKey, int toKey){
    set(getCurrency(fromKey), toKey);
  }

  public String getAvailableBalanceCurrency(){
    return getCurrency(FXTradeDataConstants.AVAILABLEBALANCE);
    }

  /**
   * Picks the leg that is not the balance currency. If the bought currency equals the
   * available-balance currency, the sold one is stored, and the reverse also holds. Failing that,
   * the same test is made against the legacy currency, and with no match the slot gets three
   * spaces. Example: balance USD, bought USD, sold ZAR stores ZAR.
   */
  private void setOtherCurrency(){
    String availableBalanceCurr = getCurrency(FXTradeDataConstants.AVAILABLEBALANCE);
    String clientBought = getCurrency(FXTradeDataConstants.CLIENTBOUGHT);
    String clientSold = getCurrency(FXTradeDataConstants.CLIENTSOLD);
    String legacyCurrency = getCurrency(FXTradeDataConstants.LEGACYCURRENCY);
    if (clientBought.equals(availableBalanceCurr))
      set(clientSold, FXTradeDataConstants.OTHERCURRENCY);
    else
      if (clientSold.equals(availableBalanceCurr))
        set(clientBought, FXTradeDataConstants.OTHERCURRENCY);
      else
         if (clientBought.equals(legacyCurrency))
            set(clientSold, FXTradeDataConstants.OTHERCURRENCY);
         else
            if (clientSold.equals(legacyCurrency))
               set(clientBought, FXTradeDataConstants.OTHERCURRENCY);
            else
               set("   ", FXTradeDataConstants.OTHERCURRENCY);
  }

  /**
   * Drops the first four characters and then every comma, so "USD 1,234.56" becomes "1234.56". A
   * blank source gives three spaces.
   */
  private void setAmount(int fromKey, int toKey){
    String availableBalanceAmt = tradeData.elementAt(fromKey).toString();
    String allAmount = null;
    if  (availableBalanceAmt.trim().length() != 0){
      allAmount = new String(availableBalanceAmt.substring(4,
          availableBalanceAmt.length()));
      while  (allAmount.indexOf(',') != -1){
        allAmount = allAmount.substring(0,allAmount.indexOf(','))+allAmount.substring(allAmount.indexOf(',')+1);
      }
    }
    else
    {
      allAmount = "   ";
    }
    set(allAmount, toKey);
  }

  /**
   * Parses the amount produced by setAmount. When the balance was blank, the three-space
   * placeholder makes Double.valueOf throw NumberFormatException.
   */
  public double getAvailableBalance()  {
      return Double.valueOf(((String)tradeData.elementAt(FXTradeDataConstants.AVAILABLEAMOUNT)).toString()).doubleValue();
    }

  /**
   * Strips the legacy balance slot the same way setAmount does, but at call time and with no blank
   * check, so a slot shorter than four characters throws.
   */
  public double getLegacyAvailableBalance(){
      String availBalance = tradeData.elementAt(FXTradeDataConstants.LEGACYBALANCE).toString();
    String allAmount = new String(availBalance.substring(4, availBalance.length()));
      while  (allAmount.indexOf(',') != -1){
        allAmount = allAmount.substring(0,allAmount.indexOf(','))+allAmount.substring(allAmount.indexOf(',')+1);
      }
    return Double.valueOf(allAmount).doubleValue();
  }

  private void setAccountNo(String accountNo){
    set(accountNo, FXTradeDataConstants.ACCOUNTNO);
  }

  private void setIBTNo(String ibtNo){
    set(ibtNo, FXTradeDataConstants.IBTNO);
  }

  public void setOtherCurrScale(String otherCurrScale){
    set(otherCurrScale, FXTradeDataConstants.OTHERCURRSCALE);
  }

  /**
   * Returns the first non-blank of the three surrender dates, or the blank third date when all
   * three are blank.
   */
  public String getMinSpotExtensionDate(){
    String exDate1 = tradeData.elementAt(FXTradeDataConstants.SURREXDATE1).toString();
    String exDate2 = tradeData.elementAt(FXTradeDataConstants.SURREXDATE2).toString();
    String exDate3 = tradeData.elementAt(FXTradeDataConstants.SURREXDATE3).toString();
    if (exDate1.trim().length() == 0)
      if (exDate2.trim().length() == 0)
        return exDate3;
      else
        return exDate2;
    else
      return exDate1;

  }

  public String getClientBuySellLabel()
  {
        // Compares the stored major currency with the client-bought currency code.
        if(tradeData.elementAt(FXTradeDataConstants.MAJORCURRENCY).toString().equals(getCurrency(FXTradeDataConstants.CLIENTBOUGHT)))
                return "Client Bought";
        else
                return "Client Sold";
  }

  /**
   * Returns true only when the mid-tier query succeeds and the trade's flags permit transType.
   * Each failure shows an error box and returns false. A query error leaves the existing slots as
   * they were.
   */
  public boolean loadTradeData(String tradeNr,String bankAccount,String ibtNr, String transType)
  {
        // allow the maintenance only if the trade's indicator permits it
        boolean res = false;
    FXMainFilter mainFilter = new FXMainFilter("History","Low");
    mainFilter.setStrTradeNo(tradeNr);
    mainFilter.setstrBankAccount(bankAccount);
    mainFilter.setMessageID("O FXEnquiries_getHistoryDetail");
    try {
      SBData mt = FXQueriesUtils.getMidTierData(mainFilter);
      if(mt.hasError())
        MessageBox.error(Session.getMainFrame(), "No data available for selected trade number");
                else
                {
        copyToTradeData(mt,bankAccount,ibtNr);
                        res = true;
                }
    }
    catch (Exception ex) {
      System.out.println("Filter trade Data: exception "+ex.getMessage());
      MessageBox.error(Session.getMainFrame(), "Unable to load data for selected trade number");
    }
        if(res)
        {

        if (isMaintenenceAvailable(transType))
        {
                res = true;
        }
        else
        {
                res = false;
                String strMsg = new String("");
                if(transType.equals("Surrender"))
                    MessageBox.error(Session.getMainFrame(), "Entered deal cannot be surrendered.");
                else if(transType.equals("Extension"))
                        MessageBox.error(Session.getMainFrame(), "Entered deal cannot be extended.");
                else if(transType.equals("Early Delivery"))
                        MessageBox.error(Session.getMainFrame(), "Entered deal cannot be early delivered.");
                else if(transType.equals("Normal Delivery"))
                        MessageBox.error(Session.getMainFrame(), "Entered deal cannot be delivered.");

        }
        }
        return res;
  }

  /**
   * The flag slot holds two-letter codes at fixed positions: SU at characters 0-1, EX at 2-3, ET
   * at 4-5 and DE at 6-7. The transaction type is matched case-insensitively, and unknown types
   * return false. The slot must reach the position being checked, or substring throws.
   */
  public boolean isMaintenenceAvailable(String transType)
  {
    if(transType.equalsIgnoreCase("Surrender"))
            if(get(FXTradeDataConstants.EXSUETDE).substring(0,2).equals("SU"))
             return true;
    if (transType.equalsIgnoreCase("Extension"))
            if(get(FXTradeDataConstants.EXSUETDE).substring(2,4).equals("EX"))
             return true;
    if(transType.equalsIgnoreCase("Early Delivery"))
            if(get(FXTradeDataConstants.EXSUETDE).substring(4,6).equals("ET"))
                    return true;
    if(transType.equalsIgnoreCase("Normal Delivery"))
            if(get(FXTradeDataConstants.EXSUETDE).substring(6,8).equals("DE"))
             return true;
    return false;
  }

}
