/*
 * Sets the inherited title label from a short keyword, mapping seven known keywords to fixed
 * headings.
 */
package za.co.quabero.forex.FXQueries;

public class FXEnquiriesLowLevelTittle extends FXEnquiriesTittlePanel{

	public FXEnquiriesLowLevelTittle(String tittle){
		super();
		// The keyword is translated first and the result stored in the inherited field before the
		// label shows it.
		strTittle=setTittle(tittle);
		lblTittle.setText(strTittle);
	}
	/**
	 * Unknown keywords yield an empty title, leaving the label blank; a null keyword throws from
	 * equals.
	 */
	String setTittle(String tittle){
		String tmpTitle="";
		if (tittle.equals("Today"))
			tmpTitle="Foreign Exchange - Today's Deal Detailed Display";
		else if (tittle.equals("History"))
			tmpTitle="Foreign Exchange - Historic Deal Detailed  Display";
		else if (tittle.equals("Unsettled"))
			tmpTitle="Foreign Exchange - Unsettled Deal Detailed  Display";
		else if (tittle.equals("Single Deal"))
			tmpTitle="Foreign Exchange - Single Deal Detailed  Display";
		else if (tittle.equals("Single Delivery"))
			tmpTitle="Foreign Exchange - Single Delivery Detailed  Display";
		else if (tittle.equals("Single Swap"))
			tmpTitle="Foreign Exchange - Original Trade Number Detailed  Display";
		else if (tittle.equals("Delivery All"))
			tmpTitle="Foreign Exchange - All Deliveries Detailed  Display";
			return tmpTitle;

	}
}
