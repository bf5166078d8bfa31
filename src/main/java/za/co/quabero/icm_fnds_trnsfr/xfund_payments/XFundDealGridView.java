/*
 * Shows the XFund deals handed over by the grid controller and wires the view's buttons to the
 * controller's deal actions. setColumnHeaders must run before populateGrid, because the grid model
 * and every lookup of the deal number or status code go by these column captions. Each refresh
 * rebuilds the model, keeps the selected row where it can and recomputes the buttons. The buttons
 * then follow the selected deal's status: setButtonState for those kept by XFundView, and the
 * status and access tokens for Delete. Controller failures are shown as error messages; for Delete
 * and Verify a success message appears only when the controller returns normally.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SbUiUtil;

/**
 * Grid of the XFund deals found by the selection screen. The buttons act on the
 * selected deal through the grid controller and follow its status.
 */
public class XFundDealGridView extends XFundView
{
	/**
	 * Captions that getSelectedValue matches against the column headers to find the deal number
	 * and status code.
	 */
	private static final String DEAL_NO = "Deal No";
	private static final String STATUS_CODE = "Status Code";
	private XFundDealGridControl gridCntrl;
	private ColumnInfo[] columns;
	/**
	 * Starts empty so that a refresh before populateGrid shows an empty grid.
	 */
	private Vector deals = new Vector();
	private JSBScrollPane scrPane = new JSBScrollPane();
	private JSBDisplayGridColumn grdDeals = new JSBDisplayGridColumn();
	protected SBButton btnDisplay = new SBButton( "Display" );
	protected SBStatusButton btnDelete = new SBStatusButton( "Delete" );

	public XFundDealGridView( UserInformation userInfo )
	{
		super( userInfo );
		jbInit();
	}

