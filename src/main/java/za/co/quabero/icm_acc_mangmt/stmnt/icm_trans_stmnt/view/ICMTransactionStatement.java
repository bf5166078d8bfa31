/*
 * Keeps the transaction statement screens as named cards in one CardLayout panel and switches
 * among them. The cards are selection, display, search, search results and credit, debit or other
 * detail. Child panels get this panel in their constructors, and it holds the state they share
 * through plain setters and getters. That state is the date range, accounts, currencies, names,
 * transaction limit, search criteria, run date, deal number and Dr/Cr indicator.
 * determineTypeOfData needs setDealNo and setDrCrInd first. It builds an ICMStatementDetail for
 * the current user and opens the detail card matching the first character of its type.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel.ICMStatementDetail;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;

/**
 * Panel which displays statements
 */
public class ICMTransactionStatement extends SBPanel
{
  /**
   * The arrays are stored as the references passed to setSelectedData, not copies.
   */
  private String account[];
  private String[] currency;
  private String[] accountName;
  private String fromDate;
  private String toDate;
  private String[] searchCriteria;
  private String runDate;
  private String dealNo;
  private String drCrInd;

  /**
   * Set and read only through setFromDetails and getFromDetails;
   * displayICMTransactionStatementDisplay takes its own argument instead.
   */
  String strFormDisplayClass;

  /**
   * Public and replaced on each determineTypeOfData call, so it always holds the latest deal's
   * detail.
   */
  public ICMStatementDetail icmStatementDetailModel;

  ICMTransactionStatementSelection bvpICMTransactionStmntSelection;
  ICMTransactionStatementDisplay   bvpICMTransactionStmntDisplay;

  SBBevelPanel bvpICMTransactionStatementCards = new SBBevelPanel();
  CardLayout cardLayout1 = new CardLayout();

  /**
   * Created on the first search request only and reused after that.
   */
  ICMTransactionStatementSearch   bvpICMTransactionStmntSearch;

  /**
   * Transaction limit kept from setSelectedData and returned by getTransactionLimit.
   */
  int trnLimit;

