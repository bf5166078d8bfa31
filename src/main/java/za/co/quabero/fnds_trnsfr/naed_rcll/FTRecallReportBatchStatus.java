/*
 * Shows the NAEDO batch recall status list as a read-only grid inside a card owned by an
 * FTRecallReports parent. getRecords sends a list request to the host using the owner's company
 * code and date range, loads the reply into tdsDataDetails, and reports whether any rows came
 * back. The button adapters route clicks to handlers here: Display hands the selected rows to the
 * owner's details card, Back empties the data set and returns to the selection card, and Print and
 * Export both lay the grid out with the same seven column widths. setRefresh arms a one-time reset
 * of buttons and status text for the next showing.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBExport;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class FTRecallReportBatchStatus extends SBPanel {

  private   boolean fileOpen         = false;
  /**
   * Set only by the one-argument constructor; getRecords, Display, Back and Print all read it, so
   * a panel built with the no-argument constructor alone has no parent for those paths.
   */
  private   FTRecallReports      owner        = null;
  private   boolean appendFlag       = true;
  /**
   * Armed by setRefresh and consumed by this_componentShown, which clears it so the reset runs
   * once per arming.
   */
  private   boolean bRefresh = false;
  boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");
    
    Vector            vExpRec                    = new Vector(1000,100);
    /**
     * Holds the host rows and is the grid's data set, so the grid, the selection, print and export
     * all read the same rows.
     */
    SBTableDataSet    tdsDataDetails             = new SBTableDataSet();
    SBDisplayGrid     grcEnquiry                 = new SBDisplayGrid();
    SBData HostResult;
    SBParams sbp;

    SBXYLayout        xylThis                    = new SBXYLayout();
    SBLabel           lblHeading                 = new SBLabel();
    SBButton          btnHelp                    = new SBButton();
    SBButton          btnDisplay                 = new SBButton();
    SBButton          btnPrint                   = new SBButton();
    SBButton          btnExport                  = new SBButton();
    SBButton          btnSearch                  = new SBButton();
    SBButton          btnBack                    = new SBButton();

    
    Column colBatchRef          = new Column();
    Column colActionDate        = new Column();
    Column colSeqNo        = new Column();
    Column colRecallTrans       = new Column();
    Column colSuccRecall       = new Column();
    Column colFailedRecall       = new Column();
    Column colInProcess       = new Column();
    /**
     * Returned by getResult; this class only ever sets it to the empty string, on a refreshed
     * showing.
     */
    String            sErrorMsg                  = new String();
 
    private String formatType;
    private String strFileName;

    /**
     * Page name only; btnHelp_actionPerformed joins it to its folder.
     */
    String  HELP_NAEDOS_RECALL = "NaedoBatchRecall.html";   
    public FTRecallReportBatchStatus() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chains to the no-argument constructor so the UI is built before the owner is stored.
     */
    public FTRecallReportBatchStatus(FTRecallReports owner) {
        this();
        this.owner = owner;
    }

    /**
     * Wires the showing listener and buttons, sets grid flags that keep it read-only with row
     * selection and header sorting, defines the seven columns, then places heading north, grid
     * centre and buttons south.
     */
    public void jbInit() throws Exception {
        this.addComponentListener(new FTRecallReportBatchStatus_this_componentAdapter(this));
        this.setLayout(new BorderLayout());
        lblHeading.setFont(new Font("Helvetica", 1, 14));
        lblHeading.setHorizontalAlignment(0);
     
        btnHelp.setLabel("Help");
        btnHelp.addActionListener(new FTRecallReportBatchStatus_btnHelp_actionAdapter(this));
        btnDisplay.setLabel("Display");
        btnDisplay.addActionListener(new FTRecallReportBatchStatus_btnDisplay_actionAdapter(this));
        btnPrint.setLabel("Print");
        btnPrint.addActionListener(new FTRecallReportBatchStatus_btnPrint_actionAdapter(this));
        btnExport.setLabel("Export");
        btnExport.addActionListener(new FTRecallReportBatchStatus_btnExport_actionAdapter(this));
        btnSearch.setLabel("Search");
        btnSearch.addActionListener(new FTRecallReportBatchStatus_btnSearch_actionAdapter(this));
        btnBack.setLabel("Back");
        btnBack.addActionListener(new FTRecallReportBatchStatus_btnBack_actionAdapter(this));
       
        grcEnquiry.setAutoInsert(false);
        grcEnquiry.setAutoEdit(false);
        grcEnquiry.setDefaultColumnWidth(20);
        grcEnquiry.setEditInPlace(false);
        grcEnquiry.setResizableRows(false);
        grcEnquiry.setSelectRow(true);
        grcEnquiry.setSortOnHeaderClick(true);

        colBatchRef.setColumnName("Batch Ref");
        colBatchRef.setDataType(Variant.STRING);
        colBatchRef.setCaption("Batch Ref");
        colBatchRef.setRequired(true);
        colBatchRef.setWidth(20);
        colActionDate.setColumnName("Action Date");
        // Action dates are stored as integers, so header sorting on this column is numeric.
        colActionDate.setDataType(Variant.INT);
        colActionDate.setRequired(true);
        colActionDate.setWidth(15);
        colActionDate.setCaption("Action Date");
        
        colSeqNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colSeqNo.setColumnName("Seq No");
        colSeqNo.setRequired(true);
        colSeqNo.setCaption("Seq No");
        colSeqNo.setWidth(8);
         
        colRecallTrans.setDataType(com.borland.dx.dataset.Variant.INT);
        colRecallTrans.setColumnName("No of Recalled Transaction");
        colRecallTrans.setRequired(true);
        colRecallTrans.setCaption("No of Recalled Transaction");
        colRecallTrans.setWidth(30);
        
        colSuccRecall.setDataType(com.borland.dx.dataset.Variant.INT);
        colSuccRecall.setColumnName("No of Successful Recalls");
        colSuccRecall.setRequired(true);
        colSuccRecall.setCaption("No of Successful Recalls");
        colSuccRecall.setWidth(30);
      
        colFailedRecall.setDataType(com.borland.dx.dataset.Variant.INT);
        colFailedRecall.setColumnName("No of Failed Recalls");
        colFailedRecall.setCaption("No of Failed Recalls");
        colFailedRecall.setWidth(30);
        colFailedRecall.setRequired(true);
      
        colInProcess.setDataType(com.borland.dx.dataset.Variant.INT);
        colInProcess.setColumnName("In Processing");
        colInProcess.setCaption("In Processing");       
        colInProcess.setWidth(30);
        colInProcess.setRequired(true);
    
    // This array fixes the data set's column order, with failed recalls before successful recalls;
    // the print and export width lists and the printColumns indexes 0 to 6 follow this order, so
    // reordering here shifts them too.
    tdsDataDetails.setColumns(new Column[] {colBatchRef,colActionDate, colSeqNo,colRecallTrans,colFailedRecall,colSuccRecall,colInProcess});
    grcEnquiry.setDataSet(tdsDataDetails);
    tdsDataDetails.setDisplayErrors(false);
    // Opening here lets btnBack and getRecords work on the data set before any host data has
    // arrived.
    tdsDataDetails.open();
    bRefresh = false;

      JPanel northPanel = new JPanel();
      
      northPanel.add(lblHeading);
      
      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
      // Leading glue pushes the buttons to the right edge, with 10-pixel rigid gaps between them.
      buttonPanel.add(Box.createHorizontalGlue());
      buttonPanel.add(btnSearch);
      buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
      buttonPanel.add(btnExport);
      buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
      buttonPanel.add(btnPrint);
      buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
      buttonPanel.add(btnDisplay);
      buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
      buttonPanel.add(btnBack);
      buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
      buttonPanel.add(btnHelp);
   
      add(northPanel, BorderLayout.NORTH);
      add(grcEnquiry, BorderLayout.CENTER);
      add(buttonPanel, BorderLayout.SOUTH);

      // Runs last so every panel built above is included in the walk.
      setAllComponentsToWhiteBg(this);
  }
  /**
   * Walks the tree depth first, recursing into each child container before colouring it; only
   * JPanel, SBRadioButton and SBCheckBox get a white background, so buttons, labels and the grid
   * keep their own.
   */
  public void setAllComponentsToWhiteBg(Container container) {
    for (Component component : container.getComponents()) {
      if (component instanceof Container) {
        setAllComponentsToWhiteBg((Container) component);
      }
      if (component instanceof JPanel || component instanceof SBRadioButton || component instanceof SBCheckBox) {
          component.setBackground(Color.WHITE);
      }
    }
  }
  /**
   * Arms the one-time reset done the next time the panel is shown.
   */
  public void setRefresh(boolean bRefresh)
    {
        this.bRefresh = bRefresh;
    }
    public String getResult()
    {
        return sErrorMsg;
    }
     void btnHelp_actionPerformed(ActionEvent e) {

        // The path joins the Funds_Transfer folder and the page name with the host's file
        // separator, not the local one.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + HELP_NAEDOS_RECALL);
    }

     /**
      * Centres the search dialog on the screen: for a 1920 by 1080 screen and a 400 by 300 dialog
      * the top-left corner lands at (760, 390).
      */
     void btnSearch_actionPerformed(ActionEvent e) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        SBSearchGrid search = new SBSearchGrid(this.getParentFrame(), grcEnquiry);
        Dimension size = search.getSize();
        search.setLocation((screen.width - size.width) / 2,
                           (screen.height - size.height) / 2);
        search.setVisible(true);
    }
    
    void btnDisplay_actionPerformed(ActionEvent e) {

       // Returns with nothing done when no rows are selected, so the owner's details card opens
       // only with a selection.
       Vector vSelection = grcEnquiry.getGridSelection(grcEnquiry, tdsDataDetails);
        if (vSelection.isEmpty())
            return;  
        owner.setVectorSelection(vSelection);
        owner.showDetailsCard(true);
        owner.bvpDetails.revalidate();
    }

    public void paint(Graphics g) {
        super.paint(g);
        // Re-lays out the grid after each paint of the panel.
        grcEnquiry.revalidate();
    }

    /**
     * Fetches the batch list and returns true only when the data set ends up holding at least one
     * row; a host error, a host no-data reply or a DataSetException all give false.
     */
    public boolean getRecords() {
        boolean bResult = false;
        SBParams params = new SBParams();
        SBWaitCursor oWaitCursor = new SBWaitCursor(this);
        try {
            // Insert is enabled only while the reply is loaded, and switched off again after a
            // successful load.
            tdsDataDetails.setEnableInsert(true);
            Session.showStatusMsg("Processing request for...");
            params.setMessageId(
                    "N LIST OF BATCH DETAILS FOR NAEDO RECALLS"); 
            // formatString fixes each value to a width: 5 for the user, 4 for the company code, 8
            // for each date, 18 for the restart reference and 1 for the EOF flag.
            params.addParam("USER-C",
                            SBUtils.formatString(SBUser.getUser(), 0,
                    5));
                    params.addParam("ACB-NUMBER",
                            SBUtils.formatString(owner.getCoyCode(), 0,
                    4));
            params.addParam("FROM-DATE",
                            SBUtils.formatString(owner.fromDate, 1,
                                                 8));
            params.addParam("TO-DATE",
                            SBUtils.formatString(owner.toDate, 1,
                                                 8));                     
           params.addParam("RESTART-REF",
                            SBUtils.formatString("", 0, 18));
            params.addParam("EOF",
                    SBUtils.formatString("N", 0, 1));
            
            // The status line is cleared as soon as the reply returns, before it is inspected.
            SBData odResult = BebSession.getSBOrbClient(params).
                              getData(params);
            Session.showStatusMsg("");
            if (!odResult.hasError()) {
                try {
                    tdsDataDetails.setSBData(odResult, true);
                    grcEnquiry.setAutoAppend(false);
                    grcEnquiry.setAutoInsert(false);
                    grcEnquiry.setAutoEdit(false);
                    grcEnquiry.setEditInPlace(false);
                    grcEnquiry.setShowPopup(false);
                    tdsDataDetails.setEnableInsert(false);
                    // A good reply with zero rows still gives false, the same as a no-data reply.
                    if (tdsDataDetails.getRowCount() > 0)
                        bResult = true;
                    else {
                        bResult = false;
                    }
                }
                catch (com.borland.dx.dataset.DataSetException ex) {
                    SBException.showError(ex);
                }
            }
            else {
                // A no-data reply is treated as an empty result and shown to nobody; every other
                // host error is displayed.
                if (!SBException.isAppNoDataMsg(odResult.getError())) {
                    SBException.showError(odResult.getError());
                }
            }
        }
        finally {
            // Runs on every exit, including exceptions, so the status line is cleared and the wait
            // cursor restored.
            Session.showStatusMsg("");
            oWaitCursor.reset();
        }
        return bResult;
    }

    void this_componentShown(ComponentEvent e) {

        // The buttons are re-enabled only on a showing after setRefresh(true); the heading text is
        // set on every showing.
        if(bRefresh) // check and refresh
        {
            bRefresh = false;
            sErrorMsg = "";
            Session.showStatusMsg("");
           btnBack.setEnabled(true);
           btnHelp.setEnabled(true);
           btnSearch.setEnabled(true);
           btnExport.setEnabled(true);
           btnPrint.setEnabled(true);
           btnDisplay.setEnabled(true);
        }
        lblHeading.setText("Collections - NAEDO Batch Recall Status");
    }

     void btnBack_actionPerformed(ActionEvent e) {
        try {
           
            // Empties the grid so a later visit does not show the previous batch list.
            tdsDataDetails.deleteAllRows();
        }
        catch (com.borland.dx.dataset.DataSetException ex) {
            SBException.showError(ex);
        }
        owner.showSelectionCard();
    }

    void btnPrint_actionPerformed(ActionEvent e) {
        printSBSAFormat();       
     }

    /**
     * Lays out a header group with customer number, user id and user name, each fixed at 8
     * characters, plus the owner's company code, then a ruled line, the grid and an end marker,
     * and opens the result in a printFrame.
     */
    void printSBSAFormat() {
    SBPrintParams SBP= new SBPrintParams();
    SBP.setOrientation(0);
    
    SBP.setTITLE("Naedo Batch Recall Status Display");
 
    SBP.startGroup();
    SBP.addParam("Customer No :",
    		          SBUtils.formatString(SBUser.getCustomerID(), 0, 8));
    SBP.addParam("User ID :",
    		          SBUtils.formatString(SBUser.getUser(), 0, 8));
    SBP.addParam("User Name :",
    		          SBUtils.formatString(SBUser.getUserName(), 0, 8));
    SBP.newLine();
       
    SBP.addParam("Naedo Code:", owner.getCoyCode());
    SBP.newLine();
    SBP.endGroup();

    SBP.newLine();
    SBP.addBlankLine(1);
    
    SBP.drawLine();
    SBP.addBlankLine(1);
  
    GridInfo oGrdInfo= new GridInfo(grcEnquiry);
    // Zero counts print as blanks instead of 0.
    oGrdInfo.setBlankWhenZero(true);
    
    // One width per data set column in the order set in jbInit: batch ref 10, action date 10, seq
    // no 4, recalled 18, failed 4, successful 20, in processing 20.
    oGrdInfo.addColWidth(10);
    oGrdInfo.addColWidth(10);
    oGrdInfo.addColWidth(4);
    oGrdInfo.addColWidth(18);
    oGrdInfo.addColWidth(4);
    oGrdInfo.addColWidth(20);
    oGrdInfo.addColWidth(20);
    
    // Prints all seven columns, indexes 0 to 6.
    oGrdInfo.printColumns(new Integer[]{
             new Integer(0), 
             new Integer(1),
             new Integer(2),
             new Integer(3),
             new Integer(4),
             new Integer(5),
             new Integer(6)});
    
    SBP.addGRID(oGrdInfo);
    SBP.addBlankLine(1);
    SBP.startGroup();
    
        
    SBP.endGroup();
    SBP.addBlankLine(1);
    SBP.setTEXT(" ** END OF REPORT **",1);
      
    printFrame pFrame=new printFrame(SBP);
      
    pFrame.setVisible(true);
}

    void btnExport_actionPerformed(ActionEvent e)
   {
       // An empty grid makes the button do nothing.
       if (tdsDataDetails.getRowCount() > 0)
           doExport();  
    }
    /*
     * Method which creates the correct file formats
     */
    void doExport() {

        // Parent frame for the export window.
        JFrame pFrame = this.getParentFrame();

        // Create the ExpRecType from the grid info object
        ExpRecType expRec = new ExpRecType();
        GridInfo grdInfo = new GridInfo(grcEnquiry);
        
      
        // Same widths as the print layout, so export and print columns line up; change both
        // together.
        grdInfo.addColWidth(10);
        grdInfo.addColWidth(10);
        grdInfo.addColWidth(4);
        grdInfo.addColWidth(18);
        grdInfo.addColWidth(4);
        grdInfo.addColWidth(20);
        grdInfo.addColWidth(20);
        // The record layout is rebuilt from the grid and these widths, then handed to the SBExport
        // frame with the tag NAED.
        expRec = new ExpRecType(grdInfo);
          

        // Create the SBExport frame component.
        SBExport passExport = new SBExport(pFrame, expRec, "NAED");
    }

}
