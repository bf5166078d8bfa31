/*
 * Title panel for the hierarchy screen. setTittle gives the same heading for "Today", "History",
 * "Unsettled" and "Single Deal" and an empty string for any other type, and the constructor puts
 * that text in the label.
 */
package za.co.quabero.forex.FXQueries;

public class FXEnquiriesHierarchyTittle extends FXEnquiriesTittlePanel {

	
	public FXEnquiriesHierarchyTittle(String type){
		strTittle = setTittle(type);
		lblTittle.setText(strTittle);
		
	}
	
	@Override
	String setTittle(String type){
		String s = "";
		if (type.equals("Today"))
			s = "Foreign Exchange - Contract Hierarchy";
		else if (type.equals("History"))
			s = "Foreign Exchange - Contract Hierarchy";
		else if (type.equals("Unsettled"))
			s = "Foreign Exchange - Contract Hierarchy";

		else if (type.equals("Single Deal"))
			s = "Foreign Exchange - Contract Hierarchy";

		return s;
	}
	
}
