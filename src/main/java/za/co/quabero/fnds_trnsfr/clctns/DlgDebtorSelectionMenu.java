/*
 * Shows a dialog where the user picks all codes, one code or a range of codes; on OK it either
 * opens DlgDebtorSelection with the chosen mode and upper-cased bounds or, for a single code,
 * sends one request to the host and parses the reply into a DataRow. The outcome is kept in fields
 * the caller reads after the dialog closes: result, dataAvailable, selectedRows and choice.
 * Selecting a radio button clears all three text fields and enables only the fields that mode
 * uses. A key listener attached to every component maps Escape, Enter and F1 to the Cancel, OK and
 * Help commands.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * The getters report state set by processActionEvent, so they only carry an outcome after OK or
 * Cancel has run.
 */
public class DlgDebtorSelectionMenu extends JDialog implements KeyListener
{
	/**
	 * processActionEvent sets this true only when DlgDebtorSelection returns rows with its result
	 * 1, or when a single-code lookup parses completely.
	 */
	private boolean dataAvailable = false;
	/**
	 * 0 until a command runs, then 1 after an OK that produced an outcome, 4 after Cancel and 6
	 * after Help; an OK with a blank single code or a failed lookup leaves it unchanged.
	 */
	private int result = 0;
	/**
	 * These three flags gate the Escape, Enter and F1 shortcuts in keyPressed; nothing in this
	 * class changes them.
	 */
	private boolean enterOK = true;
	private boolean escapeCancel = true;
	private boolean f1Help = true;
	private JFrame ParentFrame;
	/**
	 * Captured on OK and upper-cased; both are empty for all codes, and rangeTo is empty for a
	 * single code.
	 */
	private String rangeTo;
	private String rangeFrom;
	/**
	 * Replaced by DlgDebtorSelection's vector for the all and range choices, appended to by
	 * getSingleCode, and not cleared anywhere in this class.
	 */
	private Vector selectedRows = new Vector();
	/**
	 * Starts as CHOICE_RANGE to match the preselected range radio, and every OK overwrites it.
	 */
	private int choice;
	private String title;
	/**
	 * Heading for the follow-up selection dialog; it stays null unless the four-argument
	 * constructor recognises the title.
	 */
	private String heading;
	/**
	 * processActionEvent also tests these values as a literal, as in choice != 1.
	 */
	public static final int CHOICE_ALL = 0;
	public static final int CHOICE_SINGLE = 1;
	public static final int CHOICE_RANGE = 2;
	/**
	 * The button bar labels, keyPressed and processActionEvent share these strings;
	 * processActionEvent compares them ignoring case.
	 */
	final static String CANCEL_COMMAND = "Cancel";
	final static String OK_COMMAND = "OK";
	final static String HELP_COMMAND = "Help";
	SBBevelPanel pnlMain = new SBBevelPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	SBLabel lblSelection = new SBLabel();
	SBGroupBox grbSelect = new SBGroupBox();
	SBButtonGroup chgSelect = new SBButtonGroup();
	SBRadioButton chbAll = new SBRadioButton();
	SBRadioButton chbSingleCode = new SBRadioButton();
	SBRadioButton chbRange = new SBRadioButton();
	VerifyTextField txfRangeFrom = new VerifyTextField();
	VerifyTextField txfRangeTo = new VerifyTextField();
	VerifyTextField txfSingleCode = new VerifyTextField();
	SBLabel lblTo = new SBLabel();
	SBLabel lblFrom = new SBLabel();

