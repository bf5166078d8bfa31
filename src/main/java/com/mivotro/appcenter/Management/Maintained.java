package com.mivotro.appcenter.Management;

/**
 * This interface is distinct from Management.Maintained: it adds getStatus and its ping returns
 * boolean, so the two are not interchangeable.
 */
public interface Maintained extends com.mivotro.vbroker.CORBA.Object
{
    /*
     * prepareShutdown()
     *
     * Lets the server determine whether a shutdown is OK.
     */
    void prepareShutdown();

    /*
     * canShutdown()
     *
     * Returns whether or not the server is free to shutdown at this time.
     */
    int canShutdown();

    /*
     * shutdown()
     *
     * Shuts down the server immediately.
     */
    void shutdown();

    /*
     * getStatus()
     *
     * Returns the server status.
     */
    int getStatus();

    /*
     * ping()
     *
     * Checks whether the server is still up.
     */
    boolean ping();
}
