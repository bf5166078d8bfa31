/*
 * Validates a batch of fixed-width text rows: a header row starting "04", detail and contra rows
 * identified by two-character transaction codes, and a trailer row starting "92". The constructor
 * fills irt with one field layout per record kind, where each field has a type, a width and its
 * allowed values. Validate checks the row count and passes the rows to checkBatch. checkBatch
 * sends each row, by its first two characters, to checkHeader, checkTrailer or checkDTL. Each of
 * those walks its layout left to right and tests every slice with checkValue, and the first
 * failure ends the whole run with its message.
 */
package za.co.quabero.util;

import za.co.quabero.validation.Validation;

public class BEFT
{

  /**
   * Minimum number of rows Validate accepts; it also sizes irt, whose slots 0 to 3 the constructor
   * fills.
   */
  public final int NOOFREC = 6;
  public final int RECLEN = 180;

  // Contra record types
  public final String CONTRA1 = "12"; // Contra type 1
  public final String CONTRA2 = "22"; // Contra type 2
  public final String CONTRA3 = "52"; // Contra type 3
  public final String CONTRA4 = "62"; // Contra type 4


  // Debit details
  public final String DEBIT_DTL1 = "50"; // Detail type 1
  public final String DEBIT_DTL2 = "60"; // Detail type 2
  // Credit details
  public final String CREDIT_DTL1 = "10"; // Detail type 1
  public final String CREDIT_DTL2 = "20"; // Detail type 2

  /**
   * Field layouts by record kind: 0 header, 1 detail, 2 contra, 3 trailer. Each setValidate call
   * adds one field as field type (as checkValue reads it), width and allowed value or values, and
   * the check methods read them back by index.
   */
  public ImpRecType[] irt = new ImpRecType[NOOFREC];
  /**
   * Row count of the last batch given to Validate; checkTrailer reports it as the trailer's row
   * number.
   */
  int iNoOfRow;


