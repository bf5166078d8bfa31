/*
 * Looks up ISIN data for one instrument code. The code set through setJSECode is sent, trimmed,
 * under the JSEC key in a CCIsinLookup request over the session's ORB client, and getData returns
 * the reply as a Vector, or null on error, on no data or on a reply of another type.
 */
package za.co.quabero.cc.ccommodel;

import java.util.Vector;

import za.co.quabero.cc.common.DataHandler;
import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.orb.SBParams;

public class ISINModel 
{
    private String JSECode = "";
    
    

//-------------------------------------------------------------------------------
	SBParams getSBParams()
	{
        SBParams param = new SBParams();
		
		// A null code set through setJSECode makes trim throw a NullPointerException here.
		param.addParam("JSEC", JSECode.trim());
		
		return param;
	}

	//-------------------------------------------------------------------------------
	public Vector getData()
	{
		Vector result = null;

	    DataHandler dh = new DataHandler();
    
	    dh.setMessageID("CCIsinLookup");
	    dh.setOrbClient(CCSession.getSBOrbClient());
        
	    Object o = dh.getData(getSBParams());

        dh.getErrorMessage();

	    if(!dh.isError() && !dh.isNODATA())
	        if(o instanceof Vector)
                result = (Vector)o;

        return result;              
	}

	//-------------------------------------------------------------------------------
	public void setJSECode ( String JSECode ) {
	    this.JSECode = JSECode;
	}	
}
