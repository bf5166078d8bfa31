/*
 * Shows one dated collection batch as a read-only screen with header fields, company details, a
 * FROM grid of transactions and a TO grid of contra accounts. initializeScreen drives the load. It
 * copies action date, reference and description from the owner's selected batch header row and
 * stores the reference in sInternalRef. It then sends two backend requests keyed on that
 * reference: the first fills the company strings and the TO dataset, and the second, after a
 * filter dialog, fills the FROM dataset. Back clears everything and hands the reference back to
 * the owner, Print turns the text fields and both grids into an HTML report, and Search opens a
 * search box over the FROM grid.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.DlgFilterTrans;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * A panel that the owner re-fills for each batch by calling initializeScreen; it keeps its
 * components between showings and only clears their contents on Back.
 */
public class FTCollectionsDisplayDated extends SBPanel{

	/**
	 * Supplies the selected batch header row, the parent frame for the search box and the method
	 * that redisplays the list screen; it is assigned in the constructor only after jbInit has
	 * finished.
	 */
	private FTCollections owner;
	/**
	 * Batch reference taken from the selected header row; both backend requests send it as
	 * INTERNAL-REF, so initializeScreen must set it before either fetch runs.
	 */
	private String sInternalRef;
	private String storeAcc;
	private String actionDate;
	private String description;
	private String accepted;
	private String rejected;
	/**
	 * These five strings are written only by getDATEDContraDetails, from the first five reply
	 * fields in that order, and initializeScreen then copies them into the company and test/live
	 * text fields.
	 */
	private String strTestLiveInd;
	private String strCompanyCode;
	private String strCompanyName;
	private String strTaxCode;
	private String strClassOfEntry;

	private Canvas cVas[][];

	/**
	 * Absolute layouts for the two group boxes, so each label and field sits at the x, y, width,
	 * height given in its SBXYConstraints.
	 */
	SBXYLayout xYLayout1 = new SBXYLayout();
	SBXYLayout xYLayout4 = new SBXYLayout();
	SBGroupBox grbCollectionDetails = new SBGroupBox();
	SBGroupBox grbCompanyDetails = new SBGroupBox();

	/**
	 * Transaction grid, bound to tdsCollectionFrom; row selection and multi-select are on but
	 * editing in place is off, so the data can't be changed from the screen.
	 */
	SBGridControl grcFrom = new SBGridControl();
	/**
	 * Each column's name is the key for indexOfColumn lookups such as "Amount" in getTotal, while
	 * its caption is only the grid heading; the two can differ, as with Debtor Code.
	 */
	Column colFromTxnNo = new Column();
	Column colFromDebtorCode = new Column();
	Column colFromAccountNo = new Column();
	Column colFromAccountName = new Column();
	Column colFromStatus = new Column();
	Column colFromAmount = new Column();
	Column colFromStatementRef = new Column();
	Column colFromBranchNo = new Column();
	Column colFromBranchName = new Column();
	Column colFromCDINo = new Column();
	Column colFromMethodOfPayment = new Column();
	Column colFromMaintenanceInd = new Column();
	Column colFromAccountType = new Column();
	Column colFromRTGSInd = new Column();
	Column colFromMTFRNo = new Column();
	Column colFromISN = new Column();

	/**
	 * Dataset behind the FROM grid, cleared and reloaded from the transaction reply on each
	 * getDATEDTransactionDetails call.
	 */
	SBTableDataSet tdsCollectionFrom = new SBTableDataSet();

	/**
	 * Contra account grid, bound to tdsCollectionTo and set up the same way as the FROM grid
	 * except that its row header is left visible.
	 */
	SBGridControl grcTo = new SBGridControl();
	Column colToBranchNo = new Column();
	Column colToBranchName = new Column();
	Column colToAccountNo = new Column();
	Column colToAccountName = new Column();
	Column colToStatDesc = new Column();
	Column colToAmount = new Column();
	Column colToStatementRef = new Column();
	Column colToDescription = new Column();
	Column colToSubNo = new Column();
	Column colToStatCode = new Column();
	Column colToAcntType = new Column();
	Column colToMaintenanceInd = new Column();

	/**
	 * Dataset behind the TO grid, cleared and reloaded from the remainder of the contra reply
	 * after its five header fields are read.
	 */
	SBTableDataSet tdsCollectionTo = new SBTableDataSet();

	SBLabel lblTo = new SBLabel();
	SBLabel lblFrom = new SBLabel();
	SBLabel lblDescription = new SBLabel();
	SBLabel lblActionDate = new SBLabel();
	SBLabel lblReference = new SBLabel();
	SBLabel lblDisplay = new SBLabel();
	SBLabel lblCompanyCode = new SBLabel();
	SBLabel lblCompanyName = new SBLabel();
	SBLabel lblTaxCode = new SBLabel();
	SBLabel lblClassOfEntry = new SBLabel();
	SBLabel lblTestLiveInd = new SBLabel();

	SBFieldControl txfActionDate = new SBFieldControl();
	SBFieldControl txfReference = new SBFieldControl();
	SBFieldControl txfDescription = new SBFieldControl();
	SBFieldControl txfCompanyCode = new SBFieldControl();
	SBFieldControl txfCompanyName = new SBFieldControl();
	SBFieldControl txfTaxCode = new SBFieldControl();
	SBFieldControl txfClassOfEntry = new SBFieldControl();
	SBFieldControl txfTestLiveInd = new SBFieldControl();

	SBButton btnBack = new SBButton();
	SBButton btnHelp = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnSearch = new SBButton();
	
	private FTCollectionsDisplayDated_btnBack_actionAdapter cancelListerner;

