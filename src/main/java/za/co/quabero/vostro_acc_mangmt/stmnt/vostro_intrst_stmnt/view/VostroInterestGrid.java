/*
 * Displays one month page of an interest statement in a grid and pages between months. jbInit must
 * run first: getLastStatement creates the VostroInterestStatement on first use and the last page
 * becomes the grid. Only after that can totalMonths and currentMonth be read from it. nextPage and
 * previousPage move currentMonth and rebuild the grid from getStatement, while morePagesBack and
 * morePagesForward keep that index between 1 and totalMonths. The adjustment getters use
 * currentMonth as an index, and the total getters do not depend on it.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_intrst_stmnt.view;

import java.awt.BorderLayout;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.vostro_acc_mangmt.stmnt.vostro_intrst_stmnt.datamodel.VostroInterestStatement;

public class VostroInterestGrid extends JSBScrollPane
{
    public JSBDisplayGridColumn grdData = new JSBDisplayGridColumn();
    private VostroInterestStatement statementData = null;
    private String                  focusOnCode = "";
    private String                  currency;
    private String                  account;
    private int                     totalMonths;
    private int                     currentMonth;
    private boolean                 error;
    protected boolean               hasStatement = false;

    /**
     * A DataException from loading the statement reaches the caller; any other exception is
     * printed, leaving the grid possibly without statement data.
     */
    public VostroInterestGrid(String account, String currency)
        throws DataException
    {
        try
        {
            this.currency = currency;
            this.account = account;
            jbInit();
        }
        catch (DataException sbe)
        {
            throw sbe;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void jbInit() throws DataException
    {
        this.getViewport().add(grdData, null);
        TableModel dgmData = getLastStatement();

        if(dgmData != null)
        {
            this.setTableValues(dgmData);
            hasStatement = true;
        }
        // Relies on getLastStatement having already created statementData.
        totalMonths = statementData.getTotalMonths();
        currentMonth = totalMonths;
    }

    public void setTableValues(TableModel dgmData)
    {
        this.remove(grdData);
        grdData = new JSBDisplayGridColumn();
        grdData.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        grdData.getSelectionModel();
        grdData.setLayout(new BorderLayout());
        grdData.setModel((JGridTableModelColumn)dgmData);
        grdData.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Row 0 is selected only when the page has rows. With no statement records, totalMonths
        // is 0, and the placeholder page at index 0 is empty.
        if (grdData.getRowCount() > 0)
            grdData.setRowSelectionInterval(0,0);

        this.setViewportView(grdData);
        this.validate();
    }

    public TableModel getLastStatement()
        throws DataException
    {
        if (statementData == null)
            this.statementData = new VostroInterestStatement(account, "ZAR");
        return getStatement(statementData.getTotalMonths());
    }

    public TableModel getStatement(int month)
        throws DataException
    {
        JGridTableModelColumn      dgmData;
        SBData          result;

        if(statementData == null) {
            statementData = new VostroInterestStatement(account, "ZAR");
        }
        result = statementData.getStatement(month);
        // Each call wraps the stored page in a new model with the three headings; the statement
        // itself is fetched once and reused.
        dgmData = new JGridTableModelColumn(result, getColumnHeadings());
        return dgmData;
    }

    protected ColumnInfo[] getColumnHeadings()
    {
        ColumnInfo[]            colHeads;

        colHeads = new ColumnInfo[3];
        // The three columns match the three fields per record in statement order: value date,
        // balance, rate.
        colHeads[0] = new ColumnInfo("Value Date", 12, new String().getClass(), true, 2);
        colHeads[1] = new ColumnInfo("Balance", 15, new String().getClass(), true, 4);
        colHeads[2] = new ColumnInfo("Interest Rate", 15, new String().getClass(), true, 4);
        return colHeads;
    }

    public boolean hasError()
    {
        return error;
    }

    public void setFocusOnCode(String newFocusOnCode)
    {
        this.focusOnCode = newFocusOnCode;
    }

    public void nextPage()
        throws DataException
    {
        // No bound check here; callers check morePagesForward first, because getStatement past the
        // last page fails in Vector.get.
        currentMonth++;
        this.setTableValues(getStatement(currentMonth));
    }

    public void previousPage()
        throws DataException
    {
        currentMonth--;
        setTableValues(getStatement(currentMonth));
    }

    public boolean morePagesBack()
    {
        // Stops at 1 so paging never shows the empty placeholder page at index 0; with totalMonths
        // 3, paging back visits 3, 2, 1 and then returns false.
        if (currentMonth <= 1)
            return false;
        else
            return true;
    }

    public boolean morePagesForward()
    {
        if(currentMonth == totalMonths)
            return false;
        else
            return true;
    }

    public String getAdjustedDebitInt()
    {
        // currentMonth indexes the seven-entry adjustment array, so it must stay within 0 to 6
        // here.
        return statementData.getAdjDR(currentMonth);
    }

    public String getAdjustedCreditInt()
    {
        return statementData.getAdjCR(currentMonth);
    }

    public String getTotalAdjustedInt()
    {
        // Totals come from the whole statement and are the same on every page.
        return statementData.getAdjInterest();
    }

    public String getTotalCurrentInt()
    {
        return statementData.getCurrInterest();
    }

    public String getTotalNettInt()
    {
        return statementData.getNettInterest();
    }

    public VostroInterestStatement getStatementData()
    {
        return statementData;
    }
}
