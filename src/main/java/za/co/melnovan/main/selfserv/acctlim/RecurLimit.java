/*
 * Builds and shows a modal Swing dialog for entering a recurring limit. It holds a header row, a
 * From/To period typed as mmyyyy, monthly options (a day-of-month check box and field, and first
 * and last business day check boxes) and weekly options (a weekly check box and Monday to Saturday
 * radio buttons). The constructor calls buildLayout, which runs the setup helpers and adds each
 * section to one root panel, so the call order fixes the on-screen order. btn_actionPerformed
 * reads the two date fields and has getSBParamsMaintainBEFTAccount pack them, with session and
 * request values, into SBParams. It sends them through callMiddleTier and hides the dialog only if
 * that call does not throw.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import za.co.melnovan.main.selfserv.acctlim.data.ChangeRequest;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;

/**
 * Layout builders and the submit path share field state: the two date fields and
 * dayOfTheMonthField are created once and read later, while most option controls exist only as
 * locals inside setupUnpaidTransactionDetailsPanel.
 */
public class RecurLimit extends JDialog{

	private static final long serialVersionUID = 703568308487232639L;
	/**
	 * Three-character action codes; getSBParamsMaintainBEFTAccount sends whatever the action field
	 * holds as the ACTION parameter.
	 */
	public static final String ACTION_ADD = "ADD";
	public  static String ACTION_DISPLAY = "DIS";
	public  static String ACTION_DELETE = "DEL";

	JFrame parentFrame;

	private SBButton btnSave = null;
	/**
	 * Passed to btnSave's constructor, but buildLayout then overwrites the caption with "Select",
	 * so changing this value alone does not change the visible text.
	 */
	String actionButtonText = "Save";
	private SBButton btnCancel = null;

	/**
	 * Root panel placed in the content pane; each section is added to it in the order buildLayout
	 * runs.
	 */
	private SBPanel pnlMaintainRecurringLimits = new SBPanel();	
	private SBPanel pnlRecurLimitPeriodContainer = new SBPanel();
	private SBPanel pnlRecurLimitOptionsContainer =  new SBPanel();
	private SBPanel pnlBottomButton = new SBPanel();	
	/**
	 * Its text is sent as SHORT-NAME after RPAD to width 10 with spaces.
	 */
	private SBTextField recurringLimitFromDateField = new SBTextField();
	/**
	 * Its text is sent as UNPAID-ACNT after LPAD to width 11 with '0'.
	 */
	private SBTextField recurringLimitToDateField = new SBTextField();
	/**
	 * This instance is replaced in setupUnpaidTransactionDetailsPanel, so only the one built there
	 * is on screen and reachable through the field.
	 */
	private SBCheckBox checkBoxFirstBusinessDayOfTheMonth = new SBCheckBox();

	
	/**
	 * userCode, changeRequest and action start null and are read by
	 * getSBParamsMaintainBEFTAccount, which calls changeRequest.getNumber(), so all three must be
	 * set before a request is built.
	 */
	private String userCode = null;
	private ChangeRequest changeRequest = null;
	private String action = null;
	/**
	 * Two-column day-of-month entry, kept as a field so its text can be read after layout, unlike
	 * the other monthly controls.
	 */
	private JTextField dayOfTheMonthField;
	
	/**
	 * The fixed 340 by 460 size set here is replaced when setVisible(true) calls pack(), which
	 * sizes the dialog to its preferred layout.
	 */
	public RecurLimit(BeftMaintCode c) throws Exception {
		this.setResizable(false);
		this.setSize(new Dimension(340, 460));
		this.setTitle("Recurring Limits");
		this.repaint();
		buildLayout();
	}