	/**
	 * Constructor
	 * @param owner FTCollections
	 */
	public FTCollectionsDisplayDated(FTCollections owner) {
		// jbInit builds the whole component tree before owner is stored; jbInit itself never
		// touches owner, and any failure during it is only printed.
		try {
			jbInit();
			this.owner = owner;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Defines both datasets' columns, places every control and wires the four button adapters; it
	 * must run before any data is loaded because the datasets get their column lists here.
	 */
	public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		this.setForeground(new Color(0, 0, 127));
		this.setFont(new java.awt.Font("Helvetica", 1, 12));
		
		// Only the TO grid keeps its row header; the FROM grid hides its row header further down.
		grcTo.setFont(new java.awt.Font("Helvetica", 0, 12));
		grcTo.setSelectRow(true);
		grcTo.setShowPopup(false);
		grcTo.setColumnHeaderHeight(20);
		grcTo.setDataSet(tdsCollectionTo);
		grcTo.setMultiSelect(true);
		grcTo.setEditInPlace(false);
		
		// A display mask of zeros pads the number to that many digits, so branch 1234 shows as
		// 001234 and sub batch 7 as 007.
		colToBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colToBranchNo.setColumnName("Branch No");
		colToBranchNo.setCaption("Branch No");
		colToBranchNo.setDisplayMask("000000");
		colToBranchNo.setWidth(6);
		colToBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBranchName.setColumnName("Branch Name");
		colToBranchName.setCaption("Branch Name");
		colToBranchName.setWidth(20);
		colToAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
		colToAccountNo.setColumnName("Account No");
		colToAccountNo.setCaption("Account No");
		colToAccountNo.setDisplayMask("0000000000000");
		colToAccountNo.setWidth(20);
		colToAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToAccountName.setColumnName("Account Name");
		colToAccountName.setCaption("Account Name");
		colToAccountName.setWidth(30);
		colToStatDesc.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToStatDesc.setCaption("Status");
		colToStatDesc.setColumnName("Status Description");
		colToStatDesc.setWidth(30);
		colToAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		colToAmount.setColumnName("Amount");
		colToAmount.setCaption("Amount");
		// Amounts are held at scale 2 and shown with thousands grouping and at least two decimals,
		// so 1234567.5 shows as 1,234,567.50.
		colToAmount.setDisplayMask("#,###,###,###,##0.00#");
		colToAmount.setScale(2);
		colToAmount.setWidth(20);
		colToStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToStatementRef.setColumnName("Statement Reference");
		colToStatementRef.setCaption("Statement Reference");
		colToStatementRef.setWidth(20);
		colToDescription.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToDescription.setColumnName("Sub Batch Description");
		colToDescription.setCaption("Sub Batch Description");
		colToDescription.setWidth(20);
		colToSubNo.setCaption("Sub Batch No");
		colToSubNo.setColumnName("Sub Batch No");
		colToSubNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colToSubNo.setWidth(12);
		colToSubNo.setDisplayMask("000");
		// Hidden columns stay in the dataset, so their data is still held and can be looked up by
		// name, but the grid does not show them.
		colToSubNo.setHidden(true);
		colToStatCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToStatCode.setColumnName("Status Code");
		colToStatCode.setCaption("Status Code");
		colToStatCode.setWidth(20);
		colToStatCode.setHidden(true);
		colToAcntType.setCaption("Account Type");
		colToAcntType.setColumnName("Account Type");
		colToAcntType.setDataType(com.borland.dx.dataset.Variant.INT);
		colToAcntType.setWidth(12);
		colToAcntType.setHidden(true);
		
		colToMaintenanceInd.setColumnName("Maintenance Indicator");
		colToMaintenanceInd.setCaption("M");
		colToMaintenanceInd.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToMaintenanceInd.setWidth(1);
		colToMaintenanceInd.setVisible(0);
		// The order in this array fixes each column's position; Print picks TO columns 0 to 6 by
		// position, which in this order run from Branch No to Statement Reference.
		tdsCollectionTo.setColumns(new Column[]{colToBranchNo, colToBranchName,
			colToAccountNo , colToAccountName , colToStatDesc ,
			colToAmount , colToStatementRef , colToDescription ,
			colToSubNo , colToStatCode , colToAcntType , 
			colToMaintenanceInd});
		
		// The FROM grid is configured like the TO grid but with its row header switched off.
		grcFrom.setFont(new java.awt.Font("Helvetica", 0, 12));
		grcFrom.setColumnHeaderHeight(20);
		grcFrom.setDataSet(tdsCollectionFrom);
		grcFrom.setSelectRow(true);
		grcFrom.setShowPopup(false);
		grcFrom.setMultiSelect(true);
		grcFrom.setRowHeaderVisible(false);
		grcFrom.setEditInPlace(false);

		colFromTxnNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colFromTxnNo.setColumnName("Transaction No");
		colFromTxnNo.setCaption("Trans No");
		colFromTxnNo.setDisplayMask("00000");
		colFromTxnNo.setWidth(5);
		colFromTxnNo.setAlignment(3);
		colFromDebtorCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromDebtorCode.setColumnName("Debtor Code");
		// Lookups must use the name "Debtor Code"; the grid heading reads EFT Seq No.
		colFromDebtorCode.setCaption("EFT Seq No");
		colFromDebtorCode.setWidth(20);
		colFromAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
		colFromAccountNo.setColumnName("Account No");
		colFromAccountNo.setCaption("Account No");
		colFromAccountNo.setDisplayMask("0000000000000");
		colFromAccountNo.setWidth(20);
		colFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromAccountName.setColumnName("Account Name");
		colFromAccountName.setCaption("Account Name");
		colFromAccountName.setWidth(30);
		colFromStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromStatus.setColumnName("Status");
		colFromStatus.setCaption("Status");
		colFromStatus.setWidth(20);
		colFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		colFromAmount.setColumnName("Amount");
		colFromAmount.setCaption("Amount");
		colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
		colFromAmount.setScale(2);
		colFromAmount.setWidth(20);
		colFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromStatementRef.setColumnName("Statement Reference");
		colFromStatementRef.setCaption("Statement Reference");
		colFromStatementRef.setWidth(20);
		colFromBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colFromBranchNo.setColumnName("Branch No");
		colFromBranchNo.setCaption("Branch No");
		colFromBranchNo.setDisplayMask("000000");
		colFromBranchNo.setWidth(6);
		colFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromBranchName.setColumnName("Branch Name");
		colFromBranchName.setCaption("Branch Name");
		colFromBranchName.setWidth(20);
		colFromCDINo.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromCDINo.setColumnName("CDI No");
		colFromCDINo.setCaption("CDI No");
		colFromCDINo.setHidden(true);
		colFromCDINo.setWidth(13);
		colFromMethodOfPayment.setColumnName("Method of Payment");
		colFromMethodOfPayment.setCaption("Method of Payment");
		colFromMethodOfPayment.setDataType(com.borland.dx.dataset.Variant.INT);
		colFromMethodOfPayment.setWidth(20);
		colFromMaintenanceInd.setColumnName("Maintenance Indicator");
		colFromMaintenanceInd.setCaption("M");
		colFromMaintenanceInd.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromMaintenanceInd.setWidth(1);
		colFromMaintenanceInd.setVisible(0);
		colFromAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
		colFromAccountType.setColumnName("Account Type");
		colFromAccountType.setCaption("Account Type");
		colFromAccountType.setWidth(1);
		colFromAccountType.setHidden(true);
		colFromRTGSInd.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromRTGSInd.setColumnName("RTGS/RTC");
		colFromRTGSInd.setCaption("RTGS/RTC");
		colFromRTGSInd.setWidth(1);
		colFromRTGSInd.setHidden(true);
		colFromMTFRNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colFromMTFRNo.setColumnName("MTFR No");
		colFromMTFRNo.setCaption("MTFR No");
		colFromMTFRNo.setHidden(true);
		colFromMTFRNo.setWidth(4);
		colFromISN.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromISN.setColumnName("ISN/Bus Ref");
		colFromISN.setCaption("ISN/Bus Ref");
		colFromISN.setHidden(true);
		colFromISN.setWidth(10);
		// Positions follow this array, not the declaration order: 0 Trans No through 6 Statement
		// Reference, 7 to 9 the hidden RTGS, MTFR and ISN columns, 10 Branch No, 11 Branch Name,
		// 12 CDI No, 13 Method of Payment, 14 Maintenance Indicator, 15 Account Type; Print's
		// column list depends on these positions.
		tdsCollectionFrom.setColumns(new Column[]{colFromTxnNo, colFromDebtorCode,
			colFromAccountNo ,colFromAccountName , colFromStatus ,
			colFromAmount , colFromStatementRef , colFromRTGSInd ,
			colFromMTFRNo , colFromISN , colFromBranchNo, 
			colFromBranchName , colFromCDINo , colFromMethodOfPayment ,
			colFromMaintenanceInd , colFromAccountType});
		// Collection details take one row at y=5, with each label placed just left of its
		// read-only field.
		grbCollectionDetails.setLayout(xYLayout1);
		grbCollectionDetails.setLabel("Collection Details");
		grbCollectionDetails.add(lblActionDate, new SBXYConstraints(5, 5, 67, 20));
		grbCollectionDetails.add(txfActionDate, new SBXYConstraints(75, 5, 78, 20));
		grbCollectionDetails.add(lblReference, new SBXYConstraints(162, 5, 68, 20));
		grbCollectionDetails.add(txfReference, new SBXYConstraints(230, 5, 82, 20));
		grbCollectionDetails.add(lblDescription, new SBXYConstraints(321, 5, 68, 20));
		grbCollectionDetails.add(txfDescription, new SBXYConstraints(391, 5, 207, 20));
		grbCollectionDetails.add(lblTestLiveInd, new SBXYConstraints(610, 5, 105, 20));
		grbCollectionDetails.add(txfTestLiveInd, new SBXYConstraints(718, 5, 35, 20));
		grbCompanyDetails.setLayout(xYLayout4);
		grbCompanyDetails.setLabel("Company Details");
		grbCompanyDetails.add(lblCompanyCode, new SBXYConstraints(1, 5, 89, 20));
		grbCompanyDetails.add(txfCompanyCode, new SBXYConstraints(96, 5, 53, 20));
		grbCompanyDetails.add(lblCompanyName, new SBXYConstraints(158, 5, 91, 20));
		grbCompanyDetails.add(txfCompanyName, new SBXYConstraints(255, 5, 240, 20));
		grbCompanyDetails.add(lblTaxCode, new SBXYConstraints(505, 5, 55, 20));
		grbCompanyDetails.add(txfTaxCode, new SBXYConstraints(562, 5, 36, 20));
		grbCompanyDetails.add(lblClassOfEntry, new SBXYConstraints(610, 5, 80, 20));
		grbCompanyDetails.add(txfClassOfEntry, new SBXYConstraints(718, 5, 33, 20));
		lblDisplay.setFont(new java.awt.Font("Helvetica", 1, 14));
		lblDisplay.setText("Collections - Display");
		lblDescription.setText("Description");
		lblActionDate.setText("Action Date");
		lblReference.setText("Reference");
		lblTo.setText("TO");
		lblFrom.setText("FROM");
		btnBack.setText("Back");
		// The Back adapter is kept in cancelListerner so that cancelling the filter dialog can run
		// exactly the same Back handling as a click.
		FTCollectionsDisplayDated_btnBack_actionAdapter ba = new FTCollectionsDisplayDated_btnBack_actionAdapter(this);
		btnBack.addActionListener(ba);
		cancelListerner = ba;
		btnHelp.setText("Help");
		btnPrint.setText("Print");
		btnSearch.setText("Search");
		lblTestLiveInd.setText("Test/Live Indicator");
		// Every text field is made read-only; only initializeScreen and btnBack_actionPerformed
		// change their text.
		txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfActionDate.setEditable(false);
		txfReference.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfReference.setEditable(false);
		txfDescription.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfDescription.setEditable(false);
		txfCompanyCode.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfCompanyCode.setEditable(false);
		txfCompanyName.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfCompanyName.setEditable(false);
		txfTaxCode.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfTaxCode.setEditable(false);
		txfClassOfEntry.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfClassOfEntry.setEditable(false);
		txfTestLiveInd.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfTestLiveInd.setEditable(false);
		lblCompanyCode.setText("Company Code");
		lblCompanyName.setText("Company Name");
		lblTaxCode.setText("Tax Code");
		lblClassOfEntry.setText("Class of Entry");
		btnSearch.addActionListener(new FTCollectionsDisplayDated_btnSearch_actionAdapter(this));
		btnPrint.addActionListener(new FTCollectionsDisplayDated_btnPrint_actionAdapter(this));
		btnHelp.addActionListener(new FTCollectionsDisplayDated_btnHelp_actionAdapter(this));

		// The header stacks the page title above the collection group, with the company group at
		// the bottom.
		JPanel jpnHeader     = new JPanel(new BorderLayout());
		JPanel jpnPageHeader = new JPanel();
		  jpnPageHeader.add(lblDisplay);             
		jpnHeader.add(jpnPageHeader,BorderLayout.NORTH);
		jpnHeader.add(grbCollectionDetails,BorderLayout.CENTER);
		jpnHeader.add(grbCompanyDetails,BorderLayout.SOUTH);
		
		JPanel jpnFromLabel = new JPanel();
		  jpnFromLabel.setLayout(new BoxLayout(jpnFromLabel,BoxLayout.LINE_AXIS));
		  jpnFromLabel.setBorder(BorderFactory.createEmptyBorder(10,5,2,0));
		  jpnFromLabel.add(lblFrom);
		  jpnFromLabel.add(Box.createHorizontalGlue());
		JPanel jpnFromPanel = new JPanel();
		  jpnFromPanel.setLayout(new BoxLayout(jpnFromPanel,BoxLayout.Y_AXIS));
		  jpnFromPanel.add(jpnFromLabel);
		  jpnFromPanel.add(grcFrom);
		  
	    JPanel jpnToLabel = new JPanel();
	      jpnToLabel.setLayout(new BoxLayout(jpnToLabel,BoxLayout.LINE_AXIS));
		  jpnToLabel.setBorder(BorderFactory.createEmptyBorder(10,5,2,0));
		  jpnToLabel.add(lblTo);
		  jpnToLabel.add(Box.createHorizontalGlue());
		JPanel jpnToPanel = new JPanel();
		  jpnToPanel.setLayout(new BoxLayout(jpnToPanel,BoxLayout.Y_AXIS));
		  jpnToPanel.add(jpnToLabel);
		  jpnToPanel.add(grcTo);		
		    
		// Both grid panels fill their cells; the extra height is split 0.9 to 0.2, so the FROM
		// grid gets about 82 percent of it (0.9 / 1.1) and the TO grid the rest.
		JPanel jpnClients = new JPanel();
		  jpnClients.setLayout(new GridBagLayout());
		  GridBagConstraints gridBagConstraintsClients = new GridBagConstraints();
		    gridBagConstraintsClients.fill = GridBagConstraints.BOTH;
		    gridBagConstraintsClients.gridx = 0;
		    gridBagConstraintsClients.gridy = 0;
		    gridBagConstraintsClients.weightx = 1.0;
		    gridBagConstraintsClients.weighty = 0.9;
		    gridBagConstraintsClients.gridwidth = 1;
		    gridBagConstraintsClients.gridheight = 1;
		  jpnClients.add(jpnFromPanel,gridBagConstraintsClients);
		  	// Reusing the same constraints object is fine because GridBagLayout copies the
		  	// constraints when a component is added, so changing gridy and weighty here doesn't
		  	// move the FROM panel.
		  	gridBagConstraintsClients.gridy   = 1;
		  	gridBagConstraintsClients.weighty = 0.2;
		  jpnClients.add(jpnToPanel,gridBagConstraintsClients);
		          
		// Leading glue pushes the four buttons to the right edge, with 10-pixel rigid gaps between
		// them.
		JPanel pnlBottomButtons = new JPanel();
		  pnlBottomButtons.setLayout(new BoxLayout(pnlBottomButtons,BoxLayout.LINE_AXIS));
		  pnlBottomButtons.setBorder(BorderFactory.createEmptyBorder(5,10,10,2));
		  pnlBottomButtons.add(Box.createHorizontalGlue());
		  pnlBottomButtons.add(btnSearch);
		  pnlBottomButtons.add(Box.createRigidArea(new Dimension(10,0)));
		  pnlBottomButtons.add(btnPrint);
		  pnlBottomButtons.add(Box.createRigidArea(new Dimension(10,0)));
		  pnlBottomButtons.add(btnBack);
		  pnlBottomButtons.add(Box.createRigidArea(new Dimension(10,0)));
		  pnlBottomButtons.add(btnHelp);
		          
		// The panel's BorderLayout puts the grids in the centre, the header at the top and the
		// buttons at the bottom.
		this.add(jpnClients, BorderLayout.CENTER);
		this.add(jpnHeader,BorderLayout.NORTH);
		this.add(pnlBottomButtons,BorderLayout.PAGE_END);
		//replaces color for boxing classes to white
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Walks the component tree depth first and paints a white background on each JPanel,
	 * SBGroupBox, SBRadioButton and SBCheckBox it finds; it only reaches components already added,
	 * so jbInit calls it last.
	 */
	private void setAllComponentsToWhiteBg(Container container){		
		for (Component component : container.getComponents())
		{
	      // The recursion comes before the type check, so children inside any container are
	      // handled whether or not that container itself is repainted.
	      if (component instanceof Container)
	    	  setAllComponentsToWhiteBg((Container)component);
	      if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox)
	    	  component.setBackground(Color.WHITE);		  
		}
	}
	
	/**
	 * Back saves the reference before clearing the fields, empties both datasets and all eight
	 * text fields, then asks the owner to redisplay its list for that reference.
	 */
	void btnBack_actionPerformed(ActionEvent e) {
		String strInternalRef = txfReference.getText().trim();
		try {
			// Both grids are switched into edit-in-place mode only while their rows are deleted,
			// and are put back to read-only before the handler leaves the try block.
			grcTo.setEditInPlace(true);
			grcFrom.setEditInPlace(true);

			tdsCollectionFrom.deleteAllRows();
			tdsCollectionTo.deleteAllRows();

			txfActionDate.setText("");
			txfDescription.setText("");
			txfReference.setText("");
			txfTestLiveInd.setText("");
			txfCompanyCode.setText("");
			txfCompanyName.setText("");
			txfTaxCode.setText("");
			txfClassOfEntry.setText("");

			grcFrom.setEditInPlace(false);
			grcTo.setEditInPlace(false);
		} catch (DataSetException ex) {
			// If clearing fails, the error is shown but control still falls through to the owner
			// call, so the list screen is shown anyway.
			SBException.showError(ex);
		}
		// shows the previous screen FTCollections.
		owner.showFTCollectionsStatus(false, strInternalRef);
	}

	/**
	 * Opens the screen's help page under the Funds_Transfer folder, joined with the host's file
	 * separator.
	 */
	void btnHelp_actionPerformed(ActionEvent e) {
		String helpFile = "Funds_Transfer" + Session.getHostFileSeparator() + "coll_eft_display.html";
		SBHelp.openHelpURL(helpFile);
	}

	/**
	 * The order of steps matters: the reference must be stored before either fetch, the contra
	 * fetch must run before its five strings are copied into the fields, and the transaction fetch
	 * comes last because it can cancel the whole display through Back.
	 */
	public void initializeScreen() {
		try {
			int counter = 0;

			// The owner must already hold a selected batch header; its Action Date, Reference and
			// Description columns are read from that row.
			DataRow batchHeaderSelected = owner.getBatchHeaderSelected();
			// The date column is an int and is shown as plain decimal digits, so any leading zero
			// is not kept.
			String actionDate = Integer.toString(batchHeaderSelected.getInt("Action Date"));
			txfActionDate.setText(actionDate);
			sInternalRef = batchHeaderSelected.getString("Reference");
			txfReference.setText(sInternalRef);
			txfDescription.setText(batchHeaderSelected.getString("Description"));

			// If this request reports an error, the five company strings keep whatever they held
			// before, so the next lines display those values.
			getDATEDContraDetails();
			
			txfTestLiveInd.setText(strTestLiveInd);
			txfCompanyCode.setText(strCompanyCode);
			txfCompanyName.setText(strCompanyName);
			txfTaxCode.setText(strTaxCode);
			txfClassOfEntry.setText(strClassOfEntry);

			// Opens the filter dialog; if the user cancels it, the screen is cleared and control
			// returns to the owner before any transaction rows are loaded.
			getDATEDTransactionDetails();
		} catch (DataSetException f) {
			SBException.showError(f);
		}
	}

	// method will get total amount from collection grid

	BigDecimal getTotal() {

		// Adds up the Amount column over every FROM grid row, found by name, and returns 0 for an
		// empty grid; for rows of 10.00 and 5.50 the loop gives 0 + 10.00 + 5.50 = 15.50.
		BigDecimal amountBD;
		BigDecimal totalBD = new BigDecimal(0);
		int rowCount = 0;
		ColumnVariant colVar;

		// get the row count
		rowCount = grcFrom.getRowCount();

		// get column number for Amount column.
		int colNum = tdsCollectionFrom.indexOfColumn("Amount");

		// loop through the table getting the amount for each row and adding
		// the rows to the total.
		for (int rowCounter = 0; rowCounter < rowCount; rowCounter++) {
			// Each cell is read through the grid as a ColumnVariant and unwrapped to a BigDecimal
			// before it is added.
			colVar = (ColumnVariant) grcFrom.get(rowCounter, colNum);
			amountBD = colVar.getBigDecimal();
			totalBD = totalBD.add(amountBD);
		}
		// BigDecimal addition is exact, so the total has no rounding error at the columns' scale
		// of 2.
		return totalBD;
	}

	//method will set a column.
	protected void setDataColumn(String columnName, String o, SBTableDataSet tds) {
		// Writes the text o into the named column of tds's current row, parsing it according to
		// the column's data type; dataset events are turned off during the write and turned back
		// on afterwards.
		try {
			// With events off, the write is not reported to listeners until they are turned on
			// again below.
			tds.enableDataSetEvents(false);

			// get the column number.
			int colNo = tds.indexOfColumn(columnName);

			// column not found
			if (colNo == -1) {
				// An unknown column name is reported to the user and nothing is written.
				SBException.showError("Column " + columnName + " not found");

			} else {
				// switch the data type for this column
				switch (tds.getColumn(colNo).getDataType()) {

				// Each case catches IllegalArgumentException, which includes
				// NumberFormatException, so bad text such as "4x" in an INT column only shows an
				// error and leaves the value as it was.
				case com.borland.dx.dataset.Variant.STRING:
					try {
						// Only strings are trimmed; the numeric cases parse o untrimmed, so " 42"
						// fails for INT while "42" stores 42.
						tds.setString(colNo, o.trim());
					} catch (IllegalArgumentException ex) {
						SBException.showError(ex);
					}
					break;
				case com.borland.dx.dataset.Variant.BYTE:
					try {
						tds.setByte(colNo, Byte.parseByte(o));
					} catch (IllegalArgumentException ex) {
						SBException.showError(ex);
					}
					break;
				// A column typed as null has no value to set, so the text is ignored.
				case com.borland.dx.dataset.Variant.UNASSIGNED_NULL:
				case com.borland.dx.dataset.Variant.ASSIGNED_NULL:
					// this data type effectively means that an empty field
					// is present
					break;
				case com.borland.dx.dataset.Variant.INT:
					try {
						tds.setInt(colNo, Integer.parseInt(o));
					} catch (IllegalArgumentException ex) {
						SBException.showError(ex);
					}
					break;
				case com.borland.dx.dataset.Variant.SHORT:
					try {
						tds.setShort(colNo, Short.parseShort(o));
					} catch (IllegalArgumentException ex) {
						SBException.showError(ex);
					}
					break;
				case com.borland.dx.dataset.Variant.LONG:
					try {
						tds.setLong(colNo, Long.parseLong(o));
					} catch (IllegalArgumentException ex) {
						SBException.showError(ex);
					}
					break;
				case com.borland.dx.dataset.Variant.FLOAT:
					try {
						// Float and Double are built from the text, so "1.5" stores 1.5 and
						// non-numeric text is reported through the catch.
						tds.setFloat(colNo, (new Float(o)).floatValue());
					} catch (IllegalArgumentException ex) {
						SBException.showError(ex);
					}
					break;
				case com.borland.dx.dataset.Variant.DOUBLE:
					try {
						tds.setDouble(colNo, (new Double(o)).doubleValue());
					} catch (IllegalArgumentException ex) {
						SBException.showError(ex);
					}
					break;
				case com.borland.dx.dataset.Variant.BIGDECIMAL:
					try {
						// BigDecimal keeps the text's exact digits; "12.50" is stored as 12.50.
						tds.setBigDecimal(colNo, new BigDecimal(o));
					} catch (IllegalArgumentException ex) {
						SBException.showError(ex);
					}
					break;
				case com.borland.dx.dataset.Variant.DATE:
					try {
						// Date.valueOf expects the yyyy-mm-dd form, and any other form is caught
						// and shown as an error.
						tds.setDate(colNo, Date.valueOf(o));
					} catch (IllegalArgumentException ex) {
						SBException.showError(ex);
					}
					break;
				case com.borland.dx.dataset.Variant.TIME:
					try {
						tds.setTime(colNo, Time.valueOf(o));
					} catch (IllegalArgumentException ex) {
						SBException.showError(ex);
					}
					break;
				case com.borland.dx.dataset.Variant.TIMESTAMP:
					try {
						// Timestamp.valueOf expects the yyyy-mm-dd hh:mm:ss form with optional
						// fractional seconds.
						tds.setTimestamp(colNo, Timestamp.valueOf(o));
					} catch (IllegalArgumentException ex) {
						SBException.showError(ex);
					}
					break;
				case com.borland.dx.dataset.Variant.BOOLEAN:
					try {
						// Boolean.valueOf never throws; "true" in any letter case gives true and
						// every other text, including null, gives false.
						tds.setBoolean(colNo, Boolean.valueOf(o).booleanValue());
					} catch (IllegalArgumentException ex) {
						SBException.showError(ex);
					}
					break;
				// Input-stream columns and any type not listed fall through to a DataSetException,
				// which the outer catch shows.
				case com.borland.dx.dataset.Variant.INPUTSTREAM:
				default:
					throw new DataSetException(16, "Column " + colNo);
				} // end switch
			}

			tds.enableDataSetEvents(true);
		} catch (DataSetException ex) {
			SBException.showError(ex);
		}
	}

	/**
	 * This method is for getting the value when sending data from a tableData
	 * Set. If the row number is specified, it will be used otherwise, current
	 * row is used.
	 * 
	 * @param columnName
	 * @param row
	 * @param tds
	 * @return
	 */
	protected String getDataColumn(String columnName, int row, SBTableDataSet tds) {

		// The Variant starts unassigned and is only filled if the column is found and reading it
		// succeeds.
		Variant o = new Variant();

		try {
			// find out what column number it is
			int colNo = tds.indexOfColumn(columnName);

			// A missing column is reported and the unassigned Variant's string is returned, so the
			// result alone does not show whether the lookup failed; a row of -1 means the
			// dataset's current row.
			if (colNo == -1) {
				// this column is not found
				SBException.showError("Column " + columnName + " not found");
			} else {
				// if row is -1, get current row.
				if (row == -1) {

					// get the variant object, following the column and row
					tds.getVariant(colNo, tds.getRow(), o);
				} else {
					// get the variant object, following the column and row
					tds.getVariant(colNo, row, o);
				}
			}
		} catch (DataSetException ex) {
			// On a dataset error the message is shown and the method still returns the Variant's
			// string form.
			SBException.showError(ex);
		}

		// return the string version of this object
		return o.toString();
	}

	/**
	 * Asks the backend for the dated batch's contra details, reads five header values in fixed
	 * order, then loads the rest of the same reply into the TO dataset; the status bar shows a
	 * busy message throughout.
	 */
	void getDATEDContraDetails() {
		// Cleared again in the finally block, so the busy message is removed on every exit path.
		Session.showStatusMsg(" Processing request....");
		try {
			// Each parameter value is formatted by SBUtils.formatString before it is added, and
			// the request is named by its message id.
			SBParams params = new SBParams();
			SBData sbData;

			params.setMessageId("N BATCH HEADER LIST OF DATED BATCHES");
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),
					0, 5));
			params.addParam("OPER-ID", SBUtils.formatString(
					SBUser.getOperID(), 0, 5));
			// Payment type C, EOF N and sub batch 0 are fixed here; only the user, operator and
			// reference change between calls.
			params.addParam("PAYMENT-TYPE", SBUtils.formatString("C",
					0, 1));
			params.addParam("EOF", SBUtils.formatString("N",
					0, 1));
			params.addParam("INTERNAL-REF", SBUtils.formatString(
					sInternalRef, 1, 10));
			params.addParam("SUB-BATCH-NO", SBUtils.formatString("0",
					1, 3));

