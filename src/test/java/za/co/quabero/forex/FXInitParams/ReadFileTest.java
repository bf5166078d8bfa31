package za.co.quabero.forex.FXInitParams;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The init data read from local files in simulator mode, as their lists see a failed read. */
class ReadFileTest {

    @Test
    void missingRunDateFileIsReportedAsAFailedRefresh() {
        FXRunDate runDate = new FXRunDate();
        runDate.boolSimulator = true;
        runDate.refresh();   // reads c:\rawdatarundate.txt, which is not there
        assertTrue(runDate.getErrorIndicator());   // the forex start then shows the system as unavailable
        assertTrue(runDate.getErrorMessage().contains("rawdatarundate.txt"));
    }
}
