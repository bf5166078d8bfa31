/*
 * Shows a dialog for a batch copy in which the reference and transfer total are read-only, the
 * description is editable and the action date is chosen with a date picker. When the system date
 * parses, the picker is limited to dates from that day up to two months later. Callers fill the
 * fields through the setters and, after the dialog closes, read getResult and isDataAvailable: a
 * Copy that passes validation gives 11 and true, and Cancel gives 4 and false. Button bar clicks
 * and the Escape, Enter and F1 keys all pass through processActionEvent as Cancel, Copy and Help
 * commands. The system date is fetched into systemsDate at construction and again before each date
 * check.
 */
package za.co.quabero.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * <p>Implements the dialog for entering the batch reference, batch description,
 * action date.
 */

public class DlgCopyBatchHeader extends JDialog implements KeyListener {

	/**
	 * Compared case-insensitively with each action command in processActionEvent; keyPressed
	 * builds its synthetic events with these same strings.
	 */
	static final String CANCEL_COMMAND = "Cancel";
	static final String HELP_COMMAND = "Help";
	static final String COPY_COMMAND = "Copy";

	SBBevelPanel pnlMain = new SBBevelPanel();
	BorderLayout borderLayoutPnlMain = new BorderLayout();

	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout borderLayoutPnlDialog = new BorderLayout();
	SBXYLayout xyLayoutPnlHolder = new SBXYLayout();

	SBStatusBar statusBar = new SBStatusBar();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	/**
	 * Text of the mainframe system date, refreshed by every getCurrentDate call; it stays null
	 * until the first fetch succeeds.
	 */
	String systemsDate;
	private String sHelpURL = "";

	private boolean dataAvailable = false;
	/**
	 * Stays 0 until a button sets it: 4 after Cancel, 11 after a successful Copy. Closing the
	 * window any other way leaves it at 0.
	 */
	private int result = 0;

	/**
	 * These flags gate the Enter, Escape and F1 shortcuts in keyPressed.
	 */
	private boolean enterOK = true;
	private boolean escapeCancel = true;
	private boolean f1Help = true;

	SBLabel lblRef = new SBLabel();
	SBLabel lblDescr = new SBLabel();
	SBLabel lblActionDate = new SBLabel();
	SBLabel lblTransferTotal = new SBLabel();

	SBFieldControl txfRef = new SBFieldControl();
	VerifyTextField txfDescr = new VerifyTextField();
	SBEasyDatePicker txfActionDate = new SBEasyDatePicker();
	/**
	 * Display pattern for the date picker; it matches the yyyyMMdd pattern that jbInit uses to
	 * parse the system date, which validateActionDate compares against.
	 */
	SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
	SBFieldControl txfTransferTotal = new SBFieldControl();

	/**
	 * <b>Constructor.</b>
	 * 
	 * @param frame
	 *            JFrame The parent frame.
	 * @param title
	 *            String The dialog title.
	 * @param modal
	 *            boolean The dialog modality.
	 */
	public DlgCopyBatchHeader(JFrame frame, String title, boolean modal,
			String sHelpURL) {
		// Order matters here: jbInit must add every component before listenForKeys walks the tree.
		// getCurrentDate returns true when the fetch failed, so the action date defaults to the
		// system date only after a successful fetch.
		super(frame, title, modal);
		
		this.sHelpURL = sHelpURL;
		
		setResizable(false);

		try {	
			jbInit();

			if (!getCurrentDate()) {
				setActionDate(systemsDate);
			}

			this.getContentPane().add(pnlMain, BorderLayout.CENTER);

			Dimension pSize = Toolkit.getDefaultToolkit().getScreenSize();
			int iDialogWidth = xyLayoutPnlHolder.getWidth();
			// The height adds 40 and 25 to the holder layout's 160, giving 225. On a 1920x1080
			// screen the origin is ((1920-480)/2, (1080-225)/2) = (720, 427).
			int iDialogHeight = xyLayoutPnlHolder.getHeight()
					+ 40 + 25;

			setLocation((pSize.width - iDialogWidth) / 2, (pSize.height - iDialogHeight) / 2);

			listenForKeys(this);

			pack();
		} catch (Exception ex) {
			// Any failure during setup is only printed, which leaves the dialog partly built.
			ex.printStackTrace();
		}

	}

