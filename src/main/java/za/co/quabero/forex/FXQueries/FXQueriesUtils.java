/*
 * Static helpers shared by the FX query screens. They flatten a dataset into delimited text,
 * reformat compact date strings, and forward a query filter's parameters to the middle tier. They
 * also pad a dataset with a placeholder row and gate queries on a first-row value or on the
 * system-available flag. The methods share no state, but getString and checkTopLevSwapNo move the
 * dataset's cursor as a side effect, and the dialog helpers use the main frame held by the
 * session.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.swing.SwingUtilities;

import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class FXQueriesUtils {

    public FXQueriesUtils() {
    }

    /**
     * Method to build a string of "what ß where" lines, one per row of the dataset.
     */
    public static String getString(SBTableDataSet in, String where, String what) throws Exception
    {
        // Each row adds one line with the what column's value, a ß, then the where column's value
        // and a newline. For example, what values 1 and 2 with where values "A" and "B" give
        // "1ßA\n2ßB\n", the "level ß label" layout that SBTreeControl.setItems(String) reads when
        // the what column holds the level.
        String str = "";
        int what2;
        int where2;
        // Column positions are looked up once by name, so each row is read by index inside the
        // loop.
        where2 = in.indexOfColumn(where);
        what2 = in.indexOfColumn(what);
        if (!in.isEmpty())
        {
            // The walk starts at the first row and calls next after each read, so the cursor is
            // left moved when this returns.
            in.first();

            int c = in.getRowCount();
            for (int i = 0; i < in.getRowCount(); i++)
            {
                str += in.getString(what2) + "ß" + in.getString(where2) + "\n";
                in.next();
            }
        }
        System.out.println("This is the string : " + str);
        return str;

    }

    /**
    * Method to convert date from Table format to a date format acceptable by Oracle
    */
    public static String getOracleDate(String strDate)
    {
        String strOracleDate = "";
        // Expects at least eight characters laid out as year, month, day, so "YYYYMMDD" becomes
        // "YYYY-MM-DD" and anything after the eighth character is dropped. Empty input returns
        // empty, and shorter non-empty input throws StringIndexOutOfBoundsException.
        if(!strDate.equals(""))
        strOracleDate = strDate.substring(0, 4) + "-" +
                        strDate.substring(4, 6) + "-" +
                        strDate.substring(6, 8);
        return strOracleDate;
    }

    /**
    * Method to hit the midtier, send data to midtier and retrieve data
    */
    public static SBData getMidTierData(FXQueryFilter objFilter)
    {
        //send data to midtier
        SBData objSBData = FXSession.getSBOrbClient().getData(objFilter.getParams());

        // The reply from the ORB client is handed back as it is.
        return objSBData;
    }

    public static SBTableDataSet addEmptyRow(SBTableDataSet tblDataSet) throws com.borland.dx .dataset.DataSetException
    {
        try
        {
            // The DataRow takes its column layout from tblDataSet, so the loop below visits each
            // of the dataset's columns once, by index.
            DataRow dataRow = new DataRow(tblDataSet);
            String sNullVal = " ";

            for (int i = 0; i < dataRow.getColumnCount(); i = i + 1)
            {
                String colName = dataRow.getColumn(i).getColumnName();
                // Column data types are the dataset's Variant type codes
                switch ((dataRow.getColumn(colName)).getDataType())
                {
                // Each case writes a placeholder through the setter that matches its type code:
                // booleans get true, strings a single space, and the other setters get the text "
                // " to convert. A conversion that throws is printed, that column is left unset and
                // the loop carries on.
                case 11:
                    try
                    {
                        dataRow.setBoolean(i, Boolean.valueOf("true").booleanValue());
                    }
                    catch (Exception ex1)
                    {
                        System.err.println(ex1);
                    }
                    break;
                case 2:
                    try
                    {
                        dataRow.setByte(i, Byte.parseByte(sNullVal));
                    }
                    catch (IllegalArgumentException ex2)
                    {
                        System.err.println(ex2);
                    }
                    break;
                case 10:
                    try
                    {
                        dataRow.setBigDecimal(i, new BigDecimal(sNullVal));
                    }
                    catch (Exception ex2)
                    {
                        System.err.println(ex2);
                    }
                    break;
                case 3:
                    try
                    {
                        dataRow.setShort(i, Short.parseShort(sNullVal));
                    }
                    catch (IllegalArgumentException ex3)
                    {
                        System.err.println(ex3);
                    }
                    break;
                case 4:
                    try
                    {
                        dataRow.setInt(i, Integer.parseInt(sNullVal));
                    }
                    catch (IllegalArgumentException ex4)
                    {
                        System.err.println(ex4);
                    }
                    break;
                case 5:
                    try
                    {
                        dataRow.setLong(i, Long.parseLong(sNullVal));
                    }
                    catch (IllegalArgumentException ex5)
                    {
                        System.err.println(ex5);
                    }
                    break;
                case 6:
                    try
                    {
                        dataRow.setFloat(i, (new Float(sNullVal)).floatValue());
                    }
                    catch (IllegalArgumentException ex6)
                    {
                        System.err.println(ex6);
                    }
                    break;
                case 7:
                    try
                    {
                        dataRow.setDouble(i, (new Double(sNullVal)).doubleValue());
                    }
                    catch (IllegalArgumentException ex7)
                    {
                        System.err.println(ex7);
                    }
                    break;
                case 16:
                    try
                    {
                        dataRow.setString(i, sNullVal);
                    }
                    catch (Exception ex8)
                    {
                        System.err.println(ex8);
                    }
                    break;
                case 15:
                    try
                    {
                        dataRow.setTimestamp(i, Timestamp.valueOf(sNullVal));
                    }
                    catch (Exception ex9)
                    {
                        System.err.println(ex9);
                    }
                    break;
                // Codes 0 and 1 are passed over without writing a value.
                case 0:
                case 1:
                    break;
                default:
                    {
                        // Any other type code abandons the whole row, because this exception
                        // reaches the outer catch before addRow runs.
                        throw new DataSetException(16, "Column " + colName);
                    }
                }
            }
            // Reached only when every column's type code matched a case.
            tblDataSet.addRow(dataRow);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        // The same dataset is returned whether or not a row was added, so a caller cannot tell
        // from the result alone.
        return tblDataSet;
    }

    public static void showMessage(final String str)
    {
        final Runnable r = new Runnable()
        {
            public void run()
            {
                MessageBox.error(Session.getMainFrame(), str);
            }
        };
        // invokeLater queues the dialog on the Swing event thread, so this can be called from any
        // thread and returns before the dialog is shown.
        SwingUtilities.invokeLater(r);

    }
    
    public static boolean checkTopLevSwapNo(SBTableDataSet ds, String field)
    {
    	boolean bValid = false;
    	String str = "";
    	try
    	{
    		// Only the first row's field is checked. A DataSetException is printed and leaves str
    		// empty, so the result is then false.
    		ds.first();
    		str = ds.getString(field).trim();	
    	}catch(DataSetException dse)
    	{
    		dse.printStackTrace();
    	}
		if(!str.equals(""))
		{
			bValid = true;
		}
    	return bValid;    		
    }

    public static boolean checkSystemAvailable(FXInitDataModel initParams)
    {
        boolean bValid = false;
        // Both "Y" and "Q" count as available. Any other value makes the model re-read the flag
        // once, and the check is repeated.
        if(initParams.getSystemAvailable().equals("Y") || initParams.getSystemAvailable().equals("Q"))
        {
            bValid = true;
        }
        else
        {
            // Re-read the value of the available flag
            initParams.reRetrieveSystemAvailable();

            System.out.println("Value of System Indicator is = " + initParams.getSystemAvailable());
            if(initParams.getSystemAvailable().equals("Y") || initParams.getSystemAvailable().equals("Q"))
            {
                bValid = true;
            }
            else
            {
                // Still unavailable: the model's own message is shown when it reports an error,
                // otherwise the generic text is shown. The dialog opens directly on the calling
                // thread, unlike showMessage, and false is returned in both branches.
                if(initParams.getSystemAvailableErrorIndicator())
                {
                    // Show the error message held by the model
                    MessageBox.message(Session.getMainFrame(), "Warning", initParams.getSystemAvailableErrorMessage());
                }
                else
                {
                    MessageBox.message(Session.getMainFrame(), "Warning", FXQueryConstants.ENQUIRIES_NOT_AVAILABLE);
                }

            }
        }
        return bValid;
    }

}
