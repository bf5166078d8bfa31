/* Stand-in for VisiBroker's ChainServerInterceptorFactory: the ORB's chain of server interceptor factories. */
package com.valrovio.vbroker.interceptor;

public interface ChainServerInterceptorFactory extends org.omg.CORBA.Object {
    void add(Object factory);
}
