/*
 * Shows a panel of CDI payment history for creditors and reloads it from the backend, with an "N
 * CDI PAYMENT HISTORY" request, each time the panel becomes visible. The owner first sets a filter
 * through the setters: transaction type, creditor range, dates, and a single code or a list of
 * codes. The owner's selected option and the selectedCodes flag then choose one of three ways to
 * load the visible grid's data set. Printing either uses that data set directly or first copies
 * the picked rows into a second, off-screen data set with the same columns, then opens a preview
 * in one of three layouts. A flag shared by the grid's mouse handler and the Select All checkbox
 * decides whether unchecking the box wipes the grid selection.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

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
import javax.swing.SwingConstants;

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
import za.co.quabero.SBLayout.SBXYLayout;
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

/**
 * Panel owned by FTCDI; its state is the filter the owner hands in plus the two data sets behind
 * the grids.
 */
public class FTCDIHistory extends SBPanel {
  /**
   * Parent screen: supplies the frame for dialogs and the option that picks the load mode, and
   * receives the filter back on Back. It must be non-null before jbInit, which reads its size.
   */
  private FTCDI owner;
  private Vector vResult = new Vector();


  /**
   * Filter values set by the owner, sent as request parameters on each load and passed back
   * unchanged by Back; creditorCode is the account number only in the single-creditor load.
   */
  private String creditorCode;
  private String tranType;
  private String rangeFrom;
  private String rangeTo;
  private String toDate;
  private String fromDate;
  private String sOption;
  /**
   * When true and the option is not "Maintain Single", history is loaded code by code from
   * creditorCodeVector instead of by range.
   */
  private boolean selectedCodes;
  /**
   * True only while grcCreditorHistory_mouseClicked unchecks Select All, so the checkbox handler
   * leaves the grid selection as the click left it.
   */
  private boolean keepGridSelection;
  /**
   * Codes for the per-code load; each element is cast to String, and the vector must be set before
   * the panel is shown with selectedCodes true, or the size call fails on null.
   */
  private Vector creditorCodeVector;
  static final int isAlphaNumeric = 0;
  static final int isNumeric = 1;

  SBXYLayout xyLayoutThis = new SBXYLayout();
  SBLabel lblAdd = new SBLabel();

  /**
   * Visible grid over tdsCreditorHistory.
   */
  SBDisplayGrid grcCreditorHistory = new SBDisplayGrid();
  /**
   * Never added to the layout; it exists only so the selected-rows print methods have a grid over
   * tdsSCreditorHistory to render.
   */
  SBDisplayGrid grcSCreditorHistory = new SBDisplayGrid();
  /**
   * Copy of the picked rows, filled only by populateCreditorHistory just before a selected-rows
   * print.
   */
  SBTableDataSet tdsSCreditorHistory = new SBTableDataSet();
  /**
   * History loaded from the backend; the visible grid and every all-rows print read from it.
   */
  SBTableDataSet tdsCreditorHistory = new SBTableDataSet();

  /**
   * Creditor code, name and three date/amount pairs, in the order the print widths follow.
   */
  Column colHDCredCode = new Column();
  Column colHDCDIName = new Column();
  Column colHDDate1 = new Column();
  Column colHDAmount1 = new Column();
  Column colHDDate2 = new Column();
  Column colHDAmount2 = new Column();
  Column colHDDate3 = new Column();
  Column colHDAmount3 = new Column();

  /**
   * Same names, captions and types as the HD columns, which is what lets a row from the visible
   * grid be copied into the selection set.
   */
  Column colSCredCode = new Column();
  Column colSCDIName = new Column();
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

  /**
   * When checked at print time, every print choice uses the full grid instead of the picked rows.
   */
  SBCheckBox chbSelectAll = new SBCheckBox();
  BorderLayout borderLayout1 = new BorderLayout();

