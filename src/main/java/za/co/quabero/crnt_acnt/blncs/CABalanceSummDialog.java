/*
 * Shows read-only totals of available, latest and final balances, each split into credit, debit
 * and nett, and can print them beneath the per-account grid. The constructor builds the layout in
 * jbInit, which pulls the grid, the summary Vector and the all-accounts flag from CABalBalance and
 * formats each number into a non-editable field. It then calls listenForKeys so that Escape, Enter
 * and F1 reach processActionEvent the same way button-bar clicks do. Print reads the field texts
 * back, turns them into a three-row TableDataSet behind GC via createDummyGridForPrint, and hands
 * both grids to a print preview. Back or Escape sets result to 4 and disposes.
 */
package za.co.quabero.crnt_acnt.blncs;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * Implements KeyListener itself so that one keyPressed handler serves every child component that
 * listenForKeys registers.
 */
public class CABalanceSummDialog extends JDialog implements KeyListener {

	// instance vars
	private boolean dataAvailable = false;
	/**
	 * Exit code read through getResult: it stays 0 unless Back or Cancel sets it to 4, and
	 * printing or closing the window leaves it unchanged.
	 */
	private int result = 0;
	/**
	 * Gates for the Enter, Escape and F1 shortcuts tested in keyPressed; all start true and
	 * nothing in this class changes them.
	 */
	private boolean enterOK = true;
	private boolean escapeCancel = true;
	private boolean f1Help = true;
	/**
	 * Per-account grid taken from CABalBalance in jbInit; printSummary prints it, and it is not
	 * added to this dialog's layout.
	 */
	private SBDisplayGrid theGrid;
	/**
	 * True when CABalBalance reports all accounts; it chooses the "all" or "selected" wording both
	 * on screen and in the printout.
	 */
	private boolean allAcnts;

	//dialog buttons
	static final String CANCEL_COMMAND = "Cancel";
	/**
	 * Command strings synthesised by keyPressed; processActionEvent matches them ignoring case,
	 * treating OK like Print and Cancel like Back.
	 */
	static final String OK_COMMAND = "OK";
	static final String HELP_COMMAND = "Help";

	// column types
	public static final int STRING = 0;
	/**
	 * Column type codes, with STRING above, read by createDummyGridForPrint; STRING and any
	 * unknown code both produce a Variant.STRING column.
	 */
	public static final int BIGDECIMAL = 1;
	public static final int LONG = 2;
	public static final int INT = 3;

	//component definitions
	SBBevelPanel pnlMain = new SBBevelPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	/**
	 * Grid that only backs the printed Credit/Debit/Nett totals rows; createDummyGridForPrint
	 * gives it a fresh TableDataSet on each print.
	 */
	SBGridControl GC = new SBGridControl();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	SBXYLayout xYLayout1 = new SBXYLayout();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	SBLabel txcAvailBal = new SBLabel();
	SBLabel txcLatestBal = new SBLabel();
	SBLabel txcFinalBal = new SBLabel();
	SBFieldControl fctBookCred = new SBFieldControl();
	SBFieldControl fctBookDeb = new SBFieldControl();
	SBFieldControl fctBookNett = new SBFieldControl();
	SBFieldControl fctRetroCred = new SBFieldControl();
	SBFieldControl fctRetroDeb = new SBFieldControl();
	SBFieldControl fctRetroNett = new SBFieldControl();
	SBFieldControl fctFinalCred = new SBFieldControl();
	SBFieldControl fctFinalDeb = new SBFieldControl();
	SBFieldControl fctFinalNett = new SBFieldControl();
	SBLabel txcCred = new SBLabel();
	SBLabel txcDeb = new SBLabel();
	SBLabel txcNett = new SBLabel();
	SBGroupBox grbBookRetroBals = new SBGroupBox();
	SBXYLayout xYLayout2 = new SBXYLayout();
	SBFieldControl fctFinaldate = new SBFieldControl();


