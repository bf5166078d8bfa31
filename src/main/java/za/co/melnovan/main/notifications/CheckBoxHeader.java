/*
 * Draws a check box inside a table header cell and toggles it when the user clicks that header
 * column. Each time the header paints the cell, the renderer copies the header's colours and font,
 * records the column being drawn and attaches itself to the header as a mouse listener. A press
 * sets mousePressed, and the click that follows runs handleClickEvent. That method calls doClick
 * only for a single click that lands on the recorded column, and the registered item or action
 * listener then hears the change.
 */
package za.co.melnovan.main.notifications;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import za.co.quabero.SBComponents.SBCheckBox;

/**
 * A class for header check boxes.
 *
 * This class extends SBCheckBox and implements the
 * getTableCellRendererComponent method so that the check box is drawn
 * inside the header of the table and toggles when its header column is clicked.
 */
public class CheckBoxHeader extends SBCheckBox implements TableCellRenderer, MouseListener {

    private static final long serialVersionUID = -6890478463299976845L;
    /**
     * Always this same object; the renderer hands itself back as the painted component and also
     * acts as the header's mouse listener.
     */
    protected CheckBoxHeader rendererComponent;
    /**
     * The view column index from the most recent render; handleClickEvent compares clicks against
     * it.
     */
    protected int column;
    /**
     * Set on press and cleared when a click is handled, so a click only counts when a press came
     * before it on this header.
     */
    protected boolean mousePressed = false;

    /**
     * The item listener is told when the selected state changes, including changes made by
     * doClick.
     */
    public CheckBoxHeader(ItemListener itemListener) {
        this.addItemListener(itemListener);
        rendererComponent = this;
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorderPaintedFlat(true);
        setBorderPainted(true);
        setForeground(new Color(0, 0, 127));
    }

    /**
     * The action listener is told when doClick fires the button action.
     */
    public CheckBoxHeader(ActionListener actionListener) {
        this.addActionListener(actionListener);
        rendererComponent = this;
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorderPaintedFlat(true);
        setBorderPainted(true);
        setForeground(new Color(0, 0, 127));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        if (table != null) {
            JTableHeader header = table.getTableHeader();
            if (header != null) {
                rendererComponent.setForeground(header.getForeground());
                rendererComponent.setBackground(header.getBackground());
                rendererComponent.setFont(header.getFont());
                // This listener is registered again on every render. Any earlier registration is
                // removed first, so one click reaches handleClickEvent only once; the mousePressed
                // flag still ignores clicks with no matching press.
                header.removeMouseListener(rendererComponent);
                header.addMouseListener(rendererComponent);
            }
        }
        // The column argument is a view index, which matches the view column that handleClickEvent
        // computes from the click position.
        setColumn(column);
        // Empty text so only the box is drawn in the header cell.
        rendererComponent.setText("");
        // Keeps the look-and-feel header cell border and adds 4 pixels of padding on the right.
        setBorder(BorderFactory.createCompoundBorder(UIManager.getBorder("TableHeader.cellBorder"),
                BorderFactory.createEmptyBorder(0, 0, 0, 4)));
        return rendererComponent;
    }

    protected void setColumn(int column) {
        this.column = column;
    }

    public int getColumn() {
        return column;
    }

    protected void handleClickEvent(MouseEvent e) {
        if (mousePressed) {
            mousePressed = false;
            JTableHeader header = (JTableHeader) (e.getSource());
            JTable tableView = header.getTable();
            TableColumnModel columnModel = tableView.getColumnModel();
            // getColumnIndexAtX gives the view column under the click's x position, or -1 outside
            // every column.
            int viewColumn = columnModel.getColumnIndexAtX(e.getX());
            int columnModelIndex = tableView.convertColumnIndexToModel(viewColumn);

            // A click count of 1 skips the second click of a double click, so a double click
            // toggles the box only once.
            if (viewColumn == column && e.getClickCount() == 1
                    && columnModelIndex != -1) {
                doClick();
            }
        }
    }

    /**
     * The repaint makes the header draw the renderer again, so the new checked state appears at
     * once.
     */
    public void mouseClicked(MouseEvent e) {
        handleClickEvent(e);
        ((JTableHeader) e.getSource()).repaint();
    }

    public void mousePressed(MouseEvent e) {
        mousePressed = true;
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }
}