  /**
   * Any exception from building the UI is printed and swallowed, so the panel can come back partly
   * built; owner is stored first because jbInit reads its size.
   */
  public FTCDIHistory(FTCDI owner) {
    try {
      this.owner = owner;
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the UI once: header label at the top, the grid in a vertical box in the centre, the
   * checkbox and four buttons at the bottom. Both data sets get their columns and are opened here,
   * before the grids are bound to them.
   */
  public void jbInit() throws Exception {
    // Hooks the reload that runs on every show.
    this.addComponentListener(new FTCDIHistory_this_componentAdapter(this));
    this.setLayout(borderLayout1);
    this.setPreferredSize(owner.getSize());

    lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
    lblAdd.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblAdd.setText("CDI Details - History");

    btnHistorySearch.setText("Search");
    btnHistorySearch.addActionListener(new FTCDIHistory_btnHistorySearch_actionAdapter(this));
    btnHistoryPrint.setText("Print");
    btnHistoryPrint.addActionListener(new FTCDIHistory_btnHistoryPrint_actionAdapter(this));



    btnHistoryBack.setText("Back");
    btnHistoryBack.addActionListener(new FTCDIHistory_btnHistoryBack_actionAdapter(this));
    btnHistoryHelp.setText("Help");
    // The Help button is routed to btnCreditorDelHelp_actionPerformed through this adapter.
    btnHistoryHelp.addActionListener(new FTCDIHistory_btnCreditorDelHelp_actionAdapter(this));
    chbSelectAll.setText("Select All");
    chbSelectAll.addItemListener(new FTCDIHistory_chbSelectAll_itemAdapter(this));

    colHDCredCode.setColumnName("Creditor Code");
    colHDCredCode.setCaption("Creditor Code");
    colHDCredCode.setDataType(16);
    colHDCredCode.setWidth(16);
    colHDCredCode.setAlignment(1);
    colHDCDIName.setColumnName("CDI Name");
    colHDCDIName.setCaption("CDI Name");
    colHDCDIName.setDataType(16);
    colHDCDIName.setWidth(30);
    colHDCDIName.setAlignment(1);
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

    // The print methods' eight addColWidth calls follow this column order: 16 for code, 22 for
    // name, then 6 and 10 for each date and amount pair.
    tdsCreditorHistory.setColumns(new Column[]
                                  { colHDCredCode, colHDCDIName, colHDDate1, colHDAmount1, colHDDate2,
                                  colHDAmount2, colHDDate3, colHDAmount3 });
    // Opened empty; rows arrive later through setSBData.
    tdsCreditorHistory.open();

    colSCredCode.setColumnName("Creditor Code");
    colSCredCode.setCaption("Creditor Code");
    colSCredCode.setDataType(16);
    colSCredCode.setWidth(16);
    colSCredCode.setAlignment(1);
    colSCDIName.setColumnName("CDI Name");
    colSCDIName.setCaption("CDI Name");
    colSCDIName.setDataType(16);
    colSCDIName.setWidth(30);
    colSCDIName.setAlignment(1);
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


    tdsSCreditorHistory.setColumns(new Column[]
                                   { colSCredCode, colSCDIName, colSDate1, colSAmount1, colSDate2,
                                   colSAmount2, colSDate3, colSAmount3 });
    tdsSCreditorHistory.open();

    // Display only: no editing, appending or inserting, and multi-select so Print can act on
    // several rows at once.
    grcCreditorHistory.setAutoEdit(false);
    grcCreditorHistory.setAutoAppend(false);
    grcCreditorHistory.setAutoInsert(false);
    grcCreditorHistory.setDataSet(tdsCreditorHistory);
    grcCreditorHistory.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    grcCreditorHistory.setMultiSelect(true);
    grcCreditorHistory.setReadOnly(true);
    grcCreditorHistory.addActionListener(new FTCDIHistory_grcCreditorHistory_actionAdapter(this));

    grcSCreditorHistory.setDataSet(tdsSCreditorHistory);

    // Clicks on the grid feed the Select All bookkeeping in grcCreditorHistory_mouseClicked.
    grcCreditorHistory.addMouseListener(new FTCDIHistory_grcCreditorHistory_mouseAdapter(this));

    JPanel panHeader = new JPanel();
    panHeader.add(lblAdd);
    add(panHeader, BorderLayout.NORTH);

    JPanel panHistoryCenter = new JPanel();
    panHistoryCenter.setLayout(new BoxLayout(panHistoryCenter, BoxLayout.Y_AXIS));
    panHistoryCenter.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
    panHistoryCenter.add(grcCreditorHistory, BorderLayout.CENTER);
    add(panHistoryCenter, BorderLayout.CENTER);

    // Checkbox on the left; the glue pushes the four buttons to the right edge, with 10-pixel gaps
    // between them.
    JPanel panHistorybuttonBar = new JPanel();
    panHistorybuttonBar.add(chbSelectAll);
    panHistorybuttonBar.setLayout(new BoxLayout(panHistorybuttonBar, BoxLayout.LINE_AXIS));
    panHistorybuttonBar.setBorder(BorderFactory.createEmptyBorder(5,10,10,2));
    panHistorybuttonBar.add(Box.createHorizontalGlue());
    panHistorybuttonBar.add(btnHistorySearch);
    panHistorybuttonBar.add(Box.createRigidArea(new Dimension(10,0)));
    panHistorybuttonBar.add(btnHistoryPrint);
    panHistorybuttonBar.add(Box.createRigidArea(new Dimension(10,0)));
    panHistorybuttonBar.add(btnHistoryBack);
    panHistorybuttonBar.add(Box.createRigidArea(new Dimension(10,0)));
    panHistorybuttonBar.add(btnHistoryHelp);
    add(panHistorybuttonBar,BorderLayout.PAGE_END);

    // set color of components to prevent from being transparent
    setAllComponentsToWhiteBg(this);

  }

  /** Sets all components in the specified container to have a white background.
   *
   * @param container   The container of which the components should have a white
   *                      background.
   */
  public void setAllComponentsToWhiteBg(Container container) {
    // Walks depth first: each child container is recursed into before the child itself is
    // coloured, so panels nested at any depth turn white. Only components present when this runs
    // are reached; anything added later keeps its own background.
    for (Component component : container.getComponents()) {

      if (component instanceof Container) {
        setAllComponentsToWhiteBg((Container) component);
      }

      // Only these four types are recoloured; buttons, labels and grids keep their own
      // backgrounds.
      if (component instanceof JPanel ||
          component instanceof SBGroupBox ||
          component instanceof SBRadioButton ||
          component instanceof SBCheckBox) {
        component.setBackground(Color.WHITE);
      }
    }
  }

  /**
   * Unchecking clears the grid selection unless the uncheck came from a grid click, which sets
   * keepGridSelection around it. Checking the box changes nothing in the grid here.
   */
  void chbSelectAll_itemStateChanged(ItemEvent e) {
    if (chbSelectAll.isSelected() == false && !keepGridSelection) {
      deSelect(grcCreditorHistory);
    }
  }

  /**
   * Opens a search dialog over the visible grid, parented to the owner's frame.
   */
  void btnHistorySearch_actionPerformed(ActionEvent e) {
    JFrame f = owner.getParentFrame();
    SBSearchGrid searchGrid = new SBSearchGrid(f, grcCreditorHistory);
    searchGrid.setVisible(true);
  }

  /**
   * Clears the status line and hands the filter this panel was given back to the owner's details
   * screen.
   */
  void btnHistoryBack_actionPerformed(ActionEvent e) {
    sOption = owner.getOptionSelected();
    Session.showStatusMsg("");
    owner.displayCDIDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, creditorCode);
  }


  /**
   * The owner calls these setters before the panel is shown. this_componentShown reads the values
   * when the panel appears, so a value set while it is already visible takes effect only on the
   * next show.
   */
  public void setCreditorSelection(Vector vCollection) {
    creditorCodeVector = vCollection;
  }

  public void setCreditorCode(String code) {
    creditorCode = code;
  }

  public void setSelectedCodes(boolean selections) {
    selectedCodes = selections;
  }

  public void setTranType(String type) {
    tranType = type;
  }

  public void setRangeFrom(String from) {
    rangeFrom = from;
  }

  public void setRangeTo(String to) {
    rangeTo = to;
  }

  public void setFromDate(String fromdate) {
    fromDate = fromdate;
  }

  public void setToDate(String todate) {
    toDate = todate;
  }

  /**
   * Runs on every show: clears the status line, resets the grid, re-shows Search, then picks a
   * load. "Maintain Single" loads one creditor and hides Select All and Search; any other option
   * shows both and loads by range, or per picked code when selectedCodes is true.
   */
  void this_componentShown(ComponentEvent e) {
    Session.showStatusMsg("");
    btnHistorySearch.setEnabled(true);
    btnHistorySearch.setVisible(true);
    // A local that shadows the field; the owner must return non-null here, since equals is called
    // on it.
    String sOption = owner.getOptionSelected();
    grcCreditorHistory.reset();
    if (sOption.equals("Maintain Single")) {
      getOneCreditorHistory();
      chbSelectAll.setVisible(false);
      btnHistorySearch.setVisible(false);
    } else {
      chbSelectAll.setVisible(true);
      btnHistorySearch.setVisible(true);
      if (selectedCodes == false) {
        getAllCreditorHistory();
      } else {
        getSelectedCreditorHistory();
      }
    }
  }

  /**
   * With Select All checked, a click unchecks the box without wiping the selection: the flag is
   * set, the item event from unchecking reaches chbSelectAll_itemStateChanged, which sees the flag
   * and skips deSelect. The finally resets the flag even if a listener throws, so later manual
   * unchecks still clear the grid.
   */
  void grcCreditorHistory_mouseClicked(MouseEvent e) {
    if (chbSelectAll.isSelected()) {
      keepGridSelection = true;
      try {
        chbSelectAll.setSelected(false);
      } finally {
        keepGridSelection = false;
      }
    }
  }

  /**
   * Opens the history help page, joining the folder and file name with the host's file separator.
   */
  void btnCreditorDelHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cdi_details_history.html");
  }

