/*
 * Shows one charges record at a time in a four-row panel (account details, portfolio valuation,
 * totals per charge item and invoice totals) and steps through the records with the
 * NextPrevInterface navigation methods. Records come either from the constructor's Vector or from
 * repeated populateData calls, which parse raw rows into Charges models. populateData does not
 * repaint, so a navigation call such as getFirst is needed to show what was loaded. Every display
 * path goes through updateControls, which builds the layout on its first run and afterwards only
 * refreshes label text and the two CCChargeItem views. currentRecordNo and noRecords are the
 * shared cursor and count that the navigation methods check.
 */
package za.co.quabero.cc.clientinformation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.JSBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.cc.ccommodel.Charges;
import za.co.quabero.cc.common.InvalidDataException;
import za.co.quabero.cc.common.NextPrevInterface;

public class ChargesSummary extends JPanel implements NextPrevInterface
{
	/**
	 * Holds Charges models, and index currentRecordNo is the record on screen; it is set by the
	 * constructor or created and filled by populateData.
	 */
	Vector charges;

	JSBGroupBox jgbPortfolioValuation = new JSBGroupBox( "Portfolio Valuation");
	JSBGroupBox jgbTotalPerItem = new JSBGroupBox( "Total Per Charge Item");

	/**
	 * Both stay null until the first layout pass; updateControls treats a null chargeItem as the
	 * sign that nothing is built yet.
	 */
	CCChargeItem chargeItem = null;
	CCChargeItem chargePortfolio = null;

	JPanel pnlAccountName = new JPanel();
	SBLabel lblAccountNo = new SBLabel();
	SBLabel lblClientName = new SBLabel();
	SBLabel lblAccountNoValue = new SBLabel();
	SBLabel lblClientNameValue = new SBLabel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	GridBagLayout gridBagLayout2 = new GridBagLayout();
	JPanel pnlTotals = new JPanel();
	SBLabel lblTotalInvoice = new SBLabel();
	SBLabel lblNoTransactions = new SBLabel();
	SBLabel lblMinFeeValue = new SBLabel();
	SBLabel lblTotalInvoiceValue = new SBLabel();
	SBLabel lblMinFee = new SBLabel();
	SBLabel lblNoTransactionsValue = new SBLabel();
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * Cursor into charges; it starts at 0, is moved only by the navigation methods and is reset by
	 * a non-appending populateData.
	 */
	private int currentRecordNo;
	/**
	 * Total count the caller announces through setNumberOfRecords; getLast uses it to wait until
	 * every expected record has loaded.
	 */
	private int noRecordsExpected;
	/**
	 * Number of records actually stored, kept equal to charges.size() by setCharges and
	 * populateData.
	 */
	private int noRecords;

	/**
	 * Formats amounts with grouping and two decimals using the default locale's symbols, e.g.
	 * 1234567.5 shows as 1,234,567.50 and 0 as 0.00 in an English locale.
	 */
	private DecimalFormat formatAmount = new DecimalFormat("###,###,###,##0.00");
	GridBagLayout gridBagLayout3 = new GridBagLayout();

