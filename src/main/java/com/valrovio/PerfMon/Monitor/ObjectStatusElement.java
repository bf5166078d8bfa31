/*
 * Holds one method's name paired with its StatusElement measurements, a plain data record whose
 * toString renders it through ObjectStatusElementHelper inside a CORBA Any.
 */
package com.valrovio.PerfMon.Monitor;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class ObjectStatusElement {
  public String method_name;
  public StatusElement status;

  public ObjectStatusElement() {
  }

  public ObjectStatusElement (
    String __method_name,
    StatusElement __status
    ) {
    method_name = __method_name;
    status = __status;
  }

  public String toString() {
    Any any = ORB.init().create_any();
    ObjectStatusElementHelper.insert(any, this);
    return any.toString();
  }

}
