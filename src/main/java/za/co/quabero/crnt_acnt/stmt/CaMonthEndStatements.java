/*
 * Builds a Swing panel that lists the user's current accounts from a back-end message and lets
 * them export one account's month-end statement as a PDF file. The constructor lays out a month
 * field, an account grid and buttons, fills the grid, and pre-fills the month with the month
 * before the server's month. Editing the month or changing the grid selection reruns the
 * validation, which enables or disables Export and shows a status message. Export makes two remote
 * calls in order: it lists the archived documents for the account over the month's date range,
 * then reads the single document found and saves its bytes through a file dialog. The server date
 * is fetched once and cached in serverTime for every later use.
 */
package za.co.quabero.crnt_acnt.stmt;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.melnovan.stmt.DocumentInfo;
import za.co.melnovan.stmt.DocumentList;
import za.co.melnovan.stmt.DocumentResponse;
import za.co.melnovan.stmt.MonthEndStatementsReadDocumentListWrapper;
import za.co.melnovan.stmt.MonthEndStatementsReadDocumentWrapper;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.crnt_acnt.util.CaStatementsUtil;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbIoUtil;
import za.co.quabero.validation.control.VerifyTextField;

/**
* <b>CaMonthEndStatements</b><br>
*
* Panel for exporting current account month-end statements.
*
*/
public class CaMonthEndStatements extends SBPanel
{

	private static final long serialVersionUID = -849812494164151233L;

	Log log = LogFactory.getInstance().getLogger(CaMonthEndStatements.class.getName());

	boolean exportFromDetail = false;
	
	boolean beenAtStartWritingSAP = false;
	
	boolean beenAtStartWriting = false;
	
	boolean printbtn = true;
	
	boolean hasData = true;
	
	boolean isDone = false;
	
	boolean nextbtn = false;
			
	private SBButton btnDisplay = new SBButton();

	private SBButton btnSearch = new SBButton();

	private SBButton btnExport = new SBButton();

	private SBButton btnHelp = new SBButton();

	private SBBevelPanel pnlStmnt = new SBBevelPanel();

	private VerifyTextField txfstatementMonth = new VerifyTextField();

	private SBGroupBox statementCriteriaGroupBox = new SBGroupBox();

	private SBDisplayGrid grcAccntList = new SBDisplayGrid();

	private SBTableDataSet tdsAccnt = new SBTableDataSet();

	private Column colAccntNumber = new Column();

	private Column colAccountName = new Column();

	private Column colAccountOpened = new Column();

	private SBXYLayout xYLayout = new SBXYLayout();

	private SBLabel lblMonthEndStatement = new SBLabel();

	private SBLabel lblStatementMonth = new SBLabel();
	
	/**
	 * These messages are the only texts shown for failed exports; each archive result code or call
	 * failure below is mapped to one of them.
	 */
	private static final String UNABLE_TO_CONNECT= "We are unable to connect to the statement archive. Please contact helpline@corp.example for assistance";
	
	private static final String TECHNICAL_UNABLE_TO_CONNECT= "We experienced a technical issue. Please try again. Should the problem persist please contact helpline@corp.example for assistance";

	private static final String NO_STATEMENTS_FOR_ACCOUNT= "We are unable to locate statements for this account. Please contact helpline@corp.example for assistance";
	
	private static final String NO_STATEMENTS_FOR_PERIOD= "We are unable to locate statements for this account for the selected month. Please contact helpline@corp.example for assistance";
	
	private static final String ERROR_RETRIEVING_DOCUMENT= "We are unable to export the final statement for this account. Please contact helpline@corp.example for assistance";
	
	private static final String MORE_THAN_ONE_STATEMENT= "We are experiencing a problem when exporting your statement. Please contact helpline@corp.example for assistance";
	
	/**
	 * Cache for getServerDateFromMainFrame: null until the first call, after which it holds the
	 * server or fallback date and is never cleared in this class.
	 */
	private String serverTime = null;

