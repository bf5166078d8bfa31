/*
 * Ties the shared list buttons to withdrawal access tokens and sends Back to the withdrawal
 * selection screen. getOwner casts the inherited owner, and the constructor only accepts a
 * WithContainer, so the cast holds.
 */
package za.co.quabero.dtfm_transactions.views;

import java.awt.event.ActionEvent;

import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.profile.AccessToken;

/**
 * Lists the withdrawals of one customer; the selected row is the transaction the buttons act on.
 */
public class WithStatusView extends TranStatusListView {

	public WithStatusView(WithContainer owner) {
		super(owner);
		// Each button gets its own withdrawal token. Display and Back are given none here.
		btnCreate.setAccessToken(new AccessToken(SBAccessConstants.DTFMWithMngtCrte));
		btnModify.setAccessToken(new AccessToken(SBAccessConstants.DTFMWithMngtModf));
		btnDelete.setAccessToken(new AccessToken(SBAccessConstants.DTFMWithMngtDele));
		btnAudit.setAccessToken(new AccessToken(SBAccessConstants.DTFMWithMngtAudi));
		btnVerify.setAccessToken(new AccessToken(SBAccessConstants.DTFMWithMngtVeri));
		btnRelease.setAccessToken(new AccessToken(SBAccessConstants.DTFMWithMngtRele));
		btnAuthorise.setAccessToken(new AccessToken(SBAccessConstants.DTFMWithMngtAuth));
	}

	public void btnBack_actionPerformed(ActionEvent e) {
		getOwner().displayWithSelection();
	}

	public WithContainer getOwner() {
		return (WithContainer) owner;
	}
}
