/*
 * Holds the state of one transaction on a deal: the trade it acts on, or a short and long leg for
 * swaps, plus an optional conversion deal, amounts, rates, operator and status details. The
 * conversion type is a switch shared by several accessors. When isConversionRequired is true (type
 * ZAR), the conversion deal may be set and read while cash flow and profit-or-loss amounts throw,
 * and when false the reverse holds, so the type must be set before those values. Swap prices are
 * derived from the two legs' spread rates, and accept hands the transaction to a visitor.
 */
package za.co.quabero.forex.components.trade;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.enterprise.framework.fxserver.legacy.AbstractVisitor;
import za.co.quabero.enterprise.framework.fxserver.legacy.RatingStatusType;
import za.co.quabero.forex.components.common.Money;
import za.co.quabero.forex.fitsassert.Assert;
import za.co.quabero.forex.state.GenericState;

public class Transaction extends GenericState implements Visitable {

	private static final long serialVersionUID = -374664007838734965L;
	public static final int defaultScale = 4;

	protected Money amount;			// how much to deliver
	private Money cashFlowAmount;
	protected Date cashFlowDate;	// cash flow date
	private DebitCreditType cashFlowIndicator;
	protected String clientReference;
	private Trade conversionDeal; 			// new IB deal (if applicable)
	protected SpotConversionType conversionType;
	private DealerIntervention dealerIntervention;
	private String dealingDesk;
	private String deliveryNumber;
	protected ExecTypeModifier execTypeModifier;
	private Money finalAmount;      // Final amount converted
	private double finalRate;       // conversion rate
	protected String instrument;         // for Instruction Attribute field
	private RatingStatusType interventionReason;
	private String limitTicket;
	protected ExecTypeModifier longExecTypeModifier;
	/**
	 * Public as well as reachable through getLongLeg and setLongLeg; the swap price methods need
	 * it set with a spread rate.
	 */
	public Trade longLeg = null;
	/**
	 * Starts as an empty Vector, so getMiniActivityLog returns an object until setMiniActivityLog
	 * replaces it.
	 */
	private Vector miniActivityLog = new Vector();
	private String operatorId;
	private double operatorLimit;
	private String operatorLimitCurrency;	// currency of operatorLimit
	private Date optionalDate;
	private Money profitLossAmount;
	private DebitCreditType profitLossIndicator;
	protected QuoteType quoteType;
	private Date runDate;
	protected String settlementAccount; // for Instruction Attribute field
	protected ExecTypeModifier shortExecTypeModifier;
	/**
	 * getTrade returns this leg in place of trade for SwapTransaction instances, and TradeFactory
	 * takes it as the parent trade for a DerivedSwapTransaction.
	 */
	public Trade shortLeg = null;
	private long status;
	private String statusMessage;
	private String strLCFBC;
	protected Trade trade;
	private String transactionId = null;
	private String usdSettlementAccount; // for Instruction Attribute field
	private String userId;
	protected Date valueDate;
	private Date tradeTime;
	private String autoDelivery;
	private String limitReserved;

	/**
	 * A DealerIntervention is created here so getDealerIntervention returns an object before any
	 * setter runs; other fields start null or zero.
	 */
	public Transaction() {
		status = 0L;
		dealerIntervention = new DealerIntervention();
	}

	/**
	 * Letters follow the fixed order trade, short leg, long leg, conversion deal: a trade plus a
	 * conversion deal gives TC, a swap with both legs gives SL, and none gives the empty string.
	 * conversionDeal is read directly, so this never throws as getConversionDeal can.
	 */
	public String getTradeTypes() {
		return (trade == null ? "": "T") +
				(shortLeg==null ? "": "S") +
				(longLeg==null ? "": "L") +
				(conversionDeal==null ? "": "C");
	}

	/**
	 * Since this is typed as Transaction here, Java picks the visit overload at compile time from
	 * that type; a subclass reaches an overload for its own type only by overriding accept.
	 */
	public void accept(AbstractVisitor visitor) throws Exception {
		visitor.visit(this);
	}

	public void addLongLeg(Trade longLeg) {
	}

