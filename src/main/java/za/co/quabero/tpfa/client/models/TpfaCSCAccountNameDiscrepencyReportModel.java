package za.co.quabero.tpfa.client.models;

import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.tpfa.client.common.NoDataException;
import za.co.quabero.util.SBUtils;

/**
 * TpfaCSCAccountNameDiscrepencyReportModel builds and sets for sending a message to the appID
 *
 */
public class TpfaCSCAccountNameDiscrepencyReportModel extends TpfaClientSideModel {
	/**
	 * Calls buildMessage
	 * 
	 * @param userID    - user id
	 * @param operId	- operator id
	 * @return - response message from Server 
	 * @throws Exception
	 */
	public Vector retrieveData(String userID, String operId) throws NoDataException, Exception{
		
		return buildMessage(userID,operId);
		
	}
	
	/**
	 * Format and builds the Message that will be send to the
 	 * server. It call the getData Method of the parent class.
	 * 
	 * @param userID   - user's login id
	 * @param operId 	- the user's operation id
	 * @return - response message from server
	 */
	public Vector buildMessage(String userID, String operId)throws NoDataException,Exception{
		
		SBParams params = new SBParams();
		
		params.setMessageId("N TPFA NAME DISCREPANCY EXCEPTION REPORT");
		// Every key is padded to a fixed width, and the empty fields are blank or zero
		// placeholders for a request from the start.
		params.addParam("USER", SBUtils.RPAD((userID.trim()),5," "));
		params.addParam("OPER",SBUtils.RPAD(operId.trim(),5," "));
		params.addParam("USER-C",SBUtils.RPAD("",5," "));  
		params.addParam("SUB-ACNT-N",SBUtils.LPAD("",9,"0"));
		params.addParam("DISCREPANCY-NAME-X",SBUtils.RPAD("",30," "));
		params.addParam("EOF","N");
	
		SBData data = getData(params);
		// A server error throws an Exception carrying its text. An empty buffer throws
		// NoDataException, so callers can tell the two cases apart.
		if(data.hasError()){
			throw new Exception(data.getError());
		}else if(data.getDataBuffer().length() == 0){
			throw new NoDataException("No Data found");
		}else{
			
			// Reads rows of 7 fields using SBData's own getVectorOfValues, not the helper in the
			// parent class.
			return data.getVectorOfValues(7);
		}
	}


}
