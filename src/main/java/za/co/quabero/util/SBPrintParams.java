/*
 * Builds a print layout as an ordered list of entries that a renderer reads back through getItems,
 * getID and vObjects, along with page settings that fall back to defaults when left unset. Each
 * add method appends to vStrToPrint, vID and vObjects together, so index i in all three describes
 * the same entry: a String row, a numeric kind code and an object. The last slot of each row holds
 * a group number taken from iGroup, which moves on as groups end, alignment switches or standalone
 * entries are added. Plain caption/value pairs wait in strToPrint and become an entry only when a
 * group call, a blank line, a rule or an aligned pair flushes them.
 */
package za.co.quabero.util;

import java.util.Vector;

/****************************************************************************/
/****************************************************************************/

public class SBPrintParams
  {
    /**
     * Stays null until setTITLE is called, so getReportName throws NullPointerException before
     * that.
     */
    protected StringBuffer reportName;


    /**
     * -1 means unset, and getOrientation then reports 1.
     */
    protected int printOrientation = -1;
    protected String fontName = "";
    protected String strDelim = "";

    /**
     * -1 means unset, and the getters then report 7 for size and 1 for style.
     */
    protected int fontSize = -1;
    protected int fontStyle = -1;

    /**
     * Filled alongside vID: the text for text entries, an Integer line count for blank lines, the
     * GridInfo for grids, and a fixed marker string for the other entries.
     */
    public Vector vObjects;

    /**
     * Kind code per entry: 0, 10 or 11 for text, 1 for buffered pairs, 3 for a right-aligned pair,
     * 4 for a centred pair, 7 for a grid, 8 for a rule and 9 for a blank line.
     */
    protected Vector vID;
    protected Vector vStrToPrint;

    protected boolean blankIfZero = false;
    /**
     * Counts add calls rather than entries: each pair counts, but several buffered pairs flush
     * into one entry, so size can exceed getID().length.
     */
    private int size = 0;

    /**
     * Group number written into the last slot of each row; rows that carry the same number belong
     * together.
     */
    private int iGroup=0;
    /**
     * True between startGroup and endGroup, and alignment can only be switched on while it is
     * true.
     */
    private boolean zBeginGroup=false;
    /**
     * 0 buffers pairs, 1 centres them and 2 right-aligns them.
     */
    private int iAlignFlag=0;
    private int iCapAlignment = 0;
    /**
     * Pending row with caption/value pairs at slots 0 and 1, 2 and 3, and so on; index 19 receives
     * the group number on a flush. An eleventh pair before a flush would index past the end and
     * throw ArrayIndexOutOfBoundsException.
     */
    private String strToPrint[]=new String[20];
    /**
     * Next free slot in strToPrint; a nonzero value means pairs are waiting to be flushed.
     */
    private int iStrIdx=0;


     boolean  zHeaderReqd = true
             ,zFooterReqd = true;



    /**
     * Stays -1 until repeatAfterRowBreak records a group number.
     */
    int repeatGroup = -1;




/****************************************************************************/

      public SBPrintParams()
        {
          // Initial capacity is 50, and each vector grows by 20 (vStrToPrint by 10) when full.
          vID         = new Vector(50,20);
          vObjects    = new Vector(50,20);
          vStrToPrint = new Vector(50,10);
        } //Constructor()

/****************************************************************************/

      public void setOrientation(int iOriet)
        {
          // Only 0 selects landscape; any other value, including out-of-range ones, becomes 1.
          switch(iOriet)
            {
              case 0: // landscape
                printOrientation = 0;
                break;
              case 1: // portrait
              default:
                printOrientation = 1;
                break;
            } // SWITCH

        } //-- setOrientation


/****************************************************************************/

      public int getOrientation()
        {
          return (printOrientation==-1? 1:printOrientation);
        }


/****************************************************************************/

      public String getReportName()
        {
          return reportName.toString();
        }

/****************************************************************************/

      public void setTITLE(String strTitle)
        {
          reportName = new StringBuffer(strTitle);
        } //-- setTITLE


/****************************************************************************/

      public void setFont(String strFont)
        {
          fontName = strFont;
        } //-- setFont

/****************************************************************************/

      public String getFont()
        {
          // An empty name, which is also the unset value, is reported as Helvetica.
          return fontName.equals("")? "Helvetica":fontName;
        } //-- getFont

/****************************************************************************/

      public void setFontSize(int iFontSize)
        {
          fontSize = iFontSize;
        } //-- setFontSize

/****************************************************************************/

      public int getFontSize()
        {
          return (fontSize==-1? 7:fontSize);
        }

/****************************************************************************/

      public void blankWhenZero(boolean blank)
        {
          blankIfZero = blank;
        } //-- blankWhenZero

/****************************************************************************/

      public void setCaptionDelim(String strCaptionDelim)
        {
          strDelim    = strCaptionDelim;
        } // setCaptionDelim

/****************************************************************************/

      public String getCaptionDelim()
        {
          return strDelim;

        } // getCaptionDelim

/****************************************************************************/

      public boolean isBlankWhenZero()
        {
          return blankIfZero;
        } // isBlankWhenZero

/****************************************************************************/

      public void startGroup()
        {
          // Alignment only takes effect while a group is open. Opening a group flushes any
          // pending pairs under their own group number and clears the alignment.
          if (iStrIdx != 0)
            {
              addToStringVector();
              iGroup++;
            }
          zBeginGroup=true;
          iStrIdx=0;
          iAlignFlag=0;
        }

/****************************************************************************/

      public void repeatAfterRowBreak()
      {
          // Records the number that entries added next will carry, so calling it straight after
          // startGroup marks that group.
          repeatGroup = iGroup;
      }

/****************************************************************************/

      public int getRepeatGroup()
      {
          return repeatGroup;

      }
/****************************************************************************/

      public void endGroup()
        {
          // Alignment returns to buffered pairs, pending pairs flush under the current number, and
          // the number advances even when nothing was pending. Example: startGroup at group 0, add
          // A/1 and B/2, then endGroup gives one code-1 row [A,1,B,2,…,"0"] and leaves iGroup at
          // 1.
          zBeginGroup=false;
          iAlignFlag=0;
          if (iStrIdx != 0) addToStringVector();
          iGroup++;
        }

/****************************************************************************/

      public void setTEXT(String strString, int pageAlignment)
        {
          String strToPrintCopy[] = new String[strToPrint.length];
          // Slot 0 holds a marker string and slot 1 the text, and vObjects receives the same text.
          strToPrintCopy[0] = new String("\u00dfTEXT\u00df");
          strToPrintCopy[1] = new String(strString);
          strToPrintCopy[strToPrint.length-1] = new String(String.valueOf(iGroup));
          // pageAlignment 0 gives code 0, 2 gives code 11, and any other value gives code 10.
          switch (pageAlignment)
            {
              case 0:
                vID.addElement(new Integer(0));
                break;
              case 2:
                vID.addElement(new Integer(11));
                break;
              default:
                vID.addElement(new Integer(10));
                break;
            }
          vObjects.addElement(strString);
          vStrToPrint.addElement(strToPrintCopy);
          // Text always takes a group number of its own, whether or not a group is open; buffered
          // pairs are not flushed here, so they land after this entry with a later number.
          iGroup++;
          size++;
        } //-- setTEXT


/****************************************************************************/

      public void addParam(String caption, Object value)
        {
          String strToPrintCopy[] = new String[strToPrint.length];

          // Alignment can only be nonzero inside a group, and each aligned pair becomes its own
          // entry; a null value throws NullPointerException at toString in every branch.
          switch (iAlignFlag)
            {
              case 1: // Center
                // Pending plain pairs flush under the current number, then the number advances;
                // consecutive aligned pairs don't advance it, so they share one. Example:
                // startGroup at 0, addParam A, alignRight, addParam C, addParam D gives a code-1
                // row for A with group 0, then C and D as code 3 with group 1.
                if (iStrIdx != 0)
                  {
                    addToStringVector();
                    iGroup++;
                  }

                strToPrintCopy[0]=new String(caption);
                strToPrintCopy[1]=new String(value.toString());
                strToPrintCopy[strToPrint.length-1]=new String(String.valueOf(iGroup));
                vStrToPrint.addElement(strToPrintCopy);
                vID.addElement(new Integer(4));
                vObjects.addElement(new String("STRING_C"));
                break;
              case 2: // Right
                if (iStrIdx != 0)
                  {
                    addToStringVector();
                    iGroup++;
                  }

                strToPrintCopy[0]=new String(caption);
                strToPrintCopy[1]=new String(value.toString());
                strToPrintCopy[strToPrint.length-1]=new String(String.valueOf(iGroup));
                vStrToPrint.addElement(strToPrintCopy);

                vID.addElement(new Integer(3));
                vObjects.addElement(new String("STRING_R"));
                break;
              default:
                // Outside an aligned group the pair is only buffered, and no entry is appended
                // until something flushes it.
                strToPrint[iStrIdx]=caption;
                iStrIdx++;
                strToPrint[iStrIdx]=value.toString();
                iStrIdx++;

            }
          size++;
        } //-- addParam

/****************************************************************************/

      public void alignRight()
        {
          // Switching straight from centre to right advances the group so the two alignments never
          // share a number; outside a group the flag is forced back to 0.
          if (iAlignFlag==1)
            iGroup++;
          iAlignFlag = zBeginGroup? 2 : 0;
        } //-- alignRight

/****************************************************************************/

      public void alignCenter()
        {
          // Mirrors alignRight: switching from right to centre advances the group, and outside a
          // group the flag stays 0.
          if (iAlignFlag==2)
            iGroup++;
          iAlignFlag = zBeginGroup? 1 : 0;
        } //-- alignCenter


    // *****************************************************************
    // *****************************************************************
    // *****************************************************************

      public void alignCaption(int pageAlign)
        {
          iCapAlignment = pageAlign;
        }

        public int getCaptionAlignment (){
            return iCapAlignment;
        }

    // *****************************************************************
    // *****************************************************************
    // *****************************************************************


/****************************************************************************/

      public void addBlankLine(int iLin)
        {
          String strToPrintCopy[]=new String[strToPrint.length];
          strToPrintCopy[0]=new String("\u00dfNEWLINE\u00df");

          // The number is captured before the flush, which leaves iGroup unchanged, so the flushed
          // pairs and the blank line carry the same number.
          strToPrintCopy[strToPrint.length-1]=new String(String.valueOf(iGroup));
          // Slot 1 holds the line count as text, and vObjects holds it as an Integer.
          strToPrintCopy[1]=new String(String.valueOf(iLin));

          if (iStrIdx != 0)
            {
              addToStringVector();
            }

          vStrToPrint.addElement(strToPrintCopy);
          // Inside a group the blank line shares the group's number; outside one, it uses up a
          // number of its own.
          if (!zBeginGroup) iGroup++;
          vID.addElement(new Integer(9));
          vObjects.addElement(new Integer(iLin));

          size++;
        } //-- addBlankLine


/****************************************************************************/

      public void newLine()
        {
          // Adds a blank-line entry with a count of 0.
          addBlankLine(0);
        } // newLine

/****************************************************************************/

      public void drawLine()
        {

          String strToPrintCopy[]=new String[strToPrint.length];

          strToPrintCopy[0]=new String("\u00dfLINE\u00df");
          strToPrintCopy[strToPrint.length-1]=new String(String.valueOf(iGroup));
          if (iStrIdx != 0) addToStringVector();

          vStrToPrint.addElement(strToPrintCopy);

          // Same numbering rule as addBlankLine: a rule inside a group shares its number, and one
          // outside a group advances it.
          if (!zBeginGroup) iGroup++;

          vID.addElement(new Integer(8));
          vObjects.addElement("");
          size++;
        } //-- DRAWLINE


/****************************************************************************/

      private void addToStringVector()
        {
          String strToPrintCopy[]=new String[strToPrint.length];

          // Only non-null slots are copied, so the buffer can be cleared and reused while unused
          // slots of the new row stay null.
          for (int i=0;i<strToPrint.length;i++)
            {
              if (strToPrint[i]!=null)
                strToPrintCopy[i] = new String(strToPrint[i]);
            }
          // Overwrites the last slot with the group number, which is why a value written there by
          // a tenth pair does not survive.
          strToPrintCopy[strToPrint.length-1]=new String(String.valueOf(iGroup));
          vStrToPrint.addElement(strToPrintCopy);
          vID.addElement(new Integer(1));
          vObjects.addElement(new String("STRING"));
          iStrIdx=0;
          for (int i=0;i<strToPrint.length;i++)
            {  strToPrint[i]=null;  }
        } //-- addToStringVector


/****************************************************************************/

      public String[][] getItems()
        {
          String strRC[][];
          // Returns null instead of an empty array when nothing was added. Pairs still buffered
          // are left out, so close the group first; the rows in the array are the same String[]
          // objects the vector holds.
          vStrToPrint.trimToSize();
          strRC = new String[vStrToPrint.size()][];
          vStrToPrint.copyInto(strRC);
          return vStrToPrint.size() == 0 ? null : strRC;
        } //-- getItems

/****************************************************************************/

      public void addGRID(GridInfo gridInfo)
        {
          String strToPrintCopy[]=new String[strToPrint.length];
          strToPrintCopy[0]=new String("\u00dfGRID\u00df");

          strToPrintCopy[strToPrint.length-1]=new String(String.valueOf(iGroup));
          vID.addElement(new Integer(7));
          vObjects.addElement(gridInfo);
          vStrToPrint.addElement(strToPrintCopy);

          // Grids always take their own group number and, like text, leave buffered pairs pending.
          iGroup++;
          size++;
        } //-- addGRID

/****************************************************************************/

      public Integer[] getID()
        {
          Integer integerRC[];

          // Follows the same null-on-empty rule as getItems, with codes in the same order as its
          // rows.
          vID.trimToSize();

          integerRC = new Integer[vID.size()];

          vID.copyInto(integerRC);

          return vID.size() == 0 ? null : integerRC;

        } //getID()

/****************************************************************************/
/****************************************************************************/

      public void setCaptionFontStyle(int iFontStyle)
        {
          fontStyle = iFontStyle;
        } //-- setCaptionFontStyle

/****************************************************************************/

      public int getCaptionFontStyle()
        {
          return ( fontStyle==-1? 1:fontStyle ); // bold by default
        }


/****************************************************************************/

      public int getSize()
        {
          return size;
        } //getSize()

/****************************************************************************/
/****************************************************************************/


    public void setHeaderReqd(boolean zHeaderReqd)
    {
        this.zHeaderReqd = zHeaderReqd;
    }



    public void setFooterReqd(boolean zFooterReqd){

        this.zFooterReqd = zFooterReqd;
    }



    public boolean isHeaderReqd(){
        return zHeaderReqd;
    }



    public boolean isFooterReqd(){
        return zFooterReqd;
    }
    
/****************************************************************************/
/****************************************************************************/
  } // SBPrintParams
