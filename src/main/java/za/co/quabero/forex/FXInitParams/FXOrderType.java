/*
 * Loads the order types and answers lookups between an order code and its description. refresh
 * gets a flat vector of strings, either from ORDER_TYPE_FILE in simulator mode or through the
 * inherited request. createEntityList then pairs the strings into OrderType rows, and getOrder
 * copies the rows into a map from code to uppercase description. The lookup methods scan
 * entityList, which starts null, so refresh must run before they are called.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Vector;

public class FXOrderType extends FXInitData 
{
	/**
	 * Raw retrieved strings, alternating order code then description.
	 */
	private Vector retOrderType = new Vector();
	/**
	 * Entries are put but never removed, so a later refresh overwrites the codes it sees again and
	 * keeps all others.
	 */
	private HashMap retOrderDescription = new HashMap();
	private Vector entityList = null;

public FXOrderType() {
	super();
	
	try
	{
		// Sets the identifier used by the non-simulator refresh. Any exception is printed and
		// construction still completes.
		params.setMessageId(FXInitParamsConstants.ORDER_TYPE_MESSAGEID);
	}
	catch (Exception e)
	{
		System.out.println (e);
	}
}

public void refresh() 
{

	// Simulator mode passes the existing vector and the file path to the inherited
	// retrieveInitData. Otherwise the inherited refresh runs first and its result replaces
	// retOrderType.
	if (boolSimulator)
		super.retrieveInitData(retOrderType, FXInitParamsConstants.ORDER_TYPE_FILE);
	else
	{
		System.out.println("Retrieving OrderType details");
		super.refresh();
		retOrderType = super.retrieveInitData();
	}	
		
	// createEntityList must run before getOrder, because getOrder reads entityList.
	createEntityList();
	getOrder();

}

private class OrderType
{
     public String orderCode;
     public String description;		

     public OrderType (String orderCode, String desc)
     {
	this.orderCode = orderCode;
        this.description = desc;
     }
}	

/**
 * Builds the internal list of order types from the retrieved (code, description) pairs.
 */
private void createEntityList() {
	entityList = new Vector();
	
	Enumeration vecEnum = retOrderType.elements();
	
	// cntr counts rows, not elements; the real exit is the NoSuchElementException when the
	// enumeration runs dry. With five elements, two rows are built, and the fifth element is
	// dropped when its partner's nextElement throws. A non-String element throws
	// ClassCastException instead.
	for (int cntr=0; cntr < retOrderType.size(); )
	{
	
		try {
                        OrderType row = new OrderType ((String)vecEnum.nextElement(),
                                                         (String)vecEnum.nextElement());
			entityList.add(row);
			cntr++;
                } 
		catch (NoSuchElementException e) 
		{
			break;
                }
	
	}


}
/**
 * @return java.util.HashMap
 */
public HashMap getOrderType() {
	// Returns the live map itself, keyed by order code.
	return retOrderDescription;
}

private void getOrder() {

	Enumeration vecEnum = entityList.elements();
	while (vecEnum.hasMoreElements())
	{
		OrderType orderType = (OrderType)vecEnum.nextElement();
		
		// Only the map value is uppercased; entityList keeps the retrieved case. As a result,
		// getOrderCode must be given the description as retrieved, not the uppercase map value.
		retOrderDescription.put( orderType.orderCode, orderType.description.toUpperCase());
	
	}	

}
/**
 * @return java.lang.String
 * @param description java.lang.String
 */
public String getOrderCode(String description) {

	String orderCode = null;
	
	Enumeration vecEnum = entityList.elements();
	while (vecEnum.hasMoreElements())
	{
		OrderType orderType = (OrderType)vecEnum.nextElement();
		
		// Exact, case-sensitive match. The first row wins, and null is returned when no row
		// matches.
		if (orderType.description.equals(description))
		{
			orderCode = orderType.orderCode;
			break;
		}
	
	}	
	return orderCode;
}
/**
 * @return java.lang.String
 * @param orderCode java.lang.String
 */
public String getorderDesc(String orderCode) {

	String description = null;
	
	Enumeration vecEnum = entityList.elements();
	while (vecEnum.hasMoreElements())
	{
		OrderType orderType = (OrderType)vecEnum.nextElement();
		
		// Same scan keyed on the code. Null is returned for an unknown code.
		if (orderType.orderCode.equals(orderCode))
		{
			description = orderType.description;
			break;
		}
	
	}	
	return description;
}
/**
 * @return boolean
 */
public boolean isEmpty() {

	// Tests the raw vector, so a single leftover element counts as non-empty even though it builds
	// no row.
	if (retOrderType.isEmpty() || retOrderType.size() <= 0)
		return true;	
		
	return false;
}
}