	/**
	 * setupHeader must run first because it gives the root panel its centered FlowLayout with gaps
	 * of 5. Each section prefers a width of 300, and two side by side would need 5+300+5+300+5 =
	 * 615 pixels. The root panel is 560 wide, so every section wraps onto its own row: header,
	 * period, options, buttons.
	 */
	private void buildLayout() throws Exception {
		
	    getContentPane() .add(pnlMaintainRecurringLimits);

		setupHeader();
		setupRecurLimitDetailsPanel();
		setupShortnamePanel();
		setupUnpaidTransactionDetailsPanel();
		
		pnlBottomButton = new SBPanel();
		pnlBottomButton.setPreferredSize(new Dimension(300,30));
		// The cast needs SBPanel's layout to be a FlowLayout; any other layout manager would throw
		// ClassCastException here.
		FlowLayout flowLayout2 = (FlowLayout)pnlBottomButton.getLayout();
		flowLayout2.setHgap(0);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		btnSave = new SBButton(actionButtonText);
		btnSave.setText("Select");
		pnlBottomButton.add(btnSave);
		// Fixed 120-pixel gap that pushes Cancel away from the Select button in the left-aligned
		// row.
		Component rigidArea = Box.createRigidArea(new Dimension(120, 20));
		pnlBottomButton.add(rigidArea);
		btnCancel = new SBButton("Cancel");
		btnCancel.addActionListener(
				      new ActionListener()
				      {
				        public void actionPerformed(ActionEvent e)
				        {
				          btnCancel_actionPerformed(e);
				        }
				      }
				    );
		// Added here, after setupUnpaidTransactionDetailsPanel has filled it, so it lands between
		// the period panel and the button row.
		pnlMaintainRecurringLimits.add(pnlRecurLimitOptionsContainer);
		
		pnlBottomButton.add(btnCancel);
		pnlMaintainRecurringLimits.add(pnlBottomButton);
	}

	void btn_actionPerformed(ActionEvent e) {
		String status = "OK";
		if(status.equals("OK")) {
			// The from-date text is passed as the shortName argument and the to-date text as
			// unpaidAccount, so they travel as SHORT-NAME and UNPAID-ACNT. The account number is
			// passed empty and only padded.
			String shortName = recurringLimitToDateField.getText();
			SBParams params = null;
			params = getSBParamsMaintainBEFTAccount("", recurringLimitFromDateField.getText(), shortName);
			// The dialog closes only when the middle-tier call returns without an exception. On
			// failure the stack trace is printed, a message is shown and the dialog stays open. The
			// returned data is not used.
			try {
				callMiddleTier(params);
				this.setVisible(false);
			} catch (Exception e1) {
				e1.printStackTrace();
				displayMessage("The request could not be sent: " + e1.getMessage());
			}		
		} else {
			MessageBox.information(Session.getMainFrame(), status);
		}
	}
	
	
	  public SBButton getBtnSave() {
		return btnSave;
	}
	public void setBtnSave(SBButton btnSave) {
		this.btnSave = btnSave;
	}

	  /**
	   * Hides without sending anything; because the dialog is modal, hiding it lets the caller's
	   * blocked setVisible(true) call return.
	   */
	  void btnCancel_actionPerformed(ActionEvent e)
	  {
	    setVisible(false);
	  }


		  /**
		   * Shows the message over the session's main frame rather than over this dialog.
		   */
		  public void displayMessage(String msg)
		  {
		    MessageBox.information(Session.getMainFrame(), msg);
		  }
	
	  /**
	   * Showing always goes through this override, so the dialog is made modal, packed and
	   * centered each time it opens. Hiding skips all three steps.
	   */
	  public  void setVisible(boolean visibility) {
		    if(visibility) {
		      setModal(true);
		      pack();
		      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize(); //calculating the position of the dialog box

		      Dimension dialogSize = getSize(); //Getting the size of the dialog box
		      // Centers on the screen; for example a 1920 by 1080 screen and a 600 by 500 dialog
		      // give a location of (660, 290).
		      setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
		    }
		    // For a modal dialog, super.setVisible(true) blocks the calling thread until the
		    // dialog is hidden.
		    super.setVisible(visibility);
		  }


	/**
	 * Setup the panel for recurring limit details.
	 */
	private void setupRecurLimitDetailsPanel() {
		
		pnlMaintainRecurringLimits.add(pnlRecurLimitPeriodContainer);
		
		// Titled border drawn with the look-and-feel's standard border and dark blue title text;
		// the same style is reused for the other section borders.
		pnlRecurLimitPeriodContainer.setBorder(new TitledBorder(UIManager.getBorder("TitledBorder.border"),
				"Recurring Limit Period", TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 127)));
		pnlRecurLimitPeriodContainer.setPreferredSize(new Dimension(300,80));
		FlowLayout flowLayout2 = (FlowLayout)pnlRecurLimitPeriodContainer.getLayout();
		flowLayout2.setVgap(1);
		flowLayout2.setAlignment(FlowLayout.LEFT);
		
