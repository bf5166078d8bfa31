/*
 * Swing capture panel for a money market instruction, with an instruction section (sender's
 * reference, transaction type, account) above an ISIN section, each a CCCapturePanel built from a
 * map of CCComponent entries keyed by CComModel constants. Item listeners on the transaction type,
 * generic category, instrument type and coupon frequency combos store the current choice in the
 * int fields transType, genericCat and instrType, then enable or disable the dependent ISIN
 * fields; disabling a field also clears it. The ISIN-section listeners are registered only the
 * first time a new issue is chosen, so before that those combos change no state. A generic
 * category change also empties and refills the instrument type and coupon rate type lists. getData
 * merges both sections into one map, and validatePanel checks that map stage by stage, showing a
 * warning box for each failed stage and returning false.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.JSBGroupBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.ClientInstructionModel;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField_v2;

public class ElectMoneyMarketNewIssuePanel extends AbstractPanel
{

   /**
    * Group box around the instruction section; jbInit places it at the top of the panel, and the
    * ISIN box goes at the bottom.
    */
   JSBGroupBox instructionDetails = new JSBGroupBox("Instruction Detail");
   private JSBGroupBox isinDetails = new JSBGroupBox("ISIN Details");

   /**
    * Both capture panels are built in the constructor before jbInit runs, because jbInit adds them
    * to the group boxes and looks up the coupon rate type field inside pnlIsinDetails. Every later
    * lookup goes through getComponent or getData with a CComModel key.
    */
   protected CCCapturePanel pnlInstructionDetails;
   protected CCCapturePanel pnlIsinDetails;

   /**
    * Matches letters and digits only. The * also matches an empty string, so validatePanel checks
    * for an empty sender's reference on its own.
    */
   private String NO_SPECIAL_CHARS = "[0-9A-Za-z]*";

   /**
    * One layout each for the panel itself, the instruction group box and the ISIN group box,
    * applied in jbInit.
    */
   BorderLayout borderLayout1 = new BorderLayout();
   BorderLayout borderLayout2 = new BorderLayout();
   BorderLayout borderLayout3 = new BorderLayout();

   public static int NON_NEGATIVE = 1;

   // 1 = new issue, 2 = any other transaction type
   private int transType;
   // 2 = first generic category selected, 1 = any other category
   private int genericCat;
   // 1 = BAXX instrument selected, 2 = any other instrument
   private int instrType;
   // true once the new-issue listeners on the ISIN combos have been registered
   private boolean isinListenersAdded;

   /**
    * Construction order matters: the capture panels must exist before jbInit lays them out, and
    * the transaction type listener is added last. Until a combo fires an event, transType,
    * genericCat and instrType stay at 0, which every enable method treats as not being a new
    * issue, a BAXX instrument or a category value.
    */
   public ElectMoneyMarketNewIssuePanel()
   {

      pnlInstructionDetails = new CCCapturePanel(getInstructionDetailsComponents(), 2, new Dimension(0, 0));
      pnlIsinDetails = new CCCapturePanel(getIsinComponents(), 8, new Dimension(0, 0));

      // A failure in jbInit is only printed, so the panel is still built, but its layout may be
      // incomplete.
      try
      {
         jbInit();
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }

      ((JSBComboBox)pnlInstructionDetails.getComponent(CComModel.TRANSACTION_TYPE)).addItemListener(new ItemListener()
      {
         // There is no check on the state change, so this runs for both the DESELECTED and the
         // SELECTED event. With JComboBox's usual events, switching from a new issue to a top up
         // first deselects the new issue (transType 1, new-issue fields enabled), then selects the
         // top up (transType 2, those fields disabled and cleared). The last event fired decides
         // the final state.
         public void itemStateChanged(ItemEvent e)
         {
            if (e.getItem() == TransactionType.NEWISSUE.getDescription())
            {
               transType = 1;

               // The ISIN listeners are added only once. Without this flag, each new-issue
               // selection would add another set, and every later ISIN event would run its handler
               // once per set.
               if (!isinListenersAdded)
               {
               isinListenersAdded = true;

               ((JSBComboBox)pnlIsinDetails.getComponent(CComModel.INSTRUMENT_TYPE)).addItemListener(new ItemListener()
               {
                  public void itemStateChanged(ItemEvent e)
                  {
                     // Only a SELECTED event for BAXX gives 1. Deselecting BAXX, for example when
                     // removeAllItemsFromComboBox empties the list, gives 2, so the acceptor is
                     // then disabled.
                     if (e.getItem() == InstrumentType.BAXX.getDescription() && e.getStateChange() == ItemEvent.SELECTED)
                     {
                        instrType = 1;
                     }
                     else
                     {
                        instrType = 2;
                     }
                     enableAcceptor();
                  }
               });

               ((JSBComboBox)pnlIsinDetails.getComponent(CComModel.GENERIC_CATEGORY)).addItemListener(new ItemListener()
               {
                  public void itemStateChanged(ItemEvent e)
                  {
                     // The encoding is reversed here: the first category (OPT1) stores 2 and every
                     // other category stores 1. As with the transaction type, both the deselect
                     // and the select events reach this code.
                     if (e.getItem() == GenericCategory.OPT1.getDescription())
                     {
                        genericCat = 2;
                     }
                     else
                     {
                        genericCat = 1;
                     }
                     // The fields are switched first and the lists rebuilt after.
                     // addItemsToInstrTypeComboBox adds items only for a new issue, so for other
                     // transaction types both combos stay empty after the removal.
                     enableGenCatFields();

                     removeAllItemsFromComboBox();
                     addItemsToInstrTypeComboBox();
                  }
               });

               ((JSBComboBox)pnlIsinDetails.getComponent(CComModel.COUPON_FREQUENCY)).addItemListener(new ItemListener()
               {
                  public void itemStateChanged(ItemEvent e)
                  {
                     // All three coupon fields are turned on first, then the ones that don't fit
                     // the chosen frequency are turned off again. Disabling clears a field, so a
                     // value typed for one frequency is lost when the frequency changes: MNTH
                     // keeps only the payment day, DAYC keeps only the payment cycle, and TERM
                     // keeps none of the three.
                     enableCoupFreqFields();
                     
                     if (e.getItem() == CouponFrequency.MNTH.getDescription())
                     {
                        disableMNTHCoupFreqFields();                        
                     }
                     else if (e.getItem() == CouponFrequency.DAYC.getDescription())
                     {
                        disableDAYCCoupFreqFields();                        
                     }
                     else if (e.getItem() == CouponFrequency.TERM.getDescription())
                     {
                        disableTERMCoupFreqFields();                        
                     }
                     else if ( (e.getItem() == CouponFrequency.ANNU.getDescription()) || (e.getItem() == CouponFrequency.SEMI.getDescription()) || (e.getItem() == CouponFrequency.QUTR.getDescription()) )
                     {
                        // ANNU, SEMI and QUTR keep the issue date indicator and the payment day,
                        // and drop only the payment cycle.
                        disableADHCCoupFreqFields();
                     }
                  }
               });
               }
            }
            else
            {
               // Any other transaction type, and also a deselect event for a type other than the
               // new issue.
               transType = 2;
            }
            // Runs on every event from this combo, so the ISIN fields always follow the value that
            // transType last received.
            enableTransTypeFields();
         }
      });
   }


   protected void jbInit() throws Exception
   {
      this.setLayout(borderLayout1);
      instructionDetails.setLayout(borderLayout2);
      isinDetails.setLayout(borderLayout3);
      // Fixed size of the panel itself. main instead sizes its frame with pack, which uses the
      // preferred sizes of the components.
      this.setSize(new Dimension(625, 740));

      // Each capture panel sits at the west of its group box. The instruction box goes to the
      // north of this panel and the ISIN box to the south.
      this.instructionDetails.add(pnlInstructionDetails, BorderLayout.WEST);
      this.isinDetails.add(pnlIsinDetails, BorderLayout.WEST);
      this.add(instructionDetails, BorderLayout.NORTH);
      this.add(isinDetails, BorderLayout.SOUTH);

      // Coupon rate type starts disabled and empty. It is turned on only when
      // enableTransTypeFields or enableGenCatFields enables it for a new issue.
      this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_RATE_TYPE), false);
   }


   /**
    * Builds the three instruction-section fields. The returned map is handed straight to a
    * CCCapturePanel by the constructor.
    */
   public HashMap getInstructionDetailsComponents()
   {
      HashMap hm = new HashMap();

      // The sender's reference input is checked against the letters-and-digits pattern.
      hm.put(CComModel.SENDERS_REFERENCE, new CCComponent("Sender's Reference", 115, CComModel.SENDERS_REFERENCE,
         new Vector(), 0, true, 140, 0, new VerifyTextField_v2(NO_SPECIAL_CHARS, 16), 1, true));

      Vector transactionTypeData = new Vector(4);
      transactionTypeData.clear();
      // The order of these additions is the order shown in the transaction type combo. The
      // constructor's listener matches the new-issue entry against the same description.
      transactionTypeData.add(TransactionType.NEWISSUE.getDescription());
      transactionTypeData.add(TransactionType.TOPUP.getDescription());
      transactionTypeData.add(TransactionType.REDUCTION.getDescription());
      transactionTypeData.add(TransactionType.DEISSUE.getDescription());

      hm.put(CComModel.TRANSACTION_TYPE, new CCComponent("Transaction Type", 115, CComModel.TRANSACTION_TYPE,
         transactionTypeData, -1, true, 110, 0, new JSBComboBox(), 2, true));

      // Only one account can be picked for an instruction.
      CCAccountNo ccAccountNo = new CCAccountNo();
      ccAccountNo.setMultipleSelection(false);

      hm.put(CComModel.ACCOUNT_NUMBER, new CCComponent("Account Number", 115, CComModel.ACCOUNT_NUMBER,
         new Vector(), 0, true, 130, 0, ccAccountNo, 3, true));

      return hm;
   }

   /**
    * Wraps an AccountPanel in a scroll pane 400 pixels wide. Its heights come from the panel's
    * height at the moment this runs, with 10 pixels added only to the initial size.
    */
   public JScrollPane getSelectedAccounts()
   {
      JPanel accPanel = new AccountPanel("acNo.getText()", "acName");
      JScrollPane jScrollPane1 = new JScrollPane(accPanel);
      jScrollPane1.setSize(400, accPanel.getHeight() + 10);
      jScrollPane1.setMaximumSize(new Dimension(400, accPanel.getHeight()));
      jScrollPane1.setPreferredSize(new Dimension(400, accPanel.getHeight()));
      return jScrollPane1;
   }

   /**
    * Builds the ISIN-section fields. The fields are enabled and disabled later by the listeners
    * and enable methods, according to the transaction type, generic category and coupon frequency.
    */
   public HashMap getIsinComponents()
   {
      HashMap hm = new HashMap();

      hm.put(CComModel.ISIN_NO, new CCComponent("ISIN", 115, CComModel.ISIN_NO,
         new Vector(), 0, true, 130, 0, new SBTextField(true, 12), 1, false));

      // Quantity takes up to 18 characters with 2 decimals. validatePanel also rejects a value
      // that parses to zero.
      VerifyCurrencyField tradeQuantity = new VerifyCurrencyField();
      tradeQuantity.setText("");
      tradeQuantity.setMaxLength(18);
      tradeQuantity.setDecimalPoints(2);

      hm.put(CComModel.QUANTITY, new CCComponent("Quantity", 115, CComModel.QUANTITY,
         new Vector(), 0, true, 130, 0, tradeQuantity, 2, true));

      // This one Vector is cleared and refilled for each later combo list: instrument type, coupon
      // frequency, coupon rate type, issue date indicator and calculation method.
      Vector genCatData = new Vector(4);
      genCatData.clear();
      genCatData.add(GenericCategory.OPT1.getDescription());
      genCatData.add(GenericCategory.OPT2.getDescription());
      genCatData.add(GenericCategory.OPT3.getDescription());
      genCatData.add(GenericCategory.OPT4.getDescription());

      hm.put(CComModel.GENERIC_CATEGORY, new CCComponent("Generic Category", 115, CComModel.GENERIC_CATEGORY,
         genCatData, -1, true, 130, 0, new JSBComboBox(), 3, false));

      // Issue rate takes up to 10 characters with 6 decimals. It is required only for the second
      // to fourth generic categories.
      VerifyCurrencyField tradeRate = new VerifyCurrencyField();
      tradeRate.setText("");
      tradeRate.setMaxLength(10);
      tradeRate.setDecimalPoints(6);

      hm.put(CComModel.ISSUE_RATE, new CCComponent("Issue Rate", 115, CComModel.ISSUE_RATE,
         new Vector(), 0, false, 130, 0, tradeRate, 4, false));

      hm.put(CComModel.ISSUE_DATE, new CCComponent("Issue Date", 110, CComModel.ISSUE_DATE,
         new Vector(), 0, true, 130, 0, new VerifyDateField(), 10, false));

      hm.put(CComModel.MATURITY_DATE, new CCComponent("Maturity Date ", 110, CComModel.MATURITY_DATE,
         new Vector(), 0, true, 130, 0, new VerifyDateField(), 11, false));

      // Full list of 14 instrument types. After the first generic category change it is replaced
      // by the shorter list that addItemsToInstrTypeComboBox picks for that category.
      genCatData.clear();
      genCatData.add(InstrumentType.BAXX.getDescription());
      genCatData.add(InstrumentType.BBXX.getDescription());
      genCatData.add(InstrumentType.BLXX.getDescription());
      genCatData.add(InstrumentType.CBXX.getDescription());
      genCatData.add(InstrumentType.CLNX.getDescription());
      genCatData.add(InstrumentType.CPBX.getDescription());
      genCatData.add(InstrumentType.DEBX.getDescription());
      genCatData.add(InstrumentType.FRNX.getDescription());
      genCatData.add(InstrumentType.LNCD.getDescription());
      genCatData.add(InstrumentType.NCDX.getDescription());
      genCatData.add(InstrumentType.NOTX.getDescription());
      genCatData.add(InstrumentType.PNXX.getDescription());
      genCatData.add(InstrumentType.TBXX.getDescription());
      genCatData.add(InstrumentType.ZBXX.getDescription());

      hm.put(CComModel.INSTRUMENT_TYPE, new CCComponent("Instrument Type", 115, CComModel.INSTRUMENT_TYPE,
         genCatData, -1, true, 130, 0, new JSBComboBox(), 12, false));

      hm.put(CComModel.INSTRUMENT_LONG_NAME, new CCComponent("Long Name", 115, CComModel.INSTRUMENT_LONG_NAME,
         new Vector(), 0, true, 130, 0, new SBTextField(true, 35), 9, false));

      // Coupon day is a whole number of at most 2 digits, so 0 to 99 can be typed; validatePanel
      // then narrows it to 1 to 31.
      VerifyCurrencyField couponPayDay = new VerifyCurrencyField();
      couponPayDay.setText("");
      couponPayDay.setMaxLength(2);
      couponPayDay.setDecimalPoints(0);

      hm.put(CComModel.COUPON_PAYMENT_DAY, new CCComponent("Coupon Day", 115, CComModel.COUPON_PAYMENT_DAY,
             new Vector(), 0, false, 130, 0, couponPayDay, 14, false));

      hm.put(CComModel.ACCEPTOR, new CCComponent("Acceptor", 115, CComModel.ACCEPTOR,
         new Vector(), 0, false, 130, 0, new SBTextField(true, 8), 16, false));

      // Coupon cycle is a whole number of at most 3 digits. validatePanel requires it only when
      // the coupon frequency is DAYC.
      VerifyCurrencyField couponPayCycle = new VerifyCurrencyField();
      couponPayCycle.setText("");
      couponPayCycle.setMaxLength(3);
      couponPayCycle.setDecimalPoints(0);

      hm.put(CComModel.COUPON_PAYMENT_CYCLE, new CCComponent("Coupon Cycle", 115, CComModel.COUPON_PAYMENT_CYCLE,
         new Vector(), 0, false, 130, 0, couponPayCycle, 6, false));

      VerifyCurrencyField tradeDenomination = new VerifyCurrencyField();
      tradeDenomination.setText("");
      tradeDenomination.setMaxLength(18);
      tradeDenomination.setDecimalPoints(2);

      hm.put(CComModel.MIN_TRADABLE_DENOMINATION, new CCComponent("Tradable Amount", 115, CComModel.MIN_TRADABLE_DENOMINATION,
         new Vector(), 0, true, 130, 0, tradeDenomination, 15, false));

      // The coupon frequency listener chooses which of the coupon day, cycle and indicator fields
      // stay enabled for each of these six values.
      genCatData.clear();
      genCatData.add(CouponFrequency.DAYC.getDescription());
      genCatData.add(CouponFrequency.ANNU.getDescription());
      genCatData.add(CouponFrequency.MNTH.getDescription());
      genCatData.add(CouponFrequency.QUTR.getDescription());
      genCatData.add(CouponFrequency.SEMI.getDescription());
      genCatData.add(CouponFrequency.TERM.getDescription());

      hm.put(CComModel.COUPON_FREQUENCY, new CCComponent("Coupon Frequency", 115, CComModel.COUPON_FREQUENCY,
         genCatData, -1, false, 130, 0, new JSBComboBox(), 13, false));

      // Initial list of all four coupon rate types. addItemsToInstrTypeComboBox replaces it with a
      // subset for each category.
      genCatData.clear();
      genCatData.add(CouponRateType.FIXD.getDescription());
      genCatData.add(CouponRateType.VLIN.getDescription());
      genCatData.add(CouponRateType.VLDY.getDescription());
      genCatData.add(CouponRateType.VNDY.getDescription());

      hm.put(CComModel.COUPON_RATE_TYPE, new CCComponent("Coupon Rate Type", 115, CComModel.COUPON_RATE_TYPE,
         genCatData, -1, true, 130, 0, new JSBComboBox(), 7, false));

      genCatData.clear();
      genCatData.add(IssueDateIndicator.ISDT.getDescription());
      genCatData.add(IssueDateIndicator.CLDT.getDescription());

      // Shown with the label "Coupon Day Indicator" and stored under ISSUE_DATE_INDICATOR.
      // validatePanel requires it for coupon frequencies other than DAYC, MNTH and TERM.
      hm.put(CComModel.ISSUE_DATE_INDICATOR, new CCComponent("Coupon Day Indicator", 120, CComModel.ISSUE_DATE_INDICATOR,
         genCatData, -1, false, 130, 0, new JSBComboBox(), 5, false));

      genCatData.clear();
      genCatData.add(CouponCalculationMethod.METHOD1.getDescription());
      genCatData.add(CouponCalculationMethod.METHOD2.getDescription());
      genCatData.add(CouponCalculationMethod.METHOD3.getDescription());

      hm.put(CComModel.COUPON_CALCULATION_METHOD, new CCComponent("Calculation Method", 115, CComModel.COUPON_CALCULATION_METHOD,
         genCatData, -1, false, 130, 0, new JSBComboBox(), 8, false));

      return hm;
   }

   /**
    * Merges the two sections into one map. The ISIN section is added last, so its value wins if
    * both sections share a key.
    */
   public Object getData()
   {

      HashMap pnlData = new HashMap();

      pnlData.putAll((HashMap)pnlInstructionDetails.getData());
      pnlData.putAll((HashMap)pnlIsinDetails.getData());

      return pnlData;
   }

   /**
    * The panel is its own main component.
    */
   public Component getMainComponent()
   {
      return this;
   }

   /**
    * Does nothing; the main component is always this panel.
    */
   public void setMainComponent(Component component)
   {
   }

   /**
    * Returns null rather than a list of button names.
    */
   public String[] getButtonNames()
   {
      return null;
   }

   /**
    * Stand-alone launcher that shows the panel in a packed frame.
    */
   public static void main(String[] args)
   {
      ElectMoneyMarketNewIssuePanel capturePanel1 = new ElectMoneyMarketNewIssuePanel();
      JFrame frame = new JFrame("Test");

      frame.getContentPane().add(capturePanel1, BorderLayout.CENTER);
      frame.pack();
      frame.setVisible(true);
   }

   /**
    * Enables or disables a text field or combo. Disabling also empties it: a text field gets ""
    * and a combo gets no selection. Any other component type, for example the account number
    * picker if it is neither a text field nor a combo, is left untouched.
    */
   public void enableComponent(JComponent component, boolean enable)
   {
      if (component instanceof JTextField)
      {
         ((JTextField)component).setEnabled(enable);
         if (!enable)
         {
            ((JTextField)component).setText("");
         }
      }
      else if (component instanceof JComboBox)
      {
         ((JComboBox)component).setEnabled(enable);
         // With JComboBox's usual events, clearing a selection fires a DESELECTED event for the
         // old item. That event reruns the combo's own listener, so disabling the generic
         // category, for example, also disables the coupon fields through enableGenCatFields.
         if (!enable)
         {
            ((JComboBox)component).setSelectedIndex( -1);
         }
      }
   }
   
   /**
    * Checks the fields in stages and shows one warning per failed stage. Within a stage, an
    * else-if chain reports only the first missing field. A later stage can still run after an
    * earlier failure, except for the acceptor, date and zero-quantity checks, which run only while
    * valid is still true.
    */
   public boolean validatePanel(CComModel ccModel)
   {
      boolean valid = true;
      HashMap instructionDetailsData = (HashMap)pnlInstructionDetails.getData();
      HashMap isinDetailsData = (HashMap)pnlIsinDetails.getData();
      
      // Today's date, taken through the same string-to-date conversion as the entered dates, so
      // that compareTo below compares like with like.
      Date currentDate = CComUtils.dateFromString(CComUtils.getCurrentDate());

      String sendersReference = (String)instructionDetailsData.get(CComModel.SENDERS_REFERENCE);
      // This local String hides the int field of the same name. Inside this method transType is
      // the combo's text, not the 1 or 2 code.
      String transType = (String)instructionDetailsData.get(CComModel.TRANSACTION_TYPE);
      String acctNo = (String)instructionDetailsData.get(CComModel.ACCOUNT_NUMBER);
      String quant = (String)isinDetailsData.get(CComModel.QUANTITY);

      // First stage: sender's reference, account number and transaction type are required for
      // every instruction, in that order.
      if ((sendersReference == null) || (sendersReference.trim().length() == 0))
      {
         JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.SENDERS_REFERENCE + ": " +
                             "Value required.");
         valid = false;
      }
      else if ((acctNo == null) || (acctNo.trim().length() == 0))
      {
         JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.ACCOUNT_NUMBER + ": " +
                             "Value required.");
         valid = false;
      }
      else if ((transType == null) || (transType.trim().length() == 0))
      {
         JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.TRANSACTION_TYPE + ": " +
                             "Value required.");
         valid = false;
      }

      // Reads the same transaction type value again, together with the ISIN fields that the later
      // stages need.
      transType = (String)instructionDetailsData.get(CComModel.TRANSACTION_TYPE);
      String genCatData = (String)isinDetailsData.get(CComModel.GENERIC_CATEGORY);
      String instTypeData = (String)isinDetailsData.get(CComModel.INSTRUMENT_TYPE);
      String issueDateData = (String)isinDetailsData.get(CComModel.ISSUE_DATE);
      String maturityDateData = (String)isinDetailsData.get(CComModel.MATURITY_DATE);
      
      // Every check below sits inside this try, so an exception such as a NumberFormatException
      // from parsing the coupon day or quantity ends validation with false.
      try
      {
         // New-issue stage: the fields that describe the instrument are required, in the order
         // long name, issue date, generic category, maturity date, instrument type, coupon rate
         // type, tradable amount and quantity.
         if (TransactionType.NEWISSUE.getDescription().equals(transType))
         {
            String instrLongName = (String)isinDetailsData.get(CComModel.INSTRUMENT_LONG_NAME);
            String genCat = (String)isinDetailsData.get(CComModel.GENERIC_CATEGORY);
            String tradeDenomination = (String)isinDetailsData.get(CComModel.MIN_TRADABLE_DENOMINATION);
            String instrType = (String)isinDetailsData.get(CComModel.INSTRUMENT_TYPE);
            String couponRateType = (String)isinDetailsData.get(CComModel.COUPON_RATE_TYPE);
   
            if ((instrLongName == null) || (instrLongName.trim().length() == 0))
            {
               JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.INSTRUMENT_LONG_NAME + ": " +
                                   "Value required.");
               valid = false;
            }
            else if ((issueDateData == null) || (issueDateData.trim().length() == 0))
            {
               JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.ISSUE_DATE + ": " +
                                   "Value required.");
               valid = false;
            }
            else if ((genCat == null) || (genCat.trim().length() == 0))
            {
               JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.GENERIC_CATEGORY + ": " +
                                   "Value required.");
               valid = false;
            }
            else if ((maturityDateData == null) || (maturityDateData.trim().length() == 0))
            {
               JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.MATURITY_DATE + ": " +
                                   "Value required.");
               valid = false;
            }
            else if ((instrType == null) || (instrType.trim().length() == 0))
            {
               JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.INSTRUMENT_TYPE + ": " +
                                   "Value required.");
               valid = false;
            }
            else if ((couponRateType == null) || (couponRateType.trim().length() == 0))
            {
               // The first category disables and clears coupon rate type (see enableGenCatFields),
               // so an empty value is accepted only for that category.
               if (GenericCategory.OPT1.getDescription().equals(genCat))
               {
                  valid = true;
               }
               else
               {
                  JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.COUPON_RATE_TYPE + ": " +
                                      "Value required.");
                  valid = false;
               }
            }
            else if ((tradeDenomination == null) || (tradeDenomination.trim().length() == 0))
            {
               JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.MIN_TRADABLE_DENOMINATION + ": " +
                                   "Value required.");
               valid = false;
            }
            else if ((quant == null) || (quant.trim().length() == 0))
            {
               try
               {
                  JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.QUANTITY + ": " +
                                      "Value required.");
                  valid = false;
               }
               catch (Exception nfe)
               {
               }
            }
            else if ( GenericCategory.OPT2.getDescription().equals(genCat) ||
                 GenericCategory.OPT3.getDescription().equals(genCat) ||
                 GenericCategory.OPT4.getDescription().equals(genCat) )
            {
               // Coupon details are needed only for the second to fourth categories. These are the
               // same fields that enableGenCatFields enables when genericCat is 1.
               String issueRate = (String)isinDetailsData.get(CComModel.ISSUE_RATE);
               String couponCalcMethod = (String)isinDetailsData.get(CComModel.COUPON_CALCULATION_METHOD);
               String couponFreq = (String)isinDetailsData.get(CComModel.COUPON_FREQUENCY);
               String couponPayDay = (String)isinDetailsData.get(CComModel.COUPON_PAYMENT_DAY);
               String couponPayCycle = (String)isinDetailsData.get(CComModel.COUPON_PAYMENT_CYCLE);
               String issueDateInd = (String)isinDetailsData.get(CComModel.ISSUE_DATE_INDICATOR);
               
               if ((issueRate == null) || (issueRate.trim().length() == 0))
               {
                  JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.ISSUE_RATE + ": " +
                                      "Value required.");
                  valid = false;
               }
               else if ((couponFreq == null) || (couponFreq.trim().length() == 0))
               {
                  JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.COUPON_FREQUENCY + ": " +
                                      "Value required.");
                  valid = false;
               }
               else if ((couponCalcMethod == null) || (couponCalcMethod.trim().length() == 0))
               {
                  JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.COUPON_CALCULATION_METHOD + ": " +
                                      "Value required.");
                  valid = false;
               }
               else if ( CouponFrequency.DAYC.getDescription().equals(couponFreq) ||
                         CouponFrequency.MNTH.getDescription().equals(couponFreq) ||
                         CouponFrequency.TERM.getDescription().equals(couponFreq) )
               {
                  // Of DAYC, MNTH and TERM, this branch is reached only for MNTH, which needs a
                  // payment day. DAYC falls to the next branch and needs a payment cycle. TERM
                  // passes both tests and needs nothing more, matching disableTERMCoupFreqFields.
                  if ( (!CouponFrequency.DAYC.getDescription().equals(couponFreq)) && 
                       (!CouponFrequency.TERM.getDescription().equals(couponFreq)) )
                  {
                     if ((couponPayDay == null) || (couponPayDay.trim().length() == 0))
                     {
                        JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.COUPON_PAYMENT_DAY + ": " +
                                            "Value required.");
                        valid = false;
                     }
                  }
                  else if ( (CouponFrequency.DAYC.getDescription().equals(couponFreq)) && ((couponPayCycle == null) || (couponPayCycle.trim().length() == 0)) )
                  {
                     JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.COUPON_PAYMENT_CYCLE + ": " +
                                         "Value required.");
                     valid = false;
                  }
               }
               else if ((issueDateInd == null) || (issueDateInd.trim().length() == 0))
               {
                  // Reached for any other frequency, such as ANNU, SEMI or QUTR, where the
                  // listener leaves the indicator enabled.
                  JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.ISSUE_DATE_INDICATOR + ": " +
                                      "Value required.");
                  valid = false;
               }
            }
         }
         
         // Top ups, reductions and de-issues refer to an existing instrument, so only the ISIN and
         // a quantity are required; enableTransTypeFields enables the ISIN field only for these
         // types.
         if ( (TransactionType.REDUCTION.getDescription().equals(transType)) || (TransactionType.DEISSUE.getDescription().equals(transType)) || (TransactionType.TOPUP.getDescription().equals(transType)) )
         {
            String isinNo = (String)isinDetailsData.get(CComModel.ISIN_NO);
            if ((isinNo == null) || (isinNo.trim().length() == 0))
            {
               JMessageBox.message(Session.getMainFrame(), "Warning", "ISIN: " +
                                   "Value required.");
               valid = false;
            }
            else if ((quant == null) || (quant.trim().length() == 0))
            {
               try
               {
                  JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.QUANTITY + ": " +
                                      "Value required.");
                  valid = false;
               }
               catch (Exception nfe)
               {
               }
            }
         }
         
         if (valid)
         {
            // The acceptor is required only for a BAXX instrument. enableAcceptor enables it only
            // for a new issue with BAXX selected, and among the category lists only the first
            // category offers BAXX.
            if (InstrumentType.BAXX.getDescription().equals(instTypeData))
            {
               String acceptor = (String)isinDetailsData.get(CComModel.ACCEPTOR);
               
               if ((acceptor == null) || (acceptor.trim().length() == 0))
               {
                  JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.ACCEPTOR + ": " +
                                      "Value required.");
                  valid = false;
               }
            }
         }
         
         if (valid)
         {
            // The date stage runs only when an issue date value is present. It rejects a past
            // issue date and a maturity date on or before the issue date, then checks the coupon
            // day range.
            if (issueDateData != null)
            {
               Date issueDate = CComUtils.dateFromString(issueDateData);
               Date maturityDate = CComUtils.dateFromString(maturityDateData);
               String dayCycle = (String)isinDetailsData.get(CComModel.COUPON_PAYMENT_DAY);
               
               // An issue date equal to today gives compareTo 0 and passes. A date one day earlier
               // gives a negative result and is rejected.
               if (issueDate.compareTo(currentDate) < 0)
               {
                  JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.ISSUE_DATE + ": must be equal to current " +
                                      "date or future dated");
                  valid = false;         
               }
               else if (maturityDate.compareTo(issueDate) <= 0)
               {
                  // Equal dates give 0 and are rejected, so a maturity date must be at least one
                  // day after the issue date.
                  JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.MATURITY_DATE + ": must be greater " +
                                      "than issue date");
                  valid = false;         
               }
               else if (dayCycle != null) 
               {
                  // Worked example: "05" parses to 5 and passes, while "00" gives 0 and "32" gives
                  // 32, and both are rejected. Text that isn't a number throws and is caught
                  // below.
                  int dayC = Integer.parseInt(dayCycle);

                  if (dayC < 1 || dayC > 31)
                  {
                     JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.COUPON_PAYMENT_DAY + ": must be " +
                                         "between 01 and 31");
                     valid = false;         
                  }
               }
            }
         }
         
         // A quantity that parses to zero counts as missing. For example, "0.00" gives 0.0 and is
         // rejected with the same "Value required." warning.
         if ( (valid) && (quant != null) && ( Double.parseDouble(quant)==0 ) )
         {
            JMessageBox.message(Session.getMainFrame(), "Warning", CComModel.QUANTITY + ": " +
                                "Value required.");
            valid = false;               
         }
      }
      catch (Exception e)
      {
         // Any exception is printed and turns the result into false, so a parsing problem never
         // lets the instruction pass.
         e.printStackTrace();
         valid = false;
      }
      
      return valid;
   }
   
   /**
    * Clears both sections through their capture panels.
    */
   public void clear()
   {
      pnlInstructionDetails.clear();
      pnlIsinDetails.clear();
   }
   
   /**
    * Passes the same data and selected model to both sections.
    */
   public void populatePanel(Vector data, ClientInstructionModel selModel)
   {
      pnlInstructionDetails.populatePanel(data, selModel);
      pnlIsinDetails.populatePanel(data, selModel);
   }
   
   /**
    * The acceptor is enabled only when both codes are 1 (new issue and BAXX); in every other case
    * it is disabled and cleared.
    */
   protected void enableAcceptor()
   {
      JComponent acceptor = pnlIsinDetails.getComponent(CComModel.ACCEPTOR);
      
      if ( transType == 1 && instrType == 1 )
      {
         this.enableComponent(acceptor, true);
      }
      else
      {
         this.enableComponent(acceptor, false);
      }
   }

   /**
    * The coupon fields are enabled only for a new issue with any category other than the first
    * (genericCat 1). The first category, or any other transaction type, disables and clears all
    * seven fields.
    */
   protected void enableGenCatFields()
   {
      if ( transType == 1 && genericCat == 1 )
      {
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.ISSUE_RATE), true);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.ISSUE_DATE_INDICATOR), true);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_PAYMENT_DAY), true);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_PAYMENT_CYCLE), true);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_CALCULATION_METHOD), true);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_FREQUENCY), true);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_RATE_TYPE), true);
      }
      else
      {
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.ISSUE_RATE), false);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.ISSUE_DATE_INDICATOR), false);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_PAYMENT_DAY), false);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_PAYMENT_CYCLE), false);      
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_CALCULATION_METHOD), false);      
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_FREQUENCY), false);      
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_RATE_TYPE), false);      
      }
   }
   
   /**
    * Switches the new-issue fields against the ISIN field. A new issue describes the instrument
    * and has its ISIN cleared, while the other types take an ISIN and lose every instrument field,
    * including the acceptor.
    */
   protected void enableTransTypeFields()
   {
      if (transType == 1)
      {
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.INSTRUMENT_LONG_NAME), true);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.ISSUE_DATE), true);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.MATURITY_DATE), true);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.GENERIC_CATEGORY), true);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.INSTRUMENT_TYPE), true);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.MIN_TRADABLE_DENOMINATION), true);
         
         JComponent couponRateType = pnlIsinDetails.getComponent(CComModel.COUPON_RATE_TYPE);
         // Coupon rate type is disabled here when genericCat is 1, and enabled otherwise,
         // including when genericCat is still 0 because no category has been chosen yet.
         if ( genericCat == 1 )
         {
            this.enableComponent(couponRateType, false);
         }
         else
         {
            this.enableComponent(couponRateType, true);
         }         
         
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.ISIN_NO), false);
      }
      else
      {
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.INSTRUMENT_LONG_NAME), false);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.ISSUE_DATE), false);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.MATURITY_DATE), false);
         // Disabling these combos clears their selection. Once the ISIN listeners exist, that
         // deselect reruns them, for example the generic category listener, which then disables
         // the coupon fields because transType is no longer 1.
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.GENERIC_CATEGORY), false);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.INSTRUMENT_TYPE), false);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.MIN_TRADABLE_DENOMINATION), false);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_RATE_TYPE), false);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.ACCEPTOR), false);
         this.enableComponent(pnlIsinDetails.getComponent(CComModel.ISIN_NO), true);
      }
   }

   /**
    * Called first on every coupon frequency change, so each disable method below starts from all
    * three fields enabled.
    */
   protected void enableCoupFreqFields()
   {
      this.enableComponent(pnlIsinDetails.getComponent(CComModel.ISSUE_DATE_INDICATOR), true);
      this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_PAYMENT_CYCLE), true);
      this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_PAYMENT_DAY), true);
   }

   /**
    * MNTH keeps only the coupon payment day; the indicator and cycle are disabled and cleared.
    */
   protected void disableMNTHCoupFreqFields()
   {
      this.enableComponent(pnlIsinDetails.getComponent(CComModel.ISSUE_DATE_INDICATOR), false);
      this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_PAYMENT_CYCLE), false);
   }

   /**
    * DAYC keeps only the coupon payment cycle; the indicator and payment day are disabled and
    * cleared.
    */
   protected void disableDAYCCoupFreqFields()
   {
      this.enableComponent(pnlIsinDetails.getComponent(CComModel.ISSUE_DATE_INDICATOR), false);
      this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_PAYMENT_DAY), false);
   }

   /**
    * TERM needs none of the three coupon timing fields, so all are disabled and cleared.
    */
   protected void disableTERMCoupFreqFields()
   {
      this.enableComponent(pnlIsinDetails.getComponent(CComModel.ISSUE_DATE_INDICATOR), false);
      this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_PAYMENT_CYCLE), false);
      this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_PAYMENT_DAY), false);
   }

   /**
    * Used for ANNU, SEMI and QUTR, which keep the indicator and payment day.
    */
   protected void disableADHCCoupFreqFields()
   {
      this.enableComponent(pnlIsinDetails.getComponent(CComModel.COUPON_PAYMENT_CYCLE), false);
   }

   /**
    * Refills the instrument type and coupon rate type combos for the chosen generic category. It
    * must follow removeAllItemsFromComboBox, or the items would be added to the old ones. First
    * category: 7 instruments and all 4 rate types; second: 5 instruments and FIXD only; third: 5
    * instruments with VLIN, VLDY and VNDY; fourth: 2 instruments with the same three rate types.
    */
   protected void addItemsToInstrTypeComboBox()
   {
      // The category is read back from the panel data, not from the listener's event, so the list
      // follows what getData reports for the category combo.
      String genCat = (String)((HashMap)pnlIsinDetails.getData()).get(CComModel.GENERIC_CATEGORY);

      // Only a new issue gets any items; for other transaction types both combos are left empty.
      if (transType == 1)
      {
         JComponent instrType = pnlIsinDetails.getComponent(CComModel.INSTRUMENT_TYPE);
         JComponent couponRateType = pnlIsinDetails.getComponent(CComModel.COUPON_RATE_TYPE);
         
         // BAXX appears only in this first-category list. With a default combo model, adding to an
         // empty list selects the first item, so each branch ends with setSelectedIndex(-1) to
         // leave nothing chosen; that clearing also resets instrType to 2 through the instrument
         // listener.
         if ( GenericCategory.OPT1.getDescription().equals(genCat) )
         {
            ((JSBComboBox)instrType).addItem(InstrumentType.BAXX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.BLXX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.CPBX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.PNXX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.TBXX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.NOTX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.ZBXX.getDescription());
            ((JSBComboBox)instrType).setSelectedIndex( -1);

            ((JSBComboBox)couponRateType).addItem(CouponRateType.FIXD.getDescription());
            ((JSBComboBox)couponRateType).addItem(CouponRateType.VLIN.getDescription());
            ((JSBComboBox)couponRateType).addItem(CouponRateType.VLDY.getDescription());
            ((JSBComboBox)couponRateType).addItem(CouponRateType.VNDY.getDescription());
            ((JSBComboBox)couponRateType).setSelectedIndex( -1);
         }
         else if ( GenericCategory.OPT2.getDescription().equals(genCat) )
         {
            ((JSBComboBox)instrType).addItem(InstrumentType.PNXX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.NOTX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.BBXX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.DEBX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.NCDX.getDescription());
            ((JSBComboBox)instrType).setSelectedIndex( -1);
            
            ((JSBComboBox)couponRateType).addItem(CouponRateType.FIXD.getDescription());
            ((JSBComboBox)couponRateType).setSelectedIndex( -1);
         }
         else if ( GenericCategory.OPT3.getDescription().equals(genCat) )
         {
            ((JSBComboBox)instrType).addItem(InstrumentType.NOTX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.NCDX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.LNCD.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.CLNX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.FRNX.getDescription());
            ((JSBComboBox)instrType).setSelectedIndex( -1);
            
            ((JSBComboBox)couponRateType).addItem(CouponRateType.VLIN.getDescription());
            ((JSBComboBox)couponRateType).addItem(CouponRateType.VLDY.getDescription());
            ((JSBComboBox)couponRateType).addItem(CouponRateType.VNDY.getDescription());
            ((JSBComboBox)couponRateType).setSelectedIndex( -1);
         }
         else if ( GenericCategory.OPT4.getDescription().equals(genCat) )
         {
            ((JSBComboBox)instrType).addItem(InstrumentType.NCDX.getDescription());
            ((JSBComboBox)instrType).addItem(InstrumentType.CBXX.getDescription());
            ((JSBComboBox)instrType).setSelectedIndex( -1);               
            
            ((JSBComboBox)couponRateType).addItem(CouponRateType.VLIN.getDescription());
            ((JSBComboBox)couponRateType).addItem(CouponRateType.VLDY.getDescription());
            ((JSBComboBox)couponRateType).addItem(CouponRateType.VNDY.getDescription());
            ((JSBComboBox)couponRateType).setSelectedIndex( -1);               
         }
      }
   }

   /**
    * Empties both dependent combos. With JComboBox's usual events, removing the selected
    * instrument fires a deselect, which sets instrType to 2 and disables the acceptor.
    */
   protected void removeAllItemsFromComboBox()
   {
      ((JComboBox)pnlIsinDetails.getComponent(CComModel.INSTRUMENT_TYPE)).removeAllItems();
      ((JComboBox)pnlIsinDetails.getComponent(CComModel.COUPON_RATE_TYPE)).removeAllItems();               
   }
}
