/*
 * Account selection screen for interest statements. A VostroInterestAccListGrid of accounts fills
 * the centre, with Export, Display, Search and Help buttons below it. Display reads the selected
 * row's account number, currency and name and asks the owner to open the statement display for it.
 * Export collects account number and currency from every selected row and passes them as two
 * parallel arrays to the export routine. If the grid reports no accounts, building stops at once
 * and the panel is left without content.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_intrst_stmnt.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.vostro_export.VostroExport;

public class VostroInterestStmntSelection extends SBPanel
{
  /**
   * Screen controller that Display hands the chosen account to.
   */
  VostroInterestStmnt owner;

  /**
   * Created first in jbInit; its hasAccounts() result decides whether the rest of the screen is
   * built at all.
   */
  VostroInterestAccListGrid accountList;
  SBGroupBox grbSelectionDate = new SBGroupBox("");
  SBLabel lblFromDate = new SBLabel();
  SBLabel lblToDate = new SBLabel();
  VerifyDateField txfFromDate = new VerifyDateField();
  VerifyDateField txfToDate = new VerifyDateField();

  SBButton btnExport = new SBButton();
  SBButton btnDisplay = new SBButton();
  SBButton btnSearch = new SBButton();
  SBButton btnHelp = new SBButton();
  SBLabel lblInterestStmnt = new SBLabel();
  
  
  

  public VostroInterestStmntSelection (VostroInterestStmnt owner)
  {
    super();

    // Any exception raised while building is printed and swallowed, so the caller still gets a
    // panel even when it is only partly built.
    try
    {
      this.owner = owner;
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    accountList = new VostroInterestAccListGrid();
    if (!accountList.hasAccounts())
    {
      // Returning here leaves the panel with no layout, no buttons and no listeners.
      return;  // No accounts.
    }
    grbSelectionDate.setLayout(null);

    btnExport.setActionCommand("btnExport");
    btnExport.setText("Export");
    // FlowLayout in the button panel below overwrites these bounds when it lays the buttons out by
    // preferred size in add order: Export, Display, Search, Help.
    btnExport.setBounds(new Rectangle(384, 444, 90, 20));
    btnExport.addActionListener(new ActionListener()
      {
    	@Override
		public void actionPerformed(ActionEvent e)
        {
          btnExport_actionPerformed(e);
        }
      });

    btnDisplay.setActionCommand("btnDisplay");
    btnDisplay.setText("Display");
    btnDisplay.setBounds(new Rectangle(484, 444, 90, 20));
    btnDisplay.addActionListener(new ActionListener()
    {
		@Override
		public void actionPerformed(ActionEvent e)
        {
          btnDisplay_actionPerformed(e);
        }
      });

    btnHelp.setActionCommand("btnHelp");
    btnHelp.setText("Help");
    btnHelp.setBounds(new Rectangle(684, 444, 90, 20));
    btnHelp.addActionListener(new ActionListener()
      {
    	@Override
		public void actionPerformed(ActionEvent e)
        {
          btnHelp_actionPerformed(e);
        }
      });

    btnSearch.setActionCommand("btnSearch");
    btnSearch.setText("Search");
    btnSearch.setBounds(new Rectangle(584, 444, 90, 20));
    btnSearch.addActionListener(new ActionListener()
      {
    	@Override
		public void actionPerformed(ActionEvent e)
        {
          btnSearch_actionPerformed(e);
        }
      });

    JPanel panel1 = new JPanel();
    panel1.setBounds(new Rectangle(2, 0, 780, 40));
    panel1.setLayout(new FlowLayout());
    
    // Style 1 is Font.BOLD.
    lblInterestStmnt.setFont(new Font("Dialog", 1, 14));
    lblInterestStmnt.setText("Interest Details - Account Selection");

    setLayout(new BorderLayout());
    JPanel jpTop = new JPanel();
    jpTop.setLayout(new BoxLayout(jpTop, BoxLayout.Y_AXIS));
    JPanel jpT = new JPanel();
    jpT.add(lblInterestStmnt);
    jpTop.add(jpT);

    JPanel jpCentre = new JPanel();
    jpCentre.setLayout(new BoxLayout(jpCentre, BoxLayout.Y_AXIS));
    jpCentre.add(accountList);

    JPanel jpButtonPanel = new JPanel();
    jpButtonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
    jpButtonPanel.add(btnExport);
    jpButtonPanel.add(btnDisplay);
    jpButtonPanel.add(btnSearch);
    jpButtonPanel.add(btnHelp);
    add(jpTop, BorderLayout.PAGE_START);
    add(jpCentre, BorderLayout.CENTER);
    add(jpButtonPanel, BorderLayout.PAGE_END);

    // The viewport is set separately because the walk below recolours only panels and group boxes.
    accountList.getViewport().setBackground(Color.white);

    setAllComponentsToWhiteBg(this);

  }


  /**
  *
  * NAME:  setAllComponentsToWhiteBg()
  *
  * DESCRIPTION: Set background of all components to white so they look the same.
  *
  */
 private void setAllComponentsToWhiteBg(Container c)
 {
   // Same depth-first walk as on the display screen, except that only JPanel and SBGroupBox
   // instances are set to white.
   for (Component component : c.getComponents())
   {
     if (component instanceof Container)
     {
       setAllComponentsToWhiteBg((Container) component);
     }
     if ((component instanceof JPanel) ||
         (component instanceof SBGroupBox))
     {
       component.setBackground(Color.WHITE);
     }
   }
 }


  void btnExport_actionPerformed(ActionEvent e)
  {
    // The two arrays are sized to the selection, so accountNo[i] and currency[i] always come from
    // the same row; with nothing selected, both are empty.
    Vector selectedRows = accountList.getSelectedRows();
    Enumeration enumR = selectedRows.elements();
    String[] accountNo = new String[selectedRows.size()];
    String[] currency = new String[selectedRows.size()];
    
    int i = 0;
    
    try
    {
      while (enumR.hasMoreElements())
      {
        // Each row is a map keyed by column heading; the values are cast to String.
        HashMap rowData = (HashMap) enumR.nextElement();
        accountNo[i] = (String) rowData.get("Account Number");
        currency[i] = (String) rowData.get("Currency");
        i++;
      }
    }
    catch (Exception ex)
    {
      // If a row fails to read, the exception is printed and every later entry stays null; the
      // export still runs with the arrays as they stand.
      ex.printStackTrace();
    }
    // Only the export call is covered by the wait cursor; the rows have already been read before
    // it is created.
    SBWaitCursor waitCursor = new SBWaitCursor(e);
    VostroExport.exportInterestStatement(accountNo, currency);
    waitCursor.reset();
  }


  void btnDisplay_actionPerformed(ActionEvent e)
  {
    String accountNo = new String();
    String currency = new String();
    String accountName = new String();

    // Only the single selected row is read. Its Account Number, Currency and Account Name values
    // are passed to the owner, which is asked to open the statement display.
    HashMap rowData = accountList.getSelectedRow();
    accountNo = (String) rowData.get("Account Number");
    currency = (String) rowData.get("Currency");
    accountName = (String) rowData.get("Account Name");

    SBWaitCursor waitCursor = new SBWaitCursor(e);
    owner.displayVostroInterestStmntDisplay(accountNo, currency, accountName);
    waitCursor.reset();
  }


  void btnSearch_actionPerformed(ActionEvent e)
  {
    SBWaitCursor waitCursor  = new SBWaitCursor(e);
    // Search runs over the account grid's grdData, in a dialog parented on this panel's frame.
    JSBSearchGrid jsbSearchGrid  = new JSBSearchGrid(getParentFrame(), accountList.grdData);
    jsbSearchGrid.setVisible(true);
    waitCursor.reset();
  }


  void btnHelp_actionPerformed(ActionEvent e)
  {
    SBHelp.openHelpURL("ZAR_help_ISS.htm", "vostro_help");
  }



}