	private void jbInit() throws Exception {

		this.setResizable(false);
		
		pnlMain.setSize(new Dimension(516, 300));
		pnlMain.addComponentListener(new DlgCopyBatchHeader_pnlMain_componentAdapter(this));
		xyLayoutPnlHolder.setWidth(480);
		xyLayoutPnlHolder.setHeight(160);

		// The label order sets the button order on the bar; the labels match the command
		// constants.
		dlgButtonBar.setLabels(new String[] {"Copy", "Cancel", "Help"});

		txfRef.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfRef.setBackground(Color.lightGray);
		txfRef.setEditable(false);

		txfTransferTotal.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfTransferTotal.setEditable(false);
		txfTransferTotal.setBackground(Color.lightGray);

		lblActionDate.setText("Action Date");
		txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfActionDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
		txfActionDate.setEnabled(true);

		// Sets the picker's lower limit to the system date as well as the upper one. When the
		// target month is shorter, Calendar clamps the day, so a day 31 becomes the last day of
		// that month.
		SimpleDateFormat dt = new SimpleDateFormat("yyyyMMdd");
		Date systemDate;
		try {
			systemDate = dt.parse(SBSystemDateTime.getSystemsDate().toString());

			txfActionDate.setMinDate(systemDate);
			Calendar c = Calendar.getInstance();
			c.setTime(systemDate);
			// Maximum forward date is 2 months after the system date
			c.add(Calendar.MONTH, 2);			
			txfActionDate.setMaxDate(c.getTime());

		} catch (Exception ex) {
			SBException.showError("Invalid System Date");
			// An unreadable system date leaves the picker without date limits; the fields,
			// listeners and layout below are still set up.
		}

		txfDescr.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfDescr.setMaxLength(30);
		lblDescr.setText("Description");

		lblRef.setText("Reference");
		dlgButtonBar.addActionListener(new DlgCopyBatchHeader_dlgButtonBar_actionAdapter(this));

		pnlHolder.setLayout(xyLayoutPnlHolder);
		pnlDialog.setLayout(borderLayoutPnlDialog);
		pnlMain.setLayout(borderLayoutPnlMain);

		pnlMain.add(pnlDialog, BorderLayout.CENTER);

		pnlDialog.add(pnlHolder, BorderLayout.CENTER);

		pnlHolder.add(lblRef, new SBXYConstraints(26, 29, -1, -1));
		pnlHolder.add(lblDescr, new SBXYConstraints(26, 64, -1, -1));
		pnlHolder.add(lblActionDate, new SBXYConstraints(26, 98, -1, -1));
		pnlHolder.add(lblTransferTotal, new SBXYConstraints(26, 133, -1, -1));
		pnlHolder.add(txfRef, new SBXYConstraints(158, 30, 83, 20));
		pnlHolder.add(txfDescr, new SBXYConstraints(158, 65, 312, 20));
		pnlHolder.add(txfActionDate, new SBXYConstraints(158, 99, 68, 20));
		pnlHolder.add(txfTransferTotal, new SBXYConstraints(158, 134, 138, 20));

		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		pnlMain.add(statusBar, BorderLayout.SOUTH);

		dlgButtonBar.setBackground(Color.white);
		pnlMain.setBackground(Color.white);
		pnlDialog.setBackground(Color.white);
		pnlHolder.setBackground(Color.white);
		statusBar.setBackground(Color.white);

		// Focus is requested before the dialog is visible; pnlMain_componentShown requests it
		// again once the panel is shown.
		this.txfDescr.requestFocus();
		
	}

	/**
	 * <b>Get the available data</b>
	 * 
	 * @return boolean True if data is available.
	 */
	public boolean isDataAvailable() {
		return dataAvailable;
	}

	/**
	 * <b>Get the dialog result</b>
	 * 
	 * @return a return code to indicate which button was clicked
	 */
	public int getResult() {
		return result;
	}

	/**
	 * <b>Mark data as available.</b>
	 * 
	 * @param dataAvailable
	 *            boolean True if data is available.
	 */
	protected void setDataAvailable(boolean dataAvailable) {
		this.dataAvailable = dataAvailable;
	}

