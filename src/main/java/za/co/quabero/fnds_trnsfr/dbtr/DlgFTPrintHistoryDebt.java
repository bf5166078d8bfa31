package za.co.quabero.fnds_trnsfr.dbtr;

import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

/**
 * Dialog that lets the user choose how many debtors are printed per page.
 * Escape cancels, Enter confirms and F1 opens the help page.
 */
public class DlgFTPrintHistoryDebt extends SBDialog implements SBConstants, KeyListener {

	private boolean dataAvailable = false;
	/**
	 * Result codes set by processActionEvent are 1 after OK, 4 after Cancel and 6 after Help; 0
	 * means no command has run yet.
	 */
	private int result = 0;
	private boolean enterOK = true;
	private boolean escapeCancel = true;
	private boolean f1Help = true;
	/**
	 * Holds the caller's starting choice until OK replaces it with the selected radio button;
	 * Cancel leaves it unchanged.
	 */
	private int choice;
	private String title;

	/**
	 * Single debtor per page
	 */
	public static final int CHOICE_SINGLE = 0;

	/**
	 * Multiple debtors per page
	 */
	public static final int CHOICE_MULTIPLE = 1;

	/**
	 * Maximum debtors per page
	 */
	public static final int CHOICE_ALL = 2;

	/**
	 * Action command that cancels and closes the dialog.
	 */
	static final String CANCEL_COMMAND = "Cancel";

	/**
	 * Action command that confirms the selection and closes the dialog.
	 */
	static final String OK_COMMAND = "OK";

	/**
	 * Action command that opens the help page.
	 */
	static final String HELP_COMMAND = "Help";

	/**
	 * This panel should be added to the {@code Content Pane} of the main
	 * window. It will house all the components used in this class.
	 */
	SBBevelPanel pnlMain = new SBBevelPanel();

	/**
	 * This is the {@code BorderLayout} used by {@code pnlMain}.
	 */
	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * This panel is used to house all the components needed to create the
	 * actual dialog (except for {@code pnlMain}).
	 */
	SBBevelPanel pnlDialog = new SBBevelPanel();

	/**
	 * This panel houses the selection label and the selection group box.
	 */
	SBBevelPanel pnlHolder = new SBBevelPanel();

	/**
	 * This is the {@code BorderLayout} used by {@code pnlDialog}.
	 */
	BorderLayout borderLayout2 = new BorderLayout();

	/**
	 * This is the {@code XYLayout} used by {@code pnlHolder}.
	 */
	SBXYLayout xYLayout1 = new SBXYLayout();

	SBXYLayout xYLayout2 = new SBXYLayout();

	StatusBar statusBar1 = new StatusBar();

	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

	SBLabel lblSelection = new SBLabel();

	SBGroupBox grbSelect = new SBGroupBox();

	SBButtonGroup chgSelect = new SBButtonGroup();

	SBRadioButton chbListSingle = new SBRadioButton();

	SBRadioButton chbListMultiple = new SBRadioButton();

	SBRadioButton chbListAll = new SBRadioButton();

