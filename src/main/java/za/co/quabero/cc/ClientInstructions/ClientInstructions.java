/*
 * Builds a Swing screen for capturing and processing client instructions, made of four parts: a
 * choice panel that picks an action, a capture form that edits one row, a grid that holds the
 * rows, and a button panel that submits them. Choice events switch the capture, grid and button
 * cards and re-read the current model from the capture panel. Capture-panel Add, Update and Delete
 * events edit grid rows, and bottom buttons become queries or status posts. Queries and posts run
 * through the current model, which this panel observes. Results come back through update, which
 * fills the grid, re-enables the controls disabled before the call and moves the action on via
 * changeAction.
 */
package za.co.quabero.cc.ClientInstructions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.SBComponents.ChoicePanel;
import za.co.quabero.cc.ccommodel.ADRModel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.ClientInstructionModel;
import za.co.quabero.cc.ccommodel.ElectionAdviceModel;
import za.co.quabero.cc.ccommodel.EquityBondModel;
import za.co.quabero.cc.ccommodel.ISINModel;
import za.co.quabero.cc.ccommodel.OrphanCurrencyModel;
import za.co.quabero.cc.common.CCTitlePanel;
import za.co.quabero.cc.common.CComAccountData;
import za.co.quabero.cc.common.CComFactory;
import za.co.quabero.cc.common.DataHandler;
import za.co.quabero.cc.common.ISINLookup;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.JMessageBox;
import za.co.quabero.util.SbUiUtil;

public class ClientInstructions extends AbstractPanel implements Observer
{
  /**
   * Screen key handed to every sub-panel and to CComFactory for the choice panel and divider
   * position. The capture panel is also named with it, and Help looks up the help file by that
   * name.
   */
  String strClientInstruction;
  private CCTitlePanel pnlTitlePanel;
  private ChoicePanel pnlChoicePanel;
  private ClientInstructionsButtonPanel pnlButtonPanel;
  private JPanel basicPanel = new JPanel();
  private JPanel choicePanel = new JPanel();
  private ClientInstructionsCapturePanel capturePanel;
  private ClientInstructionsGridPane gridPane;
  JSplitPane pneSplitPane = new JSplitPane();
  /**
   * Counts query-result callbacks (process indicator 1) for the current run. It is reset to 0 when
   * the last account arrives. While it is at most 1, each callback restores the cursor and clears
   * the status message.
   */
  int dataCommingInd = 0;
  /**
   * Holds failed per-account query callbacks. It is cleared at the start of every bottom-button
   * action and shown in the account error panel once the last account arrives.
   */
  Vector accountNoData = new Vector();
  /**
   * Set by the first Add Election query. While it is false, choosing Add on an election advice
   * screen opens the Add Election query card instead of the Add card. Nothing in this class sets
   * it back to false.
   */
  boolean electionQueryFlag = false;
  /**
   * Cursor saved before a query or post switches to the wait cursor; update puts it back.
   */
  Cursor cursor = null;
  /**
   * Model of the capture card now showing. Nearly every handler casts it to
   * ClientInstructionModel, so it must be one.
   */
  CComModel clientInstructionModel;
  /**
   * Last action chosen in the choice panel or set by changeAction; it decides which capture, grid
   * and button cards show.
   */
  String selectedAction = new String();
  JButton okButton;
  boolean isNotProxyEvent = true; //false when the queried election is a proxy event

  /**
   * Legend and its holder panel are created only when the starting model is an EquityBondModel and
   * stay null otherwise. enableButtons uses that null to choose how to reach the buttons.
   */
  Label legendLabel = null;
  JPanel legendANDbuttons = null;
  JPanel bottomPanel1 = new JPanel();
  JPanel bottomPanel2 = new JPanel();
  
