/*
 * Represents one day cell of a calendar as a non-editable text field that shows only the two-digit
 * day, while the tooltip carries the full date. setType applies one of four looks and decides
 * whether the cell may be selected. Gaining and losing focus then toggle selection, which swaps
 * foreground and background colours. The same canSelect flag gates dragging, where the cell offers
 * its date's milliseconds as the payload of a move drag.
 */
package za.co.quabero.SBComponents.sbeasydate;

import java.awt.Color;
import java.awt.Font;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class SBEasyDayTextField extends JTextField implements DragGestureListener,DragSourceListener {

  private Date date;
  private Color SCMB_COLOR_BLUE = new Color(0, 0, 127);
  private boolean isSelected = false;
  /**
   * setType matches the literal values 0 to 3 rather than these fields, so reassigning a field
   * does not change which look it selects.
   */
  public static int
          NORMAL = 0,TODAY = 1,HOLIDAY = 2,DISABLED = 3;

  public int type = NORMAL;
 /**
  * setType clears this for HOLIDAY and DISABLED cells, which stops both focus highlighting and
  * dragging for them.
  */
 public boolean canSelect = true;
  private Object info = null;

  /* The UI attributes for a NORMAL day */
  private Color foregroundNormal = SCMB_COLOR_BLUE;
  private Color backgroundNormal = Color.white;
  private Font fontNormal = new Font("Helvetica", Font.PLAIN, 12);
  private Border borderNormal = BorderFactory.createEtchedBorder();

  /* The UI attributes for a TODAY day */
  private Color foregroundToday = SCMB_COLOR_BLUE;
  private Color backgroundToday = Color.white;
  private Font fontToday = new Font("Helvetica", Font.PLAIN, 12);
  private Border borderToday = BorderFactory.createEtchedBorder(Color.white, Color.red);

  /* The UI attributes for a HOLIDAY day */
  private Color foregroundHoliday = SCMB_COLOR_BLUE;
  private Color backgroundHoliday = Color.yellow;
  private Font fontHoliday = new Font("Helvetica", Font.PLAIN, 12);
  private Border borderHoliday = BorderFactory.createEtchedBorder();

  /* The UI attributes for a DISABLED day */
  private Color foregroundDisabled = SCMB_COLOR_BLUE;
  private Color backgroundDisabled = Color.lightGray;
  private Font fontDisabled = new Font("Helvetica", Font.PLAIN, 12);
  private Border borderDisabled = BorderFactory.createEtchedBorder();

  private DragSource dragSource;

  public SBEasyDayTextField() {
    super();

    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public SBEasyDayTextField(Date date) {
    super();
    // The date is shown before jbInit installs the focus listener and the drag recognizer.
    this.setText(date);

    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    addListeners();

    //making this field a dragSource
    dragSource = new DragSource();
    // Registers this field as both the component and the gesture listener, so
    // dragGestureRecognized below starts each move drag.
    dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE, this);
  }

  public void setType(int type) {
   this.setHorizontalAlignment(JTextField.CENTER);
    this.type = type;
    this.setEditable(false);

    // Any value outside 0 to 3 only sets alignment and non-editability, and keeps the previous
    // colours, font, border and selectability.
    switch (type) {
      case 0: /*NORMAL*/
        this.setForeground(foregroundNormal);
        this.setBackground(backgroundNormal);
        this.setFont(fontNormal);
        this.setBorder(borderNormal);
        this.setCanSelect(true);
        break;

      case 1: /*TODAY*/
        this.setForeground(foregroundToday);
        this.setBackground(backgroundToday);
        this.setFont(fontToday);
        this.setBorder(borderToday);
        this.setCanSelect(true);
        break;

      case 2: /*HOLIDAY*/
        this.setForeground(foregroundHoliday);
        this.setBackground(backgroundHoliday);
        this.setFont(fontHoliday);
        this.setBorder(borderHoliday);
        this.setCanSelect(false);
        break;

      case 3: /*DISABLED*/
        this.setForeground(foregroundDisabled);
        this.setBackground(backgroundDisabled);
        this.setFont(fontDisabled);
        this.setBorder(borderDisabled);
        this.setCanSelect(false);
        break;
    }
  }

  public void setSelected(boolean selected) {
	// Selecting swaps the current colours, so a NORMAL cell turns white on blue. Deselecting does
	// not swap them back; it reapplies the look of the stored type.
	if(canSelect){  
      this.isSelected = selected;
    if (selected) {
      Color fcolor = this.getForeground();
      this.setForeground(this.getBackground());
      this.setBackground(fcolor);
    } else {
      this.setType(type);
    }
   }
  }

 private boolean isSelected() {
    return this.isSelected;
  }

  public void setCanSelect(boolean sel){
    this.canSelect = sel;

  }

  public boolean canSelect(){
    return this.canSelect;
  }


  @Override
  public void setText(String s) {
    try {
      // Expects day, month and year digits with no separators: "05032024" shows "05" with the
      // tooltip "05 March 2024". On a parse error the text is blanked and the previously held date
      // is kept.
      date = new SimpleDateFormat("ddMMyyyy").parse(s);
      super.setText(new SimpleDateFormat("dd").format(date));
      super.setToolTipText(new SimpleDateFormat("dd MMMMMM yyyy").format(date));
    } catch (ParseException pe) {
      pe.printStackTrace();
      super.setText("");
    }
  }

  public void setText(Date d) {
    this.date = d;
    super.setText(new SimpleDateFormat("dd").format(date));
    super.setToolTipText(new SimpleDateFormat("dd MMMMMM yyyy").format(date));
  }

  public Date getDate() {
    return date;
  }

  @Override
  public String toString() {
    if (date == null) {
      return "null";
    } else {
      return this.date.toString();
    }
  }

  private void addListeners() {
    this.addFocusListener(new FocusListener() {
	    public void focusGained(FocusEvent e) {
        setSelected(true);
      }

	    public void focusLost(FocusEvent e) {
        setSelected(false);
      }
    });
  }

   public void dragGestureRecognized(DragGestureEvent dge){
  if(canSelect){
    // The drag carries the date as epoch milliseconds taken from getDate, so a date must be set
    // before a drag starts.
    dragSource.startDrag(dge, DragSource.DefaultMoveDrop, new SBDragableDate(this.getDate().getTime()), this);
  }

   }

  /**
   * DragSourceListener requires these methods; no drag feedback is handled, and the cell is left
   * unchanged after a drop.
   */
  public void dragEnter(DragSourceDragEvent dsde){}
  public void dragOver(DragSourceDragEvent dsde){}
  public void dropActionChanged(DragSourceDragEvent dsde){}
  public void dragExit(DragSourceEvent dse){}
  public void dragDropEnd(DragSourceDropEvent dsde){}
}
