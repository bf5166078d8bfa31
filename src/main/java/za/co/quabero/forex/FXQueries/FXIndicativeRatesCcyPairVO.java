/*
 * Holds one currency pair's indicative spot quote as bid and offer text, along with a principal
 * currency, a display position and a visibility flag. Bid, offer and principal currency start as
 * "", while the currency codes stay null unless a constructor sets them.
 */
package za.co.quabero.forex.FXQueries;

import za.co.quabero.forex.FXQueries.exceptions.InvalidCurrencyPairException;

public class FXIndicativeRatesCcyPairVO {

	private String currencyOne;
	private String currencyTwo;
	private String principalCurrency = "";
	private int position;
	private boolean isVisible;
	private String bidSpotRate = "";
	private String offerSpotRate = "";

	


	public FXIndicativeRatesCcyPairVO(String currencyOne, String currencyTwo) {
		this.currencyOne=currencyOne;
		this.currencyTwo=currencyTwo;
	}

	/**
	 * Position can only be set here, while visibility can also be changed later through
	 * setVisible.
	 */
	public FXIndicativeRatesCcyPairVO(String currencyOne, String currencyTwo, String principalCurrency,boolean isVisible, int position){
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
	 * Returns true when either code is exactly "USD" or "ZAR", so EUR/ZAR passes and EUR/GBP
	 * fails; a null currencyOne throws NullPointerException.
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
	
	
	public String toString(){
		return currencyOne+" / "+ currencyTwo;
	}

	public String getOfferSpotRate() {
		return offerSpotRate;
	}

	public void setOfferSpotRate(String offerSpotRate) {
		this.offerSpotRate = offerSpotRate;
	}

	public String getBidSpotRate() {
		return bidSpotRate;
	}

	public void setBidSpotRate(String bidSpotRate) {
		this.bidSpotRate = bidSpotRate;
	}

	public String getPrincipalCurrency() {
		return principalCurrency;
	}

	public void setPrincipalCurrency(String principalCurrency) {
		this.principalCurrency = principalCurrency;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
	
}
