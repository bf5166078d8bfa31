/*
 * Sends a create-transaction request to the middle tier and keeps the reply for its views.
 * callCreateMess first records the deposit or withdrawal code. setCreateMess then copies the
 * transaction's fields into this model and builds the parameter message. callMiddleTier sends that
 * message through the session's ORB client, and dataChanged notifies listeners whether or not the
 * call succeeded. getData returns the last reply.
 */
package za.co.quabero.dtfm_transactions.models;

import java.io.IOException;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_framework.DTFMSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class TranCreateModel extends Model implements TranCreateModeller {
  /**
   * Last reply received; if a call throws, it keeps the previous reply.
   */
  SBData createData;
  Vector fieldNamesList;
  String strCustomerNo;
  String strActionDate;
  String strFromAccount;
  String strToAccount;
  String strSerialNo;
  String strAmount;
  String strStatementRefFrom;
  String strBranchNoFrom;
  String strAccountType;
  String strCustomerName;
  String strDepOrWith;
  String strSBSAAccount;
  String strTreasAccount;

  public TranCreateModel() { init(); }

  public SBData getData() { return createData; }

  /**
   * strDepOrWith must be set before setCreateMess runs, because that method reads it to decide
   * which account is the SBSA one and which is the treasury one. A failure is shown and swallowed,
   * and dataChanged still fires afterwards.
   */
  public void callCreateMess(DTFMTransaction trans, String depOrWith) {
    strDepOrWith = depOrWith;
    SBParams params = setCreateMess(trans);
    try {
      createData = callMiddleTier(params);
    } catch (Exception e) {
      SBException.showError(e);
    }
    dataChanged();
  }

  public void init() {

  }

  public Vector getFieldNames() { return fieldNamesList; }

  /**
   * Stores every transaction field on the model before building the message, so getCustomerNo and
   * getAccountType reflect the last request. Any code other than "W", null included, takes the
   * else branch. For example, with "D" the from-account is sent as SBSA-ACCOUNT and the to-account
   * as TREAS-ACCOUNT.
   */
  public SBParams setCreateMess(DTFMTransaction trans) {
    strCustomerNo = trans.getCustomerNo();
    strActionDate = trans.getActionDate();
    strFromAccount = trans.getAccountNoFrom();
    strToAccount = trans.getAccountNoTo();
    strSerialNo = trans.getSerialNo();
    strAmount = trans.getAmount();
    strStatementRefFrom = trans.getStatementRef();
    strBranchNoFrom = trans.getBranchNo();
    strAccountType = trans.getAccountType();
    // a withdrawal ("W") moves money from the treasury account to the SBSA account
    if ("W".equals(strDepOrWith)) {
        strSBSAAccount = trans.getAccountNoTo();
        strTreasAccount = trans.getAccountNoFrom();
    } else {
        strSBSAAccount = trans.getAccountNoFrom();
        strTreasAccount = trans.getAccountNoTo();
    }
    SBParams params = new SBParams();
    params.setMessageId("N CREATE DTFM TRANSACTION");
    params.addParam("USER-C", SBUser.getUser());
    params.addParam("capture_user", SBUser.getOperID());
    params.addParam("CUSTOMER-N", SBUtils.formatString(strCustomerNo, 1, 9));
    params.addParam("ACTION-DATE", SBUtils.formatString(strActionDate, 0, 8));
    params.addParam("SBSA-ACCOUNT", SBUtils.formatString(strSBSAAccount, 1, 13));
    params.addParam("TREAS-ACCOUNT", SBUtils.formatString(strTreasAccount, 1, 9));
    params.addParam("SERIAL-NO", SBUtils.formatString(strSerialNo, 0, 3));
    // The amount goes through SBUtils.removeDecimalPoint before formatString, the only field
    // converted before formatting.
    params.addParam("AMOUNT", SBUtils.formatString(SBUtils.removeDecimalPoint(strAmount),
                                                 1, 19));
    params.addParam("STATEMENT-REF-FROM", SBUtils.formatString(strStatementRefFrom, 0, 30));
    params.addParam("BRANCH-NO-FROM", SBUtils.formatString(strBranchNoFrom, 0, 6));
    params.addParam("ACCOUNT-TYPE", SBUtils.formatString(strAccountType, 0, 3));
    // TRAN-TYPE sends the same code that chose the account mapping above, so the two always agree.
    params.addParam("TRAN-TYPE", SBUtils.formatString(strDepOrWith, 0, 1));
    return params;
  }

  /**
   * Casts the ORB reply to SBData; any exception here, including a failed cast, is caught by
   * callCreateMess.
   */
  private SBData callMiddleTier(SBParams params) throws Exception, IOException, ClassNotFoundException {
    return (SBData) DTFMSession.getSBOrbClient1().getData(params);
  }

  public String getCustomerNo() { return strCustomerNo; }
  public String getCustomerName() { return strCustomerName; }
  public String getAccountType() { return strAccountType; }

    /**
     * Changes only the stored number; the next setCreateMess overwrites it from the transaction.
     */
    public void setCustomer(String strCust) { strCustomerNo = strCust; }

}
