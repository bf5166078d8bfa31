/*
 * Shows six payment-type radio options inside a labelled group box and writes the chosen type into
 * the state object returned by the owner's getState(). Each selection handler stores its
 * StopPaymentState code and then usually calls actionItem, which unlocks the work panel and tells
 * it to refresh through fireStateChanged. The Cheque Book option works differently while the add
 * panel is the work panel: it calls the owner's showPTC and locks the work panel instead. The All
 * option is offered only outside add mode, and this is checked each time the panel is shown.
 */
package za.co.quabero.crnt_acnt.stp_pmt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;

import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;

public class PaymentType extends SBPanel {

  /**
   * Field initializers run in declaration order, so each getter below finds its field still null
   * and creates the component; jbInit runs after them and can rely on every component existing.
   */
  SBGroupBox grpBoxPT = getGroupBoxPT();

  GridLayout gridLayout1 = new GridLayout();

  /**
   * Holds the six radio buttons as one choice group; callers reach it through getPaymentGroup.
   */
  SBButtonGroup cbxGrpPT = new SBButtonGroup();

  SBRadioButton rbnSingleChq = getSingleChq();

  SBRadioButton rbnMultiSingleChq = getMultiSingleChq();

  SBRadioButton rbnRangeOfChq = getRangeChq();

  SBRadioButton rbnChqBook = getChqBook();

  SBRadioButton rbnDebitOrder = getDO();

  SBRadioButton rbnAll = getAll();

  SBXYLayout xYLayout1 = new SBXYLayout();

  /**
   * Owner screen whose getState() supplies the shared state; the item handlers guard against it or
   * its state being null through isInstanciateObject.
   */
  CAStopPayments CASP = null;

  /**
   * CASP is stored before jbInit because the listeners jbInit attaches read it. Exceptions while
   * building the UI are printed and swallowed, which can leave the panel only partly built.
   */
  public PaymentType(CAStopPayments CASP) {
    try {
      this.CASP = CASP;
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  void jbInit() throws Exception {
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new java.awt.Font("Helvetica", Font.BOLD, 12));
    this.setSize(new Dimension(200, 234));

    // Rechecks whether All is available every time the panel becomes visible, since setActionState
    // can change the mode between showings.
    this.addComponentListener(new java.awt.event.ComponentAdapter() {

      public void componentShown(ComponentEvent e) {
        this_componentShown(e);
      }
    });
    grpBoxPT.setLayout(xYLayout1);
    grpBoxPT.setLabel("Payment Type");
    gridLayout1.setRows(6);

    rbnSingleChq.setLabel("Single Cheque");
    cbxGrpPT.add(rbnSingleChq);
    rbnSingleChq.addItemListener(new java.awt.event.ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        rbnSingleChq_itemStateChanged(e);
      }
    });

