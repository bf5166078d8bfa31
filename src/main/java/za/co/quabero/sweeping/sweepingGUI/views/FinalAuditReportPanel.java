/*
 * A Swing screen that fetches final audit report rows from the sweeping controller and shows them
 * in a grid that can be filtered by sweeping profile code and by transaction outcome. The
 * controller returns a map from profile code to a pair of row lists, successful rows first and
 * unsuccessful rows second. That map is kept in gridData, and the combo and radio buttons
 * re-filter it locally through update and sortData without calling the controller again. Only the
 * OK button asks the controller for fresh data, for the chosen balance date. The constructor loads
 * data before it attaches listeners.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.sweeping.sweepingGUI.controllers.SweepingController;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * Holds the cached audit map, the chosen date and the filter controls, and rebuilds the grid's row
 * vector whenever the filter changes.
 */
public class FinalAuditReportPanel extends GeneralSweepingPanel implements PanelViewable
{
	/**
	 * controller object, cotroller reference
	 */
	protected SweepingController controller;

	/**
	 * Used for the panel heading and the report title; the Cancel handler removes the panel using
	 * the same literal.
	 */
	private String heading = "Final Audit Report";

	private JPanel mainPanel = new JPanel(new BorderLayout());

	private SBLabel lblSpCode = new SBLabel("SP Code :       ");
	private SBComboBox cboSPCode = new SBComboBox();
	private SBLabel lblSpName = new SBLabel("Name      :       ");

	private SBTextField txfSPName = new SBTextField();

	private SBLabel lblDate = new SBLabel("Date    :  ");
	private SBEasyDatePicker txfAdminDate = new SBEasyDatePicker();

	private SBRadioButton rBtnAllTxan = new SBRadioButton("All");
	private SBRadioButton rBtnSuccessTxan = new SBRadioButton("Successful");
	private SBRadioButton rBtnUnsuccessTxan = new SBRadioButton("Unsuccessful");

	/**
	 * Maps each profile code to a Vector whose index SUCCESSFUL (0) holds successful rows and
	 * index UNSUCCESSFUL (1) holds unsuccessful rows; requestData replaces it on each load and
	 * leaves it null when no data is found or an error occurs.
	 */
	private HashMap gridData = new HashMap();
	/**
	 * The column set comes from getColumns while the fields are initialised, and the grid starts
	 * with no rows.
	 */
	private SBEasyGrid mainScreen = new SBEasyGrid(new Vector(), getColumns(), false);

	private SBButton btnCancel = new SBButton("Cancel");
	private SBButton btnHelp = new SBButton("Help");
	private SBButton btnOK = new SBButton("OK");
	/**
	 * The three buttons are declared above this array, so field initialisation order guarantees
	 * they exist when the array and the button panel are built.
	 */
	private AbstractButton[] processBtns = {btnOK, btnCancel, btnHelp};
	private ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(processBtns);

	/**
	 * Read once from the session when the panel is created and passed to the controller on every
	 * load.
	 */
	private boolean isViewOnly = SweepingSession.getIsViewOnly();

	private String SPCodes = "";
	private boolean controlsDisabled;

	/**
	 * SUCCESSFUL and UNSUCCESSFUL serve both as filter codes and as indexes into each profile's
	 * pair of row lists, so their values must stay 0 and 1; ALL is only a filter code.
	 */
	private static final int SUCCESSFUL = 0;
	private static final int UNSUCCESSFUL = 1;
	private static final int ALL = 2;

	/**
	 * Passed to the controller as its first argument and reset to 0 before each load.
	 */
	private int dateInt;

	/**
	 * Stays null until OK is pressed, so the first load asks the controller with no date.
	 */
	private Date adminDate;

