/* Stand-in for DataExpress's Column: name, caption, type, preferred position and display settings of one column (a change of its hidden or visible setting is told to its data set's views as an access change), written from the project's calls (edit mask, precision, required and SQL settings are taken and not used). */
package com.borland.dx.dataset;

import com.borland.dx.text.VariantFormatter;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Column implements Cloneable {
    private String columnName;
    private String caption;
    private int dataType = Variant.STRING;
    private int width;
    private int visible = 1;
    private boolean hidden;
    private boolean editable = true;
    private boolean readOnly;
    private int alignment;
    private String displayMask;
    private int scale = -1;
    private boolean currency;
    private String defaultValue;
    private String min;
    private String max;
    private Font font;
    private Color foreground;
    private Color background;
    private Locale locale;
    private PickListDescriptor pickList;
    private int preferredOrdinal = -1;
    private List<ColumnChangeListener> listeners = new ArrayList<>();
    DataSet dataSet;

    public Column() {
    }

    public Column(String columnName, String caption, int dataType) {
        this.columnName = columnName;
        this.caption = caption;
        this.dataType = dataType;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    /** The caption, or the column name when no caption was set. */
    public String getCaption() {
        return caption != null ? caption : columnName;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /** Display width in characters (0 = not set). */
    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /** 0 = not shown, 1 = shown. */
    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        boolean changed = this.visible != visible;
        this.visible = visible;
        if (changed && dataSet != null) {
            dataSet.fireAccessChange();
        }
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        boolean changed = this.hidden != hidden;
        this.hidden = hidden;
        if (changed && dataSet != null) {
            dataSet.fireAccessChange();
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setRequired(boolean required) {
    }

    /** Horizontal part in the low two bits: 1 left, 2 centre, 3 right (0 = by type). */
    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public String getDisplayMask() {
        return displayMask;
    }

    public void setDisplayMask(String displayMask) {
        this.displayMask = displayMask;
    }

    public void setEditMask(String editMask) {
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setPrecision(int precision) {
    }

    public void setCurrency(boolean currency) {
        this.currency = currency;
    }

    /** Position the column wants in its data set (-1 = none). */
    public int getPreferredOrdinal() {
        return preferredOrdinal;
    }

    /** Sets the wanted position; a column already in a data set is moved there at once. */
    public void setPreferredOrdinal(int preferredOrdinal) {
        this.preferredOrdinal = preferredOrdinal;
        if (dataSet != null) {
            dataSet.setColumns(dataSet.columns());
        }
    }

    /** Position of the column in its data set, or -1 when it belongs to none. */
    public int getOrdinal() {
        return dataSet == null ? -1 : dataSet.find(columnName);
    }

    public void setServerColumnName(String serverColumnName) {
    }

    public void setSqlType(int sqlType) {
    }

    public String getDefault() {
        return defaultValue;
    }

    /** Value a new row gets in this column. */
    public void setDefault(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setSearchable(boolean searchable) {
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public Color getForeground() {
        return foreground;
    }

    public void setForeground(Color foreground) {
        this.foreground = foreground;
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color background) {
        this.background = background;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public PickListDescriptor getPickList() {
        return pickList;
    }

    public void setPickList(PickListDescriptor pickList) {
        this.pickList = pickList;
    }

    /** Formats values of this column with its display mask (or plainly when it has none). */
    public VariantFormatter getFormatter() {
        return new VariantFormatter(displayMask, dataType, locale, currency);
    }

    /** A copy of the column, with its own list of listeners. */
    public Object clone() {
        try {
            Column c = (Column) super.clone();
            c.listeners = new ArrayList<>(listeners);
            return c;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e);
        }
    }

    public void addColumnChangeListener(ColumnChangeListener listener) {
        listeners.add(listener);
    }

    /** Runs the listeners' validate on a value about to be stored in the data set, and checks min/max. */
    void validate(DataSet ds, Variant value) {
        for (ColumnChangeListener l : new ArrayList<>(listeners)) {
            try {
                l.validate(ds, this, value);
            } catch (DataSetException e) {
                throw e;
            } catch (Exception e) {
                throw new ValidationException(0, e.getMessage(), this);
            }
        }
        if (!value.isNull() && (min != null || max != null) && dataType != Variant.STRING) {
            double d = value.getDouble();
            if ((min != null && d < Double.parseDouble(min)) || (max != null && d > Double.parseDouble(max))) {
                throw new ValidationException(0, getCaption() + " must be between " + min + " and " + max, this);
            }
        }
    }

    void changed(DataSet ds, Variant value) {
        for (ColumnChangeListener l : new ArrayList<>(listeners)) {
            l.changed(ds, this, value);
        }
    }
}
