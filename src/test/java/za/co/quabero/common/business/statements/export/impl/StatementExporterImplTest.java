package za.co.quabero.common.business.statements.export.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.quabero.common.business.statements.export.CancelHandler;
import za.co.quabero.common.business.statements.export.impl.StatementSearchCriteriaImpl.ExportFormatEnum;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;

/** A statement export asks the host once per account and writes its rows to the chosen file(s). */
class StatementExporterImplTest {

    /**
     * JUnit gives each test method a new temporary directory, so the files the tests write never
     * carry over between tests.
     */
    @TempDir
    Path dir;
    /**
     * Holds one entry per request, in call order, as the message id, a space, and the parameter
     * list, for example "N ACCOUNT ... EXPORT [U1   , OP1  , ...]". The tests read the first entry
     * and the size of the list.
     */
    List<String> asked = new ArrayList<>();

    StatementExporterImpl exporter(String reply) {
        // Every method called on the proxy goes to the lambda, which reads its first argument as
        // SBParams. The lambda returns a new SBData holding `reply`, so each account in a test
        // gets the same rows.
        return new StatementExporterImpl((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (proxy, method, args) -> {
                    SBParams p = (SBParams) args[0];
                    // Collections.list copies the parameter enumeration into an ArrayList, whose
                    // toString gives the bracketed, comma-separated form the assertions compare
                    // against.
                    asked.add(p.getMessageId() + " " + Collections.list(p.getParamValues()));
                    SBData data = new SBData();
                    data.setDataBuffer(reply);
                    return data;
                }));
    }

    /**
     * The criteria differ between tests only in format and account type. The account, user and
     * operator are fixed, and the first test expects them padded in the request: "12345" becomes
     * the 20-digit "00000000000000012345", and "U1" becomes the five-character "U1   ".
     */
    StatementSearchCriteriaImpl criteria(ExportFormatEnum format, StatementSearchCriteriaImpl.AccountTypeEnum type) {
        StatementSearchCriteriaImpl c = new StatementSearchCriteriaImpl();
        c.setExportFormat(format);
        c.setAccountType(type);
        c.setAccountNumber("12345");
        c.setUser("U1");
        c.setOperator("OP1");
        return c;
    }

    @Test
    void mt940RowsOfEveryAccountGoToOneFile() throws Exception {
        File out = dir.resolve("mt940.txt").toFile();
        // The reply holds three rows: ":20:STMT", a single space, and ":61:0101" followed by a tab
        // and "X". Two identical DOMESTIC criteria share the one output file.
        exporter(":20:STMT\u00df \u00df:61:0101\tX\u00df").writeStatementDataToFile(new StatementSearchCriteriaImpl[] {
                criteria(ExportFormatEnum.MT940_SWIFT, StatementSearchCriteriaImpl.MT940SwiftAccountTypeEnum.DOMESTIC),
                criteria(ExportFormatEnum.MT940_SWIFT, StatementSearchCriteriaImpl.MT940SwiftAccountTypeEnum.DOMESTIC)},
                new File[] {out}, new CancelHandler());

        // In the first request the DOMESTIC account type is sent as "D". The other parameters are
        // zero-filled fields of fixed width.
        assertEquals("N ACCOUNT STATEMENT HISTORY SWIFT MT940 EXPORT [U1   , OP1  , 00000000, 00000000, "
                + "00000000000000012345, D, N, 00000000, 00000, 00000]", asked.get(0));
        // One request per criteria entry: two accounts give two requests.
        assertEquals(2, asked.size());
        // The second account's rows follow the first account's rows in the same file. The row
        // holding only a space is not written, and the tab becomes a space.
        assertEquals(":20:STMT\r\n:61:0101 X\r\n:20:STMT\r\n:61:0101 X\r\n", Files.readString(out.toPath()));
    }

    @Test
    void sapMulticashSplitsHeaderRowsFromDataRows() throws Exception {
        // The two files are passed in the order header, then data, and the exporter routes rows by
        // that position.
        File header = dir.resolve("AUSZUG.TXT").toFile();
        File data = dir.resolve("UMSATZ.TXT").toFile();
        // Rows starting with "A" are header rows and rows starting with "B" are data rows. The
        // leading letter is dropped when a row is written.
        exporter("AH1\u00dfBD1\u00dfBD2\u00df").writeStatementDataToFile(new StatementSearchCriteriaImpl[] {
                criteria(ExportFormatEnum.MT940_SAP_MULTICASH, StatementSearchCriteriaImpl.SapMulticashAccountTypeEnum.INTERNATIONAL)},
                new File[] {header, data}, new CancelHandler());

        // The prefix compared is exactly the 48 characters of the message id, so the padded
        // parameters that follow are not checked here.
        assertEquals("N ACCOUNT STATEMENT HISTORY SAP MULTICASH EXPORT", asked.get(0).substring(0, 48));
        assertEquals("H1\r\n", Files.readString(header.toPath()));
        // Both B rows reach the data file in order, each ending in CRLF.
        assertEquals("D1\r\nD2\r\n", Files.readString(data.toPath()));
    }
}
