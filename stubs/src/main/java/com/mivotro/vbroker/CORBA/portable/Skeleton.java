/*
 * Stand-in for VisiBroker's servant base Skeleton, over the served ORB: it is an InvokeHandler, so a servant
 * connected to the ORB gets each request by operation name and hands it to the generated _execute through the
 * MethodPointer of that name.
 */
package com.mivotro.vbroker.CORBA.portable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.MethodPointer;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class Skeleton extends org.omg.CORBA.portable.ObjectImpl implements InvokeHandler {
    private String name;

    protected Skeleton() {
    }

    /** A servant known by a name. */
    protected Skeleton(String name) {
        this.name = name;
    }

    public abstract MethodPointer[] _methods();

    public abstract boolean _execute(MethodPointer method, InputStream input, OutputStream output);

    public OutputStream _invoke(String method, InputStream input, ResponseHandler handler) {
        for (MethodPointer m : _methods()) {
            if (m.method_name.equals(method)) {
                OutputStream output = handler.createReply();
                _execute(m, input, output);
                return output;
            }
        }
        throw new BAD_OPERATION("No operation " + method + (name == null ? "" : " on " + name));
    }
}
