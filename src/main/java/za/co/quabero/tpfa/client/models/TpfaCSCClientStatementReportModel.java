package za.co.quabero.tpfa.client.models;

import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.tpfa.client.common.NoDataException;
import za.co.quabero.util.SBUtils;

/**
 * Model for the client statement delivery report. It reads the current user from SBUser and can
 * mark a listed client as actioned.
 */
public class TpfaCSCClientStatementReportModel extends TpfaClientSideModel {
	
	/**
	 * Calls buildMessage first then it calls getVectorOfValues from the Parent class and lastly set the Values to an array  
	 * @param startDate to build message with
	 * @return - response message from Server 
	 * @throws Exception 
	 */
	public Object[] retrieveData(String startDate) throws NoDataException,Exception{
		return buildMessage(startDate);		
	}

	
	/**
	 * Format and builds the Message that will be send to the
 	 * server. It call the getData Method of the parent class.
	 * 
	 * @param startDate - the from date  
	 * @return - the first response field and a Vector of inner Vectors with the report rows
	 */
	public Object[] buildMessage(String startDate) throws NoDataException,Exception{
		
		SBData data;
		Object values[] = {"", ""};
		Vector vc = new Vector();
		
		SBParams params = new SBParams();
		params.setMessageId("N TPFA CLIENT STATEMENT DELIVERY REPORT");
		params.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(),5," "));
		// Unlike the USER parameter, the operator id is not trimmed before padding.
		params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(),5," "));
		// The start date is right-padded with spaces to 10 characters, and startDate must not be
		// null.
		params.addParam("START-DATE-A", SBUtils.RPAD(startDate.toString().trim(),10," "));
		
		params.addParam("LOG-ACTION", " ");
		params.addParam("USER-C", SBUtils.RPAD("",5," "));
		params.addParam("SUB-ACNT-N", "000000000");
		
		
		params.addParam("LOG-TIME", SBUtils.RPAD("",19," "));
		params.addParam("SCAN-FOR-ARCHIVE", " ");
		
		params.addParam("STORE-SUB-ACC-N", SBUtils.RPAD("",9," "));
		params.addParam("EOF", "N");
		
		data = getData(params);
		
		if(data.hasError()){
			throw new Exception(data.getError());
		}else if(data.getDataBuffer().length() == 0){
			throw new NoDataException("No Data found");
		}
		
		// The first field is read off before the rows, which are 7 fields each.
		values[0] =  data.nextField();
		values[1] = getVectorOfValues(data, 7);
				
		return values; 
	}
	
	
	/**
	 * This will update a client of the listed clients
	 * 
	 * @param uniqueID - ID of the client that will be updated
	 * 
	 * @return a message
	 */
	public String updateClientStatementAddressReport(String uniqueID){
		String prompt = "Processed Successfully";
		SBData data;
		
		SBParams params = new SBParams();
		params.setMessageId("N TPFA CLIENT STMT DELIVERY ACTIONED");
		params.addParam("USER", SBUtils.RPAD(SBUser.getUser().trim(),5," "));
		params.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID().trim(),5," "));
		// The unique id is left-padded with zeros to 10; a longer id is passed as given.
		params.addParam("UNIQUE-ID", SBUtils.LPAD(uniqueID,10,"0"));
		
		data = getData(params);
		
		if(data.hasError()){
			prompt = data.getError();
			// Drops the 7-character "@MF GEN" prefix from the error text.
			if(prompt.startsWith("@MF GEN"))
				 prompt = prompt.substring(7,prompt.length());
		}else
			prompt = "Processed Successfully";
		
		return prompt;
	}

}
