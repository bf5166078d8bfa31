/*
 * Turns print parameters into a paged report and shows it. The constructor reads the item rows and
 * type IDs, and jbInit then does all the work. jbInit finds the highest used column, fetches grid
 * lines and captions from any grid entry, and feeds each heading/data pair through printDetails
 * onto DefaultForm pages. A full page, signalled by PageFull or by addPrintLine returning 1, is
 * stored in vPanel and replaced by a new numbered page. The finished pages go to printForm.
 */
package za.co.quabero.PrintCanvas;

import com.borland.jbcl.control.GridControl;

import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBPrintPanel;
import za.co.quabero.SBForms.DefaultForm;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBPrintParams;

public class FormatPanel implements ResultInfo {
  private boolean autoPrint;
  private SBPrintParams SBpp;
  private SBOrbClient orbClient;
  /**
   * Headings equal to these marker strings trigger a layout action in printDetails instead of
   * printing as a field.
   */
  private String NEWLINE = new String("ßNEWLINEß");
  private String LINE = new String("ßLINEß");
  private String TEXT = new String("ßTEXTß");
  private String GRID = new String("ßGRIDß");

  private int newPage = 1;
  private int pageNo = 1;
  private String items[][]; //Some array of strings
  private int maxCol = 0; //The max number of columns in the array items
  private String heading;
  private String data;
  private Object objCalledFm;

  private Integer[] iIDs;
  /**
   * Starts as an empty Vector and is replaced only when a grid entry (ID 7) is found.
   */
  private Vector vGridLines ;

  private int iNoOfColumns = 0;
  private int pageFull = 0;

  /**
   * Holds finished pages in order.
   */
  private Vector vPanel = new java.util.Vector(999);
  private java.util.Iterator gridLinesIter;
  private DefaultForm defForm;
  private ColumnHeadings colHeading ;
  private String[] strGridCaptions;
  GridControl gC ;
  GridInfo gI ;

  private ColumnOverrides colOverrides;

