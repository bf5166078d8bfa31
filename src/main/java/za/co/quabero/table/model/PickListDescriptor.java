/*
 * Binds a column to a list of choices by holding a TableViewModel plus the names of its key column
 * and display column. Either constructor stores names, not positions.
 */
package za.co.quabero.table.model;

import javax.swing.table.TableModel;

/**
 * A basic descriptor that can be used to bind a column to a list
 *
 */
public class PickListDescriptor {
  private TableViewModel model;
  private String keyColumn;
  private String displayColumn;

  public PickListDescriptor(TableViewModel model, String keyColumn, String displayColumn) {
    this.model = model;
    this.keyColumn = keyColumn;
    this.displayColumn = displayColumn;

  }

  /**
   * Resolves both positions to names through the model right away. The model must be non-null and
   * both indices must be valid column positions.
   */
  public PickListDescriptor(TableViewModel model, int keycolumn, int displayColumn) {
    this(model,model.getColumnName(keycolumn),model.getColumnName(displayColumn));
  }

  public TableModel getModel() {
    return model;
  }

  public void setModel(TableViewModel model) {
    this.model = model;
  }

  public String getKeyColumn() {
    return keyColumn;
  }

  public void setKeyColumn(String keyColumn) {
    this.keyColumn = keyColumn;
  }

  public String getDisplayColumn() {
    return displayColumn;
  }

  public void setDisplayColumn(String displayColumn) {
    this.displayColumn = displayColumn;
  }

}
