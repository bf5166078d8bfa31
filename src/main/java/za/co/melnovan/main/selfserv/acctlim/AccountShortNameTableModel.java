package za.co.melnovan.main.selfserv.acctlim;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Account short names of a BEFT/NAEDO user code: each row holds the code, description and the
 * from and to accounts, in that order.
 */
public class AccountShortNameTableModel extends AbstractTableModel {
    private static final String[] COLUMN_NAMES = {"Short Name", "Description", "From", "To"};

    private Vector rows;

    public AccountShortNameTableModel(Vector rows) {
        this.rows = rows;
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return COLUMN_NAMES.length;
    }

    public String getColumnName(int column) {
        return COLUMN_NAMES[column];
    }

    public Object getValueAt(int row, int column) {
        return ((Vector) rows.get(row)).get(column);
    }
}
