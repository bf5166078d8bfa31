/*
 * Adds an account number, branch number and statement reference to Deal, starting at 0, 0 and an
 * empty string. It also keeps beneficiaries in its own Vector.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

import java.math.BigInteger;
import java.util.Vector;

/**
 * This class represents a deal in a FNDS file 
 * 
 * 
 */

public class CFC_ZARDeal extends Deal {
	private BigInteger AccountNumber = new BigInteger("0");
	private Integer BranchNumber = new Integer(0);
	private String StatementReference = new String();

	private Vector m_ZAR_CFCBeneficiaryDetails = new Vector();
	private Vector  m_BeneficiaryDetail = new Vector();
	
	public void CFC_ZARDeal() {
	}
	
	/**
	 * Overrides the Deal methods, so beneficiaries of these objects go to m_BeneficiaryDetail here
	 * and the Deal list stays empty. CFCBatch both fills and reads them through these two methods.
	 */
	public void addBeneficiary(BeneficiaryDetail  beneficiaryDetail ) {
		m_BeneficiaryDetail.add(beneficiaryDetail);
	}
	
	public Vector getBeneficiaryDetailsList() {
		return m_BeneficiaryDetail;
	}
	
	public void setBranchNumber(Integer  branchNumber ) {
		BranchNumber = branchNumber;
	}
	
	public Integer getBranchNumber() {
		return BranchNumber;
	}

	
	public void setAccountNumber(BigInteger  accountNumber ) {
		AccountNumber = accountNumber;
	}
	
	public BigInteger getAccountNumber() {
		return AccountNumber;
	}

	public void setStatementReference(String  statementReference ) {
		StatementReference  = statementReference ;
	}
	
	public String getStatementReference() {
		return StatementReference ;
	}

}