	public ChargesSummary( Vector charges)
	{
		super();
		try
		{
			setCharges( charges);
			// Runs after setCharges so jbInit sees the records and can show record 0 at once; any
			// exception is only printed, which can leave the panel partly built.
			jbInit();
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
	}

	public ChargesSummary()
	{
		super();
		try
		{
			// With no records yet only the layout manager is set, and nothing shows until
			// populateData and a navigation call.
			jbInit();
		}
		catch( Exception e)
		{
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception	
	{
		this.setLayout(gridBagLayout3);
		
		if( charges != null && !charges.isEmpty())
		{
			updateControls(true);
		}
	}

	private void setCharges(Vector charges)
	{
		this.charges = charges;
		// A null Vector counts as zero records, so navigation stays idle until populateData adds
		// some.
		this.noRecords = charges != null ? charges.size() : 0;
	}

	/**
	 * Shows the current record. When init is true the panels are also laid out;
	 * otherwise only their values are refreshed.
	 */
	private void updateControls( boolean init)
	{
		// Forcing init while chargeItem is null keeps the update methods from calling updateData
		// on views not yet created, e.g. when getFirst is the first call to display a record.
		init = init || chargeItem == null;
		// The account panel is filled only when the record has account data; otherwise its labels
		// keep the previous record's values, and its layout is built for the first record with account data.
		if( ((Charges)charges.elementAt(currentRecordNo)).getAccount() != null)
		{
			updateAccountPanel( init || pnlAccountName.getComponentCount() == 0);
		}

		updateChargePortfolioPanel( init);
		updateChargeItemPanel( init);
		updateTotalsPanel( init);

		// The four sections stack in one column, rows 0 to 3; they are added only on the first
		// pass so later refreshes do not add them again.
		if( init)
		{
			this.add( pnlAccountName, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
					,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 380, 0));
			this.add( jgbPortfolioValuation, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
					,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 368, 0));
			this.add( jgbTotalPerItem, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
					,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 0, 5), 368, 0));
			this.add( pnlTotals, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0
					,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 104, 5), 0, 0));

		}
	}

	private void updateAccountPanel( boolean init)
	{
		if( init)
		{
			// Column 0 holds the captions and column 1 the values, with account number in row 0
			// and client name in row 1.
			pnlAccountName.setLayout(gridBagLayout2);
			pnlAccountName.setPreferredSize(new Dimension(522, 60));
			lblAccountNo.setText("Account Number");
			lblClientName.setText("Client Name");
			pnlAccountName.add(
					lblClientName,
					new GridBagConstraints(
							0,
							1,
							1,
							1,
							0.0,
							0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							new Insets(13, 20, 13, 27),
							0,
							0));
			pnlAccountName.add(
					lblAccountNo,
					new GridBagConstraints(
							0,
							0,
							1,
							1,
							0.0,
							0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							new Insets(0, 20, 0, 0),
							0,
							0));
			pnlAccountName.add(
					lblAccountNoValue,
					new GridBagConstraints(
							1,
							0,
							1,
							1,
							0.0,
							0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							new Insets(0, 33, 0, 258),
							0,
							0));
			pnlAccountName.add(
					lblClientNameValue,
					new GridBagConstraints(
							1,
							1,
							1,
							1,
							0.0,
							0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							new Insets(13, 33, 13, 258),
							0,
							0));
		}

		// The account Vector is read at the ACC_NUMBER and ACC_NAME positions defined on Charges,
		// and each entry is cast to String.
		lblAccountNoValue.setText( (String)((Charges)charges.elementAt(currentRecordNo)).getAccount().elementAt( Charges.ACC_NUMBER));
		lblClientNameValue.setText( (String)((Charges)charges.elementAt(currentRecordNo)).getAccount().elementAt( Charges.ACC_NAME));
	
	}
	
	private void updateChargePortfolioPanel( boolean init)
	{
		if( init)
		{
			// The portfolio item is built only when init is true; updateControls passes true while
			// the items are still unbuilt.
			chargePortfolio = new CCChargeItem(((Charges)charges.elementAt(currentRecordNo)).getChargePortfolio());
			jgbPortfolioValuation.setPreferredSize(new Dimension(522, 90));
			jgbPortfolioValuation.setLayout(borderLayout1);
			jgbPortfolioValuation.add(chargePortfolio, BorderLayout.CENTER);
			jgbPortfolioValuation.setBorder(null);
		}
		else
		{
			chargePortfolio.updateData( ((Charges)charges.elementAt(currentRecordNo)).getChargePortfolio());
		}
	}
	
	private void updateChargeItemPanel( boolean init)
	{
		if( init)
		{
			// Same rule as the portfolio panel: chargeItem stays null until the first call with
			// init true, which updateControls makes while it is null.
			chargeItem = new CCChargeItem(((Charges)charges.elementAt(currentRecordNo)).getChargeItem());
			jgbTotalPerItem.setPreferredSize(new Dimension(522, 90));
			jgbTotalPerItem.setLayout(borderLayout2);
			jgbTotalPerItem.add(chargeItem, BorderLayout.CENTER);
			jgbTotalPerItem.setBorder(null);
		}
		else
		{
			chargeItem.updateData( ((Charges)charges.elementAt(currentRecordNo)).getChargeItem());
		}
	}

	private void updateTotalsPanel( boolean init)
	{
		if( init)
		{
			// Three rows hold the invoice total, transaction count and minimum monthly fee, with
			// captions in column 0 and values in column 1.
			pnlTotals.setLayout(gridBagLayout1);
			lblTotalInvoice.setText("Total Invoice");
			lblNoTransactions.setText("Number of Transactions");
			lblMinFee.setText("Minimum Monthly Fee");
			pnlTotals.setPreferredSize(new Dimension(522, 90));
			pnlTotals.add(
					lblNoTransactionsValue,
					new GridBagConstraints(
							1,
							1,
							1,
							1,
							0.0,
							0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							new Insets(11, 29, 0, 51),
							0,
							0));
			pnlTotals.add(
					lblTotalInvoiceValue,
					new GridBagConstraints(
							1,
							0,
							1,
							1,
							0.0,
							0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							new Insets(5, 29, 0, 73),
							0,
							0));
			pnlTotals.add(
					lblMinFeeValue,
					new GridBagConstraints(
							1,
							2,
							1,
							1,
							0.0,
							0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							new Insets(11, 29, 9, 101),
							0,
							0));
			pnlTotals.add(
					lblTotalInvoice,
					new GridBagConstraints(
							0,
							0,
							1,
							1,
							0.0,
							0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							new Insets(5, 164, 0, 66),
							0,
							0));
			pnlTotals.add(
					lblNoTransactions,
					new GridBagConstraints(
							0,
							1,
							1,
							1,
							0.0,
							0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							new Insets(11, 164, 0, 0),
							0,
							0));
			pnlTotals.add(
					lblMinFee,
					new GridBagConstraints(
							0,
							2,
							1,
							1,
							0.0,
							0.0,
							GridBagConstraints.WEST,
							GridBagConstraints.NONE,
							new Insets(11, 164, 9, 15),
							0,
							0));
		}

		// These values are set on every call, init or not, so navigation changes only the text.
		lblMinFeeValue.setText( formatAmount.format(((Charges)charges.elementAt(currentRecordNo)).getMinimumMonthlyFee()));
		lblTotalInvoiceValue.setText( formatAmount.format(((Charges)charges.elementAt(currentRecordNo)).getInvoiceAmount()));
		lblNoTransactionsValue.setText( ((Charges)charges.elementAt(currentRecordNo)).getNoOfTransactions().toString());

	}
	
	public void setNumberOfRecords( int noRecordsExpected)
	{
		// Only getLast reads this count.
		this.noRecordsExpected = noRecordsExpected;
	}
	
	private void setCurrentRecordNo( int currentRecordNo)
	{
		this.currentRecordNo = currentRecordNo;
	}
	
	/**
	 * @param tblChargesData raw data for one charges record
	 * @param append keep the records already loaded instead of replacing them
	 */
	public synchronized void populateData( Vector tblChargesData, boolean append)
	{
		// The first call creates the list, so append has no effect then.
		if( charges == null)
		{
			charges = new Vector();
		}
		else if( !append)
		{
			// Removes the stored records and resets noRecords and currentRecordNo.
			charges.removeAllElements();
			noRecords = 0;
			currentRecordNo = 0;
		}

		// This local shadows the field, so this.charges below is the stored list.
		Charges charges = new Charges();
		try
		{
			// The count rises only when parsing succeeds; on InvalidDataException the row is
			// dropped and only the stack trace is printed, and with append false the earlier
			// records are already removed by then.
			charges.populateModel( tblChargesData);
			this.charges.add( charges);
			noRecords++;
		}
		catch( InvalidDataException e)
		{
			e.printStackTrace();
		}
	}
	
	public void clear()
	{
		
	}
	
	public void getFirst()
	{
		// Needs at least one record, and is the usual way to show the first record after
		// populateData, since populateData does not refresh the view.
		if( noRecords > 0)
		{
			setCurrentRecordNo(0);
			updateControls( false);
		}
	}
	
	public void getLast()
	{
		// Moves only once every expected record has arrived and the cursor is not already on the
		// last one; e.g. with 5 expected and 5 loaded, a cursor at 2 jumps to 4, while with 3 of 5
		// loaded nothing happens.
		if( noRecords == noRecordsExpected && currentRecordNo != noRecordsExpected-1)
		{
			setCurrentRecordNo(noRecordsExpected-1);
			updateControls( false);
		}
	}
	
	public void getNext()
	{
		// Moves only if a record exists after the cursor: with 3 records, cursor 1 goes to 2, but
		// at 2 the test 3 > 3 fails and it stays.
		if( noRecords > currentRecordNo+1)
		{
			setCurrentRecordNo(currentRecordNo+1);
			updateControls( false);
		}
	}
	
	public void getPrev()
	{
		// Stops at index 0, the first record.
		if( currentRecordNo > 0)
		{
			setCurrentRecordNo(currentRecordNo-1);
			updateControls( false);
		}
	}
}