	/**
	 * <b>Set the reference.</b>
	 * 
	 * @param reference
	 *            String The reference to be inserted.
	 */
	public void setReference(String reference) {
		// A null argument is ignored and the field keeps its current text; the description and
		// action date setters behave the same way.
		if (reference != null)
			txfRef.setText(reference);
	}

	/**
	 * <b>Get the reference.</b>
	 * 
	 * @return The reference.
	 */
	public String getReference() {
		return txfRef.getText();
	}

	/**
	 * <b>Set the description.</b>
	 * 
	 * @param description
	 *            The description to be inserted.
	 */
	public void setDescription(String description) {
		if (description != null)
			txfDescr.setText(description);
	}

	/**
	 * <b>Get the description.</b>
	 * 
	 * @return The description.
	 */
	public String getDescription() {
		return txfDescr.getText();
	}

	/**
	 * <b>Set the action date.</b>
	 * 
	 * @param actionDate
	 *            The action date.
	 */
	public void setActionDate(String actionDate) {
		// The text should be in yyyyMMdd digits, since validateActionDate compares it numerically
		// with systemsDate.
		if (actionDate != null)
			txfActionDate.setText(actionDate);
	}

	/**
	 * <b>Get the action date.</b>
	 * 
	 * @return The action date.
	 */
	public String getActionDate() {
		return txfActionDate.getText();

	}

	/**
	 * <b> Set the transfer total, formatted as an amount. </b>
	 * 
	 * @param TransferTotal
	 *            String The transfer total.
	 */

	public void setTransferTotal(String TransferTotal) {
		// TransferTotal must be numeric text, because new Double throws NumberFormatException
		// otherwise. The field then holds the masked display text, and that text is what
		// getTransferTotal returns.
		if (TransferTotal != null) {
			String amt = SBUtils.displayDecimalMask(new Double(TransferTotal),
					"#,###,###,###,##0.00");
			txfTransferTotal.setText(amt);
		}
	}

	/**
	 * <b>Get the formatted transfer total.</b>
	 * 
	 * @return String The transfer total.
	 */
	public String getTransferTotal() {
		return txfTransferTotal.getText();
	}

	/**
	 * <b> Set the label text for the collections or payments total. </b>
	 * 
	 * @param collpay
	 *            String The label text.
	 */

	public void setCollPay(String collpay) {
		lblTransferTotal.setText(collpay);
	}

	/**
	 * <b>Set the URL for the help page.</b>
	 * 
	 * @param helpURL
	 *            String The URL for the help page.
	 */
	public void setHelpURL(String helpURL) {
		this.sHelpURL = helpURL;
	}

	/**
	 * Cancel and Copy are tested one after the other, so a Cancel command also falls through to
	 * the Copy and Help tests, neither of which matches it.
	 */
	protected void processActionEvent(ActionEvent e) {
		if (e.getActionCommand().equalsIgnoreCase(DlgCopyBatchHeader.CANCEL_COMMAND)) {
			setDataAvailable(false);
			result = 4;
			dispose();
		}
		if (e.getActionCommand().equalsIgnoreCase(DlgCopyBatchHeader.COPY_COMMAND)) {

			// validInput returns 0 for acceptable text and otherwise an error code that Validation
			// turns into a message; the dialog stays open and focus returns to the description.
			int err = txfDescr.validInput();
			if (err != 0) {
				MessageBox.error(this, Validation.getErrMsg(err));
				txfDescr.requestFocus();
				return;
			} 
			else
				if((txfActionDate.getText()).isEmpty())
				{
					// An empty date stops Copy here, before validateActionDate, whose numeric
					// comparison needs digits.
					MessageBox.error(this, "Click to select date");
					txfActionDate.requestFocus();
					return;
				} else {
					// The description is uppercased before the date is checked, so it stays
					// uppercased even when the date is rejected.
					txfDescr.setText(txfDescr.getText().toUpperCase());
					// validateActionDate returns true on error, so the dialog closes only when it
					// returns false.
					boolean error = validateActionDate(txfActionDate.getText());
					
					if (!error) {
						setDataAvailable(true);
						result = 11;
						dispose();
					} // End !error		
				} // End (Validate fields)	
		} // End (COPY)

		else if (e.getActionCommand().equalsIgnoreCase(DlgCopyBatchHeader.HELP_COMMAND)) {
			// Help leaves the dialog open and its result unchanged.
			SBHelp.openHelpURL(sHelpURL);
		}

	}

