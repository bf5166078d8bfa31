/*
 * Hosts the CFC payment screens as cards in one CardLayout panel: a selection card, a create card
 * and a details card. Each card is built on its first display and reused after that, and each
 * child panel is given this panel in its constructor. On construction, the panel defines the
 * fifteen payment grid columns, loads the user's processing options from the mainframe session,
 * loads the shared currency list, and then shows the selection card. currentPanel tracks which
 * card is showing. Construction errors are shown or printed rather than thrown, so the panel can
 * exist with only part of its setup done.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

import com.borland.dx.dataset.DataSetException;

import java.awt.CardLayout;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_util.CurrencyList;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ICMPaymentsCFC extends SBPanel
{
  private boolean selectedCodes;
  CardLayout cardLayout = new CardLayout();
  SBPanel currentPanel;
  JFrame frame;

  public static final int INTER_ACCOUNT_TRANS = 10;
  public static final int OFFSHORE_ACCOUNT = 11;
  public static final int FOREIGN_CURRENCY_ACCOUNT = 12;
  public static final int SBSA_RAND_ACCOUNT = 13;
  /**
   * Release-level override, audit and unlock flags held as strings. They default to N, Y and Y
   * when the processing options request fails.
   */
  String strReleaseLevelOverride;
  String strAuditPaymentInd;
  String strUnlockPaymentInd;
  /**
   * Filled only when the processing options request succeeds; otherwise these stay null.
   */
  String strUserAddress1;
  String strUserAddress2;
  String strUserAddress3;
  ICMPaymentsCFCSelection bvpICMPaymentsCFCSelection;
  ICMPaymentsCFCCreate bvpICMPaymentsCFCCreate;
  ICMPaymentsCFCDetails bvpICMPaymentsCFCDetails; 
   UserInformation userInfo;
  JGridTableModelColumn tdsPayments;
  /**
   * Has exactly 15 slots, and jbInit fills every index from 0 to 14 before the table model is
   * built.
   */
  ColumnInfo[] columns = new ColumnInfo[15];
  Vector currencyTable;

  /**
   * A MainframeConnectionException is shown to the user, while other exceptions are only printed.
   * In either case the remaining steps of jbInit are skipped, and the panel may show no card.
   */
  public ICMPaymentsCFC(int mode,JFrame frame)
  {
    try
    {
    	
      this.frame=frame;
      jbInit(mode);
    }
    catch (MainframeConnectionException sbEE)
    {
      SBException.showError(sbEE);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  public void jbInit(int mode)
    throws Exception
  {
   
    this.setLayout(cardLayout);
   

    // The grid column order is the array index, not the order of these statements. Indices 7 and
    // 8, finance currency and finance amount, are assigned after indices 9 and 10.
    columns[0] = new ColumnInfo("Value Date", 5, String.class, true, 2, false, true);
    columns[1] = new ColumnInfo("Deal No", 4, String.class, true, 2, false, true);
    columns[2] = new ColumnInfo("StatementRef",17, String.class, true,
                                2, false, true);
    columns[3] = new ColumnInfo("Status code",2, String.class, false,
                                2, false, false);
    columns[4] = new ColumnInfo("Status",12, String.class, true,
                                2, false, true);
    columns[5] = new ColumnInfo("Branch", 4, String.class, true, 2, false, true);
    columns[6] = new ColumnInfo("CFC Account", 10, String.class, true, 4, false, true);
    columns[9] = new ColumnInfo("Beneficiary Name", 3, String.class, true, 2, false, true);
    columns[10] = new ColumnInfo("Beneficiary Acc No.",3, String.class, true,
                                2, false, true);
    columns[7] = new ColumnInfo("Finance Currency", 3, String.class, true, 2, false, true);
    columns[8] = new ColumnInfo("Finance Amount", 12, BigDecimal.class, true, 4, false, true);
    columns[8].setDisplayFormat("#,###,###,###,##0.00#");
    columns[11] = new ColumnInfo("Payee Currency", 3, String.class, true, 2, false, true);

    columns[12] = new ColumnInfo("Payee Amount", 12, BigDecimal.class, true, 4, false, true, "#,###,###,###,##0.00#");
    columns[12].setDisplayFormat("#,###,###,###,##0.00#");

    columns[13] = new ColumnInfo("Release", 2, String.class, false, 2, false, false);
    columns[14] = new ColumnInfo("Transaction Reference Number", 3, String.class, true, 2, false, true);

    // The grid model starts with no rows.
    tdsPayments = new JGridTableModelColumn(new Vector(), columns);
    // Processing options are fetched before currencies. A currency failure throws out of jbInit,
    // and then the selection card is never shown.
    fetchProcessingOptions();
    fetchCurrency();

    displayICMPaymentsCFCSelection(mode);

  }

  /**
   * The mode is used only when the card is first built, so later calls ignore it and only bring
   * the existing card to the front.
   */
  public void displayICMPaymentsCFCSelection(int mode)
  {
    if (bvpICMPaymentsCFCSelection==null){
      bvpICMPaymentsCFCSelection = new ICMPaymentsCFCSelection(this,mode);
      this.add(bvpICMPaymentsCFCSelection, "bvpICMPaymentsCFCSelection");
    }
    currentPanel = bvpICMPaymentsCFCSelection;
    cardLayout.show(this, "bvpICMPaymentsCFCSelection");
  }

  /**
   * On the first call the create card is built with the given mode. On later calls the mode is
   * ignored, and the existing card is reset with setModeToCreate.
   */
  public void displayICMPaymentsCFCCreate(int mode,SBPanel fromPanel)
  throws DataSetException,MainframeConnectionException
  {
    if (bvpICMPaymentsCFCCreate==null){
      bvpICMPaymentsCFCCreate = new ICMPaymentsCFCCreate(this,mode);
      this.add(bvpICMPaymentsCFCCreate, "bvpICMPaymentsCFCCreate");
      cardLayout.addLayoutComponent(bvpICMPaymentsCFCCreate, "bvpICMPaymentsCFCCreate");
    }
    else
    	bvpICMPaymentsCFCCreate.setModeToCreate();
      
    bvpICMPaymentsCFCCreate.setFromPanel(fromPanel);
    currentPanel = bvpICMPaymentsCFCCreate;
    cardLayout.show(this, "bvpICMPaymentsCFCCreate");
  }

  /**
   * Works like the other overload but also passes an operating mode and a single deal, either to a
   * new card or to changeOperatingMode on the existing one. In mode 1 the cover validation values
   * are applied afterwards.
   */
  public void displayICMPaymentsCFCCreate(int mode,SBPanel fromPanel, int intOperatingMode, MBOP_CFCDeal singleDeal)
  throws DataSetException,MainframeConnectionException
  {
    if (bvpICMPaymentsCFCCreate==null){
      bvpICMPaymentsCFCCreate = new ICMPaymentsCFCCreate(this,mode, intOperatingMode, singleDeal);
      this.add(bvpICMPaymentsCFCCreate, "bvpICMPaymentsCFCCreate");
      cardLayout.addLayoutComponent(bvpICMPaymentsCFCCreate, "bvpICMPaymentsCFCCreate");
    }
    else
	bvpICMPaymentsCFCCreate.changeOperatingMode(intOperatingMode, singleDeal);

    // Operating mode 1 is cover validation
    if (intOperatingMode == 1)
    {
      bvpICMPaymentsCFCCreate.setCoverValidationValues();
    }

    bvpICMPaymentsCFCCreate.setFromPanel(fromPanel);
    currentPanel = bvpICMPaymentsCFCCreate;
    cardLayout.show(this, "bvpICMPaymentsCFCCreate");
  }


  /**
   * The card is added with add(String, Component) under the name bvlICMPaymentsCFCDetails, and
   * that is the name passed to show. The addLayoutComponent call also registers the card under
   * bvpICMPaymentsCFCDetails.
   */
  public void displayICMPaymentsCFCDetails(int mode,SBPanel fromPanel)
  {
    if (bvpICMPaymentsCFCDetails==null){
      bvpICMPaymentsCFCDetails = new ICMPaymentsCFCDetails(this,mode);
      this.add("bvlICMPaymentsCFCDetails", bvpICMPaymentsCFCDetails);
      cardLayout.addLayoutComponent(bvpICMPaymentsCFCDetails, "bvpICMPaymentsCFCDetails");
    }
    bvpICMPaymentsCFCDetails.setFromPanel(fromPanel);
    currentPanel = bvpICMPaymentsCFCDetails;
    cardLayout.show(this, "bvlICMPaymentsCFCDetails");
  }

  /**
   * Returns the list loaded by fetchCurrency, or null if construction failed before fetchCurrency
   * ran.
   */
  public Vector getCurrencyTable()
  {
    return currencyTable;
  }



  private void fetchCurrency() throws MainframeConnectionException
    {
    	currencyTable = CurrencyList.getInstance().getCurrencyList();
    }



  private void fetchProcessingOptions()
  {

      SBParams params = new SBParams();
      params.setMessageId("N ICM PROCESSING OPTIONS");
      params.addParam("USER-C", SBUser.getUser());
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      
      SBData data = IcmSession.getSBOrbClient().getData(params);
      // UserInformation gets a separate SBData built from the same buffer. It is built before the
      // error check, so it is created even when the request failed.
      SBData data2 = new SBData();
      data2.setDataBuffer(new String(data.getDataBuffer()));
      userInfo = new UserInformation(data2);

      if (data.hasError())
      {
    	  SBException.showError(data.getError());
    	  strReleaseLevelOverride= "N";
          strAuditPaymentInd= "Y";
          strUnlockPaymentInd ="Y";
      }
      else
      {
    	  // The fields are read in a fixed order: release override, audit, unlock, then the three
    	  // address lines. Changing the order of these calls would put values in the wrong fields.
    	  strReleaseLevelOverride= data.nextField();
        strAuditPaymentInd= data.nextField();
        strUnlockPaymentInd =data.nextField();
        // The user's address lines follow the processing options
        strUserAddress1 = data.nextField();
        strUserAddress2 = data.nextField();
        strUserAddress3 = data.nextField();
      }

  }

}
