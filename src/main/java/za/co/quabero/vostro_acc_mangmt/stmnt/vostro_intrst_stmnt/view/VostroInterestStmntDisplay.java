/*
 * Shows one account's interest statement. A VostroInterestGrid built from the account and currency
 * fills the centre, a side panel shows five interest totals read from that grid, and the top row
 * shows the account number and the run date. The grid is the shared state: the Previous Month and
 * Next Month handlers move it one page, then re-read its totals and paging flags into the fields
 * and buttons. Back returns to the owner, Search opens a dialog over the grid's data, Print builds
 * a printout and Help opens a help page.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_intrst_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBOracleDates;
import za.co.quabero.vostro.VostroSession;

public class VostroInterestStmntDisplay extends SBPanel
{
  /**
   * Screen controller; Back calls its displayVostroInterestStmntSelection to return to the account
   * list.
   */
  VostroInterestStmnt owner;

  SBButton btnSearch = new SBButton();
  SBButton btnBack = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnHelp = new SBButton();
  
  /**
   * Passed in by the owner: account and currency load the grid, account fills the top field, and
   * accountName goes only to the printout.
   */
  String account;
  String currency;
  String accountName;

  SBLabel lblDebitInt = new SBLabel();
  SBLabel lblCreditInt = new SBLabel();

  SBLabel lblAccountNo = new SBLabel();
  SBTextField txfAccountNo = new SBTextField();

  SBLabel lblStatementDate = new SBLabel();
  SBTextField txfStatementDate = new SBTextField();


  SBPanel pnlDetails = new SBPanel();

  /**
   * Created first in jbInit from account and currency; every totals field and both month buttons
   * take their values from its current page.
   */
  VostroInterestGrid statementGrid;

  SBLabel lblIntCurr = new SBLabel();
  SBLabel lblAdjInt = new SBLabel();
  SBLabel lblTotalInt = new SBLabel();
  
  SBTextField txfCreditInt = new SBTextField();
  SBTextField txfDebitInt = new SBTextField();
  SBTextField txfIntCurr = new SBTextField();
  SBTextField txfAdjInt = new SBTextField();
  SBTextField txfTotInt = new SBTextField();

  SBButton btnPrevious = new SBButton();
  SBButton btnNextMonth = new SBButton();

  /**
   * Set when the grid reports an error while loading; construction carries on either way and still
   * builds the whole screen.
   */
  boolean hasError = false;

  
  public VostroInterestStmntDisplay (VostroInterestStmnt owner, String account, String currency, String accountName)
  throws DataException
  {
    super();
    try
    {
      this.owner = owner;
      this.account = account;
      this.currency = currency;
      this.accountName = accountName;
      jbInit();
    }
    catch (DataException e)
    {
      // DataException is rethrown to the caller, while any other exception is printed and
      // rethrown unchecked, so no partly built panel is returned.
      throw e;
    }
    catch(Exception e)
    {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }


  /**
   * Builds the grid before anything else, because every totals field and both month buttons below
   * take their first values from it. It then lays out the account row, the centre and the buttons,
   * recolours backgrounds, fills the side panel and finally reads the run date.
   */
  private void jbInit() throws Exception
  {
    /*
     * Build panels up.
     */
    statementGrid = new VostroInterestGrid(account, currency);
    if (statementGrid.hasError())
    {
      hasError = true;
    }
    
    lblAccountNo.setText("Account Number");
    lblAccountNo.setBounds(new Rectangle(30, 24, 95, 17));

    btnSearch.setActionCommand("btnSearch");
    btnSearch.setText("Search");
    btnSearch.addActionListener(new ActionListener()
      {
    	@Override
		public void actionPerformed(ActionEvent e)
        {
          btnSearch_actionPerformed(e);
        }
      });
    
    btnBack.setActionCommand("btnBack");
    btnBack.setText("Back");
    btnBack.addActionListener(new ActionListener()
      {
    	@Override
		public void actionPerformed(ActionEvent e)
        {
          btnBack_actionPerformed(e);
        }
      });


    btnPrint.setActionCommand("btnPrint");
    btnPrint.setText("Print");
    btnPrint.addActionListener(new ActionListener()
      {
    	@Override
		public void actionPerformed(ActionEvent e)
        {
          btnPrint_actionPerformed(e);
        }
      });

    btnHelp.setActionCommand("btnHelp");
    btnHelp.setText("Help");
    btnHelp.addActionListener(new ActionListener()
      {
    	@Override
		public void actionPerformed(ActionEvent e)
        {
          btnHelp_actionPerformed(e);
        }
      });

    lblDebitInt.setText("Debit Interest");
    lblCreditInt.setText("Credit Interest");
    
    txfAccountNo.setEnabled(false);
    txfAccountNo.setEditable(false);
    txfAccountNo.setText(account);
    
    lblStatementDate.setText("Statement Date");
    
    txfStatementDate.setBackground(Color.lightGray);
    txfStatementDate.setEditable(false);
    txfStatementDate.setEnabled(false);
    lblIntCurr.setText("Interest due - current month");
    lblAdjInt.setText("Adjusted interest - previous month");
    lblTotalInt.setText("Total interest due");
    txfCreditInt.setEditable(false);
    txfCreditInt.setEnabled(false);
    txfCreditInt.setHorizontalAlignment(4);
    // These five values describe the grid's page at construction; the month handlers re-read the
    // same five getters after each move.
    txfCreditInt.setText(statementGrid.getAdjustedCreditInt());
    txfDebitInt.setEditable(false);
    txfDebitInt.setEnabled(false);
    txfDebitInt.setHorizontalAlignment(4);
    txfDebitInt.setText(statementGrid.getAdjustedDebitInt());
    
    txfIntCurr.setEditable(false);
    txfIntCurr.setEnabled(false);
    txfIntCurr.setHorizontalAlignment(4);
    txfIntCurr.setText(statementGrid.getTotalCurrentInt());
    
    txfAdjInt.setEditable(false);
    txfAdjInt.setEnabled(false);
    txfAdjInt.setHorizontalAlignment(4);
    txfAdjInt.setText(statementGrid.getTotalAdjustedInt());
    
    txfTotInt.setEditable(false);
    txfTotInt.setEnabled(false);
    txfTotInt.setHorizontalAlignment(4);
    txfTotInt.setText(statementGrid.getTotalNettInt());
    
    btnPrevious.setText("Previous Month");
    // Each month button starts enabled only if the grid reports a page in that direction; for
    // example, when morePagesBack() is false, Previous Month starts disabled.
    btnPrevious.setEnabled(statementGrid.morePagesBack());
    
    btnNextMonth.setText("Next Month");
    btnNextMonth.setEnabled(statementGrid.morePagesForward());

    /*
     * Build up the top panel - account and date details.
     */
    setLayout(new BorderLayout());
    JPanel topPanel = new JPanel();
    topPanel.setLayout(new BoxLayout(topPanel,  BoxLayout.Y_AXIS));

    /*
     * Build up the account details panel.
     */
    JPanel accountPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    JPanel accountFieldsPanel = new JPanel(new XYLayout());

    // A width and height of -1 let XYLayout give each label its preferred size, while the two text
    // fields get fixed widths of 200 and 110 pixels.
    accountFieldsPanel.add(lblAccountNo, new XYConstraints(10, 15, -1, -1));
    accountFieldsPanel.add(txfAccountNo, new XYConstraints(120, 13, 200, 20));
    accountFieldsPanel.add(lblStatementDate, new XYConstraints(350, 15, -1, -1));
    accountFieldsPanel.add(txfStatementDate, new XYConstraints(450, 13, 110, 20));
    accountPanel.add(accountFieldsPanel);
    topPanel.add(accountPanel);

    /*
     * Build centre panel area.
     */
    JPanel centerWrapper = new JPanel();
    JPanel centerPanel = new JPanel();
    JPanel detailsWrapper = new JPanel();
    // pnlDetails sits inside a FlowLayout wrapper in the east region, so it keeps its preferred
    // size instead of being stretched to the region's height.
    detailsWrapper.add(pnlDetails);
    
    centerPanel.setLayout(new BorderLayout());
    centerPanel.setBorder(BorderFactory.createEtchedBorder());
    centerPanel.add(centerWrapper);
    centerWrapper.setLayout(new BoxLayout(centerWrapper,BoxLayout.Y_AXIS));
    centerWrapper.add(statementGrid);
    centerPanel.add(centerWrapper, BorderLayout.CENTER);
    centerPanel.add(detailsWrapper, BorderLayout.EAST);
    
    /*
     * Build button panel.
     */
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
    
    buttonPanel.add(btnPrint);
    buttonPanel.add(btnSearch);
    buttonPanel.add(btnBack);
    buttonPanel.add(btnHelp);

    /*
     * Place panels to screen.
     */
    add(topPanel, BorderLayout.PAGE_START);
    add(centerPanel, BorderLayout.CENTER);
    add(buttonPanel, BorderLayout.PAGE_END);

    // The viewport is set to white here because the walk below recolours only panels, group boxes,
    // radio buttons and check boxes, and a viewport is none of these.
    statementGrid.getViewport().setBackground(Color.white);

    // The walk sees only the components added so far; the labels, fields and buttons added to
    // pnlDetails below are not reached by it.
    setAllComponentsToWhiteBg(this);

    /*
     * Interest totals and month navigation.
     */
    pnlDetails.setLayout(new XYLayout());
    
    // Labels sit at x 7 and fields at x 215, on rows 30 pixels apart (y 20, 50, 80, 110, 140), and
    // the month buttons sit lower at y 220.
    pnlDetails.add(lblCreditInt, new XYConstraints(7, 20, -1, -1));
    pnlDetails.add(txfCreditInt, new XYConstraints(215, 18, 140, 20));
    
    pnlDetails.add(lblDebitInt, new XYConstraints(7, 50, -1, -1));
    pnlDetails.add(txfDebitInt, new XYConstraints(215, 48, 140, 20));

    pnlDetails.add(lblIntCurr, new XYConstraints(7, 80, -1, -1));
    pnlDetails.add(txfIntCurr, new XYConstraints(215, 78, 140, 20));
    
    pnlDetails.add(lblAdjInt, new XYConstraints(7, 110, -1, -1));
    pnlDetails.add(txfAdjInt, new XYConstraints(215, 108, 140, 20));
    
    pnlDetails.add(lblTotalInt, new XYConstraints(7, 140, -1, -1));
    pnlDetails.add(txfTotInt, new XYConstraints(215, 138, 140, 20));
    
    pnlDetails.add(btnPrevious, new XYConstraints(15, 220, 140, 20));
    pnlDetails.add(btnNextMonth, new XYConstraints(200, 220, 140, 20));
    
    // The new instance is not kept; it is built with the session's ORB client just before the
    // static getRunDate() fills the statement date field.
    new SBOracleDates(VostroSession.getSBOrbClient());
    txfStatementDate.setText(SBOracleDates.getRunDate());

    
    btnPrevious.addActionListener(new ActionListener()
    {
		@Override
		public void actionPerformed(ActionEvent e)
        {
          btnPrevious_actionPerformed(e);
        }
      });

    btnNextMonth.addActionListener(new ActionListener()
      {
    	@Override
		public void actionPerformed(ActionEvent e)
        {
          btnNextMonth_actionPerformed(e);
        }
      });
 }


  /* ---------------------------------------------------------------------------------
   *
   * NAME:  setAllComponentsToWhiteBg()
   *
   * DESCRIPTION:  Set background of all components to white so they look the same.
   *
   * ---------------------------------------------------------------------------------
   */
  private void setAllComponentsToWhiteBg(Container c)
  {
    // Walks the tree depth-first. Every child that is a Container, which includes every Swing
    // component, is searched before its own type is checked, so nested panels at any depth are
    // reached. Only descendants of c are recoloured, never c itself.
    for (Component component : c.getComponents())
    {
      if (component instanceof Container)
      {
        setAllComponentsToWhiteBg((Container) component);
      }
      if ((component instanceof javax.swing.JPanel) ||
          (component instanceof SBGroupBox) ||
          (component instanceof SBRadioButton) ||
          (component instanceof SBCheckBox))

      {
        component.setBackground(Color.WHITE);
      }
    }
  }


  /**
   * Opens a search dialog over the grid's grdData, parented on this panel's frame; the
   * SBWaitCursor made from the event is reset once the dialog call returns.
   */
  void btnSearch_actionPerformed(ActionEvent e)
  {
    SBWaitCursor waitCursor  = new SBWaitCursor(e);
    owner.getParentFrame();
    JSBSearchGrid jsbSearchGrid  = new JSBSearchGrid(getParentFrame(), statementGrid.grdData);
    jsbSearchGrid.setVisible(true);
    waitCursor.reset();
  }


  /**
   * Nothing on this panel is cleared; the owner is simply asked to show the selection screen
   * again.
   */
  void btnBack_actionPerformed(ActionEvent e)
  {
    SBWaitCursor swc = new SBWaitCursor(e);
    owner.displayVostroInterestStmntSelection();
    swc.reset();
  }


  /**
   * The constructor of VostroInterestStmntPrint builds the pages and shows the print form. It gets
   * the grid's statement data, the account number and run date from the top fields, and the
   * account name.
   */
  void btnPrint_actionPerformed(ActionEvent e)
  {
    SBWaitCursor swc = new SBWaitCursor(e);
    new VostroInterestStmntPrint(statementGrid.getStatementData(), "ZAR", txfAccountNo.getText(),
                              txfStatementDate.getText(), accountName);
    swc.reset();
  }


  /**
   * Moves the grid back one month, then sets both buttons from the grid's flags instead of
   * assuming what the move changed.
   */
  void btnPrevious_actionPerformed(ActionEvent e)
  {
    try
    {
      statementGrid.previousPage();
      btnNextMonth.setEnabled(statementGrid.morePagesForward());
      btnPrevious.setEnabled(statementGrid.morePagesBack());
      // Set focus to control which is enabled.
      if (!btnPrevious.isEnabled())
      {
        // The clicked button may have just been disabled, so focus moves to the other button
        // rather than staying on a disabled control.
        btnNextMonth.requestFocus();
      }
      // The totals are re-read after the move so that they describe the month now shown.
      txfDebitInt.setText(statementGrid.getAdjustedDebitInt());
      txfCreditInt.setText(statementGrid.getAdjustedCreditInt());
      txfAdjInt.setText(statementGrid.getTotalAdjustedInt());
      txfIntCurr.setText(statementGrid.getTotalCurrentInt());
      txfTotInt.setText(statementGrid.getTotalNettInt());
    }
    catch (DataException de)
    {
      // If any call in the block throws a DataException, the steps after it are skipped and its
      // message is shown; buttons and fields keep whatever they held at that point.
      SBException.showError(de.getMessage());
    }
  }

 /**
  * Mirrors btnPrevious_actionPerformed in the forward direction: moves one month on, resets both
  * buttons from the grid, sends focus to Previous Month if Next Month is now disabled, and
  * refreshes the five totals.
  */
 void btnNextMonth_actionPerformed(ActionEvent e)
 {
   try
   {
     statementGrid.nextPage();
     btnNextMonth.setEnabled(statementGrid.morePagesForward());
     btnPrevious.setEnabled(statementGrid.morePagesBack());
     // Set focus to control which is enabled.
     if (!btnNextMonth.isEnabled())
     {
       btnPrevious.requestFocus();
     }
     txfDebitInt.setText(statementGrid.getAdjustedDebitInt());
     txfCreditInt.setText(statementGrid.getAdjustedCreditInt());
     txfAdjInt.setText(statementGrid.getTotalAdjustedInt());
     txfIntCurr.setText(statementGrid.getTotalCurrentInt());
     txfTotInt.setText(statementGrid.getTotalNettInt());
   }
   catch (DataException de)
   {
     SBException.showError(de.getMessage());
   }
 }


  void btnHelp_actionPerformed(ActionEvent e)
  {
    SBHelp.openHelpURL("ZAR_help_ISD.htm", "vostro_help");
  }

}
