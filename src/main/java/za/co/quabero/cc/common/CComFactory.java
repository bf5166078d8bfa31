/*
 * Maps the screen and card names defined here to the arrays of sub-card names, data models, choice
 * panels, grid panels, divider positions, help file names and access codes that the client screens
 * build from them. A caller usually passes a top-level panel name to getCards, createChoicePanel,
 * createGridTabPanel or getDividerLocation. It then passes each returned card name to the
 * one-argument createModel, while capture panels go to the two-argument createModel along with an
 * account number. Every lookup compares strings with equalsIgnoreCase against the constants below
 * and returns at the first match, so a name must equal a constant apart from letter case. The only
 * shared state is the static access map, which is filled once when the class initializes.
 */
package za.co.quabero.cc.common;

import java.util.HashMap;

import za.co.quabero.SBComponents.ChoicePanel;
import za.co.quabero.cc.ccommodel.ADRMaintenanceModel;
import za.co.quabero.cc.ccommodel.ADRModel;
import za.co.quabero.cc.ccommodel.BICModel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.ChargesDetailModel;
import za.co.quabero.cc.ccommodel.ChargesSummaryModel;
import za.co.quabero.cc.ccommodel.ClientInformationModel;
import za.co.quabero.cc.ccommodel.CurrencyMaintenanceModel;
import za.co.quabero.cc.ccommodel.CustodyHoldingsModel;
import za.co.quabero.cc.ccommodel.ElectionAdviceModel;
import za.co.quabero.cc.ccommodel.ElectionStatusModel;
import za.co.quabero.cc.ccommodel.EligibilityHistoryModel;
import za.co.quabero.cc.ccommodel.EligibilityModel;
import za.co.quabero.cc.ccommodel.EquityBondModel;
import za.co.quabero.cc.ccommodel.FailedTradeModel;
import za.co.quabero.cc.ccommodel.GeneralNotificationsModel;
import za.co.quabero.cc.ccommodel.HistoricalNotificationsModel;
import za.co.quabero.cc.ccommodel.HistoricalTradeCurrentModel;
import za.co.quabero.cc.ccommodel.HistoricalTradeModel;
import za.co.quabero.cc.ccommodel.JSEModel;
import za.co.quabero.cc.ccommodel.MoneyMarketCaptureModel;
import za.co.quabero.cc.ccommodel.MoneyMarketModel;
import za.co.quabero.cc.ccommodel.NewIssueElectronicMoneyMarketModel;
import za.co.quabero.cc.ccommodel.NotificationsModel;
import za.co.quabero.cc.ccommodel.OffMarketTradeAllegementsModel;
import za.co.quabero.cc.ccommodel.OrphanCurrencyMaintenanceModel;
import za.co.quabero.cc.ccommodel.OrphanCurrencyModel;
import za.co.quabero.cc.ccommodel.OutstandingTradeModel;
import za.co.quabero.cc.ccommodel.PaymentAdvicesModel;
import za.co.quabero.cc.ccommodel.ProxyResultModel;
import za.co.quabero.cc.ccommodel.QTInfoModel;
import za.co.quabero.cc.ccommodel.STPAModel;
import za.co.quabero.cc.ccommodel.STPInfoLevel1Model;
import za.co.quabero.cc.ccommodel.STPInfoLevel2Model;
import za.co.quabero.cc.ccommodel.STPInfoLevel3Model;
import za.co.quabero.cc.ccommodel.SettlementMoneyMarketModel;
import za.co.quabero.cc.ccommodel.StrateInstructionModel;
import za.co.quabero.cc.ccommodel.StrateOrderModel;
import za.co.quabero.cc.ccommodel.TSCapitalIncomeAccountModel;
import za.co.quabero.cc.ccommodel.TSDailyCashBalancesModel;
import za.co.quabero.cc.ccommodel.TSDailyCashTransactionsModel;
import za.co.quabero.cc.ccommodel.TSNonTradeTransHistoryModel;
import za.co.quabero.cc.ccommodel.TSPortfolioValuationModel;
import za.co.quabero.cc.clientinformation.GridTabPanel;
import za.co.quabero.common.util.DebugPrint;

/**
 * Holds only static members, so the class is used through its name and never as an instance.
 */
public class CComFactory {

	    /**
	     * Read as a java.text.DecimalFormat pattern, this groups digits in threes and always shows
	     * two decimals, so 1234567.5 becomes 1,234,567.50 and 0 becomes 0.00.
	     */
	    public static final String DECIMAL_MASK = "###,###,###,##0.00";
	    /**
	     * Same grouping as DECIMAL_MASK but with no decimal part, so 1234567 becomes 1,234,567.
	     */
	    public static final String LONG_MASK = "###,###,###,##0";

