/*
 * Fetches the BIC address list by sending a CCBic message through DataHandler with the given
 * client and parameters, returning the result as a Vector.
 */
package za.co.quabero.cc.common;

import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;

public class CCBicAdrModel {
  JPanel view;
  String[] params;

  public void setView(JPanel view) {
      this.view = view;
    }


  public Vector getBicAdrList(SBOrbClient orbClient, SBParams sbparams) {
     CCBicAdr bicAdr      = (CCBicAdr)this.view;
     DataHandler datahandler = new DataHandler();
     datahandler.setMessageID("CCBic");
     datahandler.setOrbClient(orbClient);

     // Adds five named entries with null values to the caller's own SBParams, so that object is
     // changed by this call.
     sbparams.addParam("BICAD", null);
     sbparams.addParam("CPARTY", null);
     sbparams.addParam("STATUS", null);
     sbparams.addParam("LUDATE", null);
     sbparams.addParam("SHRTN", null);

     return (Vector)datahandler.getData(sbparams);

  }
}
