/*
 * Feeds comma-separated payment rows to CsvSsvsMapper and checks the record type of each output
 * line, and that a row with too few fields throws MapperException.
 */
package za.co.quabero.applications;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** CSV payments import: rows for one account become SB, SD lines, one SC contra and the ST trailer. */
class CsvSsvsMapperTest {
    /**
     * Fills 46 fields, setting only indexes 1, 3, 5, 6 and 41; joining them and adding a trailing
     * comma gives 46 commas, so the row ends in an empty field.
     */
    private static String row(String amount) {
        String[] f = new String[46];
        Arrays.fill(f, "");
        f[1] = "Payroll";
        f[3] = "1234567";
        f[5] = amount;
        f[6] = "15-03-2024";
        f[41] = "C";
        return String.join(",", f) + ",";
    }

    @Test
    void rowsOfOneAccountShareOneContra() throws Throwable {
        // The appended x becomes a non-empty 47th field; two rows give SB, two SD, SC and ST,
        // which is five lines.
        String[] out = new CsvSsvsMapper().map(new String[] {row("10.00") + "x", row("5.50") + "x"});
        assertEquals(5, out.length);
        assertEquals("SB20240315", out[0].trim());
        assertEquals("SD001", out[1].substring(0, 5));
        assertEquals("SC001", out[3].substring(0, 5));
        assertEquals("ST", out[4].substring(0, 2));
        // A row of only two fields cannot be mapped, so map throws instead of returning lines.
        assertThrows(MapperException.class, () -> new CsvSsvsMapper().map(new String[] {"a,b"}));
    }

    @Test
    void rowEndingInEmptyOptionalFieldsIsMapped() throws Throwable {
        // Without the x the row ends on an empty field and must still map, giving four lines.
        assertEquals(4, new CsvSsvsMapper().map(new String[] {row("10.00")}).length); // SB, SD, SC, ST
    }
}
