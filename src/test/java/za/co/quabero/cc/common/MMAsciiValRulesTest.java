/*
 * Validates one comma-split physical money market import line against 19 generated column names
 * and expects it to pass. The trade, settlement and issue dates are today and the maturity date is
 * 60 days on, so the line is valid on any run day. When validation fails, the rules' error message
 * is shown in the assertion.
 */
package za.co.quabero.cc.common;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

/** A physical money market import line checked without a date given: today's trade is taken in. */
class MMAsciiValRulesTest {
    @Test
    void todaysTradeIsValidWithoutADateGiven() {
        String today = LocalDate.now().toString().replace("-", ""), later = LocalDate.now().plusDays(60).toString().replace("-", "");
        // Nineteen names, one for each field of the line below, are given as "Column 0" to "Column
        // 18"; only their count and order matter to this test.
        String[] names = new String[19];
        for (int i = 0; i < names.length; i++) names[i] = "Column " + i;
        MMAsciiValRules rules = new MMAsciiValRules();
        boolean valid = rules.validate(("CC0000100147,B,NCD,250000.00,250000.00,250000.00,7.250000," + today + "," + today + ","
                + today + "," + later + ",MM2026888,STRAZAJJ,1234,STRATE,SBZAZAJJ,5678,ISSUING BANK,IMPORTED NCD").split(","), names);
        assertTrue(valid, rules.getErrorMsg());
    }
}
