/*
 * Configures a single-selection display grid over a column-table model and reports the status code
 * of each newly selected row to its owning details panel. The constructor turns printing on and
 * export off, and drops the add-row and delete-row menu items. When a column is titled "Third
 * Party", it gives that column a combo-box editor with three fixed choices and a centred renderer.
 * The same branch registers the selection listener, so benGrid_selectionChanged runs only for
 * grids that have that column.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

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

public class ICMThirdPartyDetailGrid extends JSBDisplayGridColumn {

  protected JComboBox addressComboBox;
  protected TableModel thirdpartyTableModel;

  ICMThirdPartyDetailDetails owner;

 public ICMThirdPartyDetailGrid(TableModel tableModel, ICMThirdPartyDetailDetails owner) {
    this.owner = owner;
    this.thirdpartyTableModel = tableModel;
    // The model must be a JGridTableModelColumn; any other TableModel fails this cast with a
    // ClassCastException.
    JGridTableModelColumn jgTableModel = (JGridTableModelColumn)tableModel;


    this.setModel(jgTableModel);
    this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    this.setShowPopup(true);

    this.setEnablePrint(true);
    this.setEnableExport(false);
    removeAddRowMenuItem();
    removeDeleteRowMenuItem();

    this.setPrintHeadings(jgTableModel.getPrintableColumns());

    Enumeration columnsEnum=this.getColumnModel().getColumns();
    TableColumn thisColumn=null;
    String columnName="";
    boolean temp=false;

    // Column names are compared exactly, so a header differing in case or spacing gets neither the
    // editor nor the selection listener.
    while(columnsEnum.hasMoreElements()) {
      thisColumn=(TableColumn)columnsEnum.nextElement();


        columnName=thisColumn.getIdentifier().toString();
        if (columnName.equals("Third Party")) {
            TableColumn selectedColumn = this.getColumn("Third Party");
            addressComboBox = new JComboBox();
            addressComboBox.setForeground(Color.darkGray);
            addressComboBox.setBackground(Color.lightGray);

            List thirdPartyList = new ArrayList(3);

            thirdPartyList.add(0, "Third Party 1");
            thirdPartyList.add(1, "Third Party 2");
            thirdPartyList.add(2, "Third Party 3");
            // The choices are offered in insertion order: Third Party 1, then 2, then 3.
            selectedColumn.setCellEditor(new JComboBoxTableEditor(addressComboBox, thirdPartyList, temp));

            DefaultTableCellRenderer aRenderer = new DefaultTableCellRenderer();
            selectedColumn.setCellRenderer(aRenderer);
            aRenderer.setToolTipText("Click to Third Party");
            aRenderer.setHorizontalAlignment(SwingConstants.CENTER);

            this.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                @Override
                public void valueChanged(ListSelectionEvent e) {
                    benGrid_selectionChanged(e);
                }
            });

        }
    }
    this.setGridColor(Color.GRAY);

    }


  public void benGrid_selectionChanged(ListSelectionEvent e){

    int sRow = this.getSelectedRow();
    // -1 means no row is selected, for example while a selection is being cleared, so there is
    // nothing to report.
    if (sRow == -1)
      return;

    JGridTableModelColumn tm = (JGridTableModelColumn) this.getTableModel();
    // Reads the "Status Code" cell of the selected row and passes that text to the owner's
    // setButtons; with no owner nothing happens.
    String descLabel = (String) tm.getValueAt(this.getSelectedRow(), tm.findColumn("Status Code"));
       if(owner!=null)
      owner.setButtons(descLabel);

   }

  public TableModel getTableModel() {
    return thirdpartyTableModel;
  }
}
