/*
 * Shows the header of one BEFT batch as read-only fields, for either a payments owner or a
 * collections owner. The constructor builds the layout through jbInit. getHostInformation then
 * takes the selected batch row's Reference from whichever owner is set, sends it to the host as
 * BATCH-REFERENCE, and fills the fields from the reply in a fixed order. Whether collOwner is null
 * decides the title text, where the row comes from and which history screen Back returns to. Back
 * clears every field before leaving, so the next display starts empty.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyTextField;
import za.co.quabero.fnds_trnsfr.clctns.FTCollections;

/**
 * Displays the header details of a BEFT batch from the payments history.
 */
public class FTHistDisplayBEFT extends SBPanel {

    /**
     * Payments owner; stays null when the panel is built through the collections constructor, so
     * every use checks collOwner first.
     */
    private  FTPayments  owner ;
    /** Set instead of owner when the screen shows a collections batch. */
    private FTCollections collOwner;

    /**
     * Batch reference taken from the selected row's Reference column by populateScreen and sent to
     * the host by getBEFTHeaderDetails.
     */
    private String sInternalRef;
    private String strUserAcbCode;
    private String strTaxCode;
    private String strClassOfEntry;
    private String strTestLiveInd;
    private Vector vPanel;

    private final static String MSG_BEFT_HEADER = "N BEFT HEADER DETAILS";

    /**
     * Passed as the type argument to SBUtils.formatString when building host parameters.
     */
    static final int isAlphaNumeric = 0;
    static final int isNumeric      = 1;

    SBXYLayout xylThis = new SBXYLayout();
    SBXYLayout SBXYLayoutGrbDetails = new SBXYLayout();
    SBGroupBox grbDetails = new SBGroupBox();

    SBLabel lblDisplay          = new SBLabel();

     /**
     *        SBLabels used in this panel
     */
    SBLabel lblIntRef           = new SBLabel();
    SBLabel lblDescription      = new SBLabel();
    SBLabel lblReference        = new SBLabel();
    SBLabel lblActionDate       = new SBLabel();
    SBLabel lblstatus           = new SBLabel();
    SBLabel lbluserACBCode      = new SBLabel();
    SBLabel lblacbCode          = new SBLabel();
    SBLabel lbltxfStripDate     = new SBLabel();
    SBLabel lbltypeService      = new SBLabel();
    SBLabel lblTestLiveInd      = new SBLabel();
    SBLabel lblHomeIbt          = new SBLabel();
    SBLabel lblHomeAcnt         = new SBLabel();
    SBLabel lblTransA           = new SBLabel();
    SBLabel lblTotTrans         = new SBLabel();
    SBLabel lblTotTransReq      = new SBLabel();
    SBLabel lblTotTransAmt      = new SBLabel();

     /**
     *        SBFields that used in this panel
     */
    VerifyTextField txfIntRef         = new VerifyTextField();
    VerifyTextField txfDescription    = new VerifyTextField();
    VerifyTextField txfReference      = new VerifyTextField();
    VerifyTextField txfActionDate     = new VerifyTextField();
    VerifyTextField txfstatus         = new VerifyTextField();
    VerifyTextField txfuserACBCode    = new VerifyTextField();
    VerifyTextField txfacbCode        = new VerifyTextField();
    VerifyTextField txftxfStripDate   = new VerifyTextField();
    VerifyTextField txftypeService    = new VerifyTextField();
    VerifyTextField txfTestLiveInd    = new VerifyTextField();
    VerifyTextField txfHomeIbt        = new VerifyTextField();
    VerifyTextField txfHomeAcnt       = new VerifyTextField();
    VerifyTextField txfTransA         = new VerifyTextField();
    VerifyTextField txfTotTrans       = new VerifyTextField();
    VerifyTextField txfTotTransReq    = new VerifyTextField();
    VerifyTextField txfTotTransAmt    = new VerifyTextField();

     /**
     *        Back and help buttons
     */
    SBButton btnBack = new SBButton();
    SBButton btnHelp = new SBButton();

    /**
     * Delegates to the payments constructor so jbInit runs once, then records the collections
     * owner; owner is left null.
     */
    public FTHistDisplayBEFT(FTCollections c) {
        this((FTPayments) null);
        collOwner = c;
    }