	private void jbInit()
	{
		SBLabel lblHeading = new SBLabel( "CFC/ZAR Own Transfers - Deals" );
		lblHeading.setFont( new Font( "Helvetica", Font.BOLD, 14 ) );
		lblHeading.setForeground( new Color( 0, 0, 127 ) );
		JPanel pnlHeading = new JPanel( new FlowLayout() );
		pnlHeading.add( lblHeading );
		JPanel pnlButtons = new JPanel( new FlowLayout( FlowLayout.TRAILING ) );
		pnlButtons.add( btnDisplay );
		pnlButtons.add( btnModify );
		pnlButtons.add( btnDelete );
		pnlButtons.add( btnAudit );
		pnlButtons.add( btnVerify );
		pnlButtons.add( btnRelease );
		pnlButtons.add( btnAuthChange );
		pnlButtons.add( btnCreate );
		pnlButtons.add( btnBack );
		pnlButtons.add( btnHelp );
		setLayout( new BorderLayout() );
		add( pnlHeading, BorderLayout.NORTH );
		add( scrPane, BorderLayout.CENTER );
		add( pnlButtons, BorderLayout.PAGE_END );
		scrPane.setViewportView( grdDeals );
		grdDeals.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
		grdDeals.getSelectionModel().addListSelectionListener( new ListSelectionListener(){ public void valueChanged( ListSelectionEvent e ){ grdDeals_selectionChanged(); }} );
		btnDisplay.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnDisplay_actionPerformed( ae ); }} );
		btnDelete.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnDelete_actionPerformed( ae ); }} );
		addActionListeners();
		// Tokens are set after the listeners are added, and setButtonState("") then disables the
		// status-driven buttons until a deal is selected.
		setButtonAllowedStates();
		btnDelete.setAccessToken( new AccessToken( SBAccessConstants.ICMPaymentsXFNDDelete ) );
		// a deal may be deleted in the statuses in which it may be modified
		btnDelete.setStatusToken( "Y".equals( UserInformation.getUnlockPaymentInd() ) ? SBAccessConstants.ICMPaymentModifyUnlPOY
			: "Y".equals( UserInformation.getAuditPaymentInd() ) ? SBAccessConstants.ICMPaymentModifyAudPOYUnlPON : SBAccessConstants.ICMPaymentModifyAudPONUnlPON );
		setButtonState( "" );
		SbUiUtil.setAllComponentsToWhiteBg( this );
		scrPane.getViewport().setBackground( Color.white );
	}

	public void setController( Controller cntrl )
	{
		gridCntrl = ( XFundDealGridControl ) cntrl;
	}

	public void dataChanged()
	{
		refreshGrid();
	}

	public void setColumnHeaders( ColumnInfo[] columns )
	{
		this.columns = columns;
	}

	/**
	 * Shows the deals; the same rows are shown again by refreshGrid after the model changed them
	 */
	public void populateGrid( Vector deals )
	{
		this.deals = deals;
		refreshGrid();
	}

	public void refreshGrid()
	{
		int row = grdDeals.getSelectedRow();
		// A new model is built on every refresh, so the selection index is saved first and then
		// set again.
		grdDeals.setModel( new JGridTableModelColumn( deals, columns ) );
		if( deals.size() > 0 )
		{
			// Clamps the old row to the new list: with row 5 selected and 3 deals left, row 2 is
			// selected; with no selection (-1), row 0 is.
			row = Math.max( 0, Math.min( row, deals.size() - 1 ) );
			grdDeals.setRowSelectionInterval( row, row );
		}
		// Called directly so the buttons are updated even when the list is empty and no selection
		// event fires.
		grdDeals_selectionChanged();
	}

	public String getSelectedDealNo()
	{
		return getSelectedValue( DEAL_NO );
	}

	/**
	 * Returns "" when no row is selected or no column has the caption; otherwise it returns the
	 * cell cast to String, so that column must hold strings.
	 */
	private String getSelectedValue( String caption )
	{
		int row = grdDeals.getSelectedRow();
		if( row < 0 )
			return "";
		for( int col = 0; col < columns.length; col++ )
		{
			if( columns[ col ].getColumnName().equals( caption ) )
				return ( String ) grdDeals.getModel().getValueAt( row, col );
		}
		return "";
	}

	/**
	 * The empty status of a missing selection is passed on, so the status-driven buttons are set
	 * as they are for no deal.
	 */
	void grdDeals_selectionChanged()
	{
		String status = getSelectedValue( STATUS_CODE );
		setButtonState( status );
		btnDelete.setButton( status );
		btnDisplay.setEnabled( grdDeals.getSelectedRow() >= 0 );
	}

	public void displayMessage( String message )
	{
		MessageBox.information( this, message );
	}

	public void displayException( String message )
	{
		MessageBox.error( this, message );
	}

	public void btnDisplay_actionPerformed( ActionEvent ae )
	{
		try
		{
			gridCntrl.displayDeal();
		}
		catch( Exception e )
		{
			displayException( e.getMessage() );
		}
	}

	public void btnModify_actionPerformed( ActionEvent ae )
	{
		try
		{
			gridCntrl.modifyDeal();
		}
		catch( Exception e )
		{
			displayException( e.getMessage() );
		}
	}

	public void btnDelete_actionPerformed( ActionEvent ae )
	{
		// The prompt names the deal by its number; answering No leaves everything as it was.
		if( !MessageBox.confirmYN( this, "Delete deal " + getSelectedDealNo() + "?" ) )
			return;
		try
		{
			gridCntrl.deleteDeal();
			displayMessage( "Deal deleted successfully." );
		}
		catch( Exception e )
		{
			displayException( e.getMessage() );
		}
	}

	public void btnCreate_actionPerformed( ActionEvent ae )
	{
		try
		{
			gridCntrl.createDeal();
		}
		catch( Exception e )
		{
			displayException( e.getMessage() );
		}
	}

	public void btnAudit_actionPerformed( ActionEvent ae )
	{
		try
		{
			gridCntrl.auditDeal();
		}
		catch( Exception e )
		{
			displayException( e.getMessage() );
		}
	}

	public void btnVerify_actionPerformed( ActionEvent ae )
	{
		try
		{
			gridCntrl.verifyDeal();
			displayMessage( "Deal verified successfully." );
		}
		catch( Exception e )
		{
			displayException( e.getMessage() );
		}
	}

	public void btnRelease_actionPerformed( ActionEvent ae )
	{
		try
		{
			gridCntrl.releaseDeal();
		}
		catch( Exception e )
		{
			displayException( e.getMessage() );
		}
	}

	public void btnAuthChange_actionPerformed( ActionEvent ae )
	{
		gridCntrl.authChangeDeal();
	}

	public void btnBack_actionPerformed( ActionEvent ae )
	{
		gridCntrl.cancelFlow();
	}

	public void btnHelp_actionPerformed( ActionEvent ae )
	{
		SBHelp.openHelpURL( "cfc_zar_transfers_display.html", "icmhelp" );
	}
}