		SBPanel recurringFromToPanelLayoutPanel = new SBPanel();
		pnlRecurLimitPeriodContainer.add(recurringFromToPanelLayoutPanel);
		// BoxLayout on Y_AXIS stacks the From row above the To row, independent of the outer
		// FlowLayout.
		recurringFromToPanelLayoutPanel.setLayout(new BoxLayout(recurringFromToPanelLayoutPanel, BoxLayout.Y_AXIS));
		recurringFromToPanelLayoutPanel.setPreferredSize(new Dimension(280,50));
		
		SBPanel fromRecurringPanel = new SBPanel();
		fromRecurringPanel.setPreferredSize(new Dimension(260,24));
		SBPanel toRecurringPanel = new SBPanel();
		toRecurringPanel.setPreferredSize(new Dimension(260,24));
		
		FlowLayout fromRecurringPanelLayout = (FlowLayout)fromRecurringPanel.getLayout();
		fromRecurringPanelLayout.setHgap(1);
		fromRecurringPanelLayout.setVgap(1);
		fromRecurringPanelLayout.setAlignment(FlowLayout.LEFT);
		
		recurringFromToPanelLayoutPanel.add(fromRecurringPanel);
		SBLabel fromRecurringSBLabel = new SBLabel("From (mmyyyy):");
		fromRecurringSBLabel.setPreferredSize(new Dimension(100,14));
		fromRecurringPanel.add(fromRecurringSBLabel);
		fromRecurringPanel.add(recurringLimitFromDateField);
		
		FlowLayout toRecurringPanelLayout = (FlowLayout)toRecurringPanel.getLayout();
		toRecurringPanelLayout.setHgap(1);
		toRecurringPanelLayout.setVgap(1);
		toRecurringPanelLayout.setAlignment(FlowLayout.LEFT);
		
