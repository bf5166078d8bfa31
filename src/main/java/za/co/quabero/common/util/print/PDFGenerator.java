/*
 * Builds a PDF report with iText from a print-parameter set. The header entry sets the
 * orientation, title, logo and footer, and then each key is walked in order: TMPL entries become
 * form-like layout tables and TABL entries become grids read from a Swing table model. A grid
 * prints either transposed, as one small caption/value table per record, or as a normal grid whose
 * rows go into a header-repeating table with optional group breaks, subtotals, bolding and page
 * breaks. Shared fields carry state between steps: printGRIDHeader rebuilds headerTable,
 * printCOLValues fills it, and levelBREAKOperation prints the totals accumulated in objLevel1Total
 * and rolls them into objLevel2Total. init must run before writePDF, which opens the document and
 * closes it in a finally block.
 */
package za.co.quabero.common.util.print;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Component;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingConstants;

import za.co.quabero.common.util.COMMONUTIL;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.TableInfo;

public class PDFGenerator 
{

    PParams	pp;
	TableInfo	tI;
	PageEvent	events;
	com.lowagie.text.Document	document;
	int			orientation;
	PdfWriter	writer;
	java.util.Date	inputDate;
	Phrase		headerPhrase;
	/**
	 * Assigned only by printTEMPLATE when the template asks to repeat; printGRIDTransposed adds it
	 * again between records for repeat modes 2 and 5.
	 */
	Table		tblPageTemplate;				//table template must be printed on each page
	/**
	 * Model column indices in print order; every per-column array below (iColLen, percentWidth,
	 * totals) is indexed by position in this array, not by model index.
	 */
	int[]		iColToPrint;
	/**
	 * Row range is half-open: rows from iFromRow up to but not including iToRow are printed.
	 */
	int			iFromRow=0, iToRow=0;

	/**
	 * A value of 0 selects the transposed layout; any other value prints the normal grid.
	 */
	int			iGridPrintMode=-1;
	int[]		iColIdxForGridWrap;
	int[]		breakOnArrayIdx;				//break columns indexes
	int[]		pageBreakColArrayIdx;			//page break columns 
  
	int[]		boldColArrayIdx;
  
	/**
	 * Only the first element of colIdxForTotal decides where the TOTAL literal goes;
	 * pageBreakColIdx is loaded in printTABLE.
	 */
	int[]		colIdxForTotal = null, pageBreakColIdx = null;
	int			rowBreakAction = 2;
  
	/**
	 * Each slot holds a Long, a BigDecimal, the String "TOTAL" or null.
	 */
	Object[]	objLevel1Total, objLevel2Total;		//Between grid's level & below level break; Between sub total & grand total
  
	/**
	 * Replaced with a new table by every printGRIDHeader call, which happens once per grid and
	 * again after each forced page; rows are appended until the table is passed to document.add.
	 */
	public Table headerTable;

	Font			FontBOLD, FontNORMAL, FontBIGBOLD;      
	Font			FontBIGNORMAL;
	/**
	 * White borders on a white page make the cells look borderless; printGRID and
	 * printGRIDTransposed switch this to lightGray when the table info asks for cell borders.
	 */
	java.awt.Color	borderColor = java.awt.Color.white;
	int[]			iColLen = null;					//length of the columns to print
	int[]			percentWidth = null;			//width in percentage of each column
	boolean zResetPageNo = false;					//Reset page no from the newPage
    
	/**
	 * A value of -1 disables highlighting; case 1 in printCOLValues bolds a whole row when its
	 * value matches highlightVal.
	 */
	int		highlightCondition = -1;				//highlight the particular (String)column value;
	int		highlightColIdx = -1;
	String	highlightVal = null;
	int		conditionFontStyle = -1;				//Conditional Bolding and changing the color
	int		condition = -1;
	String	conditionVal = null;
	int		conditionColIdx = -1;
  
	/**
	 * False while rows are being emitted and set to true just before the final
	 * levelBREAKOperation, which changes how break actions 1 and 3 behave at the end of the grid.
	 */
	boolean zGridPrinted = false;
  
    /**
     * Creates the page-event handler with a back-reference to this generator, plus 10pt fonts used
     * for templates and 8pt fonts used for grid text, blank rows and break text.
     */
    public PDFGenerator() 
    {
        events = new PageEvent(this);
        FontBIGBOLD       = new Font(Font.HELVETICA, 10, Font.BOLD, SBPrintConstants.SCMBColor);
        FontBIGNORMAL     = new Font(Font.HELVETICA, 10, Font.NORMAL, SBPrintConstants.SCMBColor);
       
        FontBOLD          = new Font(Font.HELVETICA, 8, Font.BOLD, SBPrintConstants.SCMBColor);
        FontNORMAL        = new Font(Font.HELVETICA, 8, Font.NORMAL, SBPrintConstants.SCMBColor);
    }

