/*
 * Builds a Swing filter screen for delivery enquiries. It stacks a title, bank-details,
 * delivery-currency, trade-date and value-date sub-panels in a group box, with Clear, Display and
 * Help buttons below. The constructor runs jbInit, which creates the sub-panels, lays them out,
 * loads account and currency lists in initData, and then fills the combo boxes in customizeScreen.
 * Selecting an account enables Display. Pressing it copies each changed sub-panel into the shared
 * FXMainFilter, checks ranges and pairings, counts the filters, and only then passes the event on
 * to registered listeners.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SbUiUtil;

public class FXEnquiriesDeliveryFilterPanel extends SBPanel{
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();
  SBGroupBox grbMain = new SBGroupBox();
  FXEnquiriesFilterTittle bvpFilterTittle;
  FXEnquiriesDatePanel bvpTradeDate;
  FXEnquiriesDatePanel bvpValueDate;
  FXEnquiriesBankDetailsPanel bvpBankDetails;
  FXEnquiriesDeliveryCurrencyPanel bvpCurrency;
  SBButton btnDisplay = new SBButton();
  SBButton btnHelp = new SBButton();
  SBButton btnClear = new SBButton();
  /**
   * Passed to the title factory and printed when bank details are read.
   */
  private String strType;
  private String runDate;
  private ActionListener alActionListener = null;
  /**
   * Shared filter object: every sub-panel except the title receives it at creation, readFilters
   * writes the IBT number into it, and FilterCounter counts its entries.
   */
  protected FXMainFilter highLevelFilter = null;
  FXInitDataModel dataModel;
  /**
   * Filled by initData and consumed by customizeScreen, so initData must run first.
   */
  private Vector currencyList = null;
  private Vector accountIBT = null;

  public FXEnquiriesDeliveryFilterPanel(FXMainFilter highLevelFilter,String strType) {
    this.strType = strType;
    this.highLevelFilter = highLevelFilter;
    // Any exception from setup, including the RuntimeException that initData rethrows, is caught
    // here. It is printed and shown as a message, so the constructor still returns a panel that
    // may be only partly built.
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
      FXQueriesUtils.showMessage("Error occurred while setting up the filter screen");
    }

  }

  private void jbInit() throws Exception {

    // The sub-panels are created first because the listener wiring and layout below refer to them.
    bvpFilterTittle = FXEnquiriesFactory.createFilterTittle(strType);
    bvpTradeDate = FXEnquiriesFactory.createDatePanel("Trade Dates",highLevelFilter); //FXQueries factory
    bvpValueDate = FXEnquiriesFactory.createDatePanel("Value Dates",highLevelFilter);
    bvpCurrency = FXEnquiriesFactory.createDeliveryCurrencyPanel(highLevelFilter);
    bvpBankDetails = FXEnquiriesFactory.createBankDetailsPanel(highLevelFilter);



    btnHelp.setDefaultCapable(false);
    btnHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnHelp_actionPerformed(e);
      }
    });
    // This listener calls an empty handler; the listener that enables Display is added later in
    // customizeScreen.
    bvpBankDetails.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        bvpBankDetails_itemStateChanged(e);
      }
    });

    btnDisplay.setEnabled(false);
    // The Display and Clear buttons share one listener class, and this action command is how it
    // tells them apart.
    btnDisplay.setActionCommand("FilterPanelDisplayButton");
    btnDisplay.setLabel("Display");
    btnDisplay.setDefaultCapable(false);
    btnHelp.setLabel("Help");
    btnClear.setEnabled(true);
    btnClear.setActionCommand("FilterPanelClearButton");
    btnClear.setLabel("Clear");
    btnClear.setDefaultCapable(false);

    this.setLayout(new BorderLayout()); //this panel's layout
    JPanel titlePanel = new JPanel();
    titlePanel.setLayout(new BoxLayout(titlePanel,BoxLayout.Y_AXIS));
    JPanel filterTittle = new JPanel();
    filterTittle.add(bvpFilterTittle);
    titlePanel.add(filterTittle);
    JPanel filterPanel = new JPanel();
    filterPanel.setLayout(new BoxLayout(filterPanel,BoxLayout.Y_AXIS));
    JPanel contentPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    
    // XYConstraints place each sub-panel at absolute pixels inside the 800x380 box. For example,
    // bank details at x=25 with width 382 end at x=407, so the date panels start at x=424 to its
    // right.
    grbMain.setPreferredSize(new Dimension(800,380));
    grbMain.setLayout(xYLayout2);
    grbMain.add(bvpTradeDate, new XYConstraints(424, 25, 332, 148));
    grbMain.add(bvpBankDetails, new XYConstraints(25, 2, 382, 173));
    grbMain.add(bvpCurrency, new XYConstraints(36, 175, 383, 157));
    grbMain.add(bvpValueDate, new XYConstraints(424, 163, 333, 155));
    contentPanel.add(grbMain);

    filterPanel.add(contentPanel);
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
    buttonPanel.add(btnClear, null);
    buttonPanel.add(btnDisplay, null);
    buttonPanel.add(btnHelp, null);

    this.add(titlePanel,BorderLayout.NORTH);
    this.add(filterPanel, BorderLayout.CENTER);
    this.add(buttonPanel,BorderLayout.SOUTH);

    SbUiUtil.setAllComponentsToWhiteBg(this);
    // Each button gets its own listener instance; the behaviour depends only on the action
    // command.
    btnDisplay.addActionListener( new FXEnquiriesDeliveryFilterActionListener());
    btnClear.addActionListener( new FXEnquiriesDeliveryFilterActionListener());
    // initData must come before customizeScreen. If initData throws, customizeScreen is skipped.
    initData();
    customizeScreen();

  }


  //This is to fire an Action Listener to be handled by the control panel i.e. the one that
  //displays the filter panel
  public synchronized void addActionListener(ActionListener al)
  {
    // AWTEventMulticaster.add with a null chain returns the listener itself. Removing the last
    // listener returns null, which fireActionEvent checks for.
    alActionListener = AWTEventMulticaster.add(alActionListener, al);
  }



  public synchronized void removeActionListener(ActionListener al)
  {
    alActionListener = AWTEventMulticaster.remove(alActionListener, al);
  }



  /**
   * The original Display event is passed on unchanged, so listeners receive the
   * "FilterPanelDisplayButton" command.
   */
  protected void fireActionEvent(ActionEvent evt)
  {
    if(alActionListener != null)
      alActionListener.actionPerformed(evt);

  }


  /**
   * This is to customize the entire screen from here
   *
   */

  private void customizeScreen(){
    // If initData fails it throws, so this method is not reached and these load calls never
    // run.
    bvpBankDetails.loadComboBoxes(accountIBT);
    bvpCurrency.loadComboBoxes(currencyList);
    // ZAR is removed from the first currency choice after the list is loaded, so it is not offered
    // there.
    bvpCurrency.chcCurrencyList1.removeItem("ZAR");

    // setAccountSelection runs after this listener is attached, so any item event it raises on the
    // account choice reaches the Display enabling logic.
    bvpBankDetails.addItemListener(new FXEnquiriesItemListener());
    bvpBankDetails.setAccountSelection();
  }

  /**
   * This method initializes the currency list and the account names
   *
   */
  private void initData(){
    try{
       // On any failure the message is printed and the error is passed on to the caller.
       dataModel = new FXInitDataModel();
    currencyList = dataModel.getNonLegacyCurrencies();
    accountIBT = dataModel.getAccountNames();
    } catch(Exception e){
      System.out.println(e.getMessage());
      throw new RuntimeException(e);
    }
  }


  /**
   * This is used to read the filters
   *
   */

  private void readFilters(){
    // Bank details are read first, and the IBT text field is copied directly into the shared
    // filter.
    if(bvpBankDetails.isChanged()){ //Read from this panel only if its contents have changed i.e. there is data in it
      System.out.println("FXEnquiriesDeliveryFilterPanel readFilters() " + strType);
      bvpBankDetails.readFilters();
      highLevelFilter.setIbtNo(bvpBankDetails.txfIBT.getText());
    }
    if(bvpCurrency.isChanged())
       bvpCurrency.readFilters();
    if(bvpTradeDate.isChanged())
      bvpTradeDate.readFilters();
    if(bvpValueDate.isChanged())
       bvpValueDate.readFilters();
    if(bvpCurrency.isChanged())
       bvpCurrency.readFilters();
    // The delivery amount sub-panel keeps its own change flag and is read separately from the
    // currency panel.
    if(bvpCurrency.getDeliveryAmount().isChanged())
      bvpCurrency.getDeliveryAmount().readFilters();
  }


  void btnHelp_actionPerformed(ActionEvent e) {
    ForexUtils.getHelp(this, "fits_filter.html");
  }


  /**
   * setEnabled is called only when the state actually differs.
   */
  public void setDisplayButtonEnabled(boolean flag){
    if(btnDisplay.isEnabled() != flag)
      btnDisplay.setEnabled(flag);
  }


  class FXEnquiriesDeliveryFilterActionListener implements ActionListener{


    public void actionPerformed(ActionEvent ae) {
      if(ae.getActionCommand().equals("FilterPanelClearButton")){
        //Clear the forms and disable the buttons etc
        bvpBankDetails.chcAccount.setSelectedIndex(-1);
        bvpBankDetails.txfIBT.setText("");
        // The blank entry is selected rather than none. The trim checks on Display treat it as no
        // currency chosen.
        bvpCurrency.chcCurrencyList1.setSelectedItem(" ");
        bvpCurrency.getDeliveryAmount().clearFields();
        bvpTradeDate.vfldFromDate.setText("");
        bvpValueDate.vfldToDate.setText("");
        bvpValueDate.vfldFromDate.setText("");
        bvpTradeDate.vfldToDate.setText("");
        // Display is disabled explicitly, not left to whether clearing the account selection fires
        // an item event.
        btnDisplay.setEnabled(false);
      }
      else{
        // Filters are copied into highLevelFilter before validation, so a rejected request still
        // leaves the filter updated.
        readFilters();
        //check from and to amounts here
        if(bvpCurrency.bvpDeliveryAmount.vfldFromAmount.getText().length()>0 &&
           bvpCurrency.bvpDeliveryAmount.vfldToAmount.getText().length()>0 &&
           Double.parseDouble(bvpCurrency.bvpDeliveryAmount.vfldFromAmount.getText()) >
           Double.parseDouble(bvpCurrency.bvpDeliveryAmount.vfldToAmount.getText())) {
          // The amounts are compared only when both are filled. For example, From 500 and To 100
          // shows the message and stops here.
          bvpCurrency.bvpDeliveryAmount.requestFocus();
          FXQueriesUtils.showMessage("From amount cannot be greater than To amount");
          return;
        }

        //check from and to dates here
        if(bvpTradeDate.vfldFromDate.getText().length()>0 &&
           bvpTradeDate.vfldToDate.getText().length()>0 &&
           Integer.parseInt(bvpTradeDate.vfldFromDate.getText()) >
           Integer.parseInt(bvpTradeDate.vfldToDate.getText())) {
          // Dates are compared as whole integers of their text. For example, From 15 and To 12 is
          // rejected and focus goes to From.
          bvpTradeDate.vfldFromDate.requestFocus();
          FXQueriesUtils.showMessage("From date must be before To date!!");
          return;
        }



        if(bvpValueDate.vfldFromDate.getText().length()>0 &&
           bvpValueDate.vfldToDate.getText().length()>0 &&
           Integer.parseInt(bvpValueDate.vfldFromDate.getText()) >
           Integer.parseInt(bvpValueDate.vfldToDate.getText())) {
          bvpValueDate.vfldFromDate.requestFocus();
          FXQueriesUtils.showMessage("From date must be before To date!!");
          return;
        }


        // Currency and amount must be given together. A currency with an empty From amount stops
        // here, and the next check catches the reverse. Only the From amount counts as the amount.
        if(!bvpCurrency.chcCurrencyList1.getSelectedItem().toString().trim().equals("") &&
           bvpCurrency.getDeliveryAmount().vfldFromAmount.getText().length() == 0){
          bvpCurrency.getDeliveryAmount().vfldFromAmount.requestFocus();
          FXQueriesUtils.showMessage("Both currency and the amount must be entered");
          return;
        }

        if(!bvpCurrency.getDeliveryAmount().vfldFromAmount.getText().trim().equals("") &&
           bvpCurrency.chcCurrencyList1.getSelectedItem().toString().trim().equals("")){
          bvpCurrency.chcCurrencyList1.requestFocus();
          FXQueriesUtils.showMessage("Both currency and the amount must be entered");
          return;
        }


        FilterCounter filterCounter = new FilterCounter(highLevelFilter);
        System.out.println("No. of filters = " +filterCounter.getFilterCounter());
        // Fewer than 2 counted filters is rejected. As the message states, Account/IBT counts as
        // one, so at least one more filter is needed.
        if(filterCounter.getFilterCounter() < 2){
          FXQueriesUtils.showMessage("At least one filter in addition to Account/IBT must be entered");
          return;
        }
        fireActionEvent(ae);
        // Display is disabled after the event is sent, so the same query cannot be sent again
        // until an account item event re-enables it.
        btnDisplay.setEnabled(false);
      }
    }
  }

  /**
   * Enables the Display button only while an account is selected
   *
   */


  class FXEnquiriesItemListener implements ItemListener{

     public void itemStateChanged(ItemEvent ie){
      //This event must always be an item event. check the generating object
      if(ie.getSource().equals(bvpBankDetails.chcAccount)){
        // Index -1 means nothing is selected, which is the state Clear sets.
        if(bvpBankDetails.chcAccount.getSelectedIndex() != -1)
          btnDisplay.setEnabled(true);
        else
          btnDisplay.setEnabled(false);
      }


    }
  }



  /**
   * Empty handler; it is the only target of the listener added in jbInit.
   */
  void bvpBankDetails_itemStateChanged(ItemEvent e) {

  }

  /**
   * Holds a single currency string.
   */
  private class CurrencyList {
    public String currency;

    public CurrencyList(String currency){
      this.currency = currency;
    }
  }


}