	/**
	 * Creates the panel and loads the initial audit data
	 */
	public FinalAuditReportPanel()
	{
		// The controller must be set before jbInit, because jbInit loads data through it.
		controller = ControllerFactory.getInstance().getController();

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
	 * this method act as GUI initializations
	 */
	private void jbInit() throws Exception
	{
		createMainPanel();
		mainScreen.setDataVector(new Vector());
		addComponents(heading, mainPanel, buttonPanel);
		dateInt = 0;
		// The first load runs before addListeners, so any combo changes made while filling the
		// drop-down cannot call the handlers yet.
		requestData(isViewOnly);

		if (!mainScreen.getDataVector().isEmpty())
		{
			// The balance date is read from the first row of the loaded grid.
			txfAdminDate.setCurrentDate((Date) mainScreen.getValueAt(0, "Balance Date"));
		}

		// Once listeners are attached, later selections on the combo or the radio buttons
		// re-filter the cached data.
		addListeners();
		addDefaultPopupItems(mainScreen);
		mainScreen.setDefaultReportTitle("Final Audit Report: " + getHeading());
		rBtnAllTxan.setBackground(Color.white);
		rBtnSuccessTxan.setBackground(Color.white);
		rBtnUnsuccessTxan.setBackground(Color.white);
	}

	/**
	 * this method act as adding components to the center panel
	 */
	private void createMainPanel()
	{
		JPanel panel = new JPanel(new GridLayout(1,1));
		JPanel panel1 = new JPanel(new GridLayout(2,1));
		// The three title boxes share one etched border style: left-aligned bold Helvetica 12 in
		// dark blue.
		panel1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Sweeping Profile Details", TitledBorder.LEFT, TitledBorder.TOP, new Font("Helvetica", Font.BOLD, 12), new Color(0, 0, 127)));
		lblSpCode.setHorizontalAlignment(SwingConstants.LEFT);
		lblSpName.setHorizontalAlignment(SwingConstants.LEFT);
		lblSpCode.setPreferredSize(new Dimension(60, 20));
		cboSPCode.setPreferredSize(new Dimension(120, 20));
		cboSPCode.setMaximumSize(new Dimension(120, 20));
		lblSpName.setPreferredSize(new Dimension(60, 20));
		txfSPName.setPreferredSize(new Dimension(250, 20));
		txfSPName.setMaximumSize(new Dimension(250, 20));
		txfSPName.setEnabled(false);
		txfAdminDate.setMaximumSize(new Dimension(140, 20));
		lblDate.setMaximumSize(new Dimension(60, 20));

		Box spCodeBox = Box.createHorizontalBox();
		spCodeBox.add(lblSpCode);
		spCodeBox.add(cboSPCode);
		panel1.add(spCodeBox);

		Box spNameBox = Box.createHorizontalBox();
		spNameBox.add(lblSpName);
		spNameBox.add(txfSPName);
		panel1.add(spNameBox);

		JPanel balanceDatePanel = new JPanel();
		balanceDatePanel.setLayout(new GridLayout(2,1));
		balanceDatePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Balance Date", TitledBorder.LEFT, TitledBorder.TOP, new Font("Helvetica", Font.BOLD, 12), new Color(0, 0, 127)));

		Box dateBox = Box.createHorizontalBox();
		dateBox.add(lblDate);
		Box.createHorizontalStrut(30);
		dateBox.add(txfAdminDate);
		balanceDatePanel.add(dateBox);

		Box horBox = Box.createHorizontalBox();
		horBox.add(new JPanel());
		balanceDatePanel.add(horBox);

		JPanel auditTxanPanel = new JPanel(new GridLayout(3,1));
		auditTxanPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),"Audit Transactions", TitledBorder.LEFT, TitledBorder.TOP, new Font("Helvetica", Font.BOLD, 12), new Color(0, 0, 127)));
		ButtonGroup btnGroupTxan = new ButtonGroup();
		btnGroupTxan.add(rBtnAllTxan);
		btnGroupTxan.add(rBtnSuccessTxan);
		btnGroupTxan.add(rBtnUnsuccessTxan);

		rBtnAllTxan.setSelected(true);
		rBtnAllTxan.setMnemonic(KeyEvent.VK_A);
		rBtnSuccessTxan.setMnemonic(KeyEvent.VK_S);
		rBtnUnsuccessTxan.setMnemonic(KeyEvent.VK_U);

		rBtnAllTxan.setPreferredSize(new Dimension(120,20));
		rBtnSuccessTxan.setPreferredSize(new Dimension(120,20));
		rBtnUnsuccessTxan.setPreferredSize(new Dimension(120,20));

		auditTxanPanel.add(rBtnAllTxan);
		auditTxanPanel.add(rBtnSuccessTxan);
		auditTxanPanel.add(rBtnUnsuccessTxan);

		auditTxanPanel.setPreferredSize(new Dimension(170,80));
		panel1.setPreferredSize(new Dimension(400,80));
		balanceDatePanel.setPreferredSize(new Dimension(200,80));

		// The profile, date and transaction boxes sit side by side in a default-layout panel above
		// the grid.
		JPanel test = new JPanel();
		test.add(panel1);
		test.add(balanceDatePanel);
		test.add(auditTxanPanel);
		panel.add(test);

		mainPanel.add(panel, BorderLayout.NORTH);
		mainPanel.add(mainScreen, BorderLayout.CENTER);

		// Turns on the grid's Ctrl+F handling and allows several separate row ranges to be
		// selected.
		mainScreen.setKeyPressed(true, new int[]{SBEasyGrid.KEY_CNTL_F});
		mainScreen.setSelectionMode(SBEasyGrid.MULTIPLE_INTERVAL_SELECTION);

		setlblTopRightText("");
	}

	/**
	 * this method act as adding action listeners to components
	 */
	private void addListeners()
	{
		cboSPCode.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cboSPCode_actionPerformed(e);
			}
		});

		rBtnAllTxan.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rBtnAllTxan_actionPerformed(e);
			}
		});

		rBtnSuccessTxan.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rBtnSuccessTxan_actionPerformed(e);
			}
		});

		rBtnUnsuccessTxan.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				rBtnUnsuccessTxan_actionPerformed(e);
			}
		});

		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});

		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnHelp_actionPerformed(e);
			}
		});

		btnOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed(e);
			}
		});
 	}

 	/**
 	 * this method access the button panel
 	 * @return JPanel
 	 */
 	public JPanel getButtonPanel()
	{
		return buttonPanel;
	}

	/**
	 * this method gets the main panel
	 * @return JPanel
	 */
	public JPanel getGeneralSweepingPanel()
	{
		// Returns the whole panel, heading and buttons included, while getCenterPanel returns only
		// mainPanel.
		return this;
	}

	/**
	 * this method access the center panel
	 * @return JPanel
	 */
	public JPanel getCenterPanel()
	{
		return mainPanel;
	}

	/**
	 * The three radio handlers re-filter the cached map for the currently selected profile code
	 * and make no controller call.
	 */
	private void rBtnAllTxan_actionPerformed(ActionEvent e)
	{
		update(ALL, (String)cboSPCode.getSelectedItem());
	}

	private void rBtnSuccessTxan_actionPerformed(ActionEvent e)
	{
		update(SUCCESSFUL, (String)cboSPCode.getSelectedItem());
	}

	private void rBtnUnsuccessTxan_actionPerformed(ActionEvent e)
	{
		update(UNSUCCESSFUL, (String)cboSPCode.getSelectedItem());
	}

	/**
	 * The current radio selection picks the outcome filter. For a single profile, the name shown
	 * is read from the profile-name column of the first filtered row.
	 */
	private void cboSPCode_actionPerformed(ActionEvent e)
	{
		// when page is initialised, the combo gets loaded with selections, but getSelectedItem returns null,
		// so we put a try / catch to escape this scenario.
		try
		{
			if (rBtnSuccessTxan.isSelected())
				update(SUCCESSFUL, (String)cboSPCode.getSelectedItem());
			else if (rBtnUnsuccessTxan.isSelected())
				update(UNSUCCESSFUL, (String)cboSPCode.getSelectedItem());
			else update(ALL, (String)cboSPCode.getSelectedItem());

			if (mainScreen.getDataVector() != null && !cboSPCode.getSelectedItem().equals("ALL"))
				txfSPName.setText((String)mainScreen.getValueAt(0, ColumnConstants.getColumnName(7, 6)));
			else txfSPName.setText("All Sweeping Profile Codes");
		}
		catch (NullPointerException npe)
		{

		}
	}

	private void btnOK_actionPerformed(ActionEvent e)
	{
		dateInt = 0;
		// Converts the picker's value to a java.sql.Date through its millisecond time. The date is
		// kept in adminDate for the reload and for the no-data message.
		adminDate = new Date(txfAdminDate.getCurrentDate().getTime());
		requestData(isViewOnly);
	}

	private void btnCancel_actionPerformed(ActionEvent e)
	{
		MainFrame.getInstance().removeSBPanel(("Final Audit Report"));
	}

	private void btnHelp_actionPerformed(ActionEvent e)
	{
		SweepingUtils.getHelp("Final Audit Report");
	}

	/**
	 * Builds the row vector for one profile or for all of them. For "ALL", every profile's pair
	 * goes to sortData, in the map's iteration order. For any other code, only that profile's pair
	 * is passed; a code missing from the map would make sortData fail when it reads the pair.
	 */
	private void update(int type, String profileCode)
	{
		if (gridData == null)
			return;
		Vector tab0 = new Vector();
		Vector d = new Vector();
		if (profileCode == "ALL")
		{
			for (Iterator it = gridData.keySet().iterator(); it.hasNext();)
			{
				d.add((Vector)gridData.get(it.next()));
			}
			tab0 = sortData(d, type);
		}
		else
		{
			d.add((Vector)gridData.get(profileCode));
			tab0 = sortData(d, type);
		}
		mainScreen.setDataVector(tab0);
	}

	/**
	 * to populate the dropdown with information
	 * @param SPCode Set
	 */
	public void populateDropDown(Set SPCode)
	{
		// The set's codes are copied into an array so they can be sorted and given to a new combo
		// model.
		String[] stringList = (String[])SPCode.toArray(new String[SPCode.size()]);
		if (stringList.length > 1)
		{
			sortDropDown(stringList);
		}
		cboSPCode.removeAllItems();
		cboSPCode.setModel(new DefaultComboBoxModel(stringList));
		// "ALL" is offered only when there are two or more profiles. With exactly one, the
		// array-based DefaultComboBoxModel selects that single code.
		if (stringList.length > 1)
		{
			cboSPCode.addItem("ALL");
			cboSPCode.setSelectedItem("ALL");
			txfSPName.setText("All Sweeping Profile Codes");
		}
		// Skips null and empty codes and appends the rest to SPCodes, which is not reset between
		// calls; for example, codes A and B add "'A', 'B', ".
		for (int i = 0; i < stringList.length; i++)
		{
			if (stringList[i] != null && stringList[i].toString().length() >= 1)
				SPCodes = SPCodes + "'" + stringList[i] + "', ";
		}
	}

	/**
	 * Defines 15 string-typed columns from column table 7 of ColumnConstants, each with a width
	 * and, for some, an alignment and extra flags. If a lookup throws, the remaining slots stay
	 * null and the array is still returned.
	 */
	private SBEasyColumn[] getColumns()
	{
		SBEasyColumn[] columns = new SBEasyColumn[15];
		try {
			columns[0] = new SBEasyColumn(ColumnConstants.getColumnName(7, 0), 7, new String().getClass(), true, SwingConstants.RIGHT);
			columns[1] = new SBEasyColumn(ColumnConstants.getColumnName(7, 1), 18, new String().getClass(), true);
			columns[2] = new SBEasyColumn(ColumnConstants.getColumnName(7, 2), 7, new String().getClass(), true, SwingConstants.RIGHT, false, false);
			columns[3] = new SBEasyColumn(ColumnConstants.getColumnName(7, 3), 18, new String().getClass(), true, SwingConstants.LEFT, false, false);
			columns[4] = new SBEasyColumn(ColumnConstants.getColumnName(7, 4), 9, new String().getClass(), true, SwingConstants.RIGHT);
			columns[5] = new SBEasyColumn(ColumnConstants.getColumnName(7, 5), 8, new String().getClass(), true);
			columns[6] = new SBEasyColumn(ColumnConstants.getColumnName(7, 6), 18, new String().getClass(), true, SwingConstants.LEFT, false, false);
			columns[7] = new SBEasyColumn(ColumnConstants.getColumnName(7, 7), 7, new String().getClass(), true);
			columns[8] = new SBEasyColumn(ColumnConstants.getColumnName(7, 8), 9, new String().getClass(), true, SwingConstants.LEFT, false, false);
			columns[9] = new SBEasyColumn(ColumnConstants.getColumnName(7, 9), 9, new String().getClass(), true);
			columns[10] = new SBEasyColumn(ColumnConstants.getColumnName(7, 10), 25, new String().getClass(), true);
			columns[11] = new SBEasyColumn(ColumnConstants.getColumnName(7, 11), 6, new String().getClass(), true, SwingConstants.LEFT, false, false);
			columns[12] = new SBEasyColumn(ColumnConstants.getColumnName(7, 12), 15, new String().getClass(), true, SwingConstants.LEFT, false, false);
			columns[13] = new SBEasyColumn(ColumnConstants.getColumnName(7, 13), 12, new String().getClass(), true);
			columns[14] = new SBEasyColumn(ColumnConstants.getColumnName(7, 14), 7, new String().getClass(), true);
		}
		catch (Exception e) {}
		return columns;
	}

	/**
	 * this method access the column information
	 * @return Vector
	 */
	public Vector getColumnNames()
	{
		Vector colNames = new Vector();
		colNames.add(ColumnConstants.getColumnName(7, 0));
		colNames.add(ColumnConstants.getColumnName(7, 1));
		colNames.add(ColumnConstants.getColumnName(7, 2));
		colNames.add(ColumnConstants.getColumnName(7, 3));
		colNames.add(ColumnConstants.getColumnName(7, 4));
		colNames.add(ColumnConstants.getColumnName(7, 5));
		colNames.add(ColumnConstants.getColumnName(7, 6));
		colNames.add(ColumnConstants.getColumnName(7, 7));
		colNames.add(ColumnConstants.getColumnName(7, 8));
		colNames.add(ColumnConstants.getColumnName(7, 9));
		colNames.add(ColumnConstants.getColumnName(7, 10));
		colNames.add(ColumnConstants.getColumnName(7, 11));
		colNames.add(ColumnConstants.getColumnName(7, 12));
		colNames.add(ColumnConstants.getColumnName(7, 13));
		colNames.add(ColumnConstants.getColumnName(7, 14));
		return colNames;
	}

	/**
	 * this method gets the data information from the controller
	 */
	public void requestData(boolean b)
	{
		SBWaitCursor sbc = new SBWaitCursor(this);
		Vector rows = null;
		Vector headings = new Vector();
		Vector colVector = new Vector();
		Vector h = new Vector();
		// gridData stays null unless data is found, so update does nothing after a no-data or
		// error result.
		gridData = null;
		try
		{
			// The grid below is rebuilt with the ALL filter, so the radio selection is moved back
			// to All to match it.
			rBtnAllTxan.setSelected(true);
			DataWrapper status = controller.getAllAuditReports(dateInt, adminDate, "SUCCESSFUL", b);
			// success indice: 0 = data found, 1 = no data, 2 = error
			if (status.getSuccessIndice() == 0)
			{
				gridData = status.getData();
				populateDropDown(gridData.keySet());
				for (Iterator it = gridData.keySet().iterator(); it.hasNext();)
				{
					colVector.add((Vector)gridData.get(it.next()));
				}
				// Sets the grid after populateDropDown, so this unfiltered view replaces whatever
				// the combo showed during filling.
				mainScreen.setDataVector(sortData(colVector, ALL));
				if (cboSPCode.getSelectedItem().equals("ALL"))
					txfSPName.setText("All Sweeping Profile Codes");
				else txfSPName.setText((String)mainScreen.getValueAt(0, ColumnConstants.getColumnName(7, 6)));
				enableControls();
			}
			else if (status.getSuccessIndice() == 2)
			{
				JOptionPane.showMessageDialog(this, new SBLabel("The following error occured : " + status.getErrorMessage()));
			}
			else if (status.getSuccessIndice() == 1)
			{
				mainScreen.setDataVector(new Vector());
				// enableControls turns the combo back on after a later successful load.
				cboSPCode.setEnabled(false);
				disableControls();

				if (adminDate == null)
					JOptionPane.showMessageDialog(this, new SBLabel("No Data found"));
				else JOptionPane.showMessageDialog(this, new SBLabel("No Data found for date: " + adminDate));
			}
		}
		catch (Exception e)
		{
			// Any exception from the load or from filling the controls is shown in an error
			// dialog, and the finally block always restores the cursor.
			new SBErrorDialog("", e);
		}
		finally
		{
			sbc.reset();
		}
	}

	/**
	 * this method collects the rows of the requested kind from each profile's data
	 * @param colVector profile data, each holding the successful and unsuccessful rows
	 * @param indicator which rows to collect (successful, unsuccessful or all)
	 * @return Vector
	 */
	public Vector sortData(Vector colVector, int indicator)
	{
		Vector noData = new Vector();
		Vector sortedData = new Vector();
		Vector newData = new Vector();
		Vector vTxan = null;
		if (colVector != null)
		{
			if (indicator == ALL)
			{
				for (int j = 0; j < colVector.size(); j++)
				{
					vTxan = new Vector();
					Vector h = (Vector)colVector.get(j);
					for(Iterator it1 = ((Vector)h.get(SUCCESSFUL)).iterator(); it1.hasNext();)
					{
						newData.add(it1.next());
					}
					for(Iterator it1 = ((Vector)h.get(UNSUCCESSFUL)).iterator(); it1.hasNext();)
					{
						newData.add(it1.next());
					}
				}
			}
			if (indicator == UNSUCCESSFUL)
			{
				for (int k = 0; k < colVector.size(); k++)
				{
					vTxan = new Vector();
					Vector h = (Vector)colVector.get(k);
					for(Iterator it1 = ((Vector)h.get(UNSUCCESSFUL)).iterator(); it1.hasNext();)
					{
						newData.add(it1.next());
					}
				}
			}
			if (indicator == SUCCESSFUL)
			{
				for (int l = 0; l < colVector.size(); l++)
				{
					vTxan = new Vector();
					Vector h = (Vector)colVector.get(l);
					for(Iterator it1 = ((Vector)h.get(SUCCESSFUL)).iterator(); it1.hasNext();)
					{
						newData.add(it1.next());
					}
				}
			}
		}
		else
		{
			return noData;
		}
		return newData;
	}

	/**
	 * Used after a no-data result: it greys out the outcome filters and blanks the profile fields,
	 * and controlsDisabled records that state.
	 */
	private void disableControls()
	{
		rBtnAllTxan.setEnabled(false);
		rBtnSuccessTxan.setEnabled(false);
		rBtnUnsuccessTxan.setEnabled(false);
		cboSPCode.setSelectedItem("");
		txfSPName.setText("");
		controlsDisabled = true;
	}

	/**
	 * Reverses disableControls after a successful load, including the combo that the no-data
	 * branch disabled.
	 */
	private void enableControls()
	{
		rBtnAllTxan.setEnabled(true);
		rBtnSuccessTxan.setEnabled(true);
		rBtnUnsuccessTxan.setEnabled(true);
		cboSPCode.setEnabled(true);
		controlsDisabled = false;
	}

	protected void addDefaultPopupItems(SBEasyGrid grid) {
		// the Easy Grid popup menu can be customised by adding user menu items,
		// and/or removing the default menu items. For the view pages, however,
		// the only default items that we keep are 'Select All, Print, Export, Search'
		grid.addPopupMenu(
				new String[] {
						SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH
				});
	}

	/**
	 * this method will provide the label heading
	 * @return String
	 */
	public String getHeading()
	{
		return heading;
	}

	private void sortDropDown(String[] buf)
	{
		try
		{
			// Orders the profile codes by String natural order, which is case-sensitive, so "B"
			// sorts before "a".
			Arrays.sort(buf, new stringComparator());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Compares the two objects as Strings, so every element of the array being sorted must be a
	 * String.
	 */
	private class stringComparator implements Comparator
	{
		public int compare(Object o1, Object o2)
		{
			 return ((String) o1).compareTo((String) o2);
		}
	}
}
