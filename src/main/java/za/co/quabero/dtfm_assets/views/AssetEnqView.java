/*
 * Swing panel for the assets enquiry: a title, a customer row filled only through a selection
 * dialog, a scrollable grid, and OK and Help buttons. Button clicks go to the AssetEnqViewCntrl
 * set through setController, so setController must be called before any of those buttons is used.
 * The controller pushes results back by calling setTableValues, which swaps in a fresh grid, and
 * it can highlight rows through selectRow and unSelectRow.
 */
package za.co.quabero.dtfm_assets.views;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import za.co.quabero.SBComponents.JGridControl;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.View;
import za.co.quabero.dtfm_dialogs.DTFMCustomerDialog;
import za.co.quabero.screens.SBPanel;

public class AssetEnqView extends SBPanel implements View
{
  JSBScrollPane scrollPane = new JSBScrollPane();
  JSBDisplayGridColumn grid = new JSBDisplayGridColumn();
  SBButton btnOK = new SBButton();
  SBButton btnHelp = new SBButton();

  /**
   * Set by setController; null until then.
   */
  AssetEnqViewCntrl assetEnqCntrl;
  SBLabel lblCustomer = new SBLabel();
  String customerNo;

  SBButton btnSelectCust = new SBButton("Select");
  SBTextField txfCustNo = new SBTextField();
  SBTextField txfCustName = new SBTextField();

  /**
   * A failure while building the layout is only printed, which leaves the panel partly built.
   */
  public AssetEnqView()
  {
    try
    {
      jbInit();
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }


  public void setController(Controller cntrl)
  {
    // Throws ClassCastException if the controller does not implement AssetEnqViewCntrl.
    assetEnqCntrl = (AssetEnqViewCntrl)cntrl;
  }

  private void jbInit() throws Exception
  {
    SBLabel idLabel = new SBLabel();
    idLabel.setText("Treasury Accounts - Assets in Safe Custody");
    // Multiple-interval selection lets selectRow mark several separate rows at once.
    grid.getSelectionModel().setSelectionMode(ListSelectionModel.
        MULTIPLE_INTERVAL_SELECTION);
    grid.getSelectionModel();

    btnOK.setText("OK");
    btnOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        btnOK_actionPerformed(e);
      }
    });
    btnHelp.setText("Help");
    btnHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        btnHelp_actionPerformed(e);
      }
    });

    lblCustomer.setText("Customer No");

    // Both customer fields are read-only, so their text comes only from the Select dialog.
    txfCustNo.setEnabled(false);
    txfCustName.setEnabled(false);
    btnSelectCust.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnSelectCust_actionPerformed(e);
      }
    });

    this.setLayout(new BorderLayout());

    JPanel panelNorth = new JPanel();
    panelNorth.setLayout(new BoxLayout(panelNorth, BoxLayout.Y_AXIS));

    JPanel panel1 = new JPanel();
    panel1.add(idLabel);


    panelNorth.add(panel1);

    JPanel panel2 = new JPanel();
    panel2.setLayout(new FlowLayout(FlowLayout.LEADING));
    JPanel customerPanel = new JPanel();
    customerPanel.setLayout(new XYLayout());
    // XYLayout places the label, number field, name field and button at fixed pixel positions and
    // sizes.
    customerPanel.add(lblCustomer, new XYConstraints(15, 5, -1, -1));
    customerPanel.add(txfCustNo, new XYConstraints(17, 30, 100, 20));
    customerPanel.add(txfCustName, new XYConstraints(127, 30, 300, 20));
    customerPanel.add(btnSelectCust, new XYConstraints(437, 30, 80, 20));
    panel2.add(customerPanel);

    panelNorth.add(Box.createVerticalStrut(30));
    panelNorth.add(panel2);

    JPanel panelMain = new JPanel();

    panelMain.setLayout(new BoxLayout(panelMain, BoxLayout.Y_AXIS));
    panelMain.add(scrollPane);

    JPanel panelSouth = new JPanel();
    panelSouth.setLayout(new FlowLayout(FlowLayout.TRAILING));
    panelSouth.add(btnOK, null);
    panelSouth.add(btnHelp, null);
    this.add(panelNorth, BorderLayout.PAGE_START);
    this.add(panelMain, BorderLayout.CENTER);
    this.add(panelSouth, BorderLayout.PAGE_END);

    scrollPane.getViewport().setBackground(Color.white);
        // Runs last so that every component added above is reached.
        setAllComponentsToWhiteBg(this);
  }
  /**
   * Walks the component tree depth-first; every container is descended into, but only panels,
   * group boxes, radio buttons and check boxes are given a white background.
   */
  private void setAllComponentsToWhiteBg(Container container) {
        Component[] comps = container.getComponents();
        for (Component comp: comps){
            if(comp instanceof Container) {
                setAllComponentsToWhiteBg((Container) comp);
            }
            if(comp instanceof JPanel || 
                    comp instanceof SBGroupBox || 
                    comp instanceof SBRadioButton || 
                    comp instanceof SBCheckBox){
                comp.setBackground(Color.WHITE);
            }
        }
    }
  void btnHelp_actionPerformed(ActionEvent e)
  {
    assetEnqCntrl.helpButtonPressed();
  }

  void btnOK_actionPerformed(ActionEvent e)
  {
    // Sends the customer number that the Select dialog last copied into the read-only field.
    assetEnqCntrl.OKButtonPressed(txfCustNo.getText());
  }

  void btnSearch_actionPerformed(ActionEvent e)
  {
    SBWaitCursor swc = new SBWaitCursor(e);
    JSBSearchGrid searchGrid = new JSBSearchGrid(this.getParentFrame(), grid);
    searchGrid.setVisible(true);
    swc.reset();
  }


  public void dataChanged()
  {
  }

    public void setTableValues(JGridTableModelColumn tableModel) {
        // Replaces the grid instead of reusing it, so references taken earlier from getTable or
        // getDisplayGrid no longer point at the displayed grid; the selection mode is set again
        // for the new instance.
        scrollPane.remove(grid);
        grid = new JSBDisplayGridColumn();

        grid.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        grid.getSelectionModel();

        grid.setLayout(new BorderLayout());

        grid.setModel(tableModel);
        grid.sizeColumnsToFit(JGridControl.AUTO_RESIZE_OFF);
        scrollPane.setViewportView((JGridControl) grid);
        scrollPane.validate();

    }


  /**
   * Returns the current grid, which setTableValues may later replace.
   */
  public JTable getTable()
  {
    return grid;
  }

  public void selectRow(int row)
  {
    // A one-row interval adds to the current selection, or removes from it, without clearing the
    // other selected rows.
    grid.addRowSelectionInterval(row, row);
    scrollPane.validate();
  }

  public void unSelectRow(int row)
  {
    grid.removeRowSelectionInterval(row, row);
    scrollPane.validate();
  }

  public JSBDisplayGridColumn getDisplayGrid()
  {
    return grid;
  }

  public void setScrollPane(boolean visible)
  {
    scrollPane.setVisible(visible);
  }



  public void btnSelectCust_actionPerformed(ActionEvent e)
  {
    // Copies the customer number and name from the dialog into the read-only fields right after
    // constructing it.
    DTFMCustomerDialog dialog = new DTFMCustomerDialog(this);
    txfCustNo.setText(dialog.getCustomerNo());
    txfCustName.setText(dialog.getCustomerName());
  }
}
