/*
 * Holds the details of one foreign exchange deal, such as dates, client and counterparty
 * identifiers, currency pair, rates and money amounts, mostly as plain get/set properties. The
 * deal type drives the derived behaviour. It selects which equivalent amount getEquivalent returns
 * and which side of the spread rate setExchangeRate(DealType) copies into the exchange rate. It
 * also decides whether hasBidRates and hasOfferRates report true. The copy constructor takes the
 * fields declared here through deepCopy, and close produces a fresh empty instance of the same
 * runtime class.
 */
package za.co.quabero.forex.components.trade;

import java.util.Date;

import za.co.quabero.forex.components.common.CurrencyPair;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.components.rates.ExchangeRate;
import za.co.quabero.forex.components.rates.SpreadRate;
import za.co.quabero.forex.state.GenericState;

public class Trade extends GenericState {

	static final long serialVersionUID = 20000224L;
	private Date tradeDate;             // accepted date
	private Date valueDate;             // settlement date
	private String category;         // product class i.e. FX, FX-OPTION, MM
	private QuoteType quoteType;
	/**
	 * Drives getEquivalent, setExchangeRate(DealType), hasBidRates and hasOfferRates;
	 * Transaction.createLongLegFrom flips it between BID and OFFER to build the opposite leg.
	 */
	private DealType dealType;
	private ExecType execType;
	private ExecTypeModifier execTypeModifier;
	private TransactionType transactionType;    // if type is SWAP then transaction is a swap
	private String clientAccount;	// client account mnemonic
	private String clientIBT;		// IBT's common name
	private String settlementAccount;
	private String cparty;				// counterparty has the same value as IBT, i.e., can be set to IBT
	private String reutersCode;
	private CurrencyPair currencyPair;	// The base currency is usually the first field and is the
	// currency in which P&L and risk are reported
	private String tradeNumber;
	private String clientReference;
	private String strLCFBC;
	/**
	 * Source for setExchangeRate(DealType), and read by Transaction's swap price methods on both
	 * legs, so it must be set on swap legs before prices are asked for.
	 */
	private SpreadRate spreadRate;
	private ExchangeRate exchangeRate;
	private String instrument;         // OS, TT, FE, etc

	private Date optionalDate;

	private Money balance;

	/**
	 * Returned by getEquivalent for BID deals; offerEquivalent plays the same role for OFFER
	 * deals.
	 */
	private Money bidEquivalent;
	/**
	 * TradeFactory copies this value and parentValueDate from a trade onto the conversion deal it
	 * builds for that trade.
	 */
	private String parentTrade;
	private Date parentValueDate;
	/** Determines whether balance on a surrender is preserved or not. **/
	private String preserveBalance;

	private Money offerEquivalent;

	/**
	 * Every reference field, parentTrade included, starts null, so dealType must be set before
	 * getEquivalent is called.
	 */
	public Trade() {
		this.parentTrade = null;
	}

	/**
	 * The implicit super() call builds the GenericState part afresh, so only fields declared in
	 * this class are taken from the argument, through deepCopy; a null argument throws
	 * NullPointerException there.
	 */
	public Trade(Trade clone) {
		deepCopy(clone);
	}

	public Date getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(Date tradeDate) {
		this.tradeDate = tradeDate;
	}

	public void setValueDate(Date valueDate) {
		this.valueDate = valueDate;
	}

