package za.co.quabero.common.util.JGrid;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

 /**
  * Text cell renderer that fills listed rows with the highlight colour while keeping the focus
  * border and editable-cell focus colours.
  */
 public class ColorRenderer extends DefaultTableCellRenderer {

     // Holds the rows that should be highlighted.
    Vector rowIndices = null;

    Vector sortedRowIndices = null;

    /**
     * Color used to highlight rows.
     *
     * @see #setRowIndices
     */
    Color highlight = Color.red;


    public ColorRenderer() { super(); }


        @Override
        public Component getTableCellRendererComponent( JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       boolean hasFocus,
                                                       int row, int column)
    {

        if ( isSelected) {
            super.setForeground( table.getSelectionForeground());
            super.setBackground( table.getSelectionBackground());
        } else {
            // The first render copies rowIndices into sortedRowIndices, so a later setRowIndices
            // has no effect while a sorted copy exists.
            if (sortedRowIndices == null && rowIndices != null )  {
                sortedRowIndices = (Vector) rowIndices.clone();
            }
            if( sortedRowIndices != null && sortedRowIndices.contains( new Integer( row))) {
                // The foreground is reset to the table's, so a highlighted row does not keep
                // the foreground the previous cell used.
                super.setBackground( highlight );
                super.setForeground( table.getForeground());
            } else {
                super.setBackground( table.getBackground());
                super.setForeground( table.getForeground());
            }
        }
        setFont( table.getFont());
        if( hasFocus ) {
            setBorder( UIManager.getBorder( "Table.focusCellHighlightBorder"));
            // Focus colours override both selection and highlight, but only for editable cells.
            if( table.isCellEditable( row, column )) {
                super.setForeground( UIManager.getColor( "Table.focusCellForeground"));
                super.setBackground( UIManager.getColor( "Table.focusCellBackground"));
            }
        } else {
            setBorder( noFocusBorder);
        }
        setValue(  value);

        // Only opaque when the background differs from an opaque table's, so the table paints
        // plain cells itself.
        Color background = getBackground();
        boolean colorMatch = (background != null) && background.equals(
                                                           table.getBackground())
                && table.isOpaque();
        setOpaque(!colorMatch);

        return this;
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
      /**
     * The rows that are to be highlighted.
     *
     * @see #getTableCellRendererComponent
     * @see #setRowIndices
     */
    public Vector getRowIndices() {
        return rowIndices;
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
