/*
 * Supplies an SBGridDialogModeller with a grid of ZAR accounts fetched once, when the instance is
 * built. The field initializer calls getData, which sends a list request carrying the current user
 * and operator IDs, and then setColumnHeaders. Both size their output from the five names in
 * getColumnNames. Table model, selection and panel requests all go to that one grid.
 */
package za.co.quabero.icm_dialogs;

import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.SBGridDialogModeller;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class ZARAccountListModel implements SBGridDialogModeller
{
    /**
     * Built during field initialization, before the constructor body runs; if the request reports
     * an error, the grid receives null data.
     */
    protected SBEasyGrid tGrid  = new SBEasyGrid( getData(), setColumnHeaders() );

    public ZARAccountListModel()
    {
    }

    public TableModel getTableModel()
    {
        return tGrid.getTable().getModel();
    }

    public int getSelectedRowIndex()
    {
        return tGrid.getSelectedRowIndex();
    }

    public JPanel getJTable()
    {
         return tGrid;
    }

    private Vector getData()
    {
        SBParams  sbParamHolder = new SBParams();
        sbParamHolder.setMessageId( "N ICM LIST ZAR ACCOUNTS" );
        sbParamHolder.addParam( "USER-C",  SBUtils.formatString( SBUser.getUser(),     0, 5 ) );
        sbParamHolder.addParam( "OPER-ID", SBUtils.formatString( SBUser.getOperID(),   0, 5 ) );
        sbParamHolder.addParam( "EOF",     SBUtils.formatString( "N",                  0, 1 ) );

        SBData holder = IcmSession.getSBOrbClient().getData( sbParamHolder );

        // The error is dropped silently and no message is shown.
        if (holder.hasError())
        {
            return null;
        }

        return holder.getVectorOfValues(getColumnNames().size());
    }

    private SBEasyColumn[] setColumnHeaders()
    {
        // Indexes 0 to 4 are filled by hand, so an added name leaves its header null and a removed
        // name makes get(4) throw.
        SBEasyColumn[] result = new SBEasyColumn[getColumnNames().size()];
        result[0] = new SBEasyColumn((String) getColumnNames().get(0), 20, new String().getClass(), true, 2);
        result[1] = new SBEasyColumn((String) getColumnNames().get(1), 30, new String().getClass(), true, 2);
        result[2] = new SBEasyColumn((String) getColumnNames().get(2), 30, new String().getClass(), true, 2);
        result[3] = new SBEasyColumn((String) getColumnNames().get(3), 10, new String().getClass(), true, 2);
        // Only the limit column differs, passing false and 4 where the others pass true and 2.
        result[4] = new SBEasyColumn((String) getColumnNames().get(4), 10, new String().getClass(), false, 4);
        return result;
    }

    public Vector getColumnNames()
    {
    	// A new Vector is built on each call, so a caller may change the result without affecting
    	// later calls.
    	Vector columnNames = new Vector();
   		columnNames.add(0, "Branch No");
   		columnNames.add(1, "Account No");
   		columnNames.add(2, "Account Name");
   		columnNames.add(3, "Currency");
   		columnNames.add(4, "Transaction Limit");
    	return columnNames;
    }

    public String getNothingSelectMessage()
    {
         return "Select a ZAR Account from the Grid";
    }
    
}