	public Date getValueDate() {
		return valueDate;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public QuoteType getQuoteType() {
		return quoteType;
	}

	public void setQuoteType(QuoteType quoteType) {
		this.quoteType = quoteType;
	}

	public ExecType getExecType() {
		return execType;
	}

	public void setExecType(ExecType execType) {
		this.execType = execType;
	}

	public ExecTypeModifier getExecTypeModifier() {
		return execTypeModifier;
	}

	public void setExecTypeModifier(ExecTypeModifier execTypeModifier) {
		this.execTypeModifier = execTypeModifier;
	}

	public TransactionType getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(TransactionType transactionType) {
		this.transactionType = transactionType;
	}

	public String getClientAccount() {
		return clientAccount;
	}

	public void setClientAccount(String clientAccount) {
		this.clientAccount = clientAccount;
	}

	public String getClientIBT() {
		return clientIBT;
	}

	public void setClientIBT(String clientIBT) {
		this.clientIBT = clientIBT;
	}

	public String getSettlementAccount() {
		return settlementAccount;
	}

	public void setSettlementAccount(String settlementAccount) {
		this.settlementAccount = settlementAccount;
	}

	public String getCparty() {
		return cparty;
	}

	public void setCparty(String cparty) {
		this.cparty = cparty;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public Date getOptionalDate() {
		return optionalDate;
	}

	public void setOptionalDate(Date optionalDate) {
		this.optionalDate = optionalDate;
	}

	public Money getBidEquivalent() {
		return bidEquivalent;
	}

	public void setBidEquivalent(Money bidEquivalent) {
		this.bidEquivalent = bidEquivalent;
	}

	public Money getOfferEquivalent() {
		return offerEquivalent;
	}

	public void setOfferEquivalent(Money offerEquivalent) {
		this.offerEquivalent = offerEquivalent;
	}

	public Money getBalance() {
		return balance;
	}

	public void setBalance(Money balance) {
		this.balance = balance;
	}

	public String getParentTrade() {
		return parentTrade;
	}

	public void setParentTrade(String parentTrade) {
		this.parentTrade = parentTrade;
	}

	public Date getParentValueDate() {
		return parentValueDate;
	}

	public void setParentValueDate(Date parentValueDate) {
		this.parentValueDate = parentValueDate;
	}

	public String getPreserveBalance() {
		return preserveBalance;
	}

	public void setPreserveBalance(String preserveBalance) {
		this.preserveBalance = preserveBalance;
	}

	/**
	 * BID returns bidEquivalent, OFFER returns offerEquivalent, and any other deal type such as
	 * TWOWAY falls through both checks and returns null. equals is called on dealType directly, so
	 * it must not be null.
	 */
	public Money getEquivalent() {

		Money equivalent = null;

		if (dealType.equals( DealType.BID )) {
			equivalent =  bidEquivalent;
		}

		if (dealType.equals( DealType.OFFER ) ) {
			equivalent = offerEquivalent;
		}

		return equivalent;
	}

	public CurrencyPair getCurrencyPair() {
		return currencyPair;
	}

	public void setCurrencyPair(CurrencyPair currencyPair) {
		this.currencyPair = currencyPair;
	}

	public DealType getDealType() {
		return dealType;
	}

	public void setDealType(DealType dealType) {
		this.dealType = dealType;
	}

	public ExchangeRate getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(ExchangeRate rate) {
		exchangeRate = rate;
	}

	/**
	 * BID copies the spread's bid rate, OFFER its offer rate, and any other type such as TWOWAY
	 * leaves exchangeRate unchanged. spreadRate must be set for BID or OFFER, and type must not be
	 * null.
	 */
	public void setExchangeRate(DealType type) {
		if ( type.equals( DealType.BID)) {
			setExchangeRate(spreadRate.getBidRate());
		} else if ( type.equals( DealType.OFFER)) {
			setExchangeRate(spreadRate.getOfferRate());
		}
	}

	public String getTradeNumber() {
		return tradeNumber;
	}

	public void setTradeNumber(String tradeNumber) {
		this.tradeNumber = tradeNumber;
	}

	public SpreadRate getSpreadRate() {
		return spreadRate;
	}

	public void setSpreadRate(SpreadRate spreadRate) {
		this.spreadRate = spreadRate;
	}

	public void setReutersCode(String reuters) {
		reutersCode = reuters;
	}

	public String getReutersCode() {
		return reutersCode;
	}

	public void setClientReference(String clientReference) {
		this.clientReference = clientReference;
	}

	public String getClientReference() {
		return clientReference;
	}

	public void setLCFBC(String strLCFBC) {
		this.strLCFBC = strLCFBC;
	}

	public String getLCFBC() {
		return strLCFBC;
	}

	/**
	 * True for BID and TWOWAY, so a two-way deal reports both sides; a null dealType gives false
	 * rather than throwing.
	 */
	public boolean hasBidRates() {
		boolean result = false;
		if (dealType != null
				&& ( dealType.equals(DealType.BID) || dealType.equals(DealType.TWOWAY) )) {
			result = true;
		}
		return result;
	}

	/**
	 * Mirror of hasBidRates: true for OFFER and TWOWAY, false for BID or a null dealType.
	 */
	public boolean hasOfferRates() {
		boolean result = false;
		if (dealType != null
				&& ( dealType.equals(DealType.OFFER) || dealType.equals(DealType.TWOWAY) )) {
			result = true;
		}
		return result;
	}

	// Returns a new, empty instance of this trade's runtime class.
	public Trade close() throws Exception {
		// Class.newInstance needs an accessible no-argument constructor, and any exception it
		// raises, including one thrown by that constructor, passes up to the caller.
		return (Trade) getClass().newInstance();
	}

	/**
	 * Only the three Money fields get new objects, built by passing the original to new Money, and
	 * a null Money stays null. Dates, rates, the currency pair and the spread rate are shared
	 * references, so changing a Date object through the copy also changes it in the original.
	 * tradeNumber and reutersCode are not assigned, so a copy starts with both null.
	 */
	private void deepCopy(Trade original) {
		balance = original.balance==null?null:new Money(original.balance);
		bidEquivalent = original.bidEquivalent==null?null:new Money(original.bidEquivalent);
		category = original.category;
		clientAccount = original.clientAccount;
		clientIBT = original.clientIBT;
		cparty = original.cparty;
		currencyPair = original.currencyPair;
		dealType = original.dealType;
		exchangeRate = original.exchangeRate;
		execType = original.execType;
		execTypeModifier = original.execTypeModifier;
		instrument = original.instrument;
		offerEquivalent = original.offerEquivalent==null?null:new Money(original.offerEquivalent);
		optionalDate = original.optionalDate;
		parentTrade = original.parentTrade;
		parentValueDate = original.parentValueDate;
		preserveBalance = original.preserveBalance;
		quoteType = original.quoteType;
		settlementAccount = original.settlementAccount;
		spreadRate = original.spreadRate;
		tradeDate = original.tradeDate;
		transactionType = original.transactionType;
		valueDate = original.valueDate;
		clientReference = original.clientReference;
		strLCFBC = original.strLCFBC;
	}
}
