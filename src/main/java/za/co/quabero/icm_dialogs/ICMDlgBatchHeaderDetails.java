/*
 * Shows a dialog with a read-only batch number and editable batch description and value date, then
 * lets the user confirm with OK or leave with Back. The constructor builds the layout, sets the
 * focus order, enables the buttons and enables the two edit fields, in that order. A caller fills
 * the fields through the setters before showing the dialog. After it closes, the caller reads
 * getDesc, getValueDate and dataChanged. OK closes the dialog only when the description is filled
 * and the date passes its checks.
 */
package za.co.quabero.icm_dialogs;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

public class ICMDlgBatchHeaderDetails extends SBDialog
{
	/**
	 * Starts false, and only a validated OK sets it to true.
	 */
	private boolean bChangesMade = false;
	private JPanel pnlDetails = new JPanel();
	private SBLabel lblBatchNo = new SBLabel("Batch Number");
	protected SBTextField txfBatchNo = new SBTextField();
	private SBLabel lblBatchDesc = new SBLabel("Batch Description");
	protected VerifyTextField txfBatchDesc = new VerifyTextField();
	private SBLabel lblValueDate = new SBLabel("Value Date");
	protected VerifyDateField txfValueDate = new VerifyDateField();
	private SBGroupBox grbBatchDetails = new SBGroupBox("Batch Details");
	private SBButton btnOK = new SBButton("OK");
	private SBButton btnCancel = new SBButton("Cancel");

	public ICMDlgBatchHeaderDetails(JFrame frame, String Title, boolean Modal)
	{
		super(frame, Title, Modal);
		// An exception from any setup step is printed and not rethrown, so the steps after it are
		// skipped but the constructor still returns.
		try
		{
			jbInit();
			setTabSequence();
			setBtnDefaults();
			setFldsEnabled(true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Uses null layouts, so every child needs explicit bounds to appear.
	 */
	private void jbInit() {
		this.setSize(400, 375);
		pnlDetails.setLayout(null);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = this.getSize();
		// Centres the fixed 400x375 window; on a 1920x1080 screen this gives (760, 352), since
		// integer division drops the half pixel.
		this.setLocation(((screenSize.width - frameSize.width) / 2),((screenSize.height - frameSize.height) / 2));
		grbBatchDetails.setLayout(null);
		grbBatchDetails.setBounds(new Rectangle(15, 23, 371, 140));
		grbBatchDetails.setLabel("Batch Information");
		grbBatchDetails.setEnabled(false);
		btnOK.setText("OK");
		btnOK.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { btnOK_actionPerformed(e); } });
		// The button held in btnCancel is labelled "Back" on screen.
		btnCancel.setText("Back");
		btnCancel.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { btnCancel_actionPerformed(e); } });
		pnlDetails.setMinimumSize(new Dimension(400, 472));
		txfBatchDesc.addFocusListener(new FocusAdapter() { public void focusLost(FocusEvent e) { txfBatchDesc_focusLost(e); }});
		txfValueDate.addFocusListener(new FocusAdapter() { public void focusLost(FocusEvent e) { txfValueDate_focusLost(e); }});
		// The description accepts at most 30 characters, and both it and the value date are marked
		// required.
		txfBatchDesc.setMaxLength(30);
		txfBatchDesc.setRequired(true);
		txfValueDate.setRequired(true);
		txfValueDate.setContextHelp("Enter date in format YYYYMMDD");
		lblBatchNo.setBounds(new Rectangle(20, 20, 78, 20));
		txfBatchNo.setBounds(new Rectangle(110, 20, 78, 20));
		// The batch number can't be edited; only setBatchNo changes it.
		txfBatchNo.setEnabled(false);
		lblBatchDesc.setBounds(new Rectangle(20, 50, 125, 20));
		txfBatchDesc.setBounds(new Rectangle(154, 50, 173, 20));
		lblValueDate.setBounds(new Rectangle(20, 80, 78, 20));
		txfValueDate.setBounds(new Rectangle(154, 80, 78, 20));
		btnOK.setBounds(new Rectangle(100, 250, 90, 20));
		btnCancel.setBounds(new Rectangle(207, 250, 90, 20));

