/* Stand-in for VisiBroker's ChainServerInterceptorFactoryHelper: narrows the ORB's initial reference to the server chain. */
package com.valrovio.vbroker.interceptor;

import org.omg.CORBA.BAD_PARAM;

public abstract class ChainServerInterceptorFactoryHelper {
    public static ChainServerInterceptorFactory narrow(org.omg.CORBA.Object object) {
        if (object instanceof ChainServerInterceptorFactory) {
            return (ChainServerInterceptorFactory) object;
        }
        throw new BAD_PARAM("Not a ChainServerInterceptorFactory");
    }
}
