package za.co.quabero.SBComponents;

import java.awt.Color;
import java.math.BigDecimal;

import javax.swing.UIManager;

import za.co.quabero.table.model.PickListDescriptor;

/**
 * Describes one grid column: name, width, type, visibility, edit/print flags, alignment and
 * formats. Fields without a constructor argument keep their defaults until set.
 */
public class ColumnInfo {
    protected String columnName;
	protected int length;
	protected Class type;
	protected boolean visible;
	protected boolean editable;
	protected boolean printable;
	protected int alignment;
	protected String editFormat;
	protected String displayFormat;
	/**
	 * -1 means no data type code was given; getDataType then falls back to 7.
	 */
	private int dataType = -1;
	private int precision;
	private String caption;
	private int minimumLength;
	private PickListDescriptor pickList;
	private boolean enable;
	/**
	 * Colours are read from the look and feel when the object is built, so a later look and feel
	 * change does not reach existing columns.
	 */
	private Color foregroundColor = UIManager.getColor("Table.foreground");
	private Color backgroundColor = UIManager.getColor("Table.background");
	
    /**
     * Both formats stay null.
     */
    public ColumnInfo(String columnName, int length, Class type, boolean visible, int alignment,boolean editable, boolean printable) {
		this(columnName, length, type, visible, alignment, editable, printable,null,null);
	}

	public ColumnInfo(String columnName, int length, Class type, boolean visible, int alignment, boolean editable, boolean printable,
			String editFormat) {
		this(columnName,length,type,visible,alignment,editable,printable,editFormat,null);
	}
    
    public ColumnInfo(String columnName, int length, Class type, boolean visible, int alignment, boolean editable, boolean printable,
    		String editFormat, String displayFormat) {
        this.columnName = columnName;
        this.length = length;
        this.type = type;
        this.visible = visible;
        this.alignment = alignment;
        this.editable = editable;
        this.printable = printable;
		this.editFormat = editFormat;
		this.displayFormat = displayFormat;
    }

    /**
     * This constructor sets a data type code instead of a Class, so type stays null and
     * getDataType returns the code as given.
     */
    public ColumnInfo(String columnName, int length, int dataType, boolean visible, int alignment, boolean editable, boolean printable,
    		String editFormat, String displayFormat) {
        this.columnName = columnName;
        this.length = length;
        this.dataType = dataType;
        this.visible = visible;
        this.alignment = alignment;
        this.editable = editable;
        this.printable = printable;
		this.editFormat = editFormat;
		this.displayFormat = displayFormat;
    }
    public ColumnInfo(String columnName, int length, Class type, boolean visible, int alignment) {
    	this(columnName,length,type,visible,alignment,false,true);
    }
    
    public ColumnInfo(String columnName, int length, int dataType, boolean visible, int alignment) {
    	this(columnName,length,dataType,visible,alignment,false,true,null,null);
    }
    
	/**
	 * The single format argument is stored as the edit format, not the display format, and the
	 * display format stays null.
	 */
	public ColumnInfo(String columnName, int length, Class type, boolean visible, int alignment ,String displayFormat) {
		this(columnName,length,type,visible,alignment,false,true,displayFormat,null);		
	}
    
    public ColumnInfo(String columnName, int length, Class type, boolean visible, int alignment, boolean editable ) {
    	this(columnName,length,type,visible,alignment,editable,true);
	}
    
    /**
     * Empty name, length 10, data type code 7, visible, alignment 2, editable and printable, with
     * no type Class.
     */
    public ColumnInfo() {
		this("",10,7,true,2,true,true,null,null);		
	}

	/**
	 * @return the columnName
	 */
	public String getColumnName() {
		return columnName;
	}
    
	/**
	 * Synonym for getColumnName
	 * @return the columnName
	 */
	public String getColName() {
		return columnName;
	}
	
	/**
	 * @return the length
	 */
	public int getLength() {
		return length;
	}
	/**
	 * @return the type
	 */
	public Class getType() {
		return type;
	}
	/**
	 * @return the visible
	 */
	public boolean isVisible() {
		return visible;
	}
	
	/**
	 * @return the alignment
	 */
	public int getAlignment() {
		return alignment;
	}
	/**
	 * @return the editable
	 */
	public boolean getEditable() {
		return isEditable();
	}
	/**
	 * @return the editable
	 */
	public boolean isEditable() {
		return editable;
	}
	/**
	 * @return the printable
	 */
	public boolean getPrintable() {
		return printable;
	}

	public String getDisplayFormat() {
		return displayFormat;
	}
	
	/**
	 * Also fills the edit format when none is set, so one call gives both formats. An edit format
	 * that is already set is kept.
	 */
	public void setDisplayFormat(String editFormat) {
		if(this.editFormat == null) this.editFormat = editFormat;
		this.displayFormat = editFormat;
	}
	
	public String getEditFormat() {
		return editFormat;
	}
	public void setEditFormat(String editFormat) {
		this.editFormat = editFormat;
	}

	/**
	 * @param alignment the alignment to set
	 */
	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}
	/**
	 * @param columnName the columnName to set
	 */
	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	/**
	 * @param editable the editable to set
	 */
	public void setEditable(boolean editable) {

		this.editable = editable;
		
	}
	/**
	 * @param length the length to set
	 */
	public void setLength(int length) {
		this.length = length;
	}
	/**
	 * @param printable the printable to set
	 */
	public void setPrintable(boolean printable) {
		this.printable = printable;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(Class type) {
		this.type = type;
	}
	/**
	 * @param visible the visible to set
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	/**
	 * A type Class of BigDecimal, String or Object overrides any stored code. For example, type
	 * String with code 9 still gives 6. With no matching type and no code, the result is 7.
	 */
	public int getDataType() {
		if(getType() == BigDecimal.class) {
			return 9;
		}
		if(getType() == String.class) {
			return 6;
		}
		if(getType() == Object.class) {
			return 7;
		}
		return (dataType==-1) ? 7 : dataType; 
	}
	/**
	 * @param dataType the dataType to set
	 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	/**
	 * @return the precision
	 */
	public int getPrecision() {
		return precision;
	}
	/**
	 * @param precision the precision to set
	 */
	public void setPrecision(int precision) {
		this.precision = precision;
	}
	/**
	 * @return the caption
	 */
	public String getCaption() {
		return caption;
	}
	/**
	 * @param caption the caption to set
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}
	/**
	 * @return the minimumLength
	 */
	public int getMinimumLength() {
		return minimumLength;
	}
	/**
	 * @param minimumLength the minimumLength to set
	 */
	public void setMinimumLength(int minimumLength) {
		this.minimumLength = minimumLength;
	}
	/**
	 * @return the pickList
	 */
	public PickListDescriptor getPickList() {
		return pickList;
	}
	/**
	 * @param pickList the pickList to set
	 */
	public void setPickList(PickListDescriptor pickList) {
		this.pickList = pickList;
	}
	/**
	 * @return the backgroundColor
	 */
	public Color getBackgroundColor() {
		return backgroundColor;
	}
	/**
	 * @param backgroundColor the backgroundColor to set
	 */
	public void setBackgroundColor(Color backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	/**
	 * @return the foregroundColor
	 */
	public Color getForegroundColor() {
		return foregroundColor;
	}
	/**
	 * @param foregroundColor the foregroundColor to set
	 */
	public void setForegroundColor(Color foregroundColor) {
		this.foregroundColor = foregroundColor;
	}		
}