	/**
	 * Builds the same dialog as the three-argument constructor, but also picks the label text and
	 * heading from the title.
	 */
	public DlgDebtorSelectionMenu(JFrame caller, String title, boolean modal, int someInt)
	{
		super(caller, title, modal);
		try
		{
			ParentFrame = caller;
			choice = CHOICE_RANGE;
			this.title = title;
			jbInit();
			// Titles must match exactly, trailing spaces included; any other title keeps the
			// debtor label set in jbInit and leaves heading null.
			if (title.equals("Debtor Selection  "))
			{
				lblSelection.setText("Debtor Code Selection  ");
				heading = "Debtor Details - Selection   ";
			}
			else
			if (title.equals("CDI Selection     "))
			{
				lblSelection.setText("CDI Code Selection     ");
				heading = "CDI Details - Selection";
			}
			else
			if (title.equals("Creditor Selection"))
			{
				lblSelection.setText("Creditor Code Selection");
				heading = "Creditor Details - Selection ";
			}

			getContentPane().add(pnlMain, BorderLayout.CENTER);
			// pnlMain already has the 700x349 size set in jbInit, so centring works before pack;
			// on a 1920x1080 screen the corner lands at (610, 365).
			Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frmSize = pnlMain.getSize();
			this.setLocation((dlgSize.width - frmSize.width) / 2, (dlgSize.height - frmSize.height) / 2);

			// Runs after jbInit and after pnlMain is added, so every child gets the key listener;
			// components added later would not.
			listenForKeys(this);
			this.pack();
		}
		catch(Exception e)
		{
			// A failure during setup is only printed, so the caller can receive a partly built
			// dialog.
			e.printStackTrace();
		}
	}

