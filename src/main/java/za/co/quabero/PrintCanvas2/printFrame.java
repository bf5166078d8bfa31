/*
 * Builds a paged print preview dialog from a list of report items and sends a chosen range of its
 * pages to a printer. The three constructors that take an SBPrintParams copy its settings, and
 * paintCanvas then lays the items out page by page onto PrintCanvas objects. calculatePos fixes x
 * positions for caption/value items, and printMainBody walks the items, handing grids to printGRID
 * or printGridReverse. The shared cursor pt and the resume fields iStartObjIndex and iGridRow
 * carry unfinished work from one page to the next. Each page becomes a card named "panel1",
 * "panel2" and so on, which Next and Previous step through; startPrinting puts the selected cards
 * into a Book for a PrinterJob.
 */
package za.co.quabero.PrintCanvas2;

import COM.objectspace.jgl.Array;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.MatrixModel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * Pages are built once, during construction, and kept as PrintCanvas cards. The layout methods all
 * write through the shared cursor pt onto the current page cPage and use fonts and metrics that
 * paintCanvas sets up first, so they rely on paintCanvas having run.
 */
public class printFrame extends JDialog implements SBConstants {
        
        BorderLayout borderLayout1 = new BorderLayout();
        
        /**
         * Obtained anew from PrinterJob.getPrinterJob on every startPrinting call.
         */
        PrinterJob printJ;
        
        /**
         * Set by startPrinting: true when the user accepted the system print dialog, false when it
         * was cancelled. It is left unchanged when a page-range error stops printing before the
         * dialog appears.
         */
        protected boolean printPerformed = false;
        String userPic = System.getProperty("user.dir") +
                         System.getProperty("file.separator");
         
        JPanel bvpBase = new JPanel();
        BorderLayout borderLayout2 = new BorderLayout();
        JPanel pnlParentCard = new JPanel();
        JPanel pnlBTN = new JPanel();
        /**
         * Caller to notify when the dialog closes; it is cast to ResultInfo. Within this class
         * only the third constructor sets it.
         */
        Object objCalledFm;
        JScrollPane sPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        
        CardLayout cardLayout1 = new CardLayout();
        
        JLabel lblPRINT = new JLabel();

        SBButton btnNEXT = new SBButton();
        SBButton btnPREV = new SBButton();
        SBButton btnPRINTinPREVIEW = new SBButton();
        SBButton btnCLOSE = new SBButton();
        SBButton btnHELP = new SBButton();


        JTextField txfPageFm = new JTextField();

        Vector vPanel = new Vector(100, 20);
        /**
         * Collects finished pages in order while paintCanvas's page loop runs, and is then copied
         * into canPrint.
         */
        Vector vCanvas = new Vector(100, 20);

        /**
         * Page canvases in page order: index 0 is page 1 and is shown as card "panel1". It stays
         * null when there was nothing to print.
         */
        PrintCanvas[] canPrint = null;

        /**
         * Source of every report setting and of vObjects, whose elements line up index for index
         * with strItems and iIDs.
         */
        SBPrintParams SBpp = null;
        JPanel pnlTemp = new JPanel();
        /**
         * Write cursor shared by every layout method. pt.y is the current baseline height on cPage
         * and grows down the page; each page's cursor is the Point returned by printHeader.
         */
        Point pt;
        /**
         * Counts grid rows printed for the current grid across pages. It is reset when grid
         * settings are first read and stepped back when a row is pushed to the next page, so it
         * can tell when the last group has ended.
         */
        int rowTemp = 0;
        /**
         * Index of the item the next page resumes at. -1 means every item has been placed, which
         * ends paintCanvas's page loop.
         */
        private int iStartObjIndex = -1;
        /**
         * Grid row the next page resumes at, or -1 when the grid being printed finished on the
         * current page.
         */
        private int iGridRow = -1;
        /**
         * Number of pages, equal to canPrint.length once paintCanvas has finished.
         */
        private int iTotPanelSize = -1;
        /**
         * Page number shown, counted from 1, so the visible card is "panel" plus this value.
         */
        private int iCurrPanel = -1;
        String RPTNAME = "REPORT WITH NO HEADING";
        /**
         * Widest character of the plain font among those tested by getMaxWidthCharForThisFont. Its
         * width serves as the gap and padding unit between grid columns.
         */
        char cMaxWidthChar = ' ';
        
        /**
         * 0 lays pages out landscape (810 by 560) and 1 portrait (560 by 810). startPrinting sets
         * the PageFormat orientation to match.
         */
        int orientation;
        int printFontSize;
        int printWidth = 0;
        int printHeight = 0;
        String fontName = "";
        int fontStyle;
        /**
         * Grid column index whose change in value forces a new page; -1 turns page breaks off.
         */
        int iPageBreakOn;
        int iFromRow = 0;
        int iToRow = 0;
        /**
         * Rows per block. A completed block triggers a separator and, depending on iBlockPerPage,
         * either a new page or a row-break operation. Record mode forces it to 1.
         */
        int iNoOfRowToPrint = 0;
        /**
         * Blocks allowed per page before a forced page end; 0 disables block handling.
         */
        int iBlockPerPage = 0;
        /**
         * Chooses what performRowBreakOperation does between blocks: 0 reprints the report header,
         * 1 draws a double rule, and any other value does nothing.
         */
        int rowBreakHeader = 1;
        /**
         * Group number, as held in column 19 of strItems, whose items are reprinted by
         * repeatPrint; -1 means no group is repeated.
         */
        int repeatGroup = -1;        
        /**
         * 0 prints each grid row as a vertical list of caption and value lines through
         * printGridReverse; any other value prints a table.
         */
        int iGridPrintMode = -1;
        
        boolean headerReqd = true;
        boolean footerReqd = false;
        
        Integer[] iColToPrint;
        
        /**
         * Captions of the columns whose combined value defines a group; these columns are left out
         * of the printed table.
         */
        String[] strArrayBreakOn;
        String[] sBreakVal;
        String strBreakOn = "";
        String prevBreakOn = "";
        /**
         * Action taken when the group value changes: -1 none, 0 a new page, 1 a rule line, 2 a
         * label from sBreakVal.
         */
        int iAction;
        String strPageBreakOn;
        String substrToBreakOn;
        String prevPageBreakOn;
        /**
         * Substring position found in the first row on the current page; later rows are compared
         * with it to decide on a page break.
         */
        int idxOfPrevSubstr;
        int idxOfSubstrPageBreakOn;                
        String[] changedCaption;

        FontMetrics fmPLAIN;
        FontMetrics fmCAPTION;
        FontMetrics fmBOLD;

        Font fBOLD;
        Font fPLAIN;

        /**
         * Baseline passed to printHeader, worked out as font size plus the distance of that size
         * from 10. For example, size 8 gives 10, size 12 gives 14 and size 10 gives 10.
         */
        int PRINT_BASELINE_Y;
        private String strDelim;
        private int iCaptionAlignment;        
        /**
         * Lowest y a line may reach. Once pt.y plus one line height reaches it, the page is
         * treated as full; breaks force this by setting pt.y to iLastRow + 1.
         */
        int iLastRow = 0;
        ColDetails[] colDtl;
        Integer[] icolChars;
        /**
         * Reused for two purposes. calculatePrintPos keeps 20 maximum text widths in it, one per
         * caption/value slot; printGRIDheading then replaces it with each grid column's left x
         * edge, plus a final right edge.
         */
        private Integer[] iPixelPos;
        /**
         * One row per item. Even indexes hold captions and odd indexes hold values, and index 19
         * holds the item's group number, read with Integer.parseInt.
         */
        private String[][] strItems;
        /**
         * Per item, the x position for each slot of strItems, filled by calculatePrintPos.
         */
        private Integer[][] iStrPos;
        /**
         * Item kind per index, which selects the branch in printMainBody and doPrint and the
         * alignment rule in calculatePrintPos.
         */
        private Integer[] iIDs;
        
        /**
         * True while the settings of the grid being printed are loaded. It keeps them across pages
         * and is cleared once that grid finishes, so a later grid item loads its own settings.
         */
        boolean zGridInfoCalled = false;
        GridControl newGrid,gc;
        boolean blankWhenZero;
        boolean printCaption;

        boolean isNetscape =
        System.getProperty("java.vendor").startsWith("Netscape");

        PrintCanvas cPage;
        
        JPanel[] panel;
        XYLayout xYLayout1 = new XYLayout();
        JLabel lblTO = new JLabel();
        JTextField txfPageTo = new JTextField();
        /**
         * Status handed to the caller's processResult when the dialog closes.
         */
        int iPrintStatus = 9999;
        
