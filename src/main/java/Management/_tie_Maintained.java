/*
 * Serves Maintained requests through the skeleton while forwarding each of the four operations to
 * a separate MaintainedOperations object, so the implementation need not extend the skeleton
 * class.
 */
package Management;

public class _tie_Maintained
    extends _MaintainedImplBase
{
    public _tie_Maintained(MaintainedOperations delegate, String name)
    {
	super(name);
        this._delegate = delegate;
    }

    /**
     * The delegate is stored as given. A null delegate makes each operation throw
     * NullPointerException when it is invoked.
     */
    public _tie_Maintained(MaintainedOperations delegate)
    {
        this._delegate = delegate;
    }

    public MaintainedOperations _delegate()
    {
        return _delegate;
    }
    private MaintainedOperations _delegate;

    public void prepareShutdown()
    {
        _delegate.prepareShutdown();
    }

    public int canShutdown()
    {
        return _delegate.canShutdown();
    }

    //
    // Request for immediate shutdown
    //
    public void shutdown()
    {
        _delegate.shutdown();
    }

    //
    // Ping for liveness
    //
    public int ping()
    {
        return _delegate.ping();
    }

}
