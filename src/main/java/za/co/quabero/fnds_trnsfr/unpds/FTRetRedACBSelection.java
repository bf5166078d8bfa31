/*
 * A Swing panel where the user picks what to list: unpaids, nominated account movement, or
 * redirects. The user also chooses return or action dates, a date range inside the last month, ACB
 * codes and an optional nominated account. Each radio, combo and text handler writes the choice
 * straight into the owning FTRetRedACBMagtape, which holds the shared state: date ranges per mode,
 * the movement and redirect flags, the date type, the ACB codes and the account. Construction asks
 * the host for the ACB code list. Display runs a chain of checks, copies the dates back to the
 * owner and asks it to show either the movement card or the details card.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyAmountField13;

public class FTRetRedACBSelection extends SBPanel
{
  /**
   * Controller whose fields and setters hold the selection; allFromDate/allToDate serve unpaids
   * and redirects, nomFromDate/nomToDate serve movement.
   */
  private FTRetRedACBMagtape owner = null;
  SBParams sbp;
  SBXYLayout xylThis = new SBXYLayout();
  SBLabel lblHeading = new SBLabel();
  SBGroupBox grbSelect = new SBGroupBox();
  SBButtonGroup chgRetRedSelect = new SBButtonGroup();
  SBButtonGroup chgRetRedDates = new SBButtonGroup();
  SBRadioButton chbAllTrans = new SBRadioButton();
  SBRadioButton chbMovement = new SBRadioButton();
  SBLabel lblFromDate = new SBLabel();
  SBLabel lblToDate = new SBLabel();
  SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
  SBEasyDatePicker txfToDate = new SBEasyDatePicker();
  /**
   * Both pickers display yyyyMMdd, and monthDate is later cut at fixed offsets 0-4, 4-6 and 6-8,
   * so dates must stay in this eight-character form.
   */
  SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");

  SBButton btnHelp = new SBButton();
  SBButton btnDisplay = new SBButton();
  SBXYLayout xylSelect = new SBXYLayout();
  SBLabel lblNominatedAccount = new SBLabel();
  VerifyAmountField13 vtfAccount = new VerifyAmountField13();
  /**
   * From date of the current mode, kept in step by the radio handlers and used by the one-month
   * retention check in btnDisplay_actionPerformed.
   */
  private String monthDate = new String();
  SBRadioButton chbRetDate1 = new SBRadioButton();
  SBRadioButton chbActDate1 = new SBRadioButton();
  SBRadioButton chbRedirect1 = new SBRadioButton();
  SBComboBox chcAcbCode = new SBComboBox();
  SBComboBox chcAcbCode1 = new SBComboBox();

  public FTRetRedACBSelection()
  {
    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Movement is switched off and monthDate seeded before jbInit, so the handlers fired during init
   * start from unpaids mode; if init throws, Display is disabled.
   */
  public FTRetRedACBSelection(FTRetRedACBMagtape owner)
  {
    this.owner = owner;
    owner.setMovement(false);
    monthDate = owner.allFromDate;

    try
    {
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
      btnDisplay.setEnabled(false);
    }

  }

  /**
   * Listeners are attached before the setSelected calls, so those calls run the handlers and push
   * initial state (date type, dates, monthDate) into the owner.
   */
  public void jbInit() throws Exception
  {
    this.addComponentListener(new FTRetRedACBSelection_this_componentAdapter(this));
    this.setLayout(new BorderLayout());

    lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
    lblHeading.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblHeading.setText("Returned/Redirected Transactions - Select");

    grbSelect.setLayout(xylSelect);
    grbSelect.setLabel("Select");

    chbMovement.setText("Nominated Account Movement");
    chbMovement.addItemListener(new FTRetRedACBSelection_chbMovement_itemAdapter(this));

    chbAllTrans.setText("Unpaids");
    chbAllTrans.addItemListener(new FTRetRedACBSelection_chbAllTrans_itemAdapter(this));

    chgRetRedSelect.add(chbAllTrans);
    chgRetRedSelect.add(chbMovement);

    lblFromDate.setText("From return/action date");
    lblToDate.setText("To date");

    txfFromDate.setForeground(new Color(0, 0, 127));
    txfFromDate.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfFromDate.setEnabled(true);
    txfFromDate.addFocusListener(new FocusAdapter()
                                    {
                                      public void focusGained(FocusEvent e)
                                      {
                                        txfFromDate_focusGained(e);
                                      }

                                      public void focusLost(FocusEvent e)
                                      {
                                        txfFromDate_focusLost(e);
                                      }
                                    });

    txfToDate.setForeground(new Color(0, 0, 127));
    txfToDate.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfToDate.setEnabled(true);
    txfToDate.addFocusListener(new FocusAdapter()
                                  {
                                    public void focusGained(FocusEvent e)
                                    {
                                      txfToDate_focusGained(e);
                                    }

                                    public void focusLost(FocusEvent e)
                                    {
                                      txfToDate_focusLost(e);
                                    }
                                  });

    txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

    try
    {
      // The system date is parsed as yyyyMMdd; both pickers allow today at most and one calendar
      // month earlier at least, with Calendar clamping the day, so a 31st after a 30-day month
      // gives a minimum on the 30th.
      Date dateStr = sdf.parse(SBSystemDateTime.getSystemsDate().toString());
      Calendar myDate = Calendar.getInstance();
      myDate.setTime(dateStr);
      txfFromDate.setMaxDate(myDate.getTime());
      txfToDate.setMaxDate(myDate.getTime());
      myDate.setTime(dateStr);
      myDate.add(Calendar.MONTH, -1);
      txfFromDate.setMinDate(myDate.getTime());
      txfToDate.setMinDate(myDate.getTime());
    }
    catch (Exception ex)
    {
      // Returning here skips the rest of the layout and the ACB code request.
      SBException.showError("Invalid System Date");
      return;
    }

    lblNominatedAccount.setText("Nominated account");

    chbRetDate1.setText("Return Date");

    chbActDate1.setText("Action Date");

    chbRedirect1.setText("Redirects");

    chcAcbCode.setEnabled(true);
    chcAcbCode.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        chcAcbCode_itemStateChanged(e);
      }
    });

    chcAcbCode1.setEnabled(true);
    chcAcbCode1.addItemListener(new ItemListener()
    {
      public void itemStateChanged(ItemEvent e)
      {
        chcAcbCode1_itemStateChanged(e);
      }
    });

    chbRedirect1.addItemListener(new FTRetRedACBSelection_chbRedirect1_itemAdapter(this));

    chbRedirect1.addItemListener(new FTRetRedACBSelection_chbRedirect1_itemAdapter(this));

    chgRetRedSelect.add(chbRedirect1);

    chbActDate1.addItemListener(new FTRetRedACBSelection_chbActDate1_itemAdapter(this));
    chgRetRedDates.add(chbActDate1);
    if (chbActDate1.isSelected()) chbActDate1.setSelected(false);

    chbRetDate1.addItemListener(new FTRetRedACBSelection_chbRetDate1_itemAdapter(this));
    chgRetRedDates.add(chbRetDate1);
    // Selecting Return Date after its listener is attached runs chbRetDate_itemStateChanged, so
    // the owner's date type starts as "R".
    chbRetDate1.setSelected(true);

    // Whole numbers up to 13 characters, matching the 13-wide NOM-ACCOUNT field sent in
    // validateAccount.
    vtfAccount.setDecimalPlaces(0);
    // Every edit goes through vtfAccount_textValueChanged, which copies the text into
    // owner.strAccountNo and may re-enable Display.
    vtfAccount.getDocument().addDocumentListener(new FTRetRedACBSelection_vtfAccount_textAdapter(this));
    vtfAccount.setFont(new java.awt.Font("Helvetica", 0, 12));
    vtfAccount.setMaxLength(13);

    btnHelp.setText("Help");
    btnHelp.addActionListener(new FTRetRedACBSelection_btnHelp_actionAdapter(this));

    btnDisplay.setText("Display");
    btnDisplay.addActionListener(new FTRetRedACBSelection_btnDisplay_actionAdapter(this));

    // chcAcbCode sits on the Unpaids row and feeds owner.setAcbCode; chcAcbCode1 sits on the
    // Redirects row and feeds owner.setAcbRed.
    grbSelect.add(chbAllTrans, new SBXYConstraints(25, 18, 71, 20));
    grbSelect.add(chbMovement, new SBXYConstraints(25, 47, -1, 20));
    grbSelect.add(chbRedirect1, new SBXYConstraints(25, 87, -1, 20));
    grbSelect.add(chcAcbCode, new SBXYConstraints(129, 18, 73, 20));
    grbSelect.add(chcAcbCode1, new SBXYConstraints(129, 84, 73, 20));

    JPanel plnThis = new JPanel();
    plnThis.add(lblHeading);

    JPanel pnlFill = new JPanel();
    pnlFill.setLayout(new SBXYLayout());

    pnlFill.add(lblFromDate, new SBXYConstraints(47, 284, 139, 20));
    pnlFill.add(txfFromDate, new SBXYConstraints(204, 284, 71, 20));
    pnlFill.add(lblToDate, new SBXYConstraints(322, 284, 60, 20));
    pnlFill.add(txfToDate, new SBXYConstraints(383, 284, 72, 20));
    pnlFill.add(vtfAccount, new SBXYConstraints(204, 327, 105, 20));
    pnlFill.add(chbRetDate1, new SBXYConstraints(50, 238, -1, 20));
    pnlFill.add(chbActDate1, new SBXYConstraints(322, 238, -1, 20));
    pnlFill.add(lblNominatedAccount, new SBXYConstraints(47, 327, -1, 20));
    // A Swing component has only one parent, so this add moves lblHeading out of plnThis into
    // pnlFill.
    pnlFill.add(lblHeading, new SBXYConstraints(84, 10, 334, 30));
    pnlFill.add(grbSelect, new SBXYConstraints(50, 70, 450, 150));

    JPanel plnXYCentre = new JPanel();
    plnXYCentre.add(pnlFill);

    JPanel plnSouth = new JPanel();
    plnSouth.setLayout(new BoxLayout(plnSouth, BoxLayout.LINE_AXIS));
    plnSouth.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
    plnSouth.add(Box.createHorizontalGlue());
    plnSouth.add(btnDisplay);
    plnSouth.add(Box.createRigidArea(new Dimension(10, 0)));
    plnSouth.add(btnHelp);

    this.add(plnThis, BorderLayout.NORTH);
    this.add(plnXYCentre, BorderLayout.CENTER);
    this.add(plnSouth, BorderLayout.SOUTH);

    setAllComponentsToWhiteBg(this);

    // Selecting Unpaids runs chbAllTrans_itemStateChanged, which fills both dates from
    // owner.allFromDate/allToDate and sets monthDate.
    chbAllTrans.setSelected(true);

    changeMovement(false);

    txfFromDate.requestFocus();

    //get ACB list
    SBParams oSBParams = new SBParams();
    try
    {
      Session.showStatusMsg("Processing request for...");
      // User and operator ids go out through formatString(..., 0, 5), and EOF is "N".
      oSBParams.setMessageId("N LIST ALL ACB CODES");
      oSBParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
      oSBParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
      oSBParams.addParam("EOF","N");

      // Each returned element is taken as one code string, trimmed and added to both combos in the
      // same order.
      SBData soData = BebSession.getSBOrbClient(oSBParams).getData(oSBParams);

      if (soData.hasError() == false)
      {
        Enumeration enumData = soData.elements();

        while (enumData.hasMoreElements())
        {
          String acbCode = ((String)enumData.nextElement()).trim();
          chcAcbCode.addItem(acbCode);
          chcAcbCode1.addItem(acbCode);
        }
      }
      else
      {
        SBException.showError(soData.getError());
      }
      // With no codes Display stays disabled; vtfAccount_textValueChanged and this_componentShown
      // re-enable it only once chcAcbCode1 has items.
      if (chcAcbCode1.getItemCount() == 0)
        btnDisplay.setEnabled(false);
    }
    finally
    {
      // The status line is cleared even when the request throws; the exception then reaches the
      // constructor, which prints it and disables Display.
      Session.showStatusMsg("");
    }

  }

  /**
   * Walks the tree depth first, recursing into each child container before colouring it; only
   * JPanel, SBRadioButton and SBCheckBox get a white background.
   */
  public void setAllComponentsToWhiteBg(Container c)
  {
    for (Component com : c.getComponents())
    {
      if (com instanceof Container)
        setAllComponentsToWhiteBg((Container) com);

      if (com instanceof JPanel
          || com instanceof SBRadioButton
          || com instanceof SBCheckBox)
        com.setBackground(Color.WHITE);
    }
  }

  // Currently does nothing.
  void changeMovement(boolean value)
  {
  }

  /**
   * Runs on both selection and deselection of Movement and always resets the redirect flag to "N";
   * the selected path loads the nominated dates, the other path loads the all-transaction dates.
   */
  void chbMovement_itemStateChanged(ItemEvent e)
  {
    owner.setRedirect("N");
    if (chbMovement.isSelected())
    {
      changeMovement(true);
      owner.setMovement(true);
      txfFromDate.setText(owner.nomFromDate);
      txfToDate.setText(owner.nomToDate);
      txfFromDate.requestFocus();

      monthDate = owner.nomFromDate;
    }
    else
    {
      txfFromDate.setText(owner.allFromDate);
      txfToDate.setText(owner.allToDate);
      owner.setMovement(false);
      changeMovement(false);
      txfFromDate.requestFocus();
      monthDate = owner.allFromDate;
    }
  }

  /**
   * The checks run in order and stop at the first failure, moving focus to the field at fault: the
   * validateAll result, empty dates, future From, future To, From after To, one-month retention,
   * then the account lookup.
   */
  void btnDisplay_actionPerformed(ActionEvent e)
  {
    Component c = null;
    c = validateAll(this);
    if (c != null)
    {
      c.requestFocus();
    }
    else
    {
      // The empty-field message puts focus on From first, and on To only when From is filled.
      if (txfFromDate.getText().length() == 0 ||
          txfToDate.getText().length() == 0)
      {
        MessageBox.error(this, "Enter all relevant information");
        this.validate();
        if (txfFromDate.getText().length() == 0)
          txfFromDate.requestFocus();
        else if (txfToDate.getText().length() == 0)
          txfToDate.requestFocus();
        return;
      }

      try
      {
        // A host connection failure here is shown and ends the Display attempt.
        if (!SBUtils.checkDateNotInFuture(txfFromDate.getText()))
        {
          MessageBox.error(this, "From Date may not be a future date");
          txfFromDate.requestFocus();
          return;
        }
      }
      catch (MainframeConnectionException e1)
      {
        SBException.showError(e1);
        return;
      }


      try
      {
        if (!SBUtils.checkDateNotInFuture(txfToDate.getText()))
        {
          MessageBox.error(this, "To Date may not be a future date");
          txfToDate.requestFocus();
          return;
        }
      }
      catch (MainframeConnectionException e1)
      {
        SBException.showError(e1);
        return;
      }

      // A result of 1 is taken to mean the first date is later than the second.
      if (SBUtils.compareDates(txfFromDate.getText(), txfToDate.getText()) == 1)
      {
        MessageBox.error(this, "To Date may not be earlier than From date");
        txfToDate.requestFocus();
        return;
      }

      // An empty monthDate falls back to the unpaids from date.
      if (monthDate.equals(""))
        monthDate = owner.allFromDate;

      // Builds the same day one month before monthDate; for example a month of 07 becomes 06 with
      // year and day unchanged, and if that date is later than the entered From date the From date
      // is treated as too old.
      String yearStr  = monthDate.substring(0,4);
      String monthStr = monthDate.substring(4,6);
      String dayStr   = monthDate.substring(6,8);
      int    month    = Integer.parseInt(monthStr);
      int    year     = Integer.parseInt(yearStr);
      int    prevMonth = month-1;

      // January rolls back to December of the previous year: prevMonth 0 becomes 12 and the year
      // drops by one.
      if (prevMonth == 0)
      {
        prevMonth = 12;
        year = year - 1;
      }

      yearStr = Integer.toString(year);
      monthStr = SBUtils.formatString(Integer.toString(prevMonth),
                                      1,
                                      2);

      if (SBUtils.compareDates(yearStr + monthStr + dayStr, txfFromDate.getText()) == 1)
      {
        MessageBox.error(this, "Facility retains only one month's information");
        txfToDate.requestFocus();
        return;
      }

      
      // When no code has been chosen yet, the first loaded code is used for both the unpaid and
      // the redirect ACB code.
      if (owner.getAcbCode().length() == 0)
      {
        owner.setAcbCode((String)chcAcbCode.getItemAt(0));
      }

       if (owner.getAcbRed().length() == 0)
       {
         owner.setAcbRed((String)chcAcbCode1.getItemAt(0));
       }

      // Dates are copied into the owner's movement or all-transaction fields only after the
      // account check passes, just before the matching card is shown.
      if (validateAccount())
      {
        if (owner.getMovement())
        {
          owner.nomFromDate = txfFromDate.getText();
          owner.nomToDate = txfToDate.getText();
          owner.showMovementCard(true);
        }
        else
        {
          owner.allFromDate = txfFromDate.getText();
          owner.allToDate = txfToDate.getText();
          owner.showDetailsCard(true);
          btnDisplay.setEnabled(true);
        }
      }
    else
    {
      // The account lookup failed, so focus returns to the account field.
      vtfAccount.requestFocus();
      btnDisplay.setEnabled(true);
      }
    }
  }

  /**
   * Runs on both selection and deselection of Unpaids, so choosing another button in the group
   * also runs the deselect path; that is why the redirect handler resets movement and dates
   * itself.
   */
  void chbAllTrans_itemStateChanged(ItemEvent e)
  {
    owner.setRedirect("N");
    if (chbAllTrans.isSelected())
    {
      txfFromDate.setText(owner.allFromDate);
      monthDate = owner.allFromDate;
      txfToDate.setText(owner.allToDate);
      changeMovement(false);
      owner.setMovement(false);
      txfFromDate.requestFocus();

    }
    else
    {
      // Deselect path: it switches to movement mode and loads the nominated dates.
      changeMovement(true);
      owner.setMovement(true);
      txfFromDate.setText(owner.nomFromDate);
      monthDate = owner.nomFromDate;
      txfToDate.setText(owner.nomToDate);
      txfFromDate.requestFocus();


    }
  }

  /**
   * Clears Action Date if it is set and records date type "R"; the handler runs on any state
   * change of Return Date.
   */
  void chbRetDate_itemStateChanged(ItemEvent e)
  {
    if (chbActDate1.isSelected())
    {
      chbActDate1.setSelected(false);
    }
    owner.setDateType("R");
  }

  void chbActDate_itemStateChanged(ItemEvent e)
  {
    if (chbRetDate1.isSelected())
    {
      chbRetDate1.setSelected(false);
    }
    owner.setDateType("A");
  }

  /**
   * When the owner reports that dates are kept, the range for the current mode is restored;
   * otherwise every field is cleared.
   */
  void this_componentShown(ComponentEvent e)
  {
    if (owner.getDates())
    {
      if (owner.getMovement())
      {
        txfFromDate.setText(owner.nomFromDate);
        txfToDate.setText(owner.nomToDate);
      }
      else
      {
        txfFromDate.setText(owner.allFromDate);
        txfToDate.setText(owner.allToDate);
        // Display is re-enabled only when the ACB list loaded at least one code.
        btnDisplay.setEnabled(chcAcbCode1.getItemCount() > 0);
        txfFromDate.requestFocus();
      }
    }
    else
       {
      // clearFields is run on the whole panel.
      clearFields(this);
       }

  }

  /**
   * Stores the raw text with formatString(..., 1, 9); validateAccount later overwrites
   * strAccountNo with a 13-wide value.
   */
  void vtfAccount_textValueChanged(DocumentEvent e)
  {
    owner.strAccountNo = SBUtils.formatString(vtfAccount.getText(), 1, 9);
    //enable display button when ACB codes are loaded
    btnDisplay.setEnabled(chcAcbCode1.getItemCount() > 0);
  }

  /**
   * Returns true at once for an empty account, without a host call; any exception from the request
   * is not caught here and passes to the caller.
   */
  boolean validateAccount()
 {
    boolean result = true;
    // No nominated account means no filter, so there is nothing to check.
    if (vtfAccount.getText().length() == 0)

    {
      return result;
    }
    else
    {
      try
      {
      sbp = new SBParams();

      sbp.setMessageId("N LIST OF ACB UNPAIDS FOR ALL TRANSACTIONS");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
      sbp.addParam("CALL-TYPE", SBUtils.formatString("N", 0, 1));
      sbp.addParam("REDIRECT", SBUtils.formatString("N", 0, 1));
      sbp.addParam("ACB-CODE", SBUtils.formatString("", 0, 4));
      sbp.addParam("FROM-DATE", SBUtils.formatString("0", 1, 8));
      sbp.addParam("TO-DATE", SBUtils.formatString("0", 1, 8));
      sbp.addParam("NOM-ACCOUNT", SBUtils.formatString(vtfAccount.getText(), 1, 13));
      sbp.addParam("AMOUNT", SBUtils.formatString("0", 1, 15));
      // Only the NOMACCNT-EXISTS function and the account carry meaning; the date, amount and ACB
      // fields are sent as zero or blank fillers.
      sbp.addParam("FUNCTION", SBUtils.formatString("NOMACCNT-EXISTS", 0, 15));

      SBData soData = BebSession.getSBOrbClient(sbp).getData(sbp);

      // No host error means the account exists, so it is stored 13 wide and Display is enabled; an
      // error is shown and gives false.
      if (soData.hasError() == false)
      {
        btnDisplay.setEnabled(true);
        owner.strAccountNo = SBUtils.formatString(vtfAccount.getText(),
                                                  1,
                                                  13);
        }
      else
      {
            vtfAccount.requestFocus();
        SBException.showError(soData.getError());
            result = false;
            }

        }

      finally {}
      }
    return result;
  }

  /**
   * The help page path is joined with the host's file separator.
   */
  void btnHelp_actionPerformed(ActionEvent e)
  {
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "rrt_acb_sel.html");
  }

  /**
   * While a date picker has focus the status line shows a hint, which focus loss clears.
   */
  void txfFromDate_focusGained(FocusEvent e)
  {
    Session.showStatusMsg("Click to select date");
  }

  void txfToDate_focusGained(FocusEvent e)
  {
    Session.showStatusMsg("Click to select date");
  }

  void txfFromDate_focusLost(FocusEvent e)
  {
    Session.showStatusMsg("");
  }

  void txfToDate_focusLost(FocusEvent e)
  {
    Session.showStatusMsg("");
  }

  /**
   * Sets the redirect flag to "Y" and uses the all-transaction range with movement off, whatever
   * an earlier handler set.
   */
  void chbRedirect1_itemStateChanged(ItemEvent e)
  {
    owner.setRedirect("Y");

    txfFromDate.setText(owner.allFromDate);
     monthDate = owner.allFromDate;
     txfToDate.setText(owner.allToDate);
     changeMovement(false);
     owner.setMovement(false);
     txfFromDate.requestFocus();

  }

  /**
   * Each combo change stores the selected code in the owner at once, with no further check.
   */
  void chcAcbCode_itemStateChanged(ItemEvent e)
  {
    owner.setAcbCode((String)chcAcbCode.getSelectedItem());
  }

  /**
   * The redirect combo writes its code through setAcbRed, apart from the unpaid code.
   */
  void chcAcbCode1_itemStateChanged(ItemEvent e)
  {
    owner.setAcbRed((String)chcAcbCode1.getSelectedItem());
  }
}