        JLabel lblOrientation = new JLabel();
        /**
         * When true, the page-range boxes are read-only and printing from the preview also closes
         * the dialog.
         */
        boolean autoPrint ;
        /**
         * False when a grid stopped part way at a page end. The next page then starts with
         * repeatPrint, so the repeated group appears again above the rest of the grid.
         */
        boolean zGridPrinted = true;
        /**
         * With wait false, the pages are built but no window is created or shown, so the caller
         * can take them through getCanvas, getPanelsAsVector or getCanLength.
         */
        public printFrame(SBPrintParams sbPrintParams,boolean wait){
                // The dialog is modal and owned by the main frame, so the setVisible(true) call in
                // jbInit does not return until the dialog is closed.
                super(Session.getMainFrame(),true);
                SBpp = sbPrintParams;
                SBpp.vObjects.trimToSize();
                try{
                    initSBParam();
                if (wait)
                    this.jbInit();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
        }
        /**
         * Builds every page and then shows the modal preview, returning only after it closes.
         */
        public printFrame(SBPrintParams sbPrintParams){
                super(Session.getMainFrame(),true);
                SBpp = sbPrintParams;
                SBpp.vObjects.trimToSize();
                    try{
                    initSBParam();
                    this.jbInit();
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
        }

        /**
         * No owner is passed, so the JDialog() constructor makes an ownerless, non-modal dialog
         * and this constructor returns right after showing it. Closing then reports iPrintStatus
         * to objCalledFm.
         */
        public printFrame(Object objCalledFm,SBPrintParams sbPrintParams,boolean autoPrint){
            this.objCalledFm = objCalledFm;
            this.autoPrint = autoPrint;
            SBpp = sbPrintParams;
            SBpp.vObjects.trimToSize();
            try{
                initSBParam();
                this.jbInit();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        
        /**
         * Builds neither pages nor window; every field keeps its declared default.
         */
        public printFrame(){
        
        }

        /**
         * Must run before jbInit, because it lays out every page and fills canPrint, which
         * jbInit's first card and the page buttons depend on.
         */
        public void initSBParam(){
                strItems = SBpp.getItems();
                iIDs = SBpp.getID();
                repeatGroup = SBpp.getRepeatGroup();
                headerReqd = SBpp.isHeaderReqd();
                footerReqd = SBpp.isFooterReqd();
                strDelim = SBpp.getCaptionDelim();
                iCaptionAlignment = SBpp.getCaptionAlignment();
                // An empty parameter set gets a single "NOTHING TO PRINT" page in place of the
                // normal layout.
                if( SBpp.getSize() == 0)
                    paintCanvasForNoParamter();
                else
                    paintCanvas();
        }
        /**
         * Creates the button bar at fixed XYLayout positions under a scroll pane that holds the
         * card panel, shows card "panel1", sizes the dialog and makes it visible.
         */
        private void jbInit() throws Exception {        
                getContentPane().setLayout(borderLayout1);
                getContentPane().setBackground(Color.white);
                getContentPane().setFont(new Font("Helvetica", Font.PLAIN, 9));
                setTitle("Print Preview");
                lblPRINT.setForeground(new Color(0, 0, 127));
                lblPRINT.setFont(new Font("Helvetica", Font.PLAIN, 12));
                lblPRINT.setText("Print Page");
                pnlBTN.setLayout(xYLayout1);
                pnlBTN.setBackground(Color.WHITE);
                pnlParentCard.setLayout(cardLayout1);
                btnPREV.setText("Previous");
                btnPREV.addActionListener(new printFrame_btnPREV_actionAdapter(this));
                btnNEXT.setText("Next");
                btnNEXT.addActionListener(new printFrame_btnNEXT_actionAdapter(this));
                
                btnPRINTinPREVIEW.setText("Print");
               
                btnHELP.setText("Help");
                btnHELP.addActionListener(new printFrame_btnHELP_actionAdapter(this));

                txfPageFm.setForeground(new Color(0, 0, 127));
                txfPageFm.setFont(new Font("Helvetica", Font.PLAIN, 12));
                lblTO.setForeground(new Color(0, 0, 127));
                lblTO.setFont(new Font("Helvetica", Font.PLAIN, 12));

                lblTO.setText("to");
                txfPageTo.setForeground(new Color(0, 0, 127));
                txfPageTo.setFont(new Font("Helvetica", Font.PLAIN, 12));
                lblOrientation.setForeground(new Color(0, 0, 127));
                lblOrientation.setFont(new Font("Helvetica", Font.PLAIN, 12));

                btnPRINTinPREVIEW.addActionListener(new printFrame_btnPRINTinPREVIEW_actionAdapter(this));
                btnCLOSE.setText("Close");
                btnCLOSE.addActionListener(new printFrame_btnCLOSE_actionAdapter(this));
                sPane.setPreferredSize(new Dimension(750, 200));

                bvpBase.setLayout(borderLayout2);
                bvpBase.add(sPane, BorderLayout.CENTER);
                bvpBase.setFont(new Font("Helvetica", Font.PLAIN, 9));

                getContentPane().add(bvpBase, BorderLayout.CENTER);
                // The card panel is the scroll pane's view, so a page larger than the 750 by 200
                // preferred viewport can be scrolled in both directions.
                sPane.getViewport().add(pnlParentCard, null);
                bvpBase.add(pnlBTN, BorderLayout.SOUTH);
                
                pnlBTN.add(btnNEXT, new XYConstraints(340, 4, 90, 20));
                pnlBTN.add(btnPREV, new XYConstraints(240, 4, 90, 20));
                pnlBTN.add(btnPRINTinPREVIEW, new XYConstraints(440, 4, 90, 20));
                pnlBTN.add(txfPageFm, new XYConstraints(73, 7, 29, 20));
                pnlBTN.add(btnCLOSE, new XYConstraints(540, 4, 90, 20));
                pnlBTN.add(btnHELP, new XYConstraints(640, 4, 90, 20));
                pnlBTN.add(lblPRINT, new XYConstraints(4, 7, 65, 20));
                pnlBTN.add(lblTO, new XYConstraints(108, 7, 15, 20));
                pnlBTN.add(txfPageTo, new XYConstraints(125, 7, 29, 20));
                pnlBTN.add(lblOrientation, new XYConstraints(160, 7, 78, 20));
                
                // "panel1" is the first page card added by paintCanvas, or the single notice card
                // when there are no items.
                cardLayout1.show(pnlParentCard, "panel1");
                pack();
                setVisible(true);
        }

        /**
         * Returns 0 for landscape and 1 for portrait, as read from SBpp in paintCanvas.
         */
        public int getOrientation() { return orientation; }

        /**
         * Sets the page's usable height and size from the orientation. With a footer, three lines
         * of height plus descent are kept free at the bottom. For example, height 14 and descent 3
         * give 545 - 51 = 494 in landscape and 800 - 51 = 749 in portrait.
         */
        private void setRowHeight( Font f){
                FontMetrics fm = this.getFontMetrics(f);
                // The printWidth and printHeight assignments follow the footer choice and are made
                // in either case.
                if( orientation == 0){
                    if( footerReqd)
                        iLastRow = 545-3*(fm.getHeight() + fm.getDescent());
                    else
                        iLastRow = 545 ;
                        printWidth = 810;
                        printHeight = 560;
                }
                else{
                    if( footerReqd)
                        iLastRow = 800-3*(fm.getHeight() + fm.getDescent());
                    else
                        iLastRow = 800 ;
                        printWidth = 560;
                        printHeight = 810;
                }
        }


        /**
         * Splits the items into runs of consecutive rows that share the same group number (column
         * 19) and lays out each run separately. A run's caption and value columns therefore line
         * up with each other but not with other groups.
         */
        private void calculatePos(){
                iPixelPos = new Integer[20];  

                // Throws if column 19 of any row is not an integer, so every item must carry a
                // numeric group number.
                int breakStarts = Integer.parseInt( strItems[0][19]);
                int breakEnds = 0;
                int len = strItems.length;
                // One position array per item; calculatePrintPos fills the entries for its run.
                iStrPos = new Integer[strItems.length][];

                int i = 0;
                // When the group number changes at row i, rows breakEnds up to i - 1 form one
                // finished run.
                for(  ; i < strItems.length; i++){
                    // This comparison is made from row 0 on, but breakStarts was taken from row 0,
                    // so the first row never triggers a run on its own.
                    if( breakStarts != ( Integer.parseInt( strItems[i][19]))){
                        calculatePrintPos( breakEnds, i);
                        breakStarts = Integer.parseInt( strItems[i][19]);
                        breakEnds = i;        
                    }
                }
                // Lays out the last run, which ends at the final row and is not closed by any
                // change of group.
                calculatePrintPos( breakEnds,  i);
        }


        /**
         * Lays out rows iStart up to iEnd - 1. It first finds the widest text in each of the 20
         * slots across the run, then places each row's slots from those widths, with the plain
         * font's maximum advance as the gap.
         */
        private void calculatePrintPos( int iStart, int iEnd){
                // The maximum advance of the plain font serves as the gap between a caption column
                // and its value column.
                int strWidth = fmPLAIN.getMaxAdvance();

                // Clears the slot widths so each run is measured on its own.
                for( int ij = 0; ij < 20; iPixelPos[ij++] = new Integer(0) );
                for( int k = iStart; k < iEnd; k++){
                    if( !(strItems[k][0].startsWith("\u00df")) ){
                        getMax( strItems[k]);
                    }
                }

                // IDs 3 and 4 place one caption/value pair, against the right margin or centred.
                // For example, with printWidth 810, gap 10, caption width 60 and value width 40,
                // ID 3 gives x 700 and 760 and ID 4 gives 350 and 420.
                for( int m = iStart; m < iEnd; m++){
                    iStrPos[m] = new Integer[iPixelPos.length];

                    switch(iIDs[m]){ 
                        case 3:
                             iStrPos[m][0] = new Integer( printWidth-(iPixelPos[0].intValue()+strWidth+iPixelPos[1].intValue()));
                             iStrPos[m][1] = new Integer( printWidth-(strWidth+iPixelPos[1].intValue()));
                        break;

                        case 4:
                             int total = iPixelPos[0].intValue()+strWidth+iPixelPos[1].intValue();
                             iStrPos[m][0] = new Integer((printWidth-total)/2);
                             int nextPos = iStrPos[m][0].intValue()+strWidth+iPixelPos[0].intValue();
                             iStrPos[m][1] = new Integer(nextPos);
                        break;

                        // Other IDs start at x 15 and step across by each slot's width plus the
                        // gap. With widths 60 and 40 and gap 10, the slots start at 15, 85 and
                        // 135.
                        default:
                            iStrPos[m][0] = new Integer(15);
                            for(int n = 0; n < iPixelPos.length - 1; n++ ){
                                iStrPos[m][n+1] = new Integer( iStrPos[m][n].intValue() + iPixelPos[n].intValue() + strWidth);
                            }
                        break;
                    }
                }
            }

            /**
             * Raises each entry of iPixelPos to the width of the matching string in this row,
             * leaving null entries unmeasured. Even slots are measured in the caption font and
             * include the delimiter unless empty; odd slots use the plain font.
             */
            void getMax( String strArray[]){
                    for( int k = 0; k < strArray.length; k++){
                        int iStrWidth = 0;

                        if( k % 2 == 0){
                            if( strArray[k] != null)
                                iStrWidth = fmCAPTION.stringWidth( strArray[k]) + (strArray[k].equals("")?0:fmCAPTION.stringWidth(strDelim));
                        }
                        else if( strArray[k] != null)
                            iStrWidth = fmPLAIN.stringWidth( strArray[k]);
                        
                        // Keeps the larger width so that, after every row has been seen, iPixelPos
                        // holds the widest text per slot.
                        if( iPixelPos[k].intValue() < iStrWidth)
                            iPixelPos[k] = new Integer( iStrWidth);
                    }
            }

            /**
             * Shows a single page, in bold 15-point Helvetica, saying there is nothing to print.
             * Print, Next and Previous are disabled, so only Close and Help stay usable.
             */
            void paintCanvasForNoParamter(){
                Font f = new Font("Helvetica",Font.BOLD , 15);
                fmBOLD = this.getFontMetrics(f);
                cPage = new PrintCanvas(f,1);
                cPage.setBackground(Color.white);
                cPage.setPoint( 15, 20);
                cPage.print("NOTHING TO PRINT !!!");

                // Adding cPage to the card panel afterwards takes it out of pnlTemp, since an AWT
                // component has only one parent.
                pnlTemp.add(cPage,null);

                pnlParentCard.add(pnlTemp,"panel1");
                pnlParentCard.add(cPage,"panel1");

                // canPrint stays null on this path, so disabling these buttons keeps the paging
                // and printing handlers from being used.
                btnNEXT.setEnabled(false);
                btnPREV.setEnabled(false);
                btnPRINTinPREVIEW.setEnabled(false);
            }

            /**
             * Reads fonts and orientation from SBpp, derives the metrics and positions, and then
             * fills pages until every item has been placed. Finally it registers the pages as
             * cards and sets up the page boxes and the Next and Previous buttons.
             */
            void paintCanvas(){
                // A report name that cannot be read, signalled by a NullPointerException, falls
                // back to the default heading.
                try{ RPTNAME = SBpp.getReportName();}
                catch(NullPointerException e){RPTNAME = "REPORT WITH NO HEADING";}

                printFontSize = SBpp.getFontSize();
                fontName = SBpp.getFont();
                orientation = SBpp.getOrientation();
                fontStyle = SBpp.getCaptionFontStyle();

                Font f = new Font(fontName,Font.PLAIN, printFontSize);
                fPLAIN = new Font(fontName,Font.PLAIN, printFontSize);
                fBOLD = new Font(fontName,Font.BOLD, printFontSize);

                fmPLAIN = this.getFontMetrics(f);
                fmBOLD = this.getFontMetrics(fBOLD); 
                // The widest character sets column padding throughout the grid layout.
                cMaxWidthChar = getMaxWidthCharForThisFont(fmPLAIN);
                // A space is replaced by 'W', so the padding unit is never the width of a blank.
                if(cMaxWidthChar == ' ')
                    cMaxWidthChar = 'W';


                // Caption font metrics follow the caption style: plain, italic, or bold for any
                // other value.
                switch( fontStyle){
                    case Font.PLAIN:
                        fmCAPTION = this.getFontMetrics( new Font(fontName,Font.PLAIN, printFontSize));
                        break;
                    case Font.ITALIC:
                        fmCAPTION = this.getFontMetrics( new Font(fontName,Font.ITALIC, printFontSize));
                        break;
                    default:
                        fmCAPTION = this.getFontMetrics( new Font(fontName,Font.BOLD, printFontSize));
                    }

            // Must come before calculatePos, since the alignment of IDs 3 and 4 uses printWidth.
            setRowHeight( f);
            // Works out the positions for every item once, before any page is drawn.
            calculatePos();
            int iPageNo = 0;
            iStartObjIndex = 0;
            iGridRow = 0;                    

            // Each pass makes one page. printMainBody leaves iStartObjIndex at -1 once everything
            // has been placed; otherwise it and iGridRow say where the next page resumes.
            while( iStartObjIndex != -1){
                // A canvas is created for every page; its size follows the orientation, with 1
                // meaning portrait.
                cPage = new PrintCanvas(f,orientation);
                if( orientation == 1)
                    cPage.setSize(new Dimension(560 ,810 ));
                else    
                    cPage.setSize(new Dimension(810 ,560 ));
                    
                PRINT_BASELINE_Y = f.getSize()+(Math.abs(f.getSize()-10));

                // The header's returned point becomes the write cursor for the page body.
                pt = cPage.printHeader(RPTNAME,0,15,PRINT_BASELINE_Y);

                // Repeats the group items only on pages after the first, and only when a grid was
                // cut off at the end of the previous page.
                if( repeatGroup != -1 && iPageNo > 0 && ! zGridPrinted){
                    repeatPrint();
                }
                // iGridRow from the previous page is used as the resume row only when a grid is
                // already in progress.
                printMainBody( iStartObjIndex, iGridRow);
                iPageNo++;

                // The footer sits one line below iLastRow, inside the room setRowHeight reserved.
                // iPageNo has already been incremented, so the first page shows 1.
                if( SBpp.isFooterReqd())
                    if( orientation == 0)
                        cPage.printFooter( iLastRow+fmPLAIN.getHeight(), iPageNo);
                    else
                        cPage.printFooter( iLastRow+fmPLAIN.getHeight(), iPageNo);

                    vCanvas.addElement(cPage);
            }

            // Pages are copied into canPrint and registered as cards "panel1" to "panelN", so card
            // names match the 1-based page numbers used by the buttons.
            vCanvas.trimToSize();
            canPrint = new PrintCanvas[vCanvas.size()];
            vCanvas.copyInto( canPrint);
            iTotPanelSize = vCanvas.size();

        for( int ii = 0; ii < vCanvas.size(); ii++){
            String strPanel = "panel"+((ii+1));
            pnlParentCard.add(canPrint[ii],strPanel);
        }

        if( orientation == 0)
            lblOrientation.setText("LANDSCAPE");
        else
            lblOrientation.setText("PORTRAIT");
        // Starts on page 1 with the range boxes covering all pages. Next is disabled when there is
        // only one page.
        iCurrPanel = 1;
        txfPageFm.setText("1");
        btnPREV.setEnabled(false);
        if( iCurrPanel == iTotPanelSize){
            this.btnNEXT.setEnabled(false);
            txfPageTo.setText("1");
        }else{
            this.btnNEXT.setEnabled(true);
            txfPageTo.setText(String.valueOf(iTotPanelSize));
        }
        // The first page is registered again under "panel1".
        pnlParentCard.add(canPrint[0],"panel1");
        // In auto-print mode the page range cannot be edited, so printing always uses the full
        // range set here.
        if(autoPrint){
            txfPageFm.setEditable(false);
            txfPageTo.setEditable(false);
        }
    }
            
    /**
     * Returns the widest character of the font among '.', '-', '+', space, A to Z and 0 to 9. A
     * tie keeps the earlier character, so space is returned only when it is strictly wider than
     * '.', '-' and '+' and at least as wide as every later character.
     */
    char getMaxWidthCharForThisFont( FontMetrics fPLAIN){
             int[] arrStrWidth;
             char chInter = ' ';
             int iMaxWidth = -1;
             char[] chArray = {'.','-','+',' ',
                            'A','B','C','D','E','F',
                            'G','H','I','J','K','L',
                            'M','N','O','P','Q','R',
                            'S','T','U','V','W','X',
                            'Y','Z','0','1','2','3',
                            '4','5','6','7','8','9'};
             arrStrWidth = new int[chArray.length];
             // iMaxWidth starts at -1, so the first character always becomes the initial
             // candidate.
             for( int k = 0; k < chArray.length; k++){
                 arrStrWidth[k] = fPLAIN.charWidth(chArray[k]);
                 if( iMaxWidth < arrStrWidth[k]){
                     iMaxWidth = arrStrWidth[k];
                     chInter = chArray[k];
                 }
             }
             return chInter;
    }

        /**
         * Places items from iStartObjIndex onward until the page is full. It records where the
         * next page must resume in this.iStartObjIndex and this.iGridRow, which the parameters
         * shadow.
         */
        void printMainBody(int iStartObjIndex,int iStartGridRow){                 
                 Object obj = null;
                 GridInfo gInfo;
                 

                 // Items are taken in the same index order from iIDs, vObjects and strItems.
                 for( int ij = iStartObjIndex; ij < iIDs.length; ij++){
                    // Stops before an item when one more line would reach iLastRow, keeping the
                    // item's index for the next page.
                    if( (pt.y+fmPLAIN.getHeight())>= iLastRow){                
                        this.iStartObjIndex = ij;
                        break;
                    } 
                    obj = SBpp.vObjects.elementAt(ij);
                    // Assumes the item will be finished. A grid that is cut off sets these again
                    // through printGRID and the lines after it.
                    this.iStartObjIndex = -1;
                    this.iGridRow = -1;
                    // IDs 0, 1, 3, 4, 8, 9, 10 and 11 are drawn by doPrint from strItems, and ID 7
                    // prints a grid from a GridInfo object. Any other ID prints nothing.
                    switch(iIDs[ij]){
                        
                        case 0:
                                doPrint( 0, ij);
                        break;

                        case 1:
                                doPrint( 1, ij);
                        break;
                         
                        case 3:
                        case 4:
                                doPrint( 3, ij);
                        break;

                        // The grid settings are read only when the grid is first reached.
                        // Continuation pages reuse them and resume at the row passed in.
                        case 7:                           
                            if( zGridInfoCalled == false){
                                gInfo = (GridInfo)obj;
                                gc = gInfo.getGridInstance();
                                this.iColToPrint = gInfo.getColumnsToPrint();
                                this.icolChars = gInfo.getColWidth();
                                this.iPageBreakOn = gInfo.getPageBreakOn();
                                this.substrToBreakOn = gInfo.getSubstringOnWhichToPageBreak();
                                this.strArrayBreakOn = gInfo.getOnBreakOfCol();
                                this.changedCaption = gInfo.getChangedColCaption();
                                this.blankWhenZero = gInfo.getBlankWhenZero();
                                this.printCaption = gInfo.getPrintCaption();
                                this.iFromRow = gInfo.getPrintFromRow();
                                this.iToRow = gInfo.getPrintToRow();
                                this.iNoOfRowToPrint = gInfo.getNoOfRowsBeforeBreak();
                                this.rowBreakHeader = gInfo.getRepeatHeader();
                                this.iBlockPerPage = gInfo.getBlockPerPage();
                                this.iGridPrintMode = gInfo.getGridPrintMode();
                                // Record mode treats every row as its own block.
                                if( iGridPrintMode == 0)
                                    iNoOfRowToPrint = 1;
                                rowTemp = 0;
                                // A group action is read only when break columns are given;
                                // without them, iAction -1 turns group handling off.
                                if( strArrayBreakOn != null){
                                    iAction = gInfo.getActionOnBreakOf();
                                    if( iAction == 2)
                                        sBreakVal = gInfo.getBreakText();
                                }else
                                    iAction = -1;
                                
                                // newGrid is the grid that is actually printed, made by pGridInfo
                                // from the source grid and the columns to print.
                                newGrid = new pGridInfo( gc, iColToPrint).getNewGrid();
                                zGridInfoCalled = true;
                                // The first page of a grid starts at the requested first row;
                                // later pages start where the previous page stopped.
                                iStartGridRow = iFromRow;
                            }
                            // A null grid prints a notice and is treated as finished.
                            if( newGrid != null){
                                printGRID( ij,newGrid,iStartGridRow);                                
                                // An unfinished grid keeps this item as the resume point. A
                                // finished one clears zGridInfoCalled so that a later grid item
                                // loads its own settings.
                                if( this.iGridRow != -1)
                                    this.iStartObjIndex = ij;
                                else
                                    zGridInfoCalled = false;
                            }else{
                                this.iGridRow = -1;
                                cPage.setPoint(0,pt.y + fmPLAIN.getHeight());
                                cPage.print("No Data Available");
                            }
                            // Leaves a blank line after a grid.
                            pt.y +=  fmPLAIN.getHeight();
                            break;

                        case 8:
                                doPrint( 8, ij);
                                break;
                        case 9:
                                doPrint( 9, ij);
                        break;
                        case 10:
                                doPrint( 10, ij);
                        break;
                        case 11:
                                doPrint( 11, ij);
                        break;
                    }
                    if( this.iGridRow != -1)
                        break;
                }
                // Leaves a line of space below the last item placed on the page.
                pt.y +=  fmPLAIN.getHeight();
            }

            /**
             * Draws item i in the layout chosen by iID. It moves the cursor down past what it
             * drew, one line for most layouts and N lines for ID 9. It relies on iStrPos from
             * calculatePos for IDs 1, 3 and 4.
             */
            void doPrint( int iID, int i){
                Object obj = null;
                int m = i;
                String strTemp;
                // repeatPrint also calls this with the item's own ID; an ID without a case here,
                // such as 7 for a grid, draws nothing.
                switch( iID){
                    // ID 0 prints the value in slot 1 on the next line at x 15.
                    case 0:
                        strTemp = strItems[m][1].toString();
                        cPage.setPoint( 15,pt.y +fmPLAIN.getHeight());
                        cPage.print(strTemp);
                        pt.y += fmPLAIN.getHeight();
                    break;

                    // Prints slots from 0 until the first null slot, with captions in even slots
                    // and values in odd slots, all on one line.
                    case 1:
                            int j = 0;
                        // The row must contain a null slot, or the loop runs past the end of the
                        // row.
                        while( strItems[m][j] != null){
                            if( j % 2 == 0){
                                int xPoint;          
                                switch( fontStyle){
                                    case Font.PLAIN:
                                        cPage.setFont(
                                                new Font(fontName,Font.PLAIN,printFontSize));
                                        break;
                                    case Font.ITALIC:
                                        cPage.setFont(
                                                new Font(fontName,Font.ITALIC,printFontSize));
                                        break;
                                    default:
                                        cPage.setFont(
                                                new Font(fontName,Font.BOLD,printFontSize));
                                    }

                                // Caption alignment 2 right-aligns the caption against the value
                                // that follows. For example, a value at x 420, a gap of 10 and a
                                // caption width of 55 give x = 355.
                                if(  this.iCaptionAlignment == 2){
                                    xPoint = iStrPos[m][j+1].intValue() - fmPLAIN.getMaxAdvance() - (fmCAPTION.stringWidth(strItems[m][j]));
                                }else{
                                    xPoint =  iStrPos[m][j].intValue();
                                }
                                cPage.setPoint(xPoint,pt.y +fmPLAIN.getHeight());
                                // The delimiter is appended only to non-empty captions, matching
                                // the widths that getMax measured.
                                cPage.print(strItems[m][j] + (strItems[m][j].equals("")?"":strDelim));
                                cPage.setPoint(xPoint,pt.y +fmPLAIN.getHeight());
                                }

                            else{
                                    // Values always use the plain style, whatever the caption
                                    // style.
                                    cPage.setFont(new Font(fontName,Font.PLAIN, printFontSize));
                                    cPage.setPoint( iStrPos[m][j].intValue(),pt.y +fmPLAIN.getHeight());
                                    cPage.print(strItems[m][j]);
                                    cPage.setPoint( iStrPos[m][j].intValue(),pt.y +fmPLAIN.getHeight());
                            }
                            j++;
                        }
                        pt.y += fmPLAIN.getHeight();
                    break;

                    // IDs 3 and 4 draw one caption in slot 0 and one value in slot 1 at the
                    // positions worked out for them. Only the x positions differ between the two
                    // IDs.
                    case 3:
                    case 4:
                        switch( fontStyle){
                            case Font.PLAIN:
                                cPage.setFont(
                                        new Font(fontName,Font.PLAIN,printFontSize));
                                break;
                            case Font.ITALIC:
                                cPage.setFont(
                                        new Font(fontName,Font.ITALIC,printFontSize));
                                break;
                            default:
                                cPage.setFont(
                                        new Font(fontName,Font.BOLD,printFontSize));
                            }
                            int xPoint;
                            // With alignment 2 the caption ends one gap before the value, as in
                            // the ID 1 layout.
                            if(  this.iCaptionAlignment == 2){
                                xPoint = iStrPos[m][1].intValue() - fmPLAIN.getMaxAdvance() - fmCAPTION.stringWidth(strItems[m][0]);
                            }else{
                                xPoint = iStrPos[m][0].intValue();
                            }
                            cPage.setPoint( xPoint,pt.y +fmPLAIN.getHeight());
                            cPage.print( strItems[m][0] + (strItems[m][0].equals("")?"":strDelim));
                            cPage.setPoint( xPoint,pt.y +fmPLAIN.getHeight());

                            cPage.setFont(new Font(fontName,Font.PLAIN, printFontSize));
                            cPage.setPoint( iStrPos[m][1].intValue(),pt.y + fmPLAIN.getHeight());
                            cPage.print(strItems[m][1]);
                            cPage.setPoint( iStrPos[m][1].intValue(),pt.y + fmPLAIN.getHeight());

                            pt.y += fmPLAIN.getHeight();
                    break;

                    // ID 8 draws a full-width rule just below the current baseline, offset by the
                    // descent so it clears letters above it.
                    case 8:
                            cPage.setPoint( 0, pt.y +fmPLAIN.getDescent());
                            cPage.printL(printWidth);
                            pt.y += fmPLAIN.getHeight();
                    break;

                    // ID 9 leaves blank lines; slot 1 must hold the count as an integer. For
                    // example, "3" moves the cursor down three line heights.
                    case 9:
                            int nLine = Integer.parseInt( strItems[m][1]);
                            pt.y += (nLine  * fmPLAIN.getHeight());
                    break;

                    // ID 10 centres the text. For example, a page width of 810 and a text width of
                    // 200 give x = 305.
                    case 10:
                        strTemp = strItems[m][1].toString();
                        int iStrLen = fmPLAIN.stringWidth(strTemp);
                        int xpt = (printWidth - iStrLen)/2;
                        cPage.setPoint( xpt,pt.y +fmPLAIN.getHeight());
                        cPage.print(strTemp);
                        pt.y += fmPLAIN.getHeight();
                    break;
                    
                    // ID 11 puts the text flush against the right edge of the page width.
                    case 11:
                        strTemp = strItems[m][1].toString();
                        iStrLen = fmPLAIN.stringWidth(strTemp);
                        xpt = printWidth - iStrLen;
                        cPage.setPoint( xpt,pt.y +fmPLAIN.getHeight());
                        cPage.print(strTemp);
                        pt.y += fmPLAIN.getHeight();
                    break;
                }
            }

            /**
             * Prints grid rows from iStartGridRow on the current page, either as a table or, in
             * record mode, through printGridReverse. On a full page it records this item and the
             * next row in iStartObjIndex and iGridRow; otherwise both are left at -1.
             */
            void printGRID( int iStartObjIndex, Object obj, int iStartGridRow){ 
                    GridControl gc = (GridControl)obj;
                    MatrixModel me = gc.getModel();
                    String colCaption[] = gc.getColumnCaptions();
                    int ij = 15;
                    Object objData = null;

                    Font f = new Font(fontName,Font.PLAIN, printFontSize);                    
                    FontMetrics fm = this.getFontMetrics(f);
                    int w = 0;
                    String str = "";
                    Array arrBreak = null;
                    int iBlockRowCount = 0;
                    int iRowInBlock = 0;

                    // Prints at most iToRow rows in total; when the model has fewer rows, it
                    // prints up to the model's row count.
                    int iTotalRow = me.getRowCount();
                    if( iToRow < iTotalRow)
                            iTotalRow = iToRow;
                    // Column details are kept for the model's columns. iPixelPos gets one more
                    // slot than the data set has columns, for the last right edge.
                    int iTotalColumn = me.getColumnCount();
                    DataSet ds = gc.getDataSet();
                    int dsColCount = ds.getColumnCount();
                    Column [] col = ds.getColumns();
                    colDtl = new ColDetails[dsColCount];
                    iPixelPos = new Integer[dsColCount+1];

                    if( changedCaption != null){
                             Array arrColCaption = new Array((Object [])colCaption);
                             int iComaPos = 0;
                             int iColPos = 0;

                             // entries are "<old caption>\u00df<new caption>"
                             for( int p = 0; p < changedCaption.length; p++){
                                     iComaPos = changedCaption[p].indexOf("\u00df");
                                     if( iComaPos != -1){
                                             // The first caption equal to the old text is the one
                                             // replaced.
                                             iColPos = arrColCaption.indexOf(changedCaption[p].substring(0,iComaPos));
                                             if( iColPos != -1)
                                                    colCaption[iColPos] = new String(changedCaption[p].substring(iComaPos+1) );
                                     }
                             }
                    }

                    // Copies width, type, mask, font and alignment from each data set column into
                    // colDtl; the type and mask decide formatting later.
                    for( int q = 0; q < iTotalColumn; q++){
                            colDtl[q] = new ColDetails();
                            colDtl[q].setWidth( col[q].getWidth() );
                            colDtl[q].setType ( col[q].getDataType() );
                            colDtl[q].setMask ( col[q].getDisplayMask() );
                            
                            colDtl[q].setFont ( col[q].getFont() );
                            colDtl[q].setAlign( col[q].getAlignment());
                    }

                    // A grid continued from an earlier page starts one line lower.
                    if( iStartGridRow > 0 )
                        pt.y += fm.getHeight();

                    // A grid with no rows prints a notice in place of any table.
                    if( iTotalRow != 0){
                        if( iGridPrintMode == 0)
                            printGridReverse( iStartObjIndex, obj, iStartGridRow, colCaption);
                        else{
                            // The heading also fills iPixelPos with column edges, so it must be
                            // printed before any row.
                            printGRIDheading( colCaption, colDtl);

                            // The page-break reference is taken from the first row on this page,
                            // so each page compares later rows with its own first row.
                            if( iPageBreakOn != -1){
                                strPageBreakOn = gc.get( iStartGridRow, iPageBreakOn).toString();                        
                                if( substrToBreakOn == null)
                                    prevPageBreakOn = strPageBreakOn;
                                else{
                                      idxOfSubstrPageBreakOn = strPageBreakOn.indexOf(substrToBreakOn);
                                      idxOfPrevSubstr = idxOfSubstrPageBreakOn;
                                }
                            }

                            // The group value starts at the first row on the page, and the break
                            // columns are collected for skipping in the column loop.
                            if( iAction != -1){
                                strBreakOn = getValuesForBreak( gc, iStartGridRow, strArrayBreakOn);
                                prevBreakOn = strBreakOn;
                                arrBreak = new Array((Object [])strArrayBreakOn);
                            }

                            // iRowPerPage counts rows handled in this call, so 1 marks the first
                            // row on the page.
                            int iRowPerPage = 0;                                
                            for( int ii = iStartGridRow; ii < iTotalRow; ii++){                                                                
                                // Counted before the fit test, and undone if the row is pushed to
                                // the next page.
                                rowTemp++;
                                iRowPerPage++;
                                if( iPageBreakOn != -1){
                                    strPageBreakOn = gc.get( ii, iPageBreakOn).toString();
                                    if( substrToBreakOn != null){
                                        if( iRowPerPage == 1)
                                            idxOfSubstrPageBreakOn = strPageBreakOn.indexOf(substrToBreakOn);
                                        else{      
                                             // Later rows search in the value with two leading
                                             // spaces, or three when that result equals the first
                                             // row's position. Traced through, any later row that
                                             // contains the substring ends with a position
                                             // different from idxOfPrevSubstr and so starts a new
                                             // page. A row without it is set back to
                                             // idxOfPrevSubstr and stays on the page.
                                             idxOfSubstrPageBreakOn = (new String("  "+strPageBreakOn.toString())).indexOf(substrToBreakOn);
                                                    if( idxOfSubstrPageBreakOn != -1 && idxOfSubstrPageBreakOn == idxOfPrevSubstr)
                                                     idxOfSubstrPageBreakOn = (new String("   "+strPageBreakOn.toString())).indexOf(substrToBreakOn);
                                        }
                                     }
                                }
                                if( iAction != -1)
                                    strBreakOn = getValuesForBreak( gc, ii, strArrayBreakOn);
                                // Without a substring, any change in the whole value of the
                                // page-break column forces a page end. The next page's first row
                                // becomes the new reference.
                                if( iPageBreakOn != -1){
                                    if( substrToBreakOn == null){
                                        if( ! prevPageBreakOn.equals(strPageBreakOn))
                                            pt.y = this.iLastRow + 1;
                                    }else{
                                        // A row without the substring counts as unchanged.
                                        if( idxOfSubstrPageBreakOn == -1)
                                            idxOfSubstrPageBreakOn = idxOfPrevSubstr;
                                        if( idxOfSubstrPageBreakOn != idxOfPrevSubstr)
                                            pt.y = this.iLastRow + 1;
                                    }
                                }

                                // A changed group value carries out the group action before the
                                // row is drawn, so the rule or label appears between the old and
                                // new groups.
                                if( iAction != -1){
                                    if( !prevBreakOn.equals(strBreakOn)){
                                        switch( iAction){
                                            case 0:
                                                    pt.y = iLastRow + 1;
                                                break;
                                            case 1:
                                                    cPage.setPoint( 0, pt.y);
                                                    cPage.printL(printWidth);
                                                    pt.y +=fmPLAIN.getHeight();
                                                break;
                                            // Action 2 prints sBreakVal[0] and, on the following
                                            // line, either sBreakVal[1] or the value of the group
                                            // that just ended, when sBreakVal[1] is the
                                            // "#BREAKVALUE#" placeholder.
                                            case 2:
                                                if( sBreakVal!= null){
                                                    pt.y += fmPLAIN.getHeight();
                                                    cPage.print(sBreakVal[0]);

                                                    cPage.setPoint( 0,pt.y + fmPLAIN.getHeight());
                                                    if( sBreakVal[1].equals("#BREAKVALUE#"))
                                                            cPage.print(prevBreakOn);
                                                    else
                                                            cPage.print(sBreakVal[1]);
                                                    cPage.setPoint(fmPLAIN.stringWidth(sBreakVal[0])        
                                                                    + fmPLAIN.getMaxAdvance(),
                                                                    pt.y + fmPLAIN.getHeight());
                                                    pt.y += fmPLAIN.getHeight();
                                                }  
                                                break;
                                        }
                                        prevBreakOn = strBreakOn;
                                    }
                                }

                               // Checked after any forced break has moved pt.y past iLastRow, so a
                               // row that opens a new page or group is kept for the next page.
                               if( (pt.y+fmPLAIN.getHeight())>= this.iLastRow){                
                                    this.iStartObjIndex = iStartObjIndex;
                                    this.iGridRow = ii;
                                    // The pushed row is counted again when the next page prints
                                    // it.
                                    rowTemp--;
                                    break;
                               }
                               else{
                                    this.iStartObjIndex = -1;
                                    this.iGridRow = -1;
                               }
                               
                                // iYPos tracks the lowest baseline used by any cell of the row, so
                                // a wrapped cell makes the whole row taller.
                                int iYPos = 0;
                                for( int iCol = 0; iCol < iTotalColumn ; iCol++){
                                    // Break columns are left out of the table body, as they are
                                    // from the heading.
                                    if( iAction != -1){
                                        if( arrBreak.indexOf(colCaption[iCol].trim()) != -1)
                                            continue;
                                    }
                                    int iSetX = 0;

                                    Font fC = null;
                                    int iTextAlign = -1;
                                    fC = colDtl[iCol].getFont();
                                    iTextAlign = colDtl[iCol].getAlign();

                                    // The printed columns are the data set's, as are their captions, so the value is read from the model.
                                    str = me.get( ii, iCol).toString();
                                    // numeric columns are printed right-aligned
                                    switch( colDtl[iCol].getType() ){
                                        // Right-aligns at the column's right edge minus one
                                        // widest-character width, with 2 more pixels to the left
                                        // when the font size is even. For example, an edge of 200,
                                        // a padding of 10 and a text width of 40 give x 150 at
                                        // size 9 or 148 at size 10.
                                        case 3:
                                                w = fm.stringWidth(str);
                                                iSetX = iPixelPos[iCol+1].intValue() - fm.charWidth(cMaxWidthChar);
                                                if( fC != null){
                                                    cPage.setFont(fC);
                                                    cPage.setPoint(iSetX-w,pt.y+fm.getHeight());
                                                }
                                                cPage.setPoint(iSetX-w-(printFontSize%2==0?2:0),pt.y+fm.getHeight());
                                                cPage.print(str);
                                                iSetX = iSetX-w;
                                                iYPos = (iYPos > pt.y)? iYPos: pt.y;
                                                break;

                                        case 4:
                                        case 5:
                                                // A non-blank mask formats the value through
                                                // DecimalFormat. A value that is not a number, or a
                                                // missing mask, leaves the text as it came from the
                                                // model.
                                                String strMask = colDtl[iCol].getMask();
                                                try{
                                                        if ( !((strMask.trim()).equals("")))
                                                                str = new DecimalFormat(colDtl[iCol].getMask()).format( new Double( str) );
                                                }catch(NumberFormatException e){
                                                }catch(NullPointerException e1){
                                                }
                                                // With blank-when-zero set, a value that
                                                // SBUtils.LTRIM reduces to an empty string when
                                                // trimming '0' is printed blank.
                                                if( this.blankWhenZero){
                                                    String strZero = SBUtils.LTRIM( str,'0' );
                                                    if( strZero.equals("") )
                                                        str = strZero;
                                                }

                                                w = fm.stringWidth(str);
                                                iSetX = iPixelPos[iCol+1].intValue() - fm.charWidth(cMaxWidthChar);
                                                if( fC != null){
                                                    cPage.setFont(fC);
                                                    cPage.setPoint(iSetX-w,pt.y+fm.getHeight());
                                                }
                                                cPage.setPoint(iSetX-w-(printFontSize%2==0?2:0),pt.y+fm.getHeight());
                                                cPage.print(str);
                                                iSetX = iSetX-w;
                                                iYPos = (iYPos > pt.y)? iYPos: pt.y;
                                                break;

                                        // Type 10 is formatted with the mask like types 4 and 5
                                        // but is never blanked for zero.
                                        case 10:
                                                strMask = colDtl[iCol].getMask();
                                                try{
                                                        if ( !((strMask.trim()).equals("")))
                                                                str = new DecimalFormat(colDtl[iCol].getMask()).format( new Double( str) );
                                                }catch(NumberFormatException e){
                                                }catch(NullPointerException e1){
                                                }

                                                w = fm.stringWidth(str);
                                                iSetX = iPixelPos[iCol+1].intValue() - fm.charWidth(cMaxWidthChar);
                                                if( fC != null){
                                                    cPage.setFont(fC);
                                                    cPage.setPoint(iSetX-w,pt.y+fm.getHeight());
                                                }
                                                cPage.setPoint(iSetX-w-(printFontSize%2==0?2:0),pt.y+fm.getHeight());
                                                cPage.print(str);
                                                iSetX = iSetX-w;
                                                iYPos = (iYPos > pt.y)? iYPos: pt.y;
                                                break;

                                        // Other types follow the column alignment: 3 right-aligns
                                        // like the numeric types, and anything else prints from
                                        // the column's left edge.
                                        default:
                                            switch( iTextAlign){
                                                case 3 :
                                                        w = fm.stringWidth(str);    
                                                        iSetX = iPixelPos[iCol+1].intValue() - fm.charWidth(cMaxWidthChar);
                                                        if( fC != null){
                                                            cPage.setFont(fC);
                                                            cPage.setPoint(iSetX-w,pt.y+fm.getHeight());
                                                        }
                                                        cPage.setPoint(iSetX-w-(printFontSize%2==0?2:0),pt.y+fm.getHeight());
                                                        cPage.print(str);
                                                        iSetX = iSetX-w;
                                                        iYPos = (iYPos > pt.y) ? iYPos: pt.y;
                                                    break;

                                                default:
                                                    if( fC != null){
                                                        cPage.setFont(fC);
                                                        cPage.setPoint(iPixelPos[iCol],pt.y+fm.getHeight());
                                                    }

                                                    // Text fits when it ends before the next column's
                                                    // left edge less one padding width; otherwise it is
                                                    // wrapped.
                                                    if( fm.stringWidth(str)+iPixelPos[iCol].intValue() < iPixelPos[iCol+1].intValue()-fm.charWidth(cMaxWidthChar) ){
                                                        cPage.setPoint(iPixelPos[iCol],pt.y+fm.getHeight());
                                                        cPage.print(str);
                                                        iYPos = (iYPos > pt.y) ? iYPos: pt.y;
                                                    }else{
                                                        // text wider than the column is wrapped over several lines
                                                        int ipt = pt.y;
                                                        // Wraps at the column's character count from the
                                                        // grid settings, one chunk per line. The cursor is
                                                        // then restored so the next cell starts on the row's
                                                        // first line.
                                                        String[] strArray = getWrappedString( str, icolChars[iCol]);
                                                        int iStray = 0;
                                                        while( iStray < strArray.length){
                                                            if( iStray != 0)
                                                                pt.y += fm.getHeight();
                                                            cPage.setPoint(iPixelPos[iCol],pt.y+fm.getHeight());
                                                            cPage.print(strArray[iStray]);
                                                            iYPos = (pt.y > iYPos)? pt.y:iYPos;
                                                            iStray++;
                                                        }
                                                        pt.y = ipt;
                                                    }
                                                    // Records the cell's left edge for the font reset
                                                    // that follows.
                                                    iSetX = iPixelPos[iCol];
                                                    break;
                                            }
                                    }
                                    // A column with its own font switches back to the plain report
                                    // font once its cell is drawn.
                                    if( fC != null){
                                        cPage.setFont( new Font(fontName,Font.PLAIN, printFontSize));
                                        cPage.setPoint(iSetX,pt.y+fm.getHeight());

                                    }
                                }
                                // The cursor moves down to the row's lowest wrapped line before
                                // block handling.
                                pt.y = (pt.y > iYPos)?pt.y:iYPos;
                                iRowInBlock++;
                                // A block is complete after iNoOfRowToPrint rows. Block counters
                                // are local, so every page and every continuation starts a fresh
                                // count.
                                if( iNoOfRowToPrint != 0 && iRowInBlock == iNoOfRowToPrint){
                                    iBlockRowCount++;
                                    if( iBlockPerPage != 0 ){
                                        // When the page's block limit is reached, a double rule
                                        // ends the block and the page is forced full. zGridPrinted
                                        // stays true only if this was the last row.
                                        if( iBlockRowCount == iBlockPerPage )
                                            {
                                                drawLine();

                                                iBlockRowCount = 0;
                                                this.zGridPrinted = false;
                                                if( iTotalRow == ii + 1)
                                                   this.zGridPrinted = true;
                                               pt.y = iLastRow + 1;
                                            }else{
                                                // Below the limit, a double rule separates blocks.
                                                // Unless this was the last row, the row-break
                                                // operation runs and the heading is printed again.
                                                drawLine();
                                                this.zGridPrinted = true;
                                                if( iTotalRow != ii+1){
                                                    this.zGridPrinted = false;
                                                    performRowBreakOperation();
                                                    printGRIDheading( colCaption, colDtl);
                                                }
                                                iRowInBlock = 0;
                                            }
                                    }                                        
                               // Subtracting a line here cancels the line added after it, so the
                               // cursor ends at the lower of the last cell and whatever the block
                               // drew. A forced page end therefore survives into the next fit
                               // test.
                               if( iBlockPerPage != 0 )
                                   iYPos = ( (iYPos > pt.y) ? iYPos : pt.y) - fmPLAIN.getHeight();
                               }

                               // Without block handling, this puts the cursor on the row's lowest
                               // line before stepping to the next row.
                               pt.y = iYPos ;   
                               cPage.setFont( new Font(fontName,Font.PLAIN, printFontSize));
                               cPage.setPoint(15,pt.y+fm.getHeight());
                               pt.y += fm.getHeight();
                               ij = 15;
                            }

                            // Once rowTemp reaches iTotalRow, the group action runs once more for
                            // the final group, since no later change of value would trigger it.
                            if( iAction != -1)
                                if( rowTemp >= iTotalRow){
                                    switch( iAction){
                                            case 0:
                                                    pt.y = iLastRow + 1;
                                                break;
                                            case 1:
                                                    cPage.setPoint( 0, pt.y);
                                                    cPage.printL(printWidth);
                                                    pt.y +=fmPLAIN.getHeight();
                                                break;
                                            case 2:
                                                if( sBreakVal!= null){
                                                    pt.y += fmPLAIN.getHeight();
                                                    cPage.print(sBreakVal[0]);
                                                    cPage.setPoint( 0,pt.y + fmPLAIN.getHeight());
                                                    if( sBreakVal[1].equals("#BREAKVALUE#"))
                                                            cPage.print(prevBreakOn);
                                                    else
                                                            cPage.print(sBreakVal[1]);

                                                    cPage.setPoint(
                                                    fmPLAIN.stringWidth(sBreakVal[0])+fmPLAIN.getMaxAdvance(),
                                                    pt.y + fmPLAIN.getHeight());
                                                    pt.y += fmPLAIN.getHeight();
                                                }  
                                                break;
                                        }
                                        prevBreakOn = strBreakOn;
                                    }

                        }
                    }else{
                            // An empty grid prints a notice and counts as finished, so the page
                            // loop moves on to the next item.
                            cPage.setPoint(15,pt.y + fm.getHeight());
                            cPage.print("No Data Available");
                            pt.y += fm.getHeight();
                            this.iStartObjIndex = -1;
                            this.iGridRow = -1;
                    }
            }
        /**
         * Record mode: each grid row becomes a vertical list of "caption : value" lines, with
         * captions in bold and the colons lined up after the widest caption. Block settings then
         * decide between separators, row-break operations and forced page ends.
         */
        void printGridReverse( int iStartObjIndex, Object obj, int iStartGridRow, String colCaption[]){
                GridControl gc = (GridControl)obj;
                MatrixModel me = gc.getModel();
                int ij = 15;
                // Every model column is printed here. Break columns are not skipped, and changed
                // captions are used as passed in.
                int iTotalRow = me.getRowCount();
                int iTotalColumn = me.getColumnCount();
                Font fBOLD1 = new Font(fontName,Font.BOLD, printFontSize);
                Font fPLAIN1 = new Font(fontName,Font.PLAIN, printFontSize);
                int w = 0;
                int iBlockRowCount = 0;

                // The widest bold caption sets where the colons go. For example, captions 40 and
                // 65 pixels wide put every colon at x 80.
                int iMaxStringLen = 0;
                for( int i=0;i<colCaption.length; i++){
                     w = fmBOLD.stringWidth(colCaption[i]);
                     if( iMaxStringLen <  w){
                         iMaxStringLen =  w;
                     }
                }

                if( iToRow < iTotalRow)
                    iTotalRow = iToRow;

                // The fit test is made once per record, before its first line.
                for( int ii = iStartGridRow; ii < iTotalRow; ii++){
                    if( (pt.y+fmPLAIN.getHeight())>= iLastRow){                
                            this.iStartObjIndex = iStartObjIndex;
                            this.iGridRow = ii;
                            break;
                    }else{
                        this.iStartObjIndex = -1;
                        this.iGridRow = -1;
                    }

                    for( int iCol = 0; iCol < iTotalColumn; iCol++){
                        String str = gc.get( ii, iCol).toString();
                        int init = 15;
                        cPage.setFont(fBOLD1);

                        cPage.setPoint(init,pt.y + fmPLAIN.getHeight());
                        cPage.print(colCaption[iCol]);
                        cPage.setPoint(init,pt.y + fmPLAIN.getHeight());

                        // The colon is followed by a gap of one maximum advance, after which the
                        // value starts.
                        init += iMaxStringLen;

                        cPage.setFont(fPLAIN1);
                        cPage.setPoint(init,pt.y + fmPLAIN.getHeight());
                        cPage.print(":");
                        cPage.setPoint(init,pt.y + fmPLAIN.getHeight());
                        init += fmPLAIN.getMaxAdvance();

                        // colDtl must already have been filled by printGRID, which calls this
                        // method.
                        Font fC = colDtl[iCol].getFont();
                        switch( colDtl[iCol].getType() ){

                            case 4:
                            case 5:
                            case 10:
                                String strMask = colDtl[iCol].getMask();
                                try{
                                        if ( ! ((strMask.trim()).equals("")))
                                                str = new DecimalFormat(colDtl[iCol].getMask()).format( new Double( str) );
                                }catch(NumberFormatException e){
                                }catch(NullPointerException e1){
                                }

                                // Blank-when-zero applies here to types 4, 5 and 10, as they share
                                // this branch.
                                if( this.blankWhenZero){
                                    String strZero = SBUtils.LTRIM( str,'0' );
                                    if( strZero.equals("") )
                                        str = strZero;
                                }
                                
                                if( fC != null){
                                    cPage.setFont(fC);
                                    cPage.setPoint(init,pt.y+fmPLAIN.getHeight());
                                }
                                cPage.setPoint(init,pt.y+fmPLAIN.getHeight());
                                cPage.print(str);
                                break;
                            
                            default:
                                    if( fC != null){
                                        cPage.setFont(fC);
                                        cPage.setPoint(init,pt.y+fmPLAIN.getHeight());
                                    }

                                cPage.setPoint(init,pt.y+fmPLAIN.getHeight());
                                cPage.print(str);
                                break;
                        }
                        pt.y += fmPLAIN.getHeight();
                    }
                    // Takes back the line added after the last column, so a separator or the next
                    // record starts directly below it.
                    pt.y -= fmPLAIN.getHeight();
                    iBlockRowCount++;
                    // With no block limit, records follow each other without separators.
                    if( iBlockPerPage != 0 ){
                        if( iBlockRowCount == iBlockPerPage )
                        {
                            drawLine();
                            iBlockRowCount = 0;

                            this.zGridPrinted = false;
                            if( iTotalRow == ii + 1)
                                this.zGridPrinted = true;

                            pt.y = iLastRow + 1;
                        }else{
                           drawLine();
                           this.zGridPrinted = true;
                           if( iTotalRow != ii+1){
                            this.zGridPrinted = false;
                            performRowBreakOperation();
                           }
                        }
                    }
                }
            }
        
            /**
             * Runs between blocks when the page limit has not been reached. rowBreakHeader 0
             * reprints the report header below the cursor, 1 draws a double rule, and either one
             * then repeats the group items if a repeat group is set.
             */
            void performRowBreakOperation(){
                Point pt1 = null;
                int k;
                switch( rowBreakHeader){
                    // The cursor moves to the point printHeader returns, so the following rows
                    // start below the new header.
                    case 0:
                        pt1 = cPage.printHeader( SBpp.getReportName(),0,15,pt.y+fmPLAIN.getHeight());
                        pt.y = pt1.y;
                        if( repeatGroup != -1)
                            repeatPrint();
                        break;                            
                    case 1:
                        drawLine();
                        
                        if( repeatGroup != -1)
                            repeatPrint();
                        break;
                    default:
                        break;
                    }
            }
            
            /**
             * Draws two full-width rules one descent apart, starting a line below the cursor. The
             * cursor ends one descent below the first rule, so the next line steps below both.
             */
            void drawLine(){
                pt.y += fmPLAIN.getHeight();
                cPage.setPoint( 0, pt.y +fmPLAIN.getDescent());
                cPage.printL(printWidth);
                
                pt.y += fmPLAIN.getDescent();
                cPage.setPoint( 0, pt.y +fmPLAIN.getDescent());
                cPage.printL(printWidth);
            }
            
            /**
             * Reprints, through doPrint, every item whose group number in column 19 equals
             * repeatGroup, in list order at the cursor.
             */
            void repeatPrint(){
                for( int xi = 0; xi < iIDs.length; xi++){
                        if( repeatGroup == Integer.parseInt( strItems[xi][19]))
                            doPrint( iIDs[xi], xi);
                }
            }

            /**
             * Cuts the text into chunks of nChar characters, rounding up, and trims each chunk.
             * For example, "ABCDEFGHIJ" with nChar 4 gives "ABCD", "EFGH" and "IJ"; an empty
             * string gives no chunks.
             */
            String[] getWrappedString( String strPrint, int nChar){
                int s = 0;
                int l = strPrint.length();
                int temppt = l/nChar;
                String[] strArray;
               

                if( l%nChar != 0)
                    temppt++;
                    strArray = new String[temppt];
                for( int i = 0; i < temppt; i++, s+= nChar){
                        if( s+nChar > l)
                            strArray[i] = new String( strPrint.substring(s).trim() );
                        else
                            strArray[i] = new String( strPrint.substring(s,(s+nChar)).trim() );
                }
                return strArray;
            }

            /**
             * Joins the trimmed values of the named columns in the given row into one comparison
             * key, leaving out names that are not column captions. For example, " 01 " and "North"
             * give "01North".
             */
            String getValuesForBreak( GridControl gc,int iRow, String breakCol[]){
                String strTemp = "";
                for( int m = 0; m < breakCol.length; m++){
                    int pos = indexOfColumn( gc,breakCol[m]);
                    if( pos != -1)
                        strTemp += gc.get(iRow,pos).toString().trim();                
                }
                return strTemp.trim();
            }

            /**
             * Works out each column's left edge into iPixelPos and then, if captions are wanted,
             * prints bold captions and their underlines one line below the cursor. It leaves the
             * plain font selected and the cursor one descent lower.
             */
            void printGRIDheading( String colCaption[], ColDetails colDtl[]){
                    int ij = 15;
                    int iPtr = 0;
                    int w = 0;
                    int iPrintingWidth = 0;
                    Array arrBreak = null;

                    pt.y += fmPLAIN.getHeight();
                    // Column widths are measured in the bold font used for captions.
                    FontMetrics fm = this.getFontMetrics(this.fBOLD);
                    cPage.setFont( new Font(fontName,Font.BOLD, printFontSize));
                    cPage.setPoint( ij, pt.y );

                    if( iAction != -1)
                        arrBreak = new Array((Object[])strArrayBreakOn);

                    // A column is as wide as the larger of its caption plus one padding width and
                    // its character count times the width of a sample character plus one padding
                    // width. Type 16 uses the widest character as the sample and other types use
                    // '9'.
                    for( int col = 0; col < colCaption.length; col++){
                        if( iAction != -1){
                            if( arrBreak.indexOf(colCaption[col].trim()) != -1)
                                continue;
                        }

                        // Skipped break columns leave a null edge here, which the backward pass
                        // fills in.
                        iPixelPos[col] = new Integer( ij);
                        w = fm.stringWidth( colCaption[col]) + fm.charWidth(this.cMaxWidthChar);
                        char cCharToPrint;
                        if( colDtl[col].getType() == 16)
                            cCharToPrint =  this.cMaxWidthChar;
                        else
                             cCharToPrint =  '9';
                        // For example, a padding of 10, a '9' width of 6 and 10 characters give
                        // 70. A caption 40 pixels wide gives 50, so the next column starts 70
                        // further on.
                        iPrintingWidth = fm.charWidth(cCharToPrint) *(icolChars[col].intValue()) + fm.charWidth(this.cMaxWidthChar);
                        if( w > iPrintingWidth)
                            ij += w;
                        else
                            ij += iPrintingWidth;
                    }

                    // The final slot holds the right edge of the last column, which the
                    // right-aligned types use.
                    iPixelPos[colCaption.length] = new Integer( ij);
                    // A null edge takes the following column's edge, so a skipped column has no
                    // width.
                    for( int w1 = colCaption.length - 1; w1 >= 0; w1--){
                                if( iPixelPos[w1] == null )
                                    iPixelPos[w1] = new Integer(iPixelPos[w1+1].intValue());
                    }

                    ij = 15;

                    if( printCaption){
                        for( int w2 = 0; w2 < colCaption.length; w2++){
                            if( iAction != -1){
                                if( arrBreak.indexOf(colCaption[w2].trim()) != -1)
                                    continue;
                            }

                            int wr = fm.stringWidth( colCaption[w2] );
                            ij += wr;

                            // Numeric types 3, 4, 5 and 10 have captions right-aligned to match
                            // their values; others start at the column's left edge.
                            switch( colDtl[w2].getType()){
                                case 3:
                                case 4:
                                case 5:
                                case 10:
                                    int wi1 = iPixelPos[w2+1].intValue() - fm.charWidth(this.cMaxWidthChar);
                                    cPage.setPoint(wi1 -wr,pt.y);
                                    cPage.print(colCaption[w2]);
                                    break;
                                default:
                                    cPage.setPoint( iPixelPos[w2],pt.y);
                                    cPage.print(colCaption[w2]);
                                    break;
                            }
                        }
                    }

                    // The underlines are drawn one descent below the caption baseline.
                    pt.y +=fm.getDescent();

                    if( printCaption){
                        for( int w3 = 0; w3 < colCaption.length; w3++){
                            if( iAction != -1){
                                if( arrBreak.indexOf(colCaption[w3].trim()) != -1)
                                    continue;
                            }
                            // Empty captions get no underline.
                            if( !colCaption[w3].equals("")){
                                int wr = iPixelPos[w3+1].intValue() - fm.charWidth(this.cMaxWidthChar);
                                cPage.setPoint( iPixelPos[w3],pt.y);
                                cPage.printL( wr);
                            }
                        }
                    }
                    
                    // Restores the plain body font so that rows are not drawn in the bold caption
                    // font.
                    cPage.setFont( new Font(fontName,Font.PLAIN, printFontSize));
                    cPage.setPoint(15,pt.y);
            }

        /**
         * Forwards every window event to JDialog before acting on closing.
         */
        protected void processWindowEvent(WindowEvent e) {
                super.processWindowEvent(e);
                // Closing the window disposes the dialog and reports its status, whatever the owner.
                if(e.getID() == WindowEvent.WINDOW_CLOSING) {
                    dispose();

                    if( objCalledFm != null)
                            ((ResultInfo)objCalledFm).processResult(this, new Integer(iPrintStatus));
                }
         }

         /**
          * Position of the caption among the grid's column captions, with -1, as the callers treat
          * it, meaning no match.
          */
         public int indexOfColumn(GridControl gc, String strFind){
            String[] strArr = gc.getColumnCaptions();
            Array arr = new Array(strArr);
            return arr.indexOf(strFind);
        } 
        /**
         * Moves back one card unless page 1 is shown, then updates the buttons.
         */
        void btnPREV_actionPerformed(ActionEvent e) {
               if( iCurrPanel > 1){
                    --iCurrPanel;
                    // Card names are "panel" plus the 1-based page number, as registered in
                    // paintCanvas.
                    String strPanel = "panel"+(iCurrPanel);
                    cardLayout1.show(pnlParentCard,strPanel);
               }
               EnableDisableButton();
        }

        void this_windowClosing(WindowEvent e) {
            dispose();
        }

        /**
         * Moves forward one card unless the last page is shown, then updates the buttons.
         */
        void btnNEXT_actionPerformed(ActionEvent e) {
                if( iCurrPanel < iTotPanelSize ){
                    ++iCurrPanel;
                    String strPanel = "panel"+(iCurrPanel);
                    cardLayout1.show(pnlParentCard,strPanel);
                 }
                 EnableDisableButton();
        }

         /**
          * Next is enabled only before the last page and Previous only after the first page.
          */
         void EnableDisableButton(){
                 if( iCurrPanel < iTotPanelSize)
                         this.btnNEXT.setEnabled(true);
                 else
                         this.btnNEXT.setEnabled(false);
                 if( iCurrPanel == 1)
                         btnPREV.setEnabled(false);
                 else
                         btnPREV.setEnabled(true);
         }

        /**
         * Prints the selected range. In auto-print mode it then closes the dialog by passing a
         * synthetic "Close" action to processActionEvent.
         */
        void btnPRINTinPREVIEW_actionPerformed(ActionEvent e) {
            startPrinting();
            if( autoPrint)
                processActionEvent(
                    new ActionEvent(btnCLOSE,
                                    ActionEvent.ACTION_PERFORMED,
                                    "Close"));
        }

        /**
         * Only an action command equal to "close", in any letter case, is acted on.
         */
        void processActionEvent(ActionEvent ae){
            if(ae.getActionCommand().equalsIgnoreCase("close")){
                btnCLOSE_actionPerformed( ae);
            }
        }    
        /**
         * Builds a Book from the pages in the From/To boxes and shows the system print dialog.
         * A box that is not an integer is reported and nothing prints. Page numbers are 1-based.
         */
        void startPrinting(){

                // A new job is taken on each call, so settings from an earlier print do not carry
                // over.
                printJ = PrinterJob.getPrinterJob();

                PageFormat pf = printJ.defaultPage();
                int iPageFm;
                int iPageTo;
                // Both boxes must hold integers; otherwise rangeCheck reports which one is wrong
                // and nothing is printed.
                try{
                    iPageFm = Integer.parseInt(txfPageFm.getText());
                    iPageTo = Integer.parseInt(txfPageTo.getText());
                }catch(NumberFormatException nfe){
                    // A page box that is not a number is reported and nothing prints.
                    rangeCheck();
                    return;
                }

                if( orientation == 0)
                    pf.setOrientation(PageFormat.LANDSCAPE);
                else
                    pf.setOrientation(PageFormat.PORTRAIT);

                // Paper is set to 595.44 by 842.4 points with a 9-point margin on each side,
                // leaving 577.44 by 824.4 points. This holds a 560 by 810 canvas in either
                // orientation.
                Paper p = pf.getPaper();
                p.setSize(595.4399999999999,842.4);
                p.setImageableArea(9, 9, p.getWidth()-18, p.getHeight()-18);
                pf.setPaper(p);

                Book book = new Book ();
                // j is the page count that the range clamping below works from.
                int j = canPrint.length;

                // Range clamping. To is capped at the page count. A From outside 1..count becomes
                // 1. For example, with 5 pages, From 7 and To 9 print pages 1 to 5. When To is
                // less than From, nothing prints unless To is also zero or negative, in which
                // case it is reset to the last page.
                if( iPageTo > j)
                    iPageTo = j;

                if( iPageFm > j  || iPageFm <= 0)
                        iPageFm = 1;

                if( iPageTo < iPageFm && iPageTo <= 0)
                        iPageTo = j;

                // A positive To before From leaves nothing to print.
                if( iPageTo < iPageFm){
                    System.out.println("Range Error : Page To < Page From !!");
                    return;
                }

                // Page numbers count from 1 and canvas indexes from 0. For example, From 2 and To
                // 4 append canPrint[1] to canPrint[3].
                for( int k = iPageFm - 1; k < iPageTo; k++)
                        book.append (canPrint[k], pf);

                printJ.setPageable (book);

                // printDialog returns false when the user cancels, in which case no job is sent.
                if(printJ.printDialog() ){
                    printPerformed = true;
                    try {
                        printJ.print();

                    } catch (PrinterException pe) {
                        System.out.println ("Printer Error: "+pe.toString());
                    }
                }else
                    printPerformed = false;
        }

        /**
         * Disposes the dialog, then reports iPrintStatus to the caller. A caller that is not a
         * ResultInfo is not told.
         */
        void btnCLOSE_actionPerformed(ActionEvent e) {
            dispose();
            if( this.objCalledFm != null){
                try{
                 ((ResultInfo)objCalledFm).processResult(this, new Integer(iPrintStatus));
                }catch( ClassCastException ce){

                }
            }
        }

        /**
         * Reports problems with the page boxes to standard output and moves focus to the box at
         * fault. It returns To minus From when the range is valid and -1 otherwise. For example,
         * with 5 pages, From 2 and To 5 give 3, and From 4 and To 2 give -1.
         */
        int rangeCheck(){
            int iToReturn = 0;
            int iPageFm = 0;
            int iPageTo = 0;
            
            // An unparsable From leaves iPageFm at 0, so the check below also reports it as less
            // than 1.
            try{
                iPageFm = Integer.parseInt( this.txfPageFm.getText() );
            }catch(NumberFormatException e2){
                System.out.println("Page From : Invalid Number ");
                txfPageFm.requestFocus();
                iToReturn = -1;
            }

            if( iPageFm < 1 ){
                System.out.println("Page From : Page No less than 1 !!!! ");
                txfPageFm.requestFocus();
                iToReturn = -1;
            }

                try{
                iPageTo = Integer.parseInt( this.txfPageTo.getText() );
                }catch(NumberFormatException e2){
                System.out.println("Page To : Invalid Number ");
                txfPageTo.requestFocus();
                iToReturn = -1;
                }

                // The order and page-count checks run only when both boxes held integers.
                if( iToReturn != -1){ 
                iToReturn = iPageTo - iPageFm;
                    if( iToReturn < 0){
                         System.out.println("Range Error : Page To < Page From !!");
                         iToReturn = -1;
                        }

                    if( iPageTo > canPrint.length){
                        System.out.println("Range Error : 1 < Page To < "+String.valueOf(this.canPrint.length));
                        iToReturn = -1;
                    }
                }
             return iToReturn;
        }

        /**
         * Returns the page canvases in page order, or null when nothing was laid out.
         */
        public JPanel[] getCanvas() { return canPrint; }
        /**
         * Returns a new Vector holding the page canvases in page order; changing it does not
         * change canPrint.
         */
        public Vector getPanelsAsVector() {
            Vector vReturn = new Vector(canPrint.length);
            for( int i = 0; i < canPrint.length; i++){
                    vReturn.add(canPrint[i]);
            }
            return vReturn;
        }
        /**
         * Number of pages built by paintCanvas.
         */
        public int getCanLength() { return this.canPrint.length; }
        /**
         * Opens the print help page, joining its folder and file with the host's file separator.
         */
        void btnHELP_actionPerformed(ActionEvent e) {
            SBHelp.openHelpURL("Funds_Transfer"
                                +Session.getHostFileSeparator()+"print.html");
        }
}
