/*
 * Keeps the matches of the last search as an array of view rows and an index into that array.
 * performSearch refills both and selects the first match; the UP and DOWN handlers move the index
 * and select that row. Button enabling keeps the index within the array, and each handler also
 * checks its own bounds.
 */
package za.co.quabero.common.util.JGrid;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.session.Session;

/**
 * Search panel of a JTablePane: finds the rows whose value in the chosen column contains the
 * text entered (case ignored), selects the first and lets the arrows step through the others.
 */
public class SBSearchGrid extends AbstractPanel
{
	JTablePane gridPane;
	Component mainComponent;
	JComboBox chcLocateOn = new JComboBox();
	PNLSearchFor pnlSearchFor = new PNLSearchFor(this);
	/** View rows of the matches, null when none. */
	Integer[] iLocatedVal;
	/**
	 * Position in iLocatedVal of the selected match; each search resets it to 0.
	 */
	int iCurrRow = 0;

	public SBSearchGrid(JTablePane gridPane)
	{
		this.gridPane = gridPane;
		this.mainComponent = gridPane;
		JTable table = gridPane.getScrollPaneTable();
		// The visible columns, in the order shown
		for (int i = 0; i < table.getColumnCount(); i++)
			chcLocateOn.addItem(table.getColumnName(i));
		add(chcLocateOn, BorderLayout.NORTH);
		add(pnlSearchFor, BorderLayout.CENTER);
	}

	void performSearch()
	{
		Session.showStatusMsg("");
		JTable table = gridPane.getScrollPaneTable();
		String value = pnlSearchFor.getValueToLocate().getText().trim();
		int viewCol = chcLocateOn.getSelectedIndex();
		// Blank text or no selected column clears the matches. The combo lists view columns, so
		// the index is converted to a model column for GridLocator.
		if (value.equals("") || viewCol < 0)
			iLocatedVal = null;
		else
			iLocatedVal = new GridLocator().getLocation(table.getModel(),
					table.convertColumnIndexToModel(viewCol), value, false);
		iCurrRow = 0;
		pnlSearchFor.getButtonUP().setEnabled(false);
		// DOWN is enabled only when there is more than one match. With 3 matches it stays on until
		// two DOWN clicks bring iCurrRow to 2.
		pnlSearchFor.getButtonDOWN().setEnabled(iLocatedVal != null && iLocatedVal.length > 1);
		if (iLocatedVal != null)
			selectRow(iLocatedVal[0].intValue());
		else
			Session.showStatusMsg("No match found");
	}

	void btnDOWN_actionPerformed()
	{
		// Does nothing when there are no matches or the last match is already selected.
		if (iLocatedVal == null || iCurrRow >= iLocatedVal.length - 1)
			return;
		iCurrRow++;
		pnlSearchFor.getButtonUP().setEnabled(true);
		pnlSearchFor.getButtonDOWN().setEnabled(iCurrRow < iLocatedVal.length - 1);
		selectRow(iLocatedVal[iCurrRow].intValue());
	}

	void btnUP_actionPerformed()
	{
		if (iLocatedVal == null || iCurrRow <= 0)
			return;
		iCurrRow--;
		pnlSearchFor.getButtonUP().setEnabled(iCurrRow > 0);
		pnlSearchFor.getButtonDOWN().setEnabled(true);
		selectRow(iLocatedVal[iCurrRow].intValue());
	}

	private void selectRow(int row)
	{
		JTable table = gridPane.getScrollPaneTable();
		table.setRowSelectionInterval(row, row);
		// Scrolls the grid so that the selected row's first cell is visible.
		table.scrollRectToVisible(table.getCellRect(row, 0, true));
	}

	public void setMainComponent(Component c)
	{
		mainComponent = c;
	}

	public Component getMainComponent()
	{
		return mainComponent;
	}

	public String[] getButtonNames()
	{
		return null;
	}

	public Object getData()
	{
		return iLocatedVal;
	}
}
