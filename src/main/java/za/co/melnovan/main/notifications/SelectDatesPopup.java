package za.co.melnovan.main.notifications;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.BevelBorder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Allows user to specify a from / to date range.
 *
 */
public class SelectDatesPopup extends JDialog implements KeyListener {

	private static final long		serialVersionUID	= -4455403179867880574L;

	private static final Log		log					= LogFactory.getLog(SelectDatesPopup.class);

	private boolean					dataAvailable		= false;

	private int						result				= 0;

	private boolean					enterSELECT			= true;					// pressing enter triggers @ Select
	private boolean					escapeCancel		= true;					// pressing escape triggers
																					// @ Cancel
	private boolean					f1Help				= true;					// pressing F1 triggers @ Help

	private SBLabel					lblFromDate			= new SBLabel();
	private SBLabel					lblToDate			= new SBLabel();
	private SBLabel					lblDateMsg1			= new SBLabel();
	private SBLabel					lblDateMsg2			= new SBLabel();
	private SBLabel					lblDateMsg3			= new SBLabel();
	private SBLabel					lblDateMsg4			= new SBLabel();

	private VerifyTextField			txfFromDate			= new VerifyTextField();
	private VerifyTextField			txfToDate			= new VerifyTextField();

	private static final String		CANCEL_COMMAND		= "Cancel";
	private static final String		HELP_COMMAND		= "Help";
	private static final String		SELECT_COMMAND		= "Select";

	private boolean					hasError			= false;

	private SBBevelPanel			pnlMain				= new SBBevelPanel();
	private BorderLayout			borderLayoutPnlMain	= new BorderLayout();

	private SBBevelPanel			pnlDialog			= new SBBevelPanel();
	private SBBevelPanel			pnlHolder			= new SBBevelPanel();
	private BorderLayout			borderLayoutPnlDialog	= new BorderLayout();
	private SBXYLayoutG				SBXYLayoutPnlHolder			= new SBXYLayoutG();

	private SBStatusBar				statusBar			= new SBStatusBar();
	private SBDialogButtonBar		dlgButtonBar		= new SBDialogButtonBar();

	private String					systemsDate;
	private String					sFromDate;
	private String					sToDate;

