/*
 * Shows one payment batch, chosen on the owning FTPayments screen, as two read-only grids: a FROM
 * grid filled by a sub batch list request, and a TO grid of the transactions in one sub batch. The
 * owner calls getHostInformation, which reads the selected batch header, requests the sub batch
 * list, then requests the transactions for the first FROM row. Selecting another FROM row, or
 * printing, requests transactions again for that row's sub batch. The fields sInternalRef,
 * sSubBatchNum and sStoreSubBatchNo carry the batch, the sub batch to request and the sub batch
 * whose transactions the TO grid holds. Back clears both grids and the detail fields, then returns
 * control to the owner.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabelControl;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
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
 * The panel is built once, in the constructor, and reused: each getHostInformation call refills
 * it, Back empties the grids and text fields, and the string fields are overwritten on the next
 * load.
 */
public class FTPaymentsSARSDisplay extends SBPanel
{
	/**
	 * Set only after jbInit returns, so it is still null while the components are built; only
	 * populateScreen and the button handlers read it.
	 */
	private FTPayments owner;

	/**
	 * Batch reference taken from the selected header row; it is sent as INTERNAL-REF in both host
	 * requests and handed back to the owner on Back.
	 */
	private String sInternalRef;
	/**
	 * Sub batch number as decimal text, e.g. 7 becomes "7"; getTransactionDetails reads this field
	 * rather than a parameter, so every caller sets it first.
	 */
	private String sSubBatchNum;
	/**
	 * Sub batch whose transactions tdsPaymentTo currently holds; while it is null, any comparison
	 * against it fails, so the next selection or print pass loads the TO grid.
	 */
	private String sStoreSubBatchNo;

	// Define messageIDs to be used
	private static final String MSG_TRANS_LIST_SSVS = "N SARS TRANSACTION LIST";
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	XYLayout	xylThis = new XYLayout();
	XYLayout	xyLayoutGrbDetails = new XYLayout();	

	SBGroupBox	grbDetails = new SBGroupBox();
	
	/**
	 * Auto edit, append and insert are all switched off, so TO rows change only through setSBData
	 * and deleteAllRows.
	 */
	SBDisplayGrid grcTo = new SBDisplayGrid();
	SBTableDataSet tdsPaymentTo = new SBTableDataSet();
	Column colToAccountName = new Column();
	Column colToAmount = new Column();
	Column colToStatementRef = new Column();
	Column colToStatus = new Column();
	Column colToTransNo = new Column();


	/**
	 * FROM grid; its selection listener decides when the TO grid is reloaded.
	 */
	SBDisplayGrid grcFrom = new SBDisplayGrid();
	SBTableDataSet tdsPaymentFrom = new SBTableDataSet();
	Column colFromBranchNo = new Column();
	Column colFromBranchName = new Column();
	Column colFromAccountNo = new Column();
	Column colFromAccountName = new Column();
	Column colFromStatus = new Column();
	Column colFromAmount = new Column();
	Column colFromStatementRef = new Column();
	Column colFromDescription = new Column();
	Column colFromSubBatchNo = new Column();
	Column colFromStatusCode = new Column();
	Column colFromAccountType = new Column();
	Column colFromMaintenanceInd = new Column();
	
	//used for printing one sub batch at a time
	SBDisplayGrid grcTempFrom = new SBDisplayGrid();
	/**
	 * Neither this data set nor grcTempFrom is added to any panel; together they give SSVSSubPrint
	 * a one-row copy of a FROM row to print per page.
	 */
	SBTableDataSet tdsTempFrom = new SBTableDataSet();
	Column colTempFromBranchNo = new Column();
	Column colTempFromBranchName = new Column();
	Column colTempFromAccountNo = new Column();
	Column colTempFromAccountName = new Column();
	Column colTempFromStatus = new Column();
	Column colTempFromAmount = new Column();
	Column colTempFromStatementRef = new Column();
	Column colTempFromDescription = new Column();
	Column colTempFromSubBatchNo = new Column();
	Column colTempFromStatusCode = new Column();
	Column colTempFromAccountType = new Column();
	Column colTempFromMaintenanceInd = new Column();

	
	SBLabelControl    lblDisplay = new SBLabelControl();	
	SBLabelControl    lblTo = new SBLabelControl();
	SBLabelControl    lblFrom = new SBLabelControl();
	
	SBLabelControl    lblActionDate      = new SBLabelControl();
	SBLabelControl    lblReference   	= new SBLabelControl();
  	SBLabelControl    lblDescription   	= new SBLabelControl();
	
