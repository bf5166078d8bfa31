/*
 * Shows, searches and prints a per-user summary of cash upload batch usage for the date range held
 * by the owning LogUsage screen. jbInit places a read-only grid, a header and four buttons at
 * fixed positions on a 784 by 474 absolute layout, over a five-column dataset. getUsrCUPL fills
 * the dataset from a host query and returns whether any row came back. Print first logs the
 * download on the host and builds the report only if that call succeeds. Back returns to the
 * owner's selection card and leaves the loaded rows in place.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class LUUsrCUPL extends SBPanel {
	/**
	 * Supplies the date range, the parent frame for searching and the selection card for Back. It
	 * is assigned only after jbInit returns.
	 */
	private LogUsage owner;
	
	/**
	 * Absolute layout: its size is set in jbInit, and every child is placed with fixed x, y, width
	 * and height constraints.
	 */
	SBXYLayout xylThis = new SBXYLayout();
	//  Table Columns.
	Column colReleaseDate = new Column();
	Column colSubModule = new Column();
	Column colBatchReference = new Column();
	Column colPeakProcessing = new Column();
	Column colOffPeakProcessing = new Column();

	SBDisplayGrid grcUsrCUPL = new SBDisplayGrid();
	SBTableDataSet tdsUsrCUPL = new SBTableDataSet();
	SBButton btnSearch = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnBack = new SBButton();
	SBButton btnHelp = new SBButton();
	SBLabel lblHeader = new SBLabel();

	/**
	 * An exception from jbInit is only printed, so construction still returns a panel.
	 */
	public LUUsrCUPL(LogUsage owner) {
		try {
			jbInit();
			this.owner = owner;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public void jbInit() throws Exception {
		addComponentListener(new LUUsrCUPL_this_componentAdapter(this));
		// The 784 by 474 area holds the constraints below. The grid runs from y 44 to 417, the
		// buttons from y 444 to 464, and the rightmost button ends at x 774.
		xylThis.setHeight(474);
		xylThis.setWidth(784);
		
		//  TABLE COLUMNS.
		colReleaseDate.setCaption("Release Date");
		colReleaseDate.setColumnName("Date");
		colReleaseDate.setDataType(com.borland.dx.dataset.Variant.INT);
		colReleaseDate.setWidth(10);
		colSubModule.setCaption("Sub-Module");
		colSubModule.setColumnName("Module");
		// Sub-Module is the only STRING column; the batch reference and both processing columns
		// are typed INT.
		colSubModule.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSubModule.setWidth(10);
		colBatchReference.setCaption("Batch Reference");
		colBatchReference.setColumnName("Reference");
		colBatchReference.setDataType(com.borland.dx.dataset.Variant.INT);
		colBatchReference.setWidth(15);
		colPeakProcessing.setCaption("Peak Processing");
		colPeakProcessing.setColumnName("PeakPro");
		colPeakProcessing.setDataType(com.borland.dx.dataset.Variant.INT);
		colPeakProcessing.setWidth(15);
		colOffPeakProcessing.setCaption("Off Peak Processing");
		colOffPeakProcessing.setColumnName("OffPeakPro");
		colOffPeakProcessing.setDataType(com.borland.dx.dataset.Variant.INT);
		colOffPeakProcessing.setWidth(18);

        //  GRID.
        grcUsrCUPL.setDataSet(tdsUsrCUPL);
        grcUsrCUPL.setFont(new java.awt.Font("Helvetica", 0, 12));
        grcUsrCUPL.setAutoEdit(false);
        grcUsrCUPL.setAutoInsert(false);
        grcUsrCUPL.setColumnHeaderHeight(20);
        grcUsrCUPL.setShowPopup(false);
        grcUsrCUPL.setSelectRow(true);
        grcUsrCUPL.setEditInPlace(false);
        grcUsrCUPL.setReadOnly(true);
        
      //  BUTTONS.
        btnSearch.setText("Search");
		btnSearch.addActionListener(new LUUsrCUPL_btnSearch_actionAdapter(this));
		btnPrint.setText("Print");
		btnPrint.addActionListener(new LUUsrCUPL_btnPrint_actionAdapter(this));
		btnBack.setText("Back");
		btnBack.addActionListener(new LUUsrCUPL_btnBack_actionAdapter(this));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new LUUsrCUPL_btnHelp_actionAdapter(this));
		
		//  Label.
		lblHeader.setHorizontalAlignment(SwingConstants.CENTER);
		lblHeader.setFont(new java.awt.Font("Helvetica", 1, 14));
		lblHeader.setText("User Summary - Cash Upload");
		this.setForeground(new Color(0,0,127));
		this.setFont(new java.awt.Font("Helvetica", 1, 12));
		this.setLayout(xylThis);
		
		// The buttons are 90 wide and start 100 apart from x 384, so Help ends at 774, level with
		// the grid's right edge at 775.
		this.add(grcUsrCUPL, new SBXYConstraints(11, 44, 764, 373));
		this.add(btnSearch, new SBXYConstraints(384, 444, 90, 20));
		this.add(btnPrint, new SBXYConstraints(484, 444, 90, 20));
		this.add(btnBack, new SBXYConstraints(584, 444, 90, 20));
		this.add(btnHelp, new SBXYConstraints(684, 444, 90, 20));
		this.add(lblHeader, new SBXYConstraints(265, 14, -1, -1));
		
		//  Set Columns.
		tdsUsrCUPL.setColumns(new Column[] { colReleaseDate,colSubModule,
				colBatchReference,colPeakProcessing,colOffPeakProcessing });
		tdsUsrCUPL.open();
	}
	
	//  Gets data from host.
	public boolean getUsrCUPL() {
		// Stays false on a host error, a dataset exception or an empty result.
		boolean bDisplay = false;
		// Only the status message is set here. The finally block clears it even if the request
		// throws.
		Session.showStatusMsg(" Processing request....");
		try {
			SBData sbd;
	        SBParams sbpRequest = new SBParams();
	        sbpRequest.setMessageId("N CUPL - GET BATCH LOG USAGE");
	        sbpRequest.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
	        sbpRequest.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(), 0, 5));
	        sbpRequest.addParam("START-DATE", SBUtils.formatString(owner.strFromDate, 1, 8));
	        sbpRequest.addParam("END-DATE", SBUtils.formatString(owner.strToDate, 1, 8));
	        // Uses the DB2 client, which takes no parameters, and sends only user, operator and
	        // date range, with no restart key or EOF flag.
	        sbd = BebSession.getSBOrbDB2Client().getData(sbpRequest);
			if (!sbd.hasError()) {
				try {	
					tdsUsrCUPL.setSBData(sbd, true);
					if (tdsUsrCUPL.getRowCount() > 0)
						bDisplay = true;
				}
				catch (DataSetException ex) {
					SBException.showError(ex);
				}
			}
			else {
				sbd.getError();
				SBException.showError(sbd.getError());
			}
		} 
		finally {
			Session.showStatusMsg("");
		}
		return bDisplay;
	}
	
	void btnBack_actionPerformed(ActionEvent e) {
		// Unlike Back in LUUsrAccMan, this keeps the dataset's rows.
		owner.showSelectCard();
	}

	void btnSearch_actionPerformed(ActionEvent e) {
		JFrame frComm = owner.getParentFrame();
		// The search dialog is owned by the owner's parent frame and searches this grid.
		new SBSearchGrid(frComm,grcUsrCUPL).setVisible(true);
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		// The help path is built with the host's file separator.
		SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() + "admin_use_sum_cu.html");
	}
	
	void this_componentShown(ComponentEvent e) {
		// Each time the panel is shown, the status line is cleared and all four buttons are
		// enabled.
		Session.showStatusMsg("");
		btnSearch.setEnabled(true);
		btnPrint.setEnabled(true);
		btnBack.setEnabled(true);
		btnHelp.setEnabled(true);
	}
	
	//	Logs the admin's report usage on the host; returns -1 on error.
	int callBackEndForAdmin() {
		// Sends the same usage log request as LUUsrAccMan, with user and operator padded to 5 and
		// a count of 01. It returns -1 after showing the error, otherwise 0.
		SBData sbdLUAMUserProfileCallBack = null;
		
		SBParams pars = new SBParams();
		pars.setMessageId("N LOG ADMIN USAGE PROFILE DOWNLOAD");
		pars.addParam("USER", SBUtils.RPAD(SBUser.getUser(),5, ' '));
		pars.addParam("OPER", SBUtils.RPAD(SBUser.getOperID(),5, ' '));
		pars.addParam("NO-OF-REPORT", "01");
        sbdLUAMUserProfileCallBack = BebSession.getSBOrbClient(pars).getData(pars);
		if (sbdLUAMUserProfileCallBack.hasError()) {
			SBException.showError(sbdLUAMUserProfileCallBack.getError());
			Session.showStatusMsg(" ");
			return -1;
		}else
			return 0;
	}
	
	//  PRINT RESULTS.
	void btnPrint_actionPerformed(ActionEvent e) {
		// The report is built only if the usage log call succeeded.
		if(callBackEndForAdmin() != -1) {
			SBPrintParams pars = new SBPrintParams();
			pars.setOrientation(0);

			pars.setTITLE("LOG USAGE - CASH UPLOAD USER SUMMARY");
			pars.setCaptionDelim(":");
		    
		    pars.startGroup();
		    pars.addParam("Customer ID", SBUser.getCustomerID());
		    pars.addParam("User ID", SBUser.getUser());
		    pars.addParam("User Name", SBUser.getUserName());
		    
		    pars.newLine();
		    pars.addBlankLine(1);
			pars.drawLine();
			pars.endGroup();
		    pars.addBlankLine(1);
		    GridInfo grdI = new GridInfo(grcUsrCUPL);
		    
	        //  Set needed width of each column to be printed.
		    grdI.addColWidth(10);
		    grdI.addColWidth(10);
		    grdI.addColWidth(15);
		    grdI.addColWidth(15);
		    grdI.addColWidth(18);
		    
		    grdI.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2),
	    		new Integer(3),new Integer(4)});
		    pars.addGRID(grdI);
		    pars.addBlankLine(3);
		    pars.setTEXT("** END OF REPORT **", 1);
		 		
		    //  Print Report.
			printFrame objPF = new printFrame(pars, false);
			PrintCanvas[] paCan = (PrintCanvas[])objPF.getCanvas();
			PrintCanvas[][] p1=new PrintCanvas[1][];
			p1[0]=paCan;
			new pFrame(this,p1,objPF.getOrientation(), false).setVisible(true);
		}
	}
}