  /**
   * The grid selection is read before the dialog opens, and printing happens only when the dialog
   * reports data and a result of 1. Choices 0, 1 and 2 pick the one-block, three-block and flat
   * layouts; any other choice prints the flat report of all rows.
   */
  void btnHistoryPrint_actionPerformed(ActionEvent e) {
    Vector vSelected = grcCreditorHistory.getSelectedRows();
    JFrame f = owner.getParentFrame();
    DlgFTPrintHistoryCDI dFPHCDI = new DlgFTPrintHistoryCDI(f, "Print Selection", true, 0);
    dFPHCDI.show();
    if (dFPHCDI != null && dFPHCDI.isDataAvailable() && dFPHCDI.getResult() == 1) {
      switch (dFPHCDI.getNewChoice()) {
        case 0:

          // Full grid when nothing is picked or Select All is checked; otherwise the picked rows
          // are copied into the selection set first. Example: two rows picked, box unchecked,
          // choice 1: populateCreditorHistory copies both rows, and printMultipleSelectedCreditors
          // prints them with a block-per-page value of 3.
          if (vSelected.size() > 0) {
            if (chbSelectAll.isSelected()) {
              printSingleAllCreditors();
            } else {
              populateCreditorHistory(vSelected);
              printSingleSelectedCreditors();
            }
          } else {
            printSingleAllCreditors();
          }
          break;
        case 1:

          if (vSelected.size() > 0) {
            if (chbSelectAll.isSelected()) {
              printMultipleAllCreditors();
            } else {
              populateCreditorHistory(vSelected);
              printMultipleSelectedCreditors();
            }
          } else {
            printMultipleAllCreditors();
          }
          break;
        case 2:

          if (vSelected.size() > 0) {
            if (chbSelectAll.isSelected()) {
              printAllCreditors();
            } else {
              populateCreditorHistory(vSelected);
              printSelectedCreditors();
            }
          } else {
            printAllCreditors();
          }
          break;

        default:
          printAllCreditors();
          break;
      }

    }
    // Unchecking here raises the item event with keepGridSelection false, so the grid selection is
    // cleared after every Print while the box was checked, even when the dialog was cancelled.
    if (chbSelectAll.isSelected()) {
      chbSelectAll.setSelected(false);
    }
  }


