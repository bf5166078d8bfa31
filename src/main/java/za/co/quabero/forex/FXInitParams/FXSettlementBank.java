/*
 * Loads settlement bank accounts, six strings per account, and answers queries over them: names by
 * currency or domicile, codes by name, names by code, the airmail bank for a domicile, and the
 * countries that have euro banks. refresh fills retSettlementBank from SETTLEMENT_BANK_FILE in
 * simulator mode or through the inherited request, then createEntityList groups the strings into
 * SettlementBank rows. Every query scans those rows in retrieval order and builds a fresh result
 * each time. entityList starts null, so refresh must run before any query.
 */
package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.Vector;

public class FXSettlementBank extends FXInitData 
{
	private Vector retSettlementBank = new Vector();
	private Vector entityList = null;
	
	public FXSettlementBank() {
		super();
		
		try
		{
			params.setMessageId(FXInitParamsConstants.SETTLEMENT_BANK_MESSAGEID);
		}
		catch (Exception e)
		{
			System.out.println (e);
		}
		
	}

	public void refresh() 
	{
	
		if (boolSimulator)
			super.retrieveInitData(retSettlementBank, FXInitParamsConstants.SETTLEMENT_BANK_FILE);
		else
		{
			System.out.println("Retrieving SettlementBank details");
			super.refresh();
				retSettlementBank = super.retrieveInitData();
		}

		createEntityList();
	
	}
	/**
	 * Returns a vector of strings of bank accounts for the specified currency
	 * @return java.util.Vector
	 */
	public Vector getSettlementBanks(String currency) 
	{
		// Adds the name of every account in the currency, duplicates included. An unknown currency
		// gives an empty vector.
		Vector banks = new Vector();
	
		Enumeration vecEnum = entityList.elements();
		while (vecEnum.hasMoreElements())
		{
			SettlementBank settlementBank = (SettlementBank)vecEnum.nextElement();
			
			if (settlementBank.currency.equals(currency))
			{
				banks.addElement(settlementBank.name);
			}
		
		}
		return banks;
	}

	private class SettlementBank
	{
	    /**
	     * The field order matches each group of six retrieved strings. The queries compare euroInd
	     * with Y or N and airmail with Y.
	     */
	    public String accountCode; 
	    public String currency; 
	    public String name; 
	    public String airmail; 
	    public String domicile; 
	    public String euroInd;        
	      
		public SettlementBank (String accountCode, String currency, String name, String airmail, String domicile, String euroInd)
		{
			this.accountCode = accountCode;
			this.currency = currency;
			this.name = name;
			this.airmail = airmail;
			this.domicile = domicile;
			this.euroInd = euroInd;	     
		}	     
	}	

	/**
	 * Builds the internal list of settlement banks from the retrieved data, six fields per bank.
	 */
	private void createEntityList() 
	{
		entityList = new Vector();
		
		Enumeration vecEnum = retSettlementBank.elements();
		
		// Six elements make one row, and a trailing group of fewer than six is dropped. For
		// example, 14 elements give two rows, and the last two elements are discarded when
		// nextElement throws.
		for (int cntr=0; cntr < retSettlementBank.size(); )
		{
		
			try 
			{
	                    SettlementBank row = new SettlementBank ((String)vecEnum.nextElement(),	                                    
										(String)vecEnum.nextElement(),	                                    
	                                    (String)vecEnum.nextElement(),	                                    
										(String)vecEnum.nextElement(),	 
										(String)vecEnum.nextElement(),
										(String)vecEnum.nextElement());
				entityList.add(row);
				cntr++;
	            } 
			catch (NoSuchElementException e) 
			{
				break;
	            }
		
		}
	
	
	}
	/**
	 * Returns a String of the account Code for the specified account name from the local vector
	 */
	public String getAccountCode(String accName) 
	{
		String accountCode = null;
	
		Enumeration vecEnum = entityList.elements();
		while (vecEnum.hasMoreElements())
		{
			SettlementBank settlementBank = (SettlementBank)vecEnum.nextElement();
			
			// Matches on name alone, so when a name appears under several currencies the first row
			// in retrieval order wins. The two-argument overload pins the currency.
			if (settlementBank.name.equals(accName))
			{
				accountCode = settlementBank.accountCode;
				break;
			}
		
		}	
		return accountCode;
	}
	
	/**
	 * Returns a String of the account Code for the specified account name and currency
	 */
	public String getAccountCode(String accName, String currency) 
	{
		String accountCode = null;
	
		Enumeration vecEnum = entityList.elements();
		while (vecEnum.hasMoreElements())
		{
			SettlementBank settlementBank = (SettlementBank)vecEnum.nextElement();

			// Name and currency must both match exactly. Null is returned when no row matches
			// both.
			if (settlementBank.name.equals(accName) &&
				settlementBank.currency.equals(currency))
			{
				accountCode = settlementBank.accountCode;
				break;
			}
		
		}	
		return accountCode;
	}		
	
	/**
	 * Returns a String of the account name for the specified account Code from the local vector
	 */
	public String getAccountDesc(String accountCode) 
	{
		String name = null;
	
		Enumeration vecEnum = entityList.elements();
		while (vecEnum.hasMoreElements())
		{
			SettlementBank settlementBank = (SettlementBank)vecEnum.nextElement();
			
			// Null is returned when no account has this code.
			if (settlementBank.accountCode.equals(accountCode))
			{
				name = settlementBank.name;
				break;
			}
		
		}	
		return name;
	}	
	