	// basic constructors
	public CABalanceSummDialog(JFrame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			// Order matters: jbInit must build pnlMain before it is added, and listenForKeys must
			// run after all children exist so each one gets the key listener. Any exception,
			// including one from a short summary Vector, is only printed and leaves a partly built
			// dialog.
			jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);
			listenForKeys(this);
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// jbuilder gui init method
	private void jbInit() throws Exception {
		this.setResizable(false);
		// Set explicitly because the centring code below reads this size before pack has run.
		pnlMain.setSize(new Dimension(661, 300));

		// These labels double as the action commands that processActionEvent compares against.
		dlgButtonBar.setLabels(new String[] {
			"Print",
			"Back",
			"Help" });
		dlgButtonBar.addActionListener(new
						 CABalanceSummDialog_dlgButtonBar_actionAdapter(this));

		pnlHolder.setLayout(xYLayout1);
		grbBookRetroBals.setLayout(xYLayout2);
		pnlDialog.setLayout(borderLayout2);
		pnlMain.setLayout(borderLayout1);
		pnlMain.add(pnlDialog, BorderLayout.CENTER);
		pnlDialog.add(pnlHolder, BorderLayout.CENTER);
		// Three columns of fields at x 76, 221 and 365 sit under the labels Available Balance,
		// Latest Balance and Final Balance as at. The fctFinal* fields fill the middle (Latest)
		// column and the fctRetro* fields the right (Final) one. Each column has credit, debit and
		// nett rows at y 81, 103 and 125.
		pnlHolder.add(grbBookRetroBals, new SBXYConstraints(3, 20, 532, 208));
		grbBookRetroBals.add(fctBookCred, new SBXYConstraints(76, 81, 128, 20));
		grbBookRetroBals.add(fctBookDeb, new SBXYConstraints(76, 103, 128, 20));
		grbBookRetroBals.add(fctBookNett, new SBXYConstraints(76, 125, 128, 20));
		grbBookRetroBals.add(fctFinalCred,
				 new SBXYConstraints(221, 81, 128, 20));
		grbBookRetroBals.add(fctFinalDeb,
				 new SBXYConstraints(221, 103, 128, 20));
		grbBookRetroBals.add(fctFinalNett,
				 new SBXYConstraints(221, 125, 128, 20));
		grbBookRetroBals.add(fctRetroCred,
				 new SBXYConstraints(365, 81, 128, 20));
		grbBookRetroBals.add(fctRetroDeb,
				 new SBXYConstraints(365, 103, 128, 20));
		grbBookRetroBals.add(fctRetroNett,
				 new SBXYConstraints(365, 125, 128, 20));
		grbBookRetroBals.add(txcAvailBal, new SBXYConstraints(76, 30, -1, -1));
		grbBookRetroBals.add(txcLatestBal, new SBXYConstraints(221, 30, -1, -1));
		grbBookRetroBals.add(txcFinalBal, new SBXYConstraints(365, 30, 144, -1));
		grbBookRetroBals.add(txcDeb, new SBXYConstraints(25, 103, -1, -1));
		grbBookRetroBals.add(txcNett, new SBXYConstraints(25, 125, -1, -1));
		grbBookRetroBals.add(txcCred, new SBXYConstraints(25, 81, -1, -1));
		grbBookRetroBals.add(fctFinaldate,
				 new SBXYConstraints(365, 45, 67, 21));
		pnlDialog.add(dlgButtonBar, java.awt.BorderLayout.SOUTH);
		//the grid and summary totals are prepared by CABalBalance; this dialog only displays them
		theGrid = CABalBalance.getprintGrid();
		// The Vector must hold at least ten elements in this order: final date, book
		// credit/debit/nett, final credit/debit/nett, then retro credit/debit/nett. Fewer throws
		// NoSuchElementException out of jbInit.
		Vector summData = CABalBalance.getSummData();
		allAcnts = CABalBalance.getAllAccounts();
		Enumeration col = summData.elements();
		String finalDate = col.nextElement().toString();
		String bookCred = col.nextElement().toString();
		String bookDeb = col.nextElement().toString();
		String bookNett = col.nextElement().toString();
		String finalCred = col.nextElement().toString();
		String finalDeb = col.nextElement().toString();
		String finalNett = col.nextElement().toString();
		String retroCred = col.nextElement().toString();
		String retroDeb = col.nextElement().toString();
		String retroNett = col.nextElement().toString();
		// Fixed holder size leaves room for the 532x208 group box placed at (3, 20).
		xYLayout1.setHeight(260);
		xYLayout1.setWidth(545);
		if (allAcnts) {
			grbBookRetroBals.setLabel("Total balances for all accounts");
		}
		else {
			grbBookRetroBals.setLabel("Total balances for selected accounts");
		}

		txcAvailBal.setText("Available Balance");
		txcLatestBal.setText("Latest Balance");
		fctFinaldate.setBackground(Color.lightGray);
		fctFinaldate.setColumnName("");
		fctFinaldate.setForeground(new Color(0, 0, 127));
		fctFinaldate.setEditable(false);
		fctFinaldate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txcFinalBal.setText("Final Balance as at");
		// The date goes in as received, with no formatting.
		fctFinaldate.setText(finalDate);
		fctBookCred.setHorizontalAlignment(SwingConstants.RIGHT);
		fctBookCred.setBackground(Color.lightGray);

		fctBookDeb.setHorizontalAlignment(SwingConstants.RIGHT);
		fctBookDeb.setBackground(Color.lightGray);

		fctBookNett.setHorizontalAlignment(SwingConstants.RIGHT);
		fctBookNett.setBackground(Color.lightGray);

		fctFinalCred.setHorizontalAlignment(SwingConstants.RIGHT);
		fctFinalCred.setBackground(Color.lightGray);

		fctFinalDeb.setHorizontalAlignment(SwingConstants.RIGHT);
		fctFinalDeb.setBackground(Color.lightGray);

		fctFinalNett.setHorizontalAlignment(SwingConstants.RIGHT);
		fctFinalNett.setBackground(Color.lightGray);

		fctRetroCred.setHorizontalAlignment(SwingConstants.RIGHT);
		fctRetroCred.setBackground(Color.lightGray);

		fctRetroDeb.setHorizontalAlignment(SwingConstants.RIGHT);
		fctRetroDeb.setBackground(Color.lightGray);

		fctRetroNett.setHorizontalAlignment(SwingConstants.RIGHT);
		fctRetroNett.setBackground(Color.lightGray);

		txcDeb.setText("Debit");
		txcNett.setText("Nett");
		txcCred.setText("Credit");
		// Each total string is parsed with new Double, so a non-numeric element throws
		// NumberFormatException out of jbInit; it is then shown through the two-decimal,
		// comma-grouped mask, e.g. 1234567.5 as 1,234,567.50.
		fctBookCred.setText(SBUtils.displayDecimalMask(new Double(bookCred),
				 "#,###,###,###,##0.00"));
		fctBookCred.setEditable(false);
		fctBookCred.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		fctBookDeb.setText(SBUtils.displayDecimalMask(new Double(bookDeb),
				 "#,###,###,###,##0.00"));
		fctBookDeb.setEditable(false);
		fctBookDeb.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		fctBookNett.setText(SBUtils.displayDecimalMask(new Double(bookNett),
				 "#,###,###,###,##0.00"));
		fctBookNett.setEditable(false);
		fctBookNett.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		fctFinalCred.setText(SBUtils.displayDecimalMask(new Double(finalCred),
				 "#,###,###,###,##0.00"));
		fctFinalCred.setEditable(false);
		fctFinalCred.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		fctFinalDeb.setText(SBUtils.displayDecimalMask(new Double(finalDeb),
				 "#,###,###,###,##0.00"));
		fctFinalDeb.setEditable(false);
		fctFinalDeb.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		fctFinalNett.setText(SBUtils.displayDecimalMask(new Double(finalNett),
				 "#,###,###,###,##0.00"));
		fctFinalNett.setEditable(false);
		fctFinalNett.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		fctRetroCred.setText(SBUtils.displayDecimalMask(new Double(retroCred),
				 "#,###,###,###,##0.00"));
		fctRetroCred.setEditable(false);
		fctRetroCred.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		fctRetroDeb.setText(SBUtils.displayDecimalMask(new Double(retroDeb),
				 "#,###,###,###,##0.00"));
		fctRetroDeb.setEditable(false);
		fctRetroDeb.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		fctRetroNett.setText(SBUtils.displayDecimalMask(new Double(retroNett),
				 "#,###,###,###,##0.00"));
		fctRetroNett.setEditable(false);
		fctRetroNett.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

		// Closing from the window frame reaches windowClosing, which disposes without touching
		// result.
		this.addWindowListener(new CABalanceSummDialog_windowAdapter(this));

		//centre the dialog
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = pnlMain.getSize();
		// Integer division of the free space: for a 1280x1024 screen and the 661x300 panel size
		// this gives (309, 362).
		setLocation( (screenSize.width - frameSize.width) / 2,
						 (screenSize.height - frameSize.height) / 2);

		//set colours
		setBackground(Color.WHITE);
		dlgButtonBar.setBackground(Color.WHITE);
		pnlHolder.setBackground(Color.WHITE);
		grbBookRetroBals.setBackground(Color.WHITE);
	}

