/*
 * Converts comma-separated payment rows into fixed-width 208-character lines: one SB header
 * carrying the first row's date, one SC line per distinct account in field 3, one SD line per
 * input row, and an ST trailer with counts and totals. map groups the rows by account while
 * accumulating totals. buid lays out the output as the header, then for each account in first-seen
 * order its SD lines followed by its SC line, then the trailer.
 */
package za.co.quabero.applications;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import za.co.quabero.util.SBUtils;

public class CsvSsvsMapper {

    public static final int RECORD_LENGTH = 208;

    public CsvSsvsMapper() {
    }

    public String[] map(String[] input) throws MapperException {

        // uniqueAccMap maps the formatted account number to its SC line; scAccList maps that SC
        // line to its SD lines and, as a LinkedHashMap, keeps accounts in the order first seen.
        Map<String, String>         uniqueAccMap = new HashMap<String, String>();
        Map<String, List<String>>   scAccList = new LinkedHashMap<String, List<String>>();

        BigDecimal debitTotal = new BigDecimal(0);
        BigDecimal creditTotal = new BigDecimal(0);

        int debitTotalCount = 0;
        int creditTotalCount = 0;

        int scCount = 0;
        String date = "";
        
        for (int i = 0; i < input.length; i++) {
            
            // A limit of -1 keeps trailing empty fields, so rows ending in blank columns can still
            // reach 46 fields.
            String[] fields = input[i].split(",", -1);
            
            if (fields.length < 46) {
                throw new MapperException();
            }

            // Field 3 is normalised to 13 digits before lookup, so "123" and "0000000000123" count
            // as the same account.
            if (!uniqueAccMap.keySet().contains(formatNumericStr(fields[3], 13))) {

                scCount++;
                String scString = this.buildScLine(fields, scCount);
                
                uniqueAccMap.put(formatNumericStr(fields[3], 13), scString);
                
                // Character 35 is the SC debit/credit flag ("SC", 3 digits and a 30-character name
                // precede it), and 68 is 'D'. Each SC line counts once toward the side opposite
                // its first row's switch, since buildScLine flips it.
                if (scString.charAt(35) == 68) {
                    debitTotalCount++;
                } else {
                    creditTotalCount++;
                }

                List<String> sdList = new ArrayList<String>();
                sdList.add(this.buildSDLine(fields, String.valueOf(scCount)));
                scAccList.put(scString, sdList);

            } else {

                String s = uniqueAccMap.get(formatNumericStr(fields[3], 13));
                List<String> sdList = scAccList.get(s);
                // Later rows of the same account reuse the 3-digit SC number held at positions 2
                // to 4 of its SC line.
                sdList.add(this.buildSDLine(fields, s.substring(2, 5)));
                scAccList.put(s, sdList);

            }

            // Only the first row's date is used for the header.
            if (date.isEmpty()) {
                date = fields[6];
            }

            // Field 41 selects the side; values other than D or C add to neither total nor count.
            // Example: two credit rows for one account of 10.00 and 5.5 give creditTotal 15.50
            // with creditTotalCount 2, plus debitTotalCount 1 from the flipped SC line.
            if (fields[41].equalsIgnoreCase("D")) {
                debitTotal = debitTotal.add(new BigDecimal(fields[5]));
                debitTotalCount++;
            } else if (fields[41].equalsIgnoreCase("C")) {
                creditTotal = creditTotal.add(new BigDecimal(fields[5]));
                creditTotalCount++;
            }

        }

        return buid(buildSbLine(date), scAccList, this.buildStLine(debitTotal, creditTotal, debitTotalCount, creditTotalCount, uniqueAccMap.size()));
    }

    private String[] buid(String sb, Map<String, List<String>> map, String st) {
        List<String> output = new ArrayList<String>();

        output.add(sb);
        // Each account's SC line follows its SD lines.
        for (String s : map.keySet()) {
            List<String> sdList = map.get(s);
            output.addAll(sdList);
            output.add(s);
        }

        output.add(st);

        String[] out = new String[output.size()];
        out = output.toArray(out);
        for (int i = 0; i < out.length; i++) {
            System.out.println(out[i]);
        }
        
        return out;
    }

    private String buildSbLine(String date) {

        StringBuilder sb = new StringBuilder();
        sb.append("SB").append(formatDate(date));

        return SBUtils.formatString(sb.toString(), 0, RECORD_LENGTH);
    }

    private String buildStLine(BigDecimal debitTotal, BigDecimal creditTotal, int debitTotalCount, int creditTotalCount, int scLineCount) {

        StringBuilder sb = new StringBuilder();
        
        // Trailer layout: ST, debit and credit counts at 7 digits, SC line count at 3 digits, then
        // debit and credit totals as 15-digit amounts.
        sb.append("ST");
        sb.append(this.formatNumericStr(String.valueOf(debitTotalCount), 7));
        sb.append(this.formatNumericStr(String.valueOf(creditTotalCount), 7));
        sb.append(this.formatNumericStr(String.valueOf(scLineCount), 3));
        sb.append(this.formatAmount(String.valueOf(debitTotal)));
        sb.append(this.formatAmount(String.valueOf(creditTotal)));

        return SBUtils.formatString(sb.toString(), 0, RECORD_LENGTH);
    }

