package za.co.quabero.cc.common;

/**
 *
 * <p>Designed as TypeSafeEnum. While in C++/Java this concept is quite
 * obscure, in Pascal it us quite common to define an attribute in type to a
 * certain range eg. [start..end]. An Order post could for example only have
 * the following values [ SA or CA ]
 * Hence the concept of "Enumeration" exists !
 */

//	Defines the type of OrderStatus
//
public class OrderStatus {
	private static final int _ALL = 0;
	private static final int _SETTLEMENT = 1;
	private static final int _CORPORATE = 2;

	public static OrderStatus ALL = new OrderStatus(_ALL);
	public static OrderStatus SETTLEMENT = new OrderStatus(_SETTLEMENT);
	public static OrderStatus CORPORATE = new OrderStatus(_CORPORATE);

	/**
	 * The array is indexed by value, so the order must match the _ALL/_SETTLEMENT/_CORPORATE
	 * constants; ALL has no text.
	 */
	private static final String[] text = {
		null,
		"SA",
		"CA"
	};

	private static final String[] description = {
		"A All",
		"SA Trade Settlement",
		"CA Corporate Action"
	};

	public int value;

	public OrderStatus(int value) {
		this.value = value;
	}
	//-----------------------------------------------------------------------------

	public boolean equals(Object o) {
	return ((o instanceof OrderStatus) && ((OrderStatus)o).value == this.value);
	}
	//-----------------------------------------------------------------------------

	public String toString() {
		return text[value];
	}
	//-----------------------------------------------------------------------------

	public String getDescription() {
		return description[value];
	}
	//-----------------------------------------------------------------------------

	public static OrderStatus fromString(String s) throws InvalidDataException {
		OrderStatus _orderstatus = null;
		if(s.equals(SETTLEMENT.toString()))
			_orderstatus=SETTLEMENT;
		else if(s.equals(CORPORATE.toString()))
			_orderstatus=CORPORATE;
		else if(s.equals(ALL.toString()))
			_orderstatus=ALL;
		else
			throw new InvalidDataException("String passed is not a valid OrderStatus");
		return _orderstatus;
	}

	/**
	 * Descriptions include the code prefix, for example "SA Trade Settlement", so a bare name does
	 * not match.
	 */
	public static OrderStatus fromDescription(String s) throws InvalidDataException {
		OrderStatus _orderstatus = null;
		if(s.equals(SETTLEMENT.getDescription()))
			_orderstatus=SETTLEMENT;
		else if(s.equals(CORPORATE.getDescription()))
			_orderstatus=CORPORATE;
		else if(s.equals(ALL.getDescription()))
			_orderstatus=ALL;
		else
			throw new InvalidDataException("String passed is not a valid OrderStatus");
		return _orderstatus;
	}
}