  /**
   * Builds every sub-panel from the screen key and wires grid clicks to pnlGridPanel_mouseClicked.
   * An exception from jbInit is printed and not rethrown, so a partly laid-out panel can still be
   * returned.
   */
  public ClientInstructions(String strClientInstruction)
  {
    this.strClientInstruction = strClientInstruction;
    
    this.pnlTitlePanel = new CCTitlePanel(this.strClientInstruction);
    this.pnlChoicePanel = CComFactory.createChoicePanel(this.strClientInstruction);
    this.pnlButtonPanel = new ClientInstructionsButtonPanel(this.strClientInstruction);
    this.capturePanel = new ClientInstructionsCapturePanel(this.strClientInstruction);
    this.capturePanel.setName(this.strClientInstruction);
    this.capturePanel.clearPanel();

    this.gridPane = new ClientInstructionsGridPane(this.strClientInstruction);
    this.gridPane.addMouseListener(new java.awt.event.MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        pnlGridPanel_mouseClicked(e);
      }
    });
    // Read after clearPanel, so the starting action and model are those of the capture panel's
    // default card.
    selectedAction = capturePanel.getSelectedCard();
    clientInstructionModel = capturePanel.getCurrentModel();
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Lays out the screen. The choice panel goes west of the top area when the factory provides one,
   * the capture form sits in the centre, the grid goes below a vertical split, the title goes
   * north and the buttons go south.
   */
  public void jbInit() throws Exception
  {
    basicPanel.setLayout(new BorderLayout());
    
    // createChoicePanel may return null; the screen then has no choice panel, and
    // setComponentsEnabled skips it as well.
    if(null != pnlChoicePanel)
    {
      choicePanel.setLayout(new BorderLayout());
      choicePanel.setBorder(BorderFactory.createRaisedBevelBorder());
      
      choicePanel.add(pnlChoicePanel, BorderLayout.CENTER);
      
      pnlChoicePanel.addActionListener(new java.awt.event.ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          pnlChoicePanel_actionPerformed(e);
        }
      });
      
      basicPanel.add(choicePanel, BorderLayout.WEST);
    }
    
    pnlButtonPanel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        pnlButtonPanel_actionPerformed(e);
      }
    });
    capturePanel.setBorder(BorderFactory.createRaisedBevelBorder());
    capturePanel.setMinimumSize(new Dimension(600, 100));
    capturePanel.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        capturePanel_actionPerformed(e);
      }
    });
    // Update and Delete act on a selected grid row, so they start disabled until a row is clicked.
    capturePanel.enableButton("Update", false);
    capturePanel.enableButton("Delete", false);
    gridPane.setBorder(BorderFactory.createRaisedBevelBorder());
    pneSplitPane.setBottomComponent(gridPane);
    basicPanel.add(capturePanel, BorderLayout.CENTER);
    pneSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    pneSplitPane.setTopComponent(basicPanel);
    DebugPrint.println(" clIModel:" + this.clientInstructionModel);
    this.add(this.pnlTitlePanel, BorderLayout.NORTH);
    /*Only in this case do we add the legend label*/
    if (this.clientInstructionModel instanceof EquityBondModel)
    {
      // Equity/bond screens put the legend and the buttons together in one bottom panel.
      // enableButtons then walks that panel instead of calling the button panel directly.
      legendANDbuttons = new JPanel();
      legendANDbuttons.setLayout(new BorderLayout());
      
      legendLabel = new Label("*   Fields relevant for Investment Administration clients only");
      legendLabel.setFont(new Font("Dialog", 1, 12));
      legendLabel.setBackground(new Color(0, 0, 127));
      legendLabel.setForeground(Color.white);

      legendANDbuttons.add(legendLabel, BorderLayout.WEST);
      legendANDbuttons.add(pnlButtonPanel, BorderLayout.EAST);

      this.add(legendANDbuttons, BorderLayout.SOUTH);
    }
    else
    {
      this.add(pnlButtonPanel, BorderLayout.SOUTH);
    }

    this.add(pneSplitPane, BorderLayout.CENTER);
    // The split position is looked up per screen key, after the split pane has been added.
    pneSplitPane.setDividerLocation(CComFactory.getDividerLocation(this.strClientInstruction));
    
    SbUiUtil.setAllComponentsToWhiteBg(this);
  }

  /*--- AbstractPanel overrides ---------*/
  public void setMainComponent(Component c)
  {
  }

  public Component getMainComponent()
  {
    return this;
  }

  /**
   * No button names or data are exposed through AbstractPanel; both this and getData return null.
   * setMainComponent ignores its argument, and getMainComponent returns the panel itself.
   */
  public String[] getButtonNames()
  {
    return null;
  }

  public Object getData()
  {
    return null;
  }

  /**
   * Handles a pick in the choice panel. The action command becomes selectedAction, the capture
   * card and current model switch to match, the grid card follows, and the button panel always
   * goes back to card 0.
   */
  void pnlChoicePanel_actionPerformed(ActionEvent e)
  {
    String oldAction = new String(selectedAction);

    DebugPrint.println("before pnlChoicePanel_actionPerformed; selectedAction = " + selectedAction + "; model.action = " +
                       ((ClientInstructionModel) clientInstructionModel).getAction());

    selectedAction = e.getActionCommand();

    // Tested against the model from before the switch. For Add and Modify the legend sits west and
    // the buttons east. For any other action the legend is removed and only the buttons stay, in
    // the south region.
    if (this.clientInstructionModel instanceof EquityBondModel)
    {
      if ((selectedAction.equals("Add")) || (selectedAction.equals("Modify")))
      {
        /*Only in this case do we add legend label*/
        legendANDbuttons.remove(legendLabel);
        legendANDbuttons.remove(pnlButtonPanel);
        legendANDbuttons.setLayout(new BorderLayout());
        legendANDbuttons.add(legendLabel, BorderLayout.WEST);
        legendANDbuttons.add(pnlButtonPanel, BorderLayout.EAST);
      }
      else
      {
        legendANDbuttons.remove(legendLabel);
        legendANDbuttons.remove(pnlButtonPanel);
        legendANDbuttons.setLayout(new BorderLayout());
        legendANDbuttons.add(pnlButtonPanel, BorderLayout.SOUTH);
      }
    }

    //election advice adds start with the election query until one has been run
    if (clientInstructionModel instanceof ElectionAdviceModel && 
            selectedAction.equals("Add") && !electionQueryFlag)
    {
        // Example: on an election advice screen, choosing Add before any election query shows the
        // Add Election card. After postQuery has set electionQueryFlag, the same choice shows the
        // Add card.
        capturePanel.showPanel("Add Election");
    }
    else
    {
        capturePanel.showPanel(selectedAction);
    }
    
    // Re-read after the card switch, so the calls and casts that follow act on the model of the
    // card now showing.
    clientInstructionModel = capturePanel.getCurrentModel();
    
    // Written explicitly because the Ok handler reads the model's action to choose between a query
    // and a post.
    if(selectedAction.equals("Modify") )
    {
        ((ClientInstructionModel)clientInstructionModel).setAction("Modify");
    }

    DebugPrint.println("pnlChoicePanel_actionPerformed; selectedAction = " + selectedAction + "; model.action = " +
                       ((ClientInstructionModel) clientInstructionModel).getAction());

    gridPane.showPanel(selectedAction);
    // Button card 0 is the starting button set for every newly chosen action.
    pnlButtonPanel.showPanel(0);

    // Ascii Import reads its rows immediately. The grid is cleared and refilled only when rows
    // come back, so a null or empty import leaves the grid as it was.
    if (selectedAction.equals("Ascii Import"))
    {
        Vector data = ((ClientInstructionModel) clientInstructionModel).importAscii();

        if (data != null && data.size() > 0)
        {
            gridPane.clear();

            gridPane.populateData(data);
            gridPane.showPanel(selectedAction);
        }
    }
  }

  /**
   * Maps each bottom button to its work. Ok queries for the Status, Modify and Add Election
   * actions and otherwise posts the new rows. Print prints the grid. Modify, Verify, Release,
   * Cancel, Delete and Audit post the grid with a status. Help opens the screen's help.
   */
  void pnlButtonPanel_actionPerformed(ActionEvent e)
  {

      // Account errors are collected fresh for whatever run this click may start.
      accountNoData.clear();

      if (e.getActionCommand().equals("Ok"))
      {
          DebugPrint.println("pnlButtonPanel_actionPerformed - getAction() = " + ((ClientInstructionModel) clientInstructionModel).getAction());

          // These three actions fetch rows into the grid instead of submitting them.
          if ( ((ClientInstructionModel) clientInstructionModel).getAction().equals("Status") ||
                ((ClientInstructionModel) clientInstructionModel).getAction().equals("Modify") ||
                ((ClientInstructionModel) clientInstructionModel).getAction().equals("Add Election"))
          {

              postQuery(e);
          }
          else
          {
              boolean errorInd = false;

              // Only imported rows are validated here, and only when the grid holds data.
              if (((ClientInstructionModel) clientInstructionModel).getAction().equals("Ascii Import") &&
                  this.gridPane.getData() != null)
              {
                  DebugPrint.println(" I know that the action is ASCII");

                  //validate the ascii import
                  Vector importData = null;

                  // Validation gets a shallow copy of the grid table's row list. Element 0 of the
                  // result is read as a Boolean error flag, and true stops the post.
                  importData = (Vector)((JTablePane) gridPane.getData()).getModel().getData().clone();
                  
                  Vector validateResult = ((ClientInstructionModel) clientInstructionModel).validateAscii(importData);

                  errorInd = ((Boolean) validateResult.get(0)).booleanValue();

                  if (errorInd)
                  {
                    JMessageBox.error(Session.getMainFrame(), "Please check last column for errors. ");
                  }
              }

              if (errorInd == false)
              {
                  String status;

                  // With rows present, the user may be offered verify or release. Example: Verify
                  // enabled, Release disabled, confirm returns 0, so the status is LO instead of
                  // AA. With no rows the status stays AA, and postData then reports that there is
                  // nothing to process.
                  if (this.gridPane.getData() != null)
                  {
                      status = getNewStatus(TransactionStatus.AA.toString(), "Add");
                  }
                  else
                  {
                      status = TransactionStatus.AA.toString();
                  }

                  DebugPrint.println("pnlButtonPanel_actionPerformed - new status = " + status);
                  postData(e, status);
              }
          }

      }
      else if (e.getActionCommand().equals("Print"))
      {
          System.out.println("pnlButtonPanel_actionPerformed - getAction() = " + ((ClientInstructionModel) clientInstructionModel).getAction());

          // Printing does not post anything. In Add, Update or Add Election the user is therefore
          // told that the status changes only on Ok.
          if (this.gridPane.getData() != null)
          {
              if (((ClientInstructionModel) clientInstructionModel).getAction().equals("Add") ||
                      ((ClientInstructionModel) clientInstructionModel).getAction().equals("Update") || 
                      ((ClientInstructionModel) clientInstructionModel).getAction().equals("Add Election"))
              {
                  JMessageBox.information(Session.getMainFrame(), "The Instruction status will not change until you click on the OK button.");
              }

              // ADR prints the totals of the grid card now showing. Orphan currency prints only
              // the table. Every other model prints the table together with those totals.
              if (clientInstructionModel instanceof ADRModel)
              {
                  Vector total_data = (Vector) gridPane.getGridPanel()[gridPane.getCurrentCardShowing()].getTotal();
                  ((ADRModel) clientInstructionModel).print(total_data);
              }
              else if (clientInstructionModel instanceof OrphanCurrencyModel)
              {
                  ((ClientInstructionModel) clientInstructionModel).print((JTablePane) gridPane.getData());
              }
              else
              {
                  ((ClientInstructionModel) clientInstructionModel).print((JTablePane) gridPane.getData(),
                  (Vector) gridPane.getGridPanel()[gridPane.getCurrentCardShowing()].getTotal());
              }

          }
          else
          {
              // With an empty grid the model may still print something; a false result is reported
              // as no data.
              boolean noData = clientInstructionModel.printNoData();
              DebugPrint.println(noData);

              if (!noData)
              {
                  JMessageBox.error(Session.getMainFrame(), "No data to print");
              }
          }
      }
      else if (e.getActionCommand().equals("Modify"))
      {
          // The rows were checked when Update put them in the grid; the form is cleared by then.
          String status;
          if (this.gridPane.getData() != null)
          {
              // Same prompts as for Ok, but declining gives AC either way, since AC is also the
              // fallback passed in.
              status = getNewStatus(TransactionStatus.AC.toString(), "Modify");
          }
          else
          {
              status = TransactionStatus.AC.toString();
          }

          DebugPrint.println("pnlButtonPanel_actionPerformed - new status = " + status);
          postData(e, status);
      }
      else if (e.getActionCommand().equals("Verify"))
      {
          // Each of these buttons posts the whole grid with one fixed status: Verify LO, Release
          // RL, Cancel CL, Delete DL, Audit CF.
          postData(e, TransactionStatus.LO.toString());
      }
      else if (e.getActionCommand().equals("Release"))
      {
          postData(e, TransactionStatus.RL.toString());
      }
      else if (e.getActionCommand().equals("Cancel"))
      {
          postData(e, TransactionStatus.CL.toString());
      }
      else if (e.getActionCommand().equals("Delete"))
      {
          postData(e, TransactionStatus.DL.toString());
      }
      else if (e.getActionCommand().equals("Audit"))
      {
          postData(e, TransactionStatus.CF.toString());
      }
      else if (e.getActionCommand().equals("Help"))
      {
        // The capture panel's name was set to the screen key in the constructor, so the help file
        // follows the screen.
        CComUtils.getHelp((JButton) e.getSource(), CComFactory.getHelpFileName(this.capturePanel.getName()));
      }
  }

  /**
   * Offers a further step only when Verify is enabled on the button panel: release if Release is
   * also enabled, otherwise verify. A confirm result of 0 picks RL or LO. Any other answer gives
   * AC for a Modify, or addStatus otherwise. Example: Ok with Verify and Release enabled and an
   * answer of 1 gives AA. With Verify disabled there is no prompt, and addStatus is returned.
   */
  private String getNewStatus(String addStatus, String actStatus)
  {

      if (pnlButtonPanel.isVerifyEnabled())
      {

          if (pnlButtonPanel.isReleaseEnabled())
          {
              int releaseTranx = JMessageBox.confirm(Session.getMainFrame(), "Do you want to release this transaction?");

              if (releaseTranx == 0)
              {
                  return TransactionStatus.RL.toString();
              }

              if (actStatus.equals("Modify"))
              {
                  return TransactionStatus.AC.toString();
              }

              return addStatus;

          }
          else
          {

              int verifyTranx = JMessageBox.confirm(Session.getMainFrame(), "Do you want to verify this transaction?");

              if (verifyTranx == 0)
              {
                  return TransactionStatus.LO.toString();
              }

              if (actStatus.equals("Modify"))
              {
                  return TransactionStatus.AC.toString();
              }

              return addStatus;

          }
      }
      else
      {
          return addStatus;
      }
  }

  /**
   * Sends the grid rows to the model with the given status. getDataToPost picks the rows the
   * status may apply to. If none remain, nothing is sent and an error is shown.
   */
  void postData(ActionEvent e, String status)
  {

      if (this.gridPane.getData() == null)
      {
          JMessageBox.error(Session.getMainFrame(), "No data to process");
      }
      else
      {

          DebugPrint.println("Client Instructions: post Data");
          DebugPrint.println("postData; status = " + status + "; event = " + e.getActionCommand());

          // Whether Verify is enabled is passed to getDataToPost as isGridChSeg, so the row
          // selection can depend on it.
          boolean isGridChSeg = pnlButtonPanel.isVerifyEnabled();

          Vector data = ((ClientInstructionModel) clientInstructionModel).getDataToPost(((JTablePane) this.gridPane.getData()).getModel().getData(), status, isGridChSeg);

          boolean ok = false;
          if (data != null && data.size() > 0)
          {
              ok =
              true;
          }
          if (ok == true)
          {
              // Controls stay disabled until update handles the model's callback. The current
              // cursor is kept in the field so update can restore it.
              this.setComponentsEnabled(false);
              cursor = this.getCursor();
              this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
              Session.showStatusMsg("Processing in progress...");

              // Registering makes the model's notifications reach update. java.util.Observable
              // ignores an observer already in its set, so repeated posts do not duplicate
              // callbacks.
              this.clientInstructionModel.addObserver(this);

              ((ClientInstructionModel) clientInstructionModel).postData(data);
              
              // The default cursor is set as soon as the model call returns; update separately
              // restores the saved cursor.
              this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
              // The success box appears only for a release: status RL, ignoring case, with a null
              // or empty error message from the model.
              if ((((ClientInstructionModel) clientInstructionModel).getErrMsg() == null ||
                  ((ClientInstructionModel) clientInstructionModel).getErrMsg().equals("")) 
                      && status.equalsIgnoreCase("RL"))
              {
                JMessageBox.information(Session.getMainFrame(),
                                            "Released Successfully");
              }
          }
          else
          {

              // Reached when the model accepted none of the grid rows for this status.
              JMessageBox.error(Session.getMainFrame(), "Status update not allowed for selected data");
          }

      }
  }

  /**
   * Runs a query from the capture form's criteria. Once validatePanel passes, the criteria go into
   * the model, the grid is cleared, controls are disabled and the model's populateData starts the
   * fetch. Results arrive through update. If validation fails, nothing after the flag is done.
   */
  void postQuery(ActionEvent e)
  {
    // The flag is set before validation, so even a query that fails validation makes the next Add
    // choice open the Add card.
    if(((ClientInstructionModel) clientInstructionModel).getAction().equals("Add Election"))
    {
        electionQueryFlag = true;
    }

    if (capturePanel.validatePanel())
    {
      capturePanel.populateModel(clientInstructionModel);

      setComponentsEnabled(false);

      if (this.gridPane != null)
      {
        // The old rows go before the query starts, because update appends each incoming batch to
        // the grid.
        this.gridPane.clear();
      }

      cursor = this.getCursor();
      this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      Session.showStatusMsg("Processing in progress...");

      this.clientInstructionModel.addObserver(this);
      DebugPrint.println("postQuery action = " + ((ClientInstructionModel) clientInstructionModel).getAction() + "; model = " + clientInstructionModel);

      ((ClientInstructionModel) clientInstructionModel).populateData();
    }
  }

  /**
   * Edits grid rows from the capture form. Add appends the captured row, Update replaces the
   * selected row, Delete removes it, and Set All applies the current election option across the
   * rows. Any exception is printed and swallowed, so the grid and form are left however far the
   * step got.
   */
  void capturePanel_actionPerformed(ActionEvent e)
  {
    try
    {

      if (e.getActionCommand().equals("Add"))
      {
        Vector captureData = (Vector) capturePanel.getData();

        // For equity/bond rows, the ISIN in element 13 is looked up from the JSE code in element
        // 12. Several matches open a chooser, and leaving it without OK abandons the add. One
        // match takes column 1 of that row. No match leaves element 13 as captured.
        if (capturePanel.getCurrentModel() instanceof EquityBondModel)
        {
          String jseCode = captureData.elementAt(12).toString();
          ISINModel lookUp = new ISINModel();
          lookUp.setJSECode(jseCode.trim());
          Vector isinData = lookUp.getData(); 
          if (isinData.size() > 1)
          {
            ISINLookup isinLookup = new ISINLookup(isinData); 
            if (isinLookup.isBtnOkpressed()) 
            {
              captureData.setElementAt(isinLookup.getISIN(), 13); 
            }
            else
              return;
          }
          else if (isinData.size() > 0)
          {
            captureData.setElementAt(((Vector)isinData.elementAt(0)).elementAt(1), 13);
          }
        }
        
        if (capturePanel.getCurrentModel() instanceof EquityBondModel)
        {
          // Element 21 survives only when element 18 is SPLIT INSTRUCTION or PROXY CARD; for any
          // other value it is blanked before the row reaches the grid.
          if ((captureData.elementAt(18).toString().trim().equals("SPLIT INSTRUCTION")) || 
              (captureData.elementAt(18).toString().trim().equals("PROXY CARD")))
          {
            captureData = captureData;
          }
          else
          {
            captureData.setElementAt("", 21);
          }
        }
        
        gridPane.populateData(captureData);

        // ADR and election advice screens also keep the row in the capture panel's collection.
        // Update and Delete later address that collection by the grid row index.
        if (capturePanel.getCurrentModel() instanceof ADRModel || 
            capturePanel.getCurrentModel() instanceof ElectionAdviceModel)
        {
          capturePanel.addToCollection(captureData);
        }
        // No row is selected after an add, so the row buttons stay off until the grid is clicked
        // again.
        capturePanel.enableButton("Update", false);
        capturePanel.enableButton("Delete", false);
        
        if (this.clientInstructionModel instanceof ElectionAdviceModel) {
          this.capturePanel.enableButton("Set All", false);
        }
        // The form and, for elections, the model's narrative are cleared, so the next add starts
        // empty.
        capturePanel.clearPanel();
        
        if (this.clientInstructionModel instanceof ElectionAdviceModel)
        {
          ((ElectionAdviceModel) capturePanel.getCurrentModel()).clearNarrative();
        }
        
      }
      else if (e.getActionCommand().equals("Update"))
      {
        DebugPrint.println("Going to update ----------");
        ((JButton) e.getSource()).setEnabled(false);

        // In Add mode the other row buttons are switched off too, because the form is cleared at
        // the end of the update.
        if (((ClientInstructionModel) clientInstructionModel).getAction().equals("Add"))
        {
          capturePanel.enableButton("Delete", false);
          
          if (this.clientInstructionModel instanceof ElectionAdviceModel) {
            this.capturePanel.enableButton("Set All", false);
          }
        }

        Vector captureData = (Vector) capturePanel.getData();
        
        if (capturePanel.getCurrentModel() instanceof EquityBondModel)
        {
          if ((captureData.elementAt(18).toString().trim().equals("SPLIT INSTRUCTION")) || 
              (captureData.elementAt(18).toString().trim().equals("PROXY CARD")))
          {
            captureData = captureData;
          }
          else
          {
            captureData.setElementAt("", 21);
          }
        }
        
        // The edited row replaces the grid row that was selected when it was loaded into the form.
        int rowIndex = gridPane.getSelectedRowIdx();

        DebugPrint.println("rowIndex = " + rowIndex);
        DebugPrint.println("captureData = " + captureData);
        gridPane.updateData(captureData, rowIndex);
        DebugPrint.println("Button Update clientInstructionModel = " + clientInstructionModel);
        if (clientInstructionModel instanceof ADRModel || 
            capturePanel.getCurrentModel() instanceof ElectionAdviceModel)
        {
          if (capturePanel.getCurrentModel() instanceof ElectionAdviceModel)
          {
            ((ElectionAdviceModel) capturePanel.getCurrentModel()).clearNarrative();
          }
          // The same row index updates the capture panel's collection, keeping it in step with the
          // grid for ADR and election screens.
          capturePanel.updateData(rowIndex, captureData, (ClientInstructionModel) clientInstructionModel);
        }

        capturePanel.clearPanel();
      }
      else if (e.getActionCommand().equals("Delete"))
      {

        ((JButton) e.getSource()).setEnabled(false);
        capturePanel.enableButton("Update", false);
        if (this.clientInstructionModel instanceof ElectionAdviceModel) {
          this.capturePanel.enableButton("Set All", false);
        }
       
        // The selected grid row is removed, together with the entry at the same index in the
        // capture panel's collection for ADR and election models.
        int rowIndex = gridPane.getSelectedRowIdx();
        DebugPrint.println("rowIndex = " + rowIndex);

        gridPane.deleteData(rowIndex);

        if (clientInstructionModel instanceof ADRModel || clientInstructionModel instanceof ElectionAdviceModel)
        {
          capturePanel.deleteData(rowIndex, clientInstructionModel);
        }
        capturePanel.clearPanel();
        if (capturePanel.getCurrentModel() instanceof ElectionAdviceModel)
        {
          ((ElectionAdviceModel) capturePanel.getCurrentModel()).clearNarrative();
        }
        
      }
      else if (e.getActionCommand().equals("Set All"))
      {
         // Set All needs an election model, a grid with data and at least one current option. The
         // model builds a new row list from that option and the grid rows, the grid is refilled
         // with it, and the earlier row selection is restored.
         if (clientInstructionModel instanceof ElectionAdviceModel)
           {
             if (gridPane!= null && gridPane.getData() != null)
             {
               int rowIndex = gridPane.getSelectedRowIdx();
            
               Vector vCurrentOption = capturePanel.getCurrentOption();
               if(vCurrentOption != null && vCurrentOption.size() >= 1)
               {
                   Vector availableOptionsLst = ((ElectionAdviceModel)clientInstructionModel).updateOptions(
                           vCurrentOption, ((JTablePane) gridPane.getData()).getModel().getData());
               
                   gridPane.populateData(availableOptionsLst, false);
                   gridPane.setSelectedRow(rowIndex);
               }
             }
           }
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  /**
   * Turns the capture form, the choice panel when present, and the buttons on or off together. It
   * is called with false before every query or post and with true only from update.
   */
  private void setComponentsEnabled(boolean enable)
  {
      /*Added so that updates cannot be made while query in progress*/
      capturePanel.enablePanel(enable);
      if(null != pnlChoicePanel)
      {
          pnlChoicePanel.enableComponents(enable, pnlChoicePanel);
      }
      this.enableButtons(enable);
  }
  
  /**
   * On equity/bond screens each child of the bottom panel is handled: the button panel through
   * enablePanel, other Swing components through setEnabled. The legend is an AWT Label, not a
   * JComponent, so it is left alone.
   */
  private void enableButtons(boolean enable) {
      if (this.legendANDbuttons != null) {
        Component comp;
        for (int i = 0; i < this.legendANDbuttons.getComponentCount(); i++) {
          comp = (Component) this.legendANDbuttons.getComponent(i);
          if ((comp instanceof ClientInstructionsButtonPanel)) {
              ((ClientInstructionsButtonPanel)comp).enablePanel(enable);
          } else if ((comp instanceof JComponent)) {
            comp.setEnabled(enable);
          }
        }
      } else {
          pnlButtonPanel.enablePanel(enable);
      }
    }

  //Implement the update method of observer pattern
  public void update(Observable o,
                     Object arg)
  {
    // Handles the model's notification, whose argument is a CComAccountData. Process indicator 1
    // marks one account's query result; any other value marks a post result. On success, a query
    // fills the grid and a post rebuilds it. A failed post shows its error, restores the screen
    // and returns. A failed account query is kept in accountNoData until the last account arrives.
    Vector incomingData;
    CComAccountData item = (CComAccountData) arg;

    DebugPrint.println("ClientInstructions - update: ((CComAccountData)item).getSuccessInd() = " + ((CComAccountData) item).getSuccessInd());

    if (((CComAccountData) item).getSuccessInd() == 0)
    {
      DebugPrint.println("ClientInstruction.update(): " + ((CComModel) o).getModelName() + " just about to update grid");
      if (this.gridPane != null)
      {
        //process indicator 1 is a query result, anything else a post result
        if (((CComAccountData) item).getProcessInd() == 1)
        {
          // Counts successful batches. This limits the per-callback cursor restore and lets
          // changeAction run after the last account only when some data came.
          dataCommingInd++;

          incomingData = ((CComAccountData) item).getData();
          for (int i=0; i<incomingData.size(); i++)
          {
            DebugPrint.println("#################Data for grid i = " + i + "  data = " + incomingData.elementAt(i));
          }

          if (o instanceof ElectionAdviceModel &&
                  ((ElectionAdviceModel)o).getAction().equals("Add Election"))
          {
              incomingData = ((CComAccountData) item).getData();
              // The first row's OPTION_DEFAULT column decides the event type. NON DEFAULT or
              // DEFAULT marks an ordinary event, whose rows the model turns into option rows. Any
              // other value is treated as a proxy event, and the raw rows are kept.
              isNotProxyEvent = ((Vector)incomingData.get(0)).elementAt(((ElectionAdviceModel)o).
                      getColumnIndex(CComModel.OPTION_DEFAULT)).equals("NON DEFAULT") || 
                      ((Vector)incomingData.get(0)).elementAt(((ElectionAdviceModel)o).
                      getColumnIndex(CComModel.OPTION_DEFAULT)).equals("DEFAULT");
              
              if(isNotProxyEvent)
              {
                  incomingData = ((ElectionAdviceModel)o).getOptionsFromQuery(((CComAccountData)item).getData());
              }
              
              // Each row gets one empty trailing column before it reaches the grid.
              for (int i = 0; i < incomingData.size(); i++)
              {
                Vector tempRow = ((Vector)incomingData.elementAt(i));

                tempRow.add("");

                incomingData.setElementAt(tempRow, i);

                DebugPrint.println("element #" + i + " :" + incomingData.elementAt(i));
              }

              // Only this path adds the extra column; other query results go to the grid
              // unchanged.
              this.gridPane.populateData(incomingData);
                
              DebugPrint.println("update action = " + ((ClientInstructionModel) this.clientInstructionModel).getAction() + "; model = " + o);
          }
          else
          {
              this.gridPane.populateData(((CComAccountData) item).getData());
          }
          
          // ADR query results also feed the model's share and currency collection, from both the
          // data and the extra data of the same callback.
          if (o instanceof ADRModel)
          {
            Vector addData = ((CComAccountData) item).getAddData();
            for (int i = 0; i < addData.size(); i++)
            {
              DebugPrint.println("#################Data for curr i = " + i + "  data = " + addData.elementAt(i));
            }


            ((ADRModel) o).addToCollectionFromQuery(((CComAccountData) item).getData(), ((CComAccountData) item).getAddData());

            DebugPrint.println("update action = " + ((ClientInstructionModel) this.clientInstructionModel).getAction() + "; model = " + o);

          }
        }
        else
        {
            
          // A post result. The returned rows are matched against the grid rows by processRecords
          // and the audit report is printed. The grid and form are then cleared, and any error
          // records the model holds go back into the grid.
          Vector data = ((CComAccountData) item).getData();
          for (int i = 0; i < data.size(); i++)
          {
            DebugPrint.println("#################CComAccountData Data" + "  i = " + i + "  data = " + data.elementAt(i));
            if(data.elementAt(i) instanceof HashMap)
            {
                DebugPrint.println("################share   = " + ((HashMap)data.elementAt(i)).get("ADRS"));
                DebugPrint.println("################currency   = " + ((HashMap)data.elementAt(i)).get("ADRC"));
            }
            
          }
          DebugPrint.println("updated model = " + o);
          // Working on a copy means replacing its contents below leaves the callback's own vector
          // untouched.
          Vector resultVector = (Vector) ((CComAccountData) item).getData().clone();

          // For an ADR Status post, each result row is wrapped as a map of ADRS to [row, null] and
          // ADRC to [row]. Example: three result rows become three such maps.
          if(o instanceof ADRModel && 
             (((ClientInstructionModel) o).getAction().equals("Status")))
          {
              //wrap each result row as share and currency search criteria
              Vector updatedData = new Vector();
              for (int i=0; i < resultVector.size(); i++)
              {
                  HashMap searchCriteria = new HashMap();

                  Vector shareBuy = new Vector(2);
                  shareBuy.add(resultVector.elementAt(i));
                  shareBuy.add(null);
                  searchCriteria.put("ADRS", shareBuy);
                  
                  Vector currencyBuy = new Vector(1);
                  currencyBuy.add(resultVector.elementAt(i));
                  searchCriteria.put("ADRC", currencyBuy);
                  
                  DebugPrint.println("STATUS - element = " + searchCriteria);
                  updatedData.add(searchCriteria);
              }

              resultVector.removeAllElements();
              resultVector.addAll(updatedData);
          }

          DebugPrint.println("resultVector = " + resultVector);

          ((ClientInstructionModel) o).processRecords(((JTablePane) this.gridPane.getData()).getModel().getData(), resultVector);

          DebugPrint.println("printing  printAuditReport ");
          ((ClientInstructionModel) o).printAuditReport();
          
          this.gridPane.clear();
          this.capturePanel.clear();

          if (((ClientInstructionModel) o).getErrorRecords() != null &&
              ((ClientInstructionModel) o).getErrorRecords().size() > 0)
          {
            // Only rows the model reports as errors are put back; a clean post leaves the grid
            // empty.
            this.gridPane.populateData(((ClientInstructionModel) o).getErrorRecords());
          }

          setComponentsEnabled(true);
        }
      }
    }
    else
    {
        
      // A failed post ends the run at once. A failed query concerns only one account, so later
      // accounts may still arrive.
      if (((CComAccountData) item).getProcessInd() != 1)
      {
        JMessageBox.error(Session.getMainFrame(), ((CComAccountData) item).getErrorMessage());

        if (cursor != null) {
          this.setCursor(cursor);
        }
        Session.showStatusMsg("");
        setComponentsEnabled(true);
        revalidate();
        return;
      }

      this.accountNoData.addElement(item);
    }
    
    // Post callbacks leave the counter at 0, so they always restore the cursor and status here.
    // Query callbacks do so only up to the first successful batch.
    if (dataCommingInd <= 1) {

      if (cursor != null) {
        this.setCursor(cursor);
      }
      Session.showStatusMsg("");
    }

    // Only process indicator 0 with no error records advances the action here. Example: after a
    // clean post made under the Update action, changeAction switches the screen back to Modify.
    if (((CComAccountData) item).getProcessInd() == 0 &&
        (((ClientInstructionModel) o).getErrorRecords() == null || 
          ((ClientInstructionModel) o).getErrorRecords().size() <= 0))
    {
      changeAction(((ClientInstructionModel) o).getAction());
    }

    // When the last account's query callback arrives, collected account errors are shown, controls
    // are re-enabled and the action advances if any batch succeeded. The counter is then reset and
    // the grid marks expired trades and refreshes.
    if (((CComAccountData) item).getProcessInd() == 1 && ( (CComAccountData) item).isLastAccount())
    {

      if (this.accountNoData.size() > 0)
      {
        capturePanel.showAccountErrorPanel(this.accountNoData);
      }

      if (cursor != null) {
        this.setCursor(cursor);
      }
      Session.showStatusMsg("");

      setComponentsEnabled(true);

      if (dataCommingInd != 0)
      {
        changeAction(((ClientInstructionModel) o).getAction());
      }

      if (((CComAccountData) item).isLastAccount())
      {
        dataCommingInd = 0;
      }
      gridPane.highlightExpiredTrades();
      gridPane.refresh();
    }
    
    revalidate();

    if (o instanceof ADRModel)
    {
      DebugPrint.println("Update action = " + ((ClientInstructionModel) this.clientInstructionModel).getAction() + "; model" + o + "; data = " + ( (ADRModel) o).getShareCurrencyTransacton());
      DebugPrint.println("Update action = " + ((ClientInstructionModel) this.clientInstructionModel).getAction() + "; clientInstructionModel" + this.clientInstructionModel + "; data = " + ( (ADRModel) this.clientInstructionModel).getShareCurrencyTransacton());

    }
  }
  
  /**
   * Moves the screen to the step after a finished query or post. Modify becomes Update with button
   * card 1, and Update becomes Modify with card 0. Add Election becomes Add, and Add becomes Add
   * Election for election advice only. Status toggles the button card between 0 and 2. Any other
   * action changes nothing.
   */
  public void changeAction(String action)
  {
    DebugPrint.println("changeAction action = " + action);

    if (action.equals("Modify"))
    {
      this.selectedAction = "Update";
      ((ClientInstructionModel) this.clientInstructionModel).setAction(selectedAction);
      this.capturePanel.showPanel(selectedAction);
     
      // The model is handed back to the capture panel after the card switch, so the shown card
      // uses this model with its new action.
      this.capturePanel.setCurrentModel(this.clientInstructionModel);
      this.pnlButtonPanel.showPanel(1);
    }
    if (action.equals("Update"))
    {
      this.selectedAction = "Modify";
      ((ClientInstructionModel) this.clientInstructionModel).setAction(selectedAction);
      this.capturePanel.showPanel(selectedAction);
      this.capturePanel.setCurrentModel(this.clientInstructionModel);
      this.pnlButtonPanel.showPanel(0);
    }

    if (action.equals("Add Election"))
    {
      this.selectedAction = "Add";
      ((ClientInstructionModel) this.clientInstructionModel).setAction(selectedAction);
      this.capturePanel.showPanel(selectedAction);
      this.capturePanel.setCurrentModel(this.clientInstructionModel);
    }
    if (action.equals("Add"))
    {  
      if((ClientInstructionModel) this.clientInstructionModel instanceof ElectionAdviceModel)
      {   
        this.selectedAction = "Add Election";
        ((ClientInstructionModel) this.clientInstructionModel).setAction(selectedAction);
        this.capturePanel.showPanel(selectedAction);
        this.capturePanel.setCurrentModel(this.clientInstructionModel);
      }
    }
    else if (action.equals("Status"))
    {
      // Status toggles between button cards 0 and 2 on each completed status run.
      if (this.pnlButtonPanel.getCurrentCardShowing() == 0)
        this.pnlButtonPanel.showPanel(2);
      else
        this.pnlButtonPanel.showPanel(0);
    }
    DebugPrint.println("changeAction selectedAction = " + selectedAction);
  }

  /**
   * The cast means a CComModel that is not a ClientInstructionModel throws ClassCastException
   * here.
   */
  public void setModel(CComModel newModel)
  {
    this.clientInstructionModel = (ClientInstructionModel) newModel;
  }
  
  /**
   * In Add, Update or Add Election, a click on the grid loads the selected row into the capture
   * form and enables the row buttons. For any other action, only a double click on an ADR row
   * during Ascii Import or Status does anything: it shows that row's currency transaction.
   */
  public void pnlGridPanel_mouseClicked(MouseEvent e)
  {
      DebugPrint.println("pnlGridPanel_mouseClicked clientInstructionModel = " + clientInstructionModel);

    if (((ClientInstructionModel) clientInstructionModel).getAction().equals("Add") || 
        ((ClientInstructionModel) clientInstructionModel).getAction().equals("Update") || 
        ((ClientInstructionModel) clientInstructionModel).getAction().equals("Add Election"))
    {
        DebugPrint.println("pnlGridPanel_mouseClicked clientInstructionModel IN + action = " + ((ClientInstructionModel) clientInstructionModel).getAction());

        // For elections the action becomes Add first, so the Add-only steps below apply to the
        // clicked row.
        if(((ClientInstructionModel) clientInstructionModel).getAction().equals("Add Election"))
        {
            DebugPrint.println("show add panel");
            changeAction("Add Election");
        }
        
        int index = gridPane.getSelectedRowIdx();
       
        // In Update, the row's sequence number and status are copied into the model before the
        // form is filled.
        if (((ClientInstructionModel) clientInstructionModel).getAction().equals("Update"))
        {
            ((ClientInstructionModel) clientInstructionModel).setSequenceNoFromRow(gridPane.getSelectedRow());
            ((ClientInstructionModel) clientInstructionModel).setStatusFromRow(gridPane.getSelectedRow());
        }
       
        capturePanel.populatePanel(gridPane.getSelectedRow(), (ClientInstructionModel) clientInstructionModel);        
 
        // ADR makes the currency transaction at the clicked index the current one.
        if(clientInstructionModel instanceof ADRModel)
        {
          ((ADRModel) clientInstructionModel).setCurrencyTransaction(
                  ((ADRModel) clientInstructionModel).getCurrencyTransaction(index));
        }
        
        if (this.clientInstructionModel instanceof ElectionAdviceModel && 
                ((ClientInstructionModel) clientInstructionModel).getAction().equals("Add"))
        {
            // Ordinary events use the options the model built for this row. For a proxy event the
            // options are fetched through a DataHandler call with fixed parameters, and each
            // option row is marked NON DEFAULT.
            if(isNotProxyEvent) {
                Vector optionsForCurrentElection = ((ElectionAdviceModel) this.clientInstructionModel).getOptionsForCurrentElection(index);
 
                this.capturePanel.setOptionsForCurrentElection(optionsForCurrentElection);
              }
              else {
                Vector rowData = gridPane.getSelectedRow();
                DebugPrint.println("selected Row:"+rowData);
                
                DataHandler dataHandler = new DataHandler();
                dataHandler.setMessageID("CCElectionOptions"); 
                dataHandler.setOrbClient(CCSession.getSBOrbClient());
                SBParams parameters = new SBParams();

                parameters.addParam("IND", "REMOVE");
                parameters.addParam("OPER", "TEAM1");
                parameters.addParam("USER", "CC077");
                // The result is cast to a Vector of row Vectors, and each row is extended in place
                // before it is collected.
                Vector optionsData = (Vector)dataHandler.getData(parameters);
                
                Vector tempVec2 = null;
                Vector tempVec = new Vector();
                tempVec2 = new Vector(); 
                for (int k=0; k<optionsData.size(); k++)
                {
                    tempVec2 = (Vector)optionsData.get(k);
                    tempVec2.add("NON DEFAULT");
                    tempVec.add(tempVec2);
                }
                
                DebugPrint.println("=======================================================================================");
                DebugPrint.println("electionData:"+tempVec );
                DebugPrint.println("========================================================================================");
                
                this.capturePanel.setOptionsForCurrentElection(tempVec);

              }
            
            // Set All becomes usable only once an election row and its options are loaded.
            capturePanel.enableButton("Set All", true);
        }
        
        capturePanel.enableButton("Update", true);
        
        // Delete is offered only while adding; rows loaded in Update can be changed but not
        // removed here.
        if (((ClientInstructionModel) clientInstructionModel).getAction().equals("Add"))
        {
            capturePanel.enableButton("Delete", true);
    
        }
    }
    else if(e.getClickCount() == 2 && clientInstructionModel instanceof ADRModel)
    {
      if(((ClientInstructionModel)clientInstructionModel).getAction().equals("Ascii Import")
              || ((ClientInstructionModel)clientInstructionModel).getAction().equals("Status"))
      {
        
        int selectedIndex = gridPane.getSelectedRowIdx();
        
        // The double-clicked row's currency transaction, looked up by its grid index, is shown in
        // the currency panel.
        capturePanel.populateCurrencyPanel(((ADRModel) clientInstructionModel).getCurrencyTransaction(selectedIndex));
              
      }
    }
  }
  
  
}
