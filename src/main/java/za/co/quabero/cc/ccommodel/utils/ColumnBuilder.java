/*
 * Wraps one Column, created when the builder is made, and sets its properties through chained
 * calls. Each call changes that Column at once and returns the builder.
 */
package za.co.quabero.cc.ccommodel.utils;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableCellRenderer;

import za.co.quabero.common.util.JGrid.Column;

public class ColumnBuilder {
	/**
	 * Created once in the constructor and never replaced.
	 */
	private Column column;

	public static ColumnBuilder columnBuilder(String name) {
		return new ColumnBuilder(name);
	}

	private ColumnBuilder(String name) {
		this.column = new Column(name);
	}

	/**
	 * Returns the same Column instance every time, so setters called after get also change a
	 * column already handed out.
	 */
	public Column get() {
		return column;
	}

	public ColumnBuilder dataType(int dataType) {
		this.column.setDataType(dataType);
		return this;
	}

	public ColumnBuilder width(int width) {
		this.column.setWidth(width);
		return this;
	}

	public ColumnBuilder colLen(int colLen) {
		this.column.setColLen(colLen);
		return this;
	}

	public ColumnBuilder caption(String caption) {
		this.column.setCaption(caption);
		return this;
	}

	public ColumnBuilder tooltip(String tooltip) {
		this.column.setTooltip(tooltip);
		return this;
	}

	public ColumnBuilder renderer(TableCellRenderer renderer) {
		this.column.setRenderer(renderer);
		return this;
	}

	public ColumnBuilder cellEditor(DefaultCellEditor cellEditor) {
		this.column.setCellEditor(cellEditor);
		return this;
	}

}
