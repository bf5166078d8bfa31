/*
 * Shows a dialog that asks how transactions should be printed: one per page, a caller-chosen
 * number per page, all together, or a consolidated audit for the SSVS subsystem only, with an
 * option to sort alphabetically. Each constructor checks the per-page count, builds the widgets in
 * jbInit, then adds the panel and packs the dialog. OK stores the chosen mode in iPerPage, copies
 * the checkbox state and sets dataAvailable. Cancel and closing the window clear dataAvailable.
 * Every path disposes the dialog, after which the caller reads isDataAvailable, getPerPage and
 * sortAlphabetically.
 */
package za.co.quabero.dialogs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

public class DlgPrintFormat extends JDialog {
    SBPanel panel1 = new SBPanel();
    SBButton btnOK = new SBButton();
    SBButton btnCANCEL = new SBButton();
	SBButtonGroup cbgPrintFormat = new SBButtonGroup();
    SBRadioButton rb1PerPage = new SBRadioButton();
    SBRadioButton rbnPerPage = new SBRadioButton();
    SBRadioButton rbnAll = new SBRadioButton();
    SBRadioButton rbnConsolidated= new SBRadioButton();
    String subSystem;
    private boolean dataAvailable; //flag indicating data is available
    /**
     * The count offered by the second radio button; the constructors keep it within 0 to 9 so that
     * it can index sArrTemp.
     */
    private int iTempPerPage = 0;
    /**
     * Stays -1 unless OK is pressed; OK can also store -2 when the consolidated audit option is
     * selected.
     */
    private int iPerPage = -1; // 0 = all, 1 = 1 per page, n = n per page
    /**
     * Index i holds the English word for i, which is used to build the per-page label.
     */
    String[] sArrTemp = { "zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"};
    SBBevelPanel bevelPanel1 = new SBBevelPanel();
    SBXYLayout SBXYLayout1 = new SBXYLayout();
    /**
     * Chooses the layout in jbInit: when true, the sort checkbox is added and the layout height is
     * set to 240 instead of 210.
     */
    private boolean showAlphabetical = true;
    /**
     * Holds the checkbox state copied on OK and is returned by sortAlphabetically.
     */
    private boolean alphabetical = false;
    private SBCheckBox chkAlphabetical = new SBCheckBox();

