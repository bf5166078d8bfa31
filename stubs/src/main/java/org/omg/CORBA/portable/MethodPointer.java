/* Stand-in for VisiBroker's org.omg.CORBA.portable.MethodPointer: names an operation of a skeleton by interface and method index. */
package org.omg.CORBA.portable;

public class MethodPointer {
    public String method_name;
    public int interface_id;
    public int method_id;

    public MethodPointer(String method_name, int interface_id, int method_id) {
        this.method_name = method_name;
        this.interface_id = interface_id;
        this.method_id = method_id;
    }
}
