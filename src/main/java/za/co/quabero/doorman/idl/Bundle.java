/*
 * Carries the result of one getAll call: key=value strings and the bytes of a serialized object;
 * toString prints it through a CORBA Any.
 */
package za.co.quabero.doorman.idl;

public final class Bundle
{
    public String iorPropertyList[];
    public byte privacyObject[];

    public Bundle() { }
    public Bundle(String[] the_iorPropertyList, byte[] the_privacyObject) {
		iorPropertyList = the_iorPropertyList;
		privacyObject = the_privacyObject;
    }
    @Override
	public String toString( ) {
        org.omg.CORBA.Any _any = org.omg.CORBA.ORB.init( ).create_any();
        za.co.quabero.doorman.idl.BundleHelper.insert(_any,this);
        return _any.toString();
    }
}
