/*
 * Deposit status list that gives each action button its own deposit access token. Back returns to
 * the selection screen through the owning DepContainer.
 */
package za.co.quabero.dtfm_transactions.views;

import java.awt.event.ActionEvent;

import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.profile.AccessToken;

/**
 * Lists the deposits of one customer; the selected row is the transaction the buttons act on.
 */
public class DepStatusView extends TranStatusListView {

	public DepStatusView(DepContainer owner) {
		super(owner);
		btnCreate.setAccessToken(new AccessToken(SBAccessConstants.DTFMDepoMngtCrte));
		btnModify.setAccessToken(new AccessToken(SBAccessConstants.DTFMDepoMngtModf));
		btnDelete.setAccessToken(new AccessToken(SBAccessConstants.DTFMDepoMngtDele));
		btnAudit.setAccessToken(new AccessToken(SBAccessConstants.DTFMDepoMngtAudi));
		btnVerify.setAccessToken(new AccessToken(SBAccessConstants.DTFMDepoMngtVeri));
		btnRelease.setAccessToken(new AccessToken(SBAccessConstants.DTFMDepoMngtRele));
		btnAuthorise.setAccessToken(new AccessToken(SBAccessConstants.DTFMDepoMngtAuth));
	}

	public void btnBack_actionPerformed(ActionEvent e) {
		getOwner().displayDepSelection();
	}

	/**
	 * The cast holds because the constructor accepts only a DepContainer as owner.
	 */
	public DepContainer getOwner() {
		return (DepContainer) owner;
	}
}
