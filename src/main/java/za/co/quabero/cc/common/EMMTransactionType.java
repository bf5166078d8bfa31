/*
 * Defines a closed set of eight transaction types as shared instances of a class with a private
 * constructor. Each instance holds an index into two parallel arrays, one of four-letter codes and
 * one of "code - name" descriptions. getCode, toString and getDescription read those arrays by
 * that index. fromCode and fromDescription map a string back to its instance by exact,
 * case-sensitive comparison and throw InvalidDataException when nothing matches.
 */
package za.co.quabero.cc.common;

public class EMMTransactionType {

	/**
	 * These indexes must match positions in text and description; a new type needs an entry at the
	 * same position in both arrays.
	 */
	private static final int _TRADE_SETTLEMENT = 0;
	private static final int _ACCOUNT_TRANSFER = 1;
	private static final int _PORTFOLIO_MOVE = 2;
	private static final int _TOP_UP = 3;
	private static final int _STOCK_REDUCTION = 4;
	private static final int _DE_ISSUE = 5;
	private static final int _COLLATERAL_IN = 6;
	private static final int _COLLATERAL_OUT = 7;

	public static EMMTransactionType TRADE_SETTLEMENT = new EMMTransactionType(_TRADE_SETTLEMENT);
	public static EMMTransactionType ACCOUNT_TRANSFER = new EMMTransactionType(_ACCOUNT_TRANSFER);
	public static EMMTransactionType PORTFOLIO_MOVE = new EMMTransactionType(_PORTFOLIO_MOVE);
	public static EMMTransactionType TOP_UP = new EMMTransactionType(_TOP_UP);
	public static EMMTransactionType STOCK_REDUCTION = new EMMTransactionType(_STOCK_REDUCTION);
	public static EMMTransactionType DE_ISSUE = new EMMTransactionType(_DE_ISSUE);
	public static EMMTransactionType COLLATERAL_IN = new EMMTransactionType(_COLLATERAL_IN);
	public static EMMTransactionType COLLATERAL_OUT = new EMMTransactionType(_COLLATERAL_OUT);

	private static final String[] text = {"TRAD", "OWNI", "PORT", "TOPU", "REDU", "DISS", "COLI", "COLO" };
	private static final String[] description = {
					"TRAD - Trade Settlement",
					"OWNI - Account Transfer",
					"PORT - Portfolio Move",
					"TOPU - Top Up",
					"REDU - Stock Reduction",
					"DISS - Deissue",
					"COLI - Collateral In",
					"COLO - Collateral Out"
					};

	private int type;

	/**
	 * The constructor is private, so the eight static fields are the only instances ever created
	 * and they can be compared with ==.
	 */
	private EMMTransactionType(int type) {
		this.type = type;
	}

	public String getDescription() {
		return description[type];
	}

	public String getCode() {
		return text[type];
	}

	@Override
	public String toString() {
		return text[type];
	}

	/**
	 * Compares each code in turn with String.equals, so "PORT" gives PORTFOLIO_MOVE while "port"
	 * or " PORT" throws InvalidDataException. A null argument throws NullPointerException instead.
	 */
	public static EMMTransactionType fromCode(String commitmentFee) throws InvalidDataException {
		EMMTransactionType ret = null;
		if (commitmentFee.equals(TRADE_SETTLEMENT.getCode())) {
			ret = TRADE_SETTLEMENT;
		} else if (commitmentFee.equals(ACCOUNT_TRANSFER.getCode())) {
			ret = ACCOUNT_TRANSFER;
		} else if (commitmentFee.equals(PORTFOLIO_MOVE.getCode())) {
			ret = PORTFOLIO_MOVE;
		} else if (commitmentFee.equals(TOP_UP.getCode())) {
			ret = TOP_UP;
		} else if (commitmentFee.equals(STOCK_REDUCTION.getCode())) {
			ret = STOCK_REDUCTION;
		} else if (commitmentFee.equals(DE_ISSUE.getCode())) {
			ret = DE_ISSUE;
		} else if (commitmentFee.equals(COLLATERAL_IN.getCode())) {
			ret = COLLATERAL_IN;
		} else if (commitmentFee.equals(COLLATERAL_OUT.getCode())) {
			ret = COLLATERAL_OUT;
		} else {
			throw new InvalidDataException("String passed [" + commitmentFee + "] is not a valid EMMTransactionType");
		}
		return ret;
	}

	/**
	 * Needs the full description text: "PORT - Portfolio Move" matches, but the bare code "PORT"
	 * throws InvalidDataException.
	 */
	public static EMMTransactionType fromDescription(String commitmentFee) throws InvalidDataException {
		EMMTransactionType ret = null;
		if (commitmentFee.equals(TRADE_SETTLEMENT.getDescription())) {
			ret = TRADE_SETTLEMENT;
		} else if (commitmentFee.equals(ACCOUNT_TRANSFER.getDescription())) {
			ret = ACCOUNT_TRANSFER;
		} else if (commitmentFee.equals(PORTFOLIO_MOVE.getDescription())) {
			ret = PORTFOLIO_MOVE;
		} else if (commitmentFee.equals(TOP_UP.getDescription())) {
			ret = TOP_UP;
		} else if (commitmentFee.equals(STOCK_REDUCTION.getDescription())) {
			ret = STOCK_REDUCTION;
		} else if (commitmentFee.equals(DE_ISSUE.getDescription())) {
			ret = DE_ISSUE;
		} else if (commitmentFee.equals(COLLATERAL_IN.getDescription())) {
			ret = COLLATERAL_IN;
		} else if (commitmentFee.equals(COLLATERAL_OUT.getDescription())) {
			ret = COLLATERAL_OUT;
		} else {
			throw new InvalidDataException("String passed [" + commitmentFee + "] is not a valid EMMTransactionType");
		}
		return ret;
	}
}
