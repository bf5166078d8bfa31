package za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals;

/**
 * Button with which the user left a dialog.
 */
public enum ButtonSelectionEnum
{
    OK,
    CANCEL
}
