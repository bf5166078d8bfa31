package za.co.quabero.tpfa.client.models;

import java.util.Vector;

import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;

/**
 * Base class for the client models. It sends requests through BebSession and splits the flat reply
 * into rows.
 */
public abstract class  TpfaClientSideModel {
	
	protected TpfaClientSideModel(){
	}
	
	/**
	 * Coverts an SBData Vector to a Vector of Vectors
	 */
	protected Vector getVectorOfValues(SBData data, int numOfFields){
		Vector vc = new Vector();
		
		try{
			int dataSize = data.getSize();
			int fields = numOfFields;
			
			// Builds getSize() rows of numOfFields each, reading fields in order. Any exception
			// ends the loop, and the rows read so far are returned.
			for (int x = 0; x <  dataSize; x++){
				Vector tempVC = new Vector();
					for (int y = 0; y < fields; y++){
						tempVC.add(data.nextField().toString().trim());
					}
				vc.add(tempVC);
			}
		}catch(Exception e){
			
		}finally{
			// A return inside finally swallows every exception from the try block.
			return vc;
		}
	}
	/**
	 * Coverts an Admin Fee Report SBData Vector to a Vector of Vectors
	 */
	protected Vector getAdminFeeReportVectorOfValues(SBData data, int fields){
		Vector vc = new Vector();
		
		// A null or empty buffer gives an empty list.
		if ((data.getDataBuffer()!= null) && (!data.getDataBuffer().isEmpty())){
			int tempv = 0;
			int dataSize = data.getSize();
			
			// Row count is (size - 2) / 14, because the two leading fields are read separately.
			// For example, 30 fields gives 2 rows. The divisor is fixed at 14 whatever is passed
			// in fields.
			tempv = (dataSize - 2)/14;
			for (int x = 0; x <  tempv; x++){
				Vector tempVC = new Vector();
					for (int y = 0; y < fields; y++){ 
						tempVC.add(data.nextField().toString().trim());
					}
				vc.add(tempVC);
			}
		}
		return vc;
	}
	
	/**
	 * Coverts an SBData Vector to a flat Vector of values
	 */
	protected Vector getValues(SBData data, int numOfFields){
		Vector vc = new Vector();
		
		try{
			int dataSize = data.getSize();
			int fields = numOfFields;
			
			// Like getVectorOfValues, but all values go into one flat Vector instead of one Vector
			// per row.
			for (int x = 0; x <  dataSize; x++){ 
					for (int y = 0; y < fields; y++){
						vc.add(data.nextField().toString().trim());
					}
			}
		}catch(Exception e){
			
		}finally{
			return vc;
		}
	}
	
	protected SBData getData(SBParams params){
		
		
		// If the call fails, the stack trace is printed and an SBData flagged with the error is
		// returned, so callers report the failure as they do a host error.
		SBData data = new SBData();
		
		try {
			data = BebSession.getSBOrbClient(params).getData(params);
	
			if(data.hasError());
				
		}catch (Exception e2) {
			e2.printStackTrace();
			data.setError("An unexpected exception occurred : " + e2.getMessage());
			data.setHasError(true);
		}
		
		return data;
		
	}
}
