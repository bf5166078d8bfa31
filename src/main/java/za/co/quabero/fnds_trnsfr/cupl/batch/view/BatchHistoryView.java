package za.co.quabero.fnds_trnsfr.cupl.batch.view;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.BatchListModel;
import za.co.quabero.fnds_trnsfr.cupl.common.ButtonGridLayoutPanel;
import za.co.quabero.fnds_trnsfr.cupl.export.CUPLExport;
import za.co.quabero.fnds_trnsfr.cupl.print.PrintData;
import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModelList;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

/**
 * The released deposit batches (view only): the status grid of BatchGridView with the history
 * audit print, the history export, Back and Help in place of the batch actions.
 */
public class BatchHistoryView extends BatchGridView
{
	public BatchHistoryView(BatchListModel batchList)
	{
		super(batchList);
	}

	public String getTitle()
	{
		return "Cash Upload Deposit - History";
	}

	/**
	 * Runs from the BatchGridView constructor, before this class's fields are set, so the buttons
	 * are made here.
	 */
	public void initializeView()
	{
		String[] names = {"Audit Report", "Export", "Back", "Help"};
		SBButton[] buttons = new SBButton[names.length];
		for (int i = 0; i < names.length; i++)
		{
			buttons[i] = new SBButton(names[i]);
			buttons[i].addActionListener(this);
		}
		pnlButton = new ButtonGridLayoutPanel(1, 1, 7, 7);
		pnlButton.addButtonToLayout(buttons);
	}

	public int getNoOfRows()
	{
		return 1;
	}

	public void setData(AbstractModelList msg)
	{
		gridLines.setDataVector((Vector) msg.getAll());
		gridLines.setSelectedRow(0);
	}

	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		if (cmd.equalsIgnoreCase("Back"))
		{
			controller.flowCancel();
			return;
		}
		if (cmd.equalsIgnoreCase("Help"))
		{
			SBHelp.openHelpURL("cash_upload/Cash upload selection.htm");
			return;
		}
		if (gridLines.getSelectedRowIndex() < 0)
			return;
		HashMap data = gridLines.getSelectedRow();
		if (cmd.equalsIgnoreCase("Audit Report"))
			new PrintData(data, batchList.getUserProcModel(), null, true);
		else if (cmd.equalsIgnoreCase("Export"))
			CUPLExport.exportHistReport(((String) data.get("Batch Number")).trim(), Session.getMainFrame());
	}
}
