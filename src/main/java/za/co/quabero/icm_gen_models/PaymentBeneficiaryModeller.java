/*
 * Declares the lookups for payment beneficiaries. A lookup finds one beneficiary by number,
 * optionally narrowed by bank code and currency, or a list of them by name and match value, or all
 * of them. Each comes either as raw SBData or as a Swing TableModel, and every method declares
 * MainframeConnectionException.
 */
package za.co.quabero.icm_gen_models;

import javax.swing.table.TableModel;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;

public interface PaymentBeneficiaryModeller {
	public SBData getBeneficiary(String beneficiaryNo, String beneficiaryBankCode, String beneficiaryCurrency) throws MainframeConnectionException, Exception;
	public SBData getBeneficiary(String beneficiaryNo) throws MainframeConnectionException, Exception;
	public SBData getListOfBeneficiary(String beneficiaryName, String matchName) throws MainframeConnectionException, Exception;
	public SBData getListOfBeneficiaries() throws MainframeConnectionException, Exception;
	public TableModel getBeneficiaryTableModel(String beneficiaryNo) throws MainframeConnectionException, Exception;
	public TableModel getListOfBeneficiaryTableModel(String beneficiaryName, String matchName) throws MainframeConnectionException, Exception;
	public TableModel getListOfBeneficiariesTableModel () throws MainframeConnectionException, Exception;
}
