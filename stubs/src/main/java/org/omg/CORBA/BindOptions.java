/* Stand-in for VisiBroker's org.omg.CORBA.BindOptions: the options of a bind (the project passes none). */
package org.omg.CORBA;

public class BindOptions {
}