    /**
     * Runs the whole print job inside the constructor: init, then writePDF. Any exception,
     * including the RuntimeException wrappers thrown by init, is printed to the stack trace here
     * and not passed on to the caller.
     */
    public PDFGenerator(PParams ppArg) 
    {
        this();
        pp = ppArg;
        try 
        {
            init();
            writePDF();
            System.out.println("****** PRINT DONE ******");

        } catch(Exception e) 
        {
             e.printStackTrace();
        } 
    }

    /**
     * Nothing is configured when there is no header object. Each checked exception is shown in an
     * error dialog and then rethrown wrapped in a RuntimeException, so the constructor's catch
     * still sees the failure.
     */
    public void init()  
    {
        Object header = pp.getHEADER();
        try
		{
			if(header != null) 
			{
				SBPrintParams sbpHeader = (SBPrintParams)header;                
				sbpHeader.getReportName();
				events.addTITLE(sbpHeader.getReportName());                
				events.setCGCPrint(sbpHeader.isCGCPrint());                
				events.setHeaderReqd(sbpHeader.isHeaderReqd());
				
				// An orientation of 0 gives landscape (A4 rotated); any other value gives portrait
				// A4. Both use 18-point margins on all four sides.
				orientation = sbpHeader.getOrientation();
				inputDate = sbpHeader.getDate();
              
				java.net.URL urlImage = sbpHeader.getImage();
  	
				if(urlImage != null)  
				{
					// The logo is scaled to 75% and handed to the page-event handler instead of
					// being added to the document directly.
					Image img = Image.getInstance( urlImage );  
					img.scalePercent(75f);
					events.addImage(img); 
				}
  	
				if (orientation == 0)
					document = new com.lowagie.text.Document(PageSize.A4.rotate(), 18, 18, 18, 18); 
				else
					document = new com.lowagie.text.Document(PageSize.A4, 18, 18, 18, 18); 
  	
				// The writer and its page event must be attached before writePDF calls
				// document.open, or the per-page events would not fire for the first page.
				writer = PdfWriter.getInstance(document, new FileOutputStream("c:\\sbic\\PDFGenerator.pdf"));          
				writer.setPageEvent(events);
				// Because this HeaderFooter gets both a before and an after phrase, iText numbers
				// the pages and places the page number between "Page " and ".".
				HeaderFooter footer = new HeaderFooter(
								new Phrase(PDFUtil.formattedDate(inputDate, "EEEE dd MMMM yyyy HH:mm") + 
											"    -    " + "Page ", new Font(Font.HELVETICA, 6, Font.NORMAL)),
											new Phrase(".",new Font(Font.HELVETICA, 6, Font.NORMAL)));
      
				footer.setBorder(Rectangle.TOP);
				footer.setAlignment(Element.ALIGN_RIGHT);
				// The footer is built in every case but attached only when the header asks for
				// one.
				if(sbpHeader.isFooterReqd())
					document.setFooter(footer);
                DebugPrint.println(this.getClass().getName() + " : PageSize w=" + document.getPageSize().getWidth() + " h=" + document.getPageSize().getHeight());                
                DebugPrint.println(this.getClass().getName() + " : Margin left=" + document.leftMargin() + " right=" + document.rightMargin());                
                DebugPrint.println(this.getClass().getName() + " : Margin top=" + document.topMargin() + " bottom=" + document.bottomMargin());                
			}
        }
        catch ( com.lowagie.text.BadElementException bee )
        {
             JOptionPane.showMessageDialog(new JFrame(), bee.getMessage() , "Error", JOptionPane.ERROR_MESSAGE);
             throw new RuntimeException(bee);
        }
        catch ( java.net.MalformedURLException mue )
        {
             JOptionPane.showMessageDialog(new JFrame(), mue.getMessage() , "Error", JOptionPane.ERROR_MESSAGE);
             throw new RuntimeException(mue);
        }
        catch ( java.io.IOException ioe )
        {
             JOptionPane.showMessageDialog(new JFrame(), ioe.getMessage() , "Error", JOptionPane.ERROR_MESSAGE);
             throw new RuntimeException(ioe);
        }
        catch(DocumentException de) 
        {
             JOptionPane.showMessageDialog(new JFrame(), de.getMessage() , "Error", JOptionPane.ERROR_MESSAGE);
             throw new RuntimeException(de);
        }        
    }
    
