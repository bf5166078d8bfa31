/*
 * Shows a panel listing disputed NAEDO transactions fetched from the host, and lets the user
 * search them, open a selected row on the owner's display card, print them in two layouts, or
 * export them to a file by one of three routes. The owner screen supplies the selection, date
 * range, company code and redirect or pay-type flags that the host requests and report headers
 * read, and it switches cards when this panel asks. Rows arrive through getRecords when the panel
 * is shown with the refresh flag set, or through getRecordsData. Printing first rebuilds a side
 * dataset (a per-date summary or a per-bank ACB listing) from the main dataset and then hands it
 * to the print frames. Exporting fills the shared vExpRec list and writes it line by line to a
 * file the user picks.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class FTRetRedElectronicNADODetails extends SBPanel
{
	private boolean fileOpen = false;
	/**
	 * Parent screen that supplies the query inputs and card switching; it stays null under the
	 * no-argument constructor, so any action that reads owner needs the other constructor.
	 */
	private FTRetRedirectElectronic owner = null;
	private boolean appendFlag = true;
	/**
	 * Set to true at the end of jbInit, so the first componentShown reloads; each later reload
	 * needs setRefresh(true) first.
	 */
	private boolean bRefresh = false;
	boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");
	/**
	 * Export lines shared between the host fetch methods and the two file writers; the caller
	 * clears it before each fetch because getExportRecords only appends.
	 */
	Vector vExpRec = new Vector(1000, 100);
	/**
	 * Main dataset behind grcEnquiry; the print and export code reads rows from it by index.
	 */
	SBTableDataSet tdsDataDetails = new SBTableDataSet();
	SBDisplayGrid grcEnquiry = new SBDisplayGrid();
	/**
	 * Per-bank listing rebuilt by populateACBGrid for the ACB print layout.
	 */
	SBTableDataSet tdsACBData = new SBTableDataSet();
	SBDisplayGrid grcACB = new SBDisplayGrid();
	FTRetRedACBPrt1 PrintFormat;
	FTRetRedACBExp1 ExportFormat;
	SBData HostResult;
	SBParams sbp;
	SBXYLayout xylThis = new SBXYLayout();
	SBLabel lblHeading = new SBLabel();
	SBButton btnHelp = new SBButton();
	SBButton btnDisplay = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnExport = new SBButton();
	SBButton btnSearch = new SBButton();
	SBButton btnBack = new SBButton();
	/**
	 * Per-date summary grid rebuilt by populateDummyGrid for the detail print layout; it is never
	 * added to the panel.
	 */
	SBDisplayGrid grcDummy = new SBDisplayGrid();
	SBTableDataSet tdsDummyData = new SBTableDataSet();
	Column colUserCode = new Column();
	Column colReturnDate = new Column();
	Column colAmount = new Column();
	Column colAccountName = new Column();
	Column colStatementReference = new Column();
	Column colReason = new Column();
	Column colModule = new Column();
	Column colActionDate = new Column();
	Column colTotal = new Column();
	Column colReasonDetail = new Column();
	Column colEntryClass = new Column();
	Column colBatchRef = new Column();
	Column colTransAcc = new Column();
	Column colBranch = new Column();
	Column colISN = new Column();
	Column colTrace = new Column();
	Column colBankCode = new Column();
	Column colUnpCode = new Column();
	String sErrorMsg = new String();
	private String formatType;
	/**
	 * Path chosen in getFileName and read afterwards by WriteToFile and WriteToFileACB.
	 */
	private String strFileName;
	/**
	 * These four totals are reset and recomputed on each populateDummyGrid run and read only by
	 * printSBSAFormat after it.
	 */
	private int unpaidsTotal = 0;
	private int redirectsTotal = 0;
	private BigDecimal unpaidsAmount = new BigDecimal(0);
	private BigDecimal redirectsAmount = new BigDecimal(0);
	/**
	 * Reason text that marks a row as a redirect rather than an unpaid in populateDummyGrid.
	 */
	private final String CONSTANT_REDIRECT = "REDIRECT";

	public FTRetRedElectronicNADODetails() {
		try {
			// Any failure while building the components is printed and not rethrown, so the panel
			// may come up only partly built.
			jbInit();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}



	public FTRetRedElectronicNADODetails(FTRetRedirectElectronic owner)
	{
		// Builds every component first, then stores the owner.
		this();
		this.owner= owner;
	}

	public void jbInit() throws Exception
	{
		// The component listener drives the reload in this_componentShown each time the panel
		// becomes visible.
		this.addComponentListener(new FTRetRedElectronicNADODetails_this_componentAdapter(this));
		this.setLayout(new BorderLayout());
		lblHeading.setFont(new java.awt.Font("Helvetica", 1, 14));
		lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
		btnHelp.setText("Help");
		btnHelp.addActionListener(new FTRetRedElectronicNADODetails_btnHelp_actionAdapter(this));
		btnDisplay.setText("Display");
		btnDisplay.addActionListener(new FTRetRedElectronicNADODetails_btnDisplay_actionAdapter(this));
		btnPrint.setText("Print");
		btnPrint.addActionListener(new FTRetRedElectronicNADODetails_btnPrint_actionAdapter(this));
		btnExport.setText("Export");
		btnExport.addActionListener(new FTRetRedElectronicNADODetails_btnExport_actionAdapter(this));
		btnSearch.setText("Search");
		btnSearch.addActionListener(new FTRetRedElectronicNADODetails_btnSearch_actionAdapter(this));
		btnBack.setText("Back");
		btnBack.addActionListener(new FTRetRedElectronicNADODetails_btnBack_actionAdapter(this));
		grcEnquiry.setAutoInsert(false);
		grcEnquiry.setAutoEdit(false);
		grcEnquiry.setDefaultColumnWidth(20);
		grcEnquiry.setEditInPlace(false);
		grcEnquiry.setResizableRows(false);
		grcEnquiry.setSelectRow(true);
		grcEnquiry.setSortOnHeaderClick(true);
		colUserCode.setAlignment(33);
		colUserCode.setColumnName("User Code");
		colUserCode.setDataType(16);
		colUserCode.setRequired(true);
		colUserCode.setCaption("User Code");
		colUserCode.setWidth(1);
		colReturnDate.setAlignment(35);
		colReturnDate.setColumnName("Return Date");
		colReturnDate.setDataType(16);
		colReturnDate.setRequired(true);
		colReturnDate.setCaption("Return Date");
		colReturnDate.setWidth(1);
		colAmount.setColumnName("Amount");
		colAmount.setDataType(16);
		colAmount.setRequired(true);
		colAmount.setCaption("Amount");
		colAmount.setWidth(15);
		colAccountName.setColumnName("Account Name");
		colAccountName.setDataType(16);
		colAccountName.setRequired(true);
		colAccountName.setCaption("Account Name");
		colAccountName.setWidth(25);
		colISN.setColumnName("ISN");
		colISN.setDataType(16);
		colISN.setRequired(true);
		colISN.setWidth(10);
		// ISN stays in the dataset but hidden, so it is copied into the print dataset without
		// being shown on screen.
		colISN.setHidden(true);
		colStatementReference.setColumnName("Statement Reference");
		colStatementReference.setDataType(16);
		colStatementReference.setRequired(true);
		colStatementReference.setCaption("Statement Reference");
		colStatementReference.setWidth(30);
		colReason.setColumnName("Reason");
		colReason.setDataType(16);
		colReason.setRequired(true);
		colReason.setCaption("Reason");
		colReason.setWidth(1);
		// Reason is hidden but still read by populateDummyGrid to tell redirects from unpaids.
		colReason.setHidden(true);
		colActionDate.setColumnName("Action Date");
		colActionDate.setDataType(16);
		colActionDate.setRequired(true);
		colActionDate.setWidth(14);
		colActionDate.setCaption("Action Date");
		colModule.setColumnName("Module");
		colModule.setDataType(16);
		colModule.setRequired(true);
		colModule.setCaption("Module");
		colModule.setWidth(4);
		colReasonDetail.setColumnName("Unpaid Reason");
		colReasonDetail.setDataType(16);
		colReasonDetail.setRequired(true);
		colReasonDetail.setCaption("Reason");
		colReasonDetail.setWidth(25);
		colEntryClass.setColumnName("Tracking Code");
		colEntryClass.setDataType(16);
		colEntryClass.setRequired(true);
		colEntryClass.setCaption("Tracking Code");
		colEntryClass.setWidth(4);
		colTransAcc.setColumnName("Trans Acc");
		colTransAcc.setDataType(16);
		colTransAcc.setCaption("Account No");
		colTransAcc.setRequired(true);
		colTransAcc.setWidth(15);
		colBranch.setColumnName("Branch");
		colBranch.setDataType(16);
		colBranch.setCaption("Branch");
		colBranch.setRequired(true);
		colBranch.setWidth(10);
		colBatchRef.setColumnName("Batch Reference");
		colBatchRef.setDataType(16);
		colBatchRef.setRequired(true);
		colBatchRef.setCaption("Batch Ref");
		colBatchRef.setWidth(15);
		colBankCode.setColumnName("Bank Code");
		colBankCode.setDataType(16);
		colBankCode.setRequired(true);
		colBankCode.setCaption("Bank Code");
		colBankCode.setWidth(4);
		colBankCode.setHidden(true);
		colTrace.setColumnName("Trace");
		colTrace.setDataType(16);
		colTrace.setCaption("Trace Number");
		colTrace.setRequired(true);
		colTrace.setWidth(40);
		colUnpCode.setColumnName("Unpaid Code");
		colUnpCode.setDataType(16);
		colUnpCode.setRequired(true);
		colUnpCode.setCaption("Unpaid Code");
		colUnpCode.setWidth(2);
		// Unpaid Code and the hidden Bank Code are kept for the ACB listing built in
		// populateACBGrid.
		colUnpCode.setHidden(true);
		// The order here sets the screen column order; the hidden Reason, ISN and Unpaid Code
		// columns stay in the data.
		tdsDataDetails.setColumns(new Column[] {colUserCode, colBatchRef, colReturnDate, colEntryClass, colAmount, colAccountName, colBranch, colTransAcc, colStatementReference, colReason, colReasonDetail, colModule, colActionDate, colISN, colUnpCode, colTrace });
		grcEnquiry.setDataSet(tdsDataDetails);
		tdsDataDetails.setDisplayErrors(false);
		// The dataset must be open before the grid can show it or rows can be loaded into it.
		tdsDataDetails.open();
		grcEnquiry.repaint();
		bRefresh = true;
		grcDummy.setAutoInsert(false);
		colTotal.setColumnName("Totals");
		colTotal.setDataType(10);
		colTotal.setRequired(true);
		// Cloned columns give the summary dataset the same names and types as the main one without
		// sharing Column objects; Unpaid Code and Trace are left out, so a DataRow copy from the
		// main dataset carries only the matching columns.
		tdsDummyData.setColumns(new Column[] {(Column)colUserCode.clone(), (Column)colBatchRef.clone(), (Column)colReturnDate.clone(), (Column)colEntryClass.clone(), (Column)colAmount.clone(), (Column)colAccountName.clone(), (Column)colBranch.clone(), (Column)colTransAcc.clone(), (Column)colStatementReference.clone(), (Column)colReason.clone(), (Column)colReasonDetail.clone(), (Column)colModule.clone(), (Column)colActionDate.clone(), (Column)colISN.clone() });
		grcDummy.setDataSet(tdsDummyData);
		tdsDummyData.setDisplayErrors(false);
		tdsDummyData.open();
		grcACB.setAutoInsert(false);
		// The ACB dataset takes a reordered subset; positions 0 to 6 here are the ones
		// printACBFormat prints, and Bank Code at position 7 is only used for sorting and
		// grouping.
		tdsACBData.setColumns(new Column[] {(Column)colTrace.clone(), (Column)colStatementReference.clone(), (Column)colAmount.clone(), (Column)colAccountName.clone(), (Column)colTransAcc.clone(), (Column)colUnpCode.clone(), (Column)colBranch.clone(), (Column)colBankCode.clone() });
		grcACB.setDataSet(tdsACBData);
		tdsACBData.setDisplayErrors(false);
		tdsACBData.open();
		// Horizontal scrolling revalidates the grid through the inner updateGrid listener.
		grcEnquiry.getHorizontalScrollBar().addAdjustmentListener(new updateGrid());


		JPanel panHeading = new JPanel();
		panHeading.add(lblHeading);
		JPanel panGrid = new JPanel();
		panGrid.setLayout(new BoxLayout(panGrid, BoxLayout.LINE_AXIS));


		panGrid.add(grcEnquiry);
		JPanel panLowerbuttons = new JPanel();
		panLowerbuttons.setLayout(new BoxLayout(panLowerbuttons, BoxLayout.LINE_AXIS));
		panLowerbuttons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		panLowerbuttons.add(Box.createHorizontalGlue());
		panLowerbuttons.add(btnSearch);
		panLowerbuttons.add(Box.createRigidArea(new Dimension(10, 0)));
		panLowerbuttons.add(btnExport);
		panLowerbuttons.add(Box.createRigidArea(new Dimension(10, 0)));
		panLowerbuttons.add(btnPrint);
		panLowerbuttons.add(Box.createRigidArea(new Dimension(10, 0)));
		panLowerbuttons.add(btnDisplay);
		panLowerbuttons.add(Box.createRigidArea(new Dimension(10, 0)));
		panLowerbuttons.add(btnBack);
		panLowerbuttons.add(Box.createRigidArea(new Dimension(10, 0)));
		panLowerbuttons.add(btnHelp);


		add(panHeading, BorderLayout.NORTH);
		add(panGrid, BorderLayout.CENTER);
		add(panLowerbuttons, BorderLayout.SOUTH);
		// Runs after the panels are added so the recursive walk reaches every nested panel.
		setAllComponentsToWhiteBg(this);



	}

	public void setAllComponentsToWhiteBg(Container parent) {
		// Walks the tree depth first: children are handled before the test on the component
		// itself.
		for (Component comp : parent.getComponents()) {
			if (comp instanceof Container) {
				setAllComponentsToWhiteBg((Container) comp); // call recursively for nested container
			}
			// Only panels, radio buttons and check boxes are recoloured; other components keep
			// their own background.
			if (comp instanceof JPanel || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
				comp.setBackground(Color.WHITE);
			}
		}
	}

	/*
	 *	Sets flag to reload the data when the panel is next shown
	 */
	public void setRefresh(boolean bRefresh) {
		this.bRefresh = bRefresh;
	}

	/*
	 *	Return error message
	 */
	public String getResult() {
		return sErrorMsg;
	}



	/*
	 *	help
	 */
	void btnHelp_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "rrt_elect_details.html");
	}

	/*
	 *	Search
	 */
	void btnSearch_actionPerformed(ActionEvent e) {
		Dimension dimScrenSize = Toolkit.getDefaultToolkit().getScreenSize();
		SBSearchGrid sbsgSearch = new SBSearchGrid(getParentFrame(), grcEnquiry);
		Dimension dimSearchSize = sbsgSearch.getSize();
		// Centres the dialog: with a 1920-pixel screen and a 600-pixel dialog, x = (1920 - 600) /
		// 2 = 660.
		sbsgSearch.setLocation(((dimScrenSize.width - dimSearchSize.width) / 2),
				((dimScrenSize.height - dimSearchSize.height) / 2));
		sbsgSearch.setVisible(true);
	}

	/*
	 *	Display card
	 */
	void btnDisplay_actionPerformed(ActionEvent e)
	{
		// Returns the selected rows of grcEnquiry; with nothing selected the method stops before
		// touching the owner.
		Vector vTmpData = SBDisplayGrid.getGridSelection(grcEnquiry, tdsDataDetails);
		if(vTmpData.isEmpty()) {
			return;
		}
		// The owner keeps the selection for its display card before it switches to that card.
		owner.setVectorSelection(vTmpData);
		owner.showDisplayCard();
		owner.bvpNADODisplay.revalidate();
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		// Revalidates the grid on every repaint of the panel so its layout follows size changes.
		grcEnquiry.revalidate();
	}

	/*
	 *	Load data.
	 */
	public boolean getRecords(String inputChangeTime)
	{
		// Stays false unless the host call succeeds and at least one row is loaded, so an empty
		// but valid reply also returns false.
		boolean bSuccess = false;
		SBParams sbpNADOData = new SBParams();
		try {
			// Inserts are enabled only while the host data loads and are turned off again after a
			// successful load.
			tdsDataDetails.setEnableInsert(true);
			Session.showStatusMsg("Processing request for...");
			sbpNADOData.setMessageId("N LIST OF TRANSACTION NAEDO DISPUTES");
			// Each parameter is padded or cut to a fixed width by formatString, such as 5 for the
			// user and 15 for the change time.
			sbpNADOData.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbpNADOData.addParam("ACB-NUMBER", SBUtils.formatString(owner.getCoyCode(), 0, 4));
			sbpNADOData.addParam("INPUT-CHANGE-T", SBUtils.formatString(inputChangeTime, 0, 15));
			sbpNADOData.addParam("RESTART-NO", SBUtils.formatString("", 1, 20));
			sbpNADOData.addParam("EOF", SBUtils.formatString("N", 0, 1));
			// This local HostResult hides the field of the same name, which this method leaves
			// unchanged.
			SBData HostResult = BebSession.getSBOrbClient(sbpNADOData).getData(sbpNADOData);
			// Writes the whole host reply buffer to standard output.
			System.out.println("Mainframe Results : " + HostResult.getDataBuffer().toString());
			if(!HostResult.hasError()) {
				try {
					tdsDataDetails.setSBData(HostResult, true);
					grcEnquiry.setAutoAppend(false);
					grcEnquiry.setAutoInsert(false);
					grcEnquiry.setAutoEdit(false);
					grcEnquiry.setEditInPlace(false);
					grcEnquiry.setShowPopup(false);
					tdsDataDetails.setEnableInsert(false);
					if(tdsDataDetails.getRowCount() > 0) {
						bSuccess = true;
					}
				} catch(DataSetException dse) {
					SBException.showError(dse);
				}
			} else {
				// A no-data reply from the host is passed over silently; any other host error is
				// shown to the user.
				if(!SBException.isAppNoDataMsg(HostResult.getError())) {
					SBException.showError(HostResult.getError());
				}
			}
		} finally {
			// The status line is cleared in finally, so it resets even when the host call throws.
			Session.showStatusMsg("");
		}
		return bSuccess;
	}
	/**
	 * Loads an already fetched reply into the grid with the same read-only settings as getRecords,
	 * but only sets a status message when no rows arrive instead of returning a result.
	 */
	public void getRecordsData(SBData data) {
		try {
			tdsDataDetails.setSBData(data, true);
			grcEnquiry.setAutoAppend(false);
			grcEnquiry.setAutoInsert(false);
			grcEnquiry.setAutoEdit(false);
			grcEnquiry.setEditInPlace(false);
			grcEnquiry.setShowPopup(false);
			tdsDataDetails.setEnableInsert(false);
			if(tdsDataDetails.getRowCount() <= 0) {
				Session.showStatusMsg(" No Data to Display");
			}
		} catch(DataSetException dse) {
			SBException.showError(dse);
		}

	}

	void this_componentShown(ComponentEvent e)
	{
		// The reload and the button reset run only once per setRefresh(true); later shows only
		// reset the heading.
		if(bRefresh) {
			bRefresh = false;
			sErrorMsg = "";
			Session.showStatusMsg("");
			// Rows are fetched only when the owner's itemise indicator is "Y"; otherwise the grid
			// keeps whatever was loaded before, for example through getRecordsData.
			if (owner.strItemiseInd.equalsIgnoreCase("Y"))
			{
				// Needs at least one selected row on the owner; its Response TimeStamp becomes the
				// INPUT-CHANGE-T parameter of the host request.
				getRecords(((DataRow)owner.getVectorSelection().elementAt(0)).getString("Response TimeStamp"));
			}
			btnBack.setEnabled(true);
			btnHelp.setEnabled(true);
			btnSearch.setEnabled(true);
			btnExport.setEnabled(true);
			btnPrint.setEnabled(true);
			btnDisplay.setEnabled(true);
			// Widens Statement Reference to 250 after the load.
			grcEnquiry.setColumnWidth(grcEnquiry.indexOfColumn("Statement Reference"),250);
		}
		lblHeading.setText("NAEDOS Disputed Transactions  ");
	}

	/*
	 *	back to selection
	 */
	void btnBack_actionPerformed(ActionEvent e)
	{
		owner.showSelectionCard();
	}

	/*
	 *  Print Button
	 */
	void btnPrint_actionPerformed(ActionEvent e)
	{
		PrintFormat = new FTRetRedACBPrt1( getParentFrame(), "Electronic Unpaids - Print",true );
		Dimension dimScrenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimFFSize = PrintFormat.getSize();
		PrintFormat.setLocation(((dimScrenSize.width - dimFFSize.width) / 2), ((dimScrenSize.height - dimFFSize.height) / 2));
		PrintFormat.setVisible(true);
		// The format is read from a static getter after setVisible returns.
		formatType = FTRetRedACBPrt1.getFormat();
		// "I" gives the detailed layout and "T" the ACB layout; any other value prints nothing.
		if (formatType == "I") printSBSAFormat();
    	if (formatType == "T") printACBFormat();

	}

	/**
	 * Builds a report of all loaded rows with a per-date subtotal block, then a grand total for
	 * either redirects or unpaids, and opens it in a print preview frame.
	 */
	void printSBSAFormat()
	{
		Integer[] intColumns= new Integer[grcEnquiry.getModel().getColumnCount()];
		SBPrintParams sbppParams;
		sbppParams = new SBPrintParams();
		sbppParams.setOrientation(0);
		sbppParams.setTITLE("DISPUTED - DETAILS: NAEDOS");
		sbppParams.startGroup();
		sbppParams.addParam("Customer No :",SBUtils.formatString(SBUser.getCustomerID(),0,8));
		sbppParams.addParam("User ID :",SBUtils.formatString(SBUser.getUser(),0,8));
		sbppParams.addParam("User Name :",SBUtils.formatString(SBUser.getUserName(),0,8));
		sbppParams.newLine();
		// From and to dates come straight from the owner's fields and appear in the header group.
		sbppParams.addParam("From Date :",owner.fromDate);
		sbppParams.addParam("To Date :",owner.toDate);
		sbppParams.endGroup();
		sbppParams.newLine();
		sbppParams.addBlankLine(1);
		sbppParams.drawLine();
		sbppParams.addBlankLine(1);
		// Rebuilds the summary dataset and the four totals that the footer below reads, so it must
		// run before those totals are used.
		populateDummyGrid();
		GridInfo gridInfo = new GridInfo( grcDummy );
		gridInfo.setBlankWhenZero( true );
	  // Twelve widths, one per entry of cols below, in the same order.
	  gridInfo.addColWidth(4);
	  gridInfo.addColWidth(6);
	  gridInfo.addColWidth(4);
	  gridInfo.addColWidth(1);
	  gridInfo.addColWidth(15);
	  gridInfo.addColWidth(18);
	  gridInfo.addColWidth(1);
	  gridInfo.addColWidth(15);
	  gridInfo.addColWidth(20);
	  gridInfo.addColWidth(17);
	  gridInfo.addColWidth(1);
	  gridInfo.addColWidth(1);
	  // Prints summary columns 0 to 12 except 9, which is Reason; ISN at 13 is not printed.
	  Integer[] cols = new Integer[] {new Integer(0),new Integer(1),new Integer(2),new Integer(3),
	                                  new Integer(4),new Integer(5),new Integer(6),new Integer(7),
	                                  new Integer(8),new Integer(10),new Integer(11),new Integer(12)};
	  gridInfo.printColumns(cols);

		sbppParams.addGRID(gridInfo);
		sbppParams.addBlankLine(1);
		// Both totals pass through their string form into Double because the mask formatter takes
		// a Double.
		String amountRedirect = redirectsAmount.toString();
	    Double drTotAmount = new Double(0);
	    drTotAmount = Double.valueOf(amountRedirect);
	    String amountUnpaid = unpaidsAmount.toString();
	    Double drTotUFCredits = new Double(0);
	    drTotUFCredits = Double.valueOf(amountUnpaid);
		sbppParams.startGroup();
		// A "Y" redirect flag prints the redirect count and amount; any other value prints the
		// unpaid count and amount.
		if (owner.getRedirect().equalsIgnoreCase("Y"))
		{
			sbppParams.addParam("Total Redirects:", Integer.toString(redirectsTotal).trim());
			sbppParams.addParam("Amount:", SBUtils.displayDecimalMask(drTotAmount,"#,###,###,###,##0.00"));
		}
		else
		{
			sbppParams.addParam("Total Unpaids:", Integer.toString(unpaidsTotal).trim());
			sbppParams.addParam("Amount:", SBUtils.displayDecimalMask(drTotUFCredits,"#,###,###,###,##0.00"));
		}
		sbppParams.endGroup();
	    sbppParams.addBlankLine(1);
	    sbppParams.setTEXT(" ** END OF REPORT **", 1 );
		printFrame pfPrint = new printFrame(sbppParams, false);

	    // The print frame's pages become the single document handed to the preview frame.
	    PrintCanvas[] pcPage = (PrintCanvas[])pfPrint.getCanvas();
		PrintCanvas[][] pcDocument = new PrintCanvas[1][];
		pcDocument[0] = pcPage;
		pFrame pfControlFrame=new pFrame(this, pcDocument, pfPrint.getOrientation(), false);
		pfControlFrame.setVisible(true);
	}

	/**
	 * Builds the ACB-layout report from grcACB, grouped by bank with a total row and a bank-name
	 * row after each group, and opens it in a print preview frame.
	 */
	void printACBFormat()
	{
		Integer[] intColumns= new Integer[grcEnquiry.getModel().getColumnCount()];
		SBPrintParams sbppParams;
		sbppParams = new SBPrintParams();
		sbppParams.setOrientation(0);
		sbppParams.setTITLE("DISPUTED - DETAILS: NAEDOS - ACB FORMAT");
		sbppParams.startGroup();
		sbppParams.addParam("Customer No :",SBUtils.formatString(SBUser.getCustomerID(),0,8));
		sbppParams.addParam("User ID :",SBUtils.formatString(SBUser.getUser(),0,8));
		sbppParams.addParam("User Name :",SBUtils.formatString(SBUser.getUserName(),0,8));
		sbppParams.newLine();
		sbppParams.addParam("From Date :",owner.fromDate);
		sbppParams.addParam("To Date :",owner.toDate);
		sbppParams.endGroup();
		sbppParams.newLine();
		sbppParams.addBlankLine(1);
		sbppParams.drawLine();
		sbppParams.addBlankLine(1);
		populateACBGrid();
		GridInfo gridInfo = new GridInfo( grcACB );
		gridInfo.setBlankWhenZero( true );
	  	// Seven widths for ACB dataset columns 0 to 6, which are Trace, Statement Reference,
	  	// Amount, Account Name, Trans Acc, Unpaid Code and Branch.
	  	gridInfo.addColWidth(20);
	  	gridInfo.addColWidth(25);
	  	gridInfo.addColWidth(15);
	  	gridInfo.addColWidth(20);
	  	gridInfo.addColWidth(15);
	  	gridInfo.addColWidth(18);
	  	gridInfo.addColWidth(6);
	  	Integer[] cols = new Integer[] {new Integer(0),new Integer(1),new Integer(2),new Integer(3),
	                                  new Integer(4),new Integer(5),new Integer(6)};
	  	gridInfo.printColumns(cols);

		sbppParams.addGRID(gridInfo);
		sbppParams.addBlankLine(1);
		sbppParams.setTEXT(" ** END OF REPORT **", 1 );
		printFrame pfPrint = new printFrame(sbppParams, false);

	    PrintCanvas[] pcPage = (PrintCanvas[])pfPrint.getCanvas();
		PrintCanvas[][] pcDocument = new PrintCanvas[1][];
		pcDocument[0] = pcPage;
		pFrame pfControlFrame=new pFrame(this, pcDocument, pfPrint.getOrientation(), false);
		pfControlFrame.setVisible(true);
	}


	/**
	 * Copies every main row into the ACB dataset with its bank code looked up from the branch,
	 * sorts by bank code and branch, and then walks the sorted rows adding a total row and a
	 * bank-name row after each bank group.
	 */
	void populateACBGrid()
	{

		FTRetRedBankCode cBnCd = new FTRetRedBankCode();
		// Both the grid rows and the dataset rows are cleared so repeated prints do not pile up
		// rows.
		grcACB.removeAllRows();
		try {
			tdsACBData.deleteAllRows();
		} catch(DataSetException dse) {
			SBException.showError(dse);
		}
		//Populate the ACB grid
		for (int i= 0;i< grcEnquiry.getRowCount();i++)
		{
			try {
				DataRow aData = new DataRow(tdsDataDetails);
				tdsDataDetails.getDataRow(i,aData);
	  			DataRow acbData = new DataRow(tdsACBData);
	  			int branch = aData.getInt("Branch");
	  			// A branch with no bank entry falls back to a BankDetails whose name is "Other".
	  			BankDetails bD = cBnCd.returnBankData(aData.getInt("Branch"));
	  			if (bD == null)
	  			{
	  				bD = new BankDetails(0,0,"Other","OTHR");
	  			}
	  			// Action Date needs at least eight digits for substring(2, 8): 12345678 with trace
	  			// "T1" gives "345678/T1".
	  			acbData.setString("Trace",(new Integer(aData.getInt("Action Date"))).toString().substring(2,8) + "/" + aData.getString("Trace"));
	  			acbData.setString("Statement Reference",aData.getString("Statement Reference"));
	  			acbData.setString("Account Name",aData.getString("Account Name"));
	  			acbData.setBigDecimal("Amount",aData.getBigDecimal("Amount"));
	  			acbData.setLong("Trans Acc",aData.getLong("Trans Acc"));
	  			acbData.setInt("Branch",aData.getInt("Branch"));
	  			acbData.setInt("Unpaid Code",aData.getInt("Unpaid Code"));
	  			acbData.setString("Bank Code",bD.bankCode);
	  			tdsACBData.addRow(acbData);
			} catch(DataSetException dse) {
				SBException.showError(dse);
			}
		}
		try {
			// Sorting puts entries of the same bank next to each other, which the grouping loop
			// below depends on.
			tdsACBData.setSort(new SortDescriptor(new String[]{"Bank Code","Branch"}));
		}
		catch (Exception e)
		{
			SBException.showError(e);
		}
		// The single-space values mean no group yet, so the first data row opens a group without
		// writing a total.
		String lastPrefix = " ";
		String bNk = " ";
		String previousBNk = " ";
		int BnCd = 0;
		// Running sum of the current bank group, reset each time a new group starts.
		BigDecimal BnCdCnt = new BigDecimal("0.00");
	    String redirect = owner.getRedirect();

	    DataRow acbDataDet = null;
		//Insert a total row and a bank name row after each bank's entries
		for (int i= 0;i< grcACB.getRowCount();i++)
		{
			try {
				acbDataDet = new DataRow(tdsACBData);
				tdsACBData.getDataRow(i,acbDataDet);
				// Groups are keyed on the first three characters of Bank Code, so each code needs
				// at least three characters.
				String newPrefix = acbDataDet.getString("Bank Code").substring(0,3);
				// A prefix equal to the current group, or to the group just closed, does not start
				// a new group and its amount joins the running sum.
				if(newPrefix.equals(lastPrefix) || newPrefix.equals(previousBNk))
				{

	    	  	}
	    	  	else
	    	  	{

	    	  		// A total row is written only when a previous group exists, that is, from the
	    	  		// second group on.
	    	  		if (!lastPrefix.equals(" "))
	    	  		{
	    	  			// Remembers the group being closed so that a later row with the same
	    	  			// prefix is folded into the current sum.
	    	  			previousBNk = new String(lastPrefix);
		  				DataRow total = new DataRow(tdsACBData);
		  				if (redirect.equalsIgnoreCase("Y"))
		    			{
		    				total.setString("Trace","Total value transactions redirected");
		    			}
		    			else
		    			{
		    				total.setString("Trace","Total value appearing on your statement");
		    			}
		  				total.setString("Statement Reference","");
						total.setString("Account Name","");
						total.setBigDecimal("Amount",BnCdCnt);
						total.setLong("Trans Acc",0);
						total.setInt("Branch",999998);
						total.setInt("Unpaid Code",0);
						// The total carries the last full bank code seen in the group, and the
						// name row below looks up its bank name from that code.
						total.setString("Bank Code",bNk);
						tdsACBData.insertRow(true);
						tdsACBData.updateRow(total);
						// Moves the index past the total row just inserted; the second increment
						// below does the same for the name row, so the loop resumes with the next
						// original entry.
						i++;
						DataRow entries = new DataRow(tdsACBData);
						entries.setString("Trace","These Entries were returned by");
						entries.setString("Statement Reference",cBnCd.returnBankName(bNk));
						entries.setString("Account Name","");
						entries.setBigDecimal("Amount",new BigDecimal("0.00"));
						entries.setLong("Trans Acc",0);
						entries.setInt("Branch",999999);
						entries.setInt("Unpaid Code",0);
						entries.setString("Bank Code",bNk);
						tdsACBData.insertRow(true);
						tdsACBData.updateRow(entries);
						i++;
	    	  		}
					lastPrefix = new String(newPrefix);
	    			BnCdCnt = new BigDecimal("0.00");

	    		}
	    		// After a new group starts this always holds; it fails only for a row that matched
	    		// the previous group, and then bNk keeps the current group's code.
	    		if(newPrefix.equals(lastPrefix))
	    		{
	    			bNk = acbDataDet.getString("Bank Code");
	    		}
	    		// Example: sorted codes ABC1 (10), ABC2 (20), DEF1 (5) give a total of 30 tagged
	    		// ABC2 before DEF1; the final block after the loop then totals 5 for DEF1.
	    		BnCdCnt = BnCdCnt.add(acbDataDet.getBigDecimal("Amount"));

			} catch(DataSetException dse) {
				SBException.showError(dse);
			}
		}
		try {
			// acbDataDet stays null only when the ACB grid had no rows; then no closing total or
			// name row is added.
			if (acbDataDet != null)
			{
				DataRow total = new DataRow(tdsACBData);

				// The last group has no following row to trigger its total, so its total and
				// bank-name rows are appended here with the same wording rules as inside the loop.
				if (redirect.equalsIgnoreCase("Y"))
		    			{
		    				total.setString("Trace","Total value transactions redirected");
		    			}
		    			else
		    			{
		    				total.setString("Trace","Total value appearing on your statement");
		    			}
				total.setString("Statement Reference","");
				total.setString("Account Name","");
				total.setBigDecimal("Amount",BnCdCnt);
				total.setLong("Trans Acc",0);
				total.setInt("Branch",999998);
				total.setInt("Unpaid Code",0);
				total.setString("Bank Code",bNk);
				tdsACBData.insertRow(true);
				tdsACBData.updateRow(total);
				DataRow entries = new DataRow(tdsACBData);
				entries.setString("Trace","These Entries were returned by");
				entries.setString("Statement Reference",cBnCd.returnBankName(bNk));
				entries.setString("Account Name","");
				entries.setBigDecimal("Amount",new BigDecimal("0.00"));
				entries.setLong("Trans Acc",0);
				entries.setInt("Branch",999999);
				entries.setInt("Unpaid Code",0);
				entries.setString("Bank Code",bNk);
				tdsACBData.insertRow(true);
				tdsACBData.updateRow(entries);
			}

		} catch(DataSetException dsee) {
			SBException.showError(dsee);
		}
	}
	/*
	 *	summarise grid
	 */
	void populateDummyGrid()
	{
		// Walks the main rows in order, copies each into the summary dataset, and writes a
		// subtotal block whenever the displayed Return Date changes.
		String currentDate = "";
		String previousDate = "";
		boolean table = true;
		BigDecimal amount = new BigDecimal(0);
	    BigDecimal redirectsForDate = new BigDecimal(0);
	    // The four totals are reset here so each print shows only the current rows.
	    unpaidsTotal = 0;
	    redirectsTotal = 0;
	    unpaidsAmount = BigDecimal.valueOf(0);
	    redirectsAmount = BigDecimal.valueOf(0);
		grcDummy.removeAllRows();

		try {
			tdsDummyData.deleteAllRows();
		} catch(DataSetException dse) {
			SBException.showError(dse);
		}

		//Populate the dummy grid
		for (int i= 0;i< grcEnquiry.getRowCount();i++)
		{
			try {
				DataRow aData = new DataRow(tdsDataDetails);
				tdsDataDetails.getDataRow(i,aData);
	  			DataRow tData = new DataRow(tdsDummyData);
	  			// Date and reason are read as displayed grid text at row i, while the amount comes
	  			// from dataset row i.
	  			currentDate = grcEnquiry.getDataColumn("Return Date",i);
	  			if (table)
				{
					previousDate = currentDate;
					table = false;
				}
				if (!currentDate.equals(previousDate))
	  			{
	  				// Example: dates D1, D1, D2 with unpaids 10 and 20 then a redirect of 5 write
	  				// a D1 block (unpaids 30, redirects 0) here, and the final call writes a D2
	  				// block (unpaids 0, redirects 5).
	  				addDateChangeEntry(previousDate,amount,redirectsForDate);
	  				amount = BigDecimal.valueOf(0);
	  				redirectsForDate = BigDecimal.valueOf(0);
	  				previousDate = currentDate;
	  			}
	  			String strReason = grcEnquiry.getDataColumn("Reason",i);
	  			// Reason matching "REDIRECT" in any case counts toward redirects; every other
	  			// value counts as an unpaid.
	  			if (strReason.equalsIgnoreCase(CONSTANT_REDIRECT))
	  			{
	  				Variant v = new Variant();
	  				tdsDataDetails.getVariant("Amount",i,v);
	  				BigDecimal amount2 = v.getBigDecimal();
	  				redirectsForDate = redirectsForDate.add(amount2);
	  				redirectsAmount = redirectsAmount.add(amount2);
			    		redirectsTotal = redirectsTotal + 1;
	  			}
	  			else
	  			{
	  				Variant v = new Variant();
	  				tdsDataDetails.getVariant("Amount",i,v);
	  				BigDecimal amount2 = v.getBigDecimal();
	  				amount = amount.add(amount2);
					unpaidsAmount = unpaidsAmount.add(amount2);
			    		unpaidsTotal = unpaidsTotal + 1;
	  			}
	  			// copyTo moves only the columns both rows share, which covers every summary
	  			// column.
	  			aData.copyTo(tData);
	  			tdsDummyData.addRow(tData);
			} catch(DataSetException dse) {
				SBException.showError(dse);
			}
		}
		//Add Date entry for last change
		addDateChangeEntry(currentDate,amount,redirectsForDate);
	}

	/**
	 * Appends three rows: a blank row, a labelled total for the date, and the blank row again.
	 */
	private void addDateChangeEntry(String sdate, BigDecimal amount,BigDecimal redirectsForDate)
	{
		try
		{
			DataRow drTot = new DataRow(tdsDummyData);
			// Sets every column to empty or zero so that the blank rows print as empty lines when
			// blank-when-zero is on.
			resetRow(drTot);
			tdsDummyData.addRow(drTot);
			DataRow blank = new DataRow(tdsDummyData);
			// The labelled row starts as a copy of the blank row, so only Account Name and Amount
			// differ.
			drTot.copyTo(blank);
			// if redirect, show all redirected amount, else show unpaids
			if (owner.getRedirect().equalsIgnoreCase("Y"))
			{
		                blank.setString("Account Name","Total Redirects For " + sdate.trim() );
		               	blank.setBigDecimal("Amount", redirectsForDate);
		               	tdsDummyData.addRow(blank);
		        }
			else
			{
				blank.setString("Account Name","Total Unpaids   For " + sdate.trim() );
		                blank.setBigDecimal("Amount", amount);
		                tdsDummyData.addRow(blank);
		        }
			tdsDummyData.addRow(drTot);
		}
		catch(DataSetException dse)
		{
			SBException.showError(dse);
		}
	}

	/**
	 * Fills every summary column except Unpaid Code and Trace, which the summary dataset does not
	 * have.
	 */
	private void resetRow(DataRow drRow)
	{
		try {
	                drRow.setString("User Code","");
	                drRow.setString("Account Name","");
	                drRow.setString("Statement Reference","");
	                drRow.setString("Reason","");
	                drRow.setString("Module","");
	                drRow.setString("ISN","");
	                drRow.setBigDecimal("Amount", new BigDecimal(0));
	                drRow.setInt("Return Date",0);
	                drRow.setInt("Action Date",0);
	                drRow.setString("Batch Reference","");
	                drRow.setString("Unpaid Reason","");
	                drRow.setString("Tracking Code","");
	                drRow.setInt("Branch",0);
	                drRow.setLong("Trans Acc",0);
		} catch(Exception e) {
			SBException.showError(e);
		}
	}

	/*
	 *	Export records sub routine
	 */
	boolean getExportRecords(String Btype, boolean append)
	{
		// Becomes true on any host reply without an error, even one that carries no records.
		boolean bSuccess = false;
		SBParams sbpResult = new SBParams();
		try {
			Session.showStatusMsg("Processing request...");
			sbpResult.setMessageId("N EXPORT UNPAIDS");
			sbpResult.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbpResult.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			// Dates and codes come from the owner and are padded to the fixed widths the host
			// message expects.
			sbpResult.addParam("FROM-STRIP-DATE", SBUtils.formatString(owner.fromDate,1,8));
			sbpResult.addParam("TO-STRIP-DATE", SBUtils.formatString(owner.toDate,1,8));
			sbpResult.addParam("DATE-TYPE", SBUtils.formatString(owner.getDateType(),0,1));
			sbpResult.addParam("REDIRECT", SBUtils.formatString(owner.getRedirect(),0,1));
			sbpResult.addParam("ACB-CODE", SBUtils.formatString(owner.getCoyCode(), 0, 4));
			sbpResult.addParam("EOF", "N");
			sbpResult.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
			// SUB-SYSTEM carries the redirect type when the redirect flag is "Y", and the pay type
			// otherwise.
			if (owner.getRedirect().equalsIgnoreCase("Y"))
			{
				sbpResult.addParam("SUB-SYSTEM", SBUtils.formatString(owner.getRedirectType(),0,4));
			}
			else sbpResult.addParam("SUB-SYSTEM", SBUtils.formatString(owner.getPayType(),0,4));
			SBData HostResult = BebSession.getSBOrbClient(sbpResult).getData(sbpResult);
			if(!HostResult.hasError()) {
				bSuccess = true;
				Enumeration eSDData = HostResult.elements();
				String sRec = "";
				while(eSDData.hasMoreElements()) {
					// Each record is trimmed and appended as is, including records that trim to
					// empty; vExpRec is not cleared here.
					sRec = ((String)eSDData.nextElement()).trim();
					vExpRec.addElement(new String(sRec));
				}
			} else {
				if(!SBException.isAppNoDataMsg(HostResult.getError())) {
					SBException.showError(HostResult.getError());
				}
			}
		} finally {
			Session.showStatusMsg("");
			// validate runs in finally so the layout is redone even when the host call throws.
			validate();
		}
		return bSuccess;
	}

	/*
	 *	Export Button
	 */
	void btnExport_actionPerformed(ActionEvent e)
	{

		// The dialog sets a static format that is read after it closes.
		ExportFormat = new FTRetRedACBExp1( getParentFrame(), "ACB Magtape - Export",true );
		Dimension dimScrenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimFFSize = ExportFormat.getSize();
		ExportFormat.setLocation(((dimScrenSize.width - dimFFSize.width) / 2), ((dimScrenSize.height - dimFFSize.height) / 2));
		ExportFormat.setVisible(true);
		formatType = FTRetRedACBExp1.getFormat();
		vExpRec.removeAllElements();
		// "ACB" exports a BEFT-specific file when the redirect flag is "N" and the pay type is
		// BEFT, and the general ACB file otherwise.
		if (formatType == "ACB")
		{
			if (owner.getRedirect().equalsIgnoreCase("N") && owner.getPayType().equalsIgnoreCase("BEFT"))
				exportBEFTACBFormat();
			else
				exportACBFormat();
		}
		// "SBSA" fetches plain records and writes a file only when at least one record came back;
		// any other format exports nothing.
		if (formatType == "SBSA")
		{
			vExpRec.removeAllElements();
			appendFlag=false;
			int total = 0;
			if (owner.getRedirect().equalsIgnoreCase("Y"))
			{
				getExportRecords(owner.getRedirectType(),appendFlag);
			}
			else
			{
				getExportRecords(owner.getPayType(),appendFlag);
			}
			if(!vExpRec.isEmpty()) {
				StartWriting();
			}
		}
	}

	/*
	 *  Export an ACB magtape file
	 */
	void exportACBFormat()
	{
		// Fetches ACB records from the host, reshapes each into a file line, asks for a target
		// file and writes vExpRec there.
		SBParams sbpResult = new SBParams();
		try {
			Session.showStatusMsg("Processing request...");
			sbpResult.setMessageId("N EXPORT UNPAIDS ACB FORMAT");
			sbpResult.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbpResult.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbpResult.addParam("DATE-FROM", SBUtils.formatString(owner.fromDate, 1, 8));
			sbpResult.addParam("DATE-TO", SBUtils.formatString(owner.toDate, 1, 8));
			sbpResult.addParam("DATE-TYPE", SBUtils.formatString(owner.dateType, 0, 1));
			sbpResult.addParam("REDIRECT", SBUtils.formatString(owner.getRedirect(), 0, 1));
			if (owner.getRedirect().equalsIgnoreCase("Y"))
			{
				sbpResult.addParam("SUB-SYSTEM", SBUtils.formatString(owner.getRedirectType(),0,4));
			}
			else sbpResult.addParam("SUB-SYSTEM", SBUtils.formatString(owner.getPayType(),0,4));
			sbpResult.addParam("EFTS-CODE", SBUtils.formatString(owner.getCoyCode(), 0, 4));
			sbpResult.addParam("EOF", "N");
			SBData HostResult = BebSession.getSBOrbClient(sbpResult).getData(sbpResult);
			if(!HostResult.hasError()) {
				Enumeration eSDData = HostResult.elements();
				String sRec = "";
				while(eSDData.hasMoreElements()) {
					sRec = ((String)eSDData.nextElement()).trim();
					// Blank records are skipped.
					if ( sRec.equals(""))
					continue;
					else if (sRec.startsWith("SD"))
					{
						// The first two characters are dropped; each insert offset below counts
						// the characters added by earlier inserts, so their order sets the layout.
						StringBuffer convertString = new StringBuffer(sRec.substring(2, sRec.length()));
						// The five inserts add 3 + 1 + 1 + 8 + 15 characters, and the one at 165
						// needs the text to be at least 165 long after the first four, so the
						// stripped record must hold at least 152 characters.
						convertString.insert(64, "000");
						convertString.insert(69, " ");
						convertString.insert(130, " ");
						convertString.insert(151, "00000000");
						convertString.insert(165, " 89            ");
						vExpRec.addElement(new String(convertString));
					}
					else
					{
						// Other records lose their first two characters and their last one, which
						// needs at least three characters after trimming.
						vExpRec.addElement(new String(sRec.substring(2, sRec.length()-1)));
					}
				}
				// A cancelled file dialog returns null and then nothing is written.
				strFileName = getFileName();
				if (strFileName != null)
				{
					File f = new File(strFileName);
					if (f.exists())
					{
						Session.showStatusMsg(strFileName);
						// An existing file is overwritten only after the user confirms.
						if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite?")) {
							Session.showStatusMsg("Exporting to " + strFileName);
							WriteToFileACB();
						}
					}
					else
					{
						Session.showStatusMsg("Exporting to " + strFileName);
						WriteToFileACB();
					}
				}
			} else {
				if(!SBException.isAppNoDataMsg(HostResult.getError())) {
					SBException.showError(HostResult.getError());
				}
			}
		} finally {
			Session.showStatusMsg("");
			validate();
		}
	}

	/**
	 * Fetches BEFT unpaid records for the owner's date range and company code, has
	 * FTRetRedBEFTExport turn the reply into file lines, and writes them to a chosen file.
	 */
	void exportBEFTACBFormat() {
		SBParams sbpResult = new SBParams();
		try {
			Session.showStatusMsg("Processing request...");
			sbpResult.setMessageId("N EXPORTOF BEFT UNPAIDS");
			sbpResult.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbpResult.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbpResult.addParam("CALL-TYPE", SBUtils.formatString(owner.dateType, 0, 1));
			sbpResult.addParam("ACB-CODE", SBUtils.formatString(owner.getCoyCode(), 0, 4));
			sbpResult.addParam("FROM-DATE", SBUtils.formatString(owner.fromDate, 1, 8));
			sbpResult.addParam("TO-DATE", SBUtils.formatString(owner.toDate, 1, 8));
			sbpResult.addParam("EOF", "N");
			SBData HostResult = BebSession.getSBOrbClient(sbpResult).getData(sbpResult);
			if(!HostResult.hasError()) {
				FTRetRedBEFTExport exportImport = new FTRetRedBEFTExport(owner);
				// Replaces the shared vExpRec with the vector that the converter returns instead
				// of adding to it.
				vExpRec = exportImport.ConstructBeftAcbData(HostResult);
				strFileName = getFileName();
				if (strFileName != null)
				{
					File f = new File(strFileName);
					if (f.exists())
					{
						Session.showStatusMsg(strFileName);
						if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite?")) {
							Session.showStatusMsg("Exporting to " + strFileName);
							WriteToFileACB();
						}
					}
					else
					{
						Session.showStatusMsg("Exporting to " + strFileName);
						WriteToFileACB();
					}
				}
			} else {
				if(!SBException.isAppNoDataMsg(HostResult.getError())) {
					SBException.showError(HostResult.getError());
				}
			}
		} finally {
			Session.showStatusMsg("");
			validate();
		}
	}

	/*
	 *      write the file
	 */
	void WriteToFileACB() {
		PrintWriter pwOutput = null;
		try {
			pwOutput = new PrintWriter(new FileWriter(strFileName));
			for(int i = 0;i < vExpRec.size();i++) {
				Session.showStatusMsg("Exporting to " + strFileName + ". Writing record " + (i + 1) + " of " + vExpRec.size());
				String record = (String)vExpRec.elementAt(i);
				pwOutput.print(record);
				pwOutput.print("\r\n");
			}
			pwOutput.print("\r\n");
			pwOutput.close();
			// PrintWriter keeps write errors to itself, so checkError after close is the only way
			// a failed write reaches the catch below.
			if (pwOutput.checkError()) {
				throw new IOException("Error writing " + strFileName);
			}
			Session.showStatusMsg("Exported successfully");
			MessageBox.information(this, "Successfully Exported");
		} catch(IOException ioe) {
			SBException.showError(ioe);
		} finally {
			Session.showStatusMsg("");
		}
	}

	/*Write it to file if the export files are not ACB*/
	void StartWriting() {
		// Shrinks the vector's capacity to its size before the user picks a file.
		vExpRec.trimToSize();
		strFileName = getFileName();
		if (strFileName != null)
		{
			File f = new File(strFileName);
			if (f.exists())
			{
				Session.showStatusMsg(strFileName);
				if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite?")) {
					Session.showStatusMsg("Exporting to " + strFileName);
					WriteToFile();
				}
			}
			else
			{
				Session.showStatusMsg("Exporting to " + strFileName);
				WriteToFile();
			}
		}
	}

	/*
	 *      write the file if the export formats are not ACB
	 */
	void WriteToFile() {

		PrintWriter pwOutput = null;
		try {
			pwOutput = new PrintWriter(new FileWriter(strFileName));
			for(int i = 0;i < vExpRec.size();i++) {
				Session.showStatusMsg("Exporting to " + strFileName + ". Writing record " + (i + 1) + " of " + vExpRec.size());
				String record = (String)vExpRec.elementAt(i);
				pwOutput.print(record);
				pwOutput.print("\r\n");
			}
			pwOutput.print("\r\n");
			pwOutput.close();
			if (pwOutput.checkError()) {
				throw new IOException("Error writing " + strFileName);
			}
			Session.showStatusMsg("Exported successfully to " + strFileName);
			MessageBox.information(this, "Successfully Exported");
		} catch(IOException ioe) {
			SBException.showError(ioe);
		} finally {
			Session.showStatusMsg("");
		}
	}

 	private String getFileName() {
		FileDialog fd = new FileDialog(getParentFrame(), "Select file", FileDialog.SAVE);
		// The dialog opens at the root of the current drive or file system.
		fd.setDirectory("\\");
		fd.setVisible(true);
		// getFile returns null when the user cancels; otherwise the directory and file name are
		// joined into the path.
		if(fd.getFile() != null) {
			return fd.getDirectory() + fd.getFile();
		}
		return null;
	}
	/**
	 * Revalidates the enquiry grid on every horizontal scroll change.
	 */
	class updateGrid implements AdjustmentListener	{
		public void adjustmentValueChanged(AdjustmentEvent e)
			{
			grcEnquiry.revalidate();
		}
	}
}

