/*
 * Shows enquiry results as a contract tree above a read-only grid backed by one data set, and
 * passes the chosen contract to whoever listens for Back and Details. retrieve fetches rows
 * through the filter, loads them into tdsData, builds the tree from the "Trade No" and "Trade
 * Level" columns and focuses the root. Picking a tree node moves the grid cursor to the matching
 * trade. Picking a grid row moves the tree focus back, with bSyncingTree stopping the two handlers
 * from driving each other. Back and Details copy the current row's trade and account numbers into
 * lowLevelFilter and then fire to the registered listeners. Print and Export work on the data set
 * directly.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.GraphLocation;
import com.borland.jbcl.model.GraphSubfocusEvent;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.forex.FXComponents.ScreenSleeper;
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
import za.co.quabero.util.TDSLocator;

public class FXEnquiriesHierarchyPanel extends SBPanel implements
		FXEnquiriesInterface {
	XYLayout xYLayout1 = new XYLayout();
	SBButton btnHelp = new SBButton();
	SBButton btnDetails = new SBButton();
	SBButton btnBack = new SBButton();
	private FXEnquiriesHierarchyTittle bvpTittle;
	private String strType;
	/**
	 * Starts true so the first readFilters copies the current row. readFilters clears it, and
	 * every tree or grid selection change sets it again.
	 */
	private boolean bChanged = true;
	/**
	 * True only while the grid handler pushes focus into the tree. tclContracts_subfocusChanged
	 * returns early while it is set.
	 */
	private boolean bSyncingTree = false;
	/**
	 * readFilters writes the selected row's trade and account numbers into lowLevelFilter.
	 */
	private FXMainFilter lowLevelFilter, highLevelFilter;
	/**
	 * Replaced with the filter's parameters on each retrieve and passed to the printer.
	 */
	protected SBParams params = new SBParams();
	JPanel grbMain = new JPanel();

	/**
	 * Chain built by AWTEventMulticaster; stays null until a listener is added.
	 */
	private ActionListener alActionListener = null;

	private SBTreeControl tclContracts = new SBTreeControl();
	private SBDisplayGrid grcContractDetails = new SBDisplayGrid();
	private FXEnquiriesHierarchyDataSet tdsData = new FXEnquiriesHierarchyDataSet();

	XYLayout xYLayout2 = new XYLayout();
	SBLabel lblContractTree = new SBLabel();
	SBLabel lblContracts = new SBLabel();
	SBButton btnExport = new SBButton();

	SBButton btnPrint = new SBButton();
	private String[] colName = new String[1];

	/**
	 * Keeps the last chosen export file so the next chooser opens on it.
	 */
	private File outFile = null;

	public FXEnquiriesHierarchyPanel(FXMainFilter lowLevelFilter,
			FXMainFilter highLevelFilter, String strType) {
		this.strType = strType;
		this.lowLevelFilter = lowLevelFilter;
		this.highLevelFilter = highLevelFilter;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {

		btnHelp.setText("Help");
		btnHelp.setDefaultCapable(false);
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				btnHelp_actionPerformed(ae);
			}
		});
		xYLayout1.setHeight(474);
		xYLayout1.setWidth(784);
		bvpTittle = FXEnquiriesFactory.createHierarchyLevelTittle(strType);
		// Listeners receiving the forwarded event can use these commands to tell Back from
		// Details.
		btnBack.setActionCommand("HierarchyBackButton");
		btnBack.setDefaultCapable(false);
		btnDetails.setActionCommand("HierarchyDetailsButton");
		btnDetails.setDefaultCapable(false);
		tclContracts.setReadOnly(true);
		grcContractDetails.setSortOnHeaderClick(false);
		grcContractDetails.setAutoInsert(false);
		grcContractDetails.setDataSet(tdsData);
		grcContractDetails.setReadOnly(true);
		grcContractDetails.setSelectRow(true);
		grcContractDetails.setShowPopup(false);
		grcContractDetails.addFocusListener(new java.awt.event.FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				grcContractDetails_focusLost(e);
			}
		});
		grcContractDetails
				.addSelectionListener(new com.borland.jbcl.model.MatrixSelectionAdapter() {
					@Override
					public void selectionChanged(
							com.borland.jbcl.model.MatrixSelectionEvent e) {
						grcContractDetails_selectionChanged(e);
					}
				});
		tclContracts
				.addSubfocusListener(new com.borland.jbcl.model.GraphSubfocusAdapter() {
					@Override
					public void subfocusChanged(
							com.borland.jbcl.model.GraphSubfocusEvent e) {
						tclContracts_subfocusChanged(e);
					}
				});
		lblContractTree.setText("Contract Tree");
		lblContracts.setText("Contracts");
		btnExport.setText("Export");
		btnExport.setDefaultCapable(false);
		btnPrint.setText("Print");
		btnPrint.setDefaultCapable(false);
		btnDetails.setText("Details");
		btnBack.setText("Back");
		TitledBorder titledBorder = BorderFactory.createTitledBorder("");
		grbMain.setBorder(titledBorder);

		this.setLayout(new BorderLayout());
		JPanel pnlTitle = new JPanel();
		pnlTitle.setLayout(new BoxLayout(pnlTitle, BoxLayout.Y_AXIS));
		JPanel pnl = new JPanel();
		pnl.add(bvpTittle);
		pnlTitle.add(pnl);

		JPanel pInternal = new JPanel();
		pInternal.setLayout(new BoxLayout(pInternal, BoxLayout.Y_AXIS));
		grbMain.setLayout(new BoxLayout(grbMain, BoxLayout.Y_AXIS));

		JPanel p1 = new JPanel();
		JPanel p2 = new JPanel();

		p1.setLayout(new BorderLayout());
		p2.setLayout(new BorderLayout());

		p1.add(lblContractTree, java.awt.BorderLayout.PAGE_START);
		p1.add(tclContracts, java.awt.BorderLayout.CENTER);
		p2.add(lblContracts, java.awt.BorderLayout.PAGE_START);
		p2.add(grcContractDetails, java.awt.BorderLayout.CENTER);

		grbMain.add(p1);
		grbMain.add(p2);

		pInternal.add(grbMain);

		JPanel pnlButtons = new JPanel();
		pnlButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
		pnlButtons.add(btnBack);
		pnlButtons.add(btnDetails);
		pnlButtons.add(btnExport);
		pnlButtons.add(btnPrint);
		pnlButtons.add(btnHelp);

		this.add(pnlTitle, java.awt.BorderLayout.PAGE_START);
		this.add(pInternal, java.awt.BorderLayout.CENTER);
		this.add(pnlButtons, java.awt.BorderLayout.PAGE_END);

		// Runs after every child is added, because the recursion only reaches components already
		// in the panel.
		this.setAllComponentsToWhiteBg(this);
		// One instance serves Back, Details and Print; Export has its own handler.
		HierarchyActionListener hal = new HierarchyActionListener();
		btnBack.addActionListener(hal);
		btnDetails.addActionListener(hal);
		btnExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				btnExport_actionPerformed(arg0);

			}
		});
		btnPrint.addActionListener(hal);

	}

	/**
	 * Walks the component tree depth first, descending into every Container. Only panels, group
	 * boxes, radio buttons and check boxes get a white background.
	 */
	private void setAllComponentsToWhiteBg(Container cont) {

		for (Component component : cont.getComponents()) {
			if (component instanceof Container) {
				this.setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof JPanel
					|| component instanceof SBGroupBox
					|| component instanceof SBRadioButton
					|| component instanceof SBCheckBox) {
				component.setBackground(java.awt.Color.WHITE);
			}

		}

	}

	/**
	 * Synchronized so add and remove cannot interleave; each call builds a new multicaster chain.
	 */
	public synchronized void addActionListener(ActionListener l) {
		alActionListener = AWTEventMulticaster.add(alActionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l) {
		alActionListener = AWTEventMulticaster.remove(alActionListener, l);
	}

	/**
	 * Does nothing when no listener is registered.
	 */
	protected void fireActionEvent(ActionEvent evt) {
		if (alActionListener != null)
			alActionListener.actionPerformed(evt);
	}

	/***************************************************************************
	 * Purpose: This method performs a search based on contract number Inputs:
	 * new contract number Outputs: N/A
	 * 
	 * Behaviour: When a contract number is selected in the tree control an
	 * explicit lookup is performed on the query dataset This will place the
	 * cursor on that contract number and make the row visible in the grid
	 * Special Notes: Called when the subfocus of the tree-control changes
	 **************************************************************************/
	private void performSearch(String newContract) {
		try {

			// The "Trade No" column index is looked up by name on each search.
			int contractNumberCol = tdsData.indexOfColumn("Trade No");
			TDSLocator locator = new TDSLocator();
			boolean caseSensitiveSearch = false;

			// An empty trade number, or one the locator cannot find, sends the cursor to row 0.
			// For example, "12345" found at index 7 gives goToRow(7).
			if (!newContract.equals("")) {
				Integer[] result = locator.getLocation(grcContractDetails,
						contractNumberCol, newContract, caseSensitiveSearch);

				if (result != null) {
					tdsData.goToRow(result[0].intValue());

				} else
					tdsData.goToRow(0);
			} else
				tdsData.goToRow(0);

		} catch (DataSetException ex2) {
			FXQueriesUtils.showMessage(ex2.getMessage());
		}
	}

	public boolean isChanged() {
		return bChanged;
	}

	/**
	 * Copies only after a selection change. If reading the row throws, bChanged stays true so the
	 * next call tries again.
	 */
	public void readFilters() {
		if (isChanged()) {
			try {
				lowLevelFilter.setStrTradeNo(tdsData.getString("Trade No"));
				lowLevelFilter.setstrBankAccount(tdsData
						.getString("Account No"));
				bChanged = false;
			} catch (DataSetException ex) {
				ex.printStackTrace();
			}
		}
	}

	private void disableButtons() {
		btnDetails.setEnabled(false);
		btnExport.setEnabled(false);
		btnPrint.setEnabled(false);

	}

	private void enableButtons() {
		btnDetails.setEnabled(true);
		btnExport.setEnabled(true);
		btnPrint.setEnabled(true);
	}

	private void loadTreeView() {
		// Called only after a non-empty load: it focuses and fully expands the root and re-enables
		// the buttons that an empty or failed load disabled.
		GraphLocation glocation = tclContracts.getRoot();
		tclContracts.setSubfocus(glocation);
		tclContracts.expandAll(glocation);
		this.enableButtons();
	}

	public void retrieve(FXQueryFilter filter) {
		// An unloaded filter makes the call do nothing, and the status line is left untouched.
		if (filter.isLoaded()) {

			Session.showStatusMsg("Enquiry in Progress......");
			SBData data;
			// The message ID selects the tree query on the mid tier.
			filter.setMessageID("O FXEnquiries_getTree");

			try {
				data = FXQueriesUtils.getMidTierData(filter);
				// Parameters are taken before the filters are cleared so Print can still use them.
				params = filter.getParams();
				filter.clearFilters();
				ScreenSleeper.getInstance().checkForSleep(this, strType);
				// Rows are removed before the error check, so a failed enquiry leaves the grid
				// empty.
				tdsData.deleteAllRows();

				if (!data.hasError()) {

					try {
						tdsData.setSBData(data, true, "FOREX");
						if (tdsData.getRowCount() > 0) {
							String string = FXQueriesUtils
									.getString(tdsData,
											"Trade No",
											"Trade Level");
							tclContracts.setItems(string);
							loadTreeView();

						} else {
							// A successful enquiry with no rows disables Details, Export and
							// Print.
							this.disableButtons();
							FXQueriesUtils
									.showMessage("Error occurred while loading data in the grid");
						}

					} catch (DataSetException ex1) {
						ex1.printStackTrace();
					}
				} else {
					this.disableButtons();
					FXQueriesUtils.showMessage(data.getError());
				}
			} catch (Exception ex) {
				// Any failure in the fetch is reported to the user; finally still clears the
				// status line.
				FXQueriesUtils.showMessage("Error occurred while performing the enquiry: "
						+ ex.getMessage());
				return;
			} finally {
				Session.showStatusMsg("");
			}

		}

	}

	// Event Handlers
	void tclContracts_subfocusChanged(GraphSubfocusEvent e) {

		// Set before the sync check, so tree changes caused by the grid also mark the selection as
		// changed.
		bChanged = true;
		if (bSyncingTree)
			return;
		GraphLocation glocation = tclContracts.getSubfocus();
		// Assumes every tree value is a String; trimming strips padding before the grid search.
		String string = (String) tclContracts.get(glocation);
		string = string.trim();
		performSearch(string);
	}

	void grcContractDetails_selectionChanged(MatrixSelectionEvent e) {
		GraphLocation glocation;
		try {
			String string = tdsData.getString("Trade No");
			// This sets tree focus; the flag stops subfocusChanged from searching the grid again
			// and moving the cursor to the first matching row.
			glocation = tclContracts.find(string);
			bSyncingTree = true;
			try {
				tclContracts.setSubfocus(glocation);
			} finally {
				bSyncingTree = false;
			}
		} catch (DataSetException ex) {
			System.out.println(ex);
		}
		// Set even when reading the row failed.
		bChanged = true;
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		ForexUtils.getHelp(this, "fits_hierarchy.html");

	}

	void btnExport_actionPerformed(ActionEvent e) {

		// Loops until the user cancels, picks a file that does not exist, or confirms replacing
		// it. Declining the replacement reopens the chooser with the same file selected.
		JFileChooser fc = new JFileChooser(outFile);

		boolean fileOk = false;
		int returnVal = JFileChooser.CANCEL_OPTION;
		while (!fileOk) {

			fc.setSelectedFile(outFile);
			returnVal = fc.showOpenDialog(this);

			if (returnVal != JFileChooser.APPROVE_OPTION)
				break;

			outFile = fc.getSelectedFile();
			if (outFile.exists()) {
				fileOk = MessageBox.confirm(this, "Replace existing file?");
			} else {
				fileOk = true;
			}
		}

		// The second test matters when the first dialog is cancelled, since fileOk is then still
		// false.
		if (fileOk && returnVal == JFileChooser.APPROVE_OPTION) {
			try {
				// Moves the cursor to the first row before writing. A failure here is only
				// printed, and the grid is still written.
				tdsData.first();
			} catch (DataSetException e1) {
				e1.printStackTrace();
			}
			grcContractDetails.writeOutGrid(outFile);
			fc.rescanCurrentDirectory();
		}

	}

	public void setDetailButtonEnabled(boolean ena) {
		// The button is only touched when its state actually differs.
		if (btnDetails.isEnabled() != ena)
			btnDetails.setEnabled(ena);
	}

	class HierarchyMouseAdapter extends MouseAdapter {

		Object obj = btnDetails;

		HierarchyMouseAdapter() {
			super();
		}

		public void mouseClicked(MouseEvent e) {
			// A double click is re-sent to the panel as a Details action whose source is
			// btnDetails. Any other click is re-dispatched to the panel unchanged.
			if (e.getClickCount() == 2) {
				dispatchEvent(new java.awt.event.ActionEvent(obj,
						java.awt.event.ActionEvent.ACTION_PERFORMED,
						"HierarchyDetailsButton"));
			} else
				dispatchEvent(e);
		}
	}

	class HierarchyActionListener implements java.awt.event.ActionListener {
		HierarchyActionListener() {
		}

		public void actionPerformed(ActionEvent e) {
			// Print is matched case-insensitively against the button's own command. Every other
			// command refreshes the filter first, so listeners read the updated trade and account
			// numbers.
			if (e.getActionCommand().equalsIgnoreCase(btnPrint.getActionCommand()))

				new FXPrinter(tdsData, "FXEnquiriesHierarchyPanel", params,
						FXSession.getSBOrbClient())
						.doPrint();
			else {
				readFilters();
				fireActionEvent(e);
			}
		}
	}

	void grcContractDetails_focusLost(FocusEvent e) {

	}

}
