/*
 * Title label for the high-level enquiry panel, with its text chosen from the enquiry type string.
 */
package za.co.quabero.forex.FXQueries;

public class FXEnquiriesHighLevelTittle extends FXEnquiriesTittlePanel {
	
	public FXEnquiriesHighLevelTittle( String strType )
	{
		strTittle = setTittle( strType );
		lblTittle.setText( strTittle );
	}
	
	/**
	 * Matches the exact, case-sensitive type strings; any other type gives an empty title, and a
	 * null type throws from equals.
	 */
	String setTittle(String str)
	{
		String Tittle = "";
		
		if( str.equals( "Today" ) )
			Tittle = "Foreign Exchange - Today's Deals Display";
		else if( str.equals( "History" ) )
			Tittle = "Foreign Exchange - Historic Deals Display";
		else if( str.equals( "Unsettled" ) )
			Tittle = "Foreign Exchange - Unsettled Deals Display";
		else if( str.equals( "Single Deal") )
			Tittle = "Foreign Exchange - Single Deal Display";
		else if( str.equals( "Delivery All" ) )
			Tittle = "Foreign Exchange - All Deliveries Display";
		else if( str.equals( "Single Swap" ) )
			Tittle = "Foreign Exchange - Original Trade Deliveries Display";
			
		return Tittle;
	}
}
