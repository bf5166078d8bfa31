/*
 * Builds parameter sets for the rates server, sends them through the session's ORB client and
 * turns the flat replies into currency-pair value objects for the spot and forward indicative
 * rates dialogs. Fetch requests encode the pairs with BETA_CONSTANT separators. Saved layouts use
 * underscore-separated strings or a BETA_CONSTANT string, depending on the call. Replies arrive as
 * an enumeration of strings read in fixed-size groups, so the field order here must match the
 * server exactly. Pair validation lazily creates an FXInitDataModel and then reuses it.
 */
package za.co.quabero.forex.FXQueries.model;

import java.util.ArrayList;
import java.util.Enumeration;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.mvc.Model;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXQueries.FXIndicativeForwardRatesCcyPairVO;
import za.co.quabero.forex.FXQueries.FXIndicativeRatesCcyPairVO;
import za.co.quabero.forex.FXQueries.exceptions.InvalidCurrencyPairException;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;

/**
 * This class represents the Indicative Rates Model class.
 */

public class FXIndRatesModel extends Model {
  /**
   * Message ids passed to setMessageId select the server operation for each request.
   */
  private static final String GET_RATES_REFRESH_INTERVAL       = "O FXGetRatesRefreshInterval";
  private static final String O_FXGET_INDICATIVE_RATES          = "O FXGetIndicativeRates";
  private static final String O_FXSET_INDICATIVE_RATES_CONFIG  = "O FXSetIndicativeRatesConfig";
  private static final String O_FXGET_INDICATIVE_FORWARD_RATES  = "O FXGetIndicativeForwardRates";
  /**
   * Rate type codes, sent as the rateType parameter and as the first token of configuration
   * strings.
   */
  private static final String FORWARD_RATE                     = "F";
  private static final String SPOT_RATE                        = "S";
  /**
   * Field separator for fetch requests and for the setup string built by updateRatesConfiguration.
   */
  private static final String BETA_CONSTANT                    = "\u00df";
  /**
   * Returned by getRefreshRate whenever the server reply is an error or cannot be parsed.
   */
  private static final int DEFAULT_REFRESH_INTERVAL            = 105000;
  
  /**
   * Created on the first validation and kept for later ones.
   */
  private FXInitDataModel initData = null;
private Log log = LogFactory.getInstance().getLogger(FXIndRatesModel.class.getName());

  /**
   * Sets the message id on the caller's params object, so that object is changed by the call; the
   * reply is returned without an error check.
   */
  public SBData getRatesConfigFor(SBParams aParams) {
    aParams.setMessageId("O FXGetIndicativeRatesConfig");
    SBData return_data = FXSession.getSBOrbClient().getData(aParams);
  
    return return_data;  	
  }

  
  /**
   * Sends the user's whole layout in one currencyList parameter and returns the reply unchecked;
   * the public wrappers check it.
   */
  private SBData setCurrencyPairsFor(String aUserId, ArrayList someCurrencyPairs, String aRateType) {
 	  SBParams params = new SBParams();

    params.addParam("user", aUserId);

    // Only SPOT_RATE takes the spot branch; any other type is encoded as forward-rate pair
    // objects.
    if(aRateType.equals(SPOT_RATE)){
  	  params.addParam("currencyList", getDelimitedPairsFromArrayListForSpotRatesConfig(someCurrencyPairs, aRateType));
    }else{
  	  params.addParam("currencyList", getDelimitedPairsFromArrayListForForwardRatesConfig(someCurrencyPairs, aRateType));    	
    }

  
    params.setMessageId(O_FXSET_INDICATIVE_RATES_CONFIG);

    SBData return_data = FXSession.getSBOrbClient().getData(params);
  
    return return_data;
  }

  /**
   * Returns true or throws; the server's own error text is replaced by a fixed message.
   */
  public boolean setSpotCurrencyPairsFor(String aUserId, ArrayList someCurrencyPairs) throws Exception{
    SBData return_data = setCurrencyPairsFor(aUserId, someCurrencyPairs, SPOT_RATE);

    if(return_data.hasError()) {
      throw new Exception("An error occured updating the system. Please try again later.");
    }
    
    return true;      
  }