  /**
   * Rebuilds the selection set from scratch; clearing first keeps rows from an earlier print out
   * of this one. Each element must be a DataRow whose columns line up with the selection set's. A
   * failing row is reported and skipped, and the loop goes on with the rest.
   */
  void populateCreditorHistory(Vector vSelectedCreditors) {
    grcSCreditorHistory.removeAllRows();
    try {
      tdsSCreditorHistory.deleteAllRows();
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
    // copy the selected rows into the selection data set
    for (int i = 0; i < vSelectedCreditors.size(); i++) {
      try {
        DataRow rSelCreditor = (DataRow) vSelectedCreditors.elementAt(i);
        DataRow rAdd = new DataRow(tdsSCreditorHistory);
        rSelCreditor.copyTo(rAdd);
        tdsSCreditorHistory.addRow(rAdd);
        boolean isSelected = true;
      } catch (DataSetException ex2) {
        SBException.showError(ex2);
      }

    }

  }

  /**
   * Flat report of every row in the visible grid: a header group with customer number, user ID and
   * user name, the grid at fixed column widths, and an end-of-report line. Its orientation value
   * (0) and its title differ from the block layouts.
   */
  void printAllCreditors() {
    Integer[] colWidth = new Integer[grcCreditorHistory.getModel().getColumnCount()];
    SBPrintParams params = new SBPrintParams();
    params.setOrientation(0);
    params.setTITLE("CREDITOR DETAILS - HISTORY");

    params.startGroup();
    params.addBlankLine(3);
    params.addParam("Customer no :", SBUser.getCustomerID());
    params.addParam("User ID :", SBUser.getUser());
    params.addParam("User Name :", SBUser.getUserName());
    params.addBlankLine(3);
    params.drawLine();
    params.endGroup();

    // Eight widths, one per column in data set order; adding or removing a column means changing
    // this list in all six print methods.
    GridInfo gi = new GridInfo(grcCreditorHistory);

    gi.addColWidth(16);
    gi.addColWidth(22);
    gi.addColWidth(6);
    gi.addColWidth(10);
    gi.addColWidth(6);
    gi.addColWidth(10);
    gi.addColWidth(6);
    gi.addColWidth(10);

    params.addGRID(gi);
    params.addBlankLine(2);

    params.setTEXT(" ** END OF REPORT **", 1);

    // printFrame lays the params out into canvases. pFrame takes one canvas array per document, so
    // the single array is wrapped in a one-element outer array before the preview window opens.
    printFrame pFrame = new printFrame(params, false);
    PrintCanvas[] pcPrintCanvas = (PrintCanvas[]) pFrame.getCanvas();
    PrintCanvas[][] pcPrintCanvasX = new PrintCanvas[1][];
    pcPrintCanvasX[0] = pcPrintCanvas;
    pFrame p = new pFrame(this, pcPrintCanvasX, pFrame.getOrientation(), false);
    p.setVisible(true);
  }

  /**
   * Block layout of all rows: orientation value 1, the header group marked to repeat after a row
   * break, and the grid set with break-after 1 and one block per page. It differs from
   * printMultipleAllCreditors only in the block-per-page value.
   */
  void printSingleAllCreditors() {
    Integer[] colWidth = new Integer[grcCreditorHistory.getModel().getColumnCount()];
    SBPrintParams params = new SBPrintParams();
    params.setOrientation(1);
    params.setTITLE("CDI DETAILS - HISTORY");

    params.startGroup();
    params.repeatAfterRowBreak();
    params.addBlankLine(1);
    params.addParam("Customer no :", SBUser.getCustomerID());
    params.addParam("User ID :", SBUser.getUser());
    params.addParam("User Name :", SBUser.getUserName());
    params.addBlankLine(1);
    params.drawLine();
    params.endGroup();

        GridInfo gi = new GridInfo(grcCreditorHistory);

        gi.addColWidth(16);
        gi.addColWidth(22);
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

        params.addGRID(gi);

        printFrame pFrame = new printFrame(params, false);
        PrintCanvas[] pcPrintCanvas = (PrintCanvas[]) pFrame.getCanvas();
        PrintCanvas[][] pcPrintCanvasX = new PrintCanvas[1][];
        pcPrintCanvasX[0] = pcPrintCanvas;
        pFrame p = new pFrame(this, pcPrintCanvasX, pFrame.getOrientation(), false);
        p.setVisible(true);
  }

  /**
   * Same as printSingleAllCreditors except for setBlockPerPage(3).
   */
  void printMultipleAllCreditors() {
    Integer[] colWidth = new Integer[grcCreditorHistory.getModel().getColumnCount()];
    SBPrintParams params = new SBPrintParams();
    params.setOrientation(1);
    params.setTITLE("CDI DETAILS - HISTORY");

    params.startGroup();
    params.repeatAfterRowBreak();
    params.addBlankLine(1);
    params.addParam("Customer no :", SBUser.getCustomerID());
    params.addParam("User ID :", SBUser.getUser());
    params.addParam("User Name :", SBUser.getUserName());
    params.addBlankLine(1);
    params.drawLine();
    params.endGroup();

        GridInfo gi = new GridInfo(grcCreditorHistory);

        gi.addColWidth(16);
        gi.addColWidth(22);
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

        params.addGRID(gi);

        printFrame pFrame = new printFrame(params, false);
        PrintCanvas[] pcPrintCanvas = (PrintCanvas[]) pFrame.getCanvas();
        PrintCanvas[][] pcPrintCanvasX = new PrintCanvas[1][];
        pcPrintCanvasX[0] = pcPrintCanvas;
        pFrame p = new pFrame(this, pcPrintCanvasX, pFrame.getOrientation(), false);
        p.setVisible(true);
  }

  /**
   * Flat report like printAllCreditors, but it reads the selection grid, so
   * populateCreditorHistory must run first; the title says CDI where the all-rows flat report says
   * CREDITOR.
   */
  void printSelectedCreditors() {

    Integer[] colWidth = new Integer[grcSCreditorHistory.getModel().getColumnCount()];
    SBPrintParams params = new SBPrintParams();
    params.setOrientation(0);
    params.setTITLE("CDI DETAILS - HISTORY");

    params.startGroup();
    params.addBlankLine(3);
    params.addParam("Customer no :", SBUser.getCustomerID());
    params.addParam("User ID :", SBUser.getUser());
    params.addParam("User Name :", SBUser.getUserName());
    params.addBlankLine(3);
    params.drawLine();
    params.endGroup();
    GridInfo gi = new GridInfo(grcSCreditorHistory);

    gi.addColWidth(16);
    gi.addColWidth(22);
    gi.addColWidth(6);
    gi.addColWidth(10);
    gi.addColWidth(6);
    gi.addColWidth(10);
    gi.addColWidth(6);
    gi.addColWidth(10);

    params.addGRID(gi);
    params.addBlankLine(2);

    params.setTEXT(" ** END OF REPORT **", 1);

    printFrame pFrame = new printFrame(params, false);
    PrintCanvas[] pcPrintCanvas = (PrintCanvas[]) pFrame.getCanvas();
    PrintCanvas[][] pcPrintCanvasX = new PrintCanvas[1][];
    pcPrintCanvasX[0] = pcPrintCanvas;
    pFrame p = new pFrame(this, pcPrintCanvasX, pFrame.getOrientation(), false);
    p.setVisible(true);
  }

  /**
   * One-block layout over the selection grid; it needs tdsSCreditorHistory filled by
   * populateCreditorHistory beforehand.
   */
  void printSingleSelectedCreditors() {
    Integer[] colWidth = new Integer[grcSCreditorHistory.getModel().getColumnCount()];
    SBPrintParams params = new SBPrintParams();
    params.setOrientation(1);
    params.setTITLE("CDI DETAILS - HISTORY");

    params.startGroup();
    params.repeatAfterRowBreak();
    params.addBlankLine(1);
    params.addParam("Customer no :", SBUser.getCustomerID());
    params.addParam("User ID :", SBUser.getUser());
    params.addParam("User Name :", SBUser.getUserName());
    params.addBlankLine(1);
    params.drawLine();
    params.endGroup();

        GridInfo gi = new GridInfo(grcSCreditorHistory);

        gi.addColWidth(16);
        gi.addColWidth(22);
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

        params.addGRID(gi);

        printFrame pFrame = new printFrame(params, false);
        PrintCanvas[] pcPrintCanvas = (PrintCanvas[]) pFrame.getCanvas();
        PrintCanvas[][] pcPrintCanvasX = new PrintCanvas[1][];
        pcPrintCanvasX[0] = pcPrintCanvas;
        pFrame p = new pFrame(this, pcPrintCanvasX, pFrame.getOrientation(), false);
        p.setVisible(true);
  }

  /**
   * Three-block variant over the selection grid, with the same precondition as
   * printSingleSelectedCreditors.
   */
  void printMultipleSelectedCreditors() {
    Integer[] colWidth = new Integer[grcSCreditorHistory.getModel().getColumnCount()];
    SBPrintParams params = new SBPrintParams();
    params.setOrientation(1);
    params.setTITLE("CDI DETAILS - HISTORY");

    params.startGroup();
    params.repeatAfterRowBreak();
    params.addBlankLine(1);
    params.addParam("Customer no :", SBUser.getCustomerID());
    params.addParam("User ID :", SBUser.getUser());
    params.addParam("User Name :", SBUser.getUserName());
    params.addBlankLine(1);
    params.drawLine();
    params.endGroup();

        GridInfo gi = new GridInfo(grcSCreditorHistory);

        gi.addColWidth(16);
        gi.addColWidth(22);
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

        params.addGRID(gi);

        printFrame pFrame = new printFrame(params, false);
        PrintCanvas[] pcPrintCanvas = (PrintCanvas[]) pFrame.getCanvas();
        PrintCanvas[][] pcPrintCanvasX = new PrintCanvas[1][];
        pcPrintCanvasX[0] = pcPrintCanvas;
        pFrame p = new pFrame(this, pcPrintCanvasX, pFrame.getOrientation(), false);
        p.setVisible(true);
  }

  /**
   * Opens the same help page as btnCreditorDelHelp_actionPerformed.
   */
  void btnHistoryHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cdi_details_history.html");
  }

