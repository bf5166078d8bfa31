/*
 * Combo box backed by a PickListModel built either from a map or from a table view model's first
 * two columns. Ids are set and read through that model.
 */
package za.co.quabero.text;

import java.awt.Color;
import java.util.Map;

import javax.swing.JComboBox;

import za.co.quabero.table.model.TableViewModel;
import za.co.quabero.text.model.PickListModel;

public class PickListComboBox extends JComboBox
{
public PickListComboBox() 
{
	super();
    setBackground(Color.white);
}

public PickListComboBox(Map hm) 
{
	this();
    setModel(new PickListModel(hm));
}

public PickListComboBox(TableViewModel tvm) 
{
    this();
    setModel(new PickListModel(tvm, tvm.getColumnName(0), tvm.getColumnName(1)));
}

private Object selectedID = null;

public Object getSelectedId()
{
    return ((PickListModel)this.getModel()).getSelectedId();
}    

public void setSelectedId(Object id)
{
    ((PickListModel)this.getModel()).setSelectedId(id);
    // Copies the item the model chose for the id back through the combo box's own selection call.
    setSelectedItem(this.getModel().getSelectedItem());
}    
	
}
