/* Stand-in for VisiBroker's com...vbroker.CORBA.Object: the object reference type its generated interfaces extend. */
package com.mivotro.vbroker.CORBA;

public interface Object extends org.omg.CORBA.Object {
}
