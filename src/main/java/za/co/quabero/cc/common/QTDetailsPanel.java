/*
 * Opens a dialog listing the diary notes for one Applix query number, taken from the row selected
 * in the table that produced a mouse event, and can send those notes to a print preview. The
 * constructor looks up the column index. jbInit then reads the number from the selected row,
 * fetches the notes through getData with a QTDiaryNotes request, lays out one QTDiaryNotesDetails
 * per note and shows the dialog. print rebuilds the same rows as a three-column grid inside print
 * parameters and opens a PrintFrame.
 */
package za.co.quabero.cc.common;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.JGrid.RowNumberHeader;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;

public class QTDetailsPanel {
  private CComModel parentModel;
  private MouseEvent e;
  SBDialog detailsDialog;
  JGridModel gridModel;
  private int diaryNoteApplixNumCol;
  String diaryNoteApplixNum;

  XYLayout xYLayout1 = new XYLayout();
  JTextArea diaryNotesTxt = new JTextArea();


  Vector dnData = null;

  /**
   * The column index must be set before jbInit runs, since jbInit uses it to read the number from
   * the grid model; any failure is only printed and can leave a partly built dialog.
   */
  public QTDetailsPanel(CComModel parentModel, MouseEvent e,JGridModel gridModel) {
    try {
      this.detailsDialog = new SBDialog(Session.getMainFrame(),"Diary Notes Details",true);
       this.e = e;
       this.parentModel = parentModel;
       this.gridModel = gridModel;
       this.diaryNoteApplixNumCol = this.parentModel.getColumnIndex("Applix Query Number");
       jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * With no event, jbInit reads no row, so the number sent to the server and shown in the title is
   * null.
   */
  public QTDetailsPanel(){
    try {
      this.detailsDialog = new SBDialog(Session.getMainFrame(),"Diary Notes Details",true);
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit() throws Exception {
   // The event source must be a JTable, and its selected row indexes gridModel directly, so the
   // table's row order must match the model's.
   JTable test = (e != null) ? (JTable)e.getSource() : null;
    if (test != null){
      int row = test.getSelectedRow();
      this.diaryNoteApplixNum = gridModel.getValueAt(row,diaryNoteApplixNumCol).toString();
    }
    SBLabel lblEntryDate = new SBLabel("Entry Date");
    SBLabel lblRep = new SBLabel("Representative");
    SBLabel lblDiaryNote = new SBLabel("Diary Note");
    Container detailsPanel = this.detailsDialog.getContentPane();
    detailsPanel.setLayout(xYLayout1);
    JPanel dnetailsPanel = new JPanel();
    dnetailsPanel.setLayout(xYLayout1);
    dnData = this.getData();
    if (dnData != null){
      // A reply whose first element is an Exception is treated as having no notes. That element is
      // replaced by a row with two blank fields and a message naming the number, so the loop below
      // shows it like any other note.
      if (dnData.elementAt(0) instanceof Exception){
        Vector vc = new Vector();
        vc.add("");
        vc.add("");
        vc.add("NO Diary Notes for applix number : "+diaryNoteApplixNum);
        dnData.setElementAt(vc,0);
      }
      int size = dnData.size();
      int y = 0;
      QTDiaryNotesDetails[] dnDetails = new QTDiaryNotesDetails[size];
      Vector vc;
      // Each note is a 67 px tall panel placed every 70 px, leaving a 3 px gap: the third note
      // starts at y 140.
      for (int i = 0;i<size;i++){
        vc = (Vector)dnData.elementAt(i);
       dnDetails[i] = new QTDiaryNotesDetails(vc);
       dnetailsPanel.add(dnDetails[i],new XYConstraints(0,y,540,67));
       y = y + 70;
      }
    }
    JScrollPane dnScrollPane = new JScrollPane(dnetailsPanel);
    detailsPanel.add(lblEntryDate,new XYConstraints(20,0,100,20));
    detailsPanel.add(lblRep,new XYConstraints(100,0,200,20));
    detailsPanel.add(lblDiaryNote,new XYConstraints(350,0,300,20));
    detailsPanel.add(dnScrollPane,new XYConstraints(10,20,550,250));
    // The button labelled Close disposes the dialog. The one labelled Print below disposes it and
    // then opens the print preview for the same notes.
    SBButton printButton = new SBButton("Close");
      printButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          closeDetailsPanel();
        }
    });
    SBButton closeButton = new SBButton("Print");
      closeButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          printDiaryNotes(dnData);
        }
    });
    detailsPanel.add(printButton,new XYConstraints(230,280,110,20));
    detailsPanel.add(closeButton,new XYConstraints(400,280,110,20));
    // setSize overrides the size from setBounds, so the dialog opens at 100,100 at 580 by 360.
    this.detailsDialog.setBounds(100,100,400,400);
    this.detailsDialog.setResizable(false);
    this.detailsDialog.setSize(580,360);
    this.detailsDialog.setVisible(true);

  }

  private void closeDetailsPanel(){
    this.detailsDialog.dispose();
  }

  private boolean printDiaryNotes(Vector dnData){
    this.detailsDialog.dispose();
    return this.print(dnData);
  }

  public Column[] getColumns() {

    Column columns[] = new Column[3];
    columns[0] = new Column("Entry Date");
    columns[0].setDataType(0);
    columns[0].setWidth(100);
    columns[0].setScale(0);
    columns[0].setColLen(12);
    columns[0].setCaption("Entry Date");

    columns[1] = new Column("Representative");
    columns[1].setDataType(0);
    columns[1].setWidth(100);
    columns[1].setColLen(20);
    columns[1].setCaption("Representative");

    columns[2] = new Column("Diary Notes");
    columns[2].setDataType(0);
    columns[2].setWidth(250);
    columns[2].setColLen(150);
    columns[2].setCaption("Diary Notes");

    return columns;
  }

  public String getTitle() {
    return "Diary Notes for Applix Number : "+diaryNoteApplixNum;
  }

  /**
   * Adds three elements in order: a header with orientation 0, font size 11 and the title, an
   * element holding one empty parameter, and a grid built from data. It then shows a PrintFrame.
   * Rows must be Vectors of date, representative and note, matching getColumns, and the result is
   * always true.
   */
  public boolean print(Vector data) {
    boolean printed = true;
    PParams params = new PParams();

    SBPrintParams x = new SBPrintParams();
    x.setOrientation(0);
    x.setFontSize(11);
    x.setTITLE(getTitle());
    params.addElement(x);

    SBPrintParams elements = new SBPrintParams();
    elements.addParam("", "");
    params.addElement(elements);

    JGridModel model = new JGridModel();
    model.setColumns(getColumns());
    String[] headers = new String[] {"Entry Date", "Representative","Diary Note"};
    model.setColumnNames(headers);
    model.setRowHeaderView(new RowNumberHeader(new JTable()));
    model.populateTable(data, true);
    JTablePane tablePane = new JTablePane(model, getColumns());

    SBPrintParams gridParams = new SBPrintParams();
    GridInfo gridInfo = new GridInfo(tablePane);
    int[] cols = new int[] {0,1,2};
    gridInfo.printColumns(cols);
    gridParams.addGRID(gridInfo);
    params.addElement(gridParams);

    PrintFrame w = new PrintFrame(params);
    w.setVisible(true);

    return printed;
  }

  /**
   * Asks the QTDiaryNotes service for the notes of the current number, with ISFASCCOM set to Y.
   * The reply is cast to Vector, and jbInit treats an Exception as its first element as an empty
   * result.
   */
  private Vector getData(){
    DataHandler dh = new DataHandler();
    dh.setMessageID("QTDiaryNotes");
    dh.setOrbClient(CCSession.getSBOrbClient());
    SBParams params = new SBParams();
    params.addParam("APPLIXNUM", this.diaryNoteApplixNum);
    params.addParam("ISFASCCOM","Y");
    Vector data = (Vector)dh.getData(params);
    return data;
  }

  /**
   * Builds the panel with no event, which shows the dialog for a null number.
   */
  public static void main(String[] args){
    QTDetailsPanel qtDetails = new QTDetailsPanel();
  }
}
