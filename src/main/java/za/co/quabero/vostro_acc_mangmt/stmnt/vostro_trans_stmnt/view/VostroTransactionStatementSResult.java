/*
 * Shows a search-result table model supplied by the owner in a grid, on a fixed 784 by 474 panel
 * with a heading and Print, Back and Help buttons. The account and currency arrays are kept so
 * that Back can hand them to the owner's search screen. Print takes nine search criteria and the
 * run date from the owner and passes them with the grid to VostroTrnStmntSearchPrnt.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.view;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;
import za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.datamodel.VostroStmntSearch;

public class VostroTransactionStatementSResult extends SBPanel {
	VostroTransactionStatement owner;
	TableModel tModel;
	String[] account;
	String[] currency;
	SBButton btnBack = new SBButton("Back");
	SBButton btnPrint = new SBButton("Print");
	SBButton btnHelp = new SBButton("Help");
	JSBDisplayGridColumn searchGrid;
	VostroStmntSearch statememt;
	JGridTableModelColumn jgtModel;
	JSBScrollPane scrPane = new JSBScrollPane();
	JPanel jPanel1 = new JPanel();
	SBLabel lblHeading = new SBLabel("Search Result");

//------------------------------- Consructor ----------------------------------
	public VostroTransactionStatementSResult(VostroTransactionStatement owner, TableModel tModel, String[] account, String[] currency) {
		// Any exception from jbInit is printed and swallowed, so the constructor still returns the
		// panel.
		try {
			this.owner = owner;
			this.tModel = tModel;
			this.account = account;
			this.currency = currency;
			jbInit();
		}catch (Exception e) {e.printStackTrace();}
	}
//------------------------------- Layout --------------------------------------
	private void jbInit() throws Exception{
		// With a null layout every child needs explicit bounds. The grid spans y 40 to 429, and
		// the buttons sit below at y 444, starting 100 pixels apart at x 484, 584 and 684, each 90
		// wide.
		this.setLayout(null);
		this.setSize(784, 474);

		searchGrid = new JSBDisplayGridColumn();
		ListSelectionModel rowSM = searchGrid.getSelectionModel();
				        //specify how many rows can be selected
		searchGrid.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// The grid shows the caller's model directly, so the print handler reads the same rows the
		// user sees.
		searchGrid.setModel(tModel);

		btnBack.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnBack_actionPerformed(e);
			}
		});

		btnPrint.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnPrint_actionPerformed(e);
			}
		});

		btnHelp.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnHelp_actionPerformed(e);
			}
		});

		jPanel1.setBounds(new Rectangle(2, 0, 780, 40));
		jPanel1.setLayout(new FlowLayout());
		lblHeading.setFont(new java.awt.Font("Dialog", Font.BOLD, 14));

		jPanel1.add(lblHeading, null);

		scrPane.setBounds(new Rectangle(6, 40, 771, 389));
		btnPrint.setBounds(new Rectangle(484, 444, 90, 20));
		btnBack.setBounds(new Rectangle(584, 444, 90, 20));
		btnHelp.setBounds(new Rectangle(684, 444, 90, 20));

		scrPane.setViewportView(searchGrid);

		this.add(jPanel1, null);
		this.add(scrPane, null);
		this.add(btnPrint, null);
		this.add(btnBack, null);
		this.add(btnHelp, null);

	}
//------------------Button Back_actionPerformed-------------------------------
  void btnBack_actionPerformed(ActionEvent event) {
	SBWaitCursor sbInit = new SBWaitCursor(event);

	// Passes back the same account and currency arrays received at construction, so the search
	// screen reopens with them.
	owner.displayVostroTransactionStatementSearch(account, currency);
	sbInit.reset();

  }
//------------------Button Print_actionPerformed-------------------------------
  void btnPrint_actionPerformed(ActionEvent event) {
 	// print contents of searchGrid
	SBWaitCursor sbInit = new SBWaitCursor(event);
	// The criteria array must hold at least nine entries, indexes 0 to 8; a shorter array throws
	// ArrayIndexOutOfBoundsException.
	String[] searchCriteria = owner.getSearchCriteria();
		new VostroTrnStmntSearchPrnt(searchCriteria[0],searchCriteria[1],searchCriteria[2],searchCriteria[3],
		searchCriteria[4],searchCriteria[5],searchCriteria[6],searchCriteria[7],
		searchCriteria[8],owner.getRunDate(), searchGrid);

	sbInit.reset();
  } //end btnPrint
//----------------Button Help_actionPerformed---------------------------------
  void btnHelp_actionPerformed(ActionEvent event) {
		// Opens a different help page and source type from the statement display screen.
		String docBaseUrl = "cfc_tran_state_search.html";
		String srcType = "icmhelp";
		SBHelp.openHelpURL(docBaseUrl,srcType);
  }
}