	SBFieldControl    txfDescription    = new SBFieldControl();
  	SBFieldControl    txfActionDate     = new SBFieldControl();
	SBFieldControl    txfReference = new SBFieldControl();

		 	
    SBButton btnBack = new SBButton();
    SBButton btnHelp   = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnSearch=new SBButton();


	/** Construct the panel */
   	public FTPaymentsSARSDisplay(FTPayments owner)
    {
       	try
       	{
    		// Components are built before owner is stored; nothing in jbInit reads owner.
    		jbInit();
    		this.owner = owner;
       	}
       	catch(Exception e)
       	{
         	e.printStackTrace();
       	}
    }
    //Component initialization
    public void jbInit() throws Exception  
	{
		// Three BorderLayout regions: the title and details go NORTH, the two grids CENTER, and
		// the buttons PAGE_END.
		this.setLayout(new BorderLayout());

		// Auto edit, append and insert are off; editInPlace is switched on only briefly, by Back.
		grcTo.setAutoEdit(false);
		grcTo.setAutoAppend(false);
		grcTo.setAutoInsert(false);
		grcTo.setColumnHeaderHeight(20);
		grcTo.setDataSet(tdsPaymentTo);
		grcTo.setShowPopup(false);
		grcTo.setRowHeaderVisible(false);
		grcTo.setSelectRow(true);
		grcTo.setEditInPlace(false);
		colToAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToAccountName.setColumnName("Account Name");
		colToAccountName.setCaption("Account Name");
		colToAccountName.setWidth(30);
		colToAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		colToAmount.setColumnName("Amount");
		colToAmount.setCaption("Amount");
		colToAmount.setScale(2);
		// The mask groups thousands and keeps two decimals, e.g. 1234.5 shows as "1,234.50".
		colToAmount.setDisplayMask("#,###,###,###,##0.00#");
		colToAmount.setWidth(20);
		colToStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToStatementRef.setColumnName("Statement Reference");
		colToStatementRef.setCaption("Statement Reference");
		colToStatementRef.setWidth(20);
		colToStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToStatus.setColumnName("Status");
		colToStatus.setCaption("Status");
		colToStatus.setWidth(30);
		colToTransNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colToTransNo.setColumnName("Transaction No");
		colToTransNo.setCaption("Transaction No");
		// Pads to five digits, e.g. transaction 42 shows as "00042".
		colToTransNo.setDisplayMask("00000");
		colToTransNo.setWidth(5);
		// This order, not the field declaration order, fixes the column indices 0 to 4 that
		// SSVSSubPrint prints from grcTo.
		tdsPaymentTo.setColumns(new Column[] { colToTransNo, colToAccountName, colToStatus, colToAmount, colToStatementRef });
		grcFrom.setAutoEdit(false);
		grcFrom.setAutoAppend(false);
		grcFrom.setAutoInsert(false);
		grcFrom.setDataSet(tdsPaymentFrom);
		grcFrom.setShowPopup(false);
		// Every change of FROM selection reaches grcFrom_selectionChanged through this adapter.
		grcFrom.addSelectionListener(new FTPaymentsSARSDisplay_grcFrom_selectionAdapter(this));
		grcFrom.setSelectRow(true);
		grcFrom.setEditInPlace(false);
		colFromBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colFromBranchNo.setColumnName("Branch No");
		colFromBranchNo.setCaption("Branch No");
		// Six-digit pad, e.g. branch 51 shows as "000051".
		colFromBranchNo.setDisplayMask("000000");
		colFromBranchNo.setWidth(6);
		colFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromBranchName.setColumnName("Branch Name");
		colFromBranchName.setCaption("Branch Name");
		colFromBranchName.setWidth(20);
		colFromAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
		colFromAccountNo.setColumnName("Account No");
		colFromAccountNo.setCaption("Account No");
		colFromAccountNo.setDisplayMask("0000000000000");
		colFromAccountNo.setWidth(15);
		colFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromAccountName.setColumnName("Account Name");
		colFromAccountName.setCaption("Account Name");
		colFromAccountName.setWidth(30);
		colFromStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromStatus.setColumnName("Status");
		colFromStatus.setCaption("Status");
		colFromStatus.setWidth(30);
		colFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		colFromAmount.setColumnName("Amount");
		colFromAmount.setCaption("Amount");
		colFromAmount.setScale(2);
		colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
		colFromAmount.setWidth(20);		
		colFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromStatementRef.setColumnName("Statement Reference");
		colFromStatementRef.setCaption("Statement Reference");
		colFromStatementRef.setWidth(20);
		colFromDescription.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromDescription.setColumnName("Description");
		colFromDescription.setCaption("Description");
		colFromDescription.setWidth(20);
		colFromSubBatchNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colFromSubBatchNo.setColumnName("Sub Batch No");
		colFromSubBatchNo.setCaption("Sub Batch No");
		colFromSubBatchNo.setDisplayMask("000");
		colFromSubBatchNo.setWidth(20);
		colFromStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromStatusCode.setColumnName("Status Code");
		colFromStatusCode.setCaption("Status Code");
		colFromStatusCode.setWidth(2);
		// Status Code, Account Type and Maintenance Indicator all get visibility 0 here; in the
		// temp copy below only the last two do.
		colFromStatusCode.setVisible(0);
		colFromAccountType.setColumnName("Account Type");
		colFromAccountType.setCaption("Account Type");
		colFromAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
		colFromAccountType.setWidth(3);
		colFromAccountType.setDisplayMask("000");
		colFromAccountType.setVisible(0);
		colFromMaintenanceInd.setColumnName("Maintenance Indicator");
		colFromMaintenanceInd.setCaption("M");
		colFromMaintenanceInd.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFromMaintenanceInd.setWidth(1);
		colFromMaintenanceInd.setVisible(0);
		// tdsTempFrom lists the same column names, types and order; btnPrint copies FROM rows into
		// it one at a time.
		tdsPaymentFrom.setColumns(new Column[] { colFromBranchNo, colFromBranchName, colFromAccountNo, colFromAccountName,
                                   colFromStatus, colFromAmount, colFromStatementRef, colFromDescription, colFromSubBatchNo,
                                   colFromStatusCode, colFromAccountType, colFromMaintenanceInd });
		
		grcTempFrom.setDataSet(tdsTempFrom);
		grcTempFrom.setEditInPlace(false);		
		colTempFromBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colTempFromBranchNo.setColumnName("Branch No");
		colTempFromBranchNo.setCaption("Branch No");
		colTempFromBranchNo.setDisplayMask("000000");
		colTempFromBranchNo.setWidth(6);
		colTempFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTempFromBranchName.setColumnName("Branch Name");
		colTempFromBranchName.setCaption("Branch Name");
		colTempFromBranchName.setWidth(20);
		colTempFromAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
		colTempFromAccountNo.setColumnName("Account No");
		colTempFromAccountNo.setCaption("Account No");
		colTempFromAccountNo.setDisplayMask("0000000000000");
		colTempFromAccountNo.setWidth(15);
		colTempFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTempFromAccountName.setColumnName("Account Name");
		colTempFromAccountName.setCaption("Account Name");
		colTempFromAccountName.setWidth(30);
		colTempFromStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTempFromStatus.setColumnName("Status");
		colTempFromStatus.setCaption("Status");
		colTempFromStatus.setWidth(30);
		colTempFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		colTempFromAmount.setColumnName("Amount");
		colTempFromAmount.setCaption("Amount");
		colTempFromAmount.setScale(2);
		// Unlike the FROM amount mask, this one has no trailing #, so the printed amount shows two
		// decimals, e.g. 1234.5 as "1,234.50".
		colTempFromAmount.setDisplayMask("#,###,###,###,##0.00");
		colTempFromAmount.setWidth(20);
		colTempFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTempFromStatementRef.setColumnName("Statement Reference");
		colTempFromStatementRef.setCaption("Statement Reference");
		colTempFromStatementRef.setWidth(20);
		colTempFromDescription.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTempFromDescription.setColumnName("Description");
		colTempFromDescription.setCaption("Description");
		colTempFromDescription.setWidth(20);
		colTempFromSubBatchNo.setDataType(com.borland.dx.dataset.Variant.INT);
		colTempFromSubBatchNo.setColumnName("Sub Batch No");
		colTempFromSubBatchNo.setCaption("Sub Batch No");
		colTempFromSubBatchNo.setDisplayMask("000");
		colTempFromSubBatchNo.setWidth(20);
		colTempFromStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTempFromStatusCode.setColumnName("Status Code");
		colTempFromStatusCode.setCaption("Status Code");
		colTempFromStatusCode.setWidth(2);
		colTempFromAccountType.setColumnName("Account Type");
		colTempFromAccountType.setCaption("Account Type");
		colTempFromAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
		colTempFromAccountType.setWidth(3);
		colTempFromAccountType.setDisplayMask("000");
		colTempFromAccountType.setVisible(0);
		colTempFromMaintenanceInd.setColumnName("Maintenance Indicator");
		colTempFromMaintenanceInd.setCaption("M");
		colTempFromMaintenanceInd.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTempFromMaintenanceInd.setWidth(1);
		colTempFromMaintenanceInd.setVisible(0);
		// Positions 0 to 8, Branch No through Sub Batch No, are the ones SSVSSubPrint prints;
		// Status Code, Account Type and Maintenance Indicator stay out of the report.
		tdsTempFrom.setColumns(new Column[] { colTempFromBranchNo, colTempFromBranchName, colTempFromAccountNo, colTempFromAccountName,
									colTempFromStatus, colTempFromAmount, colTempFromStatementRef, colTempFromDescription, colTempFromSubBatchNo,
									colTempFromStatusCode, colTempFromAccountType, colTempFromMaintenanceInd });
		
		
		// XYLayout places each child at an absolute x, y, width and height; e.g. txfDescription
		// spans x 430 to 730 and is 20 pixels high.
		grbDetails.setLayout(xyLayoutGrbDetails);
		this.setForeground(new Color(0, 0, 127));
		xylThis.setWidth(784);
		xylThis.setHeight(474);
		grbDetails.setLabel("Payment Details");
		grbDetails.add(lblActionDate,        new XYConstraints(2, 8, 67,   20));
		grbDetails.add(txfActionDate,        new XYConstraints(73, 8, 75,  20));
		grbDetails.add(lblReference,     new XYConstraints(174, 8, 63,  20));
		grbDetails.add(txfReference,     new XYConstraints(240, 8, 90,  20));
		grbDetails.add(lblDescription, new XYConstraints(355, 8, 68, 20));
		grbDetails.add(txfDescription, new XYConstraints(430, 8, 300, 20));
		lblDescription.setText("Description");
		txfDescription.setBackground(Color.lightGray);
		// All three detail fields are grey and read-only; populateScreen fills them and Back
		// clears them.
		txfDescription.setEditable(false);
		txfDescription.setFont(new Font("Helvetica", 0, 12));
		lblReference.setText("Reference");
		lblActionDate.setText("Action Date");
		txfActionDate.setBackground(Color.lightGray);
		txfActionDate.setEditable(false);
		txfActionDate.setFont(new Font("Helvetica", 0, 12));
		txfReference.setBackground(Color.lightGray);
		txfReference.setEditable(false);
		txfReference.setFont(new Font("Helvetica", 0, 12));
		lblDisplay.setForeground(new Color(0, 0, 127));
		lblDisplay.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblDisplay.setText("SARS Payments  - Display");
		lblTo.setForeground(new Color(0,0,127));
		lblTo.setText("TO");
		lblFrom.setForeground(new Color(0,0,127));
		lblFrom.setText("FROM");
		btnBack.setLabel("Back");
		btnHelp.setLabel("Help");
		btnPrint.setLabel("Print");
		btnPrint.addActionListener(new FTPaymentsSARSDisplay_btnPrint_actionAdapter(this));
		btnSearch.setLabel("Search");
		btnSearch.addActionListener(new FTPaymentsSARSDisplay_btnSearch_actionAdapter(this));
		btnBack.addActionListener(new FTPaymentsSARSDisplay_btnBack_actionAdapter(this));
		btnHelp.addActionListener(new FTPaymentsSARSDisplay_btnHelp_actionAdapter(this));

		JPanel pnlTitle = new JPanel();
		pnlTitle.setLayout(new BoxLayout(pnlTitle, BoxLayout.Y_AXIS));		

		JPanel pnlTitleP = new JPanel();
		pnlTitleP.add (lblDisplay);
		pnlTitle.add(pnlTitleP);
		pnlTitle.add(grbDetails);	
		this.add(pnlTitle,BorderLayout.NORTH);

		// FROM
		JPanel pnlFromL = new JPanel();
		pnlFromL.setLayout(new BoxLayout(pnlFromL, BoxLayout.LINE_AXIS));
		pnlFromL.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
		pnlFromL.add(lblFrom);
		pnlFromL.add(Box.createHorizontalGlue());
		
		JPanel pnlFromG = new JPanel();
		pnlFromG.setLayout(new BoxLayout(pnlFromG, BoxLayout.Y_AXIS));
		pnlFromG.add(pnlFromL);
		pnlFromG.add(grcFrom);
		
		//TO
		JPanel pnlToL = new JPanel();
		pnlToL.setLayout(new BoxLayout(pnlToL, BoxLayout.LINE_AXIS));
		pnlToL.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
		pnlToL.add(lblTo);
		pnlToL.add(Box.createHorizontalGlue());
		
		JPanel pnlToG = new JPanel();
		pnlToG.setLayout(new BoxLayout(pnlToG, BoxLayout.Y_AXIS));
		pnlToG.add(pnlToL);
		pnlToG.add(grcTo);
		
		
		JPanel pnlGrids = new JPanel();
		// Both grids take the full width; spare height splits by weighty 0.2 to 0.9, so FROM gets
		// 0.2/1.1, about 18%, and TO about 82%.
		pnlGrids.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstr = new GridBagConstraints();
		gridBagConstr.fill = GridBagConstraints.BOTH;
		gridBagConstr.gridx = 0;
		gridBagConstr.gridy = 0;
		gridBagConstr.weightx = 1.0;
		gridBagConstr.weighty = 0.2;
		gridBagConstr.gridwidth = 1;
		gridBagConstr.gridheight = 1;
		pnlGrids.add(pnlFromG, gridBagConstr);		
		gridBagConstr.gridy = 1;
		gridBagConstr.weighty = 0.9;
		pnlGrids.add(pnlToG, gridBagConstr);	
		
		this.add(pnlGrids,BorderLayout.CENTER);

		// BUTTONS
		JPanel pnlBack = new JPanel();
		// The leading horizontal glue pushes the four buttons to the right edge, with 10-pixel
		// gaps between them.
		pnlBack.setLayout(new BoxLayout(pnlBack, BoxLayout.LINE_AXIS));		
		pnlBack.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
		pnlBack.add(Box.createHorizontalGlue());
		pnlBack.add(btnSearch);
		pnlBack.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlBack.add(btnPrint);		
		pnlBack.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlBack.add(btnBack);
		pnlBack.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlBack.add(btnHelp);
		this.add(pnlBack, BorderLayout.PAGE_END);	
		
		// Runs last, so every panel created above is recoloured; components added after this keep
		// their own background.
		setAllComponentsToWhiteBg(this);
    }
	
