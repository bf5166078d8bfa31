package za.co.quabero.icm_dialogs;

import com.borland.dx.dataset.DataRow;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ButtonSelectionEnum;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.OutcomeEnum;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyEntity;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.icm_fnds_trnsfr.thirdparty.ICMThirdPartyDetailSelectionGridModel;
import za.co.quabero.icm_fnds_trnsfr.thirdparty.ICMThirdPartyDetailSingleMapForPayments;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;

/**
 * Description: Dialog for capturing third party details
 */
public class ICMDlgPaymentThirdPartyManager
    extends JDialog {
    /**
     * The button that got clicked to exit the dialog.
     */
    private ButtonSelectionEnum buttonClicked = ButtonSelectionEnum.CANCEL;

    /**
     * The third party object to work with
     */
    private ThirdPartyEntity thirdPartyEntity = null;

    private ICMThirdPartyDetailSingleMapForPayments pnlThirdPartyDetail;

    private String displayFunction = "Capture Third Party Details";

    private XYLayout xYLayout1 = new XYLayout();

    private boolean bCaptureMode = false;
    private SBButton btnSelectExisting = new SBButton();
    private SBButton btnOK = new SBButton();
    private SBButton btnCancel = new SBButton();
    private SBButton btnHelp = new SBButton();
    private boolean askIfSaveIsRequired = true;

    /**
     * Constructor
     * @param tp The third party object to work with
     * @param bCaptureMode Indicates if in capture mode or display mode
     */
    public ICMDlgPaymentThirdPartyManager(ThirdPartyEntity tp,
                                          boolean bCaptureMode) {
        try {
            this.setTitle("Capture Third Party Details");
            thirdPartyEntity = tp;
            this.bCaptureMode = bCaptureMode;
            // The panel must exist before jbInit, which adds it and loads the third party into it.
            pnlThirdPartyDetail = new ICMThirdPartyDetailSingleMapForPayments(
                displayFunction, bCaptureMode);
            // In display mode OK and Existing stay disabled, so the dialog can only be left
            // through Cancel, Help or closing.
            btnOK.setEnabled(bCaptureMode);
            btnSelectExisting.setEnabled(bCaptureMode);
            jbInit();
        }
        catch (Exception e) {
            // A failure here is only printed, so the dialog may show partly built.
            e.printStackTrace();
        }
    }

    /**
     * Setup the dialog on screen
     * @throws Exception
     */
    public void jbInit() throws Exception {
        this.setLayout(new java.awt.BorderLayout());
        this.setSize(800,500);
        
        JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        
        btnSelectExisting.setText("Existing");
        pnlButtons.add(btnSelectExisting);
        
        btnOK.setText("OK");
        pnlButtons.add(btnOK);
        
        btnCancel.setText("Cancel");
        pnlButtons.add(btnCancel);
        
        btnHelp.setText("Help");
        pnlButtons.add(btnHelp);
        
        this.add(pnlThirdPartyDetail, BorderLayout.CENTER);
        this.add(pnlButtons, BorderLayout.PAGE_END);
        // The panel is filled only after it has been added to the dialog.
        pnlThirdPartyDetail.setThirdParty(thirdPartyEntity);
        pnlThirdPartyDetail.setScreenFieldsEnabled(bCaptureMode);
        btnSelectExisting.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnSelectExisting_actionPerformed(e);
            }
        });
        btnOK.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnOK_actionPerformed(e);
            }
        });
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCancel_actionPerformed(e);
            }
        });
        btnHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnHelp_actionPerformed(e);
            }
        });
    }

    private OutcomeEnum saveThirdParty(ThirdPartyEntity tp) {
        OutcomeEnum oe  = OutcomeEnum.FAILURE;
        // The status message is cleared after the save returns; if the save throws, the message
        // stays.
        Session.showStatusMsg("Processing request...");
        oe = pnlThirdPartyDetail.saveDetailsForFutureUse(tp);
        Session.showStatusMsg("");
        return oe;
    }

    /**
     * Method to set the DataRow on the third party detail panel.
     * @param dr The DataRow from which the values must be obtained.
     */
    public void setDataRow(DataRow dr) {
        pnlThirdPartyDetail.setDataRow(dr);
    }

    /**
     * Shows the modal dialog.
     */
    public void show() {
        //set location of dialog to center of the screen
        Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dlgSize = getSize();
        // The centring uses the size before pack, so after pack resizes the dialog it may sit off
        // centre. For example, a 1280x1024 screen and the 800x500 size from jbInit give (240,
        // 262).
        setLocation( (dimScreen.width - dlgSize.width) / 2,
                    (dimScreen.height - dlgSize.height) / 2);
        //Packs the widget to its preferred size.
        pack();
        //Show the dialog.
        super.show();
    }

    /**
     * Method to obtain the button clicked to exit the dialog.
     * @return ButtonSelectionEnum a reference to the button used to exit the
     * dialog.
     */
    public ButtonSelectionEnum getResult() {
        return buttonClicked;
    }

    /**
     * To be called to return the changed third party object
     * @return the third party object from the detail panel
     */
    public ThirdPartyEntity getThirdParty() {
        // This returns the panel's copy, which can differ from thirdPartyEntity after edits or a
        // selection.
        return pnlThirdPartyDetail.getThirdParty();
    }

    /**
     * To be called to set the third party object for updates
     * @param tp Third party object
     */
    public void setThirdParty(ThirdPartyEntity tp) {
        pnlThirdPartyDetail.setThirdParty(tp);
    }

    /**
     * Execute the Ok button
     * @param e
     */
    void btnOK_actionPerformed(ActionEvent e) {
        // On invalid input the dialog stays open and the result is left unchanged.
        if (pnlThirdPartyDetail.isValidInput()) {
            // On-screen values are copied into the entity before the save prompt, so the saved
            // object matches the screen.
            pnlThirdPartyDetail.setThirdPartyToOnScreenValues();
            // The prompt is skipped once the details come from an existing third party or were
            // already saved. The save runs only after a Yes, and a failed save still closes with
            // OK.
            if (askIfSaveIsRequired && MessageBox.confirmYN(this,
                "Save Third Party details for future use?") &&
                OutcomeEnum.SUCCESS.equals(this.saveThirdParty(
                pnlThirdPartyDetail.getThirdParty()))) {
                askIfSaveIsRequired = false;
            }
            // OK is reported whether or not the details were saved.
            buttonClicked = ButtonSelectionEnum.OK;
            this.setVisible(false);
            this.dispose();
        }
    }

    /**
     * Execute the Cancel button
     * @param e
     */
    void btnCancel_actionPerformed(ActionEvent e) {
        buttonClicked = ButtonSelectionEnum.CANCEL;
        this.setVisible(false);
        this.dispose();
    }

    /**
     * Execute the Select button
     * @param e
     */
    void btnSelectExisting_actionPerformed(ActionEvent e) {
        // The selection dialog is modal, so its result can be read as soon as invoke returns.
        JFrame owner = new JFrame();
        ICMDlgThirdPartySelection dlg = ICMDlgThirdPartySelection.invoke(
            new ICMThirdPartyDetailSelectionGridModel(), owner,
            "Select Third Party",
            true, new SBPanel(), false);
        owner.dispose();

        if (dlg.getButtonClicked().equals(ButtonSelectionEnum.OK)) {
            thirdPartyEntity = dlg.getThirdPartyEntity();
            // A chosen existing third party is already stored, so the save prompt is suppressed.
            askIfSaveIsRequired = false;
            pnlThirdPartyDetail.setThirdParty(thirdPartyEntity);
        }
        else {
            // On cancel the prompt is turned back on, and the panel entity is refreshed from the
            // screen.
            askIfSaveIsRequired = true;
            pnlThirdPartyDetail.setThirdPartyToOnScreenValues();
        }
    }

    /**
     * Execute the Help button
     * @param e
     */
    void btnHelp_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("tp_details_create.html", "icmhelp");
    }

    /**
     * Catches the window event for pressing the Close button.
     * @param we The WindowEvent.
     */
    protected void processWindowEvent(WindowEvent we) {
        // Closing the window reports Cancel only under DISPOSE_ON_CLOSE or HIDE_ON_CLOSE; any
        // other close operation leaves the last result in place.
        super.processWindowEvent(we);
        if (we.getID() == WindowEvent.WINDOW_CLOSING) {
            switch (getDefaultCloseOperation()) {
                case WindowConstants.DISPOSE_ON_CLOSE:
                    btnCancel_actionPerformed(new ActionEvent(this,
                        0, ""));
                    break;
                case WindowConstants.HIDE_ON_CLOSE:
                    btnCancel_actionPerformed(new ActionEvent(this,
                        0, ""));
                    break;
            }
        }
    }

    /**
     * @return the thirdPartyEntity
     */
    public ThirdPartyEntity getThirdPartyEntity() {
        return thirdPartyEntity;
    }

    /**
     * @param thirdPartyEntity the thirdPartyEntity to set
     */
    public void setThirdPartyEntity(ThirdPartyEntity thirdPartyEntity) {
        this.thirdPartyEntity = thirdPartyEntity;
    }

    /**
     * @return the bCaptureMode
     */
    public boolean isCaptureMode() {
        return bCaptureMode;
    }

    /**
     * @param bCaptureMode the bCaptureMode to set
     */
    public void setCaptureMode(boolean bCaptureMode) {
        this.bCaptureMode = bCaptureMode;
    }
}
