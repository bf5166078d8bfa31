/*
 * Turns a plain CORBA reference into an SBDataServer stub; bind first looks the reference up in
 * the naming service, and both paths build the stub through the private narrow, using the stub
 * class held in the shared static field.
 */
package za.co.quabero.orb.SBOrb;

abstract public class SBDataServerHelper
{
    /**
     * The stub narrow builds: _st_SBDataServer, or the subclass set by setStubClass (a smart
     * proxy such as ICMSmartProxy).
     */
    private static Class _stubClass;
    /**
     * Affects every later narrow; passing null goes back to the plain _st_SBDataServer.
     */
    public static void setStubClass(Class stubClass)
    {
        _stubClass = stubClass;
    }
    public static SBDataServer narrow(org.omg.CORBA.Object object)
    {
        return narrow(object, false);
    }
    private static SBDataServer narrow(org.omg.CORBA.Object object, boolean is_a)
    {
        if(object == null)
            return null;
        if(object instanceof SBDataServer)
            return (SBDataServer)object;
        // bind passes true, so the _is_a check is skipped for the object the naming service
        // returns.
        if (!is_a && !object._is_a(id()))
            return null;
        _st_SBDataServer result;
        if(_stubClass == null)
            result = new _st_SBDataServer();
        else {
            try {
                // The class needs a no-argument constructor and must extend _st_SBDataServer; any
                // failure here, the cast included, becomes BAD_PARAM.
                result = (_st_SBDataServer)_stubClass.getDeclaredConstructor().newInstance();
            }
            catch(Exception e) {
                throw new org.omg.CORBA.BAD_PARAM("Stub class " + _stubClass.getName() + ": " + e);
            }
        }
        result._set_delegate(((org.omg.CORBA.portable.ObjectImpl)object)._get_delegate());
        return result;
    }
    /**
     * Binds to the data server registered under name with the ORB's naming service.
     */
    public static SBDataServer bind(org.omg.CORBA.ORB orb, String name)
    {
        try {
            org.omg.CosNaming.NamingContextExt naming = org.omg.CosNaming.NamingContextExtHelper.narrow(
                orb.resolve_initial_references("NameService"));
            return narrow(naming.resolve_str(name), true);
        }
        catch(org.omg.CORBA.UserException e) {
            // Naming failures, such as a name that is not bound, arrive as a UserException.
            throw new org.omg.CORBA.NO_IMPLEMENT("No data server bound as " + name + ": " + e);
        }
    }
    public static String id()
    {
        return "IDL:za/co/quabero/orb/SBOrb/SBDataServer:1.0";
    }
}
