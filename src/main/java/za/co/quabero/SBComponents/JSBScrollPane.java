/*
 * Sets up a scroll pane with dark blue scroll bar foregrounds and an etched border. When it is
 * given a grid, it also shows the grid's own row header and builds four navigation buttons. Each
 * button's listener reaches its scroll pane through the button's parent and takes the JTable that
 * is the viewport's first child. It then moves the view position towards an edge and selects
 * either the first row or the last row.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;

    public class JSBScrollPane extends JScrollPane {
        
        public JSBScrollPane() {
            getHorizontalScrollBar().setForeground(new Color(0,0,127));
            getVerticalScrollBar().setForeground(new Color(0,0,127));
            setBorder(BorderFactory.createEtchedBorder());
        }
        
        /**
         * This overloads setViewportView rather than overriding it, so only calls made through a
         * JGridControl-typed reference get the row header and the buttons. The grid's
         * getTableRowHeader result must be a JViewport, or the cast throws ClassCastException.
         */
        public void setViewportView(JGridControl grid) {
            super.setViewportView(grid);
            setRowHeader((JViewport) grid.getTableRowHeader());
          
             GraphicsButton btnFirstColumn = new GraphicsButton(0);
                 btnFirstColumn.setMargin(new Insets(2, 2, 2, 2));
                 btnFirstColumn.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent ace) {
                     // The button must sit directly inside a JScrollPane whose viewport holds a
                     // JTable as child 0; otherwise the casts throw ClassCastException.
                     JViewport vp = ((JScrollPane) ((JButton)ace.getSource()).getParent()).getViewport();
                     // Goes to the top-left corner and selects row 0.
                     vp.setViewPosition(new Point(0, 0));
                     ((JTable)vp.getComponent(0)).getSelectionModel().setSelectionInterval(0,0);
                    
                 }
             });
             
          
   
                 GraphicsButton btnLastColumn = new GraphicsButton(1);
                 btnLastColumn.setMargin(new Insets(2, 2, 2, 2));
                 btnLastColumn.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent ace) {
                     JViewport vp = ((JScrollPane) ((JButton)ace.getSource()).getParent()).getViewport();
                     JTable table = ((JTable)vp.getComponent(0));
                     // Scrolls to the right edge: a 900-wide table in a 300-wide viewport gives x
                     // = 600, while a narrower table gives x = 0.
                     Point pt = new Point(Math.max(0, table.getWidth() - vp.getWidth()), 0);
                     vp.setViewPosition(pt);
                     
                     table.getSelectionModel().setSelectionInterval(0,0);
                 }
             });
             
               GraphicsButton btnTopRow = new GraphicsButton(2);
                 btnTopRow.setMargin(new Insets(2, 2, 2, 2));
                 btnTopRow.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent ace) {
                     JViewport vp = ((JScrollPane) ((JButton)ace.getSource()).getParent()).getViewport();
                     JTable table = ((JTable)vp.getComponent(0));
                     // Targets the bottom edge: a 600-high table in a 200-high viewport gives y =
                     // 400.
                     Point pt = new Point(0, table.getHeight() - vp.getHeight());
                     
                     // A table shorter than the viewport would give a negative y, so the scroll is
                     // skipped and only the last row is selected.
                     if ( table.getHeight() < vp.getHeight()) {
                         table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1,table.getRowCount() - 1);
                         return;
                     }
                     vp.setViewPosition(pt);
                     
                     table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1,table.getRowCount() - 1);
                 }
             });
             
             
             
                 GraphicsButton btnBottomRow = new GraphicsButton(3);
                 btnBottomRow.setMargin(new Insets(2, 2, 2, 2));
                 btnBottomRow.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent ace) {
                     JViewport vp = ((JScrollPane) ((JButton)ace.getSource()).getParent()).getViewport();
                     JTable table = ((JTable)vp.getComponent(0));
                     // Scrolls to the bottom-right corner; only width is checked below, so y is
                     // kept at 0 or more for a short, wide table.
                     Point pt = new Point(table.getWidth() - vp.getWidth(), Math.max(0, table.getHeight() - vp.getHeight()));
                     
                     // Only the width decides whether to scroll, so a table narrower than the
                     // viewport keeps its current position and just has its last row selected.
                     if ( table.getWidth() < vp.getWidth()) {
                         table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1,table.getRowCount() - 1);
                         return;
                     }
                     vp.setViewPosition(pt);
                     table.getSelectionModel().setSelectionInterval(table.getRowCount() - 1,table.getRowCount() - 1);
                 }
                 });
        }
    }