	/**
     * Constructor: CaMonthEndStatements
     */
    public CaMonthEndStatements()
    {
        // A failure while building the panel is only printed, so the panel may be left partly
        // built rather than the constructor throwing.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

	/**
	 * Builds the panels and loads the account list.
	 */

	public void jbInit() throws Exception {
        this.setBackground(Color.WHITE);
        
        this.setLayout(new BorderLayout());
		// Style value 1 is Font.BOLD.
		this.setFont(new Font("Helvetica", 1, 12));
		
		pnlStmnt.setLayout(new BorderLayout());
		
		// The buttons are configured before the bottom panel adds them.
		initButtons();
		// initTopPanel sets the month text from getInitialMonth, so the first server-date request
		// happens here.
		pnlStmnt.add(initTopPanel(), BorderLayout.PAGE_START);
		pnlStmnt.add(initGridPanel(), BorderLayout.CENTER);
		pnlStmnt.add(initButtonsPanel(), BorderLayout.PAGE_END);
		
		// The account list is loaded only after initGridPanel has given tdsAccnt its columns,
		// because the returned rows are mapped onto those columns.
		getAccountList();

		this.add(pnlStmnt);
		// Run last so the recursive pass reaches every component already added to the panel.
		setAllComponentsToWhiteBg(this);
	}	

	public JPanel initGridPanel()
	{
		colAccntNumber.setCaption("Account Number");
		colAccntNumber.setColumnName("Account_No");
		// Pads account numbers to 13 digits for display, e.g. 12345 shows as 0000000012345.
		colAccntNumber.setDisplayMask("0000000000000");
		colAccntNumber.setDataType(com.borland.dx.dataset.Variant.LONG);
		colAccntNumber.setWidth(20);

		colAccountName.setCaption("Account Name");
		colAccountName.setColumnName("Account_Name");
		colAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colAccountName.setWidth(60);

		colAccountOpened.setCaption("Account Opened");
		colAccountOpened.setColumnName("Account_Opened");
		colAccountOpened.setDataType(com.borland.dx.dataset.Variant.STRING);
		colAccountOpened.setWidth(20);
		
		grcAccntList.setAutoInsert(false);
		grcAccntList.setAutoEdit(false);

		grcAccntList.setColumnCaptions(new String[] { 
		        "Account Number"
		      , "Account Name"
		      , "Account Opened"
		    });

		tdsAccnt.setColumns(new Column[] {
		          colAccntNumber
		        , colAccountName
		        , colAccountOpened});

		grcAccntList.setDataSet(tdsAccnt);
		// Several rows can be selected, but validateAccountSelectionAndShowMessage only accepts
		// exactly one.
		grcAccntList.setMultiSelect(true);
		grcAccntList.setReadOnly(true);
		grcAccntList.setShowPopup(false);
        // Every selection change reruns validateStatementCriteria through
        // validateAccountSelection.
        grcAccntList.addSelectionListener(new CaMonthEndStatementsGrcAccntListSelectionAdapter(this));
		JPanel gridPanel = new JPanel();
        gridPanel.setLayout(new BoxLayout(gridPanel, BoxLayout.Y_AXIS));
		gridPanel.add(grcAccntList);
		return gridPanel;
	}
	
	public JPanel initTopPanel()
	{		
		lblMonthEndStatement.setForeground(new Color(0, 0, 127));
		lblMonthEndStatement.setAlignmentX((float) 0.0);
		lblMonthEndStatement.setFont(new Font("Helvetica", 1, 14));
		lblMonthEndStatement.setText("Current Account - Month-end Statements");
		
		statementCriteriaGroupBox.setLabel("Statement Criteria");

        lblStatementMonth.setText("Statement Month");

		txfstatementMonth.setFont(new Font("Helvetica", Font.PLAIN, 12));
		// Together with the digit pattern below, this restricts input to at most six digits,
		// matching the YYYYMM form the validation expects.
		txfstatementMonth.setMaxLength(6);
		txfstatementMonth.setRegExp("[0-9]");
		// The focus and key adapters let edits to the month re-trigger validation.
		txfstatementMonth.addFocusListener(new TxfStatementMonthAdapter(this));
		txfstatementMonth.addKeyListener(new TxfStatementMonthKeyAdapter(this));
		
		JPanel topPanel = new JPanel();
		topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
		JPanel topPanel1 = new JPanel();
		topPanel1.add(lblMonthEndStatement);
		JPanel topPanel2 = new JPanel();
	    topPanel2.setLayout(new FlowLayout(FlowLayout.LEADING));
		statementCriteriaGroupBox.setLayout(xYLayout);
		topPanel2.add(statementCriteriaGroupBox);
		statementCriteriaGroupBox.add(lblStatementMonth, new SBXYConstraints(0, 3, 105, 20));
		statementCriteriaGroupBox.add(txfstatementMonth, new SBXYConstraints(130, 3, 150, 20));
		statementCriteriaGroupBox.setPreferredSize(new Dimension(300, 55));
		// The default is one month before the server month, computed by getInitialMonth.
		txfstatementMonth.setText(getInitialMonth());
		topPanel.add(topPanel1);
		topPanel.add(topPanel2);

		return topPanel;
	}
	
	private void initButtons()
	{
		btnDisplay.setFont(new Font("Helvetica", Font.BOLD, 12));
		btnDisplay.setText("Display");
		btnDisplay.addActionListener(new CaMonthEndStatementsBtnDisplayActionAdapter(this));
		// The Display button stays hidden; its handler only writes a debug log entry.
		btnDisplay.setVisible(false);
		
		btnSearch.setFont(new Font("Helvetica", Font.BOLD, 12));
		btnSearch.setText("Search");
		btnSearch.addActionListener(new CaMonthEndStatementsBtnSearchActionAdapter(this));

		btnExport.setFont(new Font("Helvetica", Font.BOLD, 12));
		btnExport.setText("Export");
		btnExport.addActionListener(new CaMonthEndStatementsBtnExportActionAdapter(this));
		// Export starts disabled and is enabled only once validateStatementMonthAndShowMessage or
		// validateAccountSelectionAndShowMessage succeeds.
		btnExport.setEnabled(false);

		btnHelp.setFont(new Font("Helvetica", Font.BOLD, 12));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new CaMonthEndStatementsBtnHelpActionAdapter(this));

	}

