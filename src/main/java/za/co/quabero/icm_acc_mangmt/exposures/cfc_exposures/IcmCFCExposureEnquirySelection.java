/*
 * Builds the selection screen of the CFC account exposure enquiry: a grid of branch, account,
 * name, currency and facility rows filled from an SBData result supplied by the owner, with a
 * read-only date field above and View and Help buttons below. The constructor stores owner, frame
 * and result, then jbInit lays out the components, whitens the panels and loads the data, in that
 * order. Pressing View reads the facility and branch of the current row, records the branch for
 * getFacilityBranch, and asks the owner to show the view screen with selection option "C".
 */
package za.co.quabero.icm_acc_mangmt.exposures.cfc_exposures;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;

public class IcmCFCExposureEnquirySelection extends SBPanel {

    JFrame frame;
    /**
     * Read by loadScreen, which takes its first field for the date and then hands the same object
     * to the data set.
     */
    SBData result;

    SBLabel lblAccExpEnq=new SBLabel();
    SBLabel lblExposureAsAt=new SBLabel();
    SBTextField txfDateTime=new SBTextField();
    SBButton btnDisplay=new SBButton();
    SBButton btnHelp=new SBButton();

    Column colBranchNo=new Column();
    Column colAccountNo=new Column();
    Column colAccountName=new Column();
    Column colCurrency=new Column();
    Column colFacility=new Column();
    SBDisplayGrid grcAccountTable=new SBDisplayGrid();
    SBTableDataSet tdsAccountRows=new SBTableDataSet();

    IcmCFCExposureEnquiry owner;
    /**
     * Stays "0000" until View succeeds on a row whose facility is not "0", so callers of
     * getFacilityBranch see this default before then.
     */
    private String facilityBranch="0000";