  /**
   * Any exception from building the report is printed and not rethrown, so construction never
   * fails.
   */
  public FormatPanel(SBPrintParams SBpp, boolean autoPrint, SBOrbClient orbclient) {
    this.autoPrint = autoPrint;
    this.orbClient = orbclient;
    (this.SBpp = SBpp).vObjects.trimToSize();
    try {
    	items = SBpp.getItems();
    	iIDs = SBpp.getID();
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public FormatPanel(Object objCalledFm, SBPrintParams SBpp, boolean autoPrint, SBOrbClient orbclient) {
	    this.autoPrint = autoPrint;
	    this.orbClient = orbclient;
	    this.SBpp = SBpp;
	    this.objCalledFm = objCalledFm;
	    // objCalledFm must implement ColumnOverrides, or this cast throws ClassCastException.
	    this.colOverrides = (ColumnOverrides)objCalledFm ;
	    SBpp.vObjects.trimToSize();
	    try {
	    	items = SBpp.getItems();
	    	iIDs = SBpp.getID();
	      jbInit();
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
  }
  
  @Override
  public void processResult(Object result, Object objReceived){
	  // Results are forwarded only when the caller is itself a ResultInfo. Otherwise they are
	  // dropped.
	  if(objCalledFm instanceof ResultInfo){
	  	((ResultInfo)objCalledFm).processResult(result, objReceived);
	  }  
  }


  private void jbInit() throws PageFull {

	  newPage = 1;
	  pageNo = 1;

	  vGridLines = new Vector(999);

	  // maxCol ends as the highest column index reached before a row's first null. It is then
	  // incremented into a count. For a row ["A","1","B","2",null] it becomes 3, and then 4.
	  maxCol = 0;
	  // Go through all the rows
	  for(int i=0; i<items.length;i++){
		  //Go through all the Column, analyse the contents, find null
		  for(int j=0;j<items[i].length;j++){

			  if(items[i][j]==null){
				  j=items.length;
				  break ;
			  }

			  if(maxCol < j)
				  maxCol = j ;
		  }
	  }


	  //Handle retrieval of Grid Details

	  for(int i=0;i<iIDs.length;i++){
		  // Check for type of data
		  switch (iIDs[i].intValue()) {
			  //GRID
			  case 7 :
				  // Cast the Object as a GridInfo Object
				  gI = (GridInfo)SBpp.vObjects.elementAt(i);
				  /**
				   * Get the GridControl
				   */
				  gC = gI.getGridInstance();

				  // Get the Vector of Grid Lines
				  PrintFromGrid pfg = new PrintFromGrid(gC);
				  // iIDs and SBpp.vObjects are parallel, so the object at the index of an ID of 7
				  // is the grid. With several grids the last one wins, because gI, gC, vGridLines
				  // and strGridCaptions are overwritten.
				  vGridLines = pfg.getGridLines() ;
				  /**
				   * Get the number of Columns from the Vector
				   */
				  iNoOfColumns = pfg.getColumnCount();

				  /**
				   * Create an iterator
				   */
				  gridLinesIter = vGridLines.iterator();

				  Vector vColCaptions = new Vector(iNoOfColumns) ;

				  strGridCaptions = gC.getColumnCaptions();
				  break;

		  	 default :
		  		 break;

		  }

	  }

	  maxCol++; //Increment max cols

	  // The first page is always numbered 1 and carries the report name.
	  defForm = new DefaultForm(SBpp.getOrientation(), pageNo, orbClient,maxCol);
	  //Set the Report's Heading Here
	  defForm.setHeading(SBpp.getReportName());
	  //Rows are Vertical, cols are Horizontal

	  int iRows = items.length ;
	  for (int i = 0; i < iRows; i++) {
		  // Each row holds heading/data pairs; a page that fills up is
		  // stored and the current pair is printed again on a new page

		  String[] strArray = items[i];
		  // j stops one short of the end so that the j++ below always has a partner. A null slot
		  // is skipped on its own, and a final unpaired entry is never read.
		  for(int j=0;j<strArray.length-1;j++){
			  try {
				  if(strArray[j]==null)
					  continue;
				  heading = strArray[j] ;
				  j++;
				  data = strArray[j] ;
				  this.printDetails(data);
			  }
			  catch (PageFull e) {
				  // The full page is kept, a new numbered page with the same heading is started,
				  // and the same pair is printed again. If that retry also throws PageFull, the
				  // exception leaves jbInit and the constructor catches it.
				  vPanel.addElement(defForm);
				  pageNo++;
				  defForm = new DefaultForm(SBpp.getOrientation(), pageNo,
						  orbClient,maxCol);
				  defForm.setHeading(SBpp.getReportName());
				  this.printDetails(data);
			  }
		  }
	  }
	  // The last page is added even when it is only partly filled.
	  vPanel.addElement(defForm);
	  vPanel.trimToSize();

	  JPanel jp[] = new JPanel[vPanel.size()];
	  for (int i = 0; i < vPanel.size(); i++) {
		  defForm = (DefaultForm) vPanel.elementAt(i);
		  jp[i] = defForm;
	  }

	  printForm dlg = new printForm(this, jp, true, SBpp.getOrientation());
	  dlg.setVisible(true);
  }


  /**
   * printDetails works from the heading field, not a parameter, so heading must be set before the
   * call. The markers are checked in order, and any other heading is printed as a field with data.
   */
  public void printDetails(String data) throws PageFull {
    if (heading.equals(NEWLINE)) {
      defForm.newLine();
      return;
    }
    if (heading.equals(LINE)) {
      defForm.line();
      return;
    }

    if (heading.equals(TEXT)){
    	defForm.endOfReport(data, SBpp.getFontSize(), SBpp.getFont());
        return;
    }
    if (heading.equals(GRID)){
        addGrid(vGridLines, SBpp.getFontSize(), SBpp.getFont());
    	return;
    }
    defForm.addField(heading, data, SBpp.getFontSize(), SBpp.getFont());
  }

  public void addGrid(Vector vGridLines, int iFontSize, String strFont) throws PageFull {

	  java.util.Iterator localGridLinesIter ;
	  SBPrintPanel sbPanel ;
	  Integer[] iColWidth;
	  String[] strHeaders;

	  // The override widths are used as given. Without them, grid widths counted in characters
	  // become pixels by multiplying by the width of 'A' in the bold font. For example, 10
	  // characters at 7 pixels each gives 70.
	  if(colOverrides != null && colOverrides.getOverrideBoolean()){
		  iColWidth = colOverrides.getColumnWidths();
		  strHeaders = colOverrides.getColumnHeadings();
	  }else{
		  iColWidth = gI.getColWidth();
		  strHeaders = strGridCaptions;

		  Font f = new Font(strFont, 1, iFontSize);
		  FontMetrics fm = defForm.getFontMetrics(f);
		/**
		* Translate the column width to Pixel sizes
		*/
		 int iTemp ;
		 Integer[] iCharCount = new Integer[iColWidth.length];
		 // The loop runs to iNoOfColumns, not to the array length, so any later entries stay null.
		 for(int i=0;i<iNoOfColumns;i++){
			 iTemp = iColWidth[i].intValue() * fm.charWidth('A');
			 iCharCount[i]=new Integer(iTemp);
		 }
		 iColWidth = iCharCount;

	  }



	  /**
	   * Pass this to the class that sets the fonts etc
	   * (PrintGrid)
	   */

	  PrintGrid pg = new PrintGrid(vGridLines,iFontSize, strFont, iColWidth) ;
	  Vector vPrintPanels = pg.getPrintPanels();
	  localGridLinesIter = vPrintPanels.iterator();

	  colHeading = new ColumnHeadings(iFontSize, strFont, iColWidth, strHeaders);
	  // The captions are set on the current page before any grid row is added.
	  defForm.setColHeading(colHeading.getColHeading()); //Add the column headings


	  while (localGridLinesIter.hasNext()) {

		  sbPanel = (SBPrintPanel) localGridLinesIter.next() ;

		  pageFull = defForm.addPrintLine(sbPanel, this.SBpp.getFontSize());
		  // A return of 1 means the page is full. The page is stored and a new one is started with
		  // the report heading and column captions repeated.
		  if(pageFull == 1){
			  vPanel.addElement(defForm);
			  pageNo++;
			  defForm = new DefaultForm(SBpp.getOrientation(), pageNo, orbClient, maxCol);

			  defForm.setHeading(SBpp.getReportName());
			  // Add the column captions
			  colHeading = new ColumnHeadings(iFontSize, strFont, iColWidth, strHeaders);
			  defForm.setColHeading(colHeading.getColHeading());
		  }

	  }

  }


}
