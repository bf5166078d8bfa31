/*
 * A modal dialog that finds rows of a GridControl whose value in a chosen column matches the typed
 * text, then selects and focuses the matches one at a time. The constructor saves the grid's
 * column, row and multi-select modes before jbInit forces row selection, and both Cancel and
 * closing the window put those modes back. performSearch runs from OK or the Enter key: it
 * normalises the text, gets the matching row indices from TDSLocator and stores them in
 * iLocatedVal. The arrow buttons then move iCurrRow through that array. Choosing another column
 * clears the text and disables both arrows.
 */
package za.co.quabero.SBComponents;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.TDSLocator;

/*
 *
 * This class implements a search grid widget.
 * 
 */
public class SBSearchGrid extends JDialog {
  JPanel panel1 = new JPanel();
  SBBevelPanel bvpBackgr = new SBBevelPanel();
  SBLabel lblSearchColumn = new SBLabel();
  SBLabel lblSearchFor = new SBLabel();
  SBComboBox sBchcLocateOn = new SBComboBox();
  SBTextField valueToLocate = new SBTextField();
  SBButton btnOKInSG = new SBButton();
  SBButton btnCANCEL = new SBButton();
  /**
   * The grid's selection modes as they were when the dialog was built. Cancel and window close
   * restore them.
   */
  boolean selectCol, selectRow, selectMultiple;
  /**
   * The caption selected last, so the item listener can ignore events that leave the column
   * unchanged.
   */
  String strPrevColName;
  /**
   * The associated grid.
   */
  protected GridControl gC;
  /**
   * Row indices from the last search. It is null when nothing matched or the text was empty, and
   * the arrow buttons index into it.
   */
  protected Integer[] iLocatedVal;
  /**
   * Index into iLocatedVal of the match shown now. Each search resets it to 0.
   */
  private int iCurrRow;
  /**
   * Arrow buttons for stepping through matches. Only search results and navigation enable them.
   */
  BasicArrowButton btnUP = new BasicArrowButton(BasicArrowButton.NORTH);
  BasicArrowButton btnDOWN = new BasicArrowButton(BasicArrowButton.SOUTH);
  SBBevelPanel bvpSearch = new SBBevelPanel();
  XYLayout xylBvpSearch = new XYLayout();
  XYLayout xYLayout1 = new XYLayout();
  SBButton btnHELP = new SBButton();
  /**
   * Used only as a flag whose state is passed to TDSLocator as the case setting.
   */
  Checkbox cbxCASE = new Checkbox();
  /**
   * The help button uses these only when both are set. Otherwise it opens a default page.
   */
  private String helpFolder = null;
  private String helpFile = null;