	 /**
	  * Walks the component tree depth first, recursing into each child before testing it, and
	  * turns white only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances; cont itself is
	  * never recoloured, only its descendants.
	  */
	 public void setAllComponentsToWhiteBg(Container cont) {
	        for (Component comp : cont.getComponents()) {
	            if (comp instanceof Container) {
	                setAllComponentsToWhiteBg((Container) comp);
	            }

	            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton
	                    || comp instanceof SBCheckBox) {
	                comp.setBackground(Color.WHITE);
	            }
	        }
	    }
	 
	/**
	 * Clears the screen, then hands control back to the owner with the batch reference; the owner
	 * call sits outside the try, so it runs even when clearing a data set fails.
	 */
	void btnBack_actionPerformed(ActionEvent e) 
	{
		try {
			// Edit in place is on only while the rows are deleted, and is restored to false
			// afterwards.
			grcFrom.setEditInPlace(true);
			grcTo.setEditInPlace(true);
	
			tdsPaymentFrom.deleteAllRows();
			tdsPaymentTo.deleteAllRows();
			
			txfActionDate.setText("");
			txfDescription.setText("");
			txfReference.setText("");
		
			grcFrom.setEditInPlace(false);
			grcTo.setEditInPlace(false);
		} catch (DataSetException ex) {
			SBException.showError(ex);
		}

		owner.showFTPaymentsStatus(false,sInternalRef);
	}

	/**
	 * Builds a relative help path with the host's separator; with "/" it becomes
	 * "Funds_Transfer/sars_display.html".
	 */
	void btnHelp_actionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("Funds_Transfer"+
			Session.getHostFileSeparator()+"sars_display.html");
	}

	/**
	 * Entry point the owner calls to load the batch it has selected; all the loading happens in
	 * populateScreen.
	 */
	public void getHostInformation()
    {
  		populateScreen();
    }

    /**
     * Fills the detail fields from the owner's header row, loads the FROM grid, and, only if that
     * succeeded, loads the TO grid for the first FROM row. getSubBatchList returns true on error,
     * hence the comparison with false.
     */
    private void populateScreen()
    {
		try
		{
	    	int iIndex = 0;

		  	// The owner must have a selected header row; Action Date is read as an int and shown
		  	// as plain decimal text, the other three as strings.
		  	DataRow selectedRow = owner.getBatchHeaderSelected();

	    	txfActionDate.setText(Integer.toString(selectedRow.getInt("Action Date")));
		 	sInternalRef = selectedRow.getString("Reference");
			String sSubSystem = selectedRow.getString("Sub System");
			txfReference.setText(sInternalRef);
			txfDescription.setText(selectedRow.getString("Description"));

			// Reset before loading so a sub batch stored for the previous batch cannot match; it
			// stays null if the list request fails.
			sStoreSubBatchNo = null;
			if (getSubBatchList() == false) {
				// Moves to the first FROM row so the TO grid starts with that row's sub batch.
				tdsPaymentFrom.first();
				sSubBatchNum = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
				getTransactionDetails(MSG_TRANS_LIST_SSVS);
				// Stored after the request, so choosing a row of this same sub batch later does
				// not fetch it again.
				sStoreSubBatchNo = sSubBatchNum;
			}
		}
		catch(DataSetException ex)
		{
			SBException.showError(ex);
		}
    }

	/**
	 * Requests the sub batch list for sInternalRef and loads it into tdsPaymentFrom. Returns true
	 * on failure and false on success; both failure paths have already shown the error to the
	 * user.
	 */
	boolean getSubBatchList() {

		boolean bError = false;
		SBData beanData;

    	// The status text is reset in finally, even if the request throws.
    	Session.showStatusMsg(" Processing request....");
	    try {
	    	
	    	//perform request to populate subBatch grid
			SBParams params = new SBParams();
			params.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));
			params.addParam("EOF",  SBUtils.formatString("N", 0, 1));
			params.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
			// The batch is chosen by INTERNAL-REF; the sub batch number goes out as the fixed text
			// "000" in this list request.
			params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
			params.addParam("SUB-BATCH-NO", SBUtils.formatString("000", 1, 3));
   
			SBUser.getUserType();
		    
	 	    // Blocking host call; the status message stays up until it returns.
	 	    beanData = BebSession.getSBOrbClient(params).getData(params);

	    	if (!beanData.hasError()) {
		    	try {
		    		// Opened before setSBData loads the host data; a failure here is shown and
		    		// reported through the return value.
		    		tdsPaymentFrom.open();
		    		tdsPaymentFrom.setSBData(beanData, true);
		    	}
		    	catch(com.borland.dx.dataset.DataSetException ex) {
		    		SBException.showError(ex);
		    		bError = true;
		    	}

	    	}
	   		else {
		   		SBException.showError(beanData.getError());
			    bError = true;
	    	} // end else
	    }
	    finally {
	    	Session.showStatusMsg(" ");
	    }
			
		return bError;

    }
    
 	/**
 	 * Reads Sub Batch No from the FROM data set's current row; if that read throws, the error is
 	 * shown and the stored sub batch is left unchanged.
 	 */
 	void grcFrom_selectionChanged(MatrixSelectionEvent mse) 
 	{
	    try {
			sSubBatchNum = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
			
			// The sub batch last loaded is remembered, so re-selecting a row in the same sub batch
			// does not repeat the host request. populateScreen stores the first sub batch it loads,
			// so only choosing a different sub batch loads again.
			if (!sSubBatchNum.equals(sStoreSubBatchNo))
			{
				getTransactionDetails(MSG_TRANS_LIST_SSVS);
				sStoreSubBatchNo = sSubBatchNum;
			}				
	    } catch (DataSetException ex) {
			SBException.showError(ex);
	   }
	}

	/**
	 * Requests the transactions of sub batch sSubBatchNum in batch sInternalRef under the given
	 * message ID and loads them into tdsPaymentTo. Errors are only shown as dialogs, nothing is
	 * returned, and the status bar reads "End of Data" afterwards in every case.
	 */
	void getTransactionDetails(String sMessageId) {
		SBData beanData;

    	Session.showStatusMsg(" Processing request....");
	    try {
	    	
	    	//perform request to populate grid
			SBParams params = new SBParams();

			// Build request message
			params.setMessageId(sMessageId);
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
			params.addParam("SUB-BATCH", SBUtils.formatString(sSubBatchNum, 1, 3));
			params.addParam("TRANSACTION", SBUtils.formatString("", 1, 5));	
			params.addParam("EOF",  SBUtils.formatString("N", 0, 1));

			SBUser.getUserType();

		    
	 	    beanData = BebSession.getSBOrbClient(params).getData(params);

	    	if (!beanData.hasError()) {
		    	try {
		    		tdsPaymentTo.open();
		    		tdsPaymentTo.setSBData(beanData, true);
		    	}
		    	catch(com.borland.dx.dataset.DataSetException ex) {
		    		SBException.showError(ex);
		    	}

	    	}
	   		else {
		   		SBException.showError(beanData.getError());
	    	} // end else
	    }
	    finally {
	    	Session.showStatusMsg("End of Data");
	    }
	 }

 	/**
 	 * Opens a search dialog over the TO grid only, parented to the owner's frame.
 	 */
 	void btnSearch_actionPerformed(ActionEvent e) {

		JFrame frm=owner.getParentFrame();
		SBSearchGrid grd=new SBSearchGrid(frm,grcTo);
		grd.setVisible (true);
	}
 	
	/**
	 * Prints one section per FROM row, each after the first starting on a new page: with 3 rows
	 * the report holds 3 sections, 2 page breaks and the end-of-report line. Afterwards the FROM
	 * cursor sits on the last row and the TO grid shows the last sub batch printed.
	 */
	void btnPrint_actionPerformed(ActionEvent ae) {
		
		int iRowCount;
		try {
			// The count comes from the grid, while the rows are read from tdsPaymentFrom, the data
			// set that grid displays.
			iRowCount = grcFrom.getRowCount();
			// Opened once for the whole report; emptied at the top of each pass so it never holds
			// more than one row.
			tdsTempFrom.open();
			HtmlPrintParams params = new HtmlPrintParams();
			params.setOrientation(0);
					
			params.setTITLE("CUSTOMER PAYMENTS PRINT REPORT");
			for(int i = 0; i<iRowCount; i++){//for loop : DataSet Row(grcFrom) Count
				tdsTempFrom.deleteAllRows();
				DataRow drAddTempFrom = new DataRow(tdsTempFrom);
				// goToRow sets the FROM current row that both copyTo and the Sub Batch No read
				// below depend on.
				tdsPaymentFrom.goToRow(i);
				tdsPaymentFrom.copyTo(drAddTempFrom);
				tdsTempFrom.addRow(drAddTempFrom);
				if (i>0)
					params.addPageBreak();

				// The TO grid is loaded with this sub batch's transactions before its page is
				// printed, unless it already holds them.
				sSubBatchNum = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
				if (!sSubBatchNum.equals(sStoreSubBatchNo))
				{
					getTransactionDetails(MSG_TRANS_LIST_SSVS);
					sStoreSubBatchNo = sSubBatchNum;
				}
				SSVSSubPrint(params,i);
			}//for loop : DataSet Row(grcFrom) Count
	
			params.setTEXT("** END OF REPORT **",1);
			
			// The whole report goes to DcmPrint as one params object, after every section and the
			// closing text have been added.
			DcmPrint printer=new DcmPrint(params);	
			tdsTempFrom.close();//close tdsTempFrom			
		} catch (DataSetException ex) { SBException.showError(ex); }
		
	}
	
	//create SSVS PAYMENT SUB BATCH print report	
	void SSVSSubPrint(HtmlPrintParams params, int iRowNumberT)
	{
		
		// Appends one report section to params: a header of user and batch fields, a rule, the
		// one-row FROM table from grcTempFrom and the TO table from grcTo. It prints the screen
		// fields and both grids as they stand, so tdsTempFrom and the TO grid must be loaded
		// first.
		params.startGroup();
		params.addParam("Customer no :", SBUser.getCustomerID());
		params.addParam("User ID :", SBUser.getUser());
		params.addParam("User Name :", SBUser.getUserName());
		params.newLine();
		params.addParam("Action Date :", txfActionDate.getText());
		params.addParam("Batch Description :", txfDescription.getText());
		params.addParam("Batch No :", txfReference.getText());
		params.endGroup();
		params.newLine();
		params.addBlankLine(1);

		params.drawLine();
	
		//Write GRID1 Description	
		params.startGroup();
		params.addParam("From :", "");
		params.endGroup();	
		params.addBlankLine(1);
		// printColumns picks columns 0 to 8 by their position in tdsTempFrom's setColumns order.
		GridInfo pi=new GridInfo(grcTempFrom);
		pi.addColWidth(6);
		pi.addColWidth(15);
		pi.addColWidth(14);
		pi.addColWidth(15);
		pi.addColWidth(15);
		pi.addColWidth(15);
		pi.addColWidth(15);
		pi.addColWidth(15);	
		pi.addColWidth(3);		
		pi.addColWidth(15);		
		pi.printColumns(new Integer[]{	new Integer(0),
										new Integer(1),
										new Integer(2),
										new Integer(3),
										new Integer(4),										
										new Integer(5),
										new Integer(6),
										new Integer(7),
										new Integer(8)});
		params.addGRID(pi);
		params.addBlankLine(1);
		
		
		
		//Write GRID2 Description		
		String sColSaveCaption=colToTransNo.getCaption();
		// The caption is shortened only while this section is built, e.g. "Transaction No" prints
		// as "Trans No"; the saved caption is put back at the end, so the on-screen heading is
		// unchanged.
		colToTransNo.setCaption("Trans No");
		GridInfo pi2=new GridInfo(grcTo);
		pi2.addColWidth(5);
		pi2.addColWidth(15);
		pi2.addColWidth(15);
		pi2.addColWidth(15);
		pi2.addColWidth(15);
		// Indices 0 to 4 follow tdsPaymentTo's setColumns order: Transaction No, Account Name,
		// Status, Amount, Statement Reference.
		pi2.printColumns(new Integer[]{	new Integer(0),
										new Integer(1),
										new Integer(2),
										new Integer(3),
										new Integer(4)});
		params.addGRID(pi2);
		params.addBlankLine(1);
		colToTransNo.setCaption(sColSaveCaption);	
	} //end SSVSSubPrint

	/**
	 * Returns the value of a named column as text; nRow -1 means the current row, any other value
	 * is used as a row number. If the name is unknown or the read throws, an error is shown and
	 * the text of the unassigned Variant is returned.
	 */
	protected String getDataColumn(String columnName,int nRow, SBTableDataSet sbDataSet)
	{
		Variant value = new Variant();
		int nColumn;

		try
		{
			nColumn = sbDataSet.indexOfColumn(columnName);
			
			if (nColumn == -1)
				SBException.showError("Column " + columnName + " not found");
			else
			{
				if (nRow == -1)
					sbDataSet.getVariant(nColumn,sbDataSet.getRow(),value);
				else
					sbDataSet.getVariant(nColumn, nRow, value);
			}
		}
		catch(DataSetException ds)
		{
			SBException.showError(ds);
		}

		return value.toString();
	}
}