    /**
     * Entries print in the order of the keys vector. The finally block closes the document even
     * when a template or table fails part-way, which finalizes the PDF written so far.
     */
    public void writePDF() throws DocumentException 
    {
		document.open();
		try
		{
		int iRowInTemplate = pp.getNoOfTemplates();    
		for (int k=0; k < iRowInTemplate; k++)          //number of templates present
		{
			pp.getTemplate(k);                    
		}
    
		Vector vKeys = pp.getKeys();                    				//All Key starting with HEDR,FOTR,TMPL & TABL

		for (int i=0; i< vKeys.size(); i++)				    
		{     
			String sKey = (String)vKeys.elementAt(i);		
              
		    System.out.println(sKey);
			// HEDR and FOTR keys produce no output in this loop.
			if(sKey.startsWith("HEDR") || sKey.startsWith("FOTR"))			
			{
            }
            else                          
            {                                                	
				// A key starts with at most one of these prefixes, so each entry is printed at
				// most once.
				if(sKey.startsWith("TMPL"))
					printTEMPLATE(pp.getObject(sKey));

				if(sKey.startsWith("TABL"))
					printTABLE(pp.getObject(sKey));
            }
        }
        DebugPrint.println(this.getClass().getName() + " : Margin bottom=" + document.bottomMargin() + " bottom=" + document.bottom());         
		}
		finally
		{
			document.close();        
		}
    }

    /**
     * Each entry in the layout panel's component vector is one row of the table. A Vector is a
     * caption/value line, a String gives a blank row and a JLabel gives a heading. Column widths
     * come from the template's explicit percentages when it has them, or are computed from the
     * components otherwise.
     */
    void printTEMPLATE(Object obj) throws DocumentException 
    {
        Table table = null;
        SBPrintParams sbfTemplate = (SBPrintParams)obj;        
        int innerPanelMaxColumns = sbfTemplate.getLayoutPanel().getMaxColumns();
		Vector template = sbfTemplate.getLayoutPanel().getComponentInPanel();
		int[] percentage;
		if(sbfTemplate.getPercentWidth()==null)
			percentage = PDFUtil.getPercentageWidths(template);      
		else    
			percentage = sbfTemplate.getPercentWidth();
                             
        // Every cell added afterwards picks up the light grey default border colour set here.
        table = PDFUtil.createTable(innerPanelMaxColumns, percentage);        
        table.getDefaultCell().setBorderColor(Color.lightGray);                              	                  
        for(int iRow = 0; iRow < template.size(); iRow++)
        {
			Object obj1 = template.get(iRow);		  
			if( obj1 instanceof Vector )
				printTheLine((Vector)obj1, table,sbfTemplate.getGroupAlignment(), sbfTemplate.getCaptionFontStyle(), sbfTemplate.getValueFontStyle());
              
            else if( obj1 instanceof String)
                skipLines(table);                
            else if(obj1 instanceof JLabel)                
                printTheText(table, (JLabel)obj1);                                  
		}        
		// The template is added to the document immediately. Only the reference is kept for later
		// repeats.
		document.add(table);              
		if(sbfTemplate.isRepeatOnPage()) 
       		tblPageTemplate = table;        
	}  //Method Ends        
  
    /** Forming the line in pdf*/
	void printTheLine(Vector vFlds, Table table, int iOrientation, int iBoldScanField, int iBoldEntry) 
    {        
		for(int iCol = 0; iCol < vFlds.size(); iCol++ )
		{ 
			Object objFld = vFlds.get(iCol);
			if( objFld instanceof JLabel)
			{
				JLabel fld = (JLabel)objFld;
				Font titleFont;
				if(iCol%2 == 0)
					titleFont = ((iBoldScanField == Font.BOLD) ? FontBIGBOLD : FontBIGNORMAL);
				else                  
					titleFont = ((iBoldEntry == Font.BOLD) ?  FontBIGBOLD : FontBIGNORMAL);
				table.addCell(PDFUtil.cellWithNoBorder(fld.getText(), titleFont, getAlignment(fld)));				  
			} 			  
		}
	}

    /**Adds blank line in pdf*/
	public void skipLines(Table table)
	{		  			    
		table.addCell(
				PDFUtil.chunkCell("", FontNORMAL,Color.white, 15, 1, Color.white, 0, 1,false, table.getColumns(),1));	
	}

	/**    Adds heading of a text in pdf*/
	void printTheText(Table table, JLabel str)
	{
		// Headings use the 10pt bold font and take their alignment from the label.
		table.addCell(PDFUtil.chunkCell(str.getText(),
				FontBIGBOLD,Color.white, 15, 1, Color.white, 
				getAlignment(str), Element.ALIGN_MIDDLE,false, table.getColumns(),1));
	}

	/**
	 * Maps the label's horizontal text position to an iText alignment. Only LEFT, RIGHT and CENTER
	 * are mapped; any other value, including LEADING and TRAILING, returns 0, which is iText's
	 * ALIGN_LEFT.
	 */
	int getAlignment(JLabel fld) 
    {
		int iAlign = 0;		      
		switch(fld.getHorizontalTextPosition()) 
		{
		  case SwingConstants.RIGHT:
		    iAlign = Element.ALIGN_RIGHT;
		    break;
		  case SwingConstants.LEFT:
		    iAlign = Element.ALIGN_LEFT;
		    break;
		  case SwingConstants.CENTER:
		    iAlign = Element.ALIGN_CENTER;
		    break;
		  case SwingConstants.TRAILING:
		    break;
		  case SwingConstants.LEADING:
		    break;
		}
		return iAlign;
	}         
  