  /**
   * Exceptions from jbInit are printed, not thrown, so the panel is still added and the dialog
   * packed even if setup stops partway.
   */
  public SBSearchGrid(Frame owner, GridControl gC) {
    super(owner, "Search", true);
    setResizable(false);
    try {
      this.gC = gC;
      selectCol = this.gC.isSelectColumn();
      selectRow = this.gC.isSelectRow();
      selectMultiple = this.gC.isMultiSelect();
      //set grid to select and highlight rows only
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    getContentPane().add(panel1, BorderLayout.CENTER);
    pack();
  }

  /**
   * Builds the fixed XY layout, fills the column chooser and centres the dialog. It also switches
   * the grid to row selection for the time the dialog is open.
   */
  private void jbInit() throws Exception {
    bvpBackgr.setBackground(Color.WHITE);
    panel1.setFont(new java.awt.Font("Arial", 0, 12));
    panel1.setSize(new Dimension(187, 130));
    sBchcLocateOn.setFont(new java.awt.Font("Arial", 0, 12));
    sBchcLocateOn.setBackground(Color.WHITE);
    valueToLocate.setFont(new java.awt.Font("Arial", 0, 12));
    valueToLocate.addKeyListener(new SBSearchGrid_valueToLocate_keyAdapter(this));
    lblSearchColumn.setForeground(new Color(0, 0, 127));
    lblSearchColumn.setFont(new java.awt.Font("Arial", 1, 12));
    lblSearchColumn.setText("Search Column");
    lblSearchFor.setFont(new java.awt.Font("Arial", 1, 12));
    lblSearchFor.setForeground(new Color(0, 0, 127));
    lblSearchFor.setText("Search For");
    btnOKInSG.setForeground(new Color(0, 0, 127));
    btnOKInSG.setFont(new java.awt.Font("Arial", 1, 12));
    btnOKInSG.setLabel("OK");
    btnOKInSG.addActionListener(new SBSearchGrid_btnOKInSG_actionAdapter(this));
    btnCANCEL.setForeground(new Color(0, 0, 127));
    btnCANCEL.setFont(new java.awt.Font("Arial", 1, 12));
    btnCANCEL.setLabel("Cancel");
    btnUP.setMargin(new Insets(2, 2, 2, 2));
    btnUP.addActionListener(new SBSearchGrid_btnUP_actionAdapter(this));
    btnDOWN.setMargin(new Insets(2, 2, 2, 2));
    btnDOWN.addActionListener(new SBSearchGrid_btnDOWN_actionAdapter(this));
    xylBvpSearch.setWidth(306);
    xylBvpSearch.setHeight(156);
    xYLayout1.setHeight(156);
    btnHELP.setLabel("Help");
    btnHELP.addActionListener(new SBSearchGrid_btnHELP_actionAdapter(this));

    xYLayout1.setWidth(306);
    bvpSearch.setLayout(xylBvpSearch);
    btnCANCEL.addActionListener(new
                                SBSearchGrid_btnCANCEL_actionAdapter(this));
    this.addWindowListener(new SBSearchGrid_this_windowAdapter(this));
    panel1.setLayout(xYLayout1);
    bvpSearch.setBackground(Color.WHITE);
    bvpBackgr.add(bvpSearch,new XYConstraints(- 1, 1, 304, 155));
    bvpSearch.add(lblSearchFor, new XYConstraints(52, 54, 92, 17));
    bvpSearch.add(lblSearchColumn, new XYConstraints(52, 7, 94, 20));
    bvpSearch.add(sBchcLocateOn, new XYConstraints(52, 28, 216, 20));
    bvpSearch.add(valueToLocate, new XYConstraints(52, 73, 191, 20));
    bvpSearch.add(btnOKInSG, new XYConstraints(7, 120, 90, 20));
    bvpSearch.add(btnCANCEL, new XYConstraints(104, 120, 90, 20));
    bvpSearch.add(btnHELP, new XYConstraints(204, 120, 90, 20));
    bvpSearch.add(btnDOWN, new XYConstraints(251, 77, 16, 14));
    bvpSearch.add(btnUP, new XYConstraints(251, 61, 16, 14));
    panel1.add(bvpBackgr, new SBXYConstraintsG( -1, -1, 310, 200));
    sBchcLocateOn.setModel(new SBDefaultComboBoxModel());
    // Captions are added in order, and performSearch uses the selected index directly as the
    // dataset column index. Choice i must therefore match dataset column i.
    String[] sArr = gC.getColumnCaptions();
//iterate through array to get column captions of the grid
    for (int i = 0; i < sArr.length; i++) {
      sBchcLocateOn.addItem(sArr[i]);
    }
    sBchcLocateOn.setMaximumRowCount(3);
    sBchcLocateOn.addItemListener(new
                                  SBSearchGrid_sBchcLocateOn_itemAdapter(this));
    //Init the previous variable used to check if any changes made to choices
    strPrevColName = (String)sBchcLocateOn.getSelectedItem();
    // Both arrows start disabled because no search has run yet.
    btnUP.setEnabled(false);
    btnDOWN.setEnabled(false);
    // Forced on so that each match highlights a whole row. The mode saved in the constructor is
    // restored on close.
    gC.setSelectRow(true);

    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int x = this.xylBvpSearch.getWidth();
    int y = this.xylBvpSearch.getHeight();
    // Centres the dialog using the 306 by 156 layout size. For example, a 1024 by 768 screen puts
    // the top-left corner at (359, 306).
    this.setLocation((int) ((screenSize.getWidth() - x) / 2), (int) ((screenSize.getHeight() - y) / 2));
    setAllComponentsToWhiteBg(this);

  }

  /**
   * Sets the background of all containers in frame to white
   * @param cont
   */

  private void setAllComponentsToWhiteBg(Container cont) {
    // Every Container child is recursed into first, so panels nested inside the bevel panels turn
    // white as well.
    for (Component c : cont.getComponents()) {
      if (c instanceof Container) {
        setAllComponentsToWhiteBg((Container) c);
      }

      if ((c instanceof JPanel) || (c instanceof SBGroupBox) || (c instanceof SBRadioButton) || (c instanceof SBCheckBox)) {
        c.setBackground(Color.WHITE);
      }
    }
  }

  /**
   * Text that is blank after trimming is refused with a status message. Otherwise the old message
   * is cleared and the search runs.
   */
  void btnOKInSG_actionPerformed(ActionEvent event) {
    //Check for null or spaces in value to locate
    String strTemp = valueToLocate.getText().trim();
    if ((strTemp != null) && (!strTemp.equals(""))) {
      Session.showStatusMsg("");
      performSearch();
    }
    else {
      Session.showStatusMsg("Spaces/Null values not allowed");
    }
  }

  /**
   * The saved selection modes must be restored before dispose, or the grid keeps forced row
   * selection after the dialog has gone.
   */
  void btnCANCEL_actionPerformed(ActionEvent event) {
    Session.showStatusMsg("");
    gC.setMultiSelect(selectMultiple);
    gC.setSelectColumn(selectCol);
    gC.setSelectRow(selectRow);
    dispose();
  }

  /**
   * Does the same restore as Cancel, so closing with the window control also leaves the grid as it
   * was.
   */
  void this_windowClosing(WindowEvent event) {
    Session.showStatusMsg("");
    gC.setMultiSelect(selectMultiple);
    gC.setSelectColumn(selectCol);
    gC.setSelectRow(selectRow);
    dispose();
  }

  /**
   * Enter runs the search without the blank check that OK applies. performSearch reports blank
   * text as no match.
   */
  void valueToLocate_keyReleased(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.VK_ENTER) {
      performSearch();
    }
}

