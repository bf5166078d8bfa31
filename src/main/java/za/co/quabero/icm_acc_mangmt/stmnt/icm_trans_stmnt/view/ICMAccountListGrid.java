package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel.ICMAccountList;
import za.co.quabero.orb.SBData;

/**
 * Table which displays a list of Accounts. These accounts will be used to select
 * Accounts for which a statement is to be displayed.
 */
public class ICMAccountListGrid extends JSBDisplayGridColumn
{

   SBErrorDialog errorDialog;

   private String      focusOnCode = "";
   private TableModel  tableModel;
   private SBData result;

   /**
    * Constructor. Initialises its components.
    */
   public ICMAccountListGrid( )
   {
      // A failure during initialisation is not rethrown. It is wrapped in an error dialog, so the
      // grid may exist without a model.
      try
      {
         jbInit();
      }
      catch ( Exception e )
      {
         errorDialog = new SBErrorDialog(e);
      }
   }

   /**
    * Initialises the grid and its tablemodel
    * @throws Exception
    */
   public void jbInit() throws Exception
   {
      // The model comes from the account list, and the cast below requires it to be a
      // JGridTableModelColumn. Any other type throws ClassCastException, which the constructor
      // catches.
      tableModel = new ICMAccountList().getTableModel();
      this.setModel((JGridTableModelColumn) tableModel);
      this.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      // Selecting row 0 on an empty table would throw, so the first row is preselected only when
      // rows exist.
      if (this.getRowCount() > 0)
      {
         this.setRowSelectionInterval(0,0);
      }

      // Printing, export and row add/delete are all switched off, so the grid is used only to pick
      // accounts.
      this.setShowPopup(false);
      setEnablePrint(false);
      /// Disallow the Export option
      setEnableExport(false);

      /// Disallow the Add new Row option
      removeAddRowMenuItem();
      /// Disallow the Delete new Row option
      removeDeleteRowMenuItem();

   }

   /**
    * Returns the Tablemodel of the JTable
    * @return The Tablemodel of the JTable
    */
   public TableModel getTableModel()
   {
      return tableModel;
   }

   /** Sets the code to focus on.
    *
    * @param focusOnCode A String representing Accounts
    */
   public void setFocusOnCode( String focusOnCode)
   {
      // The value is stored with no check, so null or untrimmed codes are kept as given.
      this.focusOnCode = focusOnCode;
   }

}