	/**
	 * Same setup without title matching, so heading stays null and processActionEvent falls back
	 * to the debtor heading.
	 */
	public DlgDebtorSelectionMenu(JFrame caller, String title, boolean modal)
	{
		super(caller, title, modal);
		try
		{
			ParentFrame = caller;
			choice = CHOICE_RANGE;
			this.title = title;
			this.setResizable(false);
			jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);
			Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension frmSize = pnlMain.getSize();
			this.setLocation((dlgSize.width - frmSize.width) / 2, (dlgSize.height - frmSize.height) / 2);

			listenForKeys(this);
			this.pack();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Lays out a group box holding the three radios and their text fields inside pnlHolder, with
	 * the button bar at the bottom of pnlDialog.
	 */
	private void jbInit() throws Exception
	{
		this.setResizable(false);
		pnlMain.setSize(new Dimension(700, 349));
		// These labels double as the action commands that processActionEvent matches.
		dlgButtonBar.setLabels(new String [] {
			OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND
		});

		lblSelection.setForeground(new Color(0, 0, 127));
		lblSelection.setFont(new Font("Helvetica", 1, 14));
		lblSelection.setText("Debtor Code Selection");
		txfRangeTo.setFont(new Font("Helvetica", 0, 12));
		// 16 characters matches the width getSingleCode formats the code to in FROM-DEB.
		txfRangeTo.setMaxLength(16);
		txfRangeTo.setRequired(false);
		txfRangeTo.addActionListener(new DlgDebtorSelectionMenu_txfRangeTo_actionAdapter(this));
		txfRangeFrom.setFont(new Font("Helvetica", 0, 12));
		txfRangeFrom.setMaxLength(16);
		txfRangeFrom.setRequired(false);
		txfRangeFrom.addActionListener(new DlgDebtorSelectionMenu_txfRangeFrom_actionAdapter(this));
		txfSingleCode.setFont(new Font("Helvetica", 0, 12));
		txfSingleCode.setMaxLength(16);
		txfSingleCode.setRequired(false);
		txfSingleCode.addActionListener(new DlgDebtorSelectionMenu_txfSingleCode_actionAdapter(this));
		lblTo.setText("to");
		lblFrom.setText("From");
		grbSelect.setLayout(xYLayout2);
		dlgButtonBar.addActionListener(new DlgDebtorSelectionMenu_dlgButtonBar_actionAdapter(this));
		pnlHolder.setLayout(xYLayout1);
		pnlDialog.setLayout(borderLayout2);
		pnlMain.setLayout(borderLayout1);
		// Selected before it joins chgSelect and before its item listener exists, so
		// chbRange_itemStateChanged does not run during setup.
		chbRange.setSelected(true);
		pnlMain.add(pnlDialog, BorderLayout.CENTER);
		pnlDialog.add(pnlHolder, BorderLayout.NORTH);
		pnlHolder.add(grbSelect, new XYConstraints(41, 62, 536, 218));
		grbSelect.add(chbRange, new XYConstraints(10, 90, 119, -1));
		grbSelect.add(chbAll, new XYConstraints(10, 160, 130, -1));
		grbSelect.add(chbSingleCode, new XYConstraints(10, 15, 100, -1));
		grbSelect.add(txfRangeFrom, new XYConstraints(200, 90, 125, -1));
		grbSelect.add(txfRangeTo, new XYConstraints(380, 90, 125, -1));
		grbSelect.add(txfSingleCode, new XYConstraints(200, 15, 125, -1));
		grbSelect.add(lblTo, new XYConstraints(340, 90, 35, -1));
		grbSelect.add(lblFrom, new XYConstraints(140, 90, 50, 20));
		pnlHolder.add(lblSelection, new XYConstraints(48, 22, 214, -1));
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		addWindowListener(new MyListener1(this));
		// Joining chgSelect groups the radios; the item handlers check isSelected because item
		// events also report deselection.
		chgSelect.add(chbSingleCode);
		chbSingleCode.setText("Single code ");
		chbSingleCode.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				chbSingleCode_itemStateChanged(e);
			}

		});
		chgSelect.add(chbAll);
		chbAll.setText("All codes");
		chbAll.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				chbAll_itemStateChanged(e);
			}

		});
		chgSelect.add(chbRange);
		chbRange.setText("Range of codes");
		// The initial enablement mirrors the range mode selected above.
		txfRangeFrom.setEnabled(true);
		txfRangeTo.setEnabled(true);
		txfSingleCode.setEnabled(false);
		txfRangeFrom.requestFocus();
		chbRange.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				chbRange_itemStateChanged(e);
			}

		});
		dlgButtonBar.setBackground(Color.white);
		chbRange.setBackground(Color.white);
		chbSingleCode.setBackground(Color.white);
		chbAll.setBackground(Color.white);
		pnlDialog.setBackground(Color.white);
		grbSelect.setBackground(Color.white);
		pnlHolder.setBackground(Color.white);
	}

	public boolean isDataAvailable()
	{
		return dataAvailable;
	}

	public int getResult()
	{
		return result;
	}

	/**
	 * Returns the field itself, not a copy.
	 */
	public java.util.Vector getSelectedRows()
	{
		return selectedRows;
	}

	/**
	 * CHOICE_RANGE until OK runs, then the mode that was selected at that OK.
	 */
	public int getNewChoice()
	{
		return choice;
	}

	protected void setDataAvailable(boolean newDataAvailable)
	{
		dataAvailable = newDataAvailable;
	}

	void txfRangeTo_actionPerformed(ActionEvent actionEvent)
	{
	}

	void txfRangeFrom_actionPerformed(ActionEvent actionEvent)
	{
	}

	void handleWindow(WindowEvent windowEvent)
	{
	}

	void txfSingleCode_actionPerformed(ActionEvent actionEvent)
	{
	}

	/**
	 * Handles OK, Cancel and Help from both the button bar and keyPressed; the dialog closes only
	 * on a successful OK or on Cancel.
	 */
	public void processActionEvent(ActionEvent e)
	{
		if(e.getActionCommand().equalsIgnoreCase(OK_COMMAND))
		{
			if(chbAll.isSelected())
			{
				choice = CHOICE_ALL;
				rangeFrom = "";
				rangeTo = "";
			}
			else
			if(chbSingleCode.isSelected())
			{
				choice = CHOICE_SINGLE;
				rangeTo = "";
				rangeFrom = txfSingleCode.getText();
				// For example, "ab12" is sent as "AB12".
				rangeFrom = rangeFrom.toUpperCase();
			}
			else
			{
				choice = CHOICE_RANGE;
				rangeFrom = txfRangeFrom.getText();
				rangeTo = txfRangeTo.getText();
				rangeFrom = rangeFrom.toUpperCase();
				rangeTo = rangeTo.toUpperCase();
			}
			// 1 is CHOICE_SINGLE: all and range go through DlgDebtorSelection, while a single code
			// goes to the host lookup.
			if(choice != 1)
			{
				// The heading chosen in the constructor is passed here, or the debtor heading when
				// none was chosen.
				DlgDebtorSelection dlgSelection = DlgDebtorSelection.invoke(ParentFrame, heading != null ? heading : "Debtor Details - Selection ", true, choice, rangeFrom, rangeTo);
				// If the sub-dialog is null or reports no data, nothing changes and this dialog
				// stays open for another try.
				if(dlgSelection != null && dlgSelection.isDataAvailable())
				{
					// Only a sub-dialog result of 1 closes this dialog; any other result clears
					// dataAvailable but still sets result to 1.
					if(dlgSelection.getResult() == 1)
					{
						selectedRows = dlgSelection.getSelectedRows();
						dataAvailable = true;
						dispose();
					}
					else
					{
						dataAvailable = false;
					}
					result = 1;
				}
			}
			else
			if(rangeFrom.trim().equals(""))
			{
				SBException.showError("Please enter a debtor code");
			}
			else
			if(!getSingleCode(rangeFrom))
			{
				dataAvailable = true;
				result = 1;
				dispose();
			}
			else
			{
				dataAvailable = false;
			}
		}
		else
		if(e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
		{
			// Clears the fields but keeps selectedRows and dataAvailable from any earlier OK.
			result = 4;
			txfSingleCode.setText("");
			txfRangeFrom.setText("");
			txfRangeTo.setText("");
			dispose();
		}
		else
		if(e.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
		{
			// Help leaves the dialog open; with a "/" separator the path is
			// Funds_Transfer/collect_all_debtor_selection.html.
			result = 6;
			SBHelp.openHelpURL((new StringBuilder()).append("Funds_Transfer").append(Session.getHostFileSeparator()).append("collect_all_debtor_selection.html").toString());
		}
	}

	/**
	 * Attaches this dialog as key listener to aComp and, recursively, to every child; removing
	 * first stops a repeated call from registering twice on one component.
	 */
	protected void listenForKeys(Component aComp)
	{
		aComp.removeKeyListener(this);
		aComp.addKeyListener(this);
		if(aComp instanceof Container)
		{
			Container aContainer = (Container)aComp;
			int numChildren = aContainer.getComponentCount();
			for(int i = 0; i < numChildren; i++)
			{
				listenForKeys(aContainer.getComponent(i));
			}
		}
	}

	// Escape cancels, Enter confirms and F1 opens help, unless modifier keys are held
	public void keyPressed(KeyEvent e)
	{
		// 27, 10 and 112 are the Escape, Enter and F1 key codes; masks 1, 2 and 8 are Shift, Ctrl
		// and Alt, and 1001 is ACTION_PERFORMED.
		if(e.getKeyCode() == 27 && escapeCancel && (e.getModifiers() & (1 | 2 | 8)) == 0)
		{
			processActionEvent(new ActionEvent(e.getSource(), 1001, CANCEL_COMMAND));
		}
		else
		if(e.getKeyCode() == 10 && enterOK && (e.getModifiers() & (1 | 8)) == 0)
		{
			// Ctrl must be held exactly when the source is an AWT TextArea, so plain Enter
			// confirms from other components while a TextArea needs Ctrl+Enter.
			if((e.getModifiers() & 2) != 0 == (e.getSource() instanceof TextArea))
			{
				processActionEvent(new ActionEvent(e.getSource(), 1001, OK_COMMAND));
			}
		}
		else
		if(e.getKeyCode() == 112 && f1Help && (e.getModifiers() & (1 | 2 | 8)) == 0)
		{
			processActionEvent(new ActionEvent(e.getSource(), 1001, HELP_COMMAND));
		}
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
	}

	/**
	 * Fires on both selection and deselection, and only the newly selected radio acts; clearing
	 * all fields keeps stale text from another mode from being read on OK.
	 */
	void chbSingleCode_itemStateChanged(ItemEvent e)
	{
		if(chbSingleCode.isSelected())
		{
			txfSingleCode.setText("");
			txfRangeFrom.setText("");
			txfRangeTo.setText("");
			txfSingleCode.requestFocus();
			txfRangeFrom.setEnabled(false);
			txfRangeTo.setEnabled(false);
			txfSingleCode.setEnabled(true);
		}
	}

	/**
	 * Restores the range layout that jbInit starts with.
	 */
	void chbRange_itemStateChanged(ItemEvent e)
	{
		if(chbRange.isSelected())
		{
			txfSingleCode.setText("");
			txfRangeFrom.setText("");
			txfRangeTo.setText("");
			txfRangeFrom.requestFocus();
			txfRangeFrom.setEnabled(true);
			txfRangeTo.setEnabled(true);
			txfSingleCode.setEnabled(false);
		}
	}

	/**
	 * All codes needs no input, so every field is disabled and focus is left where it is.
	 */
	void chbAll_itemStateChanged(ItemEvent e)
	{
		if(chbAll.isSelected())
		{
			txfSingleCode.setText("");
			txfRangeFrom.setText("");
			txfRangeTo.setText("");
			txfRangeFrom.setEnabled(false);
			txfRangeTo.setEnabled(false);
			txfSingleCode.setEnabled(false);
		}
	}

	// Looks up a single debtor code on the host; returns true when the lookup failed
	private boolean getSingleCode(String singleCode)
	{
		boolean lbError = false;
		try
		{
			// Eleven columns; setColumns below moves Error Description to fourth place, matching
			// the order the fields are read from the reply.
			Column columns[] = new Column[11];
			columns[0] = new Column();
			// Column data types must suit the typed setters used when parsing: setLong for Account
			// Number, setInt for Branch Number and setBigDecimal for Limit.
			columns[0].setDataType(16);
			columns[0].setColumnName("Debtor Code");
			columns[0].setCaption("Debtor Code");
			columns[0].setWidth(5);
			columns[0].setAlignment(3);
			columns[1] = new Column();
			columns[1].setDataType(5);
			columns[1].setColumnName("Account Number");
			columns[1].setCaption("Account Number");
			columns[1].setDisplayMask("0000000000000");
			columns[1].setWidth(14);
			columns[1].setAlignment(3);
			columns[2] = new Column();
			columns[2].setDataType(16);
			columns[2].setColumnName("Account Name");
			columns[2].setCaption("Account Name");
			columns[2].setWidth(30);
			columns[2].setAlignment(3);
			columns[3] = new Column();
			columns[3].setDataType(4);
			columns[3].setColumnName("Branch Number");
			columns[3].setCaption("Branch Number");
			columns[3].setDisplayMask("000000");
			columns[3].setWidth(8);
			columns[3].setAlignment(3);
			columns[4] = new Column();
			columns[4].setDataType(16);
			columns[4].setColumnName("Bank/Branch Name");
			columns[4].setCaption("Bank/Branch Name");
			columns[4].setWidth(30);
			columns[4].setAlignment(1);
			columns[5] = new Column();
			columns[5].setDataType(16);
			columns[5].setColumnName("Statement Reference");
			columns[5].setCaption("Statement Reference");
			columns[5].setWidth(30);
			columns[5].setAlignment(3);
			columns[6] = new Column();
			columns[6].setDataType(10);
			columns[6].setColumnName("Limit");
			columns[6].setCaption("Limit");
			columns[6].setWidth(20);
			columns[6].setDisplayMask("#,###,###,###,##0.00");
			columns[6].setAlignment(3);
			columns[6].setHidden(true);
			columns[7] = new Column();
			columns[7].setDataType(16);
			columns[7].setColumnName("Status");
			columns[7].setCaption("Status");
			columns[7].setWidth(10);
			columns[7].setAlignment(1);
			columns[7].setVisible(0);
			columns[7].setHidden(true);
			columns[8] = new Column();
			columns[8].setDataType(16);
			columns[8].setColumnName("Status Code");
			columns[8].setCaption("Status Code");
			columns[8].setWidth(10);
			columns[8].setAlignment(1);
			columns[8].setVisible(0);
			columns[8].setHidden(true);
			columns[9] = new Column();
			columns[9].setDataType(16);
			columns[9].setColumnName("Creation Date");
			columns[9].setCaption("Creation Date");
			columns[9].setWidth(10);
			columns[9].setHidden(true);
			columns[10] = new Column();
			columns[10].setDataType(16);
			columns[10].setVisible(0);
			columns[10].setColumnName("Error Description");
			columns[10].setWidth(10);
			SBTableDataSet setTable = new SBTableDataSet();
			setTable.setColumns(new Column[] {
				columns[0], columns[1], columns[2], columns[10], columns[3], columns[4], columns[5], columns[6], columns[7],
				columns[8], columns[9]
			});
			// SBUtils.formatString brings every parameter to a fixed width before sending; for
			// example, the code is formatted to 16 characters in FROM-DEB.
			SBParams params = new SBParams();
			String sStatusFrom = "2";
			String sStatusTo = "";
			params.setMessageId("N DEBIT ACCOUNT LIST FOR PAYMENTS");
			params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), '\0', 5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), '\0', 5));
			params.addParam("OPER-TYPE", SBUtils.formatString("O", '\0', 1));
			params.addParam("VERIFY-USER", SBUtils.formatString("N", '\0', 1));
			params.addParam("STATUS", SBUtils.formatString("REL", '\0', 3));
			params.addParam("TYPE-IND", SBUtils.formatString(sStatusFrom, '\0', 1));
			params.addParam("FROM-DEB", SBUtils.formatString(singleCode, '\0', 16));
			params.addParam("TO-DEB", SBUtils.formatString(sStatusTo, '\0', 16));
			params.addParam("NUMBER", SBUtils.formatString("000000", '\001', 6));
			params.addParam("EOF", SBUtils.formatString("N", '\0', 1));
			params.addParam("LAST-DEB", SBUtils.formatString(" ", '\0', 16));
			// One call to the host; hasError separates an error the host reports from a reply to
			// parse.
			SBData data = BebSession.getSBOrbClient(params).getData(params);
			if(!data.hasError())
			{
				lbError = false;
				String sBuffer = data.getDataBuffer();
				// A blank reply is reported as missing data and counts as failure.
				if(!sBuffer.trim().equals(""))
				{
					// nextField consumes the fields in order, so each setter must keep the reply's
					// sequence; the row joins selectedRows only after all eleven are read.
					DataRow rowData = new DataRow(setTable);
					rowData.setString("Debtor Code", data.nextField().trim());
					if(!sBuffer.trim().equals(""))
					{
						// A non-numeric account number, branch number or limit throws an unchecked
						// exception that the RuntimeException catch reports as missing data.
						rowData.setLong("Account Number", Long.parseLong(data.nextField().trim()));
						if(!sBuffer.trim().equals(""))
						{
							rowData.setString("Account Name", data.nextField().trim());
							if(!sBuffer.trim().equals(""))
							{
								rowData.setString("Error Description", data.nextField().trim());
								if(!sBuffer.trim().equals(""))
								{
									rowData.setInt("Branch Number", Integer.parseInt(data.nextField().trim()));
									if(!sBuffer.trim().equals(""))
									{
										rowData.setString("Bank/Branch Name", data.nextField().trim());
										if(!sBuffer.trim().equals(""))
										{
											rowData.setString("Statement Reference", data.nextField().trim());
											if(!sBuffer.trim().equals(""))
											{
												rowData.setBigDecimal("Limit", new BigDecimal(data.nextField().trim()));
												if(!sBuffer.trim().equals(""))
												{
													rowData.setString("Status", data.nextField().trim());
													if(!sBuffer.trim().equals(""))
													{
														rowData.setString("Status Code", data.nextField().trim());
														if(!sBuffer.trim().equals(""))
														{
															rowData.setString("Creation Date", data.nextField().trim());
															selectedRows.addElement(rowData);
														}
														else
														{
															lbError = true;
															SBException.showError("Host system did not return all the data");
														}
													}
													else
													{
														lbError = true;
														SBException.showError("Host system did not return all the data");
													}
												}
												else
												{
													lbError = true;
													SBException.showError("Host system did not return all the data");
												}
											}
											else
											{
												lbError = true;
												SBException.showError("Host system did not return all the data");
											}
										}
										else
										{
											lbError = true;
											SBException.showError("Host system did not return all the data");
										}
									}
									else
									{
										lbError = true;
										SBException.showError("Host system did not return all the data");
									}
								}
								else
								{
									lbError = true;
									SBException.showError("Host system did not return all the data");
								}
							}
							else
							{
								lbError = true;
								SBException.showError("Host system did not return all the data");
							}
						}
						else
						{
							lbError = true;
							SBException.showError("Host system did not return all the data");
						}
					}
					else
					{
						lbError = true;
						SBException.showError("Host system did not return all the data");
					}
				}
				else
				{
					lbError = true;
					SBException.showError("Host system did not return all the data");
				}
			}
			else
			{
				lbError = true;
				String sError = data.getError();
				// A leading "@MF GEN" tag is stripped before display, so "@MF GEN NO RECORD" shows
				// " NO RECORD", keeping its leading space.
				if(sError.startsWith("@MF GEN"))
				{
					sError = sError.substring("@MF GEN".length());
				}
				SBException.showError(sError);
			}
		}
		catch(DataSetException ex)
		{
			// Errors from building or filling the DataRow are shown as they are and count as
			// failure.
			SBException.showError(ex);
			lbError = true;
		}
		catch(RuntimeException ex)
		{
			SBException.showError("Host system did not return all the data");
			lbError = true;
		}
		return lbError;
	}

}
