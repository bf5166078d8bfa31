package za.co.quabero.applications;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Shown when a batch can no longer be released on its action date. It shows the batch's action
 * date and the next valid one found by the host, and on OK moves the batch to the new date on the
 * mainframe. Callers set the dates, sub system and reference before showing it, and read
 * getResult() and isDataAvailable() after it closes.
 */
public class DlgModActionDate extends JDialog
{
	static final String CANCEL_COMMAND = "Cancel";
	static final String OK_COMMAND     = "OK";
	static final String HELP_COMMAND   = "Help";

	/**
	 * True only once the new action date has been written to the mainframe.
	 */
	private boolean dataAvailable = false;
	/**
	 * 0 until a button is handled; 1 after OK, 4 on Cancel, 6 after Help.
	 */
	private int result = 0;

	private String subSystem = "";
	private String reference = "";
	private String newDate = "";

	SBBevelPanel pnlMain         = new SBBevelPanel();
	BorderLayout mainLayout      = new BorderLayout();
	SBBevelPanel pnlDialog       = new SBBevelPanel();
	BorderLayout dialogLayout    = new BorderLayout();
	SBBevelPanel pnlHolder       = new SBBevelPanel();
	SBXYLayout   holderLayout    = new SBXYLayout();
	SBXYLayout   datesLayout     = new SBXYLayout();
	SBGroupBox   grbDates        = new SBGroupBox();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

	SBLabel lblReference  = new SBLabel();
	SBLabel lblDate       = new SBLabel();
	SBLabel lblNewDate    = new SBLabel();
	SBLabel lblMessage1   = new SBLabel();
	SBLabel lblMessage2   = new SBLabel();
	SBFieldControl txtFldReference = new SBFieldControl();
	SBFieldControl txtFldDate      = new SBFieldControl();
	SBFieldControl txtFldNewDate   = new SBFieldControl();

	public DlgModActionDate(JFrame frame, String title, boolean modal)
	{
		super(frame, title, modal);
		try
		{
			jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension dialogSize = pnlMain.getSize();
			setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
			pack();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		setResizable(false);
		pnlMain.setSize(new Dimension(400, 220));
		holderLayout.setWidth(390);
		holderLayout.setHeight(160);

		Color fieldTextColor = new Color(0, 0, 127);
		lblReference.setText("Batch reference number");
		lblDate.setText("Action Date");
		lblNewDate.setText("New Action Date");
		lblMessage1.setText("The batch cannot be released on its action date.");
		lblMessage2.setText("Click on OK to change it to the new action date or Cancel to Quit");

		setUpField(txtFldReference, fieldTextColor);
		setUpField(txtFldDate, fieldTextColor);
		setUpField(txtFldNewDate, fieldTextColor);

		grbDates.setLayout(datesLayout);
		grbDates.add(lblReference, new SBXYConstraints(0, 0, -1, -1));
		grbDates.add(txtFldReference, new SBXYConstraints(160, 0, 120, -1));
		grbDates.add(lblDate, new SBXYConstraints(0, 30, -1, -1));
		grbDates.add(txtFldDate, new SBXYConstraints(160, 30, 80, -1));
		grbDates.add(lblNewDate, new SBXYConstraints(0, 60, -1, -1));
		grbDates.add(txtFldNewDate, new SBXYConstraints(160, 60, 80, -1));

		pnlHolder.setLayout(holderLayout);
		pnlHolder.add(lblMessage1, new SBXYConstraints(10, 10, -1, -1));
		pnlHolder.add(grbDates, new SBXYConstraints(3, 34, 380, 95));
		pnlHolder.add(lblMessage2, new SBXYConstraints(10, 135, -1, -1));

		dlgButtonBar.setLabels(new String[] {OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
		dlgButtonBar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				processActionEvent(e);
			}
		});

		pnlDialog.setLayout(dialogLayout);
		pnlDialog.add(pnlHolder, BorderLayout.CENTER);
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		pnlMain.setLayout(mainLayout);
		pnlMain.add(pnlDialog, BorderLayout.CENTER);

		pnlMain.setBackground(Color.white);
		pnlDialog.setBackground(Color.white);
		pnlHolder.setBackground(Color.white);
		grbDates.setBackground(Color.white);
		dlgButtonBar.setBackground(Color.white);
	}

	private void setUpField(SBFieldControl field, Color color)
	{
		field.setFont(new Font("Helvetica", Font.PLAIN, 12));
		field.setEnabled(false);
		field.setDisabledTextColor(color);
	}

	/**
	 * The next valid action date, yyyyMMdd, as given by the host.
	 */
	public void setNewDate(String newDate)
	{
		this.newDate = (newDate == null) ? "" : newDate.trim();
		txtFldNewDate.setText(this.newDate);
	}

	/**
	 * The batch's current action date.
	 */
	public void setDate(String date)
	{
		txtFldDate.setText(date == null ? "" : date.trim());
	}

	public void setSubSystem(String subSystem)
	{
		this.subSystem = (subSystem == null) ? "" : subSystem.trim();
	}

	public void setReference(String reference)
	{
		this.reference = (reference == null) ? "" : reference.trim();
		txtFldReference.setText(this.reference);
	}

	/**
	 * Returns true once the new action date has been written to the mainframe.
	 */
	public boolean isDataAvailable()
	{
		return dataAvailable;
	}

	/**
	 * Returns the user's choice: 0 (none yet), 1 (OK), 4 (Cancel) or 6 (Help).
	 */
	public int getResult()
	{
		return result;
	}

	protected void processActionEvent(ActionEvent e)
	{
		if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND))
		{
			setActionDateOnMF();
			result = 1;
			dispose();
		}
		else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
		{
			dataAvailable = false;
			result = 4;
			dispose();
		}
		else if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
		{
			result = 6;
			SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_release.html");
		}
	}

	/**
	 * Moves the batch to the new action date. "OWN" batches have a message of their own.
	 * dataAvailable becomes true only when the reply has no error.
	 */
	private void setActionDateOnMF()
	{
		SBParams params = new SBParams();
		try
		{
			if (subSystem.equals("OWN"))
				params.setMessageId("N UPDATE ACTION DATE ON OWN");
			else
				params.setMessageId("N UPDATE ACTION DATE");

			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params.addParam("INTERNAL-REF", SBUtils.formatString(reference, 1, 10));
			params.addParam("ACTION-DATE", SBUtils.formatString(newDate, 1, 8));

			SBData data = BebSession.getSBOrbClient(params).getData(params);

			if (data.hasError())
			{
				MessageBox.error(this, data.getError());
			}
			else
			{
				dataAvailable = true;
				Session.showStatusMsg("Action date changed ");
			}
		}
		catch (Exception me)
		{
			SBException.showError(me);
		}
	}
}
