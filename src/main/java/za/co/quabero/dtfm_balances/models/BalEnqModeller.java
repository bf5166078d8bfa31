/*
 * Contract the controller uses to request balances by customer and account type and read back the
 * call rate, field names and grid model.
 */
package za.co.quabero.dtfm_balances.models;

import java.util.Vector;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;

public interface BalEnqModeller
{
    public SBData getData();

    public void callBalanceMess(String customerNo,String account_type);

    public Vector getFieldNames();

    public String getCustomerNo();

    public String getCallRate();

    public JGridTableModelColumn getTableModel() throws DataException;
}
