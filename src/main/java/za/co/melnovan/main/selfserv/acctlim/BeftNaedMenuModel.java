/*
 * Loads and caches the list of user codes for one subsystem from the middle tier. getUserData
 * fetches lazily when nothing is cached and signals a data change only after a load with no error.
 * refresh clears the cache and error first, then stores either the rows or the error text, which
 * is also shown in a message box. A failed load leaves userData null, so each later getUserData
 * call tries again.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.io.IOException;
import java.util.Vector;

import za.co.melnovan.main.Logonable;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class BeftNaedMenuModel extends Model
{
    Vector userData = null;

    Logonable logonable;
    
    private String subSystem;
    
    /**
     * Empty means the last load succeeded; otherwise it holds the response error or the exception
     * text.
     */
    private String lastError = "";

    /**
     * Values per row asked of the response; BeftNaedMenu reads them as code, effective date,
     * description.
     */
    private static int NUMBER_OF_VALUES = 3;
   
    public BeftNaedMenuModel(Logonable reference, String rsType)
    {
        super();
        logonable = reference;
        subSystem = rsType;
        init();
    }

    @Override
    public void init()
    {
        dataChanged();
    }

    public void refresh()
    {
        userData = null;
        lastError = "";
        
        try
        {
            SBParams sbparams = getSBParams();
            SBData sbdata = callMiddleTier(sbparams);
            
            if(sbdata.hasError())
            {
                lastError = sbdata.getError();
                MessageBox.error(Session.getMainFrame(), sbdata.getError());
            }
            else
            {
                userData = sbdata.getVectorOfValues(NUMBER_OF_VALUES);
            }
        }
        catch (Exception exception)
        {
            lastError = exception.toString();
            SBException.showError(exception);
        }
    }
   
    private SBParams getSBParams()
    {
        SBParams sbparams = new SBParams();
        sbparams.setMessageId("N SELFSERV RETRIEVE BEFT USER CODES");
        
        String sAdminUser = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
        String sAdminC = SBUtils.RPAD(SBUtils.formatString(SBUser.getOperID(), 0, 5), 5, ' ');
        String sUserC = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
        
        sbparams.addParam("ADMIN-USER-C", sAdminUser);
        sbparams.addParam("ADMIN-C", sAdminC);
        sbparams.addParam("REQ-NR", "           ");
        sbparams.addParam("USER-C", sUserC);
        
        // Matching ignores case, and a subsystem matching neither key sends no SUB-SYSTEM field at
        // all.
        if(subSystem.equalsIgnoreCase(BeftNaedMenu.SUBSYSTEM_BEFT))
        {
            sbparams.addParam("SUB-SYSTEM", "BEFT");
        }
        else if(subSystem.equalsIgnoreCase(BeftNaedMenu.SUBSYSTEM_NAEDO))
        {
            sbparams.addParam("SUB-SYSTEM", "NAED");
        }
        sbparams.addParam("OPEN-REQ", "N");
        sbparams.addParam("EOF", "N");

        return sbparams;
    }

    /**
     * Opens a new SIGNONP client for each call, as BeftMaintBackend.callMiddleTier does.
     */
    private SBData callMiddleTier(SBParams sbparams) throws Exception, IOException,
            ClassNotFoundException
    {
        SBOrbClient localSBOrbClient = new SBHTTPClient("SIGNONP");
        return (SBData) localSBOrbClient.getData(sbparams);
    }
    
    public String getLastError()
    {
        return lastError;
    }

    public Vector getUserData()
    {
        if (userData == null)
        {
            refresh();
            // userData is already set when dataChanged runs, so a listener that calls getUserData
            // again gets the cached rows instead of starting a second fetch.
            if (lastError == null || lastError.equals(""))
                dataChanged();
        }

        return userData;
    }
}
