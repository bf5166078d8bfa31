package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYLayout;

import java.awt.CardLayout;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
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

/**
 * This class is the controlling container for all ZAR payment screens presented
 */

public class ICMPaymentsZAR
   extends SBPanel {
   /**
    * This indicator is set to true if one or more of the transcodes are
    * selected from the list.
    */
   private boolean selectedCodes;
   // Layout Manager
   XYLayout xYLayout1 = new XYLayout();
   /**
    * Panels are switched by name; each card is registered under a string key that must match the
    * one later passed to show.
    */
   CardLayout cardLayout = new CardLayout();

   // Current panel
   SBPanel currentPanel;

   // Frame
   JFrame frame;
   // Transaction Codes
   public static final int INTER_ACCOUNT_TRANS = 10;
   public static final int OFFSHORE_ACCOUNT = 11;
   public static final int FOREIGN_CURRENCY_ACCOUNT = 12;
   public static final int SBSA_RAND_ACCOUNT = 13;

   // Processing Options related instance variables
   String strReleaseLevelOverride;
   String strAuditPaymentInd;
   String strUnlockPaymentInd;

   // BVP related Instance Variables
   ICMPaymentsZARSelection bvpICMPaymentsZARSelection;
   ICMPaymentsZARCreate bvpICMPaymentsZARCreate;
   ICMPaymentsZARDetails bvpICMPaymentsZARDetails;
   UserInformation userInfo; // Information about user
   Vector currencyTable; // currency table

   /**
    * Constructor
    * @param frame JFrame
    */
   public ICMPaymentsZAR(JFrame frame) {
      // Any failure during setup is printed and passed on, so no panel is returned without
      // processing options, currency data or a visible card.
      try {
         this.frame = frame;
         jbInit();
      }
      catch (Exception ex) {
         ex.printStackTrace();
         throw new RuntimeException(ex);
      }
   }

   /**
    * Initialization of Panel
    * @throws Exception
    */
   //============================================================================
   public void jbInit() throws Exception {
      //Layout
      setLayout(cardLayout);

      // Processing options are fetched before the currency list and before any card is built, so
      // panels created afterwards can read them.
      fetchProcessingOptions();
      fetchCurrency();
      //Start on the selection panel
      displayICMPaymentsZARSelection();
   }

   //============================================================================
   /**
    * This panel allows user to input payments transcode and bopRequired.
    */
   public void displayICMPaymentsZARSelection() {
      // The selection panel is created once and reused, so its state survives moving to other
      // cards and back.
      if (bvpICMPaymentsZARSelection == null) {
         bvpICMPaymentsZARSelection = new ICMPaymentsZARSelection(this);
         add(bvpICMPaymentsZARSelection, "bvpICMPaymentsZARSelection");
      }

      currentPanel = bvpICMPaymentsZARSelection;

      cardLayout.show(this, "bvpICMPaymentsZARSelection");
   }

   //============================================================================
   /**
    * This method shows the payment create panel for a new payment.
    * @param panel SBPanel
    */
   //============================================================================

   public void displayICMPaymentsZARCreate(SBPanel panel) throws DataSetException,
      MainframeConnectionException, InstantiationException {
      // The first call builds the create panel; later calls reuse it and reset it to create mode
      // instead of adding a second card.
      if (bvpICMPaymentsZARCreate == null) {
         bvpICMPaymentsZARCreate = new ICMPaymentsZARCreate(this);
         add(bvpICMPaymentsZARCreate, "bvpICMPaymentsZARCreate");
         cardLayout.addLayoutComponent(bvpICMPaymentsZARCreate, "bvpICMPaymentsZARCreate");
      }
      else {
         bvpICMPaymentsZARCreate.setModeToCreate();
      }
      // Records the calling panel so the create panel can return to it.
      bvpICMPaymentsZARCreate.setFromPanel(panel);
      currentPanel = bvpICMPaymentsZARCreate;
      cardLayout.show(this, "bvpICMPaymentsZARCreate");
   }

   //============================================================================
   /**
    * This method shows the create panel for maintainence of an existing payment.
    * @param panel SBPanel
    * @param operatingMode int
    * @param deal MBOP_ZARDeal
    * @throws DataSetException
    * @throws MainframeConnectionException
    * @throws InstantiationException
    */
   //============================================================================
   public void displayICMPaymentsZARCreate(SBPanel panel, int operatingMode,
                                           MBOP_ZARDeal deal) throws DataSetException,
      MainframeConnectionException, InstantiationException {
      // On reuse, the existing panel is switched to the new operating mode and deal rather than
      // rebuilt, so the constructor arguments only matter on first use.
      if (bvpICMPaymentsZARCreate == null) {
         bvpICMPaymentsZARCreate = new ICMPaymentsZARCreate(this, operatingMode, deal);
         add(bvpICMPaymentsZARCreate, "bvpICMPaymentsZARCreate");
         cardLayout.addLayoutComponent(bvpICMPaymentsZARCreate, "bvpICMPaymentsZARCreate");
      }
      else {
         bvpICMPaymentsZARCreate.changeOperatingMode(operatingMode, deal);

      }
      bvpICMPaymentsZARCreate.setFromPanel(panel);
      currentPanel = bvpICMPaymentsZARCreate;
      cardLayout.show(this, "bvpICMPaymentsZARCreate");
   }

   //============================================================================
   /**
    * This method shows the details panel after data has been passed to it.
    * @param panel SBPanel
    * @param transactionResult SBData
    * @param bLockedByOthers boolean
    * @param fileData String[][]
    * @throws DataSetException
    */
   //============================================================================
   public void displayICMPaymentsZARDetails(SBPanel panel, SBData transactionResult,
                                            boolean bLockedByOthers,
                                            String[][] fileData) throws DataSetException {

      // Both details overloads share one panel instance; this one refreshes its data on reuse,
      // while the single-argument overload keeps whatever data it already holds.
      if (bvpICMPaymentsZARDetails == null) {
         bvpICMPaymentsZARDetails = new ICMPaymentsZARDetails(this, transactionResult,
            bLockedByOthers, fileData);
         // The panel is added under "bvlICMPaymentsZARDetails" but registered with the layout as
         // "bvpICMPaymentsZARDetails"; show uses the first key, so both names reach the layout and
         // the two must be changed together.
         add("bvlICMPaymentsZARDetails", bvpICMPaymentsZARDetails);
         cardLayout.addLayoutComponent(bvpICMPaymentsZARDetails, "bvpICMPaymentsZARDetails");
      }
      else { // reset bvpICMPaymentsZARDetails again
         bvpICMPaymentsZARDetails.setData(transactionResult, bLockedByOthers,
                                          fileData);
      }
      bvpICMPaymentsZARDetails.setFromPanel(panel);
      currentPanel = bvpICMPaymentsZARDetails;
      // Shows the card by the key used in add, not the key passed to addLayoutComponent.
      cardLayout.show(this, "bvlICMPaymentsZARDetails");
   }

   //============================================================================
   /**
    * This method shows the payment details panel.
    */
   public void displayICMPaymentsZARDetails(SBPanel fromPanel) {

      //Launch the details panel
      if (bvpICMPaymentsZARDetails == null) {
         // The no-data constructor is used only when no details panel exists yet; an existing one
         // keeps its previous transaction data.
         bvpICMPaymentsZARDetails = new ICMPaymentsZARDetails(this);
         add("bvlICMPaymentsZARDetails", bvpICMPaymentsZARDetails);
         cardLayout.addLayoutComponent(bvpICMPaymentsZARDetails, "bvpICMPaymentsZARDetails");
      }
      bvpICMPaymentsZARDetails.setFromPanel(fromPanel); // indicate who is calling
      currentPanel = bvpICMPaymentsZARDetails;
      cardLayout.show(this, "bvlICMPaymentsZARDetails");
   }
   //============================================================================
   /**
    * Currency table getter
    * @return Vector
    */
   public Vector getCurrencyTable() {
     // Returns the list loaded once during initialisation; it is not refreshed afterwards.
     return currencyTable;
  }
   //============================================================================
   /**
    * This method gets the data on all currencies from mainframe
    * @throws MainframeConnectionException
    */
   private void fetchCurrency() throws MainframeConnectionException {
    // Throws MainframeConnectionException, which jbInit passes on to the constructor's catch
    // block.
    currencyTable = CurrencyList.getInstance().getCurrencyList();
 }
   //============================================================================

   /**
    * This method causes the retrieval of processing options.
    */
   private void fetchProcessingOptions() {

      // Execute the fetch processing options sequence
      SBParams params = new SBParams();
      // Field order in the reply is fixed: release level override, audit indicator, unlock
      // indicator, read in that order below.
      params.setMessageId("N ICM PROCESSING OPTIONS");
      params.addParam("USER-C", SBUser.getUser());
      // The operator id is passed through formatString with arguments 0 and 5 before sending, so
      // every request uses the same fixed-size value.
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      SBData processingOptionsSBData = IcmSession.getSBOrbClient().getData(
         params);

      // Build the user information from a copy of the returned buffer
      SBData userDetails = new SBData();
      // The user information is built from a copy of the buffer so its parsing does not move the
      // read position used by nextField below.
      userDetails.setDataBuffer(new String(processingOptionsSBData.getDataBuffer()));
      userInfo = new UserInformation(userDetails);

      //Check for errors on the SBData object
      if (processingOptionsSBData.hasError()) {

         //Display the error on a MessageDialog
         SBException.showError(processingOptionsSBData.getError());
         // Fall back to default options
         strReleaseLevelOverride= "N";
         // On error the defaults are no release-level override, auditing on and unlocking on.
         strAuditPaymentInd= "Y";
         strUnlockPaymentInd="Y";
      }
      else {
            strReleaseLevelOverride= processingOptionsSBData.nextField();
            strAuditPaymentInd= processingOptionsSBData.nextField();
            strUnlockPaymentInd=processingOptionsSBData.nextField();
         }
   }

}
