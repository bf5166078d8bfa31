package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

/**
 * Outcome of a save.
 */
public enum OutcomeEnum
{
    SUCCESS,
    FAILURE
}
