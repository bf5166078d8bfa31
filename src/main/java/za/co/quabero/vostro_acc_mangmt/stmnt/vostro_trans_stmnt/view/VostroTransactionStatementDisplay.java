/*
 * Shows the ZAR statement for the first account that the owner supplies, in a grid with the
 * account number and run date above it and a row of buttons below. The statement is loaded through
 * a VostroStatement built from the owner's date range and transaction limit. The grid, its model
 * and the statement are fields shared by the handlers. Sort toggling replaces both the grid and
 * the model, and the detail, search and print handlers read whichever grid is current. jbInit must
 * run from the constructor before any handler, because it creates the statement, model and grid.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBOracleDates;
import za.co.quabero.vostro.VostroSession;
import za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.datamodel.VostroStatement;
import za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.datamodel.VostroSwiftDetailModel;

public class VostroTransactionStatementDisplay extends SBPanel {
	int selectedRow;
	String selectedDealNo;
	VostroTransactionStatement owner;
	JSBDisplayGridColumn statementGrid;
	JSBScrollPane scrPane = new JSBScrollPane();
	/**
	 * Model currently shown in statementGrid. btnDetail looks up column indexes in it, so it must
	 * stay paired with the grid, and the sort handler replaces both together.
	 */
	JGridTableModelColumn jgtModel;
	SBLabel lblAccountNo = new SBLabel("Account Number");
	SBLabel lblStatementDate = new SBLabel("Statement Date");
	SBTextField txfAccountNo = new SBTextField();
	SBTextField txfStatementDate = new SBTextField();
	SBButton btnSearch = new SBButton("Search");
	SBButton btnBack = new SBButton("Back");
	SBButton btnPrint = new SBButton("Print");
	SBButton btnHelp = new SBButton("Help");
	SBButton btnSort = new SBButton("Enable Sort");
	boolean hasError = false;
	JPanel jPanel1 = new JPanel();
	SBLabel lblHeading = new SBLabel("Statement Details");
	/**
	 * Statement loaded once in jbInit. The sort handler asks it for a new model instead of
	 * building another statement.
	 */
	VostroStatement statement;
	SBButton btnDetail = new SBButton();
	
/**
 * DataException is rethrown so the owner can react to a failed statement load. Any other exception
 * is printed and rethrown as an unchecked exception, so no partly built panel is returned.
 */
public VostroTransactionStatementDisplay(VostroTransactionStatement owner) throws DataException{

	// owner is stored before jbInit, because jbInit reads the accounts, dates and limit from it.
	try {
		this.owner = owner;
		jbInit();
		}
	catch (DataException e){throw e;}
	catch (Exception e) {e.printStackTrace(); throw new RuntimeException(e);}

} //constructor

/**
 * Builds everything in one pass. It loads the statement, wires the grid and buttons, and lays out
 * three bands: heading and fields at the top, grid in the centre, buttons at the bottom. It then
 * fills the two read-only fields.
 */