	    /**
	     * From here on, each constant's value is the visible text that the lookups below compare
	     * against, so changing a value changes every match and map key built from it at once.
	     */
	    public static final String SETTLEMENT_STATUS = "Settlement Status";
	    public static final String CUSTODY_HOLDINGS = "Custody Holdings";
	    /**
	     * The three charges names are single words, so any panel or card named "detail", "summary"
	     * or "total" in any case matches them.
	     */
	    public static final String CHARGES_DETAIL = "Detail";
	    public static final String CHARGES_SUMMARY = "Summary";
	    public static final String CHARGES_TOTAL = "Total";
	    public static final String ADR_MAINTENANCE = "Share/Currency Maintenance";
	    /**
	     * The value ends with a space, and equalsIgnoreCase does not trim, so a name without that
	     * trailing space will not match this panel anywhere below.
	     */
	    public static final String CURRENCY_MAINTENANCE = "Currency Maintenance( with share as parent) ";
	    public static final String ORPHAN_CURRENCY_MAINTENANCE = "Currency Maintenance";
	    public static final String PAYMENT_ADVICES = "Payment Advice";
	    public static final String PROCESSING_ANALYSIS = "Straight Through Processing Analysis";
	    public static final String JSE = "Instrument Code";
	    public static final String BIC = "Counterparty Identification";
	    /**
	     * Used as both a panel name and its only card name, so getCards and createModel both key
	     * on this one value.
	     */
	    public static final String QTInfo = "Query Tracker";
	    public static final String IA_REPORTS = "IA Reports";
	    
	    public static final String TSINFO = "Trustee Services";
	    public static final String TSINFO_REPORT1 = "Transaction History Report";
	    public static final String TSINFO_REPORT2 = "Portfolio Valuation";
	    public static final String TSINFO_REPORT3 = "Daily Cash Report";
	    /**
	     * The two cash report names are the card names that getCards and createChoicePanel return
	     * for TSINFO_REPORT3.
	     */
	    public static final String TSINFO_REPORT3_1 = "Cash Balances";
	    public static final String TSINFO_REPORT3_2 = "Cash Transactions";
	    public static final String TSINFO_REPORT4 = "Capital and Income Account Recon";
	    
	    
	    public static final String STPINFO = "STP Information";
	    public static final String STPINFO_LEVEL1 = "STP Volumes";
	    public static final String STPINFO_LEVEL2 = "Non-STP Detail";
	    public static final String STPINFO_LEVEL3 = "Non-STP Message Detail";
	    
	    
	    public static final String INVEST_ADMIN = "Investment Administration";
	    public static final String INVEST_ADMIN_VALUATION_REPORT = "Valuation Report";
	    public static final String INVEST_ADMIN_CASH_ACCOUNT_STATEMENT = "Cash Account Statement";
	    public static final String INVEST_ADMIN_TRANSACTION_STATUS_REPORT = "Transaction Status Report";
	    public static final String INVEST_ADMIN_FOREIGN_EXCHANGE_ACTIVITY_REPORT = "Foreign Exchange Activity Report";
	    
	    public static final String ELECTION_STATUS = "Election Status";
	    public static final String EQUITY_BONDS = "Equity/Bonds";
	    public static final String MONEY_MARKET = "Money Market";
	    public static final String ELECTRONIC_MONEY_MARKET = "Electronic Money Market";
	    public static final String SETTLE_ELECT_MONEY_MARKET = "Electronic Money Market Settlement & Reporting";
	    public static final String ISSUE_ELECT_MONEY_MARKET = "Electronic Money Market Issuing";
	    public static final String ADR = "Share/Currency Transactions";
	    public static final String CURRENCY = "Currency Transactions";
	    public static final String CORPORATE_ACTIONS = "Corporate Action Election";
	    
	    /**
	     * HISTORICAL_TRADES is not compared in any lookup here; its Current and History variants
	     * are the card names actually used.
	     */
	    public static final String HISTORICAL_TRADES = "Settled Status";
	    public static final String HISTORICAL_TRADES_CURRENT = "Settled Status - Current";
	    public static final String HISTORICAL_TRADES_HISTORY = "Settled Status - History";
	    public static final String OUTSTANDING_TRADES = "Pending Settlement Status";
	    public static final String STRATE_ORDERS = "STRATE Orders Status";
	    public static final String STRATE_INSTRUCTIONS = "Unmatched STRATE Orders";
	    /**
	     * Shorter than STRATE_INSTRUCTIONS and not used by any lookup in this class.
	     */
	    public static final String STRATE_INSTRUCTIONS_RADIOBUTTON = "Unmatched STRATE";
	    public static final String FAILED_TRADES = "Failed Trades";
        public static final String OFF_MARKET_TRADE_ALLEGEMENTS = "Off-Market Trade Allegements";
	    
	    /**
	     * These action names act both as card names for capture panels and as suffixes for the
	     * access map keys.
	     */
	    public static final String ADD = "Add";
	    public static final String STATUS = "Status";
	    public static final String ASCII = "Ascii Import";
	    public static final String MODIFY = "Modify";
	    public static final String UPDATE = "Update";

