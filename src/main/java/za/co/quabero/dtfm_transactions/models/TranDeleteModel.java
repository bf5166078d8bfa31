/*
 * Sends a delete-transaction request for one transaction to the middle tier and keeps the reply.
 * callDeleteMess builds the message with setDeleteMess and sends it through the session's ORB
 * client. It shows any failure and then calls dataChanged, so listeners read the result through
 * getData.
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

public class TranDeleteModel extends Model implements TranDeleteModeller {
  SBData deleteData;
  Vector fieldNamesList;
  String strCustomerNo;
  String strActionDate;
  String strGenRef;
  String strAmount;
  String strStatementRef;
  String strTimestamp;

  public TranDeleteModel() { init(); }

  public SBData getData() { return deleteData; }

  /**
   * A failed call leaves deleteData at its previous value, yet dataChanged still fires.
   */
  public void callDeleteMess(DTFMTransaction trans) {
    SBParams params = setDeleteMess(trans);
    try {
      deleteData = callMiddleTier(params);
    } catch (Exception e) {
      SBException.showError(e);
    }
    dataChanged();
  }

  public void init() {

  }

  public Vector getFieldNames() { return fieldNamesList; }

  /**
   * Several transaction fields are copied onto the model, but the request carries only the user,
   * the operator ID, the customer number, the generated reference and the timestamp.
   */
  public SBParams setDeleteMess(DTFMTransaction trans) {
    strCustomerNo = trans.getCustomerNo();
    strGenRef = trans.getGenRef();
    strActionDate = trans.getActionDate();
    strAmount = SBUtils.LPAD(trans.getAmount(), 20, '0');
    strStatementRef = trans.getStatementRef();
    strTimestamp = trans.getTimestamp();
    SBParams params = new SBParams();
    params.setMessageId("N DELETE DTFM TRANSACTION");
    params.addParam("USER-C", SBUser.getUser());
    params.addParam("capture_user", SBUser.getOperID());
    // CUSTOMER-N is formatted with 0 as the middle argument here, where create and modify pass 1.
    params.addParam("CUSTOMER-N", SBUtils.formatString(strCustomerNo, 0, 9));
    params.addParam("GENERATED-REF", SBUtils.formatString(strGenRef, 0, 9));
    params.addParam("TIMESTAMP", SBUtils.formatString(strTimestamp, 0, 15));

    return params;
  }

  /**
   * Casts the ORB reply to SBData; callDeleteMess catches any exception thrown here.
   */
  private SBData callMiddleTier(SBParams params) throws Exception, IOException, ClassNotFoundException {
    return (SBData) DTFMSession.getSBOrbClient1().getData(params);
  }

  public String getCustomerNo() { return strCustomerNo; }

    /**
     * Changes only the stored number; the next setDeleteMess overwrites it from the transaction.
     */
    public void setCustomer(String strCust) { strCustomerNo = strCust; }

}
