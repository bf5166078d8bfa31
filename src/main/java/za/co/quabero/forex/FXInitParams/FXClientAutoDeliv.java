/*
 * Fetches an auto-delivery flag for each account held by the shared FXAccountIBT object and keeps
 * the flags for lookup by account number. refresh joins the current account numbers with commas
 * into the ACC parameter, calls the server, then reads the reply as account/flag pairs.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class FXClientAutoDeliv  extends FXInitData
{
  private Hashtable clientAutoDeliv = new Hashtable();

  public FXClientAutoDeliv()
  {
    // Definition of the REQ
    try
    {
      params.setMessageId("O FXEnquiries_getClientAutoDelivInfo");
    }
    catch(Exception e)
    {
      System.out.println(e);
    }
  }

  public void refresh()
  {
    FXAccountIBT fxAccountIBT = null;
  
    try
    {
      fxAccountIBT = (FXAccountIBT) FXInitParams.getInstance().getObject("FXAccountIBT");    
    }
    catch(ObjectNotFoundException e)
    {
      e.printStackTrace();
    }

    if (fxAccountIBT != null)
    {
      StringBuffer sb = new StringBuffer();
      Enumeration accList = fxAccountIBT.getAccounts().elements();
      int count = 0;
  
      while(accList.hasMoreElements())
      {
        // A comma goes before every account except the first, so accounts 101 and 202 give
        // "101,202".
        if (count > 0)
          sb.append(",");

        sb.append((String)accList.nextElement());
        count++;
      }

      params.addParam("ACC", sb.toString());

      System.out.println("Retrieving Client Auto Delivery info");
      super.refresh();

      // Data comes back as account / auto delivery flag pairs
      Vector serverData = super.retrieveInitData();

      // An empty reply leaves the map from the previous refresh in place.
      if (serverData.size() > 0)
      {
        clientAutoDeliv = new Hashtable();
        Enumeration returnedData = serverData.elements();

        while (returnedData.hasMoreElements())
        {
          String acc    = (String) returnedData.nextElement();
          String autoDeliv = ((String) returnedData.nextElement()).trim();

          // Only one-character flags are stored, so isClientAutoDeliv returns null for an account
          // whose flag was blank or longer.
          if (autoDeliv.length() == 1)
          {
            clientAutoDeliv.put(acc.trim(), autoDeliv);
          }
        }
      }
    }
  }

  public String isClientAutoDeliv(String acc)
  {
    return (String)clientAutoDeliv.get(acc);
  }
}
