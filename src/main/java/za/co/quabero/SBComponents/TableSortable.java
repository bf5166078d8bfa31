package za.co.quabero.SBComponents;

/**
 * Contract for sorters that order a table by one column index.
 */
public interface TableSortable {

  public void sortOnColumn(int column);
  
  
}
