/* Stand-in for VisiBroker's ChainClientInterceptorFactory: the ORB's chain of client interceptor factories. */
package com.valrovio.vbroker.interceptor;

public interface ChainClientInterceptorFactory extends org.omg.CORBA.Object {
    void add(Object factory);
}
