/*
 * Fetches the redemption report for a date range through the inherited getData and returns the
 * restart key plus rows of 13 fields. Unlike the other report model, a server error is raised as
 * an Exception for the caller to handle.
 */
package za.co.quabero.tpfa.client.models;

import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class TpfaAccountClosureReportModel extends TpfaClientSideModel
{
    public Object[] retrieveData(String user, String operId, String startDate, String endDate) throws Exception
    {
        Object[] result = new Object[] {"", ""};
        
        SBData data = buildMessage(user, operId, startDate, endDate);
        
        // A server error is passed on with its text; otherwise the first field is the restart key,
        // and rows are read 13 fields each.
        if (data.hasError())
            throw new Exception(data.getError());
        result[0] = data.nextField(); // Restart-key

        Vector vDetails = new Vector();
        result[1] = getVectorOfValues(data, 13);
        
        return result;
    }
    
    public SBData buildMessage(String user, String operId, String startDate, String endDate)
    {
        SBParams params = new SBParams();
        
        params.setMessageId("N TPFA REDEMPTION REPORT");
                
        params.addParam("USER"           , user);
        // The operator id is trimmed and then right-padded to 5 characters, so " 42 " is sent as
        // "42   ". The dates go out exactly as given, and the sub-account is fixed at nine zeros.
        params.addParam("OPER-ID"        , SBUtils.RPAD(operId.trim(), 5, " "));
        params.addParam("START-DATE"     , startDate);
        params.addParam("SUB-ACNT-N"     , "000000000");
        params.addParam("END-DATE"       , endDate);
        params.addParam("EOF"            , "N");

        return getData(params);
    }
}
