/*
 * Fixed message texts for order validation errors and for the result of creating an order.
 */
package za.co.quabero.forex.ForexOrders;

public class FXOrderErrorMessages {
//=============================
// Valiable declarations
//=============================
	public static final String ERR_MESS_NO_AMOUNT_OR_RATE = "Amount or rate is missing";
	public static final String ERR_MESS_INCORRECT_TOTAL = "Linked orders total does not balance";
	public static final String ERR_MESS_CONTACT_DETAILS = "Invalid or missing contact numbers";	
	public static final String ERR_RATE  = "Rate on main order must be greater than zero";
	/**
	 * Ends with a space so the order number can be appended directly.
	 */
	public static final String ORDER_CONFIRMATION = "Order successfully created with order number ";
	public static final String ORDER_FAILED = "Order creation unsuccessful";	
	public static final String ERR_MESS_TIME = "Time format must be HH:MM";
	public static final String ERR_MESS_DATE_MISSING = "Expiry Time entered, but Date is missing";
	public static final String ERR_MESS_EXPIRY_DATE = "Expiry date is in the past";
}