	    public static final String CURRENT = "Current";
	    public static final String HISTORICAL = "Historical";
	    public static final String HOLDINGS = "Holdings Enquiry";
	    public static final String MONEY_MARKET_DETAILS = "Money Market Details";
	    public static final String ELIGIBILITY = "Eligibility";
	    public static final String ELIGIBILITY_HISTORY = "Historical Eligibility";
	    public static final String ELIGIBILITY_CURRENT = "Current Eligibility";
        /**
         * PROXY_RESULTS and PROXY_RESULTS_CURRENT hold the same text, so the card returned for the
         * panel also matches the ProxyResultModel branch of createModel.
         */
        public static final String PROXY_RESULTS = "Proxy Results";
        public static final String PROXY_RESULTS_CURRENT = "Proxy Results";
        /**
         * The trailing space keeps this value different from PROXY_RESULTS under equalsIgnoreCase.
         */
        public static final String PRINT_PROXY_RESULTS_CURRENT = "Proxy Results ";
	    public static final String GENERAL_NOTIFICATIONS = "General Notifications";
        public static final String NOTIFICATIONS = "Notifications with Holdings";
        /**
         * Both notification card names end with a space, which the lookups in getCards and
         * createModel rely on matching exactly.
         */
        public static final String NOTIFICATIONS_CURRENT = "Current Notifications ";
        public static final String NOTIFICATIONS_HISTORY = "Historical Notifications ";
        /**
         * These print titles differ from the card names above and are not compared by any lookup
         * here.
         */
        public static final String PRINT_NOTIFICATIONS_CURRENT = "Notifications with Holdings - Current ";
        public static final String PRINT_NOTIFICATIONS_HISTORY = "Notifications with Holdings - Historical ";
	    


	    
	    /**
	     * Action names used only as access map key suffixes in this class.
	     */
	    public static final String RELEASE = "Release";
	    public static final String VERIFY = "Verify";
	    public static final String CANCEL = "Cancel";
	    
	    public static final String ACCOUNT_DETAILS = "Account Opening Form";
	    /**
	     * Holds a fully qualified class name as text rather than a display label.
	     */
	    public static final String ACCOUNT_DETAILS_ENTRY_POINT = "za.co.quabero.cc.ClientMaintenance.CCOMAccounts";
	    
	    public static final String ADD_ELECTION = "Add Election";
	    
	    
	    public static final int maxCardsCount = 4;
	    
	    // Keyed by panel name followed by action name
	    private static HashMap accessMap = new HashMap();
	    
