package za.co.quabero.icm_fnds_trnsfr.gen_payments.control;

import java.awt.CardLayout;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_fnds_trnsfr.gen_payments.model.ICMPaymentSelectionModel;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;

/**
 * This class extends SBPanel and is base class for 
 * General Payments button that contains its own 
 * panels and controller.
 */
public abstract class ICMPaymentControl extends SBPanel implements Flowable{

	/**
	 * Loaded once in the constructor; currencyTable and userInfo stay null when their fetch fails,
	 * so subclasses must allow for null.
	 */
	protected ICMPaymentSelectionModel selModel;
    protected Vector currencyTable = null;
    protected UserInformation userInfo = null;
    protected JFrame jFrame;
    
	// Layout
	private CardLayout cardLayout = new CardLayout();
	
    /**
     * Creates a new ICMPaymentControl instance.
     * @param jFrame
     */
    public ICMPaymentControl(JFrame jFrame) {
        this.jFrame = jFrame;
        jbInit();
    }

    /**
     * Currencies load before processing options because getCurrencyTable creates selModel, which
     * getProcessingOptions then uses.
     */
    private void jbInit(){     
    	
    	this.setLayout(cardLayout);
       
         getCurrencyTable();  
         getProcessingOptions();
    }
    
    /**
     * Loads the list of available currencies into currencyTable.
     */
    private void getCurrencyTable() 
    {
    	selModel = new ICMPaymentSelectionModel();	 
        
        try
        {
        	currencyTable = selModel.getCurrencyTable();
        }
        catch(MainframeConnectionException e)
        {
            SBException.showError(e);
        }
    }
    /**
     * Loads the user processing options into userInfo.
     */
    private void getProcessingOptions() 
    {
    	try
        {
        	userInfo = selModel.getProcessingOptions();
        }
        catch(MainframeConnectionException e)
        {
            SBException.showError(e);
        }
    }

    /* (non-Javadoc)
     * @see za.co.quabero.icm_offline_framework.Flowable#flowCancel()
     */
    public void  flowCancel() { } //Default implementation.
    
    /* (non-Javadoc)
     * @see za.co.quabero.icm_offline_framework.Flowable#flowOK()
     */
    public void flowOK() { } //Default implementation
    
	/**
     * Method that adds specified panel to this controller.
     * 
     * @param panel the panel to be added.  
     */
	public void addPanel(SBPanel panel)
    {
    	// Panels are keyed by class name, so showPanel must be given that same name, and two
    	// panels of one class share a key.
    	this.add(panel, panel.getClass().getName());
    }
    
    /**
     * Method that selects specified panel to be displayed.
     * 
     * @param panelName The name of the panel to be displayed.  
     */
    public void showPanel(String panelName)
    {
    	((CardLayout)this.getLayout()).show(this, panelName);
    }
}
