/*
 * Sends a vector of records to a named service and passes the result to a listener. process first
 * logs each element (nested vectors item by item, maps by their "ADRS" and "ADRC" entries), then
 * posts the whole vector through a DataHandler and hands the wrapped result to the callback's
 * QueryDone on the same thread. deactivate drops the callback reference.
 */
package za.co.quabero.cc.common;

import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.common.util.DebugPrint;

public class CComProcessData 
{
    private String						messageId;
    private	DoneListener	itsCallBackObject = null;
	private Vector						data ;

    private String						errorMessage;     
	
	public String getErrMsg(){
		return errorMessage;
	}

    public CComProcessData( String serviceName,Vector data, DoneListener callBack )
    {
         this.itsCallBackObject = callBack;
		 this.data = data;
		 messageId = serviceName;
    }
	public void process(){
		   for(int i = 0; i < data.size(); i++) 
        {
       		if( data.elementAt(i) instanceof Vector )
			{
				Vector v = (Vector)data.elementAt(i);
				for (int j=0;j < v.size();j++)
				{
					DebugPrint.println ("CComProcessData - VECTOR j = "+j+" data = "+v.elementAt(j)+" class = "+(v.elementAt(j)==null ? null : v.elementAt(j).getClass()));
				}
			}
			else if( data.elementAt(i) instanceof HashMap )
			{
				HashMap p = (HashMap)data.elementAt(i);
				DebugPrint.println ("CComProcessData - HashMap i = "+i+" shareTransaction = "+p.get("ADRS"));
				DebugPrint.println ("CComProcessData - HashMap i = "+i+" currencyTransaction = "+p.get("ADRC"));
			}
		}
		   
		// postData runs first, so errorMessage holds the handler's message before the listener is
		// told.
		sendDoneEvent( this.postData() );
		
		String status = getErrMsg();

	}
    public void deactivate()
    {
    	itsCallBackObject = null;
    }

    private void sendDoneEvent( Object data)
    {

			String aThreadName = Thread.currentThread().getName();
			
			DebugPrint.print( "\nCComProcessData.sendDoneEvent(): ..."+aThreadName );

			DoneEvent de = new DoneEvent( null, data );

			DebugPrint.println( "\nCComProcessData.sendDoneEvent():  just about to send DoneEvent: " + de + "...  "+aThreadName );

			// The listener receives the CComAccountData built by postData as the event's data.
			itsCallBackObject.QueryDone( de );

			DebugPrint.println( "\nCComProcessData.sendDoneEvent(): sendDoneEvent completed... "+aThreadName );

	}

    private Object postData()
    {
        DataHandler dh;

        dh = new DataHandler();
        dh.setMessageID(messageId);
        dh.setOrbClient( CCSession.getSBOrbClient() );
        Vector ret = (Vector) dh.postData(data);		
		System.out.println("##TM: Data to post is \n"+ data);
        int successInd;

        // The indicator follows only the handler's error flag, not whether any rows came back.
        if ( dh.isError() )
            successInd = CComAccountData.ERROR;
        else
            successInd = CComAccountData.SUCCESSFUL;

        errorMessage = dh.getErrorMessage();
		// If the handler returns null, the constructor's Vector check fails and it reports ERROR
		// with "Distributed Exception" instead.
		return new CComAccountData( null, ret, successInd, errorMessage, 0, CComAccountData.PROCESS );
    }

}
