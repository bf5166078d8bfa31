/*
 * Shows notice-deposit status rows fetched from a host service in a read-only, multi-select grid,
 * and lets the operator release or delete the selected rows, search the grid, print the selected
 * rows, or go back to the actions screen. The constructor builds the layout and then calls
 * getData, which sends an enquiry message and replaces the rows of tdsNoticeStatus. Release and
 * delete first ask for confirmation in a modal dialog. Then, for each selected row, they copy the
 * row's key values into the sel* fields, send one host message through sendToHost or
 * sendToHostForDelete, and reload with getData. The send methods read those sel* fields and set
 * releaseError or deleteError, which the button handlers check after their loop. Printing copies
 * the selected rows into a second data set, tdsPrint, which has matching columns and is passed to
 * the print frame through grcPrint.
 */
package za.co.quabero.ntc_dpst;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class BINoticeDepStatus extends SBPanel
{
	private BINoticeDepActions owner;
	private BINoticeDepRelConf dlgRelease;
	SBMessage msgBox;
	/**
	 * Replaced with a fresh instance at the start of each send method, so parameters from an
	 * earlier row never carry over.
	 */
	SBParams sbp = new SBParams();
	/**
	 * Holds the latest host reply. getData and both send methods overwrite it, so during a release
	 * or delete loop it ends up holding the reload reply, not the send reply.
	 */
	SBData result = new SBData();

	/**
	 * Filled by dataRowManip with the grid's selected row indexes and emptied after each print.
	 */
	Vector vSelectedRows = new Vector();
	String strUser;
	String strOper;
	/**
	 * Set to "N" at the start of a release run and to "Y" by any refused or failed row. The
	 * success message appears only if it is still "N" after the loop.
	 */
	String releaseError;
	/**
	 * Set to "N" at the start of a delete run and to "Y" by sendToHostForDelete on a failed row.
	 * It gates the "Entries deleted successfully" message.
	 */
	String deleteError;
	
	// Selected Values
	protected String selBranch;
	/**
	 * These sel* fields, with selBranch above, hold the values of the row the release or delete
	 * loop is handling. They are overwritten on each pass, and the send methods read them to build
	 * the message and the error text.
	 */
	protected String selAcntNo;
	protected String selSerNo;
	protected String selBalance;
	protected String selAmtUnder;
	protected String selStatus;
	protected String selType;
	protected String selDaysNotice;
	protected String selMatureDate;
	protected String selBranchName;
	protected String selAccountName;
	protected String selRate;
	protected String selReference;

	public static String str = new String();

	/**
	 * Uses cardLayout1 with a single card named "bvpNoticeStatus". The handlers' finally blocks
	 * show that card by name.
	 */
	SBBevelPanel bvpParentCard = new SBBevelPanel();
	CardLayout cardLayout1 = new CardLayout();
	SBBevelPanel bvpNoticeStatus = new SBBevelPanel();
	SBDisplayGrid grcNoticeStatus = new SBDisplayGrid();
	/**
	 * Not placed in any panel. It is bound to tdsPrint only so that GridInfo has a grid over the
	 * rows to print.
	 */
	SBDisplayGrid grcPrint = new SBDisplayGrid();

	SBXYLayout xYLayout1 = new SBXYLayout();
	SBButton btnHelp = new SBButton();
	SBButton btnCancel = new SBButton();
	SBButton btnSearch = new SBButton();
	SBTableDataSet tdsNoticeStatus = new SBTableDataSet();
	SBTableDataSet tdsPrint = new SBTableDataSet();

	/**
	 * Print columns use the same names and settings as the display columns below, so each selected
	 * display row can be copied into tdsPrint in dataRowManip.
	 */
	Column branchNoPrint = new Column();
	Column accountNoPrint = new Column();
	Column serialNoPrint = new Column();
	Column balancePrint = new Column();
	Column amtUnderPrint = new Column();
	Column statusPrint = new Column();
	Column typePrint = new Column();
	Column daysNoticePrint = new Column();
	Column matureDatePrint = new Column();
	Column branchNamePrint = new Column();
	Column accountNamePrint = new Column();
	Column ratePrint = new Column();
	Column referencePrint = new Column();

	/**
	 * The grid shows these in the order passed to setColumns in jbInit, not in the order declared
	 * here. The captions array in jbInit follows that same order.
	 */
	Column branchNo = new Column();
	Column accountNo = new Column();
	Column serialNo = new Column();
	Column balance = new Column();
	Column amtUnder = new Column();
	Column status = new Column();
	Column type = new Column();
	Column daysNotice = new Column();
	Column matureDate = new Column();
	Column branchName = new Column();
	Column accountName = new Column();
	Column rate = new Column();
	Column reference = new Column();

	SBXYLayout xYLayout4 = new SBXYLayout();
	SBXYLayout xYLayout5 = new SBXYLayout();
	SBXYLayout xYLayout7 = new SBXYLayout();
	/**
	 * An access button. jbInit gives it an access token, unlike the plain SBButton instances.
	 */
	SBAccessButton btnRelease = new SBAccessButton();
	SBButton btnPrint = new SBButton();
	SBButton btnActBack = new SBButton();
	SBLabel lblStatHeader = new SBLabel();
	SBGroupBox sBGroupBox1 = new SBGroupBox();

	/**
	 * Builds the layout and then loads the rows at once. Any exception is only printed, so the
	 * panel may be left partly built or empty.
	 */
	public BINoticeDepStatus()
	{
		try
		{
			jbInit();
			getData();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sets up the grid, both column sets, the buttons and their adapters, and the nested panels,
	 * and then opens tdsNoticeStatus so getData can load rows into it.
	 */
	public void jbInit() throws Exception
	{
		this.setForeground(new Color(0, 0, 127));
		btnHelp.setLabel("Help");
		btnCancel.setLabel("Cancel");
		btnCancel.addActionListener(new BINoticeDepStatus_btnCancel_actionAdapter(this));
		btnHelp.addActionListener(new BINoticeDepStatus_btnHelp_actionAdapter(this));
		grcNoticeStatus.setDataSet(tdsNoticeStatus);
		grcNoticeStatus.setEditInPlace(false);
		grcNoticeStatus.setGridLineColor(Color.lightGray);
		// Multi-select lets the Release, Cancel and Print handlers act on several rows at once.
		// Read-only and no edit-in-place keep the grid purely for display.
		grcNoticeStatus.setMultiSelect(true);
		grcNoticeStatus.setSelectRow(false);
		grcNoticeStatus.setReadOnly(true);
		grcNoticeStatus.setShowPopup(false);
		grcNoticeStatus.setForeground(Color.black);
		grcNoticeStatus.addMouseListener(new BINoticeDepStatus_grcNoticeStatus_mouseAdapter(this));
		// Caption order must match the column order given to tdsNoticeStatus.setColumns at the end
		// of this method, or the headers would sit over the wrong data.
		grcNoticeStatus.setColumnCaptions(new String[]
			{ "Branch No", "Account No", "Serial No", "Account Name", "Balance", "Amount Under Notice", "Status",
				"Type", "Days Notice", "Maturity Date", "Branch Name", "Rate", "Reference" });

		// Each display column and its print twin get identical settings. Change both together, or
		// the printed report will format a field differently from the grid.
		branchNo.setCaption("Branch No");
		branchNo.setColumnName("branchNo");
		branchNo.setDataType(4);
		branchNo.setWidth(6);
		// The mask pads to six digits, so branch 42 shows as 000042.
		branchNo.setDisplayMask("000000");
		branchNo.setAlignment(3);
		branchNoPrint.setCaption("Branch No");
		branchNoPrint.setColumnName("branchNo");
		branchNoPrint.setDataType(4);
		branchNoPrint.setWidth(6);
		branchNoPrint.setDisplayMask("000000");
		branchNoPrint.setAlignment(3);

		accountNo.setCaption("Account No");
		accountNo.setColumnName("accountNo");
		accountNo.setDataType(5);
		accountNo.setDisplayMask("0000000000000");
		accountNo.setWidth(14);
		accountNo.setAlignment(3);
		accountNoPrint.setCaption("Account No");
		accountNoPrint.setColumnName("accountNo");
		accountNoPrint.setDataType(5);
		accountNoPrint.setDisplayMask("0000000000000");
		accountNoPrint.setWidth(14);
		accountNoPrint.setAlignment(3);

		serialNo.setColumnName("serialNo");
		serialNo.setCaption("Serial No");
		serialNo.setDataType(4);
		serialNo.setDisplayMask("000");
		serialNo.setAlignment(3);
		serialNoPrint.setColumnName("serialNo");
		serialNoPrint.setCaption("Serial No");
		serialNoPrint.setDataType(4);
		serialNoPrint.setDisplayMask("000");
		serialNoPrint.setAlignment(3);

		balance.setCaption("Balance");
		balance.setColumnName("balance");
		balance.setDataType(10);
		// With this mask a balance of 1234567.5 shows as 1,234,567.50.
		balance.setDisplayMask("#,###,###,###,##0.00");
		balance.setWidth(20);
		balance.setAlignment(3);
		balancePrint.setCaption("Balance");
		balancePrint.setColumnName("balance");
		balancePrint.setDataType(10);
		balancePrint.setDisplayMask("#,###,###,###,##0.00");
		balancePrint.setWidth(20);
		balancePrint.setAlignment(3);

		amtUnder.setCaption("Amount Under Notice");
		amtUnder.setColumnName("amtUnder");
		amtUnder.setDataType(10);
		amtUnder.setDisplayMask("#,###,###,###,##0.00");
		amtUnder.setWidth(20);
		amtUnder.setAlignment(3);
		amtUnderPrint.setCaption("Amount Under Notice");
		amtUnderPrint.setColumnName("amtUnder");
		amtUnderPrint.setDataType(10);
		amtUnderPrint.setDisplayMask("#,###,###,###,##0.00");
		amtUnderPrint.setWidth(20);
		amtUnderPrint.setAlignment(3);

		status.setCaption("Status");
		status.setColumnName("status");
		status.setDataType(16);
		status.setWidth(20);
		status.setAlignment(1);
		statusPrint.setCaption("Status");
		statusPrint.setColumnName("status");
		statusPrint.setDataType(16);
		statusPrint.setWidth(20);
		statusPrint.setAlignment(1);

		type.setCaption("Type");
		type.setColumnName("type");
		type.setDataType(16);
		type.setWidth(8);
		type.setAlignment(1);
		typePrint.setCaption("Type");
		typePrint.setColumnName("type");
		typePrint.setDataType(16);
		typePrint.setWidth(8);
		typePrint.setAlignment(1);

		daysNotice.setCaption("Days Notice");
		daysNotice.setColumnName("daysNotice");
		daysNotice.setDataType(4);
		daysNotice.setWidth(11);
		daysNotice.setDisplayMask("000");
		daysNotice.setAlignment(3);
		daysNoticePrint.setCaption("Days Notice");
		daysNoticePrint.setColumnName("daysNotice");
		daysNoticePrint.setDataType(4);
		daysNoticePrint.setWidth(11);
		daysNoticePrint.setDisplayMask("000");
		daysNoticePrint.setAlignment(3);

		matureDate.setCaption("Maturity Date");
		matureDate.setColumnName("matureDate");
		matureDate.setDataType(4);
		matureDate.setWidth(13);
		matureDate.setAlignment(3);
		matureDatePrint.setCaption("Maturity Date");
		matureDatePrint.setColumnName("matureDate");
		matureDatePrint.setDataType(4);
		matureDatePrint.setWidth(13);
		matureDatePrint.setAlignment(3);

		branchName.setCaption("Branch Name");
		branchName.setColumnName("branchName");
		branchName.setDataType(16);
		branchName.setWidth(30);
		branchName.setAlignment(1);
		branchNamePrint.setCaption("Branch Name");
		branchNamePrint.setColumnName("branchName");
		branchNamePrint.setDataType(16);
		branchNamePrint.setWidth(30);
		branchNamePrint.setAlignment(1);

		accountName.setCaption("Account Name");
		accountName.setColumnName("accountName");
		accountName.setDataType(16);
		accountName.setWidth(30);
		accountName.setAlignment(1);
		accountNamePrint.setCaption("Account Name");
		accountNamePrint.setColumnName("accountName");
		accountNamePrint.setDataType(16);
		accountNamePrint.setWidth(30);
		accountNamePrint.setAlignment(1);

		rate.setCaption("Rate");
		rate.setColumnName("rate");
		rate.setDataType(10);
		// With this mask a rate of 7.25 shows as 7.250.
		rate.setDisplayMask("#0.000");
		rate.setWidth(6);
		rate.setAlignment(3);
		rate.setRequired(true);
		ratePrint.setCaption("Rate");
		ratePrint.setColumnName("rate");
		ratePrint.setDataType(10);
		ratePrint.setDisplayMask("#0.000");
		ratePrint.setWidth(6);
		ratePrint.setAlignment(3);
		ratePrint.setRequired(true);

		reference.setCaption("Reference");
		reference.setColumnName("reference");
		reference.setDataType(4);
		reference.setWidth(10);
		reference.setAlignment(3);
		// Hidden from view, but both the release and delete loops read it from each row as the
		// value sent in the REFERENCE parameter.
		reference.setHidden(true);
		referencePrint.setCaption("Reference");
		referencePrint.setColumnName("reference");
		referencePrint.setDataType(4);
		referencePrint.setWidth(10);
		referencePrint.setAlignment(3);
		referencePrint.setHidden(true);

		btnRelease.setLabel("Release");
		btnRelease.setAccessToken(new AccessToken("ACCMNDEPNOGAREL"));
		btnSearch.setLabel("Search");
		btnPrint.setLabel("Print");
		btnPrint.addActionListener(new BINoticeDepStatus_btnPrint_actionAdapter(this));
		btnActBack.setLabel("Back");
		btnActBack.addActionListener(new BINoticeDepStatus_btnActBack_actionAdapter(this));
		grcPrint.setDataSet(tdsPrint);

		lblStatHeader.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblStatHeader.setText("Notice Deposit - Status");
		sBGroupBox1.setLabel("Notice");
		btnRelease.addActionListener(new BINoticeDepStatus_btnRelease_actionAdapter(this));
		btnSearch.addActionListener(new BINoticeDepStatus_btnSearch_actionAdapter(this));

		this.setFont(new Font("Helvetica", Font.BOLD, 12));
		this.setLayout(new BorderLayout());
		bvpParentCard.setLayout(cardLayout1);
		bvpNoticeStatus.setLayout(new BorderLayout());

		JPanel jnlHeader = new JPanel();
		jnlHeader.setLayout(new BoxLayout(jnlHeader, BoxLayout.Y_AXIS));
		JPanel jnlHeader1 = new JPanel();
		jnlHeader1.add(lblStatHeader);
		jnlHeader.add(jnlHeader1);

		JPanel jnlGrid = new JPanel();
		jnlGrid.setLayout(new BoxLayout(jnlGrid, BoxLayout.Y_AXIS));

		grcNoticeStatus.setBackground(Color.WHITE);
		jnlGrid.add(grcNoticeStatus);

		JPanel jnlButtons = new JPanel();
		jnlButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
		jnlButtons.add(btnSearch);
		jnlButtons.add(btnPrint);
		jnlButtons.add(btnActBack);
		// The group box uses absolute positions. Cancel sits at x 5 and Release at x 100, each 90
		// wide, so the right edge is 190, inside the preferred width of 205.
		jnlButtons.add(sBGroupBox1);
		sBGroupBox1.setLayout(new XYLayout());
		sBGroupBox1.setPreferredSize(new Dimension(205, 50));
		sBGroupBox1.add(btnCancel, new XYConstraints(5, -4, 90, 20));
		sBGroupBox1.add(btnRelease, new XYConstraints(100, -4, 90, 20));
        jnlButtons.add(btnHelp);

        bvpNoticeStatus.add(jnlHeader, BorderLayout.PAGE_START);
		bvpNoticeStatus.add(jnlGrid, BorderLayout.CENTER);
		bvpNoticeStatus.add(jnlButtons, BorderLayout.PAGE_END);
		// The card name here must match the string passed to cardLayout1.show in the handlers.
		bvpParentCard.add(bvpNoticeStatus, "bvpNoticeStatus"); //$NON-NLS-1$
		this.add(bvpParentCard);
		
		//Background
		setAllComponentsToWhiteBg(this);

		// Columns are set after the layout is built. The data set is opened here so that getData
		// can replace its rows straight after jbInit.
		tdsNoticeStatus.setColumns(new Column[]
			{ branchNo, accountNo, serialNo, accountName, balance, amtUnder, status, type, daysNotice, matureDate,
				branchName, rate, reference });
		
		try
		{
			tdsNoticeStatus.open();
		}
		catch (DataSetException dse)
		{
			// An open failure is shown to the user and not rethrown, so the constructor still goes
			// on to call getData.
			SBException.showError(dse);
		}
	}
	
	/**
	 * Walks the component tree depth-first, children before the parent's own check. It whitens
	 * only panels, group boxes, radio buttons and check boxes. It runs once from jbInit, so
	 * components added later are not covered.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
        for(Component c : container.getComponents()) {
            if(c instanceof Container) {
                setAllComponentsToWhiteBg((Container) c);
            }
            if (c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox) {
                c.setBackground(Color.WHITE);
            }
        }
	}

	/**
	 * Stores the frame in the inherited parentFrame field, which getParentFrame later hands to the
	 * search and confirmation dialogs.
	 */
	public void setParentFrame(MainFrame frame)
	{
		parentFrame = frame;
	}

	/**
	 * Sends the status enquiry and, if the reply has no error, replaces every row of the grid's
	 * data set with the reply rows. The request uses fixed values and never depends on what is
	 * selected on screen. It is called at construction and again after every single release or
	 * delete.
	 */
	private void getData()
	{
		SBParams params = new SBParams();

		Session.showStatusMsg("Loading Data...");

		params.setMessageId("N NOTICE DEPOSIT STATUS ENQUIRY");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("ACC-NO", SBUtils.formatString("0", 1, 13));
		params.addParam("SERIAL", SBUtils.formatString("0", 1, 3));
		params.addParam("TYPE", SBUtils.formatString("", 0, 1));
		params.addParam("LAST-REC", SBUtils.formatString("0", 1, 10));
		params.addParam("EOF", SBUtils.formatString("N", 0, 1));

		// A synchronous round trip. The reply is kept in the shared result field.
		result = BebSession.getSBOrbClient(params).getData(params);

		if (!result.hasError())
		{
			try
			{
				// Data set events are switched off while the rows are replaced so the grid does not
				// redraw row by row. They are switched back on afterwards, even if replacing fails.
				tdsNoticeStatus.enableDataSetEvents(false);
				try
				{
					tdsNoticeStatus.deleteAllRows();
					// Loads the reply rows into the data set after the old rows are cleared. The
					// false argument is passed through unchanged.
					tdsNoticeStatus.setSBData(result, false);
				}
				finally
				{
					tdsNoticeStatus.enableDataSetEvents(true);
				}
				Session.showStatusMsg("");
			}
			catch (DataSetException dse)
			{
				// A failure while replacing rows is shown to the user. The status line keeps its
				// "Loading Data..." text in that case.
				SBException.showError(dse);
			}
		}
		else if (result.hasError())
		{
			// Host errors are shown in a box. Existing rows stay as they were, because nothing was
			// deleted yet.
			MessageBox.error(this, result.getError());
			return;
		}

		else
		{
			Session.showStatusMsg("No Data Available");
			return;
		}
	}

	//**************************************************************************************************************
	void btnSearch_actionPerformed(ActionEvent e)
	{
		// Opens a search dialog over the display grid, owned by the parent frame.
		SBSearchGrid sbsFrame = new SBSearchGrid(this.getParentFrame(), grcNoticeStatus);
	    sbsFrame.setVisible(true);
	}

	//**************************************************************************************************************
	void btnRelease_actionPerformed(ActionEvent e)
	{
		// Reset before each run so that an earlier failure does not hide the success message of
		// this run.
		releaseError = "N";
		try
		{
			// The selection is taken before the dialog opens, and the count is fixed once, so the
			// loop always runs over the rows selected at click time.
			Vector vData = grcNoticeStatus.getSelectedRows();
			int iLimitRow = vData.size();
			
			BINoticeDepRelConf dlgRelease = new BINoticeDepRelConf(this.getParentFrame(), "Confirmation", true);

			//Center the window
			Dimension dlgSize = dlgRelease.getSize();
			Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Centres on the screen, not on the frame. For example, a 400x200 dialog on a
			// 1920x1080 screen is placed at 760,440.
			dlgRelease.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
			dlgRelease.setVisible(true);

			// Result 1 runs the per-row loop. Result 4 only reshows the card. Any other result
			// does nothing beyond the finally block.
			if (dlgRelease.getResult() == 1)
			{
				for (int i = 0; i < iLimitRow; i++)
				{
					DataRow drRelease = (DataRow) vData.elementAt(i);
					try
					{
						// If reading a row fails, the error is shown and the loop goes on with
						// whatever the sel* fields already hold.
						int branchNo = drRelease.getInt("branchNo");
						selBranch = String.valueOf(branchNo);
						long accountNo = drRelease.getLong("accountNo");
						selAcntNo = String.valueOf(accountNo);
						int serialNo = drRelease.getInt("serialNo");
						selSerNo = String.valueOf(serialNo);
						selStatus = drRelease.getString("status");
						int reference = drRelease.getInt("reference");
						selReference = Integer.toString(reference);
					}
					catch (DataSetException dse)
					{
						SBException.showError(dse);
					}

               // A row with status "RELEASED" or "REQUEST PROCESSED" is always refused. A refused
               // row also sets releaseError to "Y", which suppresses the final success message.
               if (selStatus.equals("RELEASED") || selStatus.equals("REQUEST PROCESSED"))
            	{
               		MessageBox.information(this, "This record has already been released");
               		releaseError = "Y";
            	}
            	else
            	{
            		// Each accepted row costs one release message and one full reload, so three
            		// selected rows mean six host calls.
            		sendToHost();
            		getData();
				}
			}
				// With no rows selected the loop does not run, the flag stays "N", and the success
				// message still appears.
				if (releaseError.equals("N"))
				{
					MessageBox.information(this, "Entries released successfully");
				}
				
			}
			else if (dlgRelease.getResult() == 4)
			{
				cardLayout1.show(bvpParentCard, "bvpNoticeStatus");
			}
		}
		finally
		{
			Session.showStatusMsg("");
			// Runs whatever the dialog result and even on an exception, so the status line is
			// always cleared and the status card is always shown.
			cardLayout1.show(bvpParentCard, "bvpNoticeStatus");
		}
	}

	//**************************************************************************************************************
	void btnActBack_actionPerformed(ActionEvent e)
	{
		// Climbs the container chain until it reaches the MainFrame, then asks it to show a new
		// actions panel in place of this one.
		Component parent = this.getParent();
		while (!(parent instanceof MainFrame))
		{
			parent = parent.getParent();
		}
		((MainFrame) parent).addSBPanel(new BINoticeDepActions(), "Notice Deposit - Actions");
	}

	//**************************************************************************************************************
	private void sendToHost()
	{
		sbp = new SBParams();
		Session.showStatusMsg("Sending release instruction...");

		sbp.setMessageId("N GIVE CANCEL DEPOSIT RELEASE");
		strOper = SBUser.getOperID();
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// selReference comes from the row's integer reference column, turned into a string in the
		// release loop.
		sbp.addParam("REFERENCE", SBUtils.formatString(selReference, 1, 10)); //"REFERENCE" from selected row
		sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
		result = BebSession.getSBOrbClient(sbp).getData(sbp);

		if (!result.hasError())
		{
			Session.showStatusMsg("Release instruction successful");
		}
		else if (result.hasError())
		{
			String message;
			final String Prefix = "@MF GEN";
			final String goodPrefix1 = "Record updated successfully";

			message = result.getError();

			if (message.startsWith(Prefix))
			{
				// "@MF GEN" is 7 characters long, so "@MF GENRecord updated successfully" becomes
				// "Record updated successfully" and matches. A space after the prefix would stop
				// the match.
				message = message.substring(Prefix.length());
				if (message.startsWith(goodPrefix1))
				{
				}

				else
				{
					releaseError = "Y";
					String message2 ="Branch No : " + selBranch +
                    "  Account No : " + selAcntNo + 
                    "  Serial No : " + selSerNo +
                    "  Reference No : " + selReference;
                    // This branch shows the host text that follows the prefix. The other error
                    // branch shows the branch, account, serial and reference of the row instead.
                    MessageBox.message(this, "Error for the following details", message);
				}
			}
			else
			{
				releaseError = "Y";
				String message2="Branch No : " + selBranch +
                "  Account No : " + selAcntNo + 
                "  Serial No : " + selSerNo +
                "  Reference No : " + selReference;
                
				MessageBox.message(this, "Error for the following details", message2);
			}

			return;
		}
	}

	//**************************************************************************************************************
	private void sendToHostForDelete()
	{
		sbp = new SBParams();
		Session.showStatusMsg("Sending delete instruction...");

		sbp.setMessageId("N CANCEL NOTICE DEPOSITS GIVEN OR CANCELLED FOR CURRENT DAY");
		strOper = SBUser.getOperID();
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("REFERENCE", SBUtils.formatString(selReference, 1, 10)); //"REFERENCE" from selected row

		result = BebSession.getSBOrbClient(sbp).getData(sbp);

		if (!result.hasError())
		{
			Session.showStatusMsg("Delete instruction successful");
		}
		else if (result.hasError())
		{
			String message;
			final String Prefix = "@MF GEN";
			final String goodPrefix1 = "Record updated successfully";

			message = result.getError();

			if (message.startsWith(Prefix))
			{
				message = message.substring(Prefix.length());
				if (message.startsWith(goodPrefix1))
				{
				}

				else
				{
					deleteError = "Y";

					String message2="Branch No : " + selBranch +
                    "  Account No : " + selAcntNo + 
                    "  Serial No : " + selSerNo +
                    "  Reference No : " + selReference;
                
					MessageBox.message(this, "Error for the following details", message2);
				}
			}
			else
			{
				deleteError = "Y";
                
				String message2="Branch No : " + selBranch +
		                "  Account No : " + selAcntNo + 
		                "  Serial No : " + selSerNo +
		                "  Reference No : " + selReference;
                
				MessageBox.message(this, "Error for the following details", message2);
			}

			return;
		}
	}

	//************************************************************************************
	void btnPrint_actionPerformed(ActionEvent e)
	{
		try
		{
			// Closed before setColumns so the column list can be replaced. Opened again so that
			// rows can be added.
			tdsPrint.close();
			tdsPrint.setColumns(new Column[]
				{ branchNoPrint, accountNoPrint, serialNoPrint, accountNamePrint, balancePrint, amtUnderPrint,
					statusPrint, typePrint, daysNoticePrint, matureDatePrint, branchNamePrint, ratePrint,
					referencePrint });
			tdsPrint.open();
			tdsPrint.deleteAllRows();
			grcPrint.removeAllRows();
		}
		catch (DataSetException dse)
		{
			SBException.showError(dse);
		}
		//copy the selected rows into the print data set
		dataRowManip();

		final Integer[] iCols = new Integer[grcPrint.getModel().getColumnCount()];
		SBPrintParams sbpParams = new SBPrintParams();
		sbpParams.setOrientation(0);
		sbpParams.setTITLE("NOTICE DEPOSIT - NOTICE STATUS");
		sbpParams.addBlankLine(2);
		GridInfo grpPrint = new GridInfo(grcPrint);

		//Set column widths
		grpPrint.addColWidth(6); //Branch No
		// Twelve widths are set here and twelve column indexes are printed below, so the hidden
		// reference column at index 12 never appears in the report.
		grpPrint.addColWidth(14); //Account No
		grpPrint.addColWidth(3); //Serial No
		grpPrint.addColWidth(12); //Account Name
		grpPrint.addColWidth(12); //Balance
		grpPrint.addColWidth(12); //Amount Under Notice
		grpPrint.addColWidth(13); //Status
		grpPrint.addColWidth(4); //Type
		grpPrint.addColWidth(3); //Days Notice
		grpPrint.addColWidth(8); //Maturity Date
		grpPrint.addColWidth(14); //Branch Name
		grpPrint.addColWidth(4); //Rate

		//print columns
		grpPrint.printColumns(new Integer[]
			{ new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5),
				new Integer(6), new Integer(7), new Integer(8), new Integer(9), new Integer(10), new Integer(11) });

		sbpParams.addGRID(grpPrint);
		sbpParams.addBlankLine(1);
		sbpParams.setTEXT("** END OF REPORT **", 1);
		// Lays out the report from the print parameters. Its canvases are wrapped into a
		// one-element array of pages, as pFrame expects.
		printFrame frame = new printFrame(sbpParams, false);
		PrintCanvas[] pCanvas = (PrintCanvas[]) frame.getCanvas();

		
        PrintCanvas[][] pCanvases = new PrintCanvas[1][];
		pCanvases[0] = pCanvas;

		pFrame nFrame = new pFrame(this, pCanvases, frame.getOrientation(), false);
		nFrame.setVisible(true);
	    // Clearing the selection vector, the print rows and then the data set leaves everything
	    // ready for the next Print, which rebuilds them all.
	    vSelectedRows.removeAllElements(); //remove contents of data vector
		try
		{
			tdsPrint.deleteAllRows();
		}
		catch (DataSetException dse)
		{
			SBException.showError(dse);
		}
		try
		{
			tdsPrint.close();
		}
		catch (DataSetException dse2)
		{
			SBException.showError(dse2);
		}

	}

	//**************************************************************************************************************
	void dataRowManip()
	{
		vSelectedRows = grcNoticeStatus.getSelectedRowIndexes();

		Enumeration e = vSelectedRows.elements();
		while (e.hasMoreElements())
		{
			try
			{
				// Vector elements are plain objects, so each index is parsed back from its string
				// form. For example, index 3 arrives as "3" and parses to 3.
				int iRowContent = Integer.parseInt(e.nextElement().toString());
				DataRow rowNew = new DataRow(tdsNoticeStatus);
				tdsNoticeStatus.getDataRow(iRowContent, rowNew);
				DataRow rowPrint = new DataRow(tdsPrint);

				rowNew.copyTo(rowPrint);
				tdsPrint.addRow(rowPrint);
			}
			catch (DataSetException dse)
			{
				SBException.showError(dse);
			}
		}
	}

	//**************************************************************************************************************
    void btnHelp_actionPerformed(ActionEvent e) {
		// Builds the help path with the host's file separator between the folder and the page
		// name.
		SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "nd_notice_given_enq.html");

    }

    /**
     * Works like the release handler, but relabels the confirmation dialog for deleting and sends
     * a delete instruction for every selected row. There is no status check, so no row is refused.
     * The reload runs after each delete, and deleteError gates the final success message.
     */
    void btnCancel_actionPerformed(ActionEvent e) {
		deleteError = "N";
		try
		{
			Vector vData = grcNoticeStatus.getSelectedRows();
			int iLimitRow = vData.size();
			
			BINoticeDepRelConf dlgRelease = new BINoticeDepRelConf(this.getParentFrame(), "Confirmation", true);

			//Center the window
			Dimension dlgSize = dlgRelease.getSize();
			Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
			dlgRelease.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
			// Only the dialog's message labels change. The result codes checked below are the same
			// as for release.
			dlgRelease.lblMsg1.setText("Press OK to Delete, or");
			dlgRelease.lblMsg2.setText("Cancel to quit");
			dlgRelease.setVisible(true);

			if (dlgRelease.getResult() == 1)
			{
				for (int i = 0; i < iLimitRow; i++)
				{
					DataRow drRelease = (DataRow) vData.elementAt(i);
					try
					{
						int branchNo = drRelease.getInt("branchNo");
						selBranch = String.valueOf(branchNo);
						long accountNo = drRelease.getLong("accountNo");
						selAcntNo = String.valueOf(accountNo);
						int serialNo = drRelease.getInt("serialNo");
						selSerNo = String.valueOf(serialNo);
						selStatus = drRelease.getString("status");
						int reference = drRelease.getInt("reference");
						selReference = Integer.toString(reference);
					}
					catch (DataSetException dse)
					{
						SBException.showError(dse);
					}
				

			// Unlike release, a row whose status could not be read is still sent, using the values
			// the sel* fields already hold.
			sendToHostForDelete();
    		getData();
			}
				if (deleteError.equals("N"))
				{
					MessageBox.information(this, "Entries deleted successfully");
				}
				
			}
			else if (dlgRelease.getResult() == 4)
			{
				cardLayout1.show(bvpParentCard, "bvpNoticeStatus");
			}
		}
		finally
		{
			Session.showStatusMsg("");
			cardLayout1.show(bvpParentCard, "bvpNoticeStatus");
		}
    }
}

