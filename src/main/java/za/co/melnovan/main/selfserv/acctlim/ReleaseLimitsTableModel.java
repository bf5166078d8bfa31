/*
 * Holds nine rows of release level, mandatory flag and limit amount for a Swing table. The
 * constructor turns incoming amount strings into two-decimal BigDecimals scaled down by 100, and
 * getDataAsVector returns rows in the same column order with the amount as a string. Cells are
 * editable only after setEditable(true).
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class ReleaseLimitsTableModel extends AbstractTableModel
{

	private static final long serialVersionUID = 1L;
	private String[] columnNames = { "Release Level", "Mandatory", "Release Limit" };
    private Object[][] data;
    private boolean       editable;

    public final Object[] longValues =
    { "10",			// "Release Level"
        Boolean.TRUE,	// "Mandatory"
        new Integer(200000000)	// "Release Limit"
    };

    public ReleaseLimitsTableModel(Vector rData)
    {
        // The row count is fixed at nine, so rData needs at least nine row Vectors, each with at
        // least three entries, or get throws.
        data = new Object[9][3];
        for (int a = 0; a < 9; a++)
        {
            Vector vldata = (Vector) rData.get(a);

            // Release Level
            data[a][0] = (Object) vldata.get(0);

            // Mandatory
            data[a][1] = (Object) vldata.get(1);

            // Release Limit
            String sLimitAmt = "0.00";
            // A missing amount is read as "0.00"; a non-null value must be a String.
            if (vldata.get(2) != null)
                sLimitAmt = (String) vldata.get(2);
            // For example, "12345" is scaled to 12345.00, divided to the double 123.45, and
            // rescaled with ROUND_UP to the BigDecimal 123.45.
            double dLimitAmt = (new BigDecimal(sLimitAmt)).setScale(2,
                    BigDecimal.ROUND_UP).doubleValue() / 100;
            data[a][2] = (Object) BigDecimal.valueOf(dLimitAmt).setScale(2,
                    BigDecimal.ROUND_UP);
        }
    }

    public void setEditable(boolean bEditable)
    {
        this.editable = bEditable;
    }
    
    public int getColumnCount()
    {
        return columnNames.length;
    }

    public int getRowCount()
    {
        return data.length;
    }

    public String getColumnName(int col)
    {
        return columnNames[col];
    }

    public Object getValueAt(int row, int col)
    {
        return data[row][col];
    }

    public Class getColumnClass(int c)
    {
        // The class is read from row 0, so every column's value in row 0 must be non-null.
        return getValueAt(0, c).getClass();
    }

    public boolean isCellEditable(int row, int col)
    {
        if (editable)
            return (true);
        else
            return (false);
    }

    /**
     * Stores the value and notifies table listeners so the cell repaints.
     */
    public void setValueAt(Object value, int row, int col)
    {
        data[row][col] = value;
        fireTableCellUpdated(row, col);
    }

    /**
     * Amounts go out as BigDecimal strings without undoing the division by 100, so 123.45 is
     * returned as "123.45". A non-BigDecimal amount set through setValueAt would fail the cast.
     */
    public Vector getDataAsVector()
    {
        Vector vData = new Vector();
        int numRows = data.length;
        for (int a = 0; a < numRows; a++) // Iterate through accountData
                                            // Objects
        {
            Vector vldata = new Vector();
            Object[] oaAccountData = data[a];

            // Release Level
            vldata.add(oaAccountData[0]);

            // Mandatory
            vldata.add(oaAccountData[1]);

            // Release Limit
            vldata.add(((BigDecimal) oaAccountData[2]).toString());

            vData.add(vldata);
        }
        return (vData);
    }
}
