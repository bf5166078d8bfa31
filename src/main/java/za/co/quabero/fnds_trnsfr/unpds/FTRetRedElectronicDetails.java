/*
 * Shows a grid of electronic returned or redirected transaction details fetched from a host
 * service, and lets the user print them in two report layouts or export them to a text file. The
 * owner panel supplies every selection value (date range, date type, redirect flag, pay or
 * redirect type, company code) and is called back to switch between its selection and display
 * cards. getRecords fills tdsDataDetails, which backs grcEnquiry; each print path first copies
 * those rows into a second dataset (tdsDummyData or tdsACBData) with subtotal rows added. Export
 * paths fill the shared vExpRec vector and then write it through a save dialog. The bRefresh flag
 * makes the next componentShown reset the status, buttons and column width once per new selection.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;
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
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

    /**
     * Extends SBPanel, whose getParentFrame supplies the parent frame for the search, print,
     * export and file dialogs opened here.
     */
    public class FTRetRedElectronicDetails extends SBPanel
{

  boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");

  private boolean fileOpen = false;
  /**
   * Set only by the one-argument constructor; the data, print, export and componentShown paths all
   * read their selection values from it.
   */
  private FTRetRedirectElectronic owner  = null;

  /**
   * Passed as the append argument to getExportRecords; the SBSA export path sets it to false just
   * before that call.
   */
  private boolean appendFlag = true;
  /**
   * When true, the next componentShown clears the status and error text, re-enables every button
   * and widens the Statement Reference column; jbInit sets it and the owner can set it again
   * through setRefresh.
   */
  private boolean bRefresh = false;
  /**
   * Holds the export output, one String per line, in write order; starts with room for 1000
   * entries and grows by 100. The SBSA and ACB exports append to it after it is cleared, while the
   * BEFT export replaces it with a new vector.
   */
  Vector vExpRec = new Vector(1000, 100);
  /**
   * Receives the host rows in getRecords and is the source for display selection, search, both
   * print layouts and populateDummyGrid.
   */
  SBTableDataSet tdsDataDetails = new SBTableDataSet();
  SBDisplayGrid grcEnquiry = new SBDisplayGrid();

  /**
   * Rebuilt on every bank-grouped print by populateACBGrid: detail rows sorted by bank code and
   * branch, plus a total row and a bank-name row per bank.
   */
  SBTableDataSet tdsACBData = new SBTableDataSet();
  SBDisplayGrid grcACB = new SBDisplayGrid();

  /**
   * Both dialogs are opened, and their static getFormat result is read once they are no longer
   * visible, to choose the print or export layout.
   */
  FTRetRedACBPrt1 PrintFormat;
  FTRetRedACBExp1 ExportFormat;
  SBData HostResult;
  SBParams sbp;

  SBXYLayout xylThis = new SBXYLayout();
  SBLabel lblHeading = new SBLabel();
  SBButton btnHelp = new SBButton();
  SBButton btnDisplay = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnExport = new SBButton();
  SBButton btnSearch = new SBButton();
  SBButton btnBack = new SBButton();
  /**
   * Print-only copy of the detail rows with blank and per-return-date total rows added by
   * populateDummyGrid; it is never placed on screen.
   */
  SBDisplayGrid grcDummy = new SBDisplayGrid();
  SBTableDataSet tdsDummyData = new SBTableDataSet();
  /**
   * These Column objects belong to tdsDataDetails; the other two datasets receive clones so that
   * each dataset holds its own Column instances.
   */
  Column colUserCode = new Column();
  Column colReturnDate = new Column();
  Column colAmount = new Column();
  Column colAccountName = new Column();
  Column colStatementReference = new Column();
  Column colReason = new Column();
  Column colModule = new Column();
  Column colActionDate = new Column();
  Column colTotal = new Column();
  Column colReasonDetail = new Column();
  Column colDrCr = new Column();
  Column colBatchRef = new Column();
  Column colTransAcc = new Column();
  Column colBranch = new Column();
  Column colISN = new Column();
  Column colTrace = new Column();
  Column colBankCode = new Column();
  Column colUnpCode = new Column();

  /**
   * Cleared on each refresh in componentShown and returned unchanged by getResult.
   */
  String sErrorMsg = new String();

  private String formatType;
  private String strFileName;

  /**
   * Recomputed from scratch in every populateDummyGrid call and read only by the totals footer of
   * printSBSAFormat.
   */
  private int unpaidsTotal = 0;
  private int redirectsTotal = 0;
  private BigDecimal unpaidsAmount = new BigDecimal(0);
  private BigDecimal redirectsAmount = new BigDecimal(0);

  /**
   * Compared, ignoring case, with the hidden Reason column to count a row as a redirect; any other
   * reason counts as an unpaid.
   */
  private final String CONSTANT_REDIRECT  = "REDIRECT";

  public FTRetRedElectronicDetails()
  {
     // Any exception while building the UI is only printed, so the panel may be left partly built
     // rather than failing construction.
     try
     {
        jbInit();
     }
     catch ( Exception ex )
     {
        ex.printStackTrace();
     }
  }

   public FTRetRedElectronicDetails( FTRetRedirectElectronic owner )
   {
      // Calls the no-argument constructor first so the whole UI exists before the owner reference
      // is stored.
      this();
      this.owner  = owner;
   }