	/**
	 * Loads the settings for one grid and clears headerTable and zGridPrinted, so state from an
	 * earlier TABL entry does not carry over. The highlight column and value are read only when
	 * highlighting is enabled.
	 */
	void printTABLE(Object obj) throws DocumentException 
    {    
		tI = ((SBPrintParams)obj).getTableInfo();      
          
      	zResetPageNo = tI.isResetPageNo();
      	iGridPrintMode = tI.getGridPrintMode();

        //Check for highlighting & configure parameters
        highlightCondition = tI.getHighlightCondition();
        pageBreakColIdx = tI.getPageBreakColIdx();        
         
        if(highlightCondition != -1)
        {        	
        	highlightColIdx = tI.getHighlightColIdx();
        	highlightVal = tI.getHighlightVal();
        }
        headerTable = null;
        zGridPrinted = false;
		
        if(iGridPrintMode == 0)	//TRANSPOSED
        	printGRIDTransposed();
        else
        	printGRID();                
	}

	  /** Printing the GRID into PDF document*/
	void printGRID() throws DocumentException 
    {
		iColToPrint  = tI.getColumnsIdxToPrint();
		iFromRow = tI.getPrintFromRow();
		iToRow = tI.getPrintToRow();      
		int iCurrentRow = iFromRow;
		breakOnArrayIdx = tI.getBreakColIdx();
		pageBreakColArrayIdx = tI.getPageBreakColIdx();
		boldColArrayIdx = tI.getBoldColIdx();
		colIdxForTotal = tI.getColIdxForTotal();
        
		condition = tI.getColCondition();
		conditionVal = tI.getConditionVal();
		conditionColIdx = tI.getConditionColIdx();
        
		// The TOTAL literal goes one slot to the left of the first totalled column. For example,
		// with columns to print [3,7,9] and totals on [7], the match is at position 1, so slot 0
		// gets "TOTAL". If the totalled column is printed first, no literal is placed.
		if(colIdxForTotal != null)
		{
			objLevel1Total = new Object[iColToPrint.length];
			objLevel2Total = new Object[iColToPrint.length];
			//Set the TOTAL literal at proper location
         	for(int iCol=0; iCol<iColToPrint.length; iCol++) 
            {
    			if(iColToPrint[iCol] == colIdxForTotal[0]) 
                {
               		if((iCol-1) >= 0) 
                		objLevel1Total[iCol - 1] = new String("TOTAL");
                    break;
                }
            }
		}

        // Widths must be computed before printGRIDHeader, because that method builds the table
        // from percentWidth.
        iColLen = new int[iColToPrint.length];
        for(int i=0; i<iColLen.length; i++)
            iColLen[i] = tI.getColLen(iColToPrint[i]);

        percentWidth = getPercentWidth();
                
      printGRIDHeader();

	  // Set after the header is built; header caption cells use their own lightGray border
	  // regardless of this value.
	  borderColor = (tI.isCellBorder() ? java.awt.Color.lightGray : java.awt.Color.white);
      
	  // With breaks, each pass prints one group, and printROWS returns the first row of the next
	  // group.
	  while(iCurrentRow < iToRow) 
	  {
//		 GRID has break on items          
        if(breakOnArrayIdx != null) 
        {
        	// The current group key is compared against each following row in printROWS to detect
        	// the end of the group.
        	String breakValue = getCurrBreakVal(iCurrentRow, breakOnArrayIdx);

        	String pageBreakColVal = ((pageBreakColArrayIdx == null)? null : 
                                   getCurrBreakVal(iCurrentRow, pageBreakColArrayIdx));

			// Break action 4 suppresses the spanning "Caption : value" row that introduces each
			// group.
			if(tI.getActionOnBreakOf() != 4) 
			{
				Phrase ph = getPhraseOnBreak(iCurrentRow, breakOnArrayIdx);
				Cell   cell = new Cell(ph);
				cell.setBorderColor(borderColor);								
				cell.setColspan(iColToPrint.length);
				headerTable.addCell(cell);				
			}

			// The first row of a group is printed with zHeaderAdded true so its break columns keep
			// their values; printROWS then continues from the next row.
			printCOLValues(iCurrentRow, headerTable, true);
			iCurrentRow = printROWS(iCurrentRow+1, headerTable, breakValue, pageBreakColVal);
          }
        else                                                    //no level breaking            
          iCurrentRow = printROWS(iCurrentRow, headerTable, null, null);                
      }

	  // Setting this before the final break operation stops action 1 from opening another page and
	  // makes action 3 add the table itself.
	  zGridPrinted = true;

      if(breakOnArrayIdx != null) 
      	levelBREAKOperation(headerTable);
      // Break actions 1 and 3 have already added the table during the final break operation, so
      // adding it here as well would print the grid twice.
      if(breakOnArrayIdx == null || (tI.getActionOnBreakOf() != 1 && tI.getActionOnBreakOf() != 3))
      	document.add(headerTable);
	 } 