	    /**
	     * Fills the access map once when the class initializes. Each key is a panel name followed
	     * directly by an action name with no separator, so MONEY_MARKET plus VERIFY gives the key
	     * "Money MarketVerify". Changing either constant's text changes the key that
	     * getAccessConstantName must rebuild.
	     */
	    static
	    {
	    	// Each capture panel gets four entries, one for each of VERIFY, RELEASE, CANCEL and
	    	// MODIFY.
	    	accessMap.put(MONEY_MARKET + VERIFY, "CLINMOMAMOMAVER");
	    	accessMap.put(MONEY_MARKET + RELEASE, "CLINMOMAMOMAREL");
	    	accessMap.put(MONEY_MARKET + CANCEL, "CLINMOMAMOMACAN");
	    	accessMap.put(MONEY_MARKET + MODIFY, "CLINMOMAMOMAMODF");
	    	accessMap.put(EQUITY_BONDS + VERIFY, "CLINEQBOEQBOVER");
	    	accessMap.put(EQUITY_BONDS + RELEASE, "CLINEQBOEQBOREL");
	    	accessMap.put(EQUITY_BONDS + CANCEL, "CLINEQBOEQBOCAN");
	    	accessMap.put(EQUITY_BONDS + MODIFY, "CLINEQBOEQBOMODF");
	    	accessMap.put(ADR + VERIFY, "CLINCCADCSCTVER");
	    	accessMap.put(ADR + RELEASE, "CLINCCADCSCTREL");
	    	accessMap.put(ADR + CANCEL, "CLINCCADCSCTCAN");
	    	accessMap.put(ADR + MODIFY, "CLINCCADCSCTMODF");
	    	accessMap.put(CURRENCY + VERIFY, "CLINCCADCCRTVER");
	    	accessMap.put(CURRENCY + RELEASE, "CLINCCADCCRTREL");
	    	accessMap.put(CURRENCY + CANCEL, "CLINCCADCCRTCAN");
	    	accessMap.put(CURRENCY + MODIFY, "CLINCCADCCRTMODF");
	    	accessMap.put(CORPORATE_ACTIONS + VERIFY, "CLINCOAECOAEVER");
	    	accessMap.put(CORPORATE_ACTIONS + RELEASE, "CLINCOAECOAEREL");
	    	accessMap.put(CORPORATE_ACTIONS + CANCEL, "CLINCOAECOAECAN");
	    	accessMap.put(CORPORATE_ACTIONS + MODIFY, "CLINCOAECOAEMODF");
	    	    	
	    	// Both electronic money market panels map to exactly the same access codes as
	    	// MONEY_MARKET, so the three panels share one set of codes.
	    	accessMap.put(SETTLE_ELECT_MONEY_MARKET + VERIFY, "CLINMOMAMOMAVER");
	    	accessMap.put(SETTLE_ELECT_MONEY_MARKET + RELEASE, "CLINMOMAMOMAREL");
	    	accessMap.put(SETTLE_ELECT_MONEY_MARKET + CANCEL, "CLINMOMAMOMACAN");
	    	accessMap.put(SETTLE_ELECT_MONEY_MARKET + MODIFY, "CLINMOMAMOMAMODF");
	    	
	    	accessMap.put(ISSUE_ELECT_MONEY_MARKET + VERIFY, "CLINMOMAMOMAVER");
	    	accessMap.put(ISSUE_ELECT_MONEY_MARKET + RELEASE, "CLINMOMAMOMAREL");
	    	accessMap.put(ISSUE_ELECT_MONEY_MARKET + CANCEL, "CLINMOMAMOMACAN");
	    	accessMap.put(ISSUE_ELECT_MONEY_MARKET + MODIFY, "CLINMOMAMOMAMODF");
	    		    	
	    	
	    }
	    
	    
	    /**
	     * Returns the card names shown under a top-level panel. It tests names in order and stops
	     * at the first match. For an unknown name it returns null, and a null panelName throws
	     * NullPointerException because the method is called on it. Each call builds a new array,
	     * so callers may change the result without affecting later calls.
	     */
	    public static String[] getCards(String panelName)
	    {
	        // Seven cards, and each of them has its own branch in the one-argument createModel.
	        if (panelName.equalsIgnoreCase(SETTLEMENT_STATUS))
	        {
	            return new String[] { HISTORICAL_TRADES_CURRENT, HISTORICAL_TRADES_HISTORY, OUTSTANDING_TRADES, STRATE_ORDERS, STRATE_INSTRUCTIONS, FAILED_TRADES, OFF_MARKET_TRADE_ALLEGEMENTS };
	        }
	        if (panelName.equalsIgnoreCase(CUSTODY_HOLDINGS))
	        {
	        	return new String[] { HOLDINGS, MONEY_MARKET_DETAILS};
	        }
             // Eligibility cards lead to EligibilityModel and EligibilityHistoryModel through
             // createModel.
             if (panelName.equalsIgnoreCase(ELIGIBILITY))
	        {
	            return new String[] { ELIGIBILITY_CURRENT, ELIGIBILITY_HISTORY };
	        }
	        // Single-card panels return their own name as the card, so createModel receives the
	        // same string the caller passed here.
	        if (panelName.equalsIgnoreCase(CHARGES_DETAIL))
	        {
	            return new String[] { CHARGES_DETAIL };
	        }
	        if (panelName.equalsIgnoreCase(CHARGES_SUMMARY))
	        {
	            return new String[] { CHARGES_SUMMARY };
	        }
	        if (panelName.equalsIgnoreCase(CHARGES_TOTAL))
	        {
	            return new String[] { CHARGES_TOTAL };
	        }
	        if (panelName.equalsIgnoreCase(JSE))
	        {
	            return new String[] { JSE };
	        }
	       
	        if (panelName.equalsIgnoreCase(ELECTION_STATUS))
		        {
		            return new String[] { ELECTION_STATUS };
		        }
	        
	        
	        if (panelName.equalsIgnoreCase(BIC))
	        {
	            return new String[] { BIC };
	        }
	        
	        
      	  // The three STP level names are also the choices in createChoicePanel and the keys for
      	  // the three STP level models.
      	  if (panelName.equalsIgnoreCase(STPINFO))
	        {
              	        	
	            return new String[] { STPINFO_LEVEL1, STPINFO_LEVEL2, STPINFO_LEVEL3 };
	          
	        } 
      	
      	
      	      	  
      	  if (panelName.equalsIgnoreCase(TSINFO_REPORT1))
	        {
              	        	
	            return new String[] { TSINFO_REPORT1};
	          
	        } 
      	  if (panelName.equalsIgnoreCase(TSINFO_REPORT2))
	        {
              	        	
	            return new String[] { TSINFO_REPORT2};
	          
	        } 
      	  // Unlike the other trustee reports, this panel splits into two cards, the balances and
      	  // transactions reports, rather than returning its own name.
      	  if (panelName.equalsIgnoreCase(TSINFO_REPORT3))
	        {
              	        	
	            return new String[] { TSINFO_REPORT3_1, TSINFO_REPORT3_2 };
	          
	        } 
      	  
      	  if (panelName.equalsIgnoreCase(TSINFO_REPORT4))
	        {
              	        	
	            return new String[] { TSINFO_REPORT4};
	          
	        } 
	           
      	  if (panelName.equalsIgnoreCase(QTInfo))
	        {
              	        	
	            return new String[] { QTInfo};
	          
	        } 
	  	  
      	  
      	  // The one-argument createModel has no branch for any of these four card names, so asking
      	  // it for one gives null.
      	  if (panelName.equalsIgnoreCase(INVEST_ADMIN))
	        {
              	        	
	            return new String[] { INVEST_ADMIN_VALUATION_REPORT, INVEST_ADMIN_CASH_ACCOUNT_STATEMENT, INVEST_ADMIN_TRANSACTION_STATUS_REPORT, INVEST_ADMIN_FOREIGN_EXCHANGE_ACTIVITY_REPORT };
	          
	        } 
      	  
      	  if (panelName.equalsIgnoreCase(GENERAL_NOTIFICATIONS))
	        {
              	        	
	            return new String[] { GENERAL_NOTIFICATIONS};
	          
	        } 
      	  if (panelName.equalsIgnoreCase(NOTIFICATIONS))
	        {
              	        	
	            return new String[] { NOTIFICATIONS_CURRENT, NOTIFICATIONS_HISTORY};
	          
	        } 
      	  
   	  if (panelName.equalsIgnoreCase(PAYMENT_ADVICES))
	        {
              	        	
	            return new String[] { PAYMENT_ADVICES};
	          
	        } 
   	// Because PROXY_RESULTS equals PROXY_RESULTS_CURRENT, the returned card maps to
   	// ProxyResultModel in createModel.
   	if (panelName.equalsIgnoreCase(PROXY_RESULTS))
    {
          	        	
        return new String[] { PROXY_RESULTS};
      
    } 
   	  
   	  
   	  
   	  if (panelName.equalsIgnoreCase(PROCESSING_ANALYSIS))
	        {
   		  
   		  
              	        	
	            return new String[] { PROCESSING_ANALYSIS};
	          
	        } 

	        
	        
	        // The three maintenance panels each have a single card and a matching maintenance
	        // model.
	        if (panelName.equalsIgnoreCase(ADR_MAINTENANCE))
	        {
	            return new String[] { ADR_MAINTENANCE };
	        }
	        if (panelName.equalsIgnoreCase(CURRENCY_MAINTENANCE))
	        {
	            return new String[] { CURRENCY_MAINTENANCE };
	        }
	        
	        if (panelName.equalsIgnoreCase(ORPHAN_CURRENCY_MAINTENANCE))
	        {
	            return new String[] { ORPHAN_CURRENCY_MAINTENANCE };
	        }
	        // Capture panels all get the same four action cards. ELECTRONIC_MONEY_MARKET is in
	        // this group, but the two-argument createModel has no branch for it.
	        if (panelName.equalsIgnoreCase(ADR) ||
	            panelName.equalsIgnoreCase(CURRENCY) ||
	            panelName.equalsIgnoreCase(MONEY_MARKET) ||
            
	            panelName.equalsIgnoreCase(ELECTRONIC_MONEY_MARKET) ||
	            panelName.equalsIgnoreCase(EQUITY_BONDS) ||
	            panelName.equalsIgnoreCase(SETTLE_ELECT_MONEY_MARKET) ||
	            panelName.equalsIgnoreCase(ISSUE_ELECT_MONEY_MARKET))   
	        {
	            return new String[] { ADD, MODIFY, STATUS, ASCII };
	        }
	        
	       
	        
	        // Corporate actions leave out MODIFY, so they get three cards instead of four.
	        if (panelName.equalsIgnoreCase(CORPORATE_ACTIONS))
	        {
	            return new String[] {  
	            		ADD,
	                    STATUS,
	                    ASCII };
	        }
	       
	        
	        // Null tells the caller the panel has no card list. Callers must check for it before
	        // they use the array.
	        return null;
	        
	        
	    }

