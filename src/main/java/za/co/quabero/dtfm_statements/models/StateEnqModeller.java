/*
 * Operations on the statement enquiry model: setters for the customer, account, account type and
 * month that a statement request is built from, the call that fetches it, and getters for the
 * reply and its grid table model.
 */
package za.co.quabero.dtfm_statements.models;

import java.util.Vector;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;

public interface StateEnqModeller {
	public SBData getData();
	public void callStateMess();
	public Vector getFieldNames();
	public String getCustomerNo();
	public String getCustomerName();
	public String getAccountNo();
	public String getAccountType();
	public void setCustomer(String customerNo);
	public void setCustomerName(String customerName);
	public void setAccount(String accountNo);
	public void setAccountType(String accountType);
	public void setMonth(String s);
	public Vector getStatementData();
	/**
	 * In StateEnqModel this throws DataException when the last reply is empty.
	 */
	public JGridTableModelColumn getTableModel() throws DataException;
}
