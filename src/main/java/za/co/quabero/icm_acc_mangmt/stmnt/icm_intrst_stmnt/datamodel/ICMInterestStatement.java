package za.co.quabero.icm_acc_mangmt.stmnt.icm_intrst_stmnt.datamodel;

import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/*******************************************************************************
 * Holds the Interest Statement Data
 ******************************************************************************/
public class ICMInterestStatement {
  public static final char SB_COLTOKEN = '\u00df'; //Column Separator
  private SBData result;
  private String[] adjDr = new String[7];
  private String[] adjCr = new String[7];
  private String[] adjNett = new String[7];
  private Vector month = new Vector();
  private String adjInt = new String();
  private String currInt = new String();
  private String nettInt = new String();
  private SBData DailyBalance = new SBData();
  private Vector vDailyBalance = new Vector();
  private boolean errorOccured;

  public ICMInterestStatement(String sbsaCustNo, String ccyCode) {
    //Get the Message from the Host
    SBParams iParams = new SBParams();
    iParams.setMessageId("O ICM GET CFCA INT STATEMENT");
    iParams.addParam("USER-C", SBUser.getUser());
    iParams.addParam("OPERATOR-ID", SBUser.getOperID());
    iParams.addParam("i_sbsa_customer_number", SBUtils.formatString(sbsaCustNo,
        0, 17));
    iParams.addParam("i_ccy_code", SBUtils.formatString(ccyCode, 0, 3));
    result = IcmSession.getSBOrbClient().getData(iParams);
    errorOccured = false;
    if (result.hasError()) {
      errorOccured = true;
      SBException.showError(result.getError());
    }
    else {
      buildData();
    }
  }

  public boolean hasError() {
    return errorOccured;
  }

  /**
   * Build the Data Structures for the Statement
   */
  private void buildData() {

    // The host sends seven debit/credit/nett triples before the totals, so this read order must
    // match the message layout exactly.
    for (int i = 0; i < 7; i++) {
      adjDr[i] = result.nextField();
      adjCr[i] = result.nextField();
      adjNett[i] = result.nextField();
    }
    adjInt = result.nextField();
    currInt = result.nextField();
    nettInt = result.nextField();

    Enumeration e = result.elements();
    String monthFromData = new String();
    String entry = new String();
    while (e.hasMoreElements()) {
      entry = (String) e.nextElement();
      // Characters 4 to 6 of a value-date entry hold the month; a change of month starts a new
      // SBData, so one month's rows never spill into the next.
      if (! (monthFromData.equals(entry.substring(4, 6)))) {
        monthFromData = entry.substring(4, 6);
        month.addElement(entry.substring(4, 6));
        // The buffer pushed at the first month change is the initially empty one, so slot 0 is
        // always empty and real months start at index 1.
        vDailyBalance.addElement(DailyBalance);
        DailyBalance = new SBData();
      }
      DailyBalance.addDataBuffer(entry + SB_COLTOKEN);
      // Each day takes three consecutive elements (date, balance, rate); a count that is not a
      // multiple of three makes nextElement throw.
      DailyBalance.addDataBuffer( (String) e.nextElement() + SB_COLTOKEN);
      DailyBalance.addDataBuffer( (String) e.nextElement() + SB_COLTOKEN);
    }
    // Remember the Last Calendar Monthly rollover
    vDailyBalance.addElement(DailyBalance);
  }

  /**
   * Get the Daily Data depending on the month
   * @param index int
   * @return SBData
   */
  public SBData getStatement(int index) {
    // Index 1 is the first month; index 0 returns the empty leading buffer.
    DailyBalance = (SBData) vDailyBalance.get(index);
    return DailyBalance;
  }

  /**
   * Get Total Debit Interest for the selected data range
   * @return String
   */
  public String getAdjDR(int index) {
    return adjDr[index];
  }

  /**
   * Get Total Credit Interest for the selected data range
   * @return String
   */
  public String getAdjCR(int index) {
    return adjCr[index];
  }

  /**
   * Get Total Nett Interest for the selected data range
   * @return String
   */
  public String getAdjNett(int index) {
    return adjNett[index];
  }

  /**
   * Get Total Adjusted Interest for the Statement Period
   * @return String
   */
  public String getAdjInterest() {
    return adjInt;
  }

  /**
   * Get Total Current Interest for the Statement Period
   * @return String
   */
  public String getCurrInterest() {
    return currInt;
  }

  /**
   * Get Total Nett Interest for the Statement Period
   * @return String
   */
  public String getNettInterest() {
    return nettInt;
  }

  /**
   * Get the Total Months available on this Accounts Statement
   * @return int
   */
  public int getTotalMonths() {
    // The count leaves out the empty slot 0, so two month changes give size 3 and a result of 2.
    return vDailyBalance.size() - 1;
  }

  /**
   * Get the real month from the Statement Vector
   * @param index int
   * @return int
   */
  public int getMonth(int index) {
    // The month list has no empty leading entry, so index 1 maps to element 0; the text is parsed
    // as a number, so "07" gives 7.
    return new Integer( (String) month.get(index - 1)).intValue();
  }
}
