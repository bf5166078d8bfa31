package za.co.quabero.intlbulkUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * This class is used to show the amount in a table cell.
 *      This will be used to format the decimals to 2 by default.
 */
public class SBTableAmountCell extends DefaultTableCellRenderer
{
    private int decimal = 2;
    
    /**
     * Constructor is used to declare the table cell field alignment.
     */
    public SBTableAmountCell()
    {
        super();
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    
    /**
     * Defines the constructor with the given number of decimals.
     * 
     * @param dec The amount of decimals to format to.
     */
    public SBTableAmountCell(int dec)
    {
        super();
        decimal = dec;
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    /**
     * Method is responsible for setting the value in the table cell.
     *      The appropriate format will be created to display the value with the decimal separator '.'.
     * 
     * @param value The content to insert into the table cell.
     */
    public void setValue(Object value)
    {
        Object valueObj = value;
        if ((value != null) && (value instanceof Number))
        {
            DecimalFormatSymbols otherSymbols = 
                new DecimalFormatSymbols();
            // The decimal separator is forced to '.' whatever the default locale provides.
            otherSymbols.setDecimalSeparator('.');
            // One "0" is added per decimal, with a point before the first. For example 2 decimals
            // give "...0.00", and 0 decimals give no point.
            String pattern = "####,###,###,###0";
            for (int x = 1; x <= decimal; x++)
            {
                if (x == 1)
                    pattern += ".";
                pattern += "0";
            }
            DecimalFormat df = new DecimalFormat(pattern, otherSymbols);
            // Grouping size 0 turns off the commas in the pattern. For example 1234.5 with 2
            // decimals shows as "1234.50".
            df.setGroupingSize(0);
            valueObj = df.format(((Number)value).doubleValue());
        }
        // Values that are not Numbers, including null, are passed on unformatted.
        super.setValue(valueObj);
    }
}
