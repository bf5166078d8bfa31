package za.co.melnovan.main.notifications.models;

import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBException;

/**
 * Utility class which deals with mid tier data.
 */
public class DataHelper {

    private DataHelper() {}

    /**
     * Tests to confirm the buffer contains data and does not have errors.
     *
     * @param dataObject mid-tier data object.
     * @return true when data validation is true, otherwise false.
     */
    public static boolean resultValidated(SBData dataObject) {
        // The error is shown to the user before validation, so calling this has a visible side
        // effect.
        processError(dataObject);
        return !isEmptyResult(dataObject) && !dataObject.hasError();
    }

    /**
     * Check size and data buffer.
     *
     * @param result mid tier response
     * @return true if size and buffer are empty, false if either not empty.
     */
    public static boolean isEmptyResult(SBData result) {
        // Null counts as empty. Otherwise both must hold: size below 1 and a blank buffer after
        // trimming.
        return result == null  || (result.getSize() < 1 && "".equals(result.getDataBuffer().trim()));//NON-NLS
    }

    /**
     * Checks and displays error, if present in the data.
     *
     * @param accountsSBData mid-tier data object.
     */
    private static void processError(SBData accountsSBData) {
        // Throws NullPointerException on null input, so resultValidated cannot accept null even
        // though isEmptyResult can.
        if (accountsSBData.hasError()) {
            SBException.showError(accountsSBData.getError());
        }
    }
}
