/*
 * Holds the settings of one grid column: header text, preferred width, value class, visibility,
 * alignment, editability, printability, resizability, extra text, and an optional cell editor and
 * renderer. The constructors fill these in and the getters and setters read and change them; the
 * class holds no row data. Constructors that take no visible flag make the column printable, those
 * that take one set printability equal to visibility, and the longest ones take printable
 * explicitly.
 */
package za.co.quabero.SBComponents.sbeasygrid;

import java.awt.Component;
import java.awt.FontMetrics;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Title:        SBEasyColumn
 * Description:  SBEasyColumn Class favours grid supporting column attributes
 */
public class SBEasyColumn {
  /**
   * These have the same values as SwingConstants.CENTER, LEFT and RIGHT, so they can be passed
   * straight to Swing alignment calls.
   */
  public static int LEFT=2;
  public static int CENTER=0;
  public static int RIGHT=4;

  protected String name = "";
  protected int width;
  /**
   * Values are treated as String unless a constructor or setColumnType says otherwise.
   */
  protected Class type = new String().getClass();
  protected boolean visible = true;
  protected int alignment = LEFT;
  protected boolean editable = false;
  protected boolean printable = false;
  protected boolean resizeable = true;
  protected String additionalInfo = "";
  protected TableCellEditor tableCellEditor = null;
  /**
   * The component last passed to setColumnCellEditor(Component), stored alongside the editor built
   * from it.
   */
  protected Component cellEditor = null;
  protected TableCellRenderer cellRenderer = null;
  /**
   * defines whether this column is droppable
   */
  protected boolean dropable = false;

  /**
   * With no width given, the header text is measured in the default font of a throwaway JTable and
   * padded by 4 pixels, so a header that measures 60 pixels gives a width of 64.
   */
  public SBEasyColumn(String name) {
    this.name = name;
    JTable myTable = new JTable();
    FontMetrics fontMetrics = myTable.getFontMetrics(myTable.getFont());
    width = fontMetrics.stringWidth(this.name) + 4;
    printable = true;
  }
  public SBEasyColumn(String name, int width) {
    this.name = name;
    this.width = width;
    printable = true;
  }
  public SBEasyColumn(String name, int width, Class type) {
    this.name = name;
    this.width = width;
    this.type = type;
    printable = true;
  }
  public SBEasyColumn(String name, int width, Class type, boolean visible) {
    this.name = name;
    this.width = width;
    this.type = type;
    this.visible = visible;
    // Printability follows visibility here, so a hidden column is not printable.
    printable = visible;
  }
  public SBEasyColumn(String name, int width, Class type, boolean visible,
                      int alignment) {
    this.name = name;
    this.width = width;
    this.type = type;
    this.visible = visible;
    this.alignment = alignment;
    printable = this.visible;
  }
  public SBEasyColumn(String name, int width, Class type, boolean visible,
                      int alignment, boolean editable) {
    this.name = name;
    this.width = width;
    this.type = type;
    this.visible = visible;
    this.alignment = alignment;
    this.editable = editable;
    printable = this.visible;
  }
  public SBEasyColumn(String name, int width, Class type, boolean visible,
                      int alignment, boolean editable,
                      TableCellEditor editor, TableCellRenderer renderer) {
    // Builds the six-argument column first, then installs the given editor and renderer; a null
    // for either is simply stored.
    this(name, width, type, visible, alignment, editable);
    setColumnCellEditor(editor);
    setColumnCellRenderer(renderer);
  }
  /**
   * Takes printable explicitly, so a hidden column can still be printed.
   */
  public SBEasyColumn(String name, int width, Class type, boolean visible,
                      int alignment,
                      boolean editable, boolean printable) {
    this.name = name;
    this.width = width;
    this.type = type;
    this.visible = visible;
    this.alignment = alignment;
    this.editable = editable;
    this.printable = printable;
  }
  public SBEasyColumn(String name, int width, Class type, boolean visible,
                      int alignment,
                      boolean editable, boolean printable, boolean resizeable) {
    this.name = name;
    this.width = width;
    this.type = type;
    this.visible = visible;
    this.alignment = alignment;
    this.editable = editable;
    this.printable = printable;
    this.resizeable = resizeable;
  }
  public SBEasyColumn(String name, int width, Class type, boolean visible,
                      int alignment,
                      boolean editable, boolean printable, boolean resizeable,
                      String additionalInfo) {
    this.name = name;
    this.width = width;
    this.type = type;
    this.visible = visible;
    this.alignment = alignment;
    this.editable = editable;
    this.printable = printable;
    this.resizeable = resizeable;
    this.additionalInfo = additionalInfo;
  }
  public String getColumnName() {
    return name;
  }
  public int getColumnWidth() {
    return width;
  }
  public Class getColumnType() {
    return type;
  }
  public boolean isColumnVisible() {
    return visible;
  }
  public int getColumnAlignment() {
    return alignment;
  }
  public boolean isColumnEditable() {
    return editable;
  }
  public boolean isColumnPrintable() {
    return printable;
  }
  public boolean isColumnResizeable() {
    return resizeable;
  }
  public String getAdditionalColumnInfo() {
    return additionalInfo;
  }
  public void setColumnName(String name) {
    this.name = name;
  }
  public void setColumnWidth(int width) {
    this.width = width;
  }
  public void setColumnType(Class type) {
    this.type = type;
  }
  public void setColumnVisible(boolean visible) {
    this.visible = visible;
  }
  public void setColumnAlignment(int alignment) {
    this.alignment = alignment;
  }
  public void setColumnEditable(boolean editable) {
    this.editable = editable;
  }
  public void setColumnPrintable(boolean printable) {
    this.printable = printable;
  }
  public void setColumnResizeable(boolean resizeable) {
    this.resizeable = resizeable;
  }
  public void setAdditionalColumnInfo(String additionalInfo) {
    this.additionalInfo = additionalInfo;
  }

  /**
   * Wraps a JTextField, JComboBox or JCheckBox in a DefaultCellEditor; any other component is
   * still stored, but the table editor keeps its previous value.
   */
  public void setColumnCellEditor(Component c) {
    cellEditor = c;
    if (c instanceof JTextField)
      tableCellEditor = new DefaultCellEditor( (JTextField) c);
    if (c instanceof JComboBox)
      tableCellEditor = new DefaultCellEditor( (JComboBox) c);
    if (c instanceof JCheckBox)
      tableCellEditor = new DefaultCellEditor( (JCheckBox) c);
  }

  /**
   * Replaces any editor built earlier from a component.
   */
  public void setColumnCellEditor(TableCellEditor c) {
    tableCellEditor = c;
  }

  public TableCellEditor getColumnCellEditor() {
    return tableCellEditor;
  }

  public void setColumnCellRenderer(TableCellRenderer cr) {
    cellRenderer = cr;
  }

  public TableCellRenderer getColumnCellRenderer() {
    return cellRenderer;
  }
}