	/**
	 * Walks the whole component tree depth-first from comp. Removing the listener before adding it
	 * keeps one registration per component, so a repeated call does not register it twice.
	 */
	protected void listenForKeys(Component comp) {
		// remove and add listeners so that there is no duplication
		comp.removeKeyListener(this);
		comp.addKeyListener(this);

		if (comp instanceof Container) {
			Container c = ((Container) comp);
			int componentCount = c.getComponentCount();

			for (int i = 0; i < componentCount; i++)
				listenForKeys(c.getComponent(i));
		}
	}

	/** KeyListener interface implementation **/
	public void keyPressed(KeyEvent e) {
		// Escape cancels only when no Shift, Ctrl or Alt key is held.
		if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel
				&& ((e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0)) {

			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, DlgCopyBatchHeader.CANCEL_COMMAND));
		}

		else if ((e.getKeyCode() == KeyEvent.VK_ENTER) && enterOK
				&& ((e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0)) {
			// Ctrl must be held exactly when the source is an AWT TextArea. Plain Enter in any
			// other component copies, while inside a TextArea only Ctrl+Enter does.
			if ((e.getModifiers() & (InputEvent.CTRL_MASK)) != 0 == (e.getSource() instanceof TextArea)) {
				processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, DlgCopyBatchHeader.COPY_COMMAND));
			}
		}

		else if ((e.getKeyCode() == KeyEvent.VK_F1) && f1Help && ((e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0)) {
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, DlgCopyBatchHeader.HELP_COMMAND));
		}	
	} 

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Returns true when the date is rejected. Each check runs only after the previous one passed,
	 * so at most one message appears. It first refreshes systemsDate; a failed fetch rejects the
	 * date, with the error already shown by getCurrentDate.
	 */
	boolean validateActionDate(String actionDate) {
		boolean error = false;

		if (getCurrentDate()) {
			error = true;
		} 
		else {
			error = false;
			if (!error) {

				// yyyyMMdd digits compare numerically in date order, because the year, month and
				// day sit in positions of falling weight.
				if (Long.valueOf(actionDate) < Long.valueOf(systemsDate)) {
					error = true;
					MessageBox.error(this, "Action date must be current or future date");
					txfActionDate.requestFocus();
				} else {
					error = false;
				}
			}

			if (!error) {

				// Return codes 3, 4, 5 and 7 from Validation.isValidDate reject the date; any
				// other code lets it pass.
				switch (Validation.isValidDate(actionDate)) {
				case 3:
					error = true;
					MessageBox.error(this, "Enter a valid date.");
					break;
				case 4:
					error = true;
					MessageBox.error(this, "Enter a valid date.");
					break;
				case 5:
					error = true;
					MessageBox.error(this, "Enter a valid date.");
					break;
				case 7:
					error = true;
					MessageBox.error(this, "Enter a valid date.");
					break;
				default:
					break;
				}
			}

			// A mainframe failure during the range check also rejects the date.
			try {
				if (!error) {
					// Maximum forward date is 2 months after the system date
					if (!SBUtils.checkDateWithinMonths(actionDate, 2)) {
						error = true;
						MessageBox.error(this, "Action date cannot be more than 60 days in the future");
						txfActionDate.requestFocus();
					}
				}
			} catch (MainframeConnectionException ex) {
				error = true;
				SBException.showError(ex);

			}
		}

		return error;
	}

	/**
	 * Returns true when fetching the system date failed; in that case systemsDate keeps its
	 * previous value.
	 */
	boolean getCurrentDate() {
		boolean error = false;

		try {
			systemsDate = SBSystemDateTime.getSystemsDate();

		} catch (MainframeConnectionException ex) {
			error = true;
			SBException.showError(ex);

		}
		return error;
	}

	/**
	 * Puts the cursor in the description field each time the main panel is shown.
	 */
	void pnlMain_componentShown(ComponentEvent e) {
		txfDescr.requestFocus();
	}
}
