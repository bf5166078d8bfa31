/*
 * Sets up print parameters titled with the current user and wraps the payment data set in a grid
 * control. It describes the grid through a GridInfo limited to columns 0 to 8 and hands the
 * parameters to a new DcmPrint. Any exception in these steps is printed, and doPrint returns
 * normally.
 */
package za.co.quabero.util;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBTableDataSet;

/**
 * Prints a grid of payment statuses.
 */

public class FTPrintGrid {
	private SBTableDataSet tdsPayments = null;

	public FTPrintGrid(SBTableDataSet tdsPayments) {
		this.tdsPayments = tdsPayments;
	}

	public void doPrint(){

		HtmlPrintParams myparams=new HtmlPrintParams();

		myparams.setOrientation(1);
		myparams.setFontSize(20);

		myparams.setTITLE("All Payment Status  User : " + SBUser.getUser());


		SBGridControl sbgRem = null;

		try{
			sbgRem = new SBGridControl();
			sbgRem.setDataSet(tdsPayments);

			GridInfo myGrid;
			myGrid = new GridInfo(sbgRem);
			setGridInfo(myGrid);
			myparams.addGRID(myGrid);

			// This later orientation replaces the one set above and is the value DcmPrint
			// receives.
			myparams.setOrientation(0);

			DcmPrint myDcm= new DcmPrint(myparams);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void setGridInfo(GridInfo gi){
		gi.printColumns(new Integer[] { new Integer(0), new Integer(1),
			new Integer(2), new Integer(3), new Integer(4), new Integer(5),
			new Integer(6), new Integer(7), new Integer(8) });
	}
}
