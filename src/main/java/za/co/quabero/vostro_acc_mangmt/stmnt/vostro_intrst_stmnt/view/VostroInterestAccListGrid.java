/*
 * Shows the account list in a scrollable single-selection grid and returns selected rows as maps
 * keyed by column name. Construction runs jbInit, which loads the model from VostroAccountList.
 * When that model is non-null, jbInit hands it to setTableValues to replace the grid and sets
 * hasAccounts. Any exception during this is printed, and the pane is left as built so far.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_intrst_stmnt.view;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.datamodel.VostroAccountList;

public class VostroInterestAccListGrid extends JSBScrollPane
{
    protected boolean hasAccounts = false;
    public JSBDisplayGridColumn grdData = new JSBDisplayGridColumn();
    private String focusOnCode = "";

    public VostroInterestAccListGrid()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    public void jbInit() throws Exception
    {
        this.getViewport().add(grdData, null);
        TableModel dgmData = this.getAccounts();
        if(dgmData != null)
        {
            setTableValues(dgmData);
            hasAccounts = true;
        }
    }
    public void setTableValues(TableModel dgmData)
    {
        // The grid is rebuilt rather than given a new model, so selection and listeners on the old
        // grdData are dropped; the model must be a JGridTableModelColumn or the cast fails.
        this.remove(grdData);
        grdData = new JSBDisplayGridColumn();
        grdData.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        grdData.getSelectionModel();
        grdData.setLayout(new BorderLayout());
        grdData.setModel((JGridTableModelColumn)dgmData);
        // Set after the multiple-interval mode above, so single selection is the mode that stays
        // in effect.
        grdData.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        grdData.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                grcData_selectionChanged(e);
            }
        }
                                                            );
        // Selects the first row on every rebuild, which needs the model to have at least one row.
        grdData.setRowSelectionInterval(0,0);

        this.setViewportView(grdData);
        this.validate();
    }
    public TableModel getAccounts()
    {
        VostroAccountList vResult = new VostroAccountList();
        return vResult.getTableModel();
    }
    public boolean hasAccounts()
    {
        return this.hasAccounts;
    }
    /**
     * Empty hook called on each selection change of the current grid; subclasses can override it.
     */
    public void grcData_selectionChanged(ListSelectionEvent e)
    {
    }
    /**
     * Builds one map per selected row index, reading each column by position; columns sharing a
     * name keep only the last value.
     */
    public Vector getSelectedRows()
    {
        Vector                  vRows = new java.util.Vector();
        HashMap                 pRow;
        int                     rowSelected;
        int[]                   selectedRows;

        selectedRows = grdData.getSelectedRows();
        for(int cnt = 0; cnt < selectedRows.length; cnt++)
        {
            pRow = new HashMap();
            rowSelected = selectedRows[cnt];
            for(int cnt1 = 0; cnt1 < grdData.getColumnCount(); cnt1++)
            {
                pRow.put(grdData.getColumnName(cnt1), grdData.getValueAt(rowSelected, cnt1));
            }
            vRows.addElement(pRow);
        }
        return vRows;
    }
    /**
     * Same column-name mapping as getSelectedRows, for the single row the grid reports as
     * selected.
     */
    public HashMap getSelectedRow()
    {
        HashMap pRow;
        int rowSelected;

        pRow = new HashMap();
        rowSelected = grdData.getSelectedRow();
        for(int cnt = 0; cnt < grdData.getColumnCount(); cnt++)
        {
            pRow.put(grdData.getColumnName(cnt), grdData.getValueAt(rowSelected, cnt));
        }
        return pRow;
    }
}