		pnlDetails.add(grbBatchDetails);
		grbBatchDetails.add(lblBatchNo);
		grbBatchDetails.add(txfBatchNo);
		grbBatchDetails.add(lblBatchDesc);
		grbBatchDetails.add(lblValueDate);
		grbBatchDetails.add(txfValueDate);
		grbBatchDetails.add(txfBatchDesc);
		pnlDetails.add(btnOK);
		pnlDetails.add(btnCancel);
		this.getContentPane().add(pnlDetails);
	}

	/**
	 * Tabbing cycles through description, date, OK and Back, then back to description, and skips
	 * the batch number.
	 */
	private void setTabSequence()
	{
		txfBatchDesc.setNextFocusableComponent(txfValueDate);
		txfValueDate.setNextFocusableComponent(btnOK);
		btnOK.setNextFocusableComponent(btnCancel);
		btnCancel.setNextFocusableComponent(txfBatchDesc);
	}

	private void setBtnDefaults()
	{
		btnOK.setEnabled(true);
		btnCancel.setEnabled(true);
	}

	private void txfBatchDesc_focusLost(FocusEvent e)
	{
		enableOKbtn();
	}

	private void txfValueDate_focusLost(FocusEvent e)
	{
		enableOKbtn();
	}

	/**
	 * Turns OK on only when it is off; if it is already enabled, nothing changes.
	 */
	private void enableOKbtn()
	{
		if (!btnOK.isEnabled())
		{
			btnOK.setEnabled(true);
		}
	}

	/**
	 * An empty date field fails with no message. Otherwise the field's validInput result is used,
	 * where 0 means valid and any other code is shown through Validation.getErrMsg.
	 */
	private boolean validValueDate(String sValueDate)
	{
		boolean bValid = true;

		if (txfValueDate.getText().equals(""))
		{
			grbBatchDetails.setNextFocusableComponent(txfValueDate);
			bValid = false;
		}
		else
		{
			int iResult = txfValueDate.validInput();
			if (iResult != 0)
			{
				MessageBox.error(this, Validation.getErrMsg(iResult));
				bValid = false;
			}
		}
		return bValid;
	}

	private void btnOK_actionPerformed(ActionEvent e)
	{
		// An empty description shows the message for code 1 and leaves the dialog open.
		if (txfBatchDesc.getText().equals(""))
		{
			MessageBox.error(this, Validation.getErrMsg(1));
		}
		else if (validValueDate(getValueDate()))
		{
			// The flag is set only after a description and a valid date, and dataChanged reports
			// it, so callers can tell a confirmed OK from a Back or a closed window.
			bChangesMade = true;
			this.dispose();
		}
	}

	private void btnCancel_actionPerformed(ActionEvent e)
	{
		// Back closes the dialog with the flag false, so dataChanged reports no confirmed change.
		bChangesMade = false;
		this.dispose();
	}

	/**
	 * Affects only the description and date fields; the batch number stays disabled either way.
	 */
	public void setFldsEnabled(boolean bEnable)
	{
		txfBatchDesc.setEnabled(bEnable);
		txfValueDate.setEnabled(bEnable);
	}

	public void setBatchDesc(String sBatchDesc)
	{
		txfBatchDesc.setText(sBatchDesc);
	}

	public void setBatchNo(String sBatchNo)
	{
		txfBatchNo.setText(sBatchNo);
	}

	public void setValueDate(String sValueDate)
	{
		txfValueDate.setText(sValueDate);
	}

	public String getValueDate()
	{
		return txfValueDate.getText();
	}

	public String getDesc()
	{
		return txfBatchDesc.getText();
	}

	/**
	 * True only if the dialog was closed through a successful OK.
	 */
	public boolean dataChanged()
	{
		return bChangesMade;
	}
}
