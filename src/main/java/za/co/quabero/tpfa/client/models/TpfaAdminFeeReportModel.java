package za.co.quabero.tpfa.client.models;

import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * This is the main class of the AdminFeeReport for TPFA which retrieves data, format 
 * it and then return it as vector of values that are used for displaying data on 
 * the table. It also constructs the Message that will be sent to the server for 
 * processing.
 * 
 * 
 */
public class TpfaAdminFeeReportModel extends TpfaClientSideModel{
	
	/**
	 * Retrieves the report data from the server
	 * 
	 * @return  array of the two leading fields and a Vector of inner Vectors with the data from the server
	 */
	public Object[] retrieveData(String userID, String operID, String startDate, String endDate){
		 // Slots 0 and 1 hold the two leading reply fields, and slot 2 holds the report rows.
		 Object[] obj = {"","","" };
		
		SBData rawData = buildMessage(userID, operID, startDate, endDate);
    	// The two leading fields must be read before the rows so that the row parse starts at the
    	// first row.
    	Object result1 = rawData.nextField();
		Object result2 = rawData.nextField();
		Vector  response = getAdminFeeReportVectorOfValues(rawData,14);
			
		obj[0] = result1;
		obj[1] = result2;
		obj[2] = response;
		
		return obj;
		
	}
	/**
	 * Format and builds the Message that will be send to the
 	 * server. It call the getData Method of the parent class.
	 * 
	 * @param userID - user's login id
	 * @param operID - the user's operation id
	 * @param startDate - the from date 
	 * @param endDate - the to date 
	 * @return - response message from server
	 */
	public SBData buildMessage(String userID, String operID, String startDate, String endDate) {
		
		SBParams params = new SBParams();
		params.setMessageId("N TPFA ADMIN FEE REPORT");
		params.addParam("USER", userID.trim());
		params.addParam("OPER-ID", SBUtils.RPAD(operID.trim(),5," "));
		// Dates are passed to SBUtils.formatString with arguments 0 and 10, and the result is sent
		// as given.
		params.addParam("START-DATE",  SBUtils.formatString(startDate,0,10));
		params.addParam("SUB-ACNT-N", "000000000");
		params.addParam("END-DATE", SBUtils.formatString(endDate,0,10));
		params.addParam("EOF", "N");
		
		return getData(params);
	}
	
	
}
