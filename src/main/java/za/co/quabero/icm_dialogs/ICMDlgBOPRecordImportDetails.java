/*
 * Lets a user build and edit the list of import detail records for one BOP record in a modal
 * dialog. An entry view (BopRecordImportDetails) feeds the Clear, Add, Modify and Delete buttons,
 * which keep rows in an ImportDetailsInteractiveTableModel shown in a JTable, with a running total
 * label below it. When a row is added or updated whose import control number does not start with
 * "INV", setMRNStatus sends a validation request through the ORB client and stores the returned
 * status code and IVS call reference on the view. OK copies the grid rows into importDetailList
 * and sets allOk and buttonPressed, which callers read once the dialog closes. The constructor
 * must copy BOPInfo into fields before jbInit builds the view from them; setupImportDetails or
 * validateView then set the buttons by operationMode.
 */
package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ImportDetail;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBTextPane;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_bop_data.BOPInfo;
import za.co.quabero.icm_bop_data.ICMBOPADCModeller;
import za.co.quabero.icm_bop_data.ICMBOPCategoriesModeller;
import za.co.quabero.icm_bop_data.ICMBOPCountryCodes;
import za.co.quabero.icm_util.CurrencyListModeller;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Modal dialog that owns the grid, the entry view and the button state; its public fields and
 * getters are how the caller reads the result after the dialog closes.
 */
public class ICMDlgBOPRecordImportDetails extends JDialog {

	/**
	 * The Modify button is a two-state toggle: "Modify" loads the selected row into the view, and
	 * "Update" writes the view back to that row. btnModify_actionPerformed picks the state by
	 * comparing the button text with these two strings.
	 */
	private static String  MODIFY_BUTTON_TEXT_AS_MODIFY	= "Modify";
	private static String  MODIFY_BUTTON_TEXT_AS_UPDATE	= "Update";

	SBPanel pnlImportDetails			= new SBPanel();
	
	SBButton btnClear					= new SBButton();
	SBButton btnAdd						= new SBButton();
	SBButton btnModify					= new SBButton();
	SBButton btnDelete					= new SBButton();

	SBLabel lblCustomControlNumber		= new SBLabel();
	/**
	 * The initial text is replaced in addToGroupBoxBatch and again after every add, update and
	 * delete.
	 */
	SBLabel lblTotalImportDetailsAmount = new SBLabel("0.0");

	/**
	 * Disabled at start and filled from BOPInfo; populateRowDataVector enables it when a CCN is
	 * needed but blank.
	 */
	SBTextField txtCustomControlNumber	= new SBTextField(12);

	XYLayout xYLayout1 = new XYLayout();

	SBButton btnOk 	  = new SBButton();
	SBButton btnBack  = new SBButton();
	SBButton btnHelp  = new SBButton();

	JFrame ownerFrame;

	ICMBOPCategoriesModeller bopCat;
	public BopRecordImportDetails importDetailsView;
	ICMBOPADCModeller bopADC;
	public ICMBOPCountryCodes countryCodes;
	public ICMDlgBOPLoanInfo loanInfo;
	public ICMDlgBOPAdhocInfo adhocDialog;

	public ICMDlgBeneficiaryType benType;
	public CurrencyListModeller currencyList;
	private String ownerPanel = new String();
	public SBTextPane txaCreditLegReasonInfo = new SBTextPane();

	/**
	 * Reset to false at the start of each OK in capture mode, and set true only when OK finds at
	 * least one row; BOPCompleted returns it.
	 */
	public boolean allOk = false;

	/**
	 * btnAdd_actionPerformed refuses a new row once the grid holds this many.
	 */
	private static int MAX_IMPORT_DETAILS_FOR_BOP_RECORD = 999;

	private String countryCode;
	
	public final static char SB_COLTOKEN = (char) 223;
	boolean bCaptureMode = true;

	private int decimals=2;
	/**
	 * Recomputed from the grid on OK and in setupImportDetails; setTotalAmount can overwrite it
	 * with any value.
	 */
	public BigDecimal total  = new BigDecimal("0");
	
	private String bopRequired;
	private boolean ccnRequired;
	private String customsClientNumber;
	private String bopCustomsClientNumber = "";
	private String totalLabel = "Total Import Amount :   ";
	
	// import details grid stuff
	private ArrayList importDetailList;
	private JScrollPane scroller;
	private static final int NUMBER_OF_GRID_COLUMNS = 5;
	ColumnInfo[] columns = new ColumnInfo[NUMBER_OF_GRID_COLUMNS];
	public static final String[] columnNames = {"Sequence", "Import Control Number", "Amount", "Transport Document Number", "MRN Status"};
	/**
	 * Its dataVector is read directly as a Vector of ImportDetail by getTotalAmount and
	 * getDataFromGrid, so every row must be an ImportDetail.
	 */
	protected ImportDetailsInteractiveTableModel tableModel;
	protected JTable reportGrid;
	public static final String EMPTY_STRING = ""; 

