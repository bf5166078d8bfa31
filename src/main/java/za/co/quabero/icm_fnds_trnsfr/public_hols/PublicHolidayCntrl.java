package za.co.quabero.icm_fnds_trnsfr.public_hols;

import javax.swing.JFrame;
import javax.swing.table.TableModel;

import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.screens.SBPanel;

/** ==========================================================================<br>
  <pre>
  Purpose :		PublicHolidayCntrl controls both the
  				PublicHolidayView and PublicHolidayModel
  </pre>
 ============================================================================
 */
public class PublicHolidayCntrl extends Controller implements Flowable {

	private PublicHolidayModel model; 
	private PublicHolidayView  view;
	private JFrame previous;

	/** ------------------------------------------------------------<br>
	  <pre>
	  Function Name:	PublicHolidayCntrl

	  Purpose:			Constructor

	  Incoming :		Model
	                    View
	                    previous frame
	    			
	  Outgoing :		none			
		<br>------------------------------------------------------------<br>
	 */
	public PublicHolidayCntrl(Model _model, View _view,
	                          JFrame prev)
	{
		// The superclass holds the generic Model and View; the typed copies below give access to
		// members specific to public holidays.
		super(_model,_view);             // set this.model, this.view to Super class.
		// These casts throw ClassCastException unless the public holiday model and view are passed
		// in.
		model = (PublicHolidayModel)_model;
		view  = (PublicHolidayView)_view;
		previous = prev;
	}
	
	/**
	 * Both panel methods do nothing, so flowOK has no visible effect through this class.
	 */
	public void addPanel(SBPanel p){}
	public void showPanel(String p){}
	
	/** ------------------------------------------------------------<br>
	  <pre>
	  Function Name:	flowOK

	  Purpose:			Brings up the View

	  Incoming :		none
	                    			
	  Outgoing :		none			
		<br>------------------------------------------------------------<br>
	 */	
	public void flowOK()
	{
		// Add panel and make visible.
		addPanel(view);
	}
	
	public void flowCancel(){}
	
	/**
	 * The view re-reads the table model through refreshData and rebuilds its grid from it.
	 */
	public void dataChanged()
	{
		view.dataChanged();
	}
	
	public TableModel refreshData()
	{
		return model.getData();
	}			
	
	
}
