/*
 * Fetches the current user's ZAR accounts from the mainframe through the ORB client when
 * constructed and keeps them as rows of six trimmed strings. It also holds the matching six column
 * names and turns both into a grid table model. Construction runs setupFields first and the fetch
 * second, and a reply flagged with an error is raised as a MainframeConnectionException.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class ZARAccountModel extends Model implements ZARAccountModeller{

  Vector vAccounts = new Vector();

  Vector vFieldList = new Vector();

  public ZARAccountModel() throws MainframeConnectionException{
    super();
    init();
    // The fetch happens inside the constructor, so a failed connection means no model object is
    // produced at all.
    getAccountList();
  }

  public void init(){
    setupFields();
  }  

  public void getAccountList() throws MainframeConnectionException{
    SBParams parm = new SBParams();
    
    parm.setMessageId("N ICM ZAR ACCOUNTS LIST");
    // User and operator identifiers are passed through SBUtils.formatString before going into the
    // request.
    parm.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
    parm.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
    parm.addParam("EOF", SBUtils.formatString("N",0,1));
   
    SBData sbd = IcmSession.getSBOrbClient().getData(parm);
    // An error reply stops here, before any rows are added to vAccounts.
    if(sbd.hasError()){
      throw new MainframeConnectionException(sbd.getError());
    }
    buildAccountList(sbd);

  }

  /**
   * Consumes the reply six elements at a time; a count not divisible by six makes nextElement
   * throw NoSuchElementException. Rows are appended, so calling this again adds duplicates.
   */
  public void buildAccountList(SBData sbd){
    Enumeration en = sbd.elements();
    while(en.hasMoreElements()){
      // each account is returned as six consecutive fields
      Vector account = new Vector(6);
      for(int i = 0; i < 6;i++){
        String account_dtl = ((String)en.nextElement()).trim();
        account.addElement(account_dtl);
      }
      vAccounts.addElement(account);
      new Vector(6);
    }
  }

  /**
   * Order must match the six values in each account row, since it also fixes the column order.
   */
  void setupFields(){
    vFieldList.addElement("Branch No");
    vFieldList.addElement("Account No");
    vFieldList.addElement("Account Name");
    vFieldList.addElement("Currency"); 
    vFieldList.addElement("Transaction Limit");
    vFieldList.addElement("Resident Indicator");

  }

  /**
   * Returns the live list, so changes made by callers show in later table models.
   */
  public Vector getAccounts(){
    return vAccounts;
  }
  
  public Vector getFieldNames(){
    return vFieldList;
  }
      
  /**
   * Expects exactly six field names; the last two columns differ only in the false flag passed to
   * ColumnInfo.
   */
  public TableModel getZARAccounts(){
    Enumeration en = vFieldList.elements();
    ColumnInfo[] ci = new ColumnInfo[vFieldList.size()];
    ci[0] = new ColumnInfo((String)(en).nextElement(),40,java.lang.String.class,true,2);
    ci[1] = new ColumnInfo((String)(en).nextElement(),40,java.lang.String.class,true,2);
    ci[2] = new ColumnInfo((String)(en).nextElement(),40,java.lang.String.class,true,2);
    ci[3] = new ColumnInfo((String)(en).nextElement(),40,java.lang.String.class,true,2);
    ci[4] = new ColumnInfo((String)(en).nextElement(),40,java.lang.String.class,false,2);
    ci[5] = new ColumnInfo((String)(en).nextElement(),40,java.lang.String.class,false,2);

    return new JGridTableModelColumn(vAccounts,ci);
  }
}