  public void jbInit() throws Exception
  {
      // The adapter routes each show event to this_componentShown, which is where the heading and
      // the refresh reset happen.
      this.addComponentListener(new FTRetRedElectronicDetails_this_componentAdapter(this));
      // HEADER
      this.setLayout(new BorderLayout());
      lblHeading.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
      lblHeading.setHorizontalAlignment(SwingConstants.CENTER);

      // BUTTONS
      btnHelp.setText("Help");
      btnHelp.addActionListener(new FTRetRedElectronicDetails_btnHelp_actionAdapter(this));
      btnDisplay.setText("Display");
      btnDisplay.addActionListener(new FTRetRedElectronicDetails_btnDisplay_actionAdapter(this));
      btnPrint.setText("Print");
      btnPrint.addActionListener(new FTRetRedElectronicDetails_btnPrint_actionAdapter(this));
      btnExport.setText("Export");
      btnExport.addActionListener(new FTRetRedElectronicDetails_btnExport_actionAdapter(this));
      btnSearch.setText("Search");
      btnSearch.addActionListener(new FTRetRedElectronicDetails_btnSearch_actionAdapter(this));
      btnBack.setText("Back");
      btnBack.addActionListener(new FTRetRedElectronicDetails_btnBack_actionAdapter(this));

      // Define columns and copy to dummy grid
      grcEnquiry.setAutoInsert(false);
      grcEnquiry.setAutoEdit(false);
      grcEnquiry.setDefaultColumnWidth(20);
      grcEnquiry.setEditInPlace(false);
      grcEnquiry.setResizableRows(false);
      grcEnquiry.setSelectRow(true);
      grcEnquiry.setSortOnHeaderClick(true);

      // The alignment values are passed through as numbers; User Code and Action Date share one
      // value and Return Date uses another.
      colUserCode.setAlignment(33);
      colUserCode.setColumnName("User Code");
      colUserCode.setDataType(Variant.STRING);
      colUserCode.setRequired(true);
      colUserCode.setCaption("User Code");
      colUserCode.setWidth(1);

      colReturnDate.setAlignment(35);
      colReturnDate.setColumnName("Return Date");
      colReturnDate.setDataType(Variant.INT);
      colReturnDate.setRequired(true);
      colReturnDate.setCaption("Return Date");
      colReturnDate.setWidth(1);

      colAmount.setColumnName("Amount");
      colAmount.setDataType(Variant.BIGDECIMAL);
      colAmount.setRequired(true);
      colAmount.setCaption("Amount");
      // Shows amounts with thousands separators and two decimals, for example 1234567.5 displays
      // as 1,234,567.50.
      colAmount.setDisplayMask("#,###,###,###,##0.00");
      colAmount.setWidth(15);

      colAccountName.setColumnName("Account Name");
      colAccountName.setDataType(Variant.STRING);
      colAccountName.setRequired(true);
      colAccountName.setCaption("Account Name");
      colAccountName.setWidth(25);

      // ISN, Reason, Bank Code and Unpaid Code are hidden: they ride along in the data, where
      // Reason splits redirects from unpaids and Unpaid Code and Bank Code feed the bank-grouped
      // print.
      colISN.setColumnName("ISN");
      colISN.setDataType(Variant.STRING);
      colISN.setRequired(true);
      colISN.setWidth(10);
      colISN.setHidden(true);

      colStatementReference.setColumnName("Statement Reference");
      colStatementReference.setDataType(Variant.STRING);
      colStatementReference.setRequired(true);
      colStatementReference.setCaption("Statement Reference");
      colStatementReference.setWidth(30);

      colReason.setColumnName("Reason");
      colReason.setDataType(Variant.STRING);
      colReason.setRequired(true);
      colReason.setCaption("Reason");
      colReason.setWidth(1);
      colReason.setHidden(true);

      colActionDate.setColumnName("Action Date");
      colActionDate.setAlignment(33);
      colActionDate.setDataType(Variant.INT);
      colActionDate.setRequired(true);
      colActionDate.setWidth(14);
      colActionDate.setCaption("Action Date");

      colModule.setColumnName("Module");
      colModule.setDataType(Variant.STRING);
      colModule.setRequired(true);
      colModule.setCaption("Module");
      colModule.setWidth(4);

      colReasonDetail.setColumnName("Unpaid Reason");
      colReasonDetail.setDataType(Variant.STRING);
      colReasonDetail.setRequired(true);
      colReasonDetail.setCaption("Reason");
      colReasonDetail.setWidth(25);


      colDrCr.setColumnName("Dr/Cr");
      colDrCr.setDataType(Variant.STRING);
      colDrCr.setRequired(true);
      colDrCr.setCaption("Dr/Cr");
      colDrCr.setWidth(1);

      colTransAcc.setColumnName("Trans Acc");
      colTransAcc.setDataType(Variant.LONG);
      // Zero-pads the account number to thirteen digits for display, so 12345 shows as
      // 0000000012345.
      colTransAcc.setDisplayMask("0000000000000");
      colTransAcc.setCaption("Account No");
      colTransAcc.setRequired(true);
      colTransAcc.setWidth(15);

      colBranch.setColumnName("Branch");
      colBranch.setDataType(Variant.INT);
      // Zero-pads the branch to six digits, so 51001 shows as 051001.
      colBranch.setDisplayMask("000000");
      colBranch.setCaption("Branch");
      colBranch.setRequired(true);
      colBranch.setWidth(10);

      colBatchRef.setColumnName("Batch Reference");
      colBatchRef.setDataType(Variant.STRING);
      colBatchRef.setRequired(true);
      colBatchRef.setCaption("Batch Ref");
      colBatchRef.setWidth(15);

      colBankCode.setColumnName("Bank Code");
      colBankCode.setDataType(Variant.STRING);
      colBankCode.setRequired(true);
      colBankCode.setCaption("Bank Code");
      colBankCode.setWidth(4);
      colBankCode.setHidden(true);

      colTrace.setColumnName("Trace");
      colTrace.setDataType(Variant.STRING);
      colTrace.setCaption("Trace Number");
      colTrace.setRequired(true);
      colTrace.setWidth(40);

      colUnpCode.setColumnName("Unpaid Code");
      colUnpCode.setDataType(Variant.INT);
      colUnpCode.setRequired(true);
      colUnpCode.setCaption("Unpaid Code");
      colUnpCode.setWidth(2);
      colUnpCode.setHidden(true);

      // The order here fixes the column indexes of the detail grid; the first fourteen are
      // repeated in the same order for tdsDummyData, so printSBSAFormat index 10 is Unpaid Reason
      // and index 12 is Action Date.
      tdsDataDetails.setColumns(new Column[] { colUserCode, colBatchRef,  colReturnDate, colDrCr, colAmount, colAccountName, colBranch, colTransAcc, colStatementReference, colReason, colReasonDetail, colModule, colActionDate, colISN, colUnpCode, colTrace });
      grcEnquiry.setDataSet(tdsDataDetails);
      tdsDataDetails.setDisplayErrors(false);
      // The dataset is opened only after its columns are set and it is bound to the grid, giving
      // an empty table ready for setSBData.
      tdsDataDetails.open();
      grcEnquiry.repaint();

      // Makes the very first componentShown run the full reset.
      bRefresh=true;

      grcDummy.setAutoInsert(false);
      colTotal.setColumnName("Totals");
      colTotal.setDataType(Variant.BIGDECIMAL);
      colTotal.setRequired(true);

      // Same columns and order as the detail dataset but without Unpaid Code and Trace, which the
      // SBSA print layout does not use.
      tdsDummyData.setColumns(new Column[] { (Column)colUserCode.clone(), (Column)colBatchRef.clone(), (Column)colReturnDate.clone(), (Column)colDrCr.clone(), (Column)colAmount.clone(), (Column)colAccountName.clone(), (Column)colBranch.clone(), (Column)colTransAcc.clone(), (Column)colStatementReference.clone(), (Column)colReason.clone(), (Column)colReasonDetail.clone(), (Column)colModule.clone(), (Column)colActionDate.clone(), (Column)colISN.clone() });
      grcDummy.setDataSet(tdsDummyData);
      tdsDummyData.setDisplayErrors(false);
      tdsDummyData.open();
      //
      // Create a grid for acb statement
      //
      grcACB.setAutoInsert(false);
      // Column order for the bank-grouped print is Trace 0, Statement Reference 1, Amount 2,
      // Account Name 3, Trans Acc 4, Unpaid Code 5, Branch 6, Bank Code 7; printACBFormat prints 0
      // to 6.
      tdsACBData.setColumns(new Column[] {(Column)colTrace.clone(), (Column)colStatementReference.clone(),  (Column)colAmount.clone(), (Column)colAccountName.clone(), (Column)colTransAcc.clone(), (Column)colUnpCode.clone(), (Column)colBranch.clone(), (Column)colBankCode.clone() });
      grcACB.setDataSet(tdsACBData);
      tdsACBData.setDisplayErrors(false);
      tdsACBData.open();

      // Revalidates the enquiry grid whenever its horizontal scroll bar moves.
      grcEnquiry.getHorizontalScrollBar().addAdjustmentListener( new updateGrid() );

      // Layout is heading on top, grid in the centre, and a button row at the bottom pushed right
      // by horizontal glue, with 10-pixel gaps between buttons.
      JPanel jHeadingPanel = new JPanel();
      jHeadingPanel.add( lblHeading );

      JPanel jGridPanel = new JPanel ( );
      jGridPanel.setLayout( new BoxLayout( jGridPanel,BoxLayout.LINE_AXIS ) );
      jGridPanel.add( grcEnquiry );

      JPanel jButtonPanel = new JPanel ( );
      jButtonPanel.setLayout( new javax.swing.BoxLayout( jButtonPanel, javax.swing.BoxLayout.LINE_AXIS ) );
      jButtonPanel.setBorder( BorderFactory.createEmptyBorder( 5, 10, 10, 10 ) );

      jButtonPanel.add( javax.swing.Box.createHorizontalGlue() );

      jButtonPanel.add( btnSearch );
      jButtonPanel.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
      jButtonPanel.add( btnExport );
      jButtonPanel.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
      jButtonPanel.add( btnPrint );
      jButtonPanel.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
      jButtonPanel.add( btnDisplay );
      jButtonPanel.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
      jButtonPanel.add( btnBack );
      jButtonPanel.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
      jButtonPanel.add( btnHelp );

      this.add(jHeadingPanel, BorderLayout.NORTH);
      this.add(jGridPanel, BorderLayout.CENTER);
      this.add(jButtonPanel, BorderLayout.SOUTH);

      // set background for all components
      setAllComponentsToWhiteBg(this);

  }

