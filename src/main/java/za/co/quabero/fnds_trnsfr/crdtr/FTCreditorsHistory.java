/*
 * Shows a read-only grid of creditor payment history and prints it in one of three layouts. The
 * owning FTCreditors screen first passes in the criteria through the setters: transaction type,
 * code range, dates, and optionally a list of chosen codes. Each time the panel is shown, it
 * fetches rows from the backend with the message "N CREDITOR PAYMENT HISTORY". The owner's option
 * and the selectedCodes flag decide whether that is one single-creditor request, one range
 * request, or one request per chosen code. For printing, the highlighted rows are copied into a
 * second dataset bound to a grid that is never laid out, and that grid is printed. The small
 * adapter classes at the end forward each Swing event to the matching handler method here.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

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
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class FTCreditorsHistory extends SBPanel implements ResultInfo
{
	/**
	 * Parent screen. It supplies the preferred size, the parent frame for dialogs and the selected
	 * option, and it receives the criteria back when Back is pressed.
	 */
	private FTCreditors   owner;
	private Vector	      vResult=new Vector();
	/**
	 * Only passed back to the owner on Back. The per-code fetch uses its own local variable of the
	 * same name instead.
	 */
	private String		  creditorCode;
	/**
	 * Refreshed from owner.getOptionSelected(). The value "Maintain Single" switches the panel
	 * into single-creditor mode.
	 */
	private String		  sOption;
	/**
	 * Sent as TYPE-IND, formatted to a width of 1, in every request.
	 */
	private String        tranType;
	/**
	 * Start of the code range. Besides FROM-CRED-CODE, the single-creditor request also sends it
	 * as ACCOUNT-NO.
	 */
	private String        rangeFrom;
	private String        rangeTo;
	private String        toDate;
	private String        fromDate;
	/**
	 * When false, a multi-creditor view fetches the whole range in one request. When true, it
	 * fetches each code in creditorCodeVector separately.
	 */
	private boolean       selectedCodes;
	/**
	 * True only while a grid click unticks Select All. The item listener reads it so that this
	 * programmatic untick does not clear the grid selection.
	 */
	private boolean       keepGridSelection;
	/**
	 * Codes for the per-code fetch. It must be non-null before a multi-creditor view with
	 * selectedCodes set is shown, or getSelectedCreditorHistory fails on size().
	 */
	private Vector	      creditorCodeVector;

	/**
	 * Type codes passed to SBUtils.formatString. Every request field built here uses
	 * isAlphaNumeric.
	 */
	static final int  isAlphaNumeric  = 0;
	static final int  isNumeric	      = 1;
	SBXYLayout        xyLayoutThis    = new SBXYLayout();
	SBLabel           lblAdd          = new SBLabel();
	/**
	 * The main grid is the one on screen. The S grid is bound to a dataset but never added to a
	 * container, and it serves only as the source for the "selected rows" print layouts.
	 */
	SBDisplayGrid     grcCreditorHistory   = new SBDisplayGrid();
	SBDisplayGrid     grcSCreditorHistory  = new SBDisplayGrid();
	/**
	 * Filled by populateCreditorHistory with copies of the highlighted rows of tdsCreditorHistory.
	 */
	SBTableDataSet    tdsSCreditorHistory     = new SBTableDataSet();
	SBTableDataSet    tdsCreditorHistory       = new SBTableDataSet();
	Column            colHDDebtCode      	   = new Column();
	Column            colHDAccName           = new Column();
	Column            colHDDate1             = new Column();
	Column            colHDAmount1           = new Column();
	Column            colHDDate2             = new Column();
	Column            colHDAmount2           = new Column();
	Column            colHDDate3             = new Column();
	Column            colHDAmount3           = new Column();
	/**
	 * The S columns repeat the HD column names, types and order, so a row taken from the main
	 * dataset can be copied into the selection dataset.
	 */
	Column            colSDebtCode           = new Column();
	Column            colSAccName            = new Column();
	Column            colSDate1              = new Column();
	Column            colSAmount1            = new Column();
	Column            colSDate2              = new Column();
	Column            colSAmount2            = new Column();
	Column            colSDate3              = new Column();
	Column            colSAmount3            = new Column();
	Column            colTDebtCode           = new Column();
	Column            colTAccName            = new Column();
	Column            colTDate1              = new Column();
	Column            colTAmount1            = new Column();
	Column            colTDate2              = new Column();
	Column            colTAmount2            = new Column();
	Column            colTDate3              = new Column();
	Column            colTAmount3            = new Column();
	SBButton          btnHistorySearch     = new SBButton();
	SBButton          btnHistoryPrint      = new SBButton();
	SBButton          btnHistoryBack       = new SBButton();
	SBButton          btnHistoryHelp       = new SBButton();
	SBCheckBox        chbSelectAll			= new SBCheckBox();
	BorderLayout borderLayout1 = new BorderLayout();

	//---------------------------------------------------------------
	public FTCreditorsHistory(FTCreditors p)
	{
		// Any exception from jbInit is only printed, so the caller can still receive a panel that
		// is only partly built.
		try
		{
			// Must be assigned before jbInit, which reads owner.getSize() for the preferred size.
			owner = p;
			jbInit();
		}
		catch (Exception e)
		{e.printStackTrace();}
		}//end constructor
	//---------------------------------------------------------------
	public void jbInit() throws Exception
	{
		// The data load is driven by this listener: every time the panel becomes visible,
		// this_componentShown re-fetches the history.
		addComponentListener(new FTCreditorsHistory_this_componentAdapter(this));
		this.setLayout(borderLayout1);
		// This call replaces the layout set on the line above, so the panel ends up with a fresh
		// BorderLayout.
		this.setLayout(new BorderLayout());
		// The size is copied once at build time; later resizing of the owner does not change it.
		this.setPreferredSize(owner.getSize());

		lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
		lblAdd.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblAdd.setText("Creditor Details - History");

		btnHistorySearch.setText("Search");
		btnHistorySearch.addActionListener(new FTCreditorsHistory_btnHistorySearch_actionAdapter(this));

		btnHistoryPrint.setText("Print");
		btnHistoryPrint.addActionListener(new FTCreditorsHistory_btnHistoryPrint_actionAdapter(this));

		btnHistoryBack.setText("Back");
		btnHistoryBack.addActionListener(new FTCreditorsHistory_btnHistoryBack_actionAdapter(this));

		btnHistoryHelp.setText("Help");
		btnHistoryHelp.addActionListener(new FTCreditorsHistory_btnHistoryHelp_actionAdapter(this));

		chbSelectAll.setText("Select All");
		chbSelectAll.addItemListener(new FTCreditorsHistory_chbSelectAll_itemAdapter(this));

		colHDDebtCode.setColumnName("Creditor Code");
		colHDDebtCode.setCaption("Creditor Code");
		colHDDebtCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colHDDebtCode.setWidth(16);
		colHDDebtCode.setAlignment(1);

		colHDAccName.setColumnName("Creditor Description");
		colHDAccName.setCaption("Creditor Description");
		colHDAccName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colHDAccName.setWidth(30);
		colHDAccName.setAlignment(1);

		colHDDate1.setColumnName("Date 1");
		colHDDate1.setCaption("Date 1");
		colHDDate1.setDataType(com.borland.dx.dataset.Variant.STRING);
		colHDDate1.setWidth(15);
		colHDDate1.setAlignment(3);

		colHDAmount1.setColumnName("Amount 1");
		colHDAmount1.setCaption("Amount 1");
		colHDAmount1.setDataType(com.borland.dx.dataset.Variant.STRING);
		colHDAmount1.setWidth(15);
		colHDAmount1.setAlignment(3);

		colHDDate2.setColumnName("Date 2");
		colHDDate2.setCaption("Date 2");
		colHDDate2.setDataType(com.borland.dx.dataset.Variant.STRING);
		colHDDate2.setWidth(15);
		colHDDate2.setAlignment(3);

		colHDAmount2.setColumnName("Amount 2");
		colHDAmount2.setCaption("Amount 2");
		colHDAmount2.setDataType(com.borland.dx.dataset.Variant.STRING);
		colHDAmount2.setWidth(15);
		colHDAmount2.setAlignment(3);

		colHDDate3.setColumnName("Date 3");
		colHDDate3.setCaption("Date 3");
		colHDDate3.setDataType(com.borland.dx.dataset.Variant.STRING);
		colHDDate3.setWidth(15);
		colHDDate3.setAlignment(3);

		colHDAmount3.setColumnName("Amount 3");
		colHDAmount3.setCaption("Amount 3");
		colHDAmount3.setDataType(com.borland.dx.dataset.Variant.STRING);
		colHDAmount3.setWidth(15);
		colHDAmount3.setAlignment(3);

		tdsCreditorHistory.setColumns(new Column[] {colHDDebtCode,colHDAccName,colHDDate1,colHDAmount1,colHDDate2,colHDAmount2,colHDDate3, colHDAmount3});
		// Opened empty here so the grid can bind to it. Each fetch method opens it again before
		// loading data.
		tdsCreditorHistory.open();

		colSDebtCode.setColumnName("Creditor Code");
		colSDebtCode.setCaption("Creditor Code");
		colSDebtCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSDebtCode.setWidth(8);
		colSDebtCode.setAlignment(1);

		colSAccName.setColumnName("Creditor Description");
		colSAccName.setCaption("Creditor Description");
		colSAccName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSAccName.setWidth(30);
		colSAccName.setAlignment(1);

		colSDate1.setColumnName("Date 1");
		colSDate1.setCaption("Date 1");
		colSDate1.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSDate1.setWidth(15);
		colSDate1.setAlignment(3);

		colSAmount1.setColumnName("Amount 1");
		colSAmount1.setCaption("Amount 1");
		colSAmount1.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSAmount1.setWidth(15);
		colSAmount1.setAlignment(3);

		colSDate2.setColumnName("Date 2");
		colSDate2.setCaption("Date 2");
		colSDate2.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSDate2.setWidth(12);
		colSDate2.setAlignment(3);

		colSAmount2.setColumnName("Amount 2");
		colSAmount2.setCaption("Amount 2");
		colSAmount2.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSAmount2.setWidth(15);
		colSAmount2.setAlignment(3);

		colSDate3.setColumnName("Date 3");
		colSDate3.setCaption("Date 3");
		colSDate3.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSDate3.setWidth(12);
		colSDate3.setAlignment(3);

		colSAmount3.setColumnName("Amount 3");
		colSAmount3.setCaption("Amount 3");
		colSAmount3.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSAmount3.setWidth(15);
		colSAmount3.setAlignment(3);

		tdsSCreditorHistory.setColumns(new Column[] {colSDebtCode,colSAccName,colSDate1,colSAmount1,colSDate2,colSAmount2,colSDate3, colSAmount3});
		tdsSCreditorHistory.open();

		// Read-only with multi-select, so the user can highlight rows only for printing;
		// getSelectedRows feeds btnHistoryPrint_actionPerformed.
		grcCreditorHistory.setAutoEdit(false);
		grcCreditorHistory.setAutoAppend(false);
		grcCreditorHistory.setAutoInsert(false);
		grcCreditorHistory.setDataSet(tdsCreditorHistory);
		grcCreditorHistory.setFont(new Font("Helvetica", Font.PLAIN, 12));
		grcCreditorHistory.setMultiSelect(true);
		grcCreditorHistory.setReadOnly(true);
		grcCreditorHistory.addActionListener(new FTCreditorsHistory_grcCreditorHistory_actionAdapter(this));

		// Bound to the selection dataset but deliberately not placed in any panel.
		grcSCreditorHistory.setDataSet(tdsSCreditorHistory);
		// A click on the grid unticks Select All while keeping the clicked row highlighted.
		grcCreditorHistory.addMouseListener(new FTCreditorsHistory_grcCreditorHistory_mouseAdapter(this));

		JPanel panel = new JPanel();
		panel.add(lblAdd);
		this.add(panel, BorderLayout.NORTH);

		JPanel centre = new JPanel();
		// A 10-pixel top gap separates the grid from the title.
		centre.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
		centre.setLayout(new BoxLayout(centre, BoxLayout.Y_AXIS));
		centre.add(grcCreditorHistory);
		this.add(centre, BorderLayout.CENTER);

		JPanel southPanel = new JPanel();
		southPanel.add(chbSelectAll);
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.LINE_AXIS));
		southPanel.setBorder(BorderFactory.createEmptyBorder(5,10,10,2));

		// The glue takes up the spare width, leaving the checkbox on the left and pushing the
		// buttons to the right edge.
		southPanel.add(Box.createHorizontalGlue());
		southPanel.add(btnHistorySearch);
		southPanel.add(Box.createRigidArea(new Dimension(10,0)));
		southPanel.add(btnHistoryPrint);
		southPanel.add(Box.createRigidArea(new Dimension(10,0)));
		southPanel.add(btnHistoryBack);
		southPanel.add(Box.createRigidArea(new Dimension(10,0)));
		southPanel.add(btnHistoryHelp);

		this.add(southPanel,BorderLayout.PAGE_END);
		// Run last because it only walks components already added. Anything added later keeps its
		// default background.
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Depth-first walk. Every Container child is recursed into first, so nested panels inside
	 * other components are reached too. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox
	 * instances are set to white; buttons, labels and grids keep their own backgrounds.
	 */
	public void setAllComponentsToWhiteBg(Container container){
		final Component[] comps = container.getComponents();
		for (Component comp : comps) {
			if (comp instanceof Container){setAllComponentsToWhiteBg((Container) comp);}
			if (comp instanceof JPanel ||
				comp instanceof SBGroupBox ||
				comp instanceof SBRadioButton ||
				comp instanceof SBCheckBox ) {
				comp.setBackground(Color.WHITE);
			}
		}
	}

	//---------------------------------------------------------------
	void chbSelectAll_itemStateChanged(ItemEvent e)
	{
		// Acts only on unticking, and ticking does nothing here. An untick clears the grid
		// highlight, except during a grid click, where keepGridSelection is true and the selection
		// is left alone.
		if(!chbSelectAll.isSelected() && !keepGridSelection){deSelect(grcCreditorHistory);}
	}
	//---------------------------------------------------------------
	void btnHistorySearch_actionPerformed(ActionEvent e)
	{
		// The search dialog is owned by the owner's frame and works on the main grid, not the
		// hidden selection grid.
		JFrame p = this.owner.getParentFrame();
		new SBSearchGrid(p, grcCreditorHistory).setVisible(true);
	}
	//---------------------------------------------------------------
	void btnHistoryBack_actionPerformed(ActionEvent e)
	{
		sOption = owner.getOptionSelected();
		Session.showStatusMsg("");
		// Hands all stored criteria back so the owner can redisplay its details screen. The owner
		// receives fromDate before toDate, and creditorCode last.
		owner.displayCreditorsDetails(tranType,rangeFrom,rangeTo,fromDate,toDate,creditorCode);
		// Unticking here also fires the item listener. Since keepGridSelection is false at this
		// point, the grid highlight is cleared as well.
		if(chbSelectAll.isSelected()){chbSelectAll.setSelected(false);}
	}
	//---------------------------------------------------------------
	public void setCreditorSelection(Vector creditorCodeVector)
	{
		// The vector is kept by reference, so changes the caller makes later are seen on the next
		// fetch.
		this.creditorCodeVector = creditorCodeVector;
	}
	//---------------------------------------------------------------
	public void setCreditorCode(String creditorCode)
	{
		this.creditorCode = creditorCode;
	}
	//---------------------------------------------------------------
	public void setSelectedCodes(boolean selectedCodes)
	{
		this.selectedCodes = selectedCodes;
	}
	//---------------------------------------------------------------
	public void setTranType(String tranType)
	{
		this.tranType = tranType;
	}
	//---------------------------------------------------------------
	public void setRangeFrom(String rangeFrom)
	{
		this.rangeFrom = rangeFrom;
	}
	//---------------------------------------------------------------
	public void setRangeTo(String rangeTo)
	{
		this.rangeTo = rangeTo;
	}
	//---------------------------------------------------------------
	public void setFromDate(String fromDate)
	{
		this.fromDate = fromDate;
	}
	//---------------------------------------------------------------
	public void setToDate(String toDate)
	{
		this.toDate = toDate;
	}
	//---------------------------------------------------------------
	void this_componentShown(ComponentEvent e)
	{
		Session.showStatusMsg("");
		btnHistorySearch.setEnabled(true);
		sOption = owner.getOptionSelected();
		// The grid is reset before any fetch so that no rows from the previous visit linger on
		// screen.
		grcCreditorHistory.reset();

		// The owner must return a non-null option, or this equals call throws. Any value other
		// than "Maintain Single" is treated as a multi-creditor view.
		if (sOption.equals("Maintain Single"))
		{
			// In single mode the search button is disabled by the fetch and then hidden. Select
			// All is hidden too, since there is nothing to choose between.
			getOneCreditorHistory();
			chbSelectAll.setVisible(false);
			btnHistorySearch.setVisible(false);
		}
		else
		{
			chbSelectAll.setVisible(true);
			btnHistorySearch.setVisible(true);

			// For example, with selectedCodes true and three codes in the vector, three backend
			// requests are made and their rows end up together in one grid.
			if (!selectedCodes)
				getAllCreditorHistory();
			else
				getSelectedCreditorHistory();
		}
	}
	//---------------------------------------------------------------
	void grcCreditorHistory_mouseClicked(MouseEvent e)
	{
		// Nothing happens unless the box is ticked, so plain clicks just change the grid
		// highlight.
		if (chbSelectAll.isSelected())
		{
			// the clicked row stays selected
			keepGridSelection = true;
			// The finally block resets the flag even if the listener throws, so later unticks
			// clear the selection normally again.
			try { chbSelectAll.setSelected(false); } finally { keepGridSelection = false; }
		}
	}
	//---------------------------------------------------------------
	void btnHistoryPrint_actionPerformed(ActionEvent e)
	{
		// select whether to print all rows or highlighted only
		Vector v = grcCreditorHistory.getSelectedRows();

		JFrame p = this.owner.getParentFrame();
		// Constructed as modal, so show() blocks until the user closes the dialog and its result
		// can be read straight after.
		DlgFTPrintHistorySel dlgFTPrintHistorySel = new DlgFTPrintHistorySel(p,"Print Selection",true,0);
		dlgFTPrintHistorySel.show();

		// check if cancelled
		if (dlgFTPrintHistorySel != null && dlgFTPrintHistorySel.isDataAvailable() &&
				dlgFTPrintHistorySel.getResult() == 1)
		{
			// Choice 0 uses the one-block-per-page layout, choice 1 the three-block layout, and
			// choice 2 the plain grid with an end-of-report line. In each case, highlighted rows
			// with Select All unticked print only those rows. Highlighted rows with Select All
			// ticked, or no highlighted rows at all, print the whole grid. Example: choice 1 with
			// 2 of 5 rows highlighted and the box unticked copies those 2 rows and prints them in
			// the three-block layout.
			switch (dlgFTPrintHistorySel.getNewChoice())
			{
				case 0 :
					if(v.size()>0)
					{
						if(chbSelectAll.isSelected())
							printSingleAllCreditors();
						else
						{
							// The copy must happen first, because the "Selected" print methods
							// read the hidden selection grid.
							populateCreditorHistory(v);
							printSingleSelectedCreditors();
						}
					}
					else{printSingleAllCreditors();}
					break;
				case 1 :
					if(v.size()>0)
					{
						if(chbSelectAll.isSelected())
							printMultipleAllCreditors();
						else
						{
							populateCreditorHistory(v);
							printMultipleSelectedCreditors();
						}
					}
					else{printMultipleAllCreditors();}
					break;
				case 2 :
					if(v.size()>0)
					{
						if(chbSelectAll.isSelected())
							printAllCreditors();
						else
						{
							populateCreditorHistory(v);
							printSelectedCreditors();
						}
					}
					else{printAllCreditors();}
					break;
				default :
					// this should not happen
					printAllCreditors();
			}
		}

		// Runs after every outcome, including cancel. Through the item listener this also clears
		// the grid highlight.
		if(chbSelectAll.isSelected())
			chbSelectAll.setSelected(false);
	}
	//---------------------------------------------------------------
	public void processResult(Object source, Object newData)
	{
		// Unticking already deselects through the listener. The explicit call below still clears
		// the rows when the box was unticked to begin with.
		if(chbSelectAll.isSelected())
			chbSelectAll.setSelected(false);

		// clear all highlighted rows
		grcCreditorHistory.deselectAll();
	}
	//---------------------------------------------------------------
	void populateCreditorHistory(Vector v)
	{
		// Both the grid and its dataset are cleared so the selection grid holds only the current
		// copy.
		grcSCreditorHistory.removeAllRows();

		try
		{
			// If the delete fails, the error is shown and copying still goes ahead, so older rows
			// may stay next to the new ones.
			tdsSCreditorHistory.deleteAllRows();
		}
		catch (DataSetException e)
		{
			SBException.showError(e);
		}

		// Each element must be a DataRow, because the cast below is not caught. A row that fails
		// to copy is reported and skipped while the rest continue. An empty vector leaves the
		// dataset empty.
		for (int i=0;i<v.size();i++)
		{
			try
			{
				DataRow dr1,dr2;
				dr1 = (DataRow)v.elementAt(i);
				// A fresh row bound to the selection dataset receives the values, so the source
				// row in the main dataset is left untouched.
				dr2 = new DataRow(tdsSCreditorHistory);
				dr1.copyTo(dr2);
				tdsSCreditorHistory.addRow(dr2);
			}
			catch (DataSetException x)
			{
				SBException.showError(x);
			}
		}
	}
	//---------------------------------------------------------------
	void printAllCreditors()
	{
		Integer[] iArr = new Integer[grcCreditorHistory.getModel().getColumnCount()];
		printFrame pf = null;
		// A single slot, filled with the pages that printFrame produces. pFrame takes this nested
		// array as its page set.
		PrintCanvas[][] canvas = new PrintCanvas[1][];
		PrintCanvas[] pCanvas = null;

		SBPrintParams pParams = new SBPrintParams();
		// Orientation 0 is used only by the two plain layouts; the block layouts set 1.
		pParams.setOrientation(0);

		// set the report header
		pParams.setTITLE("CREDITOR DETAILS - HISTORY");
		// The header group holds the customer number, user ID and user name between blank lines,
		// closed with a rule.
		pParams.startGroup();
		pParams.addBlankLine(1);
		pParams.addParam("Customer no :",SBUser.getCustomerID());
		pParams.addParam("User ID :",SBUser.getUser());
		pParams.addParam("User Name :",SBUser.getUserName());
		pParams.addBlankLine(1);
		pParams.drawLine();
		pParams.endGroup();

		GridInfo gridinfo3 = new GridInfo(grcCreditorHistory);

		// Eight print widths, one per grid column in order: code, description, then three date and
		// amount pairs. These are not the on-screen grid widths, for example 6 instead of 15 for
		// each date.
		gridinfo3.addColWidth(16);
		gridinfo3.addColWidth(30);
		gridinfo3.addColWidth(6);
		gridinfo3.addColWidth(10);
		gridinfo3.addColWidth(6);
		gridinfo3.addColWidth(10);
		gridinfo3.addColWidth(6);
		gridinfo3.addColWidth(10);

		pParams.addGRID(gridinfo3);
		pParams.addBlankLine(1);
		// Only the two plain layouts end with this closing text line.
		pParams.setTEXT(" ** END OF REPORT **",1);

		// set up a print frame
		pf = new printFrame(pParams,false);
		pCanvas = (PrintCanvas[])pf.getCanvas();
		canvas[0] = pCanvas;

		// finally create a p frame and show it
		pFrame pfr = new pFrame
			(this,canvas,pf.getOrientation(),false);
		pfr.setVisible(true);
	}
	//---------------------------------------------------------------
	void printSingleAllCreditors()
	{
		Integer[] iArr = new Integer[grcCreditorHistory.getModel().getColumnCount()];
		printFrame pf = null;
		PrintCanvas[][] canvas = new PrintCanvas[1][];
		PrintCanvas[] pCanvas = null;

		SBPrintParams pParams = new SBPrintParams();
		pParams.setOrientation(1);

		// set the report header
		pParams.setTITLE("CREDITOR DETAILS - HISTORY");
		pParams.startGroup();
		// The header group is flagged with repeatAfterRowBreak, which the plain layouts do not
		// use.
		pParams.repeatAfterRowBreak();
		pParams.addBlankLine(1);
		pParams.addParam("Customer no :",SBUser.getCustomerID());
		pParams.addParam("User ID :",SBUser.getUser());
		pParams.addParam("User Name :",SBUser.getUserName());
		pParams.addBlankLine(1);
		pParams.drawLine();
		pParams.endGroup();

		GridInfo gridinfo1 = new GridInfo(grcCreditorHistory);
		gridinfo1.addColWidth(16);
		gridinfo1.addColWidth(30);
		gridinfo1.addColWidth(6);
		gridinfo1.addColWidth(10);
		gridinfo1.addColWidth(6);
		gridinfo1.addColWidth(10);
		gridinfo1.addColWidth(6);
		gridinfo1.addColWidth(10);
		// Besides the header flag, these four grid settings are what set the single layout apart
		// from the plain one. They take the values 1, 1, 0 and 0.
		gridinfo1.setBreakAfter(1);
		gridinfo1.setBlockPerPage(1);
		gridinfo1.setGridPrintMode(0);
		gridinfo1.setRepeatAfterRowBreak(0);

		pParams.addGRID(gridinfo1);

		// set up a print frame
		pf = new printFrame(pParams,false);
		pCanvas = (PrintCanvas[])pf.getCanvas();
		canvas[0] = pCanvas;

		// finally create a p frame and show it
		pFrame pfr = new pFrame
			(this,canvas,pf.getOrientation(),false);
		pfr.setVisible(true);
	}
	//---------------------------------------------------------------
	void printMultipleAllCreditors()
	{
		Integer[] iArr = new Integer[grcCreditorHistory.getModel().getColumnCount()];
		printFrame pf = null;
		PrintCanvas[][] canvas = new PrintCanvas[1][];
		PrintCanvas[] pCanvas = null;

		SBPrintParams pParams = new SBPrintParams();
		pParams.setOrientation(1);

		// set the report header
		pParams.setTITLE("CREDITOR DETAILS - HISTORY");
		pParams.startGroup();
		pParams.repeatAfterRowBreak();
		pParams.addBlankLine(1);
		pParams.addParam("Customer no :",SBUser.getCustomerID());
		pParams.addParam("User ID :",SBUser.getUser());
		pParams.addParam("User Name :",SBUser.getUserName());
		pParams.addBlankLine(1);
		pParams.drawLine();
		pParams.endGroup();

		GridInfo gridinfo1 = new GridInfo(grcCreditorHistory);
		gridinfo1.addColWidth(16);
		gridinfo1.addColWidth(30);
		gridinfo1.addColWidth(6);
		gridinfo1.addColWidth(10);
		gridinfo1.addColWidth(6);
		gridinfo1.addColWidth(10);
		gridinfo1.addColWidth(6);
		gridinfo1.addColWidth(10);
		gridinfo1.setBreakAfter(1);
		// Block-per-page 3 is the only setting that differs from printSingleAllCreditors.
		gridinfo1.setBlockPerPage(3);
		gridinfo1.setGridPrintMode(0);
		gridinfo1.setRepeatAfterRowBreak(0);
		pParams.addGRID(gridinfo1);
		// set up a print frame
		pf = new printFrame(pParams,false);
		pCanvas = (PrintCanvas[])pf.getCanvas();
		canvas[0] = pCanvas;

		// finally create a p frame and show it
		pFrame pfr = new pFrame
			(this,canvas,pf.getOrientation(),false);
		pfr.setVisible(true);
	}
	//---------------------------------------------------------------
	void printSelectedCreditors()
	{
		// Same report as printAllCreditors, except the source is the hidden selection grid filled
		// by populateCreditorHistory.
		Integer[] iArr = new Integer[grcSCreditorHistory.getModel().getColumnCount()];
		printFrame pf = null;
		PrintCanvas[][] canvas = new PrintCanvas[1][];
		PrintCanvas[] pCanvas = null;

		SBPrintParams pParams = new SBPrintParams();
		pParams.setOrientation(0);

		// set the report header
		pParams.setTITLE("CREDITOR DETAILS - HISTORY");
		pParams.startGroup();
		pParams.addBlankLine(1);
		pParams.addParam("Customer no :",SBUser.getCustomerID());
		pParams.addParam("User ID :",SBUser.getUser());
		pParams.addParam("User Name :",SBUser.getUserName());
		pParams.addBlankLine(1);
		pParams.drawLine();
		pParams.endGroup();
		GridInfo gridinfo7 = new GridInfo(grcSCreditorHistory);
		gridinfo7.addColWidth(16);
		gridinfo7.addColWidth(30);
		gridinfo7.addColWidth(6);
		gridinfo7.addColWidth(10);
		gridinfo7.addColWidth(6);
		gridinfo7.addColWidth(10);
		gridinfo7.addColWidth(6);
		gridinfo7.addColWidth(10);
		pParams.addGRID(gridinfo7);
		pParams.addBlankLine(1);
		pParams.setTEXT(" ** END OF REPORT **",1);

		// set up a print frame
		pf = new printFrame(pParams,false);
		pCanvas = (PrintCanvas[])pf.getCanvas();
		canvas[0] = pCanvas;

		// finally create a p frame and show it
		pFrame pfr = new pFrame
			(this,canvas,pf.getOrientation(),false);
		pfr.setVisible(true);
	}
	//---------------------------------------------------------------
	void printSingleSelectedCreditors()
	{
		Integer[] iArr = new Integer[grcSCreditorHistory.getModel().getColumnCount()];
		printFrame pf = null;
		PrintCanvas[][] canvas = new PrintCanvas[1][];
		PrintCanvas[] pCanvas = null;

		SBPrintParams pParams = new SBPrintParams();
		pParams.setOrientation(1);

		// set the report header
		pParams.setTITLE("CREDITOR DETAILS - HISTORY");
		pParams.startGroup();
		pParams.repeatAfterRowBreak();
		pParams.addBlankLine(1);
		pParams.addParam("Customer no :",SBUser.getCustomerID());
		pParams.addParam("User ID :",SBUser.getUser());
		pParams.addParam("User Name :",SBUser.getUserName());
		pParams.addBlankLine(1);
		pParams.drawLine();
		pParams.endGroup();
		// Same grid settings as printSingleAllCreditors, applied to the copied selection.
		GridInfo gridinfo7 = new GridInfo(grcSCreditorHistory);
		gridinfo7.addColWidth(16);
		gridinfo7.addColWidth(30);
		gridinfo7.addColWidth(6);
		gridinfo7.addColWidth(10);
		gridinfo7.addColWidth(6);
		gridinfo7.addColWidth(10);
		gridinfo7.addColWidth(6);
		gridinfo7.addColWidth(10);
		gridinfo7.setBreakAfter(1);
		gridinfo7.setBlockPerPage(1);
		gridinfo7.setGridPrintMode(0);
		gridinfo7.setRepeatAfterRowBreak(0);
		pParams.addGRID(gridinfo7);

		// set up a print frame
		pf = new printFrame(pParams,false);
		pCanvas = (PrintCanvas[])pf.getCanvas();
		canvas[0] = pCanvas;

		// finally create a p frame and show it
		pFrame pfr = new pFrame
			(this,canvas,pf.getOrientation(),false);
		pfr.setVisible(true);
	}
	//---------------------------------------------------------------
	void printMultipleSelectedCreditors()
	{
		Integer[] iArr = new Integer[grcSCreditorHistory.getModel().getColumnCount()];
		printFrame pf = null;
		PrintCanvas[][] canvas = new PrintCanvas[1][];
		PrintCanvas[] pCanvas = null;

		SBPrintParams pParams = new SBPrintParams();
		pParams.setOrientation(1);

		// set the report header
		pParams.setTITLE("CREDITOR DETAILS - HISTORY");
		pParams.startGroup();
		pParams.repeatAfterRowBreak();
		pParams.addBlankLine(1);
		pParams.addParam("Customer no :",SBUser.getCustomerID());
		pParams.addParam("User ID :",SBUser.getUser());
		pParams.addParam("User Name :",SBUser.getUserName());
		pParams.addBlankLine(1);
		pParams.drawLine();
		pParams.endGroup();
		GridInfo gridinfo7 = new GridInfo(grcSCreditorHistory);
		gridinfo7.addColWidth(16);
		gridinfo7.addColWidth(30);
		gridinfo7.addColWidth(6);
		gridinfo7.addColWidth(10);
		gridinfo7.addColWidth(6);
		gridinfo7.addColWidth(10);
		gridinfo7.addColWidth(6);
		gridinfo7.addColWidth(10);
		gridinfo7.setBreakAfter(1);
		// The three-block setting again, here applied to the copied selection.
		gridinfo7.setBlockPerPage(3);
		gridinfo7.setGridPrintMode(0);
		gridinfo7.setRepeatAfterRowBreak(0);
		pParams.addGRID(gridinfo7);

		// set up a print frame
		pf = new printFrame(pParams,false);
		pCanvas = (PrintCanvas[])pf.getCanvas();
		canvas[0] = pCanvas;

		// finally create a p frame and show it
		pFrame pfr = new pFrame
			(this,canvas,pf.getOrientation(),false);
		pfr.setVisible(true);
	}
	//---------------------------------------------------------------
	void btnHistoryHelp_actionPerformed(ActionEvent e)
	{
			// The help path is joined with the host's file separator.
			SBHelp.openHelpURL("Funds_Transfer"+Session.getHostFileSeparator()+"cd_cred_details_history.html");
	}
	//---------------------------------------------------------------
	void getAllCreditorHistory()
	{
		SBParams params = new SBParams();
		Session.showStatusMsg("");
		try
		{
			 DataRow dr = new DataRow(tdsCreditorHistory);
			 // Range request. SINGLE is "N" and ACCOUNT-NO is blank, so the backend gets the range
			 // from FROM-CRED-CODE to TO-CRED-CODE. Each value is formatted to its fixed width: 5
			 // for user fields, 1 for flags, 16 for codes and 8 for dates.
			 params.setMessageId("N CREDITOR PAYMENT HISTORY");
			 params.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),isAlphaNumeric,5));
			 params.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),isAlphaNumeric,5));
			 params.addParam("DR-CR-IND",SBUtils.formatString("C",isAlphaNumeric,1));
			 params.addParam("SINGLE",SBUtils.formatString("N",isAlphaNumeric,1));
			 params.addParam("TYPE-IND",SBUtils.formatString(tranType,isAlphaNumeric,1));
			 params.addParam("FROM-CRED-CODE",SBUtils.formatString(rangeFrom,isAlphaNumeric,16));
			 params.addParam("TO-CRED-CODE",SBUtils.formatString(rangeTo,isAlphaNumeric,16));
			 params.addParam("FROM-DATE",SBUtils.formatString(fromDate,isAlphaNumeric,8));
			 params.addParam("TO-DATE",SBUtils.formatString(toDate,isAlphaNumeric,8));
			 params.addParam("USER-C2",SBUtils.formatString(SBUser.getUser(),isAlphaNumeric,5));
			 params.addParam("ACCOUNT-NO",SBUtils.formatString(" ",isAlphaNumeric,16));
			 params.addParam("EOF",SBUtils.formatString("N",isAlphaNumeric,1));

			 // A blocking call. On an error reply the message is shown and the dataset keeps
			 // whatever it held before.
			 SBData data = (SBData)BebSession.getSBOrbClient(params).getData(params);
			 if (data.hasError())
			 {
				 SBException.showError(data.getError());
			 }
			 else
			 {
				 try
				 {
					tdsCreditorHistory.open();
					// Passes true here, whereas the per-code loop, which clears the dataset itself
					// first, passes false for each reply.
					tdsCreditorHistory.setSBData(data,true);
					// The search button is enabled for a range load; the single-creditor load
					// disables it instead.
					btnHistorySearch.setEnabled(true);
				 }
				 catch (DataSetException x)
				 {
					SBException.showError(x);
				 }
			 }
		}
		catch (DataSetException e)
		{
					SBException.showError(e);
		}
		Session.showStatusMsg("");
	}
	//---------------------------------------------------------------
	void getOneCreditorHistory()
	{
		Session.showStatusMsg("");
		SBParams params = new SBParams();
		try
		{
			 DataRow dr = new DataRow(tdsCreditorHistory);
			 params.setMessageId("N CREDITOR PAYMENT HISTORY");
			 params.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),isAlphaNumeric,5));
			 params.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),isAlphaNumeric,5));
			 params.addParam("DR-CR-IND",SBUtils.formatString("C",isAlphaNumeric,1));
			 // SINGLE is "Y" and ACCOUNT-NO is rangeFrom, so the creditor asked for is the start
			 // of the range. The range and date fields are sent unchanged.
			 params.addParam("SINGLE",SBUtils.formatString("Y",isAlphaNumeric,1));
			 params.addParam("TYPE-IND",SBUtils.formatString(tranType,isAlphaNumeric,1));
			 params.addParam("FROM-CRED-CODE",SBUtils.formatString(rangeFrom,isAlphaNumeric,16));
			 params.addParam("TO-CRED-CODE",SBUtils.formatString(rangeTo,isAlphaNumeric,16));
			 params.addParam("FROM-DATE",SBUtils.formatString(fromDate,isAlphaNumeric,8));
			 params.addParam("TO-DATE",SBUtils.formatString(toDate,isAlphaNumeric,8));
			 params.addParam("USER-C2",SBUtils.formatString(SBUser.getUser(),isAlphaNumeric,5));
			 params.addParam("ACCOUNT-NO",SBUtils.formatString(rangeFrom,isAlphaNumeric,16));
			 params.addParam("EOF",SBUtils.formatString("N",isAlphaNumeric,1));

			 SBData data = (SBData)BebSession.getSBOrbClient(params).getData(params);
			 if (data.hasError())
			 {
				 SBException.showError(data.getError());
			 }
			 else
			 {
				 try
				 {
					tdsCreditorHistory.open();
					tdsCreditorHistory.setSBData(data,true);
					// Searching is disabled because a single-creditor load shows one creditor
					// only.
					btnHistorySearch.setEnabled(false);
				 }
				 catch (DataSetException x)
				 {
					SBException.showError(x);
				 }
			 }
		}
		catch (DataSetException e)
		{
					SBException.showError(e);
		}
	}
	//---------------------------------------------------------------
	void getSelectedCreditorHistory()
	{
		Session.showStatusMsg("");
		try
		{
			// Cleared once before the loop so the replies for all the codes collect in one
			// dataset.
			tdsCreditorHistory.deleteAllRows();

			// Search is useful only when more than one code is listed. For example, 1 code
			// disables it and 3 codes enable it. An empty vector leaves the grid empty but the
			// button enabled.
			if (creditorCodeVector.size() == 1 )
				btnHistorySearch.setEnabled(false);
			else
				btnHistorySearch.setEnabled(true);

			// One round trip is made per code. An error for one code is shown and the loop moves
			// on to the next.
			for (int i=0; i<creditorCodeVector.size(); i++)
			{
				// This local hides the creditorCode field. Each element must be a String, because
				// the cast is not caught.
				String creditorCode = (String)creditorCodeVector.elementAt(i);
				SBParams params = new SBParams();

				try
				{
					 DataRow dr = new DataRow(tdsCreditorHistory);
					 params.setMessageId("N CREDITOR PAYMENT HISTORY");
					 params.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),isAlphaNumeric,5));
					 params.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),isAlphaNumeric,5));
					 params.addParam("DR-CR-IND",SBUtils.formatString("C",isAlphaNumeric,1));
					 params.addParam("SINGLE",SBUtils.formatString("Y",isAlphaNumeric,1));
					 params.addParam("TYPE-IND",SBUtils.formatString(tranType,isAlphaNumeric,1));
					 params.addParam("FROM-CRED-CODE",SBUtils.formatString(rangeFrom,isAlphaNumeric,16));
					 params.addParam("TO-CRED-CODE",SBUtils.formatString(rangeTo,isAlphaNumeric,16));
					 params.addParam("FROM-DATE",SBUtils.formatString(fromDate,isAlphaNumeric,8));
					 params.addParam("TO-DATE",SBUtils.formatString(toDate,isAlphaNumeric,8));
					 params.addParam("USER-C2",SBUtils.formatString(SBUser.getUser(),isAlphaNumeric,5));
					 // The code taken from the vector goes into ACCOUNT-NO, while the range and
					 // date fields repeat the stored criteria.
					 params.addParam("ACCOUNT-NO",SBUtils.formatString(creditorCode,isAlphaNumeric,16));
					 params.addParam("EOF",SBUtils.formatString("N",isAlphaNumeric,1));

					 SBData data = (SBData)BebSession.getSBOrbClient(params).getData(params);
					 if (data.hasError())
					 {
						 SBException.showError(data.getError());
					 }
					 else
					 {
						 try
						 {
							tdsCreditorHistory.open();
							// False for every reply, on a dataset already emptied before the loop.
							tdsCreditorHistory.setSBData(data,false);
						 }
						 catch (DataSetException x)
						 {
							SBException.showError(x);
						 }
					 }
				}
				catch (DataSetException e)
				{
							SBException.showError(e);
				}
			}
		}
		catch (DataSetException e)
		{
						SBException.showError(e);
		}

	}
	//---------------------------------------------------------------
	void grcCreditorHistory_actionPerformed(ActionEvent e)
	{

	}
	//---------------------------------------------------------------
	void select(SBDisplayGrid grcCreditorHistory)
	{
		// Works on the grid passed in, whose parameter name hides the field of the same name.
		grcCreditorHistory.selectAll();
	}
	//---------------------------------------------------------------
	void deSelect(SBDisplayGrid grcCreditorHistory)
	{
		// Clears the highlight on the grid passed in. It is called when Select All is unticked
		// without a grid click.
		grcCreditorHistory.deselectAll();
	}
} //end