  /**
   * Reads the chosen column's data type from the grid's dataset, normalises the text and asks
   * TDSLocator for matching rows. The first match is added to the selection, gets subfocus at
   * column 0, and focus moves on.
   */
  void performSearch() {
    WritableMatrixSelection wMS = gC.getSelection();
    Session.showStatusMsg("");
    int iIndexOfCol;
    DataSet dS = gC.getDataSet();
    int iColCnt = dS.getColumnCount();
    Column[] cols = dS.getColumns();
    String[] strArrColNames = dS.getColumnNames(iColCnt);
    //First get index of column name selected
    iIndexOfCol = sBchcLocateOn.getSelectedIndex();
    TDSLocator TDSLoc = new TDSLocator();
    //the case flag is always set
    cbxCASE.setState(true);
    String strTemp ;
    if (cbxCASE.getState()) {
      // Type code 16 is handled as text, so only leading spaces go. Every other type is handled as
      // numeric and loses leading zeros, so "007" becomes "7".
      switch (cols[iIndexOfCol].getDataType()) {
        case 16: //String data
          strTemp = SBUtils.LTRIM(valueToLocate.getText().trim(), ' ');
          break;
        default: //Numeric data
          //Re-format numeric data by removing leading zeroes from the search value text.
          strTemp = SBUtils.LTRIM(valueToLocate.getText().trim(), '0');
          if (strTemp.equals("") && !valueToLocate.getText().trim().equals(""))
            strTemp = "0";
      }
    } else {
      switch (cols[iIndexOfCol].getDataType()) {
        case 16: //String data
          strTemp = SBUtils.LTRIM(valueToLocate.getText().trim().toUpperCase(), ' ');
          break;
        default: //Numeric data
          //Re-format numeric data by removing leading zeroes from the search value text.
          strTemp = SBUtils.LTRIM(valueToLocate.getText().trim().toUpperCase(), '0');
          if (strTemp.equals("") && !valueToLocate.getText().trim().equals(""))
            strTemp = "0";
      }
    }
    // A value of only zeros is searched as "0"; an empty value is reported as no match.
    if (strTemp.equals(""))
      //An empty search value finds no match
      iLocatedVal = null;
    else
      iLocatedVal = TDSLoc.getLocation(gC, iIndexOfCol, strTemp.toUpperCase(),
                                       cbxCASE.getState());
    // Both arrows are reset before the result is checked, so a search with no match leaves no
    // navigation from an earlier search.
    btnUP.setEnabled(false);
    btnDOWN.setEnabled(false);
    iCurrRow = 0;
    if (iLocatedVal != null) {
      //Selection row
      //This will give first matching found row
      if (iLocatedVal.length > 1)
        btnDOWN.setEnabled(true);
      // Covers the whole matching row, from column 0 to column count minus 1. Only addRange is
      // called, so this range is added to whatever the selection already holds.
      wMS.addRange(iLocatedVal[0].intValue(), 0, iLocatedVal[0].intValue(), gC.getColumnCount() - 1);
      //Grid owns it focus
      gC.setSubfocus(new MatrixLocation(iLocatedVal[0].intValue(), 0));
      //Set focus
      gC.transferFocus();
    }
    else {
      Session.showStatusMsg("No match found");
    }
}

