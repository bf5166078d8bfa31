/*
 * Column sorter over a JGridTableModelColumn built on a recursive shuttle (merge) sort of
 * row-index arrays. sortByColumn stores the key column and the direction, compare reads them to
 * order two rows, and shuttlesort merges halves by calling compare. The compares field counts
 * every comparison made.
 */
package za.co.quabero.SBComponents;

import java.util.Vector;

public class ShuttleTableSorter implements TableSortable{

    private int compares;
    /**
     * Holds Integer column indexes in priority order; sortByColumn always leaves it holding
     * exactly one.
     */
    private Vector sortingColumns = new Vector();
    private JGridTableModelColumn tm;

    private boolean ascending = true;

    public ShuttleTableSorter(){

    }

    public ShuttleTableSorter(JGridTableModelColumn tm){
        this.tm = tm;
    }

    /**
     * Sorts ascending; the two-argument form below takes the direction.
     */
    public void sortOnColumn(int column){
        sortByColumn(column, true);
        shuttlesort(null, null, 0, 0);
    }

    public void sortOnColumn(int column, boolean ascending){
        sortByColumn(column, ascending);
        shuttlesort(null, null, 0, 0);
    }

    public void sortByColumn(int column, boolean ascending){
        this.ascending = ascending;
        sortingColumns.removeAllElements();
        sortingColumns.addElement(new Integer(column));
    }

    /**
     * Ranges are half-open, left inclusive and right exclusive. Each recursion level swaps the
     * roles of the two arrays, so the halves are sorted into inputrows before they are merged into
     * outputrows. For left 0 and right 5, middle is 2 and the halves are [0,2) and [2,5).
     */
    protected void shuttlesort(int[] inputrows, int[] outputrows, int left, int right){
        if (right - left < 2){
            return;
        }

        int middle = (left + right) / 2;
        shuttlesort(outputrows, inputrows, left, middle);
        shuttlesort(outputrows, inputrows, middle, right);

        int input2 = left;
        int input3 = middle;

        // Below is the faster version of the shuttle sort algorithm, it assumes
        // that for two sorted lists, copying one list will always be faster than
        // merging the two.

        if (right - left >= 4 && compare(inputrows[middle - 1], inputrows[middle]) <= 0){
            // When the last row of the left half is no greater than the first row of the right
            // half, the halves are already in order and a plain copy is enough. This shortcut
            // applies only to ranges of four or more rows.
            for (int output = left; output < right; output++){
                outputrows[output] = inputrows[output];
            }
            return;
        }

        // This is the classical shuttle sort algorithm.
        for (int output = left; output < right; output++){
            // The code takes from the right half when the left half is used up or its row compares
            // greater. On a tie it takes the left row, which keeps equal rows in their existing
            // order.
            if (input3 < right && (input2 >= middle || compare(inputrows[input2], inputrows[input3]) > 0)){
                outputrows[output] = inputrows[input3++];
            } else{
                outputrows[output] = inputrows[input2++];
            }
        }
    }

    public int compare(int row1, int row2){
        compares++;
        // Each sort column is tried in turn, and the first non-zero result decides. The sign is
        // flipped when the order is descending.
        for (int level = 0; level < sortingColumns.size(); level++){
            int column = ((Integer) sortingColumns.elementAt(level)).intValue();
            int result = compareRowsByColumn(row1, row2, column);
            if (result != 0){
                return ascending ? result : -result;
            }
        }
        return 0;
    }

    public int compareRowsByColumn(int row1, int row2, int column){
        // Both cells are cast to Comparable. A raw compareTo result such as 7 or -3 is reduced to
        // 1 or -1.
        int comparison = ((Comparable) tm.getValueAt(row1, column)).compareTo((Comparable) tm.getValueAt(row2, column));
        if (comparison == 0){ // equal
            return 0;
        }
        if (comparison < 0){
            return -1;
        }
        if (comparison > 0){
            return 1;
        }
        return comparison;
    }

}
