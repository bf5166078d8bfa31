/*
 * Data holder for one monitored attribute: its name, its type and an array of integer distribution
 * bounds. toString renders it through an Any built by AttributeConfigElementHelper.
 */
package com.valrovio.PerfMon.Monitor;

public final class AttributeConfigElement
{
  /**
   * Leaves all three fields null, for AttributeConfigElementHelper.read to fill.
   */
  public AttributeConfigElement()
  {
  }
  public AttributeConfigElement(String attribute_name, AttributeType attribute_type, int[] distribution_bounds)
  {
    this.attribute_name = attribute_name;
    this.attribute_type = attribute_type;
    this.distribution_bounds = distribution_bounds;
  }
  public String attribute_name;
  public AttributeType attribute_type;
  public int[] distribution_bounds;

    public String toString() {
        org.omg.CORBA.Any any = org.omg.CORBA.ORB.init().create_any();
        com.valrovio.PerfMon.Monitor.AttributeConfigElementHelper.insert(any,this);
        return any.toString();
    }
}