/**
 * Forwards Help clicks to btnHelp_actionPerformed. The other adapters below follow the same
 * pattern, each holding the panel as adaptee and calling one handler.
 */
class BINoticeDepStatus_btnHelp_actionAdapter implements java.awt.event.ActionListener
{
	BINoticeDepStatus adaptee;

	BINoticeDepStatus_btnHelp_actionAdapter(BINoticeDepStatus adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnHelp_actionPerformed(e);
	}
}

class BINoticeDepStatus_btnRelease_actionAdapter implements java.awt.event.ActionListener
{
	BINoticeDepStatus adaptee;

	BINoticeDepStatus_btnRelease_actionAdapter(BINoticeDepStatus adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnRelease_actionPerformed(e);
	}
}

class BINoticeDepStatus_btnActBack_actionAdapter implements java.awt.event.ActionListener
{
	BINoticeDepStatus adaptee;

	BINoticeDepStatus_btnActBack_actionAdapter(BINoticeDepStatus adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnActBack_actionPerformed(e);
	}
}

class BINoticeDepStatus_btnSearch_actionAdapter implements java.awt.event.ActionListener
{
	BINoticeDepStatus adaptee;

	BINoticeDepStatus_btnSearch_actionAdapter(BINoticeDepStatus adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnSearch_actionPerformed(e);
	}
}

class BINoticeDepStatus_btnPrint_actionAdapter implements java.awt.event.ActionListener
{
	BINoticeDepStatus adaptee;

	BINoticeDepStatus_btnPrint_actionAdapter(BINoticeDepStatus adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnPrint_actionPerformed(e);
	}
}

/**
 * Every mouse click on the status grid runs dataRowManip, which adds the selected rows to
 * tdsPrint.
 */
class BINoticeDepStatus_grcNoticeStatus_mouseAdapter extends java.awt.event.MouseAdapter
{
	BINoticeDepStatus adaptee;

	BINoticeDepStatus_grcNoticeStatus_mouseAdapter(BINoticeDepStatus adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mouseClicked(java.awt.event.MouseEvent e)
	{
		adaptee.dataRowManip();
	}
}

/**
 * Forwards Cancel clicks to btnCancel_actionPerformed, which runs the delete flow.
 */
class BINoticeDepStatus_btnCancel_actionAdapter implements java.awt.event.ActionListener {
	BINoticeDepStatus adaptee;

	BINoticeDepStatus_btnCancel_actionAdapter(BINoticeDepStatus adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.btnCancel_actionPerformed(e);
	}
}