//===============================================================
class FTCreditorsHistory_grcCreditorHistory_mouseAdapter extends java.awt.event.MouseAdapter {
	/**
	 * The panel that receives the forwarded grid clicks.
	 */
	FTCreditorsHistory adaptee;

	FTCreditorsHistory_grcCreditorHistory_mouseAdapter(FTCreditorsHistory adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		// Every click on the main grid goes to the handler that manages the Select All interplay.
		adaptee.grcCreditorHistory_mouseClicked(e);
	}
}

//===============================================================
class FTCreditorsHistory_btnHistoryHelp_actionAdapter implements ActionListener{
	FTCreditorsHistory adaptee;

	FTCreditorsHistory_btnHistoryHelp_actionAdapter(FTCreditorsHistory adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Opens the creditor history help page.
		adaptee.btnHistoryHelp_actionPerformed(e);
	}
}

//===============================================================
class FTCreditorsHistory_this_componentAdapter extends java.awt.event.ComponentAdapter {
	FTCreditorsHistory adaptee;

	FTCreditorsHistory_this_componentAdapter(FTCreditorsHistory adaptee) {
		this.adaptee = adaptee;
	}
	public void componentShown(ComponentEvent e) {
		// Each time the panel is shown, a fresh data load starts.
		adaptee.this_componentShown(e);
	}
}