			// The client is chosen from the params and getData returns the whole reply, which the
			// code below reads in sequence.
			sbData = BebSession.getSBOrbClient(params).getData(params);

			// An error reply leaves both the strings and the TO rows untouched and only shows the
			// message.
			if (!sbData.hasError()) {

				try {
					// The nextField calls read the reply in order, so the assignment order must
					// match the reply layout: tax code, test/live indicator, class of entry,
					// company code, company name.
					strTaxCode = sbData.nextField();
					strTestLiveInd = sbData.nextField();
					strClassOfEntry = sbData.nextField();
					strCompanyCode = sbData.nextField();
					strCompanyName = sbData.nextField();

					// Deleting first removes the previous batch's rows before the dataset is
					// opened and loaded from this reply.
					tdsCollectionTo.deleteAllRows();
					tdsCollectionTo.open();

					// The same sbData, now past its five header fields, is handed to the dataset
					// to fill the TO rows.
					tdsCollectionTo.setSBData(sbData, true);
				} catch (DataSetException ex) {
					SBException.showError(ex);
				}
			} else {
				// The backend's own error is shown to the user.
				SBException.showError(sbData.getError());

			} // error code check
		} finally {
			// Runs even when an unchecked exception escapes, so the status bar never keeps the
			// busy text.
			Session.showStatusMsg(" ");
		}
	}

	/**
	 * Lets the user choose a filter, then asks the backend for the batch's transactions and loads
	 * them into the FROM dataset; dialog result 1 takes the user's choices, 4 runs Back and
	 * returns, and any other result keeps the defaults.
	 */
	void getDATEDTransactionDetails() {
		Session.showStatusMsg(" Processing request....");
		// Defaults sent when the dialog returns neither 1 nor 4: selection A with empty field and
		// range values.
		String transactionSel = "A";
		String fieldSelect = "";
		String rangeFrom = "";
		String rangeTo = "";
		// ask the user how to filter the transaction list

		DlgFilterTrans dlgFilterTrans = new DlgFilterTrans(parentFrame,
				"Example Lender - Corporate Portal", true, "SDPS");
		// getResult is read right after show(), so this code relies on show() returning only once
		// the user has finished with the dialog.
		dlgFilterTrans.show();

		// Result 1 replaces all four defaults with the dialog's selection, field and range.
		if (dlgFilterTrans.getResult() == 1) {
			transactionSel = dlgFilterTrans.getReturnType();
			fieldSelect = dlgFilterTrans.getSelectField();
			rangeFrom = dlgFilterTrans.getRangeFrom();
			rangeTo = dlgFilterTrans.getRangeTo();
		}
		
		// check user's action
		if (dlgFilterTrans.getResult() == 4) {
			// The stored Back adapter is called with a made-up event so the screen is cleared and
			// the owner shown as if Back were clicked; the dialog is disposed and the status
			// cleared here because the early return skips both later steps.
			cancelListerner.actionPerformed(
			new ActionEvent(btnBack, java.awt.event.ActionEvent.ACTION_PERFORMED, 
					    "Back"));
			// Disposed only after the result has been read, because the result is taken from this
			// dialog object.
			dlgFilterTrans.dispose();
			Session.showStatusMsg(" ");
			return;
		}
		
		// The filter values were copied out above, so the dialog can be released before the
		// request is sent.
		dlgFilterTrans.dispose();

		Session.showStatusMsg(" Processing request....");
		try {
			SBParams params = new SBParams();
			SBData sbData;

			// Same request shape as the contra call, plus the filter fields; the operator goes
			// under OPER-C here rather than OPER-ID.
			params.setMessageId("N TRANSACTION LIST FOR A DATED BATCH");
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),
					0, 5));
			params.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(),
					0, 5));
			params.addParam("INTERNAL-REF", SBUtils.formatString(
					sInternalRef, 1, 10));
			// EFT sequence number and transaction are sent blank; the user's filter travels in
			// TRANSACTION-SEL, RANGE-FROM, RANGE-TO and FIELD-SELECT.
			params.addParam("EFT-SEQ-NO", SBUtils.formatString("",
					0, 7));
			params.addParam("TRANSACTION", SBUtils.formatString("",
					0, 8));
			params.addParam("TRANSACTION-SEL", SBUtils.formatString(
					transactionSel, 0, 1));
			params.addParam("RANGE-FROM", SBUtils.formatString(rangeFrom,
					0, 30));
			params.addParam("RANGE-TO", SBUtils.formatString(rangeTo,
					0, 30));
			params.addParam("FIELD-SELECT", SBUtils.formatString(fieldSelect,
					0, 8));
			params.addParam("EOF", SBUtils.formatString("N",
					0, 1));

			// Sent only after the dialog has closed, so the reply reflects the chosen filter.
			sbData = BebSession.getSBOrbClient(params).getData(params);

			if (!sbData.hasError()) {

				try {
					// Previous rows are deleted first, so the grid then holds only this reply's
					// rows, or none if loading fails.
					tdsCollectionFrom.deleteAllRows();
					tdsCollectionFrom.open();
					tdsCollectionFrom.setSBData(sbData, true);

				} catch (DataSetException ex) {
					SBException.showError(ex);
				}
			} else {
				SBException.showError(sbData.getError());

			} // error code check
		} finally {
			// Clears the busy message on every path that reaches the request.
			Session.showStatusMsg(" ");
		}
	}

	/**
	 * Builds the report from what is on screen: a header group from the user session and the eight
	 * text fields, the FROM grid, a To Account heading, the TO grid and an end line, then hands
	 * the whole thing to a new DcmPrint, whose construction alone starts the printout.
	 */
	void btnPrint_actionPerformed(ActionEvent e) {

		// Every section is appended to this one object in call order, so the order of the calls
		// below is the order of the printed report.
		HtmlPrintParams params = new HtmlPrintParams();

		//setting PrintParams
		params.setOrientation(0);
		// The title is set before any group is added.
		params.setTITLE("CUSTOMER COLLECTIONS PRINT REPORT");

		params.startGroup();
		//customer number, user ID and user name
		params.addParam("Customer no :", SBUser.getCustomerID());
		// User ID and name come from the session rather than the screen.
		params.addParam("User ID :", SBUser.getUser());
		params.addParam("User Name :", SBUser.getUserName());
		params.addParam("", "");
		params.newLine();

		//pass text fields for company header information and collection header information
		params.addParam("Action Date :", txfActionDate.getText());
		// Values are read from the text fields, so printing after Back gives empty header values.
		params.addParam("Description :", txfDescription.getText());
		params.addParam("Reference :", txfReference.getText());
		params.addParam("Test/Live Indicator :", txfTestLiveInd.getText());
		params.newLine();
		params.addParam("Company Code :", txfCompanyCode.getText());
		params.addParam("Company Name :", txfCompanyName.getText());
		params.addParam("Tax Code :", txfTaxCode.getText());
		params.addParam("Class of Entry : ", txfClassOfEntry.getText());

		//finished setting
		params.endGroup();

		// A line break, blank line and rule separate the header from the first grid.
		params.newLine();
		params.addBlankLine(1);

		params.drawLine();
		params.addBlankLine(1);
		
		
		// The FROM grid is printed from the grid component itself, so hidden columns and the
		// current rows decide what can be printed.
		GridInfo grdInfo1 = new GridInfo(grcFrom);
		//sets width for the columns so that they will not write over one another
		grdInfo1.addColWidth(5);
		// Ten widths for ten printed columns; keep the count in step with showCols when either
		// changes.
		grdInfo1.addColWidth(7);
		grdInfo1.addColWidth(13);
		grdInfo1.addColWidth(15);
		grdInfo1.addColWidth(15);
		grdInfo1.addColWidth(15);
		grdInfo1.addColWidth(15);
		grdInfo1.addColWidth(6);
		grdInfo1.addColWidth(15);
		grdInfo1.addColWidth(3);
		
		// Taken as positions in tdsCollectionFrom's column order, these pick Trans No through
		// Statement Reference, then Branch No, Branch Name and Method of Payment, skipping the
		// hidden columns at 7 to 9, 12, 14 and 15.
		Integer[] showCols = new Integer[] {new Integer(0), new Integer(1), new Integer(2),
								            new Integer(3), new Integer(4), new Integer(5),
								            new Integer(6), new Integer(10), new Integer(11), new Integer(13)};
		
		// Only the listed columns are printed.
		grdInfo1.printColumns(showCols);
		grdInfo1.changeColCaption("Method of Payment", "MOP"); //Makes heading shorter
		// The FROM grid section goes in before the To Account heading group that follows.
		params.addGRID(grdInfo1);

		// This group creates the "To Account" heading
		params.startGroup();
		// This group only carries the heading text with blank lines around it.
		params.addBlankLine(1);
		params.addParam("To Account","");
		params.addBlankLine(2);
		params.endGroup();
		
		// The TO grid is printed the same way, with seven widths for its seven chosen columns.
		GridInfo grdInfo = new GridInfo(grcTo);
		
		//sets width for the columns so that they will not write over one another
		grdInfo.addColWidth(6);
		// Seven widths, one for each index in applyCols.
		grdInfo.addColWidth(15);
		grdInfo.addColWidth(13);
		grdInfo.addColWidth(15);
		grdInfo.addColWidth(15);
		grdInfo.addColWidth(15);
		grdInfo.addColWidth(15);
		
		// Positions 0 to 6 of tdsCollectionTo are Branch No through Statement Reference, which
		// leaves out Sub Batch Description and the hidden columns.
		Integer[] applyCols = new Integer[] {new Integer(0), new Integer(1), new Integer(2),
			                                 new Integer(3),new Integer(4),new Integer(5),
			                                 new Integer(6)};
		// Printing is limited to the seven columns listed.
		grdInfo.printColumns(applyCols);
		params.addGRID(grdInfo);

		//sending caption for end of report
		params.addBlankLine(1);
		// The end line is the last section added before the report is printed.
		params.setTEXT("** END OF REPORT **", 1);

		//printing parameters sent
		@SuppressWarnings("unused")
		DcmPrint dcmPrint = new DcmPrint(params);
	}

	/**
	 * Opens a search box over the FROM grid only, parented to the owner's frame; the TO grid has
	 * no search.
	 */
	void btnSearch_actionPerformed(ActionEvent e) {
		// The parent frame comes from the owner, so the search box depends on the owner's frame.
		JFrame frame = owner.getParentFrame();
		// display the dialog
		SBSearchGrid searchBox = new SBSearchGrid(frame, grcFrom);
		// The search box works on the grid object passed to it.
		searchBox.setVisible(true);
	}

}

