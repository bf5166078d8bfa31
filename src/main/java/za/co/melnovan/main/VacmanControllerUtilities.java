package za.co.melnovan.main;

import za.co.quabero.access.AccessConst;

/**
 * Tells the return codes of the token's V@cman controller apart from the other logon codes.
 */
public class VacmanControllerUtilities {

    /**
     * The controller's failures take the codes ERR_VACMAN_CODE_NOT_VERIFIED (201) to
     * ERR_VACMAN_CHALLENGE_MAXIMUM_LENGTH_NOT_ALLOWED (242).
     */
    public static boolean isVacmanControllerCode(int code) {
        return code >= AccessConst.ERR_VACMAN_CODE_NOT_VERIFIED
                && code <= AccessConst.ERR_VACMAN_CHALLENGE_MAXIMUM_LENGTH_NOT_ALLOWED;
    }
}
