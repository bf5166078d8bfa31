/* Stand-in for VisiBroker's ServiceInit: base of a service that installs itself into an ORB when init is called. */
package com.valrovio.vbroker.orb;

import java.util.Properties;

public abstract class ServiceInit {
    public abstract void init(org.omg.CORBA.ORB orb, Properties props);
}