/**
 * Forwards Back clicks to the panel; this same instance is kept in cancelListerner and reused when
 * the filter dialog is cancelled.
 */
class FTCollectionsDisplayDated_btnBack_actionAdapter implements java.awt.event.ActionListener {
  FTCollectionsDisplayDated adaptee;

  FTCollectionsDisplayDated_btnBack_actionAdapter(FTCollectionsDisplayDated adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Calls the handler with the same event, whether it came from the button or was created by code.
   */
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnBack_actionPerformed(e);
  }
}

/**
 * Forwards Help clicks to btnHelp_actionPerformed.
 */
class FTCollectionsDisplayDated_btnHelp_actionAdapter implements java.awt.event.ActionListener {
  FTCollectionsDisplayDated adaptee;

  FTCollectionsDisplayDated_btnHelp_actionAdapter(FTCollectionsDisplayDated adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}

/**
 * Forwards Print clicks to btnPrint_actionPerformed.
 */
class FTCollectionsDisplayDated_btnPrint_actionAdapter implements java.awt.event.ActionListener {
  FTCollectionsDisplayDated adaptee;

  FTCollectionsDisplayDated_btnPrint_actionAdapter(FTCollectionsDisplayDated adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}

/**
 * Forwards Search clicks to btnSearch_actionPerformed.
 */
class FTCollectionsDisplayDated_btnSearch_actionAdapter implements java.awt.event.ActionListener {
  FTCollectionsDisplayDated adaptee;

  FTCollectionsDisplayDated_btnSearch_actionAdapter(FTCollectionsDisplayDated adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}
