/*
 * Asks the middle tier to display one transaction and keeps the reply. callDisplayMess builds the
 * message with setDisplayMess and sends it through the session's ORB client. It shows any failure
 * and then calls dataChanged, so listeners read the fetched data through getData.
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

public class TranDisplayModel extends Model implements TranDisplayModeller {
  SBData displayData;
  Vector fieldNamesList;
  String strCustomerNo;
  String strActionDate;
  String strGenRef;
  String strAmount;
  String strStatementRef;
  String strTimestamp;

  public TranDisplayModel() { init(); }

  public SBData getData() { return displayData; }

  /**
   * On failure, displayData keeps the previous reply, and listeners are still notified.
   */
  public void callDisplayMess(DTFMTransaction trans) {
    SBParams params = setDisplayMess(trans);
    try {
      displayData = callMiddleTier(params);
    } catch (Exception e) {
      SBException.showError(e);
    }
    dataChanged();
  }

  public void init() {

  }

  public Vector getFieldNames() { return fieldNamesList; }

  /**
   * Copies several fields onto the model but sends only the user, the operator ID, the customer
   * number, the generated reference and the timestamp. This is the same key set and formatting as
   * the delete request; only the message id differs.
   */
  public SBParams setDisplayMess(DTFMTransaction trans) {
    strCustomerNo = trans.getCustomerNo();
    strGenRef = trans.getGenRef();
    strActionDate = trans.getActionDate();
    strAmount = SBUtils.LPAD(trans.getAmount(), 20, '0');
    strStatementRef = trans.getStatementRef();
    strTimestamp = trans.getTimestamp();
    SBParams params = new SBParams();
    params.setMessageId("N DISPLAY DTFM TRANSACTION");
    params.addParam("USER-C", SBUser.getUser());
    params.addParam("capture_user", SBUser.getOperID());
    params.addParam("CUSTOMER-N", SBUtils.formatString(strCustomerNo, 0, 9));
    params.addParam("GENERATED-REF", SBUtils.formatString(strGenRef, 0, 9));
    params.addParam("TIMESTAMP", SBUtils.formatString(strTimestamp, 0, 15));

    return params;
  }

  /**
   * Casts the ORB reply to SBData; callDisplayMess catches any exception thrown here.
   */
  private SBData callMiddleTier(SBParams params) throws Exception, IOException, ClassNotFoundException {
    return (SBData) DTFMSession.getSBOrbClient1().getData(params);
  }

  public String getCustomerNo() { return strCustomerNo; }

    /**
     * Changes only the stored number; the next setDisplayMess overwrites it from the transaction.
     */
    public void setCustomer(String strCust) { strCustomerNo = strCust; }

}