	    /**
	     * Returns action cards for a capture screen. Unlike getCards, every name that does not
	     * match gets a five-card default that adds UPDATE, so this method never returns null. A
	     * null panelName still throws NullPointerException.
	     */
	    public static String[] getCaptureCards(String panelName)
	    {
	    	// Corporate actions put ADD_ELECTION first and leave out MODIFY and UPDATE.
	    	if (panelName.equalsIgnoreCase(CORPORATE_ACTIONS))
	    	{
	    		return new String[] { ADD_ELECTION, ADD, STATUS, ASCII };
	    	}	
	    	
	        // For example, "Money Market" and any unknown name both get Add, Modify, Status,
	        // Ascii, Update.
	        return new String[] { ADD, MODIFY, STATUS, ASCII, UPDATE }; 
	    }
	    
	    /**
	     * Builds a new display model for a card name taken from getCards, not for a top-level
	     * panel name. Each call returns a fresh instance, and a name with no branch returns null.
	     */
	    public static ClientInformationModel createModel(String panelName)
	    {
	    	
	    	    	
	         // The two settled status cards use separate model classes, one for current and one
	         // for historical trades.
	         if (panelName.equalsIgnoreCase(HISTORICAL_TRADES_CURRENT))
	         {
	            return new HistoricalTradeCurrentModel();
	         }
	         
	         if (panelName.equalsIgnoreCase(HISTORICAL_TRADES_HISTORY))
	         {
	            return new HistoricalTradeModel();
	         }
	         
	    	 if (panelName.equalsIgnoreCase(OUTSTANDING_TRADES))
	         {
	            return new OutstandingTradeModel();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(STRATE_ORDERS))
	         {
	            return new StrateOrderModel();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(STRATE_INSTRUCTIONS))
	         {
	            return new StrateInstructionModel();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(HOLDINGS))
	         {
	            return new CustodyHoldingsModel();
	         }
	    	 
	    	 
             if (panelName.equalsIgnoreCase(MONEY_MARKET_DETAILS))
	         {
	            return new MoneyMarketModel();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(CHARGES_DETAIL))
	         {
	            return new ChargesDetailModel();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(CHARGES_SUMMARY))
	         {
	            return new ChargesSummaryModel();
	         }
	    	 
	    	 // CHARGES_TOTAL gets the same model class as CHARGES_SUMMARY.
	    	 if (panelName.equalsIgnoreCase(CHARGES_TOTAL))
	         {
	            return new ChargesSummaryModel();
	         }

	    	 if (panelName.equalsIgnoreCase(JSE))
	         {
	            return new JSEModel();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(ELECTION_STATUS))
	         {
	            return new ElectionStatusModel();
	         }
	    	 
	    	 
	    	 
	    	 if (panelName.equalsIgnoreCase(BIC))
	         {
	            return new BICModel();
	         }
	    	 
	    	 
	    	 if (panelName.equalsIgnoreCase(GENERAL_NOTIFICATIONS))
	         {
	            return new GeneralNotificationsModel();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(ELIGIBILITY_CURRENT))
	         {
	            return new EligibilityModel();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(ELIGIBILITY_HISTORY))
	         {
	            return new EligibilityHistoryModel();
	         }
	    	 	    	 
	    	 if (panelName.equalsIgnoreCase(STPINFO_LEVEL1))
	         {
	            return new STPInfoLevel1Model();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(STPINFO_LEVEL2))
	         {
	            return new STPInfoLevel2Model();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(STPINFO_LEVEL3))
	         {
	            return new STPInfoLevel3Model();
	         }
	    	 	    	 
	    	 
	    	 
	    	 if (panelName.equalsIgnoreCase(TSINFO_REPORT1))
	         {
	            return new TSNonTradeTransHistoryModel();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(TSINFO_REPORT2))
	         {
	            return new TSPortfolioValuationModel();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(TSINFO_REPORT3_1))
	         {
	            return new TSDailyCashBalancesModel();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(TSINFO_REPORT3_2))
	         {
	            return new TSDailyCashTransactionsModel();
	         }
	    	 
	    	 if (panelName.equalsIgnoreCase(TSINFO_REPORT4))
	         {
	            return new TSCapitalIncomeAccountModel();
	         }
	    	 
	    	 
	    	 if (panelName.equalsIgnoreCase(QTInfo))
	         {
	            return new QTInfoModel();
	         }
	    	 	    		
	         // This branch also catches PROXY_RESULTS, since the two constants have identical
	         // text.
	         if (panelName.equalsIgnoreCase(PROXY_RESULTS_CURRENT))
	         {
	            return new ProxyResultModel();
	         }
	    	
	         // The trailing spaces in the notification constants must be present in the card name
	         // for these two branches to match.
	         if (panelName.equalsIgnoreCase(NOTIFICATIONS_CURRENT))
	         {
	            return new NotificationsModel();
	         }
	    	
	         	 	    		
	         if (panelName.equalsIgnoreCase(NOTIFICATIONS_HISTORY))
	         {
	            return new HistoricalNotificationsModel();
	         }
	        
	         if (panelName.equalsIgnoreCase(PAYMENT_ADVICES))
	         {
	            return new PaymentAdvicesModel();
	         }
	        
	         if (panelName.equalsIgnoreCase(PROCESSING_ANALYSIS))
	         {
	            return new STPAModel();
	         }
	        
	         
	        
	    	 if (panelName.equalsIgnoreCase(ADR_MAINTENANCE))
	         {
	            return new ADRMaintenanceModel();
	         }
	         if (panelName.equalsIgnoreCase(CURRENCY_MAINTENANCE))
	         {
	            return new CurrencyMaintenanceModel();
	         }
	         
	         if (panelName.equalsIgnoreCase(ORPHAN_CURRENCY_MAINTENANCE))
	         {
	            return new OrphanCurrencyMaintenanceModel();
	         }
	    	
	    	 if (panelName.equalsIgnoreCase(FAILED_TRADES))
	         {
	            return new FailedTradeModel();
	         }

             if (panelName.equalsIgnoreCase(OFF_MARKET_TRADE_ALLEGEMENTS))
             {
                return new OffMarketTradeAllegementsModel();
             }
	        
	        // Reached for top-level panel names such as SETTLEMENT_STATUS and for capture panel
	        // names, which are handled by the two-argument overload instead.
	        return null;
	        
	        
	    }
	    
