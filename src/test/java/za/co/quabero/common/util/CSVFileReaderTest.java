/*
 * Each test writes a single line to a temporary file, reads it through CSVFileReader, and compares
 * the first record's Vector of fields with the expected strings. The cases cover a comma inside
 * quotes, an empty quoted field, and doubled quotes inside a quoted field.
 */
package za.co.quabero.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The ASCII imports read their file through CSVFileReader, one Vector of fields per line. */
public class CSVFileReaderTest {

    @TempDir
    File dir;

    private Vector readLine(String line) throws Exception {
        File file = new File(dir, "import.csv");
        Files.write(file.toPath(), Arrays.asList(line));
        CSVFileReader reader = new CSVFileReader(file);
        reader.readFile();
        return (Vector) reader.getRecords().get(0);
    }

    @Test
    void quotedFieldsLoseTheirQuotes() throws Exception {
        // assertEquals takes the list as the expected value, and List.equals compares elements
        // with any List, including the Vector. The comma inside "Smith, J" stays in its field, and
        // the unquoted last field is kept as written.
        assertEquals(Arrays.asList("ABC123", "100.00", "Smith, J", "2024-03-15"),
                readLine("\"ABC123\",\"100.00\",\"Smith, J\",2024-03-15"));
    }

    @Test
    void emptyQuotedFieldIsEmpty() throws Exception {
        // A pair of quotes with nothing between them gives an empty string, not a missing field,
        // so the record still has three fields.
        assertEquals(Arrays.asList("ABC123", "", "100.00"), readLine("ABC123,\"\",100.00"));
    }

    @Test
    void doubledQuotesInsideAQuotedFieldBecomeOne() throws Exception {
        // Traced: "\"\"\"\"" is a quoted field whose body is one doubled quote, so it reads as a
        // single quote character. In the third field, the comma stays inside the quotes and each
        // doubled quote around b becomes one quote.
        assertEquals(Arrays.asList("the \"first\" note", "\"", "a,\"b\""),
                readLine("\"the \"\"first\"\" note\",\"\"\"\",\"a,\"\"b\"\"\""));
    }
}
