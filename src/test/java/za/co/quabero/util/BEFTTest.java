/*
 * Checks the BEFT layout check on a batch of one header, one detail, one contra and one trailer
 * record, each built field by field as fixed-width text. Validate is expected to refuse the batch
 * with its minimum-rows message.
 */
package za.co.quabero.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The BEFT import layout check, on a batch as a user imports it. */
class BEFTTest {
    /**
     * The source of the blank fill fields; its substrings give runs of 16, 20 or 30 spaces.
     */
    static final String SPACES = " ".repeat(40);

    @Test
    void aBatchShorterThanTheMinimumIsRefused() {
        String header = "04" + "BEFT" + "261219" + "261219" + "261219" + "261219" + "250655" + "0001" + "ACME000001";
        String detail = "10" + "250655" + "00001234567" + "1   " + "632005" + "123456" + "00000010000" + "1" + "00000000001" + "261219" + "00" + "1"
                + "   " + SPACES.substring(0, 30) + SPACES.substring(0, 30) + SPACES.substring(0, 20) + SPACES.substring(0, 16) + "00";
        String contra = "12" + "250655" + "00001234567" + "1   " + "250655" + "123456" + "00000010000" + "1" + "00000000001" + "261219" + "00"
                + "    " + SPACES.substring(0, 30) + SPACES.substring(0, 30);
        String trailer = "92" + "BEFT" + "250655" + "123456" + "000000" + "000001" + "000000" + "000001" + "000000" + "000000010000" + "000000000000" + "000000010000";
        // The expected text, trailing space included, must match Validate's returned string
        // exactly.
        assertEquals("Minimum no of Row is missing ", new BEFT().Validate(new String[] {header, detail, contra, trailer}, 'C'));
    }
}
