/*
 * Abstract Swing panel for capturing or editing one sweeping instruction header, holding its
 * number, description, run time, desired result, balance type, date range, repeat schedule and
 * consolidated-statement flag above a grid of account profiles and a row of buttons. The
 * constructor stores the caller, builds the layout, hands the panel to the caller's general
 * sweeping panel, then wires every listener. Paired getters and setters convert between widget
 * state and stored codes: frequency letters, the 99:00 and 97:00 time codes, weekday numbers 2 to
 * 7, and 99 for the last business day. populateValueObject and updateHeadersDetails use these
 * pairs to move data to and from a SweepInstructionHeaderValueObject. Subclasses supply the OK
 * action, and Cancel returns control to the caller.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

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
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDayInMonthPicker;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sblist.SBList;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.sweeping.sweepingGUI.controllers.SweepingController;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;
import za.co.quabero.sweeping.wrappers.SweepInstructionHeaderValueObject;
import za.co.quabero.validation.control.VerifyAmountField13;

/**
 * Subclasses must implement btnOK_actionPerformed. The panel is its own PanelViewable: jbInit
 * passes it to the general panel's addComponents, and getCenterPanel and getButtonPanel supply its
 * content.
 */
public abstract class InstructionsSpecificPanel extends GeneralSweepingPanel implements PanelViewable
{
	/**
	 * Taken from the ControllerFactory singleton once for each panel instance.
	 */
	protected SweepingController controller = ControllerFactory.getInstance().getController();

	/**
	 * Handed out by getCenterPanel as this view's centre content.
	 */
	protected JPanel mainPanel = new JPanel(new BorderLayout());
	/**
	 * createMainPanel fills this with the details and balance row at the top and the date and
	 * frequency row beneath.
	 */
	protected JPanel panelNorth = new JPanel(new BorderLayout());

	protected SBLabel lblSIID = new SBLabel("Instruction Number:");
	/**
	 * Disabled in createMainPanel, so the number is only displayed. getSweepingInstructionID reads
	 * it back.
	 */
	protected SBTextField txfSIID = new SBTextField(true, 50);

	protected SBLabel lblSIDescr = new SBLabel("Description:");
	protected SBTextField txfDescr = new SBTextField(true, 50);

	protected SBLabel lblInstrTime = new SBLabel("Instruction Time:");
	/**
	 * Built once per class by getInstructionTimes(15, "06:00", "17:00"). That gives 11 hours times
	 * 4 slots plus 3, so 47 entries: "FINAL STATEMENT", "END OF DAY", 06:00 to 16:45 in quarter
	 * hours, then "17:00". cboInstrTime_actionPerformed compares the selection against entries 0
	 * and 1 by reference, so the combo must hold these exact String objects.
	 */
	public static final String[] instrTime = getInstructionTimes(15, "06:00", "17:00");

	protected JSBComboBox cboInstrTime = new JSBComboBox(instrTime);
	protected SBLabel lblDesiredResult = new SBLabel("Desired Result:");
	/**
	 * createMainPanel sets two decimals, at most 13 characters, negatives allowed, and a starting
	 * text of "0.00".
	 */
	protected VerifyAmountField13 txfDesiredResult = new VerifyAmountField13();

	protected SBRadioButton rbtnAvailBal = new SBRadioButton("Available Balance");
	protected SBRadioButton rbtnActualBal = new SBRadioButton("Actual Balance");

	/**
	 * Codes written by getBalanceType and matched by setBalanceType.
	 */
	public static String BALANCE_TYPE_ACTUAL = "ACTUAL";
	public static String BALANCE_TYPE_AVAILABLE = "AVAILABLE";

	protected SBLabel lblStartDt = new SBLabel("Start Date:");
	protected SBEasyDatePicker dpStartDt = new SBEasyDatePicker();
	protected SBRadioButton rbtnNoEnd = new SBRadioButton("No end date");
	protected SBRadioButton rbtnEndBy = new SBRadioButton("End by:");
	/**
	 * Hidden while "No end date" is selected. rBtnEndBy_actionPerformed shows it and setEnabled
	 * toggles it with the other inputs.
	 */
	protected SBEasyDatePicker dpEndDt = new SBEasyDatePicker();

	/**
	 * The order and spelling matter. Each label is also a card name in panelCard, and getFreqency
	 * stores its first letter (D, W, M, Y, O). getDayOfMonth relies on entries 2 and 3 being
	 * Monthly and Yearly.
	 */
	public static final String[] frequency =
	{
		"Daily", "Weekly", "Monthly", "Yearly", "On Demand"
	};

	protected JScrollPane scrollPaneFrequency = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	protected SBList lstFrequency = new SBList(frequency);

	/**
	 * CardLayout keyed by the frequency labels. lstFrequency_valueChanged shows the card whose
	 * name equals the selected label.
	 */
	protected JPanel panelCard = new JPanel(new CardLayout());
	protected JPanel panelDaily = new JPanel();
	/**
	 * Two rows of three cells hold the six weekday buttons, Monday to Saturday.
	 */
	protected JPanel panelWeekly = new JPanel(new GridLayout(2, 3));
	protected SBRadioButton rbtnMon = new SBRadioButton("Monday");
	protected SBRadioButton rbtnTue = new SBRadioButton("Tuesday");
	protected SBRadioButton rbtnWed = new SBRadioButton("Wednesday");
	protected SBRadioButton rbtnThu = new SBRadioButton("Thursday");
	protected SBRadioButton rbtnFri = new SBRadioButton("Friday");
	protected SBRadioButton rbtnSat = new SBRadioButton("Saturday");
	protected JPanel panelMonthly = new JPanel(new BorderLayout());
	protected SBRadioButton rbtnDOMMnth = new SBRadioButton("Day");
	/**
	 * setDayOfMonth selects index day minus 1 and getDayOfMonth parses the selected item with
	 * Integer.valueOf, so entry i is read as day i plus 1.
	 */
	protected SBComboBox comboDays = SBEasyDayInMonthPicker.getComboDays(31);
	protected SBLabel lblDOMMnthly = new SBLabel("of every month");
	protected SBRadioButton rbtnLBDMnth = new SBRadioButton("Last business day of the month");
	protected JPanel panelYearly = new JPanel(new BorderLayout());
	protected SBRadioButton rbtnDOMYear = new SBRadioButton("Day");
	protected SBLabel lblDOMYearly = new SBLabel("of");
	protected SBRadioButton rbtnLBDYear = new SBRadioButton("Last business day of");
	/**
	 * The day-and-month picker used with the yearly "Day" option. The month combo below goes with
	 * "Last business day of". The yearly handlers keep one of the two visible, and getMonthOfYear
	 * reads whichever one is visible.
	 */
	protected SBEasyDayInMonthPicker comboDayInMonth = new SBEasyDayInMonthPicker();
	protected SBComboBox comboDayInMonth2 = SBEasyDayInMonthPicker.getComboMonths();

