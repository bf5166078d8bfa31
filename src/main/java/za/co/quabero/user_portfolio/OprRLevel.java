/*
 * Builds a previewable report of operator and sub system release levels, with one set of pages for
 * each sub system code in sSubModule. printOprRLevel walks the codes in order. For each code,
 * getOprRLevel sends two backend requests and loads the results into tdsLevel and tdsLevel2, and
 * printSubModule then lays both grids out and stores the rendered canvases in cVas at the same
 * index. The datasets and grids are shared fields that are refilled for every code, so each fetch
 * must come before its print. A backend error sets err, which stops the preview frame from being
 * shown.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.GridControl;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 *
 * Print report for Operator and Subsystem release limits
 *
 */
public class OprRLevel implements SBConstants
{
	/**
	 * Number of sub system codes. It sets the size of cVas and the loop bound, so it must match
	 * the lengths of sSubModule and valueSubModule (twelve each).
	 */
	public static final int NOOFCANVAS=12;

	//First grid
	GridControl gcLevel = new GridControl();
	Column colOperID = new Column();
	Column colOperName = new Column();
	Column colLevel = new Column();
	Column colMan = new Column();
	Column colLimit = new Column();
        //Second grid
	GridControl gcLevel2 = new GridControl();
	Column colOperID2 = new Column();
	Column colOperName2 = new Column();
	Column colLevel2 = new Column();
	Column colMan2 = new Column();
	Column colLimit2 = new Column();
	String sDesc="";
	/**
	 * One row per sub system code; each row holds the canvas pages printFrame produced for that
	 * code.
	 */
	PrintCanvas[][] cVas=new PrintCanvas[NOOFCANVAS][];
	/**
	 * Each code is padded to four characters and sent as SUB-SYSTEM; for example "OWN" becomes
	 * "OWN ". Its index also picks the valueSubModule flag and the cVas row.
	 */
	String[] sSubModule={"DATE", "OWN", "SSVS", "SDPS", "CQBR", "NOTI", "STAN",
                           "STOR", "DEBT", "CRED", "STPM", "CUPL"};
	// whether the release limit column is printed for each sub system
	boolean[] valueSubModule={true, true, true, true, false, true, false, true, true, true, false, true};
	/**
	 * Holds the sub system rows (SUBSYSTEM-IND "Y"); tdsLevel2 holds the operator rows
	 * (SUBSYSTEM-IND "N"). Both are replaced on every getOprRLevel call.
	 */
	SBTableDataSet tdsLevel = new SBTableDataSet();
	SBTableDataSet tdsLevel2 = new SBTableDataSet();

	/**
	 * Once set by any failed request it stays true, so a single failure among the twelve codes
	 * suppresses the whole preview.
	 */
	boolean err =false;

	/**
	 * If jbInit throws, the stack trace is printed and the object is still built, with whatever
	 * column setup finished before the failure.
	 */
	public OprRLevel()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Binds the five columns to each dataset and grid. Both datasets use the same column names, so
	 * either one can receive the same backend record layout; only the Limit columns differ in type
	 * and carry a two-decimal grouped display mask.
	 */
	public void jbInit() throws Exception
	{
		//First grid
		colOperID.setCaption("SubSystem");
		colOperID.setColumnName("OperID");
		colOperID.setDataType(16);
		colOperName.setCaption("SubSystem Name");
		colOperName.setColumnName("OperName");
		colOperName.setDataType(16);
		colLevel.setCaption("Release Level");
		colLevel.setColumnName("RLevel");
		colLevel.setDataType(16);
		colMan.setCaption("Mandatory");
		colMan.setColumnName("mandatory");
		colMan.setDataType(16);
		colLimit.setCaption("Release Limit");
		colLimit.setColumnName("Limit");
		colLimit.setDataType(10);
		colLimit.setDisplayMask("#,###,###,###,##0.00");
		// These grid captions replace the column captions for printing; the first two are blank on
		// the sub system grid.
		gcLevel.setColumnCaptions(new String[]{"", "", "Release Level",
			"Mandatory", "Release Limit"});
		gcLevel.setDataSet(tdsLevel);
		tdsLevel.setColumns(new Column[] {colOperID, colOperName, colLevel,
			colMan, colLimit});

		//Second Grid
		colOperID2.setCaption("Operator ID");
		colOperID2.setColumnName("OperID");
		colOperID2.setDataType(16);
		colOperName2.setCaption("Operator Name");
		colOperName2.setColumnName("OperName");
		colOperName2.setDataType(16);
		colLevel2.setCaption("Release Level");
		colLevel2.setColumnName("RLevel");
		colLevel2.setDataType(16);
		colMan2.setCaption("Mandatory");
		colMan2.setColumnName("mandatory");
		colMan2.setDataType(16);
		colLimit2.setCaption("Release Limit");
		colLimit2.setColumnName("Limit");
		colLimit2.setDataType(10);
		colLimit2.setDisplayMask("#,###,###,###,##0.00");
		gcLevel2.setDataSet(tdsLevel2);
		gcLevel2.setColumnCaptions(new String[]{"Operator", "Operator Name",
			"Release Level", "Mandatory", "Release Limit"});
		tdsLevel2.setColumns(new Column[] {colOperID2, colOperName2, colLevel2,
			colMan2, colLimit2});
	}
	/**
	 * Fetch and print alternate per code so that each printSubModule call reads the rows just
	 * loaded for that code.
	 */
	void printOprRLevel()
	{
		for(int j=0; j<NOOFCANVAS; j++)
		{
			getOprRLevel(sSubModule[j]);
			printSubModule(sSubModule[j], j);
		}
		if(!err)
			new pFrame(cVas).setVisible(true);
	}

