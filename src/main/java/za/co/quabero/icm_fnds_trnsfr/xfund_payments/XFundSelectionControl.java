/*
 * Drives the forex transfer screens inside one CardLayout container. Each display or create method
 * builds a view, a model and a controller joining them, then adds the view as a card named after
 * its class and shows it. The constructor registers this object as the selection view's
 * controller, and displayDeal reads the chosen deal number from that view. setProcessingOptions
 * must be called before the display and create methods, because their views and models are built
 * with the stored userInfo. flowCancel returns to the selection card by dropping every other card.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import java.awt.CardLayout;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDeal;
import za.co.quabero.icm_fnds_trnsfr.gen_payments.model.ICMPaymentSelectionModel;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;

/**
 * Title:        Foreign Currency Trading : Manages Forex Exchange
 *
 */
public class XFundSelectionControl extends SBPanel implements Flowable {
    private JFrame frame;
    private SBPanel panelName;
    private UserInformation userInfo;
    private Vector currencyTable;
    private XFundSelectionView selView;
    private ICMPaymentSelectionModel selModel;
    public XFundSelectionControl() {
    }

    public XFundSelectionControl(XFundSelectionView selView, SBPanel panelContainer, ICMPaymentSelectionModel selModel) {
        try {
            panelName=		panelContainer;
            this.selView	=selView;
            this.selModel	=selModel;
            this.selView.setController(this);
        }
        catch (Exception e) {
            SBException.showError(e.getMessage());
        }
    }

    protected void setProcessingOptions(UserInformation ui){
        this.userInfo = ui;
    }

    /** Method displays all deals, with no selection criteria applied
     *
     */
    public void displayDeals() throws MainframeConnectionException {
        // Every filter is an empty string, so the grid is requested with no restriction from this
        // entry point.
        String accountAmount = new String();
        String statusType = new String();
        String subAccount=new String();
        String groupNumber = new String();
        String type = new String();
        displayDeals(accountAmount, statusType,type,subAccount,groupNumber);
    }

    /*  Method displays the deals grid. The parameters are passed in order to
    *   getDeals as value date, from amount, status type, from currency and
    *   to currency.
    */
    public void displayDeals(String accountAmount, String statusType,String type,String subAccount,String groupNumber) throws MainframeConnectionException {
        // A new grid view and model are built on each call. If getDeals throws, the exception
        // propagates before the card is added, so the current card stays visible.
        XFundDealGridView gridFrame = new XFundDealGridView(userInfo);
        XFundMultiDealModeller modeller = new XFundMultiDealModel(userInfo);
        new XFundDealGridControl(modeller,gridFrame,this);
        gridFrame.populateGrid(modeller.getDeals(accountAmount, statusType,type,subAccount,groupNumber));
        addPanel(gridFrame);
        showPanel(gridFrame.getClass().getName());

    }

    public void displayDeal() throws MainframeConnectionException{
        XFundDealDisplayView frame = new XFundDealDisplayView(userInfo,false);
        XFundSingleDealModeller modeller = new XFundSingleDealModel(userInfo);
        XFundDeal showDeal = new XFundDeal();
        showDeal = modeller.getDeal(selView.getSelectedDealNo());
        new XFundDealControl(modeller,frame,this);
        frame.populateScreen(showDeal);
        addPanel(frame);
        showPanel(frame.getClass().getName());
    }

    public void createDeal() throws MainframeConnectionException{
        XFundDealCreateView frame = new XFundDealCreateView(userInfo);
        XFundSingleDealModel model = new XFundSingleDealModel(userInfo);
        new XFundDealControl(model,frame,this);
        addPanel(frame);
        showPanel(frame.getClass().getName());
    }
    private void displayHelp() {
    }

    /**
     * Cards are named by fully qualified class name, so showPanel needs the same name that
     * addPanel used.
     */
    public void showPanel(String name) {
        ((CardLayout)panelName.getLayout()).show(panelName,name);
    }

    public void addPanel(SBPanel panel){
        panelName.add(panel,panel.getClass().getName());
    }

    public void flowOK(){
    }
    /**
     * Keeps the container's first component, taken to be the selection view because the card shown
     * afterwards is named after selView's class. It then removes every card and re-adds that one
     * alone.
     */
    public void flowCancel(){
        SBPanel panel = (SBPanel)panelName.getComponent(0);
        panelName.removeAll();
        addPanel(panel);
        showPanel(selView.getClass().getName());
    }
}
