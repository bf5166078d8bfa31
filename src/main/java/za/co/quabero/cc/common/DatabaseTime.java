/*
 * Reads the database server's date string by sending the "CCTime" message with empty parameters
 * through a DataHandler on the session's orb client.
 */
package za.co.quabero.cc.common;

import java.util.Vector;

import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.orb.SBParams;

/**
 * A method to return the date and time from the database server
 */


public class DatabaseTime {

    public static String getDBDate(){
        String date = null;

        DataHandler dataHandler = new DataHandler();
        dataHandler.setMessageID("CCTime");
        SBParams params = new SBParams();

        System.out.println("orb "+CCSession.getSBOrbClient());

        dataHandler.setOrbClient(CCSession.getSBOrbClient());

        // getData may return a cached result if "CCTime" is proxied. The date is the first element
        // of the first inner Vector. A failed fetch gives null, and an empty result Vector throws
        // NoSuchElementException.
        Vector data = (Vector)dataHandler.getData(params);
        if (data != null){
            Object first = data.firstElement();
            Vector subData = (first instanceof Vector) ? (Vector)first : null;
            if (subData != null){
                date = (String)subData.firstElement();
            }
        }
        return date;
    }
}