	protected JPanel panelOnDemand = new JPanel();
	/**
	 * Both the box and its label are hidden in createMainPanel. Clicking the label toggles the box
	 * through lblConsolidated_mouseClicked.
	 */
	protected SBCheckBox chboxConsolidated = new SBCheckBox();
	protected SBLabel lblConsolidated = new SBLabel("Consolidated Nominated Account Statement Entry");
	protected JPanel panelConsolidated = new JPanel(new FlowLayout(FlowLayout.LEFT));

	protected Vector tblData = new Vector();
	/**
	 * getColumns runs here during field initialisation, before any subclass field initialisers, so
	 * an override cannot rely on subclass fields.
	 */
	protected SBEasyGrid mainScreen = new SBEasyGrid(tblData, getColumns(), false);

	protected SBButton btnOnDemand = new SBButton("On Demand");
	protected SBButton btnOK = new SBButton("OK");
	private SBButton btnCancel = new SBButton("Cancel");
	private SBButton btnHelp = new SBButton("Help");
	private AbstractButton[] processBtns = {btnOnDemand, btnOK, btnCancel, btnHelp};
	protected ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(processBtns);

	// Hidden button fired by the main grid on a double click
	protected JButton btnDoubleClick = new JButton();

	/**
	 * The view that opened this panel. back() reinstalls it and asks it to reload.
	 */
	protected PanelViewable panelViewable;
	protected HashMap map = new HashMap();
	/**
	 * The frequency label seen by the previous setAttributesForDemand call, used to restore an
	 * instruction time when leaving "On Demand".
	 */
	private String prevSelectedValue;
	/**
	 * Starts as the local time at construction; updateHeadersDetails replaces it with the header's
	 * current date.
	 */
	protected Date currentDate = new Date();

	// Identifier of the SweepingInstructionHeader instance being displayed
	protected String sweepingInstructionID;

	// Status of the SweepingInstructionHeader instance being displayed
	protected String sweepingInstructionStatus;

	/**
	 * Used for a new instruction with no number and no status.
	 */
	public InstructionsSpecificPanel(PanelViewable args)
	{
		this(args, null);
	}

	public InstructionsSpecificPanel(PanelViewable args, String sweepingInstructionID)
	{
		this(args, sweepingInstructionID, null);
	}

