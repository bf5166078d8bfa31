package Management;

/**
 * Remote shutdown and liveness interface; canShutdown and ping answer with CORBA long values.
 */
public interface Maintained extends com.mivotro.vbroker.CORBA.Object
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