   /**
    * Walks the tree depth first, recursing into each child container before deciding its own
    * colour; only JPanel, SBRadioButton and SBCheckBox instances are turned white, every other
    * component keeps its background.
    */
   public void setAllComponentsToWhiteBg(Container cnt)
   {
        for (Component c : cnt.getComponents())
        {
            if (c instanceof Container)
                setAllComponentsToWhiteBg((Container) c);
            if(c instanceof JPanel || c instanceof SBRadioButton || c instanceof SBCheckBox)
                c.setBackground(Color.WHITE);
        }
   }


  /**
   * Lets the owner ask for the reset in componentShown, typically after the selection changes.
   */
  public void setRefresh(boolean bSelectionChange)
  {
    this.bRefresh = bSelectionChange;
  }

  public String getResult()
  {
    return sErrorMsg;
  }

  void btnHelp_actionPerformed(ActionEvent e)
  {
    // The help page path is built with the host file separator between the folder name and the
    // page name.
    SBHelp.openHelpURL( "Funds_Transfer" + Session.getHostFileSeparator() + "rrt_elect_details.html" );
  }

  void btnSearch_actionPerformed(ActionEvent e)
  {
    // Centres the search dialog: for a 1280x1024 screen and a 400x300 dialog it is placed at (440,
    // 362).
    Dimension dmScreen = Toolkit.getDefaultToolkit().getScreenSize();
    SBSearchGrid srSearch = new SBSearchGrid(getParentFrame(), grcEnquiry);
    Dimension dmThis = srSearch.getSize();
    srSearch.setLocation((dmScreen.width - dmThis.width) /2,(dmScreen.height - dmThis.height) /2);
    srSearch.setVisible(true);
  }

  void btnDisplay_actionPerformed(ActionEvent e)
  {
    // An empty selection returns without changing cards; otherwise the selected rows go to the
    // owner before it shows its display card.
    Vector vSelection = SBDisplayGrid.getGridSelection(grcEnquiry, tdsDataDetails);

    if(vSelection.isEmpty())
      return;

    owner.setVectorSelection(vSelection);
    owner.showDisplayCard();
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    // Each repaint also revalidates the grid so its layout follows the panel size.
    grcEnquiry.revalidate();
  }

   public boolean getRecords(String sFunction)
   {
      // Returns true only when the host reports no error and at least one row was loaded; host
      // errors other than the no-data message are shown, and a no-data reply returns false
      // silently.
      boolean bOk = false;
      SBParams sbp = new SBParams();
      try
      {
        // Inserts are enabled only while setSBData loads rows and are disabled again once loading
        // succeeds.
        tdsDataDetails.setEnableInsert(true);
        Session.showStatusMsg( "Processing request for..." );

        sbp.setMessageId("N LIST OF TRANSACTION DETAILS FOR ELECTRONIC UNPAIDS");
        // Every parameter is padded to a fixed width by SBUtils.formatString; text fields pass 0
        // as the middle argument and the date, strip-date and ISN fields pass 1.
        sbp.addParam ("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam ("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam ("EOF", "N");
        sbp.addParam("FROM-DATE", SBUtils.formatString(owner.fromDate, 1, 8));
        sbp.addParam("TO-DATE", SBUtils.formatString(owner.toDate, 1, 8));
        sbp.addParam("DATE-TYPE", SBUtils.formatString(owner.getDateType(), 0, 1));
        sbp.addParam("REDIRECT", SBUtils.formatString(owner.getRedirect(), 0, 1));
        sbp.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
        // SUB-SYSTEM carries the redirect type when the redirect flag is Y, otherwise the pay
        // type.
        if(owner.getRedirect().equalsIgnoreCase("Y"))
           sbp.addParam("SUB-SYSTEM", SBUtils.formatString(owner.getRedirectType(), 0, 4));
        else
           sbp.addParam("SUB-SYSTEM", SBUtils.formatString(owner.getPayType(), 0, 4));
        // STRIP-DATE and ISN are sent as zero and FUNCTION as POPULATE for every list request.
        sbp.addParam("STRIP-DATE", SBUtils.formatString("0", 1, 8));
        sbp.addParam("FUNCTION", SBUtils.formatString("POPULATE", 0, 15));
        sbp.addParam ("ISN", SBUtils.formatString ("0",1,10));
        sbp.addParam("SUB-SYSTEM2", SBUtils.formatString(owner.getCoyCode(), 0, 4));
        SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);

        if(sbd.hasError() == false)
        {
          try
          {
            // Replaces the dataset content with the host rows, after which the grid's append,
            // insert, edit and popup options are turned off.
            this.tdsDataDetails.setSBData(sbd, true);
            grcEnquiry.setAutoAppend(false);
            grcEnquiry.setAutoInsert(false);
            grcEnquiry.setAutoEdit(false);
            grcEnquiry.setEditInPlace(false);
            grcEnquiry.setShowPopup(false);
            tdsDataDetails.setEnableInsert(false);

            if(tdsDataDetails.getRowCount()>0)
                bOk=true;
          }
          catch(DataSetException dEx)
          {
            SBException.showError(dEx);
          }
        }
        else if(SBException.isAppNoDataMsg(sbd.getError()) == false)
          SBException.showError(sbd.getError());
      }
      finally
      {
        // Runs even if the request throws, so the processing message never stays on the status
        // bar.
        Session.showStatusMsg("");
      }
      return bOk;
   }

