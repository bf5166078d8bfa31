package za.co.quabero.crnt_acnt.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The month-end statement export takes a month of the last three years, not the current one. */
class CaStatementsUtilTest {
    @Test
    void statementMonthIsCheckedAgainstTheServerDate() {
        assertEquals(0, CaStatementsUtil.validateStatementMonth("202402", "20240315", 37));
        assertEquals(1, CaStatementsUtil.validateStatementMonth("202413", "20240315", 37));
        assertEquals(2, CaStatementsUtil.validateStatementMonth("202102", "20240315", 37));
        assertEquals(3, CaStatementsUtil.validateStatementMonth("202403", "20240315", 37));
        assertEquals("202312", CaStatementsUtil.substractMonths("202401", 1));
        assertEquals(Long.valueOf(20240229), CaStatementsUtil.getLastDayOfMonthDate("202402"));
    }
}
