/*
 * Extends CFC_ZARDeal with customer, charge and applicant details, each held as a String that its
 * setter stores and its getter returns without any check or conversion.
 */
package za.co.quabero.icm_fnds_trnsfr.business;

/**
 * Amount-like and date-like values here, such as limitAmount, advalPerc and regBirthDate, are held
 * as text rather than as numbers or dates.
 */
public class ZARDeal extends CFC_ZARDeal{
	
	protected String applicantType;
	protected String forAgent;
	protected String custName;
	protected String custAddr1;
	protected String custAddr2;
	protected String custAddr3;
	/**
	 * Read and written through setCustPostal and getCustPostal.
	 */
	protected String custPost;
	/**
	 * Read and written through setResCode and getResCode.
	 */
	protected String custResCode;
	/**
	 * Holds the value passed to setChargeInd and returned by getChargeInd.
	 */
	protected String changeInd;
	protected String advalPerc;
	protected String chargeIbt;
	protected String chargeAccType;
	protected String chargeAcc;
	protected String regBirthDate;
	protected String geogArea;
	protected String marketCode;
        protected String commision;
	
        protected String applicantSurname;
	
	protected String popIBT;
	protected String limitAmount;
	
        /**
         * Public reference to a batch; no code in this class assigns or reads it.
         */
        public ZARBatch m_ZARBatch;
        private Integer AccountNumber;
	

	public void setForAgent(String agent) {
		forAgent = agent;
	}
	public void setCustName(String name) {
		custName = name;
	}	
	public void setCustAddr1(String addr1) {
		custAddr1 = addr1;
	}
	public void setCustAddr2(String addr2) {
		custAddr2 = addr2;
	}
	public void setCustAddr3(String addr3) {
		custAddr3 = addr3;
	}
	public void setCustPostal(String postal) {
		custPost = postal;
	}
	public void setResCode(String code) {
		custResCode = code;
	}	
	public void setChargeInd(String ind) {
		changeInd = ind;
	}
	public void setAdvalPerc(String aperc) {
		advalPerc = aperc;
	}	
	public void setChargeIbt(String ibt) {
		chargeIbt = ibt;
	}
        /**
         * Stores the charge account exactly as given, and getChargeAccount returns the same text.
         */
        public void setChargeAccount(String acc) {
                chargeAcc = acc;
	}
        public void setChargeAccType(String type) {
                chargeAccType = type;
	}	
	public void setRegBirthDate(String date) {
		regBirthDate = date;
	}
	public void setGeogArea(String geog) {
		geogArea = geog;
	}
	public void setMarketCode(String code) {
		marketCode = code;
	}	
	public void setCommision(String comm) {
		commision = comm;
	}
	public void setApplicantSurname(String sname) {
		applicantSurname = sname;
	}
	public void setPopIbt(String pop) {
		popIBT = pop;
	}
	/**
	 * Stores the amount exactly as given, so its formatting and scale are whatever the caller
	 * supplied.
	 */
	public void setLimitAmount(String amount) {
		limitAmount = amount;
	}
	
	
	
	public String getForAgent() {
		return forAgent;
	}
	public String getCustName() {
		return custName;
	}	
	public String getCustAddr1() {
		return custAddr1;
	}
	public String getCustAddr2() {
		return custAddr2;
	}
	public String getCustAddr3() {
		return custAddr3;
	}
	public String getCustPostal() {
		return custPost;
	}
	public String getResCode() {
		return custResCode;
	}	
	public String getChargeInd() {
		return changeInd;
	}
	public String getAdvalPerc() {
		return advalPerc;
	}	
	public String getChargeIbt() {
		return chargeIbt;
	}
        public String getChargeAccount() {
                return chargeAcc;
	}
        public String getChargeAccType() {
                return chargeAccType;
	}	
	public String getRegBirthDate() {
		return regBirthDate;
	}
	public String getGeogArea() {
		return geogArea;
	}
	public String getMarketCode() {
		return marketCode;
	}	
	public String getCommision() {
		return commision;
	}
	public String getApplicantSurname() {
		return applicantSurname;
	}
	public String getPopIbt() {
		return popIBT;
	}
	public String getLimitAmount() {
		return limitAmount;
	}

	public String getApplicantType() {
		return applicantType;
	}

	/**
	 * A plain store with no validation, like every other setter in this class.
	 */
	public void setApplicantType(String applicantType) {
		this.applicantType = applicantType;
	}





}
