/*
 * A dialog for entering a subject and a description, with the subject prefilled from a default
 * value and disabled at start. Both buttons close the dialog, and the caller reads the text back
 * through getSubject and getDescription afterwards. Before showing the dialog, the caller picks a
 * mode with setMode. That mode matters only to Cancel: in CREATING mode, Cancel blanks the
 * description before closing.
 */
package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextArea;
import za.co.quabero.icm_fnds_trnsfr.business.BOPCatInfo;
import za.co.quabero.screens.SBPanel;

public class ICMDlgBOPAdhocInfo extends JDialog
{
    JDialog owner;
    SBPanel pnlBopDet = new SBPanel();
    XYLayout xYLayout1 = new XYLayout();
    SBGroupBox grbAdhocInfo = new SBGroupBox();
    public SBLabel lblSubject = new SBLabel();
    public SBLabel lblDescription = new SBLabel();
    public SBTextArea txfSubject = new SBTextArea();
    public SBTextArea txfDescription = new SBTextArea();
    protected boolean infoComplete = false;
    SBButton btnOk = new SBButton();
    SBButton btnCancel = new SBButton();
    /**
     * Placed in the subject box during jbInit and again by setDefaultSubject.
     */
    String defaultSubject="IMPORTFINANCE";
    /**
     * These mode values are instance fields, not static, so they are reached through a dialog
     * instance.
     */
    public final int CREATING = 0;
    public final int MODIFY = 1;
    public final int DISPLAY = 2;
    /**
     * Starts at 0, equal to CREATING, so Cancel clears the description unless the caller sets
     * another mode.
     */
    private int mode = 0;

    public ICMDlgBOPAdhocInfo(JDialog Owner, String title, boolean Modal)
    {
        super(Owner, title, Modal);
        owner = Owner;
        try
        {
            jbInit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        this.setSize(350,200);
        pnlBopDet.setLayout(xYLayout1);
        lblSubject.setText("Subject");
        // Disabled so the default subject cannot be edited until setEnabledFields(true) is called.
        txfSubject.setEnabled(false);
        txfSubject.setWrapStyleWord(true);
        txfSubject.setText(defaultSubject);
        txfSubject.setMaxLength(30);
        lblDescription.setText("Description");
        txfDescription.setMaxLength(100);
        btnOk.setText("OK");
        btnOk.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e)
                    {
                        btnOk_actionPerformed(e);
                    }
                });
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e)
                    {
                        btnCancel_actionPerformed(e);
                    }
                });
        pnlBopDet.add(lblSubject, new XYConstraints(14, 20, -1, -1));
        pnlBopDet.add(lblDescription, new XYConstraints(14, 100, -1, -1));
        pnlBopDet.add(txfSubject, new XYConstraints(100, 15, 200, 50));
        pnlBopDet.add(btnOk, new XYConstraints(150, 144, -1, -1));
        pnlBopDet.add(btnCancel, new XYConstraints(250, 144, -1, -1));
        pnlBopDet.add(txfDescription, new XYConstraints(100, 72, 200, 50));
        getContentPane().add(pnlBopDet);
    }

    public void show()
    {
        // Centres using the 350x200 size set in jbInit, before pack runs. For example, on a
        // 1024x768 screen the location is (337, 284). If pack then changes the size, the dialog is
        // no longer exactly centred.
        Dimension typicalDialogSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension realDialogSize = this.getSize();
        this.setLocation((typicalDialogSize.width - realDialogSize.width) / 2,
                         (typicalDialogSize.height - realDialogSize.height) / 2);
        pack();
        super.show();
    }
    public void setEnabledFields(boolean flag)
    {
        txfSubject.setEnabled(flag);
        txfDescription.setEnabled(flag);
    }
    public void clearAdhocFields()
    {
        txfSubject.setText("");
        txfDescription.setText("");
    }
    /**
     * oInfo must not be null, or the first call throws a NullPointerException.
     */
    public void setAdhocFields(BOPCatInfo oInfo)
    {
        txfSubject.setText(oInfo.getSubject());
        txfDescription.setText(oInfo.getDescription());
    }
    public String getSubject()
    {
        return txfSubject.getText();
    }

    public void setSubject(String subject)
    {
      this.txfSubject.setText(subject);
    }

    public void setDescription(String description)
    {
      this.txfDescription.setText(description);
    }
    
    public void setDefaultSubject()
    {
        this.txfSubject.setText(defaultSubject);
    }

    public String getDescription()
    {
        return txfDescription.getText();
    }
    /**
     * OK only closes the dialog, so the entered text stays in the fields for the getters to read.
     */
    void btnOk_actionPerformed(ActionEvent e)
    {
        dispose();
    }
    void btnCancel_actionPerformed(ActionEvent e)
    {
        // When creating, Cancel empties the description so the caller gets an empty string. The
        // subject is left as it was.
        if(this.getMode() == CREATING)
        {
         this.setDescription("");    
        }
        dispose();
    }
    public void setMode(int mode)
    {
        this.mode = mode;
    }
    public int getMode()
    {
        return this.mode;
    }    
}