	/**
	 * An exception from jbInit is printed and swallowed, so the constructor can return a partly
	 * built panel.
	 */
	public InstructionsSpecificPanel(PanelViewable args, String sweepingInstructionID, String sweepingInstructionStatus)
	{
		panelViewable = args;
		this.sweepingInstructionID = sweepingInstructionID;
		this.sweepingInstructionStatus = sweepingInstructionStatus;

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
	 * Builds the layout before registering the panel with the general panel, then adds listeners.
	 * The default selections made in createMainPanel therefore happen before any handler is
	 * attached. The explicit white backgrounds below are applied whether or not the recursive pass
	 * reaches those components.
	 */
	private void jbInit() throws Exception
	{
		createMainPanel();
		((GeneralSweepingPanel)panelViewable.getGeneralSweepingPanel()).addComponents(this);
		// Add listeners for all components
		addListeners();

		// The grid fires this hidden button on a double click, and its listener in addListeners
		// calls mainScreen_doubleMouseClicked.
		mainScreen.setDoubleClickButton(btnDoubleClick);

		setAllComponentsToWhiteBg(this);

		panelWeekly.setBackground(Color.white);
		rbtnMon.setBackground(Color.white);
		rbtnTue.setBackground(Color.white);
		rbtnWed.setBackground(Color.white);
		rbtnThu.setBackground(Color.white);

		rbtnFri.setBackground(Color.white);
		rbtnSat.setBackground(Color.white);

		panelMonthly.setBackground(Color.white);
		rbtnDOMMnth.setBackground(Color.white);
		rbtnLBDMnth.setBackground(Color.white);

		panelYearly.setBackground(Color.white);
		rbtnDOMYear.setBackground(Color.white);
		rbtnLBDYear.setBackground(Color.white);

		rbtnAvailBal.setBackground(Color.white);
		rbtnActualBal.setBackground(Color.white);

		rbtnNoEnd.setBackground(Color.white);
		rbtnEndBy.setBackground(Color.white);

	}

	/*
	* Recursively sets panels (except group boxes), radio buttons and check boxes to a white background
	*/
	public void setAllComponentsToWhiteBg(Container cont)
	{
		Component[] components = cont.getComponents();

		for (Component component : components)
		{
			if (component instanceof Container)
			{
				setAllComponentsToWhiteBg((Container) component);
			}

			if ((component instanceof JPanel && !(component instanceof SBGroupBox)) || (component instanceof SBRadioButton) || (component instanceof SBCheckBox))
			{
				component.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * Builds panelNorth in two rows. The top row uses XYLayout: the details box at (5,5) is 600 by
	 * 100, and the balance box at (605,5) is 400 by 100. The lower row puts Date Range on the west
	 * and Frequency in the centre. It also sets the defaults: available balance, no end date,
	 * Monday, and "Day" for both monthly and yearly schedules.
	 */
	protected void createMainPanel()
	{
		JPanel panel1 = new JPanel(new XYLayout());

		JPanel panel2 = new JPanel(new BorderLayout());
		panel2.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "If a non-business day is selected, the next valid business day will be used", 1, TitledBorder.TOP, new Font("Helvetica", Font.BOLD, 12), new Color(0, 0, 127)));

		// Three columns side by side: labels in b2, number and time inputs in b3, and description
		// plus desired result in b4.
		Box b1 = Box.createHorizontalBox();

		Box b2 = Box.createVerticalBox();

		lblSIID.setHorizontalAlignment(SwingConstants.LEFT);
		lblInstrTime.setHorizontalAlignment(SwingConstants.LEFT);
		b2.add(lblSIID);
		b2.add(Box.createVerticalStrut(10));
		b2.add(lblInstrTime);
		b2.add(Box.createVerticalStrut(10));

		Box b3 = Box.createVerticalBox();
		txfSIID.setEnabled(false);
		txfSIID.setPreferredSize(new Dimension(131, 21));
		txfSIID.setMaximumSize(new Dimension(131, 21));
		b3.add(txfSIID);
		b3.add(Box.createVerticalStrut(10));
		b3.add(cboInstrTime);
		b3.add(Box.createVerticalStrut(10));

		Box b4 = Box.createVerticalBox();
		txfDescr.setMaxLength(50);
		Box b5Descr = Box.createHorizontalBox();
		lblSIDescr.setHorizontalAlignment(SwingConstants.RIGHT);
		b5Descr.add(lblSIDescr);
		b5Descr.add(Box.createHorizontalStrut(10));
		b5Descr.add(txfDescr);
		b4.add(b5Descr);
		b4.add(Box.createVerticalStrut(10));

		Box b5 = Box.createHorizontalBox();
		lblDesiredResult.setHorizontalAlignment(SwingConstants.RIGHT);
		txfDesiredResult.setDecimalPlaces(2);
		txfDesiredResult.setMaxLength(13);
		txfDesiredResult.setAllowNegative(true);

		txfDesiredResult.setHorizontalAlignment(SwingConstants.RIGHT);
		txfDesiredResult.setText("0.00");
		b5.add(lblDesiredResult);
		b5.add(Box.createHorizontalStrut(10));
		b5.add(txfDesiredResult);
		b4.add(b5);
		b4.add(Box.createVerticalStrut(10));

		b1.add(b2);
		b1.add(Box.createHorizontalStrut(10));
		b1.add(b3);
		b1.add(Box.createHorizontalStrut(30));
		b1.add(b4);
		b1.add(Box.createHorizontalStrut(30));

		panel2.add(b1, BorderLayout.CENTER);

		ButtonGroup buttGrp = new ButtonGroup();
		buttGrp.add(rbtnAvailBal);
		buttGrp.add(rbtnActualBal);
		// This is only the starting choice. Picking FINAL STATEMENT or END OF DAY later forces
		// Actual through cboInstrTime_actionPerformed.
		rbtnAvailBal.setSelected(true);
		rbtnAvailBal.setMnemonic(KeyEvent.VK_W);
		rbtnActualBal.setMnemonic(KeyEvent.VK_D);

		JPanel panelBalances = new JPanel(new BorderLayout());
		panelBalances.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Balance", 1, TitledBorder.TOP, new Font("Helvetica", Font.BOLD, 12), new Color(0, 0, 127)));

		Box b10 = Box.createVerticalBox();

		Box b6 = Box.createHorizontalBox();
		Box b7 = Box.createHorizontalBox();
		b6.add(Box.createHorizontalStrut(10));
		b6.add(rbtnAvailBal);
		b6.add(Box.createHorizontalGlue());
		b6.add(Box.createHorizontalStrut(10));

		b7.add(Box.createHorizontalStrut(10));
		b7.add(rbtnActualBal);
		b7.add(Box.createHorizontalGlue());
		b7.add(Box.createHorizontalStrut(10));

		b10.add(b6);
		b10.add(Box.createVerticalStrut(5));
		b10.add(b7);
		b10.add(Box.createVerticalStrut(5));

		panelBalances.add(b10, BorderLayout.CENTER);

		panel1.add(panel2, new XYConstraints(5, 5, 600, 100));
		// In view-only sessions the balance box is never added, so the balance choice is not
		// shown.
		if (!SweepingSession.getIsViewOnly())
		{
			panel1.add(panelBalances, new XYConstraints(605, 5, 400, 100));
		}

		JPanel panelDate = new JPanel(new BorderLayout());
		JPanel panelDate1 = new JPanel(new XYLayout());
		panelDate1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Date Range", 1, TitledBorder.TOP, new Font("Helvetica", Font.BOLD, 12), new Color(0, 0, 127)));

		ButtonGroup dateButtGrp = new ButtonGroup();
		dateButtGrp.add(rbtnNoEnd);
		dateButtGrp.add(rbtnEndBy);
		rbtnNoEnd.setSelected(true);
		// Hidden to match the "No end date" default selected just above.
		dpEndDt.setVisible(false);
		rbtnNoEnd.setMnemonic(KeyEvent.VK_O);
		rbtnEndBy.setMnemonic(KeyEvent.VK_M);

		Box b15 = Box.createVerticalBox();
		Box b11 = Box.createVerticalBox();
		JPanel panelStartDate = new JPanel(new BorderLayout());
		Box b14 = Box.createHorizontalBox();
		b14.add(lblStartDt);
		b14.add(Box.createHorizontalStrut(10));
		// Neither picker starts earlier than today. dpStartDt_valueChange later lifts the end
		// picker's minimum to the chosen start date.
		dpStartDt.setMinDate(new Date(System.currentTimeMillis()));
		b14.add(dpStartDt);
		panelStartDate.add(b14, BorderLayout.NORTH);

		b15.add(panelStartDate);

		JPanel panelEndNo = new JPanel(new BorderLayout());
		Box b8 = Box.createHorizontalBox();
		b8.add(Box.createHorizontalStrut(10));
		b8.add(rbtnNoEnd);
		panelEndNo.add(b8);

		JPanel panelEndBy = new JPanel(new BorderLayout());
		Box b9 = Box.createHorizontalBox();
		b9.add(Box.createHorizontalStrut(10));
		b9.add(rbtnEndBy);
		b9.add(Box.createHorizontalStrut(10));
		dpEndDt.setPreferredSize(new Dimension(111, 21));
		dpEndDt.setMaximumSize(new Dimension(111, 21));
		dpEndDt.setMinDate(new Date(System.currentTimeMillis()));
		b9.add(dpEndDt);
		panelEndBy.add(b9);

		b11.add(panelEndNo);
		b11.add(panelEndBy);

		panelDate1.add(b15, new XYConstraints(5, 5, 250, 100));
		panelDate1.add(b11, new XYConstraints(300, 0, 250, 100));

		JPanel panelFrequency = new JPanel(new BorderLayout());
		panelFrequency.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), "Frequency", 1, TitledBorder.TOP, new Font("Helvetica", Font.BOLD, 12), new Color(0, 0, 127)));

		Box b12 = Box.createHorizontalBox();
		JPanel panelList = new JPanel(new BorderLayout());
		scrollPaneFrequency.setViewportView(lstFrequency);
		scrollPaneFrequency.setPreferredSize(new Dimension(80, 50));
		scrollPaneFrequency.setMaximumSize(new Dimension(80, 50));
		panelList.add(scrollPaneFrequency, BorderLayout.CENTER);

		rbtnMon.setMnemonic(KeyEvent.VK_M);
		rbtnTue.setMnemonic(KeyEvent.VK_T);
		rbtnWed.setMnemonic(KeyEvent.VK_W);
		rbtnThu.setMnemonic(KeyEvent.VK_U);
		rbtnFri.setMnemonic(KeyEvent.VK_F);
		rbtnSat.setMnemonic(KeyEvent.VK_S);

