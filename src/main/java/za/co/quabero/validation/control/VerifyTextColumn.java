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

/**
 * Column filter for <code>Data Extension Aware</code> text column.
 *
 * @see za.co.quabero.validation.Validation
 */
public class VerifyTextColumn
        extends ColumnChangeAdapter {
    /**
     * A value of 0 turns off the matching width check.
     */
    int minWidth = 0;
    int maxWidth = 0;
    boolean numericOnly = false;
    String regularExpression = null;
    Column column;
    ExceptionListener listener;
    ColumnChangeListener chainListener = null;

    /**
     * Constructor
     * @param _listener ExceptionListener to report on
     * @param _column Column to filter
     * @param _regularExpression Regular expression used to filter user entered text.
     * @throws java.util.TooManyListenersException
     * @throws com.borland.dx.dataset.DataSetException
     */
    public VerifyTextColumn(ExceptionListener _listener, Column _column,
                            String _regularExpression) throws
            TooManyListenersException, DataSetException {
        listener = _listener;
        regularExpression = _regularExpression;
        // The listener is registered before the fields are set, so it can be attached while the
        // fields still hold defaults.
        _column.addColumnChangeListener(this);
        column = _column;
    }

    /**
     * Constructor
     * @param _listener ExceptionListener to report on
     * @param _column Column to filter
     * @param _minWidth Minimum width of the colum
     * @param _maxWidth Maximum width of the colum
     * @param _numericOnly only numeric allowed if True
     * @throws java.util.TooManyListenersException
     * @throws com.borland.dx.dataset.DataSetException
     */
    public VerifyTextColumn(ExceptionListener _listener, Column _column,
                            int _minWidth, int _maxWidth, boolean _numericOnly) throws
            TooManyListenersException, DataSetException {
        listener = _listener;
        _column.addColumnChangeListener(this);
        minWidth = _minWidth;
        maxWidth = _maxWidth;
        numericOnly = _numericOnly;
        column = _column;
    }

    /**
     * Constructor
     * @param _listener ExceptionListener to report on
     * @param _chainListener ColumnChangeListener to chain
     * @param _column Column to filter
     * @param _minWidth Minimum width of the colum
     * @param _maxWidth Maximum width of the colum
     * @param _numericOnly only numeric allowed if True
     * @throws TooManyListenersException
     * @throws DataSetException
     */
    public VerifyTextColumn(ExceptionListener _listener,
                            ColumnChangeListener _chainListener, Column _column,
                            int _minWidth, int _maxWidth, boolean _numericOnly) throws
            TooManyListenersException, DataSetException {
        listener = _listener;
        _column.addColumnChangeListener(this);
        minWidth = _minWidth;
        maxWidth = _maxWidth;
        numericOnly = _numericOnly;
        column = _column;
        chainListener = _chainListener;
    }

    /**
     * Triggered by the dataset event {validate}
     * filters entered text according to pre-defined criteria.
     * @param dataSet DataSet reference
     * @param column Column reference
     * @param value Variant reference to the value to validate
     * @throws Exception ValidationException: if the value can not be set.
     */
    public void validate(DataSet dataSet, Column column, Variant value) throws
            Exception {
        int result;
        // The reporting listener is registered again on every validate call.
        SBException.addExceptionListener(listener);
        String myString = value.toString();
        if (numericOnly) { // Check textual change
            // Numeric and minimum-width failures throw before trimming, so a value that is both
            // too long and not numeric is rejected rather than trimmed.
            result = Validation.isValidNumeric(myString);
            if (result != 0)
                throw new ValidationException(0,
                                              Validation.getErrMsg(result),
                                              column);
        }
        // Perform length validations
        if (minWidth != 0 && (myString.length() < minWidth))
            throw new ValidationException(0,
                                          Validation.getErrMsg(1),
                                          column);
        // For a STRING column, overlong text is truncated in the Variant. For example, maxWidth 5
        // turns "abcdefg" into "abcde". Any other type throws instead.
        if (maxWidth != 0 && (myString.length() > maxWidth))
            if (column.getDataType() != Variant.STRING)
                throw new ValidationException(0,
                        "The field length has been exceeded",
                        column);
            else // * Trim the string
                value.setString(myString.substring(0,
                        maxWidth));
        // Check for valid regular expression
        if (regularExpression != null) {
            // Check the regular expression agains the text
            result = Validation.matchesRegularExpression(myString,
                    regularExpression);
            if (result != 0) //Show error if regular expression check fails
                throw new ValidationException(0,
                        Validation.getErrMsg(result),
                        column);
        }
        // Call user defined listener if present.
        if (chainListener != null)
            chainListener.validate(dataSet, column, value);
    }

    /**
     * Triggered by the dataset event {changed}
     * and passed on to the chained listener.
     * @param dataSet DataSet reference
     * @param column Column reference
     * @param changed Variant reference to the value changed from
     * @throws DataSetException
     */
    public void changed(DataSet dataSet, Column column, Variant changed) throws
            DataSetException {
        // Call user defined listener when present.
        if (chainListener != null) {
            // Column changes are passed straight to the chained listener, with no checks here.
            chainListener.changed(dataSet, column, changed);
        }
    }

}
