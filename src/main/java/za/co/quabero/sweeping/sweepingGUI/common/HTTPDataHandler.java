/*
 * Sends one request through a SweepingHTTPClient and turns the reply into a plain data object. It
 * also records error and no-data flags, which callers read after postRequest. The constructor or
 * setters must supply the service id, function id and client first. postRequest only ever sets the
 * flags and message, so they reflect every earlier call on the same handler.
 */
package za.co.quabero.sweeping.sweepingGUI.common;

import java.util.ArrayList;

import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.sweeping.wrappers.HTTPWrapperInterface;
import za.co.quabero.sweeping.wrappers.SweepingProfileValueObject;

public class HTTPDataHandler {
	private SBOrbClient orbClient;
	private int serviceId, functionId;
	private String errMsg="";
	private boolean hasError;
	private Exception exception;
	private boolean noData=false;
	
	public HTTPDataHandler (){
		
	}

	public HTTPDataHandler (int servID, int functID, SBOrbClient orb){
		setServiceID(servID);
		setFunctionID(functID);
		setOrbClient(orb);
	}
	public void setOrbClient (SBOrbClient orb){
		orbClient=orb;
	}
	public static void main (String [] args){
		HTTPDataHandler handler = new HTTPDataHandler ();
	}
	
	public void setServiceID (int id){
		serviceId=id;
	}
	public void setFunctionID (int id){
		functionId=id;
	}
	public int getServiceID (){
		return serviceId;
	}
	public int getFunctionID (){
		return functionId;
	}
	
	/**
	 * Any exception sets hasError and leaves the result null. This includes a ClassCastException
	 * when the client is not a SweepingHTTPClient. The one exception is a failure inside
	 * checkDataObject, which comes after the data object is assigned, so that object is still
	 * returned.
	 */
	public synchronized Object postRequest (Object requestObject){
		Object responseObject=null;
		try {
			if (requestObject instanceof ArrayList) {
				ArrayList requests = (ArrayList)requestObject;
				for( Object obj : requests ) {
					if( obj instanceof SweepingProfileValueObject) {
						SweepingProfileValueObject profOb = (SweepingProfileValueObject)obj;
					}
				}
			}
			orbClient.getServerName( ).getBytes();
			Object response = ((SweepingHTTPClient)orbClient).processExecuteObject(requestObject, (int)getServiceID(), (int)getFunctionID());

			// This check runs before the data object is read. As a result, a reply carrying a
			// server exception still has its data object read and checked.
			checkMidTierException(response);
			responseObject=((HTTPWrapperInterface)response).getDataObject();
			checkDataObject(responseObject);
			
		}catch (Exception e){
			hasError=true;
			exception=e;
			errMsg=e.getMessage();
		}
		return responseObject;
	}
	private void checkMidTierException (Object obj){	
		if (((HTTPWrapperInterface)obj).getException()!=null){
			hasError=true;
			exception=((HTTPWrapperInterface)obj).getException();
			errMsg=exception.getMessage();
		}
	}
	
	/**
	 * The object is treated as an ArrayList: null or an empty list sets noData. Any other type
	 * throws a ClassCastException, which postRequest records as an error.
	 */
	private void checkDataObject (Object obj){
		if (obj==null){
			noData=true;
		}
		else if(((ArrayList)obj).isEmpty()){
			noData=true;
		}
	}
	public boolean isError (){
		return hasError;
	}
	public Exception getError (){
		return exception;
	}
	public String getErrorMessage (){
		return errMsg;
	}
	public boolean isNODATA (){
		return noData;
	}
}
