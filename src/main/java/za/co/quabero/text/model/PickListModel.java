/*
 * Backs a Swing combo box with either an ordered key-to-value map or a TableViewModel, chosen by
 * the constructor. In map mode idMap holds each key's display value and keyList holds the keys in
 * display order, so a list index means a keyList position. In table mode each row is an element:
 * keyColumn holds its key, valueColumn its display value, and table events are relayed to list
 * listeners through tableChanged. Selection is kept both as the displayed object and its key, and
 * each setter derives the other.
 */
package za.co.quabero.text.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import za.co.quabero.table.model.TableViewModel;

public class PickListModel extends AbstractListModel implements MutableComboBoxModel,Serializable,TableModelListener {
	
	 /**
	  * Maps each key to the value shown in the list; keyList fixes their order.
	  */
	 private Map idMap = null;
	 private List keyList = null;
	 /**
	  * True when rows come from plModel; the table constructor sets it and leaves useKeyMap false.
	  */
	 private boolean usePickList = false; 
	 private boolean useKeyMap;
	 private Object selectedObject;
	 /**
	  * Key of selectedObject, derived through getKey whenever the item is set.
	  */
	 private Object selectedId;
	 private TableViewModel plModel;
	 private String keyColumn;
	 private String valueColumn;
	 
	  public PickListModel() {
	    // Build an empty list
	    this.useKeyMap = true;
	    idMap = new LinkedHashMap();
	    keyList = new ArrayList();
	  }

	  public PickListModel(Map map) {
	    // Build a model from the supplied list
	    this.useKeyMap = true;
	    idMap = map;
	    // Keys are copied in the map's iteration order, so a LinkedHashMap's insertion order
	    // becomes the list order.
	    keyList = new ArrayList(map.keySet());
	  }
	  
	  public PickListModel(TableViewModel model) {
		    // Build a model backed by the supplied table model
		    this.usePickList = true;
		    plModel = model;
		    // Registering here is what lets table inserts, deletes and updates reach this model's
		    // list listeners.
		    plModel.addTableModelListener(this);
	  }
	  
	  public PickListModel(TableViewModel model,String keyColumn,String valueColumn) {
		   this(model);
		   this.keyColumn = keyColumn;
		   this.valueColumn = valueColumn;
	  }
	  
	  public void addElement(Object obj) {
		if (usePickList) {
			plModel.addNewRow();
			// The new last row gets obj in both the key and the value column, so the element is
			// its own key.
			plModel.setValueAt(obj,plModel.getRowCount()-1,plModel.findColumn(keyColumn));
			plModel.setValueAt(obj,plModel.getRowCount()-1,plModel.findColumn(valueColumn));
		    fireIntervalAdded(this, plModel.getRowCount()-1, plModel.getRowCount()-1);
		    // Selects the element automatically when it is the first one and nothing is selected
		    // yet.
		    if ((plModel.getRowCount() == 1) && (selectedObject == null) && (obj != null) )
		        setSelectedItem(obj);
		}
		else {
		    // Map mode also stores obj as its own key.
		    idMap.put(obj, obj);
		    keyList.add(obj);
		    fireIntervalAdded(this, idMap.size()-1, idMap.size()-1);
		    if ((idMap.size() == 1) && (selectedObject == null) && (obj != null) )
		        setSelectedItem(obj);
		}
	  }

	  public int getIndexOf(Object anObject) {
		if (usePickList)
			return plModel.search(anObject,valueColumn);
		else
	     return keyList.indexOf(getKey(anObject));
	  }

	  /**
	   * Returns the key behind a display value, or the value itself when no match is found.
	   */
	  public Object getKey(Object value) {
	     if (useKeyMap) {
	     if (idMap.containsValue(value)) {
            // Linear scan: the first entry whose value equals the argument wins, so duplicate
            // display values resolve to one key.
            for (Iterator it = idMap.entrySet().iterator(); it.hasNext(); ) {
			 Map.Entry entry = (Map.Entry)it.next();
			 if (entry.getValue().equals(value))
				return entry.getKey();
			}
		 }
	    } 
	    else if (usePickList) {
	      int row = plModel.search(value, valueColumn);
	      if (row == -1)
	    	  return value; 
	      // Side effect: the table's selected row is left on the matched row.
	      plModel.setSelectedRow(row);
	      return plModel.getAsObject(keyColumn);
	    }
	    return value;
	  }

	  public void insertElementAt(Object obj, int index) {
	   insertElementAt(obj,obj,index);
	  }
	 
	  public void insertElementAt(Object obj,Object value, int index) {
		if (usePickList) {
			// Table mode writes obj and value into columns 0 and 1 of the row at index, not into
			// keyColumn and valueColumn.
			plModel.setValueAt(obj,index,0);
			plModel.setValueAt(value,index,1);
		    fireIntervalAdded(this, index, index);	
		}
		else {
		    // Map mode stores obj as key with value as its display text; keys after index shift
		    // down by one position.
		    idMap.put(obj, value);
		    keyList.add(index, obj);
		    fireIntervalAdded(this, index, index);	
		}
	  }

	  public void removeAllElements() {
	    // Remove all elements from the list
	    if (useKeyMap && (idMap.size() > 0)) {
	      int firstElement = 0;
	      // The last index is taken before clearing, so one event covers the whole former range,
	      // e.g. 0 to 4 for five entries.
	      int lastElement = idMap.size()-1;
	      idMap.clear();
	      keyList.clear();
	      selectedObject = null;
	      selectedId = null;
	      fireIntervalRemoved(this, firstElement, lastElement);
	    }
	    else if (usePickList && (plModel.getRowCount() > 0)) {
	      // Rows are deleted through the table, and each DELETE event reaches listeners via tableChanged.
	      for (int i = plModel.getRowCount() - 1; i >= 0; i--)
	        removeElementAt(i);
	      selectedObject = null;
	      selectedId = null;
	    }
	  }

