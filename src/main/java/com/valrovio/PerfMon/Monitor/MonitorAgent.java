/*
 * Declares the operations of a remote monitoring agent. They add, list and delete
 * AttributeConfigElement entries, switch monitoring with a boolean, read and update
 * ObjectTimeElement and StatusElement arrays, and get or set a server id. add_attribute,
 * delete_attribute and the two object_status lookups declare checked exceptions from
 * MonitorAgentPackage.
 */
package com.valrovio.PerfMon.Monitor;

import com.valrovio.PerfMon.Monitor.MonitorAgentPackage.AttributeNotFound;
import com.valrovio.PerfMon.Monitor.MonitorAgentPackage.BufferSizeFull;
import com.valrovio.PerfMon.Monitor.MonitorAgentPackage.ObjectNotFound;

public interface MonitorAgent
extends com.mivotro.vbroker.CORBA.Object
{
    void add_attribute(com.valrovio.PerfMon.Monitor.AttributeConfigElement anAttribute)
    throws BufferSizeFull;
    com.valrovio.PerfMon.Monitor.AttributeConfigElement[] all_attributes();
    void delete_attribute(String aName)
    throws AttributeNotFound;
    boolean monitor(boolean on_or_off);

    com.valrovio.PerfMon.Monitor.ObjectTimeElement[] object_status(String objName, String res)
    throws ObjectNotFound;
    com.valrovio.PerfMon.Monitor.ObjectTimeElement[] object_status_reset(String objName, String res, boolean reset)
    throws ObjectNotFound;
    com.valrovio.PerfMon.Monitor.ObjectTimeElement[] object_status_all(boolean reset);
    boolean object_status_update(com.valrovio.PerfMon.Monitor.ObjectTimeElement value);

    /**
     * The server id is an attribute pair: this call sets it, and the no-argument form returns it.
     */
    void server_id(String aServerId);
    String server_id();

    com.valrovio.PerfMon.Monitor.StatusElement[] server_status(boolean reset);
    String server_version();
    boolean server_status_update(com.valrovio.PerfMon.Monitor.StatusElement value);
}