  /**
   * Moves to the next match. Up becomes available because an earlier match now exists, and down
   * turns off at the last index. With three matches, iCurrRow goes 0 to 1 with down still on, then
   * 1 to 2 with down off.
   */
  void btnDOWN_actionPerformed(ActionEvent event) {
    WritableMatrixSelection wMS = gC.getSelection();
    iCurrRow = iCurrRow + 1;
    if (iLocatedVal.length > 1)
      btnUP.setEnabled(true);
    if (iCurrRow == iLocatedVal.length - 1)
      btnDOWN.setEnabled(false);
    else
      btnDOWN.setEnabled(true);
    wMS.addRange(iLocatedVal[iCurrRow].intValue(), 0, iLocatedVal[iCurrRow].intValue(), gC.getColumnCount() - 1);
    //Grid owns it focus
    gC.setSubfocus(new MatrixLocation(iLocatedVal[iCurrRow].intValue(), 0));
    //Set focus
    gC.transferFocus();
  }

  /**
   * Steps back, clamping at 0 and disabling up there. Down is always re-enabled because a later
   * match exists after any step back.
   */
  void btnUP_actionPerformed(ActionEvent event) {
    WritableMatrixSelection wMS = gC.getSelection();
    iCurrRow = iCurrRow - 1;
    if ( (iCurrRow < 0) || (iCurrRow == 0)) {
      iCurrRow = 0;
      btnUP.setEnabled(false);
    }
    else
      btnUP.setEnabled(true);
    btnDOWN.setEnabled(true);
    wMS.addRange(iLocatedVal[iCurrRow].intValue(), 0, iLocatedVal[iCurrRow].intValue(), gC.getColumnCount() - 1);
    //Grid owns it focus
    gC.setSubfocus(new MatrixLocation(iLocatedVal[iCurrRow].intValue(), 0));
    //Set focus
    gC.transferFocus();
  }

  /**
   * Joins the configured folder and file with the host separator only when both are set. Otherwise
   * it opens the default search page in a fixed folder.
   */
  void btnHELP_actionPerformed(ActionEvent e) {
        String pathToHelpFile = "";
        String fileUrl;
        if (helpFile != null && helpFolder != null) {
            fileUrl = getHelpFolder() + Session.getHostFileSeparator() + getHelpFile();
        } else {
            fileUrl = "Account_Management"+ Session.getHostFileSeparator() + "search.html";
        }

            SBHelp.openHelpURL(fileUrl);
  }


    public String getHelpFolder() {
        return helpFolder;
    }

    public void setHelpFolder(String helpFolder) {
        this.helpFolder = helpFolder;
    }

    public String getHelpFile() {
        return helpFile;
    }

    public void setHelpFile(String helpFile) {
        this.helpFile = helpFile;
    }

  /**
   * A combo box sends item events for deselection as well as selection. Comparing with the
   * previous caption makes the reset happen once per real change, and it stops the arrows from
   * stepping through rows found for another column.
   */
  void sBchcLocateOn_itemStateChanged(ItemEvent e) {
    //disable up and down if something changes
    String strTemp = (String) sBchcLocateOn.getSelectedItem();
    if (!strTemp.equals(strPrevColName)) {
      valueToLocate.setText("");
    btnUP.setEnabled(false);
    btnDOWN.setEnabled(false);
    strPrevColName = strTemp;
  }
}
}
