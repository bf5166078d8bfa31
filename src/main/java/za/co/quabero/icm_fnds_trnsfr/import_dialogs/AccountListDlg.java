/*
 * Shows accounts in a single grid inside a scroll pane and reports how the user left the dialog. A
 * caller loads a model with setTableValues, shows the dialog, then reads isOK and, when it is
 * true, getSelectedRow. OK and Cancel both dispose the dialog and differ only in the flag they
 * set. Search shows a JSBSearchGrid over the current grid, and Help passes a page path to SBHelp.
 */
package za.co.quabero.icm_fnds_trnsfr.import_dialogs;

import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SbUiUtil;

/**
* This dialog displays the CFC accounts and is implemented as a table.
* The closing method used on this dialog sets a boolean field that indicates weither selections
* were done on the screen or not.
* 
* This dialog contains a function to help search on the visible data displayed on the screen.
*/
public class AccountListDlg extends SBDialog {
  JSBScrollPane scrollPane = new JSBScrollPane();
  JSBDisplayGridColumn grid = new JSBDisplayGridColumn();   // The grid on which the data is displayed
  JGridTableModelColumn model;
  XYLayout xYLayout1 = new XYLayout();
  JPanel pnlDisplay = new JPanel();
  XYLayout xYLayout2 = new XYLayout();
  SBButton btnOK = new SBButton();
  SBButton btnCancel = new SBButton();
  StatusBar statusBar1 = new StatusBar();

  /**
   * Stays false until OK is pressed, so closing the window any other way reads as cancelled.
   */
  boolean disposeOK;                      // A boolean to determine how the dialog was closed

  FlowLayout flowLayout1 = new FlowLayout();
  SBButton btnSearch = new SBButton();
  SBButton btnHelp = new SBButton();

  public AccountListDlg() {
    try {
      // An exception from the layout setup is only printed, so the dialog is still constructed,
      // possibly without all its parts.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  public AccountListDlg(JFrame frame, String title, boolean modal) {
    super(frame, title, modal);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Replaces the grid rather than reusing it: the old grid leaves the scroll pane and a new one is
   * bound to the model. The argument must be a JGridTableModelColumn, or the cast throws
   * ClassCastException. Because the grid is new, a selection mode set earlier with
   * setSingleSelection no longer applies, so call that method after this one.
   */
  public void setTableValues(TableModel model) {

    // Gets the table ready to be populated
   scrollPane.remove(grid);
   this.model = (JGridTableModelColumn) model;
   grid = new JSBDisplayGridColumn();
   grid.enableMultiSelect(false);
   grid.setLayout(new BorderLayout());
   grid.setModel(this.model);
   scrollPane.setViewportView(grid);
   // The new grid did not exist when jbInit whitened all components, so the viewport background is
   // set here.
   scrollPane.getViewport().setBackground(Color.white);
   scrollPane.validate();

  }
  private void jbInit() throws Exception  {
    btnOK.setText("OK");
    btnOK.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOK_actionPerformed(e);
      }
    });
    pnlDisplay.setLayout(xYLayout2);
    setSize(new Dimension(535, 370));
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = getSize();
    // Centres the dialog on screen. For example, a 1920x1080 screen gives x = (1920-535)/2 = 692
    // and y = (1080-370)/2 = 355.
    setLocation((dim.width - dialogSize.width) / 2, (dim.height - dialogSize.height) / 2);
    btnCancel.setText("Cancel");
	btnCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnCancel_actionPerformed(e);
      }
    });
    btnSearch.setText("Search");
    btnSearch.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnSearch_actionPerformed(e);
      }
    });
    btnHelp.setText("Help");
    btnHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnHelp_actionPerformed(e);
      }
    });
    scrollPane.setBounds(10, 10, 780, 246);
    scrollPane.add(grid);
    pnlDisplay.add(scrollPane, new XYConstraints(10, 10, 506, 246));
    // The buttons sit in one row at y 266, 100 pixels apart: Search, OK, Cancel and Help from left
    // to right.
    pnlDisplay.add(btnCancel, new XYConstraints(267, 266, -1, -1));
    pnlDisplay.add(btnSearch, new XYConstraints(67, 266, -1, -1));
    pnlDisplay.add(btnOK, new XYConstraints(167, 266, -1, -1));
    pnlDisplay.add(btnHelp, new XYConstraints(367, 266, -1, -1));
    getContentPane().add(pnlDisplay, null);
    // This runs last so that every component added above gets the white background.
    SbUiUtil.setAllComponentsToWhiteBg(this);
  }
  void btnOK_actionPerformed(ActionEvent e) {
    disposeOK = true;
    this.dispose();
  }
  void btnCancel_actionPerformed(ActionEvent e) {
    disposeOK = false;
    this.dispose();
  }
  /**
   * Maps each column name to its value in the selected row, so if two columns share a name, only
   * the last one's value is kept. setTableValues must have been called first, because model is
   * null until then.
   */
  public HashMap getSelectedRow() {

    HashMap hmAccount = new HashMap();
    int nColumnCount = model.getColumnCount();
    int nSelectedRow = grid.getSelectedRow();

    for(int index = 0; index < nColumnCount; ++index) {
      hmAccount.put(model.getColumnName(index), model.getValueAt(nSelectedRow, index));
    }

    return hmAccount;

  }
  public boolean isOK() {
    return disposeOK;
  }

  public void setSingleSelection(boolean isSingleSelection) {
    if(isSingleSelection)
      grid.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    else
      grid.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
  }

   /**
    * Returns a fixed list of six headings; nothing in this class ties it to the columns of the
    * model given to setTableValues.
    */
   public Vector getColumnNames() {

    Vector vNames = new Vector();
    vNames.addElement("Branch No");
    vNames.addElement("Account No");
    vNames.addElement("Account Name");
    vNames.addElement("Currency");
    vNames.addElement("Transaction Limit");
    vNames.addElement("Resident Indicator");

    return vNames;

   }
   void btnSearch_actionPerformed(ActionEvent e) {
    // The cast requires the dialog's parent to be a JFrame.
    JSBSearchGrid searchGrid = new JSBSearchGrid((JFrame)this.getParent(), grid);
    searchGrid.setVisible(true);
   }

   void btnHelp_actionPerformed(ActionEvent e) {
   	SBHelp.openHelpURLOFFLN("Funds_Transfer" + Session.getHostFileSeparator() + "accsel.html");
   }
}
