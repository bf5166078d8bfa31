/*
 * Keeps an agent's state bytes under a numeric id, with string properties alongside. Reads and
 * writes of both go through a private mutex via lock and unlock. The bytes are copied going in and
 * coming out, so no caller ever holds the stored array. A null stored state makes getStateOf
 * throw.
 */
package za.co.quabero.forex.agent;

import java.util.Properties;

import za.co.quabero.forex.state.GenericState;
import za.co.quabero.util.threading.Mutex;

/**   
 * Holds the state of an agent as a byte array together with a set of
 * properties. Access to both is guarded by a mutex, and the state is
 * copied on every read and write.
 *
 */              
final public class AgentState extends GenericState
{
     static final long serialVersionUID = 20000224L;
    private long                    itsId;
    private byte[]                  itsState    =   null;
    private Mutex                   itsMutex    =   new Mutex();
    private Properties                  itsProperties    =   new Properties();

    /**
     * Reads the other object's bytes through its getStateOf, so this throws NullPointerException
     * if that state was cleared by deActivate. The properties are passed as defaults: this copy
     * starts with an empty table and looks up missing names in the other's properties, and
     * setProperty here never changes the other.
     */
    public AgentState(AgentState copy) {
    	itsId       =   copy.itsId;
        itsState    =   copy.getStateOf();      
        itsProperties =  new Properties(copy.itsProperties);
    }

    public AgentState(long id, byte[] state) {
        itsId       =   id;
        setStateOf(state);
    }


    public long getId() {
        return itsId;
    }
 
    /**
     * Clears the stored bytes; getStateOf then throws NullPointerException until setStateOf stores
     * new ones.
     */
    public void deActivate() {
        itsState = null;
    }
 
    //
    //  State is [un]initialised ... deal with this by throwing an exception then!
    //
    public  byte[] getStateOf() {
        byte[]  result  =   null;

        try {
            lock();
            if (itsState != null) {
                // Returns a fresh copy so the caller can change the result without touching the
                // stored state.
                result = new byte[itsState.length];
                System.arraycopy(itsState, 0, result, 0, itsState.length);
            }
            else {
                throw new NullPointerException("Id = " + getId() + " Null state returned from getStateOf");
            }
        }
        finally {
            unlock();
        }
        return result;
    }

    public void setStateOf(byte[] state) {
        // A null argument throws before the lock is taken and leaves the stored state as it was.
        if (state != null) {
            try {
                lock();
                byte[]  savedState  =   new byte[state.length];
                System.arraycopy(state, 0, savedState, 0, state.length);        // Make a copy

                // Clear old state ready for GC!
                itsState = null;
                itsState = savedState;
            }
            catch (Exception e) {
                System.out.println("ID = " + getId() + " (EXCEPTION) AgentState.setStateOf(): An Exception, " + e + ", has occured");
                e.printStackTrace();
            }
            finally {
                unlock();
            }
        }
        else {
            throw new NullPointerException("Id = " + getId() + " Null state passed to setStateOf");
        }
    }

    public void setProperty (String propertyName, String propertyValue) {
        try {
            lock();
            itsProperties.setProperty(propertyName, propertyValue);
        }
        finally {
            unlock();
        }

    }

    public String getProperty(String propertyName) {
        String result   =   null;

        try {
            lock();
            result = itsProperties.getProperty(propertyName);
        }
        finally {
            unlock();
        }

    	return (result);
    }

    private void lock() {
        try {
            itsMutex.acquire();
        }
        catch (InterruptedException e) { }
    }

    private void unlock() {
        itsMutex.release();
    }


    /**
     * Prints only the id, never the state bytes or the properties.
     */
    public String toString() {
        StringBuffer result  =   new StringBuffer("an AgentState {");

        result.append("Id=");
        result.append(itsId);
        result.append("}");

        return(result.toString());
    }
}