  /**
   * Range load: one request with SINGLE set to N and a blank account number, asking by creditor
   * range, type and dates. Each value goes through SBUtils.formatString with a length that suits
   * its field: 5 for user IDs, 1 for flags, 16 for creditor codes and account number, 8 for dates.
   */
  void getAllCreditorHistory() {

    Session.showStatusMsg("");
    SBParams sbps = new SBParams();
      try {
          DataRow rDR = new DataRow(tdsCreditorHistory);
          sbps.setMessageId("N CDI PAYMENT HISTORY");
          sbps.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
          sbps.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
          sbps.addParam("DR-CR-IND", SBUtils.formatString("I", 0, 1));
          sbps.addParam("SINGLE", SBUtils.formatString("N", 0, 1));
          sbps.addParam("TYPE-IND", SBUtils.formatString(tranType, 0, 1));
          sbps.addParam("FROM-CRED", SBUtils.formatString(rangeFrom, 0, 16));
          sbps.addParam("TO-CRED", SBUtils.formatString(rangeTo, 0, 16));
          sbps.addParam("FROM-DATE", SBUtils.formatString(fromDate, 0, 8));
          sbps.addParam("TO-DATE", SBUtils.formatString(toDate, 0, 8));
          sbps.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
          sbps.addParam("ACNT-NO", SBUtils.formatString(" ", 0, 16));
          sbps.addParam("EOF", SBUtils.formatString("N", 0, 1));

          // The client is chosen from the params and then sent the same params; an error reply is
          // shown, and the data set is left as it was.
          SBData dData = (BebSession.getSBOrbClient(sbps)).getData(sbps);
          if (dData.hasError()) {
            SBException.showError(dData.getError());
          } else {
            try {
              tdsCreditorHistory.open();
              // Passes true, where the per-code loop passes false so each reply is appended.
              tdsCreditorHistory.setSBData(dData, true);
              // With one row or none there is nothing to search, so Search is hidden;
              // this_componentShown made it visible again before this load.
              if (tdsCreditorHistory.getRowCount() <= 1) {
                btnHistorySearch.setVisible(false);
              } else {
                btnHistorySearch.setEnabled(true);
              }
            } catch (DataSetException ex2) {
              SBException.showError(ex2);
            }

        }
      } catch (DataSetException ex) {
          SBException.showError(ex);
      }
  }

