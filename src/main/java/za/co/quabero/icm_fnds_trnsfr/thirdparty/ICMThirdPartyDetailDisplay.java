/*
 * Hosts a single map for one third-party detail, built with the display function string, inside a
 * panel with Back and Help buttons. The constructor creates the map and then calls jbInit. jbInit
 * puts a label at the top, the map in the centre and the buttons at the bottom, then gives
 * panel-like components a white background. Data reaches the screen only through the setData
 * overloads, which hand it to the map. Back returns to the owner's details or selection screen
 * according to previousScreen, which the owner sets through setPreviousScreen.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

public class ICMThirdPartyDetailDisplay extends SBPanel {

    private ICMThirdPartyDetail owner = null;
    private ICMThirdPartyDetailSingleMap ThirdPartyMap = null;
    private ICMThirdPartyDetailAdditionalDetails thirdPartyAdddetails = null;
    /**
     * Decides where Back leads; only "Details" and "Selection" are acted on, and this default
     * sends Back to the selection screen.
     */
    private String previousScreen = "Selection";
    /**
     * Passed to the map's constructor so the map is built for the display function.
     */
    private String displayFunction = "Third Party - Display";
    protected static final int CURRENT_ROW = -1;
    final static int SUCCESSFUL = 0,
        UNSUCCESSFUL = -1,
        isAlphaNumeric = 0,
        isNumeric = 1;

    XYLayout xYLayout1 = new XYLayout();
    SBLabel lblAdd = new SBLabel();
    SBTableDataSet tdsThirdPartyDetailStatus = new SBTableDataSet();
    SBButton btnThirdPartyDetailDetCancel = new SBButton();
    SBButton btnThirdPartyDetailDetHelp = new SBButton();

    public ICMThirdPartyDetailDisplay(ICMThirdPartyDetail owner) {
        try {
            this.owner = owner;
            // The map must exist before jbInit, which adds it to the centre panel.
            ThirdPartyMap = new ICMThirdPartyDetailSingleMap(owner, displayFunction);
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }




    public void jbInit() throws Exception {
        this.setLayout(new BorderLayout());

        btnThirdPartyDetailDetCancel.setLabel("Back");
        btnThirdPartyDetailDetCancel.addActionListener(new
            ICMThirdPartyDetailDisplay_btnThirdPartyDetailDetCancel_actionAdapter(this));
        btnThirdPartyDetailDetHelp.setLabel("Help");
        btnThirdPartyDetailDetHelp.addActionListener(new
            ICMThirdPartyDetailDisplay_btnThirdPartyDetailDetHelp_actionAdapter(this));

        // Add ThirdPartyMap to a JPanel container
        JPanel centerPanel = new JPanel();
        centerPanel.add(ThirdPartyMap);

        // Add buttons to a JPanel container
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.add(btnThirdPartyDetailDetCancel);
        buttonPanel.add(btnThirdPartyDetailDetHelp);

        // Add the containers to the main panel
        this.add(lblAdd, BorderLayout.NORTH);
        this.add(centerPanel, BorderLayout.CENTER);
        this.add(buttonPanel, BorderLayout.PAGE_END);

        // Runs last so the recursion reaches every component added above, including those inside
        // the map.
        setAllComponentsToWhiteBg(this);
    }

    private void setAllComponentsToWhiteBg(Container container) {
        for (Component component : container.getComponents()) {
            // Descends first, so nested panels at any depth are reached; the panel passed in is
            // not recoloured itself, only what it contains.
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component);
            }
            if (component instanceof JPanel ||
                component instanceof SBGroupBox ||
                component instanceof SBRadioButton ||
                component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }


    void btnThirdPartyDetailDetCancel_actionPerformed(ActionEvent e) {

        // The owner's current selected row index picks which details record is shown again; a
        // previousScreen other than these two names leaves the click without effect.
        if (previousScreen.equals("Details"))
            owner.displayICMThirdPartyDetailDetails(owner.getSelectedRowIndex());

        else if (previousScreen.equals("Selection"))
            owner.displayICMThirdPartyDetailSelection();
    }



    public void setPreviousScreen(String previousScreen) {
        this.previousScreen = previousScreen;
    }


    void btnThirdPartyDetailDetHelp_actionPerformed(ActionEvent e) {
       SBHelp.openHelpURL("tp_details_display.html", "icmhelp");
    }

    /**
     * All three setData overloads hand their argument straight to the map; this panel keeps
     * nothing of it.
     */
    public void setData(SBData data) {
        ThirdPartyMap.setData(data);
    }

    public void setData(Vector vector) {
        ThirdPartyMap.setData(vector);
    }

    public void setData(Enumeration enm) {
       ThirdPartyMap.setData(enm);
    }
}
