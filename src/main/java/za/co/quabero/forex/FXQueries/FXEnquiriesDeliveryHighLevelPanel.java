/*
 * Shows delivery enquiry results in a read-only grid sorted by delivery number, under a title
 * chosen by type and above the Back, Details, Export, Print and Help buttons. retrieve loads rows
 * from the mid tier through a query filter and keeps that filter's params for later printing.
 * Selecting a row marks the panel as changed. When Back, Details or Export is pressed, the inner
 * listener calls readFilters to copy the selected delivery number and the high-level bank account
 * into the low-level filter, then passes the event to the owner. Print instead adds the run date
 * to the saved params and prints the dataset.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.forex.FXComponents.ScreenSleeper;
import za.co.quabero.forex.FXInitParams.FXInitParams;
import za.co.quabero.forex.FXInitParams.FXRunDate;
import za.co.quabero.forex.FXPrint.FXPrinter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;

public class FXEnquiriesDeliveryHighLevelPanel extends SBPanel implements FXEnquiriesInterface {
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	SBGroupBox grbMain = new SBGroupBox();
	SBButton btnHelp = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnExport = new SBButton();
	SBButton btnDetails = new SBButton();
	SBButton btnBack = new SBButton();
	SBDisplayGrid grcTransactions = new SBDisplayGrid();

	private FXEnquiriesHighLevelTittle bvpTittle;
	private String strType;

	/**
	 * Chain of owner listeners built with AWTEventMulticaster; it stays null until the first
	 * addActionListener call.
	 */
	private ActionListener alActionListener = null;
	protected FXMainFilter lowLevelFilter = null;
	protected FXMainFilter highLevelFilter = null;
	protected FXEnquiriesDeliveryDataSet tdsData = new FXEnquiriesDeliveryDataSet();
	/**
	 * Starts true so that the first Back, Details or Export press reads the selected row. Row
	 * selection sets it to true, and a successful readFilters clears it.
	 */
	protected boolean bChanged = true;
	/**
	 * Replaced by the filter's params on each retrieve, so Print reuses the last enquiry's
	 * parameters and adds the run date to them.
	 */
	protected SBParams params = new SBParams();

	/**
	 * Action commands of the button being handled now and of the one handled before. readFilters
	 * is skipped only when nothing has changed and the same button is pressed again.
	 */
	private String presentCaller = null;
	private String previousCaller = null;
	/**
	 * Single-column sort key, shared by jbInit and retrieve.
	 */
	private String colName[] = new String[1];

	/**
	 * Last export target, kept so that the next export dialog opens on it.
	 */
	private File outFile = null;
	private FXRunDate runDate = null;

	public FXEnquiriesDeliveryHighLevelPanel(FXMainFilter lowLevelFilter,FXMainFilter highLevelFilter,String strType) {
	  	this.lowLevelFilter = lowLevelFilter;
		this.highLevelFilter = highLevelFilter;
		this.strType = strType;
		// Errors during layout are printed and swallowed, so the panel can end up only partly
		// built.
		try 
		{
		  	jbInit();
		} 
		catch (Exception e) 
		{
		  	e.printStackTrace();
		}
	}

	private void jbInit() throws Exception 
	{
		bvpTittle = FXEnquiriesFactory.createHighLevelTittle(strType);
		btnHelp.setText("Help");
		btnHelp.setDefaultCapable(false);
		btnHelp.addActionListener(new ActionListener() {
	      	public void actionPerformed(ActionEvent ae) {
		        btnHelp_actionPerformed(ae);
	      	}
	    });
		btnPrint.setText("Print");
		btnPrint.setDefaultCapable(false);
		btnExport.setText("Export");
		btnExport.setDefaultCapable(false);
		btnExport.addActionListener(new ActionListener() {
	      	public void actionPerformed(ActionEvent ae) {
		        btnExport_actionPerformed(ae);
	      	}
	    });
		btnExport.setActionCommand("HighLevelExportButton");
		btnDetails.setText("Details");
		btnDetails.setDefaultCapable(false);
		btnDetails.setActionCommand("HighLevelDetailsButton");
		btnBack.setText("Back");
		btnBack.setDefaultCapable(false);
		btnBack.setActionCommand("HighLevelBackButton");

		// Set GridDataSet Sort setting
		colName[0] = "Delivery No";
		SortDescriptor sort = new SortDescriptor(colName, false, false);
		tdsData.setSort(sort);

		grcTransactions.setAutoInsert(false);
		grcTransactions.setDataSet(tdsData);
		grcTransactions.setReadOnly(true);
		grcTransactions.setSelectRow(true);
		grcTransactions.setShowPopup(false);
		grcTransactions.addSelectionListener(new MatrixSelectionAdapter() {
			public void selectionChanged(MatrixSelectionEvent e) {
				grcTransactions_selectionChanged(e);
			}
		});

		this.setLayout(new BorderLayout());
		JPanel jPanel1 = new JPanel();
		jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
		JPanel jPanel4 = new JPanel();
		jPanel4.add(bvpTittle);
		jPanel1.add(jPanel4);

		JPanel jPanel2 = new JPanel();
		jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));
		grbMain.setLayout(new BoxLayout(grbMain, BoxLayout.Y_AXIS));
		grbMain.add(grcTransactions);
		jPanel2.add(grbMain);

		JPanel jPanel3 = new JPanel();
		jPanel3.setLayout(new FlowLayout(FlowLayout.TRAILING));
		jPanel3.add(btnBack);
		jPanel3.add(btnDetails);
		jPanel3.add(btnExport);
		jPanel3.add(btnPrint);
		jPanel3.add(btnHelp);

		this.add(jPanel1, BorderLayout.PAGE_START);
		this.add(jPanel2, BorderLayout.CENTER);
		this.add(jPanel3, BorderLayout.PAGE_END);
		
		// Walks the whole component tree built above, so it has to run after every panel has been
		// added.
		setAllComponentsToWhiteBg((Container) this);
		// Each button gets its own inner listener instance, and those instances share state
		// through the outer fields. Export also keeps the direct listener added earlier, so one
		// press both opens the file dialog and runs this listener.
		btnBack.addActionListener(new FXHighLevelActionListener());
		btnDetails.addActionListener(new FXHighLevelActionListener());
		btnExport.addActionListener(new FXHighLevelActionListener());
		btnPrint.addActionListener(new FXHighLevelActionListener());
	}

	/**
	 * Depth-first: children are recoloured before their container is checked. Only JPanel,
	 * SBGroupBox, SBRadioButton and SBCheckBox turn white; other components keep their background.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof JPanel
					|| component instanceof SBGroupBox
					|| component instanceof SBRadioButton
					|| component instanceof SBCheckBox) {
				component.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * Synchronized so that concurrent add and remove calls don't lose updates to the shared
	 * multicaster chain.
	 */
	public synchronized void addActionListener(ActionListener al) {
		alActionListener = AWTEventMulticaster.add(alActionListener, al);
	}

	public synchronized void removeActionListener(ActionListener al) {
		alActionListener = AWTEventMulticaster.remove(alActionListener, al);
	}

	/**
	 * Sends the same event to every registered listener, and does nothing when no listener is
	 * registered.
	 */
	protected void fireActionEvent(ActionEvent ae) {
		if (alActionListener != null) {
			alActionListener.actionPerformed(ae);
		}
	}

	public boolean isChanged() {
		return bChanged;
	}

	/**
	 * Reads the current row of tdsData, which the grid selection moves, so the delivery number
	 * comes from the selected row. On a DataSetException, bChanged stays true, which makes a
	 * Details press show an error instead of being forwarded.
	 */
	public void readFilters() {
		System.out.println("Going for highlevel readfilters");
		if (!isChanged() && presentCaller.equals(previousCaller)) {
			System.out.println("No changes detected in readFilters");
			return;
		}
		try {
			lowLevelFilter.setStrDeliveryNo(tdsData.getString("Delivery No"));
			System.out.println(lowLevelFilter.getStrDeliveryNo());
			lowLevelFilter.setstrBankAccount(highLevelFilter.getstrBankAccount());
			bChanged = false;
		} catch (DataSetException ex) {
			ex.printStackTrace();
			bChanged = true;
		}
	}

	private void disableButtons() {
		btnDetails.setEnabled(false);
		btnPrint.setEnabled(false);
		btnExport.setEnabled(false);
	}

	private void enableButtons() {
		btnDetails.setEnabled(true);
		btnPrint.setEnabled(true);
		btnExport.setEnabled(true);
	}

	public void retrieve(FXQueryFilter filter) 
	{
		// Does nothing for an unloaded filter, so the grid and buttons stay as they were.
		if(filter.isLoaded())
		{
			Session.showStatusMsg("Enquiry in Progress......");
			filter.setMessageID("O FXEnquiries_getDelivery");
			try
			{
				System.out.println("This is the size of params in filter : "+ filter.getParams().getSize());
				SBData data = FXQueriesUtils.getMidTierData(filter);
				// Params are captured before clearFilters runs. The old rows are deleted before
				// the result is checked, so an error response leaves the grid empty with Details,
				// Print and Export disabled.
				params = filter.getParams();
				filter.clearFilters();
				tdsData.deleteAllRows();
				ScreenSleeper.getInstance().checkForSleep(this, strType);

				if (!data.hasError()) 
				{
					try
					{
						tdsData.setSBData(data,true,"FOREX");
						if(tdsData.getRowCount() < 0)
						{
							// --- Error Message --- //
							disableButtons();
							FXQueriesUtils.showMessage("Error occurred while loading data in the grid");
						}
						else
						{
							// Set GridDataSet Sort setting
							colName[0] = "Delivery No";
							// Sets the sort again after loading so that the new rows are ordered
							// by delivery number.
							SortDescriptor sort = new SortDescriptor(colName, false, false);
							tdsData.setSort(sort);
							enableButtons();
						}

					}
					catch(DataSetException ex)
					{
						ex.printStackTrace();
						disableButtons();
						FXQueriesUtils.showMessage("Error occurred while loading data in the grid");
					}
				} 
				else 
				{
					// --- Error --- //
					disableButtons();
					FXQueriesUtils.showMessage(data.getError());
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				disableButtons();
				FXQueriesUtils.showMessage("Error occurred while retrieving the enquiry");
				return;
			} 
			finally 
			{
				// Clears the status message on every path, including the early return in the
				// catch.
				Session.showStatusMsg("");
			}
		}
	}

	/**
	 * A new row means the low-level filter no longer matches the selection, so the next button
	 * press reads the row again.
	 */
	void grcTransactions_selectionChanged(MatrixSelectionEvent e) 
	{
		bChanged = true;
	}

	void btnHelp_actionPerformed(ActionEvent e) 
	{
		ForexUtils.getHelp(this, "fits_display.html");
	}

	/**
	 * Changes the button only when its state differs from the requested one.
	 */
	public void setDetailButtonEnabled(boolean b) 
	{
		if (btnDetails.isEnabled() != b) 
		{
			btnDetails.setEnabled(b);
		}
	}

	void btnExport_actionPerformed(ActionEvent e) 
	{
		JFileChooser chooser = new JFileChooser(outFile);

		int returnVal = 0;
		boolean fileSelected = false;
		// Loops until the user picks a new file or agrees to replace an existing one. Declining
		// the replace prompt reopens the dialog on the same file. Cancelling leaves the loop with
		// returnVal other than APPROVE_OPTION.
		while (!fileSelected) 
		{
			chooser.setSelectedFile(outFile);
			returnVal = chooser.showOpenDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) 
			{
				outFile = chooser.getSelectedFile();
				if (outFile.exists()) 
				{
					fileSelected = MessageBox.confirm(this,"Replace existing file?");
				} 
				else 
				{
					fileSelected = true;
				}
			} 
			else 
			{
				break;
			}
		}

		if (fileSelected && returnVal == JFileChooser.APPROVE_OPTION) 
		{
			try 
			{
				// Moves to the first row before writing. If that fails, the error is only printed
				// and the grid is still written.
				tdsData.first();
			} 
			catch (DataSetException ex) 
			{
				ex.printStackTrace();
			}
			grcTransactions.writeOutGrid(outFile);
			chooser.rescanCurrentDirectory();
		}
	}

	class FXHighLevelActionListener implements ActionListener {

		public void actionPerformed(ActionEvent ae) {
			// Recorded before branching, so previousCaller is updated at the end of every press,
			// Print included.
			presentCaller = ae.getActionCommand();

			if (ae.getActionCommand().equals(btnPrint.getActionCommand())) {
				try {
					// Reads the run date from FXInitParams. If the lookup or the formatting
					// throws, the error is printed and printing goes ahead without a runDate
					// param.
					runDate = (FXRunDate) FXInitParams.getInstance().getObject("FXRunDate");
					params.addParam("runDate",SBUtils.formatString(FXQueriesUtils.getOracleDate(runDate.getRunDate()),1,10));  
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				FXPrinter fxp = new FXPrinter(tdsData,"FXEnquiriesDeliveryHighLevelPanel", params, 
						FXSession.getSBOrbClient());
				fxp.doPrint();
			} else {
				// Example: pressing Details twice without changing the row. The second press finds
				// bChanged false and the same caller, so readFilters is skipped and the event is
				// forwarded straight away.
				if (isChanged() || !presentCaller.equals(previousCaller)) {
					readFilters();
				}

				// Back, Details and Export reach the owner through the listeners added with
				// addActionListener; the owner tells the buttons apart by their action commands,
				// such as "HighLevelDetailsButton". Details goes on only once the row is read.
				if (!isChanged() || !presentCaller.equals(btnDetails.getActionCommand())) {
					fireActionEvent(ae);
				} else {
					FXQueriesUtils.showMessage("Error occurred while reading the selected row");
				}
			}
			// Because Print also updates this, a Print pressed between two Details presses makes
			// the second Details read the row again.
			previousCaller = presentCaller;

		}
	}

	class FXHighLevelSelectionListener extends MatrixSelectionAdapter {

		public void selectionChanged(MatrixSelectionEvent e) {
			bChanged = true;
		}
	}

}
