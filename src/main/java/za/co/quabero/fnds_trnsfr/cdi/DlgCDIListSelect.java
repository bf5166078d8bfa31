/*
 * Shows an entry dialog where the user types a CDI name, a CDI number or both. It passes both
 * texts to SBDlgCDIList.invoke and keeps the CDI number and beneficiary name of the row picked
 * there. Buttons reach processActionEvent through an adapter, and keyPressed turns Escape, Enter
 * and F1 into the same Cancel, OK and Help commands, so both paths share one outcome logic. That
 * logic records a code in result (1 picked, 4 cancelled, 6 help), which callers read with
 * getResult, getCDINo and getBenefName once the dialog closes.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.lookups.SBDlgCDIList;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyTextField;

public class DlgCDIListSelect extends JDialog implements KeyListener 
{
	private JFrame ParentFrame;
	/**
	 * CDINo and benefName stay null until an OK search returns a row with result 1; the s-prefixed
	 * copies are filled only when the getters run.
	 */
	private String sCDINo, sBenefName, CDINo, benefName;

	static final String CANCEL_COMMAND = "Cancel";
	static final String OK_COMMAND = "OK";
	static final String HELP_COMMAND = "Help";

	SBBevelPanel pnlMain = new SBBevelPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	SBXYLayout xYLayout1 = new SBXYLayout();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	SBDlgCDIList dlgCDIList;

	private boolean dataAvailable = false;
	/**
	 * Outcome code read by callers: 0 until a command sets it, then 1 for a picked row, 4 for
	 * Cancel and 6 for Help.
	 */
	private int result = 0;
	/**
	 * Each flag gates one shortcut in keyPressed; all start true and nothing in this class turns
	 * them off.
	 */
	private boolean enterOK = true, escapeCancel = true, f1Help = true;

	SBGroupBox grbEnter = new SBGroupBox();
	SBXYLayout xYLayout2 = new SBXYLayout();
	SBLabel lblCDIName = new SBLabel();
	SBLabel lblCDISelection = new SBLabel();
	SBLabel lblOR = new SBLabel();
	SBLabel lblCDINumber = new SBLabel();
	VerifyTextField txfCDIName = new VerifyTextField();
	VerifyTextField txfCDINumber = new VerifyTextField();

	// Constructor
	public DlgCDIListSelect(JFrame frame, String title, boolean b) 
	{
		// The boolean goes to JDialog as its modal flag.
		super(frame, title, b);

		// Kept so the CDI list lookup opens with the same owner frame as this dialog.
		ParentFrame = frame;

		try 
		{
			jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);

			// pnlMain already has the 516x300 size from jbInit, so on a 1920x1080 screen the
			// corner lands at ((1920-516)/2, (1080-300)/2) = (702, 390); pack runs later and may
			// change the size but not this location.
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension f = pnlMain.getSize();
			setLocation((d.width - f.width) / 2, (d.height - f.height) / 2);

			// Runs after the panels are added so the recursive walk reaches every field and
			// button; a component added afterwards gets no key listener.
			listenForKeys(this);

			pack();
		} 
		catch (Exception ex) 
		{
			// Any failure while building is printed and swallowed, so the constructor still
			// returns a dialog, possibly only partly laid out.
			ex.printStackTrace();
		}
	}

	// Initialisation
	private void jbInit() throws Exception 
	{
		this.setResizable(false);
		pnlMain.setSize(new Dimension(516, 300));
		dlgButtonBar.setLabels(new String[] { OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND });
		grbEnter.setLayout(xYLayout2);
		grbEnter.setLabel("Enter");
		lblCDISelection.setHorizontalAlignment(SwingConstants.CENTER);
		lblCDISelection.setFont(new Font("Helvetica", 1, 14));
		lblCDISelection.setText("CDI Selection");
		lblCDIName.setText("CDI Name");
		lblOR.setText("or");
		lblCDINumber.setText("CDI Number");
		txfCDIName.setFont(new java.awt.Font("Helvetica", 0, 12));
		// Name input is capped at 4 characters and the number input, flagged numeric, at 13;
		// neither is required, so either may be left blank.
		txfCDIName.setMaxLength(4);
		txfCDIName.setRequired(false);
		txfCDIName.addActionListener(new DlgCDIListSelect_txfCDIName_actionAdapter(this));
		txfCDINumber.setNumeric(true);
		txfCDINumber.setRequired(false);
		txfCDINumber.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfCDINumber.setMaxLength(13);
		dlgButtonBar.addActionListener(new DlgCDIListSelect_dlgButtonBar_actionAdapter(this));
		pnlHolder.setLayout(xYLayout1);
		pnlDialog.setLayout(borderLayout2);
		pnlMain.setLayout(borderLayout1);

		pnlMain.add(pnlDialog, BorderLayout.CENTER);
		pnlDialog.add(pnlHolder, BorderLayout.CENTER);
		pnlHolder.add(grbEnter, new SBXYConstraints(20, 69, 271, 140));
		grbEnter.add(lblCDIName, new SBXYConstraints(5, 15, 80, -1));
		grbEnter.add(lblOR, new SBXYConstraints(5, 50, -1, -1));
		grbEnter.add(lblCDINumber, new SBXYConstraints(5, 85, 80, -1));
		grbEnter.add(txfCDIName, new SBXYConstraints(100, 15, 84, -1));
		grbEnter.add(txfCDINumber, new SBXYConstraints(100, 85, 108, -1));
		pnlHolder.add(lblCDISelection, new SBXYConstraints(85, 24, 138, -1));
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		dlgButtonBar.setBackground(Color.white);
		grbEnter.setBackground(Color.white);
		pnlDialog.setBackground(Color.white);
		pnlHolder.setBackground(Color.white);
		pnlMain.setBackground(Color.white);
	}

	public boolean isDataAvailable() 
	{
		return dataAvailable;
	}

	public int getResult() 
	{
		return result;
	}

	public String getCDINo()
	{
		sCDINo = CDINo;
		return (CDINo);
	}

	public String getBenefName()
	{
		sBenefName = benefName;
		return (benefName);
	}

	protected void setDataAvailable(boolean dataAvaliable) 
	{
		dataAvailable = dataAvaliable;
	}

	protected void processActionEvent(ActionEvent e) 
	{
		if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) 
		{
			// CDI Name Search
			dlgCDIList = SBDlgCDIList.invoke(ParentFrame, "CDI List", txfCDIName.getText(), txfCDINumber.getText());
			// Hidden before the lookup result is examined; if the lookup returns null, has no data
			// or gives a result other than 1, the dialog stays hidden but is not disposed, and
			// result keeps its earlier value.
			hide();

			if (dlgCDIList != null && dlgCDIList.isDataAvailable()) 
			{
				if (dlgCDIList.getResult() == 1) 
				{
					// Values are read by column title from the picked row, and both inputs are
					// cleared so the next use starts empty.
					CDINo = dlgCDIList.getDataColumn("CDI Number");
					benefName = dlgCDIList.getDataColumn("Beneficiary Name");
					result = 1;
					txfCDIName.requestFocus();
					txfCDIName.setText("");
					txfCDINumber.setText("");
					dispose();
				}
			}
		} 
		else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) 
		{
		 	// Cancel button pressed
			result = 4;
			// Cancel closes without touching CDINo or benefName, so they keep any earlier pick.
			dispose();
		} 
		else if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) 
		{
			// Help button pressed
			result = 6;
			// Help leaves the dialog open; the page path is built with the host's file separator.
			SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cdi_list_select.html");
		}
	}

	/**
	 * Registers this dialog as key listener on comp and, depth first, on every child of every
	 * Container beneath it; removing before adding means a repeat call still leaves one
	 * registration per component.
	 */
	protected void listenForKeys(Component comp) 
	{
		comp.removeKeyListener(this);
		comp.addKeyListener(this);

		if (comp instanceof Container) 
		{
			Container container = (Container) comp;
			int componentCount = container.getComponentCount();
			for (int i = 0; i < componentCount; i++) 
			{
				listenForKeys(container.getComponent(i));
			}
		}
	}

	/**
	 * Escape and F1 act only with no Shift, Ctrl or Alt held. Enter rejects Shift and Alt, then
	 * needs Ctrl exactly when the source is an AWT TextArea: plain Enter in a text field gives
	 * false == false and fires OK, while Ctrl+Enter there gives true == false and is ignored.
	 */
	public void keyPressed(KeyEvent e) 
	{
		if ((e.getKeyCode() == KeyEvent.VK_ESCAPE)
			&& escapeCancel 
			&& (e.getModifiers() & (Event.SHIFT_MASK | Event.CTRL_MASK | Event.ALT_MASK)) == 0) 
		{
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
		} 
		else if ((e.getKeyCode() == KeyEvent.VK_ENTER)
			&& enterOK
			&& (e.getModifiers() & (Event.SHIFT_MASK | Event.ALT_MASK)) == 0) 
		{
			if (((e.getModifiers() & Event.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea)) 
			{
				processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
			}
		} 
		else if ((e.getKeyCode() == KeyEvent.VK_F1)
			&& f1Help
			&& (e.getModifiers() & (Event.SHIFT_MASK | Event.CTRL_MASK | Event.ALT_MASK)) == 0) 
		{
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
		}
	}

	public void keyTyped(KeyEvent e) 
	{
	}

	public void keyReleased(KeyEvent e) 
	{
	}

	void txfCDIName_actionPerformed(ActionEvent event) 
	{
	}
}
