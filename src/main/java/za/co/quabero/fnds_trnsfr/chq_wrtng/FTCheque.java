/*
 * Hosts the cheque writing screens as cards of one card layout inside a fixed 785 by 475 panel,
 * and switches between them. Each child panel is built with this panel as its parent, and each
 * show method prepares its target panel before bringing that card forward. drBatchHeaderSelected
 * is a shared slot, exposed through a getter and setter, for the selected batch header row.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import com.borland.dx.dataset.DataRow;

import java.awt.CardLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

public class FTCheque extends SBPanel
{
	private DataRow drBatchHeaderSelected;

	SBXYLayout xYLayout1 = new SBXYLayout();
	SBBevelPanel bvpFTCheque = new SBBevelPanel();
	CardLayout cardLayout1 = new CardLayout();
    SBBevelPanel bvpFirstBlankScreen     = new SBBevelPanel();
    FTChequeStatus bvpStatus;
    FTChequeModify bvpModify;
    FTChequeDelete bvpDelete;
    FTChequeDisplay bvpDisplay;
    FTChequeEFTReport bvpEFTReport;
    
	public FTCheque()
	{
		// Errors from jbInit are only printed, so the panel can exist with some cards not yet
		// built or added.
		try
		{
			jbInit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	public void jbInit() throws Exception
	{
		xYLayout1.setWidth(785);
		xYLayout1.setHeight(475);
		bvpFTCheque.setLayout(cardLayout1);
		setLayout(xYLayout1);
		add(bvpFTCheque, new SBXYConstraints(0, 0, 785, 475));

		// Instantiate our contained panels
		bvpStatus = new FTChequeStatus(this);
		bvpModify = new FTChequeModify(this);
		bvpDelete = new FTChequeDelete(this);
		bvpDisplay = new FTChequeDisplay(this);
		// The EFT report card starts with reference 000000000, which showFTChequeEFTReport
		// replaces before showing it.
		bvpEFTReport = new FTChequeEFTReport(this, "000000000");
		
	  	// Add the inner panels to the card layout
	  	bvpFTCheque.add(bvpFirstBlankScreen, "bvpFirstBlankScreen");		
	  	// These names are the keys the show methods pass to cardLayout1.show, so the two must
	  	// match exactly.
	  	bvpFTCheque.add(bvpStatus, "bvpStatus");
	  	bvpFTCheque.add(bvpModify, "bvpModify");
	  	bvpFTCheque.add(bvpDelete, "bvpDelete");
	  	bvpFTCheque.add(bvpDisplay, "bvpDisplay");
	  	bvpFTCheque.add(bvpEFTReport, "bvpEFTReport");
		
		// Show first panel 
	  	showFTChequeStatus(true, "0000000000");
	}
	public void showFTChequeStatus(boolean refresh, String internalRef)
	{
		// The refresh setting and the reference are set on the status panel before its card is
		// shown.
		bvpStatus.setRefresh(refresh, true);
		bvpStatus.setInternalRef(internalRef);
		this.cardLayout1.show(bvpFTCheque, "bvpStatus");
	}
	public void showFTChequeEFTReport(String internalRef)
	{
		bvpEFTReport.setInternalRef(internalRef);
		this.cardLayout1.show(bvpFTCheque, "bvpEFTReport");
	}	
	public void showFTChequeModify()
	{
		bvpModify.setRefreshFlag();
		this.cardLayout1.show(bvpFTCheque, "bvpModify");
	}
	public void showFTChequeDelete()
	{
		this.cardLayout1.show(bvpFTCheque, "bvpDelete");
	}
	public void showFTChequeDisplay()
	{
		this.cardLayout1.show(bvpFTCheque, "bvpDisplay");
	}	
	public DataRow getBatchHeaderSelected()
	{
		return drBatchHeaderSelected;
	}
	public void setBatchHeaderSelected(DataRow drBatchHeaderSelected)
	{
		this.drBatchHeaderSelected = drBatchHeaderSelected;
	}
}
