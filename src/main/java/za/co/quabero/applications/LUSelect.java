/*
 * A Swing selection panel for log usage reports, where the user picks one of seven report types
 * and a date range, plus a time range for the two operator reports. Choosing a report
 * (processStateChange) reads the system date and fills the read-only available-period fields, the
 * editable date pickers and their limits, and resets the time fields. The Display button runs
 * validateAllFields, copies the dates and packed HHMMSS times into the owning LogUsage object, and
 * asks it to show the card for the chosen report. Small adapter classes at the end forward each
 * Swing event to the matching handler method on the panel.
 */
package za.co.quabero.applications;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * Shared state is the chosen report code in iRepOption, set on every radio selection and read when
 * Display is pressed, and the field texts that processStateChange writes and btnOK_actionPerformed
 * reads back.
 */
public class LUSelect extends SBBevelPanel
{
	/**
	 * Receives the selected period in its strFromDate, strToDate, strFromTime and strToTime
	 * fields, and owns the cards that btnOK_actionPerformed asks it to show.
	 */
	private LogUsage owner;

	/**
	 * Makes the first componentShown event load the operator log defaults. It is cleared after
	 * that, so later showings keep whatever the user last chose.
	 */
	private boolean bFirstTime = true;

	/**
	 * Report codes stored in iRepOption. IREPNONE is the fallback from processStateChange for an
	 * unknown code, and no case in btnOK_actionPerformed handles it.
	 */
	private final int IREPNONE = 0;
	private final int ILOGOPDET = 1;
	private final int IOPRELDET = 2;
	private final int IUSRACCMAN = 3;
	private final int IUSRFNDXFER = 4;
	private final int IUSRCLNTADM = 5;
  private final int IUSRPAYROLL = 6;
  private final int IUSRCUPL = 7;
	/**
	 * Set only by processStateChange. It decides both the available period and which card Display
	 * opens.
	 */
	private int iRepOption;

	/**
	 * Used only in user messages, where toUpperCase turns it into "HH:MM:SS".
	 */
	private String STIMEPATTERN = "HH:mm:ss";
	/**
	 * Selectors passed to validateTime to pick the from-time or to-time field triple.
	 */
	private final int IFROMTIME = 0;
	private final int ITOTIME = 1;

	SBButton btnHelp = new SBButton();
	SBButton btnOK          = new SBButton();
	SBXYLayout xylThis = new SBXYLayout();
	SBMessage msgError = new SBMessage();
	SBGroupBox grpPeriod = new SBGroupBox();
	SBXYLayout xYLayout2 = new SBXYLayout();
	SBGroupBox pnlLine = new SBGroupBox();
	SBLabel lblAFromDate = new SBLabel();
  SBLabel lblAToDate = new SBLabel();
  SBLabel lblEFromDate = new SBLabel();
  SBLabel lblEToDate = new SBLabel();
  SBLabel lblEnter = new SBLabel();
  SBLabel lblEFromTime = new SBLabel();
	SBLabel lblEToTime = new SBLabel();
	SBXYLayout xYLayout3 = new SBXYLayout();
	SBXYLayout xYLayout4 = new SBXYLayout();
	/**
	 * Read-only bounds of the available period, filled by processStateChange. validateAllFields
	 * compares the entered dates against them.
	 */
	SBFieldControl txfAFromDate = new SBFieldControl();
	SBFieldControl txfAToDate = new SBFieldControl();
	/**
	 * Editable from and to dates. Their text uses the same yyyyMMdd form that StringFromCalendar
	 * produces, so the texts compare directly with the available-period fields.
	 */
	SBEasyDatePicker txfEFromDate = new SBEasyDatePicker();
	SBEasyDatePicker txfEToDate = new SBEasyDatePicker();
	SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
  /**
   * Hour, minute and second fields are separate two-character numeric inputs. validateTime parses
   * and range-checks each one.
   */
  VerifyAmountField13 txfEFromTimeHH = new VerifyAmountField13();
	VerifyAmountField13 txfEToTimeHH = new VerifyAmountField13();
  SBGroupBox grbUserSummary = new SBGroupBox();
	/**
	 * A single group holds all seven radio buttons, even though they sit in two separate group
	 * boxes, so exactly one report type is selected across both boxes.
	 */
	SBButtonGroup chgLogUsage = new SBButtonGroup();
	SBRadioButton chbAccountManagement = new SBRadioButton();
	SBRadioButton chbFundsTransfer = new SBRadioButton();
  SBRadioButton chbClientAdmin = new SBRadioButton();
	SBRadioButton chbCashUpload = new SBRadioButton();
	SBRadioButton chbPayroll = new SBRadioButton();
  SBGroupBox grbOperator = new SBGroupBox();
	SBRadioButton chbOpLog = new SBRadioButton();
  SBRadioButton chbOpRelease = new SBRadioButton();
  SBLabel txcHeader = new SBLabel();
    SBLabel lblTime1 = new SBLabel();
    SBLabel lblTime2 = new SBLabel();
    VerifyAmountField13 txfEFromTimeMM = new VerifyAmountField13();
    VerifyAmountField13 txfEToTimeMM = new VerifyAmountField13();
    VerifyAmountField13 txfEFromTimeSS = new VerifyAmountField13();
    VerifyAmountField13 txfEToTimeSS = new VerifyAmountField13();
    SBLabel lblTime3 = new SBLabel();
    SBLabel lblTime4 = new SBLabel();
    /**
     * Holds the six time fields. Its visibility is the switch that decides whether
     * validateAllFields checks times: it is shown for the operator reports and hidden for the user
     * summary reports.
     */
    SBBevelPanel bvpTime = new SBBevelPanel();
    SBXYLayout xYLayout1 = new SBXYLayout();
    SBXYLayout xylGrbUserSummary = new SBXYLayout();
    SBXYLayout xylGrbOperator = new SBXYLayout();

