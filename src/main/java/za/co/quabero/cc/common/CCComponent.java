/*
 * Holds the settings for one labelled input component: label and widths, choice texts with a
 * default index, enabled and compulsory flags, display order, row increment, tooltip and the
 * component object itself. The constructors pass each argument to its setter, and the longer one
 * also sets a tooltip. The value field is never set by a constructor and stays null until setValue
 * is called.
 */
package za.co.quabero.cc.common;

import java.util.Enumeration;
import java.util.Vector;

public class CCComponent {
  private String componentLabel;
  private Vector componentText;
  private int  defaultIndex;
  private String componentName;
  private boolean enabled;
  private Object jComponent;
  private int preferedSizeX;
  private int rowIncrement;
  private int labelSizeX;
  private String value;
  private int order;
  private  boolean compulsory;
  private String toolTip;

  public CCComponent() {
    // The choice vector must exist before setComponentText runs, because that method appends into
    // it rather than replacing it.
    this.componentText = new Vector();
  }
  public CCComponent(String label,
                     int labelSizeX,
                     String componentName,
                     Vector componentText,
                     int defaultIndex,
                     boolean enabled,
                     int preferedSizeX,
                     int rowIndicator,
                     Object jComponent,
                     int order,
                     boolean compulsory ) {
    this();
    this.setComponentLabel(label);
    this.setComponentName(componentName);
    this.setComponentText(componentText);
    this.setDefaultIndex(defaultIndex);
    this.setEnabled(enabled);
    this.setLabelSizeX(labelSizeX);
    this.setPreferedSizeX(preferedSizeX);
    // The rowIndicator argument is stored as the row increment.
    this.setRowIncrement(rowIndicator);
    this.setComponent(jComponent);
    this.setOrder(order);
    this.setCompulsory(compulsory);

	}

	public CCComponent(String label,
                     int labelSizeX,
                     String componentName,
                     Vector componentText,
                     int defaultIndex,
                     boolean enabled,
                     int preferedSizeX,
                     int rowIndicator,
                     Object jComponent,
                     int order,
                     boolean compulsory,   String toolTip   ) {


    // Delegates the shared settings and then adds the tooltip; the shorter constructor leaves the
    // tooltip null.
    this(label, labelSizeX, componentName, componentText,
    defaultIndex, enabled, preferedSizeX, rowIndicator, jComponent, order, compulsory);

    this.setToolTip(toolTip);

	}


// SET Methods
  public void setComponentLabel(String componentLabel) {
    this.componentLabel = componentLabel;
  }
  public void setComponentName(String componentName) {
    this.componentName = componentName;
  }

  /**
   * Copies each element into the internal vector and appends to anything already there, so calling
   * it twice keeps both sets. A null vector throws NullPointerException, and a non-String element
   * throws ClassCastException at the cast.
   */
  public void setComponentText(Vector componentText) {
    Enumeration elements = componentText.elements();
    while (elements.hasMoreElements()) {
      this.componentText.add((String)elements.nextElement());
    }

  }

  public void setDefaultIndex(int defaultIndex){
    this.defaultIndex = defaultIndex;
  }


  public void setEnabled(boolean enabled){
    this.enabled = enabled;
  }

  public void setPreferedSizeX(int preferedSizeX){
    this.preferedSizeX = preferedSizeX;
  }

  public void setLabelSizeX(int labelSizeX){
    this.labelSizeX = labelSizeX;
  }

  public void setRowIncrement(int rowIncrement){
    this.rowIncrement = rowIncrement;
  }

  public void setComponent(Object jComponent){
    this.jComponent = jComponent;
  }

  public void setOrder(int order){
    this.order = order;
  }

  public void setCompulsory(boolean compulsory){
    this.compulsory = compulsory;
  }

  public void setToolTip(String toolTip)
  {
  	this.toolTip=toolTip;
  }

// GET Methods

  public String getComponentLabel() {
    return componentLabel;
  }
  public String getComponentName() {
    return this.componentName;
  }
  public int getDefaultIndex() {
    return defaultIndex;
  }

  /**
   * Returns the internal vector itself, so changes made by the caller alter this descriptor's
   * choices.
   */
  public Vector  getComponentText() {
    return componentText;
  }

  public boolean  getEnabled() {
    return enabled;
  }
  public int getPreferedSizeX() {
    return preferedSizeX;
  }

  public int getLabelSizeX() {
    return labelSizeX;
  }
  public int getRowIncrement() {
    return rowIncrement;
  }
  public Object getComponent() {
    return jComponent;
  }

  public String getValue() {
    return value;
  }
  public int getOrder(){
    return order;
  }

  public void setValue(String value){
    this.value = value;
  }

  public boolean getCompulsory() {
    return compulsory;
  }

  public String getToolTip()
  {
  	return toolTip;
  }
}
