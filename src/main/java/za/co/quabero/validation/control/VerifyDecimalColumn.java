/*
 * Enforces digit-count limits on a BIGDECIMAL dataset column by listening for its column changes.
 * Each constructor checks the column type before registering itself, so a rejected column gets no
 * listener. validate turns the value into plain text, runs Validation.isValidDecimal, then counts
 * integer and fraction digits against the four limits, throwing a ValidationException on the first
 * failure. Only a value passing every check is handed to the optional chained listener, while
 * changed forwards to it unconditionally.
 */
package za.co.quabero.validation.control;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ExceptionListener;
import com.borland.dx.dataset.ValidationException;
import com.borland.dx.dataset.Variant;

import java.util.TooManyListenersException;

import za.co.quabero.util.SBException;
import za.co.quabero.validation.Validation;

public class VerifyDecimalColumn extends ColumnChangeAdapter {

  /**
   * A limit of 0 turns that check off, as each test first requires its limit to be above 0.
   */
  int minIntegerSize = 0;
  int maxIntegerSize  =  0;
  int minFractionSize = 0;
  int maxFractionSize = 0;
  ExceptionListener listener = null;
  ColumnChangeListener chainListener  = null;

  public VerifyDecimalColumn(ExceptionListener listener, Column column,
                             int minIntegerSize, int maxIntegerSize,
                             int minFractionSize, int maxFractionSize)
                             throws TooManyListenersException, DataSetException {

    super();

    if (column.getDataType() != Variant.BIGDECIMAL) {
      throw new IllegalArgumentException ("Only BIGDECIMAL-type column allowed");
    }

    this.listener = listener;
    column.addColumnChangeListener(this);
    this.minIntegerSize = minIntegerSize;
    this.maxIntegerSize = maxIntegerSize;
    this.minFractionSize = minFractionSize;
    this.maxFractionSize = maxFractionSize;

  }

  /**
   * Same as the other constructor, plus a listener that receives validate and changed calls after
   * this one.
   */
  public VerifyDecimalColumn(ExceptionListener listener,
                             ColumnChangeListener chainListener, Column column,
                             int minIntegerSize, int maxIntegerSize,
                             int minFractionSize, int maxFractionSize)
                             throws TooManyListenersException, DataSetException {

    super();

    if (column.getDataType() != Variant.BIGDECIMAL) {
      throw new IllegalArgumentException ("Only BIGDECIMAL-type column allowed");
    }
    this.listener = listener;
    column.addColumnChangeListener(this);
    this.minIntegerSize = minIntegerSize;
    this.maxIntegerSize = maxIntegerSize;
    this.minFractionSize = minFractionSize;
    this.maxFractionSize = maxFractionSize;
    this.chainListener = chainListener;
  }

  public void validate(DataSet dataSet, Column column, Variant variant) throws Exception  {
    System.out.println("validate of VerifyDecimalColumn for "+column.getCaption());
    // Registers the listener with SBException on every validation call.
    SBException.addExceptionListener(listener);
    // The digit counts use BigDecimal.toPlainString, and a negative value's '-' is not counted as
    // an integer digit.
    String value = variant.getBigDecimal().toPlainString();
    int result = Validation.isValidDecimal(value);
    if (result != 0) {
      throw new ValidationException(0, Validation.getErrMsg(result), column);
    } else {
      int decimalPointLoc = value.indexOf('.');
      // A whole number such as 12 has no '.' in its plain text, so it fails whenever any fraction
      // digits are required.
      if (decimalPointLoc == -1 && minFractionSize>0)  {
       throw new ValidationException(0, Validation.getErrMsg(15), column);
      }
      String integer,fraction;

      if (decimalPointLoc != -1) {
        integer = value.substring(0, decimalPointLoc );
      } else {
        integer = value;
      }
      if (integer.startsWith("-")) {
        integer = integer.substring(1);
      }

      // Example: with minIntegerSize 3, -45.10 gives integer part 45 of length 2 and is rejected.
      if (minIntegerSize>0 && integer.length()<minIntegerSize)  {
        throw new ValidationException(0, "The amount may not exceed 9,999,999,999,999.99", column);
      }

      if (maxIntegerSize>0 && integer.length()>maxIntegerSize)  {
      throw new ValidationException(0, "The amount may not exceed 9,999,999,999,999.99", column);
      }

      // Fraction limits apply only when a '.' exists; with maxFractionSize 2, 3.125 gives fraction
      // 125 of length 3 and is rejected.
      if (decimalPointLoc != -1)  {
        fraction = value.substring(decimalPointLoc + 1);
        if (minFractionSize>0 && fraction.length()<minFractionSize)  {
        throw new ValidationException(0, "The amount may not exceed 9,999,999,999,999.99", column);
        }
        if (maxFractionSize>0 && fraction.length()>maxFractionSize)  {
        throw new ValidationException(0, "The amount may not exceed 9,999,999,999,999.99", column);
        }
      }
    }
    // Reached only after every check passed, since each failure throws first.
    if (chainListener != null ) {
      chainListener.validate(dataSet, column, variant);
    }
  }

  public void changed(DataSet dataSet, Column column, Variant variant) throws DataSetException {
    // No checks happen on change; the call is only passed along.
    System.out.println("changed of VerifyDecimalColumn for "+column.getCaption());
    if (chainListener != null ) {
      chainListener.changed(dataSet, column, variant);
    }
  }

}
