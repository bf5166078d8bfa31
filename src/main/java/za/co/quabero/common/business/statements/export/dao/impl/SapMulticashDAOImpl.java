/*
 * Exports account statement history into a SAP Multicash pair of files, the first for header lines
 * and the second for detail lines. writeDataToFile sends one message per criteria through the
 * injected ORB client and routes each returned row to a file by its leading character.
 * writeDataToFileCFC sends an ICM message through the session's client, splits the raw data buffer
 * into header and transaction parts, and rebuilds each part as a semicolon-separated record. Both
 * paths truncate and rewrite the two files, close their writers in finally, and throw
 * DataAccessException when no line at all was written.
 */
package za.co.quabero.common.business.statements.export.dao.impl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.StringTokenizer;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.business.statements.export.CancelHandler;
import za.co.quabero.common.business.statements.export.dao.ExportDAO;
import za.co.quabero.common.business.statements.export.exceptions.DataAccessException;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl;
import za.co.quabero.common.business.statements.export.util.Formatter;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class SapMulticashDAOImpl
    implements ExportDAO
{
    /**
     * Message id used only by constructParams; the CFC path sets its own literal id in
     * constructParamsForCFC.
     */
    private final String messageID = "N ACCOUNT STATEMENT HISTORY SAP MULTICASH EXPORT";

    /**
     * Used only by writeDataToFile; writeDataToFileCFC takes its client from IcmSession instead.
     */
    private SBOrbClient orbClient;
    private final Log log = LogFactory.getInstance().getLogger(getClass().getName());

    private DateFormat df = new SimpleDateFormat("yyyyMMdd_hhmmss");

    public SapMulticashDAOImpl(SBOrbClient orbClient)
    {
        this.orbClient = orbClient;
    }

    /**
     * <p>Used by the statements module. This method should write to the export output
     * files pointed to by <code>File[]</code>.
     *
     * @param criteria
     *   The criteria used to perform this search.
     * @param file
     *   The File handles for the export:
     *   1st File => Header file,
     *   2nd File => Data file.
     * @exception DataAccessException
     *   If the DAO met difficulty accessing the DB or if the results returned by it
     *   don't fulfill the basic criteria defined.
     *
     *   For the SAP Multicash call, we expect two file handles, one each for Data and Header fields.
     */
    public void writeDataToFile(StatementSearchCriteriaImpl[] criteria,
        File[] file, CancelHandler cancelHandler) throws DataAccessException
    {
        // Exactly two non-null files are required, and the check runs before any writer is opened,
        // so a bad array leaves existing files untouched.
        if ((file == null) || (file.length != 2) ||
            (file[0] == null) || (file[1] == null))
        {
            throw new DataAccessException("No valid export output file specified."); //$NON-NLS-1$
        }

        PrintWriter pwHeader = null;
        PrintWriter pwData = null;

        SBParams params = null;
        SBData dataObj = null;

        boolean dataFound = false;

        try
        {
            String timeStamp = this.df.format(Calendar.getInstance().getTime());
            // Opening with append false truncates each file. The header file is opened first, so
            // if the data file then fails to open, the header file is already empty and the
            // finally block still closes its writer.
            pwHeader = new PrintWriter(new FileWriter(file[0], false), true);
            pwData = new PrintWriter(new FileWriter(file[1], false), true);

            // Results for every criteria are concatenated into the same two files. The first
            // failing call aborts the whole run and leaves whatever earlier iterations wrote.
            for (int i = 0; i < criteria.length; i++)
            {
                params = constructParams(criteria[i]);
                dataObj = this.orbClient.getData(params);

                if (dataObj.hasError())
                {
                    // Here any error aborts, including a no-records reply; writeDataToFileCFC
                    // instead skips a criteria whose error is a no-records reply.
                    throw new DataAccessException(dataObj.getError());
                }
                else
                {
                    Enumeration en = dataObj.elements();

                    while (en.hasMoreElements())
                    {
                        // The row is trimmed before the empty check and the prefix test, so the
                        // marker is the first non-blank character.
                        String row = ((String)en.nextElement()).trim();

                        if (!row.equals(""))
                        {
                            // The first character is a record marker and is dropped by
                            // substring(1). For example "A12;X" writes "12;X" to the header file,
                            // while "B12;X" or "a12;X" writes "12;X" to the data file.
                            if (row.startsWith("A"))
                            {
                                // Write to header file.
                                pwHeader.print(Formatter.replaceUnreadableChars(row.substring(1)) + "\r\n");
                                dataFound = true;
                            }
                            else
                            {
                                // To detail file.
                                pwData.print(Formatter.replaceUnreadableChars(row.substring(1)) + "\r\n");
                                dataFound = true;
                            }
                        }
                    }
                }
            }

            // These writers are closed in the finally block, on normal completion as when an
            // error is thrown above.
            if (!dataFound)
            {
                // dataFound is set by any non-empty row in either file, so one header row alone is
                // enough to avoid this exception.
                throw new DataAccessException("No data found/written"); //$NON-NLS-1$
            }
        }
        catch (IOException e)
        {
            // Only the message of the IOException is carried over into the DataAccessException.
            throw new DataAccessException(e.getMessage());
        }
        finally
        {
            if (pwHeader != null)
            {
                pwHeader.close();
            }
            if (pwData != null)
            {
                pwData.close();
            }
        }
    }

    /**
     * <p>Constructs a set of parameters (used for the core Post call) given a criteria object.
     * This method assumes default (undef) values for those fields that are incomplete.</p>
     *
     * @param criteria
     *   The Search criteria object used to construct the parameters set.
     * @return SBParams
     *   A fully filled parameter object for a POST to CORE/ICM.
     * @exception DataAccessException
     *   Thrown when the criteria object is null or criteria.getAccountNumber() is null.
     */
    private SBParams constructParams(StatementSearchCriteriaImpl criteria)
        throws DataAccessException
    {
        // Only the criteria and its account number are checked; the other getters are used as they
        // are.
        if ((criteria == null) || (criteria.getAccountNumber() == null))
        {
            throw new DataAccessException("Invalid criteria object to construct " +
                "parameters for a message."); //$NON-NLS-1$
        }
        else
        {
            this.log.debug("Constructing parameters for account#" + criteria.getAccountNumber()); //$NON-NLS-1$

            SBParams params = new SBParams();
            params.setMessageId(messageID);
            // User and operator are right-padded with spaces to 5 characters, and the account
            // number is left-padded with zeros to 20, e.g. "12345" becomes fifteen zeros followed
            // by 12345.
            params.addParam("USER-C", SBUtils.RPAD(criteria.getUser(), 5, ' '));
            params.addParam("OPER-ID", SBUtils.RPAD(criteria.getOperator(), 5, ' '));
            params.addParam("FROM-DATE", Formatter.formatSbParamDate(criteria.getFromDate()));
            params.addParam("TO-DATE", Formatter.formatSbParamDate(criteria.getToDate()));
            params.addParam("ACC-NO", SBUtils.LPAD(criteria.getAccountNumber(), 20, '0'));
            params.addParam("LAYOUT-TYPE", criteria.getAccountType().getValue());
            params.addParam("EOF", "N");
            // Each LAST- value is "0" left-padded with zeros to its width: 8 for the date, 5 for
            // counts and numbers, 14 for the balance and total fields.
            params.addParam("LAST-STMNT-DATE", SBUtils.LPAD("0", 8, '0'));
            params.addParam("LAST-STMNT-NO", SBUtils.LPAD("0", 5, '0'));
            params.addParam("LAST-STMNT-PAGE", SBUtils.LPAD("0", 5, '0'));
            params.addParam("LAST-OPEN-BAL", SBUtils.LPAD("0", 14, '0'));
            params.addParam("LAST-DEBIT-TOTAL", SBUtils.LPAD("0", 14, '0'));
            params.addParam("LAST-CREDIT-TOTAL", SBUtils.LPAD("0", 14, '0'));
            params.addParam("LAST-CLOSE-BAL", SBUtils.LPAD("0", 14, '0'));
            params.addParam("LAST-NO-OF-MEMO-ENTRIES", SBUtils.LPAD("0", 5, '0'));

            return params;
        }
    }

    /**
     * The file check sits inside the try, but a DataAccessException is not an IOException, so it
     * propagates unchanged past the catch below.
     */
    public void writeDataToFileCFC(StatementSearchCriteriaImpl[] criteria,
        File[] files, CancelHandler cancelHandler) throws DataAccessException
    {
        PrintWriter pwHeader = null;
        PrintWriter pwData = null;

        SBParams params = null;
        SBData dataObj = null;
        ArrayList dataList = null;

        boolean dataFound = false;

        try
        {
            if ((files == null) || (files.length != 2) ||
                (files[0] == null))
            {
                throw new DataAccessException("No valid export output file specified."); //$NON-NLS-1$
            }

            pwHeader = new PrintWriter(new FileWriter(files[0], false), true);
            pwData = new PrintWriter(new FileWriter(files[1], false), true);

            for (int i = 0; i < criteria.length; i++)
            {
                params = constructParamsForCFC(criteria[i]);
                // The ICM client comes from the session, not from the client passed to the
                // constructor.
                dataObj = IcmSession.getSBOrbClient().getData(params);

                // An error that isNoDataError recognises is skipped silently for this criteria,
                // and the loop goes on to the next one; any other error aborts the run.
                if (dataObj.hasError() && !isNoDataError(dataObj.getError()))
                {
                    throw new DataAccessException(dataObj.getError());
                }
                else if (!dataObj.hasError())
                {
                    // We'll have a list of lists
                    // Index 0 is the header list.
                    // Index 1 is the detail data list.
                    dataList = convertToMulitiCash(dataObj.getDataBuffer().split("\\*"));

                    if (dataList != null)
                    {
                        // Element 0 holds the formatted header lines and element 1 the formatted
                        // transaction lines, as built by convertToMulitiCash; the raw buffer was
                        // split on "*", escaped because it is a regex metacharacter.
                        ArrayList header = (ArrayList)dataList.get(0);

                        for (int j = 0; header.size() > j; j++)
                        {
                            pwHeader.print(Formatter.replaceUnreadableChars((String)header.get(j)) + "\r\n");
                            dataFound = true;
                        }

                        ArrayList data = (ArrayList)dataList.get(1);

                        for (int j = 0; data.size() > j; j++)
                        {
                            pwData.print(Formatter.replaceUnreadableChars((String)data.get(j)) + "\r\n");
                            dataFound = true;
                        }
                    }
                }
            }

            // If every criteria got a no-records reply, nothing was written and the run ends here.
            if (!dataFound)
            {
                throw new DataAccessException("No data found/written"); //$NON-NLS-1$
            }
        }
        catch (IOException e)
        {
            throw new DataAccessException(e.getMessage());
        }
        finally
        {
            if (pwHeader != null)
            {
                pwHeader.close();
            }
            if (pwData != null)
            {
                pwData.close();
            }
        }
    }

    /**
     * Splits the error text on char 223 and returns true when any token equals the no-records text
     * exactly; a token with surrounding spaces or other text does not match.
     */
    private boolean isNoDataError(String error)
    {
        boolean found = false;
        char errorSeparator = 223; // char(223) field separator

        StringTokenizer strTok = new StringTokenizer(error, String.valueOf(errorSeparator));

        while (strTok.hasMoreElements())
        {
            String tmp = (String)strTok.nextElement();

            if (tmp.equals("THIS QUERY CRITERIA RETURNS NO RECORDS"))
            {
                found = true;
            }
        }

        return found;
    }

    /**
     * The segment before the first "*" is skipped. Each later segment is split on "&": the part
     * before the first "&" becomes a header unless it is empty, and every later part becomes a
     * transaction. For example ["x", "H1&T1&T2", "&T3"] yields headers from H1 and transactions
     * from T1, T2 and T3.
     */
    private ArrayList convertToMulitiCash(String[] data)
    {
        ArrayList list = new ArrayList();
        ArrayList trans = new ArrayList();
        ArrayList dataList = new ArrayList();

        for (int i = 1; i < data.length; i++)
        {
            String[] transLine = data[i].split("\\&");

            if (!transLine[0].equals(""))
            {
                list.add(createSapHeader(transLine[0]));
            }

            if (transLine.length > 1)
            {
                for (int j = 1; j < transLine.length; j++)
                {
                    trans.add(createSapTransaction(transLine[j]));
                }
            }
        }

        dataList.add(list);
        dataList.add(trans);

        return dataList;
    }

    /**
     * Tokenizes on char 223 and reads 15 tokens in a fixed order. StringTokenizer skips empty
     * tokens, so an empty field shifts later values into earlier columns, and fewer than 15 tokens
     * throws NoSuchElementException, which this class does not catch. Input with no tokens is
     * returned unchanged.
     */
    private String createSapTransaction(String data)
    {
        Enumeration en = new StringTokenizer(data, String.valueOf((char)223));
        StringBuffer buffer;

        if (en.hasMoreElements())
        {
            buffer = new StringBuffer();
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(SBUtils.formatString(((String)en.nextElement()).trim(), 0, 27) + ";");
            buffer.append(SBUtils.formatString(((String)en.nextElement()).trim(), 0, 27) + ";");
            // The bare ";" appends emit empty columns so every following value stays at its fixed
            // column position.
            buffer.append(";");
            buffer.append(";");
            buffer.append(SBUtils.formatString(((String)en.nextElement()).trim(), 0, 16) + ";");
            // This token is passed to formatString untrimmed, unlike the tokens around it.
            buffer.append(SBUtils.formatString((String)en.nextElement(), 1, 18) + ";");
            buffer.append(";");
            buffer.append(";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(";");
            buffer.append(";");

            // This free-text field is split into 27-character pieces over 13 slots. For example,
            // 60 characters gives pieces of 27, 27 and 6, and the unused slots stay ";". Text
            // beyond 351 characters is dropped.
            String tmp = (String)en.nextElement();

            String[] details =
                {";", ";", ";", ";", ";", ";", ";", ";", ";", ";", ";", ";", ";"};

            int len = tmp.length();
            int start = 0;
            int endIndex = 0;

            // The loop stops when the text runs out or all 13 slots are filled. Text of exactly 27
            // characters fills slot 0 through the else branch, and the loop then ends because
            // start equals len. An empty token fills no slot. The token is not trimmed, so its
            // spaces count toward the 27.
            for (int i = 0; (start < len) && (i < details.length); start += 27, i++)
            {
                endIndex = start + 27;

                if (endIndex < len)
                {
                    details[i] = tmp.substring(start, endIndex) + ";";
                }
                else
                {
                    // The last piece also ends with ";", so the columns that follow keep their
                    // positions.
                    details[i] = tmp.substring(start) + ";";
                }
            }

            buffer.append(details[0]);
            buffer.append(details[1]);
            buffer.append(details[2]);
            buffer.append(details[3]);
            buffer.append(details[4]);
            buffer.append(details[5]);
            buffer.append(details[6]);
            buffer.append(details[7]);
            buffer.append(details[8]);
            buffer.append(details[9]);
            buffer.append(details[10]);
            buffer.append(details[11]);
            buffer.append(details[12]);

            // The last four tokens follow, with one empty column after the first of them, and the
            // record ends with a trailing ";".
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(";");

            data = buffer.toString();
        }

        return data;
    }

    /**
     * Reads 12 tokens separated by char 223, with the same skipping of empty tokens and the same
     * NoSuchElementException on a short input as createSapTransaction. Six empty columns come
     * before the final field, which unlike a transaction record has no trailing ";". Input with no
     * tokens is returned unchanged.
     */
    private String createSapHeader(String data)
    {
        Enumeration en = new StringTokenizer(data, String.valueOf((char)223));
        StringBuffer buffer = new StringBuffer();

        if (en.hasMoreElements())
        {
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            // These four tokens are passed to formatString untrimmed, unlike the fields before and
            // after them.
            buffer.append(SBUtils.formatString((String)en.nextElement(), 1, 18) + ";");
            buffer.append(SBUtils.formatString((String)en.nextElement(), 1, 18) + ";");
            buffer.append(SBUtils.formatString((String)en.nextElement(), 1, 18) + ";");
            buffer.append(SBUtils.formatString((String)en.nextElement(), 1, 18) + ";");
            buffer.append(SBUtils.formatString(((String)en.nextElement()).trim(), 0, 35) + ";");
            buffer.append(((String)en.nextElement()).trim() + ";");
            buffer.append(";");
            buffer.append(";");
            buffer.append(";");
            buffer.append(";");
            buffer.append(";");
            buffer.append(";");
            buffer.append(((String)en.nextElement()).trim());

            data = buffer.toString();
        }

        return data;
    }

    /**
     * User and operator come from SBUser rather than from the criteria. The request carries both
     * the from and the to date, so one call per criteria covers its whole range.
     */
    private SBParams constructParamsForCFC(StatementSearchCriteriaImpl criteria)
        throws DataAccessException
    {
        SBParams params;

        if ((criteria == null) || (criteria.getAccountNumber() == null))
        {
            throw new DataAccessException("Invalid criteria object to construct " +
                "parameters"); //$NON-NLS-1$
        }
        else
        {
            this.log.debug("Constructing parameters for CFC SAP export for " + //$NON-NLS-1$
                "account#" + criteria.getAccountNumber()); //$NON-NLS-1$

            // For ICM export....
            DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");

            params = new SBParams();
            params.setMessageId("O ICM CFC SAP MULTICASH EXPORT");
            params.addParam("USER-C", SBUser.getUser()); //$NON-NLS-1$
            params.addParam("OPER-ID", SBUser.getOperID()); //$NON-NLS-1$
            params.addParam("i_account_number", SBUtils.formatString(criteria.getAccountNumber(), 0, 17)); //$NON-NLS-1$
            params.addParam("i_curr_code", SBUtils.formatString(criteria.getCurrency(), 0, 3)); //$NON-NLS-1$
            params.addParam("i_from_date", df.format(criteria.getFromDate()));
            params.addParam("i_to_date", df.format(criteria.getToDate()));

            return params;
        }
    }
}
