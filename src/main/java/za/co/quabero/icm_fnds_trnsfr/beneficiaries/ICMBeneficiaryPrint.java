/*
 * Builds and shows a printable report of one beneficiary's details. The data comes either as a
 * ready map keyed by label strings, or from the selected row of a selection grid, which
 * createRowHashMap copies column by column into such a map. Either constructor then calls
 * printReport at once, which lays out caption and value pairs in SBPrintParams, looks up
 * descriptions for the type, gender and country codes, and opens a printFrame. processResult turns
 * the frame's outcome into a status-bar message. An exception thrown while building the report is
 * caught in the constructor and only printed as a stack trace.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.util.HashMap;

import za.co.quabero.PrintCanvas.printFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_bop_data.ICMBOPCountryCodes;
import za.co.quabero.session.Session;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class ICMBeneficiaryPrint implements ResultInfo,SBConstants
{
	/**
	 * Set only by the grid constructor.
	 */
	ICMBeneficiarySelectionGrid grc;
	/**
	 * Values keyed by the label strings that printReport looks up, such as "Beneficiary Code"; a
	 * key spelled differently is simply not found.
	 */
	HashMap dataMap;
	/**
	 * Created anew on each printReport call and used for both the beneficiary and passport country
	 * descriptions.
	 */
	private ICMBOPCountryCodes countryCodes;

	/**
	 * The caller's map is used as given, so absent keys other than Beneficiary Type and Country
	 * Code reach addParam as null values.
	 */
	public ICMBeneficiaryPrint(HashMap datamap)
	{
		try
		{
			dataMap =datamap;
			printReport();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public	ICMBeneficiaryPrint(ICMBeneficiarySelectionGrid grc)
	{
		try
		{
			this.grc = grc;
			// Column positions in the selected row must match the indexes hard-coded in
			// createRowHashMap.
			dataMap = createRowHashMap(grc.getSelectedRow());
			printReport();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Beneficiary Type and Country Code are dereferenced directly, so a null in either of them
	 * throws before the print frame opens.
	 */
	void printReport()
	{
			// Supplies the descriptions printed for the type and gender codes.
			ICMBeneficiaryStatus status=new ICMBeneficiaryStatus();
		countryCodes = new ICMBOPCountryCodes();

		SBPrintParams params=new SBPrintParams();
		params.setOrientation(1);
		params.setTITLE("CUSTOMER BENEFICIARY PRINT");
		// The first group holds only the user ID and name of the person printing, taken from
		// SBUser.
		params.startGroup();
		params.alignCaption(2);
		params.addParam("UserID:",SBUser.getUser());
		params.newLine();
		params.addParam("      UserName:",SBUser.getUserName());
		params.addBlankLine(1);
		params.endGroup();
		params.startGroup();
		params.alignCaption(2);

		params.addBlankLine(2);
		params.addParam("Code:",dataMap.get("Beneficiary Code"));
		params.addParam("Status:",dataMap.get("Status"));
		params.newLine();
		params.addParam("Beneficiary Type:",status.getTypeDescr(dataMap.get("Beneficiary Type").toString()));		
		params.addParam("SBSA Ind:",dataMap.get("SBSA Ind"));	
		params.newLine();
		params.addParam("AccountNo:",dataMap.get("Beneficiary Bankers Account"));
		params.newLine();
		params.addParam("Name:",dataMap.get("Beneficiary Name"));
		params.newLine();
		// Surname and gender are printed only for type "I", matched case-insensitively, so "i"
		// qualifies too.
		if(dataMap.get("Beneficiary Type").toString().equalsIgnoreCase("I"))
		{
			params.addParam("Surname:",dataMap.get("Beneficiary Surname"));
			// The cast needs the gender value to be a String or null; maps built by
			// createRowHashMap always hold strings here.
			params.addParam("Gender:",status.getGenderDescr((String)dataMap.get("Beneficiary Gender")));
			params.newLine();
		}
		params.addParam("Address1:",dataMap.get("Beneficiary Address 1"));
		params.newLine();
		params.addParam("Address2:",dataMap.get("Beneficiary Address 2"));
		params.newLine();
		params.addParam("Address3:",dataMap.get("Beneficiary Address 3"));
		params.newLine();
		params.addParam("City:",dataMap.get("Beneficiary City"));
		params.addParam("Zip Code:",dataMap.get("Beneficiary Zip Code"));
		params.newLine();
		params.addParam("State:",dataMap.get("Beneficiary State"));
		// The country is printed as the code followed by its description in a column captioned by
		// a single space.
		String countryCode=dataMap.get("Country Code").toString();
		String countryDesc=countryCodes.getCountryDesc(countryCode);
		params.addParam("Country:",countryCode);
		params.addParam(" ",countryDesc);
		params.newLine();
	
		params.addParam("ResStatus:",(String)(dataMap.get("Beneficiary Status")));		
		params.newLine();
		params.addParam("Passport Number:",dataMap.get("Passport ID"));
		// Passport country is optional: a null value becomes "" and an empty code skips the
		// lookup, so both columns print blank.
		String passportCountry = dataMap.get("Passport Country") == null ? "" : dataMap.get("Passport Country").toString();
		String passportCountryDesc = passportCountry.length() == 0 ? "" : countryCodes.getCountryDesc(passportCountry);
		params.addParam("Passport Country:", passportCountry);
		params.addParam(" ", passportCountryDesc);
		params.newLine();
		params.addParam("BankersName:",dataMap.get("Beneficiary Bankers Name"));
		params.newLine();
		params.addParam("BankersAddr1:",dataMap.get("Beneficiary Bankers Address 1"));
		params.newLine();
		params.addParam("BankersAddr2:",dataMap.get("Beneficiary Bankers Address 2"));
		params.newLine();
		params.addParam("Swift Address:",dataMap.get("SWIFT Address"));
		params.addParam("Correspondent Swift Address:",dataMap.get("Receivers Correspondent Address"));	
		params.newLine();
		params.addParam("  Client Swift Address:",dataMap.get("Destination SWIFT Address"));
		params.newLine();
		params.addParam("FaxNo:",dataMap.get("Beneficiary Fax No"));
		params.newLine();
		params.addParam("ItemCurrency:",dataMap.get("Beneficiary Limit Currency"));
		// The limit is shown formatted, and left blank when none is stored.
		Object limit = dataMap.get("Beneficiary Limit");
		params.addParam("ItemLimit:", limit == null ? null : SBUtils.displayDecimalMask(new Double(limit.toString()),"#,###,###,###,##0.00"));
		params.newLine();
		params.addParam("SortCode:",dataMap.get("Sort Code"));
		params.newLine();
		params.addParam("Charges:",dataMap.get("Beneficiary Charges"));
		params.newLine();
		params.endGroup();
		params.addBlankLine(1);
		params.setTEXT(" ** END OF REPORT **",1);

		// This object is passed to the frame as its ResultInfo.
		printFrame pf=new printFrame(this,params,true,IcmSession.getSBOrbClient());
		pf.setVisible(true);

	}
	/**
	 * runID is cast to Integer only when the result is a printFrame: 0 shows success, 1 shows
	 * cancelled, and any other value clears the message with a blank. Results of any other type
	 * change nothing.
	 */
	public void processResult(Object result,Object runID)
	{
		if(result instanceof printFrame)
			switch(((Integer) runID).intValue())
		{
		case 0:
		{
			Session.showStatusMsg("Print Successful");
			break;
		}
		case 1:
		{
			Session.showStatusMsg("Print Cancelled");
			break;
		}        
		default: Session.showStatusMsg(" ");
		}
	}
	/**
	 * Copies columns 0 to 30 of the row into label keys by position, so reordering the grid's
	 * columns silently mislabels the report. If a read throws DataSetException, the error is shown
	 * and the partly filled map is still returned, without the keys for that column and any later
	 * ones. printReport then fails on a missing Beneficiary Type, which the constructor catches.
	 */
	public HashMap createRowHashMap(DataRow currentRow)
	{
		HashMap dataMap = new HashMap();
		try{
			dataMap.put("Beneficiary Code", currentRow.getString(0));
			dataMap.put("Beneficiary Name", currentRow.getString(1));
			dataMap.put("Beneficiary Address 1", currentRow.getString(2));
			dataMap.put("Beneficiary Address 2", currentRow.getString(3));
			dataMap.put("Beneficiary Address 3", currentRow.getString(4));
			dataMap.put("Destination SWIFT Address", currentRow.getString(5));
			dataMap.put("Beneficiary Status", currentRow.getString(6));
			dataMap.put("Beneficiary Fax No", currentRow.getString(7));
			dataMap.put("Beneficiary Bankers Account", currentRow.getString(8));
			dataMap.put("Beneficiary Bankers Address 1", currentRow.getString(9));
			dataMap.put("Beneficiary Bankers Address 2", currentRow.getString(10));
			dataMap.put("Beneficiary Bankers Address 3", currentRow.getString(11));
			dataMap.put("Beneficiary Bankers Name", currentRow.getString(12));
			dataMap.put("Status Code", currentRow.getString(13));
			dataMap.put("Status", currentRow.getString(14));
			// The limit is stored as a string because printReport parses it back into a Double,
			// and a null decimal is stored as null.
			dataMap.put("Beneficiary Limit", currentRow.getBigDecimal(15) == null ? null : currentRow.getBigDecimal(15).toString());
			dataMap.put("Beneficiary Charges", currentRow.getString(16));
			dataMap.put("Beneficiary Limit Currency", currentRow.getString(17));
			dataMap.put("Sort Code", currentRow.getString(18));
			dataMap.put("SWIFT Address", currentRow.getString(19));	
			dataMap.put("Country Code", currentRow.getString(20));
			dataMap.put("Receivers Correspondent Address", currentRow.getString(21));
			dataMap.put("SBSA Ind", currentRow.getString(22));
			dataMap.put("Beneficiary City", currentRow.getString(23));
			dataMap.put("Beneficiary Gender", currentRow.getString(24));
			dataMap.put("Beneficiary State", currentRow.getString(25));
			dataMap.put("Beneficiary Surname", currentRow.getString(26));
			dataMap.put("Beneficiary Type", currentRow.getString(27));
			dataMap.put("Beneficiary Zip Code", currentRow.getString(28));
			dataMap.put("Passport ID", currentRow.getString(29));
			dataMap.put("Passport Country", currentRow.getString(30));
			
		} catch (DataSetException e)
		{
			SBException.showError(e);
		}
	
		// Never null, though it may be incomplete after an error.
		return dataMap;
	}
}
