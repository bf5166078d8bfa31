package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import za.co.melnovan.icm_fnds_trnsfr.business.dto.DTOAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.EntityAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.ZARDealDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.business.ZARBatch;
import za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online.BeneficiaryModelOL;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_util.CommsUtil;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;

/**
 * Middle-tier access for single rand payment deals within a batch.
 */
public class ZARPaymentDealModel extends Model implements ZARPaymentDealModeller
{
  BeneficiaryModelOL benModel; // passes benref and receives benlist info
  SBConstantsAccess SBConstants = new SBConstantsAccess();
  String dealStatus;
  String conversionRate;
  ZARBatch batch = new ZARBatch();
  String creationDate;
  JFrame frame;

  public ZARPaymentDealModel()
  {
    init();
  }

  public void init()
  {
    benModel = new BeneficiaryModelOL();
  }

  public TableModel getBeneficiaryList() throws MainframeConnectionException
  {
    benModel.loadAllBeneficiaries();
    Vector ben = benModel.getBeneficiaries();
    Vector fieldNames = benModel.getFieldNames();
    Enumeration colNames = fieldNames.elements();
    ColumnInfo[] colFields = new ColumnInfo[fieldNames.size()];
    int i = 0;
    while(colNames.hasMoreElements())
    {
      // Every column is a left-aligned, 40-wide String column named after its field.
      colFields[i++] = new ColumnInfo((String)colNames.nextElement(),40,String.class,true,SwingConstants.LEFT);
    }
    return new JGridTableModelColumn(ben,colFields);
  }

 /**
   * Returns the ZAR accounts of the user as table data.
   */
  public TableModel getAccountList() throws MainframeConnectionException
  {
    ZARAccountModeller accModel = new ZARAccountModel();
    return accModel.getZARAccounts();
  }

  /**
   * Retrieves the details of a single deal from the middle tier; a failed fetch is thrown to the
   * caller, which shows it.
   */
  public MBOP_ZARDeal getDeal(String dealNumber) throws SinglePaymentFetchException, MainframeConnectionException
  {
    MBOP_ZARDeal bopZARDeal = new MBOP_ZARDeal();           // deal passgref data
    SBHTTPDataWrapper response = null;
    ZARDealDTO dto = null;
    response =  new SBHTTPDataWrapper(); // create the passgref wrapper
    try{
        bopZARDeal.setMessageId("O ICM ZAR GET SINGLE PAYMENT");
        bopZARDeal.setRetrieve(true);
        // could be retrieving for batch, display or any other...
        bopZARDeal.setDealNumber(new java.math.BigInteger(dealNumber));
        dto = DTOAssembler.convertToDTO(bopZARDeal);
        response.setOper(SBUser.getOperID());
        response.setUser(SBUser.getUser());
        response.setProcessObject(dto); // set the object in the wrapper
        response = CommsUtil.callMiddleTier(response,CommsUtil.getRetrieveDealMessageClass()); // call it!
        if (response.getErrorCode() == 1) { throw new SinglePaymentFetchException(response.getErrorMessage()); }
        try {
          dto = (ZARDealDTO) response.getProcessObjectObject(); // assemble the deal from what was passed back
          
        }
        catch(Exception e){ e.printStackTrace(); dto = null; }
        if (dto == null) { throw new SinglePaymentFetchException("Failed to retrieve Deal. System error"); }
        bopZARDeal = EntityAssembler.convertToEntity(dto); // return the deal to the caller for fill-up
        
    }catch(Exception e){ e.printStackTrace(); throw new SinglePaymentFetchException(e.getMessage()); }
    
    return bopZARDeal;
    
  }

  /**
   * Updates the deal changed by the user.
   * Returns null if the middle tier reported an error.
   */
  public SBHTTPDataWrapper updateDeal(MBOP_ZARDeal vectorData) throws MainframeConnectionException
  {
    
    
    ZARDealDTO dto = null;
    
    // errCode is set here but never read.
    int errCode = 1;
    SBHTTPDataWrapper response = new SBHTTPDataWrapper(); // create the passgref wrapper
    SBData data = new SBData();
    String errorMessage = null;
    //call middleTier
    try{
       //make dto
       dto = DTOAssembler.convertToDTO(vectorData);
       //dto bits
       dto.setPartOfBatch(true);
       dto.setModify(true);
       dto.setRetrieve(false);
       response.setOper(SBUser.getOperID());
       response.setUser(SBUser.getUser());
       response.setProcessObject(dto); // set the object in the wrapper
       response = CommsUtil.callMiddleTier(response,CommsUtil.getRetrieveDealMessageClass()); // call it!

    }catch(Exception e) { SBException.showError(e); return null; }

    //check error
    if(response.getErrorCode() == -1)
    {
      errCode = 0;
      SBException.showError(response.getErrorMessage());
      return null;
    }
    //if no error return wrapper
    return response;
  }

  /**
   * Deletes deals from a batch.
   */
  public Vector deleteDeal(String batchNumber,String delNum,String timeStamp) throws MainframeConnectionException
  {
    SBParams params = new SBParams();
    params.setMessageId("O ICM ZAR BATCH DEAL DELETE");
    params.addParam("USER-C",SBUser.getUser());
    params.addParam("operator_id",SBUser.getOperID());
    params.addParam("i_batch_number",batchNumber);
    params.addParam("i_time_stamp",timeStamp);
    params.addParam("deal_numbers",delNum);
    SBData data = IcmSession.getSBOrbClient().getData(params);
    Vector v = new Vector();
    if (data.hasError())
    {
      throw new MainframeConnectionException(data.getError());
    }
    for(Enumeration enumeration = data.elements();enumeration.hasMoreElements();)
    { v.add(enumeration.nextElement()); }
    dataChanged();
    return v;
  }
}