  public BEFT()
  {
    String sVal[] = new String[4];

    // The header layout spans 2+4+6+6+6+6+6+4+10 = 50 characters.
    irt[0] = new ImpRecType();

    // Header rec type
    irt[0].setValidate(1,2,"04"); // Header
    irt[0].setValidate(0,4,""); // Application
    // For date fields, checkValue accepts any slice that passes Validation.checkDate whatever its
    // allowed value, so "YYMMDD" is never matched literally.
    irt[0].setValidate(2,6,"YYMMDD"); // Action date
    irt[0].setValidate(2,6,"YYMMDD"); // Stat date from
    irt[0].setValidate(2,6,"YYMMDD"); // Stat date to
    irt[0].setValidate(2,6,"YYMMDD"); // Payment date
    irt[0].setValidate(1,6,""); // Bank No
    irt[0].setValidate(0,4,""); // Cycle no
    irt[0].setValidate(0,10,""); // User ID

    // Detail rec type (1)
    irt[1] = new ImpRecType();
    sVal[0] = new String(CREDIT_DTL1);
    sVal[1] = new String(CREDIT_DTL2);
    sVal[2] = new String(DEBIT_DTL1);
    sVal[3] = new String(DEBIT_DTL2);
    // The transaction code must equal one of the four detail codes; with the other 17 fields the
    // detail layout is 168 characters wide.
    irt[1].setValidate(1,2,sVal); // Transaction code
    irt[1].setValidate(1,6,""); // Source branch code
    irt[1].setValidate(1,11,""); // Source account number
    irt[1].setValidate(0,4,""); // Source account type
    irt[1].setValidate(1,6,""); // Destination branch code
    irt[1].setValidate(1,6,""); // Destination account number
    irt[1].setValidate(1,11,""); // Amount to transfer
    irt[1].setValidate(1,1,""); // Contra
    irt[1].setValidate(1,11,""); // Source reference number
    irt[1].setValidate(2,6,""); // NAEDO date
    irt[1].setValidate(1,2,""); // NAEDO Contra
    irt[1].setValidate(1,1,""); // Standing / Once off order
    irt[1].setValidate(0,3,""); // Processing Day
    irt[1].setValidate(0,30,""); // Reserved
    irt[1].setValidate(0,30,""); // Custom ID
    irt[1].setValidate(0,20,""); // User ID
    irt[1].setValidate(0,16,""); // Cycles
    irt[1].setValidate(1,2,""); // Frequency

    // Detail rec type (2)
    irt[2] = new ImpRecType();
    sVal[0] = new String(CONTRA1);
    sVal[1] = new String(CONTRA2);
    sVal[2] = new String(CONTRA3);
    sVal[3] = new String(CONTRA4);
    // Contra layout: the code must be 12, 22, 52 or 62, and its 14 fields total 130 characters.
    irt[2].setValidate(1,2,sVal); // Transaction code
    irt[2].setValidate(1,6,""); // Source branch code
    irt[2].setValidate(1,11,""); // Source account number
    irt[2].setValidate(0,4,""); // Source account type
    irt[2].setValidate(1,6,""); // Destination branch code
    irt[2].setValidate(1,6,""); // Destination account number
    irt[2].setValidate(1,11,""); // Amount to transfer
    irt[2].setValidate(1,1,""); // Contra
    irt[2].setValidate(1,11,""); // Source reference number
    irt[2].setValidate(2,6,"YYMMDD"); // NAEDO date
    irt[2].setValidate(1,2,""); // NAEDO Contra
    irt[2].setValidate(0,4,""); // FILLER
    irt[2].setValidate(0,30,""); // Reserved
    irt[2].setValidate(0,30,""); // Custom ID

    // Trailer rec type
    irt[3] = new ImpRecType();
    // The trailer layout is 84 characters over 12 fields; its code field is only checked as
    // numeric, since checkBatch has already matched "92".
    irt[3].setValidate(1,2,""); // Trailer rec type
    irt[3].setValidate(0,4,""); // Application
    irt[3].setValidate(1,6,""); // Source branch code
    irt[3].setValidate(1,6,""); // Source account number
    irt[3].setValidate(1,6,""); // Total # of DEBITS
    irt[3].setValidate(1,6,""); // Total # of CREDITS
    irt[3].setValidate(1,6,""); // Reserved
    irt[3].setValidate(1,6,""); // Hash total
    irt[3].setValidate(1,6,""); // Reserved
    irt[3].setValidate(1,12,""); // Total value of credit transactions
    irt[3].setValidate(1,12,""); // Total value of debit transactions
    irt[3].setValidate(1,12,""); // Total value of credit transactions
  }

  /**
   * Returns the success text or the first error found. A batch with fewer than NOOFREC (6) rows is
   * rejected before any row is read.
   */
  public String Validate(String[] sData, char cType)
  {
    String message = "No errors found in input value";

    iNoOfRow = sData.length;

    if (iNoOfRow < NOOFREC)
    {
      message = "Minimum no of Row is missing ";
    }
    if (message.equals("No errors found in input value"))
    {
      message = checkBatch(sData, cType);
    }
    return message;
  }

  /**
   * Walks the header layout from column 1 and checks each slice with checkValue. On the first
   * failure it reports Row 1, the 1-based start column of the field and the allowed values joined
   * by " or ". Example: a bad payment date starts after 2+4+6+6+6 = 24 characters, so the message
   * says Col 25. A row shorter than 50 characters throws once a slice runs past its end.
   */
  private String checkHeader(String row)
  {
    int iPos = 0;
    String message = "No errors found in input value";
    String sMsg = "";
    int i;

    Integer[] iMonType = irt[0].getTypes();
    Integer[] iMonLength = irt[0].getLengths();
    String[][] sMonVal = irt[0].getValues();

    char[] cRec = row.toCharArray();

    for (i = 0; i < iMonType.length; i++)
    {
      message = checkValue(String.valueOf(cRec, iPos, iMonLength[i].intValue()),
        sMonVal[i], iMonType[i].intValue());

      // iPos advances only after a field passes, so on failure it still marks the start of the
      // failing field.
      if (message == "No errors found in input value")
      {
        iPos += iMonLength[i].intValue();
      }
      else
      {
        sMsg = "Mismatch in input data : Row " + String.valueOf(1) + " Col " +
          String.valueOf(iPos + 1) + "\n";
        sMsg += "Valid value/s ";
        for (int j = 0; j < sMonVal[i].length; j++)
        {
          if (j != 0)
          {
            sMsg += " or ";
          }
          sMsg += sMonVal[i][j];
        }
        message = sMsg;
        break;
      }
    }
    return message;
  }