      /**
       * Prints rows from iCurrentRow until the group key changes or iToRow is reached. The row
       * where the key changes is not printed; its index is returned so the caller starts the next
       * group there. For example, with keys A,A,B from row 0, the caller prints row 0, this method
       * prints row 1, sees B at row 2 and returns 2.
       */
      int printROWS(int iCurrentRow, Table headerTable, String breakValue,String pageBreakColVal) 
      	throws BadElementException, DocumentException 				
      {  
        String currBreakValue;        
        String currPageBreakColVal;
        int iRow;
        for(iRow=iCurrentRow; iRow < iToRow; iRow++) 
        {
          if(breakValue != null) 
		  {          							      	            
            currBreakValue = getCurrBreakVal(iRow, this.breakOnArrayIdx);               	
            currPageBreakColVal = getCurrBreakVal(iRow, this.pageBreakColArrayIdx);
             
            // On a key change, the break action runs first so that subtotals or separators close
            // the finished group.
            if(!breakValue.equals(currBreakValue)) 
            {                               
              levelBREAKOperation(headerTable);
              // getCurrBreakVal returns null when no page-break columns are configured, so this
              // branch runs only when they are.
              if(currPageBreakColVal != null)                   //check whether page break required or not                  
                 if(!pageBreakColVal.equals(currPageBreakColVal))
                 {                    
                   // The filled table must be added before newPage; printGRIDHeader then replaces
                   // the headerTable field, and the caller uses that new table for the next group.
                   document.add(headerTable);
                   if(this.zResetPageNo)
                       document.resetPageCount();
                     
                   document.newPage();
                   printGRIDHeader();  
                 }                
              break;         
            } 
		  }                            
          printCOLValues(iRow, headerTable, false);              
        }
        return iRow;
       } 
  
      /**
       * Appends one cell per printed column for the given model row. When zHeaderAdded is false,
       * the break columns are blanked so a group's key value shows only on its first row.
       */
      void printCOLValues(int iRow, com.lowagie.text.Table headerTable, boolean zHeaderAdded) 
      {          
       String sLabel;
       // Highlight match starts
       int  len, fontStyle = Font.NORMAL;	  
       
       boolean zContain = false;
       // Highlight case 1 bolds the whole row. A String value matches when it contains
       // highlightVal, for example "ABC" inside "XABCY" at index 1; any other non-null value
       // matches only when it is equal.
       if(highlightCondition != -1) 
       {       	        
       	Object objVal = tI.getTable().getModel().getValueAt(iRow, highlightColIdx); 
       				
       	switch(highlightCondition) 
       	{
       	  case 1:
       		  
       	  			if(objVal instanceof String)
       	  				{
       	  					len = objVal.toString().indexOf(highlightVal.toString());
       	  					zContain = (len == -1 ? false: true);
       	  				}
       	  			else if(objVal != null && objVal.equals(highlightVal))
       	  				zContain = true;
           break;
          }
       	if(zContain)
       		fontStyle = Font.BOLD;
      }          
       // Highlight match ends
      
       for(int iCol=0; iCol<iColToPrint.length; iCol++)
       {         
         Object objVal = tI.getTable().getModel().getValueAt(iRow, iColToPrint[iCol]);				// Object's Value
          
         Cell cell = null;
		 
		 // The label formats the raw value using the column's scale, and its text is what ends up
		 // in the cell.
		 JLabel lbl = PDFUtil.getLabel(objVal, tI.getColumns()[iColToPrint[iCol]].scale());
         
//   		 Code for calculating total of each column at the specified condition          
          if(tI.getActionOnBreakOf() == 6) 
         	if(COMMONUTIL.isContainedIn(colIdxForTotal, iColToPrint[iCol]))
         	{
               if(objVal instanceof Long)
               {
                  long lResult = (objLevel1Total[iCol]==null ? 0 : ((Long)objLevel1Total[iCol]).longValue()) + ((Long)objVal).longValue();
                  objLevel1Total[iCol] = new Long(lResult);
               }
               else if(objVal instanceof Integer)
                {
                  long lResult = (objLevel1Total[iCol]==null ? 0 : ((Number)objLevel1Total[iCol]).longValue()) + ((Integer)objVal).longValue();
                  objLevel1Total[iCol] = new Long(lResult);
                }
               else if(objVal instanceof Short)
                {
                  long lResult = (objLevel1Total[iCol]==null ? 0 : ((Number)objLevel1Total[iCol]).longValue()) + ((Short)objVal).longValue();
                  objLevel1Total[iCol] = new Long(lResult);
				}
               else if(objVal instanceof Double)
               {
                  double lResult = ((objLevel1Total[iCol]==null) ? 0 : ((Number)objLevel1Total[iCol]).doubleValue()) + ((Double)objVal).doubleValue();
            	  BigDecimal value = new BigDecimal(lResult);
                  objLevel1Total[iCol] = value;
                }
               else if(objVal instanceof Float)
               {
               	 double lResult = ((objLevel1Total[iCol]==null) ? 0 : ((Number)objLevel1Total[iCol]).doubleValue()) + ((Float)objVal).doubleValue();
            	  BigDecimal value = new BigDecimal(lResult);
                   objLevel1Total[iCol] = value;
                                    
               }
               else if(objVal instanceof BigDecimal) 
               {
            	  BigDecimal value = (objLevel1Total[iCol]==null ? new BigDecimal(0) : (BigDecimal)objLevel1Total[iCol]).add((BigDecimal)objVal);
                  objLevel1Total[iCol] = value;
               }
            }

           // Break columns are blank on the rows following the first row of a group
           if(zHeaderAdded == false)
           	if(COMMONUTIL.isContainedIn(tI.getBreakColIdx(), iColToPrint[iCol]))
					lbl.setText("");
		
           // Each column starts from the row's style, and a listed bold column forces bold even
           // when the row is not highlighted.
           int iColFontStyle = fontStyle;
           if(boldColArrayIdx != null) {
        	   if(COMMONUTIL.isContainedIn(boldColArrayIdx, iColToPrint[iCol]))
        		   iColFontStyle = Font.BOLD;
           }

        	   
           // Blank when value is zero
           if(objVal instanceof Number)
           	if(tI.getBlankWhenZero())
           	{
           		sLabel = COMMONUTIL.LTRIM(COMMONUTIL.RTRIM(lbl.getText(), '0'),'0');
           		if(sLabel.equals("") || sLabel.equals("."))
           			lbl.setText("");
           	}
                      
          // Empty text gets a bare Cell. Otherwise the cell is left-aligned only when the label's
          // alignmentX equals LEFT_ALIGNMENT and right-aligned for any other value.
          if (lbl.getText().equals("")) {
        	  cell = new Cell();
          }          
          else
          {
        	  cell = PDFUtil.defaultCell(lbl.getText(), new Font(Font.HELVETICA, 8, iColFontStyle,SBPrintConstants.SCMBColor), (lbl.getAlignmentX() == Component.LEFT_ALIGNMENT ? Element.ALIGN_LEFT : Element.ALIGN_RIGHT), borderColor, false);           	   
          } 

          headerTable.addCell(cell);
         }
        }
      
