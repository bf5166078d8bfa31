package za.co.quabero.cc.clientservercommon.valueobject.input;

import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;

/**
 * Base class for report request values.
 */
public abstract class GetReportsVO extends DataTransferObject
{

    /**
     * Does nothing.
     */
    public void setDataFromMap(Map map)
    {
    }

    /**
     * Always null for every subclass that does not override it.
     */
    public Map getDataMap()
    {
        return null;
    }

}
