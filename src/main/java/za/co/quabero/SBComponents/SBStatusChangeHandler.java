package za.co.quabero.SBComponents;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Enables or disables status components from the rows a subclass reports as selected. Each row
 * is a List of column values; a selection that is itself one row (its elements are not Lists)
 * counts as that single row.
 */
public abstract class SBStatusChangeHandler
{
    private SBStatusable[] statusables = new SBStatusable[0];
    private int statusColumn = -1;
    private SBStatusInfo[] infos = new SBStatusInfo[0];

    /**
     * Each statusable gets the value of statusColumn of the selected rows through setButton, or
     * an empty status when nothing is selected.
     */
    protected SBStatusChangeHandler(SBStatusable[] statusables, int statusColumn)
    {
        this.statusables = statusables;
        this.statusColumn = statusColumn;
    }

    /**
     * Each info's component is enabled only when some row is selected and every selected row
     * holds, in every column of the info's status token, one of the values listed for it.
     */
    protected SBStatusChangeHandler(SBStatusInfo[] infos)
    {
        this.infos = infos;
    }

    protected abstract Collection getSelectedValues();

    public void validate()
    {
        Vector rows = getRows(getSelectedValues());
        for (int i = 0; i < statusables.length; i++) {
            if (rows.isEmpty()) {
                statusables[i].setButton("");
            }
            // the first row whose status is not allowed leaves the component disabled
            for (int r = 0; r < rows.size(); r++) {
                statusables[i].setButton(getValue((List) rows.get(r), statusColumn));
                if (!statusables[i].isEnabled()) {
                    break;
                }
            }
        }
        for (int i = 0; i < infos.length; i++) {
            boolean allowed = !rows.isEmpty();
            for (int r = 0; r < rows.size() && allowed; r++) {
                allowed = isAllowed((List) rows.get(r), infos[i].getStatusToken());
            }
            infos[i].getComponent().setEnabled(allowed);
        }
    }

    private Vector getRows(Collection selected)
    {
        Vector rows = new Vector();
        if (selected == null || selected.isEmpty()) {
            return rows;
        }
        if (selected instanceof List && !(((List) selected).get(0) instanceof List)) {
            rows.add(selected);
        }
        else {
            rows.addAll(selected);
        }
        return rows;
    }

    private boolean isAllowed(List row, Map statusToken)
    {
        for (Iterator it = statusToken.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            String value = getValue(row, ((Integer) entry.getKey()).intValue());
            String[] values = (String[]) entry.getValue();
            boolean found = false;
            for (int i = 0; i < values.length && !found; i++) {
                found = values[i].equals(value);
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * The trimmed text of the column, "" for a null value or a column the row does not hold.
     */
    private String getValue(List row, int column)
    {
        if (column < 0 || column >= row.size() || row.get(column) == null) {
            return "";
        }
        return row.get(column).toString().trim();
    }
}
