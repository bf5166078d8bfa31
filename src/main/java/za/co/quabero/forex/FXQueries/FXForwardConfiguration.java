package za.co.quabero.forex.FXQueries;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

/**
 * One dialog row: the position label, a display checkbox and two currency combos, checked whenever
 * a selection changes.
 */
class FXForwardConfiguration extends SBPanel implements ItemListener{
    private static final String INVALID_CURRENCY_PAIR = "Invalid Currency Pair";
    private SBLabel lblPosition = new SBLabel();
	private SBCheckBox chxDisplay = null;
    private SBComboBox cbxCurrency1 = null;
    private SBComboBox cbxCurrency2 = null;
    private FXInitDataModel initModel = null;
    private Log log = LogFactory.getInstance().getLogger(FXForwardConfiguration.class.getName());

	public FXForwardConfiguration(String position, Vector currencies , FXInitDataModel initModel) {
		this.initModel = initModel;
        try {
        	lblPosition.setText(position);
        	lblPosition.setHorizontalAlignment(SwingConstants.CENTER);
            jbInit();
            
            // add the data to the drop down boxes
            cbxCurrency1.addItem("");
            // The whole Vector is passed to addItem, so the choices beyond the blank entry depend
            // on how SBComboBox handles a Vector argument.
            cbxCurrency1.addItem(currencies);
            cbxCurrency2.addItem("");
            cbxCurrency2.addItem(currencies);
        }
        catch(Exception e) {
            e.printStackTrace();
        }		
	}

    /**
	 * initialise the form
	 */	
    private void jbInit() {
        initWidgets();
        setLayout(new GridLayout(1,4));
        addWidgets();
        addListeners();
    }

    /**
	 * add the listeners to the screen
	 */	
    private void addListeners(){
    	cbxCurrency1.addItemListener(this);
        cbxCurrency2.addItemListener(this);
    }

    /**
	 * add the widgets to the screen
	 */	
    private void addWidgets(){
		add(lblPosition);
		add(chxDisplay);
        chxDisplay.setHorizontalAlignment(SwingConstants.CENTER);
        add(cbxCurrency1);
        add(cbxCurrency2);
	}

    /**
	 * initialise the data
	 */	    
    private void initWidgets(){
    	// Display starts ticked, and clear() returns it to ticked.
    	chxDisplay = new SBCheckBox();
        chxDisplay.setSelected(true);
        chxDisplay.setBackground(Color.white);
        cbxCurrency1 = new SBComboBox();
        cbxCurrency2 = new SBComboBox();
	}

    /**
	 * set the values of the cell
	 */	    
    public void setValues(FXIndicativeRatesCcyPairVO vo){
    	chxDisplay.setSelected(vo.isVisible());
    	cbxCurrency1.setSelectedItem(vo.getCurrencyOne());
        cbxCurrency2.setSelectedItem(vo.getCurrencyTwo());
        log.debug(vo.isVisible() + " " + vo.getCurrencyOne() + " " + vo.getCurrencyTwo() + " " + vo.getPosition());        
	}

    /**
	 * clear the configuration settings for this cell
	 */
    public void clear(){
    	chxDisplay.setSelected(true);
    	// The blank entry was added first at index 0, so selecting "" empties the row the same way
    	// setSelectedIndex(0) does.
    	cbxCurrency1.setSelectedItem("");
        cbxCurrency2.setSelectedItem("");
	}

    /**
	 * get the selected Currency One
	 */	    
    public String getCurrencyOne(){
    	return (String)cbxCurrency1.getSelectedItem();
    }

    /**
	 * get the selected Currency Two
	 */
    public String getCurrencyTwo(){
    	return (String)cbxCurrency2.getSelectedItem();
    }

    /**
	 * get the visiblity setting selected
	 */
    public boolean getVisible(){
    	return chxDisplay.isSelected();
    }

    
    public void itemStateChanged(ItemEvent e){
        // Acts only on selection events, so deselection and the reset to index 0 below do not
        // trigger a second check.
        if(e.getStateChange() != ItemEvent.SELECTED){
        	return;
		} else {
        	// Checks run only once both currencies are chosen; a half-filled row is caught later
        	// by the dialog's OK check.
        	if(((String)cbxCurrency1.getSelectedItem()).equals("") == false && ((String)cbxCurrency2.getSelectedItem()).equals("") == false){
        		
        		// the same currency may not be selected twice
        		if(((String)cbxCurrency1.getSelectedItem()).equals((String)cbxCurrency2.getSelectedItem())) {
        			MessageBox.error(this,"The same currency may not be selected twice");
        			((SBComboBox)e.getSource()).setSelectedIndex(0);
	
        		} else if(!contains("USD") && !contains("ZAR")){
        			MessageBox.error(this,"Invalid Currency Pair. The pair must contain either USD or ZAR");
					((SBComboBox)e.getSource()).setSelectedIndex(0);

        		} else {
        			// Final check by the init model. On rejection only the combo that just changed
        			// is reset to blank.
        			if(initModel.isPairAllow((String)cbxCurrency1.getSelectedItem(), (String)cbxCurrency2.getSelectedItem()) == false){
        				((SBComboBox)e.getSource()).setSelectedIndex(0);
        				MessageBox.error(this,INVALID_CURRENCY_PAIR);
        			} else {
        				/*
        				 * Nothing extra is needed after checking the currency pair, 
        				 * just return to continue processing
        				 */
        				return;
        			}
        		}
        	}
        }
    }

    /**
     * Checks to see if either selected currency equals the specified string
     * @param curString The string to check for.
     * @return true if a selected currency equals the string | false if it does not 
     */
    private boolean contains(String curString) {

    	if(curString.equals((String)cbxCurrency1.getSelectedItem()) ||
    	   curString.equals((String)cbxCurrency2.getSelectedItem()))
    		return true;

    	return false;

    }
}
