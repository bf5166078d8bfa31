/*
 * Builds a fixed-size dialog with two grouped radio choices, Selected and All, plus OK, Cancel and
 * Help buttons, and records the user's choice as an int return code. The static invoke methods
 * construct it modal, center it on the screen and show it. Because it is modal, they return only
 * after OK, Cancel or closing the frame has disposed it, and callers then read getReturnCode. OK
 * maps the chosen radio button to SELECTED or ALL, while Cancel and closing the frame store
 * CANCEL. Each time the main panel is shown, the choice is reset to Selected.
 */
package za.co.quabero.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

/**
 * Dialog asking whether to act on all items or only on the selected ones.
 */

public class DlgAllOrSelected extends JDialog {
	/**
	 * Starts at 0, which equals ALL; closing the window by its frame sets it to CANCEL.
	 */
	private int returnCode;
	/**
	 * Passed to SBHelp.openHelpURL by the Help button; it is set only through setHelpURL or the
	 * three-argument invoke.
	 */
	private String helpURL = "";

	/**
	 * These codes are package-private, so callers outside this package can only compare
	 * getReturnCode against the literal values 1, 0 and -1.
	 */
	final static int SELECTED = 1;
	final static int ALL = 0;
	final static int CANCEL = -1;

	SBPanel pnlMain = new SBPanel();
	SBXYLayout SBXYLayout1 = new SBXYLayout();
	SBBevelPanel bvpBackgr = new SBBevelPanel();
	SBButton btnCANCEL = new SBButton();
	SBGroupBox grbSelection = new SBGroupBox();
	SBButtonGroup chgSelection = new SBButtonGroup();
	SBRadioButton rbnSelected = new SBRadioButton();
	SBButton btnOK = new SBButton();
	SBXYLayout SBXYLayout2 = new SBXYLayout();
	SBButton btnHelp = new SBButton();
	SBRadioButton rbnAll = new SBRadioButton();

	/**
	 * Exceptions from jbInit are only printed, so the constructor still adds pnlMain to the
	 * content pane and packs around whatever was built.
	 */
	public DlgAllOrSelected(JFrame frame, String title, boolean modal) {
		super(frame, title, modal);

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.getContentPane().add(pnlMain, BorderLayout.CENTER);
		pack();
	}

	public DlgAllOrSelected(JFrame frame, String title) {
		this(frame, title, false);
	}

	public DlgAllOrSelected(JFrame frame) {
		this(frame, "", false);
	}

