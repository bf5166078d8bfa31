package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

import java.math.BigDecimal;

/**
 * Adds charge, correspondent-address and registration fields to the CFC/ZAR deal. All text fields
 * start empty and are protected, so subclasses can use them directly.
 */
public class MBOP_ZARDeal extends MBOP_CFC_ZARDeal
{
        /**
         * Kept at 1. Changing it stops objects serialized earlier from being read back.
         */
        private static final long serialVersionUID = 1;
        
	protected String custIbt= new String("");
	
	protected String chargeInd= new String("");
	
	protected String rec_corr_addr1= new String("");
	
	protected String rec_corr_addr2= new String("");
	
	protected String rec_corr_addr3= new String("");
	
	protected String rec_corr_addr4= new String("");
	
	protected String tranRefNo= new String("");
	
	/**
	 * Final and has a getter but no setter, so every instance reports "24".
	 */
	protected final String icm_err_cat = "24";	
	
	protected String prefIbc= new String("");
	
	protected String applicantType= new String("");
	
	protected String forAgent= new String("");
	
	protected String custResCode= new String("");
	
	protected String changeInd= new String("");
	
	/**
	 * Stored as a string, so it is neither parsed nor range-checked here.
	 */
	protected String advalPerc= new String("");
	
	protected String chargeIbt= new String("");
	
	protected String chargeAccType= new String("");
	
	protected String chargeAcc= new String("");
	
	/**
	 * Kept as text, with no date format enforced by this class.
	 */
	protected String regBirthDate= new String("");
	
	protected String geogArea= new String("");
	
	protected String marketCode= new String("");
	
	/**
	 * The spelling matches the getCommision and setCommision accessors; renaming one means
	 * renaming all of them together.
	 */
	protected String commision= new String("");
	
	protected String popIBT= new String("");
	
	/**
	 * A limit held as BigDecimal with scale 0. Compare it using compareTo rather than equals.
	 */
	protected BigDecimal limitAmount = new BigDecimal(0);

    	/**
	 * @return the advalPerc
	 */
	public String getAdvalPerc() {
		return advalPerc;
	}

	/**
	 * @param advalPerc the advalPerc to set
	 */
	public void setAdvalPerc(String advalPerc) {
		this.advalPerc = advalPerc;
	}

	/**
	 * @return the applicantType
	 */
	public String getApplicantType() {
		return applicantType;
	}

	/**
	 * @param applicantType the applicantType to set
	 */
	public void setApplicantType(String applicantType) {
		this.applicantType = applicantType;
	}

	/**
	 * @return the changeInd
	 */
	public String getChangeInd() {
		return changeInd;
	}

	/**
	 * @param changeInd the changeInd to set
	 */
	public void setChangeInd(String changeInd) {
		this.changeInd = changeInd;
	}

	/**
	 * @return the chargeAcc
	 */
	public String getChargeAcc() {
		return chargeAcc;
	}

	/**
	 * @param chargeAcc the chargeAcc to set
	 */
	public void setChargeAcc(String chargeAcc) {
		this.chargeAcc = chargeAcc;
	}

	/**
	 * @return the chargeAccType
	 */
	public String getChargeAccType() {
		return chargeAccType;
	}

	/**
	 * @param chargeAccType the chargeAccType to set
	 */
	public void setChargeAccType(String chargeAccType) {
		this.chargeAccType = chargeAccType;
	}

	/**
	 * @return the chargeIbt
	 */
	public String getChargeIbt() {
		return chargeIbt;
	}

	/**
	 * @param chargeIbt the chargeIbt to set
	 */
	public void setChargeIbt(String chargeIbt) {
		this.chargeIbt = chargeIbt;
	}

	/**
	 * @return the chargeInd
	 */
	public String getChargeInd() {
		return chargeInd;
	}

	/**
	 * @param chargeInd the chargeInd to set
	 */
	public void setChargeInd(String chargeInd) {
		this.chargeInd = chargeInd;
	}

	/**
	 * @return the commision
	 */
	public String getCommision() {
		return commision;
	}

	/**
	 * @param commision the commision to set
	 */
	public void setCommision(String commision) {
		this.commision = commision;
	}