/**
 * Forwards Help button clicks to the panel's btnHelp_actionPerformed.
 */
class FTRetRedElectronicNADODetails_btnHelp_actionAdapter implements java.awt.event.ActionListener
{
	FTRetRedElectronicNADODetails adaptee;

	FTRetRedElectronicNADODetails_btnHelp_actionAdapter(FTRetRedElectronicNADODetails adaptee)
{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
{
		adaptee.btnHelp_actionPerformed(e);
	}
}

/**
 * Forwards Display button clicks to the panel's btnDisplay_actionPerformed.
 */
class FTRetRedElectronicNADODetails_btnDisplay_actionAdapter implements java.awt.event.ActionListener
{
	FTRetRedElectronicNADODetails adaptee;

	FTRetRedElectronicNADODetails_btnDisplay_actionAdapter(FTRetRedElectronicNADODetails adaptee)
{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
{
		adaptee.btnDisplay_actionPerformed(e);
	}
}
/**
 * Forwards componentShown events to this_componentShown, which runs the reload whenever the
 * refresh flag is set.
 */
class FTRetRedElectronicNADODetails_this_componentAdapter extends java.awt.event.ComponentAdapter
{
	FTRetRedElectronicNADODetails adaptee;

	FTRetRedElectronicNADODetails_this_componentAdapter(FTRetRedElectronicNADODetails adaptee)
{
		this.adaptee = adaptee;
	}
	public void componentShown(ComponentEvent e)
{
		adaptee.this_componentShown(e);
	}
}
/**
 * Forwards Print button clicks to the panel's btnPrint_actionPerformed.
 */
class FTRetRedElectronicNADODetails_btnPrint_actionAdapter implements java.awt.event.ActionListener
{
	FTRetRedElectronicNADODetails adaptee;

