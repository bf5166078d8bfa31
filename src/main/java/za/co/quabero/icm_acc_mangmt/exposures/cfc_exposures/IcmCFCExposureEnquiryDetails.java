/*
 * Builds a read-only detail panel with three grids for the account row currently selected in the
 * owner's selection and exposure grids: balances, CFCA deals and trade finance deals. The
 * constructor keeps the owner and its SBData result and takes the owner's two grids. It then calls
 * jbInit, which lays out the panel, wires the buttons and ends by calling loadScreen. loadScreen
 * fills the header fields from the selected grid rows, then reads result strictly in order: a
 * date-time field, then the balance, CFCA and finance sections, each ended by a "*" field. Back
 * and Print hand control back to the owner, and the getters at the end expose the header values
 * and date-time for printing.
 */
package za.co.quabero.icm_acc_mangmt.exposures.cfc_exposures;

import com.borland.dx.dataset.Column;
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
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class IcmCFCExposureEnquiryDetails extends SBPanel 
{

/////////////////////////////////////////////////////////////////////////

String                     strDateTime        = "20000225 10:48:12";
/**
 * Scratch values written by matchOnAccountNumber when an account matches and read by
 * loadBalanceGrid straight after that call; they keep the last match until another match
 * overwrites them.
 */
String                     strSelGridBranch;
String                     strSelGridAccName;

JFrame                     frame;
/**
 * Field stream consumed in sequence by the loaders, each nextField call taking the next field;
 * loadScreen replaces it before any reading starts.
 */
SBData                     result;

SBDisplayGrid              grcBalance         = new SBDisplayGrid();
SBDisplayGrid              grcCFCA            = new SBDisplayGrid();
SBDisplayGrid              grcFinance         = new SBDisplayGrid();
/**
 * Owner's grids, not created here: the selection grid supplies the facility number, branch,
 * account and name columns, and the exposure grid supplies the currency in column 0.
 */
SBDisplayGrid              grcSelection;
SBDisplayGrid              grcExposure;

/**
 * Backing datasets of the three grids; their column arrays are set in jbInit and must exist before
 * the loaders call getColumnCount.
 */
SBTableDataSet             tdsBalance         = new SBTableDataSet();
SBTableDataSet             tdsCFCA            = new SBTableDataSet();
SBTableDataSet             tdsFinance         = new SBTableDataSet();

SBLabel                    lblHeading         = new SBLabel();
SBLabel                    lblFacilityNo      = new SBLabel();
SBLabel                    lblCurrency        = new SBLabel();
SBLabel                    lblExposureDate    = new SBLabel();
SBLabel                    lblBalance         = new SBLabel();
SBLabel                    lblCfca            = new SBLabel();
SBLabel                    lblFinance         = new SBLabel();

SBTextField                txfFacilityNo      = new SBTextField();
SBTextField                txfCurrency        = new SBTextField();
SBTextField                txfExposureDate    = new SBTextField();

SBButton                   btnBack            = new SBButton();
SBButton                   btnPrint           = new SBButton();
SBButton                   btnHelp            = new SBButton();

Column                     colBalBranchNo     = new Column();
Column                     colBalAccountNo    = new Column();
Column                     colBalAccountName  = new Column();
Column                     colBalBalance      = new Column();

Column                     colCfcaAccountNo   = new Column();
Column                     colCfcaTranDate    = new Column();
Column                     colCfcaValueDate   = new Column();
Column                     colCfcaMaturityDate= new Column();
Column                     colCfcaDrCr        = new Column();
Column                     colCfcaAmount      = new Column();
Column                     colCfcaTrn         = new Column();
Column                     colCfcaRelatedTrn  = new Column();

Column                     colFinanceAccountNo= new Column();
Column                     colFinanceDealNo   = new Column();
Column                     colFinancePrincipleAmount = new Column();
Column                     colFinanceUsdAmount= new Column();
Column                     colFinanceZarAmount= new Column();
Column                     colFinanceValueDate= new Column();
Column                     colFinanceMaturityDate = new Column();

/**
 * Source of the two grids and the exposure date, and target of the Back and Print actions.
 */
IcmCFCExposureEnquiry                       owner;



/////////////////////////////////////////////////////////////////////////

/**
 * CFC Exposure Enquiry - screen
 */
public IcmCFCExposureEnquiryDetails( IcmCFCExposureEnquiry owner, JFrame frame, SBData result ) 
{
  // Any exception from setup or layout is printed and swallowed, so the panel can come up partly
  // built.
  try 
  {

   this.owner   =  owner;
   this.frame   =  frame;
   this.result  =  result;

    // The grids must be fetched before jbInit, because jbInit ends by calling loadScreen, which
    // reads their selected rows.
    grcSelection = this.owner.getSelectionGrid();
    grcExposure  = this.owner.getExposureGrid();

    jbInit();
  }

  catch( Exception e ) 
  {
    e.printStackTrace();
  }
}

/////////////////////////////////////////////////////////////////////////

private void jbInit() throws Exception 
{
  // Set the properties 
  // Main Panel
  grcBalance.setBounds( new Rectangle( 20, 80, 750, 100 ) );
  // All three grids are display only: no in-place editing, no popup, whole-row selection and fixed
  // row heights.
  grcBalance.setDataSet( tdsBalance );
  grcBalance.setEditInPlace( false );
  grcBalance.setShowPopup( false );
  grcBalance.setSelectRow( true );
  grcBalance.setResizableRows( false );
  grcBalance.setDefaultColumnWidth( 5 );
  grcBalance.setForeground( new Color( 0, 0, 127 ) );
  grcBalance.setFont( new Font( "Helvetica", 0, 12 ) );
  grcCFCA.setBounds( new Rectangle( 20, 205, 750, 100 ) );
  grcCFCA.setDataSet( tdsCFCA );
  grcCFCA.setEditInPlace( false );
  grcCFCA.setShowPopup( false );
  grcCFCA.setSelectRow( true );
  grcCFCA.setResizableRows( false );
  grcCFCA.setDefaultColumnWidth( 5 );
  grcCFCA.setForeground( new Color( 0, 0, 127 ) );
  grcCFCA.setFont( new Font( "Helvetica", 0, 12 ) );
  grcFinance.setBounds( new Rectangle( 20, 330, 750, 100 ) );
  grcFinance.setDataSet( tdsFinance );
  grcFinance.setEditInPlace( false );
  grcFinance.setShowPopup( false );
  grcFinance.setSelectRow( true );
  grcFinance.setResizableRows( false );
  grcFinance.setDefaultColumnWidth( 5 );
  grcFinance.setForeground( new Color( 0, 0, 127 ) );
  grcFinance.setFont( new Font( "Helvetica", 0, 12 ) );
  colBalBranchNo.setColumnName( "Branch No" );
  colBalBranchNo.setCaption( "Branch" );
  colBalBranchNo.setDataType( 4 );
  colBalBranchNo.setDisplayMask( "0000" );
  colBalBranchNo.setWidth( 14 );
  colBalBranchNo.setForeground( new Color( 0, 0, 127 ) );
  colBalAccountNo.setColumnName( "Account No" );
  colBalAccountNo.setCaption( "Account No" );
  colBalAccountNo.setDataType( 16 );
  colBalAccountNo.setWidth( 25 );
  colBalAccountNo.setForeground( new Color( 0, 0, 127 ) );
  colBalAccountName.setColumnName( "Account Name" );
  colBalAccountName.setCaption( "Account Name" );
  colBalAccountName.setDataType( 16 );
  colBalAccountName.setWidth( 40 );
  colBalAccountName.setForeground( new Color( 0, 0, 127 ) );
  colBalBalance.setColumnName( "Balance" );
  colBalBalance.setCaption( "Balance" );
  colBalBalance.setDataType( 16 );
  colBalBalance.setWidth( 25 );
  colBalBalance.setAlignment( 3 );
  colBalBalance.setForeground( new Color( 0, 0, 127 ) );
  colCfcaAccountNo.setColumnName( "Account No" );
  colCfcaAccountNo.setCaption( "Account No" );
  colCfcaAccountNo.setDataType( 16 );
  colCfcaAccountNo.setWidth( 25 );
  colCfcaAccountNo.setForeground( new Color( 0, 0, 127 ) );
  colCfcaTranDate.setColumnName( "Tran Date" );
  colCfcaTranDate.setCaption( "Tran Date" );
  colCfcaTranDate.setDataType( 16 );
  colCfcaTranDate.setWidth( 8 );
  colCfcaTranDate.setForeground( new Color( 0, 0, 127 ) );
  colCfcaValueDate.setColumnName( "Value Date" );
  colCfcaValueDate.setCaption( "Value Date" );
  colCfcaValueDate.setDataType( 16 );
  colCfcaValueDate.setWidth( 8 );
  colCfcaValueDate.setForeground( new Color( 0, 0, 127 ) );
  colCfcaMaturityDate.setColumnName( "Maturity Date" );
  colCfcaMaturityDate.setCaption( "Maturity Date" );
  colCfcaMaturityDate.setDataType( 16 );
  colCfcaMaturityDate.setWidth( 20 );
  colCfcaMaturityDate.setForeground( new Color( 0, 0, 127 ) );
  colCfcaDrCr.setColumnName( "DebitCredit" );
  colCfcaDrCr.setCaption( "Dr/Cr" );
  colCfcaDrCr.setDataType( 16 );
  colCfcaDrCr.setWidth( 2 );
  colCfcaDrCr.setForeground( new Color( 0, 0, 127 ) );
  colCfcaAmount.setColumnName( "Amount" );
  colCfcaAmount.setCaption( "Amount" );
  colCfcaAmount.setDataType( 16 );
  colCfcaAmount.setWidth( 18 );
  colCfcaAmount.setAlignment( 3 );
  colCfcaAmount.setForeground( new Color( 0, 0, 127 ) );
  colCfcaTrn.setColumnName( "TRN" );
  colCfcaTrn.setCaption( "TRN" );
  colCfcaTrn.setDataType( 16 );
  colCfcaTrn.setWidth( 18 );
  colCfcaTrn.setForeground( new Color( 0, 0, 127 ) );
  colCfcaRelatedTrn.setColumnName( "Related TRN" );
  colCfcaRelatedTrn.setCaption( "Related TRN" );
  colCfcaRelatedTrn.setDataType( 16 );
  colCfcaRelatedTrn.setWidth( 18 );
  colCfcaRelatedTrn.setForeground( new Color( 0, 0, 127 ) );
  colFinanceAccountNo.setColumnName( "Account No" );
  colFinanceAccountNo.setCaption( "Account No" );
  colFinanceAccountNo.setDataType( 16 );
  colFinanceAccountNo.setWidth( 25 );
  colFinanceAccountNo.setForeground( new Color( 0, 0, 127 ) );
  colFinanceDealNo.setColumnName( "Deal Number" );
  colFinanceDealNo.setCaption( "Deal No" );
  colFinanceDealNo.setDataType( 16 );
  colFinanceDealNo.setWidth( 18 );
  colFinanceDealNo.setForeground( new Color( 0, 0, 127 ) );
  colFinancePrincipleAmount.setColumnName( "Principle Amount" );
  colFinancePrincipleAmount.setCaption( "Principle Amt" );
  colFinancePrincipleAmount.setDataType( 16 );
  colFinancePrincipleAmount.setWidth( 18 );
  colFinancePrincipleAmount.setAlignment( 3 );
  colFinancePrincipleAmount.setForeground( new Color( 0, 0, 127 ) );
  colFinanceUsdAmount.setColumnName( "USD Amount" );
  colFinanceUsdAmount.setCaption( "USD Amt" );
  colFinanceUsdAmount.setDataType( 16 );
  colFinanceUsdAmount.setWidth( 18 );
  colFinanceUsdAmount.setAlignment( 3 );
  colFinanceUsdAmount.setForeground( new Color( 0, 0, 127 ) );
  colFinanceZarAmount.setColumnName( "ZAR Amount" );
  colFinanceZarAmount.setCaption( "ZAR Amt" );
  colFinanceZarAmount.setDataType( 16 );
  colFinanceZarAmount.setWidth( 18 );
  colFinanceZarAmount.setAlignment( 3 );
  colFinanceZarAmount.setForeground( new Color( 0, 0, 127 ) );
  colFinanceValueDate.setColumnName( "Value Date" );
  colFinanceValueDate.setCaption( "Value Date" );
  colFinanceValueDate.setDataType( 16 );
  colFinanceValueDate.setWidth( 8 );
  colFinanceValueDate.setForeground( new Color( 0, 0, 127 ) );
  colFinanceMaturityDate.setColumnName( "Maturity Date" );
  colFinanceMaturityDate.setCaption( "Maturity Date" );
  colFinanceMaturityDate.setDataType( 16 );
  colFinanceMaturityDate.setWidth( 20 );
  colFinanceMaturityDate.setForeground( new Color( 0, 0, 127 ) );
  // Array order fixes the column index every loader writes to, for example balance index 1 is the
  // account number and index 3 the balance; reordering these arrays shifts data into the wrong
  // grid columns.
  tdsBalance.setColumns( new Column[] { colBalBranchNo, colBalAccountNo, colBalAccountName, colBalBalance } );
  tdsCFCA.setColumns( new Column[] { colCfcaAccountNo, colCfcaTranDate, colCfcaValueDate, colCfcaMaturityDate, colCfcaDrCr, colCfcaAmount, colCfcaTrn, colCfcaRelatedTrn } );
  tdsFinance.setColumns( new Column[] { colFinanceAccountNo, colFinanceDealNo, colFinancePrincipleAmount, colFinanceUsdAmount, colFinanceZarAmount, colFinanceValueDate, colFinanceMaturityDate } );
  lblHeading.setText( "CFC Account Exposure - Future Dated Details" );
  lblHeading.setBounds( new Rectangle( 283, 5, 400, 25 ) );
  lblHeading.setFont( new Font( "Helvetica", 1, 14 ) );
  lblHeading.setForeground( new Color( 0, 0, 127 ) );
  lblFacilityNo.setText( "Facility No:" );
  lblFacilityNo.setBounds( new Rectangle( 20, 35, 82, 20 ) );
  lblFacilityNo.setFont( new Font( "Helvetica", 1, 14 ) );
  lblFacilityNo.setForeground( new Color( 0, 0, 127 ) );
  // Header fields only show values set by loadScreen; they are neither editable nor enabled.
  txfFacilityNo.setBounds( new Rectangle( 104, 35, 100, 20 ) );
  txfFacilityNo.setEditable( false );
  txfFacilityNo.setEnabled( false );
  lblCurrency.setText( "Exposure Currency:" );
  lblCurrency.setBounds( new Rectangle( 215, 35, 145, 20 ) );
  lblCurrency.setFont( new Font( "Helvetica", 1, 14 ) );
  lblCurrency.setForeground( new Color( 0, 0, 127 ) );
  txfCurrency.setBounds( new Rectangle( 365, 35, 40, 20 ) );
  txfCurrency.setEditable( false );
  txfCurrency.setEnabled( false );
  lblExposureDate.setText( "Exposure Date:" );
  lblExposureDate.setBounds( new Rectangle( 417, 35, 115, 20 ) );
  lblExposureDate.setFont( new Font( "Helvetica", 1, 14 ) );
  lblExposureDate.setForeground( new Color( 0, 0, 127 ) );
  txfExposureDate.setBounds( new Rectangle( 534, 37, 71, 20 ) );
  txfExposureDate.setEditable( false );
  txfExposureDate.setEnabled( false );
  lblBalance.setText( "Balances:" );
  lblBalance.setBounds( new Rectangle( 20, 60, 150, 20 ) );
  lblBalance.setFont( new Font( "Helvetica", 1, 14 ) );
  lblBalance.setForeground( new Color( 0, 0, 127 ) );
  lblCfca.setText( "CFCA deals:" );
  lblCfca.setBounds( new Rectangle( 20, 185, 350, 20 ) );
  lblCfca.setFont( new Font( "Helvetica", 1, 14 ) );
  lblCfca.setForeground( new Color( 0, 0, 127 ) );
  lblFinance.setText( "Trade Finance deals:" );
  lblFinance.setBounds( new Rectangle( 20, 310, 350, 20 ) );
  lblFinance.setFont( new Font( "Helvetica", 1, 14 ) );
  lblFinance.setForeground( new Color( 0, 0, 127 ) );
  btnBack.setLabel( "Back" );
  btnBack.setBounds( new Rectangle( 491, 444, 90, 20 ) );
  btnPrint.setLabel( "Print" );
  btnPrint.setBounds( new Rectangle( 588, 444, 90, 20 ) );
  btnHelp.setLabel( "Help" );
  btnHelp.setBounds( new Rectangle( 684, 444, 90, 20 ) );

  // Build the panels
  setLayout( new BorderLayout() );
  
  // Top Panel
  JPanel pnlTop = new JPanel();
  // Once components sit under these layout managers, the managers place them and the absolute
  // bounds given above no longer decide position; in the client row the XYConstraints do.
  pnlTop.setLayout( new BoxLayout( pnlTop, BoxLayout.Y_AXIS ) );

  // Title
  JPanel pnlTitle = new JPanel();
  pnlTitle.add( lblHeading);

  // Client Details
  JPanel pnlClient = new JPanel(); // has its own layout below
  pnlClient.setLayout(new XYLayout());
  pnlClient.add( lblFacilityNo, new XYConstraints( 5, 10, -1, -1) );
  pnlClient.add( txfFacilityNo, new XYConstraints( 100, 8, 100, 20) );
  pnlClient.add( lblCurrency, new XYConstraints( 220, 10, -1, -1) );
  pnlClient.add( txfCurrency, new XYConstraints( 380, 8, 100, 20) );
  pnlClient.add( lblExposureDate, new XYConstraints( 500, 8, -1, -1) );
  pnlClient.add( txfExposureDate, new XYConstraints( 630, 8, 100, 20) );
  pnlClient.setPreferredSize( new Dimension( 300, 50 ) );

  pnlTop.add( pnlTitle );
  pnlTop.add( pnlClient );
    
  // Main Screen
  // has a box layout and consists of 3 vertically
  // aligned panels
  JPanel pnlMain = new JPanel();
  // Three sections stacked top to bottom in the order balance, CFCA, finance, each a heading row
  // above its grid.
  pnlMain.setLayout( new BoxLayout( pnlMain, BoxLayout.Y_AXIS ) );
  
  // Balance Details
  JPanel pnlBalance = new JPanel();
  pnlBalance.setLayout( new BorderLayout() );
  JPanel pnlBalHeading = new JPanel( new FlowLayout( FlowLayout.LEADING ) );
  pnlBalHeading.add( lblBalance );
  pnlBalance.add( pnlBalHeading, BorderLayout.PAGE_START );
  pnlBalance.add( grcBalance, BorderLayout.CENTER );
  pnlMain.add( pnlBalance );
  
  // CFCA Details
  JPanel pnlCfca = new JPanel();
  pnlCfca.setLayout( new BorderLayout() );
  JPanel pnlCfcaHeading = new JPanel( new FlowLayout( FlowLayout.LEADING ) );
  pnlCfcaHeading.add( lblCfca );
  pnlCfca.add( pnlCfcaHeading, BorderLayout.PAGE_START );
  pnlCfca.add( grcCFCA, BorderLayout.CENTER );
  pnlMain.add( pnlCfca );

  // Finance Details
  JPanel pnlFinance = new JPanel();
  pnlFinance.setLayout( new BorderLayout() );
  JPanel pnlFinanceHeading = new JPanel( new FlowLayout( FlowLayout.LEADING ) );
  pnlFinanceHeading.add( lblFinance );
  pnlFinance.add( pnlFinanceHeading, BorderLayout.PAGE_START );
  pnlFinance.add( grcFinance, BorderLayout.CENTER );
  pnlMain.add( pnlFinance );
  
  // Bottom Panel
  JPanel pnlButton = new JPanel();
  // Buttons line up against the trailing edge in Back, Print, Help order.
  pnlButton.setLayout( new FlowLayout( FlowLayout.TRAILING) );
  pnlButton.add( btnBack );
  pnlButton.add( btnPrint );
  pnlButton.add( btnHelp );

  // Header on top, grids in the centre so they take any extra space, buttons at the bottom; white
  // backgrounds are applied after this so the recursion reaches every panel just added.
  add( pnlTop, BorderLayout.PAGE_START );
  add( pnlMain, BorderLayout.CENTER );
  add( pnlButton, BorderLayout.PAGE_END );

  // set white backgrounds
  setAllComponentsToWhiteBg(this);
  
  //  Add the listener interfaces for window & GUI elements
  btnBack.addActionListener(new ActionListener() 
      {
      public void actionPerformed( ActionEvent e ) 
      {
	// Each anonymous listener only forwards the event to its named handler near the end of the
	// class.
	btnBack_actionPerformed( e );
      }
    });

  btnPrint.addActionListener(new ActionListener() 
      {
      public void actionPerformed( ActionEvent e ) 
      {
	btnPrint_actionPerformed( e );
      }
    });

  btnHelp.addActionListener(new ActionListener() 
      {
      public void actionPerformed( ActionEvent e ) 
      {
	btnHelp_actionPerformed( e );
      }
    });

  // Loads the data given to the constructor; this must come after the datasets receive their
  // columns above.
  loadScreen( result );
  }
  
  /**
   * Walks the container tree depth first, recursing into each child that is a Container before
   * checking the child itself; only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances are
   * turned white, so other components keep their colours.
   */
  private void setAllComponentsToWhiteBg(Container c)
  {
     for (Component clist : c.getComponents())
     {
        if (clist instanceof Container)
        {
           setAllComponentsToWhiteBg((Container)clist);
        }
        if ( (clist instanceof JPanel) || (clist instanceof SBGroupBox) || (clist instanceof SBRadioButton) ||
               (clist instanceof SBCheckBox) )
        {
           clist.setBackground(Color.white);
        }
     }
  }
  
  /////////////////////////////////////////////////////////////////////////
  
  // set fields and load the grids for the selected CFC Exposure account
  public void loadScreen( SBData result )
  {
    try
    {
      // The stored stream is replaced first because the three loaders read this.result, not the
      // parameter.
      this.result = result;
      // Header values come from the owner's currently selected rows: column 4 of the selection
      // grid is the facility number and column 0 of the exposure grid the currency.
      int selectedRow = grcSelection.getSelectedRowIndex();
      int exposureRow = grcExposure.getSelectedRowIndex();
     
      // defaults
      String facilityNo = (String)grcSelection.get( selectedRow, 4 ).toString();
      String facilityCcy = (String)grcExposure.get( exposureRow, 0 ).toString();
      txfFacilityNo.setText( facilityNo );
      txfCurrency.setText( facilityCcy );
        
      // exposure date to be viewed
      String expodate = (String)owner.getViewExposureDate();
      txfExposureDate.setText( expodate );

      //extract and store datetime
      strDateTime = (String)result.nextField();

      //load the grids
      loadBalanceGrid();
      // Loaders run in the same order as the sections in result: balance, then CFCA, then finance,
      // after the date-time field. Each starts at the field after the previous section's "*", so
      // swapping calls would put one section's fields into another grid.
      loadCFCAGrid();
      loadFinanceGrid();

      // Print is enabled only when at least one grid received a row; three empty sections disable
      // it.
      if( tdsBalance.isEmpty() && tdsCFCA.isEmpty() && tdsFinance.isEmpty() )
      {
        btnPrint.setEnabled( false );
      }
      else
      {
        btnPrint.setEnabled( true );
      }

    }
    catch ( Exception e )
    {
      // A bad field, such as a non-numeric amount or account, stops loading here; grids filled
      // before the failure keep their rows and Print keeps its previous state.
      e.printStackTrace();
    }
  }
  
  //load the gridFinance
  void loadFinanceGrid() throws Exception 
  {
    // Fill the grid one row at a time by using the table dataset.

    boolean cont = true;
    // This first field is either column 0 of the first deal or "*" when the section has no deals.
    String string = (String)result.nextField();
    int colCount = tdsFinance.getColumnCount();
    // open the dataset
    tdsFinance.open();
    // Events stay off while rows are filled and are turned back on before each normal return.
    tdsFinance.enableDataSetEvents(false);
    // Old rows are removed before the empty check, so an empty section leaves the grid empty
    // instead of showing the previous account's deals.
    tdsFinance.deleteAllRows();
    // Keep trying to get the rows while there is data in the record set.
    if (string.equals("*")) 
    {
      tdsFinance.enableDataSetEvents(true);
      return;
    }

    // Fields arrive in row order, one per column, and a "*" ends the section wherever it falls.
    // For example 14 fields then "*" give two full rows, while a "*" after 10 fields leaves the
    // second row with only columns 0 to 2 set.
    while (cont) 
    {
      tdsFinance.insertRow( false );
      for (int j=0;j<colCount;j++) 
      {
        // Columns 2, 3 and 4 hold amounts: only the text after the last space is parsed and shown
        // through the grouped two-decimal mask, so a field "A 600000" is parsed as 600000. With no
        // space, lastIndexOf gives -1 and the whole field is parsed; non-numeric text throws
        // NumberFormatException.
        if (j == 2 || j == 3 || j == 4 ) 
        {
          String decimal = string.substring(string.lastIndexOf(" ") + 1);
          string = (String)SBUtils.displayDecimalMask( new Double( decimal ), "#,###,###,###,##0.00" );
        }
        tdsFinance.setString( j, string );
        // The next field is read right after a column is set, so the terminating "*" is never
        // stored in the dataset.
        string = (String)result.nextField();
        if (string.equals("*")) 
        {
          cont = false;
          break;
        }
      }
    }
    // Moves back to the first row before events resume, so the grid shows its rows from the top.
    tdsFinance.first();
    tdsFinance.enableDataSetEvents( true );
  }
   //load the CFCA grid
  void loadCFCAGrid() throws Exception 
  {
    // Fill the grid one row at a time by using the table dataset.

    boolean cont = true;
    // Same reading protocol as loadFinanceGrid but with eight fields per row; "*" here means no
    // CFCA deals.
    String string = (String)result.nextField();
    int colCount = tdsCFCA.getColumnCount();
    // open the dataset
    tdsCFCA.open();
    tdsCFCA.enableDataSetEvents(false);
    tdsCFCA.deleteAllRows();
    // Keep trying to get the rows while there is data in the record set.
    if (string.equals("*")) 
    {
      tdsCFCA.enableDataSetEvents(true);
      return;
    }

    while (cont) 
    {
      tdsCFCA.insertRow( false );
      for (int j=0;j<colCount;j++) 
      {
        // Only column 5, the amount, is cut to the text after its last space and re-formatted;
        // dates, Dr/Cr and reference fields are stored as received.
        if (j == 5) 
        {
          String decimal = string.substring(string.lastIndexOf(" ") + 1);
          string = (String)SBUtils.displayDecimalMask( new Double( decimal ), "#,###,###,###,##0.00" );
        }
        tdsCFCA.setString( j, string );
        string = (String)result.nextField();
        if (string.equals("*")) 
        {
          cont = false;
          break;
        }
      }
    }
    tdsCFCA.first();
    tdsCFCA.enableDataSetEvents( true );
  }

  /////////////////////////////////////////////////////////////////////////
  
  // method to fill the balance grid using a dataset.
  private void loadBalanceGrid() throws Exception
  {
    // Fill the grid one row at a time by using the datasets.

    boolean cont = true;
    // Each balance row uses two fields, account number then balance, so 2n fields followed by "*"
    // give n rows.
    String string = (String)result.nextField();
    String accNo; // for all acc nos
    int colCount = tdsBalance.getColumnCount();
    
    // open the dataset
    tdsBalance.open();
    tdsBalance.enableDataSetEvents(false);
    tdsBalance.deleteAllRows();
    // When the section is empty this returns after the dataset is cleared, so no rows are left.
    if (string.equals("*")) 
    {
      tdsBalance.enableDataSetEvents(true);
      return;
    }
    // Keep trying to get the rows while there is data in the record set.
    while (cont) 
    {
      // Add a row to the dataset to refresh the grid
      tdsBalance.insertRow( false );
      
      // fill the accNo into the table dataset
      tdsBalance.setString( 1, string );
      
      // fill the balance into the table dataset
      accNo = (String)String.valueOf( string ).substring(0);
      // accNo already holds the account text, because string is reused here for the balance field.
      string = (String)result.nextField();
      // A "*" in place of a balance ends the section, leaving the last row with only its account
      // number set.
      if (string.equals("*")) 
      {
        break;
      }
      // As with the deal amounts, only the text after the last space is parsed and formatted.
      String decimal = string.substring(string.lastIndexOf(" ") + 1);
      string = (String)SBUtils.displayDecimalMask( new Double( decimal ), "#,###,###,###,##0.00" );
      tdsBalance.setString( 3, string );

      // if search match then fill the branch & acc name
      if (matchOnAccountNumber( accNo )) 
      {
        // A match supplies branch and name from the selection grid row; the branch text must parse
        // as an int.
        tdsBalance.setInt( 0, Integer.parseInt( strSelGridBranch ) );
        tdsBalance.setString( 2, strSelGridAccName );
      } 
      else 
      {
        // else put static nos
        tdsBalance.setInt( 0, Integer.parseInt( "0000" ) );
        // Unmatched accounts show branch 0, since parseInt("0000") is 0, and the name Unknown.
        tdsBalance.setString( 2, "Unknown" );
      }
      //read the next row
      string = (String)result.nextField();
      // The next field is the next row's account number, or "*" to stop.
      if (string.equals("*")) 
      {
        break;
      }


    }// End While

    tdsBalance.first();
    tdsBalance.enableDataSetEvents(true);
  }
  
  //Check each account no against the rows of grcSelection
  boolean matchOnAccountNumber( String account) 
  {
    // Both sides are compared as int values, so leading zeros don't count: "0123" and "123" both
    // give 123. Non-numeric text or a value above Integer.MAX_VALUE, here or in column 1 of the
    // selection grid, throws NumberFormatException.
    int accNo = new Integer( account ).intValue();
    boolean match = false;

    int rowsSelected = grcSelection.getRowCount();
    // An empty selection grid gives no match.
    if (rowsSelected == 0) 
    {
      return match;
    }
    // Retrieve selected rows
    for (int i=0; i <rowsSelected; i++) 
    {
      // Every row of the selection grid is checked, not only highlighted ones; column 1 holds the
      // account number.
      String buf = (String)grcSelection.get( i, 1 ).toString();
      if (new Integer(buf).intValue() == accNo) 
      {
        // The first matching row wins; its branch (column 0) and name (column 2) are left in the
        // fields for the caller.
        strSelGridBranch = grcSelection.get( i, 0 ).toString();
        strSelGridAccName = grcSelection.get( i, 2 ).toString();
        return match = true;
      }
    }
    // On no match the fields keep whatever an earlier match stored, so the caller reads them only
    // after a true result.
    return match;
  }
  
  void btnHelp_actionPerformed(ActionEvent e) 
  {
    // Opens the help page for this screen through SBHelp.
    SBHelp.openHelpURL( "cfc_exp_details.html", "icmhelp" );
  }
  
  void btnBack_actionPerformed( ActionEvent e ) 
  {
    // Back and Print hand control to the owner; this panel does no navigation or printing itself.
    owner.displayViewScreen();
  }
  
  void btnPrint_actionPerformed( ActionEvent e )
  {
    // Reachable only while loadScreen has left Print enabled, that is when some grid has rows.
    owner.printDetailsScreen();
  }
  
  /////////////////////////////////////////////////////////////////////////
  
  // method to fill the grids using a JIPPO
  private void jippoLoad() throws Exception
  {

    int selectedRow = grcSelection.getSelectedRowIndex();
    int exposureRow = grcExposure.getSelectedRowIndex();
     
    // defaults
    String facilityNo = (String)grcSelection.get( selectedRow, 4 ).toString();
    String facilityCcy = (String)grcExposure.get( exposureRow, 0 ).toString();
    txfFacilityNo.setText( facilityNo );
    txfCurrency.setText( facilityCcy );

    // exposure date to be viewed
    String expodate = (String)owner.getViewExposureDate();
    txfExposureDate.setText( expodate );

    // open the dataset
    tdsBalance.open();
    tdsBalance.enableDataSetEvents(false);
    tdsBalance.deleteAllRows();

    for( int i = 0; i < 2; i++ )
    {
      tdsBalance.insertRow( false );
      tdsBalance.setInt( 0, Integer.parseInt( "4805" ) );
      tdsBalance.setString( 1, "2372924" );
      tdsBalance.setString( 2, "SAMPLE CLIENT" );
      tdsBalance.setString( 3, "-333,222,333,444.55" );
      tdsBalance.post();
    }

    tdsBalance.first();
    tdsBalance.enableDataSetEvents(true);

    int cfcaheadcount = 0;
    int financeheadcount = 0;

    tdsCFCA.open();
    tdsCFCA.enableDataSetEvents(false);
    tdsCFCA.deleteAllRows();

     for( int i = 0; i < 2; i++ )
    {
      tdsCFCA.insertRow( false );
      tdsCFCA.setString( 0, "010004068" );
      tdsCFCA.setString( 1, "20000107" );
      tdsCFCA.setString( 2, "20000111" );
      tdsCFCA.setString( 3, "20000111" );
      tdsCFCA.setString( 4, "Dr" );
      tdsCFCA.setString( 5, "-111,222,333,444.55" );
      cfcaheadcount=cfcaheadcount+1;
      Integer newInt = new Integer( cfcaheadcount); 
      tdsCFCA.setString( 6, newInt.toString() );
      tdsCFCA.setString( 7, "010010" );
      tdsCFCA.post();
    }

    tdsCFCA.first();
    tdsCFCA.enableDataSetEvents(true);

    //load grdFinance
    tdsFinance.open();
    tdsFinance.enableDataSetEvents(false);
    tdsFinance.deleteAllRows();

    for( int i = 0; i < 2; i++ )
    {
      tdsFinance.insertRow( false );
      tdsFinance.setString( 0, "010004069" );
      financeheadcount=financeheadcount+1;
      Integer newInt = new Integer( financeheadcount); 
      tdsFinance.setString( 1, newInt.toString() );
      tdsFinance.setString( 2, "-111,222,333,444.55" );
      tdsFinance.setString( 3, "-666,222,333,444.55" );
      tdsFinance.setString( 4, "-125,222,333,444.55" );
      tdsFinance.setString( 5, "20000113" );
      tdsFinance.setString( 6, "20000115" );
      tdsFinance.post();

      tdsFinance.insertRow( false );
      tdsFinance.setString( 0, "010004068" );
      financeheadcount=financeheadcount+1;
      Integer newInt2 = new Integer( financeheadcount); 
      tdsFinance.setString( 1, newInt2.toString() );
      tdsFinance.setString( 2, "600000.00" );
      tdsFinance.setString( 3, "1000000.00" );
      tdsFinance.setString( 4, "3600000.00" );
      tdsFinance.setString( 5, "20000214" );
      tdsFinance.setString( 6, "20000215" );
      tdsFinance.post();
    }

    tdsFinance.first();
    tdsFinance.enableDataSetEvents(true);
  } // End jippoLoad()
  
  /////////////////////////////////////////////////////////////////////////
  
  // public methods to return some fields for printing purposes
  public String getDateTime(){ return strDateTime; }
  /**
   * Header values are read back from the text fields, so they reflect the last loadScreen;
   * getDateTime returns the field loadScreen read before the grids.
   */
  public String getFacilityNo(){ return txfFacilityNo.getText(); }
  public String getCurrency(){ return txfCurrency.getText(); }
  public String getExposureDate(){ return txfExposureDate.getText(); }

}
