/*
 * Wraps a write failure's cause; it extends Throwable, so catching Exception misses it.
 */
package za.co.quabero.client.connection.http;

public class WriteException extends Throwable 
{

    public WriteException(){
        super();
    }
    
    public WriteException(Throwable t){
        super(t);
    }    
}
