package za.co.quabero.dtfm_transactions.models;

import java.util.Vector;

import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.orb.SBData;

/**
 * Contract for a display model: callDisplayMess requests a transaction, and getData returns what
 * the middle tier sent back.
 */
public interface TranDisplayModeller {
  public SBData getData();

  public void callDisplayMess(DTFMTransaction trans);

  public Vector getFieldNames();

  public String getCustomerNo();

    public void setCustomer(String strCustomer);

}
