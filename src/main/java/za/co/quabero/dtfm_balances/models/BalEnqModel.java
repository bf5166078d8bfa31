/*
 * Fetches a customer's treasury account balances from the middle tier and turns the reply into a
 * seven-column grid model. callBalanceMess builds the request with setBalanceMess, stores the
 * reply in balanceData and calls dataChanged. getTableModel later reads that stored reply, taking
 * its first field as the call rate and the rest as rows. callBalanceMess must therefore run before
 * getTableModel or getCallRate return anything useful. The name list built in init fixes both the
 * column headers and the number of values per row.
 */
package za.co.quabero.dtfm_balances.models;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_framework.DTFMSession;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class BalEnqModel extends Model implements BalEnqModeller
{
    /**
     * Null until callBalanceMess first runs; the only source getTableModel reads from.
     */
    SBData balanceData; 
    Vector fieldNamesList;
    JGridTableModelColumn tableModel;
    /**
     * Set only by getTableModel from the reply's first field, so it stays null until a table model
     * has been built.
     */
    public String callRate;
    public String customerNo;
    
    public BalEnqModel()
    {
        init();
    }

    @Override
    public SBData getData()
    {
        return balanceData;
    }

    @Override
    public void callBalanceMess(String customerNo, String accountType)
    {
        // Stored before the call, so getCustomerNo reports the last requested customer even when
        // the request fails.
        this.customerNo = customerNo;

        SBParams msg = setBalanceMess(customerNo, accountType);
        try
        {
            // On failure the error is shown and balanceData is replaced by an empty reply.
            balanceData = callMiddleTier(msg);            
        }
        catch (Exception ex)
        {
            balanceData = new SBData();
            balanceData.setDataBuffer("");
            SBException.showError(ex);
        }

        // Reached on success and on failure alike, so listeners are notified either way.
        dataChanged();
    }

    @Override
    public void init()
    {
        // Order and count matter: getTableModel takes these names in sequence for exactly seven
        // columns, so adding or removing one without changing it breaks the grid.
        fieldNamesList = new Vector(7);
        fieldNamesList.add("Account No");
        fieldNamesList.add("Balance");
        fieldNamesList.add("Rate");
        fieldNamesList.add("Interest Accrued");
        fieldNamesList.add("Maturity Date");
        fieldNamesList.add("Term Period");
        fieldNamesList.add("Account Type");

        dataChanged();
    }

    @Override
    public Vector getFieldNames()
    { 
        return fieldNamesList;
    }
    
    public SBParams setBalanceMess(String customerNo,String account_type)
      {
        SBParams param = new SBParams();
        // Message id of the request; the customer number and account type are sent through
        // SBUtils.formatString with the arguments shown, alongside the current user and operator
        // ids.
        param.setMessageId("N GET BALANCE ENQUIRY");
        
        param.addParam("USER-C", SBUser.getUser());
        param.addParam("capture_user", SBUser.getOperID());
        param.addParam("CUSTOMER-N", SBUtils.formatString(customerNo,0,9));
        param.addParam("ACCOUNT-TYPE", SBUtils.formatString(account_type,0,2));
        
        return param;
      }
    
    private SBData callMiddleTier(SBParams params) throws Exception, IOException, ClassNotFoundException
    {
        //Call the middle tier
        SBData data =  DTFMSession.getSBOrbClient2().getData(params);
        SBData sbdata = new SBData();
        sbdata = (SBData)data;
        return (SBData)data;
    }

    @Override
    public String getCustomerNo()
    {
       return customerNo;
    }

    @Override
    public String getCallRate()
    {
        return callRate;
    }

    @Override
    public JGridTableModelColumn getTableModel() throws DataException
    {
        Vector settingsVector = getFieldNames();
        Enumeration items = settingsVector.elements();
        ColumnInfo[] columns = new ColumnInfo[settingsVector.size()];

        boolean editable = true;
        int alignment = 2;
        boolean isNullable = false;
        columns[0] = new ColumnInfo(((String) items.nextElement()), 13, String.class, editable, alignment, isNullable,  false);
        columns[1] = new ColumnInfo(((String) items.nextElement()), 20, String.class, editable, 4, isNullable,false);
        columns[2] = new ColumnInfo(((String) items.nextElement()), 6,  String.class, editable, 4, isNullable,false);
        columns[3] = new ColumnInfo(((String) items.nextElement()), 20, String.class, editable, 4, isNullable,false);
        columns[4] = new ColumnInfo(((String) items.nextElement()), 8,  String.class, editable, 2, isNullable,false);
        columns[5] = new ColumnInfo(((String) items.nextElement()), 3,  String.class, editable, 2, isNullable,false);
        columns[6] = new ColumnInfo(((String) items.nextElement()), 2,  String.class, editable, 2, isNullable,false);

        // Checked after the columns are built but before reading the reply; the empty reply a
        // failed call leaves raises DataException instead of producing an empty grid.
        if (balanceData.getSize() == 0)
        {
            throw new DataException();
        }


        Vector dataRows = new Vector();
        // The reply's first field is the call rate, and the values after it are grouped seven to a
        // row to match the seven columns.
        callRate = balanceData.nextField();
        dataRows = balanceData.getVectorOfValues();
        dataRows = balanceData.getVectorOfValues(7);
        tableModel = new JGridTableModelColumn(dataRows, columns);
        return tableModel;
    }
}