  public boolean setForwardCurrencyPairsFor(String aUserId, ArrayList someCurrencyPairs) throws Exception{
    SBData return_data = setCurrencyPairsFor(aUserId, someCurrencyPairs, FORWARD_RATE);

    if(return_data.hasError()) {
      throw new Exception("An error occured updating the system. Please try again later.");
    }
    
    return true;      
  }
  
  /**
   * Exceptions from parsing, including a server error, propagate to the caller, which for the
   * timer tasks means the view's error path.
   */
  public ArrayList getIndicativeSpotRates(String aUserId, ArrayList someCurrencyPairs) throws Exception{
    SBParams params = new SBParams();
    
    params.addParam("user", aUserId);
    params.addParam("rateType", SPOT_RATE);
    params.addParam("currencyPairs", getDelimitedPairsFromArrayList(someCurrencyPairs));

    params.setMessageId(O_FXGET_INDICATIVE_RATES);
    
    SBData data_from_server       = FXSession.getSBOrbClient().getData(params);
    ArrayList spot_rate_values    = getSpotRatesArrayListFromSBData(data_from_server);

    return spot_rate_values;    	
  }

  public ArrayList getIndicativeForwardRates(String aUserId, ArrayList someCurrencyPairs) throws Exception{
    SBParams params = new SBParams();
    
    params.addParam("user", aUserId);
    params.addParam("rateType", FORWARD_RATE);
    params.addParam("currencyPairs", getDelimitedPairsFromArrayList(someCurrencyPairs));

    params.setMessageId(O_FXGET_INDICATIVE_RATES);
    
    SBData data_from_server       = FXSession.getSBOrbClient().getData(params);
    ArrayList forward_rate_values = getForwardRatesArrayListFromSBData(data_from_server);

    return forward_rate_values;    	
  }

  
  /**
   * Writes the rate type, then four underscore-separated fields per pair. Example with type S,
   * pair 1 visible USD/ZAR and pair 2 hidden EUR/ZAR: S_1_Y_USD_ZAR_2_N_EUR_ZAR. An empty list
   * gives just S. Each element must be a spot-rates pair object, or the cast throws.
   */
  private String getDelimitedPairsFromArrayListForSpotRatesConfig(ArrayList someCurrencyPairs, String aRateType) {
    StringBuffer data_buffer = new StringBuffer();
 
    data_buffer.append(aRateType);

    for(int i = 0; i < someCurrencyPairs.size(); i++) {
      // A pair with either currency empty is left out entirely, so its position never reaches the
      // server.
      if(((FXIndicativeRatesCcyPairVO)someCurrencyPairs.get(i)).getCurrencyTwo().equals("") || ((FXIndicativeRatesCcyPairVO)someCurrencyPairs.get(i)).getCurrencyOne().equals("")) continue;

      // The buffer already holds the rate type, so this test passes every time and each pair is
      // preceded by an underscore.
      if(!data_buffer.toString().equals("")) data_buffer.append("_");
      data_buffer.append(((FXIndicativeRatesCcyPairVO)someCurrencyPairs.get(i)).getPosition()).append("_");
      data_buffer.append(((FXIndicativeRatesCcyPairVO)someCurrencyPairs.get(i)).isVisible() ? "Y" : "N").append("_");
      data_buffer.append(((FXIndicativeRatesCcyPairVO)someCurrencyPairs.get(i)).getCurrencyOne()).append("_");
      data_buffer.append(((FXIndicativeRatesCcyPairVO)someCurrencyPairs.get(i)).getCurrencyTwo());
    }
	
    return data_buffer.toString();  		
  }

