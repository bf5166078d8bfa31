/*
 * Carries one measured attribute: its name, a raw value, a distribution of ints, the maximum,
 * minimum and total, and an extra value of any CORBA type; toString renders it through
 * StatusElementHelper.
 */
package com.valrovio.PerfMon.Monitor;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class StatusElement {
  public String attribute_name;
  /**
   * The int counters travel as IDL unsigned longs, so values above 2147483647 appear negative
   * here.
   */
  public int raw;
  public int distribution[];
  public int maximum;
  public int minimum;
  public int total;
  public org.omg.CORBA.Any additional_value;

  public StatusElement() {
  }

  public StatusElement (
    String __attribute_name,
    int __raw,
    int[] __distribution,
    int __maximum,
    int __minimum,
    int __total,
    org.omg.CORBA.Any __additional_value
    ) {
    attribute_name = __attribute_name;
    raw = __raw;
    distribution = __distribution;
    maximum = __maximum;
    minimum = __minimum;
    total = __total;
    additional_value = __additional_value;
  }

  public String toString() {
    Any any = ORB.init().create_any();
    StatusElementHelper.insert(any, this);
    return any.toString();
  }

}
