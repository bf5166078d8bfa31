/*
 * Picks the screen title for an enquiry type key and shows it on the title label when the panel is
 * built.
 */
package za.co.quabero.forex.FXQueries;

public class FXEnquiriesFilterTittle extends FXEnquiriesTittlePanel
{
	public FXEnquiriesFilterTittle(String env)
	{
		strTittle = setTittle(env);
		lblTittle.setText(strTittle);

	}
	/**
	 * Compares env against the FXEnquiriesFactory keys in turn. A key with no title here, such as
	 * Single Deal, gives the empty string, and a null env throws NullPointerException.
	 */
	String setTittle(String env)
	{
		String temp = "";

		if(env.equals(FXEnquiriesFactory.TODAY))
			temp = "Foreign Exchange - Today's Deals Filter Screen";
		else if(env.equals(FXEnquiriesFactory.HISTORY))
			temp = "Foreign Exchange - Historic Deals Filter Screen";
		else if(env.equals(FXEnquiriesFactory.UNSETTLED))
			temp = "Foreign Exchange - Unsettled Deals Filter Screen";
		else if(env.equals(FXEnquiriesFactory.DELIVERY_ALL))
			temp = "Foreign Exchange - All Deliveries Filter Screen";
		else if(env.equals(FXEnquiriesFactory.SINGLE_DELIVERY))
			temp = "Foreign Exchange - Single Delivery Filter Screen";
		else if(env.equals(FXEnquiriesFactory.SINGLE_SWAP))
			temp = "Foreign Exchange - Original Trade Number Filter Screen";
		else if(env.equals(FXEnquiriesFactory.MARKET))
			temp = "Foreign Exchange - Mark To Market Screen";

		return temp;

	}
}