/**
 * Passes the FROM grid's selection events to grcFrom_selectionChanged.
 */
class FTPaymentsSARSDisplay_grcFrom_selectionAdapter implements com.borland.jbcl.model.MatrixSelectionListener
{
	private FTPaymentsSARSDisplay adaptee;
	FTPaymentsSARSDisplay_grcFrom_selectionAdapter(FTPaymentsSARSDisplay adaptee)
	{
		this.adaptee = adaptee;
	}
	public void selectionChanged(MatrixSelectionEvent mse)
	{
		adaptee.grcFrom_selectionChanged(mse);
	}
}


/**
 * Passes Back clicks to btnBack_actionPerformed.
 */
class FTPaymentsSARSDisplay_btnBack_actionAdapter implements java.awt.event.ActionListener
{
	FTPaymentsSARSDisplay adaptee;

	FTPaymentsSARSDisplay_btnBack_actionAdapter(FTPaymentsSARSDisplay adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnBack_actionPerformed(e);
	}
}

/**
 * Passes Help clicks to btnHelp_actionPerformed.
 */
class FTPaymentsSARSDisplay_btnHelp_actionAdapter implements java.awt.event.ActionListener
{
	FTPaymentsSARSDisplay adaptee;

	FTPaymentsSARSDisplay_btnHelp_actionAdapter(FTPaymentsSARSDisplay adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnHelp_actionPerformed(e);
	}
}
/**
 * Passes Search clicks to btnSearch_actionPerformed.
 */
class FTPaymentsSARSDisplay_btnSearch_actionAdapter implements java.awt.event.ActionListener {
	FTPaymentsSARSDisplay adaptee;

	FTPaymentsSARSDisplay_btnSearch_actionAdapter(FTPaymentsSARSDisplay adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnSearch_actionPerformed(e);
	}
}
/**
 * Passes Print clicks to btnPrint_actionPerformed.
 */
class FTPaymentsSARSDisplay_btnPrint_actionAdapter implements java.awt.event.ActionListener {
	FTPaymentsSARSDisplay adaptee;

	FTPaymentsSARSDisplay_btnPrint_actionAdapter(FTPaymentsSARSDisplay adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnPrint_actionPerformed(e);
	}
}
