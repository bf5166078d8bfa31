/*
 * Hosts a stack of statement screens in one CardLayout container and keeps the state they share:
 * selected dates, accounts, currencies and names, search criteria, run date, statement type and
 * the name of the screen that opened the details card. Child cards get this panel as their owner
 * and call back into it to store data and to switch screens. The constructor builds the selection
 * card and shows it first. The display, provisional display and search result cards are rebuilt on
 * each call and replace the earlier card of the same class. The search card is built once and
 * reused.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;

public class ICMOffShoreStmnt extends SBPanel
{	
	private String[] account;
	private String[] currency;
	private String[] accountName;
	private String fromDate;
	private String toDate;
	private String[] searchCriteria;
	private String runDate;
	
	/**
	 * Read back by ICMOffShoreStmntDetails, whose Back button rebuilds the display card only when
	 * this equals "Display".
	 */
	String strFormDisplayClass;

	BorderLayout borderLayout1 = new BorderLayout();
	ICMOffShoreStmntSelection bvpICMOffShoreStmntSelection;
	ICMOffShoreStmntSearch bvpICMOffShoreStmntSearch;
	/**
	 * Each screen is added to this container under its own name string, and cardLayout1.show picks
	 * the visible screen by that name.
	 */
	SBBevelPanel bvpICMOffShoreStmntCards = new SBBevelPanel();
	CardLayout cardLayout1 = new CardLayout();
	XYLayout xYLayout1 = new XYLayout();

	/**
	 * Holds one of the two constants below and starts at 0, which is TRANSACTION_STATEMENT, until
	 * setStatementType is called.
	 */
	int statementType;
	public final static int TRANSACTION_STATEMENT = 0;
	public final static int PROVISIONAL_STATEMENT = 1;
	
	public ICMOffShoreStmnt()
	{
		try
		{
			// Errors while building are only printed, so the panel can end up partly built.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		this.setLayout(new BorderLayout());
		// The selection card gets this panel as its owner so it can call the display methods and
		// setters here.
		bvpICMOffShoreStmntSelection = new ICMOffShoreStmntSelection(this);
		bvpICMOffShoreStmntCards.setLayout(cardLayout1);
		this.add(bvpICMOffShoreStmntCards);
		bvpICMOffShoreStmntCards.add(bvpICMOffShoreStmntSelection,
				"bvpICMOffShoreStmntSelection");
		// The selection card is shown first, with focus on its Display button.
		displayICMOffShoreStmntSelection();
	}

	public void displayICMOffShoreStmntSelection()
	{
		cardLayout1.show(bvpICMOffShoreStmntCards,
				"bvpICMOffShoreStmntSelection");
		bvpICMOffShoreStmntSelection.btnDisplay.requestFocus();
	}

	/**
	 * A new display card is built on every call and replaces the earlier one under the same name.
	 * Nothing is shown if its hasError is set, so the current card stays visible.
	 */
	public void displayICMOffShoreStmntDisplay()
	{
		ICMOffShoreStmntDisplay bvpICMOffShoreStmntDisplay = new ICMOffShoreStmntDisplay(this);
				
		if(!bvpICMOffShoreStmntDisplay.hasError)
		{
			removeCards(ICMOffShoreStmntDisplay.class);
			bvpICMOffShoreStmntCards.add(bvpICMOffShoreStmntDisplay,
					"bvpICMOffShoreStmntDisplay");
			cardLayout1.show(bvpICMOffShoreStmntCards,
					"bvpICMOffShoreStmntDisplay");
			bvpICMOffShoreStmntDisplay.btnDisplay.requestFocus();
		}
	}
	
	/**
	 * Works like displayICMOffShoreStmntDisplay for the provisional screen: if the new card's
	 * hasError is set, the current card stays visible.
	 */
	public void displayICMOffShoreProvStmntDisplay()
	{
		ICMOffShoreStmntProvDisplay bvpICMOffShoreStmntProvDisplay = new ICMOffShoreStmntProvDisplay(this);
				
		if(!bvpICMOffShoreStmntProvDisplay.hasError)
		{
			removeCards(ICMOffShoreStmntProvDisplay.class);
			bvpICMOffShoreStmntCards.add(bvpICMOffShoreStmntProvDisplay,
					"bvpICMOffShoreStmntProvDisplay");
			cardLayout1.show(bvpICMOffShoreStmntCards,
					"bvpICMOffShoreStmntProvDisplay");
			bvpICMOffShoreStmntProvDisplay.btnDisplay.requestFocus();
		}
	}

	public void displayICMOffShoreStmntSearch(String[] strAccountNumbers, String[] strKeys)
	{
		// The card is built only on the first call, so account numbers and keys passed on later
		// calls do not reach it.
		if (bvpICMOffShoreStmntSearch == null)
		{
			bvpICMOffShoreStmntSearch = new ICMOffShoreStmntSearch(this, strAccountNumbers, strKeys);
			bvpICMOffShoreStmntCards.add(bvpICMOffShoreStmntSearch,
				"bvpICMOffShoreStmntSearch");
		}

		cardLayout1.show(bvpICMOffShoreStmntCards, "bvpICMOffShoreStmntSearch");
		bvpICMOffShoreStmntSearch.btnOk.requestFocus();
	}

	public void displayICMOffShoreStmntDetails()
	{
		// A new details card is built and added under the same name on each call, and no earlier
		// details card is removed first.
		ICMOffShoreStmntDetails bvpICMOffShoreStmntDetails = new ICMOffShoreStmntDetails(this);
		bvpICMOffShoreStmntCards.add(bvpICMOffShoreStmntDetails,
			"bvpICMOffShoreStmntDetails");
		cardLayout1.show(bvpICMOffShoreStmntCards,
				"bvpICMOffShoreStmntDetails");
		bvpICMOffShoreStmntDetails.btnBack.requestFocus();
	}

	/**
	 * A fresh result card is built from sbData on each call and replaces the earlier one.
	 */
	public void displayICMOffShoreStmntSResult(SBData sbData, String[] strAccountNumbers, String[] strKeys)
	{
		ICMOffShoreStmntSResult bvpICMOffShoreStmntSResult = new ICMOffShoreStmntSResult(this, sbData, strAccountNumbers, strKeys);
		// The old card is removed only after the new one has been built.
		removeCards(ICMOffShoreStmntSResult.class);
		bvpICMOffShoreStmntCards.add(bvpICMOffShoreStmntSResult,
				"bvpICMOffShoreStmntSResult");
		cardLayout1.show(bvpICMOffShoreStmntCards,
				"bvpICMOffShoreStmntSResult");
		bvpICMOffShoreStmntSResult.btnDisplay.requestFocus();
	}
	
	// Removes the cards of the class given, so a replaced card does not stay in the container.
	private void removeCards(Class cardClass)
	{
		// getComponents returns an array, so removing cards inside the loop does not disturb it,
		// and every card of the class is removed, not just the first.
		for (Component card : bvpICMOffShoreStmntCards.getComponents())
			if (cardClass.isInstance(card))
				bvpICMOffShoreStmntCards.remove(card);
	}

	public void setFromDetails(String strFormDisplayClass)
	{
		this.strFormDisplayClass = strFormDisplayClass;
	}
	
	public String getFromDetails()
	{
		return strFormDisplayClass;
	}	
	
	//set the selection data
	public void setSelectedData(String strFromDate, String strToDate, String[] strAccount, 
								String[] strCurrency, String[] strAccountName)
	{
		// The arrays are stored as passed, so later changes by the caller show through the
		// getters.
		this.fromDate = strFromDate;
		this.toDate = strToDate;
		this.account = strAccount;
		this.currency = strCurrency;
		this.accountName = strAccountName;						
	}
	
	//get the selection data
	public String getFromDate()
	{
		return this.fromDate;
	}
	
	public String getToDate()
	{
		return this.toDate;
	}
	
	public String[] getAccounts()
	{
		return this.account;
	}
	
	public String[] getAccountNames()
	{
		return this.accountName;
	}
	
	public String[] getCurrency()
	{
		return this.currency;
	}
	
	//set the search criteria
	public void setSearchCriteria(String[] strSearchCriteria)
	{
		this.searchCriteria = strSearchCriteria;
	}
	
	//get the search criteria
	public String[] getSearchCriteria()
	{
		return this.searchCriteria;
	}
	
	//get the run date
	public String getRunDate()
	{
		return this.runDate;
	}
	
	//set the run date
	public void setRunDate(String strRunDate)
	{
		this.runDate = strRunDate;
	}	
	
  public void setStatementType(int nStatementType)
  {
      statementType = nStatementType;
  }

  /**
   * True only for 0. Any other value, such as 2, makes this false, and isProvisionalStatement is
   * true only for 1.
   */
  public boolean isTransactionStatement()
  {
      if(statementType == TRANSACTION_STATEMENT)
          return true;
        else
          return false;
  }
  
  public boolean isProvisionalStatement()
	{
	    if(statementType == PROVISIONAL_STATEMENT)
	        return true;
	  	else
	    	return false;
	}
}
