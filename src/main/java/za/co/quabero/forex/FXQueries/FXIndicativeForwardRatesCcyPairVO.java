/*
 * Holds one currency pair's indicative forward quote as text. It keeps a spot bid and offer and,
 * for each of six tenors from one week to twelve months, bid and offer forward points and bid and
 * offer all-in rates. Values come in through separate setters and are read either one side at a
 * time or through combined getters that join bid and offer with a slash. The pair also keeps a
 * principal currency, a display position and a visibility flag; only the five-argument constructor
 * sets the last two. The business-rule check passes when either side is USD or ZAR.
 */
package za.co.quabero.forex.FXQueries;

import za.co.quabero.forex.FXQueries.exceptions.InvalidCurrencyPairException;

public class FXIndicativeForwardRatesCcyPairVO {

	/**
	 * Both currency codes stay null unless a constructor sets them; toString then prints "null",
	 * and compliesToBusinessRules throws NullPointerException on a null currencyOne.
	 */
	private String currencyOne;
	private String currencyTwo;
	/**
	 * Starts as an empty string rather than null, so a pair built with the two-argument
	 * constructor returns "" here.
	 */
	private String principalCurrency = "";
	/**
	 * Position and visibility have no setters in this class; they stay 0 and false unless the
	 * five-argument constructor supplies them.
	 */
	private int position;
	private boolean isVisible;
	/**
	 * Every quote field starts as "", so a combined getter on a tenor that was never quoted
	 * returns just "/" rather than "null/null".
	 */
	private String bidOneWeekPoints = "";
	private String offerOneWeekPoints = "";
	private String bidOneMonthPoints = "";
	private String offerOneMonthPoints = "";
	private String bidTwoMonthPoints = "";
	private String offerTwoMonthPoints = "";
	private String bidThreeMonthPoints = "";
	private String offerThreeMonthPoints = "";
	private String bidSixMonthPoints = "";
	private String offerSixMonthPoints = "";
	private String bidTwelveMonthPoints = "";
	private String offerTwelveMonthPoints = "";
	/**
	 * All-in rate fields use the same layout as the points fields above, with one bid and one
	 * offer field per tenor.
	 */
	private String bidOneWeekAllInRate = "";
	private String offerOneWeekAllInRate = "";
	private String bidOneMonthAllInRate = "";
	private String offerOneMonthAllInRate = "";
	private String bidTwoMonthAllInRate = "";
	private String offerTwoMonthAllInRate = "";
	private String bidThreeMonthAllInRate = "";
	private String offerThreeMonthAllInRate = "";
	private String bidSixMonthAllInRate = "";
	private String offerSixMonthAllInRate = "";
	private String bidTwelveMonthAllInRate = "";
	private String offerTwelveMonthAllInRate = "";
	/**
	 * The spot bid and offer are joined by getSpotRate in the same way the tenor getters join
	 * theirs.
	 */
	private String bidSpotRate = "";
	private String offerSpotRate = "";