  /**
   * cType chooses the run. 'D' admits only debit codes (contra 52, 62; detail 50, 60), and 'C'
   * admits only credit codes (contra 12, 22; detail 10, 20). Any other cType leaves message as it
   * was, and so does any code outside the header, trailer, detail and contra sets, so such rows
   * pass unchecked.
   */
  private String checkBatch(String[] sData, char cType)
  {
    String message = "No errors found in input value";

    // Every row is examined, so the trailer branch below runs for a "92" row wherever it is placed,
    // including the end.
    for (int r = 0; r < sData.length; r++) // Include trailer
    {
      char[] cRec = sData[r].toCharArray();

      // A row shorter than two characters throws here.
      String transType = new String(cRec, 0, 2);

      if (transType.equals("04")) // Header
      {
        message = checkHeader(sData[r]);
      }
      if (transType.equals("92")) // Trailer
      {
        message = checkTrailer(sData[r]);
      }

      // b1 marks a contra code and b2 a detail code; the two sets share no values, so at most one
      // is true.
      boolean b1 = transType.equals(CONTRA1) || transType.equals(CONTRA2) ||
        transType.equals(CONTRA3) || transType.equals(CONTRA4);
      boolean b2 = transType.equals(CREDIT_DTL1) || transType.equals(CREDIT_DTL2) ||
        transType.equals(DEBIT_DTL1) || transType.equals(DEBIT_DTL2);

      if (b1 || b2)
      {
        // Check contras
        if (b1)
        {
          // Example: code 12 in a 'D' run gets the credits message, while 52 or 62 is checked
          // against the contra layout.
          if (cType == 'D') // Debit run
          {
            if (transType.equals(CONTRA3) || transType.equals(CONTRA4)) // Debits
            {

              message = checkDTL(cRec, "CONTRA", r);
            }
            else // This must be credits
            {
              message = "Credits cannot be imported in a debit run";
            }
          }
          else if (cType == 'C') // Credit run
          {
            // Example: in a 'C' run, 52 or 62 fails both equality tests and gets the collections
            // message, while 12 or 22 goes on to checkDTL.
            if (!transType.equals(CONTRA1)) // Collections
            {
              if (!transType.equals(CONTRA2)) // Collections
              {
                message = "Collections may not be imported in All Payments";
              }
              else
              {
                message = checkDTL(cRec, "CONTRA", r);
              }
            }
            else
            {
              message = checkDTL(cRec, "CONTRA", r);
            }
          }
        }
        if (b2)
        {
          if (cType == 'D') // Debit run
          {
            // In a 'D' run only 50 and 60 reach checkDTL; 10 and 20 get the payments message.
            if (!transType.equals(DEBIT_DTL1)) // Payments
            {
              if (!transType.equals(DEBIT_DTL2))
              {
                message = "Payments may not be imported in Collections";
              }
              else
              {
                message = checkDTL(cRec, "DETAIL", r);
              }
            }
            else
            {
              message = checkDTL(cRec, "DETAIL", r);
            }
          }
          else if (cType == 'C') // Credit run
          {
            if (!transType.equals(CREDIT_DTL1)) // Collections
            {
              if (!transType.equals(CREDIT_DTL2)) // Collections
              {
                message = "Collections may not be imported in All Payments";
              }
              else
              {
                message = checkDTL(cRec, "DETAIL", r);
              }
            }
            else
            {
              message = checkDTL(cRec, "DETAIL", r);
            }
          }
        }
      }
      // message is reassigned on every checked row, so this break is what keeps an error from
      // being overwritten by a later passing row.
      if (message != "No errors found in input value")
      {
        break;
      }
    }
    return message;
  }

