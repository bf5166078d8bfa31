/*
 * Builds a Swing card that captures, shows and changes one inter-account transfer and sends it to
 * the host through the ORB client. The panel owns the from fields, the compliance group box and an
 * ExconAccountSelect. It also creates an ICMInterAccountTransfer, passing itself twice, whose to
 * and cover panels are stacked below the from group. That object reads and sets the from side
 * through the controller methods at the bottom, and this panel reaches into its to, currency and
 * cover fields when loading and saving. operatingMode and strStatusCode together decide which
 * fields and buttons are enabled, so every path that changes either one ends in setButtons.
 */
package za.co.quabero.icm_fnds_trnsfr.interAccountTfrs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_dialogs.ComplianceDetailsGroupBox;
import za.co.quabero.icm_dialogs.ICMDlgCFCAccountLookup;
import za.co.quabero.icm_dialogs.ICMDlgValueRelease;
import za.co.quabero.icm_fnds_trnsfr.business.ExconAccountSelect;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * Create, display and modify screen of one inter-account transfer. It holds the "From"
 * details and the compliance details; ICMInterAccountTransfer draws the "To" and cover
 * details and reads the "From" side through the controller methods.
 */
public class ICMInterAccountTfrsCreate extends SBPanel implements ICMInterAccountTfrsController, AuditController {
  /**
   * Supplies the frame, the currency table, the unlock, audit and release-override indicators and
   * the navigation between cards.
   */
  ICMInterAccountTfrs owner;
  /**
   * The card that opened this one; Back chooses its destination from it.
   */
  SBPanel fromPanel;
  /**
   * Navigation mode handed back unchanged to the owner's display methods; it is separate from
   * operatingMode, which is create, modify or display.
   */
  int iMode;
  int operatingMode = ICMInterAccountTransfer.CREATING;
  /**
   * Host values that cannot be typed in; each mode change copies the deal number and status into
   * their disabled fields.
   */
  String strDealNo = "";
  String strStatusCode = "";
  /**
   * Release value exchanged with the release dialog; a new transfer starts at "0".
   */
  String strRelease = "0";

  SBLabel lblHeading = new SBLabel();
  SBGroupBox grbFromDetails = new SBGroupBox("From Details");
  SBTextField txfDealNo = new SBTextField();
  SBTextField txfStatus = new SBTextField();
  VerifyDateField txfValueDate = new VerifyDateField();
  SBTextField txfStatementRef = new SBTextField();
  SBTextField txfFromAccount = new SBTextField();
  SBTextField txfFromBranch = new SBTextField();
  SBComboBox chcFromCurrency = new SBComboBox();
  VerifyAmountField txfFromAmount = new VerifyAmountField();
  SBButton btnFAccSelect = new SBButton("From Account List");
  ComplianceDetailsGroupBox pnlCompliance = new ComplianceDetailsGroupBox();
  ExconAccountSelect exconAccountSelect = new ExconAccountSelect();
  /**
   * Modal lookup built in jbInit, so it already exists when the account button is pressed.
   */
  ICMDlgCFCAccountLookup dlgFromLookup;
  ICMInterAccountTransfer transfer;

  SBButton btnOK = new SBButton("OK");
  SBButton btnModify = new SBButton("Modify");
  SBButton btnAudit = new SBButton("Audit");
  SBButton btnRelease = new SBButton("Release");
  SBButton btnBack = new SBButton("Back");
  SBButton btnHelp = new SBButton("Help");

  /**
   * New-transfer card: jbInit must run first, because setModeToCreate drives the transfer object
   * that jbInit creates.
   */
  public ICMInterAccountTfrsCreate( ICMInterAccountTfrs owner, int iMode ) throws MainframeConnectionException {
    this.owner = owner;
    this.iMode = iMode;
    jbInit();
    setModeToCreate();
  }

  /**
   * Opens an existing transfer: data is the host reply, and iOptions is the operating mode to
   * start in.
   */
  public ICMInterAccountTfrsCreate( ICMInterAccountTfrs owner, int iMode, int iOptions, SBData data )
      throws MainframeConnectionException {
    this.owner = owner;
    this.iMode = iMode;
    jbInit();
    changeOperatingMode( iOptions, data );
  }