		ButtonGroup dayGrp = new ButtonGroup();
		// The default weekday, so getDayOfWeek returns 2 until the user picks another day.
		rbtnMon.setSelected(true);
		dayGrp.add(rbtnMon);
		dayGrp.add(rbtnTue);
		dayGrp.add(rbtnWed);
		dayGrp.add(rbtnThu);
		dayGrp.add(rbtnFri);
		dayGrp.add(rbtnSat);
		panelWeekly.add(rbtnMon);
		panelWeekly.add(rbtnTue);
		panelWeekly.add(rbtnWed);
		panelWeekly.add(rbtnThu);
		panelWeekly.add(rbtnFri);
		panelWeekly.add(rbtnSat);

		JPanel pMonth = new JPanel(new GridLayout(2, 1, 0, 10));

		ButtonGroup monthGrp = new ButtonGroup();
		rbtnDOMMnth.setSelected(true);
		monthGrp.add(rbtnDOMMnth);
		monthGrp.add(rbtnLBDMnth);

		JPanel pm1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		pm1.add(rbtnDOMMnth);
		pm1.add(comboDays);
		pm1.add(lblDOMMnthly);

		JPanel pm2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		pm2.add(rbtnLBDMnth);

		pMonth.add(pm1);
		pMonth.add(pm2);

		panelMonthly.add(pMonth, BorderLayout.CENTER);

		JPanel pYear = new JPanel(new GridLayout(2, 1, 0, 10));
		ButtonGroup yearGrp = new ButtonGroup();
		rbtnDOMYear.setSelected(true);
		yearGrp.add(rbtnDOMYear);
		yearGrp.add(rbtnLBDYear);

		JPanel py1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		py1.add(rbtnDOMYear);
		py1.add(comboDayInMonth);

