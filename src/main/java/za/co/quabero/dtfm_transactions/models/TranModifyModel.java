/*
 * Sends a modify-transaction request to the middle tier and keeps the reply. callModifyMess
 * records the deposit or withdrawal code, then setModifyMess copies the transaction onto the model
 * and builds the message. That message carries the same fields as a create request, plus the
 * generated reference and timestamp. The reply is stored in createData, and dataChanged notifies
 * listeners whether or not the call succeeded.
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

public class TranModifyModel extends Model implements TranModifyModeller {
  /**
   * Holds the reply to the modify request despite its name; getData returns it.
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
  String strGenRef;
  String strTimestamp;
  String strDepOrWith;
  String strSBSAAccount;
  String strTreasAccount;

  public TranModifyModel() { init(); }

  public SBData getData() { return createData; }

  /**
   * strDepOrWith must be assigned before setModifyMess runs, because that method reads it to map
   * the from and to accounts. A failure is shown and swallowed, and dataChanged still fires.
   */
  public void callModifyMess(DTFMTransaction trans, String depOrWith) {
    strDepOrWith = depOrWith;
    SBParams params = setModifyMess(trans);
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
   * Any code other than "W", null included, is mapped like a deposit. For example, with "D" the
   * from-account goes out as SBSA-ACCOUNT and the to-account as TREAS-ACCOUNT. All fields are
   * stored on the model, so the getters reflect the last request.
   */
  public SBParams setModifyMess(DTFMTransaction trans) {
    strCustomerNo = trans.getCustomerNo();
    strActionDate = trans.getActionDate();
    // a withdrawal ("W") moves money from the treasury account to the SBSA account
    if ("W".equals(strDepOrWith)) {
        strSBSAAccount = trans.getAccountNoTo();
        strTreasAccount = trans.getAccountNoFrom();
    } else {
        strSBSAAccount = trans.getAccountNoFrom();
        strTreasAccount = trans.getAccountNoTo();
    }
    strSerialNo = trans.getSerialNo();
    strAmount = trans.getAmount();
    strStatementRefFrom = trans.getStatementRef();
    strBranchNoFrom = trans.getBranchNo();
    strAccountType = trans.getAccountType();
    strGenRef = trans.getGenRef();
    strTimestamp = trans.getTimestamp();
    SBParams params = new SBParams();
    params.setMessageId("N MODIFY DTFM TRANSACTION");
    params.addParam("USER-C", SBUser.getUser());
    params.addParam("capture_user", SBUser.getOperID());
    params.addParam("CUSTOMER-N", SBUtils.formatString(strCustomerNo, 1, 9));
    params.addParam("ACTION-DATE", SBUtils.formatString(strActionDate, 0, 8));
    params.addParam("SBSA-ACCOUNT", SBUtils.formatString(strSBSAAccount, 1, 13));
    params.addParam("TREAS-ACCOUNT", SBUtils.formatString(strTreasAccount, 1, 9));
    params.addParam("SERIAL-NO", SBUtils.formatString(strSerialNo, 0, 3));
    // As in create, the amount passes through SBUtils.removeDecimalPoint before formatting.
    params.addParam("AMOUNT", SBUtils.formatString(SBUtils.removeDecimalPoint(strAmount),
                                                 1, 19));
    params.addParam("STATEMENT-REF-FROM", SBUtils.formatString(strStatementRefFrom, 0, 30));
    params.addParam("BRANCH-NO-FROM", SBUtils.formatString(strBranchNoFrom, 0, 6));
    params.addParam("ACCOUNT-TYPE", SBUtils.formatString(strAccountType, 0, 3));
    params.addParam("TRAN-TYPE", SBUtils.formatString(strDepOrWith, 0, 1));
    // GENERATED-REF is formatted with arguments 1 and 10 here, while display and delete use 0 and
    // 9.
    params.addParam("GENERATED-REF", SBUtils.formatString(strGenRef, 1, 10));
    // TIMESTAMP is formatted the same way as in display and delete.
    params.addParam("TIMESTAMP", SBUtils.formatString(strTimestamp, 0, 15));
    return params;
  }

  /**
   * Casts the ORB reply to SBData; callModifyMess catches any exception thrown here.
   */
  private SBData callMiddleTier(SBParams params) throws Exception, IOException, ClassNotFoundException {
    return (SBData) DTFMSession.getSBOrbClient1().getData(params);
  }

  public String getCustomerNo() { return strCustomerNo; }
  public String getCustomerName() { return strCustomerName; }
  public String getAccountType() { return strAccountType; }

    /**
     * Changes only the stored number; the next setModifyMess overwrites it from the transaction.
     */
    public void setCustomer(String strCust) { strCustomerNo = strCust; }

}