    public FTHistDisplayBEFT(FTPayments owner) {

        // Any exception from building the layout is printed and swallowed, so construction itself
        // never fails.
        try {
           jbInit();
           this.owner = owner;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


   /**
    * Builds a BorderLayout of three panels: the title label at the top, the details group box in
    * the centre and the buttons along the bottom.
    */
   public void jbInit() throws Exception {

        setLayout(new BorderLayout());
        grbDetails.setLayout( SBXYLayoutGrbDetails );
        this.setForeground(new Color(0, 0, 127));
        
        grbDetails.setLabel("Transfer Details");
        // Rows step down by 30 in the second constraint value (20, 50, ... 290); label/field pairs
        // sit at 50/180 on the left and 350/500 on the right.
        grbDetails.add(lblIntRef,          new SBXYConstraints(50,20,120,20));
        grbDetails.add(txfIntRef,          new SBXYConstraints(180,20,140,20));

        grbDetails.add(lblReference,         new SBXYConstraints(50,50,120,20));
        grbDetails.add(txfReference,         new SBXYConstraints(180,50,300,20));

        grbDetails.add(lblDescription,     new SBXYConstraints(50,80,120,20));
        grbDetails.add(txfDescription,     new SBXYConstraints(180,80,300,20));

        grbDetails.add(lblstatus,              new SBXYConstraints(50,110,120,20));
        grbDetails.add(txfstatus,              new SBXYConstraints(180,110,300,20));

        grbDetails.add(lbluserACBCode,         new SBXYConstraints(50,140,120,20));
        grbDetails.add(txfuserACBCode,         new SBXYConstraints(180,140,140,20));
        grbDetails.add(lblacbCode,             new SBXYConstraints(350,140,140,20));
        grbDetails.add(txfacbCode,             new SBXYConstraints(500,140,140,20));

        grbDetails.add(lblHomeIbt,        new SBXYConstraints(50,170,120,20));
        grbDetails.add(txfHomeIbt,        new SBXYConstraints(180,170,140,20));
        grbDetails.add(lblHomeAcnt,       new SBXYConstraints(350,170,140,20));
        grbDetails.add(txfHomeAcnt,       new SBXYConstraints(500,170,140,20));

        grbDetails.add(lblActionDate,      new SBXYConstraints(50,200,120,20));
        grbDetails.add(txfActionDate,      new SBXYConstraints(180,200,140,20));
        grbDetails.add(lbltxfStripDate,    new SBXYConstraints(350,200,140,20));
        grbDetails.add(txftxfStripDate,    new SBXYConstraints(500,200,140,20));

        grbDetails.add(lbltypeService,     new SBXYConstraints(50,230,120,20));
        grbDetails.add(txftypeService,     new SBXYConstraints(180,230,140,20));
        grbDetails.add(lblTestLiveInd,     new SBXYConstraints(350,230,140,20));
        grbDetails.add(txfTestLiveInd,     new SBXYConstraints(500,230,140,20));

        grbDetails.add(lblTransA,         new SBXYConstraints(50,260,120,20));
        grbDetails.add(txfTransA,         new SBXYConstraints(180,260,140,20));
        grbDetails.add(lblTotTrans,       new SBXYConstraints(350,260,140,20));
        grbDetails.add(txfTotTrans,       new SBXYConstraints(500,260,140,20));

        grbDetails.add(lblTotTransAmt,    new SBXYConstraints(50,290,120,20));
        grbDetails.add(txfTotTransAmt,    new SBXYConstraints(180,290,140,20));
        grbDetails.add(lblTotTransReq,    new SBXYConstraints(350,290,140,20));
        grbDetails.add(txfTotTransReq,    new SBXYConstraints(500,290,140,20));

        lblDescription.setText("Description");
        txfDescription.setFont(new Font("Helvetica", 0, 12));
        lblReference.setText("Reference");
        lblActionDate.setText("Action Date");
        txfActionDate.setFont(new Font("Helvetica", 0, 12));
        txfReference.setFont(new Font("Helvetica", 0, 12));

        lblDisplay.setForeground(new Color(0, 0, 127));
        
        lblDisplay.setFont(new Font("Helvetica", 1, 14)); 
        lblDisplay.setText("All Payments  - BEFT Display");
        lblDescription.setText("Description");
        lblIntRef.setText("Internal Reference");
        lblReference.setText("Reference");
        lblActionDate.setText("Action Date");
        lblstatus.setText("Status");
        lbluserACBCode.setText("Customer ACB Code");
        lblacbCode.setText("ACB Code");
        lbltxfStripDate.setText("Processed Date");
        lbltypeService.setText("Type of Service");
        lblTestLiveInd.setText("Test/Live Indicator");
        lblHomeIbt.setText("Homing Branch");
        lblHomeAcnt.setText("Homing Account");
        lblTransA.setText("Batch Amount");
        lblTotTrans.setText("Total Transactions");
        lblTotTransReq.setText("Total Transactions Rej");
        lblTotTransAmt.setText("Total Value Rejected");

        // All sixteen fields are display-only; they are filled only from the host reply and
        // cleared by Back.
        txfIntRef.setEditable(false);

        txfDescription.setEditable(false);
        txfReference.setEditable(false);
        txfActionDate.setEditable(false);
        txfstatus.setEditable(false);
        txfuserACBCode.setEditable(false);
        txfacbCode.setEditable(false);
        txftxfStripDate.setEditable(false);
        txftypeService.setEditable(false);
        txfTestLiveInd.setEditable(false);
        txfHomeIbt.setEditable(false);
        txfHomeAcnt.setEditable(false);
        txfTransA.setEditable(false);
        txfTotTrans.setEditable(false);
        txfTotTransReq.setEditable(false);
        txfTotTransAmt.setEditable(false);

        txfIntRef.setFont(new Font("Helvetica", 0, 12));
        txfDescription.setFont(new Font("Helvetica", 0, 12));
        txfReference.setFont(new Font("Helvetica", 0, 12));
        txfActionDate.setFont(new Font("Helvetica", 0, 12));

        txfstatus.setFont(new Font("Helvetica", 0, 12));

        txfuserACBCode.setFont(new Font("Helvetica", 0, 12));
        txfacbCode.setFont(new Font("Helvetica", 0, 12));

        txftxfStripDate.setFont(new Font("Helvetica", 0, 12));

        txftypeService.setFont(new Font("Helvetica", 0, 12));

        txfTestLiveInd.setFont(new Font("Helvetica", 0, 12));

        txfHomeIbt.setFont(new Font("Helvetica", 0, 12));
        txfHomeAcnt.setFont(new Font("Helvetica", 0, 12));
        txfTransA.setFont(new Font("Helvetica", 0, 12));
        txfTotTrans.setFont(new Font("Helvetica", 0, 12));
        txfTotTransReq.setFont(new Font("Helvetica", 0, 12));
        txfTotTransAmt.setFont(new Font("Helvetica", 0, 12));

        // Only the two count fields are right-aligned; the amount fields keep the default
        // alignment.
        txfTotTrans.setHorizontalAlignment( SwingConstants.RIGHT );
        txfTotTransReq.setHorizontalAlignment( SwingConstants.RIGHT );
        /*
        * BUTTONS
       	*/
        btnBack.setText("Back");
        btnHelp.setText("Help");

        // The adapters forward clicks to the package-private handlers below.
        btnBack.addActionListener(new FTHistDisplayBEFT_btnBack_actionAdapter(this));
        btnHelp.addActionListener(new FTHistDisplayBEFT_btnHelp_actionAdapter(this));

        /*
       * ADD PANELS
       */
       JPanel panel;
       panel = new JPanel();
        panel.add(lblDisplay);
        add(panel, BorderLayout.NORTH);


        panel = new JPanel();
        panel.add(grbDetails);
        add(panel, BorderLayout.CENTER);

        /*
       * Buttons
       */

        panel = new JPanel();
        // The horizontal glue pushes Back and Help to the right edge, with a 10-pixel gap between
        // them and an empty border of 10 on the left and bottom and 2 on the right.
        panel.setLayout(new BoxLayout(panel,BoxLayout.LINE_AXIS));
        panel.setBorder(BorderFactory.createEmptyBorder(0,10,10,2));
        panel.add(Box.createHorizontalGlue());
        panel.add(btnBack);
        panel.add(Box.createRigidArea(new Dimension(10,0)));
        panel.add(btnHelp);
        add(panel, BorderLayout.PAGE_END);
        // Runs last so that every panel and group box added above is reached by the recursive
        // recolouring.
        setAllComponentsToWhiteBg(this); 

    }

    /**
     * Recursively gives panels, group boxes, radio buttons and check boxes a white background.
     */
 public void setAllComponentsToWhiteBg(Container c) {
        // Recurses into each child container before recolouring the child itself, so nested panels
        // at any depth are covered. Components added after this call keep their own background.
        for (Component comp : c.getComponents()) {
            if (comp instanceof Container) {
                setAllComponentsToWhiteBg((Container) comp);
            }
            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton
                    || comp instanceof SBCheckBox) {
                comp.setBackground(Color.WHITE);
            }
        }
    }

    //*************************************
    // Event Listeners (Event Adapters)
    //*************************************

    /**
     * Method btnBack_actionPerformed will clear the screen and return to the
     * payments history screen.
     */
    void btnBack_actionPerformed(ActionEvent event) {
         // Clears every field so the next batch shown does not briefly display this batch's
         // values.
         try {
             txfIntRef.setText("");
             txfDescription.setText("");
             txfReference.setText("");
             txfActionDate.setText("");
             txfstatus.setText("");
             txfuserACBCode.setText("");
             txfacbCode.setText("");
             txftxfStripDate.setText("");
             txftypeService.setText("");
             txfTestLiveInd.setText("");
             txfHomeIbt.setText("");
             txfHomeAcnt.setText("");
             txfTransA.setText("");
             txfTotTrans.setText("");
             txfTotTransReq.setText("");
             txfTotTransAmt.setText("");
        }
        catch (DataSetException e) {
               SBException.showError(e);
        }

        // Returns to the collections history when built for collections, otherwise to the payments
        // history.
        if (collOwner != null)
            collOwner.showFTCollectionsHistory();
        else
            owner.showFTPaymentsHistory(false);

    }

    void btnHelp_actionPerformed(ActionEvent event) {
        // Builds the help page path with the host's file separator between the folder and the page
        // name.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "beft_display.html");
    }

    /**
     * The order is required: populateScreen sets sInternalRef, which getBEFTHeaderDetails then
     * sends as the batch reference.
     */
    public void getHostInformation() {

        populateScreen();
        getBEFTHeaderDetails();


    }

    private void populateScreen() {
        try {
            int x = 0;

            // Reads the selected batch header from whichever owner this panel was built for, and
            // sets the title to match.
            DataRow row = collOwner != null ? collOwner.getBatchHeaderSelected() : owner.getBatchHeaderSelected();
            lblDisplay.setText(collOwner != null ? "Collections  - BEFT Display" : "All Payments  - BEFT Display");
            // If reading the row fails, the error is shown and sInternalRef keeps its previous
            // value, which is null on the first display.
            sInternalRef = row.getString("Reference");
            txfIntRef.setText(sInternalRef);
        }
        catch (DataSetException  e) {
            SBException.showError(e);
        }
    }

    /**
     * Requests the batch header details from the host and fills the fields.
     * Returns true if an error occurred.
     */
    boolean getBEFTHeaderDetails() {

    boolean errorOccurred = false;

    Session.showStatusMsg( " Processing request....");

    try{

        SBParams sbParams = new SBParams();
        SBData sbData = null;
        sbParams.setMessageId("N BATCH HIST HEADER DETAILS FOR BEFT");

        // User and operator IDs use the alphanumeric type with length 5; the batch reference uses
        // the numeric type with length 10.
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),isAlphaNumeric, 5));

        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),isAlphaNumeric,5));

        sbParams.addParam("BATCH-REFERENCE", SBUtils.formatString(sInternalRef, isNumeric, 10));

        sbParams.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));

        // Gets a client for these parameters and sends the request. Exceptions other than
        // DataSetException are not caught here and pass to the caller after the finally block
        // runs.
        sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

        if (!sbData.hasError()) {
                try {

                       // Reply fields are read by position, so these calls must stay in exactly
                       // this order. Moving one line puts every later value into the wrong field.
                       txfActionDate.setText(sbData.nextField());
                       txftxfStripDate.setText(sbData.nextField());
                       txfDescription.setText(sbData.nextField());
                       txfReference.setText(sbData.nextField());
                       txfstatus.setText(sbData.nextField());
                       txfHomeIbt.setText(sbData.nextField());
                       txfHomeAcnt.setText(sbData.nextField());
                       // Only the batch amount and the total value rejected are trimmed; the other
                       // values are shown as returned.
                       txfTransA.setText(sbData.nextField().trim());
                       String temp = sbData.nextField().trim();
                       txfTotTransAmt.setText(temp);
                       txfTotTrans.setText(sbData.nextField());
                       txfTotTransReq.setText(sbData.nextField());
                       txfuserACBCode.setText(sbData.nextField());
                       txfacbCode.setText(sbData.nextField());
                       txftypeService.setText(sbData.nextField());
                       txfTestLiveInd.setText(sbData.nextField());

                } catch (DataSetException e) {
                         SBException.showError(e);
                         errorOccurred = true;
                }
              }
            else {
                // A host error is shown to the user and reported through the return value; the
                // fields keep their earlier contents.
                SBException.showError(sbData.getError());
                errorOccurred = true;
            }
        }
        finally {
            // Resets the status line set at the start, even if the request throws.
            Session.showStatusMsg( " ");
        }
        return errorOccurred;
    }

    }
