/*
 * Hosts a single map built with the modify function string above OK, Cancel and Help buttons, and
 * turns an OK click into a maintain request. jbInit first attaches the modify access path from the
 * access-path factory to the OK button. It then calls the map's setThirdPartyDetailCodeProtected
 * and lays the panel out. OK validates the map and, on success, calls maintain with function "M".
 * setPreviousScreen labels OK and decides whether a finished change or Cancel returns to the
 * owner's details screen. Data enters through the setData overloads that pass it to the map.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import com.borland.dx.dataset.DataRow;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.AccessPathKeeper;
import za.co.quabero.util.SBHelp;

public class ICMThirdPartyDetailModify extends SBPanel implements ThirdPartyDetailAuditController {

    private ICMThirdPartyDetail owner = null;
    private ICMThirdPartyDetailSingleMap thirdPartyDetailMap = null;
    /**
     * The wired OK and Cancel handlers navigate only when this is "Details".
     */
    private String previousScreen = "Selection";
     /**
      * Given to the map's constructor so the map is built for the modify function.
      */
     private String displayFunction = "Third Party - Modify";

    protected static final int CURRENT_ROW = -1;
    final static int SUCCESSFUL = 0,
        UNSUCCESSFUL = -1,
        isAlphaNumeric = 0,
        isNumeric = 1;

    XYLayout xYLayout1 = new XYLayout();
    SBLabel lblAdd = new SBLabel();
    SBTableDataSet tdsThirdPartyDetailStatus = new SBTableDataSet();
    SBStatusButton btnThirdPartyDetailDetOK = new SBStatusButton();
    SBButton btnThirdPartyDetailDetCancel = new SBButton();
    SBButton btnThirdPartyDetailDetHelp = new SBButton();

    public ICMThirdPartyDetailModify(ICMThirdPartyDetail owner) {
        try {
            this.owner = owner;

            // The map must exist before jbInit, which calls setThirdPartyDetailCodeProtected on it
            // and adds it to the centre panel.
            thirdPartyDetailMap = new ICMThirdPartyDetailSingleMap(owner, displayFunction);
             jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

     public ICMThirdPartyDetailModify(ICMThirdPartyDetail parent, boolean isQuoteModification) {
        try {
             // Builds the panel exactly as the one-argument constructor does, with parent as the
             // owner.
             owner = parent;
            thirdPartyDetailMap = new ICMThirdPartyDetailSingleMap(owner, displayFunction);
            jbInit();
        }
        catch (Exception e) {
              e.printStackTrace();
        }
     }
    public void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
         // Runs before any component is added; if the access-path factory throws
         // InstantiationException, jbInit stops here and the constructor's catch only prints it.
         setAccessPaths();

        // No label is set here; setPreviousScreen supplies "OK" or "Modify".
        btnThirdPartyDetailDetOK.addActionListener(new ICMThirdPartyDetailModify_btnThirdPartyDetailDetOK_actionAdapter(this));

        btnThirdPartyDetailDetCancel.setLabel("Cancel");
        btnThirdPartyDetailDetCancel.addActionListener(new ICMThirdPartyDetailModify_btnThirdPartyDetailDetCancel_actionAdapter(this));
        btnThirdPartyDetailDetHelp.setLabel("Help");
        btnThirdPartyDetailDetHelp.addActionListener(new
            ICMThirdPartyDetailModify_btnThirdPartyDetailDetHelp_actionAdapter(this));

        // Called once, before layout; nothing in this class reverses it.
        thirdPartyDetailMap.setThirdPartyDetailCodeProtected();

        // Add thirdPartyDetailMap to a JPanel container
        JPanel centerPanel = new JPanel();
        centerPanel.add(thirdPartyDetailMap);

        // Add buttons to a JPanel container
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.add(btnThirdPartyDetailDetOK);
        buttonPanel.add(btnThirdPartyDetailDetCancel);
        buttonPanel.add(btnThirdPartyDetailDetHelp);

        // Add the containers to the main panel
        this.add(lblAdd, BorderLayout.NORTH);
        this.add(centerPanel, BorderLayout.CENTER);
        this.add(buttonPanel, BorderLayout.PAGE_END);

        setAllComponentsToWhiteBg(this);
    }

    /**
   * Recursively sets the background color to white for all components within the given container.
   *
   * @param container The container whose components should be updated.
   */
    private void setAllComponentsToWhiteBg(Container container) {
        // Iterate over all components within the container
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                // Recursively call the function for nested containers
                setAllComponentsToWhiteBg((Container) component);
            }

            // Checked after the recursive call, so a container's children are coloured before the
            // container itself.
            if (component instanceof JPanel ||
                component instanceof SBGroupBox ||
                component instanceof SBRadioButton ||
                component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }


   private void setAccessPaths() throws InstantiationException {
        // Only the OK button gets a token, built from the keeper's modify access path; Cancel and
        // Help carry none.
        AccessPathKeeper accessPathKeeper =
            ThirdPartyDetailAccessPathFactory.getInstance().getAccessPathKeeper();

        btnThirdPartyDetailDetOK.setAccessToken(new
                                                AccessToken(accessPathKeeper.getModifyAccessPath()));

    }


    void btnThirdPartyDetailDetCancel_actionPerformed(ActionEvent e) {
        // With previousScreen "Selection", the default, a Cancel click changes nothing; with
        // "Details" the owner redisplays the row at its current selected index.
        if (previousScreen.equals("Details"))
            owner.displayICMThirdPartyDetailDetails(owner.getSelectedRowIndex());
    }


    public void setButtonVisible(boolean b) {
    }

    void btnThirdPartyDetailDetOK_actionPerformed(ActionEvent e) {

        int returnValue = SUCCESSFUL;


        // Nothing is sent unless validation returns SUCCESSFUL (0).
        if(thirdPartyDetailMap.validateThirdPartyDetail() == SUCCESSFUL) {
            int returnVal = modifyThirdPartyDetail();
            // Return values 0 and 2 both count as done: for example 2 returns to details, while -1
            // (UNSUCCESSFUL) leaves this screen showing.
            if (previousScreen.equals("Details") &&
                (returnVal ==  SUCCESSFUL || returnVal == 2))
                owner.displayICMThirdPartyDetailDetails(owner.getSelectedRowIndex());
        }
    }

    public void changeThirdPartyDetailStatus(boolean revertToEditableState, String displaySemanticCode, String displayDescription) {
        // Only displaySemanticCode reaches the map, as its status code.
        this.thirdPartyDetailMap.setStatusCode(displaySemanticCode);
    }

    void btnthirdPartyDetailMapDetCancel_actionPerformed(ActionEvent e) {

        // Unlike the wired Cancel handler, this one also returns to the selection screen when
        // previousScreen is "Selection".
        if (previousScreen.equals("Selection"))
            owner.displayICMThirdPartyDetailSelection();
        else
        if (previousScreen.equals("Details"))
            owner.displayICMThirdPartyDetailDetails(owner.getSelectedRowIndex());
    }

    void btnThirdPartyDetailDetDelete_actionPerformed(ActionEvent e) {
        // Only sets the map's function code to "D"; unlike modifyThirdPartyDetail it makes no
        // maintain call itself.
        this.thirdPartyDetailMap.setFunction("D");
    }


    public void setPreviousScreen(String previousScreen) {
        this.previousScreen = previousScreen;

        // The label follows the caller: "OK" when returning to details afterwards, "Modify"
        // otherwise.
        if (this.previousScreen.equals("Details")) {
            btnThirdPartyDetailDetOK.setLabel("OK");
        }
        else {
            btnThirdPartyDetailDetOK.setLabel("Modify");
        }
    }


    public int modifyThirdPartyDetail() {
        int returnVal = SUCCESSFUL;
        // Set to "M" before every maintain call, because the same map may have been given "D" by
        // the delete handler.
        thirdPartyDetailMap.setFunction("M");
        // The processing message shows only while the maintain call runs; the map's result is
        // returned unchanged.
        Session.showStatusMsg("Processing request...");
        returnVal = thirdPartyDetailMap.maintainThirdPartyDetail();
         Session.showStatusMsg("");
        return returnVal;
    }


    void btnThirdPartyDetailDetHelp_actionPerformed(ActionEvent e) {
        // Opens the help page for the modify screen.
        SBHelp.openHelpURL("tp_details_modify.html", "icmhelp");
    }

    public void setData(DataRow dataRow) {
    }

    public void setData(Vector vector) {
        thirdPartyDetailMap.setData(vector);
    }

    public void setData(Enumeration enm) {
        thirdPartyDetailMap.setData(enm);
    }




    /**
     * The three inner adapters each forward one button's events to the matching handler on the
     * panel they were given.
     */
    class ICMThirdPartyDetailModify_btnThirdPartyDetailDetCancel_actionAdapter
        implements
        java.awt.event.ActionListener {
        ICMThirdPartyDetailModify adaptee;

        ICMThirdPartyDetailModify_btnThirdPartyDetailDetCancel_actionAdapter(
            ICMThirdPartyDetailModify adaptee) {
            this.adaptee = adaptee;
        }

        @Override
		public void actionPerformed(ActionEvent e) {
            adaptee.btnThirdPartyDetailDetCancel_actionPerformed(e);
        }
    }

    class ICMThirdPartyDetailModify_btnThirdPartyDetailDetOK_actionAdapter implements ActionListener {
        ICMThirdPartyDetailModify adaptee;

        ICMThirdPartyDetailModify_btnThirdPartyDetailDetOK_actionAdapter(ICMThirdPartyDetailModify adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.btnThirdPartyDetailDetOK_actionPerformed(e);
        }
    }

    class ICMThirdPartyDetailModify_btnThirdPartyDetailDetHelp_actionAdapter
        implements ActionListener {
        ICMThirdPartyDetailModify adaptee;

        ICMThirdPartyDetailModify_btnThirdPartyDetailDetHelp_actionAdapter(
            ICMThirdPartyDetailModify adaptee) {
            this.adaptee = adaptee;
        }

        public void actionPerformed(ActionEvent e) {
            adaptee.btnThirdPartyDetailDetHelp_actionPerformed(e);
        }
    }
}