	/**
	 * Copies the short leg with the Trade copy constructor, then sets the opposite side: BID gives
	 * OFFER, OFFER gives BID, and any other type, TWOWAY included, gives TWOWAY. A null shortLeg
	 * yields null, and a short leg without a deal type yields an unflipped copy.
	 */
	public Trade createLongLegFrom(Trade shortLeg, Date runDate) {
		Trade longLegTrade = null;

		try {
			longLegTrade = new Trade(shortLeg);

			if		( shortLeg.getDealType().equals( DealType.BID)) {
				longLegTrade.setDealType( DealType.OFFER);
			} else	if ( shortLeg.getDealType().equals( DealType.OFFER)) {
				longLegTrade.setDealType( DealType.BID);
			} else {
				longLegTrade.setDealType( DealType.TWOWAY);
			}
		} catch (Exception e) {
			// ignored; the leg is returned as constructed so far, or null
		}
		return longLegTrade;
	}

	public Money getAmount() {
		return amount;
	}

	/**
	 * Readable only while isConversionRequired is false; with conversion type ZAR this throws.
	 */
	public Money getCashFlowAmount() throws Exception {
		if ( isConversionRequired() ) {
			throw new Exception("Conversion is required. Cash Flow Amount is not set");
		}
		return cashFlowAmount;
	}

	public Date getCashFlowDate() {
		return cashFlowDate;
	}

	public DebitCreditType getCashFlowIndicator() {
		return cashFlowIndicator;
	}

	public String getClientReference() {
		return clientReference;
	}

	/**
	 * The reverse gate: readable only while the conversion type is ZAR, otherwise it throws even
	 * if a deal was stored earlier.
	 */
	public Trade getConversionDeal() throws Exception {
		if ( !isConversionRequired() ) {
			throw new Exception("No conversion required. Conversion Deal is not set");
		}
		return conversionDeal;
	}

	public SpotConversionType getConversionType() {
		return conversionType;
	}

	public DealerIntervention getDealerIntervention() {
		return dealerIntervention;
	}

	public String getDealingDesk() {
		return dealingDesk;
	}

	public String getDeliveryNumber() {
		return deliveryNumber;
	}

	public ExecTypeModifier getExecTypeModifier() {
		return execTypeModifier;
	}

	public Money getFinalAmount() {
		return finalAmount;
	}

	public double getFinalRate() {
		return finalRate;
	}

	public String getInstrument() {
		return instrument;
	}

	public RatingStatusType getInterventionReason() {
		return interventionReason;
	}

	public String getLCFBC() {
		return strLCFBC;
	}

	public String getLimitTicket() {
		return limitTicket;
	}

	public ExecTypeModifier getLongExecTypeModifier() {
		return longExecTypeModifier;
	}

	public Trade getLongLeg() {
		return longLeg;
	}

	public Iterator getLongLegs() {
		return null;
	}

	public Vector getMiniActivityLog() {
		return miniActivityLog;
	}

	public String getOperatorId() {
		return operatorId;
	}

	public double getOperatorLimit() {
		return operatorLimit;
	}

	public String getOperatorLimitCurrency() {
		return operatorLimitCurrency;
	}

	public Date getOptionalDate() {
		return optionalDate;
	}

	public Money getProfitLossAmount() throws Exception {
		if ( isConversionRequired() ) {
			throw new Exception("Conversion is required. Profit Loss Amount is not set");
		}
		return profitLossAmount;
	}

	public DebitCreditType getProfitLossIndicator() {
		return profitLossIndicator;
	}

	public QuoteType getQuoteType() {
		return quoteType;
	}

	public Date getRunDate() {
		return runDate;
	}

	public String getSettlementAccount() {
		return settlementAccount;
	}

	public ExecTypeModifier getShortExecTypeModifier() {
		return shortExecTypeModifier;
	}

	public Trade getShortLeg() {
		return shortLeg;
	}

