package za.co.quabero.common.business.statements.export.dao.impl;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

/**
 * Exports account statement history as MT940 rows. writeDataToFile asks the injected orb client
 * once per criteria entry, while writeDataToFileCFC asks the ICM session client once per statement
 * date.
 */
public class Mt940SwiftDAOImpl
    implements ExportDAO
{
    private final Log log = LogFactory.getInstance().getLogger(this.getClass().getName());

    /**
     * SimpleDateFormat is not thread-safe, so sharing one instance across threads needs outside
     * locking. The "hh" pattern is a 12-hour clock, so 13:05 and 01:05 format alike.
     */
    private DateFormat df = new SimpleDateFormat("yyyyMMdd_hhmmss");
    private final String messageID = "N ACCOUNT STATEMENT HISTORY SWIFT MT940 EXPORT";

    private SBOrbClient orbClient;

    public Mt940SwiftDAOImpl(SBOrbClient orbClient)
    {
        this.orbClient = orbClient;
    }

    /**
     * <p>Used by the statements module. This method should write to the export output file pointed
     * to by <code>File[]</code>.</p>
     *
     * @param criteria
     *   The criteria used to perform this search.
     * @param file
     *   The File handle for this export.
     * @exception DataAccessException
     *   If the DAO met difficulty accessing the DB or if the results returned by it
     *   don't fulfill the basic criteria defined.
     *
     *   For the SWIFT call, we can expect only have to write to the first File record.
     */
    public void writeDataToFile(StatementSearchCriteriaImpl[] criteria,
        File[] file, CancelHandler cancelHandler) throws DataAccessException
    {
        // Exactly one output file is accepted. A null or two-element array fails here, before any
        // file is opened or any request is sent.
        if ((file == null) || (file.length != 1) ||
            (file[0] == null))
        {
            throw new DataAccessException("No valid export output file specified."); //$NON-NLS-1$
        }

        PrintWriter pw = null;

        SBParams params = null;
        SBData dataObj = null;

        boolean dataFound = false;

        try
        {
            String timeStamp = this.df.format(Calendar.getInstance().getTime());
            // The file is truncated rather than appended to, so a failed run still leaves the old
            // content gone.
            pw = new PrintWriter(new FileWriter(file[0], false), true);

            // A null criteria array throws NullPointerException, which is not wrapped in
            // DataAccessException.
            for (int i = 0; i < criteria.length; i++)
            {
                params = constructParams(criteria[i]);
                dataObj = this.orbClient.getData(params);

                // One failing criteria stops the whole export, and the rows already written for
                // earlier criteria stay in the file.
                if (dataObj.hasError())
                {
                    throw new DataAccessException(dataObj.getError());
                }
                else
                {
                    Enumeration en = dataObj.elements();

                    while (en.hasMoreElements())
                    {
                        String row = ((String)en.nextElement()).trim();

                        // Blank rows are skipped and do not count as data. A result made only of
                        // blank rows ends as "No data found/written".
                        if (!row.trim().equals(""))
                        {
                            // Lines end in CRLF whatever the platform, unlike the CFC path, which
                            // uses line.separator.
                            pw.print(Formatter.replaceUnreadableChars(row) + "\r\n");
                            dataFound = true;
                        }
                    }
                }
            }

            // The writer is closed in the finally block, on this empty-result check as on the
            // error paths above, so an empty run still leaves an empty, truncated file behind.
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
            if (pw != null)
            {
                pw.close();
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
        // Only the criteria and the account number are checked. A null account type fails later
        // with NullPointerException at LAYOUT-TYPE.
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
            params.addParam("USER-C", SBUtils.RPAD(criteria.getUser(), 5, ' '));
            params.addParam("OPER-ID", SBUtils.RPAD(criteria.getOperator(), 5, ' '));
            params.addParam("FROM-DATE", Formatter.formatSbParamDate(criteria.getFromDate()));
            params.addParam("TO-DATE", Formatter.formatSbParamDate(criteria.getToDate()));
            // Account numbers are left-padded with zeros to 20 characters, for example "12345"
            // becomes fifteen zeros followed by 12345.
            params.addParam("ACC-NO", SBUtils.LPAD(criteria.getAccountNumber(), 20, '0'));
            params.addParam("LAYOUT-TYPE", criteria.getAccountType().getValue());
            // The EOF flag and the zeroed LAST-STMNT-* fields describe a first request with no
            // prior statement position. They are always zero here, so any continuation data is
            // never requested.
            params.addParam("EOF", "N");
            // The fields are zero strings of fixed width: 8 digits for the date, 5 for the number
            // and 5 for the page.
            params.addParam("LAST-STMNT-DATE", SBUtils.LPAD("0", 8, '0'));
            params.addParam("LAST-STMNT-NO", SBUtils.LPAD("0", 5, '0'));
            params.addParam("LAST-STMNT-PAGE", SBUtils.LPAD("0", 5, '0'));

            return params;
        }
    }

    /**
     * Queries one statement date at a time. A reply starting with "&" closes that date. Any other
     * reply is a statement header whose number and sequence are fed into the next call for the
     * same date.
     */
    public void writeDataToFileCFC(StatementSearchCriteriaImpl[] criteria,
        File[] file, CancelHandler cancelHandler) throws DataAccessException
    {
        PrintWriter pw = null;
        SBData dataObj = null;
        SBParams params = null;
        ArrayList dList = null;

        Date fromDate = null;
        Date toDate = null;

        boolean dataFound = false;

        try
        {
            if ((file == null) || (file.length != 1) ||
                (file[0] == null))
            {
                throw new DataAccessException("No valid export output file specified."); //$NON-NLS-1$
            }

            pw = new PrintWriter(new FileWriter(file[0], false), true);

            for (int i = 0; i < criteria.length; i++)
            {
                StatementSearchCriteriaImpl cri = criteria[i];

                // Let's get the date list
                fromDate = cri.getFromDate();
                toDate = cri.getToDate();

                // True while the next call is for a new date rather than a follow-up on a statement header
                boolean firstCall = true;
                dList = new ArrayList();

                dList = getDateList(fromDate, toDate);
                int dataIdx = 0;

                while (dataIdx < dList.size())
                {
                    if (firstCall)
                    {
                        // The criteria object is mutated: its to-date ends as the last date
                        // queried, and the statement number and sequence stay set for the caller.
                        cri.setToDate((Date)dList.get(dataIdx));
                    }

                    params = constructParamsForCFC(cri);
                    // This uses the session-wide client, not the one given to the constructor.
                    dataObj = IcmSession.getSBOrbClient().getData(params);

                    if (dataObj.hasError())
                    {
                        // A "no records" error for a date is skipped silently and moves on to the
                        // next date. Any other error aborts the export.
                        if (isNoDataError(dataObj.getError()))
                        {
                            firstCall = true;
                            dataIdx++;

                            continue;
                        }
                        else
                        {
                            throw new DataAccessException(dataObj.getError());
                        }
                    }
                    else if (!dataObj.hasError())
                    {
                        firstCall = true;

                        Enumeration en = dataObj.elements();

                        // nextElement is called without hasMoreElements, so an empty reply throws
                        // NoSuchElementException. The "&" marker, the outcome and the message are
                        // consumed and not written.
                        if ((en != null) && ((String)en.nextElement()).trim().equals("&"))
                        {
                            String rpcOutcome = ((String)en.nextElement()).trim();
                            String message = ((String)en.nextElement()).trim();

                            // Handle this class of return messages...
                            while (en.hasMoreElements())
                            {
                                String row = ((String)en.nextElement()).trim();

                                if (!row.trim().equals(""))
                                {
                                    // Embedded newlines are converted to the platform separator,
                                    // so the output line endings depend on the host.
                                    row = row.replaceAll("\n", System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$

                                    pw.print(Formatter.replaceUnreadableChars(row) + System.getProperty("line.separator")); //$NON-NLS-1$
                                    dataFound = true;
                                }
                            }

                            dataIdx++;
                        }
                        else
                        {
                            // Read header...
                            cri.setStatementNo(((String)en.nextElement()).trim());
                            cri.setStatementSeqNo(((String)en.nextElement()).trim());

                            // Add header of StatementFromCore to next call...

                            while (en.hasMoreElements())
                            {
                                String row = ((String)en.nextElement()).trim();

                                if (!row.trim().equals(""))
                                {
                                    row = row.replaceAll("\n", System.getProperty("line.separator")); //$NON-NLS-1$ //$NON-NLS-2$

                                    pw.print(Formatter.replaceUnreadableChars(row) + System.getProperty("line.separator")); //$NON-NLS-1$
                                    dataFound = true;
                                }
                            }

                            firstCall = false;
                        }
                    }
                }
            }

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
            if (pw != null)
            {
                pw.close();
            }
        }
    }

    /**
     *  Returns a list of the dates from fromDate up to and including toDate.
     */
    private ArrayList getDateList(Date fromDate, Date toDate)
    {
        // Example: from 1 Mar to 3 Mar gives [1 Mar, 2 Mar, 3 Mar]. Equal dates give just
        // [toDate].
        ArrayList list = new ArrayList();
        Date tmpDate = null;
        Date date = null;
        Calendar calendar = Calendar.getInstance();

        boolean hasDate = true;
        tmpDate = fromDate;

        // The loop stops once adding a day reaches or passes toDate.
        if (!fromDate.equals(toDate))
        {
            while (hasDate)
            {
                calendar.setTime(tmpDate);
                date = calendar.getTime();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                tmpDate = calendar.getTime();
                list.add(date);

                if (!tmpDate.before(toDate))
                {
                    hasDate = false;
                }
            }

            list.add(toDate);
        }
        else
        {
            list.add(toDate);
        }

        return list;
    }

    private boolean isNoDataError(String error)
    {
        boolean found = false;
        // Error fields are split on char 223, and a field must match the no-records text exactly,
        // with no trimming.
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
            this.log.debug("Constructing parameters for CFC SWIFT export for " + //$NON-NLS-1$
                "account#" + criteria.getAccountNumber()); //$NON-NLS-1$

            // For ICM export....
            DateFormat df = new SimpleDateFormat("dd-MMM-yyyy");

            params = new SBParams();
            params.setMessageId("O ICM CFC SWIFT 940 EXPORT");
            params.addParam("USER-C", SBUser.getUser()); //$NON-NLS-1$
            params.addParam("OPER-ID", SBUser.getOperID()); //$NON-NLS-1$
            // Account number and currency are cut to the widths 17 and 3 by formatString(…, 0, n).
            params.addParam("i_account_number", SBUtils.formatString(criteria.getAccountNumber(), 0, 17)); //$NON-NLS-1$
            params.addParam("i_curr_code", SBUtils.formatString(criteria.getCurrency(), 0, 3)); //$NON-NLS-1$
            params.addParam("i_statement_date", df.format(criteria.getToDate()));
            // The statement number and sequence are null on the first call for a criteria object,
            // and hold the last header's values afterwards.
            params.addParam("i_statement_number", criteria.getStatementNo());
            params.addParam("i_statement_sequence", criteria.getStatementSeqNo());

            return params;
        }
    }
}
