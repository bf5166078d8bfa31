/*
 * Supplies the customer-selection grid for SBGridDialog. init pulls the customer list held by
 * DTFMStaticData, pairs it with two String columns, and wraps a grid in a scroll pane with a white
 * viewport. The dialog then reaches the model, scroll pane and selected row through the
 * SBGridDialogModeller methods. When the list is empty nothing is built, so the table model and
 * scroll pane stay null; DTFMCustomerDialog checks getVector for that case first.
 */
package za.co.quabero.dtfm_dialogs;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridControl;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBGridDialogModeller;
import za.co.quabero.dtfm.DTFMStaticData;

public class DTFMCustDialogModel implements SBGridDialogModeller
{
	Vector custData;
	ColumnInfo[] colInfo;

  protected JGridTableModelColumn tModel;
  protected JSBDisplayGridColumn tGrid;
	protected JSBScrollPane tPane;

	public DTFMCustDialogModel(){
		init();
	}
  
  public void init()
  {
  	//custData = Vector Loaded by DTFMStaticData.java
  	colInfo = getColumnInfo();
  	custData = DTFMStaticData.getCustomerVector();
  	
  	// Skipping construction on an empty list keeps tModel, tGrid and tPane null.
  	if( !custData.isEmpty() )
  	{
      tModel = new JGridTableModelColumn(custData, colInfo);
      tGrid = new JSBDisplayGridColumn();
      tGrid.setModel(tModel);
      
      // Load JTable into JScrollPane
      tPane = new JSBScrollPane();
      tPane.setViewportView((JGridControl)tGrid);
  		tPane.getViewport().setBackground(Color.white);

  	}
  }

	public Vector getColumnNames()
	{
		// This order fixes the column order in getColumnInfo, and these strings are the keys
		// DTFMCustomerDialog uses to read the chosen row.
		Vector cNames = new Vector();
		cNames.add(0, "Customer No");
		cNames.add(1, "Customer Name");
		return cNames;
	}
	
  public ColumnInfo[] getColumnInfo()
  {
		Vector cNames = getColumnNames();
		Enumeration colNames = cNames.elements();

    // Exactly two entries, one for each name from getColumnNames, both typed as String.
    ColumnInfo[] ci = new ColumnInfo[2];

    ci[0] = new ColumnInfo( (String) colNames.nextElement(), 12, new String().getClass(),true, 2);
    ci[1] = new ColumnInfo( (String) colNames.nextElement(), 40, new String().getClass(),true, 2);

    return ci;
  }

  public TableModel getTableModel()
  {
    return tModel;
  }

	public int getSelectedRowIndex(){
		return tGrid.getSelectedRow();
	}

	public JScrollPane getScrollPane(){
		return tPane;
	}
	
	public String getNothingSelectMessage(){
		return "Account has not been selected";
	}
	
	public JPanel getJTable(){
		JPanel panel = new JPanel();
		panel.add(tPane);
		return panel;
	}

  public Vector getVector(){
  	return custData;
  }
  
}//End DTFMCustDialogModel
