/*
 * Java serialization helpers that turn an object into bytes and back, plus a long wrapper used to
 * read status replies.
 */
package za.co.quabero.forex.agent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CommandUtil {

    /**
     * Returns null when writing fails, for example for an object that is not Serializable. The
     * flush is needed because ObjectOutputStream buffers data that toByteArray would otherwise
     * miss.
     */
    public static byte[] createAStateFromAClass(Object itsObject){
	ByteArrayOutputStream baos = null;
	ObjectOutputStream obStream = null;
	byte[] thestate = null;
	
	try{
	    baos = new ByteArrayOutputStream();
	    obStream = new ObjectOutputStream(baos);
	    obStream.writeObject(itsObject);
	    obStream.flush();
	    thestate = baos.toByteArray();
	}
	catch(Exception e){
	    System.out.println("CommandUtil createAStateFromClass Caught Exception : "+e);
	    e.printStackTrace();
	}
	return thestate;
    }

    /**
     * Returns null on any failure, including a null or truncated array, so callers cannot tell a
     * failure from a serialized null.
     */
    public static Object createAClassFromAState(byte[] theState){
	Object message = null;
	ObjectInputStream obStream = null;
	ByteArrayInputStream baos = null;
	
	try{
	    
	    baos = new ByteArrayInputStream(theState);
	    obStream = new ObjectInputStream(baos);
	    message = obStream.readObject();
	    
	    
	}
	catch(Exception e){
	    System.out.println("CommandUtil createAClassFromState Caught exception : "+e);
	    e.printStackTrace();
	}
	
	return message;
	
    }
    
    public static byte[] longToByte(long pLong){
	Long lLong = null;
	lLong = new Long(pLong);
	return createAStateFromAClass(lLong);
    }
    
    /**
     * Unlike the helpers above, this one throws: bytes holding anything but a Long raise
     * IllegalArgumentException. ByteToLong(longToByte(42)) gives 42.
     */
    public static long ByteToLong(byte[] pbyte){
	try{
	    return ((Long)new ObjectInputStream(new ByteArrayInputStream(pbyte)).readObject()).longValue();
	}
	catch(Exception e){
	    throw new IllegalArgumentException("CommandUtil ByteToLong could not read a Long from the state", e);
	}
    }
}
