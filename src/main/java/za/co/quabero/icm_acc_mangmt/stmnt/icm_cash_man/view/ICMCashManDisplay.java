/*
 * Builds a read-only statement screen for one account and currency, then lets the user page
 * through months of it. An ICMCashManGrid is created first and supplies the five interest totals
 * and the enabled state of the two month buttons. The header fields, the grid with the totals
 * panel, and the action buttons are stacked top to bottom. Previous and Next ask the grid to
 * change page and then re-read the same page flags and totals. Search, Print and Back pass the
 * grid, its data or control to a search dialog, a print object or the owning ICMCashMan.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_cash_man.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

/**
 * Shows one month of a cash-management statement with interest totals and month navigation.
 */
public class ICMCashManDisplay extends SBPanel
{
	/**
	 * Owning card panel; Search asks it for the parent frame and Back asks it to show the
	 * selection card again.
	 */
	ICMCashMan owner;
	XYLayout xYLayout1 = new XYLayout();
	SBButton btnSearch = new SBButton();
	SBButton btnBack = new SBButton();


	SBButton btnPrint = new SBButton();
	SBButton btnHelp = new SBButton();
	/**
	 * Set once by the constructor; account and currency choose the grid's data, and accountName is
	 * used only when printing.
	 */
	String account;
	String currency;
	String accountName;
	SBLabel lblDebitInt = new SBLabel();
	SBLabel lblCreditInt = new SBLabel();
	SBLabel lblAccountNo = new SBLabel();
	SBTextField txfAccountNo = new SBTextField();
	SBLabel lblCurrency = new SBLabel();
	SBTextField txfCurrency = new SBTextField();
	SBLabel lblStatementDate = new SBLabel();
	SBTextField txfStatementDate = new SBTextField();
	SBPanel pnlDetails = new SBPanel();
	XYLayout xYLayout4 = new XYLayout();
	/**
	 * Assigned at the start of jbInit, so it stays null if construction fails before that line;
	 * every button handler below reads from it.
	 */
	ICMCashManGrid statementGrid;
	SBLabel lblIntCurr = new SBLabel();
	SBLabel lblAdjInt = new SBLabel();
	SBLabel lblTotalInt = new SBLabel();
	SBTextField txfCreditInt = new SBTextField();
	SBTextField txfDebitInt = new SBTextField();
	SBTextField txfIntCurr = new SBTextField();
	SBTextField txfAdjInt = new SBTextField();
	SBTextField txfTotInt = new SBTextField();
	SBButton btnPrevious = new SBButton();
	SBButton btnNextMonth = new SBButton();
	/**
	 * Set when the statement load or the building of the screen fails; ICMCashMan reads this to
	 * decide whether to show the panel.
	 */
	boolean hasError = false;