	// result determines dialog exit reason
	public int getResult() {
		return result;
	}

	/**
	 * Commands match case-insensitively; OK raised from the keyboard acts as Print and Cancel
	 * acts as Back.
	 */
	protected void processActionEvent(ActionEvent evt) {
		if (evt.getActionCommand().equalsIgnoreCase("Print") || evt.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
			printSummary();
		}
		else if (evt.getActionCommand().equalsIgnoreCase("Back") || evt.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
			// 4 is the only non-zero code this dialog sets; callers read it through getResult.
			result = 4;
			this.dispose();
		}
		else if (evt.getActionCommand().equalsIgnoreCase("Help")) {
			// The help page path is joined with the session's host file separator.
			SBHelp.openHelpURL("Account_Management" +
											   Session.getHostFileSeparator() + "ca_bal_sum.html");
		}
	}

	/**
	 * Builds one SBPrintParams report: the title, then a group with the all/selected label and the
	 * per-account grid, then the three-row totals grid and an end marker. The dialog is disposed
	 * before the preview frame is shown.
	 */
	void printSummary() {
		Integer[] iType = new Integer[theGrid.getModel().getColumnCount()];
		SBPrintParams paramObj = new SBPrintParams();
		paramObj.setOrientation(0);
		paramObj.setTITLE(
		 "CURRENT ACCOUNT - AVAILABLE, LATEST AND FINAL BALANCE SUMMARY");
		paramObj.addBlankLine(2);
		paramObj.startGroup();
		if (allAcnts) {
			paramObj.addParam("Total balances for all accounts", "");
		}
		else {
			paramObj.addParam("Total balances for selected accounts", "");
		}
		GridInfo gridInfoHold = new GridInfo(theGrid);
		// Seven widths, one per printed column, in print order.
		gridInfoHold.addColWidth(6);
		gridInfoHold.addColWidth(20);
		gridInfoHold.addColWidth(14);
		gridInfoHold.addColWidth(20);
		gridInfoHold.addColWidth(15);
		gridInfoHold.addColWidth(15);
		gridInfoHold.addColWidth(15);
		// Print order for theGrid is column 0, then column 6, then columns 1 to 5, so the grid's
		// last column prints second.
		Integer[] tempc = {
		 new Integer(0), new Integer(6), new Integer(1), new Integer(2),
		 new Integer(3), new Integer(4), new Integer(5)
		};
		gridInfoHold.printColumns(tempc);
		paramObj.addGRID(gridInfoHold);
		paramObj.endGroup();
		paramObj.addBlankLine(2);
		// One row per total, each shaped to the seven columns typed in grdCDat: 0 in the LONG
		// slots, an empty name, the row caption in column 3, then the available (fctBook*), latest
		// (fctFinal*) and final (fctRetro*) values. Texts are unmasked with the same mask used to
		// show them, because createDummyGridForPrint parses them with new BigDecimal, which
		// rejects commas.
		String grdDat[][] = { {new String("0"), new String(""), new String("0"),
		 new String("Credit"),

		 new String(SBUtils.unMask(fctBookCred.getText(),
															 "#,###,###,###,##0.00")),
		 new String(SBUtils.unMask(fctFinalCred.getText(),
															 "#,###,###,###,##0.00")),
		 new String(SBUtils.unMask(fctRetroCred.getText(),
															 "#,###,###,###,##0.00"))}
		 , {new String("0"), new String(""), new String("0"),
		   new String("Debit"),
		   new String(SBUtils.unMask(fctBookDeb.getText(),
															 "#,###,###,###,##0.00")),
		   new String(SBUtils.unMask(fctFinalDeb.getText(),
															 "#,###,###,###,##0.00")),
		   new String(SBUtils.unMask(fctRetroDeb.getText(),
															 "#,###,###,###,##0.00"))}
		 , {new String("0"), new String(""), new String("0"),
		   new String("Nett"),
		   new String(SBUtils.unMask(fctBookNett.getText(),
															 "#,###,###,###,##0.00")),
		   new String(SBUtils.unMask(fctFinalNett.getText(),
															 "#,###,###,###,##0.00")),
		   new String(SBUtils.unMask(fctRetroNett.getText(),
															 "#,###,###,###,##0.00"))}
		 };
		// Must line up index by index with grdDat's columns, because createDummyGridForPrint reads
		// types[loop] for every column of the first row.
		Integer grdCDat[] = {

		 new Integer(LONG), new Integer(STRING),
		 new Integer(LONG), new Integer(STRING),
		 new Integer(BIGDECIMAL), new Integer(BIGDECIMAL),
		 new Integer(BIGDECIMAL)

		};
		try {
			createDummyGridForPrint(grdDat, grdCDat);
		}
		catch (DataSetException f) {}
		GridInfo tempGridHolder = new GridInfo(GC);
		// Columns 0 and 2 of this grid hold only the zero placeholders, and its widths repeat the
		// account grid's widths above.
		tempGridHolder.setBlankWhenZero(true);
		tempGridHolder.setPrintCaption(false);
		tempGridHolder.addColWidth(6);
		tempGridHolder.addColWidth(20);
		tempGridHolder.addColWidth(14);
		tempGridHolder.addColWidth(20);
		tempGridHolder.addColWidth(15);
		tempGridHolder.addColWidth(15);
		tempGridHolder.addColWidth(15);
		// All seven columns print in index order, unlike the reordered list used for the account
		// grid.
		tempc = new Integer[] {
		 new Integer(0), new Integer(1), new Integer(2), new Integer(3),
		 new Integer(4), new Integer(5), new Integer(6)
		};
		tempGridHolder.printColumns(tempc);
		paramObj.addGRID(tempGridHolder);
		paramObj.startGroup();
		paramObj.addBlankLine(1);
		paramObj.endGroup();
		paramObj.addBlankLine(3);
		paramObj.setTEXT("** END OF REPORT **", 1);
		// Disposing here closes the summary as soon as printing is chosen, and result stays 0.
		this.dispose();
		printFrame pf = new printFrame(paramObj, false);
		PrintCanvas arrPainter[][] = new PrintCanvas[1][];

		// arrPainter holds a single row: the canvases that printFrame produced for this report.
		arrPainter[0] = (PrintCanvas[])pf.getCanvas();
		pFrame previewFrame = new pFrame(this, arrPainter,
										 pf.getOrientation(), false);
		previewFrame.setVisible(true);
	}