  /**
   * Same layout as the spot version, but each element must be a forward-rates pair object, or the
   * cast throws ClassCastException.
   */
  private String getDelimitedPairsFromArrayListForForwardRatesConfig(ArrayList someCurrencyPairs, String aRateType) {
    StringBuffer data_buffer = new StringBuffer();
 
    data_buffer.append(aRateType);

    for(int i = 0; i < someCurrencyPairs.size(); i++) {
	  if(((FXIndicativeForwardRatesCcyPairVO)someCurrencyPairs.get(i)).getCurrencyTwo().equals("") || ((FXIndicativeForwardRatesCcyPairVO)someCurrencyPairs.get(i)).getCurrencyOne().equals("")) continue;

      if(!data_buffer.toString().equals("")) data_buffer.append("_");
      data_buffer.append(((FXIndicativeForwardRatesCcyPairVO)someCurrencyPairs.get(i)).getPosition()).append("_");
      data_buffer.append(((FXIndicativeForwardRatesCcyPairVO)someCurrencyPairs.get(i)).isVisible() ? "Y" : "N").append("_");
      data_buffer.append(((FXIndicativeForwardRatesCcyPairVO)someCurrencyPairs.get(i)).getCurrencyOne()).append("_");
      data_buffer.append(((FXIndicativeForwardRatesCcyPairVO)someCurrencyPairs.get(i)).getCurrencyTwo());
    }
	
    return data_buffer.toString();    	
  }
  
  /**
   * Writes each pair as currency one and currency two, each followed by BETA_CONSTANT, with an
   * extra BETA_CONSTANT between pairs and one more at the end. Writing | for it, USD/ZAR then
   * EUR/ZAR gives USD|ZAR||EUR|ZAR||, and an empty list gives a single |.
   */
  private String getDelimitedPairsFromArrayList(ArrayList someCurrencyPairs) {
    StringBuffer data_buffer = new StringBuffer();

    for(int i = 0; i < someCurrencyPairs.size(); i++) {
      if(!data_buffer.toString().equals("")) {
        data_buffer.append(BETA_CONSTANT);
      }

      // Either pair object type is accepted. An element of any other type adds no currencies,
      // though a separator is still added when the buffer is not empty.
      if(someCurrencyPairs.get(i) instanceof FXIndicativeRatesCcyPairVO) {
        data_buffer.append(((FXIndicativeRatesCcyPairVO)someCurrencyPairs.get(i)).getCurrencyOne()).append(BETA_CONSTANT);
        data_buffer.append(((FXIndicativeRatesCcyPairVO)someCurrencyPairs.get(i)).getCurrencyTwo()).append(BETA_CONSTANT);
      }else if(someCurrencyPairs.get(i) instanceof FXIndicativeForwardRatesCcyPairVO) {
        data_buffer.append(((FXIndicativeForwardRatesCcyPairVO)someCurrencyPairs.get(i)).getCurrencyOne()).append(BETA_CONSTANT);
        data_buffer.append(((FXIndicativeForwardRatesCcyPairVO)someCurrencyPairs.get(i)).getCurrencyTwo()).append(BETA_CONSTANT);        
      }      
    }
    
    data_buffer.append(BETA_CONSTANT);

    return data_buffer.toString();
  }
  
