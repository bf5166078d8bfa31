/*
 * Contract for a create-transaction model: callCreateMess sends a transaction with its deposit or
 * withdrawal code, and getData returns the reply.
 */
package za.co.quabero.dtfm_transactions.models;

import java.util.Vector;

import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.orb.SBData;

public interface TranCreateModeller
{
  public SBData getData();

  public void callCreateMess(DTFMTransaction trans, String depOrWith);

  public Vector getFieldNames();

  public String getCustomerNo();

    public void setCustomer(String strCustomer);

}
