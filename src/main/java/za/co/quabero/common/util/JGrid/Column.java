/*
 * Holds the settings that describe one grid column and works out the values shown from them.
 * setName copies the name into the caption and the print caption, and setCaption copies the
 * caption into the print caption, so whichever of these runs last wins. getRenderer builds a
 * NumberRenderer lazily for data types 1 to 6. It uses the formatting flag or the scale as they
 * stand at that first call, and keeps the result until setRenderer replaces it.
 */
package za.co.quabero.common.util.JGrid;

import java.util.StringTokenizer;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableCellRenderer;

/** Contains the definition of a grid column.
 */
public class Column {

    private boolean zFormattingReqd = true;
    private int scale = 2;
    private boolean zReqd = false;
    private TableCellRenderer tcr =null;
    private DefaultCellEditor dce = null;

    private String name = "";
    private String tooltip = "";
    private String caption = "";
    private boolean hidden = false;
    private int  width = 75;

   /**
    * Data type code; 1 to 6 select a number renderer.
    */
  private int dataType = 0;

  /* Holds the display mask. */
  private String displayMask= null;

  private boolean readOnly = true;
  /**
   * -1 means no length has been set, and getColLen then falls back to a default chosen by data
   * type.
   */
  private int iColLen = -1;

  private String sPrintCaption="";

  public Column() {}

  public Column( String n) {
    name = n;
    caption = n;
    sPrintCaption = n;
  }

  /**
   * Call this before setCaption or setPrintCaption when those should differ from the name, because
   * this setter overwrites both.
   */
  public void setName(String n) {
    name = n;
    caption = n;
    sPrintCaption = n;
  }
  public String getName() {
    return name;
  }

  public void setCaption(String c) {
    caption = c;
    sPrintCaption = c;
  }
  public void setHidden( boolean b) {
    hidden = b;
  }

  public void setTooltip(String t) {
    tooltip = t;
  }

  public void setWidth( int i ) {
    width = i;
  }

  public void hidden( boolean b) {
    hidden = b;
  }

  public void setDataType( int i) {
    dataType = i;
  }

  public void setDisplayMask( String s) {
    displayMask = s;
  }
  public void setReadOnly( boolean b) {
    readOnly = b;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public int getDataType() {
    return dataType;
  }

  public int getWidth() {
    return width;
  }

   /**
   * Sets the column length.
   */
  public void setColLen( int len) {
	  iColLen = len;
  }

  /**
   * @return Column length; 20 or 15 by data type when not set.
   */
  public int getColLen() {
    if (iColLen == -1) {
      // With no length set, a column of data type 0 reports 20, and any other data type reports
      // 15.
      return ( (getDataType() == 0) ? 20 : 15);
    } else {
      return iColLen;
    }
  }

  /**
   * Set the caption for printing. By default it is the same as
   * the grid caption.
   */
  public void setPrintCaption(String s) {
    sPrintCaption = s;
  }

  /**
   * Returns the caption for printing. By default it is the same as
   * the grid caption.
   */
  public String getPrintCaption() {
    return sPrintCaption;
  }

  public String getCaption() {
    String value = "";
    // Splitting on CR and LF flattens a multi-line caption for single-line use: "Total\r\nAmount"
    // becomes "Total Amount ", with a trailing space. An empty caption gives "".
    StringTokenizer st = new StringTokenizer(caption,"\r\n");
    while(st.hasMoreElements()){
      value += st.nextElement().toString().trim() + " ";
    }
    return value;
  }

  /**
   * The short argument only selects this overload, which returns the caption unchanged, line
   * breaks included.
   */
  public String getCaption(short dummy) {
    return caption;
  }

  public String getTooltip() {
    // An empty tooltip falls back to the flattened caption from getCaption.
    return (tooltip.equals("") ? getCaption() : tooltip);
  }

  public boolean isHidden() {
    return hidden;
  }

  public void setRenderer( TableCellRenderer r) {
    tcr =r;
  }

  public TableCellRenderer getRenderer() {
    // A renderer is created only while none is held. Types 1 to 3 pass the formatting flag and
    // types 4 to 6 pass the scale. Any other type returns whatever setRenderer stored, which may
    // be null.
    switch ( getDataType()) {
      case 1:
          if ( tcr == null)
              setRenderer( new NumberRenderer( 1,isFormattingReqd()));
          break;
      case 2:
       if ( tcr == null)
         setRenderer( new NumberRenderer( 2,isFormattingReqd()));
       break;
      case 3:
       if ( tcr == null)
         setRenderer( new NumberRenderer( 3,isFormattingReqd()));
       break;
      case 4:
        if ( tcr == null){
          setRenderer( new NumberRenderer( 4, scale()) );
        }
        break;
     case 5:
         if ( tcr == null){
           setRenderer( new NumberRenderer( 5, scale()));
         }
         break;
      case 6:
        if ( tcr == null){
          setRenderer( new NumberRenderer( 6, scale()) );
        }
         break;
      default:
        break;
    }
    return tcr;
  }

  public void setCellEditor( DefaultCellEditor d) {
    dce = d;
  }

  public DefaultCellEditor getCellEditor() {
    return dce;
  }

  public void setReqd( boolean b) {
    this.zReqd = b;
  }

  public boolean isReqd() {
    return zReqd;
  }
/**
 * Sets the number of digits after the decimal point.
 *
 */
  public void setScale( int i) {
    // This only affects a renderer that getRenderer has not yet built.
    scale =i;
  }

  public int scale() {
    return scale;
  }

  public void setFormattingReqd(boolean zFormattingReqd) {
    // Like the scale, this only affects a renderer that has not yet been built.
    this.zFormattingReqd = zFormattingReqd;
  }

  public boolean isFormattingReqd() {
    return zFormattingReqd;
  }
}