  /**
   * Applies the table's break action at the end of a group and once more after the last row.
   * Action codes other than 1, 2, 3 and 6 add nothing.
   */
  void levelBREAKOperation(Table headerTable) throws BadElementException, DocumentException 
  {      
      Cell   cell;
      switch(tI.getActionOnBreakOf()) 
      {
        // The finished table is flushed, and a new page with a fresh header is started only while
        // rows remain to be printed.
        case 1:		//page break below rows
          document.add(headerTable);
          	if(zResetPageNo)
              document.resetPageCount();
              
          	if(!zGridPrinted)	//Start a new page unless the grid is finished
            {
             document.newPage();
             printGRIDHeader();  
            }
        break;

        case 2:		//line on break
          // The default cell border is switched to a light grey bottom edge just long enough for
          // the spanning empty cell to draw a separator line. It is then restored to white with no
          // border so the following rows are unaffected.
          headerTable.getDefaultCell().setBorder(Rectangle.BOTTOM);              
          headerTable.getDefaultCell().setBorderColor(Color.lightGray);  
          cell = new Cell("");
          cell.setColspan(iColToPrint.length);
          headerTable.addCell(cell);
          headerTable.getDefaultCell().setBorderColor(Color.white);              
          headerTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        break;  

        case 3:		//text on break
          // The break text row is appended to the table; the table is added to the document here
          // only after the last group.
          cell = PDFUtil.defaultCell(tI.getBreakText(), FontBOLD, Element.ALIGN_LEFT, Color.white, false);
          cell.setColspan(iColToPrint.length);
          headerTable.addCell(cell);

          if(zGridPrinted)
    	    document.add(headerTable);

        break;

        // For each slot, the subtotal is printed, added into objLevel2Total, and the slot is
        // cleared. Numeric values never print as "TOTAL", so numeric slots always reset to null,
        // while the TOTAL literal stays in place to label every subtotal row.
        case 6:		//add and print column values
              Long Value;
              for( int i=0; i < objLevel1Total.length; i++)
              {
                if( objLevel1Total[i] instanceof Long)
                { 					
                  cell = PDFUtil.defaultCell(PDFUtil.getLabel(((Long)objLevel1Total[i]), 0).getText(), 
					  				 FontBIGBOLD, Element.ALIGN_RIGHT, Color.black, false);
                  cell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
                  headerTable.addCell(cell);
   
                    // Rolling into objLevel2Total assumes that slot already holds a Long or is
                    // null.
                    Value = (objLevel2Total[i]==null)?new Long(0):((Long)objLevel2Total[i]);
                    Value = new Long(Value.longValue() + ((Long)objLevel1Total[i]).longValue());  
                    objLevel2Total[i] = Value;
                               
					if( !objLevel1Total[i].toString().equals("TOTAL") )
						 objLevel1Total[i] = null;
                } 
                                          
                else if( objLevel1Total[i] instanceof BigDecimal )
                {
					cell = PDFUtil.defaultCell(PDFUtil.getLabel(((BigDecimal)objLevel1Total[i]),
						tI.getColumns()[iColToPrint[i]].scale()).getText(), FontBIGBOLD,
						  Element.ALIGN_RIGHT, Color.black,	false);
					cell.setBorder(Rectangle.TOP | Rectangle.BOTTOM);
					headerTable.addCell(cell);
	
					BigDecimal value =  (objLevel2Total[i]==null) ? new BigDecimal(0) : ((BigDecimal)objLevel2Total[i]);  
                    value = value.add(((BigDecimal)objLevel1Total[i]));                      
                    objLevel2Total[i] = value;
	
					if( objLevel1Total[i].toString().equals("TOTAL") == false )
						objLevel1Total[i] = null;
				}
				else if(objLevel1Total[i] instanceof String)	//TOTALS LITERAL
                {
                    cell = PDFUtil.defaultCell(objLevel1Total[i].toString(), FontBIGBOLD, 
						Element.ALIGN_RIGHT, Color.white, false);
                  headerTable.addCell(cell);
                     
                  objLevel2Total[i] = objLevel1Total[i];                         
					if( !objLevel1Total[i].toString().equals("TOTAL") )
						 objLevel1Total[i] = null;
				}
				else												//NO TOTALS
					headerTable.addCell(new Cell(""));
             }   
        break;
    }       
  }  