	public long getStatus() {
		return status;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	/**
	 * Long leg's bid minus short leg's offer, parsed from the rate strings so the decimal digits
	 * stay exact: bid 1.2350 minus offer 1.2300 gives 0.0050, with the larger of the two scales.
	 * Both legs and their spread rates must be set.
	 */
	public BigDecimal getSwapBidPrice() {
		return new BigDecimal( getLongLeg().getSpreadRate().getBidRate().getRateString() )
		.subtract( new BigDecimal( getShortLeg().getSpreadRate().getOfferRate().getRateString() ) );
	}

	public String getSwapBidPriceString() {
		return getSwapBidPrice().toString();
	}

	/**
	 * Long leg's offer minus short leg's bid: offer 1.2360 minus bid 1.2290 gives 0.0070.
	 */
	public BigDecimal getSwapOfferPrice() {
		return new BigDecimal( getLongLeg().getSpreadRate().getOfferRate().getRateString() )
		.subtract( new BigDecimal( getShortLeg().getSpreadRate().getBidRate().getRateString() ) );
	}

	public String getSwapOfferPriceString() {
		return getSwapOfferPrice().toString();
	}

	/**
	 * A BID short leg takes the offer swap price and an OFFER short leg the bid swap price; any
	 * other type goes to Assert.fitsAssert with false, and if that call returns, null is returned.
	 */
	public BigDecimal getSwapPrice() {
		BigDecimal price = null;
		if ( getShortLeg().getDealType().equals( DealType.BID) ) {
			price = getSwapOfferPrice();
		} else if ( getShortLeg().getDealType().equals( DealType.OFFER) ) {
			price = getSwapBidPrice();
		} else {
			Assert.fitsAssert(false, "Assertion failure at: SwapTransaction.getSwapPrice() -- deal type must be BID or OFFER");
		}
		return price;
	}

	public String getSwapPriceString() {
		return getSwapPrice().toString();
	}

	public Trade getTrade() {
		/*
		 * If this is a SwapTransaction, return the shortLeg as trade,
		 * else return trade.
		 */
		return (this instanceof SwapTransaction ) ? getShortLeg() : trade;
	}

	public String getTransactionId() {
		return transactionId;
	}

	public String getTransactionIdString() {
		return transactionId.toString();
	}

	public String getUSDSettlementAccount() {
		return usdSettlementAccount;
	}

	public String getUserId() {
		return userId;
	}

	public Date getValueDate() {
		return valueDate;
	}

	/**
	 * True for any conversion type except NOT_OFFERED; unlike isConversionRequired it calls equals
	 * on conversionType, so the type must be set first.
	 */
	public boolean isConversionOffered() {
		boolean offered = true;
		if ( conversionType.equals( SpotConversionType.NOT_OFFERED) ) {
			offered =  false;
		}
		return offered;
	}

	/**
	 * Only ZAR gives true and a null type gives false, so a new transaction accepts cash flow and
	 * profit-or-loss amounts but not a conversion deal.
	 */
	public boolean isConversionRequired() {
		boolean required = false;
		if ( conversionType != null
				&& conversionType.equals( SpotConversionType.ZAR )) {
			required = true;
		}
		return required;
	}

	public void setAmount(Money amount) {
		this.amount = amount;
	}

	/**
	 * A value stored here stays in the field if the conversion type later becomes ZAR, but
	 * getCashFlowAmount then throws instead of returning it.
	 */
	public void setCashFlowAmount(Money cashFlowAmount) throws Exception {
		if ( !isConversionRequired() ) {
			this.cashFlowAmount = cashFlowAmount;
		} else {
			throw new Exception("Conversion is required. Cash Flow Amount should not be set");
		}
	}

	public void setCashFlowDate(Date cashFlowDate) {
		this.cashFlowDate = cashFlowDate;
	}

	public void setCashFlowIndicator(DebitCreditType type) {
		cashFlowIndicator = type;
	}

	/**
	 * Zero counts as DEBIT: -5 and 0 give DEBIT, 0.01 gives CREDIT.
	 */
	public void setCashFlowIndicator(double money) {
		if ( money <= 0 ) {
			setCashFlowIndicator(DebitCreditType.DEBIT);
		} else {
			setCashFlowIndicator(DebitCreditType.CREDIT);
		}
	}

	public void setClientReference(String clientReference) {
		this.clientReference = clientReference;
	}

	/**
	 * TradeFactory.createConversionTradeFor ends with this call, so the conversion type must be
	 * ZAR before that factory runs.
	 */
	public void setConversionDeal(Trade conversionDeal) throws Exception {
		if ( isConversionRequired() ) {
			this.conversionDeal = conversionDeal;
		} else {
			throw new Exception("No conversion required. Conversion Deal should not be set");
		}
	}

	public void setConversionType(SpotConversionType conversionType) {
		this.conversionType = conversionType;
	}

	public void setDealerIntervention(DealerIntervention dealerIntervention) {
		this.dealerIntervention = dealerIntervention;
	}

	public void setDealingDesk(String dealingDesk) {
		this.dealingDesk = dealingDesk;
	}

	public void setDeliveryNumber(String msgSeq) {
		deliveryNumber = msgSeq;
	}

	public void setExecTypeModifier(ExecTypeModifier execTypeModifier) {
		this.execTypeModifier = execTypeModifier;
	}

	public void setFinalAmount(Money finalAmount) {
		this.finalAmount = finalAmount;
	}

	public void setFinalRate(double rate) {
		finalRate = rate;
	}

	/**
	 * Double.parseDouble throws NumberFormatException on text that is not a number and
	 * NullPointerException on null, leaving finalRate unchanged.
	 */
	public void setFinalRate(String rate) {
		finalRate = Double.parseDouble( rate );
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public void setInterventionReason(RatingStatusType interventionReason) {
		this.interventionReason = interventionReason;
	}

	public void setLCFBC(String strLCFBC) {
		this.strLCFBC = strLCFBC;
	}

	public void setLimitTicket(String limitTicket) {
		this.limitTicket = limitTicket;
	}

	public void setLongExecTypeModifier(ExecTypeModifier execTypeModifier) {
		longExecTypeModifier = execTypeModifier;
	}

	public void setLongLeg(Trade longLeg) {
		this.longLeg = longLeg;
	}

	public void setMiniActivityLog(Vector miniActivityLog) {
		this.miniActivityLog = miniActivityLog;
	}

	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}

	public void setOperatorLimit(double operatorLimit) {
		this.operatorLimit = operatorLimit;
	}

	public void setOperatorLimitCurrency(String operatorLimitCurrency) {
		this.operatorLimitCurrency = operatorLimitCurrency;
	}

	public void setOptionalDate(Date optionalDate) {
		this.optionalDate = optionalDate;
	}

	/**
	 * Same gate as setCashFlowAmount: allowed only while conversion is not required.
	 */
	public void setProfitLossAmount(Money profitLossAmount) throws Exception {
		if ( !isConversionRequired() ) {
			this.profitLossAmount = profitLossAmount;
		} else {
			throw new Exception("Conversion is required. Profit Loss Amount should not be set");
		}
	}

	public void setProfitLossIndicator(DebitCreditType type) {
		profitLossIndicator = type;
	}

	/**
	 * Same split as setCashFlowIndicator(double): -3 and 0 give DEBIT, 0.5 gives CREDIT.
	 */
	public void setProfitLossIndicator(double profitLoss) {
		if ( profitLoss <= 0 ) {
			setProfitLossIndicator(DebitCreditType.DEBIT);
		} else {
			setProfitLossIndicator(DebitCreditType.CREDIT);
		}
	}

	public void setQuoteType(QuoteType quoteType) {
		this.quoteType = quoteType;
	}

	public void setRunDate(Date runDate) {
		this.runDate = runDate;
	}

	public void setSettlementAccount(String settlementAccount) {
		this.settlementAccount = settlementAccount;
	}

	public void setShortExecTypeModifier(ExecTypeModifier execTypeModifier) {
		shortExecTypeModifier = execTypeModifier;
	}

	public void setShortLeg(Trade trade) {
		shortLeg = trade;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public void setStatusMessage(String message) {
		statusMessage = message;
	}

	public void setTrade(Trade trade) {
		this.trade = trade;
	}

	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public void setUSDSettlementAccount(String settlementAccount) {
		usdSettlementAccount = settlementAccount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setValueDate(Date valueDate) {
		this.valueDate = valueDate;
	}

	public Date getTradeTime() {
		return tradeTime;
	}

	public void setTradeTime(Date tradeTime) {
		this.tradeTime = tradeTime;
	}

	public String getAutoDelivery() {
		return autoDelivery;
	}

	public void setAutoDelivery(String autoDelivery) {
		this.autoDelivery = autoDelivery;
	}

	/**
	 * Reports N while no value has been set, so callers never see null; an explicit empty string
	 * is returned as it is.
	 */
	public String getLimitReserved() {
		return limitReserved == null ? "N" : limitReserved;
	}

	public void setLimitReserved(String limitReserved) {
		this.limitReserved = limitReserved;
	}
}