	/**
	 * Builds a new TableDataSet whose column count comes from the first row and whose types come
	 * from the types array, binds it to GC, and loads every row. At least seven columns are needed
	 * because indexes 3 to 6 are set after the loop, and a row longer than the first would overrun
	 * idCols.
	 */
	void createDummyGridForPrint(String[][] objVal, Integer[] types) throws
	 DataSetException {
		TableDataSet tds = new TableDataSet();
		// Get some identifying column objects
		Column idCols[] = new Column[objVal[0].length];
		//keep a copy of the column captions to set in this GRID as well
		String tempCap[] = new String[objVal[0].length];
		for (int loop = 0; loop < idCols.length; loop++) {
			idCols[loop] = new Column();
			idCols[loop].setColumnName("column" + String.valueOf(loop));
			idCols[loop].setCaption("");
			idCols[loop].setVisible(1);
			tempCap[loop] = new String("");
			//data type, mask and alignment follow the requested column type
			switch (types[loop].intValue()) {
				// Numeric columns get alignment 3 and a display mask; LONG and INT both use a
				// thirteen-digit zero-padded mask.
				case BIGDECIMAL:
					idCols[loop].setDataType(Variant.BIGDECIMAL);
					idCols[loop].setDisplayMask("#,###,###,###,##0.00");
					idCols[loop].setAlignment(3);
					break;
				case LONG:
					idCols[loop].setDataType(Variant.LONG);
					idCols[loop].setDisplayMask("0000000000000");
					idCols[loop].setAlignment(3);
					break;
				case INT:
					idCols[loop].setDataType(Variant.INT);
					idCols[loop].setDisplayMask("0000000000000");
					idCols[loop].setAlignment(3);
					break;
				// STRING and any unrecognised code land here, with no mask or alignment set.
				default:
					idCols[loop].setDataType(Variant.STRING);
			}

		}
		// Column 3 carries the Credit, Debit and Nett captions in the totals grid and is set bold
		// at size 7.
		idCols[3].setFont(new java.awt.Font("Helvetica", Font.BOLD, 7));
		idCols[3].setAlignment(3);
		idCols[0].setCaption("Branch");
		idCols[1].setCaption("Branch Name");
		idCols[2].setCaption("Account No");
		idCols[3].setCaption("Account Name");
		idCols[4].setCaption("Available Balance");
		idCols[5].setCaption("Latest Balance");
		idCols[6].setCaption("Final Balance as at" + "19990112");
		//set captions for this grid
		GC.setColumnCaptions(tempCap);
		GC.setDataSet(tds);
		tds.setColumns(idCols);
		tds.open();
		// Events stay disabled for the whole load and are re-enabled only after the last row has
		// been added.
		tds.enableDataSetEvents(false);
		for (int i = 0; i < objVal.length; i++) {
			//row already available
			if (i != 0) {
				// For the three totals rows this runs twice, for i = 1 and 2.
				GC.addRow();
			}
			// A fresh DataRow is built per input row. A value that fails to parse is reported
			// through SBException.showError and that column is left unset, but the row is still
			// added.
			DataRow tempRow = new DataRow(tds);
			int intColumnCount = objVal[i].length;
			for (int loop = 0; loop < intColumnCount; loop++) {
				// Dispatch uses the Variant type set on each column above, so the "0" placeholder
				// in a LONG column is stored as 0L.
				switch (idCols[loop].getDataType()) {
					case Variant.INT:
						try {
							tempRow.setInt(loop, Integer.parseInt(objVal[i][loop]));
						}
						catch (IllegalArgumentException e) {
							SBException.showError(e);
						}
						break;
					case Variant.BIGDECIMAL:
						try {
							tempRow.setBigDecimal(loop, new BigDecimal(objVal[i][loop]));
						}
						catch (Exception e) {
							SBException.showError(e);
						}
						break;
					default:
						try {
							tempRow.setString(loop, new String(objVal[i][loop]));
						}
						catch (Exception e) {
							SBException.showError(e);
						}
						break;
					case Variant.LONG:
						try {
							tempRow.setLong(loop, Long.parseLong(objVal[i][loop]));
						}
						catch (IllegalArgumentException e) {
							SBException.showError(e);
						}
						break;
				}
			}
			tds.addRow(tempRow);
		}
		tds.enableDataSetEvents(true);
	}