		JPanel py2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 0));
		py2.add(rbtnLBDYear);
		py2.add(comboDayInMonth2);

		pYear.add(py1);
		pYear.add(py2);

		panelYearly.add(pYear, BorderLayout.CENTER);

		// Each card is named after its frequency label, so CardLayout.show can take the list's
		// selected value directly.
		panelCard.add(panelDaily, frequency[0]);
		panelCard.add(panelWeekly, frequency[1]);
		panelCard.add(panelMonthly, frequency[2]);
		panelCard.add(panelYearly, frequency[3]);
		panelCard.add(panelOnDemand, frequency[4]);

		b12.add(panelList);
		b12.add(Box.createHorizontalStrut(10));
		b12.add(panelCard);
		panelFrequency.add(b12, BorderLayout.CENTER);

		panelDate.add(panelDate1, BorderLayout.WEST);
		panelDate.add(panelFrequency, BorderLayout.CENTER);

		panelNorth.add(panel1, BorderLayout.NORTH);
		panelNorth.add(panelDate, BorderLayout.CENTER);

		panelConsolidated.add(chboxConsolidated);
		panelConsolidated.add(lblConsolidated);

		// Both stay hidden here. The shown code never makes them visible again.
		chboxConsolidated.setVisible(false);
		lblConsolidated.setVisible(false);

	}

	/**
	 * Forwards each widget event to a named handler. The "enabled" listeners on the day-of-month
	 * radios react when setControlsEnabled disables the unselected option of a group.
	 */
	private void addListeners()
	{
		btnDoubleClick.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				mainScreen_doubleMouseClicked(e);
			}
		});

		dpStartDt.addPropertyChangeListener("valueChange", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				dpStartDt_valueChange(e);
			}
		});

		rbtnNoEnd.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				rBtnNoEnd_actionPerformed(e);
			}
		});

		rbtnEndBy.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				rBtnEndBy_actionPerformed(e);
			}
		});

		rbtnDOMMnth.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				rbtnDOMMnth_actionPerformed(e);
			}
		});
		rbtnDOMMnth.addPropertyChangeListener("enabled", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				rbDOMMonthly_propertyChange(e);
			}
		});

		rbtnLBDMnth.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				rbLBDOMMonthly_actionPerformed(e);
			}
		});

		rbtnDOMYear.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				rbDOMYearly_actionPerformed(e);
			}
		});

		rbtnDOMYear.addPropertyChangeListener("enabled", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				rbDOMYearly_propertyChange(e);
			}
		});

		rbtnLBDYear.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				rbLBDOMYearly_actionPerformed(e);
			}
		});

		rbtnLBDYear.addPropertyChangeListener("enabled", new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent e)
			{
				rbLBDOMYearly_propertyChange(e);
			}
		});

		lstFrequency.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				lstFrequency_valueChanged(e);
			}
		});

		cboInstrTime.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				cboInstrTime_actionPerformed(e);
			}
		});

		btnOnDemand.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnOnDemand_actionPerformed(e);
			}
		});

		btnOK.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnOK_actionPerformed(e);
			}
		});

		btnCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnCancel_actionPerformed(e);
			}
		});

		btnHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnHelp_actionPerformed(e);
			}
		});

		lblConsolidated.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				lblConsolidated_mouseClicked(e);
			}
		});

		// Disable OK
		btnOK.setEnabled(false);

		mainScreen.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// This listener only ever enables OK. Clearing the grid selection afterwards does
				// not disable it again.
				if (mainScreen.isEnabled() && mainScreen.getSelectedRowIndexes().length > 0)
				{
					btnOK.setEnabled(true);
				}
			}
		});

	}

	/**
	 * Reads only the first two characters of each time as the hour. With interval 15,
	 * elementsPerHour is 60 / 15 = 4, giving minutes 00, 15, 30 and 45. For 06 to 17 that is 11
	 * hours, 44 slots, plus the two labels and the end time, 47 in all. An interval of 0 throws
	 * ArithmeticException, and an end hour before the start hour gives a negative array size.
	 */
	private static String[] getInstructionTimes(int interval, String startTime, String endTime)
	{
		int elementsPerHour = 60 / interval;
		int startHour = Integer.valueOf(startTime.substring(0, 2));
		int endHour = Integer.valueOf(endTime.substring(0, 2));

		int numberOfHours = endHour - startHour;

		String[] list = new String[numberOfHours * elementsPerHour + 3];
		list[0] = "FINAL STATEMENT";
		list[1] = "END OF DAY";
		String timeStr = "";
		int index = 2;
		int mins;
		int m;
		String hh;
		String mm;

		for (int h = 0; h < numberOfHours; ++h)
		{
			// Pads single-digit hours, so 6 becomes "06".
			hh = new String(startHour + "");

			if (hh.length() == 1)
			{
				hh = "0" + hh;
			}

			mins = 0;

			for (m = 0; m < elementsPerHour; ++m)
			{
				mm = new String(mins + "");

				if (mm.length() == 1)
				{
					mm = "0" + mm;
				}

				list[index++] = hh + ":" + mm;

				mins = mins + interval;
			}

			++startHour;
		}

		// The end time is appended exactly as given, so "17:00" appears even though the loop stops
		// at 16:45.
		list[index++] = endTime;

		return list;
	}

	protected void addDefaultPopups()
	{
		addDefaultPopups(mainScreen);
	}

	/**
	 * Adds print, export and search items to the grid's popup and registers Ctrl+F.
	 */
	protected void addDefaultPopups(SBEasyGrid grid)
	{
		grid.addPopupMenu(new String[]
		{
			SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH
		});
		grid.setKeyPressed(true, new int[]
		{
			SBEasyGrid.KEY_CNTL_F
		});
	}

	/**
	 * Opens the account profile view for the "Account No" of the selected grid row, passing this
	 * panel as its caller.
	 */
	protected void mainScreen_doubleMouseClicked(ActionEvent e)
	{
		new AccountProfileSpecificPanel(this, (String) mainScreen.getSelectedValue("Account No"));
	}

	/**
	 * Does nothing by default. A subclass can override it to handle the On Demand button.
	 */
	protected void btnOnDemand_actionPerformed(ActionEvent e)
	{
	}

	protected abstract void btnOK_actionPerformed(ActionEvent e);

	protected void btnCancel_actionPerformed(ActionEvent e)
	{
		// Only a dialog result of 0 leads back to the caller. Any other answer keeps the panel
		// open.
		if (0 == showConfirmDialog("Are you sure that you want to exit?", "Cancel"))
		{
			back();
		}
	}

	private void btnHelp_actionPerformed(ActionEvent e)
	{
		// The help topic is "Sweeping Instruction " followed by the panel heading.
		SweepingUtils.getHelp("Sweeping Instruction " + getHeading());
	}

	/**
	 * Puts the caller's components back into the general sweeping panel and has the caller reload
	 * its data in the session's view-only mode.
	 */
	protected void back()
	{
		((GeneralSweepingPanel) panelViewable.getGeneralSweepingPanel()).addComponents(panelViewable);
		panelViewable.requestData(SweepingSession.getIsViewOnly());
	}

	/**
	 * Reads the "AP Code" column, defined first in getColumns, for the selected row.
	 */
	protected String getSelectedAccountProfileCode() { return (String) mainScreen.getSelectedValue("AP Code"); }

	/**
	 * Yearly "Day" uses the day-and-month picker, so the month-only combo is hidden.
	 */
	private void rbDOMYearly_actionPerformed(ActionEvent e)
	{
		comboDayInMonth.setVisible(true);
		comboDayInMonth2.setVisible(false);
	}

	/**
	 * rbtnDOMYear is disabled only by setControlsEnabled(false), and only while it is unselected,
	 * which means the last-business-day option is selected. The month-only combo is therefore
	 * shown. Re-enabling it changes nothing.
	 */
	private void rbDOMYearly_propertyChange(PropertyChangeEvent e)
	{
		if (! ((Boolean) e.getNewValue()).booleanValue())
		{
			comboDayInMonth.setVisible(false);
			comboDayInMonth2.setVisible(true);
		}
	}

	private void rbLBDOMYearly_actionPerformed(ActionEvent e)
	{
		comboDayInMonth.setVisible(false);
		comboDayInMonth2.setVisible(true);
	}

	/**
	 * The mirror case: disabling this option means "Day" is the chosen one, so the day-and-month
	 * picker is shown.
	 */
	private void rbLBDOMYearly_propertyChange(PropertyChangeEvent e)
	{
		if (! ((Boolean) e.getNewValue()).booleanValue())
		{
			comboDayInMonth.setVisible(true);
			comboDayInMonth2.setVisible(false);
		}
	}

	private void rbDOMMonthly_actionPerformed(ActionEvent e)
	{
	}

	/**
	 * Disabling this option means the last business day is chosen, so the day combo and its label
	 * are hidden.
	 */
	private void rbDOMMonthly_propertyChange(PropertyChangeEvent e)
	{
		if (! ((Boolean) e.getNewValue()).booleanValue())
		{
			comboDays.setVisible(false);
			lblDOMMnthly.setVisible(false);
		}
	}

	private void rbLBDOMMonthly_actionPerformed(ActionEvent e)
	{
		comboDays.setVisible(false);
		lblDOMMnthly.setVisible(false);
	}

	private void rbtnDOMMnth_actionPerformed(ActionEvent e)
	{
		comboDays.setVisible(true);
		lblDOMMnthly.setVisible(true);
	}

	/**
	 * Inputs are toggled directly, but a selected radio button is always left as it is. After
	 * setControlsEnabled(false) with Friday chosen, Monday to Thursday and Saturday grey out while
	 * Friday stays enabled and readable. Disabling the "Day" radios also fires the enabled
	 * listeners, which adjust which combos are shown.
	 */
	protected void setControlsEnabled(boolean bool)
	{
		txfDescr.setEnabled(bool);
		txfDesiredResult.setEnabled(bool);

		comboDays.setEnabled(bool);
		dpStartDt.setEnabled(bool);
		dpEndDt.setEnabled(bool);

		if (! (rbtnAvailBal.isSelected()))
		{
			rbtnAvailBal.setEnabled(bool);
		}

		if (! (rbtnActualBal.isSelected()))
		{
			rbtnActualBal.setEnabled(bool);
		}

		if (! (rbtnNoEnd.isSelected()))
		{
			rbtnNoEnd.setEnabled(bool);
		}

		if (! (rbtnEndBy.isSelected()))
		{
			rbtnEndBy.setEnabled(bool);
		}

		if (! (rbtnMon.isSelected()))
		{
			rbtnMon.setEnabled(bool);
		}

		if (! (rbtnTue.isSelected()))
		{
			rbtnTue.setEnabled(bool);
		}

		if (! (rbtnWed.isSelected()))
		{
			rbtnWed.setEnabled(bool);
		}

		if (! (rbtnThu.isSelected()))
		{
			rbtnThu.setEnabled(bool);
		}

		if (! (rbtnFri.isSelected()))
		{
			rbtnFri.setEnabled(bool);
		}

		if (! (rbtnSat.isSelected()))
		{
			rbtnSat.setEnabled(bool);
		}

		if (! (rbtnDOMMnth.isSelected()))
		{
			rbtnDOMMnth.setEnabled(bool);
		}

		if (! (rbtnLBDMnth.isSelected()))
		{
			rbtnLBDMnth.setEnabled(bool);
		}

		if (! (rbtnDOMYear.isSelected()))
		{
			rbtnDOMYear.setEnabled(bool);
		}

		if (! (rbtnLBDYear.isSelected()))
		{
			rbtnLBDYear.setEnabled(bool);
		}

		lstFrequency.setEnabled(bool);

		cboInstrTime.setEnabled(bool);

		comboDayInMonth.setEnabled(bool);
		comboDayInMonth2.setEnabled(bool);
		chboxConsolidated.setEnabled(bool);
	}

	// Converts the details entered on the sweeping instruction header page into a value object and returns it
	protected SweepInstructionHeaderValueObject populateValueObject()
	{
		SweepInstructionHeaderValueObject headerValObja = new SweepInstructionHeaderValueObject();
		headerValObja.setSweepProflC(SweepingSession.getSweepingProfileCode());
		headerValObja.setSweepInscnIdN(getSweepingInstructionID());
		headerValObja.setSweepInscnM(getSweepingInstructionDescription());

		// Stored as "99:00" for FINAL STATEMENT, "97:00" for END OF DAY, "98:00" when nothing is
		// selected (as with On Demand), or otherwise the chosen time.
		headerValObja.setPrcsdInscnX((String) getInstructionTime());
		headerValObja.setDsredResltBalA(new BigDecimal(getDesiredResult()));
		headerValObja.setBalTypeC(getBalanceType());
		headerValObja.setStartD(new java.sql.Date(getStartDate().getTime()));
		headerValObja.setEndD((getEndDate() == null) ? null : new java.sql.Date(getEndDate().getTime()));
		// A single letter such as "M" for Monthly, or null when no frequency is selected.
		headerValObja.setOcrncPeridC(getFreqency());
		// The weekday is 2 to 7, or 0 when none is selected. The day of month is 1 to 31, 99, or 0
		// for frequencies other than monthly and yearly.
		headerValObja.setDowN(new Integer(getDayOfWeek()));
		headerValObja.setDomN(new Integer(getDayOfMonth()));
		// Comes from whichever month picker is visible, whatever the frequency, and is 0 only when
		// both are hidden.
		headerValObja.setMoyN(new Integer(getMonthOfYear()));
		headerValObja.setSttmtCnsldEtryY(getStatement());

		// If the description lookup throws, the status is stored as null instead of failing the
		// whole conversion.
		try
		{
			headerValObja.setInscnSttusC(StatusCode.fromDescription(sweepingInstructionStatus).toString());
		}
		catch (Exception e)
		{
			headerValObja.setInscnSttusC(null);
		}

		return headerValObja;
	}

	/**
	 * Only the description is checked. Its getter turns blank or whitespace-only text into null,
	 * which fails here and returns focus to the field.
	 */
	protected boolean validScreenInput()
	{

		if (getSweepingInstructionDescription() == null || getSweepingInstructionDescription().equals(""))
		{
			showMessageDialog("Invalid Sweeping Instruction Description", "Sweeping Instruction");
			txfDescr.requestFocus();
			return false;
		}
		return true;
	}

	protected boolean startDateConfirmed()
	{
		// Confirm start date
		java.util.Date startDate = getStartDate();
		// The date is shown as compact yyyyMMdd digits, so the user sees eight digits with no
		// separators. The start date must not be null.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		String dateStr = format.format(startDate);

		if (0 == showConfirmDialog("Please be informed that the start date selected is " + dateStr + " Do you want to continue ? ", "Sweeping Instruction"))
		{
			return true;
		}

		return false;
	}

	/**
	 * Switches the schedule card first, then applies the On Demand rules to the instruction time.
	 */
	private void lstFrequency_valueChanged(ListSelectionEvent e)
	{
		CardLayout card = (CardLayout) panelCard.getLayout();
		String freq = (String) lstFrequency.getSelectedValue();
		card.show(panelCard, freq);

		setAttributesForDemand();
	}

	/**
	 * Trace from On Demand to Weekly: the combo is enabled and index 0 (FINAL STATEMENT) is
	 * selected because the previous label was On Demand, then "Weekly" is recorded. Trace to On
	 * Demand: the selection is cleared with index -1 and the combo is disabled, so
	 * getInstructionTime later returns "98:00". Each selection change can also reach
	 * cboInstrTime_actionPerformed and reset the balance radios.
	 */
	protected void setAttributesForDemand()
	{
		cboInstrTime.setEnabled(true);

		if ("On Demand".equals(prevSelectedValue))
		{
			cboInstrTime.setSelectedIndex(0);
		}

		String selectedValue = (String) lstFrequency.getSelectedValue();
		prevSelectedValue = selectedValue;

		if ("On Demand".equals(selectedValue))
		{
			cboInstrTime.setSelectedIndex(-1);
			cboInstrTime.setEnabled(false);
		}
	}

	/**
	 * Uses reference comparison against instrTime entries 0 and 1. FINAL STATEMENT or END OF DAY
	 * forces Actual and locks both radios. Any other time, including a null selection, unlocks
	 * them and resets the choice to Available.
	 */
	private void cboInstrTime_actionPerformed(ActionEvent e)
	{
		if (!((String) cboInstrTime.getSelectedItem() == instrTime[0] || (String) cboInstrTime.getSelectedItem() == instrTime[1]))
		{
			rbtnActualBal.setEnabled(true);
			rbtnAvailBal.setEnabled(true);
			rbtnAvailBal.setSelected(true);
		}
		else
		{
			rbtnActualBal.setEnabled(false);
			rbtnAvailBal.setEnabled(false);
			rbtnActualBal.setSelected(true);
		}
	}

	/**
	 * Keeps the end picker from going earlier than the newly chosen start date.
	 */
	private void dpStartDt_valueChange(PropertyChangeEvent e)
	{
		dpEndDt.setMinDate((Date) e.getNewValue());
	}

	private void rBtnNoEnd_actionPerformed(ActionEvent e)
	{
		dpEndDt.setVisible(false);
	}

	/**
	 * The minimum is refreshed from the current start date before the calendar opens, so the first
	 * date offered is never before the start.
	 */
	private void rBtnEndBy_actionPerformed(ActionEvent e)
	{
		dpEndDt.setMinDate(dpStartDt.getCurrentDate());
		dpEndDt.setVisible(true);
		dpEndDt.requestFocus();
		dpEndDt.showCalender();
	}

	protected void setTableValues(Vector data)
	{
		mainScreen.setDataVector(data);
	}

	protected Vector getTableValues()
	{
		return mainScreen.getDataVector();
	}

	/**
	 * A disabled checkbox is left as it is, so clicking the label cannot change a read-only value.
	 */
	protected void lblConsolidated_mouseClicked(MouseEvent e)
	{
		if (chboxConsolidated.isEnabled())
		{
			if (chboxConsolidated.isSelected())
			{
				chboxConsolidated.setSelected(false);
			}
			else
			{
				chboxConsolidated.setSelected(true);
			}
		}
	}

	// Updates the panel's components based on the specified header details
	protected void updateHeadersDetails(SweepInstructionHeaderValueObject headerValObja)
	{
		cboInstrTime.setModel(new DefaultComboBoxModel(instrTime));
		setSweepingInstructionID(headerValObja.getSweepInscnIdN());
		setSweepingInstructionDescription(headerValObja.getSweepInscnM());
		setInstructionTime(headerValObja.getPrcsdInscnX());
		setDesiredResult(headerValObja.getDsredResltBalA().toString().substring(0, headerValObja.getDsredResltBalA().toString().indexOf(".") + 3));
		setBalanceType(headerValObja.getBalTypeC());
		setStartDate(headerValObja.getStartD());
		setEndDate(headerValObja.getEndD());
		setFreqency(headerValObja.getOcrncPeridC());
		setDayOfWeek(headerValObja.getDowN().intValue());
		setDayOfMonth(headerValObja.getDomN().intValue());
		setMonthOfYear(headerValObja.getMoyN().intValue());
		setStatement(headerValObja.getSttmtCnsldEtryY());
		setStartDate(headerValObja.getStartD());
		setCurrentDate(headerValObja.getcurrentD());

		// Start and current dates come from the header, not the local clock. A start still in the
		// future stays editable from the current date, and the end minimum is that start. Once the
		// start has been reached it is locked, and the end can go no earlier than the current
		// date.
		if (headerValObja.getStartD().after(headerValObja.getcurrentD()))
		{
			dpEndDt.setMinDate(headerValObja.getStartD());
			dpStartDt.setMinDate(headerValObja.getcurrentD());
			dpStartDt.setEnabled(true);
		}
		else
		{
			dpEndDt.setMinDate(headerValObja.getcurrentD());
			dpStartDt.setEnabled(false);
		}
	}

	protected void setSweepingInstructionID(String sweepInstrId)
	{
		// A null or blank number clears the field instead of leaving stale text.
		if (sweepInstrId == null || sweepInstrId.trim().equals(""))
		{
			txfSIID.setText("");
		}
		else
		{
			txfSIID.setText(sweepInstrId);
		}
	}

	protected String getSweepingInstructionID()
	{
		// Blank text is returned as null, so a new instruction carries a null number in the value
		// object.
		if (txfSIID.getText() == null || txfSIID.getText().trim().equals(""))
		{
			return null;
		}

		return txfSIID.getText().trim();
	}

	protected void setSweepingInstructionDescription(String sweepingInstrDesc)
	{
		// A null description leaves the existing text unchanged.
		if (sweepingInstrDesc != null)
		{
			txfDescr.setText(sweepingInstrDesc);
		}
	}

	protected String getSweepingInstructionDescription()
	{
		if (txfDescr.getText() == null || txfDescr.getText().trim().equals(""))
		{
			return null;
		}

		return txfDescr.getText().trim();
	}

	/**
	 * The inverse of getInstructionTime: "99:00" and "97:00" become the labels. Any other text,
	 * including "98:00", is set on the model exactly as given, and null leaves the selection
	 * unchanged.
	 */
	protected void setInstructionTime(Object inscntime)
	{
		if (inscntime != null)
		{
			if (inscntime.toString().trim().equals("99:00"))
			{
				cboInstrTime.getModel().setSelectedItem("FINAL STATEMENT");
			}
			else if (inscntime.toString().trim().equals("97:00"))
			{
				cboInstrTime.getModel().setSelectedItem("END OF DAY");
			}
			else
			{
				cboInstrTime.getModel().setSelectedItem(inscntime.toString());
			}
		}
	}

	protected Object getInstructionTime()
	{
		Object obj = null;
		obj = cboInstrTime.getModel().getSelectedItem();
		String time;

		// With no selection, such as after On Demand cleared it, the value is "98:00".
		time = (obj == null) ? "98:00" : ((String) obj).trim();

		if (time.equals("FINAL STATEMENT"))
		{
			time = "99:00";
		}
		else if (time.equals("END OF DAY"))
		{
			time = "97:00";
		}

		return time;
	}

	protected void setDesiredResult(String result)
	{
		if (result != null)
		{
			txfDesiredResult.setText(result);
		}
	}

	/**
	 * An empty field yields "0.0", so new BigDecimal in populateValueObject still gets a number.
	 */
	protected String getDesiredResult()
	{
		if (txfDesiredResult.getText() == null || txfDesiredResult.getText().trim().equals(""))
		{
			return "0.0";
		}
		return txfDesiredResult.getText().trim();
	}

	/**
	 * Unknown or null codes leave the current radio choice untouched.
	 */
	protected void setBalanceType(String balanceType)
	{
		if (balanceType != null)
		{

			if (balanceType.equals(BALANCE_TYPE_ACTUAL))
			{
				rbtnActualBal.setSelected(true);
				rbtnAvailBal.setSelected(false);
			}
			else if (balanceType.equals(BALANCE_TYPE_AVAILABLE))
			{
				rbtnAvailBal.setSelected(true);
				rbtnActualBal.setSelected(false);
			}
		}
	}

	/**
	 * Returns null only when neither radio is selected.
	 */
	protected String getBalanceType()
	{
		if (rbtnActualBal.isSelected())
		{
			return BALANCE_TYPE_ACTUAL;
		}
		else if (rbtnAvailBal.isSelected())
		{
			return BALANCE_TYPE_AVAILABLE;
		}

		return null;
	}

	/**
	 * Only "Y" and "N" are recognised. Any other value leaves the checkbox as it is.
	 */
	protected void setStatement(String statement)
	{
		if (statement != null)
		{
			if (statement.equals("Y"))
			{
				chboxConsolidated.setSelected(true);
			}
			else if (statement.equals("N"))
			{
				chboxConsolidated.setSelected(false);
			}
		}
	}

	/**
	 * Returns "Y" if the consolidated statement entry is selected, otherwise "N"
	 */
	protected String getStatement()
	{
		if (chboxConsolidated.isSelected())
		{
			return "Y";
		}
		else if (!chboxConsolidated.isSelected())
		{
			return "N";
		}

		return null;
	}

	/**
	 * Selects and scrolls to the matching label. The list's selection listener then switches the
	 * card and applies the On Demand rules. Unknown letters leave the list unchanged.
	 */
	protected void setFreqency(String frequency_)
	{
		if (frequency_ != null)
		{
			if (frequency_.equals("D"))
			{
				lstFrequency.setSelectedValue("Daily", true);
			}
			else if (frequency_.equals("W"))
			{
				lstFrequency.setSelectedValue("Weekly", true);
			}
			else if (frequency_.equals("M"))
			{
				lstFrequency.setSelectedValue("Monthly", true);
			}
			else if (frequency_.equals("Y"))
			{
				lstFrequency.setSelectedValue("Yearly", true);
			}
			else if (frequency_.equals("O"))
			{
				lstFrequency.setSelectedValue("On Demand", true);
			}
		}
	}

	/**
	 * The stored code is the label's first letter, so "Weekly" gives "W". Null means nothing is
	 * selected.
	 */
	protected String getFreqency()
	{
		if (lstFrequency.getSelectedValue() == null || ((String) lstFrequency.getSelectedValue()).trim().equals(""))
		{
			return null;
		}

		return ((String) lstFrequency.getSelectedValue()).trim().substring(0, 1);
	}

	/**
	 * Uses 2 for Monday through 7 for Saturday, the same numbering as java.util.Calendar. Any
	 * other value leaves the current weekday selected.
	 */
	protected void setDayOfWeek(int day)
	{
		switch (day)
		{
			case 2 :
				rbtnMon.setSelected(true);
				break;
			case 3 :
				rbtnTue.setSelected(true);
				break;
			case 4 :
				rbtnWed.setSelected(true);
				break;
			case 5 :
				rbtnThu.setSelected(true);
				break;
			case 6 :
				rbtnFri.setSelected(true);
				break;
			case 7 :
				rbtnSat.setSelected(true);
		}
	}

	protected int getDayOfWeek()
	{
		if (rbtnMon.isSelected())
		{
			return 2;
		}
		else if (rbtnTue.isSelected())
		{
			return 3;
		}
		else if (rbtnWed.isSelected())
		{
			return 4;
		}
		else if (rbtnThu.isSelected())
		{
			return 5;
		}
		else if (rbtnFri.isSelected())
		{
			return 6;
		}
		else if (rbtnSat.isSelected())
		{
			return 7;
		}

		return 0;
	}

	/**
	 * 99 marks the last business day and selects that option for both the monthly and yearly
	 * groups. Any other value selects "Day" in both groups. For example, 15 selects combo index 14
	 * and day 15 in the yearly picker.
	 */
	protected void setDayOfMonth(int dayOfMonth)
	{
		if (dayOfMonth == 99)
		{
			rbtnLBDMnth.setSelected(true);
			rbtnLBDYear.setSelected(true);
		}
		else
		{
			rbtnDOMMnth.setSelected(true);
			rbtnDOMYear.setSelected(true);

			comboDays.setSelectedIndex(dayOfMonth - 1);
			comboDayInMonth.setSelectedDay(dayOfMonth);
		}

	}

	/**
	 * A frequency must be selected, because a null from getFreqency would throw on equals. Monthly
	 * reads the day combo, yearly reads the picker, and every other frequency gives 0.
	 */
	protected int getDayOfMonth()
	{
		if (getFreqency().equals(frequency[2].substring(0, 1)))
		{
			if (rbtnDOMMnth.isSelected())
			{
				return Integer.valueOf((String) comboDays.getSelectedItem()).intValue();
			}
			else if (rbtnLBDMnth.isSelected())
			{
				return 99;
			}
		}
		else if (getFreqency().equals(frequency[3].substring(0, 1)))
		{
			if (rbtnDOMYear.isSelected())
			{
				return comboDayInMonth.getSelectedDay();
			}
			else if (rbtnLBDYear.isSelected())
			{
				return 99;
			}
		}

		return 0;
	}

	protected void setMonthOfYear(int month)
	{
		// Months 1 to 12 map to picker indexes 0 to 11.
		comboDayInMonth.setSelectedMonth(month - 1);
		comboDayInMonth2.setSelectedIndex(month - 1);

		// A stored month of 0 hides both month pickers, so getMonthOfYear keeps returning 0 until
		// a yearly radio shows one again.
		if (month == 0)
		{
			comboDayInMonth.setVisible(false);
			comboDayInMonth2.setVisible(false);
		}
	}

	protected int getMonthOfYear()
	{
		// isVisible checks the component's own flag, not whether the yearly card is on screen. A
		// picker left visible on that card still supplies a month for other frequencies.
		if (comboDayInMonth.isVisible())
		{
			return comboDayInMonth.getSelectedMonthIndex() + 1;
		}
		else if (comboDayInMonth2.isVisible())
		{
			return comboDayInMonth2.getSelectedIndex() + 1;
		}

		return 0;
	}

	protected void setStartDate(Date startDate)
	{
		dpStartDt.setCurrentDate(startDate);
	}

	protected Date getStartDate()
	{
		// A blank picker text means no start date, and null is returned.
		if (dpStartDt.getText() == null || dpStartDt.getText().trim().equals(""))
		{
			return null;
		}

		return dpStartDt.getCurrentDate();
	}
	
	protected void setCurrentDate(Date currentDate)
	{
		this.currentDate = currentDate;
	}
	
	protected Date getCurrentDate()
	{
		return this.currentDate;
	}

	protected void setEndDate(Date endDate)
	{
		// A stored end date selects "End by" and shows the picker. Null selects "No end date" and
		// hides it.
		if (endDate != null)
		{
			dpEndDt.setCurrentDate(endDate);
			rbtnEndBy.setSelected(true);
			dpEndDt.setVisible(true);
		}
		else
		{
			rbtnNoEnd.setSelected(true);
			dpEndDt.setVisible(false);
		}
	}

	protected Date getEndDate()
	{
		// Null is returned both for "No end date" and for "End by" with a blank picker.
		if (rbtnNoEnd.isSelected())
		{
			return null;
		}
		else
		{
			if (dpEndDt.getText() == null || dpEndDt.getText().trim().equals(""))
			{
				return null;
			}
			else
			{
				return dpEndDt.getCurrentDate();
			}
		}
	}

	/**
	 * Provides the column headings and properties
	 * 
	 * @return the columns to display in the AccountProfile table
	 */
	protected SBEasyColumn[] getColumns()
	{
		// Seven columns. "AP Code" and "Account No" are the names other methods use to read the
		// selected row. If construction throws, the trace is printed and the remaining slots stay
		// null.
		SBEasyColumn cols[] = new SBEasyColumn[7];
		try
		{
			cols[0] = new SBEasyColumn("AP Code", 10, new String().getClass(), false, SwingConstants.LEFT);
			cols[1] = new SBEasyColumn("Account No", 10, new String().getClass(), true, SwingConstants.RIGHT);
			cols[2] = new SBEasyColumn("Account Name", 20, new String().getClass(), true);
			cols[3] = new SBEasyColumn("Branch No", 15, new String().getClass(), true, SwingConstants.RIGHT);
			cols[4] = new SBEasyColumn("Branch Name", 20, new String().getClass(), true);
			cols[5] = new SBEasyColumn("Status", 26, new String().getClass(), true);
			cols[6] = new SBEasyColumn("Error Message", 50, new String().getClass(), false);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return cols;
	}

	/**
	 * Delegates to the caller, so this panel shares the caller's general sweeping panel.
	 */
	public JPanel getGeneralSweepingPanel() { return (GeneralSweepingPanel) panelViewable.getGeneralSweepingPanel(); }

	public JPanel getCenterPanel() { return mainPanel; }

	public JPanel getButtonPanel() { return buttonPanel; }
}