  /**
   * Single-creditor load: the same request as the range load, but SINGLE is Y and the account
   * number is the owner's creditorCode. On success Search is hidden and the cursor moves to the
   * first row.
   */
  void getOneCreditorHistory() {
    Session.showStatusMsg("");
    SBParams sbps = new SBParams();
    try {
          DataRow rDR = new DataRow(tdsCreditorHistory);
          sbps.setMessageId("N CDI PAYMENT HISTORY");
          sbps.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
          sbps.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
          sbps.addParam("DR-CR-IND", SBUtils.formatString("I", 0, 1));
          sbps.addParam("SINGLE", SBUtils.formatString("Y", 0, 1));
          sbps.addParam("TYPE-IND", SBUtils.formatString(tranType, 0, 1));
          sbps.addParam("FROM-CRED", SBUtils.formatString(rangeFrom, 0, 16));
          sbps.addParam("TO-CRED", SBUtils.formatString(rangeTo, 0, 16));
          sbps.addParam("FROM-DATE", SBUtils.formatString(fromDate, 0, 8));
          sbps.addParam("TO-DATE", SBUtils.formatString(toDate, 0, 8));
          sbps.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
          sbps.addParam("ACNT-NO", SBUtils.formatString(creditorCode, 0,16));
          sbps.addParam("EOF", SBUtils.formatString("N", 0, 1));

          SBData dData = (BebSession.getSBOrbClient(sbps)).getData(sbps);

          if (dData.hasError()) {
            SBException.showError(dData.getError());
          } else {
            try {
              tdsCreditorHistory.open();
              tdsCreditorHistory.setSBData(dData, true);
              btnHistorySearch.setVisible(false);

              tdsCreditorHistory.first();
            } catch (DataSetException ex2) {
              SBException.showError(ex2);
            }

        }
     } catch (DataSetException ex) {
         SBException.showError(ex);
     }
  }