	private JPanel initButtonsPanel()
	{
		JPanel panel = new JPanel();

		panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
		panel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
		panel.add(Box.createHorizontalGlue());
		panel.add(btnDisplay);
		panel.add(Box.createRigidArea(new Dimension(10, 0)));
		panel.add(btnSearch);
		panel.add(Box.createRigidArea(new Dimension(10, 0)));
		panel.add(btnExport);
		panel.add(Box.createRigidArea(new Dimension(10, 0)));
		panel.add(btnHelp);
		return panel;
	}
	
	private void setAllComponentsToWhiteBg(Container container)
	{
		for(Component childComponent : container.getComponents()) 
		{
			   // Children are visited before the type check, so panels nested inside any
			   // container, not only top-level ones, also get the white background.
			   if (childComponent instanceof Container) 
			   {
			      setAllComponentsToWhiteBg((Container)childComponent);
			   }
			   
			   if ( (childComponent instanceof JPanel) 
					|| (childComponent instanceof SBGroupBox)
					|| (childComponent instanceof SBRadioButton)
					|| (childComponent instanceof SBCheckBox)
				  ) 
			   {
			      childComponent.setBackground(Color.WHITE);
			  }
	   }
	}

	/**
	 * Gets the server date (YYYYMM...), falling back to the local GMT date when the call fails
	 */
	protected String getServerDateFromMainFrame()
	{
		// Only the first call reaches the server; later calls return the cached value.
		if(serverTime != null)
		{
			return serverTime;
		}
		
		SBParams sbParams = new SBParams();
		sbParams.setMessageId("N GET DATE TIME");
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);
		if(!sbData.hasError())
		{			
			// The first field of the reply is taken as the server date; callers cut it to its
			// first six characters (YYYYMM).
			serverTime = sbData.nextField();
		}
		else 
		{

			// Fallback used when the server reply has an error: Calendar.MONTH is zero-based, so
			// March gives 2, the +1 makes 3, and formatString shapes it to width 2 before it is
			// appended to the year.
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0"));
			final Object date = null;
			String year = calendar.get(Calendar.YEAR) + "";
			String month = new Integer(calendar.get(Calendar.MONTH) + 1).toString();
			serverTime = year + SBUtils.formatString(month, 1, 2);
		}
		return serverTime;
	}


	/**
	 * Get Account Details  
	 */
	private void getAccountList()
	{
		SBParams sbParams = new SBParams();
		sbParams.setMessageId("N TPFA LIST STATEMENTS");
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParams.addParam("SUB-ACNT-N", SBUtils.formatString("00000000000", 1, 11));
		
		SBData sbData = BebSession.getSBOrbClient().getData(sbParams);
		
		if(!sbData.hasError())
		{
			// The dataset is opened before the reply rows are loaded into it; on an error the grid
			// stays empty and the error is shown.
			tdsAccnt.open();
			tdsAccnt.setSBData(sbData, true);
		}
		else 
		{
			SBException.showError(sbData.getError());
		}
	}

	private int validateStatementMonth()
	{
		// Returns 0 when the entered month is acceptable; validateStatementMonthAndShowMessage
		// maps 1, 2 and 3 to the format, too-old and not-yet-available messages.
		return CaStatementsUtil.validateStatementMonth(txfstatementMonth.getText(), getServerDateFromMainFrame(), 37);
	}

	
	private String getInitialMonth() {
		String serverDate = getServerDateFromMainFrame();
		// Longer server dates are cut to YYYYMM before one month is subtracted.
		if (serverDate.length() >= 6)
			serverDate = CaStatementsUtil.trimToSize(serverDate, 6);
		return CaStatementsUtil.substractMonths(serverDate, 1);
	}
	
	void btnDisplayActionPerformed(ActionEvent e) {
		log.debug("Display");
	}

	void btnHelpActionPerformed(ActionEvent e)
	{
		SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "ca_month_end_statements.html");
	}

	void btnSearchActionPerformed(ActionEvent e)
	{
		// Opens a search dialog over the account grid, so a match found there becomes the grid's
		// selection and fires the usual validation.
		SBSearchGrid search = new SBSearchGrid(getParentFrame(), grcAccntList);
		search.setHelpFolder("bebhelp" + Session.getHostFileSeparator() + "Account_Management");
		search.setHelpFile("ca_month_end_statements_search.html");
		search.setVisible(true);
	}

	void btnExportActionPerformed(ActionEvent e)
	{
		// Only the month is rechecked here; the account selection was checked when the grid
		// selection last changed.
		if (validateStatementMonthAndShowMessage()) {
			exportFromInsideData();
		}
	}

	/*************************************************************************************************
	*************************************************************************************************
	*************************************************************************************************
	***
	*** Inside DATA 
	***
	*************************************************************************************************
	*************************************************************************************************
	*************************************************************************************************/
	private void exportFromInsideData() {
		// 1. readDocumentList
		MonthEndStatementsReadDocumentListWrapper docListWrapper =new MonthEndStatementsReadDocumentListWrapper();
		// The account number comes from the grid's selected row.
		docListWrapper.setAccount(getSelectedAccountNumber().toString());
		final String startDate = txfstatementMonth.getText().trim();
		// The request covers the whole entered month, from its first date to its last day.
		docListWrapper.setStartDate(CaStatementsUtil.getDate(startDate));
		docListWrapper.setEndDate(CaStatementsUtil.getLastDayOfMonthDate(startDate));
		
		try {
			// The call returns a filled-in wrapper that replaces the local one; an exception means
			// no reply, so the user sees the technical message and nothing else runs.
			docListWrapper = (MonthEndStatementsReadDocumentListWrapper) BebSession.getSBOrbClient().processExecuteObject(docListWrapper, "MonthEndStatementsReadDocumentList");
		} catch (Exception e) {
			docListWrapper.setResponseException(e);
			log.error("TPFA E-Statements readDocumentList call error: " + e.getMessage());
			MessageBox.error(this, TECHNICAL_UNABLE_TO_CONNECT);
			return;
		}

		// A null reply is handled like a failed call.
		if (docListWrapper != null) {
			// A wrapper-level error means the call itself failed, as opposed to the archive
			// answering with a non-Ok result code.
			if (docListWrapper.getResponseHasError()) {
				Exception exception = docListWrapper.getResponseException();
				if (exception != null)
					log.error("TPFA E-Statements readDocumentList call error: " + exception.getMessage());
				MessageBox.error(this, TECHNICAL_UNABLE_TO_CONNECT);
			} else {
				final DocumentList documentList = docListWrapper.getDocumentList();
				if (documentList != null) {
					String resultCode = documentList.getResultCode();
					// The result code is logged at error level on every reply that carries a
					// document list, including successful ones.
					log.error("TPFA E-Statements readDocumentList call result code: " + resultCode);
					// Only "Ok" continues to the document read; each known failure code picks its
					// own message and any other code falls back to the connection message.
					if("Ok".equals(resultCode)) {
						readDocument(documentList);
					} else if ("InvalidPassphrase".equals(resultCode) || "InvalidProductCode".equals(resultCode)) {
						MessageBox.error(this, UNABLE_TO_CONNECT);
					} else if ("AccountNumberDoesNotExist".equals(resultCode)) {
						MessageBox.error(this, NO_STATEMENTS_FOR_ACCOUNT);
					} else if ("NoStatementForStartEndPeriod".equals(resultCode)) {
						MessageBox.error(this, NO_STATEMENTS_FOR_PERIOD);
					} else {
						Exception exception = docListWrapper.getResponseException();
						if (exception != null)
							log.error("TPFA E-Statements readDocumentList call error: " + exception.getMessage());
						MessageBox.error(this, UNABLE_TO_CONNECT);
					}
				} else {
					Exception exception = docListWrapper.getResponseException();
					if (exception != null)
						log.error("TPFA E-Statements readDocumentList call error: " + exception.getMessage());
					MessageBox.error(this, UNABLE_TO_CONNECT);
				}
			}
		} else {
			MessageBox.error(this, TECHNICAL_UNABLE_TO_CONNECT);
		}
	}

	/**
	 * Second step of the export: the list must hold exactly one entry; an empty or null list, or a
	 * null entry, gives the retrieval error, and more than one entry gives MORE_THAN_ONE_STATEMENT
	 * without reading anything.
	 */
	private void readDocument(DocumentList documentList) {
		final List documentInfoList = documentList.getDocumentInfoList();
		if (documentInfoList != null && !documentInfoList.isEmpty()) {
			if (documentInfoList.size() > 1) {
				MessageBox.error(this, MORE_THAN_ONE_STATEMENT);
			} else {
				final DocumentInfo documentInfo = (DocumentInfo)documentInfoList.get(0);
				if (documentInfo != null) {
					
					// 2. readDocument
					MonthEndStatementsReadDocumentWrapper readDocWrapper = new MonthEndStatementsReadDocumentWrapper();
					// The statement id, document id and file name from the list entry identify
					// which archived document the read call returns.
					readDocWrapper.setStatementId(documentInfo.getStatementId());
					readDocWrapper.setDocumentId(documentInfo.getDocumentId());
					readDocWrapper.setFilename(documentInfo.getFilename());
					
					try {
						// As with the list call, an exception shows the technical message and ends
						// the export.
						readDocWrapper = (MonthEndStatementsReadDocumentWrapper) BebSession.getSBOrbClient().processExecuteObject(readDocWrapper, "MonthEndStatementsReadDocument");
					} catch (Exception e) {
						readDocWrapper.setResponseException(e);
						MessageBox.error(this, TECHNICAL_UNABLE_TO_CONNECT);
						return;
					}
			
					if (readDocWrapper != null) {
						if (readDocWrapper.getResponseHasError()) {
							Exception exception = readDocWrapper.getResponseException();
							if (exception != null)
								log.error("TPFA E-Statements readDocument call error: " + exception.getMessage());
							MessageBox.error(this, TECHNICAL_UNABLE_TO_CONNECT);
						} else {
							final DocumentResponse docResponse = readDocWrapper.getDocumentResponse();
							final String resultCode = docResponse.getResultCode();
							if("Ok".equals(resultCode)) {
								final byte[] pdfDocument = docResponse.getPdfDocument();
								// An "Ok" reply with a null or zero-length PDF is reported as no
								// statements for the account, not saved as an empty file.
								if (pdfDocument != null && pdfDocument.length > 0) {
									saveDocument(documentInfo.getFilename(), pdfDocument);
								} else {
									MessageBox.error(this, NO_STATEMENTS_FOR_ACCOUNT);
								}
							} else if ("InvalidPassphrase".equals(resultCode)) {
								MessageBox.error(this, UNABLE_TO_CONNECT);
							} else if ("InvalidDocumentID".equals(resultCode)) {
								MessageBox.error(this, ERROR_RETRIEVING_DOCUMENT);
							} else {
								Exception exception = readDocWrapper.getResponseException();
								if (exception != null)
									log.error("TPFA E-Statements readDocument call error: " + exception.getMessage());
								MessageBox.error(this, UNABLE_TO_CONNECT);
							}
							// The result code is logged for every reply without a wrapper error,
							// whatever the outcome.
							log.error("TPFA E-Statements readDocument call result code: " + resultCode);
						}
					} else {
						MessageBox.error(this, TECHNICAL_UNABLE_TO_CONNECT);
					}
				} else {
					MessageBox.error(this, ERROR_RETRIEVING_DOCUMENT);
				}
			}
		} else {
			MessageBox.error(this, ERROR_RETRIEVING_DOCUMENT);
		}
	}

	private void saveDocument(String name, byte[] document)
	{
		FileDialog fd = new FileDialog(Session.getMainFrame(), "Select File - Month-end Statements",FileDialog.SAVE);
		// A SAVE-mode dialog is used for saving; the file name from the archive is suggested and
		// the user may change it.
		fd.setDirectory("\\");
		fd.setFile(name);
		fd.setVisible(true);
		// Cancelling leaves getFile null, so nothing is written and no message appears; success is
		// reported only when copyToFile returns non-null for the chosen directory plus file name.
		if (fd.getFile() != null && SbIoUtil.copyToFile(document, fd.getDirectory() + fd.getFile()) != null)
		{
			MessageBox.information(Session.getMainFrame(), "Month-end Statement has been sucessfully saved");
		}
	}

	private Long getSelectedAccountNumber()
	{
		// Returns null when no row is selected or the row has no account number.
		DataRow selectedRow = grcAccntList.getSelectedRow();
		if (selectedRow != null)
		{
			Long accountNo = selectedRow.getLong("Account_No");
			if (accountNo != null) 
			{
				return accountNo;
			}
		}
		return null;
	}

	private boolean validateStatementMonthAndShowMessage()
	{
		// Codes 1 to 3 show a message and disable Export; any other nonzero code returns false
		// without changing the button or the status bar.
		int statementMonth = validateStatementMonth();
		String msg = "";
		if (statementMonth == 0)
		{
			// enableExport also clears any earlier status message.
			enableExport();
			return true;
		}
		else if (statementMonth == 1) 
			msg = "Please enter statement month in format YYYYMM (201801 for January 2018)";
		else if (statementMonth == 2) 
			msg = "Statement history is available for 3 years only";
		else if (statementMonth == 3)
			msg = "The Statement is not yet available";
		else
			return false;
		Session.showStatusMsg(msg);
		disableExport();
		return false;
	}

    /**
     * The event itself is unused; any selection change reruns the full month and account checks.
     */
    void validateAccountSelection(MatrixSelectionEvent e) {
    	validateStatementCriteria();
	}

	/**
	 * Compares the first six characters of the opening date, read as YYYYMM, with the entered
	 * month; e.g. opened "20230515" gives 202305, which fails for 202304 and passes for 202305.
	 * Dates shorter than six characters are accepted, and non-numeric text in either value returns
	 * false.
	 */
	boolean validateAccountOpened(String openedDate) 
	{
		try
		{
			boolean valid = false;
			if (openedDate.length() >= 6)
			{
				Integer openedDateInt = Integer.valueOf(openedDate.substring(0, 6));
				Integer selectedStatementMonth = Integer.valueOf(txfstatementMonth.getText());
				
				if (openedDateInt.compareTo(selectedStatementMonth) <= 0) 
				{
					valid = true;
				}
			}
			else 
			{
				valid = true;
			}
			return valid;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}
	
	/**
	 * Exactly one selected row is required, and that account must have been opened in or before
	 * the entered month; each failure disables Export and puts its reason in the status bar.
	 */
	boolean validateAccountSelectionAndShowMessage()
	{
		int selectedRows = 0;
		Vector selected=grcAccntList.getSelectedRows();
		if(selected!=null){
			selectedRows=selected.size();
		}
		String msg = "";
		if (selectedRows < 1)
		{
			disableExport();
			msg = "Please select at least 1 account from the table";
		}
		else if (selectedRows > 1)
		{
			disableExport();
			msg = "Please select only 1 account from the table";
		}
		else
		{
			String openedDate = ((DataRow) selected.get(0)).getString("Account_Opened");
			if (!validateAccountOpened(openedDate))
			{
				disableExport();
				msg = "Selected account was opened after entered Statement Month";
			}
			else 
			{
				enableExport();
				return true;
			}
		}
		Session.showStatusMsg(msg);
		return false;
	}
    
    /**
     * The month is checked first and the account check runs only if it passes, so account messages
     * never replace a month message.
     */
    public void validateStatementCriteria() {
		if(!(validateStatementMonthAndShowMessage())) return;
		if (!(validateAccountSelectionAndShowMessage())) return;
    }
	
	private void enableExport()
	{
		btnExport.setEnabled(true);
		Session.showStatusMsg("");
	}
	
	private void disableExport()
	{
		btnExport.setEnabled(false);
	}

	/**
	 * Clears the status bar text left by validation when the panel is closed.
	 */
	public void close() {
		Session.showStatusMsg("");
	}
}