//===============================================================
class FTCreditorsHistory_chbSelectAll_itemAdapter implements java.awt.event.ItemListener {
	FTCreditorsHistory adaptee;

	FTCreditorsHistory_chbSelectAll_itemAdapter(FTCreditorsHistory adaptee) {
		this.adaptee = adaptee;
	}
	public void itemStateChanged(ItemEvent e) {
		// Both ticking and unticking are forwarded; the handler ignores ticking.
		adaptee.chbSelectAll_itemStateChanged(e);
	}
}

//===============================================================
class FTCreditorsHistory_btnHistoryBack_actionAdapter implements ActionListener{
	FTCreditorsHistory adaptee;

	FTCreditorsHistory_btnHistoryBack_actionAdapter(FTCreditorsHistory adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Returns control and the stored criteria to the owning screen.
		adaptee.btnHistoryBack_actionPerformed(e);
	}
}

//===============================================================
class FTCreditorsHistory_btnHistoryPrint_actionAdapter implements ActionListener {
	FTCreditorsHistory adaptee;

	FTCreditorsHistory_btnHistoryPrint_actionAdapter(FTCreditorsHistory adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Starts the print-choice dialog and the print that follows.
		adaptee.btnHistoryPrint_actionPerformed(e);
	}
}

//===============================================================
class FTCreditorsHistory_grcCreditorHistory_actionAdapter implements ActionListener {
	FTCreditorsHistory adaptee;

	FTCreditorsHistory_grcCreditorHistory_actionAdapter(FTCreditorsHistory adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Forwards grid actions to a handler that currently does nothing.
		adaptee.grcCreditorHistory_actionPerformed(e);
	}
}

//===============================================================
class FTCreditorsHistory_btnHistorySearch_actionAdapter implements ActionListener {
	FTCreditorsHistory adaptee;

	FTCreditorsHistory_btnHistorySearch_actionAdapter(FTCreditorsHistory adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		// Opens the search dialog over the main grid.
		adaptee.btnHistorySearch_actionPerformed(e);
	}
}