	/**
	 * @param bidOneMonthAllInRate The bidOneMonthAllInRate to set.
	 */
	public void setBidOneMonthAllInRate(String bidOneMonthAllInRate) {
		// Setters store the given string unchanged, with no parsing or null check; a null value
		// shows up as "null" in the matching combined getter, e.g. a null bid and an offer of "12"
		// give "null/12".
		this.bidOneMonthAllInRate = bidOneMonthAllInRate;
	}
	/**
	 * @param bidOneMonthPoints The bidOneMonthPoints to set.
	 */
	public void setBidOneMonthPoints(String bidOneMonthPoints) {
		this.bidOneMonthPoints = bidOneMonthPoints;
	}
	/**
	 * @param bidOneWeekAllInRate The bidOneWeekAllInRate to set.
	 */
	public void setBidOneWeekAllInRate(String bidOneWeekAllInRate) {
		this.bidOneWeekAllInRate = bidOneWeekAllInRate;
	}
	/**
	 * @param bidOneWeekPoints The bidOneWeekPoints to set.
	 */
	public void setBidOneWeekPoints(String bidOneWeekPoints) {
		this.bidOneWeekPoints = bidOneWeekPoints;
	}
	/**
	 * @param bidSixMonthAllInRate The bidSixMonthAllInRate to set.
	 */
	public void setBidSixMonthAllInRate(String bidSixMonthAllInRate) {
		this.bidSixMonthAllInRate = bidSixMonthAllInRate;
	}
	/**
	 * @param bidSixMonthPoints The bidSixMonthPoints to set.
	 */
	public void setBidSixMonthPoints(String bidSixMonthPoints) {
		this.bidSixMonthPoints = bidSixMonthPoints;
	}
	/**
	 * @param bidSpotRate The bidSpotRate to set.
	 */
	public void setBidSpotRate(String bidSpotRate) {
		this.bidSpotRate = bidSpotRate;
	}
	/**
	 * @param bidThreeMonthAllInRate The bidThreeMonthAllInRate to set.
	 */
	public void setBidThreeMonthAllInRate(String bidThreeMonthAllInRate) {
		this.bidThreeMonthAllInRate = bidThreeMonthAllInRate;
	}
	/**
	 * @param bidThreeMonthPoints The bidThreeMonthPoints to set.
	 */
	public void setBidThreeMonthPoints(String bidThreeMonthPoints) {
		this.bidThreeMonthPoints = bidThreeMonthPoints;
	}
	/**
	 * @param bidTwelveMonthAllInRate The bidTwelveMonthAllInRate to set.
	 */
	public void setBidTwelveMonthAllInRate(String bidTwelveMonthAllInRate) {
		this.bidTwelveMonthAllInRate = bidTwelveMonthAllInRate;
	}
	/**
	 * @param bidTwelveMonthPoints The bidTwelveMonthPoints to set.
	 */
	public void setBidTwelveMonthPoints(String bidTwelveMonthPoints) {
		this.bidTwelveMonthPoints = bidTwelveMonthPoints;
	}
	/**
	 * @param bidTwoMonthAllInRate The bidTwoMonthAllInRate to set.
	 */
	public void setBidTwoMonthAllInRate(String bidTwoMonthAllInRate) {
		this.bidTwoMonthAllInRate = bidTwoMonthAllInRate;
	}
	/**
	 * @param bidTwoMonthPoints The bidTwoMonthPoints to set.
	 */
	public void setBidTwoMonthPoints(String bidTwoMonthPoints) {
		this.bidTwoMonthPoints = bidTwoMonthPoints;
	}
	/**
	 * @param offerOneMonthPoints The offerOneMonthPoints to set.
	 */
	public void setOfferOneMonthPoints(String offerOneMonthPoints) {
		this.offerOneMonthPoints = offerOneMonthPoints;
	}
	/**
	 * @param offerOneWeekAllInRate The offerOneWeekAllInRate to set.
	 */
	public void setOfferOneWeekAllInRate(String offerOneWeekAllInRate) {
		this.offerOneWeekAllInRate = offerOneWeekAllInRate;
	}
	/**
	 * @param offerOneWeekPoints The offerOneWeekPoints to set.
	 */
	public void setOfferOneWeekPoints(String offerOneWeekPoints) {
		this.offerOneWeekPoints = offerOneWeekPoints;
	}
	/**
	 * @param offerSixMonthAllInRate The offerSixMonthAllInRate to set.
	 */
	public void setOfferSixMonthAllInRate(String offerSixMonthAllInRate) {
		this.offerSixMonthAllInRate = offerSixMonthAllInRate;
	}
	/**
	 * @param offerSixMonthPoints The offerSixMonthPoints to set.
	 */
	public void setOfferSixMonthPoints(String offerSixMonthPoints) {
		this.offerSixMonthPoints = offerSixMonthPoints;
	}
	/**
	 * @param offerSpotRate The offerSpotRate to set.
	 */
	public void setOfferSpotRate(String offerSpotRate) {
		this.offerSpotRate = offerSpotRate;
	}
	/**
	 * @param offerThreeMonthAllInRate The offerThreeMonthAllInRate to set.
	 */
	public void setOfferThreeMonthAllInRate(String offerThreeMonthAllInRate) {
		this.offerThreeMonthAllInRate = offerThreeMonthAllInRate;
	}
	/**
	 * @param offerThreeMonthPoints The offerThreeMonthPoints to set.
	 */
	public void setOfferThreeMonthPoints(String offerThreeMonthPoints) {
		this.offerThreeMonthPoints = offerThreeMonthPoints;
	}
	/**
	 * @param offerTwelveMonthAllInRate The offerTwelveMonthAllInRate to set.
	 */
	public void setOfferTwelveMonthAllInRate(String offerTwelveMonthAllInRate) {
		this.offerTwelveMonthAllInRate = offerTwelveMonthAllInRate;
	}
	/**
	 * @param offerTwelveMonthPoints The offerTwelveMonthPoints to set.
	 */
	public void setOfferTwelveMonthPoints(String offerTwelveMonthPoints) {
		this.offerTwelveMonthPoints = offerTwelveMonthPoints;
	}
	/**
	 * @param offerTwoMonthAllInRate The offerTwoMonthAllInRate to set.
	 */
	public void setOfferTwoMonthAllInRate(String offerTwoMonthAllInRate) {
		this.offerTwoMonthAllInRate = offerTwoMonthAllInRate;
	}
	/**
	 * @param offerTwoMonthPoints The offerTwoMonthPoints to set.
	 */
	public void setOfferTwoMonthPoints(String offerTwoMonthPoints) {
		this.offerTwoMonthPoints = offerTwoMonthPoints;
	}


