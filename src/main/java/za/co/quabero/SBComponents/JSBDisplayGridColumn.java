/*
 * Grid for a JGridTableModelColumn model: setting the model sizes, aligns and makes resizable each
 * column from the model's column data. Model indices are turned into view positions, and columns
 * the view does not show are skipped.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

public class JSBDisplayGridColumn extends JSBDisplayGrid {

	public JSBDisplayGridColumn() {
		super();
		setGridColor(Color.GRAY);
	}

	public void setModel(JGridTableModelColumn model) {
		super.setModel(model);
		for (int c = 0; c < model.getColumnCount(); c++) {
			String caption = model.getColumnCaption(c);
			FontMetrics fm = getFontMetrics(getFont());
			// For example, a caption 50 pixels wide gives a minimum width of 64.
			int minWidth = fm.stringWidth(caption) + 14;
			int width = model.getColumn(c).getLength();

			int viewColumn = convertColumnIndexToView(c);
			if (viewColumn != -1) {
				TableColumn column = getColumnModel().getColumn(viewColumn);
				// The preferred width is the width of 'W' times the column length, but never less
				// than the minimum; for example, 10 pixels times 8 gives 80.
				int realWidth = fm.charWidth('W') * width;
				column.setMinWidth(minWidth);
				column.setPreferredWidth(Math.max(realWidth, minWidth));
				setAlignment(c, model);
				setColumnsResizeable(true);
			}
		}
	}

	protected void setColumnsResizeable(boolean set) {
		for (int c = 0; c < getModel().getColumnCount(); c++) {
			int viewCol = convertColumnIndexToView(c);
			if (viewCol != -1) {
				getColumnModel().getColumn(viewCol).setResizable(set);
			}
		}
	}

	protected void setAlignment(int column, JGridTableModelColumn model) {
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		// The column's alignment value is used directly as the Swing alignment constant.
		renderer.setHorizontalAlignment(model.getColumn(column).getAlignment());
		int viewCol = convertColumnIndexToView(column);
		if (viewCol != -1)
			getColumnModel().getColumn(viewCol).setCellRenderer(renderer);
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.SBComponents.JSBDisplayGrid#setPrintHeadings(java.util.Vector)
	 */
	public void setPrintHeadings(Vector vectHeadings) {
		super.setPrintHeadings(vectHeadings);
	}

	public String[] getColumnCaptions() {
		return ((JGridTableModelColumn) getModel()).getColumnCaptions();
	}
}
