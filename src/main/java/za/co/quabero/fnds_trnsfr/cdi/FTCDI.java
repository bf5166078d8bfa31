/*
 * Container panel for CDI maintenance that swaps among six sub-panels (selection, create, delete,
 * history, modify and details) held in a CardLayout. Each sub-panel is built with a reference to
 * this panel. The display methods set currentPanel, copy the given transaction type, ranges, dates
 * and creditor code into the target sub-panel, then bring its card to the front. The panel also
 * stores values that accessors set and read back: a creditor-code vector, a selection vector, an
 * option string, a DataSet and a selected-codes flag. refresh is forwarded only when the details
 * card is current.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;

import java.awt.CardLayout;
import java.util.Vector;

import javax.swing.BoxLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.fnds_trnsfr.FTDrCrProcessingOptions;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;

public class FTCDI extends SBPanel
{
    /**
     * setVectorSelection and getVectorSelection store and return this by reference; it starts
     * empty.
     */
    private Vector vSelection = new Vector();
    private Vector vCreditorCodes = new Vector();
    /**
     * getOptionSelected returns this until setOptionSelected replaces it.
     */
    private String  sSelection="Create Creditor";
    private boolean selectedCodes;
    private String toDate;
    private String fromDate;
    private String rangeFrom;
    private String rangeTo;
    private String creditorCode;
    /**
     * Null until setDataSet is called.
     */
    private DataSet dsAllRows;
    FTDrCrProcessingOptions procOptions = new FTDrCrProcessingOptions( "C" );
 
	SBXYLayout xYLayout1 = new SBXYLayout();
	CardLayout cardLayout1 = new CardLayout();
	SBBevelPanel bvpFTCDICards = new SBBevelPanel();
	/**
	 * Field initialisers run in textual order before the constructor body. These sub-panels are
	 * therefore built while this panel is still being constructed: fields below them, such as
	 * tdsSelection, are still null, and jbInit has not run yet.
	 */
	FTCDISelection bvpFTCDISelection = new FTCDISelection(this);
	FTCDICreate bvpCDICreate = new FTCDICreate(this);
	FTCDIDelete bvpCDIDelete = new FTCDIDelete(this);
	FTCDIHistory bvpCDIHistory = new FTCDIHistory(this);
	FTCDIModify bvpCDIModify = new FTCDIModify(this);
	FTCDIDetails bvpMaintCDIDetails = new FTCDIDetails( this );

	SBTableDataSet tdsSelection = new SBTableDataSet();
	Column colMCDICredCode = new Column();
	Column colMCDIBenAccNo = new Column();
	Column colMCDINo = new Column();
	Column colMCDIName = new Column();
	Column colMCDIItemLimit = new Column();
	Column colMCDIStatus = new Column();
	Column colMCDIStatInd = new Column();
	/**
	 * The sub-panel whose card a display method last showed; refresh tests it by identity.
	 */
	SBPanel currentPanel;

  public FTCDI()
  {
    try
    {
      jbInit();
    }
    catch( Exception exception )
    {
      exception.printStackTrace();
    }
  }

  /**
   * Adds the six sub-panels under card names that the display methods must repeat exactly, because
   * CardLayout.show does nothing for an unknown name. It then defines the seven columns of
   * tdsSelection, opens the dataset, and finally shows the selection card as the starting screen.
   */
  public void jbInit() throws Exception
  {
	this.setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );
	bvpFTCDICards.setLayout( cardLayout1 );
	this.add( bvpFTCDICards, new SBXYConstraints( 0, 0, 784, 474 ) );
	bvpFTCDICards.add( bvpFTCDISelection, "bvpFTCDISelection" );
	bvpFTCDICards.add( bvpCDICreate, "bvpCDICreate" );
	bvpFTCDICards.add( bvpCDIDelete, "bvpCDIDelete" );
	bvpFTCDICards.add( bvpCDIHistory, "bvpCDIHistory" );
	bvpFTCDICards.add( bvpCDIModify, "bvpCDIModify" );
	bvpFTCDICards.add( bvpMaintCDIDetails, "bvpMaintCDIDetails" );
	colMCDICredCode.setColumnName( "Creditor Code" );
	colMCDICredCode.setCaption( "Creditor Code" );
	colMCDICredCode.setDataType( com.borland.dx.dataset.Variant.STRING );
	colMCDICredCode.setWidth( 16 );
	colMCDICredCode.setAlignment( 1 );
	colMCDIBenAccNo.setColumnName( "Beneficiary Account No" );
	colMCDIBenAccNo.setCaption( "Beneficiary Account No" );
	colMCDIBenAccNo.setDataType( com.borland.dx.dataset.Variant.STRING );
	colMCDIBenAccNo.setWidth( 15 );
	colMCDIBenAccNo.setAlignment( 3 );
	colMCDINo.setColumnName( "CDI No" );
	colMCDINo.setCaption( "CDI No" );
	colMCDINo.setDataType( com.borland.dx.dataset.Variant.LONG );
	// Thirteen zeros pad the number to the 13-character width; for example, 42 displays as
	// 0000000000042.
	colMCDINo.setDisplayMask( "0000000000000" );
	colMCDINo.setWidth( 13 );
	colMCDINo.setAlignment( 3 );
	colMCDIName.setColumnName( "CDI Name" );
	colMCDIName.setCaption( "CDI Name" );
	colMCDIName.setDataType( com.borland.dx.dataset.Variant.STRING );
	colMCDIName.setWidth( 30 );
	colMCDIName.setAlignment( 1 );
	colMCDIItemLimit.setColumnName( "Item Limit" );
	colMCDIItemLimit.setCaption( "Item Limit" );
	colMCDIItemLimit.setDataType( com.borland.dx.dataset.Variant.STRING );
	colMCDIItemLimit.setWidth( 15 );
	colMCDIItemLimit.setAlignment( 3 );
	colMCDIStatus.setColumnName( "CDI Status" );
	colMCDIStatus.setCaption( "CDI Status" );
	colMCDIStatus.setDataType( com.borland.dx.dataset.Variant.STRING );
	colMCDIStatus.setWidth( 30 );
	colMCDIStatus.setAlignment( 1 );
	colMCDIStatInd.setColumnName( "Status Indicator" );
	colMCDIStatInd.setCaption( "Status Indicator" );
	colMCDIStatInd.setDataType( com.borland.dx.dataset.Variant.STRING );
	colMCDIStatInd.setWidth( 2 );
	colMCDIStatInd.setAlignment( 1 );
	// The columns are assigned before open, so the dataset opens with this structure.
	tdsSelection.setColumns( new Column[] {colMCDICredCode,
	                         colMCDIBenAccNo, colMCDINo, colMCDIName, colMCDIItemLimit,
	                         colMCDIStatus, colMCDIStatInd} );
	tdsSelection.open();

	displayCDISelection();
  }
  /**
   * Cards other than details are not refreshed; after a displayCDIDetails call, the request
   * reaches the details panel.
   */
  public void refresh()
  {
	  if( currentPanel == bvpMaintCDIDetails ) currentPanel.refresh();
  }
  /**
   * Like every display method, this sets currentPanel and calls all the setters before show, so
   * the values are in place when the card becomes visible.
   */
  public void displayCDICreate( String tranType, String rangeFrom, String rangeTo, String fromDate, String toDate, String previousScreen )
  {
  	currentPanel = bvpCDICreate;
  	bvpCDICreate.setTranType( tranType );
  	bvpCDICreate.setRangeFrom( rangeFrom );
  	bvpCDICreate.setRangeTo( rangeTo );
  	bvpCDICreate.setFromDate( fromDate );
  	bvpCDICreate.setToDate( toDate );
  	bvpCDICreate.setPreviousScreen( previousScreen );
	cardLayout1.show( bvpFTCDICards, "bvpCDICreate" );
  }
  /**
   * Switches card only; the delete panel keeps whatever parameters it received earlier.
   */
  public void displayCDIDelete()
  {
	currentPanel = bvpCDIDelete;
	cardLayout1.show( bvpFTCDICards, "bvpCDIDelete" );
  }
  public void displayCDIDelete( boolean selectedCodes, String tranType, String rangeFrom, String rangeTo, String fromDate, String toDate )
  {
	currentPanel = bvpCDIDelete;
	bvpCDIDelete.setSelectedCodes( selectedCodes );
	bvpCDIDelete.setTranType( tranType );
	bvpCDIDelete.setRangeFrom( rangeFrom );
	bvpCDIDelete.setRangeTo( rangeTo );
	bvpCDIDelete.setFromDate( fromDate );
	bvpCDIDelete.setToDate( toDate );
	cardLayout1.show( bvpFTCDICards, "bvpCDIDelete" );
  }
  /**
   * An empty creditor code is passed on as "all". A null code throws NullPointerException from
   * equals before any state changes.
   */
  public void displayCDIDelete( String creditorCode, String tranType, String rangeFrom, String rangeTo, String fromDate, String toDate )
  {
  	if( creditorCode.equals( "" ) == true ) creditorCode = "all";
  	currentPanel = bvpCDIDelete;
  	bvpCDIDelete.setTranType( tranType );
  	bvpCDIDelete.setRangeFrom( rangeFrom );
  	bvpCDIDelete.setRangeTo( rangeTo );
  	bvpCDIDelete.setFromDate( fromDate );
  	bvpCDIDelete.setToDate( toDate );
  	bvpCDIDelete.setCreditorCode( creditorCode );
	cardLayout1.show( bvpFTCDICards, "bvpCDIDelete" );
  }
  public void displayCDIHistory( String tranType, String rangeFrom, String rangeTo, String fromDate, String toDate, String creditorCode, boolean selectedCodes )
  {
  	currentPanel = bvpCDIHistory;
  	bvpCDIHistory.setTranType( tranType );
  	bvpCDIHistory.setRangeFrom( rangeFrom );
  	bvpCDIHistory.setRangeTo( rangeTo );
  	bvpCDIHistory.setFromDate( fromDate );
  	bvpCDIHistory.setToDate( toDate );
  	bvpCDIHistory.setCreditorCode( creditorCode );
  	bvpCDIHistory.setSelectedCodes( selectedCodes );
	cardLayout1.show( bvpFTCDICards, "bvpCDIHistory" );
  }
  /**
   * Hands the caller's vector itself to the history panel, not a copy.
   */
  public void displayCDIHistory( Vector creditorSelection, boolean selectedCodes, String tranType, String rangeFrom, String rangeTo, String fromDate, String toDate )
  {
  	currentPanel = bvpCDIHistory;
  	bvpCDIHistory.setCreditorSelection( creditorSelection );
  	bvpCDIHistory.setTranType( tranType );
  	bvpCDIHistory.setRangeFrom( rangeFrom );
  	bvpCDIHistory.setRangeTo( rangeTo );
  	bvpCDIHistory.setFromDate( fromDate );
  	bvpCDIHistory.setToDate( toDate );
	bvpCDIHistory.setSelectedCodes( selectedCodes );
	cardLayout1.show( bvpFTCDICards, "bvpCDIHistory" );
  }
  /**
   * Passes an empty code as "all" and also turns selectedCodes off on the history panel.
   */
  public void displayCDIHistory( String creditorCode )
  {
  	if( creditorCode.equals( "" ) == true ) creditorCode = "all";
  	currentPanel = bvpCDIHistory;
  	bvpCDIHistory.setCreditorCode( creditorCode );
  	bvpCDIHistory.setSelectedCodes( false );
	cardLayout1.show( bvpFTCDICards, "bvpCDIHistory" );
  }
  /**
   * Stores the given vector itself, so later changes to the caller's vector show through
   * getCreditorSelection.
   */
  public void setCreditorSelection( Vector vCreditorCodes )
  {
  	this.vCreditorCodes = vCreditorCodes;
  }
  public Vector getCreditorSelection()
  {
  	return vCreditorCodes;
  }
  public void setSelectedCodes( boolean selectedCodes )
  {
  	this.selectedCodes = selectedCodes;
  }
  public DataSet getDataSet()
  {
  	return dsAllRows;
  }
  public void setDataSet( DataSet dsAllRows )
  {
  	this.dsAllRows = dsAllRows;
  }
  public boolean getSelectedCodes()
  {
  	return selectedCodes;
  }
  /**
   * Switches card only; the modify panel keeps whatever parameters it received earlier.
   */
  public void displayCDIModify()
  {
	currentPanel = bvpCDIModify;
	cardLayout1.show( bvpFTCDICards, "bvpCDIModify" );
  }
  public void displayCDIModify( boolean selectedCodes, String tranType, String rangeFrom, String rangeTo, String fromDate, String toDate )
  {
	currentPanel = bvpCDIModify;
	bvpCDIModify.setSelectedCodes( selectedCodes );
	bvpCDIModify.setTranType( tranType );
	bvpCDIModify.setRangeFrom( rangeFrom );
	bvpCDIModify.setRangeTo( rangeTo );
	bvpCDIModify.setFromDate( fromDate );
	bvpCDIModify.setToDate( toDate );
	cardLayout1.show( bvpFTCDICards, "bvpCDIModify" );
  }
  public void displayCDIModify( String creditorCode, String tranType, String rangeFrom, String rangeTo, String fromDate, String toDate )
	  {
	  	if( creditorCode.equals( "" ) == true ) creditorCode = "all";
		currentPanel = bvpCDIModify;
		bvpCDIModify.setTranType( tranType );
		bvpCDIModify.setRangeFrom( rangeFrom );
		bvpCDIModify.setRangeTo( rangeTo );
		bvpCDIModify.setFromDate( fromDate );
		bvpCDIModify.setToDate( toDate );
		bvpCDIModify.setCreditorCode( creditorCode );
		cardLayout1.show( bvpFTCDICards, "bvpCDIModify" );
	  }
  public void displayCDISelection()
  {
	currentPanel = bvpFTCDISelection;
	cardLayout1.show( bvpFTCDICards, "bvpFTCDISelection" );
  }
  /**
   * Always sets the creditor code to "all", whatever the details panel held before.
   */
  public void displayCDIDetails()
  {
	currentPanel = bvpMaintCDIDetails;
	bvpMaintCDIDetails.setCreditorCode( "all" );
	cardLayout1.show( bvpFTCDICards, "bvpMaintCDIDetails" );
  }
  /**
   * Unlike the one-argument version, this passes an empty code through unchanged, and also hands
   * the code to setFocusOnCode.
   */
  public void displayCDIDetails( String tranType, String rangeFrom, String rangeTo, String fromDate, String toDate, String creditorCode )
  {
    currentPanel = bvpMaintCDIDetails;
	bvpMaintCDIDetails.setTranType( tranType );
	bvpMaintCDIDetails.setRangeFrom( rangeFrom );
	bvpMaintCDIDetails.setRangeTo( rangeTo );
	bvpMaintCDIDetails.setFromDate( fromDate );
	bvpMaintCDIDetails.setToDate( toDate );
	bvpMaintCDIDetails.setCreditorCode( creditorCode );
	bvpMaintCDIDetails.setFocusOnCode( creditorCode );
	cardLayout1.show( bvpFTCDICards, "bvpMaintCDIDetails" );
  }
  public void displayCDIDetails( String creditorCode )
  {
    if( creditorCode.equals( "" ) == true ) creditorCode = "all";
    currentPanel = bvpMaintCDIDetails;
    bvpMaintCDIDetails.setCreditorCode( creditorCode );
    cardLayout1.show( bvpFTCDICards, "bvpMaintCDIDetails" );
  }
  public void setVectorSelection( Vector vSelection )
  {
    this.vSelection = vSelection;
  }
  public Vector getVectorSelection()
  {
    return vSelection;
  }
  public String getOptionSelected()
  {
    return sSelection;
  }
  public void setOptionSelected( String sSelection )
  {
    this.sSelection = sSelection;
  }

}
