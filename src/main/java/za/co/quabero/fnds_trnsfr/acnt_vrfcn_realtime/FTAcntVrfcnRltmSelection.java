/*
 * Presents the first verification screen: a header, two radio options for creating or viewing
 * verifications, and OK and Help buttons at the bottom right. OK reads which option is selected,
 * records it on the owning FTAcntVrfcnRltm and asks that owner to switch to the create or status
 * card; Help opens a page from the funds transfer help folder. The whole panel is built once in
 * the constructor through jbInit, whose last step whitens the backgrounds.
 */
package za.co.quabero.fnds_trnsfr.acnt_vrfcn_realtime;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabelControl;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class FTAcntVrfcnRltmSelection extends SBPanel {

    private FTAcntVrfcnRltm owner;
    // constants
    static final int isAlphaNumeric = 0;
    static final int isNumeric = 1;

    XYLayout xylThis = new XYLayout();
    XYLayout xylGrbPaySelect = new XYLayout();
    SBLabelControl lblAcntVrfcnSelection = new SBLabelControl();
    SBLabelControl lblAcntVrfcnRealTime = new SBLabelControl();
    SBButton btnSelectionHelp = new SBButton();
    SBButton btnSelectionOK = new SBButton();
    SBGroupBox grbAcntVrfcnSelect = new SBGroupBox();
    /**
     * The create option carries the access token set in jbInit; the OK handler treats this button
     * being disabled as the user lacking that access.
     */
    SBAccessRadioButton chbCreateAcntVrfcn = new SBAccessRadioButton();
    SBRadioButton chbViewAcntVrfcn = new SBRadioButton();
    SBButtonGroup cbgAcntVrfcnSelect = new SBButtonGroup();

    public FTAcntVrfcnRltmSelection(FTAcntVrfcnRltm owner) {
        try {
            this.owner = owner;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        lblAcntVrfcnSelection.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblAcntVrfcnSelection.setText("Account Verification - Selection ");
        lblAcntVrfcnRealTime.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblAcntVrfcnRealTime.setText("Immediate Response");
        btnSelectionHelp.setLabel("Help");
        btnSelectionHelp.addActionListener(new FTAcntVrfcnSelection_btnSelectionHelp_actionAdapter(this));
        btnSelectionOK.setLabel("OK");
        btnSelectionOK.addActionListener(new FTAcntVrfcnSelection_btnSelectionOK_actionAdapter(this));
        grbAcntVrfcnSelect.setLayout(xylGrbPaySelect);
        grbAcntVrfcnSelect.add(chbCreateAcntVrfcn, new XYConstraints(30, 30, -1, -1));
        grbAcntVrfcnSelect.add(chbViewAcntVrfcn, new XYConstraints(30, 105, -1, -1));
        // Both radio buttons join this group, and the create option starts selected, so OK acts on
        // create unless the user picks view.
        cbgAcntVrfcnSelect.add(chbCreateAcntVrfcn);
        chbCreateAcntVrfcn.setAccessToken(new AccessToken("FUNTACNTVLDTADD"));
        chbCreateAcntVrfcn.setText("Create Account Verification");
        cbgAcntVrfcnSelect.add(chbViewAcntVrfcn);
        chbViewAcntVrfcn.setText("View Account Verification");
        chbCreateAcntVrfcn.setSelected(true);
        grbAcntVrfcnSelect.setLabel("Select");

        // The header stacks two label panels vertically; each label panel keeps its default
        // layout, which centres its label horizontally.
        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.Y_AXIS));

        JPanel selectionLabelPanel = new JPanel();
        selectionLabelPanel.add(lblAcntVrfcnSelection);
        headerPanel.add(selectionLabelPanel);

        JPanel realTimeLabelPanel = new JPanel();
        realTimeLabelPanel.add(lblAcntVrfcnRealTime);
        headerPanel.add(realTimeLabelPanel);

        JPanel selectPanel = new JPanel();
        selectPanel.add(grbAcntVrfcnSelect);
        grbAcntVrfcnSelect.setPreferredSize(new Dimension(445, 189));

        add(headerPanel, BorderLayout.NORTH);
        add(selectPanel, BorderLayout.CENTER);

        // Horizontal glue takes the spare width so OK and Help sit at the right edge, 10 pixels
        // apart, inside a border of 10 pixels left and bottom and 2 on the right.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));

        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(btnSelectionOK);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));

        buttonPanel.add(btnSelectionHelp);

        add(buttonPanel, BorderLayout.PAGE_END);
        // Must stay the last step: the colour walk only reaches components already added, so
        // anything added later keeps its default background.
        setAllComponentsToWhiteBg(this);

    }

    /**
     * Walks the tree depth-first, recursing into each child container before colouring it, and
     * whitens only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances; the container
     * passed in is not recoloured, only its descendants.
     */
    public void setAllComponentsToWhiteBg(Container cnt) {
        Component[] components = cnt.getComponents();

        for (Component c : components) {
            if (c instanceof Container) {
                setAllComponentsToWhiteBg((Container) c);
            }
            if (c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox) {
                c.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * A disabled create option produces an error message and is unselected instead of opening the
     * create card; the view option opens the status card with refresh on and the fixed reference
     * below. Any Throwable is rethrown unchanged.
     */
    void btnSelectionOK_actionPerformed(ActionEvent e) {
        try {

            if (chbCreateAcntVrfcn.isSelected()) {
                if (!chbCreateAcntVrfcn.isEnabled()) {
                    this.chbCreateAcntVrfcn.setSelected(false);
                    SBException.showError("User does not have access to this function");
                } else {
                    owner.setOptionSelected(FTAcntVrfcnRltm.OPTION_CREATE);
                    owner.showFTAcntVrfcnRltmCreate();
                }

            } else {
                if (chbViewAcntVrfcn.isSelected()) {
                    owner.setOptionSelected(FTAcntVrfcnRltm.OPTION_VIEW);
                    owner.showFTAcntVrfcnRltmStatus(true, "0000000000");
                }
            }
        } catch (Throwable th) {
            throw th;
        }
    }

    void btnSelectionHelp_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "Account Verification Selection 2.htm");
    }

}
