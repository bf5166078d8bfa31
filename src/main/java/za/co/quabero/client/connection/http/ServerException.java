/*
 * Exception carrying a server status code with its message; the no-argument form leaves the code
 * at 0.
 */
package za.co.quabero.client.connection.http;

public class ServerException extends Exception 
{
    protected int statusCode;

    public ServerException(){
        super();
    }
    
    public ServerException(int statusCode, String message){
        super(message);
        this.statusCode = statusCode;
    }    

    public int getStatusCode(){
        return statusCode;
    }
}
