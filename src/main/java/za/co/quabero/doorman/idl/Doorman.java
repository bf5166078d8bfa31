/*
 * Declares the remote Doorman operations on top of those from Management.Maintained; DoormanClient
 * passes its build number or -1 as buildNumber.
 */
package za.co.quabero.doorman.idl;

public interface Doorman
    extends Management.Maintained
{
    String getLoginProxy(int buildNumber) throws DoormanException;

    String getDataProxy(int buildNumber) throws DoormanException;

    String getESD(String name) throws DoormanException;

    byte[] getPrivacyObject() throws DoormanException;

    Bundle getAll(int buildNumber) throws DoormanException;

    String[] getStats();
}
