/*
 * Maps order type strings such as LINKED or CALL to new FXNewOrder screens, display labels and
 * window titles. createOrderType matches the type ignoring case and returns null for an unknown
 * type. getOrderTypeLabel and getTitle match exact case and fall back to "Invalid Type" and a
 * single space.
 */
package za.co.quabero.forex.ForexOrders;

public class FXOrderFactory {
//=============================
// Valiable declarations
//=============================
	static final String ORD_PROFIT_TAKE = "PROFIT TAKE";
	static final String ORD_STOP_LOSS = "STOP LOSS";	
	static final String ORD_LINKED = "LINKED";
	static final String ORD_LINKED_PROFIT_TAKE = "LINKED PROFIT TAKE";
	static final String ORD_LINKED_STOP_LOSS = "LINKED STOP LOSS";	
	static final String ORD_CALL = "CALL";
//=======================================
// Functions
//=======================================	
	public static FXNewOrder createOrderType(String strOrdType) {
		if (strOrdType.equalsIgnoreCase("PROFIT TAKE")){
			return new FXNewOrder("PROFIT TAKE");			
		} else if (strOrdType.equalsIgnoreCase("STOP LOSS")){
			return new FXNewOrder("STOP LOSS");	
		} else if (strOrdType.equalsIgnoreCase("LINKED")){
			return new FXNewOrder("LINKED");		
		} else if (strOrdType.equalsIgnoreCase("LINKED PROFIT TAKE")){
			return new FXNewOrder("LINKED PROFIT TAKE");		
		} else if (strOrdType.equalsIgnoreCase("LINKED STOP LOSS")){
			return new FXNewOrder("LINKED STOP LOSS");					
		} else if (strOrdType.equalsIgnoreCase("CALL")){
			return new FXNewOrder("CALL");		
		}
		return null;
	}
    
    //function will retrieve specific label given the orderType even the Instance is unknown
    public static String getOrderTypeLabel(String OrdType) {
		String orderName = "Invalid Type";
		if(OrdType.equals("CALL")) { 
			orderName = "Call Order";
		}else if(OrdType.equals("LINKED")) {
			orderName = "Primary Order";
		}else if(OrdType.equals("PROFIT TAKE")) {
			orderName = "Profit Take Order";
		}else if(OrdType.equals("STOP LOSS")) {
			orderName = "Stop Loss Order";
		}else if(OrdType.equals("LINKED PROFIT TAKE")) {
			orderName = "Linked Profit Take Order";
		}else if(OrdType.equals("LINKED STOP LOSS")) {
			orderName = "Linked Stop Loss Order";
		}
		return orderName;
    }
    
	/**
	 * For example, "PROFIT TAKE" returns "Foreign Exchange - Profit Take Orders"; an unknown or
	 * lower-case type gets " ".
	 */
	public static String getTitle(String orderType) {
		if(orderType.equals("PROFIT TAKE")) {
			return "Foreign Exchange - Profit Take Orders";
		} else if(orderType.equals("STOP LOSS")) {
			return "Foreign Exchange - Stop Loss Orders";
		} else if(orderType.equals("LINKED")) {
			return "Foreign Exchange - Linked Orders";
		} else if(orderType.equals("LINKED PROFIT TAKE")) {
			return "Foreign Exchange - Linked Profit Take Orders";
		} else if(orderType.equals("LINKED STOP LOSS")) {
			return "Foreign Exchange - Linked Stop Loss Orders";
		} else if(orderType.equals("CALL")) {
			return "Foreign Exchange - Call Orders";
		}
		return " ";
	}
}
