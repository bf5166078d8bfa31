package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_gen_models.PaymentBeneficiaryModelCFC;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.util.MessageBox;

/**
 * Controller of the display and modify screens of one deal in an online CFC batch. It fills the
 * screen from the deal, sends a modified deal to the middle tier, and goes back to the deal list
 * through the flow (the deal list controller).
 */
public class CFCPaymentCntrlOL extends Controller implements CFCPaymentViewCntrlOL {

	protected CFCPaymentModellerOL modeller;
	protected CFCPaymentViewOL view;
	protected Flowable flow;
	private CFCAccountModelOL accountModel;

	public CFCPaymentCntrlOL(CFCPaymentModellerOL modeller, CFCPaymentViewOL view, Flowable flow) {
		super((Model) modeller, view);
		this.modeller = modeller;
		this.view = view;
		this.flow = flow;
	}

	public void dataChanged() {
	}

	public void init() {
		view.setCurrencyList(getCurrencyList());
		view.init();
	}

	// The CFC accounts are read from the mainframe once, on first use
	private CFCAccountModelOL getAccountModel() throws MainframeConnectionException {
		if (accountModel == null)
			accountModel = new CFCAccountModelOL();
		return accountModel;
	}

	public TableModel getAccounts() throws MainframeConnectionException {
		return getAccountModel().getAccountTableModel();
	}

	public TableModel getAccountsForCurrency(String currency) {
		try {
			return getAccountModel().getSelectiveAccounts(currency);
		} catch (MainframeConnectionException e) {
			MessageBox.error(view, e.getMessage());
			return null;
		}
	}

	public void cancelDeal() {
		flow.flowCancel();
	}

	public Vector getCurrencyList() {
		try {
			return getAccountModel().getCurrencyList();
		} catch (MainframeConnectionException e) {
			MessageBox.error(view, e.getMessage());
			return new Vector();
		}
	}

	public TableModel getBeneficiaries() throws MainframeConnectionException {
		try {
			return new PaymentBeneficiaryModelCFC().getListOfBeneficiariesTableModel();
		} catch (MainframeConnectionException e) {
			throw e;
		} catch (Exception e) {
			throw new MainframeConnectionException(e.getMessage());
		}
	}

	/**
	 * Sends the deal on the screen; a reply with an error code is raised with its message.
	 */
	public int modifyDeal() throws MainframeConnectionException {
		SBHTTPDataWrapper data;
		try {
			data = modeller.modifyDeal(view.getDeal());
		} catch (MainframeConnectionException e) {
			throw e;
		} catch (Exception e) {
			throw new MainframeConnectionException(e.getMessage());
		}
		if (data.getErrorCode() != 0)
			throw new MainframeConnectionException(data.getErrorMessage());
		return SUCCESSFULL;
	}
}
