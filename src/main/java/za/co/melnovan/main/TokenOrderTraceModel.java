/*
 * Loads the trace of one token order, identified by the order number and operator id given at
 * construction, from the middle tier. getTokenOrderTraceData fetches lazily: on an empty cache it
 * calls refresh, which builds the parameters, sends them through a new SBHTTPClient, and either
 * records the reply's error or keeps its rows padded to at least 16. Every failure path leaves the
 * cache null and lastError set, and dataChanged follows each refresh.
 */
package za.co.melnovan.main;

import java.io.IOException;
import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class TokenOrderTraceModel extends Model
{
    Vector    		    tokenOrderTraceData = null;
    /**
     * Set by the constructor and read by getSBParams on every refresh.
     */
    String              tokenOrderNumber = "";
    String              tokenOrderOperatorId = "";
    private String      lastError = "";

    public TokenOrderTraceModel(String _tokenOrderNumber, String _tokenOrderOperatorId)
    {
        tokenOrderNumber = _tokenOrderNumber;
        tokenOrderOperatorId = _tokenOrderOperatorId;
        init();
    }

    public void init()
    {
        dataChanged();
    }

    public void refresh()
    {
        tokenOrderTraceData = null;
        // Both are cleared first so that a failed call leaves null data rather than stale rows.
        lastError      = "";
        try
        {
            SBData sBData = callMiddleTier(getSBParams());

            if (sBData.hasError())
            {
                // An error flagged in the reply is stored and shown, and the cache stays null, so
                // the next get tries again.
                lastError = sBData.getError();
                SBException.showError(lastError );
            }
            else
            {
                int size = sBData.getSize();
                String v = sBData.getDataBuffer();
                // Each row is a vector; the padding rows below hold three cells, matching the 3
                // given here.
                tokenOrderTraceData = sBData.getVectorOfValues(3);

                // Pad the result with empty rows
                if (tokenOrderTraceData.size() < 16)
                {
                    Vector returnLine = null;
                    for (int i = tokenOrderTraceData.size(); i < 16; i++)
                    {
                        // A new Vector is made for each blank row, so no two padding rows share
                        // one object.
                        returnLine = new Vector();
                        returnLine.add("");
                        returnLine.add("");
                        returnLine.add("");
                        tokenOrderTraceData.add(returnLine);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Falls back to toString when the exception has no message, so lastError is never null
            // after a failure.
            lastError = (e.getMessage() != null) ? e.getMessage() : e.toString();
            SBException.showError(e);
        }

    }

    private SBParams getSBParams()
    {
        SBParams sbp = new SBParams();
        sbp.setMessageId( "N SELFSERV RETRIEVE TRACE FOR TOKEN ORDER"
                   );
        // The admin codes are fixed here; only the order number and operator id vary from one
        // instance to the next.
        String adminUserC = "PCB99";
        String adminC = "CAC2";
        String orderNo = "";
        String operatorNo = "";

        SBUtils.checkNumeric(tokenOrderNumber);
        
        // The admin codes go through RPAD to width 5 with spaces and the order number through LPAD
        // to width 10 with '0'; the operator id is passed unchanged.
        adminUserC = SBUtils.RPAD(adminUserC, 5, ' '  );
        adminC  = SBUtils.RPAD(adminC, 5, ' ' );
        orderNo  = SBUtils.LPAD(tokenOrderNumber, 10, '0');
        operatorNo  = tokenOrderOperatorId;

        sbp.addParam(
                "ADMIN-USER-C",
                adminUserC);

        sbp.addParam(
                "ADMIN-C",
                adminC);

        sbp.addParam(
                "OPERATR-N",
                operatorNo);

        sbp.addParam(
                "ORDER-NO",
                orderNo);

        return sbp;
    }

    private SBData callMiddleTier(SBParams sbp) throws Exception, IOException,
            ClassNotFoundException
    {
        getProfileConnection("SIGNONP");
		SBOrbClient orbClient = new SBHTTPClient("SIGNONP");

        // A fresh client is built for each call; a reply of another type fails the cast and ends
        // up in refresh's catch block.
        return (SBData) orbClient.getData(sbp);
    }

    private void getProfileConnection(String profileName)
    {
    }

    public String getLastError()
    {
        return lastError;
    }

    public Vector getTokenOrderTraceData()
    {
        // A null cache, whether never loaded or left by a failure, causes a new middle-tier call
        // on each get, followed by dataChanged.
        if (tokenOrderTraceData == null)
        {
            refresh();
            dataChanged();
        }
        return tokenOrderTraceData;
    }

}