	/**
	 * @return the custIbt
	 */
	public String getCustIbt() {
		return custIbt;
	}

	/**
	 * @param custIbt the custIbt to set
	 */
	public void setCustIbt(String custIbt) {
		this.custIbt = custIbt;
	}

	/**
	 * @return the custResCode
	 */
	public String getCustResCode() {
		return custResCode;
	}

	/**
	 * @param custResCode the custResCode to set
	 */
	public void setCustResCode(String custResCode) {
		this.custResCode = custResCode;
	}

	/**
	 * @return the forAgent
	 */
	public String getForAgent() {
		return forAgent;
	}

	/**
	 * @param forAgent the forAgent to set
	 */
	public void setForAgent(String forAgent) {
		this.forAgent = forAgent;
	}

	/**
	 * @return the geogArea
	 */
	public String getGeogArea() {
		return geogArea;
	}

	/**
	 * @param geogArea the geogArea to set
	 */
	public void setGeogArea(String geogArea) {
		this.geogArea = geogArea;
	}

	/**
	 * @return the icm_err_cat
	 */
	public String getIcm_err_cat() {
		return icm_err_cat;
	}

	/**
	 * @return the limitAmount
	 */
	public BigDecimal getLimitAmount() {
		return limitAmount;
	}

	/**
	 * @param limitAmount the limitAmount to set
	 */
	public void setLimitAmount(BigDecimal limitAmount) {
		this.limitAmount = limitAmount;
	}

	/**
	 * @return the marketCode
	 */
	public String getMarketCode() {
		return marketCode;
	}

	/**
	 * @param marketCode the marketCode to set
	 */
	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	/**
	 * @return the popIBT
	 */
	public String getPopIBT() {
		return popIBT;
	}

	/**
	 * @param popIBT the popIBT to set
	 */
	public void setPopIBT(String popIBT) {
		this.popIBT = popIBT;
	}

	/**
	 * @return the prefIbc
	 */
	public String getPrefIbc() {
		return prefIbc;
	}

	/**
	 * @param prefIbc the prefIbc to set
	 */
	public void setPrefIbc(String prefIbc) {
		this.prefIbc = prefIbc;
	}

	/**
	 * @return the rec_corr_addr1
	 */
	public String getRec_corr_addr1() {
		return rec_corr_addr1;
	}

	/**
	 * @param rec_corr_addr1 the rec_corr_addr1 to set
	 */
	public void setRec_corr_addr1(String rec_corr_addr1) {
		this.rec_corr_addr1 = rec_corr_addr1;
	}

	/**
	 * @return the rec_corr_addr2
	 */
	public String getRec_corr_addr2() {
		return rec_corr_addr2;
	}

	/**
	 * @param rec_corr_addr2 the rec_corr_addr2 to set
	 */
	public void setRec_corr_addr2(String rec_corr_addr2) {
		this.rec_corr_addr2 = rec_corr_addr2;
	}

	/**
	 * @return the rec_corr_addr3
	 */
	public String getRec_corr_addr3() {
		return rec_corr_addr3;
	}

	/**
	 * @param rec_corr_addr3 the rec_corr_addr3 to set
	 */
	public void setRec_corr_addr3(String rec_corr_addr3) {
		this.rec_corr_addr3 = rec_corr_addr3;
	}

	/**
	 * @return the rec_corr_addr4
	 */
	public String getRec_corr_addr4() {
		return rec_corr_addr4;
	}

	/**
	 * @param rec_corr_addr4 the rec_corr_addr4 to set
	 */
	public void setRec_corr_addr4(String rec_corr_addr4) {
		this.rec_corr_addr4 = rec_corr_addr4;
	}

	/**
	 * @return the regBirthDate
	 */
	public String getRegBirthDate() {
		return regBirthDate;
	}

	/**
	 * @param regBirthDate the regBirthDate to set
	 */
	public void setRegBirthDate(String regBirthDate) {
		this.regBirthDate = regBirthDate;
	}

	/**
	 * @return the tranRefNo
	 */
	public String getTranRefNo() {
		return tranRefNo;
	}

	/**
	 * @param tranRefNo the tranRefNo to set
	 */
	public void setTranRefNo(String tranRefNo) {
		this.tranRefNo = tranRefNo;
	}
}
