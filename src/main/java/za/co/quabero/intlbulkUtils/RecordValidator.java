/*
 * Checks one parsed bulk transaction record against the file's format rules and the logged-in
 * user, and turns the first problem it finds into a message for the caller. validate runs the
 * format checks first (dates, user, indicators, version, sequence number, numeric fields) and then
 * a chain of checks that required text fields are not blank. Each private helper returns a boolean
 * and reads only its arguments, except validateUser, which also reads the current user from
 * SBUser. The class has no fields, so one instance can check any number of records.
 */
package za.co.quabero.intlbulkUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import za.co.melnovan.fileImport.V3DLTransaction;
import za.co.quabero.SBComponents.SBUser;

public class RecordValidator {

    /**
     * The checks run in this order and the first failure returns its message. An empty string
     * means the record passed every check.
     */
    public String validate(V3DLTransaction transaction, int recordNumber) {

        // Never reassigned, so reaching the end of validate returns this empty string.
        String message = "";

        // isValidDate is strict, so a month of 13 or a day past the end of its month fails here.
        if (!(isValidDate(transaction.getFile_Date()))) {
            return "Error on Record: " + recordNumber + " Invalid File Date supplied. Processing stopped.";
        }
        // The record passes only when its CATS id matches the user logged in at this moment.
        if (!(validateUser(transaction.getCATS_ID()))) {
            return "Error on Record: " + recordNumber + " Invalid  User Id supplied . Processing stopped.";
        }
        // Only C or D pass, in either case. The value is not trimmed first, so " C" fails.
        if (!(validateCreditOrDebitIndicator(transaction.getCredit_Or_Debit_Indicator()))) {
            return "Error on Record: " + recordNumber + " Invalid record Credit/Debit indicator  supplied . Processing stopped.";
        }
        // validSameDayIndicator passes the value straight to validateYesOrNo, so only an untrimmed
        // Y or N in either case passes.
        if (!(validSameDayIndicator(transaction.getSame_Day_Value_Indicator()))) {
            return "Error on Record: " + recordNumber + " Invalid Same day Value indicator supplied . Processing stopped.";
        }
        // Any text that parses as a long passes, so a version of 0 or a negative number is
        // accepted.
        if (!(validFileVersion(transaction.getFile_Version()))) {
            return "Error on Record: " + recordNumber + " Invalid File Version supplied . Processing stopped.";
        }
        // The sequence number must equal the record number the caller passes in, so the caller
        // must count records the same way the file does.
        if (!(validSequenceNumber(transaction.getSequence_Number(), recordNumber))) {
            return "Error on Record: " + recordNumber + " Invalid sequence number supplied . Processing stopped.";
        }
        // The value date goes through the same strict yyyyMMdd parse as the file date.
        if (!(isValidDate(transaction.getTransaction_Value_Date()))) {
            return "Error on Record: " + recordNumber + " Invalid Transaction Value Date supplied . Processing stopped.";
        }
        // Only parsing as a long is checked here. The length argument is not used by
        // validateNumber.
        if (!validateNumber(transaction.getUnique_File_ID(), 5)) {
            // Unlike most messages in this method, this one does not include the record number.
            return "Invalid Unique file Id supplied . Processing stopped.";
        }
        // isValidText rejects only text that parses as an int, so "ZA" and "1A" pass while "12"
        // fails.
        if (!isValidText(transaction.getOriginating_Country_Code(), 2)) {
            return "Error on Record: " + recordNumber + " Invalid Origination Country Code supplied . Processing stopped.";
        }
        // Amounts carry no decimal point. For example "12345" passes and "123.45" fails, because
        // Long.parseLong rejects the point.
        if (!(validateNumber(transaction.getCredit_Amount(), 20))) {
            return "Error on Record: " + recordNumber + " Invalid Credit Amount  supplied . Processing stopped.";
        }

        // From here each required field must hold text that is not blank after trimming. The first
        // blank field, in the order of this chain, gives the message.
        if ((transaction.getCATS_ID().trim().equals("")) || (null == transaction.getCATS_ID())) {
            return "Error on Record: " + recordNumber + " Invalid Origination Country Code supplied . Processing stopped.";
        }

        if ((transaction.getOriginating_Country_Code().trim().equals("")) || (null == transaction.getOriginating_Country_Code())) {
            return "Error on Record: " + recordNumber + " Invalid Origination Country Code supplied . Processing stopped.";
        } else if ((transaction.getService_Type().trim().equals("")) || (null == transaction.getService_Type())) {
            return "Invalid Service Type supplied . Processing stopped.";
        } else if ((transaction.getTransaction_Type().trim().equals("")) || (null == transaction.getTransaction_Type())) {
            return "Error on Record: " + recordNumber + " Invalid Transaction Type supplied . Processing stopped.";
        } else if ((transaction.getCredit_Or_Debit_Indicator().trim().equals("")) || (null == transaction.getCredit_Or_Debit_Indicator())) {
            return "Invalid Credit/Debit indicator supplied . Processing stopped.";
        } else if ((transaction.getSame_Day_Value_Indicator().trim().equals("")) || (null == transaction.getSame_Day_Value_Indicator())) {
            return "Error on Record: " + recordNumber + " Invalid Same Day Value Indicator supplied . Processing stopped.";
        } else if ((transaction.getTransaction_Value_Date().trim().equals("")) || (null == transaction.getTransaction_Value_Date())) {
            // Some messages join the record number to the text with no space between them. For
            // example, record 7 gives "Error on Record: 7Invalid Transaction value date ...".
            return "Error on Record: " + recordNumber + "Invalid Transaction value date supplied . Processing stopped.";
        } else if ((transaction.getOriginating_Currency_Code().trim().equals("")) || (null == transaction.getOriginating_Currency_Code())) {
            return "Error on Record: " + recordNumber + "Invalid Originating currency Code supplied . Processing stopped.";
        } else if ((transaction.getOriginating_Account_Number().trim().equals("")) || (null == transaction.getOriginating_Account_Number())) {
            return "Error on Record: " + recordNumber + " Invalid Originating Account Number supplied . Processing stopped.";
        } else if ((transaction.getDestination_Country_Indicator().trim().equals("")) || (null == transaction.getDestination_Country_Indicator())) {
            return "Error on Record: " + recordNumber + "Invalid Destination Country Indicator supplied . Processing stopped.";
        } else if ((transaction.getCredit_Currency_Code().trim().equals("")) || (null == transaction.getCredit_Currency_Code())) {
            // The record number appears twice in this message. For example, record 4 gives "Error
            // on Record: 4Transaction :4 Invalid Credit Currency Code ...".
            return "Error on Record: " + recordNumber + "Transaction :" + recordNumber + " Invalid Credit Currency Code supplied . Processing stopped.";
        } else if ((transaction.getReference().trim().equals("")) || (null == transaction.getReference())) {
            return "Error on Record: " + recordNumber + " Transaction :" + recordNumber + " Invalid Reference supplied . Processing stopped.";
        } else if ((transaction.getAdditional_Narrative().trim().equals("")) || (null == transaction.getAdditional_Narrative())) {
            return "Error on Record: " + recordNumber + "Transaction :" + recordNumber + "  Invalid Additional Narrative supplied . Processing stopped.";
        } else if ((transaction.getClient_Creditor_Debtor_ID().trim().equals("")) || (null == transaction.getClient_Creditor_Debtor_ID())) {
            return "Error on Record: " + recordNumber + " Invalid  Client Creditor or Debtor Id  supplied. Processing stopped";
        } else if ((transaction.getCreditor_Debtor_Name().trim().equals("")) || (null == transaction.getCreditor_Debtor_Name())) {
            return "Error on Record: " + recordNumber + " Invalid  Creditor or Debtor Name  supplied. Processing stopped";
        } else if ((null == transaction.getDebit_Amount()) || (transaction.getDebit_Amount().trim().equals("")) || !(validateNumber(transaction.getDebit_Amount().trim(), 20))) {
            return "Error on Record: " + recordNumber + "Invalid  Debit amount  supplied. Processing stopped";
        } else if ((transaction.getCredit_Amount().trim().equals("")) || ((null == transaction.getCredit_Amount()) && (validateNumber(transaction.getCredit_Amount().trim(), 20)))) {
            return "Error on Record: " + recordNumber + " Invalid  Credit amount  supplied. Processing stopped";
        } else if ((null == transaction.getCreditor_Debtor_Unique_ID()) || (transaction.getCreditor_Debtor_Unique_ID().trim().equals(""))) {
            return "Error on Record: " + recordNumber + " Invalid  Creditor/Debtor Unique ID supplied. Processing stopped";
        }

        return message;
    }