  void this_componentShown(ComponentEvent e)
  {
    // The refresh block runs once per setRefresh(true) or initial show, because bRefresh is
    // cleared at its start; the heading below is updated on every show.
    if (bRefresh)
    {
      bRefresh = false;
      sErrorMsg = "";
      Session.showStatusMsg("");
      btnBack.setEnabled( true );
      btnHelp.setEnabled( true );
      btnSearch.setEnabled( true );
      btnExport.setEnabled( true );
      btnPrint.setEnabled( true );
      btnDisplay.setEnabled( true );
      // Column widths are reset when the data is refreshed, so the Statement Reference width is
      // applied again each time.
      grcEnquiry.setColumnWidth(grcEnquiry.indexOfColumn("Statement Reference"), 250);
    }
    // set the heading here
    if(owner.getRedirect().equalsIgnoreCase("Y"))
        lblHeading.setText("Redirected Transactions - " + owner.getRedirectType());
    else
        lblHeading.setText("Returned Transactions - " + owner.getPayType());
  }

  void btnBack_actionPerformed(ActionEvent e)
  {
    try
    {
      // Clears the loaded rows so the next visit does not show stale data; if the delete fails the
      // error is shown and the owner still switches to the selection card.
      tdsDataDetails.deleteAllRows();
    }
    catch (DataSetException dEx)
    {
      SBException.showError(dEx);
    }

    owner.showSelectionCard();
  }


  void btnPrint_actionPerformed(ActionEvent e)
  {
      PrintFormat = new FTRetRedACBPrt1(this.getParentFrame(), "Electronic Unpaids - Print", true);
      Dimension dmScreen = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension dmThis = PrintFormat.getSize();
      PrintFormat.setLocation((dmScreen.width - dmThis.width) /2,(dmScreen.height - dmThis.height) /2);
      PrintFormat.setVisible(true);

      formatType = FTRetRedACBPrt1.getFormat();

      if (formatType == "I")
          printSBSAFormat();
      if (formatType == "T")
          printACBFormat();
  }

  //
  // Function to print the unpaid transaction details in SBSA format
  //
  void printSBSAFormat()
  {
      Integer gridInts[] = new Integer[grcEnquiry.getModel().getColumnCount()];
      // Builds the report in order: title by redirect flag, a header group of customer, user and
      // date range, a rule, the dummy grid, a totals group, and an end marker, then renders and
      // previews it.
      SBPrintParams sbPrParams = new SBPrintParams();

      sbPrParams.setOrientation(0);
      if(owner.getRedirect().equalsIgnoreCase("Y"))
          sbPrParams.setTITLE("REDIRECTED ELECTRONIC TRANSACTIONS - DETAILS: " + owner.getRedirectType());
      else
          sbPrParams.setTITLE("RETURNED ELECTRONIC TRANSACTIONS - DETAILS: " + owner.getPayType());
      sbPrParams.startGroup();
      sbPrParams.addParam("Customer No :", SBUtils.formatString(SBUser.getCustomerID(),0,8));
      sbPrParams.addParam("User ID :", SBUtils.formatString(SBUser.getUser(),0,8));
      sbPrParams.addParam("User Name :" , SBUtils.formatString(SBUser.getUserName(),0,8));
      sbPrParams.newLine();
      sbPrParams.addParam("From Date :", owner.fromDate);
      sbPrParams.addParam("To Date :", owner.toDate);
      sbPrParams.endGroup();
      sbPrParams.newLine();

      sbPrParams.addBlankLine(1);
      sbPrParams.drawLine();
      sbPrParams.addBlankLine(1);

      // Must run before the GridInfo is built and before the totals are read, because it rebuilds
      // tdsDummyData and recomputes the four total fields.
      populateDummyGrid();

      GridInfo gInfo = new GridInfo(grcDummy);
      // Zero values print blank, so the blank separator rows made by resetRow print as empty lines
      // instead of rows of zeros.
      gInfo.setBlankWhenZero(true);

      //Set the column sizes.
      gInfo.addColWidth(4);   //User Code
      // Twelve widths, one for each printed column in the order listed in printColumns.
      gInfo.addColWidth(6);   //Batch
      gInfo.addColWidth(4);   //Return Date
      gInfo.addColWidth(1);   //Dr / Cr
      gInfo.addColWidth(15);  //Amount
      gInfo.addColWidth(18);  //Account Name
      gInfo.addColWidth(1);   //Branch
      gInfo.addColWidth(15);  //Account No
      gInfo.addColWidth(20);  //Statement Ref
      gInfo.addColWidth(17);  //Details
      gInfo.addColWidth(1);   //Module
      gInfo.addColWidth(1);   //Action Date

      // Prints dummy columns 0 to 12 except 9, so the hidden Reason text and the ISN at index 13
      // are left out.
      gInfo.printColumns(new Integer[] { new Integer(0),new Integer(1), new Integer(2),
      new Integer(3),new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(8), new Integer(10), new Integer(11), new Integer(12)});

      sbPrParams.addGRID(gInfo);
      sbPrParams.addBlankLine(1);

      // The BigDecimal totals are turned into Double through their string form for
      // displayDecimalMask; a total of 1234.5 prints as 1,234.50.
      String strAmt = redirectsAmount.toString();
      Double double1 = new Double(0.0d);
      double1 = Double.valueOf(strAmt);
      String strRunAmt = unpaidsAmount.toString();
      Double double2 = new Double(0.0d);
      double2 = Double.valueOf(strRunAmt);

      sbPrParams.startGroup();
      // Only one count and amount pair is printed, chosen by the owner's redirect flag, matching
      // the per-date totals populateDummyGrid wrote.
      if(owner.getRedirect().equalsIgnoreCase("Y"))
      {
        sbPrParams.addParam("Total Redirects:", Integer.toString(redirectsTotal).trim());
        sbPrParams.addParam("Amount:", SBUtils.displayDecimalMask(double1,"#,###,###,###,##0.00"));
      }
      else
      {
        sbPrParams.addParam("Total Unpaids:", Integer.toString(unpaidsTotal).trim());
        sbPrParams.addParam("Amount:", SBUtils.displayDecimalMask(double2,"#,###,###,###,##0.00"));
      }
      sbPrParams.endGroup();

      sbPrParams.addBlankLine(1);
      sbPrParams.setTEXT(" ** END OF REPORT **", 1);

      PrintCanvas pcArray[];
      // printFrame lays the parameters out as page canvases; the single page set is wrapped in a
      // one-element array for the pFrame preview.
      printFrame prFrame = new printFrame(sbPrParams,false);
      pcArray  = (PrintCanvas[])prFrame.getCanvas();
      PrintCanvas pcPages[][] = new PrintCanvas[1][];
      pcPages[0] = pcArray;
      pFrame pFrame1 = new pFrame(this,pcPages,prFrame.getOrientation(),false);
      pFrame1.setVisible(true);
  }

