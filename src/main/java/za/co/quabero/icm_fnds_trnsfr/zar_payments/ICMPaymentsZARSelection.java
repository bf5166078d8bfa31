/*
 * Builds and drives the Rand payments selection screen. Four radio buttons choose between creating
 * a payment, viewing payments, importing a batch and viewing batches, and a card panel swaps
 * between the payment and batch criteria. The constructor runs jbInit, which fills the combos,
 * lays out both criteria group boxes, applies access tokens and then registers listeners. The
 * radio listeners clear, enable or disable criteria and switch cards. OK dispatches on the
 * selected button to the owner screen, the import flow manager, the batch flow manager or a
 * mainframe query for payments. Payment lookups either fetch one deal by number through the middle
 * tier, or request a block of matching payments and hand it, with the request values, to the
 * owner.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import za.co.melnovan.icm_fnds_trnsfr.business.dto.DTOAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.EntityAssembler;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.ZARDealDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.batchFlow.BatchFlowManagerZAR;
import za.co.quabero.icm_fnds_trnsfr.importFlow.importFlowZAR.ImportFlowManagerZAR;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModel;
import za.co.quabero.icm_util.CommsUtil;
import za.co.quabero.importFlow.InvalidBatchType;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBParams;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.AccessPathKeeper;
import za.co.quabero.util.ICMStatus;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Selection screen for Rand payments. From this screen the user can create or
 * view a payment, or import a new batch or view a batch that has already been
 * imported. The create, import and view batch options are governed by access
 * tokens.
 */