private void jbInit() throws Exception{

      // populate statementGrid
	String[] accounts = owner.getAccounts();					
	// Only the first account is used and the currency is fixed to ZAR. An empty accounts array
	// throws ArrayIndexOutOfBoundsException here, which the constructor rethrows as a
	// RuntimeException.
	statement = new VostroStatement(accounts[0], "ZAR", owner.getFromDate(), 
		owner.getToDate(), owner.getTransactionLimit());

	statementGrid = new JSBDisplayGridColumn();
	ListSelectionModel rowSM = statementGrid.getSelectionModel();
											//specify how many rows can be selected
	statementGrid.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
	// The cast requires the statement model to be a JGridTableModelColumn, because btnDetail later
	// calls its column-name lookup.
	jgtModel = (JGridTableModelColumn) statement.getStatementModel();
	// Sorting starts off, which matches the initial "Enable Sort" label that btnSort tests.
	statementGrid.setSortable(false);
	statementGrid.setModel(jgtModel);
	statementGrid.getTableHeader().setFont(new Font("Arial",Font.PLAIN,12));
	
	// The fields are both disabled and non-editable, so only this method fills them, at its end.
	txfAccountNo.setEnabled(false);
	txfAccountNo.setEditable(false);
	txfStatementDate.setEnabled(false);
	txfStatementDate.setEditable(false);

	btnSearch.setActionCommand("btnSearch");
	btnSearch.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent event) {
			btnSearch_actionPerformed(event);
 		}});
	btnBack.setActionCommand("btnBack");
	btnBack.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent event) {
			btnBack_actionPerformed(event);
 		}});

	btnPrint.setActionCommand("btnPrint");
	btnPrint.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent event) {
			btnPrint_actionPerformed(event);
 		}});
 		
 	btnSort.setActionCommand("btnSort");
	btnSort.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent event) {
			btnSort_actionPerformed(event);
 		}});
 	
 	btnHelp.setActionCommand("btnHelp");
	btnHelp.addActionListener(new java.awt.event.ActionListener() {
		public void actionPerformed(ActionEvent event) {
			btnHelp_actionPerformed(event);
 		}});

 btnDetail.setText("SWIFT Details");
 btnDetail.addActionListener(new java.awt.event.ActionListener() {
	 public void actionPerformed(ActionEvent event) {
		 btnDetail_actionPerformed(event);
	 }});

	lblHeading.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));

	scrPane.setViewportView(statementGrid);

	this.setLayout(new BorderLayout());
	
	JPanel jpn = new JPanel();
	jpn.setLayout(new BoxLayout(jpn, BoxLayout.Y_AXIS ));
	JPanel jp = new JPanel();
	jp.add(lblHeading);
	jpn.add(jp);
	JPanel jp1 = new JPanel(new FlowLayout(FlowLayout.LEADING));
	JPanel jp2 = new JPanel(new XYLayout());
	// Labels sit at x 15 and fields at x 120, with the second row 30 pixels below the first.
	jp2.add(lblAccountNo, new XYConstraints(15 ,15 , -1, -1));
	jp2.add(txfAccountNo, new XYConstraints(120, 13, 150, 20));
	jp2.add(lblStatementDate, new XYConstraints(15 , 45, -1, -1));
	jp2.add(txfStatementDate, new XYConstraints(120, 43, 120, 20));
	jp1.add(jp2);
	jpn.add(jp1);
	JPanel jpf = new JPanel();
	jpf.setLayout(new BoxLayout(jpf, BoxLayout.Y_AXIS ));
	
	jpf.add(scrPane);
	JPanel jpfn = new JPanel();
	jpfn.setLayout(new FlowLayout(FlowLayout.TRAILING));
	// add returns the component it was given, so each button gets a preferred size of 100 by 20.
	jpfn.add(btnDetail).setPreferredSize(new Dimension(100,20));
	jpfn.add(btnSort).setPreferredSize(new Dimension(100,20));
	jpfn.add(btnSearch).setPreferredSize(new Dimension(100,20));
	jpfn.add(btnBack).setPreferredSize(new Dimension(100,20));
	jpfn.add(btnPrint).setPreferredSize(new Dimension(100,20));
	jpfn.add(btnHelp).setPreferredSize(new Dimension(100,20));

	add(jpn, BorderLayout.PAGE_START);
	add(jpf, BorderLayout.CENTER);
	add(jpfn, BorderLayout.PAGE_END);
	
	// Runs after every panel is added, because the walk only reaches components already in the
	// tree. The viewport is not a JPanel, so it is whitened separately.
	setAllComponentsToWhiteBg(this);
	scrPane.getViewport().setBackground(Color.white);
	
	String[] accountList = owner.getAccounts();
	txfAccountNo.setText(accountList[0]);		

  // The new SBOracleDates object is discarded. It is constructed with the session's ORB client
  // before the static getRunDate call reads the date.
  new SBOracleDates(VostroSession.getSBOrbClient());
  txfStatementDate.setText(SBOracleDates.getRunDate());
}
/**
 * Depth-first walk: each child container is recoloured before its own type is checked. Only
 * JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances turn white; buttons, labels and
 * fields keep their colours.
 */
private void setAllComponentsToWhiteBg(Container container) {
    for (Component component : container.getComponents()) {
        if (component instanceof Container) {
            setAllComponentsToWhiteBg((Container)component);
        }
        if (component instanceof JPanel || component instanceof SBGroupBox || 
        		(Object) component instanceof SBRadioButton || (Object) component instanceof SBCheckBox) {
            component.setBackground(Color.WHITE);
        }
    }
}
 void btnSearch_actionPerformed(ActionEvent event) {
 	// search contents of statementGrid
	SBWaitCursor sbInit = new SBWaitCursor(event);
 	JFrame jfr = owner.getParentFrame();
	// Passes the current statementGrid, so after a sort toggle the search runs on the new grid.
	JSBSearchGrid sSearchDialog = new JSBSearchGrid(jfr, statementGrid);
 	sSearchDialog.setVisible(true);

 	// The wait cursor is reset once setVisible returns.
 	sbInit.reset();
} //end btnSearch

void btnHelp_actionPerformed(ActionEvent event) {
	String docBaseUrl = "ZAR_help_TSD.htm";
	String srcType = "vostro_help";
	SBHelp.openHelpURL(docBaseUrl,srcType);
}
/**
 * Control passes back to the owner, which shows the selection screen.
 */
