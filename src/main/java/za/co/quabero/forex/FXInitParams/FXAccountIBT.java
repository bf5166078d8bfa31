package za.co.quabero.forex.FXInitParams;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.util.SBUtils;

public class FXAccountIBT  extends FXInitData
{
  // Map for incoming account numbers and their account names
  private Hashtable accountNames = new Hashtable();
  // Map for account descriptions and their ibt numbers
  private Hashtable ibtNumbers = new Hashtable();
  // Map for account descriptions and matching account numbers
  private Hashtable accountNumbers = new Hashtable();
  private boolean twoWay = false;
  private double operatorLimit = 0;
  private String desk = "";

  public FXAccountIBT()
  {
    // Definition of the REQ
    try
    {
      // The request carries the user and operator ids cut to at most five characters.
      params.setMessageId("N FITS ACCOUNT LIST");
      params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(),0, 5));
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    }
    catch(Exception e)
    {
      System.out.println(e);      
    }
  }

  /**
   * setAccountNames: Method for setting the public accountname list
   *
   * @param newList public accountname list
   */
  public void setAccountNames(Hashtable newList){accountNames    = newList;}
  /**
   * setAccountNumbers: Method for setting the public accountnumber list
   *
   * @param newList  public accountnumber list
   */
  public void setAccountNumbers(Hashtable newList){accountNumbers    = newList;}

  // Override refresh
  public void refresh()
  {
    Vector serverData = new Vector();

		// In simulator mode the rows come from a local file and no server call is made.
		if(boolSimulator)
		{
		  super.retrieveInitData(serverData, "c:\\rawdataacc.txt");
		}
		else
		{
      System.out.println("Retrieving AccountIBT details");
      super.refresh();
      serverData = super.retrieveInitData();
		}
    parseInitData(serverData);
  }

  // Code to parse the raw server data
  private void parseInitData(Vector rawData)
  {
    // The reply is read in order: two-way flag, operator limit, desk, then account, IBT number and
    // name triples.
    Enumeration parseData = rawData.elements();
    accountNames = new Hashtable();
    ibtNumbers = new Hashtable();
    accountNumbers = new Hashtable();

    try
    {
      // Retrieve flag indicating if method is two-way
      selectTwoWay(parseData.nextElement());

      // Set trade limit
      selectLimit(parseData.nextElement());

      // Set user desk
      selectDesk(parseData.nextElement());

      // The records come in threes; a short last triple throws NoSuchElementException, which ends
      // parsing but keeps the accounts already added.
      while(parseData.hasMoreElements())
      {
        // Cycle through incoming accounts and their IBT numbers
        addAccount(parseData.nextElement(), parseData.nextElement(),
                   parseData.nextElement());
      }
    }
    catch(NoSuchElementException nse)
    {
      nse.printStackTrace();
    }
  }

  /**
   * Null parts skip the record; a non-numeric account throws NumberFormatException, which is not
   * caught here.
   */
  private void addAccount(Object account, Object ibt, Object accName)
  {
    if(account != null && ibt != null && accName != null)
    {
      // Going through Integer drops leading zeros, so "000123" is stored as "123".
      String acc  = Integer.valueOf(((String)account).trim()).toString();
      String ib   = ((String)ibt).trim();
      String name = ((String)accName).trim();
      // This display key, e.g. "123 (SAVINGS)", is the key the IBT and account-number maps are
      // looked up by.
      String accInfo = acc + " (" + name + ")";
      accountNames.put(acc, name);
      ibtNumbers.put(accInfo, ib);
      accountNumbers.put(accInfo, acc);
    }
  }

  private void selectTwoWay(Object two)
  {
    // Only an exact "Y" sets two-way; any other flag on a later refresh clears it.
    twoWay = (two != null && two.toString().trim().equals("Y"));
  }

  private void selectLimit(Object limit)
  {
    if(limit != null)
    {
      try
      {
        // A bad limit leaves the previous value, initially 0.
        operatorLimit = Double.valueOf(limit.toString().trim()).doubleValue();
      }
      catch(NumberFormatException nfe)
      {
        System.out.println("Parsing mainframe data error: ");
        nfe.printStackTrace();
      }
    }
  }

  private void selectDesk(Object desk)
  {
    if(desk != null)
    {
      this.desk = desk.toString().trim();
      System.out.println("Desk = " + this.desk);
    }
  }

  public String getDesk()
  {
    return this.desk;
  }

  /**
   * getTwoWay: Determine if client is a "Two Way Method" client or not
   * @return boolean true or false depending on the method type of the client
   */
  public boolean getTwoWay()
  {
    return twoWay;
  }

  /**
   * getLimit: Get trade limit of the client
   * @return double trade limit
   */
  public double getLimit()
  {
    return operatorLimit;
  }

  /**
   * getAccountNames: Retrieve all incoming account names and numbers for a
   * client.
   * @return Vector names and numbers
   */
  public Vector getAccountNames()
  {
    Vector accountList = new Vector();
    Enumeration accounts = accountNames.keys();

    while(accounts.hasMoreElements())
    {
      String aKey = (String)accounts.nextElement();
      // Rebuilds the display form, e.g. "123 (SAVINGS)", so entries match the keys of getIbtNo and
      // getAccountNumber.
      accountList.add(aKey + " (" + (String)accountNames.get(aKey) + ")");
    }

    return accountList;
  }

  /**
   * getAccounts: Get the existing incoming account numbers
   * @return Vector contains existing account numbers
   */
  public Vector getAccounts()
  {
    // The order follows Hashtable iteration, not the order the server sent.
    Vector accounts = new Vector(accountNumbers.values());
    return accounts;
  }

  /**
   * getAccountNumber: Retrieve a corresponding account number from the incoming
   * account name
   * @param accName incoming account name
   * @return String account number
   */
  public String getAccountNumber(String accName)
  {
    // Expects the "number (name)" display string, not a bare account number.
    return (String)accountNumbers.get(accName);
  }

  /**
   * getIbtNo: Retrieve the IBTnumber from incoming account name.
   * @param acc incoming account name
   * @return String IBT number
   */
  public String getIbtNo(String acc)
  {
    return (String)ibtNumbers.get(acc);
  }

  /**
   * isEmpty: Determine if the FXAccountIBT object is empty
   * @return boolean true if empty
   */
  public boolean isEmpty()
  {
    // Reflects the account-number map, which FXClientKYC may replace with a filtered list.
    return accountNumbers.isEmpty();
  }

  /**
   * getAccountName: Get the client name corresponding to incoming account number
   * @param accNo client account number
   * @return String client name
   */
  public String getAccountName(String accNo)
  {
    return (String)accountNames.get(accNo);
  }
}
