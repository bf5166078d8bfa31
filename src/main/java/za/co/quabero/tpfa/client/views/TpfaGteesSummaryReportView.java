/*
 * Turns the guarantee list into a printable report. A label under the grid shows the totals of
 * three amount columns. The report date and time come from the controller's system time at the
 * last load. initialise runs the parent's load, then setTotalRowValues, then
 * loadLimitExposureFields, which TpfaGteesInternalSummaryView overrides to show agent totals.
 * getTotal sums a named column over the grid rows, and getGridData packs the printable cells into
 * one group for the print pane.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.valueobject.GetTpfaInternalAgentVO;

/**
 * The guarantee list as a printable report: the grid with its column totals below it, and
 * the report date and time of the last refresh.
 */
public class TpfaGteesSummaryReportView extends TpfaGteesListView {
    /**
     * Built in setupGridPanel, which runs from the super constructor, so these fields carry no
     * initialisers that would reset them afterwards.
     */
    protected SBLabel lblTotals;
    /**
     * Time of the last totals refresh. It is null until setTotalRowValues runs, and until then the
     * date and time getters fall back to the current time.
     */
    private Date reportDate;

    public TpfaGteesSummaryReportView(String title) {
        super(title);
    }

    protected void setupGridPanel() {
        super.setupGridPanel();
        lblTotals = new SBLabel(" ");
        SBPanel pnlTotals = new SBPanel();
        pnlTotals.setLayout(new FlowLayout(FlowLayout.LEADING));
        pnlTotals.add(lblTotals);
        // PAGE_END places the totals line below the grid.
        gridPanel.add(pnlTotals, BorderLayout.PAGE_END);
    }

    public void initialise() {
        super.initialise();
        // Totals are worked out after super.initialise so that they cover the rows it has just
        // loaded.
        setTotalRowValues();
        loadLimitExposureFields();
    }

    protected void setTotalRowValues() {
        try {
            reportDate = controller.getSystemDateTimeStamp();
        } catch (Exception e) {
            // If the server timestamp cannot be fetched, the local clock is used, so the report
            // still carries a date.
            reportDate = new Date();
        }
        lblTotals.setText("Total - Maximum Amount: " + getTotalMaximumAmount() + "   Total - Amount Payable: "
                + getTotalAmountPayable() + "   Total - Previous Day Balance: " + getTotalPrevDayBalance());
    }

    /**
     * Sums one amount column over all rows of the grid.
     */
    protected String getTotal(String columnName) {
        // Starting from "0.00" gives an empty grid a total of 0.00.
        BigDecimal total = new BigDecimal("0.00");
        int col = gridGtees.getColumnIndex(columnName);
        Vector rows = gridGtees.getDataVector();
        for (int i = 0; i < rows.size(); i++) {
            Object value = ((Vector) rows.get(i)).get(col);
            // Null and blank cells are skipped, and every other cell is parsed as a BigDecimal
            // after trimming. For example, the cells "100.5", "" and "20.125" sum to 120.625,
            // which rounds half up to 120.63.
            if (value != null && !value.toString().trim().equals("")) {
                total = total.add(new BigDecimal(value.toString().trim()));
            }
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public String getTotalMaximumAmount() {
        return getTotal(TpfaConstants.MAX_AMOUNT);
    }

    public String getTotalAmountPayable() {
        return getTotal(TpfaConstants.TOTAL_AMOUNT_PAYABLE);
    }

    public String getTotalPrevDayBalance() {
        return getTotal(TpfaConstants.PREV_DAY_BALANCE);
    }

    public String getReportDate() {
        return new SimpleDateFormat("dd/MM/yyyy").format(reportDate == null ? new Date() : reportDate);
    }

    public String getReportTime() {
        return new SimpleDateFormat("HH:mm:ss").format(reportDate == null ? new Date() : reportDate);
    }

    /**
     * The printable cells of all rows, as one group for the print pane.
     */
    public List getGridData() {
        GetTpfaInternalAgentVO all = new GetTpfaInternalAgentVO();
        all.setGteeList(new Vector());
        SBEasyColumn[] cols = getGTeeColumns();
        Vector rows = gridGtees.getDataVector();
        for (int i = 0; i < rows.size(); i++) {
            Vector row = new Vector();
            for (int c = 0; c < cols.length; c++) {
                // Only printable columns are copied, in column order, so a print row is shorter
                // than its grid row whenever a column is not printable.
                if (cols[c].isColumnPrintable()) {
                    row.add(((Vector) rows.get(i)).get(c));
                }
            }
            all.addGuarantee(row);
        }
        List list = new ArrayList();
        // A one-element list: a single group holding every row.
        list.add(all);
        return list;
    }
}
