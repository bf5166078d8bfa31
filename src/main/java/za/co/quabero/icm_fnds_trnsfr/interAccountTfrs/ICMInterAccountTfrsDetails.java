/*
 * Shows the transfers found by the last search in a single-select grid and runs display, audit or
 * release on the selected row. Each time the card is shown, setFromPanel points the grid at the
 * owner's current transfer model. Display asks the selection screen that opened this card to build
 * the single-transfer request. Audit and release results are written back into the shared model,
 * so the selection screen and this grid show the same row values.
 */
package za.co.quabero.icm_fnds_trnsfr.interAccountTfrs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.icm_dialogs.ICMDlgValueRelease;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SbUiUtil;

/**
 * Grid of the transfers found by the selection screen (the owner's tdsTransfers). The
 * selected transfer can be displayed, audited or released.
 */
public class ICMInterAccountTfrsDetails extends SBPanel implements AuditController {
  ICMInterAccountTfrs owner;
  /**
   * The selection screen that opened this card; Display casts it to build the request for one
   * transfer.
   */
  SBPanel fromPanel;
  /**
   * Passed back unchanged to the owner's navigation methods.
   */
  int iMode;
  JSBScrollPane scrPane = new JSBScrollPane();
  JSBDisplayGridColumn grdTransfers = new JSBDisplayGridColumn();
  SBButton btnDisplay = new SBButton("Display");
  SBButton btnAudit = new SBButton("Audit");
  SBButton btnRelease = new SBButton("Release");
  SBButton btnBack = new SBButton("Back");
  SBButton btnHelp = new SBButton("Help");

  public ICMInterAccountTfrsDetails( ICMInterAccountTfrs owner, int iMode ) {
    this.owner = owner;
    this.iMode = iMode;
    SBLabel lblHeading = new SBLabel( "Inter Account Transfers - Details" );
    lblHeading.setFont( new Font( "Helvetica", Font.BOLD, 14 ) );
    lblHeading.setForeground( new Color( 0, 0, 127 ) );
    JPanel pnlHeading = new JPanel();
    pnlHeading.add( lblHeading );
    JPanel pnlButtons = new JPanel( new FlowLayout( FlowLayout.TRAILING ) );
    SBButton[] buttons = { btnDisplay, btnAudit, btnRelease, btnBack, btnHelp };
    for( int i = 0; i < buttons.length; i++ ) {
      pnlButtons.add( buttons[ i ] );
      buttons[ i ].addActionListener( new ActionListener() {
        public void actionPerformed( ActionEvent e ) {
          button_actionPerformed( e );
        }
      } );
    }
    setLayout( new BorderLayout() );
    add( pnlHeading, BorderLayout.NORTH );
    add( scrPane, BorderLayout.CENTER );
    add( pnlButtons, BorderLayout.PAGE_END );
    // Single selection, so getSelected always reads one row.
    grdTransfers.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
    scrPane.setViewportView( grdTransfers );
    SbUiUtil.setAllComponentsToWhiteBg( this );
  }

  /** Shows the transfers of the latest search, which replaced the owner's grid model. */
  public void setFromPanel( SBPanel panel ) {
    fromPanel = panel;
    // Rebinds the model each time, because a new search replaces the owner's model.
    grdTransfers.setModel( owner.tdsTransfers );
    // Selects the first row when there is one, so the action buttons can work without a click.
    if( owner.tdsTransfers.getRowCount() > 0 )
      grdTransfers.setRowSelectionInterval( 0, 0 );
  }

  String getSelected( int col ) {
    // String.valueOf turns a null cell into the text "null"; values are trimmed of padding.
    return String.valueOf( owner.tdsTransfers.getValueAt( grdTransfers.getSelectedRow(), col ) ).trim();
  }

  void button_actionPerformed( ActionEvent e ) {
    Object src = e.getSource();
    // Back and Help need no selected row, so they are handled before the selection check.
    if( src == btnBack ) {
      owner.displayICMInterAccountTfrsSelection( iMode );
      return;
    }
    if( src == btnHelp ) {
      SBHelp.openHelpURL( "int_transfers_details.html", "icmhelp" );
      return;
    }
    // Every other button works on the selected row and stops here if none is selected.
    if( grdTransfers.getSelectedRow() < 0 ) {
      MessageBox.error( this, "Please select a transfer" );
      return;
    }
    try {
      // Passes this card as the source, so the create screen's Back returns here; column 1 is the
      // deal number.
      if( src == btnDisplay )
        owner.displayICMInterAccountTfrsCreate( iMode, this, ICMInterAccountTransfer.DISPLAY,
            ( ( ICMInterAccountTfrsSelection ) fromPanel ).buildParmsSingle( getSelected( 1 ) ) );
      else if( src == btnAudit )
        new ICMInterAccountTfrsAudit( owner.frame, this, getSelected( 6 ), getSelected( 1 ), getSelected( 3 ) );
      else if( src == btnRelease ) {
        // Column 1 supplies the deal number, column 11 the release value and column 3 the status
        // code; the others fill the date, account, amount, currency and branch positions.
        ICMDlgValueRelease dlg = new ICMDlgValueRelease( owner.frame, "Release", true,
            "Exchange Control Declaration",
            "I/We declare that the information furnished is in all respects complete, true and correct.", 3 );
        dlg.doInfo( getSelected( 1 ), getSelected( 11 ), new za.co.quabero.util.SBConstantsAccess().getStatusDescription( getSelected( 3 ) ), getSelected( 0 ), getSelected( 6 ),
            getSelected( 8 ), getSelected( 7 ), owner.strReleaseLevelOverride, "", "", "", getSelected( 5 ),
            new UserInformation() );
        if( dlg.isDataAvailable() ) {
          // The new release value is written into column 11 of the row, where the next release
          // reads it.
          owner.tdsTransfers.setValueAt( dlg.getRelease(), grdTransfers.getSelectedRow(), 11 );
          changeStatus( dlg.getStatus() );
        }
      }
    }
    catch( Exception ex ) {
      // Any failure in these actions is shown as a message and the card stays open.
      SBException.showError( ex.getMessage() );
    }
  }

  /** Shows the new status of the selected transfer after an audit or release. */
  public void changeStatus( String status ) {
    // Stores the status code in column 3 and its description in column 4 of the selected row.
    int row = grdTransfers.getSelectedRow();
    owner.tdsTransfers.setValueAt( status, row, 3 );
    owner.tdsTransfers.setValueAt( new za.co.quabero.util.SBConstantsAccess().getStatusDescription( status ), row, 4 );
  }
}
