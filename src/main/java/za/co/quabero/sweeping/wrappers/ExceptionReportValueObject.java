package za.co.quabero.sweeping.wrappers;

import java.io.Serializable;
import java.sql.Date;

/**
 * Holds one exception report row. Text fields are trimmed and null stays null, while the date is
 * kept as given.
 */
public class ExceptionReportValueObject implements Serializable 
{
	private String tableM;
	private String sweepProflC;
	private String sttusC;
	private Date excpnD;
	private String errorX;
	private String recrdDtailX;
	
	public ExceptionReportValueObject() {}
	
	public ExceptionReportValueObject(	String tableM,
								String sweepProflC,
								String sttusC,
								Date excpnD,
								String errorX,
								String recrdDtailX
							) 
	{
		this.tableM = (tableM == null)? null : tableM.trim();
		this.sweepProflC = (sweepProflC == null)? null : sweepProflC.trim();
		this.sttusC = (sttusC == null)? null : sttusC.trim();
		// The date is stored by reference with no copy and no trimming.
		this.excpnD = excpnD;
		this.errorX = (errorX == null)? null : errorX.trim();
		this.recrdDtailX = (recrdDtailX == null)? null : recrdDtailX.trim();
	}

	/**
	 * NAMES: getTableM()
	 * DESCR: Obtain the table mnemonic.
	 * @param none
	 * @return String table mnemonic
	 */
	public String getTableM() {
		return this.tableM;
	}

	/**
	 * NAMES: getSweepProflC()
	 * DESCR: Obtain the sweep profile code.
	 * @param none
	 * @return String sweep profile code
	 */
	public String getSweepProflC() {
		return this.sweepProflC;
	}

	/**
	 * NAMES: getSttusC()
	 * DESCR: Obtain the status code.
	 * @param none
	 * @return String status code
	 */
	public String getSttusC() {
		return this.sttusC;
	}

	/**
	 * NAMES: getExcpnD()
	 * DESCR: Obtain the exception raise date.
	 * @param none
	 * @return Date exception raise date
	 */
	public Date getExcpnD() {
		return this.excpnD;
	}
	
	/**
	 * NAMES: getErrorX()
	 * DESCR: Obtain the error explanation.
	 * @param none
	 * @return String error explanation
	 */
	public String getErrorX() {
		return this.errorX;
	}

	/**
	 * NAMES: getRecrdDtailX()
	 * DESCR: Obtain the record detail explanation.
	 * @param none
	 * @return String record detail explanation
	 */
	public String getRecrdDtailX() {
		return this.recrdDtailX;
	}

	/**
	 * NAMES: setTableM
	 * DESCR: Set the table mnemonic
	 * @param String table mnemonic
	 * @return none
	 */
	public void setTableM(String tableM) {
		// Trimmed so the value matches the constructor's handling of the same field.
		this.tableM = (tableM == null)? null : tableM.trim();
	}

	/**
	 * NAMES: setSweepProflC
	 * DESCR: Set the sweep profile code.
	 * @param String sweep profile code
	 * @return none
	 */
	public void setSweepProflC(String sweepProflC) {
		this.sweepProflC = (sweepProflC == null)? null : sweepProflC.trim();
	}

	/**
	 * NAMES: setSttusC()
	 * DESCR: Set the status code.
	 * @param String status code
	 * @return none
	 */
	public void setSttusC(String sttusC) {
		this.sttusC = (sttusC == null)? null : sttusC.trim();
	}
	
	/**
	 * NAMES: setExcpnD()
	 * DESCR: Set the exception raise date.
	 * @param Date exception raise date
	 * @return none
	 */
	public void setExcpnD(Date excpnD) {
		// Null is accepted and stored as is.
		this.excpnD = excpnD;
	}

	/**
	 * NAMES: setErrorX()
	 * DESCR: Set the error explanation
	 * @param String error explanation
	 * @return none
	 */
	public void setErrorX(String errorX) {
		this.errorX = (errorX == null)? null : errorX.trim();
	}

	/**
	 * NAMES: setRecrdDtailX()
	 * DESCR: Set the record detail explanation
	 * @param String record detail explanation
	 * @return none
	 */
	public void setRecrdDtailX(String recrdDtailX) {
		this.recrdDtailX = (recrdDtailX == null)? null : recrdDtailX.trim();
	}
}
