/*
 * Builds the filter screen for order enquiries: a title, a group box of bank, currency,
 * order-type, capture-date and rate sub-panels, and Clear, Display and Help buttons. Construction
 * lays out the screen, loads reference lists from a data model, sets a selection status on the
 * shared filter from the screen type, and fills the sub-panel combo boxes. Pressing Display makes
 * each changed sub-panel read its filters and copies the IBT number into the shared filter. It
 * then checks the rate, currency and date rules, and only if they all pass forwards the event to
 * registered listeners. Display becomes enabled once a non-blank account is selected, and Clear
 * resets the fields and disables it again.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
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

public class FXEnquiriesOrderFilterPanel extends SBPanel
{
  XYLayout xYLayout1 = new XYLayout();
  XYLayout xYLayout2 = new XYLayout();

  // New panels for enquiries screen
  FXEnquiriesFilterTittle bvpFilterTittle;
  FXEnquiriesDatePanel bvpCaptureDate;
  FXEnquiriesCurrencyPanel bvpCurrency;
  FXEnquiriesOrderTypePanel bvpOrderType;
  FXEnquiriesOrderRatePanel bvpOrderRate;
  FXEnquiriesBankDetailsPanel bvpBankDetails;

  SBGroupBox grbMain = new SBGroupBox();
  SBButton btnDisplay = new SBButton();
  SBButton btnHelp = new SBButton();
  SBButton btnClear = new SBButton();

  /**
   * Screen type; "Orders Today", "Orders Current" and "Orders Terminated" are the values the code
   * reacts to, and it must not be null because equals is called on it during setup.
   */
  private String strType;
  /**
   * Run date from the data model; stays null if loading the model fails.
   */
  private String runDate;

  /**
   * Chain built by AWTEventMulticaster; null while no listener is registered.
   */
  private ActionListener alActionListener = null;

  /**
   * Shared filter that the sub-panels are created with; initData and readFilters write into it.
   */
  protected FXMainFilter highLevelFilter = null;

  // Business Tier
  FXInitDataModel dataModel; // data into the control fields
  /**
   * The three reference lists are filled in initData and stay null if the data model throws.
   */
  private HashMap orderType = null; //OrderType
  private Vector currencyList = null; //currencyList
  private Vector accountIBT = null; //account and IBT

  /**
   * Setup errors are printed and shown as a message rather than thrown, so a partly built panel
   * can be returned.
   */
  public FXEnquiriesOrderFilterPanel(FXMainFilter highLevelFilter, String strType)
  {
    this.strType = strType;
    this.highLevelFilter = highLevelFilter;
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      FXQueriesUtils.showMessage("Error occurred while setting up the filter screen");
    }
  }

  private void jbInit() throws Exception
  {
    xYLayout1.setHeight(474);
    xYLayout1.setWidth(784);

    bvpFilterTittle = FXEnquiriesFactory.createFilterTittle(strType);
    bvpCaptureDate = FXEnquiriesFactory.createDatePanel("Capture Dates", highLevelFilter);

    bvpOrderRate = FXEnquiriesFactory.createOrderRatePanel("Order Exchange Rates", highLevelFilter);
    bvpCurrency = FXEnquiriesFactory.createPrimaryOrderDetailsPanel(highLevelFilter, "Primary Order Details");
    bvpOrderType = FXEnquiriesFactory.createOrderTypePanel(highLevelFilter);
    bvpBankDetails = FXEnquiriesFactory.createBankDetailsPanel(highLevelFilter);
    bvpBankDetails.setLabel("Bank Details");

    grbMain.setLayout(xYLayout2);

    btnHelp.setDefaultCapable(false);
    btnHelp.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnHelp_actionPerformed(e);
      }
    });

    bvpBankDetails.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        bvpBankDetails_itemStateChanged(e);
      }
    });
    bvpOrderType.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        bvpOrderType_itemStateChanged(e);
      }
    });
    bvpOrderType.addItemListener(new java.awt.event.ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        bvpOrderType_itemStateChanged(e);
      }
    });
    // Each XYConstraints gives x, y, width and height within grbMain's XYLayout.
    grbMain.add(bvpBankDetails, new XYConstraints(6, 6, 383, 159));
    grbMain.add(bvpCurrency, new XYConstraints(15, 203, 367, 159));
    grbMain.add(bvpOrderType, new XYConstraints(394, 11, -1, 51));
    grbMain.add(bvpCaptureDate, new XYConstraints(402, 73, 332, 155));
    grbMain.add(bvpOrderRate, new XYConstraints(403, 220, 333, 155));
    // Display starts disabled and is enabled only by FXEnquiriesItemListener when an account is
    // chosen.
    btnDisplay.setEnabled(false);
    btnDisplay.setActionCommand("FilterPanelDisplayButton");
    btnDisplay.setLabel("Display");
    btnDisplay.setDefaultCapable(false);
    btnHelp.setLabel("Help");
    btnClear.setEnabled(true);
    btnClear.setActionCommand("FilterPanelClearButton");
    btnClear.setLabel("Clear");
    btnClear.setDefaultCapable(false);
    this.setLayout(new BorderLayout());
    JPanel pnlCenter = new JPanel();
    pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));
    JPanel borderPanel = new JPanel();
    borderPanel.add(bvpFilterTittle);
    JPanel filterPanel = new JPanel();
    filterPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    filterPanel.add(grbMain);
    pnlCenter.add(borderPanel);
    pnlCenter.add(filterPanel);
    JPanel bpnlSouth = new JPanel();
    bpnlSouth.setLayout(new BoxLayout(bpnlSouth, BoxLayout.Y_AXIS));
    JPanel pnlSouthTemp = new JPanel();
    pnlSouthTemp.setLayout(new FlowLayout(FlowLayout.TRAILING));
    pnlSouthTemp.add(btnClear);
    pnlSouthTemp.add(btnDisplay);
    pnlSouthTemp.add(btnHelp);
    this.add(pnlCenter, BorderLayout.PAGE_START);
    // An empty panel takes the BorderLayout centre, so extra height goes there and not to the
    // filters or the buttons.
    this.add(bpnlSouth, BorderLayout.CENTER);
    this.add(pnlSouthTemp, BorderLayout.PAGE_END);
    // Runs after every child has been added, so the call covers the finished component tree.
    SbUiUtil.setAllComponentsToWhiteBg(this);

    // Both buttons share the same listener logic, which tells them apart by action command.
    btnDisplay.addActionListener(new FXEnquiriesOrderFilterActionListener());
    btnClear.addActionListener(new FXEnquiriesOrderFilterActionListener());

    // initData must run before customizeScreen, which uses runDate and the lists it loads.
    initData();
    customizeScreen();
  }

  public synchronized void addActionListener(ActionListener al)
  {
    // Each registered listener is added to the chain, and fireActionEvent calls them all.
    alActionListener = AWTEventMulticaster.add(alActionListener, al);
  }

  public synchronized void removeActionListener(ActionListener al)
  {
    alActionListener = AWTEventMulticaster.remove(alActionListener, al);
  }

  // Notify registered action listeners
  protected void fireActionEvent(ActionEvent ae)
  {
    if (alActionListener != null)
    {
      alActionListener.actionPerformed(ae);
    }
  }

  private void customizeScreen()
  {
    // Only the today screen pre-fills the capture date, and Clear keeps those dates for this
    // screen.
    if (strType.equals("Orders Today"))
    {
      bvpCaptureDate.setCurrentDate(runDate);
    }

    //populate data
    bvpBankDetails.loadComboBoxes(accountIBT);
    bvpOrderType.loadComboBoxes(orderType);
    bvpCurrency.loadComboBoxes(currencyList);
    //add listeners
    bvpBankDetails.addItemListener(new FXEnquiriesItemListener());
    bvpBankDetails.setAccountSelection();
    bvpOrderType.addItemListener(new FXEnquiriesItemListener());
    bvpOrderRate.vfldFromRate.setText("");
    bvpOrderRate.vfldToRate.setText("");

  }

  //This is where we init all of our query data
  private void initData()
  {
    try
    {
      // A failure here is only printed and leaves later fields null, and the status mapping below
      // still runs.
      this.dataModel = new FXInitDataModel();
      orderType = dataModel.getOrderType();
      currencyList = dataModel.getCurrencyList(4);
      accountIBT = dataModel.getAccountNames();
      runDate = dataModel.getRunDate();
    }
    catch (Exception e)
    {
      System.out.println(e.getMessage());
    }
    // Maps the screen type to a three-letter status; any other type leaves the filter's status as
    // it was.
    if (strType.equals("Orders Today"))
    {
      highLevelFilter.setStrSelectionStatus("tod");
    }
    else if (strType.equals("Orders Current"))
    {
      highLevelFilter.setStrSelectionStatus("cur");
    }
    else if (strType.equals("Orders Terminated"))
    {
      highLevelFilter.setStrSelectionStatus("ter");
    }
    System.out.println("Selectionstatus: " + highLevelFilter.getStrSelectionStatus());
  }

  /**
   * Only sub-panels that report a change read their filters; the IBT text is copied straight onto
   * the shared filter.
   */
  private void readFilters()
  {
    if (bvpBankDetails.isChanged())
    {
      System.out.println("FXEnquiriesOrderFilterPanel readFilters() " + strType);
      bvpBankDetails.readFilters();
      highLevelFilter.setIbtNo(bvpBankDetails.txfIBT.getText());
    }
    if (bvpOrderType.isChanged())
    {
      bvpOrderType.readFilters();
    }
    if (bvpCurrency.isChanged())
    {
      bvpCurrency.readFilters();
    }
    if (bvpCaptureDate.isChanged())
    {
      bvpCaptureDate.readFilters();
    }
    if (bvpOrderRate.isChanged())
    {
      bvpOrderRate.readFilters();
    }
  }

  class FXEnquiriesOrderFilterActionListener implements ActionListener
  {
    public void actionPerformed(ActionEvent ae)
    {
      if (ae.getActionCommand().equals("FilterPanelClearButton"))
      {
        //clear all fields
        bvpBankDetails.chcAccount.setSelectedIndex(-1);
        bvpBankDetails.txfIBT.setText("");
        bvpOrderType.chcOrderType.setSelectedItem("");
        bvpCurrency.chcCurrencyList1.setSelectedItem(" ");
        bvpCurrency.chcCurrencyList2.setSelectedItem(" ");
        bvpCurrency.resetCombinationGroup(false);
        bvpOrderRate.vfldFromRate.setText("");
        bvpOrderRate.vfldToRate.setText("");
        // The today screen keeps the run date set in customizeScreen.
        if (!strType.equals("Orders Today"))
        {
          bvpCaptureDate.vfldFromDate.setText("");
          bvpCaptureDate.vfldToDate.setText("");
        }
        // Display stays off until an account is selected again.
        btnDisplay.setEnabled(false);
        bvpBankDetails.chcAccount.requestFocus();
      }
      else
      {
        // Filters are read before validation, so the shared filter is updated even when a check
        // below fails and no event is fired.
        readFilters();
        // A rate needs both currencies: for example, from-rate "15.2" with the second currency
        // blank focuses that combo, shows the message and stops.
        if ((bvpOrderRate.vfldFromRate.getText().length() > 0 || bvpOrderRate.vfldToRate.getText().length() > 0)
            && (bvpCurrency.chcCurrencyList1.getSelectedItem().toString().trim().equals("")
            || bvpCurrency.chcCurrencyList2.getSelectedItem().toString().trim().equals("")))
        {
          if (bvpCurrency.chcCurrencyList1.getSelectedItem().toString().trim().equals(""))
            bvpCurrency.chcCurrencyList1.requestFocus();
          else
            bvpCurrency.chcCurrencyList2.requestFocus();
          FXQueriesUtils.showMessage("Rates may not be captured unless two currencies are selected.");
          return;
        }
        // Each currency is checked against the data model's legacy list, and the first legacy one
        // found gets the focus.
        if (dataModel.isLegacyCurrency(
            (String) bvpCurrency.chcCurrencyList1.getSelectedItem()))
        {
          bvpCurrency.chcCurrencyList1.requestFocus();
          FXQueriesUtils.showMessage("Queries for legacy currencies are not available. Please repeat your query using EUR instead.");
          return;
        }
        if (dataModel.isLegacyCurrency(
            (String) bvpCurrency.chcCurrencyList2.getSelectedItem()))
        {
          bvpCurrency.chcCurrencyList2.requestFocus();
          FXQueriesUtils.showMessage("Queries for legacy currencies are not available. Please repeat your query using EUR instead.");
          return;
        }
        CheckBoxState checkBoxState = new CheckBoxState(highLevelFilter);
        boolean check = checkBoxState.isChecked();
        if (!check)
        {
        }

        // Equal currencies are rejected only when non-blank, so two blank selections pass this
        // check.
        if (bvpCurrency.chcCurrencyList1.getSelectedIndex() != -1 &&
            bvpCurrency.chcCurrencyList2.getSelectedIndex() != -1)
        {
          if (bvpCurrency.chcCurrencyList1.getSelectedItem().toString().trim()
              .equals(bvpCurrency.chcCurrencyList2.getSelectedItem().toString().trim()) &&
              bvpCurrency.chcCurrencyList1.getSelectedItem().toString().trim().length() != 0)
          {
            FXQueriesUtils.showMessage("Currencies must differ. Please select a different currency pair.");
            return;
          }
        }

        // Both dates are parsed as integers, so non-numeric text throws NumberFormatException, and
        // from "5" with to "3" is rejected.
        if (bvpCaptureDate.vfldFromDate.getText().length() > 0 &&
            bvpCaptureDate.vfldToDate.getText().length() > 0)
        {
          if (Integer.parseInt(bvpCaptureDate.vfldFromDate.getText()) >
              Integer.parseInt(bvpCaptureDate.vfldToDate.getText()))
          {
            FXQueriesUtils.showMessage("From date must be before To date!!");
            return;
          }
        }
        // Reached only after every check above has passed.
        fireActionEvent(ae);
      }
    }
  }

  /**
   * Reacts only to the account combo: a " " entry or no selection disables Display, and any other
   * entry enables it.
   */
  class FXEnquiriesItemListener implements ItemListener
  {
    public void itemStateChanged(ItemEvent ie)
    {
      if (ie.getSource().equals(bvpBankDetails.chcAccount))
      {
        if (!((String) ie.getItem()).equals(" ")
            &&
            bvpBankDetails.chcAccount.getSelectedIndex() != -1)
        {
          btnDisplay.setEnabled(true);
        }
        else
        {
          btnDisplay.setEnabled(false);
        }
      }
    }
  }

  void btnHelp_actionPerformed(ActionEvent e)
  {
    // Opens the filter help page relative to this panel.
    ForexUtils.getHelp(this, "fits_filter.html");
  }

  /**
   * Calls setEnabled only when the requested state differs from the current one.
   */
  public void setDisplayButtonEnabled(boolean enable)
  {
    if (btnDisplay.isEnabled() != enable)
      btnDisplay.setEnabled(enable);
  }

  void bvpBankDetails_itemStateChanged(ItemEvent e)
  {

  }

  void bvpOrderType_itemStateChanged(ItemEvent e)
  {

  }
}
