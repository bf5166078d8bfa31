package za.co.quabero.icm_fnds_trnsfr.curr_cutoff.Controller;

import javax.swing.table.TableModel;

import za.co.quabero.icm_fnds_trnsfr.curr_cutoff.Model.ICMCurrCutOffModeller;
import za.co.quabero.icm_fnds_trnsfr.curr_cutoff.View.ICMCurrCutoffViewer;
import za.co.quabero.icm_fnds_trnsfr.curr_cutoff.View.ICMCurrencyCutOffView;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.models.Model;

public class ICMCurrCutoffCntrl extends Controller implements ICMCurrCutoffViewer{

	ICMCurrencyCutOffView view;
	ICMCurrCutOffModeller modeller;
	
	
	public ICMCurrCutoffCntrl(ICMCurrCutOffModeller icmModel,ICMCurrencyCutOffView icmView){
		// The cast lets the modeller interface be passed to the Controller base, so the object
		// passed in must also be a Model subclass or construction fails.
		super((Model) icmModel,icmView);
		modeller = icmModel;
		view = icmView;
	}
	
	public void dataChanged() {
		
	}

	public void showPanel() {
		// The view builds its layout when it is made; building it again would add every panel and
		// button listener a second time.
		if (view.getComponentCount() == 0)
			view.displayView();
	}

	public void displayView() {
		
	}
	
	/* (non-Javadoc)
	 * @see za.co.quabero.icm_fnds_trnsfr.curr_cutoff.View.ICMCurrCutoffViewer#getData()
	 */
	public TableModel getData() {
		return modeller.getCurrCutOff();
	}

	public void btnBackSelected() {
		
	}
}
