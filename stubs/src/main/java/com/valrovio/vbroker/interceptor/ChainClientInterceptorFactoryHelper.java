/* Stand-in for VisiBroker's ChainClientInterceptorFactoryHelper: narrows the ORB's initial reference to the client chain. */
package com.valrovio.vbroker.interceptor;

import org.omg.CORBA.BAD_PARAM;

public abstract class ChainClientInterceptorFactoryHelper {
    public static ChainClientInterceptorFactory narrow(org.omg.CORBA.Object object) {
        if (object instanceof ChainClientInterceptorFactory) {
            return (ChainClientInterceptorFactory) object;
        }
        throw new BAD_PARAM("Not a ChainClientInterceptorFactory");
    }
}
