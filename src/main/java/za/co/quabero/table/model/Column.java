package za.co.quabero.table.model;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Describes one table column: its name, data type code, caption, formats, alignment, colours,
 * width and flags. The codes for type and alignment are kept as given; nothing here checks their
 * range.
 */
public class Column {
  private String name;
  private int dataType;
  private String caption;
  private String displayFormat;
  private String editFormat;
  private int alignment;
  private Color foregroundColor = new Color(0, 0, 127);
  /**
   * Taken from the current look and feel when the column is built, so it follows whichever look
   * and feel is installed at that moment and may be null if that key is not defined.
   */
  private Color backgroundColor = UIManager.getColor("Table.background");
  private int precision;
  private int width;
  private boolean visibility;
  private PickListDescriptor pickList;
  private boolean editable;
  private boolean enable;
  private int height;
  private int index;

  public Column() {
    // A default column has an empty name, alignment 2, data type 1 and width 25. Only this
    // constructor sets visibility to true; the four-argument one leaves it false.
    this("", 2, 1, 25);
    visibility = true;
  }

  /**
   * Visibility, editable and enable all start false here, so a caller must turn them on as needed.
   */
  public Column(String name, int alignment, int dataType, int width) {
    this.name = name;
    this.alignment = alignment;
    this.dataType = dataType;
    this.width = width;
  }

  public String getColumnName() {
    return name;
  }

  public void setDisplayFormat(String displayFormat) {
    this.displayFormat = displayFormat;
  }

  public String getDisplayFormat() {
    return displayFormat;
  }

  public void setEditFormat(String editFormat) {
    this.editFormat = editFormat;
  }

  public String getEditFormat() {
    return editFormat;
  }

  public int getType() {
    return dataType;
  }

  public int getAlignment() {
    return alignment;
  }

  public int getWidth() {
    return width;
  }

  public void setPrecision(int precision) {
    this.precision = precision;
  }

  public int getPrecision() {
    return precision;
  }

  public boolean getVisibility() {
    return visibility;
  }

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public String getCaption() {
    return caption;
  }

  public PickListDescriptor getPickList() {
    return pickList;
  }

  public void setPickList(PickListDescriptor pickList) {
    this.pickList = pickList;
  }

  /**
   * Returns the backgroundColor.
   * @return Color
   */
  public Color getBackgroundColor() {
    return backgroundColor;
  }
  /**
   * Sets the backgroundColor.
   * @param backgroundColor The backgroundColor to set
   */
  public void setBackgroundColor(Color backgroundColor) {
    this.backgroundColor = backgroundColor;
  }

  /**
   * Returns the foregroundColor.
   * @return Color
   */
  public Color getForegroundColor() {
    return foregroundColor;
  }
  /**
   * Sets the foregroundColor.
   * @param foregroundColor The foregroundColor to set
   */
  public void setForegroundColor(Color foregroundColor) {
    this.foregroundColor = foregroundColor;
  }

  /** 
   * Some columns may be set to readonly..
   * @return true if the column is editable
   */
  public boolean isEditable() {
    return editable;
  }

  /**
   * Sets the editable flag.
   * @param editable true if the column may be edited
   */
  public void setEditable(boolean editable) {
    this.editable = editable;
  }
  /**
   * Returns the enable.
   * @return boolean
   */
  public boolean isEnable() {
    return enable;
  }

  /**
   * Returns the height.
   * @return int
   */
  public int getHeight() {
    return height;
  }

  /**
   * Sets the height.
   * @param height The height to set
   */
  public void setHeight(int height) {
    this.height = height;
  }

  /**
   * Sets the enable.
   * @param enable The enable to set
   */
  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  /**
   * Returns the index.
   * @return int
   */
  public int getIndex() {
    return index;
  }

  /**
   * Sets the index.
   * @param index The index to set
   */
  public void setIndex(int index) {
    this.index = index;
  }

}
