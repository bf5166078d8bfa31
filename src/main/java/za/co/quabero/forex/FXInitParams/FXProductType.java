/*
 * Loads product types as triples of code, name and airmail flag, and answers lookups by code or by
 * name. refresh fills retProductType from PRODUCT_TYPE_FILE in simulator mode or through the
 * inherited request. createEntityList then groups the strings into ProductType rows, and
 * getProduct rebuilds the name list that getProductType returns. Every lookup scans entityList in
 * retrieval order, so refresh must run first.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public class FXProductType extends FXInitData 
{
	private Vector retProductType = new Vector();
	/**
	 * Product names in entity order. Despite the field's name, it holds names, not codes.
	 */
	private Vector retProductDescription = new Vector();
	private Vector entityList = null;

public FXProductType() {
	super();
	
	try
	{
		// Sets the identifier for the non-simulator refresh. A failure is printed and does not
		// stop construction.
		params.setMessageId(FXInitParamsConstants.PRODUCT_TYPE_MESSAGEID);
	}
	catch (Exception e)
	{
		System.out.println (e);
	}
}

public void refresh() 
{

	// Takes the same two data paths as the other init classes; the steps below read whichever
	// vector results.
	if (boolSimulator)
		super.retrieveInitData(retProductType, FXInitParamsConstants.PRODUCT_TYPE_FILE);
	else
	{
			System.out.println("Retrieving ProductType details");
		super.refresh();
			retProductType = super.retrieveInitData();
	}

	
	
	// Order matters here: getProduct reads the entityList that createEntityList has just rebuilt.
	createEntityList();
	getProduct();

}

private class ProductType
{
	     public String productCode;
	     public String name;		     
	     public String airmail;


	     public ProductType (String productCode, String productName, String airmail)
	     {
			this.productCode = productCode;
			this.name = productName;
			this.airmail = airmail;
		     
	     }
}	

/**
 * Builds the internal list of products from the retrieved (code, name, airmail) triples.
 */
private void createEntityList() {
	entityList = new Vector();
	
	Enumeration vecEnum = retProductType.elements();
	
	// Three elements make one row. A trailing group of one or two elements is dropped when
	// nextElement throws; for example, seven elements give two rows.
	for (int cntr=0; cntr < retProductType.size(); )
	{
	
		try {
                        ProductType row = new ProductType ((String)vecEnum.nextElement(),
			                                                  (String)vecEnum.nextElement(),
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
 * @return java.util.Vector
 */
public Vector getProductType() 
{
	// Returns the live vector, so a caller's reference sees the contents change after the next
	// refresh.
	return retProductDescription;
}

private void getProduct() 
{
	retProductDescription.removeAllElements();

	Enumeration vecEnum = entityList.elements();
	while (vecEnum.hasMoreElements())
	{
		ProductType product = (ProductType)vecEnum.nextElement();		
		// retProductDescription is cleared first, so each refresh rebuilds the names.
		retProductDescription.addElement( product.name);
	
	}
}
/**
 * @return java.lang.String
 */
public String getProductCode(String name) 
{

	String productCode = null;

	Enumeration vecEnum = entityList.elements();
	while (vecEnum.hasMoreElements())
	{
		ProductType productType = (ProductType)vecEnum.nextElement();
		
		// Exact match on name. The first row wins, and null is returned when no row matches.
		if (productType.name.equals(name))
		{
			productCode = productType.productCode;
			break;
		}

	}
	return productCode;
}
/**
 * @return java.lang.String
 */
public String getProductDesc(String productCode) 
{

	String name = null;

	Enumeration vecEnum = entityList.elements();
	while (vecEnum.hasMoreElements())
	{
		ProductType productType = (ProductType)vecEnum.nextElement();
		
		// Reverse lookup from code to name. Null is returned when the code is absent or when no
		// rows were built.
		if (productType.productCode.equals(productCode))
		{
			name = productType.name;
			break;
		}

	}
	return name;
}
/**
 * Method to return true or false for airmail indicator for the product in question
 * @return boolean
 */
public boolean isAirmailProduct(String name) {

	String airmail = null;

	Enumeration vecEnum = entityList.elements();
	while (vecEnum.hasMoreElements())
	{
		ProductType productType = (ProductType)vecEnum.nextElement();
		
		if (productType.name.equals(name))
		{
			airmail = productType.airmail;
			break;
		}

	}


	// Only a flag equal to Y after trimming counts. An unknown name, a null flag or any other
	// value gives false.
	if (airmail != null && airmail.trim().equals("Y"))
		return true;
	else
		return false;

}
/**
 * @return boolean
 */
public boolean isEmpty() 
{
	// Reflects the raw vector, so one or two leftover elements count as non-empty even though they
	// build no row.
	if (retProductType.isEmpty() || retProductType.size() <= 0)
		return true;	
	
	return false;
}
}
