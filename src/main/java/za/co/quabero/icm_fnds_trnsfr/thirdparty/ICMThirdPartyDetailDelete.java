/*
 * Shows a delete screen for one third-party record and sends the delete request. The constructor
 * builds an ICMThirdPartyDetailSingleMap tied to the owner and the display function, and jbInit
 * places it between a heading label and the OK and Cancel buttons. Callers pass the record in
 * through the setData overloads for SBData, Enumeration or Vector, which forward to that map, and
 * set previousScreen. OK runs the delete through the map and Cancel skips it. Either button goes
 * back to the details screen only when previousScreen is "Details".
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
import za.co.quabero.session.Session;

@SuppressWarnings("all")
public class ICMThirdPartyDetailDelete extends SBPanel  {
    private ICMThirdPartyDetail owner;
    private ICMThirdPartyDetailSingleMap thirdPartyDetailsMap;
    /**
     * Starts as "Selection". The OK and Cancel handlers go back only when this has been set to
     * "Details", so with the default value they leave the current screen in place.
     */
    private String previousScreen = "Selection";
    /**
     * Display Function.
     */
    private String displayFunction = "Third Party - Delete";
    protected static final int CURRENT_ROW = -1;
    
    static final int SUCCESSFUL = 0;
    static final int UNSUCCESSFUL = -1;
    static final int isAlphaNumeric = 0;
    static final int isNumeric = 1;
    XYLayout xYLayout1 = new XYLayout();
    SBLabel lblAdd = new SBLabel();
    SBTableDataSet tdsThirdPartyDetailStatus = new SBTableDataSet();
    String strThirdPartyCode = "";
    SBButton btnThirdPartyDetailDetOK = new SBButton();
    SBButton btnThirdPartyDetailDetCancel = new SBButton();

    public ICMThirdPartyDetailDelete(ICMThirdPartyDetail owner){
        /**
         * The Constructor To Instantiate This Class
         */
        try { 
            this.owner = owner;
           // The map must exist before jbInit runs, because jbInit adds it to the centre panel.
           thirdPartyDetailsMap = new ICMThirdPartyDetailSingleMap(owner,displayFunction);
            jbInit();
        } catch (Exception e) {
            // Any exception from building the map or from jbInit is printed and swallowed, so the
            // panel can be left with only the components added before the failure.
            e.printStackTrace();
        }
        
    }
   
    
    public void jbInit() throws Exception {
        /**
         * Method To Set Up Panel.
         */
    	setLayout(new BorderLayout());
    
        btnThirdPartyDetailDetOK.setLabel("OK");
        btnThirdPartyDetailDetOK.addActionListener(new ICMThirdPartyDetailDelete_btnThirdPartyDetailDetOK_actionAdapter(this));
        btnThirdPartyDetailDetCancel.setLabel("Cancel");
        btnThirdPartyDetailDetCancel.addActionListener(new ICMThirdPartyDetailDelete_btnThirdPartyDetailDetCancel_actionAdapter(this));
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(thirdPartyDetailsMap);
        JPanel buttonPanel1 = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel1.add(btnThirdPartyDetailDetOK);
        buttonPanel1.add(btnThirdPartyDetailDetCancel);
    	add(lblAdd, BorderLayout.NORTH);
        add(buttonPanel, BorderLayout.CENTER);
        add(buttonPanel1, BorderLayout.PAGE_END);
        // Runs last so that the recolouring reaches every panel created above.
        setAllComponentsToWhiteBg(this);
        
    }
    /**
     * Method To Set The Screen Background Colour On.
     *
     * @param cont
     */
    private void setAllComponentsToWhiteBg(Container cont){
        // Walks the tree depth first, so a child that is itself a Container is recoloured only
        // after its own descendants. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox
        // instances turn white; every other component keeps its background.
        Component[] children = cont.getComponents();
        for(int i = 0; i < children.length; i++){
            if(children[i] instanceof Container)
                setAllComponentsToWhiteBg((Container)children[i]);
            if(children[i] instanceof JPanel || children[i] instanceof SBGroupBox || children[i] instanceof SBRadioButton
               || children[i] instanceof SBCheckBox)
                children[i].setBackground(Color.WHITE);
        }
    }

 	void btnThirdPartyDetailDetOK_actionPerformed(ActionEvent e) {
        // The delete request is sent before any navigation, so the details screen appears only
        // after the call returns.
        maintainThirdPartyDetail();
        if(previousScreen.equals("Details"))
            owner.displayICMThirdPartyDetailDetails();
    }

    void btnThirdPartyDetailDetCancel_actionPerformed(ActionEvent e) {
        // Cancel passes the row index the owner stored, so the details screen is asked to show
        // that same row again.
        if(previousScreen.equals("Details"))
    	    owner.displayICMThirdPartyDetailDetails(owner.getSelectedRowIndex());
    }
    /**
     * Method To Set The Screen Name, That the Screen Came From.
     *
     * @param previousScreen
     */
    public void setPreviousScreen(String previousScreen) {
        this.previousScreen = previousScreen;
    }
    /**
     * Method To Make The Call To SPA.Map THE Delete Request
     *
     */
        void maintainThirdPartyDetail() {
        
        // The function code and third-party code are set on the map before deleteThirdPartyDetail
        // runs. The progress message is cleared only if that call returns normally.
        thirdPartyDetailsMap.setFunction("P");
        thirdPartyDetailsMap.setThirdPartyCode(thirdPartyDetailsMap.getThirdPartyCode());
       	Session.showStatusMsg("Processing request...");
        thirdPartyDetailsMap.deleteThirdPartyDetail();
        Session.showStatusMsg("");
    }
   
    /** Method To Override The setData Method**/
    public void setData(SBData o){
       thirdPartyDetailsMap.setData(o);
   }
   public void setData(DataRow o){
       
   }
   
   public void setData(Enumeration e){
       thirdPartyDetailsMap.setData(e);
   }
   public void setData(Vector v){
       thirdPartyDetailsMap.setData(v);
   }
    
}