	/**
	 * @param frame
	 *            A {@code JFrame}
	 * @param title
	 *            A {@code String} which shall be displayed in the title bar of
	 *            this dialog.
	 * @param modal
	 *            A {@code boolean}; When {@code true} then a {@code modal}
	 *            dialog will appear; When {@code false} then a {@code modeless}
	 *            dialog will appear.
	 */
	public DlgFTPrintHistoryDebt(JFrame frame, String title, boolean modal, int intChoice) {
		// Any exception during setup is printed and swallowed, so the dialog may open only partly
		// built.
		super(frame, title, modal);
		try {
			choice = intChoice;
			this.title = title;

			jbInit();
			if (choice == CHOICE_MULTIPLE) {
				chbListMultiple.setSelected(true);
			} else if (choice == CHOICE_ALL) {
				chbListAll.setSelected(true);
			}
			// These texts replace the labels set in jbInit, adding trailing spaces; the shorter
			// constructor keeps the jbInit labels.
			lblSelection.setText("Print Selection  ");
			chbListSingle.setText("Print single debtor per page  ");
			chbListMultiple.setText("Print multiple debtors per page  ");
			chbListAll.setText("Print maximum debtors per page  ");
			this.getContentPane().add(pnlMain, BorderLayout.CENTER);
			int width, height;
			Dimension size;
			Toolkit tk = Toolkit.getDefaultToolkit();
			Dimension d = tk.getScreenSize();
			// The dialog is packed first, so this centres the real window size.
			pack();
			size = getSize();
			width = (d.width - size.width) / 2;
			height = (d.height - size.height) / 2;
			setLocation(width, height);
			// Key listeners are attached after every child is added, because listenForKeys only
			// reaches components already in the tree.
			listenForKeys(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param frame
	 *            A {@code JFrame}
	 * @param title
	 *            A {@code String} which shall be displayed in the title bar of
	 *            this dialog.
	 * @param modal
	 *            A {@code boolean}; When {@code true} then a {@code modal}
	 *            dialog will appear; When {@code false} then a {@code modeless}
	 *            dialog will appear.
	 */
	public DlgFTPrintHistoryDebt(JFrame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			choice = CHOICE_SINGLE;
			this.title = title;

			jbInit();
			// This constructor always starts with the single-debtor choice and adds the panel to
			// the dialog itself rather than through getContentPane.
			this.add(pnlMain, BorderLayout.CENTER);
			int width, height;
			Dimension size;
			Toolkit tk = Toolkit.getDefaultToolkit();
			Dimension d = tk.getScreenSize();
			pack();
			size = getSize();
			width = (d.width - size.width) / 2;
			height = (d.height - size.height) / 2;
			setLocation(width, height);
			listenForKeys(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setResizable(false);
		pnlMain.setSize(new Dimension(600, 400));
		dlgButtonBar.setLabels(new String[] { "OK", "Cancel", "Help" });
		lblSelection.setAlignmentX((float) 0.5);
		lblSelection.setForeground(new Color(0, 0, 127));
		lblSelection.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
		lblSelection.setText("Print Selection");
		grbSelect.setLayout(xYLayout2);
		// Single is preselected, so OK always finds a selected button; the final else in
		// processActionEvent treats anything else as the maximum choice.
		chbListSingle.setSelected(true);
		grbSelect.add(chbListSingle, new XYConstraints(10, 10, 233, -1));
		grbSelect.add(chbListMultiple, new XYConstraints(10, 70, 233, -1));
		grbSelect.add(chbListAll, new XYConstraints(10, 130, 233, -1));
		dlgButtonBar.addActionListener(new DlgFTPrintHistoryDebt_dlgButtonBar_actionAdapter(this));
		pnlHolder.setLayout(xYLayout1);
		pnlDialog.setLayout(borderLayout2);
		pnlMain.setLayout(borderLayout1);
		pnlMain.add(pnlDialog, BorderLayout.CENTER);
		pnlDialog.add(pnlHolder, BorderLayout.CENTER);
		pnlHolder.add(grbSelect, new SBXYConstraints(10, 62, 290, 188));
		pnlHolder.add(lblSelection, new SBXYConstraints(89, 24, 155, -1));
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		pnlMain.add(statusBar1, BorderLayout.SOUTH);
		// The listener created here is given the dialog, but handleWindow does nothing.
		this.addWindowListener(new MyListener3(this));
		chgSelect.add(chbListMultiple);
		chbListMultiple.setLabel("Print multiple debtors per page");
		chbListMultiple.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				chbListMultiple_itemStateChanged(e);
			}
		});
		chgSelect.add(chbListSingle);
		chbListSingle.setLabel("Print single debtor per page");
		chbListSingle.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				chbListSingle_itemStateChanged(e);
			}
		});
		chgSelect.add(chbListAll);
		chbListAll.setLabel("Print maximum debtors per page");
		chbListAll.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				chbListAll_itemStateChanged(e);
			}
		});
		dlgButtonBar.setBackground(Color.white);
		chbListMultiple.setBackground(Color.white);
		grbSelect.setBackground(Color.white);
		chbListSingle.setBackground(Color.white);
		chbListAll.setBackground(Color.white);
		pnlMain.setBackground(Color.white);
		pnlDialog.setBackground(Color.white);
		pnlHolder.setBackground(Color.white);
	}

	/**
	 * Returns the data available state of this dialog. Returns "true" if data
	 * is available else "false"
	 *
	 * @return data available state
	 */
	public boolean isDataAvailable() {
		return dataAvailable;
	}

	public int getResult() {
		return result;
	}

	public int getNewChoice() {
		return choice;
	}

	protected void setDataAvailable(boolean dataAvailable) {
		this.dataAvailable = dataAvailable;
	}

	/**
	 * Handles the OK, Cancel and Help commands.
	 *
	 * @param event
	 *            ActionEvent
	 */
	void processActionEvent(ActionEvent event) {
		// The three commands are checked independently, without case, so the action commands from
		// the button bar need only match in spelling.
		if (event.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
			if (chbListSingle.isSelected()) {
				choice = CHOICE_SINGLE;
			} else if (chbListMultiple.isSelected()) {
				choice = CHOICE_MULTIPLE;
			} else {
				choice = CHOICE_ALL;
			}
			dataAvailable = true;
			result = 1;
			// dispose() runs only after choice, dataAvailable and result are set, so callers that
			// read them after a modal dialog returns see the final values.
			this.dispose();
		}
		if (event.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
			result = 4;
			dataAvailable = false;
			this.dispose();
		}
		if (event.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
			result = 6;
			// Help leaves the dialog open and sets result 6, which later becomes 1 or 4 if OK or
			// Cancel follows.
			SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cred_details_auth_change.html");
		}
	}

	void handleWindow(WindowEvent e) {

	}

	protected void listenForKeys(Component c) {
		// Removing first keeps a component from getting a second listener if this method is called
		// again on the same tree.
		c.removeKeyListener(this);
		c.addKeyListener(this);

		// If Container, recursively invoke this method with all children.
		if (c instanceof Container) {
			Container cont = (Container) c;

			int count = cont.getComponentCount();
			for (int i = 0; i < count; i++) {
				listenForKeys(cont.getComponent(i));
			}
		}
	}

	// Listen for keys pressed in all child elements of the dialog
	// plus the dialog itself: Escape cancels, Enter confirms
	// and F1 opens the help page.
	@Override
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel // Hit
																		// Escape
				&& (event.getModifiers()
						& (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0 // And
																										// no
																										// modifiers
		) {
			processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
		} else if (event.getKeyCode() == KeyEvent.VK_ENTER && enterOK
				&& (event.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0 // And
																								// no
																								// modifiers
																								// except
																								// possibly
																								// CTRL
		) {
			// Plain Enter confirms only outside a TextArea, and Ctrl+Enter confirms only inside
			// one, so a TextArea can still take plain Enter as a newline.
			if (((event.getModifiers() & InputEvent.CTRL_MASK) != 0) == event.getSource() instanceof TextArea) {
				processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
			}
		} else if (event.getKeyCode() == KeyEvent.VK_F1 && f1Help
				&& (event.getModifiers()
						& (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0) {
			processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
		}
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Responds to a state changed event in chbListSingle radio button
	 *
	 * @param e
	 *            an ItemEvent object
	 */
	void chbListSingle_itemStateChanged(ItemEvent e) {
		// The three radio buttons are in one button group, so these checks clear any button the
		// group has not already cleared.
		if (chbListMultiple.isSelected()) {
			chbListMultiple.setSelected(false);
		}
		if (chbListAll.isSelected()) {
			chbListAll.setSelected(false);
		}
	}

	/**
	 * Responds to a state changed event in chbListMultiple radio button
	 *
	 * @param e
	 *            an ItemEvent object
	 */
	void chbListMultiple_itemStateChanged(ItemEvent e) {
		if (chbListSingle.isSelected()) {
			chbListSingle.setSelected(false);
		}
		if (chbListAll.isSelected()) {
			chbListAll.setSelected(false);
		}
	}

	/**
	 * Responds to a state changed event in chbListAll radio button
	 *
	 * @param e
	 *            an ItemEvent object
	 */
	void chbListAll_itemStateChanged(ItemEvent e) {
		if (chbListSingle.isSelected()) {
			chbListSingle.setSelected(false);
		}
		if (chbListMultiple.isSelected()) {
			chbListMultiple.setSelected(false);
		}
	}

}
