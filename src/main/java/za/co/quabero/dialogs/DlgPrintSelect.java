/*
 * Asks whether to print only the selected items or all of them. jbInit builds two grouped radio
 * buttons and the OK and Cancel buttons at fixed positions, then centres the dialog. OK sets
 * iPrintSelect from the chosen button and sets dataAvailable; Cancel or closing the window clears
 * that flag instead. Either way the dialog is disposed, and the caller then reads isDataAvailable
 * and getPrintSelect.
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
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

public class DlgPrintSelect extends JDialog {
    SBPanel panel1 = new SBPanel();
    SBButton btnOK = new SBButton();
    SBButton btnCANCEL = new SBButton();
	SBButtonGroup cbgPrintSelect = new SBButtonGroup();
    SBRadioButton rbnSelect = new SBRadioButton();
    SBRadioButton rbnAll = new SBRadioButton();
    private boolean dataAvailable; //flag indicating data is available
    /**
     * Stays -1 until OK is pressed.
     */
    private int iPrintSelect = -1; // 0 = all, 1 = selected
    SBBevelPanel bevelPanel1 = new SBBevelPanel();
    SBXYLayout xYLayout1 = new SBXYLayout();

    /**
     * Errors from jbInit are printed and swallowed; the panel is still added and the dialog
     * packed.
     */
    public DlgPrintSelect(JFrame frame, String title, boolean modal) {
        super(frame, title, modal);

		dataAvailable = false;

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
    private void jbInit() throws Exception
    {
        this.setResizable(false);
        xYLayout1.setHeight(170);
        xYLayout1.setWidth(312);
        panel1.setForeground(new Color(0, 0, 127));
        panel1.setFont(new Font("Helvetica", Font.BOLD, 12));
        btnOK.setForeground(new Color(0, 0, 127));
        btnOK.setText("OK");
        btnOK.addActionListener(new DlgPrintSelect_btnOK_actionAdapter(this));
        btnCANCEL.setForeground(new Color(0, 0, 127));
        btnCANCEL.setText("Cancel");
		cbgPrintSelect.add(rbnSelect);
        rbnSelect.setForeground(new Color(0, 0, 127));
        rbnSelect.setFont(new Font("Helvetica", Font.BOLD, 12));
        rbnSelect.setText("Print Selected");
		cbgPrintSelect.add(rbnSelect);
        rbnAll.setForeground(new Color(0, 0, 127));
        rbnAll.setFont(new Font("Helvetica", Font.BOLD, 12));
        rbnAll.setText("Print All");
        cbgPrintSelect.add(rbnAll);
        btnCANCEL.addActionListener(new DlgPrintSelect_btnCANCEL_actionAdapter(this));
        this.addWindowListener(new DlgPrintSelect_this_windowAdapter(this));
        panel1.setLayout(xYLayout1);
        bevelPanel1.setFont(new Font("Helvetica", Font.BOLD, 12));
        bevelPanel1.setLayout(new SBXYLayout());
        bevelPanel1.add(btnOK, new SBXYConstraints(93, 133, 90, 20));
        bevelPanel1.add(btnCANCEL, new SBXYConstraints(200, 133, 90, 20));
        panel1.add(bevelPanel1, new SBXYConstraints(1, 1, 310, 168));
        bevelPanel1.add(rbnSelect, new SBXYConstraints(23, 30, 215, -1));
        bevelPanel1.add(rbnAll, new SBXYConstraints(23, 64, 149, -1));
		// "Print Selected" is the default, so pressing OK without changing anything gives
		// iPrintSelect 1.
		rbnSelect.setSelected(true);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        btnCANCEL.setFont(new Font("Helvetica", Font.BOLD, 12));
        btnOK.setFont(new Font("Helvetica", Font.BOLD, 12));
        panel1.setSize(new Dimension(349, 204));
        int iWidth = xYLayout1.getWidth();
        int iHeight = xYLayout1.getHeight();
        // Centres the dialog from the layout size; on a 1920x1080 screen with a 312x170 layout,
        // the top-left corner goes to (804, 455).
        this.setLocation((screenSize.width-iWidth)/2, (screenSize.height-iHeight)/2);
    }

    /**
     * Any state other than rbnSelect being selected counts as all and gives 0.
     */
    void btnOK_actionPerformed(ActionEvent e)
    {
        dataAvailable = true;
        if (rbnSelect.isSelected())
			iPrintSelect = 1;
        else
			iPrintSelect = 0;
        this.dispose();
    }

    /**
     * iPrintSelect keeps its last value, so only isDataAvailable shows that the dialog was
     * cancelled.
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

    public boolean isDataAvailable()
    {
        return dataAvailable;
    }
	/**
	 * Returns 1 for selected, 0 for all, or -1 if OK was never pressed.
	 */
	public int getPrintSelect()
	{
		return iPrintSelect;
	}

}