	/**
	 * Any exception here is caught, so the caller always gets an instance and must check hasError
	 * instead of catching.
	 */
	public ICMCashManDisplay(ICMCashMan owner, String account, String currency, String accountName)
	{
		try
		{
			this.owner = owner;
			this.account = account;
			this.currency = currency;
			this.accountName = accountName;

			// Runs after the four fields are assigned because it reads them to build the grid and
			// fill the account and currency fields.
			jbInit();
		}
		catch(Exception e)
		{
			hasError = true;
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception
	{
		// Created first because the text fields and button states below are filled from it.
		statementGrid = new ICMCashManGrid(account, currency);
		// A grid error does not stop the build; the rest of the screen is still laid out, and the
		// flag only keeps the owner from showing it.
		if(statementGrid.hasError())
			hasError = true;
		txfCurrency.setText(currency);
		txfCurrency.setEditable(false);
		txfCurrency.setEnabled(false);
		lblCurrency.setText("Currency");
		lblAccountNo.setText("Account Number");
		btnSearch.setActionCommand("btnSearch");
		btnSearch.setText("Search");
		btnSearch.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnSearch_actionPerformed(e);
			}
		});
		btnBack.setActionCommand("btnBack");
		btnBack.setText("Back");
		btnBack.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnBack_actionPerformed(e);
			}
		});
		btnPrint.setActionCommand("btnPrint");
		btnPrint.setText("Print");
		btnPrint.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnPrint_actionPerformed(e);
			}
		});

		btnHelp.setActionCommand("btnHelp");
		btnHelp.setText("Help");
		btnHelp.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnHelp_actionPerformed(e);
			}
		});
		lblDebitInt.setText("Debit Interest");
		lblCreditInt.setText("Credit Interest");
		// Account and currency fields are display-only copies of the constructor arguments.
		txfAccountNo.setEnabled(false);
		txfAccountNo.setEditable(false);
		txfAccountNo.setText(account);
		lblStatementDate.setText("Statement Date");
		txfStatementDate.setBackground(Color.lightGray);
		txfStatementDate.setEditable(false);
		txfStatementDate.setEnabled(false);

		pnlDetails.setBorder( BorderFactory.createEtchedBorder());
		pnlDetails.setLayout(xYLayout4);
		lblIntCurr.setText("Interest due - current month");
		lblAdjInt.setText("Adjusted interest - previous month");
		lblTotalInt.setText("Total interest due");
		txfCreditInt.setEditable(false);
		txfCreditInt.setEnabled(false);
		txfCreditInt.setHorizontalAlignment(SwingConstants.RIGHT);
		txfCreditInt.setText(statementGrid.getAdjustedCreditInt());
		txfDebitInt.setEditable(false);
		txfDebitInt.setEnabled(false);
		txfDebitInt.setHorizontalAlignment(SwingConstants.RIGHT);
		txfDebitInt.setText(statementGrid.getAdjustedDebitInt());
		txfIntCurr.setEditable(false);
		txfIntCurr.setEnabled(false);
		txfIntCurr.setHorizontalAlignment(SwingConstants.RIGHT);
		txfIntCurr.setText(statementGrid.getTotalCurrentInt());
		txfAdjInt.setEditable(false);
		txfAdjInt.setEnabled(false);
		txfAdjInt.setHorizontalAlignment(SwingConstants.RIGHT);
		txfAdjInt.setText(statementGrid.getTotalAdjustedInt());
		txfTotInt.setEditable(false);
		txfTotInt.setEnabled(false);
		txfTotInt.setHorizontalAlignment(SwingConstants.RIGHT);
		txfTotInt.setText(statementGrid.getTotalNettInt());
		btnPrevious.setText("Previous Month");
		// Navigation buttons start enabled only if the grid has months in that direction.
		btnPrevious.setEnabled(statementGrid.morePagesBack());
		btnNextMonth.setText("Next Month");
		btnNextMonth.setEnabled(statementGrid.morePagesForward());
		
		setLayout(new BorderLayout());
		
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));

		// XYLayout places each child at the given x and y; a width or height of -1 leaves that
		// dimension at the component's preferred size.
		JPanel panel1 = new JPanel(new XYLayout());
		panel1.add(lblAccountNo, new XYConstraints(30, 30, -1, -1));
		panel1.add(txfAccountNo, new XYConstraints(142,23,222,-1));

		panel1.add(lblCurrency, new XYConstraints(30, 60, -1, -1));
		panel1.add(txfCurrency, new XYConstraints(142, 54, 66, -1));


		panel1.add(lblStatementDate, new XYConstraints(449, 24, -1, -1));
		panel1.add(txfStatementDate, new XYConstraints(566, 22, 90, -1));

		// Gives the vertical BoxLayout a definite 700 by 90 header strip above the grid.
		panel1.setPreferredSize(new Dimension(700,90));

		panel.add(panel1);
		
		JPanel panel2 = new JPanel();
		
		panel2.setLayout(new BorderLayout());
		JPanel panel3 = new JPanel();
		panel3.setLayout(new BoxLayout(panel3,BoxLayout.Y_AXIS));
		panel3.add(statementGrid);
		
		panel2.add(panel3,"Center");
		
		
		// Totals sit in one column at x 225 with 30-pixel steps, 40, 70, 100, 130 and 160, and
		// each label below uses the same y at x 15.
		pnlDetails.add(txfCreditInt, new XYConstraints(225, 40, 135, -1));
		pnlDetails.add(txfDebitInt, new XYConstraints(225, 70, 135, -1));
		pnlDetails.add(txfIntCurr, new XYConstraints(225, 100, 135, -1));
		pnlDetails.add(txfAdjInt, new XYConstraints(225, 130, 135, -1));
		pnlDetails.add(txfTotInt, new XYConstraints(225, 160, 135, -1));
		pnlDetails.add(lblCreditInt, new XYConstraints(15, 40, -1, -1));
		pnlDetails.add(lblDebitInt, new XYConstraints(15, 70, -1, -1));
		pnlDetails.add(lblIntCurr, new XYConstraints(15, 100, -1, -1));
		pnlDetails.add(lblAdjInt, new XYConstraints(15, 130, -1, -1));
		pnlDetails.add(lblTotalInt, new XYConstraints(15, 160, -1, -1));
		// Month buttons sit below the totals at y 245, 200 pixels apart horizontally.
		pnlDetails.add(btnPrevious, new XYConstraints(20, 245, 150, 20));

		pnlDetails.add(btnNextMonth, new XYConstraints(220, 245, 130, 20));
		pnlDetails.setBorder(BorderFactory.createEmptyBorder(0,0,0,10));
		panel2.add(pnlDetails,"East");
		panel2.setBorder(BorderFactory.createEtchedBorder());
		
		JPanel panel4 = new JPanel();
		panel4.setLayout(new FlowLayout(FlowLayout.TRAILING));
		
		panel4.add(btnPrint);
		panel4.add(btnSearch);
		panel4.add(btnBack);
		panel4.add(btnHelp);
		
		// "First", "Center" and "Last" are BorderLayout's page-start, centre and page-end
		// positions: header on top, grid and totals in the middle, buttons at the bottom.
		add(panel,"First");
		add(panel2,"Center");
		add(panel4,"Last");

		// Runs after all panels are added so the recursive walk reaches every nested component.
		setAllComponentsToWhiteBg(this);
		
		//Set the statement date to the run date
		SBOracleDates calendar = new SBOracleDates();
		// The date shown is the run date, not the month being viewed, and paging never changes it;
		// Print uses this same text.
		txfStatementDate.setText(calendar.getRunDate());

		//Add the actionListeners
		btnPrevious.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnPrevious_actionPerformed(e);
			}
		});
		btnNextMonth.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnNextMonth_actionPerformed(e);
			}
		});
	}

	/**
	 * Walks the whole container tree depth-first; children are visited before their own container
	 * is recoloured.
	 */
	private void setAllComponentsToWhiteBg(Container cnt) 
	{
		Component[] components = cnt.getComponents();
		for(Component component: components) 
		{
			// Every Swing component is a Container, so buttons and text fields are also descended
			// into, not only panels.
			if(component instanceof Container) 
			{
				setAllComponentsToWhiteBg((Container) component);
			}
			// Only these four kinds are recoloured; text fields, labels and buttons keep their own
			// backgrounds.
			if(component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) 
			{
				component.setBackground(Color.WHITE);
			}
    	}
	}

	void btnSearch_actionPerformed(ActionEvent e)
	{
		// The cursor is reset once setVisible returns; the dialog is given the grid itself, so it
		// searches the same data shown here.
		SBWaitCursor cursor = new SBWaitCursor(e);
		JFrame parentFrame = owner.getParentFrame();
		SBSearchGrid displaycashman = new SBSearchGrid(parentFrame, statementGrid);
		displaycashman.setVisible(true);
		cursor.reset();
	}

	void btnBack_actionPerformed(ActionEvent e)
	{
		SBWaitCursor cursor = new SBWaitCursor(e);
		// Only switches the owner's card; this panel stays in the card stack until the owner's
		// next successful display removes it.
		owner.displayICMCashManSelection();
		cursor.reset();
	}

	void btnPrint_actionPerformed(ActionEvent e)
	{

		// The print object is built from the grid's data and the header fields' current text, so
		// it reflects whatever the grid holds at the moment of the click.
		SBWaitCursor cursor = new SBWaitCursor(e);
		// Prints from the values currently shown in the read-only fields, including the run date
		// set at construction.
		new ICMCashManPrint(statementGrid.getStatementData(),txfCurrency.getText(), txfAccountNo.getText(), txfStatementDate.getText(), accountName);
		cursor.reset();
	}

	/**
	 * Page first, then button states, then totals, so the fields show the newly selected month.
	 */
	void btnPrevious_actionPerformed(ActionEvent e)
	{
		// The grid must change page before any flag or total is read, or the screen would show the
		// month just left.
		statementGrid.previousPage();
		btnNextMonth.setEnabled(statementGrid.morePagesForward());
		btnPrevious.setEnabled(statementGrid.morePagesBack());
		// Moves focus off the button that just became disabled so keyboard focus stays on an
		// enabled control.
		if(!btnPrevious.isEnabled())
			btnNextMonth.requestFocus();
		//Refresh all the text fields
		txfDebitInt.setText(statementGrid.getAdjustedDebitInt());
		txfCreditInt.setText(statementGrid.getAdjustedCreditInt());
		txfAdjInt.setText(statementGrid.getTotalAdjustedInt());
		txfIntCurr.setText(statementGrid.getTotalCurrentInt());
		txfTotInt.setText(statementGrid.getTotalNettInt());


	}

	void btnNextMonth_actionPerformed(ActionEvent e)
	{
		// Mirrors btnPrevious_actionPerformed: move the grid forward, recompute both button
		// states, then refresh the five totals from the new month.
		statementGrid.nextPage();
		btnNextMonth.setEnabled(statementGrid.morePagesForward());
		btnPrevious.setEnabled(statementGrid.morePagesBack());
		// Same focus handover as in btnPrevious_actionPerformed, for the last month.
		if(!btnNextMonth.isEnabled())
			btnPrevious.requestFocus();
		//Refresh all the text fields
		txfDebitInt.setText(statementGrid.getAdjustedDebitInt());
		txfCreditInt.setText(statementGrid.getAdjustedCreditInt());
		txfAdjInt.setText(statementGrid.getTotalAdjustedInt());
		txfIntCurr.setText(statementGrid.getTotalCurrentInt());
		txfTotInt.setText(statementGrid.getTotalNettInt());

	}

	void btnHelp_actionPerformed(ActionEvent e)
	{
		// Opens a fixed help page under the "icmhelp" key; it does not depend on the account or
		// month being shown.
		SBHelp.openHelpURL("cfc_cash_man_display.html", "icmhelp");
	}
}