    private String formatDate(String theDate) {

        String[] ymd = new String[0];

        // Splits on '-' or '/' and joins the parts in reverse, so "a-b-c" becomes "cba" with no
        // separators; a value with neither separator yields an empty string.
        if (theDate.indexOf('-') != -1) {
            ymd = theDate.split("-");
        } else if (theDate.indexOf('/') != -1) {
            ymd = theDate.split("/");
        }

        StringBuilder sb = new StringBuilder();

        for (int i = ymd.length - 1; i > -1; i--) {
            sb.append(ymd[i]);
        }

        return sb.toString();
    }

    /**
     * SC layout: SC, 3-digit number, 30 characters from field 1, a flag opposite to field 41 (C
     * gives D, anything else C), six zeros, 13-digit account from field 3, 30 characters from
     * field 4, then 30 spaces.
     */
    private String buildScLine(String[] fields, int scCount) {

        StringBuilder sb = new StringBuilder();
        sb.append("SC").append(SBUtils.LPAD(String.valueOf(scCount), 3, "0"));
        sb.append(formatAlphaStr(fields[1], 30));
        sb.append(fields[41].equalsIgnoreCase("C") ? "D" : "C");
        sb.append(SBUtils.LPAD("0", 6, '0'));
        sb.append(formatNumericStr(fields[3], 13));
        sb.append(formatAlphaStr(fields[4], 30));
        sb.append(filler(30, ' '));

        return SBUtils.formatString(sb.toString(), 0, RECORD_LENGTH);
    }

    private String buildSDLine(String[] fields, String scCount) {

        StringBuilder sb = new StringBuilder();
        // SD lines share the 3-digit number of their account's SC line, which ties each detail to
        // its contra line.
        sb.append("SD").append(SBUtils.LPAD(scCount, 3, "0"));
        sb.append(getRandomNumberInRage(100, 99999));                   // ONLINE-REF
        sb.append(fields[41]);                                          // CR-DR-SWITCH
        sb.append(formatNumericStr(fields[27], 6));                     // BENE-BRANCH-CODE
        sb.append(formatNumericStr(fields[11], 13));                    // BENE-ACCT-NUMBER
        sb.append(formatAlphaStr(fields[15], 30));                      // OWN-REFERENCE
        sb.append(formatAlphaStr(fields[14], 16));                      // BENE_REFERENCE
        sb.append(formatAmount(fields[5]));                             // AMOUNT
        sb.append(formatAlphaStr(fields[13], 30));                      // BENEFICIARY
        // Only the value Urgent, in any case, sets the notification flag.
        sb.append(fields[8].equalsIgnoreCase("Urgent") ? "Y" : " ");    // PAY-NOTIFICATION  send notification flag
        sb.append(filler(13, '0'));
        sb.append(filler(3, ' '));
        sb.append(getAlertString(fields[42], fields[43], fields[45]));  // notification recipients and/or copy to

        return SBUtils.formatString(sb.toString(), 0, RECORD_LENGTH);
    }

    /**
     * Joins two random numbers from 100 to 99999 and left-pads to 10, e.g. 123 and 45678 give
     * "0012345678".
     */
    private String getRandomNumberInRage(int min, int max) {

        Random r = new Random();
        int num = r.nextInt(max - min + 1) + min;
        int num2 = r.nextInt(max - min + 1) + min;

        // two random numbers joined together
        String n = String.valueOf(num) + String.valueOf(num2);
        n = SBUtils.LPAD(n, 10, '0');

        return n;
    }

    private String getAlertString(String sendNotification, String notifySms, String notifyEmail) {

        String alert = "";

        // Recipients are appended only when field 42 is Y in any case; otherwise nothing is added
        // before the final padding.
        if (!sendNotification.isEmpty() && sendNotification.equalsIgnoreCase("Y")) {
            alert = notifySms + "," + notifyEmail;
        }

        return alert;
    }

    /**
     * Converts a decimal string to 15 digits in cents without a point: "12.5" is padded to "12.50"
     * giving "1250", "12.345" is cut, not rounded, to "12.34" giving "1234", and "12" becomes
     * "1200", each then left-padded with zeros.
     */
    private String formatAmount(String amount) {

        int decPointPos = amount.indexOf(".");
        String formattedAmount = "";

        if (decPointPos != -1) {
            String tempAmout = "";
            if (amount.substring(decPointPos).length() > 2) {
                tempAmout = amount.substring(0, decPointPos + 3);
            } else {
                tempAmout = SBUtils.RPAD(amount, amount.length() + 1, "0");
            }
            tempAmout = tempAmout.replace(".", "");
            formattedAmount = SBUtils.LPAD(tempAmout, 15, '0');
        } else {
            formattedAmount = SBUtils.LPAD(amount + "00", 15, '0');
        }

        return formattedAmount;
    }

    private String formatNumericStr(String input, int maxLength) {
        // Values longer than maxLength keep their leftmost characters; shorter ones are
        // zero-padded on the left.
        return input.length() > maxLength
                ? input.substring(0, maxLength)
                : SBUtils.LPAD(input, maxLength, '0');
    }

    private String formatAlphaStr(String input, int maxLength) {
        // Longer text keeps its leftmost maxLength characters; shorter text goes through
        // SBUtils.formatString at that width.
        return input.length() > maxLength ? input.substring(0, maxLength) : SBUtils.formatString(input, 0, maxLength);
    }

    private String filler(int fillLength, char theFill) {
        
        char[] arr = new char[fillLength];
        for (int i = 0; i < arr.length; i++) {
            arr[i] = theFill;
        }
        
        return new String(arr);
    }
}