	private void jbInit() throws Exception {
		this.setResizable(false);

		pnlMain.setForeground(new Color(0, 0, 122));
		pnlMain.setFont(new Font("Helvetica", Font.BOLD, 12));
		// Resets the default choice and focus each time the panel becomes visible, not only at
		// construction.
		pnlMain.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				pnlMain_componentShown(e);
			}
		});

		SBXYLayout1.setWidth(320);
		SBXYLayout1.setHeight(243);

		btnCANCEL.setText("Cancel");
		SBXYLayout2.setWidth(80);
		SBXYLayout2.setHeight(60);
		grbSelection.setLayout(SBXYLayout2);

		// Both radio buttons join chgSelection, so they act as a single choice.
		chgSelection.add(rbnSelected);
		rbnSelected.setText("Selected");
		// A change to either radio button moves keyboard focus back to OK.
		rbnSelected.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				rbnSelected_itemStateChanged(e);
			}
		});
		btnHelp.setText("Help");
		rbnAll.setText("All");

		chgSelection.add(rbnAll);
		rbnAll.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				rbnAll_itemStateChanged(e);
			}
		});

		// The adapter classes forward each button and window event to the package-private handler
		// methods further down.
		btnHelp.addActionListener(new DlgAllOrSelected_btnHelp_actionAdapter(this));
		btnCANCEL.addActionListener(new DlgAllOrSelected_btnCANCEL_actionAdapter(this));

		btnOK.setText("OK");
		btnOK.addActionListener(new DlgAllOrSelected_btnOK_actionAdapter(this));
		this.addWindowListener(new DlgAllOrSelected_this_windowAdapter(this));

		pnlMain.setLayout(SBXYLayout1);

		pnlMain.add(bvpBackgr, new SBXYConstraints(9, 10, 298, 191));
		bvpBackgr.setBorder(BorderFactory.createRaisedBevelBorder());

		SBXYLayout layout = new SBXYLayout();
		bvpBackgr.setLayout(layout);
		bvpBackgr.add(grbSelection, new SBXYConstraints(105, 45, 105, 100));
		grbSelection.add(rbnSelected, new SBXYConstraints(9, 15, -1, -1));
		grbSelection.add(rbnAll, new SBXYConstraints(9, 45, -1, -1));

		pnlMain.add(btnOK, new SBXYConstraints(19, 212, 90, 20));
		pnlMain.add(btnCANCEL, new SBXYConstraints(119, 212, 90, 20));
		pnlMain.add(btnHelp, new SBXYConstraints(219, 212, 90, 20));

		// invoke repeats this centering using the packed dialog's size.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = pnlMain.getSize();
		setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);

		// Selected is the initial choice, so pressing OK without changing it returns SELECTED.
		rbnSelected.setSelected(true);

		pnlMain.setBackground(Color.white);
		grbSelection.setBackground(Color.white);
		bvpBackgr.setBackground(Color.white);
		rbnSelected.setBackground(Color.white);
		rbnAll.setBackground(Color.white);
	}

	/**
	 * Centers using the packed size: on a 1920x1080 screen a 330x280 dialog lands at (795, 400).
	 * Because the dialog is modal, show blocks until a handler disposes it, so the returned dialog
	 * already holds its return code.
	 */
	public static DlgAllOrSelected invoke(JFrame frame, String title,
			String helpURL) {
		DlgAllOrSelected dlg = new DlgAllOrSelected(frame, title, true);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = dlg.getSize();
		dlg.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		dlg.setHelpURL(helpURL);
		dlg.show();
		return dlg;
	}

	/**
	 * Same as the three-argument form, but leaves helpURL at its initial value.
	 */
	public static DlgAllOrSelected invoke(JFrame frame, String title) {
		DlgAllOrSelected dlg = new DlgAllOrSelected(frame, title, true);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = dlg.getSize();
		dlg.setLocation((screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
		dlg.show();
		return dlg;
	}

	/**
	 * getReturnCode
	 */
	public int getReturnCode() {
		return returnCode;
	}

	/**
	 * setReturnCode To change the code value use the class constants
	 * SELECTED, ALL or CANCEL.
	 */
	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	/**
	 * Tests both radio buttons in turn; if neither were selected, returnCode would keep its
	 * previous value. dispose ends the modal show, which hands control back to invoke.
	 */
	void btnOK_actionPerformed(ActionEvent e) {
		if (rbnSelected.isSelected())
			setReturnCode(DlgAllOrSelected.SELECTED);
		if (rbnAll.isSelected())
			setReturnCode(DlgAllOrSelected.ALL);
		this.dispose();
	}

	void btnCANCEL_actionPerformed(ActionEvent e) {
		setReturnCode(DlgAllOrSelected.CANCEL);
		this.dispose();
	}

	/**
	 * Closing the window sets the return code to CANCEL, the same as the Cancel button.
	 */
	void this_windowClosing(WindowEvent e) {
		setReturnCode(DlgAllOrSelected.CANCEL);
		this.dispose();
	}

	/**
	 * Opens whatever helpURL holds; the dialog stays open.
	 */
	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL(helpURL);
	}

	public void setHelpURL(String helpURL) {
		this.helpURL = helpURL;
	}

	void rbnSelected_itemStateChanged(ItemEvent e) {
		btnOK.requestFocus();
	}

	void rbnAll_itemStateChanged(ItemEvent e) {
		btnOK.requestFocus();
	}

	/**
	 * Overrides any earlier choice, so the dialog starts on Selected each time the panel is shown.
	 */
	void pnlMain_componentShown(ComponentEvent e) {
		rbnSelected.setSelected(true);
		btnOK.requestFocus();
	}
}
