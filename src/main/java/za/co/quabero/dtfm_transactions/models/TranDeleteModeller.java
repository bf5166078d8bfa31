package za.co.quabero.dtfm_transactions.models;

import java.util.Vector;

import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.orb.SBData;

/**
 * Contract for a delete-transaction model: callDeleteMess sends the request, and getData returns
 * the middle tier's reply.
 */
public interface TranDeleteModeller {
  public SBData getData();

  public void callDeleteMess(DTFMTransaction trans);

  public Vector getFieldNames();

  public String getCustomerNo();

    public void setCustomer(String strCustomer);

}
