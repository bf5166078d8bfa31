package za.co.melnovan.main.selfserv.acctlim;

import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.view.FixedSizeVector;
import com.borland.jbcl.view.HeaderEvent;
import com.borland.jbcl.view.HeaderListener;
import com.borland.jbcl.view.SizeVector;
import com.borland.jbcl.view.VariableSizeVector;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Keeps a jbcl GridControl's columns filling its visible width. The widths are recalculated on
 * header and component events while management is enabled.
 */
public class GridColumnsWidthManager implements ComponentListener,
		HeaderListener {

	private GridControl table;
	private int[] columnProportions;
	private boolean enableManagement = true;

	/**
	 * Factory method. This method creates object of the specified GridControl's
	 * column manager. All columns in the table will have equals widths.
	 * 
	 * @param table
	 *            Instance of data grid for manage columns width
	 */
	public static GridColumnsWidthManager manage(GridControl table) {
		return new GridColumnsWidthManager(table, null);
	}

	/**
	 * Factory method. This method creates object of the specified GridControl's
	 * column manager. Width of columns is calculated in proportions specified
	 * by the array parameter. The array items should not be smaller than 1
	 * (otherwise this column will not be visible in table)
	 * 
	 * @param table
	 *            Instance of data grid for manage columns width
	 * @param columnProportions
	 *            array of width proportions
	 */
	public static GridColumnsWidthManager manage(GridControl table,
			int[] columnProportions) {
		return new GridColumnsWidthManager(table, columnProportions);
	}

	/**
	 * create object for manage columns in the specified GridControl object
	 * 
	 * @param table
	 *            instance of <code>GridControl</code>
	 * @param columnProportions
	 *            array of width proportions
	 */
	private GridColumnsWidthManager(GridControl table, int[] columnProportions) {
		this.table = table;
		this.columnProportions = columnProportions;

		this.table.addHeaderListener(this);
		this.table.addComponentListener(this);
	}

	/**
	 * Creates vector of columns size
	 * 
	 * @return vector of columns size or null if table has no columns
	 */
	private SizeVector calculateColumnSizes() {
		SizeVector colSizes = null;
		int sumSize = table.getWidth();
		int nColumnCount = table.getColumnCount();
		if (nColumnCount > 0) {
			// A 3-pixel allowance, plus the row header and visible vertical scrollbar widths, is
			// subtracted from the table width before it is shared out.
			int statusWidth = 3;
			// If rowHeader is present then take into account its size
			if (table.isRowHeaderVisible()) {
				statusWidth += table.getRowHeaderView().getWidth();
			}
			if (table.getVerticalScrollBar().isVisible()) {
				statusWidth += table.getVerticalScrollBar().getWidth();
			}
			if (columnProportions != null) {
				// calculate width of the columns
				float nTotal = 0;
				for (int i = 0; i < columnProportions.length; i++) {
					nTotal += columnProportions[i];
				}
				int[] arrColumnSizes = new int[columnProportions.length];
				for (int i = 0; i < arrColumnSizes.length; i++) {
					// Each column gets its proportion share of the width, truncated. For example,
					// proportions {1,2,1} over 400 usable pixels give {100,200,100}. Truncation
					// can leave a few pixels unassigned.
					arrColumnSizes[i] = (int) (columnProportions[i] / nTotal * (sumSize - statusWidth));
				}
				float remains = 0;
				for (int i = 0; i < arrColumnSizes.length; i++) {
					remains += arrColumnSizes[i];
				}
				colSizes = new VariableSizeVector(arrColumnSizes);
			} else {
				// With no proportions, all columns get the same width. Integer division means any
				// remainder pixels are dropped.
				colSizes = new FixedSizeVector((sumSize - statusWidth)
						/ nColumnCount);
			}
		}
		// This is null when the table has no columns, and that null is passed straight to
		// setColumnSizes.
		return colSizes;
	}

	// @implement headerListener
	public void headerItemResizing(HeaderEvent arg0) {
		correctColumnsWidth();
	}

	// @implement headerListener
	public void headerItemMoving(HeaderEvent arg0) {
		correctColumnsWidth();
	}

	// @implement headerListener
	public void headerItemClicked(HeaderEvent arg0) {
		correctColumnsWidth();
	}

	// @implement ComponentListener
	public void componentShown(ComponentEvent arg0) {
		correctColumnsWidth();
	}

	// @implement ComponentListener
	public void componentMoved(ComponentEvent arg0) {
		correctColumnsWidth();
	}

	/**
	 * Hiding needs no recalculation; the widths are corrected again when the grid is shown.
	 */
	public void componentHidden(ComponentEvent arg0) {
	}

	// @implement ComponentListener
	public void componentResized(ComponentEvent arg0) {
		correctColumnsWidth();
	}

	/**
	 * correct columns width according with new table's width
	 */
	private void correctColumnsWidth() {
		// Turning management off leaves the current widths in place until it is turned back on and
		// another event arrives.
		if (isEnableManagement() == true)
			table.setColumnSizes(calculateColumnSizes());
	}

	public boolean isEnableManagement() {
		return this.enableManagement;
	}

	public void setEnableManagement(boolean bStatus) {
		this.enableManagement = bStatus;
	}
}