		recurringFromToPanelLayoutPanel.add(toRecurringPanel);
		SBLabel toRecurringSBLabel = new SBLabel("To (mmyyyyy):");
		toRecurringSBLabel.setPreferredSize(new Dimension(100,14));
		toRecurringPanel.add(toRecurringSBLabel);
		// Sets only the To field's width; the From field gets the same 12 columns later in
		// setupShortnamePanel.
		recurringLimitToDateField.setColumns(12);
		toRecurringPanel.add(recurringLimitToDateField);
		
	}

	/**
	 * Configures the root panel's layout and size before adding the header. The 300 by 30 header
	 * holds a 280-wide label-and-field row and then the title label, which FlowLayout places on a
	 * following row.
	 */
	private void setupHeader() {
		
		pnlMaintainRecurringLimits.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		pnlMaintainRecurringLimits.setSize(new Dimension(560, 400));
		pnlMaintainRecurringLimits.setPreferredSize(new Dimension(560, 400));
				
		JPanel headerPanel = new JPanel();
		FlowLayout headerFlowLayout = (FlowLayout)headerPanel.getLayout();
		headerFlowLayout.setVgap(0);
		headerPanel.setPreferredSize(new Dimension(300,30));

		SBPanel headerPanelAccountNumber = new SBPanel();
		FlowLayout headerFlowLayoutNew = (FlowLayout)headerPanelAccountNumber.getLayout();
		headerFlowLayoutNew.setAlignment(FlowLayout.LEFT);
		headerPanelAccountNumber.setPreferredSize(new Dimension(280,29));

		headerPanel.add(headerPanelAccountNumber);
		SBLabel headerPanelAccountNumberSBLabel = new SBLabel("Recurring Limit:");
		headerPanelAccountNumberSBLabel.setPreferredSize(new Dimension(100,14));
		headerPanelAccountNumber.add(headerPanelAccountNumberSBLabel);
		// Kept only as a local variable, so nothing else in the class can read what is typed here.
		SBTextField headerPanelAccountNumberSBTextField = new SBTextField();
		headerPanelAccountNumberSBTextField.setColumns(12);
		headerPanelAccountNumber.add(headerPanelAccountNumberSBTextField);
		
		SBLabel topLabel = new SBLabel();
		topLabel.setHorizontalAlignment(SBLabel.CENTER);
		headerPanel.add(topLabel);	
		topLabel.setText("Maintain NAED User Accounts");
		topLabel.setForeground(new Color(0, 0, 127));
		
		pnlMaintainRecurringLimits.add(headerPanel);
	}

	/*
	 * Builds the monthly and weekly recurring limit options.
	 */
	private void setupUnpaidTransactionDetailsPanel() {
				
		// Monthly group with a 279 by 110 preferred size that holds three 27-pixel rows: day of
		// month, first business day and last business day.
		JPanel unpaidFirstBusinessDayLayOutPanel = new JPanel();
		unpaidFirstBusinessDayLayOutPanel.setPreferredSize(new Dimension(279, 110));
		unpaidFirstBusinessDayLayOutPanel.setBorder(
				new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Monthly", TitledBorder.LEADING, TitledBorder.TOP,
							null, new Color(0, 0, 127)));
		FlowLayout flowLayout = (FlowLayout)unpaidFirstBusinessDayLayOutPanel.getLayout();
		flowLayout.setAlignment(FlowLayout.LEFT);
		flowLayout.setVgap(1);
		
		pnlRecurLimitOptionsContainer.setBorder(
				new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Recurring Limit Options",
						TitledBorder.LEADING, TitledBorder.TOP, null, new Color(0, 0, 127)));
		// 260 pixels tall to fit the Monthly group (110) above the month-and-week panel (100)
		// within one titled container.
		pnlRecurLimitOptionsContainer.setPreferredSize(new Dimension(300,260));
		FlowLayout pnlRecurLimitOptionsContainerFlowLayout = (FlowLayout)pnlRecurLimitOptionsContainer.getLayout();
		pnlRecurLimitOptionsContainerFlowLayout.setVgap(1);
		pnlRecurLimitOptionsContainerFlowLayout.setAlignment(FlowLayout.LEFT);
		
		SBPanel monthAndWeekPnl = new SBPanel();
		monthAndWeekPnl.setPreferredSize(new Dimension(280,100));
		pnlRecurLimitOptionsContainer.add(unpaidFirstBusinessDayLayOutPanel);
	
		// panel with the monthly checkbox and day of the month field
		SBPanel dayOfTheMonthContainerPanel = new SBPanel();
		FlowLayout dayOfTheMonthContainerPanelFlowLayout = (FlowLayout)dayOfTheMonthContainerPanel.getLayout();
		dayOfTheMonthContainerPanelFlowLayout.setAlignment(FlowLayout.LEFT);
		dayOfTheMonthContainerPanel.setPreferredSize(new Dimension(250,27));

		unpaidFirstBusinessDayLayOutPanel.add(dayOfTheMonthContainerPanel);
		// Empty-label check box paired with dayOfTheMonthField, so the field and the "day of the
		// month" label act as its caption.
		JCheckBox dayOfTheMonthCheckBox = new JCheckBox("");
		
		dayOfTheMonthContainerPanel.add(dayOfTheMonthCheckBox);
		dayOfTheMonthField = new JTextField();
		dayOfTheMonthField.setColumns(2);
		dayOfTheMonthContainerPanel.add(dayOfTheMonthField);
		
		JLabel lblDayOfThe = new JLabel("day of the month");
		dayOfTheMonthContainerPanel.add(lblDayOfThe);
		
//panel monthly checkboxes and first business day of the month
		SBPanel firstBusinessDayOfTheMonthContainerPanel = new SBPanel();
		FlowLayout firstBusinessDayOfTheMonthContainerPanelFlowLayout = (FlowLayout)firstBusinessDayOfTheMonthContainerPanel.getLayout();
		firstBusinessDayOfTheMonthContainerPanelFlowLayout.setAlignment(FlowLayout.LEFT);
		firstBusinessDayOfTheMonthContainerPanel.setPreferredSize(new Dimension(250,27));
		
		unpaidFirstBusinessDayLayOutPanel.add(firstBusinessDayOfTheMonthContainerPanel);
		
		// Replaces the instance created at field initialization; the field now refers to this
		// visible check box.
		checkBoxFirstBusinessDayOfTheMonth = new SBCheckBox();
		checkBoxFirstBusinessDayOfTheMonth.setText("First business day of the month");
		firstBusinessDayOfTheMonthContainerPanel.add(checkBoxFirstBusinessDayOfTheMonth);
		
		//End panel monthly check boxes and first business day of the month checkbox		

		
		
