/*
 * Builds a screen that lists account name discrepancies in a grid, with Cancel and Help buttons.
 * The grid is created with seven string columns during field initialisation. The constructor then
 * runs jbInit, which lays out the panel, wires the listeners and fills the grid once from the
 * inherited controller, using the current user and operator id. There is no refresh. Cancel asks
 * the inherited constants object to remove the screen, and Help looks up help by the heading.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.tpfa.client.common.NoDataException;

public class TpfaCSCAccountNameDiscrepencyReportPanel extends TpfaGeneralPanel
{
  private JPanel mainPanel = new JPanel(new BorderLayout());
  /**
   * The column definitions come from getColumns while the fields are initialised, which is before
   * the constructor body runs, so getColumns must not rely on state set later.
   */
  private SBEasyGrid mainScreen = new SBEasyGrid(new Vector(), getColumns(), false);

  private SBButton btnCancel = new SBButton("Cancel");
  private SBButton btnHelp = new SBButton("Help");
  /**
   * The order of this array is the order in which ButtonLayoutPanel receives the buttons.
   */
  private AbstractButton[] processBtns = { btnCancel, btnHelp };
  private ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(processBtns);
  
  public TpfaCSCAccountNameDiscrepencyReportPanel()
  {
    try
    {
      // Any exception from layout is only printed, so a failure leaves a partly built panel rather
      // than stopping construction.
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  /**
   * This initialiser is declared after the constructor but still runs with the other field
   * initialisers before jbInit, so heading is already set when the report title and panel heading
   * are applied.
   */
  public String heading = "Account Name Discrepancy Report";
 
  private void jbInit() throws Exception
  {
    createMainPanel();
    mainScreen.setDefaultReportTitle(getHeading());
    try
    {
      // If this throws NoDataException or any other exception, the grid keeps the empty vector it
      // was built with and the user sees the message in an error dialog.
      this.mainScreen.setDataVector(this.controller.getCSCAccountNameDiscrepencyList(this.sbuser.getUser(), this.sbuser.getOperID()));
    }
    catch (NoDataException e)
    {
      showMessageDialog(e.getMessage(), "Error");
    }
    catch (Exception e)
    {
      showMessageDialog(e.getMessage(), "Error");
      e.printStackTrace();
    }
  }

  private void createMainPanel()
  {
    mainPanel.add(this.mainScreen, "Center");
    // Ctrl+F is the only key registered with the grid.
    int[] keyPressed = { SBEasyGrid.KEY_CNTL_F 
      };
    this.mainScreen.setKeyPressed(true, keyPressed);
    this.mainScreen.setSelectionMode(SBEasyGrid.MULTIPLE_INTERVAL_SELECTION);

    addComponents(this.heading, mainPanel, this.buttonPanel);
    addListeners();

    addDefaultPopupItems(this.mainScreen);
    setHeadingSize(12);

    // This runs last so that the recursive pass includes the components that addComponents has
    // just added.
    setAllComponentsToWhiteBg(this);
  }
  
    
  /**
   * Walks the component tree depth-first, recursing into each child before deciding its colour.
   * Only JPanel, SBRadioButton and ButtonLayoutPanel instances are turned white; all other
   * components keep their background.
   */
  private void setAllComponentsToWhiteBg(Container cmp)
  {
    Component[] components = cmp.getComponents();
    for (Component comp : components)
    {
      if (comp instanceof java.awt.Container)
      {
        setAllComponentsToWhiteBg((java.awt.Container)comp);
      }
      if ((comp instanceof JPanel) || (comp instanceof SBRadioButton) || (comp instanceof ButtonLayoutPanel))
      {
        comp.setBackground(Color.WHITE);
      }
    }
  }
  
  private void addListeners()
  {
    this.btnCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnCancel_actionPerformed(e);     
      }

    });
    this.btnHelp.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnHelp_actionPerformed(e);
      }

    });
  }

  private SBEasyColumn[] getColumns()
  {
    SBEasyColumn[] ec = new SBEasyColumn[7];
    ec[0] = new SBEasyColumn("User ID", 5, new String().getClass(), true);
    ec[1] = new SBEasyColumn("Agent Name", 25, new String().getClass(), true);
    ec[2] = new SBEasyColumn("Account No", 8, new String().getClass(), true);    
    ec[3] = new SBEasyColumn("Change Name on BDS to", 25, new String().getClass(), true);
    ec[4] = new SBEasyColumn("Account IBT", 8, new String().getClass(), true);
    ec[5] = new SBEasyColumn("Current Name on BDS", 25, new String().getClass(), true);
    ec[6] = new SBEasyColumn("Date Opened", 8, new String().getClass(), true);
    
    return ec;
  }
  
  /**
   * Adds four popup entries, one per call: select all, export, print and search.
   */
  protected void addDefaultPopupItems(SBEasyGrid sbe)
  {
    sbe.addPopupMenu(new String[] { SBEasyGrid.POP_SELECT_ALL });
    sbe.addPopupMenu(new String[] { SBEasyGrid.POP_EXPORT });
    sbe.addPopupMenu(new String[] { SBEasyGrid.POP_PRINT });
    sbe.addPopupMenu(new String[] { SBEasyGrid.POP_SEARCH });
  }

 
  protected void btnHelp_actionPerformed(ActionEvent e)
  {
    this.tpfaHelp.getHelp(heading);
  }
  
  private void btnCancel_actionPerformed(ActionEvent e)
  {
    // The screen is removed by this literal key, not by the value of heading.
    this.constants.removeScreen("Acc Name Discrepency Report");
  }
  public String getHeading()
  {
    return this.heading;
  }
}