	/**
	 * Prints each record as its own small table of caption and value rows. With cell borders it
	 * uses 2 columns at 20/80; without them it uses 3 columns at 20/5/75, with a ":" column in
	 * between. The local iFromRow and iToRow hide the fields of the same name.
	 */
	void printGRIDTransposed() throws DocumentException {
		int iPageCount = 1;
		int iRowPerPage = tI.getRowPerPage();
		int iFromRow = tI.getPrintFromRow();
		int iToRow = tI.getPrintToRow();
		int iPeriod = tI.getRepeatHeaderAfterRow();
		iColToPrint = tI.getColumnsIdxToPrint();
		boldColArrayIdx = tI.getBoldColIdx();
		borderColor = (tI.isCellBorder() ? Color.lightGray : Color.white);
      
		String[] colNames =	tI.getColCaptionsToPrint();		//column name to print
		int iRowCount = 0;	
      
		for(int iRow=iFromRow; iRow<iToRow; iRow++) {
			Table tbl;
			if(tI.isCellBorder())
				tbl = PDFUtil.createTable(2,new int[]{20, 80});
			else
				tbl = PDFUtil.createTable(3,new int[]{20, 5, 75});

			for(int iCol=0; iCol<iColToPrint.length; iCol++) {

				Object objVal = tI.getTable().getModel().getValueAt(iRow, iColToPrint[iCol]);
				JLabel lbl = PDFUtil.getLabel(objVal, tI.getColumns()[iColToPrint[iCol]].scale());
	            int fontStyle = Font.NORMAL;
            
				if(boldColArrayIdx != null) {
					if(COMMONUTIL.isContainedIn(boldColArrayIdx, iColToPrint[iCol]))
						fontStyle = Font.BOLD;
				}

				// Blank when value is zero
				if(objVal instanceof Number)
					if(tI.getBlankWhenZero()) {
						String sLabel = COMMONUTIL.LTRIM(COMMONUTIL.RTRIM(lbl.getText(), '0'),'0');
              
						if(sLabel.equals("") || sLabel.equals("."))
							lbl.setText("");
					}

				// Newlines in captions are turned into spaces so each caption stays on one line.
				tbl.addCell(PDFUtil.defaultCell(colNames[iCol].replace('\n', ' '),
				    					 new Font(Font.HELVETICA, 8, Font.BOLD, new Color(15, 35, 140)), Element.ALIGN_LEFT,borderColor,
				    					  false));
				
				if(!tI.isCellBorder())
				    tbl.addCell(PDFUtil.defaultCell(":",
    								new Font(Font.HELVETICA, 8, Font.BOLD, new Color(15, 35, 140)), Element.ALIGN_MIDDLE,borderColor, false));

				if (lbl.getText().equals("")) {
					tbl.addCell(new Cell());
				} 
				else {
					tbl.addCell(PDFUtil.defaultCell(lbl.getText(),
					    					new Font(Font.HELVETICA, 8, fontStyle, new Color(15, 35, 140)), Element.ALIGN_LEFT, borderColor, 
											false));
				}
			} 	//end of all columns

			document.add(tbl);
			iRowCount++;
			// After iRowPerPage records a new page starts; for example, with 3 per page the third
			// record is followed by newPage instead of a repeat separator.
			if(iRowCount==iRowPerPage) {
				iRowCount=0;
				document.newPage();
			}
			else {				//Row repetitive
				// Repeat mode 2 adds a grey line and the saved template; mode 5 also inserts a
				// freshly built page header; other values add nothing between records.
				switch (iPeriod) 
				{
					case 2:		//repeat template
	                  	document.add(PDFUtil.getLine(java.awt.Color.lightGray));
	                  	if(tblPageTemplate != null)
	                     	document.add(tblPageTemplate);
						break;
						
					case 5:		//repeat header and template
						document.add(PDFUtil.getLine(java.awt.Color.lightGray));
						com.lowagie.text.Table tblHeader = events.createHeader();
						document.add(tblHeader);
		                if(tblPageTemplate != null)
		                  document.add(tblPageTemplate);
		            break;

					default:
						break;
				}
			}
		} //iRow
  }