	/**
	 * Status mapping used by getMRNStatusDescription: code "0" or SARB_FAILURE_MESSAGE gives
	 * "Could not be validated", a code starting with "CR" in any case gives "IVS confirmed", and
	 * any other code gives an empty description.
	 */
	private static final String MRN_STATUS_DESCRIPTION_VALID				= "IVS confirmed";
	private static final String MRN_STATUS_DESCRIPTION_COULD_NOT_BE_VALIDATED	= "Could not be validated";
	private static final String MRN_STATUS_CODE_VALIDATED_PREFIX			= "CR";
	private static final String MRN_STATUS_CODE_COULD_NOT_BE_VALIDATED_VALUE	= "0";

	private static final String SARB_FAILURE_MESSAGE						= "TRANSACTION REJECTED";

	private String bopCreditRequired = "";
	/**
	 * 2 disables every editing button and OK, leaving only Back; in validateView 0 changes
	 * nothing; any other value enables Add, Clear and OK.
	 */
	private int operationMode = 0;
	/**
	 * Row remembered when Modify enters edit mode or a row is viewed; the Update step writes to
	 * this row, not to whatever is selected at that moment, and then sets it to -1.
	 */
	private int selectedRow;
	private boolean importDetailsModified;
	private String paymentCapturedDate = "";
	private String bopCode = "";
	private String bopCodeDescription = "";

	private boolean needICNFormatAsINV = false;
	private boolean needICNFormatAsMRN = false;
	
	private int buttonPressed = 0;   //0 = nothing pressed ; 1 = Ok pressed
	private String clientLOU ="N";
	private String transportDocument ="N";
	
	public int getButtonPressed() {
		return buttonPressed;
	}

	/**
	 * Copies the BOPInfo values into fields first, because jbInit passes them to the entry view
	 * and the CCN field. Any exception from jbInit or setCaptureMode is only printed, so
	 * construction still returns a dialog that may be partly built.
	 */
	public ICMDlgBOPRecordImportDetails(JFrame parent, String ownerPanel, String title, 
		boolean modal, BOPInfo info, boolean bCaptureMode) {

		super(parent, title, modal);

		this.ownerPanel = ownerPanel;
		this.ownerFrame = parent;

		bopRequired						= info.getBopRequired();
		bopCreditRequired				= info.getBopCreditLegRequired();
		ccnRequired						= info.isCustomsClientNumberRequired();
		customsClientNumber				= info.getCustomsClientNumber();
		paymentCapturedDate				= info.getPaymentCapturedDate();
		
		needICNFormatAsINV				= info.isNeedICNFormatAsINV();
		needICNFormatAsMRN				= info.isNeedICNFormatAsMRN();
		bopCode							= info.getBopCode();
		bopCodeDescription				= info.getBopDescription(); 
		
		this.bCaptureMode				= bCaptureMode;

		System.out.println("######## ccnRequired["				+ccnRequired			+"]");
		System.out.println("######## bopRequired["				+bopRequired			+"]");
		System.out.println("######## bopCreditRequired["		+bopCreditRequired		+"]");
		System.out.println("######## customsClientNumber["		+customsClientNumber	+"]");
		System.out.println("######## paymentCapturedDate["		+paymentCapturedDate	+"]");
		
		System.out.println("######## needICNFormatAsINV["	+needICNFormatAsINV			+"]");
		System.out.println("######## needICNFormatAsMRN["	+needICNFormatAsMRN			+"]");

		try {
			jbInit();
			setCaptureMode(bCaptureMode);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Builds the layout: the entry view, edit buttons, grid and CCN/total row go into
	 * pnlImportDetails inside a scroll pane, with OK, Back and Help along the bottom. Modify and
	 * Delete start disabled, but setCaptureMode, which the constructor calls next, re-enables them
	 * in capture mode.
	 */
	private void jbInit() throws Exception 	{
		buttonPressed = 0;   //btnNothing pressed
		this.setSize(800, 500);
		this.getContentPane().setLayout(new BorderLayout());
		
		JScrollPane jsp = new JScrollPane();
		
		btnModify.setEnabled(false);
		btnDelete.setEnabled(false);
		
		txtCustomControlNumber.setEnabled(false);
		txtCustomControlNumber.setText(customsClientNumber);
		// The view receives the date, both ICN format flags, the CCN requirement, the BOP code and
		// description, and the capture mode, all taken from BOPInfo.
		importDetailsView = new BopRecordImportDetails("Import Details", paymentCapturedDate, needICNFormatAsINV, needICNFormatAsMRN, ccnRequired, bopCode, bopCodeDescription, bCaptureMode);
		pnlImportDetails.setLayout(new BoxLayout(pnlImportDetails, BoxLayout.Y_AXIS));

		btnClear.setText("Clear");
		btnClear.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						btnClear_actionPerformed(e);
					}
		});

