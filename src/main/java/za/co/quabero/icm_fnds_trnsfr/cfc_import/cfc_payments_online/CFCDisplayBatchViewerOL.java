package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

/**
 * Actions of the online CFC batch list. CFCDisplayBatchViewOL passes its button presses and grid
 * selection changes to its controller through this interface; each action works on the batch
 * selected in the grid.
 */
public interface CFCDisplayBatchViewerOL {

	public void btnModify();

	public void btnDelete();

	public void btnDisplay();

	public void btnAudit();

	public void btnExport();

	public void btnVerify();

	public void btnAuthChange();

	public void btnRelease();

	public void btnCancel();

	public void btnHelp();

	/**
	 * Called when the grid selection changes, so the buttons can follow the selected batch status.
	 */
	public void selectionChanged();
}