	    /**
	     * Builds a capture model for a capture panel and passes accountNumber to its constructor
	     * without checking it. The CURRENCY panel builds an OrphanCurrencyModel. A panel with no
	     * branch, ELECTRONIC_MONEY_MARKET included, returns null.
	     */
	    public static CComModel createModel(String panelName, String accountNumber)
	    {
	    	if (panelName.equalsIgnoreCase(ADR))
	        {
	        	return new ADRModel(accountNumber);
	        }
	        if (panelName.equalsIgnoreCase(CURRENCY))
	        {
	        	return new OrphanCurrencyModel(accountNumber);
	        }
	    	if (panelName.equalsIgnoreCase(CORPORATE_ACTIONS))
	        {
	            return new ElectionAdviceModel(accountNumber);
	        }
	        if (panelName.equalsIgnoreCase(MONEY_MARKET))
	        {
	            return new MoneyMarketCaptureModel(accountNumber);
	        }
	        if (panelName.equalsIgnoreCase(EQUITY_BONDS))
	        {
	            return new EquityBondModel(accountNumber);
	        }
	        if (panelName.equalsIgnoreCase(SETTLE_ELECT_MONEY_MARKET))
	        {
	        	return new SettlementMoneyMarketModel(accountNumber);
	        }
	        if (panelName.equalsIgnoreCase(ISSUE_ELECT_MONEY_MARKET))
	        {
	        	return new NewIssueElectronicMoneyMarketModel(accountNumber);
	        }
	        // Callers must check for null, because names outside the capture group reach this
	        // line.
	        return null;
	        
	    }
	    