	/**
	 * val is the index of the code in sSubModule. It selects the cVas slot and decides whether the
	 * Release Limit column (index 4) is printed.
	 */
	void printSubModule(String mod, int val)
	{
		PrintCanvas[]cvas1;

    SBPrintParams params = new SBPrintParams();
		params.setOrientation(0);

		params.alignCaption(2);
		params.startGroup();
        params.addParam("User", SBUser.getUser());
        params.addParam("", SBUser.getUserName());
		params.newLine();
		params.addBlankLine(1);
		params.endGroup();
		params.setTITLE("SUB SYSTEM/OPERATOR RELEASE LEVELS REPORT");
        params.alignCaption(2);
		params.addBlankLine(1);
		// GridInfo reads gcLevel, which is bound to tdsLevel, so it shows whatever the latest
		// getOprRLevel call loaded. Five widths are always added even when only four columns are
		// printed.
		GridInfo gInfo  = new GridInfo(gcLevel);
		gInfo.addColWidth(6);
        gInfo.addColWidth(30);
        gInfo.addColWidth(3);
        gInfo.addColWidth(3);
        gInfo.addColWidth(20);
		// For example CQBR (index 4) maps to false, so only columns 0 to 3 print and the Release
		// Limit is left out.
		if (valueSubModule[val])
			 gInfo.printColumns(new Integer[] {new Integer(0), new Integer(1),
                                           new Integer(2), new Integer(3),
                                           new Integer(4)});
		else
			gInfo.printColumns(new Integer[] {new Integer(0),new Integer(1),
                                          new Integer(2), new Integer(3)});
		params.addGRID(gInfo);
		params.addBlankLine(1);

		// second grid
		gInfo  = new GridInfo(gcLevel2);
        gInfo.addColWidth(6);
        gInfo.addColWidth(30);
        gInfo.addColWidth(3);
        gInfo.addColWidth(3);
        gInfo.addColWidth(20);
		if (valueSubModule[val])
        gInfo.printColumns(new Integer[] {new Integer(0), new Integer(1),
                                          new Integer(2), new Integer(3),
                                          new Integer(4)});
		else
			gInfo.printColumns(new Integer[] {new Integer(0), new Integer(1),
                                          new Integer(2), new Integer(3)});
		params.addGRID(gInfo);

		params.setTEXT("** END OF REPORT **", 1);
        // Each code gets its own printFrame, whose canvases are kept so that pFrame can later show
        // all codes together.
        printFrame pFrame = new printFrame(params, false);
        cvas1 = (PrintCanvas[])pFrame.getCanvas();
		cVas[val]=cvas1;
	}

	/**
	 * Sends two requests that differ only in SUBSYSTEM-IND. USER-C is the user padded to five
	 * characters, OPER-ID is five spaces, and SUB-SYSTEM is the code padded to four characters.
	 */
	private void getOprRLevel (String subSys)
	{
		SBParams params;
		SBData tempData;

		// SUB SYSTEM grid
		tempData = new SBData();
		params = new SBParams();
		Session.showStatusMsg("Getting Release Level for "+ subSys);
		params.setMessageId("N SUBSYSTEM OPERATOR RELEASE LEVELS REPORT");
		params.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
		params.addParam("OPER-ID", SBUtils.RPAD(" ",5,' '));
		params.addParam("SUB-SYSTEM", SBUtils.RPAD(subSys,4,' '));
		params.addParam("EOF", "N");
		params.addParam("SUBSYSTEM-IND","Y");

		tempData = BebSession.getSBOrbClient(params).getData(params);
		if (!tempData.hasError())
		{
			try
			{
				// The dataset is opened before setSBData loads the response into it; load failures
				// are reported but do not set err.
				tdsLevel.open();
				tdsLevel.setSBData(tempData, true);
			}
			catch(DataSetException dse)
			{
				SBException.showError(dse);
			}
			catch(java.lang.NullPointerException npe)
			{
				SBException.showError(npe);
			}
			Session.showStatusMsg(" ");
		}
		else
		{
			// Only a backend-reported error sets err; exceptions caught above only show a message.
			err = true;
			Session.showStatusMsg(" ");
			SBException.showError(tempData.getError());
		}

		// OPERATOR grid
		tempData = new SBData();
		params = new SBParams();
		Session.showStatusMsg("Getting Release Level for "+ subSys);
		params.setMessageId("N SUBSYSTEM OPERATOR RELEASE LEVELS REPORT");
		params.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
		params.addParam("OPER-ID", SBUtils.RPAD(" ",5,' '));
		params.addParam("SUB-SYSTEM", SBUtils.RPAD(subSys,4,' '));
		params.addParam("EOF", "N");
		params.addParam("SUBSYSTEM-IND","N");

        tempData = BebSession.getSBOrbClient(params).getData(params);
        if (!tempData.hasError())
        {
            try
            {
                tdsLevel2.open();
                tdsLevel2.setSBData(tempData, true);
            }
            catch(DataSetException dse)
            {
                SBException.showError(dse);
            }
            catch(java.lang.NullPointerException npe)
            {
                SBException.showError(npe);
            }
            Session.showStatusMsg(" ");
        }
        else
        {
            err = true;
            Session.showStatusMsg(" ");
            SBException.showError(tempData.getError());
        }
    }
}