  //
  // Function to print the unpaid transaction details in ACB format
  //
  void printACBFormat()
  {
      Integer gridInts[] = new Integer[grcEnquiry.getModel().getColumnCount()];
      // Same header as the detail layout, but the body is the bank-grouped grid and there is no
      // totals group, since per-bank totals are rows inside the grid.
      SBPrintParams sbPrParams = new SBPrintParams();

      sbPrParams.setOrientation(0);
      if(owner.getRedirect().equalsIgnoreCase("Y"))
          sbPrParams.setTITLE("REDIRECTED ELECTRONIC TRANSACTIONS - ACB FORMAT: " + owner.getRedirectType());
      else
          sbPrParams.setTITLE("RETURNED ELECTRONIC TRANSACTIONS - ACB FORMAT: " + owner.getPayType());
      sbPrParams.startGroup();
      sbPrParams.addParam("Customer No :", SBUtils.formatString(SBUser.getCustomerID(),0,8));
      sbPrParams.addParam("User ID :", SBUtils.formatString(SBUser.getUser(),0,8));
      sbPrParams.addParam("User Name :" , SBUtils.formatString(SBUser.getUserName(),0,8));
      sbPrParams.newLine();
      sbPrParams.addParam("From Date :", owner.fromDate);
      sbPrParams.addParam("To Date :", owner.toDate);
      sbPrParams.endGroup();
      sbPrParams.newLine();

      sbPrParams.addBlankLine(1);
      sbPrParams.drawLine();
      sbPrParams.addBlankLine(1);

      // Rebuilds tdsACBData from the current detail rows before the GridInfo is built on grcACB.
      populateACBGrid();

      GridInfo gInfo = new GridInfo(grcACB);
      gInfo.setBlankWhenZero(true);

      //Set the column sizes.
      gInfo.addColWidth(20);   //Trace
      // Seven widths for the seven printed columns, Trace through Branch.
      gInfo.addColWidth(25);   //Statement ref
      gInfo.addColWidth(15);   //Amount
      gInfo.addColWidth(20);   //Account name
      gInfo.addColWidth(15);   //Account no
      gInfo.addColWidth(18);   //Unpaid code
      gInfo.addColWidth(6);    //Branch

      // Bank Code at index 7 is not printed; it only drives the grouping.
      gInfo.printColumns(new Integer[] { new Integer(0),new Integer(1), new Integer(2),
      new Integer(3),new Integer(4), new Integer(5), new Integer(6)});

      sbPrParams.addGRID(gInfo);
      sbPrParams.addBlankLine(1);

      sbPrParams.setTEXT(" ** END OF REPORT **", 1);

      PrintCanvas pcArray[];
      printFrame prFrame = new printFrame(sbPrParams,false);
      pcArray  = (PrintCanvas[])prFrame.getCanvas();
      PrintCanvas pcPages[][] = new PrintCanvas[1][];
      pcPages[0] = pcArray;
      pFrame pFrame1 = new pFrame(this,pcPages,prFrame.getOrientation(),false);
      pFrame1.setVisible(true);
  }

  //
  // Function to populate the ACB grid
  //
  void populateACBGrid()
  {
      // Works in two passes: first copy each detail row with a bank code looked up from its branch
      // and sort by bank code then branch, then walk the sorted rows adding a total row and a
      // bank-name row after each bank.
      FTRetRedBankCode bankCodeData;
      bankCodeData = new FTRetRedBankCode();

      // A single space marks that no bank group has been seen yet.
      String lastBankCode = " ";
      String prevBankCode = " ";
      DataRow ftRow = null;

      // Clears both grid and dataset so printing twice does not accumulate rows.
      grcACB.removeAllRows();
      try
      {
         tdsACBData.deleteAllRows();
      }
      catch (DataSetException dEx)
      {
         SBException.showError(dEx);
      }
      // The loop count comes from the grid and each row is read from tdsDataDetails at the same
      // index.
      for (int i = 0; i < grcEnquiry.getRowCount(); i++)
      {
         try
         {
             ftRow = new DataRow(tdsDataDetails);
             tdsDataDetails.getDataRow(i, ftRow );
             DataRow acbRow = new DataRow(tdsACBData);

             BankDetails bd;
             ftRow.getInt("Branch");
             // A branch with no bank entry falls back to a BankDetails with bank code OTHR, so
             // every copied row gets a bank code.
             bd = bankCodeData.returnBankData(ftRow.getInt("Branch"));
             if (bd == null)
                 bd = new BankDetails(0, 0, "Other", "OTHR");

             // Trace becomes digits three to eight of Action Date, a slash, then the trace number;
             // Action Date 12345678 gives 345678/ followed by the trace, and the value must have
             // at least eight digits.
             acbRow.setString("Trace", (new Integer(ftRow.getInt("Action Date"))).toString().substring(2,8) + "/" + ftRow.getString("Trace"));
             acbRow.setString("Statement Reference", ftRow.getString("Statement Reference") );
             acbRow.setString("Account Name", ftRow.getString("Account Name") );
             acbRow.setBigDecimal("Amount", ftRow.getBigDecimal("Amount") );
             acbRow.setLong("Trans Acc", ftRow.getLong("Trans Acc") );
             acbRow.setInt("Branch", ftRow.getInt("Branch") );
             acbRow.setInt("Unpaid Code", ftRow.getInt("Unpaid Code"));
             acbRow.setString("Bank Code", bd.bankCode);

             tdsACBData.addRow(acbRow);
         }
         catch (DataSetException dEx)
         {
            SBException.showError(dEx);
         }
      }
      try
      {
          // Sorting by Bank Code then Branch brings all rows of one bank together before the
          // grouping pass; a sort failure is shown and the pass continues on the unsorted order.
          tdsACBData.setSort(new SortDescriptor(new String[] { "Bank Code", "Branch"}));
      }
      catch (Exception ex)
      {
          SBException.showError(ex);
      }
      // Grouping state: lastBankCode is the three-character code of the current group,
      // prevBankCode the group before it, bdTotVal its running amount, and tempBankName the full
      // Bank Code of the current group.
      String strAcb;
      String tempBankName = " ";
      int rowCount = 0;
      BigDecimal bdTotVal = new BigDecimal("0.00");
      String strTransType = owner.getRedirect();

      DataRow tdsRow = null;
      // The bound is read again on every pass, so inserted rows raise it; each insert is followed
      // by ii++ so the loop steps past the row it added.
      for (int ii = 0; ii < grcACB.getRowCount(); ii++)
      {
          try
          {
              tdsRow = new DataRow(tdsACBData);
              tdsACBData.getDataRow(ii, tdsRow );

              strAcb = tdsRow.getString("Bank Code");
              // Groups by the first three characters of the bank code, so OTHR groups as OTH;
              // codes shorter than three characters make substring throw.
              strAcb = strAcb.substring(0,3);
              // on a change of bank, add the total and bank name rows for the previous bank
              if ((!strAcb.equals(lastBankCode)) && (!strAcb.equals(prevBankCode)))
              {
                  if (!lastBankCode.equals(" "))
                  {
                      prevBankCode = lastBankCode;

                      DataRow newRow = new DataRow(tdsACBData);
                      if( strTransType.equalsIgnoreCase("Y"))
                          newRow.setString("Trace", "Total value transactions redirected");
                      else
                          newRow.setString("Trace", "Total value appearing on your statement");
                      newRow.setString("Statement Reference", "");
                      newRow.setString("Account Name", "");
                      newRow.setBigDecimal("Amount", bdTotVal);
                      newRow.setLong("Trans Acc", 0);
                      // Branch 999998 tags the total row and 999999 the bank-name row; both carry
                      // the group's full bank code.
                      newRow.setInt("Branch", 999998);
                      newRow.setInt("Unpaid Code", 0);
                      newRow.setString("Bank Code", tempBankName);
                      tdsACBData.insertRow(true);
                      tdsACBData.updateRow(newRow);

                      ii++;

                      DataRow brkRow = new DataRow(tdsACBData);
                      brkRow.setString("Trace", "These Entries were returned by");
                      // The bank-name row text comes from returnBankName applied to the full bank
                      // code of the group just closed.
                      brkRow.setString("Statement Reference", bankCodeData.returnBankName(tempBankName));
                      brkRow.setString("Account Name", "");
                      brkRow.setBigDecimal("Amount", new BigDecimal("0.00"));
                      brkRow.setLong("Trans Acc", 0);
                      brkRow.setInt("Branch", 999999);
                      brkRow.setInt("Unpaid Code", 0);
                      brkRow.setString("Bank Code", tempBankName);
                      tdsACBData.insertRow(true);
                      tdsACBData.updateRow(brkRow);

                      ii++;
                  }
                  lastBankCode = strAcb;
                  bdTotVal = new BigDecimal("0.00");
              }

              // Only rows of the current group update tempBankName, which then labels that group's
              // total and name rows.
              if (strAcb.equals(lastBankCode))
                  tempBankName = tdsRow.getString("Bank Code");

              // Every row adds its amount, including the first row of a new group, which is added
              // just after the running total is reset.
              bdTotVal = bdTotVal.add(tdsRow.getBigDecimal("Amount"));
          }
          catch (DataSetException dEx)
          {
              SBException.showError(dEx);
          }
      }
      try
      {
         // tdsRow is set only if the grouping loop ran at least once, so an empty grid gets no
         // trailing rows; otherwise the last group receives its total and bank-name rows here.
         if(tdsRow != null)
         {
           DataRow dsRow = new DataRow(tdsACBData);
           if( strTransType.equalsIgnoreCase("Y"))
               dsRow.setString("Trace", "Total value transactions redirected");
           else
               dsRow.setString("Trace", "Total value appearing on your statement");
           dsRow.setString("Statement Reference", "");
           dsRow.setString("Account Name", "");
           dsRow.setBigDecimal("Amount", bdTotVal);
           dsRow.setLong("Trans Acc", 0);
           dsRow.setInt("Branch", 999998);
           dsRow.setInt("Unpaid Code", 0);
           dsRow.setString("Bank Code", tempBankName);
           tdsACBData.insertRow(true);
           tdsACBData.updateRow(dsRow);

           DataRow brkRow = new DataRow(tdsACBData);
           brkRow.setString("Trace", "These Entries were returned by");
           brkRow.setString("Statement Reference", bankCodeData.returnBankName(tempBankName));
           brkRow.setString("Account Name", "");
           brkRow.setBigDecimal("Amount", new BigDecimal("0.00"));
           brkRow.setLong("Trans Acc", 0);
           brkRow.setInt("Branch", 999999);
           brkRow.setInt("Unpaid Code", 0);
           brkRow.setString("Bank Code", tempBankName);
           tdsACBData.insertRow(true);
           tdsACBData.updateRow(brkRow);
         }
      }
      catch (DataSetException dEx)
      {
          SBException.showError(dEx);
      }
   }

