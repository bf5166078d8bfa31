/*
 * Abstract base for data models that load their rows through a query, hand the results to
 * observing views, and print a summary of the search criteria when a query returns nothing.
 * populateData builds a CComQueryData from the subclass's message id and parameters and passes the
 * model itself as the DoneListener. The QueryDone method that interface defines marks the model
 * changed and pushes the event's data to every Observer. The long run of public static strings
 * serves as data keys and print headings, and several are built by joining shorter ones. The
 * filter getters near the end all return null here, so printNoData prints only the criteria a
 * subclass overrides.
 */
package za.co.quabero.cc.ccommodel;

import java.util.HashMap;
import java.util.Observable;
import java.util.StringTokenizer;
import java.util.Vector;

import za.co.quabero.cc.common.CComQueryData;
import za.co.quabero.cc.common.Classification;
import za.co.quabero.cc.common.CurrencyCode;
import za.co.quabero.cc.common.DoneEvent;
import za.co.quabero.cc.common.DoneListener;
import za.co.quabero.cc.common.OnOffMarket;
import za.co.quabero.cc.common.OrderStatus;
import za.co.quabero.cc.common.PrintDialog;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * <p>Description: base class for all models
 */
public abstract class CComModel
    extends Observable
    implements DoneListener {

  /**
   * static stuff - used as data keys or print heading names
   */
  public static String TRANSACTION_TYPE = "Transaction Type";
  public static String TRADE_REFERENCE = "Trade Reference";
  public static String ON_OFF_MARKET = "Order Type";
  public static String ACCOUNT_NAME = "Account Name";
  public static String ACCOUNT_NUMBER = "Account Number";
  public static String COUNTER_PARTY = "Counterparty";
  /**
   * LOCAL_CODE and DESCRIPTION begin with a space so they can be appended straight to a party
   * name: COUNTER_PARTY + LOCAL_CODE gives "Counterparty Local Code".
   */
  public static String LOCAL_CODE = " Local Code";
  public static String DESCRIPTION = " Description";
  /**
   * Joined keys are computed once, when the class is initialised; assigning a new value to
   * COUNTER_PARTY later does not change COUNTER_PARTY_CODE or COUNTER_PARTY_DESCRIPTION.
   */
  public static String COUNTER_PARTY_CODE = COUNTER_PARTY + LOCAL_CODE;
  public static String COUNTER_PARTY_DESCRIPTION = COUNTER_PARTY + DESCRIPTION;
  public static String COUNTER_PARTY_NAME = "Counterparty Name";
  public static String DATE_FROM = "Date From";
  public static String DATE_TO = "Date To";
  public static String JSE_CODE = "JSE Code";
  public static String INSTRUMENT_CODE = "Instrument Code";
  public static String ISIN_CODE = "Isin Code";
  /**
   * SHORT_ISIN and SHORT_NAME hold the same text, "Short Name". As HashMap keys they therefore
   * address the same entry.
   */
  public static String SHORT_ISIN = "Short Name";
  public static String LAST_UDATE = "Last Update Date";
  /**
   * JSE_STATUS has the same text as STATUS, "Status", so the two keys are interchangeable in a map
   * lookup.
   */
  public static String JSE_STATUS = "Status";
  public static String ORDER_STATUS = "Order Status";
  public static String SETTLEMENT_DATE = "Settlement Date";
  public static String MATURITY_DATE = "Maturity Date";
  public static String EB_DATE="Equities/Bonds Date";
  public static String EMM_DATE="Electronic Money Market Date";
  public static String TRADE_DATE = "Trade Date";

  public static String NEXT_RESET_DATE = "Next Reset Date";
  public static String NEXT_PAYMENT_DATE = "Next Payment Date";
  public static String CURRENT_INSTRUMENT_RATE = "Current Instrument Rate";
  public static String CURRENT = "Current";
  public static String YEAR = "Year";
  public static String MONTH = "Month";

  public static String CURRENT_ACCOUNT = "Current Account";
  public static String QUANTITY = "Quantity";
  public static String LDT_POSITION = "LDT Position";
  public static String SETTLEMENT_AMOUNT = "Settlement Amount";
  public static String NOMINAL_AMOUNT = "Nominal Amount";
  public static String DEAL_PRICE = "Deal Price";
  public static String UST_PAYABLE = "UST Payable";
  public static String ACCRUED_INTEREST = "Accrued interest";
  public static String BENEFICIARY = "Beneficiary";
  public static String ISSUE_BANK = "Issuer";
  public static String ISSUE_BANK_CODE = ISSUE_BANK + LOCAL_CODE;
  public static String ISSUE_BANK_DESCRIPTION = ISSUE_BANK + DESCRIPTION;
  public static String ISSUE_DATE = "Issue Date";
  public static String ISSUE_RATE = "Issue Rate";
  public static String INSTRUMENT_TYPE = "Instrument Type";
  public static String BIC = "BIC";
  public static String PLACE_OF_SETTLEMENT = "Place of Settlement";
  public static String PLACE_OF_TRADE = "Place of Trade";
  /**
   * The concatenation yields "UST Amount".
   */
  public static String UST_AMOUNT = "UST " + "Amount";
  public static String BROKER_COMMISION = "Local Broker's Commision";
  public static String ACKNOWLEDGE = "Acknowledge";
  public static String NOT_ACKNOWLEDGE = "Not Acknowledge";
  public static String ACKNOWLEDGE_CAN = "Canceled Acknowledge";
  public static String NOT_ACKNOWLEDGE_CAN = "Canceled Not Acknowledge";
  public static String SENDERS_REFERENCE = "Senders Reference";

  public static String EB_TRANSACTION_TYPE = "Equity Bonds Transaction Type";
  public static String DELIVERING_AGENT= "Receiving/Delivering Agent";
  public static String DELIVERING_AGENT_CODE = DELIVERING_AGENT+LOCAL_CODE;
  public static String DELIVERING_AGENT_DESC = DELIVERING_AGENT+DESCRIPTION;
  public static String BUYER = "Buyer";
  public static String BUYER_CODE=BUYER+LOCAL_CODE;
  public static String BUYER_DESC=BUYER+DESCRIPTION;
  /**
   * REFERENCE and ACCOUNT begin with an apostrophe-s so they read as possessives when appended:
   * BUYER + ACCOUNT gives "Buyer's Account", SELLER + ACCOUNT gives "Seller's Account".
   */
  public static String REFERENCE="'s Reference";
  public static String ACCOUNT="'s Account";
  public static String BUYER_ACCOUNT=BUYER+ACCOUNT;
  public static String SELLER="Seller";
  public static String SELLER_CODE=SELLER+LOCAL_CODE;
  public static String SELLER_DESC=SELLER+DESCRIPTION;
  public static String SELLER_ACCOUNT=SELLER+ACCOUNT;
  public static String ACTION_DATE="Action Date";
  public static String BUY_OR_SELL="Buy or Sell";
	
  public static String CURRENCY_CODE = "Currency Code";
  public static String CURRENCY_TRANSACTION = "Currency Transactions";

  public static String FOREIGN_AMOUNT = "Foreign Amount";
  public static String MATURITY_AMOUNT = "Maturity Amount";
  public static String REFERENCE_NUMBER = "Reference Number";
  public static String RATE = "Rate";
  public static String LOCAL_AMOUNT = "Local Amount";

  public static String CURRENCY_PARTY = "Currency Party";
  public static String CURRENCY_PARTY_CODE = CURRENCY_PARTY + LOCAL_CODE;
  public static String CURRENCY_PARTY_DESCRIPTION = CURRENCY_PARTY + DESCRIPTION;
  public static String CURRENCY_SETTL_DATE = "Currency Settlement Date";
  public static String LOCAL_BANK = "Local Bank";
  public static String LOCAL_BANK_CODE = LOCAL_BANK + LOCAL_CODE;
  public static String LOCAL_BANK_DESCRIPTION = LOCAL_BANK + DESCRIPTION;
  public static String DEPOSITORY_BANK = "Depository Bank";
  public static String DEPOSITORY_BANK_CODE = DEPOSITORY_BANK + LOCAL_CODE;
  public static String DEPOSITORY_BANK_DESCRIPTION = DEPOSITORY_BANK + DESCRIPTION;
  public static String ADDITIONAL_INFORMATION = "Additional Information";

  public static String BROKER = "Broker";
  public static String BROKER_CODE = BROKER + LOCAL_CODE;
  public static String BROKER_DESCRIPTION = BROKER + DESCRIPTION;
  public static String STATUS = "Status";
  public static String QUOTED = "Quoted";
  public static String SHORT_NAME = "Short Name";
  public static String USER_ID = "User Id";
  public static String OPERATOR_ID = "Operator Id";
  public static String SEQ_NUMBER = "Sequence Number";
  public static String ELIGIBILITY = "Eligibility";
  public static String CA_ID = "CA ID";
  public static String STRATE_CA_ID = "Strate CA ID";
  public static String CLASSIFICATION="Classification";
  public static String EQUITIES_BONDS = "Equities Bonds";
  public static String EVENT_TYPE = "Type of Corporate Event";
  public static String CLIENT_REFERENCE = "Client Reference";
  public static String CANC_REFERENCE = "Cancellation Reference";
  public static String NOT_RESPONDED = "Not responded";
  public static String ELECTION_STATUS = "Election Status";
  public static String OPTION_SEQUENCE = "Option Sequence";
  public static String OPTION_TYPE = "Option Type";
  public static String OPTION_DESCRIPTION = "Option Description";
  public static String OPTION_DEFAULT = "Option Default";
  public static String OPTION_NARRATIVE = "Option Narrative";
  public static String ELECTRONIC_MONEY_MARKETS = "Electronic Money Market";
  public static String EVENT_N = "Event ID";
  public static String STRATE_EVENT_N = "Strate Event ID";
  /**
   * ELECT_STATUS and ELECTION_STATUS both hold "Election Status", so either name finds the same
   * map entry.
   */
  public static String ELECT_STATUS = "Election Status";
  //end static stuff

  /**
   * default max accounts in a query
   */
  public static long MAX_NO_ACCOUNTS = 10;

  /**
   * instrument name
   */
  public static String MONEY_MARKET = "Money Market";
  public static String GILTS = "Gilts";
  public static String EQUITIES = "Equities";

  /**
   * currency party costs
   */
  public static String NO_OF_TRANS = "No Of Transactions";
  public static String MIN_MONTHLY_FEE = "Min Monthly Fee";
  public static String TRANS_FEE = "Transaction Fee";

  /**
   * Trade Costs
   */
  public static String COMMISION = "Commision";
  public static String CUSTODY_FEE = "Safe Custody Fee";
  public static String TOTAL_INV_AMT = "Total Invoice Amount";
  public static String EXCUM_IND = "Ex/Cum Trade";
  public static String YIELD = "Yield";
  public static String ALL_IN_PRICE = "All in Price";
  public static String SEC_TAX = "Uncertificated Securities Tax";
  public static String VAT_AMT = "VAT";
  public static String STRATE_FEE = "Strate Fee";
  public static String INSIDER_LEVEY = "Insider Trading Levy";
  public static String BESA_CHARGE = "BESA Charge";

  /**
   * Trader queries
   */
  public static String APPLIX_QUERY_NUMBER = "Applix Query Number";
  public static String QUERY_STATUS = "Query Status";
  public static String LOGGED_DATE = "Logged Date";

  /**
   * Trader orders - static stuff
   */
  public static String TSFUND_NAME = "Fund Name";
  public static String TSCURRENCY = "Currency";
  /**
   * Same text as TRANSACTION_TYPE, so both names resolve to one key.
   */
  public static String TSTRANSACTION_TYPE = "Transaction Type";
  public static String EXECUTED_DATE = "Date";
  public static String DATETYPE = "Date Type";
  public static String ISIN_NO = "ISIN No";
  public static String INSTRUCTION_TYPE = "Instruction Type";
  public static String EMM_TRANSACTION_TYPE="Electronic Money Markets Transaction Type";


  /**
   * New ISIN request for issue
   */
  public static String NEW_ISIN_REQUEST_ISSUE = "New ISIN Request";
  public static String SECURITY_CATEGORY = "Security Category";
  public static String INTEREST_RATE = "Interest Rate";
  public static String INTEREST_FREQUENCY = "Interest Frequency";
  public static String TRANSACTION_REFERENCE = "Transaction Reference";
  public static String GENERIC_CATEGORY = "Generic Category";
  public static String INSTRUMENT_LONG_NAME = "Instrument Name";
  public static String COUPON_PAYMENT_DAY = "Coupon Day";
  public static String COUPON_FREQUENCY = "Coupon Frequency";
  public static String COUPON_RATE_TYPE = "Coupon Rate Type";
  public static String COUPON_PAYMENT_CYCLE = "Coupon Cycle";
  public static String ACCEPTOR = "Acceptor";
  public static String MIN_TRADABLE_DENOMINATION = "Tradable Amount";
  public static String ISSUE_DATE_INDICATOR = "Coupon Day Indicator";
  public static String COUPON_CALCULATION_METHOD = "Calculation Method";
  /**
   * ISIN Details
   */
  public static String ISIN_DETAILS = "ISIN Details";

  /**
   * SOR
   * 
   */
  public static String BULK_QUANTITY = "Bulk Quantity";
  public static String BULK_SETTLEMENT_AMOUNT = "Bulk Settlement Amount";
  public static String BUYING_TRADER_BP_ID = "Buying Trader BP ID";
  public static String SELLING_TRADER_BP_ID ="Selling Trader BP ID";
  public static String ALLOCATION_DETAILS ="Allocation Details";
  /**
   * Yields "Counterparty Custodian".
   */
  public static String COUNTER_PARTY_CUSTODIAN = COUNTER_PARTY+" Custodian";
  public static String SOR_ALLOCATION_DETAILS ="SOR";

  /**
   * should be implemented in derived class with relevent msg_id type in model
   */
  public abstract String getMessageId();

  /**
   * every model must associate itself as the sink
   * in the SBparams
   */
  abstract Vector getSBParams();

  /**
   * each model handles its own query formation
   */
  public void populateData() {
    DebugPrint.println("populateData + CComModel = " + this);
    // The query gets the subclass's message id and parameter vector, plus this model as the
    // listener for its completion event. getSBParams is package-private and abstract, so every
    // concrete model must supply it.
    CComQueryData ccQuery = new CComQueryData(getMessageId(), getSBParams(), this);
    ccQuery.process();
  }

  /**
   * populate the bean properties from passed in hash
   */
  public abstract void populate(HashMap dataFromTable);

  /**
   * always clean up user controls!
   */
  public abstract HashMap getComponents();

  /**
   * models must have columns to store/display model data
   */
  public abstract Column[] getColumns();

  /**
   * return index of the column with the passed colname, or -1 if none
   */
  public int getColumnIndex(String colName) {
    Column column = null;
    int colIndex = -1;
    // getColumns is called again on every lookup. The index returned is a position in whatever
    // array it gives back at that moment.
    Column[] cols = getColumns();
    for (int i = 0; i < cols.length; ++i) {
      column = cols[i];
      // The match is exact and case-sensitive, and the loop stops at the first hit. With columns
      // named "Trade Date" and "Quantity", asking for "Quantity" returns 1 and asking for
      // "quantity" returns -1. If two columns share a name, the earlier index wins.
      if (column.getName().equals(colName)) {
        colIndex = i;
        break;
      }
    }//end for
    return colIndex;
  }

  /**
   * model name is used to identify the model when posting the done event
   */
  public abstract String getModelName();

  /**
   * return the max no. rows allowed to display in a table
   * Used by the paging mechanisms
   */
  public abstract int getMaxNoRows();

  /**
   *
   * print the data
   * all models must implement their print functionality
   */
  public abstract boolean print(JTablePane dataTable);

  /**
   * Implementation of the DoneListener interface method
   * - a model notifies observers (the table in the central content panel)
   * - the TransactionDone event sent with the model name so views can decide
   * on how to process the data event
   */
  public void QueryDone(DoneEvent de) {
    DebugPrint.println("\nCComModel.TransactionDone(DoneEvent de): model " +
                       getModelName() + " just about to notifyObservers");
    DebugPrint.println("QueryDone + CComModel = " + this);
    // Observable.notifyObservers does nothing unless the changed flag is set, so setChanged must
    // come first. The notify call clears the flag again after it runs.
    setChanged();
    // Each observer's update receives the event's data object as its argument, not the event
    // itself.
    notifyObservers(de.getData());
    DebugPrint.println("\nCComModel.TransactionDone(DoneEvent de): model " +
                       getModelName() + " notifyObservers done");

  }

  /**
   * Used as the heading title in printNoData. Subclasses may override it to print a different
   * heading.
   */
  public String getTitle() {
    return "Custody Communications";
  }

  /**
   * print message if model has no data
   * @return boolean
   */

  public boolean printNoData() {
    // result is never changed, so printNoData always returns true once the frame has been shown.
    boolean result = true;
    boolean firsttime = true;
    String accounts = "";
    int count = 0;


    // The PParams holds print sections in the order they are added: the title heading, then the
    // criteria block, then the "No Data Found" line.
    PParams pd = new PParams();

    SBPrintParams pheading = new SBPrintParams();
    pheading.setOrientation(0);
    pheading.setFontSize(11);
    pheading.setTITLE(getTitle());
    pd.addElement(pheading);


    SBPrintParams pp = new SBPrintParams();
    pp.addBlankLine(1);

    // Every criterion is printed only when its getter returns a non-null, non-empty value. Because
    // the base getters return null, a model that overrides none of them prints just the heading
    // and the no-data line.
    if ( (getDateFrom() != null) && (!getDateFrom().equals(""))) {
      pp.addParam("Date From: ",
                  CComUtils.stripTime( (String) SBUtils.nvl(getDateFrom())));
      pp.addBlankLine(1);

    }
    if ( (getDateTo() != null) && (!getDateTo().equals(""))) {
      // A six-character value is read as four year digits followed by two month digits. The month
      // is reduced by one before formatting, so "01" becomes 0, a zero-based month. Non-digit
      // characters make Integer.parseInt throw NumberFormatException. Any other length is printed
      // with its time part stripped instead.
      if (getDateTo().length() == 6) {
        int month = Integer.parseInt(getDateTo().substring(4, 6)) - 1;
        int year = Integer.parseInt(getDateTo().substring(0, 4));
        DebugPrint.println(getDateTo() + "Year :" + year + "Month" + month);
        pp.addParam("Date To :", CComUtils.getYearMonthDate(year, month));
      }
      else {
        pp.addParam("Date To :",
                    CComUtils.stripTime( (String) SBUtils.nvl(getDateTo())));
      }
      // Four blank lines follow Date To, while only one follows Date From.
      pp.addBlankLine(4);
    }

    if ( (getAccountNumber() != null) && (!getAccountNumber().equals(""))) {
      // The account number string is split on ";" with the delimiters dropped. StringTokenizer
      // returns no empty tokens, so ";;" between two accounts yields just those two accounts.
      StringTokenizer eTok = new StringTokenizer(getAccountNumber(), ";", false);
      while (eTok.hasMoreTokens()) {
        count++;
        // Every account is followed by " ; ", so each printed line ends with that separator too.
        accounts = accounts + eTok.nextToken() + " ; ";

        // Accounts are printed ten per line. With 23 accounts, two full lines of ten are written
        // inside the loop and the remaining three after it. Only the first line carries the
        // "Account Number: " label; later lines use a four-space label so they line up under it.
        if (count >= 10) {
          if (firsttime == true) {
            pp.addParam("Account Number: ", accounts);
            firsttime = false;
          }
          else {
            pp.addParam("    ", accounts);
          }
          pp.addBlankLine(1);
          // Resetting count and accounts starts the next batch of ten.
          count = 0;
          accounts = "";
        }
      } //end while
      // Flushes the accounts left over after the last full batch. When the total is an exact
      // multiple of ten, accounts is empty here, and an extra line with the four-space label and
      // no text is still added.
      if (firsttime == true) {
        pp.addParam("Account Number: ", accounts);
        firsttime = false;
      }
      else {
        pp.addParam("    ", accounts);
      }
      pp.addBlankLine(1);

    }
    if ( (getIsinCode() != null) && (!getIsinCode().equals(""))) {
      pp.addParam("ISIN Code :", getIsinCode());
      pp.addBlankLine(2);
    }
    if ( (getStatus() != null) && (!getStatus().equals(""))) {
      pp.addParam("Status:", getStatus());
      pp.addBlankLine(2);
    }
    if ( (getSequenceNo() != null) && (!getSequenceNo().equals(""))) {
      pp.addParam("Sequence Number :", getSequenceNo());
      pp.addBlankLine(2);
    }
    if ( (getJseCode() != null) && (!getJseCode().equals(""))) {
      pp.addParam("Instrument Code  :", getJseCode());
      pp.addBlankLine(2);
    }
    if ( (getCounterParty() != null) && (!getCounterParty().equals(""))) {
      pp.addParam("Local Code :", getCounterParty());
      pp.addBlankLine(2);
    }
    if ( (getStrateCAId() != null) && (!getStrateCAId().equals(""))) {
      pp.addParam("STRATE Event Number :", getStrateCAId());
      pp.addBlankLine(2);
    }
    if ( (getCAId() != null) && (!getCAId().equals(""))) {
      pp.addParam("Event Number :", getCAId());
      pp.addBlankLine(2);
    }
    // getStrateCaID and getStrateCAId print the same "STRATE Event Number :" label. A subclass
    // that overrides both gets two such lines, one per getter.
    if ( (getStrateCaID() != null) && (!getStrateCaID().equals(""))) {
      pp.addParam("STRATE Event Number :", getStrateCaID());
      pp.addBlankLine(2);
    }
    // Shares the "Event Number :" label with getCAId and getEventNum.
    if ( (getCaID() != null) && (!getCaID().equals(""))) {
      pp.addParam("Event Number :", getCaID());
      pp.addBlankLine(2);
    }
    if ( (getForeignAmt() != null) && (!getForeignAmt().equals(""))) {
      pp.addParam("Foreign Amount :", getForeignAmt());
      pp.addBlankLine(2);
    }
    if ( (getTradeRef() != null) && (!getTradeRef().equals(""))) {
      pp.addParam("Trade Reference :", getTradeRef());
      pp.addBlankLine(2);
    }
    if ( (getLastUpdateDate() != null) && (!getLastUpdateDate().equals(""))) {
      pp.addParam("Last Update Date :", getLastUpdateDate());
      pp.addBlankLine(2);
    }
    // getJseStatus and getStatus both print a status line, so overriding both prints two.
    if ( (getJseStatus() != null) && (!getJseStatus().equals(""))) {
      pp.addParam("Status :", getJseStatus());
      pp.addBlankLine(2);
    }
    if ( (getQuoted() != null) && (!getQuoted().equals(""))) {
      pp.addParam("Quoted :", getQuoted());
      pp.addBlankLine(2);
    }
    // getTradeReff and getTradeRef both print under "Trade Reference :".
    if ( (getTradeReff() != null) && (!getTradeReff().equals(""))) {
      pp.addParam("Trade Reference :", getTradeReff());
      pp.addBlankLine(2);
    }
    if ( (getStrateEventNum() != null) && (!getStrateEventNum().equals(""))) {
      pp.addParam("STRATE Event Number :", getStrateEventNum());
      pp.addBlankLine(2);
    }

    if ( (getEventNum() != null) && (!getEventNum().equals(""))) {
      pp.addParam("Event Number :", getEventNum());
      pp.addBlankLine(2);
    }
    if ( (getBic() != null) && (!getBic().equals(""))) {
      pp.addParam("BIC Address:", getBic());
      pp.addBlankLine(2);
    }
    // Criteria with an ALL value are printed only when set to something other than ALL, since ALL
    // means the query was not narrowed. Transaction status is printed through toString, while the
    // other criteria below use getDescription.
    if (getTransactionStatus() != null &&
        (!getTransactionStatus().equals(TransactionStatus.ALL)) ) {
        pp.addParam("TransactionStatus :", getTransactionStatus().toString());
        pp.addBlankLine(2);
    }
    if (getClassification() != null &&
        (!getClassification().equals(Classification.ALL)) ) {
        pp.addParam("Classification :", getClassification().getDescription());
        pp.addBlankLine(2);
    }
    if (getTransactionType() != null &&
        (!getTransactionType().equals(TransactionType.ALL)) ) {
        pp.addParam("TransactionType :", getTransactionType().getDescription());
        pp.addBlankLine(2);
    }
    if (getOrderStatus() != null &&
        (!getOrderStatus().equals(OrderStatus.ALL)) ) {
        pp.addParam("Order Status :", getOrderStatus().getDescription());
        pp.addBlankLine(2);
    }
    if (getMarket() != null &&
        (!getMarket().equals(OnOffMarket.ALL)) ) {
        pp.addParam("Off Market / On Market :", getMarket().getDescription());
        pp.addBlankLine(2);
    }

    // The criteria section is added only after all checks have run, so its lines keep the order of
    // the checks above.
    pd.addElement(pp);

    // The "No Data Found" section is always added, whatever criteria were printed.
    SBPrintParams nodata = new SBPrintParams();
    nodata.addBlankLine(1);
    nodata.addParam("No Data Found", "");
    nodata.addBlankLine(1);
    pd.addElement(nodata);
    // The frame is built from all three sections and made visible. Any further printing is left to
    // that frame.
    PrintFrame printFrame = new PrintFrame(pd);
    printFrame.setVisible(true);
    return result;

  }
  /**
   * All the getters from here down are defaults that return null; a subclass overrides the ones
   * its query uses. printNoData treats null as "no criterion", and for the String getters an empty
   * string is treated the same way.
   */
  public String getDateFrom() {
    return null;
  }

  public String getDateTo() {
    return null;
  }

  public String getAccountNumber() {
    return null;
  }

  public String getIsinCode() {
    return null;
  }

  /**
   * Null means the criterion is skipped, the same as the ALL value checked in printNoData.
   */
  public TransactionStatus getTransactionStatus() {
    return null;
  }
  
  public TransactionType getTransactionType() {
    return null;
  }

  public String getStatus() {
    return null;
  }

  public String getSequenceNo() {
    return null;
  }

  public String getJseCode() {
    return null;
  }

  public String getCounterParty() {
    return null;
  }

  public String getStrateCAId() {
    return null;
  }

  public String getCAId() {
    return null;
  }

  public String getStrateCaID() {
    return null;
  }

  public String getCaID() {
    return null;
  }
  public Classification getClassification() {
    return null;
  }

  public String getForeignAmt() {
    return null;
  }

  public String getTradeRef() {
    return null;
  }

  /**
   * printNoData does not call getCurrencyCode, so overriding it has no effect on the no-data
   * printout.
   */
  public CurrencyCode getCurrencyCode() {
    return null;
  }

  public String getLastUpdateDate() {
    return null;
  }

  public String getJseStatus() {
    return null;
  }
  public String getQuoted() {
    return null;
  }
  public OrderStatus getOrderStatus() {
    return null;
  }
  public String getTradeReff() {
    return null;
  }
  public String getStrateEventNum() {
    return null;
  }
  public String getEventNum() {
    return null;
  }
  public String getBic() {
    return null;
  }
  /**
   * Its value is printed under "Off Market / On Market :" unless it is null or OnOffMarket.ALL.
   */
  public OnOffMarket getMarket() {
    return null;
  }



  /**
   * Gives a chance for the users to discriminate which of the selected cols should be printed
   */
  public int[] getPrintCols() {
    // Every column from getColumns is offered to the dialog, whatever the model later prints.
    Column[] m_colsArr = getColumns();
    // A new PrintDialog is created on each call, and its showPrintDialog result is returned
    // unchanged to the caller.
    return new PrintDialog().showPrintDialog(m_colsArr);
  }
}
