package Management;

/**
 * The same operations as Maintained without the CORBA object base, for delegates of
 * _tie_Maintained.
 */
public interface MaintainedOperations
{
    void prepareShutdown();

    int canShutdown();

    //
    // Request for immediate shutdown
    //
    void shutdown();

    //
    // Ping for liveness
    //
    int ping();
}
