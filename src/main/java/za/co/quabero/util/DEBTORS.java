/*
 * Validates fixed-width debtor rows against a six-field layout built in the constructor, in the
 * same way as CREDITORS. Validate checks the row count, then checkDebtor checks each row's length
 * and walks its fields, stopping at the first error.
 */
package za.co.quabero.util;

import za.co.quabero.validation.Validation;

public class DEBTORS
{

  public final int NOOFREC = 1;
  /**
   * Matches the field widths 13+6+30+15+16+30 = 110.
   */
  public final int RECLEN = 110;
  public ImpRecType irt = new ImpRecType();

  int iNoOfRow;

  public DEBTORS()
  {

    irt = new ImpRecType();
    // Every field has an empty allowed value, so only the three type 1 fields (first, second and
    // fourth) can fail, and only through Validation.checkNumeric.
    irt.setValidate(1, 13, "", "");
    irt.setValidate(1, 6, "", "");
    irt.setValidate(0, 30, "", "");
    irt.setValidate(1, 15, "", "");
    irt.setValidate(0, 16, "", "");
    irt.setValidate(0, 30, "", "");

  }

  public String Validate(String[] sData)
  {
    String message = "No errors found in input value";

    iNoOfRow = sData.length;

    if (iNoOfRow < NOOFREC)
    {
      message = "Minimum no of Row is missing ";
    }
    if (message.equals("No errors found in input value"))
    {
      message = checkDebtor(sData);
    }
    return message;
  }

  /**
   * Rejects a row whose length is not 110 before slicing it, which keeps every String.valueOf
   * slice inside the row. Example: a non-numeric fourth field in row 1 starts after 13+6+30 = 49
   * characters, so the message reads "Row 1 Col 50: Numeric value was expected".
   */
  private String checkDebtor(String[] sData)
  {
    int r, i, iPos = 0;
    String message = "No errors found in input value";
    String sMsg = "";
    Integer[] iMonType = irt.getTypes();
    Integer[] iMonLength = irt.getLengths();
    String[][] sMonVal = irt.getValues();
    String[] sMessages = irt.getMessages();

    for (r = 0; r < sData.length; r++)
    {
      // Column positions restart for every row.
      iPos = 0;
      char[] cRec = sData[r].toCharArray();
      if (sData[r].length() != RECLEN)
      {
        message = "Invalid length for row " + String.valueOf(r + 1) +
          " : Record length should be " + String.valueOf(RECLEN);
        break;
      }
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
          if (message.equals("Some Error"))
          {
            if (sMessages[i].equals(""))
            {
              sMsg = "Mismatch in input data : Row " + String.valueOf(r + 1) + " Col " +
                String.valueOf(iPos + 1) + "\n";
              sMsg += "Valid value/s \" ";
              for (int j = 0; j < sMonVal[i].length; j++)
              {
                if (j != 0)
                {
                  sMsg += " or ";
                }
                sMsg += sMonVal[i][j];
              }
              message = sMsg + "\"";
            }
            else
            {
              message = sMessages[i];
            }
          }
          else
          {
            message = "Row " + String.valueOf(r + 1) + " Col " +
              String.valueOf(iPos + 1) + ": " + message;
          }
          break;
        }
      }
      // Leaves the row loop once any field has failed.
      if (message != "No errors found in input value")
      {
        break;
      }
    }
    return message;
  }

  /**
   * Returns the success text, a type message, or "Some Error" for a value mismatch or a field type
   * other than 0, 1 or 2.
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
