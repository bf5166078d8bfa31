/*
 * Holds the message IDs that order requests carry; FXOrderData sets the create-order ID.
 */
package za.co.quabero.forex.ForexOrders;

public class FXOrderConstants {

	public static final String CREATEORDER_MESSAGEID    = "O FXOrders_FXNewOrder";
	public static final String DELETEORDER_MESSAGEID    = "O FXOrders_fxdeleteorder";

}
