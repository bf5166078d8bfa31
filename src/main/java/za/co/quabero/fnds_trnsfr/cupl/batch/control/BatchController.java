/*
 * Forwards navigation from its screens to the owning Flowable. Cancel, OK, adding a panel and
 * showing a panel by name are each passed unchanged to the owner given at construction. The model
 * and view go to the Controller superclass and are also kept in protected fields for subclasses.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.control;

import za.co.quabero.common.mvc.Controller;
import za.co.quabero.common.mvc.Model;
import za.co.quabero.common.mvc.View;
import za.co.quabero.common.navigation.Flowable;
import za.co.quabero.screens.SBPanel;

public class BatchController extends Controller implements Flowable
{
	protected Model			model;
    protected View			view;
    /**
     * Each flow method dereferences this directly, so a null owner fails on the first cancel, OK
     * or panel call.
     */
    protected Flowable 		owner;
    
    public BatchController(Model md, View v, Flowable own) 
    {   
    	super(md,v);	
    	try
	    {
	        model=md;
	        view=v;
	        owner = own;
	    }
	    catch (Exception e)
	    {
	        e.printStackTrace();
	    }
    }
    public void dataChanged()
    {

    }
    public void flowCancel()
    {
    	owner.flowCancel();
    }
    public void flowOK()
	{
    	owner.flowOK();
	}
    public void addPanel(SBPanel panel)
	{
    	owner.addPanel(panel);
	}
    public void showPanel(String name)
	{
    	owner.showPanel(name);
	}
    public Flowable getOwner()
    {
    	return owner;
    }
}
