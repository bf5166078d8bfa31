/*
 * Shows, searches and prints a per-user summary of account-management log usage for the date range
 * held by the owning LogUsage screen. The constructor builds a read-only grid over a nine-column
 * in-memory dataset, and getUsrAccMan fills that dataset from a host request and reports whether
 * any rows came back. The four buttons and the shown event reach this panel through small adapter
 * classes that call its package-private handlers. Back empties the dataset before returning to the
 * owner's selection card. Print first logs the report download on the host and builds the report
 * only if that call succeeds.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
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

public class LUUsrAccMan extends SBPanel {
	/**
	 * Supplies the date range for the host request, the parent frame for the search dialog and the
	 * selection card for Back. It is stored only after jbInit returns, so jbInit cannot use it.
	 */
	private LogUsage owner;
	
	XYLayout xylThis = new XYLayout();
	//  Table Columns.
	Column colDate = new Column();
	Column colBalances = new Column();
	Column colNumProv = new Column();
	Column colNumHist = new Column();
	Column colNumExProv = new Column();
	Column colNumExHist = new Column();
	Column colNewStops = new Column();
	Column colNumCheque = new Column();
	Column colNumNotice = new Column();
	
	SBDisplayGrid grcUsrAccMan = new SBDisplayGrid();
	/**
	 * Holds the rows returned by the host. Its column order, fixed by setColumns in jbInit, is the
	 * order the print indices 0 to 8 refer to.
	 */
	SBTableDataSet tdsUsrAccMan = new SBTableDataSet();
	SBButton btnSearch = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnBack = new SBButton();
	SBButton btnHelp = new SBButton();
	SBLabel lblHeader = new SBLabel();

	/**
	 * A failure in jbInit is only printed here, so the panel can still be returned partly built.
	 */
	public LUUsrAccMan(LogUsage owner) {
		try {
			jbInit();
			this.owner = owner;
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Defines the columns, grid, buttons and a three-band BorderLayout, then binds the columns to
	 * the dataset. open comes last, after setColumns has given the dataset its nine columns.
	 */
	public void jbInit() throws Exception {
		addComponentListener(new LUUsrAccMan_this_componentAdapter(this));
		this.setLayout(new BorderLayout());
		
		//  TABLE COLUMNS.
		colDate.setCaption("Date");
		colDate.setColumnName("Date");
		// Every column, the date included, is typed INT. These grid widths (10 to 30) differ from
		// the print widths in btnPrint_actionPerformed, which are all 10.
		colDate.setDataType(com.borland.dx.dataset.Variant.INT);
		colDate.setWidth(10);
		colBalances.setCaption("No of Balances");
		colBalances.setColumnName("Balances");
		colBalances.setDataType(com.borland.dx.dataset.Variant.INT);
		colBalances.setWidth(10);
		colNumProv.setCaption("No of Prov. Stat.");
		colNumProv.setColumnName("NumProv");
		colNumProv.setDataType(com.borland.dx.dataset.Variant.INT);
		colNumProv.setWidth(20);
		colNumHist.setCaption("No of History Stat.");
		colNumHist.setColumnName("NumHist");
		colNumHist.setDataType(com.borland.dx.dataset.Variant.INT);
		colNumHist.setWidth(25);
		colNumExProv.setCaption("No of Prov. Stat. Expr.");
		colNumExProv.setColumnName("NumExProv");
		colNumExProv.setDataType(com.borland.dx.dataset.Variant.INT);
		colNumExProv.setWidth(30);
		colNumExHist.setCaption("No of History Stat. Expr");
		colNumExHist.setColumnName("NumExHist");
		colNumExHist.setDataType(com.borland.dx.dataset.Variant.INT);
		colNumExHist.setWidth(25);
		colNewStops.setCaption("New Stop Orders/Payments");
		colNewStops.setColumnName("NewStops");
		colNewStops.setDataType(com.borland.dx.dataset.Variant.INT);
		colNewStops.setWidth(30);
		colNumCheque.setCaption("No of Cheque book Req.");
		colNumCheque.setColumnName("NumCheque");
		colNumCheque.setDataType(com.borland.dx.dataset.Variant.INT);
		colNumCheque.setWidth(30);
		colNumNotice.setCaption("No of Notice Actions");
		colNumNotice.setColumnName("NumNotice");
		colNumNotice.setDataType(com.borland.dx.dataset.Variant.INT);
		colNumNotice.setWidth(30);
		
		//  GRID.
		grcUsrAccMan.setDataSet(tdsUsrAccMan);
		grcUsrAccMan.setFont(new java.awt.Font("Helvetica", 0, 12));
		// Together with the edit-in-place and read-only settings below, this keeps the grid
		// display-only, so rows come only from getUsrAccMan.
		grcUsrAccMan.setAutoEdit(false);
		grcUsrAccMan.setAutoInsert(false);
		grcUsrAccMan.setColumnHeaderHeight(20);
		grcUsrAccMan.setShowPopup(false);
		grcUsrAccMan.setSelectRow(true);
		grcUsrAccMan.setEditInPlace(false);
		grcUsrAccMan.setReadOnly(true);
		
		//  BUTTONS.
		btnSearch.setLabel("Search");
		btnSearch.addActionListener(new LUUsrAccMan_btnSearch_actionAdapter(this));
		btnPrint.setLabel("Print");
		btnPrint.addActionListener(new LUUsrAccMan_btnPrint_actionAdapter(this));
		btnBack.setLabel("Back");
		btnBack.addActionListener(new LUUsrAccMan_btnBack_actionAdapter(this));
		btnHelp.setLabel("Help");
		btnHelp.addActionListener(new LUUsrAccMan_btnHelp_actionAdapter(this));
		
		//  Label.
		lblHeader.setAlignmentX((float) 1.0);
		lblHeader.setFont(new java.awt.Font("Helvetica", 1, 14));
		lblHeader.setText("User Summary - Account Management");
		this.setForeground(new Color(0,0,127));
		this.setFont(new java.awt.Font("Helvetica", 1, 12));
		
		JPanel pnlNorth = new JPanel();
		// The north band stacks vertically. The header label sits in its own JPanel, whose default
		// flow layout centres it.
		pnlNorth.setLayout(new BoxLayout(pnlNorth,BoxLayout.Y_AXIS));
		JPanel pnlHeader = new JPanel();
		pnlHeader.add(lblHeader);
		pnlNorth.add(pnlHeader);
		
		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new BoxLayout(pnlCenter,BoxLayout.Y_AXIS));
		pnlCenter.add(grcUsrAccMan);
		// The grid's preferred size is taken from the panel's size at build time, less 30 each
		// way; an 800 by 500 panel gives 770 by 470.
		grcUsrAccMan.setPreferredSize(new Dimension(this.getSize().width-30,this.getSize().height-30));
		
		JPanel pnlSouth = new JPanel();
		// TRAILING lines the four buttons up at the right end of the south band in a left-to-right
		// layout.
		pnlSouth.setLayout(new FlowLayout(FlowLayout.TRAILING));
		pnlSouth.add(btnSearch);
		pnlSouth.add(btnPrint);
		pnlSouth.add(btnBack);
		pnlSouth.add(btnHelp);
		
		this.add(pnlNorth,BorderLayout.PAGE_START);
		this.add(pnlCenter,BorderLayout.CENTER);
		this.add(pnlSouth,BorderLayout.PAGE_END);
		
		// Runs after all three bands are added, so the recursion reaches every nested panel.
		setAllComponentsToWhiteBg(this);
		
		//  Set Columns.
		tdsUsrAccMan.setColumns(new Column[] { colDate,colBalances,colNumProv,
				colNumHist,colNumExProv,colNumExHist,colNewStops,colNumCheque,
				colNumNotice });
		tdsUsrAccMan.open();
	}

	/**
	 * Walks the tree depth-first: it recurses into each child that is a Container, then whitens
	 * the child only if it is a JPanel, group box, radio button or check box. The container passed
	 * in is not itself recoloured.
	 */
	private void setAllComponentsToWhiteBg(Container cont) {
		Component[] components = cont.getComponents();
		for(Component comp : components) {
			if(comp instanceof Container)
				setAllComponentsToWhiteBg((Container)comp);
			if(comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || 
					comp instanceof SBCheckBox)
				comp.setBackground(Color.WHITE);
		}
	}
	
	//  Gets data from host.
	public boolean getUsrAccMan() {
		// Stays false on a host error, on a dataset exception or when zero rows arrive, so the
		// caller can tell whether there is anything to show.
		boolean bDisplay = false;
		Session.showStatusMsg(" Processing request....");
		// Created before the try so the finally block can always reset it, and clear the status
		// message, even if the request throws.
		SBWaitCursor wait = new SBWaitCursor(this);
		try {
			SBData sbd;
			SBParams pars = new SBParams();
			// User and operator are formatted to 5 characters and the dates to 8. The request is
			// sent once, with a blank 13-character RESTART-KEY and EOF set to N.
			pars.setMessageId("N LOG USAGE FOR ACCOUNT MANAGEMENT");
			pars.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			pars.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			pars.addParam("START-DATE", SBUtils.formatString(owner.strFromDate, 1, 8));
			pars.addParam("END-DATE", SBUtils.formatString(owner.strToDate, 1, 8));
			pars.addParam("RESTART-KEY", SBUtils.formatString(" ", 0, 13));
			pars.addParam("EOF", SBUtils.formatString("N", 0, 1));
			// The client is looked up from the same parameters that are then sent.
			sbd = BebSession.getSBOrbClient(pars).getData(pars);
			if (!sbd.hasError()) {
				try {
					tdsUsrAccMan.setSBData(sbd, true);
					if (tdsUsrAccMan.getRowCount() > 0)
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
			wait.reset();
		}
		return bDisplay;
	}
	
	void btnBack_actionPerformed(ActionEvent e) {
		//  Clear/Delete all Rows from Data set.
		try {
			// Clearing the rows leaves the grid empty until the next load. A failure here is
			// reported but does not stop the return to the selection card.
			tdsUsrAccMan.deleteAllRows();
		}
		catch (DataSetException ex) {
			SBException.showError(ex);
		}
		owner.showSelectCard();
	}

	void btnSearch_actionPerformed(ActionEvent e) {
		// The search dialog is owned by the owner's parent frame and works directly on this grid.
		JFrame frComm = owner.getParentFrame();
		new SBSearchGrid(frComm,grcUsrAccMan).setVisible(true);
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		// The help page path is joined with the host's file separator.
		SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() + "admin_use_sum_am.html");
	}
	
	void this_componentShown(ComponentEvent e) {
		// Runs each time the panel is shown: it clears the status line and enables all four
		// buttons.
		Session.showStatusMsg("");
		btnSearch.setEnabled(true);
		btnPrint.setEnabled(true);
		btnBack.setEnabled(true);
		btnHelp.setEnabled(true);
	}
	
	//	Logs the admin's report usage on the host; returns -1 on error.
	int callBackEndForAdmin() {
		// Sends one logging request with the user and operator padded to 5 and a report count of
		// 01. On error it shows the message, blanks the status line and returns -1; otherwise it
		// returns 0.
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
		// The report is built only when the usage log call did not fail.
		if(callBackEndForAdmin() != -1) {
			SBPrintParams pars = new SBPrintParams();
			pars.setOrientation(0);

			pars.setTITLE("LOG USAGE - ACCOUNT MANAGEMENT USER SUMMARY");
			pars.setCaptionDelim(":");
		    
		    // The header group lists customer ID, user ID and user name, followed by a blank line
		    // and a rule.
		    pars.startGroup();
		    pars.addParam("Customer ID", SBUser.getCustomerID());
		    pars.addParam("User ID", SBUser.getUser());
		    pars.addParam("User Name", SBUser.getUserName());
		    
		    pars.newLine();
		    pars.addBlankLine(1);
			pars.drawLine();
			pars.endGroup();
		    pars.addBlankLine(1);
		    GridInfo grdI = new GridInfo(grcUsrAccMan);
		    
		    //  Set needed width of each column to be printed.
		    grdI.addColWidth(10);
		    grdI.addColWidth(10);
		    grdI.addColWidth(10);
		    grdI.addColWidth(10);
		    grdI.addColWidth(10);
		    grdI.addColWidth(10);
		    grdI.addColWidth(10);
		    grdI.addColWidth(10);
		    grdI.addColWidth(10);
		    
		    grdI.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2),
		    		new Integer(3),new Integer(4),new Integer(5),new Integer(6),
		    		new Integer(7),new Integer(8)});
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