		btnAdd.setText("Add");
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					btnAdd_actionPerformed(e);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}
});

		btnModify.setText(MODIFY_BUTTON_TEXT_AS_MODIFY);
		btnModify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					btnModify_actionPerformed(e);
				} catch (ParseException e1) {
					e1.printStackTrace();
				}
			}
});

		btnDelete.setText("Delete");
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDelete_actionPerformed(e);
			}
		});

		setPreferredSize();

		btnOk.setText("OK");
		btnOk.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						btnOk_actionPerformed(e);
					}
		});

		btnBack.setText("Back");
		btnBack.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent e) {
						btnBack_actionPerformed(e);
					}
		});
		
		btnHelp.setText("Help");
		btnHelp.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent e) {
						btnHelp_actionPerformed(e);
					}
		});
		
		pnlImportDetails.add(importDetailsView);
		// Must come before the scroller background line below, because scroller is only assigned
		// inside this method.
		addToGroupBoxBatch();
		
		jsp.getViewport().add(pnlImportDetails);
		
		SBPanel pnlButton = new SBPanel();
		pnlButton.setLayout(new FlowLayout(FlowLayout.RIGHT));
		
		pnlButton.add(btnOk);
		pnlButton.add(btnBack);
		pnlButton.add(btnHelp);

		this.getContentPane().add(jsp,		BorderLayout.CENTER);
		this.getContentPane().add(pnlButton,BorderLayout.SOUTH);

		setContextHelp();
		jsp.getViewport().setBackground(Color.white);
		scroller.getViewport().setBackground(Color.white);
	}
	
	/**
	 * Centres the dialog using its current size, 800x500 from jbInit, before pack runs; on a
	 * 1920x1080 screen that puts it at (560, 290), and pack may then change the size without
	 * moving it.
	 */
	public void show() {
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
		setLocation((d.width - frameSize.width) / 2, (d.height - frameSize.height) / 2);

		pack();
		super.show();
	}
	
	/**
	 * Gives the four grid-edit buttons the same 90x20 size so they line up in their flow panel.
	 */
	protected void setPreferredSize(){
		Dimension d = new Dimension(90, 20);
		btnClear.setPreferredSize(d);
		btnAdd.setPreferredSize(d);
		btnModify.setPreferredSize(d);
		btnDelete.setPreferredSize(d);
	}

	/**
	 * Adds the edit buttons, then the grid, then a row with the CCN field on the left and the
	 * total on the right, so they stack under the entry view in that order in the vertical box.
	 */
	protected void addToGroupBoxBatch() {
		JPanel pnlInfo = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		pnlInfo.add(btnClear);
		pnlInfo.add(btnAdd);
		pnlInfo.add(btnModify);
		pnlInfo.add(btnDelete);

		lblCustomControlNumber.setText("Customs Client Number ");
		// tableModel is still null here, so getTotalAmount returns 0 and the label starts as the
		// total label followed by 0.
		lblTotalImportDetailsAmount.setText(totalLabel + getTotalAmount());
		
		SBPanel pnlCCN = new SBPanel();
		SBPanel pnlTotal = new SBPanel();
		
		pnlCCN.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlTotal.setLayout(new FlowLayout(FlowLayout.RIGHT));
		pnlCCN.add(lblCustomControlNumber);
		pnlCCN.add(txtCustomControlNumber);
		
		pnlTotal.add(lblTotalImportDetailsAmount);
		
		//adding the grid to the dialog
		tableModel = new ImportDetailsInteractiveTableModel(columnNames);
		Object[] bopDetails = null;
		tableModel.addTableModelListener(new ImportDetailsInteractiveTableModelListener());

		reportGrid 	= new JTable();
		// With auto-resize off and a 150 pixel minimum for each of the 5 columns, the grid is at
		// least 750 pixels wide, which is why the horizontal scrollbar is always shown.
		reportGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		scroller 	= new JScrollPane(reportGrid, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		reportGrid.setModel(tableModel);
		reportGrid.setSurrendersFocusOnKeystroke(true);
		reportGrid.getTableHeader().setFont(new java.awt.Font("Arial",Font.BOLD,12));
		// Assumes columnNames has NUMBER_OF_GRID_COLUMNS entries, since getColumn fails for any
		// index the model lacks.
		for ( int i = 0; i < NUMBER_OF_GRID_COLUMNS; i++ ) {
			reportGrid.getColumnModel().getColumn(i).setMinWidth(150);
		}

		reportGrid.addMouseListener(new ImportDetailsInteractiveTableMouseListener());
		
		pnlImportDetails.add(pnlInfo);
		pnlImportDetails.add(scroller);

		JPanel pnlInfoPanel = new JPanel ();
		pnlInfoPanel.setLayout(new BoxLayout(pnlInfoPanel, BoxLayout.X_AXIS));
		pnlInfoPanel.add(pnlCCN);
		pnlInfoPanel.add(Box.createHorizontalGlue());
		pnlInfoPanel.add(pnlTotal);
		
		pnlImportDetails.add(pnlInfoPanel);
	}

	public void enableCreditLegReson() {

	}

	public void enableReason() {
		if (!bCaptureMode) 
			return;
		
	}

	
	/**
	 *	Ok button event handler. Do validation here.
	 */
	void btnOk_actionPerformed(ActionEvent e) {
		// In view mode OK only closes the dialog; allOk and buttonPressed keep their earlier
		// values.
		if(!bCaptureMode) {
			dispose();
			return;
		}
		try {
			total  = new BigDecimal("0");
			allOk = false;
			// Rebuilds importDetailList from the grid, so the size check below counts the rows as
			// they are now.
			getDataFromGrid();
			
			// An empty grid shows an error and leaves the dialog open, with allOk still false.
			if(importDetailList.size() < 1){
				MessageBox.error(this, "Please supply at least one valid set of Import Details");
				return;
			}
			
			total = getTotalAmount();
			allOk = true;
			buttonPressed = 1;
			dispose();

		} catch(Exception ex) {
			ex.printStackTrace();
			MessageBox.error(this, ex.getMessage());
		} 
	}

	void btnBack_actionPerformed(ActionEvent e) {
		dispose();
	}

	/*****************************************************************
	 * Processes the window event.
	 * <p>
	 * @param e    a window event.
	 *****************************************************************/

	protected void processWindowEvent(WindowEvent e){
		// Closing the window acts like Back when the close operation is HIDE_ON_CLOSE or
		// DISPOSE_ON_CLOSE, so allOk is not set; any other close operation does nothing here.
		super.processWindowEvent(e);

		if (e.getID()==WindowEvent.WINDOW_CLOSING) {
			switch(getDefaultCloseOperation())
			{
				case HIDE_ON_CLOSE:
					btnBack_actionPerformed( new ActionEvent( this, 0, "" ) );
					setVisible(false);
					break;
				case DISPOSE_ON_CLOSE:
					btnBack_actionPerformed( new ActionEvent( this, 0, "" ) );
					setVisible(false);
					dispose();
					break;
				default:
					break;
			}
		}
	}

	public void btnHelp_actionPerformed(ActionEvent e) {
		String contextHelpFile = "";

		// The owner panel name passed to the constructor chooses the help page; "XFundDealView"
		// gets its own page, and every other owner gets the general one.
		if (getOwnerPanel().equals("XFundDealView")){
			contextHelpFile = "BOP_cfc_zar_transfer_catb.html";
		}else{
			contextHelpFile = "BOP_catb.html";
		}
		SBHelp.openHelpURL(contextHelpFile, "icmhelp");
	}

	//****************************************************************
	// Check if BOP was completed
	//****************************************************************
	public boolean BOPCompleted() {
		return allOk;
	}

	public void setTotalAmount(BigDecimal iTotal){
		total = iTotal;
	}

	/**
	 * Adds up getAmount of every row in the model; for rows of 100.50 and 20.25 it returns 120.75.
	 * It returns 0 when the model has not been created or has no rows.
	 */
	public BigDecimal getTotalAmount() {
		BigDecimal amount = new BigDecimal(0);
		if(null != tableModel) {
			//for each row of the table add the amount
			for(ImportDetail importDetail: (Vector<ImportDetail>)tableModel.dataVector) {
				amount = amount.add(importDetail.getAmount());
			}
		}
		
		return (amount);
	}
	
	/**
	 * Stores the decimal count and reformats the view's amount field only while that field is
	 * empty, so an amount already typed is left alone.
	 */
	public void setPayAwayCurrency(int iDecimals){
		decimals = iDecimals;
		if (importDetailsView.getAmount().equals(""))
			importDetailsView.setAmountField(decimals);
	}
	
	/**
	 * Enables or disables the view and all four edit buttons together; Modify and Delete become
	 * enabled even with no row selected, and their handlers then check the selection themselves.
	 */
	public void setCaptureMode(boolean captureMode) {
		bCaptureMode = captureMode;
		importDetailsView.setImportDetailsEnabled(bCaptureMode);

		btnAdd.setEnabled(bCaptureMode);
		btnModify.setEnabled(bCaptureMode);
		btnDelete.setEnabled(bCaptureMode);
		btnClear.setEnabled(bCaptureMode);
	}
	
	/**
	 * Clears all four entry fields; btnClear_actionPerformed clears only the control number and
	 * the amount.
	 */
	public void clearFields() {
		importDetailsView.txtImportControlNum.setText("");
		importDetailsView.txfAmount.setText("");
		importDetailsView.txtTransportDocumentNumber.setText("");
		importDetailsView.txtMRNStatusDescription.setText("");
	}
	
	/**
	 * Moves the SBData field cursor forward nFields times, dropping those values.
	 */
	private void skipFields(SBData data, int nFields) {
		for(int i=0; i<nFields; i++)
			data.nextField();
	}
	
	public void setOperationMode4Adhoc(int operationMode) {
		this.operationMode = operationMode;
	}
	public int getOperationMode4Adhoc() {
		return operationMode;
	}
	
	/*
	 *  Action Mode Logic goes here 
	 */
	
	public void setupImportDetails(ArrayList importDetailList, int operationMode) {
		this.importDetailList = importDetailList;
		this.operationMode = operationMode;
		int sequence = 1;
		for(ImportDetail importDetail: (ArrayList<ImportDetail>)importDetailList) {
			importDetail.setSequenceNumber(sequence+"");
			importDetail.setMrnStatusDescription(getMRNStatusDescription(importDetail.getMrnStatusCode()));
			tableModel.addRow(importDetail);
			sequence++;
		}
		
		if(operationMode == 2) {
			btnModify.setEnabled(false);
			btnDelete.setEnabled(false);
			btnAdd.setEnabled(false);
			btnClear.setEnabled(false);
			btnOk.setEnabled(false);
			btnBack.setEnabled(true);
		}
		else {
			btnModify.setEnabled(false);
			btnDelete.setEnabled(false);
			btnAdd.setEnabled(true);
			btnClear.setEnabled(true);
			btnOk.setEnabled(true);
			btnBack.setEnabled(true);
		}
		total = getTotalAmount();
		lblTotalImportDetailsAmount.setText(totalLabel + getTotalAmount());
		reportGrid.repaint();
	}
	
	
	/**
	 * Applies the same button states as setupImportDetails without loading any rows; mode 0 leaves
	 * both the buttons and operationMode as they were.
	 */
	public void validateView(int operationMode) {
		if (operationMode==0)
			return;

		this.operationMode = operationMode;
		if(operationMode == 2) {
			btnModify.setEnabled(false);
			btnDelete.setEnabled(false);
			btnAdd.setEnabled(false);
			btnClear.setEnabled(false);
			btnOk.setEnabled(false);
			btnBack.setEnabled(true);
		}
		else {
			btnModify.setEnabled(false);
			btnDelete.setEnabled(false);
			btnAdd.setEnabled(true);
			btnClear.setEnabled(true);
			btnOk.setEnabled(true);
			btnBack.setEnabled(true);
		}
	}
	
	
	//collects the grid rows into the import detail list, stamping the CCN and sequence on each
	private void getDataFromGrid() throws Exception {
		// The list is rebuilt on each call, so rows deleted since the last OK are gone. The
		// records are the same objects the model holds, so stamping them also changes the grid
		// rows. Three rows left after deletions are renumbered "1", "2", "3".
		Vector databaseList = tableModel.dataVector;
		importDetailList = new ArrayList();
		
		int sequence = 1;
		
		for(ImportDetail importDetail: (Vector<ImportDetail>)databaseList) {
			importDetail.setCustomsClientNumber(txtCustomControlNumber.getText().trim());
			importDetail.setSequenceNumber(sequence+"");
			importDetailList.add(importDetail);
			sequence++;
		}
	}
	
	private void setContextHelp() {

	}

	public JFrame getOwnerFrame() {
		return (ownerFrame);
	}
	
	public String getOwnerPanel() {
		return (ownerPanel);
	}

	//Clear the input fields
	void btnClear_actionPerformed(ActionEvent e) {
		System.out.println("Inside Modify");
		importDetailsView.txtImportControlNum.setText("");
		importDetailsView.txfAmount.setText("");
		btnAdd.setEnabled(bCaptureMode);
		btnDelete.setEnabled(false);
		btnModify.setText(MODIFY_BUTTON_TEXT_AS_MODIFY);
	}
	
	//Add row to table only if valid
	void btnAdd_actionPerformed(ActionEvent e) throws ParseException {
		if(tableModel.getRowCount() >= MAX_IMPORT_DETAILS_FOR_BOP_RECORD) {
			MessageBox.information(this, "A BOP record only supports a maximum of " + MAX_IMPORT_DETAILS_FOR_BOP_RECORD + " Import Detail records");
			return;
		}
		
		ImportDetail detail = null;

		if (importDetailsView.isImportRecordValid()) {

			detail = populateRowDataVector();

			if (null != detail) {
				btnModify.setEnabled(true);
				btnDelete.setEnabled(true);

				detail.setSequenceNumber((tableModel.getRowCount()+1)+"");
				tableModel.addRow(detail);
				
				lblTotalImportDetailsAmount.setText(totalLabel + getTotalAmount());
				clearFields();
				scroller.repaint();
			}
		}
	}
	
	//***************************************************************************//
	//**	Pulls the data from the view and creates and returns a ImportDetail	*//
	//**	object holding the data.																			*//
	//***************************************************************************//
	private ImportDetail populateRowDataVector() throws ParseException {

		// In view mode the dialog closes and no record is returned, so the caller adds nothing.
		if(!bCaptureMode) {
			this.dispose();
			return(null);
		}

		// When the view needs a CCN, a blank field is rejected and the view's IVS call reference
		// is reset, so the next attempt validates the MRN again.
		if ( importDetailsView.needCustomsClientNumber() && txtCustomControlNumber.getText().trim().length() == 0 ) {
			MessageBox.error(this, "Please provide the CCN number");
			importDetailsView.resetIVSCallReferenceNumber();
			txtCustomControlNumber.requestFocus();
			return null;
		}
		
		// The CCN must be exactly 8 characters after trimming, so "1234567" and "123456789" are
		// both rejected.
		if(importDetailsView.needCustomsClientNumber() && txtCustomControlNumber.getText().trim().length() != 8) {
			MessageBox.error(this, "The length of supplied CCN is invalid (Required = 8)");
			txtCustomControlNumber.requestFocus();
			return null;
		}
			
		// A non-blank control number that does not start with "INV" always needs a CCN, whether or
		// not the view requires one.
		if (importDetailsView.getImportControlNo() != null && 
			!importDetailsView.getImportControlNo().startsWith("INV") &&
			importDetailsView.getImportControlNo().trim().length() > 0) {


			if (txtCustomControlNumber.getText().trim().length() == 0) {
				MessageBox.error(this, "Please provide the CCN number");
				if (!txtCustomControlNumber.isEnabled()) {
					txtCustomControlNumber.setEnabled(true);
				}
				importDetailsView.resetIVSCallReferenceNumber();
				txtCustomControlNumber.requestFocus();
				return null;
			}

			// A reference of 0 means this entry has not been validated yet; a nonzero reference
			// stored by an earlier setMRNStatus call skips the service call.
			if (0 == importDetailsView.getIVSCallReferenceNumber()) {
				// The user has just entered a new ICN number.
				try {

					// The service is called only when both the transport document number and the
					// control number are filled in; otherwise the row goes on without a status.
					if(importDetailsView.txtTransportDocumentNumber.getText().trim().length() > 0 &&
						importDetailsView.txtImportControlNum.getText().trim().length() > 0 ) {
						// Batch, deal and revision numbers are all sent as 0 from this dialog.
						setMRNStatus(importDetailsView, txtCustomControlNumber.getText(),
							0, 0, 0);

						importDetailsView.setMRNStatusDescription(
							getMRNStatusDescription(importDetailsView.getMRNStatusCode()));

						// Any status not starting with "CR" asks the user to confirm, and
						// answering No cancels the add or update.
						if (!importDetailsView.getMRNStatusCode().toUpperCase().startsWith(MRN_STATUS_CODE_VALIDATED_PREFIX)) {
							
							if (!MessageBox.confirmYN(
								this, "MRN could not be validated. Are you sure you want to continue?")) {

								return null;
							}
						}
					}
				} catch (Exception ee) {
					SBException.showError(ee.getMessage());
					return null;
				}
			} 
		}

		if ( importDetailsView.needCustomsClientNumber() && txtCustomControlNumber.getText().trim().length() == 0 ) {
			MessageBox.error(this, "Please provide the CCN number");
			if (!txtCustomControlNumber.isEnabled()) {
				txtCustomControlNumber.setEnabled(true);
			}
			importDetailsView.resetIVSCallReferenceNumber();
			txtCustomControlNumber.requestFocus();
			return null;
		}
		
		
		
		// The view builds the record from its fields; null means it rejected them, so nothing is
		// added.
		ImportDetail rowDataDetailRecord = importDetailsView.getModel();
		if (null == rowDataDetailRecord ) {
			return null;
		}
		
		// Stamp the Customs Client Number on the record; it is mandatory when ccnRequired is set
		String ccn = txtCustomControlNumber.getText().trim();
		rowDataDetailRecord.setCustomsClientNumber(ccn);

		// ccnRequired comes from BOPInfo and is separate from the view's needCustomsClientNumber,
		// so this check can fail even after the earlier ones passed.
		if (ccnRequired && (null == ccn || ccn.equals(""))) {
			SBException.showError("Please supply a Customs Control Number in the BOP Details screen");
			return null;
		}
		
		return rowDataDetailRecord;
	}
	
	//Modify a row based on the selected row
	void btnModify_actionPerformed(ActionEvent e) throws ParseException {
		// A current selection is needed in both phases, including the Update click.
		if (reportGrid.getSelectedRow() == -1) {
			SBException.showError("Please select a record to Modify");
			return;
		}
		
		// Update phase: builds a record from the view, which may call the MRN service, then runs
		// the view's checks and replaces the remembered row. importDetailsModified is set before
		// any check, so even an update that fails marks the details as modified.
		if(btnModify.getText().equals(MODIFY_BUTTON_TEXT_AS_UPDATE)) {
			importDetailsModified = true;
			
			ImportDetail rowDataDetailRecord = populateRowDataVector();

			if (null == rowDataDetailRecord ) {
				return;
			}		

			// A false result from the view aborts the update and leaves the grid unchanged.
			if (!importDetailsView.isTransportnotAllowed()) {
				return;
			}		


			if (!importDetailsView.isImportRecordValid()) {
				return;
			}		
			
			tableModel.updateExistingRow(selectedRow, rowDataDetailRecord);
			this.selectedRow = -1;
			this.reportGrid.repaint();
			lblTotalImportDetailsAmount.setText(totalLabel + getTotalAmount());
			
			clearFields();
			btnAdd.setEnabled(bCaptureMode);
			btnDelete.setEnabled(bCaptureMode);
			btnModify.setText(MODIFY_BUTTON_TEXT_AS_MODIFY);
		}
		else {
			//setup the data for editing
			selectedRow = reportGrid.getSelectedRow();
			btnModify.setText(MODIFY_BUTTON_TEXT_AS_UPDATE);
			//front end control logic
			btnAdd.setEnabled(false);
			btnDelete.setEnabled(false);
			ImportDetail detail = tableModel.getRow(selectedRow);
			importDetailsView.setEnabled(true);
			importDetailsView.updateView(detail);
		}
		reportGrid.repaint();
	}
	
	
/**
 * Shows the selected grid row in the import details view.
 * @throws ParseException
 */
	void viewSelectedRow() throws ParseException {
		selectedRow = reportGrid.getSelectedRow();
		
		if(selectedRow >= 0) {
			btnModify.setText(MODIFY_BUTTON_TEXT_AS_MODIFY);
			//front end control logic
			btnAdd.setEnabled(false);
			btnDelete.setEnabled(false);
			ImportDetail detail = tableModel.getRow(selectedRow);
			importDetailsView.setEnabled(true);
			importDetailsView.updateView(detail);
		}
		reportGrid.repaint();
	}
	
	//Delete a row based on the selected row
	void btnDelete_actionPerformed(ActionEvent e) {
		if (reportGrid.getSelectedRow() == -1) {
			SBException.showError("Please select a record to Delete");
			return;
		}

		int selectedRow = reportGrid.getSelectedRow();
		tableModel.removeRow(selectedRow);
		
		lblTotalImportDetailsAmount.setText(totalLabel + getTotalAmount());
		clearFields();
		
		// Front end based logic goes here
		if (reportGrid.getRowCount()== 0) {
			btnModify.setEnabled(false);
			btnDelete.setEnabled(true);
		}
	}

	// return the transaction that is required
	public ArrayList getImportDetailList() {
		return importDetailList;
	}

	public void setBopDetailList(ArrayList importDetailList) {
		this.importDetailList = importDetailList;
	}	
	
	/**
	 * Selects the row after row, or row itself when it is the last one, and then column 0. With 4
	 * rows, row 1 selects row 2 and row 3 selects row 3.
	 */
	public void highlightLastRow(int row){
		int lastrow = tableModel.getRowCount();
		if(row == lastrow - 1){
			reportGrid.setRowSelectionInterval(lastrow-1,lastrow-1);
		} else {
			reportGrid.setRowSelectionInterval(row+1,row+1);
		}
		reportGrid.setColumnSelectionInterval(0,0);
	}
	
	/**
	 * Maps an MRN status code to its display description.
	 *
	 * @param mrnStatus
	 * @return
	 */
	private String getMRNStatusDescription(String mrnStatus) {
		String mrnStatusDesc = EMPTY_STRING;

		if ( MRN_STATUS_CODE_COULD_NOT_BE_VALIDATED_VALUE.equalsIgnoreCase(mrnStatus) ||
			SARB_FAILURE_MESSAGE.equals(mrnStatus)) {
			
			mrnStatusDesc = MRN_STATUS_DESCRIPTION_COULD_NOT_BE_VALIDATED;
		} else {
			if (mrnStatus.toUpperCase().startsWith(MRN_STATUS_CODE_VALIDATED_PREFIX)) {
				mrnStatusDesc = MRN_STATUS_DESCRIPTION_VALID;
			}
		}

		return mrnStatusDesc;
	}	
	
	/**
	 * Validates the MRN of the given import details and stores the returned
	 * status code and IVS call reference number on them.
	 * <p>
	 * @param importDetails
	 * @param clientNumber
	 * @param batchNo
	 * @param dealNo
	 * @param revNo
	 * @throws Exception
	 */
	private void setMRNStatus( BopRecordImportDetails importDetails, String clientNumber, 
		int batchNo, int dealNo, int revNo ) throws Exception  {

		Session.showStatusMsg("Validating MRN: [" + importDetails.getImportControlNo() + "]...");

		SBParams params = new SBParams();
			   
		if(null == clientNumber)
			clientNumber = "";			

		try {
			params.setMessageId("O ICM_VALIDATE_IVS");
			params.addParam("USER-C",			SBUtils.formatString(SBUser.getUser(),0,5));
			params.addParam("OPER-ID",			SBUtils.formatString(SBUser.getOperID(),0,5));
			
			// The sequence sent is the row count plus one, the same number btnAdd gives a new row;
			// during an Update it is still that number, not the edited row's number.
			params.addParam("BOP-SEQUENCE-NO",	tableModel.getRowCount()+1+"");
			params.addParam("BOP-CAT",			importDetails.txtBOPCode.getText());
			
			params.addParam("CCN",				SBUtils.formatString(clientNumber, 1, 8));
			params.addParam("MRN",				importDetails.getImportControlNo());
			params.addParam("TRANS-DOC-NO", 	importDetails.getTransportDocumentNumber());

			params.addParam("BATCH-NO",			batchNo+"");
			params.addParam("DEAL-NO",			dealNo+"");
			params.addParam("IVS-ENTRY-SEQ",	revNo+"");

			SBData dataReponse = IcmSession.getSBOrbClient().getData(params);

			if (dataReponse.hasError()){
				importDetails.setMRNStatusCode( MRN_STATUS_CODE_COULD_NOT_BE_VALIDATED_VALUE );
				System.out.println(dataReponse.getError());
				throw new Exception(dataReponse.getError());
			}

			Enumeration enumSBData = dataReponse.elements();

			if (enumSBData.hasMoreElements()) {
				importDetails.setMRNStatusCode( (String) enumSBData.nextElement());
			} else {
				throw new Exception("Error: Missing MRN validation response code.");
			}

			if (enumSBData.hasMoreElements()) {
				
				String strIVSCallReferenceNumber = "";
				try {
					
					strIVSCallReferenceNumber = (String) enumSBData.nextElement();	
					importDetails.setIVSCallReferenceNumber(
						Long.parseLong(strIVSCallReferenceNumber));
				} catch(NumberFormatException nfe) {
					throw new Exception("Error: IVS Call Reference Number is not numeric: ["+strIVSCallReferenceNumber+"]");
				}
			} else {
				throw new Exception("Error: Missing IVS Call Reference Number.");
			}
		} catch (Exception e) {
			throw e;
		} finally {
			Session.showStatusMsg("");
		}
	}

	/**
	 * True after any Update attempt since the last reset; only setBopDetailsModified sets it back.
	 */
	public boolean isBopDetailsModified() {
		return importDetailsModified;
	}

	public void setBopDetailsModified(boolean b) {
		importDetailsModified = b;
	}

	/**
	 * Stores both indicators and passes them on to the entry view.
	 */
	public void setLouIndicators(String clientLOU, String transportDocument) {
		this.transportDocument = transportDocument;
		this.clientLOU = clientLOU;
		importDetailsView.setLouIndicators(clientLOU,transportDocument);
	}

	/**
	 * Cell renderer for one column: when a cell in that column has focus on the last row, it
	 * appends an empty row unless one already exists, then moves the selection with
	 * highlightLastRow.
	 */
	class ImportDetailsInteractiveRenderer extends DefaultTableCellRenderer {
		protected int interactiveColumn;

		public ImportDetailsInteractiveRenderer(int interactiveColumn) {
			this.interactiveColumn = interactiveColumn;
		}
		public Component getTableCellRendererComponent(JTable table,
		Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			if (column == interactiveColumn && hasFocus) {
				if ((tableModel.getRowCount() - 1) == row) {
					if(!(tableModel.hasEmptyRow())){
						tableModel.addEmptyRow();		
					}
				}
				highlightLastRow(row);
			}
			return c;
		}
	}


	/* After a cell update, moves the selection to the next column of the
	 * updated row.
	 */
	public class ImportDetailsInteractiveTableModelListener implements TableModelListener {
		public void tableChanged(TableModelEvent e) {
			if(e.getType() == TableModelEvent.UPDATE) {
				int col = e.getColumn();
				int row = e.getFirstRow();
				System.out.println("row: " + row + " column: " + col);
				reportGrid.setColumnSelectionInterval(col + 1, col + 1);
				reportGrid.setRowSelectionInterval(row, row);
			}
		}
	}
	
	public class ImportDetailsInteractiveTableMouseListener implements MouseListener {

		public void mousePressed(MouseEvent e) {}		
		public void mouseReleased(MouseEvent e) {}		
		public void mouseEntered(MouseEvent e) {}		
		public void mouseExited(MouseEvent e) {}		
		/**
		 * Modify and Delete take Add's enabled state; when Add is disabled, as in edit or view
		 * mode, the click also loads the clicked row into the view.
		 */
		public void mouseClicked(MouseEvent e) {
			btnDelete.setEnabled(btnAdd.isEnabled());
			btnModify.setEnabled(btnAdd.isEnabled());
			try {
				if (false == btnAdd.isEnabled()) {
					viewSelectedRow();
				}
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}
	}
}
