/*
 * Holds one detail row of a sweep instruction as strings and cleans each text value as it comes
 * in: non-null values are trimmed and null stays null. The branch number is also zero-padded to
 * four digits. The two full constructors and the setters apply the same cleaning, so the getters
 * return values that are already cleaned. The error message is the exception, because its setter
 * stores the argument unchanged.
 */
package za.co.quabero.sweeping.wrappers;

import java.text.DecimalFormat;

public class SweepInstructionDetailValueObject implements
		SerializableValueObject {

	private String sweepInscnIdN;
	private String prtngAcntN;
	private String inscnSttusC;
	private String acntM;
	private String acntProflM;
	private String acntProflC;
	private String brnchIbtN;
	private String brnchM;
	private String errorMsg;

	/**
	 * Leaves every field null; fill them through the setters.
	 */
	public SweepInstructionDetailValueObject() {
	}

	/**
	 * Sets every field except the error message, which stays null; use the eight-argument form or
	 * setErrorMsg to carry one.
	 */
	public SweepInstructionDetailValueObject(String sweepInscnIdN,
			String prtngAcntN, String inscnSttusC, String acntM,
			String acntProflC, String brnchIbtN, String brnchM) {
		this.sweepInscnIdN = sweepInscnIdN == null ? null : sweepInscnIdN
				.trim();
		this.prtngAcntN = prtngAcntN == null ? null : prtngAcntN.trim();
		this.inscnSttusC = inscnSttusC == null ? null : inscnSttusC.trim();
		this.acntM = acntM == null ? null : acntM.trim();

		this.acntProflC = acntProflC == null ? null : acntProflC.trim();
		this.brnchIbtN = brnchIbtN;
		if (this.brnchIbtN != null) {
			this.brnchIbtN = this.brnchIbtN.trim();
			// A branch number shorter than four characters is parsed and printed again with
			// leading zeros: " 12 " trims to "12" and is stored as "0012". Values of four or more
			// characters are kept as they are. A short value that is blank or not numeric makes
			// Long.parseLong throw NumberFormatException out of the constructor.
			if (this.brnchIbtN.length() < 4)
				this.brnchIbtN = new DecimalFormat("0000").format(Long
						.parseLong(this.brnchIbtN));
		}

		this.brnchM = brnchM == null ? null : brnchM.trim();
	}

	/**
	 * Applies the same trimming and branch padding as the seven-argument constructor, and also
	 * trims the error message.
	 */
	public SweepInstructionDetailValueObject(String sweepInscnIdN,
			String prtngAcntN, String inscnSttusC, String acntM,
			String acntProflC, String brnchIbtN, String brnchM, String errorMsg) {
		this.sweepInscnIdN = sweepInscnIdN == null ? null : sweepInscnIdN
				.trim();
		this.prtngAcntN = prtngAcntN == null ? null : prtngAcntN.trim();
		this.inscnSttusC = inscnSttusC == null ? null : inscnSttusC.trim();
		this.acntM = acntM == null ? null : acntM.trim();
		this.acntProflC = acntProflC == null ? null : acntProflC.trim();
		this.brnchIbtN = brnchIbtN;
		if (this.brnchIbtN != null) {
			this.brnchIbtN = this.brnchIbtN.trim();
			if (this.brnchIbtN.length() < 4)
				this.brnchIbtN = new DecimalFormat("0000").format(Long
						.parseLong(this.brnchIbtN));
		}

		this.brnchM = brnchM == null ? null : brnchM.trim();
		this.errorMsg = errorMsg == null ? null : errorMsg.trim();
	}

	public String getSweepInscnIdN() {
		return this.sweepInscnIdN;
	}

	public String getPrtngAcntN() {
		return this.prtngAcntN;
	}

	public String getInscnSttusC() {
		return this.inscnSttusC;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getAcntProflC() {
		return this.acntProflC;
	}

	public String getBrnchIbtN() {
		return this.brnchIbtN;
	}

	public String getBrnchM() {
		return this.brnchM;
	}

	public String getAcntM() {
		return this.acntM;
	}

	/**
	 * Stores the message untrimmed, unlike the eight-argument constructor, which trims it.
	 */
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setSweepInscnIdN(String sweepInscnIdN) {
		this.sweepInscnIdN = sweepInscnIdN == null ? null : sweepInscnIdN
				.trim();
	}

	public void setPrtngAcntN(String prtngAcntN) {
		this.prtngAcntN = prtngAcntN == null ? null : prtngAcntN.trim();
	}

	public void setInscnSttusC(String inscnSttusC) {
		this.inscnSttusC = inscnSttusC == null ? null : inscnSttusC.trim();
	}

	public void setAcntProflC(String acntProflC) {
		this.acntProflC = acntProflC == null ? null : acntProflC.trim();
	}

	/**
	 * Applies the same four-digit padding as the constructors, so "7" is stored as "0007", and a
	 * short blank or non-numeric value throws NumberFormatException.
	 */
	public void setBrnchIbtN(String brnchIbtN) {
		this.brnchIbtN = brnchIbtN;
		if (this.brnchIbtN != null) {
			this.brnchIbtN = this.brnchIbtN.trim();
			if (this.brnchIbtN.length() < 4)
				this.brnchIbtN = new DecimalFormat("0000").format(Long
						.parseLong(this.brnchIbtN));
		}
	}

	public void setBrnchM(String brnchM) {
		this.brnchM = brnchM == null ? null : brnchM.trim();
	}

	public void setAcntM(String acntM) {
		this.acntM = acntM == null ? null : acntM.trim();
	}

}
