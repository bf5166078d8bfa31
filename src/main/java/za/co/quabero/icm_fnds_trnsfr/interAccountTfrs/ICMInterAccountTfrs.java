/*
 * Hosts the inter-account transfer screens as cards in one panel: a selection card, a create card
 * and a details card. Each card is built the first time it is asked for and reused after that.
 * Setup builds the twelve-column transfers grid model, loads processing options and the currency
 * list from the host, and then shows the selection card. Each card is constructed with a reference
 * to this panel, and its package-visible fields (grid model, currencies, option flags) hold state
 * for the whole screen set.
 */
package za.co.quabero.icm_fnds_trnsfr.interAccountTfrs;

import com.borland.dx.dataset.DataSetException;

import java.awt.CardLayout;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_util.CurrencyList;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ICMInterAccountTfrs extends SBPanel {
  /**
   * Declared here but not read or written anywhere in this class.
   */
  private boolean selectedCodes;

  CardLayout cardLayout = new CardLayout();
  SBPanel  currentPanel;
  JFrame   frame;
  String   strReleaseLevelOverride;
  String   strAuditTransferInd;
  String   strUnlockTransferInd;

  ICMInterAccountTfrsSelection bvpICMInterAccountTfrsSelection;
  ICMInterAccountTfrsCreate    bvpICMInterAccountTfrsCreate;
  ICMInterAccountTfrsDetails   bvpICMInterAccountTfrsDetails;

  JGridTableModelColumn  tdsTransfers;
  ColumnInfo[]           cols = new ColumnInfo[12];
  Vector                 currencyTable;

  /**
   * Any exception from setup is only printed, so a failure inside jbInit leaves the panel partly
   * built instead of failing construction.
   */
  public ICMInterAccountTfrs( int iMode, JFrame frame ) {
    try {
      this.frame = frame;

      jbInit( iMode );
    }
    catch( Exception e ) {
      e.printStackTrace();
    }
  }

  /**
   * The order matters: the grid model, processing options and currencies are all set before the
   * selection card is constructed with this panel as its parent.
   */
  public void jbInit( int iMode ) throws Exception {
    setLayout( cardLayout );

    cols[ 0] = new ColumnInfo( "Value Date",          4, String.class,     true, 2, false, true );
    cols[ 1] = new ColumnInfo( "Deal",                5, String.class,     true, 4, false, true );
    cols[ 2] = new ColumnInfo( "Statement Reference", 20, String.class,     true, 2, false, true );
    cols[ 3] = new ColumnInfo( "Status code",         2, String.class,     false, 2, false, false );
    cols[ 4] = new ColumnInfo( "Status",              10, String.class,     true, 2, false, true );
    cols[ 5] = new ColumnInfo( "Branch",              4, String.class,     true, 2, false, true );
    cols[ 6] = new ColumnInfo( "Account",             10, String.class,    true, 4, false, true );
    cols[ 6].setDisplayFormat("0000000000000");
    cols[ 7] = new ColumnInfo( "From Currency",       3, String.class, true, 2, false , true);
    cols[ 8] = new ColumnInfo( "From Amount",         12, BigDecimal.class, true, 4, false, true );
    // Read as a DecimalFormat-style pattern, this gives grouped thousands, two fixed decimals and
    // an optional third, so 1234.5 would show as 1,234.50.
    cols[8].setDisplayFormat("#,###,###,###,##0.00#");
    cols[ 9] = new ColumnInfo( "To Currency",         3, String.class, true, 2, false , true);
    cols[10] = new ColumnInfo( "To Amount",           12, BigDecimal.class, true, 4, false, true );
    cols[ 10].setDisplayFormat("#,###,###,###,##0.00#");
    cols[11] = new ColumnInfo( "Release",             2, String.class,    false, 2, false, false );

    // The model starts with an empty row vector; only the column definitions are fixed here.
    tdsTransfers = new JGridTableModelColumn( new Vector(), cols );

    fetchProcessingOptions();
    // If the host connection fails, the currency list falls back to an empty vector, so
    // getCurrencyTable returns no currencies instead of null. Other exceptions still reach the
    // constructor.
    try {
      fetchCurrency();
    }
    catch( MainframeConnectionException e ) {
      e.printStackTrace();
      currencyTable = new Vector();
    }
    new SBOracleDates(); // the host's dates and 'IN' currencies the spot cover checks read
    displayICMInterAccountTfrsSelection( iMode );
  }

  public void displayICMInterAccountTfrsSelection( int iMode ) {
     // The card is created once. On later calls the iMode argument has no effect, because the
     // existing instance is simply shown again.
     if( bvpICMInterAccountTfrsSelection == null ) {
        bvpICMInterAccountTfrsSelection = new ICMInterAccountTfrsSelection( this, iMode );
        add(  bvpICMInterAccountTfrsSelection, "bvpICMInterAccountTfrsSelection" );
     }

     currentPanel = bvpICMInterAccountTfrsSelection;
     cardLayout.show( this, "bvpICMInterAccountTfrsSelection" );
  }

  public void displayICMInterAccountTfrsCreate( int iMode, SBPanel panel ) throws DataSetException,
      MainframeConnectionException {
    // Both create overloads share one instance, so whichever overload runs first chooses the
    // constructor. After that, this one only resets the card with setModeToCreate.
    if( bvpICMInterAccountTfrsCreate == null ) {
      bvpICMInterAccountTfrsCreate = new ICMInterAccountTfrsCreate( this, iMode );
      add( bvpICMInterAccountTfrsCreate, "bvpICMInterAccountTfrsCreate" );
      cardLayout.addLayoutComponent( bvpICMInterAccountTfrsCreate, "bvpICMInterAccountTfrsCreate" );
    }
    else
      bvpICMInterAccountTfrsCreate.setModeToCreate();

    bvpICMInterAccountTfrsCreate.setFromPanel( panel );
    currentPanel = bvpICMInterAccountTfrsCreate;
    cardLayout.show( this, "bvpICMInterAccountTfrsCreate" );
  }

  /**
   * Variant that passes operating options and host data. When the card already exists, it switches
   * the card with changeOperatingMode instead of rebuilding it.
   */
  public void displayICMInterAccountTfrsCreate( int iMode , SBPanel panel,
                                                int iOptions, SBData data)
                                                throws DataSetException,
                                                MainframeConnectionException {
    if( bvpICMInterAccountTfrsCreate == null ) {
      bvpICMInterAccountTfrsCreate = new ICMInterAccountTfrsCreate( this, iMode , iOptions , data );
      add( bvpICMInterAccountTfrsCreate, "bvpICMInterAccountTfrsCreate" );
      cardLayout.addLayoutComponent( bvpICMInterAccountTfrsCreate, "bvpICMInterAccountTfrsCreate" );
    }
    else
      bvpICMInterAccountTfrsCreate.changeOperatingMode( iOptions , data );

    bvpICMInterAccountTfrsCreate.setFromPanel( panel );
    currentPanel = bvpICMInterAccountTfrsCreate;
    cardLayout.show( this, "bvpICMInterAccountTfrsCreate" );
  }


  public void displayICMInterAccountTfrsDetails( int iMode, SBPanel panel) {
    if(bvpICMInterAccountTfrsDetails == null){
      bvpICMInterAccountTfrsDetails = new ICMInterAccountTfrsDetails( this, iMode);
      // This card is added under the name bvlICMInterAccountTfrsDetails, and that is the name the
      // show call below uses to bring it forward.
      add(  "bvlICMInterAccountTfrsDetails",  bvpICMInterAccountTfrsDetails );
      cardLayout.addLayoutComponent( bvpICMInterAccountTfrsDetails, "bvpICMInterAccountTfrsDetails" );
    }

    bvpICMInterAccountTfrsDetails.setFromPanel( panel );
    currentPanel = bvpICMInterAccountTfrsDetails;
    cardLayout.show( this, "bvlICMInterAccountTfrsDetails");
  }


  public Vector getCurrencyTable(){
    return currencyTable;
  }

  /**
   * This method is called in to retrieve a list of currency from the host
   */
  private void fetchCurrency() throws MainframeConnectionException {
     CurrencyList icmCurrencyList = CurrencyList.getInstance();
     currencyTable = icmCurrencyList.getCurrencyList();
  }

  /**
   * Asks the host for three processing flags, in order: release level override, audit transfer and
   * unlock transfer. If the host returns an error, the message is shown and the defaults N, Y, Y
   * are used instead.
   */
  private void fetchProcessingOptions(){
    SBParams params = new SBParams();
    params.setMessageId("N ICM PROCESSING OPTIONS");
    params.addParam("USER-C", SBUser.getUser());
    // The operator id is formatted to five characters before it is sent.
    params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    SBData data = IcmSession.getSBOrbClient().getData(params);
    if (data.hasError()){
      SBException.showError(data.getError());
      strReleaseLevelOverride = "N";
      strAuditTransferInd = "Y";
      strUnlockTransferInd = "Y";
    } else {
      strReleaseLevelOverride = data.nextField();
      strAuditTransferInd = data.nextField();
      strUnlockTransferInd = data.nextField();
    }
  }

}
