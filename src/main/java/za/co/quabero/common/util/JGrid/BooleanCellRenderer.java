package za.co.quabero.common.util.JGrid;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Table cell renderer that paints a centred check box and fills listed rows with the highlight
 * colour.
 */
public class BooleanCellRenderer extends JCheckBox implements TableCellRenderer {

    // Holds the rows that should be highlighted.
    Vector rowIndices = null;
    Vector sortedRowIndices = null;

    /**
     * Color used to highlight rows.
     *
     * @see #setRowIndices
     */
    Color highlight = Color.red;

    public BooleanCellRenderer() {
        super();
        setHorizontalAlignment( SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent( JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row, int column)
    {
        if ( isSelected) {
            setForeground( table.getSelectionForeground());
            setBackground( table.getSelectionBackground());
        } else {
            setForeground( table.getForeground());
            // The first render copies rowIndices into sortedRowIndices, and later changes to
            // rowIndices are not seen until sortedRowIndices is set back to null.
            if (sortedRowIndices == null && rowIndices != null )  {
                sortedRowIndices = (Vector) rowIndices.clone();
            }
            // contains compares with Integer, so the vectors must hold Integer objects of view row
            // numbers.
            if( sortedRowIndices != null && sortedRowIndices.contains( new Integer( row))) {
                setBackground( highlight );
            } else {
                setBackground( table.getBackground());
            }
        }

        // A null value shows as unchecked; a non-Boolean value throws ClassCastException.
        setSelected( (value != null && ((Boolean) value).booleanValue()));
        return this;
    }

  /**
     * The rows that are to be highlighted.
     *
     * @see #getTableCellRendererComponent
     * @see #setRowIndices
     */
  public Vector getRowIndices() {
      return rowIndices;
  }
  /**
     * Set the rows that are to be highlighted.
     *
     * @param v A vector of Integer objects that are used with
     *          the {@link java.util.Vector#contains( java.lang.Object)}
     *          method called by {@link #getTableCellRendererComponent}.
     *
     * @see #getTableCellRendererComponent
     */
   public void setRowIndices( Vector v) {
        rowIndices = v;
    }

    public void setSortedRowIndices(Vector v){
       sortedRowIndices =v;
    }

   public Vector getSortedRowIndices() {
      return sortedRowIndices;
   }

     /**
     * Set the color used to highlight rows.
     *
     * @see #setRowIndices
     */
   public void setHighlightColor( Color c) {
          highlight = c;
      }

      /**
       * The color used to highlight rows.
       *
       * @see #setRowIndices
       */
      public Color getHighlightColor() {
          return highlight;
      }

}
