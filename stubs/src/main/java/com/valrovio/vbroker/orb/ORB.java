/*
 * Stand-in for the VisiBroker ORB class: an ORB that can bind to an object by repository id and name. The served
 * ORB (glassfish) is not one, so the project's helpers take their "other ORB" branch (BAD_PARAM).
 */
package com.valrovio.vbroker.orb;

import org.omg.CORBA.BindOptions;

public abstract class ORB extends org.omg.CORBA_2_3.ORB {
    public abstract org.omg.CORBA.Object bind(String repositoryId, String name, String host, BindOptions options);
}