  /**
   * Reads the reply four strings per pair: currency one, currency two, bid and offer. A reply
   * whose length is not a multiple of four runs out mid-group, and the next read fails.
   */
  private ArrayList getSpotRatesArrayListFromSBData(SBData someData) throws Exception {
    ArrayList return_list                         = new ArrayList();
    Enumeration data_enum                         = null;
    FXIndicativeRatesCcyPairVO fx_ind_rates_vo    = null;
    
    log.debug("Return value list size: " + someData.getSize());
    
    if(!someData.hasError()) {
      data_enum = someData.elements();

      while(data_enum.hasMoreElements()) {
        // Java evaluates constructor arguments left to right, so the first string read is currency
        // one.
        fx_ind_rates_vo = new FXIndicativeRatesCcyPairVO((String)data_enum.nextElement(), (String)data_enum.nextElement());
        fx_ind_rates_vo.setBidSpotRate((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferSpotRate((String)data_enum.nextElement());

        return_list.add(fx_ind_rates_vo);
      }
    }else {
      // A server error becomes a plain Exception carrying the server's message.
      throw new Exception(someData.getError());
    }

    return return_list;
  }

  /**
   * Each pair takes 26 strings: the two currencies, then four values for each tenor. The tenors
   * are one week and one, two, three, six and twelve months, in that order. The four values are
   * bid points, offer points, bid all-in rate and offer all-in rate.
   */
  private ArrayList getForwardRatesArrayListFromSBData(SBData someData) throws Exception {
    ArrayList return_list                         = new ArrayList();
    Enumeration data_enum                         = null;
    FXIndicativeForwardRatesCcyPairVO fx_ind_rates_vo    = null;
    
    log.debug("Return value list size: " + someData.getSize());
    
    if(!someData.hasError()) {
      data_enum = someData.elements();

      while(data_enum.hasMoreElements()) {
        // The order of these reads is the wire format; moving one line shifts every field after
        // it.
        fx_ind_rates_vo = new FXIndicativeForwardRatesCcyPairVO((String)data_enum.nextElement(), (String)data_enum.nextElement());

        fx_ind_rates_vo.setBidOneWeekPoints((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferOneWeekPoints((String)data_enum.nextElement());
        fx_ind_rates_vo.setBidOneWeekAllInRate((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferOneWeekAllInRate((String)data_enum.nextElement());

        fx_ind_rates_vo.setBidOneMonthPoints((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferOneMonthPoints((String)data_enum.nextElement());
        fx_ind_rates_vo.setBidOneMonthAllInRate((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferOneMonthAllInRate((String)data_enum.nextElement());
        
        fx_ind_rates_vo.setBidTwoMonthPoints((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferTwoMonthPoints((String)data_enum.nextElement());
        fx_ind_rates_vo.setBidTwoMonthAllInRate((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferTwoMonthAllInRate((String)data_enum.nextElement());
        
        fx_ind_rates_vo.setBidThreeMonthPoints((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferThreeMonthPoints((String)data_enum.nextElement());
        fx_ind_rates_vo.setBidThreeMonthAllInRate((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferThreeMonthAllInRate((String)data_enum.nextElement());
        
        fx_ind_rates_vo.setBidSixMonthPoints((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferSixMonthPoints((String)data_enum.nextElement());
        fx_ind_rates_vo.setBidSixMonthAllInRate((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferSixMonthAllInRate((String)data_enum.nextElement());
        
        fx_ind_rates_vo.setBidTwelveMonthPoints((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferTwelveMonthPoints((String)data_enum.nextElement());
        fx_ind_rates_vo.setBidTwelveMonthAllInRate((String)data_enum.nextElement());
        fx_ind_rates_vo.setOfferTwelveMonthAllInRate((String)data_enum.nextElement());

        return_list.add(fx_ind_rates_vo);
      }
    }else {
      throw new Exception(someData.getError());
    }

    return return_list;
  }
  
  /**
   * Sends only the user and the rate type; the raw configuration reply is returned, errors
   * included.
   */
  public SBData getSpotRatesConfigFor(String aUserId) {
    SBParams params = new SBParams();
    
    params.addParam("user", aUserId);
    params.addParam("rateType", SPOT_RATE);
                
    return getRatesConfigFor(params);
  }
  
  public SBData getForwardRatesConfigFor(String aUserId) {
    SBParams params = new SBParams();
    
    params.addParam("user", aUserId);
    params.addParam("rateType", FORWARD_RATE);
                
    return getRatesConfigFor(params);
  }
  
  
  /**
   * Turns a configuration reply into spot pair objects. The first element is discarded. Each pair
   * is then six strings: position, a description, a visibility flag, currency one, currency two
   * and a base currency description. The reply's error flag is not checked here.
   */
  public ArrayList getCurrencyPairListFrom(SBData someData) {
    ArrayList return_list                      = new ArrayList();
    Enumeration enum_data                     = someData.elements();
    int position                              = 0;
    String pair_one                           = "";
    String pair_two                           = "";
    String default_currency_desc              = "";
    String visible_indicator                  = "";
    boolean visible_indicator_bool            = true;
    String base_ccy_desc                      = "";
    
    // The reply must hold at least this leading element before the groups begin.
    enum_data.nextElement();
       
    while(enum_data.hasMoreElements()) {
      // A non-numeric position throws NumberFormatException, which ends the whole conversion.
      position              = (Integer.parseInt((String)enum_data.nextElement()));
      // position description is not used
      enum_data.nextElement();
      visible_indicator     = (String)enum_data.nextElement();

      // Only an exact Y counts as visible; anything else, including a lower-case y, is hidden.
      visible_indicator_bool = visible_indicator.equals("Y");

      pair_one                 = (String)enum_data.nextElement();
      pair_two                 = (String)enum_data.nextElement();
      base_ccy_desc           = (String)enum_data.nextElement();
      
      default_currency_desc = applyMajorCurrencyRule(base_ccy_desc, pair_one, pair_two);
      
      return_list.add(new FXIndicativeRatesCcyPairVO(pair_one, pair_two, default_currency_desc, visible_indicator_bool, position));      
    }

    return return_list;
  }

  /**
   * Where one side is ZAR and the other is not GBP, EUR or USD, the other currency code becomes
   * the description; otherwise the server's description is kept. ZAR/JPY gives JPY and CHF/ZAR
   * gives CHF. USD/ZAR, ZAR/EUR and USD/EUR all keep aDefaultCurrency.
   */
  private String applyMajorCurrencyRule(String aDefaultCurrency, String pair_one, String pair_two) {
    String default_currency_desc = "";    
    
    if(pair_one.equals("ZAR") && !(pair_two.equals("GBP")||pair_two.equals("EUR")||pair_two.equals("USD"))) {
      default_currency_desc = pair_two;
    }else if(pair_two.equals("ZAR") && !(pair_one.equals("GBP")||pair_one.equals("EUR")||pair_one.equals("USD"))) {
      default_currency_desc = pair_one;
    }else {
      default_currency_desc = aDefaultCurrency;
    }
    
    return default_currency_desc;    
  }
  
  /**
   * currencyPairsAreValid either returns true or throws, so the update runs only when every pair
   * passes, and an invalid list sends nothing to the server.
   */
  public void updateSpotRatesConfiguration(String aUserId, ArrayList someCurrencyPairs) throws InvalidCurrencyPairException{
    if(currencyPairsAreValid(someCurrencyPairs)) {
      updateRatesConfiguration(aUserId, someCurrencyPairs, SPOT_RATE);
    }
  }

  public void updateForwardRatesConfiguration(String aUserId, ArrayList someCurrencyPairs) throws InvalidCurrencyPairException{
    if(currencyPairsAreValid(someCurrencyPairs)) {
      updateRatesConfiguration(aUserId, someCurrencyPairs, FORWARD_RATE);
    }
  }

  
  /**
   * Sends the user id, then five fields per pair, each followed by BETA_CONSTANT; visibility is
   * written as true or false rather than Y or N. Writing | for the separator, user u1 with pair 1
   * visible USD/ZAR as spot gives u1|1|S|true|USD|ZAR|.
   */
  private void updateRatesConfiguration(String aUserId, ArrayList someCurrencyPairs, String aRateType) {
    SBParams params = new SBParams();
    
    params.setMessageId("O FXCreate_Rates_Setup");
    
    StringBuffer delim_string = new StringBuffer(aUserId);
    delim_string.append(BETA_CONSTANT);

    FXIndicativeRatesCcyPairVO indic_rates_value_object = null;
    
    for(int i = 0; i < someCurrencyPairs.size(); i++) {
      // Each element must be a spot-rates pair object for this cast to succeed.
      indic_rates_value_object = (FXIndicativeRatesCcyPairVO)someCurrencyPairs.get(i);
      
      delim_string.append(indic_rates_value_object.getPosition()).append(BETA_CONSTANT);
      delim_string.append(aRateType).append(BETA_CONSTANT);
      delim_string.append(indic_rates_value_object.isVisible()).append(BETA_CONSTANT);
      delim_string.append(indic_rates_value_object.getCurrencyOne()).append(BETA_CONSTANT);
      delim_string.append(indic_rates_value_object.getCurrencyTwo()).append(BETA_CONSTANT);
    }
    
    params.addParam("betaDelimString", delim_string.toString());
    
    // An error reply from the server is raised to the caller as an unchecked exception.
    SBData return_data = FXSession.getSBOrbClient().getData(params);
    if(return_data.hasError()) {
      throw new RuntimeException(return_data.getError());
    }
  }
  
  /**
   * Checks the pairs in list order and stops at the first one FXInitDataModel does not allow,
   * throwing without a message. An empty list passes.
   */
  private boolean currencyPairsAreValid(ArrayList someCurrencyPairs) throws InvalidCurrencyPairException {
    // Created once and reused, so later calls consult the same instance.
    if(initData == null) {
      initData = new FXInitDataModel();
    }
    
    FXIndicativeRatesCcyPairVO indic_rates_value_object = null;
    
    for(int i = 0; i < someCurrencyPairs.size(); i++){
      indic_rates_value_object = (FXIndicativeRatesCcyPairVO)someCurrencyPairs.get(i);
      
      if(!initData.isPairAllow(indic_rates_value_object.getCurrencyOne(), indic_rates_value_object.getCurrencyTwo())) {
        throw new InvalidCurrencyPairException();       
      }
    }
    
    return true;
  }
 
  
  /**
   * Does nothing; the model needs no setup before use.
   */
  public void init() {
  }
  
  /**
   * Same six-string grouping and discarded first element as getCurrencyPairListFrom. Here the
   * sixth string is stored as the description unchanged, with no major currency rule, and forward
   * pair objects are built.
   */
  public ArrayList getForwardRatesCurrencyPairListFrom(SBData someData) {
    ArrayList return_list                      = new ArrayList();
    Enumeration enum_data                     = someData.elements();
    int position                              = 0;
    String pair_one                           = "";
    String pair_two                           = "";
    String default_currency_desc              = "";
    String visible_indicator                  = "";
    boolean visible_indicator_bool            = true;
    
    enum_data.nextElement();
       
    while(enum_data.hasMoreElements()) {
      position              = (Integer.parseInt((String)enum_data.nextElement()));
      // position description is not used
      enum_data.nextElement();
      visible_indicator     = (String)enum_data.nextElement();

      visible_indicator_bool = visible_indicator.equals("Y");

      pair_one                 = (String)enum_data.nextElement();
      pair_two                 = (String)enum_data.nextElement();
      default_currency_desc    = (String)enum_data.nextElement();

      return_list.add(new FXIndicativeForwardRatesCcyPairVO(pair_one, pair_two, default_currency_desc, visible_indicator_bool, position));      
    }

    return return_list;
  }

  /**
   * Asks the server for the refresh interval and parses the reply buffer as an int. A server error
   * or an unparsable buffer yields DEFAULT_REFRESH_INTERVAL. An exception from getData itself is
   * outside the try block and reaches the caller.
   */
  public int getRefreshRate() {
	    SBParams params = new SBParams();
	    params.setMessageId(GET_RATES_REFRESH_INTERVAL);	    
	    SBData data = FXSession.getSBOrbClient().getData(params);
	    
	    try {
	        if (!data.hasError()) {
	          // Whitespace or a decimal point in the buffer makes parseInt throw, which lands in
	          // the default branch below.
	          return Integer.parseInt(data.getDataBuffer());
	        }else{
	        	log.error(data.getError());
	        	return DEFAULT_REFRESH_INTERVAL;
	        }
	     } catch (Exception ex) {
		  log.error("An error occurred retrieving the Refresh interval. Returning the Default refresh rate");
		  log.error(ex.getMessage());
		  return DEFAULT_REFRESH_INTERVAL;
	     }
  }    
}
