package Management;

/**
 * Servant subclass. The String constructor passes the object name to the skeleton; the other
 * leaves the object unnamed.
 */
public class _example_Maintained extends _MaintainedImplBase
{
   public _example_Maintained(String s) {
       super(s);
   }

   public _example_Maintained() {}

    public void prepareShutdown()
    {
	//FILL ME
    }

    public int canShutdown()
    {
	return 0;
	//FILL ME
    }

    //
    // Request for immediate shutdown
    //
    public void shutdown()
    {
	//FILL ME
    }

    //
    // Ping for liveness
    //
    public int ping()
    {
	return 0;
	//FILL ME
    }

}
