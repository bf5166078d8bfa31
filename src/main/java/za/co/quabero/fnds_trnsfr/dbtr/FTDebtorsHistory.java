/*
 * Shows a debtor payment history grid for the funds transfer debtors screen, loads it with backend
 * requests and offers search, print, back and help actions. The owning FTDebtors screen passes in
 * the selection criteria through the setters, then this_componentShown picks one of three fetch
 * paths (one debtor, a code range, or a list of chosen codes). Each path sends a "N DEBTOR PAYMENT
 * HISTORY" request through BebSession and loads the answer into tdsDebtorHistory, which backs the
 * visible grid. Printing copies the highlighted rows into a second data set and grid that are
 * never placed on screen, then builds a print layout and opens a preview frame. Back returns the
 * stored criteria to the owner.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class FTDebtorsHistory extends SBPanel {
  /**
   * Parent screen: it supplies the parent frame for dialogs and the selected option string, and
   * receives the criteria back when Back is pressed.
   */
  private FTDebtors owner;
  private Vector vResult = new Vector();
  /**
   * Criteria kept between the setter calls and the fetch methods; every request copies them into
   * fixed-width fields, and btnHistoryBack_actionPerformed hands them back to the owner.
   */
  private String debtorCode;
  private String tranType;
  private String toDate;
  private String fromDate;
  private String rangeFrom;
  private String rangeTo;
  private String creditorCode;
  /**
   * Used only outside "Maintain Single" mode: false fetches the whole code range in one request,
   * true fetches each code in debtorCodeVector separately.
   */
  private boolean selectedCodes;
  /**
   * Holds String debtor codes, one request per element. It must be set before the panel is shown
   * with selectedCodes true, because getSelectedDebtorHistory calls size() on it.
   */
  private Vector debtorCodeVector;
  
  /**
   * Passed as the format-kind argument of SBUtils.formatString, together with the field width,
   * when padding request and report values.
   */
  final static int isAlphaNumeric           = 0;
  final static int isNumeric					= 1;

  XYLayout xyLayoutThis = new XYLayout();
  SBLabel lblAdd = new SBLabel();
  /**
   * Only this grid is added to the layout. It is multi-select, so the print handler can read
   * several highlighted rows from it.
   */
  SBDisplayGrid grcDebtorHistory = new SBDisplayGrid();
  /**
   * Bound to tdsSDebtorHistory but never added to a panel; it holds the copy of the chosen rows
   * that the "selected" print routines pass to GridInfo.
   */
  SBDisplayGrid grcSDebtorHistory = new SBDisplayGrid();
  SBTableDataSet tdsSDebtorHistory = new SBTableDataSet();
  SBTableDataSet tdsDebtorHistory = new SBTableDataSet();
  Column colHDDebtCode = new Column();
  Column colHDAccName = new Column();
  Column colHDDate1 = new Column();
  Column colHDAmount1 = new Column();
  Column colHDDate2 = new Column();
  Column colHDAmount2 = new Column();
  Column colHDDate3 = new Column();
  Column colHDAmount3 = new Column();
  Column colSDebtCode = new Column();
  Column colSAccName = new Column();
  Column colSDate1 = new Column();
  Column colSAmount1 = new Column();
  Column colSDate2 = new Column();
  Column colSAmount2 = new Column();
  Column colSDate3 = new Column();
  Column colSAmount3 = new Column();
  SBButton btnHistorySearch = new SBButton();
  SBButton btnHistoryPrint = new SBButton();
  SBButton btnHistoryBack = new SBButton();
  SBButton btnHistoryHelp = new SBButton();
  SBCheckBox chbSelectAll = new SBCheckBox();
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * The owner is stored before jbInit because the UI built there reads it later. A failure while
   * building is only printed, so the panel can end up partly built.
   */
  public FTDebtorsHistory(FTDebtors owner) {
    try {
      this.owner = owner;
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void jbInit() throws Exception{
    // Registers the listener object whose show handling leads to the data load; the grid stays
    // empty until that runs.
    this.addComponentListener(new FTDebtorsHistory_this_componentAdapter(this));

    setLayout(borderLayout1);

    lblAdd.setAlignmentX((float) 0.5);

    lblAdd.setFont(new Font("Helvetica", 1, 14));
    lblAdd.setText("Debtor Details - History");
    

    btnHistorySearch.setLabel("Search");
    btnHistorySearch.addActionListener(new FTDebtorsHistory_btnHistorySearch_actionAdapter(this));

    btnHistoryPrint.setLabel("Print");
    btnHistoryPrint.addActionListener(new FTDebtorsHistory_btnHistoryPrint_actionAdapter(this));

    btnHistoryBack.setLabel("Back");
    btnHistoryBack.addActionListener(new FTDebtorsHistory_btnHistoryBack_actionAdapter(this));

    btnHistoryHelp.setLabel("Help");
    btnHistoryHelp.addActionListener(new FTDebtorsHistory_btnHistoryHelp_actionAdapter(this));

    chbSelectAll.setLabel("Select All");
    chbSelectAll.addItemListener(new FTDebtorsHistory_chbSelectAll_itemAdapter(this));

    // The columns of both data sets use the same names, types, widths and order, so rows copied
    // between the sets in populateDebtorHistory line up one to one.
    colHDDebtCode.setColumnName("Debtor Code");
    colHDDebtCode.setCaption("Debtor Code");
    colHDDebtCode.setDataType(16);
    colHDDebtCode.setWidth(16);
    colHDDebtCode.setAlignment(1);
    colHDAccName.setColumnName("Debtor Description");
    colHDAccName.setCaption("Debtor Description");
    colHDAccName.setDataType(16);
    colHDAccName.setWidth(30);
    colHDAccName.setAlignment(1);
    colHDDate1.setColumnName("Date 1");
    colHDDate1.setCaption("Date 1");
    colHDDate1.setDataType(16);
    colHDDate1.setWidth(15);
    colHDDate1.setAlignment(3);
    colHDAmount1.setColumnName("Amount 1");
    colHDAmount1.setCaption("Amount 1");
    colHDAmount1.setDataType(16);
    colHDAmount1.setWidth(15);
    colHDAmount1.setAlignment(3);
    colHDDate2.setColumnName("Date 2");
    colHDDate2.setCaption("Date 2");
    colHDDate2.setDataType(16);
    colHDDate2.setWidth(15);
    colHDDate2.setAlignment(3);
    colHDAmount2.setColumnName("Amount 2");
    colHDAmount2.setCaption("Amount 2");
    colHDAmount2.setDataType(16);
    colHDAmount2.setWidth(15);
    colHDAmount2.setAlignment(3);
    colHDDate3.setColumnName("Date 3");
    colHDDate3.setCaption("Date 3");
    colHDDate3.setDataType(16);
    colHDDate3.setWidth(15);
    colHDDate3.setAlignment(3);
    colHDAmount3.setColumnName("Amount 3");
    colHDAmount3.setCaption("Amount 3");
    colHDAmount3.setDataType(16);
    colHDAmount3.setWidth(15);
    colHDAmount3.setAlignment(3);
    
    // The columns must be assigned before open(); the data set is opened here empty and reopened
    // in each fetch method before new data is loaded.
    tdsDebtorHistory.setColumns(new Column[] {colHDDebtCode, colHDAccName, colHDDate1, colHDAmount1, colHDDate2, colHDAmount2, colHDDate3, colHDAmount3});
    tdsDebtorHistory.open();
    colSDebtCode.setColumnName("Debtor Code");
    colSDebtCode.setCaption("Debtor Code");
    colSDebtCode.setDataType(16);
    colSDebtCode.setWidth(16);
    colSDebtCode.setAlignment(1);
    colSAccName.setColumnName("Debtor Description");
    colSAccName.setCaption("Debtor Description");
    colSAccName.setDataType(16);
    colSAccName.setWidth(30);
    colSAccName.setAlignment(1);
    colSDate1.setColumnName("Date 1");
    colSDate1.setCaption("Date 1");
    colSDate1.setDataType(16);
    colSDate1.setWidth(15);
    colSDate1.setAlignment(3);
    colSAmount1.setColumnName("Amount 1");
    colSAmount1.setCaption("Amount 1");
    colSAmount1.setDataType(16);
    colSAmount1.setWidth(15);
    colSAmount1.setAlignment(3);
    colSDate2.setColumnName("Date 2");
    colSDate2.setCaption("Date 2");
    colSDate2.setDataType(16);
    colSDate2.setWidth(15);
    colSDate2.setAlignment(3);
    colSAmount2.setColumnName("Amount 2");
    colSAmount2.setCaption("Amount 2");
    colSAmount2.setDataType(16);
    colSAmount2.setWidth(15);
    colSAmount2.setAlignment(3);
    colSDate3.setColumnName("Date 3");
    colSDate3.setCaption("Date 3");
    colSDate3.setDataType(16);
    colSDate3.setWidth(15);
    colSDate3.setAlignment(3);
    colSAmount3.setColumnName("Amount 3");
    colSAmount3.setCaption("Amount 3");
    colSAmount3.setDataType(16);
    colSAmount3.setWidth(15);
    colSAmount3.setAlignment(3);
    tdsSDebtorHistory.setColumns(new Column[] {colSDebtCode, colSAccName, colSDate1, colSAmount1, colSDate2, colSAmount2, colSDate3, colSAmount3});
    
    tdsSDebtorHistory.open();
    // Read-only with auto edit, append and insert switched off, so the history grid is view-only
    // and its rows come only from the backend.
    grcDebtorHistory.setAutoEdit(false);
    grcDebtorHistory.setAutoAppend(false);
    grcDebtorHistory.setAutoInsert(false);
    grcDebtorHistory.setReadOnly(true);
    grcDebtorHistory.setDataSet(tdsDebtorHistory);
    grcDebtorHistory.setDragSubfocus(false);
    grcDebtorHistory.setFont(new Font("Helvetica", 0, 12));
    // Multi-select makes getSelectedRows return every highlighted row, which decides between the
    // "all" and "selected" print routines.
    grcDebtorHistory.setMultiSelect(true);
    grcSDebtorHistory.setDataSet(tdsSDebtorHistory);
 
    grcDebtorHistory.addMouseListener(new FTDebtorsHistory_grcDebtorHistory_mouseAdapter(this));
    
    // Removes the grid's built-in context-menu entries for adding and deleting rows, matching the
    // read-only setup above.
    grcDebtorHistory.removeAddRowMenuItem();
    grcDebtorHistory.removeDeleteRowMenuItem();
   
    // Layout: title panel at the top, grid in the centre, and a bottom strip with the checkbox on
    // the left and four buttons on the right.
    JPanel p = new JPanel();
    p.add(lblAdd);
    this.add(p, BorderLayout.NORTH);
    JPanel p1 = new JPanel();
    p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));
    p1.add(grcDebtorHistory);
    this.add(p1, BorderLayout.CENTER);
    JPanel p2 = new JPanel();
    p2.add(chbSelectAll);
    // BoxLayout is set after the checkbox was added; it still lays out that existing child, and
    // the glue added next pushes the buttons to the right edge.
    p2.setLayout(new BoxLayout(p2, BoxLayout.LINE_AXIS));
    // Empty border insets are top 5, left 10, bottom 10, right 2 pixels; the rigid areas below put
    // 10-pixel gaps between the buttons.
    p2.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    p2.add(Box.createHorizontalGlue());
    p2.add(btnHistorySearch);
    p2.add(Box.createRigidArea(new Dimension(10, 0)));
    p2.add(btnHistoryPrint);
    p2.add(Box.createRigidArea(new Dimension(10, 0)));
    p2.add(btnHistoryBack);
    p2.add(Box.createRigidArea(new Dimension(10, 0)));
    p2.add(btnHistoryHelp);
    this.add(p2, BorderLayout.PAGE_END);
    
    // Set the Background WHITE
    setAllComponentsToWhiteBg(this);
  }
  
  /**
   * Walks the tree depth first, recursing into any Container before checking the component itself,
   * so nested panels are reached at every level. Only JPanel, SBGroupBox, SBRadioButton and
   * SBCheckBox get a white background; grids, buttons and labels keep their own colours. It must
   * run after all children are added, as in jbInit.
   */
  public void setAllComponentsToWhiteBg(Container container) {
	    for(Component component: container.getComponents()) {
	        if(component instanceof Container)
	            this.setAllComponentsToWhiteBg((Container)component);

	        if(component instanceof JPanel 
	        		|| component instanceof SBGroupBox
	        		|| component instanceof SBRadioButton
	        		|| component instanceof SBCheckBox)
	            component.setBackground(Color.WHITE);

	    }
	}

  void chbSelectAll_itemStateChanged(ItemEvent e) {
  }

  /**
   * Opens the search dialog for the history grid, using the owner's frame as the dialog parent.
   */
  void btnHistorySearch_actionPerformed(ActionEvent e) {
    JFrame jFrame = owner.getParentFrame();

    SBSearchGrid debtorHistorySearch = new SBSearchGrid(jFrame, grcDebtorHistory);
    debtorHistorySearch.setVisible(true);
  }

  /**
   * Clears the status line and passes the six stored criteria back to the owner in this order:
   * type, range from, range to, from date, to date, debtor code.
   */
  void btnHistoryBack_actionPerformed(ActionEvent e) {
    owner.getOptionSelected();
    Session.showStatusMsg("");
    owner.displayDebtorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, debtorCode);
  }

 /**
  * The setters below only store values; they must be called before the panel is shown, because the
  * fetch methods read the fields at that point.
  */
 public void setDebtorSelection(Vector aDebtorCodeVector) {
  	debtorCodeVector = aDebtorCodeVector;
  }
 
  public void setDebtorCode(String sDebtorCode) {
    debtorCode = sDebtorCode;
  }

  public void setSelectedCodes(boolean bSelected) {    
    selectedCodes = bSelected;
    
  }

  public void setTranType(String sTranType) {
    tranType = sTranType;
  }

  public void setRangeFrom(String sRangeFrom) {
    rangeFrom = sRangeFrom;
  }

  public void setRangeTo(String sRangeTo) {
    rangeTo = sRangeTo;
  }

  public void setFromDate(String sFromDate) {
    fromDate = sFromDate;
  }

  public void setToDate(String sToDate) {
    toDate = sToDate;
  }

  /**
   * The search button is enabled first, and then a fetch method may disable it again. Example:
   * option "Maintain Single" loads one debtor and hides Select All and Search. Any other option
   * shows both and loads either the whole range or each code in debtorCodeVector, depending on
   * selectedCodes. reset() runs before loading, so no earlier rows stay in the grid.
   */
  void this_componentShown(ComponentEvent e) {
    Session.showStatusMsg("    ");
    this.btnHistorySearch.setEnabled(true);

    String tmpSelected = owner.getOptionSelected();
    grcDebtorHistory.reset();
    if(tmpSelected.equals("Maintain Single")) {
      getOneDebtorHistory();
      this.chbSelectAll.setVisible(false);
      this.btnHistorySearch.setVisible(false);
    }
    else {
      this.chbSelectAll.setVisible(true);
      this.btnHistorySearch.setVisible(true);
      if(!selectedCodes)
        getAllDebtorHistory();
      else
        getSelectedDebtorHistory();
    }
  }

  /**
   * Clicking a row unticks Select All, so the print handler then uses the rows highlighted by hand
   * rather than the whole grid.
   */
  void grcDebtorHistory_mouseClicked(MouseEvent e) {
    if(chbSelectAll.isSelected())
      chbSelectAll.setSelected(false);
  }

  /**
   * The selection is read before the dialog opens. Nothing prints unless the dialog has data and
   * its result is 1. Choice 0 prints one block per page, choice 1 three blocks per page, choice 2
   * and any other value the plain listing. In each case, highlighted rows with Select All unticked
   * are copied and printed; no selection or a ticked Select All prints every row. Example: three
   * rows highlighted, choice 1, box unticked gives populateDebtorHistory with three rows, then
   * printMultipleSelectedDebtors.
   */
  void btnHistoryPrint_actionPerformed(ActionEvent e) {
    Vector result = grcDebtorHistory.getSelectedRows();

    JFrame jFrame = owner.getParentFrame();
    DlgFTPrintHistoryDebt printDialog = new DlgFTPrintHistoryDebt(jFrame, "Print Selection", true, 0);
    printDialog.show();
    if(printDialog != null && printDialog.isDataAvailable()) {
      if(printDialog.getResult() == 1) {
        switch(printDialog.getNewChoice()) {
          case 0: if(result.size() > 0) {
                    if(chbSelectAll.isSelected())
                      printSingleAllDebtors();
                    else {
                      populateDebtorHistory(result);
                      printSingleSelectedDebtors();
                    }
                  } else
                    printSingleAllDebtors();
                  break;
          case 1: if(result.size() > 0) {
                    if(chbSelectAll.isSelected())
                      printMultipleAllDebtors();
                    else {
                      populateDebtorHistory(result);
                      printMultipleSelectedDebtors();
                    }
                  }
                  else
                    printMultipleAllDebtors();
                  break;
          case 2: if(result.size() > 0) {
                    if(chbSelectAll.isSelected())
                      printAllDebtors();
                    else {
                      populateDebtorHistory(result);
                      printSelectedDebtors();
                    }
                  } else
                    printAllDebtors();
                  break;
          default: printAllDebtors(); break;
        }
      }
    }
    // Select All is unticked after every print attempt, including a cancelled dialog, so the next
    // print starts from the manual selection.
    if(chbSelectAll.isSelected())
      chbSelectAll.setSelected(false);
  }

  /**
   * Empties the hidden grid and its data set, then appends one new row per element of vec, each
   * copied from the matching DataRow. Elements must be DataRow instances. A DataSetException on
   * one row is shown and the loop moves on to the next, so the copy can be partial.
   */
  void populateDebtorHistory(Vector vec) {
    grcSDebtorHistory.removeAllRows();

    try {
      tdsSDebtorHistory.deleteAllRows();
    }
    catch(DataSetException dse) {
      SBException.showError(dse);
    }
    for(int i=0; i<vec.size(); i++) {
      try {
        DataRow dr = (DataRow)vec.elementAt(i);
        DataRow dNew = new DataRow(tdsSDebtorHistory);
        dr.copyTo(dNew);
        tdsSDebtorHistory.addRow(dNew);
      }
      catch(DataSetException dse) {
        SBException.showError(dse);
      }
    }
  }

  /**
   * Plain listing of the whole visible grid with a footer line. The user values in the header are
   * padded to width 8. The eight print widths follow the column order: code 16, description 30,
   * then three date/amount pairs of 6 and 10, which is 94 characters in total. The preview gets a
   * single page array wrapped in a one-element outer array.
   */
  void printAllDebtors() {
        Integer[] numbers = new Integer[grcDebtorHistory.getModel().getColumnCount()];
        SBPrintParams prnt = new SBPrintParams();
        prnt.setOrientation(0);
        prnt.setTITLE("DEBTORS DETAILS - HISTORY");
        prnt.startGroup();
        prnt.addParam("Customer No :", SBUtils.formatString(SBUser.getCustomerID(), isAlphaNumeric, 8));
        prnt.addParam("User ID :", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 8));
        prnt.addParam("User Name :", SBUtils.formatString(SBUser.getUserName(), isAlphaNumeric, 8));
        prnt.newLine();
        prnt.addBlankLine(2);
        GridInfo gi = new GridInfo(grcDebtorHistory);
        prnt.addBlankLine(2);
        gi.addColWidth(16);
        gi.addColWidth(30);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(6);
        gi.addColWidth(10);
        prnt.addGRID(gi);
        prnt.setTEXT(" ** END OF REPORT **", 1);
        printFrame p = new printFrame((SBPrintParams) prnt, false);
        PrintCanvas[] page1 = (PrintCanvas[]) p.getCanvas();
        PrintCanvas[][] printArray = new PrintCanvas[1][];
        printArray[0] = page1;
        new pFrame(this, (PrintCanvas[][]) printArray, p.getOrientation(), false).setVisible(true);                        
  }

  /**
   * Same listing as printAllDebtors, but built from the hidden grid, so it prints only the rows
   * copied by populateDebtorHistory.
   */
  void printSelectedDebtors() {
        Integer[] numbers = new Integer[grcSDebtorHistory.getModel().getColumnCount()];
        SBPrintParams prnt = new SBPrintParams();
        prnt.setOrientation(0);
        prnt.setOrientation(0);
        prnt.setTITLE("DEBTORS DETAILS - HISTORY");
        prnt.startGroup();
        prnt.addParam("Customer No :", SBUtils.formatString(SBUser.getCustomerID(), isAlphaNumeric, 8));
        prnt.addParam("User ID :", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 8));
        prnt.addParam("User Name :", SBUtils.formatString(SBUser.getUserName(), isAlphaNumeric, 8));
        prnt.newLine();
        GridInfo gi = new GridInfo(grcSDebtorHistory);
        prnt.addBlankLine(2);
        gi.addColWidth(16);
        gi.addColWidth(30);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(6);
        gi.addColWidth(10);
        prnt.addGRID(gi);
        prnt.setTEXT(" ** END OF REPORT **", 1);
        printFrame p = new printFrame((SBPrintParams) prnt, false);
        PrintCanvas[] page1 = (PrintCanvas[]) p.getCanvas();
        PrintCanvas[][] printArray = new PrintCanvas[1][];
        printArray[0] = page1;
        new pFrame(this, (PrintCanvas[][]) printArray, p.getOrientation(), false).setVisible(true);                
  }
  /**
   * Block report of every row, one block per page. The header between startGroup and endGroup is
   * marked to repeat after row breaks and ends with a rule line. Unlike the plain listing, the
   * user values are printed unpadded and there is no end-of-report text. It differs from
   * printMultipleAllDebtors only in three blank lines instead of two and in the blocks per page.
   */
  void printSingleAllDebtors() {
        Integer[] numbers = new Integer[grcDebtorHistory.getModel().getColumnCount()];
        SBPrintParams prnt = new SBPrintParams();
        prnt.setOrientation(1);
        prnt.setTITLE("DEBTOR DETAILS - HISTORY");
        prnt.startGroup();
        prnt.repeatAfterRowBreak();
        prnt.addBlankLine(3);
        prnt.addParam("Customer no :", SBUser.getCustomerID());
        prnt.addParam("User ID :", SBUser.getUser());
        prnt.addParam("User Name :", SBUser.getUserName());
        prnt.addBlankLine(3);
        prnt.drawLine();
        prnt.endGroup();
        GridInfo gi = new GridInfo(grcDebtorHistory);
        gi.addColWidth(16);
        gi.addColWidth(30);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(6);
        gi.addColWidth(10);
        // Break after each row and print one block per page, so each debtor row starts a new page
        // under the repeated header.
        gi.setBreakAfter(1);
        gi.setBlockPerPage(1);
        gi.setGridPrintMode(0);
        gi.setRepeatAfterRowBreak(0);
        prnt.addGRID(gi);
        printFrame p = new printFrame((SBPrintParams) prnt, false);
        PrintCanvas[] page1 = (PrintCanvas[]) p.getCanvas();
        PrintCanvas[][] printArray = new PrintCanvas[1][];
        printArray[0] = page1; 
        new pFrame(this, (PrintCanvas[][]) printArray, p.getOrientation(), false).setVisible(true);
  }

  /**
   * Same block report over the visible grid as printSingleAllDebtors, but with two blank lines
   * around the header and three blocks per page instead of one.
   */
  void printMultipleAllDebtors() {
        Integer[] numbers = new Integer[grcDebtorHistory.getModel().getColumnCount()];
        SBPrintParams prnt = new SBPrintParams();
        prnt.setOrientation(1);
        prnt.setTITLE("DEBTOR DETAILS - HISTORY");
        prnt.startGroup();
        prnt.repeatAfterRowBreak();
        prnt.addBlankLine(2);
        prnt.addParam("Customer no :", SBUser.getCustomerID());
        prnt.addParam("User ID :", SBUser.getUser());
        prnt.addParam("User Name :", SBUser.getUserName());
        prnt.addBlankLine(2);
        prnt.drawLine();
        prnt.endGroup();
        GridInfo gi = new GridInfo(grcDebtorHistory);
        gi.addColWidth(16);
        gi.addColWidth(30);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.setBreakAfter(1);
        // Three blocks per page: with a break after every row, three debtor rows share each
        // printed page.
        gi.setBlockPerPage(3);
        gi.setGridPrintMode(0);
        gi.setRepeatAfterRowBreak(0);
        prnt.addGRID(gi);
  
        printFrame p = new printFrame((SBPrintParams) prnt, false);
        PrintCanvas[] page1 = (PrintCanvas[]) p.getCanvas();
        PrintCanvas[][] printArray = new PrintCanvas[1][];
        printArray[0] = page1; 
        new pFrame(this, (PrintCanvas[][]) printArray, p.getOrientation(), false).setVisible(true);
  }
  /**
   * Block report built from the hidden grid, one block per page, so only the rows copied by
   * populateDebtorHistory are printed.
   */
  void printSingleSelectedDebtors() {
        Integer[] numbers = new Integer[grcSDebtorHistory.getModel().getColumnCount()];
        SBPrintParams prnt = new SBPrintParams();
        prnt.setOrientation(1);
        prnt.setTITLE("DEBTOR DETAILS - HISTORY");
        prnt.startGroup();
        prnt.repeatAfterRowBreak();
        prnt.addBlankLine(2);
        prnt.addParam("Customer no :", SBUser.getCustomerID());
        prnt.addParam("User ID :", SBUser.getUser());
        prnt.addParam("User Name :", SBUser.getUserName());
        prnt.addBlankLine(2);
        prnt.drawLine();
        prnt.endGroup();
        GridInfo gi = new GridInfo(grcSDebtorHistory);
        gi.addColWidth(16);
        gi.addColWidth(30);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.setBreakAfter(1);
        gi.setBlockPerPage(1);
        gi.setGridPrintMode(0);
        gi.setRepeatAfterRowBreak(0);
        prnt.addGRID(gi);
        printFrame p = new printFrame((SBPrintParams) prnt, false);
        PrintCanvas[] page1 = (PrintCanvas[]) p.getCanvas();
        PrintCanvas[][] printArray = new PrintCanvas[1][];
        printArray[0] = page1; 
        new pFrame(this, (PrintCanvas[][]) printArray, p.getOrientation(), false).setVisible(true);
  }

  /**
   * Block report built from the hidden grid with three blocks per page; this is the print path for
   * choice 1 with rows highlighted by hand.
   */
  void printMultipleSelectedDebtors() {
        Integer[] numbers = new Integer[grcSDebtorHistory.getModel().getColumnCount()];
        SBPrintParams prnt = new SBPrintParams();
        prnt.setOrientation(1);
        prnt.setTITLE("DEBTOR DETAILS - HISTORY");
        prnt.startGroup();
        prnt.repeatAfterRowBreak();
        prnt.addBlankLine(2);
        prnt.addParam("Customer no :", SBUser.getCustomerID());
        prnt.addParam("User ID :", SBUser.getUser());
        prnt.addParam("User Name :", SBUser.getUserName());
        prnt.addBlankLine(2);
        prnt.drawLine();
        prnt.endGroup();
        GridInfo gi = new GridInfo(grcSDebtorHistory);
        gi.addColWidth(16);
        gi.addColWidth(30);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.addColWidth(6);
        gi.addColWidth(10);
        gi.setBreakAfter(1);
        gi.setBlockPerPage(3);
        gi.setGridPrintMode(0);
        gi.setRepeatAfterRowBreak(0);
        prnt.addGRID(gi);
        printFrame p = new printFrame((SBPrintParams) prnt, false);
        PrintCanvas[] page1 = (PrintCanvas[]) p.getCanvas();
        PrintCanvas[][] printArray = new PrintCanvas[1][];
        printArray[0] =  page1;
        new pFrame(this, (PrintCanvas[][]) printArray, p.getOrientation(), false).setVisible(true);
  }

  /**
   * The help page path is built with the host's file separator, so the folder and page name are
   * joined correctly on the host's file system.
   */
  void btnHistoryHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_debt_details_history.html");
  }

  /**
   * Range request: SINGLE is "N" and ACCOUNT-NO is blank, so the debtor code range and the date
   * range bound the result. Each value is padded to a fixed width (user 5, flags 1, codes 16,
   * dates 8). A backend error is shown and the grid keeps what it had. The true flag on setSBData
   * differs from the false used in the per-code loop, where rows accumulate.
   */
  void getAllDebtorHistory() {
    Session.showStatusMsg("");

    SBParams params = new SBParams();

    try {
      DataRow dNew = new DataRow(tdsDebtorHistory);
      params.setMessageId("N DEBTOR PAYMENT HISTORY");
      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
      params.addParam("DR-CR-IND", SBUtils.formatString("D", isAlphaNumeric, 1));
      params.addParam("SINGLE", SBUtils.formatString("N", isAlphaNumeric, 1));
      params.addParam("TYPE-IND", SBUtils.formatString(tranType, isAlphaNumeric, 1));
      params.addParam("FROM-DEBT-CODE", SBUtils.formatString(rangeFrom, isAlphaNumeric, 16));
      params.addParam("TO-DEBT-CODE", SBUtils.formatString(rangeTo, isAlphaNumeric, 16));
      params.addParam("FROM-DATE", SBUtils.formatString(fromDate, isAlphaNumeric, 8));
      params.addParam("TO-DATE", SBUtils.formatString(toDate, isAlphaNumeric, 8));
      params.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
      params.addParam("ACCOUNT-NO", SBUtils.formatString(" ", isAlphaNumeric, 16));
      params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));

      // One synchronous request: the client is looked up for these params and the same params are
      // then sent.
      SBData data = BebSession.getSBOrbClient(params).getData(params);

      if(data.hasError()) {
        SBException.showError(data.getError());
      }
      else {
        try {
          tdsDebtorHistory.open();
          tdsDebtorHistory.setSBData(data, true);
          // Search stays enabled here because a range can return many rows.
          btnHistorySearch.setEnabled(true);
        }
        catch(DataSetException dse) {
          SBException.showError(dse);
        }
      }
    }
    catch(DataSetException dse) {
      SBException.showError(dse);
    }
  }

  /**
   * Same request as getAllDebtorHistory, except SINGLE is "Y" and ACCOUNT-NO carries debtorCode,
   * with the range fields still sent. Search is turned off after a successful load, because only
   * one debtor is listed.
   */
  void getOneDebtorHistory() {
    Session.showStatusMsg("");

    SBParams params = new SBParams();

    try {
      DataRow dNew = new DataRow(tdsDebtorHistory);
      params.setMessageId("N DEBTOR PAYMENT HISTORY");
      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
      params.addParam("DR-CR-IND", SBUtils.formatString("D", isAlphaNumeric, 1));
      params.addParam("SINGLE", SBUtils.formatString("Y", isAlphaNumeric, 1));
      params.addParam("TYPE-IND", SBUtils.formatString(tranType, isAlphaNumeric, 1));
      params.addParam("FROM-DEBT-CODE", SBUtils.formatString(rangeFrom, isAlphaNumeric, 16));
      params.addParam("TO-DEBT-CODE", SBUtils.formatString(rangeTo, isAlphaNumeric, 16));
      params.addParam("FROM-DATE", SBUtils.formatString(fromDate, isAlphaNumeric, 8));
      params.addParam("TO-DATE", SBUtils.formatString(toDate, isAlphaNumeric, 8));
      params.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
      params.addParam("ACCOUNT-NO", SBUtils.formatString(debtorCode, isAlphaNumeric, 16));
      params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));

      SBData data = BebSession.getSBOrbClient(params).getData(params);

      if(data.hasError()) {
        SBException.showError(data.getError());
      }
      else {
        try {
          tdsDebtorHistory.open();
          tdsDebtorHistory.setSBData(data, true);
          btnHistorySearch.setEnabled(false);
        }
        catch(DataSetException dse) {
          SBException.showError(dse);
        }
      }
    }
    catch(DataSetException dse) {
      SBException.showError(dse);
    }
  }
 
    
  /**
   * Sends one request per code in debtorCodeVector and appends each answer after clearing the data
   * set once at the start. Example: codes A, B, C give three requests whose rows follow one
   * another in the grid. A failed code shows its error, and the loop continues with the next code.
   * An empty vector sends nothing and leaves search enabled.
   */
  void getSelectedDebtorHistory() {
    Session.showStatusMsg("");

    String itemCode;

    try {
      tdsDebtorHistory.deleteAllRows();
      // Search is useful only when several debtors are listed; exactly one code disables it, as in
      // the single-debtor path.
      if(debtorCodeVector.size() == 1)
        btnHistorySearch.setEnabled(false);
      else
        btnHistorySearch.setEnabled(true);

      for(int m=0; m<debtorCodeVector.size(); m++){
        itemCode = (String)debtorCodeVector.elementAt(m);                 
        SBParams params = new SBParams();
        params.setMessageId("N DEBTOR PAYMENT HISTORY");
        try {
          DataRow dNew = new DataRow(tdsDebtorHistory);          
          
          params.setMessageId("N DEBTOR PAYMENT HISTORY");
          params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
          params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
          params.addParam("DR-CR-IND", SBUtils.formatString("D", isAlphaNumeric, 1)); 
          params.addParam("SINGLE", SBUtils.formatString("Y", isAlphaNumeric, 1)); 
          params.addParam("TYPE-IND", SBUtils.formatString(tranType, isAlphaNumeric, 1)); 
          params.addParam("FROM-DEBT-CODE", SBUtils.formatString(rangeFrom, isAlphaNumeric, 16)); 
          params.addParam("TO-DEBT-CODE", SBUtils.formatString(rangeTo, isAlphaNumeric, 16)); 
          params.addParam("FROM-DATE", SBUtils.formatString(fromDate, isAlphaNumeric, 8)); 
          params.addParam("TO-DATE", SBUtils.formatString(toDate, isAlphaNumeric, 8)); 
          params.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
          // The only field that changes per iteration; the type, code range and date fields are
          // the same for every code.
          params.addParam("ACCOUNT-NO", SBUtils.formatString(itemCode, isAlphaNumeric, 16)); 
          params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1)); 

          SBData data = BebSession.getSBOrbClient(params).getData(params);

          if(data.hasError()) {
            SBException.showError(data.getError());
          }
          else {
            try {
              tdsDebtorHistory.open();
              // append each debtor's rows instead of replacing the data set
              tdsDebtorHistory.setSBData(data, false);
            }
            catch(DataSetException dse) {
              SBException.showError(dse);
            }
          }
        }
        catch(DataSetException dse) {
          SBException.showError(dse);
        }
      } 
    }
    catch(DataSetException dse) {
      SBException.showError(dse);
    }
  }

  /**
   * Thin wrappers that select or clear every row of the given grid through its own selectAll and
   * deselectAll.
   */
  void select(SBDisplayGrid g) {
    g.selectAll();
  }

  void deSelect(SBDisplayGrid g) {
    g.deselectAll();
  }
}
