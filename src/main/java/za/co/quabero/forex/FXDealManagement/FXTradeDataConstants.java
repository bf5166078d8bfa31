/*
 * Names the slot positions used to read and write FXTradeData. The low slots receive the mid-tier
 * trade elements in the order that copyToTradeData is given them. Slots 38 to 43 and 45 are
 * written by FXTradeData itself, either derived from those elements or taken from its callers.
 * Every index must stay below FXTradeData's capacity of 50.
 */
package za.co.quabero.forex.FXDealManagement;

public class FXTradeDataConstants {

  public static int TRADENUMBER = 0;
  public static int CONTRACTTYPEDES = 1;
  public static int PRODUCTTYPEDES = 2;
  public static int USERNAME = 3;
  public static int SWAPNO = 4;
  public static int TRADEDATE = 5;
  public static int VALUEDATE = 6;
  public static int OPTIONALDATE = 7;
  public static int CLIENTBOUGHT= 8;
  public static int CLIENTSOLD= 9;
  public static int LEGACYBALANCE = 10;
  public static int AVAILABLEBALANCE = 11;
  public static int RATE= 12;
  public static int MARK_TO_MARKET = 13;
  public static int CLIENTREFF = 14;
  public static int RATEBOUGHT = 15;
  public static int RATESOLD = 16;
  public static int POINTSBOUGHT = 17;
  public static int POINTSSOLD = 18;
  public static int INCROSSRATE = 19;
  public static int TBOOKDESC = 21;
  public static int FWDPOINTS = 21;
  public static int CASHFLOWDATE = 22;
  public static int CASHFLOWAMT = 23;
  public static int CASHFLWRATE = 24;
  /**
   * Holds the two-letter permission codes that isMaintenenceAvailable reads at fixed character
   * positions.
   */
  public static int EXSUETDE = 25;
  public static int DEALTYPE = 26;
  public static int EXECTYPEMODIFIER = 27;
  public static int SURREXDATE1 = 28;
  public static int SURREXDATE2 = 29;
  public static int SURREXDATE3 = 30;
  public static int EARLYDELDATE1 = 31;
  public static int EARLYDELDATE2 = 32;
  public static int EARLYDELDATE3 = 33;
  public static int SURREXEXECTYPE = 34;
  public static int NORMALDELDATE1 = 35;
  public static int NORMALDELDATE2 = 36;
  public static int NORMALDELDATE3 = 37;
  public static int MAJORCURRENCY = 38; // from availableBalance
  public static int LEGACYCURRENCY = 39; // from legacy available bal
  public static int OTHERCURRENCY = 40; // from items other from available bal
  public static int AVAILABLEAMOUNT = 41; // from balance

  /**
   * Both filled from the copyToTradeData arguments rather than from the mid-tier elements.
   */
  public static int ACCOUNTNO = 42;
  public static int IBTNO = 43;
        public static int RUNDATE = 44;
  public static int OTHERCURRSCALE = 45;

}