  //
  // Function to populate dumy grid for printing UNPAID transaction details in SBSA format
  //
  void populateDummyGrid()
  {
      // Copies each detail row into tdsDummyData and, whenever Return Date changes and once at the
      // end, adds a blank, total, blank block; it also rebuilds the grand totals used in the print
      // footer.
      String prevReturnDate = "";
      String currentReturnDate = "";
      boolean firstRow = true;
      BigDecimal dayUnpaids = new BigDecimal(0);
      BigDecimal dayRedirects = new BigDecimal(0);
      // The counters and amounts are reset on each call so repeated prints do not double them.
      unpaidsTotal = 0;
      redirectsTotal = 0;
      unpaidsAmount = new BigDecimal(0);
      redirectsAmount = new BigDecimal(0);

      grcDummy.removeAllRows();
      try
      {
         tdsDummyData.deleteAllRows();
      }
      catch (DataSetException dEx)
      {
         SBException.showError(dEx);
      }
      for (int i = 0; i < grcEnquiry.getRowCount(); i++)
      {
         try
         {
            DataRow ftRow = new DataRow(tdsDataDetails);
            tdsDataDetails.getDataRow(i, ftRow );
            DataRow acbRow = new DataRow(tdsDummyData);

            // Return Date is compared as the grid's display string for that row.
            currentReturnDate = grcEnquiry.getDataColumn("Return Date", i);
            // The first row seeds prevReturnDate, so no total block is written before the first
            // group.
            if(firstRow)
            {
               prevReturnDate = currentReturnDate;
               firstRow=false;
            }

            // With dates D1, D1, D2 the third row first writes D1's block from the first two
            // amounts, then resets the day sums and makes D2 current.
            if(!(currentReturnDate.equals(prevReturnDate)))
            {
               addDateChangeEntry(prevReturnDate, dayUnpaids, dayRedirects);
               dayRedirects = BigDecimal.valueOf(0);
               dayUnpaids = BigDecimal.valueOf(0);
               prevReturnDate = currentReturnDate;
            }
            String strReason = grcEnquiry.getDataColumn("Reason", i);
            // A row whose Reason equals REDIRECT, ignoring case, adds to the redirect day sum,
            // amount and count; every other row adds to the unpaid ones.
            if (strReason.equalsIgnoreCase(CONSTANT_REDIRECT))
            {
               Variant v = new Variant();
               tdsDataDetails.getVariant("Amount", i, v);
               BigDecimal bdAmount = v.getBigDecimal();
               dayRedirects = dayRedirects.add(bdAmount);
               redirectsAmount = redirectsAmount.add(bdAmount);
               redirectsTotal++;
            }
            else
            {
               Variant v = new Variant();
               tdsDataDetails.getVariant("Amount", i, v);
               BigDecimal bdAmount = v.getBigDecimal();
               dayUnpaids = dayUnpaids.add(bdAmount);
               unpaidsAmount = unpaidsAmount.add(bdAmount);
               unpaidsTotal++;
            }

            // The detail row is copied and added after the date check, so each total block sits
            // before the first row of the next date.
            ftRow.copyTo(acbRow);
            tdsDummyData.addRow(acbRow);
         }
         catch (DataSetException dEx)
         {
            SBException.showError(dEx);
         }
      }
      // The closing block is always added, even for no rows, where it carries an empty date and
      // zero amounts.
      addDateChangeEntry(currentReturnDate, dayUnpaids, dayRedirects);
  }

