package za.co.quabero.util;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Utility methods for decimal strings, data set searches and date conversion.
 */


public class FXUtil{
	//Default server time zone
	public static final String LocalServerTimeZone = "Africa/Johannesburg";

	public FXUtil(){}

	/** 
	 * Method FixDecString (for DECIMAL datatypes)
	 * @param sDecimal String
	 * @param iSize The number of places after the decimal point
	 * @return String Decimal data value
	 */

	public static String FixDecString(String sDecimal, int iSize)
	{

        // Get decimal point position
		int i = sDecimal.indexOf(".");
		String stg1 = new String();
		String stg2 = new String();

		// Without a decimal point the whole value is kept and the fraction is zero-filled. Example with
		// iSize 2: "12.5" gives "12.50" and "12.345" gives "12.34", truncated rather than rounded.
		if(i != -1){
        	// Split into integer & fraction part
			stg1 = sDecimal.substring(0, i);
			stg2 = sDecimal.substring(i + 1, sDecimal.length());
        
        	// Add zeros to fraction part if too short
			if(stg2.length() < iSize){
				stg2 = SBUtils.RPAD(stg2, iSize, '0');
			}

        	// Truncate if too long
			if(stg2.length() > iSize){
				stg2 = stg2.substring(0, iSize);
			}
		}
		else{
			stg1 = sDecimal;
			stg2 = SBUtils.RPAD(stg2, iSize, '0');
		}
        	// Return fixed value
		return new String(stg1 + "." + stg2);
	}


	/**
	 * Returns the cursor location of the matching a provided string (ie returns a row no.)
	 * @param ds The data source
	 * @param iColNum The column to search
	 * @param sValue The value to search for
	 * @param bCaseSensitive True if want a case sensitive search
	 * @return Returns a cursor location in a data set
	 */

	public static Integer[] getLocation(DataSet ds, int iColNum, String sValue, boolean bCaseSensitive)
	throws DataSetException
	{
		int numRows = ds.getRowCount();
		// The initial capacity equals the row count, so no growth is needed even if every row
		// matches.
		Vector vRows = new Vector(numRows, 10);

		if (sValue != null && numRows > 0)
		{
			// Moves the data set cursor, which is left one step past the last row afterwards.
			ds.first();

			for(int i = 0; i < numRows; i++)
			{
				if (bCaseSensitive)
				{
					if (ds.getString(iColNum).equals(sValue))
					{
						vRows.addElement(new Integer(ds.getRow()));
					}
				}
				else
				{
					if (ds.getString(iColNum).toUpperCase().equals(sValue.toUpperCase()))
					{
						vRows.addElement(new Integer(ds.getRow()));
					}	
				}

				ds.next();
			}
		}

		vRows.trimToSize();
		Integer[] iRows = new Integer[vRows.size()];
		vRows.copyInto(iRows);

		// Returns null, not an empty array, when nothing matches or sValue is null.
		return vRows.size() == 0 ? null : iRows;
	}
	
	/**
	 * Returns the FIRST location of the matching a provided string (ie returns a row no.)
	 * @param ds The data source
	 * @param iColNum The column to search
	 * @param sValue The value to search for
	 * @param bCaseSensitive True if want a case sensitive search
	 * @return Returns a cursor location in a data set
	 */
	
    public static Integer getFirstLocation(DataSet ds, int iColNum, String sValue, boolean bCaseSensitive)
	throws DataSetException
	{
		Integer iRow = null;
		boolean bFound = false;

		if (sValue != null && !ds.isEmpty())
		{
			ds.first();

			// Stops at the first match, so the cursor stays on the row after the matching row, or
			// on the last row when nothing matches.
			do
			{
				if (bCaseSensitive)
				{
					if (ds.getString(iColNum).equals(sValue))
					{
						iRow = new Integer(ds.getRow());
						bFound = true;
					}
				}
				else
				{
					if (ds.getString(iColNum).toUpperCase().equals(sValue.toUpperCase()))
					{
            			iRow = new Integer(ds.getRow());
           	 			bFound = true;
					}	
				}
			}
			while(ds.next() && bFound == false);
		}


		return iRow;
	}

