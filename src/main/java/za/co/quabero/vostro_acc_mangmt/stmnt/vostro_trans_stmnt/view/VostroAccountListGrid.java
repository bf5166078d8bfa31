/*
 * Shows a grid of vostro accounts, whose table model comes from a new VostroAccountList. The
 * constructor runs jbInit, which installs that model, allows multi-row selection and selects the
 * first row. It also turns off the popup, printing, exporting and the add and delete row menu
 * items.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.view;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.orb.SBData;
import za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.datamodel.VostroAccountList;

public class VostroAccountListGrid extends JSBDisplayGridColumn
{
    SBErrorDialog errorDialog ;
    private   String focusOnCode = "";
    private TableModel tableModel;
    private SBData result;

    public VostroAccountListGrid ()
    {
        try
        {
            // Any exception from setup is passed to a new SBErrorDialog rather than thrown, so the
            // grid is still constructed even if setup stops partway.
            jbInit();
        }
        catch (Exception e)
        {
            errorDialog = new SBErrorDialog (e);
        }
    }

    public void jbInit ()
      throws Exception
    {
      tableModel = new VostroAccountList().getTableModel();
      // The model must be a JGridTableModelColumn for this cast; otherwise the ClassCastException
      // ends jbInit early and is caught by the constructor.
      this.setModel((JGridTableModelColumn)tableModel);
      this.setSelectionMode (ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      // Selects the first row on load when the model has rows.
      if (this.getRowCount() > 0)
        this.setRowSelectionInterval(0, 0);
      this.setShowPopup(false);
      this.setEnablePrint(false);
      this.setEnableExport(false);
      this.removeAddRowMenuItem();
      this.removeDeleteRowMenuItem();
    }

    /**
     * Returns the model installed by jbInit, or null if jbInit failed before assigning it.
     */
    public TableModel getTableModel()
    {
      return tableModel;
    }

    public void  setFocusOnCode(String str)
    {
      focusOnCode = str;
    }
}
