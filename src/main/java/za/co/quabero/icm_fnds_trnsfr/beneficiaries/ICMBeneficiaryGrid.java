/*
 * Configures a printable, single-selection grid over a beneficiary table model and keeps the
 * owning ICMBeneficiaryDetails buttons in step with the selected row. The constructor installs the
 * model and trims the popup menu. When a "Beneficiary Address" column exists, it gives that column
 * a combo box editor listing address parts and a centred renderer. In that same branch it
 * registers a selection listener, and on each change the selected row's "Status Code" value is
 * passed to owner.setButtons.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.table.JComboBoxTableEditor;

public class ICMBeneficiaryGrid extends JSBDisplayGridColumn {
  protected JComboBox addressComboBox;
  protected TableModel benTableModel;
  private int rowSelected;
  ICMBeneficiaryDetails owner;

  /**
   * benTableModel must be a JGridTableModelColumn, or the cast below throws ClassCastException;
   * owner may be null, in which case selection changes are ignored.
   */
  public ICMBeneficiaryGrid(TableModel benTableModel,ICMBeneficiaryDetails owner) {
    this.owner = owner;
    this.benTableModel = benTableModel;
    ListSelectionModel selectionModel=this.getSelectionModel();
    this.getSelectionModel();
    selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    JGridTableModelColumn gridModel = (JGridTableModelColumn) benTableModel;
    this.setModel(gridModel);
    this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.setShowPopup(true);
    this.setEnablePrint(true);
    this.setEnableExport(false);
    this.removeAddRowMenuItem();
    this.removeDeleteRowMenuItem();
    // Print headings come from the model, so printing covers only the columns the model reports as
    // printable.
    this.setPrintHeadings(gridModel.getPrintableColumns());


    // Here we set the column editor for the Beneficiary Address column.
    // The editor is a combo box, with the customised items in it

    Enumeration col = this.getColumnModel().getColumns();
    // The loop visits every column; the editor, renderer and selection listener are set up once
    // per column named "Beneficiary Address", so without that column the owner's buttons are never
    // updated.
    while (col.hasMoreElements()){
      if(((TableColumn) col.nextElement()).getIdentifier().toString().equals("Beneficiary Address")){
          TableColumn address_combo_column = getColumn("Beneficiary Address");

          // Create the combo box
          addressComboBox = new JComboBox();
          addressComboBox.setForeground(Color.darkGray);
          addressComboBox.setBackground(Color.lightGray);

          // Build the list of address items shown in the combo box
          List custom_list = new ArrayList(7);

          // Items are inserted by index in display order, so the combo box lists the three address
          // lines first and the country code last.
          custom_list.add(0, "Beneficiary Address 1");
          custom_list.add(1, "Beneficiary Address 2");
          custom_list.add(2, "Beneficiary Address 3");
          custom_list.add(3, "Beneficiary City");
          custom_list.add(4, "Beneficiary Zip Code");
          custom_list.add(5, "Beneficiary State");
          custom_list.add(6, "Country Code");

          // Set the cell editor
          address_combo_column.setCellEditor(new JComboBoxTableEditor(addressComboBox, custom_list, false));

          DefaultTableCellRenderer item_cell_renderer = new DefaultTableCellRenderer();
          address_combo_column.setCellRenderer(item_cell_renderer);
          // The tooltip is set on the single renderer shared by the whole column, so every cell in
          // it shows the same text.
          item_cell_renderer.setToolTipText("Click to see full Beneficiary Address");
          item_cell_renderer.setHorizontalAlignment(SwingConstants.CENTER);


          ((ListSelectionModel) this.getSelectionModel()).addListSelectionListener(
              new ListSelectionListener(){
                public void valueChanged(ListSelectionEvent e1){
                  benGrid_selectionChanged(e1);
                }
              });

      }
    }
  }

  public void benGrid_selectionChanged(ListSelectionEvent e){
    // -1 means no row is selected, as when the selection is cleared, so there is no status to
    // report.
    if(this.getSelectedRow()==-1)
      return;
    JGridTableModelColumn table_model=(JGridTableModelColumn)this.getTableModel();
    // The column is looked up by name on each change, so its position in the model does not
    // matter, but its value must be a String or the cast fails.
    String statusCode=(String) table_model.getValueAt(this.getSelectedRow(),table_model.findColumn("Status Code"));
    if(owner != null){
      owner.setButtons(statusCode);
    }
  }

  /**
   * Returns the model given to the constructor, the same object that was installed with setModel.
   */
  public TableModel getTableModel(){
    return this.benTableModel;
  }
}