  public ICMTransactionStatement()
  {
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      // A failure in jbInit is only printed, so the panel may lack its selection card.
      ex.printStackTrace();
    }
  }

  /**
   *  Method that is called by the constructor to add components.
   *
   * @throws  Exception
   */

  private void jbInit() throws Exception
  {
    this.setLayout(new BorderLayout());
    // The selection panel receives this panel so it can call back into the display methods and
    // setters.
    bvpICMTransactionStmntSelection = new ICMTransactionStatementSelection(this);

    bvpICMTransactionStatementCards.setLayout(cardLayout1);
    this.add(bvpICMTransactionStatementCards);

    // Card names are plain strings and must match exactly the names later passed to
    // cardLayout1.show.
    bvpICMTransactionStatementCards.add(bvpICMTransactionStmntSelection, "bvpICMTransactionStatementSelection");
    // The selection card is shown first when the panel is built.
    displayICMTransactionStatementSelection();
  }

  public void displayICMTransactionStatementSelection()
  {
    cardLayout1.show(bvpICMTransactionStatementCards, "bvpICMTransactionStatementSelection");
    bvpICMTransactionStmntSelection.btnDisplay.requestFocus();
  }

  public void displayICMTransactionStatementDisplay(String strFormDisplayClass)
  {
    try
    {
      // "Selection" always builds a fresh display panel; any other value reuses the existing one,
      // creating it only if none exists yet.
      if (strFormDisplayClass.equals("Selection"))
      {
        // The new panel is built before the old one is removed, so a DataException from its
        // constructor leaves the previous display in place.
        ICMTransactionStatementDisplay newDisplay = new ICMTransactionStatementDisplay(this);
        if (bvpICMTransactionStmntDisplay != null)
          bvpICMTransactionStatementCards.remove(bvpICMTransactionStmntDisplay);
        bvpICMTransactionStmntDisplay = newDisplay;
        // Each fresh panel is added under the same card name. CardLayout shows the most recently
        // added component for a name, and the previous panel is removed from the container.
        bvpICMTransactionStatementCards.add(bvpICMTransactionStmntDisplay, "bvpICMTransactionStatementDisplay");
        cardLayout1.show(bvpICMTransactionStatementCards, "bvpICMTransactionStatementDisplay");
      }
      else
      {
        if (bvpICMTransactionStmntDisplay == null)
        {
          bvpICMTransactionStmntDisplay = new ICMTransactionStatementDisplay(this);
          bvpICMTransactionStatementCards.add(bvpICMTransactionStmntDisplay, "bvpICMTransactionStatementDisplay");
        }
        cardLayout1.show(bvpICMTransactionStatementCards, "bvpICMTransactionStatementDisplay");
      }
    }
    catch(DataException  dE) {
    	// On a DataException the message is shown and the visible card does not change.
    	SBException.showError(dE.getMessage());
    }
  }

  public void displayICMTransactionStatementSearch(String[] account,String currency[])
  {
    // The account and currency arguments are used only on the first call; later calls show the
    // existing search panel unchanged.
    if (bvpICMTransactionStmntSearch == null)
    {
      bvpICMTransactionStmntSearch = new ICMTransactionStatementSearch(this,account,currency);
      bvpICMTransactionStatementCards.add(bvpICMTransactionStmntSearch, "bvpICMTransactionStatementSearch");
    }
    cardLayout1.show(bvpICMTransactionStatementCards, "bvpICMTransactionStatementSearch");
    bvpICMTransactionStmntSearch.btnOk.requestFocus();
  }

  public void  displayICMTransactionStatementSResult(JGridTableModelColumn jGridTableResult,String[] account,String currency[])
  {
    // A new results panel is built each time; the loop then removes every earlier results panel,
    // so only the new one remains under this card name.
    ICMTransactionStatementSResult bvpICMTransactionStmntSResult = new ICMTransactionStatementSResult(this,jGridTableResult,account,currency);
    // getComponents returns an array, so removing components inside the loop does not disturb the
    // iteration.
    for (Component oldComponent : bvpICMTransactionStatementCards.getComponents())
    {
      if (oldComponent instanceof ICMTransactionStatementSResult)
        bvpICMTransactionStatementCards.remove(oldComponent);
    }
    bvpICMTransactionStatementCards.add(bvpICMTransactionStmntSResult, "bvpICMTransactionStatementSResult");
    cardLayout1.show(bvpICMTransactionStatementCards, "bvpICMTransactionStatementSResult");
  }

  public void displayICMTransactionStatementCrDetails()
  {
    // Each call adds a new credit detail panel and focuses its Back button.
    ICMTransactionStatementCrDetails bvpICMTransactionStatementCrDetails = new ICMTransactionStatementCrDetails(this);
    bvpICMTransactionStatementCards.add(bvpICMTransactionStatementCrDetails, "bvpICMTransactionStatementCrDetails");
    cardLayout1.show(bvpICMTransactionStatementCards, "bvpICMTransactionStatementCrDetails");
    bvpICMTransactionStatementCrDetails.btnBack.requestFocus();
  }

  public void displayICMTransactionStatementDrDetails()
  {
    ICMTransactionStatementDrDetails bvpICMTransactionStatementDrDetails = new ICMTransactionStatementDrDetails(this);
    bvpICMTransactionStatementCards.add(bvpICMTransactionStatementDrDetails, "bvpICMTransactionStatementDrDetails");
    cardLayout1.show(bvpICMTransactionStatementCards, "bvpICMTransactionStatementDrDetails");
    bvpICMTransactionStatementDrDetails.btnBack.requestFocus();
  }

  public void displayICMTransactionStatementXDetails()
  {
    // Unlike the credit and debit cards, no button gets focus here.
    ICMTransactionStatementXDetails bvpICMTransactionStatementXDetails = new ICMTransactionStatementXDetails(this);
    bvpICMTransactionStatementCards.add(bvpICMTransactionStatementXDetails, "bvpICMTransactionStatementXDetails");
    cardLayout1.show(bvpICMTransactionStatementCards, "bvpICMTransactionStatementXDetails");
  }

  public void setFromDetails(String strFormDisplayClass)
  {
    this.strFormDisplayClass  =strFormDisplayClass;
  }

  public String getFromDetails()
  {
    return  strFormDisplayClass;
  }

  /**
   * All six values are replaced together, so a caller must pass every one, even those that stay
   * the same.
   */
  public void setSelectedData(String fromDate, String toDate, String[] account, String[] currency, String[] accountName, int trnLimit) {
    this.fromDate = fromDate;
    this.toDate = toDate;
    this.account = account;
    this.currency = currency;
    this.accountName = accountName;
    this.trnLimit = trnLimit;
  }

  public String getFromDate() {
    return fromDate;
  }

  public int getTransactionLimit() {
    return trnLimit;
  }

  public String getToDate() {
    return toDate;
  }

  public String[] getAccounts() {
    return account;
  }

  public String[] getAccountNames() {
    return accountName;
  }

  public String[] getCurrency() {
    return currency;
  }

  public void setSearchCriteria(String[] searchCriteria)
  {
    this.searchCriteria = searchCriteria;
  }

  public String[] getSearchCriteria()
  {
    return this.searchCriteria;
  }

  public String getRunDate() {
    return runDate;
  }

  public void setRunDate(String runDate) {
    this.runDate = runDate;
  }

  public String getDealNo()
  {
    return this.dealNo;
  }

  public void setDealNo(String dealNo)
  {
    this.dealNo = dealNo;
  }

  public void setDrCrInd(String drCrInd)
  {
    this.drCrInd = drCrInd;
  }

  public void determineTypeOfData()
  {
    // The detail model is rebuilt on every call from the current user, operator ID, dealNo and
    // drCrInd.
    icmStatementDetailModel = new ICMStatementDetail(SBUser.getUser(), SBUser.getOperID(), dealNo, drCrInd);
    
    // Only the first character chooses the card; any other character shows none, and an empty type
    // string throws ArrayIndexOutOfBoundsException.
    char[] dataType = icmStatementDetailModel.getTypeOfData().toCharArray();
    switch (dataType[0])
    {
      case 'C': 
    { 
      displayICMTransactionStatementCrDetails(); break; 
    }
    case 'D':
      { 
        displayICMTransactionStatementDrDetails(); break; 
      }
    case 'X': 
      { 
        displayICMTransactionStatementXDetails(); break; 
      }
    }
  }
}