//panel monthly checkboxes and last business day of the month
				SBPanel lastBusinessDayOfTheMonthContainerPanel = new SBPanel();
				FlowLayout lastBusinessDayOfTheMonthContainerPanelFlowLayout = (FlowLayout)lastBusinessDayOfTheMonthContainerPanel.getLayout();
				lastBusinessDayOfTheMonthContainerPanelFlowLayout.setAlignment(FlowLayout.LEFT);
				lastBusinessDayOfTheMonthContainerPanel.setPreferredSize(new Dimension(250,27));
				
				unpaidFirstBusinessDayLayOutPanel.add(lastBusinessDayOfTheMonthContainerPanel);
				
				// Local only, like the weekly check box and the day radio buttons, so their
				// selection state cannot be read after this method returns.
				JCheckBox checkBoxLastBusinessDayOfTheMonth = new JCheckBox("Last business day of the month");
	
				lastBusinessDayOfTheMonthContainerPanel.add(checkBoxLastBusinessDayOfTheMonth);
				
				//End panel monthly check boxes and last business day of the month checkbox
		
		pnlRecurLimitOptionsContainer.add(monthAndWeekPnl);
		// Setting the layout after adding the panel to its parent is fine because layout happens
		// later, when pack() runs in setVisible.
		monthAndWeekPnl.setLayout(new BoxLayout(monthAndWeekPnl, BoxLayout.Y_AXIS));
		
		SBPanel weeklyDaysPanelLayPanel = new SBPanel();
		weeklyDaysPanelLayPanel.setBorder(
				new TitledBorder(UIManager.getBorder("TitledBorder.border"), "Weekly", TitledBorder.LEADING, TitledBorder.TOP,
						null, new Color(0, 0, 127)));
		weeklyDaysPanelLayPanel.setPreferredSize(new Dimension(260,130));
		JPanel weeklyCheckBoxContainerPanel = new JPanel();
		FlowLayout weeklyCheckBoxContainerPanelFlowLayout = (FlowLayout)weeklyCheckBoxContainerPanel.getLayout();
		weeklyCheckBoxContainerPanelFlowLayout.setAlignment(FlowLayout.LEFT);
		weeklyCheckBoxContainerPanelFlowLayout.setVgap(1);
		weeklyDaysPanelLayPanel.add(weeklyCheckBoxContainerPanel);
		weeklyCheckBoxContainerPanel.setPreferredSize(new Dimension(260,20));

		JCheckBox checkBoxWeekly = new JCheckBox("weekly");
		weeklyCheckBoxContainerPanel.add(checkBoxWeekly);
			
		SBPanel weekDaysCheckBoxesFirstRowPanel = new SBPanel();
		weekDaysCheckBoxesFirstRowPanel.setPreferredSize(new Dimension(260,26));
		FlowLayout weekDaysCheckBoxesFirstRowPanelFlowLayout = (FlowLayout)weekDaysCheckBoxesFirstRowPanel.getLayout();
		weekDaysCheckBoxesFirstRowPanelFlowLayout.setAlignment(FlowLayout.LEFT);
		weekDaysCheckBoxesFirstRowPanelFlowLayout.setVgap(1);
		// The preferred size of 260 by 130 set above governs FlowLayout placement; this setSize is
		// recomputed at layout time.
		weeklyDaysPanelLayPanel.setSize(new Dimension(280,130));
		
		FlowLayout weeklyDaysPanelLayPanelLayout = (FlowLayout)weeklyDaysPanelLayPanel.getLayout();
		weeklyDaysPanelLayPanelLayout.setVgap(1);
		weeklyDaysPanelLayPanelLayout.setAlignment(FlowLayout.LEFT);
		monthAndWeekPnl.add(weeklyDaysPanelLayPanel);
		
		SBPanel panelMonIsSelected = new SBPanel();
		FlowLayout weekDaysCheckBoxesFirstRowPanelFlowLayoutMon = (FlowLayout)panelMonIsSelected.getLayout();
		weekDaysCheckBoxesFirstRowPanelFlowLayoutMon.setAlignment(FlowLayout.LEFT);
		panelMonIsSelected.setPreferredSize(new Dimension(260,26));
		
		weeklyDaysPanelLayPanel.add(panelMonIsSelected);
		// The day radio buttons are not placed in a ButtonGroup, so each toggles independently and
		// several days can be selected at once.
		panelMonIsSelected.add(new JRadioButton("Monday  "));
		
		panelMonIsSelected.add(new JRadioButton("Tuesday"));

		panelMonIsSelected.add(new JRadioButton("Wednesday"));
		
		weeklyDaysPanelLayPanel.add(weekDaysCheckBoxesFirstRowPanel);
		
		weekDaysCheckBoxesFirstRowPanel.add(new JRadioButton("Thursday"));
		
		weekDaysCheckBoxesFirstRowPanel.add(new JRadioButton("Friday    "));
		
		weekDaysCheckBoxesFirstRowPanel.add(new JRadioButton("Saturday"));

	}

	/*
	 * Sets the width of the from-date field.
	 */
	private void setupShortnamePanel() {
		// Gives the From field 12 columns, the same width setupRecurLimitDetailsPanel gives the To
		// field.
		recurringLimitFromDateField.setColumns(12);
	}
	
	private SBData callMiddleTier(SBParams params) throws Exception,
	IOException, ClassNotFoundException {
		// A new SBHTTPClient for "SIGNONP" is built on every call, and getData's result is cast to
		// SBData. Any exception propagates to btn_actionPerformed, which shows it.
		SBOrbClient m = new SBHTTPClient("SIGNONP");
		SBData data = (SBData) m.getData(params);
		return data;
}
	
	/**
	 * 
	 * @param accountNumber
	 * @param shortName
	 * @param unpaidAccount
	 * @return
	 */
	private SBParams getSBParamsMaintainBEFTAccount(String accountNumber,
			String shortName, String unpaidAccount) {
		SBParams sbParams = new SBParams();
		sbParams.setMessageId("N SELFSERV MAINTAIN BEFT ACCOUNT WITHIN USER CODE DETAILS");
		// adminUser and user are built identically from SBUser.getUser(); adminOper uses the
		// operator id. Each goes through formatString(…, 0, 5) and RPAD to width 5 with spaces.
		String adminUser = SBUtils.RPAD(SBUtils.formatString(
				SBUser.getUser(), 0, 5), 5, ' ');
		String adminOper = SBUtils.RPAD(SBUtils.formatString(
				SBUser.getOperID(), 0, 5), 5, ' ');
		String user = SBUtils.RPAD(SBUtils.formatString(
				SBUser.getUser(), 0, 5), 5, ' ');
		// Throws NullPointerException if changeRequest has not been set.
		String reqNumber = changeRequest.getNumber();
		accountNumber = SBUtils.LPAD(accountNumber, 11, '0');
		unpaidAccount = SBUtils.LPAD(unpaidAccount, 11, '0');
		// This local copies the field, so ACTION carries whatever action held when the request was
		// built.
		String action = this.action;
		shortName = SBUtils.RPAD(shortName, 10, ' ');
		// BEFT-CODE is LPAD to width 4 with '0', while REQ-NR below is LPAD to width 11 with
		// spaces, not zeros.
		String beftCode = SBUtils.LPAD(this.userCode, 4, '0');

		// Parameters are added in a fixed order under fixed keys, alongside the message id set
		// above.
		sbParams.addParam("ADMIN-USER-C", adminUser);
		sbParams.addParam("ADMIN-C", adminOper);
		sbParams.addParam("USER-C", user);
		sbParams.addParam("REQ-NR", SBUtils.LPAD(reqNumber, 11, ' '));
		sbParams.addParam("ACTION", action);
		sbParams.addParam("BEFT-CODE", beftCode);
		sbParams.addParam("ACNT-NR", accountNumber);
		sbParams.addParam("SHORT-NAME", shortName);
		sbParams.addParam("UNPAID-ACNT", unpaidAccount);
		return sbParams;
	}

}