  //methods for grid begins here

  public String getCurrBreakVal(int iCurrentRow, int[] arrCol) 
  {
    String breakValue = null;
    StringBuffer sbreakValue = new StringBuffer();
    if( arrCol != null ) 
    {
      for(int iIdx=0; iIdx < arrCol.length; iIdx++) 
      {
        Object obj = tI.getTable().getModel().getValueAt(iCurrentRow, arrCol[iIdx]);                
        sbreakValue.append(obj == null ? "" : obj.toString().trim());
      }
      breakValue = sbreakValue.toString();
    }
    return breakValue;
  }

  /**
   * Builds "Caption : value  " for each break column, with a 10pt bold caption and a normal value.
   * The phrase is also kept in headerPhrase so getHeaderPhrase can return the most recent group
   * caption.
   */
  public Phrase getPhraseOnBreak(int iCurrentRow, int[] arrCol) 
  {

    Phrase phraseLevel = new Phrase();
    Phrase ph;
    for(int iIdx=0; iIdx < arrCol.length; iIdx++) 
    {
      String sCaption = tI.getCaption(arrCol[iIdx]) + " : ";
      ph = new Phrase(sCaption, new Font(Font.HELVETICA, 10, Font.BOLD));
      phraseLevel.add(ph);

      Object obj = tI.getTable().getModel().getValueAt(iCurrentRow, arrCol[iIdx]);
      String sObjValue = (obj == null ? "" : obj.toString().trim());

      ph = new Phrase(sObjValue + "  ", new Font(Font.HELVETICA, 10, Font.NORMAL));
      phraseLevel.add(ph);
    }

    headerPhrase = phraseLevel;
    return phraseLevel;
  }
  
  /**
   * Returns null until getPhraseOnBreak has run for the first time.
   */
  protected Phrase getHeaderPhrase() {
    return headerPhrase;
  }  

  /**
   * Creates a new grid table sized by percentWidth. Caption cells and a thin rule row are added
   * only when column headers are enabled. endHeaders marks the rows added so far as the header
   * rows that iText repeats on each page the table spans.
   */
  public void printGRIDHeader() throws BadElementException 
  {
	String[] sCol = tI.getColCaptionsToPrint();
	int iTotalCol = sCol.length;

    headerTable = PDFUtil.createTable(iTotalCol, percentWidth);

	if (headerTable != null) 
	{
		for (int iCol = 0; iCol < iTotalCol; iCol++) 
		{
			if (tI.printColumnHeaders()) 
				headerTable.addCell(PDFUtil.defaultCell(sCol[iCol],
				    new Font(Font.HELVETICA, 8, Font.BOLD, new Color(15, 35, 140)), Element.ALIGN_CENTER, 
						java.awt.Color.lightGray, false));
		}

		if (tI.printColumnHeaders()) 
		{
			// An empty 2pt chunk with only a top border draws a thin separator under the captions
			// without adding visible height.
			Cell cell = new Cell(new Chunk("", new Font(Font.HELVETICA, 2, Font.NORMAL)));
			cell.setColspan(iTotalCol);
			cell.setBorder(Rectangle.TOP);
			cell.setBorderColor(java.awt.Color.lightGray);
			headerTable.addCell(cell);
		}

        headerTable.endHeaders();
	}
      
	if(tI.isOutlineBorder()) 
		headerTable.setBorder(Rectangle.BOX);   			         
      }

/**
 * Gives each column its share of the total length, rounded to a whole percent. For example,
 * lengths 10, 20 and 30 total 60 and give 17, 33 and 50. The results need not sum to 100: three
 * equal columns give 33 each, for 99 in total.
 */
private int[] getPercentWidth() 
{
	int[] percent = new int[iColLen.length];
	int iTotal=0;
	for(int i=0; i<iColLen.length; i++)
		iTotal +=iColLen[i];
      
	for(int i=0; i<iColLen.length; i++)
		percent[i] = Math.round((((float)iColLen[i]/(float)iTotal))*100.0f);
	return percent;
}

	public static void main(String[] args) 
	{
    }
}
