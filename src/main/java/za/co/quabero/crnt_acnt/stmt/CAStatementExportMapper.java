/*
 * Turns the rows of an SBData result into CSV lines for export. Each row is a Vector of strings,
 * and each string holds semicolon-delimited fields. A header block comes first, built from the
 * first 156 characters of the header rows, and buildLine then maps each statement string to one
 * nine-column line. Both modes take header and leading rows off the vector returned by
 * getVectorOfValues, so the conversion works on that vector in place.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBUtils;

public class CAStatementExportMapper
{
    /**
     * DELIM separates fields in the incoming strings, while SPLITTER separates columns in the CSV
     * output.
     */
    private static final String DELIM = ";";
    private static final String SPLITTER = ",";
    private static final int DESC_SIZE = 100;
    private static final String START_STR = "\"ALL \"";
    private static final String SOA = "Statement of Account,";
    private static final String ACC_NAME = "Account Name:,";
    private static final String ACC_NO = "Account No:,";
    private static final String AC_TYPE = "A/C Type:,";
    private static final String BIC = "BIC Code:,";
    private static final String BANK_NAME = "Bank Name:,";
    private static final String CURRENCY = "Currency:,";
    private static final String HEADER = "Date,Value Date,Statement Number,Description,Amount,Balance,Type,Originator Reference,Customer Reference,";

    public static List<String> toCsv(SBData data, boolean paging)
    {
        // In paging mode the header comes from the first string of rows 0 and 1. Only row 0 is
        // then removed, so row 1's first string is also converted as an item, after its
        // 156-character header prefix is cut off.
        if (paging)
        {
            Vector vectorOfValues = data.getVectorOfValues();
            List listItems = buildHeader(getHeader(vectorOfValues));
            vectorOfValues.remove(0);
            vectorOfValues.trimToSize();

            for (int i=0; i<vectorOfValues.size(); i++)
            {
                Vector v = (Vector) vectorOfValues.get(i);
                for (int j=0; j<v.size(); j++)
                {
                    String item = (String) v.get(j);
                    // Strings of 156 characters or fewer are converted whole, on the assumption
                    // that they carry no header prefix.
                    if (item.length() > 156)
                    {
                        //construct a stmt item
                        item = item.substring(156);
                    }

                    System.out.println(item);
                    listItems.add(buildLine(item.split(DELIM)));
                }
            }
            return listItems;
        }
        else
        {
            List<String> listItems = new ArrayList<String>();
            Vector vectorOfValues = data.getVectorOfValues();
            // With 11 rows or fewer, nothing is converted and an empty list comes back.
            if (vectorOfValues.size() > 11)
            {
                Vector v = (Vector) vectorOfValues.get(10);

                if (v != null && ! v.isEmpty())
                {
                    //find and skip the for-all headers
                    String item = (String) v.get(0);

                    // A header row at index 10 means rows 0 to 11 are removed and the header is
                    // built from rows 10 and 11. Without it, only rows 0 to 9 are removed and no
                    // header is added. If row 10 is null or empty, nothing is removed and every
                    // row is converted.
                    if (item.startsWith(START_STR))
                    {
                        String nextItem = (String) ((Vector) vectorOfValues.get(11)).get(0);

                        listItems.addAll(buildHeader(getArray(item, nextItem)));
                        if (nextItem.length() > 156)
                        {
                            listItems.add(buildLine(nextItem.substring(156).split(DELIM)));
                        }

                        for (int i=0; i<12; i++)
                        {
                            vectorOfValues.remove(0);
                        }
                    }
                    else
                    {
                        for (int i=0; i<10; i++)
                        {
                            vectorOfValues.remove(0);
                        }
                    }
                }

                vectorOfValues.trimToSize();

                if (! vectorOfValues.isEmpty())
                {
                    Iterator iterator = vectorOfValues.iterator();
                    while (iterator.hasNext())
                    {
                        Vector vItem = (Vector) iterator.next();
                        vItem.trimToSize();

                        Iterator it = vItem.iterator();
                        while (it.hasNext())
                        {
                            String item = (String) it.next();

                            listItems.add(buildLine(item.split(DELIM)));
                        }
                    }
                }
            }

            return listItems;
        }
    }

    /**
     * Needs at least 13 fields, since indexes 2, 4, 6, 8, 10 and 12 are read. Field 8 appears on
     * both the account-number line and the BIC line.
     */
    private static List<String> buildHeader(String[] lineItems)
    {
        List<String> listItems = new ArrayList<String>();
        listItems.add(SOA);
        listItems.add("");

        listItems.add(ACC_NAME + lineItems[2].trim() + SPLITTER);
        listItems.add("");
        listItems.add(ACC_NO + lineItems[4].trim() + " - " + lineItems[8].trim() + SPLITTER);
        listItems.add("");
        listItems.add(AC_TYPE + lineItems[6].trim() + SPLITTER);
        listItems.add("");
        listItems.add(BIC + lineItems[8].trim() + SPLITTER);
        listItems.add("");
        listItems.add(BANK_NAME + lineItems[10].trim() + SPLITTER);
        listItems.add("");
        listItems.add(CURRENCY + lineItems[12].trim() + SPLITTER);
        listItems.add("");

        listItems.add(HEADER);
        return listItems;
    }

    /**
     * Needs at least nine fields. String.split drops trailing empty fields, so a string that ends
     * in empty fields can come up short.
     */
    private static String buildLine(String[] items)
    {
        StringBuilder buf = new StringBuilder();

        // The date in field 1 fills both the Date and Value Date columns. Field 0 goes under
        // Statement Number, and the last column is always left empty.
        String vDate = formatDateYYYYMMDD(removeQuotesAndCommas(items[1]));
        buf.append(vDate).append(SPLITTER);
        buf.append(vDate).append(SPLITTER);
        buf.append(removeQuotesAndCommas(items[0])).append(SPLITTER);
        buf.append(buildDesc(items)).append(SPLITTER);
        // The Amount column takes field 8 and the Balance column takes field 3.
        buf.append(formatAmount(removeQuotesAndCommas(items[8]))).append(SPLITTER);
        buf.append(formatAmount(removeQuotesAndCommas(items[3]))).append(SPLITTER);
        buf.append(removeQuotesAndCommas(items[7])).append(SPLITTER);
        buf.append(removeQuotesAndCommas(items[5])).append(SPLITTER);
        buf.append("").append(SPLITTER);

        return buf.toString();
    }

    /**
     * Only the characters after the first go through SBUtils.LTRIM with '0', so a leading
     * character such as a sign stays where it is.
     */
    private static String formatAmount(String amt)
    {
        //remove leading 0's
        if (! amt.isEmpty())
        {
            String first = amt.substring(0, 1);
            String rest = SBUtils.LTRIM(amt.substring(1), '0');

            return first + rest;
        }

        return amt;
    }

    /**
     * Turning commas into dots keeps a value from being split into extra CSV columns. For example,
     * "12,50" becomes 12.50.
     */
    private static String removeQuotesAndCommas(String input)
    {
        return input.replaceAll("\"", "").replaceAll(",", ".").trim();
    }

    private static String[] getHeader(Vector<Vector<String>> vector)
    {
        return getArray(vector.get(0).get(0), vector.get(1).get(0));
    }

    /**
     * Both strings are cleaned, then joined with nothing between them before splitting. The last
     * field of s1 therefore merges with the first field of s2 unless s1 ends with a semicolon.
     */
    private static String[] getArray(String s1, String s2)
    {
        if (s2.length() > 156)
        {
            s2 = s2.substring(0, 156);
        }

        return (removeQuotesAndCommas(s1) + removeQuotesAndCommas(s2)).split(DELIM);
    }

    /**
     * Joins fields 4 and 5, the day-month form of field 1, and field 6 padded through SBUtils.LPAD
     * to 15 with "0", each separated by a space. The result is then trimmed and cut to DESC_SIZE.
     */
    private static String buildDesc(String[] items)
    {
        StringBuilder buf = new StringBuilder();
        buf.append(removeQuotesAndCommas(items[4])).append(" ");
        buf.append(removeQuotesAndCommas(items[5])).append(" ");
        buf.append(formatDateMMDD(removeQuotesAndCommas(items[1]))).append(" ");
        buf.append(SBUtils.LPAD(removeQuotesAndCommas(items[6]), 15, "0"));

        return trimToSize(buf.toString().trim());
    }


    private static String trimToSize(String s)
    {
        if (s.length() > DESC_SIZE)
        {
            return s.substring(0, DESC_SIZE);
        }
        else
        {
            return s;
        }
    }


    /**
     * Traced: "12345678" gives "1234/56/78", and an empty string is returned unchanged.
     */
    private static String formatDateYYYYMMDD(String sValueDate)
    {
        String rc = sValueDate;
        if (! sValueDate.isEmpty())
        {
            if (sValueDate.length() >= 5)
            {
                String year = sValueDate.substring(0, 4);
                String month = sValueDate.substring(4, 6);
                String day = sValueDate.substring(6);

                rc = year + "/" + month + "/" + day;
            }
        }

        return rc;
    }

    /**
     * Skips four characters, then returns the day part followed by the month part. Traced:
     * "12345678" gives "7856". Inputs shorter than five characters give an empty string.
     */
    private static String formatDateMMDD(String sValueDate)
    {
        String rc = "";
        if (! sValueDate.isEmpty())
        {
            if (sValueDate.length() >= 5)
            {
                String temp = sValueDate.substring(4);
                String month = temp.substring(0, 2);
                String day = temp.substring(2);

                rc = day + month;
            }
        }

        return rc;
    }
}