   private void addDateChangeEntry(String returnDate, BigDecimal dayUnpaids, BigDecimal dayRedirects)
   {
      try
      {
          // Adds three rows: a blank row, a total row for returnDate, and the same blank row
          // again; the redirect flag decides whether the redirect or unpaid day sum is shown.
          DataRow iRow = new DataRow(tdsDummyData);
          // resetRow gives every column an empty string or zero, which blank-when-zero printing
          // then hides.
          resetRow(iRow);
          tdsDummyData.addRow(iRow);

          DataRow dsRow = new DataRow(tdsDummyData);
          // The total row starts as a copy of the blank row and only Account Name and Amount are
          // changed, giving labels such as Total Redirects For followed by the trimmed date.
          iRow.copyTo(dsRow);
          if(owner.getRedirect().equalsIgnoreCase("Y"))
          {
             dsRow.setString("Account Name", "Total Redirects For " + returnDate.trim());
             dsRow.setBigDecimal("Amount", dayRedirects);
             tdsDummyData.addRow(dsRow);
          }
          else
          {
             dsRow.setString("Account Name", "Total Unpaids   For " + returnDate.trim());
             dsRow.setBigDecimal("Amount", dayUnpaids);
             tdsDummyData.addRow(dsRow);
          }
          tdsDummyData.addRow(iRow);

      }
      catch (DataSetException dEx)
      {
          SBException.showError(dEx);
      }
   }

      /**
       * Blanks all fourteen tdsDummyData columns; errors are shown and not rethrown, so the caller
       * continues with whatever values were set.
       */
      private void resetRow(DataRow dsRow)
      {
         try
         {
            dsRow.setString("User Code", "");
            dsRow.setString("Account Name", "");
            dsRow.setString("Statement Reference", "");
            dsRow.setString("Reason", "");
            dsRow.setString("Module", "");
            dsRow.setString("ISN", "");
            dsRow.setBigDecimal("Amount", new BigDecimal(0));
            dsRow.setInt("Return Date", 0);
            dsRow.setInt("Action Date", 0);
            dsRow.setString("Batch Reference", "");
            dsRow.setString("Unpaid Reason", "");
            dsRow.setString("Dr/Cr", "");
            dsRow.setInt("Branch", 0);
            dsRow.setLong("Trans Acc", 0);
         }
         catch (Exception ex)
         {
            SBException.showError(ex);
         }
      }

  ///////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////
  //EXPORT ROUTINES
  ///////////////////////////////////////////////////////////////////////////
  ///////////////////////////////////////////////////////////////////////////

  boolean getExportRecords(String sFunction, boolean bAppend)
  {
      // Requests export lines for the owner's criteria and appends each trimmed line to vExpRec in
      // order; returns true whenever the host reports no error, even if it sent no lines.
      boolean bOk = false;
      SBParams sbp = new SBParams();
      try
      {
        Session.showStatusMsg( "Processing request..." );
        sbp.setMessageId("N EXPORT UNPAIDS");
        sbp.addParam ("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam ("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam ("FROM-STRIP-DATE", SBUtils.formatString(owner.fromDate, 1, 8));
        sbp.addParam ("TO-STRIP-DATE", SBUtils.formatString(owner.toDate, 1, 8));
        sbp.addParam ("DATE-TYPE", SBUtils.formatString(owner.getDateType(), 0, 1));
        sbp.addParam ("REDIRECT", SBUtils.formatString(owner.getRedirect(), 0, 1));
        sbp.addParam ("ACB-CODE", SBUtils.formatString(owner.getCoyCode(), 0, 4));
        sbp.addParam ("EOF", "N");
        sbp.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
        if(owner.getRedirect().equalsIgnoreCase("Y"))
          sbp.addParam("SUB-SYSTEM", SBUtils.formatString(owner.getRedirectType(), 0, 4));
        else
           sbp.addParam("SUB-SYSTEM", SBUtils.formatString(owner.getPayType(), 0, 4));

        SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);

        if(sbd.hasError() == false)
        {
          bOk = true;
          Enumeration en = sbd.elements();
          while(en.hasMoreElements())
          {
            String sTemp = ((String)en.nextElement()).trim();
            if(sTemp.startsWith("SH") == true || sTemp.startsWith("ST") == true)
              vExpRec.addElement(new String(sTemp));
            else
              vExpRec.addElement(new String(sTemp));
          }
        }
        else if(SBException.isAppNoDataMsg(sbd.getError()) == false)
          SBException.showError(sbd.getError());
      }
      finally
      {
        Session.showStatusMsg("");
        // After clearing the status, the panel is validated whether or not the request succeeded.
        validate();
      }
      return bOk;
   }


  void btnExport_actionPerformed(ActionEvent e)
  {
    // The export dialog is shown before the format is read, and vExpRec is cleared so lines from
    // an earlier export are not written again.
    ExportFormat = new FTRetRedACBExp1(this.getParentFrame(), "ACB Magtape - Export", true);
    Dimension dmScreen = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dmThis = ExportFormat.getSize();
    ExportFormat.setLocation((dmScreen.width - dmThis.width) /2,(dmScreen.height - dmThis.height) /2);
    ExportFormat.setVisible(true);

    formatType = FTRetRedACBExp1.getFormat();
    vExpRec.removeAllElements();

    if (formatType == "ACB")
    {
       // The BEFT layout is used only when the redirect flag is N and the pay type is BEFT, both
       // ignoring case; every other ACB case uses exportACBFormat.
       if((owner.getRedirect().equalsIgnoreCase("N"))&&(owner.getPayType().equalsIgnoreCase("BEFT")))
            exportBEFTACBFormat();
        else
            exportACBFormat();
    }

    if (formatType == "SBSA")
    {
       vExpRec.removeAllElements();
       appendFlag = false;

       if(owner.getRedirect().equalsIgnoreCase("Y"))
           getExportRecords(owner.getRedirectType(), appendFlag);
       else
           getExportRecords(owner.getPayType(), appendFlag);

       // The save dialog is offered only when the host returned at least one line.
       if(!vExpRec.isEmpty())
           StartWriting();
    }
  }

  //
  // This function is for exporting ACB format file
  //
  void exportACBFormat()
  {
    StringBuffer sb;
    // Fetches ACB export lines, reshapes them into vExpRec, then asks for a file name and writes
    // them with WriteToFileACB.
    SBParams sbp = new SBParams();
    try
    {
        Session.showStatusMsg( "Processing request..." );
        sbp.setMessageId("N EXPORT UNPAIDS ACB FORMAT");
        sbp.addParam ("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam ("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam ("DATE-FROM", SBUtils.formatString(owner.fromDate, 1, 8));
        sbp.addParam ("DATE-TO", SBUtils.formatString(owner.toDate, 1, 8));
        sbp.addParam ("DATE-TYPE", SBUtils.formatString(owner.dateType, 0, 1));
        sbp.addParam ("REDIRECT", SBUtils.formatString(owner.getRedirect(), 0, 1));
        if(owner.getRedirect().equalsIgnoreCase("Y"))
            sbp.addParam("SUB-SYSTEM", SBUtils.formatString(owner.getRedirectType(), 0, 4));
        else
            sbp.addParam("SUB-SYSTEM", SBUtils.formatString(owner.getPayType(), 0, 4));
        sbp.addParam ("EFTS-CODE", SBUtils.formatString(owner.getCoyCode(), 0, 4));
        sbp.addParam ("EOF", "N");
        SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);

        if(sbd.hasError() == false)
        {
          Enumeration en = sbd.elements();
          while(en.hasMoreElements())
          {
            String sTemp = ((String)en.nextElement()).trim();
            // Empty lines are dropped; lines starting SD lose the two-character prefix and get
            // filler inserted, and all other lines lose the prefix and their last character.
            if(sTemp.equals(""))
                continue;
            else if(sTemp.startsWith("SD"))
            {
                // pad the detail record out to the full ACB record layout
                sb = new StringBuffer(sTemp.substring(2,sTemp.length()));
                // Each insert offset counts the text already inserted before it, so after three
                // zeros at 64 the original character at 64 sits at 67; an SD line too short for an
                // offset makes insert throw.
                sb.insert(64, "000");
                sb.insert(69, " ");
                sb.insert(130, " ");
                sb.insert(151, "00000000");
                sb.insert(165, " 89            ");
                vExpRec.addElement( new String(sb) );
            }
            else
            {
                sb = new StringBuffer(sTemp.substring(2,sTemp.length()));
                // For example SHABCX becomes ABC: the prefix is stripped by substring(2) and the
                // last character by the length minus one cut.
                vExpRec.addElement(new String(sb.substring(0,sb.length() - 1)));
            }
          }

            // The file name is asked for only after all lines are built; cancelling returns null
            // and nothing is written, and an existing file is overwritten only after confirmation.
            strFileName = getFileName();
            if (strFileName != null)
            {
                if (new File(strFileName).exists())
                {
                    Session.showStatusMsg(strFileName);

                    if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite?"))
                    {
                        Session.showStatusMsg("Exporting to " + strFileName);
                        WriteToFileACB();

                    }
                }
                else
                {
                    Session.showStatusMsg("Exporting to " + strFileName);
                    WriteToFileACB();
                }
            }
          }
        else if(SBException.isAppNoDataMsg(sbd.getError()) == false)
          SBException.showError(sbd.getError());
      }
      finally
      {
        Session.showStatusMsg("");
        validate();
      }
  }