    /**
     * With no subsystem given, subSystem stays null, so the consolidated audit button is neither
     * grouped nor placed on the panel.
     */
    public DlgPrintFormat(JFrame frame, String title, boolean modal, int iTempPerPage) {
        super(frame, title, modal);

		dataAvailable = false;

        // The range matches the ten entries of sArrTemp; a value outside it would fail at the
        // label lookup in jbInit, so it is rejected before any widget is built.
        if (iTempPerPage < 0 || iTempPerPage > 9)
            throw new IllegalArgumentException();
        this.iTempPerPage = iTempPerPage;

        // Errors from jbInit are printed and swallowed, so the dialog is still packed and
        // returned, possibly incomplete.
        try
        {
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        getContentPane().add(panel1, BorderLayout.CENTER);
        pack();
    }
    /**
     * This constructor sets subSystem before calling jbInit, which needs it; the value "SSVS"
     * makes the consolidated audit option appear.
     */
    public DlgPrintFormat(JFrame frame, String title, boolean modal, int iTempPerPage, String subSystem) {
        super(frame, title, modal);

		dataAvailable = false;

        if (iTempPerPage < 0 || iTempPerPage > 9)
            throw new IllegalArgumentException();
        this.iTempPerPage = iTempPerPage;
        this.subSystem = subSystem;

        try
        {
            jbInit();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        getContentPane().add(panel1, BorderLayout.CENTER);
        pack();
    }
    /**
     * Styles the controls, groups the radio buttons, places them at fixed coordinates inside
     * bevelPanel1, preselects one transaction per page and centres the dialog on the screen.
     */
    private void jbInit() throws Exception
    {
        this.setResizable(false);
        if (showAlphabetical)
            SBXYLayout1.setHeight(240);
        else
            SBXYLayout1.setHeight(210);
        SBXYLayout1.setWidth(312);
        panel1.setForeground(new Color(0, 0, 127));
        panel1.setFont(new Font("Helvetica", Font.BOLD, 12));
        btnOK.setForeground(new Color(0, 0, 127));
        btnOK.setText("OK");
        btnOK.addActionListener(new DlgPrintFormat_btnOK_actionAdapter(this));
        btnCANCEL.setForeground(new Color(0, 0, 127));
        btnCANCEL.setText("Cancel");
		cbgPrintFormat.add(rb1PerPage);
        rb1PerPage.setForeground(new Color(0, 0, 127));
        rb1PerPage.setFont(new Font("Helvetica", Font.BOLD, 12));
        rb1PerPage.setText("Print one transaction per page");
		cbgPrintFormat.add(rb1PerPage);
        rbnPerPage.setForeground(new Color(0, 0, 127));
        rbnPerPage.setFont(new Font("Helvetica", Font.BOLD, 12));
        // The caller's count picks the word; for example, iTempPerPage 5 gives the label "Print
        // five transactions per page".
        rbnPerPage.setText("Print "+sArrTemp[iTempPerPage]+" transactions per page");
		cbgPrintFormat.add(rbnPerPage);
        rbnAll.setForeground(new Color(0, 0, 127));
        rbnAll.setFont(new Font("Helvetica", Font.BOLD, 12));
        rbnAll.setText("Print all transactions");
        cbgPrintFormat.add(rbnAll);
        
        rbnConsolidated.setForeground(new Color(0, 0, 127));
        rbnConsolidated.setFont(new Font("Helvetica", Font.BOLD, 12));
        rbnConsolidated.setText("Print Consolidated Audit");
        //only show this Radio button if the dialog is called by the SSVS subsystem
        if("SSVS".equals(subSystem))
        	cbgPrintFormat.add(rbnConsolidated);
        
        btnCANCEL.addActionListener(new DlgPrintFormat_btnCANCEL_actionAdapter(this));
        this.addWindowListener(new DlgPrintFormat_this_windowAdapter(this));
        panel1.setLayout(SBXYLayout1);
        bevelPanel1.setFont(new Font("Helvetica", Font.BOLD, 12));
        bevelPanel1.setLayout(new SBXYLayout());
        bevelPanel1.add(rbnPerPage, new SBXYConstraints(33, 59, 215, 23));
        bevelPanel1.add(rb1PerPage, new SBXYConstraints(33, 24, 215, 23));

        chkAlphabetical.setForeground(new Color(0, 0, 127));
        chkAlphabetical.setFont(new Font("Helvetica", Font.BOLD, 12));
        chkAlphabetical.setText("Sort Alphabetically");

        rbnAll.setBackground(Color.white);
        rb1PerPage.setBackground(Color.white);
        rbnPerPage.setBackground(Color.white);
        rbnConsolidated.setBackground(Color.white);
        chkAlphabetical.setBackground(Color.white);


        // Rows are about 35 apart starting at y 24; the consolidated row at y 128 is left empty
        // when that option is hidden, and without the checkbox the buttons move up from y 198 to y
        // 163.
        if (showAlphabetical)
        {
            bevelPanel1.add(rbnAll, new SBXYConstraints(33, 93, 149, 23));
            if("SSVS".equals(subSystem))
            	bevelPanel1.add(rbnConsolidated, new SBXYConstraints(33, 128, 200, 23));
            bevelPanel1.add(chkAlphabetical, new SBXYConstraints(33, 163, 215, 23));
            bevelPanel1.add(btnOK, new SBXYConstraints(93, 198, 90, 20));
            bevelPanel1.add(btnCANCEL, new SBXYConstraints(200, 198, 90, 20));
            panel1.add(bevelPanel1, new SBXYConstraints(1, 1, 310, 233));
        }
        else
        {
            bevelPanel1.add(rbnAll, new SBXYConstraints(33, 93, 149, 23));
            if("SSVS".equals(subSystem))
            	bevelPanel1.add(rbnConsolidated, new SBXYConstraints(33, 128, 200, 23));
            bevelPanel1.add(btnOK, new SBXYConstraints(93, 163, 90, 20));
            bevelPanel1.add(btnCANCEL, new SBXYConstraints(200, 163, 90, 20));
            panel1.add(bevelPanel1, new SBXYConstraints(1, 1, 310, 198));
        }

		// One per page is the default, so pressing OK without changing anything gives iPerPage 1.
		rb1PerPage.setSelected(true);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        btnCANCEL.setFont(new Font("Helvetica", Font.BOLD, 12));
        btnOK.setFont(new Font("Helvetica", Font.BOLD, 12));
        panel1.setSize(new Dimension(349, 204));
        int iWidth = SBXYLayout1.getWidth();
        int iHeight = SBXYLayout1.getHeight();
        // Centres the dialog from the layout size, not the packed size; on a 1920x1080 screen with
        // a 312x240 layout, the top-left corner goes to (804, 420).
        this.setLocation((screenSize.width-iWidth)/2, (screenSize.height-iHeight)/2);
    }

    /**
     * Maps the selected radio button to iPerPage, checking in this order: 1, then the caller's
     * count, then -2 for consolidated audit, otherwise 0 for all.
     */
    void btnOK_actionPerformed(ActionEvent e)
    {
        dataAvailable = true;
        this.alphabetical = chkAlphabetical.isSelected();
		if (rb1PerPage.isSelected())
			iPerPage = 1;
		else if (rbnPerPage.isSelected())
			iPerPage = iTempPerPage;
		else if (rbnConsolidated.isSelected())
		    iPerPage = -2; // consolidated audit
        else
			iPerPage = 0;
        // Disposing the dialog ends a modal show, so the caller can go on and read the results.
        this.dispose();
    }

    /**
     * Leaves iPerPage and alphabetical unchanged, so only isDataAvailable shows that the dialog
     * was cancelled.
     */
    void btnCANCEL_actionPerformed(ActionEvent e)
    {
        dataAvailable = false;
        this.dispose();
    }

    /**
     * Closing the window is handled exactly like Cancel.
     */
    void this_windowClosing(WindowEvent e)
    {
        dataAvailable = false;
        this.dispose();
    }

    /**
     * True only after OK; check this before trusting getPerPage or sortAlphabetically.
     */
    public boolean isDataAvailable()
    {
        return dataAvailable;
    }
	public int getPerPage()
	{
		return iPerPage;
	}
    public boolean sortAlphabetically()
    {
        return alphabetical;
    }
}
