/*
 * Shows current-account balances for a past enquiry date, fetched from the host into a
 * multi-select grid, and lets the user search, print, summarise or go back. The constructor runs
 * jbInit, which reads the enquiry and display dates from CABalanceHistDialog's static getters,
 * builds separate display and print columns, lays out the panel and loads rows through
 * getHostData. Print and Summary both rebuild tdsPrint, then call getSelectedRowsIndices and then
 * dataRowManip. That order matters: dataRowManip copies only the history rows whose indices the
 * first call stored in vSelectedRows. Summary also totals the selected balances and passes them to
 * a dialog through the static SummData vector. The static allAccounts flag and thegrid grid are
 * read by other classes through static getters.
 */
package za.co.quabero.crnt_acnt.blncs;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMessage;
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
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class CABalHistory extends SBPanel {

	// Attributes.
	private CABalances owner;
	/**
	 * Each of these starts as the string "0" and is replaced with a Double by summary(); the
	 * Object type lets both kinds be stored.
	 */
	private Object retroCR;
	private Object retroDB;
	private Object totalRetro;
	private String enquireDate, displayDate, strPrintOptn;
	/**
	 * Static, so the value is shared by every instance: the Select All checkbox sets it, and a
	 * grid click clears it.
	 */
	private static boolean allAccounts;
	/**
	 * Static grid that btnSumm_actionPerformed binds to tdsPrint; other classes reach it through
	 * getprintGrid.
	 */
	private static za.co.quabero.SBComponents.SBDisplayGrid thegrid = new SBDisplayGrid();
	SBParams sbp;
	SBData result;
	/**
	 * Carries the summary to its dialog by position: display date, credit total, debit total, then
	 * net total. It is filled just before the dialog is shown and emptied afterwards.
	 */
	public static Vector SummData = new Vector();
	/**
	 * Row indices of grcHistory from the last getSelectedRowsIndices call; dataRowManip reads
	 * them.
	 */
	Vector vSelectedRows = new Vector();
	/**
	 * Count of selected rows, recorded by getSelectedRowsIndices.
	 */
	int numberOfAccsSelected;
	CABalanceHistDialog historyDialog;

	// columns & tableDataSet
	Column colBrch = new Column(), colAcntNo = new Column(), colAcntNme = new Column(), colBal1 = new Column(),
			colBal2 = new Column(), colBal3 = new Column(), colBrchNme = new Column(), colBrchPrint = new Column(),
			colAcntNoPrint = new Column(), colAcntNmePrint = new Column(), colBal1Print = new Column(),
			colBal2Print = new Column(), colBalAst2Print = new Column(), colBalAst3Print = new Column(),
			colBalAst2 = new Column(), colBal3Print = new Column(), colBalAst3 = new Column(),
			colBrchNmePrint = new Column();
	/**
	 * history holds the host rows shown in grcHistory; tdsPrint is closed, re-columned and
	 * refilled for each Print or Summary.
	 */
	SBTableDataSet history = new SBTableDataSet(), tdsPrint = new SBTableDataSet();
	SBButton btnPrint = new SBButton(), btnHelp = new SBButton();
	/**
	 * grcPrint is not placed in any panel; it wraps tdsPrint so GridInfo can lay out the printed
	 * table.
	 */
	SBDisplayGrid grcHistory = new SBDisplayGrid(), grcPrint = new SBDisplayGrid();
	SBXYLayout xYLayout1 = new SBXYLayout();
	SBButton btnSumm = new SBButton();
	SBMessage msgError = new SBMessage();

	SBButton btnSearch = new SBButton();
	SBLabel lblHeader = new SBLabel();
	SBCheckBox chbListAllAcnt = new SBCheckBox();

	SBBevelPanel bvpHistory = new SBBevelPanel();
	SBXYLayout xYLayout2 = new SBXYLayout();
	SBButton btnBack = new SBButton();
	SBLabel lblHeader1 = new SBLabel();

	/**
	 * Empty Constructor.
	 **/
	public CABalHistory() {
		this(null);
	}

	/**
	 * @param owner
	 */
	public CABalHistory(CABalances owner) {
		// owner is assigned before jbInit runs, so the first host fetch can return to it.
		this.owner = owner;
		// Any exception from jbInit is only printed to the error stream, so the panel may be left
		// partly built.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * connects up with the screen
	 * 
	 * @throws Exception
	 */
	public void jbInit() throws Exception {

		// fetch values from the history dialog

		enquireDate = CABalanceHistDialog.getEnquireDate();
		// Both dates are read once here, so they must be set on the dialog before this panel is
		// built. enquireDate goes to the host, and displayDate is used only in captions and
		// summary data.
		displayDate = CABalanceHistDialog.getDisplayDate();

		btnPrint.setForeground(new Color(0, 0, 127));
		btnPrint.setFont(new java.awt.Font("Helvetica", 1, 12));
		btnPrint.setText("Print ");
		btnPrint.addActionListener(new CABalHistory_btnPrint_actionAdapter(this));

		btnHelp.setForeground(new Color(0, 0, 127));
		btnHelp.setFont(new java.awt.Font("Helvetica", 1, 12));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new CABalHistory_btnHelp_actionAdapter(this));

		// THE MAIN GRID SCREEN DISPLAYED
		grcHistory.setAutoInsert(false);
		grcHistory.setAutoEdit(false);
		grcHistory.setColumnCaptions(new String[] { "Branch", "Account No", "Account Name", "Balance", "Balance2"," " });
		grcHistory.setDataSet(history);
		grcHistory.setEditInPlace(false);
		grcHistory.setFont(new java.awt.Font("Helvetica", 0, 12));
		grcHistory.setGridLineColor(Color.lightGray);
		// Multi-select lets Print and Summary act on several accounts; the checkbox and the mouse
		// handler both add to this selection.
		grcHistory.setMultiSelect(true);
		grcHistory.setShowRollover(true);
		grcHistory.setReadOnly(true);
		grcHistory.addMouseListener(new CABalHistory_grcHistory_mouseAdapter(this));

		// THE GRID USED TO PRINT THE DATA
		grcPrint.setDataSet(tdsPrint);
		grcPrint.setColumnCaptions(new String[] { "Branch", "Account No", "Account Name", "Balance","Balance2" , " "});

		// main panel
		xYLayout1.setHeight(474);

		lblHeader1.setForeground(new Color(0, 0, 127));
		lblHeader1.setFont(new java.awt.Font("Dialog", 1, 12));
		lblHeader1.setText("* - Balances temporarily unavailable");

		xYLayout1.setWidth(784);
		this.setForeground(new Color(0, 0, 127));
		this.setFont(new java.awt.Font("Helvetica", 1, 12));
		btnSumm.setText("Summary");
		btnSumm.addActionListener(new CABalHistory_btnSumm_actionAdapter(this));
		btnSearch.setText("Search");
		lblHeader.setFont(new java.awt.Font("Helvetica", 1, 14));
		lblHeader.setText("Current Account - History Balances");
		chbListAllAcnt.setText("Select All");
		btnBack.setText("Back");
		btnBack.addActionListener(new CABalHistory_btnBack_actionAdapter(this));
		chbListAllAcnt.addItemListener(new CABalHistory_chbListAllAcnt_itemAdapter(this));
		btnSearch.addActionListener(new CABalHistory_btnSearch_actionAdapter(this));
		
		//columns for printing
		colBrchPrint.setDataType(5);
		colBrchPrint.setColumnName("Branch");
		colBrchPrint.setCaption("Branch");
		// The mask zero-pads the branch to six digits, so branch 42 prints as 000042.
		colBrchPrint.setDisplayMask("000000");
		colBrchPrint.setWidth(6);
		colBrchPrint.setAlignment(3);
		colBrchPrint.setRequired(true);

		colAcntNoPrint.setDataType(5);
		colAcntNoPrint.setColumnName("Account_no");
		colAcntNoPrint.setCaption("Account No");
		colAcntNoPrint.setWidth(14);
		colAcntNoPrint.setAlignment(3);
		colAcntNoPrint.setRequired(true);
		colAcntNoPrint.setDisplayMask("0000000000000");

		colAcntNmePrint.setDataType(16);
		colAcntNmePrint.setColumnName("Account_name");
		colAcntNmePrint.setCaption("Account Name");
		colAcntNmePrint.setWidth(30);
		colAcntNmePrint.setAlignment(1);
		colAcntNmePrint.setRequired(true);

		colBal1Print.setCurrency(true);
		colBal1Print.setColumnName("Balance");
		colBal1Print.setDataType(10);
		colBal1Print.setCaption("");
		// The mask adds thousands separators and two decimals, so -1234.5 prints as -1,234.50.
		colBal1Print.setDisplayMask("#,###,###,###,##0.00");
		colBal1Print.setWidth(24);
		colBal1Print.setAlignment(3);
		colBal1Print.setRequired(true);
		// Balance and Balance2 stay hidden; Balance3 is the balance column that prints.
		colBal1Print.setHidden(true);

		colBal2Print.setCurrency(true);
		colBal2Print.setColumnName("Balance2");
		colBal2Print.setDataType(10);
		colBal2Print.setCaption("Final Balance as at " + displayDate);
		colBal2Print.setDisplayMask("#,###,###,###,##0.00");
		colBal2Print.setWidth(24);
		colBal2Print.setAlignment(3);
		colBal2Print.setRequired(true);
		colBal2Print.setHidden(true);

		// One-character text column placed beside a balance; the footnote "* - Balances
		// temporarily unavailable" explains its mark.
		colBalAst2Print.setColumnName("BalanceAst2");
		colBalAst2Print.setDataType(16);
		colBalAst2Print.setCaption("");
		colBalAst2Print.setWidth(1);
		colBalAst2Print.setAlignment(3);
		colBalAst2Print.setRequired(true);
		colBalAst2Print.setHidden(true);

		colBal3Print.setCurrency(true);
		colBal3Print.setColumnName("Balance3");
		colBal3Print.setDataType(10);
		colBal3Print.setCaption("Final Balance as at " + displayDate);
		colBal3Print.setDisplayMask("#,###,###,###,##0.00");
		colBal3Print.setWidth(24);
		colBal3Print.setAlignment(3);
		colBal3Print.setRequired(true);

		colBalAst3Print.setColumnName("BalanceAst3");
		colBalAst3Print.setDataType(16);
		colBalAst3Print.setCaption("");
		colBalAst3Print.setWidth(1);
		colBalAst3Print.setAlignment(3);
		colBalAst3Print.setRequired(true);

		colBrchNmePrint.setDataType(16);
		colBrchNmePrint.setColumnName("Branch_name");
		colBrchNmePrint.setCaption("Branch Name ");
		colBrchNmePrint.setWidth(30);
		colBrchNmePrint.setAlignment(1);
		colBrchNmePrint.setRequired(true);

		// Columns for Display
		colBrch.setDataType(5);
		colBrch.setColumnName("Branch");
		colBrch.setCaption("Branch");
		colBrch.setDisplayMask("000000");
		colBrch.setWidth(6);
		colBrch.setAlignment(3);
		colBrch.setRequired(true);

		colAcntNo.setDataType(5);
		colAcntNo.setColumnName("Account_no");
		colAcntNo.setCaption("Account No");
		// Wider than the print column, which is 14, to fit the grid layout.
		colAcntNo.setWidth(17);
		colAcntNo.setDisplayMask("0000000000000");
		colAcntNo.setAlignment(3);
		colAcntNo.setRequired(true);

		colAcntNme.setDataType(16);
		colAcntNme.setColumnName("Account_name");
		colAcntNme.setCaption("Account Name");
		colAcntNme.setWidth(30);
		colAcntNme.setAlignment(1);
		colAcntNme.setRequired(true);

		colBal1.setCurrency(true);
		colBal1.setColumnName("Balance");
		colBal1.setDataType(10);
		colBal1.setCaption("");
		colBal1.setDisplayMask("#,###,###,###,##0.00");
		colBal1.setWidth(24);
		colBal1.setAlignment(3);
		colBal1.setRequired(true);
		colBal1.setHidden(true);

		colBal2.setCurrency(true);
		colBal2.setColumnName("Balance2");
		colBal2.setDataType(10);
		// Uses the displayDate read at the start of jbInit; getHostData sets this caption again
		// after loading.
		colBal2.setCaption("Final Balance as at " + displayDate);
		colBal2.setDisplayMask("#,###,###,###,##0.00");
		colBal2.setWidth(24);
		colBal2.setAlignment(3);
		colBal2.setRequired(true);
		colBal2.setHidden(true);

		colBalAst2.setColumnName("BalanceAst2");
		colBalAst2.setDataType(16);
		colBalAst2.setCaption("");
		colBalAst2.setWidth(1);
		colBalAst2.setAlignment(3);
		colBalAst2.setRequired(true);
		colBalAst2.setHidden(true);

		colBal3.setCurrency(true);
		colBal3.setColumnName("Balance3");
		colBal3.setDataType(10);
		colBal3.setCaption("Final Balance as at " + displayDate);
		colBal3.setDisplayMask("#,###,###,###,##0.00");
		colBal3.setWidth(24);
		colBal3.setAlignment(3);
		colBal3.setRequired(true);

		colBalAst3.setColumnName("BalanceAst3");
		colBalAst3.setDataType(16);
		colBalAst3.setCaption("");
		colBalAst3.setWidth(1);
		colBalAst3.setAlignment(3);
		colBalAst3.setRequired(true);

		colBrchNme.setDataType(16);
		colBrchNme.setColumnName("Branch_name");
		colBrchNme.setCaption("Branch Name ");
		colBrchNme.setWidth(30);
		colBrchNme.setAlignment(1);
		colBrchNme.setRequired(true);

		this.setBackground(Color.white);
		this.setLayout(new BorderLayout());

		// **********Create top Panel, Center Panel and Bottom Panel********
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

		JPanel lblHeader1Panel = new JPanel();
		lblHeader1Panel.add(lblHeader);

		topPanel.add(lblHeader1Panel);

		// ***********************************************************************
		// Center Panel

		JPanel gridPanel = new JPanel();
		gridPanel.setLayout(new BoxLayout(gridPanel, BoxLayout.Y_AXIS));

		gridPanel.add(grcHistory);

		JPanel asterisk =new JPanel();
		asterisk.setLayout(new FlowLayout(FlowLayout.LEFT));
		
		asterisk.add(lblHeader1);
		gridPanel.add(asterisk);
		
		// ***********************************************************************
		// Bottom Panel

		JPanel bottomPnl = new JPanel();
		bottomPnl.setLayout(new BoxLayout(bottomPnl, BoxLayout.LINE_AXIS));

		bottomPnl.add(chbListAllAcnt);
		bottomPnl.add(Box.createHorizontalGlue());

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
		buttonPanel.add(btnSearch);
		buttonPanel.add(btnPrint);
		buttonPanel.add(btnSumm);
		buttonPanel.add(btnBack);
		buttonPanel.add(btnHelp);

		bottomPnl.add(buttonPanel);

		// *********************************************************************************
		// add Panels to this panel

		this.add(topPanel, BorderLayout.PAGE_START);
		this.add(gridPanel, BorderLayout.CENTER);
		this.add(bottomPnl, BorderLayout.PAGE_END);

		// This column order fixes the dataset indices: 0 branch, 1 account number, 2 name, 3 to 7
		// balances and flags, 8 branch name.
		history.setColumns(new Column[] { colBrch, colAcntNo, colAcntNme, colBal1, colBal2, colBalAst2,colBal3,
				colBalAst3, colBrchNme });

		// The dataset must be open before getHostData loads rows into it.
		history.open();

		// grid manipulation
		grcHistory.getSelection().removeRange(0, 0, grcHistory.getRowCount() - 1, grcHistory.getColumnCount() - 1);
		// The host call runs on the calling thread, so building the panel waits for the data.
		getHostData(enquireDate);

		// Runs last so it reaches every nested panel created above.
		setAllComponentsToWhiteBg(this);
	}

	// recursively gives panels, group boxes, radio buttons and check boxes a white background
	private void setAllComponentsToWhiteBg(Container container) {
		// Child containers are handled first, so nested components at any depth also get the white
		// background.
		for (Component component : container.getComponents()) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton
					|| component instanceof SBCheckBox) {
				component.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * Because the field is static, this returns the value last set by any instance.
	 */
	public static boolean getAllAccounts() {
		return allAccounts;
	}

	public static SBDisplayGrid getprintGrid() {
		return thegrid;
	}

	// fetch the balances for the enquiry date from the host
	private void getHostData(String eDate) {

		// A fresh parameter set is built for each request, so no earlier parameters carry over.
		sbp = new SBParams();

		try {
			Session.showStatusMsg("Loading data...");
			String EOF = SBUtils.formatString("N", 0, 1);
			// Start and end account and NUMBER are built from "0" by SBUtils.formatString at
			// widths 17, 17 and 4, matching the host's fixed-width fields.
			String startACNumber = SBUtils.formatString("0", 1, 17);
			String endACNumber = SBUtils.formatString("0", 1, 17);
			String number = SBUtils.formatString("0", 1, 4);

			sbp.setMessageId("N CURRENT ACCOUNT BALANCES");
			sbp.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("START-ACCOUNT", startACNumber);
			sbp.addParam("END-ACCOUNT", endACNumber);
			// The enquiry date is the only value that changes between requests; it is sent as an
			// 8-character field.
			sbp.addParam("RETRO-DATE", SBUtils.formatString(eDate, 1, 8));
			sbp.addParam("NUMBER", number);
			sbp.addParam("EOF", EOF);

			try {
				// Dataset events stay off while the rows are loaded. They come back on in the
				// finally block, whether or not the load worked.
				history.enableDataSetEvents(false);
			} catch (DataSetException e) {
				SBException.showError(e);
			}
			// Blocks until the host replies; the reply is kept in the result field.
			result = BebSession.getSBOrbClient(sbp).getData(sbp);
			// check for returned errors or reported exception from host
			if (!result.hasError()) {
				try {
					// On success the reply's rows go into history, and the status message is
					// cleared only on this path.
					history.setSBData(result, false);
					Session.showStatusMsg("");
				} catch (DataSetException dse) {
					SBException.showError(dse);
				} catch (NullPointerException nep) {
					SBException.showError(nep);
				}
			} else if (result.hasError()) {
				// A host error is shown, and control then goes back to the owner's balance view.
				SBException.showError(result.getError());
				owner.showBalance();
			} else {
				Session.showStatusMsg("No Data Available");
				owner.showBalance();
			}
		} finally {
			try {
				history.enableDataSetEvents(true);
				// The caption is set again once events are back on, so the grid header shows
				// displayDate.
				colBal2.setCaption("Final Balance as at " + displayDate);
			} catch (DataSetException e) {
				SBException.showError(e);
			}
		}
	}

	/**
	 * @return Vector
	 */
	public static Vector getSummData() {
		return SummData;
	}

	/**
	 * Builds a printout of the selected accounts: tdsPrint gets the nine print columns, the
	 * selected rows are copied in, and the result is formatted and previewed.
	 */
	void btnPrint_actionPerformed(ActionEvent e) {
		try {
			// The dataset is closed first because its column set is replaced while it is closed
			// and then reopened.
			tdsPrint.close();
			tdsPrint.setColumns(new Column[] { colBrchPrint, colAcntNoPrint, colAcntNmePrint, colBal1Print,
					colBal2Print, colBalAst2Print, colBal3Print,colBalAst3Print, colBrchNmePrint });
			tdsPrint.open();
			// Removes rows left over from an earlier Print or Summary.
			tdsPrint.deleteAllRows();
			grcPrint.removeAllRows();

			// Must run before dataRowManip, which copies only the rows stored by this call.
			getSelectedRowsIndices();
			dataRowManip();
			colBal3Print.setCaption("Final Balance as at " + displayDate);

			Integer[] colExclude = new Integer[grcPrint.getModel().getColumnCount()];

			// print parameters

			SBPrintParams sbPrintParam = new SBPrintParams();

			sbPrintParam.setOrientation(0);
			sbPrintParam.setTITLE("CURRENT ACCOUNT - HISTORY BALANCES");

			sbPrintParam.addBlankLine(2);

			GridInfo myGridInfo = new GridInfo(grcPrint);

			// Nine widths, one for each tdsPrint column in setColumns order.
			myGridInfo.addColWidth(6);
			myGridInfo.addColWidth(17);
			myGridInfo.addColWidth(30);
			myGridInfo.addColWidth(20);
			myGridInfo.addColWidth(20);
			myGridInfo.addColWidth(1);
			myGridInfo.addColWidth(20);
			myGridInfo.addColWidth(1);
			myGridInfo.addColWidth(30);

			// the columns to be printed like the grid display columns
			Integer[] colsToPrint = { (new Integer(0)), (new Integer(8)),
					new Integer(1), new Integer(2), new Integer(6),new Integer(7) };

			myGridInfo.printColumns(colsToPrint);

			sbPrintParam.addGRID(myGridInfo);

			sbPrintParam.addBlankLine(1);
			// The footnote explains the flag column printed beside Balance3.
			sbPrintParam.setTEXT("* - Balances temporarily unavailable", 1);
			sbPrintParam.addBlankLine(1);
			sbPrintParam.setTEXT("** END OF REPORT **",1);

			printFrame pFrame = new printFrame(sbPrintParam, false);

			PrintCanvas[] pca = (PrintCanvas[]) pFrame.getCanvas();
			PrintCanvas[][] ppCa = new PrintCanvas[1][];
			// The canvases from printFrame are wrapped as the single entry of a two-dimensional
			// array for the pFrame preview.
			ppCa[0] = pca;

			pFrame p = new pFrame(this, ppCa, pFrame.getOrientation(), false);
			p.setVisible(true);

			// Delete rows from tdsPrint- prepare for another print
			vSelectedRows.removeAllElements();
			tdsPrint.deleteAllRows();
			tdsPrint.close();

		} catch (DataSetException ex) {
			SBException.showError(ex);
		}
	}

	/**
	 * Replaces vSelectedRows with grcHistory's selected row indices and records how many there
	 * are; with no selection both are empty or zero.
	 */
	void getSelectedRowsIndices() {

		vSelectedRows.removeAllElements();
		Integer inInt;
		Vector v = grcHistory.getSelectedRowIndexes();
		int sizeArray = v.size();
		numberOfAccsSelected = v.size();

		for (int i = 0; i < sizeArray; i++) {
			inInt = Integer.parseInt(v.elementAt(i).toString());
			vSelectedRows.addElement(v.elementAt(i));
		}

		vSelectedRows.trimToSize();
	}

	/**
	 * Inserts all the selected accounts into a SBTableDataset.
	 */
	void dataRowManip() {

		int value;

		String strRow;
		DataRow drFrom;
		DataRow drTo;

		// Each stored index is parsed, read from history and appended to tdsPrint. If one row
		// fails, the error is shown and the loop goes on with the next index.
		for (Enumeration en = vSelectedRows.elements(); en.hasMoreElements();) {
			try {
				strRow = en.nextElement().toString();
				value = Integer.parseInt(strRow);
				drFrom = new DataRow(history);
				history.getDataRow(value, drFrom);
				drTo = new DataRow(tdsPrint);
				// The source row has history's shape and the target row has tdsPrint's; the shared
				// column names carry the values across.
				drFrom.copyTo(drTo);
				tdsPrint.addRow(drTo);
			} catch (DataSetException f) {
				SBException.showError(f);
			}
		}
	}

	void btnSearch_actionPerformed(ActionEvent e) {

		// Display the dialog
		new SBSearchGrid(this.getParentFrame(), grcHistory).setVisible(true);
		Session.showStatusMsg("");

	}

	/**
	 * When checked, every cell is selected; with 10 rows and 6 grid columns that is
	 * addRange(0,0,9,5). When unchecked, the same full range is deselected.
	 */
	void chbListAllAcnt_itemStateChanged(ItemEvent e) {

		WritableMatrixSelection s = grcHistory.getSelection();
		if (chbListAllAcnt.isSelected()) {
			allAccounts = true;
			s.enableSelectionEvents(true);
			s.removeAll();
			s.addRange(0, 0, grcHistory.getRowCount() - 1, grcHistory.getColumnCount() - 1);
		} else {
			allAccounts = false;
			grcHistory.getSelection().removeRange(0, 0, grcHistory.getRowCount() - 1,
					grcHistory.getColumnCount() - 1);
		}

	}

	/**
	 * Hands control back to the owner's balance view.
	 */
	void btnBack_actionPerformed(ActionEvent e) {
		owner.showBalance();
	}

	/**
	 * @param e
	 */
	void btnSumm_actionPerformed(ActionEvent e) {

		// Resets the totals so a failed run does not show values left from an earlier summary.
		retroCR = "0";
		retroDB = "0";
		totalRetro = "0";

		grcPrint.removeAllRows();
		// Seven captions, one for each column of the summary's tdsPrint layout.
		thegrid.setColumnCaptions(new String[] { "Branch", "Account No", "Account Name", "Balance","Balance2" ,"Balance3", " "});

		try {
			tdsPrint.close();
			// Seven columns without the two flag columns, unlike the nine used for printing.
			tdsPrint.setColumns(new Column[] { colBrchPrint, colAcntNoPrint, colAcntNmePrint, colBal1Print,
					colBal2Print, colBal3Print, colBrchNmePrint });
			tdsPrint.open();
			tdsPrint.deleteAllRows();
			grcPrint.removeAllRows();
			thegrid.setDataSet(tdsPrint);

			getSelectedRowsIndices();
			dataRowManip();
			colBal3Print.setCaption("Final Balance as at " + displayDate);

			// summary reads the selection straight from grcHistory, not from the rows copied into
			// tdsPrint.
			summary();

			// The dialog reads these by position, so the order must stay date, credit, debit,
			// total.
			SummData.addElement(displayDate);
			SummData.addElement(retroCR);
			SummData.addElement(retroDB);
			SummData.addElement(totalRetro);

			CABalSummHstDlg aDialog = new CABalSummHstDlg(this.getParentFrame(), "Current Account - Final Balance Summary",
					true);

			Dimension dlgSize = aDialog.getSize();
			Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();

			// Centres the dialog on the screen: a 400x300 dialog on a 1280x1024 screen is placed
			// at (440, 362).
			aDialog.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
			aDialog.setVisible(true);
			// SummData is emptied only after setVisible returns, so the dialog has to read it
			// while it is shown.
			SummData.removeAllElements();

		} catch (DataSetException ex) {
			SBException.showError(ex);
		}

	}

	/**
	 * calculates the sum of the selected values
	 */
	private void summary() {

		// Splits grid column 3 of each selected row by sign and keeps totals. For balances 100,
		// -40 and 25 the credit total is 125, the debit total is -40 and the net total is 85; a
		// zero balance counts as credit.
		String strBal;

		Double balNeg = new Double(0);
		double creditBal, debitBal, Sum, totalSum;
		creditBal = debitBal = Sum = totalSum = 0;
		int initNegRow = -1;

		Vector v = grcHistory.getSelectedRowIndexes();
		int sizeArray = v.size();

		for (int i = 0; i < sizeArray; i++) {
			int entry = Integer.parseInt(v.elementAt(i).toString());
			strBal = grcHistory.get(entry, 3).toString();
			// Parses the cell text as a double; text that is not a number throws
			// NumberFormatException, which this method does not catch.
			Sum = new Double(strBal).doubleValue();

			if (Sum < 0) {
				debitBal += Sum;
			} else {
				creditBal += Sum;
			}
			totalSum = new Double(0);

		}
		totalSum = creditBal + debitBal;

		Double retroCreditBal = new Double(creditBal);
		Double retroDebitBal = new Double(debitBal);
		Double retroTotalSum = new Double(totalSum);

		// The totals are stored as Doubles in the Object fields that btnSumm copies into SummData.
		retroCR = retroCreditBal;
		retroDB = retroDebitBal;
		totalRetro = retroTotalSum;
	}

	/**
	 * A click unchecks Select All and adds the focused row, across all its columns, to the current
	 * selection, so clicks build up a selection.
	 */
	void grcHistory_mouseClicked(MouseEvent e) {

		if (chbListAllAcnt.isSelected()) {
			chbListAllAcnt.setSelected(false);
			allAccounts = false;
		}

		int row = grcHistory.getSubfocus().row;
		int col = grcHistory.getSubfocus().column;

		WritableMatrixSelection s = grcHistory.getSelection();
		s.enableSelectionEvents(true);
		s.addRange(row, 0, row, grcHistory.getColumnCount() - 1);

		// Re-lays out the panel after the selection change.
		this.validate();
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		// The help file path is built with the host's file separator.
		SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "ca_bal_hisbal.html");
	}
}
