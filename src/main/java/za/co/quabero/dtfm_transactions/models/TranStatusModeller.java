/*
 * Contract for a transaction list: set the customer, call callTransMess with the type, then read
 * either the raw reply or the built grid model.
 */
package za.co.quabero.dtfm_transactions.models;

import java.util.Vector;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;

/**
 * Interface for D/W
 */
public interface TranStatusModeller {
	public SBData getData();
	public void callTransMess(String strDepOrWith);
	public Vector getFieldNames();
	public String getCustomerNo();
	public void setCustomer(String strCustomerNo);
	public JGridTableModelColumn getTableModel() throws DataException;
}