	/**
	 * Leaves principalCurrency as "", position at 0 and isVisible false.
	 */
	public FXIndicativeForwardRatesCcyPairVO(String currencyOne, String currencyTwo) {
		this.currencyOne=currencyOne;
		this.currencyTwo=currencyTwo;
	}

	/**
	 * The arguments run principal currency, then the visibility flag, then the position; this is
	 * the only way to set the last two on this class.
	 */
	public FXIndicativeForwardRatesCcyPairVO(String currencyOne, String currencyTwo, String principalCurrency,boolean isVisible, int position){
		this.currencyOne=currencyOne;
		this.currencyTwo=currencyTwo;
		this.principalCurrency=principalCurrency;
		this.position = position;
		this.isVisible = isVisible;
	}
	
	public String getCurrencyOne() {
		return currencyOne;
	}
	public void setCurrencyOne(String currencyOne) {
		this.currencyOne = currencyOne;
	}
	public String getCurrencyTwo() {
		return currencyTwo;
	}
	public void setCurrencyTwo(String currencyTwo) {
		this.currencyTwo = currencyTwo;
	}

	/**
	 * Passes when either code is exactly "USD" or "ZAR", and the match is case-sensitive, so "usd"
	 * fails. For EUR/ZAR the second test returns true, and for EUR/GBP both tests fail and false
	 * is returned. currencyOne is tested first, so a null currencyOne always throws
	 * NullPointerException. A null currencyTwo throws only when currencyOne matches neither code.
	 */
	public boolean compliesToBusinessRules() throws InvalidCurrencyPairException{
		if(currencyOne.equals("USD") || currencyOne.equals("ZAR")) return true;
		if(currencyTwo.equals("USD") || currencyTwo.equals("ZAR")) return true;
		return false;
	}
	
	public boolean isVisible() {
		return isVisible;
	}

	public int getPosition() {
		return position;
	}
	
	
	/**
	 * Prints the pair with spaces around the slash, e.g. "USD / ZAR".
	 */
	public String toString(){
		return currencyOne+" / "+ currencyTwo;
	}
	public String getPrincipalCurrency() {
		return principalCurrency;
	}
	public void setPrincipalCurrency(String principalCurrency) {
		this.principalCurrency = principalCurrency;
	}
	
	/**
	 * Single-side getters return the stored text exactly as it was set, or "" if no setter has
	 * run.
	 */
	public String getBidOneMonthPoints() {
		return bidOneMonthPoints;
	}
	public String getBidOneWeekPoints() {
		return bidOneWeekPoints;
	}
	
	public String getBidSixMonthPoints() {
		return bidSixMonthPoints;
	}
	
	public String getBidThreeMonthPoints() {
		return bidThreeMonthPoints;
	}
	
	public String getBidTwelveMonthPoints() {
		return bidTwelveMonthPoints;
	}
	
	public String getBidTwoMonthPoints() {
		return bidTwoMonthPoints;
	}
	
	public String getOfferTwelveMonthPoints() {
		return offerTwelveMonthPoints;
	}