  /**
   * Per-code load: the data set is emptied once, then one request is sent for each code in
   * creditorCodeVector and each reply is appended. An error for one code is shown and the loop
   * goes on, so the grid can end up with history for only some of the codes. Example: three codes
   * give three requests, with rows in the vector's order.
   */
  void getSelectedCreditorHistory() {
    Session.showStatusMsg("");
    try {

      // Must come first, since every reply below is appended to what is already there.
      tdsCreditorHistory.deleteAllRows();

      // Judged by the number of codes, not the rows returned: one code hides Search even when that
      // code returns many rows.
      if (creditorCodeVector.size() == 1) {
        btnHistorySearch.setVisible(false);
      } else {
        btnHistorySearch.setEnabled(true);
      }

      for (int i = 0; i < creditorCodeVector.size(); i++) {
        String sCodes = "";
        sCodes = (String) creditorCodeVector.elementAt(i);


        SBParams sbps = new SBParams();
        try {
          DataRow rDR = new DataRow(tdsCreditorHistory);
          sbps.setMessageId("N CDI PAYMENT HISTORY");
          sbps.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
          sbps.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
          sbps.addParam("DR-CR-IND", SBUtils.formatString("I", 0, 1));
          sbps.addParam("SINGLE", SBUtils.formatString("Y", 0, 1));
          sbps.addParam("TYPE-IND", SBUtils.formatString(tranType, 0, 1));
          sbps.addParam("FROM-CRED", SBUtils.formatString(rangeFrom, 0, 16));
          sbps.addParam("TO-CRED", SBUtils.formatString(rangeTo, 0, 16));
          sbps.addParam("FROM-DATE", SBUtils.formatString(fromDate, 0, 8));
          sbps.addParam("TO-DATE", SBUtils.formatString(toDate, 0, 8));
          sbps.addParam("USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
          // Only the account number changes from one iteration to the next; range, type and dates
          // are the same for every code.
          sbps.addParam("ACNT-NO", SBUtils.formatString(sCodes, 0,16));
          sbps.addParam("EOF", SBUtils.formatString("N", 0, 1));

          SBData dData = (BebSession.getSBOrbClient(sbps)).getData(sbps);

          if (dData.hasError()) {
            SBException.showError(dData.getError());
          } else {
            try {
              tdsCreditorHistory.open();
              // append this creditor's rows to those already loaded
              tdsCreditorHistory.setSBData(dData, false);
            } catch (DataSetException ex2) {
              SBException.showError(ex2);
            }

          }
        } catch (DataSetException ex) {
            SBException.showError(ex);
        }
      }
    } catch (DataSetException ex) {
        SBException.showError(ex);
    }
  }

  void grcCreditorHistory_actionPerformed(ActionEvent e) {
  }

  void select(SBDisplayGrid sbgrdGrid) {
    sbgrdGrid.selectAll();
  }

  /**
   * Clears all row selections in the given grid; chbSelectAll_itemStateChanged calls this when the
   * box is unchecked by hand.
   */
  void deSelect(SBDisplayGrid sbgrdGrid) {
    sbgrdGrid.deselectAll();
  }


}

/**
 * Forwards the Help button's action to btnCreditorDelHelp_actionPerformed; each adapter below
 * holds the panel and passes one event to one handler.
 */
class FTCDIHistory_btnCreditorDelHelp_actionAdapter implements java.awt.event.ActionListener {
  FTCDIHistory adaptee;

