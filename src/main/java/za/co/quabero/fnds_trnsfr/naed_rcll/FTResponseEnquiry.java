/*
 * Lists statement dates and amounts fetched from the host for the company code and date range held
 * by the owning FTResponseReports, which also switches between its cards. Callers invoke
 * getRecords to load one host reply into tdsDataDetails, which backs the grid. Display hands the
 * selected rows to the owner, Back empties the dataset and returns to the selection card, and
 * Print builds a report from the grid. A flag set through setRefresh is consumed on the next show
 * to clear the message and re-enable the buttons.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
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

public class FTResponseEnquiry extends SBPanel {


	private boolean fileOpen = false;
	private FTResponseReports owner = null;
	private boolean appendFlag = true;
	private boolean bRefresh = false;
	boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");

	Vector vExpRec = new Vector(1000,100);

	/**
	 * Backs grcEnquiry, so clearing or reloading it changes what the grid shows and what Display
	 * and Print read.
	 */
	SBTableDataSet tdsDataDetails = new SBTableDataSet();
	SBDisplayGrid grcEnquiry = new SBDisplayGrid();
	SBData HostResult;
	SBParams sbp;

	SBXYLayout xylThis = new SBXYLayout();
	SBLabel lblHeading = new SBLabel();
	SBButton btnHelp = new SBButton();
	SBButton btnDisplay = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnBack = new SBButton();

	Column colStmntDate = new Column();
	Column colStmntAmount = new Column();

	/**
	 * Kept in the dataset but hidden in the grid, so each row carries its timestamp without
	 * displaying it.
	 */
	Column colRespTimeStamp = new Column();


	/**
	 * Cleared on a refreshed show and handed out by getResult.
	 */
	String sErrorMsg = new String();
	String HELP_NAEDOS_RECALL= "NaedoResponseEnquiry.html";

	private String formatType;
	private String strFileName;

	//Construct the panel
	public FTResponseEnquiry() {
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * this() runs jbInit first, so the listeners are wired before owner is assigned; the Display,
	 * Back and Print handlers and getRecords all read owner, so they need this constructor.
	 */
	public FTResponseEnquiry(FTResponseReports o) {
		this();
		owner = o;
	}

	//Component initialization
	public void jbInit() throws Exception	{

		// Routes componentShown to this_componentShown, which is where the refresh flag is acted
		// on.
		this.addComponentListener(new FTResponseEnquiry_this_componentAdapter(this));

		this.setLayout(new BorderLayout());

		lblHeading.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblHeading.setHorizontalAlignment(SwingConstants.CENTER);

		btnHelp.setLabel("Help");
		btnHelp.addActionListener(new FTResponseEnquiry_btnHelp_actionAdapter(this));

		btnDisplay.setLabel("Display");
		btnDisplay.addActionListener(new FTResponseEnquiry_btnDisplay_actionAdapter(this));

		btnPrint.setLabel("Print");
		btnPrint.addActionListener(new FTResponseEnquiry_btnPrint_actionAdapter(this));

		btnBack.setLabel("Back");
		btnBack.addActionListener(new FTResponseEnquiry_btnBack_actionAdapter(this));


		grcEnquiry.setAutoInsert(false);
		grcEnquiry.setAutoEdit(false);
		grcEnquiry.setDefaultColumnWidth(20);
		grcEnquiry.setEditInPlace(false);
		grcEnquiry.setResizableRows(false);
		grcEnquiry.setSelectRow(true);
		grcEnquiry.setSortOnHeaderClick(true);

		colStmntDate.setColumnName("Statement Date");
		colStmntDate.setDataType(com.borland.dx.dataset.Variant.STRING);
		colStmntDate.setRequired(true);
		colStmntDate.setWidth(30);
		colStmntDate.setCaption("Statement Date");

		colStmntAmount.setColumnName("Statement Amount");
		colStmntAmount.setDataType(com.borland.dx.dataset.Variant.STRING);
		colStmntAmount.setRequired(true);
		colStmntAmount.setCaption("Statement Amount");
		colStmntAmount.setWidth(60);

		colRespTimeStamp.setColumnName("Response TimeStamp");
		colRespTimeStamp.setDataType(com.borland.dx.dataset.Variant.STRING);
		colRespTimeStamp.setRequired(true);
		colRespTimeStamp.setWidth(40);
		colRespTimeStamp.setCaption("Response TimeStamp");
		colRespTimeStamp.setHidden(true);

		// Fixes the column order as date, amount, then hidden timestamp; the print column list and
		// any selection read by the owner depend on this order.
		tdsDataDetails.setColumns(new Column[] {colStmntDate, colStmntAmount,colRespTimeStamp});

		grcEnquiry.setDataSet(tdsDataDetails);
		tdsDataDetails.setDisplayErrors(false);
		// Opened only after the columns are set, so the dataset has its structure before the grid
		// or setSBData use it.
		tdsDataDetails.open();

		bRefresh = false;

		JPanel jp1 = new JPanel();
		jp1.add(lblHeading);

		JPanel jp2 = new JPanel();
		jp2.setLayout(new BoxLayout(jp2, BoxLayout.X_AXIS));
		jp2.setBorder(BorderFactory.createEmptyBorder(5,10,10,10));

		jp2.add(Box.createHorizontalGlue());
		jp2.add(btnPrint);
		jp2.add(Box.createRigidArea(new Dimension(10, 0)));
		jp2.add(btnDisplay);
		jp2.add(Box.createRigidArea(new Dimension(10, 0)));
		jp2.add(btnBack);
		jp2.add(Box.createRigidArea(new Dimension(10, 0)));
		jp2.add(btnHelp);


		this.add(jp1, BorderLayout.NORTH);
		this.add(grcEnquiry, BorderLayout.CENTER);

		this.add(jp2, BorderLayout.SOUTH);
		// Runs last so that the recursion reaches every panel and button added above.
		setAllComponentsToWhiteBg(this);

	}

	/**
	 * Walks the tree depth first, recursing into every Container (which includes all Swing
	 * components) before colouring it; only JPanel, SBRadioButton and SBCheckBox instances turn
	 * white, and other components keep their background.
	 */
	public void setAllComponentsToWhiteBg(Container container) {
		Component[] components = container.getComponents();
		for (Component component: components) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container)component);
			}
			if (component instanceof JPanel || component instanceof SBRadioButton || component instanceof SBCheckBox) {
				component.setBackground(Color.WHITE);
			}
		}
	}

	public void setRefresh(boolean b){
		bRefresh = b;
	}

	public String getResult(){
		return sErrorMsg;
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + HELP_NAEDOS_RECALL);
	}

	void btnDisplay_actionPerformed(ActionEvent e) {
		// An empty selection makes the handler return without touching the owner.
		Vector v = SBDisplayGrid.getGridSelection(grcEnquiry,tdsDataDetails);

		if (v.isEmpty())
			return;

		// The selection is stored before the detail card is shown, so that card has the rows when
		// it appears.
		owner.setVectorSelection(v);
		owner.showTransDetailCard();
		owner.bvpDetails.revalidate();
	}

	public void paint(Graphics g) {
		super.paint(g);
		// Revalidates the grid on every repaint of the panel.
		grcEnquiry.revalidate();
	}

	/**
	 * Returns true only when the host replies without an error and the loaded dataset has at least
	 * one row; a host error, a load failure or an empty reply all give false.
	 */
	public boolean getRecords() {
		boolean bDisplay = false;
		SBData data = null;
		SBParams sbp = new SBParams();

		// Reset in the finally block, so the busy cursor is cleared even if the request throws.
		SBWaitCursor swcThis = new SBWaitCursor(this);

		try {

			// Insertion is switched on for the load and off again once the reply is in, so the
			// user cannot add rows afterwards.
			tdsDataDetails.setEnableInsert(true);

			Session.showStatusMsg("Processing request for...");

			sbp.setMessageId("N LIST OF NAEDO RESPONSE ENQUIRY STATEMENT");
			// Each request field is padded or cut to a fixed width: user 5, ACB number 4, both
			// dates 8, a blank CHANGE-D of 15, and EOF as the single character "N".
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("ACB-NUMBER", SBUtils.formatString(owner.getCoyCode(), 0, 4));
			sbp.addParam("FROM-DATE", SBUtils.formatString(owner.fromDate, 1 , 8));
			sbp.addParam("TO-DATE", SBUtils.formatString(owner.toDate, 1 , 8));
			sbp.addParam("CHANGE-D", SBUtils.formatString("", 0 , 15));
			sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));

			// One blocking request and reply; the rows come back in data.
			data = BebSession.getSBOrbClient(sbp).getData(sbp);

			Session.showStatusMsg("");

			// On an error reply, a no-data message is dropped silently so an empty period just
			// returns false, while any other error is shown to the user.
			if (!data.hasError()) {

				try {

					// Loads the reply into the dataset that the grid displays.
					tdsDataDetails.setSBData(data, true);
					grcEnquiry.setAutoAppend(false); //ensures that its not possible to append rows
					grcEnquiry.setAutoInsert(false); //ensures that its not possible to insert rows
					grcEnquiry.setAutoEdit(false);
					grcEnquiry.setEditInPlace(false);
					grcEnquiry.setShowPopup(false);
					tdsDataDetails.setEnableInsert(false);
					if (tdsDataDetails.getRowCount() > 0)
					{
						bDisplay = true;
					}
				}

				catch (DataSetException e) {
					SBException.showError(e);
				}
			}
			else
				if (!SBException.isAppNoDataMsg(data.getError()))
					SBException.showError(data.getError());
		}
		finally {
			// Clears the status again here so that the message is also removed when the request
			// throws.
			Session.showStatusMsg("");
			swcThis.reset();
		}
		return bDisplay;
	}


	void this_componentShown(ComponentEvent componentEvent) {

		// One-shot flag: it is cleared on use, so the reset below runs only on the first show
		// after setRefresh(true).
		if (bRefresh) {
			bRefresh = false;
			sErrorMsg = "";

			Session.showStatusMsg("");
			btnBack.setEnabled(true);
			btnHelp.setEnabled(true);
			btnPrint.setEnabled(true);
			btnDisplay.setEnabled(true);

		}

		// Set on every show, whether or not a refresh was requested.
		lblHeading.setText("Naedo Response Enquiry");

	}


	void btnBack_actionPerformed(ActionEvent e) {
		try {
			// Emptied so stale rows are not shown on the next visit; if the delete fails the error
			// is shown but the panel still returns to the selection card.
			tdsDataDetails.deleteAllRows();
		}
		catch (com.borland.dx.dataset.DataSetException ex) {
			SBException.showError(ex);
		}
		owner.showSelectionCard();
	}

	void btnPrint_actionPerformed(ActionEvent e) {
		printSBSAFormat();
	}



	/**
	 * Builds the report in order: a header group with the user details and the owner's code, a
	 * rule, the grid's columns 1 and 2, then an end marker, and finally opens it in a print frame.
	 */
	void printSBSAFormat() {

		SBPrintParams sbp = new SBPrintParams();

		sbp.setOrientation(0);
		sbp.setTITLE("NAEDO ENQUIRY RESPONSE REPORT");

		//block for user info
		sbp.startGroup();
		sbp.addParam("Customer No :", SBUtils.formatString(SBUser.getCustomerID(), 0, 8));
		sbp.addParam("User ID :", SBUtils.formatString(SBUser.getUser(), 0, 8));
		sbp.addParam("User Name :", SBUtils.formatString(SBUser.getUserName(), 0, 8));
		sbp.newLine();
		sbp.addParam("Naedo Code:", owner.getCoyCode());
		sbp.newLine();
		sbp.endGroup();

		sbp.newLine();

		sbp.addBlankLine(1);

		sbp.drawLine();

		sbp.addBlankLine(1);

		//block for DisplayGrid
		GridInfo gdiGridTxt = new GridInfo(grcEnquiry);

		// Cells with a zero value are printed blank.
		gdiGridTxt.setBlankWhenZero(true);
		gdiGridTxt.addColWidth(10);
		gdiGridTxt.addColWidth(4);


		Integer[] iColList = {new Integer(1), new Integer(2),};

		gdiGridTxt.printColumns(iColList);
		sbp.addGRID(gdiGridTxt);

		sbp.addBlankLine(1);

		sbp.startGroup();
		sbp.endGroup();

		sbp.addBlankLine(1);
		sbp.setTEXT(" ** END OF REPORT **", 1);

		// The print frame shows the finished parameters; nothing is printed until that frame is
		// used.
		new printFrame(sbp).setVisible(true);

	}




}
