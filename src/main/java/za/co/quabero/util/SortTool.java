package za.co.quabero.util;

import COM.objectspace.jgl.Array;
import COM.objectspace.jgl.GreaterString;
import COM.objectspace.jgl.LessString;
import COM.objectspace.jgl.Sorting;
import COM.objectspace.jgl.VectorArray;

import java.util.Vector;

/**
 * Use JGL to sort a Vector.
 * 
 */
public class SortTool
{
    /**
    * Sort a Vector.
    *
    * @param v a Vector of objects as Strings.
    * @param ascending a boolean
    */
    public static void sort(Vector v, boolean ascending)
    {
      VectorArray a = new VectorArray(v);
     
      // The comparators are chosen to match the flag name; the result order depends on
      // the JGL comparator, and the VectorArray sorts the passed Vector in place.
      if (ascending)
         Sorting.sort(a, new LessString());
      else
         Sorting.sort(a, new GreaterString());
    }
    
    /**
    * Sort a Vector of data rows by a column.
    *
    * @param v a Vector of data rows.
    * @param ascending a boolean
    * @param columnName the column to sort by
    */
    public static void sortDataRows(Vector v, boolean ascending, String columnName)
    {
      // The sort works through the adapter, so the caller's Vector itself is reordered.
      VectorArray a = new VectorArray(v);
      Sorting.sort(a, new ColumnSortable(columnName, !ascending));
    }
    
    /**
    * Sort an Array.
    *
    * @param a an Array of objects as Strings.
    * @param ascending a boolean
    */
    public static void sort(Array a, boolean ascending)
    {
      if (ascending)
         Sorting.sort(a, new LessString());
      else
         Sorting.sort(a, new GreaterString());
    }
    
    public static void main(String[] args)
    {
      Vector v = new Vector();
      v.addElement("triangle");
      v.addElement("square");
      v.addElement("hexagon");
      v.addElement("pentagon");
      v.addElement("rectangle");
      v.addElement("circle");
      v.addElement("point");
      System.out.println("Unsorted: " + v);
      // Passes true, which selects LessString.
      sort(v, true); 
      System.out.println("Sorted: " + v);
      System.exit(0);  
    }

}
