package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

/**
 * Actions of the online list of deals in one CFC batch. CFCDisplayDealViewOL passes its button
 * presses to its controller through this interface; each action works on the deal selected in the
 * grid.
 */
public interface CFCDisplayDealViewerOL {

	public void btnDisplay();

	public void btnModify();

	public void btnDelete();

	public void btnSwiftConfirmation();

	public void btnCancel();

	public void btnHelp();
}
