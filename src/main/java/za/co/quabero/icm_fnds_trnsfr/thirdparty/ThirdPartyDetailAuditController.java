package za.co.quabero.icm_fnds_trnsfr.thirdparty;

/**
 * Third Party Details Audit Controller
 */
interface ThirdPartyDetailAuditController {
    /**
     * Changes the third party detail status.
     */
    public void changeThirdPartyDetailStatus(boolean status,
        String aThirdparty, String aMessage);
}