  FTCDIHistory_btnCreditorDelHelp_actionAdapter(FTCDIHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnCreditorDelHelp_actionPerformed(e);
  }
}

/**
 * Forwards the Back button's action to btnHistoryBack_actionPerformed.
 */
class FTCDIHistory_btnHistoryBack_actionAdapter implements java.awt.event.ActionListener {
  FTCDIHistory adaptee;

  FTCDIHistory_btnHistoryBack_actionAdapter(FTCDIHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnHistoryBack_actionPerformed(e);
  }
}

/**
 * Forwards the Print button's action to btnHistoryPrint_actionPerformed.
 */
class FTCDIHistory_btnHistoryPrint_actionAdapter implements java.awt.event.ActionListener {
  FTCDIHistory adaptee;

  FTCDIHistory_btnHistoryPrint_actionAdapter(FTCDIHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnHistoryPrint_actionPerformed(e);
  }
}

/**
 * Forwards the Search button's action to btnHistorySearch_actionPerformed.
 */
class FTCDIHistory_btnHistorySearch_actionAdapter implements java.awt.event.ActionListener {
  FTCDIHistory adaptee;

  FTCDIHistory_btnHistorySearch_actionAdapter(FTCDIHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnHistorySearch_actionPerformed(e);
  }
}

/**
 * Forwards every Select All state change, checking and unchecking alike, to
 * chbSelectAll_itemStateChanged.
 */
class FTCDIHistory_chbSelectAll_itemAdapter implements java.awt.event.ItemListener {
  FTCDIHistory adaptee;

  FTCDIHistory_chbSelectAll_itemAdapter(FTCDIHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(java.awt.event.ItemEvent e) {
    adaptee.chbSelectAll_itemStateChanged(e);
  }
}

/**
 * Forwards grid actions to grcCreditorHistory_actionPerformed, which does nothing with them.
 */
class FTCDIHistory_grcCreditorHistory_actionAdapter implements java.awt.event.ActionListener {
  FTCDIHistory adaptee;

  FTCDIHistory_grcCreditorHistory_actionAdapter(FTCDIHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.grcCreditorHistory_actionPerformed(e);
  }
}

/**
 * Forwards grid clicks so a click can uncheck Select All without clearing the selection.
 */
class FTCDIHistory_grcCreditorHistory_mouseAdapter extends java.awt.event.MouseAdapter {
  FTCDIHistory adaptee;

  FTCDIHistory_grcCreditorHistory_mouseAdapter(FTCDIHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(java.awt.event.MouseEvent e) {
    adaptee.grcCreditorHistory_mouseClicked(e);
  }
}

/**
 * Forwards componentShown, so the history is reloaded each time the panel becomes visible, not
 * only the first time.
 */
class FTCDIHistory_this_componentAdapter extends java.awt.event.ComponentAdapter {
  FTCDIHistory adaptee;

  FTCDIHistory_this_componentAdapter(FTCDIHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(java.awt.event.ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