    /**
     * Method MillisToDate
     * @param lMillisPastEpoch long - Milliseconds past the epoch
     * @return String - date in "yyyymmdd" format
     */
    public static String MillisToDate(long lMillisPastEpoch)
    {
        //GregorianCalendar Object
        GregorianCalendar gcDate = new GregorianCalendar();

        //Set the time zone
        gcDate.setTimeZone(TimeZone.getTimeZone(LocalServerTimeZone));

        //Set the time
        gcDate.setTime(new Date(lMillisPastEpoch));

        //String date
        String sDate = Integer.toString(gcDate.get(Calendar.YEAR));
        // Calendar months are zero-based. Example: 5 March 2004 gives "20040305".
        sDate += SBUtils.LPAD(Integer.toString((gcDate.get(Calendar.MONTH) + 1)),2,'0');
        sDate += SBUtils.LPAD(Integer.toString(gcDate.get(Calendar.DATE)),2,'0');

        return sDate;
    }

    /**
     * Method DateToMillis - converts date string into value in milliseconds
     * @param sDate String - date in "yyyymmdd" format
     * @return long - milliseconds past the epoch
     */
    public static long DateToMillis(String sDate)
    {
        // Expects at least 8 characters in yyyymmdd form; shorter input throws
        // StringIndexOutOfBoundsException.
        int iYear, iMonth, iDay;
        GregorianCalendar gcDate;


		//Extract the year
		iYear = Integer.valueOf(sDate.substring(0,4)).intValue();
		
		//Extract the month
        iMonth = Integer.valueOf(sDate.substring(4,6)).intValue() - 1; //adjust for base number correction
		
		//Extract the day
		iDay = Integer.valueOf(sDate.substring(6,8)).intValue();

        //Pass into the GregorianCalendar object
        gcDate = new GregorianCalendar(iYear, iMonth, iDay);
        
        //Set the time zone default
        gcDate.setTimeZone(TimeZone.getTimeZone(LocalServerTimeZone));
       
        return gcDate.getTime().getTime();
    }


    /**
     * Method MillisToTime
     * @param lMillisPastEpoch long - Milliseconds past the epoch
     * @return String - time in "hh:mm:ss" format
     */
    public static String MillisToTime(long lMillisPastEpoch)
    {
        // 24-hour clock in the server zone. Example: 14:05:09 gives "14:05:09".
        String sTime;

        //String of time
        sTime = "";

        //GregorianCalendar Object
        GregorianCalendar gcTime = new GregorianCalendar();

        //Set the local time zone
        gcTime.setTimeZone(TimeZone.getTimeZone(LocalServerTimeZone));

        //Set the time
        gcTime.setTime(new Date(lMillisPastEpoch));

        //Left pad the hours with zeros
        sTime += (SBUtils.LPAD(Integer.toString(gcTime.get(Calendar.HOUR_OF_DAY)),2,'0') + ":");

        //Left pad the minutes with zeros
        sTime += (SBUtils.LPAD(Integer.toString(gcTime.get(Calendar.MINUTE)),2,'0') + ":");

        //Left pad the seconds with zeros
        sTime += SBUtils.LPAD(Integer.toString(gcTime.get(Calendar.SECOND)),2,'0');
        return sTime;
    }

    /**
     * Method dateFromString
     * @return Date
     */
	 public static Date dateFromString(String sJdbcDate){
		 //Date object
		 Date dateDate = new Date();

		 //Set the date from the Jdbc date string
		 dateDate.setTime(FXUtil.DateToMillis(sJdbcDate.trim()));

		 return dateDate;
	 }
	
     /**
      * Method stringFromDate
      * @param dateDate Date
     * @return String date string in JDBC format ("yyyymmdd")
      */
	 public static String stringFromDate(Date dateDate){
		 return FXUtil.MillisToDate(dateDate.getTime());
	 }

}