	public boolean isEmpty () 
	{
		if (retSettlementBank.isEmpty() || retSettlementBank.size() <= 0)
			return true;	
		
		return false;
	}
	/**
	 * this method returns the name of the airmail bank for a specified domicile
	 * and euro indicator.
	 */
	public String getAirmailBank(String domicile, String euroInd)
	{
		
		// Three spaces is the result on a miss, never null or empty.
		String bankName = new String("   ");	

		Enumeration vecEnum = entityList.elements();
		while (vecEnum.hasMoreElements())
		{
			SettlementBank settlementBank = (SettlementBank)vecEnum.nextElement();
		
			// A row qualifies only when euroInd and domicile equal the arguments and airmail is
			// exactly Y, with no trimming. The first qualifying row wins.
			if (settlementBank.euroInd.equals(euroInd) )
			{
				if (settlementBank.domicile.equals(domicile) )
				{
					 if (settlementBank.airmail.equals("Y"))
					 {
						bankName = settlementBank.name;
						break;
					 }					 
				}

			}
		
		}			
	
		return bankName;
	}	
	/**
	 * @return java.util.Vector
	 */
	public Vector getAllEuroBanks(String domicile) 
	{
		Vector banks = new Vector();

		Enumeration vecEnum = entityList.elements();
		while (vecEnum.hasMoreElements())
		{
			SettlementBank settlementBank = (SettlementBank)vecEnum.nextElement();
		
			// The contains check keeps one entry per name in first-seen order. Only rows flagged Y
			// count.
			if ( (settlementBank.domicile.equals(domicile)) &&
				 (settlementBank.euroInd.equals("Y")) &&
				 (!banks.contains(settlementBank.name)) )   
			{
					banks.addElement(settlementBank.name);			
			}
		
		}
		return banks;
	}
	/**
	 * @return java.util.Vector	  
	 */
	public Vector getAllNonEuroBanks(String domicile) 
	{
		Vector banks = new Vector();
	
		Enumeration vecEnum = entityList.elements();
		while (vecEnum.hasMoreElements())
		{
			SettlementBank settlementBank = (SettlementBank)vecEnum.nextElement();
		
			// Only rows flagged N count. A row with any other euroInd appears in neither this list
			// nor the euro list.
			if ( (settlementBank.domicile.equals(domicile)) &&
				 (settlementBank.euroInd.equals("N")) &&
				 (!banks.contains(settlementBank.name)) )   
			{
					banks.addElement(settlementBank.name);			
			}
		
		}
		return banks;
	}
		/**
	 * @return java.util.Vector	  
	 */
	public Vector getBanksForCountry(String domicile) 
	{
		Vector banks = new Vector();
	
		Enumeration vecEnum = entityList.elements();
		while (vecEnum.hasMoreElements())
		{
			SettlementBank settlementBank = (SettlementBank)vecEnum.nextElement();
		
			// No euro filter here: names from both groups are included, deduplicated in first-seen
			// order.
			if ( (settlementBank.domicile.equals(domicile)) &&
				 (!banks.contains(settlementBank.name)) )   
			{
					banks.addElement(settlementBank.name);			
			}
		
		}
		return banks;
	}
	
	/**
	 * @return java.util.Vector
	 *
	 *This method returns the sorted list of countries that have euro available bank accounts
	 *for settlement, based on the euro indicator.
	 */
	public Vector getCountriesWithEuroBanks() 
	{
		Vector banks = new Vector();

		Enumeration vecEnum = entityList.elements();
		while (vecEnum.hasMoreElements())
		{
			SettlementBank settlementBank = (SettlementBank)vecEnum.nextElement();


			// Collects the distinct domiciles of euro-flagged rows, then sorts them.
			if ( (settlementBank.euroInd.equals("Y")) &&
				 (!banks.contains(settlementBank.domicile)) 	)
			{
					banks.addElement(settlementBank.domicile);
			}									
		
		}
		// sortAlfa reorders the vector in place, so its return value is not needed here.
		sortAlfa(banks);
		return banks;
	}
	/**
	 * Sorts the given vector in place in natural order and removes duplicates.
	 * @return java.util.Vector
	 * @param input java.util.Vector
	 *
	 */
	public Vector sortAlfa(Vector input)
	{
	 	// TreeSet orders elements naturally and drops equal ones, so [b, a, b] becomes [a, b]. A
	 	// null element or mutually incomparable elements make addAll throw.
	 	TreeSet ts = new TreeSet();
	 	
		// Add all elements to it
	 	if (!input.isEmpty())
	 	{
	 		ts.addAll(input);
	 		// The same vector is cleared and refilled, so the caller's reference sees the sorted
	 		// result. An empty input is returned untouched.
	 		input.clear();
	 		Iterator iterator = ts.iterator();
	 	 	while(iterator.hasNext())
	 	 	{
			 	input.add(iterator.next());
	  		}
	  	}

	  return input;
	}
	/**
	 * @return java.lang.String
	 */
	public String getCountryForBank(String accountCode) 
	{
		// An unknown code gives an empty string, not null.
		String domicile = new String();
	
		Enumeration vecEnum = entityList.elements();
		while (vecEnum.hasMoreElements())
		{
			SettlementBank settlementBank = (SettlementBank)vecEnum.nextElement();
			
			if (settlementBank.accountCode.equals(accountCode))
			{
				domicile = settlementBank.domicile;
				break;
			}
		
		}	
		return domicile;
	}
}
