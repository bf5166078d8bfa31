package za.co.melnovan.fileImport;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The zip an international bulk V3 import sends is made by doZip. */
class FileStreamerTest {

    @Test
    void aFileThatCannotBeZippedIsReportedInsteadOfItsZipPathReturned(@TempDir Path dir) {
        File gone = new File(dir.toFile(), "payments.txt");   // chosen, then removed before the import zips it
        assertThrows(IOException.class, () -> FileStreamer.doZip(gone));
    }
}