	    /**
	     * Returns a position for the panel's divider. The value comes from the first branch whose
	     * name matches, and 140 is the default for every other name, so the method never fails for
	     * an unknown non-null name.
	     */
	    public static int getDividerLocation(String panelName)
	    {
	         // Each of the three charges panels and ELECTION_STATUS gives 80, and CURRENCY gives
	         // 200 from its first branch.
	         if (panelName.equalsIgnoreCase(SETTLEMENT_STATUS))
		     {
		         return 210;
		     }
		     if (panelName.equalsIgnoreCase(CUSTODY_HOLDINGS))
		     {
		         return 120;
		     }
		        
		     if (panelName.equalsIgnoreCase(CHARGES_DETAIL))
		     {
		         return 80;
		     }
		     if (panelName.equalsIgnoreCase(CHARGES_SUMMARY))
		     {
		         return 80;
		     }
		     if (panelName.equalsIgnoreCase(CHARGES_TOTAL))
		     {
		         return 80;
		     }
		     if (panelName.equalsIgnoreCase(JSE))
		     {
		         return 190;
		     }
		     if (panelName.equalsIgnoreCase(BIC))
		     {
		         return 90;
		     }
		     
		     if (panelName.equalsIgnoreCase(ADR))
		     {
		         return 260;
		     }
		     if (panelName.equalsIgnoreCase(CURRENCY))
		     {
		         return 200;
		     }
		     if (panelName.equalsIgnoreCase(EQUITY_BONDS))
		     {
		         return 300;
		     }
		     if (panelName.equalsIgnoreCase(MONEY_MARKET))
		     {
		         return 260;
		     }
		     
		     if (panelName.equalsIgnoreCase(CORPORATE_ACTIONS))
		     {
		         return 250;
		     }
		     
		     
		     
		     if (panelName.equalsIgnoreCase(CURRENCY))
		     {
		         return 160;
		     }
		     
		     if (panelName.equalsIgnoreCase(ELECTION_STATUS))
		     {
		         return 80;
		     }
		     
		     if (panelName.equalsIgnoreCase(TSINFO_REPORT3))
		     {
		         return 110;
		     }
		    
		     // Panels with no branch, such as MONEY_MARKET_DETAILS or STPINFO, fall through to
		     // this default.
		     return 140;
	    	
	    }
	    
	    /**
	     * Builds the button strip used to switch between cards or actions for a top-level panel.
	     * Its branches form an else-if chain, so at most one choice array is set. Panels with no
	     * choice set return null instead of an empty panel.
	     */
	    public static ChoicePanel createChoicePanel(String panelName)
	    {
	    	String[] choices = null;
	    	if (panelName.equalsIgnoreCase(SETTLEMENT_STATUS))
	        {
	            // The fifth label is written out with a line break instead of using
	            // STRATE_INSTRUCTIONS, so it does not equal that constant or the card name that
	            // getCards returns in that place.
	            choices = new String[] { HISTORICAL_TRADES_CURRENT, HISTORICAL_TRADES_HISTORY, OUTSTANDING_TRADES, STRATE_ORDERS, "Unmatched STRATE\n Orders", FAILED_TRADES, OFF_MARKET_TRADE_ALLEGEMENTS };
	        }
	        else if (panelName.equalsIgnoreCase(CUSTODY_HOLDINGS))
	        {
	        	choices = new String[] { HOLDINGS, MONEY_MARKET_DETAILS};
	        }
	        else if (panelName.equalsIgnoreCase(ADR) ||
	                 panelName.equalsIgnoreCase(MONEY_MARKET) ||
		         
	                 panelName.equalsIgnoreCase(EQUITY_BONDS) ||
	                 panelName.equalsIgnoreCase(ELECTRONIC_MONEY_MARKET) || 
	                 panelName.equalsIgnoreCase(CURRENCY) ||
	                 panelName.equalsIgnoreCase(SETTLE_ELECT_MONEY_MARKET) ||	//"Electronic Money Market Settlement & Reporting"
	                 panelName.equalsIgnoreCase(ISSUE_ELECT_MONEY_MARKET) //"Electronic Money Market Issuing"	                 
	                )
	        {
	            // The same four action choices that getCards returns for this capture group.
	            choices = new String[] { ADD, MODIFY, STATUS, ASCII };
	        }
	        
	        else if (panelName.equalsIgnoreCase(CORPORATE_ACTIONS))
	        {
	            // Unlike getCaptureCards, these choices leave out ADD_ELECTION.
	            choices = new String[] { ADD, STATUS, ASCII };
	        }
	        else if (panelName.equalsIgnoreCase(ELIGIBILITY))
	        {
	            choices = new String[] {  ELIGIBILITY_CURRENT, ELIGIBILITY_HISTORY };
	        }
	        
	        else if (panelName.equalsIgnoreCase(STPINFO))
	        {
	            choices = new String[] {  STPINFO_LEVEL1, STPINFO_LEVEL2, STPINFO_LEVEL3 };
	        }
	        
	        else if (panelName.equalsIgnoreCase(TSINFO_REPORT3))
	        {
	            choices = new String[] {  TSINFO_REPORT3_1, TSINFO_REPORT3_2 };
	        }
	        
	        else if (panelName.equalsIgnoreCase(INVEST_ADMIN))
	        {
	            choices = new String[] {  INVEST_ADMIN_VALUATION_REPORT, INVEST_ADMIN_CASH_ACCOUNT_STATEMENT, INVEST_ADMIN_TRANSACTION_STATUS_REPORT,
	            		INVEST_ADMIN_FOREIGN_EXCHANGE_ACTIVITY_REPORT };
	        }
	        
	        
	        else if (panelName.equalsIgnoreCase(NOTIFICATIONS))
	        {
	            choices = new String[] {  NOTIFICATIONS_CURRENT, NOTIFICATIONS_HISTORY };
	        }
	      
	      
	        
	        
	        // Panels such as the charges panels or single-report panels reach this point with no
	        // choices and get null.
	        if (choices == null)
	        {
	            return null;
	        }
	       
	        
	        ChoicePanel cp = new ChoicePanel(choices);
	        // Selects the first choice so the strip starts with a button marked. This relies on
	        // every array above having at least one entry.
	        cp.setSelectedButton(choices[0]);
	        
	        return cp;
	    }
	    