	  public void removeElement(Object obj) {
	    // Remove the specified object
	   if (usePickList) {
	     // The object is matched against the display column, not the key column.
	     int row = plModel.search(obj, valueColumn);
	     if (row != -1)
	           removeElementAt(row);
	   }
	   else if (useKeyMap) {
	    // The index is captured before removal so the interval-removed event can report it.
	    Object key = getKey(obj);
	    int index = keyList.indexOf(key);
	    idMap.remove(key);
	    keyList.remove(key);
	    if (index != -1)
	      fireIntervalRemoved(this, index, index);
	   }
	  }

	  public void removeElementAt(int index) {
	     if (usePickList) {
		   // The index is made the table's selected row before deleteRow is called, and this
		   // method fires no list event itself.
		   plModel.setSelectedRow(index);
		   plModel.deleteRow();		
	     } 
	    else if (useKeyMap){
	      // Map mode removes the key found at index from both structures, then reports that single
	      // index.
	      idMap.remove(keyList.get(index));
	      keyList.remove(index);
	      fireIntervalRemoved(this, index, index);
	    }
	  }

	  /**
	   * Applies only when obj differs from the current item; passing the same item, or null while
	   * nothing is selected, fires nothing.
	   */
	  public void setSelectedItem(Object obj) {
	    // Set the selected object and select its key
	    if (((selectedObject != null) && !selectedObject.equals(obj)) ||
	        (selectedObject == null && obj != null)) {
	      selectedObject = obj;
	      selectedId = getKey(selectedObject);
	      // The -1 to -1 interval reports a selection change rather than a change to any element.
	      fireContentsChanged(this, -1, -1);
	    }
	  }

	  /**
	   * Selects the element with the given key; selectedId ends up as getKey of the chosen item,
	   * since setSelectedItem recomputes it.
	   */
	  public void setSelectedId(Object id) {
	    // Set the selected id and update the dependent object
	    if (((selectedId != null) && !selectedId.equals(id)) ||
	        (selectedId == null && id != null)) {
	      selectedId = id;
	      int index = -1;
	      if (useKeyMap) {
	       // An id missing from idMap passes null, which clears a current selection.
	       setSelectedItem(idMap.get(selectedId));
	      }
	      else {
		   index = plModel.search(id, keyColumn);
		   // An unknown id falls back to the first row, so an absent id selects row 0's display
		   // value.
		   if (index == -1)
			 index = 0;
	       setSelectedItem(plModel.getValueAt(index,plModel.findColumn(valueColumn)));
	      }
	    }
	  }

	  public boolean isUsePickList() {
		  return usePickList;
	  }

	  public void setUsePickList(boolean usePickList) {
		  this.usePickList = usePickList;
	  }

	  public boolean isUseKeyMap() {
		   return useKeyMap;
	  }

	  public void setUseKeyMap(boolean useKeyMap) {
		   this.useKeyMap = useKeyMap;
	  }

	  // Implement the ComboBoxModel interface

	  public Object getSelectedId() {
		 // The key is recomputed lazily when it is missing or empty but an item is selected.
		 if (((selectedId == null)||(selectedId.equals(""))) && (selectedObject != null))
			 selectedId = getKey(selectedObject);
	     return selectedId;
	  }

	  public Object getSelectedItem() {
	    return selectedObject;
	  }

	  // Implement the ListModel interface

	  public Object getElementAt(int index) {
	    // Return the element at the specified index
		if (usePickList) {
	      if (index >= 0 && index < plModel.getRowCount()) {
			// Reading an element moves the table's selected row to index as a side effect.
			plModel.setSelectedRow(index);
	      	return plModel.getObject(valueColumn);
	      }
	      return null;		
		}
		else {
	       if (index >= 0 && index < idMap.size()) {
		     // The index is mapped to a key through keyList, then to its display value.
		     return idMap.get(keyList.get(index)); 
	       }
	      return null;
		}
	  }

	  /**
	   * The count follows useKeyMap, whereas getElementAt branches on usePickList; the table
	   * constructor leaves useKeyMap false, so the row count is used there.
	   */
	  public int getSize() {
	    // Return the element count
		if (useKeyMap)
	      return idMap.size();
		else
	      return plModel.getRowCount();
	  }

	public void tableChanged(TableModelEvent evt) {
		// Table insert and delete ranges are forwarded unchanged, so table rows and list indexes
		// must correspond one to one.
		if (evt.getType() == TableModelEvent.INSERT) {
			fireIntervalAdded(this, evt.getFirstRow(), evt.getLastRow());	
		}
		else if (evt.getType() == TableModelEvent.DELETE) {
			fireIntervalRemoved(this, evt.getFirstRow(), evt.getLastRow());	
		}
		else {
		 // Just assume that all the rows have been updated, which may not be the truth
		 fireContentsChanged(this, 0, plModel.getRowCount() - 1);
		}
	}

	public String getKeyColumn() {
		return keyColumn;
	}

	public void setKeyColumn(String keyColumn) {
		this.keyColumn = keyColumn;
	}

	public String getValueColumn() {
		return valueColumn;
	}

	public void setValueColumn(String valueColumn) {
		this.valueColumn = valueColumn;
	}

}
