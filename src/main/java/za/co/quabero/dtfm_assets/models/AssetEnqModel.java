/*
 * Fetches a customer's safe-custody asset list from the middle tier and turns it into a
 * nine-column grid table model. callAssetMess stores the customer number, builds the request with
 * setAssetMess, sends it through callMiddleTier and keeps the reply in assetData. getTableModel
 * reads that reply, so it must be called after callAssetMess. The column headers are fixed in
 * init, which the constructor runs, and their order must match the ColumnInfo entries in
 * getTableModel.
 */
package za.co.quabero.dtfm_assets.models;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_framework.DTFMSession;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class AssetEnqModel extends Model implements AssetEnqModeller
{
  /**
   * Last middle-tier reply; null before the first call or after a call that threw.
   */
  SBData assetData;
  /**
   * Header names in display order; getTableModel reads them by position, so reordering them moves
   * headers onto other column settings.
   */
  Vector fieldNamesList;
  JGridTableModelColumn tableModel;
  public String customerNo;

  public AssetEnqModel()
  {
    this.init();
  }



  public SBData getData()
  {
    return assetData;
  }



  /**
   * dataChanged runs on every path, including when the call throws and assetData has been reset to
   * null.
   */
  public void callAssetMess(String customerNo)
  {
    this.customerNo = customerNo;
    SBParams Params = this.setAssetMess(customerNo);
    try
    {
      assetData = callMiddleTier(Params);
      if (assetData.hasError())
        SBException.showError(assetData.getError());
    }
    catch (Exception caught)
    {
      assetData = null;
      SBException.showError(caught);
    }
    dataChanged();
  }



  public void init()
  {
    fieldNamesList = new Vector(9);
    fieldNamesList.add("Value Date");
    fieldNamesList.add("Asset No.");
    fieldNamesList.add("Asset Type");
    fieldNamesList.add("Tm. Type");
    fieldNamesList.add("Face Amount");
    fieldNamesList.add("Purchase Amount");
    fieldNamesList.add("Yield Rate");
    fieldNamesList.add("Maturity Date");
    fieldNamesList.add("Asset Description");
    dataChanged();
  }



  public Vector getFieldNames()
  {
    return fieldNamesList;
  }



  public SBParams setAssetMess(String customerNo)
  {
    SBParams sbParams = new SBParams();
    // Setup parameters
    sbParams.setMessageId("N GET SAFE CUSTODY ASSETS");
    // The request carries both the user and the operator ID from SBUser alongside the customer
    // number.
    sbParams.addParam("USER-C", SBUser.getUser());
    sbParams.addParam("capture_user",SBUser.getOperID());
    sbParams.addParam("CUSTOMER-N", SBUtils.formatString(customerNo, 0, 9));
    return sbParams;
  }



  private SBData callMiddleTier(SBParams Params) throws Exception,
      IOException, ClassNotFoundException
  {
    return
        (SBData)DTFMSession.getSBOrbClient2().getData(Params);
  }

  public String getCustomerNo(){
    return customerNo;
  }
  
  public JGridTableModelColumn getTableModel() throws DataException
  {
    Vector fieldNames = this.getFieldNames();
    Enumeration enumeration = fieldNames.elements();
    // The array is sized from the header list, but exactly nine entries are filled below, each
    // taking the next header in order.
    ColumnInfo[] info = new ColumnInfo[fieldNames.size()];
    info[0] = new ColumnInfo((String)enumeration.nextElement(),4,String.class,true,2,false,false );
    info[1] = new ColumnInfo((String)enumeration.nextElement(),4,String.class,true,4,false,false);
    info[2] = new ColumnInfo((String)enumeration.nextElement(),4,String.class,true,2,false,false);
    info[3] = new ColumnInfo((String)enumeration.nextElement(),4,String.class,true,2,false,false);
    info[4] = new ColumnInfo((String)enumeration.nextElement(),10,String.class,true,4,false,false);
    info[5] = new ColumnInfo((String)enumeration.nextElement(),10,String.class,true,4,false,false);
    info[6] = new ColumnInfo((String)enumeration.nextElement(),5,String.class,true,4,false,false);
    info[7] = new ColumnInfo((String)enumeration.nextElement(),4,String.class,true,2,false,false);
    info[8] = new ColumnInfo((String)enumeration.nextElement(),30,String.class,true,2,false,false);
    // This check runs only after the columns are built; a missing or empty reply surfaces as
    // DataException, so callers can report that no data is available instead of showing an empty
    // grid.
    if(assetData == null || assetData.getSize() == 0) throw new DataException();
    Vector vData = new Vector();
    // Without a customer number the grid gets an empty row vector but keeps its columns; 9 is the
    // same count as the header list.
    if(customerNo != null)
      vData =  assetData.getVectorOfValues(9);
    tableModel = new JGridTableModelColumn(vData,info);
    return tableModel;
  }
}