	/**
	 * Instantiate this dialog
	 *
	 * @param frame
	 * @param title
	 * @param modal
	 */
	public SelectDatesPopup(JFrame frame, String title, boolean modal,
			String sFromDate, String sToDate) {
		// The dates are stored before jbInit runs because jbInit fills blanks from them and loads
		// them into the text fields.
		super(frame, title, modal);
		this.sFromDate = sFromDate;
		this.sToDate = sToDate;
		try {
			jbInit();
			this.getContentPane().add(pnlMain, BorderLayout.CENTER);

			// Centre the popup window
			Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
			int ww = 0;
			// Form has a constant width but variable height depending on the
			// number of labels
			ww = SBXYLayoutPnlHolder.getWidth();
			// The extra 40 and 25 leave room for the button bar and status bar below the holder
			// panel, which the layout height does not include.
			int wh = SBXYLayoutPnlHolder.getHeight() + 40 + 25;
			this.setLocation((dlgSize.width - ww) / 2, (dlgSize.height
					- wh)
					/ 2);

			// Key listeners must be attached after jbInit, because listenForKeys only reaches
			// components already added to the tree.
			listenForKeys(this);
			// Make all the components in the popup a white bg default.
			SbUiUtil.setAllComponentsToWhiteBg(this);
			// pack sets the final size after the location was chosen from the layout's fixed 480
			// by 160 size.
			pack();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}// END SelectDatesPopup(JFrame, String, boolean, String, String)

	/**
	 * Component initialization
	 *
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		this.setResizable(false);

		// This must run before the default dates below, because those are derived from
		// systemsDate.
		hasError = getCurrentDate();
		if (hasError) {
			// We need current date to calculate the history business date
			// range.
			hasError = true;
			MessageBox.error(this, "Mainframe error - cannot get current" +
					" date for comparison");
		}

		// Fixed size: the layout's 480 by 160 and the centring in the constructor depend on these
		// numbers.
		pnlMain.setSize(new Dimension(516, 300));
		pnlMain.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				// Focus goes to the From field each time the panel is shown, so typing starts
				// there.
				txfFromDate.requestFocus();
			}// END componentShown(ComponentEvent)
		});// END addComponentListener(new ComponentAdapter())

		pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

		SBXYLayoutPnlHolder.setWidth(480);
		SBXYLayoutPnlHolder.setHeight(160);
		lblDateMsg1.setText(" ");
		lblDateMsg2.setText(" ");
		lblDateMsg3.setText(" ");

		// A null, single-space or blank From date defaults to 30 days before the server date,
		// matching the 30-day history window.
		if ((sFromDate == null) || (" ".equalsIgnoreCase(sFromDate)) ||
				"".equals(sFromDate.trim())) {
			sFromDate
					= SBUtils.calcNewDate(this.systemsDate, -30);
		}

		// A null To date defaults to the server date; this check must stay before the trim below,
		// which would fail on null.
		if (sToDate == null) {
			sToDate = systemsDate;

		}

		if ("".equals(sToDate.trim())) {
			sToDate = systemsDate;
		}

		dlgButtonBar.setLabels(new String[] {SELECT_COMMAND, "Cancel"});

		lblFromDate.setText("From:");
		lblToDate.setText("To:");
		lblDateMsg1.setText("30 days history is available");
		lblDateMsg2.setText("Select date range in CCYYMMDD format");
		lblDateMsg4.setText(" ");

		// From Date.
		txfFromDate.setForeground(new Color(0, 0, 127));
		txfFromDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		// Eight characters is the CCYYMMDD length the validators parse.
		txfFromDate.setMaxLength(8);
		txfFromDate.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				statusBar.setText("Enter From Date in CCYYMMDD format");
			}// END focusGained(FocusEvent)
		});// END addFocusListener(FocusAdapter)
		txfFromDate.setText(sFromDate);

		// To Date
		txfToDate.setForeground(new Color(0, 0, 127));
		txfToDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txfToDate.setMaxLength(8);
		txfToDate.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				statusBar.setText("Enter To Date in CCYYMMDD format");
			}// END focusGained(FocusEvent)
		});// END addFocusListener(FocusAdapter)
		txfToDate.setText(sToDate);

		dlgButtonBar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				processActionEvent(e);
			}// END actionPerformed(ActionEvent)
		});// END addActionListener(ActionListener)

		pnlHolder.setLayout(SBXYLayoutPnlHolder);
		pnlDialog.setLayout(borderLayoutPnlDialog);
		pnlMain.setLayout(borderLayoutPnlMain);
		pnlMain.add(pnlDialog, BorderLayout.CENTER);

		pnlDialog.add(pnlHolder, BorderLayout.CENTER);

		pnlHolder.add(lblDateMsg1, new SBXYConstraintsG(15,10,400,-1));
		pnlHolder.add(lblDateMsg2, new SBXYConstraintsG(15,25,400,-1));
		pnlHolder.add(lblFromDate, new SBXYConstraintsG(23,62,-1,-1));
		pnlHolder.add(txfFromDate, new SBXYConstraintsG(120,62,68,20));
		pnlHolder.add(lblToDate,   new SBXYConstraintsG(23,82,-1,-1));
		pnlHolder.add(txfToDate,   new SBXYConstraintsG(120,82,68,20));
		// lblDateMsg3 is given text but never added, so it is not displayed.
		pnlHolder.add(lblDateMsg4, new SBXYConstraintsG(120,140,336,-1));


		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		pnlMain.add(statusBar, BorderLayout.SOUTH);
	}// END jbInit()

	/**
	 * Returns a boolean value to indicate whether the data returned from the
	 * server.
	 *
	 * @return boolean: <i><b>true</b></i> of data has returned and
	 *         <i>false</i> otherwise.
	 */
	public boolean isDataAvailable() {
		return this.dataAvailable;
	}// END isDataAvailable()

	/**
	 * Returns an int value to indicate the result of the dialog.
	 *
	 * @return int: 1 = SELECT
	 */
	public int getResult() {
		return this.result;
	}// END getResult()

	/**
	 * Sets a boolean value to indicate whether the data returned from the
	 * server.
	 *
	 * @param dataAvailable
	 *            boolean: <i><b>true</b></i> of data has returned and
	 *            <i>false</i> otherwise.
	 */
	protected void setDataAvailable(boolean dataAvailable) {
		this.dataAvailable = dataAvailable;
	}// END setDataAvailable(boolean)

	/**
	 * A null value is ignored and the current field text is kept.
	 */
	public void setFromDate(String fromDate) {
		if (fromDate != null) {
			this.txfFromDate.setText(fromDate);
		}

	}

	/**
	 *
	 * Sets the date from displayed in the To date text field of this dialog.
	 *
	 *
	 * @param toDate
	 *            String
	 */
	public void setToDate(String toDate) {
		if (toDate != null) {
			this.txfToDate.setText(toDate);
		}
	}

	/**
	 *
	 * Returns the text displayed in the From date text field of the dialog.
	 *
	 *
	 * @return String
	 */
	public String getFromDate() {
		return this.txfFromDate.getText();

	}

	/**
	 *
	 * Returns the text displayed in the To date text field of the dialog.
	 *
	 *
	 * @return String
	 */
	public String getToDate() {
		return this.txfToDate.getText();
	}

	/**
	 * Processes <code>ActionEvent</code> captured by the dialog and invokes
	 * relevant methods.
	 *
	 * @param e
	 *            ActionEvent
	 */
	private void processActionEvent(ActionEvent e) {
		// Cancel Action Command
		if (CANCEL_COMMAND.equalsIgnoreCase(e.getActionCommand())) {
			// Set dirty flag to false
			this.setDataAvailable(false);
			// Result codes: 4 for Cancel, 1 for Select, 6 for Help; 0 means the dialog closed some
			// other way.
			result = 4;
			this.dispose();
		}

		// Select Action Command
		if (SELECT_COMMAND.equalsIgnoreCase(e.getActionCommand())) {
			// The validators return true on failure, so the To date is checked only when the From
			// date passed, and the dialog closes only when both passed.
			String fDate = txfFromDate.getText();
			boolean validFlag = validateFromDate(fDate);
			if (!validFlag) {
				String toDate = txfToDate.getText();
				validFlag = validateToDate(toDate, fDate);
			}
			// When validation fails the dialog stays open and the failing validator has already
			// shown an error and moved focus.
			if (!validFlag) {
				this.setDataAvailable(true);
				result = 1;
				this.dispose();
			}
		}
		// Help Action Command
		else if (HELP_COMMAND.equalsIgnoreCase(e.getActionCommand())) {
			result = 6;
			// Help leaves the dialog open.
			SBHelp.openHelpURL(HELP_COMMAND);
		}
	}// END processActionEvent(ActionEvent)

	/**
	 * <p>
	 * Adds this class as the key listener to the specified component and all of
	 * its sub components.
	 * </p>
	 * <p>
	 * This allows the calling form to capture key events.
	 * </p>
	 *
	 * @param component
	 *            Component the containing component
	 */
	private final void listenForKeys(Component component) {
		// Maybe already assigned? Who knows, lets try...
		component.removeKeyListener(this);

		// Now add us
		component.addKeyListener(this);

		// Any sub components as well?
		if (component instanceof java.awt.Container) {
			// Recursion covers nested panels, so keys pressed in any child field reach keyPressed.
			Container container = (Container) component;

			// Walk them all
			for (int index = 0, limit = container.getComponentCount();
					index < limit; index++) {
				// Add for this component and
				// children
				listenForKeys(container.getComponent(index));
			}// END for
		}
		// END if
	}// END listenForKeys(Component)

	/**
	 * <p>
	 * Invoked when a key has been pressed.
	 * </p>
	 * <p>
	 * Maps Escape, Enter and F1 to the Cancel, Select and Help actions.
	 * </p>
	 * <p>
	 * See {@link java.awt.event.KeyEvent}.
	 * </p>
	 *
	 * @param e
	 *            KeyEvent the key event
	 */
	public void keyPressed(KeyEvent e) {
		// Escape: fire the Cancel button if desired
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel &&
				((e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK |
				KeyEvent.ALT_MASK)) == 0)) {
			processActionEvent(new ActionEvent(e.getSource(),
					ActionEvent.ACTION_PERFORMED, "Cancel"));
		}
		// Enter: fire the SELECT button if desired.
		else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterSELECT) {
			// Shift or Alt with Enter never triggers Select.
			if ((e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0) {
				// Text areas need Ctrl+Enter, other components plain Enter
				if (((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) ==
						(e.getSource() instanceof TextArea)) {
					processActionEvent(new ActionEvent(e.getSource(),
							ActionEvent.ACTION_PERFORMED, "Select"));
				}// if
			}// if
		}// if
		else if ((e.getKeyCode() == KeyEvent.VK_F1) && f1Help &&
				((e.getModifiers() & (KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK |
				KeyEvent.ALT_MASK)) == 0)) {
			// F1: fire the Help action
			processActionEvent(new ActionEvent(
					e.getSource(),
					ActionEvent.ACTION_PERFORMED,
					HELP_COMMAND));
		}// END if
	}// END keyPressed(KeyEvent)

	/**
	 * Invoked when a key has been typed.
	 * <p>See {@link java.awt.event.KeyEvent}.</p>
	 * @param e KeyEvent
	 */
	public void keyTyped(KeyEvent e) {
	}// END keyTyped(KeyEvent)

	/**
	 * Invoked when a key has been released.
	 * <p>See {@link java.awt.event.KeyEvent}.</p>
	 * @param e KeyEvent
	 */
	public void keyReleased(KeyEvent e) {
	}// END keyReleased(KeyEvent)

	/**
	 * Validates the value of the <code>From</code> date text field.
	 * @param text String representing the from date in CCYYMMDD format.
	 * @return boolean <code>true</code> if the validation fails and
	* <code>false</code> otherwise.
	 */
	public boolean validateFromDate(String text) {
		// Return value is true when validation fails; each failure shows a message and returns
		// focus to the From field.
		hasError = false;
		hasError = !SBUtils.checkDateCCYYMMDD(text);
		if (hasError) {
			MessageBox.error(this, "Incorrect FROM date format");
			txfFromDate.requestFocus();
		}
		else {
			//days 01 -> (month 00)(year 0000 )
			long dt = Long.parseLong(text);
			// Fewer than 8 significant digits, for example "00000101" parses to 101, is rejected
			// as a bad format.
			if (dt < 10000000) {
				MessageBox.error(this, "Incorrect FROM date format");
				txfFromDate.requestFocus();
				hasError = true;
			}
			else {
				hasError = checkCurrentFuture(text);
				if (hasError) {
					MessageBox.error(this, "FROM date future dated");
					txfFromDate.requestFocus();
				}
				else {
					//days 01 -> (month 00)(year 00 )
					if (dt < 20000000) {
						MessageBox.error(this, "FROM date past dated");
						txfFromDate.requestFocus();
						hasError = true;
					}
					else {
						// Dates older than 30 days before the server date are rejected, matching
						// the available history.
						hasError = checkGreater1Mth(text);
						if (hasError) {
							MessageBox.error(this, "FROM date past dated");
							txfFromDate.requestFocus();
						}
					}
				}
			}
		}
		return hasError;
	}


	/**
	 * Validates the value of the <code>To</code> date text field.
	 * @param text String representing the to date in CCYYMMDD format.
	 * @param sFromDate String representing the from date in CCYYMMDD format.
	 * @return boolean <code>true</code> if the validation fails and
	* <code>false</code> otherwise.
	 */
	public boolean validateToDate(String text, String sFromDate) {
		// Same order of checks as the From date, plus a final check against the From date; true
		// means failure.
		hasError = false;
		hasError = !SBUtils.checkDate(text);
		if (hasError) {
			MessageBox.error(this, "Incorrect TO date format");
			txfToDate.requestFocus();
		}
		else {
			//days 01 -> (month 00)(year 0000 )
			long dt = Long.parseLong(text);
			if (dt < 10000000) {
				MessageBox.error(this, "Incorrect TO date format");
				txfToDate.requestFocus();
				hasError = true;
			}
			else {
				hasError = checkCurrentFuture(text);
				if (hasError) {
					MessageBox.error(this, "TO date future dated");
					txfToDate.requestFocus();
				}
				else {
					//days 01 -> (month 00)(year 00 )
					if (dt < 20000000) {
						MessageBox.error(this, "TO date past dated");
						txfToDate.requestFocus();
						hasError = true;
					}
					else {
						hasError = checkGreater1Mth(text);
						if (hasError) {
							MessageBox.error(this, "TO date past dated");
							txfToDate.requestFocus();
						}
						else {
							// Numeric comparison of CCYYMMDD values follows calendar order, for
							// example 20240105 > 20231231.
							if (Long.parseLong(sFromDate) >
									Long.parseLong(text)) {
								MessageBox.error(this, "TO date cannot be" +
										" before FROM date");
								txfToDate.requestFocus();
								hasError = true;
							}
						}
					}
				}
			}
		}
		return hasError;
	}

	/**
	 * checkCurrentFuture
	 * <p/>
	 * checks that the entered value does not exceed the current date.
	 *
	 * @param ccyymmdd String representing the ccyymmdd
	 * @return a boolean representing if the entered value exceeds the current
	 * date (true) or not (false).
	 */
	boolean checkCurrentFuture(String ccyymmdd) {
		// Both values are compared as numbers, so the equal date counts as not in the future.
		long ccyymmdd_lg = Long.parseLong(ccyymmdd);
		long serverDtLg = Long.parseLong(this.systemsDate);
		boolean hasError1 = false;
		if (ccyymmdd_lg > serverDtLg) {
			hasError1 = true;
		}
		return hasError1;
	}

	/**
	 * checkGreater1Mth
	 * <p/>
	 * checks that the entered value does is not greater than 1 month
	 * from the current date
	 *
	 * @param ccyymmdd String representing the ccyymmdd
	 * @return a boolean representing if the entered value is one month
	 * less than or equal to the current date(false) or is older than
	 * 1 month.
	 */
	boolean checkGreater1Mth(String ccyymmdd) {
		boolean errState = false;
		try {
			// The 30-day window is measured from the server date, not the local clock; if the
			// mainframe call fails the error is shown and the date is treated as valid.
			errState = SBUtils.checkDateWithinSystemDays
					(systemsDate, ccyymmdd, 30);
		}
		catch (MainframeConnectionException e) {
			SBException.showError(e);
		}
		return errState;
	}

	/**
	 * <p>
	 * Requests the current or system date from the server.
	 * </p>
	 * <p>
	 * Posted parameters:
	 * <table>
	 * <tr>
	 * <td align="left">Name</td>
	 * <td align="left">Value</td>
	 * </tr>
	 * <tr>
	 * <td align="left">MessageId</td>
	 * <td align="left">N GET DATE TIME</td>
	 * </tr>
	 * <tr>
	 * <td align="left">USER-C</td>
	 * <td align="left">current user</td>
	 * </tr>
	 * <tr>
	 * <td align="left">OPER-ID</td>
	 * <td align="left">current operator id</td>
	 * </tr>
	 * </table>
	 * </p>
	 * <p>
	 * The first returned field is stored as the systems date.
	 * </p>
	 *
	 * @return boolean error state
	 */
	boolean getCurrentDate() {
		boolean errState = false;
		try {
			SBParams params = new SBParams();
			// USER-C and OPER-ID are passed through formatString with 0 and 5, fitting each to the
			// length the message expects.
			params.setMessageId("N GET DATE TIME");
			params.addParam("USER-C",  SBUtils.formatString(
					SBUser.getUser(),0,5));
			params.addParam("OPER-ID", SBUtils.formatString(
					SBUser.getOperID(),0,5));

			SBData data = Session.getSBOrbClient(params).getData(params);
			// Get data
			if (!data.hasError()) {
				// The first field is the date in CCYYMMDD form and is later parsed as a long; the
				// second field is read and discarded.
				this.systemsDate = data.nextField();
				data.nextField();
				// End getData success event.
			}
			else {
				if (data.hasError()) {
					MessageBox.error(this, data.getError());
				}
				else {
					MessageBox.error(this, "No Data Available");
				}
				errState = true;
			}
		// EndgetData
		}// END try
		catch (Exception e) {
			SBException.showError(e);
			errState = true;
		}// END Exception
		// Failure paths report the error here and return true, so the check in jbInit also shows
		// its message.
		return errState;
	}//getCurrentDate

}// END SelectDatesPopup
