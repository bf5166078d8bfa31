/*
 * Fetches token order rows for the current SBUser from the middle tier and caches them as a
 * vector. getTokenOrderData is the entry point: when nothing is cached it calls refresh, which
 * builds the request parameters, sends them over a new SBHTTPClient and stores the reply's rows,
 * and then it calls dataChanged. Failures are recorded in lastError and leave the cache null.
 */
package za.co.melnovan.main;

import java.io.IOException;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class TokenOrderModel extends Model implements TokenOrderModeller
{

    /**
     * Null means either not yet loaded or the last fetch failed; getTokenOrderData treats both as
     * a reason to fetch again.
     */
    Vector    		tokenOrderData    = null;
    Logonable logonable;
    private String lastError = "";

    public TokenOrderModel(Logonable logonable)
    {
        this.logonable = logonable;
        init();
    }

    public void init()
    {
        dataChanged();
    }

    public void refresh()
    {
        // Cleared first so that a failed call leaves null rather than stale rows.
        tokenOrderData = null;
        lastError      = "";
        try
        {
            SBData sBData = callMiddleTier(getSBParams());
            int size = sBData.getSize();
            String v = sBData.getDataBuffer();
            tokenOrderData = sBData.getVectorOfValues(4);
        }
        catch (Exception e)
        {
            // Falls back to toString when the exception has no message, so getLastError never
            // returns null after a failure.
            lastError = (e.getMessage() != null) ? e.getMessage() : e.toString();
            SBException.showError(e);
        }

    }

    private SBParams getSBParams()
    {
        SBParams sbp = new SBParams();
        sbp.setMessageId( "N SELFSERV RETRIEVE OPERATORS TOKEN STATUSES FOR USER-C");

        // The user name fills both ADMIN-USER-C and USER-C, and each value goes through
        // formatString with 0 and 5.
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
        sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(),0,5));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));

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

    public Vector getTokenOrderData()
    {
        if (tokenOrderData == null)
        {
            refresh();
            // dataChanged runs after every refresh, whether it succeeded or not, so a failure also
            // reaches callers as a null return.
            dataChanged();
        }
        return tokenOrderData;
    }

    public String getOrderNumber(String s)
    {
        return null;
    }

    public String getOrderStatus(String s)
    {
        return null;
    }

    public String getOperatorID(String s)
    {
        return null;
    }

    public String getOperatorName(String s)
    {
        return null;
    }


}