    /**
     * Text that is blank or not numeric fails through the caught exception.
     */
    private boolean validSequenceNumber(String sequenceNumber, int recordNumber) {

        try {
            // Leading zeros do not matter here. For example, sequence "0003" parses to 3 and
            // matches record 3.
            if (Integer.parseInt(sequenceNumber) == (recordNumber)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Accepts any text that does not parse as an int, empty text included. The len argument is not
     * read.
     */
    private boolean isValidText(String code, int len) {

        try {
            // Parsing succeeds only for purely numeric text, which counts as invalid text.
            Integer.parseInt(code);
            return false;
        } catch (Exception e) {
            return true;
        }

    }

    private boolean validFileVersion(String fileVersion) {
        try {
            // Leading zeros parse, so a version such as "00001" passes.
            return validateNumber(fileVersion, 5);

        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Only checks that the text parses as a long. Decimals, blanks and values with more than 19
     * digits fail.
     */
    private boolean validateNumber(String number, int length) {

        long value = 0;

        try {
            // A leading + or - is accepted, so "-5" and "+5" both pass.
            value = Long.parseLong(number);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    private boolean validSameDayIndicator(String value) {

        return validateYesOrNo(value);

    }

    /**
     * Accepts only the single letters Y or N, in either case.
     */
    private boolean validateYesOrNo(String value) {

        if (value.equalsIgnoreCase("Y") || value.equalsIgnoreCase("N")) {
            return true;
        }
        return false;
    }

    private boolean validateCreditOrDebitIndicator(String value) {

        if (value.equalsIgnoreCase("C") || value.equalsIgnoreCase("D")) {
            return true;
        }
        return false;
    }

    /**
     * The CATS id must match the logged-in user, ignoring case.
     */
    private boolean validateUser(String CATS_ID) {

        // SBUser.getUser() is read on each call, so the check follows whoever is logged in when
        // the record is checked.
        if (CATS_ID.equalsIgnoreCase(SBUser.getUser())) {
            return true;
        }
        return false;
    }

    public boolean isValidDate(String sourceDate) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // With lenient parsing, an out-of-range day or month would roll over into a later date
        // instead of failing.
        dateFormat.setLenient(false);
        Date convertedDate = null;

        // Only whether parsing succeeds matters. The parsed Date is not used.
        try {
            // parse(String) stops once the pattern is matched, so characters after the eight
            // digits do not make the check fail.
            convertedDate = dateFormat.parse(sourceDate);
            return true;
        } catch (ParseException pe) {
            return false;
        }
    }
}
