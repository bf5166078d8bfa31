/*
 * Shows one foreign exchange order as read-only header fields above a read-only grid of detail
 * rows, with Delete, Back, Print and Help buttons. retrieve sends a loaded query filter to the mid
 * tier and loads the same response into two data sets of one type: tdsData feeds the field
 * controls and tdsData2 feeds the grid. After a non-empty load, setParams2 copies the header
 * values into params2, which Print passes to the printer with tdsData2. Back commands and the
 * outcome of a delete are passed on as action events to listeners registered on the panel, so a
 * host container can switch screens.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.forex.FXPrint.FXPrinter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;

/**
 * Provides the enquiry-panel contract through retrieve, readFilters, checkLegacyFields and
 * isChanged; only retrieve does any work here.
 */
public class FXEnquiriesOrderLowLevelPanel extends SBPanel implements
		FXEnquiriesInterface {
	XYLayout xYLayout1 = new XYLayout();

	FXEnquiriesLowLevelTittle bvpPanelTittle;

	JPanel grbMain = new JPanel();

	SBGroupBox grbOrder = new SBGroupBox();

	SBGroupBox grbOrderDetails = new SBGroupBox();

	SBLabel lblOrderNo = new SBLabel();

	SBLabel lblCurrencypair = new SBLabel();

	JLabel jLabel1 = new JLabel();

	SBLabel lblComments = new SBLabel();

	SBLabel lblCaptureDate = new SBLabel();

	SBLabel lblExpiryDate = new SBLabel();

	SBButton btnHelp = new SBButton();

	SBButton btnBack = new SBButton();

	SBButton btnPrint = new SBButton();

	SBAccessButton btnDelete = new SBAccessButton();

	XYLayout xYLayout2 = new XYLayout();

	XYLayout xYLayout3 = new XYLayout();

	XYLayout xYLayout4 = new XYLayout();

	XYLayout xYLayout5 = new XYLayout();

	XYLayout xYLayout6 = new XYLayout();

	SBFieldControl fldOrderNumber = new SBFieldControl();

	SBFieldControl fldCurr1 = new SBFieldControl();

	SBFieldControl fldCurr2 = new SBFieldControl();

	SBFieldControl fldComments = new SBFieldControl();

	SBFieldControl fldCaptureDate = new SBFieldControl();

	SBFieldControl fldExpiryDate = new SBFieldControl();

	SBFieldControl fldOptionalDate = new SBFieldControl();

	/**
	 * Chooses the action commands sent by Back and Delete: "Single Order" gets the single-level
	 * commands and any other value gets the low-level ones.
	 */
	private String strType;

	/**
	 * Action Listener
	 */
	private ActionListener alActionListener = null;

	/**
	 * Data set containing the data
	 */
	protected FXEnquiriesOrderDetailDataSet tdsData = new FXEnquiriesOrderDetailDataSet();

	/**
	 * Receives the same response as tdsData but is bound to the grid. Its header columns are set
	 * up separately, so the field controls bound to tdsData are not affected.
	 */
	protected FXEnquiriesOrderDetailDataSet tdsData2 = new FXEnquiriesOrderDetailDataSet();

	protected SBParams params = new SBParams();

	/**
	 * Stays null until a retrieve loads at least one row; each such load replaces it with a fresh
	 * instance.
	 */
	protected SBParams params2;

	private boolean bChanged = false;

	/**
	 * Holds the last mid-tier response, which getSBDataResult returns; it is null before the first
	 * retrieve.
	 */
	private SBData result = null;

	SBDisplayGrid grcTransactions = new SBDisplayGrid();

	/**
	 * strType must not be null, since jbInit calls strType.equals; an exception there is caught
	 * and printed, and the panel is left only partly built.
	 */
	public FXEnquiriesOrderLowLevelPanel(String strType) {

		this.strType = strType;
		System.out.println("strType = " + strType);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void jbInit() throws Exception {
		
		// These header columns already appear in the field controls above, so the grid's data set
		// marks them with setVisible(0).
		tdsData2.colOrderNo.setVisible(0);
		tdsData2.colOrderDate.setVisible(0);
		tdsData2.colBuyCurrency.setVisible(0);
		tdsData2.colSellCurrency.setVisible(0);
		tdsData2.colExipryDate.setVisible(0);
		tdsData2.colOrderComment.setVisible(0);
		
		/**
		 * User panel title
		 */
		bvpPanelTittle = FXEnquiriesFactory.createLowLevelTittle(strType);
		/**
		 * Buttons
		 */
		AccessToken oAccess = new AccessToken("ORDEDELODELO    ");
		// Hands the access check for Delete to the button through this token; the token string is
		// passed as it stands.
		btnDelete.setAccessToken(oAccess);
		btnDelete.setText("Delete");
		btnDelete.setDefaultCapable(false);
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDelete_actionPerformed(e);
			}
		});

		btnHelp.setText("Help");
		btnHelp.setDefaultCapable(false);
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnHelp_actionPerformed(e);
			}
		});

		btnPrint.setText("Print");
		btnPrint.setDefaultCapable(false);

		// Listeners tell the two kinds of screen apart by this command; LowLevelActionListener
		// forwards it unchanged.
		if (strType.equals("Single Order")) {
			btnBack.setActionCommand("SingleLevelBackButton");
		} else {
			btnBack.setActionCommand("LowLevelBackButton");
		}
		System.out.println("Action command = " + btnBack.getActionCommand());

		btnBack.setText("Back");
		btnBack.setDefaultCapable(false);

		/**
		 * Labels and their layout and content
		 */
		lblOrderNo.setText("Order Number");
		lblComments.setText("Comments");
		lblCaptureDate.setText("Capture Date ");
		lblCurrencypair.setText("Currency Pair");
		lblExpiryDate.setText("Expiry Date & Time");

		grbOrder.setLayout(xYLayout2);
		grbOrder.setLabel("Order");

		grbOrderDetails.setLabel("Order Details");
		grbOrderDetails.setLayout(xYLayout4);

		// Each field shows the tdsData column whose name it is given, so a name must match a
		// column in the data set. Fields are grey, read-only and take no focus.
		fldOrderNumber.setBackground(Color.lightGray);
		fldOrderNumber.setRequestFocusEnabled(false);
		fldOrderNumber.setEditable(false);

		fldOrderNumber.setColumnName("Order No");
		fldOrderNumber.setDataSet(tdsData);

		fldCurr1.setBackground(Color.lightGray);
		fldCurr1.setRequestFocusEnabled(false);
		fldCurr1.setEditable(false);

		fldCurr1.setColumnName("Buy Currency");
		fldCurr1.setDataSet(tdsData);

		fldCurr2.setBackground(Color.lightGray);
		fldCurr2.setColumnName("Sell Currency");
		fldCurr2.setDataSet(tdsData);
		fldCurr2.setRequestFocusEnabled(false);
		fldCurr2.setEditable(false);

		fldComments.setBackground(Color.lightGray);
		fldComments.setRequestFocusEnabled(false);
		fldComments.setEditable(false);
		
		fldComments.setColumnName("Order Comment");
		fldComments.setDataSet(tdsData);

		fldCaptureDate.setBackground(Color.lightGray);
		fldCaptureDate.setRequestFocusEnabled(false);
		fldCaptureDate.setEditable(false);

		fldCaptureDate.setColumnName("Order Date");
		fldCaptureDate.setDataSet(tdsData);
		
		fldExpiryDate.setBackground(Color.lightGray);
		fldExpiryDate.setRequestFocusEnabled(false);
		fldExpiryDate.setEditable(false);

		fldExpiryDate.setColumnName("Expiry Date");
		fldExpiryDate.setDataSet(tdsData);

		jLabel1.setFont(new java.awt.Font("Dialog", 1, 20));
		jLabel1.setText("  /");

		grcTransactions.setAutoEdit(false);
		grcTransactions.setAutoInsert(false);
		grcTransactions.setDataSet(tdsData2);
		grcTransactions.setGrowEditor(false);
		grcTransactions.setMoveableColumns(false);
		grcTransactions.setNavigateOnEnter(false);
		grcTransactions.setNavigateOnTab(false);
		grcTransactions.setPostOnEndEdit(false);
		grcTransactions.setReadOnly(true);
		grcTransactions.setResizableColumns(false);
		grcTransactions.setResizableRows(false);
		grcTransactions.setRowHeaderVisible(false);
		grcTransactions.setSelectRow(true);
		grcTransactions.setShowPopup(false);
		grcTransactions.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				grcTransactions_actionPerformed(e);
			}
		});

		// The empty title draws only the outline of a border around the main area.
		TitledBorder titledBorder1;
		titledBorder1 = BorderFactory.createTitledBorder("");
		grbMain.setBorder(titledBorder1);

		this.setLayout(new BorderLayout());

		/**
		 * Display Panel Top Content
		 */
		JPanel jpTop = new JPanel();
		jpTop.setLayout(new BoxLayout(jpTop, BoxLayout.Y_AXIS));
		JPanel jpTittles = new JPanel();
		jpTittles.add(bvpPanelTittle);
		jpTop.add(jpTittles);

		/**
		 * Display Panel Center Content
		 */
		JPanel jpCenter = new JPanel();
		jpCenter.setLayout(new BoxLayout(jpCenter, BoxLayout.Y_AXIS));
		grbMain.setLayout(new BorderLayout());
		jpCenter.add(grbMain);

		/**
		 * Display Panel Bottom Content
		 */
		JPanel jpBottomContent = new JPanel();
		jpBottomContent.setLayout(new FlowLayout(FlowLayout.TRAILING));
		jpBottomContent.add(btnDelete);
		jpBottomContent.add(btnBack);
		jpBottomContent.add(btnPrint);
		jpBottomContent.add(btnHelp);

		this.add(jpTop, BorderLayout.PAGE_START);
		this.add(jpCenter, BorderLayout.CENTER);
		this.add(jpBottomContent, BorderLayout.PAGE_END);

		// A leading FlowLayout with a fixed preferred size keeps the XY-positioned group box at
		// 735 by 105, so its absolute child coordinates stay in place.
		JPanel jpMarginLeftOrder = new JPanel();
		jpMarginLeftOrder.setLayout(new FlowLayout(FlowLayout.LEADING));
		jpMarginLeftOrder.add(grbOrder);
		grbOrder.setPreferredSize(new Dimension(735, 105));

		grbMain.add(jpMarginLeftOrder, BorderLayout.PAGE_START);
		
		// Coordinates are pixels inside grbOrder. The currency pair is drawn as fldCurr1 at x 131,
		// the "/" label at x 179 and fldCurr2 at x 210.
		grbOrder.add(lblCurrencypair, new XYConstraints(13, 27, -1, -1));
		grbOrder.add(lblOrderNo, new XYConstraints(13, 1, -1, -1));
		grbOrder.add(fldCurr1, new XYConstraints(131, 25, 46, 20));
		grbOrder.add(fldOrderNumber, new XYConstraints(131, 0, 229, 20));
		grbOrder.add(fldCurr2, new XYConstraints(210, 25, 46, 20));
		grbOrder.add(fldComments, new XYConstraints(131, 51, 563, 20));
		grbOrder.add(lblComments, new XYConstraints(13, 53, -1, -1));
		grbOrder.add(jLabel1, new XYConstraints(179, 22, 30, 24));
		grbOrder.add(fldExpiryDate, new XYConstraints(540, 25, 154, 20));
		grbOrder.add(lblCaptureDate, new XYConstraints(410, 0, 78, -1));
		grbOrder.add(lblExpiryDate, new XYConstraints(409, 29, 110, -1));
		grbOrder.add(fldCaptureDate, new XYConstraints(540, 0, 90, 20));

		grbMain.add(grbOrderDetails, BorderLayout.CENTER);

		
		// This replaces the XYLayout given to the group box earlier, so the grid is stacked
		// vertically in it.
		grbOrderDetails.setLayout(new BoxLayout(grbOrderDetails, BoxLayout.Y_AXIS));
		grbOrderDetails.add(grcTransactions);

		// Runs after every child is added, because the recursion only reaches components already
		// in the tree.
		setAllComponentsToWhiteBg(this);

		// Back and Print each get their own listener instance, which tells them apart by action
		// command.
		btnBack.addActionListener(new LowLevelActionListener());
		btnPrint.addActionListener(new LowLevelActionListener());

	}

	/**
	 * Works depth first: nested containers are walked before their own colour is set. Only
	 * descendants are recoloured, never the container passed in.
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
	 * AWTEventMulticaster chains the listeners and accepts a null chain. Synchronizing keeps
	 * concurrent add and remove calls from losing an update.
	 */
	public synchronized void addActionListener(ActionListener l) {
		alActionListener = AWTEventMulticaster.add(alActionListener, l);

	}

	public synchronized void removeActionListener(ActionListener l) {
		alActionListener = AWTEventMulticaster.remove(alActionListener, l);
	}

	/**
	 * Listeners run at once on the calling thread; with none registered the event is dropped.
	 */
	protected void fireActionEvent(ActionEvent e) {
		if (alActionListener != null) {
			alActionListener.actionPerformed(e);
		}
	}

	private void setStatus() {
		
	}


	private void setAccess() {
		
	}

	private void setButton() {
		
	}

	public boolean isChanged() {
		return this.bChanged;
	}

	public void readFilters() {
		
	}

	public void checkLegacyFields() {
		
	}


	private void disableButtons() {
		btnPrint.setEnabled(false);
		btnDelete.setEnabled(false);
	}

	/**
	 * Reads the status of the current row of tdsData. Trimming and upper-casing make " open "
	 * count as OPEN. A missing column throws, which retrieve catches.
	 */
	private void enableButtons() throws Exception {

		// This makes sure delete is enabled only for Open orders
		btnPrint.setEnabled(true);
		if (tdsData.getString("Order Status").toUpperCase().trim().equals("OPEN")) {
			btnDelete.setEnabled(true);
		} else
			btnDelete.setEnabled(false);
	}
	
	/**
	 * Nothing happens unless the filter is loaded. The message id is set before the call, and the
	 * filter's params are saved before its filters are cleared.
	 */
	@Override
	public void retrieve(FXQueryFilter oFilter) {

		/**
		 * check if the filter if loaded with the data
		 */

		if (oFilter.isLoaded()) {

			Session.showStatusMsg("Enquiry in Progress......");
			oFilter.setMessageID("O FXEnquiries_getOrderDetails");
				
			try {
				result = FXQueriesUtils.getMidTierData(oFilter);

				// save the input params into the panel
				params = oFilter.getParams();

				// clear the filters
				oFilter.clearFilters();

				// Both data sets are emptied before the error check, so a failed enquiry leaves no
				// stale rows on screen.
				tdsData.deleteAllRows();
				tdsData2.deleteAllRows();
			
				if (!result.hasError()) {
					try {
						/** Tell the data set to load the data */
						tdsData.setSBData(result, true, "FOREX"); 
						tdsData2.setSBData(result, true, "FOREX");
						// An empty result disables the buttons and shows a message.
						if (tdsData.getRowCount() <= 0) {
							disableButtons();
							FXQueriesUtils
									.showMessage("Error occurred while loading data in the grid");
						} else {

							checkLegacyFields();
							enableButtons();
							setButton();
							// A new SBParams per load keeps values from an earlier order out of
							// the print parameters.
							this.params2 = new SBParams();

							setParams2(this.params2);
						}

					} catch (DataSetException e) {
						e.printStackTrace();
						disableButtons();
						FXQueriesUtils
								.showMessage("Error occurred while loading data in the grid");
					}

				} else {
					disableButtons();
					FXQueriesUtils.showMessage(this.result.getError());

				}

			} catch (Exception e) {
				e.printStackTrace();
				disableButtons();
				new MessageBox().error(this, "Error occurred while retrieving data");
			} finally {

				// The status message is cleared on every path, including when an exception has
				// been caught.
				Session.showStatusMsg("");
			}
		}
	}

	public SBData getSBDataResult() {
		return this.result;
	}

	void btnHelp_actionPerformed(ActionEvent e) {

		ForexUtils.getHelp(this, "fits_detail_display.html");

	}

	/**
	 * Runs only after the user confirms. An error response, and a success on a single-order
	 * screen, both fire SingleLevelBackButton or LowLevelBackButton. Only a low-level success
	 * fires LowLevelDeleteBackButton and shows "Order Deleted.".
	 */
	void btnDelete_actionPerformed(ActionEvent e) {

		String strCommand;

		MessageBox oMB = new MessageBox();

		SBParams cParam = new SBParams();
		SBData SBDataResponse = new SBData();

		if (MessageBox.confirm(this, "Are you sure?")) {

			try {
				Session.showStatusMsg("Processing request......");
				// The order number is taken from the text shown in the field, not from the data
				// set.
				cParam.addParam("orderNo", SBUtils.formatString(fldOrderNumber.getText(), 0, 8));
				cParam.setMessageId("O FXEnquiries_deleteOrder");
				
				SBDataResponse = FXSession.getSBOrbClient().getData(cParam);
				Session.showStatusMsg("");
				if (SBDataResponse.hasError()) {
					if (strType.equals("Single Order")) {
						strCommand = "SingleLevelBackButton";
					} else {
						strCommand = "LowLevelBackButton";
					}

					oMB.error(this, SBDataResponse.getError());
				} else {
					if (strType.equals("Single Order")) {
						strCommand = "SingleLevelBackButton";
					} else {
						strCommand = "LowLevelDeleteBackButton";
						oMB.information(this, "Order Deleted.");
					}
				}

				// Fires with btnDelete as source on both the error and the success path.
				fireActionEvent(new ActionEvent(btnDelete,
						ActionEvent.ACTION_PERFORMED, strCommand));
			} catch (Exception ee) {
				// On an exception only a message is shown and no event is fired. The exception
				// text is appended only for ApplicationException.
				strCommand = "SingleLevelBackButton";
				Session.showStatusMsg("");
				ee.printStackTrace();
				String strMsg = "Unsuccessful Order Delete.";
				if (ee instanceof za.co.quabero.forex.ApplicationException) {
					strMsg = strMsg + ": " + ee.getMessage();
				}

				oMB.error(this, strMsg);
			}
		}

	}

	void grcTransactions_actionPerformed(ActionEvent e) {

	}

	/**
	 * Reads header values from tdsData's current row; the loop never moves the cursor. With at
	 * least one column it stops after its first pass. With zero rows or columns every value stays
	 * null and the pair becomes "null/null".
	 */
	private void setParams2(SBParams params) throws Exception {
	
		String orderNo = null;
		String buyCurrency = null;
		String sellCurrency = null;
		String orderDate = null;
		String expiryDate = null;
		String orderComment = null;

		int NumberOfCols = tdsData.getColumnCount();
		int NumberOfRows = tdsData.getRowCount();

		int counter = 0;
		for (int n = 0; n < NumberOfRows; n++) {
			if (0 < NumberOfCols) {
				 orderNo = tdsData.getString("Order No");
				 buyCurrency = tdsData.getString("Buy Currency");
				 sellCurrency = tdsData.getString("Sell Currency");
				 orderDate = tdsData.getString("Order Date");
				 expiryDate = tdsData.getString("Expiry Date");
				 orderComment = tdsData.getString("Order Comment");
				
				counter++;
			}
			if (counter > 0)
				break;
		}

		// For example, "USD" and "ZAR" give "USD/ZAR"; the char joins as text because the left
		// operand is a String.
		String currencyPair = buyCurrency + '/' + sellCurrency;

		params.addParam("Order Number", orderNo); 
		params.addParam("Currency Pair", currencyPair);
		params.addParam("Capture Date", orderDate);
		params.addParam("Expiry Date and Time", expiryDate);
		params.addParam("Comments", orderComment);
	
	}

	class LowLevelActionListener implements ActionListener {

		public void actionPerformed(ActionEvent e) {

			// Print is matched by comparing action commands, ignoring case; every other command,
			// such as Back's, goes to the panel's listeners with its original source.
			if (e.getActionCommand().equalsIgnoreCase(
					btnPrint.getActionCommand())) {

				// Prints the grid's data set together with params2, which is set only after a
				// retrieve that loaded at least one row.
				new FXPrinter(tdsData2,
						"FXEnquiriesLowLevelOrderDisplayPanel", params2,
						FXSession.getSBOrbClient()).doPrint();

			} else {
				
				fireActionEvent(e);
			}

		}

	}

}