  /**
   * Uses the same field walk as checkHeader, taking the detail layout for "DETAIL" and the contra
   * layout for any other sType. The error names row r + 1 and wraps the allowed values in double
   * quotes.
   */
  private String checkDTL(char[] cRec, String sType, int r)
  {
    int iPos = 0;
    String message = "No errors found in input value";
    String sMsg = "";
    Integer[] iMonType;
    Integer[] iMonLength;
    String[][] sMonVal;

    if (sType.equals("DETAIL"))
    {
      iMonType = irt[1].getTypes();
      iMonLength = irt[1].getLengths();
      sMonVal = irt[1].getValues();
    }
    else
    {
      iMonType = irt[2].getTypes();
      iMonLength = irt[2].getLengths();
      sMonVal = irt[2].getValues();
    }

    for (int i = 0; i < iMonType.length; i++)
    {
      message = checkValue(String.valueOf(cRec, iPos, iMonLength[i].intValue()),
        sMonVal[i], iMonType[i].intValue());

      if (message == "No errors found in input value")
      {
        iPos += iMonLength[i].intValue();
      }
      else
      {
        sMsg = "Mismatch in input data : Row " + String.valueOf(r + 1) + " Col " +
          String.valueOf(iPos + 1) + "\n";
        sMsg += "Valid value/s \"";
        for (int j = 0; j < sMonVal[i].length; j++)
        {
          if (j != 0)
          {
            sMsg += " or ";
          }
          sMsg += sMonVal[i][j];
        }
        message = sMsg + "\"";
        break;
      }
    }
    return message;
  }

  /**
   * Uses the same field walk over the trailer layout; the error always names row iNoOfRow, the
   * batch's last row, wherever the trailer sits.
   */
  private String checkTrailer(String row)
  {
    int iPos = 0;
    String message = "No errors found in input value";
    String sMsg = "";
    int i;

    Integer[] iMonType = irt[3].getTypes();
    Integer[] iMonLength = irt[3].getLengths();
    String[][] sMonVal = irt[3].getValues();

    char[] cRec = row.toCharArray();

    for (i = 0; i < iMonType.length; i++)
    {
      message = checkValue(String.valueOf(cRec, iPos, iMonLength[i].intValue()),
        sMonVal[i], iMonType[i].intValue());

      if (message == "No errors found in input value")
      {
        iPos += iMonLength[i].intValue();
      }
      else
      {
        sMsg = "Mismatch in input data : Row " + String.valueOf(iNoOfRow) + " Col " +
          String.valueOf(iPos + 1) + "\n";
        sMsg += "Valid value/s ";
        for (int j = 0; j < sMonVal[i].length; j++)
        {
          if (j != 0)
          {
            sMsg += " or ";
          }
          sMsg += sMonVal[i][j];
        }
        message = sMsg;
        break;
      }
    }
    return message;
  }


  /**
   * Succeeds when sRowVal passes its type check and, unless the first allowed value is empty or
   * the field is a date, equals one allowed value. A type failure returns its own message, and a
   * value mismatch or an unknown field type returns "Some Error". Example: "10" against {10, 20,
   * 50, 60} succeeds, while "30" stays "Some Error". An empty allowed array throws at the
   * first-value test.
   */
  private String checkValue(String sRowVal, String[] sAllowedVal, int iFieldType)
  {
    String message = "Some Error";
    int iNoOfVal = sAllowedVal.length;
    String sMessage = "Some Error";
    boolean bError = false;

    // Field types: 0 = no validation, 1 = numeric, 2 = date
    switch (iFieldType)
    {
      case 0:
        // Type 0 always passes the type check, so only the allowed-value test can reject it.
        bError = true;
        break;
      case 1:
        {
          bError = Validation.checkNumeric(sRowVal, sRowVal.length(), false, false);
          if (!bError)
          {
            sMessage = "Numeric value was expected";
          }
          break;
        }
      case 2:
        bError = Validation.checkDate(sRowVal, 8, true);
        if (!bError)
        {
          sMessage = "Date is in an incorrect format.";
        }
        break;
    }
    if (bError)
    {
      if (sAllowedVal[0].equals(""))
      {
        message = "No errors found in input value";
      }
      else
      {
        if (iFieldType == 2)
        {
          message = "No errors found in input value";
        }
        else
        {
          for (int i = 0; i < iNoOfVal; i++) // check for any value in the line
          {
            if (sRowVal.equals(sAllowedVal[i]))
            {
              message = "No errors found in input value";
            }
          }
        }
      }
    }
    else
    {
      message = sMessage;
    }
    return message;
  }
}