	/**
	 * If building the components throws, the trace is printed and the panel is left as far as
	 * jbInit got.
	 */
	public LUSelect(LogUsage owner)
	{
		try
		{
			this.owner = owner;
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Builds the component tree, with the header and both radio groups in the north area, the
	 * period group and time panel in the centre, and the Display and Help buttons in the south. It
	 * then wires every listener to a forwarding adapter and preselects the operator log report.
	 */
	public void jbInit() throws Exception
	{
    this.setLayout(new BorderLayout());
    // Only componentShown is acted on. It drives the first-time default load through
    // this_componentShown.
    this.addComponentListener(new LUSelect_this_componentAdapter(this));
		this.setForeground(new Color(0, 0, 127));
		this.setFont(new Font("Helvetica", 1, 12));
		grpPeriod.setLayout(xYLayout2);
		grpPeriod.setLabel("Available Log Period");

		lblAFromDate.setText("From Date");
		lblAToDate.setText("To Date");
		lblEnter.setText("or Enter");
		lblEFromDate.setText("From Date");
		lblEFromTime.setText("Time");
		lblEToDate.setText("To Date");
		lblEToTime.setText("Time");

    txfAFromDate.setFont(new Font("Helvetica", 0, 12));
    // Disabled but still readable, and setDisabledTextColor keeps the text in the panel's dark
    // blue instead of the usual grey.
    txfAFromDate.setEditable(false);
    txfAFromDate.setEnabled(false);
    txfAFromDate.setDisabledTextColor(new Color(0, 0, 127));
    txfAFromDate.setAlignment(0);
    txfAToDate.setFont(new Font("Helvetica", 0, 12));
    txfAToDate.setEditable(false);
    txfAToDate.setEnabled(false);
    txfAToDate.setDisabledTextColor(new Color(0, 0, 127));
    txfAToDate.setAlignment(0);
		txfEFromDate.setFont(new Font("Helvetica", 0, 12));
		txfEFromDate.setEnabled(true);
		// The display format makes the picker text yyyyMMdd, which validateAllFields passes to
		// SBUtils.compareDates and btnOK_actionPerformed copies to the owner.
		txfEFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
		txfEToDate.setFont(new Font("Helvetica", 0, 12));
		txfEToDate.setEnabled(true);
		txfEToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
		txfEToTimeHH.addFocusListener(new LUSelect_txfEToTimeHH_focusAdapter(this));
		txfEFromTimeHH.addFocusListener(new LUSelect_txfEFromTimeHH_focusAdapter(this));
		txfEToDate.addFocusListener(new LUSelect_txfEToDate_focusAdapter(this));
		txfEFromDate.addFocusListener(new LUSelect_txfEFromDate_focusAdapter(this));
		txfEFromTimeHH.setFont(new Font("Helvetica", 0, 12));
		// Two characters and no decimal places limit each part to a short whole number. Its range
		// is still checked in validateTime, because a value such as 75 passes this limit.
		txfEFromTimeHH.setMaxLength(2);
		txfEFromTimeHH.setDecimalPlaces(0);
		txfEFromTimeHH.setText("00");
		txfEFromTimeMM.setMaxLength(2);
		txfEFromTimeMM.setDecimalPlaces(0);
		txfEFromTimeMM.setText("00");
		txfEFromTimeMM.setFont(new Font("Helvetica", 0, 12));
		txfEFromTimeSS.setFont(new Font("Helvetica", 0, 12));
		txfEFromTimeSS.setMaxLength(2);
		txfEFromTimeSS.setDecimalPlaces(0);
		txfEFromTimeSS.setText("00");
		lblTime1.setHorizontalAlignment(SwingConstants.CENTER);
    lblTime1.setText(":");
    lblTime2.setHorizontalAlignment(SwingConstants.CENTER);
    lblTime2.setText(":");
		txfEToTimeHH.setFont(new Font("Helvetica", 0, 12));
		txfEToTimeHH.setMaxLength(2);
		txfEToTimeHH.setDecimalPlaces(0);
		txfEToTimeHH.setText("00");
		txfEToTimeMM.setFont(new Font("Helvetica", 0, 12));
		txfEToTimeMM.setMaxLength(2);
		txfEToTimeMM.setDecimalPlaces(0);
		txfEToTimeMM.setText("00");
		txfEToTimeSS.setFont(new Font("Helvetica", 0, 12));
		txfEToTimeSS.setMaxLength(2);
		txfEToTimeSS.setDecimalPlaces(0);
		txfEToTimeSS.setText("00");
		lblTime3.setHorizontalAlignment(SwingConstants.CENTER);
    lblTime3.setText(":");
    lblTime4.setHorizontalAlignment(SwingConstants.CENTER);
    lblTime4.setText(":");
    bvpTime.setLayout(xYLayout1);
    pnlLine.setLayout(xYLayout4);
    grbUserSummary.setLayout(xylGrbUserSummary);
		grbUserSummary.setLabel("User Summary");
    // Each radio button is added to chgLogUsage and gets its own item adapter. Its handler calls
    // processStateChange only on selection, so the deselect event of the previous button does
    // nothing.
    chgLogUsage.add(chbAccountManagement);
		chbAccountManagement.setText("Account Management");
		chbAccountManagement.addItemListener(new LUSelect_chbAccountManagement_itemAdapter(this));
    chgLogUsage.add(chbFundsTransfer);
    chbFundsTransfer.setText("Funds Transfer");
    chbFundsTransfer.addItemListener(new LUSelect_chbFundsTransfer_itemAdapter(this));
    chgLogUsage.add(chbClientAdmin);
    chbClientAdmin.setText("Client Administration");
    chbClientAdmin.addItemListener(new LUSelect_chbClientAdmin_itemAdapter(this));
    chgLogUsage.add(chbCashUpload);
		chbCashUpload.setText("Cash Upload");
		chbCashUpload.addItemListener(new LUSelect_chbCashUpload_itemAdapter(this));
    chgLogUsage.add(chbPayroll);
    chbPayroll.setText("Payroll");
    chbPayroll.addItemListener(new LUSelect_chbPayroll_itemAdapter(this));
    grbOperator.setLayout(xylGrbOperator);
		grbOperator.setLabel("Operator");
    chgLogUsage.add(chbOpLog);
    chbOpLog.setText("Operator Log Details");
    chbOpLog.addItemListener(new LUSelect_chbOpLog_itemAdapter(this));
    txcHeader.setFont(new Font("Helvetica", 1, 14));
    txcHeader.setText("Log Usage - Selection");
    chgLogUsage.add(chbOpRelease);
		chbOpRelease.setText("Operator Release Details");
		chbOpRelease.addItemListener(new LUSelect_chbOpRelease_itemAdapter(this));
    btnOK.setText("Display");
    btnOK.addActionListener(new LUSelect_btnOK_actionAdapter(this));
    btnHelp.setText("Help");
    btnHelp.addActionListener(new LUSelect_btnHelp_actionAdapter(this));
    this.setLayout(new BorderLayout());
    JPanel pnlN = new JPanel();
    pnlN.setLayout(new BoxLayout(pnlN, BoxLayout.Y_AXIS));
    JPanel pnlTemp1 = new JPanel();
    pnlTemp1.add(txcHeader);
    pnlN.add(pnlTemp1);
    JPanel pnlTemp2 = new JPanel();
    pnlTemp2.setLayout(new FlowLayout(FlowLayout.CENTER));
    pnlTemp2.add(grbOperator);
    // SBXYConstraints take x, y, width and height inside the group box. A width or height of -1 is
    // used for the radio buttons and labels.
    grbOperator.add(chbOpLog,  new SBXYConstraints(5, 5, 158, 20));
    grbOperator.add(chbOpRelease,  new SBXYConstraints(5, 35, 195, 20));
    grbOperator.setPreferredSize(new Dimension(250, 250));
    pnlTemp2.add(grbUserSummary);
    grbUserSummary.add(chbAccountManagement, new SBXYConstraints(5, 5, 206, -1));
    grbUserSummary.add(chbFundsTransfer, new SBXYConstraints(5, 35, 206, -1));
    grbUserSummary.add(chbClientAdmin, new SBXYConstraints(5, 65, 206, -1));
    grbUserSummary.add(chbCashUpload, new SBXYConstraints(5, 95, 206, -1));
    grbUserSummary.add(chbPayroll, new SBXYConstraints(5, 125, 206, -1));
    grbUserSummary.setPreferredSize(new Dimension(250, 250));
    pnlN.add(pnlTemp2);
    JPanel pnlS = new JPanel();
    pnlS.setLayout(new BoxLayout(pnlS, BoxLayout.Y_AXIS));
    JPanel pnlTemp3 = new JPanel();
    pnlTemp3.setLayout(new FlowLayout(FlowLayout.CENTER));
    pnlS.add(grpPeriod);
    grpPeriod.add(lblAFromDate, new SBXYConstraints(1, 6, -1, 20));
    grpPeriod.add(lblAToDate, new SBXYConstraints(202, 6, -1, 20));
    grpPeriod.add(lblEnter, new SBXYConstraints(1, 45, -1, 20));
    grpPeriod.add(pnlLine, new SBXYConstraints(0, 38, 495, 2));
    grpPeriod.add(lblEFromDate, new SBXYConstraints(1, 72, -1, 20));
    grpPeriod.add(lblEToDate, new SBXYConstraints(1, 100, -1, 20));
    grpPeriod.add(txfAFromDate, new SBXYConstraints(83, 6, 90, 20));
    grpPeriod.add(txfAToDate, new SBXYConstraints(273, 6, 90, 20));
    grpPeriod.add(txfEFromDate, new SBXYConstraints(83, 72, 90, 20));
    grpPeriod.add(txfEToDate, new SBXYConstraints(83, 100, 90, 20));
    pnlS.add(bvpTime);
    pnlTemp3.add(pnlS);
    bvpTime.add(lblEFromTime, new SBXYConstraints(11, 14, -1, 20));
    bvpTime.add(lblEToTime, new SBXYConstraints(11, 42, -1, 20));
    bvpTime.add(lblTime1, new SBXYConstraints(86, 14, 20, 20));
    bvpTime.add(lblTime2, new SBXYConstraints(127, 14, 20, 20));
    bvpTime.add(lblTime3, new SBXYConstraints(85, 43, 20, 20));
    bvpTime.add(lblTime4, new SBXYConstraints(126, 43, 20, 20));
		bvpTime.add(txfEFromTimeHH, new SBXYConstraints(62, 14, 26, 20));
    bvpTime.add(txfEFromTimeMM, new SBXYConstraints(105, 14, 26, 20));
    bvpTime.add(txfEFromTimeSS, new SBXYConstraints(146, 14, 26, 20));
		bvpTime.add(txfEToTimeHH, new SBXYConstraints(62, 43, 26, 20));
    bvpTime.add(txfEToTimeMM, new SBXYConstraints(105, 43, 26, 20));
    bvpTime.add(txfEToTimeSS, new SBXYConstraints(146, 43, 26, 20));
    // The time panel sits to the right of the entered date pickers inside the period group, which
    // is itself stacked in pnlS and centred by pnlTemp3.
    grpPeriod.add(bvpTime, new SBXYConstraints(194, 57, 297, 71));
    JPanel pnlB = new JPanel();
    pnlB.setLayout(new FlowLayout(FlowLayout.RIGHT));
    pnlB.add(btnOK,  null);
    pnlB.add(btnHelp, null);
    this.add(pnlN, BorderLayout.NORTH);
    this.add(pnlTemp3, BorderLayout.CENTER);
    this.add(pnlB,  BorderLayout.SOUTH);
    // Runs after the whole tree is assembled, so the recursion reaches every nested panel and
    // button.
    setAllComponentsToWhiteBg(this);

    // Sets a fixed tab order through the period fields into the time panel and then back to the
    // operator group, looping focus round the form.
    grbUserSummary.setNextFocusableComponent(grpPeriod);
    grpPeriod.setNextFocusableComponent(txfAFromDate);
    txfAFromDate.setNextFocusableComponent(txfAToDate);
    txfAToDate.setNextFocusableComponent(txfEFromDate);
    txfEFromDate.setNextFocusableComponent(txfEToDate);
    txfEToDate.setNextFocusableComponent(bvpTime);
    txfEToTimeSS.setNextFocusableComponent(grbOperator);
    // bFirstTime is reset here so that the first componentShown still runs
    // processStateChange(ILOGOPDET), filling the dates from the system date when the panel is
    // first displayed.
    chbOpLog.setSelected(true);
    bFirstTime = true;
    requestFocus();
    grbOperator.requestFocus();
    chbOpLog.requestFocus();
	}

  /**
   * Walks the tree depth first. Every Swing component is a Container, so each child is visited,
   * but only panels, group boxes, radio buttons and check boxes get a white background, while text
   * fields and labels keep theirs.
   */
  private void setAllComponentsToWhiteBg(Container container)
  {
    for (Component comp : container.getComponents())
    {
      if (comp instanceof Container)
      {
        setAllComponentsToWhiteBg((Container) comp);
      }

      if (comp instanceof JPanel || comp instanceof SBGroupBox ||
          comp instanceof SBRadioButton || comp instanceof SBCheckBox)
      {
        comp.setBackground(Color.WHITE);
      }
    }
  }


  /**
   * Formats a calendar as yyyyMMdd. The zero-based month is incremented and padded, and the day is
   * padded, so month index 0 with day 5 gives "01" and "05" after the four-digit year.
   */
  private String StringFromCalendar(GregorianCalendar cal)
  {
	  String zStr;
	  int iStr;
	  String YearStr;
	  String MonthStr;
	  String DayStr;

	  iStr = cal.get(Calendar.YEAR);
	  YearStr = String.valueOf(iStr);

	  iStr = cal.get(Calendar.MONTH) + 1;
	  zStr = String.valueOf(iStr);
	  MonthStr = SBUtils.LPAD(zStr, 2, '0');

	  iStr = cal.get(Calendar.DAY_OF_MONTH);
	  zStr = String.valueOf(iStr);
	  DayStr = SBUtils.LPAD(zStr, 2, '0');

	  return(YearStr + MonthStr + DayStr);
  }


	/**
	 * Does nothing unless validateAllFields passes. It then copies the entered dates and packed
	 * times to the owner before switching on iRepOption.
	 */
	void btnOK_actionPerformed(ActionEvent e)
	{
		if(validateAllFields())
		{
			owner.strFromDate = txfEFromDate.getText();
      		owner.strToDate = txfEToDate.getText();

			String strHH = txfEFromTimeHH.getText();
			String strMM = txfEFromTimeMM.getText();
			String strSS = txfEFromTimeSS.getText();
			// The time is stored as the three fields joined with no separator, e.g. "08", "30" and
			// "00" become "083000". Each field is zero-padded to two digits here.
			owner.strFromTime = SBUtils.LPAD(strHH, 2, '0') + SBUtils.LPAD(strMM, 2, '0') + SBUtils.LPAD(strSS, 2, '0');

			strHH = txfEToTimeHH.getText();
			strMM = txfEToTimeMM.getText();
			strSS = txfEToTimeSS.getText();
			owner.strToTime = SBUtils.LPAD(strHH, 2, '0') + SBUtils.LPAD(strMM, 2, '0') + SBUtils.LPAD(strSS, 2, '0');

			// Each report code maps to one owner card. For the user summary reports the time panel
			// is hidden and processStateChange has reset the times, so the owner receives "000000"
			// for both.
			switch(iRepOption)
			{
				case ILOGOPDET:
				{
					owner.showOprLogDetCard();
					break;
				}
				case IOPRELDET:
				{
					owner.showOprRelDetCard();
					break;
				}
				case IUSRACCMAN:
				{
					owner.showUsrAccManCard();
					break;
				}
				case IUSRFNDXFER:
				{
					owner.showUsrFndTfrCard();
					break;
				}
				case IUSRCLNTADM:
				{
					owner.showUsrCliAdmCard();
					break;
				}

          case IUSRCUPL:
          {
            owner.showUsrCUPLCard();
            break;
          }

          case IUSRPAYROLL:
          {
            owner.showUsrPayrollCard();
            break;
          }
			}
		}
	}


	// Returns true when all entries are valid.
	boolean validateAllFields()
	{
		// This local holds the value returned: true means every check passed, and each failing
		// branch sets it to false.
		boolean bError = true;

		// The checks run in order and stop at the first failure, which shows one message and
		// focuses the offending picker. A negative compareDates result is treated as the first
		// date being earlier, matching the messages shown.
		if(SBUtils.compareDates(txfEFromDate.getText(), txfAFromDate.getText()) < 0)
		{
			SBException.showError("Date cannot be less than Available from date");
			txfEFromDate.requestFocus();
			bError = false;
		}
		else if(SBUtils.compareDates(txfEToDate.getText(), txfAToDate.getText()) > 0)
		{
			SBException.showError("Date cannot be greater than Available To date");
			txfEToDate.requestFocus();
			bError = false;
		}
		else if(SBUtils.compareDates(txfEToDate.getText(), txfEFromDate.getText()) < 0)
		{
			SBException.showError("From Date cannot be greater than To date");
			txfEToDate.requestFocus();
			bError = false;
		}
		else if(bvpTime.isVisible())
		{
			// Time is checked only when the time panel is visible. validateTime returns true on
			// error, so its result is inverted here, and the to-time is checked only if the
			// from-time passed.
			if(validateTime(IFROMTIME))
			bError = false;
			else if(validateTime(ITOTIME))
			bError = false;
			else
			bError = true;
		}

    return bError;
	}

	/**
	 * Returns true on error, unlike validateAllFields. Empty text, or a non-zero code from
	 * Validation.isValidDate, shows a message and puts focus back in the field.
	 */
	boolean validateDate(VerifyDateField vdfd)
	{
	  boolean bError = false;
	  String strScratch = vdfd.getText();
	  if ( strScratch.length() == 0 )
	  {
		bError = true;
		SBException.showError("Enter a valid Date");
		vdfd.requestFocus();
	  }
	  else
	  {
		int iVal = Validation.isValidDate(strScratch);
		if ( iVal != 0 )
		{
		  bError = true;
		  SBException.showError("Enter date in format YYYYMMDD");
		  vdfd.requestFocus();
		}
	  }

	  return bError;
	}

  /**
   * Inclusive bounds: with Min 0 and Max 23, the value 23 passes and 24 shows "Allowed value range
   * is from 0 To 23" and returns false.
   */
  private boolean checkRange(int Value, int Min, int Max)
  {
    if (Value < Min || Value > Max)
    {
      SBException.showError("Allowed value range is from " +
          Integer.toString(Min) + " To " + Integer.toString(Max));
      return false;
    }
    return true;
  }

	/**
	 * Returns true when the chosen time triple has an error. Hours must be 0 to 23 and minutes and
	 * seconds 0 to 59, checked in that order, and only the first bad part is reported and focused.
	 */
	boolean validateTime(int iTime)
	{
    boolean bError = false;

	switch(iTime)
	{
		case IFROMTIME:
		{
       	try
       	{
         	// Integer.parseInt throws NumberFormatException on empty or non-digit text. The catch
         	// below then reports the HH:MM:SS format without moving focus.
         	if (!checkRange(Integer.parseInt(txfEFromTimeHH.getText()), 0, 23))
         	{
           		bError = true;
           		txfEFromTimeHH.requestFocus();
         	}
         	else
         	if (!checkRange(Integer.parseInt(txfEFromTimeMM.getText()), 0, 59))
         	{
           		bError = true;
           		txfEFromTimeMM.requestFocus();
         	}
         	else
         	if (!checkRange(Integer.parseInt(txfEFromTimeSS.getText()), 0, 59))
         	{
           		bError = true;
           		txfEFromTimeSS.requestFocus();
         	}
       	}
       	catch (Exception ex)
       	{
	 		// Any parse failure in the three fields lands here, so an empty minute field gives the
	 		// same message as a bad hour field.
	 		SBException.showError("Time format must be " + STIMEPATTERN.toUpperCase());
	 		bError = true;
       	}
		break;
		}
		case ITOTIME:
		{
    	 	// Same checks as the from-time case, but on the to-time fields. There is no check here
    	 	// that the to-time is later than the from-time.
    	 	try
    	 	{
       			if (!checkRange(Integer.parseInt(txfEToTimeHH.getText()), 0, 23))
       			{
            		bError = true;
            		txfEToTimeHH.requestFocus();
         		}
         		else
         		if (!checkRange(Integer.parseInt(txfEToTimeMM.getText()), 0, 59))
         		{
           			bError = true;
           			txfEToTimeMM.requestFocus();
         		}
         		else
         		if (!checkRange(Integer.parseInt(txfEToTimeSS.getText()), 0, 59))
         		{
           			bError = true;
           			txfEToTimeSS.requestFocus();
         		}
        	}
        	catch (Exception ex)
        	{
	     		SBException.showError("Time format must be " + STIMEPATTERN.toUpperCase());
	    		bError = true;
        	}
		break;
		}
	}

    return bError;
  }

	void btnHelp_actionPerformed(ActionEvent e)
	{
		// The help page path is built with the host's file separator between the folder and the
		// page name.
		SBHelp.openHelpURL("Administration"+Session.getHostFileSeparator()+"admin_log_use.html");
	}

	/**
	 * Resets the whole period section for the chosen report. It stores the code, derives the
	 * available range from the system date, loads it into both the read-only fields and the
	 * pickers, bounds the pickers to that range, and zeroes all six time fields.
	 */
	private void processStateChange(int iRepOption)
	{
		String szToDate = "";
		try
		{
			// If the mainframe call fails, the error is shown and szToDate stays empty, so the
			// local machine's current date is used below instead.
			szToDate = SBSystemDateTime.getSystemsDate();
		}
		catch(MainframeConnectionException mfe)
		{
			SBException.showError(mfe);
		}

		GregorianCalendar gcFromDate ;
		GregorianCalendar gcToDate ;
		// The system date is read as yyyyMMdd by fixed substrings: characters 0 to 4 give the
		// year, 4 to 6 the month and 6 to 8 the day.
		if(!szToDate.equals(""))
		{
			int year = Integer.valueOf(szToDate.substring(0,4)).intValue();
			int month = Integer.valueOf(szToDate.substring(4,6)).intValue();
			// GregorianCalendar months are zero-based, so a month text of "01" becomes 0.
			month--;
			int date = Integer.valueOf(szToDate.substring(6,8)).intValue();

			gcFromDate = new GregorianCalendar(year, month, date);
			gcToDate = new GregorianCalendar(year, month, date);
		}
		else
		{
			gcFromDate = new GregorianCalendar();
			gcToDate = new GregorianCalendar();
	}
		// The field is set before the switch so that the default branch can overwrite it with
		// IREPNONE.
		this.iRepOption = iRepOption;

		switch(iRepOption)
		{
			case ILOGOPDET:
			case IOPRELDET:
			{
				// Operator reports cover the last seven days up to the system date. For example,
				// day 10 of a month gives a from-date of day 3, and the calendar rolls back into
				// the previous month when needed.
				gcFromDate.add(GregorianCalendar.DAY_OF_MONTH, -7);
				bvpTime.setVisible(true);
				break;
			}
			case IUSRACCMAN:
			case IUSRFNDXFER:
			case IUSRCLNTADM:
      case IUSRPAYROLL:
      case IUSRCUPL:
			{
				// User summary reports cover two years back to the same day. The time panel is
				// hidden, so validateAllFields skips the time checks.
				gcFromDate.add(GregorianCalendar.YEAR, -2);
				bvpTime.setVisible(false);
				break;
			}
			default:
			{
				// For an unknown code no period is subtracted, so both available dates equal the
				// system date.
				this.iRepOption = IREPNONE;
				break;
			}
		}

		// The entered dates start at the full available range, so pressing Display straight away
		// passes the date checks.
		txfAFromDate.setText(StringFromCalendar(gcFromDate));
		txfAToDate.setText(StringFromCalendar(gcToDate));
		txfEFromDate.setText(StringFromCalendar(gcFromDate));
		txfEToDate.setText(StringFromCalendar(gcToDate));

		// Both pickers share the same minimum and maximum, so either one can pick any day in the
		// available range.
		txfEFromDate.setMinDate(gcFromDate.getTime());
		txfEToDate.setMinDate(gcFromDate.getTime());

		txfEFromDate.setMaxDate(gcToDate.getTime());
		txfEToDate.setMaxDate(gcToDate.getTime());

		// Times return to midnight on every report change, discarding any values typed for the
		// previous report.
		txfEFromTimeHH.setText("00");
		txfEFromTimeMM.setText("00");
		txfEFromTimeSS.setText("00");
		txfEToTimeHH.setText("00");
		txfEToTimeMM.setText("00");
		txfEToTimeSS.setText("00");
	}

	/**
	 * Acts on the first showing only. Later hide-and-show cycles keep the current report and
	 * entered period.
	 */
	void this_componentShown(ComponentEvent e)
	{
		if(bFirstTime)
		{
			processStateChange(ILOGOPDET);
      		chbOpLog.requestFocus();
			bFirstTime = false;
		}
	}

	/**
	 * Each radio handler reacts only to SELECTED, since selecting one button also fires a
	 * DESELECTED event for the previously selected one.
	 */
	void chbOpLog_itemStateChanged(ItemEvent e)
	{
		if(e.getStateChange() == ItemEvent.SELECTED)
		processStateChange(ILOGOPDET);
	}

	void chbOpRelease_itemStateChanged(ItemEvent e)
	{
		if(e.getStateChange() == ItemEvent.SELECTED)
		processStateChange(IOPRELDET);
	}

	void chbAccountManagement_itemStateChanged(ItemEvent e)
	{
		if(e.getStateChange() == ItemEvent.SELECTED)
		processStateChange(IUSRACCMAN);
	}

	void chbFundsTransfer_itemStateChanged(ItemEvent e)
	{
		if(e.getStateChange() == ItemEvent.SELECTED)
		processStateChange(IUSRFNDXFER);
	}

	void chbClientAdmin_itemStateChanged(ItemEvent e)
	{
		if(e.getStateChange() == ItemEvent.SELECTED)
		processStateChange(IUSRCLNTADM);
	}

	void chbCashUpload_itemStateChanged(ItemEvent e)
	{
		if(e.getStateChange() == ItemEvent.SELECTED)
			processStateChange(IUSRCUPL);
	}

  void chbPayroll_itemStateChanged(ItemEvent e)
  {
    if(e.getStateChange() == ItemEvent.SELECTED)
      processStateChange(IUSRPAYROLL);
  }

	/**
	 * The focus handlers only set the shared status line, showing a hint on focus gain and
	 * clearing it on focus loss.
	 */
	void txfEFromDate_focusGained(FocusEvent e)
	{
		Session.showStatusMsg("Click to select date");
	}

	void txfEFromDate_focusLost(FocusEvent e)
	{
		Session.showStatusMsg("");
	}

	void txfEToDate_focusGained(FocusEvent e)
	{
		Session.showStatusMsg("Click to select date");
	}

	void txfEToDate_focusLost(FocusEvent e)
	{
		Session.showStatusMsg("");
	}

	/**
	 * Only the hour fields carry focus listeners, so the format hint appears while an hour field
	 * has focus and is cleared when it loses focus.
	 */
	void txfEFromTimeHH_focusGained(FocusEvent e)
	{
		Session.showStatusMsg("Time Format " + STIMEPATTERN.toUpperCase());
	}

	void txfEFromTimeHH_focusLost(FocusEvent e)
	{
		Session.showStatusMsg("");
	}

	void txfEToTimeHH_focusGained(FocusEvent e)
	{
		Session.showStatusMsg("Time Format " + STIMEPATTERN.toUpperCase());
	}

	void txfEToTimeHH_focusLost(FocusEvent e)
	{
		Session.showStatusMsg("");
	}
}

/**
 * Each adapter below keeps a reference to the panel and forwards its event to one package-private
 * handler method on it.
 */
class LUSelect_btnOK_actionAdapter implements java.awt.event.ActionListener
{
	LUSelect adaptee;

	LUSelect_btnOK_actionAdapter(LUSelect adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnOK_actionPerformed(e);
	}
}

class LUSelect_chbOpRelease_itemAdapter implements java.awt.event.ItemListener
{
	LUSelect adaptee;

	LUSelect_chbOpRelease_itemAdapter(LUSelect adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
	{
		adaptee.chbOpRelease_itemStateChanged(e);
	}
}

class LUSelect_chbOpLog_itemAdapter implements java.awt.event.ItemListener
{
	LUSelect adaptee;

	LUSelect_chbOpLog_itemAdapter(LUSelect adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
	{
		adaptee.chbOpLog_itemStateChanged(e);
	}
}

class LUSelect_chbAccountManagement_itemAdapter implements java.awt.event.ItemListener
{
	LUSelect adaptee;

	LUSelect_chbAccountManagement_itemAdapter(LUSelect adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
	{
		adaptee.chbAccountManagement_itemStateChanged(e);
	}
}

class LUSelect_chbFundsTransfer_itemAdapter implements java.awt.event.ItemListener
{
	LUSelect adaptee;

	LUSelect_chbFundsTransfer_itemAdapter(LUSelect adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
	{
		adaptee.chbFundsTransfer_itemStateChanged(e);
	}
}

class LUSelect_chbClientAdmin_itemAdapter implements java.awt.event.ItemListener
{
	LUSelect adaptee;

	LUSelect_chbClientAdmin_itemAdapter(LUSelect adaptee)
	{
		this.adaptee = adaptee;
	}

	public void itemStateChanged(ItemEvent e)
	{
		adaptee.chbClientAdmin_itemStateChanged(e);
	}
}

class LUSelect_chbPayroll_itemAdapter implements java.awt.event.ItemListener
{
  LUSelect adaptee;

  LUSelect_chbPayroll_itemAdapter(LUSelect adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.chbPayroll_itemStateChanged(e);
  }

}

class LUSelect_chbCashUpload_itemAdapter implements java.awt.event.ItemListener
{
  LUSelect adaptee;

  LUSelect_chbCashUpload_itemAdapter(LUSelect adaptee)
  {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e)
  {
    adaptee.chbCashUpload_itemStateChanged(e);
  }
}


class LUSelect_txfEToTimeHH_focusAdapter implements java.awt.event.FocusListener
{
  LUSelect adaptee;

  LUSelect_txfEToTimeHH_focusAdapter(LUSelect adaptee)
  {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e)
  {
    adaptee.txfEToTimeHH_focusGained(e);
  }

  public void focusLost(FocusEvent e)
  {
	   adaptee.txfEToTimeHH_focusLost(e);
  }
}


class LUSelect_txfEFromTimeHH_focusAdapter implements java.awt.event.FocusListener
{
  LUSelect adaptee;

  LUSelect_txfEFromTimeHH_focusAdapter(LUSelect adaptee)
  {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e)
  {
    adaptee.txfEFromTimeHH_focusGained(e);
  }

  public void focusLost(FocusEvent e)
  {
	   adaptee.txfEFromTimeHH_focusLost(e);
  }
}


class LUSelect_txfEToDate_focusAdapter implements java.awt.event.FocusListener
{
  LUSelect adaptee;

  LUSelect_txfEToDate_focusAdapter(LUSelect adaptee)
  {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e)
  {
    adaptee.txfEToDate_focusGained(e);
  }

  public void focusLost(FocusEvent e)
  {
	   adaptee.txfEToDate_focusLost(e);
  }
}


class LUSelect_txfEFromDate_focusAdapter implements java.awt.event.FocusListener
{
  LUSelect adaptee;

  LUSelect_txfEFromDate_focusAdapter(LUSelect adaptee)
  {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e)
  {
    adaptee.txfEFromDate_focusGained(e);
  }

  public void focusLost(FocusEvent e)
  {
	   adaptee.txfEFromDate_focusLost(e);
  }
}

class LUSelect_btnHelp_actionAdapter implements java.awt.event.ActionListener
{
	LUSelect adaptee;

	LUSelect_btnHelp_actionAdapter(LUSelect adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnHelp_actionPerformed(e);
	}
}


/**
 * Of the four component events, only componentShown is forwarded. Resize, move and hide are
 * ignored.
 */
class LUSelect_this_componentAdapter implements java.awt.event.ComponentListener
{
	LUSelect adaptee;

	LUSelect_this_componentAdapter(LUSelect adaptee)
	{
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e)
	{
		adaptee.this_componentShown(e);
	}

	public void componentResized(ComponentEvent e)
	{
	}

	public void componentMoved(ComponentEvent e)
	{
	}

	public void componentHidden(ComponentEvent e)
	{
	}
}
