/*
 * Stand-in for VisiBroker's stub base ObjectImpl, over the served ORB's org.omg.CORBA.portable.ObjectImpl: its
 * _invoke(output, which) hands a user exception back as its repository id in "which" (with the stream positioned
 * at the exception) and turns a remarshal into TRANSIENT, which the generated stubs retry.
 */
package com.mivotro.vbroker.CORBA.portable;

import org.omg.CORBA.StringHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public abstract class ObjectImpl extends org.omg.CORBA.portable.ObjectImpl {
    protected ObjectImpl() {
    }

    protected InputStream _invoke(OutputStream output, StringHolder which) {
        try {
            return _invoke(output);
        } catch (ApplicationException e) {
            if (which == null) {
                throw new UNKNOWN("Unexpected user exception " + e.getId());
            }
            which.value = e.getId();
            return e.getInputStream();
        } catch (RemarshalException e) {
            throw new TRANSIENT("Request must be sent again");
        }
    }
}