	public String getOfferOneMonthPoints() {
		return offerOneMonthPoints;
	}
	public String getOfferOneWeekPoints() {
		return offerOneWeekPoints;
	}
	public String getOfferSixMonthPoints() {
		return offerSixMonthPoints;
	}
	public String getOfferThreeMonthPoints() {
		return offerThreeMonthPoints;
	}
	public String getOfferTwoMonthPoints() {
		return offerTwoMonthPoints;
	}
	public String getOfferSpotRate() {
		return offerSpotRate;
	}
	public String getBidSpotRate() {
		return bidSpotRate;
	}
	
	
	/**
	 * Combined getters join bid and offer with a bare slash: a bid of "18.20" and an offer of
	 * "18.25" give "18.20/18.25". If neither side is set the result is "/", and if only one is
	 * set, e.g. the bid, the result is "18.20/".
	 */
	public String getSpotRate(){
		return this.getBidSpotRate()+"/"+this.getOfferSpotRate();
	}
	public String getOneWeekPoints(){
		return this.getBidOneWeekPoints()+"/"+this.getOfferOneWeekPoints();
	}
	public String getOneMonthPoints(){
		return this.getBidOneMonthPoints()+"/"+this.getOfferOneMonthPoints();
	}
	public String getTwoMonthPoints(){
		return this.getBidTwoMonthPoints()+"/"+this.getOfferTwoMonthPoints();
	}
	public String getThreeMonthPoints(){
		return this.getBidThreeMonthPoints()+"/"+this.getOfferThreeMonthPoints();
	}
	public String getSixMonthPoints(){
		return this.getBidSixMonthPoints()+"/"+this.getOfferSixMonthPoints();
	}
	public String getTwelveMonthPoints(){
		return this.getBidTwelveMonthPoints()+"/"+this.getOfferTwelveMonthPoints();
	}
	/**
	 * The all-in variants work the same way, reading each side through its own single-side getter.
	 */
	public String getOneWeekAllInRate(){
		return this.getBidOneWeekAllInRate()+"/"+this.getOfferOneWeekAllInRate();
	}
	public String getOneMonthAllInRate(){
		return this.getBidOneMonthAllInRate()+"/"+this.getOfferOneMonthAllInRate();
	}
	public String getTwoMonthAllInRate(){
		return this.getBidTwoMonthAllInRate()+"/"+this.getOfferTwoMonthAllInRate();
	}
	public String getThreeMonthAllInRate(){
		return this.getBidThreeMonthAllInRate()+"/"+this.getOfferThreeMonthAllInRate();
	}
	public String getSixMonthAllInRate(){
		return this.getBidSixMonthAllInRate()+"/"+this.getOfferSixMonthAllInRate();
	}
	public String getTwelveMonthAllInRate(){
		return this.getBidTwelveMonthAllInRate()+"/"+this.getOfferTwelveMonthAllInRate();
	}
	
	/**
	 * The one-month offer all-in setter sits among the getters; its bid counterpart and the
	 * setters for the other tenors are above.
	 */
	public String getOfferOneMonthAllInRate() {
		return offerOneMonthAllInRate;
	}
	public void setOfferOneMonthAllInRate(String offerOneMonthAllInRate) {
		this.offerOneMonthAllInRate = offerOneMonthAllInRate;
	}
	public String getOfferOneWeekAllInRate() {
		return offerOneWeekAllInRate;
	}
	public String getOfferSixMonthAllInRate() {
		return offerSixMonthAllInRate;
	}
	public String getOfferThreeMonthAllInRate() {
		return offerThreeMonthAllInRate;
	}
	public String getOfferTwelveMonthAllInRate() {
		return offerTwelveMonthAllInRate;
	}
	public String getOfferTwoMonthAllInRate() {
		return offerTwoMonthAllInRate;
	}
	/**
	 * The combined all-in getters above read both sides through these getters and their offer
	 * counterparts.
	 */
	public String getBidOneMonthAllInRate() {
		return bidOneMonthAllInRate;
	}
	public String getBidOneWeekAllInRate() {
		return bidOneWeekAllInRate;
	}
	public String getBidSixMonthAllInRate() {
		return bidSixMonthAllInRate;
	}
	public String getBidThreeMonthAllInRate() {
		return bidThreeMonthAllInRate;
	}
	public String getBidTwelveMonthAllInRate() {
		return bidTwelveMonthAllInRate;
	}
	public String getBidTwoMonthAllInRate() {
		return bidTwoMonthAllInRate;
	}
	
	
}