	//the attach keyListener method is recursive
	protected void listenForKeys(Component c) {
		// Removing first means a component never holds this listener twice if the method runs
		// again over the same tree.
		c.removeKeyListener(this);
		c.addKeyListener(this);
		// Recurses into every child, so each component present at call time reports keys here;
		// components added later are not covered.
		if (c instanceof Container) {
			Container cont = (Container)c;
			int i = cont.getComponentCount();
			for (int x = 0; x < i; x++) {
				listenForKeys(cont.getComponent(x));
			}
		}
	}

	/**
	 * Disposes without changing result, so a window close reads as the initial 0.
	 */
	void windowClosing(WindowEvent e) {
		this.dispose();
	}

	/**
	 * Maps Escape, Enter and F1 to the dialog commands.
	 * @param e
	 */
	public void keyPressed(KeyEvent e) {
		// Escape with no Ctrl, Alt or Shift acts as Back: result becomes 4 and the dialog closes.
		if ( (e.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel &&
				((e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK |
														KeyEvent.SHIFT_MASK)) ==
				 0)) {
			processActionEvent(new ActionEvent(e.getSource(),
					 ActionEvent.ACTION_PERFORMED,
					 CANCEL_COMMAND));
		}
		else if ( (e.getKeyCode() == KeyEvent.VK_ENTER) && enterOK &&
						 ((e.getModifiers() &
					 (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)) {
			// Enter fires OK, and so Print, only when Ctrl being held matches the source being a
			// TextArea. Plain Enter in an ordinary field prints, while in a TextArea only
			// Ctrl+Enter does, leaving plain Enter to the text area.
			if ( ( (e.getModifiers() & KeyEvent.CTRL_MASK) != 0) ==
					(e.getSource() instanceof TextArea)) {
				processActionEvent(new ActionEvent(e.getSource(),
						 ActionEvent.ACTION_PERFORMED,
						 OK_COMMAND));
			}
		}
		else if ( (e.getKeyCode() == KeyEvent.VK_F1) && f1Help &&
						 ((e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK |
														KeyEvent.SHIFT_MASK)) ==
				 0)) {
			// F1 alone opens the help page through the Help command.
			processActionEvent(new ActionEvent(e.getSource(),
					 ActionEvent.ACTION_PERFORMED,
					 HELP_COMMAND));
		}
	}

	/**
	 * Only key presses are acted on; typed and released events are ignored.
	 */
	public void keyTyped(KeyEvent e) {}

	public void keyReleased(KeyEvent e) {}
}