public class ICMPaymentsZARSelection
    extends SBPanel {
  private FlowLayout flowLayout1 = new FlowLayout();
  protected SBPanel pnlTop = new SBPanel();
  /**
   * Parent screen. It supplies the currency table and the audit, release-override and unlock
   * indicators, and displays the create and details screens this panel hands off to.
   */
  protected ICMPaymentsZAR owner;
  /**
   * Set to importBtn or viewBatchBtn by those two radio listeners. The create and view listeners
   * leave it unchanged, and btnOK_actionPerformed dispatches on the buttons' selected state rather
   * than on this value.
   */
  int radioButtonSel = 0;
  /**
   * Codes for the four choices. Only importBtn and viewBatchBtn are ever assigned to
   * radioButtonSel here.
   */
  static final int importBtn = 0;
  static final int createBtn = 1;
  static final int viewBatchBtn = 2;
  static final int viewPaymtBtn = 3;
  SBGroupBox grbSelectionBtch = new SBGroupBox("Selection Criteria");
  JPanel topPanel = new JPanel();
  SBLabel lblBatchNo = new SBLabel();
  SBLabel lblBOr = new SBLabel("            or");
  SBLabel lblBlank = new SBLabel("               ");
  SBLabel lblBAndOr1 = new SBLabel();
  SBLabel lblDealNo = new SBLabel();
  SBLabel lblBatchValueDate = new SBLabel();
  SBLabel lblBatchStatus = new SBLabel();
  SBLabel lblAmount = new SBLabel();
  /**
   * Batch criteria. A batch number may not be combined with a value date or a status, as
   * maintainBatch enforces.
   */
  VerifyDateField txtBatchValueDate = new VerifyDateField();
  VerifyTextField txtDealNo = new VerifyTextField();
  VerifyTextField txtBatchNo = new VerifyTextField();
  VerifyAmountField txtAmount = new VerifyAmountField();
  SBComboBox chcBatchStatus = new SBComboBox();
  SBGroupBox grbSelectionC = new SBGroupBox("Selection Criteria");
  SBLabel lblOr = new SBLabel("            or");
  SBLabel lblAndOr1 = new SBLabel("and/or");
  SBLabel lblAndOr2 = new SBLabel("and/or");
  SBLabel lblAndOr3 = new SBLabel("and/or");
  SBLabel lblAndOr4 = new SBLabel("and/or");
  SBLabel lblValueDate = new SBLabel("Value Date");
  SBLabel lblTranNo = new SBLabel("Deal Number            ");
  SBLabel lblStatus = new SBLabel("Payment Status");
  SBLabel lblZARAmount = new SBLabel("ZAR Amount");
  SBLabel lblCurrency = new SBLabel("Pay-Away Currency");
  SBLabel lblPayAwayAmount = new SBLabel("Pay-Away Amount");
  /**
   * Payment criteria. A non-empty deal number makes getSelectedPayments fetch that single deal and
   * clear most of the other fields.
   */
  VerifyDateField txtValueDate = new VerifyDateField();
  VerifyTextField txtTranNo = new VerifyTextField();
  VerifyAmountField txtZARAmount = new VerifyAmountField();
  VerifyAmountField txtPayAwayAmount = new VerifyAmountField();
  SBComboBox chcStatus = new SBComboBox();
  SBComboBox chcCurrency = new SBComboBox();
  /**
   * Swaps bvpCardPanel between the cards registered as "selectionBatchPanel" and
   * "selectionPymntPanel". The strings passed to show must match those names exactly.
   */
  CardLayout cardLayout1 = new CardLayout();
  SBBevelPanel bvpCardPanel = new SBBevelPanel();
  JPanel selectionPymntPanel = new JPanel();
  JPanel selectionBatchPanel = new JPanel();
  SBAccessRadioButton chbCreate = new SBAccessRadioButton(
      "Create Payment", false);
  SBAccessRadioButton chbImport = new SBAccessRadioButton("Import Batch", false);
  SBAccessRadioButton chbViewBatch = new SBAccessRadioButton(
      "View Batch", false);
  SBRadioButton chbView = new SBRadioButton("View Payment", false);
  /**
   * Holds the four choice buttons so at most one is selected at a time. jbInit selects one at
   * start, so OK always finds a selection.
   */
  ButtonGroup btngInitial = new ButtonGroup();
  SBLabel lblHeading = new SBLabel("Rand Payments - Selection    ");
  SBButton btnHelp = new SBButton("Help");
  SBButton btnOK = new SBButton("OK");
  SBConstantsAccess sbConstantsAccess = new SBConstantsAccess();
  /**
   * Status code for the batch status combo, set only by its item listener. It stays null until the
   * user changes that combo, and it is passed as-is to getMultipleBatches.
   */
  String strBatchStatus;

  /**
   * Batch that the last fetched single deal belongs to, as set through setBatchNumber. "0" means
   * no batch, and getSelectedPayments requires it before opening the deal directly.
   */
  private String batchNumber = "0";

  /**
   * The owner is stored before jbInit because loadCurrency, inside it, reads the owner's currency
   * table. Any exception while building the screen is printed and leaves the panel partly built.
   */
  public ICMPaymentsZARSelection(ICMPaymentsZAR parent) {
    super();
    owner = parent;
    try {
      owner = parent;
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    lblHeading.setFont(new java.awt.Font("Helvetica", 1, 14));
    this.setLayout(new BorderLayout());
    // Both cards are registered under names that cardLayout1.show uses later to switch between
    // batch and payment criteria.
    bvpCardPanel.setLayout(cardLayout1);
    bvpCardPanel.add(selectionBatchPanel, "selectionBatchPanel");
    bvpCardPanel.add(selectionPymntPanel, "selectionPymntPanel");
    // loadCurrency replaces chcCurrency with a new combo. It must therefore run before
    // addToGroupBox sizes and adds chcCurrency, or the combo shown on screen would be a different
    // object from the one read by the query code.
    loadCurrency();
    btngInitial.add(chbCreate);
    btngInitial.add(chbImport);
    btngInitial.add(chbView);
    btngInitial.add(chbViewBatch);
    // Both group boxes are five rows high, one row for each panel that addToGroupBox and
    // addToGroupBoxBatch add.
    grbSelectionC.setLayout(new GridLayout(5, 1));
    grbSelectionBtch.setLayout(new GridLayout(5, 1));
    lblOr.setFont(new java.awt.Font("Helvetica", 0, 12));
    lblAndOr1.setFont(new java.awt.Font("Helvetica", 0, 12));
    lblAndOr2.setFont(new java.awt.Font("Helvetica", 0, 12));
    lblAndOr3.setFont(new java.awt.Font("Helvetica", 0, 12));
    lblAndOr4.setFont(new java.awt.Font("Helvetica", 0, 12));
    // Deal numbers are numeric and at most 6 digits, matching the 6-digit check in
    // getSelectedPayments.
    txtTranNo.setNumeric(true);
    txtTranNo.setMaxLength(6);
    txtZARAmount.setMaxLength(20);
    txtZARAmount.setRegExp("0-9.");
    txtZARAmount.setHorizontalAlignment(SwingConstants.RIGHT);

    // Both amount fields take up to 20 characters with the same "0-9." pattern and are
    // right-aligned.
    txtPayAwayAmount.setMaxLength(20);
    txtPayAwayAmount.setRegExp("0-9.");
    txtPayAwayAmount.setHorizontalAlignment(SwingConstants.RIGHT);

    lblBatchNo.setText("Batch Number          ");
    lblBatchValueDate.setText("Value Date");
    lblBatchStatus.setText("Batch Status");
    txtBatchNo.setNumeric(true);
    // Batch numbers allow at most 8 digits, so the largest, 99999999, still fits the Integer built
    // in maintainBatch.
    txtBatchNo.setMaxLength(8);
    lblBOr.setFont(new java.awt.Font("Helvetica", 0, 12));
    lblBAndOr1.setFont(new java.awt.Font("Helvetica", 0, 12));
    lblBAndOr1.setText("and/or");
    addToGroupBoxBatch();
    addToGroupBox();
    selectionBatchPanel.add(grbSelectionBtch);
    selectionPymntPanel.add(grbSelectionC);
    // The create button's enabled state is read after its access token is set. When that button is
    // disabled, View Payment is selected instead.
    setAccessPaths();
    // Status items are added before addActionListeners, so filling chcBatchStatus does not reach
    // its listener and strBatchStatus starts out null.
    loadStatus();
    // The first selection is made before listeners exist, so no radio handler runs here. Both
    // group boxes stay enabled and the payment card is shown.
    if (chbCreate.isEnabled()) {
      chbCreate.setSelected(true);
    }
    else {
      chbView.setSelected(true);
    }
    addActionListeners();
    grbSelectionC.setPreferredSize(new Dimension(830, 350));
    grbSelectionBtch.setPreferredSize(new Dimension(830, 350));
    topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));
    JPanel panel1 = new JPanel();
    panel1.add(lblHeading);
    topPanel.add(panel1);
    topPanel.add(Box.createVerticalStrut(30));
    addToMain();
    topPanel.add(Box.createVerticalStrut(50));
    this.add(topPanel, BorderLayout.PAGE_START);
    this.add(bvpCardPanel, BorderLayout.CENTER);
    // The payment criteria card is the one visible when the screen opens.
    cardLayout1.show(bvpCardPanel, "selectionPymntPanel");

    // Runs last so the recursion reaches every panel built above.
    setAllComponentsToWhiteBg(this);
  }

  // Recursively gives panels, group boxes and radio buttons a white background.
  private void setAllComponentsToWhiteBg(Container c) {

    for (Component component : c.getComponents()) {
      if (component instanceof Container) {
        setAllComponentsToWhiteBg( (Container) component);
      }

      if (component instanceof JPanel || component instanceof SBGroupBox ||
          component instanceof SBRadioButton ||
          component instanceof SBBevelPanel) {
        component.setBackground(Color.white);

      }
    }
  }

  /** This method sets the access paths for the radio buttons.
   * @throws InstantiationException if an unexpected error occurs
   */
  private void setAccessPaths() throws InstantiationException {
    AccessPathKeeper accessPathKeeper = ZARAccessPathFactory.getInstance().
        getAccessPathKeeper();
    chbCreate.setAccessToken(
        new AccessToken(accessPathKeeper.getCreateAccessPath()));
    chbImport.setAccessToken(
        new AccessToken(accessPathKeeper.getImportAccessPath()));
    chbViewBatch.setAccessToken(
        new AccessToken(accessPathKeeper.getViewBatchAccessPath()));
  }

  /**
   * This method adds the components to the group box.
   */
  protected void addToGroupBox() {
    JPanel panel1 = new JPanel(new GridLayout(1, 2));
    JPanel panel5 = new JPanel(new FlowLayout());
    JPanel p1 = new JPanel(new GridLayout(1, 1));
    JPanel px = new JPanel(new BorderLayout());
    txtTranNo.setPreferredSize(new Dimension(200, 18));
    px.add(lblTranNo, BorderLayout.WEST);
    px.add(txtTranNo, BorderLayout.CENTER);
    px.add(lblOr, BorderLayout.EAST);
    p1.add(px);
    panel5.add(p1);
    panel1.add(panel5);
    JPanel panel8 = new JPanel(new FlowLayout());
    JPanel panel9 = new JPanel(new GridLayout(2, 2));
    panel9.add(lblValueDate);
    txtValueDate.setPreferredSize(new Dimension(200, 18));
    panel9.add(txtValueDate);
    panel9.add(lblAndOr1);
    panel8.add(panel9);
    panel1.add(panel8);
    grbSelectionC.add(panel1);
    JPanel panel2 = new JPanel(new GridLayout(1, 2));
    JPanel panel4 = new JPanel(new FlowLayout());
    panel2.add(panel4);
    JPanel panel7 = new JPanel(new FlowLayout());
    JPanel panel10 = new JPanel(new GridLayout(2, 2));
    panel10.add(lblZARAmount);
    txtZARAmount.setPreferredSize(new Dimension(200, 18));
    panel10.add(txtZARAmount);
    panel10.add(lblAndOr2);
    panel7.add(panel10);
    panel2.add(panel7);
    grbSelectionC.add(panel2);
    JPanel panel3 = new JPanel(new GridLayout(1, 2));
    JPanel panel6 = new JPanel(new FlowLayout());
    panel3.add(panel6);
    JPanel panel11 = new JPanel(new FlowLayout());
    JPanel panel12 = new JPanel(new GridLayout(2, 2));
    panel12.add(lblStatus);
    chcStatus.setPreferredSize(new Dimension(200, 18));
    panel12.add(chcStatus);
    panel12.add(lblAndOr3);
    panel11.add(panel12);
    panel3.add(panel11);
    grbSelectionC.add(panel3);
    JPanel panel16 = new JPanel(new GridLayout(1, 2));
    JPanel panel17 = new JPanel(new FlowLayout());
    panel16.add(panel17);
    JPanel panel18 = new JPanel(new FlowLayout());
    JPanel panel19 = new JPanel(new GridLayout(2, 2));
    panel19.add(lblCurrency);
    chcCurrency.setPreferredSize(new Dimension(200, 18));
    panel19.add(chcCurrency);
    panel19.add(lblAndOr4);
    panel18.add(panel19);
    panel16.add(panel18);
    grbSelectionC.add(panel16);
    JPanel panel13 = new JPanel(new GridLayout(1, 2));
    JPanel panel14 = new JPanel(new FlowLayout());
    panel13.add(panel14);
    JPanel panel15 = new JPanel(new FlowLayout());
    JPanel panel20 = new JPanel(new GridLayout(1, 2));
    panel20.add(lblPayAwayAmount);
    txtPayAwayAmount.setPreferredSize(new Dimension(200, 18));
    panel20.add(txtPayAwayAmount);
    panel15.add(panel20);
    panel13.add(panel15);
    grbSelectionC.add(panel13);

  }

  /**
   * This method adds the components to the group box.
   */
  protected void addToGroupBoxBatch() {
    JPanel panel1 = new JPanel(new GridLayout(1, 2));
    JPanel panel5 = new JPanel(new FlowLayout());
    JPanel p1 = new JPanel(new GridLayout(1, 1));
    JPanel px = new JPanel(new BorderLayout());
    txtBatchNo.setPreferredSize(new Dimension(200, 18));
    px.add(lblBatchNo, BorderLayout.WEST);
    px.add(txtBatchNo, BorderLayout.CENTER);
    px.add(lblBOr, BorderLayout.EAST);
    p1.add(px);
    panel5.add(p1);
    panel1.add(panel5);
    JPanel panel8 = new JPanel(new FlowLayout());
    JPanel panel9 = new JPanel(new GridLayout(1, 2));
    panel9.add(lblBatchValueDate);
    txtBatchValueDate.setPreferredSize(new Dimension(200, 18));
    panel9.add(txtBatchValueDate);
    panel8.add(panel9);
    panel1.add(panel8);
    grbSelectionBtch.add(panel1);
    JPanel panel4 = new JPanel(new GridLayout(1, 2));
    panel4.add(new JPanel(new FlowLayout()));
    panel4.add(new JPanel(new FlowLayout()));
    grbSelectionBtch.add(panel4);
    JPanel panel2 = new JPanel(new GridLayout(1, 2));
    JPanel panel6 = new JPanel(new FlowLayout());
    panel2.add(panel6);
    JPanel panel10 = new JPanel(new GridLayout(1, 2));
    JPanel pandum = new JPanel();
    pandum.add(lblBAndOr1);
    panel10.add(pandum);
    panel10.add(new JPanel());
    panel2.add(panel10);
    grbSelectionBtch.add(panel2);
    JPanel panel14 = new JPanel(new GridLayout(1, 2));
    panel14.add(new JPanel(new FlowLayout()));
    panel14.add(new JPanel(new FlowLayout()));
    grbSelectionBtch.add(panel14);
    JPanel panel3 = new JPanel(new GridLayout(1, 2));
    JPanel panel11 = new JPanel(new FlowLayout());
    panel3.add(panel11);
    JPanel panel12 = new JPanel(new FlowLayout());
    JPanel panel13 = new JPanel(new GridLayout(1, 2));
    panel13.add(lblBatchStatus);
    chcBatchStatus.setPreferredSize(new Dimension(200, 18));
    panel13.add(chcBatchStatus);
    panel12.add(panel13);
    panel3.add(panel12);
    grbSelectionBtch.add(panel3);
  }

  /**
   * This method adds the components to the main panel.
   */
  protected void addToMain() {
    JPanel panel1 = new JPanel();
    panel1.setLayout(new BoxLayout(panel1, BoxLayout.Y_AXIS));
    JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.CENTER));
    JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.CENTER));
    Dimension dimension1 = new Dimension(160, 20);
    chbCreate.setPreferredSize(dimension1);
    chbImport.setPreferredSize(dimension1);
    chbView.setPreferredSize(dimension1);
    chbViewBatch.setPreferredSize(dimension1);
    panel2.add(chbCreate);
    panel2.add(chbImport);
    panel3.add(chbView);
    panel3.add(chbViewBatch);
    panel1.add(panel2);
    panel1.add(Box.createVerticalStrut(35));
    panel1.add(panel3);
    topPanel.add(panel1);
    JPanel panel4 = new JPanel();
    panel4.setLayout(new FlowLayout(FlowLayout.TRAILING));
    panel4.add(btnOK);
    panel4.add(btnHelp);
    this.add(panel4, BorderLayout.PAGE_END);
  }

  /**
   * This method loads all the possible values of the currency combo box from
   * the owner's currency table, preceded by an empty entry.
   */
  private void loadCurrency() {
    try {
      Vector vectorCurrency = owner.getCurrencyTable();
      vectorCurrency.insertElementAt("", 0);
      chcCurrency = new SBComboBox(vectorCurrency);
      chcCurrency.setSelectedItem("");
    }
    catch (Exception e) {
      SBException.showError(e);
    }

  }

  /**
   * This method adds listeners to the buttons, the radio buttons and the batch
   * status combo box in order to do the proper screen changes depending on
   * which one was selected.
   *
   */
  protected void addActionListeners() {
    btnOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOK_actionPerformed(e);
      }
    });
    chbCreate.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {

        chbCreate_itemStateChanged(e);
      }
    });
    chbView.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chbView_itemStateChanged(e);
      }
    });
    chbImport.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chbImport_itemStateChanged(e);
      }
    });
    chbViewBatch.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chbViewBatch_itemStateChanged(e);
      }
    });
    btnHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnHelp_actionPerformed(e);
      }
    });

    chcBatchStatus.addItemListener(new java.awt.event.ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        chcBatchStatus_itemStateChanged(e);
      }
    });

  }

  /**
   * This option erases the text fields and disables the group box.
   * @param e ItemEvent
   */
  void chbCreate_itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      grbSelectionC.setEnabled(false);
      grbSelectionBtch.setEnabled(false);
      clearGroupBox();
      clearGroupBoxBatch();
      disableGroupBox();
      disableGroupBoxBatch();
    }
  }

  /**
   * This option enables the payment selection criteria and shows the payment
   * panel.
   * @param e ItemEvent
   */
  void chbView_itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      grbSelectionC.setEnabled(true);
      enableGroupBox();
      cardLayout1.show(bvpCardPanel, "selectionPymntPanel");
    }
  }

  /**
   * This option erases the text fields and disables the group box.
   * @param e ItemEvent
   */
  void chbImport_itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {
      radioButtonSel = importBtn;
      grbSelectionC.setEnabled(false);
      grbSelectionBtch.setEnabled(false);
      selectionCriteria(false);
      clearGroupBox();
      clearGroupBoxBatch();
      disableGroupBox();
      disableGroupBoxBatch();
    }
  }

  /**
   * This option disables the payment selection criteria and shows and enables
   * the batch selection criteria.
   * @param e ItemEvent
   */
  void chbViewBatch_itemStateChanged(ItemEvent e) {
    if (e.getStateChange() == ItemEvent.SELECTED) {

      radioButtonSel = viewBatchBtn;
      grbSelectionBtch.setEnabled(true);
      grbSelectionC.setEnabled(false);
      selectionCriteria(false);
      txtDealNo.setEnabled(false);
      txtDealNo.setText("");
      lblDealNo.setEnabled(false);
      cardLayout1.show(bvpCardPanel, "selectionBatchPanel");
      enableGroupBoxBatch();
    }
  }

  /**
   * This method performs the action of the selected radio button.
   * @param e ActionEvent
   */
  void btnOK_actionPerformed(ActionEvent e) {
    try {

      if (chbCreate.isSelected()) {
        owner.displayICMPaymentsZARCreate(this);
      }
      else if (chbView.isSelected()) {
        getSelectedPayments();
      }
      // Import
      else if (chbImport.isSelected()) {
        importBatch();
      }
      // Maintain or view batch details
      else {
        maintainBatch();
      }

    }
    catch (MainframeConnectionException ex) {
      SBException.showError(ex);
    }
    catch (DataSetException ex) {
      SBException.showError(ex);
    }
    catch (InstantiationException ie) {
      SBException.showError(ie);
    }
  }

  /**
   * This method starts the process of importing a batch into the system.
   */
  void importBatch() {
    ImportFlowManagerZAR importer = new ImportFlowManagerZAR(getParentFrame());
    try {
      importer.run(1);
    } catch (InvalidBatchType importEx) {
      SBException.showError(importEx);
    }
  }

  /**
   * This method starts the displaying to the user of an already imported batch.
   * There are 2 options as to which batch will be returned, either a single
   * batch specified by the users, or all the batches matching a given date
   * and/or status.
   */
  void maintainBatch() {
    // A field holding a single space is treated the same as an empty one in every test below.
    if (txtBatchNo.getText().equals(" ")) {
      txtBatchNo.setText("");
    }
    if (txtBatchValueDate.getText().equals(" ")) {
      txtBatchValueDate.setText("");
    }
    /**
     * As neither a batch no, value date nor status were chosen, it means
     * all values will be returned therefore a confirm message will be
     * displayed.
     */
    if (txtBatchNo.getText().equals("") && txtBatchValueDate.getText().equals("")
        && chcBatchStatus.getSelectedItem().equals(" ")) {
      if (! (MessageBox.confirm(this,
                                "You have not entered selection criteria, all batches will be returned and this may result in slow responses.")))
        return;
    }
    /**
     * It is illegal for the user to select a batch no along with a value date.
     */
    if (!txtBatchNo.getText().equals("") && !txtBatchValueDate.getText().equals("")) {
      MessageBox.error(this, "Only a batch no or a value date may be entered");
      return;
    }
    /**
     * It is illegal for the user to select a batch no along with a status.
     */
    if (!txtBatchNo.getText().equals("") && !chcBatchStatus.getSelectedItem().equals(" ")) {
      MessageBox.error(this, "Only a batch no or a status may be entered");
      return;
    }
    // initialize the user details model
    UserDetailsModel userModel = UserDetailsModel.getInstance();
   
    userModel.setAuditPaymentInd(owner.strAuditPaymentInd);
    userModel.setReleaseLevelOverride(owner.strReleaseLevelOverride);
    userModel.setUnlockPaymentInd(owner.strUnlockPaymentInd);

    // create the batchflow manager object
    BatchFlowManagerZAR batchFlowManager = new BatchFlowManagerZAR(
        getParentFrame(), owner, userModel);

    /**
     * The following code will make the decision (and act accordingly) as to
     * whether to return a single batch or a multiple batch list.
     */
    if (txtBatchValueDate.getText().equals("")) {
      txtBatchValueDate.setText(null);
    }
    // Without a batch number, the batches matching the date and strBatchStatus are requested. With
    // one, for example "42" with blank date and status, getSingleBatch receives Integer 42.
    if (txtBatchNo.getText().equals("")) {
      batchFlowManager.getMultipleBatches(txtBatchValueDate.getText(),
                                          strBatchStatus);
    }
    else {
      batchFlowManager.getSingleBatch(new Integer(txtBatchNo.getText()));
    }
  }

  /** Loads the Status combo boxes with the possible values from the SBConstants
   * object.
   */
  private void loadStatus() {
    chcStatus.addItem(" ");
    chcBatchStatus.addItem(" ");
    Vector v1 = sbConstantsAccess.getStatusDescsFor(ICMStatus.
        ZAR_PAYMENT_TYPE);
    for (int i = 0; i < v1.size(); i++) {
      String s1 = (String) v1.elementAt(i);
      chcStatus.addItem(s1);
      chcBatchStatus.addItem(s1);
    }
  }

  /**
   * This method enables the group box selection criteria.
   *
   */
  protected void enableGroupBox() {
    lblOr.setEnabled(true);
    lblAndOr1.setEnabled(true);
    lblAndOr2.setEnabled(true);
    lblAndOr3.setEnabled(true);
    lblAndOr4.setEnabled(true);
    lblValueDate.setEnabled(true);
    lblTranNo.setEnabled(true);
    lblStatus.setEnabled(true);
    lblZARAmount.setEnabled(true);
    lblCurrency.setEnabled(true);
    lblPayAwayAmount.setEnabled(true);
    txtValueDate.setEnabled(true);
    txtTranNo.setEnabled(true);
    txtZARAmount.setEnabled(true);
    txtPayAwayAmount.setEnabled(true);
    chcStatus.setEnabled(true);
    chcCurrency.setEnabled(true);

  }

  /**
   * This method disables the group box selection criteria.
   *
   */
  protected void disableGroupBox() {
    lblOr.setEnabled(false);
    lblAndOr1.setEnabled(false);
    lblAndOr2.setEnabled(false);
    lblAndOr3.setEnabled(false);
    lblAndOr4.setEnabled(false);
    lblValueDate.setEnabled(false);
    lblTranNo.setEnabled(false);
    lblStatus.setEnabled(false);
    lblZARAmount.setEnabled(false);
    lblCurrency.setEnabled(false);
    lblPayAwayAmount.setEnabled(false);
    txtValueDate.setEnabled(false);
    txtTranNo.setEnabled(false);
    txtZARAmount.setEnabled(false);
    txtPayAwayAmount.setEnabled(false);
    chcStatus.setEnabled(false);
    chcCurrency.setEnabled(false);

  }

  /**
   * This method will clear the group box selection criteria.
   *
   */
  protected void clearGroupBox() {
    txtValueDate.setText("");
    txtTranNo.setText("");
    txtZARAmount.setText("");
    txtPayAwayAmount.setText("");
    chcStatus.setSelectedIndex(0);
    chcCurrency.setSelectedIndex(0);
  }

  /**
   * This method disables the group box selection criteria for batch viewing.
   *
   */
  protected void disableGroupBoxBatch() {
    lblBatchNo.setEnabled(false);
    txtBatchNo.setEnabled(false);
    lblBatchValueDate.setEnabled(false);
    txtBatchValueDate.setEnabled(false);
    lblBAndOr1.setEnabled(false);
    lblBatchStatus.setEnabled(false);
    chcBatchStatus.setEnabled(false);
    lblBOr.setEnabled(false);

  }

  /**
   * This method will clear the group box selection criteria for batch viewing.
   *
   */
  protected void clearGroupBoxBatch() {
    txtBatchNo.setText("");
    txtBatchValueDate.setText("");
    chcBatchStatus.setSelectedIndex(0);
  }

  /**
   * This method enables the group box selection criteria for batch viewing.
   *
   */
  protected void enableGroupBoxBatch() {
    lblBatchNo.setEnabled(true);
    txtBatchNo.setEnabled(true);
    lblBatchValueDate.setEnabled(true);
    txtBatchValueDate.setEnabled(true);
    lblBAndOr1.setEnabled(true);
    lblBatchStatus.setEnabled(true);
    chcBatchStatus.setEnabled(true);
    lblBOr.setEnabled(true);

  }

  /**
   * Sends the multiple-payments message with the user, the operator and the current payment
   * criteria. Each value is passed through SBUtils.formatString with widths 5, 8, 22, 2, 3, 22 and
   * 6, and KEY is "0". A reply flagged with an error becomes a MainframeConnectionException
   * carrying that error. The caller reads the first field of the returned data as the more flag.
   */
  private SBData buildParmsMultiple() throws MainframeConnectionException {

    SBParams parm = new SBParams();
    parm.setMessageId("O ICM ZAR GET MULTIPLE PAYMENTS");
    parm.addParam("USER-C", SBUser.getUser());
    parm.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    parm.addParam("VALUE-DATE", SBUtils.formatString(txtValueDate.getText(),
        0, 8));
    parm.addParam("FINANCE-AMOUNT",
                  SBUtils.formatString(txtZARAmount.getText(), 0, 22));
    parm.addParam("STATUS", SBUtils.formatString(sbConstantsAccess.
        getStatusCode( (String) chcStatus.getSelectedItem()), 0, 2));
    parm.addParam("PAYMENT-CURRENCY",
                  SBUtils.formatString( (String) chcCurrency.getSelectedItem(),
                                       0, 3));
    parm.addParam("PAYMENT-AMOUNT",
                  SBUtils.formatString(txtPayAwayAmount.getText(), 0, 22));
    parm.addParam("KEY", SBUtils.formatString("0", 0, 6));
    SBData data = IcmSession.getSBOrbClient().getData(parm);
    if (data.hasError())
      throw new MainframeConnectionException(data.getError());
    return data;
  }

  /**
   * Runs for View Payment. A deal number selects the single-deal path; otherwise the remaining
   * criteria are confirmed or validated and a block of matching payments is requested. Errors are
   * shown here and never propagate to btnOK_actionPerformed.
   */
  void getSelectedPayments() {
    String strStatus = sbConstantsAccess.getStatusCode( (String) chcStatus.
        getSelectedItem());
    String strValueDate = txtValueDate.getText();
    String strZARAmount = txtZARAmount.getText();
    String strPayAwayAmount = txtPayAwayAmount.getText();
    String strTranNo = txtTranNo.getText();
    String strCurrency = (String) chcCurrency.getSelectedItem();
    // Stays true unless a confirmation is declined or a validation fails, and only then does the
    // multiple-payment query run.
    boolean flag = true;
    // With a deal number, the date, ZAR amount, currency and status are cleared so the screen
    // reflects only the number used for the lookup.
    if (!strTranNo.equals("")) {
      txtValueDate.setText("");
      txtZARAmount.setText("");
      chcCurrency.setSelectedItem("");
      chcStatus.setSelectedItem(" ");

      // Checks the number against a 6-digit numeric rule. On failure, focus returns to the deal
      // field and nothing is fetched.
      if (Validation.checkNumeric(strTranNo, 6, true)) {
        try {
          // retrieve the single payment and display it in view mode
          MBOP_ZARDeal zarPayment = buildParmsSingle(strTranNo);
          // Read straight after the fetch. "0" opens the deal through the owner's create screen
          // with mode 2; any other value only shows a message naming the batch.
          String batchId = getBatchNumber();
          System.out.println(" The batch number is " + batchId);
          if (batchId.equals("0")) {
            owner.displayICMPaymentsZARCreate(this,
                                              2,
                                              zarPayment);
          }
          else {
            SBException.showError(
                "Please view this deal via the Batch Deal Grid - Batch no. " +
                batchId);
          }
        }
        catch (SinglePaymentFetchException ex) {
          SBException.showError(ex.getMessage());
        }
        catch (DataSetException ex) {
          SBException.showError(ex);
        }
        catch (MainframeConnectionException ex) {
          SBException.showError(ex);
        }
        catch (InstantiationException ex) {
          SBException.showError(ex);
        }
      }
      else {
        txtTranNo.requestFocus();
      }
    }
    else {
      // Confirm when no criteria were entered, otherwise validate them
      if (strValueDate.equals("") &&
          strZARAmount.equals("") &&
          strStatus.equals("") &&
          strCurrency.equals("") &&
          strPayAwayAmount.equals("")) {
        flag = MessageBox.confirm(this,
            "You have not entered selection criteria, all deals will be returned and this may result in slow responses.");
        SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(
            Cursor.WAIT_CURSOR));
      }
      else {
        // The ZAR amount is checked first, and the value date only if the amount passed, so at
        // most one error is shown per click. isValidDecimal and isValidDate return 0 for valid
        // input, and any other code is turned into a message by getErrMsg.
        if (!strZARAmount.equals("")) {
          if (Validation.isValidDecimal(strZARAmount) != 0) {
            SBException.showError("Enter a valid amount");
            txtZARAmount.requestFocus();
            flag = false;
          }
        }
        if (flag) {
          if (!strValueDate.equals("")) {
            int value = Validation.isValidDate(txtValueDate);
            if (value != 0) {
              SBException.showError(Validation.getErrMsg(value));
              txtValueDate.requestFocus();
              flag = false;
            }
          }
        }
      }

      if (flag) {
        try {
          SBData payments = buildParmsMultiple();

          // A first field of "N" marks this reply as the last block. Any other value leaves
          // lastBlock false.
          String more = payments.nextField();
          boolean lastBlock = false;
          if (more.equals("N")) {
            lastBlock = true;
          }
          // Creating 2D array of string which will hold values for the call
          String values[][] = new String[9][2];
          values[0][0] = "O ICM ZAR GET MULTIPLE PAYMENTS";
          values[0][1] = "";
          values[1][0] = "USER-C";
          values[1][1] = SBUser.getUser();
          values[2][0] = "OPER-ID";
          values[2][1] = SBUtils.formatString(SBUser.getOperID(), 0, 5);
          values[3][0] = "VALUE-DATE";
          values[3][1] = SBUtils.formatString(txtValueDate.getText(), 0, 8);
          values[4][0] = "FINANCE-AMOUNT";
          values[4][1] = SBUtils.formatString(txtZARAmount.getText(), 0, 22);
          values[5][0] = "STATUS";
          String strValue = sbConstantsAccess.getStatusCode( (String) chcStatus.
              getSelectedItem());
          values[5][1] = SBUtils.formatString(strValue, 0, 2);
          values[6][0] = "PAYMENT-CURRENCY";
          values[6][1] = SBUtils.formatString( (String) chcCurrency.
                                              getSelectedItem(), 0, 3);
          values[7][0] = "PAYMENT-AMOUNT";
          values[7][1] = SBUtils.formatString(txtPayAwayAmount.getText(), 0,
                                              22);
          values[8][0] = "KEY";
          values[8][1] = SBUtils.formatString("0", 0, 6);

          owner.displayICMPaymentsZARDetails(this, payments, lastBlock, values);
        }
        catch (MainframeConnectionException ex) {
          SBException.showError(ex);

        }
        catch (DataSetException ex) {
          SBException.showError(ex);

        }
      }
        // Runs after every path through this branch, including a declined confirmation or invalid
        // input, so the cursor does not stay on wait.
        SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.
            DEFAULT_CURSOR));

    }
  }

  /**
   * Builds a retrieve request for the deal number, trimmed and parsed as a BigInteger (for example
   * " 123 " becomes 123). It converts the request to a DTO and sends it through
   * CommsUtil.callMiddleTier with the operator and user. Any exception on the way, including a
   * non-numeric number, becomes a generic SinglePaymentFetchException. A reply error code of -1
   * raises the host's message instead; otherwise the returned DTO is converted back into an
   * MBOP_ZARDeal.
   */
  public MBOP_ZARDeal buildParmsSingle(String strTranNo) throws
      SinglePaymentFetchException {
    MBOP_ZARDeal deal=new MBOP_ZARDeal();

     ZARDealDTO pdto =  null;
     int errorCode = 0;
      SBHTTPDataWrapper dataWrapperIn = new SBHTTPDataWrapper();

        // If the call fails, a SinglePaymentFetchException is thrown for the caller to show.
        try {
            deal.setMessageId("O ICM ZAR GET SINGLE PAYMENT");
            deal.setRetrieve(true);
            deal.setDealNumber(new java.math.BigInteger(strTranNo.trim()));


           pdto =  DTOAssembler.convertToDTO(deal);
           dataWrapperIn.setOper(SBUser.getOperID());
           dataWrapperIn.setUser(SBUser.getUser());
           dataWrapperIn.setProcessObject(pdto);

           dataWrapperIn = CommsUtil.callMiddleTier(dataWrapperIn,CommsUtil.getRetrieveDealMessageClass());

         } catch (Exception ex) {
           ex.printStackTrace();
           throw new SinglePaymentFetchException("Failed to retrieve Deal. System error");
          }

        errorCode = dataWrapperIn.getErrorCode();

         //Check for errors returned from the host.
         if(errorCode==-1){
            throw new SinglePaymentFetchException(dataWrapperIn.getErrorMessage());
         }else{
              

           try {
             // If the conversion fails, a SinglePaymentFetchException is thrown.
             deal = EntityAssembler.convertToEntity((ZARDealDTO)dataWrapperIn.getProcessObjectObject());
           } catch (Exception e) {
             e.printStackTrace();
             throw new SinglePaymentFetchException("Failed to retrieve Deal. System error");
           }
         }
        return deal;

  }

  /**
   * Opens the help page for this screen under the "icmhelp" key.
   */
  void btnHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("rand_payments_select.html", "icmhelp");
  }

  /**
   * This method will enable or disable the selection criteria depending on the
   * radio button selected.
   * @param booleanState boolean
   */
  void selectionCriteria(
      boolean booleanState) {
    if (!booleanState) {
      txtValueDate.setText("");
      txtAmount.setText("");
      try {
        chcCurrency.setSelectedItem("");

        chcStatus.setSelectedItem(" ");
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
    txtValueDate.setEnabled(booleanState);
    chcStatus.setEnabled(booleanState);
    chcCurrency.setEnabled(booleanState);
    txtAmount.setEnabled(booleanState);
    lblValueDate.setEnabled(booleanState);
    lblStatus.setEnabled(booleanState);
    lblAmount.setEnabled(booleanState);
    grbSelectionC.setEnabled(booleanState);
    lblCurrency.setEnabled(booleanState);
    lblOr.setEnabled(booleanState);
    lblAndOr1.setEnabled(booleanState);
    lblAndOr2.setEnabled(booleanState);
    lblAndOr3.setEnabled(booleanState);
  }

  /**
   * Maps the selected batch status description to its status code for maintainBatch. The blank
   * entry is mapped through getStatusCode like any other.
   */
  void chcBatchStatus_itemStateChanged(ItemEvent e) {
    strBatchStatus = sbConstantsAccess.getStatusCode( (String) chcBatchStatus.
        getSelectedItem());
  }

  /**
   * Records the batch of the most recently fetched single deal, so getSelectedPayments can decide
   * whether to open the deal directly.
   */
  public void setBatchNumber(String batchNumber) {
    this.batchNumber = batchNumber;
  }

  /**
   * Read by getSelectedPayments straight after a single-deal fetch. It returns "0" until something
   * calls setBatchNumber.
   */
  public String getBatchNumber() {
    return batchNumber;
  }

}