    /**
     * Constructor for the IcmCFCExposureEnquirySelection object.
     */
    public IcmCFCExposureEnquirySelection(IcmCFCExposureEnquiry owner,JFrame frame,SBData result) {

        // Any exception from jbInit, including one from loadScreen, is only printed, so the panel
        // can come back partly built with an empty grid.
        try {
            this.owner=owner;
            this.frame=frame;
            this.result=result;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Builds the screen components and loads the result data.
     *
     * @exception Exception Description of the Exception
     */
    private void jbInit() throws Exception {


        grcAccountTable.setBounds(new Rectangle(20, 80, 750, 350));
        grcAccountTable.setDataSet(tdsAccountRows);
        grcAccountTable.setEditInPlace(false);
        grcAccountTable.setShowPopup(false);
        grcAccountTable.setSelectRow(true);
        grcAccountTable.setResizableRows(false);
        grcAccountTable.setDefaultColumnWidth(5);
        grcAccountTable.setForeground(new Color(0, 0, 127));
        grcAccountTable.setFont(new Font("Helvetica", Font.PLAIN, 12));

        // These column names are the keys btnDisplay_actionPerformed passes to getString and
        // getInt, so renaming one breaks the View lookup; the INT branch with mask "0000" shows
        // four digits, e.g. 12 as 0012.
        colBranchNo.setColumnName("Branch No");
        colBranchNo.setCaption("Branch");
        colBranchNo.setDataType(Variant.INT);
        colBranchNo.setDisplayMask("0000");
        colBranchNo.setWidth(14);
        colBranchNo.setForeground(new Color(0, 0, 127));

        colAccountNo.setColumnName("Account No");
        colAccountNo.setCaption("Account Number");
        colAccountNo.setDataType(Variant.STRING);
        colAccountNo.setWidth(30);
        colAccountNo.setForeground(new Color(0, 0, 127));

        colAccountName.setColumnName("Account Name");
        colAccountName.setCaption("Account Name");
        colAccountName.setDataType(Variant.STRING);
        colAccountName.setWidth(30);
        colAccountName.setForeground(new Color(0, 0, 127));

        colCurrency.setColumnName("Currency");
        colCurrency.setCaption("Currency");
        colCurrency.setDataType(Variant.STRING);
        colCurrency.setWidth(10);
        colCurrency.setForeground(new Color(0, 0, 127));

        colFacility.setColumnName("Facility No");
        colFacility.setCaption("Facility Number");
        colFacility.setDataType(Variant.STRING);
        colFacility.setWidth(20);
        colFacility.setForeground(new Color(0, 0, 127));

        // The data set gets its five columns here, before loadScreen opens it and loads the
        // result.
        tdsAccountRows.setColumns(new Column[] {
                                  colBranchNo,
                                  colAccountNo,
                                  colAccountName,
                                  colCurrency,
                                  colFacility
        });


        lblAccExpEnq.setText("CFC Account Exposure Enquiry - Select");
        lblAccExpEnq.setBounds(new Rectangle(283, 10, 304, 24));
        lblAccExpEnq.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblAccExpEnq.setForeground(new Color(0, 0, 127));
        lblExposureAsAt.setText("Exposure as at:");
        lblExposureAsAt.setBounds(new Rectangle(20, 40, 109, 20));
        lblExposureAsAt.setForeground(new Color(0, 0, 127));
        txfDateTime.setBounds(new Rectangle(139, 41, 75, 20));
        txfDateTime.setEditable(false);
        txfDateTime.setEnabled(false);
        btnDisplay.setLabel("View");
        btnDisplay.setBounds(new Rectangle(588, 444, 90, 20));
        // View starts disabled; loadScreen enables it only when at least one row was loaded.
        btnDisplay.setEnabled(false);
        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(684, 444, 90, 20));

        this.setLayout(new BorderLayout());

        JPanel paTop1 = new JPanel();
        paTop1.setLayout(new BoxLayout(paTop1,BoxLayout.Y_AXIS));

        JPanel paTop11 = new JPanel();
        paTop11.add(lblAccExpEnq);

        JPanel paTop12 = new JPanel();
        paTop12.setLayout(new XYLayout());
        // Inside paTop12 the XYLayout constraints decide where the label and date field sit.
        paTop12.add(lblExposureAsAt,new XYConstraints(5,10,-1,-1));
        paTop12.add(txfDateTime,new XYConstraints(120,8,100,20));
        paTop12.setPreferredSize(new Dimension(300,50));

        paTop1.add(paTop11);
        paTop1.add(paTop12);

        JPanel paCenter1 = new JPanel();
        paCenter1.setLayout(new BoxLayout(paCenter1,BoxLayout.Y_AXIS));
        paCenter1.add(grcAccountTable);

        JPanel paBottom = new JPanel();
        paBottom.setLayout(new FlowLayout(FlowLayout.TRAILING));
        paBottom.add(btnDisplay);
        paBottom.add(btnHelp);


        this.add(paTop1,BorderLayout.PAGE_START);
        this.add(paCenter1,BorderLayout.CENTER);
        this.add(paBottom,BorderLayout.PAGE_END);

        // Runs after every panel has been added so the recursion reaches all nested panels;
        // calling it earlier would miss panels added later.
        setAllComponentsToWhiteBg(this);

        btnDisplay.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDisplay_actionPerformed(e);
            }
        });
        btnHelp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnHelp_actionPerformed(e);
            }
        });

        loadScreen();
    }

    private void setAllComponentsToWhiteBg(Container container) {

        // Recurses into each child container before colouring it, so the whole tree is covered;
        // only JPanel, SBGroupBox, SBRadioButton and SBCheckBox turn white, other components keep
        // their own background.
        for(Component c : container.getComponents()){
            if (c instanceof Container){
                setAllComponentsToWhiteBg((Container)c);
            }
            if (c instanceof JPanel
                    || c instanceof SBGroupBox
                    || c instanceof SBRadioButton
                    || c instanceof SBCheckBox){
                c.setBackground(Color.WHITE);
            }

        }

    }

    private void loadScreen() throws Exception {

        //take the date (first 8 characters) from the first field of the results and show it in the date field

        String forDate=result.nextField().substring(0,8);
        txfDateTime.setText(forDate);

        //open the grcAccountTable, parse the DATA into the table, and if no records exist, disable
        //the Account btnDisplay

        tdsAccountRows.open();
        tdsAccountRows.setSBData(result,true);
        // With no rows View stays disabled, so btnDisplay_actionPerformed never reads from an
        // empty data set.
        if (tdsAccountRows.isEmpty()) {
            btnDisplay.setEnabled(false);
        }
        else {
            btnDisplay.setEnabled(true);
        }

    }



    void btnHelp_actionPerformed(ActionEvent e) {
         SBHelp.openHelpURL("cfc_exp_enquiry.html","icmhelp");
    }


    void btnDisplay_actionPerformed(ActionEvent e) {
        try
        {
            // Values come from the data set's current row, which follows the row selected in the
            // grid.
            String fNo=tdsAccountRows.getString("Facility No");
            int bNo=tdsAccountRows.getInt("Branch No");
            // The branch is plain integer text, so branch 12 becomes "12", not the "0012" the grid
            // shows nor the "0000" default.
            String fBranch=new Integer(bNo).toString();

            // A facility number of "0" marks a row whose linked accounts lie outside the user's
            // profile; it gets a message, and neither the branch nor the view screen changes.
            if (fNo.equals("0"))
            {
                MessageBox.information(frame,"Accounts linked to this facility are not included in your user profile");
            }
            else
            {
                this.setFacilityBranch(fBranch);
                // The branch is stored before the owner is called, so getFacilityBranch already
                // returns it while the view screen is being built.
                owner.displayViewScreen(fNo,fBranch,"C");
            }
        }
        catch(Exception ex)
        {
            // Failures reading the row are only printed; the user sees no message.
            ex.printStackTrace();
        }

    }


/**
 * (String) getFacilityBranch()
 * @return String
 */
    public String getFacilityBranch()
    {
        // Returns the branch of the last row successfully viewed, or "0000" if none.
        return facilityBranch;
    }


/**
 * (void) setFacilityBranch(String fBranch)
 * @param fBranch String
 */
    private void setFacilityBranch(String fBranch)
    {
        this.facilityBranch=fBranch;
    }




}