  //
  // This function is for exporting BEFT format for magtape
  //
  void exportBEFTACBFormat()
  {
        // Sends the BEFT export request and, on success, lets FTRetRedBEFTExport turn the host
        // data into the lines to write, followed by the same file selection and overwrite check as
        // the ACB path.
        SBParams sbp = new SBParams();
        try
        {
            Session.showStatusMsg( "Processing request..." );
            sbp.setMessageId("N EXPORTOF BEFT UNPAIDS");
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("CALL-TYPE", SBUtils.formatString(owner.dateType, 0, 1));
            sbp.addParam("ACB-CODE", SBUtils.formatString(owner.getCoyCode(), 0, 4));
            sbp.addParam("FROM-DATE", SBUtils.formatString(owner.fromDate, 1, 8));
            sbp.addParam("TO-DATE", SBUtils.formatString(owner.toDate, 1, 8));
            sbp.addParam("EOF", "N");
            SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);

            if(sbd.hasError() == false)
            {
                FTRetRedBEFTExport exp = new FTRetRedBEFTExport(this.owner);
                // vExpRec is replaced by the returned vector rather than appended to.
                vExpRec = exp.ConstructBeftAcbData(sbd);
                strFileName = getFileName();
                if (strFileName != null)
                {
                    if (new File(strFileName).exists())
                    {
                        Session.showStatusMsg(strFileName);
                        if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite?"))
                        {
                            Session.showStatusMsg("Exporting to " + strFileName);
                            WriteToFileACB();
                        }
                    }
                    else
                    {
                        Session.showStatusMsg("Exporting to " + strFileName);
                        WriteToFileACB();
                    }
                }
            }
            else if(SBException.isAppNoDataMsg(sbd.getError()) == false)
                SBException.showError(sbd.getError());
            }
            finally
            {
            Session.showStatusMsg("");
            validate();
          }

  }

  void WriteToFileACB()
  {
    try
    {
        // Writes each line followed by CRLF, then one extra CRLF at the end; a failure to open the
        // file is caught below.
        PrintWriter fOut = new PrintWriter(new FileWriter(strFileName));
        for (int i = 0; i < vExpRec.size(); i++)
        {
            // The status bar shows progress per record, such as record 3 of 120.
            Session.showStatusMsg("Exporting to " + strFileName + ". Writing record " + (i + 1) + " of " + vExpRec.size());
            fOut.print((String)vExpRec.elementAt(i));
            fOut.print("\r\n");
        }
        fOut.print("\r\n");
        fOut.close();
        // PrintWriter does not throw on write errors, so checkError after close is turned into an
        // IOException to reach the error dialog instead of the success message.
        if (fOut.checkError())
            throw new IOException("Error writing " + strFileName);
        Session.showStatusMsg("Exported successfully");
        MessageBox.information(this, "Successfully Exported");
    }
    catch(IOException ioEx)
    {
        SBException.showError(ioEx);
    }
    finally
    {
        Session.showStatusMsg("");
    }
  }

  void StartWriting()
  {
    // Trims the vector's spare capacity, then follows the same ask, confirm and write sequence as
    // the ACB paths but writes through WriteToFile.
    vExpRec.trimToSize();
    strFileName = getFileName();
    if (strFileName != null)
    {
        if (new File(strFileName).exists())
        {
            Session.showStatusMsg(strFileName);

            if (MessageBox.confirm(this, "File Exists !! Ok to Overwrite?"))
            {
                Session.showStatusMsg("Exporting to " + strFileName);
                WriteToFile();
            }
        }
        else
        {
            Session.showStatusMsg("Exporting to " + strFileName);
            WriteToFile();
        }
    }
  }

   void WriteToFile()
   {
      try
      {
         // Same output format as WriteToFileACB, CRLF after each line plus a final CRLF, but the
         // success status names the file.
         PrintWriter fOut = new PrintWriter(new FileWriter(strFileName));
         for (int i = 0; i < vExpRec.size(); i++)
         {
            Session.showStatusMsg("Exporting to " + strFileName + ". Writing record " + (i + 1) + " of " + vExpRec.size());
            fOut.print((String)vExpRec.elementAt(i));
            fOut.print("\r\n");
         }
            fOut.print("\r\n");
            fOut.close();
            // Write errors are hidden by PrintWriter, so checkError after close turns them into an
            // IOException that is shown by the handler.
            if (fOut.checkError())
                throw new IOException("Error writing " + strFileName);

            Session.showStatusMsg("Exported successfully to " + strFileName);

            MessageBox.information(this, "Successfully Exported");
      }

      catch(IOException ioEx)
      {
        SBException.showError(ioEx);
      }
      finally
      {
        Session.showStatusMsg("");
      }
   }

   private String getFileName()
   {
      // Opens a save dialog starting at the backslash directory; the result is the dialog's
      // directory joined to the chosen file name, or null when the user cancels.
      java.awt.FileDialog fdInputFile = new java.awt.FileDialog(this.getParentFrame(),"Select file", java.awt.FileDialog.SAVE);
      fdInputFile.setDirectory("\\");
      fdInputFile.setVisible(true);

      String file = "";

      if(fdInputFile.getFile() != null)
        file = fdInputFile.getDirectory() + fdInputFile.getFile();
      else
        return null;

      return file;
   }

   /**
    * Adjustment listener attached in jbInit to the enquiry grid's horizontal scroll bar; it
    * revalidates the grid on every scroll change.
    */
   class updateGrid implements AdjustmentListener
   {
    public void adjustmentValueChanged(AdjustmentEvent e)
    {
        grcEnquiry.revalidate();
    }
   }
}
