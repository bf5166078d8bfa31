/*
 * Builds a search panel for offshore statements and turns the criteria typed into it into a
 * search. Focus-lost handlers on the From/To pairs of date, statement number and amount fields
 * keep each pair in order, copy a From value into a blank To, and clear fields with a message when
 * a rule fails, refocusing through the event queue. Pressing OK runs validateScreen, maps the
 * debit/credit choice to a one-letter code and fills in a blank date range. It then builds one of
 * two searchable data objects, depending on the owner's statement type. When that search reports
 * no error, the raw criteria and the result go back to the owner, which also handles Back;
 * runDate, read once at construction, is the upper bound for the future-date checks.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel.ICMOffShoreProvStmntSearch;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel.ICMOffShoreStmntSearchData;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel.ICMOffshoreSearchable;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;

public class ICMOffShoreStmntSearch extends SBPanel
{
    /**
     * Screen that hosts this panel; it is asked for the statement type and receives the search
     * criteria and result, or the switch back to the selection screen.
     */
    ICMOffShoreStmnt owner;
    /**
     * Passed unchanged, together with currency, into whichever search object is built and on to
     * the result display.
     */
    String[] account;
    String[] currency;

    XYLayout xYLayout1 = new XYLayout();
    SBGroupBox grbSearch = new SBGroupBox("Search Criteria");
    XYLayout xYLayout2 = new XYLayout();
    SBLabel lblTrnDate = new SBLabel();
    SBLabel lblStmntNo = new SBLabel();
    SBLabel lblAmount = new SBLabel();
    SBLabel lblDrCr = new SBLabel();
    SBLabel lblTRN = new SBLabel();
    SBLabel lblRelatedTRN = new SBLabel();
    SBLabel lblFrom = new SBLabel();
    SBLabel lblTo = new SBLabel();
    VerifyDateField txfFromTranDate = new VerifyDateField();
    VerifyDateField txfToTranDate = new VerifyDateField();
    SBTextField txfFromStmntNo = new SBTextField();
    SBTextField txfToStmntNo = new SBTextField();
    VerifyAmountField txfFromAmount = new VerifyAmountField();
    VerifyAmountField txfToAmount = new VerifyAmountField();
    SBTextField txfTrn = new SBTextField();
    SBTextField txfRelatedTrn = new SBTextField();
    SBComboBox chcDrCr = new SBComboBox();
    SBButton btnHelp = new SBButton();
    SBButton btnBack = new SBButton();
    SBButton btnOk = new SBButton();
    SBLabel lblStatementSearch = new SBLabel();
    /**
     * Run date read during jbInit; used as the latest allowed date and as the To date when both
     * date fields are left blank.
     */
    String runDate;

    /**
     * Stores the owner and the account and currency arrays before jbInit, so they are set by the
     * time any handler can fire. Any exception from jbInit is only printed, and the panel keeps
     * whatever was built up to that point.
     */
    public ICMOffShoreStmntSearch(ICMOffShoreStmnt owner, String[] account,String[] currency)
    {
        try
        {
            this.owner = owner;
            this.account = account;
            this.currency = currency;
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets label text, wires every focus and button listener to its handler, and lays out the
     * panel. It then whitens the backgrounds, fills the debit/credit choices and reads the run
     * date.
     */
    private void jbInit() throws Exception
    {
        grbSearch.setLayout(xYLayout2);
        lblTrnDate.setText("Transaction Date");
        lblStmntNo.setText("Statement Number");
        lblAmount.setText("Amount");
        lblDrCr.setText("Debit / Credit");
        lblTRN.setText("Transaction Reference Number");
        lblRelatedTRN.setText("Related Transaction Reference Number");
        lblFrom.setText("From :");
        lblTo.setText("To :");
        // Both amount fields take at most 18 characters, and their text is later parsed with
        // BigDecimal.
        txfFromAmount.setMaxLength(18);
        txfFromAmount.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                txfFromAmount_focusLost(e);
            }
        });
        txfToAmount.setMaxLength(18);
        txfToAmount.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                txfToAmount_focusLost(e);
            }
        });
        txfFromAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        txfToAmount.setHorizontalAlignment(SwingConstants.RIGHT);
        btnHelp.setActionCommand("btnHelp");
        btnHelp.setText("Help");
        btnHelp.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnHelp_actionPerformed(e);
            }
        });
        btnBack.setActionCommand("btnBack");
        btnBack.setText("Back");
        btnBack.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnBack_actionPerformed(e);
            }
        });
        btnOk.setActionCommand("btnOk");
        btnOk.setText("OK");
        btnOk.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnOk_actionPerformed(e);
            }
        });
        lblStatementSearch.setFont(new Font("Dialog", Font.BOLD, 14));
        lblStatementSearch.setText("Statement Search");
        txfFromTranDate.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                txfFromTranDate_focusLost(e);
            }
        });
        txfToTranDate.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                txfToTranDate_focusLost(e);
            }
        });
        txfFromStmntNo.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                txfFromStmntNo_focusLost(e);
            }
        });
        txfToStmntNo.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent e)
            {
                txfToStmntNo_focusLost(e);
            }
        });

        // Title at the top, the criteria group box centred in a FlowLayout panel in the middle,
        // and the buttons right-aligned at the bottom.
        setLayout(new BorderLayout());
        JPanel jpnTitle = new JPanel();
        jpnTitle.setLayout(new BoxLayout(jpnTitle, BoxLayout.Y_AXIS));

        JPanel jpnTitle2 = new JPanel();
        jpnTitle2.add(lblStatementSearch);

        jpnTitle.add(jpnTitle2);

        JPanel jpnCriteria = new JPanel();
        jpnCriteria.setLayout(new FlowLayout(FlowLayout.CENTER));
        jpnCriteria.add(grbSearch);

        // Absolute positions inside the group box: labels at x=21, the From column at x=317 and
        // the To column at x=514, with rows 35 pixels apart from y=55 to y=230.
        grbSearch.add(lblTrnDate, new XYConstraints(21, 55, -1, -1));
        grbSearch.add(lblStmntNo, new XYConstraints(21, 90, -1, -1));
        grbSearch.add(lblAmount, new XYConstraints(21, 125, -1, -1));
        grbSearch.add(lblTRN, new XYConstraints(21, 160, -1, -1));
        grbSearch.add(lblRelatedTRN, new XYConstraints(21, 195, -1, -1));
        grbSearch.add(lblDrCr, new XYConstraints(21, 230, -1, -1));
        grbSearch.add(lblFrom, new XYConstraints(317, 13, -1, -1));
        grbSearch.add(txfFromTranDate, new XYConstraints(317, 55, 65, -1));
        grbSearch.add(txfFromStmntNo, new XYConstraints(317, 90, 65, -1));
        grbSearch.add(txfFromAmount, new XYConstraints(317, 125, 119, -1));
        grbSearch.add(txfTrn, new XYConstraints(317, 160, 170, -1));
        grbSearch.add(txfRelatedTrn, new XYConstraints(317, 195, 170, -1));
        grbSearch.add(chcDrCr, new XYConstraints(317, 230, -1, -1));
        grbSearch.add(txfToTranDate, new XYConstraints(514, 55, 65, -1));
        grbSearch.add(lblTo, new XYConstraints(514, 13, -1, -1));
        grbSearch.add(txfToStmntNo, new XYConstraints(514, 90, 65, -1));
        grbSearch.add(txfToAmount, new XYConstraints(514, 125, 115, -1));
        // Fixed preferred size, so the centring FlowLayout keeps the box at 700 by 300 instead of
        // shrinking it.
        grbSearch.setPreferredSize(new Dimension(700, 300));

        JPanel jpnButtons = new JPanel();
        jpnButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
        jpnButtons.add(btnOk);
        jpnButtons.add(btnBack);
        jpnButtons.add(btnHelp);

        add(jpnTitle, BorderLayout.PAGE_START);
        add(jpnCriteria, BorderLayout.CENTER);
        add(jpnButtons, BorderLayout.PAGE_END);

        // Runs after every panel has been added, so the recursive walk reaches all nested panels
        // and the group box.
        setAllComponentsToWhiteBg(this);

        // The leading blank entry stands for no debit/credit preference; btnOk maps any selection
        // other than Debit or Credit to code B.
        Vector drcrSource = new Vector();
        drcrSource.addElement(" ");
        drcrSource.addElement("Debit");
        drcrSource.addElement("Credit");
        chcDrCr.addItem(drcrSource);

        new SBOracleDates();
        // Read once here, so a panel left open keeps the date it was created with.
        runDate =  SBOracleDates.getRunDate();

    }

    /**
     * Walks the component tree depth first, recursing into each child before recolouring it. Only
     * JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances turn white; every other component
     * type keeps its background.
     */
    private void setAllComponentsToWhiteBg(Container cont)
    {
        Component[] cArray = cont.getComponents();
        for(Component c : cArray)
        {
            // Every Swing component is a Container, so the recursion reaches every nested
            // component, not only panels.
            if(c instanceof Container)
            {
                setAllComponentsToWhiteBg((Container)c);
            }

            if(c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox)
               c.setBackground(Color.WHITE);
        }
    }

    /**
     * Opens the named help page from the icmhelp help set.
     */
    void btnHelp_actionPerformed(ActionEvent e)
    {
        SBHelp.openHelpURL("offs_tran_state_search.html", "icmhelp");
    }

    /**
     * Shows a wait cursor while the owner switches back to the statement selection screen, then
     * restores the cursor.
     */
    void btnBack_actionPerformed(ActionEvent e)
    {
        SBWaitCursor wc = new SBWaitCursor(e);
        owner.displayICMOffShoreStmntSelection();
        wc.reset();
    }

    /**
     * Builds and runs a search from the screen fields and hands a successful result to the owner.
     * The wait cursor is reset on every exit path.
     */
    void btnOk_actionPerformed(ActionEvent e)
    {
        SBWaitCursor wc = new SBWaitCursor(e);
        // validateScreen returns true when the screen is invalid; it has already shown the message
        // and moved focus, so this handler only resets the cursor and stops.
        if(validateScreen())
        {
            wc.reset();
            return;
        }
        // Turns the displayed choice into the code the search objects receive: Debit gives D,
        // Credit gives C, and the blank entry gives B.
        String drcr = (String)chcDrCr.getSelectedItem();
        String drcrCode = new String();
        if(drcr.equals("Debit"))
            drcrCode = "D";
        else if (drcr.equals("Credit"))
            drcrCode = "C";
        else
            drcrCode = "B";

        String fromDate = txfFromTranDate.getText();
        String toDate = txfToTranDate.getText();
        String fromStatement = txfFromStmntNo.getText();
        String toStatement = txfToStmntNo.getText();
        // validateScreen guarantees that a statement number was given when both dates are blank,
        // so the search then spans every date from 19000101 to the run date. For example,
        // statements 5 to 7 with no dates search 19000101 through runDate.
        if(fromDate.equals("") && toDate.equals(""))
        {
            fromDate = "19000101";
            toDate = runDate;
        }

        ICMOffshoreSearchable search;
        // Both search types take the same eleven arguments in the same order; only the class
        // chosen depends on the owner's statement type.
        if(owner.isTransactionStatement())
        {
             search = new ICMOffShoreStmntSearchData(account,currency, fromDate,
                                                              toDate,
                                                              fromStatement,
                                                              toStatement,
                                                              txfFromAmount.getText(),
                                                              txfToAmount.getText(), txfTrn.getText(),
                                                              txfRelatedTrn.getText(), drcrCode);
        }
        else
        {
            search = new ICMOffShoreProvStmntSearch(account,currency, fromDate,
                                                              toDate,
                                                              fromStatement,
                                                              toStatement,
                                                              txfFromAmount.getText(),
                                                              txfToAmount.getText(), txfTrn.getText(),
                                                              txfRelatedTrn.getText(), drcrCode);
        }

        // On error nothing is shown and the panel stays in place with its fields untouched.
        if (!search.hasError())
        {
            // Holds the field text as typed, not the values searched with: blank dates stay blank
            // even when the defaults were used, and index 8 holds the combo label rather than the
            // D/C/B code. The slot order 0 to 8 is fixed, so it must match whatever reads this
            // array.
            String[] sSerchCriteria = new String[9];
            sSerchCriteria[0] = txfFromTranDate.getText();
            sSerchCriteria[1] = txfToTranDate.getText();
            sSerchCriteria[2] = txfFromStmntNo.getText();
            sSerchCriteria[3] = txfToStmntNo.getText();
            sSerchCriteria[4] = txfFromAmount.getText();
            sSerchCriteria[5] = txfToAmount.getText();
            sSerchCriteria[6] = txfTrn.getText();
            sSerchCriteria[7] = txfRelatedTrn.getText();
            sSerchCriteria[8] = (String)chcDrCr.getSelectedItem();
            owner.setSearchCriteria(sSerchCriteria);

            owner.displayICMOffShoreStmntSResult(search.getSearchResult(),account,currency);
        }
        wc.reset();
    }

    /**
     * Returns true when the criteria are not enough to search. First a date or statement number is
     * required; the second rule is checked only when the first passes, so at most one message
     * appears per OK.
     */
    private boolean validateScreen() 
    {
    	boolean error = false;
    	
        //Validate From
        if(txfFromTranDate.getText().equals("") &&
           txfToTranDate.getText().equals("") &&
           txfFromStmntNo.getText().equals("") &&
           txfToStmntNo.getText().equals(""))
        {
        	error = true;
            MessageBox.error(this, "At least a date or statement number must be provided");
            txfFromTranDate.requestFocus();           
        }
        if(!error)
        {
        	// Besides a date or statement range, at least one of amount, reference or related
        	// reference is needed; the debit/credit choice does not count. For example, a From
        	// date alone fails here with the "more search criteria" message.
        	if (txfFromAmount.getText().equals("") &&
        	        txfToAmount.getText().equals("") &&
        	        txfTrn.getText().equals("") &&
        	        txfRelatedTrn.getText().equals(""))
        	    {
        		error = true;
	        	MessageBox.error(this, "Please enter more search criteria");
	            txfFromAmount.requestFocus();
	        }
        	
        }
        return error;
    }

    /**
     * Temporary focus losses, such as switching to another window, are ignored. A From date with a
     * blank To becomes a one-day range. Each rule that fails shows its message, clears fields and
     * returns focus to the From date.
     */
    void txfFromTranDate_focusLost(FocusEvent e)
    {
        if(e.isTemporary())
            return;

        if(!txfFromTranDate.getText().equals(""))
        {
          if(txfToTranDate.getText().equals(""))
          {
              txfToTranDate.setText(txfFromTranDate.getText());
          }
          else
          {
              // checkDateNotInFuture is used here as "first date not after second", so false means
              // From is later than To; only the To date is cleared, and the From date is kept for
              // correction.
              if(!SBUtils.checkDateNotInFuture(txfFromTranDate.getText(), txfToTranDate.getText()))
              {
                  MessageBox.error(this, "From Date may not be after To Date");
                  txfToTranDate.setText(null);
                  setFocusTxfFromTranDate();
                  return;
              }
          }

          // Reached when the order check passes or To was just copied from From; a From date after
          // runDate clears both dates.
          if(!SBUtils.checkDateNotInFuture(txfFromTranDate.getText(), runDate))
          {
              MessageBox.error(this, "From Date may not be in the Future");
              txfFromTranDate.setText(null);
              txfToTranDate.setText(null);
              setFocusTxfFromTranDate();    
              return;
          }
        }
        else
        {
          // A To date without a From date is rejected and cleared.
          if(!txfToTranDate.getText().equals(""))
          {
              MessageBox.error(this, "From Date must be entered");
              txfToTranDate.setText(null);
              setFocusTxfFromTranDate();
              return;
          }
        }
    }

    /**
     * The focus request is queued with invokeLater so it runs after the focus change that
     * triggered the handler has finished.
     */
    void setFocusTxfFromTranDate()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                txfFromTranDate.requestFocus();
            }
        });
    }


    /**
     * Mirrors the From date handler, with two differences: a bad order clears both dates, and the
     * future check applies to the To date, clearing only To and focusing it.
     */
    void txfToTranDate_focusLost(FocusEvent e)
    {
        if(e.isTemporary())
            return;

        int comp = 0;
        if(!txfFromTranDate.getText().equals(""))
        {
          if(txfToTranDate.getText().equals(""))
              txfToTranDate.setText(txfFromTranDate.getText());
          else
          {
              if(!SBUtils.checkDateNotInFuture(txfFromTranDate.getText(), txfToTranDate.getText()))
              {
                  MessageBox.error(this, "From Date may not be after To Date");
                  txfFromTranDate.setText(null);
                  txfToTranDate.setText(null);
                  setFocusTxfFromTranDate();
                  return;
              }
          }

          if(!SBUtils.checkDateNotInFuture(txfToTranDate.getText(), runDate))
          {
              MessageBox.error(this, "To Date may not be in the Future");
              txfToTranDate.setText(null);
              setFocusTxfToTranDate();
              return;
          }
        }
        else
        {
            if(!txfToTranDate.getText().equals(""))
            {
                MessageBox.error(this, "From Date must be entered");
                txfToTranDate.setText(null);
                setFocusTxfToTranDate();
                return;
            }
        }
    }

    /**
     * Queues focus to the To date after the current focus change completes, as
     * setFocusTxfFromTranDate does for the From date.
     */
    void setFocusTxfToTranDate()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                txfToTranDate.requestFocus();
            }
        });
    }

    /**
     * Same pattern as the date handlers for statement numbers: a blank To copies From, and a To
     * without a From is cleared. Both values must parse as whole numbers, and From must not exceed
     * To.
     */
    void txfFromStmntNo_focusLost(FocusEvent e)
    {
        if(e.isTemporary())
            return;

        if(!txfFromStmntNo.getText().equals(""))
        {
            if(txfToStmntNo.getText().equals(""))
                txfToStmntNo.setText(txfFromStmntNo.getText());
            else
            {
                // The Integer constructor throws NumberFormatException on text that is not a whole
                // number. That case is reported and both statement fields are cleared.
                Integer fromStmntNo;
                Integer toStmntNo;
                try
                {
                    fromStmntNo = new Integer(txfFromStmntNo.getText());
                    toStmntNo = new Integer(txfToStmntNo.getText());
                }
                catch (NumberFormatException nfe)
                {
                    MessageBox.error(this, "Statement number must be a whole number");
                    txfFromStmntNo.setText(null);
                    txfToStmntNo.setText(null);
                    setFocusTxfFromStmntNo();
                    return;
                }
                // Integer.compareTo returns 1 when From is larger. For example, From 12 and To 9
                // clears both fields, while equal numbers are accepted as a single-statement
                // range.
                if(fromStmntNo.compareTo(toStmntNo) == 1)
                {
                    MessageBox.error(this, "From Statement may not be greater than To Statement");
                    txfFromStmntNo.setText(null);
                    txfToStmntNo.setText(null);
                    setFocusTxfFromStmntNo();
                    return;
                }
            }
        }
        else
        {
            if(!txfToStmntNo.getText().equals(""))
            {
                MessageBox.error(this, "From Statement no must be entered");
                txfToStmntNo.setText(null);
                setFocusTxfFromStmntNo();
                return;
            }
        }
    }

    void setFocusTxfFromStmntNo()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                txfFromStmntNo.requestFocus();
            }
        });
    }

    /**
     * Applies the same parse and order rules as the From statement handler, clearing both fields
     * on failure. The one difference is that a To number without a From number sends focus back to
     * the To field.
     */
    void txfToStmntNo_focusLost(FocusEvent e)
    {
        if(e.isTemporary())
            return;

        int comp = 0;
        if(!txfFromStmntNo.getText().equals(""))
        {
            if(txfToStmntNo.getText().equals(""))
                txfToStmntNo.setText(txfFromStmntNo.getText());
            else
            {
                Integer fromStmntNo;
                Integer toStmntNo;
                try
                {
                    fromStmntNo = new Integer(txfFromStmntNo.getText());
                    toStmntNo = new Integer(txfToStmntNo.getText());
                }
                catch (NumberFormatException nfe)
                {
                    MessageBox.error(this, "Statement number must be a whole number");
                    txfFromStmntNo.setText(null);
                    txfToStmntNo.setText(null);
                    setFocusTxfFromStmntNo();
                    return;
                }
                // Integer.compareTo returns 1 only when From is larger, for example 20 against 15;
                // equal numbers pass.
                if(fromStmntNo.compareTo(toStmntNo) == 1)
                {
                    MessageBox.error(this, "From Statement No may not be greater that To Statement No");
                    txfFromStmntNo.setText(null);
                    txfToStmntNo.setText(null);
                    setFocusTxfFromStmntNo();
                    return;
                }
            }
        }
        else
        {
            if(!txfToStmntNo.getText().equals(""))
            {
                MessageBox.error(this, "From Statement No must be entered");
                txfToStmntNo.setText(null);
                setFocusTxfToStmntNo();
                return;
            }
        }
    }

    /**
     * Queued focus request for the To statement field, run after the current focus change
     * completes.
     */
    void setFocusTxfToStmntNo()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                txfToStmntNo.requestFocus();
            }
        });
    }


    /**
     * Validates the amount pair when the From amount loses focus, using the same copy, order and
     * missing-From rules as the other field pairs.
     */
    void txfFromAmount_focusLost(FocusEvent e)
    {
        if(e.isTemporary())
            return;
        
        // Skips every check when this field's next-focusable link points at the To amount field.
        if(txfFromAmount.getNextFocusableComponent() == txfToAmount)
        	return;

        if(!txfFromAmount.getText().equals(""))
        {
            if(txfToAmount.getText().equals("")) 
                txfToAmount.setText(txfFromAmount.getText());
            else
            {
                // BigDecimal comparison ignores scale, so 10.0 and 10.00 are equal. For example,
                // From 150 and To 99.50 gives 1, and both fields are cleared.
                BigDecimal d1 = new BigDecimal( txfFromAmount.getText());
                BigDecimal d2 = new BigDecimal( txfToAmount.getText());
                if(d1.compareTo(d2) == 1)
                {
                    MessageBox.error(this, "From Amount may not be greater than To Amount");
                    txfFromAmount.setText(null);
                    txfToAmount.setText(null);
                    setFocusTxfFromAmount();
                    return;
                }
            }
        }
        else
        {
            if(!txfToAmount.getText().equals(""))
            {
                MessageBox.error(this, "From Amount must be entered");
                txfToAmount.setText(null);
                setFocusTxfFromAmount();
                return;
            }
        }
    }

    /**
     * Queued focus request for the From amount field, used by both amount handlers whatever rule
     * failed.
     */
    void setFocusTxfFromAmount()
    {

        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                txfFromAmount.requestFocus();
            }
        });
    }

    /**
     * Same rules as the From amount handler, run when the To amount loses focus; it too skips the
     * checks when its next-focusable link points at the From amount field.
     */
    void txfToAmount_focusLost(FocusEvent e)
    {
        if(e.isTemporary())
            return;
        
        if(txfToAmount.getNextFocusableComponent() == txfFromAmount)
        	return;

        if(!txfFromAmount.getText().equals(""))
        {
            if(txfToAmount.getText().equals(""))
                txfToAmount.setText( txfFromAmount.getText());
            else
            {
                BigDecimal d1 = new BigDecimal(txfFromAmount.getText());
                BigDecimal d2 = new BigDecimal(txfToAmount.getText());
                // A result of 1 means From is larger, for example 500 against 250, and both
                // amounts are cleared.
                if(d1.compareTo(d2) == 1)
                {
                    MessageBox.error(this, "From Amount may not be greater than To Amount");
                    txfFromAmount.setText(null);
                    txfToAmount.setText(null);
                    setFocusTxfFromAmount();
                    return;
                }
            }
        }
        else
        {
            if(!txfToAmount.getText().equals(""))
            {
                MessageBox.error(this, "From Amount must be entered");
                txfToAmount.setText(null);
                setFocusTxfFromAmount();
                return;
            }
        }
    }

    /**
     * Queued focus request for the To amount field, run after the current focus change completes.
     */
    void setFocusTxfToAmount()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                txfToAmount.requestFocus();
            }
        });
    }
}