	    /**
	     * Creates a GridTabPanel named after the panel for every listed display panel and returns
	     * null for all others. That includes the capture panels and CHARGES_SUMMARY and
	     * CHARGES_TOTAL, which get a NextPrevPanel instead.
	     */
	    public static GridTabPanel createGridTabPanel(String panelName)
	    {
	    	
	        GridTabPanel gridScrollPane = null;
	        // Each name in this list gets its own new GridTabPanel on every call, and nothing is
	        // cached between calls.
	        if (panelName.equalsIgnoreCase(SETTLEMENT_STATUS) || 
	            panelName.equalsIgnoreCase(CUSTODY_HOLDINGS) ||
	            panelName.equalsIgnoreCase(CHARGES_DETAIL) ||
	            panelName.equalsIgnoreCase(JSE) ||
	            panelName.equalsIgnoreCase(BIC) ||
	            panelName.equalsIgnoreCase(QTInfo) ||
	            panelName.equalsIgnoreCase(GENERAL_NOTIFICATIONS) ||	          
	            panelName.equalsIgnoreCase(NOTIFICATIONS) ||	          
	            panelName.equalsIgnoreCase(ADR_MAINTENANCE) ||
	            panelName.equalsIgnoreCase(CURRENCY_MAINTENANCE) ||
	            panelName.equalsIgnoreCase(ORPHAN_CURRENCY_MAINTENANCE) ||
	            panelName.equalsIgnoreCase(ELIGIBILITY) ||
	            panelName.equalsIgnoreCase(ELECTION_STATUS) ||
	            panelName.equalsIgnoreCase(STPINFO) ||
	            panelName.equalsIgnoreCase(TSINFO_REPORT1) ||
	            panelName.equalsIgnoreCase(TSINFO_REPORT2) ||
	            panelName.equalsIgnoreCase(TSINFO_REPORT3) ||
	            panelName.equalsIgnoreCase(TSINFO_REPORT4) ||
	            panelName.equalsIgnoreCase(INVEST_ADMIN) || 
                            panelName.equalsIgnoreCase(PROXY_RESULTS) || 
                            panelName.equalsIgnoreCase(PAYMENT_ADVICES) ||	         
	            panelName.equalsIgnoreCase(PROCESSING_ANALYSIS)
	                
	        )
	        {
	        	
                 gridScrollPane = new GridTabPanel(panelName);
	        }
	        // Null here means the panel does not use a grid, so callers must check before adding
	        // it.
	        return gridScrollPane;
	       	        
	    }
	    
	    
	    /**
	     * Only the charges summary and total panels get a next and previous panel. Every other
	     * name gets null, and a null name throws NullPointerException.
	     */
	    public static NextPrevPanel createNextPrevPanel(String panelName)
	    {
	    	NextPrevPanel nextPrevPanel = null;
	         if (panelName.equalsIgnoreCase(CHARGES_SUMMARY) ||
	             panelName.equalsIgnoreCase(CHARGES_TOTAL))
	         {
	        	 nextPrevPanel=new NextPrevPanel();
	         }
	       	      
	    	
	         return nextPrevPanel;
	    }
	    
	    /**
	     * Builds a help file name from the panel name by replacing slashes and then spaces with
	     * underscores and adding .html. For example, "Share/Currency Maintenance" becomes
	     * "Share_Currency_Maintenance.html".
	     */
	    public static String getHelpFileName(String panelName)
	    {
	    	// Slashes are replaced first, so a name like "Equity/Bonds" becomes "Equity_Bonds"
	    	// before the space pass, which here finds nothing to change.
	    	String newString = panelName.replace('/', '_');
	    	DebugPrint.println("Edited version of panel_name 1" + newString);
	    	// A trailing space is also replaced, so "Current Notifications " becomes
	    	// "Current_Notifications_".
	    	newString = newString.replace(' ', '_');
	    	DebugPrint.println("Edited version of panel_name 2" + newString);
	    	// Only '/' and ' ' are changed; characters such as '(' or '&' stay in the returned
	    	// name.
	    	return newString + ".html";
	    }
	    
	    /**
	     * Looks up the access constant name for a panel and action pair, using the same key layout
	     * as the static initializer.
	     */
	    public static String getAccessConstantName(String panelName, String action)
	    {
	    	// Joins the two strings with no separator, so ("Money Market", "Verify") looks up
	    	// "Money MarketVerify". Any pair not put in the map, including actions such as ADD or
	    	// STATUS, returns null. The cast holds because every value stored in the map is a
	    	// String.
	    	return (String)accessMap.get(panelName+action);
	    }


	

	

}
