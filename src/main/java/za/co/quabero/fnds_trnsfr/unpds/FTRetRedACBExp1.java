/*
 * Asks the user to choose an export format and records the choice in a static field that callers
 * read through getFormat. Two grouped radio buttons write "SBSA" or "ACB" as each becomes
 * selected. OK closes the dialog and keeps the current value, while Cancel or closing the window
 * writes "NONE". The constructor builds the fixed layout, sets the default "SBSA" and then packs
 * the dialog.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYLayout;

public class FTRetRedACBExp1 extends JDialog {
	JPanel pnlMain = new JPanel();
	SBXYLayout xYLayout1 = new SBXYLayout();
	SBXYLayout xYLayout2 = new SBXYLayout();
    SBBevelPanel bvpBackgr = new SBBevelPanel();
    SBButton btnOK = new SBButton();
	SBButton btnCANCEL = new SBButton();
	SBGroupBox grbAcbFmtExp = new SBGroupBox();
    SBButtonGroup chgExpSBSAFmt = new SBButtonGroup();
    SBRadioButton rbnSBSAFmt = new SBRadioButton();
    SBRadioButton rbnACBFmt = new SBRadioButton();
	/**
	 * Static, so every dialog shares one value and the last write from any of them wins; it stays
	 * null until setFormat first runs.
	 */
	private static String enquireFormat;
    SBXYLayout xYLayout3 = new SBXYLayout();
	Border raisedbevel = BorderFactory.createRaisedBevelBorder();

	/**
	 * If jbInit throws, the trace is printed and setFormat is skipped, so the shared format keeps
	 * its previous value; the panel is still added and packed.
	 */
	public FTRetRedACBExp1(JFrame frame, String title, boolean modal) {
		super(frame, title, modal);
		try {
			jbInit();
			setFormat("SBSA"); // setting its default
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		getContentPane().add(pnlMain, BorderLayout.CENTER);
		pack();
	}

	/**
	 * Non-modal, so showing the dialog does not block, and getFormat can still change until the
	 * dialog is disposed.
	 */
	public FTRetRedACBExp1(JFrame frame, String title) {
		this(frame, title, false);
	}

  	public FTRetRedACBExp1(JFrame frame) {
		this(frame, "", false);
	}

	private void jbInit() throws Exception {
    	this.setResizable(false);
	    pnlMain.setForeground(new Color(0, 0, 122));
		pnlMain.setFont(new Font("Helvetica", Font.BOLD, 12));
	    xYLayout1.setWidth(277);
	    xYLayout1.setHeight(189);
    	btnOK.setText("OK");
	    btnOK.addActionListener(new FTRetRedACBExp1_btnOK_actionAdapter(this));
		btnCANCEL.setText("Cancel");
    	btnCANCEL.addActionListener(new FTRetRedACBExp1_btnCANCEL_actionAdapter(this));
	    xYLayout2.setWidth(160);
    	xYLayout2.setHeight(95);
		grbAcbFmtExp.setLayout(xYLayout2);
	    // Grouping makes the buttons mutually exclusive, so a change raises item events on both
	    // the newly selected and the deselected button.
	    chgExpSBSAFmt.add(rbnSBSAFmt);
    	chgExpSBSAFmt.add(rbnACBFmt);
		rbnACBFmt.setText("Export ACB Format");
    	rbnSBSAFmt.setText("Export SBSA Format");
	    // This runs before the item listeners are attached and so raises no event, which is why
	    // the constructor writes the matching "SBSA" itself.
	    rbnSBSAFmt.setSelected(true);
    	rbnSBSAFmt.addItemListener(new FTRetRedACBExp1_rbnSBSAFmt_itemAdapter(this));
	    rbnACBFmt.addItemListener(new FTRetRedACBExp1_rbnACBFmt_itemAdapter(this));
	    this.addWindowListener(new FTRetRedACBExp1_this_windowAdapter(this));
		pnlMain.setLayout(xYLayout1);
	    xYLayout3.setWidth(240);
    	xYLayout3.setHeight(130);
	    bvpBackgr.setLayout(xYLayout3);
    	pnlMain.add(bvpBackgr, new XYConstraints(9, 10, 258, 147));
	    bvpBackgr.add(grbAcbFmtExp, new XYConstraints(6, 16, 237, 110));
		bvpBackgr.setBorder(raisedbevel);
    	grbAcbFmtExp.add(rbnACBFmt, new XYConstraints(9, 50, -1, -1));
    	grbAcbFmtExp.add(rbnSBSAFmt, new XYConstraints(9, 20, -1, -1));
	    pnlMain.add(btnOK, new XYConstraints(83, 163, 90, 20));
    	pnlMain.add(btnCANCEL, new XYConstraints(176, 163, 90, 20));
		//Centre the dialog on the screen
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension d = tk.getScreenSize();
		Dimension panelSize = pnlMain.getSize();
		// For example, a 1024x768 screen and a 277x189 panel give x = (1024-277)/2 = 373 and y =
		// (768-189)/2 = 289.
		int x = (d.width - panelSize.width) / 2;
		int y = (d.height - panelSize.height) / 2;
	    setLocation(x, y);
    	bvpBackgr.setBackground(Color.white);
	    grbAcbFmtExp.setBackground(Color.white);
    	rbnACBFmt.setBackground(Color.white);
	    rbnSBSAFmt.setBackground(Color.white);
		rbnACBFmt.setBackground(Color.white);
    	getContentPane().setBackground(Color.white);
		pnlMain.setBackground(Color.white);
	}

	/**
	 * Static, so the last recorded value ("SBSA", "ACB", "NONE" or whatever setFormat received)
	 * can be read without the dialog instance.
	 */
	public static String getFormat() {
		return enquireFormat;
	}

	public void setFormat(String format) {
		enquireFormat = format;
	}

	/**
	 * Leaves the format the radio buttons last recorded.
	 */
	void btnOK_actionPerformed(ActionEvent e) {
		this.dispose();
	}

	void btnCANCEL_actionPerformed(ActionEvent e) {
		// Overwrites any radio-button choice, so getFormat returns "NONE" afterwards.
		setFormat("NONE");
		this.dispose();
	}

	/**
	 * Closing the window sets "NONE", as Cancel does.
	 */
	void this_windowClosing(WindowEvent e) {
		setFormat("NONE");
		this.dispose();
	}

    /**
     * The deselected button also fires, and its own isSelected check is false, so only the newly
     * chosen button writes the format.
     */
    void rbnSBSAFmt_itemStateChanged(ItemEvent e) {
      if (rbnSBSAFmt.isSelected()) setFormat("SBSA");
  	}

	void rbnACBFmt_itemStateChanged(ItemEvent e) {
      if (rbnACBFmt.isSelected()) setFormat("ACB");
	}

	/**
	 * This and the adapters below each forward one event to the matching method of the dialog
	 * passed to their constructor.
	 */
	class FTRetRedACBExp1_this_windowAdapter extends WindowAdapter {
		FTRetRedACBExp1 adaptee;

		FTRetRedACBExp1_this_windowAdapter(FTRetRedACBExp1 adaptee) {
			this.adaptee = adaptee;
		}
		public void windowClosing(WindowEvent e) {
			adaptee.this_windowClosing(e);
		}
	}

	class FTRetRedACBExp1_rbnSBSAFmt_itemAdapter implements ItemListener {
		FTRetRedACBExp1 adaptee;

		FTRetRedACBExp1_rbnSBSAFmt_itemAdapter(FTRetRedACBExp1 adaptee) {
			this.adaptee = adaptee;
		}
		public void itemStateChanged(ItemEvent e) {
			adaptee.rbnSBSAFmt_itemStateChanged(e);
		}
	}

	class FTRetRedACBExp1_rbnACBFmt_itemAdapter implements ItemListener {
		FTRetRedACBExp1 adaptee;

		FTRetRedACBExp1_rbnACBFmt_itemAdapter(FTRetRedACBExp1 adaptee) {
			this.adaptee = adaptee;
		}
		public void itemStateChanged(ItemEvent e) {
			adaptee.rbnACBFmt_itemStateChanged(e);
		}
	}

	class FTRetRedACBExp1_btnOK_actionAdapter implements ActionListener {
		FTRetRedACBExp1 adaptee;

		FTRetRedACBExp1_btnOK_actionAdapter(FTRetRedACBExp1 adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.btnOK_actionPerformed(e);
		}
	}

	class FTRetRedACBExp1_btnCANCEL_actionAdapter implements ActionListener {
		FTRetRedACBExp1 adaptee;

		FTRetRedACBExp1_btnCANCEL_actionAdapter(FTRetRedACBExp1 adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(ActionEvent e) {
			adaptee.btnCANCEL_actionPerformed(e);
		}
	}
}
