/*
 * Carries the header of a sweep instruction together with a collection of its detail rows. Text
 * values given to the full constructor or the setters are trimmed, with null kept as null. The
 * amount, the three Integer numbers and the dates are stored exactly as passed. The full
 * constructor also stamps currentD with the time of creation, while the no-arg constructor leaves
 * it null until setCurrentD is called. The details collection and the error message are attached
 * only through their setters, never by a constructor.
 */
package za.co.quabero.sweeping.wrappers;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Collection;

public class SweepInstructionHeaderValueObject implements
		SerializableValueObject {

	private String sweepInscnIdN;
	private String inscnSttusC;
	private String sweepProflC;
	private String sweepInscnM;
	private String prcsdInscnX;
	/**
	 * Stored as the caller's BigDecimal, with no rounding or scale change; null is allowed.
	 */
	private BigDecimal dsredResltBalA;
	private String balTypeC;
	private String sttmtCnsldEtryY;
	private String ocrncPeridC;
	/**
	 * These are boxed Integers, so null can stand for an unset value; nothing here checks their
	 * range.
	 */
	private Integer dowN;
	private Integer domN;
	private Integer moyN;
	/**
	 * These are mutable java.sql.Date objects kept by reference, so a caller that changes the
	 * passed Date also changes what the getters return.
	 */
	private Date startD;
	private Date endD;
	private String errorMsg;
	/**
	 * This is an untyped (raw) Collection, and nothing here checks what its elements are.
	 */
	private Collection details;
	private Date currentD;

	/**
	 * Every field, including currentD and details, starts null.
	 */
	public SweepInstructionHeaderValueObject() {
	}

	public SweepInstructionHeaderValueObject(String sweepInscnIdN,
			String inscnSttusC, String sweepProflC, String sweepInscnM,
			String prcsdInscnX, BigDecimal dsredResltBalA, String balTypeC,
			String sttmtCnsldEtryY, String ocrncPeridC, Integer dowN,
			Integer domN, Integer moyN, Date startD, Date endD) {
		this.sweepInscnIdN = sweepInscnIdN == null ? null : sweepInscnIdN
				.trim();
		this.inscnSttusC = inscnSttusC == null ? null : inscnSttusC.trim();
		this.sweepProflC = sweepProflC == null ? null : sweepProflC.trim();
		this.sweepInscnM = sweepInscnM == null ? null : sweepInscnM.trim();
		this.prcsdInscnX = prcsdInscnX == null ? null : prcsdInscnX.trim();
		this.dsredResltBalA = dsredResltBalA;
		this.balTypeC = balTypeC == null ? null : balTypeC.trim();
		this.sttmtCnsldEtryY = sttmtCnsldEtryY == null ? null
				: sttmtCnsldEtryY.trim();
		this.ocrncPeridC = ocrncPeridC == null ? null : ocrncPeridC.trim();
		this.dowN = dowN;
		this.domN = domN;
		this.moyN = moyN;
		this.startD = startD;
		this.endD = endD;
		// Records the moment of construction from the system clock; later reads of getcurrentD
		// return this same stamp unless setCurrentD replaces it.
		this.currentD = new java.sql.Date(System.currentTimeMillis());
	}

	public String getSweepInscnIdN() {
		return this.sweepInscnIdN;
	}

	public String getInscnSttusC() {
		return this.inscnSttusC;
	}

	public String getSweepProflC() {
		return this.sweepProflC;
	}

	public String getSweepInscnM() {
		return this.sweepInscnM;
	}

	public String getPrcsdInscnX() {
		return this.prcsdInscnX;
	}

	public BigDecimal getDsredResltBalA() {
		return this.dsredResltBalA;
	}

	public String getBalTypeC() {
		return this.balTypeC;
	}

	public String getSttmtCnsldEtryY() {
		return this.sttmtCnsldEtryY;
	}

	public String getOcrncPeridC() {
		return this.ocrncPeridC;
	}

	public Integer getDowN() {
		return this.dowN;
	}

	public Integer getDomN() {
		return this.domN;
	}

	public Integer getMoyN() {
		return this.moyN;
	}

	public Date getStartD() {
		return this.startD;
	}

	public Date getEndD() {
		return this.endD;
	}

	public Date getcurrentD() {
		return this.currentD;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * Stores the message as given, without trimming.
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setSweepInscnIdN(String sweepInscnIdN) {
		this.sweepInscnIdN = sweepInscnIdN == null ? null : sweepInscnIdN
				.trim();
	}

	public void setInscnSttusC(String inscnSttusC) {
		this.inscnSttusC = inscnSttusC == null ? null : inscnSttusC.trim();
	}

	public void setSweepProflC(String sweepProflC) {
		this.sweepProflC = sweepProflC == null ? null : sweepProflC.trim();
	}

	public void setSweepInscnM(String sweepInscnM) {
		this.sweepInscnM = sweepInscnM == null ? null : sweepInscnM.trim();
	}

	public void setPrcsdInscnX(String prcsdInscnX) {
		this.prcsdInscnX = prcsdInscnX == null ? null : prcsdInscnX.trim();
	}

	public void setDsredResltBalA(BigDecimal dsredResltBalA) {
		this.dsredResltBalA = dsredResltBalA;
	}

	public void setBalTypeC(String balTypeC) {
		this.balTypeC = balTypeC == null ? null : balTypeC.trim();
	}

	public void setSttmtCnsldEtryY(String sttmtCnsldEtryY) {
		this.sttmtCnsldEtryY = sttmtCnsldEtryY == null ? null : sttmtCnsldEtryY
				.trim();
	}

	public void setOcrncPeridC(String ocrncPeridC) {
		this.ocrncPeridC = ocrncPeridC == null ? null : ocrncPeridC.trim();
	}

	public void setDowN(Integer dowN) {
		this.dowN = dowN;
	}

	public void setDomN(Integer domN) {
		this.domN = domN;
	}

	public void setMoyN(Integer moyN) {
		this.moyN = moyN;
	}

	public void setStartD(Date startD) {
		this.startD = startD;
	}

	public void setEndD(Date endD) {
		this.endD = endD;
	}

	public void setCurrentD(Date currentD) {
		this.currentD = currentD;
	}

	public Collection getDetails() {
		return this.details;
	}

	/**
	 * Keeps the caller's collection object itself, so later additions or removals by the caller
	 * show through getDetails; passing null clears the details.
	 */
	public void setDetails(Collection details) {
		this.details = details;
	}

}
