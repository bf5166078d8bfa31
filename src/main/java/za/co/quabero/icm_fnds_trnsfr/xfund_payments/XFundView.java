/*
 * Base panel for the XFund screens. It keeps the user information and eight buttons, of which five
 * are status buttons. setButtonAllowedStates gives those five an access token and a status token,
 * and the status token depends on the user's audit and unlock options. setButtonState then passes
 * a deal status to the same five buttons. addActionListeners routes every button to an abstract
 * handler that each subclass must implement.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;

/**
 * Base of the XFund (CFC/ZAR own transfer) screens: the user information and
 * the function buttons, which are enabled by the status of the deal shown.
 */
public abstract class XFundView extends SBPanel implements View
{
	/**
	 * Kept for subclasses. The audit and unlock indicators below are read through static
	 * UserInformation getters, not from this instance.
	 */
	protected UserInformation userInfo;
	/**
	 * The four plain buttons are not status-driven, and setButtonState never changes them.
	 */
	protected SBButton btnOK = new SBButton( "OK" );
	protected SBButton btnCreate = new SBButton( "New" );
	protected SBButton btnBack = new SBButton( "Back" );
	protected SBButton btnHelp = new SBButton( "Help" );
	protected SBStatusButton btnModify = new SBStatusButton( "Modify" );
	protected SBStatusButton btnAudit = new SBStatusButton( "Audit" );
	protected SBStatusButton btnVerify = new SBStatusButton( "Verify" );
	protected SBStatusButton btnRelease = new SBStatusButton( "Release" );
	protected SBStatusButton btnAuthChange = new SBStatusButton( "Authorise Change" );

	public XFundView( UserInformation userInfo )
	{
		this.userInfo = userInfo;
	}

	/**
	 * Sets the access paths of the function buttons and the deal statuses in which
	 * each may be used; the statuses depend on the user's audit and unlock options.
	 */
	protected void setButtonAllowedStates()
	{
		// Only an exact "Y" turns an option on. Null, "y" or "N" all give false, because
		// "Y".equals(null) is false.
		boolean audit = "Y".equals( UserInformation.getAuditPaymentInd() );
		boolean unlock = "Y".equals( UserInformation.getUnlockPaymentInd() );

		btnModify.setAccessToken( new AccessToken( SBAccessConstants.ICMPaymentsXFNDModify ) );
		btnAudit.setAccessToken( new AccessToken( SBAccessConstants.ICMPaymentsXFNDAudit ) );
		btnVerify.setAccessToken( new AccessToken( SBAccessConstants.ICMPaymentsXFNDVerify ) );
		btnRelease.setAccessToken( new AccessToken( SBAccessConstants.ICMPaymentsXFNDRelease ) );
		btnAuthChange.setAccessToken( new AccessToken( SBAccessConstants.ICMPaymentsXFNDAuthorise ) );

		// Unlock takes precedence over audit. With unlock Y, Modify gets the UnlPOY token whatever
		// audit is. With unlock N and audit Y it gets AudPOYUnlPON, and with both N it gets
		// AudPONUnlPON.
		btnModify.setStatusToken( unlock ? SBAccessConstants.ICMPaymentModifyUnlPOY
			: audit ? SBAccessConstants.ICMPaymentModifyAudPOYUnlPON : SBAccessConstants.ICMPaymentModifyAudPONUnlPON );
		// Audit and Verify depend only on the audit option, and Authorise Change depends only on
		// the unlock option.
		btnAudit.setStatusToken( audit ? SBAccessConstants.ICMPaymentAuditAudPOY : SBAccessConstants.ICMPaymentAuditAudPON );
		btnVerify.setStatusToken( audit ? SBAccessConstants.ICMPaymentVerifyAudPOY : SBAccessConstants.ICMPaymentVerifyAudPON );
		btnAuthChange.setStatusToken( unlock ? SBAccessConstants.ICMPaymentAuthoriseUnlPOY : SBAccessConstants.ICMPaymentAuthoriseUnlPON );
		// Release gets the same status token whatever either option is.
		btnRelease.setStatusToken( SBAccessConstants.ICMPaymentRelease );
	}

	/**
	 * Enables the function buttons allowed for the given deal status
	 */
	protected void setButtonState( String statusCode )
	{
		// Only the five status buttons receive the deal status.
		btnModify.setButton( statusCode );
		btnAudit.setButton( statusCode );
		btnVerify.setButton( statusCode );
		btnRelease.setButton( statusCode );
		btnAuthChange.setButton( statusCode );
	}

	protected void addActionListeners()
	{
		// Calling this method more than once registers each listener again, so one click would
		// then run its handler once per registration.
		btnModify.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnModify_actionPerformed( ae ); }} );
		btnCreate.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnCreate_actionPerformed( ae ); }} );
		btnAudit.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnAudit_actionPerformed( ae ); }} );
		btnVerify.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnVerify_actionPerformed( ae ); }} );
		btnRelease.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnRelease_actionPerformed( ae ); }} );
		btnAuthChange.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnAuthChange_actionPerformed( ae ); }} );
		btnBack.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnBack_actionPerformed( ae ); }} );
		btnHelp.addActionListener( new ActionListener(){ public void actionPerformed( ActionEvent ae ){ btnHelp_actionPerformed( ae ); }} );
	}

	/**
	 * Every subclass must implement all eight handlers, even for a button it does not show.
	 */
	public abstract void btnModify_actionPerformed( ActionEvent ae );
	public abstract void btnCreate_actionPerformed( ActionEvent ae );
	public abstract void btnAudit_actionPerformed( ActionEvent ae );
	public abstract void btnVerify_actionPerformed( ActionEvent ae );
	public abstract void btnRelease_actionPerformed( ActionEvent ae );
	public abstract void btnAuthChange_actionPerformed( ActionEvent ae );
	public abstract void btnBack_actionPerformed( ActionEvent ae );
	public abstract void btnHelp_actionPerformed( ActionEvent ae );
}
