package za.co.quabero.cc.clientservercommon.valueobject.output;

import java.util.ArrayList;
import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;

/**
 * This is the IA clients list value 
 *
 */
public class IAClientListVO extends DataTransferObject
{
    /** Clients list array */
    private ArrayList clientList;

    /**
     * Constructor
     */
    public IAClientListVO()
    {

    }

	/**
     * Get clientList list
     * @return the client list, or null if no client was added
     */
    public ArrayList getClientList()
    {
        return this.clientList;
    }

    /**
     * @param client The client to add
     */
    public void addClient(IAClientVO client)
    {
        // The list is made on the first add, so getClientList stays null until then.
        if (this.clientList == null)
        {
            this.clientList = new ArrayList();
        }

        // Null clients are added as given.
        this.clientList.add(client);
    }

    /**
     * Does nothing.
     * @param data The map of data.
     */
    public void setDataFromMap(Map data)
    {
    }

    /** 
     * @return always null
     */
    public Map getDataMap()
    {
       return null;
    }
}