  private void jbInit() throws MainframeConnectionException {
    lblHeading.setFont( new Font( "Helvetica", Font.BOLD, 14 ) );
    lblHeading.setForeground( new Color( 0, 0, 127 ) );
    // Needs owner.frame, which is why both constructors assign owner before calling jbInit.
    dlgFromLookup = new ICMDlgCFCAccountLookup( getParentFrame(), "Account Selection", true );
    Vector currencies = owner.getCurrencyTable();
    // A blank first entry lets create mode show no currency; getFromCurrency returns the same " "
    // when nothing is selected.
    chcFromCurrency.addItem( " " );
    // Empty entries of the owner's table are skipped, so a table of USD, "" and EUR gives the
    // items " ", USD and EUR.
    for( int i = 0; i < currencies.size(); i++ )
      if( !"".equals( currencies.elementAt( i ) ) )
        chcFromCurrency.addItem( currencies.elementAt( i ) );
    txfStatementRef.setMaxLength( 34 );
    txfFromAmount.setMaxLength( 15 );
    // Deal number, status, account and branch are never typed; they are filled from the host
    // reply, loaded data or the account lookup.
    txfDealNo.setEnabled( false );
    txfStatus.setEnabled( false );
    txfFromAccount.setEnabled( false );
    txfFromBranch.setEnabled( false );
    txfValueDate.setRequired( true );

    grbFromDetails.setLayout( new XYLayout() );
    grbFromDetails.add( new SBLabel( "Deal Number" ), new XYConstraints( 5, 10, -1, -1 ) );
    grbFromDetails.add( txfDealNo, new XYConstraints( 140, 8, 200, 20 ) );
    grbFromDetails.add( new SBLabel( "Status" ), new XYConstraints( 375, 10, -1, -1 ) );
    grbFromDetails.add( txfStatus, new XYConstraints( 500, 8, 200, 20 ) );
    grbFromDetails.add( new SBLabel( "Value Date" ), new XYConstraints( 5, 35, -1, -1 ) );
    grbFromDetails.add( txfValueDate, new XYConstraints( 140, 33, 200, 20 ) );
    grbFromDetails.add( new SBLabel( "Statement Reference" ), new XYConstraints( 375, 35, -1, -1 ) );
    grbFromDetails.add( txfStatementRef, new XYConstraints( 500, 33, 475, 20 ) );
    grbFromDetails.add( new SBLabel( "Account Number" ), new XYConstraints( 5, 60, -1, -1 ) );
    grbFromDetails.add( txfFromAccount, new XYConstraints( 140, 58, 200, 20 ) );
    grbFromDetails.add( new SBLabel( "Branch" ), new XYConstraints( 375, 60, -1, -1 ) );
    grbFromDetails.add( txfFromBranch, new XYConstraints( 500, 58, 200, 20 ) );
    grbFromDetails.add( btnFAccSelect, new XYConstraints( 725, 58, 250, 20 ) );
    grbFromDetails.add( new SBLabel( "Currency Account" ), new XYConstraints( 5, 85, -1, -1 ) );
    grbFromDetails.add( chcFromCurrency, new XYConstraints( 140, 83, 200, 20 ) );
    grbFromDetails.add( new SBLabel( "Currency Amount" ), new XYConstraints( 375, 85, -1, -1 ) );
    grbFromDetails.add( txfFromAmount, new XYConstraints( 500, 83, 200, 20 ) );
    grbFromDetails.setPreferredSize( new Dimension( 1000, 130 ) );

    // Created after the from group and before the stack below, which adds this object's to and
    // cover panels; this panel is both of its arguments.
    transfer = new ICMInterAccountTransfer( this, this );

    JPanel pnlDetails = new JPanel();
    pnlDetails.setLayout( new BoxLayout( pnlDetails, BoxLayout.Y_AXIS ) );
    JPanel pnlHeading = new JPanel();
    pnlHeading.add( lblHeading );
    pnlDetails.add( pnlHeading );
    pnlDetails.add( grbFromDetails );
    pnlDetails.add( transfer.getToDetails() );
    pnlDetails.add( transfer.getCoverDetails() );
    pnlDetails.add( pnlCompliance );
    JPanel pnlButtons = new JPanel( new FlowLayout( FlowLayout.TRAILING ) );
    SBButton[] buttons = { btnOK, btnModify, btnAudit, btnRelease, btnBack, btnHelp };
    // All six buttons share one dispatcher that tells them apart by event source.
    for( int i = 0; i < buttons.length; i++ ) {
      pnlButtons.add( buttons[ i ] );
      buttons[ i ].addActionListener( new ActionListener() {
        public void actionPerformed( ActionEvent e ) {
          button_actionPerformed( e );
        }
      } );
    }
    btnFAccSelect.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent e ) {
        btnFAccSelect_actionPerformed();
      }
    } );
    setLayout( new BorderLayout() );
    add( pnlDetails, BorderLayout.NORTH );
    add( pnlButtons, BorderLayout.PAGE_END );
    // Runs last so that it reaches every component added above.
    SbUiUtil.setAllComponentsToWhiteBg( this );
  }

  /** The card is built before it is shown, so the frame comes from the owner. */
  public JFrame getParentFrame() {
    return owner.frame;
  }

  /**
   * Set by the owner before showing the card; Back reads it.
   */
  public void setFromPanel( SBPanel panel ) {
    fromPanel = panel;
  }

  /**
   * Clears the from side, the to side, the excon selection and the compliance panel before
   * entering create mode, so nothing from a previous transfer is kept.
   */
  public void setModeToCreate() {
    strDealNo = "";
    strStatusCode = "";
    strRelease = "0";
    SBPanel.clearFields( grbFromDetails );
    // Reselects the blank currency entry added in jbInit.
    chcFromCurrency.setSelectedItem( " " );
    transfer.setToAccount( "" );
    transfer.setToAmount( "" );
    transfer.setToBranch( "" );
    exconAccountSelect.reset();
    pnlCompliance.resetAllFields( false );
    changeOperatingMode( ICMInterAccountTransfer.CREATING, null );
  }

  /**
   * Switches to create, modify or display. A transfer given as data is read in the order
   * of the "O ICM GET SINGLE TRANSFER" reply.
   */
  public void changeOperatingMode( int mode, SBData data ) {
    // The fields must be consumed in exactly this order, because nextField reads them one after
    // another; a skipped or extra read shifts every later value.
    if( data != null ) {
      strDealNo = data.nextField().trim();
      txfValueDate.setText( data.nextField().trim() );
      txfStatementRef.setText( data.nextField().trim() );
      strStatusCode = data.nextField().trim();
      txfFromBranch.setText( data.nextField().trim() );
      txfFromAccount.setText( data.nextField().trim() );
      chcFromCurrency.setSelectedItem( data.nextField().trim() );
      txfFromAmount.setText( data.nextField().trim() );
      // Branch and account come before the currency in the reply, so they are held here and
      // applied only once the currency is set.
      String toBranch = data.nextField().trim();
      String toAccount = data.nextField().trim();
      // The currency goes first: a change of currency clears the to account and amount.
      transfer.chcToCurrency.setSelectedItem( data.nextField().trim() );
      transfer.setToBranch( toBranch );
      transfer.setToAccount( toAccount );
      transfer.setToAmount( data.nextField().trim() );
      transfer.setSpotCover( data.nextField().trim() );
      transfer.setForwardCover( data.nextField().trim() );
      transfer.setConversionRate( data.nextField().trim() );
      transfer.setExcRateInfo( data.nextField().trim() );
      strRelease = data.nextField().trim();
      // Loaded data brings no compliance values, so the panel is reset rather than left with those
      // of the previous transfer.
      pnlCompliance.resetAllFields( false );
    }
    operatingMode = mode;
    // Every mode except display allows editing, so modify and create enable the same from fields.
    boolean capture = mode != ICMInterAccountTransfer.DISPLAY;
    txfValueDate.setEnabled( capture );
    txfStatementRef.setEnabled( capture );
    chcFromCurrency.setEnabled( capture );
    txfFromAmount.setEnabled( capture );
    btnFAccSelect.setEnabled( capture );
    // Passes the mode on so the to and cover side enables its own fields the same way.
    transfer.changeOperatingMode( mode );
    txfDealNo.setText( strDealNo );
    txfStatus.setText( strStatusCode );
    setButtons();
    // CREATING gives "Create"; any other mode that allows editing gives "Modify"; DISPLAY gives
    // "Display".
    lblHeading.setText( "Inter Account Transfers - "
        + ( mode == ICMInterAccountTransfer.CREATING ? "Create" : capture ? "Modify" : "Display" ) );
  }

  private void setButtons() {
    boolean display = operatingMode == ICMInterAccountTransfer.DISPLAY;
    btnOK.setEnabled( !display );
    // Modify, Audit and Release work only in display mode and only when the current status is in
    // the list allowed for that action; the owner's "Y" indicators choose which list applies.
    btnModify.setEnabled( display && isAllowed( "Y".equals( owner.strUnlockTransferInd )
        ? SBAccessConstants.ICMModifyPaymentUnlockY : SBAccessConstants.ICMModifyPaymentUnlockN ) );
    btnAudit.setEnabled( display && isAllowed( "Y".equals( owner.strAuditTransferInd )
        ? SBAccessConstants.ICMPaymentAuditAudPOY : SBAccessConstants.ICMPaymentAuditAudPON ) );
    btnRelease.setEnabled( display && isAllowed( SBAccessConstants.ICMStatusInterAccountRelease ) );
  }

  /**
   * Exact match of the status code against each entry; with no match, including an empty list, the
   * action stays disabled.
   */
  private boolean isAllowed( String[] statuses ) {
    for( int i = 0; i < statuses.length; i++ )
      if( statuses[ i ].equals( strStatusCode ) )
        return true;
    return false;
  }

  public void requestFocusOnFirstField() {
    txfValueDate.requestFocus();
  }

  void btnFAccSelect_actionPerformed() {
    // Returns quietly when the lookup has no accounts to offer.
    if( !dlgFromLookup.isDataAvailable() )
      return;
    // Passes the currency currently chosen on this screen to the lookup.
    dlgFromLookup.show( getFromCurrency() );
    // Only a result of 1 copies the chosen row; any other result leaves the screen unchanged.
    if( dlgFromLookup.getResult() == 1 ) {
      txfFromAccount.setText( dlgFromLookup.getDataColumn( ICMDlgCFCAccountLookup.ACCOUNT_NO ) );
      txfFromBranch.setText( dlgFromLookup.getDataColumn( ICMDlgCFCAccountLookup.BRANCH_NO ) );
      chcFromCurrency.setSelectedItem( dlgFromLookup.getDataColumn( ICMDlgCFCAccountLookup.CURRENCY_CODE ) );
      // Reads the fields back after setting them, so the excon selection gets the newly chosen
      // account and currency before compliance is worked out.
      exconAccountSelect.setFromAcc( getFromAccount() );
      exconAccountSelect.setFromCurr( getFromCurrency() );
      exconAccountSelect.setDebitDetails( true );
      setComplianceUIState();
    }
  }

  void button_actionPerformed( ActionEvent e ) {
    Object src = e.getSource();
    if( src == btnOK )
      saveTransfer();
    else if( src == btnModify )
      changeOperatingMode( ICMInterAccountTransfer.MODIFY, null );
    else if( src == btnAudit )
      new ICMInterAccountTfrsAudit( getParentFrame(), this, getFromAccount(), strDealNo, strStatusCode );
    else if( src == btnRelease )
      releaseTransfer();
    else if( src == btnBack ) {
      // When opened from the details grid, Back returns to it and passes on the grid's own source
      // panel, so the grid's Back still leads to the selection screen.
      if( fromPanel instanceof ICMInterAccountTfrsDetails )
        owner.displayICMInterAccountTfrsDetails( iMode, ( ( ICMInterAccountTfrsDetails ) fromPanel ).fromPanel );
      else
        owner.displayICMInterAccountTfrsSelection( iMode );
    }
    else if( src == btnHelp )
      SBHelp.openHelpURL( "int_transfers_create.html", "icmhelp" );
  }

  /**
   * Checks the screen, then sends the transfer to be added or modified. The reply holds the
   * deal number and its new status.
   */
  void saveTransfer() {
    // The checks run in order and stop at the first failure, putting focus on the field to
    // correct: missing date, invalid date, missing from account.
    if( txfValueDate.getText().equals( "" ) ) {
      MessageBox.error( this, "Value Date is required" );
      txfValueDate.requestFocus();
      return;
    }
    int iErr = Validation.isValidDate( txfValueDate );
    if( iErr != 0 ) {
      MessageBox.error( this, Validation.getErrMsg( iErr ) );
      txfValueDate.requestFocus();
      return;
    }
    if( getFromAccount().equals( "" ) ) {
      MessageBox.error( this, "From Account number required" );
      btnFAccSelect.requestFocus();
      return;
    }
    // The to and cover checks and the compliance checks come last; if either fails, nothing is
    // sent.
    if( !transfer.validScreenFields() || !pnlCompliance.validateFields() )
      return;
    // Create sends the add message; modify sends the modify message with the deal number that was
    // loaded.
    boolean create = operatingMode == ICMInterAccountTransfer.CREATING;
    SBParams sbp = new SBParams();
    sbp.setMessageId( create ? "O ICM ADD TRANSFER" : "O ICM MODIFY TRANSFER" );
    sbp.addParam( "USER-C", SBUser.getUser() );
    sbp.addParam( "OPER-ID", SBUtils.formatString( SBUser.getOperID(), 0, 5 ) );
    sbp.addParam( "DEAL-NUMBER", SBUtils.formatString( strDealNo, 0, 6 ) );
    sbp.addParam( "VALUE-DATE", getValueDate() );
    sbp.addParam( "STATEMENT-REF", getStatementRef() );
    sbp.addParam( "FROM-BRANCH", getFromBranch() );
    sbp.addParam( "FROM-ACCOUNT", getFromAccount() );
    sbp.addParam( "FROM-CURRENCY", getFromCurrency() );
    sbp.addParam( "FROM-AMOUNT", getFromAmount() );
    sbp.addParam( "TO-BRANCH", transfer.txfToBranch.getText() );
    sbp.addParam( "TO-ACCOUNT", transfer.txfToAccount.getText() );
    sbp.addParam( "TO-CURRENCY", ( String ) transfer.chcToCurrency.getSelectedItem() );
    sbp.addParam( "TO-AMOUNT", transfer.txfToAmount.getText() );
    sbp.addParam( "SPOT-COVER", transfer.txfSpotCover.getText() );
    sbp.addParam( "FORWARD-COVER", transfer.txfForwardCover.getText() );
    sbp.addParam( "FEC-FREE-FORMAT", transfer.txaExRate.getText() );
    sbp.addParam( "COMPLIANCE-TYPE", pnlCompliance.getComplianceType() );
    sbp.addParam( "EXCON-ADC", pnlCompliance.getAuthDealer() );
    sbp.addParam( "EXCON-REF", pnlCompliance.getExconReferenceNumber() );
    sbp.addParam( "EXCON-DATE", pnlCompliance.getExconDate() );
    // On an error reply the screen keeps its mode and values, so the user can correct them and
    // press OK again.
    SBData data = IcmSession.getSBOrbClient().getData( sbp );
    if( data.hasError() ) {
      SBException.showError( data.getError() );
      return;
    }
    // The reply gives the deal number first, then the new status.
    strDealNo = data.nextField().trim();
    strStatusCode = data.nextField().trim();
    // Switching to display copies the new number and status into the disabled fields and enables
    // Modify, Audit and Release according to the new status.
    changeOperatingMode( ICMInterAccountTransfer.DISPLAY, null );
    MessageBox.information( this, "Transfer " + strDealNo + ( create ? " created." : " modified." ) );
  }

  void releaseTransfer() {
    ICMDlgValueRelease dlg = new ICMDlgValueRelease( getParentFrame(), "Release", true,
        "Exchange Control Declaration",
        "I/We declare that the information furnished is in all respects complete, true and correct.", 3 );
    // The dialog gets the deal, release value, status description, value date, from account,
    // amount, currency and branch, and the to account.
    dlg.doInfo( strDealNo, strRelease, new za.co.quabero.util.SBConstantsAccess().getStatusDescription( strStatusCode ), getValueDate(), getFromAccount(), getFromAmount(),
        getFromCurrency(), owner.strReleaseLevelOverride, "", transfer.txfToAccount.getText(), "",
        getFromBranch(), new UserInformation() );
    // Only a completed dialog changes the release value and the status.
    if( dlg.isDataAvailable() ) {
      strRelease = dlg.getRelease();
      changeStatus( dlg.getStatus() );
    }
  }

  /** Called by the audit and release once the host changed the status. */
  public void changeStatus( String status ) {
    // Updating the status re-evaluates the buttons, so a status outside the allowed lists disables
    // the matching button.
    strStatusCode = status;
    txfStatus.setText( status );
    setButtons();
  }

  public ExconAccountSelect getExconAccountSelect() {
    return exconAccountSelect;
  }

  /** Offers the compliance details when the chosen accounts need them. */
  public void setComplianceUIState() {
    // Acts only when the chosen accounts need compliance for "TRF"; otherwise the panel keeps its
    // current state.
    if( exconAccountSelect.isComplianceApplicable( "TRF" ) ) {
      // All fields are disabled first, so only the compliance type can be edited once the types
      // and dealer are filled in.
      pnlCompliance.enableAllFields( false );
      pnlCompliance.enableComplianceType( true );
      pnlCompliance.setComplianceTypes( exconAccountSelect.getComplianceTypes() );
      pnlCompliance.setAuthDealer( exconAccountSelect.getAuthorisedDealer() );
    }
  }

  public void dataChanged() {
    // Lets the transfer object work out again whether its to amount may be edited.
    transfer.setToAmountStatus();
  }

  public String getValueDate() {
    return txfValueDate.getText();
  }

  public String getStatementRef() {
    return txfStatementRef.getText();
  }

  public String getFromCurrency() {
    Object item = chcFromCurrency.getSelectedItem();
    // Gives " ", the blank entry, when nothing is selected, so callers never receive null.
    return item == null ? " " : ( String ) item;
  }

  public String getFromAccount() {
    return txfFromAccount.getText();
  }

  public String getFromBranch() {
    return txfFromBranch.getText();
  }

  public String[] getCurrencyList() {
    // Unlike the combo box, this list keeps any empty entries of the owner's table.
    return ( String[] ) owner.getCurrencyTable().toArray( new String[ 0 ] );
  }

  public String getFromAmount() {
    return txfFromAmount.getText();
  }

  public void setFromAmountStatus( boolean allowEdit ) {
    // Editing needs both the caller's permission and a mode other than display; for example,
    // allowEdit true in display mode still disables the field.
    txfFromAmount.setEnabled( allowEdit && operatingMode != ICMInterAccountTransfer.DISPLAY );
  }

  public void setFromAmount( String amount ) {
    txfFromAmount.setText( amount );
  }

  public void setValueDate( String valueDate ) {
    txfValueDate.setText( valueDate );
  }

  public void setStatementRef( String statementRef ) {
    txfStatementRef.setText( statementRef );
  }

  public void setFromAccount( String fromAccount ) {
    txfFromAccount.setText( fromAccount );
  }

  public void setFromBranch( String fromBranch ) {
    txfFromBranch.setText( fromBranch );
  }

  public void setFromCurrency( String fromCurrency ) {
    chcFromCurrency.setSelectedItem( fromCurrency );
  }

  public void setFocusToAmount() {
    txfFromAmount.requestFocus();
  }
}
