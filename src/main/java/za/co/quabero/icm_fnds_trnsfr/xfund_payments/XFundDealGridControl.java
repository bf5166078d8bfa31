/*
 * Controls the multi-deal grid, sitting between the grid view and XFundMultiDealModeller, and also
 * acts as the Flowable parent for single-deal screens. Create, display and modify each build a
 * single-deal view, a single-deal modeller and an XFundDealControl with this object as its flow,
 * then add the view to the parent flow and show it by class name. flowOK and flowCancel reload the
 * grid data and show the grid panel again. Delete, verify, release, audit and authorise-change all
 * act on the deal number selected in the grid view.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDeal;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDealTransaction;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.ResultInfo;

public class XFundDealGridControl extends Controller implements Flowable,
		ResultInfo {
	private XFundMultiDealModeller dealModeller;

	private XFundDealGridView dealGridView;

	/**
	 * This is the parent flow, and every panel add, show and cancel is delegated to it.
	 */
	private Flowable flow;

	/**
	 * Holds the deal most recently created or loaded, and createDeal and displayDeal replace it on
	 * each call.
	 */
	private XFundDeal xFundDeal = new XFundDeal();

	private static XFundDealTransaction dealTran = XFundDealTransaction
			.getInstance();

	public static final int SUCCESSFULL = 0;

	public static final int EXCEPTION_OCCURED = 1;

	public XFundDealGridControl(XFundMultiDealModeller dealMod,
			XFundDealGridView deal, Flowable flows)
			throws MainframeConnectionException
	{
		super((Model) dealMod, deal);
		dealModeller = dealMod;
		dealGridView = deal;
		this.flow = flows;

		// Column headers are set once, at construction, from the modeller.
		dealGridView.setColumnHeaders(dealModeller.getColumnHeaders());
	}

	/**
	 * Refreshes the grid when the data of the internal model
	 * <code>XFundMultiDealModeller</code> has changed
	 */
	public void dataChanged() {
		dealGridView.refreshGrid();
	}

	/**
	 * Refreshes the grid data and returns to the grid view
	 */
	public void flowCancel() {
		// Reloading the grid vector before showing the grid means changes made on a single-deal
		// screen appear when the user returns.
		dealModeller.updateGridVector();
		flow.showPanel(dealGridView.getClass().getName());

	}

	/**
	 * Cancels the parent flow
	 */
	public void cancelFlow() {
		// Unlike flowCancel, which only returns to the grid, this hands cancellation up to the
		// parent flow.
		flow.flowCancel();
	}

	/**
	 * Same as flowCancel: refreshes the grid data and returns to the grid view
	 */
	public void flowOK() {
		dealModeller.updateGridVector();
		flow.showPanel(dealGridView.getClass().getName());
	}

	/**
	 * Adds a panel to the parent flow
	 */
	public void addPanel(SBPanel panel) {
		flow.addPanel(panel);
	}

	/**
	 * Shows the named panel in the parent flow
	 */
	public void showPanel(String name) {
		flow.showPanel(name);
	}

	/**
	 * Displays a selected deal
	 * 
	 * @throws MainframeConnectionException
	 */
	public void displayDeal() throws MainframeConnectionException {
		displayDeal(false);
	}

	/**
	 * Modifies a selected Deal
	 * 
	 * @throws MainframeConnectionException
	 */
	public void modifyDeal() throws MainframeConnectionException {
		displayDeal(true);
	}

	/**
	 * Creates a new deal
	 * 
	 * @throws MainframeConnectionException
	 */
	public void createDeal() throws MainframeConnectionException {
		// The new deal comes from the single-deal modeller's own deal object, not from a lookup by
		// deal number.
		XFundDealCreateView singleDealView = new XFundDealCreateView(
				dealModeller.getUserInfo());
		XFundSingleDealModeller singleDealModeller = new XFundSingleDealModel(dealModeller
				.getUserInfo());
		xFundDeal = singleDealModeller.getDealObject();
		XFundDealControl dealControl = new XFundDealControl(singleDealModeller,
				singleDealView, this);

		addPanel(singleDealView);
		showPanel(singleDealView.getClass().getName());

	}

	/*
	 * Shows A deal in various states depending on the mode
	 */
	private void displayDeal(boolean modify)
			throws MainframeConnectionException
	{
		XFundDealDisplayView singleDealView = new XFundDealDisplayView(
				dealModeller.getUserInfo(), modify);
		XFundSingleDealModeller singleDealModeller = new XFundSingleDealModel(dealModeller
				.getUserInfo());
		// Loads the deal whose number is selected in the grid.
		this.xFundDeal = singleDealModeller.getDeal(dealGridView
				.getSelectedDealNo());

		XFundDealControl dealControl = new XFundDealControl(singleDealModeller,
				singleDealView, this);

		// The view is filled before it is added and shown, so it already holds the deal's data
		// when it appears.
		singleDealView.populateScreen(xFundDeal);

		addPanel(singleDealView);
		showPanel(singleDealView.getClass().getName());

	}

	/**
	 * Deletes the selected deal
	 * 
	 * @throws MainframeConnectionException
	 */
	protected void deleteDeal() throws MainframeConnectionException, Exception {
		String selectedDeal = dealGridView.getSelectedDealNo();
		dealModeller.deleteDeal(selectedDeal);

	}

	
	protected void auditDeal() throws MainframeConnectionException, Exception {
    	String selectedDeal = dealGridView.getSelectedDealNo();
		SBData cfcMsg = dealModeller.getAuditReport(selectedDeal);
        // The audit receives the report and this controller as its ResultInfo.
        XFundDealAudit cfcZarAudit = new XFundDealAudit(cfcMsg, this);
	}

	
	/**
	 * Handles the result of the audit confirmation
	 */
	public void processResult(Object caller, Object result) {
		try {
			// Expects a Boolean result: true runs the audit and shows its report, and false shows
			// "Audit cancelled". Only mainframe and data-mismatch errors are caught and shown on
			// the grid.
			boolean confirmed = ((Boolean) (result)).booleanValue();

			if (confirmed) {
				String selectedDeal = dealGridView.getSelectedDealNo();
				String auditReport = dealModeller.auditDeal(selectedDeal);

				dealGridView.displayMessage(auditReport);

			} else {
				dealGridView.displayMessage("Audit cancelled");
			}

		} catch (MainframeConnectionException mce) {

			dealGridView.displayException(mce.getMessage());
		} catch (DataMismatchError dme) {
			dealGridView.displayException(dme.getMessage());
		}
	}

	/**
	 * Verifies the selected deal
	 * 
	 * @throws MainframeConnectionException
	 * @throws DataMismatchError
	 */
	protected void verifyDeal() throws MainframeConnectionException,
			DataMismatchError
	{
		String selectedDeal = dealGridView.getSelectedDealNo();
		dealModeller.verifyDeal(selectedDeal);

	}

	/**
	 * Releases the selected deal
	 * 
	 * @throws MainframeConnectionException
	 */
	public boolean releaseDeal() throws MainframeConnectionException,
			Exception {
		boolean dealCancelled = false;
		String selectedDeal = dealGridView.getSelectedDealNo();
		// The modeller releases the deal first, and then the release control runs with the grid's
		// parent frame.
		dealModeller.releaseDeal(selectedDeal);
		XFundDealReleaseControl releaseControl = new XFundDealReleaseControl();
		dealCancelled = releaseControl.releaseDeal(selectedDeal, dealGridView
				.getParentFrame());

		// A true result from the release control reloads the grid and returns to it, and the same
		// flag is passed back to the caller.
		if (dealCancelled) {
			flowCancel();
		}

		return dealCancelled;

	}

	protected void authChangeDeal() {
		String selectedDeal = dealGridView.getSelectedDealNo();
		try {
			// Errors are shown on the grid view here instead of being thrown to the caller, as the
			// other grid actions do.
			dealModeller.authChangeDeal(selectedDeal);
			dealGridView
					.displayMessage("Deal " + selectedDeal + " authorised for change successfully.");
		} catch (MainframeConnectionException me) {
			dealGridView.displayException(me.getMessage());
		} catch (Exception e) {
			dealGridView.displayException(e.getMessage());
		}

	}
}
