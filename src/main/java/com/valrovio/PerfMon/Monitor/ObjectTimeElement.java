/*
 * Groups the per-method ObjectStatusElement results for one object, which is named by an interface
 * name and an instance name; toString renders the record through ObjectTimeElementHelper inside a
 * CORBA Any.
 */
package com.valrovio.PerfMon.Monitor;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class ObjectTimeElement {
  public String interface_name;
  public String instance_name;
  public ObjectStatusElement object_data[];

  public ObjectTimeElement() {
  }

  public ObjectTimeElement (
    String __interface_name,
    String __instance_name,
    ObjectStatusElement[] __object_data
    ) {
    interface_name = __interface_name;
    instance_name = __instance_name;
    object_data = __object_data;
  }

  public String toString() {
    Any any = ORB.init().create_any();
    ObjectTimeElementHelper.insert(any, this);
    return any.toString();
  }

}
