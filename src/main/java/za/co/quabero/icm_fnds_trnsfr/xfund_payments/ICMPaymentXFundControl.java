/*
 * Builds the cross-fund payment panel on top of the general payment control: the inherited
 * constructor runs first, then the layout becomes a card layout and a selection view becomes the
 * visible card, wired to a selection control that shares the inherited selection model and user
 * info.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import java.awt.CardLayout;

import javax.swing.JFrame;

import za.co.quabero.icm_fnds_trnsfr.gen_payments.control.ICMPaymentControl;

public class ICMPaymentXFundControl extends ICMPaymentControl {

    //INSTANCE VARIABLES
    CardLayout cardLayout = new CardLayout();
    
    //CONSTRUCTOR
    public ICMPaymentXFundControl(JFrame parentFrame) {
        super(parentFrame);
        jbInit();
    }
    
    //METHODS
    private void jbInit() {
        this.setLayout(cardLayout);
        XFundSelectionView  selectionView  = new XFundSelectionView();
        XFundSelectionControl selectionControl = new XFundSelectionControl(selectionView,this,selModel);
        selectionControl.setProcessingOptions(this.userInfo);
        selectionView.initialiseScreen(currencyTable);
        this.addPanel(selectionView);
        this.showPanel(selectionView.getClass().getName());
    }
}