void btnBack_actionPerformed(ActionEvent event) {
	SBWaitCursor sbInit = new SBWaitCursor(event);
									//return to the selection screen to allow user 
	owner.displayVostroTransactionStatementSelection();	//to make another selection

	sbInit.reset();
} //end btnBack
void btnPrint_actionPerformed(ActionEvent event) {
 	// print contents of statementGrid
	SBWaitCursor sbInit = new SBWaitCursor(event);
	
	// Only the first account name is printed, matching the first account shown in txfAccountNo.
	String[] accountNames = owner.getAccountNames();

		// Printing happens inside this constructor, so the object is not kept.
		new VostroTransactionStatementPrint(statementGrid, "ZAR",
									txfAccountNo.getText(),
									txfStatementDate.getText(),
									accountNames[0]);

	sbInit.reset();
} //end btnPrint

 /**
  * Builds a fresh grid instead of changing sortability on the existing one, so any current row
  * selection is lost.
  */
 void btnSort_actionPerformed(ActionEvent event) {
	SBWaitCursor sbInit = new SBWaitCursor(event);
	statementGrid = new JSBDisplayGridColumn();
	ListSelectionModel rowSM = statementGrid.getSelectionModel();
				//specify how many rows can be selected
	statementGrid.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	
	// The button label is the only record of sort state. A label starting with "Enable" means
	// sorting is off, so this branch turns it on and flips the label.
	if(btnSort.getText().startsWith("Enable")){
	  statementGrid.setSortable(true);
	  jgtModel = (JGridTableModelColumn) statement.getStatementModel(false);
  	btnSort.setText("Disable Sort");
	}
	else{
		statementGrid.setSortable(false);
		jgtModel = (JGridTableModelColumn) statement.getStatementModel(true);
  	btnSort.setText("Enable Sort");
	}
	 
	// The new grid must be placed in the viewport. Otherwise the old grid stays on screen while
	// the handlers read the new one.
	statementGrid.setModel(jgtModel);	
	scrPane.setViewportView(statementGrid);
	scrPane.repaint();
	sbInit.reset();
} //btnSort_actionPerformed

void btnDetail_actionPerformed(ActionEvent event) {
	// With no row selected this is -1. An ArrayIndexOutOfBoundsException from the reads below is
	// swallowed, so the button then does nothing.
	int currentRow = statementGrid.getSelectedRow();
	
	VostroSwiftDetailModel vostroSwiftDetailModel;
	VostroSwiftDetailView vostroSwiftDetailView;
	VostroSwiftDetailCntrl vostroSwiftDetailController;
	
	int valueDtCol = jgtModel.getColumnIndexFromColumnName("Value Date");
	int refInfoCol = jgtModel.getColumnIndexFromColumnName("Reference Information");
	int amountCol = jgtModel.getColumnIndexFromColumnName("Amount");
	int drCrCol = jgtModel.getColumnIndexFromColumnName("Dr / Cr");
	// The detail model is keyed by the account shown on screen plus the selected row's values.
	String accountNo = txfAccountNo.getText();		
	try{
		String valueDate = (String)statementGrid.getValueAt(currentRow, valueDtCol);
		String refInfo = (String)statementGrid.getValueAt(currentRow, refInfoCol-1);
		// Amount must be a BigDecimal. Any other type raises ClassCastException, which reaches the
		// general catch and an error box.
		BigDecimal amount = (BigDecimal)statementGrid.getValueAt(currentRow, amountCol-1);
		String drOrCr = (String)statementGrid.getValueAt(currentRow, drCrCol-1);

		vostroSwiftDetailModel = new VostroSwiftDetailModel(accountNo, refInfo, valueDate, amount, drOrCr);
		vostroSwiftDetailView = new VostroSwiftDetailView();
		// The view receives its controller before getData runs, and flowOK runs last, once the
		// model, view and controller are linked.
		vostroSwiftDetailController = new VostroSwiftDetailCntrl(owner, vostroSwiftDetailModel, vostroSwiftDetailView);
		vostroSwiftDetailView.setController(vostroSwiftDetailController);
		vostroSwiftDetailView.getData();
		vostroSwiftDetailController.flowOK();
	}
	catch(ArrayIndexOutOfBoundsException aioobe) {
		// suppress invalid selection error - no selection
	}
	catch(Exception e){
		// Any other failure is reported to the user with the exception's message, and the handler
		// returns.
		MessageBox.error(this, e.getMessage());
	}

}//btnDetail_actionPerformed

}//class
