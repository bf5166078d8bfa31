/*
 * Fixed in-memory table of BopDecision rows that answers whether a transfer between two account
 * types and residence statuses has a matching rule, and optionally whether that rule also has the
 * destination derived from a code. The constructor adds the rows in order. Each lookup scans from
 * the first row and stops at the first hit. The bopDecision field serves as the constructor's
 * scratch variable and also holds the last row a lookup inspected, which getDecision returns, so a
 * lookup must run before getDecision is read.
 */
package za.co.quabero.icm_bop_data;

import java.util.Enumeration;
import java.util.Vector;

public class BopDecisionTable
{
  /**
   * Rows are kept in insertion order, and lookups depend on it: a key that appears in both the
   * local and the offshore section is found first in the local one.
   */
  private Vector decisionVector = new Vector();
  private BopDecision bopDecision;
  /**
   * Country codes that localOrOffshore treats as local.
   */
  private String[] countryList = { "ZA" };

  public BopDecisionTable()
  {
    // Argument order: from account type, from resident indicator, to account type, to residence
    // status, BOP required, xFund only, destination (L or O), reason required, credit leg.
    bopDecision = new BopDecision("CFC", "Y", "CFC", "Non Resident", "Y", "N", "L", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("CFC", "N", "CFC", "Resident", "N", "N", "L", "F", "B");
    addToVector(bopDecision);
    bopDecision = new BopDecision("CFC", "Y", "CFC", "Resident", "N", "N", "L", "D", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("CFC", "N", "CFC", "Non Resident", "N", "N", "L", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "Y", "CFC", "Resident", "N", "Y", "L", "D", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("CFC", "Y", "ZAR", "Resident", "N", "Y", "L", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "Y", "CFC", "Non Resident", "Y", "N", "L", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("CFC", "N", "ZAR", "Resident", "N", "N", "L", "N", "B");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "N", "ZAR", "Resident", "N", "N", "L", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "Y", "ZAR", "Non Resident", "N", "N", "L", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("CFC", "Y", "ZAR", "Non Resident", "N", "Y", "L", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "N", "CFC", "Resident", "N", "Y", "L", "F", "N");
    addToVector(bopDecision);
    // The trailing space in "CFC " does not stop matches, since every comparison trims both sides.
    bopDecision = new BopDecision("CFC ", "N", "ZAR", "Non Resident", "N", "N", "L", "N", "Y");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "N", "CFC", "Non Resident", "Y", "N", "L", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "Y", "ZAR", "Resident", "N", "N", "L", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "N", "ZAR", "Non Resident", "N", "N", "L", "N", "N");
    addToVector(bopDecision);

    /* Offshore Section */
    addToVector(bopDecision);
    // Rows from here on have destination O. Only the destination-aware overload of decisionMatched
    // can tell them apart from local rows with the same four keys.
    bopDecision = new BopDecision("ZAR", "Y", "CFC", "Resident", "N", "Y", "O", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "Y", "CFC", "Non Resident", "Y", "N", "O", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "N", "CFC", "Resident", "N", "Y", "O", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "N", "CFC", "Non Resident", "Y", "N", "O", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "Y", "ZAR", "Resident", "N", "N", "O", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "N", "ZAR", "Resident", "Y", "N", "O", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "Y", "ZAR", "Non Resident", "Y", "N", "O", "N", "N");
    addToVector(bopDecision);
    bopDecision = new BopDecision("ZAR", "N", "ZAR", "Non Resident", "Y", "N", "O", "N", "N");
    addToVector(bopDecision);
  }

  public void addToVector(BopDecision bopDecision)
  {
    decisionVector.add(bopDecision);
  }

  /**
   * Matches on the four key columns only and ignores destination and outcome columns. For example,
   * ZAR, Y, CFC, Resident exists as both a local and an offshore row; the scan stops at the local
   * one, so getDecision then returns the row with destination L. Arguments must be non-null
   * because trim is called on them.
   */
  public boolean decisionMatched(String fromAccountType,
                                 String fromResidStatus,
                                 String toAccountType,
                                 String toResidStatus)
  {
    for (Enumeration decisions = decisionVector.elements(); decisions.hasMoreElements(); /**/)
    {
      // The field is assigned before the test, so after a miss it holds the last row in the table
      // rather than null.
      bopDecision = (BopDecision) decisions.nextElement();
      if (bopDecision.getFromAccountType().trim().equals(fromAccountType.trim())
          && bopDecision.getFromResidStatus().trim().equals(fromResidStatus.trim())
          && bopDecision.getToAccountType().trim().equals(toAccountType.trim())
          && bopDecision.getToResidStatus().trim().equals(toResidStatus.trim()))
        return true;

    }
    return false;
  }

  /**
   * Works like the four-key overload but also requires the row's destination to equal
   * localOrOffshore(code). A null code maps to O, so it can match only offshore rows.
   */
  public boolean decisionMatched(String fromAccountType,
                                 String fromResidStatus,
                                 String toAccountType,
                                 String toResidStatus,
                                 String code)
  {
    for (Enumeration decisions = decisionVector.elements(); decisions.hasMoreElements(); /**/)
    {
      bopDecision = (BopDecision) decisions.nextElement();
      if (bopDecision.getFromAccountType().trim().equals(fromAccountType.trim())
          && bopDecision.getFromResidStatus().trim().equals(fromResidStatus.trim())
          && bopDecision.getToAccountType().trim().equals(toAccountType.trim())
          && bopDecision.getToResidStatus().trim().equals(toResidStatus.trim())
          && bopDecision.getDestination().trim().equals(localOrOffshore(code)))
        return true;
    }
    return false;
  }

  /**
   * Returns true only when some row with the four keys has xFund only set to Y. A matching row
   * with N does not end the scan, so later rows with the same keys are still checked. Example:
   * ZAR, N, CFC, Resident matches a local row with Y and returns true, while CFC, Y, CFC, Resident
   * matches only a row with N and returns false.
   */
  public boolean decisionMatchedforXFund(String fromAccountType,
                                         String fromResidStatus,
                                         String toAccountType,
                                         String toResidStatus)
  {
    for (Enumeration decisions = decisionVector.elements(); decisions.hasMoreElements(); /**/)
    {
      bopDecision = (BopDecision) decisions.nextElement();
      if (bopDecision.getFromAccountType().trim().equals(fromAccountType.trim())
          && bopDecision.getFromResidStatus().trim().equals(fromResidStatus.trim())
          && bopDecision.getToAccountType().trim().equals(toAccountType.trim())
          && bopDecision.getToResidStatus().trim().equals(toResidStatus.trim()))
        if (bopDecision.getXFundOnly().trim().equals("Y")) return true;
    }
    return false;
  }

  /**
   * Returns the row left by the most recent lookup, or the last row added when no lookup has run
   * yet.
   */
  public BopDecision getDecision()
  {
    return bopDecision;
  }

  /**
   * Takes the characters at index 4 and 5 of the code and returns L if they are in countryList,
   * otherwise O. For example, a code whose fifth and sixth characters are ZA gives L, and null
   * gives O. A non-null code shorter than six characters makes substring throw
   * StringIndexOutOfBoundsException.
   */
  public String localOrOffshore(String code)
  {
    if (code != null)
    {
      String countryCode = code.substring(4, 6);
      for (int i = 0; i < countryList.length; i++)
      {
        if (countryCode.equals(countryList[i])) { return "L"; }
      }
    }
    return "O";
  }
}
