/*
 * Validates rows of fixed-width creditor records against one nine-field layout built in the
 * constructor. Validate requires at least one row, then checkCreditor length-checks every row and
 * walks its fields. The fields are tested with checkValue, and the first error or the success text
 * is returned.
 */
package za.co.quabero.util;

import za.co.quabero.validation.Validation;

public class CREDITORS
{

  public final int NOOFREC = 1;
  /**
   * Equals the summed field widths 13+6+30+15+16+13+30+1+64 = 188, so a row of this length is
   * consumed exactly.
   */
  public final int RECLEN = 188;
  public ImpRecType irt = new ImpRecType();

  int iNoOfRow;

  public CREDITORS()
  {

    String sTemp = "";
    String sVal[] = new String[4];

    irt = new ImpRecType();
    // Each call adds a field type, width, allowed value or values and a custom message; an empty
    // message makes checkCreditor build its own text.
    irt.setValidate(1, 13, sTemp, ""); // Account No
    irt.setValidate(1, 6, sTemp, "");
    irt.setValidate(0, 30, sTemp, "");
    irt.setValidate(1, 15, sTemp, "");
    irt.setValidate(0, 16, sTemp, "");
    irt.setValidate(1, 13, sTemp, "");
    irt.setValidate(0, 30, sTemp, "");
    sVal[0] = new String(" ");
    sVal[1] = new String("E");
    sVal[2] = new String("F");
    sVal[3] = new String("S");
    // Type 0 skips the type check, but the first allowed value is a space rather than empty, so
    // the slice must equal one of the four values; otherwise this custom text becomes the error.
    irt.setValidate(0, 1, sVal, "Pay Alert indicator must be 'E(Email)' or 'F(Fax)' or 'S(SMS)' ");
    irt.setValidate(0, 64, sTemp, "");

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
      message = checkCreditor(sData);
    }
    return message;
  }

  /**
   * Each row is length-checked first, then its fields are walked with iPos reset to 0. A value
   * mismatch ("Some Error") uses the field's custom message or else lists the allowed values. A
   * type failure is prefixed with row and column instead. Example: a non-numeric second field in
   * row 2 starts at column 14, giving "Row 2 Col 14: Numeric value was expected".
   */
  private String checkCreditor(String[] sData)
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
      // Stops at the first failing row so later rows cannot overwrite its error.
      if (message != "No errors found in input value")
      {
        break;
      }
    }
    return message;
  }

  /**
   * Applies the same rules as BEFT's checkValue. Type 0 passes, types 1 and 2 defer to Validation,
   * and a non-date field with a non-empty first allowed value must equal one entry.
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
