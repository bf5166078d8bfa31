package za.co.melnovan.icm_fnds_trnsfr.business.dto;

import java.math.BigInteger;

import za.co.quabero.icm_fnds_trnsfr.business.Deal;

/**
 * CFC_ZARDealDTO holds the account, branch and statement reference of a deal
 * 
 */
public class CFC_ZARDealDTO extends Deal {

	private static final long serialVersionUID = -6737014370051918770L;

	/**
	 * Defaults are zero and an empty string, so a new instance never returns null from these
	 * getters until a setter stores null.
	 */
	private BigInteger AccountNumber = new BigInteger("0");
	private Integer BranchNumber = new Integer(0);
	private String StatementReference = new String();


    // Not a constructor: a no-op method that only shares the deal's name.
    public void CFC_ZARDeal(){}
    
	
	/**
	 * @pre number is not null
	 * @post set the BranchNumber to number
	 * 
	 * @param number
	 */
	public void setBranchNumber(Integer number) {
		// Stores the reference as given; a null passes through despite the precondition.
		BranchNumber = number;
	}
	
	/**
	 * @post return the BranchNumber
	 * 
	 * @return BranchNumber
	 */
	public Integer getBranchNumber() {
		return BranchNumber;
	}

	/**
	 * @pre number is not null
	 * @post set the AccountNumber to number
	 * 
	 * @param number
	 */
	public void setAccountNumber(BigInteger number) {
		AccountNumber = number;
	}

	/**
	 * @post return the AccountNumber
	 * 
	 * @return AccountNumber
	 */
	public BigInteger getAccountNumber() {
		return AccountNumber;
	}

	
	
	/**
	 * @pre reference is not null
	 * @post set the StatementReference to reference
	 * 
	 * @param reference
	 */
	public void setStatementReference(String reference) {
		StatementReference = reference;
	}

	/**
	 * @post return the StatementReference
	 * 
	 * @return StatementReference
	 */
	public String getStatementReference() {
		return StatementReference;
	}

}
