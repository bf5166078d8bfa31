package za.co.quabero.dtfm_transactions.models;

import java.util.Vector;

import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.orb.SBData;

/**
 * Contract for a modify model: callModifyMess sends an edited transaction with its deposit or
 * withdrawal code, and getData returns the reply.
 */
public interface TranModifyModeller {
  public SBData getData();

  public void callModifyMess(DTFMTransaction trans, String depOrWith);

  public Vector getFieldNames();

  public String getCustomerNo();

    public void setCustomer(String strCustomer);

}
