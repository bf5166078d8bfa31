/*
 * Downloads the full branch list for a bank and branch filter and passes it to the shared export
 * routine. All the work happens in the constructor. It builds a one-column dataset and grid, sends
 * the download request, and exports only when the request returns SUCCESSFUL. The grid is not
 * placed in any window here; it exists so GridInfo can describe the data for SBExport. Exceptions
 * thrown along the way are printed, and the export is skipped.
 */
package za.co.quabero.fnds_trnsfr.brnch_lstg;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBExport;
import za.co.quabero.util.SBUtils;

public class ExportBranchList
{
	private PnlBranchList owner;
	private SBTableDataSet tdsExport = new SBTableDataSet();
	private SBGridControl grcExport = new SBGridControl();

	private Column colExport = new Column();

	JFrame frame;

  /**
   * Result codes of getExportBranchList. Only SUCCESSFUL leads the constructor on to doExport.
   */
  static final int NO_DATA = 1;
  static final int STATUS_ERROR = -1;
  static final int SUCCESSFUL = 0;

	public ExportBranchList(String pBank,String pBranch)
	{
		try
		{
			jbInit();

			// The main session frame becomes the parent of the export dialog that doExport opens.
			frame = Session.getMainFrame();

			int ret = getExportBranchList(pBank,pBranch);
			if (ret == SUCCESSFUL)
			{
				doExport();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		colExport.setDataType(16);
		colExport.setColumnName("Export");
		// The width of 68 matches the column width that doExport hands to GridInfo.
		colExport.setWidth(68);
		tdsExport.setColumns(new Column[]
		{
			colExport
		});
		grcExport.setDataSet(tdsExport);
	}

	int getExportBranchList(String pBank,String pBranch)
	{
		int ret = SUCCESSFUL;
		SBParams params = new SBParams();
		SBData data;

    //-------------------------------------------------------------------------------------
    // Define Download Message
    // Populate the message type and compulsory keyword
		// Populate the mandatory parameters
    //-------------------------------------------------------------------------------------
		params.setMessageId("N DATA DOWNLOAD FOR BRANCH LIST");
		params.addParam("USER", SBUtils.formatString(SBUser.getUser(),0,5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
		params.addParam("BANK", SBUtils.formatString(pBank.toUpperCase(),0,5));
		params.addParam("BRANCH", SBUtils.formatString(pBranch.toUpperCase(),0,10));
		params.addParam("RESTART-KEY", SBUtils.formatString("",0,15));
		// Unlike the list query in BranchListQueryThread, the download message also carries a
		// TOTAL-RECS field, starting at zero.
		params.addParam("TOTAL-RECS", SBUtils.formatString("0000000",0,7));
		params.addParam("NON-COMP",SBUtils.formatString("Y",0,1));
		params.addParam("EOF",SBUtils.formatString("N",0,1));
    //-------------------------------------------------------------------------------------
    // Get the data via ORB interface
    //-------------------------------------------------------------------------------------
		data = BebSession.getSBOrbClient(params).getData(params);

		if (data.hasError() == false)
		{
		try
		{
			// A DataSetException here is shown but leaves ret at SUCCESSFUL, so the constructor
			// still calls doExport.
			tdsExport.open();
			tdsExport.setSBData(data,true);
		} catch (DataSetException e)
		{
			SBException.showError(e);
		}
		} else
		{
			// Only the exact reply "No data" maps to NO_DATA (1). Any other error text gives
			// STATUS_ERROR (-1), and in both cases the error is shown to the user.
			if ("No data".equals(data.getError()))
			{
				ret = NO_DATA;
			} else
			{
				ret = STATUS_ERROR;
			}
			SBException.showError(data.getError());
		}
		return ret;
	}

	/**
	 * Describes grcExport to SBExport as one column of width 68 and opens the export under the
	 * main frame.
	 */
	void doExport()
	{
		ExpRecType pType;
		pType = new ExpRecType();
		GridInfo expInfo = new GridInfo(grcExport);
    expInfo.addColWidth(68);
		pType = new ExpRecType(expInfo);
		new SBExport(frame, pType);

	}

}
