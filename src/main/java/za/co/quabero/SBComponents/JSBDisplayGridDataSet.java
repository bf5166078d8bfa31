/*
 * Grid bound to an SBTableDataSet. setDataSet wraps the dataset in JGridTableModelDataSet and a
 * TableSorterDataSet, registers this grid for data-change and navigation events, sizes and aligns
 * each visible column, and selects row 0 if there are rows. Dataset changes are forwarded as
 * table-model row events. Navigation scrolls the viewport to the dataset's current row and selects
 * it, unless selectNavigation is false; the model clears that flag while it moves the cursor to
 * read or write cells.
 */
package za.co.quabero.SBComponents;

import com.borland.dx.dataset.DataChangeEvent;
import com.borland.dx.dataset.DataChangeListener;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.NavigationEvent;
import com.borland.dx.dataset.NavigationListener;

import java.awt.FontMetrics;
import java.awt.Point;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.SBException;

public class JSBDisplayGridDataSet extends JSBDisplayGrid implements DataChangeListener, NavigationListener {

	private boolean selectNavigation = true;

	public void setDataSet(SBTableDataSet dataset) {
		// The model's constructor calls enableNavigationListener on this grid while it builds its
		// column map.
		JGridTableModelDataSet tablemodel = new JGridTableModelDataSet(dataset, this);
		setTableSorter(new TableSorterDataSet(tablemodel));
		tablemodel.addTableModelListener(this);

		setModel(tablemodel);
		dataset.addDataChangeListener(this);
		dataset.addNavigationListener(this);
		try {

			dataset.enableDataSetEvents(true);
			for (int i = 0; i < tablemodel.getColumnCount(); i++) {
				String caption = tablemodel.getColumn(i).getCaption();
				FontMetrics fm = getFontMetrics(getFont());
				// Each column gets a minimum of caption width plus 4, a preferred width of the
				// width of 'a' times the column width, and a maximum equal to the larger of the
				// two; for example, 40+4 gives 44, and 7 times 10 gives 70, so the maximum is 70.
				int minWidth = fm.stringWidth(caption) + 4;
				int width = tablemodel.getColumn(i).getWidth();

				// View index i is used directly because the freshly set model's columns are still
				// in model order.
				TableColumn column = getColumnModel().getColumn(i);
				int realWidth = fm.charWidth('a') * width;
				column.setMinWidth(minWidth);
				column.setPreferredWidth(realWidth);
				if (minWidth > realWidth) {
					column.setMaxWidth(minWidth);
				} else {
					column.setMaxWidth(realWidth);
				}
				setAlignment(i, tablemodel);
			}
			// Selects the first row when the dataset has any rows.
			if (getRowCount() > 0) {
				this.setRowSelectionInterval(0, 0);
			}
		} catch (DataSetException de) {
			SBException.showError(de);
		}
	}

	public void enableNavigationListener(boolean set) {
		selectNavigation = set;
	}

	protected void setAlignment(int column, JGridTableModelDataSet model) throws DataSetException {
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		// Dataset alignment codes: 33 left, 34 center, 35 right
		switch (model.getColumn(column).getAlignment()) {
			case 33 :
				renderer.setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case 34 :
				renderer.setHorizontalAlignment(SwingConstants.CENTER);
				break;
			case 35 :
				renderer.setHorizontalAlignment(SwingConstants.RIGHT);
				break;
		}
		getColumnModel().getColumn(column).setCellRenderer(renderer);
	}

	public void dataChanged(DataChangeEvent dce) {
		// Event ids: 1 row inserted, 2 row deleted, 3 row updated
		if (dce.getID() == 1) {
			((JGridTableModelDataSet) getModel()).fireTableRowsInserted(dce.getRowAffected(), dce.getRowAffected());
			addToTableRowHeader();
		}
		// Deletions with a negative row are not forwarded to the table.
		if (dce.getID() == 2 && dce.getRowAffected() >= 0) {
			((JGridTableModelDataSet) getModel()).fireTableRowsDeleted(dce.getRowAffected(), dce.getRowAffected());
			removeFromTableRowHeader();
		}
		if (dce.getID() == 3) {
			((JGridTableModelDataSet) getModel()).fireTableRowsUpdated(dce.getRowAffected(), dce.getRowAffected());
		}
		repaint();
	}

	///FUNCTIES INDIE DATACHANGE INTERFACE
	public void postRow(DataChangeEvent dce) {
	}

	public void navigated(NavigationEvent ne) {

		if (selectNavigation) {
			// The dataset's current row is used directly as a table row index.
			int currentRow = ((JGridTableModelDataSet) getModel()).getData().getRow();

			// Assumes the grid sits in a JPanel inside a JViewport; any other parent fails the
			// casts.
			JPanel panListPanel = (JPanel) getParent();
			JViewport vpListViewPort = (JViewport) panListPanel.getParent();

			int rowHeight = getRowHeight();

			// The row's top is estimated as row times (height + 1); for example, row 10 at height
			// 16 gives 170.
			int mustbeYPoint = currentRow * (rowHeight + 1);
			Point viewPort = vpListViewPort.getViewPosition();
			int heightViewPort = vpListViewPort.getHeight();
			double yPoint = viewPort.getY();
			// This is the lowest top a row can have and still fit fully; for example, view y 0,
			// viewport height 200 and row height 16 give 183.
			int convYPoint = new Double(yPoint).intValue() + heightViewPort - (rowHeight + 1);

			// Scrolls only when the row starts above the visible top or below that lowest fully
			// visible position.
			if ((mustbeYPoint < viewPort.getY()) || (mustbeYPoint > convYPoint)) {
				// This is for when the highest row selected makes the highest shown row higher than one of the next visible rows

				int highestViewPort = getHeight() - (vpListViewPort.getHeight() - rowHeight + 1);
				if (mustbeYPoint > highestViewPort) {
					mustbeYPoint = highestViewPort;
				}
				vpListViewPort.setViewPosition(new Point(0, mustbeYPoint));
				vpListViewPort.repaint();
			}
			// The selection follows the dataset row even when no scrolling was needed.
			getSelectionModel().setSelectionInterval(currentRow, currentRow);
		}
	}
}