    rbnMultiSingleChq.setLabel("Multiple Cheques");
    cbxGrpPT.add(rbnMultiSingleChq);
    rbnMultiSingleChq.addItemListener(new java.awt.event.ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        rbnMultiSingleChq_itemStateChanged(e);
      }
    });

    rbnRangeOfChq.setLabel("Range of Cheques");
    cbxGrpPT.add(rbnRangeOfChq);
    rbnRangeOfChq.addItemListener(new java.awt.event.ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        rbnRangeOfChq_itemStateChanged(e);
      }
    });

    rbnChqBook.setLabel("Cheque Book");
    cbxGrpPT.add(rbnChqBook);
    rbnChqBook.addItemListener(new java.awt.event.ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        rbnChqBook_itemStateChanged(e);
      }
    });

    rbnDebitOrder.setLabel("Debit Order");
    cbxGrpPT.add(rbnDebitOrder);
    rbnDebitOrder.addItemListener(new java.awt.event.ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        rbnDebitOrder_itemStateChanged(e);
      }
    });

    rbnAll.setLabel("All");
    cbxGrpPT.add(rbnAll);
    rbnAll.addItemListener(new java.awt.event.ItemListener() {

      public void itemStateChanged(ItemEvent e) {
        rbnAll_itemStateChanged(e);
      }
    });
    // Single Cheque is the default choice, which matches the initial paymentType of
    // StopPaymentState.
    cbxGrpPT.setSelected(rbnSingleChq.getModel(), true);
    this.setLayout(xYLayout1);
    this.add(grpBoxPT);

    // Options stack at x=7, each 35 units below the one before: y=5, 40, 75, 110, 145, 180.
    grpBoxPT.add(rbnSingleChq, new SBXYConstraints(7, 5, 170, -1));
    grpBoxPT.add(rbnMultiSingleChq, new SBXYConstraints(7, 40, -1, -1));
    grpBoxPT.add(rbnRangeOfChq, new SBXYConstraints(7, 75, -1, -1));
    grpBoxPT.add(rbnChqBook, new SBXYConstraints(7, 110, -1, -1));
    grpBoxPT.add(rbnDebitOrder, new SBXYConstraints(7, 145, -1, -1));
    grpBoxPT.add(rbnAll, new SBXYConstraints(7, 180, -1, -1));

    // All starts unavailable; this_componentShown enables it once the panel is shown in a mode
    // other than ACTION_ADD.
    rbnAll.setEnabled(false);

  }

  public SBButtonGroup getPaymentGroup() {
    return cbxGrpPT;
  }

  /**
   * Lazy getter that the field initializer also uses; later calls return the same instance.
   */
  public SBRadioButton getSingleChq() {
    if (rbnSingleChq == null)
      rbnSingleChq = new SBRadioButton();
    return rbnSingleChq;
  }

  public SBRadioButton getMultiSingleChq() {
    if (rbnMultiSingleChq == null)
      rbnMultiSingleChq = new SBRadioButton();
    return rbnMultiSingleChq;
  }

  public SBRadioButton getRangeChq() {
    if (rbnRangeOfChq == null)
      rbnRangeOfChq = new SBRadioButton();
    return rbnRangeOfChq;
  }

  public SBRadioButton getChqBook() {
    if (rbnChqBook == null)
      rbnChqBook = new SBRadioButton();
    return rbnChqBook;
  }

  public SBRadioButton getDO() {
    if (rbnDebitOrder == null)
      rbnDebitOrder = new SBRadioButton();
    return rbnDebitOrder;
  }

  public SBRadioButton getAll() {
    if (rbnAll == null)
      rbnAll = new SBRadioButton();
    return rbnAll;
  }

  /**
   * Unlike the item handlers, this does not call isInstanciateObject, so CASP and its state must
   * exist before the panel is first shown.
   */
  void this_componentShown(ComponentEvent e) {
    if (CASP.getState().getActionState() == StopPaymentState.ACTION_ADD)
      rbnAll.setEnabled(false);
    else
      rbnAll.setEnabled(true);
  }

  /**
   * True only when both the owner and its state object exist; every item handler and actionItem
   * return early otherwise.
   */
  boolean isInstanciateObject() {
    return (CASP == null || CASP.getState() == null) ? false : true;
  }

  /**
   * Runs on every item event for this button, without checking the state change, then records
   * SINGLE_CHQ_STATE and asks the work panel to refresh.
   */
  void rbnSingleChq_itemStateChanged(ItemEvent e) {
    if (!isInstanciateObject()) {
      return;
    }

    CASP.getState().setPaymentType(StopPaymentState.SINGLE_CHQ_STATE);

    actionItem();
  }

  void rbnMultiSingleChq_itemStateChanged(ItemEvent e) {
    if (!isInstanciateObject()) {
      return;
    }

    CASP.getState().setPaymentType(StopPaymentState.MULTIPLE_SINGLE_CHQ_STATE);

    actionItem();
  }

  void rbnRangeOfChq_itemStateChanged(ItemEvent e) {
    if (!isInstanciateObject()) {
      return;
    }

    CASP.getState().setPaymentType(StopPaymentState.CHQ_RANGE_STATE);
    actionItem();
  }

  /**
   * This is the only handler that filters for SELECTED events, so deselecting Cheque Book never
   * repeats the add-mode switch below.
   */
  void rbnChqBook_itemStateChanged(ItemEvent e) {
    if (!isInstanciateObject() || e.getStateChange() != ItemEvent.SELECTED) {
      return;
    }
    CASP.getState().setPaymentType(StopPaymentState.CHQ_BOOK_STATE);

    // When adding, the cheque book choice opens its own card and locks the work panel
    if (CASP.getState().getWorkPanel() instanceof CAStopPayAdd) {
      CASP.showPTC();
      CASP.getState().disableAll();
    }
    else {
      actionItem();
    }

    // Re-lays out this panel after the view may have changed.
    this.validate();
  }

  void rbnDebitOrder_itemStateChanged(ItemEvent e) {
    if (!isInstanciateObject()) {
      return;
    }
    CASP.getState().setPaymentType(StopPaymentState.DEBIT_ORDER_STATE);
    actionItem();
  }

  void rbnAll_itemStateChanged(ItemEvent e) {
    if (!isInstanciateObject()) {
      return;
    }
    CASP.getState().setPaymentType(StopPaymentState.ALL);
    actionItem();
  }

  /**
   * enableAll only undoes an earlier disableAll, so picking another type after Cheque Book in add
   * mode unlocks the work panel before its changeState runs.
   */
  void actionItem() {
    if (!isInstanciateObject()) {
      return;
    }
    CASP.getState().enableAll();
    CASP.getState().fireStateChanged();
  }

  SBGroupBox getGroupBoxPT() {
    if (grpBoxPT == null)
      grpBoxPT = new SBGroupBox();
    return grpBoxPT;
  }

  /**
   * true gives the taller 160x270 size and false gives 160x234; both use width 160, narrower than
   * the 200 set in jbInit, and resize the group box to match.
   */
  void toggleSize(boolean status) {
    if (status) {
      this.setSize(new Dimension(160, 270));
      grpBoxPT.setSize(160, 270);
    }
    else {
      this.setSize(new Dimension(160, 234));
      grpBoxPT.setSize(160, 234);
    }
  }

}
