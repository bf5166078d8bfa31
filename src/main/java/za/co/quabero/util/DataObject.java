/*
 * Holds one record as a list of fields, whose first entry is read as its record type, plus a list
 * of nested DataObject items.
 */
package za.co.quabero.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class DataObject implements Serializable
{
  protected ArrayList data = new ArrayList();
  protected Vector dataObjectList = new Vector();

  private boolean hasSubDataItem = false;

  public DataObject(ArrayList list)
  {
    // Keeps the caller's list itself, replacing the initial empty one.
    data = list;
  }

  public String getRecType()
  {
    return (String)data.get(0);
  }

  public void addSubDataItem(DataObject item)
  {
    dataObjectList.add(item);
    hasSubDataItem = true;
  }

  public boolean hasSubDataItem()
  {
    return hasSubDataItem;
  }

  public ArrayList getFields()
  {
    return data;
  }

  public Vector getDataObjectList()
  {
    return dataObjectList;
  }
}
