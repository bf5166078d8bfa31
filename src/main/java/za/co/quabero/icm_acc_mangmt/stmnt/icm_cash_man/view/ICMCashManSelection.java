/*
 * Offers a list of accounts and four buttons for working with their cash management statements.
 * The constructor lays out a title above the account list grid and a trailing-aligned button row,
 * then paints panels, group boxes, radio buttons and check boxes white. Export gathers the account
 * number and currency of every selected row and passes them to ICMExport. Display reads the list's
 * current row and asks the owning ICMCashMan to show that account. Search opens a search dialog
 * over the list, and Help opens the help page for this screen.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_cash_man.view;

import com.borland.dx.dataset.DataRow;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.icm_export.ICMExport;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyDateField;

public class ICMCashManSelection extends SBPanel {

	/**
	 * Receives display requests and supplies the parent frame for the search dialog.
	 */
	ICMCashMan owner;
	
	/**
	 * Created in jbInit, so it is null if construction fails before that point.
	 */
	ICMCashManAccListGrid accountList;
	XYLayout xYLayout1 = new XYLayout();
	SBGroupBox grbSelectionDate = new SBGroupBox("");
	XYLayout xYLayout2 = new XYLayout();
	SBLabel lblFromDate = new SBLabel();
	SBLabel lblToDate = new SBLabel();
	VerifyDateField txfFromDate = new VerifyDateField();
	VerifyDateField txfToDate = new VerifyDateField();
	SBButton btnExport = new SBButton();
	SBButton btnDisplay = new SBButton();
	SBButton btnSearch = new SBButton();
	SBButton btnHelp = new SBButton();
	SBLabel lblCashMan = new SBLabel();

	
	public ICMCashManSelection(ICMCashMan owner) {
		// Errors are only printed, so the panel may come back partly built.
		try {
			this.owner = owner;
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		accountList = new ICMCashManAccListGrid();
		
		grbSelectionDate.setLayout(xYLayout2);
		
		btnExport.setActionCommand("btnExport");
		btnExport.setText("Export");
		btnExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ICMCashManSelection.this.btnExport_actionPerformed(e);
			}
		});
		btnDisplay.setActionCommand("btnDisplay");
		btnDisplay.setText("Display");
		btnDisplay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ICMCashManSelection.this.btnDisplay_actionPerformed(e);
			}
		});
		btnHelp.setActionCommand("btnHelp");
		btnHelp.setText("Help");
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ICMCashManSelection.this.btnHelp_actionPerformed(e);
			}
		});
		btnSearch.setActionCommand("btnSearch");
		btnSearch.setText("Search");
		btnSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ICMCashManSelection.this.btnSearch_actionPerformed(e);
			}
		});

		lblCashMan.setFont(new java.awt.Font("Dialog", 1, 14));
		lblCashMan.setText("Cash Management Statement - CFC");

			// The title goes at the top, the account list in the centre, and the buttons at the
			// bottom, aligned to the trailing edge.
			setLayout(new BorderLayout());
			JPanel panNorth = new JPanel();
			panNorth.setLayout(new BoxLayout(panNorth, BoxLayout.Y_AXIS));
			JPanel panAppTitle = new JPanel();
			panAppTitle.add(lblCashMan);
			panNorth.add(panAppTitle);

			JPanel panCenter = new JPanel();
			panCenter.setLayout(new BoxLayout(panCenter, BoxLayout.Y_AXIS));
			panCenter.add(accountList);

			JPanel panSouth = new JPanel();
			panSouth.setLayout(new FlowLayout(FlowLayout.TRAILING));
			panSouth.add(btnExport);
			panSouth.add(btnDisplay);
			panSouth.add(btnSearch);
			panSouth.add(btnHelp);

			add(panNorth,BorderLayout.PAGE_START);
			add(panCenter,BorderLayout.CENTER);
			add(panSouth,BorderLayout.PAGE_END);
			
			// Called after every child is added, because the walk only reaches components already
			// in the tree; anything added later keeps its own background.
			setAllComponentsToWhiteBg(this);
	}
	
	
    //recursively sets the backgrounds of panels, group boxes, radio buttons and check boxes to white
    private void setAllComponentsToWhiteBg(Container target){
    	// Each child's own children are handled before the child itself is tested, so nested
    	// panels are whitened depth first.
    	Component temp[] = target.getComponents();
    	for(int i = 0; i < temp.length; i++){
    		if(temp[i] instanceof Container) {
    			setAllComponentsToWhiteBg((Container)temp[i]);
    		}
    		//set to white
    		if((temp[i] instanceof JPanel)||(temp[i] instanceof SBGroupBox)||(temp[i] instanceof SBRadioButton)||(temp[i] instanceof SBCheckBox)){
    			temp[i].setBackground(Color.white);
    		}
    	}
    }


	void btnExport_actionPerformed(ActionEvent e) {
		Vector selectedItems = accountList.getSelectedRows();
		Enumeration enum1 = selectedItems.elements();
		// The two arrays are parallel: with two rows selected, accounts[0] and currency[0] come
		// from the first row and index 1 from the second.
		String[] accounts = new String[selectedItems.size()];
		String[] currency = new String[selectedItems.size()];
		int index = 0;
		// If reading a row fails, the export does not run with the rest of the arrays null.
		try{
			while(enum1.hasMoreElements()){
				DataRow holder = (DataRow)enum1.nextElement();
				accounts[index] = holder.getString("Account Number");
				currency[index] = holder.getString("Currency");
				index++;
			}
		}catch(Exception excp){
			excp.printStackTrace();
			return;
		}
		// The wait cursor is shown only once all rows have been read.
		SBWaitCursor hglass = new SBWaitCursor(e);
		ICMExport.exportCashManStatement(accounts, currency);
		hglass.reset();
	}
	
	
	void btnDisplay_actionPerformed(ActionEvent e) {
		// If reading the current row fails, the display is not opened.
		String selectedAccount = new String();
		String selectedCurrency = new String();
		String displayMessage = new String();
		try{
			// Uses the dataset's current row rather than the selection vector, so only one account
			// is displayed even when several rows are selected.
			selectedAccount = accountList.tdsAccountDetls.getString("Account Number");
			selectedCurrency = accountList.tdsAccountDetls.getString("Currency");
			// The account name becomes the message passed to the display.
			displayMessage = accountList.tdsAccountDetls.getString("Account Name");
		}catch(Exception excp){
			excp.printStackTrace();
			return;
		}
		SBWaitCursor hglass = new SBWaitCursor(e);
		owner.displayICMCashManDisplay(selectedAccount, selectedCurrency, displayMessage);
		hglass.reset();
	}
	
	
	void btnSearch_actionPerformed(ActionEvent e) {
      SBWaitCursor hglass = new SBWaitCursor(e);
      JFrame pf = owner.getParentFrame();
      // The dialog searches the same account list grid shown on this panel.
      SBSearchGrid dlgCode = new SBSearchGrid(pf, accountList);
      dlgCode.setVisible(true);
      hglass.reset();
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		// Opens the help page for this selection screen.
		SBHelp.openHelpURL("cfc_cash_man_select.html", "icmhelp");
	}
}