	FTRetRedElectronicNADODetails_btnPrint_actionAdapter(FTRetRedElectronicNADODetails adaptee)
{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
{
		adaptee.btnPrint_actionPerformed(e);
	}
}
/**
 * Forwards Export button clicks to the panel's btnExport_actionPerformed.
 */
class FTRetRedElectronicNADODetails_btnExport_actionAdapter implements java.awt.event.ActionListener
{
	FTRetRedElectronicNADODetails adaptee;

	FTRetRedElectronicNADODetails_btnExport_actionAdapter(FTRetRedElectronicNADODetails adaptee)
{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
{
		adaptee.btnExport_actionPerformed(e);
	}
}
/**
 * Forwards Search button clicks to the panel's btnSearch_actionPerformed.
 */
class FTRetRedElectronicNADODetails_btnSearch_actionAdapter implements java.awt.event.ActionListener
{
	FTRetRedElectronicNADODetails adaptee;

	FTRetRedElectronicNADODetails_btnSearch_actionAdapter(FTRetRedElectronicNADODetails adaptee)
{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
{
		adaptee.btnSearch_actionPerformed(e);
	}
}
/**
 * Forwards Back button clicks to the panel's btnBack_actionPerformed, which returns to the owner's
 * selection card.
 */
class FTRetRedElectronicNADODetails_btnBack_actionAdapter implements java.awt.event.ActionListener
{
	FTRetRedElectronicNADODetails adaptee;

	FTRetRedElectronicNADODetails_btnBack_actionAdapter(FTRetRedElectronicNADODetails adaptee)
{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
{
		adaptee.btnBack_actionPerformed(e);
	}
}
