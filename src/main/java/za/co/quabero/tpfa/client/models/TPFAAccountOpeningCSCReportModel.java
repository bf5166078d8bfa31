/*
 * Sends two host messages through the inherited getData. One lists account-opening CSC items for a
 * date, returning a restart key and rows of 30 fields. The other marks one item, by unique id, as
 * actioned. Both return plain arrays rather than throwing, with errors shown in the array
 * contents.
 */
package za.co.quabero.tpfa.client.models;

import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class TPFAAccountOpeningCSCReportModel extends TpfaClientSideModel
{
    /**
     * On a server error the result is an empty key and an empty row vector, so callers cannot tell
     * a failure from an empty list. Otherwise the first reply field is the restart key and the
     * rest is cut into 30-field rows.
     */
    public Object[] retrieveData(String user, String operId, String date)
    {
        Object[] result = new Object[] {"", ""};
        
        SBData data = buildMessage(user, operId, date);
        
        if (data.hasError())
        {
            result[0] = ""; // Restart-key
            result[1] = new Vector();
        }
        else 
        {
            result[0] = data.nextField(); // Restart-key
    
            Vector vDetails = new Vector();
            result[1] = getVectorOfValues(data, 30);
        } 
        
        return result;
    }
    
    public SBData buildMessage(String user, String operId, String date)
    {
        SBParams params = new SBParams();
        
        params.setMessageId("N TPFA LIST OPEN ACCOUNTS CSC");
        
        params.addParam("USER"    , user);
        params.addParam("OPER-ID" , operId);
        // The date is right-padded with spaces to 10 characters, and the restart key is always
        // sent as 23 spaces with EOF set to N.
        params.addParam("DATE" , SBUtils.RPAD(date, 10, " "));
        params.addParam("RESTART-KEY" , SBUtils.RPAD("", 23, " "));
        params.addParam("EOF"  , "N");
        
        return getData(params);
    }
    
    /**
     * Slot 0 is an error flag held as a string: "true" means the call failed, and slot 1 then
     * carries the trimmed server error. On success, slot 1 holds a fixed message and slot 2 the
     * first reply field.
     */
    public String[] updateAction(String user, String operId, String uniqueId)
    {
        String[] result = new String[]{"", "", ""};
        
        SBData data = buildUpdateMessage(user, operId, uniqueId);
        
        System.out.println("Data: " + data.getDataBuffer());
        
        if (data.hasError())
        {
            result[0] = "true";
            result[1] = data.getError().trim();
            result[2] = "";
        }
        else 
        {
            result[0] = "false";
            result[1] = "Actioned Successfully";
            result[2] = data.nextField();  
        }
        
        return result;
    }
    
    public SBData buildUpdateMessage(String user, String operId, String uniqueId)
    {
        SBParams params = new SBParams();
        
        params.setMessageId("N TPFA ALLOCATE ACTIONED");
        
        params.addParam("USER"    , user);
        params.addParam("OPER-ID" , operId);
        // The id is left-padded with zeros to 10 digits, so "123" is sent as "0000000123".
        params.addParam("UNIQUE-ID" , SBUtils.LPAD(uniqueId, 10, "0"));

        return getData(params);
    } 
}
