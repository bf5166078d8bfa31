/*
 * The top-level panel for vostro transaction statements. It stacks the selection, display, search,
 * search-result and Swift detail screens as named cards in a CardLayout on
 * bvpVostroTransactionStatementCards. The selection card is built once at construction and shown
 * first. The search card is built on first use and reused, while display and result cards are
 * built anew on each call. Between screens the panel holds shared values: the chosen dates,
 * accounts, currencies, account names and transaction limit, plus the search criteria, run date
 * and deal number.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.view;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;

public class VostroTransactionStatement extends SBPanel
{
    /**
     * These arrays are stored exactly as passed to the setters and returned as they are, so later
     * changes to a caller's array also show through the getters.
     */
    private String account[];
    private String currency [];
    private String accountName[];
    //Date
    private String fromDate;
    private String toDate;
    private String searchCriteria []; 
    private String runDate;
    private String dealNo;
    private String drCrInd;
    String strFormDisplayClass;

    VostroTransactionStatementSelection bvpVostroTransactionStmntSelection;
    /**
     * VostroSwiftDetailCntrl also adds and removes cards here and switches them through
     * cardLayout1, which is why both fields are package-visible.
     */
    SBBevelPanel bvpVostroTransactionStatementCards = new SBBevelPanel();
    CardLayout cardLayout1 = new CardLayout();
    VostroTransactionStatementSearch bvpVostroTransactionStmntSearch;
    int     trnLimit;

    public VostroTransactionStatement ()
    {
      try
      {
          jbInit();
      }
      catch (Exception e)
      {
          // A setup failure is only printed, so the panel may be left without its selection card.
          e.printStackTrace();
      }
    }

    private void jbInit() throws Exception
    {
      this.setLayout(new BorderLayout());
      // The selection screen gets this panel so it can store its choices and call the display
      // methods.
      bvpVostroTransactionStmntSelection = new VostroTransactionStatementSelection(this);
      bvpVostroTransactionStatementCards.setLayout(cardLayout1);
      this.add(bvpVostroTransactionStatementCards);
      bvpVostroTransactionStatementCards.add(bvpVostroTransactionStmntSelection,"bvpVostroTransactionStatementSelection");
      displayVostroTransactionStatementSelection();
    }

    //Display the selection screen.
    public void displayVostroTransactionStatementSelection ()
    {
      cardLayout1.show (bvpVostroTransactionStatementCards,"bvpVostroTransactionStatementSelection");
      // Focus goes to the selection screen's Display button each time the selection card is shown.
      bvpVostroTransactionStmntSelection.btnDisplay.requestFocus();
    }

    public void displayVostroTransactionStatementDisplay()
    {
      try
      {
          // Builds a new display card on every call and puts it in place of the previous one; a
          // DataException while loading leaves the current card on screen.
          VostroTransactionStatementDisplay bvpVostroTransactionStmntDisplay  = new VostroTransactionStatementDisplay(this);
          // Removes earlier display cards from the last index down, so each removal leaves the
          // indexes still to be checked unchanged.
          for (int i = bvpVostroTransactionStatementCards.getComponentCount() - 1; i >= 0; i--)
              if (bvpVostroTransactionStatementCards.getComponent(i) instanceof VostroTransactionStatementDisplay)
                  bvpVostroTransactionStatementCards.remove(i);
          bvpVostroTransactionStatementCards.add(bvpVostroTransactionStmntDisplay,"bvpVostroTransactionStatementDisplay");
          cardLayout1.show (bvpVostroTransactionStatementCards,"bvpVostroTransactionStatementDisplay");
      }
      catch (DataException e)
      {
          SBException.showError(e.getMessage());
      }
    }

    /**
     * The search screen is built only on the first call, so header arrays passed on later calls
     * are ignored and the first screen is shown again.
     */
    public void displayVostroTransactionStatementSearch (String [] ldtReportHeader,String [] ldtReportRedifine)
    {
      if (bvpVostroTransactionStmntSearch == null)
      {
        bvpVostroTransactionStmntSearch = new VostroTransactionStatementSearch (this,ldtReportHeader,ldtReportRedifine);
        bvpVostroTransactionStatementCards.add(bvpVostroTransactionStmntSearch,"bvpVostroTransactionStatementSearch");
      }
      cardLayout1.show (bvpVostroTransactionStatementCards,"bvpVostroTransactionStatementSearch");
      bvpVostroTransactionStmntSearch.btnOk.requestFocus();
    }

    /**
     * Each call adds a new result card under the same name. CardLayout maps a reused name to the
     * component added last, so show brings up this new result.
     */
    public void displayVostroTransactionStatementSResult (TableModel tableModel,String [] ldtReportHeader,String [] ldtReportRedifine)
    {
      VostroTransactionStatementSResult bvpVostroTransactionStmntSearchResult = new VostroTransactionStatementSResult(this,tableModel,ldtReportHeader,ldtReportRedifine);
      bvpVostroTransactionStatementCards.add(bvpVostroTransactionStmntSearchResult,"bvpVostroTransactionStatementSResult");
      cardLayout1.show (bvpVostroTransactionStatementCards,"bvpVostroTransactionStatementSResult");
    }

    /**
     * The string is stored and returned unchanged by getFromDetails, so other screens can read it.
     */
    public void setFromDetails(String str)
    {
        strFormDisplayClass = str;
    }

    public String getFromDetails()
    {
        return strFormDisplayClass;
    }

    /**
     * Sets all the selection values together. Each array is kept by reference, and trnLimit is
     * what getTransactionLimit returns.
     */
    public void setSelectedData(String fromDate,String toDate,String account[],String currency[],String accountName[],int trnLimit)
    {
      this.fromDate = fromDate;
      this.toDate = toDate;
      this.account = account;
      this.currency = currency;
      this.accountName = accountName;
      this.trnLimit =  trnLimit;
    }

    public String getFromDate()
    {
      return fromDate;
    }

    public int getTransactionLimit()
    {
      return trnLimit;
    }

    public String getToDate()
    {
      return toDate;
    }

    public String [] getAccounts()
    {
        return account;
    }

    public String [] getAccountNames()
    {
        return accountName;
    }

    public String [] getCurrency()
    {
        return currency;
    }

    /**
     * The array is kept by reference and returned unchanged by getSearchCriteria.
     */
    public void setSearchCriteria(String searchCriteria[])
    {
       this.searchCriteria = searchCriteria;
    }


    public String [] getSearchCriteria ()
    {
       return searchCriteria;
    }

    public String getRunDate()
    {
       return runDate;
    }

    public void setRunDate(String rundate)
    {
       this.runDate = rundate;
    }

    public String getDealNo()
    {
       return dealNo;
    }

    public void setDealNo(String dealNo)
    {
       this.dealNo = dealNo;
    }

    public void setDrCrInd(String drCrInd)
    {
       this.drCrInd = drCrInd;
    }
}
