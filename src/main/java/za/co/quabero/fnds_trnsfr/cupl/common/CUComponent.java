package za.co.quabero.fnds_trnsfr.cupl.common;

import java.util.Vector;

import javax.swing.SwingConstants;

/**
 * Describes one field of a capture panel: its label, the Swing control, initial values, sizes and
 * grid position.
 */
public class CUComponent
{
  private String componentLabel;
  /**
   * Holds the items of a combo box, or in its first element the initial text of single-value
   * controls; CUCapturePanel calls isEmpty on it, so it must not be null.
   */
  private Vector componentText = new Vector();
  /**
   * Selected item index for combo boxes; for radio buttons and check boxes any value above 0 means
   * initially selected.
   */
  private int defaultIndex;
  private String componentName;
  private boolean enabled;
  private Object jComponent;
  private int preferedSizeX;
  /**
   * Extra rows added to the row computed from order, to leave space between fields.
   */
  private int rowIncrement;
  private int labelSizeX;
  /**
   * Set from the selected combo box text each time the panel collects its data.
   */
  private String value;
  /**
   * 1-based position; orders above the panel's row count go into the second column.
   */
  private int order;
  private boolean compulsory;
  private String toolTip;
  private String defaultText;
  /**
   * Used for text fields, date pickers and labels; combo boxes and buttons ignore it.
   */
  private int alignment = SwingConstants.LEFT;

  /**
   * Hide the default constructor.
   */
  private CUComponent()
  {
  }

  /**
   * Constructor
   * @param componentLabel String
   * @param labelSizeX int
   * @param componentName String
   * @param componentText Vector
   * @param defaultIndex int
   * @param enabled boolean
   * @param preferedSizeX int
   * @param rowIncrement int
   * @param jComponent Object
   */
  public CUComponent(String componentLabel, int labelSizeX, String componentName,
                     Vector componentText, String defaultText, int defaultIndex,
		                 boolean enabled, int preferedSizeX, int rowIncrement,
		                 Object jComponent, int order, boolean compulsory)
  {
    this.setComponentLabel(componentLabel);
    this.setComponentName(componentName);
    this.setComponentText(componentText);
    this.setDefaultText(defaultText);
    this.setDefaultIndex(defaultIndex);
    this.setEnabled(enabled);
    this.setLabelSizeX(labelSizeX);
    this.setPreferedSizeX(preferedSizeX);
    this.setRowIncrement(rowIncrement);
    this.setComponent(jComponent);
    this.setOrder(order);
    this.setCompulsory(compulsory);
  }

  /**
   * Constructor
   * @param componentLabel String
   * @param labelSizeX int
   * @param componentName String
   * @param componentText Vector
   * @param defaultIndex int
   * @param enabled boolean
   * @param preferedSizeX int
   * @param rowIncrement int
   * @param jComponent Object
   * @param toolTip String
   */
  public CUComponent(String componentLabel, int labelSizeX, String componentName,
                     Vector componentText, String defaultText, int defaultIndex,
		                 boolean enabled, int preferedSizeX, int rowIncrement,
		                 Object jComponent, int order, boolean compulsory, String toolTip)
  {
    this(componentLabel, labelSizeX, componentName, componentText, defaultText, defaultIndex,
               enabled, preferedSizeX, rowIncrement, jComponent, order, compulsory);
    setToolTip(toolTip);
  }

  /**
   * Constructor for making the labels align in other than 'left' alignment (default)
   * @param componentLabel String
   * @param labelSizeX int
   * @param componentName String
   * @param componentText Vector
   * @param defaultText String
   * @param defaultIndex int
   * @param enabled boolean
   * @param preferedSizeX int
   * @param rowIncrement int
   * @param jComponent Object
   * @param order int
   * @param compulsory boolean
   * @param toolTip String
   * @param alignment int
   */
  public CUComponent(String componentLabel, int labelSizeX, String componentName,
      							 Vector componentText, String defaultText, int defaultIndex,
      			         boolean enabled, int preferedSizeX, int rowIncrement,
      			         Object jComponent, int order, boolean compulsory,
                     String toolTip, int alignment)
{
	this(componentLabel, labelSizeX, componentName, componentText, defaultText, defaultIndex,
			       enabled, preferedSizeX, rowIncrement, jComponent, order, compulsory);
	setToolTip(toolTip);
	setLabelTextAlignment(alignment);
}

  public void setComponentLabel(String componentLabel)
  {
    this.componentLabel = componentLabel;
  }

  public void setComponentName(String componentName)
  {
    this.componentName = componentName;
  }

  public void setComponentText(Vector componentText)
  {
    this.componentText=componentText;
  }

  public void setDefaultIndex(int i)
  {
    this.defaultIndex=i;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled=enabled;
  }

  public void setPreferedSizeX(int sizeX)
  {
    this.preferedSizeX=sizeX;
  }

  public void setLabelSizeX(int sizeX)
  {
    this.labelSizeX=sizeX;
  }

  public void setRowIncrement(int ri)
  {
    this.rowIncrement=ri;
  }

  public void setComponent(Object jComponent)
  {
    this.jComponent=jComponent;
  }

  /**
   * Order is private to set, so a field's position is fixed once it is built.
   */
  private void setOrder(int order)
  {
    this.order=order;
  }

  public void setCompulsory(boolean compulsory)
  {
    this.compulsory=compulsory;
  }

  /**
   * Set the tool tip text
   * @param toolTip String
   */
  public void setToolTip(String toolTip)
  {
  	this.toolTip = toolTip;
  }

  /**
   * Set the alignment of the label text
   * @param alignment int
   */
  public void setLabelTextAlignment(int alignment)
  {
  	this.alignment = alignment;
  }

  /**
   * Set the default text
   * @param defaultText String
   */
  public void setDefaultText(String defaultText)
  {
  	this.defaultText = defaultText;
  }

  public void setValue(String value)
  {
    this.value=value;
  }

  public String getComponentLabel()
  {
    return componentLabel;
  }

  public String getComponentName()
  {
    return componentName;
  }

  public int getDefaultIndex()
  {
    return defaultIndex;
  }

  public Vector getComponentText()
  {
    return componentText;
  }

  public boolean getEnabled()
  {
    return enabled;
  }

  public int getPreferedSizeX()
  {
    return preferedSizeX;
  }

  public int getLabelSizeX()
  {
    return labelSizeX;
  }

  public int getRowIncrement()
  {
    return rowIncrement;
  }

  public Object getComponent()
  {
    return jComponent;
  }

  public String getValue()
  {
    return value;
  }

  public int getOrder()
  {
    return order;
  }

  public boolean getCompulsory()
  {
    return compulsory;
  }

  /**
   * Get the tool tip text
   * @return String
   */
  public String getToolTip()
  {
  	return toolTip;
  }

  /**
   * Get the alignment of the label text
   * @return int
   */
  public int getLabelTextAlignment()
  {
  	return alignment;
  }

  /**
   * Get the default text
   * @return String
   */
  public String getDefaultText()
  {
  	return defaultText;
  }
}
