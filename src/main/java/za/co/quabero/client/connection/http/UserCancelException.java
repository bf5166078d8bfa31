/*
 * Checked exception that carries only an optional message and no extra state.
 */
package za.co.quabero.client.connection.http;

public class UserCancelException extends Exception 
{

    public UserCancelException(){
        super();
    }
    
    public UserCancelException(String message){
        super(message);
    }    

}
